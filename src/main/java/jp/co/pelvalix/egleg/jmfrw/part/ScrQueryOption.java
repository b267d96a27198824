/*
 * Maps a QueryOption element in the Scr namespace with two optional string attributes, Usage and
 * ResponseMode, where ResponseMode only counts alongside Usage. Neither parse nor build has a
 * failure path: both return true, isValid always holds, and build always appends the element, even
 * when it has no attributes.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

public class ScrQueryOption extends PartElement {

	private static final String ELEMENT_NAME = "QueryOption";

	// 属性キー
	private static final String ATTRIBUTE_USAGE = "Usage";
	private static final String ATTRIBUTE_RESPONSEMODE = "ResponseMode";

	// パラメータ
	private String mUsage;
	private String mResponseMode;

	public static String getElementName() {

		return ELEMENT_NAME;
	}

	public static String getNamespaceURI() {

		return JMFUtility.getScrNamespaceURI();
	}

	public String getUsage() {

		return mUsage;
	}

	public String getResponseMode() {

		return mResponseMode;
	}

	public void setUsage(String usage) {

		mUsage = usage;
	}

	public void setResponseMode(String responseMode) {

		mResponseMode = responseMode;
	}

	/**
	 * element要素からパラメータを設定します。
	 * 
	 * @param element 解析対象の要素
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean parse(KElement element) {

		// ResponseMode is read only inside this branch, so an element that carries ResponseMode
		// without Usage leaves both fields as they were.
		if (element.HasAttribute(ATTRIBUTE_USAGE)) {
			this.mUsage = element.GetAttribute(ATTRIBUTE_USAGE);
			if (element.HasAttribute(ATTRIBUTE_RESPONSEMODE))
				this.mResponseMode = element.GetAttribute(ATTRIBUTE_RESPONSEMODE);
		}

		return true;
	}

	/**
	 * 設定されているパラメータでpartElementからDOM要素を生成します。
	 * 
	 * @param partElement DOM要素親オブジェクト
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean build(KElement partElement) {

		KElement queryOptionElement = partElement.AppendElement(
				JMFUtility.getScrNamespacePrefix() + ":" + ScrQueryOption.getElementName(),
				JMFUtility.getScrNamespaceURI());

		// @Usage属性を設定(nullでない場合のみ設定)
		if (null != this.mUsage) {
			// This mirrors parse: ResponseMode is written only when Usage is, so a ResponseMode
			// set without a Usage is dropped from the output.
			queryOptionElement.AppendAttribute(ATTRIBUTE_USAGE, this.mUsage);
			// @ResponseMode属性を設定(nullでない場合のみ設定)
			if (null != this.mResponseMode)
				queryOptionElement.AppendAttribute(ATTRIBUTE_RESPONSEMODE, this.mResponseMode);
		}

		return true;
	}

	/**
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid() {

		// No field is required, so an empty option is accepted both when parsed and when built.
		return true;
	}
}
