/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.resource;

import org.w3c.dom.Node;


/**
 * An Error element of a notification.
 */
public class JDFError extends JDFResource {

	public JDFError(Node node) {
		super(node);
	}


	public boolean HasErrorID() {
		return HasAttribute("ErrorID");
	}

	public String GetErrorID() {
		return GetAttribute("ErrorID");
	}

	public void SetErrorID(String errorID) {
		SetAttribute("ErrorID", errorID);
	}
}
