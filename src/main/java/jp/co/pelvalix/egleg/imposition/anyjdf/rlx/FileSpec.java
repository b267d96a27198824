/*
 * Maps a FileSpec XML element to a Java object and back. Input can arrive as a DOM element, a
 * document, an RStack, or a file, string, URL, stream, InputSource or Reader parsed through UJAXP,
 * and every path ends in init. init reads four unprefixed attributes, four extension-namespace
 * attributes and up to two child elements. Output goes either into a DOM tree through makeElement
 * and makeDocument, or out as markup text through the three makeTextElement overloads, which emit
 * the same attributes and children in the same order. The RNSContext records namespaces seen while
 * parsing and supplies prefixes when writing, and each child that is set gets this instance as its
 * parent node.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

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

public class FileSpec
	implements Serializable, Cloneable, IRNSContainer, IRNode
{
	/**
	 * Created for each instance from this object and the element's own namespace. init adds the
	 * declarations found on a parsed element, and every writer asks the context for prefixes. A
	 * copy made by setup(FileSpec) keeps its own fresh context rather than the source's.
	 */
	private RNSContext rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
	private String attClass_;
	private String status_;
	private String URL_;
	private String mimeType_;
	/**
	 * Fields with the Scr prefix hold attributes in the extension namespace, while the four fields
	 * above them hold unprefixed attributes. A null field is left out on output.
	 */
	private String scrFileType_;
	private String scrADVQualityControl_;
	private String scrReproducibility_;
	private String scrOrgURL_;
	private ScrSeparationFiles scrSeparationFiles_;
	private ScrThumbnailFile scrThumbnailFile_;
	/**
	 * Set by the enclosing node through rSetParentRNode; this class sets only its children's
	 * parent pointers, never its own.
	 */
	private IRNode parentRNode_;
	public FileSpec()
	{
		super();
	}
	public FileSpec(FileSpec value)
	{
		super();
		setup(value);
	}
	/**
	 * Consumes the top element of the stack; see setup(RStack).
	 */
	public FileSpec(RStack stack)
	{
		super();
		setup(stack);
	}
	public FileSpec(Document document)
	{
		super();
		setup(document.getDocumentElement());
	}
	public FileSpec(Element element)
	{
		super();
		setup(element);
	}
	/**
	 * Each of these source constructors parses its input into a DOM document and reads the
	 * document element. Parse and I/O failures propagate as the declared exceptions.
	 */
	public FileSpec(File value)
		throws IOException, SAXException, ParserConfigurationException
	{
		super();
		setup(value);
	}
	public FileSpec(String value)
		throws IOException, SAXException, ParserConfigurationException
	{
		super();
		setup(value);
	}
	public FileSpec(URL value)
		throws IOException, SAXException, ParserConfigurationException
	{
		super();
		setup(value);
	}
	public FileSpec(InputStream value)
		throws IOException, SAXException, ParserConfigurationException
	{
		super();
		setup(value);
	}
	public FileSpec(InputSource value)
		throws IOException, SAXException, ParserConfigurationException
	{
		super();
		setup(value);
	}
	public FileSpec(Reader value)
		throws IOException, SAXException, ParserConfigurationException
	{
		super();
		setup(value);
	}
	/**
	 * Attribute strings are copied by reference, and each child is deep-copied through clone. The
	 * setters then make this object the parent of the copied children, so no node is shared with
	 * value. The null checks read value's fields directly. A null child in value leaves this
	 * object's child unchanged rather than clearing it.
	 */
	public void setup(FileSpec value)
	{
		setAttClass(value.getAttClass());
		setStatus(value.getStatus());
		setURL(value.getURL());
		setMimeType(value.getMimeType());
		setScrFileType(value.getScrFileType());
		setScrADVQualityControl(value.getScrADVQualityControl());
		setScrReproducibility(value.getScrReproducibility());
		setScrOrgURL(value.getScrOrgURL());
		if( value.scrSeparationFiles_ != null ){
			setScrSeparationFiles((ScrSeparationFiles)value.getScrSeparationFiles().clone());
		}
		if( value.scrThumbnailFile_ != null ){
			setScrThumbnailFile((ScrThumbnailFile)value.getScrThumbnailFile().clone());
		}
	}
	public void setup(Document document)
	{
		setup(document.getDocumentElement());
	}
	public void setup(Element element)
	{
		init(element);
	}
	/**
	 * Pops the element off the stack, so a caller walking siblings moves past it; isMatch(RStack),
	 * by contrast, only peeks.
	 */
	public void setup(RStack stack)
	{
		init(stack.popElement());
	}
	/**
	 * Every parsing path ends here. The RStack is built over the element first so the interleave
	 * can walk its children. Namespace declarations are recorded before the attributes are read.
	 * All eight attribute fields are overwritten on each call.
	 */
	private void init(Element element)
	{
		RStack stack = new RStack(element);
		rNSContext_.declareNamespace(element);
		attClass_ =
			URelaxer.getAttributePropertyAsString(element, "Class");
		status_ =
			URelaxer.getAttributePropertyAsString(element, "Status");
		URL_ =
			URelaxer.getAttributePropertyAsString(element, "URL");
		mimeType_ =
			URelaxer.getAttributePropertyAsString(element, "MimeType");
		scrFileType_ =
			URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FileType");
		scrADVQualityControl_ =
			URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ADVQualityControl");
		scrReproducibility_ =
			URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Reproducibility");
		scrOrgURL_ =
			URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "OrgURL");
		// Both child slots carry the '?' mark. Children are set only when the interleave matches;
		// otherwise the existing child fields are kept. For a fresh instance that means null, but
		// a reused instance keeps the children from an earlier setup.
		RInterleave interleave = new RInterleave(stack);
		interleave.addElementSlot(ScrSeparationFiles.class, "?");
		interleave.addElementSlot(ScrThumbnailFile.class, "?");
		if( interleave.isMatch() ){
			setScrSeparationFiles(
				(ScrSeparationFiles)interleave.getProperty(
					ScrSeparationFiles.class));
			setScrThumbnailFile(
				(ScrThumbnailFile)interleave.getProperty(
					ScrThumbnailFile.class));
		}
	}
	/**
	 * Deep copy through the copy constructor; the result has no parent node and a new namespace
	 * context.
	 */
	public Object clone()
	{
		return new FileSpec(this);
	}
	/**
	 * Works with either a Document or an element as parent. With a Document, the new element
	 * becomes its document element; otherwise the parent's owner document creates the nodes. The
	 * element is filled with attributes and children first and attached to the parent last.
	 */
	public void makeElement(Node destinationParent)
	{
		Document document;
		if( destinationParent instanceof Document ){
			document = (Document)destinationParent;
		}else{
			document = destinationParent.getOwnerDocument();
		}
		Element element =
			document.createElementNS("http://www.CIP4.org/JDFSchema_1_1", "FileSpec");
		// Namespace setup comes before any attribute, so the extension attributes below can be
		// prefixed through the same context.
		rNSContext_.setupNamespace(element);
		if( attClass_ != null ){
			URelaxer.setAttributePropertyByString(
				element, "Class", attClass_);
		}
		if( status_ != null ){
			URelaxer.setAttributePropertyByString(
				element, "Status", status_);
		}
		if( URL_ != null ){
			URelaxer.setAttributePropertyByString(
				element, "URL", URL_);
		}
		if( mimeType_ != null ){
			URelaxer.setAttributePropertyByString(
				element, "MimeType", mimeType_);
		}
		// Extension attributes go through URelaxer2 with the context, which supplies the
		// namespace; the four attributes above are written without one.
		if( scrFileType_ != null ){
			URelaxer2.setAttributePropertyByString(
				element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FileType", scrFileType_, rNSContext_);
		}
		if( scrADVQualityControl_ != null ){
			URelaxer2.setAttributePropertyByString(
				element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ADVQualityControl", scrADVQualityControl_, rNSContext_);
		}
		if( scrReproducibility_ != null ){
			URelaxer2.setAttributePropertyByString(
				element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Reproducibility", scrReproducibility_, rNSContext_);
		}
		if( scrOrgURL_ != null ){
			URelaxer2.setAttributePropertyByString(
				element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "OrgURL", scrOrgURL_, rNSContext_);
		}
		// Children are written in a fixed order, separation files before thumbnail, matching
		// rGetRNodes and the text writers.
		if( scrSeparationFiles_ != null ){
			scrSeparationFiles_.makeElement(element);
		}
		if( scrThumbnailFile_ != null ){
			scrThumbnailFile_.makeElement(element);
		}
		destinationParent.appendChild(element);
	}
	/**
	 * Converts the path to a URL and takes the URL route.
	 */
	public void setup(File file)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(file.toURL());
	}
	public void setup(String string)
		throws IOException, SAXException, ParserConfigurationException
	{
		// The string is handed to UJAXP as given; the root element of the resulting document is
		// then read.
		Document doc = UJAXP.getDocument(
			string, 2);
		setup(doc);
	}
	public void setup(URL url)
		throws IOException, SAXException, ParserConfigurationException
	{
		Document doc = UJAXP.getDocument(
			url, 2);
		setup(doc);
	}
	public void setup(InputStream is)
		throws IOException, SAXException, ParserConfigurationException
	{
		Document doc = UJAXP.getDocument(
			is, 2);
		setup(doc);
	}
	public void setup(InputSource is)
		throws IOException, SAXException, ParserConfigurationException
	{
		Document doc = UJAXP.getDocument(
			is, 2);
		setup(doc);
	}
	public void setup(Reader reader)
		throws IOException, SAXException, ParserConfigurationException
	{
		Document doc = UJAXP.getDocument(
			reader, 2);
		setup(doc);
	}
	/**
	 * Creates an empty document and makes the FileSpec element its root.
	 */
	public Document makeDocument()
		throws ParserConfigurationException
	{
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}
	public final RNSContext rGetRNSContext()
	{
		return rNSContext_;
	}
	/**
	 * Replacing the context changes which prefixes later writers use; it does not alter any stored
	 * attribute.
	 */
	public final void rSetRNSContext(RNSContext value)
	{
		rNSContext_ = value;
	}
	public final String getAttClass()
	{
		return attClass_;
	}
	public final void setAttClass(String value)
	{
		attClass_ = value;
	}
	public final String getStatus()
	{
		return status_;
	}
	public final void setStatus(String value)
	{
		status_ = value;
	}
	public final String getURL()
	{
		return URL_;
	}
	public final void setURL(String value)
	{
		URL_ = value;
	}
	public final String getMimeType()
	{
		return mimeType_;
	}
	public final void setMimeType(String value)
	{
		mimeType_ = value;
	}
	public final String getScrFileType()
	{
		return scrFileType_;
	}
	public final void setScrFileType(String value)
	{
		scrFileType_ = value;
	}
	public final String getScrADVQualityControl()
	{
		return scrADVQualityControl_;
	}
	public final void setScrADVQualityControl(String value)
	{
		scrADVQualityControl_ = value;
	}
	public final String getScrReproducibility()
	{
		return scrReproducibility_;
	}
	public final void setScrReproducibility(String value)
	{
		scrReproducibility_ = value;
	}
	public final String getScrOrgURL()
	{
		return scrOrgURL_;
	}
	public final void setScrOrgURL(String value)
	{
		scrOrgURL_ = value;
	}
	public final ScrSeparationFiles getScrSeparationFiles()
	{
		return scrSeparationFiles_;
	}
	/**
	 * Also makes this object the child's parent node. Passing null clears the child and touches no
	 * parent pointer.
	 */
	public final void setScrSeparationFiles(ScrSeparationFiles value)
	{
		scrSeparationFiles_ = value;
		if( scrSeparationFiles_ != null ){
			scrSeparationFiles_.rSetParentRNode(this);
		}
	}
	public final ScrThumbnailFile getScrThumbnailFile()
	{
		return scrThumbnailFile_;
	}
	/**
	 * Same parent linking as the separation-files setter.
	 */
	public final void setScrThumbnailFile(ScrThumbnailFile value)
	{
		scrThumbnailFile_ = value;
		if( scrThumbnailFile_ != null ){
			scrThumbnailFile_.rSetParentRNode(this);
		}
	}
	/**
	 * Builds the whole element as one string through the StringBuffer overload.
	 */
	public String makeTextDocument()
	{
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}
	/**
	 * Emits the start tag, the namespace mappings, each non-null attribute, the children's own
	 * markup and the end tag. The prefix is looked up once and reused for both tags so they always
	 * agree. Each value passes through URelaxer.getString and escapeAttrQuot before being placed
	 * inside double quotes. An element with no attributes or children still gets a separate end
	 * tag rather than an empty-element tag.
	 */
	public void makeTextElement(StringBuffer sb)
	{
		String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		sb.append("<");
		URelaxer.makeQName(prefix, "FileSpec", sb);
		rNSContext_.makeNSMappings(sb);
		if( attClass_ != null ){
			sb.append(" ");
			// An empty namespace URI asks the context for an unprefixed name.
			rNSContext_.makeQName("", "Class", sb);
			sb.append("=\"");
			sb.append(URelaxer.escapeAttrQuot(
				URelaxer.getString(getAttClass())));
			sb.append("\"");
		}
		if( status_ != null ){
			sb.append(" ");
			rNSContext_.makeQName("", "Status", sb);
			sb.append("=\"");
			sb.append(URelaxer.escapeAttrQuot(
				URelaxer.getString(getStatus())));
			sb.append("\"");
		}
		if( URL_ != null ){
			sb.append(" ");
			rNSContext_.makeQName("", "URL", sb);
			sb.append("=\"");
			sb.append(URelaxer.escapeAttrQuot(
				URelaxer.getString(getURL())));
			sb.append("\"");
		}
		if( mimeType_ != null ){
			sb.append(" ");
			rNSContext_.makeQName("", "MimeType", sb);
			sb.append("=\"");
			sb.append(URelaxer.escapeAttrQuot(
				URelaxer.getString(getMimeType())));
			sb.append("\"");
		}
		// Extension attributes are named with the extension namespace URI, so the context adds the
		// matching prefix.
		if( scrFileType_ != null ){
			sb.append(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FileType", sb);
			sb.append("=\"");
			sb.append(URelaxer.escapeAttrQuot(
				URelaxer.getString(getScrFileType())));
			sb.append("\"");
		}
		if( scrADVQualityControl_ != null ){
			sb.append(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ADVQualityControl", sb);
			sb.append("=\"");
			sb.append(URelaxer.escapeAttrQuot(
				URelaxer.getString(getScrADVQualityControl())));
			sb.append("\"");
		}
		if( scrReproducibility_ != null ){
			sb.append(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Reproducibility", sb);
			sb.append("=\"");
			sb.append(URelaxer.escapeAttrQuot(
				URelaxer.getString(getScrReproducibility())));
			sb.append("\"");
		}
		if( scrOrgURL_ != null ){
			sb.append(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "OrgURL", sb);
			sb.append("=\"");
			sb.append(URelaxer.escapeAttrQuot(
				URelaxer.getString(getScrOrgURL())));
			sb.append("\"");
		}
		sb.append(">");
		if( scrSeparationFiles_ != null ){
			scrSeparationFiles_.makeTextElement(sb);
		}
		if( scrThumbnailFile_ != null ){
			scrThumbnailFile_.makeTextElement(sb);
		}
		sb.append("</");
		URelaxer.makeQName(prefix, "FileSpec", sb);
		sb.append(">");
	}
	/**
	 * Same output as the StringBuffer overload, written to the Writer. A write failure surfaces as
	 * IOException, possibly after part of the element has already been written.
	 */
	public void makeTextElement(Writer w)
		throws IOException
	{
		String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		w.write("<");
		URelaxer.makeQName(prefix, "FileSpec", w);
		rNSContext_.makeNSMappings(w);
		if( attClass_ != null ){
			w.write(" ");
			rNSContext_.makeQName("", "Class", w);
			w.write("=\"");
			w.write(URelaxer.escapeAttrQuot(
				URelaxer.getString(getAttClass())));
			w.write("\"");
		}
		if( status_ != null ){
			w.write(" ");
			rNSContext_.makeQName("", "Status", w);
			w.write("=\"");
			w.write(URelaxer.escapeAttrQuot(
				URelaxer.getString(getStatus())));
			w.write("\"");
		}
		if( URL_ != null ){
			w.write(" ");
			rNSContext_.makeQName("", "URL", w);
			w.write("=\"");
			w.write(URelaxer.escapeAttrQuot(
				URelaxer.getString(getURL())));
			w.write("\"");
		}
		if( mimeType_ != null ){
			w.write(" ");
			rNSContext_.makeQName("", "MimeType", w);
			w.write("=\"");
			w.write(URelaxer.escapeAttrQuot(
				URelaxer.getString(getMimeType())));
			w.write("\"");
		}
		if( scrFileType_ != null ){
			w.write(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FileType", w);
			w.write("=\"");
			w.write(URelaxer.escapeAttrQuot(
				URelaxer.getString(getScrFileType())));
			w.write("\"");
		}
		if( scrADVQualityControl_ != null ){
			w.write(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ADVQualityControl", w);
			w.write("=\"");
			w.write(URelaxer.escapeAttrQuot(
				URelaxer.getString(getScrADVQualityControl())));
			w.write("\"");
		}
		if( scrReproducibility_ != null ){
			w.write(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Reproducibility", w);
			w.write("=\"");
			w.write(URelaxer.escapeAttrQuot(
				URelaxer.getString(getScrReproducibility())));
			w.write("\"");
		}
		if( scrOrgURL_ != null ){
			w.write(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "OrgURL", w);
			w.write("=\"");
			w.write(URelaxer.escapeAttrQuot(
				URelaxer.getString(getScrOrgURL())));
			w.write("\"");
		}
		w.write(">");
		if( scrSeparationFiles_ != null ){
			scrSeparationFiles_.makeTextElement(w);
		}
		if( scrThumbnailFile_ != null ){
			scrThumbnailFile_.makeTextElement(w);
		}
		w.write("</");
		URelaxer.makeQName(prefix, "FileSpec", w);
		w.write(">");
	}
	/**
	 * Same output again for a PrintWriter, whose print calls do not throw but record errors in the
	 * writer's own error state.
	 */
	public void makeTextElement(PrintWriter pw)
	{
		String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		pw.print("<");
		URelaxer.makeQName(prefix, "FileSpec", pw);
		rNSContext_.makeNSMappings(pw);
		if( attClass_ != null ){
			pw.print(" ");
			rNSContext_.makeQName("", "Class", pw);
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(
				URelaxer.getString(getAttClass())));
			pw.print("\"");
		}
		if( status_ != null ){
			pw.print(" ");
			rNSContext_.makeQName("", "Status", pw);
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(
				URelaxer.getString(getStatus())));
			pw.print("\"");
		}
		if( URL_ != null ){
			pw.print(" ");
			rNSContext_.makeQName("", "URL", pw);
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(
				URelaxer.getString(getURL())));
			pw.print("\"");
		}
		if( mimeType_ != null ){
			pw.print(" ");
			rNSContext_.makeQName("", "MimeType", pw);
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(
				URelaxer.getString(getMimeType())));
			pw.print("\"");
		}
		if( scrFileType_ != null ){
			pw.print(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "FileType", pw);
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(
				URelaxer.getString(getScrFileType())));
			pw.print("\"");
		}
		if( scrADVQualityControl_ != null ){
			pw.print(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "ADVQualityControl", pw);
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(
				URelaxer.getString(getScrADVQualityControl())));
			pw.print("\"");
		}
		if( scrReproducibility_ != null ){
			pw.print(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "Reproducibility", pw);
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(
				URelaxer.getString(getScrReproducibility())));
			pw.print("\"");
		}
		if( scrOrgURL_ != null ){
			pw.print(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "OrgURL", pw);
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(
				URelaxer.getString(getScrOrgURL())));
			pw.print("\"");
		}
		pw.print(">");
		if( scrSeparationFiles_ != null ){
			scrSeparationFiles_.makeTextElement(pw);
		}
		if( scrThumbnailFile_ != null ){
			scrThumbnailFile_.makeTextElement(pw);
		}
		pw.print("</");
		URelaxer.makeQName(prefix, "FileSpec", pw);
		pw.print(">");
	}
	public void makeTextAttribute(StringBuffer sb)
	{
	}
	public void makeTextAttribute(Writer w)
		throws IOException
	{
	}
	public void makeTextAttribute(PrintWriter pw)
	{
	}
	/**
	 * Each AsString getter returns the stored value through URelaxer.getString, the same
	 * conversion the text writers apply.
	 */
	public String getAttClassAsString()
	{
		return URelaxer.getString(getAttClass());
	}
	public String getStatusAsString()
	{
		return URelaxer.getString(getStatus());
	}
	public String getURLAsString()
	{
		return URelaxer.getString(getURL());
	}
	public String getMimeTypeAsString()
	{
		return URelaxer.getString(getMimeType());
	}
	public String getScrFileTypeAsString()
	{
		return URelaxer.getString(getScrFileType());
	}
	public String getScrADVQualityControlAsString()
	{
		return URelaxer.getString(getScrADVQualityControl());
	}
	public String getScrReproducibilityAsString()
	{
		return URelaxer.getString(getScrReproducibility());
	}
	public String getScrOrgURLAsString()
	{
		return URelaxer.getString(getScrOrgURL());
	}
	/**
	 * Each ByString setter stores its argument unchanged through the plain setter.
	 */
	public void setAttClassByString(String argument)
	{
		setAttClass(argument);
	}
	public void setStatusByString(String argument)
	{
		setStatus(argument);
	}
	public void setURLByString(String argument)
	{
		setURL(argument);
	}
	public void setMimeTypeByString(String argument)
	{
		setMimeType(argument);
	}
	public void setScrFileTypeByString(String argument)
	{
		setScrFileType(argument);
	}
	public void setScrADVQualityControlByString(String argument)
	{
		setScrADVQualityControl(argument);
	}
	public void setScrReproducibilityByString(String argument)
	{
		setScrReproducibility(argument);
	}
	public void setScrOrgURLByString(String argument)
	{
		setScrOrgURL(argument);
	}
	/**
	 * Renders the element as text; if anything throws, it falls back to Object's default string.
	 */
	public String toString()
	{
		try {
			return makeTextDocument();
		} catch( Exception e ){
			return super.toString();
		}
	}
	public final IRNode rGetParentRNode()
	{
		return parentRNode_;
	}
	public final void rSetParentRNode(IRNode value)
	{
		parentRNode_ = value;
	}
	/**
	 * Returns the non-null children with separation files first, so the array holds zero, one or
	 * two entries.
	 */
	public IRNode[] rGetRNodes()
	{
		List list = new ArrayList();
		if( scrSeparationFiles_ != null ){
			list.add(scrSeparationFiles_);
		}
		if( scrThumbnailFile_ != null ){
			list.add(scrThumbnailFile_);
		}
		return (IRNode[])list.toArray(new IRNode[list.size()]);
	}
	/**
	 * Accepts the element only if URelaxer2 reports it as FileSpec in the element's namespace and,
	 * once the interleave has run over its children, the stack reports an empty element.
	 * Attributes are not checked here.
	 */
	public static boolean isMatch(Element element)
	{
		if( !URelaxer2.isTargetElement(element, "http://www.CIP4.org/JDFSchema_1_1", "FileSpec") )
			return false;
		RStack stack = new RStack(element);
		boolean isMatched = false;
		RInterleave interleave = new RInterleave(stack);
		interleave.addElementSlot(ScrSeparationFiles.class, "?");
		interleave.addElementSlot(ScrThumbnailFile.class, "?");
		if( interleave.isMatch() ){
			isMatched = true;
		}
		if( !stack.isEmptyElement() ){
			return false;
		}
		return true;
	}
	/**
	 * Peeks without consuming, so the stack is unchanged whatever the answer; an empty top gives
	 * false.
	 */
	public static boolean isMatch(RStack stack)
	{
		Element element = stack.peekElement();
		if( element == null ) return false;
		return isMatch(element);
	}
	/**
	 * Like isMatch(RStack), but pops the element when it matches so a caller can test and advance
	 * in one step. On failure the stack is left as it was.
	 */
	public static boolean isMatchHungry(RStack stack)
	{
		Element element = stack.peekElement();
		if( element == null ) return false;
		if( isMatch(element) ){
			stack.popElement();
			return true;
		}else{
			return false;
		}
	}
}
