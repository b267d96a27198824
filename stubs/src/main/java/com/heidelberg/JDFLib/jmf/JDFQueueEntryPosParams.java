/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.jmf;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.core.JDFElement;

/**
 * The QueueEntryPosParams of a SetQueueEntryPosition command.
 */
public class JDFQueueEntryPosParams extends JDFElement {

	public JDFQueueEntryPosParams(Node node) {
		super(node);
	}

}
