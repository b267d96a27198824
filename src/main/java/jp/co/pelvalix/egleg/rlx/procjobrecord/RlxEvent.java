package jp.co.pelvalix.egleg.rlx.procjobrecord;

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
 * Binds one XML "Event" element with four optional attributes and no children. A null field means
 * the attribute is absent, and every writer skips null fields, so a read followed by a write keeps
 * only the attributes that were present.
 */
public class RlxEvent implements Serializable, Cloneable
{

	// <attribute Class
	private String class_;
	// <attribute ID
	private String ID_;
	// <attribute Status
	private String status_;
	// <attribute Imported
	private Boolean imported_;

	/**
	 * デフォルトコンストラクタ
	 */
	public RlxEvent()
	{
		// A new instance holds empty strings rather than nulls for the three text attributes, so
		// writing it emits Class="", ID="" and Status="" while Imported stays absent.
		super();
		class_ = "";
		ID_ = "";
		status_ = "";
	}

	/**
	 * コピーコンストラクタ
	 * @param obj コピーする本体
	 */
	public RlxEvent(RlxEvent obj)
	{
		super();
		setup(obj);
	}

	public RlxEvent(RStack pstack)
	{
		super();
		setup(pstack);
	}

	public RlxEvent(Document doc)
	{
		super();
		setup(doc.getDocumentElement());
	}

	public RlxEvent(Element top)
	{
		super();
		setup(top);
	}

	public RlxEvent(File source) throws IOException, SAXException,
		ParserConfigurationException
	{
		super();
		setup(source);
	}

	public RlxEvent(String sysId) throws IOException, SAXException,
		ParserConfigurationException
	{
		super();
		setup(sysId);
	}

	public RlxEvent(URL inputUrl) throws IOException, SAXException,
		ParserConfigurationException
	{
		super();
		setup(inputUrl);
	}

	public RlxEvent(InputStream input) throws IOException, SAXException,
		ParserConfigurationException
	{
		super();
		setup(input);
	}

	public RlxEvent(InputSource src) throws IOException, SAXException,
		ParserConfigurationException
	{
		super();
		setup(src);
	}

	public RlxEvent(Reader reader) throws IOException, SAXException,
		ParserConfigurationException
	{
		super();
		setup(reader);
	}

	/**
	 * 他の本体の値をコピーする
	 * @param obj コピーする本体
	 */
	public void setup(RlxEvent obj)
 {
		// <element Event>
		// <attribute Class>
		setClassValue(obj.getClassValue()); // Class
		// <attribute ID>
		setID(obj.getID()); // ID
		// <attribute Status>
		setStatus(obj.getStatus()); // Status
		// <attribute Imported>
		setImported(obj.getImportedAsBoolean()); // Imported
	}

	/**
	 * XML 文書を読み込む
	 * @param doc XML 文書
	 */
	public void setup(Document doc)
 {
		// Expects the Event element to be the document root; any other root is read as if it were
		// an Event, and missing attributes come back as null.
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
		// Consumes the element on top of the stack, so the caller's stack advances to the next
		// sibling; callers check isMatch before calling so the popped element is an Event.
		Element top = pstack.popElement();
		init(top);
	}

	private void init(Element top)
 {
		// The stack built here is discarded; the Event element has no child content to read, only
		// attributes.
		new RStack(top);

		// <element Event>
		// <attribute Class>
		class_ = URelaxer.getAttributePropertyAsString(top, "Class"); // Class
		
		// <attribute ID>
		ID_ = URelaxer.getAttributePropertyAsString(top, "ID"); // ID
		
		// <attribute Status>
		status_ = URelaxer.getAttributePropertyAsString(top, "Status"); // Status
		
		// <attribute Imported>
		imported_ = URelaxer.getAttributePropertyAsBooleanObject(top, "Imported"); // Imported
	}

	/**
	 * 複製を作成する
	 */
	public Object clone()
	{
		// Fields are strings and a Boolean, so the field-by-field copy in setup is enough for a
		// full clone.
		return new RlxEvent(this);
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
			// For a non-document parent the owner document creates the element, so the new element
			// belongs to the same tree it is appended to.
			doc = parent.getOwnerDocument();
		}

		Element top = doc.createElement("Event");

		// <attribute Class>
		if (class_ != null) URelaxer.setAttributePropertyByString(top, "Class", class_);
		// <attribute ID>
		if (ID_ != null) URelaxer.setAttributePropertyByString(top, "ID", ID_);
		// <attribute Status>
		if (status_ != null) URelaxer.setAttributePropertyByString(top, "Status", status_);
		// <attribute Imported>
		if (imported_ != null) URelaxer.setAttributePropertyByBoolean(top, "Imported", imported_.booleanValue());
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
		// The document is parsed first and its root element is then read by setup(Element); parse
		// errors surface as SAXException or IOException and leave the fields unchanged.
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

	// <attribute Class>
	/**
	 * Get 属性 Class(NMTOKEN)
	 * @return 属性 Class(NMTOKEN)
	 */
	public final String getClassValue()
	{
		return class_;
	}

	// <attribute Class>
	/**
	 * Set 属性 Class(NMTOKEN)
	 * @param value 属性 Class(NMTOKEN)
	 */
	public final void setClassValue(String value)
	{
		class_ = value;
	}

	// <attribute ID>
	/**
	 * Get 属性 ID(NMTOKEN)
	 * @return 属性 ID(NMTOKEN)
	 */
	public final String getID()
	{
		return ID_;
	}

	// <attribute ID>
	/**
	 * Set 属性 ID(NMTOKEN)
	 * @param value 属性 ID(NMTOKEN)
	 */
	public final void setID(String value)
	{
		ID_ = value;
	}

	// <attribute Status>
	/**
	 * Get 属性 Status(NMTOKEN)
	 * @return 属性 Status(NMTOKEN)
	 */
	public final String getStatus()
	{
		return status_;
	}

	// <attribute Status>
	/**
	 * Set 属性 Status(NMTOKEN)
	 * @param value 属性 Status(NMTOKEN)
	 */
	public final void setStatus(String value)
	{
		status_ = value;
	}

	// <attribute Imported>
	/**
	 * Get 属性 Imported([01])
	 * @return 属性 Imported([01])
	 */
	public boolean getImported()
 {
		// Absent reads as false; use checkImported or getImportedAsBoolean to tell absence from an
		// explicit false.
		if (imported_ == null) return false;
		return imported_.booleanValue();
	}

	// <attribute Imported>
	/**
	 * Get 属性 Imported([01])
	 * @param defaultValue デフォルト値
	 * @return 属性 Imported([01])
	 */
	public boolean getImported(boolean defaultValue)
 {
		if (imported_ == null) return defaultValue;
		return imported_.booleanValue();
	}

	// <attribute Imported>
	/**
	 * Get 属性 Imported([01])
	 * @return 属性 Imported([01])
	 */
	public Boolean getImportedAsBoolean()
 {
		return imported_;
	}

	// <attribute Imported>
	/**
	 * 属性 Imported([01]) が存在する場合は true
	 * @return 属性 Imported([01]) が存在する場合は true
	 */
	public boolean checkImported()
 {
		return imported_ != null;
	}

	// <attribute Imported>
	/**
	 * Set 属性 Imported([01])
	 * @param value 属性 Imported([01])
	 */
	public void setImported(boolean value)
 {
		// Unlike setImported(Boolean), this never leaves the attribute absent.
		imported_ = new Boolean(value);
	}

	// <attribute Imported>
	/**
	 * Set 属性 Imported([01])
	 * @param value 属性 Imported([01])
	 */
	public void setImported(Boolean value)
 {
		imported_ = value;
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
		s.append("<Event");

		// <attribute Class>
		if (class_ != null) {
			s.append(" Class=\"");
			// Quotes in the value are escaped because the value is written inside a double-quoted
			// attribute; the other fields follow the same rule.
			s.append(URelaxer.escapeAttrQuot(URelaxer.getString(getClassValue())));
			s.append("\"");
		}

		// <attribute ID>
		if (ID_ != null) {
			s.append(" ID=\"");
			s.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			s.append("\"");
		}

		// <attribute Status>
		if (status_ != null) {
			s.append(" Status=\"");
			s.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			s.append("\"");
		}

		// <attribute Imported>
		if (imported_ != null) {
			s.append(" Imported=\"");
			// Not escaped, because the value comes from a boolean rather than free text.
			s.append(URelaxer.getString(getImported()));
			s.append("\"");
		}
		s.append(">");
		// Always written as an explicit open and close pair, never self-closed, even though Event
		// has no content.
		s.append("</Event>");
	}

	/**
	 * テキスト要素に出力する
	 * @param writer テキスト要素の出力先
	 */
	public void makeTextElement(Writer writer) throws IOException
	{
		writer.write("<Event");

		// <attribute Class>
		if (class_ != null) {
			writer.write(" Class=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getClassValue())));
			writer.write("\"");
		}

		// <attribute ID>
		if (ID_ != null) {
			writer.write(" ID=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			writer.write("\"");
		}

		// <attribute Status>
		if (status_ != null) {
			writer.write(" Status=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			writer.write("\"");
		}

		// <attribute Imported>
		if (imported_ != null) {
			writer.write(" Imported=\"");
			writer.write(URelaxer.getString(getImported()));
			writer.write("\"");
		}
		writer.write(">");
		writer.write("</Event>");
	}

	/**
	 * テキスト要素に出力する
	 * @param writer テキスト要素の出力先
	 */
	public void makeTextElement(PrintWriter writer)
	{
		writer.print("<Event");

		// <attribute Class>
		if (class_ != null) {
			writer.print(" Class=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getClassValue())));
			writer.print("\"");
		}

		// <attribute ID>
		if (ID_ != null) {
			writer.print(" ID=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			writer.print("\"");
		}

		// <attribute Status>
		if (status_ != null) {
			writer.print(" Status=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			writer.print("\"");
		}

		// <attribute Imported>
		if (imported_ != null) {
			writer.print(" Imported=\"");
			writer.print(URelaxer.getString(getImported()));
			writer.print("\"");
		}
		writer.print(">");
		writer.print("</Event>");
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

	public String getClassValueAsString()
	{
		return URelaxer.getString(getClassValue());
	}

	public String getIDAsString()
	{
		return URelaxer.getString(getID());
	}

	public String getStatusAsString()
	{
		return URelaxer.getString(getStatus());
	}

	public String getImportedAsString()
	{
		return URelaxer.getString(getImported());
	}

	public void setClassValueByString(String v)
	{
		setClassValue(v);
	}

	public void setIDByString(String v)
	{
		setID(v);
	}

	public void setStatusByString(String v)
	{
		setStatus(v);
	}

	public void setImportedByString(String v)
	{
		// new Boolean(v) gives true only for "true" in any letter case; anything else, including
		// null, "1" or "yes", sets false, never absent.
		setImported((new Boolean(v)).booleanValue());
	}


	public String toString()
	{
		try {
			return makeTextDocument();
		} catch (Exception e) {
			// Falls back to the identity string if text rendering throws, so toString itself never
			// throws.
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
		if (!URelaxer.isTargetElement(top, "Event")) return false;
		RStack pstack = new RStack(top);

		{
		int counter = 0;
		// An Event matches only with no child elements; any child makes the whole element fail to
		// match.
		if (!pstack.isEmptyElement()) {
			return false;
		}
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
		// Pops only on a match, so a failed check leaves the stack where it was for the caller's
		// next try.
		if (isMatch(top)) {
			pstack.popElement();
			return true;
		}
		return false;
	}
}
