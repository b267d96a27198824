/*
 * Holds one TaskCompositionStack XML element as two attributes, EntryID and LatestTaskID, plus an
 * ordered list of RlxTaskComposition children, and converts it in both directions. To read, the
 * setup overloads take a file, URL, system id, stream or reader and parse it with UJAXP into a
 * Document. Every path then reaches init, where an RStack walks the element's children and builds
 * one RlxTaskComposition per matching child. To write, makeElement and makeDocument build DOM
 * nodes, and the three makeTextElement overloads write the same attributes and children as text.
 * The static isMatch methods check an element's shape without building an object.
 */
package jp.co.pelvalix.egleg.flc.pjr.rlx.taskcomposition;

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
 * clone and the copy constructor both go through setup(RlxTaskCompositionStack), so a copy never
 * shares child objects with its source.
 */
public class RlxTaskCompositionStack implements Serializable, Cloneable {
	private String entryID_;
	private String latestTaskID_;
	/**
	 * Getters and writers cast each entry to RlxTaskComposition, so only that type should be
	 * stored. The list keeps document order, and every writer reproduces that order.
	 */
	private List taskComposition_ = new ArrayList();
	public RlxTaskCompositionStack() {
		super();
		// The defaults are empty strings, not null, so a fresh object writes EntryID="" and
		// LatestTaskID="". Only a null value leaves an attribute out.
		entryID_ = "";
		latestTaskID_ = "";
	}
	public RlxTaskCompositionStack(RlxTaskCompositionStack _src) {
		super();
		setup(_src);
	}
	public RlxTaskCompositionStack(Document doc) {
		super();
		setup(doc.getDocumentElement());
	}
	public RlxTaskCompositionStack(Element element) {
		super();
		setup(element);
	}
	/**
	 * Takes the next element from the caller's stack, so that stack moves forward by one element.
	 */
	public RlxTaskCompositionStack(RStack rstk) {
		super();
		setup(rstk);
	}
	public RlxTaskCompositionStack(File file) throws IOException, SAXException, ParserConfigurationException {
		super();
		setup(file);
	}
	public RlxTaskCompositionStack(String systemId) throws IOException, SAXException, ParserConfigurationException {
		super();
		setup(systemId);
	}
	public RlxTaskCompositionStack(URL url) throws IOException, SAXException, ParserConfigurationException {
		super();
		setup(url);
	}
	public RlxTaskCompositionStack(InputStream input) throws IOException, SAXException, ParserConfigurationException {
		super();
		setup(input);
	}
	public RlxTaskCompositionStack(InputSource input) throws IOException, SAXException, ParserConfigurationException {
		super();
		setup(input);
	}
	public RlxTaskCompositionStack(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		super();
		setup(reader);
	}
	public void setup(RlxTaskCompositionStack _src) {
		setEntryID(_src.getEntryID());
		setLatestTaskID(_src.getLatestTaskID());
		taskComposition_.clear();
		// Each child is cloned, so later changes to one stack's children do not show in the other.
		// The attribute strings are shared, but String cannot change.
		for (int _i = 0, _number = _src.taskComposition_.size(); _i < _number; ++_i) {
			addTaskComposition((RlxTaskComposition)(_src.getTaskComposition(_i).clone()));
		}
	}
	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}
	public void setup(Element element) {
		init(element);
	}
	public void setup(RStack rstk) {
		// popElement takes the element no matter what it is. A caller should first test
		// isMatch(rstk) so that an unrelated element is not taken.
		init(rstk.popElement());
	}
	private void init(Element element) {
		// The RStack covers this element's children. The loop below adds consecutive
		// TaskComposition children in order and stops at the first child that
		// RlxTaskComposition.isMatch rejects.
		RStack rstk = new RStack(element);
		entryID_ = URelaxer.getAttributePropertyAsString(element, "EntryID");
		latestTaskID_ = URelaxer.getAttributePropertyAsString(element, "LatestTaskID");
		// Clearing first means that calling setup on an existing object replaces its children
		// rather than appending to them.
		taskComposition_.clear();
		while (RlxTaskComposition.isMatch(rstk)) {
			addTaskComposition(new RlxTaskComposition(rstk));
		}
	}
	public Object clone() {
		// The copy constructor is used instead of Object.clone, so no CloneNotSupportedException
		// is involved and the list is copied deeply.
		return new RlxTaskCompositionStack(this);
	}
	public void makeElement(Node parent) {
		Document doc;
		// makeDocument passes the Document itself, and in DOM a Document's getOwnerDocument
		// returns null, so it is used directly here.
		if (parent instanceof Document) {
			doc = (Document)parent;
		} else {
			doc = parent.getOwnerDocument();
		}
		Element element = doc.createElement("TaskCompositionStack");
		// A null attribute is left out entirely, while an empty string is written as an empty
		// attribute.
		if (entryID_ != null) {
			URelaxer.setAttributePropertyByString(element, "EntryID", entryID_);
		}
		if (latestTaskID_ != null) {
			URelaxer.setAttributePropertyByString(element, "LatestTaskID", latestTaskID_);
		}
		// Children are built under the new element before it is attached to the parent, so the
		// parent receives a complete subtree.
		for (int _i = 0, _number = taskComposition_.size(); _i < _number; ++_i) {
			((RlxTaskComposition)taskComposition_.get(_i)).makeElement(element);
		}
		parent.appendChild(element);
	}
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		// The file becomes a URL and is parsed through the URL overload.
		setup(file.toURL());
	}
	public void setup(String systemId) throws IOException, SAXException, ParserConfigurationException {
		// Parsing yields a Document, which then takes the same init path as DOM input. Any
		// IOException, SAXException or ParserConfigurationException raised while parsing reaches
		// the caller.
		setup(UJAXP.getDocument(systemId, 0));
	}
	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}
	public void setup(InputStream input) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(input, 0));
	}
	public void setup(InputSource input) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(input, 0));
	}
	public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}
	public Document makeDocument() throws ParserConfigurationException {
		// The new, empty Document receives this stack as its root element through makeElement.
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}
	/**
	 *  <TaskCompositionStack/>のEntryID属性に対応します。
	 */
	public final String getEntryID() {
		return entryID_;
	}
	public final void setEntryID(String _entryID) {
		entryID_ = _entryID;
	}
	/**
	 *  <TaskCompositionStack/>のLatestTaskID属性に対応します。
	 */
	public final String getLatestTaskID() {
		return latestTaskID_;
	}
	public final void setLatestTaskID(String _latestTaskID) {
		latestTaskID_ = _latestTaskID;
	}
	/**
	 *  <TaskCompositionStack/>の子要素のTaskCompositionに対応します。
	 */
	public final RlxTaskComposition[] getTaskComposition() {
		// Each call returns a new array. Changing that array does not change the list, but its
		// elements are the same objects the list holds.
		RlxTaskComposition _returnValue[] = new RlxTaskComposition[taskComposition_.size()];
		return (RlxTaskComposition[])taskComposition_.toArray(_returnValue);
	}
	/**
	 * Replaces the whole list, and an empty array leaves it empty. A null array throws
	 * NullPointerException after the list has already been cleared.
	 */
	public final void setTaskComposition(RlxTaskComposition[] _taskComposition) {
		taskComposition_.clear();
		for (int _i = 0; _i < _taskComposition.length; ++_i) {
			addTaskComposition(_taskComposition[_i]);
		}
	}
	/**
	 * Leaves exactly one child, the given one.
	 */
	public final void setTaskComposition(RlxTaskComposition _taskComposition) {
		taskComposition_.clear();
		addTaskComposition(_taskComposition);
	}
	public final void addTaskComposition(RlxTaskComposition _taskComposition) {
		taskComposition_.add(_taskComposition);
	}
	public final void addTaskComposition(RlxTaskComposition[] _taskComposition) {
		for (int _i = 0; _i < _taskComposition.length; ++_i) {
			addTaskComposition(_taskComposition[_i]);
		}
	}
	public final int sizeTaskComposition() {
		return taskComposition_.size();
	}
	public final RlxTaskComposition getTaskComposition(int _index) {
		// An index outside 0 to size-1 throws IndexOutOfBoundsException from the List.
		return (RlxTaskComposition)taskComposition_.get(_index);
	}
	public final void setTaskComposition(int _index, RlxTaskComposition _taskComposition) {
		taskComposition_.set(_index, _taskComposition);
	}
	public final void addTaskComposition(int _index, RlxTaskComposition _taskComposition) {
		// Inserts and shifts later children right. An index equal to the size appends.
		taskComposition_.add(_index, _taskComposition);
	}
	public final void removeTaskComposition(int _index) {
		taskComposition_.remove(_index);
	}
	public final void removeTaskComposition(RlxTaskComposition _taskComposition) {
		// Removes only the first entry that List.remove finds equal. If none is found, the list is
		// unchanged.
		taskComposition_.remove(_taskComposition);
	}
	public final void clearTaskComposition() {
		taskComposition_.clear();
	}
	public String makeTextDocument() {
		// The result is the element's markup only, with no XML declaration in front.
		StringBuffer _returnValue = new StringBuffer();
		makeTextElement(_returnValue);
		return new String(_returnValue);
	}
	public void makeTextElement(StringBuffer _buffer) {
		// Open and close tags are always written, never the self-closing form. For example,
		// EntryID "E1", a null LatestTaskID and no children give <TaskCompositionStack
		// EntryID="E1"></TaskCompositionStack>.
		_buffer.append("<TaskCompositionStack");
		if (entryID_ != null) {
			_buffer.append(" EntryID=\"");
			// The value passes through URelaxer.getString and then escapeAttrQuot before it is
			// placed between double quotes.
			_buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getEntryID())));
			_buffer.append("\"");
		}
		if (latestTaskID_ != null) {
			_buffer.append(" LatestTaskID=\"");
			_buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getLatestTaskID())));
			_buffer.append("\"");
		}
		_buffer.append(">");
		for (int _i = 0, _number = taskComposition_.size(); _i < _number; ++_i) {
			((RlxTaskComposition)taskComposition_.get(_i)).makeTextElement(_buffer);
		}
		_buffer.append("</TaskCompositionStack");
		_buffer.append(">");
	}
	public void makeTextElement(Writer _writer) throws IOException  {
		// Writes the same output as the StringBuffer version. An IOException from the writer stops
		// the output midway, and what was already written stays written.
		_writer.write("<TaskCompositionStack");
		if (entryID_ != null) {
			_writer.write(" EntryID=\"");
			_writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getEntryID())));
			_writer.write("\"");
		}
		if (latestTaskID_ != null) {
			_writer.write(" LatestTaskID=\"");
			_writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getLatestTaskID())));
			_writer.write("\"");
		}
		_writer.write(">");
		for (int _i = 0, _number = taskComposition_.size(); _i < _number; ++_i) {
			((RlxTaskComposition)taskComposition_.get(_i)).makeTextElement(_writer);
		}
		_writer.write("</TaskCompositionStack");
		_writer.write(">");
	}
	public void makeTextElement(PrintWriter _writer) {
		// PrintWriter does not throw IOException. It records errors for checkError instead, so a
		// failed write does not interrupt this method.
		_writer.print("<TaskCompositionStack");
		if (entryID_ != null) {
			_writer.print(" EntryID=\"");
			_writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getEntryID())));
			_writer.print("\"");
		}
		if (latestTaskID_ != null) {
			_writer.print(" LatestTaskID=\"");
			_writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getLatestTaskID())));
			_writer.print("\"");
		}
		_writer.print(">");
		for (int _i = 0, _number = taskComposition_.size(); _i < _number; ++_i) {
			((RlxTaskComposition)taskComposition_.get(_i)).makeTextElement(_writer);
		}
		_writer.print("</TaskCompositionStack");
		_writer.print(">");
	}
	/**
	 * Writes nothing. The attributes are written by makeTextElement itself.
	 */
	public void makeTextAttribute(StringBuffer _buffer) {
	}
	public void makeTextAttribute(Writer _writer) throws IOException {
	}
	public void makeTextAttribute(PrintWriter _writer) {
	}
	public String getEntryIDAsString() {
		return URelaxer.getString(getEntryID());
	}
	public String getLatestTaskIDAsString() {
		return URelaxer.getString(getLatestTaskID());
	}
	public void setEntryIDByString(String _entryID) {
		setEntryID(_entryID);
	}
	public void setLatestTaskIDByString(String _latestTaskID) {
		setLatestTaskID(_latestTaskID);
	}
	public String toString() {
		// If building the text throws any exception, Object.toString is returned instead.
		try {
			return makeTextDocument();
		} catch (Exception ex) {
			return super.toString();
		}
	}
	public static boolean isMatch(Element element) {
		// Matching needs the right element name first. Then every TaskComposition child is
		// consumed through isMatchHungry, and the element matches only if _rstk.isEmptyElement()
		// holds for what remains.
		if (!URelaxer.isTargetElement(element, "TaskCompositionStack")) {
			return false;
		}
		RStack _rstk = new RStack(element);
		boolean _hasEmpty = false;
		while (RlxTaskComposition.isMatchHungry(_rstk)) {
			_hasEmpty = true;
		}
		if (!_rstk.isEmptyElement()) {
			return false;
		}
		return true;
	}
	public static boolean isMatch(RStack rstk) {
		// peekElement does not consume anything, and a null element, as when nothing is left,
		// means no match.
		Element element = rstk.peekElement();
		if (element == null) {
			return false;
		}
		return isMatch(element);
	}
	public static boolean isMatchHungry(RStack rstk) {
		Element element = rstk.peekElement();
		if (element == null) {
			return false;
		}
		// The element is popped only when it matches, so on failure the caller's stack is
		// unchanged and another pattern can be tried.
		if (isMatch(element)) {
			rstk.popElement();
			return true;
		} else {
			return false;
		}
	}
}
