/*
 * Maps a ResourceQuParams query element to and from a Java object. The object holds ten string
 * attributes (JobID, ResourceName, QueueEntryID and seven scr:-prefixed ones) plus a list of Part
 * children. parse copies each attribute only when present, then parses every child named Part and
 * keeps only those that parse. build writes each non-null attribute in a fixed order, then builds
 * every kept Part. JobID is the one field isValid demands, so parse and build return false without
 * it, though parse reads it like the optional attributes.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;

import java.util.ArrayList;
import java.util.List;

/**
 * ResourceQuParams を扱う型。
 * すべての要素属性とおなじ階層構造のすべての子要素を含んでいるだけ。
 */
public class ResourceQuParams extends PartElement {
	/** this 要素名 */
	private static final String ELEMENT_NAME = "ResourceQuParams";

	/** JobID 属性名 */
	private static final String ATTRIBUTE_JOBID = "JobID";

	/** scr:DescriptiveName 属性名 */
	private static final String ATTRIBUTE_DESCRIPTIVENAME =
		"scr:DescriptiveName";

	/** scr:SymbolicalFileName 属性名 */
	private static final String ATTRIBUTE_SYMBOLICALFILENAME =
		"scr:SymbolicalFileName";

	/** scr:JobName 属性名 */
	private static final String ATTRIBUTE_JOBNAME = "scr:JobName";

	/** scr:SubmissionMethod 属性名 */
	private static final String ATTRIBUTE_SUBMISSIONMETHOD =
		"scr:SubmissionMethod";

	/** scr:JobEntryID 属性名 */
	private static final String ATTRIBUTE_JOB_ENTRYID = "scr:JobEntryID";

	/** scr:JobServer 属性名 */
	private static final String ATTRIBUTE_JOB_SERVER = "scr:JobServer";

	/** QueueEntryID 属性名 */
	private static final String ATTRIBUTE_QUEUE_ENTRY_ID = "QueueEntryID";

	/** ResourceName 属性名 */
	private static final String ATTRIBUTE_RESOURCE_NAME = "ResourceName";

	/** scr:PartIDKeys 属性名 */
	private static final String ATTRIBUTE_SCR_PART_ID_KEYS = "scr:PartIDKeys";

	/**
	 * 取得される予定のJobID属性値
	 */
	private String mJobID;

	/**
	 * scr:DescriptiveName 属性値
	 */
	private String mScrDescriptiveName;

	/**
	 * scr:SymbolicalFileName 属性値
	 */
	private String mScrSymbolicalFileName;

	/**
	 * scr:JobName 属性値
	 */
	private String mScrJobName;

	/**
	 * Partリスト
	 */
	private List mPartList;

	/**
	 * scr:SubmissionMethod 属性値
	 */
	private String mScrSubmissionMethod;

	/**
	 * scr:JobEntryId属性値
	 */
	private String mJobEntryId;

	/**
	 * scr:JobServer属性値
	 */
	private String mJobServer;

	/**
	 * QueueEntryID属性値
	 */
	private String mQueueEntryID;

	/**
	 * ResourceName 属性値
	 */
	private String mResourceName;

	/**
	 * scr:PartIDKeys属性値
	 */
	private String mScrPartIDKeys;

	/** 
	 * JMFUtilityに記載されるターゲット名 
	 * @return ResourceQuParams
	 */
	public static String getElementName() {
		return ELEMENT_NAME;
	}

	/**
	 * @return JobID属性値
	 */
	public String getJobID() {
		return mJobID;
	}

	/**
	 * @param jobID JobID 属性値に設定する値。
	 */
	public void setJobID(String jobID) {
		mJobID = jobID;
	}
	/**
	 * @return scr:DescriptiveName属性値
	 */
	public String getScrDescriptiveName() {
		return mScrDescriptiveName;
	}
	
	/**
	 * scr:DescriptiveName 属性値に設定する値
	 * @param scrDescriptiveName
	 */
	public void setScrDescriptiveName(String scrDescriptiveName) {
		mScrDescriptiveName = scrDescriptiveName;
	}
	
	/**
	 * @return scrSymbolicalFileName 属性値
	 */
	public String getScrSymbolicalFileName() {
		return mScrSymbolicalFileName;
	}

	/**
	 * scrSymbolicalFileName 属性値に設定する値。
	 * @param scrSymbolicalName
	 */
	public void setScrSymbolicalFileName(String scrSymbolicalName) {
		mScrSymbolicalFileName = scrSymbolicalName;
	}

	/**
	 * @return scr:JobName属性値
	 */
	public String getScrJobName() {
		return mScrJobName;
	}

	/**
	 * scr:JobName属性値に設定する文字列を定義する
	 * @param scrJobName
	 */
	public void setScrJobName(String scrJobName) {
		mScrJobName = scrJobName;
	}

	/**
	 * @return Partリストを Part配列 で返す
	 */
	public Part[] getParts() {
		// Null until addPart has run once. Callers that only need a count can use getPartsLength,
		// which turns that null into 0.
		return (null == mPartList)
			? null
			: (Part[])mPartList.toArray(new Part[0]);
	}

	/** Partリスト長を返す。
	 * @return
	 */
	public int getPartsLength() {
		// Gives 0 when no Part has been added, because the list is created only on the first
		// addPart. build relies on this count so it needs no null check of its own.
		return (null == mPartList) ? 0 : mPartList.size();
	}

	/** Partリストに追加する
	 * @param part
	 */
	public void addPart(Part part) {
		// The list is created lazily here, which is why getParts can return null.
		if (mPartList == null) {
			mPartList = new ArrayList();
		}
		mPartList.add(part);
	}

	/**
	 * @return scr:SubmissionMethod属性値
	 */
	public String getSubmissionMethod() {
		return mScrSubmissionMethod;
	}

	/**
	 * scr:SubmissionMethod 属性値に設定する値
	 * @param scrSubmissonMethod 
	 */
	public void setSubmissionMethod(String scrSubmissonMethod) {
		mScrSubmissionMethod = scrSubmissonMethod;
	}

	/**
	 * scr:JobEntryId属性値を返す
	 * @return 文字列
	 */
	public String getJobEntryId() {
		return mJobEntryId;
	}
	/**
	 * scr:JobEntryId属性指定する
	 * @param jobEntryId　JobEntryId
	 */
	public void setJobEntryId(String jobEntryId) {
		mJobEntryId = jobEntryId;
	}

	/**
	 * @return scr:JobServer 属性値
	 */
	public String getJobServer() {
		return mJobServer;
	}

	/**
	 * scr:JobServer 属性値に設定する文字列
	 * @param jobServer
	 */
	public void setJobServer(String jobServer) {
		mJobServer = jobServer;
	}

	/**
	 * @return QueueEntryID属性値
	 */
	public String getQueueEntryID() {
		return mQueueEntryID;
	}

	/**
	 * QueueEntryID 属性値に設定する値
	 * @param QueueEntryID
	 */
	public void setQueueEntryID(String QueueEntryID) {
		mQueueEntryID = QueueEntryID;
	}

	/**
	 * @return ResourceName属性値
	 */
	public String getResourceName() {
		return mResourceName;
	}

	/**
	 * ResourceName 属性値に設定する値
	 * @param ResourceName
	 */
	public void setResourceName(String ResourceName) {
		mResourceName = ResourceName;
	}

	/**
	 * @return scr:PartIDKeys属性値
	 */
	public String getScrPartIDKeys() {
		return mScrPartIDKeys;
	}

	/**
	 * scr:PartIDKeys属性値を指定する。
	 * @param scrPartIDKeys
	 */
	public void setScrPartIDKeys(String scrPartIDKeys) {
		mScrPartIDKeys = scrPartIDKeys;
	}

	/**
	 *  {@inheritDoc}
	 * 属性群と子のPart要素群をパースする。
	 * パースできなかったPartは読み飛ばす
	 */
	public boolean parse(KElement root) {
		// attribute群を取得する
		if (root.HasAttribute(ATTRIBUTE_JOBID)) {
			// Each attribute is copied only when present, so an absent one keeps its previous
			// value, null on a fresh object. build later omits null attributes, so an attribute
			// missing on input stays missing when rebuilt.
			mJobID = root.GetAttribute(ATTRIBUTE_JOBID);
		}

		if (root.HasAttribute(ATTRIBUTE_DESCRIPTIVENAME)) {
			mScrDescriptiveName = root.GetAttribute(ATTRIBUTE_DESCRIPTIVENAME);
		}

		if (root.HasAttribute(ATTRIBUTE_SYMBOLICALFILENAME)) {
			mScrSymbolicalFileName =
				root.GetAttribute(ATTRIBUTE_SYMBOLICALFILENAME);
		}

		if (root.HasAttribute(ATTRIBUTE_JOBNAME)) {
			mScrJobName = root.GetAttribute(ATTRIBUTE_JOBNAME);
		}

		if (root.HasAttribute(ATTRIBUTE_SUBMISSIONMETHOD)) {
			mScrSubmissionMethod = root.GetAttribute(ATTRIBUTE_SUBMISSIONMETHOD);
		}

		if (root.HasAttribute(ATTRIBUTE_JOB_ENTRYID)) {
			mJobEntryId = root.GetAttribute(ATTRIBUTE_JOB_ENTRYID);
		}

		if (root.HasAttribute(ATTRIBUTE_JOB_SERVER)) {
			mJobServer = root.GetAttribute(ATTRIBUTE_JOB_SERVER);
		}

		if (root.HasAttribute(ATTRIBUTE_QUEUE_ENTRY_ID)) {
			mQueueEntryID = root.GetAttribute(ATTRIBUTE_QUEUE_ENTRY_ID);
		}

		if (root.HasAttribute(ATTRIBUTE_RESOURCE_NAME)) {
			mResourceName = root.GetAttribute(ATTRIBUTE_RESOURCE_NAME);
		}

		if (root.HasAttribute(ATTRIBUTE_SCR_PART_ID_KEYS)) {
			mScrPartIDKeys = root.GetAttribute(ATTRIBUTE_SCR_PART_ID_KEYS);
		}

		//Part要素群を取得する
		vElement partVector =
			root.GetChildElementVector("Part");
		// Only children whose name is exactly Part are looked at. Any other child is neither
		// stored nor rebuilt.
		int partLength = (null == partVector) ? 0 : partVector.size();

		for (int i = 0; i < partLength; i++) {

			Part part = new Part();
			KElement partKElement = new KElement(partVector.Item(i));
			// A Part that fails to parse is skipped instead of failing the whole element. Three
			// Part children where the second fails leave two entries, the first and the third, in
			// their original order.
			if (part.parse(partKElement)) {
				addPart(part);
			}
		}

		// Validity depends only on JobID. A missing JobID returns false even though every present
		// attribute and parsed Part has already been stored.
		return isValid();
	}

	/**
	 * {@inheritDoc}
	 * ここで先ほどの中身が復元される
	 */
	public boolean build(KElement root) {
		// Checked first, so an object without JobID appends nothing to root.
		if (!isValid()) {
			return false;
		}

		KElement el = root.AppendElement(ELEMENT_NAME);

		// JobID is non-null here because isValid has just passed, so this test never drops it. The
		// following tests drop each optional attribute that is still null.
		if (mJobID != null) {
			el.AppendAttribute(ATTRIBUTE_JOBID, this.mJobID);
		}

		if (mScrDescriptiveName != null) {
			el.AppendAttribute(
				ATTRIBUTE_DESCRIPTIVENAME,
				this.mScrDescriptiveName);
		}

		if (mScrSymbolicalFileName != null) {
			el.AppendAttribute(
				ATTRIBUTE_SYMBOLICALFILENAME,
				this.mScrSymbolicalFileName);
		}

		if (mScrJobName != null) {
			el.AppendAttribute(ATTRIBUTE_JOBNAME, this.mScrJobName);
		}

		if (mScrSubmissionMethod != null) {
			el.AppendAttribute(
				ATTRIBUTE_SUBMISSIONMETHOD,
				this.mScrSubmissionMethod);
		}

		if (mJobEntryId != null) {
			el.AppendAttribute(ATTRIBUTE_JOB_ENTRYID, this.mJobEntryId);
		}

		if (mJobServer != null) {
			el.AppendAttribute(ATTRIBUTE_JOB_SERVER, this.mJobServer);
		}

		if (mQueueEntryID != null) {
			el.AppendAttribute(ATTRIBUTE_QUEUE_ENTRY_ID, this.mQueueEntryID);
		}

		if (mResourceName != null) {
			el.AppendAttribute(ATTRIBUTE_RESOURCE_NAME, this.mResourceName);
		}

		if (mScrPartIDKeys != null) {
			el.AppendAttribute(ATTRIBUTE_SCR_PART_ID_KEYS, mScrPartIDKeys);
		}

		// Parts are built in insertion order beneath the new element. A failing Part returns false
		// at once, leaving the element and everything already written under it in root.
		int len = getPartsLength();
		for (int i = 0; i < len; i++) {

			boolean isSuccess = ((Part)mPartList.get(i)).build(el);
			if (!isSuccess) {
				return false;
			}
		}

		return true;
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * 条件: mJobID を持込み、Partは特に要求しない
	 */
	public boolean isValid() {
		if (null == mJobID) {
			return false;
		} else {
			return true;
		}
	}
}
