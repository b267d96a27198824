/*
 * Maps a Task XML element with three string attributes, ID, Type and SubType, to and from a Java
 * object. Input can be a file, URI, URL, stream, InputSource, reader, DOM document, DOM element or
 * RStack, and each of these paths narrows to init, which reads the three attributes off one
 * element. Output goes either into a DOM tree through makeElement or to markup text through the
 * makeTextElement overloads, and both skip an attribute whose field is null. The static isMatch
 * methods test whether an element is a Task without building an object, and isMatchHungry also
 * takes a matching element off the RStack.
 */
package jp.co.pelvalix.egleg.rlx.eventlog;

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
 * <Pre>
 * RlxTask
 */

public class RlxTask implements Serializable, Cloneable, IRlxEventSourceChoice {

    /** ID */
    private String ID_;
    /** Type */
    private String type_;
    /** SubType */
    private String subType_;


    /**
     * RlxTask のデフォルトコンストラクタ
     */
    public RlxTask() {
        // Empty strings rather than null mean a freshly built instance still writes all three
        // attributes, as ID="" Type="" SubType="", when it is serialized.
        ID_ = "";
        type_ = "";
        subType_ = "";
    }


    /**
     * RlxTask のコピーコンストラクタ
     */
    public RlxTask(RlxTask arg) {
        // Copies the field values through the getters and setters, so a null field in the source
        // stays null here.
        setup(arg);
    }


    /**
     * コンストラクタ（ RStack から）
     */
    public RlxTask(RStack stack) {
        // The element is taken off the stack, so the stack moves forward by one; see
        // setup(RStack).
        setup(stack);
    }


    /**
     * コンストラクタ（ RELAX Documentから）
     */
    public RlxTask(Document doc) {
        setup(doc);
    }


    /**
     * コンストラクタ（ RELAX Elementから）
     */
    public RlxTask(Element element) {
        setup(element);
    }


    /**
     * コンストラクタ
     */
    public RlxTask(File file) throws IOException, SAXException, ParserConfigurationException {
        // The file goes through setup(File), which turns it into a URL and parses it into a
        // Document before init runs; an I/O or parse failure escapes as one of the declared
        // exceptions.
        setup(file);
    }


    /**
     * コンストラクタ（ URIから）
     */
    public RlxTask(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }


    /**
     * コンストラクタ（ URIから）
     */
    public RlxTask(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }


    /**
     * コンストラクタ（ InputStreamから）
     */
    public RlxTask(InputStream inStream) throws IOException, SAXException, ParserConfigurationException {
        setup(inStream);
    }


    /**
     * コンストラクタ（ InputSourceから）
     */
    public RlxTask(InputSource inSource) throws IOException, SAXException, ParserConfigurationException {
        setup(inSource);
    }


    /**
     * コンストラクタ（ Readerから）
     */
    public RlxTask(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }


    /**
     * セットアップ（ RlxTaskから）
     */
    public void setup(RlxTask arg) {
        // Each property is copied as the same String reference, and the object holds no other
        // state to copy.
        setID(arg.getID());
        setType(arg.getType());
        setSubType(arg.getSubType());
    }


    /**
     * セットアップ（ RELAX Docuemntから）
     */
    public void setup(Document doc) {
        // Only the root element is read, so the Task must be the document root for its attributes
        // to be picked up.
        Element top = doc.getDocumentElement();
        setup(top);
    }


    /**
     * セットアップ（ RELAX Elementから）
     */
    public void setup(Element element) {
        init(element);
    }


    /**
     * セットアップ（ RStackから）
     */
    public void setup(RStack stack) {
        // popElement removes the element from the stack, unlike isMatch(RStack), which only peeks;
        // a caller reading a sequence relies on this to move past the Task.
        init(stack.popElement());
    }


    /**
     * Every setup path except the copy one ends here, and all three fields are overwritten with
     * whatever URelaxer returns for each attribute name, which replaces any earlier values
     * including the empty defaults.
     */
    private void init(Element element) {
        RStack pool = new RStack(element);

        ID_ = URelaxer.getAttributePropertyAsString(element, "ID");
        type_ = URelaxer.getAttributePropertyAsString(element, "Type");
        subType_ = URelaxer.getAttributePropertyAsString(element, "SubType");
    }


    /**
     * オブジェクトのコピーを作成
     */
    public Object clone() {
        // The copy is built through the copy constructor rather than super.clone, so no
        // CloneNotSupportedException can arise.
        return new RlxTask(this);
    }


    /**
     * RELAX Elementを生成
     */
    public void makeElement(Node parent) {

        Element element;

        // Get the owner document
        Document owner;
        // Under the DOM rules a Document's getOwnerDocument returns null, so a Document parent
        // must serve as its own owner; this is what lets makeDocument attach the Task as the root
        // element.
        if (  parent instanceof Document  ) {
            owner = (Document)parent;
        } else {
            owner = parent.getOwnerDocument();
        }

        // Create an element
        element = owner.createElement("Task");

        // A null field produces no attribute at all, while an empty string produces an attribute
        // with an empty value.
        if (ID_ != null) {
            URelaxer.setAttributePropertyByString(element, "ID", ID_);
        }

        if (type_ != null) {
            URelaxer.setAttributePropertyByString(element, "Type", type_);
        }

        if (subType_ != null) {
            URelaxer.setAttributePropertyByString(element, "SubType", subType_);
        }

        // The element is appended only after its attributes are set, so it joins the parent
        // already complete.
        parent.appendChild(element);
    }


    /**
     * セットアップ（コンストラクタ補助、テンプレート）
     */
    public void setup(File file)
                               throws IOException, SAXException, ParserConfigurationException {
        // Converts the path to a URL and hands it to setup(URL), so files and URLs share one
        // parsing path.
        setup(file.toURL());
    }


    /**
     * セットアップ（コンストラクタ補助、テンプレート）
     */
    public void setup(String uri)
                               throws IOException, SAXException, ParserConfigurationException {
        // UJAXP parses the input into a Document and setup(Document) carries on from there; the
        // URL, stream, InputSource and reader overloads below use the same chain.
        setup(UJAXP.getDocument(uri, 0));
    }


    /**
     * セットアップ（コンストラクタ補助、テンプレート）
     */
    public void setup(URL url)
                               throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(url, 0));
    }


    /**
     * セットアップ（コンストラクタ補助、テンプレート）
     */
    public void setup(InputStream inStream)
                               throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(inStream, 0));
    }


    /**
     * セットアップ（コンストラクタ補助、テンプレート）
     */
    public void setup(InputSource inSource)
                               throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(inSource, 0));
    }


    /**
     * セットアップ（コンストラクタ補助、テンプレート）
     */
    public void setup(Reader reader)
                               throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }


    /**
     * makeDocument
     */
    public Document makeDocument()
                                  throws ParserConfigurationException {
        // The new empty Document is passed as the parent, so the Task element becomes its root.
        Document element = UJAXP.makeDocument();
        makeElement(element);
        return element;
    }


    /**
     * プロパティ ID のゲッター関数
     */
    public final String getID() {
        return ID_;
    }


    /**
     * プロパティ ID のセッター関数
     */
    public final void setID(String ID) {
        ID_ = ID;
    }


    /**
     * プロパティ Type のゲッター関数
     */
    public final String getType() {
        return type_;
    }


    /**
     * プロパティ Type のセッター関数
     */
    public final void setType(String type) {
        type_ = type;
    }


    /**
     * プロパティ SubType のゲッター関数
     */
    public final String getSubType() {
        return subType_;
    }


    /**
     * プロパティ SubType のセッター関数
     */
    public final void setSubType(String subType) {
        subType_ = subType;
    }


    /**
     * makeTextDocument
     */
    public String makeTextDocument() {
        // Gathers the markup from the StringBuffer overload into a String; only the Task element
        // itself is produced, with no XML declaration.
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }


    /**
     *  Text Makerを生成
     */
    public void makeTextElement(StringBuffer buf) {

        // Attributes are written in a fixed order, ID then Type then SubType, and each value goes
        // through escapeAttrQuot before it is placed inside double quotes; with type_ null, for
        // example, the result has the shape <Task ID="…" SubType="…"></Task>.
        buf.append("<Task");

        // The null test reads the field, while the text written comes from the getter through
        // URelaxer.getString; both read the same field.
        if (ID_ != null) {
            buf.append(" ID=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            buf.append("\"");
        }

        if (type_ != null) {
            buf.append(" Type=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            buf.append("\"");
        }

        if (subType_ != null) {
            buf.append(" SubType=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSubType())));
            buf.append("\"");
        }

        // The element is closed with a separate end tag and no content, never in the self-closing
        // form.
        buf.append(">");
        buf.append("</Task>");
    }


    /**
     * Gives the same markup as the StringBuffer overload but streams it; if an IOException occurs
     * partway, the pieces before it have already been written.
     */
    public void makeTextElement(Writer writer) throws IOException {

        writer.write("<Task");

        if (ID_ != null) {
            writer.write(" ID=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            writer.write("\"");
        }

        if (type_ != null) {
            writer.write(" Type=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            writer.write("\"");
        }

        if (subType_ != null) {
            writer.write(" SubType=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSubType())));
            writer.write("\"");
        }

        writer.write(">");
        writer.write("</Task>");
    }


    /**
     * Gives the same output again through print calls; PrintWriter reports no IOException, so a
     * caller has to use checkError to find out about write failures.
     */
    public void makeTextElement(PrintWriter writer) {

        writer.print("<Task");

        if (ID_ != null) {
            writer.print(" ID=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
            writer.print("\"");
        }

        if (type_ != null) {
            writer.print(" Type=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            writer.print("\"");
        }

        if (subType_ != null) {
            writer.print(" SubType=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSubType())));
            writer.print("\"");
        }

        writer.print(">");
        writer.print("</Task>");
    }


    /**
     *  Text Makerを生成（属性の構築）
     */
    public void makeTextAttribute(StringBuffer buf) {

    }


    public void makeTextAttribute(Writer writer) throws IOException {

    }


    public void makeTextAttribute(PrintWriter writer) {

    }


    /**
     * Returns the ID after URelaxer.getString, the same conversion the text output applies.
     */
    public String getIDAsString() {
        return URelaxer.getString(getID());
    }


    public String getTypeAsString() {
        return URelaxer.getString(getType());
    }


    public String getSubTypeAsString() {
        return URelaxer.getString(getSubType());
    }


    /**
     * Stores the string unchanged, exactly as setID does.
     */
    public void setIDByString(String ID) {
        setID(ID);
    }


    public void setTypeByString(String type) {
        setType(type);
    }


    public void setSubTypeByString(String subType) {
        setSubType(subType);
    }


    /**
     * 文字列化
     */
    public String toString() {
        // If building the markup throws any exception, toString falls back to Object's
        // class-name-and-hash form instead of passing the exception on.
        try {
            return makeTextDocument();
        } catch (Exception ignore) {
            return super.toString();
        }
    }


    /**
     * Matcher
     */
    public static boolean isMatch(Element element) {
                    
                	// Turns away any element that URelaxer does not report as a Task target before
                	// the other check runs.
                	if (!URelaxer.isTargetElement(element, "Task"))
                                                                                                                                        return false;
                                   
        RStack attrPool = new RStack(element);
           
        
                    // An element matches only when the RStack built from it reports isEmptyElement
                    // as true; any other result rejects it.
                    if (attrPool.isEmptyElement()==false)
                                                                                                        {
                                                                                                        return false;
                                                                                                                }
	     
                	return true;
        }


    /**
     * Strict Matcher(RStackから)
     */
    public static boolean isMatch(RStack elementPool) {

        // Peeks without removing, so the stack is the same afterwards whatever the result; a null
        // from peekElement gives false.
        Element element = elementPool.peekElement();
        if (element == null)
            return false;

        return isMatch(element);
    }


    /**
     * 食いつき Matcher(RStackから)
     */
    public static boolean isMatchHungry(RStack pool) {

        Element element = pool.peekElement();
        if (element == null)
            return false;

        // The element is popped only once it has matched, so on false the stack is untouched and
        // the caller can try another element type.
        if (isMatch(element)) {
            pool.popElement();
            return true;
        }

        return false;
    }

}

/* EOF */
