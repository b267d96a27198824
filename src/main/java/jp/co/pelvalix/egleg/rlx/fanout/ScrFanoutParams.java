/*
 * Maps a FanoutParams element in the JDFSchema_3_0 namespace to a Java object and back. Reading
 * builds an RStack over the element's children and consumes, in fixed order, one FileInfo, Offset,
 * AdjustmentStyle and SettingOption, then a run of Parameter elements. Writing, to DOM or to text,
 * emits the children in that same order. Every setter and adder points the child's parent link
 * back at this object. The static isMatch methods check the element's structure on their own stack
 * without building any objects.
 */
package jp.co.pelvalix.egleg.rlx.fanout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ScrFanoutParams implements Serializable, Cloneable, IRNSContainer, IRNode {
	/**
	 * namespace
	 */
	private RNSContext rNSContext_ = new RNSContext(this,"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
	/**
	 *<element>
	 */
	private FileInfo fileInfo_;
	/**
	 *<element>
	 */
	private Offset offset_;
	/**
	 *<element>
	 */
	private AdjustmentStyle adjustmentStyle_;
	/**
	 *<element>
	 */
	private SettingOption settingOption_;
	/**
	 *<element FanoutParams/Parameter>
	 */
	private List parameter_ = new ArrayList();
	
	/**
	 * Set only from outside through rSetParentRNode; copying via setup(ScrFanoutParams) or clone
	 * leaves it null.
	 */
	private IRNode parentRNode_;
	public ScrFanoutParams() {
	}
	public ScrFanoutParams(ScrFanoutParams src) {
		setup(src);
	}
	public ScrFanoutParams(RStack stack) {
		setup(stack);
	}
	public ScrFanoutParams(Document document) {
		setup(document.getDocumentElement());
	}
	public ScrFanoutParams(Element src) {
		setup(src);
	}
	public ScrFanoutParams(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(file);
	}
	public ScrFanoutParams(String systemId) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(systemId);
	}
	public ScrFanoutParams(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(url);
	}
	public ScrFanoutParams(java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(in);
	}
	public ScrFanoutParams(org.xml.sax.InputSource in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(in);
	}
	public ScrFanoutParams(java.io.Reader in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(in);
	}
	/**
	 * Deep-copies each child by cloning it, and each setter re-parents the clone to this object. A
	 * null child in src is skipped, so any value this object already had for it is kept, not
	 * reset. The parameter list is cleared first, so repeated calls do not append.
	 */
	public void setup(ScrFanoutParams src) {
		if (src.fileInfo_ != null) {
			setFileInfo((FileInfo) src.getFileInfo().clone());
		}
		if (src.offset_ != null) {
			setOffset((Offset) src.getOffset().clone());
		}
		if (src.adjustmentStyle_ != null) {
			setAdjustmentStyle((AdjustmentStyle) src.getAdjustmentStyle().clone());
		}
		if (src.settingOption_ != null) {
			setSettingOption((SettingOption) src.getSettingOption().clone());
		}
		parameter_.clear();
		for (int i = 0, len = src.parameter_.size(); i < len; ++i) {
			addParameter((Parameter) src.getParameter(i).clone());
		}
	}
	public void setup(Document document) {
		setup(document.getDocumentElement());
	}
	public void setup(Element src) {
		init(src);
	}
	/**
	 * Pops the element from the caller's stack, advancing it past this FanoutParams, unlike
	 * isMatch(RStack), which only peeks.
	 */
	public void setup(RStack stack) {
		init(stack.popElement());
	}
	/**
	 * Every child constructor reads from the same stack, so these calls must stay in document
	 * order. The Parameter loop stops once Parameter.isMatch no longer reports a match, so zero
	 * Parameters leaves the list empty.
	 */
	private void init(Element src) {
		RStack stack = new RStack(src);
		rNSContext_.declareNamespace(src);
		setFileInfo(new FileInfo(stack));
		setOffset(new Offset(stack));
		setAdjustmentStyle(new AdjustmentStyle(stack));
		setSettingOption(new SettingOption(stack));
		parameter_.clear();
		while (Parameter.isMatch(stack)) {
			addParameter(new Parameter(stack));
		}
	}
	/**
	 * Returns a deep copy built by the copy constructor, with its own namespace context and no
	 * parent.
	 */
	public Object clone() {
		return (new ScrFanoutParams(this));
	}
	/**
	 * If parent is itself a Document, it is used to create nodes; otherwise its owner document is
	 * used. The four single children are dereferenced without null checks, so all must be set. The
	 * new element is appended only after its children are built into it.
	 */
	public void makeElement(Node parent) {
		Document doc = (parent instanceof Document) ? (Document)parent : parent.getOwnerDocument();
		String namespaceURI = "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0";
		String qname = "FanoutParams";
		Element element = doc.createElementNS(namespaceURI,qname);
		rNSContext_.setupNamespace(element);
		fileInfo_.makeElement(element);
		offset_.makeElement(element);
		adjustmentStyle_.makeElement(element);
		settingOption_.makeElement(element);
		for (int i = 0, len = parameter_.size(); i < len; ++i) {
			((Parameter) parameter_.get(i)).makeElement(element);
		}
		parent.appendChild(element);
	}
	/**
	 * Converts the file to a URL and takes the URL path. Each parsing overload below builds a
	 * Document with UJAXP.getDocument and then reads its root element.
	 */
	public void setup(java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(file.toURL());
	}
	public void setup(String systemId) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(systemId,2));
	}
	public void setup(java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(url,2));
	}
	public void setup(java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(in,2));
	}
	public void setup(org.xml.sax.InputSource source) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(source,2));
	}
	public void setup(java.io.Reader in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(in,2));
	}
	/**
	 * Creates an empty document, and makeElement appends FanoutParams to it as the root element.
	 */
	public Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return (document);
	}
	final public RNSContext rGetRNSContext() {
		return (rNSContext_);
	}
	/**
	 * Replacing the context changes the prefix and namespace mappings used by all later DOM and
	 * text output.
	 */
	final public void rSetRNSContext(RNSContext rNSContext) {
		rNSContext_ = rNSContext;
	}
	final public FileInfo getFileInfo() {
		return (fileInfo_);
	}
	final public void setFileInfo(FileInfo fileInfo) {
		fileInfo_ = fileInfo;
		if (fileInfo_ != null) {
			fileInfo_.rSetParentRNode(this);
		}
	}
	final public Offset getOffset() {
		return (offset_);
	}
	final public void setOffset(Offset offset) {
		offset_ = offset;
		if (offset_ != null) {
			offset_.rSetParentRNode(this);
		}
	}
	final public AdjustmentStyle getAdjustmentStyle() {
		return (adjustmentStyle_);
	}
	final public void setAdjustmentStyle(AdjustmentStyle adjustmentStyle) {
		adjustmentStyle_ = adjustmentStyle;
		if (adjustmentStyle_ != null) {
			adjustmentStyle_.rSetParentRNode(this);
		}
	}
	final public SettingOption getSettingOption() {
		return (settingOption_);
	}
	final public void setSettingOption(SettingOption settingOption) {
		settingOption_ = settingOption;
		if (settingOption_ != null) {
			settingOption_.rSetParentRNode(this);
		}
	}
	final public Parameter[] getParameter() {
		Parameter array[] = new Parameter[parameter_.size()];
		array = (Parameter[]) parameter_.toArray(array);
		return (array);
	}
	/**
	 * Replaces the whole list with the array's entries in order; addParameter already sets each
	 * parent, and the second loop sets it again.
	 */
	final public void setParameter(Parameter[] array) {
		clearParameter();
		for (int i = 0; i < array.length; ++i) {
			addParameter(array[i]);
		}
		for (int i = 0; i < array.length; ++i) {
			array[i].rSetParentRNode(this);
		}
	}
	/**
	 * Replaces the list with this single entry; passing null leaves a list holding one null.
	 */
	final public void setParameter(Parameter object) {
		clearParameter();
		addParameter(object);
		if (object != null) {
			object.rSetParentRNode(this);
		}
	}
	final public void addParameter(Parameter object) {
		parameter_.add(object);
		if (object != null) {
			object.rSetParentRNode(this);
		}
	}
	final public void addParameter(Parameter[] array) {
		for (int i = 0; i < array.length; ++i) {
			addParameter(array[i]);
		}
		for (int i = 0; i < array.length; ++i) {
			array[i].rSetParentRNode(this);
		}
	}
	final public int sizeParameter() {
		return (parameter_.size());
	}
	/**
	 * Follows List.get, so an index outside 0..sizeParameter()-1 throws IndexOutOfBoundsException.
	 */
	final public Parameter getParameter(int index) {
		return ((Parameter) parameter_.get(index));
	}
	/**
	 * Replaces in place; the displaced Parameter keeps its parent link to this object.
	 */
	final public void setParameter(int index, Parameter object) {
		parameter_.set(index,object);
		if (object != null) {
			object.rSetParentRNode(this);
		}
	}
	final public void addParameter(int index, Parameter object) {
		parameter_.add(index,object);
		if (object != null) {
			object.rSetParentRNode(this);
		}
	}
	/**
	 * The removed Parameter's parent link is left unchanged.
	 */
	final public void removeParameter(int index) {
		parameter_.remove(index);
	}
	/**
	 * Follows List.remove(Object): only the first entry equal under Parameter.equals is removed,
	 * and nothing happens if none matches.
	 */
	final public void removeParameter(Parameter object) {
		parameter_.remove(object);
	}
	final public void clearParameter() {
		parameter_.clear();
	}
	public String makeTextDocument() {
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return (new String(buffer));
	}
	/**
	 * The prefix is looked up from rNSContext_ for the schema URI and reused for both start and
	 * end tags, so they always match. Namespace mappings are written inside the start tag before
	 * its closing '>'. Children follow in the same order as makeElement, and the four single
	 * children must not be null.
	 */
	public void makeTextElement(StringBuffer buffer) {
		String nsPrefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
		String qname = "FanoutParams";
		buffer.append("<");
		URelaxer.makeQName(nsPrefix,qname,buffer);
		rNSContext_.makeNSMappings(buffer);
		buffer.append(">");
		fileInfo_.makeTextElement(buffer);
		offset_.makeTextElement(buffer);
		adjustmentStyle_.makeTextElement(buffer);
		settingOption_.makeTextElement(buffer);
		for (int i = 0, len = parameter_.size(); i < len; ++i) {
			((Parameter) parameter_.get(i)).makeTextElement(buffer);
		}
		buffer.append("</");
		URelaxer.makeQName(nsPrefix,qname,buffer);
		buffer.append(">");
	}
	/**
	 * Same output as the StringBuffer form, written to a Writer, with IOException passed to the
	 * caller.
	 */
	public void makeTextElement(java.io.Writer writer) throws java.io.IOException {
		String nsPrefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
		String qname = "FanoutParams";
		writer.write("<");
		URelaxer.makeQName(nsPrefix,qname,writer);
		rNSContext_.makeNSMappings(writer);
		writer.write(">");
		fileInfo_.makeTextElement(writer);
		offset_.makeTextElement(writer);
		adjustmentStyle_.makeTextElement(writer);
		settingOption_.makeTextElement(writer);
		for (int i = 0, len = parameter_.size(); i < len; ++i) {
			((Parameter) parameter_.get(i)).makeTextElement(writer);
		}
		writer.write("</");
		URelaxer.makeQName(nsPrefix,qname,writer);
		writer.write(">");
	}
	/**
	 * Same output again for a PrintWriter, which reports write errors through its own state
	 * instead of throwing.
	 */
	public void makeTextElement(java.io.PrintWriter writer) {
		String nsPrefix = rNSContext_.getPrefixByUri("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
		String qname = "FanoutParams";
		writer.print("<");
		URelaxer.makeQName(nsPrefix,qname,writer);
		rNSContext_.makeNSMappings(writer);
		writer.print(">");
		fileInfo_.makeTextElement(writer);
		offset_.makeTextElement(writer);
		adjustmentStyle_.makeTextElement(writer);
		settingOption_.makeTextElement(writer);
		for (int i = 0, len = parameter_.size(); i < len; ++i) {
			((Parameter) parameter_.get(i)).makeTextElement(writer);
		}
		writer.print("</");
		URelaxer.makeQName(nsPrefix,qname,writer);
		writer.print(">");
	}
	/**
	 * FanoutParams has no attributes, so all three attribute writers emit nothing.
	 */
	public void makeTextAttribute(StringBuffer buffer) {
	}
	public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException {
	}
	public void makeTextAttribute(java.io.PrintWriter writer) {
	}
	/**
	 * If building the text throws any exception, such as when a single child is null,
	 * Object.toString is returned instead.
	 */
	public String toString() {
		try {
			return (makeTextDocument());
		} catch (Exception exception) {
			return (super.toString());
		}
	}
	final public IRNode rGetParentRNode() {
		return (parentRNode_);
	}
	final public void rSetParentRNode(IRNode rNode) {
		parentRNode_ = rNode;
	}
	/**
	 * Null single children are skipped, and Parameters follow in list order. For example, with
	 * fileInfo_ and offset_ set, the other two null, and two Parameters, the result is [fileInfo,
	 * offset, p0, p1].
	 */
	public IRNode[] rGetRNodes() {
		List list = new ArrayList();
		if (fileInfo_ != null) {
			list.add(fileInfo_);
		}
		if (offset_ != null) {
			list.add(offset_);
		}
		if (adjustmentStyle_ != null) {
			list.add(adjustmentStyle_);
		}
		if (settingOption_ != null) {
			list.add(settingOption_);
		}
		list.addAll(parameter_);
		return ((IRNode[]) list.toArray(new IRNode[list.size()]));
	}
	/**
	 * Checks the element's name and namespace, then walks a fresh stack: each of the four singles
	 * must match in order, then at least one Parameter. The while loop depends on each successful
	 * Parameter.isMatchHungry call advancing the stack. Finally, the stack must be empty, so any
	 * trailing child makes the match fail.
	 */
	public static boolean isMatch(Element src) {
		if (!URelaxer2.isTargetElement(src, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FanoutParams")) {
			return (false);
		}
		RStack stack = new RStack(src);
		int fileInfo = 0;
		if (!FileInfo.isMatchHungry(stack)) {
			return (false);
		}
		int offset = 1;
		if (!Offset.isMatchHungry(stack)) {
			return (false);
		}
		int adjustmentStyle = 1;
		if (!AdjustmentStyle.isMatchHungry(stack)) {
			return (false);
		}
		int settingOption = 1;
		if (!SettingOption.isMatchHungry(stack)) {
			return (false);
		}
		int firstParameter = 1;
		if (!Parameter.isMatchHungry(stack)) {
			return (false);
		}
		int parameter = 1;
		while (Parameter.isMatchHungry(stack)) {
			int extraParameter = 1;
		}
		if (!stack.isEmptyElement()) {
			return (false);
		}
		return (true);
	}
	/**
	 * Only peeks, so the stack is unchanged; an empty stack yields false.
	 */
	public static boolean isMatch(RStack stack) {
		Element src = stack.peekElement();
		if (src == null) {
			return (false);
		}
		return (isMatch(src));
	}
	/**
	 * Pops only on success, so on failure the caller's stack stays where it was.
	 */
	public static boolean isMatchHungry(RStack stack) {
		Element src = stack.peekElement();
		if (src == null) {
			return (false);
		}
		if (isMatch(src)) {
			stack.popElement();
			return (true);
		}
		return (false);
	}
}
