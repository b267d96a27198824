/*
 * Holds one TaskEntry record, made of four optional string attributes and an ordered list of
 * RlxAssignedServer children, and converts it to and from XML. Every input source (file, URI, URL,
 * stream, reader, DOM document or element, or an RStack positioned on the element) passes through
 * the setup overloads into inlineSetup, which reads the attributes and then consumes
 * AssignedServer children in order. Output goes the other way: makeElement and makeDocument build
 * DOM nodes, and the makeTextElement overloads write text, with each child writing its own subtree
 * inside the parent. The static isMatch methods test whether an element has this shape without
 * building an object, and RlxTaskList uses them to decide which children to parse.
 */
package jp.co.pelvalix.egleg.rlx.loadbalance;

public class RlxTaskEntry implements java.io.Serializable, Cloneable {
	private String licKeyName_;

	private String pluginName_;

	private String subType_;

	private String type_;

	/**
	 * Order is document order: parsing appends children as they appear, and both output paths emit
	 * them in list order.
	 */
	private java.util.List assignedServer_ = new java.util.ArrayList();

	// Constructor
	public RlxTaskEntry() {
		// subType_ is not set here and stays null, so a fresh entry has no SubType attribute in
		// either output until one is assigned; the other three fields are set and are written.
		licKeyName_ = "";
		pluginName_ = "";
		type_ = "";
	}

	/**
	 * Deep copy through setup(RlxTaskEntry): the new entry gets its own list, filled with clones
	 * of the source's servers.
	 */
	public RlxTaskEntry(RlxTaskEntry property) {
		setup(property);
	}

	/**
	 * Consumes the element on top of rstack, because setup(RStack) pops it; this is what lets a
	 * parent's parse loop move on to its next child.
	 */
	public RlxTaskEntry(RStack rstack) {
		setup(rstack);
	}

	public RlxTaskEntry(org.w3c.dom.Document document) {
		setup(document.getDocumentElement());
	}

	public RlxTaskEntry(org.w3c.dom.Element element) {
		setup(element);
	}

	public RlxTaskEntry(java.io.File file)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(file);
	}

	public RlxTaskEntry(String uri)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(uri);
	}

	public RlxTaskEntry(java.net.URL url)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(url);
	}

	public RlxTaskEntry(java.io.InputStream istream)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(istream);
	}

	public RlxTaskEntry(org.xml.sax.InputSource is)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(is);
	}

	public RlxTaskEntry(java.io.Reader reader)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(reader);
	}

	// Method
	//   Initialize
	public void setup(RlxTaskEntry property) {
		// property must be a different object: the list is cleared before the source's size is
		// read, so setup(this) would keep the four strings but drop every server.
		setLicKeyName(property.getLicKeyName());
		setPluginName(property.getPluginName());
		setSubType(property.getSubType());
		setType(property.getType());
		assignedServer_.clear();
		int size;
		size = property.assignedServer_.size();
		for (int i1 = 0; i1 < size; i1++) {
			// Clones rather than shares each server, so the two entries own separate children.
			addAssignedServer((RlxAssignedServer) property.getAssignedServer(i1).clone());
		}
	}

	public void setup(org.w3c.dom.Document document) {
		setup(document.getDocumentElement());
	}

	public void setup(org.w3c.dom.Element element) {
		inlineSetup(element);
	}

	public void setup(RStack rstack) {
		inlineSetup(rstack.popElement());
	}

	private void inlineSetup(org.w3c.dom.Element parentElement) {
		// A local RStack built from this element walks its AssignedServer children; in
		// setup(RStack) the caller's stack was already popped before this runs.
		RStack rstack = new RStack(parentElement);
		String str1;

		// Attribute values are stored exactly as URelaxer returns them, with no defaulting; that
		// stored value alone decides, in the output methods, whether the attribute is written.
		str1 = URelaxer.getAttributePropertyAsString(parentElement, "LicKeyName");
		licKeyName_ = str1;
		str1 = URelaxer.getAttributePropertyAsString(parentElement, "PluginName");
		pluginName_ = str1;
		str1 = URelaxer.getAttributePropertyAsString(parentElement, "SubType");
		subType_ = str1;
		str1 = URelaxer.getAttributePropertyAsString(parentElement, "Type");
		type_ = str1;
		// Clearing first makes a repeated setup replace any earlier servers rather than append to
		// them.
		assignedServer_.clear();
		// Stops at the first child that RlxAssignedServer.isMatch rejects, and later children are
		// left unread with no error; zero servers are accepted here, unlike in isMatch. The loop
		// advances only if each new RlxAssignedServer(rstack) takes its element off rstack, as
		// this class's own RStack constructor does.
		while (RlxAssignedServer.isMatch(rstack)) {
			addAssignedServer(new RlxAssignedServer(rstack));
		}
	}

	public Object clone() {
		return new RlxTaskEntry(this);
	}

	public void makeElement(org.w3c.dom.Node target) {
		org.w3c.dom.Document document;
		// DOM defines getOwnerDocument() as null for a Document, so a Document target must be used
		// directly as the node factory; any other node builds with its owner document.
		if (target instanceof org.w3c.dom.Document) {
			document = (org.w3c.dom.Document) target;
		} else {
			document = target.getOwnerDocument();
		}
		// Root element
		org.w3c.dom.Element root = document.createElement("TaskEntry");
		{
			// A null field is left out entirely rather than written as an empty attribute.
			if (licKeyName_ != null) {
				URelaxer.setAttributePropertyByString(root, "LicKeyName", licKeyName_);
			}
			if (pluginName_ != null) {
				URelaxer.setAttributePropertyByString(root, "PluginName", pluginName_);
			}
			if (subType_ != null) {
				URelaxer.setAttributePropertyByString(root, "SubType", subType_);
			}
			if (type_ != null) {
				URelaxer.setAttributePropertyByString(root, "Type", type_);
			}
		}
		// Child elements
		int size;
		// Children are added to root before root is attached, so target receives the finished
		// subtree in a single appendChild.
		size = assignedServer_.size();
		for (int i1 = 0; i1 < size; i1++) {
			RlxAssignedServer property = (RlxAssignedServer) assignedServer_.get(i1);
			property.makeElement(root);
		}
		target.appendChild(root);
	}

	/**
	 * Every parsing source ends in UJAXP.getDocument(..., 0) and then setup(Document), so the
	 * document element is read as the TaskEntry; the File form converts to a URL first.
	 */
	public void setup(java.io.File file)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(file.toURL());
	}

	public void setup(String uri)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(uri, 0));
	}

	public void setup(java.net.URL url)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	public void setup(java.io.InputStream istream)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(istream, 0));
	}

	public void setup(org.xml.sax.InputSource is)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}

	public void setup(java.io.Reader reader)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}

	public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
		// makeElement appends the TaskEntry element straight to the new document, making it the
		// document element.
		org.w3c.dom.Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	//   Getter/Setter
	public final String getLicKeyName() {
		return licKeyName_;
	}

	public final void setLicKeyName(String licKeyName) {
		this.licKeyName_ = licKeyName;
	}

	public final String getPluginName() {
		return pluginName_;
	}

	public final void setPluginName(String pluginName) {
		this.pluginName_ = pluginName;
	}

	public final String getSubType() {
		return subType_;
	}

	public final void setSubType(String subType) {
		this.subType_ = subType;
	}

	public final String getType() {
		return type_;
	}

	public final void setType(String type) {
		this.type_ = type;
	}

	/**
	 * Returns a new array on each call, because toArray fills the presized one; the servers in it
	 * are the entry's own objects, so changing one changes the entry.
	 */
	public final RlxAssignedServer[] getAssignedServer() {
		RlxAssignedServer[] array = new RlxAssignedServer[assignedServer_.size()];
		array = (RlxAssignedServer[]) assignedServer_.toArray(array);
		return array;
	}

	/**
	 * Stores the given objects themselves, not clones, unlike setup(RlxTaskEntry).
	 */
	public final void setAssignedServer(RlxAssignedServer[] array) {
		assignedServer_.clear();
		for (int i1 = 0; i1 < array.length; i1++) {
			addAssignedServer(array[i1]);
		}
	}

	public final void setAssignedServer(RlxAssignedServer property) {
		assignedServer_.clear();
		addAssignedServer(property);
	}

	public final void addAssignedServer(RlxAssignedServer property) {
		assignedServer_.add(property);
	}

	public final void addAssignedServer(RlxAssignedServer[] array) {
		for (int i1 = 0; i1 < array.length; i1++) {
			addAssignedServer(array[i1]);
		}
	}

	public final int sizeAssignedServer() {
		return assignedServer_.size();
	}

	/**
	 * The index methods follow java.util.List rules: an index out of range throws
	 * IndexOutOfBoundsException.
	 */
	public final RlxAssignedServer getAssignedServer(int index) {
		return (RlxAssignedServer) assignedServer_.get(index);
	}

	public final void setAssignedServer(int index, RlxAssignedServer property) {
		assignedServer_.set(index, property);
	}

	public final void addAssignedServer(int index, RlxAssignedServer property) {
		assignedServer_.add(index, property);
	}

	public final void removeAssignedServer(int index) {
		assignedServer_.remove(index);
	}

	/**
	 * Removes only the first occurrence, as List.remove(Object) does.
	 */
	public final void removeAssignedServer(RlxAssignedServer property) {
		assignedServer_.remove(property);
	}

	public final void clearAssignedServer() {
		assignedServer_.clear();
	}

	//   Text output
	public String makeTextDocument() {
		// Builds the text in memory; toString returns this same string.
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return new String(buf);
	}

	/**
	 * Writes <TaskEntry, then each non-null attribute in the fixed order LicKeyName, PluginName,
	 * SubType, Type as name="value", with the value passed through getString and then
	 * escapeAttrQuot. After that comes each server's text and finally </TaskEntry>. With only
	 * LicKeyName and Type set and no servers, the result is <TaskEntry LicKeyName="…"
	 * Type="…"></TaskEntry>; the element never self-closes.
	 */
	public void makeTextElement(StringBuffer buf) {
		// Root element
		buf.append("<TaskEntry");
		{
			if (licKeyName_ != null) {
				buf.append(" LicKeyName=\"");
				buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getLicKeyName())));
				buf.append("\"");
			}
			if (pluginName_ != null) {
				buf.append(" PluginName=\"");
				buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPluginName())));
				buf.append("\"");
			}
			if (subType_ != null) {
				buf.append(" SubType=\"");
				buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSubType())));
				buf.append("\"");
			}
			if (type_ != null) {
				buf.append(" Type=\"");
				buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
				buf.append("\"");
			}
		}
		buf.append(">");
		// Child elements
		int size;
		size = assignedServer_.size();
		{
			for (int i1 = 0; i1 < size; i1++) {
				RlxAssignedServer property = (RlxAssignedServer) assignedServer_.get(i1);
				property.makeTextElement(buf);
			}
		}
		buf.append("</TaskEntry>");
	}

	/**
	 * Same output as the StringBuffer form, streamed out; an IOException from the writer or from a
	 * server propagates and can leave a partly written element.
	 */
	public void makeTextElement(java.io.Writer writer) throws java.io.IOException {
		// Root element
		writer.write("<TaskEntry");
		{
			if (licKeyName_ != null) {
				writer.write(" LicKeyName=\"");
				writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getLicKeyName())));
				writer.write("\"");
			}
			if (pluginName_ != null) {
				writer.write(" PluginName=\"");
				writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPluginName())));
				writer.write("\"");
			}
			if (subType_ != null) {
				writer.write(" SubType=\"");
				writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSubType())));
				writer.write("\"");
			}
			if (type_ != null) {
				writer.write(" Type=\"");
				writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
				writer.write("\"");
			}
		}
		writer.write(">");
		// Child elements
		int size;
		size = assignedServer_.size();
		{
			for (int i1 = 0; i1 < size; i1++) {
				RlxAssignedServer property = (RlxAssignedServer) assignedServer_.get(i1);
				property.makeTextElement(writer);
			}
		}
		writer.write("</TaskEntry>");
	}

	/**
	 * Same output again; PrintWriter methods do not throw on I/O failure, so callers must use
	 * checkError() to detect one.
	 */
	public void makeTextElement(java.io.PrintWriter writer) {
		// Root element
		writer.print("<TaskEntry");
		{
			if (licKeyName_ != null) {
				writer.print(" LicKeyName=\"");
				writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getLicKeyName())));
				writer.print("\"");
			}
			if (pluginName_ != null) {
				writer.print(" PluginName=\"");
				writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPluginName())));
				writer.print("\"");
			}
			if (subType_ != null) {
				writer.print(" SubType=\"");
				writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSubType())));
				writer.print("\"");
			}
			if (type_ != null) {
				writer.print(" Type=\"");
				writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
				writer.print("\"");
			}
		}
		writer.print(">");
		// Child elements
		int size;
		size = assignedServer_.size();
		{
			for (int i1 = 0; i1 < size; i1++) {
				RlxAssignedServer property = (RlxAssignedServer) assignedServer_.get(i1);
				property.makeTextElement(writer);
			}
		}
		writer.print("</TaskEntry>");
	}

	//   Attribute
	public void makeTextAttribute(StringBuffer buf) {

	}

	public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException {

	}

	public void makeTextAttribute(java.io.PrintWriter writer) {

	}

	//   Getter/Setter
	public String getLicKeyNameAsString() {
		// Uses the same getString conversion as the text output, so the result matches what
		// makeTextElement escapes and places between the quotes.
		return URelaxer.getString(getLicKeyName());
	}

	public String getPluginNameAsString() {
		return URelaxer.getString(getPluginName());
	}

	public String getSubTypeAsString() {
		return URelaxer.getString(getSubType());
	}

	public String getTypeAsString() {
		return URelaxer.getString(getType());
	}

	public void setLicKeyNameByString(String valueString) {
		// No conversion takes place; this is equivalent to setLicKeyName, as are the other
		// ByString setters for their fields.
		String value = valueString;
		setLicKeyName(value);
	}

	public void setPluginNameByString(String valueString) {
		String value = valueString;
		setPluginName(value);
	}

	public void setSubTypeByString(String valueString) {
		String value = valueString;
		setSubType(value);
	}

	public void setTypeByString(String valueString) {
		String value = valueString;
		setType(value);
	}

	//   Object Method
	public String toString() {
		// Any exception while building the text, including one from a server's makeTextElement,
		// falls back to Object's class@hash form instead of propagating.
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	//   Static Method
	// Matches a TaskEntry element holding one or more AssignedServer elements and nothing else
	public static boolean isMatch(org.w3c.dom.Element parentElement) {
		// Checks the whole subtree shape, so an element named TaskEntry with no AssignedServer
		// children is rejected here even though inlineSetup would parse it.
		if (!URelaxer.isTargetElement(parentElement, "TaskEntry")) {
			return false;
		}

		// Only this local stack is consumed by the checks below, so calling isMatch never moves
		// the caller's stack.
		RStack rstack = new RStack(parentElement);
		int plusCounter;

		// This first call must succeed; it is what requires at least one server.
		if (RlxAssignedServer.isMatchHungry(rstack)) {
			plusCounter = 1;
		} else {
			return false;
		}

		// Consumes the remaining servers so that the emptiness check below sees only what follows
		// them.
		while (RlxAssignedServer.isMatchHungry(rstack)) {
		}

		if (!rstack.isEmptyElement()) {
			return false;
		}

		return true;
	}

	public static boolean isMatch(RStack rstack) {
		// Peeks without popping, so RlxTaskEntry's parse loop can test a child first and then let
		// the constructor consume it.
		org.w3c.dom.Element element = rstack.peekElement();
		if (element == null) {
			return false;
		} else {
			return isMatch(element);
		}
	}

	// Pops the element from the stack when it matches
	public static boolean isMatchHungry(RStack rstack) {
		// RlxTaskList.isMatch uses this to walk entries; when the match fails, the stack is left
		// as it was.
		org.w3c.dom.Element element = rstack.peekElement();
		if (element == null) {
			return false;
		} else if (isMatch(element)) {
			rstack.popElement();
			return true;
		} else {
			return false;
		}
	}

}
/* end class RlxTaskEntry */
