/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.jmf;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.core.JDFElement;

/**
 * The ResourceCmdParams of a Resource command.
 */
public class JDFResourceCmdParams extends JDFElement {

	public JDFResourceCmdParams(Node node) {
		super(node);
	}

}
