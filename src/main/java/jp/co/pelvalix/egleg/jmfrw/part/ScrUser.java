package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * ScrUser要素
 *
 */
public class ScrUser extends PartElement {

	//要素名定数
	private static final String ELEMENT_NAME = "User";
	
	//属性名定数
	private static final String ATTRIBUTE_ID = "ID";

	//プロパティ
	private String mID;			/*ユーザ名*/
	
	/**
	 * 要素名取得
	 * 
	 * @return 要素名
	 */
	public static String getElementName() {
		return ELEMENT_NAME;
	}

	/**
	 * ID取得
	 * @return ユーザ名
	 */
	public String getID() {
		return mID;
	}
	
	/**
	 * ID設定
	 * @param ID ユーザ名
	 */
	public void setID(String ID) {
		mID = ID;
	}
	
	/**
	 * XMLからmIDをパース
	 * @param element 要素
	 * @return 属性がセットされていればtrue
	 */
	public boolean parse(KElement element) {
		// The result depends on GetAttribute: if it returns "" rather than null for a missing
		// attribute, an absent ID still passes isValid.
		mID = element.GetAttribute(ATTRIBUTE_ID);
		return isValid();
	}

	/**
	 * ScrUser要素のXMLへのビルド
	 * @param element 要素
	 * @return 要素が生成されたらtrue
	 */
	public boolean build(KElement element) {
		if (false == isValid()) {
			return false;
		}
		
		// The User element is put in the Scr namespace, but ScrUserList looks for it by local name
		// only.
		KElement userElement = element.AppendElement(JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		userElement.AppendAttribute(ATTRIBUTE_ID, mID);
		
		return true;
	}

	/**
	 * isValid
	 * (非 Javadoc)
	 * @return 有効ならtrue
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid() {
		if (null == mID) {
			return false;
		}

		return true;
	}

}
