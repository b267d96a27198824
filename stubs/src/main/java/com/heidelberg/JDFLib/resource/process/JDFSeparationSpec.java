/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.resource.process;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.resource.JDFResource;

/**
 * A SeparationSpec: one separation by name.
 */
public class JDFSeparationSpec extends JDFResource {

	public JDFSeparationSpec(Node node) {
		super(node);
	}


	public String GetName() {
		return GetAttribute("Name");
	}

	public void SetName(String name) {
		SetAttribute("Name", name);
	}
}
