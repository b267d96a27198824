/*
 * Maps a Device XML element to and from a Java object holding a name, a long LastUpdate and an
 * ordered list of RlxNamedFeatureList children. Each constructor creates the list and then calls a
 * setup overload. The file, string, URL, stream and reader forms parse a Document through UJAXP
 * and hand its root element to init, which reads both attributes and then takes matching child
 * elements from an RStack. Output goes the other way, through makeElement for DOM or three
 * makeTextElement overloads that write the same markup to a StringBuffer, Writer or PrintWriter,
 * and the static isMatch family tests an element's shape before parsing.
 */
package jp.co.pelvalix.egleg.rlx.hotfolderlist;

import java.io.File;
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

public class RlxDevice implements java.io.Serializable, Cloneable{

	private String name_;
	
	public final String getName() {
		return name_;
	}

	public final void setName(String v) {
		name_ = v;
	}

	private long lastUpdate_;
	
	public final long getLastUpdate() {
		return lastUpdate_;
	}

	public final void setLastUpdate(long v) {
		lastUpdate_ = v;
	}

	/**
	 * Raw List; the add and set methods only accept RlxNamedFeatureList, which keeps the casts in
	 * the getters and writers valid.
	 */
	private List namedFeatureList_;
	
	/**
	 * Copies the entries into a new array, so changing the array leaves the list alone, though the
	 * entries themselves are shared.
	 */
	public final RlxNamedFeatureList[] getNamedFeatureList() {
		RlxNamedFeatureList[] dst = new RlxNamedFeatureList[namedFeatureList_.size()];
		return (RlxNamedFeatureList[])namedFeatureList_.toArray(dst);
	}

	public final void setNamedFeatureList(RlxNamedFeatureList[] v) {
		namedFeatureList_.clear();
		for(int i=0; i<v.length; i++){
			addNamedFeatureList(v[i]);
		}
	}
	
	public final void setNamedFeatureList(RlxNamedFeatureList v) {
		namedFeatureList_.clear();
		addNamedFeatureList(v);
	}

	public final void addNamedFeatureList(RlxNamedFeatureList v) {
		namedFeatureList_.add(v);
	}	
	
	public final void addNamedFeatureList(RlxNamedFeatureList[] v) {
		for(int i=0; i<v.length; i++){
			addNamedFeatureList(v[i]);
		}
	}	
	
	public final int sizeNamedFeatureList() {
		return namedFeatureList_.size();
	}

	public final RlxNamedFeatureList getNamedFeatureList(int i) {
		return (RlxNamedFeatureList)namedFeatureList_.get(i);
	}

	public final void setNamedFeatureList(int i, RlxNamedFeatureList v) {
		namedFeatureList_.set(i, v);
	}

	public final void addNamedFeatureList(int i, RlxNamedFeatureList v) {
		namedFeatureList_.add(i, v);
	}

	public final void removeNamedFeatureList(int i) {
		namedFeatureList_.remove(i);
	}

	public final void removeNamedFeatureList(RlxNamedFeatureList v) {
		namedFeatureList_.remove(v);
	}
	
	public final void clearNamedFeatureList() {
		namedFeatureList_.clear();
	}
	
	/**
	 * name_ starts as an empty string and lastUpdate_ as 0, so a fresh device writes Name=""
	 * LastUpdate="0" with no children.
	 */
	public RlxDevice(){
		namedFeatureList_ = new ArrayList();		
		{
			name_ = "";
		}
	}
	
	/**
	 * The list is created before setup because every setup path calls clear() or add on it and
	 * would throw NullPointerException on a null field.
	 */
	public RlxDevice(RlxDevice src){
		namedFeatureList_ = new ArrayList();		
		setup(src);
	}
	
	public RlxDevice(RStack src){
		namedFeatureList_ = new ArrayList();		
		setup(src);
	}

	public RlxDevice(Document src) {
		namedFeatureList_ = new ArrayList();		
		setup(src);
	}

	public RlxDevice(Element src) {
		namedFeatureList_ = new ArrayList();		
		setup(src);
	}

	public RlxDevice(File src) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
		namedFeatureList_ = new ArrayList();		
		setup(src);
	}

	public RlxDevice(String src) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
		namedFeatureList_ = new ArrayList();		
		setup(src);
	}

	public RlxDevice(URL src) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
		namedFeatureList_ = new ArrayList();		
		setup(src);
	}
	
	public RlxDevice(InputStream src) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
		namedFeatureList_ = new ArrayList();		
		setup(src);
	}
	
	public RlxDevice(InputSource src) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
		namedFeatureList_ = new ArrayList();		
		setup(src);
	}
	
	public RlxDevice(Reader src) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
		namedFeatureList_ = new ArrayList();		
		setup(src);
	}

	/**
	 * Clones each child entry instead of sharing it, so later edits to either device's children do
	 * not reach the other.
	 */
	public void setup(RlxDevice src) {
		setName(src.getName());
		setLastUpdate(src.getLastUpdate());
		namedFeatureList_.clear();
		for(int i=0,size=src.namedFeatureList_.size(); i<size; i++){
			addNamedFeatureList((RlxNamedFeatureList)src.getNamedFeatureList(i).clone());
		}
		
	}

	public void setup(Document src) {
		setup(src.getDocumentElement());
	}
	
	public void setup(Element src) {
		init(src);
	}
	
	public void setup(RStack src) {
		init(src.popElement());
	}
	
	/**
	 * Reads Name and LastUpdate, clears any earlier children, then adds entries while
	 * RlxNamedFeatureList.isMatch accepts the next element on a stack built from src. The loop
	 * ends only because each RlxNamedFeatureList(RStack) call takes its element off the stack;
	 * reading stops at the first child that fails the match.
	 */
	private void init(Element src) {
		RStack src_stack = new RStack(src);
		{
			setName(URelaxer.getAttributePropertyAsString(src,"Name"));
		}
		{
			setLastUpdate(URelaxer.getAttributePropertyAsLong(src,"LastUpdate"));
		}
		namedFeatureList_.clear();
		while(RlxNamedFeatureList.isMatch(src_stack)) {
			addNamedFeatureList(new RlxNamedFeatureList(src_stack));
		}
		
	}
	
	public Object clone(){
	  return new RlxDevice(this);
	}	
	
	/**
	 * Works whether dst is a Document or a node inside one, because createElement needs the owner
	 * document; the Device element is appended to dst only after its attributes and children are
	 * filled in.
	 */
	public void makeElement(Node dst) {
		Document dst_doc;
		if (dst instanceof Document) {
			dst_doc = (Document)dst;
		} else {
			dst_doc = dst.getOwnerDocument();
		}
		Element dst_element = dst_doc.createElement("Device");
		
		// A null name is left out, while LastUpdate needs no check because a long always has a
		// value.
		if( name_!=null ){
			URelaxer.setAttributePropertyByString(dst_element,"Name",name_);
		}
		{
			URelaxer.setAttributePropertyByLong(dst_element,"LastUpdate",lastUpdate_);
		}
		for(int i=0,size=namedFeatureList_.size(); i<size; i++){
			((RlxNamedFeatureList)namedFeatureList_.get(i)).makeElement(dst_element);
		}
		dst.appendChild(dst_element);
		
	}
	
	public void setup(File src) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
		setup(src.toURL());
	}

	public void setup(String src) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(src, 0));
	}

	public void setup(URL src) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(src, 0));
	}
	
	public void setup(InputStream src) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(src, 0));
	}
	
	public void setup(InputSource src) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(src, 0));
	}
	
	public void setup(Reader src) throws java.io.IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(src, 0));
	}

	public Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
		Document dst = UJAXP.makeDocument();
		makeElement(dst);
		return dst;
	}
	
	public String makeTextDocument(){
		StringBuffer sbuf;
		sbuf = new StringBuffer();
		makeTextElement(sbuf);
		return new String(sbuf);
	}

	/**
	 * The three makeTextElement overloads must emit identical markup; with name "P1", lastUpdate 5
	 * and no children the result is <Device Name="P1" LastUpdate="5"></Device>. Only Name goes
	 * through escapeAttrQuot, as the numeric value needs no escaping.
	 */
	public void makeTextElement(StringBuffer sbuf) {
		sbuf.append("<Device");
		if( name_!=null ){ 
			sbuf.append(" Name=\"");
			sbuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			sbuf.append("\"");
		}
		{ 
			sbuf.append(" LastUpdate=\"");
			sbuf.append(URelaxer.getString(getLastUpdate()));
			sbuf.append("\"");
		}
		sbuf.append(">");
		for(int i=0,size=namedFeatureList_.size(); i<size; i++){
			((RlxNamedFeatureList)namedFeatureList_.get(i)).makeTextElement(sbuf);
		}
		sbuf.append("</Device>");
	}

	public void makeTextAttribute(StringBuffer sbuf) {
	}

	public void makeTextElement(Writer dst) throws java.io.IOException {
		dst.write("<Device");
		if( name_!=null ){ 
			dst.write(" Name=\"");
			dst.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			dst.write("\"");
		}
		{ 
			dst.write(" LastUpdate=\"");
			dst.write(URelaxer.getString(getLastUpdate()));
			dst.write("\"");
		}
		dst.write(">");
		for(int i=0,size=namedFeatureList_.size(); i<size; i++){
			((RlxNamedFeatureList)namedFeatureList_.get(i)).makeTextElement(dst);
		}
		dst.write("</Device>");
	}

	public void makeTextAttribute(Writer dst) throws java.io.IOException {
	}

	public void makeTextElement(PrintWriter dst) {
		dst.print("<Device");
		if( name_!=null ){ 
			dst.print(" Name=\"");
			dst.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			dst.print("\"");
		}
		{ 
			dst.print(" LastUpdate=\"");
			dst.print(URelaxer.getString(getLastUpdate()));
			dst.print("\"");
		}
		dst.print(">");
		for(int i=0,size=namedFeatureList_.size(); i<size; i++){
			((RlxNamedFeatureList)namedFeatureList_.get(i)).makeTextElement(dst);
		}
		dst.print("</Device>");
	}

	public void makeTextAttribute(PrintWriter dst) {
	}

	public String getNameAsString() {
		return URelaxer.getString(getName());
	}
	public String getLastUpdateAsString() {
		return URelaxer.getString(getLastUpdate());
	}
	public void setNameByString(String src) {
		setName(src);
	}
	/**
	 * Long.parseLong throws NumberFormatException for text such as "" or "12a", leaving
	 * lastUpdate_ unchanged; "1700" sets it to 1700.
	 */
	public void setLastUpdateByString(String src) {
		setLastUpdate(Long.parseLong(src));
	}
	
	/**
	 * Falls back to Object.toString if building the text throws, so printing a device does not
	 * propagate that exception.
	 */
	public String toString(){
		try{
			return makeTextDocument();
		}catch(java.lang.Exception e){
			return super.toString();
		}
	}

	/**
	 * After the tag name check, isMatchHungry removes matching RlxNamedFeatureList children from a
	 * local stack; any element left over means the Device is rejected.
	 */
	public static boolean isMatch(Element src){
		if( !URelaxer.isTargetElement(src,"Device") ){
			return false;
		}

		RStack src_stack = new RStack(src);

		int i = 0;
		while(RlxNamedFeatureList.isMatchHungry(src_stack)) i++;
		if(!src_stack.isEmptyElement()){
			return false;
		}
		return true;
	}
	
	/**
	 * Peeks without popping, so the caller's stack is unchanged whatever the result; an empty
	 * stack yields false.
	 */
	public static boolean isMatch(RStack src){
		Element src_element = src.peekElement();
		if(src_element==null){
			return false;
		}
		return isMatch(src_element);
	}
	
	/**
	 * Pops only on success, letting a parent loop take consecutive Device elements and stop at the
	 * first that does not fit.
	 */
	public static boolean isMatchHungry(RStack src){
		Element src_element = src.peekElement();
		if(src_element==null){
			return false;
		}
		if(isMatch(src_element)){
			src.popElement();
			return true;
		}else{
			return false;
		}
	}
}
