/*
 * Maps a Parameter XML element, which carries KeyName and Value string attributes and no child
 * elements, to a Java object. Construction and setup follow the same path as RlxClassifier: the
 * various sources are parsed to a DOM Document by UJAXP.getDocument, and the root or given element
 * reaches init, which reads both attributes. makeElement and the makeTextElement overloads write
 * the element back out. The static matchers accept only a Parameter element with no child
 * elements, and RlxClassifier uses them to test and consume its children from an RStack.
 */
package jp.co.pelvalix.egleg.rlx.appsetinfo;

/**
 * Parameter要素を表現する実装クラス.
 * <p>
 * 各属性に対するJavaプロパティメソッドは、スキーマデータ型に対応したデータ型もしくは
 * インターフェース（文字列ベースのJavaプロパティメソッドである場合はString）を返します。
 * また、各属性に対するJavaプロパティメソッドとは別に対応する属性値を文字列で取得する
 * String型のJavaプロパティメソッドも追加しています。
 * </p>
 *
 */
public class RlxParameter implements java.io.Serializable, Cloneable {

	/** KeyName属性値.  */
	private java.lang.String	keyName_;

	/** Value属性値.  */
	private java.lang.String	value_;


	/**
	 * デフォルトコンストラクタ.
	 */
	public RlxParameter() {
		super();
		keyName_	= "";
		// Empty-string defaults mean a default instance still writes KeyName="" and Value="",
		// because output skips an attribute only when it is null.
		value_		= "";
	}

	/**
	 * プロパティ設定用コンストラクタ.
	 */
	public RlxParameter(RlxParameter src) {
		super();
		// Copies both strings through setup(RlxParameter); the strings are immutable, so the copy
		// is fully independent of src.
		setup(src);
	}

	/**
	 * プロパティ設定用コンストラクタ.
	 */
	public RlxParameter(RStack stack) {
		super();
		// Pops the next element off the caller's stack, so the caller's stack advances by one.
		setup(stack);
	}

	/**
	 * プロパティ設定用コンストラクタ.
	 */
	public RlxParameter(org.w3c.dom.Document src) {
		super();
		setup(src.getDocumentElement());
	}

	/**
	 * プロパティ設定用コンストラクタ.
	 */
	public RlxParameter(org.w3c.dom.Element src) {
		super();
		setup(src);
	}

	/**
	 * プロパティ設定用コンストラクタ.
	 */
	public RlxParameter(java.io.File src)
		throws
			java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		super();
		setup(src);
	}

	/**
	 * プロパティ設定用コンストラクタ.
	 */
	public RlxParameter(String src)
		throws
			java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		super();
		setup(src);
	}

	/**
	 * プロパティ設定用コンストラクタ.
	 */
	public RlxParameter(java.net.URL src)
		throws
			java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		super();
		setup(src);
	}

	/**
	 * プロパティ設定用コンストラクタ.
	 */
	public RlxParameter(java.io.InputStream src)
		throws
			java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		super();
		setup(src);
	}

	/**
	 * プロパティ設定用コンストラクタ.
	 */
	public RlxParameter(org.xml.sax.InputSource src)
		throws
			java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		super();
		setup(src);
	}

	/**
	 * プロパティ設定用コンストラクタ.
	 */
	public RlxParameter(java.io.Reader src)
		throws
			java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		super();
		setup(src);
	}


	/**
	 * プロパティ設定メソッド.
	 */
	public void setup(RlxParameter src) {
		// Both attributes are overwritten, including with null if src holds null.
		setKeyName(
			src.getKeyName());
		setValue(
			src.getValue());
	}

	/**
	 * プロパティ設定メソッド.
	 */
	public void setup(org.w3c.dom.Document src) {
		setup(
			src.getDocumentElement());
	}

	/**
	 * プロパティ設定メソッド.
	 */
	public void setup(org.w3c.dom.Element src) {
		init(src);
	}

	/**
	 * プロパティ設定メソッド.
	 */
	public void setup(RStack stack) {
		// The element is removed from the caller's stack before it is read.
		init(stack.popElement());
	}

	/**
	 * プロパティ設定メソッド.
	 */
	private void init(org.w3c.dom.Element element) {
		RStack stack	= new RStack(element);

		// KeyName属性.
		keyName_		= URelaxer.getAttributePropertyAsString(element, "KeyName");
		// Value属性.
		value_			= URelaxer.getAttributePropertyAsString(element, "Value");
	}

	/**
	 * 完全なコピーを生成します.
	 */
	public Object clone() {
		// The copy constructor gives a new instance with the same KeyName and Value; this is what
		// RlxClassifier uses when copying its parameter list.
		return new jp.co.pelvalix.egleg.rlx.appsetinfo.RlxParameter(this);
	}

	/**
	 * プロパティ出力メソッド.
	 */
	public void makeElement(org.w3c.dom.Node node) {
		org.w3c.dom.Document	doc;
		// The owning document is needed to create the element; a Document passed directly is used
		// itself.
		if (node instanceof org.w3c.dom.Document) {
			doc = (org.w3c.dom.Document)node;
		}
		else {
			doc = node.getOwnerDocument();
		}

		org.w3c.dom.Element e = doc.createElement("Parameter");
		// A null attribute is left off, but an empty string is still written.
		if (keyName_ != null) {
			URelaxer.setAttributePropertyByString(e, "KeyName", keyName_);
		}
		if (value_ != null) {
			URelaxer.setAttributePropertyByString(e, "Value", value_);
		}

		// The Parameter element has no children, so it is complete when appended.
		node.appendChild(e);
	}

	/**
	 * プロパティ設定メソッド.
	 */
	public void setup(java.io.File src)
		throws
			java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		// Converts the file to a URL and reuses the URL overload.
		setup(src.toURL());
	}

	/**
	 * プロパティ設定メソッド.
	 */
	public void setup(String src)
		throws
			java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		// The parsed Document goes to setup(Document), which reads its root element.
		setup(UJAXP.getDocument(src, 0));
	}

	/**
	 * プロパティ設定メソッド.
	 */
	public void setup(java.net.URL src)
		throws
			java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(src, 0));
	}

	/**
	 * プロパティ設定メソッド.
	 */
	public void setup(java.io.InputStream src)
		throws
			java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(src, 0));
	}

	/**
	 * プロパティ設定メソッド.
	 */
	public void setup(org.xml.sax.InputSource src)
		throws
			java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(src, 0));
	}

	/**
	 * プロパティ設定メソッド.
	 */
	public void setup(java.io.Reader src)
		throws
			java.io.IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException {
		setup(UJAXP.getDocument(src, 0));
	}


	/**
	 * プロパティ参照メソッド.
	 */
	public org.w3c.dom.Document makeDocument()
		throws
			javax.xml.parsers.ParserConfigurationException {
		// The Parameter element becomes the root of the new document.
		org.w3c.dom.Document document =
			UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	/**
	 * プロパティ参照メソッド.
	 */
	public final java.lang.String getKeyName() {
		return keyName_;
	}

	/**
	 * プロパティ設定メソッド.
	 */
	public final void setKeyName(java.lang.String value) {
		keyName_ = value;
	}

	/**
	 * プロパティ参照メソッド.
	 */
	public final java.lang.String getValue() {
		return value_;
	}

	/**
	 * プロパティ設定メソッド.
	 */
	public final void setValue(java.lang.String value) {
		value_ = value;
	}

	/**
	 * プロパティ出力メソッド.
	 */
	public String makeTextDocument() {
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}

	/**
	 * プロパティ出力メソッド.
	 */
	public void makeTextElement(StringBuffer buffer) {
		// Values pass through URelaxer.getString and URelaxer.escapeAttrQuot before being quoted.
		// For KeyName "k" and Value "v" the output is <Parameter KeyName="k"
		// Value="v"></Parameter>, always with an explicit end tag, never self-closing.
		buffer.append("<Parameter");

		// KeyName属性.
		if (keyName_ != null) {
			buffer.append(" KeyName=");
			buffer.append("\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getKeyName())));
			buffer.append("\"");
		}
		// Value属性.
		if (value_ != null) {
			buffer.append(" Value=");
			buffer.append("\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
			buffer.append("\"");
		}

		buffer.append(">");
		
		buffer.append("</Parameter>");
	}

	/**
	 * プロパティ出力メソッド.
	 */
	public void makeTextElement(java.io.Writer writer)
		throws
			java.io.IOException {
		// This mirrors the StringBuffer version, and IOException from the writer propagates; keep
		// all three overloads producing the same text.
		writer.write("<Parameter");

		// KeyName属性.
		if (keyName_ != null) {
			writer.write(" KeyName=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getKeyName())));
			writer.write("\"");
		}
		// Value属性.
		if (value_ != null) {
			writer.write(" Value=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
			writer.write("\"");
		}

		writer.write(">");
		
		writer.write("</Parameter>");
	}

	/**
	 * プロパティ出力メソッド.
	 */
	public void makeTextElement(java.io.PrintWriter writer) {
		// PrintWriter does not throw IOException, so write errors are not reported here.
		writer.print("<Parameter");

		// KeyName属性.
		if (keyName_ != null) {
			writer.print(" KeyName=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getKeyName())));
			writer.print("\"");
		}
		// Value属性.
		if (value_ != null) {
			writer.print(" Value=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getValue())));
			writer.print("\"");
		}

		writer.print(">");
		
		writer.print("</Parameter>");
	}


	/**
	 * 何もしません.
	 */
	public void makeTextAttribute(StringBuffer buffer) {
	}

	/**
	 * 何もしません.
	 */
	public void makeTextAttribute(java.io.Writer writer)
		throws
			java.io.IOException {
	}

	/**
	 * 何もしません.
	 */
	public void makeTextAttribute(java.io.PrintWriter writer) {
	}


	/**
	 * プロパティ参照メソッド（文字列版）.
	 */
	public java.lang.String getKeyNameAsString() {
		// Applies the same conversion that the text output uses.
		return URelaxer.getString(getKeyName());
	}

	/**
	 * プロパティ参照メソッド（文字列版）.
	 */
	public java.lang.String getValueAsString() {
		return URelaxer.getString(getValue());
	}


	/**
	 * プロパティ設定メソッド（文字列版）.
	 */
	public void setKeyNameByString(java.lang.String src) {
		// The attribute is already a String, so this only delegates with no conversion.
		setKeyName(src);
	}

	/**
	 * プロパティ設定メソッド（文字列版）.
	 */
	public void setValueByString(String src) {
		setValue(src);
	}


	/**
	 * 文字列化します.
	 */
	public String toString() {
		// Falls back to Object.toString if building the text throws, so toString itself never
		// throws.
		try {
			return makeTextDocument();
		}
		catch (Exception e) {
			return super.toString();
		}
	}


	/**
	 * 要素パタンチェッカ.
	 */
	public static boolean isMatch(org.w3c.dom.Element element) {

		// 要素名チェック.
		if (!URelaxer.isTargetElement(element, "Parameter")) {
			// Any element not named Parameter is rejected before its children are looked at.
			return false;
		}

		// 子要素.
		RStack stack	= new RStack(element);

		// stack内に要素が残っていたらエラー.
		if (!stack.isEmptyElement()) {
			// Any child element makes the match fail; for example, <Parameter><X/></Parameter>
			// gives false.
			return false;
		}

		// Attributes are not inspected, so a Parameter with no KeyName or Value still matches.
		return true;
	}

	/**
	 * 要素パタンチェッカ.
	 */
	public static boolean isMatch(RStack stack) {
		// 要素が存在しなければマッチしない.
		org.w3c.dom.Element element = stack.peekElement();
		if (element == null) {
			// An empty stack never matches, and this form never pops.
			return false;
		}
		// 要素が存在すればマッチング確認.
		return isMatch(element);
	}


	/**
	 * 要素パタンチェッカとパース処理.
	 */
	public static boolean isMatchHungry(RStack stack) {
		// 要素が存在しなければマッチしない.
		org.w3c.dom.Element element = stack.peekElement();
		if (element == null) {
			return false;
		}
		// 要素が存在すればマッチング確認.
		if (isMatch(element)) {
			// マッチしたのでElementを消費.
			stack.popElement();
			// Popping only on a match is what lets RlxClassifier.isMatch consume Parameter
			// children in its loop and then test whether anything is left over.
			return true;
		}
		return false;
	}

}
