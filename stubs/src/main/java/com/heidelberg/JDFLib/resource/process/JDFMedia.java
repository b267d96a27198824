/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.resource.process;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.resource.JDFResource;

import com.heidelberg.JDFLib.datatypes.JDFXYPair;

/**
 * A Media: paper, plate or film.
 */
public class JDFMedia extends JDFResource {

	public JDFMedia(Node node) {
		super(node);
	}


	public void SetDimension(JDFXYPair dimension) {
		SetAttribute("Dimension", dimension.toString());
	}
}
