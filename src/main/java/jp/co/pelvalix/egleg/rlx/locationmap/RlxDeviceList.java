/*
 * Maps a DeviceList element to an object and back: an Update attribute, then one DevicePool, then
 * one DeviceLinkPool. Parsing funnels through init, which reads the attribute and then hands the
 * same child RStack to RlxDevicePool and then to RlxDeviceLinkPool. Each of those pops its own
 * element, so the order of the two calls has to match the child order. makeElement and the
 * makeTextElement overloads write the attribute and the two pools in that same order. The static
 * isMatch checks this exact shape: both children present, in order, and nothing after them.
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

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * DeviceList要素。
 */
public class RlxDeviceList implements Serializable, Cloneable {

	/**
	 * Update attribute value. It is "" after the no-arg constructor and is taken from URelaxer
	 * when parsing. When it is null, no Update attribute is written.
	 */
	private String update_;
	/**
	 * Both pools stay null after the no-arg constructor. makeElement and the text writers call
	 * into them without a null check, so both must be set before writing.
	 */
	private RlxDevicePool devicePool_;
	private RlxDeviceLinkPool deviceLinkPool_;

	/**
	 * Only update_ is initialised here; the two pools are left null.
	 */
	public RlxDeviceList() {
		update_ = "";
	}

	/**
	 * Copies the Update string and clones only the pools that are non-null in obj. A null pool in
	 * obj leaves the matching field at its default null.
	 */
	public RlxDeviceList(RlxDeviceList obj) {
		setup(obj);
	}

	public RlxDeviceList(RStack stack) {
		setup(stack);
	}

	public RlxDeviceList(Document doc) {
		setup(doc.getDocumentElement());
	}

	public RlxDeviceList(Element ele) {
		setup(ele);
	}

	public RlxDeviceList(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	public RlxDeviceList(String filename) throws IOException, SAXException, ParserConfigurationException {
		setup(filename);
	}

	public RlxDeviceList(URL location) throws IOException, SAXException, ParserConfigurationException {
		setup(location);
	}

	public RlxDeviceList(InputStream is) throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}

	public RlxDeviceList(InputSource is) throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}

	public RlxDeviceList(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	public void setup(RlxDeviceList obj) {
		this.setUpdate(obj.getUpdate());
		if (obj.devicePool_ != null) {
			setDevicePool((RlxDevicePool)obj.getDevicePool().clone());
		}
		if (obj.deviceLinkPool_ != null) {
			setDeviceLinkPool((RlxDeviceLinkPool)obj.getDeviceLinkPool().clone());
		}
	}

	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}

	public void setup(Element ele) {
		init(ele);
	}

	/**
	 * Pops the DeviceList element off the caller's stack; its name is not checked here.
	 */
	public void setup(RStack stack) {
		init(stack.popElement());
	}

	/**
	 * The order matters here: the DevicePool constructor pops the first child off the shared
	 * stack, and the DeviceLinkPool constructor pops the next one. Swapping the two calls would
	 * give each pool the other's element.
	 */
	private void init(Element ele) {
		RStack stack = new RStack(ele);
		this.setUpdate(URelaxer.getAttributePropertyAsString(ele, "Update"));
		this.setDevicePool(new RlxDevicePool(stack));
		this.setDeviceLinkPool(new RlxDeviceLinkPool(stack));
	}

	public Object clone() {
		return new RlxDeviceList(this);
	}

	/**
	 * Adds the Update attribute only when it is non-null. The pools are appended DevicePool first,
	 * which is the order init and isMatch expect.
	 */
	public void makeElement(Node parent) {
		Document doc;
		if(parent instanceof Document) {
			doc = (Document)parent;
		} else {
			doc = parent.getOwnerDocument();
		}
		Element element = doc.createElement("DeviceList");
		if (this.update_ != null) {
			URelaxer.setAttributePropertyByString(element, "Update", this.update_);
		}
		this.devicePool_.makeElement(element);
		this.deviceLinkPool_.makeElement(element);
		parent.appendChild(element);
	}

	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file.toURL());
	}

	/**
	 * Like the other parsing overloads, this ends in setup(Document), so the parsed root element
	 * is read as the DeviceList whatever its name.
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
	 * Builds a new Document with this list as its top-level element.
	 */
	public Document makeDocument() throws ParserConfigurationException {
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	public final String getUpdate() {
		return update_;
	}

	public final void setUpdate(String update) {
		update_ = update;
	}

	public final RlxDevicePool getDevicePool() {
		return devicePool_;
	}

	public final void setDevicePool(RlxDevicePool obj) {
		devicePool_ = obj;
	}

	public final RlxDeviceLinkPool getDeviceLinkPool() {
		return deviceLinkPool_;
	}

	public final void setDeviceLinkPool(RlxDeviceLinkPool obj) {
		deviceLinkPool_ = obj;
	}

    public String makeTextDocument() {
        StringBuffer xbuf = new StringBuffer();
        makeTextElement(xbuf);
        return new String(xbuf);
    }

    /**
     * The Update value goes through URelaxer.getString and URelaxer.escapeAttrQuot before being
     * placed between double quotes. For example, update "x" gives <DeviceList Update="x"> followed
     * by the two pools and </DeviceList>. The Writer and PrintWriter overloads produce the same
     * text.
     */
    public void makeTextElement(StringBuffer xbuf) {
        xbuf.append("<DeviceList");
        if (update_ != null) {
            xbuf.append(" Update=\"");
            xbuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getUpdate())));
            xbuf.append("\"");
        }
        xbuf.append(">");
        devicePool_.makeTextElement(xbuf);
        deviceLinkPool_.makeTextElement(xbuf);
        xbuf.append("</DeviceList>");
    }

    public void makeTextElement(Writer xwrt) throws IOException {
        xwrt.write("<DeviceList");
        if (update_ != null) {
            xwrt.write(" Update=\"");
            xwrt.write(URelaxer.escapeAttrQuot(URelaxer.getString(getUpdate())));
            xwrt.write("\"");
        }
        xwrt.write(">");
        devicePool_.makeTextElement(xwrt);
        deviceLinkPool_.makeTextElement(xwrt);
        xwrt.write("</DeviceList>");
    }

    public void makeTextElement(PrintWriter xout) {
        xout.print("<DeviceList");
        if (update_ != null) {
            xout.print(" Update=\"");
            xout.print(URelaxer.escapeAttrQuot(URelaxer.getString(getUpdate())));
            xout.print("\"");
        }
        xout.print(">");
        devicePool_.makeTextElement(xout);
        deviceLinkPool_.makeTextElement(xout);
        xout.print("</DeviceList>");
    }

    /**
     * DeviceList's attribute is written inside makeTextElement, so these three methods write
     * nothing.
     */
    public void makeTextAttribute(StringBuffer xbuf) {
    }

    public void makeTextAttribute(Writer xwrt) throws IOException {
    }

    public void makeTextAttribute(PrintWriter xout) {
    }

	/**
	 * Passes the value through URelaxer.getString, the same step the text writers apply.
	 */
	public String getUpdateAsString() {
		return URelaxer.getString(getUpdate());
	}

	public void setUpdateByString(String val) {
		setUpdate(val);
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
	 * Accepts only a DeviceList element whose children are exactly one DevicePool followed by one
	 * DeviceLinkPool; each isMatchHungry pops its child on success. For example, DeviceLinkPool
	 * before DevicePool fails the first check, and an extra child after both fails the
	 * isEmptyElement check. The Update attribute is not inspected.
	 */
	public static boolean isMatch(Element element) {
		if (!URelaxer.isTargetElement(element,"DeviceList")) {
			return false;
		}
		RStack stack = new RStack(element);
		if (!RlxDevicePool.isMatchHungry(stack)) {
            return false;
        }
		if (!RlxDeviceLinkPool.isMatchHungry(stack)) {
            return false;
        }
		if (!stack.isEmptyElement())
			return false;
		
		return true;
	}

	public static boolean isMatch(RStack stack) {
        Element element = stack.peekElement();
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }

	/**
	 * Consumes the element only on a match, so on failure the caller's stack is unchanged.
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
