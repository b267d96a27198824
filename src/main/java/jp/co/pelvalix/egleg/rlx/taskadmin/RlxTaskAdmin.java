/*
 * Converts between a TaskAdmin XML element, whose content is an InProgress element followed by a
 * Keeping element, and an object with one field per child. Every parsing path (file, URL, stream,
 * reader, system id, DOM document, element or stack) ends in init, which walks the element's
 * children through an RStack and hands that stack first to the RlxInProgress constructor and then
 * to the RlxKeeping constructor. Output goes either to a DOM tree through makeElement or to text
 * through the makeTextElement overloads, and both write the two children in that same order. The
 * static isMatch methods test an element against the same content rule without building objects.
 */
package jp.co.pelvalix.egleg.rlx.taskadmin;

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

public class RlxTaskAdmin
	implements Serializable, Cloneable
{
	// Elements
	private RlxInProgress inProgress_;
	private RlxKeeping keeping_;

	public RlxTaskAdmin()
	{
	}

	public RlxTaskAdmin(RlxTaskAdmin elem)
	{
		setup(elem);
	}

	public RlxTaskAdmin(RStack rstk)
	{
		setup(rstk);
	}

	public RlxTaskAdmin(Document doc)
	{
		setup(doc.getDocumentElement());
	}

	public RlxTaskAdmin(Element element)
	{
		setup(element);
	}

	public RlxTaskAdmin(File file)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(file);
	}

	public RlxTaskAdmin(String systemId)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(systemId);
	}

	public RlxTaskAdmin(URL url)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}

	public RlxTaskAdmin(InputStream is)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}

	public RlxTaskAdmin(InputSource is)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}

	public RlxTaskAdmin(Reader reader)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(reader);
	}

	public void setup(RlxTaskAdmin elem)
	{
		// Elements
		if (elem.inProgress_ != null) {
			// Children are deep-copied through clone, so edits to the copy do not reach elem. A
			// null child in elem leaves this object's field as it was, which after the copy
			// constructor means null.
			setInProgress((RlxInProgress)(elem.getInProgress().clone()));
		}
		if (elem.keeping_ != null) {
			setKeeping((RlxKeeping)(elem.getKeeping().clone()));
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
		// Takes the top element off the caller's stack, so the caller's next read moves past this
		// TaskAdmin element.
		init(rstk.popElement());
	}

	private void init(Element elem)
	{
		// A fresh stack over elem's own children is shared by the two constructors below. Their
		// call order must therefore follow the child order in the XML.
		RStack rstk = new RStack(elem);
		// Elements
		setInProgress(new RlxInProgress(rstk));
		setKeeping(new RlxKeeping(rstk));
	}

	public Object clone()
	{
		return new RlxTaskAdmin(this);
	}

	public void makeElement(Node node)
	{
		// A Document passed in creates the element itself and receives TaskAdmin directly as its
		// child. Any other node lends its owner document instead.
		Document doc = (node instanceof Document)
			? (Document)node : node.getOwnerDocument();
		Element elem = doc.createElement("TaskAdmin");
		// Elements
		inProgress_.makeElement(elem);
		keeping_.makeElement(elem);
		// The element is attached last, after both children are built into it. Both fields must be
		// set, since a null child throws before this point.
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
		// makeElement appends TaskAdmin straight to the new document node, so it becomes that
		// document's element.
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	// Getter/Setter of Elements
	public final RlxInProgress getInProgress()
	{
		return inProgress_;
	}

	public final void setInProgress(RlxInProgress val)
	{
		inProgress_ = val;
	}

	public final RlxKeeping getKeeping()
	{
		return keeping_;
	}

	public final void setKeeping(RlxKeeping val)
	{
		keeping_ = val;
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
		// Writes the element with no attributes and no whitespace: <TaskAdmin>, then the
		// InProgress text, then the Keeping text, then </TaskAdmin>.
		sb.append("<");
		sb.append("TaskAdmin");
		sb.append(">");
		inProgress_.makeTextElement(sb);
		keeping_.makeTextElement(sb);
		sb.append("</");
		sb.append("TaskAdmin");
		sb.append(">");
	}

	public void makeTextElement(Writer writer)
		throws IOException
	{
		writer.write("<");
		writer.write("TaskAdmin");
		writer.write(">");
		inProgress_.makeTextElement(writer);
		keeping_.makeTextElement(writer);
		writer.write("</");
		writer.write("TaskAdmin");
		writer.write(">");
	}

	public void makeTextElement(PrintWriter pw)
	{
		pw.print("<");
		pw.print("TaskAdmin");
		pw.print(">");
		inProgress_.makeTextElement(pw);
		keeping_.makeTextElement(pw);
		pw.print("</");
		pw.print("TaskAdmin");
		pw.print(">");
	}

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

	public String toString()
	{
		// Any exception, such as one from an unset child, falls back to Object's default text
		// instead of propagating.
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	public static boolean isMatch(Element elem)
	{
		// The name is checked first. The content check then works on a private stack, so the
		// caller's stack is not consumed here.
		if (! URelaxer.isTargetElement(elem, "TaskAdmin")) {
			return false;
		}
		RStack rstk = new RStack(elem);
		boolean tmp;
		// Elements
		tmp = false;
		// Each hungry match removes the child it accepts, so the next test sees the following
		// sibling. A missing or out-of-order child fails at once.
		if (RlxInProgress.isMatchHungry(rstk)) {
			tmp = true;
		} else {
			return false;
		}
		tmp = false;
		if (RlxKeeping.isMatchHungry(rstk)) {
			tmp = true;
		} else {
			return false;
		}
		tmp = false;
		// Any child left after Keeping makes the whole element fail.
		if (rstk.isEmptyElement()) {
			tmp = true;
		} else {
			return false;
		}
		return true;
	}

	public static boolean isMatch(RStack rstk)
	{
		// Peeks without popping; a null top counts as no match.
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
			// Consumes the element only on success, leaving the stack as it was after a failed
			// test.
			rstk.popElement();
			return true;
		} else {
			return false;
		}
	}
}
