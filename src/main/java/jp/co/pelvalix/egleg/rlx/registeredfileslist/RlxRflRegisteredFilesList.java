/*
 * Holds the top-level "RegisteredFilesList" element, which wraps one FilePool. Input in any of the
 * supported forms is parsed by UJAXP into a document, and init hands the root's first child to
 * RlxRflFilePool when that child matches. Output writes the wrapper tags and delegates the inner
 * content to the pool, or leaves the wrapper empty when no pool is set. isMatch accepts the
 * element only when it holds exactly one FilePool and nothing after it.
 */
package jp.co.pelvalix.egleg.rlx.registeredfileslist;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * 
 * RlxRflRegisteredFilesList
 *
 */
public class RlxRflRegisteredFilesList implements java.io.Serializable, Cloneable {
	
	/**
	 * Null until setup finds a FilePool or setFilePool is called. Every writer checks for null and
	 * then writes an empty wrapper.
	 */
	private RlxRflFilePool filePool_;
    
	/**
     * Constructor
     */
    public RlxRflRegisteredFilesList() {
    }
    
    /**
     * Constructor
     * @param uobj RlxRflRegisteredFilesList
     */
    public RlxRflRegisteredFilesList(RlxRflRegisteredFilesList uobj) {
        // Clones the source pool, so the two lists do not share one pool object.
        setup(uobj);
    }
    
    /**
     * Constructor
     * @param uobj RStack
     */
    public RlxRflRegisteredFilesList(RStack uobj) {
        // Pops the element from the caller's stack, as setup(RStack) does.
        setup(uobj);
    }
    
    public RlxRflRegisteredFilesList(Document uDoc) {
        setup(uDoc.getDocumentElement());
    }

    public RlxRflRegisteredFilesList(Element uElm) {
        setup(uElm);
    }
    
    public RlxRflRegisteredFilesList(File uFile) 
    	throws IOException,
    	org.xml.sax.SAXException,
    	javax.xml.parsers.ParserConfigurationException {
    	setup(uFile);
    }

    public RlxRflRegisteredFilesList(String uFileName) 
    	throws IOException,
    	org.xml.sax.SAXException,
    	javax.xml.parsers.ParserConfigurationException {
        setup(uFileName);
    }

    public RlxRflRegisteredFilesList(URL uUrl) 
    	throws IOException,
    	org.xml.sax.SAXException,
    	javax.xml.parsers.ParserConfigurationException {
    	setup(uUrl);
    }

    public RlxRflRegisteredFilesList(InputStream uIS) 
    	throws IOException,
    	org.xml.sax.SAXException,
		javax.xml.parsers.ParserConfigurationException {
        setup(uIS);
    }

    public RlxRflRegisteredFilesList(InputSource uISrc) 
    	throws IOException,
    	org.xml.sax.SAXException,
		javax.xml.parsers.ParserConfigurationException {
        setup(uISrc);
    }
    
    public RlxRflRegisteredFilesList(Reader uReader) 
    	throws IOException,
    	org.xml.sax.SAXException,
		javax.xml.parsers.ParserConfigurationException {
    	setup(uReader);
    }
    
    /**
     * setup
     * @param uobj RlxRflRegisteredFilesList
     */
    public void setup(RlxRflRegisteredFilesList uobj) {
    	// If uobj has no pool, this object's current pool is left as it was, not reset to null.
    	if (uobj.filePool_ != null) {
    		setFilePool((RlxRflFilePool)uobj.getFilePool().clone());
    	}
    }
    
    /**
     * setup
     * @param uDoc Document
     */
    public void setup(Document uDoc) {
        setup(uDoc.getDocumentElement());
    }
    
    /**
     * setup
     * @param uElm Element
     */
    public void setup(Element uElm) {
        init(uElm);
    }
    
    /**
     * setup
     * @param uobj RStack
     */
    public void setup(RStack uobj) {
        init(uobj.popElement());
    }

    /**
     * init
     * @param uElm Element
     */
    private void init(Element uElm) {
        // isMatch only peeks at rst. The RlxRflFilePool constructor then pops the element through
        // setup(RStack). If the first item is not a FilePool, filePool_ keeps its previous value.
        RStack rst = new RStack(uElm);

        if (RlxRflFilePool.isMatch(rst)) {
            setFilePool(new RlxRflFilePool(rst));
        }
    }
    
    /**
     * clone
     */
    public Object clone() {
        // Goes through the copy constructor, so the pool is cloned too.
        return new RlxRflRegisteredFilesList(this);
    }
    
    /**
     * makeElement
     * @param uNode Node
     */
    public void makeElement(Node uNode) {
        Document doc;
        // A Document has no owner document, so it is used directly to create the element.
        if (uNode instanceof Document) {
            doc = (Document)uNode;
        
        } else {
        	doc = uNode.getOwnerDocument();
        }

        Element uElm = doc.createElement("RegisteredFilesList");
        
        // Without a pool, an empty RegisteredFilesList element is still appended.
        if (this.filePool_ != null) {
            this.filePool_.makeElement(uElm);
        }

        uNode.appendChild(uElm);
    }
    
    /**
     * setup
     * @param uFile File
     */
    public void setup(File uFile) 
    	throws IOException, 
    	org.xml.sax.SAXException, 
    	javax.xml.parsers.ParserConfigurationException {
    	
    	// Converts the path to a file URL and reuses the URL overload.
    	setup(uFile.toURL());
    }
    
    /**
     * setup
     * @param uFileName String
     */
    public void setup(String uFileName) 
		throws IOException,
		org.xml.sax.SAXException, 
		javax.xml.parsers.ParserConfigurationException {
        // Parses into a document and reads its root element through setup(Document).
        setup(UJAXP.getDocument(uFileName, 0));
    }

    /**
     * setup
     * @param uUrl URL
     */
    public void setup(URL uUrl) 
		throws IOException,
		org.xml.sax.SAXException, 
		javax.xml.parsers.ParserConfigurationException {
    	setup(UJAXP.getDocument(uUrl, 0));
    }

    /**
     * setup
     * @param uIS InputStream
     */
    public void setup(InputStream uIS) 
		throws IOException,
		org.xml.sax.SAXException, 
		javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(uIS, 0));
    }

    /**
     * setup
     * @param uISrc InputSource
     */
    public void setup(InputSource uISrc) 
		throws IOException,
		org.xml.sax.SAXException, 
		javax.xml.parsers.ParserConfigurationException {
        setup(UJAXP.getDocument(uISrc, 0));
    }
    
    /**
     * setup
     * @param uReader Reader
     */
    public void setup(Reader uReader) 
		throws IOException,
		org.xml.sax.SAXException, 
		javax.xml.parsers.ParserConfigurationException {
    	setup(UJAXP.getDocument(uReader, 0));
    }

    /**
     * makeDocument
     * @return Document
     */
    public Document makeDocument() 
		throws javax.xml.parsers.ParserConfigurationException {
            
        // The new, empty document receives RegisteredFilesList as its root element.
        Document uDoc = UJAXP.makeDocument();
        makeElement(uDoc);

        return uDoc;
    }

    /* FilePool */

    /**
     * getFilePool
     * @return RlxRflFilePool
     */
    public final RlxRflFilePool getFilePool() {
    	// Returns the held pool itself, so changes made through it change this list.
    	return this.filePool_;
    }
    

    /**
     * setFilePool
     * @param uobj RlxRflFilePool
     */
    public final void setFilePool(RlxRflFilePool uobj) {
    	// Stores the reference as given. Null is allowed and makes every writer emit an empty
    	// wrapper.
    	this.filePool_ = uobj;
    }

    /**
     * makeTextDocument
     * @return String
     */
    public String makeTextDocument() {
		// Collects the wrapper and the pool's text in one buffer.
		StringBuffer sb = new StringBuffer();
	
		makeTextElement(sb);
	
		return new String(sb);
    }
    
    /**
     * makeTextElement
     * @param uSB StringBuffer
     */
    public void makeTextElement(StringBuffer uSB) {
		// No attributes exist, so the opening tag is closed straight away.
		uSB.append("<RegisteredFilesList");
		
		uSB.append(">");		
		
		if (this.filePool_ != null) {
	        this.filePool_.makeTextElement(uSB);
	    }
	
		uSB.append("</RegisteredFilesList>");
    }

    /**
     * makeTextElement
     * @param uW Writer
     * @throws IOException
     */
    public void makeTextElement(Writer uW) throws IOException {
		// IOExceptions from uW or the pool stop the output partway.
		uW.write("<RegisteredFilesList");
		
		uW.write(">");
		
		if (this.filePool_ != null) {
	        this.filePool_.makeTextElement(uW);
	    }
	
		uW.write("</RegisteredFilesList>");
    }
    
    /**
     * makeTextElement
     * @param uPW PrintWriter
     */
    public void makeTextElement(PrintWriter uPW) {
		// PrintWriter output declares no IOException.
		uPW.print("<RegisteredFilesList");
		
		uPW.print(">");
		
		if (this.filePool_ != null) {
	        this.filePool_.makeTextElement(uPW);
	    }
	
		uPW.print("</RegisteredFilesList>");
    }

    /**
     * makeTextAttribute
     * RegisteredFilesList has no attribute.
     * @param uSB StringBuffer
     */
    public void makeTextAttribute(StringBuffer uSB) {
    }

    /**
     * makeTextAttribute
     * RegisteredFilesList has no attribute.
     * @param uW Writer
     * @throws IOException
     */
    public void makeTextAttribute(Writer uW) throws IOException {
    }

    /**
     * makeTextAttribute
     * RegisteredFilesList has no attribute.
     * @param uPW PrintWriter
     */
    public void makeTextAttribute(PrintWriter uPW) {
    }
    
    /**
     * toString
     * @return String
     */
    public String toString() {
    	// Falls back to the default Object form if building the text throws.
    	try {
    		return makeTextDocument();
    		
    	} catch (Exception e) {
    		return super.toString();
    	}
    }
    
    /* Static Method */

    /**
     * isMatch
     * @param uElm Element
     * @return boolean
     */
    public static boolean isMatch(Element uElm) {
    	// Elements that URelaxer does not accept as RegisteredFilesList are rejected before their
    	// children are checked.
    	if (!URelaxer.isTargetElement(uElm, "RegisteredFilesList")) {
            return false;
        }
    	
    	RStack rst = new RStack(uElm);
    	
    	boolean matched = false;

    	// Only one attempt is made, so at most one FilePool is consumed here.
    	if (RlxRflFilePool.isMatchHungry(rst)) {
    		matched = true;
    	}
    	
    	/* exactly one FilePool is required */
    	if (!matched) {
        	return false;
    	}
    	
        // Anything after the single FilePool fails the match. With two FilePool children, the
        // second stays on rst and the result is false.
        if (!rst.isEmptyElement()) {
            return false;
        }
        
        return true;
    }
    
    /**
     * isMatch
     * @param uRst RStack
     * @return boolean
     */
    public static boolean isMatch(RStack uRst) {
        // Peeks without removing. An exhausted stack gives null and returns false.
        Element uElm = uRst.peekElement();
        if (uElm == null) {
            return false;        
        }

        return isMatch(uElm);
    }
    
    /**
     * isMatchHungry
     * @param uRst RStack
     * @return boolean
     */
    public static boolean isMatchHungry(RStack uRst) {
        // Pops only when the element matches, so a failed test leaves uRst where it was.
        Element uElm = uRst.peekElement();
        if (uElm == null) {
            return false;
        }
            
        if (isMatch(uElm)) {
            uRst.popElement();

            return true;
        }

        return false;
    }
}
