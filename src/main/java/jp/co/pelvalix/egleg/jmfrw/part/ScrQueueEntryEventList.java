/*
 * Maps a QueueEntryEventList element in the Scr namespace: a required QueueEntryID plus a list of
 * ScrEventDetails children. parse reads the ID, then parses each child element as ScrEventDetails
 * and keeps only those whose parse succeeds. build appends the list element and then has each kept
 * child build itself under it. The child list is created lazily and stays null until the first
 * detail is added.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

public class ScrQueueEntryEventList extends PartElement {

	private static final String ELEMENT_NAME = "QueueEntryEventList";

	// 属性キー
	private static final String ATTRIBUTE_QUEUEENTRYID = "QueueEntryID";

	// パラメータ
	private String mQueueEntryID;
	/**
	 * Raw list holding ScrEventDetails objects; it is null until addScrEventDatails or parse adds
	 * the first entry.
	 */
	private List mScrEventDetailList;

	public static String getElementName() {

		return ELEMENT_NAME;
	}

	public static String getNamespaceURI() {

		return JMFUtility.getScrNamespaceURI();
	}

	public String getQueueEntryID() {

		return mQueueEntryID;
	}

	public void setQueueEntryID(String queueEntryID) {

		mQueueEntryID = queueEntryID;
	}

	public void addScrEventDatails(ScrEventDetails scrEventDetails) {

		if (null == mScrEventDetailList)
			mScrEventDetailList = new ArrayList();

		mScrEventDetailList.add(scrEventDetails);
	}

	public ScrEventDetails[] getScrEventDetails() {

		// Returns null rather than an empty array when nothing was ever added, so callers must
		// check for null before iterating.
		return (null == mScrEventDetailList) ? null : (ScrEventDetails[]) mScrEventDetailList.toArray(new ScrEventDetails[0]);
	}

	/**
	 * element要素からパラメータを設定します。
	 * 
	 * @param element 解析対象の要素
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean parse(KElement element) {

		this.mQueueEntryID = element.GetAttribute(ATTRIBUTE_QUEUEENTRYID);

		// Every child element is handed to ScrEventDetails whatever its name; those that fail
		// their own parse are skipped by the continue below.
		List eventDetailsList = element.GetChildElementVector(); // EventDetails要素の
		// List
		int listSize = (null == eventDetailsList) ? 0 : eventDetailsList.size();

		// Any exception while parsing the children is printed and swallowed, and the details
		// gathered so far are kept; the return value still depends only on QueueEntryID.
		try {
			ScrEventDetails scrEventDetails;
			for (int index = 0; index < listSize; ++index) {
				scrEventDetails = new ScrEventDetails();
				if (!scrEventDetails.parse((KElement) eventDetailsList.get(index)))
					continue;

				// parse does not clear the list first, so parsing into the same object twice
				// appends the new details after the old ones.
				if (null == this.mScrEventDetailList)
					this.mScrEventDetailList = new ArrayList();
				this.mScrEventDetailList.add(scrEventDetails);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		// Validity needs only QueueEntryID, so an element with zero details still passes.
		return this.isValid();
	}

	/**
	 * 設定されているパラメータでpartElementからDOM要素を生成します。
	 * 
	 * @param partElement DOM要素親オブジェクト
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean build(KElement partElement) {

		if (!this.isValid())
			return false;

		KElement queueEntryEventListElement = partElement.AppendElement(
				JMFUtility.getScrNamespacePrefix() + ":" + ScrQueueEntryEventList.getElementName(),
				JMFUtility.getScrNamespaceURI());

		// @QueueEntryIDを設定
		queueEntryEventListElement.AppendAttribute(ATTRIBUTE_QUEUEENTRYID, this.mQueueEntryID);

		// 子要素EventDetailsを設定
		boolean result;
		int sizeScrEventDetailsList = (null == this.mScrEventDetailList) ? 0 : this.mScrEventDetailList.size();
		for (int index = 0; index < sizeScrEventDetailsList; ++index) {
			// Stops at the first child whose build returns false; the list element and any
			// children already built stay attached to partElement.
			result = ((ScrEventDetails) this.mScrEventDetailList.get(index)).build(queueEntryEventListElement);
			if (!result)
				return false;
		}

		return true;
	}

	/**
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid() {

		if (null == this.mQueueEntryID)
			return false;

		return true;
	}
}
