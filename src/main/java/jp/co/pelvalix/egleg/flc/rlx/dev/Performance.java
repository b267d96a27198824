/*
 * Holds four optional long values, Max, Min, Average and Amount, and converts them to and from a
 * Performance XML element. Every file, URL, string, stream or reader input is parsed by UJAXP into
 * a Document; its root element then goes to init, which reads the four attributes. Output is
 * either a DOM element appended under a given node by makeElement, or markup text written by
 * makeTextElement. A null field stands for an absent attribute: both writers skip it, and the
 * primitive getters report it as -1 or as a caller-given default. The static isMatch methods let a
 * parent parser test an element before the RStack constructor consumes it.
 */
package jp.co.pelvalix.egleg.flc.rlx.dev;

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

public class Performance implements Serializable, Cloneable {

	/**
	 * Each of these four fields is null when its attribute is absent or has been cleared through
	 * the Long setter.
	 */
	private Long max_;
	private Long min_;
	private Long average_;
	private Long amount_;

	public Performance() {
	}

	public Performance(Performance p) {
		setup(p);
	}

	public Performance(RStack rstack) {
		setup(rstack);
	}

	public Performance(Document doc) {
		setup(doc.getDocumentElement());
	}

	public Performance(Element elem) {
		setup(elem);
	}

	public Performance(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	public Performance(String uri) throws IOException, SAXException, ParserConfigurationException {
		setup(uri);
	}

	public Performance(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	public Performance(InputStream in) throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}

	public Performance(InputSource is) throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}

	public Performance(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	/**
	 * Copies all four values; a null field in p stays null here, so an absent attribute stays
	 * absent in the copy.
	 */
	public void setup(Performance p) {
		setMax(p.getMaxAsLong());
		setMin(p.getMinAsLong());
		setAverage(p.getAverageAsLong());
		setAmount(p.getAmountAsLong());
	}

	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}

	public void setup(Element elem) {
		init(elem);
	}

	public void setup(RStack rstack) {
		// This pops rather than peeks, so the element is taken off the caller's stack without any
		// check of its name; callers such as ProcessRecord.init test isMatch first.
		Element elem = rstack.popElement();
		init(elem);
	}

	private void init(Element elem) {
		RStack rstack = new RStack(elem);
		// Every read is assigned directly, so calling setup on an object already in use re-reads
		// all four fields from elem instead of merging with the old values.
		max_ = URelaxer.getAttributePropertyAsLongObject(elem, "Max");
		min_ = URelaxer.getAttributePropertyAsLongObject(elem, "Min");
		average_ = URelaxer.getAttributePropertyAsLongObject(elem, "Average");
		amount_ = URelaxer.getAttributePropertyAsLongObject(elem, "Amount");
	}

	/**
	 * Goes through the copy path, so null fields in this object stay null in the clone.
	 */
	public Object clone() {
		return new Performance(this);
	}

	public void makeElement(Node node) {
		Document doc = null;
		// A Document has no owner document, so it is used directly; any other node supplies the
		// document that creates the new element.
		if (node instanceof Document) {
			doc = (Document) node;
		} else {
			doc = node.getOwnerDocument();
		}
		Element elem = doc.createElement("Performance");
		if (max_ != null) {
			URelaxer.setAttributePropertyByLong(elem, "Max", max_);
		}
		if (min_ != null) {
			URelaxer.setAttributePropertyByLong(elem, "Min", min_);
		}
		if (average_ != null) {
			URelaxer.setAttributePropertyByLong(elem, "Average", average_);
		}
		if (amount_ != null) {
			URelaxer.setAttributePropertyByLong(elem, "Amount", amount_);
		}
		// The new element becomes the last child of node; when node is a Document it becomes the
		// root, which DOM allows only once per document, so makeDocument starts from a fresh one.
		node.appendChild(elem);
	}

	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		// File input is turned into a URL, so all parsing paths end in the same parse, root
		// element and init chain.
		URL url = file.toURL();
		setup(url);
	}

	public void setup(String uri) throws IOException, SAXException, ParserConfigurationException {
		Document doc = UJAXP.getDocument(uri, 0);
		setup(doc);
	}

	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
		Document doc = UJAXP.getDocument(url, 0);
		setup(doc);
	}

	public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
		Document doc = UJAXP.getDocument(in, 0);
		setup(doc);
	}

	public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
		Document doc = UJAXP.getDocument(is, 0);
		setup(doc);
	}

	public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		Document doc = UJAXP.getDocument(reader, 0);
		setup(doc);
	}

	public Document makeDocument() throws ParserConfigurationException {
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	public long getMax() {
		if (max_ == null) {
			// -1 is also a legal stored value, so a result of -1 does not prove that Max was
			// absent; use checkMax or getMax(long) to tell the two apart.
			return -1;
		}
		return max_.longValue();
	}

	public long getMax(long defaultValue) {
		if (max_ == null) {
			return defaultValue;
		}
		return max_.longValue();
	}

	public Long getMaxAsLong() {
		return max_;
	}

	public boolean checkMax() {
		if (max_ == null) {
			return false;
		}
		return true;
	}

	public void setMax(long max) {
		max_ = new Long(max);
	}

	/**
	 * Accepts null, which clears Max so that it is left out of both the DOM and the text output.
	 */
	public void setMax(Long max) {
		max_ = max;
	}

	/**
	 * Same -1 fallback as getMax, with the same ambiguity.
	 */
	public long getMin() {
		if (min_ == null) {
			return -1;
		}
		return min_.longValue();
	}

	public long getMin(long defaultValue) {
		if (min_ == null) {
			return defaultValue;
		}
		return min_.longValue();
	}

	public Long getMinAsLong() {
		return min_;
	}

	public boolean checkMin() {
		if (min_ == null) {
			return false;
		}
		return true;
	}

	public void setMin(long min) {
		min_ = new Long(min);
	}

	public void setMin(Long min) {
		min_ = min;
	}

	public long getAverage() {
		if (average_ == null) {
			return -1;
		}
		return average_.longValue();
	}

	public long getAverage(long defaultValue) {
		if (average_ == null) {
			return defaultValue;
		}
		return average_.longValue();
	}

	public Long getAverageAsLong() {
		return average_;
	}

	public boolean checkAverage() {
		if (average_ == null) {
			return false;
		}
		return true;
	}

	public void setAverage(long average) {
		average_ = new Long(average);
	}

	public void setAverage(Long average) {
		average_ = average;
	}

	public long getAmount() {
		if (amount_ == null) {
			return -1;
		}
		return amount_.longValue();
	}

	public long getAmount(long defaultValue) {
		if (amount_ == null) {
			return defaultValue;
		}
		return amount_.longValue();
	}

	public Long getAmountAsLong() {
		return amount_;
	}

	public boolean checkAmount() {
		if (amount_ == null) {
			return false;
		}
		return true;
	}

	public void setAmount(long amount) {
		amount_ = new Long(amount);
	}

	public void setAmount(Long amount) {
		amount_ = amount;
	}

	public String makeTextDocument() {
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return new String(buf);
	}

	public void makeTextElement(StringBuffer buf) {
		// Attributes are written in the fixed order Max, Min, Average, Amount, each only when its
		// field is non-null; with only Max and Amount set, the result has the shape <Performance
		// Max="…" Amount="…"></Performance>.
		buf.append("<Performance");
		if (max_ != null) {
			buf.append(" Max=\"");
			// The null check above means getMax never reaches its -1 fallback here; the values are
			// numeric, so no quote escaping is applied, unlike ProcessRecord's Type.
			buf.append(URelaxer.getString(getMax()));
			buf.append("\"");
		}
		if (min_ != null) {
			buf.append(" Min=\"");
			buf.append(URelaxer.getString(getMin()));
			buf.append("\"");
		}
		if (average_ != null) {
			buf.append(" Average=\"");
			buf.append(URelaxer.getString(getAverage()));
			buf.append("\"");
		}
		if (amount_ != null) {
			buf.append(" Amount=\"");
			buf.append(URelaxer.getString(getAmount()));
			buf.append("\"");
		}
		// The element is always written as an empty open and close pair, never as a self-closing
		// tag.
		buf.append(">");
		buf.append("</Performance>");
	}

	/**
	 * Gives the same output as the StringBuffer form; an IOException from out propagates and can
	 * leave a partial element already written.
	 */
	public void makeTextElement(Writer out) throws IOException {
		out.write("<Performance");
		if (max_ != null) {
			out.write(" Max=\"");
			out.write(URelaxer.getString(getMax()));
			out.write("\"");
		}
		if (min_ != null) {
			out.write(" Min=\"");
			out.write(URelaxer.getString(getMin()));
			out.write("\"");
		}
		if (average_ != null) {
			out.write(" Average=\"");
			out.write(URelaxer.getString(getAverage()));
			out.write("\"");
		}
		if (amount_ != null) {
			out.write(" Amount=\"");
			out.write(URelaxer.getString(getAmount()));
			out.write("\"");
		}
		out.write(">");
		out.write("</Performance>");
	}

	/**
	 * A PrintWriter does not throw on a write failure, so errors here show up only through its
	 * checkError flag.
	 */
	public void makeTextElement(PrintWriter out) {
		out.print("<Performance");
		if (max_ != null) {
			out.print(" Max=\"");
			out.print(URelaxer.getString(getMax()));
			out.print("\"");
		}
		if (min_ != null) {
			out.print(" Min=\"");
			out.print(URelaxer.getString(getMin()));
			out.print("\"");
		}
		if (average_ != null) {
			out.print(" Average=\"");
			out.print(URelaxer.getString(getAverage()));
			out.print("\"");
		}
		if (amount_ != null) {
			out.print(" Amount=\"");
			out.print(URelaxer.getString(getAmount()));
			out.print("\"");
		}
		out.print(">");
		out.print("</Performance>");
	}

	public void makeTextAttribute(StringBuffer buf) {

	}

	public void makeTextAttribute(Writer out) throws IOException {

	}

	public void makeTextAttribute(PrintWriter out) {

	}

	public String getMaxAsString() {
		// This goes through getMax, so an absent Max gives the string form of -1, not null.
		return URelaxer.getString(getMax());
	}

	public String getMinAsString() {
		return URelaxer.getString(getMin());
	}

	public String getAverageAsString() {
		return URelaxer.getString(getAverage());
	}

	public String getAmountAsString() {
		return URelaxer.getString(getAmount());
	}

	public void setMaxByString(String s) {
		// Long.parseLong throws NumberFormatException for null, empty or non-integer input such as
		// "12.5", and Max is then left unchanged.
		setMax(Long.parseLong(s));
	}

	public void setMinByString(String s) {
		setMin(Long.parseLong(s));
	}

	public void setAverageByString(String s) {
		setAverage(Long.parseLong(s));
	}

	public void setAmountByString(String s) {
		setAmount(Long.parseLong(s));
	}

	public String toString() {
		try {
			// Any exception from text generation falls back to Object's default form, so toString
			// itself does not throw.
			return makeTextDocument();
		} catch (Exception ex) {
			return super.toString();
		}
	}

	public static boolean isMatch(Element elem) {
		// Attribute values are not examined; the element only needs the Performance name and an
		// RStack over it that reports empty at once.
		if (!URelaxer.isTargetElement(elem, "Performance")) {
			return false;
		}
		RStack rstack = new RStack(elem);

		int temp = 0;

		if (rstack.isEmptyElement()) {
			// no more element
		} else {
			return false;
		}
		return true;
	}

	public static boolean isMatch(RStack rstack) {
		// Only peeks, so the stack is untouched whether or not the element matches; an empty stack
		// gives false.
		Element elem = rstack.peekElement();
		if (elem == null) {
			return false;
		}
		return isMatch(elem);
	}

	public static boolean isMatchHungry(RStack rstack) {
		Element elem = rstack.peekElement();
		if (elem == null) {
			return false;
		}
		if (isMatch(elem)) {
			// Only a successful match pops the element, so after a failure the caller can test
			// another type against the same position.
			rstack.popElement();
			return true;
		}
		return false;
	}

}
