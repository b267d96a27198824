/*
 * Maps a RecorderKeeping XML element to and from a Java object; the element has DeviceID and
 * LastUpdate attributes and one nested RlxKeeping child. Every parsing entry point (file, path,
 * URL, stream, source, reader) loads a DOM document through UJAXP and takes its root element into
 * init, which reads both attributes and builds the child from an RStack over the element. Output
 * goes either to a DOM tree through makeElement or to text through the makeTextElement overloads,
 * and both nest the child's own output inside this element. The static isMatch methods check an
 * element's shape without building an object, and isMatchHungry also pops the element when it
 * fits.
 */
package jp.co.pelvalix.egleg.rlx.recorderkeeping;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RlxRecorderKeeping implements Serializable, Cloneable {
	private String deviceID_;
	private String lastUpdate_;
	/**
	 * The single nested child; it is null after the no-argument constructor or after copying a
	 * source that had none, and it is set by init or setKeeping.
	 */
	private RlxKeeping keeping_;
	/**
	 * Both attributes start as empty strings rather than null, so text output still writes them,
	 * while keeping_ stays null until it is set.
	 */
	public RlxRecorderKeeping() {
		deviceID_ = "";
		lastUpdate_ = "";
	}
	public RlxRecorderKeeping(RlxRecorderKeeping keeping) {
		setup(keeping);
	}
	public RlxRecorderKeeping(RStack stack) {
		setup(stack);
	}
	public RlxRecorderKeeping(Document document) {
		setup(document.getDocumentElement());
	}
	public RlxRecorderKeeping(Element element) {
		setup(element);
	}
	public RlxRecorderKeeping(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}
	public RlxRecorderKeeping(String path) throws IOException, SAXException, ParserConfigurationException {
		setup(path);
	}
	public RlxRecorderKeeping(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}
	public RlxRecorderKeeping(InputStream in) throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}
	public RlxRecorderKeeping(InputSource is) throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}
	public RlxRecorderKeeping(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	/**
	 * Copies both strings by reference and clones the child, so the copy and the source never
	 * share one RlxKeeping; when the source has no child, this object's keeping_ is left as it
	 * was.
	 */
	public void setup(RlxRecorderKeeping keeping) {
		setDeviceID(keeping.getDeviceID());
		setLastUpdate(keeping.getLastUpdate());
		if (keeping.keeping_ != null) {
			setKeeping((RlxKeeping) keeping.getKeeping().clone());
		}
	}

	public void setup(Document document) {
		setup(document.getDocumentElement());
	}

	public void setup(Element element) {
		init(element);
	}

	/**
	 * Pops the element off the caller's stack, so that stack moves past it; isMatch(RStack) only
	 * peeks and can check the element first.
	 */
	public void setup(RStack stack) {
		init(stack.popElement());
	}

	private void init(Element element) {
		// The stack is built over this element so that RlxKeeping reads the nested child from
		// here, not from the caller's stack.
		RStack stack = new RStack(element);
		deviceID_ = URelaxer.getAttributePropertyAsString(element, "DeviceID");
		lastUpdate_ = URelaxer.getAttributePropertyAsString(element, "LastUpdate");
		setKeeping(new RlxKeeping(stack));
	}
	/**
	 * Goes through the copy constructor, so the child is cloned rather than shared.
	 */
	public Object clone() {
		return new RlxRecorderKeeping(this);
	}

	/**
	 * A Document parent makes this the root element, and any other parent lends its owner
	 * document; keeping_ must be set, since its makeElement is called without a check, and the
	 * element is appended only after the attributes and child are filled in.
	 */
	public void makeElement(Node parent) {
		Document doc;
		if (parent instanceof Document) {
			doc = (Document) parent;
		} else {
			doc = parent.getOwnerDocument();
		}
		Element element = doc.createElement("RecorderKeeping");
		if (deviceID_ != null) {
			URelaxer.setAttributePropertyByString(element, "DeviceID", deviceID_);
		}
		if (lastUpdate_ != null) {
			URelaxer.setAttributePropertyByString(element, "LastUpdate", lastUpdate_);
		}
		keeping_.makeElement(element);
		parent.appendChild(element);
	}

	/**
	 * Turns the file into a URL and parses it through the URL overload.
	 */
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file.toURL());
	}

	public void setup(String path) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(path, 0));
	}

	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(in, 0));
	}

	public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}

	public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}

	public Document makeDocument() throws ParserConfigurationException {
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	public final String getDeviceID() {
		return deviceID_;
	}

	public final void setDeviceID(String deviceID) {
		this.deviceID_ = deviceID;
		return;
	}

	public final String getLastUpdate() {
		return lastUpdate_;
	}

	public final void setLastUpdate(String lastUpdate) {
		this.lastUpdate_ = lastUpdate;
		return;
	}

	public final RlxKeeping getKeeping() {
		return keeping_;
	}

	public final void setKeeping(RlxKeeping keeping) {
		this.keeping_ = keeping;
		return;
	}

	/**
	 * Builds the whole text in memory; with LastUpdate null, for example, the start tag carries
	 * only DeviceID and is followed by the child's text and the closing tag.
	 */
	public String makeTextDocument() {
		StringBuffer writer = new StringBuffer();
		makeTextElement(writer);
		return new String(writer);
	}
	/**
	 * Null attributes are skipped and every other value is escaped for double quotes; a null child
	 * leaves the element empty here, while the Writer and PrintWriter forms below call the child
	 * without that check.
	 */
	public void makeTextElement(StringBuffer writer) {
		writer.append("<RecorderKeeping");

		if (deviceID_ != null) {
			writer.append(" " + "DeviceID" + "=\"");
			writer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceID())));
			writer.append("\"");
		}

		if (lastUpdate_ != null) {
			writer.append(" " + "LastUpdate" + "=\"");
			writer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getLastUpdate())));
			writer.append("\"");
		}

		writer.append(">");

		if (keeping_ != null) {
			keeping_.makeTextElement(writer);
		}

		writer.append("</RecorderKeeping>");
		return;
	}
	public void makeTextElement(Writer writer)
			throws IOException {
		writer.write("<RecorderKeeping");

		if (deviceID_ != null) {
			writer.write(" " + "DeviceID" + "=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceID())));
			writer.write("\"");
		}

		if (lastUpdate_ != null) {
			writer.write(" " + "LastUpdate" + "=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getLastUpdate())));
			writer.write("\"");
		}

		writer.write(">");

		keeping_.makeTextElement(writer);

		writer.write("</RecorderKeeping>");
		return;
	}
	public void makeTextElement(PrintWriter writer) {
		writer.print("<RecorderKeeping");

		if (deviceID_ != null) {
			writer.print(" " + "DeviceID" + "=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceID())));
			writer.print("\"");
		}

		if (lastUpdate_ != null) {
			writer.print(" " + "LastUpdate" + "=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getLastUpdate())));
			writer.print("\"");
		}

		writer.print(">");

		keeping_.makeTextElement(writer);

		writer.print("</RecorderKeeping>");
		return;
	}
	/**
	 * Attributes are written inside makeTextElement, so these three do nothing.
	 */
	public void makeTextAttribute(StringBuffer writer) {
		return;
	}
	public void makeTextAttribute(Writer writer)
			throws IOException {
		return;
	}
	public void makeTextAttribute(PrintWriter writer) {
		return;
	}

	public String getDeviceIDAsString() {
		return URelaxer.getString(getDeviceID());
	}

	public String getLastUpdateAsString() {
		return URelaxer.getString(getLastUpdate());
	}

	public void setDeviceIDByString(String value) {
		setDeviceID(value);
	}

	public void setLastUpdateByString(String value) {
		setLastUpdate(value);
	}

	/**
	 * Falls back to Object's form if building the text throws.
	 */
	public String toString() {
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}


	/**
	 * The element must be named RecorderKeeping, its first child must satisfy
	 * RlxKeeping.isMatchHungry, and the stack must be empty afterwards, so a missing child or an
	 * extra one fails the match.
	 */
	public static boolean isMatch(Element element) {
		if (!URelaxer.isTargetElement(element, "RecorderKeeping")) return false;
		RStack stack = new RStack(element);
		int i = 0;
		if (!RlxKeeping.isMatchHungry(stack)) return false;

		if (!stack.isEmptyElement()) return false;
		return true;
	}

	public static boolean isMatch(RStack stack) {
		Element element = stack.peekElement();
		if (element == null) {
			return false;
		} else {
			return RlxRecorderKeeping.isMatch(element);
		}
	}

	/**
	 * Peeks first and pops only on a match, so a failed check leaves the stack as it was.
	 */
	public static boolean isMatchHungry(RStack stack) {
		Element element = stack.peekElement();
		if (element == null) {
			return false;
		} else if (RlxRecorderKeeping.isMatch(element)) {
			stack.popElement();
			return true;
		} else {
			return false;
		}
	}
}
