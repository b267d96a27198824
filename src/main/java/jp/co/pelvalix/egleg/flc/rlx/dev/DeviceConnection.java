/*
 * Binds the DeviceConnection XML element, which holds a DeviceList followed by a
 * DeviceConstraints, to a Java object and back. Every constructor defers to a setup overload.
 * File, URL, string, stream and reader sources are parsed into a DOM Document by UJAXP, then the
 * root element is split through an RStack of its children into the two child objects. makeElement
 * and the makeText methods write the children back in the same order, and the static isMatch
 * methods check that an element has that shape without building anything.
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

/** RELAX要素: DeviceConnection */
public class DeviceConnection
    implements Serializable, Cloneable {
	private DeviceList deviceList_;
	private DeviceConstraints deviceConstraints_;
	
	public DeviceConnection() {
	}
	
	public DeviceConnection(DeviceConnection src) {
		setup(src);
	}
	
    public DeviceConnection(RStack stack) {
        setup(stack);
    }
    
	public DeviceConnection(Document src) {
		setup(src.getDocumentElement());
	}
	
	public DeviceConnection(Element src) {
		setup(src);
	}
	
	public DeviceConnection(File src)
		throws IOException, SAXException, ParserConfigurationException {
		setup(src);
	}
	
	public DeviceConnection(String src)
		throws IOException, SAXException, ParserConfigurationException {
		setup(src);
	}
	
	public DeviceConnection(URL src)
		throws IOException, SAXException, ParserConfigurationException {
		setup(src);
	}
	
	public DeviceConnection(InputStream src)
		throws IOException, SAXException, ParserConfigurationException {
		setup(src);
	}
	
	public DeviceConnection(InputSource src)
		throws IOException, SAXException, ParserConfigurationException {
		setup(src);
	}
	
	public DeviceConnection(Reader src)
		throws IOException, SAXException, ParserConfigurationException {
		setup(src);
	}
	
	public void setup(DeviceConnection src) {
    	// Copies another instance by cloning each child that is set. A child that is null in the
    	// source is left untouched here, not cleared.
    	if (src.deviceList_ != null) {
    		setDeviceList((DeviceList)src.getDeviceList().clone());
    	}
    	if (src.deviceConstraints_ != null) {
    		setDeviceConstraints((DeviceConstraints)src.getDeviceConstraints().clone());
    	}
	}
	
	public void setup(Document src) {
		setup(src.getDocumentElement());
	}
	
	public void setup(Element src) {
		init(src);
	}
	
    public void setup(RStack stack) {
        // Pops the element off the caller's stack, so the caller's position moves past this
        // DeviceConnection; isMatch(RStack) only peeks.
        Element root = stack.popElement();
        init(root);
    }
    
    private void init(Element root) {
    	// Both children read from the same stack, DeviceList first, which is the order isMatch
    	// checks and makeElement writes.
    	RStack stack = new RStack(root);
    	setDeviceList(new DeviceList(stack));
    	setDeviceConstraints(new DeviceConstraints(stack));
    }
    
    public Object clone() {
        return new DeviceConnection(this);
    }
    
    public void makeElement(Node parent) {
        Document doc;
        // A Document parent serves as its own factory and any other node uses its owner document.
        // The new element is appended to parent only after both children have been added to it.
        if (parent instanceof Document) {
            doc = (Document)parent;
        }
        else {
            doc = parent.getOwnerDocument();
        }
        Element elem = doc.createElement("DeviceConnection");
		// Both children must be set. A default-constructed instance has null fields and fails
		// here, and so do the text writers below.
		deviceList_.makeElement(elem);
		deviceConstraints_.makeElement(elem);
        parent.appendChild(elem);
    }
    
	public void setup(File src)
		throws IOException, SAXException, ParserConfigurationException {
		setup(src.toURL());
	}
	
	public void setup(String src)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(src, 0));
	}
	
	public void setup(URL src)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(src, 0));
	}
	
	public void setup(InputStream src)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(src, 0));
	}
	
	public void setup(InputSource src)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(src, 0));
	}
	
	public void setup(Reader src)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(src, 0));
	}
	
	public Document makeDocument()
		throws ParserConfigurationException {
		Document doc = UJAXP.makeDocument();
        makeElement(doc);
        
        return doc;
	}
	
    /** get deviceList */
    public final DeviceList getDeviceList() {
        return deviceList_;
    }
    
    /** set deviceList */
    public final void setDeviceList(final DeviceList deviceList) {
        deviceList_ = deviceList;
    }
    
    /** get deviceConstraints */
    public final DeviceConstraints getDeviceConstraints() {
        return deviceConstraints_;
    }
    
    /** set deviceConstraints */
    public final void setDeviceConstraints(final DeviceConstraints deviceConstraints) {
        deviceConstraints_ = deviceConstraints;
    }
    
	/**
	 * Builds the whole element as a string and adds nothing before the opening tag. toString
	 * relies on it and falls back to Object.toString if it throws, for example when a child is
	 * unset.
	 */
	public String makeTextDocument() {
        StringBuffer sbuf = new StringBuffer();
        makeTextElement(sbuf);
        
        return new String(sbuf);
	}
	
    public void makeTextElement(StringBuffer sbuf) {
        sbuf.append("<DeviceConnection");
        sbuf.append(">");
		deviceList_.makeTextElement(sbuf);
		deviceConstraints_.makeTextElement(sbuf);
        sbuf.append("</DeviceConnection>");
    }
    
    /**
     * DeviceConnection writes no attributes, so the three makeTextAttribute overloads write
     * nothing and the opening tag is closed right away.
     */
    public void makeTextAttribute(StringBuffer sbuf) {
    }
    
	public void makeTextElement(Writer out)
		throws IOException {
		out.write("<DeviceConnection");
		out.write(">");
		deviceList_.makeTextElement(out);
		deviceConstraints_.makeTextElement(out);
		out.write("</DeviceConnection>");
	}

	public void makeTextAttribute(Writer out)
		throws IOException {
	}
	
	public void makeTextElement(PrintWriter out) {
		out.print("<DeviceConnection");
		out.print(">");
		deviceList_.makeTextElement(out);
		deviceConstraints_.makeTextElement(out);
		out.print("</DeviceConnection>");
	}

	public void makeTextAttribute(PrintWriter out) {
	}
	
    public String toString() {
        try {
            return makeTextDocument();
        }
        catch (Exception ex) {
            return super.toString();
        }
    }
    
    /**
     * Example: an element named DeviceConnection whose children are a matching DeviceList and then
     * a matching DeviceConstraints passes. The same children in reverse order, a missing child, or
     * an extra trailing element fails.
     */
    public static boolean isMatch(Element elem) {
        // URelaxer.isTargetElement(elem, "DeviceConnection")でisMatchする
        if (! URelaxer.isTargetElement(elem, "DeviceConnection")) {
            return false;
        }
        // 要素名が一致するので，elemのchild nodes列をstackに積む
        RStack stack = new RStack(elem);
        int sp = 0;
        
        // (S-1)/(M-2) deviceListのisMatchHungry()が偽を返したなら無効な要素である
        if (!DeviceList.isMatchHungry(stack)) {
            return false;
        }
        sp = 1;
        
        // (S-1)/(M-2) deviceConstraintsのisMatchHungry()が偽を返したなら無効な要素である
        if (!DeviceConstraints.isMatchHungry(stack)) {
            return false;
        }
        sp = 1;
        
        // (M-4) stackが空でないなら無効な要素である
        if (! stack.isEmptyElement()) {
            return false;
        }
        return true;
    }
    
    // stackの先端にある要素が有効かどうか，先行して非破壊調査する
    public static boolean isMatch(RStack stack) {
        Element elem = stack.peekElement();
        // elemがnullならstackは空である
        if (elem == null) {
            return false;
        }
        return isMatch(elem);
    }
    
    /**
     * Unlike isMatch(RStack), this consumes the top element, but only when it matches, so a failed
     * check leaves the stack as it was.
     */
    public static boolean isMatchHungry(RStack stack) {
        Element elem = stack.peekElement();
        // elemがnullならstackは空である
        if (elem == null) {
            return false;
        }
        if( isMatch(elem) ) {
            stack.popElement();
            return true;
        }
        return false;
    }
}
