/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.core;

import org.w3c.dom.Element;

import com.heidelberg.JDFLib.node.JDFRoot;
import com.heidelberg.JDFLib.pool.JDFJMF;
import com.heidelberg.JDFLib.util.MyDate;

/**
 * A JDF or JMF document. new JDFDoc(0) starts a JDF document with an empty JDF root, new JDFDoc(1)
 * a JMF document whose root carries the time stamp of its making; new JDFDoc() starts empty, to
 * be parsed into.
 */
public class JDFDoc extends XMLDoc {

	/** The namespace of JDF 1.1 and of JMF. */
	public static final String JDF_NS = "http://www.CIP4.org/JDFSchema_1_1";

	public JDFDoc() {
		super();
	}

	public JDFDoc(int type) {
		super();
		Element root = mDoc.createElementNS(JDF_NS, type == 1 ? "JMF" : "JDF");
		root.setAttributeNS(KElement.XMLNS_URI, "xmlns", JDF_NS);
		if (type == 1) {
			root.setAttribute("TimeStamp", new MyDate().DateTimeISO());
		}
		mDoc.appendChild(root);
	}

	/** The JDF root element, or null when the document holds no JDF. */
	public JDFRoot GetJDFRoot() {
		Element root = mDoc.getDocumentElement();
		return (root != null && "JDF".equals(NewJDFObject.localName(root))) ? new JDFRoot(root) : null;
	}

	/** The JMF root element, or null when the document holds no JMF. */
	public JDFJMF GetJMFRoot() {
		Element root = mDoc.getDocumentElement();
		return (root != null && "JMF".equals(NewJDFObject.localName(root))) ? new JDFJMF(root) : null;
	}
}
