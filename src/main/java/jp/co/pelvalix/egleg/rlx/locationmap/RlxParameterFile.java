/*
 * Holds the Name and Path attributes of one ParameterFile XML element and converts between that
 * bean and XML. Files, URLs, streams, readers and strings are parsed into a DOM Document by UJAXP,
 * and the document element goes to init, which reads both attributes. setup(RStack) lets a parent
 * bean hand over the next element from its own child stack. Output goes into a DOM tree through
 * makeElement and makeDocument, or as markup text through the makeTextElement overloads. The
 * static isMatch methods test whether an element fits this shape before a parent builds a bean
 * from it.
 */
package jp.co.pelvalix.egleg.rlx.locationmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/***
 * Bean for the "ParameterFile" element.
 */
public class RlxParameterFile implements Serializable, Cloneable{

	public static final String NAME_RECORDERINFO = "RecorderInfo";
	public static final String NAME_SPMLIST = "SPMList";
	public static final String NAME_MAGAZINEINFO = "MagazineInfo";

	/**
	 * Starts both attributes as empty strings, so a fresh bean writes Name="" and Path="" rather
	 * than omitting them; parsed beans instead hold whatever URelaxer returns for each attribute.
	 */
	public RlxParameterFile(){
		name_ = "";
		path_ = "";
	}

	public RlxParameterFile(RlxParameterFile v){
		setup(v);
	}

	public RlxParameterFile(RStack v){
		setup(v);
	}

	public RlxParameterFile(Document v){
		setup(v.getDocumentElement());
	}

	public RlxParameterFile(Element v){
		setup(v);
	}

	public RlxParameterFile(File v) throws IOException, SAXException, ParserConfigurationException{
		setup(v);
	}

	public RlxParameterFile(String v) throws IOException, SAXException, ParserConfigurationException{
		setup(v);
	}

	public RlxParameterFile(URL v) throws IOException, SAXException, ParserConfigurationException{
		setup(v);
	}

	public RlxParameterFile(InputStream v) throws IOException, SAXException, ParserConfigurationException{
		setup(v);
	}

	public RlxParameterFile(InputSource v) throws IOException, SAXException, ParserConfigurationException{
		setup(v);
	}

	public RlxParameterFile(Reader v) throws IOException, SAXException, ParserConfigurationException{
		setup(v);
	}

	/**
	 * Copies the two String references; strings are immutable, so the copy needs no deeper
	 * cloning, and clone relies on this overload.
	 */
	public void setup(RlxParameterFile v){
		setName(v.getName());
		setPath(v.getPath());
	}

	public void setup(Document v){
		setup(v.getDocumentElement());
	}

	public void setup(Element v){
		init(v);
	}

	/**
	 * Builds from the element that popElement hands back, so each call moves the caller's stack on
	 * by one; RlxRecorder.init depends on this to end its loop.
	 */
	public void setup(RStack v){
		init(v.popElement());
	}

	private void init(Element v){
		RStack stack = new RStack(v);

		name_ = URelaxer.getAttributePropertyAsString(v, "Name");
		path_ = URelaxer.getAttributePropertyAsString(v, "Path");
	}

	public Object clone(){
		return new RlxParameterFile(this);
	}

	public void makeElement(Node v){
		Document document;
		Element element;

		// A Document is its own factory, while any other node must reach one through
		// getOwnerDocument, which the DOM defines as null for a Document itself.
		if (v instanceof Document){
			document = (Document)v;
		}else{
			document = v.getOwnerDocument();
		}

		element = document.createElement("ParameterFile");

		// A null field leaves the attribute out altogether, while an empty string still writes it.
		if (name_!=null){
			URelaxer.setAttributePropertyByString(element, "Name", name_);
		}

		if (path_!=null){
			URelaxer.setAttributePropertyByString(element, "Path", path_);
		}

		v.appendChild(element);
	}

	public void setup(File v) throws IOException, SAXException, ParserConfigurationException{
		setup(v.toURL());
	}

	public void setup(String v) throws IOException, SAXException, ParserConfigurationException{
		setup(UJAXP.getDocument(v, 0));
	}

	public void setup(URL v) throws IOException, SAXException, ParserConfigurationException{
		setup(UJAXP.getDocument(v, 0));
	}

	public void setup(InputStream v) throws IOException, SAXException, ParserConfigurationException{
		setup(UJAXP.getDocument(v, 0));
	}

	public void setup(InputSource v) throws IOException, SAXException, ParserConfigurationException{
		setup(UJAXP.getDocument(v, 0));
	}

	public void setup(Reader v) throws IOException, SAXException, ParserConfigurationException{
		setup(UJAXP.getDocument(v, 0));
	}

	public Document makeDocument() throws ParserConfigurationException{
		Document result;

		result = UJAXP.makeDocument();

		// The fresh document has no root yet, so the appendChild in makeElement installs
		// ParameterFile as the document element.
		makeElement(result);

		return result;
	}

	public final String getName(){
		return name_;
	}

	public final void setName(String v){
		name_ = v;
	}

	public final String getPath(){
		return path_;
	}

	public final void setPath(String v){
		path_ = v;
	}

	public String makeTextDocument(){
		StringBuffer buffer = new StringBuffer();

		makeTextElement(buffer);

		return new String(buffer);
	}

	/**
	 * Always writes an explicit start and end tag even though the element has no content; for
	 * example, Name "a" and Path null give <ParameterFile Name="a"></ParameterFile>, with the
	 * value passed through escapeAttrQuot. The Writer and PrintWriter overloads emit the same text
	 * and must be kept in step with this one.
	 */
	public void makeTextElement(StringBuffer buffer){
		buffer.append('<');
		buffer.append("ParameterFile");

		if (name_!=null){
			buffer.append(' ');
			buffer.append("Name");
			buffer.append('=');
			buffer.append('"');
			buffer.append(URelaxer.escapeAttrQuot(getNameAsString()));
			buffer.append('"');
		}
		if (path_!=null){
			buffer.append(' ');
			buffer.append("Path");
			buffer.append('=');
			buffer.append('"');
			buffer.append(URelaxer.escapeAttrQuot(getPathAsString()));
			buffer.append('"');
		}

		buffer.append('>');

		buffer.append('<');
		buffer.append('/');
		buffer.append("ParameterFile");
		buffer.append('>');
	}

	public void makeTextElement(Writer writer) throws IOException{
		writer.write('<');
		writer.write("ParameterFile");

		if (name_!=null){
			writer.write(' ');
			writer.write("Name");
			writer.write('=');
			writer.write('"');
			writer.write(URelaxer.escapeAttrQuot(getNameAsString()));
			writer.write('"');
		}
		if (path_!=null){
			writer.write(' ');
			writer.write("Path");
			writer.write('=');
			writer.write('"');
			writer.write(URelaxer.escapeAttrQuot(getPathAsString()));
			writer.write('"');
		}

		writer.write('>');

		writer.write('<');
		writer.write('/');
		writer.write("ParameterFile");
		writer.write('>');
	}

	public void makeTextElement(PrintWriter writer){
		writer.print('<');
		writer.print("ParameterFile");

		if (name_!=null){
			writer.print(' ');
			writer.print("Name");
			writer.print('=');
			writer.print('"');
			writer.print(URelaxer.escapeAttrQuot(getNameAsString()));
			writer.print('"');
		}
		if (path_!=null){
			writer.print(' ');
			writer.print("Path");
			writer.print('=');
			writer.print('"');
			writer.print(URelaxer.escapeAttrQuot(getPathAsString()));
			writer.print('"');
		}

		writer.print('>');

		writer.print('<');
		writer.print('/');
		writer.print("ParameterFile");
		writer.print('>');
	}

	public void makeTextAttribute(StringBuffer buffer){
	}

	public void makeTextAttribute(Writer writer) throws IOException{
	}

	public void makeTextAttribute(PrintWriter writer){
	}

	/***
	 * Returns a String of "Name" attribute.
	 */
	public String getNameAsString(){
		return URelaxer.getString(getName());
	}

	/***
	 * Returns a String of "Path" attribute.
	 */
	public String getPathAsString(){
		return URelaxer.getString(getPath());
	}

	/***
	 * Sets a String of "Name" attribute.
	 */
	public void setNameByString(String v){
		setName(v);
	}

	/***
	 * Sets a String of "Path" attribute.
	 */
	public void setPathByString(String v){
		setPath(v);
	}

	/**
	 * Falls back to Object's identity text if building the markup throws, so an Exception raised
	 * there does not escape from toString.
	 */
	public String toString(){
		try{
			return makeTextDocument();
		}catch(Exception e){
			return super.toString();
		}
	}

	/**
	 * Accepts only an element named ParameterFile whose RStack reports isEmptyElement, so anything
	 * the stack counts as content makes the match fail.
	 */
	public static boolean isMatch(Element v){
		RStack stack;

		int i = 0;

		if (URelaxer.isTargetElement(v, "ParameterFile")==false) return false;
		stack = new RStack(v);

		if (stack.isEmptyElement()==false){
			return false;
		}

		return true;
	}

	/**
	 * Inspects the next element through peekElement without calling popElement, so the stack is
	 * left for the caller to consume whatever the result.
	 */
	public static boolean isMatch(RStack stack){
		Element element = stack.peekElement();
		if (element==null) return false;
		return isMatch(element);
	}

	/**
	 * Calls popElement only after a match, so a parent can loop on this to consume consecutive
	 * ParameterFile elements and stop at the first one that differs.
	 */
	public static boolean isMatchHungry(RStack stack){
		Element element = stack.peekElement();
		if (element==null) return false;

		if (isMatch(element)){
			stack.popElement();
			return true;
		}

		return false;
	}

	private String name_;
	private String path_;
}
