/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.pool;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.core.JDFElement;

/**
 * An element that holds a list of like children (resources, links, audits, messages).
 */
public class JDFPool extends JDFElement {

	public JDFPool(Node node) {
		super(node);
	}


	/** The index-th child of that name, or null. */
	public JDFElement GetPoolChildGeneric(int index, String name) {
		return (JDFElement) GetElement(name, null, index);
	}
}
