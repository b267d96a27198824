package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.UnparsedElement;

/**
 * 
 * 校正機制御デバイス用レスポンス KnownDevices を定義するクラス
 * 
 */
public class ResponseKnownDevices extends Response {

	/**
	 * レスポンスの種別
	 */
	private static final String TYPE_KNOWN_DEVICES = "KnownDevices";

	/**
	 * デバイス一覧情報
	 */
	private String mDeviceList;

	/**
	 * KnownDevices Element
	 */
	private UnparsedElement mDeviceListElement;

	/**
	 * デバイス一覧リストを取得します。
	 * 
	 * @return デバイス一覧を含むXML文字列
	 */
	public String getDeviceList() {
		return this.mDeviceList;
	}

	/**
	 * デバイス一覧リストを設定します。
	 * 
	 * @param mDeviceList
	 *            デバイス一覧を含むXML文字列
	 */
	public void setDeviceList(String mDeviceList) {
		this.mDeviceList = mDeviceList;
		// The element is rebuilt from the string each time, so the string and the element stay in
		// step.
		mDeviceListElement = new UnparsedElement();
		mDeviceListElement.setXMLString(this.mDeviceList);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.jmfrw.common.Message#parse(com.heidelberg.JDFLib.jmf.JDFMessage)
	 */
	public boolean parse(JDFMessage jdfMessage) {
		JDFResponse jdfResponse = new JDFResponse(jdfMessage);
		setFamily(JMFUtility.getFamilyResponse());
		setID(jdfResponse.GetID());
		setRefID(jdfResponse.GetrefID());
		setReturnCode(jdfResponse.GetReturnCode());
		setType(TYPE_KNOWN_DEVICES);

		// The DeviceList child is handed to UnparsedElement and its text becomes mDeviceList, the
		// form that setDeviceList takes. An error response may carry no list.
		KElement deviceList = jdfResponse.GetElement("DeviceList");
		if (null != deviceList) {
			// An element already set is reused, and parse overwrites its content.
			if (null == mDeviceListElement) {
				mDeviceListElement = new UnparsedElement();
			}
			if(!mDeviceListElement.parse(deviceList)){
				return false;
			}
			mDeviceList = mDeviceListElement.getXMLString();
		}
		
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
		jdfResponse.SetrefID(getRefID());
		jdfResponse.SetReturnCode(getReturnCode());
		jdfResponse.SetType(TYPE_KNOWN_DEVICES);

		// エラー応答ではデバイス一覧が無い場合がある
		if (null == mDeviceListElement) {
			return true;
		}
		return mDeviceListElement.build(jdfResponse);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.jmfrw.common.Message#isValid()
	 */
	public boolean isValid() {
		// The device list is required only on success (code 0); error responses may omit it. A
		// refID is always required.
		if (null == getRefID() || (0 == getReturnCode() && null == mDeviceListElement)) {
			return false;
		}
		return true;
	}
}
