/*
 * Holds a ServerList element, made of a Spare attribute and an ordered list of server entries, and
 * converts it to and from XML in the same way as an entry. Reading parses the input to a Document,
 * takes the root element, reads Spare, and then takes matching ServerEntry children off an RStack
 * in document order until one fails to match. Writing emits Spare when it is non-null, followed by
 * each entry in list order, either through DOM (makeElement) or as text (makeTextElement). The
 * copy constructor and clone give the copy its own clone of each entry, while the list mutators
 * store the entry objects they are given.
 */
package jp.co.pelvalix.egleg.rlx.loadbalance;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RlxServerList implements Serializable, Cloneable {

	/* member variables */

	private String spare_;

	/**
	 * Initialized at declaration, so every constructor starts with an empty list; the add methods
	 * accept only RlxServerEntry, which the casts in the getters and writers rely on.
	 */
	private List serverEntry_ = new ArrayList(); /* 0..* RlxServerEntry */

	/* constructors */

	public RlxServerList() {
		spare_ = "";
	}

	public RlxServerList(RlxServerList old) {
		setup(old);
	}

	public RlxServerList(RStack rstack) {
		setup(rstack);
	}

	public RlxServerList(Document document) {
		setup(document);
	}

	public RlxServerList(Element element) {
		setup(element);
	}

	public RlxServerList(File file) throws IOException, SAXException,
			ParserConfigurationException {
		setup(file);
	}

	public RlxServerList(String uri) throws IOException, SAXException,
			ParserConfigurationException {
		setup(uri);
	}

	public RlxServerList(URL url) throws IOException, SAXException,
			ParserConfigurationException {
		setup(url);
	}

	public RlxServerList(InputStream in) throws IOException, SAXException,
			ParserConfigurationException {
		setup(in);
	}

	public RlxServerList(InputSource is) throws IOException, SAXException,
			ParserConfigurationException {
		setup(is);
	}

	public RlxServerList(Reader reader) throws IOException, SAXException,
			ParserConfigurationException {
		setup(reader);
	}

	/* setup */

	public void setup(RlxServerList old) {
		setSpare(old.getSpare());
		// The list is cleared and each entry is cloned, so editing an entry in the copy leaves the
		// original unchanged.
		serverEntry_.clear();
		for (int i = 0, size = old.serverEntry_.size(); i < size; i++) {
			addServerEntry((RlxServerEntry) old
					.getServerEntry(i).clone());
		}
	}

	public void setup(Document document) {
		setup(document.getDocumentElement());
	}

	public void setup(Element element) {
		init(element);
	}

	public void setup(RStack rstack) {
		// Pops the element so that the caller's stack moves past this list.
		Element element = rstack.popElement();
		init(element);
	}

	private void init(Element element) {
		RStack rstack = new RStack(element);
		spare_ = URelaxer.getAttributePropertyAsString(element, "Spare");
		// Clearing first makes a repeated parse replace the entries rather than append to them.
		serverEntry_.clear();
		// Each RlxServerEntry constructor pops the child it reads, so the loop ends at the first
		// child that does not match or when none remain; for example, two ServerEntry children
		// followed by another element give two entries, and the later element is ignored.
		while (RlxServerEntry.isMatch(rstack)) {
			addServerEntry(new RlxServerEntry(rstack));
		}
	}

	/* clone */

	public Object clone() {
		// Deep copy: the new list holds a clone of each entry.
		return new RlxServerList(this);
	}

	/* make */

	public void makeElement(Node node) {
		Document document;
		if (node instanceof Document) {
			document = (Document) node;
		} else {
			document = node.getOwnerDocument();
		}
		Element element = document.createElement("ServerList");
		if (spare_ != null) {
			URelaxer.setAttributePropertyByString(element, "Spare", spare_);
		}
		// Entries are appended under the new element in list order before the element is attached
		// to node.
		for (int i = 0, size = serverEntry_.size(); i < size; i++) {
			((RlxServerEntry) serverEntry_.get(i)).makeElement(element);
		}
		node.appendChild(element);
	}

	/* setup */

	public void setup(File file) throws IOException, SAXException,
			ParserConfigurationException {
		setup(file.toURL());
	}

	public void setup(String uri) throws IOException, SAXException,
			ParserConfigurationException {
		setup(UJAXP.getDocument(uri, 0));
	}

	public void setup(URL url) throws IOException, SAXException,
			ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	public void setup(InputStream in) throws IOException, SAXException,
			ParserConfigurationException {
		setup(UJAXP.getDocument(in, 0));
	}

	public void setup(InputSource is) throws IOException, SAXException,
			ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}

	public void setup(Reader reader) throws IOException, SAXException,
			ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}

	/* make */

	public Document makeDocument() throws ParserConfigurationException {
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	/* final accessor */

	public final String getSpare() {
		return spare_;
	}

	public final void setSpare(String spare) {
		spare_ = spare;
	}

	public final RlxServerEntry[] getServerEntry() {
		// Returns a new array on each call, so changing the array does not change the list, but
		// the entries in it are the same objects.
		RlxServerEntry[] rlxServerEntry = new RlxServerEntry[serverEntry_
				.size()];
		rlxServerEntry = (RlxServerEntry[]) serverEntry_
				.toArray(rlxServerEntry);
		return rlxServerEntry;
	}

	public final void setServerEntry(RlxServerEntry[] serverEntry) {
		// Replaces the whole list with the array's contents in array order, storing the given
		// objects without cloning them.
		serverEntry_.clear();
		for (int i = 0; i < serverEntry.length; i++) {
			addServerEntry(serverEntry[i]);
		}
	}

	public final void setServerEntry(RlxServerEntry serverEntry) {
		serverEntry_.clear();
		addServerEntry(serverEntry);
	}

	public final void addServerEntry(RlxServerEntry serverEntry) {
		serverEntry_.add(serverEntry);
	}

	public final void addServerEntry(RlxServerEntry[] serverEntry) {
		for (int i = 0; i < serverEntry.length; i++) {
			addServerEntry(serverEntry[i]);
		}
	}

	public final int sizeServerEntry() {
		return serverEntry_.size();
	}

	/**
	 * Throws IndexOutOfBoundsException when i is outside 0 to sizeServerEntry() - 1.
	 */
	public final RlxServerEntry getServerEntry(int i) {
		return (RlxServerEntry) serverEntry_.get(i);
	}

	public final void setServerEntry(int i, RlxServerEntry serverEntry) {
		serverEntry_.set(i, serverEntry);
	}

	public final void addServerEntry(int i, RlxServerEntry serverEntry) {
		serverEntry_.add(i, serverEntry);
	}

	public final void removeServerEntry(int i) {
		serverEntry_.remove(i);
	}

	public final void removeServerEntry(RlxServerEntry serverEntry) {
		// RlxServerEntry does not override equals, so this removes the first occurrence of this
		// exact object and does nothing if the object is absent.
		serverEntry_.remove(serverEntry);
	}

	public final void clearServerEntry() {
		serverEntry_.clear();
	}

	/* text make */

	public String makeTextDocument() {
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}

	public void makeTextElement(StringBuffer sb) {
		// Example: Spare="x" and one entry with only Host "h" set (other fields null) give
		// <ServerList Spare="x"><ServerEntry Host="h"></ServerEntry></ServerList>.
		sb.append("<ServerList");
		if (spare_ != null) {
			sb.append(" Spare=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSpare())));
			sb.append("\"");
		}
		sb.append(">");
		for (int i = 0, size = serverEntry_.size(); i < size; i++) {
			((RlxServerEntry) serverEntry_.get(i)).makeTextElement(sb);
		}
		sb.append("</ServerList>");
	}

	public void makeTextElement(Writer writer) throws IOException {
		// Writes the same text as the StringBuffer overload; IOExceptions from the writer or from
		// any entry propagate to the caller.
		writer.write("<ServerList");
		if (spare_ != null) {
			writer.write(" Spare=\"");
			writer.write(URelaxer
					.escapeAttrQuot(URelaxer.getString(getSpare())));
			writer.write("\"");
		}
		writer.write(">");
		for (int i = 0, size = serverEntry_.size(); i < size; i++) {
			((RlxServerEntry) serverEntry_.get(i)).makeTextElement(writer);
		}
		writer.write("</ServerList>");
	}

	public void makeTextElement(PrintWriter out) {
		out.print("<ServerList");
		if (spare_ != null) {
			out.print(" Spare=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSpare())));
			out.print("\"");
		}
		out.print(">");
		for (int i = 0, size = serverEntry_.size(); i < size; i++) {
			((RlxServerEntry) serverEntry_.get(i)).makeTextElement(out);
		}
		out.print("</ServerList>");
	}

	/* text make (attribute only) */

	public void makeTextAttribute(StringBuffer sb) {
		// do nothing
	}

	public void makeTextAttribute(Writer writer) throws IOException {
		// do nothing
	}

	public void makeTextAttribute(PrintWriter out) {
		// do nothing
	}

	/* string accessor */

	public String getSpareAsString() {
		return URelaxer.getString(getSpare());
	}

	public void setSpareByString(String spare) {
		setSpare((spare));
	}

	/* additional */

	public String toString() {
		try {
			// Returns the XML text of the list; if building it throws, it falls back to
			// Object.toString.
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	/* observer */

	public static boolean isMatch(Element element) {
		// Matches only a ServerList element whose children are all ServerEntry matches: the loop
		// consumes the leading entries, and any child left after them makes the test fail.
		if (!URelaxer.isTargetElement(element, "ServerList")) {
			return false;
		}
		RStack rstack = new RStack(element);
		while (RlxServerEntry.isMatchHungry(rstack)) {
			/* do nothing */
		}
		if (!rstack.isEmptyElement()) {
			return false;
		}
		return true;
	}

	public static boolean isMatch(RStack rstack) {
		// Peeking consumes nothing, and an exhausted stack gives false.
		Element element = rstack.peekElement();
		if (element == null) {
			return false;
		}
		return isMatch(element);
	}

	public static boolean isMatchHungry(RStack rstack) {
		Element element = rstack.peekElement();
		if (element == null) {
			return false;
		}
		// The stack moves past the element only on a match, so a failed test leaves it for the
		// caller to try other types.
		if (isMatch(element)) {
			element = rstack.popElement();
			return true;
		}
		return false;
	}

}
