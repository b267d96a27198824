/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.core;

import java.util.Collection;
import java.util.Vector;

import org.w3c.dom.Node;

/**
 * A list of element wrappers (each of the class its element name stands for).
 */
public class vElement extends Vector {

	public vElement() {
		super();
	}

	public vElement(Collection elements) {
		super(elements);
	}

	/** The i-th entry, as a DOM node. */
	public Node Item(int i) {
		return (Node) get(i);
	}
}
