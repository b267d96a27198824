/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.resource.process;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.resource.JDFResource;

import com.heidelberg.JDFLib.core.JDFSeparationList;

/**
 * A ColorantControl: the order and the pool of the colorants.
 */
public class JDFColorantControl extends JDFResource {

	public JDFColorantControl(Node node) {
		super(node);
	}


	public JDFSeparationList AppendColorantOrder() {
		return (JDFSeparationList) AppendElement("ColorantOrder");
	}

	/** Makes the ColorPoolRef refer to that ColorPool. */
	public void RefColorPool(JDFColorPool colorPool) {
		RemoveChildren("ColorPoolRef");
		AppendElement("ColorPoolRef").SetAttribute("rRef", colorPool.GetID());
	}
}
