package jp.co.pelvalix.egleg.rlx.printerspec;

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
 * Holds the ordered RlxPrinterModel children of a PrinterModelList element. It can be built from
 * XML or from another list, and it writes back to XML as a DOM tree or as text.
 */
public class RlxPrinterModelList
	implements Serializable, Cloneable
{
	/**
	 * Raw list whose elements are expected to be RlxPrinterModel. The getters cast on read, so
	 * adding any other type fails only later, in getPrinterModel or the writers.
	 */
	private List printerModel_ = new ArrayList();

	public RlxPrinterModelList()
	{
	}

	/**
	 * Copy constructor.
	 * @param e  The instance will be copied.
	 */
	public RlxPrinterModelList(RlxPrinterModelList e)
	{
		setup(e);
	}

	/** Constructor. */
	public RlxPrinterModelList(RStack rstk)
	{
		setup(rstk);
	}

	public RlxPrinterModelList(Document doc)
	{
		setup(doc.getDocumentElement());
	}

	public RlxPrinterModelList(Element ele)
	{
		setup(ele);
	}

	public RlxPrinterModelList(File f)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(f);
	}

	public RlxPrinterModelList(String filename)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(filename);
	}

	public RlxPrinterModelList(URL url)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}

	public RlxPrinterModelList(InputStream is)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}

	public RlxPrinterModelList(InputSource is)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}

	public RlxPrinterModelList(Reader reader)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(reader);
	}

	/**
	 * Copies the values of the given instance.
	 *
	 * @param e  The data will be set to this.
	 * @see #RlxPrinterModelList(RlxPrinterModelList)
	 */
	public void setup(RlxPrinterModelList e)
	{
		// The source list is read only after this list is cleared. Passing this same instance as
		// the argument therefore leaves it empty.
		printerModel_.clear();
		int n = e.printerModel_.size();
		for (int i = 0; i < n; i++) {
			// Each model is cloned, so the new list does not share model objects with the source.
			// Later edits to one list's models do not show in the other.
			addPrinterModel((RlxPrinterModel)e.getPrinterModel(i).clone());
		}
	}

	public void setup(Document doc)
	{
		setup(doc.getDocumentElement());
	}

	public void setup(Element ele)
	{
		init(ele);
	}

	/** Setup element of this class by using RStack. */
	public void setup(RStack rstk)
	{
		// Pops the element off the caller's stack, which moves that stack past this
		// PrinterModelList.
		init(rstk.popElement());
	}

	/** Element of this class will be set up using given element. */
	private void init(Element parent)
	{
		RStack rstk0 = new RStack(parent);
		// The list is cleared before parsing, so calling setup again replaces the previous
		// contents instead of appending to them.
		printerModel_.clear();
		// Each pass constructs one RlxPrinterModel from rstk0, and that construction is what
		// consumes the next child element. The loop stops at the first child that does not match,
		// so any children after it are silently ignored.
		while (RlxPrinterModel.isMatch(rstk0) == true) {
			addPrinterModel(new RlxPrinterModel(rstk0));
		}
	}

	public Object clone()
	{
		return new RlxPrinterModelList(this);
	}

	/**
	 * Converts it into XML format.
	 *
	 * @param node  This object will be converted for this node.
	 */
	public void makeElement(Node node)
	{
		// When the node is itself a Document, getOwnerDocument would return null, so the Document
		// is used directly as the factory for new elements.
		Document owner = null;
		if (node instanceof Document) owner = (Document)node;
		else owner = node.getOwnerDocument();

		// Global Element
		Element target = owner.createElement("PrinterModelList"); // Required

		int j, m;
		m = printerModel_.size();
		for (j=0; j<m; j++) {
			((RlxPrinterModel)printerModel_.get(j)).makeElement(target);
		}

		// The new element is appended only after all its children are built, so the caller's tree
		// never holds a half-filled PrinterModelList.
		node.appendChild(target);
	}

	/**
	 * Setup object by reading from a file.
	 * @param f  The file which has object in XML format.
	 */
	public void setup(File f)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(f.toURL());
	}

	/**
	 * Setup object by reading from a file.
	 *
	 * @param filepath  The file path which has object in XML format.
	 */
	public void setup(String filepath)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(filepath, 0));
	}

	/**
	 * Setup object with URL representation.
	 *
	 * @param url  The URL specifies a XML file when it is read by an object.
	 */
	public void setup(URL url)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(url, 0));
	}

	/**
	 * Setup object with XML InputStream.
	 *
	 * @param is  The XML InputStream from which the XML content is read.
	 */
	public void setup(InputStream is)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(is, 0));
	}

	/**
	 * Setup object with InputSource representation.
	 *
	 * @param is  The InputSource specified a XML file when it is read by an object.
	 */
	public void setup(InputSource is)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(is, 0));
	}

	/**
	 * Setup object with Reader representation.
	 *
	 * @param reader  The Reader specified a XML file when it is read by an object.
	 */
	public void setup(Reader reader)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(reader, 0));
	}


	/**
	 * Make document object.
	 *
	 * @return XML tree.
	 */
	public Document makeDocument()
		throws ParserConfigurationException
	{
		Document doc = null;
		try {
			doc = UJAXP.makeDocument();
			makeElement(doc);
		} catch (ParserConfigurationException ex) {throw ex;}
		return doc;
	}

	public final RlxPrinterModel[] getPrinterModel()
	{
		RlxPrinterModel[] a = new RlxPrinterModel[printerModel_.size()];
		// The returned array is newly allocated, but it holds the same model objects as the list,
		// not copies.
		return (RlxPrinterModel[])printerModel_.toArray(a);
	}

	public final void setPrinterModel(jp.co.pelvalix.egleg.rlx.printerspec.RlxPrinterModel[] array)
	{
		// The list is cleared before the array is read. A null array therefore throws only after
		// the old contents are already gone.
		printerModel_.clear();
		for (int i = 0; i < array.length; i++) {
			addPrinterModel(array[i]);
		}
	}

	public final void setPrinterModel(jp.co.pelvalix.egleg.rlx.printerspec.RlxPrinterModel element)
	{
		printerModel_.clear();
		addPrinterModel(element);
	}

	public final void addPrinterModel(jp.co.pelvalix.egleg.rlx.printerspec.RlxPrinterModel element)
	{
		printerModel_.add(element);
	}

	public final void addPrinterModel(jp.co.pelvalix.egleg.rlx.printerspec.RlxPrinterModel[] array)
	{
		for (int i = 0; i < array.length; i++) {
			addPrinterModel(array[i]);
		}
	}

	public final int sizePrinterModel()
	{
		return printerModel_.size();
	}

	public final jp.co.pelvalix.egleg.rlx.printerspec.RlxPrinterModel getPrinterModel(int index)
	{
		return (jp.co.pelvalix.egleg.rlx.printerspec.RlxPrinterModel)printerModel_.get(index);
	}

	public final void setPrinterModel(int index, jp.co.pelvalix.egleg.rlx.printerspec.RlxPrinterModel element)
	{
		printerModel_.set(index, element);
	}

	public final void addPrinterModel(int index, jp.co.pelvalix.egleg.rlx.printerspec.RlxPrinterModel element)
	{
		printerModel_.add(index, element);
	}

	public final void removePrinterModel(int index)
	{
		printerModel_.remove(index);
	}

	public final void removePrinterModel(jp.co.pelvalix.egleg.rlx.printerspec.RlxPrinterModel element)
	{
		printerModel_.remove(element);
	}

	public final void clearPrinterModel()
	{
		printerModel_.clear();
	}


	/**
	 * Converts it into a string tree in XML format.
	 */
	public String makeTextDocument()
	{
		StringBuffer strbuf = new StringBuffer();
		makeTextElement(strbuf);
		return new String(strbuf);
	}

	/**
	 * Converts it into a string in XML format.
	 *
	 * @param buf  The result will be joined to this buf.
	 */
	public void makeTextElement(StringBuffer buf)
	{
		int j, m;
		// Global Element
		buf.append("<PrinterModelList"); // Required
		// An empty list is written as an open tag and a close tag with no content, not as a
		// self-closing tag.
		buf.append(">");
		m = printerModel_.size();
		for (j=0; j<m; j++) {
			((jp.co.pelvalix.egleg.rlx.printerspec.RlxPrinterModel)printerModel_.get(j)).makeTextElement(buf);
		}
		buf.append("</PrinterModelList>");
	}

	/**
	 * Write in XML format.
	 *
	 * @param out  The result will be written to this writer.
	 */
	public void makeTextElement(Writer out)
		throws IOException
	{
		int j, m;
		// Global Element
		out.write("<PrinterModelList"); // Required
		out.write(">");
		m = printerModel_.size();
		for (j=0; j<m; j++) {
			((jp.co.pelvalix.egleg.rlx.printerspec.RlxPrinterModel)printerModel_.get(j)).makeTextElement(out);
		}
		out.write("</PrinterModelList>");
	}

	/**
	 * Write in XML format.
	 *
	 * @param pr  The result will be written to this writer.
	 */
	public void makeTextElement(PrintWriter pr)
	{
		int j, m;
		// Global Element
		pr.print("<PrinterModelList"); // Required
		pr.print(">");
		m = printerModel_.size();
		for (j=0; j<m; j++) {
			((jp.co.pelvalix.egleg.rlx.printerspec.RlxPrinterModel)printerModel_.get(j)).makeTextElement(pr);
		}
		pr.print("</PrinterModelList>");
	}

	/**
	 * This element has no attributes; nothing is written.
	 *
	 * @param buf  Not used.
	 */
	public void makeTextAttribute(StringBuffer buf)
	{
	}

	/**
	 * This element has no attributes; nothing is written.
	 *
	 * @param out  Not used.
	 */
	public void makeTextAttribute(Writer out)
		throws IOException
	{
	}

	/**
	 * This element has no attributes; nothing is written.
	 *
	 * @param pr  Not used.
	 */
	public void makeTextAttribute(PrintWriter pr)
	{
	}

	/**
	 * Converts it into a string tree in XML format.
	 */
	public String toString()
	{
		// If text generation throws, the fallback is the default Object form rather than a
		// propagated exception.
		try { return makeTextDocument(); }
		catch (Exception ex) {}
		return super.toString();
	}

	/**
	 * This method checks that the XML data can be read.
	 *
	 * @param elem  The data will be read from this.
	 * @return true if the data can be read by URelaxer.
	 */
	public static boolean isMatch(Element elem)
	{
		if (!URelaxer.isTargetElement(elem, "PrinterModelList")) return false;
		RStack stack = new RStack(elem);
		int j;
		// Greedy scan: each matching RlxPrinterModel is popped off the stack until one fails to
		// match. The counter j is not read afterwards.
		for (j=0; true; j++) {
			if (!jp.co.pelvalix.egleg.rlx.printerspec.RlxPrinterModel.isMatchHungry(stack)) break;
		}
		// The element matches only if every child was consumed, so a non-model child anywhere
		// rejects the whole element. Zero models is accepted.
		if (!stack.isEmptyElement()) return false;
		return true;
	}

	/**
	 * This method checks that the XML data can be read.
	 *
	 * @param stack  The data will be read from this.
	 * @return true if the data can be read by URelaxer.
	 */
	public static boolean isMatch(RStack stack)
	{
		Element e = stack.peekElement();
		if (e == null) return false;
		return isMatch(e);
	}

	/**
	 * This method checks that the XML data can be read.
	 * If the data can be read, the data is skipped.
	 *
	 * @param stack  The data will be read from this.
	 * @return true if the data can be read by URelaxer.
	 */
	public static boolean isMatchHungry(RStack stack)
	{
		Element e = stack.peekElement();
		if (e == null) return false;
		// The element is popped only on a match. A failed check leaves the stack unchanged for the
		// next candidate type.
		if (isMatch(e)) {
			stack.popElement();
			return true;
		}
		return false;
	}

} // End class
