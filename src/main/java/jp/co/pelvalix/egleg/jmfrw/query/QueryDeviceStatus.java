package jp.co.pelvalix.egleg.jmfrw.query;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFQuery;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseDeviceStatus;

/**
 * Defines the JMF DeviceStatus Query message.<br>
 * <br>
 * <HR>
 * <br>
 * JMFのDeviceStatusクエリメッセージを定義します。
 */
public class QueryDeviceStatus extends Query {

	private static final String TYPE_STATUS = "DeviceStatus";
	private static final String ATTIBUTE_DEVICE_IP = "DeviceIP";

	private String mDeviceIP;

	/**
	 * Default constructor.<br>
	 * <br>
	 * デフォルトコンストラクタです。
	 */
	public QueryDeviceStatus() {
		super();
	}

	/**
	 * Sets target device IP address.<br>
	 * <br>
	 * 対象装置のIPアドレスを設定します。
	 * 
	 * @param deviceIP
	 *            Target device IP address.<br>
	 *            対象装置のIPアドレス。
	 */
	public void setDeviceIP(String deviceIP) {
		mDeviceIP = deviceIP;
	}

	/**
	 * Gets target device IP address.<br>
	 * <br>
	 * 対象装置のIPアドレスを取得します。
	 * 
	 * @return Target device IP address.<br>
	 *         対象装置のIPアドレス。
	 */
	public String getDeviceIP() {
		return mDeviceIP;
	}

	/**
	 * Parses JDFDoc and builds up the DeviceStatus Query message.<br>
	 * 
	 * @param message
	 *            Query message. If an element name has wrong value, returns
	 *            false.<br>
	 *            クエリメッセージ。不正な要素値が有った場合はfalseを返します。
	 * @return true if JDFDoc successfully parsed, or false if an element has
	 *         wrong value.
	 */
	public boolean parse(JDFMessage message) {
		JDFQuery query = new JDFQuery(message);
		setFamily(JMFUtility.getFamilyQuery());
		setID(query.GetID());
		setType(TYPE_STATUS);
		// The attribute is read as given; an absent or empty value leaves the query invalid, so
		// parse returns false.
		setDeviceIP(query.getAttribute(ATTIBUTE_DEVICE_IP));
		return isValid();
	}

	/**
	 * Builds up the DeviceStatus Query JDFDoc.<br>
	 * 
	 * @param jdfjmf
	 *            JDFJMF.<br>
	 * @return true if built successfully, or false if invalid value exists.
	 *         <br>
	 *         正常に構築された場合はtrue、値が不正な場合はfalse。
	 */
	public boolean build(JDFJMF jdfjmf) {
		if (!isValid()) {
			return false;
		}
		// The query element is appended before the IP is checked again, so a false return can
		// still leave an empty query in the JMF.
		JDFQuery query = jdfjmf.AppendQuery();
		query.init();

		String id = getID();
		if (null != id) {
			query.SetID(id);
		}
		query.SetType(TYPE_STATUS);
		// Because isValid already requires a non-empty IP, this check cannot fail once the guard
		// above has passed.
		if (null == mDeviceIP) {
			return false;
		}
		query.SetAttribute(ATTIBUTE_DEVICE_IP, mDeviceIP);
		return true;
	}

	/**
	 * Returns the cue validity.(True if the device IP address is set.)<br>
	 * <br>
	 * 指示内容が利用可能かどうかを返します。(IPアドレスが設定されている場合にtrueを返します。)
	 * 
	 * @return <B>true</B> if the device IP address is neither null nor empty,
	 *         or <B>false</B> otherwise.
	 */
	public boolean isValid() {
		return (null != mDeviceIP) && (!mDeviceIP.equals(""));
	}

	public Response makeResponse() {
		// ※DeviceStatusQuery系はJobIDへのリファレンスを使用しない
		ResponseDeviceStatus response = new ResponseDeviceStatus();
		// Only the query ID is carried over as the reference, plus the device IP, so the response
		// names the device it answers for.
		response.setRefID(getID());
		response.setDeviceIP(mDeviceIP);
		return response;
	}

}
