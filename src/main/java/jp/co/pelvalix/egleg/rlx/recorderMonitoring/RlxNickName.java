/*
 * Holds one NickName XML element with its single DescriptiveName attribute and converts it between
 * DOM, XML text and the object. Input from a file, URL, stream, reader or string is parsed by
 * UJAXP into a Document, whose root element init reads. An RStack lets a parent type read NickName
 * children one after another, and the static isMatch methods test an element without consuming it
 * from the caller's stack. Output goes to a DOM node through makeElement, or to text through the
 * makeTextElement overloads, which all write the same markup.
 */
package jp.co.pelvalix.egleg.rlx.recorderMonitoring;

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

public class RlxNickName implements Serializable, Cloneable
{
	/**
	 * Null means the attribute is left out of every output; the no-argument constructor sets ""
	 * instead, so a fresh object still writes a DescriptiveName attribute.
	 */
	private String descriptiveName_;


	// コンストラクタ
	public RlxNickName()
	{
		this.descriptiveName_ = "";
	}

	// セットアップ済みオブジェクトをもとに初期化します。
	public RlxNickName(RlxNickName object)
	{
		this.setup(object);
	}

	// 入力列をもとに初期化します。
	public RlxNickName(RStack reader)
	{
		this.setup(reader);
	}

	// DOM 要素をもとに初期化します。
	public RlxNickName(Document doc)
	{
		this.setup(doc.getDocumentElement());
	}

	// DOM 要素をもとに初期化します。
	public RlxNickName(Element elem)
	{
		this.setup(elem);
	}

	// 入力イメージ指定をもとに初期化します。
	public RlxNickName(File f) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(f);
	}

	// 入力イメージ指定をもとに初期化します。
	public RlxNickName(String text) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(text);
	}

	// 入力イメージ指定をもとに初期化します。
	public RlxNickName(URL url) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(url);
	}

	// 入力イメージ指定をもとに初期化します。
	public RlxNickName(InputStream in) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(in);
	}

	// 入力イメージ指定をもとに初期化します。
	public RlxNickName(InputSource input) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(input);
	}

	// 入力イメージ指定をもとに初期化します。
	public RlxNickName(Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(reader);
	}

	// セットアップ済みオブジェクトをもとに初期化します。
	public void setup(RlxNickName object)
	{
		// Copies the string reference; since strings are immutable, the object made by clone is
		// still independent of its source.
		this.setDescriptiveName(object.getDescriptiveName());
	}

	// DOM 要素をもとに初期化します。
	public void setup(Document doc)
	{
		this.setup(doc.getDocumentElement());
	}

	// DOM 要素をもとに初期化します。
	public void setup(Element elem)
	{
		init(elem);
	}

	// 入力列をもとに初期化します。
	public void setup(RStack reader)
	{
		// Pops the next element whether or not it is a NickName, so the reader always advances by
		// one; callers check isMatch first, as RlxRecorder.init does.
		init(reader.popElement());
	}

	// 各メンバーを初期化します。
	private void init(Element elem)
	{
		new RStack(elem);
		// Overwrites any earlier name, so reusing an object through setup keeps nothing from its
		// previous state.
		this.descriptiveName_ = URelaxer.getAttributePropertyAsString(elem, "DescriptiveName");
	}

	// オブジェクトを複製します。
	public Object	clone()
	{
		return new RlxNickName(this);
	}

	// DOM 要素を作成します。
	public void makeElement(Node parent)
	{
		Document ownerDoc;
		// DOM gives a Document no owner document, so a Document parent must create the element
		// itself; any other node creates it through its owner.
		if(parent instanceof Document){
			ownerDoc = (Document)parent;
		}else{
			ownerDoc = parent.getOwnerDocument();
		}
		Element elem = ownerDoc.createElement("NickName");
		if(this.descriptiveName_ != null){
			URelaxer.setAttributePropertyByString(elem, "DescriptiveName", this.descriptiveName_);
		}
		parent.appendChild(elem);
	}

	// 入力列をもとに初期化します。
	public void setup(File f)
		throws IOException, SAXException, ParserConfigurationException
	{
		// Goes through the URL overload, so files and URLs are parsed the same way.
		this.setup(f.toURL());
	}

	// 入力イメージ指定をもとに入力列を初期化します。
	public void setup(String text)
		throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(UJAXP.getDocument(text, 0));
	}

	// 入力イメージ指定をもとに入力列を初期化します。
	public void setup(URL url)
		throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(UJAXP.getDocument(url, 0));
	}

	// 入力イメージ指定をもとに入力列を初期化します。
	public void setup(InputStream in)
		throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(UJAXP.getDocument(in, 0));
	}

	// 入力イメージ指定をもとに入力列を初期化します。
	public void setup(InputSource input)
		throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(UJAXP.getDocument(input, 0));
	}

	// 入力イメージ指定をもとに入力列を初期化します。
	public void setup(Reader reader)
		throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(UJAXP.getDocument(reader, 0));
	}

	// DOM 形式のドキュメントを作成します。
	public Document makeDocument()
		throws ParserConfigurationException
	{
		Document dst = UJAXP.makeDocument();
		makeElement(dst);
		return dst;
	}

	public final String getDescriptiveName()
	{
		return this.descriptiveName_;
	}

	public final void setDescriptiveName(String val)
	{
		this.descriptiveName_ = val;
	}

	public String makeTextDocument()
	{
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}

	public void makeTextElement(StringBuffer sb)
	{
		// Always writes an open and close tag pair, never a self-closed tag; a null name gives
		// exactly <NickName></NickName>.
		sb.append("<NickName");
		if(this.descriptiveName_ != null){
			sb.append(" DescriptiveName=\"");
			// The value passes through escapeAttrQuot because it is placed between double quotes.
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getDescriptiveName())));
			sb.append("\"");
		}
		sb.append(">");
		sb.append("</NickName>");
	}

	public void makeTextElement(Writer writer)
		throws IOException
	{
		// Same markup as the StringBuffer overload; an IOException stops writing partway and
		// passes to the caller.
		writer.write("<NickName");
		if(this.descriptiveName_ != null){
			writer.write(" DescriptiveName=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getDescriptiveName())));
			writer.write("\"");
		}
		writer.write(">");
		writer.write("</NickName>");
	}

	public void makeTextElement(PrintWriter writer)
	{
		// PrintWriter methods do not throw IOException, so this overload declares none.
		writer.print("<NickName");
		if(this.descriptiveName_ != null){
			writer.print(" DescriptiveName=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getDescriptiveName())));
			writer.print("\"");
		}
		writer.print(">");
		writer.print("</NickName>");
	}

	public void makeTextAttribute(StringBuffer sb)
	{
	}

	public void makeTextAttribute(Writer writer)
		throws IOException
	{
	}

	public void makeTextAttribute(PrintWriter writer)
	{
	}

	public String getDescriptiveNameAsString()
	{
		return URelaxer.getString(this.getDescriptiveName());
	}

	public void setDescriptiveNameByString(String string)
	{
		this.setDescriptiveName(string);
	}

	public String toString()
	{
		try{
			// If building the text throws anything, Object's default class-and-hash string is
			// returned instead.
			return this.makeTextDocument();
		}catch(Exception e){
			return super.toString();
		}
	}

	// 入力を調べ、一致するかどうかを返します。
	public static boolean isMatch(Element elem)
	{
		// 要素の名前が一致しない時
		if(!URelaxer.isTargetElement(elem, "NickName")){
			return false;
		}
		// A fresh RStack over elem is used, so testing never moves the caller's stack.
		RStack stack = new RStack(elem);
		// 全てが終了しなければならない時
		if(!stack.isEmptyElement()){
			return false;
		}
		return true;
	}

	// 入力を調べ、一致するかどうかを返します。
	public static boolean isMatch(RStack stack)
	{

		// 次の要素がない時
		Element elem = stack.peekElement();
		// No next element means no match, which lets RlxRecorder.init's loop stop at the end of
		// input.
		if(elem == null){
			return false;
		}
		return isMatch(elem);
	}

	// 入力を調べ、一致すれば読み込みと対象の進行を行います。
	public static boolean isMatchHungry(RStack stack)
	{

		// 次の要素がない時
		Element elem = stack.peekElement();
		if(elem == null){
			return false;
		}
		if(isMatch(elem)){
			// The element is popped only on a match, so a failed test leaves the stack in place
			// for the next candidate.
			stack.popElement();
			return true;
		}else{
			return false;
		}
	}
}
