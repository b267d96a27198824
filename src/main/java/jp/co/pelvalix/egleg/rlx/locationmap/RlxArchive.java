/*
 * Holds the IPAddress and Port attributes of an Archive XML element and converts between that
 * element and this object in both directions. Input arrives as a DOM Element, Document or RStack,
 * or as a source parsed through UJAXP, and every XML input path ends in init, which copies the two
 * attributes into the fields. Output goes either to DOM through makeElement or to text through the
 * makeTextElement overloads, and each of these skips a null field. The static isMatch and
 * isMatchHungry methods let an enclosing element's parser test the next child, and optionally
 * consume it, before building an instance from it.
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

public class RlxArchive implements Serializable, Cloneable {

//[2].フィールド定義部
//##################################################################################################


	/**
	 * Archive属性 IPAddress
	 */
	private String iPAddress_;

	/**
	 * Archive属性 Port
	 */
	private String port_;
	

//[3].メソッド定義部
//##################################################################################################

	//-- Constructor.
	public RlxArchive () {
		// The no-argument form starts both fields as empty strings, so a fresh instance writes
		// both attributes; the other constructors set the fields only through their setup call.
		iPAddress_ = "";
		port_ = "";
	}
	public RlxArchive (final RlxArchive t) {
		// Copies the two field references from t; String values are immutable, so the copy shares
		// nothing mutable with t.
		setup(t);
	}
	public RlxArchive (final RStack stk) {
		setup(stk);
	}
	public RlxArchive (final  Document doc) {
		setup(doc.getDocumentElement());
	}
	public RlxArchive (final  Element ele) {
		setup(ele);
	}
	public RlxArchive (final  File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}
	public RlxArchive (final  String uri) throws IOException, SAXException, ParserConfigurationException {
		setup(uri);
	}
	public RlxArchive (final  URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}
	public RlxArchive (final  InputStream input) throws IOException, SAXException, ParserConfigurationException {
		setup(input);
	}
	public RlxArchive (final  InputSource is) throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}
	public RlxArchive (final  Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}
	public void setup (final  RlxArchive t) {
		setIPAddress(t.getIPAddress());
		setPort(t.getPort());
	}
	public void setup (final  Document doc) {
		setup(doc.getDocumentElement());
	}
	public void setup (final  Element ele) {
		init(ele);
	}
	public void setup (final  RStack stk) {
		// Pops the top element off the caller's stack, so the stack advances past this Archive.
		// RlxDevice.init checks RlxArchive.isMatch first, because init reads attributes from
		// whatever element it gets without checking its name.
		final Element ele = stk.popElement();
		init(ele);
	}
	private void init (final  Element ele) {
	
		new RStack(ele);
		// Whatever the helper returns for a missing attribute is stored as is; the writers below
		// omit any attribute whose field is null.
		this.iPAddress_ = URelaxer.getAttributePropertyAsString(ele, "IPAddress");
		this.port_ = URelaxer.getAttributePropertyAsString(ele, "Port");
	
	}
	public Object clone () {
		// Clone goes through the copy constructor rather than Object.clone, giving an independent
		// instance whose setters do not affect this one.
		return new RlxArchive(this);
	}
	public void makeElement (final  Node node) {
		Document doc = null;
		// A Document argument is used directly and the Archive element is appended to the document
		// itself; any other node supplies its owner document, and the new element is appended
		// after that node's existing children.
		if (node instanceof Document) {
			doc = (Document) node;
		} else {
			doc = node.getOwnerDocument();
		}
		Element ele = null;
		ele = doc.createElement("Archive");
		if (iPAddress_ != null) {
			URelaxer.setAttributePropertyByString(ele, "IPAddress", iPAddress_);
		}
		if (port_ != null) {
			URelaxer.setAttributePropertyByString(ele, "Port", port_);
		}
		node.appendChild(ele);
	}
	public void setup (final  File file) throws IOException, SAXException, ParserConfigurationException {
		// The file is turned into a URL and read through the URL path, so files and URLs share one
		// parse route that ends in setup(Document), which uses the root element.
		setup(file.toURL());
	}
	public void setup (final  String uri) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(uri, 0));
	}
	public void setup (final  URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}
	public void setup (final  InputStream input) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(input, 0));
	}
	public void setup (final  InputSource is) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}
	public void setup (final  Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}
	public Document makeDocument() throws ParserConfigurationException {
		final Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}
	public final String getIPAddress () {
		return iPAddress_;
	}
	public final void setIPAddress (final  String iPAddress) {
		this.iPAddress_ = iPAddress;
	}
	public final String getPort () {
		return port_;
	}
	public final void setPort (final  String port) {
		this.port_ = port;
	}
	public String makeTextDocument () {
		final StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}
	
	public void makeTextElement (StringBuffer sb) {
		sb.append("<Archive");
		if (iPAddress_ != null) {
			sb.append(" IPAddress=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getIPAddress())));
			sb.append("\"");
		}
		if (port_ != null) {
			sb.append(" Port=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPort())));
			sb.append("\"");
		}
		sb.append(">");
		sb.append("</Archive>");
	}
	public void makeTextElement (Writer writer) throws IOException {
		writer.write("<Archive");
		if (iPAddress_ != null) {
			writer.write(" IPAddress=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getIPAddress())));
			writer.write("\"");
		}
		if (port_ != null) {
			writer.write(" Port=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPort())));
			writer.write("\"");
		}
		writer.write(">");
		writer.write("</Archive>");
	}
	public void makeTextElement (PrintWriter pw) {
		pw.print("<Archive");
		if (iPAddress_ != null) {
			pw.print(" IPAddress=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getIPAddress())));
			pw.print("\"");
		}
		if (port_ != null) {
			pw.print(" Port=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPort())));
			pw.print("\"");
		}
		pw.print(">");
		pw.print("</Archive>");
	}
	public void makeTextAttribute (StringBuffer sb) {
		
	}
	
	public void makeTextAttribute (Writer writer) throws IOException {
		
	}
	
	public void makeTextAttribute (PrintWriter pw) {
		
	}
	
	public String getIPAddressAsString () {
		return URelaxer.getString(getIPAddress());
	}
	public String getPortAsString () {
		return URelaxer.getString(getPort());
	}
	public void setIPAddressByString (final  String str) {
		setIPAddress(str);
	}
	public void setPortByString (final  String str) {
		setPort(str);
	}
	public String toString () {
		try {
			// Falls back to the default Object text if building the markup throws.
			return makeTextDocument();
		} catch (Exception ex) {
			return super.toString();
		}
	}
    /**
     * 与えられたElementがこのパターンにマッチするかを求めます。
     * @param ele
     * @return boolean
     */
    public static boolean isMatch(final Element ele) {
        // Matches only an element named Archive that leaves nothing on the RStack built from it,
        // so an Archive carrying any child content is rejected.
        if (! URelaxer.isTargetElement(ele, "Archive")) return false;
        final RStack stk = new RStack(ele);
        if (! stk.isEmptyElement()) return false;
        return true;
    }
    /**
     * 与えられたRStackの先頭要素がこのパターンにマッチするかを求めます。
     * このRStackはPeekされます。
     * @param stk
     * @return boolean
     */
    public static boolean isMatch(final RStack stk) {
        final Element ele = stk.peekElement();
        // An empty stack peeks as null and is treated as no match rather than passed on.
        if (ele == null) return false;
        return isMatch(ele);
    }
    /**
     * 与えられたRStackの先頭要素がこのパターンにマッチするかを求めます。
     * マッチした場合は、RStackはPopされます。
     * @param stk
     * @return boolean
     */
    public static boolean isMatchHungry(final RStack stk) {
        final Element ele = stk.peekElement();
        if (ele == null) return false;
        // Pops only after a successful match, so a failed test leaves the stack unchanged for the
        // next candidate pattern.
        if (isMatch(ele)) {
            //Match
            stk.popElement();
            return true;
        } else {
            //Unmatch
            return false;
        }
    }
}
