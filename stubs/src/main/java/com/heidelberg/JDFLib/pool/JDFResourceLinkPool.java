/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.pool;

import org.w3c.dom.Node;


/**
 * The ResourceLinkPool of a JDF node: its children are the links to the node's resources.
 */
public class JDFResourceLinkPool extends JDFPool {

	public JDFResourceLinkPool(Node node) {
		super(node);
	}

}
