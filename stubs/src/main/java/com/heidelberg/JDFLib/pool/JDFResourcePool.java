/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.pool;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.core.vElement;
import com.heidelberg.JDFLib.core.vResource;
import com.heidelberg.JDFLib.resource.JDFResource;

/**
 * The ResourcePool of a JDF node: its children are resources.
 */
public class JDFResourcePool extends JDFPool {

	public JDFResourcePool(Node node) {
		super(node);
	}


	public JDFResource GetResource(String name) {
		return GetResource(name, 0);
	}

	/** The index-th resource of that name, or null. */
	public JDFResource GetResource(String name, int index) {
		return pick(GetChildElementVector(name), index);
	}

	/** The index-th resource of the pool, or null. */
	public JDFResource GetPoolChild(int index) {
		return pick(GetChildElementVector(), index);
	}

	public vResource GetPoolChildren() {
		vResource resources = new vResource();
		vResource children = new vResource(GetChildElementVector());
		for (int i = 0; i < children.size(); i++) {
			resources.add(children.Resource(i));
		}
		return resources;
	}

	private static JDFResource pick(vElement children, int index) {
		return (index >= 0 && index < children.size()) ? new vResource(children).Resource(index) : null;
	}

	/**
	 * Appends a new resource of that name (in the given namespace, if any) with a new ID, the
	 * class and the Status "Unavailable".
	 */
	public JDFResource AppendResource(String name, JDFResource.EnumResourceClass resClass, String nsURI) {
		JDFResource res = (JDFResource) AppendElement(name, nsURI);
		res.init();
		res.SetAttribute("Class", resClass.getName());
		return res;
	}
}
