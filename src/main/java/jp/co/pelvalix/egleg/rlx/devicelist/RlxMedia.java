package jp.co.pelvalix.egleg.rlx.devicelist;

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
 * Data binding for a "Media" element that carries three string attributes, scr:NickName,
 * scr:MmDimension and Dimension, and has no child elements. A null field means the attribute is
 * omitted on output, while an empty string still writes it with an empty value.
 */
public class RlxMedia implements Serializable, Cloneable{

    private java.lang.String scrNickName_;
    private java.lang.String scrMmDimension_;
    private java.lang.String dimension_;


    /**
     * Constructor
     */
    public RlxMedia(){

        // The default constructor starts every field as an empty string rather than null, so a
        // fresh instance writes all three attributes with empty values.
        scrNickName_ = "";
        scrMmDimension_ = "";
        dimension_ = "";
    }//end of Default Constructor()
    

    /**
     * Constructor
     *
     * @param v RlxMedia
     */
    public RlxMedia(RlxMedia v){

        setup(v);
    }//end of Constructor(RlxMedia)
    
    

    /**
     * Constructor
     *
     * @param stack stack
     */
    public RlxMedia(RStack stack){

        setup(stack);
    }//end of Constructor(RStack)
    
    

    /**
     * Constructor
     *
     * @param doc doc
     */
    public RlxMedia(Document doc){

        // Only the document's root element is read, so the root must itself be a Media element for
        // the attributes to be found.
        setup(doc.getDocumentElement());
    }//end of Constructor(Document)
    
    

    /**
     * Constructor
     *
     * @param elem elem
     */
    public RlxMedia(Element elem){

        setup(elem);
    }//end of Constructor(Element)
    
    

    /**
     * Constructor
     *
     * @param file file
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public RlxMedia(File file)
                throws IOException,
                       SAXException,
                       ParserConfigurationException{

        setup(file);
    }//end of Constructor(File)
    
    

    /**
     * Constructor
     *
     * @param uri uri
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public RlxMedia(String uri)
           throws IOException,
                  SAXException,
                  ParserConfigurationException{

        setup(uri);
    }//end of Constructor(String)
    
    

    /**
     * Constructor
     *
     * @param url url
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public RlxMedia(URL url)
           throws IOException,
                  SAXException,
                  ParserConfigurationException{

        setup(url);
    }//end of Constructor(URL)
    
    

    /**
     * Constructor
     *
     * @param is is
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public RlxMedia(InputStream is)
           throws IOException,
                  SAXException,
                  ParserConfigurationException{

        setup(is);
    }//end of Constructor(InputStream)
    
    

    /**
     * Constructor
     *
     * @param isrc isrc
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public RlxMedia(InputSource isrc)
           throws IOException,
                  SAXException,
                  ParserConfigurationException{

        setup(isrc);
    }//end of Constructor(InputSource)
    
    

    /**
     * Constructor
     *
     * @param reader reader
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public RlxMedia(Reader reader)
           throws IOException,
                  SAXException,
                  ParserConfigurationException{

        setup(reader);
    }//end of Constructor(Reader)
    
    

    /**
     * Shallow copy
     *
     * @param v RlxMedia
     */
    public void setup(RlxMedia v){

        // Strings are immutable, so copying the references gives an independent copy. Later setter
        // calls on either object do not affect the other.
        setScrNickName(v.getScrNickName());
        setScrMmDimension(v.getScrMmDimension());
        setDimension(v.getDimension());
    }//end of setup(RlxMedia)
    
    

    /**
     * setup
     *
     * @param doc doc
     */
    public void setup(Document doc){

        setup(doc.getDocumentElement());
    }//end of setup(Document)
    
    

    /**
     * setup
     *
     * @param elem elem
     */
    public void setup(Element elem){

        init(elem);
    }//end of setup(Element)
    
    

    /**
     * setup
     *
     * @param stack stack
     */
    public void setup(RStack stack){

        // This consumes the next element from the stack, so the caller's stack advances by one
        // element. Run isMatch first if the element might not be a Media element, because init
        // reads attributes without checking the element name.
        init(stack.popElement());
    }//end of setup(RStack)
    
    

    /**
     * init
     *
     * @param elem elem
     */
    private void init(Element elem){

        // childStack is built but never read, because Media has no child content.
        RStack childStack = new RStack(elem);

        // Whatever getAttributePropertyAsString returns for a missing attribute is stored as is.
        // This decides whether that attribute is written again on output.
        scrNickName_ = URelaxer.getAttributePropertyAsString(elem, "scr:NickName");
        scrMmDimension_ = URelaxer.getAttributePropertyAsString(elem, "scr:MmDimension");
        dimension_ = URelaxer.getAttributePropertyAsString(elem, "Dimension");
    }//init (Element elem)

    /**
     * Deep copy
     *
     * @return Object
     */
    public Object clone(){

        // Copying through the copy constructor is a full copy here, because all fields are
        // immutable strings.
        return new RlxMedia(this);
    }//end of clone()
    
    

    /**
     * makeElement
     *
     * @param node node
     */
    public void makeElement(Node node){

        Document doc;
        if(node instanceof Document){

            doc = (Document)node;
        } else{

            // For any node other than a Document, the element is created in the owner document of
            // that node. The node must therefore belong to a document, or createElement fails on a
            // null owner.
            doc = node.getOwnerDocument();
        }//end of if()

        Element elem;
        
        elem = doc.createElement("Media");

        // Each null check keeps an unset attribute off the element. Attributes are added in a
        // fixed order: NickName, MmDimension, Dimension.
        if(scrNickName_ != null){

            URelaxer.setAttributePropertyByString(elem, "scr:NickName", scrNickName_);
        }//end of if()

        if(scrMmDimension_ != null){

            URelaxer.setAttributePropertyByString(elem, "scr:MmDimension", scrMmDimension_);
        }//end of if()

        if(dimension_ != null){

            URelaxer.setAttributePropertyByString(elem, "Dimension", dimension_);
        }//end of if()

        
        // The new element is appended last, after all its attributes are set, as the final child
        // of the node.
        node.appendChild(elem);
    }//end of makeElement(Node)
    
    

    /**
     * setup
     *
     * @param file file
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public void setup(File file)
           throws IOException,
                  SAXException,
                  ParserConfigurationException{

        // File.toURL does not escape characters that are illegal in a URL, such as spaces. Paths
        // containing them may not resolve in the URL overload.
        setup((file.toURL()));
    }//end of setup(File)
    
    

    /**
     * setup
     *
     * @param uri uri
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public void setup(String uri)
           throws IOException,
                  SAXException,
                  ParserConfigurationException{

        // Every overload that reads a source parses it into a Document, then reads the root
        // element. The trailing 0 is passed through to UJAXP unchanged.
        setup(UJAXP.getDocument(uri, 0));
    }//end of setup(String)
    
    

    /**
     * setup
     *
     * @param url url
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public void setup(URL url)
           throws IOException,
                  SAXException,
                  ParserConfigurationException{

        setup(UJAXP.getDocument(url, 0));
    }//end of setup(URL)
    
    

    /**
     * setup
     *
     * @param is is
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public void setup(InputStream is)
           throws IOException,
                  SAXException,
                  ParserConfigurationException{

        setup(UJAXP.getDocument(is, 0));
    }//end of setup(InputStream)
    
    

    /**
     * setup
     *
     * @param isrc isrc
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public void setup(InputSource isrc)
           throws IOException,
                  SAXException,
                  ParserConfigurationException{

        setup(UJAXP.getDocument(isrc, 0));
    }//end of setup(InputSource)
    
    

    /**
     * setup
     *
     * @param reader reader
     * @exception IOException
     * @exception SAXException
     * @exception ParserConfigurationException
     */
    public void setup(Reader reader)
           throws IOException,
                  SAXException,
                  ParserConfigurationException{

        setup(UJAXP.getDocument(reader, 0));
    }//end of setup(Reader)
    
    

    /**
     * makeDocument
     *
     * @return Document
     * @exception ParserConfigurationException
     */
    public Document makeDocument()
                  throws ParserConfigurationException{

        // makeElement sees that the node is a Document and creates the element in it, so Media
        // becomes the root element.
        Document doc = UJAXP.makeDocument();

        makeElement(doc);

        return doc;
    }//end of makeDocument()
    
    

    /**
     * getScrNickName
     *
     * @return scrNickName
     */
    final public java.lang.String getScrNickName(){

        return scrNickName_;
    }//end of getScrNickName()
    
    

    /**
     * setScrNickName
     *
     * @param str scrNickName
     */
    final public void setScrNickName(java.lang.String str){

        scrNickName_ = str;
    }//end of setScrNickName(java.lang.String)
    
    

    /**
     * getScrMmDimension
     *
     * @return scrMmDimension
     */
    final public java.lang.String getScrMmDimension(){

        return scrMmDimension_;
    }//end of getScrMmDimension()
    
    

    /**
     * setScrMmDimension
     *
     * @param str scrMmDimension
     */
    final public void setScrMmDimension(java.lang.String str){

        scrMmDimension_ = str;
    }//end of setScrMmDimension(java.lang.String)
    
    

    /**
     * getDimension
     *
     * @return dimension
     */
    final public java.lang.String getDimension(){

        return dimension_;
    }//end of getDimension()
    
    

    /**
     * setDimension
     *
     * @param str dimension
     */
    final public void setDimension(java.lang.String str){

        dimension_ = str;
    }//end of setDimension(java.lang.String)
    
    

    /**
     * makeTextDocument
     *
     * @return String
     */
    public String makeTextDocument(){

        StringBuffer buf = new StringBuffer();
        makeTextElement(buf);

        return new String(buf);
    }//end of makeTextDocument()
    
    

    /**
     * makeTextElement
     *
     * @param buf StringBuffer
     */
    public void makeTextElement(StringBuffer buf){

        buf.append("<Media");
        
        if(scrNickName_ != null){

            buf.append(" scr:NickName=\"");
            // getString converts the value before quote escaping. The value is known to be
            // non-null here, so the null check stays consistent with makeElement.
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrNickName())));
            buf.append("\"");
        }//end of if()

        if(scrMmDimension_ != null){

            buf.append(" scr:MmDimension=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrMmDimension())));
            buf.append("\"");
        }//end of if()

        if(dimension_ != null){

            buf.append(" Dimension=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDimension())));
            buf.append("\"");
        }//end of if()

        // An explicit open and close tag pair is always written, never a self-closing tag. An
        // instance with all fields null produces "<Media></Media>".
        buf.append(">");

        
        {
            buf.append("</Media>");
        }
    }//end of makeTextElement(StringBuffer)
    
    

    /**
     * makeTextElement
     *
     * @param writer Writer
     * @exception IOException
     */
    public void makeTextElement(Writer writer)
           throws IOException{

        // This method writes the same text as the StringBuffer version, but streams it. An
        // IOException can leave a partly written element in the writer.
        writer.write("<Media");
        if(scrNickName_ != null){

            writer.write(" scr:NickName=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrNickName())));
            writer.write("\"");
        }//end of if()
        
        if(scrMmDimension_ != null){

            writer.write(" scr:MmDimension=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrMmDimension())));
            writer.write("\"");
        }//end of if()
        
        if(dimension_ != null){

            writer.write(" Dimension=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDimension())));
            writer.write("\"");
        }//end of if()
        
        writer.write(">");

        
        {
            writer.write("</Media>");
        }
    }//end of makeTextElement(Writer)
    
    

    /**
     * makeTextElement
     *
     * @param writer PrintWriter
     */
    public void makeTextElement(PrintWriter writer){

        // PrintWriter swallows I/O errors, so check the writer's checkError() to detect a failed
        // write.
        writer.print("<Media");
        if(scrNickName_ != null){

            writer.print(" scr:NickName=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrNickName())));
            writer.print("\"");
        }//end of if()
        
        if(scrMmDimension_ != null){

            writer.print(" scr:MmDimension=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrMmDimension())));
            writer.print("\"");
        }//end of if()
        
        if(dimension_ != null){

            writer.print(" Dimension=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDimension())));
            writer.print("\"");
        }//end of if()
        
        writer.print(">");

        
        {
            writer.print("</Media>");
        }
    }//end of makeTextElement(PrintWriter)
    
    

    /**
     * makeTextAttribute
     *
     * @param buf StringBuffer
     */
    public void makeTextAttribute(StringBuffer buf){} 
    

    /**
     * makeTextAttribute
     *
     * @param writer Writer
     * @exception IOException
     */
    public void makeTextAttribute(Writer writer)
           throws IOException{} 
    

    /**
     * makeTextAttribute
     *
     * @param writer PrintWriter
     */
    public void makeTextAttribute(PrintWriter writer){} 
    

    /**
     * getScrNickNameAsString
     *
     * @return String
     */
    public String getScrNickNameAsString(){

        return URelaxer.getString(getScrNickName());
    }//end of getScrNickNameAsString()
    
    

    /**
     * getScrMmDimensionAsString
     *
     * @return String
     */
    public String getScrMmDimensionAsString(){

        return URelaxer.getString(getScrMmDimension());
    }//end of getScrMmDimensionAsString()
    
    

    /**
     * getDimensionAsString
     *
     * @return String
     */
    public String getDimensionAsString(){

        return URelaxer.getString(getDimension());
    }//end of getDimensionAsString()
    
    

    /**
     * setScrNickNameByString
     *
     * @param value java.lang.String
     */
    public void setScrNickNameByString(java.lang.String value){

        
        // The value is stored unchanged, with no conversion, because the field type is already
        // String.
        setScrNickName(value);
    }//end of setScrNickNameByString()
    
    

    /**
     * setScrMmDimensionByString
     *
     * @param value java.lang.String
     */
    public void setScrMmDimensionByString(java.lang.String value){

        
        setScrMmDimension(value);
    }//end of setScrMmDimensionByString()
    
    

    /**
     * setDimensionByString
     *
     * @param value java.lang.String
     */
    public void setDimensionByString(java.lang.String value){

        
        setDimension(value);
    }//end of setDimensionByString()
    
    

    /**
     * toString
     *
     * @return String
     */
    public String toString(){

        // toString falls back to the default Object text if serializing throws.
        try{
            return makeTextDocument();
        } catch(Exception exc){}

        return super.toString();
    }//end of toString()
    
    

    /**
     * isMatch
     *
     * @param elem elem
     * @return boolean
     */
    public static boolean isMatch(Element elem){

        if(! (URelaxer.isTargetElement(elem, "Media"))){

            return false;
        }//end of if()

        // An element that has any child element does not match.
        RStack childStack = new RStack(elem);

        
        int noOfChildElement = 0;

        if(! (childStack.isEmptyElement())){

            return false;
        }//end of if()

        return true;
    }//end of isMatch(Element)
    
    

    /**
     * isMatch
     *
     * @param stack stack
     * @return boolean
     */
    public static boolean isMatch(RStack stack){

        // peekElement leaves the stack unchanged, so a failed match consumes nothing.
        Element elem = stack.peekElement();

        if(elem == null){

            return false;
        }//end of if()

        return isMatch(elem);
    }//end of isMatch(RStack)
    
    

    /**
     * isMatchHungry
     *
     * @param stack stack
     * @return boolean
     */
    public static boolean isMatchHungry(RStack stack){

        Element elem = stack.peekElement();

        if(elem == null){

            return false;
        }//end of if()

        if(isMatch(elem)){

            // The stack is popped only after a successful match. On failure the stack is left as
            // it was, so the caller can try another type against the same element.
            stack.popElement();

            return true;
        }//end of if()

        return false;
    }//end of isMatchHungry(RStack)
    
    
}
