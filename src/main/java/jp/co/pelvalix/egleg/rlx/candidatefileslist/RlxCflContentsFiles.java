/*
 * Holds a ContentsFiles element as an ordered list of RlxCflFileData entries and converts it to
 * and from XML. Every XML source (file, string, URL, stream, InputSource, reader, DOM document or
 * element, or an RStack) is passed down to init. init wraps the element in an RStack and keeps
 * building RlxCflFileData children while RlxCflFileData.isMatch accepts the next one. Output goes
 * to DOM through makeElement and makeDocument, or to text through the makeTextElement overloads,
 * which write the wrapper tag and hand each entry to that entry's own method. The static isMatch
 * and isMatchHungry let a parent parser test for, and optionally consume, a ContentsFiles element
 * on its own RStack.
 */
package jp.co.pelvalix.egleg.rlx.candidatefileslist;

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

/**
 * 「ContentsFiles」要素を処理するクラスです。
 * <br><br>
 * 「ContentsFiles」は属性を持たず、子要素として「FileData」を0個以上持ちます。
 */

public class RlxCflContentsFiles implements Serializable,Cloneable{
    /**
     * FileData子要素のリストです。
     */

    private List fileData_=new ArrayList();

    /**
     * 必須属性を引数にとらないデフォルトコンストラクタです。
     */
     public RlxCflContentsFiles(){
    	super();
    }

    /**
     * Copy constructor that goes through setup(RlxCflContentsFiles), so the new list holds the
     * results of each source entry's clone() in the same order.
     */
    public RlxCflContentsFiles(RlxCflContentsFiles clone){
        super();
        setup(clone);
    }

    /**
     * Takes one element off the caller's stack through setup(RStack), so the caller's RStack has
     * moved past this element afterwards.
     */
    public RlxCflContentsFiles(RStack rstack){
        super();
        setup(rstack);
    }

    public RlxCflContentsFiles(Document document){
    	super();
        setup(document.getDocumentElement());
    }
    public RlxCflContentsFiles(Element element){
    	super();
        setup(element);
    }
    public RlxCflContentsFiles(File file) throws IOException, SAXException, ParserConfigurationException{
        super();
        setup(file);
    }
    public RlxCflContentsFiles(String xmlfile) throws IOException, SAXException, ParserConfigurationException{
        super();
        setup(xmlfile);
    }
    public RlxCflContentsFiles(URL url) throws IOException, SAXException, ParserConfigurationException{
        super();
        setup(url);
    }
    public RlxCflContentsFiles(InputStream is) throws IOException, SAXException, ParserConfigurationException{
        super();
        setup(is);
    }
    public RlxCflContentsFiles(InputSource is) throws IOException, SAXException, ParserConfigurationException{
        super();
        setup(is);
    }
    public RlxCflContentsFiles(Reader reader) throws IOException, SAXException, ParserConfigurationException{
        super();
        setup(reader);
    }

    /**
     * 指定したオブジェクトと同じ内容を作成します。
     */
    public void setup(RlxCflContentsFiles clone){
    	
        // Clearing first makes setup replace the current entries instead of appending to them;
        // each source entry is passed through its own clone() and not added as is.
        fileData_.clear();
        for( int i=0; i<clone.fileData_.size(); i++){
            addFileData((RlxCflFileData)(clone.getFileData(i).clone()));
        }
    	
    }

    /**
     * 指定したDocument配下のこの要素を元にオブジェクトを作成します。
     */
    public void setup(Document target){
    	setup(target.getDocumentElement());
    }

    /**
     * 指定したElement以下のこの要素を元にオブジェクトを作成します。
     */
    public void setup(Element target){
        init( target );
    }

    /**
     * RStackから要素を1つ取り出して作成します。
     */
    public void setup(RStack rstack){
        init(rstack.popElement());
    }

    private void init(Element target){
        RStack rstack=new RStack(target);

    	
        // Clearing first means calling setup again on the same object replaces the old entries
        // instead of adding to them.
        fileData_.clear();
        // The loop ends only because each new RlxCflFileData(rstack) takes its element off the
        // stack; the first child that isMatch rejects stops reading, and nothing from that child
        // onward is stored.
        while(RlxCflFileData.isMatch(rstack)){
            addFileData(new RlxCflFileData(rstack));
        }
    	
    }
    /**
     * このオブジェクトをクローンした新しいオブジェクトを返します。
     */
    public Object clone(){
        // Built through the copy constructor rather than Object.clone, so the result gets its own
        // list.
        return new RlxCflContentsFiles(this);
    }

    /**
     * このオブジェクトを元にElementを作成します。
     */
    public void makeElement(Node parentNode){
        Document document;
        // A Document has no owner document of its own, so when makeDocument passes a fresh
        // Document it serves directly as the node factory.
        if(parentNode instanceof Document ) {
            document=(Document)parentNode;
        } else {
            document=parentNode.getOwnerDocument();
        }
        Element target=document.createElement("ContentsFiles");

    	
        int size=fileData_.size();
    	
        // Each entry appends its own element under target, so list order becomes document order.
        for(int i=0; i<size; i++){
            ((RlxCflFileData)fileData_.get(i)).makeElement(target);
        }
    	
        // The element is attached only after all children are built under it.
        parentNode.appendChild(target);
    }

    /**
     * XMLドキュメントをファイルから読み込み、プロパティを構築します。
     */
    public void setup(File xmlFile) throws IOException, SAXException, ParserConfigurationException{
        setup(xmlFile.toURL());
    }
    /**
     * XMLドキュメントを読み込み、プロパティを構築します。
     */
    public void setup(String xmlFile) throws IOException, SAXException, ParserConfigurationException{
        setup(UJAXP.getDocument(xmlFile,0));
    }
    /**
     * XMLドキュメントをURLから読み込み、プロパティを構築します。
     */
    public void setup(URL xmlFile) throws IOException, SAXException, ParserConfigurationException{
        setup(UJAXP.getDocument(xmlFile,0));
    }
    /**
     * XMLドキュメントをストリームから読み込み、プロパティを構築します。
     */
    public void setup(InputStream inXmlfile) throws IOException, SAXException, ParserConfigurationException{
        setup(UJAXP.getDocument(inXmlfile,0));
    }
    /**
     * XMLドキュメントをInputSourceから読み込み、プロパティを構築します。
     */
    public void setup(InputSource inXmlfile) throws IOException, SAXException, ParserConfigurationException{
        setup(UJAXP.getDocument(inXmlfile,0));
    }
    /**
     * XMLドキュメントをReaderから読み込み、プロパティを構築します。
     */
    public void setup(Reader inXmlfile) throws IOException, SAXException, ParserConfigurationException{
        setup(UJAXP.getDocument(inXmlfile,0));
    }

    /**
     * このオブジェクトのプロパティから新規ドキュメントを構築します。
     */
    public Document makeDocument() throws ParserConfigurationException{
        // makeElement on an empty Document makes ContentsFiles the root element.
        Document target=UJAXP.makeDocument();
        makeElement(target);
        return target;
    }

    /**
     * Returns a new array filled in list order; replacing its slots does not change this object's
     * list, though the entries are the same objects.
     */
    public final RlxCflFileData[] getFileData(){
        RlxCflFileData[] dummy=new RlxCflFileData[fileData_.size()];
        dummy=(RlxCflFileData[])fileData_.toArray((Object[])dummy);
        return dummy;
    }
    /**
     * The list is cleared before the array is read, so afterwards it holds exactly the array's
     * entries in order, duplicates included.
     */
    public final void setFileData(RlxCflFileData[] objects){
        fileData_.clear();
        for( int i=0; i<objects.length; i++){
            addFileData(objects[i]);
        }
    }
    public final void setFileData(RlxCflFileData object ){
        fileData_.clear();
        addFileData(object);
    }
    /**
     * Nothing here rejects null, but makeElement and makeTextElement cast and call every entry, so
     * each must be a non-null RlxCflFileData.
     */
    public final void addFileData(RlxCflFileData object){
        fileData_.add(object);
    }
    public final void addFileData(RlxCflFileData[] objects){
        for( int i=0; i<objects.length; i++){
            addFileData(objects[i]);
        }
    }
    public final int sizeFileData(){
        return fileData_.size();
    }
    /**
     * Indexes follow ArrayList rules: 0 to size-1, otherwise IndexOutOfBoundsException; the
     * indexed add below also accepts size, which appends.
     */
    public final RlxCflFileData getFileData(int no){
    	return (RlxCflFileData)fileData_.get(no);
    }
    public final void setFileData(int no,RlxCflFileData object ){
    	fileData_.set(no,object);
    }
    public final void addFileData(int no,RlxCflFileData object ){
    	fileData_.add(no,object);
    }
    public final void removeFileData(int no){
    	fileData_.remove(no);
    }
    public final void removeFileData(RlxCflFileData object ){
    	// Removes only the first entry that equals the argument; if none does, the list is left as
    	// it was.
    	fileData_.remove(object);
    }
    public final void clearFileData(){
    	fileData_.clear();
    }
    public String makeTextDocument(){
        StringBuffer target=new StringBuffer();
        makeTextElement(target);
        return new String(target);
    }
    /**
     * Example: an empty list gives <ContentsFiles></ContentsFiles>; with two entries, both
     * children's text sits between the tags in list order. The Writer and PrintWriter overloads
     * emit the same text.
     */
    public void makeTextElement(StringBuffer target){
        target.append("<ContentsFiles");
        target.append(">");
    	
        int size=fileData_.size();
        for( int i=0; i<size; i++ ){
            ((RlxCflFileData)fileData_.get(i)).makeTextElement(target);
        }
    	
        target.append("</ContentsFiles>");
    }
    public void makeTextElement(Writer target) throws IOException {
        target.write("<ContentsFiles");
        target.write(">");
    	
        int size=fileData_.size();
        for( int i=0; i<size; i++ ){
            ((RlxCflFileData)fileData_.get(i)).makeTextElement(target);
        }
    	
        target.write("</ContentsFiles>");
    }
    public void makeTextElement(PrintWriter target) {
        target.print("<ContentsFiles");
        target.print(">");
    	
        int size=fileData_.size();
        for( int i=0; i<size; i++ ){
            ((RlxCflFileData)fileData_.get(i)).makeTextElement(target);
        }
    	
        target.print("</ContentsFiles>");
    }
    /**
     * ContentsFiles carries no attributes, so the three makeTextAttribute overloads write nothing.
     */
    public void makeTextAttribute(StringBuffer buffer){

    }
    public void makeTextAttribute(Writer target) throws IOException {

    }
    public void makeTextAttribute(PrintWriter target){

    }
    /**
     * If building the text throws, for example because an entry cannot be cast, this returns
     * Object's identity string instead of passing the exception on.
     */
    public String toString(){
        try{
        	return makeTextDocument();
        }catch(Exception e){
            return super.toString();
        }
    }
    /**
     * Accepts the element only if it passes the ContentsFiles name check and
     * rstack.isEmptyElement() holds once isMatchHungry has consumed the FileData children it
     * accepts; zero FileData children can still match.
     */
    public static boolean isMatch(Element elem){
    	if(!URelaxer.isTargetElement(elem,"ContentsFiles")){
    		return false;
    	}
    	RStack rstack=new RStack(elem);

    	
        boolean multi_fileData_=false;
        while(RlxCflFileData.isMatchHungry(rstack)){
            multi_fileData_=true;
        }
    	
    	if(!( rstack.isEmptyElement() )){
    		return false;
    	}
    	return true;
    }
    /**
     * Only peeks, so the stack is unchanged whatever the result; an empty peek gives false.
     */
    public static boolean isMatch(RStack rstack){
    	Element elem;
    			elem=rstack.peekElement();
        if(elem==null){
        	return false;
        }
    	return isMatch(elem);
    }
    /**
     * Pops only on a match, so a failed test leaves the stack in place for the next candidate.
     */
    public static boolean isMatchHungry(RStack rstack){
    	Element elem;
    			elem=rstack.peekElement();
        if(elem==null){
        	return false;
        }
    	if(isMatch(elem)){
    		rstack.popElement();
    		return true;
    	}else{
    		return false;
    	}
    }
}
