/*
 * Maps a QueueEntryPublisher element in the Scr namespace to three required strings: Name,
 * Category and Submission. parse copies the three attributes and returns isValid. build checks
 * isValid before appending the prefixed child and then writes all three, so nothing is added to
 * the parent when any field is null.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * ScreenIM拡張MessageのQueueEntryPublisher要素を表すクラスです。<br>
 * なお、メンバ毎の意味、用途や制約に関しては(詳細)実装仕様書
 * のおんの要素を参照ください。
 */
public class ScrQueueEntryPublisher extends PartElement {

	/**
	 * Local name that build prefixes with the Scr namespace prefix and a colon.
	 */
	private static final String ELEMENT_NAME = "QueueEntryPublisher";
	
	private static final String ATTRIBUTE_NAME = "Name";
	private static final String ATTRIBUTE_CATEGORY = "Category";
	private static final String ATTRIBUTE_SUBMISSION = "Submission";
	
	private String mName;
	private String mCategory;
	private String mSubmission;

	public static String getElementName() {

		return ELEMENT_NAME;
	}

	public static String getNamespaceURI() {

		return JMFUtility.getScrNamespaceURI();
	}

	public String getName() {

		return mName;
	}

	public String getCategory() {

		return mCategory;
	}

	public String getSubmission() {

		return mSubmission;
	}

	public void setName(String name) {

		mName = name;
	}

	public void setCategory(String category) {

		mCategory = category;
	}

	public void setSubmission(String submission) {

		mSubmission = submission;
	}

	/**
	 * element要素からパラメータを設定します。
	 * 
	 * @param element 解析対象のDOM要素
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean parse(KElement element) {

		// Each field is overwritten unconditionally, so values from the setters or an earlier
		// parse do not carry over.
		this.mName = element.GetAttribute(ATTRIBUTE_NAME);
		this.mCategory = element.GetAttribute(ATTRIBUTE_CATEGORY);
		this.mSubmission = element.GetAttribute(ATTRIBUTE_SUBMISSION);

		return isValid();
	}

	/**
	 * 設定されているパラメータをpartElementにDOM要素を生成します。
	 * 
	 * @param partElement DOM要素親オブジェクト
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean build(KElement partElement) {

		// Validation runs first, so a false return means partElement received no child.
		if (!this.isValid())
			return false;

		KElement queueEntryPublisherElement = partElement.AppendElement(
				JMFUtility.getScrNamespacePrefix() + ":"
						+ ScrQueueEntryPublisher.getElementName(), JMFUtility
						.getScrNamespaceURI());

		// @Nameを設定
		queueEntryPublisherElement.AppendAttribute(ATTRIBUTE_NAME, this.mName);

		// @Categoryを設定
		queueEntryPublisherElement.AppendAttribute(ATTRIBUTE_CATEGORY,
				this.mCategory);

		// @Submissionを設定
		queueEntryPublisherElement.AppendAttribute(ATTRIBUTE_SUBMISSION,
				this.mSubmission);

		return true;
	}

	/**
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid() {

		// One missing field fails the whole element. For example, Name "n" and Category "c" with a
		// null Submission makes both parse and build return false.
		if (null == this.mName || null == this.mCategory
				|| null == this.mSubmission)
			return false;

		return true;
	}
}
