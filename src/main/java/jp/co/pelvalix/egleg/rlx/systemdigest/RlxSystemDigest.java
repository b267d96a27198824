/*
 * Models a SystemDigest element made of seven attributes and three child objects. The attributes
 * are three status strings, three long update times and one int approval count; the children are a
 * ProductInfo, an optional LogEntry and a Log, in that order. Reading follows the same setup chain
 * as ProductInfo: any input is parsed to a Document, narrowed to its root, and init reads the
 * attributes and then walks an RStack over the children, each child constructor consuming the
 * element it reads. Writing mirrors this, emitting the attributes first and then the children in
 * the same order, through makeElement or the three makeTextElement overloads. isMatch checks that
 * child sequence in advance, so a caller can test before consuming.
 */
package jp.co.pelvalix.egleg.rlx.systemdigest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <rlx:SystemDigestのElement。
 */
public class RlxSystemDigest implements java.io.Serializable, Cloneable {

    /**
     * キュー状態に取り得る値。
     */
    public static final String QUEUESTATUS_WAITING = "Waiting"; // 待機中
    /**
     * The three status groups use the same two strings, so equal values compare equal across
     * groups. No setter or parser in this class checks a field against these constants, so any
     * string is accepted.
     */
    public static final String QUEUESTATUS_RUNNING = "Running"; // 実行中

    /**
     * データ処理状態に取り得る値。
     */
    public static final String DATAPROCESSINGSTATUS_WAITING = "Waiting"; // 待機中
    public static final String DATAPROCESSINGSTATUS_RUNNING = "Running"; // 処理中

    /**
     * レコーダ状態に取り得る値。
     */
    public static final String RECORDERSTATUS_WAITING = "Waiting"; // 待機中
    public static final String RECORDERSTATUS_RUNNING = "Running"; // 実行中

    /**
     * @serial キューの状態。
     */
    private String queueStatus_;

    /**
     * @serial 最終更新日時。
     */
    private long lastUpdate_;

    /**
     * @serial エラー確認インデクスの更新日時。
     */
    private long errorIndexLastUpdate_;

    /**
     * @serial OpReceiverの確認インデクスの更新日時。
     */
    private long opReceiverIndexLastUpdate_;

    /**
     * @serial データ処理状態。
     */
    private String dataProcessingStatus_;

    /**
     * @serial レコーダ状態。
     */
    private String recorderStatus_;

    /**
     * @serial 承認待ち数。
     */
    private int approvalWaiting_;

    /**
     * @serial 製品情報。
     */
    private RlxProductInfo productInfo_;

    /**
     * @serial ログエントリ。
     */
    private RlxLogEntry logEntry_;

    /**
     * @serial ログ。
     */
    private RlxLog log_;

    /**
     * Status strings start as "" and numbers as 0, while productInfo_, logEntry_ and log_ stay
     * null. productInfo_ and log_ must be set before makeElement or text output, which use them
     * without a null check.
     */
    public RlxSystemDigest() {

        queueStatus_ = "";

        dataProcessingStatus_ = "";

        recorderStatus_ = "";
    }

    /**
     * Calls only super(), so the fields get their values from setup rather than from the
     * no-argument defaults.
     */
    public RlxSystemDigest(RlxSystemDigest rootObj) {
        super();
        this.setup(rootObj);
    }

    public RlxSystemDigest(RStack rstack) {
        super();
        this.setup(rstack);
    }

    public RlxSystemDigest(Document document) {
        super();
        this.setup(document.getDocumentElement());
    }

    public RlxSystemDigest(Element element) {
        super();
        this.setup(element);
    }

    public RlxSystemDigest(java.io.File file)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        super();
        this.setup(file);
    }

    public RlxSystemDigest(String systemId)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        super();
        this.setup(systemId);
    }

    public RlxSystemDigest(java.net.URL url)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        super();
        this.setup(url);
    }

    public RlxSystemDigest(java.io.InputStream inputStream)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        super();
        this.setup(inputStream);
    }

    public RlxSystemDigest(org.xml.sax.InputSource inputSource)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        super();
        this.setup(inputSource);
    }

    public RlxSystemDigest(java.io.Reader reader)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        super();
        this.setup(reader);
    }

    /**
     * Primitive and String fields are copied directly, and each child object is copied with its
     * own clone method instead of being shared by reference.
     */
    public void setup(RlxSystemDigest rootObj) {

        setQueueStatus(rootObj.getQueueStatus());

        setLastUpdate(rootObj.getLastUpdate());

        setErrorIndexLastUpdate(rootObj.getErrorIndexLastUpdate());

        setOpReceiverIndexLastUpdate(rootObj.getOpReceiverIndexLastUpdate());

        setDataProcessingStatus(rootObj.getDataProcessingStatus());

        setRecorderStatus(rootObj.getRecorderStatus());

        setApprovalWaiting(rootObj.getApprovalWaiting());

        // A null child in the source is skipped, leaving the target field as it was, which is null
        // for a copy built by the copy constructor.
        if (rootObj.productInfo_ != null) {

            setProductInfo((RlxProductInfo)rootObj.getProductInfo().clone());
        }

        if (rootObj.logEntry_ != null) {

            setLogEntry((RlxLogEntry)rootObj.getLogEntry().clone());
        }

        if (rootObj.log_ != null) {

            setLog((RlxLog)rootObj.getLog().clone());
        }
    }

    public void setup(Document document) {
        this.setup(document.getDocumentElement());
    }

    public void setup(Element element) {
        this.init(element);
    }

    /**
     * Pops this element off the caller's stack, so the caller moves on to its next sibling.
     */
    public void setup(RStack rstack) {
        this.init(rstack.popElement());
    }

    /**
     * Attributes are read by name, but children are read by position from a new RStack over this
     * element: ProductInfo first, LogEntry only if the next element matches, then Log. Because of
     * this, the input should pass isMatch first, or an element in an unexpected position is read
     * as the wrong type.
     */
    private void init(Element element) {

        RStack rstack = new RStack(element);

        queueStatus_ = URelaxer.getAttributePropertyAsString(element, "QueueStatus");

        lastUpdate_ = URelaxer.getAttributePropertyAsLong(element, "LastUpdate");

        errorIndexLastUpdate_ = URelaxer.getAttributePropertyAsLong(element, "ErrorIndexLastUpdate");

        opReceiverIndexLastUpdate_ = URelaxer.getAttributePropertyAsLong(element, "OpReceiverIndexLastUpdate");

        dataProcessingStatus_ = URelaxer.getAttributePropertyAsString(element, "DataProcessingStatus");

        recorderStatus_ = URelaxer.getAttributePropertyAsString(element, "RecorderStatus");

        approvalWaiting_ = URelaxer.getAttributePropertyAsInt(element, "ApprovalWaiting");

        // The ProductInfo constructor pops the first child without checking its tag, so the
        // LogEntry test below peeks at the second child.
        setProductInfo(new RlxProductInfo(rstack));

        // This test only peeks. When the second child is not a LogEntry nothing is consumed, and
        // logEntry_ is not assigned.
        if (RlxLogEntry.isMatch(rstack)) {

            setLogEntry(new RlxLogEntry(rstack));
        }

        // Log is read from whatever element is next: the second child when LogEntry is absent, or
        // the third when it is present.
        setLog(new RlxLog(rstack));

    }

    /**
     * Goes through the copy constructor, so child objects are cloned by setup and not shared.
     */
    public Object clone() {
        return new RlxSystemDigest(this);
    }

    /**
     * The attributes and all children are built under the new element before it is attached to
     * node, so the subtree is complete when it joins the tree. When node is a Document, the new
     * element becomes the root.
     */
    public void makeElement(Node node) {

        Document document = null;

        if (node instanceof Document) {
            document = (Document) node;
        }
        else {
            document = node.getOwnerDocument();
        }

        Element element = document.createElement("SystemDigest");

        // String queueStatus_

        if (queueStatus_ != null) {

            // A null status string leaves its attribute off, while the long and int attributes
            // below are always written, including 0.
            URelaxer.setAttributePropertyByString(element, "QueueStatus", queueStatus_);
        }

        // long lastUpdate_

        URelaxer.setAttributePropertyByLong(element, "LastUpdate", lastUpdate_);

        // long errorIndexLastUpdate_

        URelaxer.setAttributePropertyByLong(element, "ErrorIndexLastUpdate", errorIndexLastUpdate_);

        // long opReceiverIndexLastUpdate_

        URelaxer.setAttributePropertyByLong(element, "OpReceiverIndexLastUpdate", opReceiverIndexLastUpdate_);

        // String dataProcessingStatus_

        if (dataProcessingStatus_ != null) {

            URelaxer.setAttributePropertyByString(element, "DataProcessingStatus", dataProcessingStatus_);
        }

        // String recorderStatus_

        if (recorderStatus_ != null) {

            URelaxer.setAttributePropertyByString(element, "RecorderStatus", recorderStatus_);
        }

        // int approvalWaiting_

        URelaxer.setAttributePropertyByInt(element, "ApprovalWaiting", approvalWaiting_);

        // Children go in the order ProductInfo, LogEntry, Log, which is the order init and isMatch
        // expect, so the output can be read back. Only logEntry_ may be null here.
        productInfo_.makeElement(element);

        if (logEntry_ != null) {

            logEntry_.makeElement(element);
        }

        log_.makeElement(element);

        node.appendChild(element);
    }

    public void setup(java.io.File file)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        // Turns the file into a URL so that file and URL input share one parsing path.
        this.setup(file.toURL());
    }

    public void setup(String systemId)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        this.setup(UJAXP.getDocument(systemId, 0));
    }

    public void setup(java.net.URL url)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        this.setup(UJAXP.getDocument(url, 0));
    }

    public void setup(java.io.InputStream inputStream)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        this.setup(UJAXP.getDocument(inputStream, 0));
    }

    public void setup(org.xml.sax.InputSource inputSource)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        this.setup(UJAXP.getDocument(inputSource, 0));
    }

    public void setup(java.io.Reader reader)
        throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        this.setup(UJAXP.getDocument(reader, 0));
    }

    /**
     * Creates a fresh Document with this digest appended as its root element.
     */
    public Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
        Document document = UJAXP.makeDocument();
        this.makeElement(document);
        return document;
    }

    public final String getQueueStatus() {
        return queueStatus_;
    }

    public final void setQueueStatus(String queueStatus) {
        queueStatus_ = queueStatus;
    }

    public final long getLastUpdate() {
        return lastUpdate_;
    }

    public final void setLastUpdate(long lastUpdate) {
        lastUpdate_ = lastUpdate;
    }

    public final long getErrorIndexLastUpdate() {
        return errorIndexLastUpdate_;
    }

    public final void setErrorIndexLastUpdate(long errorIndexLastUpdate) {
        errorIndexLastUpdate_ = errorIndexLastUpdate;
    }

    public final long getOpReceiverIndexLastUpdate() {
        return opReceiverIndexLastUpdate_;
    }

    public final void setOpReceiverIndexLastUpdate(long opReceiverIndexLastUpdate) {
        opReceiverIndexLastUpdate_ = opReceiverIndexLastUpdate;
    }

    public final String getDataProcessingStatus() {
        return dataProcessingStatus_;
    }

    public final void setDataProcessingStatus(String dataProcessingStatus) {
        dataProcessingStatus_ = dataProcessingStatus;
    }

    public final String getRecorderStatus() {
        return recorderStatus_;
    }

    public final void setRecorderStatus(String recorderStatus) {
        recorderStatus_ = recorderStatus;
    }

    public final int getApprovalWaiting() {
        return approvalWaiting_;
    }

    public final void setApprovalWaiting(int approvalWaiting) {
        approvalWaiting_ = approvalWaiting;
    }

    public final RlxProductInfo getProductInfo() {
        return productInfo_;
    }

    /**
     * Child setters store the given reference without copying it, so later changes to the passed
     * object show through this digest.
     */
    public final void setProductInfo(RlxProductInfo productInfo) {
        productInfo_ = productInfo;
    }

    public final RlxLogEntry getLogEntry() {
        return logEntry_;
    }

    public final void setLogEntry(RlxLogEntry logEntry) {
        logEntry_ = logEntry;
    }

    public final RlxLog getLog() {
        return log_;
    }

    public final void setLog(RlxLog log) {
        log_ = log;
    }

    /**
     * Example: with logEntry_ null, the result has the shape <SystemDigest …attributes…>, then the
     * ProductInfo text, then the Log text, then </SystemDigest>.
     */
    public String makeTextDocument() {

        StringBuffer buffer = new StringBuffer();

        this.makeTextElement(buffer);

        return new String(buffer);

    }

    public void makeTextElement(StringBuffer buffer) {

        // The attribute order is QueueStatus, LastUpdate, ErrorIndexLastUpdate,
        // OpReceiverIndexLastUpdate, DataProcessingStatus, RecorderStatus, ApprovalWaiting. The
        // Writer and PrintWriter overloads repeat this order and must be kept in step.
        buffer.append("<SystemDigest");

        // String queueStatus_

        if (queueStatus_ != null) {

            buffer.append(" QueueStatus=\"");

            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getQueueStatus())));

            buffer.append("\"");
        }

        // long lastUpdate_

        buffer.append(" LastUpdate=\"");

        buffer.append(URelaxer.getString(getLastUpdate()));

        buffer.append("\"");

        // long errorIndexLastUpdate_

        buffer.append(" ErrorIndexLastUpdate=\"");

        buffer.append(URelaxer.getString(getErrorIndexLastUpdate()));

        buffer.append("\"");

        // long opReceiverIndexLastUpdate_

        buffer.append(" OpReceiverIndexLastUpdate=\"");

        buffer.append(URelaxer.getString(getOpReceiverIndexLastUpdate()));

        buffer.append("\"");

        // String dataProcessingStatus_

        if (dataProcessingStatus_ != null) {

            buffer.append(" DataProcessingStatus=\"");

            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDataProcessingStatus())));

            buffer.append("\"");
        }

        // String recorderStatus_

        if (recorderStatus_ != null) {

            buffer.append(" RecorderStatus=\"");

            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getRecorderStatus())));

            buffer.append("\"");
        }

        // int approvalWaiting_

        buffer.append(" ApprovalWaiting=\"");

        buffer.append(URelaxer.getString(getApprovalWaiting()));

        buffer.append("\"");

        // The start tag is closed before the children, so they are written as its content. A null
        // logEntry_ is skipped, while the other two children are required.
        buffer.append(">");

        productInfo_.makeTextElement(buffer);

        if (logEntry_ != null) {

            logEntry_.makeTextElement(buffer);
        }

        log_.makeTextElement(buffer);

        buffer.append("</SystemDigest>");

    }

    /**
     * IOException from the writer, or from a child's own text output, propagates and can leave a
     * partly written element.
     */
    public void makeTextElement(java.io.Writer writer) throws java.io.IOException {

        writer.write("<SystemDigest");

        // String queueStatus_

        if (queueStatus_ != null) {

            writer.write(" QueueStatus=\"");

            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getQueueStatus())));

            writer.write("\"");
        }

        // long lastUpdate_

        writer.write(" LastUpdate=\"");

        writer.write(URelaxer.getString(getLastUpdate()));

        writer.write("\"");

        // long errorIndexLastUpdate_

        writer.write(" ErrorIndexLastUpdate=\"");

        writer.write(URelaxer.getString(getErrorIndexLastUpdate()));

        writer.write("\"");

        // long opReceiverIndexLastUpdate_

        writer.write(" OpReceiverIndexLastUpdate=\"");

        writer.write(URelaxer.getString(getOpReceiverIndexLastUpdate()));

        writer.write("\"");

        // String dataProcessingStatus_

        if (dataProcessingStatus_ != null) {

            writer.write(" DataProcessingStatus=\"");

            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDataProcessingStatus())));

            writer.write("\"");
        }

        // String recorderStatus_

        if (recorderStatus_ != null) {

            writer.write(" RecorderStatus=\"");

            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getRecorderStatus())));

            writer.write("\"");
        }

        // int approvalWaiting_

        writer.write(" ApprovalWaiting=\"");

        writer.write(URelaxer.getString(getApprovalWaiting()));

        writer.write("\"");

        writer.write(">");

        productInfo_.makeTextElement(writer);

        if (logEntry_ != null) {

            logEntry_.makeTextElement(writer);
        }

        log_.makeTextElement(writer);

        writer.write("</SystemDigest>");

    }

    /**
     * PrintWriter does not throw IOException, so failures are visible only through its checkError.
     */
    public void makeTextElement(java.io.PrintWriter printWriter) {

        printWriter.print("<SystemDigest");

        // String queueStatus_

        if (queueStatus_ != null) {

            printWriter.print(" QueueStatus=\"");

            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getQueueStatus())));

            printWriter.print("\"");
        }

        // long lastUpdate_

        printWriter.print(" LastUpdate=\"");

        printWriter.print(URelaxer.getString(getLastUpdate()));

        printWriter.print("\"");

        // long errorIndexLastUpdate_

        printWriter.print(" ErrorIndexLastUpdate=\"");

        printWriter.print(URelaxer.getString(getErrorIndexLastUpdate()));

        printWriter.print("\"");

        // long opReceiverIndexLastUpdate_

        printWriter.print(" OpReceiverIndexLastUpdate=\"");

        printWriter.print(URelaxer.getString(getOpReceiverIndexLastUpdate()));

        printWriter.print("\"");

        // String dataProcessingStatus_

        if (dataProcessingStatus_ != null) {

            printWriter.print(" DataProcessingStatus=\"");

            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDataProcessingStatus())));

            printWriter.print("\"");
        }

        // String recorderStatus_

        if (recorderStatus_ != null) {

            printWriter.print(" RecorderStatus=\"");

            printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getRecorderStatus())));

            printWriter.print("\"");
        }

        // int approvalWaiting_

        printWriter.print(" ApprovalWaiting=\"");

        printWriter.print(URelaxer.getString(getApprovalWaiting()));

        printWriter.print("\"");

        printWriter.print(">");

        productInfo_.makeTextElement(printWriter);

        if (logEntry_ != null) {

            logEntry_.makeTextElement(printWriter);
        }

        log_.makeTextElement(printWriter);

        printWriter.print("</SystemDigest>");

    }


    /**
     * Writes nothing, because the attributes are emitted inside makeTextElement.
     */
    public void makeTextAttribute(StringBuffer buffer) {

    }

    public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException {

    }

    public void makeTextAttribute(java.io.PrintWriter printWriter) {

    }


    /**
     * The AsString getters route each field through URelaxer.getString instead of returning the
     * raw value.
     */
    public String getQueueStatusAsString() {

        return URelaxer.getString(getQueueStatus());
    }

    public String getLastUpdateAsString() {

        return URelaxer.getString(getLastUpdate());
    }

    public String getErrorIndexLastUpdateAsString() {

        return URelaxer.getString(getErrorIndexLastUpdate());
    }

    public String getOpReceiverIndexLastUpdateAsString() {

        return URelaxer.getString(getOpReceiverIndexLastUpdate());
    }

    public String getDataProcessingStatusAsString() {

        return URelaxer.getString(getDataProcessingStatus());
    }

    public String getRecorderStatusAsString() {

        return URelaxer.getString(getRecorderStatus());
    }

    public String getApprovalWaitingAsString() {

        return URelaxer.getString(getApprovalWaiting());
    }

    /**
     * Stores the text unchanged, without checking it against the status constants.
     */
    public void setQueueStatusByString(String value) {

        setQueueStatus(value);
    }

    /**
     * Long.parseLong throws NumberFormatException for null or non-numeric text, which leaves the
     * field unchanged. For example, "1500" stores 1500L.
     */
    public void setLastUpdateByString(String value) {

        setLastUpdate(Long.parseLong(value));
    }

    public void setErrorIndexLastUpdateByString(String value) {

        setErrorIndexLastUpdate(Long.parseLong(value));
    }

    public void setOpReceiverIndexLastUpdateByString(String value) {

        setOpReceiverIndexLastUpdate(Long.parseLong(value));
    }

    public void setDataProcessingStatusByString(String value) {

        setDataProcessingStatus(value);
    }

    public void setRecorderStatusByString(String value) {

        setRecorderStatus(value);
    }

    /**
     * Integer.parseInt rejects text outside the int range, such as "3000000000", by throwing
     * rather than wrapping.
     */
    public void setApprovalWaitingByString(String value) {

        setApprovalWaiting(Integer.parseInt(value));
    }

    /**
     * Any Exception from building the text, for example when a required child is null, is caught,
     * and the default Object text is returned.
     */
    public String toString() {
        try {
            return makeTextDocument();
        }
        catch (Exception ex) {
            return super.toString();
        }
    }

    /**
     * Checks the children in the same order init reads them. Each hungry match pops only on
     * success, so the next test sees the following sibling. A first child that is not a
     * ProductInfo fails the first test at once.
     */
    public static boolean isMatch(Element element) {

        if (URelaxer.isTargetElement(element, "SystemDigest") == false) {
            return false;
        }

        RStack rstack = new RStack(element);

        int number = 0;

        // ProductInfo is required as the first child, and failing it rejects the whole element.
        if (RlxProductInfo.isMatchHungry(rstack) == false) {

            return false;
        }

        number = 1;

        // LogEntry is optional
        RlxLogEntry.isMatchHungry(rstack);

        // Log is required after the optional LogEntry, so a ProductInfo with no Log after it fails
        // here.
        if (RlxLog.isMatchHungry(rstack) == false) {

            return false;
        }

        number = 1;

        // Any element left after the Log, such as a second Log, makes the whole element fail.
        if (rstack.isEmptyElement() == false) {

            return false;
        }

        return true;
    }

    /**
     * Only peeks, and an exhausted stack, where the peek gives null, counts as no match.
     */
    public static boolean isMatch(RStack rstack) {

        Element element = rstack.peekElement();

        if (element == null) {

            return false;
        }

        return isMatch(element);
    }

    /**
     * Pops only when the element matches, so a failed test leaves the caller's stack untouched.
     */
    public static boolean isMatchHungry(RStack rstack) {

        Element element = rstack.peekElement();

        if (element == null) {

            return false;
        }

        if (isMatch(element)) {

            rstack.popElement();

            return true;
        }

        return false;
    }

}
