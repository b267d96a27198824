/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.core;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.resource.JDFResource;

/**
 * The NodeInfo of a JDF node.
 */
public class JDFNodeInfo extends JDFResource {

	public JDFNodeInfo(Node node) {
		super(node);
	}


	public void SetRoute(String route) {
		SetAttribute("Route", route);
	}
}
