/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.core;

import java.util.Collection;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.resource.JDFResource;

/**
 * A list of resources.
 */
public class vResource extends vElement {

	public vResource() {
		super();
	}

	public vResource(Collection elements) {
		super(elements);
	}

	/** The i-th entry as a resource. */
	public JDFResource Resource(int i) {
		Object o = get(i);
		return (o instanceof JDFResource) ? (JDFResource) o : new JDFResource((Node) o);
	}
}
