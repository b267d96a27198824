/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.core;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.resource.process.JDFSeparationSpec;

/**
 * An ordered list of separations (ColorantOrder, ColorantParams, DeviceColorantOrder), kept as
 * SeparationSpec children.
 */
public class JDFSeparationList extends JDFElement {

	public JDFSeparationList(Node node) {
		super(node);
	}


	public JDFSeparationSpec AppendSeparationSpec() {
		return (JDFSeparationSpec) AppendElement("SeparationSpec");
	}
}
