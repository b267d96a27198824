/*
 * Holds one PrinterProps XML element as Java fields: seventeen string attributes, an integer Port,
 * and an ordered list of child parameter objects. It also converts between that form and DOM or
 * text. Every parsing entry point (file, URI string, URL, stream, input source, reader, document,
 * element, RStack) ends in init, which reads each attribute and then builds children from an
 * RStack over the element, trying six parameter kinds in a fixed order. Output goes back through
 * makeElement for DOM or the three makeTextElement overloads for text. All of these write
 * attributes in the same order, skip null strings, always write Port, and let each child add
 * attributes to the start tag before it writes its own element. The static isMatch and
 * isMatchHungry methods let an enclosing parser test, and optionally consume, a PrinterProps
 * element on its own RStack without building an object.
 */
package jp.co.pelvalix.egleg.rlx.printerprops;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 出力デバイスを指定する.
 */
public class RlxPrinterProps implements Serializable, Cloneable {
	
	//** constants
	/** constant of Sheetfed. */
	public static final String FEEDTYPE_SHEETFED = "Sheetfed";

	/** constant of Rollfed. */
	public static final String FEEDTYPE_ROLLFED = "Rollfed";

	/** constant of DED. */
	public static final String CONFIGURATION_DED = "DED";

	/** constant of SES. */
	public static final String CONFIGURATION_SES = "SES";

	/** constant of SED. */
	public static final String CONFIGURATION_SED = "SED";

	/** constant of mime. */
	public static final String FILETRANSFERFORMAT_MIME = "mime";

	/** constant of http. */
	public static final String FILETRANSFERFORMAT_HTTP = "http";

	/** constant of Page. */
	public static final String NOIMPOUTPUTAREA_PAGE = "Page";

	/** constant of Paper. */
	public static final String NOIMPOUTPUTAREA_PAPER = "Paper";

	/** constant of Paper. */
	public static final String STYLEDECISIONPHASE_PAPER = "Paper";

	/** constant of Imposition. */
	public static final String STYLEDECISIONPHASE_IMPOSITION = "Imposition";

	/** constant of SingleSheet. */
	public static final String IMPOSELIMITATION_SINGLESHEET = "SingleSheet";

	/** constant of None. */
	public static final String IMPOSELIMITATION_NONE = "None";

	//** fields
	private String printerName_;

	private String printerModel_;

	private String printerType_;

	private String mediaDB_;

	private String host_;

	/**
	 * A primitive int, so it has no null state: it is 0 until set or parsed, and every writer
	 * emits Port whatever its value.
	 */
	private int port_;

	private String alias_;

	/**
	 * The setters and init accept any string here, not only the FEEDTYPE_ constants. The same
	 * holds for configuration_, fileTransferFormat_, noImpOutputArea_, styleDecisionPhase_ and
	 * imposeLimitation_ and their constant groups.
	 */
	private String feedType_;

	private String configuration_;

	private String controllerVersion_;

	private String ID_;

	private String template_;

	private String fileTransferFormat_;

	private String plugType_;

	private String shortName_;

	private String noImpOutputArea_;

	private String styleDecisionPhase_;

	private String imposeLimitation_;

	/**
	 * Children in document order, each an IRlxPrinterPropsChoice. The field initializer creates
	 * the list before any constructor body runs, so the content_.clear() calls reached from the
	 * constructors always find a list.
	 */
	private List content_ = new ArrayList();

	//** constructors
	/**
	 * default constructor.
	 */
	public RlxPrinterProps() {
		// Ten of the string fields start as "", while configuration_, fileTransferFormat_,
		// plugType_, shortName_, noImpOutputArea_, styleDecisionPhase_ and imposeLimitation_ stay
		// null. Because of this, a fresh object writes an empty attribute such as PrinterName=""
		// for the first ten and omits the other seven.
		printerName_ = "";
		printerModel_ = "";
		printerType_ = "";
		mediaDB_ = "";
		host_ = "";
		alias_ = "";
		feedType_ = "";
		controllerVersion_ = "";
		ID_ = "";
		template_ = "";
	}

	/**
	 * copy constructor.
	 * @param rlx RlxPrinterProps instance.
	 */
	public RlxPrinterProps(RlxPrinterProps rlx) {
		// Delegates to the copy setup, which replaces every field and deep-copies the children
		// through their clone methods.
		setup(rlx);
	}

	/**
	 * RStack-based constructor.
	 * @param rStack RStack.
	 */
	public RlxPrinterProps(RStack rStack) {
		// Goes through setup(RStack), which pops the element from the caller's stack, so the stack
		// has moved past this element when the constructor returns.
		setup(rStack);
	}

	/**
	 * Document-based constructor.
	 * @param document XML Document.
	 */
	public RlxPrinterProps(Document document) {
		// Uses the document's root element, so the root is expected to be the PrinterProps element
		// itself.
		setup(document.getDocumentElement());
	}

	/**
	 * Element-based constructor.
	 */
	public RlxPrinterProps(Element element) {
		setup(element);
	}

	/**
	 * File-based constructor.
	 * @param file XML file.
	 */
	public RlxPrinterProps(File file) throws IOException, SAXException,
			ParserConfigurationException {
		// Parsing failures surface as the declared IOException, SAXException or
		// ParserConfigurationException, and no object is created.
		setup(file);
	}

	/**
	 * String-based constructor.
	 * @param uri XML URI.
	 */
	public RlxPrinterProps(String uri) throws IOException, SAXException,
			ParserConfigurationException {
		setup(uri);
	}

	/**
	 * URL-based constructor.
	 * @param url XML URL.
	 */
	public RlxPrinterProps(URL url) throws IOException, SAXException,
			ParserConfigurationException {
		setup(url);
	}

	/**
	 * InputStream-based constructor.
	 * @param inStream XML InputStream.
	 */
	public RlxPrinterProps(InputStream inStream) throws IOException,
			SAXException, ParserConfigurationException {
		setup(inStream);
	}

	/**
	 * InputSource-based constructor.
	 * @param inSource XML InputSource.
	 */
	public RlxPrinterProps(InputSource inSource) throws IOException, SAXException,
			ParserConfigurationException {
		setup(inSource);
	}

	/**
	 * Reader-based constructor.
	 * @param reader XML Reader.
	 */
	public RlxPrinterProps(Reader reader) throws IOException, SAXException,
			ParserConfigurationException {
		setup(reader);
	}

	/**
	 * copyCreate instance.
	 * @param rlx RlxPrinterProps instance.
	 */
	public void setup(RlxPrinterProps rlx) {
		// Copies every scalar field through the getters and setters. Strings are immutable, so
		// sharing them is enough, and a null field in the source stays null here.
		setPrinterName(rlx.getPrinterName());
		setPrinterModel(rlx.getPrinterModel());
		setPrinterType(rlx.getPrinterType());
		setMediaDB(rlx.getMediaDB());
		setHost(rlx.getHost());
		setPort(rlx.getPort());
		setAlias(rlx.getAlias());
		setFeedType(rlx.getFeedType());
		setConfiguration(rlx.getConfiguration());
		setControllerVersion(rlx.getControllerVersion());
		setID(rlx.getID());
		setTemplate(rlx.getTemplate());
		setFileTransferFormat(rlx.getFileTransferFormat());
		setPlugType(rlx.getPlugType());
		setShortName(rlx.getShortName());
		setNoImpOutputArea(rlx.getNoImpOutputArea());
		setStyleDecisionPhase(rlx.getStyleDecisionPhase());
		setImposeLimitation(rlx.getImposeLimitation());
		// Clears first so a reused instance does not keep its old children alongside the copied
		// ones.
		content_.clear();
		for (int i = 0, iLen = rlx.content_.size(); i < iLen; i++) {
			// Each child is cloned and cast back to IRlxPrinterPropsChoice, so the copy and the
			// source never share a child object and editing one does not affect the other.
			addContent((IRlxPrinterPropsChoice) rlx.getContent(i).clone());
		}
	}

	/**
	 * Document-based create instance.
	 * @param document XML Document.
	 */
	public void setup(Document document) {
		// Parsed input arrives here from the URI, URL, stream, input source and reader setups and
		// continues through setup(Element) into init.
		setup(document.getDocumentElement());
	}

	/**
	 * Element-based create instance.
	 */
	public void setup(Element element) {
		init(element);
	}

	/**
	 * RStack-based create instance.
	 * @param rStack RStack.
	 */
	public void setup(RStack rStack) {
		// popElement removes the element from the caller's stack, unlike the peekElement used by
		// isMatch(RStack), so the next read from that stack starts at the following sibling.
		init(rStack.popElement());
	}

	/**
	 * Overwrites all fields and children from the element, so calling setup again on an existing
	 * instance fully replaces its previous state.
	 */
	private void init(Element element) {

		// This stack walks the children of the element. It is separate from any stack the caller
		// passed in, so consuming children here does not disturb the caller.
		RStack rStack = new RStack(element);

		printerName_ = URelaxer.getAttributePropertyAsString(element,
				"PrinterName");

		printerModel_ = URelaxer.getAttributePropertyAsString(element,
				"PrinterModel");

		printerType_ = URelaxer.getAttributePropertyAsString(element,
				"PrinterType");

		mediaDB_ = URelaxer.getAttributePropertyAsString(element, "MediaDB");

		host_ = URelaxer.getAttributePropertyAsString(element, "Host");

		// Port is read as an int through its own helper, while every other attribute is read as a
		// string.
		port_ = URelaxer.getAttributePropertyAsInt(element, "Port");

		alias_ = URelaxer.getAttributePropertyAsString(element, "Alias");

		feedType_ = URelaxer.getAttributePropertyAsString(element, "FeedType");

		configuration_ = URelaxer.getAttributePropertyAsString(element,
				"Configuration");

		controllerVersion_ = URelaxer.getAttributePropertyAsString(element,
				"ControllerVersion");

		ID_ = URelaxer.getAttributePropertyAsString(element, "ID");

		template_ = URelaxer.getAttributePropertyAsString(element, "Template");

		fileTransferFormat_ = URelaxer.getAttributePropertyAsString(element,
				"FileTransferFormat");

		plugType_ = URelaxer.getAttributePropertyAsString(element, "PlugType");

		shortName_ = URelaxer.getAttributePropertyAsString(element, "ShortName");

		noImpOutputArea_ = URelaxer.getAttributePropertyAsString(element,
				"NoImpOutputArea");

		styleDecisionPhase_ = URelaxer.getAttributePropertyAsString(element,
				"StyleDecisionPhase");

		imposeLimitation_ = URelaxer.getAttributePropertyAsString(element,
				"ImposeLimitation");

		// The old children are dropped before parsing so a re-setup does not append to them.
		content_.clear();

		// Each pass tries the six kinds in this fixed order and takes the first whose isMatch
		// accepts the current stack position. If a child could satisfy two kinds, the earlier one
		// wins. The loop stops as soon as no kind matches, so children from that point on are not
		// turned into objects.
		for (;;) {
			if (RlxNumericParam.isMatch(rStack)) {
				addContent(new RlxNumericParam(rStack));
			} else if (RlxFixedParam.isMatch(rStack)) {
				addContent(new RlxFixedParam(rStack));
			} else if (RlxEnumParam.isMatch(rStack)) {
				addContent(new RlxEnumParam(rStack));
			} else if (RlxArrayParam.isMatch(rStack)) {
				addContent(new RlxArrayParam(rStack));
			} else if (RlxBooleanParam.isMatch(rStack)) {
				addContent(new RlxBooleanParam(rStack));
			} else if (RlxOptionalFunction.isMatch(rStack)) {
				addContent(new RlxOptionalFunction(rStack));
			} else {
				break;
			}
		}

	}

	/**
	 * clone.
	 * @return copy instance.
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		// A clone is a new object built by the copy constructor, so it gets its own cloned
		// children rather than sharing the list.
		return new RlxPrinterProps(this);
	}

	/**
	 * Element(for Targetable).
	 * @param parent parent node.
	 */
	public void makeElement(Node parent) {
		Document document;
		// A Document has no owner document in DOM, since getOwnerDocument returns null for it, so
		// it has to be used directly when it is the parent.
		if (parent instanceof Document) {
			document = (Document) parent;
		} else {
			document = parent.getOwnerDocument();
		}
		// The tag name matches the one isMatch looks for, so output from this method can be
		// matched and parsed again.
		Element element = document.createElement("PrinterProps");
		//Attribute
		if (printerName_ != null) {
			URelaxer.setAttributePropertyByString(element, "PrinterName",
					printerName_);
		}
		if (printerModel_ != null) {
			URelaxer.setAttributePropertyByString(element, "PrinterModel",
					printerModel_);
		}
		if (printerType_ != null) {
			URelaxer.setAttributePropertyByString(element, "PrinterType",
					printerType_);
		}
		if (mediaDB_ != null) {
			URelaxer.setAttributePropertyByString(element, "MediaDB", mediaDB_);
		}
		if (host_ != null) {
			URelaxer.setAttributePropertyByString(element, "Host", host_);
		}
		// Written without a null check because port_ is an int, and it sits between Host and
		// Alias, the same place it takes in the text writers.
		URelaxer.setAttributePropertyByInt(element, "Port", port_);
		if (alias_ != null) {
			URelaxer.setAttributePropertyByString(element, "Alias", alias_);
		}
		if (feedType_ != null) {
			URelaxer.setAttributePropertyByString(element, "FeedType",
					feedType_);
		}
		if (configuration_ != null) {
			URelaxer.setAttributePropertyByString(element, "Configuration",
					configuration_);
		}
		if (controllerVersion_ != null) {
			URelaxer.setAttributePropertyByString(element, "ControllerVersion",
					controllerVersion_);
		}
		if (ID_ != null) {
			URelaxer.setAttributePropertyByString(element, "ID", ID_);
		}
		if (template_ != null) {
			URelaxer.setAttributePropertyByString(element, "Template", template_);
		}
		if (fileTransferFormat_ != null) {
			URelaxer.setAttributePropertyByString(element,
					"FileTransferFormat", fileTransferFormat_);
		}
		if (plugType_ != null) {
			URelaxer.setAttributePropertyByString(element, "PlugType", plugType_);
		}
		if (shortName_ != null) {
			URelaxer.setAttributePropertyByString(element, "ShortName",
					shortName_);
		}
		if (noImpOutputArea_ != null) {
			URelaxer.setAttributePropertyByString(element, "NoImpOutputArea",
					noImpOutputArea_);
		}
		if (styleDecisionPhase_ != null) {
			URelaxer.setAttributePropertyByString(element,
					"StyleDecisionPhase", styleDecisionPhase_);
		}
		if (imposeLimitation_ != null) {
			URelaxer.setAttributePropertyByString(element, "ImposeLimitation",
					imposeLimitation_);
		}
		//Content
		for (int i = 0, iLen = content_.size(); i < iLen; i++) {
			((IRlxPrinterPropsChoice) content_.get(i)).makeElement(element);
		}
		// The element is attached only after its attributes and children are in place; parent may
		// be a Document or any other node.
		parent.appendChild(element);
	}

	/**
	 * File-based setup.
	 * @param file XML file.
	 */
	public void setup(File file) throws IOException, SAXException,
			ParserConfigurationException {
		// A file is turned into a URL and then parsed through the URL path, so files and URLs
		// share one parse route.
		setup(file.toURL());
	}

	/**
	 * String-based setup.
	 * @param uri XML URI.
	 */
	public void setup(String uri) throws IOException, SAXException,
			ParserConfigurationException {
		// All the parsing setups pass 0 as the second argument to UJAXP.getDocument.
		setup(UJAXP.getDocument(uri, 0));
	}

	/**
	 * URL-based setup.
	 * @param url XML URL.
	 */
	public void setup(URL url) throws IOException, SAXException,
			ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	/**
	 * InputStream-based setup.
	 * @param inStream XML InputStream.
	 */
	public void setup(InputStream inStream) throws IOException, SAXException,
			ParserConfigurationException {
		setup(UJAXP.getDocument(inStream, 0));
	}

	/**
	 * InputSource-based setup.
	 * @param inSource XML InputSource.
	 */
	public void setup(InputSource inSource) throws IOException, SAXException,
			ParserConfigurationException {
		setup(UJAXP.getDocument(inSource, 0));
	}

	/**
	 * Reader-based setup.
	 * @param reader XML Reader.
	 */
	public void setup(Reader reader) throws IOException, SAXException,
			ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}

	/**
	 * Document.
	 * @return Document instance.
	 * @throws ParserConfigurationException
	 */
	public Document makeDocument() throws ParserConfigurationException {
		// Because the parent handed to makeElement is a Document, the PrinterProps element becomes
		// the root of the new document.
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	public final String getPrinterName() {
		return printerName_;
	}

	public final void setPrinterName(String printerName) {
		printerName_ = printerName;
	}

	public final String getPrinterModel() {
		return printerModel_;
	}

	public final void setPrinterModel(String printerModel) {
		printerModel_ = printerModel;
	}

	public final String getPrinterType() {
		return printerType_;
	}

	public final void setPrinterType(String printerType) {
		printerType_ = printerType;
	}

	public final String getMediaDB() {
		return mediaDB_;
	}

	public final void setMediaDB(String mediaDB) {
		mediaDB_ = mediaDB;
	}

	public final String getHost() {
		return host_;
	}

	public final void setHost(String host) {
		host_ = host;
	}

	public final int getPort() {
		return port_;
	}

	public final void setPort(int port) {
		port_ = port;
	}

	public final String getAlias() {
		return alias_;
	}

	public final void setAlias(String alias) {
		alias_ = alias;
	}

	public final String getFeedType() {
		return feedType_;
	}

	public final void setFeedType(String feedType) {
		feedType_ = feedType;
	}

	public final String getConfiguration() {
		return configuration_;
	}

	public final void setConfiguration(String configuration) {
		configuration_ = configuration;
	}

	public final String getControllerVersion() {
		return controllerVersion_;
	}

	public final void setControllerVersion(String controllerVersion) {
		controllerVersion_ = controllerVersion;
	}

	public final String getID() {
		return ID_;
	}

	public final void setID(String iD) {
		ID_ = iD;
	}

	public final String getTemplate() {
		return template_;
	}

	public final void setTemplate(String template) {
		template_ = template;
	}

	public final String getFileTransferFormat() {
		return fileTransferFormat_;
	}

	public final void setFileTransferFormat(String fileTransferFormat) {
		fileTransferFormat_ = fileTransferFormat;
	}

	public final String getPlugType() {
		return plugType_;
	}

	public final void setPlugType(String plugType) {
		plugType_ = plugType;
	}

	public final String getShortName() {
		return shortName_;
	}

	public final void setShortName(String shortName) {
		shortName_ = shortName;
	}

	public final String getNoImpOutputArea() {
		return noImpOutputArea_;
	}

	public final void setNoImpOutputArea(String noImpOutputArea) {
		noImpOutputArea_ = noImpOutputArea;
	}

	public final String getStyleDecisionPhase() {
		return styleDecisionPhase_;
	}

	public final void setStyleDecisionPhase(String styleDecisionPhase) {
		styleDecisionPhase_ = styleDecisionPhase;
	}

	public final String getImposeLimitation() {
		return imposeLimitation_;
	}

	public final void setImposeLimitation(String imposeLimitation) {
		imposeLimitation_ = imposeLimitation;
	}

	/**
	 * The array is sized exactly to the list, so toArray fills it and returns that same array. The
	 * array is new on each call, but the child objects inside it are the ones this instance holds.
	 */
	public final IRlxPrinterPropsChoice[] getContent() {
		IRlxPrinterPropsChoice[] content = new IRlxPrinterPropsChoice[content_
				.size()];
		return (IRlxPrinterPropsChoice[]) content_.toArray(content);
	}

	public final void setContent(IRlxPrinterPropsChoice[] content) {
		// The old children are cleared before the array is read, so a null array throws only after
		// the existing content is already gone.
		content_.clear();
		for (int i = 0; i < content.length; i++) {
			addContent(content[i]);
		}
	}

	public final void setContent(IRlxPrinterPropsChoice content) {
		content_.clear();
		addContent(content);
	}

	/**
	 * Nothing here checks for null or duplicates. A null entry would fail later when a writer
	 * calls a method on it.
	 */
	public final void addContent(IRlxPrinterPropsChoice content) {
		content_.add(content);
	}

	public final void addContent(IRlxPrinterPropsChoice[] content) {
		for (int i = 0; i < content.length; i++) {
			addContent(content[i]);
		}
	}

	public final int sizeContent() {
		return content_.size();
	}

	public final IRlxPrinterPropsChoice getContent(int i) {
		return (IRlxPrinterPropsChoice) content_.get(i);
	}

	/**
	 * Replaces in place and throws IndexOutOfBoundsException unless 0 <= i < sizeContent().
	 */
	public final void setContent(int i, IRlxPrinterPropsChoice content) {
		content_.set(i, content);
	}

	/**
	 * Inserts at i and shifts the later children up. i may equal sizeContent() to append at the
	 * end.
	 */
	public final void addContent(int i, IRlxPrinterPropsChoice content) {
		content_.add(i, content);
	}

	public final void removeContent(int i) {
		content_.remove(i);
	}

	public final void removeContent(IRlxPrinterPropsChoice content) {
		// List.remove(Object) removes only the first child equal to the argument and does nothing
		// if none matches.
		content_.remove(content);
	}

	public final void clearContent() {
		content_.clear();
	}

	/**
	 * Document string.
	 * @return document string.
	 */
	public String makeTextDocument() {
		// The result is only the element text from makeTextElement, with no XML declaration in
		// front. An instance with no children still ends in "></PrinterProps>" rather than a
		// self-closing tag.
		StringBuffer sbuf = new StringBuffer();
		makeTextElement(sbuf);
		return new String(sbuf);
	}

	/**
	 * Element(for Targetable) string.
	 * @param sbuf string buffer.
	 */
	public void makeTextElement(StringBuffer sbuf) {
		// This method, the Writer overload and the PrintWriter overload must produce the same
		// text, so a change to one attribute has to be made in all three and in makeElement.
		sbuf.append("<PrinterProps");
		if (printerName_ != null) {
			sbuf.append(" ");
			sbuf.append("PrinterName");
			sbuf.append("=\"");
			// String values pass through URelaxer.getString and then escapeAttrQuot, because they
			// go inside double quotes.
			sbuf.append(URelaxer.escapeAttrQuot(URelaxer
					.getString(getPrinterName())));
			sbuf.append("\"");
		}
		if (printerModel_ != null) {
			sbuf.append(" ");
			sbuf.append("PrinterModel");
			sbuf.append("=\"");
			sbuf.append(URelaxer.escapeAttrQuot(URelaxer
					.getString(getPrinterModel())));
			sbuf.append("\"");
		}
		if (printerType_ != null) {
			sbuf.append(" ");
			sbuf.append("PrinterType");
			sbuf.append("=\"");
			sbuf.append(URelaxer.escapeAttrQuot(URelaxer
					.getString(getPrinterType())));
			sbuf.append("\"");
		}
		if (mediaDB_ != null) {
			sbuf.append(" ");
			sbuf.append("MediaDB");
			sbuf.append("=\"");
			sbuf.append(URelaxer.escapeAttrQuot(URelaxer
					.getString(getMediaDB())));
			sbuf.append("\"");
		}
		if (host_ != null) {
			sbuf.append(" ");
			sbuf.append("Host");
			sbuf.append("=\"");
			sbuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getHost())));
			sbuf.append("\"");
		}
		sbuf.append(" ");
		sbuf.append("Port");
		sbuf.append("=\"");
		// Port is an int and goes through getString with no quote escaping.
		sbuf.append(URelaxer.getString(getPort()));
		sbuf.append("\"");
		if (alias_ != null) {
			sbuf.append(" ");
			sbuf.append("Alias");
			sbuf.append("=\"");
			sbuf
					.append(URelaxer.escapeAttrQuot(URelaxer
							.getString(getAlias())));
			sbuf.append("\"");
		}
		if (feedType_ != null) {
			sbuf.append(" ");
			sbuf.append("FeedType");
			sbuf.append("=\"");
			sbuf.append(URelaxer.escapeAttrQuot(URelaxer
					.getString(getFeedType())));
			sbuf.append("\"");
		}
		if (configuration_ != null) {
			sbuf.append(" ");
			sbuf.append("Configuration");
			sbuf.append("=\"");
			sbuf.append(URelaxer.escapeAttrQuot(URelaxer
					.getString(getConfiguration())));
			sbuf.append("\"");
		}
		if (controllerVersion_ != null) {
			sbuf.append(" ");
			sbuf.append("ControllerVersion");
			sbuf.append("=\"");
			sbuf.append(URelaxer.escapeAttrQuot(URelaxer
					.getString(getControllerVersion())));
			sbuf.append("\"");
		}
		if (ID_ != null) {
			sbuf.append(" ");
			sbuf.append("ID");
			sbuf.append("=\"");
			sbuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			sbuf.append("\"");
		}
		if (template_ != null) {
			sbuf.append(" ");
			sbuf.append("Template");
			sbuf.append("=\"");
			sbuf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTemplate())));
			sbuf.append("\"");
		}
		if (fileTransferFormat_ != null) {
			sbuf.append(" ");
			sbuf.append("FileTransferFormat");
			sbuf.append("=\"");
			sbuf.append(URelaxer.escapeAttrQuot(URelaxer
					.getString(getFileTransferFormat())));
			sbuf.append("\"");
		}
		if (plugType_ != null) {
			sbuf.append(" ");
			sbuf.append("PlugType");
			sbuf.append("=\"");
			sbuf.append(URelaxer.escapeAttrQuot(URelaxer
					.getString(getPlugType())));
			sbuf.append("\"");
		}
		if (shortName_ != null) {
			sbuf.append(" ");
			sbuf.append("ShortName");
			sbuf.append("=\"");
			sbuf.append(URelaxer.escapeAttrQuot(URelaxer
					.getString(getShortName())));
			sbuf.append("\"");
		}
		if (noImpOutputArea_ != null) {
			sbuf.append(" ");
			sbuf.append("NoImpOutputArea");
			sbuf.append("=\"");
			sbuf.append(URelaxer.escapeAttrQuot(URelaxer
					.getString(getNoImpOutputArea())));
			sbuf.append("\"");
		}
		if (styleDecisionPhase_ != null) {
			sbuf.append(" ");
			sbuf.append("StyleDecisionPhase");
			sbuf.append("=\"");
			sbuf.append(URelaxer.escapeAttrQuot(URelaxer
					.getString(getStyleDecisionPhase())));
			sbuf.append("\"");
		}
		if (imposeLimitation_ != null) {
			sbuf.append(" ");
			sbuf.append("ImposeLimitation");
			sbuf.append("=\"");
			sbuf.append(URelaxer.escapeAttrQuot(URelaxer
					.getString(getImposeLimitation())));
			sbuf.append("\"");
		}
		// The children may add attributes to this start tag, so they are called before ">" closes
		// it.
		for (int i = 0, iLen = content_.size(); i < iLen; i++) {
			((IRlxPrinterPropsChoice) content_.get(i)).makeTextAttribute(sbuf);
		}
		sbuf.append(">");
		// Children then write their elements in list order. For example, two children appear as
		// <PrinterProps …>child1child2</PrinterProps>.
		for (int i = 0, iLen = content_.size(); i < iLen; i++) {
			((IRlxPrinterPropsChoice) content_.get(i)).makeTextElement(sbuf);
		}
		sbuf.append("</PrinterProps>");
	}

	/**
	 * Element(for Targetable) string.
	 * @param writer Writer.
	 */
	public void makeTextElement(Writer writer) throws IOException {
		// An IOException from the writer stops output part way and propagates, leaving whatever
		// was already written in the writer.
		writer.write("<PrinterProps");
		if (printerName_ != null) {
			writer.write(" ");
			writer.write("PrinterName");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer
					.getString(getPrinterName())));
			writer.write("\"");
		}
		if (printerModel_ != null) {
			writer.write(" ");
			writer.write("PrinterModel");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer
					.getString(getPrinterModel())));
			writer.write("\"");
		}
		if (printerType_ != null) {
			writer.write(" ");
			writer.write("PrinterType");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer
					.getString(getPrinterType())));
			writer.write("\"");
		}
		if (mediaDB_ != null) {
			writer.write(" ");
			writer.write("MediaDB");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer
					.getString(getMediaDB())));
			writer.write("\"");
		}
		if (host_ != null) {
			writer.write(" ");
			writer.write("Host");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getHost())));
			writer.write("\"");
		}
		writer.write(" ");
		writer.write("Port");
		writer.write("=\"");
		writer.write(URelaxer.getString(getPort()));
		writer.write("\"");
		if (alias_ != null) {
			writer.write(" ");
			writer.write("Alias");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getAlias())));
			writer.write("\"");
		}
		if (feedType_ != null) {
			writer.write(" ");
			writer.write("FeedType");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer
					.getString(getFeedType())));
			writer.write("\"");
		}
		if (configuration_ != null) {
			writer.write(" ");
			writer.write("Configuration");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer
					.getString(getConfiguration())));
			writer.write("\"");
		}
		if (controllerVersion_ != null) {
			writer.write(" ");
			writer.write("ControllerVersion");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer
					.getString(getControllerVersion())));
			writer.write("\"");
		}
		if (ID_ != null) {
			writer.write(" ");
			writer.write("ID");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			writer.write("\"");
		}
		if (template_ != null) {
			writer.write(" ");
			writer.write("Template");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTemplate())));
			writer.write("\"");
		}
		if (fileTransferFormat_ != null) {
			writer.write(" ");
			writer.write("FileTransferFormat");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer
					.getString(getFileTransferFormat())));
			writer.write("\"");
		}
		if (plugType_ != null) {
			writer.write(" ");
			writer.write("PlugType");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer
					.getString(getPlugType())));
			writer.write("\"");
		}
		if (shortName_ != null) {
			writer.write(" ");
			writer.write("ShortName");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer
					.getString(getShortName())));
			writer.write("\"");
		}
		if (noImpOutputArea_ != null) {
			writer.write(" ");
			writer.write("NoImpOutputArea");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer
					.getString(getNoImpOutputArea())));
			writer.write("\"");
		}
		if (styleDecisionPhase_ != null) {
			writer.write(" ");
			writer.write("StyleDecisionPhase");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer
					.getString(getStyleDecisionPhase())));
			writer.write("\"");
		}
		if (imposeLimitation_ != null) {
			writer.write(" ");
			writer.write("ImposeLimitation");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer
					.getString(getImposeLimitation())));
			writer.write("\"");
		}
		for (int i = 0, iLen = content_.size(); i < iLen; i++) {
			((IRlxPrinterPropsChoice) content_.get(i)).makeTextAttribute(writer);
		}
		writer.write(">");
		for (int i = 0, iLen = content_.size(); i < iLen; i++) {
			((IRlxPrinterPropsChoice) content_.get(i)).makeTextElement(writer);
		}
		writer.write("</PrinterProps>");
	}

	/**
	 * Element(for Targetable) string.
	 * @param pw PrintWriter.
	 */
	public void makeTextElement(PrintWriter pw) {
		// PrintWriter.print does not throw IOException, so write errors here can only be seen
		// through the PrintWriter's checkError.
		pw.print("<PrinterProps");
		if (printerName_ != null) {
			pw.print(" ");
			pw.print("PrinterName");
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer
					.getString(getPrinterName())));
			pw.print("\"");
		}
		if (printerModel_ != null) {
			pw.print(" ");
			pw.print("PrinterModel");
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer
					.getString(getPrinterModel())));
			pw.print("\"");
		}
		if (printerType_ != null) {
			pw.print(" ");
			pw.print("PrinterType");
			pw.print("=\"");
			pw.print(URelaxer
					.escapeAttrQuot(URelaxer.getString(getPrinterType())));
			pw.print("\"");
		}
		if (mediaDB_ != null) {
			pw.print(" ");
			pw.print("MediaDB");
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer
					.getString(getMediaDB())));
			pw.print("\"");
		}
		if (host_ != null) {
			pw.print(" ");
			pw.print("Host");
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getHost())));
			pw.print("\"");
		}
		pw.print(" ");
		pw.print("Port");
		pw.print("=\"");
		pw.print(URelaxer.getString(getPort()));
		pw.print("\"");
		if (alias_ != null) {
			pw.print(" ");
			pw.print("Alias");
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getAlias())));
			pw.print("\"");
		}
		if (feedType_ != null) {
			pw.print(" ");
			pw.print("FeedType");
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFeedType())));
			pw.print("\"");
		}
		if (configuration_ != null) {
			pw.print(" ");
			pw.print("Configuration");
			pw.print("=\"");
			pw
					.print(URelaxer.escapeAttrQuot(URelaxer
							.getString(getConfiguration())));
			pw.print("\"");
		}
		if (controllerVersion_ != null) {
			pw.print(" ");
			pw.print("ControllerVersion");
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer
					.getString(getControllerVersion())));
			pw.print("\"");
		}
		if (ID_ != null) {
			pw.print(" ");
			pw.print("ID");
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			pw.print("\"");
		}
		if (template_ != null) {
			pw.print(" ");
			pw.print("Template");
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTemplate())));
			pw.print("\"");
		}
		if (fileTransferFormat_ != null) {
			pw.print(" ");
			pw.print("FileTransferFormat");
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer
					.getString(getFileTransferFormat())));
			pw.print("\"");
		}
		if (plugType_ != null) {
			pw.print(" ");
			pw.print("PlugType");
			pw.print("=\"");
			pw
					.print(URelaxer.escapeAttrQuot(URelaxer
							.getString(getPlugType())));
			pw.print("\"");
		}
		if (shortName_ != null) {
			pw.print(" ");
			pw.print("ShortName");
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getShortName())));
			pw.print("\"");
		}
		if (noImpOutputArea_ != null) {
			pw.print(" ");
			pw.print("NoImpOutputArea");
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer
					.getString(getNoImpOutputArea())));
			pw.print("\"");
		}
		if (styleDecisionPhase_ != null) {
			pw.print(" ");
			pw.print("StyleDecisionPhase");
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer
					.getString(getStyleDecisionPhase())));
			pw.print("\"");
		}
		if (imposeLimitation_ != null) {
			pw.print(" ");
			pw.print("ImposeLimitation");
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer
					.getString(getImposeLimitation())));
			pw.print("\"");
		}
		for (int i = 0, iLen = content_.size(); i < iLen; i++) {
			((IRlxPrinterPropsChoice) content_.get(i)).makeTextAttribute(pw);
		}
		pw.print(">");
		for (int i = 0, iLen = content_.size(); i < iLen; i++) {
			((IRlxPrinterPropsChoice) content_.get(i)).makeTextElement(pw);
		}
		pw.print("</PrinterProps>");
	}

	/**
	 * Attribute(for Targetable) string.
	 * @param sbuf string buffer.
	 */
	public void makeTextAttribute(StringBuffer sbuf) {
	}

	/**
	 * Attribute(for Targetable) string.
	 * @param writer Writer.
	 */
	public void makeTextAttribute(Writer writer) throws IOException {
	}

	/**
	 * Attribute(for Targetable) string.
	 * @param pw PrintWriter.
	 */
	public void makeTextAttribute(PrintWriter pw) {
	}

	/**
	 * Each AsString getter converts through URelaxer.getString, the same conversion the text
	 * writers apply to attribute values before they are written.
	 */
	public String getPrinterNameAsString() {
		return URelaxer.getString(getPrinterName());
	}

	public String getPrinterModelAsString() {
		return URelaxer.getString(getPrinterModel());
	}

	public String getPrinterTypeAsString() {
		return URelaxer.getString(getPrinterType());
	}

	public String getMediaDBAsString() {
		return URelaxer.getString(getMediaDB());
	}

	public String getHostAsString() {
		return URelaxer.getString(getHost());
	}

	/**
	 * The int port goes through the int form of URelaxer.getString, just as the text writers use
	 * it.
	 */
	public String getPortAsString() {
		return URelaxer.getString(getPort());
	}

	public String getAliasAsString() {
		return URelaxer.getString(getAlias());
	}

	public String getFeedTypeAsString() {
		return URelaxer.getString(getFeedType());
	}

	public String getConfigurationAsString() {
		return URelaxer.getString(getConfiguration());
	}

	public String getControllerVersionAsString() {
		return URelaxer.getString(getControllerVersion());
	}

	public String getIDAsString() {
		return URelaxer.getString(getID());
	}

	public String getTemplateAsString() {
		return URelaxer.getString(getTemplate());
	}

	public String getFileTransferFormatAsString() {
		return URelaxer.getString(getFileTransferFormat());
	}

	public String getPlugTypeAsString() {
		return URelaxer.getString(getPlugType());
	}

	public String getShortNameAsString() {
		return URelaxer.getString(getShortName());
	}

	public String getNoImpOutputAreaAsString() {
		return URelaxer.getString(getNoImpOutputArea());
	}

	public String getStyleDecisionPhaseAsString() {
		return URelaxer.getString(getStyleDecisionPhase());
	}

	public String getImposeLimitationAsString() {
		return URelaxer.getString(getImposeLimitation());
	}

	/**
	 * The ByString setters for string fields just delegate to the plain setters, with no trimming
	 * or checking.
	 */
	public void setPrinterNameByString(String printerName) {
		setPrinterName(printerName);
	}

	public void setPrinterModelByString(String printerModel) {
		setPrinterModel(printerModel);
	}

	public void setPrinterTypeByString(String printerType) {
		setPrinterType(printerType);
	}

	public void setMediaDBByString(String mediaDB) {
		setMediaDB(mediaDB);
	}

	public void setHostByString(String host) {
		setHost(host);
	}

	public void setPortByString(String port) {
		// Integer.parseInt accepts only a decimal int: "1234" sets port_ to 1234, while null, ""
		// or "12a" throws NumberFormatException and leaves the old port_ in place.
		setPort(Integer.parseInt(port));
	}

	public void setAliasByString(String alias) {
		setAlias(alias);
	}

	public void setFeedTypeByString(String feedType) {
		setFeedType(feedType);
	}

	public void setConfigurationByString(String configuration) {
		setConfiguration(configuration);
	}

	public void setControllerVersionByString(String controllerVersion) {
		setControllerVersion(controllerVersion);
	}

	public void setIDByString(String ID) {
		setID(ID);
	}

	public void setTemplateByString(String template) {
		setTemplate(template);
	}

	public void setFileTransferFormatByString(String fileTransferFormat) {
		setFileTransferFormat(fileTransferFormat);
	}

	public void setPlugTypeByString(String plugType) {
		setPlugType(plugType);
	}

	public void setShortNameByString(String shortName) {
		setShortName(shortName);
	}

	public void setNoImpOutputAreaByString(String noImpOutputArea) {
		setNoImpOutputArea(noImpOutputArea);
	}

	public void setStyleDecisionPhaseByString(String styleDecisionPhase) {
		setStyleDecisionPhase(styleDecisionPhase);
	}

	public void setImposeLimitationByString(String imposeLimitation) {
		setImposeLimitation(imposeLimitation);
	}

	/**
	 * 文字列化する.
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Any exception while building the text falls back to Object.toString, so this method
		// never throws because of the content.
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	/**
	 * is RlxPrinterProps by match Element?
	 * @param element Element.
	 * @return true/false.
	 */
	public static boolean isMatch(Element element) {

		// The tag name is checked first, so any other element is rejected without looking at its
		// children.
		if (!URelaxer.isTargetElement(element, "PrinterProps")) {
			return false;
		}
		// Each isMatchHungry call consumes a child it accepts and moves this local stack forward.
		// The loop stops when no kind accepts the next child, in the same order init uses.
		RStack rStack = new RStack(element);
		for (;;) {
			if (RlxNumericParam.isMatchHungry(rStack)) {
				continue;
			}
			if (RlxFixedParam.isMatchHungry(rStack)) {
				continue;
			}
			if (RlxEnumParam.isMatchHungry(rStack)) {
				continue;
			}
			if (RlxArrayParam.isMatchHungry(rStack)) {
				continue;
			}
			if (RlxBooleanParam.isMatchHungry(rStack)) {
				continue;
			}
			if (RlxOptionalFunction.isMatchHungry(rStack)) {
				continue;
			}
			break;
		}
		// The element matches only if all its children were consumed. One child of an unknown
		// kind, or any child after one, leaves the stack non-empty and gives false. Attributes are
		// not checked here.
		if (!rStack.isEmptyElement()) {
			return false;
		}

		return true;
	}

	/**
	 * is RlxPrinterProps by match RStack?
	 * @param rStack RStack.
	 * @return true/false.
	 */
	public static boolean isMatch(RStack rStack) {

		// peekElement leaves the caller's stack as it was, and null means there is no element at
		// the current position.
		Element element = rStack.peekElement();
		if (element == null) {
			return false;
		}
		return isMatch(element);
	}

	/**
	 * hungry match RlxPrinterProps by RStack?
	 * @param rStack RStack.
	 * @return true/false.
	 */
	public static boolean isMatchHungry(RStack rStack) {

		// Unlike isMatch(RStack), a successful match pops the element, so a caller can loop over
		// repeated PrinterProps siblings.
		Element element = rStack.peekElement();
		if (element == null) {
			return false;
		}
		if (isMatch(element)) {
			// The pop happens only after isMatch has succeeded, so a failed test leaves the stack
			// untouched for the next candidate kind.
			rStack.popElement();
			return true;
		}
		return false;
	}

}
