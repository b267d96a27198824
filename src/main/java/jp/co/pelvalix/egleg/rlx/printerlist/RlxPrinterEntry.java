/*
 * Holds the seven string attributes of one PrinterEntry XML element and converts them to and from
 * XML. Every input form (file, URL, string, stream, reader, DOM document or element, or an RStack
 * of elements) ends up in init, which reads the attributes. Output goes the other way, through
 * makeElement for DOM or makeTextElement for text, and a null field is left out in both.
 * RlxPrinterList relies on the static isMatch and isMatchHungry checks and on the RStack
 * constructor consuming one element, so it can walk a list of entries.
 */
package jp.co.pelvalix.egleg.rlx.printerlist;

import java.io.File;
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

/**
 * PrinterEntry定義
 *
 */
@SuppressWarnings("serial")
public class RlxPrinterEntry
	implements Serializable, Cloneable
{
	/**
	 * Five fields start as empty strings, but plugType_ and printStyle_ stay null, so a fresh
	 * entry serializes as <PrinterEntry ID="" PrinterName="" PrinterModel="" PrinterType=""
	 * Folder=""></PrinterEntry> with no PlugType or PrintStyle attribute.
	 */
	public RlxPrinterEntry() {
		ID_ = "";
		printerName_ = "";
		printerModel_ = "";
		printerType_ = "";
		folder_ = "";
	}

	public RlxPrinterEntry(RlxPrinterEntry src) {
		setup(src);
	}

	public RlxPrinterEntry(RStack pst) {
		setup(pst);
	}

	public RlxPrinterEntry(Document xml) {
		setup(xml.getDocumentElement());
	}

	public RlxPrinterEntry(Element e) {
		setup(e);
	}

	public RlxPrinterEntry(File xml)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(xml);
	}

	public RlxPrinterEntry(String xml)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(xml);
	}

	public RlxPrinterEntry(URL xml)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(xml);
	}

	public RlxPrinterEntry(InputStream xml)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(xml);
	}

	public RlxPrinterEntry(InputSource xml)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(xml);
	}

	public RlxPrinterEntry(Reader xml)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(xml);
	}

	/**
	 * Copies all seven fields, nulls included. clone depends on this, so a newly added field must
	 * also be copied here or clones will lose it.
	 */
	public void setup(RlxPrinterEntry src) {
		this.setID(src.getID());
		this.setPrinterName(src.getPrinterName());
		this.setPrinterModel(src.getPrinterModel());
		this.setPrinterType(src.getPrinterType());
		this.setFolder(src.getFolder());
		this.setPlugType(src.getPlugType());
		this.setPrintStyle(src.getPrintStyle());
	}

	public void setup(Document xml) {
		setup(xml.getDocumentElement());
	}

	public void setup(Element e) {
		init(e);
	}

	/**
	 * Pops the element off the caller's stack before reading it, so the stack moves to the next
	 * element. RlxPrinterList.init depends on this to move through its children.
	 */
	public void setup(RStack pst) {
		Element e = pst.popElement();
		init(e);
	}

	/**
	 * Overwrites every field from the attribute of the same name, including the two that the
	 * no-argument constructor leaves null. Child content is not read.
	 */
	private void init(Element e) {
		RStack st = new RStack(e);
		this.ID_ = URelaxer.getAttributePropertyAsString(e, "ID");
		this.printerName_ = URelaxer.getAttributePropertyAsString(e, "PrinterName");
		this.printerModel_ = URelaxer.getAttributePropertyAsString(e, "PrinterModel");
		this.printerType_ = URelaxer.getAttributePropertyAsString(e, "PrinterType");
		this.folder_ = URelaxer.getAttributePropertyAsString(e, "Folder");
		this.plugType_ = URelaxer.getAttributePropertyAsString(e, "PlugType");
		this.printStyle_ = URelaxer.getAttributePropertyAsString(e, "PrintStyle");
	}

	/**
	 * Returns a new instance made by the copy constructor, not by Object.clone. Strings are
	 * immutable, so the copy shares no state that can change.
	 */
	public Object clone() {
		return new RlxPrinterEntry(this);
	}

	/**
	 * A Document's own getOwnerDocument is null under DOM, so a Document argument is used as the
	 * owner itself. The new element is appended as the last child of n.
	 */
	public void makeElement(Node n) {
		Document owner;
		if (n instanceof Document) {
			owner = (Document)n;
		}
		else {
			owner = n.getOwnerDocument();
		}
		Element e = owner.createElement("PrinterEntry");
		if (ID_ != null) {
			URelaxer.setAttributePropertyByString(e, "ID", ID_);
		}
		if (printerName_ != null) {
			URelaxer.setAttributePropertyByString(e, "PrinterName", printerName_);
		}
		if (printerModel_ != null) {
			URelaxer.setAttributePropertyByString(e, "PrinterModel", printerModel_);
		}
		if (printerType_ != null) {
			URelaxer.setAttributePropertyByString(e, "PrinterType", printerType_);
		}
		if (folder_ != null) {
			URelaxer.setAttributePropertyByString(e, "Folder", folder_);
		}
		if (plugType_ != null) {
			URelaxer.setAttributePropertyByString(e, "PlugType", plugType_);
		}
		if (printStyle_ != null) {
			URelaxer.setAttributePropertyByString(e, "PrintStyle", printStyle_);
		}
		n.appendChild(e);
	}

	/**
	 * File input is turned into a URL and then parsed like any other URL.
	 */
	public void setup(File xml)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(xml.toURL());
	}

	public void setup(String xml)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(xml, 0));
	}

	public void setup(URL xml)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(xml, 0));
	}

	public void setup(InputStream xml)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(xml, 0));
	}

	public void setup(InputSource xml)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(xml, 0));
	}

	public void setup(Reader xml)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(xml, 0));
	}

	/**
	 * Builds a new document whose root element is this entry.
	 */
	public Document makeDocument()
		throws javax.xml.parsers.ParserConfigurationException
	{
		Document xml = UJAXP.makeDocument();
		makeElement(xml);
		return xml;
	}

	public final String getID() {
		return ID_;
	}

	public final void setID(String ID) {
		ID_ = ID;
	}

	public final String getPrinterName() {
		return printerName_;
	}

	public final void setPrinterName(String printerName) {
		printerName_ = printerName;
	}

	public final String getPrinterModel() {
		return printerModel_;
	}

	public final void setPrinterModel(String printerModel) {
		printerModel_ = printerModel;
	}

	public final String getPrinterType() {
		return printerType_;
	}

	public final void setPrinterType(String printerType) {
		printerType_ = printerType;
	}

	public final String getFolder() {
		return folder_;
	}

	public final void setFolder(String folder) {
		folder_ = folder;
	}

	public final String getPlugType() {
		return plugType_;
	}

	public final void setPlugType(String plugType) {
		plugType_ = plugType;
	}

	public final String getPrintStyle() {
		return printStyle_;
	}

	public final void setPrintStyle(String printStyle) {
		printStyle_ = printStyle;
	}

	public String makeTextDocument() {
		StringBuffer w = new StringBuffer();
		makeTextElement(w);
		return new String(w);
	}

	/**
	 * Writes an explicit start and end tag, never a self-closing tag. Attributes come in a fixed
	 * order, and only fields that are not null are written. The Writer and PrintWriter overloads
	 * below must stay in step with this one so that all three produce the same text.
	 */
	public void makeTextElement(StringBuffer w) {
		w.append("<PrinterEntry");
		if (ID_ != null) {
			w.append(" ID=\"");
			w.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			w.append("\"");
		}
		if (printerName_ != null) {
			w.append(" PrinterName=\"");
			w.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPrinterName())));
			w.append("\"");
		}
		if (printerModel_ != null) {
			w.append(" PrinterModel=\"");
			w.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPrinterModel())));
			w.append("\"");
		}
		if (printerType_ != null) {
			w.append(" PrinterType=\"");
			w.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPrinterType())));
			w.append("\"");
		}
		if (folder_ != null) {
			w.append(" Folder=\"");
			w.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFolder())));
			w.append("\"");
		}
		if (plugType_ != null) {
			w.append(" PlugType=\"");
			w.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPlugType())));
			w.append("\"");
		}
		if (printStyle_ != null) {
			w.append(" PrintStyle=\"");
			w.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPrintStyle())));
			w.append("\"");
		}
		w.append(">");
		w.append("</PrinterEntry>");
	}

	/**
	 * Same output as the StringBuffer version; IOException from the writer passes through to the
	 * caller.
	 */
	public void makeTextElement(Writer w)
		throws java.io.IOException
	{
		w.write("<PrinterEntry");
		if (ID_ != null) {
			w.write(" ID=\"");
			w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			w.write("\"");
		}
		if (printerName_ != null) {
			w.write(" PrinterName=\"");
			w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPrinterName())));
			w.write("\"");
		}
		if (printerModel_ != null) {
			w.write(" PrinterModel=\"");
			w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPrinterModel())));
			w.write("\"");
		}
		if (printerType_ != null) {
			w.write(" PrinterType=\"");
			w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPrinterType())));
			w.write("\"");
		}
		if (folder_ != null) {
			w.write(" Folder=\"");
			w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFolder())));
			w.write("\"");
		}
		if (plugType_ != null) {
			w.write(" PlugType=\"");
			w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPlugType())));
			w.write("\"");
		}
		if (printStyle_ != null) {
			w.write(" PrintStyle=\"");
			w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPrintStyle())));
			w.write("\"");
		}
		w.write(">");
		w.write("</PrinterEntry>");
	}

	/**
	 * Same output again; PrintWriter records write errors instead of throwing them.
	 */
	public void makeTextElement(PrintWriter w) {
		w.print("<PrinterEntry");
		if (ID_ != null) {
			w.print(" ID=\"");
			w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			w.print("\"");
		}
		if (printerName_ != null) {
			w.print(" PrinterName=\"");
			w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPrinterName())));
			w.print("\"");
		}
		if (printerModel_ != null) {
			w.print(" PrinterModel=\"");
			w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPrinterModel())));
			w.print("\"");
		}
		if (printerType_ != null) {
			w.print(" PrinterType=\"");
			w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPrinterType())));
			w.print("\"");
		}
		if (folder_ != null) {
			w.print(" Folder=\"");
			w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFolder())));
			w.print("\"");
		}
		if (plugType_ != null) {
			w.print(" PlugType=\"");
			w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPlugType())));
			w.print("\"");
		}
		if (printStyle_ != null) {
			w.print(" PrintStyle=\"");
			w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPrintStyle())));
			w.print("\"");
		}
		w.print(">");
		w.print("</PrinterEntry>");
	}

	public void makeTextAttribute(StringBuffer w) {}

	public void makeTextAttribute(Writer w)
		throws java.io.IOException
	{}

	public void makeTextAttribute(PrintWriter w) {}

	/**
	 * Each AsString getter passes the raw field through URelaxer.getString, the same conversion
	 * the text writers use for attribute values.
	 */
	public String getIDAsString() {
		return URelaxer.getString(getID());
	}

	public String getPrinterNameAsString() {
		return URelaxer.getString(getPrinterName());
	}

	public String getPrinterModelAsString() {
		return URelaxer.getString(getPrinterModel());
	}

	public String getPrinterTypeAsString() {
		return URelaxer.getString(getPrinterType());
	}

	public String getFolderAsString() {
		return URelaxer.getString(getFolder());
	}

	public String getPlugTypeAsString() {
		return URelaxer.getString(getPlugType());
	}

	public String getPrintStyleAsString() {
		return URelaxer.getString(getPrintStyle());
	}

	public void setIDByString(String ID) {
		setID(ID);
	}

	public void setPrinterNameByString(String printerName) {
		setPrinterName(printerName);
	}

	public void setPrinterModelByString(String printerModel) {
		setPrinterModel(printerModel);
	}

	public void setPrinterTypeByString(String printerType) {
		setPrinterType(printerType);
	}

	public void setFolderByString(String folder) {
		setFolder(folder);
	}

	public void setPlugTypeByString(String plugType) {
		setPlugType(plugType);
	}

	public void setPrintStyleByString(String printStyle) {
		setPrintStyle(printStyle);
	}

	/**
	 * If text generation throws, the default Object form is returned so that toString itself never
	 * throws.
	 */
	public String toString() {
		try {
			return makeTextDocument();
		}
		catch (Exception e) {
			return super.toString();
		}
	}

	/**
	 * Checks only the element name and that a fresh stack over the element is empty. Attributes
	 * are not checked, so a PrinterEntry element with any attributes, or with none, matches.
	 */
	public static boolean isMatch(Element e) {
		if( !URelaxer.isTargetElement(e, "PrinterEntry")) {
			return false;
		}
		RStack st = new RStack(e);
		int c = 0;
		if( !st.isEmptyElement()) {
			return false;
		}
		return true;
	}

	/**
	 * Looks at the next element without consuming it. A stack with no element left gives false.
	 */
	public static boolean isMatch(RStack st) {
		Element e = st.peekElement();
		if (e == null) {
			return false;
		}
		return isMatch(e);
	}

	/**
	 * Consumes the next element only when it matches, and leaves the stack untouched when it does
	 * not. RlxPrinterList.isMatch uses this to skip over a run of entries.
	 */
	public static boolean isMatchHungry(RStack st) {
		Element e = st.peekElement();
		if (e == null) {
			return false;
		}
		boolean rc = isMatch(e);
		if (rc) {
			e = st.popElement();
			return true;
		}
		return false;
	}

	/**
	 * Attribute values in the order they are serialized. Null means the attribute is left out; an
	 * empty string is written as an empty attribute.
	 */
	private String ID_;
	private String printerName_;
	private String printerModel_;
	private String printerType_;
	private String folder_;
	private String plugType_;
	private String printStyle_;
}
