/*
 * Holds one Parameter XML element with two optional string attributes, Name and Value, and
 * converts it between DOM nodes, parsed XML sources and markup text. Each XML source (file, URL,
 * string system id, stream, reader, InputSource) is parsed by UJAXP into a Document, and init
 * reads that document's root element. The RStack overloads instead pop the next element off a
 * shared stack, which is how an enclosing Process reads its children one by one. Output runs the
 * other way: makeElement appends a DOM child, makeTextElement writes markup, and makeDocument and
 * makeTextDocument wrap these for a standalone result, while isMatch and isMatchHungry test an
 * element before it is read.
 */
package jp.co.pelvalix.egleg.rlx.finishdirection;

/**
 * jp.co.pelvalix.egleg.rlx.finishdirection.Parameter
 *
 */
public  class  Parameter implements java.io.Serializable, Cloneable {

		/**
		 * Starts both attributes as empty strings rather than null, so a fresh instance still
		 * writes Name and Value attributes instead of omitting them.
		 */
		public Parameter() {
			this.name_ = "";
			this.value_ = "";
		}

		/**
		 * Copies the two strings from src; String is immutable, so the copy shares no mutable
		 * state with src.
		 */
		public Parameter(Parameter src) {
			setup(src);
		}

		/**
		 * Consumes the element at the top of rstack; callers test isMatch(rstack) first so that a
		 * non-Parameter element is not popped by mistake.
		 */
		public Parameter(RStack rstack) {
			setup(rstack);
		}

		public Parameter(org.w3c.dom.Document document) {
			setup(document.getDocumentElement());
		}

		public Parameter(org.w3c.dom.Element element) {
			setup(element);
		}

		public Parameter(java.io.File file)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
		{
			setup(file);
		}

		public Parameter(java.lang.String systemId)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
		{
			setup(systemId);
		}

		public Parameter(java.net.URL systemId)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
		{
			setup(systemId);
		}

		public Parameter(java.io.InputStream inputStream)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
		{
			setup(inputStream);
		}

		public Parameter(org.xml.sax.InputSource inputSource)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
		{
			setup(inputSource);
		}

		public Parameter(java.io.Reader reader)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
		{
			setup(reader);
		}

		public void setup(Parameter src) {
			setName(src.getName());
			setValue(src.getValue());
		}

		public void setup(org.w3c.dom.Document document) {
			setup(document.getDocumentElement());
		}

		public void setup(org.w3c.dom.Element element) {
			init(element);
		}

		/**
		 * Pops rather than peeks, so each call advances the caller's stack by exactly one element.
		 */
		public void setup(RStack rstack) {
			init(rstack.popElement());
		}

		/**
		 * Overwrites both fields from the element's attributes; nothing from earlier values is
		 * kept or merged.
		 */
		private void init(org.w3c.dom.Element element) {
			RStack _attributeRstack = new RStack(element);
			this.name_ = URelaxer.getAttributePropertyAsString(element, "Name");
			this.value_ = URelaxer.getAttributePropertyAsString(element, "Value");
		}

		/**
		 * Builds the copy through the copy constructor instead of Object.clone, so no
		 * CloneNotSupportedException path exists.
		 */
		public java.lang.Object clone() {
			return new Parameter(this);
		}

		/**
		 * Creates the element in the document that owns parent so it can legally be appended
		 * there; when parent is itself a Document, the new element is appended straight to it,
		 * which is how makeDocument makes it the root.
		 */
		public void makeElement(org.w3c.dom.Node parent) {
			org.w3c.dom.Document _document;
			if (parent instanceof org.w3c.dom.Document) {
				_document = (org.w3c.dom.Document)parent;
			} else {
				_document = parent.getOwnerDocument();
			}
			org.w3c.dom.Element _element = _document.createElement("Parameter");

			// A null field is left out of the element entirely, while an empty string still
			// produces the attribute.
			if (this.name_ != null) {
				URelaxer.setAttributePropertyByString(_element, "Name", this.name_);
			}

			if (this.value_ != null) {
				URelaxer.setAttributePropertyByString(_element, "Value", this.value_);
			}


			parent.appendChild(_element);
		}

		public void setup(java.io.File file)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
		{
			// Turns the File into a URL so parsing runs through setup(URL).
			java.net.URL url = file.toURL();
			setup(url);
		}

		public void setup(java.lang.String systemId)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
		{
			// If parsing throws, setup(document) is never reached, so the current name and value
			// stay as they were.
			org.w3c.dom.Document document
				= UJAXP.getDocument(systemId, 0);
			setup(document);
		}

		public void setup(java.net.URL url)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
		{
			org.w3c.dom.Document document
				= UJAXP.getDocument(url, 0);
			setup(document);
		}

		public void setup(java.io.InputStream inputStream)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
		{
			org.w3c.dom.Document document
				= UJAXP.getDocument(inputStream, 0);
			setup(document);
		}

		public void setup(org.xml.sax.InputSource inputSource)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
		{
			org.w3c.dom.Document document
				= UJAXP.getDocument(inputSource, 0);
			setup(document);
		}

		public void setup(java.io.Reader reader)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
		{
			org.w3c.dom.Document document
				= UJAXP.getDocument(reader, 0);
			setup(document);
		}

		/**
		 * Creates a fresh empty Document and makes this Parameter its only element.
		 */
		public org.w3c.dom.Document makeDocument()
			throws
				javax.xml.parsers.ParserConfigurationException
		{
			org.w3c.dom.Document _document = UJAXP.makeDocument();
			makeElement(_document);
			return _document;
		}

		public final java.lang.String getName() {
			return this.name_;
		}
		public final void setName(java.lang.String arg) {
			this.name_ = arg;
		}

		public final java.lang.String getValue() {
			return this.value_;
		}
		public final void setValue(java.lang.String arg) {
			this.value_ = arg;
		}

		/**
		 * Serialises through makeTextElement into a new buffer; the text has no XML declaration.
		 */
		public java.lang.String makeTextDocument() {
			StringBuffer _buffer = new StringBuffer();
			makeTextElement(_buffer);
			return new String(_buffer);
		}

		/**
		 * Always writes a separate end tag even though Parameter has no content. Null fields are
		 * omitted, and non-null ones pass through URelaxer.getString and URelaxer.escapeAttrQuot
		 * before quoting. For example, a set name with a null value gives a start tag carrying
		 * only Name, followed directly by </Parameter>.
		 */
		public void makeTextElement(StringBuffer _buffer) {
			_buffer.append("<Parameter");

			if (this.name_ != null) {

				_buffer.append(" Name=\"").append(
					URelaxer.escapeAttrQuot(
					URelaxer.getString(getName())))
					.append("\"");
			}

			if (this.value_ != null) {

				_buffer.append(" Value=\"").append(
					URelaxer.escapeAttrQuot(
					URelaxer.getString(getValue())))
					.append("\"");
			}

			_buffer.append(">");

			_buffer.append("</Parameter>");

		}

		/**
		 * Produces the same text as the StringBuffer overload, written straight to the writer; an
		 * IOException from the writer propagates and can leave output part-written.
		 */
		public void makeTextElement(java.io.Writer _writer)
			throws
				java.io.IOException
		{
			_writer.write("<Parameter");

			if (this.name_ != null) {

				_writer.write(" Name=\"");
				_writer.write(
					URelaxer.escapeAttrQuot(
					URelaxer.getString(getName())));
				_writer.write("\"");
			}

			if (this.value_ != null) {

				_writer.write(" Value=\"");
				_writer.write(
					URelaxer.escapeAttrQuot(
					URelaxer.getString(getValue())));
				_writer.write("\"");
			}

			_writer.write(">");

			_writer.write("</Parameter>");

		}

		/**
		 * Same output again; PrintWriter does not throw on write errors, so failures show only
		 * through its checkError.
		 */
		public void makeTextElement(java.io.PrintWriter _writer) {
			_writer.print("<Parameter");

			if (this.name_ != null) {

				_writer.print(" Name=\"");
				_writer.print(
					URelaxer.escapeAttrQuot(
					URelaxer.getString(getName())));
				_writer.print("\"");
			}

			if (this.value_ != null) {

				_writer.print(" Value=\"");
				_writer.print(
					URelaxer.escapeAttrQuot(
					URelaxer.getString(getValue())));
				_writer.print("\"");
			}

			_writer.print(">");

			_writer.print("</Parameter>");

		}

		public void makeTextAttribute(StringBuffer _buffer) {
		}

		public void makeTextAttribute(java.io.Writer _writer)
			throws
				java.io.IOException
		{
		}

		public void makeTextAttribute(java.io.PrintWriter _writer) {
		}

		/**
		 * Passes the raw field through URelaxer.getString, unlike getName, which returns it
		 * exactly as stored.
		 */
		public java.lang.String getNameAsString() {
			return URelaxer.getString(this.name_);
		}

		public java.lang.String getValueAsString() {
			return URelaxer.getString(this.value_);
		}

		public void setNameByString(java.lang.String arg) {

			this.name_ = arg;
		}

		public void setValueByString(java.lang.String arg) {

			this.value_ = arg;
		}

		/**
		 * Falls back to Object.toString if serialisation throws, so toString does not propagate
		 * exceptions from makeTextDocument.
		 */
		public java.lang.String toString() {
			try {
				return makeTextDocument();
			} catch (java.lang.Exception ex) {
				return super.toString();
			}
		}


		/**
		 * Requires both that URelaxer.isTargetElement accepts the name Parameter and that the
		 * RStack built from the element reports isEmptyElement, meaning nothing is left on it for
		 * the reader to consume.
		 */
		public static boolean isMatch(org.w3c.dom.Element element) {
			if (!URelaxer.isTargetElement(element, "Parameter")) {
				return false;
			}
			RStack _attributeRstack = new RStack(element);


			if (!_attributeRstack.isEmptyElement()) {
				return false;
			}
			return true;
		}

		/**
		 * Peeks without popping, so the stack is unchanged whatever the result; an exhausted stack
		 * gives false.
		 */
		public static boolean isMatch(RStack rstack) {
			org.w3c.dom.Element element = rstack.peekElement();
			if (element == null) {
				return false;
			}
			return isMatch(element);
		}

		/**
		 * Pops the top element only when it matches, so repeated calls skip a run of Parameter
		 * elements and stop at the first element that is anything else.
		 */
		public static boolean isMatchHungry(RStack rstack) {
			org.w3c.dom.Element element = rstack.peekElement();
			if (element == null) {
				return false;
			}
			if (isMatch(element)) {
				rstack.popElement();
				return true;
			}
			return false;
		}

	/**
	 * Null means the attribute is absent, and both DOM and text output then skip it.
	 */
	private java.lang.String name_;
	private java.lang.String value_;

}
