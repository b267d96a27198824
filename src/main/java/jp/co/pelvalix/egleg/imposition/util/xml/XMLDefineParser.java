package jp.co.pelvalix.egleg.imposition.util.xml;

import java.io.InputStream;

import jp.co.pelvalix.egleg.imposition.util.xml.rlx.Attribute;
import jp.co.pelvalix.egleg.imposition.util.xml.rlx.Tag;
import jp.co.pelvalix.egleg.imposition.util.xml.rlx.XMLDefine;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XMLの定義(XMLDefine)に従ってDOMを検証する.
 * <p>
 * The definition is a tree of Tag elements: a Tag names an element, says whether it must appear
 * (Required) and whether it may appear only once under its parent (IsSingle), and lists the
 * Attributes of the element with their Type and whether they are Required; an Enumeration lists
 * its allowed Values. Elements and attributes the definition does not name are not checked.
 */
public class XMLDefineParser {

	private static final String SEPARATOR = "/";

	/** 定義のルートタグ */
	private Tag mRootTag;

	/**
	 * @param in 定義ファイル
	 * @throws ParseXMLException when the definition cannot be read
	 */
	public XMLDefineParser(InputStream in) throws ParseXMLException {
		try {
			mRootTag = new XMLDefine(in).getTag();
		} catch (Exception e) {
			// Any failure reading the definition, checked or unchecked, becomes a
			// ParseXMLException that holds only the cause's toString text.
			throw new ParseXMLException("Failed to read the definition: " + e);
		}
		if (mRootTag == null) {
			throw new ParseXMLException("The definition has no Tag.");
		}
	}

	/**
	 * 検証する.
	 * @param document the document
	 * @throws ParseXMLException at the first fault found, in document order
	 */
	public void parse(Document document) throws ParseXMLException {
		Element root = document.getDocumentElement();
		// The root is compared by DOM node name, so a prefixed root such as x:JDF does not match a
		// Tag named JDF.
		if (!mRootTag.getName().equals(root.getNodeName())) {
			throw new ParseXMLException(SEPARATOR + root.getNodeName() + ": the root element must be "
					+ mRootTag.getName());
		}
		check(mRootTag, root, SEPARATOR + root.getNodeName());
	}

	private void check(Tag tag, Element element, String path) throws ParseXMLException {
		Attribute[] attributes = tag.getAttribute();
		for (int i = 0; i < attributes.length; i++) {
			String name = attributes[i].getName();
			if (!element.hasAttribute(name)) {
				if (attributes[i].getRequired()) {
					throw new ParseXMLException(path + ": attribute " + name + " is missing");
				}
			} else if (!isValid(attributes[i], element.getAttribute(name))) {
				throw new ParseXMLException(path + ": attribute " + name + "=\"" + element.getAttribute(name)
						+ "\" is not a valid " + attributes[i].getType());
			}
		}
		Tag[] children = tag.getTag();
		// Child Tags are visited in definition order. Only direct element children with a matching
		// node name are counted.
		for (int i = 0; i < children.length; i++) {
			String name = children[i].getName();
			String childPath = path + SEPARATOR + name;
			NodeList nodes = element.getChildNodes();
			int count = 0;
			for (int n = 0; n < nodes.getLength(); n++) {
				Node node = nodes.item(n);
				if (node.getNodeType() == Node.ELEMENT_NODE && name.equals(node.getNodeName())) {
					count++;
					if (count > 1 && children[i].getIsSingle()) {
						throw new ParseXMLException(childPath + ": may appear only once");
					}
					// Each occurrence is checked as soon as it is found, so a fault inside the
					// first one is reported before any duplicate.
					check(children[i], (Element) node, childPath);
				}
			}
			if (count == 0 && children[i].getRequired()) {
				throw new ParseXMLException(childPath + ": is missing");
			}
		}
	}

	/** Whether the value is of the attribute's type; String and unknown types take any value. */
	private static boolean isValid(Attribute attribute, String value) {
		String type = attribute.getType();
		// An Enumeration with no Value entries rejects every value.
		if (Attribute.TYPE_ENUMERATION.equals(type)) {
			String[] allowed = attribute.getValue();
			for (int i = 0; i < allowed.length; i++) {
				if (allowed[i].equals(value)) {
					return true;
				}
			}
			return false;
		} else if (Attribute.TYPE_BOOLEAN.equals(type)) {
			// Only lowercase true and false pass, so TRUE or 1 fail.
			return "true".equals(value) || "false".equals(value);
		} else if (Attribute.TYPE_INTEGER.equals(type)) {
			return isNumbers(value, 1, true);
		} else if (Attribute.TYPE_DOUBLE.equals(type)) {
			// Double.parseDouble also accepts forms such as 1e3, NaN and Infinity.
			return isNumbers(value, 1, false);
		} else if (Attribute.TYPE_XYPAIR.equals(type)) {
			return isNumbers(value, 2, false);
		} else if (Attribute.TYPE_RECTANGLE.equals(type)) {
			return isNumbers(value, 4, false);
		} else if (Attribute.TYPE_MATRIX.equals(type)) {
			return isNumbers(value, 6, false);
		} else if (Attribute.TYPE_INTEGERRANGELIST.equals(type)) {
			// ranges such as "0 2~5 -1", separated by blanks
			String[] ranges = value.trim().split("\\s+");
			for (int i = 0; i < ranges.length; i++) {
				// The limit -1 keeps empty ends, so "2~" gives "2" and "" and fails. "1~2~3" fails
				// because it has three ends.
				String[] ends = ranges[i].split("~", -1);
				for (int j = 0; j < ends.length; j++) {
					if (ends.length > 2 || !isNumbers(ends[j], 1, true)) {
						return false;
					}
				}
			}
			return true;
		}
		// A Type left out of the definition, and so null, also ends up here.
		return true;
	}

	/** Whether the value is exactly count numbers separated by blanks. */
	private static boolean isNumbers(String value, int count, boolean integer) {
		String[] parts = value.trim().split("\\s+");
		if (parts.length != count) {
			return false;
		}
		try {
			for (int i = 0; i < parts.length; i++) {
				if (integer) {
					Integer.parseInt(parts[i]);
				} else {
					Double.parseDouble(parts[i]);
				}
			}
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}
}
