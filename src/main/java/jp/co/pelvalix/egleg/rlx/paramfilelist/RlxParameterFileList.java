package jp.co.pelvalix.egleg.rlx.paramfilelist;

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
 * Data binding for a ParameterFileList element: a FileType attribute followed by ordered groups of
 * classifier, parameterFile and parameter children. Element order in XML and in text output is
 * always classifiers, then parameter files, then parameters.
 */
public class RlxParameterFileList
implements Serializable, Cloneable {

	public static final String FILETYPE_ICCPROFILE		= "ICCProfile";
	public static final String FILETYPE_DEVICELINKPROFILE	= "DeviceLinkProfile";
	public static final String FILETYPE_DOTGAIN		= "DotGain";
	public static final String FILETYPE_CHARACTERIZATION	= "Characterization";
	public static final String FILETYPE_SPM			= "SPM";
	public static final String FILETYPE_RECORDER		= "Recorder";

	private String fileType_;

	private List classifier_ = new ArrayList();
	private List parameterFile_ = new ArrayList();
	private List parameter_ = new ArrayList();

	/** Constructor */
	public RlxParameterFileList() {
		// A new instance starts with an empty FileType, which is still written as FileType=""
		// since only null suppresses it.
		fileType_ = "";
	}

	/** Copy Constructor */
	public RlxParameterFileList(RlxParameterFileList that) {
		setup(that);
	}

	/** RelaxerStack-mediated Constructor */
	public RlxParameterFileList(RStack stack) {
		setup(stack);
	}

	/** Setup with Organizer */
	public RlxParameterFileList(Document doc) {
		setup(doc.getDocumentElement());
	}

	/** Setup with Organizer */
	public RlxParameterFileList(Element elem) {
		setup(elem);
	}

	/** Setup File with Meat */
	public RlxParameterFileList(File file)
	throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	/** Setup URI with Meat */
	public RlxParameterFileList(String uri)
	throws IOException, SAXException, ParserConfigurationException {
		setup(uri);
	}
		
	/** Setup URL with Meat */
	public RlxParameterFileList(URL url)
	throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	/** Setup InputStream with Meat */
	public RlxParameterFileList(InputStream input)
	throws IOException, SAXException, ParserConfigurationException {
		setup(input);
	}

	/** Setup Sax InputSource with Meat */
	public RlxParameterFileList(InputSource inputSource)
	throws IOException, SAXException, ParserConfigurationException {
		setup(inputSource);
	}

	/** Setup Reader with Meat */
	public RlxParameterFileList(Reader reader)
	throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	/** Setup(Copy) */
	public void setup(RlxParameterFileList that) {
		// Children are cloned one by one so the copy shares no child objects with that; clearing
		// first makes setup replace, not append to, existing content.
		setFileType(that.getFileType());
		classifier_.clear();
		for (int i = 0, n = that.classifier_.size(); i < n; ++i) {
			addClassifier((RlxClassifier)(that.getClassifier(i)).clone());
		}
		parameterFile_.clear();
		for (int i = 0, n = that.parameterFile_.size(); i < n; ++i) {
			addParameterFile((RlxParameterFile)(that.getParameterFile(i)).clone());
		}
		parameter_.clear();
		for (int i = 0, n = that.parameter_.size(); i < n; ++i) {
			addParameter((RlxParameter)(that.getParameter(i)).clone());
		}
	}

	/** Setup with Organizer */
	public void setup(Document doc) {
		setup(doc.getDocumentElement());
	}

	/** Setup with Organizer */
	public void setup(Element elem) {
		init(elem);
	}

	/** Setup with RelaxerStack */
	public void setup(RStack stack) {
		// The stack-based constructor consumes the current element from the caller's stack,
		// advancing it past this element.
		init(stack.popElement());
	}

	/** Internal Init Method targeted by above methods */
	private void init(Element elem) {
		// The stack walks the children of elem in document order, so the three loops must stay in
		// this order; a classifier appearing after a parameterFile is never read and is silently
		// dropped.
		RStack stack = new RStack(elem);
		// FileType is read as a string attribute; makeElement and makeTextElement write it back
		// only when it is non-null.
		fileType_ = URelaxer.getAttributePropertyAsString(elem, "FileType");
		classifier_.clear();
		// Each group is optional: a loop ends at the first child that does not match, leaving an
		// empty list when none are present.
		while (RlxClassifier.isMatch(stack)) {
			addClassifier(new RlxClassifier(stack));
		}
		parameterFile_.clear();
		while (RlxParameterFile.isMatch(stack)) {
			addParameterFile(new RlxParameterFile(stack));
		}
		parameter_.clear();
		while (RlxParameter.isMatch(stack)) {
			addParameter(new RlxParameter(stack));
		}
	}

	/** Clone Method. That's return deep copy */
	public Object clone() {
		// Deep copy through the copy constructor, so edits to the clone's lists or children leave
		// this object unchanged.
		return new RlxParameterFileList(this);
	}

	/** Appends this object as an element to the given Document/Element/Node */
	public void makeElement(Node container) {
		// A Document container is its own owner; any other node supplies the Document that must
		// create the new element.
		Document doc;
		if (container instanceof Document) {
			doc = (Document)container;
		} else {
			doc = container.getOwnerDocument();
		}
		Element elem = doc.createElement("ParameterFileList");
		if (fileType_ != null) {
			URelaxer.setAttributePropertyByString(elem, "FileType", fileType_);
		}
		for (int i = 0, n = classifier_.size(); i < n; ++i) {
			((RlxClassifier)classifier_.get(i)).makeElement(elem);
		}
		for (int i = 0, n = parameterFile_.size(); i < n; ++i) {
			((RlxParameterFile)parameterFile_.get(i)).makeElement(elem);
		}
		for (int i = 0, n = parameter_.size(); i < n; ++i) {
			((RlxParameter)parameter_.get(i)).makeElement(elem);
		}
		// The element is appended only after all children are built, so a failure part way leaves
		// the container untouched.
		container.appendChild(elem);
	}

	/** Setup File with Meat */
	public void setup(File file)
	throws IOException, SAXException, ParserConfigurationException {
		// File to URL conversion lets all file input share the URL parsing path.
		setup(file.toURL());
	}

	/** Setup URI with Meat */
	public void setup(String uri)
	throws IOException, SAXException, ParserConfigurationException {
		// Each stream-style setup parses a whole document and then binds from its root element.
		setup(UJAXP.getDocument(uri, 0));
	}
		
	/** Setup URL with Meat */
	public void setup(URL url)
	throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	/** Setup InputStream with Meat */
	public void setup(InputStream input)
	throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(input, 0));
	}

	/** Setup Sax InputSource with Meat */
	public void setup(InputSource inputSource)
	throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(inputSource, 0));
	}

	/** Setup Reader with Meat */
	public void setup(Reader reader)
	throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}

	/** It generates a new Document (DOM) */
	public Document makeDocument()
	throws ParserConfigurationException {
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
        	return doc;
	}

	/** Property of FileType attribute */
	public final String getFileType() {
		return fileType_;
	}

	/** Mutator of FileType attribute */
	public final void setFileType(String newValue) {
		fileType_ = newValue;
	}

	/** Property of classifier */
	public final RlxClassifier[] getClassifier() {
		// Returns a new array; changing it does not change the internal list, but its elements are
		// the stored objects.
		return (RlxClassifier[])classifier_.toArray(new RlxClassifier[0]);
	}

	/** mutator of classifier */
	public final void setClassifier(RlxClassifier[] values) {
		// Replaces the whole list; an empty array leaves the list empty.
		classifier_.clear();
		for (int i = 0; i < values.length; ++i) {
			addClassifier(values[i]);
		}
	}

	/** Mutator of classifier. It overwrites */
	public final void setClassifier(RlxClassifier newValue) {
		// Leaves exactly one entry, even if newValue is null, since add does not check for null.
		classifier_.clear();
		addClassifier(newValue);
	}

	/** Property of classifier */
	public final void addClassifier(RlxClassifier newValue) {
		classifier_.add(newValue);
	}

	/** Property of classifier */
	public final void addClassifier(RlxClassifier[] newValues) {
		for (int i = 0; i < newValues.length; ++i) {
			addClassifier(newValues[i]);
		}
	}

	/** Size of classifier */
	public final int sizeClassifier() {
		return classifier_.size();
	}

	/** Accessor of classifier */
	public final RlxClassifier getClassifier(int index) {
		return (RlxClassifier)classifier_.get(index);
	}

	/** Mutator of classifier */
	public final void setClassifier(int index, RlxClassifier value) {
		// Index must be within 0 to size-1, or the list throws IndexOutOfBoundsException.
		classifier_.set(index, value);
	}

	/**
	 * Convenience Method for List#add(int index, Object obj)
	 */
	public final void addClassifier(int index, RlxClassifier value) {
		// Index may equal size, which appends.
		classifier_.add(index, value);
	}

	/**
	 * Convenience Method for List#remove(int index)
	 */
	public final void removeClassifier(int index) {
		classifier_.remove(index);
	}

	/**
	 * Convenience Method for List#remove(Object obj)
	 */
	public final void removeClassifier(RlxClassifier value) {
		// Removes only the first entry equal to value; a no-op when absent.
		classifier_.remove(value);
	}

	/**
	 * n.b. clear() of ArrayList/Vector remains capacity. It might be performance issue. 
	 */
	public final void clearClassifier() {
		classifier_.clear();
	}


	/** Property of parameterFile */
	public final RlxParameterFile[] getParameterFile() {
		return (RlxParameterFile[])parameterFile_.toArray(new RlxParameterFile[0]);
	}

	/** mutator of parameterFile */
	public final void setParameterFile(RlxParameterFile[] values) {
		// Replaces the whole list; an empty array leaves the list empty.
		parameterFile_.clear();
		for (int i = 0; i < values.length; ++i) {
			addParameterFile(values[i]);
		}
	}

	/** Mutator of parameterFile. It overwrites */
	public final void setParameterFile(RlxParameterFile newValue) {
		// Leaves exactly one entry, even if newValue is null.
		parameterFile_.clear();
		addParameterFile(newValue);
	}

	/** Property of parameterFile */
	public final void addParameterFile(RlxParameterFile newValue) {
		parameterFile_.add(newValue);
	}

	/** Property of parameterFile */
	public final void addParameterFile(RlxParameterFile[] newValues) {
		for (int i = 0; i < newValues.length; ++i) {
			addParameterFile(newValues[i]);
		}
	}

	/** Size of parameterFile */
	public final int sizeParameterFile() {
		return parameterFile_.size();
	}

	/** Accessor of parameterFile */
	public final RlxParameterFile getParameterFile(int index) {
		return (RlxParameterFile)parameterFile_.get(index);
	}

	/** Mutator of parameterFile */
	public final void setParameterFile(int index, RlxParameterFile value) {
		parameterFile_.set(index, value);
	}

	/**
	 * Convenience Method for List#add(int index, Object obj)
	 */
	public final void addParameterFile(int index, RlxParameterFile value) {
		parameterFile_.add(index, value);
	}

	/**
	 * Convenience Method for List#remove(int index)
	 */
	public final void removeParameterFile(int index) {
		parameterFile_.remove(index);
	}

	/**
	 * Convenience Method for List#remove(Object obj)
	 */
	public final void removeParameterFile(RlxParameterFile value) {
		parameterFile_.remove(value);
	}

	/**
	 * n.b. clear() of ArrayList/Vector remains capacity. It might be performance issue. 
	 */
	public final void clearParameterFile() {
		parameterFile_.clear();
	}


	/** Property of parameter */
	public final RlxParameter[] getParameter() {
		return (RlxParameter[])parameter_.toArray(new RlxParameter[0]);
	}

	/** mutator of parameter */
	public final void setParameter(RlxParameter[] values) {
		// Replaces the whole list; an empty array leaves the list empty.
		parameter_.clear();
		for (int i = 0; i < values.length; ++i) {
			addParameter(values[i]);
		}
	}

	/** Mutator of parameter. It overwrites */
	public final void setParameter(RlxParameter newValue) {
		// Leaves exactly one entry, even if newValue is null.
		parameter_.clear();
		addParameter(newValue);
	}

	/** Property of parameter */
	public final void addParameter(RlxParameter newValue) {
		parameter_.add(newValue);
	}

	/** Property of parameter */
	public final void addParameter(RlxParameter[] newValues) {
		for (int i = 0; i < newValues.length; ++i) {
			addParameter(newValues[i]);
		}
	}

	/** Size of parameter */
	public final int sizeParameter() {
		return parameter_.size();
	}

	/** Accessor of parameter */
	public final RlxParameter getParameter(int index) {
		return (RlxParameter)parameter_.get(index);
	}

	/** Mutator of parameter */
	public final void setParameter(int index, RlxParameter value) {
		parameter_.set(index, value);
	}

	/**
	 * Convenience Method for List#add(int index, Object obj)
	 */
	public final void addParameter(int index, RlxParameter value) {
		parameter_.add(index, value);
	}

	/**
	 * Convenience Method for List#remove(int index)
	 */
	public final void removeParameter(int index) {
		parameter_.remove(index);
	}

	/**
	 * Convenience Method for List#remove(Object obj)
	 */
	public final void removeParameter(RlxParameter value) {
		parameter_.remove(value);
	}

	/**
	 * n.b. clear() of ArrayList/Vector remains capacity. It might be performance issue. 
	 */
	public final void clearParameter() {
		parameter_.clear();
	}

	
	/** It converts this class to an XML InfoSet(text) */
	public String makeTextDocument() {
		StringBuffer buf = new StringBuffer();
		makeTextElement(buf);
		return new String(buf);
	}

	/**
	 * Builds text directly rather than through DOM; output must stay in step with makeElement's
	 * child order and attribute rule.
	 */
	public void makeTextElement(StringBuffer buf) {
		buf.append("<ParameterFileList");
		if (fileType_ != null) {
			buf.append(" FileType=\"");
			// The attribute value is escaped for a double-quoted attribute, matching the quote
			// written around it.
			buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getFileType())));
			buf.append("\"");
		}
		buf.append(">");
		for (int i = 0, n = classifier_.size(); i < n; ++i) {
			((RlxClassifier)classifier_.get(i)).makeTextElement(buf);
		}
		for (int i = 0, n = parameterFile_.size(); i < n; ++i) {
			((RlxParameterFile)parameterFile_.get(i)).makeTextElement(buf);
		}
		for (int i = 0, n = parameter_.size(); i < n; ++i) {
			((RlxParameter)parameter_.get(i)).makeTextElement(buf);
		}
		buf.append("</ParameterFileList>");
	}

	/**
	 * Same output as the StringBuffer form, streamed to a Writer; write failures surface as
	 * IOException.
	 */
	public void makeTextElement(Writer writer)
	throws IOException {
		writer.write("<ParameterFileList");
		if (fileType_ != null) {
			writer.write(" FileType=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getFileType())));
			writer.write("\"");
		}
		writer.write(">");
		for (int i = 0, n = classifier_.size(); i < n; ++i) {
			((RlxClassifier)classifier_.get(i)).makeTextElement(writer);
		}
		for (int i = 0, n = parameterFile_.size(); i < n; ++i) {
			((RlxParameterFile)parameterFile_.get(i)).makeTextElement(writer);
		}
		for (int i = 0, n = parameter_.size(); i < n; ++i) {
			((RlxParameter)parameter_.get(i)).makeTextElement(writer);
		}
		writer.write("</ParameterFileList>");
	}

	/**
	 * Same output again; PrintWriter does not throw, so write errors are only visible through its
	 * error state.
	 */
	public void makeTextElement(PrintWriter pw) {
		pw.print("<ParameterFileList");
		if (fileType_ != null) {
			pw.print(" FileType=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getFileType())));
			pw.print("\"");
		}
		pw.print(">");
		for (int i = 0, n = classifier_.size(); i < n; ++i) {
			((RlxClassifier)classifier_.get(i)).makeTextElement(pw);
		}
		for (int i = 0, n = parameterFile_.size(); i < n; ++i) {
			((RlxParameterFile)parameterFile_.get(i)).makeTextElement(pw);
		}
		for (int i = 0, n = parameter_.size(); i < n; ++i) {
			((RlxParameter)parameter_.get(i)).makeTextElement(pw);
		}
		pw.print("</ParameterFileList>");
	}

	/**
	 * This element has no attributes written outside makeTextElement, so these are intentionally
	 * empty.
	 */
	public void makeTextAttribute(StringBuffer buf) {
	}

	public void makeTextAttribute(Writer writer)
	throws IOException {
	}

	public void makeTextAttribute(PrintWriter pw) {
	}

	public String getFileTypeAsString() {
		return URelaxer.getString(getFileType());
	}

	public void setFileTypeByString(String newString) {
		setFileType(newString);
	}

	/**
	 * Falls back to the default Object text if building the XML text throws, so toString itself
	 * never fails from serialization.
	 */
	public String toString() {
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	public static boolean isMatch(Element elem) {
		if (!URelaxer.isTargetElement(elem, "ParameterFileList")) {
			return false;
		}
		// Validation mirrors init: each hungry match pops one child, and the element matches only
		// when every child has been consumed. A stray or out-of-order child leaves the stack
		// non-empty and makes the match fail.
		RStack stack = new RStack(elem);
		// consume all matching children in order; every child group is optional
		while (RlxClassifier.isMatchHungry(stack)) {
		}
		while (RlxParameterFile.isMatchHungry(stack)) {
		}
		while (RlxParameter.isMatchHungry(stack)) {
		}
		// An element with no children passes, since all three groups may be empty.
		return stack.isEmptyElement();
	}

	public static boolean isMatch(RStack stack) {
		Element elem = stack.peekElement();
		// An exhausted stack yields no element, which is reported as no match rather than an
		// error.
		if (elem == null) {
			return false;
		}
		return isMatch(elem);
	}

	/**
	 * Unlike isMatch(RStack), this consumes the peeked element on success so a caller can loop
	 * over repeated siblings.
	 */
	public static boolean isMatchHungry(RStack stack) {
		Element elem = stack.peekElement();
		if (elem == null) {
			return false;
		}
		if (isMatch(elem)) {
			stack.popElement();
			return true;
		}
		return false;
	}

}
