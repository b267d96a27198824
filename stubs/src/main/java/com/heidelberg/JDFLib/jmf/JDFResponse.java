/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.jmf;

import org.w3c.dom.Node;


/**
 * A JMF Response: the answer to a command or query (refID), with its ReturnCode.
 */
public class JDFResponse extends JDFMessage {

	public JDFResponse(Node node) {
		super(node);
	}

}
