/*
 * Converts a JMF query of type QueryLicense to and from an object that holds the DeviceIP
 * attribute. parse fills the object from a JDFMessage, and build appends a matching query to a
 * JDFJMF; both report isValid.
 */
package jp.co.pelvalix.egleg.jmfrw.query;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFQuery;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * 実行サーバーが制御サーバーに自分のライセンスファイルを問い合わせるクエリ（Type="QueryLicense"）。<br>
 * DeviceIP属性に問い合わせる実行サーバーを持ちます。制御サーバーはライセンスファイルそのものを返します。
 */
public class QueryLicense extends Query {

	/** タイプ */
	private static final String TYPE_QUERY_LICENSE = "QueryLicense";

	/** 「DeviceIP」アトリビュート */
	private static final String ATTRIBUTE_DEVICE_IP = "DeviceIP";

	/** 問い合わせる実行サーバー */
	private String mDeviceIP;

	/**
	 * @return 問い合わせる実行サーバー
	 */
	public String getDeviceIP() {
		return mDeviceIP;
	}

	/**
	 * @param inDeviceIP 問い合わせる実行サーバー
	 */
	public void setDeviceIP(String inDeviceIP) {
		mDeviceIP = inDeviceIP;
	}

	/**
	 * JDFMessageから読み込みます。
	 * @return DeviceIPがある場合はtrue
	 */
	public boolean parse(JDFMessage inMessage) {
		JDFQuery query = new JDFQuery(inMessage);
		// Family and type are set to fixed values whatever the message says; only ID and DeviceIP
		// come from the message.
		setFamily(JMFUtility.getFamilyQuery());
		setID(query.GetID());
		setType(TYPE_QUERY_LICENSE);
		setDeviceIP(query.getAttribute(ATTRIBUTE_DEVICE_IP));
		return isValid();
	}

	/**
	 * JDFJMFに書き込みます。
	 * @return DeviceIPがある場合はtrue
	 */
	public boolean build(JDFJMF inJdfJMF) {
		// Without a DeviceIP nothing is appended, so the JMF is left as it was.
		if (!isValid()) {
			return false;
		}
		JDFQuery query = inJdfJMF.AppendQuery();
		query.init();
		// The ID is copied only when one is set.
		if (null != getID()) {
			query.SetID(getID());
		}
		query.SetType(TYPE_QUERY_LICENSE);
		query.SetAttribute(ATTRIBUTE_DEVICE_IP, mDeviceIP);
		return true;
	}

	/**
	 * @return DeviceIPがnullでも空でもない場合はtrue
	 */
	public boolean isValid() {
		// An empty DeviceIP counts as missing, the same as null.
		return (null != mDeviceIP) && !mDeviceIP.equals("");
	}
}
