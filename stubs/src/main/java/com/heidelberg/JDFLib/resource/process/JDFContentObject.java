/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.resource.process;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.resource.JDFResource;

/**
 * A ContentObject of a layout surface.
 */
public class JDFContentObject extends JDFResource {

	public JDFContentObject(Node node) {
		super(node);
	}


	public boolean HasOrd() {
		return HasAttribute("Ord");
	}

	public int GetOrd() {
		return GetIntAttribute("Ord");
	}
}
