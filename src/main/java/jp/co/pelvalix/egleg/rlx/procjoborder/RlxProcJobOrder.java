/*
 * Maps one ProcJobOrder XML element to a Java object with three optional attributes (QueueStatus,
 * DeviceID, LastUpdate) and two child objects, RlxInProgress and RlxKeeping. An instance is filled
 * from a DOM element, from a source parsed into a DOM by UJAXP, from another instance, or from a
 * parent's RStack. It is written back out as a DOM node or as markup text. Parsing, writing and
 * isMatch all handle the children in the same order, InProgress then Keeping. The child objects
 * are held by reference, so both must be set before any makeElement or makeTextElement call.
 */
package jp.co.pelvalix.egleg.rlx.procjoborder;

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

public class RlxProcJobOrder implements Serializable, Cloneable {

	/**
	 * Starts both string attributes as empty strings rather than null, so text output of a new
	 * instance still writes QueueStatus="" and DeviceID="". LastUpdate stays absent, and neither
	 * child is created here.
	 */
	public RlxProcJobOrder() {
		queueStatus_ = "";
		deviceID_ = "";
	}

	public RlxProcJobOrder(RlxProcJobOrder rlxProcJobOrder) {
		setup(rlxProcJobOrder);
	}

	public RlxProcJobOrder(RStack rStack) {
		setup(rStack);
	}

	// ---

	public RlxProcJobOrder(Document document) {
		setup(document.getDocumentElement());
	}

	public RlxProcJobOrder(Element element) {
		setup(element);
	}

	public RlxProcJobOrder(File file)
	    throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	public RlxProcJobOrder(String systemID)
	    throws IOException, SAXException, ParserConfigurationException {
		setup(systemID);
	}

	public RlxProcJobOrder(URL url)
	    throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	public RlxProcJobOrder(InputStream inputStream)
	    throws IOException, SAXException, ParserConfigurationException {
		setup(inputStream);
	}

	public RlxProcJobOrder(InputSource inputSource)
	    throws IOException, SAXException, ParserConfigurationException {
		setup(inputSource);
	}

	public RlxProcJobOrder(Reader reader)
	    throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	// ------------------------------------------------------------------
	// セットアップメソッド
	// RlxProcJobOrderを作るのにはこれを使うこと
	// ------------------------------------------------------------------

	public void setup(RlxProcJobOrder rlxProcJobOrder) {
		setQueueStatus(rlxProcJobOrder.getQueueStatus());
		setDeviceID(rlxProcJobOrder.getDeviceID());
		// Passes the Long itself so that an absent LastUpdate stays null in the copy and is not
		// turned into the -1 that getLastUpdate() reports.
		setLastUpdate(rlxProcJobOrder.getLastUpdateAsLong());
		// Children are cloned, not shared, so changing the copy's children leaves the source
		// unchanged; a null child in the source stays null in the copy.
		if (rlxProcJobOrder.inProgress_ != null)
			setInProgress((RlxInProgress) rlxProcJobOrder.getInProgress().clone());
		if (rlxProcJobOrder.keeping_ != null)
			setKeeping((RlxKeeping) rlxProcJobOrder.getKeeping().clone());
	}

	// ---

	public void setup(Document document) {
		setup(document.getDocumentElement());
	}

	public void setup(Element element) {
		init(element);
	}

	public void setup(RStack rStack) {
		// Consumes the next element from a parent's stack, so a caller that first checked it with
		// isMatch(RStack) and then calls this moves past exactly one sibling.
		init(rStack.popElement());
	}

	private void init(Element element) {
		// 子要素のスタック
		RStack rStack = new RStack(element);

		// 属性
		queueStatus_ = URelaxer.getAttributePropertyAsString(element,
		    "QueueStatus");
		// Attributes that the element lacks come back from URelaxer as stored values, and absent
		// attributes are later skipped when writing.
		deviceID_ = URelaxer.getAttributePropertyAsString(element, "DeviceID");
		lastUpdate_ = URelaxer.getAttributePropertyAsLongObject(element,
		    "LastUpdate");

		// 子要素
		setInProgress(new RlxInProgress(rStack));
		// Must follow the InProgress step: both read from the same child stack, and the InProgress
		// step goes first, so swapping these two lines would hand the elements to the wrong types.
		setKeeping(new RlxKeeping(rStack));
	}

	@Override
	public Object clone() {
		// Deep copy through the copy constructor, so a clone gets its own copies of the child
		// objects.
		return new RlxProcJobOrder(this);
	}

	// ------------------------------------------------------------------
	//
	// ------------------------------------------------------------------

	public void makeElement(Node node) {
		// 所属ドキュメントを取得
		Document document;
		// Accepts a whole Document as the parent, in which case the new element becomes its root;
		// for any other node the element is created in that node's owner document and appended as
		// its last child.
		if (node instanceof Document)
			document = (Document) node;
		else
			document = node.getOwnerDocument();

		// 要素作成
		Element element = document.createElement("ProcJobOrder");

		// 属性
		if (queueStatus_ != null)
			URelaxer.setAttributePropertyByString(element, "QueueStatus",
			    queueStatus_);
		if (deviceID_ != null)
			URelaxer.setAttributePropertyByString(element, "DeviceID", deviceID_);
		if (lastUpdate_ != null)
			URelaxer.setAttributePropertyByLong(element, "LastUpdate", lastUpdate_);

		// 子要素
		inProgress_.makeElement(element);
		// Children are appended after the attributes and in schema order; a null child here stops
		// the whole element from being built.
		keeping_.makeElement(element);

		// 追加
		node.appendChild(element);
	}

	// ---

	public void setup(File file)
	    throws IOException, SAXException, ParserConfigurationException {
		setup(file.toURL());
	}

	public void setup(String systemID)
	    throws IOException, SAXException, ParserConfigurationException {
		// Each parsing overload turns its source into a Document and ends in setup(Element), so
		// parse failures surface as the declared IOException or SAXException before any field
		// changes.
		setup(UJAXP.getDocument(systemID, 0));
	}

	public void setup(URL url)
	    throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	public void setup(InputStream inputStream)
	    throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(inputStream, 0));
	}

	public void setup(InputSource inputSource)
	    throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(inputSource, 0));
	}

	public void setup(Reader reader)
	    throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}

	public Document makeDocument() throws ParserConfigurationException {
		// Builds a fresh document whose only root is this element, through makeElement's Document
		// branch.
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	// ------------------------------------------------------------------
	// 型を意識したGetter/Setterメソッド
	// ------------------------------------------------------------------

	public final String getQueueStatus() {
		return queueStatus_;
	}

	public final void setQueueStatus(String queueStatus) {
		queueStatus_ = queueStatus;
	}

	public final String getDeviceID() {
		return deviceID_;
	}

	public final void setDeviceID(String deviceID) {
		deviceID_ = deviceID;
	}

	public long getLastUpdate() {
		// Returns -1 when LastUpdate is absent, so a stored -1 and a missing value look the same
		// here; checkLastUpdate() or getLastUpdateAsLong() tell them apart.
		if (lastUpdate_ == null)
			return -1;
		return lastUpdate_.longValue();
	}

	public long getLastUpdate(long defaultValue) {
		if (lastUpdate_ == null)
			return defaultValue;
		return lastUpdate_.longValue();
	}

	public Long getLastUpdateAsLong() {
		return lastUpdate_;
	}

	public boolean checkLastUpdate() {
		return lastUpdate_ != null;
	}

	public void setLastUpdate(long lastUpdate) {
		lastUpdate_ = new Long(lastUpdate);
	}

	public void setLastUpdate(Long lastUpdate) {
		lastUpdate_ = lastUpdate;
	}

	public final RlxInProgress getInProgress() {
		return inProgress_;
	}

	public final void setInProgress(RlxInProgress inProgress) {
		inProgress_ = inProgress;
	}

	public final RlxKeeping getKeeping() {
		return keeping_;
	}

	public final void setKeeping(RlxKeeping keeping) {
		keeping_ = keeping;
	}

	// ------------------------------------------------------------------
	//
	// ------------------------------------------------------------------

	public String makeTextDocument() {
		// Writes into a buffer and returns it, so the whole element, children included, is built
		// in memory before anything is returned.
		StringBuffer stringBuffer = new StringBuffer();
		makeTextElement(stringBuffer);
		return new String(stringBuffer);
	}

	public void makeTextElement(StringBuffer stringBuffer) {
		// 要素開始
		stringBuffer.append("<ProcJobOrder");

		// 属性
		if (queueStatus_ != null) {
			// Null attributes are left out entirely while empty strings are written; with
			// QueueStatus "Held", DeviceID null and LastUpdate 5 the start tag is <ProcJobOrder
			// QueueStatus="Held" LastUpdate="5">.
			stringBuffer.append(" QueueStatus=\"");
			stringBuffer.append(
			    URelaxer.escapeAttrQuot(URelaxer.getString(getQueueStatus())));
			stringBuffer.append("\"");
		}
		if (deviceID_ != null) {
			stringBuffer.append(" DeviceID=\"");
			stringBuffer.append(
			    URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceID())));
			stringBuffer.append("\"");
		}
		if (lastUpdate_ != null) {
			stringBuffer.append(" LastUpdate=\"");
			// LastUpdate is written without quote escaping because it comes from a long value.
			stringBuffer.append(URelaxer.getString(getLastUpdate()));
			stringBuffer.append("\"");
		}

		// 要素開始
		stringBuffer.append(">");

		// 子要素
		inProgress_.makeTextElement(stringBuffer);
		keeping_.makeTextElement(stringBuffer);

		// 要素終了
		stringBuffer.append("</ProcJobOrder>");
	}

	/**
	 * Same output as the StringBuffer version, written straight to the stream; IOExceptions from
	 * the writer pass to the caller, and a failure partway leaves a partial element written.
	 */
	public void makeTextElement(Writer writer) throws IOException {
		// 要素開始
		writer.write("<ProcJobOrder");

		// 属性
		if (queueStatus_ != null) {
			writer.write(" QueueStatus=\"");
			writer.write(
			    URelaxer.escapeAttrQuot(URelaxer.getString(getQueueStatus())));
			writer.write("\"");
		}
		if (deviceID_ != null) {
			writer.write(" DeviceID=\"");
			writer.write(
			    URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceID())));
			writer.write("\"");
		}
		if (lastUpdate_ != null) {
			writer.write(" LastUpdate=\"");
			writer.write(URelaxer.getString(getLastUpdate()));
			writer.write("\"");
		}

		// 要素開始
		writer.write(">");

		// 子要素
		inProgress_.makeTextElement(writer);
		keeping_.makeTextElement(writer);

		// 要素終了
		writer.write("</ProcJobOrder>");
	}

	/**
	 * PrintWriter variant with the same attribute order and null rules; PrintWriter does not throw
	 * here, so write errors surface only through the writer's own error check.
	 */
	public void makeTextElement(PrintWriter printWriter) {
		// 要素開始
		printWriter.print("<ProcJobOrder");

		// 属性
		if (queueStatus_ != null) {
			printWriter.print(" QueueStatus=\"");
			printWriter.print(
			    URelaxer.escapeAttrQuot(URelaxer.getString(getQueueStatus())));
			printWriter.print("\"");
		}
		if (deviceID_ != null) {
			printWriter.print(" DeviceID=\"");
			printWriter.print(
			    URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceID())));
			printWriter.print("\"");
		}
		if (lastUpdate_ != null) {
			printWriter.print(" LastUpdate=\"");
			printWriter.print(URelaxer.getString(getLastUpdate()));
			printWriter.print("\"");
		}

		// 要素開始
		printWriter.print(">");

		// 子要素
		inProgress_.makeTextElement(printWriter);
		keeping_.makeTextElement(printWriter);

		// 要素終了
		printWriter.print("</ProcJobOrder>");
	}

	// ---

	public void makeTextAttribute(StringBuffer stringBuffer) {
	}

	public void makeTextAttribute(Writer writer) throws IOException {
	}

	public void makeTextAttribute(PrintWriter printWriter) {
	}

	// ------------------------------------------------------------------
	// Getterメソッド
	// ------------------------------------------------------------------

	public String getQueueStatusAsString() {
		return URelaxer.getString(getQueueStatus());
	}

	public String getDeviceIDAsString() {
		return URelaxer.getString(getDeviceID());
	}

	public String getLastUpdateAsString() {
		// Goes through getLastUpdate(), so an absent value is rendered from -1 rather than as a
		// missing one.
		return URelaxer.getString(getLastUpdate());
	}

	// ------------------------------------------------------------------
	// Setterメソッド
	// ------------------------------------------------------------------

	public void setQueueStatusByString(String queueStatus) {
		setQueueStatus(queueStatus);
	}

	public void setDeviceIDByString(String deviceID) {
		setDeviceID(deviceID);
	}

	public void setLastUpdateByString(String lastUpdate) {
		// Long.parseLong throws NumberFormatException for non-numeric text such as "12a", leaving
		// the previous value in place.
		setLastUpdate(Long.parseLong(lastUpdate));
	}

	// ------------------------------------------------------------------
	//
	// ------------------------------------------------------------------

	@Override
	public String toString() {
		try {
			// Any failure while building the text, such as a child not being set, makes this
			// return Object's default string instead of throwing.
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	// ------------------------------------------------------------------
	//
	// ------------------------------------------------------------------

	public static boolean isMatch(Element element) {
		// 要素の存在確認
		if (!URelaxer.isTargetElement(element, "ProcJobOrder"))
			return false;

		// 子要素のスタック
		RStack rStack = new RStack(element);

		// 子要素を順に確認
		if (!RlxInProgress.isMatchHungry(rStack))
			return false;
		// Each isMatchHungry call consumes the element it accepts from the stack, so this check
		// sees only what the InProgress check left.
		if (!RlxKeeping.isMatchHungry(rStack))
			return false;

		// 余分な子要素がないこと
		if (!rStack.isEmptyElement())
			return false;

		// Matches only a ProcJobOrder element whose children are exactly InProgress then Keeping,
		// with nothing left over.
		return true;
	}

	// ---

	public static boolean isMatch(RStack rStack) {
		// 次のRelaxerタイプをテスト
		Element nextElement = rStack.peekElement();
		if (nextElement == null)
			return false;
		// Only looks at the next element without consuming it; setup(RStack) or isMatchHungry does
		// the popping.
		return isMatch(nextElement);
	}

	public static boolean isMatchHungry(RStack rStack) {
		// 次のRelaxerタイプをテスト
		Element nextElement = rStack.peekElement();
		if (nextElement == null)
			return false;
		if (isMatch(nextElement)) {
			// Pops only on success, so a failed match leaves the stack as it was for the next
			// candidate type.
			rStack.popElement();
			return true;
		}
		return false;
	}

	// ------------------------------------------------------------------
	//
	// ------------------------------------------------------------------

	public static final String QUEUESTATUS_BLOCKED = "Blocked";
	/**
	 * These constants list the queue states the type names, but setQueueStatus and parsing accept
	 * any string without checking it against them.
	 */
	public static final String QUEUESTATUS_CLOSED = "Closed";
	public static final String QUEUESTATUS_FULL = "Full";
	public static final String QUEUESTATUS_RUNNING = "Running";
	public static final String QUEUESTATUS_WAITING = "Waiting";
	public static final String QUEUESTATUS_HELD = "Held";

	private String queueStatus_;
	private String deviceID_;
	/**
	 * Held as a Long so that an absent LastUpdate attribute (null) stays distinct from any numeric
	 * value.
	 */
	private Long lastUpdate_;
	/**
	 * Both children are written and checked after the attributes, in this field order.
	 */
	private RlxInProgress inProgress_;
	private RlxKeeping keeping_;
}
