/*
 * Maps a UserPermissionParams element in the Scr namespace to an IsCertified flag, an
 * IllegalAttribute string and an optional ScrControlList child. parse reads the two attributes,
 * parses the control list only when that child exists, and returns isValid. build checks isValid,
 * appends the element, writes IsCertified, and then writes the optional attribute and child. The
 * rule linking them is that a false IsCertified requires IllegalAttribute.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * UserPermissionParams要素
 *
 */
public class ScrUserPermissionParams extends PartElement {

	//要素名定数
	private static final String ELEMENT_NAME = "UserPermissionParams";
	
	//属性名定数
	private static final String ATTRIBUTE_ISCERTIFIED = "IsCertified";
	private static final String ATTRIBUTE_ILLEGALATTRIBUTE = "IllegalAttribute";
		
	//プロパティ
	private Boolean mIsCertified;
	private String mIllegalAttribute;
	/**
	 * Null means there is no ControlList child; parse leaves the field untouched when the child is
	 * absent, so a list set earlier stays.
	 */
	private ScrControlList mScrControlList;	/*対応アプリケーションのScrControlListをパースした結果*/

	
	/**
	 * 要素名取得
	 * 
	 * @return 要素名
	 */
	public static String getElementName() {
		return ELEMENT_NAME;
	}
	
	
	/**
	 * 認証結果取得
	 * 
	 * @return ユーザ名とパスワードの照合判定結果
	 */
	public boolean getIsCertified() {
		return mIsCertified;
	}
	
	/**
	 * 認証結果設定
	 * 
	 * @param isCertified 認証結果
	 */
	public void setIsCertified(boolean isCertified) {
		mIsCertified = new Boolean(isCertified);
	}

	/**
	 * 原因属性取得
	 * 
	 * @return IsCertifiedがfalse時に認証エラーの原因となる属性のIDを与える
	 */
	public String getIllegalAttribute() {
		return mIllegalAttribute;
	}
	
	/**
	 * 原因属性設定
	 * 
	 * @param illegalAttribute 原因属性
	 */
	public void setIllegalAttribute(String illegalAttribute) {
		mIllegalAttribute = illegalAttribute;
	}
	
	/**
	 * 子要素ScrControlList取得
	 * 
	 * @return 子要素ScrControlList、無ければnull
	 */
	public ScrControlList getScrControlList() {
		return mScrControlList;
	}
	
	/**
	 * 子要素ScrControlList設定
	 * 
	 * @param scrControlList ScrControlList
	 */
	public void setScrControlList(ScrControlList scrControlList) {
		mScrControlList = scrControlList;
	}

	/**
	 * parse
	 * (非 Javadoc)
	 * @param element Element
	 * @return パース成功ならtrue
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean parse(KElement element) {
		// Only "true" in any letter case yields true; a missing or other value gives false, which
		// then makes IllegalAttribute required in isValid.
		mIsCertified = new Boolean(element.getAttribute(ATTRIBUTE_ISCERTIFIED));
		mIllegalAttribute = element.getAttribute(ATTRIBUTE_ILLEGALATTRIBUTE);
		
		KElement elmControlList = element.GetElement(ScrControlList.getElementName(), ScrControlList.getNamespaceURI());
		if (null != elmControlList) {
			mScrControlList = new ScrControlList();
			// A ControlList that fails to parse stays assigned to mScrControlList while parse
			// returns false.
			if (false == (mScrControlList.parse(elmControlList))) {
				return false;
			} 
		}
		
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
		
		resultElement.AppendAttribute(ATTRIBUTE_ISCERTIFIED, mIsCertified.toString());
		
		if (null != mIllegalAttribute) {
			resultElement.AppendAttribute(ATTRIBUTE_ILLEGALATTRIBUTE, mIllegalAttribute);
		}
		// The child is built whether IsCertified is true or false, since isValid places no limit
		// on it.
		if (null != mScrControlList) {
			if (false == mScrControlList.build(resultElement)) {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * isValid
	 * (非 Javadoc)
	 * @return 有効ならtrue
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid() {
		if (null == mIsCertified) {
			return false;
		}
		
		// Example: IsCertified false with IllegalAttribute "ID" is valid, false with no
		// IllegalAttribute is invalid, and true is valid with or without it.
		if (false == mIsCertified) {
			if (null == mIllegalAttribute) {
				return false;
			}
		}
		
		// ControlList要素は setIsCertifiedがtrueの場合のみ指定可能だが、
		// 受け取り時には自動的に設定することとする
		return true;
	}

}
