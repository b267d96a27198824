package jp.co.pelvalix.egleg.rlx;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses XML into DOM documents and makes new documents for the generated XML binding
 * classes, through JAXP. Each binding package has its own UJAXP that only extends this class.
 * <p>
 * The int argument of getDocument is the parse level that the generated code passes: 0 for
 * the plain bindings, 2 for the namespace-aware ones, which get a namespace-aware parse.
 */
public class UJAXP {

	/** The level flag that asks for a namespace-aware parse. */
	private static final int NAMESPACE_AWARE = 2;

	protected UJAXP() {
	}

	/**
	 * @param uri the system id (URI or file path) of the document
	 */
	public static Document getDocument(String uri, int level)
			throws IOException, SAXException, ParserConfigurationException {
		return getBuilder(level).parse(uri);
	}

	public static Document getDocument(URL url, int level)
			throws IOException, SAXException, ParserConfigurationException {
		return getBuilder(level).parse(url.toExternalForm());
	}

	public static Document getDocument(InputStream in, int level)
			throws IOException, SAXException, ParserConfigurationException {
		return getBuilder(level).parse(in);
	}

	public static Document getDocument(InputSource source, int level)
			throws IOException, SAXException, ParserConfigurationException {
		return getBuilder(level).parse(source);
	}

	public static Document getDocument(Reader reader, int level)
			throws IOException, SAXException, ParserConfigurationException {
		return getBuilder(level).parse(new InputSource(reader));
	}

	/**
	 * @return a new empty document, which takes both plain and namespace-qualified nodes
	 */
	public static Document makeDocument() throws ParserConfigurationException {
		return getBuilder(NAMESPACE_AWARE).newDocument();
	}

	private static DocumentBuilder getBuilder(int level) throws ParserConfigurationException {
		// A new factory per call, so the settings for one level never carry over to another parse.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// This is a bit test: level 0 gives a plain parse, and 2 or 3 gives a namespace-aware one.
		factory.setNamespaceAware((level & NAMESPACE_AWARE) != 0);
		// External general and parameter entities and the external DTD are not fetched, so no
		// other resource is read for them.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// This feature belongs to the Apache parser. A factory that does not know it makes
		// setFeature throw ParserConfigurationException.
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setXIncludeAware(false);
		return factory.newDocumentBuilder();
	}
}
