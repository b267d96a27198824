/*
 * Maps a DeviceInfo XML element to and from fields: an optional DeviceStatus attribute plus
 * required Device and JobPhase child elements. parse fills the fields from an existing element,
 * and build appends a new element under a parent. Both rely on isValid, which only checks that the
 * two child objects are present.
 */
package jp.co.pelvalix.egleg.dfw.parts;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.part.Device;
import jp.co.pelvalix.egleg.jmfrw.part.PartElement;

public class DeviceInfo extends PartElement {
	private static final String ELEMENT_NAME = "DeviceInfo";
	
	private static final String ATTRIBUTE_DEVICE_STATUS = "DeviceStatus";

	private String mDeviceStatus;
	private Device mDevice;
	private JobPhase mJobPhase;
	
	/**
	 * 要素名を取得する<br>
	 * @return 要素名
	 */
	public static String getElementName(){
		return ELEMENT_NAME;
	}
	
	/**
	 * デバイス稼動状態を取得する
	 * @return デバイス稼動状態
	 */
	public String getDeviceStatus(){
		return mDeviceStatus;
	}
	
	/**
	 * デバイス稼動状態を設定する
	 * @param deviceStatus デバイス稼動状態
	 */
	public void setDeviceStatus(String deviceStatus){
		mDeviceStatus = deviceStatus;
	}
	
	/**
	 * デバイス情報を取得する
	 * @return デバイス情報
	 */
	public Device getDevice(){
		return mDevice;
	}
	
	/**
	 * デバイス情報を設定する
	 * @param device デバイス情報
	 */
	public void setDevice(Device device){
		mDevice = device;
	}
	
	/**
	 * 作業情報を取得する
	 * @return 作業情報
	 */
	public JobPhase getJobPhase(){
		return mJobPhase;
	}

	/**
	 * 作業情報を設定する
	 * @param jobPhase 作業情報
	 */
	public void setJobPhase(JobPhase jobPhase){
		mJobPhase = jobPhase;
	}
	
	/**
	 * 要素の解析を実行する<br>
	 * @param element 解析対象の要素
	 * @return 解析成功の場合はtrue、失敗の場合はfalse
	 */
	public boolean parse(KElement element) {
		// DeviceStatus is optional. When it is absent, the field keeps its previous value, which
		// is null on a fresh object.
		if(element.HasAttribute(ATTRIBUTE_DEVICE_STATUS))
			mDeviceStatus = element.GetAttribute(ATTRIBUTE_DEVICE_STATUS);

		//子要素の解析
		mDevice = new Device();
		// mDevice was replaced just above. If the child is missing or fails to parse, the object
		// keeps a non-null but unfilled Device.
		KElement deviceNode = element.GetElement(Device.getElementName());
		if(deviceNode == null)
			return false;
		if(!mDevice.parse(deviceNode))
			return false;
		
		mJobPhase = new JobPhase();
		KElement jobPhaseNode = element.GetElement(JobPhase.getElementName());
		if(jobPhaseNode == null)
			return false;
		if(!mJobPhase.parse(jobPhaseNode))
			return false;
		
		// Both children have been set by this point, so this returns true.
		return isValid();
	}
		
	/**
	 * 要素の構築を実行する<br>
	 * @param element 構築先の親要素
	 * @return 構築成功の場合はtrue、失敗の場合はfalse
	 */
	public boolean build(KElement element) {
		if(!isValid())
			return false;
		
		// The element is appended before the children are built. If a child build fails, the
		// partly built DeviceInfo element stays in the parent.
		KElement deviceInfoElement = element.AppendElement(ELEMENT_NAME);
		
		if(mDeviceStatus != null)
			deviceInfoElement.AppendAttribute(ATTRIBUTE_DEVICE_STATUS, mDeviceStatus);
		
		//子要素の構築
		if(!mDevice.build(deviceInfoElement))
			return false;

		if(!mJobPhase.build(deviceInfoElement))
			return false;
		
		return true;
	}
	
	/**
	 * 保持値が正しいかチェックを行う<br>
	 * @return 保持値が正しい場合はtrue、正しくない場合はfalse
	 */
	public boolean isValid() {
		// DeviceStatus is not checked, so a null status passes; build then simply omits the
		// attribute.
		if(mDevice == null || mJobPhase == null)
			return false;
		
		return true;
	}
}
