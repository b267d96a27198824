package jp.co.pelvalix.egleg.rlx.locationmap;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * <RecorderList>
 */
public class RlxRecorderList
	implements java.io.Serializable, java.lang.Cloneable {

	/**
	 * Holds only RlxRecorder instances; every reader casts entries to RlxRecorder, so adding any
	 * other type fails later with a ClassCastException.
	 */
	private List recorder_ = new ArrayList();

	/**
	 * Constructor
	 */
	public RlxRecorderList() {
	}

	/**
	 * Copy Constructor
	 * @param inst RlxRecorderList
	 */
	public RlxRecorderList(RlxRecorderList inst) {
		setup(inst);
	}

	/**
	 * Constructor
	 * @param rstack REG stack
	 */
	public RlxRecorderList(RStack rstack) {
		setup(rstack);
	}

	/**
	 * Constructor
	 * @param doc DOM Document
	 */
	public RlxRecorderList(Document doc) {
		setup(doc.getDocumentElement());
	}

	/**
	 * Constructor
	 * @param elem DOM Element
	 */
	public RlxRecorderList(Element elem) {
		setup(elem);
	}

	/**
	 * Constructor
	 * @param file XML File
	 * @exception IOException
	 * @exception SAXException
	 * @exception ParserConfigurationException
	 */
	public RlxRecorderList(File file)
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
	public RlxRecorderList(String xmlstr)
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
	public RlxRecorderList(URL url)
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
	public RlxRecorderList(java.io.InputStream in)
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
	public RlxRecorderList(InputSource isrc)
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
	public RlxRecorderList(java.io.Reader reader)
		throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	/**
	 * Setup Value
	 * @param inst RlxRecorderList
	 */
	public void setup(RlxRecorderList inst) {
		recorder_.clear();
		// Each entry is cloned, so the copy shares no RlxRecorder instances with the source; later
		// edits to one list's recorders do not reach the other.
		for(int $i = 0, $size = inst.recorder_.size(); $i < $size; $i ++) {
			addRecorder((RlxRecorder)inst.getRecorder($i).clone());
		}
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
		// Pops the element, so the caller's stack moves past this RecorderList; the constructor
		// that takes an RStack therefore consumes one element.
		init(rstack.popElement());
	}

	/**
	 * Unmarshal
	 * @param init DOM Element
	 */
	private void init(Element init) {
		RStack rstack = new RStack(init);
		// Clearing first makes setup replace the current contents instead of appending to them, so
		// calling it twice on the same instance does not double the list.
		recorder_.clear();
		// Consumes consecutive child elements for as long as each one matches RlxRecorder, and
		// stops at the first one that does not match. Any later children are left unread, so an
		// unexpected element in the middle silently cuts the list short.
		while(RlxRecorder.isMatch(rstack)) {
			addRecorder(new RlxRecorder(rstack));
		}

	}

	/**
	 * Clone
	 * @return Object
	 */
	public Object clone() {
		return new RlxRecorderList(this);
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
			// For a plain Element the new child must come from the owner document, because DOM
			// rejects nodes created by a different document.
			doc = entering.getOwnerDocument();
		}
		// Children are built into the detached element and it is attached only at the end, so an
		// exception midway leaves the target node unchanged.
		Element newElem_ = doc.createElement("RecorderList");
		for(int $i = 0, $size = recorder_.size(); $i < $size; $i ++) {
			((RlxRecorder)recorder_.get($i)).makeElement(newElem_);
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
		// File.toURL does not escape characters such as spaces, so some paths can produce a URL
		// that the parser cannot open.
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
	 * Get List of Recorder
	 * @return Recorder
	 */
	public final RlxRecorder[] getRecorder() {
		RlxRecorder[] $arr = new RlxRecorder[recorder_.size()];
		// Returns a new array on each call; editing the array does not change this list, but its
		// elements are the same objects that the list holds.
		return (RlxRecorder[])recorder_.toArray($arr);
	}

	/**
	 * Set List of Recorder
	 * @param vals Recorder
	 */
	public final void setRecorder(RlxRecorder[] vals) {
		recorder_.clear();
		for(int i = 0; i < vals.length; i ++) {
			// Stores the given instances without copying them, and a null entry is stored as-is; a
			// null array throws NullPointerException after the list has already been cleared.
			addRecorder(vals[i]);
		}
	}

	/**
	 * Set List of Recorder
	 * @param val Recorder
	 */
	public final void setRecorder(RlxRecorder val) {
		recorder_.clear();
		addRecorder(val);
	}

	/**
	 * Add List of Recorder
	 * @param val Recorder
	 */
	public final void addRecorder(RlxRecorder val) {
		recorder_.add(val);
	}

	/**
	 * Add List of Recorder
	 * @param vals Recorder
	 */
	public final void addRecorder(RlxRecorder[] vals) {
		for(int i = 0; i < vals.length; i ++) {
			addRecorder(vals[i]);
		}
	}

	/**
	 * Size of Recorder
	 * @return int
	 */
	public final int sizeRecorder() {
		return recorder_.size();
	}

	/**
	 * Get Recorder
	 * @param idx int
	 * @return Recorder
	 */
	public final RlxRecorder getRecorder(int idx) {
		return (RlxRecorder)recorder_.get(idx);
	}

	/**
	 * Set Recorder
	 * @param idx int
	 * @param val Recorder
	 */
	public final void setRecorder(int idx, RlxRecorder val) {
		recorder_.set(idx, val);
	}

	/**
	 * Add Recorder
	 * @param idx int
	 * @param val Recorder
	 */
	public final void addRecorder(int idx, RlxRecorder val) {
		recorder_.add(idx, val);
	}

	/**
	 * Remove Recorder
	 * @param idx int
	 */
	public final void removeRecorder(int idx) {
		recorder_.remove(idx);
	}

	/**
	 * Remove Recorder
	 * @param val Object
	 */
	public final void removeRecorder(RlxRecorder val) {
		recorder_.remove(val);
	}

	/**
	 * Clear Recorder
	 */
	public final void clearRecorder() {
		recorder_.clear();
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
		// The text form is written by hand, separately from makeElement; both must produce the
		// same element name and child order.
		buf.append("<RecorderList");
		buf.append(">");
		for(int $i = 0, $size = recorder_.size(); $i < $size; $i ++) {
			((RlxRecorder)recorder_.get($i)).makeTextElement(buf);
		}
		buf.append("</RecorderList>");
	}

	/**
	 * makeTextElement
	 * @param out Writer
	 * @exception IOException
	 */
	public void makeTextElement(java.io.Writer out) throws java.io.IOException {
		out.write("<RecorderList");
		out.write(">");
		for(int $i = 0, $size = recorder_.size(); $i < $size; $i ++) {
			((RlxRecorder)recorder_.get($i)).makeTextElement(out);
		}
		out.write("</RecorderList>");
	}

	/**
	 * makeTextElement
	 * @param out PrintWriter
	 */
	public void makeTextElement(java.io.PrintWriter out) {
		out.print("<RecorderList");
		out.print(">");
		for(int $i = 0, $size = recorder_.size(); $i < $size; $i ++) {
			((RlxRecorder)recorder_.get($i)).makeTextElement(out);
		}
		out.print("</RecorderList>");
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
	 * Get String (for Debug)
	 * @return String
	 */
	public String toString() {
		try {
			// Only exceptions are swallowed here, so toString falls back to Object.toString
			// instead of failing while debugging.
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
		if(!URelaxer.isTargetElement(init, "RecorderList")) {
			return false;
		}
		RStack rstack = new RStack(init);

		// Greedily skips every leading Recorder child; the element matches only if nothing is left
		// afterwards, so an empty RecorderList also matches.
		for(;;) {
			if(RlxRecorder.isMatchHungry(rstack)) continue;
			break;
		}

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
			// The element is popped only on a match, so a failed test leaves the stack where it
			// was for the next candidate.
			rstack.popElement();
			return true;
		}
		return false;
	}

}
