/*
 * Maps one XML element named ExclusiveDevices, carrying four optional string attributes (Name,
 * KeyDevice, TargetDevice, Mode), to a Java object and back. Every input path (file, URL, stream,
 * reader, string, Document, Element or RStack) ends in init, which reads the four attributes from
 * a single DOM Element. Output goes either through makeElement, which appends a DOM element to a
 * node, or through the makeTextElement overloads, which write the same element as text to a
 * buffer, Writer or PrintWriter. In both forms an attribute is left out when its field is null.
 * The static isMatch methods test whether an element is an ExclusiveDevices element with no child
 * elements.
 */
package jp.co.pelvalix.egleg.flc.rlx.dev;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.Writer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The only state is the four attribute strings; the object holds no reference to the element it
 * was read from.
 */
public class ExclusiveDevices implements Serializable, Cloneable {
	private String name_;
	private String keyDevice_;
	private String targetDevice_;
	private String mode_;

	public ExclusiveDevices() {
		super();
	}
	/**
	 * Copies the four String references through setup(that); String is immutable, so the copy and
	 * the original share no mutable state.
	 */
	public ExclusiveDevices(ExclusiveDevices that) {
		this();
		setup(that);
	}
	/**
	 * Takes the next element off the stack through setup(RStack), so the stack advances by one
	 * element.
	 */
	public ExclusiveDevices(RStack stack) {
		this();
		setup(stack);
	}
	public ExclusiveDevices(Document doc) {
		this();
		setup(doc);
	}
	public ExclusiveDevices(Element currentElem) {
		this();
		setup(currentElem);
	}
	public ExclusiveDevices(java.io.File file)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(file);
	}
	public ExclusiveDevices(java.lang.String filename)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(filename);
	}
	public ExclusiveDevices(java.net.URL url)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(url);
	}
	public ExclusiveDevices(java.io.InputStream in)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(in);
	}
	public ExclusiveDevices(org.xml.sax.InputSource is)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(is);
	}
	public ExclusiveDevices(java.io.Reader reader)
		throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		this();
		setup(reader);
	}

	/**
	 * Copies through the final setters, so a subclass cannot change how the copy is made.
	 */
	public void setup(ExclusiveDevices that) {
		setName(that.getName());
		setKeyDevice(that.getKeyDevice());
		setTargetDevice(that.getTargetDevice());
		setMode(that.getMode());
	}
	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}
	public void setup(Element currentElem) {
		init(currentElem);
	}
	/**
	 * Pops rather than peeks, so the element is consumed even if it is not an ExclusiveDevices
	 * element; isMatch(stack) only peeks and can be called first to check it.
	 */
	public void setup(RStack stack) {
		Element currentElem = stack.popElement();
		init(currentElem);
	}

	/**
	 * All four fields are overwritten, so calling setup on an existing object replaces every
	 * earlier value, not just the attributes present in the new element.
	 */
	private void init(Element currentElem) {
		RStack stack = new RStack(currentElem);

		// attribute
		name_ = URelaxer.getAttributePropertyAsString(currentElem, "Name");
		keyDevice_ = URelaxer.getAttributePropertyAsString(currentElem, "KeyDevice");
		targetDevice_ = URelaxer.getAttributePropertyAsString(currentElem, "TargetDevice");
		mode_ = URelaxer.getAttributePropertyAsString(currentElem, "Mode");
	}

	/**
	 * Builds the clone with the copy constructor instead of Object.clone, so no
	 * CloneNotSupportedException can arise.
	 */
	public Object clone() {
		return new ExclusiveDevices(this);
	}

	/**
	 * A Document has no owner document, so it is used directly as the element factory; appending
	 * to a Document makes this element its root, which is how makeDocument builds a standalone
	 * document.
	 */
	public void makeElement(Node destNode) {
		Document fact;
		if (destNode instanceof Document)
			fact= (Document) destNode;
		else
			fact= destNode.getOwnerDocument();

		Element e1 = fact.createElement("ExclusiveDevices");
		// attribute
		if (name_ != null)
			URelaxer.setAttributePropertyByString(e1, "Name", name_);
		if (keyDevice_ != null)
			URelaxer.setAttributePropertyByString(e1, "KeyDevice", keyDevice_);
		if (targetDevice_ != null)
			URelaxer.setAttributePropertyByString(e1, "TargetDevice", targetDevice_);
		if (mode_ != null)
			URelaxer.setAttributePropertyByString(e1, "Mode", mode_);

		destNode.appendChild(e1);
	}

	/**
	 * Converts the File to a URL and parses it through the URL overload.
	 */
	public void setup(java.io.File uri)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException
	{
		setup(uri.toURL());
	}
	/**
	 * The parsing overloads each hand the parsed Document to setup(Document), which reads only its
	 * root element.
	 */
	public void setup(java.lang.String uri)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(uri, 0));
	}
	public void setup(java.net.URL url)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(url, 0));
	}
	public void setup(java.io.InputStream in)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(in, 0));
	}
	public void setup(org.xml.sax.InputSource is)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(is, 0));
	}
	public void setup(java.io.Reader reader)
		throws java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(reader, 0));
	}
	/**
	 * Returns a new document whose root is this element, built by makeElement.
	 */
	public Document makeDocument()
		throws javax.xml.parsers.ParserConfigurationException
	{
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	// attributes
	public final String getName() {
		return name_;
	}
	public final void setName(String arg) {
		name_ = arg;
	}
	public final String getKeyDevice() {
		return keyDevice_;
	}
	public final void setKeyDevice(String arg) {
		keyDevice_ = arg;
	}
	public final String getTargetDevice() {
		return targetDevice_;
	}
	public final void setTargetDevice(String arg) {
		targetDevice_ = arg;
	}
	public final String getMode() {
		return mode_;
	}
	public final void setMode(String arg) {
		mode_ = arg;
	}

	/**
	 * Returns only the element text, with no XML declaration; for example, with Name "A" and every
	 * other field null the result is <ExclusiveDevices Name="A"></ExclusiveDevices>.
	 */
	public String makeTextDocument() {
		StringBuffer buffer= new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}
	/**
	 * Attributes are always written in the order Name, KeyDevice, TargetDevice, Mode, and the
	 * element always gets an explicit end tag rather than a self-closing one.
	 */
	public void makeTextElement(StringBuffer buffer) {
		// start element
		buffer.append("<ExclusiveDevices");
		// attribute
		if (name_ != null) {
			buffer.append(" ");
			buffer.append("Name");
			buffer.append("=");

			buffer.append("\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			buffer.append("\"");
		}
		if (keyDevice_ != null) {
			buffer.append(" ");
			buffer.append("KeyDevice");
			buffer.append("=");

			buffer.append("\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getKeyDevice())));
			buffer.append("\"");
		}
		if (targetDevice_ != null) {
			buffer.append(" ");
			buffer.append("TargetDevice");
			buffer.append("=");

			buffer.append("\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTargetDevice())));
			buffer.append("\"");
		}
		if (mode_ != null) {
			buffer.append(" ");
			buffer.append("Mode");
			buffer.append("=");

			buffer.append("\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getMode())));
			buffer.append("\"");
		}
		buffer.append(">");
		buffer.append("</ExclusiveDevices>");;
	}

	/**
	 * Writes the same text as the StringBuffer version but lets any IOException from the writer
	 * propagate to the caller.
	 */
	public void makeTextElement(Writer writer)
		throws java.io.IOException
	{
		// start element
		writer.write("<ExclusiveDevices");
		// attribute
		if (name_ != null) {
			writer.write(" ");
			writer.write("Name");
			writer.write("=");

			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			writer.write("\"");
		}
		if (keyDevice_ != null) {
			writer.write(" ");
			writer.write("KeyDevice");
			writer.write("=");

			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getKeyDevice())));
			writer.write("\"");
		}
		if (targetDevice_ != null) {
			writer.write(" ");
			writer.write("TargetDevice");
			writer.write("=");

			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTargetDevice())));
			writer.write("\"");
		}
		if (mode_ != null) {
			writer.write(" ");
			writer.write("Mode");
			writer.write("=");

			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getMode())));
			writer.write("\"");
		}
		writer.write(">");
		writer.write("</ExclusiveDevices>");;
	}

	/**
	 * PrintWriter methods throw no IOException; a write failure is only visible afterwards through
	 * the writer's checkError.
	 */
	public void makeTextElement(PrintWriter writer) {
		// start element
		writer.print("<ExclusiveDevices");
		// attribute
		if (name_ != null) {
			writer.print(" ");
			writer.print("Name");
			writer.print("=");

			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			writer.print("\"");
		}
		if (keyDevice_ != null) {
			writer.print(" ");
			writer.print("KeyDevice");
			writer.print("=");

			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getKeyDevice())));
			writer.print("\"");
		}
		if (targetDevice_ != null) {
			writer.print(" ");
			writer.print("TargetDevice");
			writer.print("=");

			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTargetDevice())));
			writer.print("\"");
		}
		if (mode_ != null) {
			writer.print(" ");
			writer.print("Mode");
			writer.print("=");

			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getMode())));
			writer.print("\"");
		}
		writer.print(">");
		writer.print("</ExclusiveDevices>");;
	}

	public void makeTextAttribute(StringBuffer buffer) {
	}
	public void makeTextAttribute(Writer writer)
		throws java.io.IOException
	{
	}
	public void makeTextAttribute(PrintWriter writer) {
	}

	// attributes
	public String getNameAsString() {
		return URelaxer.getString(getName());
	}
	public String getKeyDeviceAsString() {
		return URelaxer.getString(getKeyDevice());
	}
	public String getTargetDeviceAsString() {
		return URelaxer.getString(getTargetDevice());
	}
	public String getModeAsString() {
		return URelaxer.getString(getMode());
	}

	/**
	 * Stores the argument unchanged, exactly as the plain setter does.
	 */
	public void setNameByString(String arg) {
		setName(arg);
	}
	public void setKeyDeviceByString(String arg) {
		setKeyDevice(arg);
	}
	public void setTargetDeviceByString(String arg) {
		setTargetDevice(arg);
	}
	public void setModeByString(String arg) {
		setMode(arg);
	}

	/**
	 * Falls back to Object.toString if building the text throws, so toString itself does not
	 * throw.
	 */
	public String toString() {
		String text;

		try {
			text = makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
		return text;
	}

	/**
	 * Checks the element name first and then requires that the element have no child elements;
	 * attributes are not checked, so an element with none of the four still matches.
	 */
	public static boolean isMatch(Element currentElem) {
		if (!URelaxer.isTargetElement(currentElem, "ExclusiveDevices"))
			return false;
		RStack stack = new RStack(currentElem);
		int maxi = 0;

		// no child elements allowed
		if (!stack.isEmptyElement())
			return false;

		return true;
	}
	/**
	 * Peeks without consuming, so the stack is unchanged whether or not the element matches;
	 * returns false when peekElement yields null.
	 */
	public static boolean isMatch(RStack stack) {
		Element child = stack.peekElement();
		if (child == null) return false;
		return isMatch(child);
	}
	/**
	 * Pops the element only when it matches, which lets it skip a matching element; to build an
	 * object from that element, call isMatch(stack) and then the RStack constructor, which does
	 * its own pop.
	 */
	public static boolean isMatchHungry(RStack stack) {
		Element child = stack.peekElement();
		if (child == null) return false;
		if (isMatch(child)) {
			stack.popElement();
			return true;
		}
		return false;
	}
}
