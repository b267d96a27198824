/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.resource.process;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.datatypes.JDFCMYKColor;
import com.heidelberg.JDFLib.resource.JDFResource;

/**
 * A Color of a ColorPool.
 */
public class JDFColor extends JDFResource {

	public JDFColor(Node node) {
		super(node);
	}


	public void SetName(String name) {
		SetAttribute("Name", name);
	}

	public void SetCMYK(JDFCMYKColor cmyk) {
		SetAttribute("CMYK", cmyk.toString());
	}
}
