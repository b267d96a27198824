/*
 * Maps a Parameter XML element with KeyName and Value attributes to a Java object and back. Every
 * input overload (file, URI, URL, stream, InputSource, Reader) parses through UJAXP.getDocument,
 * takes the root element and ends in init, which reads the two attributes. On output, makeElement
 * appends a DOM element to a given node, and the makeTextElement overloads write the same markup
 * as text; a null field is left out in both. The static isMatch methods test whether an element
 * has this shape without changing any state, while isMatchHungry also pops a matching element off
 * the caller's stack.
 */
package jp.co.pelvalix.egleg.rlx.versioninfo;

public class Parameter implements java.io.Serializable,Cloneable {
    private java.lang.String keyName_;
    private java.lang.String value_;

    /**
     * Both fields start as empty strings rather than null, so a fresh instance serializes with
     * KeyName="" and Value="" instead of leaving the attributes out.
     */
    public Parameter(){
        keyName_ = "";
        value_ = "";
    }
    /**
     * Copies the two string references from e through setup.
     */
    public Parameter(Parameter e){
        setup(e);
    }

    /**
     * setup(RStack) pops the element, so the caller's stack moves past this element.
     */
    public Parameter(RStack stack){
        setup(stack);
    }

    public Parameter(org.w3c.dom.Document doc){
        setup(doc);
    }

    public Parameter(org.w3c.dom.Element elem){
        setup(elem);
    }

    public Parameter(java.io.File file)
        throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException{
        setup(file);
    }

    public Parameter(java.lang.String uri)
        throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException{
        setup(uri);
    }

    public Parameter(java.net.URL url)
        throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException{
        setup(url);
    }

    public Parameter(java.io.InputStream istrm)
        throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException{
        setup(istrm);
    }

    public Parameter(org.xml.sax.InputSource is)
        throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException{
        setup(is);
    }

    public Parameter(java.io.Reader rdr)
        throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException{
        setup(rdr);
    }

    /**
     * Overwrites both fields with e's values; a null e throws NullPointerException.
     */
    public void setup(Parameter e){
        setKeyName(     e.getKeyName());
        setValue(       e.getValue());
    }

    /**
     * Only the document's root element is read.
     */
    public void setup(org.w3c.dom.Document doc){
        setup(doc.getDocumentElement());
    }
    public void setup(org.w3c.dom.Element elem){
        init(elem);
    }

    /**
     * Pops rather than peeks, so a parent reading a run of children advances past this one.
     * Callers test with isMatch(stack) first, as ParameterFileList.init does for Classifier.
     */
    public void setup(RStack stack){
        init(stack.popElement());
    }

    /**
     * Only the KeyName and Value attributes are read, through
     * URelaxer.getAttributePropertyAsString; child content is not examined here.
     */
    private void init( org.w3c.dom.Element elem){
        RStack stack = new RStack(elem);
        setKeyName(URelaxer.getAttributePropertyAsString(elem,"KeyName"));
        setValue(URelaxer.getAttributePropertyAsString(elem,"Value"));
    }

    /**
     * Builds the copy through the copy constructor instead of Object.clone.
     */
    public Object clone(){
        return new Parameter(this);
    }

    /**
     * A Document argument creates the element itself and receives it as a child; any other node
     * supplies its owner document, and the element is appended as that node's last child.
     */
    public void makeElement(org.w3c.dom.Node node){
        org.w3c.dom.Document doc;
        if (node instanceof org.w3c.dom.Document){
            doc = (org.w3c.dom.Document)node;
        }else{
            doc = node.getOwnerDocument();
        }
        org.w3c.dom.Element elem = doc.createElement("Parameter");
        if (  keyName_ != null){
            URelaxer.setAttributePropertyByString(elem,"KeyName",  keyName_);
        }
        if (  value_ != null){
            URelaxer.setAttributePropertyByString(elem,"Value",  value_);
        }
        node.appendChild(elem);
    }

    /**
     * Converts the file to a URL and reuses the URL overload.
     */
    public void setup(java.io.File file)
        throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException{
        setup(file.toURL());
    }

    public void setup(java.lang.String uri)
        throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException{
        setup(jp.co.pelvalix.egleg.rlx.versioninfo.UJAXP.getDocument(uri, 0));
    }

    public void setup(java.net.URL url)
        throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException{
        setup(jp.co.pelvalix.egleg.rlx.versioninfo.UJAXP.getDocument(url, 0));
    }

    public void setup(java.io.InputStream istrm)
        throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException{
        setup(jp.co.pelvalix.egleg.rlx.versioninfo.UJAXP.getDocument(istrm, 0));
    }

    public void setup(org.xml.sax.InputSource is)
        throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException{
        setup(jp.co.pelvalix.egleg.rlx.versioninfo.UJAXP.getDocument(is, 0));
    }

    public void setup(java.io.Reader rdr)
        throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException{
        setup(jp.co.pelvalix.egleg.rlx.versioninfo.UJAXP.getDocument(rdr, 0));
    }
    /**
     * Creates an empty document with UJAXP.makeDocument and makes this element its root.
     */
    public org.w3c.dom.Document makeDocument()
        throws javax.xml.parsers.ParserConfigurationException{
        org.w3c.dom.Document doc = jp.co.pelvalix.egleg.rlx.versioninfo.UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    public final java.lang.String getKeyName(){return   keyName_;}
    public final void setKeyName(java.lang.String  keyName){   keyName_ = keyName;}

    public final java.lang.String getValue(){return   value_;}
    public final void setValue(java.lang.String  value){   value_ = value;}


    /**
     * Example: KeyName "a" and Value null give <Parameter KeyName="a"></Parameter>.
     */
    public java.lang.String makeTextDocument(){
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }
    /**
     * Each present value passes through URelaxer.getString and escapeAttrQuot before it is placed
     * in double quotes. An explicit closing tag is always written, never a self-closing tag.
     */
    public void makeTextElement(StringBuffer sb){
        sb.append("<Parameter");
        if (  keyName_ != null){
            sb.append(" KeyName=\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getKeyName())));
            sb.append("\"");
        }
        if (  value_ != null){
            sb.append(" Value=\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
            sb.append("\"");
        }
        sb.append(">");
        sb.append("</Parameter>");
    }
    /**
     * Streams the same markup as the StringBuffer version; an IOException from the writer
     * propagates, and part of the markup may already have been written.
     */
    public void makeTextElement(java.io.Writer wrt)
        throws java.io.IOException{
        wrt.write("<Parameter");
        if (  keyName_ != null){
            wrt.write(" KeyName=\"");
            wrt.write(URelaxer.escapeAttrQuot(URelaxer.getString(getKeyName())));
            wrt.write("\"");
        }
        if (  value_ != null){
            wrt.write(" Value=\"");
            wrt.write(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
            wrt.write("\"");
        }
        wrt.write(">");
        wrt.write("</Parameter>");
    }

    /**
     * PrintWriter methods do not throw IOException, so a write failure shows only through the
     * writer's checkError.
     */
    public void makeTextElement(java.io.PrintWriter prt){
        prt.print("<Parameter");
        if (  keyName_ != null){
            prt.print(" KeyName=\"");
            prt.print(URelaxer.escapeAttrQuot(URelaxer.getString(getKeyName())));
            prt.print("\"");
        }
        if (  value_ != null){
            prt.print(" Value=\"");
            prt.print(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
            prt.print("\"");
        }
        prt.print(">");
        prt.print("</Parameter>");
    }
    public void makeTextAttribute(StringBuffer sb){

    }

    public void makeTextAttribute(java.io.Writer wrt)
        throws java.io.IOException{

    }

    public void makeTextAttribute(java.io.PrintWriter prt){

    }
    /**
     * Passes the stored value through URelaxer.getString, as the text output does.
     */
    public java.lang.String getKeyNameAsString() { return URelaxer.getString(getKeyName());}

    public java.lang.String getValueAsString() { return URelaxer.getString(getValue());}


    /**
     * Stores the string unchanged, exactly as setKeyName does.
     */
    public void setKeyNameByString(java.lang.String s) {  setKeyName(s);}

    public void setValueByString(java.lang.String s) {  setValue(s);}

    /**
     * Falls back to Object.toString if building the markup throws.
     */
    public java.lang.String toString(){
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /**
     * Works on its own stack over elem, so no caller state changes. The element name must be
     * Parameter, and both attributes must be taken by hasAttributeHungry. The stack must then
     * report isEmptyElement, otherwise the match fails.
     */
    public static boolean isMatch(org.w3c.dom.Element elem){
        if (     !URelaxer.isTargetElement(elem,"Parameter")
                ) {return false;
        }
        RStack stack = new RStack(elem);
        {
            int i = 0;
            if (     !URelaxer.hasAttributeHungry(stack,"KeyName")){return false;}
        }
        {
            int i = 0;
            if (     !URelaxer.hasAttributeHungry(stack,"Value")){return false;}
        }
        //plain text の判別用
        {
            int i = 0;
            if (!stack.isEmptyElement()){return false;}
        }
        return true;
    }

    /**
     * Peeks without popping; a null peek, as on an exhausted stack, yields false.
     */
    public static boolean isMatch(RStack stack){
        org.w3c.dom.Element elem = stack.peekElement();
        if (elem == null) {return false;}
        return isMatch(elem);
    }
    /**
     * The element is popped only on a match, so a failed test leaves the stack where it was.
     */
    public static boolean isMatchHungry(RStack stack){
        org.w3c.dom.Element elem = stack.peekElement();
        if (elem == null) { return false;}
        if (isMatch(elem)) {
            stack.popElement();
            return true;
        }else{
            return false;
        }
    }
}
