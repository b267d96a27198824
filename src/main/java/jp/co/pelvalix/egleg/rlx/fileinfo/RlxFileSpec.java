/*
 * Holds the four string attributes of a FileSpec XML element (URL, NPage, Order, PrintSides) and
 * moves them between parsed input and XML output. Each input form (File, String, URL, InputStream,
 * InputSource, Reader) is parsed into a DOM Document by UJAXP.getDocument. That document is
 * narrowed to its root element and read by init, so every parsing path meets there. Output goes
 * either into a DOM tree through makeElement and makeDocument, or out as text through the
 * makeTextElement overloads, which write the same markup to a StringBuffer, a Writer or a
 * PrintWriter. A null attribute field is left out of both kinds of output. The static isMatch
 * methods check an element against the FileSpec shape without building an object.
 */
package jp.co.pelvalix.egleg.rlx.fileinfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * FileSpec要素に対応するクラス。
 */
 
public class RlxFileSpec implements Serializable , Cloneable {
    // 属性
    private String URL_;
    /**
     * Unlike URL_, these three start as null in the default constructor, so they are left out of
     * any output until they are set or parsed.
     */
    private String nPage_;
    private String order_;
    private String printSides_;


    /** 既定のコンストラクタ */
    public RlxFileSpec() {
        // Only URL_ gets a non-null start value, so an instance built this way writes a URL
        // attribute but none of the other three.
        URL_ = "";
    }

    /** 与えられたインスタンスを元に構築 */
    public RlxFileSpec(RlxFileSpec pattern) {
        // Copies the four field references from pattern; Strings are immutable, so later changes
        // to either instance do not affect the other.
        setup(pattern);
    }

    /** 与えられたRStackを元に構築 */
    public RlxFileSpec(RStack src) {
        // Consumes the top element of src; see setup(RStack).
        setup(src);
    }

    /** 与えられたそのDOMDocumentのルートを解釈して構築 */
    public RlxFileSpec(Document src) {
        setup(src.getDocumentElement());
    }

    /** 与えられたそのDOMElementを解釈して構築 */
    public RlxFileSpec(Element src) {
        setup(src);
    }

    /** 与えられたファイルを解釈して構築 */
    public RlxFileSpec(File src) throws IOException, SAXException, ParserConfigurationException {
        setup(src);
    }

    /** 与えられた文字列の文書を解釈して構築 */
    public RlxFileSpec(String src0) throws IOException, SAXException, ParserConfigurationException {
        setup(src0);
    }

    /** 与えられたURLの文書を解釈して構築 */
    public RlxFileSpec(URL src) throws IOException, SAXException, ParserConfigurationException {
        setup(src);
    }

    /** 与えられたストリームを解釈して構築 */
    public RlxFileSpec(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    /** 与えられたInputSourceを解釈して構築 */
    public RlxFileSpec(InputSource in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    /** 与えられたReaderを解釈して構築 */
    public RlxFileSpec(Reader in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    /** 与えられたインスタンスを元にセットアップ */
    public void setup(RlxFileSpec pattern) {
        // 属性
        setURL(pattern.getURL());
        setNPage(pattern.getNPage());
        setOrder(pattern.getOrder());
        setPrintSides(pattern.getPrintSides());
    }

    /** 与えられたそのDOMDocumentのルートを解釈してセットアップ */
    public void setup(Document src) {
        setup(src.getDocumentElement());
    }

    /** 与えられたそのDOMElementを解釈してセットアップ */
    public void setup(Element src) {
        init(src);
    }

    /** 与えられたそのRStackを元にセットアップ */
    public void setup(RStack elements) {
        // popElement takes the element off the caller's stack, so a caller walking sibling
        // elements moves past this FileSpec, whereas isMatch(RStack) only peeks.
        init(elements.popElement());
    }

    // 初期化の本体
    private void init(Element src){

        RStack elements = new RStack(src);
        // Each field is overwritten from the element's attribute, so values set earlier on this
        // instance do not survive a re-parse.
        URL_ = URelaxer.getAttributePropertyAsString(src, "URL");
        nPage_ = URelaxer.getAttributePropertyAsString(src, "NPage");
        order_ = URelaxer.getAttributePropertyAsString(src, "Order");
        printSides_ = URelaxer.getAttributePropertyAsString(src, "PrintSides");
    }

    public Object clone(){
        // Goes through the copy constructor instead of Object.clone, so the clone is a fresh
        // instance carrying the same attribute values.
        return new RlxFileSpec(this);
    }

    /** DOMツリーを生成 */
    public void makeElement(Node dest) {
        Document dom;
        // dest may be a Document, in which case the new element becomes its root, or a node inside
        // a document; the element is created by that owning document so that appendChild accepts
        // it.
        if(dest instanceof Document){
            dom = (Document)dest;
        }else{
            dom = dest.getOwnerDocument();
        }
        Element current;

        current = dom.createElement("FileSpec");

        // Null fields are skipped, while an empty string still produces an attribute.
        if(URL_ != null){
            URelaxer.setAttributePropertyByString(current, "URL", URL_);
        }

        if(nPage_ != null){
            URelaxer.setAttributePropertyByString(current, "NPage", nPage_);
        }

        if(order_ != null){
            URelaxer.setAttributePropertyByString(current, "Order", order_);
        }

        if(printSides_ != null){
            URelaxer.setAttributePropertyByString(current, "PrintSides", printSides_);
        }

        // A Document accepts only one element child, so when dest is a Document it must not
        // already have a root; makeDocument meets this by starting from a new document.
        dest.appendChild(current);
    }

    // file,String,URL,InputStream,InputSource,Reader
    public void setup(File src) throws IOException, SAXException, ParserConfigurationException {
        // ファイルをURLに変換してsetup(URL)
        setup(src.toURL());
    }

    public void setup(String src) throws IOException, SAXException, ParserConfigurationException {
        // Like the other input overloads, this parses through UJAXP.getDocument with second
        // argument 0, then reads the resulting root element via setup(Document).
        setup(UJAXP.getDocument(src, 0));
    }

    public void setup(URL src) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(src, 0));
    }

    public void setup(InputStream src) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(src, 0));
    }

    public void setup(InputSource src) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(src, 0));
    }

    public void setup(Reader src) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(src, 0));
    }

    // DOM文書を生成
    public Document makeDocument() throws ParserConfigurationException {
        // Starts from a fresh Document so the FileSpec element becomes its only root.
        Document dom = UJAXP.makeDocument();
        // ルートに生成
        makeElement(dom);
        return dom;
    }

    public final String getURL() {
        return URL_;
    }

    public final void setURL(String value) {
        URL_ = value;
    }

    public final String getNPage() {
        return nPage_;
    }

    public final void setNPage(String value) {
        nPage_ = value;
    }

    public final String getOrder() {
        return order_;
    }

    public final void setOrder(String value) {
        order_ = value;
    }

    public final String getPrintSides() {
        return printSides_;
    }

    public final void setPrintSides(String value) {
        printSides_ = value;
    }

    // テキスト形式のXML文書を生成
    public String makeTextDocument() {
        // Builds the markup in memory through the StringBuffer overload; only the element itself
        // is produced here, with no declaration added.
        StringBuffer buf = new StringBuffer();
        makeTextElement(buf);
        return new String(buf);
    }

    public void makeTextElement(StringBuffer buf) {
        // 自分自身のStartタグ
        buf.append("<FileSpec");
        // アトリビュート処理
        if(URL_ != null){
            buf.append(" URL=\"");
            // Each value goes through URelaxer.getString and then escapeAttrQuot before it is
            // placed between double quotes. For example, with URL a.pdf and Order 2 set, the other
            // two null and nothing needing escape, the result is <FileSpec URL="a.pdf"
            // Order="2"></FileSpec>.
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getURL())));
            buf.append("\"");
        }
        if(nPage_ != null){
            buf.append(" NPage=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getNPage())));
            buf.append("\"");
        }
        if(order_ != null){
            buf.append(" Order=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getOrder())));
            buf.append("\"");
        }
        if(printSides_ != null){
            buf.append(" PrintSides=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPrintSides())));
            buf.append("\"");
        }
        // FileSpec has no children, so the start tag is closed and followed straight by the end
        // tag, never written as a self-closing tag.
        buf.append(">");
        // 自分自身のEndタグ
        buf.append("</FileSpec>");
    }

    /**
     * Same markup and attribute order as the StringBuffer overload, written straight to out; an
     * IOException from out propagates and can leave a partial tag already written.
     */
    public void makeTextElement(Writer out) throws IOException {
        // 自分自身のStartタグ
        out.write("<FileSpec");
        // アトリビュート処理
        if(URL_ != null){
            out.write(" URL=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getURL())));
            out.write("\"");
        }
        if(nPage_ != null){
            out.write(" NPage=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getNPage())));
            out.write("\"");
        }
        if(order_ != null){
            out.write(" Order=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getOrder())));
            out.write("\"");
        }
        if(printSides_ != null){
            out.write(" PrintSides=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPrintSides())));
            out.write("\"");
        }
        out.write(">");
        // 自分自身のEndタグ
        out.write("</FileSpec>");
    }

    /**
     * Same output again; PrintWriter reports write errors through checkError instead of throwing,
     * so a caller must check that method to detect a failed write.
     */
    public void makeTextElement(PrintWriter out) {
        // 自分自身のStartタグ
        out.print("<FileSpec");
        // アトリビュート処理
        if(URL_ != null){
            out.print(" URL=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getURL())));
            out.print("\"");
        }
        if(nPage_ != null){
            out.print(" NPage=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getNPage())));
            out.print("\"");
        }
        if(order_ != null){
            out.print(" Order=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getOrder())));
            out.print("\"");
        }
        if(printSides_ != null){
            out.print(" PrintSides=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPrintSides())));
            out.print("\"");
        }
        out.print(">");
        // 自分自身のEndタグ
        out.print("</FileSpec>");
    }

    public void makeTextAttribute(StringBuffer buf) {

    }

    public void makeTextAttribute(Writer out) throws IOException {

    }

    public void makeTextAttribute(PrintWriter out) {

    }

    /** URLを文字列で取得 */
    public String getURLAsString() {
        // Passes the field through URelaxer.getString, whereas the plain getter returns the raw
        // field.
        return URelaxer.getString(getURL());
    }

    /** NPageを文字列で取得 */
    public String getNPageAsString() {
        return URelaxer.getString(getNPage());
    }

    /** Orderを文字列で取得 */
    public String getOrderAsString() {
        return URelaxer.getString(getOrder());
    }

    /** PrintSidesを文字列で取得 */
    public String getPrintSidesAsString() {
        return URelaxer.getString(getPrintSides());
    }

    /** 文字列からURLを設定 */
    public void setURLByString(String value) {
        // The fields are already Strings, so the ByString setters assign the value with no
        // conversion.
        setURL(value);
    }

    /** 文字列からNPageを設定 */
    public void setNPageByString(String value) {
        setNPage(value);
    }

    /** 文字列からOrderを設定 */
    public void setOrderByString(String value) {
        setOrder(value);
    }

    /** 文字列からPrintSidesを設定 */
    public void setPrintSidesByString(String value) {
        setPrintSides(value);
    }

    public String toString() {
        // If building the text throws, falls back to Object.toString so that printing or logging
        // the object does not fail.
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /** この要素がFileSpecに一致するか判定 */
    public static boolean isMatch(Element src) {
        // 要素名がFileSpecでなければ不一致
        if(!URelaxer.isTargetElement(src, "FileSpec")){
            return false;
        }
        // Matches only when the element is named FileSpec and the RStack built from it reports
        // empty, so any remaining child element makes it fail.
        RStack elements = new RStack(src);
        int count = 0;

        // 子要素が残っていれば不一致
        if(!elements.isEmptyElement()){return false;}
        return true;
    }

    /** RStackの先頭要素がFileSpecに一致するか判定 */
    public static boolean isMatch(RStack elements) {
        // elementsの先頭をpeekElementします
        Element dest = elements.peekElement();
        // A null top element counts as no match.
        if (dest ==null){
            return false;
        }
        return isMatch(dest);
    }

    /** 一致すればRStackから先頭要素を取り除く */
    public static boolean isMatchHungry(RStack elements) {
        // Pops only on a match, so a failed check leaves the stack unchanged for the next
        // candidate type.
        Element dest = elements.peekElement();
        if (dest ==null){
            return false;
        }

        if(isMatch(dest)){
            // ひとつpop
            elements.popElement();
            return true;
        }else{
            return false;
        }
    }

}
