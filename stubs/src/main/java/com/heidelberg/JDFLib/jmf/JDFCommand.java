/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.jmf;

import org.w3c.dom.Node;


/**
 * A JMF Command.
 */
public class JDFCommand extends JDFMessage {

	public JDFCommand(Node node) {
		super(node);
	}

}
