/*
 * Read-only view of a device resource element, returning the text of its DeviceID and FriendlyName
 * attributes.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.KElement;

/**
 * Device resource
 * 
 *
 */
public class JdfDevice extends JdfResource  {

	public JdfDevice(KElement el) {
		super(el);
	}
	
	public String getDeviceID() {
		 return getAttr(JdfConstant.DEVICE_ID);
	}
	public String getFriendlyName() {
		return getAttr(JdfConstant.FRIENDLY_NAME);
	}
}
