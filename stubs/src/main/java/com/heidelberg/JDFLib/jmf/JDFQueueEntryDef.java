/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.jmf;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.core.JDFElement;

/**
 * A QueueEntryDef: names the queue entry a command is about.
 */
public class JDFQueueEntryDef extends JDFElement {

	public JDFQueueEntryDef(Node node) {
		super(node);
	}

}
