/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reading and writing of the XML files in which the inspection classes keep their tables and
 * queue entries.
 */
public class XMLFileUtil {

	private XMLFileUtil() {
	}

	/**
	 * Makes an empty document.
	 * @return new document
	 */
	public static Document newDocument() {
		try {
			return newBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	/**
	 * Reads an XML file.
	 * @param file XML file
	 * @return the document
	 * @throws FileNotFoundException the file does not exist
	 * @throws IOException the file cannot be read
	 * @throws SAXException the file is not well-formed XML
	 * @throws ParserConfigurationException no parser is available
	 */
	public static Document parse(File file)
			throws FileNotFoundException, IOException, SAXException, ParserConfigurationException {
		if (!file.isFile()) {
			throw new FileNotFoundException(file.getPath());
		}
		DocumentBuilder builder = newBuilder();
		InputStream in = new FileInputStream(file);
		try {
			InputSource source = new InputSource(in);
			source.setSystemId(file.toURI().toString());
			return builder.parse(source);
		} finally {
			in.close();
		}
	}

	/**
	 * Writes a document as UTF-8. The text goes to a temporary file beside the target first, so
	 * that a failed write leaves the previous file as it was.
	 * @param doc document
	 * @param file target file; its folder is created when missing
	 * @throws IOException the file cannot be written
	 */
	public static void write(Document doc, File file) throws IOException {
		File dir = file.getAbsoluteFile().getParentFile();
		if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("cannot create folder " + dir);
		}
		File tmp = new File(dir, file.getName() + ".tmp");
		OutputStream out = new FileOutputStream(tmp);
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(doc), new StreamResult(out));
		} catch (TransformerException e) {
			throw new IOException(e.toString());
		} finally {
			out.close();
		}
		if (file.exists() && !file.delete()) {
			tmp.delete();
			throw new IOException("cannot replace " + file);
		}
		if (!tmp.renameTo(file)) {
			throw new IOException("cannot write " + file);
		}
	}

	/**
	 * Gets an attribute.
	 * @param elm element
	 * @param name attribute name
	 * @return the value, or null when the element has no such attribute
	 */
	public static String getAttribute(Element elm, String name) {
		return elm.hasAttribute(name) ? elm.getAttribute(name) : null;
	}

	/**
	 * Sets an attribute; a null value writes none.
	 * @param elm element
	 * @param name attribute name
	 * @param value value or null
	 */
	public static void setAttribute(Element elm, String name, String value) {
		if (value != null) {
			elm.setAttribute(name, value);
		}
	}

	/**
	 * Gets the first child element of the given name.
	 * @param elm parent element
	 * @param name element name
	 * @return the child, or null
	 */
	public static Element getChild(Element elm, String name) {
		NodeList children = elm.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE && name.equals(node.getNodeName())) {
				return (Element) node;
			}
		}
		return null;
	}

	private static DocumentBuilder newBuilder() throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			// no DOCTYPE (external entities) in these files
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// parser without this feature
		}
		return factory.newDocumentBuilder();
	}
}
