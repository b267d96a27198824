/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.node;

import org.w3c.dom.Node;


/**
 * The JDF node at the top of a JDF document.
 */
public class JDFRoot extends JDFNode {

	public JDFRoot(Node node) {
		super(node);
	}

}
