/*
 * Maps a DeviceStatus response whose payload is two attributes on the response element itself,
 * DeviceIP and DeviceStatus, rather than child parts. parse copies the header fields and both
 * attributes. build appends a response with the header and then the attributes. Validity depends
 * only on the two attributes being non-null and non-empty; refID and return code play no part, so
 * a response lacking either attribute is rejected.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * 
 * 校正機制御デバイス用レスポンス DeviceStatus を定義するクラス
 * 
 */
public class ResponseDeviceStatus extends Response {

	/**
	 * レスポンスの種別
	 */
	private static final String TYPE_STATUS = "DeviceStatus";

	/**
	 * 属性名(DeviceIP)
	 */
	private static final String ATTIBUTE_DEVICE_IP = "DeviceIP";

	/**
	 * 属性名(DeviceStatus)
	 */
	private static final String ATTRIBUTE_DEVICE_STATUS = "DeviceStatus";

	/**
	 * IPアドレス
	 */
	private String mDeviceIP;

	/**
	 * 校正状態ステータス
	 */
	private String mDeviceStatus;

	/**
	 * DeviceIPを取得します。
	 * 
	 * @return String
	 */
	public String getDeviceIP() {
		return this.mDeviceIP;
	}

	/**
	 * DeviceIPを設定します。
	 * 
	 * @param mDeviceIP
	 */
	public void setDeviceIP(String mDeviceIP) {
		this.mDeviceIP = mDeviceIP;
	}

	/**
	 * DeviceStatusを取得します。
	 * 
	 * @return String
	 */
	public String getDeviceStatus() {
		return this.mDeviceStatus;
	}

	/**
	 * DeviceStatusを設定します。
	 * 
	 * @param mDeviceStatus
	 */
	public void setDeviceStatus(String mDeviceStatus) {
		this.mDeviceStatus = mDeviceStatus;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.jmfrw.common.Message#parse(com.heidelberg.JDFLib.jmf.JDFMessage)
	 */
	public boolean parse(JDFMessage jdfMessage) {
		JDFResponse jdfResponse = new JDFResponse(jdfMessage);
		// The refID and return code are read here but never checked; build writes them back.
		setFamily(JMFUtility.getFamilyResponse());
		setID(jdfResponse.GetID());
		setRefID(jdfResponse.GetrefID());
		setReturnCode(jdfResponse.GetReturnCode());
		setType(TYPE_STATUS);

		// Both values go through the setters, so a missing attribute, whether read back as null or
		// as an empty string, makes isValid fail below.
		setDeviceIP(jdfResponse.getAttribute(ATTIBUTE_DEVICE_IP));
		setDeviceStatus(jdfResponse.getAttribute(ATTRIBUTE_DEVICE_STATUS));

		return isValid();
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.jmfrw.common.Message#build(com.heidelberg.JDFLib.pool.JDFJMF)
	 */
	public boolean build(JDFJMF jdfJMF) {
		if (!isValid()) {
			return false;
		}

		JDFResponse jdfResponse = jdfJMF.AppendResponse();
		jdfResponse.init();

		String id = getID();
		if (null != id) {
			jdfResponse.SetID(id);
		}
		// The refID is optional here; when null the attribute is simply not written, whereas the
		// queue responses require it.
		String refID = getRefID();
		if (null != refID) {
			jdfResponse.SetrefID(refID);
		}
		jdfResponse.SetReturnCode(getReturnCode());
		jdfResponse.SetType(TYPE_STATUS);

		// Same null-or-empty rule as isValid, applied before the attributes are written; the
		// response element is already appended to jdfJMF at this point.
		if (mDeviceIP == null || mDeviceIP.equals(""))
			return false;
		if (mDeviceStatus == null || mDeviceStatus.equals(""))
			return false;

		jdfResponse.setAttribute(ATTIBUTE_DEVICE_IP, mDeviceIP);
		jdfResponse.setAttribute(ATTRIBUTE_DEVICE_STATUS, mDeviceStatus);

		return isValid();
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.jmfrw.common.Message#isValid()
	 */
	public boolean isValid() {
		// Example: status "Running" with IP "" leaves deviceIP false and the result false; both
		// must be non-empty for true.
		boolean deviceStatus = false, deviceIP = false;
		if (mDeviceStatus != null && !mDeviceStatus.equals("")) {
			deviceStatus = true;
		}

		if (mDeviceIP != null && !mDeviceIP.equals("")) {
			deviceIP = true;
		}

		if (!deviceStatus || !deviceIP)
			return false;

		return true;
	}
}
