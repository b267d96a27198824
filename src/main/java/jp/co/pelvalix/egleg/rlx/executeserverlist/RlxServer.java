/*
 * Maps a "Server" XML element, with six string attributes and an optional nested disk info list,
 * to a Java object and back. Every parsing path (File, URI string, URL, stream, InputSource,
 * Reader) builds a DOM Document through UJAXP, takes its root element and ends in init, which
 * reads the attributes and checks an RStack built from the element for the nested list. Output
 * goes either into a DOM tree through makeElement or out as text through three makeTextElement
 * overloads, which write the same markup to different sinks. The static isMatch methods test
 * whether an element has this shape, and isMatchHungry also pops a matching element off the stack.
 * The hostName field is not read, written or copied by any of this XML code.
 */
package jp.co.pelvalix.egleg.rlx.executeserverlist;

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

public class RlxServer
   implements Serializable,Cloneable {
   /**
    * Null means no nested list; every serializer tests this field to decide whether to emit a
    * child element.
    */
   private RlxDiskInfoList diskInfoList_;
   private String alive_;
   private String connect_;
   private String IP_;
   private String lastUpdate_;
   private String status_;
   private String type_;
    /**
     * Plain bean property, not included in parsing, serialization or setup(RlxServer), so a clone
     * starts with it null.
     */
    private String hostName;


    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    /**
     * The six strings start empty rather than null, so every serializer still writes all six
     * attributes; diskInfoList_ and hostName stay null.
     */
    public RlxServer(){
      alive_="";
      connect_="";
      IP_="";
      lastUpdate_="";
      status_="";
      type_="";
   }
   public RlxServer(RlxServer rlxServer){
      setup(rlxServer);
   }
   /**
    * Takes the element currently on top of the stack and pops it, so the caller's stack moves past
    * it; check with isMatch first.
    */
   public RlxServer(RStack rStack){
      setup(rStack);
   }
   public RlxServer(Document document){
      setup(document.getDocumentElement());
   }
   public RlxServer(Element element){
      setup(element);
   }
   public RlxServer(File file)
      throws IOException,SAXException,ParserConfigurationException{
      setup(file);
   }
   public RlxServer(String uri)
      throws IOException,SAXException,ParserConfigurationException{
      setup(uri);
   }
   public RlxServer(URL url)
      throws IOException,SAXException,ParserConfigurationException{
      setup(url);
   }
   public RlxServer(InputStream inputStream)
      throws IOException,SAXException,ParserConfigurationException{
      setup(inputStream);
   }
   public RlxServer(InputSource inputSource)
      throws IOException,SAXException,ParserConfigurationException{
      setup(inputSource);
   }
   public RlxServer(Reader reader)
      throws IOException,SAXException,ParserConfigurationException{
      setup(reader);
   }
   /**
    * Strings are shared, which is harmless because they are immutable, while the disk list is
    * cloned. If the source has no list, this object's existing list is kept, not cleared, when
    * setup is called on an already filled instance.
    */
   public void setup(RlxServer rlxServer) {
      setAlive(rlxServer.getAlive());
      setConnect(rlxServer.getConnect());
      setIP(rlxServer.getIP());
      setLastUpdate(rlxServer.getLastUpdate());
      setStatus(rlxServer.getStatus());
      setType(rlxServer.getType());
      // Tests the field rather than the getter only to skip cloning when there is no list.
      if (rlxServer.diskInfoList_!=null) {
         setDiskInfoList((RlxDiskInfoList)rlxServer.getDiskInfoList().clone());
      }
   }
   public void setup(Document document){
      setup(document.getDocumentElement());
   }
   public void setup(Element element){
      init(element);
   }
   /**
    * Consumes the stack's top element, unlike setup(Element), which leaves any stack alone.
    */
   public void setup(RStack rStack){
      init(rStack.popElement());
   }
   /**
    * Always overwrites all six attributes with whatever URelaxer reports for the names. The disk
    * list is replaced only when the element holds a matching one, otherwise the previous value
    * stays.
    */
   private void init(Element element){
      // A fresh RStack is built from this element so looking for the nested list does not disturb
      // any stack the caller holds.
      RStack rStack=new RStack(element);
      alive_=URelaxer.getAttributePropertyAsString(element,"Alive");
      connect_=URelaxer.getAttributePropertyAsString(element,"Connect");
      IP_=URelaxer.getAttributePropertyAsString(element,"IP");
      lastUpdate_=URelaxer.getAttributePropertyAsString(element,"LastUpdate");
      status_=URelaxer.getAttributePropertyAsString(element,"Status");
      type_=URelaxer.getAttributePropertyAsString(element,"Type");
      if (RlxDiskInfoList.isMatch(rStack)) {
         setDiskInfoList(new RlxDiskInfoList(rStack));
      }
   }
   /**
    * Uses the copy constructor instead of Object.clone, so no CloneNotSupportedException handling
    * is needed and the disk list is cloned as in setup(RlxServer).
    */
   public Object clone(){
      return new RlxServer(this);
   }
   public void makeElement(Node node){
      Document doc;
      // A Document's getOwnerDocument returns null under DOM, so it must serve as its own factory;
      // any other node uses the document that owns it.
      if (node instanceof Document) {
         doc=(Document)node;
      } else {
         doc=node.getOwnerDocument();
      }
      Element server=doc.createElement("Server");
      // Null fields are left out, so attribute presence mirrors the object; empty strings still
      // produce empty attributes.
      if (alive_!=null) {
         URelaxer.setAttributePropertyByString(server,"Alive",alive_);
      }
      if (connect_!=null) {
         URelaxer.setAttributePropertyByString(server,"Connect",connect_);
      }
      if (IP_!=null) {
         URelaxer.setAttributePropertyByString(server,"IP",IP_);
      }
      if (lastUpdate_!=null) {
         URelaxer.setAttributePropertyByString(server,"LastUpdate",lastUpdate_);
      }
      if (status_!=null) {
         URelaxer.setAttributePropertyByString(server,"Status",status_);
      }
      if (type_!=null) {
         URelaxer.setAttributePropertyByString(server,"Type",type_);
      }
      // The nested list is built inside the new element before that element is attached, so the
      // subtree is complete when it enters the tree.
      if (diskInfoList_!=null) {
	 diskInfoList_.makeElement(server);
      }
      // Appended as the last child of the given node; a Document given here becomes the Server
      // element's parent, as makeDocument relies on.
      node.appendChild(server);
   }
   /**
    * Converts to a URL and follows the URL path, so file and URL input parse the same way.
    */
   public void setup(File file)
      throws IOException,SAXException,ParserConfigurationException{
      setup(file.toURL());
   }
   public void setup(String uri)
      throws IOException,SAXException,ParserConfigurationException{
      setup(UJAXP.getDocument(uri,0));
   }
   public void setup(URL url)
      throws IOException,SAXException,ParserConfigurationException{
      setup(UJAXP.getDocument(url,0));
   }
   public void setup(InputStream inputStream)
      throws IOException,SAXException,ParserConfigurationException{
      setup(UJAXP.getDocument(inputStream,0));
   }
   public void setup(InputSource inputSource)
      throws IOException,SAXException,ParserConfigurationException{
      setup(UJAXP.getDocument(inputSource,0));
   }
   public void setup(Reader reader)
      throws IOException,SAXException,ParserConfigurationException{
      setup(UJAXP.getDocument(reader,0));
   }
   /**
    * Produces a new Document whose only top-level element is this Server element.
    */
   public Document makeDocument()
      throws ParserConfigurationException{
      Document doc=UJAXP.makeDocument();
      makeElement(doc);
      return doc;
   }
   //read,write
   public final String getAlive(){
      return this.alive_;
   }
   public final void setAlive(String alive){
      this.alive_=alive;
   }
   public final String getConnect(){
      return this.connect_;
   }
   public final void setConnect(String connect){
      this.connect_=connect;
   }
   public final String getIP(){
      return this.IP_;
   }
   public final void setIP(String IP){
      this.IP_=IP;
   }
   public final String getLastUpdate(){
      return this.lastUpdate_;
   }
   public final void setLastUpdate(String lastUpdate){
      this.lastUpdate_=lastUpdate;
   }
   public final String getStatus(){
      return this.status_;
   }
   public final void setStatus(String status){
      this.status_=status;
   }
   public final String getType(){
      return this.type_;
   }
   public final void setType(String type){
      this.type_=type;
   }
   public final RlxDiskInfoList getDiskInfoList(){
      return this.diskInfoList_;
   }
   public final void setDiskInfoList(RlxDiskInfoList diskInfoList){
      this.diskInfoList_=diskInfoList;
   }
   /**
    * Builds in memory with the StringBuffer overload; only the element markup is produced.
    */
   public String makeTextDocument(){
      StringBuffer sb=new StringBuffer();
      makeTextElement(sb);
      return new String(sb);
   }
   /**
    * Attributes are written in a fixed order (Alive, Connect, IP, LastUpdate, Status, Type),
    * skipping null ones. Each value passes through URelaxer.getString and escapeAttrQuot before
    * being wrapped in double quotes. The start tag is always closed with ">" and an explicit end
    * tag, even with no children; e.g. only IP set to "a" gives <Server IP="a"></Server>.
    */
   public void makeTextElement(StringBuffer contentSb){
      final String startElementStr="<Server";
      final String endElementStr="</Server>";
      contentSb.append(startElementStr);
      if (alive_!=null) {
         contentSb.append(" Alive=\"");
         contentSb.append(URelaxer.escapeAttrQuot(
                             URelaxer.getString(getAlive())));
         contentSb.append("\"");
      }
      if (connect_!=null) {
         contentSb.append(" Connect=\"");
         contentSb.append(URelaxer.escapeAttrQuot(
                             URelaxer.getString(getConnect())));
         contentSb.append("\"");
      }
      if (IP_!=null) {
         contentSb.append(" IP=\"");
         contentSb.append(URelaxer.escapeAttrQuot(
                             URelaxer.getString(getIP())));
         contentSb.append("\"");
      }
      if (lastUpdate_!=null) {
         contentSb.append(" LastUpdate=\"");
         contentSb.append(URelaxer.escapeAttrQuot(
                             URelaxer.getString(getLastUpdate())));
         contentSb.append("\"");
      }
      if (status_!=null) {
         contentSb.append(" Status=\"");
         contentSb.append(URelaxer.escapeAttrQuot(
                             URelaxer.getString(getStatus())));
         contentSb.append("\"");
      }
      if (type_!=null) {
         contentSb.append(" Type=\"");
         contentSb.append(URelaxer.escapeAttrQuot(
                             URelaxer.getString(getType())));
         contentSb.append("\"");
      }
      contentSb.append(">");
      if (diskInfoList_!=null) {
	 diskInfoList_.makeTextElement(contentSb);
      }
      contentSb.append(endElementStr);
   }
   /**
    * Same output as the StringBuffer version, written straight to the Writer; IOExceptions from
    * the Writer or the nested list propagate, and the Writer is neither flushed nor closed.
    */
   public void makeTextElement(Writer contentWr)
      throws IOException{
      final String startElementStr="<Server";
      final String endElementStr="</Server>";
      contentWr.write(startElementStr);
      if (alive_!=null) {
         contentWr.write(" Alive=\"");
         contentWr.write(URelaxer.escapeAttrQuot(
                            URelaxer.getString(getAlive())));
         contentWr.write("\"");
      }
      if (connect_!=null) {
         contentWr.write(" Connect=\"");
         contentWr.write(URelaxer.escapeAttrQuot(
                            URelaxer.getString(getConnect())));
         contentWr.write("\"");
      }
      if (IP_!=null) {
         contentWr.write(" IP=\"");
         contentWr.write(URelaxer.escapeAttrQuot(
                            URelaxer.getString(getIP())));
         contentWr.write("\"");
      }
      if (lastUpdate_!=null) {
         contentWr.write(" LastUpdate=\"");
         contentWr.write(URelaxer.escapeAttrQuot(
                            URelaxer.getString(getLastUpdate())));
         contentWr.write("\"");
      }
      if (status_!=null) {
         contentWr.write(" Status=\"");
         contentWr.write(URelaxer.escapeAttrQuot(
                            URelaxer.getString(getStatus())));
         contentWr.write("\"");
      }
      if (type_!=null) {
         contentWr.write(" Type=\"");
         contentWr.write(URelaxer.escapeAttrQuot(
                            URelaxer.getString(getType())));
         contentWr.write("\"");
      }
      contentWr.write(">");
      if (diskInfoList_!=null) {
	 diskInfoList_.makeTextElement(contentWr);
      }
      contentWr.write(endElementStr);
   }
   /**
    * Same output again; PrintWriter methods throw no IOException, so write failures surface only
    * through the caller's checkError.
    */
   public void makeTextElement(PrintWriter contentPw){
      final String startElementStr="<Server";
      final String endElementStr="</Server>";
      contentPw.print(startElementStr);
      if (alive_!=null) {
         contentPw.print(" Alive=\"");
         contentPw.print(URelaxer.escapeAttrQuot(
                            URelaxer.getString(getAlive())));
         contentPw.print("\"");
      }
      if (connect_!=null) {
         contentPw.print(" Connect=\"");
         contentPw.print(URelaxer.escapeAttrQuot(
                            URelaxer.getString(getConnect())));
         contentPw.print("\"");
      }
      if (IP_!=null) {
         contentPw.print(" IP=\"");
         contentPw.print(URelaxer.escapeAttrQuot(
                            URelaxer.getString(getIP())));
         contentPw.print("\"");
      }
      if (lastUpdate_!=null) {
         contentPw.print(" LastUpdate=\"");
         contentPw.print(URelaxer.escapeAttrQuot(
                            URelaxer.getString(getLastUpdate())));
         contentPw.print("\"");
      }
      if (status_!=null) {
         contentPw.print(" Status=\"");
         contentPw.print(URelaxer.escapeAttrQuot(
                            URelaxer.getString(getStatus())));
         contentPw.print("\"");
      }
      if (type_!=null) {
         contentPw.print(" Type=\"");
         contentPw.print(URelaxer.escapeAttrQuot(
                            URelaxer.getString(getType())));
         contentPw.print("\"");
      }
      contentPw.print(">");
      if (diskInfoList_!=null) {
	 diskInfoList_.makeTextElement(contentPw);
      }
      contentPw.print(endElementStr);
   }
   //makeAttribute
   public void makeTextAttribute(StringBuffer contentSb){
   }
   public void makeTextAttribute(Writer contentWr)
      throws IOException{
   }
   public void makeTextAttribute(PrintWriter contentWr){
   }
   //getAsString
   public String getAliveAsString(){
      return URelaxer.getString(getAlive());
   }
   public String getConnectAsString(){
      return URelaxer.getString(getConnect());
   }
   public String getIPAsString(){
      return URelaxer.getString(getIP());
   }
   public String getLastUpdateAsString(){
      return URelaxer.getString(getLastUpdate());
   }
   public String getStatusAsString(){
      return URelaxer.getString(getStatus());
   }
   public String getTypeAsString(){
      return URelaxer.getString(getType());
   }
   //setByString
   public void setAliveByString(String alive){
      setAlive(alive);
   }
   public void setConnectByString(String connect){
      setConnect(connect);
   }
   public void setIPByString(String IP){
      setIP(IP);
   }
   public void setLastUpdateByString(String lastUpdate){
      setLastUpdate(lastUpdate);
   }
   public void setStatusByString(String status){
      setStatus(status);
   }
   public void setTypeByString(String type){
      setType(type);
   }
   //overwriting
   public String toString(){
      // Any exception while building the text falls back to Object's identity string, so toString
      // itself does not throw from serialization.
      String ret;
      try {
         ret=makeTextDocument();
      } catch (Exception ex) {
         ret=super.toString();
      }
      return ret;
   }
   /**
    * Checks the element name only, not its attributes. It then lets an optional disk info list
    * consume a matching child and requires nothing else to remain, so a Server holding any other
    * child element fails. E.g. a Server with a DiskInfoList child followed by one more element
    * returns false.
    */
   public static boolean isMatch(Element element){
      if (!URelaxer.isTargetElement(element,"Server")) {
         return false;
      }
      RStack rStack=new RStack(element);
      // optional disk info list; consumed if present
      if (RlxDiskInfoList.isMatchHungry(rStack)) {
      }
      if (!rStack.isEmptyElement()) {
         return false;
      }
      return true;
   }
   /**
    * Only peeks: the stack is unchanged whatever the result, and an empty stack gives false.
    */
   public static boolean isMatch(RStack rStack){
      boolean ret;
      Element peekElement=rStack.peekElement();
      if (peekElement==null) {
         ret=false;
      } else {
         ret=isMatch(peekElement);
      }
      return ret;
   }
   /**
    * On a match the element is popped so the caller can go on with its next sibling; on no match
    * or an empty stack nothing is consumed.
    */
   public static boolean isMatchHungry(RStack rStack){
      boolean ret;
      Element peekElement=rStack.peekElement();
      if (peekElement==null) {
         ret=false;
      } else {
         ret=isMatch(peekElement);
         if (ret) {
            rStack.popElement();
         }
      }
      return ret;
   }
}
