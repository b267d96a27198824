/*
 * Maps one ToneEntry XML element to six string fields and back: Name, FilePath, CreatedDateTime,
 * ModifiedDateTime, ModifiedUser and Built-in. Every input path (file, string, URL, stream,
 * reader, Document, RStack) ends in init, which reads these attributes from an Element. Output
 * goes either to a DOM element through makeElement or to the same markup as text through
 * makeTextElement. A null field is left out of both outputs, so which fields are null decides
 * which attributes appear. The static isMatch methods let a parent check whether the next element
 * on an RStack is a ToneEntry before it builds one.
 */
package jp.co.pelvalix.egleg.rlx.tonelist;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class RlxToneEntry
 implements Serializable, Cloneable {

	/**
	 * Attribute values are kept as raw strings with no date or boolean parsing, so CreatedDateTime
	 * and Built-in hold exactly the text the XML carried.
	 */
	private String name_;
	private String filePath_;
	private String createdDateTime_;
	private String modifiedDateTime_;
	private String modifiedUser_;
	private String builtIn_;

    /**
     * Five fields start as empty strings but builtIn_ is never assigned and stays null. A fresh
     * entry therefore writes Name, FilePath, CreatedDateTime, ModifiedDateTime and ModifiedUser
     * with empty values and leaves Built-in out entirely.
     */
    public RlxToneEntry() {
		super();
		name_ = "";
		filePath_ = "";
		createdDateTime_ = "";
		modifiedDateTime_ = "";
		modifiedUser_ = "";
    }

	public RlxToneEntry(RlxToneEntry src) {
		setup(src);
	}

	public RlxToneEntry(RStack src) {
		setup(src);
	}

	public RlxToneEntry(Document document) {
		this(document.getDocumentElement());
	}

	public RlxToneEntry(Element element) {
		setup(element);
	}

	public RlxToneEntry(File instanceFile)
	 throws
	 IOException,
	 org.xml.sax.SAXException,
	 javax.xml.parsers.ParserConfigurationException {
		setup(instanceFile);
	}

	public RlxToneEntry(String instanceFile)
	 throws
	 IOException,
	 org.xml.sax.SAXException,
	 javax.xml.parsers.ParserConfigurationException {
		setup(instanceFile);
	}

	public RlxToneEntry(URL instanceFile)
	 throws
	 IOException,
	 org.xml.sax.SAXException,
	 javax.xml.parsers.ParserConfigurationException {
		setup(instanceFile);
	}

	public RlxToneEntry(InputStream is)
	 throws
	 IOException,
	 org.xml.sax.SAXException,
	 javax.xml.parsers.ParserConfigurationException {
		setup(is);
	}

	public RlxToneEntry(InputSource is)
	 throws
	 IOException,
	 org.xml.sax.SAXException,
	 javax.xml.parsers.ParserConfigurationException {
		setup(is);
	}

	public RlxToneEntry(Reader is)
	 throws
	 IOException,
	 org.xml.sax.SAXException,
	 javax.xml.parsers.ParserConfigurationException {
		setup(is);
	}

	/**
	 * Copies all six fields through the setters; Strings are immutable, so sharing the references
	 * gives clone a copy that later setter calls on either object cannot affect.
	 */
	public void setup(RlxToneEntry src) {
		setName(src.getName());
		setFilePath(src.getFilePath());
		setCreatedDateTime(src.getCreatedDateTime());
		setModifiedDateTime(src.getModifiedDateTime());
		setModifiedUser(src.getModifiedUser());
		setBuiltIn(src.getBuiltIn());
	}

	public void setup(Document document) {
		setup(document.getDocumentElement());
	}

	public void setup(Element element) {
		init(element);
	}

	/**
	 * Pops the element off the caller's stack, so the stack moves past this entry; the Element
	 * overload leaves every stack untouched.
	 */
	public void setup(RStack rstack) {
		Element element = rstack.popElement();
		init(element);
	}

	/**
	 * Overwrites every field, including ones set earlier, with this element's attribute values;
	 * what an absent attribute yields is decided by URelaxer.getAttributePropertyAsString.
	 */
	private void init(Element element) {
		RStack rstack = new RStack(element);
		name_ = URelaxer.getAttributePropertyAsString(element, "Name");
		filePath_ = URelaxer.getAttributePropertyAsString(element, "FilePath");
		createdDateTime_ = URelaxer.getAttributePropertyAsString(element, "CreatedDateTime");
		modifiedDateTime_ = URelaxer.getAttributePropertyAsString(element, "ModifiedDateTime");
		modifiedUser_ = URelaxer.getAttributePropertyAsString(element, "ModifiedUser");
		builtIn_ = URelaxer.getAttributePropertyAsString(element, "Built-in");
	}

	public Object clone() {
		return new RlxToneEntry(this);
	}

	/**
	 * The element is created in parentNode itself when that is a Document, otherwise in its owner
	 * document, so it can be appended without importing; appending to a Document makes it the root
	 * element.
	 */
	public void makeElement(Node parentNode) {
		Document document;
		if (parentNode instanceof Document) {
			document = (Document) parentNode;
		} else {
			document = parentNode.getOwnerDocument();
		}
		Element element = document.createElement("ToneEntry");
		// These null checks decide which attributes exist: setting a field to null removes that
		// attribute from the output, while an empty string keeps it with an empty value.
		if (name_ != null) {
			URelaxer.setAttributePropertyByString(element, "Name", name_);
		}
		if (filePath_ != null) {
			URelaxer.setAttributePropertyByString(element, "FilePath", filePath_);
		}
		if (createdDateTime_ != null) {
			URelaxer.setAttributePropertyByString(element, "CreatedDateTime", createdDateTime_);
		}
		if (modifiedDateTime_ != null) {
			URelaxer.setAttributePropertyByString(element, "ModifiedDateTime", modifiedDateTime_);
		}
		if (modifiedUser_ != null) {
			URelaxer.setAttributePropertyByString(element, "ModifiedUser", modifiedUser_);
		}
		if (builtIn_ != null) {
			URelaxer.setAttributePropertyByString(element, "Built-in", builtIn_);
		}
		parentNode.appendChild(element);
	}

	/**
	 * Converts the File to a URL and reuses the URL overload, so file and URL input are parsed the
	 * same way.
	 */
	public void setup(File instanceFile)
	 throws
	 IOException,
	 org.xml.sax.SAXException,
	 javax.xml.parsers.ParserConfigurationException {
		setup(instanceFile.toURL());
	}

	public void setup(String instanceFile)
	 throws
	 IOException,
	 org.xml.sax.SAXException,
	 javax.xml.parsers.ParserConfigurationException {
		// Parses with UJAXP.getDocument and then reads the document's root element; if parsing
		// throws, init never runs and the fields keep their previous values.
		Document document = UJAXP.getDocument(instanceFile, 0);
		setup(document);
	}

	public void setup(URL instanceFile)
	 throws
	 IOException,
	 org.xml.sax.SAXException,
	 javax.xml.parsers.ParserConfigurationException {
		Document document = UJAXP.getDocument(instanceFile, 0);
		setup(document);
	}

	public void setup(InputStream is)
	 throws
	 IOException,
	 org.xml.sax.SAXException,
	 javax.xml.parsers.ParserConfigurationException {
		Document document = UJAXP.getDocument(is, 0);
		setup(document);
	}

	public void setup(InputSource is)
	 throws
	 IOException,
	 org.xml.sax.SAXException,
	 javax.xml.parsers.ParserConfigurationException {
		Document document = UJAXP.getDocument(is, 0);
		setup(document);
	}

	public void setup(Reader is)
	 throws
	 IOException,
	 org.xml.sax.SAXException,
	 javax.xml.parsers.ParserConfigurationException {
		Document document = UJAXP.getDocument(is, 0);
		setup(document);
	}

	/**
	 * Builds a new empty Document and appends this entry to it as the root ToneEntry element.
	 */
	public Document makeDocument()
	 throws
	 javax.xml.parsers.ParserConfigurationException {
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	public final String getName() {
		return name_;
	}

	public final void setName(String value) {
		name_ = value;
	}

	public final String getFilePath() {
		return filePath_;
	}

	public final void setFilePath(String value) {
		filePath_ = value;
	}

	public final String getCreatedDateTime() {
		return createdDateTime_;
	}

	public final void setCreatedDateTime(String value) {
		createdDateTime_ = value;
	}

	public final String getModifiedDateTime() {
		return modifiedDateTime_;
	}

	public final void setModifiedDateTime(String value) {
		modifiedDateTime_ = value;
	}

	public final String getModifiedUser() {
		return modifiedUser_;
	}

	public final void setModifiedUser(String value) {
		modifiedUser_ = value;
	}

	public final String getBuiltIn() {
		return builtIn_;
	}

	public final void setBuiltIn(String value) {
		builtIn_ = value;
	}

	/**
	 * Builds the text form of the element in a StringBuffer; toString returns this text.
	 */
	public String makeTextDocument() {
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}

	/**
	 * Writes a start tag and an end tag with nothing between them. For example, Name "a" and
	 * FilePath "b" with the other fields null give <ToneEntry Name="a" FilePath="b"></ToneEntry>.
	 * Each value goes through URelaxer.getString and then URelaxer.escapeAttrQuot before it is
	 * placed between double quotes. The Writer and PrintWriter overloads emit the same characters
	 * in the same order, so a change to one must be copied to all three.
	 */
	public void makeTextElement(StringBuffer sb) {
		sb.append("<");
		sb.append("ToneEntry");
		if (name_ != null) {
			sb.append(" Name=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			sb.append("\"");
		}
		if (filePath_ != null) {
			sb.append(" FilePath=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFilePath())));
			sb.append("\"");
		}
		if (createdDateTime_ != null) {
			sb.append(" CreatedDateTime=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCreatedDateTime())));
			sb.append("\"");
		}
		if (modifiedDateTime_ != null) {
			sb.append(" ModifiedDateTime=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getModifiedDateTime())));
			sb.append("\"");
		}
		if (modifiedUser_ != null) {
			sb.append(" ModifiedUser=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getModifiedUser())));
			sb.append("\"");
		}
		if (builtIn_ != null) {
			sb.append(" Built-in=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getBuiltIn())));
			sb.append("\"");
		}
		sb.append(">");
		sb.append("</");
		sb.append("ToneEntry");
		sb.append(">");
	}

	/**
	 * Same output as the StringBuffer form, but a failing Writer propagates its IOException to the
	 * caller part-way through the tag.
	 */
	public void makeTextElement(Writer sb)
	 throws
	 IOException {
		sb.write("<");
		sb.write("ToneEntry");
		if (name_ != null) {
			sb.write(" Name=\"");
			sb.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			sb.write("\"");
		}
		if (filePath_ != null) {
			sb.write(" FilePath=\"");
			sb.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFilePath())));
			sb.write("\"");
		}
		if (createdDateTime_ != null) {
			sb.write(" CreatedDateTime=\"");
			sb.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCreatedDateTime())));
			sb.write("\"");
		}
		if (modifiedDateTime_ != null) {
			sb.write(" ModifiedDateTime=\"");
			sb.write(URelaxer.escapeAttrQuot(URelaxer.getString(getModifiedDateTime())));
			sb.write("\"");
		}
		if (modifiedUser_ != null) {
			sb.write(" ModifiedUser=\"");
			sb.write(URelaxer.escapeAttrQuot(URelaxer.getString(getModifiedUser())));
			sb.write("\"");
		}
		if (builtIn_ != null) {
			sb.write(" Built-in=\"");
			sb.write(URelaxer.escapeAttrQuot(URelaxer.getString(getBuiltIn())));
			sb.write("\"");
		}
		sb.write(">");
		sb.write("</");
		sb.write("ToneEntry");
		sb.write(">");
	}

	/**
	 * Same output again; PrintWriter does not throw, so write failures show only through its
	 * checkError state.
	 */
	public void makeTextElement(PrintWriter sb) {
		sb.print("<");
		sb.print("ToneEntry");
		if (name_ != null) {
			sb.print(" Name=\"");
			sb.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			sb.print("\"");
		}
		if (filePath_ != null) {
			sb.print(" FilePath=\"");
			sb.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFilePath())));
			sb.print("\"");
		}
		if (createdDateTime_ != null) {
			sb.print(" CreatedDateTime=\"");
			sb.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCreatedDateTime())));
			sb.print("\"");
		}
		if (modifiedDateTime_ != null) {
			sb.print(" ModifiedDateTime=\"");
			sb.print(URelaxer.escapeAttrQuot(URelaxer.getString(getModifiedDateTime())));
			sb.print("\"");
		}
		if (modifiedUser_ != null) {
			sb.print(" ModifiedUser=\"");
			sb.print(URelaxer.escapeAttrQuot(URelaxer.getString(getModifiedUser())));
			sb.print("\"");
		}
		if (builtIn_ != null) {
			sb.print(" Built-in=\"");
			sb.print(URelaxer.escapeAttrQuot(URelaxer.getString(getBuiltIn())));
			sb.print("\"");
		}
		sb.print(">");
		sb.print("</");
		sb.print("ToneEntry");
		sb.print(">");
	}

	public void makeTextAttribute(StringBuffer sb) {
	}

	public void makeTextAttribute(Writer sb)
	 throws
	 IOException {
	}

	public void makeTextAttribute(PrintWriter sb) {
	}

	/**
	 * Returns the field after URelaxer.getString, the same conversion the text output applies
	 * before escaping.
	 */
	public String getNameAsString() {
		return URelaxer.getString(getName());
	}

	public String getFilePathAsString() {
		return URelaxer.getString(getFilePath());
	}

	public String getCreatedDateTimeAsString() {
		return URelaxer.getString(getCreatedDateTime());
	}

	public String getModifiedDateTimeAsString() {
		return URelaxer.getString(getModifiedDateTime());
	}

	public String getModifiedUserAsString() {
		return URelaxer.getString(getModifiedUser());
	}

	public String getBuiltInAsString() {
		return URelaxer.getString(getBuiltIn());
	}

	/**
	 * Stores value unchanged, with the same effect as setName.
	 */
	public void setNameByString(String value) {
		 setName((value));
	}

	public void setFilePathByString(String value) {
		 setFilePath((value));
	}

	public void setCreatedDateTimeByString(String value) {
		 setCreatedDateTime((value));
	}

	public void setModifiedDateTimeByString(String value) {
		 setModifiedDateTime((value));
	}

	public void setModifiedUserByString(String value) {
		 setModifiedUser((value));
	}

	public void setBuiltInByString(String value) {
		 setBuiltIn((value));
	}

	/**
	 * If building the text throws, falls back to Object.toString, which gives the class name and
	 * hash code.
	 */
	public String toString() {
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	/**
	 * An element matches only when URelaxer.isTargetElement accepts it as ToneEntry and an RStack
	 * over it reports isEmptyElement; attribute values are not checked here.
	 */
	public static boolean isMatch(Element element) {
		if (! URelaxer.isTargetElement(element, "ToneEntry")) {
			return false;
		}
		RStack rstack = new RStack(element);
		int sequenceCount = 0;
		if (! rstack.isEmptyElement()) {
			return false;
		}
		return true;
	}

	/**
	 * Looks at the top of the stack without removing it; a null peek, meaning no element is left,
	 * is no match.
	 */
	public static boolean isMatch(RStack rstack) {
		Element element = rstack.peekElement();
		if (element == null) {
			return false;
		}
		return isMatch(element);
	}

	/**
	 * Runs the same test, but on a match pops the element so a caller's loop can advance; on a
	 * miss the stack is left as it was.
	 */
	public static boolean isMatchHungry(RStack rstack) {
		Element element = rstack.peekElement();
		if (element == null) {
			return false;
		}
		if (isMatch(element)) {
			rstack.popElement();
			return true;
		} else {
			return false;
		}
	}

}
