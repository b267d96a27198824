/*
 * Converts between an EventOptionReceiver XML element, which carries the string attributes
 * EventID, EventLogFile and ErrorCode, and a Java object. The constructors and setup overloads
 * form one chain: a file becomes a URL, a URI, URL, stream, InputSource or reader is parsed by
 * UJAXP into a Document, the Document gives up its root element, and init reads the three
 * attributes from that element. Serialization runs the other way, either building a DOM element
 * under a given parent or writing markup text to a StringBuffer, Writer or PrintWriter. Static
 * matchers let a caller check the next element on an RStack, with or without consuming it.
 */
package jp.co.pelvalix.egleg.rlx.eventoptionreceiver;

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
 * RlxEventOptionReceiver
 */

public class RlxEventOptionReceiver implements Serializable, Cloneable {

    /** EventID */
    private String eventID_;
    /** EventLogFile */
    private String eventLogFile_;
    /** ErrorCode */
    private String errorCode_;


    /**
     * RlxEventOptionReceiver のデフォルトコンストラクタ
     */
    public RlxEventOptionReceiver() {
        // Starting from empty strings instead of null makes a default instance serialize as
        // <EventOptionReceiver EventID="" EventLogFile="" ErrorCode=""></EventOptionReceiver>
        // rather than as a bare element.
        eventID_ = "";
        eventLogFile_ = "";
        errorCode_ = "";
    }


    /**
     * RlxEventOptionReceiver のコピーコンストラクタ
     */
    public RlxEventOptionReceiver(RlxEventOptionReceiver arg) {
        // Delegates to setup, which copies each of the three values through the setters, so null
        // values carry over unchanged.
        setup(arg);
    }


    /**
     * コンストラクタ（ RStack から）
     */
    public RlxEventOptionReceiver(RStack stack) {
        // Consumes one element from the stack; setup(RStack) pops it before it is read.
        setup(stack);
    }


    /**
     * コンストラクタ（ RELAX Documentから）
     */
    public RlxEventOptionReceiver(Document doc) {
        // Only the document's root element is examined, through setup(Document).
        setup(doc);
    }


    /**
     * コンストラクタ（ RELAX Elementから）
     */
    public RlxEventOptionReceiver(Element element) {
        setup(element);
    }


    /**
     * コンストラクタ
     */
    public RlxEventOptionReceiver(File file) throws IOException, SAXException, ParserConfigurationException {
        // The file is turned into a URL and then parsed; any I/O, SAX or parser configuration
        // failure reaches the caller, and the object is left with its fields unset.
        setup(file);
    }


    /**
     * コンストラクタ（ URIから）
     */
    public RlxEventOptionReceiver(String uri) throws IOException, SAXException, ParserConfigurationException {
        setup(uri);
    }


    /**
     * コンストラクタ（ URIから）
     */
    public RlxEventOptionReceiver(URL url) throws IOException, SAXException, ParserConfigurationException {
        setup(url);
    }


    /**
     * コンストラクタ（ InputStreamから）
     */
    public RlxEventOptionReceiver(InputStream inStream) throws IOException, SAXException, ParserConfigurationException {
        setup(inStream);
    }


    /**
     * コンストラクタ（ InputSourceから）
     */
    public RlxEventOptionReceiver(InputSource inSource) throws IOException, SAXException, ParserConfigurationException {
        setup(inSource);
    }


    /**
     * コンストラクタ（ Readerから）
     */
    public RlxEventOptionReceiver(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }


    /**
     * セットアップ（ RlxEventOptionReceiverから）
     */
    public void setup(RlxEventOptionReceiver arg) {
        // The copy shares the three String references with the source, and these three fields are
        // the object's whole state.
        setEventID(arg.getEventID());
        setEventLogFile(arg.getEventLogFile());
        setErrorCode(arg.getErrorCode());
    }


    /**
     * セットアップ（ RELAX Docuemntから）
     */
    public void setup(Document doc) {
        // Nested EventOptionReceiver elements are never searched for; if the root element has a
        // different name, init still reads these attribute names off it.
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
        // popElement removes the element, so after this call the stack points at whatever
        // followed; isMatch(RStack) only peeks and leaves it in place.
        init(stack.popElement());
    }


    /**
     * Every setup path except the copy one arrives here, and each of the three fields takes
     * exactly what URelaxer returns for its attribute name, overwriting the constructor defaults.
     */
    private void init(Element element) {
        RStack pool = new RStack(element);

        eventID_ = URelaxer.getAttributePropertyAsString(element, "EventID");
        eventLogFile_ = URelaxer.getAttributePropertyAsString(element, "EventLogFile");
        errorCode_ = URelaxer.getAttributePropertyAsString(element, "ErrorCode");
    }


    /**
     * オブジェクトのコピーを作成
     */
    public Object clone() {
        // Builds the copy with the copy constructor rather than Object.clone, so no
        // CloneNotSupportedException is possible.
        return new RlxEventOptionReceiver(this);
    }


    /**
     * RELAX Elementを生成
     */
    public void makeElement(Node parent) {

        Element element;

        // Get the owner document
        Document owner;
        // A Document's getOwnerDocument is null under the DOM rules, so a Document parent has to
        // be used as the owner directly; makeDocument depends on this branch.
        if (  parent instanceof Document  ) {
            owner = (Document)parent;
        } else {
            owner = parent.getOwnerDocument();
        }

        // Create an element
        element = owner.createElement("EventOptionReceiver");

        // A null field leaves the attribute out entirely, whereas "" writes it with an empty
        // value; the text writers below follow the same rule.
        if (eventID_ != null) {
            URelaxer.setAttributePropertyByString(element, "EventID", eventID_);
        }

        if (eventLogFile_ != null) {
            URelaxer.setAttributePropertyByString(element, "EventLogFile", eventLogFile_);
        }

        if (errorCode_ != null) {
            URelaxer.setAttributePropertyByString(element, "ErrorCode", errorCode_);
        }

        // Appending comes last, so the element is complete when it enters the parent's tree; under
        // a Document parent it becomes the root.
        parent.appendChild(element);
    }


    /**
     * セットアップ（コンストラクタ補助、テンプレート）
     */
    public void setup(File file)
                               throws IOException, SAXException, ParserConfigurationException {
        // Turns the path into a URL and passes it on to setup(URL), so file and URL input share
        // one parsing path.
        setup(file.toURL());
    }


    /**
     * セットアップ（コンストラクタ補助、テンプレート）
     */
    public void setup(String uri)
                               throws IOException, SAXException, ParserConfigurationException {
        // The URI is parsed into a Document by UJAXP and then handled by setup(Document); the URL,
        // stream, InputSource and reader overloads below take the same route.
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
        // The freshly made Document is given to makeElement as the parent, so the
        // EventOptionReceiver element becomes its root.
        Document element = UJAXP.makeDocument();
        makeElement(element);
        return element;
    }


    /**
     * プロパティ EventID のゲッター関数
     */
    public final String getEventID() {
        return eventID_;
    }


    /**
     * プロパティ EventID のセッター関数
     */
    public final void setEventID(String eventID) {
        eventID_ = eventID;
    }


    /**
     * プロパティ EventLogFile のゲッター関数
     */
    public final String getEventLogFile() {
        return eventLogFile_;
    }


    /**
     * プロパティ EventLogFile のセッター関数
     */
    public final void setEventLogFile(String eventLogFile) {
        eventLogFile_ = eventLogFile;
    }


    /**
     * プロパティ ErrorCode のゲッター関数
     */
    public final String getErrorCode() {
        return errorCode_;
    }


    /**
     * プロパティ ErrorCode のセッター関数
     */
    public final void setErrorCode(String errorCode) {
        errorCode_ = errorCode;
    }


    /**
     * makeTextDocument
     */
    public String makeTextDocument() {
        // Runs the StringBuffer writer and returns its contents; the result is the element alone,
        // with no XML declaration.
        StringBuffer sb = new StringBuffer();
        makeTextElement(sb);
        return new String(sb);
    }


    /**
     *  Text Makerを生成
     */
    public void makeTextElement(StringBuffer buf) {

        // Attributes appear in the fixed order EventID, EventLogFile, ErrorCode, and each value
        // passes through URelaxer.getString and then escapeAttrQuot before being wrapped in double
        // quotes; with only errorCode_ null, for example, the text has the shape
        // <EventOptionReceiver EventID="…" EventLogFile="…"></EventOptionReceiver>.
        buf.append("<EventOptionReceiver");

        // The test is on the field and the value comes from the getter, which returns that same
        // field.
        if (eventID_ != null) {
            buf.append(" EventID=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getEventID())));
            buf.append("\"");
        }

        if (eventLogFile_ != null) {
            buf.append(" EventLogFile=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getEventLogFile())));
            buf.append("\"");
        }

        if (errorCode_ != null) {
            buf.append(" ErrorCode=\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getErrorCode())));
            buf.append("\"");
        }

        // The element is always closed with an explicit end tag and never self-closed, even though
        // it has no content.
        buf.append(">");
        buf.append("</EventOptionReceiver>");
    }


    /**
     * Streams the same text as the StringBuffer version; an IOException in the middle leaves a
     * partial element already written to the writer.
     */
    public void makeTextElement(Writer writer) throws IOException {

        writer.write("<EventOptionReceiver");

        if (eventID_ != null) {
            writer.write(" EventID=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getEventID())));
            writer.write("\"");
        }

        if (eventLogFile_ != null) {
            writer.write(" EventLogFile=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getEventLogFile())));
            writer.write("\"");
        }

        if (errorCode_ != null) {
            writer.write(" ErrorCode=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getErrorCode())));
            writer.write("\"");
        }

        writer.write(">");
        writer.write("</EventOptionReceiver>");
    }


    /**
     * Same output through print; PrintWriter swallows I/O errors, so a caller has to check
     * checkError to find out whether the write succeeded.
     */
    public void makeTextElement(PrintWriter writer) {

        writer.print("<EventOptionReceiver");

        if (eventID_ != null) {
            writer.print(" EventID=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getEventID())));
            writer.print("\"");
        }

        if (eventLogFile_ != null) {
            writer.print(" EventLogFile=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getEventLogFile())));
            writer.print("\"");
        }

        if (errorCode_ != null) {
            writer.print(" ErrorCode=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getErrorCode())));
            writer.print("\"");
        }

        writer.print(">");
        writer.print("</EventOptionReceiver>");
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
     * Returns the value after URelaxer.getString, the same conversion used when writing text.
     */
    public String getEventIDAsString() {
        return URelaxer.getString(getEventID());
    }


    public String getEventLogFileAsString() {
        return URelaxer.getString(getEventLogFile());
    }


    public String getErrorCodeAsString() {
        return URelaxer.getString(getErrorCode());
    }


    /**
     * Stores the given string unchanged, exactly as setEventID does.
     */
    public void setEventIDByString(String eventID) {
        setEventID(eventID);
    }


    public void setEventLogFileByString(String eventLogFile) {
        setEventLogFile(eventLogFile);
    }


    public void setErrorCodeByString(String errorCode) {
        setErrorCode(errorCode);
    }


    /**
     * 文字列化
     */
    public String toString() {
        // Any exception from building the markup is swallowed, and Object's default
        // class-name-and-hash string is returned in its place.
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
                    
                	// URelaxer has to accept the element as an EventOptionReceiver target first;
                	// otherwise the match fails at once.
                	if (!URelaxer.isTargetElement(element, "EventOptionReceiver"))
                                                                                                                                        return false;
                                   
        RStack attrPool = new RStack(element);
           
        
                    // The element is accepted only if the RStack built from it reports
                    // isEmptyElement as true; any other outcome rejects it.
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

        // Looks at the top element without removing it, so the stack is unchanged whatever the
        // result; a null from peekElement means no match.
        Element element = elementPool.peekElement();
        if (element == null)
            return false;

        return isMatch(element);
    }


    /**
     * 食いつき Matcher(RStackから)
     */
    public static boolean isMatchHungry(RStack pool) {

        // A null from peekElement gives false straight away, with no pop.
        Element element = pool.peekElement();
        if (element == null)
            return false;

        // The element is popped only on a successful match, so a failed test leaves the stack as
        // it was for other matchers to try.
        if (isMatch(element)) {
            pool.popElement();
            return true;
        }

        return false;
    }

}

/* EOF */
