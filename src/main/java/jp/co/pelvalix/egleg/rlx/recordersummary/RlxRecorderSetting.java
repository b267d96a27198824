/*
 * Holds the attributes of one RecorderSetting XML element and converts them between DOM nodes,
 * parsed XML sources and text. Every input route ends in init, which reads six attributes from an
 * element. A File goes through its URL, and String, URL, stream, InputSource and Reader sources
 * are parsed by UJAXP into a Document whose root element is used. Output runs the other way:
 * makeElement builds a DOM element from the fields, and the three makeTextElement overloads write
 * the same attributes as markup in a fixed order. A null field marks an attribute that is left out
 * of the output, while CopyCount is a primitive and is always written.
 */
package jp.co.pelvalix.egleg.rlx.recordersummary;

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
 * RELAX オブジェクト RlxRecorderSetting
 */
public class RlxRecorderSetting implements Serializable, Cloneable {
    /**
     * Kept as a Boolean rather than a boolean so that null can mean "not held".
     * checkMagazineAutoSelected reports this, and both makeElement and makeTextElement skip the
     * attribute when it is null.
     */
    private Boolean magazineAutoSelected_;
    /**
     * Null means the attribute is not held. The plain int getter then returns -1 instead, so use
     * checkMagazineMode or getMagazineModeAsInteger to tell a real -1 apart from an absent value.
     */
    private Integer magazineMode_;
    /**
     * The three string fields use null to mean the attribute is omitted. An empty string is not
     * null, so it is still written out as an attribute.
     */
    private String magazineName_;
    private String outputSize_;
    private String resolution_;
    /**
     * Primitive field, so it cannot be absent: a new instance made with the no-argument
     * constructor holds 0, and every output method writes it.
     */
    private int copyCount_;

    /**
     * コンストラクタ
     */
    public RlxRecorderSetting() {
    }

    /**
     * コンストラクタ
     * @param src コピー元のインスタンス
     */
    public RlxRecorderSetting(RlxRecorderSetting src) {
        // Copies field by field through the getters and setters, so the new object shares no
        // mutable state with src beyond the immutable wrapper and String values.
        setup(src);
    }

    /**
     * コンストラクタ
     * @param rStack RelaxStack
     */
    public RlxRecorderSetting(RStack rStack) {
        // Consumes the element at the head of the stack, because setup(RStack) pops it before
        // reading it.
        setup(rStack);
    }

    /**
     * コンストラクタ
     * @param document Document
     */
    public RlxRecorderSetting(Document document) {
        // Only the root element of the document is read; any other elements are ignored.
        setup(document.getDocumentElement());
    }

    /**
     * コンストラクタ
     * @param element Element
     */
    public RlxRecorderSetting(Element element) {
        // The element's name is not checked here; call isMatch first if the element might not be a
        // RecorderSetting.
        setup(element);
    }

    /**
     * コンストラクタ
     * @param src XML コンテンツを参照するファイルノード
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    public RlxRecorderSetting(File src) throws IOException, SAXException, ParserConfigurationException {
        // Delegates to setup(File), which converts the file to a URL and parses it through the URL
        // route.
        setup(src);
    }

    /**
     * コンストラクタ
     * @param src XMLコンテンツを示す文字列
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    public RlxRecorderSetting(String src) throws IOException, SAXException, ParserConfigurationException {
        setup(src);
    }

    /**
     * コンストラクタ
     * @param src XMLコンテンツ参照先 URL
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    public RlxRecorderSetting(URL src) throws IOException, SAXException, ParserConfigurationException {
        setup(src);
    }

    /**
     * コンストラクタ
     * @param inputStream XMLコンテンツを書き込んだInputStream
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    public RlxRecorderSetting(InputStream inputStream)
            throws IOException, SAXException, ParserConfigurationException {
        setup(inputStream);
    }

    /**
     * コンストラクタ
     * @param inputSource XMLコンテンツを書き込んだInputSource
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    public RlxRecorderSetting(InputSource inputSource)
            throws IOException, SAXException, ParserConfigurationException {
        setup(inputSource);
    }

    /**
     * コンストラクタ
     * @param reader XMLコンテンツを書き込んだReader
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    public RlxRecorderSetting(Reader reader)
            throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

    /**
     * 文書同士の内容を同期する
     * @param src コピー元ノード
     */
    public void setup(RlxRecorderSetting src) {
        // MagazineAutoSelected and MagazineMode are copied as objects, so absent values stay
        // absent in the copy. The string fields keep null as null.
        this.setMagazineAutoSelected(src.getMagazineAutoSelectedAsBoolean());
        this.setMagazineMode(src.getMagazineModeAsInteger());
        this.setMagazineName(src.getMagazineName());
        this.setOutputSize(src.getOutputSize());
        this.setResolution(src.getResolution());
        // CopyCount is always copied because the field is a primitive, so a copy never differs
        // from its source in this value.
        this.setCopyCount(src.getCopyCount());
    }

    /**
     * Document の内部構造を再構築する
     * @param document
     */
    public void setup(Document document) {
        // Both setup(Document) and the Document constructor read only the root element.
        setup(document.getDocumentElement());
    }

    /**
     * Element の内部構造を再構築する
     * @param element
     */
    public void setup(Element element) {
        // All six fields are overwritten by init, so reusing an instance keeps nothing from an
        // earlier setup call.
        init(element);
    }

    /**
     * RStack の内部構造を再構築する
     * @param stack RelaxStack
     */
    public void setup(RStack stack) {
        // This pops the element and leaves the stack one element shorter, unlike isMatch(RStack),
        // which only peeks. Do not call it after isMatchHungry has already popped the same
        // element, or the next element will be taken instead.
        Element element = stack.popElement();
        init(element);
    }

    /**
     * 内部構造を再構築する
     * @param element Element
     */
    private void init(Element element) {
        RStack rStack = new RStack(element);

        // Only attributes are read; child nodes of the element are not inspected here. The two
        // object-typed reads fill the nullable fields, so whatever the reader returns for a
        // missing attribute lands directly in the field.
        magazineAutoSelected_ = URelaxer.getAttributePropertyAsBooleanObject(element, "MagazineAutoSelected");
        magazineMode_ = URelaxer.getAttributePropertyAsIntObject(element, "MagazineMode");
        magazineName_ = URelaxer.getAttributePropertyAsString(element, "MagazineName");
        outputSize_ = URelaxer.getAttributePropertyAsString(element, "OutputSize");
        resolution_ = URelaxer.getAttributePropertyAsString(element, "Resolution");
        // CopyCount goes into an int, so the value read here always replaces the previous count.
        copyCount_ = URelaxer.getAttributePropertyAsInt(element, "CopyCount");
    }

    /**
     * クローン情報ノードを取得します
     * @return 新しく構築されたクローン
     */
    public Object clone() {
        // The copy is built through the copy constructor rather than super.clone, so it keeps
        // absent values absent just as setup(RlxRecorderSetting) does.
        return new RlxRecorderSetting(this);
    }

    /**
     * XMLノードを構築し、指定ノードの子として追加します。
     * @param node Element 子ノードを含む親ノード
     */
    public void makeElement(Node node) {
        // A Document node must be handled separately because DOM gives a Document a null owner
        // document. Without this branch, passing a Document would fail at createElement.
        Document document = null;
        if (node instanceof Document) {
            document = (Document) node;
        } else {
            document = node.getOwnerDocument();
        }

        // The element is created by the owning document but only attached at the end, after every
        // attribute has been set on it.
        Element element = document.createElement("RecorderSetting");
        // Each optional attribute is written only when its field is non-null, which keeps absent
        // values absent when the element is parsed again.
        if (magazineAutoSelected_ != null) {
            URelaxer.setAttributePropertyByBoolean(element,"MagazineAutoSelected",magazineAutoSelected_);
        }
        if (magazineMode_ != null) {
            URelaxer.setAttributePropertyByInt(element,"MagazineMode",magazineMode_);
        }
        if (magazineName_ != null) {
            URelaxer.setAttributePropertyByString(element,"MagazineName",magazineName_);
        }
        if (outputSize_ != null) {
            URelaxer.setAttributePropertyByString(element,"OutputSize",outputSize_);
        }
        if (resolution_ != null) {
            URelaxer.setAttributePropertyByString(element,"Resolution",resolution_);
        }
        // Written unconditionally, so the output always carries CopyCount, even when the value is
        // the default 0.
        URelaxer.setAttributePropertyByInt(element,"CopyCount",copyCount_);
        // The element is appended as the last child of node. Calling this twice adds two
        // RecorderSetting elements.
        node.appendChild(element);
    }

    /**
     * 文書同士の内容を同期する
     * @param src XML コンテンツを持つファイルノード
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    public void setup(File src) throws IOException, SAXException, ParserConfigurationException {
        // Converts the file path to a URL and reuses the URL parsing path, so both routes parse a
        // file in the same way.
        setup(src.toURL());
    }

    /**
     * 文書同士の内容を同期する
     * @param src XMLコンテンツを示す文字列
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    public void setup(String src) throws IOException, SAXException, ParserConfigurationException {
        // Parses the string with UJAXP and then reads the root element through setup(Document).
        // Parser exceptions propagate to the caller, and in that case no field is changed.
        setup(UJAXP.getDocument(src, 0));
    }

    /**
     * 文書同士の内容を同期する
     * @param src XML コンテンツを参照する URL
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    public void setup(URL src) throws IOException, SAXException, ParserConfigurationException {
        // Same route as the other sources: parse into a Document, then init from its root element.
        setup(UJAXP.getDocument(src, 0));
    }

    /**
     * 文書同士の内容を同期する
     * @param inputStream XMLコンテンツを書き込んだ InputStream
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    public void setup(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
        // The stream is handed to UJAXP for parsing; this method does not close it.
        setup(UJAXP.getDocument(inputStream, 0));
    }

    /**
     * 文書同士の内容を同期する
     * @param inputSource XMLコンテンツを書き込んだ InputSource
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    public void setup(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
        // Same route as the other sources: parse into a Document, then init from its root element.
        setup(UJAXP.getDocument(inputSource, 0));
    }

    /**
     * 文書同士の内容を同期する
     * @param reader XMLコンテンツを書き込んだ Reader
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        // The reader is handed to UJAXP for parsing; this method does not close it.
        setup(UJAXP.getDocument(reader, 0));
    }

    /**
     * XMLコンテンツを保持する Document ノードを生成します
     * @return Document
     * @throws ParserConfigurationException
     */
    public Document makeDocument() throws ParserConfigurationException {
        // Builds a new, empty document. Because makeElement receives the Document itself,
        // RecorderSetting becomes its root element.
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }

    /**
     * 属性「MagazineAutoSelected」の値(boolean)を取得します
     * @return 属性「MagazineAutoSelected」の値
     */
    public boolean getMagazineAutoSelected() {
        // An absent attribute reads as false here, so callers that must know whether the attribute
        // exists should use checkMagazineAutoSelected.
        if (magazineAutoSelected_ == null) return false;
        return magazineAutoSelected_.booleanValue();
    }

    /**
     * 属性「MagazineAutoSelected」の値(boolean)を指定のデフォルト値つきで取得します
     * @param magazineAutoSelected 属性「MagazineAutoSelected」のデフォルト値
     * @return 属性「MagazineAutoSelected」の値
     */
    public boolean getMagazineAutoSelected(boolean magazineAutoSelected) {
        // The caller's default is returned only when the field is null; a stored false is returned
        // as false.
        if (magazineAutoSelected_ == null) return magazineAutoSelected;
        return magazineAutoSelected_.booleanValue();
    }

    /**
     * 属性「MagazineAutoSelected」の値(Boolean)を取得します
     * @return 属性「MagazineAutoSelected」の値
     */
    public Boolean getMagazineAutoSelectedAsBoolean() {
        return magazineAutoSelected_;
    }

    /**
     * 属性「MagazineAutoSelected」の存在確認をします
     * @return 保持されている場合 true
     */
    public boolean checkMagazineAutoSelected() {
        return magazineAutoSelected_ != null;
    }

    /**
     * 属性「MagazineAutoSelected」の値(boolean)を設定します
     * @param magazineAutoSelected 属性「MagazineAutoSelected」の設定値
     */
    public void setMagazineAutoSelected(boolean magazineAutoSelected) {
        // After this call the attribute counts as present, so checkMagazineAutoSelected returns
        // true and output includes it.
        this.magazineAutoSelected_ = new Boolean(magazineAutoSelected);
    }

    /**
     * 属性「MagazineAutoSelected」の値(Boolean)を設定します
     * @param magazineAutoSelected 属性「MagazineAutoSelected」の設定値
     */
    public void setMagazineAutoSelected(Boolean magazineAutoSelected) {
        // Passing null clears the attribute, which removes it from later output.
        this.magazineAutoSelected_ = magazineAutoSelected;
    }

    /**
     * 属性「MagazineMode」の値(int)を取得します
     * @return 属性「MagazineMode」の値
     */
    public int getMagazineMode() {
        // -1 is the fallback for an absent value. For example, after setMagazineMode(-1) this
        // getter returns -1, but checkMagazineMode is true.
        if (magazineMode_ == null) return -1;
        return magazineMode_.intValue();
    }

    /**
     * 属性「MagazineMode」の値(int)を指定のデフォルト値つきで取得します
     * @param magazineMode 属性「MagazineMode」のデフォルト値
     * @return 属性「MagazineMode」の値
     */
    public int getMagazineMode(int magazineMode) {
        // The given default is used only when no value is held.
        if (magazineMode_ == null) return magazineMode;
        return magazineMode_.intValue();
    }

    /**
     * 属性「MagazineMode」の値(Integer)を取得します
     * @return 属性「MagazineMode」の値
     */
    public Integer getMagazineModeAsInteger() {
        return magazineMode_;
    }

    /**
     * 属性「MagazineMode」の存在確認をします
     * @return 保持されている場合 true
     */
    public boolean checkMagazineMode() {
        return magazineMode_ != null;
    }

    /**
     * 属性「MagazineMode」の値(int)を設定します
     * @param magazineMode 属性「MagazineMode」の設定値
     */
    public void setMagazineMode(int magazineMode) {
        // Makes the attribute present, so it will be written by makeElement and makeTextElement.
        this.magazineMode_ = new Integer(magazineMode);
    }

    /**
     * 属性「MagazineMode」の値(Integer)を設定します
     * @param magazineMode 属性「MagazineMode」の設定値
     */
    public void setMagazineMode(Integer magazineMode) {
        // Null clears the attribute, just as with the Boolean setter.
        this.magazineMode_ = magazineMode;
    }

    /**
     * 属性「MagazineName」の値(String)を取得します
     * @return 属性「MagazineName」の値
     */
    public final String getMagazineName() {
        // The string accessors are final, so subclasses cannot change the values that the copy
        // setup and the output methods read.
        return magazineName_;
    }

    /**
     * 属性「MagazineName」の値(String)を設定します
     * @param magazineName 属性「MagazineName」の設定値
     */
    public final void setMagazineName(String magazineName) {
        // Null removes MagazineName from later output; the value is stored without escaping, which
        // happens only when text is generated.
        this.magazineName_ = magazineName;
    }

    /**
     * 属性「OutputSize」の値(String)を取得します
     * @return 属性「OutputSize」の値
     */
    public final String getOutputSize() {
        return outputSize_;
    }

    /**
     * 属性「OutputSize」の値(String)を設定します
     * @param outputSize 属性「OutputSize」の設定値
     */
    public final void setOutputSize(String outputSize) {
        // Null removes OutputSize from later output.
        this.outputSize_ = outputSize;
    }

    /**
     * 属性「Resolution」の値(String)を取得します
     * @return 属性「Resolution」の値
     */
    public final String getResolution() {
        return resolution_;
    }

    /**
     * 属性「Resolution」の値(String)を設定します
     * @param resolution 属性「Resolution」の設定値
     */
    public final void setResolution(String resolution) {
        // Null removes Resolution from later output.
        this.resolution_ = resolution;
    }

    /**
     * 属性「CopyCount」の値(int)を取得します
     * @return 属性「CopyCount」の値
     */
    public final int getCopyCount() {
        // Returns 0 for an instance that was never set up, since the field is a primitive.
        return copyCount_;
    }

    /**
     * 属性「CopyCount」の値(int)を設定します
     * @param copyCount 属性「CopyCount」の設定値
     */
    public final void setCopyCount(int copyCount) {
        this.copyCount_ = copyCount;
    }

    /**
     * XML文書の文字列を生成します
     * @return String
     */
    public String makeTextDocument() {
        // Collects the whole element in one buffer and returns it as a String; no XML declaration
        // is added.
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }

    /**
     * XML文書の文字列を生成します
     * @param buffer StringBuffer
     */
    public void makeTextElement(StringBuffer buffer) {
        // Attributes are written in a fixed order: MagazineAutoSelected, MagazineMode,
        // MagazineName, OutputSize, Resolution, CopyCount. The element always gets an explicit
        // start tag and end tag, with nothing between them.
        buffer.append("<");
        buffer.append("RecorderSetting");
        if (magazineAutoSelected_ != null) {
            buffer.append(" ");
            buffer.append("MagazineAutoSelected");
            buffer.append("=");
            buffer.append("\"");
            // The getter is safe to call here because the null check above guarantees a stored
            // value. Boolean and int values are not passed through escapeAttrQuot, but the three
            // string attributes are.
            buffer.append(URelaxer.getString(getMagazineAutoSelected()));
            buffer.append("\"");
        }
        if (magazineMode_ != null) {
            buffer.append(" ");
            buffer.append("MagazineMode");
            buffer.append("=");
            buffer.append("\"");
            // Reached only when the field is non-null, so the -1 fallback of getMagazineMode never
            // appears in the output.
            buffer.append(URelaxer.getString(getMagazineMode()));
            buffer.append("\"");
        }
        if (magazineName_ != null) {
            buffer.append(" ");
            buffer.append("MagazineName");
            buffer.append("=");
            buffer.append("\"");
            // The name is escaped for a double-quoted attribute, so a quote character inside the
            // value cannot end the attribute early.
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getMagazineName())));
            buffer.append("\"");
        }
        if (outputSize_ != null) {
            buffer.append(" ");
            buffer.append("OutputSize");
            buffer.append("=");
            buffer.append("\"");
            // Escaped the same way as MagazineName.
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getOutputSize())));
            buffer.append("\"");
        }
        if (resolution_ != null) {
            buffer.append(" ");
            buffer.append("Resolution");
            buffer.append("=");
            buffer.append("\"");
            // Escaped the same way as MagazineName.
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getResolution())));
            buffer.append("\"");
        }
        buffer.append(" ");
        buffer.append("CopyCount");
        buffer.append("=");
        buffer.append("\"");
        // Written without a null check, so the markup always ends with a CopyCount attribute, for
        // example after a new instance with only MagazineName set to A: the name attribute
        // followed by the count of 0.
        buffer.append(URelaxer.getString(getCopyCount()));
        buffer.append("\"");
        buffer.append(">");
        // The end tag follows the start tag directly; this element never has child content.
        buffer.append("</");
        buffer.append("RecorderSetting");
        buffer.append(">");
    }

    /**
     * XML文書の文字列を生成します
     * @param writer Writer
     * @exception IOException
     */
    public void makeTextElement(Writer writer) throws IOException {
        // Produces the same text as the StringBuffer version, in the same order. Each piece is
        // written as it is made, so an IOException part way through leaves a partial element in
        // the writer.
        writer.write("<");
        writer.write("RecorderSetting");
        if (magazineAutoSelected_ != null) {
            writer.write(" ");
            writer.write("MagazineAutoSelected");
            writer.write("=");
            writer.write("\"");
            // Same conversion as the buffer version, so all three text outputs agree.
            writer.write(URelaxer.getString(getMagazineAutoSelected()));
            writer.write("\"");
        }
        if (magazineMode_ != null) {
            writer.write(" ");
            writer.write("MagazineMode");
            writer.write("=");
            writer.write("\"");
            writer.write(URelaxer.getString(getMagazineMode()));
            writer.write("\"");
        }
        if (magazineName_ != null) {
            writer.write(" ");
            writer.write("MagazineName");
            writer.write("=");
            writer.write("\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getMagazineName())));
            writer.write("\"");
        }
        if (outputSize_ != null) {
            writer.write(" ");
            writer.write("OutputSize");
            writer.write("=");
            writer.write("\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getOutputSize())));
            writer.write("\"");
        }
        if (resolution_ != null) {
            writer.write(" ");
            writer.write("Resolution");
            writer.write("=");
            writer.write("\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getResolution())));
            writer.write("\"");
        }
        writer.write(" ");
        writer.write("CopyCount");
        writer.write("=");
        writer.write("\"");
        // Always written, as in the buffer version.
        writer.write(URelaxer.getString(getCopyCount()));
        writer.write("\"");
        writer.write(">");
        writer.write("</");
        writer.write("RecorderSetting");
        writer.write(">");
    }

    /**
     * XML文書の文字列を生成します
     * @param printWriter PrintWriter
     */
    public void makeTextElement(PrintWriter printWriter) {
        // PrintWriter does not throw IOException; write errors have to be checked afterwards with
        // checkError.
        printWriter.print("<");
        printWriter.print("RecorderSetting");
        if (magazineAutoSelected_ != null) {
            printWriter.print(" ");
            printWriter.print("MagazineAutoSelected");
            printWriter.print("=");
            printWriter.print("\"");
            // Same attribute order and escaping as the other two text overloads.
            printWriter.print(URelaxer.getString(getMagazineAutoSelected()));
            printWriter.print("\"");
        }
        if (magazineMode_ != null) {
            printWriter.print(" ");
            printWriter.print("MagazineMode");
            printWriter.print("=");
            printWriter.print("\"");
            printWriter.print(URelaxer.getString(getMagazineMode()));
            printWriter.print("\"");
        }
        if (magazineName_ != null) {
            printWriter.print(" ");
            printWriter.print("MagazineName");
            printWriter.print("=");
            printWriter.print("\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getMagazineName())));
            printWriter.print("\"");
        }
        if (outputSize_ != null) {
            printWriter.print(" ");
            printWriter.print("OutputSize");
            printWriter.print("=");
            printWriter.print("\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getOutputSize())));
            printWriter.print("\"");
        }
        if (resolution_ != null) {
            printWriter.print(" ");
            printWriter.print("Resolution");
            printWriter.print("=");
            printWriter.print("\"");
            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getResolution())));
            printWriter.print("\"");
        }
        printWriter.print(" ");
        printWriter.print("CopyCount");
        printWriter.print("=");
        printWriter.print("\"");
        // Always written, as in the other overloads.
        printWriter.print(URelaxer.getString(getCopyCount()));
        printWriter.print("\"");
        printWriter.print(">");
        printWriter.print("</");
        printWriter.print("RecorderSetting");
        printWriter.print(">");
    }

    /**
     * XML 文書の attribute の文字を生成します。
     * この要素では何も出力しません。
     * @param buffer StringBuffer
     */
    public void makeTextAttribute(StringBuffer buffer) {
    }

    /**
     * XML 文書の attribute の文字を生成します。
     * この要素では何も出力しません。
     * @param writer Writer
     * @exception IOException
     */
    public void makeTextAttribute(Writer writer) throws IOException {
    }

    /**
     * XML 文書の attribute の文字を生成します。
     * この要素では何も出力しません。
     * @param printWriter PrintWriter
     */
    public void makeTextAttribute(PrintWriter printWriter) {
    }

    /**
     * 属性「MagazineAutoSelected」の値(String)を取得します
     * @return 属性「MagazineAutoSelected」の値
     */
    public String getMagazineAutoSelectedAsString() {
        // Goes through the boolean getter, so an absent value comes out as the text for false.
        return URelaxer.getString(getMagazineAutoSelected());
    }

    /**
     * 属性「MagazineMode」の値(String)を取得します
     * @return 属性「MagazineMode」の値
     */
    public String getMagazineModeAsString() {
        // Goes through the int getter, so an absent value comes out as the text for -1.
        return URelaxer.getString(getMagazineMode());
    }

    /**
     * 属性「MagazineName」の値(String)を取得します
     * @return 属性「MagazineName」の値
     */
    public String getMagazineNameAsString() {
        // Passes the raw string, which may be null, straight to URelaxer.getString.
        return URelaxer.getString(getMagazineName());
    }

    /**
     * 属性「OutputSize」の値(String)を取得します
     * @return 属性「OutputSize」の値
     */
    public String getOutputSizeAsString() {
        // Passes the raw string, which may be null, straight to URelaxer.getString.
        return URelaxer.getString(getOutputSize());
    }

    /**
     * 属性「Resolution」の値(String)を取得します
     * @return 属性「Resolution」の値
     */
    public String getResolutionAsString() {
        // Passes the raw string, which may be null, straight to URelaxer.getString.
        return URelaxer.getString(getResolution());
    }

    /**
     * 属性「CopyCount」の値(String)を取得します
     * @return 属性「CopyCount」の値
     */
    public String getCopyCountAsString() {
        // CopyCount is never absent, so this always converts a real count.
        return URelaxer.getString(getCopyCount());
    }

    /**
     * 属性「MagazineAutoSelected」の値(String)を設定します
     * @param  magazineAutoSelected String
     */
    public void setMagazineAutoSelectedByString(String magazineAutoSelected) {
        // Boolean(String) is true only for "true" in any letter case. Any other text, including
        // null, gives false, and the attribute then becomes present with false.
        setMagazineAutoSelected(new Boolean(magazineAutoSelected).booleanValue());
    }

    /**
     * 属性「MagazineMode」の値(String)を設定します
     * @param  magazineMode String
     */
    public void setMagazineModeByString(String magazineMode) {
        // Integer.parseInt throws NumberFormatException for null or non-numeric text, such as
        // "1.5". In that case the stored mode is left unchanged.
        setMagazineMode(Integer.parseInt(magazineMode));
    }

    /**
     * 属性「MagazineName」の値(String)を設定します
     * @param  magazineName String
     */
    public void setMagazineNameByString(String magazineName) {
        // Stored as given, with no conversion.
        setMagazineName(magazineName);
    }

    /**
     * 属性「OutputSize」の値(String)を設定します
     * @param  outputSize String
     */
    public void setOutputSizeByString(String outputSize) {
        // Stored as given, with no conversion.
        setOutputSize(outputSize);
    }

    /**
     * 属性「Resolution」の値(String)を設定します
     * @param  resolution String
     */
    public void setResolutionByString(String resolution) {
        // Stored as given, with no conversion.
        setResolution(resolution);
    }

    /**
     * 属性「CopyCount」の値(String)を設定します
     * @param  copyCount String
     */
    public void setCopyCountByString(String copyCount) {
        // Throws NumberFormatException for null or non-numeric text, leaving the count unchanged.
        // A value outside the int range also throws.
        setCopyCount(Integer.parseInt(copyCount));
    }

    /**
     * 文字列を返します
     * @return XML 文字列
     */
    public String toString() {
        // Renders the element as XML text. If generation throws any exception, it falls back to
        // Object's toString, so toString itself does not fail.
        try {
            return makeTextDocument();
        } catch (Exception ex) {
            return super.toString();
        }
    }

    /**
     * Element が対象エレメントと一致する場合に true
     * @return 判定結果
     * @param element 対象となる Element
     */
    public static boolean isMatch(Element element) {
        // The element's name must match RecorderSetting before anything else is checked.
        if (!URelaxer.isTargetElement(element, "RecorderSetting"))
            return false;
        // A fresh stack over the element is used only to ask whether the element is empty. Any
        // element with content fails the match, because RecorderSetting carries attributes only.
        RStack rStack = new RStack(element);
        int i = 0;
        if (!rStack.isEmptyElement())
            return false;
        return true;
    }

    /**
     * Element が対象エレメントと一致する場合に true
     * スタックは変化しません。
     * @return 判定結果
     * @param rStack 対象となる RelaxStack
     */
    public static boolean isMatch(RStack rStack) {
        // Peeks without popping, so the caller's stack is the same after the call whatever the
        // result.
        Element element = rStack.peekElement();
        // An empty stack yields null here, which counts as no match.
        if (element == null)
            return false;
        return isMatch(element);
    }

    /**
     * Element が対象エレメントと一致する場合に true
     * 一致した場合は RelaxStack からその Element を pop します。
     * @return 判定結果
     * @param rStack 対象となる RelaxStack
     */
    public static boolean isMatchHungry(RStack rStack) {
        // Pops only when the head element matches. On a mismatch or an empty stack, the stack is
        // left exactly as it was.
        Element element = rStack.peekElement();
        if (element == null)
            return false;
        if (isMatch(element)) {
            rStack.popElement();
            return true;
        } else
            return false;
    }

}
