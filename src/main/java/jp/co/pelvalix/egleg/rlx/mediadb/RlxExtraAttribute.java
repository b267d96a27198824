package jp.co.pelvalix.egleg.rlx.mediadb;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * <ExtraAttribute>
 */
public class RlxExtraAttribute
	implements java.io.Serializable, java.lang.Cloneable {

	private java.lang.Double rollLength_;
	private java.lang.Boolean perforated_;
	private java.lang.Boolean punched_;
	private java.lang.Boolean prePrinted_;
	private java.lang.Boolean marked_;
	private java.lang.String markOffset_;

	/**
	 * Constructor
	 */
	public RlxExtraAttribute() {
	}

	/**
	 * Copy Constructor
	 * @param inst RlxExtraAttribute
	 */
	public RlxExtraAttribute(RlxExtraAttribute inst) {
		setup(inst);
	}

	/**
	 * Constructor
	 * @param rstack REG stack
	 */
	public RlxExtraAttribute(RStack rstack) {
		setup(rstack);
	}

	/**
	 * Constructor
	 * @param doc DOM Document
	 */
	public RlxExtraAttribute(Document doc) {
		setup(doc.getDocumentElement());
	}

	/**
	 * Constructor
	 * @param elem DOM Element
	 */
	public RlxExtraAttribute(Element elem) {
		setup(elem);
	}

	/**
	 * Constructor
	 * @param file XML File
	 * @exception IOException
	 * @exception SAXException
	 * @exception ParserConfigurationException
	 */
	public RlxExtraAttribute(File file)
		throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	/**
	 * Constructor
	 * @param xmlstr XML String
	 * @exception IOException
	 * @exception SAXException
	 * @exception ParserConfigurationException
	 */
	public RlxExtraAttribute(String xmlstr)
		throws IOException, SAXException, ParserConfigurationException {
		setup(xmlstr);
	}

	/**
	 * Constructor
	 * @param url XML URL
	 * @exception IOException
	 * @exception SAXException
	 * @exception ParserConfigurationException
	 */
	public RlxExtraAttribute(URL url)
		throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	/**
	 * Constructor
	 * @param in XML InputStream
	 * @exception IOException
	 * @exception SAXException
	 * @exception ParserConfigurationException
	 */
	public RlxExtraAttribute(java.io.InputStream in)
		throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}

	/**
	 * Constructor
	 * @param isrc XML InputSource
	 * @exception IOException
	 * @exception SAXException
	 * @exception ParserConfigurationException
	 */
	public RlxExtraAttribute(InputSource isrc)
		throws IOException, SAXException, ParserConfigurationException {
		setup(isrc);
	}

	/**
	 * Constructor
	 * @param reader XML Reader
	 * @exception IOException
	 * @exception SAXException
	 * @exception ParserConfigurationException
	 */
	public RlxExtraAttribute(java.io.Reader reader)
		throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	/**
	 * Setup Value
	 * @param inst RlxExtraAttribute
	 */
	public void setup(RlxExtraAttribute inst) {
		// copy the object values so that unset attributes stay unset
		setRollLength(inst.getRollLengthAsDouble());
		// Copies through the object getters, so null (absent) attributes stay null instead of
		// becoming false or NaN; the primitive getters would lose that difference. Boolean and
		// Double are immutable, so sharing the instances is harmless.
		this.setPerforated(inst.getPerforatedAsBoolean());
		this.setPunched(inst.getPunchedAsBoolean());
		this.setPrePrinted(inst.getPrePrintedAsBoolean());
		this.setMarked(inst.getMarkedAsBoolean());
		// The string is shared, which is fine because Java strings are immutable.
		setMarkOffset(inst.getMarkOffset());
	}

	/**
	 * Setup Value
	 * @param doc DOM Document
	 */
	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}

	/**
	 * Setup Value
	 * @param elem DOM Element
	 */
	public void setup(Element elem) {
		init(elem);
	}

	/**
	 * Setup Value
	 * @param rstack REG stack
	 */
	public void setup(RStack rstack) {
		// Pops the element, so the caller's stack moves past this ExtraAttribute.
		init(rstack.popElement());
	}

	/**
	 * Unmarshal
	 * @param init DOM Element
	 */
	private void init(Element init) {
		// This stack is not used to read any children; the element is treated as attributes only,
		// which matches isMatch requiring no content.
		RStack rstack = new RStack(init);
		// Each attribute is read as an object so that an absent attribute stays null; makeElement
		// and makeTextElement write an attribute only when its field is non-null, so absent
		// attributes survive a round trip.
		rollLength_ = URelaxer.getAttributePropertyAsDoubleObject(init, "RollLength");
		perforated_ = URelaxer.getAttributePropertyAsBooleanObject(init, "Perforated");
		punched_ = URelaxer.getAttributePropertyAsBooleanObject(init, "Punched");
		prePrinted_ = URelaxer.getAttributePropertyAsBooleanObject(init, "PrePrinted");
		marked_ = URelaxer.getAttributePropertyAsBooleanObject(init, "Marked");
		markOffset_ = URelaxer.getAttributePropertyAsString(init, "MarkOffset");
	}

	/**
	 * Clone
	 * @return Object
	 */
	public Object clone() {
		return new RlxExtraAttribute(this);
	}

	/**
	 * Marshal
	 * @param entering DOM Document or Element
	 */
	public void makeElement(Node entering) {
		Document doc;
		if(entering instanceof Document) {
			doc = (Document)entering;
		} else {
			// A plain Element has to create its child through its owner document; DOM rejects
			// nodes from another document.
			doc = entering.getOwnerDocument();
		}
		Element newElem_ = doc.createElement("ExtraAttribute");
		if(rollLength_ != null) {
			URelaxer.setAttributePropertyByDouble(newElem_, "RollLength", rollLength_.doubleValue());
		}
		if(perforated_ != null) {
			URelaxer.setAttributePropertyByBoolean(newElem_, "Perforated", perforated_.booleanValue());
		}
		if(punched_ != null) {
			URelaxer.setAttributePropertyByBoolean(newElem_, "Punched", punched_.booleanValue());
		}
		if(prePrinted_ != null) {
			URelaxer.setAttributePropertyByBoolean(newElem_, "PrePrinted", prePrinted_.booleanValue());
		}
		if(marked_ != null) {
			URelaxer.setAttributePropertyByBoolean(newElem_, "Marked", marked_.booleanValue());
		}
		if(markOffset_ != null) {
			URelaxer.setAttributePropertyByString(newElem_, "MarkOffset", markOffset_);
		}
		entering.appendChild(newElem_);
	}

	/**
	 * Setup Value
	 * @param file XML File
	 * @exception IOException
	 * @exception SAXException
	 * @exception ParserConfigurationException
	 */
	public void setup(File file)
		throws IOException, SAXException, ParserConfigurationException {
		setup(file.toURL());
	}

	/**
	 * Setup Value
	 * @param xmlstr XML String
	 * @exception IOException
	 * @exception SAXException
	 * @exception ParserConfigurationException
	 */
	public void setup(String xmlstr)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(xmlstr, 0));
	}

	/**
	 * Setup Value
	 * @param url XML URL
	 * @exception IOException
	 * @exception SAXException
	 * @exception ParserConfigurationException
	 */
	public void setup(URL url)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	/**
	 * Setup Value
	 * @param in XML InputStream
	 * @exception IOException
	 * @exception SAXException
	 * @exception ParserConfigurationException
	 */
	public void setup(java.io.InputStream in)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(in, 0));
	}

	/**
	 * Setup Value
	 * @param isrc XML InputSource
	 * @exception IOException
	 * @exception SAXException
	 * @exception ParserConfigurationException
	 */
	public void setup(InputSource isrc)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(isrc, 0));
	}

	/**
	 * Setup Value
	 * @param reader XML Reader
	 * @exception IOException
	 * @exception SAXException
	 * @exception ParserConfigurationException
	 */
	public void setup(java.io.Reader reader)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}

	/**
	 * Marshal
	 * @return DOM Document
	 * @exception ParserConfigurationException
	 */
	public Document makeDocument()
		throws ParserConfigurationException {
		Document $doc = UJAXP.makeDocument();
		makeElement($doc);
		return $doc;
	}

	/**
	 * Get Attribute RollLength
	 * @return double
	 */
	public double getRollLength() {
		if(rollLength_ == null) {
			// NaN marks an absent value. Test with checkRollLength, because NaN is never equal to
			// itself, so a comparison such as == Double.NaN is always false.
			return Double.NaN;
		}
		return rollLength_.doubleValue();
	}

	/**
	 * Get Attribute RollLength
	 * @param dft double (default value)
	 * @return double
	 */
	public double getRollLength(double dft) {
		if(rollLength_ == null) {
			return dft;
		}
		return rollLength_.doubleValue();
	}

	/**
	 * Get Attribute RollLength As Double Object
	 * @return Double
	 */
	public Double getRollLengthAsDouble() {
		return rollLength_;
	}

	/**
	 * Check Attribute RollLength
	 * @return boolean
	 */
	public boolean checkRollLength() {
		return rollLength_ != null;
	}

	/**
	 * Set Attribute RollLength
	 * @param val double
	 */
	public void setRollLength(double val) {
		rollLength_ = new Double(val);
	}

	/**
	 * Set Attribute RollLength As Double Object
	 * @param val Double
	 */
	public void setRollLength(Double val) {
		this.rollLength_ = val;
	}

	/**
	 * Get Attribute Perforated
	 * @return boolean
	 */
	public boolean getPerforated() {
		if(perforated_ == null) {
			// An absent attribute reads as false, the same as an explicit false; use
			// checkPerforated or getPerforatedAsBoolean to tell the two apart.
			return false;
		}
		return perforated_.booleanValue();
	}

	/**
	 * Get Attribute Perforated
	 * @param dft boolean (default value)
	 * @return boolean
	 */
	public boolean getPerforated(boolean dft) {
		if(perforated_ == null) {
			return dft;
		}
		return perforated_.booleanValue();
	}

	/**
	 * Get Attribute Perforated As Boolean Object
	 * @return Boolean
	 */
	public Boolean getPerforatedAsBoolean() {
		return perforated_;
	}

	/**
	 * Check Attribute Perforated
	 * @return boolean
	 */
	public boolean checkPerforated() {
		return perforated_ != null;
	}

	/**
	 * Set Attribute Perforated
	 * @param val boolean
	 */
	public void setPerforated(boolean val) {
		perforated_ = new Boolean(val);
	}

	/**
	 * Set Attribute Perforated As Boolean Object
	 * @param val Boolean
	 */
	public void setPerforated(Boolean val) {
		this.perforated_ = val;
	}

	/**
	 * Get Attribute Punched
	 * @return boolean
	 */
	public boolean getPunched() {
		if(punched_ == null) {
			return false;
		}
		return punched_.booleanValue();
	}

	/**
	 * Get Attribute Punched
	 * @param dft boolean (default value)
	 * @return boolean
	 */
	public boolean getPunched(boolean dft) {
		if(punched_ == null) {
			return dft;
		}
		return punched_.booleanValue();
	}

	/**
	 * Get Attribute Punched As Boolean Object
	 * @return Boolean
	 */
	public Boolean getPunchedAsBoolean() {
		return punched_;
	}

	/**
	 * Check Attribute Punched
	 * @return boolean
	 */
	public boolean checkPunched() {
		return punched_ != null;
	}

	/**
	 * Set Attribute Punched
	 * @param val boolean
	 */
	public void setPunched(boolean val) {
		punched_ = new Boolean(val);
	}

	/**
	 * Set Attribute Punched As Boolean Object
	 * @param val Boolean
	 */
	public void setPunched(Boolean val) {
		this.punched_ = val;
	}

	/**
	 * Get Attribute PrePrinted
	 * @return boolean
	 */
	public boolean getPrePrinted() {
		if(prePrinted_ == null) {
			return false;
		}
		return prePrinted_.booleanValue();
	}

	/**
	 * Get Attribute PrePrinted
	 * @param dft boolean (default value)
	 * @return boolean
	 */
	public boolean getPrePrinted(boolean dft) {
		if(prePrinted_ == null) {
			return dft;
		}
		return prePrinted_.booleanValue();
	}

	/**
	 * Get Attribute PrePrinted As Boolean Object
	 * @return Boolean
	 */
	public Boolean getPrePrintedAsBoolean() {
		return prePrinted_;
	}

	/**
	 * Check Attribute PrePrinted
	 * @return boolean
	 */
	public boolean checkPrePrinted() {
		return prePrinted_ != null;
	}

	/**
	 * Set Attribute PrePrinted
	 * @param val boolean
	 */
	public void setPrePrinted(boolean val) {
		prePrinted_ = new Boolean(val);
	}

	/**
	 * Set Attribute PrePrinted As Boolean Object
	 * @param val Boolean
	 */
	public void setPrePrinted(Boolean val) {
		this.prePrinted_ = val;
	}

	/**
	 * Get Attribute Marked
	 * @return boolean
	 */
	public boolean getMarked() {
		if(marked_ == null) {
			return false;
		}
		return marked_.booleanValue();
	}

	/**
	 * Get Attribute Marked
	 * @param dft boolean (default value)
	 * @return boolean
	 */
	public boolean getMarked(boolean dft) {
		if(marked_ == null) {
			return dft;
		}
		return marked_.booleanValue();
	}

	/**
	 * Get Attribute Marked As Boolean Object
	 * @return Boolean
	 */
	public Boolean getMarkedAsBoolean() {
		return marked_;
	}

	/**
	 * Check Attribute Marked
	 * @return boolean
	 */
	public boolean checkMarked() {
		return marked_ != null;
	}

	/**
	 * Set Attribute Marked
	 * @param val boolean
	 */
	public void setMarked(boolean val) {
		marked_ = new Boolean(val);
	}

	/**
	 * Set Attribute Marked As Boolean Object
	 * @param val Boolean
	 */
	public void setMarked(Boolean val) {
		this.marked_ = val;
	}

	/**
	 * Get Attribute MarkOffset
	 * @return String
	 */
	public final java.lang.String getMarkOffset() {
		return markOffset_;
	}

	/**
	 * Set Attribute MarkOffset
	 * @param str String
	 */
	public final void setMarkOffset(String str) {
		markOffset_ = str;
	}

	/**
	 * make Text String
	 * @return String
	 */
	public String makeTextDocument() {
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return new String(buf);
	}

	/**
	 * makeTextElement
	 * @param buf StringBuffer
	 */
	public void makeTextElement(StringBuffer buf) {
		buf.append("<ExtraAttribute");
		if(rollLength_ != null) {
			buf.append(" RollLength=\"");
			// Guarded by the null check above, so getRollLength never returns the NaN placeholder
			// here.
			buf.append(URelaxer.getString(getRollLength()));
			buf.append("\"");
		}
		if(perforated_ != null) {
			buf.append(" Perforated=\"");
			buf.append(URelaxer.getString(getPerforated()));
			buf.append("\"");
		}
		if(punched_ != null) {
			buf.append(" Punched=\"");
			buf.append(URelaxer.getString(getPunched()));
			buf.append("\"");
		}
		if(prePrinted_ != null) {
			buf.append(" PrePrinted=\"");
			buf.append(URelaxer.getString(getPrePrinted()));
			buf.append("\"");
		}
		if(marked_ != null) {
			buf.append(" Marked=\"");
			buf.append(URelaxer.getString(getMarked()));
			buf.append("\"");
		}
		if(markOffset_ != null) {
			buf.append(" MarkOffset=\"");
			// Only MarkOffset is free text, so it is the only value that gets quotes escaped;
			// numbers and booleans cannot contain a quote.
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getMarkOffset())));
			buf.append("\"");
		}
		buf.append(">");
		buf.append("</ExtraAttribute>");
	}

	/**
	 * makeTextElement
	 * @param out Writer
	 * @exception IOException
	 */
	public void makeTextElement(java.io.Writer out) throws java.io.IOException {
		out.write("<ExtraAttribute");
		if(rollLength_ != null) {
			out.write(" RollLength=\"");
			out.write(URelaxer.getString(getRollLength()));
			out.write("\"");
		}
		if(perforated_ != null) {
			out.write(" Perforated=\"");
			out.write(URelaxer.getString(getPerforated()));
			out.write("\"");
		}
		if(punched_ != null) {
			out.write(" Punched=\"");
			out.write(URelaxer.getString(getPunched()));
			out.write("\"");
		}
		if(prePrinted_ != null) {
			out.write(" PrePrinted=\"");
			out.write(URelaxer.getString(getPrePrinted()));
			out.write("\"");
		}
		if(marked_ != null) {
			out.write(" Marked=\"");
			out.write(URelaxer.getString(getMarked()));
			out.write("\"");
		}
		if(markOffset_ != null) {
			out.write(" MarkOffset=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getMarkOffset())));
			out.write("\"");
		}
		out.write(">");
		out.write("</ExtraAttribute>");
	}

	/**
	 * makeTextElement
	 * @param out PrintWriter
	 */
	public void makeTextElement(java.io.PrintWriter out) {
		out.print("<ExtraAttribute");
		if(rollLength_ != null) {
			out.print(" RollLength=\"");
			out.print(URelaxer.getString(getRollLength()));
			out.print("\"");
		}
		if(perforated_ != null) {
			out.print(" Perforated=\"");
			out.print(URelaxer.getString(getPerforated()));
			out.print("\"");
		}
		if(punched_ != null) {
			out.print(" Punched=\"");
			out.print(URelaxer.getString(getPunched()));
			out.print("\"");
		}
		if(prePrinted_ != null) {
			out.print(" PrePrinted=\"");
			out.print(URelaxer.getString(getPrePrinted()));
			out.print("\"");
		}
		if(marked_ != null) {
			out.print(" Marked=\"");
			out.print(URelaxer.getString(getMarked()));
			out.print("\"");
		}
		if(markOffset_ != null) {
			out.print(" MarkOffset=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getMarkOffset())));
			out.print("\"");
		}
		out.print(">");
		out.print("</ExtraAttribute>");
	}

	/**
	 * make Text Attribute
	 * @param buf StringBuffer
	 */
	public void makeTextAttribute(StringBuffer buf) {
	}

	/**
	 * make Text Attribute
	 * @param out Writer
	 * @exception IOException
	 */
	public void makeTextAttribute(java.io.Writer out) throws java.io.IOException {
	}

	/**
	 * make Text Attribute
	 * @param out PrintWriter
	 */
	public void makeTextAttribute(java.io.PrintWriter out) {
	}

	/**
	 * Get Attribute RollLength As String
	 * @return String
	 */
	public java.lang.String getRollLengthAsString() {
		// When the value is absent, this formats NaN instead of returning null, unlike
		// getMarkOffsetAsString.
		return URelaxer.getString(getRollLength());
	}

	/**
	 * Get Attribute Perforated As String
	 * @return String
	 */
	public java.lang.String getPerforatedAsString() {
		return URelaxer.getString(getPerforated());
	}

	/**
	 * Get Attribute Punched As String
	 * @return String
	 */
	public java.lang.String getPunchedAsString() {
		return URelaxer.getString(getPunched());
	}

	/**
	 * Get Attribute PrePrinted As String
	 * @return String
	 */
	public java.lang.String getPrePrintedAsString() {
		return URelaxer.getString(getPrePrinted());
	}

	/**
	 * Get Attribute Marked As String
	 * @return String
	 */
	public java.lang.String getMarkedAsString() {
		return URelaxer.getString(getMarked());
	}

	/**
	 * Get Attribute MarkOffset As String
	 * @return String
	 */
	public java.lang.String getMarkOffsetAsString() {
		return URelaxer.getString(getMarkOffset());
	}

	/**
	 * Set Attribute RollLength By String
	 * @param val String
	 */
	public void setRollLengthByString(String val) {
		// Throws NumberFormatException on text that is not a number, and NullPointerException on
		// null; in both cases the current value is left unchanged.
		this.setRollLength(Double.parseDouble(val));
	}

	/**
	 * Set Attribute Perforated By String
	 * @param val String
	 */
	public void setPerforatedByString(String val) {
		// new Boolean(String) is true only for "true" in any letter case; anything else, including
		// null or "1", gives false.
		this.setPerforated(new Boolean(val).booleanValue());
	}

	/**
	 * Set Attribute Punched By String
	 * @param val String
	 */
	public void setPunchedByString(String val) {
		this.setPunched(new Boolean(val).booleanValue());
	}

	/**
	 * Set Attribute PrePrinted By String
	 * @param val String
	 */
	public void setPrePrintedByString(String val) {
		this.setPrePrinted(new Boolean(val).booleanValue());
	}

	/**
	 * Set Attribute Marked By String
	 * @param val String
	 */
	public void setMarkedByString(String val) {
		this.setMarked(new Boolean(val).booleanValue());
	}

	/**
	 * Set Attribute MarkOffset By String
	 * @param val String
	 */
	public void setMarkOffsetByString(String val) {
		setMarkOffset(val);
	}

	/**
	 * Get String (for Debug)
	 * @return String
	 */
	public String toString() {
		try {
			return makeTextDocument();
		} catch(Exception ex) {
		}
		return super.toString();
	}

	/**
	 * Element Matching
	 * @param init DOM Element
	 * @return boolean (true:match,false:nomatch)
	 */
	public static boolean isMatch(Element init) {
		if(!URelaxer.isTargetElement(init, "ExtraAttribute")) {
			return false;
		}
		RStack rstack = new RStack(init);

		// The element matches only with no child elements, because ExtraAttribute carries its data
		// in attributes alone.
		if(!rstack.isEmptyElement()) return false;
		return true;
	}

	/**
	 * Element Matching
	 * @param rstack REG stack
	 * @return boolean (true:match,false:nomatch)
	 */
	public static boolean isMatch(RStack rstack) {
		Element init = rstack.peekElement();
		if(init == null) return false;
		return isMatch(init);
	}

	/**
	 * Element Matching. if match, stack is offset to next stack.
	 * @param rstack REG stack
	 * @return boolean (true:match,false:nomatch)
	 */
	public static boolean isMatchHungry(RStack rstack) {
		Element init = rstack.peekElement();
		if(init == null) return false;
		if(isMatch(init)) {
			// The stack is advanced only on a match; a failed test leaves it where it was.
			rstack.popElement();
			return true;
		}
		return false;
	}

}
