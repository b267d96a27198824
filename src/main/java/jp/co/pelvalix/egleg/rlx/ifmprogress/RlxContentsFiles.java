/*
 * Maps a ContentsFiles XML element, which carries no attributes, to an ordered list of RlxFileData
 * children. Input from files, URIs, URLs, streams, readers and DOM nodes is parsed through UJAXP
 * and reaches init, which takes FileData children off an RStack. Output is made as DOM via
 * makeElement or as text via makeTextElement, each delegating to the children in list order. The
 * static isMatch methods check shape without building anything, and isMatchHungry also consumes
 * the element from a parent's stack.
 */
package jp.co.pelvalix.egleg.rlx.ifmprogress;

/**
 * Rlxの<ContentsFiles>要素クラスです。
 * エレメント名: 'ContentsFiles'
 * エレメント種別: 連続子グループエレメント
 *
 */
public class RlxContentsFiles implements java.io.Serializable,Cloneable {

	// 連続子グループ要素。
	private java.util.List fileData_ = new java.util.ArrayList();

	/**
	 * Starts with an empty list, which isMatch would reject until at least one FileData is added.
	 */
	public RlxContentsFiles(){
	}
	/**
	 * Copyコンストラクタです。
	 * @param src コピーもとオブジェクト
	 */
	public RlxContentsFiles(RlxContentsFiles src){
		setup(src);
	}
	public RlxContentsFiles(RStack rstack){
		setup(rstack);
	}
	/**
	 * @param document this は Element を含む Document であること。
	 */
	public RlxContentsFiles(org.w3c.dom.Document document){
		setup(document.getDocumentElement());
	}
	public RlxContentsFiles(org.w3c.dom.Element element){
		setup(element);
	}
	public RlxContentsFiles(java.io.File xmlFile)
		throws java.io.IOException
				,org.xml.sax.SAXException
				,javax.xml.parsers.ParserConfigurationException
	{
		setup(xmlFile);
	}
	public RlxContentsFiles(java.lang.String xmlFileURI)
		throws java.io.IOException
				,org.xml.sax.SAXException
				,javax.xml.parsers.ParserConfigurationException
	{
		setup(xmlFileURI);
	}
	public RlxContentsFiles(java.net.URL xmlFileURL)
		throws java.io.IOException
				,org.xml.sax.SAXException
				,javax.xml.parsers.ParserConfigurationException
	{
		setup(xmlFileURL);
	}
	public RlxContentsFiles(java.io.InputStream xmlInputStream)
		throws java.io.IOException
				,org.xml.sax.SAXException
				,javax.xml.parsers.ParserConfigurationException
	{
		setup(xmlInputStream);
	}
	public RlxContentsFiles(org.xml.sax.InputSource xmlInputSource)
		throws java.io.IOException
				,org.xml.sax.SAXException
				,javax.xml.parsers.ParserConfigurationException
	{
		setup(xmlInputSource);
	}
	public RlxContentsFiles(java.io.Reader xmlReader)
		throws java.io.IOException
				,org.xml.sax.SAXException
				,javax.xml.parsers.ParserConfigurationException
	{
		setup(xmlReader);
	}



	/**
	 * 自身を未設定にした後、引数で渡されたオブジェクトの複製で自身を設定します。
	 */
	public void setup(RlxContentsFiles src){
		fileData_.clear();
		for(int i=0,n = src.fileData_.size();i<n;i++){
			// Each entry is cloned, so the copy and src share no FileData objects.
			this.addFileData((RlxFileData)src.getFileData(i).clone());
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
		// first; removing it lets a parent move on to its next child.
		init(rstack.popElement());
	}
	/**
	 * @param element 条件は、isMatch(...) を参照。
	 */
	private void init(org.w3c.dom.Element element){
		RStack rstack = new RStack(element);
		// Replaces any earlier content rather than appending to it.
		fileData_.clear();
		// Unlike isMatch, this loop needs no FileData at all: an element with none yields an empty
		// list. It stops at the first entry that does not match and relies on the RlxFileData
		// constructor removing its element from rstack.
		while(RlxFileData.isMatch(rstack)){
			this.addFileData(new RlxFileData(rstack));
		}
	}

	/**
	 * Copyコンストラクタ呼び出しのラッパです。
	 * @return 複製した本クラスです。
	 */
	public java.lang.Object clone(){
		return new RlxContentsFiles(this);
	}
	/**
	 * ContentsFiles 要素を作成して node の下に追加します。
	 * @param node 追加先のノード
	 */
	public void makeElement(org.w3c.dom.Node node){
		org.w3c.dom.Document document;
		// A Document has no owner document, so it serves directly as both factory and parent.
		if(node instanceof org.w3c.dom.Document){
			document = (org.w3c.dom.Document)node;
		}else{
			document = node.getOwnerDocument();
		}

		org.w3c.dom.Element element = document.createElement("ContentsFiles");
		for(int i=0,n=fileData_.size();i<n;i++){
			((RlxFileData)fileData_.get(i)).makeElement(element);
		}
		// Appended last, after all children are built; with a Document as node it becomes the
		// root.
		node.appendChild(element);
	}
	public void setup(java.io.File xmlFile)
		throws java.io.IOException
				,org.xml.sax.SAXException
				,javax.xml.parsers.ParserConfigurationException
	{
		setup(xmlFile.toURL());
	}
	public void setup(java.lang.String xmlFileURI)
		throws java.io.IOException
				,org.xml.sax.SAXException
				,javax.xml.parsers.ParserConfigurationException
	{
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


	/**
	 * Returns a fresh array; the FileData objects in it are the same ones held in the list.
	 */
	public final RlxFileData[] getFileData(){
		RlxFileData[] array = new RlxFileData[fileData_.size()];
		array = (RlxFileData[])fileData_.toArray(array);
		return array;
	}
	public final void setFileData(RlxFileData[] value){
		this.clearFileData();
		for(int i=0;i<value.length;i++){
			this.addFileData(value[i]);
		}
	}
	public final void setFileData(RlxFileData value){
		this.clearFileData();
		this.addFileData(value);
	}
	public final void addFileData(RlxFileData value){
		fileData_.add(value);
	}
	public final void addFileData(RlxFileData[] value){
		for(int i=0;i<value.length;i++){
			this.addFileData(value[i]);
		}
	}
	public final int sizeFileData(){
		return fileData_.size();
	}
	public final RlxFileData getFileData(int i){
		return (RlxFileData)fileData_.get(i);
	}
	public final void setFileData(int i,RlxFileData value){
		fileData_.set(i,value);
	}
	public final void addFileData(int i,RlxFileData value){
		// Valid indexes run from 0 to size; i equal to size appends.
		fileData_.add(i,value);
	}
	public final void removeFileData(int i){
		fileData_.remove(i);
	}
	public final void removeFileData(RlxFileData value){
		// Removes the first entry equal to value by equals; no change if none matches.
		fileData_.remove(value);
	}
	public final void clearFileData(){
		fileData_.clear();
	}

	public java.lang.String makeTextDocument(){
		StringBuffer buffer = new StringBuffer();
		this.makeTextElement(buffer);
		return new String(buffer);
	}

	public void makeTextElement(StringBuffer buffer){
		// No attributes are written, and an empty list still yields an open and close tag pair,
		// which isMatch would not accept.
		buffer.append("<ContentsFiles");
		buffer.append(">");
		for(int i=0,n=fileData_.size();i<n;i++){
			((RlxFileData)fileData_.get(i)).makeTextElement(buffer);
		}

		buffer.append("</ContentsFiles>");
	}

	/**
	 * Writes the same text as the StringBuffer version; an IOException can leave a partial element
	 * in writer.
	 */
	public void makeTextElement(java.io.Writer writer)throws java.io.IOException{
		writer.write("<ContentsFiles");
		writer.write(">");
		for(int i=0,n=fileData_.size();i<n;i++){
			((RlxFileData)fileData_.get(i)).makeTextElement(writer);
		}
		writer.write("</ContentsFiles>");
	}

	public void makeTextElement(java.io.PrintWriter writer){
		writer.print("<ContentsFiles");
		writer.print(">");
		for(int i=0,n=fileData_.size();i<n;i++){
			((RlxFileData)fileData_.get(i)).makeTextElement(writer);
		}
		writer.print("</ContentsFiles>");
	}

	public void makeTextAttribute(StringBuffer buffer){

	}

	public void makeTextAttribute(java.io.Writer writer)throws java.io.IOException{

	}

	public void makeTextAttribute(java.io.PrintWriter writer){

	}

	/**
	 * @return 例外が起こっても例外を投げないよう配慮しています。
	 */
	public String toString(){
		// Any exception from building the text, including one from a child, is caught, and
		// Object's default string is returned instead.
		String throwsString = null;
		try{
			throwsString = makeTextDocument();
		}catch(java.lang.Exception e){
			return super.toString();
		}
		return throwsString;
	}

	public static boolean isMatch(org.w3c.dom.Element element){
		if(!URelaxer.isTargetElement(element,"ContentsFiles"))return false;
		RStack rstack = new RStack(element);
		// FileData は 1 個以上必要
		if(!RlxFileData.isMatchHungry(rstack))return false;
		boolean zeroOrMore1 = false;
		// With two valid FileData children, the check above takes the first and this loop the
		// second, leaving the stack empty so the result is true; with no children the check above
		// already fails.
		while(RlxFileData.isMatchHungry(rstack)){
			zeroOrMore1 = true;
		}
		// Any leftover child, such as a stray element after the FileData run, makes the match
		// fail.
		if(!rstack.isEmptyElement())return false;
		return true;
	}

	public static boolean isMatch(RStack rstack){
		// Peeks only, so the stack is unchanged whatever the result.
		org.w3c.dom.Element element = rstack.peekElement();
		if(element==null)return false;
		return isMatch(element);
	}
	public static boolean isMatchHungry(RStack rstack){
		// Pops the element only on a match, so a failed test leaves the stack for the next
		// candidate.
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
