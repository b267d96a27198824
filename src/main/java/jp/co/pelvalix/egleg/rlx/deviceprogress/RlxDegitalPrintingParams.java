/*
 * Holds one DegitalPrintingParams XML element as a Java object: an int Amount attribute, optional
 * Resolution and Speedmode string attributes, and an ordered list of RlxMedia children. Every
 * input source (file, URL, stream, reader, string, InputSource) is parsed by UJAXP into a DOM
 * Document. It then goes through setup(Element) into init, which reads the attributes and then
 * takes matching Media elements off an RStack in order. Output goes the other way, as DOM nodes
 * through makeElement or as markup text through the makeTextElement overloads, each writing
 * attributes first and then every child in list order. The static isMatch methods let a parent
 * test whether the next element on its stack is of this kind before building it.
 */
package jp.co.pelvalix.egleg.rlx.deviceprogress;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class RlxDegitalPrintingParams implements Serializable, Cloneable {

    /**
     * Always written on output, since an int has no absent state; on input it takes whatever
     * URelaxer.getAttributePropertyAsInt returns for the Amount attribute.
     */
    private int amount_;
    /**
     * For Resolution and Speedmode, null means the attribute is left out of both the DOM and the
     * text output.
     */
    private String resolution_;
    private String speedmode_;
    /**
     * RlxMedia objects in document order; the list is raw, so every read casts back to RlxMedia.
     */
    private List media_ = new ArrayList();
    

    public RlxDegitalPrintingParams(){
        
        resolution_ = new String();
        

    }

    public RlxDegitalPrintingParams(RlxDegitalPrintingParams rs){
        setup(rs);
    }

    public RlxDegitalPrintingParams(RStack s){
        setup(s);
    }

    public RlxDegitalPrintingParams(Document d){
        setup(d.getDocumentElement());
    }

    public RlxDegitalPrintingParams(Element e){
        setup(e);
    }

    public RlxDegitalPrintingParams(File f)
    throws IOException, SAXException, ParserConfigurationException {
        setup(f);
    }

    public RlxDegitalPrintingParams(String s)
    throws IOException, SAXException, ParserConfigurationException {
        setup(s);
    }

    public RlxDegitalPrintingParams(java.net.URL u)
    throws IOException, SAXException, ParserConfigurationException {
        setup(u);
    }

    public RlxDegitalPrintingParams(java.io.InputStream is)
    throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public RlxDegitalPrintingParams(org.xml.sax.InputSource i)
    throws IOException, SAXException, ParserConfigurationException {
        setup(i);
    }

    public RlxDegitalPrintingParams(java.io.Reader r)
    throws IOException, SAXException, ParserConfigurationException {
        setup(r);
    }


    /**
     * Copies rs into this object and replaces any children already held. Strings are shared
     * because they are immutable, but each media child is cloned, so later edits to one object's
     * children do not show in the other. A null entry in rs's list makes the clone call throw
     * NullPointerException.
     */
    public void setup(RlxDegitalPrintingParams rs){
        setAmount(rs.getAmount());
        setResolution(rs.getResolution());
        setSpeedmode(rs.getSpeedmode());
        
        //media
        media_.clear();
        {
            int n = rs.media_.size();
            for(int i = 0 ; i < n ; i++){
                addMedia((RlxMedia)rs.getMedia(i).clone());
            }
        }
        

        
    }

    public void setup(Document d){
        setup(d.getDocumentElement());
    }

    public void setup(Element e){
        init(e);
    }

    /**
     * Pops the top element off s, so the parent's stack moves past this element; init then walks
     * its children on a new RStack.
     */
    public void setup(RStack s){
        init(s.popElement());
    }

    /**
     * Fills every field from e: attributes are read directly from the element, and children come
     * from a stack built over it.
     */
    private void init(Element e){
        RStack s = new RStack(e);

        amount_ = URelaxer.getAttributePropertyAsInt(e,"Amount");
        resolution_ = URelaxer.getAttributePropertyAsString(e,"Resolution");
        speedmode_ = URelaxer.getAttributePropertyAsString(e,"Speedmode");
        
        //media
        media_.clear();
        // The loop ends only when the next child stops matching, so each new RlxMedia(s) must take
        // its element off s or the loop would not finish.
        while(RlxMedia.isMatch(s)){
            addMedia(new RlxMedia(s));
        }
        

    }

    /**
     * Deep copy by way of the copy constructor, so media children are cloned as well.
     */
    public Object clone(){
        return (new RlxDegitalPrintingParams(this));
    }

    public void makeElement(Node p){
        Document d = null;
        // Under DOM, getOwnerDocument() is null for a Document node, so the document itself must
        // be used when p is the root.
        if (p instanceof Document){
            d = (Document)p;
        }else{
            d = p.getOwnerDocument();
        }

        Element e = d.createElement("DegitalPrintingParams");
        URelaxer.setAttributePropertyByInt(e,"Amount",amount_);
        
        if(resolution_ != null){
            URelaxer.setAttributePropertyByString(e,"Resolution",resolution_);
        }
        if(speedmode_ != null){
            URelaxer.setAttributePropertyByString(e,"Speedmode",speedmode_);
        }
        
        //media
        {
            int n = media_.size();
            for(int i = 0 ; i < n ; i++){
                RlxMedia m = (RlxMedia)media_.get(i);
                m.makeElement(e);
            }
        }
        

        p.appendChild(e);
    }

    public void setup(File f)
    throws IOException, SAXException, ParserConfigurationException {
        // A File goes through its URL and then the URL parsing path.
        setup(f.toURL());
    }

    public void setup(String i)
    throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(i,0));
    }

    public void setup(java.net.URL u)
    throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(u,0));
    }

    public void setup(java.io.InputStream is)
    throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(is,0));
    }

    public void setup(org.xml.sax.InputSource i)
    throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(i,0));
    }

    public void setup(java.io.Reader r)
    throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(r,0));
    }

    /**
     * Builds a new document with this element appended as its root.
     */
    public Document makeDocument()
    throws ParserConfigurationException {
        Document d = UJAXP.makeDocument();
        makeElement(d);
        return d;
    }

    public final int getAmount(){
        return amount_;
    }
    public final void setAmount(int v){
        amount_ = v;
    }
    public final String getResolution(){
        return resolution_;
    }
    public final void setResolution(String v){
        resolution_ = v;
    }
    public final String getSpeedmode(){
        return speedmode_;
    }
    public final void setSpeedmode(String v){
        speedmode_ = v;
    }
    
    //media
    public final RlxMedia[] getMedia(){
        // The array is sized to the list, so toArray fills and returns d itself. It is new on each
        // call but holds the same RlxMedia objects, not copies.
        RlxMedia[] d = new RlxMedia[media_.size()];
        return (RlxMedia[])(media_.toArray(d));
    }
    public final void setMedia(RlxMedia[] d){
        // A null array throws at d.length after the list has already been cleared, leaving it
        // empty.
        media_.clear();
        for(int i = 0 ; i < d.length ; i++){
            addMedia(d[i]);
        }
    }
    public final void setMedia(RlxMedia d){
        media_.clear();
        addMedia(d);
    }
    public final void addMedia(RlxMedia d){
        media_.add(d);
    }
    public final void addMedia(RlxMedia[] d){
        for(int i = 0 ; i < d.length ; i++){
            addMedia(d[i]);
        }
    }
    public final int sizeMedia(){
        return media_.size();
    }
    /**
     * n must be in 0..sizeMedia()-1, or the List throws IndexOutOfBoundsException.
     */
    public final RlxMedia getMedia(int n){
        return (RlxMedia)media_.get(n);
    }
    public final void setMedia(int n,RlxMedia d){
        media_.set(n,d);
    }
    /**
     * Inserts at n and shifts later children one place along; n may equal sizeMedia() to append.
     */
    public final void addMedia(int n,RlxMedia d){
        media_.add(n,d);
    }
    public final void removeMedia(int n){
        media_.remove(n);
    }
    /**
     * Removes only the first element equal to d under equals, and does nothing if none is.
     */
    public final void removeMedia(RlxMedia d){
        media_.remove(d);
    }
    public final void clearMedia(){
        media_.clear();
    }

    /**
     * Produces the same markup as the Writer and PrintWriter overloads, gathered into a String.
     */
    public String makeTextDocument() {
        StringBuffer b = new StringBuffer();
        makeTextElement(b);
        return (new String(b));
    }

    public void makeTextElement(StringBuffer b) {
        b.append("<DegitalPrintingParams");
        
        // Amount is written without escapeAttrQuot because it is an int's text form; the string
        // attributes pass through escapeAttrQuot before being placed between double quotes.
        b.append(" Amount=\"");
        b.append(URelaxer.getString(getAmount()));
        b.append("\"");
        
        if(resolution_ != null){
            b.append(" Resolution=\"");
            b.append(URelaxer.escapeAttrQuot(URelaxer.getString(getResolution())));
            b.append("\"");
        }
        
        if(speedmode_ != null){
            b.append(" Speedmode=\"");
            b.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSpeedmode())));
            b.append("\"");
        }
        
        // The start tag is always closed with > and never self-closed, so an element with no media
        // still prints as a start and end tag pair.
        b.append(">");
        
        {
            int n = media_.size();
            for(int i = 0 ; i < n ; i++){
                ((RlxMedia)media_.get(i)).makeTextElement(b);
            }
        }
        
        b.append("</DegitalPrintingParams>");
    }

    public void makeTextElement(Writer w)
    throws IOException {
        w.write("<DegitalPrintingParams");
        
        w.write(" Amount=\"");
        w.write(URelaxer.getString(getAmount()));
        w.write("\"");
        
        if(resolution_ != null){
            w.write(" Resolution=\"");
            w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getResolution())));
            w.write("\"");
        }
        
        if(speedmode_ != null){
            w.write(" Speedmode=\"");
            w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSpeedmode())));
            w.write("\"");
        }
        
        w.write(">");
        
        {
            int n = media_.size();
            for(int i = 0 ; i < n ; i++){
                ((RlxMedia)media_.get(i)).makeTextElement(w);
            }
        }
        
        w.write("</DegitalPrintingParams>");
    }

    /**
     * PrintWriter never throws IOException, so write errors here show only through the writer's
     * checkError.
     */
    public void makeTextElement(PrintWriter w) {
        w.print("<DegitalPrintingParams");
        
        w.print(" Amount=\"");
        w.print(URelaxer.getString(getAmount()));
        w.print("\"");
        
        if(resolution_ != null){
            w.print(" Resolution=\"");
            w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getResolution())));
            w.print("\"");
        }
        
        if(speedmode_ != null){
            w.print(" Speedmode=\"");
            w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSpeedmode())));
            w.print("\"");
        }
        
        w.print(">");
        
        {
            int n = media_.size();
            for(int i = 0 ; i < n ; i++){
                ((RlxMedia)media_.get(i)).makeTextElement(w);
            }
        }
        
        w.print("</DegitalPrintingParams>");
    }

    public void makeTextAttribute(StringBuffer b){
        
    }

    public void makeTextAttribute(Writer w) throws IOException{
        
    }

    public void makeTextAttribute(PrintWriter w){
        
    }

    public String getAmountAsString(){
        return URelaxer.getString(getAmount());
    }

    public String getResolutionAsString(){
        return URelaxer.getString(getResolution());
    }

    public String getSpeedmodeAsString(){
        return URelaxer.getString(getSpeedmode());
    }

    public void setAmountByString(String s){
        // Integer.parseInt throws NumberFormatException for null, empty or non-decimal text, and
        // Amount is then left unchanged.
        setAmount(Integer.parseInt(s));
    }

    public void setResolutionByString(String s){
        setResolution(s);
    }

    public void setSpeedmodeByString(String s){
        setSpeedmode(s);
    }

    /**
     * Any exception while building the text, such as a null media entry, falls back to Object's
     * class-and-hash form.
     */
    public String toString(){
        try{
            return makeTextDocument();
        }catch(Exception ex){
            return super.toString();
        }
    }

    /**
     * Checks the element name first. It then has RlxMedia.isMatchHungry take leading Media
     * children off a stack one per call, and the first miss ends the loop. The element matches
     * only if s.isEmptyElement() holds after that. Attributes are not checked.
     */
    public static boolean isMatch(Element el){

        if(!URelaxer.isTargetElement(el,"DegitalPrintingParams")){
            return false;
        }

        RStack s = new RStack(el);
        boolean ok = true;

        //media
        while(RlxMedia.isMatchHungry(s));

        //End
        ok = s.isEmptyElement();

        if(!ok){
            return false;
        }
        return true;
    }

    /**
     * Peeks without removing and returns false when no element is on top, so a caller can test the
     * next element and then build from the same stack.
     */
    public static boolean isMatch(RStack s){
        Element e =  s.peekElement();
        if(e == null){
            return false;
        }
        return isMatch(e);
    }

    /**
     * Pops the element only when it matches, so repeated calls consume a run of matching siblings
     * and leave the first non-matching one on top.
     */
    public static boolean isMatchHungry(RStack s){
        Element e =  s.peekElement();
        if(e == null){
            return false;
        }
        if(isMatch(e)){
            s.popElement();
            return true;
        }
        return false;
    }

}
