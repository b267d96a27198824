/*
 * Maps one Media element of a JDF document to an object tree and back. The element's attributes
 * become nine nullable string fields, and nested Media child elements become a list of child Media
 * objects, each pointing back to its parent. Reading parses any XML source through UJAXP to a DOM
 * Element; init then copies the attributes and pops matching children off an RStack, building each
 * child recursively. Writing either builds DOM elements with makeElement or prints tags directly
 * with the makeTextElement variants, emitting only non-null attributes and then the children in
 * list order. The static isMatch methods decide which child elements init consumes as Media.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

import java.io.File;
import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * IRNSContainer is served by rGetRNSContext and rSetRNSContext, and IRNode by the parent and child
 * accessors. clone yields a deep copy of the child tree through the copy constructor.
 */
public class Media implements Serializable,Cloneable,IRNSContainer,IRNode 
{
	/**
	 * Namespace prefix mappings for this element, created per instance with the JDF namespace URI.
	 * init fills it from the parsed element, and every writer asks it for prefixes and xmlns
	 * output. setup(Media) does not copy it, so a clone starts with a fresh context.
	 */
	private RNSContext rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
		/**
 * @serial
 */
	private java.lang.String ID_;
		/**
 * @serial
 */
	private java.lang.String attClass_;
		/**
 * @serial
 */
	private java.lang.String status_;
		/**
 * @serial
 */
	private java.lang.String partIDKeys_;
		/**
 * @serial
 */
	private java.lang.String side_;
		/**
 * @serial
 */
	private java.lang.String dimension_;
		/**
 * @serial
 */
	private java.lang.String mediaType_;
		/**
 * @serial
 */
	private java.lang.String scrGripperWidth_;
		/**
 * @serial
 */
	private java.lang.String scrGripperDirection_;
		/**
		 * Child Media objects in document order. The list is raw, so entries are cast to Media on
		 * read. It can hold null, because addMedia and setMedia(int, Media) store null without
		 * error.
		 */
		private java.util.List media_;
	/**
	 * Back reference set by the add and set methods of the containing Media; null for a root
	 * object. Neither setup nor clone copies it.
	 */
	private IRNode parentRNode_;

	public Media(){
		super();
		// Every constructor creates the list before calling setup, because setup and init clear it
		// and add to it; without it they would throw NullPointerException.
		media_ = new java.util.ArrayList();
	}

	/**
	 * Deep copy of another Media; see setup(Media).
	 */
	public Media(Media i) {
		super();
		media_ = new java.util.ArrayList();
		setup(i);
	}

	/**
	 * Consumes the element on top of the stack. init uses this for each child, so the parent's
	 * stack moves past the child that was read.
	 */
	public Media(RStack rstack){
		super();
		media_ = new java.util.ArrayList();
		setup(rstack);
	}

	/**
	 * Reads only the document's root element.
	 */
	public Media(org.w3c.dom.Document doc){
		super();
		media_ = new java.util.ArrayList();
		setup(doc.getDocumentElement());
	}

	public Media(org.w3c.dom.Element element){
		super();
		media_ = new java.util.ArrayList();
		setup(element);
	}

	/**
	 * The file, path, URL, stream and reader constructors all parse through UJAXP and read the
	 * root element; parser and I/O failures propagate as the declared exceptions.
	 */
	public Media(File file)
		throws
			java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException
	{
		super();
		media_ = new java.util.ArrayList();
		setup(file);
	}

	public Media(String pathname)
		throws
			java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException
	{
		super();
		media_ = new java.util.ArrayList();
		setup(pathname);
	}

	public Media(java.net.URL url)
		throws
			java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException
	{
		super();
		media_ = new java.util.ArrayList();
		setup(url);
	}

	public Media(java.io.InputStream in)
		throws
			java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException
	{
		super();
		media_ = new java.util.ArrayList();
		setup(in);
	}

	public Media(org.xml.sax.InputSource in)
		throws
			java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException
	{
		super();
		media_ = new java.util.ArrayList();
		setup(in);
	}

	public Media(java.io.Reader reader)
		throws
			java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException
	{
		super();
		media_ = new java.util.ArrayList();
		setup(reader);
	}

	/**
	 * Attribute strings are copied by reference, which is enough since strings are immutable. Each
	 * child is cloned, so the two trees share no Media objects, and addMedia reparents every clone
	 * to this object. The namespace context and parent link stay as they are. If i is this object,
	 * the list is cleared before its size is read, so the result has no children.
	 */
	public void setup(Media i){
		setID(i.getID());
		setAttClass(i.getAttClass());
		setStatus(i.getStatus());
		setPartIDKeys(i.getPartIDKeys());
		setSide(i.getSide());
		setDimension(i.getDimension());
		setMediaType(i.getMediaType());
		setScrGripperWidth(i.getScrGripperWidth());
		setScrGripperDirection(i.getScrGripperDirection());
		media_.clear();
		int size_ = i.media_.size();
		for(int i_ = 0;i_ < size_;++i_){
			// clone goes through new Media(child), so the copy recurses down the whole subtree.
			addMedia((Media)(i.getMedia(i_)).clone());
		}
	}

	public void setup(Document doc){
		setup(doc.getDocumentElement());
	}

	public void setup(Element element){
		init(element);
	}

	/**
	 * Pops the top element, so the caller's stack then points at the next sibling.
	 */
	public void setup(RStack rstack){
		init(rstack.popElement());
	}

	/**
	 * The stack over the element's children is built first, and the element's namespace
	 * declarations are registered in rNSContext_ before any attribute is read, so that later
	 * prefix lookups can resolve them.
	 */
	private void init(Element element){
		RStack rstack = new RStack(element);
		rNSContext_.declareNamespace(element);
		{
			setID(URelaxer.getAttributePropertyAsString(element,"ID"));
		}
		{
			setAttClass(URelaxer.getAttributePropertyAsString(element,"Class"));
		}
		{
			setStatus(URelaxer.getAttributePropertyAsString(element,"Status"));
		}
		{
			setPartIDKeys(URelaxer.getAttributePropertyAsString(element,"PartIDKeys"));
		}
		{
			setSide(URelaxer.getAttributePropertyAsString(element,"Side"));
		}
		{
			setDimension(URelaxer.getAttributePropertyAsString(element,"Dimension"));
		}
		{
			setMediaType(URelaxer.getAttributePropertyAsString(element,"MediaType"));
		}
		{
			// The two gripper attributes are looked up by namespace URI and local name in a second
			// namespace, unlike the seven unqualified attributes above.
			setScrGripperWidth(URelaxer2.getAttributePropertyAsString(element,"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0","GripperWidth"));
		}
		{
			setScrGripperDirection(URelaxer2.getAttributePropertyAsString(element,"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0","GripperDirection"));
		}
		// Any children from an earlier setup are dropped, so re-reading replaces the tree instead
		// of appending to it.
		media_.clear();
		// Children are consumed while the top element matches. The first non-matching child ends
		// the loop, and it and any later siblings stay unread. For <Media
		// ID="M1"><Media/><Media/></Media> the loop runs twice and sizeMedia() becomes 2.
		while(Media.isMatch(rstack)){
			addMedia(new Media(rstack));
		}
	}

	/**
	 * Builds the copy with the copy constructor, not super.clone, so Cloneable's field-by-field
	 * copy is never used and the children are duplicated.
	 */
	public Object clone(){
		return new Media(this);
	}

	/**
	 * node may be a Document or any node with an owner document. The new element is created in
	 * that document, filled in, and appended to node as its last child. Children are added before
	 * the element is attached, so node receives the complete subtree at once.
	 */
	public void makeElement(Node node){
		Document doc;
		if(node instanceof Document){
			doc = (Document)node;
		}
		else{
			doc = node.getOwnerDocument();
		}
		Element element = doc.createElementNS("http://www.CIP4.org/JDFSchema_1_1", "Media");
		// Lets the context put its namespace declarations on the new element before any attribute
		// is set.
		rNSContext_.setupNamespace(element);
		// Null fields are skipped, so an unset attribute is absent from the output rather than
		// written empty.
		if(null != ID_){
			URelaxer.setAttributePropertyByString(element, "ID", ID_);
		}
		if(null != attClass_){
			URelaxer.setAttributePropertyByString(element, "Class", attClass_);
		}
		if(null != status_){
			URelaxer.setAttributePropertyByString(element, "Status", status_);
		}
		if(null != partIDKeys_){
			URelaxer.setAttributePropertyByString(element, "PartIDKeys", partIDKeys_);
		}
		if(null != side_){
			URelaxer.setAttributePropertyByString(element, "Side", side_);
		}
		if(null != dimension_){
			URelaxer.setAttributePropertyByString(element, "Dimension", dimension_);
		}
		if(null != mediaType_){
			URelaxer.setAttributePropertyByString(element, "MediaType", mediaType_);
		}
		if(null != scrGripperWidth_){
			// The namespaced setter also takes rNSContext_, so it can resolve a prefix for the
			// second URI.
			URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "GripperWidth", scrGripperWidth_, rNSContext_);
		}
		if(null != scrGripperDirection_){
			URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "GripperDirection", scrGripperDirection_, rNSContext_);
		}
		// Each child writes itself into the new element, recursing in list order.
		int size_ = media_.size();
		for(int i_ = 0;i_ < size_;++i_){
			((Media)media_.get(i_)).makeElement(element);
		}
		node.appendChild(element);
	}

	public void setup(File file)
		throws
			java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException
	{
		setup(file.toURL());
	}

	public void setup(String pathname)
		throws
			java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(pathname, 2));
	}

	public void setup(java.net.URL target)
		throws
			java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(target, 2));
	}

	public void setup(java.io.InputStream target)
		throws
			java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(target, 2));
	}

	public void setup(org.xml.sax.InputSource target)
		throws
			java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(target, 2));
	}

	public void setup(java.io.Reader target)
		throws
			java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(target, 2));
	}

	/**
	 * Creates an empty document and makes this Media its root element, since makeElement appends
	 * straight to a Document.
	 */
	public Document makeDocument()
		throws
			javax.xml.parsers.ParserConfigurationException
	{
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	public final RNSContext rGetRNSContext() {
		return rNSContext_;
	}

	/**
	 * Replaces the context used by every later read and write. The field keeps the given
	 * reference, so a context shared between instances is changed for all of them.
	 */
	public final void rSetRNSContext(RNSContext rNSContext) {
		rNSContext_ = rNSContext;
	}

	public final java.lang.String getID(){
		return ID_;
	}

	public final void setID(java.lang.String value){
		ID_ = value;
	}

	public final java.lang.String getAttClass(){
		return attClass_;
	}

	public final void setAttClass(java.lang.String value){
		attClass_ = value;
	}

	public final java.lang.String getStatus(){
		return status_;
	}

	public final void setStatus(java.lang.String value){
		status_ = value;
	}

	public final java.lang.String getPartIDKeys(){
		return partIDKeys_;
	}

	public final void setPartIDKeys(java.lang.String value){
		partIDKeys_ = value;
	}

	public final java.lang.String getSide(){
		return side_;
	}

	public final void setSide(java.lang.String value){
		side_ = value;
	}

	public final java.lang.String getDimension(){
		return dimension_;
	}

	public final void setDimension(java.lang.String value){
		dimension_ = value;
	}

	public final java.lang.String getMediaType(){
		return mediaType_;
	}

	public final void setMediaType(java.lang.String value){
		mediaType_ = value;
	}

	public final java.lang.String getScrGripperWidth(){
		return scrGripperWidth_;
	}

	public final void setScrGripperWidth(java.lang.String value){
		scrGripperWidth_ = value;
	}

	public final java.lang.String getScrGripperDirection(){
		return scrGripperDirection_;
	}

	public final void setScrGripperDirection(java.lang.String value){
		scrGripperDirection_ = value;
	}

	/**
	 * Returns a new array on each call. Its entries are the live children, so changing one changes
	 * this tree, but replacing array slots does not.
	 */
	public final Media[] getMedia(){
		Media[] media = new Media[media_.size()];
		return (Media[])media_.toArray(media);
	}

	/**
	 * Replaces all children. addMedia already sets each parent; the second pass sets it again and
	 * calls a method on every entry, so the array and each element must be non-null.
	 */
	public final void setMedia(Media[] media){
		media_.clear();
		for(int i_ = 0;i_ < media.length;++i_){
			addMedia(media[i_]);
		}
		for(int i_ = 0;i_ < media.length;++i_){
			media[i_].rSetParentRNode(this);
		}
	}

	/**
	 * Leaves exactly one child. A null argument is still stored, giving a list of one null entry.
	 */
	public final void setMedia(Media media){
		media_.clear();
		addMedia(media);
		if(null != media){
			media.rSetParentRNode(this);
		}
	}

	/**
	 * Appends at the end and makes this object the child's parent. A null is stored as well, with
	 * no parent to set.
	 */
	public final void addMedia(Media media){
		media_.add(media);
		if(null != media){
			media.rSetParentRNode(this);
		}
	}

	/**
	 * Appends in array order; as with setMedia(Media[]), every entry must be non-null because of
	 * the second pass.
	 */
	public final void addMedia(Media[] media){
		for(int i_ = 0;i_ < media.length;++i_){
			addMedia(media[i_]);
		}
		for(int i_ = 0;i_ < media.length;++i_){
			media[i_].rSetParentRNode(this);
		}
	}

	public final int sizeMedia(){
		return media_.size();
	}

	/**
	 * An index outside 0..sizeMedia()-1 throws IndexOutOfBoundsException from the list.
	 */
	public final Media getMedia(int i){
		return (Media)media_.get(i);
	}

	/**
	 * Overwrites the slot. The replaced child keeps its parent reference.
	 */
	public final void setMedia(int i, Media media){
		media_.set(i, media);
		if(null != media){
			media.rSetParentRNode(this);
		}
	}

	public final void addMedia(int i, Media media){
		media_.add(i, media);
		if(null != media){
			media.rSetParentRNode(this);
		}
	}

	/**
	 * The removed child keeps its parent reference pointing at this object.
	 */
	public final void removeMedia(int i){
		media_.remove(i);
	}

	/**
	 * Removes the first entry that is the same object, since Media does not override equals. It
	 * does nothing if the object is absent and reports nothing either way.
	 */
	public final void removeMedia(Media media){
		media_.remove(media);
	}

	public final void clearMedia(){
		media_.clear();
	}

	/**
	 * Produces the element text alone, with no XML declaration.
	 */
	public java.lang.String makeTextDocument(){
		java.lang.StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new java.lang.String(buffer);
	}

	/**
	 * Attributes always come out in the same fixed order, and each value goes through
	 * escapeAttrQuot so a double quote cannot end the value early. For ID "M1" with one empty
	 * child, the output has the form <Media ID="M1"><Media></Media></Media>, with any prefix and
	 * xmlns declarations supplied by rNSContext_.
	 */
	public void makeTextElement(java.lang.StringBuffer buffer){
		// The prefix is looked up once and reused for the closing tag, so the opening and closing
		// names always match.
		java.lang.String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		buffer.append("<");
		URelaxer.makeQName(prefix,"Media",buffer);
		rNSContext_.makeNSMappings(buffer);
		if(null != ID_){
			buffer.append(" ");
			rNSContext_.makeQName("","ID",buffer);
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			buffer.append("\"");
		}
		if(null != attClass_){
			buffer.append(" ");
			rNSContext_.makeQName("","Class",buffer);
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
			buffer.append("\"");
		}
		if(null != status_){
			buffer.append(" ");
			rNSContext_.makeQName("","Status",buffer);
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			buffer.append("\"");
		}
		if(null != partIDKeys_){
			buffer.append(" ");
			rNSContext_.makeQName("","PartIDKeys",buffer);
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPartIDKeys())));
			buffer.append("\"");
		}
		if(null != side_){
			buffer.append(" ");
			rNSContext_.makeQName("","Side",buffer);
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
			buffer.append("\"");
		}
		if(null != dimension_){
			buffer.append(" ");
			rNSContext_.makeQName("","Dimension",buffer);
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDimension())));
			buffer.append("\"");
		}
		if(null != mediaType_){
			buffer.append(" ");
			rNSContext_.makeQName("","MediaType",buffer);
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getMediaType())));
			buffer.append("\"");
		}
		if(null != scrGripperWidth_){
			buffer.append(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0","GripperWidth",buffer);
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrGripperWidth())));
			buffer.append("\"");
		}
		if(null != scrGripperDirection_){
			buffer.append(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0","GripperDirection",buffer);
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrGripperDirection())));
			buffer.append("\"");
		}
		// An explicit end tag is always written, even with no children, so no self-closing form
		// appears.
		buffer.append(">");
		int size_ = media_.size();
		for(int i_ = 0;i_ < size_;++i_){
			((Media)media_.get(i_)).makeTextElement(buffer);
		}
		buffer.append("</");
		URelaxer.makeQName(prefix,"Media",buffer);
		buffer.append(">");
	}

	/**
	 * Same output as the StringBuffer form, streamed to the writer. An IOException stops it
	 * mid-element and propagates, leaving partial output.
	 */
	public void makeTextElement(java.io.Writer writer)
		throws
			java.io.IOException
	{
		java.lang.String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		writer.write("<");
		URelaxer.makeQName(prefix,"Media",writer);
		rNSContext_.makeNSMappings(writer);
		if(null != ID_){
			writer.write(" ");
			rNSContext_.makeQName("","ID",writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			writer.write("\"");
		}
		if(null != attClass_){
			writer.write(" ");
			rNSContext_.makeQName("","Class",writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
			writer.write("\"");
		}
		if(null != status_){
			writer.write(" ");
			rNSContext_.makeQName("","Status",writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			writer.write("\"");
		}
		if(null != partIDKeys_){
			writer.write(" ");
			rNSContext_.makeQName("","PartIDKeys",writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPartIDKeys())));
			writer.write("\"");
		}
		if(null != side_){
			writer.write(" ");
			rNSContext_.makeQName("","Side",writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
			writer.write("\"");
		}
		if(null != dimension_){
			writer.write(" ");
			rNSContext_.makeQName("","Dimension",writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDimension())));
			writer.write("\"");
		}
		if(null != mediaType_){
			writer.write(" ");
			rNSContext_.makeQName("","MediaType",writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getMediaType())));
			writer.write("\"");
		}
		if(null != scrGripperWidth_){
			writer.write(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0","GripperWidth",writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrGripperWidth())));
			writer.write("\"");
		}
		if(null != scrGripperDirection_){
			writer.write(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0","GripperDirection",writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrGripperDirection())));
			writer.write("\"");
		}
		writer.write(">");
		int size_ = media_.size();
		for(int i_ = 0;i_ < size_;++i_){
			((Media)media_.get(i_)).makeTextElement(writer);
		}
		writer.write("</");
		URelaxer.makeQName(prefix,"Media",writer);
		writer.write(">");
	}

	/**
	 * Same output again. PrintWriter.print does not throw, so write errors surface only through
	 * the writer's checkError.
	 */
	public void makeTextElement(java.io.PrintWriter printWriter){
		java.lang.String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		printWriter.print("<");
		URelaxer.makeQName(prefix,"Media",printWriter);
		rNSContext_.makeNSMappings(printWriter);
		if(null != ID_){
			printWriter.print(" ");
			rNSContext_.makeQName("","ID",printWriter);
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			printWriter.print("\"");
		}
		if(null != attClass_){
			printWriter.print(" ");
			rNSContext_.makeQName("","Class",printWriter);
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
			printWriter.print("\"");
		}
		if(null != status_){
			printWriter.print(" ");
			rNSContext_.makeQName("","Status",printWriter);
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			printWriter.print("\"");
		}
		if(null != partIDKeys_){
			printWriter.print(" ");
			rNSContext_.makeQName("","PartIDKeys",printWriter);
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPartIDKeys())));
			printWriter.print("\"");
		}
		if(null != side_){
			printWriter.print(" ");
			rNSContext_.makeQName("","Side",printWriter);
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
			printWriter.print("\"");
		}
		if(null != dimension_){
			printWriter.print(" ");
			rNSContext_.makeQName("","Dimension",printWriter);
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDimension())));
			printWriter.print("\"");
		}
		if(null != mediaType_){
			printWriter.print(" ");
			rNSContext_.makeQName("","MediaType",printWriter);
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getMediaType())));
			printWriter.print("\"");
		}
		if(null != scrGripperWidth_){
			printWriter.print(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0","GripperWidth",printWriter);
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrGripperWidth())));
			printWriter.print("\"");
		}
		if(null != scrGripperDirection_){
			printWriter.print(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0","GripperDirection",printWriter);
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrGripperDirection())));
			printWriter.print("\"");
		}
		printWriter.print(">");
		int size_ = media_.size();
		for(int i_ = 0;i_ < size_;++i_){
			((Media)media_.get(i_)).makeTextElement(printWriter);
		}
		printWriter.print("</");
		URelaxer.makeQName(prefix,"Media",printWriter);
		printWriter.print(">");
	}

	/**
	 * All three makeTextAttribute forms write nothing; this element's attributes are emitted
	 * inside makeTextElement.
	 */
	public void makeTextAttribute(java.lang.StringBuffer buffer){
	}

	public void makeTextAttribute(java.io.Writer writer)
		throws
			java.io.IOException
	{
	}

	public void makeTextAttribute(java.io.PrintWriter printWriter){
	}

	/**
	 * Each AsString getter runs the field through URelaxer.getString, the same conversion the text
	 * writers apply to attribute values.
	 */
	public java.lang.String getIDAsString(){
		return URelaxer.getString(getID());
	}

	public java.lang.String getAttClassAsString(){
		return URelaxer.getString(getAttClass());
	}

	public java.lang.String getStatusAsString(){
		return URelaxer.getString(getStatus());
	}

	public java.lang.String getPartIDKeysAsString(){
		return URelaxer.getString(getPartIDKeys());
	}

	public java.lang.String getSideAsString(){
		return URelaxer.getString(getSide());
	}

	public java.lang.String getDimensionAsString(){
		return URelaxer.getString(getDimension());
	}

	public java.lang.String getMediaTypeAsString(){
		return URelaxer.getString(getMediaType());
	}

	public java.lang.String getScrGripperWidthAsString(){
		return URelaxer.getString(getScrGripperWidth());
	}

	public java.lang.String getScrGripperDirectionAsString(){
		return URelaxer.getString(getScrGripperDirection());
	}

	/**
	 * The ByString setters store the text unchanged, because every field is already a String.
	 */
	public void setIDByString(java.lang.String path){
		setID(path);
	}

	public void setAttClassByString(java.lang.String path){
		setAttClass(path);
	}

	public void setStatusByString(java.lang.String path){
		setStatus(path);
	}

	public void setPartIDKeysByString(java.lang.String path){
		setPartIDKeys(path);
	}

	public void setSideByString(java.lang.String path){
		setSide(path);
	}

	public void setDimensionByString(java.lang.String path){
		setDimension(path);
	}

	public void setMediaTypeByString(java.lang.String path){
		setMediaType(path);
	}

	public void setScrGripperWidthByString(java.lang.String path){
		setScrGripperWidth(path);
	}

	public void setScrGripperDirectionByString(java.lang.String path){
		setScrGripperDirection(path);
	}

	/**
	 * Any exception during serialization falls back to Object's class-and-hash string, so toString
	 * does not throw from serialization.
	 */
	public java.lang.String toString(){
		java.lang.String ret;
		try{
			ret = makeTextDocument();
		}
		catch(Exception e){
			ret = super.toString();
		}
		return ret;
	}

	public final IRNode rGetParentRNode(){
		return parentRNode_;
	}

	public final void rSetParentRNode(IRNode parentRNode){
		parentRNode_ = parentRNode;
	}

	/**
	 * Copies the children into a new list first, so the returned array is a snapshot that later
	 * changes to the tree do not alter.
	 */
	public IRNode[] rGetRNodes(){
		java.util.List rnodes = new java.util.ArrayList();
		rnodes.addAll(media_);
		return (IRNode[])rnodes.toArray(new IRNode[rnodes.size()]);
	}

	/**
	 * True only when the element has the JDF namespace and local name Media and every child
	 * element the RStack walks is also a matching Media, checked recursively.
	 * <Media><Media/></Media> passes; <Media><Media/><Other/></Media> fails because Other is left
	 * on the stack.
	 */
	static public boolean isMatch(Element element){
		boolean ret = false;
		if(!ret){
			ret = URelaxer2.isTargetElement(element,"http://www.CIP4.org/JDFSchema_1_1","Media");
		}
		if(ret){
			RStack rstack = new RStack(element);
			{
				int count_ = 0;
				// Each successful recursive match pops one child, and the loop stops at the first
				// child that does not match.
				while(Media.isMatchHungry(rstack)){
					++count_;
				}
			}
			// An empty stack means every child was consumed as Media.
			ret = rstack.isEmptyElement();
		}
		return ret;
	}

	/**
	 * Peeks without popping. When no element is left, peekElement yields null and the result is
	 * false.
	 */
	static public boolean isMatch(RStack rstack){
		Element element = rstack.peekElement();
		return (null == element) ? false : Media.isMatch(element);
	}

	/**
	 * Pops only on success, so a failed test leaves the stack unchanged for the caller.
	 */
	static public boolean isMatchHungry(RStack rstack){
		Element element = rstack.peekElement();
		boolean ret = (null == element) ? false : Media.isMatch(element);
		if(ret){
			rstack.popElement();
		}
		return ret;
	}

}
