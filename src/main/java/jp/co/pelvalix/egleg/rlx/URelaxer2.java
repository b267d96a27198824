package jp.co.pelvalix.egleg.rlx;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Namespace-qualified counterparts of the URelaxer helpers, for the binding packages whose
 * elements and attributes live in XML namespaces. Each of those packages has its own URelaxer2
 * that only extends this class.
 * <p>
 * An empty namespace URI means "no namespace". Nodes made without namespace support (such as
 * an element added with createElement) are matched by the prefix of their name, resolved
 * through the xmlns attributes of the element and its ancestors.
 */
public class URelaxer2 {

	private static final String XMLNS = "xmlns";

	protected URelaxer2() {
	}

	/**
	 * @return true when the element has the given namespace and local name
	 */
	public static boolean isTargetElement(Element element, String namespaceURI, String localName) {
		return element != null
			&& localName.equals(URelaxer.localNameOf(element))
			&& sameNamespace(namespaceOf(element, element), namespaceURI);
	}

	/**
	 * @return the attribute value, or null when the element has no such attribute
	 */
	public static String getAttributePropertyAsString(Element element, String namespaceURI, String localName) {
		Attr attr = findAttribute(element, namespaceURI, localName);
		return attr == null ? null : attr.getValue();
	}

	/**
	 * Sets a namespace-qualified attribute, with the prefix that the context gives for the
	 * namespace. A null value sets nothing.
	 */
	public static void setAttributePropertyByString(Element element, String namespaceURI, String localName,
			String value, RNSContext context) {
		if (value == null) {
			return;
		}
		// The context is used only for a non-empty namespace, so it may be null when the namespace
		// is empty.
		if (isEmpty(namespaceURI)) {
			element.setAttribute(localName, value);
		} else {
			element.setAttributeNS(namespaceURI, URelaxer.qName(context.getPrefixByUri(namespaceURI), localName), value);
		}
	}

	/**
	 * @return true when the element whose children the stack walks has the attribute
	 */
	public static boolean hasAttributeHungry(RStack stack, String namespaceURI, String localName) {
		Element context = stack.getContextElement();
		return context != null && findAttribute(context, namespaceURI, localName) != null;
	}

	/**
	 * Reads the following children for as long as they have the given namespace and name.
	 * @return their texts in order (an empty list when there is none)
	 */
	public static List getElementPropertyAsStringListByStack(RStack stack, String namespaceURI, String localName) {
		List values = new ArrayList();
		while (isTargetElement(stack.peekElement(), namespaceURI, localName)) {
			values.add(URelaxer.getElementPropertyAsString(stack.popElement()));
		}
		return values;
	}

	/**
	 * Adds one child element per item, named with the prefix that the context gives for the
	 * namespace.
	 */
	public static void setElementPropertyByStringList(Element parent, String namespaceURI, String localName,
			List values, RNSContext context) {
		if (values == null) {
			return;
		}
		// The prefix is resolved once for all items.
		String qName = URelaxer.qName(context.getPrefixByUri(namespaceURI), localName);
		for (Iterator it = values.iterator(); it.hasNext();) {
			// The DOM value for no namespace is null, so "" is passed as null.
			Element child = parent.getOwnerDocument().createElementNS(isEmpty(namespaceURI) ? null : namespaceURI, qName);
			URelaxer.setElementPropertyByString(child, URelaxer.getString(it.next()));
			parent.appendChild(child);
		}
	}

	// ------------------------------------------------------------------ namespace resolution

	private static Attr findAttribute(Element element, String namespaceURI, String localName) {
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Attr attr = (Attr) attributes.item(i);
			String name = attr.getNodeName();
			// Namespace declarations are never matched as attributes.
			if (name.equals(XMLNS) || name.startsWith(XMLNS + ":")) {
				continue;
			}
			// An unprefixed attribute has no namespace; it does not take the default namespace.
			String namespace = name.indexOf(':') < 0 && attr.getLocalName() == null ? null : namespaceOf(attr, element);
			if (localName.equals(URelaxer.localNameOf(attr)) && sameNamespace(namespace, namespaceURI)) {
				return attr;
			}
		}
		return null;
	}

	/**
	 * @param node an element or attribute
	 * @param scope the element where the lookup of an undeclared prefix starts
	 * @return the namespace URI of the node, or null when it has none
	 */
	static String namespaceOf(Node node, Element scope) {
		if (node.getLocalName() != null) {
			return node.getNamespaceURI();
		}
		String name = node.getNodeName();
		int colon = name.indexOf(':');
		// An unprefixed name looks up the default declaration; "p:x" looks up xmlns:p.
		String declaration = colon < 0 ? XMLNS : XMLNS + ":" + name.substring(0, colon);
		// The walk stops at the document node. An undeclared prefix then gives null, the same as
		// no namespace.
		for (Node n = scope; n != null && n.getNodeType() == Node.ELEMENT_NODE; n = n.getParentNode()) {
			Element e = (Element) n;
			if (e.hasAttribute(declaration)) {
				String uri = e.getAttribute(declaration);
				// An empty declaration such as xmlns="" undeclares, so it gives no namespace.
				return uri.length() == 0 ? null : uri;
			}
		}
		return null;
	}

	private static boolean sameNamespace(String a, String b) {
		// null and "" both mean no namespace, so sameNamespace(null, "") is true.
		return isEmpty(a) ? isEmpty(b) : a.equals(b);
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
