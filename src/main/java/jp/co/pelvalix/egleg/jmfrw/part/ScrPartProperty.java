package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * <code>&lt;ScrPartProperty&gt;</code>
 * クラス。
 * <p><code>PartProperty == mElementSystemName</code>。
 * <p><code>PartIDMap</code>の下位エレメント。
 */
public class ScrPartProperty extends PartElement {

	/**
	 * エレメント名。
	 */
	private static final String ELEMENT_NAME = "PartProperty";

	/**
	 * PartKey属性名。
	 */
	private static final String ATTRIBUTE_PART_KEY = "PartKey";

	/**
	 * PartID属性名。
	 */
	private static final String ATTRIBUTE_PART_ID = "PartID";

	/**
	 * PartKey。
	 */
	private String mPartKey = null;

	/**
	 * PartID。
	 */
	private String mPartID = null;

	/**
	 * コンストラクタ。
	 */
	public ScrPartProperty() {
	}

	/**
	 * システム定義名を返す。
	 * @return システム定義名。
	 */
	public static String getElementName() {
		return ELEMENT_NAME;
	}

	/**
	 * PartKeyを設定する。
	 * @param partKey PartKey。
	 */
	public void setPartKey(String partKey) {
		mPartKey = partKey;
	}

	/**
	 * PartKeyを取得する。
	 * @return PartKey。
	 */
	public String getPartKey() {
		return mPartKey;
	}

	/**
	 * PartIDを設定する。
	 * @param partID PartID。
	 */
	public void setPartID(String partID) {
		mPartID = partID;
	}

	/**
	 * PartIDを取得する。
	 * @return PartID。
	 */
	public String getPartID() {
		return mPartID;
	}

	/**
	 * 解析。
	 * @param element <code>KElement</code>。
	 * @return 解析成功なら<code>true</code>、
	 * 　　　　失敗なら<code>false</code>。
	 */
	public boolean parse(KElement element) {
		// PartKey属性を解析する。
		mPartKey = element.GetAttribute(ATTRIBUTE_PART_KEY);

		// PartID属性を解析する。
		mPartID = element.GetAttribute(ATTRIBUTE_PART_ID);

		// Both fields are always overwritten, and the result depends only on their both being
		// non-null.
		return isValid();
	}

	/**
	 * 構築。
	 * @param element 追加先<code>KElement</code>。
	 * @return 構築成功なら<code>true</code>、
	 * 　　　　失敗なら<code>false</code>。
	 */
	public boolean build(KElement element) {
		// Validation comes before any append, so ScrPartIDMap.build only fails here without adding
		// a partial PartProperty.
		if (!isValid()) {
			return false;
		}

		// PartPropertyエレメントを追加する。
		String nodeName = JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME;
		String namespaceURI = JMFUtility.getScrNamespaceURI();
		KElement system = element.AppendElement(nodeName, namespaceURI);

		// PartKey属性を追加する。
		system.AppendAttribute(ATTRIBUTE_PART_KEY, mPartKey);

		// PartID属性を追加する。
		system.AppendAttribute(ATTRIBUTE_PART_ID, mPartID);

		return true;
	}

	/**
	 * 妥当性を判定する。
	 * @return 妥当ならば<code>true</code>、
	 * 　　　　不当ならば<code>false</code>。
	 */
	public boolean isValid() {
		// PartKey and PartID are both required; any non-null strings, even empty ones, pass.
		return
			(null != mPartKey) &&
			(null != mPartID);
	}

}
