/*
 * Holds the ErrorID of an Error element. parse reads it through the JDFError wrapper if it is
 * present. build treats the target as a notification and appends an Error child carrying that ID.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.resource.JDFError;
import com.heidelberg.JDFLib.resource.JDFNotification;

/**
 * Errorのパーツ情報を表すクラス
 */
public class Error extends PartElement {

	private static final String ELEMENT_NAME = "Error";
	private static final String ATTRIBUTE_ERRORID = "ErrorID";

	private String mErrorID;

	public static String getElementName() {
		return ELEMENT_NAME;
	}

	public String getErrorID() {
		return mErrorID;
	}
	public void setErrorID(String id) {
		mErrorID = id;
	}

	/**
	 * JDFElementをこのクラスで保持する形式に変換します。
	 */
	@Override
	public boolean parse(KElement src) {
		JDFError _error = new JDFError(src);
		// Without an ErrorID, the field keeps any earlier value, and parse succeeds only if a
		// value is then set.
		if (_error.HasErrorID())
			mErrorID = _error.GetErrorID();

		return isValid();
	}

	/**
	 * このクラスで保持している内容を指定したKElementに追加します。
	 */
	@Override
	public boolean build(KElement target) {
		if (!isValid())
			return false;

		//NotificationのKElementを取得
		JDFNotification notification = new JDFNotification(target);

		//ErrorノードをNotificationの子ノードとする
		KElement error = notification.AppendElement(ELEMENT_NAME);
		JDFError jdf = new JDFError(error);
		jdf.init();
		jdf.SetErrorID(mErrorID);

		return true;
	}

	/**
	 * パーツの状態を検証し、問題ある場合はfalseを返します。
	 */
	@Override
	public boolean isValid() {
		//ErrorIDを持っている必要有り
		if (null == mErrorID)
			return false;
		return true;
	}
}
