/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.resource.process;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.resource.JDFResource;

/**
 * An ExposedMedia: a plate or film with its Media.
 */
public class JDFExposedMedia extends JDFResource {

	public JDFExposedMedia(Node node) {
		super(node);
	}


	public JDFMedia GetMedia() {
		return (JDFMedia) GetElement("Media");
	}

	public JDFMedia AppendMedia() {
		return (JDFMedia) AppendElement("Media");
	}

	public void RemoveMediaChildren() {
		RemoveChildren("Media");
	}
}
