/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.resource;

import org.w3c.dom.Node;


/**
 * A MarkObject of a layout surface.
 */
public class JDFMarkObject extends JDFResource {

	public JDFMarkObject(Node node) {
		super(node);
	}


	public int GetOrd() {
		return GetIntAttribute("Ord");
	}
}
