/*
 * Maps a Device XML element to a Java object and back: an optional Name string, a long LastUpdate
 * attribute, and an ordered list of RlxQueueEntry children. Parsing from any source ends in init,
 * which reads both attributes from the element and then takes consecutive matching QueueEntry
 * elements off an RStack. makeElement builds the same shape as DOM nodes under a parent. The three
 * makeTextElement overloads write it as markup to a StringBuffer, Writer or PrintWriter,
 * attributes first and children in list order. Copying through the copy constructor or clone
 * clones every queue entry, so copies do not share child objects.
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

public class RlxDevice implements Serializable, Cloneable {

    /**
     * Null means the Name attribute is left out of both the DOM and the text output.
     */
    private String name_;
    /**
     * Always written on output, since a long has no absent state.
     */
    private long lastUpdate_;
    /**
     * RlxQueueEntry objects in document order; the list is raw, so every read casts back.
     */
    private List queueEntry_ = new ArrayList();
    

    public RlxDevice(){
        
        name_ = new String();
        

    }

    public RlxDevice(RlxDevice rs){
        setup(rs);
    }

    public RlxDevice(RStack s){
        setup(s);
    }

    public RlxDevice(Document d){
        setup(d.getDocumentElement());
    }

    public RlxDevice(Element e){
        setup(e);
    }

    public RlxDevice(File f)
    throws IOException, SAXException, ParserConfigurationException {
        setup(f);
    }

    public RlxDevice(String s)
    throws IOException, SAXException, ParserConfigurationException {
        setup(s);
    }

    public RlxDevice(java.net.URL u)
    throws IOException, SAXException, ParserConfigurationException {
        setup(u);
    }

    public RlxDevice(java.io.InputStream is)
    throws IOException, SAXException, ParserConfigurationException {
        setup(is);
    }

    public RlxDevice(org.xml.sax.InputSource i)
    throws IOException, SAXException, ParserConfigurationException {
        setup(i);
    }

    public RlxDevice(java.io.Reader r)
    throws IOException, SAXException, ParserConfigurationException {
        setup(r);
    }


    /**
     * Clears queueEntry_ first so the copy replaces rather than appends to existing children. Each
     * entry of rs is cloned, so the two objects share no queue entries. A null entry in rs makes
     * the clone call throw NullPointerException.
     */
    public void setup(RlxDevice rs){
        setName(rs.getName());
        setLastUpdate(rs.getLastUpdate());
        
        //queueEntry
        queueEntry_.clear();
        {
            int n = rs.queueEntry_.size();
            for(int i = 0 ; i < n ; i++){
                addQueueEntry((RlxQueueEntry)rs.getQueueEntry(i).clone());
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
     * Pops this element off the parent's stack before init reads it, which moves the parent on to
     * the next sibling.
     */
    public void setup(RStack s){
        init(s.popElement());
    }

    private void init(Element e){
        RStack s = new RStack(e);

        name_ = URelaxer.getAttributePropertyAsString(e,"Name");
        // Both attributes are read from e directly; only the children go through the stack s.
        lastUpdate_ = URelaxer.getAttributePropertyAsLong(e,"LastUpdate");
        
        //queueEntry
        queueEntry_.clear();
        // Stops at the first child that is not a matching QueueEntry, so each new RlxQueueEntry(s)
        // must take its element off s for the loop to end.
        while(RlxQueueEntry.isMatch(s)){
            addQueueEntry(new RlxQueueEntry(s));
        }
        

    }

    public Object clone(){
        return (new RlxDevice(this));
    }

    public void makeElement(Node p){
        Document d = null;
        // Under DOM a Document's getOwnerDocument() is null, so the document itself is used when p
        // is the root.
        if (p instanceof Document){
            d = (Document)p;
        }else{
            d = p.getOwnerDocument();
        }

        Element e = d.createElement("Device");
        if(name_ != null){
            URelaxer.setAttributePropertyByString(e,"Name",name_);
        }
        // Written unconditionally, unlike Name.
        URelaxer.setAttributePropertyByLong(e,"LastUpdate",lastUpdate_);
        
        //queueEntry
        {
            int n = queueEntry_.size();
            for(int i = 0 ; i < n ; i++){
                RlxQueueEntry m = (RlxQueueEntry)queueEntry_.get(i);
                m.makeElement(e);
            }
        }
        

        p.appendChild(e);
    }

    public void setup(File f)
    throws IOException, SAXException, ParserConfigurationException {
        // A File is turned into a URL and parsed along the URL path.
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

    public Document makeDocument()
    throws ParserConfigurationException {
        // Builds a new document with this Device as its root element.
        Document d = UJAXP.makeDocument();
        makeElement(d);
        return d;
    }

    public final String getName(){
        return name_;
    }
    public final void setName(String v){
        name_ = v;
    }
    public final long getLastUpdate(){
        return lastUpdate_;
    }
    public final void setLastUpdate(long v){
        lastUpdate_ = v;
    }
    
    //queueEntry
    public final RlxQueueEntry[] getQueueEntry(){
        // The array is sized to the list, so toArray returns d filled with the same entry objects,
        // not copies.
        RlxQueueEntry[] d = new RlxQueueEntry[queueEntry_.size()];
        return (RlxQueueEntry[])(queueEntry_.toArray(d));
    }
    /**
     * A null array throws at d.length after the list is already cleared.
     */
    public final void setQueueEntry(RlxQueueEntry[] d){
        queueEntry_.clear();
        for(int i = 0 ; i < d.length ; i++){
            addQueueEntry(d[i]);
        }
    }
    public final void setQueueEntry(RlxQueueEntry d){
        queueEntry_.clear();
        addQueueEntry(d);
    }
    public final void addQueueEntry(RlxQueueEntry d){
        queueEntry_.add(d);
    }
    public final void addQueueEntry(RlxQueueEntry[] d){
        for(int i = 0 ; i < d.length ; i++){
            addQueueEntry(d[i]);
        }
    }
    public final int sizeQueueEntry(){
        return queueEntry_.size();
    }
    public final RlxQueueEntry getQueueEntry(int n){
        return (RlxQueueEntry)queueEntry_.get(n);
    }
    /**
     * n must lie in 0..sizeQueueEntry()-1, or the List throws IndexOutOfBoundsException.
     */
    public final void setQueueEntry(int n,RlxQueueEntry d){
        queueEntry_.set(n,d);
    }
    public final void addQueueEntry(int n,RlxQueueEntry d){
        queueEntry_.add(n,d);
    }
    public final void removeQueueEntry(int n){
        queueEntry_.remove(n);
    }
    /**
     * Removes the first entry equal to d under equals; no change if there is none.
     */
    public final void removeQueueEntry(RlxQueueEntry d){
        queueEntry_.remove(d);
    }
    public final void clearQueueEntry(){
        queueEntry_.clear();
    }

    public String makeTextDocument() {
        StringBuffer b = new StringBuffer();
        makeTextElement(b);
        return (new String(b));
    }

    public void makeTextElement(StringBuffer b) {
        b.append("<Device");
        
        if(name_ != null){
            b.append(" Name=\"");
            b.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            b.append("\"");
        }
        // LastUpdate goes through getString without escapeAttrQuot, as it is a number's text form;
        // Name is escaped before being quoted.
        b.append(" LastUpdate=\"");
        b.append(URelaxer.getString(getLastUpdate()));
        b.append("\"");
        b.append(">");
        
        {
            int n = queueEntry_.size();
            for(int i = 0 ; i < n ; i++){
                ((RlxQueueEntry)queueEntry_.get(i)).makeTextElement(b);
            }
        }
        
        b.append("</Device>");
    }

    public void makeTextElement(Writer w)
    throws IOException {
        // Writes the same markup as the StringBuffer overload, with write errors raised as
        // IOException.
        w.write("<Device");
        
        if(name_ != null){
            w.write(" Name=\"");
            w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            w.write("\"");
        }
        w.write(" LastUpdate=\"");
        w.write(URelaxer.getString(getLastUpdate()));
        w.write("\"");
        w.write(">");
        
        {
            int n = queueEntry_.size();
            for(int i = 0 ; i < n ; i++){
                ((RlxQueueEntry)queueEntry_.get(i)).makeTextElement(w);
            }
        }
        
        w.write("</Device>");
    }

    /**
     * PrintWriter does not throw IOException; errors are seen only through checkError.
     */
    public void makeTextElement(PrintWriter w) {
        w.print("<Device");
        
        if(name_ != null){
            w.print(" Name=\"");
            w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            w.print("\"");
        }
        w.print(" LastUpdate=\"");
        w.print(URelaxer.getString(getLastUpdate()));
        w.print("\"");
        w.print(">");
        
        {
            int n = queueEntry_.size();
            for(int i = 0 ; i < n ; i++){
                ((RlxQueueEntry)queueEntry_.get(i)).makeTextElement(w);
            }
        }
        
        w.print("</Device>");
    }

    public void makeTextAttribute(StringBuffer b){
        
    }

    public void makeTextAttribute(Writer w) throws IOException{
        
    }

    public void makeTextAttribute(PrintWriter w){
        
    }

    public String getNameAsString(){
        return URelaxer.getString(getName());
    }

    public String getLastUpdateAsString(){
        return URelaxer.getString(getLastUpdate());
    }

    public void setNameByString(String s){
        setName(s);
    }

    public void setLastUpdateByString(String s){
        // Long.parseLong throws NumberFormatException for null or non-numeric text, leaving
        // LastUpdate unchanged.
        setLastUpdate(Long.parseLong(s));
    }

    /**
     * Any exception while building the markup falls back to Object's default text.
     */
    public String toString(){
        try{
            return makeTextDocument();
        }catch(Exception ex){
            return super.toString();
        }
    }

    /**
     * Checks the element name, then lets RlxQueueEntry.isMatchHungry consume leading QueueEntry
     * children one per call. The element matches only if s.isEmptyElement() holds afterwards.
     * Attributes are not inspected.
     */
    public static boolean isMatch(Element el){

        if(!URelaxer.isTargetElement(el,"Device")){
            return false;
        }

        RStack s = new RStack(el);
        boolean ok = true;

        //queueEntry
        while(RlxQueueEntry.isMatchHungry(s));

        //End
        ok = s.isEmptyElement();

        if(!ok){
            return false;
        }
        return true;
    }

    /**
     * Peeks without popping, returning false when the stack has no element, so the caller can
     * still build from the same position.
     */
    public static boolean isMatch(RStack s){
        Element e =  s.peekElement();
        if(e == null){
            return false;
        }
        return isMatch(e);
    }

    /**
     * Pops only on a match, so a loop of calls eats a run of matching siblings and stops at the
     * first that fails.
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
