/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.resource.process;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.resource.JDFResource;

/**
 * A Layout: the placing of content on sheets and surfaces.
 */
public class JDFLayout extends JDFResource {

	public JDFLayout(Node node) {
		super(node);
	}

}
