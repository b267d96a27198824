package jp.co.pelvalix.egleg.rlx;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * Namespace prefixes of one object of a namespace-aware binding tree. Each of those packages
 * has its own RNSContext that only extends this class.
 * <p>
 * A context knows the namespace of its owner's element and the prefixes declared on that
 * element (read from a parsed element, or declared by the program). Prefixes not declared here
 * are looked up in the contexts of the owner's ancestors, which are found through the owner's
 * rGetParentRNode() and their rGetRNSContext(). The owner's element is written with the prefix
 * declared for its namespace, or unprefixed under a default namespace declaration.
 */
public class RNSContext {

	private static final String XMLNS_URI = "http://www.w3.org/2000/xmlns/";

	/** The binding object that owns this context. */
	private final Object mOwner;
	/** The namespace of the owner's element; "" for none. */
	private final String mNamespaceURI;
	/** Prefix to namespace URI, in declaration order; the prefix "" is the default namespace. */
	private final Map mDeclarations = new LinkedHashMap();

	/**
	 * @param owner the binding object (an IRNSContainer of its package)
	 * @param namespaceURI the namespace of the owner's element, "" for none
	 */
	public RNSContext(Object owner, String namespaceURI) {
		mOwner = owner;
		// A null namespace is stored as "", so the comparisons below never meet null.
		mNamespaceURI = namespaceURI == null ? "" : namespaceURI;
	}

	/**
	 * Declares a prefix for a namespace; a later declaration of the same prefix replaces it.
	 * @param prefix the prefix, "" for the default namespace
	 */
	public void declareNamespace(String prefix, String namespaceURI) {
		// Null prefix and URI become "". Redeclaring a prefix keeps its first place in the
		// LinkedHashMap, so the order that findPrefix searches in does not change.
		mDeclarations.put(prefix == null ? "" : prefix, namespaceURI == null ? "" : namespaceURI);
	}

	/**
	 * Takes over the namespace declarations (xmlns attributes) written on a parsed element, so
	 * that it is written back with the same prefixes.
	 */
	public void declareNamespace(Element element) {
		// Declarations are found by node name, so this works for elements from both plain and
		// namespace-aware parses.
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Attr attr = (Attr) attributes.item(i);
			String name = attr.getNodeName();
			if (name.equals("xmlns")) {
				declareNamespace("", attr.getValue());
			} else if (name.startsWith("xmlns:")) {
				declareNamespace(name.substring("xmlns:".length()), attr.getValue());
			}
		}
	}

	/**
	 * @return the prefix to write a name of the namespace with; "" when it is written
	 *         unprefixed (no namespace, the default namespace, or an undeclared namespace)
	 */
	public String getPrefixByUri(String namespaceURI) {
		// An empty namespace is written unprefixed without looking at any declaration.
		if (namespaceURI == null || namespaceURI.length() == 0) {
			return "";
		}
		String prefix = findPrefix(namespaceURI);
		// An undeclared namespace also gives "", so its names are written unprefixed; callers
		// cannot tell this from the default namespace.
		return prefix == null ? "" : prefix;
	}

	/**
	 * Writes a qualified attribute or element name, prefixed as getPrefixByUri gives.
	 */
	public void makeQName(String namespaceURI, String localName, StringBuffer buffer) {
		URelaxer.makeQName(getPrefixByUri(namespaceURI), localName, buffer);
	}

	public void makeQName(String namespaceURI, String localName, Writer writer) throws IOException {
		URelaxer.makeQName(getPrefixByUri(namespaceURI), localName, writer);
	}

	public void makeQName(String namespaceURI, String localName, PrintWriter writer) {
		URelaxer.makeQName(getPrefixByUri(namespaceURI), localName, writer);
	}

	/**
	 * Writes the namespace declarations of the owner's start tag, each with a leading blank.
	 */
	public void makeNSMappings(StringBuffer buffer) {
		buffer.append(nsMappings());
	}

	public void makeNSMappings(Writer writer) throws IOException {
		writer.write(nsMappings());
	}

	public void makeNSMappings(PrintWriter writer) {
		writer.print(nsMappings());
	}

	/**
	 * Puts the namespace declarations and the prefix of the owner's element onto a new DOM
	 * element made with createElementNS.
	 */
	public void setupNamespace(Element element) {
		for (Iterator it = mDeclarations.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String prefix = (String) entry.getKey();
			// DOM requires xmlns attributes to be set in the xmlns namespace; any other URI with
			// these names raises NAMESPACE_ERR. Unlike nsMappings, this sets every declaration,
			// even one that an ancestor already makes.
			element.setAttributeNS(XMLNS_URI, prefix.length() == 0 ? "xmlns" : "xmlns:" + prefix, (String) entry.getValue());
		}
		String prefix = getPrefixByUri(mNamespaceURI);
		// Only elements made with createElementNS have a local name; an element made with
		// createElement keeps its name as it is.
		if (prefix.length() > 0 && element.getLocalName() != null) {
			element.setPrefix(prefix);
		}
	}

	// ------------------------------------------------------------------ scope

	/**
	 * @return the prefix in scope for the namespace ("" for a default namespace), or null
	 */
	private String findPrefix(String namespaceURI) {
		// Own declarations come first, in declaration order. The first prefix bound to the URI is
		// used, and that may be "" for a default declaration.
		for (Iterator it = mDeclarations.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			if (namespaceURI.equals(entry.getValue())) {
				return (String) entry.getKey();
			}
		}
		RNSContext parent = getParentContext();
		String prefix = parent == null ? null : parent.findPrefix(namespaceURI);
		// A prefix from an ancestor is used only if this element does not rebind it. If the parent
		// binds a to u1 and this element binds a to u2, then u1 gets no prefix through a here.
		if (prefix != null && !mDeclarations.containsKey(prefix)) {
			return prefix;
		}
		if (namespaceURI.equals(mNamespaceURI)) {
			// Written unprefixed; nsMappings declares it as the default namespace.
			return "";
		}
		return null;
	}

	/**
	 * @return the default namespace in scope inside the owner's element ("" for none)
	 */
	private String getDefaultNamespace() {
		// An explicit xmlns here comes first. Otherwise an unprefixed owner element makes its own
		// namespace the default, since nsMappings declares it.
		if (mDeclarations.containsKey("")) {
			return (String) mDeclarations.get("");
		}
		if (getPrefixByUri(mNamespaceURI).length() == 0) {
			return mNamespaceURI;
		}
		RNSContext parent = getParentContext();
		return parent == null ? "" : parent.getDefaultNamespace();
	}

	private String nsMappings() {
		StringBuffer sb = new StringBuffer();
		RNSContext parent = getParentContext();
		for (Iterator it = mDeclarations.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String prefix = (String) entry.getKey();
			String uri = (String) entry.getValue();
			// A declaration that already holds in the ancestors' scope is not repeated: with the
			// parent binding x to u, this element's x to u is left out.
			if (parent != null && uri.equals(parent.findDeclared(prefix))) {
				continue;
			}
			appendMapping(sb, prefix, uri);
		}
		// The owner's element gets an xmlns only when it is written unprefixed and the inherited
		// default differs. With a parent default of u and an owner in no namespace, this writes
		// xmlns="", which undeclares u.
		if (!mDeclarations.containsKey("") && getPrefixByUri(mNamespaceURI).length() == 0) {
			String inherited = parent == null ? "" : parent.getDefaultNamespace();
			if (!mNamespaceURI.equals(inherited)) {
				appendMapping(sb, "", mNamespaceURI);
			}
		}
		return sb.toString();
	}

	/**
	 * @return the namespace that the prefix is bound to in this scope, or null
	 */
	private String findDeclared(String prefix) {
		if (mDeclarations.containsKey(prefix)) {
			return (String) mDeclarations.get(prefix);
		}
		// The default namespace can come from an unprefixed owner element as well as from a
		// declaration, so it is resolved through getDefaultNamespace.
		if (prefix.length() == 0) {
			return getDefaultNamespace();
		}
		RNSContext parent = getParentContext();
		return parent == null ? null : parent.findDeclared(prefix);
	}

	private static void appendMapping(StringBuffer sb, String prefix, String uri) {
		sb.append(prefix.length() == 0 ? " xmlns" : " xmlns:" + prefix);
		sb.append("=\"").append(URelaxer.escapeAttrQuot(uri)).append("\"");
	}

	/**
	 * @return the context of the nearest ancestor of the owner that has one, or null
	 */
	private RNSContext getParentContext() {
		// Ancestors without a context are skipped. The walk runs again on every call and nothing
		// is cached.
		Object node = call(mOwner, "rGetParentRNode");
		while (node != null) {
			Object context = call(node, "rGetRNSContext");
			if (context instanceof RNSContext) {
				return (RNSContext) context;
			}
			node = call(node, "rGetParentRNode");
		}
		return null;
	}

	/**
	 * Calls a public no-argument method of a binding object; the parent and context accessors
	 * are declared by interfaces of each binding package, so they are reached by name.
	 * @return the result, or null when the object has no such method
	 */
	private static Object call(Object target, String methodName) {
		if (target == null) {
			return null;
		}
		Method method;
		try {
			// getMethod finds public methods only, inherited ones included. An object without the
			// method counts as having no parent or no context.
			method = target.getClass().getMethod(methodName);
		} catch (NoSuchMethodException e) {
			return null;
		}
		try {
			return method.invoke(target);
		} catch (Exception e) {
			// Exceptions thrown by the invoked method end up here, as do access failures; the
			// message names the method.
			throw new IllegalStateException(methodName + ": " + e);
		}
	}
}
