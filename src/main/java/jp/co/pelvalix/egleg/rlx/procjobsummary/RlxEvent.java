/*
 * Maps an empty Event XML element with four optional attributes, Class, ID, Status and Imported,
 * to and from Java fields. Parsing follows the same route for every input type: files, URLs,
 * streams and readers are parsed by UJAXP, the root or popped element goes to init, and init reads
 * each attribute by name. Output is built either as a DOM element through makeElement or as text
 * through the three makeTextElement overloads, and each writes an attribute only when its field is
 * non-null. The static isMatch methods accept an element only if it is named Event and has no
 * content, and isMatchHungry also pops it from the caller's stack.
 */
package jp.co.pelvalix.egleg.rlx.procjobsummary;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RlxEvent implements java.io.Serializable, Cloneable {

	// declare member elements
	private String class_;
	/**
	 * Stored under the XML attribute name ID; class_ above maps to Class and is reached through
	 * getClassValue, since getClass is taken by Object.
	 */
	private String ID_;
	private String status_;
	/**
	 * A null value means the Imported attribute is absent, which differs from an explicit false.
	 */
	private Boolean imported_;

	// declare constructors
	public RlxEvent() {
		// The three strings start as empty strings, not null, so a fresh Event writes Class, ID
		// and Status attributes, while Imported stays null and is left out.
		class_ = "";
		ID_ = "";
		status_ = "";
	}

	/**
	 * Copy constructor; the strings and the Boolean are shared by reference and are not rebuilt.
	 */
	public RlxEvent(RlxEvent obj) {
		setup(obj);
	}

	public RlxEvent(RStack stack) {
		setup(stack);
	}

	public RlxEvent(Document doc) {
		setup(doc.getDocumentElement());
	}

	public RlxEvent(Element element) {
		setup(element);
	}

	public RlxEvent(File file) throws java.io.IOException, SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(file);
	}

	public RlxEvent(String FileName) throws java.io.IOException, SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(FileName);
	}

	public RlxEvent(URL url) throws java.io.IOException, SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(url);
	}

	public RlxEvent(InputStream is) throws java.io.IOException, SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(is);
	}

	public RlxEvent(InputSource is) throws java.io.IOException, SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(is);
	}

	public RlxEvent(Reader reader) throws java.io.IOException, SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(reader);
	}

	// setup methods
	public void setup(RlxEvent obj) {

		// setup each member
		setClassValue(obj.getClassValue());
		// Fields are copied through their setters in the same order as init reads them.
		setID(obj.getID());
		setStatus(obj.getStatus());
		// The Boolean object is copied as is, so an Event with no Imported value gives a copy
		// that also has none.
		setImported(obj.getImportedAsBoolean());

	}

	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}

	public void setup(Element element) {
		init(element);
	}

	public void setup(RStack stack) {
		// The element taken from the stack by popElement is the one read, so the caller's stack
		// moves past this Event.
		init(stack.popElement());
	}

	private void init(Element element) {
		RStack stack = new RStack(element);

		// setup each member
		class_ = URelaxer.getAttributePropertyAsString(element, "Class");
		// Each attribute is read by its exact XML name; init overwrites all four fields, including
		// the defaults set by the no-argument constructor.
		ID_ = URelaxer.getAttributePropertyAsString(element, "ID");
		status_ = URelaxer.getAttributePropertyAsString(element, "Status");
		// Read as a Boolean object so that an absent attribute can stay distinct from false.
		imported_ = URelaxer.getAttributePropertyAsBooleanObject(element, "Imported");

	}

	public Object clone() {
		return new RlxEvent(this);
	}

	// make element method
	public void makeElement(Node parent) {

		// create element
		Document doc = (parent instanceof Document)? (Document)parent: parent.getOwnerDocument();
		// Attributes are added only for non-null fields, so a null field and an absent attribute
		// round-trip the same way.
		Element element = doc.createElement("Event");

		// make attributes
		if (class_ != null) URelaxer.setAttributePropertyByString(element, "Class", class_);
		if (ID_ != null) URelaxer.setAttributePropertyByString(element, "ID", ID_);
		if (status_ != null) URelaxer.setAttributePropertyByString(element, "Status", status_);
		// The Boolean is written through the boolean setter of URelaxer rather than as a string.
		if (imported_ != null) URelaxer.setAttributePropertyByBoolean(element, "Imported", imported_);

		// The element is attached after all attributes are set.
		parent.appendChild(element);

	}

	// setup methods
	public void setup(File file) throws java.io.IOException, SAXException, javax.xml.parsers.ParserConfigurationException {
		// Converts the file to a URL and reuses the URL path.
		setup(file.toURL());
	}

	public void setup(String FileName) throws java.io.IOException, SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(FileName, 0));
	}

	public void setup(URL url) throws java.io.IOException, SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	public void setup(InputStream is) throws java.io.IOException, SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}

	public void setup(InputSource is) throws java.io.IOException, SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}

	public void setup(Reader reader) throws java.io.IOException, SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}

	// make document method
	public Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	// property accessor
	public final String getClassValue() { return class_; }
	public final void setClassValue(String value) { class_ = value; }
	public final String getID() { return ID_; }
	public final void setID(String value) { ID_ = value; }
	public final String getStatus() { return status_; }
	public final void setStatus(String value) { status_ = value; }
	/**
	 * Treats an absent value as false: with imported_ null this returns false, and with
	 * Boolean.TRUE it returns true.
	 */
	public boolean getImported() { return (imported_ == null)? false: imported_.booleanValue(); }
	/**
	 * Like getImported() but the caller chooses the result for an absent value, for example
	 * getImported(true) returns true when imported_ is null.
	 */
	public boolean getImported(boolean def) { return (imported_ == null)? def: imported_.booleanValue(); }
	public Boolean getImportedAsBoolean() { return imported_; }
	/**
	 * Tells whether Imported is present at all, which getImported alone cannot show.
	 */
	public boolean checkImported() { return imported_ != null; }
	/**
	 * Wraps the primitive so the field always becomes non-null and the attribute will be written.
	 */
	public void setImported(boolean value) { imported_ = new Boolean(value); }
	public void setImported(Boolean value) { imported_ = value; }

	// make text document method
	public String makeTextDocument() {
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}

	// make text element method
	public void makeTextElement(StringBuffer sb) {

		// format element
		sb.append("<");
		sb.append("Event");

		// format attribute values
		if (class_ != null) {
			sb.append(" ");
			sb.append("Class");
			sb.append("=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getClassValue())));
			sb.append("\"");
		}
		if (ID_ != null) {
			sb.append(" ");
			sb.append("ID");
			sb.append("=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			sb.append("\"");
		}
		if (status_ != null) {
			sb.append(" ");
			sb.append("Status");
			sb.append("=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			sb.append("\"");
		}
		if (imported_ != null) {
			sb.append(" ");
			sb.append("Imported");
			sb.append("=\"");
			// Imported is written from the primitive getter without escapeAttrQuot; this branch
			// runs only when imported_ is non-null, so the null-to-false default never shows up
			// here.
			sb.append(URelaxer.getString(getImported()));
			sb.append("\"");
		}

		// format terminator
		sb.append(">");

		// format element
		sb.append("<");
		// Event has no child content, so the end tag follows the start tag directly.
		sb.append("/");
		sb.append("Event");
		sb.append(">");

	}
	/**
	 * Same output as the StringBuffer form, written to a Writer; an IOException from the writer
	 * propagates to the caller.
	 */
	public void makeTextElement(java.io.Writer writer) throws java.io.IOException {

		// format element
		writer.write("<");
		writer.write("Event");

		// format attribute values
		if (class_ != null) {
			writer.write(" ");
			writer.write("Class");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getClassValue())));
			writer.write("\"");
		}
		if (ID_ != null) {
			writer.write(" ");
			writer.write("ID");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			writer.write("\"");
		}
		if (status_ != null) {
			writer.write(" ");
			writer.write("Status");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			writer.write("\"");
		}
		if (imported_ != null) {
			writer.write(" ");
			writer.write("Imported");
			writer.write("=\"");
			// Same unescaped boolean text as the StringBuffer form.
			writer.write(URelaxer.getString(getImported()));
			writer.write("\"");
		}

		// format terminator
		writer.write(">");

		// format element
		writer.write("<");
		writer.write("/");
		writer.write("Event");
		writer.write(">");

	}
	/**
	 * PrintWriter form of the same output; PrintWriter methods do not throw IOException, so write
	 * errors show only through its checkError.
	 */
	public void makeTextElement(java.io.PrintWriter writer) {

		// format element
		writer.print("<");
		writer.print("Event");

		// format attribute values
		if (class_ != null) {
			writer.print(" ");
			writer.print("Class");
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getClassValue())));
			writer.print("\"");
		}
		if (ID_ != null) {
			writer.print(" ");
			writer.print("ID");
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			writer.print("\"");
		}
		if (status_ != null) {
			writer.print(" ");
			writer.print("Status");
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			writer.print("\"");
		}
		if (imported_ != null) {
			writer.print(" ");
			writer.print("Imported");
			writer.print("=\"");
			writer.print(URelaxer.getString(getImported()));
			writer.print("\"");
		}

		// format terminator
		writer.print(">");

		// format element
		writer.print("<");
		writer.print("/");
		writer.print("Event");
		writer.print(">");

	}

	// make text attribute method
	public void makeTextAttribute(StringBuffer sb) {
	}
	public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException {
	}
	public void makeTextAttribute(java.io.PrintWriter writer) {
	}

	// get attribute value methods
	public String getClassValueAsString() { return URelaxer.getString(getClassValue()); }
	public String getIDAsString() { return URelaxer.getString(getID()); }
	public String getStatusAsString() { return URelaxer.getString(getStatus()); }
	/**
	 * Goes through getImported(), so an absent value is reported as the text of false rather than
	 * as missing.
	 */
	public String getImportedAsString() { return URelaxer.getString(getImported()); }

	// set attribute value method
	public void setClassValueByString(String value) { setClassValue(value); }
	public void setIDByString(String value) { setID(value); }
	public void setStatusByString(String value) { setStatus(value); }
	/**
	 * Boolean(String) is true only for "true" in any letter case, so "TRUE" gives true while "yes"
	 * or null give false; the field always becomes non-null.
	 */
	public void setImportedByString(String value) { setImported((new Boolean(value)).booleanValue()); }

	// override Object methods
	public String toString() {
		// Falls back to the default Object text if building the XML throws.
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	// isMatch methods
	public static boolean isMatch(Element element) {
		if (!URelaxer.isTargetElement(element, "Event")) return false;
		// A match needs the Event name and an empty content stack, so any child element rejects
		// the element.
		RStack stack = new RStack(element);
		int res;

		// check content elements
		if (!stack.isEmptyElement()) return false;

		return true;
	}

	public static boolean isMatch(RStack stack) {
		Element element = stack.peekElement();
		// An exhausted stack is no match.
		if (element == null) return false;
		return isMatch(element);
	}

	public static boolean isMatchHungry(RStack stack) {
		Element element = stack.peekElement();
		if (element == null) return false;
		if (!isMatch(element)) return false;
		// Pops only after a full match, so a failed check leaves the caller's stack unchanged.
		stack.popElement();
		return true;
	}

}
