/*
 * Holds one printer entry made of three string attributes, GroupID, ID and NickName, and converts
 * it between XML and objects. Input can be a file, URI string, URL, stream, reader or SAX source.
 * UJAXP parses it into a DOM Document, and every input path ends in init, which reads the three
 * attributes from the element. Output goes to DOM through makeElement or to text through the
 * makeTextElement overloads; both omit any attribute whose field is null. The static isMatch
 * checks let a parent decide whether the next element on an RStack belongs here before it is
 * consumed.
 */
package jp.co.pelvalix.egleg.rlx.ripservergroup;

import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RlxPrinter implements Serializable, Cloneable {
	/**
	 * Each of the three fields is written as an attribute only while it is non-null. The
	 * no-argument constructor starts them at the empty string, so a fresh object still emits all
	 * three attributes with empty values.
	 */
	private String groupID_;
	private String ID_;
	private String nickName_;

	public RlxPrinter() {
		groupID_ = "";
		ID_ = "";
		nickName_ = "";
	}

	/**
	 * Copies the three attribute references from another printer; clone depends on this
	 * constructor.
	 */
	public RlxPrinter(RlxPrinter copyTarget) {
		setup(copyTarget);
	}

	public RlxPrinter(RStack stack) {
		setup(stack);
	}

	public RlxPrinter(Document document) {
		setup(document.getDocumentElement());
	}

	public RlxPrinter(Element element) {
		setup(element);
	}

	public RlxPrinter(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(file);
	}

	public RlxPrinter(String uriStr) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(uriStr);
	}

	public RlxPrinter(java.net.URL uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(uri);
	}

	public RlxPrinter(java.io.InputStream byteStream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(byteStream);
	}

	public RlxPrinter(org.xml.sax.InputSource source) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(source);
	}

	public RlxPrinter(java.io.Reader charStream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(charStream);
	}

	public void setup(RlxPrinter copyTarget) {
		setGroupID(copyTarget.getGroupID());
		setID(copyTarget.getID());
		setNickName(copyTarget.getNickName());
	}

	public void setup(Document document) {
		setup(document.getDocumentElement());
	}

	public void setup(Element element) {
		init(element);
	}

	/**
	 * Pops the next element off the caller's stack, so the stack advances by one. Callers such as
	 * the list's init check isMatch first, so only a Printer element is taken.
	 */
	public void setup(RStack stack) {
		Element element = stack.popElement();
		init(element);
	}

	/**
	 * Reads each field from the attribute of the same name through URelaxer. All three fields are
	 * assigned every time, so setup replaces earlier values rather than merging with them.
	 */
	private void init(Element element) {
		RStack stack = new RStack(element);
		groupID_ = URelaxer.getAttributePropertyAsString(element, "GroupID");
		ID_ = URelaxer.getAttributePropertyAsString(element, "ID");
		nickName_ = URelaxer.getAttributePropertyAsString(element, "NickName");
	}

	public Object clone() {
		return new RlxPrinter(this);
	}

	/**
	 * Accepts either a Document or a node inside one, because the new element must be created by
	 * the document that owns the parent before it can be appended. It is added as the last child
	 * of node.
	 */
	public void makeElement(Node node) {
		Document document;
		if(node instanceof Document)
			document = (Document) node;
		else
			document = node.getOwnerDocument();
		Element element = document.createElement("Printer");
		if(groupID_ != null)
			URelaxer.setAttributePropertyByString(element, "GroupID", groupID_);
		if(ID_ != null)
			URelaxer.setAttributePropertyByString(element, "ID", ID_);
		if(nickName_ != null)
			URelaxer.setAttributePropertyByString(element, "NickName", nickName_);
		node.appendChild(element);
	}

	public void setup(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		// Converts the file to a URL and takes the URL path, so files and URLs are parsed the same
		// way.
		setup(file.toURL());
	}

	public void setup(String uriStr) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(uriStr, 0));
	}

	public void setup(java.net.URL uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(uri, 0));
	}

	public void setup(java.io.InputStream byteStream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(byteStream, 0));
	}

	public void setup(org.xml.sax.InputSource source) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(source, 0));
	}

	public void setup(java.io.Reader charStream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(charStream, 0));
	}

	/**
	 * Builds a new Document whose root is this Printer element.
	 */
	public Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	/**
	 * groupID_ を取得します。
	 * 
	 */
	public final String getGroupID() {
		return groupID_;
	}

	/**
	 * groupID_ を設定します。
	 * 
	 * @param groupID
	 *            グループID
	 */
	public final void setGroupID(String groupID) {
		groupID_ = groupID;
	}

	/**
	 * ID_ を取得します。
	 * 
	 */
	public final String getID() {
		return ID_;
	}

	/**
	 * ID_ を設定します。
	 * 
	 * @param ID
	 *            プリンタID
	 */
	public final void setID(String ID) {
		ID_ = ID;
	}

	/**
	 * nickName_ を取得します。
	 * 
	 */
	public final String getNickName() {
		return nickName_;
	}

	/**
	 * nickName_ を設定します。
	 * 
	 * @param nickName
	 *            ニックネーム
	 */
	public final void setNickName(String nickName) {
		nickName_ = nickName;
	}

	public String makeTextDocument() {
		StringBuffer stringBuffer = new StringBuffer();
		makeTextElement(stringBuffer);
		return new String(stringBuffer);
	}

	/**
	 * Writes a start and end tag pair with no content, with attributes in the fixed order GroupID,
	 * ID, NickName. For example, with ID set to null the output has the shape <Printer GroupID="…"
	 * NickName="…"></Printer>. Each value passes through URelaxer.getString and escapeAttrQuot
	 * before it is placed inside the double quotes.
	 */
	public void makeTextElement(StringBuffer stringBuffer) {
		stringBuffer.append("<Printer");
		if(groupID_ != null) {
			stringBuffer.append(" ");
			stringBuffer.append("GroupID=\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getGroupID())));
			stringBuffer.append("\"");
		}
		if(ID_ != null) {
			stringBuffer.append(" ");
			stringBuffer.append("ID=\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			stringBuffer.append("\"");
		}
		if(nickName_ != null) {
			stringBuffer.append(" ");
			stringBuffer.append("NickName=\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getNickName())));
			stringBuffer.append("\"");
		}
		stringBuffer.append(">");
		stringBuffer.append("</Printer>");
	}

	/**
	 * Gives the same output as the StringBuffer form, sent to a Writer; a write failure propagates
	 * as IOException.
	 */
	public void makeTextElement(java.io.Writer writer) throws java.io.IOException {
		writer.write("<Printer");
		if(groupID_ != null) {
			writer.write(" ");
			writer.write("GroupID=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getGroupID())));
			writer.write("\"");
		}
		if(ID_ != null) {
			writer.write(" ");
			writer.write("ID=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			writer.write("\"");
		}
		if(nickName_ != null) {
			writer.write(" ");
			writer.write("NickName=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getNickName())));
			writer.write("\"");
		}
		writer.write(">");
		writer.write("</Printer>");
	}

	/**
	 * Gives the same output through a PrintWriter, which records errors in its own state instead
	 * of throwing.
	 */
	public void makeTextElement(java.io.PrintWriter writer) {
		writer.print("<Printer");
		if(groupID_ != null) {
			writer.print(" ");
			writer.print("GroupID=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getGroupID())));
			writer.print("\"");
		}
		if(ID_ != null) {
			writer.print(" ");
			writer.print("ID=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			writer.print("\"");
		}
		if(nickName_ != null) {
			writer.print(" ");
			writer.print("NickName=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getNickName())));
			writer.print("\"");
		}
		writer.print(">");
		writer.print("</Printer>");
	}

	public void makeTextAttribute(StringBuffer stringBuffer) {
		return;
	}

	public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException {
		return;
	}

	public void makeTextAttribute(java.io.PrintWriter writer) {
		return;
	}

	/**
	 * Returns the field passed through URelaxer.getString, the same conversion used when writing
	 * text.
	 */
	public String getGroupIDAsString() {
		return URelaxer.getString(getGroupID());
	}

	public String getIDAsString() {
		return URelaxer.getString(getID());
	}

	public String getNickNameAsString() {
		return URelaxer.getString(getNickName());
	}

	public void setGroupIDByString(String groupID) {
		setGroupID(groupID);
	}

	public void setIDByString(String ID) {
		setID(ID);
	}

	public void setNickNameByString(String nickName) {
		setNickName(nickName);
	}

	/**
	 * Falls back to the default Object representation if building the text throws.
	 */
	public String toString() {
		try {
			return makeTextDocument();
		} catch(Exception e) {
			return super.toString();
		}
	}

	/**
	 * Accepts only an element that URelaxer identifies as Printer and for which a stack built over
	 * it reports no element left, since a Printer carries only attributes.
	 */
	static public boolean isMatch(Element element) {
		if(!URelaxer.isTargetElement(element, "Printer"))
			return false;
		RStack stack = new RStack(element);
		if(!stack.isEmptyElement())
			return false;
		return true;
	}

	/**
	 * Looks at the next element without removing it; a null peek means no match.
	 */
	static public boolean isMatch(RStack stack) {
		Element element = stack.peekElement();
		if(element == null)
			return false;
		return isMatch(element);
	}

	/**
	 * Works like isMatch, but pops the element when it matches, so repeated calls walk across
	 * consecutive Printer elements. On a mismatch nothing is popped.
	 */
	static public boolean isMatchHungry(RStack stack) {
		Element element = stack.peekElement();
		if(element == null)
			return false;
		if(isMatch(element)) {
			stack.popElement();
			return true;
		} else
			return false;
	}

}
