/*
 * Holds an ordered list of file-data entries and converts it to and from a "FilePool" XML element.
 * A file, name, URL, stream, InputSource or Reader is parsed by UJAXP into a DOM document. The
 * root element is then walked with an RStack, and each child that RlxRflFileData.isMatch accepts
 * becomes an entry, in document order. Output runs the other way: a DOM element is appended under
 * a given node, or text tags go to a StringBuffer, Writer or PrintWriter, with each entry writing
 * its own content between the opening and closing tags. The static isMatch and isMatchHungry
 * methods let a parent test for a FilePool on its own stack and consume it.
 */
package jp.co.pelvalix.egleg.rlx.registeredfileslist;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * 
 * RlxRflFilePool
 *
 */
public class RlxRflFilePool implements java.io.Serializable, Cloneable {
	
	/**
	 * Entries in document order. Every setup and init clears this list first, so loading replaces
	 * the contents rather than appending. The list has no element type, so each read casts to
	 * RlxRflFileData.
	 */
	private List fileData_ = new ArrayList();
	
    /**
     * Constructor
     */
    public RlxRflFilePool() {
    }
    
    /**
     * Constructor
     * @param uobj RlxRflFilePool
     */
    public RlxRflFilePool(RlxRflFilePool uobj) {
        // Copies through setup, which clones each entry, so the new pool does not share entry
        // objects with uobj.
        setup(uobj);
    }
    
    /**
     * Constructor
     * @param uobj RStack
     */
    public RlxRflFilePool(RStack uobj) {
        // setup(RStack) pops the element, so the caller's stack moves past it.
        setup(uobj);
    }
    
    /**
     * Reads only the root element of the document.
     */
    public RlxRflFilePool(Document uDoc) {
        setup(uDoc.getDocumentElement());
    }

    public RlxRflFilePool(Element uElm) {
        setup(uElm);
    }
    
    /**
     * Parsing exceptions from UJAXP reach the caller unchanged.
     */
    public RlxRflFilePool(File uFile) 
    	throws IOException,
    	org.xml.sax.SAXException,
    	javax.xml.parsers.ParserConfigurationException {
    	setup(uFile);
    }

    public RlxRflFilePool(String uFileName) 
    	throws IOException,
    	org.xml.sax.SAXException,
    	javax.xml.parsers.ParserConfigurationException {
        setup(uFileName);
    }

    public RlxRflFilePool(URL uUrl) 
    	throws IOException,
    	org.xml.sax.SAXException,
    	javax.xml.parsers.ParserConfigurationException {
    	setup(uUrl);
    }

    public RlxRflFilePool(InputStream uIS) 
    	throws IOException,
    	org.xml.sax.SAXException,
		javax.xml.parsers.ParserConfigurationException {
        setup(uIS);
    }

    public RlxRflFilePool(InputSource uISrc) 
    	throws IOException,
    	org.xml.sax.SAXException,
		javax.xml.parsers.ParserConfigurationException {
        setup(uISrc);
    }
    
    public RlxRflFilePool(Reader uReader) 
    	throws IOException,
    	org.xml.sax.SAXException,
		javax.xml.parsers.ParserConfigurationException {
    	setup(uReader);
    }
    
    /**
     * setup
     * @param uobj RlxRflFilePool
     */
    public void setup(RlxRflFilePool uobj) {
    	// Clearing first makes setup a replacement: a pool with 3 entries set up from a pool with
    	// 2 ends with 2.
    	fileData_.clear();
    	// The private list of uobj is readable here because both objects are of the same class.
    	int sz = uobj.fileData_.size();
    	for (int i=0; i<sz; i++) {
    		addFileData((RlxRflFileData)uobj.getFileData(i).clone());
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
        // The loop below ends only when isMatch fails, so each RlxRflFileData constructor has to
        // take its element off rst for the loop to finish.
        RStack rst = new RStack(uElm);

        fileData_.clear();
        while (RlxRflFileData.isMatch(rst)) {
            addFileData(new RlxRflFileData(rst));
        }
    }
    
    /**
     * clone
     */
    public Object clone() {
        // Goes through the copy constructor, so the entries are cloned as well as the list.
        return new RlxRflFilePool(this);
    }
    
    /**
     * makeElement
     * @param uNode Node
     */
    public void makeElement(Node uNode) {
        Document doc;
        // A Document has no owner document, so it is used directly as the factory, and other nodes
        // supply their owner's.
        if (uNode instanceof Document) {
            doc = (Document)uNode;
        
        } else {
        	doc = uNode.getOwnerDocument();
        }

        // The entries are added to the new element before it is attached under uNode.
        Element uElm = doc.createElement("FilePool");
        
        int size = this.fileData_.size();
        for (int i=0; i<size; i++) {
            ((RlxRflFileData)this.fileData_.get(i)).makeElement(uElm);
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
    	
    	// Turns the file path into a file URL and reuses the URL overload.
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
        // Parses into a DOM document, then reads its root element through setup(Document).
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
            
        // Starts from an empty document, and makeElement makes FilePool its root element.
        Document uDoc = UJAXP.makeDocument();
        makeElement(uDoc);

        return uDoc;
    }

    /* FileData */

    /**
     * getFileData
     * @return RlxRflFileData[]
     */
    public final RlxRflFileData[] getFileData() {
    	// Passing an array of the exact size lets toArray fill and return it. The array is new,
    	// but its entries are the same objects held in the list.
    	RlxRflFileData[] uobj = new RlxRflFileData[this.fileData_.size()];
    	uobj = (RlxRflFileData[])this.fileData_.toArray(uobj);
    	
    	return uobj;
    }

    /**
     * setFileData
     * @param uobj RlxRflFileData[]
     */
    public final void setFileData(RlxRflFileData[] uobj) {
        // Replaces all entries with the given objects, which are stored as they are, not copied.
        this.fileData_.clear();
    	for (int i=0; i<uobj.length; i++) {
    		addFileData(uobj[i]);
    	}
    }
    
    /**
     * setFileData
     * @param uobj RlxRflFileData
     */
    public final void setFileData(RlxRflFileData uobj) {
        this.fileData_.clear();
        addFileData(uobj);
    }
    
    /**
     * addFileData
     * @param uobj RlxRflFileData
     */
    public final void addFileData(RlxRflFileData uobj) {
    	this.fileData_.add(uobj);
    }
    
    /**
     * addFileData
     * @param uobj RlxRflFileData[]
     */
	public final void addFileData(RlxRflFileData[] uobj) {
		for (int i=0; i<uobj.length; i++) {
    		addFileData(uobj[i]);
    	}
	}
	
    /**
     * sizeFileData
     * @return int
     */
    public final int sizeFileData() {
    	return this.fileData_.size();
    }
	
    /**
     * getFileData
     * @param uIndex int
     * @return RlxRflFileData
     */
    public final RlxRflFileData getFileData(int uIndex) {
    	// An index outside 0..size-1 throws IndexOutOfBoundsException from the list.
    	return ((RlxRflFileData)this.fileData_.get(uIndex));
    }

    /**
     * setFileData
     * @param uIndex int
     * @param uobj RlxRflFileData
     */
    public final void setFileData(int uIndex, RlxRflFileData uobj) {
    	this.fileData_.set(uIndex, uobj);
    }
    
    /**
     * addFileData
     * @param uIndex int
     * @param uobj RlxRflFileData
     */
    public final void addFileData(int uIndex, RlxRflFileData uobj) {
    	// Inserts at uIndex and shifts later entries up by one. An index equal to the size
    	// appends.
    	this.fileData_.add(uIndex, uobj);
    }
	
    /**
     * removeFileData
     * @param uIndex int
     */
    public final void removeFileData(int uIndex) {
    	// Removes by position. The object overload below removes the first entry that equals uobj.
    	this.fileData_.remove(uIndex);
    }
	   
    /**
     * removeFileData
     * @param uobj RlxRflFileData
     */
    public final void removeFileData(RlxRflFileData uobj) {
        this.fileData_.remove(uobj);
    }

    /**
     * clearFileData 
     */
    public final void clearFileData() {
    	this.fileData_.clear();
    }

    /**
     * makeTextDocument
     * @return String
     */
    public String makeTextDocument() {
		// Builds the whole FilePool text, entries included, into one buffer.
		StringBuffer sb = new StringBuffer();
	
		makeTextElement(sb);
	
		return new String(sb);
    }
    
    /**
     * makeTextElement
     * @param uSB StringBuffer
     */
    public void makeTextElement(StringBuffer uSB) {
		// The tag is opened in two parts. FilePool has no attributes, so nothing is written
		// between them.
		uSB.append("<FilePool");
		
		uSB.append(">");
		
		int size = this.fileData_.size();
		for (int i=0; i<size; i++) {
	        ((RlxRflFileData)this.fileData_.get(i)).makeTextElement(uSB);
	    }
	
		uSB.append("</FilePool>");
    }

    /**
     * makeTextElement
     * @param uW Writer
     * @throws IOException
     */
    public void makeTextElement(Writer uW) throws IOException {
		// Same output as the StringBuffer form. An IOException from uW or from an entry stops the
		// output partway.
		uW.write("<FilePool");
		
		uW.write(">");		
		
		int size = this.fileData_.size();
		for (int i=0; i<size; i++) {
	        ((RlxRflFileData)this.fileData_.get(i)).makeTextElement(uW);
	    }
	
		uW.write("</FilePool>");
    }
    
    /**
     * makeTextElement
     * @param uPW PrintWriter
     */
    public void makeTextElement(PrintWriter uPW) {
		// PrintWriter does not throw IOException, so this form declares none.
		uPW.print("<FilePool");
		
		uPW.print(">");	
		
		int size = this.fileData_.size();
		for (int i=0; i<size; i++) {
	        ((RlxRflFileData)this.fileData_.get(i)).makeTextElement(uPW);
	    }
	
		uPW.print("</FilePool>");
    }

    /**
     * makeTextAttribute
     * FilePool has no attribute.
     * @param uSB StringBuffer
     */
    public void makeTextAttribute(StringBuffer uSB) {
    }

    /**
     * makeTextAttribute
     * FilePool has no attribute.
     * @param uW Writer
     * @throws IOException
     */
    public void makeTextAttribute(Writer uW) throws IOException {
    }

    /**
     * makeTextAttribute
     * FilePool has no attribute.
     * @param uPW PrintWriter
     */
    public void makeTextAttribute(PrintWriter uPW) {
    }
    
    /**
     * toString
     * @return String
     */
    public String toString() {
    	// If building the text throws, toString falls back to the default Object form instead of
    	// failing.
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
    	// Any element that URelaxer does not accept as FilePool is rejected before its children
    	// are examined.
    	if (!URelaxer.isTargetElement(uElm, "FilePool")) {
            return false;
        }
    	
    	RStack rst = new RStack(uElm);
    	
    	// The loop below accepts zero or more file-data children, taking each one off rst.
    	boolean matched = false;

    	/* zero or more FileData */
    	while (RlxRflFileData.isMatchHungry(rst)) {
    		matched = true;
    	}
    	
        // Any content left after the file-data children means no match. For example, two file-data
        // children followed by a child that isMatchHungry rejects leave that child on rst, so the
        // result is false.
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
        // Peeks without removing. An exhausted stack gives null and so no match.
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
        // The element is popped only on a match, so a failed test leaves uRst unchanged for the
        // next candidate.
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
