/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.jmf;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.core.JDFElement;

/**
 * The QueueSubmissionParams of a SubmitQueueEntry command.
 */
public class JDFQueueSubmissionParams extends JDFElement {

	public JDFQueueSubmissionParams(Node node) {
		super(node);
	}

}
