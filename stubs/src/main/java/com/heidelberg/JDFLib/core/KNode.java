/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.core;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.UserDataHandler;

/**
 * Wraps one node of a DOM tree and is itself a DOM node: the DOM methods act on the wrapped node.
 * Wrapping a wrapper wraps the same node, and two wrappers are equal when they wrap the same node.
 * The project passes wrappers where DOM nodes are expected (and casts list items both ways).
 */
public class KNode implements Node {

	/** The wrapped DOM node; a wrapper may be made around null and then fails on use. */
	protected Node mNode;

	public KNode(Node node) {
		mNode = unwrap(node);
	}

	/** The DOM node itself for a wrapper, any other node as it is. */
	static Node unwrap(Node node) {
		return (node instanceof KNode) ? ((KNode) node).mNode : node;
	}

	public String GetNodeName() {
		return mNode.getNodeName();
	}

	/**
	 * The parent element, wrapped by its element name, or null at the top of the tree.
	 */
	public KNode GetParentNode() {
		Node parent = mNode.getParentNode();
		return (parent != null && parent.getNodeType() == Node.ELEMENT_NODE) ? NewJDFObject.create(parent) : null;
	}

	public boolean equals(Object other) {
		return other instanceof KNode && ((KNode) other).mNode == mNode;
	}

	public int hashCode() {
		return System.identityHashCode(mNode);
	}

	// ---- org.w3c.dom.Node, on the wrapped node -------------------------------------------------

	public String getNodeName() {
		return mNode.getNodeName();
	}

	public String getNodeValue() throws DOMException {
		return mNode.getNodeValue();
	}

	public void setNodeValue(String value) throws DOMException {
		mNode.setNodeValue(value);
	}

	public short getNodeType() {
		return mNode.getNodeType();
	}

	public Node getParentNode() {
		return mNode.getParentNode();
	}

	public NodeList getChildNodes() {
		return mNode.getChildNodes();
	}

	public Node getFirstChild() {
		return mNode.getFirstChild();
	}

	public Node getLastChild() {
		return mNode.getLastChild();
	}

	public Node getPreviousSibling() {
		return mNode.getPreviousSibling();
	}

	public Node getNextSibling() {
		return mNode.getNextSibling();
	}

	public NamedNodeMap getAttributes() {
		return mNode.getAttributes();
	}

	public Document getOwnerDocument() {
		return mNode.getOwnerDocument();
	}

	public Node insertBefore(Node newChild, Node refChild) throws DOMException {
		return mNode.insertBefore(adopt(newChild), unwrap(refChild));
	}

	public Node replaceChild(Node newChild, Node oldChild) throws DOMException {
		return mNode.replaceChild(adopt(newChild), unwrap(oldChild));
	}

	public Node removeChild(Node oldChild) throws DOMException {
		return mNode.removeChild(unwrap(oldChild));
	}

	/** Appends a node; one of another document is copied in first. */
	public Node appendChild(Node newChild) throws DOMException {
		return mNode.appendChild(adopt(newChild));
	}

	/** A node ready to be put below this one: the node itself, or a deep copy from another document. */
	private Node adopt(Node node) {
		Node n = unwrap(node);
		// Unlike a plain DOM node, which throws WRONG_DOCUMENT_ERR for a child from another
		// document, this inserts a deep copy, so the node passed in stays in its own tree and
		// appendChild, insertBefore and replaceChild hand back the copy.
		return (n.getOwnerDocument() == mNode.getOwnerDocument()) ? n : mNode.getOwnerDocument().importNode(n, true);
	}

	public boolean hasChildNodes() {
		return mNode.hasChildNodes();
	}

	public Node cloneNode(boolean deep) {
		return mNode.cloneNode(deep);
	}

	public void normalize() {
		mNode.normalize();
	}

	public boolean isSupported(String feature, String version) {
		return mNode.isSupported(feature, version);
	}

	public String getNamespaceURI() {
		return mNode.getNamespaceURI();
	}

	public String getPrefix() {
		return mNode.getPrefix();
	}

	public void setPrefix(String prefix) throws DOMException {
		mNode.setPrefix(prefix);
	}

	public String getLocalName() {
		return mNode.getLocalName();
	}

	public boolean hasAttributes() {
		return mNode.hasAttributes();
	}

	public String getBaseURI() {
		return mNode.getBaseURI();
	}

	public short compareDocumentPosition(Node other) throws DOMException {
		return mNode.compareDocumentPosition(unwrap(other));
	}

	public String getTextContent() throws DOMException {
		return mNode.getTextContent();
	}

	public void setTextContent(String textContent) throws DOMException {
		mNode.setTextContent(textContent);
	}

	public boolean isSameNode(Node other) {
		return mNode.isSameNode(unwrap(other));
	}

	public String lookupPrefix(String namespaceURI) {
		return mNode.lookupPrefix(namespaceURI);
	}

	public boolean isDefaultNamespace(String namespaceURI) {
		return mNode.isDefaultNamespace(namespaceURI);
	}

	public String lookupNamespaceURI(String prefix) {
		return mNode.lookupNamespaceURI(prefix);
	}

	public boolean isEqualNode(Node arg) {
		return mNode.isEqualNode(unwrap(arg));
	}

	public Object getFeature(String feature, String version) {
		return mNode.getFeature(feature, version);
	}

	public Object setUserData(String key, Object data, UserDataHandler handler) {
		return mNode.setUserData(key, data, handler);
	}

	public Object getUserData(String key) {
		return mNode.getUserData(key);
	}
}
