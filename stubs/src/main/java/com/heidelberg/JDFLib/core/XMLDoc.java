/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.core;

import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

/**
 * Holds one DOM document. The parse methods replace it with the parsed one and tell whether the
 * input was well-formed XML; on failure the document held before stays. The boolean they take
 * asks for validation, which needs a schema this project does not ship, so only well-formedness
 * is checked.
 */
public class XMLDoc {

	protected Document mDoc;

	/** An empty document, without a root element. */
	public XMLDoc() {
		mDoc = newBuilder().newDocument();
	}

	static DocumentBuilder newBuilder() {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			DocumentBuilder b = f.newDocumentBuilder();
			b.setErrorHandler(new ErrorHandler() {
				public void warning(SAXParseException e) {
				}

				public void error(SAXParseException e) {
				}

				public void fatalError(SAXParseException e) throws SAXParseException {
					throw e;
				}
			});
			return b;
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	private boolean parse(InputSource in) {
		try {
			mDoc = newBuilder().parse(in);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public boolean StringParse(String xml, boolean bValidate) {
		return xml != null && parse(new InputSource(new StringReader(xml)));
	}

	public boolean StreamParse(InputStream in, boolean bValidate) {
		return in != null && parse(new InputSource(in));
	}

	/** Parses the file at that path. */
	public boolean Parse(String path, boolean bValidate) {
		return path != null && parse(new InputSource(new File(path).toURI().toString()));
	}

	/** The root element, wrapped by its name, or null when the document has none. */
	public KElement GetRoot() {
		Element root = mDoc.getDocumentElement();
		return (root == null) ? null : NewJDFObject.create(root);
	}

	/**
	 * A new element of this document, not yet placed in the tree. Without a prefix it takes the
	 * root's default namespace.
	 */
	public KElement CreateElement(String name) {
		return NewJDFObject.create(KElement.newElement(mDoc, mDoc.getDocumentElement(), name, null));
	}

	public Element getDocumentElement() {
		return mDoc.getDocumentElement();
	}

	public Node importNode(Node node, boolean deep) {
		return mDoc.importNode(KNode.unwrap(node), deep);
	}

	public Node appendChild(Node child) {
		return mDoc.appendChild(KNode.unwrap(child));
	}

	/** The whole document as XML text. */
	public String toXML() {
		return write(mDoc, true);
	}

	// ---- writing ---------------------------------------------------------------------------------

	/**
	 * Writes a document or an element as XML. Every namespace used by an element or attribute is
	 * declared where it is not in scope yet, so an element written alone reads back the same.
	 */
	static String write(Node node, boolean declaration) {
		StringBuilder sb = new StringBuilder();
		if (declaration) {
			sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		}
		if (node.getNodeType() == Node.DOCUMENT_NODE) {
			for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling()) {
				writeNode(sb, c, new HashMap());
			}
		} else {
			writeNode(sb, node, new HashMap());
		}
		return sb.toString();
	}

	private static void writeNode(StringBuilder sb, Node n, Map scope) {
		switch (n.getNodeType()) {
		case Node.ELEMENT_NODE:
			writeElement(sb, (Element) n, scope);
			break;
		case Node.TEXT_NODE:
			escape(sb, n.getNodeValue(), false);
			break;
		case Node.CDATA_SECTION_NODE:
			sb.append("<![CDATA[").append(n.getNodeValue()).append("]]>");
			break;
		case Node.COMMENT_NODE:
			sb.append("<!--").append(n.getNodeValue()).append("-->");
			break;
		case Node.PROCESSING_INSTRUCTION_NODE:
			sb.append("<?").append(n.getNodeName()).append(' ').append(n.getNodeValue()).append("?>");
			break;
		case Node.ENTITY_REFERENCE_NODE:
			for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
				writeNode(sb, c, scope);
			}
			break;
		default:
			break;
		}
	}

	private static void writeElement(StringBuilder sb, Element e, Map outer) {
		Map scope = new HashMap(outer);
		sb.append('<').append(e.getNodeName());
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr a = (Attr) attrs.item(i);
			if (KElement.isNamespaceDecl(a)) {
				scope.put(a.getName(), a.getValue());
			}
			writeAttribute(sb, a.getName(), a.getValue());
		}
		declare(sb, scope, e.getNodeName(), KElement.namespaceOf(e));
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr a = (Attr) attrs.item(i);
			if (!KElement.isNamespaceDecl(a) && KElement.prefixOf(a.getName()) != null) {
				String ns = (a.getLocalName() != null) ? a.getNamespaceURI()
						: KElement.lookupNS(e, KElement.prefixOf(a.getName()));
				declare(sb, scope, a.getName(), ns);
			}
		}
		if (!e.hasChildNodes()) {
			sb.append("/>");
			return;
		}
		sb.append('>');
		for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
			writeNode(sb, c, scope);
		}
		sb.append("</").append(e.getNodeName()).append('>');
	}

	/** Declares the namespace of a name when the declarations written so far do not bind it. */
	private static void declare(StringBuilder sb, Map scope, String name, String ns) {
		String prefix = KElement.prefixOf(name);
		if (ns == null || "xml".equals(prefix)) {
			return;
		}
		String decl = (prefix == null) ? "xmlns" : "xmlns:" + prefix;
		if (!ns.equals(scope.get(decl))) {
			scope.put(decl, ns);
			writeAttribute(sb, decl, ns);
		}
	}

	private static void writeAttribute(StringBuilder sb, String name, String value) {
		sb.append(' ').append(name).append("=\"");
		escape(sb, value, true);
		sb.append('"');
	}

	private static void escape(StringBuilder sb, String s, boolean inAttribute) {
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append(inAttribute ? "&quot;" : "\"");
				break;
			case '\r':
				sb.append("&#13;");
				break;
			case '\n':
				sb.append(inAttribute ? "&#10;" : "\n");
				break;
			case '\t':
				sb.append(inAttribute ? "&#9;" : "\t");
				break;
			default:
				sb.append(c);
			}
		}
	}
}
