package jp.co.pelvalix.egleg.rlx;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Static helpers of the generated XML binding classes: values to and from text, escaping of
 * attribute values and character data, typed access to attributes and to text-only child
 * elements. Each binding package has its own URelaxer that only extends this class.
 * <p>
 * Reading: an absent attribute or element gives null for String, list and boxed results, and
 * 0 or false for primitive results. Text that is not a number throws NumberFormatException
 * (an IllegalArgumentException). A boolean is true for "true" (any case) or "1".
 * <p>
 * Writing: a null value writes nothing. Lists are written as one space-separated attribute
 * value, or as one child element per item.
 */
public class URelaxer {

	protected URelaxer() {
	}

	// ------------------------------------------------------------------ values as text

	/**
	 * @param value a string, a number or boolean (boxed by the call), or any other object
	 * @return its text, or null for null
	 */
	public static String getString(Object value) {
		if (value == null) {
			return null;
		}
		// Numbers come out in Java's own format, so 1e10 becomes "1.0E10", which
		// Double.parseDouble reads back.
		return value.toString();
	}

	/**
	 * @param values the items of a list
	 * @return the items separated by single spaces, or null for null
	 */
	public static String getString(String[] values) {
		if (values == null) {
			return null;
		}
		return join(Arrays.asList(values));
	}

	/**
	 * @param value a space-separated list
	 * @return its items (an empty array for null)
	 */
	public static String[] getStringList(String value) {
		List items = splitList(value);
		return (String[]) items.toArray(new String[items.size()]);
	}

	/**
	 * Escapes a value for an attribute written between double quotes. Tab, line feed and
	 * carriage return are written as character references, so that they survive the
	 * attribute-value normalization of the parser.
	 * @return the escaped text; an empty string for null
	 */
	public static String escapeAttrQuot(String value) {
		return escape(value, true);
	}

	/**
	 * Escapes element text. A carriage return is written as a character reference, since the
	 * parser would otherwise turn it into a line feed.
	 * @return the escaped text; an empty string for null
	 */
	public static String escapeCharData(String value) {
		return escape(value, false);
	}

	private static String escape(String value, boolean attribute) {
		if (value == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '&') {
				sb.append("&amp;");
			} else if (c == '<') {
				sb.append("&lt;");
			} else if (c == '>') {
				sb.append("&gt;");
			} else if (c == '\r' || (attribute && (c == '"' || c == '\t' || c == '\n'))) {
				sb.append(c == '"' ? "&quot;" : "&#" + (int) c + ";");
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Writes a qualified name: "prefix:localName", or the local name alone for an empty prefix.
	 */
	public static void makeQName(String prefix, String localName, StringBuffer buffer) {
		buffer.append(qName(prefix, localName));
	}

	public static void makeQName(String prefix, String localName, Writer writer) throws IOException {
		writer.write(qName(prefix, localName));
	}

	public static void makeQName(String prefix, String localName, PrintWriter writer) {
		writer.print(qName(prefix, localName));
	}

	// ------------------------------------------------------------------ matching

	/**
	 * @return true when the element's (local) name is the given name
	 */
	public static boolean isTargetElement(Element element, String name) {
		// Only the local name is compared; the namespace is not checked here.
		return element != null && name.equals(localNameOf(element));
	}

	/**
	 * @return true when the element whose children the stack walks has the attribute
	 */
	public static boolean hasAttributeHungry(RStack stack, String name) {
		Element context = stack.getContextElement();
		// This looks at the stack's context element, not at the next child.
		return context != null && context.hasAttribute(name);
	}

	/**
	 * Checks an attribute against its allowed values.
	 * @param type the value type; NMTOKEN values are compared without surrounding blanks
	 * @return true when the attribute is present and equals one of the values
	 */
	public static boolean isMatchDataValuesAttr(Element element, String name, String type, String... values) {
		String value = getAttributePropertyAsString(element, name);
		if (value == null) {
			return false;
		}
		// Only NMTOKEN values are trimmed; values of other types must match exactly. An empty
		// values array gives false.
		if ("NMTOKEN".equals(type)) {
			value = value.trim();
		}
		for (int i = 0; i < values.length; i++) {
			if (value.equals(values[i])) {
				return true;
			}
		}
		return false;
	}

	// ------------------------------------------------------------------ attributes

	public static String getAttributePropertyAsString(Element element, String name) {
		// getAttribute returns "" for an absent attribute, so presence is checked first to tell an
		// absent attribute from an empty one.
		if (!element.hasAttribute(name)) {
			return null;
		}
		return element.getAttribute(name);
	}

	public static int getAttributePropertyAsInt(Element element, String name) {
		String value = getNumberText(getAttributePropertyAsString(element, name));
		// Blank text counts as absent and gives 0. Text like "12x", or a value beyond the int
		// range such as "2147483648", throws NumberFormatException.
		return value == null ? 0 : Integer.parseInt(value);
	}

	public static Integer getAttributePropertyAsIntObject(Element element, String name) {
		String value = getNumberText(getAttributePropertyAsString(element, name));
		return value == null ? null : Integer.valueOf(value);
	}

	public static long getAttributePropertyAsLong(Element element, String name) {
		String value = getNumberText(getAttributePropertyAsString(element, name));
		return value == null ? 0L : Long.parseLong(value);
	}

	public static Long getAttributePropertyAsLongObject(Element element, String name) {
		String value = getNumberText(getAttributePropertyAsString(element, name));
		return value == null ? null : Long.valueOf(value);
	}

	public static double getAttributePropertyAsDouble(Element element, String name) {
		String value = getNumberText(getAttributePropertyAsString(element, name));
		return value == null ? 0.0 : Double.parseDouble(value);
	}

	public static Double getAttributePropertyAsDoubleObject(Element element, String name) {
		String value = getNumberText(getAttributePropertyAsString(element, name));
		return value == null ? null : Double.valueOf(value);
	}

	public static boolean getAttributePropertyAsBoolean(Element element, String name) {
		return toBoolean(getAttributePropertyAsString(element, name));
	}

	public static Boolean getAttributePropertyAsBooleanObject(Element element, String name) {
		String value = getAttributePropertyAsString(element, name);
		return value == null ? null : Boolean.valueOf(toBoolean(value));
	}

	/**
	 * @return the space-separated items of the attribute, or null when it is absent
	 */
	public static List getAttributePropertyAsStringList(Element element, String name) {
		String value = getAttributePropertyAsString(element, name);
		return value == null ? null : splitList(value);
	}

	public static void setAttributePropertyByString(Element element, String name, String value) {
		if (value != null) {
			element.setAttribute(name, value);
		}
	}

	/**
	 * Sets the value as text; the typed setters take primitive values boxed, and a null value
	 * sets nothing.
	 */
	public static void setAttributePropertyByInt(Element element, String name, Integer value) {
		setAttributePropertyByString(element, name, getString(value));
	}

	public static void setAttributePropertyByLong(Element element, String name, Long value) {
		setAttributePropertyByString(element, name, getString(value));
	}

	public static void setAttributePropertyByDouble(Element element, String name, Double value) {
		setAttributePropertyByString(element, name, getString(value));
	}

	public static void setAttributePropertyByBoolean(Element element, String name, Boolean value) {
		setAttributePropertyByString(element, name, getString(value));
	}

	/**
	 * Writes the items as one space-separated attribute value.
	 */
	public static void setAttributePropertyByStringList(Element element, String name, List values) {
		if (values == null) {
			return;
		}
		element.setAttribute(name, join(values));
	}

	/** @return the items separated by single spaces */
	private static String join(List values) {
		StringBuffer sb = new StringBuffer();
		for (Iterator it = values.iterator(); it.hasNext();) {
			// An empty first item adds nothing, and the next item gets no separator before it:
			// ["", "a"] gives "a".
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.append(it.next());
		}
		return sb.toString();
	}

	// ------------------------------------------------------------------ text-only child elements

	/**
	 * @return the text of the element, or null for a null element
	 */
	public static String getElementPropertyAsString(Element element) {
		if (element == null) {
			return null;
		}
		// getTextContent joins the text of all descendants, so text inside nested elements is
		// included.
		return element.getTextContent();
	}

	public static long getElementPropertyAsLong(Element element) {
		String value = getNumberText(getElementPropertyAsString(element));
		return value == null ? 0L : Long.parseLong(value);
	}

	/**
	 * Reads the next child when it has the given name.
	 * @return its text, or null when the next child is another element or none is left
	 */
	public static String getElementPropertyAsStringByStack(RStack stack, String name) {
		// Peeking first leaves a child with another name on the stack for the next reader.
		if (!isTargetElement(stack.peekElement(), name)) {
			return null;
		}
		return getElementPropertyAsString(stack.popElement());
	}

	public static Long getElementPropertyAsLongByStack(RStack stack, String name) {
		String value = getNumberText(getElementPropertyAsStringByStack(stack, name));
		return value == null ? null : Long.valueOf(value);
	}

	/**
	 * Reads the following children for as long as they have the given name.
	 * @return their texts in order (an empty list when there is none)
	 */
	public static List getElementPropertyAsStringListByStack(RStack stack, String name) {
		List values = new ArrayList();
		// This stops at the first child with another name; later children with this name are left
		// for later reads.
		while (isTargetElement(stack.peekElement(), name)) {
			values.add(getElementPropertyAsString(stack.popElement()));
		}
		return values;
	}

	/**
	 * Sets the text of the element itself; null adds no text.
	 */
	public static void setElementPropertyByString(Element element, String value) {
		if (value != null) {
			// The text is appended, so two calls give both texts one after the other.
			element.appendChild(element.getOwnerDocument().createTextNode(value));
		}
	}

	/**
	 * Adds a child element with the value as its text; for null the child is added empty.
	 */
	public static void setElementPropertyByString(Element parent, String name, String value) {
		Document document = parent.getOwnerDocument();
		// Made with createElement, so the child has no namespace and a null local name.
		Element child = document.createElement(name);
		// A null value still adds the empty child, unlike setElementPropertyByLong, which adds
		// nothing for null.
		setElementPropertyByString(child, value);
		parent.appendChild(child);
	}

	/**
	 * Adds the child element only for a non-null value (a primitive value is boxed).
	 */
	public static void setElementPropertyByLong(Element parent, String name, Long value) {
		if (value != null) {
			setElementPropertyByString(parent, name, getString(value));
		}
	}

	/**
	 * Adds one child element per item.
	 */
	public static void setElementPropertyByStringList(Element parent, String name, List values) {
		if (values == null) {
			return;
		}
		for (Iterator it = values.iterator(); it.hasNext();) {
			// A null item becomes an empty child.
			setElementPropertyByString(parent, name, getString(it.next()));
		}
	}

	// ------------------------------------------------------------------ shared with URelaxer2

	/**
	 * @return the local name of a namespace-aware node, else the node name without its prefix
	 */
	static String localNameOf(org.w3c.dom.Node node) {
		// Nodes from a parse without namespace support have no local name; for them "a:b" gives
		// "b".
		String name = node.getLocalName();
		if (name == null) {
			name = node.getNodeName();
			int colon = name.indexOf(':');
			if (colon >= 0) {
				name = name.substring(colon + 1);
			}
		}
		return name;
	}

	static String qName(String prefix, String localName) {
		if (prefix == null || prefix.length() == 0) {
			return localName;
		}
		return prefix + ":" + localName;
	}

	static List splitList(String value) {
		List items = new ArrayList();
		if (value != null) {
			// The text splits at space, tab, line feed, carriage return and form feed. Runs of
			// these give no empty items: "  a  b " gives [a, b].
			StringTokenizer st = new StringTokenizer(value);
			while (st.hasMoreTokens()) {
				items.add(st.nextToken());
			}
		}
		return items;
	}

	/** @return the trimmed text, or null when it is null or blank */
	private static String getNumberText(String value) {
		if (value == null) {
			return null;
		}
		// parseInt and parseLong reject surrounding blanks, hence the trim. " 42 " reads as 42,
		// and blank text counts as absent.
		value = value.trim();
		return value.length() == 0 ? null : value;
	}

	private static boolean toBoolean(String value) {
		if (value == null) {
			return false;
		}
		value = value.trim();
		// Any other text, such as "yes" or "0", gives false and throws nothing.
		return "true".equalsIgnoreCase(value) || "1".equals(value);
	}
}
