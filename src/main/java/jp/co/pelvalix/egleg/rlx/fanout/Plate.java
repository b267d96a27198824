/*
 * Maps a Plate XML element to an object with the attributes Memo, Number and PlateName and an
 * ordered list of Edge children, and maps it back again. Every input form is parsed or unwrapped
 * into an element and passed to init, which reads the three attributes and then builds an Edge
 * from each leading matching child. makeElement and the makeTextElement overloads write the same
 * structure back out to DOM or text, always including Number. Each Edge added through the add and
 * set methods gets this plate as its parent node. The static isMatch methods check the element's
 * name, its required attributes and its Edge children without building an object.
 */
package jp.co.pelvalix.egleg.rlx.fanout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class Plate implements Serializable, Cloneable, IRNSContainer, IRNode {
	/**
	 * Starts with an empty-URI context owned by this instance; copies made through the copy
	 * constructor or clone get their own new context.
	 */
	private RNSContext rNSContext_ = new RNSContext(this, "");
	private String Memo_;
	/**
	 * A primitive int, so it is 0 until it is set or read, and it can never be absent on output.
	 */
	private int Number_;
	/**
	 * Not set by the no-arg constructor, so it stays null and is left out of the output until it
	 * is set.
	 */
	private String PlateName_;
	/**
	 * Raw list of Edge objects in document order; the order is kept on output.
	 */
	private List Edge_;
	private IRNode parentRNode_;
	/**
	 * Memo starts non-null and Number starts at 0, so a fresh plate writes both attributes. With
	 * no edges, though, the output fails isMatch, which requires at least one Edge child.
	 */
	public Plate(){
		Edge_ = new ArrayList();
		Memo_ = "";
	}

	/**
	 * Deep copy of the attributes and edges; the parent node and namespace context are not copied.
	 */
	public Plate(Plate o){
		Edge_ = new ArrayList();
		setup(o);
	}

	public Plate(RStack stack){
		Edge_ = new ArrayList();
		setup(stack);
	}

	public Plate(Document document){
		Edge_ = new ArrayList();
		setup(document.getDocumentElement());
	}

	public Plate(Element element){
		Edge_ = new ArrayList();
		setup(element);
	}

	public Plate(File file) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		Edge_ = new ArrayList();
		setup(file);
	}

	public Plate(String uri) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		Edge_ = new ArrayList();
		setup(uri);
	}

	public Plate(URL url) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		Edge_ = new ArrayList();
		setup(url);
	}

	public Plate(InputStream is) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		Edge_ = new ArrayList();
		setup(is);
	}

	public Plate(InputSource in) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		Edge_ = new ArrayList();
		setup(in);
	}

	public Plate(Reader reader) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		Edge_ = new ArrayList();
		setup(reader);
	}

	/**
	 * Copies the three attributes directly and clones each of o's edges; the clones get this plate
	 * as their parent through addEdge.
	 */
	public void setup(Plate o){
		setMemo(o.getMemo());
		setNumber(o.getNumber());
		setPlateName(o.getPlateName());
		Edge_.clear();
		int len = o.Edge_.size();
		for(int i = 0;i < len;i ++){
			addEdge((Edge)o.getEdge(i).clone());
		}
	}

	public void setup(Document document){
		setup(document.getDocumentElement());
	}

	public void setup(Element element){
		init(element);
	}

	/**
	 * Consumes the top element of the caller's stack; Parameter.init relies on this pop to move
	 * past each plate.
	 */
	public void setup(RStack stack){
		init(stack.popElement());
	}

	/**
	 * Works on a new stack over the element's own children, so the caller's stack is not touched.
	 */
	private void init(Element element){
		RStack stack = new RStack(element);
		rNSContext_.declareNamespace(element);
		Memo_ = URelaxer.getAttributePropertyAsString(element,"Memo");
		// Number is read as an int; what happens when the attribute is missing or not numeric
		// depends on URelaxer.
		Number_ = URelaxer.getAttributePropertyAsInt(element,"Number");
		PlateName_ = URelaxer.getAttributePropertyAsString(element,"PlateName");
		Edge_.clear();
		// isMatch only peeks, and the Edge constructor pops; the loop stops at the first child
		// that is not a valid Edge.
		while(Edge.isMatch(stack)){
			addEdge(new Edge(stack));
		}
	}

	public Object clone(){
		return new Plate(this);
	}

	/**
	 * Uses parent itself when it is the Document, otherwise its owner document, so the new element
	 * is created in the same tree.
	 */
	public void makeElement(Node parent){
		Document document;
		if(parent instanceof Document){
			document = (Document)parent;
		}else{
			document = parent.getOwnerDocument();
		}
		Element element = document.createElementNS("","Plate");
		rNSContext_.setupNamespace(element);
		if(Memo_ != null){
			URelaxer.setAttributePropertyByString(element,"Memo",Memo_);
		}
		// Number is written without a null check because it is an int; an unset plate writes 0.
		URelaxer.setAttributePropertyByInt(element,"Number",Number_);
		if(PlateName_ != null){
			URelaxer.setAttributePropertyByString(element,"PlateName",PlateName_);
		}
		int len = Edge_.size();
		for(int i = 0;i < len;i ++){
			((Edge)Edge_.get(i)).makeElement(element);
		}
		// The element is appended to parent only after its attributes and edges are filled in.
		parent.appendChild(element);
	}

	public void setup(File file) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		// File.toURL is deprecated in later JDKs, but it still converts the path to a URL for the
		// URL overload.
		setup(file.toURL());
	}

	public void setup(String uri) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(uri,2));
	}

	public void setup(URL url) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(url,2));
	}

	public void setup(InputStream is) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(is,2));
	}

	public void setup(InputSource in) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(in,2));
	}

	public void setup(Reader reader) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(reader,2));
	}

	public Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	public final RNSContext rGetRNSContext(){
		return rNSContext_;
	}

	public final void rSetRNSContext(RNSContext rNSContext){
		rNSContext_ = rNSContext;
	}

	public final String getMemo(){
		return Memo_;
	}

	public final void setMemo(String Memo){
		Memo_ = Memo;
	}

	public final int getNumber(){
		return Number_;
	}

	public final void setNumber(int Number){
		Number_ = Number;
	}

	public final String getPlateName(){
		return PlateName_;
	}

	public final void setPlateName(String PlateName){
		PlateName_ = PlateName;
	}

	public final Edge[] getEdge(){
		Edge[] tmp = new Edge[Edge_.size()];
		return (Edge[])Edge_.toArray(tmp);
	}

	/**
	 * The array replaces the whole list. A null array throws before anything is cleared, but a
	 * null entry is stored and then throws in the second loop.
	 */
	public final void setEdge(Edge[] Edge){
		Edge_.clear();
		for(int i = 0;i < Edge.length;i ++){
			addEdge(Edge[i]);
		}
		for(int i = 0;i < Edge.length;i ++){
			Edge[i].rSetParentRNode(this);
		}
	}

	public final void setEdge(Edge Edge){
		Edge_.clear();
		addEdge(Edge);
		if(Edge != null){
			Edge.rSetParentRNode(this);
		}
	}

	/**
	 * Null is accepted into the list; only a non-null edge gets its parent set.
	 */
	public final void addEdge(Edge Edge){
		Edge_.add(Edge);
		if(Edge != null){
			Edge.rSetParentRNode(this);
		}
	}

	public final void addEdge(Edge[] Edge){
		for(int i = 0;i < Edge.length;i ++){
			addEdge(Edge[i]);
		}
		for(int i = 0;i < Edge.length;i ++){
			Edge[i].rSetParentRNode(this);
		}
	}

	public final int sizeEdge(){
		return Edge_.size();
	}

	public final Edge getEdge(int index){
		return(Edge)Edge_.get(index);
	}

	public final void setEdge(int index,Edge Edge){
		Edge_.set(index,Edge);
		if(Edge != null){
			Edge.rSetParentRNode(this);
		}
	}

	public final void addEdge(int index,Edge Edge){
		Edge_.add(index,Edge);
		if(Edge != null){
			Edge.rSetParentRNode(this);
		}
	}

	/**
	 * The removed edge keeps its parent reference.
	 */
	public final void removeEdge(int index){
		Edge_.remove(index);
	}

	public final void removeEdge(Edge Edge){
		Edge_.remove(Edge);
	}

	public final void clearEdge(){
		Edge_.clear();
	}

	public String makeTextDocument(){
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}

	/**
	 * The prefix is looked up once and used for both tags so that the opening and closing names
	 * match.
	 */
	public void makeTextElement(StringBuffer sb){
		String parentPrefix = rNSContext_.getPrefixByUri("");
		sb.append("<");
		URelaxer.makeQName(parentPrefix,"Plate",sb);
		rNSContext_.makeNSMappings(sb);
		// Memo and PlateName are quote-escaped and left out when null; Number is always written,
		// as its string form.
		if(Memo_ != null){
			sb.append(" ");
			sb.append("Memo");
			sb.append("=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getMemo())));
			sb.append("\"");
		}
		sb.append(" ");
		sb.append("Number");
		sb.append("=\"");
		sb.append(URelaxer.getString(getNumber()));
		sb.append("\"");
		if(PlateName_ != null){
			sb.append(" ");
			sb.append("PlateName");
			sb.append("=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPlateName())));
			sb.append("\"");
		}
		sb.append(">");

		// Each edge writes its full element, in list order, between the start and end tags.
		int Edge_len = Edge_.size();
		for(int i = 0;i < Edge_len;i ++){
			((Edge)Edge_.get(i)).makeTextElement(sb);
		}
		sb.append("</");
		URelaxer.makeQName(parentPrefix,"Plate",sb);
		sb.append(">");
	}

	/**
	 * Produces the same text as the StringBuffer version, but streams it to the writer.
	 */
	public void makeTextElement(Writer out) throws java.io.IOException {
		String parentPrefix = rNSContext_.getPrefixByUri("");
		out.write("<");
		URelaxer.makeQName(parentPrefix,"Plate",out);
		rNSContext_.makeNSMappings(out);
		if(Memo_ != null){
			out.write(" ");
			out.write("Memo");
			out.write("=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getMemo())));
			out.write("\"");
		}
		out.write(" ");
		out.write("Number");
		out.write("=\"");
		out.write(URelaxer.getString(getNumber()));
		out.write("\"");
		if(PlateName_ != null){
			out.write(" ");
			out.write("PlateName");
			out.write("=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPlateName())));
			out.write("\"");
		}
		out.write(">");

		int Edge_len = Edge_.size();
		for(int i = 0;i < Edge_len;i ++){
			((Edge)Edge_.get(i)).makeTextElement(out);
		}
		out.write("</");
		URelaxer.makeQName(parentPrefix,"Plate",out);
		out.write(">");
	}

	/**
	 * Produces the same text again, printed to a PrintWriter, which does not throw IOException.
	 */
	public void makeTextElement(PrintWriter out){
		String parentPrefix = rNSContext_.getPrefixByUri("");
		out.print("<");
		URelaxer.makeQName(parentPrefix,"Plate",out);
		rNSContext_.makeNSMappings(out);
		if(Memo_ != null){
			out.print(" ");
			out.print("Memo");
			out.print("=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getMemo())));
			out.print("\"");
		}
		out.print(" ");
		out.print("Number");
		out.print("=\"");
		out.print(URelaxer.getString(getNumber()));
		out.print("\"");
		if(PlateName_ != null){
			out.print(" ");
			out.print("PlateName");
			out.print("=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPlateName())));
			out.print("\"");
		}
		out.print(">");

		int Edge_len = Edge_.size();
		for(int i = 0;i < Edge_len;i ++){
			((Edge)Edge_.get(i)).makeTextElement(out);
		}
		out.print("</");
		URelaxer.makeQName(parentPrefix,"Plate",out);
		out.print(">");
	}

	public void makeTextAttribute(StringBuffer sb){
	}

	public void makeTextAttribute(Writer out) throws java.io.IOException {
	}

	public void makeTextAttribute(PrintWriter out){
	}

	public String getMemoAsString(){
		return URelaxer.getString(getMemo());
	}

	public String getNumberAsString(){
		return URelaxer.getString(getNumber());
	}

	public String getPlateNameAsString(){
		return URelaxer.getString(getPlateName());
	}

	public void setMemoByString(String str){
		setMemo(str);
	}

	/**
	 * Integer.parseInt throws NumberFormatException for text that is not a decimal int, and Number
	 * is then left unchanged. For example, "12" sets 12.
	 */
	public void setNumberByString(String str){
		setNumber(Integer.parseInt(str));
	}

	public void setPlateNameByString(String str){
		setPlateName(str);
	}

	/**
	 * Any failure while building the text is caught, and Object's default string is returned
	 * instead.
	 */
	public String toString(){
		try{
			return makeTextDocument();
		}catch(Exception ex){
		}
		return super.toString();
	}

	public final IRNode rGetParentRNode(){
		return parentRNode_;
	}

	public final void rSetParentRNode(IRNode parentRNode){
		parentRNode_ = parentRNode;
	}

	/**
	 * Returns a new array of the edges, so changing it does not change the plate.
	 */
	public IRNode[] rGetRNodes(){
		List tmp = new ArrayList();
		tmp.addAll(Edge_);
		return(IRNode[])tmp.toArray(new IRNode[tmp.size()]);
	}

	/**
	 * Requires an element named Plate with the empty namespace that has Memo and Number
	 * attributes, one or more Edge children and nothing else. PlateName is not required. For
	 * example, Memo and Number with one valid Edge gives true, and a missing Memo gives false.
	 */
	public static boolean isMatch(Element element){
		if(!URelaxer2.isTargetElement(element,"","Plate")){
			return false;
		}
		RStack earlystack = new RStack(element);
		// The hungry checks consume each attribute from the working stack, so the final emptiness
		// test covers only what is left.
		if(!URelaxer.hasAttributeHungry(earlystack,"Memo")){
			return false;
		}
		if(!URelaxer.hasAttributeHungry(earlystack,"Number")){
			return false;
		}
		int earlylen = 1;
		// The first Edge is required; the loop then consumes any further matching edges.
		if(Edge.isMatchHungry(earlystack)){
			++earlylen;
			for(;;){
				if(Edge.isMatchHungry(earlystack)){
					++earlylen;
				}else{
					break;
				}
			}
		}else{
			return false;
		}
		// Anything the stack still holds after the edges means the element has unexpected content.
		if(!earlystack.isEmptyElement()){
			return false;
		}
		return true;
	}

	public static boolean isMatch(RStack stack){
		Element element = stack.peekElement();
		if(element == null){
			return false;
		}
		return isMatch(element);
	}

	/**
	 * Pops the element only when it matches, so a failed test leaves the stack as it was for the
	 * next type to try.
	 */
	public static boolean isMatchHungry(RStack stack){
		Element element = stack.peekElement();
		if(element == null){
			return false;
		}
		if(isMatch(element)){
			stack.popElement();
			return true;
		}
		return false;
	}
}
