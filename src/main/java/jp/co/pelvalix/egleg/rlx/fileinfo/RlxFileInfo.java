/*
 * Holds an ordered list of RlxFileSpec children of a FileInfo element and converts it between
 * parsed input, DOM trees and text. Parsing ends in init, which walks the element's children with
 * an RStack and builds one RlxFileSpec for each matching child. Output walks the same list in
 * order and lets each RlxFileSpec write itself inside the FileInfo element. The element is created
 * and matched by its plain name, with no namespace. The static isMatch methods decide whether an
 * element has the required shape before an object is built.
 */
package jp.co.pelvalix.egleg.rlx.fileinfo;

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

public class RlxFileInfo
	implements Serializable, Cloneable {


	public RlxFileInfo() {
	}

	public RlxFileInfo(RlxFileInfo node) {
		setup(node);
	}

	public RlxFileInfo(RStack stack) {
		setup(stack);
	}

	public RlxFileInfo(Document document) {
		setup(document.getDocumentElement());
	}

	public RlxFileInfo(Element element) {
		setup(element);
	}

	public RlxFileInfo(File file)
		throws IOException,
			SAXException,
			ParserConfigurationException{

		setup(file);
	}

	public RlxFileInfo(String sysid)
		throws IOException,
			SAXException,
			ParserConfigurationException{

		setup(sysid);
	}

	public RlxFileInfo(URL url)
		throws IOException,
			SAXException,
			ParserConfigurationException {

		setup(url);
	}

	public RlxFileInfo(InputStream is)
		throws IOException,
			SAXException,
			ParserConfigurationException {

		setup(is);
	}

	public RlxFileInfo(InputSource is)
		throws IOException,
			SAXException,
			ParserConfigurationException {

		setup(is);
	}

	public RlxFileInfo(Reader reader)
		throws IOException,
			SAXException,
			ParserConfigurationException {

		setup(reader);
	}

	
	public void setup(RlxFileInfo original) {
		
		// Clears the list first, so a repeated setup replaces children rather than appending. Each
		// child is cloned rather than shared with the original.
		fileSpec_.clear();
		for(int i = 0; i < original.fileSpec_.size(); i++) {
			addFileSpec(
				(RlxFileSpec)original.getFileSpec(
					i).clone());
		}

	}

	public void setup(Document document) {
		setup(document.getDocumentElement());
	}

	public void setup(Element element) {
		init(element);
	}

	public void setup(RStack stack) {
		init(stack.popElement());
	}

	private void init(Element element) {
		RStack stack = new RStack(element);

		// fileSpec_
		fileSpec_.clear();
		// Takes children from the front while they match. The first child that does not match ends
		// the loop, and it and everything after it are ignored. The loop only advances because
		// constructing an RlxFileSpec from the stack takes the matched element off it.
		while(RlxFileSpec.isMatch(stack)) {
			addFileSpec(new RlxFileSpec(stack));
		}

	}

	public Object clone() {
		return new RlxFileInfo(this);
	}

	public void makeElement(Node element) {
		
		
		// create element
		Document document;
		if(element instanceof Document) {
			document = (Document)element;
		}
		else {
			document = element.getOwnerDocument();
		}
		// Uses createElement rather than createElementNS, so the element has no namespace URI.
		Element node
			= document.createElement("FileInfo");

		// fileSpec_
		RlxFileSpec[] objFileSpec
			= getFileSpec();
		// Children are written in list order, each appended under the new element before that
		// element is attached.
		for(int i = 0; i < objFileSpec.length; i++) {
			objFileSpec[i].makeElement(node);
		}

		element.appendChild(node);

	}

	public void setup(File file)
		throws IOException,
			SAXException,
			ParserConfigurationException{

		// Sends files through the URL overload, so all file input shares one parse path.
		setup(file.toURL());
	}

	public void setup(String sysid)
		throws IOException,
			SAXException,
			ParserConfigurationException{

		// Each parse overload passes the same second argument to UJAXP.getDocument and then reads
		// the resulting document's root element.
		setup(UJAXP.getDocument(sysid, 0));
	}

	public void setup(URL url)
		throws IOException,
			SAXException,
			ParserConfigurationException {

		setup(UJAXP.getDocument(url, 0));
	}

	public void setup(InputStream is)
		throws IOException,
			SAXException,
			ParserConfigurationException {

		setup(UJAXP.getDocument(is, 0));
	}

	public void setup(InputSource is)
		throws IOException,
			SAXException,
			ParserConfigurationException {

		setup(UJAXP.getDocument(is, 0));
	}

	public void setup(Reader reader)
		throws IOException,
			SAXException,
			ParserConfigurationException {

		setup(UJAXP.getDocument(reader, 0));
	}


	public org.w3c.dom.Document makeDocument() throws ParserConfigurationException {

		Document root = UJAXP.makeDocument();

		makeElement(root);

		return root;

	}

	public final RlxFileSpec[] getFileSpec() {
		// Returns a new array on every call. Changing the array does not change the list, but the
		// RlxFileSpec objects inside are shared.
		RlxFileSpec[] array = new RlxFileSpec[fileSpec_.size()];
		return (RlxFileSpec[])fileSpec_.toArray(array);
	}

	public final void setFileSpec(RlxFileSpec[] array) {
		// Stores the given objects themselves, not copies. A null array throws
		// NullPointerException after the list has already been cleared.
		fileSpec_.clear();
		for(int i = 0; i < array.length; i++) {
			addFileSpec(array[i]);
		}
	}

	public final void setFileSpec(RlxFileSpec object) {
		fileSpec_.clear();
		addFileSpec(object);
	}

	public final void addFileSpec(RlxFileSpec object) {
		// Appends at the end, and duplicates are kept.
		fileSpec_.add(object);
	}

	public final void addFileSpec(RlxFileSpec[] array) {
		for(int i = 0; i < array.length; i++) {
			addFileSpec(array[i]);
		}
	}

	public final int sizeFileSpec() {
		return fileSpec_.size();
	}

	/**
	 * An index outside 0 to size minus 1 throws IndexOutOfBoundsException from the list. The
	 * index-based insert also accepts size.
	 */
	public final RlxFileSpec getFileSpec(int index) {
		return (RlxFileSpec)fileSpec_.get(index);
	}

	public final void setFileSpec(int index, RlxFileSpec object) {
		fileSpec_.set(index, object);
	}

	public final void addFileSpec(int index, RlxFileSpec object) {
		fileSpec_.add(index, object);
	}

	public final void removeFileSpec(int index) {
		fileSpec_.remove(index);
	}

	public final void removeFileSpec(RlxFileSpec object) {
		// Removes only the first element that is equal to object by equals.
		fileSpec_.remove(object);
	}

	public final void clearFileSpec() {
		fileSpec_.clear();
	}



	public String makeTextDocument() {

		StringBuffer root = new StringBuffer();

		makeTextElement(root);

		return new String(root);

	}

	/**
	 * With an empty list this writes only <FileInfo></FileInfo>.
	 */
	public void makeTextElement(StringBuffer root) {
		
		// create element
		root.append("<");
		root.append("FileInfo");
		root.append(">");

		// fileSpec_
		RlxFileSpec[] objFileSpec
			= getFileSpec();
		for(int i = 0; i < objFileSpec.length; i++) {
			objFileSpec[i].makeTextElement(root);
		}

		root.append("</");
		root.append("FileInfo");
		root.append(">");
	}

	/**
	 * Writes the same sequence to a Writer and passes on any IOException from the writer or from a
	 * child.
	 */
	public void makeTextElement(Writer root)
		throws IOException {
		
		// create element
		root.write("<");
		root.write("FileInfo");
		root.write(">");

		// fileSpec_
		RlxFileSpec[] objFileSpec
			= getFileSpec();
		for(int i = 0; i < objFileSpec.length; i++) {
			objFileSpec[i].makeTextElement(root);
		}

		root.write("</");
		root.write("FileInfo");
		root.write(">");
	}

	public void makeTextElement(PrintWriter root) {
		
		// create element
		root.print("<");
		root.print("FileInfo");
		root.print(">");

		// fileSpec_
		RlxFileSpec[] objFileSpec
			= getFileSpec();
		for(int i = 0; i < objFileSpec.length; i++) {
			objFileSpec[i].makeTextElement(root);
		}

		root.print("</");
		root.print("FileInfo");
		root.print(">");
	}


	/**
	 * FileInfo has no attributes, so nothing is written.
	 */
	public void makeTextAttribute(StringBuffer root) {

	}

	public void makeTextAttribute(Writer root)
		throws IOException {

	}

	public void makeTextAttribute(PrintWriter root) {

	}


	/**
	 * Falls back to Object.toString if building the text throws an exception.
	 */
	public String toString() {
		try {
			return makeTextDocument();
		}
		catch(Exception e) {
			return super.toString();
		}
	}



	public static boolean isMatch(Element element) {

		// check element

		if(!URelaxer.isTargetElement(element, "FileInfo")) {
			return false;
		}

		RStack stack = new RStack(element);
		int counter;

		// fileSpec_
		counter = 0;
		// Each hungry match pops one leading RlxFileSpec child, and zero such children is allowed.
		// Anything left after them, such as another kind of child, fails the isEmptyElement check
		// that follows.
		while(RlxFileSpec.isMatchHungry(stack)) {
			++ counter;
		}

		// emptyElement
		if(!stack.isEmptyElement()) {
			return false;
		}


		return true;

	}

	public static boolean isMatch(RStack stack) {
		Element element = stack.peekElement();
		if(element == null) {
			return false;
		}
		else {
			return isMatch(element);
		}
	}

	public static boolean isMatchHungry(RStack stack) {
		Element element = stack.peekElement();
		if(element == null) {
			return false;
		}
		else if(isMatch(element)) {
			// Popped only after a full match, so a failed test leaves the caller's stack
			// unchanged.
			stack.popElement();
			return true;
		}
		else {
			return false;
		}
	}


	/**
	 * Raw list whose elements are RlxFileSpec objects. The getters cast each element on the way
	 * out.
	 */
	private List fileSpec_
		= new ArrayList();


}
