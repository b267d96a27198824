/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.jmf;

import org.w3c.dom.Node;


/**
 * A JMF Signal.
 */
public class JDFSignal extends JDFMessage {

	public JDFSignal(Node node) {
		super(node);
	}

}
