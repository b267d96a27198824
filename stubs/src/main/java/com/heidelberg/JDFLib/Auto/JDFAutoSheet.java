/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.Auto;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.resource.JDFResource;

/**
 * A Sheet of a Layout.
 */
public class JDFAutoSheet extends JDFResource {

	public JDFAutoSheet(Node node) {
		super(node);
	}


	public String GetName() {
		return GetAttribute("Name");
	}
}
