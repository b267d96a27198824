/*
 * Converts between a SubToneList XML element and an object. The element has an optional Category
 * attribute and any number of ToneEntry children; the object holds the attribute as a string and
 * the children in an ordered list. Every parsing path reaches init, which reads the attribute and
 * then builds RlxToneEntry objects from an RStack over the element's children for as long as the
 * next child matches. The list accessors edit that list in place. makeElement and the
 * makeTextElement overloads write the attribute, when set, followed by the entries in list order.
 * The static isMatch methods check the same content rule on a private stack.
 */
package jp.co.pelvalix.egleg.rlx.tonelist;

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

public class RlxSubToneList
	implements Serializable, Cloneable
{
	// Attributes
	private String category_;
	// Elements
	private List toneEntry_ = new ArrayList();

	public RlxSubToneList()
	{
	}

	public RlxSubToneList(RlxSubToneList elem)
	{
		setup(elem);
	}

	public RlxSubToneList(RStack rstk)
	{
		setup(rstk);
	}

	public RlxSubToneList(Document doc)
	{
		setup(doc.getDocumentElement());
	}

	public RlxSubToneList(Element element)
	{
		setup(element);
	}

	public RlxSubToneList(File file)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(file);
	}

	public RlxSubToneList(String systemId)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(systemId);
	}

	public RlxSubToneList(URL url)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}

	public RlxSubToneList(InputStream is)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}

	public RlxSubToneList(InputSource is)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}

	public RlxSubToneList(Reader reader)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(reader);
	}

	public void setup(RlxSubToneList elem)
	{
		int sz;
		// Attributes
		setCategory(elem.getCategory());
		// Elements
		toneEntry_.clear();
		// The attribute is copied even when null. The entries are cleared first and each source
		// entry is cloned, so the two lists share no RlxToneEntry objects.
		sz = elem.toneEntry_.size();
		for (int i = 0; i < sz; i ++) {
			this.addToneEntry((RlxToneEntry)(elem.getToneEntry(i).clone()));
		}
	}

	public void setup(Document doc)
	{
		setup(doc.getDocumentElement());
	}

	public void setup(Element elem)
	{
		init(elem);
	}

	public void setup(RStack rstk)
	{
		// Pops this element from the caller's stack, so the caller moves on to the next sibling.
		init(rstk.popElement());
	}

	private void init(Element elem)
	{
		RStack rstk = new RStack(elem);
		// Attributes
		category_ = URelaxer.getAttributePropertyAsString(elem, "Category");
		// ZeroOrMore Elements
		toneEntry_.clear();
		// Each pass must take the matched child off rstk inside the RlxToneEntry constructor, or
		// the same child would be tested again. The loop stops at the first child that does not
		// match, and init reads nothing after it, unlike isMatch, which rejects leftovers.
		while (RlxToneEntry.isMatch(rstk)) {
			this.addToneEntry(new RlxToneEntry(rstk));
		}
	}

	public Object clone()
	{
		return new RlxSubToneList(this);
	}

	public void makeElement(Node node)
	{
		Document doc = (node instanceof Document)
			? (Document)node : node.getOwnerDocument();
		Element elem = doc.createElement("SubToneList");
		int sz;
		// Attributes
		if (category_ != null) {
			// The attribute is set only when non-null, so a null category produces an element with
			// no Category attribute.
			URelaxer.setAttributePropertyByString(elem, "Category", category_);
		}
		// ZeroOrMore Elements
		sz = toneEntry_.size();
		// Entries are written in list order, which is the order init reads them back.
		for (int i = 0; i < sz; i ++) {
			((RlxToneEntry)(toneEntry_.get(i))).makeElement(elem);
		}
		node.appendChild(elem);
	}

	public void setup(File file)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(file.toURL());
	}

	public void setup(String systemId)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(systemId, 0));
	}

	public void setup(URL url)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(url, 0));
	}

	public void setup(InputStream is)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(is, 0));
	}

	public void setup(InputSource is)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(is, 0));
	}

	public void setup(Reader reader)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(reader, 0));
	}

	public Document makeDocument()
		throws ParserConfigurationException
	{
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	// Getter/Setter of Attributes
	public final String getCategory()
	{
		return category_;
	}

	public final void setCategory(String val)
	{
		category_ = val;
	}

	// Getter/Setter of Elements
	public final RlxToneEntry[] getToneEntry()
	{
		// Returns a new array on each call. Changing the array does not touch the list, but its
		// entries are the same objects the list holds.
		return (RlxToneEntry[])(toneEntry_.toArray(new RlxToneEntry[0]));
	}

	public final void setToneEntry(RlxToneEntry[] arr)
	{
		// Replaces the whole list; an empty array leaves no entries.
		toneEntry_.clear();
		for (int i = 0; i < arr.length; i ++) {
			this.addToneEntry(arr[i]);
		}
	}

	public final void setToneEntry(RlxToneEntry elem)
	{
		toneEntry_.clear();
		this.addToneEntry(elem);
	}

	public final void addToneEntry(RlxToneEntry elem)
	{
		toneEntry_.add(elem);
	}

	public final void addToneEntry(RlxToneEntry[] arr)
	{
		for (int i = 0; i < arr.length; i ++) {
			this.addToneEntry(arr[i]);
		}
	}

	public final int sizeToneEntry()
	{
		return toneEntry_.size();
	}

	public final RlxToneEntry getToneEntry(int i)
	{
		return (RlxToneEntry)(toneEntry_.get(i));
	}

	public final void setToneEntry(int i, RlxToneEntry elem)
	{
		// i must be in 0..size-1, or ArrayList throws IndexOutOfBoundsException.
		toneEntry_.set(i, elem);
	}

	public final void addToneEntry(int i, RlxToneEntry elem)
	{
		// Inserts before position i and shifts later entries up. i may equal the current size,
		// which appends.
		toneEntry_.add(i, elem);
	}

	public final void removeToneEntry(int i)
	{
		toneEntry_.remove(i);
	}

	public final void removeToneEntry(RlxToneEntry elem)
	{
		// Removes only the first entry equal to elem under equals, and does nothing if none
		// matches.
		toneEntry_.remove(elem);
	}

	public final void clearToneEntry()
	{
		toneEntry_.clear();
	}

	public String makeTextDocument()
	{
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}

	// Stream Output
	public void makeTextElement(StringBuffer sb)
	{
		int sz;
		// With Category set to A and no entries this writes <SubToneList
		// Category="A"></SubToneList>. With a null category the attribute is left out, and the
		// element is never written in self-closing form.
		sb.append("<");
		sb.append("SubToneList");
		// Category
		if (category_ != null) {
			sb.append(" ");
			sb.append("Category");
			sb.append("=\"");
			// The value passes through URelaxer.getString and then URelaxer.escapeAttrQuot before
			// being placed between the double quotes.
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCategory())));
			sb.append("\"");
		}
		sb.append(">");
		sz = toneEntry_.size();
		for (int i = 0; i < sz; i ++) {
			((RlxToneEntry)(toneEntry_.get(i))).makeTextElement(sb);
		}
		sb.append("</");
		sb.append("SubToneList");
		sb.append(">");
	}

	public void makeTextElement(Writer writer)
		throws IOException
	{
		int sz;
		// Produces the same text as the StringBuffer form, written straight to the writer. An
		// IOException propagates from the first failing write and can leave a partial element
		// already written.
		writer.write("<");
		writer.write("SubToneList");
		// Category
		if (category_ != null) {
			writer.write(" ");
			writer.write("Category");
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCategory())));
			writer.write("\"");
		}
		writer.write(">");
		sz = toneEntry_.size();
		for (int i = 0; i < sz; i ++) {
			((RlxToneEntry)(toneEntry_.get(i))).makeTextElement(writer);
		}
		writer.write("</");
		writer.write("SubToneList");
		writer.write(">");
	}

	public void makeTextElement(PrintWriter pw)
	{
		int sz;
		// PrintWriter does not throw on write errors, so a failure here shows only through its
		// checkError method.
		pw.print("<");
		pw.print("SubToneList");
		// Category
		if (category_ != null) {
			pw.print(" ");
			pw.print("Category");
			pw.print("=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCategory())));
			pw.print("\"");
		}
		pw.print(">");
		sz = toneEntry_.size();
		for (int i = 0; i < sz; i ++) {
			((RlxToneEntry)(toneEntry_.get(i))).makeTextElement(pw);
		}
		pw.print("</");
		pw.print("SubToneList");
		pw.print(">");
	}

	/**
	 * Left empty because the Category attribute is written inside makeTextElement instead.
	 */
	public void makeTextAttribute(StringBuffer sb)
	{
	}

	public void makeTextAttribute(Writer writer)
		throws IOException
	{
	}

	public void makeTextAttribute(PrintWriter pw)
	{
	}

	public String getCategoryAsString()
	{
		return URelaxer.getString(getCategory());
	}

	public void setCategoryByString(String val)
	{
		setCategory(val);
	}

	public String toString()
	{
		try {
			// Falls back to Object's default text if building the markup throws.
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	public static boolean isMatch(Element elem)
	{
		if (! URelaxer.isTargetElement(elem, "SubToneList")) {
			return false;
		}
		// Works on its own stack over elem's children, so the caller's stack is left alone. The
		// loop takes ToneEntry children while they match, and zero matches is allowed.
		RStack rstk = new RStack(elem);
		int cnt;
		// ZeroOrMore Elements
		cnt = 0;
		while (RlxToneEntry.isMatchHungry(rstk)) {
			cnt ++;
		}
		// Any child left after the run of ToneEntry children makes the match fail.
		if (rstk.isEmptyElement()) {
		} else {
			return false;
		}
		return true;
	}

	public static boolean isMatch(RStack rstk)
	{
		// Peeks only: nothing is consumed, and a null top yields false.
		Element elem = rstk.peekElement();
		if (elem == null) {
			return false;
		}
		return isMatch(elem);
	}

	public static boolean isMatchHungry(RStack rstk)
	{
		Element elem = rstk.peekElement();
		if (elem == null) {
			return false;
		} else if (isMatch(elem)) {
			// Pops only after a successful match, so a failed test leaves the stack as it was.
			rstk.popElement();
			return true;
		} else {
			return false;
		}
	}
}
