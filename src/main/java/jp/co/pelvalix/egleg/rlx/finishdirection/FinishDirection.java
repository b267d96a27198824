/*
 * Holds a FinishDirection XML element: a Built-in flag, three string attributes (Name,
 * NeedSectionNum, Type) and an ordered list of Section children. Parsing from any input form ends
 * in init. init reads the attributes, then takes consecutive matching Section children from an
 * RStack built over the element. makeElement and the makeTextElement overloads write the
 * attributes, then hand each Section to its own writer in list order, so the children come out in
 * the same order the list holds them. The static isMatch methods check the shape: the element must
 * be named FinishDirection and hold one or more Section children and nothing else.
 */
package jp.co.pelvalix.egleg.rlx.finishdirection;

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
 * FinishDirection要素に対応するクラス。
 */
 
public class FinishDirection implements Serializable , Cloneable {
    // 属性
    private boolean builtIn_;
    /**
     * These three start as empty strings in the default constructor and are replaced from
     * attributes when an element is parsed.
     */
    private String name_;
    private String needSectionNum_;
    private String type_;
    /**
     * A raw list that should hold only Section objects; the getters and writers cast each entry to
     * Section, so an entry of any other type fails there with ClassCastException.
     */
    private List section_ = new ArrayList();


    /** 既定のコンストラクタ */
    public FinishDirection() {
        // builtIn_ keeps the boolean default of false, and section_ starts empty from its
        // initializer.
        name_ = "";
        needSectionNum_ = "";
        type_ = "";
    }

    /** 与えられたインスタンスを元に構築 */
    public FinishDirection(FinishDirection pattern) {
        // section_ is already a new empty list from its field initializer when setup copies into
        // it.
        setup(pattern);
    }

    /** 与えられたRStackを元に構築 */
    public FinishDirection(RStack src) {
        setup(src);
    }

    /** 与えられたそのDOMDocumentのルートを解釈して構築 */
    public FinishDirection(Document src) {
        setup(src.getDocumentElement());
    }

    /** 与えられたそのDOMElementを解釈して構築 */
    public FinishDirection(Element src) {
        setup(src);
    }

    /** 与えられたファイルを解釈して構築 */
    public FinishDirection(File src) throws IOException, SAXException, ParserConfigurationException {
        setup(src);
    }

    /** 与えられた文字列の文書を解釈して構築 */
    public FinishDirection(String src0) throws IOException, SAXException, ParserConfigurationException {
        setup(src0);
    }

    /** 与えられたURLの文書を解釈して構築 */
    public FinishDirection(URL src) throws IOException, SAXException, ParserConfigurationException {
        setup(src);
    }

    /** 与えられたストリームを解釈して構築 */
    public FinishDirection(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    /** 与えられたInputSourceを解釈して構築 */
    public FinishDirection(InputSource in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    /** 与えられたReaderを解釈して構築 */
    public FinishDirection(Reader in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    /** 与えられたインスタンスを元にセットアップ */
    public void setup(FinishDirection pattern) {
        // 属性
        setBuiltIn(pattern.getBuiltIn());
        setName(pattern.getName());
        setNeedSectionNum(pattern.getNeedSectionNum());
        setType(pattern.getType());
        // 子
        // リストをコピー
        section_.clear();
        // The list is cleared first, so setup on an instance that already has sections replaces
        // them instead of appending. Each entry is added as the result of Section.clone; for
        // example, a pattern with two Sections leaves this instance with two cloned entries.
        int index = pattern.section_.size();
        for(int i=0; i<index; i++){
            addSection((Section)pattern.getSection(i).clone());
        }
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
        // Takes the top element off the caller's stack, consuming it.
        init(elements.popElement());
    }

    // 初期化の本体
    private void init(Element src){

        RStack elements = new RStack(src);
        // Built-in is read as a boolean and the other three as strings, each replacing any earlier
        // value.
        builtIn_ = URelaxer.getAttributePropertyAsBoolean(src, "Built-in");
        name_ = URelaxer.getAttributePropertyAsString(src, "Name");
        needSectionNum_ = URelaxer.getAttributePropertyAsString(src, "NeedSectionNum");
        type_ = URelaxer.getAttributePropertyAsString(src, "Type");

        // 一致する子要素Sectionを順に読み込む
        section_.clear();
        // Sections are read for as long as the next child element matches Section; reading stops
        // at the first child that does not match, and later children are not read. The clear above
        // keeps a re-parse from appending to the old sections.
        while(Section.isMatch(elements)){
            addSection(new Section(elements));
        }
    }

    public Object clone(){
        // Builds the copy through the copy constructor, so the section list is new and its entries
        // come from Section.clone.
        return new FinishDirection(this);
    }

    /** DOMツリーを生成 */
    public void makeElement(Node dest) {
        Document dom;
        if(dest instanceof Document){
            dom = (Document)dest;
        }else{
            dom = dest.getOwnerDocument();
        }
        Element current;

        current = dom.createElement("FinishDirection");

        // Built-in is always written, since a boolean cannot be null; the string attributes below
        // are skipped when they are null.
        URelaxer.setAttributePropertyByBoolean(current, "Built-in", builtIn_);

        if(name_ != null){
            URelaxer.setAttributePropertyByString(current, "Name", name_);
        }

        if(needSectionNum_ != null){
            URelaxer.setAttributePropertyByString(current, "NeedSectionNum", needSectionNum_);
        }

        if(type_ != null){
            URelaxer.setAttributePropertyByString(current, "Type", type_);
        }

        // 子要素を生成
        int index = section_.size();
        // Each Section appends itself under current before current is attached to dest, so the
        // subtree is already complete when it joins the document.
        for(int i=0; i<index; i++){
            ((Section)section_.get(i)).makeElement(current);
        }

        // アペンドする
        dest.appendChild(current);
    }

    // file,String,URL,InputStream,InputSource,Reader
    public void setup(File src) throws IOException, SAXException, ParserConfigurationException {
        // ファイルをURLに変換してsetup(URL)
        setup(src.toURL());
    }

    public void setup(String src) throws IOException, SAXException, ParserConfigurationException {
        // Like the other input overloads, this parses through UJAXP.getDocument with second
        // argument 0 and reads the root element.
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
        // Starts from a fresh Document, so the FinishDirection element becomes its only root.
        Document dom = UJAXP.makeDocument();
        // ルートに生成
        makeElement(dom);
        return dom;
    }

    public final boolean getBuiltIn() {
        return builtIn_;
    }

    public final void setBuiltIn(boolean value) {
        builtIn_ = value;
    }

    public final String getName() {
        return name_;
    }

    public final void setName(String value) {
        name_ = value;
    }

    public final String getNeedSectionNum() {
        return needSectionNum_;
    }

    public final void setNeedSectionNum(String value) {
        needSectionNum_ = value;
    }

    public final String getType() {
        return type_;
    }

    public final void setType(String value) {
        type_ = value;
    }

    /** Section配列を一括で取得 */
    public final Section[] getSection() {
        // Returns a new array sized to the list, so changing the array leaves the list alone,
        // although the Section objects in both are the same.
        Section[] ca = new Section[section_.size()];
        return (Section[])section_.toArray(ca);
    }

    /** Section配列を一括でセット */
    public final void setSection(Section[] ca) {
        // リストをフラッシュ
        section_.clear();
        // The list is cleared before ca.length is read, so a null array throws only after the
        // existing sections are already gone.
        int index = ca.length;
        for(int i=0; i<index; i++){
            addSection(ca[i]);
        }
    }

    /** Section単体を一括でセット */
    public final void setSection(Section c) {
        // リストをフラッシュ
        section_.clear();
        // Leaves exactly one entry, c.
        addSection(c);
    }

    /** Section単体を追加 */
    public final void addSection(Section c) {
        section_.add(c);
    }

    /** Section配列をすべて追加 */
    public final void addSection(Section[] ca) {
        int index = ca.length;
        for(int i=0; i<index; i++){
            addSection(ca[i]);
        }
    }

    /** Section配列の大きさを返す */
    public final int sizeSection() {
        return section_.size();
    }

    /** Section配列を要素ごとに取得 */
    public final Section getSection(int i) {
        // Indexes follow List rules: an index outside 0 to sizeSection()-1 throws
        // IndexOutOfBoundsException, and the same holds for set and remove by index.
        return (Section)section_.get(i);
    }

    /** Section配列を要素ごとにセット */
    public final void setSection(int i, Section c) {
        section_.set(i,c);
    }

    /** Section配列を要素ごとに追加 */
    public final void addSection(int i, Section c) {
        // Inserts at i and shifts the later sections up by one; i may equal sizeSection(), which
        // appends.
        section_.add(i,c);
    }

    /** Section配列からインデックス指定で取り外し */
    public final void removeSection(int i) {
        section_.remove(i);
    }

    /** Section配列から指定要素と一致する要素を削除 */
    public final void removeSection(Section c) {
        // Removes only the first entry equal to c by equals; if none matches, the list is
        // unchanged.
        section_.remove(c);
    }

    /** Section配列を空リストにする */
    public final void clearSection() {
        section_.clear();
    }

    // テキスト形式のXML文書を生成
    public String makeTextDocument() {
        // Builds the markup in memory through the StringBuffer overload, producing the element and
        // its Section children with no declaration.
        StringBuffer buf = new StringBuffer();
        makeTextElement(buf);
        return new String(buf);
    }

    public void makeTextElement(StringBuffer buf) {
        // 自分自身のStartタグ
        buf.append("<FinishDirection");
        // アトリビュート処理
        buf.append(" Built-in=\"");
        // Built-in is written through getString alone, without escapeAttrQuot, unlike the three
        // string attributes.
        buf.append(URelaxer.getString(getBuiltIn()));
        buf.append("\"");
        if(name_ != null){
            buf.append(" Name=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            buf.append("\"");
        }
        if(needSectionNum_ != null){
            buf.append(" NeedSectionNum=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getNeedSectionNum())));
            buf.append("\"");
        }
        if(type_ != null){
            buf.append(" Type=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            buf.append("\"");
        }
        // The start tag is closed before the children are written, and each Section appends its
        // own markup into the same buffer in list order before the end tag.
        buf.append(">");
        // 子の処理
        int index=section_.size();
        for(int i=0; i<index; i++){
            ((Section)section_.get(i)).makeTextElement(buf);
        }
        // 自分自身のEndタグ
        buf.append("</FinishDirection>");
    }

    /**
     * Same markup as the StringBuffer overload, written straight to out; an IOException from out
     * or from a Section writer propagates and can leave partial output.
     */
    public void makeTextElement(Writer out) throws IOException {
        // 自分自身のStartタグ
        out.write("<FinishDirection");
        // アトリビュート処理
        out.write(" Built-in=\"");
        out.write(URelaxer.getString(getBuiltIn()));
        out.write("\"");
        if(name_ != null){
            out.write(" Name=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            out.write("\"");
        }
        if(needSectionNum_ != null){
            out.write(" NeedSectionNum=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getNeedSectionNum())));
            out.write("\"");
        }
        if(type_ != null){
            out.write(" Type=\"");
            out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            out.write("\"");
        }
        out.write(">");
        // 子の処理

        int index=section_.size();
        for(int i=0; i<index; i++){
            ((Section)section_.get(i)).makeTextElement(out);
        }
        // 自分自身のEndタグ

        out.write("</FinishDirection>");
    }

    /**
     * Same output again; PrintWriter reports write errors through checkError instead of throwing.
     */
    public void makeTextElement(PrintWriter out) {
        // 自分自身のStartタグ
        out.print("<FinishDirection");
        // アトリビュート処理
        out.print(" Built-in=\"");
        out.print(URelaxer.getString(getBuiltIn()));
        out.print("\"");
        if(name_ != null){
            out.print(" Name=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
            out.print("\"");
        }
        if(needSectionNum_ != null){
            out.print(" NeedSectionNum=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getNeedSectionNum())));
            out.print("\"");
        }
        if(type_ != null){
            out.print(" Type=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            out.print("\"");
        }
        out.print(">");
        // 子の処理
        int index=section_.size();
        for(int i=0; i<index; i++){
            ((Section)section_.get(i)).makeTextElement(out);
        }
        // 自分自身のEndタグ
        out.print("</FinishDirection>");
    }

    public void makeTextAttribute(StringBuffer buf) {

    }

    public void makeTextAttribute(Writer out) throws IOException {

    }

    public void makeTextAttribute(PrintWriter out) {

    }

    /** Built-inを文字列で取得 */
    public String getBuiltInAsString() {
        // Converts the boolean field to text through URelaxer.getString.
        return URelaxer.getString(getBuiltIn());
    }

    /** Nameを文字列で取得 */
    public String getNameAsString() {
        return URelaxer.getString(getName());
    }

    /** NeedSectionNumを文字列で取得 */
    public String getNeedSectionNumAsString() {
        return URelaxer.getString(getNeedSectionNum());
    }

    /** Typeを文字列で取得 */
    public String getTypeAsString() {
        return URelaxer.getString(getType());
    }

    /** 文字列からBuilt-inを設定 */
    public void setBuiltInByString(String value) {
        // new Boolean(String) gives true only for the word true in any letter case; anything else,
        // null included, gives false. For example, TRUE sets true and yes sets false.
        setBuiltIn(new Boolean(value).booleanValue());
    }

    /** 文字列からNameを設定 */
    public void setNameByString(String value) {
        setName(value);
    }

    /** 文字列からNeedSectionNumを設定 */
    public void setNeedSectionNumByString(String value) {
        setNeedSectionNum(value);
    }

    /** 文字列からTypeを設定 */
    public void setTypeByString(String value) {
        setType(value);
    }

    public String toString() {
        // If building the text throws, falls back to Object.toString so that printing the object
        // does not fail.
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /** この要素がFinishDirectionに一致するか判定 */
    public static boolean isMatch(Element src) {
        // 要素名がFinishDirectionでなければ不一致
        if(!URelaxer.isTargetElement(src, "FinishDirection")){
            return false;
        }
        // The children must be one or more Sections and nothing else, since each isMatchHungry
        // call pops one matching Section. Children Section, Section leave the stack empty and
        // match; Section followed by another element fails the emptiness check; no children at all
        // fails at the first Section check.
        RStack elements = new RStack(src);
        int count = 0;

        // Sectionが1つ以上必要
        if(!Section.isMatchHungry(elements)){
            return false;
        }
        count = 1;
        // Takes the rest of the consecutive Sections off the stack.
        while(Section.isMatchHungry(elements)){
            count = 1;
        }

        // 子要素が残っていれば不一致
        if(!elements.isEmptyElement()){return false;}
        return true;
    }

    /** RStackの先頭要素がFinishDirectionに一致するか判定 */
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
