/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.resource.process;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.resource.JDFResource;

import com.heidelberg.JDFLib.core.vResource;

/**
 * A ColorPool: the named colors of a job.
 */
public class JDFColorPool extends JDFResource {

	public JDFColorPool(Node node) {
		super(node);
	}


	public JDFColor AppendColor() {
		return (JDFColor) AppendElement("Color");
	}

	public vResource GetColorVector() {
		return new vResource(GetChildElementVector("Color"));
	}

	/** Removes the index-th Color. */
	public void RemoveColor(int index) {
		JDFColor color = (JDFColor) GetElement("Color", null, index);
		if (color != null) {
			color.DeleteNode();
		}
	}
}
