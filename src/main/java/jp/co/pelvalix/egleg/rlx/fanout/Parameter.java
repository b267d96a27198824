/*
 * Maps a Parameter XML element to an object holding a Side attribute string and an ordered list of
 * Plate children, and maps it back again. Input arrives as a file, URI, URL, stream, reader, DOM
 * document or element, or an RStack, and every path ends in init, which reads Side and then builds
 * a Plate from each leading matching child. Output goes either to a DOM tree through makeElement
 * or to text through the makeTextElement overloads. Each Plate added through the add and set
 * methods gets this object as its parent node. The static isMatch methods test an element against
 * the expected shape without building anything.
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

public class Parameter implements Serializable, Cloneable, IRNSContainer, IRNode {
	/**
	 * Starts with an empty-URI context owned by this instance; the copy constructor and clone do
	 * not carry it over, so a copy gets a new context.
	 */
	private RNSContext rNSContext_ = new RNSContext(this, "");
	private String Side_;
	/**
	 * Raw list of Plate objects in document order; the order sets the order of child elements on
	 * output.
	 */
	private List Plate_;
	private IRNode parentRNode_;
	/**
	 * Side starts non-null, so serializing a fresh instance writes a Side attribute. With no
	 * plates, though, the result fails isMatch, which requires at least one Plate child.
	 */
	public Parameter(){
		Plate_ = new ArrayList();
		Side_ = "";
	}

	/**
	 * Deep copy: the plates are cloned, but the namespace context and parent node are not copied.
	 */
	public Parameter(Parameter o){
		Plate_ = new ArrayList();
		setup(o);
	}

	public Parameter(RStack stack){
		Plate_ = new ArrayList();
		setup(stack);
	}

	public Parameter(Document document){
		Plate_ = new ArrayList();
		setup(document.getDocumentElement());
	}

	public Parameter(Element element){
		Plate_ = new ArrayList();
		setup(element);
	}

	public Parameter(File file) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		Plate_ = new ArrayList();
		setup(file);
	}

	public Parameter(String uri) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		Plate_ = new ArrayList();
		setup(uri);
	}

	public Parameter(URL url) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		Plate_ = new ArrayList();
		setup(url);
	}

	public Parameter(InputStream is) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		Plate_ = new ArrayList();
		setup(is);
	}

	public Parameter(InputSource in) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		Plate_ = new ArrayList();
		setup(in);
	}

	public Parameter(Reader reader) throws IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		Plate_ = new ArrayList();
		setup(reader);
	}

	/**
	 * Replaces the current plates with clones of o's plates; each clone gets this object as its
	 * parent through addPlate.
	 */
	public void setup(Parameter o){
		setSide(o.getSide());
		Plate_.clear();
		int len = o.Plate_.size();
		for(int i = 0;i < len;i ++){
			addPlate((Plate)o.getPlate(i).clone());
		}
	}

	public void setup(Document document){
		setup(document.getDocumentElement());
	}

	public void setup(Element element){
		init(element);
	}

	/**
	 * Consumes the top element of the caller's stack, so the caller's stack moves past this
	 * element.
	 */
	public void setup(RStack stack){
		init(stack.popElement());
	}

	/**
	 * Reads from a new stack over the element's own children, so the caller's stack is not touched
	 * here.
	 */
	private void init(Element element){
		RStack stack = new RStack(element);
		rNSContext_.declareNamespace(element);
		Side_ = URelaxer.getAttributePropertyAsString(element,"Side");
		Plate_.clear();
		// isMatch only peeks, and the Plate constructor pops; the loop stops at the first child
		// that is not a valid Plate, and later children are ignored.
		while(Plate.isMatch(stack)){
			addPlate(new Plate(stack));
		}
	}

	public Object clone(){
		return new Parameter(this);
	}

	/**
	 * Uses parent itself when it is the Document, otherwise its owner document, so the new element
	 * belongs to the same tree as parent.
	 */
	public void makeElement(Node parent){
		Document document;
		if(parent instanceof Document){
			document = (Document)parent;
		}else{
			document = parent.getOwnerDocument();
		}
		Element element = document.createElementNS("","Parameter");
		rNSContext_.setupNamespace(element);
		if(Side_ != null){
			URelaxer.setAttributePropertyByString(element,"Side",Side_);
		}
		int len = Plate_.size();
		for(int i = 0;i < len;i ++){
			((Plate)Plate_.get(i)).makeElement(element);
		}
		// The element is appended only after its attributes and child plates are built.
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
		// Creates a new document; makeElement then attaches the Parameter element to it as the
		// root.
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

	public final String getSide(){
		return Side_;
	}

	public final void setSide(String Side){
		Side_ = Side;
	}

	public final Plate[] getPlate(){
		Plate[] tmp = new Plate[Plate_.size()];
		return (Plate[])Plate_.toArray(tmp);
	}

	/**
	 * The array replaces the whole list. A null array throws before anything is cleared, but a
	 * null entry is added and then throws in the second loop.
	 */
	public final void setPlate(Plate[] Plate){
		Plate_.clear();
		for(int i = 0;i < Plate.length;i ++){
			addPlate(Plate[i]);
		}
		for(int i = 0;i < Plate.length;i ++){
			Plate[i].rSetParentRNode(this);
		}
	}

	public final void setPlate(Plate Plate){
		Plate_.clear();
		addPlate(Plate);
		if(Plate != null){
			Plate.rSetParentRNode(this);
		}
	}

	/**
	 * Null is accepted and stored; only a non-null plate gets its parent set.
	 */
	public final void addPlate(Plate Plate){
		Plate_.add(Plate);
		if(Plate != null){
			Plate.rSetParentRNode(this);
		}
	}

	public final void addPlate(Plate[] Plate){
		for(int i = 0;i < Plate.length;i ++){
			addPlate(Plate[i]);
		}
		for(int i = 0;i < Plate.length;i ++){
			Plate[i].rSetParentRNode(this);
		}
	}

	public final int sizePlate(){
		return Plate_.size();
	}

	public final Plate getPlate(int index){
		return(Plate)Plate_.get(index);
	}

	public final void setPlate(int index,Plate Plate){
		Plate_.set(index,Plate);
		if(Plate != null){
			Plate.rSetParentRNode(this);
		}
	}

	public final void addPlate(int index,Plate Plate){
		Plate_.add(index,Plate);
		if(Plate != null){
			Plate.rSetParentRNode(this);
		}
	}

	/**
	 * The removed plate keeps its parent reference.
	 */
	public final void removePlate(int index){
		Plate_.remove(index);
	}

	public final void removePlate(Plate Plate){
		Plate_.remove(Plate);
	}

	public final void clearPlate(){
		Plate_.clear();
	}

	public String makeTextDocument(){
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}

	/**
	 * The prefix is looked up once and reused for the closing tag so that both tags match.
	 */
	public void makeTextElement(StringBuffer sb){
		String parentPrefix = rNSContext_.getPrefixByUri("");
		sb.append("<");
		URelaxer.makeQName(parentPrefix,"Parameter",sb);
		rNSContext_.makeNSMappings(sb);
		// A null Side leaves the attribute out; any other value is quote-escaped before it is
		// written.
		if(Side_ != null){
			sb.append(" ");
			sb.append("Side");
			sb.append("=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
			sb.append("\"");
		}
		sb.append(">");

		// Each plate writes its own complete element, in list order, between the start and end
		// tags.
		int Plate_len = Plate_.size();
		for(int i = 0;i < Plate_len;i ++){
			((Plate)Plate_.get(i)).makeTextElement(sb);
		}
		sb.append("</");
		URelaxer.makeQName(parentPrefix,"Parameter",sb);
		sb.append(">");
	}

	/**
	 * Produces the same text as the StringBuffer version, but streams it to the writer.
	 */
	public void makeTextElement(Writer out) throws java.io.IOException {
		String parentPrefix = rNSContext_.getPrefixByUri("");
		out.write("<");
		URelaxer.makeQName(parentPrefix,"Parameter",out);
		rNSContext_.makeNSMappings(out);
		if(Side_ != null){
			out.write(" ");
			out.write("Side");
			out.write("=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
			out.write("\"");
		}
		out.write(">");

		int Plate_len = Plate_.size();
		for(int i = 0;i < Plate_len;i ++){
			((Plate)Plate_.get(i)).makeTextElement(out);
		}
		out.write("</");
		URelaxer.makeQName(parentPrefix,"Parameter",out);
		out.write(">");
	}

	public void makeTextElement(PrintWriter out){
		String parentPrefix = rNSContext_.getPrefixByUri("");
		out.print("<");
		URelaxer.makeQName(parentPrefix,"Parameter",out);
		rNSContext_.makeNSMappings(out);
		if(Side_ != null){
			out.print(" ");
			out.print("Side");
			out.print("=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
			out.print("\"");
		}
		out.print(">");

		int Plate_len = Plate_.size();
		for(int i = 0;i < Plate_len;i ++){
			((Plate)Plate_.get(i)).makeTextElement(out);
		}
		out.print("</");
		URelaxer.makeQName(parentPrefix,"Parameter",out);
		out.print(">");
	}

	public void makeTextAttribute(StringBuffer sb){
	}

	public void makeTextAttribute(Writer out) throws java.io.IOException {
	}

	public void makeTextAttribute(PrintWriter out){
	}

	public String getSideAsString(){
		return URelaxer.getString(getSide());
	}

	public void setSideByString(String str){
		setSide(str);
	}

	/**
	 * Any failure while building the text is swallowed, and Object's default string is returned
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
	 * Returns a new array, so changing it does not change the plate list.
	 */
	public IRNode[] rGetRNodes(){
		List tmp = new ArrayList();
		tmp.addAll(Plate_);
		return(IRNode[])tmp.toArray(new IRNode[tmp.size()]);
	}

	/**
	 * Matches only an element named Parameter with the empty namespace that has a Side attribute
	 * and one or more Plate children and nothing else. For example, two valid Plate children make
	 * it return true, and an extra unmatched child after them makes it return false.
	 */
	public static boolean isMatch(Element element){
		if(!URelaxer2.isTargetElement(element,"","Parameter")){
			return false;
		}
		RStack earlystack = new RStack(element);
		// The hungry check consumes the attribute from the working stack as it tests it.
		if(!URelaxer.hasAttributeHungry(earlystack,"Side")){
			return false;
		}
		int earlylen = 1;
		// The first Plate is required; the loop then consumes any further matching plates.
		if(Plate.isMatchHungry(earlystack)){
			++earlylen;
			for(;;){
				if(Plate.isMatchHungry(earlystack)){
					++earlylen;
				}else{
					break;
				}
			}
		}else{
			return false;
		}
		// Anything the stack still holds after the plates means the element has unexpected
		// content.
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
	 * Pops the element only when it matches, so a failed test leaves the stack unchanged and the
	 * caller can try another type.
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
