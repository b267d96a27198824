/*
 * Holds a Process XML element: five optional attributes (two Boolean, three String) plus an
 * ordered list of child Parameter objects, with the same DOM, parse and text conversions as
 * Parameter. Reading goes from any XML source through UJAXP to a Document and then to init, which
 * reads the attributes and pulls child elements off an RStack for as long as Parameter.isMatch
 * accepts them, building each one with the popping Parameter(RStack) constructor. Writing emits
 * the non-null attributes and then each Parameter in list order, handing child output to
 * Parameter.makeElement or makeTextElement. The static isMatch checks an element's whole shape,
 * attributes and children, before anything is read.
 */
package jp.co.pelvalix.egleg.rlx.finishdirection;

import java.util.ArrayList;

/**
 * jp.co.pelvalix.egleg.rlx.finishdirection.Process
 *
 */
public  class  Process implements java.io.Serializable, Cloneable {

		/**
		 * Only category starts as an empty string; the other attributes stay null and are omitted
		 * from output, and the parameter list starts empty from its field initialiser.
		 */
		public Process() {
			this.category_ = "";
		}

		/**
		 * Relies on parameter_ being initialised at its declaration, which runs before this body,
		 * so setup can clear and fill it.
		 */
		public Process(Process src) {
			setup(src);
		}

		public Process(RStack rstack) {
			setup(rstack);
		}

		public Process(org.w3c.dom.Document document) {
			setup(document.getDocumentElement());
		}

		public Process(org.w3c.dom.Element element) {
			setup(element);
		}

		public Process(java.io.File file)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
		{
			setup(file);
		}

		public Process(java.lang.String systemId)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
		{
			setup(systemId);
		}

		public Process(java.net.URL systemId)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
		{
			setup(systemId);
		}

		public Process(java.io.InputStream inputStream)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
		{
			setup(inputStream);
		}

		public Process(org.xml.sax.InputSource inputSource)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
		{
			setup(inputSource);
		}

		public Process(java.io.Reader reader)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
		{
			setup(reader);
		}

		/**
		 * Copies through the getters, so a null Activation or Omissible on src becomes an explicit
		 * false here: the primitive getter maps null to false, and setActivation(boolean) or
		 * setOmissible(boolean) wraps that value. For example, a src with no Omissible copies to a
		 * Process that writes an Omissible attribute.
		 */
		public void setup(Process src) {
			setActivation(src.getActivation());
			setAssignedDevice(src.getAssignedDevice());
			setCategory(src.getCategory());
			setGatheringSection(src.getGatheringSection());
			setOmissible(src.getOmissible());
			// Clears first so that setup on an existing instance replaces the list rather than
			// appending to it; each child is cloned, so later edits to src's Parameters do not
			// reach this copy.
			this.parameter_.clear();
			int _size = src.parameter_.size();
			for (int _index = 0; _index < _size; ++_index) {
				addParameter((Parameter)src.getParameter(_index).clone());
			}
		}

		public void setup(org.w3c.dom.Document document) {
			setup(document.getDocumentElement());
		}

		public void setup(org.w3c.dom.Element element) {
			init(element);
		}

		/**
		 * Pops this Process element off rstack, so the caller's stack advances by one.
		 */
		public void setup(RStack rstack) {
			init(rstack.popElement());
		}

		/**
		 * Overwrites every attribute and rebuilds the list, so calling setup twice leaves only the
		 * second element's data.
		 */
		private void init(org.w3c.dom.Element element) {
			RStack _attributeRstack = new RStack(element);
			this.activation_ = URelaxer.getAttributePropertyAsBooleanObject(element, "Activation");
			this.assignedDevice_ = URelaxer.getAttributePropertyAsString(element, "AssignedDevice");
			this.category_ = URelaxer.getAttributePropertyAsString(element, "Category");
			this.gatheringSection_ = URelaxer.getAttributePropertyAsString(element, "GatheringSection");
			this.omissible_ = URelaxer.getAttributePropertyAsBooleanObject(element, "Omissible");

			this.parameter_.clear();
			// Tests with the peeking isMatch before constructing, because Parameter(RStack) pops
			// unconditionally. The loop stops at the first child that is not a matching Parameter,
			// and any later children are not read.
			while (Parameter.isMatch(_attributeRstack)) {
				Parameter _e = new Parameter(_attributeRstack);
				addParameter(_e);
			}

		}

		/**
		 * Deep copy: the copy constructor clones each Parameter as well as copying the attributes.
		 */
		public java.lang.Object clone() {
			return new Process(this);
		}

		/**
		 * Takes the document from parent, appends every Parameter beneath the new element, and
		 * only then attaches the finished element to parent.
		 */
		public void makeElement(org.w3c.dom.Node parent) {
			org.w3c.dom.Document _document;
			if (parent instanceof org.w3c.dom.Document) {
				_document = (org.w3c.dom.Document)parent;
			} else {
				_document = parent.getOwnerDocument();
			}
			org.w3c.dom.Element _element = _document.createElement("Process");

			// Boolean fields go through setAttributePropertyByBoolean and string fields through
			// setAttributePropertyByString; a null field produces no attribute.
			if (this.activation_ != null) {
				URelaxer.setAttributePropertyByBoolean(_element, "Activation", this.activation_);
			}

			if (this.assignedDevice_ != null) {
				URelaxer.setAttributePropertyByString(_element, "AssignedDevice", this.assignedDevice_);
			}

			if (this.category_ != null) {
				URelaxer.setAttributePropertyByString(_element, "Category", this.category_);
			}

			if (this.gatheringSection_ != null) {
				URelaxer.setAttributePropertyByString(_element, "GatheringSection", this.gatheringSection_);
			}

			if (this.omissible_ != null) {
				URelaxer.setAttributePropertyByBoolean(_element, "Omissible", this.omissible_);
			}


			{
				// Keeps list order, so children come out in the order they were read or added.
				int _size = this.parameter_.size();
				for (int _index = 0; _index < _size; ++_index) {
					((Parameter)this.parameter_.get(_index)).makeElement(_element);
				}
			}

			parent.appendChild(_element);
		}

		public void setup(java.io.File file)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
		{
			java.net.URL url = file.toURL();
			setup(url);
		}

		public void setup(java.lang.String systemId)
			throws
				java.io.IOException,
				org.xml.sax.SAXException,
				javax.xml.parsers.ParserConfigurationException
		{
			// If parsing throws, setup(document) is not reached and the existing fields and list
			// stay untouched.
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

		public org.w3c.dom.Document makeDocument()
			throws
				javax.xml.parsers.ParserConfigurationException
		{
			org.w3c.dom.Document _document = UJAXP.makeDocument();
			makeElement(_document);
			return _document;
		}

		/**
		 * An absent (null) attribute reads as false; use checkActivation or getActivationAsBoolean
		 * to tell absent apart from false.
		 */
		public boolean getActivation() {
			if (this.activation_ == null) {
				return false;
			}
			return this.activation_.booleanValue();
		}

		/**
		 * Lets the caller choose what absence means; for example, getActivation(true) returns true
		 * when no Activation was read.
		 */
		public boolean getActivation(boolean defaultValue) {
			if (this.activation_ == null) {
				return defaultValue;
			}
			return this.activation_.booleanValue();
		}

		public java.lang.Boolean getActivationAsBoolean() {
			return this.activation_;
		}

		public boolean checkActivation() {
			if (this.activation_ != null) {
				return true;
			}
			return false;
		}

		/**
		 * Always stores a non-null Boolean, so after this call the attribute is written on output.
		 */
		public void setActivation(boolean arg) {
			this.activation_ = new Boolean(arg);
		}

		/**
		 * Accepts null, which removes the attribute from both DOM and text output.
		 */
		public void setActivation(java.lang.Boolean arg) {
			this.activation_ = arg;
		}

		public final java.lang.String getAssignedDevice() {
			return this.assignedDevice_;
		}
		public final void setAssignedDevice(java.lang.String arg) {
			this.assignedDevice_ = arg;
		}

		public final java.lang.String getCategory() {
			return this.category_;
		}
		public final void setCategory(java.lang.String arg) {
			this.category_ = arg;
		}

		public final java.lang.String getGatheringSection() {
			return this.gatheringSection_;
		}
		public final void setGatheringSection(java.lang.String arg) {
			this.gatheringSection_ = arg;
		}

		/**
		 * Follows the same rule as getActivation: null reads as false.
		 */
		public boolean getOmissible() {
			if (this.omissible_ == null) {
				return false;
			}
			return this.omissible_.booleanValue();
		}

		public boolean getOmissible(boolean defaultValue) {
			if (this.omissible_ == null) {
				return defaultValue;
			}
			return this.omissible_.booleanValue();
		}

		public java.lang.Boolean getOmissibleAsBoolean() {
			return this.omissible_;
		}

		public boolean checkOmissible() {
			if (this.omissible_ != null) {
				return true;
			}
			return false;
		}

		public void setOmissible(boolean arg) {
			this.omissible_ = new Boolean(arg);
		}

		public void setOmissible(java.lang.Boolean arg) {
			this.omissible_ = arg;
		}

		/**
		 * Returns a new array on every call, but the Parameter objects in it are the ones held in
		 * the list, so changing one changes this Process.
		 */
		public final Parameter[] getParameter() {
			Parameter[] _array = new Parameter[this.parameter_.size()];
			return (Parameter[])this.parameter_.toArray(_array);
		}
		/**
		 * Clears before adding, and stores the given Parameters as they are, without cloning. A
		 * null array throws NullPointerException after the list has already been cleared.
		 */
		public final void setParameter(Parameter[] arg) {
			this.parameter_.clear();
			for (int _index = 0; _index < arg.length; ++_index) {
				addParameter(arg[_index]);
			}
		}
		/**
		 * Replaces the whole list with exactly one entry.
		 */
		public final void setParameter(Parameter arg) {
			this.parameter_.clear();
			addParameter(arg);
		}
		public final void addParameter(Parameter arg) {
			this.parameter_.add(arg);
		}
		public final void addParameter(Parameter[] arg) {
			for (int _index = 0; _index < arg.length; ++_index) {
				addParameter(arg[_index]);
			}
		}
		public final int sizeParameter() {
			return this.parameter_.size();
		}
		/**
		 * Throws IndexOutOfBoundsException when index is outside 0 to sizeParameter()-1.
		 */
		public final Parameter getParameter(int index) {
			return (Parameter)this.parameter_.get(index);
		}
		public final void setParameter(int index, Parameter arg) {
			this.parameter_.set(index, arg);
		}
		/**
		 * Inserts at index and shifts later entries right; index may equal sizeParameter(), which
		 * appends.
		 */
		public final void addParameter(int index, Parameter arg) {
			this.parameter_.add(index, arg);
		}
		public final void removeParameter(int index) {
			this.parameter_.remove(index);
		}
		/**
		 * Matches by equals, which Parameter does not override, so only the very same object is
		 * removed, and only its first occurrence.
		 */
		public final void removeParameter(Parameter arg) {
			this.parameter_.remove(arg);
		}
		public final void clearParameter() {
			this.parameter_.clear();
		}

		public java.lang.String makeTextDocument() {
			StringBuffer _buffer = new StringBuffer();
			makeTextElement(_buffer);
			return new String(_buffer);
		}

		/**
		 * Writes attributes in the same order as makeElement. The Boolean ones come from
		 * getActivation and getOmissible without escaping, while the string ones pass through
		 * URelaxer.escapeAttrQuot. For example, with only category set and one child, the output
		 * is a Process start tag carrying just Category, then the child's Parameter start and end
		 * tags, then </Process>.
		 */
		public void makeTextElement(StringBuffer _buffer) {
			_buffer.append("<Process");

			if (this.activation_ != null) {

				_buffer.append(" Activation=\"").append(URelaxer.getString(getActivation())).append("\"");
			}

			if (this.assignedDevice_ != null) {

				_buffer.append(" AssignedDevice=\"").append(
					URelaxer.escapeAttrQuot(
					URelaxer.getString(getAssignedDevice())))
					.append("\"");
			}

			if (this.category_ != null) {

				_buffer.append(" Category=\"").append(
					URelaxer.escapeAttrQuot(
					URelaxer.getString(getCategory())))
					.append("\"");
			}

			if (this.gatheringSection_ != null) {

				_buffer.append(" GatheringSection=\"").append(
					URelaxer.escapeAttrQuot(
					URelaxer.getString(getGatheringSection())))
					.append("\"");
			}

			if (this.omissible_ != null) {

				_buffer.append(" Omissible=\"").append(URelaxer.getString(getOmissible())).append("\"");
			}

			_buffer.append(">");

			{
				int _size = this.parameter_.size();
				for (int _index = 0; _index < _size; ++_index) {
					((Parameter)this.parameter_.get(_index)).makeTextElement(_buffer);
				}
			}

			_buffer.append("</Process>");

		}

		/**
		 * Writes the same text as the StringBuffer overload and passes the writer on to each
		 * Parameter; an IOException stops output part-way.
		 */
		public void makeTextElement(java.io.Writer _writer)
			throws
				java.io.IOException
		{
			_writer.write("<Process");

			if (this.activation_ != null) {

				_writer.write(" Activation=\"");
				_writer.write(URelaxer.getString(getActivation()));
				_writer.write("\"");
			}

			if (this.assignedDevice_ != null) {

				_writer.write(" AssignedDevice=\"");
				_writer.write(
					URelaxer.escapeAttrQuot(
					URelaxer.getString(getAssignedDevice())));
				_writer.write("\"");
			}

			if (this.category_ != null) {

				_writer.write(" Category=\"");
				_writer.write(
					URelaxer.escapeAttrQuot(
					URelaxer.getString(getCategory())));
				_writer.write("\"");
			}

			if (this.gatheringSection_ != null) {

				_writer.write(" GatheringSection=\"");
				_writer.write(
					URelaxer.escapeAttrQuot(
					URelaxer.getString(getGatheringSection())));
				_writer.write("\"");
			}

			if (this.omissible_ != null) {

				_writer.write(" Omissible=\"");
				_writer.write(URelaxer.getString(getOmissible()));
				_writer.write("\"");
			}

			_writer.write(">");

			{
				int _size = this.parameter_.size();
				for (int _index = 0; _index < _size; ++_index) {
					((Parameter)this.parameter_.get(_index)).makeTextElement(_writer);
				}
			}

			_writer.write("</Process>");

		}

		/**
		 * PrintWriter variant with the same output; errors are reported only through the writer's
		 * checkError.
		 */
		public void makeTextElement(java.io.PrintWriter _writer) {
			_writer.print("<Process");

			if (this.activation_ != null) {

				_writer.print(" Activation=\"");
				_writer.print(URelaxer.getString(getActivation()));
				_writer.print("\"");
			}

			if (this.assignedDevice_ != null) {

				_writer.print(" AssignedDevice=\"");
				_writer.print(
					URelaxer.escapeAttrQuot(
					URelaxer.getString(getAssignedDevice())));
				_writer.print("\"");
			}

			if (this.category_ != null) {

				_writer.print(" Category=\"");
				_writer.print(
					URelaxer.escapeAttrQuot(
					URelaxer.getString(getCategory())));
				_writer.print("\"");
			}

			if (this.gatheringSection_ != null) {

				_writer.print(" GatheringSection=\"");
				_writer.print(
					URelaxer.escapeAttrQuot(
					URelaxer.getString(getGatheringSection())));
				_writer.print("\"");
			}

			if (this.omissible_ != null) {

				_writer.print(" Omissible=\"");
				_writer.print(URelaxer.getString(getOmissible()));
				_writer.print("\"");
			}

			_writer.print(">");

			{
				int _size = this.parameter_.size();
				for (int _index = 0; _index < _size; ++_index) {
					((Parameter)this.parameter_.get(_index)).makeTextElement(_writer);
				}
			}

			_writer.print("</Process>");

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
		 * Uses the primitive getter, so an absent attribute is converted as false rather than as
		 * null.
		 */
		public java.lang.String getActivationAsString() {
			return URelaxer.getString(getActivation());
		}

		public java.lang.String getAssignedDeviceAsString() {
			return URelaxer.getString(getAssignedDevice());
		}

		public java.lang.String getCategoryAsString() {
			return URelaxer.getString(getCategory());
		}

		public java.lang.String getGatheringSectionAsString() {
			return URelaxer.getString(getGatheringSection());
		}

		public java.lang.String getOmissibleAsString() {
			return URelaxer.getString(getOmissible());
		}

		/**
		 * new Boolean(String) gives true only for "true" in any letter case. Any other string,
		 * including null, stores false rather than clearing the attribute.
		 */
		public void setActivationByString(java.lang.String arg) {

			setActivation((new Boolean(arg)).booleanValue());
		}

		public void setAssignedDeviceByString(java.lang.String arg) {

			this.assignedDevice_ = arg;
		}

		public void setCategoryByString(java.lang.String arg) {

			this.category_ = arg;
		}

		public void setGatheringSectionByString(java.lang.String arg) {

			this.gatheringSection_ = arg;
		}

		/**
		 * Follows the same parsing rule as setActivationByString.
		 */
		public void setOmissibleByString(java.lang.String arg) {

			setOmissible((new Boolean(arg)).booleanValue());
		}

		public java.lang.String toString() {
			try {
				return makeTextDocument();
			} catch (java.lang.Exception ex) {
				return super.toString();
			}
		}


		/**
		 * Works on its own RStack built from the element, so the caller's stack is untouched. The
		 * element matches only when its name is accepted and the leading run of matching Parameter
		 * children empties that stack. Any child left after that run means the whole Process is
		 * rejected.
		 */
		public static boolean isMatch(org.w3c.dom.Element element) {
			if (!URelaxer.isTargetElement(element, "Process")) {
				return false;
			}
			RStack _attributeRstack = new RStack(element);


			// consume all leading Parameter children
			while (Parameter.isMatchHungry(_attributeRstack)) {
			}


			if (!_attributeRstack.isEmptyElement()) {
				return false;
			}
			return true;
		}

		/**
		 * Peeks without popping; an exhausted stack gives false.
		 */
		public static boolean isMatch(RStack rstack) {
			org.w3c.dom.Element element = rstack.peekElement();
			if (element == null) {
				return false;
			}
			return isMatch(element);
		}

		/**
		 * Pops the Process only when it matches, leaving the stack unchanged on a mismatch.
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
	 * The Boolean fields use null to keep "absent" distinct from false; the output methods write
	 * only non-null fields.
	 */
	private java.lang.Boolean activation_;
	private java.lang.String assignedDevice_;
	private java.lang.String category_;
	private java.lang.String gatheringSection_;
	private java.lang.Boolean omissible_;
	/**
	 * Raw List that should hold only Parameter objects, because every read casts to Parameter; it
	 * is initialised here so every constructor path can clear it.
	 */
	private java.util.List parameter_ = new ArrayList();

}
