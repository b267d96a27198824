/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.core;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.datatypes.JDFAttributeMap;
import com.heidelberg.JDFLib.resource.JDFPart;
import com.heidelberg.JDFLib.resource.JDFResource;

/**
 * A reference to a resource (an element named after the resource plus "Ref"): rRef holds the ID
 * of the resource, rSubRef or a Part child narrow it down.
 */
public class JDFRefElement extends JDFElement {

	public JDFRefElement(Node node) {
		super(node);
	}


	public String GetrRef() {
		return GetAttribute("rRef");
	}

	public String GetrSubRef() {
		return GetAttribute("rSubRef");
	}

	public boolean HasrSubRef() {
		return HasAttribute("rSubRef");
	}

	public boolean HasPart() {
		return HasChildElement("Part");
	}

	public JDFPart GetPart() {
		return (JDFPart) GetElement("Part");
	}

	/** The name of the referenced resource: the element name without "Ref". */
	public String GetRefNodeName() {
		String name = GetNodeName();
		return name.endsWith("Ref") ? name.substring(0, name.length() - 3) : name;
	}

	/**
	 * The referenced resource (the element whose ID is rSubRef, else rRef), narrowed to the
	 * partition the Part child selects; null when it is not in this document.
	 */
	public JDFResource GetTarget() {
		KElement target = findByID(HasrSubRef() ? GetrSubRef() : GetrRef());
		if (target == null) {
			return null;
		}
		JDFResource res = new JDFResource(target);
		return HasPart() ? res.GetPartition(GetPart().GetPartMap()) : res;
	}
}
