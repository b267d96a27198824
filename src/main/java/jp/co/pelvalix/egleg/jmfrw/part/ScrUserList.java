/*
 * Maps a UserList element in the Scr namespace to a Boolean UseCertification flag and a list of
 * User children. parse turns the attribute into a Boolean, parses every User child in order, and
 * returns isValid. build writes the flag and then asks each ScrUser to append itself beneath the
 * new element. Only the flag is required; a list with no users is accepted.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * ScrUserList要素
 *
 */
public class ScrUserList extends PartElement {

	//要素名定数
	private static final String ELEMENT_NAME = "UserList";
	
	//属性名定数
	private static final String ATTRIBUTE_USERCERTIFICATION = "UseCertification";
	
	//プロパティ
	private Boolean mUserCertification;
	/**
	 * Null until addScrUser is first called, so getScrUser returns null, not an empty array, when
	 * no user was added.
	 */
	private List mScrUser;

	/**
	 * 要素名取得
	 * 
	 * @return 要素名
	 */
	public static String getElementName() {
		return ELEMENT_NAME;
	}

	/**
	 * 名前空間URI取得
	 * 
	 * @return ScrNamespaceURI
	 */
	public static String getNamespaceURI() {
		return JMFUtility.getScrNamespaceURI();
	}

	/**
	 * UserCertification取得
	 * 
	 * @return 対象装置において認証したユーザがScrUserListで指定したユーザと一致すればtrue
	 */
	public boolean getUserCertification() {
		return mUserCertification;
	}
	
	/**
	 * 必要認証設定
	 * 
	 * @param userCertification 認証結果
	 */
	public void setUserCertification(boolean userCertification) {
		mUserCertification = new Boolean(userCertification);
	}
	
	/**
	 * 子要素ScrUser一覧取得
	 * 
	 * @return 子要素ScrUser一覧、無ければnull
	 */
	public ScrUser[] getScrUser() {
		if (null == mScrUser) {
			return null;
		}
		return (ScrUser[]) mScrUser.toArray(new ScrUser[0]);
	}
	
	/**
	 * 子要素ScrUser追加
	 * 
	 * @param user ScrUser
	 */
	public void addScrUser(ScrUser user) {
		if (null == mScrUser) {
			mScrUser = new ArrayList();
		}
		mScrUser.add(user);
	}
	
	/**
	 * XMLからScrUserListをパース
	 * @param element 要素
	 * @return 子要素のパースに成功し、属性がセットされていればtrue
	 */
	public boolean parse(KElement element) {
		// new Boolean(String) is true only for "true" in any letter case, so "TRUE" gives true
		// while "yes", "1" or a missing value give false. The field is therefore never null after
		// parse, and isValid does not fail on it.
		mUserCertification = new Boolean(element.getAttribute(ATTRIBUTE_USERCERTIFICATION));

		vElement vUserElement = element.GetChildElementVector(ScrUser.getElementName());
		int userCount = (null == vUserElement) ? 0 : vUserElement.size();
		
		for (int iUser = 0; iUser < userCount; iUser++) {
			ScrUser scrUser = new ScrUser();
			// A User that fails to parse makes the whole list fail; users added before it stay in
			// the list.
			if (false == scrUser.parse(new KElement(vUserElement.Item(iUser)))) {
				return false;
			}
			addScrUser(scrUser);
		}
		
		return isValid();
	}

	/**
	 * ScrUserList要素のXMLへのビルド
	 * @param element 要素
	 * @return ビルド成功ならtrue
	 */
	public boolean build(KElement element) {
		if (false == isValid()) {
			return false;
		}
		
		KElement userListElement = element.AppendElement(JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		// Boolean.toString writes the flag as "true" or "false".
		userListElement.AppendAttribute(ATTRIBUTE_USERCERTIFICATION, mUserCertification.toString());
		
		int count = (null == mScrUser) ? 0 : mScrUser.size();
		
		for (int i = 0; i < count; i++) {
			// Users are appended under userListElement in insertion order, and the first failure
			// stops the loop.
			if (false == ((ScrUser) mScrUser.get(i)).build(userListElement)) {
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
		if (null == mUserCertification) {
			return false;
		}
		
		// ScrUser要素が設定されていなくてもスキーマ上エラーとはならない
		return true;
	}

}
