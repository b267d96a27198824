/*
 * Represents a SeparationList element: two optional attributes, ParallelRIPAndExposure and
 * CreatorID, and an ordered list of RlxSeparation children. Parsing follows the same path as in
 * RlxSeparation and ends in init. That method reads the attributes, then takes consecutive
 * Separation children off an RStack until one fails to match. makeElement and the makeTextElement
 * overloads write the attributes, then hand each child to that child's own writer in list order.
 * Copying clones every child, so a copy shares no RlxSeparation objects with its source.
 */
package jp.co.pelvalix.egleg.rlx.recordersummary;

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

public class RlxSeparationList
	implements Cloneable, Serializable {

	// constractors

	public RlxSeparationList () {
	}

	public RlxSeparationList (RlxSeparationList a) {
		// Deep copy used by clone(); see setup(RlxSeparationList).
		setup(a);
	}

	public RlxSeparationList (RStack x) {
		// Pops the element it reads from the stack, as RlxSeparation does.
		setup(x);
	}
	public RlxSeparationList (Document x) {
		setup(x);
	}
	public RlxSeparationList (Element x) {
		setup(x);
	}
	public RlxSeparationList (File file)
					throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}
	public RlxSeparationList (String uri)
					throws IOException, SAXException, ParserConfigurationException {
		setup(uri);
	}
	public RlxSeparationList (URL url)
					throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}
	public RlxSeparationList (InputStream is)
					throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}
	public RlxSeparationList (InputSource is)
					throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}
	public RlxSeparationList (Reader reader)
					throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	// setup

	public void setup(RlxSeparationList a) {
		// The list is cleared first, so setup replaces the children instead of appending to them.
		// Each child is then cloned, so later edits to this list's separations do not reach a.
		setParallelRIPAndExposure(a.getParallelRIPAndExposureAsBoolean());
		setCreatorID(a.getCreatorID());
		separation_.clear();
		int i, imax = a.separation_.size();
		for (i = 0; i < imax; i++) {
			addSeparation((RlxSeparation)a.getSeparation(i).clone());
		}
	}
	public void setup(Document x) {
		// Reads the root element without checking its name.
		setup(x.getDocumentElement());
	}
	public void setup(Element x) {
		init(x);
	}
	public void setup(RStack x) {
		init(x.popElement());
	}
	private void init(Element x) {
		RStack s = new RStack(x);


		// Both attribute fields are reassigned, so earlier values do not survive parsing.
		parallelRIPAndExposure_ = URelaxer.getAttributePropertyAsBooleanObject(x, "ParallelRIPAndExposure");

		creatorID_ = URelaxer.getAttributePropertyAsString(x, "CreatorID");

		// Clearing before reading means a repeated setup replaces the children rather than adding
		// to them.
		separation_.clear();
		// Each RlxSeparation(RStack) call pops the child it reads, which is what moves this loop
		// forward. The loop stops at the first child that does not match, and init reads nothing
		// after that child and raises no error.
		while (RlxSeparation.isMatch(s)) {
			addSeparation(new RlxSeparation(s));
		}

	}
	public Object clone() {
		return new RlxSeparationList(this);
	}

	// element maker

	public void makeElement(Node x) {

		Document d;
		// A Document serves as its own factory because getOwnerDocument returns null for it.
		if (x instanceof Document) {
			d = (Document)x;
		} else {
			d = x.getOwnerDocument();
		}
		Element e = d.createElement("SeparationList");

		if (parallelRIPAndExposure_ != null) {
			URelaxer.setAttributePropertyByBoolean(e, "ParallelRIPAndExposure", parallelRIPAndExposure_);
		}

		if (creatorID_ != null) {
			URelaxer.setAttributePropertyByString(e, "CreatorID", creatorID_);
		}

		int i, imax;
		imax = separation_.size();
		// Children are added under e before e is attached to x, so they appear inside the new
		// element in list order.
		for (i = 0; i < imax; i++) {
			((RlxSeparation)separation_.get(i)).makeElement(e);
		}

		// If x is a Document that already has a root element, DOM rejects this append.
		x.appendChild(e);
	}

	// IO

	public void setup(File f)
					throws IOException, SAXException, ParserConfigurationException {
		setup(f.toURL());
	}
	public void setup(String uri)
					throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(uri, 0));
	}
	public void setup(URL url)
					throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}
	public void setup(InputStream is)
					throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}
	public void setup(InputSource is)
					throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}
	public void setup(Reader r)
					throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(r, 0));
	}

	public Document makeDocument()
					throws ParserConfigurationException {
		Document d = UJAXP.makeDocument();
		makeElement(d);
		return d;
	}

	// attribute accessor / mutator

	public boolean getParallelRIPAndExposure() {
		// Returns false when the attribute is absent; use checkParallelRIPAndExposure or the
		// defaultValue overload to tell absent apart from false.
		if (parallelRIPAndExposure_ == null) return false;
		return parallelRIPAndExposure_.booleanValue();
	}
	public boolean getParallelRIPAndExposure(
					boolean defaultValue) {
		if (parallelRIPAndExposure_ == null) return defaultValue;
		return parallelRIPAndExposure_.booleanValue();
	}
	public Boolean getParallelRIPAndExposureAsBoolean() {
		return parallelRIPAndExposure_;
	}
	public boolean checkParallelRIPAndExposure() {
		return parallelRIPAndExposure_ != null;
	}
	public void setParallelRIPAndExposure(boolean newParallelRIPAndExposure) {
		// Wrapping the primitive always marks the attribute as present; pass a null Boolean to the
		// other overload to drop it.
		parallelRIPAndExposure_ = new Boolean(newParallelRIPAndExposure);
	}
	public void setParallelRIPAndExposure(Boolean newParallelRIPAndExposure) {
		parallelRIPAndExposure_ = newParallelRIPAndExposure;
	}

	public final String getCreatorID() {
		return creatorID_;
	}
	public final void setCreatorID(String newCreatorID) {
		creatorID_ = newCreatorID;
	}

	// child accessor / mutator

	public final RlxSeparation[] getSeparation() {
		// The array is exactly sized, so toArray fills and returns it. Changing the array does not
		// change the list, but the RlxSeparation objects inside are shared with it.
		RlxSeparation[] rv = new RlxSeparation[separation_.size()];
		return (RlxSeparation[])separation_.toArray(rv);
	}
	public final void setSeparation(RlxSeparation[] a) {
		// Replaces all children with the array's entries, in order, without copying them. A null
		// array throws NullPointerException after the list has already been cleared.
		separation_.clear();
		int i, imax = a.length;
		for (i = 0; i < imax; i++) {
			addSeparation(a[i]);
		}
	}
	public final void setSeparation(RlxSeparation a) {
		// Replaces the whole list with this one child.
		separation_.clear();
		addSeparation(a);
	}
	public final void addSeparation(RlxSeparation a) {
		// Does no null or duplicate check. The same object may appear more than once, and a null
		// entry makes the writers throw NullPointerException.
		separation_.add(a);
	}
	public final void addSeparation(RlxSeparation[] a) {
		int i, imax = a.length;
		for (i = 0; i < imax; i++) {
			addSeparation(a[i]);
		}
	}

	public final int sizeSeparation() {
		return separation_.size();
	}
	public final RlxSeparation getSeparation(int index) {
		// The index must be from 0 to size minus 1, or ArrayList throws IndexOutOfBoundsException;
		// the same applies to set and remove by index.
		return (RlxSeparation)separation_.get(index);
	}
	public final void setSeparation(int index, RlxSeparation newSeparation) {
		separation_.set(index, newSeparation);
	}
	public final void addSeparation(int index, RlxSeparation a) {
		// Here the index may also equal the size, which appends at the end.
		separation_.add(index, a);
	}
	public final void removeSeparation(int index) {
		separation_.remove(index);
	}
	public final void removeSeparation(RlxSeparation a) {
		// RlxSeparation does not override equals, so only the first entry that is this very object
		// is removed.
		separation_.remove(a);
	}
	public final void clearSeparation() {
		separation_.clear();
	}

	// optional

	public String makeTextDocument() {
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}
	public void makeTextElement(StringBuffer sb) {
		// Writes the attributes, then each child's text between the start and end tags. With both
		// attributes null and no children, the result is <SeparationList></SeparationList>.
		sb.append("<SeparationList");
		if (parallelRIPAndExposure_ != null) {
			sb.append(" ParallelRIPAndExposure=\"");
			sb.append(
				URelaxer.getString(
				getParallelRIPAndExposure()));
			sb.append("\"");
		}
		if (creatorID_ != null) {
			sb.append(" CreatorID=\"");
			sb.append(URelaxer.escapeAttrQuot(
				URelaxer.getString(
				getCreatorID())));
			sb.append("\"");
		}
		sb.append(">");
		int i, imax = separation_.size();
		for (i = 0; i < imax; i++) {
			((RlxSeparation)separation_.get(i)).makeTextElement(sb);
		}
		sb.append("</SeparationList>");
	}
	/**
	 * Produces the same text as the StringBuffer version. An IOException from the writer or from a
	 * child stops the output midway.
	 */
	public void makeTextElement(Writer sw) throws IOException {
		sw.write("<SeparationList");
		if (parallelRIPAndExposure_ != null) {
			sw.write(" ParallelRIPAndExposure=\"");
			sw.write(
				URelaxer.getString(
				getParallelRIPAndExposure()));
			sw.write("\"");
		}
		if (creatorID_ != null) {
			sw.write(" CreatorID=\"");
			sw.write(URelaxer.escapeAttrQuot(
				URelaxer.getString(
				getCreatorID())));
			sw.write("\"");
		}
		sw.write(">");
		int i, imax = separation_.size();
		for (i = 0; i < imax; i++) {
			((RlxSeparation)separation_.get(i)).makeTextElement(sw);
		}
		sw.write("</SeparationList>");
	}
	/**
	 * PrintWriter does not throw on write errors, so a caller must check for failure with
	 * checkError.
	 */
	public void makeTextElement(PrintWriter out) {
		out.print("<SeparationList");
		if (parallelRIPAndExposure_ != null) {
			out.print(" ParallelRIPAndExposure=\"");
			out.print(
				URelaxer.getString(
				getParallelRIPAndExposure()));
			out.print("\"");
		}
		if (creatorID_ != null) {
			out.print(" CreatorID=\"");
			out.print(URelaxer.escapeAttrQuot(
				URelaxer.getString(
				getCreatorID())));
			out.print("\"");
		}
		out.print(">");
		int i, imax = separation_.size();
		for (i = 0; i < imax; i++) {
			((RlxSeparation)separation_.get(i)).makeTextElement(out);
		}
		out.print("</SeparationList>");
	}
	public void makeTextAttribute(StringBuffer sb) {
	}
	public void makeTextAttribute(Writer sw) throws IOException {
	}
	public void makeTextAttribute(PrintWriter out) {
	}
	public String getParallelRIPAndExposureAsString() {
		return URelaxer.getString(getParallelRIPAndExposure());
	}
	public String getCreatorIDAsString() {
		return URelaxer.getString(getCreatorID());
	}
	public void setParallelRIPAndExposureByString(String newParallelRIPAndExposure) {
		// Any text other than "true" in some letter case, including null, sets false, and the
		// attribute always becomes present.
		setParallelRIPAndExposure(new Boolean(newParallelRIPAndExposure).booleanValue());
	}
	public void setCreatorIDByString(String newCreatorID) {
		setCreatorID(newCreatorID);
	}
	public String toString() {
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	// check / match

	public static boolean isMatch(Element e) {
		// Every leading Separation child is consumed from a fresh RStack, and then isEmptyElement
		// must hold. For example, children Separation, Separation match, but Separation followed
		// by any other element does not.
		if (!URelaxer.isTargetElement(e, "SeparationList")) return false;

		RStack s = new RStack(e);

		int i = 0;
		while (RlxSeparation.isMatchHungry(s)) i++;

		if (s.isEmptyElement()) {
		} else {

			return false;
		}
		return true;
	}
	public static boolean isMatch(RStack s) {
		// Peeks without consuming; a null peek yields false.
		Element e = s.peekElement();
		if (e == null) return false;
		return isMatch(e);
	}
	public static boolean isMatchHungry(RStack s) {
		Element e = s.peekElement();
		if (e == null) return false;
		if (isMatch(e)) {
			// Consumes the element only on a match, so a parent can loop over a run of
			// SeparationList elements.
			s.popElement(); // hungry!!
			return true;
		} else {
			return false;
		}
	}

	// properties

	private Boolean		parallelRIPAndExposure_;
	private String		creatorID_;
	/**
	 * A raw List whose get calls are cast to RlxSeparation. Only the typed add and set methods put
	 * objects into it, so every entry is an RlxSeparation or null.
	 */
	private List		separation_ = new ArrayList();

}
