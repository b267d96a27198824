/*
 * Maps a ToneList XML element to an ordered list of RlxSubToneList children and back. Reading
 * builds an RStack over the element and creates children for as long as RlxSubToneList.isMatch
 * accepts the stack's next element. Writing asks each child, in list order, to emit itself either
 * inside a new ToneList element or between <ToneList> and </ToneList> text tags. The list is the
 * only state, and the accessor methods edit it directly, so list order is output order.
 */
package jp.co.pelvalix.egleg.rlx.tonelist;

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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class RlxToneList
 implements Serializable, Cloneable {

	/**
	 * Raw List filled only through the typed add and set methods below; every reader casts its
	 * elements back to RlxSubToneList.
	 */
	private List subToneList_ = new ArrayList();

    public RlxToneList() {
		super();
    }

	public RlxToneList(RlxToneList src) {
		setup(src);
	}

	public RlxToneList(RStack src) {
		setup(src);
	}

	public RlxToneList(Document document) {
		this(document.getDocumentElement());
	}

	public RlxToneList(Element element) {
		setup(element);
	}

	public RlxToneList(File instanceFile)
	 throws
	 IOException,
	 org.xml.sax.SAXException,
	 javax.xml.parsers.ParserConfigurationException {
		setup(instanceFile);
	}

	public RlxToneList(String instanceFile)
	 throws
	 IOException,
	 org.xml.sax.SAXException,
	 javax.xml.parsers.ParserConfigurationException {
		setup(instanceFile);
	}

	public RlxToneList(URL instanceFile)
	 throws
	 IOException,
	 org.xml.sax.SAXException,
	 javax.xml.parsers.ParserConfigurationException {
		setup(instanceFile);
	}

	public RlxToneList(InputStream is)
	 throws
	 IOException,
	 org.xml.sax.SAXException,
	 javax.xml.parsers.ParserConfigurationException {
		setup(is);
	}

	public RlxToneList(InputSource is)
	 throws
	 IOException,
	 org.xml.sax.SAXException,
	 javax.xml.parsers.ParserConfigurationException {
		setup(is);
	}

	public RlxToneList(Reader is)
	 throws
	 IOException,
	 org.xml.sax.SAXException,
	 javax.xml.parsers.ParserConfigurationException {
		setup(is);
	}

	/**
	 * Clears this list, then adds a clone of each child of src, so the copy holds the objects
	 * returned by RlxSubToneList.clone rather than src's own children.
	 */
	public void setup(RlxToneList src) {
		subToneList_.clear();
		int length = src.subToneList_.size();
		for (int i=0;i<length;i++) {
			RlxSubToneList child = src.getSubToneList(i);
				child  = (RlxSubToneList) child.clone();
			addSubToneList(child);
		}
	}

	public void setup(Document document) {
		setup(document.getDocumentElement());
	}

	public void setup(Element element) {
		init(element);
	}

	public void setup(RStack rstack) {
		Element element = rstack.popElement();
		init(element);
	}

	/**
	 * Clears existing children first, so calling setup again replaces the children instead of
	 * appending to them. The loop stops at the first element RlxSubToneList.isMatch rejects, and
	 * it depends on each RlxSubToneList(rstack) construction moving the stack forward. Any
	 * elements after that point are not read.
	 */
	private void init(Element element) {
		RStack rstack = new RStack(element);
		RlxSubToneList subToneList;
		subToneList_.clear();
		while (RlxSubToneList.isMatch(rstack)) {
			subToneList = new RlxSubToneList(rstack);
			addSubToneList(subToneList);
		}
	}

	public Object clone() {
		return new RlxToneList(this);
	}

	/**
	 * Creates the ToneList element in parentNode's document (or in parentNode itself when that is
	 * a Document). It fills the element with each child's own element in list order and only then
	 * appends it to parentNode.
	 */
	public void makeElement(Node parentNode) {
		Document document;
		if (parentNode instanceof Document) {
			document = (Document) parentNode;
		} else {
			document = parentNode.getOwnerDocument();
		}
		Element element = document.createElement("ToneList");
		{
			int length = subToneList_.size();
			for (int i=0;i<length;i++) {
				RlxSubToneList subToneList = (RlxSubToneList) subToneList_.get(i);
				subToneList.makeElement(element);
			}
		}
		parentNode.appendChild(element);
	}

	/**
	 * Routes file input through the URL overload.
	 */
	public void setup(File instanceFile)
	 throws
	 IOException,
	 org.xml.sax.SAXException,
	 javax.xml.parsers.ParserConfigurationException {
		setup(instanceFile.toURL());
	}

	/**
	 * Parsing finishes before init clears anything, so a parse failure leaves the current children
	 * unchanged.
	 */
	public void setup(String instanceFile)
	 throws
	 IOException,
	 org.xml.sax.SAXException,
	 javax.xml.parsers.ParserConfigurationException {
		Document document = UJAXP.getDocument(instanceFile, 0);
		setup(document);
	}

	public void setup(URL instanceFile)
	 throws
	 IOException,
	 org.xml.sax.SAXException,
	 javax.xml.parsers.ParserConfigurationException {
		Document document = UJAXP.getDocument(instanceFile, 0);
		setup(document);
	}

	public void setup(InputStream is)
	 throws
	 IOException,
	 org.xml.sax.SAXException,
	 javax.xml.parsers.ParserConfigurationException {
		Document document = UJAXP.getDocument(is, 0);
		setup(document);
	}

	public void setup(InputSource is)
	 throws
	 IOException,
	 org.xml.sax.SAXException,
	 javax.xml.parsers.ParserConfigurationException {
		Document document = UJAXP.getDocument(is, 0);
		setup(document);
	}

	public void setup(Reader is)
	 throws
	 IOException,
	 org.xml.sax.SAXException,
	 javax.xml.parsers.ParserConfigurationException {
		Document document = UJAXP.getDocument(is, 0);
		setup(document);
	}

	public Document makeDocument()
	 throws
	 javax.xml.parsers.ParserConfigurationException {
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	/**
	 * Returns a new array on each call, sized to the list; callers may change the array freely,
	 * but its elements are the same RlxSubToneList objects the list holds.
	 */
	public final RlxSubToneList[] getSubToneList() {
		RlxSubToneList[] value = new RlxSubToneList[subToneList_.size()];
		return (RlxSubToneList[]) subToneList_.toArray(value);
	}

	/**
	 * Replaces the whole list with the array's elements in order; value must not be null.
	 */
	public final void setSubToneList(RlxSubToneList[] value) {
		subToneList_.clear();
		for (int i = 0;i < value.length;i++) {
			addSubToneList(value[i]);
		}
	}

	/**
	 * Leaves the list holding exactly one element, value.
	 */
	public final void setSubToneList(RlxSubToneList value) {
		subToneList_.clear();
		addSubToneList(value);
	}

	public final void addSubToneList(RlxSubToneList value) {
		subToneList_.add(value);
	}

	public final void addSubToneList(RlxSubToneList[] value) {
		for (int i = 0;i < value.length;i++) {
			addSubToneList(value[i]);
		}
	}

	public final int sizeSubToneList() {
		return subToneList_.size();
	}

	public final RlxSubToneList getSubToneList(int idx) {
		return (RlxSubToneList) subToneList_.get(idx);
	}

	/**
	 * Index-based methods follow List rules: an idx outside the list throws
	 * IndexOutOfBoundsException, while add at idx equal to the size appends.
	 */
	public final void setSubToneList(int idx, RlxSubToneList value) {
		subToneList_.set(idx, value);
	}

	public final void addSubToneList(int idx, RlxSubToneList value) {
		subToneList_.add(idx, value);
	}

	public final void removeSubToneList(int idx) {
		subToneList_.remove(idx);
	}

	/**
	 * Removes the first element equal to value according to List.remove; nothing changes when
	 * there is none.
	 */
	public final void removeSubToneList(RlxSubToneList value) {
		subToneList_.remove(value);
	}

	public final void clearSubToneList() {
		subToneList_.clear();
	}

	public String makeTextDocument() {
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}

	/**
	 * An empty list produces "<ToneList></ToneList>", and each child writes itself through its own
	 * makeTextElement for the same output type. The three overloads must stay in step.
	 */
	public void makeTextElement(StringBuffer sb) {
		sb.append("<");
		sb.append("ToneList");
		sb.append(">");
		{
			int length = subToneList_.size();
			for (int i=0;i<length;i++) {
				RlxSubToneList subToneList = (RlxSubToneList) subToneList_.get(i);
				subToneList.makeTextElement(sb);
			}
		}
		sb.append("</");
		sb.append("ToneList");
		sb.append(">");
	}

	public void makeTextElement(Writer sb)
	 throws
	 IOException {
		sb.write("<");
		sb.write("ToneList");
		sb.write(">");
		{
			int length = subToneList_.size();
			for (int i=0;i<length;i++) {
				RlxSubToneList subToneList = (RlxSubToneList) subToneList_.get(i);
				subToneList.makeTextElement(sb);
			}
		}
		sb.write("</");
		sb.write("ToneList");
		sb.write(">");
	}

	public void makeTextElement(PrintWriter sb) {
		sb.print("<");
		sb.print("ToneList");
		sb.print(">");
		{
			int length = subToneList_.size();
			for (int i=0;i<length;i++) {
				RlxSubToneList subToneList = (RlxSubToneList) subToneList_.get(i);
				subToneList.makeTextElement(sb);
			}
		}
		sb.print("</");
		sb.print("ToneList");
		sb.print(">");
	}

	public void makeTextAttribute(StringBuffer sb) {
	}

	public void makeTextAttribute(Writer sb)
	 throws
	 IOException {
	}

	public void makeTextAttribute(PrintWriter sb) {
	}

	public String toString() {
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	/**
	 * Uses isMatchHungry to consume every leading child that RlxSubToneList accepts, then requires
	 * the stack to report isEmptyElement. Anything left over that RlxSubToneList does not accept
	 * therefore makes the whole ToneList fail to match.
	 */
	public static boolean isMatch(Element element) {
		if (! URelaxer.isTargetElement(element, "ToneList")) {
			return false;
		}
		RStack rstack = new RStack(element);
		int sequenceCount = 0;
		while (RlxSubToneList.isMatchHungry(rstack)) {
			sequenceCount++;
		}
		if (! rstack.isEmptyElement()) {
			return false;
		}
		return true;
	}

	/**
	 * Peeks without removing; a null peek, meaning no element is left, is no match.
	 */
	public static boolean isMatch(RStack rstack) {
		Element element = rstack.peekElement();
		if (element == null) {
			return false;
		}
		return isMatch(element);
	}

	/**
	 * Pops the element only when it matches, so a failed check leaves the caller's stack where it
	 * was.
	 */
	public static boolean isMatchHungry(RStack rstack) {
		Element element = rstack.peekElement();
		if (element == null) {
			return false;
		}
		if (isMatch(element)) {
			rstack.popElement();
			return true;
		} else {
			return false;
		}
	}

}
