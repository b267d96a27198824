package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * <code>&lt;ScrKnownOrderCodeParam&gt;</code>
 * クラス。
 * <p><code>KnownOrderCodeParam == mElementSystemName</code>。
 */
public class ScrKnownOrderCodeParam extends PartElement {

	/**
	 * エレメント名。
	 */
	private static final String ELEMENT_NAME = "KnownOrderCodeParam";

	/**
	 * OrderCode属性名。
	 */
	private static final String ATTRIBUTE_ORDERCODE = "OrderCode";

	/**
	 * OrderCode
	 */
    private String mOrderCode;

	/**
	 * コンストラクタ。
	 */
	public ScrKnownOrderCodeParam() {
	}

	//-- accessor

	/**
	 * システム定義名を返す。
	 * @return システム定義名。
	 */
	public static String getElementName() {
		return ELEMENT_NAME;
	}

	/**
	 * OrderCode属性を取得する。
	 * @return OrderCode属性。
	 */
	public String getOrderCode() {
		return mOrderCode;
	}

	/**
	 * OrderCode属性を設定する。
	 * @param orderCode OrderCode属性。
	 */
	public void setOrderCode(String orderCode) {
		mOrderCode = orderCode;
	}

	//-- PartElement methods

	/**
	 * 解析。
	 * @param element <code>KElement</code>。
	 * @return 解析成功なら<code>true</code>、
	 * 　　　　失敗なら<code>false</code>。
	 */
	public boolean parse(KElement element) {
		// The field is replaced on every parse, even when the attribute is absent.
		mOrderCode = element.GetAttribute(ATTRIBUTE_ORDERCODE);

		return isValid();
	}

	/**
	 * 構築。
	 * @param element 追加先<code>KElement</code>。
	 * @return 構築成功なら<code>true</code>、
	 * 　　　　失敗なら<code>false</code>。
	 */
	public boolean build(KElement element) {
		// The check comes before AppendElement so an invalid object adds nothing to the parent.
		if (!isValid()) {
			return false;
		}

		String nodeName = JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME;
		String namespaceURI = JMFUtility.getScrNamespaceURI();
		KElement knownOrderCodeParam
			= element.AppendElement(nodeName, namespaceURI);
		knownOrderCodeParam.AppendAttribute(ATTRIBUTE_ORDERCODE, mOrderCode);

		return true;
	}

	/**
	 * 妥当性を判定する。
	 * @return 妥当ならば<code>true</code>、
	 * 　　　　不当ならば<code>false</code>。
	 */
	public boolean isValid() {
		// OrderCode is the only required attribute; any non-null string, including an empty one,
		// passes.
		if (null == mOrderCode) {
			return false;
		}

		return true;
	}

}
