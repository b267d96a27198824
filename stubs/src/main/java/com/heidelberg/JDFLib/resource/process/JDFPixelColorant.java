/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.resource.process;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.resource.JDFResource;

/**
 * A PixelColorant of a ByteMap.
 */
public class JDFPixelColorant extends JDFResource {

	public JDFPixelColorant(Node node) {
		super(node);
	}


	public void SetColorantName(String name) {
		SetAttribute("ColorantName", name);
	}

	public void SetPixelDepth(int depth) {
		SetAttribute("PixelDepth", depth);
	}
}
