/*
 * Maps a RecorderQueueEntry XML element to and from a Java object; the element carries only the
 * Directory, Status, Summary and LastUpdate attributes. Parsing entry points load a DOM document
 * through UJAXP and take its root element into init, which copies the four attributes into fields.
 * makeElement writes them to a DOM tree and the makeTextElement overloads write them as text; each
 * skips null fields and keeps the same fixed attribute order. isMatch checks an element's name and
 * that an RStack over it is empty, and isMatchHungry also pops a matching element from a shared
 * RStack, so a parent can consume one entry at a time.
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

public class RlxRecorderQueueEntry implements Serializable, Cloneable {
	private String directory_;
	private String status_;
	private String summary_;
	private String lastUpdate_;
	/**
	 * All four attributes start as empty strings, so a fresh entry writes all four in its output;
	 * setting one to null drops it from the output.
	 */
	public RlxRecorderQueueEntry() {
		directory_ = "";
		status_ = "";
		summary_ = "";
		lastUpdate_ = "";
	}
	/**
	 * Copies the four string references; strings are immutable, so the copy shares no mutable
	 * state with the source.
	 */
	public RlxRecorderQueueEntry(RlxRecorderQueueEntry entry) {
		setup(entry);
	}
	public RlxRecorderQueueEntry(RStack stack) {
		setup(stack);
	}
	public RlxRecorderQueueEntry(Document document) {
		setup(document.getDocumentElement());
	}
	public RlxRecorderQueueEntry(Element element) {
		setup(element);
	}
	public RlxRecorderQueueEntry(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}
	public RlxRecorderQueueEntry(String path) throws IOException, SAXException, ParserConfigurationException {
		setup(path);
	}
	public RlxRecorderQueueEntry(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}
	public RlxRecorderQueueEntry(InputStream in) throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}
	public RlxRecorderQueueEntry(InputSource is) throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}
	public RlxRecorderQueueEntry(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	/**
	 * Overwrites every field, and a null in the source becomes a null here.
	 */
	public void setup(RlxRecorderQueueEntry entry) {
		setDirectory(entry.getDirectory());
		setStatus(entry.getStatus());
		setSummary(entry.getSummary());
		setLastUpdate(entry.getLastUpdate());
	}

	public void setup(Document document) {
		setup(document.getDocumentElement());
	}

	public void setup(Element element) {
		init(element);
	}

	/**
	 * Pops the element, so the caller's stack advances past this entry.
	 */
	public void setup(RStack stack) {
		init(stack.popElement());
	}

	/**
	 * Only attributes are read; the element's children are not examined here.
	 */
	private void init(Element element) {
		new RStack(element);
		directory_ = URelaxer.getAttributePropertyAsString(element, "Directory");
		status_ = URelaxer.getAttributePropertyAsString(element, "Status");
		summary_ = URelaxer.getAttributePropertyAsString(element, "Summary");
		lastUpdate_ = URelaxer.getAttributePropertyAsString(element, "LastUpdate");
	}
	public Object clone() {
		return new RlxRecorderQueueEntry(this);
	}

	/**
	 * A Document parent makes this the root element, and any other parent lends its owner
	 * document; attributes go on in the order Directory, Status, Summary, LastUpdate, null ones
	 * are omitted, and then the element is appended.
	 */
	public void makeElement(Node parent) {
		Document doc;
		if (parent instanceof Document) {
			doc = (Document) parent;
		} else {
			doc = parent.getOwnerDocument();
		}
		Element element = doc.createElement("RecorderQueueEntry");
		if (directory_ != null) {
			URelaxer.setAttributePropertyByString(element, "Directory", directory_);
		}
		if (status_ != null) {
			URelaxer.setAttributePropertyByString(element, "Status", status_);
		}
		if (summary_ != null) {
			URelaxer.setAttributePropertyByString(element, "Summary", summary_);
		}
		if (lastUpdate_ != null) {
			URelaxer.setAttributePropertyByString(element, "LastUpdate", lastUpdate_);
		}
		parent.appendChild(element);
	}

	/**
	 * Turns the file into a URL and parses it through the URL overload.
	 */
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file.toURL());
	}

	/**
	 * The path string goes to UJAXP.getDocument, and the parsed root element goes through init.
	 */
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

	/**
	 * Creates a new empty document and makes this entry its root element.
	 */
	public Document makeDocument() throws ParserConfigurationException {
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	public final String getDirectory() {
		return directory_;
	}

	public final void setDirectory(String directory) {
		this.directory_ = directory;
		return;
	}

	public final String getStatus() {
		return status_;
	}

	public final void setStatus(String status) {
		this.status_ = status;
		return;
	}

	public final String getSummary() {
		return summary_;
	}

	public final void setSummary(String summary) {
		this.summary_ = summary;
		return;
	}

	public final String getLastUpdate() {
		return lastUpdate_;
	}

	public final void setLastUpdate(String lastUpdate) {
		this.lastUpdate_ = lastUpdate;
		return;
	}

	/**
	 * For example, with Directory and LastUpdate set and Status and Summary null, the text has
	 * only the Directory and LastUpdate attributes, in that order, followed at once by the closing
	 * tag.
	 */
	public String makeTextDocument() {
		StringBuffer writer = new StringBuffer();
		makeTextElement(writer);
		return new String(writer);
	}
	/**
	 * Each non-null value passes through getString and escapeAttrQuot before it is wrapped in
	 * double quotes; the start tag is closed and followed at once by the end tag, since nothing is
	 * written between them.
	 */
	public void makeTextElement(StringBuffer writer) {
		writer.append("<RecorderQueueEntry");

		if (directory_ != null) {
			writer.append(" " + "Directory" + "=\"");
			writer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory())));
			writer.append("\"");
		}

		if (status_ != null) {
			writer.append(" " + "Status" + "=\"");
			writer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			writer.append("\"");
		}

		if (summary_ != null) {
			writer.append(" " + "Summary" + "=\"");
			writer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSummary())));
			writer.append("\"");
		}

		if (lastUpdate_ != null) {
			writer.append(" " + "LastUpdate" + "=\"");
			writer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getLastUpdate())));
			writer.append("\"");
		}

		writer.append(">");

		writer.append("</RecorderQueueEntry>");
		return;
	}
	/**
	 * Gives the same output as the StringBuffer form, written straight to the writer; an
	 * IOException from the writer stops the output partway.
	 */
	public void makeTextElement(Writer writer)
			throws IOException {
		writer.write("<RecorderQueueEntry");

		if (directory_ != null) {
			writer.write(" " + "Directory" + "=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory())));
			writer.write("\"");
		}

		if (status_ != null) {
			writer.write(" " + "Status" + "=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			writer.write("\"");
		}

		if (summary_ != null) {
			writer.write(" " + "Summary" + "=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSummary())));
			writer.write("\"");
		}

		if (lastUpdate_ != null) {
			writer.write(" " + "LastUpdate" + "=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getLastUpdate())));
			writer.write("\"");
		}

		writer.write(">");

		writer.write("</RecorderQueueEntry>");
		return;
	}
	/**
	 * PrintWriter does not throw IOException, so write failures show only through its own error
	 * state.
	 */
	public void makeTextElement(PrintWriter writer) {
		writer.print("<RecorderQueueEntry");

		if (directory_ != null) {
			writer.print(" " + "Directory" + "=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory())));
			writer.print("\"");
		}

		if (status_ != null) {
			writer.print(" " + "Status" + "=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			writer.print("\"");
		}

		if (summary_ != null) {
			writer.print(" " + "Summary" + "=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSummary())));
			writer.print("\"");
		}

		if (lastUpdate_ != null) {
			writer.print(" " + "LastUpdate" + "=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getLastUpdate())));
			writer.print("\"");
		}

		writer.print(">");

		writer.print("</RecorderQueueEntry>");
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

	/**
	 * Each returns its field through URelaxer.getString, the same conversion the text output
	 * applies.
	 */
	public String getDirectoryAsString() {
		return URelaxer.getString(getDirectory());
	}

	public String getStatusAsString() {
		return URelaxer.getString(getStatus());
	}

	public String getSummaryAsString() {
		return URelaxer.getString(getSummary());
	}

	public String getLastUpdateAsString() {
		return URelaxer.getString(getLastUpdate());
	}

	/**
	 * Each stores the value unchanged, since every field is already a string.
	 */
	public void setDirectoryByString(String value) {
		setDirectory(value);
	}

	public void setStatusByString(String value) {
		setStatus(value);
	}

	public void setSummaryByString(String value) {
		setSummary(value);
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
	 * Requires the name RecorderQueueEntry and an RStack over the element that is already empty,
	 * so any child that the stack reports makes the match fail.
	 */
	public static boolean isMatch(Element element) {
		if (!URelaxer.isTargetElement(element, "RecorderQueueEntry")) return false;
		RStack stack = new RStack(element);
		int i = 0;
		if (!stack.isEmptyElement()) return false;
		return true;
	}

	/**
	 * Only peeks, so the stack is unchanged whatever the result.
	 */
	public static boolean isMatch(RStack stack) {
		Element element = stack.peekElement();
		if (element == null) {
			return false;
		} else {
			return RlxRecorderQueueEntry.isMatch(element);
		}
	}

	/**
	 * Pops the element only after isMatch accepts it, so on success the stack advances past
	 * exactly one entry and on failure it does not move.
	 */
	public static boolean isMatchHungry(RStack stack) {
		Element element = stack.peekElement();
		if (element == null) {
			return false;
		} else if (RlxRecorderQueueEntry.isMatch(element)) {
			stack.popElement();
			return true;
		} else {
			return false;
		}
	}
}
