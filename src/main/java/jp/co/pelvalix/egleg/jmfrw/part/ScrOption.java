package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * <code>&lt;ScrOption&gt;</code>
 * クラス。
 * <p><code>Option == mElementSystemName</code>。
 */
public class ScrOption extends PartElement {

	/**
	 * エレメント名。
	 */
	private static final String ELEMENT_NAME = "Option";

	/**
	 * Number属性名。
	 */
	private static final String ATTRIBUTE_NUMBER = "Number";

	/**
	 * Name属性名。
	 */
	private static final String ATTRIBUTE_NAME = "Name";

	/**
	 * Number
	 */
    private String mNumber;

	/**
	 * Name。
	 */
	private String mName;

	/**
	 * コンストラクタ。
	 */
	public ScrOption() {
	}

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
	 * Number属性を取得する。
	 * @return Number属性。
	 */
	public String getNumber() {
		return mNumber;
	}

	/**
	 * Number属性を設定する。
	 * @param number Number属性。
	 */
	public void setNumber(String number) {
		mNumber = number;
	}

	/**
	 * Name属性を取得する。
	 * @return Name属性。
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Name属性を設定する。
	 * @param name Name属性。
	 */
	public void setName(String name) {
		mName = name;
	}

	/**
	 * 解析。
	 * @param element <code>KElement</code>。
	 * @return 解析成功なら<code>true</code>、
	 * 　　　　失敗なら<code>false</code>。
	 */
	public boolean parse(KElement element) {
		// Both attributes are overwritten on each parse.
		mNumber = element.GetAttribute(ATTRIBUTE_NUMBER);
		mName = element.GetAttribute(ATTRIBUTE_NAME);

		return isValid();
	}

	/**
	 * 構築。
	 * @param element 追加先<code>KElement</code>。
	 * @return 構築成功なら<code>true</code>、
	 * 　　　　失敗なら<code>false</code>。
	 */
	public boolean build(KElement element) {
		// The check comes first so an invalid Option never adds an element to the parent.
		if (!isValid()) {
			return false;
		}

		String nodeName = JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME;
		String namespaceURI = JMFUtility.getScrNamespaceURI();
		KElement option = element.AppendElement(nodeName, namespaceURI);
		option.AppendAttribute(ATTRIBUTE_NUMBER, mNumber);
		option.AppendAttribute(ATTRIBUTE_NAME, mName);

		return true;
	}

	/**
	 * 妥当性を判定する。
	 * @return 妥当ならば<code>true</code>、
	 * 　　　　不当ならば<code>false</code>。
	 */
	public boolean isValid() {
		// Number is held as a string and only checked for null; it is never parsed as a number.
		return
			(null != mNumber) &&
			(null != mName);
	}
}
