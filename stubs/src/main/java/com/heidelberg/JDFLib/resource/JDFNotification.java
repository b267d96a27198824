/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.resource;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.core.JDFComment;

/**
 * A Notification: an event or error report with comments.
 */
public class JDFNotification extends JDFResource {

	public JDFNotification(Node node) {
		super(node);
	}


	public String GetType() {
		return GetAttribute("Type");
	}

	public void SetType(String type) {
		SetAttribute("Type", type);
	}

	public JDFComment AppendComment() {
		return (JDFComment) AppendElement("Comment");
	}

	public int NumComments() {
		return GetChildElementVector("Comment").size();
	}
}
