/*
 * Maps a DevicePool XML element to an ordered list of RlxDeviceInfo children and back again. Each
 * constructor sets up the empty list before calling a setup overload. Parsing overloads turn their
 * input into a DOM through UJAXP and end in init, which creates one RlxDeviceInfo per leading
 * matching child. makeElement and the three makeTextElement overloads write the pool and then
 * delegate to each device in list order. Static isMatch and isMatchHungry validate an element's
 * structure, and the hungry form consumes it from a parent's stack.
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
 * DevicePool要素。
 */
public class RlxDevicePool implements Serializable, Cloneable {

	/**
	 * Devices in document order, which output preserves. Assigned in every constructor before
	 * setup runs, so the setup and accessor methods never see it null.
	 */
	private List<RlxDeviceInfo> deviceInfo_;

	public RlxDevicePool() {
		deviceInfo_ = new ArrayList<RlxDeviceInfo>();
	}

	/**
	 * Copy constructor: setup fills the new list with clone() results, so the copy and the source
	 * hold different device objects.
	 */
	public RlxDevicePool(RlxDevicePool obj) {
		deviceInfo_ = new ArrayList<RlxDeviceInfo>();
		setup(obj);
	}

	/**
	 * Consumes the next element of the caller's stack as this pool's element.
	 */
	public RlxDevicePool(RStack stack) {
		deviceInfo_ = new ArrayList<RlxDeviceInfo>();
		setup(stack);
	}

	public RlxDevicePool(Document doc) {
		deviceInfo_ = new ArrayList<RlxDeviceInfo>();
		setup(doc.getDocumentElement());
	}

	public RlxDevicePool(Element ele) {
		deviceInfo_ = new ArrayList<RlxDeviceInfo>();
		setup(ele);
	}

	public RlxDevicePool(File file) throws IOException, SAXException, ParserConfigurationException {
		deviceInfo_ = new ArrayList<RlxDeviceInfo>();
		setup(file);
	}

	public RlxDevicePool(String filename) throws IOException, SAXException, ParserConfigurationException {
		deviceInfo_ = new ArrayList<RlxDeviceInfo>();
		setup(filename);
	}

	public RlxDevicePool(URL location) throws IOException, SAXException, ParserConfigurationException {
		deviceInfo_ = new ArrayList<RlxDeviceInfo>();
		setup(location);
	}

	public RlxDevicePool(InputStream is) throws IOException, SAXException, ParserConfigurationException {
		deviceInfo_ = new ArrayList<RlxDeviceInfo>();
		setup(is);
	}

	public RlxDevicePool(InputSource is) throws IOException, SAXException, ParserConfigurationException {
		deviceInfo_ = new ArrayList<RlxDeviceInfo>();
		setup(is);
	}

	public RlxDevicePool(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		deviceInfo_ = new ArrayList<RlxDeviceInfo>();
		setup(reader);
	}

	/**
	 * Clears this pool, then appends a clone of each source device in order; an empty source
	 * yields an empty pool.
	 */
	public void setup(RlxDevicePool obj) {
		deviceInfo_.clear();
		for (int cnt = 0, max = obj.deviceInfo_.size(); cnt < max; cnt++) {
			addDeviceInfo((RlxDeviceInfo)obj.getDeviceInfo(cnt).clone());
		}
	}

	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}

	public void setup(Element ele) {
		init(ele);
	}

	/**
	 * Pops the element so a parent reading siblings moves past it. Neither this method nor init
	 * checks that the element is named DevicePool.
	 */
	public void setup(RStack stack) {
		init(stack.popElement());
	}

	/**
	 * Walks ele's children with a new RStack and stops at the first one RlxDeviceInfo.isMatch
	 * rejects; later children are dropped. Each new RlxDeviceInfo(stack) has to take its element
	 * off the stack, or isMatch would test the same child again.
	 */
	private void init(Element ele) {
		RStack stack = new RStack(ele);
		deviceInfo_.clear();
		while(RlxDeviceInfo.isMatch(stack)) {
			addDeviceInfo(new RlxDeviceInfo(stack));
		}
	}

	public Object clone() {
		return new RlxDevicePool(this);
	}

	/**
	 * createElement has to go through the Document, so a Document parent is used directly and any
	 * other node's owner document is used instead. Devices are added before the element is
	 * attached to parent.
	 */
	public void makeElement(Node parent) {
		Document doc;
		if(parent instanceof Document) {
			doc = (Document)parent;
		} else {
			doc = parent.getOwnerDocument();
		}
		Element element = doc.createElement("DevicePool");
		RlxDeviceInfo i;
		for (int cnt = 0, max = deviceInfo_.size(); cnt < max; cnt++) {
			i = deviceInfo_.get(cnt);
			i.makeElement(element);
		}
		parent.appendChild(element);
	}

	/**
	 * Converts the file to a URL and reuses the URL overload.
	 */
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file.toURL());
	}

	/**
	 * Parsing ends in setup(Document), which uses the document element, so the root of the input
	 * is read as the pool whatever its name.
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
	 * Returns a new Document whose only top-level element is this pool.
	 */
	public Document makeDocument() throws ParserConfigurationException {
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	/**
	 * The array is sized to the list, so toArray fills it and returns it. It is a new array, but
	 * the device objects are shared with the pool.
	 */
	public final RlxDeviceInfo[] getDeviceInfo() {
		RlxDeviceInfo[] row = new RlxDeviceInfo[deviceInfo_.size()];
		return deviceInfo_.toArray(row);
	}

	/**
	 * Clears the list first, so an empty array leaves no devices; the given objects are stored
	 * without cloning.
	 */
	public final void setDeviceInfo(RlxDeviceInfo[] vec) {
		deviceInfo_.clear();
		for (int cnt = 0, max = vec.length; cnt < max; cnt++) {
			addDeviceInfo(vec[cnt]);
		}
	}

	/**
	 * Replaces all devices with just obj.
	 */
	public final void setDeviceInfo(RlxDeviceInfo obj) {
		deviceInfo_.clear();
		addDeviceInfo(obj);
	}

	public final void addDeviceInfo(RlxDeviceInfo obj) {
		deviceInfo_.add(obj);
	}

	public final void addDeviceInfo(RlxDeviceInfo[] vec) {
		for (int cnt = 0, max = vec.length; cnt < max; cnt++) {
			addDeviceInfo(vec[cnt]);
		}
	}

	public final int sizeDeviceInfo() {
		return deviceInfo_.size();
	}

	public final RlxDeviceInfo getDeviceInfo(int index) {
		return deviceInfo_.get(index);
	}

	/**
	 * index must be in 0..size-1, or the List throws IndexOutOfBoundsException.
	 */
	public final void setDeviceInfo(int index, RlxDeviceInfo obj) {
		deviceInfo_.set(index, obj);
	}

	/**
	 * index may be in 0..size; inserting at size appends.
	 */
	public final void addDeviceInfo(int index, RlxDeviceInfo obj) {
		deviceInfo_.add(index, obj);
	}

	public final void removeDeviceInfo(int index) {
		deviceInfo_.remove(index);
	}

	/**
	 * Removes only the first device equal to obj under equals; nothing happens if none is equal.
	 */
	public final void removeDeviceInfo(RlxDeviceInfo obj) {
		deviceInfo_.remove(obj);
	}

    public final void clearDeviceInfo() {
        deviceInfo_.clear();
    }

    public String makeTextDocument() {
        StringBuffer xbuf = new StringBuffer();
        makeTextElement(xbuf);
        return new String(xbuf);
    }

    /**
     * The start tag has no attributes. An empty pool produces <DevicePool></DevicePool> rather
     * than a self-closing tag, and the Writer and PrintWriter overloads emit identical text.
     */
    public void makeTextElement(StringBuffer xbuf) {
        xbuf.append("<DevicePool");
        xbuf.append(">");
        for(int cnt = 0, max = deviceInfo_.size(); cnt < max; cnt++) {
            deviceInfo_.get(cnt).makeTextElement(xbuf);
        }
        xbuf.append("</DevicePool>");
    }

    public void makeTextElement(Writer xwrt) throws IOException {
        xwrt.write("<DevicePool");
        xwrt.write(">");
        for(int cnt = 0, max = deviceInfo_.size(); cnt < max; cnt++) {
            deviceInfo_.get(cnt).makeTextElement(xwrt);
        }
        xwrt.write("</DevicePool>");
    }

    public void makeTextElement(PrintWriter xout) {
        xout.print("<DevicePool");
        xout.print(">");
        for(int cnt = 0, max = deviceInfo_.size(); cnt < max; cnt++) {
            deviceInfo_.get(cnt).makeTextElement(xout);
        }
        xout.print("</DevicePool>");
    }

    /**
     * DevicePool has no attributes, so these three methods write nothing.
     */
    public void makeTextAttribute(StringBuffer xbuf) {
    }

    public void makeTextAttribute(Writer xwrt) throws IOException {
    }

    public void makeTextAttribute(PrintWriter xout) {
    }

    /**
     * Any exception from building the text falls back to Object's identity string.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch (Exception e) {
                  return super.toString();
        }
    }

	/**
	 * Requires URelaxer.isTargetElement to accept the element as DevicePool, then consumes as many
	 * leading RlxDeviceInfo children as match. Any child left on the stack makes the result false:
	 * two devices followed by an unrelated element fail, while an empty pool passes.
	 */
	public static boolean isMatch(Element element) {
		if (!URelaxer.isTargetElement(element,"DevicePool")) {
			return false;
		}
		RStack stack = new RStack(element);
		do {
            if (!RlxDeviceInfo.isMatchHungry(stack)) {
                break;
            }
        } while (true);
		if (!stack.isEmptyElement())
			return false;
		
		return true;
	}

	/**
	 * Peeks without consuming; a null peek means no element remains, and the result is false.
	 */
	public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

	/**
	 * Pops only when the element matches, leaving the stack untouched on failure for the caller's
	 * next check.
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
