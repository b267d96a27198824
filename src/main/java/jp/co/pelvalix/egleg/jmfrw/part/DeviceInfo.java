/*
 * Holds a DeviceInfo element: an optional DeviceStatus attribute plus required Device and JobPhase
 * children, each handled by its own part class. parse reads the status, then the Device child,
 * then the JobPhase child, and returns false at the first one that is missing or invalid. build
 * appends the DeviceInfo node and then has each child append itself under it.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

/**
 * DeviceInfoのパーツ情報を表すクラス
 */
public class DeviceInfo extends PartElement {

	private static final String ELEMENT_NAME = "DeviceInfo";
	private static final String ATTRIBUTE_DEVICE_STATUS = "DeviceStatus";

	// 機器の状態を格納
	private String mDeviceStatus;

	// Device情報を格納
	private Device mDevice;

	// ジョブフェーズ情報を格納
	private JobPhase mJobPhase;


	public static String getElementName() {
		return ELEMENT_NAME;
	}

	public String getDeviceStatus() {
		return mDeviceStatus;
	}
	
	public void setDeviceStatus(String status) {
		mDeviceStatus = status;
	}

	public Device getDevice() {
		return mDevice;
	}

	public void setDevice(Device device) {
		mDevice = device;
	}

	public JobPhase getJobPhase() {
		return mJobPhase;
	}

	public void setJobPhase(JobPhase phase) {
		mJobPhase = phase;
	}

	/**
	 * JDFElementをこのクラスで保持する形式に変換します。
	 */
	@Override
	public boolean parse(KElement src) {
		// 機器の状態を取得
		if(src.HasAttribute(ATTRIBUTE_DEVICE_STATUS))
			mDeviceStatus = src.GetAttribute(ATTRIBUTE_DEVICE_STATUS);
		
		// Device情報を取得
		mDevice = new Device();
		
		// mDevice has already been replaced before this check. A failed parse therefore leaves an
		// empty Device, while mJobPhase keeps its earlier value.
		KElement e = src.GetElement(Device.getElementName());
		if (null == e)
			return false;
		
		if (!mDevice.parse(e))
			return false;
		
		// Job情報を取得
		mJobPhase = new JobPhase();
		
		e = src.GetElement(JobPhase.getElementName());
		if (null == e)
			return false;
		
		if (!mJobPhase.parse(e))
			return false;
		
		return isValid();
	}

	/**
	 * このクラスで保持している内容を指定したKElementに追加します。
	 */
	@Override
	public boolean build(KElement target) {
		// Only the two children are required. Past this check, a child build that fails returns
		// false but leaves the DeviceInfo node already appended.
		if (!isValid())
			return false;
		
		// DeviceInfo部分ノード作成
		KElement deviceInfo = target.AppendElement(ELEMENT_NAME);
		
		// 機器ステータス
		if (null != mDeviceStatus)
			deviceInfo.AppendAttribute(ATTRIBUTE_DEVICE_STATUS, mDeviceStatus);
		
		// Device
		if (!mDevice.build(deviceInfo))
			return false;
		
		// JobPhase
		if (!mJobPhase.build(deviceInfo))
			return false;
		
		return true;
	}

	/**
	 * パーツの状態を検証し、問題ある場合はfalseを返します。
	 */
	@Override
	public boolean isValid() {
		if (mDevice == null || mJobPhase == null)
			return false;
		
		return true;
	}
}
