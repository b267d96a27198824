/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.core;

import org.w3c.dom.Node;

/**
 * A Comment element: free text with optional attributes.
 */
public class JDFComment extends JDFElement {

	public JDFComment(Node node) {
		super(node);
	}


	public void AppendText(String text) {
		AppendAnyText(text);
	}
}
