/*
 * Holds the five optional attributes of one Separation element (ColorName, FileName,
 * TransferedFlag, ExposedFlag, Status) and converts them to and from XML. Files, URIs, URLs,
 * streams, sources and readers are parsed into a Document by UJAXP, then passed through
 * setup(Element) into init, which reads every attribute. Output goes into a DOM tree through
 * makeElement, or straight to text through the makeTextElement overloads. A null field means the
 * attribute is absent, so it is skipped on output. The static isMatch methods let a parent test,
 * and optionally consume, such elements from an RStack.
 */
package jp.co.pelvalix.egleg.rlx.recordersummary;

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

public class RlxSeparation
	implements Cloneable, Serializable {

	// constractors

	public RlxSeparation () {
		// ColorName and Status start as empty strings, so they are written as empty-valued
		// attributes. FileName and both flags stay null and are left out of any output.
		colorName_ = "";
		status_ = "";
	}

	public RlxSeparation (RlxSeparation a) {
		// Backs clone(); see setup(RlxSeparation) for how the copy is made.
		setup(a);
	}

	public RlxSeparation (RStack x) {
		// Consumes the next element from the stack rather than only reading it; see setup(RStack).
		setup(x);
	}
	public RlxSeparation (Document x) {
		setup(x);
	}
	public RlxSeparation (Element x) {
		setup(x);
	}
	public RlxSeparation (File file)
					throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}
	public RlxSeparation (String uri)
					throws IOException, SAXException, ParserConfigurationException {
		setup(uri);
	}
	public RlxSeparation (URL url)
					throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}
	public RlxSeparation (InputStream is)
					throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}
	public RlxSeparation (InputSource is)
					throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}
	public RlxSeparation (Reader reader)
					throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	// setup

	public void setup(RlxSeparation a) {
		// The flags are copied through the Boolean-returning getters, so an absent flag stays null
		// and does not turn into false. Strings and Boolean objects are immutable, so sharing them
		// leaves the copy independent of a.
		setColorName(a.getColorName());
		setFileName(a.getFileName());
		setTransferedFlag(a.getTransferedFlagAsBoolean());
		setExposedFlag(a.getExposedFlagAsBoolean());
		setStatus(a.getStatus());
	}
	public void setup(Document x) {
		// Reads the root element without checking its name.
		setup(x.getDocumentElement());
	}
	public void setup(Element x) {
		init(x);
	}
	public void setup(RStack x) {
		// Pops the element it reads, so each call moves a parent's parse on by one child;
		// RlxSeparationList.init loops on this.
		init(x.popElement());
	}
	private void init(Element x) {
		RStack s = new RStack(x);


		// Each of the five fields is reassigned here, so values set before parsing do not survive,
		// even for attributes the element lacks.
		colorName_ = URelaxer.getAttributePropertyAsString(x, "ColorName");

		fileName_ = URelaxer.getAttributePropertyAsString(x, "FileName");

		// Flags are kept as Boolean objects, which allows null; every getter and writer below
		// treats null as an absent attribute.
		transferedFlag_ = URelaxer.getAttributePropertyAsBooleanObject(x, "TransferedFlag");

		exposedFlag_ = URelaxer.getAttributePropertyAsBooleanObject(x, "ExposedFlag");

		status_ = URelaxer.getAttributePropertyAsString(x, "Status");

	}
	public Object clone() {
		// Builds a new instance through the copy constructor instead of Object.clone, so no
		// CloneNotSupportedException can arise.
		return new RlxSeparation(this);
	}

	// element maker

	public void makeElement(Node x) {

		Document d;
		// A Document's getOwnerDocument returns null, so a Document is used directly as the
		// element factory; any other node supplies its owner.
		if (x instanceof Document) {
			d = (Document)x;
		} else {
			d = x.getOwnerDocument();
		}
		Element e = d.createElement("Separation");

		// Null fields are skipped. An object from the no-argument constructor therefore yields
		// only empty ColorName and Status attributes.
		if (colorName_ != null) {
			URelaxer.setAttributePropertyByString(e, "ColorName", colorName_);
		}

		if (fileName_ != null) {
			URelaxer.setAttributePropertyByString(e, "FileName", fileName_);
		}

		if (transferedFlag_ != null) {
			URelaxer.setAttributePropertyByBoolean(e, "TransferedFlag", transferedFlag_);
		}

		if (exposedFlag_ != null) {
			URelaxer.setAttributePropertyByBoolean(e, "ExposedFlag", exposedFlag_);
		}

		if (status_ != null) {
			URelaxer.setAttributePropertyByString(e, "Status", status_);
		}

		// When x is a Document, the new element becomes its root, and DOM rejects this if the
		// document already has a root element.
		x.appendChild(e);
	}

	// IO

	public void setup(File f)
					throws IOException, SAXException, ParserConfigurationException {
		// Converts the file to a URL and parses it through the URL overload.
		setup(f.toURL());
	}
	public void setup(String uri)
					throws IOException, SAXException, ParserConfigurationException {
		// Each input overload parses to a Document with UJAXP and then reads that Document's root
		// element.
		setup(UJAXP.getDocument(uri, 0));
	}
	public void setup(URL url)
					throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}
	public void setup(InputStream is)
					throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}
	public void setup(InputSource is)
					throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}
	public void setup(Reader r)
					throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(r, 0));
	}

	public Document makeDocument()
					throws ParserConfigurationException {
		// Builds a fresh Document with this Separation as its root.
		Document d = UJAXP.makeDocument();
		makeElement(d);
		return d;
	}

	// attribute accessor / mutator

	public final String getColorName() {
		return colorName_;
	}
	public final void setColorName(String newColorName) {
		colorName_ = newColorName;
	}

	public final String getFileName() {
		return fileName_;
	}
	public final void setFileName(String newFileName) {
		fileName_ = newFileName;
	}

	public boolean getTransferedFlag() {
		// Returns false when the attribute is absent; use checkTransferedFlag or the defaultValue
		// overload to tell absent apart from false.
		if (transferedFlag_ == null) return false;
		return transferedFlag_.booleanValue();
	}
	public boolean getTransferedFlag(
					boolean defaultValue) {
		if (transferedFlag_ == null) return defaultValue;
		return transferedFlag_.booleanValue();
	}
	public Boolean getTransferedFlagAsBoolean() {
		return transferedFlag_;
	}
	public boolean checkTransferedFlag() {
		return transferedFlag_ != null;
	}
	public void setTransferedFlag(boolean newTransferedFlag) {
		// Wrapping the primitive always marks the flag as present. To drop the attribute, pass a
		// null Boolean to the other overload.
		transferedFlag_ = new Boolean(newTransferedFlag);
	}
	public void setTransferedFlag(Boolean newTransferedFlag) {
		transferedFlag_ = newTransferedFlag;
	}

	public boolean getExposedFlag() {
		// Same rule as the transfer flag: absent reads as false unless a default is given.
		if (exposedFlag_ == null) return false;
		return exposedFlag_.booleanValue();
	}
	public boolean getExposedFlag(
					boolean defaultValue) {
		if (exposedFlag_ == null) return defaultValue;
		return exposedFlag_.booleanValue();
	}
	public Boolean getExposedFlagAsBoolean() {
		return exposedFlag_;
	}
	public boolean checkExposedFlag() {
		return exposedFlag_ != null;
	}
	public void setExposedFlag(boolean newExposedFlag) {
		exposedFlag_ = new Boolean(newExposedFlag);
	}
	public void setExposedFlag(Boolean newExposedFlag) {
		exposedFlag_ = newExposedFlag;
	}

	public final String getStatus() {
		return status_;
	}
	public final void setStatus(String newStatus) {
		status_ = newStatus;
	}

	// optional

	public String makeTextDocument() {
		// Produces the text of this element alone, with no XML declaration.
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}
	public void makeTextElement(StringBuffer sb) {
		// Follows the same null-skipping and attribute order as makeElement, and always closes
		// with an explicit end tag. Example: ColorName "Cyan" with all other fields null gives
		// <Separation ColorName="Cyan"></Separation>.
		sb.append("<Separation");
		if (colorName_ != null) {
			sb.append(" ColorName=\"");
			// String values go through escapeAttrQuot so they can sit inside double quotes; the
			// flag values below are written without that step.
			sb.append(URelaxer.escapeAttrQuot(
				URelaxer.getString(
				getColorName())));
			sb.append("\"");
		}
		if (fileName_ != null) {
			sb.append(" FileName=\"");
			sb.append(URelaxer.escapeAttrQuot(
				URelaxer.getString(
				getFileName())));
			sb.append("\"");
		}
		if (transferedFlag_ != null) {
			sb.append(" TransferedFlag=\"");
			// The null check above ensures the flag is present, so the primitive getter's false
			// fallback never applies here.
			sb.append(
				URelaxer.getString(
				getTransferedFlag()));
			sb.append("\"");
		}
		if (exposedFlag_ != null) {
			sb.append(" ExposedFlag=\"");
			sb.append(
				URelaxer.getString(
				getExposedFlag()));
			sb.append("\"");
		}
		if (status_ != null) {
			sb.append(" Status=\"");
			sb.append(URelaxer.escapeAttrQuot(
				URelaxer.getString(
				getStatus())));
			sb.append("\"");
		}
		sb.append(">");
		sb.append("</Separation>");
	}
	/**
	 * Produces the same text as the StringBuffer version, streamed to the writer. An IOException
	 * stops the output and can leave a partial element already written.
	 */
	public void makeTextElement(Writer sw) throws IOException {
		sw.write("<Separation");
		if (colorName_ != null) {
			sw.write(" ColorName=\"");
			sw.write(URelaxer.escapeAttrQuot(
				URelaxer.getString(
				getColorName())));
			sw.write("\"");
		}
		if (fileName_ != null) {
			sw.write(" FileName=\"");
			sw.write(URelaxer.escapeAttrQuot(
				URelaxer.getString(
				getFileName())));
			sw.write("\"");
		}
		if (transferedFlag_ != null) {
			sw.write(" TransferedFlag=\"");
			sw.write(
				URelaxer.getString(
				getTransferedFlag()));
			sw.write("\"");
		}
		if (exposedFlag_ != null) {
			sw.write(" ExposedFlag=\"");
			sw.write(
				URelaxer.getString(
				getExposedFlag()));
			sw.write("\"");
		}
		if (status_ != null) {
			sw.write(" Status=\"");
			sw.write(URelaxer.escapeAttrQuot(
				URelaxer.getString(
				getStatus())));
			sw.write("\"");
		}
		sw.write(">");
		sw.write("</Separation>");
	}
	/**
	 * PrintWriter does not throw on write errors, so a caller must use checkError to detect a
	 * failure.
	 */
	public void makeTextElement(PrintWriter out) {
		out.print("<Separation");
		if (colorName_ != null) {
			out.print(" ColorName=\"");
			out.print(URelaxer.escapeAttrQuot(
				URelaxer.getString(
				getColorName())));
			out.print("\"");
		}
		if (fileName_ != null) {
			out.print(" FileName=\"");
			out.print(URelaxer.escapeAttrQuot(
				URelaxer.getString(
				getFileName())));
			out.print("\"");
		}
		if (transferedFlag_ != null) {
			out.print(" TransferedFlag=\"");
			out.print(
				URelaxer.getString(
				getTransferedFlag()));
			out.print("\"");
		}
		if (exposedFlag_ != null) {
			out.print(" ExposedFlag=\"");
			out.print(
				URelaxer.getString(
				getExposedFlag()));
			out.print("\"");
		}
		if (status_ != null) {
			out.print(" Status=\"");
			out.print(URelaxer.escapeAttrQuot(
				URelaxer.getString(
				getStatus())));
			out.print("\"");
		}
		out.print(">");
		out.print("</Separation>");
	}
	public void makeTextAttribute(StringBuffer sb) {
	}
	public void makeTextAttribute(Writer sw) throws IOException {
	}
	public void makeTextAttribute(PrintWriter out) {
	}
	public String getColorNameAsString() {
		return URelaxer.getString(getColorName());
	}
	public String getFileNameAsString() {
		return URelaxer.getString(getFileName());
	}
	/**
	 * Goes through the primitive getter, so an absent flag is rendered the same way as false.
	 */
	public String getTransferedFlagAsString() {
		return URelaxer.getString(getTransferedFlag());
	}
	public String getExposedFlagAsString() {
		return URelaxer.getString(getExposedFlag());
	}
	public String getStatusAsString() {
		return URelaxer.getString(getStatus());
	}
	public void setColorNameByString(String newColorName) {
		setColorName(newColorName);
	}
	public void setFileNameByString(String newFileName) {
		setFileName(newFileName);
	}
	public void setTransferedFlagByString(String newTransferedFlag) {
		// new Boolean(String) is true only for "true" in any letter case. Any other text,
		// including null, sets false, and the flag always becomes present.
		setTransferedFlag(new Boolean(newTransferedFlag).booleanValue());
	}
	public void setExposedFlagByString(String newExposedFlag) {
		setExposedFlag(new Boolean(newExposedFlag).booleanValue());
	}
	public void setStatusByString(String newStatus) {
		setStatus(newStatus);
	}
	public String toString() {
		try {
			// Falls back to Object's default string if building the text throws any exception.
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	// check / match

	public static boolean isMatch(Element e) {
		// The element must have the target name, and a fresh RStack over it must report
		// isEmptyElement, because this type reads no children. Attribute values are never
		// inspected.
		if (!URelaxer.isTargetElement(e, "Separation")) return false;

		RStack s = new RStack(e);

		if (s.isEmptyElement()) {
		} else {

			return false;
		}
		return true;
	}
	public static boolean isMatch(RStack s) {
		// Peeks without consuming, so the stack is unchanged whatever the outcome; a null peek
		// yields false.
		Element e = s.peekElement();
		if (e == null) return false;
		return isMatch(e);
	}
	public static boolean isMatchHungry(RStack s) {
		Element e = s.peekElement();
		if (e == null) return false;
		if (isMatch(e)) {
			// Consumes the element only on a match, so a caller can loop over a run of Separation
			// elements and stop at the first one that does not fit.
			s.popElement(); // hungry!!
			return true;
		} else {
			return false;
		}
	}

	// properties

	private String		colorName_;
	private String		fileName_;
	private Boolean		transferedFlag_;
	private Boolean		exposedFlag_;
	private String		status_;

}
