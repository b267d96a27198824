package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * <code>&lt;ScrLockKey&gt;</code>
 * クラス。
 * <p><code>LockKey == mElementSystemName</code>。
 */
public class ScrLockKey extends PartElement {

	/**
	 * エレメント名。
	 */
	private static final String ELEMENT_NAME = "LockKey";

	/**
	 * KeyID属性名。
	 */
	private static final String ATTRIBUTE_KEYID = "KeyID";

	/**
	 * KeyID
	 */
    private String mKeyID;

	/**
	 * コンストラクタ。
	 */
	public ScrLockKey() {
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
	 * ネームスペースURIを返す。
	 * @return ネームスペースURI。
	 */
	public static String getNamespaceURI() {
		return JMFUtility.getScrNamespaceURI();
	}

	/**
	 * KeyID属性を取得する。
	 * @return KeyID属性。
	 */
	public String getKeyID() {
		return mKeyID;
	}

	/**
	 * KeyID属性を設定する。
	 * @param keyID KeyID属性。
	 */
	public void setKeyID(String keyID) {
		mKeyID = keyID;
	}

	//-- PartElement methods

	/**
	 * 解析。
	 * @param element <code>KElement</code>。
	 * @return 解析成功なら<code>true</code>、
	 * 　　　　失敗なら<code>false</code>。
	 */
	public boolean parse(KElement element) {
		// KeyID is overwritten on each parse regardless of whether the attribute exists.
		mKeyID = element.GetAttribute(ATTRIBUTE_KEYID);

		return isValid();
	}

	/**
	 * 構築。
	 * @param element 追加先<code>KElement</code>。
	 * @return 構築成功なら<code>true</code>、
	 * 　　　　失敗なら<code>false</code>。
	 */
	public boolean build(KElement element) {
		// Validation runs first so no empty LockKey element is appended when KeyID is unset.
		if (!isValid()) {
			return false;
		}

		String nodeName = JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME;
		String namespaceURI = JMFUtility.getScrNamespaceURI();
		KElement lockKey
			= element.AppendElement(nodeName, namespaceURI);
		lockKey.AppendAttribute(ATTRIBUTE_KEYID, mKeyID);

		return true;
	}

	/**
	 * 妥当性を判定する。
	 * @return 妥当ならば<code>true</code>、
	 * 　　　　不当ならば<code>false</code>。
	 */
	public boolean isValid() {
		// KeyID is the only required attribute; its content is not checked.
		return null != mKeyID;
	}

}
