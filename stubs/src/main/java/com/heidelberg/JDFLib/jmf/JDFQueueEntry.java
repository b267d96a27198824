/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.jmf;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.core.JDFElement;

/**
 * A QueueEntry of a queue.
 */
public class JDFQueueEntry extends JDFElement {

	public JDFQueueEntry(Node node) {
		super(node);
	}

}
