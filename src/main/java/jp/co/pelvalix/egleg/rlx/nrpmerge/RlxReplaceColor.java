/*
 * Holds the attributes of one ReplaceColor XML element and converts between them and XML: two name
 * strings, the integers C, M, Y, K and OverprintThreshold, and the flag UseOverprintThreshold.
 * Input of any form (file, URI, URL, stream, reader, DOM document or element, or a stack of
 * elements) goes through a setup overload into init, which reads each attribute. makeElement,
 * makeDocument and the makeTextElement overloads write the object back out, and they emit only
 * fields that are non-null. The numeric fields and the flag are boxed so that a missing attribute
 * stays null, and the primitive getters turn that null into -1 or false. The static isMatch
 * methods let a parent test a child element before handing it to the stack constructor, which then
 * consumes it.
 */
package jp.co.pelvalix.egleg.rlx.nrpmerge;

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
 * <code>ReplaceColor</code> クラスです。
 */
public class RlxReplaceColor implements Serializable, Cloneable {

    /* フィールド変数 */
    private String extractName_;
    private String replaceName_;
    /**
     * Boxed so that null can mean "no C attribute"; checkC, getC and every output method test this
     * null, and M_, Y_, K_ and overprintThreshold_ below follow the same rule.
     */
    private Integer C_;
    private Integer M_;
    private Integer Y_;
    private Integer K_;
    /**
     * Null means the flag was never read or set, which getUseOverprintThreshold reports the same
     * as false.
     */
    private Boolean useOverprintThreshold_;
    private Integer overprintThreshold_;

    /**
     * コンストラクタです。
     */
    public RlxReplaceColor() {
        // Only the two names start non-null, so a fresh object written out carries ExtractName and
        // ReplaceName but no numeric attributes and no flag.
        this.extractName_ = "";
        this.replaceName_ = "";
    }

    /**
     * コピーコンストラクタです。
     */
    public RlxReplaceColor(RlxReplaceColor obj) {
        // Copies value by value through setup(RlxReplaceColor); no XML is parsed.
        setup(obj);
    }

    /**
     * Elementコンストラクタです。
     */
    public RlxReplaceColor(RStack rStack) {
        // Takes the element on top of the caller's stack and pops it, so a loop such as
        // RlxReplaceInfo.init moves on to the next element after each construction.
        setup(rStack);
    }

    /**
     * DOMコンストラクタです。
     */
    public RlxReplaceColor(Document domDoc) {
        // Reads the attributes of the document's root element, so the root itself must be the
        // ReplaceColor element.
        setup(domDoc.getDocumentElement());
    }

    /**
     * DOMコンストラクタです。
     */
    public RlxReplaceColor(Element domElem) {
        setup(domElem);
    }

    /**
     * XML文書インスタンスコンストラクタです。
     */
    public RlxReplaceColor(File xmlFile) throws IOException, SAXException, ParserConfigurationException {
        // Each XML-source constructor parses the whole input before any field is set; I/O, parse
        // or parser-setup failures propagate as the declared exceptions.
        setup(xmlFile);
    }

    /**
     * XML文書インスタンスコンストラクタです。
     */
    public RlxReplaceColor(String xmlURI) throws IOException, SAXException, ParserConfigurationException {
        setup(xmlURI);
    }

    /**
     * XML文書インスタンスコンストラクタです。
     */
    public RlxReplaceColor(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }

    /**
     * XML文書インスタンスコンストラクタです。
     */
    public RlxReplaceColor(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(in);
    }

    /**
     * XML文書インスタンスコンストラクタです。
     */
    public RlxReplaceColor(InputSource src) throws IOException, SAXException, ParserConfigurationException {
        setup(src);
    }

    /**
     * XML文書インスタンスコンストラクタです。
     */
    public RlxReplaceColor(Reader xmlReader) throws IOException, SAXException, ParserConfigurationException {
        setup(xmlReader);
    }

    /**
     * インスタンス化を行います。
     */
    public void setup(RlxReplaceColor obj) {
        // Reads through the source's public getters, so the copy holds its own boxed values; the
        // name strings are shared, which is harmless because String is immutable.
        setExtractName(obj.getExtractName());
        setReplaceName(obj.getReplaceName());
        setC(obj.getC());
        setM(obj.getM());
        setY(obj.getY());
        setK(obj.getK());
        setUseOverprintThreshold(obj.getUseOverprintThreshold());
        setOverprintThreshold(obj.getOverprintThreshold());
    }

    /**
     * Elementを元にインスタンス化を行います。
     */
    public void setup(Document domDoc) {
        setup(domDoc.getDocumentElement());
    }

    /**
     * Elementを元にインスタンス化を行います。
     */
    public void setup(Element domElem) {
        init(domElem);
    }

    /**
     * Elementを元にインスタンス化を行います。
     */
    public void setup(RStack rStack) {
        // The top element is popped before it is read, whatever its name, so callers check it with
        // isMatch first.
        init(rStack.popElement());
    }

    /**
     * Elementを元にインスタンス化を行います。
     */
    private void init(Element domElem) {
        // All eight fields are overwritten on every call with what URelaxer returns for this
        // element, so calling setup on an existing object replaces its earlier values.
        RStack rStack = new RStack(domElem);

        /* ExtractName */
        extractName_ = URelaxer.getAttributePropertyAsString(domElem, "ExtractName");

        /* ReplaceName */
        replaceName_ = URelaxer.getAttributePropertyAsString(domElem, "ReplaceName");

        /* C */
        C_ = URelaxer.getAttributePropertyAsIntObject(domElem, "C");

        /* M */
        M_ = URelaxer.getAttributePropertyAsIntObject(domElem, "M");

        /* Y */
        Y_ = URelaxer.getAttributePropertyAsIntObject(domElem, "Y");

        /* K */
        K_ = URelaxer.getAttributePropertyAsIntObject(domElem, "K");

        /* UseOverprintThreshold */
        useOverprintThreshold_ = URelaxer.getAttributePropertyAsBooleanObject(domElem, "UseOverprintThreshold");

        /* OverprintThreshold */
        overprintThreshold_ = URelaxer.getAttributePropertyAsIntObject(domElem, "OverprintThreshold");

    }

    /**
     * クローンします。
     */
    public Object clone() {
        // Delegates to the copy constructor, so the clone is a separate object filled through
        // setup(RlxReplaceColor).
        return new RlxReplaceColor(this);
    }

    /**
     * Elementを生成します。
     */
    public void makeElement(Node domNode) {
        Document domDoc = null;
        // A Document has no owner document (getOwnerDocument returns null for it in DOM), so it is
        // used directly; any other node supplies the document that will own the new element.
        if (domNode instanceof Document) {
            domDoc = (Document)domNode;
        } else {
            domDoc = domNode.getOwnerDocument();
        }
        // The new element stays detached until the final appendChild, so domNode gains nothing if
        // setting an attribute fails.
        Element domElem = domDoc.createElement("ReplaceColor");

        /* ExtractName */
        if (extractName_ != null) {
            // Each attribute below is written only when its field is non-null, so an absent value
            // produces no attribute rather than -1 or false.
            URelaxer.setAttributePropertyByString(domElem, "ExtractName", extractName_);
        }

        /* ReplaceName */
        if (replaceName_ != null) {
            URelaxer.setAttributePropertyByString(domElem, "ReplaceName", replaceName_);
        }

        /* C */
        if (C_ != null) {
            URelaxer.setAttributePropertyByInt(domElem, "C", C_);
        }

        /* M */
        if (M_ != null) {
            URelaxer.setAttributePropertyByInt(domElem, "M", M_);
        }

        /* Y */
        if (Y_ != null) {
            URelaxer.setAttributePropertyByInt(domElem, "Y", Y_);
        }

        /* K */
        if (K_ != null) {
            URelaxer.setAttributePropertyByInt(domElem, "K", K_);
        }

        /* UseOverprintThreshold */
        if (useOverprintThreshold_ != null) {
            URelaxer.setAttributePropertyByBoolean(domElem, "UseOverprintThreshold", useOverprintThreshold_);
        }

        /* OverprintThreshold */
        if (overprintThreshold_ != null) {
            URelaxer.setAttributePropertyByInt(domElem, "OverprintThreshold", overprintThreshold_);
        }

        // Appended as the last child; when domNode is a Document this makes ReplaceColor the root,
        // and DOM refuses a second root if the document already has one.
        domNode.appendChild(domElem);
    }

    /**
     * インスタンス化を行います。
     */
    public void setup(File xmlFile) throws IOException, SAXException, ParserConfigurationException {
        // Converts the file to a URL and follows the URL overload, so a file and its URL are
        // parsed the same way.
        setup(xmlFile.toURL());
    }

    /**
     * インスタンス化を行います。
     */
    public void setup(String xmlURI) throws IOException, SAXException, ParserConfigurationException {
        // Parses the whole document, then reads only its root element through setup(Document).
        setup(UJAXP.getDocument(xmlURI, 0));
    }

    /**
     * インスタンス化を行います。
     */
    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }

    /**
     * インスタンス化を行います。
     */
    public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(in, 0));
    }

    /**
     * インスタンス化を行います。
     */
    public void setup(InputSource src) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(src, 0));
    }

    /**
     * インスタンス化を行います。
     */
    public void setup(Reader xmlReader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(xmlReader, 0));
    }

    /**
     * XML文書を生成します。
     */
    public Document makeDocument() throws ParserConfigurationException {
        // Starts from a new empty document and lets makeElement attach ReplaceColor as its only
        // root.
        Document domDoc = UJAXP.makeDocument();
        makeElement(domDoc);
        return domDoc;
    }

    /**
     * <code>ExtractName</code> を取得します。
     */
    public final String getExtractName() {
        return extractName_;
    }

    /**
     * <code>ExtractName</code> を設定します。
     */
    public final void setExtractName(String extractName) {
        this.extractName_ = extractName;
    }

    /**
     * <code>ReplaceName</code> を取得します。
     */
    public final String getReplaceName() {
        return replaceName_;
    }

    /**
     * <code>ReplaceName</code> を設定します。
     */
    public final void setReplaceName(String replaceName) {
        this.replaceName_ = replaceName;
    }

    /**
     * <code>C</code> を取得します。
     */
    public int getC() {
        if (C_ == null) {
            // Returns -1 when no value is held, so a missing C cannot be told apart from a stored
            // -1; use checkC or getCAsInteger when that matters.
            return -1;
        } else {
            return C_.intValue();
        }
    }

    /**
     * <code>C</code> を取得します。
     */
    public int getC(int defValue) {
        if (C_ == null) {
            // The caller picks the value for the missing case, e.g. getC(0) gives 0 when no C was
            // read or set and the stored value otherwise.
            return defValue;
        } else {
            return C_.intValue();
        }
    }

    /**
     * <code>C</code> を取得します。
     */
    public Integer getCAsInteger() {
        return C_;
    }

    /**
     * <code>C</code> を取得します。
     */
    public boolean checkC() {
        // True only when a value was read or set; the output methods make the same null test
        // before writing C.
        return C_ != null;
    }

    /**
     * <code>C</code> を設定します。
     */
    public void setC(int c) {
        // Always stores a non-null value, so checkC becomes true; passing null to setC(Integer) is
        // the way to drop C again.
        this.C_ = new Integer(c);
    }

    /**
     * <code>C</code> を設定します。
     */
    public void setC(Integer c) {
        this.C_ = c;
    }

    /**
     * <code>M</code> を取得します。
     */
    public int getM() {
        if (M_ == null) {
            // Same rule as getC: -1 when M_ is null.
            return -1;
        } else {
            return M_.intValue();
        }
    }

    /**
     * <code>M</code> を取得します。
     */
    public int getM(int defValue) {
        if (M_ == null) {
            return defValue;
        } else {
            return M_.intValue();
        }
    }

    /**
     * <code>M</code> を取得します。
     */
    public Integer getMAsInteger() {
        return M_;
    }

    /**
     * <code>M</code> を取得します。
     */
    public boolean checkM() {
        return M_ != null;
    }

    /**
     * <code>M</code> を設定します。
     */
    public void setM(int m) {
        this.M_ = new Integer(m);
    }

    /**
     * <code>M</code> を設定します。
     */
    public void setM(Integer m) {
        this.M_ = m;
    }

    /**
     * <code>Y</code> を取得します。
     */
    public int getY() {
        if (Y_ == null) {
            // Same rule as getC: -1 when Y_ is null.
            return -1;
        } else {
            return Y_.intValue();
        }
    }

    /**
     * <code>Y</code> を取得します。
     */
    public int getY(int defValue) {
        if (Y_ == null) {
            return defValue;
        } else {
            return Y_.intValue();
        }
    }

    /**
     * <code>Y</code> を取得します。
     */
    public Integer getYAsInteger() {
        return Y_;
    }

    /**
     * <code>Y</code> を取得します。
     */
    public boolean checkY() {
        return Y_ != null;
    }

    /**
     * <code>Y</code> を設定します。
     */
    public void setY(int y) {
        this.Y_ = new Integer(y);
    }

    /**
     * <code>Y</code> を設定します。
     */
    public void setY(Integer y) {
        this.Y_ = y;
    }

    /**
     * <code>K</code> を取得します。
     */
    public int getK() {
        if (K_ == null) {
            // Same rule as getC: -1 when K_ is null.
            return -1;
        } else {
            return K_.intValue();
        }
    }

    /**
     * <code>K</code> を取得します。
     */
    public int getK(int defValue) {
        if (K_ == null) {
            return defValue;
        } else {
            return K_.intValue();
        }
    }

    /**
     * <code>K</code> を取得します。
     */
    public Integer getKAsInteger() {
        return K_;
    }

    /**
     * <code>K</code> を取得します。
     */
    public boolean checkK() {
        return K_ != null;
    }

    /**
     * <code>K</code> を設定します。
     */
    public void setK(int k) {
        this.K_ = new Integer(k);
    }

    /**
     * <code>K</code> を設定します。
     */
    public void setK(Integer k) {
        this.K_ = k;
    }

    /**
     * <code>UseOverprintThreshold</code> を取得します。
     */
    public boolean getUseOverprintThreshold() {
        if (useOverprintThreshold_ == null) {
            // A missing flag reads as false, the same as an explicit false;
            // checkUseOverprintThreshold tells the two apart.
            return false;
        } else {
            return useOverprintThreshold_.booleanValue();
        }
    }

    /**
     * <code>UseOverprintThreshold</code> を取得します。
     */
    public boolean getUseOverprintThreshold(boolean defValue) {
        if (useOverprintThreshold_ == null) {
            return defValue;
        } else {
            return useOverprintThreshold_.booleanValue();
        }
    }

    /**
     * <code>UseOverprintThreshold</code> を取得します。
     */
    public Boolean getUseOverprintThresholdAsBoolean() {
        return useOverprintThreshold_;
    }

    /**
     * <code>UseOverprintThreshold</code> を取得します。
     */
    public boolean checkUseOverprintThreshold() {
        return useOverprintThreshold_ != null;
    }

    /**
     * <code>UseOverprintThreshold</code> を設定します。
     */
    public void setUseOverprintThreshold(boolean useOverprintThreshold) {
        // Always stores a non-null Boolean, so the flag is written on output from now on, even
        // when it is false.
        this.useOverprintThreshold_ = new Boolean(useOverprintThreshold);
    }

    /**
     * <code>UseOverprintThreshold</code> を設定します。
     */
    public void setUseOverprintThreshold(Boolean useOverprintThreshold) {
        this.useOverprintThreshold_ = useOverprintThreshold;
    }

    /**
     * <code>OverprintThreshold</code> を取得します。
     */
    public int getOverprintThreshold() {
        if (overprintThreshold_ == null) {
            // Returns -1 when no threshold is held, the same convention as getC.
            return -1;
        } else {
            return overprintThreshold_.intValue();
        }
    }

    /**
     * <code>OverprintThreshold</code> を取得します。
     */
    public int getOverprintThreshold(int defValue) {
        if (overprintThreshold_ == null) {
            return defValue;
        } else {
            return overprintThreshold_.intValue();
        }
    }

    /**
     * <code>OverprintThreshold</code> を取得します。
     */
    public Integer getOverprintThresholdAsInteger() {
        return overprintThreshold_;
    }

    /**
     * <code>OverprintThreshold</code> を取得します。
     */
    public boolean checkOverprintThreshold() {
        return overprintThreshold_ != null;
    }

    /**
     * <code>OverprintThreshold</code> を設定します。
     */
    public void setOverprintThreshold(int overprintThreshold) {
        this.overprintThreshold_ = new Integer(overprintThreshold);
    }

    /**
     * <code>OverprintThreshold</code> を設定します。
     */
    public void setOverprintThreshold(Integer overprintThreshold) {
        this.overprintThreshold_ = overprintThreshold;
    }

    public String makeTextDocument() {
        // Builds the text in memory through the StringBuffer form of makeTextElement; no DOM
        // document is created.
        StringBuffer xmlText = new StringBuffer();
        makeTextElement(xmlText);
        return new String(xmlText);
    }

    public void makeTextElement(StringBuffer xmlText) {
        // Emits the same attributes, in the same order and under the same null tests, as
        // makeElement, but as raw text.
        xmlText.append("<ReplaceColor");

        /* ExtractName */
        if (extractName_ != null) {
            xmlText.append(" ExtractName=\"");
            // Only the two name strings go through escapeAttrQuot; the numeric and flag values
            // come from int and boolean and are written without escaping.
            xmlText.append(URelaxer.escapeAttrQuot(URelaxer.getString(getExtractName())));
            xmlText.append("\"");
        }

        /* ReplaceName */
        if (replaceName_ != null) {
            xmlText.append(" ReplaceName=\"");
            xmlText.append(URelaxer.escapeAttrQuot(URelaxer.getString(getReplaceName())));
            xmlText.append("\"");
        }

        /* C */
        if (C_ != null) {
            xmlText.append(" C=\"");
            // C_ is non-null here, so getC returns the stored value, never the -1 used for a
            // missing value.
            xmlText.append(URelaxer.getString(getC()));
            xmlText.append("\"");
        }

        /* M */
        if (M_ != null) {
            xmlText.append(" M=\"");
            xmlText.append(URelaxer.getString(getM()));
            xmlText.append("\"");
        }

        /* Y */
        if (Y_ != null) {
            xmlText.append(" Y=\"");
            xmlText.append(URelaxer.getString(getY()));
            xmlText.append("\"");
        }

        /* K */
        if (K_ != null) {
            xmlText.append(" K=\"");
            xmlText.append(URelaxer.getString(getK()));
            xmlText.append("\"");
        }

        /* UseOverprintThreshold */
        if (useOverprintThreshold_ != null) {
            xmlText.append(" UseOverprintThreshold=\"");
            xmlText.append(URelaxer.getString(getUseOverprintThreshold()));
            xmlText.append("\"");
        }

        /* OverprintThreshold */
        if (overprintThreshold_ != null) {
            xmlText.append(" OverprintThreshold=\"");
            xmlText.append(URelaxer.getString(getOverprintThreshold()));
            xmlText.append("\"");
        }

        // The element is always closed with a separate end tag and never written as an
        // empty-element tag, because it has no children.
        xmlText.append(">");

        xmlText.append("</ReplaceColor>");
    }

    public void makeTextElement(Writer xmlWriter) throws IOException {
        // Writer form of the same output; a write error surfaces as IOException and can leave a
        // partial element in the writer.
        xmlWriter.write("<ReplaceColor");

        /* ExtractName */
        if (extractName_ != null) {
            xmlWriter.write(" ExtractName=\"");
            xmlWriter.write(URelaxer.escapeAttrQuot(URelaxer.getString(getExtractName())));
            xmlWriter.write("\"");
        }

        /* ReplaceName */
        if (replaceName_ != null) {
            xmlWriter.write(" ReplaceName=\"");
            xmlWriter.write(URelaxer.escapeAttrQuot(URelaxer.getString(getReplaceName())));
            xmlWriter.write("\"");
        }

        /* C */
        if (C_ != null) {
            xmlWriter.write(" C=\"");
            xmlWriter.write(URelaxer.getString(getC()));
            xmlWriter.write("\"");
        }

        /* M */
        if (M_ != null) {
            xmlWriter.write(" M=\"");
            xmlWriter.write(URelaxer.getString(getM()));
            xmlWriter.write("\"");
        }

        /* Y */
        if (Y_ != null) {
            xmlWriter.write(" Y=\"");
            xmlWriter.write(URelaxer.getString(getY()));
            xmlWriter.write("\"");
        }

        /* K */
        if (K_ != null) {
            xmlWriter.write(" K=\"");
            xmlWriter.write(URelaxer.getString(getK()));
            xmlWriter.write("\"");
        }

        /* UseOverprintThreshold */
        if (useOverprintThreshold_ != null) {
            xmlWriter.write(" UseOverprintThreshold=\"");
            xmlWriter.write(URelaxer.getString(getUseOverprintThreshold()));
            xmlWriter.write("\"");
        }

        /* OverprintThreshold */
        if (overprintThreshold_ != null) {
            xmlWriter.write(" OverprintThreshold=\"");
            xmlWriter.write(URelaxer.getString(getOverprintThreshold()));
            xmlWriter.write("\"");
        }

        xmlWriter.write(">");

        xmlWriter.write("</ReplaceColor>");
    }

    public void makeTextElement(PrintWriter out) {
        // PrintWriter form of the same output; PrintWriter does not throw on write errors, so a
        // caller must use checkError to detect them.
        out.print("<ReplaceColor");

        /* ExtractName */
        if (extractName_ != null) {
            out.print(" ExtractName=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getExtractName())));
            out.print("\"");
        }

        /* ReplaceName */
        if (replaceName_ != null) {
            out.print(" ReplaceName=\"");
            out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getReplaceName())));
            out.print("\"");
        }

        /* C */
        if (C_ != null) {
            out.print(" C=\"");
            out.print(URelaxer.getString(getC()));
            out.print("\"");
        }

        /* M */
        if (M_ != null) {
            out.print(" M=\"");
            out.print(URelaxer.getString(getM()));
            out.print("\"");
        }

        /* Y */
        if (Y_ != null) {
            out.print(" Y=\"");
            out.print(URelaxer.getString(getY()));
            out.print("\"");
        }

        /* K */
        if (K_ != null) {
            out.print(" K=\"");
            out.print(URelaxer.getString(getK()));
            out.print("\"");
        }

        /* UseOverprintThreshold */
        if (useOverprintThreshold_ != null) {
            out.print(" UseOverprintThreshold=\"");
            out.print(URelaxer.getString(getUseOverprintThreshold()));
            out.print("\"");
        }

        /* OverprintThreshold */
        if (overprintThreshold_ != null) {
            out.print(" OverprintThreshold=\"");
            out.print(URelaxer.getString(getOverprintThreshold()));
            out.print("\"");
        }

        out.print(">");

        out.print("</ReplaceColor>");
    }

    public void makeTextAttribute(StringBuffer xmlText) {
    }

    public void makeTextAttribute(Writer xmlWriter) throws IOException {
    }

    public void makeTextAttribute(PrintWriter out) {
    }

    /* 文字列表現メソッド群 */

    /**
     * <code>ExtractName</code> を取得します。
     */
    public String getExtractNameAsString() {
        return URelaxer.getString(getExtractName());
    }

    /**
     * <code>ReplaceName</code> を取得します。
     */
    public String getReplaceNameAsString() {
        return URelaxer.getString(getReplaceName());
    }

    /**
     * <code>C</code> を取得します。
     */
    public String getCAsString() {
        // When C_ is null this converts the -1 from getC, not an empty or null string.
        return URelaxer.getString(getC());
    }

    /**
     * <code>M</code> を取得します。
     */
    public String getMAsString() {
        return URelaxer.getString(getM());
    }

    /**
     * <code>Y</code> を取得します。
     */
    public String getYAsString() {
        return URelaxer.getString(getY());
    }

    /**
     * <code>K</code> を取得します。
     */
    public String getKAsString() {
        return URelaxer.getString(getK());
    }

    /**
     * <code>UseOverprintThreshold</code> を取得します。
     */
    public String getUseOverprintThresholdAsString() {
        // A missing flag converts as false.
        return URelaxer.getString(getUseOverprintThreshold());
    }

    /**
     * <code>OverprintThreshold</code> を取得します。
     */
    public String getOverprintThresholdAsString() {
        return URelaxer.getString(getOverprintThreshold());
    }

    /**
     * <code>ExtractName</code> を文字列で設定します。
     */
    public void setExtractNameByString(String extractName) {
        this.setExtractName(extractName);
    }

    /**
     * <code>ReplaceName</code> を文字列で設定します。
     */
    public void setReplaceNameByString(String replaceName) {
        this.setReplaceName(replaceName);
    }

    /**
     * <code>C</code> を文字列で設定します。
     */
    public void setCByString(String c) {
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text such
        // as " 12" with a leading space, and C then keeps its previous value.
        this.setC(Integer.parseInt(c));
    }

    /**
     * <code>M</code> を文字列で設定します。
     */
    public void setMByString(String m) {
        this.setM(Integer.parseInt(m));
    }

    /**
     * <code>Y</code> を文字列で設定します。
     */
    public void setYByString(String y) {
        this.setY(Integer.parseInt(y));
    }

    /**
     * <code>K</code> を文字列で設定します。
     */
    public void setKByString(String k) {
        this.setK(Integer.parseInt(k));
    }

    /**
     * <code>UseOverprintThreshold</code> を文字列で設定します。
     */
    public void setUseOverprintThresholdByString(String useOverprintThreshold) {
        // new Boolean(String) gives true only for "true" in any letter case; any other text,
        // including null, stores false instead of failing.
        this.setUseOverprintThreshold((new Boolean(useOverprintThreshold)).booleanValue());
    }

    /**
     * <code>OverprintThreshold</code> を文字列で設定します。
     */
    public void setOverprintThresholdByString(String overprintThreshold) {
        this.setOverprintThreshold(Integer.parseInt(overprintThreshold));
    }

    /**
     * エレメントのテキストを文字列で取得します。
     */
    public String toString() {
        // Any exception while building the text falls back to Object.toString, so toString itself
        // does not throw.
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    /* 認識メソッド群 */

    /**
     * エレメントのマッチングを行います。
     */
    public static boolean isMatch(Element domElem) {

        // An element with a different name is rejected before its content is looked at.
        if (! URelaxer.isTargetElement(domElem, "ReplaceColor")) {
            return false;
        }

        RStack rStack = new RStack(domElem);

        int status = 0;
        // ReplaceColor takes no child content, so it matches only when a stack built over it is
        // empty.
        if (! rStack.isEmptyElement()) {
            return false;
        }

        return true;
    }

    /**
     * エレメントのマッチングを行います。
     */
    public static boolean isMatch(RStack rStack) {
        // Only peeks, so the caller's stack is unchanged whatever the result; a null top means
        // nothing is left to test.
        Element domElem = rStack.peekElement();
        if (domElem == null) {
            return false;
        } else {
            return isMatch(domElem);
        }
    }

    /**
     * エレメントのマッチングを行います。
     */
    public static boolean isMatchHungry(RStack rStack) {
        Element domElem = rStack.peekElement();
        if (domElem == null) {
            return false;
        } else {
            if (isMatch(domElem)) {
                // Consumes the element only on a match, so a parent loop can step past each valid
                // ReplaceColor while a non-match is left on the stack for the next check.
                rStack.popElement();
                return true;
            } else {
                return false;
            }
        }
    }

}
