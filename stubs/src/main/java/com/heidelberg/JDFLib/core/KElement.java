/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.core;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.TypeInfo;

/**
 * Wraps one DOM element and offers the library's UpperCamelCase attribute and child methods on it;
 * it is also a DOM element itself, acting on the wrapped one. Elements handed out (children, parents, copies)
 * are wrapped by {@link NewJDFObject#create(Node)}, so their class follows the element name.
 *
 * Names may carry a prefix ("scr:Foo"). Without a namespace URI a prefix is resolved through the
 * xmlns declarations in scope, and a bare name finds a child element by its local name, whatever its
 * prefix; an element or attribute made with a URI that is not yet declared in
 * scope gets its own declaration, so that the XML written out reads back the same.
 * An attribute that is not there reads as "".
 */
public class KElement extends KNode implements Element {

	static final String XMLNS_URI = "http://www.w3.org/2000/xmlns/";

	public KElement(Node node) {
		super(node);
	}

	protected Element el() {
		return (Element) mNode;
	}

	// ---- names and namespaces ------------------------------------------------------------------

	protected static String prefixOf(String name) {
		int i = name.indexOf(':');
		return (i < 0) ? null : name.substring(0, i);
	}

	protected static String localOf(String name) {
		return name.substring(name.indexOf(':') + 1);
	}

	protected static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** The URI bound to a prefix (null: the default namespace) at this node, or null. */
	static String lookupNS(Node node, String prefix) {
		String decl = (prefix == null) ? "xmlns" : "xmlns:" + prefix;
		for (Node n = node; n != null && n.getNodeType() == Node.ELEMENT_NODE; n = n.getParentNode()) {
			Element e = (Element) n;
			if (e.hasAttribute(decl)) {
				return e.getAttribute(decl);
			}
			String eprefix = (e.getLocalName() == null) ? null : e.getPrefix();
			if (e.getNamespaceURI() != null && (prefix == null ? eprefix == null : prefix.equals(eprefix))) {
				return e.getNamespaceURI();
			}
		}
		return null;
	}

	/** The namespace URI of an element, also for elements made without namespace support. */
	protected static String namespaceOf(Element e) {
		if (e.getLocalName() != null) {
			return e.getNamespaceURI();
		}
		return lookupNS(e, prefixOf(e.getNodeName()));
	}

	/**
	 * Makes a new element for the given context (its future parent, or null). Without a URI the
	 * prefix (or the default namespace) in scope decides; a prefix that nothing declares gives a
	 * plain element under its written name.
	 */
	static Element newElement(Document doc, Node context, String name, String nsURI) {
		String prefix = prefixOf(name);
		String inScope = (context == null) ? null : lookupNS(context, prefix);
		Element e;
		if (isEmpty(nsURI)) {
			if (inScope == null && prefix != null) {
				return doc.createElement(name);
			}
			e = doc.createElementNS(isEmpty(inScope) ? null : inScope, name);
		} else {
			e = doc.createElementNS(nsURI, name);
			if (!nsURI.equals(inScope)) {
				e.setAttributeNS(XMLNS_URI, prefix == null ? "xmlns" : "xmlns:" + prefix, nsURI);
			}
		}
		return e;
	}

	/** Whether a child element answers to a name (prefixed or not, "" or "*" for any) and URI. */
	protected boolean matches(Element e, String name, String nsURI) {
		boolean anyName = isEmpty(name) || "*".equals(name);
		if (!isEmpty(nsURI)) {
			return nsURI.equals(namespaceOf(e)) && (anyName || NewJDFObject.localName(e).equals(localOf(name)));
		}
		if (anyName || e.getNodeName().equals(name)) {
			return true;
		}
		if (prefixOf(name) == null) {
			return NewJDFObject.localName(e).equals(name);
		}
		String wanted = lookupNS(mNode, prefixOf(name));
		return wanted != null && wanted.equals(namespaceOf(e)) && NewJDFObject.localName(e).equals(localOf(name));
	}

	// ---- attributes ------------------------------------------------------------------------------

	private Attr attr(String name) {
		return el().getAttributeNode(name);
	}

	public String GetAttribute(String name) {
		Attr a = attr(name);
		return (a == null) ? "" : a.getValue();
	}

	public String GetAttribute(String name, String nsURI) {
		if (!isEmpty(nsURI)) {
			Attr a = el().getAttributeNodeNS(nsURI, localOf(name));
			if (a != null) {
				return a.getValue();
			}
		}
		return GetAttribute(name);
	}

	public boolean HasAttribute(String name) {
		return attr(name) != null;
	}

	public int GetIntAttribute(String name) {
		String v = GetAttribute(name).trim();
		try {
			return isEmpty(v) ? 0 : Integer.parseInt(v);
		} catch (NumberFormatException e) {
			return (int) Double.parseDouble(v);
		}
	}

	public boolean GetBoolAttribute(String name) {
		return GetBoolAttribute(name, false);
	}

	public boolean GetBoolAttribute(String name, boolean def) {
		return HasAttribute(name) ? Boolean.valueOf(GetAttribute(name).trim()).booleanValue() : def;
	}

	public void SetAttribute(String name, String value) {
		SetAttribute(name, value, null);
	}

	public void SetAttribute(String name, int value) {
		SetAttribute(name, String.valueOf(value), null);
	}

	public void SetAttribute(String name, boolean value) {
		SetAttribute(name, String.valueOf(value), null);
	}

	/**
	 * Sets an attribute; null removes it. A prefixed name without a URI takes the URI bound to its
	 * prefix here, if any.
	 */
	public void SetAttribute(String name, String value, String nsURI) {
		if (value == null) {
			RemoveAttribute(name);
			return;
		}
		Attr a = attr(name);
		if (a != null) {
			a.setValue(value);
			return;
		}
		String prefix = prefixOf(name);
		if (name.equals("xmlns") || "xmlns".equals(prefix)) {
			el().setAttributeNS(XMLNS_URI, name, value);
		} else if (prefix == null) {
			el().setAttribute(name, value);
		} else {
			String inScope = lookupNS(mNode, prefix);
			String uri = isEmpty(nsURI) ? inScope : nsURI;
			if (uri == null) {
				el().setAttribute(name, value);
			} else {
				if (!uri.equals(inScope)) {
					el().setAttributeNS(XMLNS_URI, "xmlns:" + prefix, uri);
				}
				el().setAttributeNS(uri, name, value);
			}
		}
	}

	public void AppendAttribute(String name, String value) {
		AppendAttribute(name, value, null, null, false);
	}

	public void AppendAttribute(String name, String value, String nsURI) {
		AppendAttribute(name, value, nsURI, null, false);
	}

	/**
	 * Adds a value to an attribute: a new attribute takes the value, an existing one gets it added
	 * after the separator (default a blank). With bUnique a value already in the list is not added
	 * again.
	 */
	public void AppendAttribute(String name, String value, String nsURI, String separator, boolean bUnique) {
		String sep = (separator == null) ? " " : separator;
		String old = GetAttribute(name);
		if (isEmpty(old)) {
			SetAttribute(name, value, nsURI);
			return;
		}
		if (bUnique && (" " + old + " ").replace(sep, " ").contains(" " + value + " ")) {
			return;
		}
		SetAttribute(name, old + sep + value, nsURI);
	}

	public void RemoveAttribute(String name) {
		Attr a = attr(name);
		if (a != null) {
			el().removeAttributeNode(a);
		}
	}

	/** Removes every attribute except the namespace declarations. */
	public void RemoveAttributes() {
		NamedNodeMap map = el().getAttributes();
		for (int i = map.getLength() - 1; i >= 0; i--) {
			Attr a = (Attr) map.item(i);
			if (!isNamespaceDecl(a)) {
				el().removeAttributeNode(a);
			}
		}
	}

	static boolean isNamespaceDecl(Attr a) {
		return a.getName().equals("xmlns") || a.getName().startsWith("xmlns:");
	}

	/** The names of the attributes, namespace declarations left out. */
	public vString GetAttributeVector() {
		vString names = new vString();
		NamedNodeMap map = el().getAttributes();
		for (int i = 0; i < map.getLength(); i++) {
			Attr a = (Attr) map.item(i);
			if (!isNamespaceDecl(a)) {
				names.add(a.getName());
			}
		}
		return names;
	}

	// ---- org.w3c.dom.Element, on the wrapped element ----------------------------------------------

	public String getTagName() {
		return el().getTagName();
	}

	public String getAttribute(String name) {
		return el().getAttribute(name);
	}

	public void setAttribute(String name, String value) throws DOMException {
		el().setAttribute(name, value);
	}

	public void removeAttribute(String name) throws DOMException {
		el().removeAttribute(name);
	}

	public boolean hasAttribute(String name) {
		return el().hasAttribute(name);
	}

	public Attr getAttributeNode(String name) {
		return el().getAttributeNode(name);
	}

	public Attr setAttributeNode(Attr attr) throws DOMException {
		return el().setAttributeNode(attr);
	}

	public Attr removeAttributeNode(Attr attr) throws DOMException {
		return el().removeAttributeNode(attr);
	}

	public NodeList getElementsByTagName(String name) {
		return el().getElementsByTagName(name);
	}

	public String getAttributeNS(String nsURI, String localName) throws DOMException {
		return el().getAttributeNS(nsURI, localName);
	}

	public void setAttributeNS(String nsURI, String qualifiedName, String value) throws DOMException {
		el().setAttributeNS(nsURI, qualifiedName, value);
	}

	public void removeAttributeNS(String nsURI, String localName) throws DOMException {
		el().removeAttributeNS(nsURI, localName);
	}

	public Attr getAttributeNodeNS(String nsURI, String localName) throws DOMException {
		return el().getAttributeNodeNS(nsURI, localName);
	}

	public Attr setAttributeNodeNS(Attr attr) throws DOMException {
		return el().setAttributeNodeNS(attr);
	}

	public NodeList getElementsByTagNameNS(String nsURI, String localName) throws DOMException {
		return el().getElementsByTagNameNS(nsURI, localName);
	}

	public boolean hasAttributeNS(String nsURI, String localName) throws DOMException {
		return el().hasAttributeNS(nsURI, localName);
	}

	public TypeInfo getSchemaTypeInfo() {
		return el().getSchemaTypeInfo();
	}

	public void setIdAttribute(String name, boolean isId) throws DOMException {
		el().setIdAttribute(name, isId);
	}

	public void setIdAttributeNS(String nsURI, String localName, boolean isId) throws DOMException {
		el().setIdAttributeNS(nsURI, localName, isId);
	}

	public void setIdAttributeNode(Attr attr, boolean isId) throws DOMException {
		el().setIdAttributeNode(attr, isId);
	}

	// ---- children --------------------------------------------------------------------------------

	public KElement GetElement(String name) {
		return GetElement(name, null, 0);
	}

	public KElement GetElement(String name, String nsURI) {
		return GetElement(name, nsURI, 0);
	}

	/** The index-th direct child element of that name, or null. */
	public KElement GetElement(String name, String nsURI, int index) {
		int n = 0;
		for (Node c = mNode.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c.getNodeType() == Node.ELEMENT_NODE && matches((Element) c, name, nsURI) && n++ == index) {
				return NewJDFObject.create(c);
			}
		}
		return null;
	}

	public KElement AppendElement(String name) {
		return AppendElement(name, null);
	}

	public KElement AppendElement(String name, String nsURI) {
		Element e = newElement(mNode.getOwnerDocument(), mNode, name, nsURI);
		mNode.appendChild(e);
		return NewJDFObject.create(e);
	}

	public boolean HasChildElement(String name) {
		return GetElement(name, null, 0) != null;
	}

	public boolean HasChildElement(String name, String nsURI) {
		return GetElement(name, nsURI, 0) != null;
	}

	public boolean HasChildElements() {
		return NumChildElements() > 0;
	}

	public int NumChildElements() {
		return GetChildElementVector().size();
	}

	public vElement GetChildElementVector() {
		return GetChildElementVector(null, null);
	}

	public vElement GetChildElementVector(String name) {
		return GetChildElementVector(name, null);
	}

	/** The direct child elements of that name ("" or null: all). */
	public vElement GetChildElementVector(String name, String nsURI) {
		return GetChildrenWithAttribute(name, null, nsURI, null);
	}

	/** The descendant elements of that name, in document order. */
	public vElement GetElementsByTagNameNew(String name, String nsURI) {
		vElement v = new vElement();
		collect(mNode, name, nsURI, null, null, v, false);
		return v;
	}

	public vElement GetChildrenByTagName(String name) {
		return GetElementsByTagNameNew(name, null);
	}

	public KElement GetChildByTagName(String name) {
		return GetChildByTagName(name, null);
	}

	/** The first descendant element of that name, in document order, or null. */
	public KElement GetChildByTagName(String name, String nsURI) {
		vElement v = new vElement();
		collect(mNode, name, nsURI, null, null, v, true);
		return v.isEmpty() ? null : (KElement) v.get(0);
	}

	/** The descendant whose attribute attName has the value id, optionally of a given name. */
	public KElement GetDeepElementByID(String attName, String id, String name) {
		vElement v = new vElement();
		collect(mNode, name, null, attName, id, v, true);
		return v.isEmpty() ? null : (KElement) v.get(0);
	}

	private void collect(Node parent, String name, String nsURI, String attName, String attValue, vElement into,
			boolean firstOnly) {
		for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			if (matches((Element) c, name, nsURI) && hasValue((Element) c, attName, attValue)) {
				into.add(NewJDFObject.create(c));
				if (firstOnly) {
					return;
				}
			}
			collect(c, name, nsURI, attName, attValue, into, firstOnly);
			if (firstOnly && !into.isEmpty()) {
				return;
			}
		}
	}

	private static boolean hasValue(Element e, String attName, String attValue) {
		if (isEmpty(attName)) {
			return true;
		}
		Attr a = e.getAttributeNode(attName);
		return a != null && (isEmpty(attValue) || attValue.equals(a.getValue()));
	}

	public vElement GetChildrenWithAttribute(String name, String attName) {
		return GetChildrenWithAttribute(name, attName, null, null);
	}

	/** The direct children of that name that have the attribute (with that value, unless ""). */
	public vElement GetChildrenWithAttribute(String name, String attName, String nsURI, String attValue) {
		vElement v = new vElement();
		for (Node c = mNode.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c.getNodeType() == Node.ELEMENT_NODE && matches((Element) c, name, nsURI)
					&& hasValue((Element) c, attName, attValue)) {
				v.add(NewJDFObject.create(c));
			}
		}
		return v;
	}

	public KElement GetChildWithAttribute(String name, String attName, String nsURI, String attValue) {
		vElement v = GetChildrenWithAttribute(name, attName, nsURI, attValue);
		return v.isEmpty() ? null : (KElement) v.get(0);
	}

	public KElement GetParentElement() {
		return (KElement) GetParentNode();
	}

	/** The topmost element above (or at) this one. */
	public KElement GetRoot() {
		Node top = mNode;
		while (top.getParentNode() != null && top.getParentNode().getNodeType() == Node.ELEMENT_NODE) {
			top = top.getParentNode();
		}
		return NewJDFObject.create(top);
	}

	/** Appends a deep copy of the element (of this or another document) and returns the copy. */
	public KElement CopyElement(Node src) {
		return CopyNode(src);
	}

	public KElement CopyNode(Node src) {
		Node copy = mNode.getOwnerDocument().importNode(unwrap(src), true);
		mNode.appendChild(copy);
		return NewJDFObject.create(copy);
	}

	/** Puts a deep copy of src in the place of this element; this wrapper then holds the copy. */
	public KElement ReplaceNode(Node src) {
		Node copy = mNode.getOwnerDocument().importNode(unwrap(src), true);
		if (mNode.getParentNode() != null) {
			mNode.getParentNode().replaceChild(copy, mNode);
		}
		mNode = copy;
		return this;
	}

	/** Removes the first direct child element of that name. */
	public void RemoveChild(String name) {
		KElement child = GetElement(name);
		if (child != null) {
			mNode.removeChild(child.mNode);
		}
	}

	public void RemoveChildren() {
		RemoveChildren(null);
	}

	/** Removes the direct child elements of that name ("" or null: all). */
	public void RemoveChildren(String name) {
		Node c = mNode.getFirstChild();
		while (c != null) {
			Node next = c.getNextSibling();
			if (c.getNodeType() == Node.ELEMENT_NODE && matches((Element) c, name, null)) {
				mNode.removeChild(c);
			}
			c = next;
		}
	}

	/** Takes this element out of its parent. */
	public void DeleteNode() {
		if (mNode.getParentNode() != null) {
			mNode.getParentNode().removeChild(mNode);
		}
	}

	// ---- text and output -------------------------------------------------------------------------

	/** The text directly inside this element. */
	public String GetText() {
		StringBuilder sb = new StringBuilder();
		for (Node c = mNode.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c.getNodeType() == Node.TEXT_NODE || c.getNodeType() == Node.CDATA_SECTION_NODE) {
				sb.append(c.getNodeValue());
			}
		}
		return sb.toString();
	}

	public void AppendAnyText(String text) {
		mNode.appendChild(mNode.getOwnerDocument().createTextNode(text));
	}

	/** This element and its content as XML, with the namespace declarations it needs from above. */
	public String toXML() {
		return XMLDoc.write(mNode, false);
	}
}
