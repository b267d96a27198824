/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.resource.process;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.resource.JDFResource;

/**
 * A FileSpec: the URL and the kind of a file.
 */
public class JDFFileSpec extends JDFResource {

	public JDFFileSpec(Node node) {
		super(node);
	}

}
