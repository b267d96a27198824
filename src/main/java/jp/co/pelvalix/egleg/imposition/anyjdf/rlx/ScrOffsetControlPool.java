/*
 * Holds an ordered list of OffsetControl children under an OffsetControlPool element and converts
 * it to and from XML. Parsing goes through init, which takes consecutive matching children off an
 * RStack built over the pool element and builds one ScrOffsetControl per child. Writing walks the
 * list in order and lets each child write itself into the pool element or the text. Each add or
 * set method links a non-null child back to this pool through rSetParentRNode, and the static
 * isMatch methods check that a pool element holds only OffsetControl children.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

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

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ScrOffsetControlPool implements Serializable, Cloneable, IRNSContainer, IRNode {
	private RNSContext rNSContext_ = new RNSContext(this,
			"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
	/**
	 * Only ScrOffsetControl objects enter the list through the typed add and set methods, which is
	 * what the casts below rely on.
	 */
	private List scrOffsetControl_ = new ArrayList();
	/**
	 * Enclosing node, if any; set through rSetParentRNode.
	 */
	private IRNode parentRNode_;
public ScrOffsetControlPool(){
	super();
}
public ScrOffsetControlPool(ScrOffsetControlPool mt)
{
	super();
	setup(mt);
}
public ScrOffsetControlPool(RStack stk)
{
	super();
	setup(stk);
}
public ScrOffsetControlPool(Document doc)
{
	super();
	setup(doc.getDocumentElement());
}
public ScrOffsetControlPool(Element elm)
{
	super();
	setup(elm);
}
public ScrOffsetControlPool(File file) throws IOException,
		SAXException, ParserConfigurationException
{
	super();
	setup(file);
}
public ScrOffsetControlPool(String uri) throws IOException,
		SAXException, ParserConfigurationException
{
	super();
	setup(uri);
}
public ScrOffsetControlPool(URL url) throws IOException,
		SAXException, ParserConfigurationException
{
	super();
	setup(url);
}
public ScrOffsetControlPool(InputStream is) throws IOException,
		SAXException, ParserConfigurationException
{
	super();
	setup(is);
}
public ScrOffsetControlPool(InputSource is) throws IOException,
		SAXException, ParserConfigurationException
{
	super();
	setup(is);
}
public ScrOffsetControlPool(Reader rd) throws IOException,
		SAXException, ParserConfigurationException
{
	super();
	setup(rd);
}
public void setup(ScrOffsetControlPool mt)
{
	{
// Clears first, so setup replaces rather than merges; each child is cloned, which gives a deep
// copy whose children point to this pool as parent.
scrOffsetControl_.clear();
int n = mt.scrOffsetControl_.size();
for(int i = 0; i < n; i++) {
addScrOffsetControl((ScrOffsetControl)(mt.getScrOffsetControl(i).clone()));
}
}
}
public void setup(Document doc)
{
	setup(doc.getDocumentElement());
}
public void setup(Element elm)
{
	init(elm);
}
public void setup(RStack stk)
{
	init(stk.popElement());
}
private void init(Element elm)
{
	// The stack walks the pool element's children, and each ScrOffsetControl(stk) call pops one,
	// which is what moves the while loop forward.
	RStack stk = new RStack(elm);
	rNSContext_.declareNamespace(elm);
	{
scrOffsetControl_.clear();
// Stops at the first child that is not a matching OffsetControl; with children OffsetControl,
// OffsetControl, other, two entries are built and the third child is ignored here.
while(ScrOffsetControl.isMatch(stk)){
addScrOffsetControl(new ScrOffsetControl(stk));
}
}
}
public Object clone()
{
	// Deep copy: the new pool holds clones of each child, not the same objects.
	return new ScrOffsetControlPool(this);
}
public void makeElement(Node node)
{
	// Works on a Document or any node in one; the children are written inside the new pool element
	// in list order before it is appended to node.
	Document doc = (node instanceof Document) ?
			(Document)node :
				node.getOwnerDocument();
	Element elm;
	elm = doc.createElementNS("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0","OffsetControlPool");
	rNSContext_.setupNamespace(elm);		{
int n = scrOffsetControl_.size();
for(int i = 0; i < n; i++) {
((ScrOffsetControl)scrOffsetControl_.get(i)).makeElement(elm);
}
}
	node.appendChild(elm);
}
public void setup(File file) throws IOException,
SAXException, ParserConfigurationException
{
setup(file.toURL());
}
public void setup(String uri) throws IOException,
SAXException, ParserConfigurationException
{
// Parsed by UJAXP and then handled as setup(Document), which reads the document element as the
// pool.
setup(UJAXP.getDocument(uri,2));
}
public void setup(URL url) throws IOException,
SAXException, ParserConfigurationException
{
setup(UJAXP.getDocument(url,2));
}
public void setup(InputStream is) throws IOException,
SAXException, ParserConfigurationException
{
setup(UJAXP.getDocument(is,2));
}
public void setup(InputSource is) throws IOException,
SAXException, ParserConfigurationException
{
setup(UJAXP.getDocument(is,2));
}
public void setup(Reader rd) throws IOException,
SAXException, ParserConfigurationException
{
setup(UJAXP.getDocument(rd,2));
}
public Document makeDocument()throws ParserConfigurationException
{
Document doc = UJAXP.makeDocument();
makeElement(doc);
return doc;
}
public final RNSContext rGetRNSContext(){
	return rNSContext_;
}
public final void rSetRNSContext(RNSContext rNSContext){
	rNSContext_ = rNSContext;
}
public final ScrOffsetControl[] getScrOffsetControl()
{
	// Returns a new array on each call, so reordering it leaves the pool unchanged, but the child
	// objects are shared.
	ScrOffsetControl[] list = new ScrOffsetControl[scrOffsetControl_.size()];
	return (ScrOffsetControl[])scrOffsetControl_.toArray(list);
}
public final void setScrOffsetControl(ScrOffsetControl[] list)
{
	{
// Replaces the whole list with the array contents, in array order.
scrOffsetControl_.clear();
for(int i = 0; i < list.length; i++) {
addScrOffsetControl(list[i]);
}
}
	for(int i = 0; i < list.length; i++)list[i].rSetParentRNode(this);
}
public final void setScrOffsetControl(ScrOffsetControl obj)
{
	{
// Leaves exactly one entry, obj.
scrOffsetControl_.clear();
addScrOffsetControl(obj);
}
	if(obj != null) obj.rSetParentRNode(this);
}
public final void addScrOffsetControl(ScrOffsetControl obj)
{
	// Appends at the end; a null obj is stored but gets no parent link.
	scrOffsetControl_.add(obj);
	if(obj != null) obj.rSetParentRNode(this);
}
public final void addScrOffsetControl(ScrOffsetControl[] list)
{
	for(int i = 0; i < list.length; i++) {
addScrOffsetControl(list[i]);
}
	for(int i = 0; i < list.length; i++)list[i].rSetParentRNode(this);
}
public final int sizeScrOffsetControl()
{
	return scrOffsetControl_.size();
}
public final ScrOffsetControl getScrOffsetControl(int i)
{
	// An index outside 0..size-1 throws IndexOutOfBoundsException, as the List contract requires.
	return (ScrOffsetControl)scrOffsetControl_.get(i);
}
public final void setScrOffsetControl(int i,ScrOffsetControl obj)
{
	// Replaces the entry at i, and the replaced child keeps its old parent reference.
	scrOffsetControl_.set(i, obj);
	if(obj != null) obj.rSetParentRNode(this);
}
public final void addScrOffsetControl(int i,ScrOffsetControl obj)
{
	// Inserts at i and shifts later entries right; i may equal the size, which appends.
	scrOffsetControl_.add(i, obj);
	if(obj != null) obj.rSetParentRNode(this);
}
public final void removeScrOffsetControl(int i)
{
	// Removal does not clear the removed child's parent link.
	scrOffsetControl_.remove(i);
}
public final void removeScrOffsetControl(ScrOffsetControl obj)
{
	// Removes the first entry equal to obj; ScrOffsetControl does not override equals, so this
	// matches by identity, and a clone of a child will not match.
	scrOffsetControl_.remove(obj);
}
public final void clearScrOffsetControl()
{
	scrOffsetControl_.clear();
}
public String makeTextDocument()
{
	final StringBuffer buf = new StringBuffer();
	makeTextElement(buf);
	return new String(buf);
}
public void makeTextElement(StringBuffer buf)
{
	// Children write themselves between the pool's start and end tags in list order, and each uses
	// its own namespace context for its prefixes.
	String prefixOfMainNS = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
	buf.append("<");
	URelaxer.makeQName(prefixOfMainNS,"OffsetControlPool",buf);
	rNSContext_.makeNSMappings(buf);
	buf.append(">");
		{
int n = scrOffsetControl_.size();
for(int i = 0; i < n; i++) {
((ScrOffsetControl)scrOffsetControl_.get(i)).makeTextElement(buf);
}
}
	buf.append("</");
	URelaxer.makeQName(prefixOfMainNS,"OffsetControlPool",buf);
	buf.append(">");
}
public void makeTextElement(Writer wtr) throws IOException
{
	// Same layout written to a Writer; the first IOException stops output partway.
	String prefixOfMainNS = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
	wtr.write("<");
	URelaxer.makeQName(prefixOfMainNS,"OffsetControlPool",wtr);
	rNSContext_.makeNSMappings(wtr);
	wtr.write(">");
		{
int n = scrOffsetControl_.size();
for(int i = 0; i < n; i++) {
((ScrOffsetControl)scrOffsetControl_.get(i)).makeTextElement(wtr);
}
}
	wtr.write("</");
	URelaxer.makeQName(prefixOfMainNS,"OffsetControlPool",wtr);
	wtr.write(">");
}
public void makeTextElement(PrintWriter pwtr)
{
	// Same layout for a PrintWriter, whose print calls throw no IOException.
	String prefixOfMainNS = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
	pwtr.print("<");
	URelaxer.makeQName(prefixOfMainNS,"OffsetControlPool",pwtr);
	rNSContext_.makeNSMappings(pwtr);
	pwtr.print(">");
		{
int n = scrOffsetControl_.size();
for(int i = 0; i < n; i++) {
((ScrOffsetControl)scrOffsetControl_.get(i)).makeTextElement(pwtr);
}
}
	pwtr.print("</");
	URelaxer.makeQName(prefixOfMainNS,"OffsetControlPool",pwtr);
	pwtr.print(">");
}
			/**
			 * The pool has no attributes of its own, so these write nothing.
			 */
			public void makeTextAttribute(StringBuffer s) {
			}
			public void makeTextAttribute(Writer w) throws IOException {
			}
			public void makeTextAttribute(PrintWriter pw) {
			}
public String toString()
{
	try{
		// Falls back to Object's string form if building the text throws.
		return makeTextDocument();
	}
	catch(Exception e){
		return super.toString();
	}
}
	public final IRNode rGetParentRNode(){
		return parentRNode_;
	}
	public final void rSetParentRNode(IRNode parent){
		parentRNode_ = parent;
	}
	public IRNode[] rGetRNodes(){
		List lst = new ArrayList();
		// Children are copied into a new list, so the returned array reflects the list order at
		// the time of the call.
		lst.addAll(scrOffsetControl_);
		return (IRNode[])lst.toArray(new IRNode[lst.size()]);
	}
public static boolean isMatch(Element elm)
{
	if(!URelaxer2.isTargetElement(elm,"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0","OffsetControlPool"))
	{
		return(false);
	}
	RStack stk = new RStack(elm);

	// Consumes OffsetControl children one at a time; isMatchHungry pops only on success, so the
	// loop ends at the first child that does not match or when no child is left.
	for(;true;){
	boolean couldRepeat = false;
	couldRepeat |= ScrOffsetControl.isMatchHungry(stk);
	if(!couldRepeat)break;
	}
	// The element is rejected unless the stack then reports isEmptyElement; with children
	// OffsetControl and then some other element, the loop stops at the second, and the result
	// depends on that check.
	if(!stk.isEmptyElement())return(false);
	return(true);
}
public static boolean isMatch(RStack stk)
{
	Element elm = stk.peekElement();
	if(elm == null)return(false);
	return(isMatch(elm));
}
public static boolean isMatchHungry(RStack stk)
{
	Element elm = stk.peekElement();
	// An empty stack gives false.
	if(elm == null)return(false);
	if(isMatch(elm))
	{
		// Pops only on a match and leaves the stack untouched otherwise.
		stk.popElement();
		return(true);
	}
	return(false);
}
}
