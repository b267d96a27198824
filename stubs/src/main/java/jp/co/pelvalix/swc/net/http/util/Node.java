/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http.util.Node), written from this project's calls. */
package jp.co.pelvalix.swc.net.http.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A small builder of XML and HTML text: an element with attributes and, in the order they
 * were added, child elements and text ("parameters", written as given, so they may hold
 * markup).
 */
public class Node {

	/** Element name. */
	private final String mName;

	/** Attribute names and values, in pairs. */
	private final List mAttributes = new ArrayList();

	/** Children: Node or String, in the order added. */
	private final List mContents = new ArrayList();

	/** Indent of one level when written; null writes everything on one line. */
	private String mParagraph;

	/**
	 * @param inName element name
	 */
	public Node(String inName) {
		mName = inName;
	}

	/**
	 * @param inChild child element
	 * @return this node
	 */
	public Node addNode(Node inChild) {
		mContents.add(inChild);
		return this;
	}

	/**
	 * @param inName attribute name
	 * @param inValue attribute value (escaped when written; null is written as empty)
	 */
	public void addAttribute(String inName, String inValue) {
		mAttributes.add(inName);
		mAttributes.add(inValue);
	}

	/**
	 * @param inText text written inside the element as it is
	 * @return this node
	 */
	public Node addParameter(String inText) {
		mContents.add(inText);
		return this;
	}

	/**
	 * @param inIndent indent of one level; the text then puts each element and text on its own
	 *            line
	 * @return this node
	 */
	public Node setParagraph(String inIndent) {
		mParagraph = inIndent;
		return this;
	}

	/**
	 * @return the element as text
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		write(buf, mParagraph, 0);
		return buf.toString();
	}

	private void write(StringBuffer inBuf, String inIndent, int inDepth) {
		indent(inBuf, inIndent, inDepth);
		inBuf.append('<').append(mName);
		for (int i = 0; i < mAttributes.size(); i += 2) {
			inBuf.append(' ').append(mAttributes.get(i)).append("=\"");
			escape(inBuf, (String) mAttributes.get(i + 1));
			inBuf.append('"');
		}
		if (mContents.isEmpty()) {
			inBuf.append("/>");
			newLine(inBuf, inIndent);
			return;
		}
		inBuf.append('>');
		newLine(inBuf, inIndent);
		for (int i = 0; i < mContents.size(); i++) {
			Object content = mContents.get(i);
			if (content instanceof Node) {
				((Node) content).write(inBuf, inIndent, inDepth + 1);
			} else {
				indent(inBuf, inIndent, inDepth + 1);
				inBuf.append(content);
				newLine(inBuf, inIndent);
			}
		}
		indent(inBuf, inIndent, inDepth);
		inBuf.append("</").append(mName).append('>');
		newLine(inBuf, inIndent);
	}

	private static void indent(StringBuffer inBuf, String inIndent, int inDepth) {
		if (inIndent == null) {
			return;
		}
		for (int i = 0; i < inDepth; i++) {
			inBuf.append(inIndent);
		}
	}

	private static void newLine(StringBuffer inBuf, String inIndent) {
		if (inIndent != null) {
			inBuf.append('\n');
		}
	}

	/**
	 * Appends a value with the characters that XML markup would take (&amp; &lt; &gt; &quot;)
	 * written as entities; null appends nothing.
	 */
	static void escape(StringBuffer inBuf, String inValue) {
		if (inValue == null) {
			return;
		}
		for (int i = 0; i < inValue.length(); i++) {
			char c = inValue.charAt(i);
			switch (c) {
			case '&':
				inBuf.append("&amp;");
				break;
			case '<':
				inBuf.append("&lt;");
				break;
			case '>':
				inBuf.append("&gt;");
				break;
			case '"':
				inBuf.append("&quot;");
				break;
			default:
				inBuf.append(c);
			}
		}
	}
}
