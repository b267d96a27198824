package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * ScrUserPermissionQuParams 要素
 * 
 */
public class ScrUserPermissionQuParams extends PartElement {
	
	//要素名定数
	private static final String ELEMENT_NAME = "UserPermissionQuParams";
	
	//属性名定数
	private static final String ATTRIBUTE_ID = "ID";
	private static final String ATTRIBUTE_PASSWORD = "Password";
	
	//プロパティ
	private String mID;			/*ユーザ名*/
	private String mPassword;	/*パスワード*/
	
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
	 * 
	 * @return ユーザ名
	 */
	public String getID() {
		return mID;
	}
	
	/**
	 * ID設定
	 * 
	 * @param ID ユーザ名
	 */
	public void setID(String ID) {
		mID = ID;
	}
	
	/**
	 * Password取得
	 * 
	 * @return パスワード
	 */
	public String getPassword() {
		return mPassword;
	}
	
	/**
	 * Password設定
	 * 
	 * @param password パスワード（nullが設定されたときは""を設定する）
	 */
	public void setPassword(String password) {
		// Null becomes "", so a password set through here always passes the null check in isValid.
		if (null == password) {
			mPassword = "";
		} else {
			mPassword = password;
		}
	}
	
	/**
	 * parse
	 * (非 Javadoc)
	 * @param element Element
	 * @return パース成功ならtrue
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean parse(KElement element) {
		mID = element.GetAttribute(ATTRIBUTE_ID);
		// Parse does not apply the "" substitution that the setter does, so validity depends on
		// what GetAttribute returns for a missing attribute.
		mPassword = element.GetAttribute(ATTRIBUTE_PASSWORD);
		
		return isValid();
	}
	
	/**
	 * build
	 * (非 Javadoc)
	 * @param element Element
	 * @return ビルド成功ならtrue
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean build(KElement element) {
		if (false == isValid()) {
			return false;
		}
		
		KElement resultElement = element.AppendElement(JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		
		resultElement.AppendAttribute(ATTRIBUTE_ID, mID);
		resultElement.AppendAttribute(ATTRIBUTE_PASSWORD, mPassword);
		
		return true;		
	}
	
	/**
	 * isValid
	 * (非 Javadoc)
	 * @return 有効ならtrue
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid() {
		if ((null == mID) || (null == mPassword)) {
			return false;
		}
		
		return true;
	}
}
