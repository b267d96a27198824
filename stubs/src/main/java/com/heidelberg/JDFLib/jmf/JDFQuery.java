/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.jmf;

import org.w3c.dom.Node;


/**
 * A JMF Query.
 */
public class JDFQuery extends JDFMessage {

	public JDFQuery(Node node) {
		super(node);
	}

}
