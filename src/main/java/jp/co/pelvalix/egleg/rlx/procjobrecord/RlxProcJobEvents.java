package jp.co.pelvalix.egleg.rlx.procjobrecord;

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
 * Binds the "ProcJobEvents" element, which holds zero or more Event children in document order.
 * The list keeps insertion order and accepts duplicates and nulls, but a null entry makes the
 * writers throw NullPointerException.
 */
public class RlxProcJobEvents implements Serializable, Cloneable
{

	// <element Event*>
	private List event_ = new ArrayList();

	/**
	 * デフォルトコンストラクタ
	 */
	public RlxProcJobEvents()
	{
		super();
	}

	/**
	 * コピーコンストラクタ
	 * @param obj コピーする本体
	 */
	public RlxProcJobEvents(RlxProcJobEvents obj)
	{
		super();
		setup(obj);
	}

	public RlxProcJobEvents(RStack pstack)
	{
		super();
		setup(pstack);
	}

	public RlxProcJobEvents(Document doc)
	{
		super();
		setup(doc.getDocumentElement());
	}

	public RlxProcJobEvents(Element top)
	{
		super();
		setup(top);
	}

	public RlxProcJobEvents(File source) throws IOException, SAXException,
		ParserConfigurationException
	{
		super();
		setup(source);
	}

	public RlxProcJobEvents(String sysId) throws IOException, SAXException,
		ParserConfigurationException
	{
		super();
		setup(sysId);
	}

	public RlxProcJobEvents(URL inputUrl) throws IOException, SAXException,
		ParserConfigurationException
	{
		super();
		setup(inputUrl);
	}

	public RlxProcJobEvents(InputStream input) throws IOException, SAXException,
		ParserConfigurationException
	{
		super();
		setup(input);
	}

	public RlxProcJobEvents(InputSource src) throws IOException, SAXException,
		ParserConfigurationException
	{
		super();
		setup(src);
	}

	public RlxProcJobEvents(Reader reader) throws IOException, SAXException,
		ParserConfigurationException
	{
		super();
		setup(reader);
	}

	/**
	 * 他の本体の値をコピーする
	 * @param obj コピーする本体
	 */
	public void setup(RlxProcJobEvents obj)
 {
		// <element ProcJobEvents>
		// <element Event*>
		event_.clear();
		// Each child is cloned, so the copy and the source can be changed separately. event_ is
		// cleared first, so copying an object onto itself leaves it empty.
		int event_length = obj.event_.size();

		for (int i = 0; i < event_length; i++) {
			addEvent((RlxEvent)obj.getEvent(i).clone());
		}
	}

	/**
	 * XML 文書を読み込む
	 * @param doc XML 文書
	 */
	public void setup(Document doc)
 {
		setup(doc.getDocumentElement());
	}

	/**
	 * XML 文書を読み込む
	 * @param top トップ要素
	 */
	public void setup(Element top)
 {
		init(top);
	}

	/**
	 * XML 文書を読み込む
	 * @param pstack 要素スタック
	 */
	public void setup(RStack pstack)
 {
		Element top = pstack.popElement();
		init(top);
	}

	private void init(Element top)
 {
		RStack pstack = new RStack(top);

		// <element ProcJobEvents>
		// <element Event*>
		event_.clear();

		// Reads Event children from the front while they keep matching and stops at the first
		// child that is not an Event. Later children are silently ignored, so this method does not
		// check the whole content; isMatch(Element) does.
		while (RlxEvent.isMatch(pstack)) {
			addEvent(new RlxEvent(pstack));
		}
	}

	/**
	 * 複製を作成する
	 */
	public Object clone()
	{
		return new RlxProcJobEvents(this);
	}

	/**
	 * XML 要素を作成する
	 * @param parent 親ノード
	 */
	public void makeElement(Node parent)
	{
		Document doc;

		if (parent instanceof Document) {
			doc = (Document)parent;
		} else {
			doc = parent.getOwnerDocument();
		}

		Element top = doc.createElement("ProcJobEvents");

		// <element Event*>
		int event_length = event_.size();

		for (int i = 0; i < event_length; i++) {
			((RlxEvent)event_.get(i)).makeElement(top);
		}
		parent.appendChild(top);
	}

	/**
	 * XML 文書を読み込む
	 * @param source ドキュメントの読み込み元
	 */
	public void setup(File source) throws IOException, SAXException, 
			   ParserConfigurationException
{
		setup(source.toURL());
	}

	/**
	 * XML 文書を読み込む
	 * @param sysId ドキュメントの読み込み元
	 */
	public void setup(String sysId) throws IOException, SAXException, 
			   ParserConfigurationException
	{
		setup(UJAXP.getDocument(sysId, 0));
	}

	/**
	 * XML 文書を読み込む
	 * @param inputUrl ドキュメントの読み込み元
	 */
	public void setup(URL inputUrl) throws IOException, SAXException, 
			   ParserConfigurationException
	{
		setup(UJAXP.getDocument(inputUrl, 0));
	}

	/**
	 * XML 文書を読み込む
	 * @param input ドキュメントの読み込み元
	 */
	public void setup(InputStream input) throws IOException, SAXException, 
			   ParserConfigurationException
	{
		setup(UJAXP.getDocument(input, 0));
	}

	/**
	 * XML 文書を読み込む
	 * @param src ドキュメントの読み込み元
	 */
	public void setup(InputSource src) throws IOException, SAXException, 
			   ParserConfigurationException
	{
		setup(UJAXP.getDocument(src, 0));
	}

	/**
	 * XML 文書を読み込む
	 * @param reader ドキュメントの読み込み元
	 */
	public void setup(Reader reader) throws IOException, SAXException, 
			   ParserConfigurationException
	{
		setup(UJAXP.getDocument(reader, 0));
	}

	/**
	 * XML 文書を作成する
	 * @return XML 文書
	 */
	public Document makeDocument() throws ParserConfigurationException
	{
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	// <element Event*>
	/**
	 * Get 0回以上の要素 Event(RlxEvent)
	 * @return 0回以上の要素 Event(RlxEvent)
	 */
	public final RlxEvent[] getEvent()
 {
		RlxEvent[] result = new RlxEvent[event_.size()];
		// Returns a new array, so changing the array does not change the list, but the RlxEvent
		// objects in it are the same instances as in the list.
		result = (RlxEvent[])event_.toArray(result);
		return result;
	}

	// <element Event*>
	/**
	 * Set 0回以上の要素 Event(RlxEvent)
	 * @param newvalue 0回以上の要素 Event(RlxEvent)
	 */
	public final void setEvent(RlxEvent[] newvalue)
 {
		// The elements are stored by reference, not cloned. Passing this object's own getEvent()
		// result works because that array is separate from the list.
		event_.clear();
		for (int i = 0; i < newvalue.length; i++) {
			addEvent(newvalue[i]);
		}
	}

	// <element Event*>
	/**
	 * Set 0回以上の要素 Event(RlxEvent)
	 * @param newvalue 0回以上の要素 Event(RlxEvent)
	 */
	public final void setEvent(RlxEvent newvalue)
 {
		event_.clear();
		addEvent(newvalue);
	}

	// <element Event*>
	/**
	 * 要素 Event(RlxEvent) を追加する
	 * @param newvalue 要素 Event(RlxEvent)
	 */
	public final void addEvent(RlxEvent newvalue)
 {
		event_.add(newvalue);
	}

	// <element Event*>
	/**
	 * 要素 Event(RlxEvent)をすべて追加する
	 * @param newvalue 要素 Event(RlxEvent)
	 */
	public final void addEvent(RlxEvent[] newvalue)
 {
		for (int i = 0; i < newvalue.length; i++) {
			addEvent(newvalue[i]);
		}
	}

	// <element Event*>
	/**
	 * 要素 Event(RlxEvent) の数を返す
	 * @return 要素 Event(RlxEvent) の数
	 */
	public final int sizeEvent()
	{
		return event_.size();
	}

	// <element Event*>
	/**
	 * Get 0回以上の要素 Event(RlxEvent)
	 * @param i 要素 Event(RlxEvent) の配列位置
	 * @return 0回以上の要素 Event(RlxEvent)
	 */
	public final RlxEvent getEvent(int i)
	{
		return (RlxEvent)event_.get(i);
	}

	// <element Event*>
	/**
	 * Set 0回以上の要素 Event(RlxEvent)
	 * @param i 要素 Event(RlxEvent) の配列位置である
	 * @param newvalue 0回以上の要素 Event(RlxEvent)
	 */
	public final void setEvent(int i, RlxEvent newvalue)
	{
		// Throws IndexOutOfBoundsException unless 0 <= i < sizeEvent(). addEvent(int, …) also
		// accepts i == sizeEvent() to append at the end.
		event_.set(i, newvalue);
	}

	// <element Event*>
	/**
	 * 要素 Event(RlxEvent) を追加する
	 * @param i 要素 Event(RlxEvent) の配列位置である
	 * @param newvalue 要素 Event(RlxEvent)
	 */
	public final void addEvent(int i, RlxEvent newvalue)
	{
		event_.add(i, newvalue);
	}

	// <element Event*>
	/**
	 * 要素 Event(RlxEvent) の要素を削除する
	 * @param i 要素 Event(RlxEvent) の配列位置である
	 */
	public final void removeEvent(int i)
	{
		event_.remove(i);
	}

	// <element Event*>
	/**
	 * 要素 Event(RlxEvent) の要素を削除する
	 * @param value 要素 Event(RlxEvent)
	 */
	public final void removeEvent(RlxEvent value)
	{
		// Removes by equals, and RlxEvent does not override equals, so this removes the given
		// instance and not an equal-valued copy.
		event_.remove(value);
	}

	// <element Event*>
	/**
	 * 要素 Event(RlxEvent) の要素を削除する
	 */
	public final void clearEvent()
	{
		event_.clear();
	}


	/**
	 * Get テキスト文書
	 * @return テキスト文書
	 */
	public String makeTextDocument()
	{
		StringBuffer s = new StringBuffer();
		makeTextElement(s);
		return new String(s);
	}

	/**
	 * テキスト要素に出力する
	 * @param s テキスト要素の出力先
	 */
	public void makeTextElement(StringBuffer s)
	{
		s.append("<ProcJobEvents");
		// The opening tag is always closed before any children are written, so an empty list gives
		// an open and close pair rather than a self-closing tag.
		s.append(">");

		// <element Event*>
		int event_length = event_.size();

		for (int i = 0; i < event_length; i++) {
			((RlxEvent)event_.get(i)).makeTextElement(s);
		}
		s.append("</ProcJobEvents>");
	}

	/**
	 * テキスト要素に出力する
	 * @param writer テキスト要素の出力先
	 */
	public void makeTextElement(Writer writer) throws IOException
	{
		writer.write("<ProcJobEvents");
		writer.write(">");

		// <element Event*>
		int event_length = event_.size();

		for (int i = 0; i < event_length; i++) {
			((RlxEvent)event_.get(i)).makeTextElement(writer);
		}
		writer.write("</ProcJobEvents>");
	}

	/**
	 * テキスト要素に出力する
	 * @param writer テキスト要素の出力先
	 */
	public void makeTextElement(PrintWriter writer)
	{
		writer.print("<ProcJobEvents");
		writer.print(">");

		// <element Event*>
		int event_length = event_.size();

		for (int i = 0; i < event_length; i++) {
			((RlxEvent)event_.get(i)).makeTextElement(writer);
		}
		writer.print("</ProcJobEvents>");
	}

	/**
	 * テキスト属性に出力する
	 * @param s テキスト要素の出力先
	 */
	public void makeTextAttribute(StringBuffer s)
 {
	}

	/**
	 * テキスト属性に出力する
	 * @param writer テキスト要素の出力先
	 */
	public void makeTextAttribute(Writer writer) throws IOException
	{
	}

	/**
	 * テキスト属性に出力する
	 * @param writer テキスト要素の出力先
	 */
	public void makeTextAttribute(PrintWriter writer)
	{
	}


	public String toString()
	{
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}

	/**
	 * XML 要素を解析できるか判定
	 * @param top XML 要素
	 * @return XML 要素を解析できる場合は true
	 */
	public static boolean isMatch(Element top)
	{
		if (!URelaxer.isTargetElement(top, "ProcJobEvents")) return false;
		RStack pstack = new RStack(top);

		// <element Event*>
		{
		int counter = 0;
		boolean m;
		// Consumes every leading Event child. Counter is only counted and never checked, because
		// zero Events is a valid match.
		do {
			m = RlxEvent.isMatchHungry(pstack);
			if (m) ++counter;
		} while (m);
		}
		// Anything left after the Events, such as an unknown element, fails the match, so this
		// check is stricter than init.
		if (!pstack.isEmptyElement()) {
			return false;
		}
		return true;
	}

	/**
	 * XML 要素を解析できるか判定
	 * @param pstack 要素のスタック
	 * @return XML 要素を解析できる場合は true
	 */
	public static boolean isMatch(RStack pstack)
	{
		Element top = pstack.peekElement();
		if (top == null) return false;
		return isMatch(top);
	}

	public static boolean isMatchHungry(RStack pstack)
	{
		Element top = pstack.peekElement();
		if (top == null) return false;
		if (isMatch(top)) {
			pstack.popElement();
			return true;
		}
		return false;
	}
}
