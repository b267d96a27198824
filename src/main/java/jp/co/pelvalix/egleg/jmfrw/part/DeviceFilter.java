/*
 * Holds the DeviceDetails attribute of a DeviceFilter element; isValid accepts only Details or
 * Capability, in any letter case.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

public class DeviceFilter extends PartElement{

	private static final String ELEMENT_NAME = "DeviceFilter";
	private static final String ATTRIBUTE_DEVICE_DETAILS = "DeviceDetails";

	// 出力条件を格納
	private String mDeviceDetails;

	public static String getElementName() {
		return ELEMENT_NAME;
	}
	
	public String getDeviceDetails(){
		return mDeviceDetails;
	}
	
	public void setDeviceDetails(String deviceDetails){
		mDeviceDetails = deviceDetails;
	}
	
	@Override
	public boolean parse(KElement src) {
		if(src.HasAttribute(ATTRIBUTE_DEVICE_DETAILS)){
			mDeviceDetails = src.GetAttribute(ATTRIBUTE_DEVICE_DETAILS);
		}
		return isValid();
	}

	@Override
	public boolean build(KElement target) {
		// The element is appended before validation, so an invalid value still leaves a
		// DeviceFilter child in target while build returns false.
		KElement e = target.AppendElement(ELEMENT_NAME);
		if(null != mDeviceDetails)
			e.AppendAttribute(ATTRIBUTE_DEVICE_DETAILS, mDeviceDetails);

		return isValid();
	}

	@Override
	public boolean isValid() {
		// For example, details and CAPABILITY pass; null or any other value fails.
		if ("Details".equalsIgnoreCase(mDeviceDetails) ||
				"Capability".equalsIgnoreCase(mDeviceDetails))
			return true;

		return false;
	}

}
