/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.resource.process;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.resource.JDFResource;

/**
 * A NotificationFilter of a JMF message: which device and job the notifications are about.
 */
public class JDFNotificationFilter extends JDFResource {

	public JDFNotificationFilter(Node node) {
		super(node);
	}


	public String GetDeviceID() {
		return GetAttribute("DeviceID");
	}

	public void SetDeviceID(String deviceID) {
		SetAttribute("DeviceID", deviceID);
	}

	public String GetJobID() {
		return GetAttribute("JobID");
	}

	public void SetJobID(String jobID) {
		SetAttribute("JobID", jobID);
	}

	public String GetJobPartID() {
		return GetAttribute("JobPartID");
	}

	public void SetJobPartID(String jobPartID) {
		SetAttribute("JobPartID", jobPartID);
	}
}
