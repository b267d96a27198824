/*
 * Maps the scr-namespace InspectionStarting element to ten string fields and back. parse copies
 * each of the ten attributes into its field and then reports isValid. build writes nothing unless
 * isValid holds; otherwise it appends one prefixed child under the given parent and writes all ten
 * attributes onto it. The setters store values as given with no checks, so validity is judged only
 * when parse, build or isValid runs. All ten attributes are required, and a single null field
 * makes the whole element invalid.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * <code>&lt;ScrInspectionStarting&gt;</code>
 * クラス。
 * <p><code>InspectionStarting == mElementSystemName</code>。
 */
public class ScrInspectionStarting extends PartElement {

	/**
	 * エレメント名。
	 */
	private static final String ELEMENT_NAME = "InspectionStarting";

	/**
	 * QueueEntryID属性名。
	 */
	private static final String ATTRIBUTE_QUEUEENTRYID = "QueueEntryID";

	/**
	 * ProcessID属性名。
	 */
	private static final String ATTRIBUTE_PROCESSID = "ProcessID";

	/**
	 * TaskID属性名。
	 */
	private static final String ATTRIBUTE_TASKID = "TaskID";

	/**
	 * LayoutRef属性名。
	 */
	private static final String ATTRIBUTE_LAYOUTREF = "LayoutRef";

	/**
	 * SurfaceRef属性名。
	 */
	private static final String ATTRIBUTE_SURFACEREF = "SurfaceRef";

	/**
	 * RecorderType属性名。
	 */
	private static final String ATTRIBUTE_RECORDERTYPE = "RecorderType";

	/**
	 * RecorderName属性名。
	 */
	private static final String ATTRIBUTE_RECORDERNAME = "RecorderName";

	/**
	 * RecorderNickname属性名。
	 */
	private static final String ATTRIBUTE_RECORDERNICKNAME = "RecorderNickname";

	/**
	 * InspectionMode属性名。
	 */
	private static final String ATTRIBUTE_INSPECTIONMODE = "InspectionMode";

	/**
	 * InspectionType属性名。
	 */
	private static final String ATTRIBUTE_INSPECTIONTYPE = "InspectionType";

	/**
	 * QueueEntryID
	 */
	private String mQueueEntryID;

	/**
	 * ProcessID
	 */
	private String mProcessID;

	/**
	 * TaskID
	 */
	private String mTaskID;

	/**
	 * LayoutRef
	 */
	private String mLayoutRef;

	/**
	 * SurfaceRef
	 */
	private String mSurfaceRef;

	/**
	 * RecorderType
	 */
	private String mRecorderType;

	/**
	 * RecorderName
	 */
	private String mRecorderName;

	/**
	 * RecorderNickname
	 */
	private String mRecorderNickname;

	/**
	 * InspectionMode
	 */
	private String mInspectionMode;

	/**
	 * InspectionType
	 */
	private String mInspectionType;

	/**
	 * コンストラクタ。
	 */
	public ScrInspectionStarting() {
	}

	/**
	 * システム定義名を返す。
	 * @return システム定義名。
	 */
	public static String getElementName() {
		// Static, so a caller can match element names before any instance exists; the string has
		// no namespace prefix, unlike the qualified node name that build composes.
		return ELEMENT_NAME;
	}

	/**
	 * ネームスペースURIを返す。
	 * @return ネームスペースURI。
	 */
	public static String getNamespaceURI() {
		// Delegates to the shared utility, so this returns the same URI that build passes to
		// AppendElement.
		return JMFUtility.getScrNamespaceURI();
	}

	/**
	 * QueueEntryID属性を取得する。
	 * @return QueueEntryID属性。
	 */
	public String getQueueEntryID() {
		return mQueueEntryID;
	}

	/**
	 * QueueEntryID属性を設定する。
	 * @param queueEntryID QueueEntryID属性。
	 */
	public void setQueueEntryID(String queueEntryID) {
		// Setters take the value as is, including null; a null stored here is only caught later,
		// when isValid runs.
		mQueueEntryID = queueEntryID;
	}

	/**
	 * ProcessID属性を取得する。
	 * @return ProcessID属性。
	 */
	public String getProcessID() {
		return mProcessID;
	}

	/**
	 * ProcessID属性を設定する。
	 * @param processID ProcessID属性。
	 */
	public void setProcessID(String processID) {
		mProcessID = processID;
	}

	/**
	 * TaskID属性を取得する。
	 * @return TaskID属性。
	 */
	public String getTaskID() {
		return mTaskID;
	}

	/**
	 * TaskID属性を設定する。
	 * @param taskID TaskID属性。
	 */
	public void setTaskID(String taskID) {
		mTaskID = taskID;
	}

	/**
	 * LayoutRef属性を取得する。
	 * @return LayoutRef属性。
	 */
	public String getLayoutRef() {
		return mLayoutRef;
	}

	/**
	 * LayoutRef属性を設定する。
	 * @param layoutRef LayoutRef属性。
	 */
	public void setLayoutRef(String layoutRef) {
		mLayoutRef = layoutRef;
	}

	/**
	 * SurfaceRef属性を取得する。
	 * @return SurfaceRef属性。
	 */
	public String getSurfaceRef() {
		return mSurfaceRef;
	}

	/**
	 * SurfaceRef属性を設定する。
	 * @param surfaceRef SurfaceRef属性。
	 */
	public void setSurfaceRef(String surfaceRef) {
		mSurfaceRef = surfaceRef;
	}

	/**
	 * RecorderType属性を取得する。
	 * @return RecorderType属性。
	 */
	public String getRecorderType() {
		return mRecorderType;
	}

	/**
	 * RecorderType属性を設定する。
	 * @param recorderType RecorderType属性。
	 */
	public void setRecorderType(String recorderType) {
		mRecorderType = recorderType;
	}

	/**
	 * RecorderName属性を取得する。
	 * @return RecorderName属性。
	 */
	public String getRecorderName() {
		return mRecorderName;
	}

	/**
	 * RecorderName属性を設定する。
	 * @param recorderName RecorderName属性。
	 */
	public void setRecorderName(String recorderName) {
		mRecorderName = recorderName;
	}

	/**
	 * RecorderNickname属性を取得する。
	 * @return RecorderNickname属性。
	 */
	public String getRecorderNickname() {
		return mRecorderNickname;
	}

	/**
	 * RecorderNickname属性を設定する。
	 * @param recorderNickname RecorderNickname属性。
	 */
	public void setRecorderNickname(String recorderNickname) {
		mRecorderNickname = recorderNickname;
	}

	/**
	 * InspectionMode属性を取得する。
	 * @return InspectionMode属性。
	 */
	public String getInspectionMode() {
		return mInspectionMode;
	}

	/**
	 * InspectionMode属性を設定する。
	 * @param inspectionMode InspectionMode属性。
	 */
	public void setInspectionMode(String inspectionMode) {
		mInspectionMode = inspectionMode;
	}

	/**
	 * InspectionType属性を取得する。
	 * @return InspectionType属性。
	 */
	public String getInspectionType() {
		return mInspectionType;
	}

	/**
	 * InspectionType属性を設定する。
	 * @param inspectionType InspectionType属性。
	 */
	public void setInspectionType(String inspectionType) {
		mInspectionType = inspectionType;
	}

	/**
	 * 解析。
	 * @param element <code>KElement</code>。
	 * @return 解析成功なら<code>true</code>、
	 * 　　　　失敗なら<code>false</code>。
	 */
	public boolean parse(KElement element) {
		// Every field is overwritten and no attribute is read conditionally, so values set earlier
		// through the setters are replaced by whatever this element carries.
		mQueueEntryID = element.GetAttribute(ATTRIBUTE_QUEUEENTRYID);
		mProcessID = element.GetAttribute(ATTRIBUTE_PROCESSID);
		mTaskID = element.GetAttribute(ATTRIBUTE_TASKID);
		mLayoutRef = element.GetAttribute(ATTRIBUTE_LAYOUTREF);
		mSurfaceRef = element.GetAttribute(ATTRIBUTE_SURFACEREF);
		mRecorderType = element.GetAttribute(ATTRIBUTE_RECORDERTYPE);
		mRecorderName = element.GetAttribute(ATTRIBUTE_RECORDERNAME);
		mRecorderNickname = element.GetAttribute(ATTRIBUTE_RECORDERNICKNAME);
		mInspectionMode = element.GetAttribute(ATTRIBUTE_INSPECTIONMODE);
		mInspectionType = element.GetAttribute(ATTRIBUTE_INSPECTIONTYPE);

		// The result reflects only the null checks in isValid; the fields stay populated even when
		// false is returned, so a caller can still inspect a partly filled object.
		return isValid();
	}

	/**
	 * 構築。
	 * @param element 追加先<code>KElement</code>。
	 * @return 構築成功なら<code>true</code>、
	 * 　　　　失敗なら<code>false</code>。
	 */
	public boolean build(KElement element) {
		// Validation comes first so that an invalid object leaves the parent untouched rather than
		// giving it a partial child.
		if (!isValid()) {
			return false;
		}

		// The qualified name is the prefix, a colon and the element name; if the prefix were scr
		// this gives scr:InspectionStarting, and the URI passed alongside binds that prefix.
		String nodeName = JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME;
		String namespaceURI = JMFUtility.getScrNamespaceURI();
		// AppendElement returns the new child, and the attributes below go onto that child, not
		// onto the parent passed in.
		KElement system = element.AppendElement(nodeName, namespaceURI);
		// All ten attributes are written unconditionally; isValid has already ruled out nulls, so
		// none is ever omitted.
		system.AppendAttribute(ATTRIBUTE_QUEUEENTRYID, mQueueEntryID);
		system.AppendAttribute(ATTRIBUTE_PROCESSID, mProcessID);
		system.AppendAttribute(ATTRIBUTE_TASKID, mTaskID);
		system.AppendAttribute(ATTRIBUTE_LAYOUTREF, mLayoutRef);
		system.AppendAttribute(ATTRIBUTE_SURFACEREF, mSurfaceRef);
		system.AppendAttribute(ATTRIBUTE_RECORDERTYPE, mRecorderType);
		system.AppendAttribute(ATTRIBUTE_RECORDERNAME, mRecorderName);
		system.AppendAttribute(ATTRIBUTE_RECORDERNICKNAME, mRecorderNickname);
		system.AppendAttribute(ATTRIBUTE_INSPECTIONMODE, mInspectionMode);
		system.AppendAttribute(ATTRIBUTE_INSPECTIONTYPE, mInspectionType);

		// True means only that the guard passed; the results of the append calls are not checked.
		return true;
	}

	/**
	 * 妥当性を判定する。
	 * @return 妥当ならば<code>true</code>、
	 * 　　　　不当ならば<code>false</code>。
	 */
	public boolean isValid() {
		// Ten null checks joined with and, stopping at the first null; empty strings pass, because
		// only null is rejected.
		return
			(null != mQueueEntryID) &&
			(null != mProcessID) &&
			(null != mTaskID) &&
			(null != mLayoutRef) &&
			(null != mSurfaceRef) &&
			(null != mRecorderType) &&
			(null != mRecorderName) &&
			(null != mRecorderNickname) &&
			(null != mInspectionMode) &&
			(null != mInspectionType);
	}
}
