/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.core;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.datatypes.vJDFAttributeMap;
import com.heidelberg.JDFLib.resource.JDFPart;
import com.heidelberg.JDFLib.resource.JDFResource;

/**
 * A link from a JDF node to a resource (an element named after the resource plus "Link" in the
 * ResourceLinkPool): rRef holds the resource ID, Usage says input or output, Part children select
 * partitions.
 */
public class JDFResourceLink extends JDFElement {

	/** The Usage values of a link. */
	public static class EnumUsage extends com.GJP.util.Enum {
		public EnumUsage(String name) {
			super(name);
		}
	}

	public static final EnumUsage Usage_Input = new EnumUsage("Input");
	public static final EnumUsage Usage_Output = new EnumUsage("Output");

	public JDFResourceLink(Node node) {
		super(node);
	}


	public EnumUsage GetUsage() {
		return new EnumUsage(GetAttribute("Usage"));
	}

	public void SetUsage(EnumUsage usage) {
		SetAttribute("Usage", usage.getName());
	}

	public String GetProcessUsage() {
		return GetAttribute("ProcessUsage");
	}

	public void SetProcessUsage(String usage) {
		SetAttribute("ProcessUsage", usage);
	}

	/** The name of the linked resource: the element name without "Link". */
	public String GetLinkedResourceName() {
		String name = GetNodeName();
		return name.endsWith("Link") ? name.substring(0, name.length() - 4) : name;
	}

	/** Points the link at the resource with that ID. */
	public void AppendHRef(String id) {
		SetAttribute("rRef", id);
	}

	public JDFPart AppendPart() {
		return (JDFPart) AppendElement("Part");
	}

	/** The linked resource as a whole, or null when it is not in this document. */
	public JDFResource GetLinkRoot() {
		KElement target = findByID(GetAttribute("rRef"));
		return (target == null) ? null : new JDFResource(target);
	}

	/** The linked resource, narrowed to the first partition a Part child selects. */
	public KElement GetTarget() {
		vResource targets = GetTargetVector();
		return targets.isEmpty() ? null : (KElement) targets.get(0);
	}

	/** The linked partitions, one for each Part child (the whole resource when there is none). */
	public vResource GetTargetVector() {
		vResource targets = new vResource();
		JDFResource root = GetLinkRoot();
		if (root == null) {
			return targets;
		}
		vJDFAttributeMap parts = GetPartMapVector();
		if (parts.isEmpty()) {
			targets.add(root);
		}
		for (int i = 0; i < parts.size(); i++) {
			JDFResource part = root.GetPartition((com.heidelberg.JDFLib.datatypes.JDFAttributeMap) parts.get(i));
			if (part != null) {
				targets.add(part);
			}
		}
		return targets;
	}

	/** The attributes of each Part child. */
	public vJDFAttributeMap GetPartMapVector() {
		vJDFAttributeMap maps = new vJDFAttributeMap();
		vElement parts = GetChildElementVector("Part");
		for (int i = 0; i < parts.size(); i++) {
			maps.add(((JDFElement) parts.get(i)).GetAttributeMap());
		}
		return maps;
	}
}
