/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.resource;

import org.w3c.dom.Node;


/**
 * A Device: the description of a machine.
 */
public class JDFDevice extends JDFResource {

	public JDFDevice(Node node) {
		super(node);
	}


	public String GetDeviceID() {
		return GetAttribute("DeviceID");
	}

	public String GetDeviceFamily() {
		return GetAttribute("DeviceFamily");
	}

	public String GetFriendlyName() {
		return GetAttribute("FriendlyName");
	}
}
