/*
 * Maps a NamedFeatureList XML element to an object with two string attributes, ClassType and
 * ClassName, and an ordered list of RlxNamedFeature children. Every input overload (file, URI,
 * URL, stream, reader, InputSource, Document) is parsed through UJAXP and ends in init, which
 * reads the attributes and takes matching children off an RStack. Output goes the other way, as
 * DOM nodes via makeElement or as markup text via makeTextElement, each recursing into the
 * children. The static isMatch methods let a parent test an element's shape before building from
 * it.
 */
package jp.co.pelvalix.egleg.rlx.hotfolderlist;

/**
 * 名前付きのフィーチャーのリストです。
 *
 */
public class RlxNamedFeatureList implements java.io.Serializable,Cloneable {


	private java.lang.String classType_;
	private java.lang.String className_;

	public static final java.lang.String CLASSNAME_ONESIDEFRONT = "OneSideFront";
	public static final java.lang.String CLASSNAME_TWOSIDEFLIPX = "TwoSideFlipX";
	public static final java.lang.String CLASSNAME_TWOSIDEFLIPY = "TwoSideFlipY";

	/**
	 * Holds RlxNamedFeature objects in document order; the list is raw, so every read casts its
	 * entries to RlxNamedFeature.
	 */
	private java.util.List namedFeature_ = new java.util.ArrayList();

	/**
	 * Both attributes start as empty strings rather than null, so the text writers still emit
	 * ClassType and ClassName for an unfilled object.
	 */
	public RlxNamedFeatureList(){
		classType_ = "";
		className_ = "";
	}
	/**
	 * Copyコンストラクタです。
	 * @param src コピーもとオブジェクト
	 */
	public RlxNamedFeatureList(RlxNamedFeatureList src){
		setup(src);
	}
	public RlxNamedFeatureList(RStack rstack){
		setup(rstack);
	}
	/**
	 * @param document this は Element を含む Document であること。
	 */
	public RlxNamedFeatureList(org.w3c.dom.Document document){
		setup(document.getDocumentElement());
	}
	public RlxNamedFeatureList(org.w3c.dom.Element element){
		setup(element);
	}
	public RlxNamedFeatureList(java.io.File xmlFile)
		throws java.io.IOException
				,org.xml.sax.SAXException
				,javax.xml.parsers.ParserConfigurationException
	{
		setup(xmlFile);
	}
	public RlxNamedFeatureList(java.lang.String xmlFileURI)
		throws java.io.IOException
				,org.xml.sax.SAXException
				,javax.xml.parsers.ParserConfigurationException
	{
		setup(xmlFileURI);
	}
	public RlxNamedFeatureList(java.net.URL xmlFileURL)
		throws java.io.IOException
				,org.xml.sax.SAXException
				,javax.xml.parsers.ParserConfigurationException
	{
		setup(xmlFileURL);
	}
	public RlxNamedFeatureList(java.io.InputStream xmlInputStream)
		throws java.io.IOException
				,org.xml.sax.SAXException
				,javax.xml.parsers.ParserConfigurationException
	{
		setup(xmlInputStream);
	}
	public RlxNamedFeatureList(org.xml.sax.InputSource xmlInputSource)
		throws java.io.IOException
				,org.xml.sax.SAXException
				,javax.xml.parsers.ParserConfigurationException
	{
		setup(xmlInputSource);
	}
	public RlxNamedFeatureList(java.io.Reader xmlReader)
		throws java.io.IOException
				,org.xml.sax.SAXException
				,javax.xml.parsers.ParserConfigurationException
	{
		setup(xmlReader);
	}


	/**
	 * 自身を未設定にした後、引数で渡されたオブジェクトの複製で自身を設定します。
	 */
	public void setup(RlxNamedFeatureList src){
		setClassType(src.getClassType());
		setClassName(src.getClassName());
		namedFeature_.clear();
		for(int i=0,n = src.namedFeature_.size();i<n;i++){
			// Each child is cloned rather than shared, so editing a feature in this copy does not
			// reach src; the attribute strings need no copy because String is immutable.
			this.addNamedFeature((RlxNamedFeature)src.getNamedFeature(i).clone());
		}
	}

	/**
	 * 自身を未設定にした後、引数で渡された要素で自身を設定します。
	 */
	public void setup(org.w3c.dom.Document document){
		setup(document.getDocumentElement());
	}
	/**
	 * 自身を未設定にした後、引数で渡された要素で自身を設定します。
	 */
	public void setup(org.w3c.dom.Element element){
		init(element);
	}
	/**
	 * 自身を未設定にした後、引数で渡された要素で自身を設定します。
	 */
	public void setup(RStack rstack){
		// Pops the top element without checking it, so callers normally test isMatch(RStack)
		// first; taking it off the caller's stack is what moves a parent's loop on to the next
		// child.
		init(rstack.popElement());
	}
	/**
	 * @param element 条件は、isMatch(...) を参照。
	 */
	private void init(org.w3c.dom.Element element){
		RStack rstack = new RStack(element);
		classType_ = URelaxer.getAttributePropertyAsString(element,"ClassType");
		className_ = URelaxer.getAttributePropertyAsString(element,"ClassName");
		// Clearing first makes setup replace any features already held rather than append to them.
		namedFeature_.clear();
		// The loop stops at the first entry RlxNamedFeature does not accept, and anything still on
		// the stack is dropped; it relies on new RlxNamedFeature(rstack) removing its element, as
		// this class's own setup(RStack) does, or the loop would not advance.
		while(RlxNamedFeature.isMatch(rstack)){
			this.addNamedFeature(new RlxNamedFeature(rstack));
		}
	}

	/**
	 * Copyコンストラクタ呼び出しのラッパです。
	 * @return 複製した本クラスです。
	 */
	public java.lang.Object clone(){
		return new RlxNamedFeatureList(this);
	}
	/**
	 * NamedFeatureList 要素を作成して node の下に追加します。
	 * @param node 追加先のノード
	 */
	public void makeElement(org.w3c.dom.Node node){
		org.w3c.dom.Document document;
		// A Document has no owner document, so it serves directly as both factory and parent; any
		// other node supplies its owner.
		if(node instanceof org.w3c.dom.Document){
			document = (org.w3c.dom.Document)node;
		}else{
			document = node.getOwnerDocument();
		}

		org.w3c.dom.Element element = document.createElement("NamedFeatureList");
		// An attribute is written only when its field is non-null, so setting a field to null
		// drops that attribute from the output.
		if(classType_!=null){
			URelaxer.setAttributePropertyByString(element,"ClassType",classType_);
		}
		if(className_!=null){
			URelaxer.setAttributePropertyByString(element,"ClassName",className_);
		}
		for(int i=0,n=namedFeature_.size();i<n;i++){
			((RlxNamedFeature)namedFeature_.get(i)).makeElement(element);
		}
		// Appended only after attributes and children are built; when node is a Document the
		// element becomes its root.
		node.appendChild(element);
	}
	public void setup(java.io.File xmlFile)
		throws java.io.IOException
				,org.xml.sax.SAXException
				,javax.xml.parsers.ParserConfigurationException
	{
		// The file becomes a URL and goes through the URL overload, so both share one parsing
		// path.
		setup(xmlFile.toURL());
	}
	public void setup(java.lang.String xmlFileURI)
		throws java.io.IOException
				,org.xml.sax.SAXException
				,javax.xml.parsers.ParserConfigurationException
	{
		// init does not check the root element's name, so call isMatch first if the input may hold
		// some other element.
		setup(UJAXP.getDocument(xmlFileURI,0));
	}
	public void setup(java.net.URL xmlFileURL)
		throws java.io.IOException
				,org.xml.sax.SAXException
				,javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(xmlFileURL,0));
	}
	public void setup(java.io.InputStream xmlInputStream)
		throws java.io.IOException
				,org.xml.sax.SAXException
				,javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(xmlInputStream,0));
	}
	public void setup(org.xml.sax.InputSource xmlInputSource)
		throws java.io.IOException
				,org.xml.sax.SAXException
				,javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(xmlInputSource,0));
	}
	public void setup(java.io.Reader xmlReader)
		throws java.io.IOException
				,org.xml.sax.SAXException
				,javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(xmlReader,0));
	}

	public org.w3c.dom.Document makeDocument()
		throws javax.xml.parsers.ParserConfigurationException
	{
		org.w3c.dom.Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}


	public final java.lang.String getClassType(){
		return classType_;
	}
	public final void setClassType(java.lang.String value){
		classType_ = value;
	}
	public final java.lang.String getClassName(){
		return className_;
	}
	public final void setClassName(java.lang.String value){
		className_ = value;
	}

	/**
	 * Returns a new array on each call; changing it leaves the list alone, though the
	 * RlxNamedFeature objects inside are shared.
	 */
	public final RlxNamedFeature[] getNamedFeature(){
		RlxNamedFeature[] array = new RlxNamedFeature[namedFeature_.size()];
		array = (RlxNamedFeature[])namedFeature_.toArray(array);
		return array;
	}
	/**
	 * Replaces the whole list; the given objects are stored as they are, not cloned.
	 */
	public final void setNamedFeature(RlxNamedFeature[] value){
		this.clearNamedFeature();
		for(int i=0;i<value.length;i++){
			this.addNamedFeature(value[i]);
		}
	}
	public final void setNamedFeature(RlxNamedFeature value){
		this.clearNamedFeature();
		this.addNamedFeature(value);
	}
	public final void addNamedFeature(RlxNamedFeature value){
		namedFeature_.add(value);
	}
	public final void addNamedFeature(RlxNamedFeature[] value){
		for(int i=0;i<value.length;i++){
			this.addNamedFeature(value[i]);
		}
	}
	public final int sizeNamedFeature(){
		return namedFeature_.size();
	}
	public final RlxNamedFeature getNamedFeature(int i){
		return (RlxNamedFeature)namedFeature_.get(i);
	}
	public final void setNamedFeature(int i,RlxNamedFeature value){
		namedFeature_.set(i,value);
	}
	/**
	 * Accepts 0 <= i <= size; i equal to size appends, and later entries shift up by one.
	 */
	public final void addNamedFeature(int i,RlxNamedFeature value){
		namedFeature_.add(i,value);
	}
	public final void removeNamedFeature(int i){
		namedFeature_.remove(i);
	}
	/**
	 * Removes only the first entry equal to value by its equals method, and does nothing if none
	 * matches.
	 */
	public final void removeNamedFeature(RlxNamedFeature value){
		namedFeature_.remove(value);
	}
	public final void clearNamedFeature(){
		namedFeature_.clear();
	}

	public java.lang.String makeTextDocument(){
		// Produces only the element markup, with no XML declaration in front.
		StringBuffer buffer = new StringBuffer();
		this.makeTextElement(buffer);
		return new String(buffer);
	}

	public void makeTextElement(StringBuffer buffer){
		// A separate closing tag is always written, so an empty list gives an open and close pair
		// rather than a self-closing tag; the Writer and PrintWriter overloads emit the same text.
		buffer.append("<NamedFeatureList");
		if(classType_!=null){
			buffer.append(" ClassType=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getClassType())));
			buffer.append("\"");
		}
		if(className_!=null){
			buffer.append(" ClassName=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getClassName())));
			buffer.append("\"");
		}
		buffer.append(">");
		for(int i=0,n=namedFeature_.size();i<n;i++){
			((RlxNamedFeature)namedFeature_.get(i)).makeTextElement(buffer);
		}

		buffer.append("</NamedFeatureList>");
	}

	/**
	 * An IOException propagates and can leave a partly written element in writer.
	 */
	public void makeTextElement(java.io.Writer writer)throws java.io.IOException{
		writer.write("<NamedFeatureList");
		if(classType_!=null){
			writer.write(" ClassType=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getClassType())));
			writer.write("\"");
		}
		if(className_!=null){
			writer.write(" ClassName=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getClassName())));
			writer.write("\"");
		}
		writer.write(">");
		for(int i=0,n=namedFeature_.size();i<n;i++){
			((RlxNamedFeature)namedFeature_.get(i)).makeTextElement(writer);
		}
		writer.write("</NamedFeatureList>");
	}

	public void makeTextElement(java.io.PrintWriter writer){
		writer.print("<NamedFeatureList");
		if(classType_!=null){
			writer.print(" ClassType=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getClassType())));
			writer.print("\"");
		}
		if(className_!=null){
			writer.print(" ClassName=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getClassName())));
			writer.print("\"");
		}
		writer.print(">");
		for(int i=0,n=namedFeature_.size();i<n;i++){
			((RlxNamedFeature)namedFeature_.get(i)).makeTextElement(writer);
		}
		writer.print("</NamedFeatureList>");
	}

	public void makeTextAttribute(StringBuffer buffer){

	}

	public void makeTextAttribute(java.io.Writer writer)throws java.io.IOException{

	}

	public void makeTextAttribute(java.io.PrintWriter writer){

	}

	public java.lang.String getClassTypeAsString(){
		return URelaxer.getString(getClassType());
	}
	public java.lang.String getClassNameAsString(){
		return URelaxer.getString(getClassName());
	}
	public void setClassTypeByString(java.lang.String value){
		setClassType(value);
	}
	public void setClassNameByString(java.lang.String value){
		setClassName(value);
	}

	/**
	 * @return 例外が起こっても例外を投げないよう配慮しています。
	 */
	public String toString(){
		// Any exception while building the text, including one thrown by a child, is answered with
		// Object's default string.
		String throwsString = null;
		try{
			throwsString = makeTextDocument();
		}catch(java.lang.Exception e){
			return super.toString();
		}
		return throwsString;
	}

	public static boolean isMatch(org.w3c.dom.Element element){
		// Only the element name and its content are checked; the ClassType and ClassName values
		// are not examined.
		if(!URelaxer.isTargetElement(element,"NamedFeatureList"))return false;
		RStack rstack = new RStack(element);
		boolean zeroOrMore1 = false;
		// Zero matching children is allowed, so an element with no content passes.
		while(RlxNamedFeature.isMatchHungry(rstack)){
			zeroOrMore1 = true;
		}
		// Anything left means a child that is not a valid NamedFeature: for children NamedFeature
		// then Other, the loop takes the first, stops at Other, the stack is not empty, and the
		// result is false.
		if(!rstack.isEmptyElement())return false;
		return true;
	}

	public static boolean isMatch(RStack rstack){
		org.w3c.dom.Element element = rstack.peekElement();
		if(element==null)return false;
		return isMatch(element);
	}
	/**
	 * Pops the element only on a match, letting a parent's loop step over a run of these elements.
	 */
	public static boolean isMatchHungry(RStack rstack){
		org.w3c.dom.Element element = rstack.peekElement();
		if(element==null)return false;
		if(isMatch(element)){
			rstack.popElement();
			return true;
		}else{
			return false;
		}
	}
}
