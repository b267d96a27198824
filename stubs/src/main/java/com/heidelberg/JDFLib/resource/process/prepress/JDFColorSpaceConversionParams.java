/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.resource.process.prepress;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.resource.JDFResource;

/**
 * The ColorSpaceConversionParams of a color conversion.
 */
public class JDFColorSpaceConversionParams extends JDFResource {

	public JDFColorSpaceConversionParams(Node node) {
		super(node);
	}

}
