/*
 * Holds the four attributes of a Recorder XML element plus an ordered list of RlxParameterFile
 * children, and converts the whole tree to and from XML. Parsing ends in init, which reads the
 * attributes and then repeatedly builds child beans from an RStack over the element, each child
 * build taking one element off the stack. Writing goes through makeElement or the makeTextElement
 * overloads, which emit the attributes and then have each child bean write itself inside the
 * Recorder tag, in list order. The static isMatch methods check the element shape before a parent
 * builds a bean, and clone makes a deep copy through the copy setup.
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
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/***
 * Bean for the "Recorder" element.
 */
public class RlxRecorder implements Serializable, Cloneable{

	/**
	 * Only the attributes are set here; the child list is already an empty ArrayList from its
	 * field initializer, which runs before any constructor body.
	 */
	public RlxRecorder(){
		recorderName_ = "";
		recorderType_ = "";
		className_ = "";
		classType_ = "";
	}

	public RlxRecorder(RlxRecorder v){
		setup(v);
	}

	public RlxRecorder(RStack v){
		setup(v);
	}

	public RlxRecorder(Document v){
		setup(v.getDocumentElement());
	}

	public RlxRecorder(Element v){
		setup(v);
	}

	public RlxRecorder(File v) throws IOException, SAXException, ParserConfigurationException{
		setup(v);
	}

	public RlxRecorder(String v) throws IOException, SAXException, ParserConfigurationException{
		setup(v);
	}

	public RlxRecorder(URL v) throws IOException, SAXException, ParserConfigurationException{
		setup(v);
	}

	public RlxRecorder(InputStream v) throws IOException, SAXException, ParserConfigurationException{
		setup(v);
	}

	public RlxRecorder(InputSource v) throws IOException, SAXException, ParserConfigurationException{
		setup(v);
	}

	public RlxRecorder(Reader v) throws IOException, SAXException, ParserConfigurationException{
		setup(v);
	}

	/**
	 * Replaces rather than merges: the list is cleared first and then each child is cloned, so the
	 * copy and the source never share a ParameterFile bean, and editing one leaves the other's
	 * children unchanged.
	 */
	public void setup(RlxRecorder v){
		int count;
		RlxParameterFile tempBean;

		setRecorderName(v.getRecorderName());
		setRecorderType(v.getRecorderType());
		setClassName(v.getClassName());
		setClassType(v.getClassType());

		parameterFile_.clear();
		count = v.sizeParameterFile();
		for(int i=0;i<count;i++){
			tempBean = v.getParameterFile(i);
			addParameterFile((RlxParameterFile)tempBean.clone());
		}
	}

	public void setup(Document v){
		setup(v.getDocumentElement());
	}

	public void setup(Element v){
		init(v);
	}

	public void setup(RStack v){
		init(v.popElement());
	}

	private void init(Element v){
		RStack stack = new RStack(v);
		RlxParameterFile tempBean;

		recorderName_ = URelaxer.getAttributePropertyAsString(v, "RecorderName");
		recorderType_ = URelaxer.getAttributePropertyAsString(v, "RecorderType");
		className_ = URelaxer.getAttributePropertyAsString(v, "ClassName");
		classType_ = URelaxer.getAttributePropertyAsString(v, "ClassType");

		// Clearing first makes a repeated setup replace the earlier children instead of appending
		// to them.
		parameterFile_.clear();
		// Each new RlxParameterFile(stack) goes through setup(RStack), which calls popElement, so
		// the next test sees the following element; without that step the loop would not end. The
		// loop stops at the first element that is not a matching ParameterFile, and zero matches
		// leave the list empty.
		while(RlxParameterFile.isMatch(stack)){
			tempBean = new RlxParameterFile(stack);
			addParameterFile(tempBean);
		}
	}

	/**
	 * Gives a deep copy: the attributes are shared immutable strings, and the copy setup clones
	 * every child.
	 */
	public Object clone(){
		return new RlxRecorder(this);
	}

	public void makeElement(Node v){
		Document document;
		Element element;
		int count;
		RlxParameterFile bean;

		if (v instanceof Document){
			document = (Document)v;
		}else{
			document = v.getOwnerDocument();
		}

		element = document.createElement("Recorder");

		if (recorderName_!=null){
			URelaxer.setAttributePropertyByString(element, "RecorderName", recorderName_);
		}

		if (recorderType_!=null){
			URelaxer.setAttributePropertyByString(element, "RecorderType", recorderType_);
		}

		if (className_!=null){
			URelaxer.setAttributePropertyByString(element, "ClassName", className_);
		}

		if (classType_!=null){
			URelaxer.setAttributePropertyByString(element, "ClassType", classType_);
		}

		// Children are built into the Recorder element before it is attached to v, so their
		// document order matches list index order.
		count = parameterFile_.size();
		for(int i=0;i<count;i++){
			bean = getParameterFile(i);
			bean.makeElement(element);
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

		makeElement(result);

		return result;
	}

	public final String getRecorderName(){
		return recorderName_;
	}

	public final void setRecorderName(String v){
		recorderName_ = v;
	}

	public final String getRecorderType(){
		return recorderType_;
	}

	public final void setRecorderType(String v){
		recorderType_ = v;
	}

	public final String getClassName(){
		return className_;
	}

	public final void setClassName(String v){
		className_ = v;
	}

	public final String getClassType(){
		return classType_;
	}

	public final void setClassType(String v){
		classType_ = v;
	}

	/**
	 * Returns a new array sized to the list; replacing its slots does not touch this bean, but the
	 * beans in it are the same objects the list holds.
	 */
	public final RlxParameterFile[] getParameterFile(){
		RlxParameterFile[] tempBean = new RlxParameterFile[parameterFile_.size()];
		return (RlxParameterFile[])parameterFile_.toArray(tempBean);
	}

	/**
	 * Clears first, so the array replaces the whole list; later changes to the array's slots do
	 * not reach the list, though the beans themselves are shared.
	 */
	public final void setParameterFile(RlxParameterFile[] v){
		parameterFile_.clear();
		for(int i=0;i<v.length;i++){
			addParameterFile(v[i]);
		}
	}

	public final void setParameterFile(RlxParameterFile v){
		parameterFile_.clear();
		addParameterFile(v);
	}

	public final void addParameterFile(RlxParameterFile v){
		parameterFile_.add(v);
	}

	public final void addParameterFile(RlxParameterFile[] v){
		for(int i=0;i<v.length;i++){
			addParameterFile(v[i]);
		}
	}

	public final int sizeParameterFile(){
		return parameterFile_.size();
	}

	/**
	 * The valid index range is 0 to size minus one; ArrayList throws IndexOutOfBoundsException
	 * outside it.
	 */
	public final RlxParameterFile getParameterFile(int v){
		return (RlxParameterFile)parameterFile_.get(v);
	}

	public final void setParameterFile(int i, RlxParameterFile v){
		parameterFile_.set(i,v);
	}

	/**
	 * Inserts at index i and shifts later children up; i may equal the size, which appends at the
	 * end.
	 */
	public final void addParameterFile(int i, RlxParameterFile v){
		parameterFile_.add(i,v);
	}

	/**
	 * The int parameter selects ArrayList.remove by index, not removal by value.
	 */
	public final void removeParameterFile(int v){
		parameterFile_.remove(v);
	}

	/**
	 * Removes the first entry equal to v; RlxParameterFile does not override equals, so this
	 * matches by identity only, and passing a clone of an entry removes nothing.
	 */
	public final void removeParameterFile(RlxParameterFile v){
		parameterFile_.remove(v);
	}

	public final void clearParameterFile(){
		parameterFile_.clear();
	}

	public String makeTextDocument(){
		StringBuffer buffer = new StringBuffer();

		makeTextElement(buffer);

		return new String(buffer);
	}

	/**
	 * Writes the start tag with each non-null attribute, then every child's markup, then the end
	 * tag. For example, RecorderName "r", the other three attributes null and one child with Name
	 * "p" and Path "q" give <Recorder RecorderName="r"><ParameterFile Name="p"
	 * Path="q"></ParameterFile></Recorder>, with values passed through escapeAttrQuot. The Writer
	 * and PrintWriter overloads produce the same text.
	 */
	public void makeTextElement(StringBuffer buffer){
		int count;
		RlxParameterFile bean;
		buffer.append('<');
		buffer.append("Recorder");

		// Null attributes are left out, but the empty strings set by the default constructor are
		// still written.
		if (recorderName_!=null){
			buffer.append(' ');
			buffer.append("RecorderName");
			buffer.append('=');
			buffer.append('"');
			buffer.append(URelaxer.escapeAttrQuot(getRecorderNameAsString()));
			buffer.append('"');
		}
		if (recorderType_!=null){
			buffer.append(' ');
			buffer.append("RecorderType");
			buffer.append('=');
			buffer.append('"');
			buffer.append(URelaxer.escapeAttrQuot(getRecorderTypeAsString()));
			buffer.append('"');
		}
		if (className_!=null){
			buffer.append(' ');
			buffer.append("ClassName");
			buffer.append('=');
			buffer.append('"');
			buffer.append(URelaxer.escapeAttrQuot(getClassNameAsString()));
			buffer.append('"');
		}
		if (classType_!=null){
			buffer.append(' ');
			buffer.append("ClassType");
			buffer.append('=');
			buffer.append('"');
			buffer.append(URelaxer.escapeAttrQuot(getClassTypeAsString()));
			buffer.append('"');
		}

		buffer.append('>');

		count = parameterFile_.size();
		for(int i=0;i<count;i++){
			bean = getParameterFile(i);
			bean.makeTextElement(buffer);
		}

		buffer.append('<');
		buffer.append('/');
		buffer.append("Recorder");
		buffer.append('>');
	}

	public void makeTextElement(Writer writer) throws IOException{
		int count;
		RlxParameterFile bean;
		writer.write('<');
		writer.write("Recorder");

		if (recorderName_!=null){
			writer.write(' ');
			writer.write("RecorderName");
			writer.write('=');
			writer.write('"');
			writer.write(URelaxer.escapeAttrQuot(getRecorderNameAsString()));
			writer.write('"');
		}
		if (recorderType_!=null){
			writer.write(' ');
			writer.write("RecorderType");
			writer.write('=');
			writer.write('"');
			writer.write(URelaxer.escapeAttrQuot(getRecorderTypeAsString()));
			writer.write('"');
		}
		if (className_!=null){
			writer.write(' ');
			writer.write("ClassName");
			writer.write('=');
			writer.write('"');
			writer.write(URelaxer.escapeAttrQuot(getClassNameAsString()));
			writer.write('"');
		}
		if (classType_!=null){
			writer.write(' ');
			writer.write("ClassType");
			writer.write('=');
			writer.write('"');
			writer.write(URelaxer.escapeAttrQuot(getClassTypeAsString()));
			writer.write('"');
		}

		writer.write('>');

		count = parameterFile_.size();
		for(int i=0;i<count;i++){
			bean = getParameterFile(i);
			bean.makeTextElement(writer);
		}

		writer.write('<');
		writer.write('/');
		writer.write("Recorder");
		writer.write('>');
	}

	public void makeTextElement(PrintWriter writer){
		int count;
		RlxParameterFile bean;
		writer.print('<');
		writer.print("Recorder");

		if (recorderName_!=null){
			writer.print(' ');
			writer.print("RecorderName");
			writer.print('=');
			writer.print('"');
			writer.print(URelaxer.escapeAttrQuot(getRecorderNameAsString()));
			writer.print('"');
		}
		if (recorderType_!=null){
			writer.print(' ');
			writer.print("RecorderType");
			writer.print('=');
			writer.print('"');
			writer.print(URelaxer.escapeAttrQuot(getRecorderTypeAsString()));
			writer.print('"');
		}
		if (className_!=null){
			writer.print(' ');
			writer.print("ClassName");
			writer.print('=');
			writer.print('"');
			writer.print(URelaxer.escapeAttrQuot(getClassNameAsString()));
			writer.print('"');
		}
		if (classType_!=null){
			writer.print(' ');
			writer.print("ClassType");
			writer.print('=');
			writer.print('"');
			writer.print(URelaxer.escapeAttrQuot(getClassTypeAsString()));
			writer.print('"');
		}

		writer.print('>');

		count = parameterFile_.size();
		for(int i=0;i<count;i++){
			bean = getParameterFile(i);
			bean.makeTextElement(writer);
		}

		writer.print('<');
		writer.print('/');
		writer.print("Recorder");
		writer.print('>');
	}

	public void makeTextAttribute(StringBuffer buffer){
	}

	public void makeTextAttribute(Writer writer) throws IOException{
	}

	public void makeTextAttribute(PrintWriter writer){
	}

	/***
	 * Returns a String of "RecorderName" attribute.
	 */
	public String getRecorderNameAsString(){
		return URelaxer.getString(getRecorderName());
	}

	/***
	 * Returns a String of "RecorderType" attribute.
	 */
	public String getRecorderTypeAsString(){
		return URelaxer.getString(getRecorderType());
	}

	/***
	 * Returns a String of "ClassName" attribute.
	 */
	public String getClassNameAsString(){
		return URelaxer.getString(getClassName());
	}

	/***
	 * Returns a String of "ClassType" attribute.
	 */
	public String getClassTypeAsString(){
		return URelaxer.getString(getClassType());
	}

	/***
	 * Sets a String of "RecorderName" attribute.
	 */
	public void setRecorderNameByString(String v){
		setRecorderName(v);
	}

	/***
	 * Sets a String of "RecorderType" attribute.
	 */
	public void setRecorderTypeByString(String v){
		setRecorderType(v);
	}

	/***
	 * Sets a String of "ClassName" attribute.
	 */
	public void setClassNameByString(String v){
		setClassName(v);
	}

	/***
	 * Sets a String of "ClassType" attribute.
	 */
	public void setClassTypeByString(String v){
		setClassType(v);
	}

	/**
	 * Any Exception while building the markup is caught, and Object's identity string is returned
	 * instead.
	 */
	public String toString(){
		try{
			return makeTextDocument();
		}catch(Exception e){
			return super.toString();
		}
	}

	/**
	 * Checks structure without building a bean: the element must be named Recorder and hold one or
	 * more ParameterFile children that pass their own isMatch. Unlike init, which accepts a
	 * Recorder with no such children, this returns false for one, so a parent that tests first
	 * will not pick it up.
	 */
	public static boolean isMatch(Element v){
		RStack stack;

		int i = 0;

		if (URelaxer.isTargetElement(v, "Recorder")==false) return false;
		stack = new RStack(v);

		// at least one ParameterFile is required
		if (RlxParameterFile.isMatchHungry(stack)==false) return false;
		// Consumes every further ParameterFile in the run, so the emptiness test below sees only
		// what follows them.
		while(RlxParameterFile.isMatchHungry(stack)){
			i++;
		}

		// If RStack still reports content after the run, the whole Recorder is rejected; for
		// example, two ParameterFile children followed by an element of another name give false.
		if (stack.isEmptyElement()==false){
			return false;
		}

		return true;
	}

	public static boolean isMatch(RStack stack){
		Element element = stack.peekElement();
		if (element==null) return false;
		return isMatch(element);
	}

	/**
	 * Calls popElement only when the next element matches, which lets a parent loop over
	 * consecutive Recorder elements.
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

	private String recorderName_;
	private String recorderType_;
	private String className_;
	private String classType_;
	/**
	 * Raw List holding RlxParameterFile beans in document order; the casts on read hold because
	 * every add and set method here accepts only that type.
	 */
	private List parameterFile_ = new ArrayList();
}
