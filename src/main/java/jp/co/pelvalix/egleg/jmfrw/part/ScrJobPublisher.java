package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * <code>&lt;ScrJobPublisher&gt;</code>
 * クラス。
 * <p><code>JobPublisher == mElementSystemName</code>。
 */
public class ScrJobPublisher extends PartElement {

	/**
	 * エレメント名。
	 */
	private static final String ELEMENT_NAME = "JobPublisher";

	/**
	 * Name属性名。
	 */
	private static final String ATTRIBUTE_NAME = "Name";

	/**
	 * User属性名。
	 */
	private static final String ATTRIBUTE_USER = "User";

	/**
	 * Target属性名。
	 */
	private static final String ATTRIBUTE_TARGET = "Target";

	/**
	 * Name。
	 */
	private String mName;

	/**
	 * User。
	 */
	private String mUser;

	/**
	 * Target。
	 */
	private String mTarget;

	/**
	 * コンストラクタ。
	 */
	public ScrJobPublisher() {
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
	 * Name属性を取得する。
	 * @return Name属性。
	 */
	public String getName() {
		return mName;
	}

	/**
	 * User属性を取得する。
	 * @return User属性。
	 */
	public String getUser() {
		return mUser;
	}

	/**
	 * Target属性を取得する。
	 * @return Target属性。
	 */
	public String getTarget() {
		return mTarget;
	}

	/**
	 * Name属性を設定する。
	 * @param name Name属性。
	 */
	public void setName(String name) {
		mName = name;
	}

	/**
	 * User属性を設定する。
	 * @param user User属性。
	 */
	public void setUser(String user) {
		mUser = user;
	}

	/**
	 * Target属性を設定する。
	 * @param target Target属性。
	 */
	public void setTarget(String target) {
		mTarget = target;
	}

	/**
	 * 解析。
	 * @param element <code>KElement</code>。
	 * @return 解析成功なら<code>true</code>、
	 * 　　　　失敗なら<code>false</code>。
	 */
	public boolean parse(KElement element) {
		// Each parse overwrites all three fields, so a reused instance keeps nothing from a
		// previous element.
		mName = element.GetAttribute(ATTRIBUTE_NAME);
		mUser = element.GetAttribute(ATTRIBUTE_USER);
		mTarget = element.GetAttribute(ATTRIBUTE_TARGET);

		return isValid();
	}

	/**
	 * 構築。
	 * @param element 追加先<code>KElement</code>。
	 * @return 構築成功なら<code>true</code>、
	 * 　　　　失敗なら<code>false</code>。
	 */
	public boolean build(KElement element) {
		// The element is appended only after validation passes, so the parent is never left with a
		// partial JobPublisher.
		if (!isValid()) {
			return false;
		}

		String nodeName = JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME;
		String namespaceURI = JMFUtility.getScrNamespaceURI();
		KElement system = element.AppendElement(nodeName, namespaceURI);
		system.AppendAttribute(ATTRIBUTE_NAME, mName);
		system.AppendAttribute(ATTRIBUTE_USER, mUser);
		system.AppendAttribute(ATTRIBUTE_TARGET, mTarget);

		return true;
	}

	/**
	 * 妥当性を判定する。
	 * @return 妥当ならば<code>true</code>、
	 * 　　　　不当ならば<code>false</code>。
	 */
	public boolean isValid() {
		// Name, User and Target are all required; any null fails validation.
		return null != mName && null != mUser && null != mTarget;
	}

}
