/*
 * Holds the DeviceID attribute of a Device element; parse reads it, and build writes it to a new
 * Device child.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

/**
 * Deviceのパーツ情報を表すクラス
 */
public class Device extends PartElement {

	private static final String ELEMENT_NAME = "Device";
	private static final String ATTRINUTE_DEVICE_ID = "DeviceID";

	private String mDeviceID;

	public static String getElementName() {
		return ELEMENT_NAME;
	}

	public String getDeviceID() {
		return mDeviceID;
	}
	public void setDeviceID(String id) {
		mDeviceID = id;
	}

	/**
	 * JDFElementをこのクラスで保持する形式に変換します。
	 */
	@Override
	public boolean parse(KElement src) {
		// A missing DeviceID leaves any earlier value in place, so a reused object can still be
		// valid after parsing an element without it.
		if (src.HasAttribute(ATTRINUTE_DEVICE_ID))
			mDeviceID = src.GetAttribute(ATTRINUTE_DEVICE_ID);

		return isValid();
	}

	/**
	 * このクラスで保持している内容を指定したKElementに追加します。
	 */
	@Override
	public boolean build(KElement target) {
		// If DeviceID is unset, nothing is appended.
		if (!isValid())
			return false;

		target.AppendElement(ELEMENT_NAME).AppendAttribute(ATTRINUTE_DEVICE_ID, mDeviceID);

		return true;
	}

	/**
	 * パーツの状態を検証し、問題ある場合はfalseを返します。
	 */
	@Override
	public boolean isValid() {
		if (mDeviceID == null)
			return false;
		return true;
	}
}
