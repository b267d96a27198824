/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.core;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import com.heidelberg.JDFLib.datatypes.JDFAttributeMap;

/**
 * An element of a JDF or JMF tree: adds IDs, namespace declarations and the attribute map to
 * {@link KElement}.
 */
public class JDFElement extends KElement {

	/** The Status values of a JDF node. */
	public static class EnumNodeStatus extends com.GJP.util.Enum {
		public EnumNodeStatus(String name) {
			super(name);
		}
	}

	private static int sIDCount;

	public JDFElement(Node node) {
		super(node);
	}


	/** A new ID, unique in this run: the prefix, the time of the first call and a counter. */
	protected static synchronized String newID(String prefix) {
		if (sIDCount == 0) {
			sIDStart = new SimpleDateFormat("yyMMdd_HHmmss").format(new Date());
		}
		return prefix + sIDStart + "_" + (++sIDCount);
	}

	private static String sIDStart;

	/** Fills in the defaults an element of this kind needs; plain elements need none. */
	public boolean init() {
		return true;
	}

	public String GetID() {
		return GetAttribute("ID");
	}

	public void SetID(String id) {
		SetAttribute("ID", id);
	}

	/** Declares a namespace prefix here ("" or null: the default namespace). */
	public void AddNameSpace(String prefix, String nsURI) {
		SetAttribute(isEmpty(prefix) ? "xmlns" : "xmlns:" + prefix, nsURI);
	}

	/** The element of this document whose ID attribute has that value, or null. */
	protected KElement findByID(String id) {
		if (isEmpty(id)) {
			return null;
		}
		KElement root = GetRoot();
		return id.equals(root.GetAttribute("ID")) ? root : root.GetDeepElementByID("ID", id, null);
	}

	public boolean IsRefElement() {
		return GetNodeName().endsWith("Ref") && HasAttribute("rRef");
	}

	/** The attributes as a map of name to value, namespace declarations left out. */
	public JDFAttributeMap GetAttributeMap() {
		JDFAttributeMap map = new JDFAttributeMap();
		NamedNodeMap attrs = el().getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr a = (Attr) attrs.item(i);
			if (!isNamespaceDecl(a)) {
				map.put(a.getName(), a.getValue());
			}
		}
		return map;
	}
}
