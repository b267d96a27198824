/*
 * Holds one PaperSetting record, made of five string attributes and an optional numeric Weight,
 * and converts it between that form and XML. Every way of reading ends in init(Element). Files,
 * URLs, streams and readers are parsed by UJAXP.getDocument into a Document whose root element is
 * read, and a caller holding an RStack hands over its next element by popping it. Writing goes the
 * other way, either as a DOM element added under a given node by makeElement or as markup text
 * from the three makeTextElement overloads, which emit the same text to different sinks. A null
 * field is left out of both forms, so null means the attribute is absent. The static isMatch
 * methods let a container decide from an element alone whether to build this class from it.
 */
package jp.co.pelvalix.egleg.rlx.papersetting;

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
 * PaperSetting の XML バインディングを定義した Java Bean です．
 * <br>このクラスのオブジェクトは，PaperSetting 情報を保持します。
 */
public class RlxPaperSetting
    implements Serializable, Cloneable
{

    /**
     * Each string field maps to the XML attribute of the same name with a capital first letter;
     * null means the attribute is absent and it is not written.
     */
    private String dimension_;

    private String mediaUnit_;

    private String name_;

    private String paperCode_;

    private String productID_;

    /**
     * Boxed so that absence can be null; getWeight reports that case as NaN and checkWeight as
     * false.
     */
    private Double weight_;


    public RlxPaperSetting()
    {
        // Dimension, Name and ProductID start as empty strings while MediaUnit, PaperCode and
        // Weight start null, so a fresh object writes <PaperSetting Dimension="" Name=""
        // ProductID=""></PaperSetting>.
        dimension_ = "";
        name_ = "";
        productID_ = "";
    }


    public RlxPaperSetting(RlxPaperSetting object)
    {
        // Copies every field through the setters; String and Double are immutable, so sharing the
        // references still gives an independent copy, which clone relies on.
        setup(object);
    }


    public RlxPaperSetting(RStack rstack)
    {
        // Reads the element popped from the caller's stack; see setup(RStack).
        setup(rstack);
    }


    public RlxPaperSetting(Document document)
    {
        setup(document.getDocumentElement());
    }


    public RlxPaperSetting(Element element)
    {
        setup(element);
    }


    /**
     * The file, name, URL, stream, source and reader constructors all parse first and then read
     * the root element; a parse or I/O failure propagates as the declared exception and no object
     * is produced.
     */
    public RlxPaperSetting(File file)
      throws IOException, SAXException, ParserConfigurationException
    {
        setup(file);
    }


    public RlxPaperSetting(String filename)
      throws IOException, SAXException, ParserConfigurationException
    {
        setup(filename);
    }


    public RlxPaperSetting(URL url)
      throws IOException, SAXException, ParserConfigurationException
    {
        setup(url);
    }


    public RlxPaperSetting(InputStream input)
      throws IOException, SAXException, ParserConfigurationException
    {
        setup(input);
    }


    public RlxPaperSetting(InputSource input)
      throws IOException, SAXException, ParserConfigurationException
    {
        setup(input);
    }


    public RlxPaperSetting(Reader input)
      throws IOException, SAXException, ParserConfigurationException
    {
        setup(input);
    }


    public void setup(RlxPaperSetting object)
    {
        // Overwrites all six fields, copying nulls from the source as well; object must not be
        // null or the first getter call throws NullPointerException.
        setDimension(object.getDimension());
        setMediaUnit(object.getMediaUnit());
        setName(object.getName());
        setPaperCode(object.getPaperCode());
        setProductID(object.getProductID());
        // Uses the boxed getter so that an absent weight stays null instead of turning into a
        // stored NaN through getWeight().
        setWeight(object.getWeightAsDouble());
    }


    public void setup(Document document)
    {
        setup(document.getDocumentElement());
    }


    public void setup(Element element)
    {
        // Only attributes are read; the element's children are not examined here.
        init(element);
    }


    public void setup(RStack rstack)
    {
        // The element is consumed from the caller's stack, and RlxPaperSettings.init depends on
        // that consumption to move its loop on to the next child.
        init(rstack.popElement());
    }


    private void init(Element top)
    {
        RStack rstack = new RStack(top);
        // Every field is overwritten from the element's attributes, replacing the empty-string
        // defaults; what a missing attribute yields is decided by URelaxer.
        dimension_ = URelaxer.getAttributePropertyAsString(top,
                                                           "Dimension");
        mediaUnit_ = URelaxer.getAttributePropertyAsString(top,
                                                           "MediaUnit");
        name_ = URelaxer.getAttributePropertyAsString(top,
                                                      "Name");
        paperCode_ = URelaxer.getAttributePropertyAsString(top,
                                                           "PaperCode");
        productID_ = URelaxer.getAttributePropertyAsString(top,
                                                           "ProductID");
        // Weight is read as a boxed Double to match the nullable field.
        weight_ = URelaxer.getAttributePropertyAsDoubleObject(top,
                                                              "Weight");
    }


    public Object clone()
    {
        // Returns a new object built by the copy constructor rather than calling Object.clone.
        return new RlxPaperSetting(this);
    }


    public void makeElement(Node parent_node)
    {
        Document document;
        // Under the DOM standard a Document's getOwnerDocument is null, so a Document parent is
        // itself used to create the element; any other node supplies its owning document.
        if (parent_node instanceof Document) {
            document = (Document) parent_node;
        }
        else {
            document = parent_node.getOwnerDocument();
        }
        // The element is built detached and appended only at the end, after all attributes are
        // set.
        Element parent = document.createElement("PaperSetting");
        // A null field produces no attribute, while an empty string still produces an attribute
        // with an empty value.
        if (dimension_ != null) {
            URelaxer.setAttributePropertyByString(parent,
                                                  "Dimension",
                                                  dimension_);
        }
        if (mediaUnit_ != null) {
            URelaxer.setAttributePropertyByString(parent,
                                                  "MediaUnit",
                                                  mediaUnit_);
        }
        if (name_ != null) {
            URelaxer.setAttributePropertyByString(parent,
                                                  "Name",
                                                  name_);
        }
        if (paperCode_ != null) {
            URelaxer.setAttributePropertyByString(parent,
                                                  "PaperCode",
                                                  paperCode_);
        }
        if (productID_ != null) {
            URelaxer.setAttributePropertyByString(parent,
                                                  "ProductID",
                                                  productID_);
        }
        if (weight_ != null) {
            URelaxer.setAttributePropertyByDouble(parent,
                                                  "Weight",
                                                  weight_);
        }
        // Appending to a Document makes this the root element; under DOM rules a Document that
        // already has a root element rejects a second one.
        parent_node.appendChild(parent);
    }


    public void setup(File file)
      throws IOException, SAXException, ParserConfigurationException
    {
        // Turns the path into a URL and parses through the URL overload.
        setup(file.toURL());
    }


    public void setup(String filename)
      throws IOException, SAXException, ParserConfigurationException
    {
        // Parses the named resource and reads the root element of the resulting Document.
        setup(UJAXP.getDocument(filename, 0));
    }


    public void setup(URL url)
      throws IOException, SAXException, ParserConfigurationException
    {
        setup(UJAXP.getDocument(url, 0));
    }


    public void setup(InputStream input)
      throws IOException, SAXException, ParserConfigurationException
    {
        setup(UJAXP.getDocument(input, 0));
    }


    public void setup(InputSource input)
      throws IOException, SAXException, ParserConfigurationException
    {
        setup(UJAXP.getDocument(input, 0));
    }


    public void setup(Reader input)
      throws IOException, SAXException, ParserConfigurationException
    {
        setup(UJAXP.getDocument(input, 0));
    }


    public Document makeDocument()
      throws ParserConfigurationException
    {
        // The returned document has this PaperSetting element as its root.
        Document document = UJAXP.makeDocument();
        makeElement(document);
        return document;
    }


    /** dimension プロパティを取得します。 */
    public final String getDimension()
    {
        return dimension_;
    }


    /** dimension プロパティを設定します。 */
    public final void setDimension(String dimension)
    {
        dimension_ = dimension;
    }


    /** mediaUnit プロパティを取得します。 */
    public final String getMediaUnit()
    {
        return mediaUnit_;
    }


    /** mediaUnit プロパティを設定します。 */
    public final void setMediaUnit(String mediaUnit)
    {
        mediaUnit_ = mediaUnit;
    }


    /** name プロパティを取得します。 */
    public final String getName()
    {
        return name_;
    }


    /** name プロパティを設定します。 */
    public final void setName(String name)
    {
        name_ = name;
    }


    /** paperCode プロパティを取得します。 */
    public final String getPaperCode()
    {
        return paperCode_;
    }


    /** paperCode プロパティを設定します。 */
    public final void setPaperCode(String paperCode)
    {
        paperCode_ = paperCode;
    }


    /** productID プロパティを取得します。 */
    public final String getProductID()
    {
        return productID_;
    }


    /** productID プロパティを設定します。 */
    public final void setProductID(String productID)
    {
        productID_ = productID;
    }


    /** weight プロパティを取得します。 */
    public double getWeight()
    {
        if (weight_ == null) {
            // NaN stands for an absent weight, but setWeight(double) can also store NaN, so use
            // checkWeight to tell the two apart.
            return Double.NaN;
        }
        else {
            return weight_.doubleValue();
        }
    }


    /** weight プロパティを取得します。 */
    public double getWeight(final double def)
    {
        if (weight_ == null) {
            // def is returned only when no weight is held; a stored NaN is still returned as NaN.
            return def;
        }
        else {
            return weight_.doubleValue();
        }
    }


    /** weight プロパティを取得します。 */
    public Double getWeightAsDouble()
    {
        return weight_;
    }


    /** weight を持っているかどうかをチェックします。 */
    public boolean checkWeight()
    {
        // True for any stored value, NaN included.
        return weight_ != null;
    }


    /** weight プロパティを設定します。 */
    public void setWeight(double weight)
    {
        // Always stores a non-null value, so checkWeight is true afterwards.
        weight_ = new Double(weight);
    }


    /** weight プロパティを設定します。 */
    public void setWeight(Double weight)
    {
        // Passing null clears the weight, which then drops out of both XML forms.
        weight_ = weight;
    }


    public String makeTextDocument()
    {
        // Builds the same markup as makeTextElement(StringBuffer) and returns it as a String.
        StringBuffer buffer = new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }


    public void makeTextElement(StringBuffer buffer)
    {
        // Attributes are written in the fixed order Dimension, MediaUnit, Name, PaperCode,
        // ProductID, Weight, and the element always gets an explicit end tag with no content; for
        // example Name "A4" with every other field null gives <PaperSetting
        // Name="A4"></PaperSetting>.
        buffer.append("<PaperSetting");
        if (dimension_ != null) {
            buffer.append(" Dimension=\"");
            // String values pass through URelaxer.escapeAttrQuot because they sit between double
            // quotes; the numeric Weight is written without it.
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                                                           getDimension())));
            buffer.append("\"");
        }
        if (mediaUnit_ != null) {
            buffer.append(" MediaUnit=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                                                           getMediaUnit())));
            buffer.append("\"");
        }
        if (name_ != null) {
            buffer.append(" Name=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                                                           getName())));
            buffer.append("\"");
        }
        if (paperCode_ != null) {
            buffer.append(" PaperCode=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                                                           getPaperCode())));
            buffer.append("\"");
        }
        if (productID_ != null) {
            buffer.append(" ProductID=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(
                                                           getProductID())));
            buffer.append("\"");
        }
        if (weight_ != null) {
            buffer.append(" Weight=\"");
            // Reached only when weight_ is non-null, so getWeight returns the stored value here.
            buffer.append(URelaxer.getString(getWeight()));
            buffer.append("\"");
        }
        buffer.append(">");
        buffer.append("</PaperSetting>");
    }


    public void makeTextElement(Writer writer)
      throws IOException
    {
        // Writes the same text as the StringBuffer overload, so all three overloads must change
        // together when an attribute is added; an IOException propagates, possibly after part of
        // the element has been written.
        writer.write("<PaperSetting");
        if (dimension_ != null) {
            writer.write(" Dimension=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                                                          getDimension())));
            writer.write("\"");
        }
        if (mediaUnit_ != null) {
            writer.write(" MediaUnit=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                                                          getMediaUnit())));
            writer.write("\"");
        }
        if (name_ != null) {
            writer.write(" Name=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                                                          getName())));
            writer.write("\"");
        }
        if (paperCode_ != null) {
            writer.write(" PaperCode=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                                                          getPaperCode())));
            writer.write("\"");
        }
        if (productID_ != null) {
            writer.write(" ProductID=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(
                                                          getProductID())));
            writer.write("\"");
        }
        if (weight_ != null) {
            writer.write(" Weight=\"");
            writer.write(URelaxer.getString(getWeight()));
            writer.write("\"");
        }
        writer.write(">");
        writer.write("</PaperSetting>");
    }


    public void makeTextElement(PrintWriter writer)
    {
        // PrintWriter methods do not throw IOException; a failure only sets the writer's error
        // flag, which the caller has to check with checkError.
        writer.print("<PaperSetting");
        if (dimension_ != null) {
            writer.print(" Dimension=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                                                          getDimension())));
            writer.print("\"");
        }
        if (mediaUnit_ != null) {
            writer.print(" MediaUnit=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                                                          getMediaUnit())));
            writer.print("\"");
        }
        if (name_ != null) {
            writer.print(" Name=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                                                          getName())));
            writer.print("\"");
        }
        if (paperCode_ != null) {
            writer.print(" PaperCode=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                                                          getPaperCode())));
            writer.print("\"");
        }
        if (productID_ != null) {
            writer.print(" ProductID=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(
                                                          getProductID())));
            writer.print("\"");
        }
        if (weight_ != null) {
            writer.print(" Weight=\"");
            writer.print(URelaxer.getString(getWeight()));
            writer.print("\"");
        }
        writer.print(">");
        writer.print("</PaperSetting>");
    }


    public void makeTextAttribute(StringBuffer buffer)
    {
    }


    public void makeTextAttribute(Writer writer)
      throws IOException
    {
    }


    public void makeTextAttribute(PrintWriter writer)
    {
    }


    /** dimension プロパティを STRING 型として取得します。 */
    public String getDimensionAsString()
    {
        // Each AsString getter passes the raw field through URelaxer.getString.
        return URelaxer.getString(getDimension());
    }


    /** mediaUnit プロパティを STRING 型として取得します。 */
    public String getMediaUnitAsString()
    {
        return URelaxer.getString(getMediaUnit());
    }


    /** name プロパティを STRING 型として取得します。 */
    public String getNameAsString()
    {
        return URelaxer.getString(getName());
    }


    /** paperCode プロパティを STRING 型として取得します。 */
    public String getPaperCodeAsString()
    {
        return URelaxer.getString(getPaperCode());
    }


    /** productID プロパティを STRING 型として取得します。 */
    public String getProductIDAsString()
    {
        return URelaxer.getString(getProductID());
    }


    /** weight プロパティを STRING 型として取得します。 */
    public String getWeightAsString()
    {
        // Uses getWeight() rather than the boxed value, so an absent weight reaches
        // URelaxer.getString as NaN.
        return URelaxer.getString(getWeight());
    }


    /** dimension プロパティの値を文字列で設定します。 */
    public void setDimensionByString(String value)
    {
        // The ByString setters for the text properties store the value unchanged, null included.
        setDimension(value);
    }


    /** mediaUnit プロパティの値を文字列で設定します。 */
    public void setMediaUnitByString(String value)
    {
        setMediaUnit(value);
    }


    /** name プロパティの値を文字列で設定します。 */
    public void setNameByString(String value)
    {
        setName(value);
    }


    /** paperCode プロパティの値を文字列で設定します。 */
    public void setPaperCodeByString(String value)
    {
        setPaperCode(value);
    }


    /** productID プロパティの値を文字列で設定します。 */
    public void setProductIDByString(String value)
    {
        setProductID(value);
    }


    /** weight プロパティの値を文字列で設定します。 */
    public void setWeightByString(String value)
    {
        // Double.parseDouble throws NumberFormatException for text such as "abc" and
        // NullPointerException for null, and the old weight then stays in place; "80" is stored as
        // 80.0.
        setWeight(Double.parseDouble(value));
    }


    public String toString()
    {
        try {
            // If building the text throws a runtime exception, the default Object form is returned
            // instead.
            return makeTextDocument();
        }
        catch (Exception exception) {
            return super.toString();
        }
    }


    /**
     * element がこのオブジェクトのインスタンスに変換可能かを判定します。
     * このメソッドによる判定は，属性情報の結果を優先して行われ，「変換できなく
     * ても，先行で構わない」という挙動になっています。
     * このメソッドが true を返したからといって，インスタンスの生成が成功する保証
     * はないことに注意してください。
     */
    public static boolean isMatch(Element element)
    {
        // The first test is URelaxer.isTargetElement against the name PaperSetting; no attribute
        // is inspected at any point.
        if (! URelaxer.isTargetElement(element, "PaperSetting")) {
            return false;
        }
        RStack rstack = new RStack(element);
        int count = 0;
        // A match also needs the RStack built over the element to report isEmptyElement; otherwise
        // false is returned.
        if (rstack.isEmptyElement() == false) {
            return false;
        }
        return true;
    }


    /**
     * rstack の一番最後の要素 element がこのオブジェクトのインスタンスに変換
     * 可能かを判定します。
     * このメソッドによる判定は，属性情報の結果を優先して行われ，「変換できなく
     * ても，先行で構わない」という挙動になっています。
     * このメソッドが true を返したからといって，インスタンスの生成が成功する保証
     * はないことに注意してください。
     */
    public static boolean isMatch(RStack rstack)
    {
        // Peeks without consuming, so a caller can test first and then build with the RStack
        // constructor, which does the consuming.
        Element element = rstack.peekElement();
        // A null peek means nothing is left to read, and it never matches.
        if (element == null) {
            return false;
        }
        return isMatch(element);
    }


    /**
     * rstack の一番最後の要素 element がこのオブジェクトのインスタンスに変換
     * 可能かを判定します。
     * このメソッドによる判定は，属性情報の結果を優先して行われ，「変換できなく
     * ても，先行で構わない」という挙動になっています。
     * このメソッドが true を返したからといって，インスタンスの生成が成功する保証
     * はないことに注意してください。
     * このメソッドが true を返した場合は，rstack は変化し，element は消費され
     * ます。
     */
    public static boolean isMatchHungry(RStack rstack)
    {
        Element element = rstack.peekElement();
        if (element == null) {
            return false;
        }
        if (isMatch(element)) {
            // Pops only on a match; on false the stack is left as it was, so another type can be
            // tried on the same element.
            rstack.popElement();
            return true;
        }
        return false;
    }

}
