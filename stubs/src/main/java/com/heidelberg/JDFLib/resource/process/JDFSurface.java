/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.resource.process;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.Auto.JDFAutoSurface;
import com.heidelberg.JDFLib.core.vResource;

/**
 * A Surface of a Layout: the objects placed on one side of a sheet.
 */
public class JDFSurface extends JDFAutoSurface {

	public JDFSurface(Node node) {
		super(node);
	}


	public vResource GetContentObjectVector() {
		return new vResource(GetChildElementVector("ContentObject"));
	}

	public vResource GetMarkObjectVector() {
		return new vResource(GetChildElementVector("MarkObject"));
	}
}
