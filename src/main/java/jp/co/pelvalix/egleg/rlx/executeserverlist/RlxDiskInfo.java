/*
 * Holds the five text attributes of a DiskInfo XML element (DriveName, Free, Total, Type and Used)
 * and converts between them and XML. Every parsed input form ends in the Element setup, whose init
 * reads each attribute through URelaxer.getAttributePropertyAsString. For writing, makeElement
 * builds a DOM element and the three makeTextElement variants emit text. Each writer includes an
 * attribute only when its field is non-null, always in the order DriveName, Free, Total, Type,
 * Used. Values are stored and written as text only; the capacity fields are never parsed or
 * checked as numbers. The static isMatch methods accept a DiskInfo element whose content stack
 * holds nothing.
 */
package jp.co.pelvalix.egleg.rlx.executeserverlist;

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
 * <p>ディスク情報</p>
 *
 * <p>Element名 : <b>DiskInfo</b></p>
 * <p>名前空間 : </p>
 *
 * <p>属性</p>
 *
 * <p>DriveName</p>
 * <p>ドライブ名</p>
 * <p>種別CDATA</p>
 *
 * <p>Free</p>
 * <p>空き容量</p>
 * <p>種別CDATA</p>
 *
 * <p>Total</p>
 * <p>トータル容量</p>
 * <p>種別CDATA</p>
 *
 * <p>Type</p>
 * <p>ドライブ種別</p>
 * <p>種別CDATA</p>
 *
 * <p>Used</p>
 * <p>使用容量</p>
 * <p>種別CDATA</p>
 *
 */
public class RlxDiskInfo implements Serializable, Cloneable {
    /**
     * Each field holds raw attribute text; a null field is left out of every output, while an
     * empty string is written as an empty attribute.
     */
    private String driveName_;
    private String free_;
    private String total_;
    private String type_;
    private String used_;


    // Constructors

    /**
     * 空のオブジェクトを生成します。
     */
    public RlxDiskInfo() {

        // Empty strings rather than null mean a default-constructed object writes all five
        // attributes, each with an empty value.
        driveName_ = "";
        free_ = "";
        total_ = "";
        type_ = "";
        used_ = "";

    }

    /**
     * コピーコンストラクタで、オブジェクトを生成します。
     */
    public RlxDiskInfo(RlxDiskInfo node) {
        // Fields start as null and setup copies the five references across; Strings cannot be
        // modified, so the copies still change independently.
        setup(node);
    }

    /**
     * オブジェクトを生成し、XMLデータを読み込みます。
     *
     * @param target XMLデータ要素
     */
    public RlxDiskInfo(RStack target) {
        // The element is popped from the caller's stack, so the caller's stack moves past it.
        setup(target);
    }

    /**
     * オブジェクトを生成し、XMLデータを読み込みます。
     *
     * @param target XMLデータ文書
     */
    public RlxDiskInfo(Document target) {
        setup(target.getDocumentElement());
    }

    /**
     * オブジェクトを生成し、XMLデータを読み込みます。
     *
     * @param target XMLデータ要素
     */
    public RlxDiskInfo(Element target) {
        setup(target);
    }

    /**
     * オブジェクトを生成し、XMLデータを読み込みます。
     *
     * @param src XMLデータ入力元
     */
    public RlxDiskInfo(File src) throws IOException, SAXException, ParserConfigurationException {
        setup(src);
    }
    /**
     * オブジェクトを生成し、XMLデータを読み込みます。
     *
     * @param src XMLデータ入力元
     */
    public RlxDiskInfo(String src) throws IOException, SAXException, ParserConfigurationException {
        setup(src);
    }

    /**
     * オブジェクトを生成し、XMLデータを読み込みます。
     *
     * @param src XMLデータ入力元
     */
    public RlxDiskInfo(URL src) throws IOException, SAXException, ParserConfigurationException {
        setup(src);
    }

    /**
     * オブジェクトを生成し、XMLデータを読み込みます。
     *
     * @param src XMLデータ入力元
     */
    public RlxDiskInfo(InputStream src) throws IOException, SAXException, ParserConfigurationException {
        setup(src);
    }

    /**
     * オブジェクトを生成し、XMLデータを読み込みます。
     *
     * @param src XMLデータ入力元
     */
    public RlxDiskInfo(InputSource src) throws IOException, SAXException, ParserConfigurationException {
        setup(src);
    }

    /**
     * オブジェクトを生成し、XMLデータを読み込みます。
     *
     * @param src XMLデータ入力元
     */
    public RlxDiskInfo(Reader src) throws IOException, SAXException, ParserConfigurationException {
        setup(src);
    }

    /**
     * オブジェクトの内容を設定します。
     */
    public void setup(RlxDiskInfo node) {

        // Copies through the setters, so a null field in the source stays null and is still
        // omitted from the copy's output.
        setDriveName(node.getDriveName());
        setFree(node.getFree());
        setTotal(node.getTotal());
        setType(node.getType());
        setUsed(node.getUsed());
    }
    /**
     * XMLデータを読み込みます。
     *
     * @param target XMLデータ文書
     */
    public void setup(Document target) {
        setup(target.getDocumentElement());
    }

    /**
     * XMLデータを読み込みます。
     *
     * @param target XMLデータ要素
     */
    public void setup(Element target) {
        init(target);
    }

    /**
     * XMLデータを読み込みます。
     *
     * @param target XMLデータ要素
     */
    public void setup(RStack target) {
        // popElement consumes the element, so a parent loop building objects from a shared stack
        // advances to the next sibling.
        Element e = target.popElement();
        init(e);
    }
    /**
     * XMLデータを読み込みます。
     *
     * @param e XMLデータ要素
     */
    private void init(Element e) {
        new RStack(e);
        // 属性:DriveName
        driveName_ = URelaxer.getAttributePropertyAsString(e, "DriveName");

        // 属性:Free
        free_ = URelaxer.getAttributePropertyAsString(e, "Free");

        // 属性:Total
        total_ = URelaxer.getAttributePropertyAsString(e, "Total");

        // 属性:Type
        type_ = URelaxer.getAttributePropertyAsString(e, "Type");

        // 属性:Used
        used_ = URelaxer.getAttributePropertyAsString(e, "Used");

    }

    /**
     * オブジェクトのコピーを生成し、参照を返します。
     *
     * @return コピーされたオブジェクトの参照
     */
    public Object clone() {
        // A new object is built through the copy constructor rather than Object.clone.
        return (new RlxDiskInfo(this));
    }

    /**
     * オブジェクトをXMLデータ要素を構築し、エンコードする。
     *
     * @param ownerNode 要素追加先節点
     */
    public void makeElement(Node ownerNode) {

        Document targetDocument = null;
        // Under DOM rules a Document has no owner document, so the Document itself is used when it
        // is passed as the owner, as makeDocument does.
        if (ownerNode instanceof Document){
            targetDocument = (Document)ownerNode;
        } else {
            targetDocument = ownerNode.getOwnerDocument();
        }

        Element target = targetDocument.createElement("DiskInfo");

        // The null check decides presence: a null field gives no attribute, while "" gives an
        // attribute with an empty value.
        if (driveName_ != null) {
            URelaxer.setAttributePropertyByString(target, "DriveName", driveName_);
        }

        if (free_ != null) {
            URelaxer.setAttributePropertyByString(target, "Free", free_);
        }

        if (total_ != null) {
            URelaxer.setAttributePropertyByString(target, "Total", total_);
        }

        if (type_ != null) {
            URelaxer.setAttributePropertyByString(target, "Type", type_);
        }

        if (used_ != null) {
            URelaxer.setAttributePropertyByString(target, "Used", used_);
        }

        // The element is attached to the owner only after all of its attributes are set.
        ownerNode.appendChild(target);
    }

    /**
     * XMLデータを読み込みます。
     *
     * @param src XMLデータ入力元
     */
    public void setup(File src) throws IOException, SAXException, ParserConfigurationException {
        // The file becomes a URL and is read through the URL setup; failures reach the caller as
        // the declared exceptions.
        setup(src.toURL());
    }

    /**
     * XMLデータを読み込みます。
     *
     * @param src XMLデータ入力元
     */
    public void setup(String src) throws IOException, SAXException, ParserConfigurationException {
        // The string, URL, stream, InputSource and reader forms all parse through
        // UJAXP.getDocument and then read the document's root element.
        setup(UJAXP.getDocument(src, 0));
    }

    /**
     * XMLデータを読み込みます。
     *
     * @param src XMLデータ入力元
     */
    public void setup(URL src) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(src, 0));
    }
    /**
     * XMLデータを読み込みます。
     *
     * @param src XMLデータ入力元
     */
    public void setup(InputStream src) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(src, 0));
    }

    /**
     * XMLデータを読み込みます。
     *
     * @param src XMLデータ入力元
     */
    public void setup(InputSource src) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(src, 0));
    }

    /**
     * XMLデータを読み込みます。
     *
     * @param src XMLデータ入力元
     */
    public void setup(Reader src) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(src, 0));
    }

    /**
     * オブジェクトからXMLデータを構築し、エンコードする。
     *
     * @return XMLデータ文書
     */
    public Document makeDocument() throws ParserConfigurationException {
        // The fresh document's root becomes the DiskInfo element, because makeElement appends
        // straight to the Document node.
        Document targetDocument = UJAXP.makeDocument();
        makeElement(targetDocument);
        return targetDocument;
    }



    // Public Getter/Setter Methods

    /**
     * driveNameプロパティ取得用getterメソッドです。
     *
     * @return driveName
     */
    public final String getDriveName() {
        // The value is returned as stored, including null after a setter received null.
        return driveName_;
    }

    /**
     * driveNameプロパティ設置用setterメソッドです。
     *
     * @param driveName
     */
    public final void setDriveName(String driveName) {
        // Null is accepted here, and it makes makeElement and makeTextElement leave the DriveName
        // attribute out.
        driveName_ = driveName;
    }

    /**
     * freeプロパティ取得用getterメソッドです。
     *
     * @return free
     */
    public final String getFree() {
        return free_;
    }

    /**
     * freeプロパティ設置用setterメソッドです。
     *
     * @param free
     */
    public final void setFree(String free) {
        free_ = free;
    }

    /**
     * totalプロパティ取得用getterメソッドです。
     *
     * @return total
     */
    public final String getTotal() {
        return total_;
    }

    /**
     * totalプロパティ設置用setterメソッドです。
     *
     * @param total
     */
    public final void setTotal(String total) {
        total_ = total;
    }

    /**
     * typeプロパティ取得用getterメソッドです。
     *
     * @return type
     */
    public final String getType() {
        return type_;
    }

    /**
     * typeプロパティ設置用setterメソッドです。
     *
     * @param type
     */
    public final void setType(String type) {
        type_ = type;
    }

    /**
     * usedプロパティ取得用getterメソッドです。
     *
     * @return used
     */
    public final String getUsed() {
        return used_;
    }

    /**
     * usedプロパティ設置用setterメソッドです。
     *
     * @param used
     */
    public final void setUsed(String used) {
        used_ = used;
    }

 

    // XML Making Methods

    /**
     * 要素（及び子孫要素、属性）に属する連続する文字データをテキストとして構築し、
     * エンコードする。
     *
     * @return 要素に属するテキストデータ
     */
    public String makeTextDocument() {
        StringBuffer XMLDocument = new StringBuffer();
        makeTextElement(XMLDocument);
        return new String(XMLDocument);
    }

    /**
     * 要素（及び子孫要素、属性）に属する連続する文字データをテキストとして構築し、
     * エンコードする。
     *
     * @param targetText 構築するテキストデータ
     */
    public void makeTextElement(StringBuffer targetText) {
        // Example: with driveName set and the other four fields null, the result is <DiskInfo
        // DriveName=" then the escaped drive name, then "></DiskInfo>, with no other attributes.
        targetText.append("<DiskInfo");
        if (driveName_ != null) {
            targetText.append(" DriveName=\"");
            // The value passes through URelaxer.getString and then URelaxer.escapeAttrQuot before
            // it is placed between the double quotes; the other four attributes use the same
            // steps.
            targetText.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDriveName())));
            targetText.append("\"");
        }

        if (free_ != null) {
            targetText.append(" Free=\"");
            targetText.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFree())));
            targetText.append("\"");
        }

        if (total_ != null) {
            targetText.append(" Total=\"");
            targetText.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTotal())));
            targetText.append("\"");
        }

        if (type_ != null) {
            targetText.append(" Type=\"");
            targetText.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            targetText.append("\"");
        }

        if (used_ != null) {
            targetText.append(" Used=\"");
            targetText.append(URelaxer.escapeAttrQuot(URelaxer.getString(getUsed())));
            targetText.append("\"");
        }
        // The element has no child content and is always written as an opening and closing pair,
        // never self-closed.
        targetText.append(">");
        targetText.append("</DiskInfo>");
    }

    /**
     * 要素（及び子孫要素、属性）に属する連続する文字データをテキストとして構築し、
     * エンコードする。
     *
     * @param targetText 構築するテキストデータ
     */
    public void makeTextElement(Writer targetText) throws IOException {
        // Same text as the StringBuffer form, written straight to the writer; an IOException stops
        // the output partway through the tag.
        targetText.write("<DiskInfo");
        if (driveName_ != null) {
            targetText.write(" DriveName=\"");
            targetText.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDriveName())));
            targetText.write("\"");
        }

        if (free_ != null) {
            targetText.write(" Free=\"");
            targetText.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFree())));
            targetText.write("\"");
        }

        if (total_ != null) {
            targetText.write(" Total=\"");
            targetText.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTotal())));
            targetText.write("\"");
        }

        if (type_ != null) {
            targetText.write(" Type=\"");
            targetText.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            targetText.write("\"");
        }

        if (used_ != null) {
            targetText.write(" Used=\"");
            targetText.write(URelaxer.escapeAttrQuot(URelaxer.getString(getUsed())));
            targetText.write("\"");
        }
        targetText.write(">");
        targetText.write("</DiskInfo>");
    }

    /**
     * 要素（及び子孫要素、属性）に属する連続する文字データをテキストとして構築し、
     * エンコードする。
     *
     * @param targetText 構築するテキストデータ
     */
    public void makeTextElement(PrintWriter targetText) {
        // Same sequence for PrintWriter, whose print methods throw no IOException, so none is
        // declared.
        targetText.print("<DiskInfo");
        if (driveName_ != null) {
            targetText.print(" DriveName=\"");
            targetText.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDriveName())));
            targetText.print("\"");
        }

        if (free_ != null) {
            targetText.print(" Free=\"");
            targetText.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFree())));
            targetText.print("\"");
        }

        if (total_ != null) {
            targetText.print(" Total=\"");
            targetText.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTotal())));
            targetText.print("\"");
        }

        if (type_ != null) {
            targetText.print(" Type=\"");
            targetText.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            targetText.print("\"");
        }

        if (used_ != null) {
            targetText.print(" Used=\"");
            targetText.print(URelaxer.escapeAttrQuot(URelaxer.getString(getUsed())));
            targetText.print("\"");
        }
        targetText.print(">");
        targetText.print("</DiskInfo>");
    }

    /**
     * 属性はmakeTextElementで出力するため、何も出力しない。
     *
     * @param targetText 構築するテキストデータ
     */
    public void makeTextAttribute(StringBuffer targetText) {
    }
    /**
     * 属性はmakeTextElementで出力するため、何も出力しない。
     *
     * @param targetText 構築するテキストデータ
     */
    public void makeTextAttribute(Writer targetText) throws IOException {
    }
    /**
     * 属性はmakeTextElementで出力するため、何も出力しない。
     *
     * @param targetText 構築するテキストデータ
     */
    public void makeTextAttribute(PrintWriter targetText) {
    }


    // For String Format Methods

    /**
     * @return the DriveName Value
     */
    public String getDriveNameAsString() {
        // Passes the stored value through URelaxer.getString; the other AsString getters do the
        // same for their field.
        return URelaxer.getString(getDriveName());
    }


    /**
     * @return the Free Value
     */
    public String getFreeAsString() {
        return URelaxer.getString(getFree());
    }


    /**
     * @return the Total Value
     */
    public String getTotalAsString() {
        return URelaxer.getString(getTotal());
    }


    /**
     * @return the Type Value
     */
    public String getTypeAsString() {
        return URelaxer.getString(getType());
    }


    /**
     * @return the Used Value
     */
    public String getUsedAsString() {
        return URelaxer.getString(getUsed());
    }


    /**
     * @param text to DriveName
     */
    public void setDriveNameByString(String text) {
        // Stores the text exactly as given with no parsing, so Free, Total and Used remain text
        // and no numeric range is enforced; the other ByString setters behave the same way.
        setDriveName(text);
    }


    /**
     * @param text to Free
     */
    public void setFreeByString(String text) {
        setFree(text);
    }


    /**
     * @param text to Total
     */
    public void setTotalByString(String text) {
        setTotal(text);
    }


    /**
     * @param text to Type
     */
    public void setTypeByString(String text) {
        setType(text);
    }


    /**
     * @param text to Used
     */
    public void setUsedByString(String text) {
        setUsed(text);
    }


    // String Representation

    /**
     * XMLテキスト表現を返す。構築に失敗した場合は既定の文字列表現を返す。
     */
    public String toString() {
        // Any exception while building the text falls back to the default Object representation
        // instead of propagating.
        try {
            return makeTextDocument();
        } catch (Exception ex) {
            return super.toString();
        }
    }
    // Property Matcher Methods

    /**
     * 識別子で指定された要素に一致するかを判定する。
     */
    public static boolean isMatch(Element e) {

        // Only an element named DiskInfo can match; its attributes are not checked.
        if (!URelaxer.isTargetElement(e, "DiskInfo")) {
            return false;
        }
        RStack net = new RStack(e);

        // The stack built from the element's content must report empty, because this element type
        // consumes no child content.
        if (!net.isEmptyElement()) {
            return false;
        }
        return true;
    }

    /**
     * 識別子で指定された要素に一致するかを判定する。
     */
    public static boolean isMatch(RStack net) {
        // Peeks without removing, so the stack is unchanged whatever the result; an empty stack
        // gives false.
        Element e = net.peekElement();
        if (e == null) return false;
        return isMatch(e);
    }

    /**
     * 識別子で指定された要素に一致するかを判定し、一致した場合はスタックから取り出す。
     */
    public static boolean isMatchHungry(RStack net) {
        Element e = net.peekElement();
        if (e == null) return false;
        // The element is popped only on a match, leaving the stack unchanged for the next matcher
        // when it fails.
        if (isMatch(e)) {
            net.popElement();
            return true;
        }
        return false;
    }
}
