/*
 * Models the OutputFile element, which carries two string attributes, Type and Path. Parsing from
 * any source ends in init, which copies both attributes from the element, and copying goes through
 * setup(RlxOutputFile), which copies both strings. makeElement and the makeTextElement overloads
 * write each attribute only when its field is non-null and close the element with no content. The
 * static checks accept only an element named OutputFile that has nothing inside.
 */
package jp.co.pelvalix.egleg.rlx.nrpmerge;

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

/**
 * 出力ファイル
 * <dl>
 * <dt><b>element name = "NRPMerge/OutputFile"</b></dt>
 * <dd>
 * <blockquote><blockquote><pre>
 * start = element name  = "OutputFile" {
 *   attribute Type {
 *     (
 *       "TRP" |
 *       "NRP"
 *     )
 *   },
 *   attribute Path {
 *     xsd:string
 *   },
 * }
 * </pre></blockquote></blockquote>
 * </dd>
 * </dl>
 * <dl>
 * <dt><b>attribute name = "NRPMerge/OutputFile.attr.Type"</b></dt>
 * <dd>attrName = Type, tagName = OutputFile, category = attr</dd>
 * <dd>
 * <blockquote><blockquote><pre>
 * attribute Type {
 *   (
 *     "TRP" |
 *     "NRP"
 *   )
 * }
 * </pre></blockquote></blockquote>
 * </dd>
 * </dl>
 *
 * <dl>
 * <dt><b>attribute name = "NRPMerge/OutputFile.attr.Path"</b></dt>
 * <dd>attrName = Path, tagName = OutputFile, category = attr</dd>
 * <dd>
 * <blockquote><blockquote><pre>
 * attribute Path {
 *   xsd:string
 * }
 * </pre></blockquote></blockquote>
 * </dd>
 * </dl>
 */

public class RlxOutputFile implements Serializable, Cloneable {

	/**
	 * These are the Type values the schema allows; setType and setTypeByString store any string
	 * without checking it against them.
	 */
	public static final String TYPE_TRP = "TRP";
	public static final String TYPE_NRP = "NRP";

	/** Type(Attribute Property) */
	private String type_;

	/** Path(Attribute Property) */
	private String path_;

/** コンストラクタ */
	public RlxOutputFile () {
		super();
		// Path starts non-null while Type stays null, so a default instance writes a Path
		// attribute but no Type attribute until setType is called.
		path_ = "";
	}

	/** コンストラクタ */
	public RlxOutputFile (RlxOutputFile obj) {
		setup(obj);
	}

	/** コンストラクタ */
	public RlxOutputFile (RStack stack) {
		setup(stack);
	}

	/** コンストラクタ */
	public RlxOutputFile (Document doc) {
		setup(doc);
	}

	/** コンストラクタ */
	public RlxOutputFile (Element elem) {
		setup(elem);
	}

	/** コンストラクタ */
	public RlxOutputFile (File file)
		throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	/** コンストラクタ */
	public RlxOutputFile (String filename)
		throws IOException, SAXException, ParserConfigurationException {
		setup(filename);
	}

	/** コンストラクタ */
	public RlxOutputFile (URL url)
		throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	/** コンストラクタ */
	public RlxOutputFile (InputStream in)
		throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}

	/** コンストラクタ */
	public RlxOutputFile (InputSource is)
		throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}

	/** コンストラクタ */
	public RlxOutputFile (Reader reader)
		throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	/** 設定 */
	public void setup (RlxOutputFile obj) {
		// Both strings are copied by reference, which is enough since String is immutable; there
		// are no child objects to clone.
		setType(obj.getType());
		setPath(obj.getPath());
	}

	/** 設定 */
	public void setup (Document doc) {
		setup(doc.getDocumentElement());
	}

	/** 設定 */
	public void setup (Element elem) {
		init(elem);
	}

	/** 設定 */
	public void setup (RStack stack) {
		// Uses the element that popElement returns; RlxNRPMerge.init reads OutputFile last through
		// this path.
		init(stack.popElement());
	}

	/** 初期化 */
	private void init (Element elem) {
		new RStack(elem);
		// Both attributes come from elem itself; nothing is read from its children.
		type_ = URelaxer.getAttributePropertyAsString(elem, "Type");
		path_ = URelaxer.getAttributePropertyAsString(elem, "Path");
	}

	/** クローン処理 */
	public Object clone () { return new RlxOutputFile(this); }

	/** エレメントの作成 */
	public void makeElement (Node node) {
		Document doc;
		// createElement has to be called on the owning Document, so a Document passed in is used
		// as itself and any other node supplies its owner document.
		if (node instanceof Document) doc = (Document)node;
		else doc = node.getOwnerDocument();
		Element elem = doc.createElement("OutputFile");
		// Each attribute is set only when non-null, so a null field is simply absent from the
		// element.
		if (type_ != null) URelaxer.setAttributePropertyByString(elem, "Type", type_);
		if (path_ != null) URelaxer.setAttributePropertyByString(elem, "Path", path_);
		node.appendChild(elem);
	}

	/** 設定 */
	public void setup (File file)
		throws IOException, SAXException, ParserConfigurationException {
		// A File is turned into a URL and parsed by the URL overload.
		setup(file.toURL());
	}

	/** 設定 */
	public void setup (String filename)
		throws IOException, SAXException, ParserConfigurationException {
		// Parses the source into a Document, then reads its root element through setup(Document).
		setup(UJAXP.getDocument(filename, 0));
	}

	/** 設定 */
	public void setup (URL url)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	/** 設定 */
	public void setup (InputStream in)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(in, 0));
	}

	/** 設定 */
	public void setup (InputSource is)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}

	/** 設定 */
	public void setup (Reader reader)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}

	/** ドキュメントの作成 */
	public Document makeDocument () throws ParserConfigurationException {
		// makeElement appends OutputFile directly to this Document, so it becomes the root element
		// of what is returned.
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	// Type(Attribute Property)
	/**
	 * Typeの取得.
	 * @return Type
	 */
	public final String getType () {
		return type_;
	}

	/**
	 * Typeの設定.
	 * @param type Type
	 */
	public final void setType (String type) {
		type_ = type;
	}

	// Path(Attribute Property)
	/**
	 * Pathの取得.
	 * @return Path
	 */
	public final String getPath () {
		return path_;
	}

	/**
	 * Pathの設定.
	 * @param path Path
	 */
	public final void setPath (String path) {
		// Accepts null, which drops the Path attribute from DOM and text output.
		path_ = path;
	}

	/* ################################################ */
	/* ＸＭＬ文字列出力                                 */
	/* ################################################ */

/** ドキュメント文字列の作成 */
	public String makeTextDocument () {
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}

	/** エレメント文字列の作成 */
	public void makeTextElement (StringBuffer sb) {
		// A separate start tag and end tag are always written, never a self-closing tag. With
		// type_ set to TYPE_NRP and path_ null, the text is <OutputFile Type="NRP"></OutputFile>.
		sb.append("<OutputFile");
		if (type_ != null) {
			sb.append(" Type=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			sb.append("\"");
		}
		if (path_ != null) {
			sb.append(" Path=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPath())));
			sb.append("\"");
		}
		{
			sb.append(">");
			{
				sb.append("</OutputFile>");
			}
		}
	}

	/** エレメント文字列の作成 */
	public void makeTextElement (Writer w) throws IOException {
		// Produces the same text as the StringBuffer form, written to w. The three overloads must
		// produce identical output.
		w.write("<OutputFile");
		if (type_ != null) {
			w.write(" Type=\"");
			w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			w.write("\"");
		}
		if (path_ != null) {
			w.write(" Path=\"");
			w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getPath())));
			w.write("\"");
		}
		{
			w.write(">");
			{
				w.write("</OutputFile>");
			}
		}
	}

	/** エレメント文字列の作成 */
	public void makeTextElement (PrintWriter w) {
		// PrintWriter does not throw IOException, so this form declares no checked exception.
		w.print("<OutputFile");
		if (type_ != null) {
			w.print(" Type=\"");
			w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			w.print("\"");
		}
		if (path_ != null) {
			w.print(" Path=\"");
			w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPath())));
			w.print("\"");
		}
		{
			w.print(">");
			{
				w.print("</OutputFile>");
			}
		}
	}

	/** 属性文字列の作成 */
	public void makeTextAttribute (StringBuffer sb) {
	}

	/** 属性文字列の作成 */
	public void makeTextAttribute (Writer w) throws IOException {
	}

	/** 属性文字列の作成 */
	public void makeTextAttribute (PrintWriter w) {
	}

	/* ################################################ */
	/* 文字列化                                         */
	/* ################################################ */

	/** 文字列化 */
	public String getTypeAsString () {
		// Uses URelaxer.getString, the same conversion the text output applies to the Type
		// attribute.
		return URelaxer.getString(getType());
	}

	/** 文字列化 */
	public String getPathAsString () {
		// Uses the same conversion the text output applies to the Path attribute.
		return URelaxer.getString(getPath());
	}

	/** 文字列による設定 */
	public void setTypeByString (String str) {
		// Stores str unchanged, like setType.
		setType(str);
	}

	/** 文字列による設定 */
	public void setPathByString (String str) {
		setPath(str);
	}

	/** 文字列化 */
	public String toString () {
		// If building the text throws any Exception, this falls back to Object.toString rather
		// than passing the failure on.
		try { return makeTextDocument(); }
		catch (Exception ex) { return super.toString(); }
	}

	/* ################################################ */
	/* クラスの特性                                     */
	/* ################################################ */

	/** マッチングチェック */
	public static boolean isMatch (Element elem) {
		// Only the element name and the absence of content are checked; the Type and Path values
		// are not validated here.
		if (!URelaxer.isTargetElement(elem, "OutputFile")) return false;
		{
			RStack stack = new RStack(elem);
			// Any child content makes the check fail, since the element is declared with
			// attributes only.
			if (!stack.isEmptyElement()) return false;
		}
		return true;
	}

	/** マッチングチェック */
	public static boolean isMatch (RStack stack) {
		Element elem = stack.peekElement();
		// An empty stack cannot match.
		if (elem == null) return false;
		return isMatch(elem);
	}

	/** ハングリーマッチングチェック */
	public static boolean isMatchHungry (RStack stack) {
		Element elem = stack.peekElement();
		if (elem == null) return false;
		// The element is popped only on a match, so RlxNRPMerge.isMatch can try OutputFile against
		// the next child without losing it on failure.
		if (isMatch(elem)) {
			stack.popElement();
			return true;
		}
		return false;
	}

}
