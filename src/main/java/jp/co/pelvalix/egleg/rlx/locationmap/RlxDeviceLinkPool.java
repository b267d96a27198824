/*
 * Maps a DeviceLinkPool XML element to an ordered list of RlxGroupList children and back again.
 * Every constructor creates the empty list and then delegates to a setup overload. The file, URL,
 * stream and reader overloads parse a DOM through UJAXP and funnel into init, which walks the
 * element's children with an RStack and builds one RlxGroupList per matching child. Output runs
 * the other way: makeElement builds DOM nodes and the makeTextElement overloads write markup, each
 * delegating to the groups in list order. The static isMatch methods check an element's shape
 * without building anything, and isMatchHungry also takes a matching element off a caller's stack.
 */
package jp.co.pelvalix.egleg.rlx.locationmap;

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

/**
 * DeviceLinkPool要素。
 */
public class RlxDeviceLinkPool implements Serializable, Cloneable {

	/**
	 * Groups in document order, and output keeps this order. Every constructor assigns this list
	 * before calling setup, so the setup and accessor methods never see it null.
	 */
	private List<RlxGroupList> groupList_;

	public RlxDeviceLinkPool() {
		groupList_ = new ArrayList<RlxGroupList>();
	}

	/**
	 * Copy constructor: setup fills this pool with clone() results of the source's groups, so the
	 * two pools do not share the same group objects.
	 */
	public RlxDeviceLinkPool(RlxDeviceLinkPool obj) {
		groupList_ = new ArrayList<RlxGroupList>();
		setup(obj);
	}

	/**
	 * Takes the next element off the caller's stack, so the caller's position moves past it.
	 */
	public RlxDeviceLinkPool(RStack stack) {
		groupList_ = new ArrayList<RlxGroupList>();
		setup(stack);
	}

	public RlxDeviceLinkPool(Document doc) {
		groupList_ = new ArrayList<RlxGroupList>();
		setup(doc.getDocumentElement());
	}

	public RlxDeviceLinkPool(Element ele) {
		groupList_ = new ArrayList<RlxGroupList>();
		setup(ele);
	}

	public RlxDeviceLinkPool(File file) throws IOException, SAXException, ParserConfigurationException {
		groupList_ = new ArrayList<RlxGroupList>();
		setup(file);
	}

	public RlxDeviceLinkPool(String filename) throws IOException, SAXException, ParserConfigurationException {
		groupList_ = new ArrayList<RlxGroupList>();
		setup(filename);
	}

	public RlxDeviceLinkPool(URL location) throws IOException, SAXException, ParserConfigurationException {
		groupList_ = new ArrayList<RlxGroupList>();
		setup(location);
	}

	public RlxDeviceLinkPool(InputStream is) throws IOException, SAXException, ParserConfigurationException {
		groupList_ = new ArrayList<RlxGroupList>();
		setup(is);
	}

	public RlxDeviceLinkPool(InputSource is) throws IOException, SAXException, ParserConfigurationException {
		groupList_ = new ArrayList<RlxGroupList>();
		setup(is);
	}

	public RlxDeviceLinkPool(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		groupList_ = new ArrayList<RlxGroupList>();
		setup(reader);
	}

	/**
	 * Replaces the current groups with clones of obj's groups in the same order. An empty source
	 * leaves this pool empty.
	 */
	public void setup(RlxDeviceLinkPool obj) {
		groupList_.clear();
		for (int cnt = 0, max = obj.groupList_.size(); cnt < max; cnt++) {
			addGroupList((RlxGroupList)obj.getGroupList(cnt).clone());
		}
	}

	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}

	public void setup(Element ele) {
		init(ele);
	}

	/**
	 * Pops rather than peeks, so a parent reading children in sequence moves past this element.
	 * Neither this method nor init checks the popped element's name, so the caller decides what is
	 * consumed.
	 */
	public void setup(RStack stack) {
		init(stack.popElement());
	}

	/**
	 * A fresh RStack walks ele's children. The loop stops at the first child RlxGroupList.isMatch
	 * rejects, and any later children are ignored. The loop relies on each new RlxGroupList(stack)
	 * taking its element off the stack; otherwise isMatch would keep seeing the same child.
	 */
	private void init(Element ele) {
		RStack stack = new RStack(ele);
		groupList_.clear();
		while(RlxGroupList.isMatch(stack)) {
			addGroupList(new RlxGroupList(stack));
		}
	}

	public Object clone() {
		return new RlxDeviceLinkPool(this);
	}

	/**
	 * Accepts either a Document, for a root, or any node inside one, since createElement has to go
	 * through the owning Document. The groups are appended to the new element before it is
	 * attached to parent.
	 */
	public void makeElement(Node parent) {
		Document doc;
		if(parent instanceof Document) {
			doc = (Document)parent;
		} else {
			doc = parent.getOwnerDocument();
		}
		Element element = doc.createElement("DeviceLinkPool");
		RlxGroupList i;
		for (int cnt = 0, max = groupList_.size(); cnt < max; cnt++) {
			i = groupList_.get(cnt);
			i.makeElement(element);
		}
		parent.appendChild(element);
	}

	/**
	 * The file is turned into a URL and parsed through the URL overload.
	 */
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file.toURL());
	}

	/**
	 * Every parsing overload ends in setup(Document), which reads the document element, so the
	 * parsed root is treated as the DeviceLinkPool element whatever its name.
	 */
	public void setup(String filename) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(filename, 0));
	}

	public void setup(URL location) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(location, 0));
	}

	public void setup(InputStream is) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}

	public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}

	public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}

	/**
	 * Builds a new Document with this pool as its only top-level element.
	 */
	public Document makeDocument() throws ParserConfigurationException {
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	/**
	 * The array is sized to the list, so toArray fills it and returns it. Reordering the array
	 * does not change the pool, but the group objects themselves are shared.
	 */
	public final RlxGroupList[] getGroupList() {
		RlxGroupList[] row = new RlxGroupList[groupList_.size()];
		return groupList_.toArray(row);
	}

	/**
	 * Clears the list first, so a zero-length array empties the pool. The groups are stored as
	 * given, not cloned.
	 */
	public final void setGroupList(RlxGroupList[] vec) {
		groupList_.clear();
		for (int cnt = 0, max = vec.length; cnt < max; cnt++) {
			addGroupList(vec[cnt]);
		}
	}

	public final void setGroupList(RlxGroupList obj) {
		groupList_.clear();
		addGroupList(obj);
	}

	public final void addGroupList(RlxGroupList obj) {
		groupList_.add(obj);
	}

	public final void addGroupList(RlxGroupList[] vec) {
		for (int cnt = 0, max = vec.length; cnt < max; cnt++) {
			addGroupList(vec[cnt]);
		}
	}

	public final int sizeGroupList() {
		return groupList_.size();
	}

	public final RlxGroupList getGroupList(int index) {
		return groupList_.get(index);
	}

	/**
	 * index must be in 0..size-1; otherwise the List throws IndexOutOfBoundsException.
	 */
	public final void setGroupList(int index, RlxGroupList obj) {
		groupList_.set(index, obj);
	}

	/**
	 * index may be in 0..size inclusive; size appends at the end.
	 */
	public final void addGroupList(int index, RlxGroupList obj) {
		groupList_.add(index, obj);
	}

	public final void removeGroupList(int index) {
		groupList_.remove(index);
	}

	/**
	 * Removes only the first group equal to obj under equals, and does nothing if there is none.
	 */
	public final void removeGroupList(RlxGroupList obj) {
		groupList_.remove(obj);
	}

    public final void clearGroupList() {
        groupList_.clear();
    }

    public String makeTextDocument() {
        StringBuffer xbuf = new StringBuffer();
        makeTextElement(xbuf);
        return new String(xbuf);
    }

    /**
     * No attributes are written, so the start tag is always a bare <DeviceLinkPool>. With no
     * groups the output is <DeviceLinkPool></DeviceLinkPool>, not a self-closing tag. The Writer
     * and PrintWriter overloads emit the same text.
     */
    public void makeTextElement(StringBuffer xbuf) {
        xbuf.append("<DeviceLinkPool");
        xbuf.append(">");
        for(int cnt = 0, max = groupList_.size(); cnt < max; cnt++) {
            groupList_.get(cnt).makeTextElement(xbuf);
        }
        xbuf.append("</DeviceLinkPool>");
    }

    public void makeTextElement(Writer xwrt) throws IOException {
        xwrt.write("<DeviceLinkPool");
        xwrt.write(">");
        for(int cnt = 0, max = groupList_.size(); cnt < max; cnt++) {
            groupList_.get(cnt).makeTextElement(xwrt);
        }
        xwrt.write("</DeviceLinkPool>");
    }

    public void makeTextElement(PrintWriter xout) {
        xout.print("<DeviceLinkPool");
        xout.print(">");
        for(int cnt = 0, max = groupList_.size(); cnt < max; cnt++) {
            groupList_.get(cnt).makeTextElement(xout);
        }
        xout.print("</DeviceLinkPool>");
    }

    /**
     * DeviceLinkPool carries no attributes, so these three methods write nothing.
     */
    public void makeTextAttribute(StringBuffer xbuf) {
    }

    public void makeTextAttribute(Writer xwrt) throws IOException {
    }

    public void makeTextAttribute(PrintWriter xout) {
    }

    /**
     * Falls back to Object's identity string if text generation throws any exception.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
                  return super.toString();
        }
    }

	/**
	 * Requires URelaxer.isTargetElement to accept the element as DeviceLinkPool, then greedily
	 * consumes zero or more matching group children. The element is rejected if
	 * stack.isEmptyElement() is false afterwards. For example, three groups followed by a stray
	 * child give false, while no children at all give true.
	 */
	public static boolean isMatch(Element element) {
		if (!URelaxer.isTargetElement(element,"DeviceLinkPool")) {
			return false;
		}
		RStack stack = new RStack(element);
		do {
            if (!RlxGroupList.isMatchHungry(stack)) {
                break;
            }
        } while (true);
		if (!stack.isEmptyElement())
			return false;
		
		return true;
	}

	/**
	 * Only peeks, so the stack is unchanged. A null peek means no element is left, and the result
	 * is false.
	 */
	public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

	/**
	 * Pops only on a match, so a failed check leaves the stack as it was for the caller's next
	 * test.
	 */
	public static boolean isMatchHungry(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            stack.popElement();
            return true;
        }
        return false;
    }
}
