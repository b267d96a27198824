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
 * Data binding for an "scr:InstalledMediaState" element that has the attributes Name and
 * DefaultValue. It has exactly one child, a Media element, and no other child elements.
 */
public class RlxScrInstalledMediaState implements Serializable, Cloneable{

    private java.lang.String name_;
    private java.lang.String defaultValue_;
    private RlxMedia media_;


    /**
     * Constructor
     */
    public RlxScrInstalledMediaState(){

        name_ = "";
        defaultValue_ = "";
        // The default constructor leaves media_ null, and the serializing methods call media_
        // without a null check. Set a Media with setMedia before calling makeElement or
        // makeTextElement, or they throw a NullPointerException. In toString that exception is
        // caught, and the default Object text is returned instead.
        media_ = (RlxMedia)null;
    }//end of Default Constructor()
    

    /**
     * Constructor
     *
     * @param v RlxScrInstalledMediaState
     */
    public RlxScrInstalledMediaState(RlxScrInstalledMediaState v){

        setup(v);
    }//end of Constructor(RlxScrInstalledMediaState)
    
    

    /**
     * Constructor
     *
     * @param stack stack
     */
    public RlxScrInstalledMediaState(RStack stack){

        setup(stack);
    }//end of Constructor(RStack)
    
    

    /**
     * Constructor
     *
     * @param doc doc
     */
    public RlxScrInstalledMediaState(Document doc){

        setup(doc.getDocumentElement());
    }//end of Constructor(Document)
    
    

    /**
     * Constructor
     *
     * @param elem elem
     */
    public RlxScrInstalledMediaState(Element elem){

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
    public RlxScrInstalledMediaState(File file)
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
    public RlxScrInstalledMediaState(String uri)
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
    public RlxScrInstalledMediaState(URL url)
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
    public RlxScrInstalledMediaState(InputStream is)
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
    public RlxScrInstalledMediaState(InputSource isrc)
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
    public RlxScrInstalledMediaState(Reader reader)
           throws IOException,
                  SAXException,
                  ParserConfigurationException{

        setup(reader);
    }//end of Constructor(Reader)
    
    

    /**
     * Copy, cloning the media
     *
     * @param v RlxScrInstalledMediaState
     */
    public void setup(RlxScrInstalledMediaState v){

        setName(v.getName());
        setDefaultValue(v.getDefaultValue());
        // The media is cloned so the copy never shares a mutable RlxMedia with the source. When
        // the source has no media, the copy's media is left unchanged: null after the copy
        // constructor, or its previous value when setup is called on an existing object.
        if(v.media_ != null){

            setMedia((RlxMedia)((v.getMedia()).clone()));
        }//end of if()
    }//end of setup(RlxScrInstalledMediaState)
    
    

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

        init(stack.popElement());
    }//end of setup(RStack)
    
    

    /**
     * init
     *
     * @param elem elem
     */
    private void init(Element elem){

        // The child stack holds this element's child elements. The Media child is taken from it by
        // popping, with no name check, so whatever child comes first is read as the Media.
        RStack childStack = new RStack(elem);

        name_ = URelaxer.getAttributePropertyAsString(elem, "Name");
        defaultValue_ = URelaxer.getAttributePropertyAsString(elem, "DefaultValue");
        // The Media is always created, even when no child element exists. In that case what
        // happens depends on what RStack.popElement returns for an empty stack.
        media_ = new RlxMedia(childStack);
    }//init (Element elem)

    /**
     * Deep copy
     *
     * @return Object
     */
    public Object clone(){

        // The copy is deep. Strings are shared because they are immutable, and the Media is
        // cloned.
        return new RlxScrInstalledMediaState(this);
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

            // The element is created in the owner document of the node, so the node must already
            // belong to a document.
            doc = node.getOwnerDocument();
        }//end of if()

        Element elem;
        
        elem = doc.createElement("scr:InstalledMediaState");

        if(name_ != null){

            URelaxer.setAttributePropertyByString(elem, "Name", name_);
        }//end of if()

        if(defaultValue_ != null){

            URelaxer.setAttributePropertyByString(elem, "DefaultValue", defaultValue_);
        }//end of if()

        // The Media child is added inside elem before elem is attached to the node. The nested
        // structure is complete by the time it joins the tree.
        media_.makeElement(elem);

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

        // File.toURL does not escape spaces or other illegal URL characters, so such paths may
        // fail to resolve.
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

        // Passing the new Document to makeElement makes scr:InstalledMediaState the root element.
        Document doc = UJAXP.makeDocument();

        makeElement(doc);

        return doc;
    }//end of makeDocument()
    
    

    /**
     * getName
     *
     * @return name
     */
    final public java.lang.String getName(){

        return name_;
    }//end of getName()
    
    

    /**
     * setName
     *
     * @param str name
     */
    final public void setName(java.lang.String str){

        name_ = str;
    }//end of setName(java.lang.String)
    
    

    /**
     * getDefaultValue
     *
     * @return defaultValue
     */
    final public java.lang.String getDefaultValue(){

        return defaultValue_;
    }//end of getDefaultValue()
    
    

    /**
     * setDefaultValue
     *
     * @param str defaultValue
     */
    final public void setDefaultValue(java.lang.String str){

        defaultValue_ = str;
    }//end of setDefaultValue(java.lang.String)
    
    

    /**
     * getMedia
     *
     * @return media
     */
    final public RlxMedia getMedia(){

        return media_;
    }//end of getMedia()
    
    

    /**
     * setMedia
     *
     * @param v media
     */
    final public void setMedia(RlxMedia v){

        // The reference is stored as is, not copied, so later changes made through the caller's
        // RlxMedia show up here.
        media_ = v;
    }//end of setMedia(RlxMedia)
    
    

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

        buf.append("<scr:InstalledMediaState");
        
        if(name_ != null){

            buf.append(" Name=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            buf.append("\"");
        }//end of if()

        if(defaultValue_ != null){

            buf.append(" DefaultValue=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDefaultValue())));
            buf.append("\"");
        }//end of if()

        // The Media child is written between the open and close tags, so the result is always a
        // complete nested element and never self-closing.
        buf.append(">");

        
        {
            media_.makeTextElement(buf);
        }
            buf.append("</scr:InstalledMediaState>");
    }//end of makeTextElement(StringBuffer)
    
    

    /**
     * makeTextElement
     *
     * @param writer Writer
     * @exception IOException
     */
    public void makeTextElement(Writer writer)
           throws IOException{

        // This streams the same text as the StringBuffer version. If writing fails partway, the
        // output is left incomplete.
        writer.write("<scr:InstalledMediaState");
        if(name_ != null){

            writer.write(" Name=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            writer.write("\"");
        }//end of if()
        
        if(defaultValue_ != null){

            writer.write(" DefaultValue=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDefaultValue())));
            writer.write("\"");
        }//end of if()
        
        writer.write(">");

        
        {
            media_.makeTextElement(writer);
        }
            writer.write("</scr:InstalledMediaState>");
    }//end of makeTextElement(Writer)
    
    

    /**
     * makeTextElement
     *
     * @param writer PrintWriter
     */
    public void makeTextElement(PrintWriter writer){

        // Errors are swallowed by PrintWriter and can only be found through checkError().
        writer.print("<scr:InstalledMediaState");
        if(name_ != null){

            writer.print(" Name=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            writer.print("\"");
        }//end of if()
        
        if(defaultValue_ != null){

            writer.print(" DefaultValue=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDefaultValue())));
            writer.print("\"");
        }//end of if()
        
        writer.print(">");

        
        {
            media_.makeTextElement(writer);
        }
            writer.print("</scr:InstalledMediaState>");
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
     * getNameAsString
     *
     * @return String
     */
    public String getNameAsString(){

        return URelaxer.getString(getName());
    }//end of getNameAsString()
    
    

    /**
     * getDefaultValueAsString
     *
     * @return String
     */
    public String getDefaultValueAsString(){

        return URelaxer.getString(getDefaultValue());
    }//end of getDefaultValueAsString()
    
    

    /**
     * setNameByString
     *
     * @param value java.lang.String
     */
    public void setNameByString(java.lang.String value){

        
        setName(value);
    }//end of setNameByString()
    
    

    /**
     * setDefaultValueByString
     *
     * @param value java.lang.String
     */
    public void setDefaultValueByString(java.lang.String value){

        
        setDefaultValue(value);
    }//end of setDefaultValueByString()
    
    

    /**
     * toString
     *
     * @return String
     */
    public String toString(){

        try{
            // Serialization fails with a NullPointerException when media_ is null. That exception
            // is caught here, and the default Object text is returned.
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

        if(! (URelaxer.isTargetElement(elem, "scr:InstalledMediaState"))){

            return false;
        }//end of if()

        RStack childStack = new RStack(elem);

        
        int noOfChildElement = 0;

        // Exactly one Media child is required as the first child element, and it is consumed from
        // the local stack on a match.
        if(! (RlxMedia.isMatchHungry(childStack))){

            return false;
        }//end of if()
        noOfChildElement++;
        
        // Any child element left after the Media child makes the whole element fail to match.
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

        // peekElement leaves the caller's stack unchanged.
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

            // The stack is consumed only on a successful match, so a failed check can be followed
            // by trying another type against the same element.
            stack.popElement();

            return true;
        }//end of if()

        return false;
    }//end of isMatchHungry(RStack)
    
    
}
