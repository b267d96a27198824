/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.resource.process;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.resource.JDFResource;

/**
 * A Preview: a low resolution image of a sheet side or separation.
 */
public class JDFPreview extends JDFResource {

	public JDFPreview(Node node) {
		super(node);
	}


	public void SetURL(String url) {
		SetAttribute("URL", url);
	}

	public void SetSide(String side) {
		SetAttribute("Side", side);
	}
}
