/*
 * Maps a ParameterFileList XML element, a FileType attribute followed by an ordered run of
 * Classifier children, to a Java object and back. Parsing turns each input source into a document
 * and takes its root element into init. init reads FileType, then builds a Classifier from a stack
 * over the element for as long as Classifier.isMatch(stack) holds. Writing emits the attribute and
 * then delegates each list entry, in order, to Classifier's own makeElement or makeTextElement.
 * The classifier_ list is the shared state behind the array, index and add/remove accessors, and
 * isMatch checks an element's shape without building anything.
 */
package jp.co.pelvalix.egleg.rlx.versioninfo;

public class ParameterFileList implements java.io.Serializable,Cloneable {
    private java.lang.String fileType_;
    /**
     * Classifiers in document order; the raw List means each read casts, and the add methods
     * accept duplicates and nulls.
     */
    private java.util.List classifier_;
    /**
     * Each constructor creates the list first, because setup and init call clear and add on it.
     */
    public ParameterFileList(){
        classifier_ = new java.util.ArrayList();
        fileType_ = "";
    }
    /**
     * Deep copy: each Classifier is cloned, so editing the copy's classifiers leaves e unchanged.
     */
    public ParameterFileList(ParameterFileList e){
        classifier_ = new java.util.ArrayList();
        setup(e);
    }

    public ParameterFileList(RStack stack){
        classifier_ = new java.util.ArrayList();
        setup(stack);
    }

    public ParameterFileList(org.w3c.dom.Document doc){
        classifier_ = new java.util.ArrayList();
        setup(doc);
    }

    public ParameterFileList(org.w3c.dom.Element elem){
        classifier_ = new java.util.ArrayList();
        setup(elem);
    }

    public ParameterFileList(java.io.File file)
        throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException{
        classifier_ = new java.util.ArrayList();
        setup(file);
    }

    public ParameterFileList(java.lang.String uri)
        throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException{
        classifier_ = new java.util.ArrayList();
        setup(uri);
    }

    public ParameterFileList(java.net.URL url)
        throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException{
        classifier_ = new java.util.ArrayList();
        setup(url);
    }

    public ParameterFileList(java.io.InputStream istrm)
        throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException{
        classifier_ = new java.util.ArrayList();
        setup(istrm);
    }

    public ParameterFileList(org.xml.sax.InputSource is)
        throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException{
        classifier_ = new java.util.ArrayList();
        setup(is);
    }

    public ParameterFileList(java.io.Reader rdr)
        throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException{
        classifier_ = new java.util.ArrayList();
        setup(rdr);
    }

    /**
     * Clears the list first, so setup on a filled instance replaces its contents rather than
     * appending. If e is this object, the clear empties the source, size reads 0, and no
     * classifiers remain.
     */
    public void setup(ParameterFileList e){
        setFileType(     e.getFileType());
        classifier_.clear();
        int tmpSize = e.classifier_.size();
        for (int i = 0; i < tmpSize; i++) {
            addClassifier((Classifier)e.getClassifier(i).clone());
        }
    }

    public void setup(org.w3c.dom.Document doc){
        setup(doc.getDocumentElement());
    }
    public void setup(org.w3c.dom.Element elem){
        init(elem);
    }

    public void setup(RStack stack){
        init(stack.popElement());
    }

    /**
     * Reading stops at the first child for which Classifier.isMatch fails, and any later children
     * are not examined. The loop ends only because each new Classifier(stack) advances the stack.
     */
    private void init( org.w3c.dom.Element elem){
        RStack stack = new RStack(elem);
        setFileType(URelaxer.getAttributePropertyAsString(elem,"FileType"));
        classifier_.clear();
        while( Classifier.isMatch(stack)) { addClassifier(new Classifier(stack)); }
    }

    public Object clone(){
        return new ParameterFileList(this);
    }

    /**
     * Children are added to elem by Classifier.makeElement in list order before elem is attached
     * to node; the choice of document follows the same rule as in Parameter.
     */
    public void makeElement(org.w3c.dom.Node node){
        org.w3c.dom.Document doc;
        if (node instanceof org.w3c.dom.Document){
            doc = (org.w3c.dom.Document)node;
        }else{
            doc = node.getOwnerDocument();
        }
        org.w3c.dom.Element elem = doc.createElement("ParameterFileList");
        if (  fileType_ != null){
            URelaxer.setAttributePropertyByString(elem,"FileType",  fileType_);
        }
        int sz = classifier_.size();
        for (int i = 0; i < sz; i++) {
            ((Classifier) classifier_.get(i)).makeElement(elem);
        }
        node.appendChild(elem);
    }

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
    public org.w3c.dom.Document makeDocument()
        throws javax.xml.parsers.ParserConfigurationException{
        org.w3c.dom.Document doc = jp.co.pelvalix.egleg.rlx.versioninfo.UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }

    public final java.lang.String getFileType(){return   fileType_;}
    public final void setFileType(java.lang.String  fileType){   fileType_ = fileType;}

    /**
     * Returns a new array; changing the array leaves the list unchanged, but the Classifier
     * objects are shared with it.
     */
    public final Classifier[] getClassifier(){
        Classifier[] tmp = new Classifier[classifier_.size()];
        return (Classifier[])classifier_.toArray(tmp);
    }

    /**
     * Replaces the contents with the given entries as they are, without cloning them.
     */
    public final void setClassifier(Classifier[] elem){
        classifier_.clear();
        for(int i = 0; i < elem.length; i++){
            addClassifier(elem[i]);
        }
    }
    /**
     * After this call the list holds exactly one entry.
     */
    public final void setClassifier(Classifier elem){
        classifier_.clear();
        addClassifier(elem);
    }

    public final void addClassifier(Classifier elem){
        classifier_.add(elem);
    }

    public final void addClassifier(Classifier[] elem){
        for(int i = 0; i < elem.length; i++){
            addClassifier(elem[i]);
        }
    }

    public final int sizeClassifier(){
        return classifier_.size();
    }


    /**
     * i must be in 0..size-1, otherwise the List throws IndexOutOfBoundsException.
     */
    public final Classifier getClassifier(int i) {
        return (Classifier)classifier_.get(i);
    }

    public final void setClassifier(int i,Classifier elem) {
        classifier_.set(i,elem);
    }

    /**
     * Shifts the entries from i onward up by one; i equal to size appends.
     */
    public final void addClassifier(int i,Classifier elem) {
        classifier_.add(i,elem);
    }

    public final void removeClassifier(int i) {
        classifier_.remove(i);
    }

    /**
     * Removes the first entry equal to elem by equals; the list is unchanged if there is none.
     */
    public final void removeClassifier(Classifier elem) {
        classifier_.remove(elem);
    }

    public final void clearClassifier() {
        classifier_.clear();
    };



    /**
     * Example: FileType "x" with no classifiers gives <ParameterFileList
     * FileType="x"></ParameterFileList>.
     */
    public java.lang.String makeTextDocument(){
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }
    /**
     * The opening tag is closed before the children, so each Classifier writes its own complete
     * element between the two tags.
     */
    public void makeTextElement(StringBuffer sb){
        sb.append("<ParameterFileList");
        if (  fileType_ != null){
            sb.append(" FileType=\"");
            sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFileType())));
            sb.append("\"");
        }
        sb.append(">");
        int sz;
        sz = classifier_.size();
        for (int i = 0; i < sz; i++) {
            ((Classifier)classifier_.get(i)).makeTextElement(sb);
        }
        sb.append("</ParameterFileList>");
    }
    /**
     * Writer variant of the same output; an IOException stops it partway through.
     */
    public void makeTextElement(java.io.Writer wrt)
        throws java.io.IOException{
        wrt.write("<ParameterFileList");
        if (  fileType_ != null){
            wrt.write(" FileType=\"");
            wrt.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFileType())));
            wrt.write("\"");
        }
        wrt.write(">");
        int sz;
        sz = classifier_.size();
        for (int i = 0; i < sz; i++) {
            ((Classifier)classifier_.get(i)).makeTextElement(wrt);
        }
        wrt.write("</ParameterFileList>");
    }

    /**
     * PrintWriter variant; write failures surface only through the writer's checkError.
     */
    public void makeTextElement(java.io.PrintWriter prt){
        prt.print("<ParameterFileList");
        if (  fileType_ != null){
            prt.print(" FileType=\"");
            prt.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFileType())));
            prt.print("\"");
        }
        prt.print(">");
        int sz;
        sz = classifier_.size();
        for (int i = 0; i < sz; i++) {
            ((Classifier)classifier_.get(i)).makeTextElement(prt);
        }
        prt.print("</ParameterFileList>");
    }
    public void makeTextAttribute(StringBuffer sb){

    }

    public void makeTextAttribute(java.io.Writer wrt)
        throws java.io.IOException{

    }

    public void makeTextAttribute(java.io.PrintWriter prt){

    }
    /**
     * Passes the stored value through URelaxer.getString.
     */
    public java.lang.String getFileTypeAsString() { return URelaxer.getString(getFileType());}


    /**
     * Stores the string unchanged.
     */
    public void setFileTypeByString(java.lang.String s) {  setFileType(s);}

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
     * After FileType is taken, the loop consumes as many leading Classifier children as match, and
     * zero is allowed. The stack must then report isEmptyElement. Example: two Classifiers
     * followed by an element that is not a Classifier: the loop takes two, stops, the stack still
     * has content, and the result is false.
     */
    public static boolean isMatch(org.w3c.dom.Element elem){
        if (     !URelaxer.isTargetElement(elem,"ParameterFileList")
                ) {return false;
        }
        RStack stack = new RStack(elem);
        {
            int i = 0;
            if (     !URelaxer.hasAttributeHungry(stack,"FileType")){return false;}
        }
        for (;;) {
            if (     Classifier.isMatchHungry(stack)) continue;
            break;
        }
        //plain text の判別用
        {
            int i = 0;
            if (!stack.isEmptyElement()){return false;}
        }
        return true;
    }

    /**
     * Peeks only, so a match does not consume the element; a null peek yields false.
     */
    public static boolean isMatch(RStack stack){
        org.w3c.dom.Element elem = stack.peekElement();
        if (elem == null) {return false;}
        return isMatch(elem);
    }
    /**
     * Pops only on a match, so a parent's scan can try another type at the same position after a
     * failure.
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
