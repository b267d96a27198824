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

/**
 * Relaxer Model Binding Object<br>
 * TaskUpperLimit<br>
 * <BR>
 * <xmp>
 * <!ELEMENT TaskUpperLimit EMPTY>
 * </xmp>
 */
public class TaskUpperLimit implements Serializable, Cloneable {
	/**
	 * Fields stay null when the matching attribute is absent; null means unset and causes the
	 * attribute to be left out of both the DOM and the text output.
	 */
	private String name_;
	private String devices_;
	/**
	 * Kept boxed so "not set" can be told apart from any real count; getLimitCount() maps null to
	 * -1 and checkLimitCount() reports whether a value is present.
	 */
	private Integer limitCount_;

	/**
	 * Constructor
	 */
	public TaskUpperLimit() {
	}
	/**
	 * Constructor
	 * 
	 * @param from
	 *            Clone Source
	 */
	public TaskUpperLimit(TaskUpperLimit from) {
		setup(from);
	}
	/**
	 * Constructor
	 * 
	 * @param from
	 *            RStack Cursor
	 */
	public TaskUpperLimit(RStack from) {
		setup(from);
	}
	/**
	 * Constructor
	 * 
	 * @param from
	 *            W3C DOM Document Root Element
	 */
	public TaskUpperLimit(Document from) {
		Element elm = from.getDocumentElement();
		setup(elm);
	}
	/**
	 * Constructor
	 * 
	 * @param from
	 *            W3C DOM Element
	 */
	public TaskUpperLimit(Element from) {
		setup(from);
	}
	/**
	 * Constructor
	 * 
	 * @param from
	 *            XML Instance File
	 */
	public TaskUpperLimit(File from) throws
			IOException, SAXException, ParserConfigurationException {
		setup(from);
	}
	/**
	 * Constructor
	 * 
	 * @param from
	 *            XML Instance FileName
	 */
	public TaskUpperLimit(String from) throws
			IOException, SAXException, ParserConfigurationException {
		setup(from);
	}
	/**
	 * Constructor
	 * 
	 * @param from
	 *            XML Instance URL
	 */
	public TaskUpperLimit(URL from) throws
			IOException, SAXException, ParserConfigurationException {
		setup(from);
	}
	/**
	 * Constructor
	 * 
	 * @param from
	 *            XML Document as InputStream
	 */
	public TaskUpperLimit(InputStream from) throws
			IOException, SAXException, ParserConfigurationException {
		setup(from);
	}
	/**
	 * Constructor
	 * 
	 * @param from
	 *            XML Document as InputSource
	 */
	public TaskUpperLimit(InputSource from) throws
			IOException, SAXException, ParserConfigurationException {
		setup(from);
	}
	/**
	 * Constructor
	 * 
	 * @param from
	 *            XML Document as Reader
	 */
	public TaskUpperLimit(Reader from) throws
			IOException, SAXException, ParserConfigurationException {
		setup(from);
	}
	/**
	 * Copy Constructor
	 * 
	 * @param from
	 *            TaskUpperLimit Clone Source
	 */
	public void setup(TaskUpperLimit from) {
		setName(from.getName());
		setDevices(from.getDevices());
		// Copies the boxed value so an unset count stays unset in the copy, rather than turning
		// into -1 as it would through getLimitCount().
		setLimitCount(from.getLimitCountAsInteger());
	}
	public void setup(Document elm) {
		setup(elm.getDocumentElement());
	}
	public void setup(Element elm) {
		init(elm);
	}
	/**
	 * Constructor (make instance)
	 * 
	 * @param from
	 *            TaskUpperLimit Cursor
	 */
	public void setup(RStack from) {
		// Consumes the current element from the cursor, so the caller's stack moves past this
		// element.
		Element elm = from.popElement();
		init(elm);
	}
	/**
	 * Cursor initialize
	 * 
	 * @param elm
	 *            Current Element
	 */
	private void init(Element elm) {
		RStack work = new RStack(elm);
		this.name_ = URelaxer.getAttributePropertyAsString(elm, "Name");
		this.devices_ = URelaxer.getAttributePropertyAsString(elm, "Devices");
		// Uses the object form so a missing LimitCount attribute leaves the field null instead of
		// forcing a number.
		this.limitCount_ = URelaxer.getAttributePropertyAsIntObject(elm, "LimitCount");
	}
	/**
	 * Copy Constructor
	 * 
	 * @return TaskUpperLimit Clone Source
	 */
	@Override
	public Object clone() {
		// The copy shares the same String and Integer references, which is enough because neither
		// type can be changed after creation.
		return new TaskUpperLimit(this);
	}
	/**
	 * W3C DOM Tree build
	 */
	public void makeElement(Node parent) {
		Element target;
		Document doc;
		if (parent instanceof Document) {
			doc = (Document) (parent);
		} else {
			// A plain element has no document of its own, so the new element must come from the
			// owner document to be appendable under the parent.
			doc = parent.getOwnerDocument();
		}
		target = doc.createElement("TaskUpperLimit");
		if (name_ != null) {
			URelaxer.setAttributePropertyByString(target, "Name", name_);
		}
		if (devices_ != null) {
			URelaxer.setAttributePropertyByString(target, "Devices", devices_);
		}
		if (limitCount_ != null) {
			// Written only when set, so a round trip through the DOM keeps an unset count unset.
			URelaxer.setAttributePropertyByInt(target, "LimitCount", limitCount_.intValue());
		}
		parent.appendChild(target);
	}
	/**
	 * XML Document Initialize
	 * 
	 * @param new_file
	 *            XML Document File
	 */
	public void setup(File new_file) throws
			IOException, SAXException, ParserConfigurationException {
		URL url = new_file.toURL();
		setup(url);
	}
	/**
	 * XML Document Initialize
	 * 
	 * @param uri
	 *            XML Document Kind of URI Representation
	 */
	public void setup(String uri) throws
			IOException, SAXException, ParserConfigurationException {
		Document doc = UJAXP.getDocument(uri, 0);
		setup(doc);
	}
	/**
	 * XML Document Initialize
	 * 
	 * @param url
	 *            XML Document URL
	 */
	public void setup(URL url) throws
			IOException, SAXException, ParserConfigurationException {
		Document doc = UJAXP.getDocument(url, 0);
		setup(doc);
	}
	/**
	 * XML Document Initialize
	 * 
	 * @param input
	 *            XML Document Stream
	 */
	public void setup(InputStream input) throws
			IOException, SAXException, ParserConfigurationException {
		Document doc = UJAXP.getDocument(input, 0);
		setup(doc);
	}
	/**
	 * XML Document Initialize
	 * 
	 * @param source
	 *            Input Document Stream
	 */
	public void setup(InputSource source) throws
			IOException, SAXException, ParserConfigurationException {
		Document doc = UJAXP.getDocument(source, 0);
		setup(doc);
	}
	/**
	 * XML Document Initialize
	 * 
	 * @param reader
	 *            XML Document Reader
	 */
	public void setup(Reader reader) throws
			IOException, SAXException, ParserConfigurationException {
		Document doc = UJAXP.getDocument(reader, 0);
		setup(doc);
	}
	/**
	 * To XML DOM Object
	 * @return XML Document (W3C DOM)
	 */
	public Document makeDocument() throws
			ParserConfigurationException {
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}
	/**
	 * Attribute Accessor
	 * 
	 * @return Name ( CDATA )
	 */
	public final String getName() {
		return name_;
	}
	/**
	 * Attribute Accessor
	 * 
	 * @param new_name
	 *            Name ( CDATA )
	 */
	public final void setName(String new_name) {
		name_ = new_name;
	}
	/**
	 * Attribute Accessor
	 * 
	 * @return Devices ( CDATA )
	 */
	public final String getDevices() {
		return devices_;
	}
	/**
	 * Attribute Accessor
	 * 
	 * @param new_devices
	 *            Devices ( CDATA )
	 */
	public final void setDevices(String new_devices) {
		devices_ = new_devices;
	}
	/**
	 * Attribute Accessor
	 * 
	 * @return LimitCount, or -1 if not set
	 */
	public int getLimitCount() {
		// -1 is also a legal stored value, so callers that must tell "unset" from -1 should use
		// checkLimitCount() or getLimitCountAsInteger().
		if (limitCount_ == null) {
			return -1;
		}
		return limitCount_.intValue();
	}
	/**
	 * Attribute Accessor
	 * 
	 * @return LimitCount, or the given default if not set
	 */
	public int getLimitCount(int i) {
		// For example, getLimitCount(5) returns 5 when no count is set, and the stored value
		// otherwise.
		if (limitCount_ == null) {
			return i;
		}
		return limitCount_.intValue();
	}
	/**
	 * Attribute Accessor
	 * 
	 * @return LimitCount
	 */
	public Integer getLimitCountAsInteger() {
		return limitCount_;
	}
	public boolean checkLimitCount() {
		if (limitCount_ == null) {
			return false;
		}
		return true;
	}
	/**
	 * Attribute Accessor
	 * 
	 * @param new_lit_count
	 *            LimitCount
	 */
	public void setLimitCount(int new_lit_count) {
		limitCount_ = new Integer(new_lit_count);
	}
	/**
	 * Attribute Accessor
	 * 
	 * @param new_lit_count
	 *            LimitCount
	 */
	public void setLimitCount(Integer new_lit_count) {
		limitCount_ = new_lit_count;
	}
	/**
	 * To String
	 * @return String ( Dump String )
	 */
	public String makeTextDocument() {
		StringBuffer toString = new StringBuffer();
		makeTextElement(toString);
		return new String(toString);
	}
	/**
	 * To String
	 * @param to
	 *            Dump String
	 */
	public void makeTextElement(StringBuffer to) {
		to.append("<TaskUpperLimit");
		if (name_ != null) {
			to.append(" Name=\"");
			to.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			to.append("\"");
		}
		if (devices_ != null) {
			to.append(" Devices=\"");
			to.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDevices())));
			to.append("\"");
		}
		if (limitCount_ != null) {
			to.append(" LimitCount=\"");
			// Safe to unbox here because of the null check above; an unset count is never printed
			// as -1.
			to.append(URelaxer.getString(getLimitCount()));
			to.append("\"");
		}
		// Always writes an explicit empty start/end pair, matching the EMPTY content model, rather
		// than a self-closing tag.
		to.append(">");
		to.append("</TaskUpperLimit>");
	}
	/**
	 * To String
	 * @param to
	 *            Dump String
	 */
	public void makeTextElement(Writer to) throws
			IOException {
		to.write("<TaskUpperLimit");
		if (name_ != null) {
			to.write(" Name=\"");
			to.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			to.write("\"");
		}
		if (devices_ != null) {
			to.write(" Devices=\"");
			to.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDevices())));
			to.write("\"");
		}
		if (limitCount_ != null) {
			to.write(" LimitCount=\"");
			to.write(URelaxer.getString(getLimitCount()));
			to.write("\"");
		}
		to.write(">");
		to.write("</TaskUpperLimit>");
	}
	/**
	 * To String
	 * @param to
	 *            Dump String
	 */
	public void makeTextElement(PrintWriter to) {
		to.print("<TaskUpperLimit");
		if (name_ != null) {
			to.print(" Name=\"");
			to.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			to.print("\"");
		}
		if (devices_ != null) {
			to.print(" Devices=\"");
			to.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDevices())));
			to.print("\"");
		}
		if (limitCount_ != null) {
			to.print(" LimitCount=\"");
			to.print(URelaxer.getString(getLimitCount()));
			to.print("\"");
		}
		to.print(">");
		to.print("</TaskUpperLimit>");
	}
	/**
	 * To String
	 * @param to
	 *            Dump String
	 */
	public void makeTextAttribute(StringBuffer to) {
	}
	/**
	 * To String
	 * @param to
	 *            Dump String
	 */
	public void makeTextAttribute(Writer to) throws IOException {
	}
	/**
	 * To String
	 * @param to
	 *            Dump String
	 */
	public void makeTextAttribute(PrintWriter to) {
	}
	/**
	 * Attribute String Accessor
	 * 
	 * @return String
	 */
	public String getNameAsString() {
		return URelaxer.getString(getName());
	}
	/**
	 * Attribute String Accessor
	 * 
	 * @return String
	 */
	public String getDevicesAsString() {
		return URelaxer.getString(getDevices());
	}
	/**
	 * Attribute String Accessor
	 * 
	 * @return String
	 */
	public String getLimitCountAsString() {
		// Goes through getLimitCount(), so an unset count is reported as the text of -1, not as
		// absent.
		return URelaxer.getString(getLimitCount());
	}
	/**
	 * Attribute String Accessor
	 * 
	 * @param value
	 *            String
	 */
	public void setNameByString(String value) {
		setName(value);
	}
	/**
	 * Attribute String Accessor
	 * 
	 * @param value
	 *            String
	 */
	public void setDevicesByString(String value) {
		setDevices(value);
	}
	/**
	 * Attribute String Accessor
	 * 
	 * @param value
	 *            String
	 */
	public void setLimitCountByString(String value) {
		// Throws NumberFormatException for null or non-numeric text, leaving the current value
		// unchanged.
		setLimitCount(Integer.parseInt(value));
	}
	/**
	 * Java toString
	 * @return String
	 */
	@Override
	public String toString() {
		try {
			return makeTextDocument();
		} catch (Exception noted) {
			// Falls back to the default identity string if building the text form throws at
			// runtime.
			return super.toString();
		}
	}
	/**
	 * TaskUpperLimit element match
	 * 
	 * @return if element is matched, true
	 *         else, false
	 */
	public static boolean isMatch(Element elm) {
		if (!URelaxer.isTargetElement(elm, "TaskUpperLimit")) {
			return false;
		}
		RStack work = new RStack(elm);
		int state = 0;
		// The element must have no content at all to match, since TaskUpperLimit is declared
		// EMPTY.
		if (!work.isEmptyElement()) {
			return false;
		}
		return true;
	}
	/**
	 * TaskUpperLimit element match
	 * 
	 * @return if element is matched, true
	 *         else, false
	 */
	public static boolean isMatch(RStack stack) {
		Element elm = stack.peekElement();
		if (elm == null) {
			return false;
		} else {
			return isMatch(elm);
		}
	}
	/**
	 * TaskUpperLimit element match and move the pointer to the next element.
	 * 
	 * @return if element is matched, true
	 *         else, false
	 */
	public static boolean isMatchHungry(RStack stack) {
		Element elm = stack.peekElement();
		if (elm == null) {
			return false;
		} else {
			if (isMatch(elm)) {
				// The element is popped only on a match, so a failed check leaves the cursor where
				// it was.
				stack.popElement();
				return true;
			} else {
				return false;
			}
		}
	}
}
