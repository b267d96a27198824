package jp.co.pelvalix.egleg.imposition.anyjdf.common.xml;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import jp.co.pelvalix.egleg.xml.HJEntity;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XML要素1つに対応するエンティティの基底クラス (the JDF reading side of the any-JDF conversion).
 * <p>
 * It follows egleg.xml.HJEntity, with this package's Path and ToImpJDFException: init hands every
 * attribute of the element to setAttribute and every child element to setChildNode, and
 * makeTextDocument writes the entity back as XML text.
 */
public abstract class XMLEntity {

	/** 要素名 */
	private String mNodeName;

	/** the folder of the file this entity (or the document it belongs to) was loaded from */
	protected Path mPath = new Path();

	/**
	 * @param nodeName 要素名
	 * @param parentNodeName 親要素名 (where the element stands; reading does not need it)
	 */
	public XMLEntity(String nodeName, String parentNodeName) {
		mNodeName = nodeName;
	}

	/** Escapes &lt;, &gt;, &amp; and double quotes for an attribute value or text. */
	public static String toXMLString(String text) {
		return HJEntity.toXMLString(text);
	}

	/** Reverses toXMLString. */
	public static String toNormalString(String text) {
		return HJEntity.toNormalString(text);
	}

	public String getNodeName() {
		return mNodeName;
	}

	public Path getPath() {
		return mPath;
	}

	public void setPath(Path path) {
		mPath = path;
	}

	/**
	 * 子要素を取り込む.
	 * @return false when the element is not one this entity takes
	 */
	public abstract boolean setChildNode(Element node) throws ToImpJDFException;

	/** 属性を取り込む. */
	public abstract void setAttribute(String attr, String value) throws ToImpJDFException;

	/** Forgets everything read. */
	public abstract void clear();

	/** @return this entity as XML text */
	public abstract String makeTextDocument() throws ToImpJDFException;

	/** Appends this entity as XML text to buf. */
	public final void makeTextDocument(StringBuffer buf) throws ToImpJDFException {
		buf.append(makeTextDocument());
	}

	/**
	 * 要素を取り込む: its attributes, then its child elements in document order.
	 * @return false, without reading anything, when the element has another name than this entity
	 */
	public final boolean init(Element tree) throws ToImpJDFException {
		// getNodeName is the qualified name, so a prefixed element such as "x:JDF" does not match
		// "JDF".
		if (!mNodeName.equals(tree.getNodeName())) {
			return false;
		}
		NamedNodeMap attributes = tree.getAttributes();
		// Attributes are read before children. NamedNodeMap order is not tied to the order written
		// in the document.
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attribute = attributes.item(i);
			setAttribute(attribute.getNodeName(), attribute.getNodeValue());
		}
		NodeList children = tree.getChildNodes();
		// Text, comment and processing-instruction children are skipped. The result of
		// setChildNode is not checked, so a child it refuses is dropped without error.
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
				setChildNode((Element) children.item(i));
			}
		}
		return true;
	}

	/**
	 * XMLファイルを読み込む. The root element must be this entity's element; afterwards getPath()
	 * gives the folder of the file (without the file name).
	 * @param filePath the file
	 * @throws ToImpJDFException ERR_BADPARAMETER for a null path, ERR_FAILEDTOLOADXML when the
	 *         file cannot be read or is another document
	 */
	public synchronized void load(String filePath) throws ToImpJDFException {
		if (filePath == null) {
			throw new ToImpJDFException(ToImpJDFException.ERR_BADPARAMETER);
		}
		// The URL side is empty, so only the UNC half holds the folder and file name.
		Path path = new Path(filePath, "");
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// only the given file is read: no external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// The File URI form percent-encodes spaces and non-ASCII characters, so the parser can
			// resolve such paths.
			root = builder.parse(new File(path.getAbsoluteUNCPath()).toURI().toString()).getDocumentElement();
		} catch (Exception e) {
			throw new ToImpJDFException(ToImpJDFException.ERR_FAILEDTOLOADXML, e);
		}
		// The name is cleared only after parsing has used the full path, so getPath afterwards
		// gives the folder alone.
		path.setName("");
		// mPath is replaced before init, so setAttribute and setChildNode can use the folder while
		// reading. On a root-name mismatch it stays replaced when the exception is thrown.
		mPath = path;
		if (!init(root)) {
			throw new ToImpJDFException(ToImpJDFException.ERR_FAILEDTOLOADXML, "root element " + root.getNodeName());
		}
	}
}
