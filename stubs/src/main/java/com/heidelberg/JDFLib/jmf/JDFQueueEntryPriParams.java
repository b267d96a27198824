/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.jmf;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.core.JDFElement;

/**
 * The QueueEntryPriParams of a SetQueueEntryPriority command.
 */
public class JDFQueueEntryPriParams extends JDFElement {

	public JDFQueueEntryPriParams(Node node) {
		super(node);
	}

}
