/*
 * Maps a Classifier XML element to a Java object holding two string attributes, ClassName and
 * ClassType, plus an ordered list of RlxParameter children. Every constructor except the default
 * one passes its argument to a setup overload. File, String, URL, InputStream, InputSource and
 * Reader inputs are parsed by UJAXP.getDocument into a DOM Document, and its root element reaches
 * init, which reads both attributes and pulls matching Parameter children off an RStack. Output
 * goes back out either as DOM nodes through makeElement or as text through the makeTextElement
 * overloads, and each of these delegates to the parameters in list order. The static isMatch and
 * isMatchHungry methods check an element's name and children without building an object.
 */
package jp.co.pelvalix.egleg.rlx.appsetinfo;

/**
 * Classifier要素を表現する実装クラス.
 * <p>
 * 各属性に対するJavaプロパティメソッドは、スキーマデータ型に対応したデータ型もしくは
 * インターフェース（文字列ベースのJavaプロパティメソッドである場合はString）を返します。
 * また、各属性に対するJavaプロパティメソッドとは別に対応する属性値を文字列で取得する
 * String型のJavaプロパティメソッドも追加しています。
 * </p>
 *
 */
public class RlxClassifier implements java.io.Serializable, Cloneable {

	/** ClassName属性値.  */
	private java.lang.String	className_;

	/** ClassType属性値.  */
	private java.lang.String	classType_;

	/** Parameter要素のコレクション.  */
	private java.util.List		parameter_	= new java.util.ArrayList();


	/**
	 * デフォルトコンストラクタ.
	 */
	public RlxClassifier() {
		super();
		// Defaults are empty strings, not null, so a default instance still writes ClassName=""
		// and ClassType="" on output, because both output paths skip an attribute only when it is
		// null.
		className_	= "";
		classType_	= "";
	}

	/**
	 * プロパティ設定用コンストラクタ.
	 */
	public RlxClassifier(RlxClassifier src) {
		super();
		// Delegates to setup(RlxClassifier), which copies both strings and clones every parameter,
		// so the new object shares no RlxParameter with src.
		setup(src);
	}

	/**
	 * プロパティ設定用コンストラクタ.
	 */
	public RlxClassifier(RStack stack) {
		super();
		// setup(RStack) pops the next element off the caller's stack, so building the object
		// consumes that element whether or not it is a Classifier.
		setup(stack);
	}

	/**
	 * プロパティ設定用コンストラクタ.
	 */
	public RlxClassifier(org.w3c.dom.Document src) {
		super();
		// Only the document's root element is read.
		setup(src.getDocumentElement());
	}

	/**
	 * プロパティ設定用コンストラクタ.
	 */
	public RlxClassifier(org.w3c.dom.Element src) {
		super();
		setup(src);
	}

	/**
	 * プロパティ設定用コンストラクタ.
	 */
	public RlxClassifier(java.io.File src)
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
	public RlxClassifier(String src)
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
	public RlxClassifier(java.net.URL src)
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
	public RlxClassifier(java.io.InputStream src)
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
	public RlxClassifier(org.xml.sax.InputSource src)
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
	public RlxClassifier(java.io.Reader src)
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
	public void setup(RlxClassifier src) {
		setClassName(
			src.getClassName());
		setClassType(
			src.getClassType());
		// Clearing first makes setup replace the existing parameters instead of appending to them
		// when it is called on an object that already has some.
		parameter_.clear();
		for (int i=0, imax=src.parameter_.size(); i<imax; i++) {
			// Each parameter is cloned through RlxParameter.clone, which copies KeyName and Value
			// into a new instance, so later edits to src's parameters do not show up here.
			addParameter(
				(jp.co.pelvalix.egleg.rlx.appsetinfo.RlxParameter)src.getParameter(i).clone());
		}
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
		// The element is removed from the caller's stack before it is parsed, so the caller's
		// stack advances by exactly one element.
		init(stack.popElement());
	}

	/**
	 * プロパティ設定メソッド.
	 */
	private void init(org.w3c.dom.Element element) {
		// The loop below peeks at this stack with RlxParameter.isMatch, and each
		// RlxParameter(RStack) constructor pops the element it reads.
		RStack stack	= new RStack(element);

		// ClassName属性.
		className_		= URelaxer.getAttributePropertyAsString(element, "ClassName");
		// ClassType属性.
		classType_		= URelaxer.getAttributePropertyAsString(element, "ClassType");

		// Parameter要素.
		parameter_.clear();
		// Reading stops at the first entry that is not a valid Parameter or when the stack is
		// empty. Any elements after that point are not read here, and no error is raised for them.
		while (jp.co.pelvalix.egleg.rlx.appsetinfo.RlxParameter.isMatch(stack)) {
			addParameter(
				new jp.co.pelvalix.egleg.rlx.appsetinfo.RlxParameter(stack));
		}

	}

	/**
	 * 完全なコピーを生成します.
	 */
	public Object clone() {
		// Builds the copy through the copy constructor instead of super.clone, so the parameter
		// list is a new ArrayList of cloned parameters (a deep copy).
		return new jp.co.pelvalix.egleg.rlx.appsetinfo.RlxClassifier(this);
	}

	/**
	 * プロパティ出力メソッド.
	 */
	public void makeElement(org.w3c.dom.Node node) {
		org.w3c.dom.Document	doc;
		// Accepts either a Document or a node inside one, because the new element must be created
		// by the document that owns the node it is appended to.
		if (node instanceof org.w3c.dom.Document) {
			doc = (org.w3c.dom.Document)node;
		}
		else {
			doc = node.getOwnerDocument();
		}

		org.w3c.dom.Element e = doc.createElement("Classifier");
		// A null attribute is left off, but an empty string is still written.
		if (className_ != null) {
			URelaxer.setAttributePropertyByString(e, "ClassName", className_);
		}
		if (classType_ != null) {
			URelaxer.setAttributePropertyByString(e, "ClassType", classType_);
		}
		// Parameter要素.
		for (int i=0, imax=parameter_.size(); i<imax; i++) {
			((jp.co.pelvalix.egleg.rlx.appsetinfo.RlxParameter)parameter_.get(i)).makeElement(
				e);
		}

		// The Classifier element is appended only after all Parameter children have been added to
		// it.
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
		// The parsed Document goes to setup(Document), which uses its root element.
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
		// makeElement appends the Classifier element directly to the new document, so it becomes
		// the root.
		org.w3c.dom.Document document =
			UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	/**
	 * プロパティ参照メソッド.
	 */
	public final java.lang.String getClassName() {
		return className_;
	}

	/**
	 * プロパティ設定メソッド.
	 */
	public final void setClassName(java.lang.String value) {
		className_ = value;
	}

	/**
	 * プロパティ参照メソッド.
	 */
	public final java.lang.String getClassType() {
		return classType_;
	}

	/**
	 * プロパティ設定メソッド.
	 */
	public final void setClassType(java.lang.String value) {
		classType_ = value;
	}

	/**
	 * プロパティ参照メソッド.
	 */
	public final jp.co.pelvalix.egleg.rlx.appsetinfo.RlxParameter[] getParameter() {
		
		// Returns a new array each call; changing the array does not change the list, but its
		// elements are the same RlxParameter objects held here.
		jp.co.pelvalix.egleg.rlx.appsetinfo.RlxParameter[] array =
			new jp.co.pelvalix.egleg.rlx.appsetinfo.RlxParameter[parameter_.size()];
		return (jp.co.pelvalix.egleg.rlx.appsetinfo.RlxParameter[])parameter_.toArray(array);
	}

	/**
	 * プロパティ設定メソッド.
	 */
	public final void setParameter(
			jp.co.pelvalix.egleg.rlx.appsetinfo.RlxParameter[] src) {
		// The list is cleared before src.length is read, so a null array leaves the list empty and
		// then throws NullPointerException. The elements are stored as given, not cloned.
		parameter_.clear();
		for (int i=0, imax=src.length; i<imax; i++) {
			addParameter(src[i]);
		}
	}

	/**
	 * プロパティ設定メソッド.
	 */
	public final void setParameter(
			jp.co.pelvalix.egleg.rlx.appsetinfo.RlxParameter src) {
		// Leaves exactly one entry, src, in the list.
		parameter_.clear();
		addParameter(src);
	}

	/**
	 * プロパティ設定メソッド.
	 */
	public final void addParameter(
			jp.co.pelvalix.egleg.rlx.appsetinfo.RlxParameter src) {
		// No null or duplicate check is made; the same object added twice appears twice and is
		// written twice.
		parameter_.add(src);
	}

	/**
	 * プロパティ設定メソッド.
	 */
	public final void addParameter(
			jp.co.pelvalix.egleg.rlx.appsetinfo.RlxParameter[] src) {
		for (int i=0, imax=src.length; i<imax; i++) {
			addParameter(src[i]);
		}
	}

	/**
	 * プロパティ参照メソッド.
	 */
	public final int sizeParameter() {
		return parameter_.size();
	}

	/**
	 * プロパティ参照メソッド.
	 */
	public final jp.co.pelvalix.egleg.rlx.appsetinfo.RlxParameter getParameter(int index) {
		// An index outside 0 to sizeParameter()-1 throws IndexOutOfBoundsException from the
		// ArrayList.
		return (jp.co.pelvalix.egleg.rlx.appsetinfo.RlxParameter)parameter_.get(index);
	}

	/**
	 * プロパティ設定メソッド.
	 */
	public final void setParameter(
			int index,
			jp.co.pelvalix.egleg.rlx.appsetinfo.RlxParameter src) {
		parameter_.set(index, src);
	}

	/**
	 * プロパティ設定メソッド.
	 */
	public final void addParameter(
			int index,
			jp.co.pelvalix.egleg.rlx.appsetinfo.RlxParameter src) {
		// Later entries shift right. An index equal to sizeParameter() appends; with 2 entries,
		// index 2 adds a third at the end.
		parameter_.add(index, src);
	}

	/**
	 * プロパティ設定メソッド.
	 */
	public final void removeParameter(int index) {
		parameter_.remove(index);
	}

	/**
	 * プロパティ設定メソッド.
	 */
	public final void removeParameter(
			jp.co.pelvalix.egleg.rlx.appsetinfo.RlxParameter src) {
		// RlxParameter does not override equals, so this removes the first entry that is the same
		// object as src and does nothing if none is.
		parameter_.remove(src);
	}

	/**
	 * プロパティ設定メソッド.
	 */
	public final void clearParameter() {
		parameter_.clear();
	}

	/**
	 * プロパティ出力メソッド.
	 */
	public String makeTextDocument() {
		// The result is the Classifier element text only, with nothing placed before it.
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}

	/**
	 * プロパティ出力メソッド.
	 */
	public void makeTextElement(StringBuffer buffer) {
		// For ClassName "a", ClassType "b" and one Parameter, this produces <Classifier
		// ClassName="a" ClassType="b"><Parameter ...></Parameter></Classifier>. An explicit end
		// tag is written even when the list is empty.
		buffer.append("<Classifier");

		// ClassName属性.
		if (className_ != null) {
			buffer.append(" ClassName=");
			buffer.append("\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getClassName())));
			buffer.append("\"");
		}
		// ClassType属性.
		if (classType_ != null) {
			buffer.append(" ClassType=");
			buffer.append("\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getClassType())));
			buffer.append("\"");
		}

		buffer.append(">");
		
		for (int i=0, imax=parameter_.size(); i<imax; i++) {
			((jp.co.pelvalix.egleg.rlx.appsetinfo.RlxParameter)parameter_.get(i)).makeTextElement(buffer);
		}
		buffer.append("</Classifier>");
	}

	/**
	 * プロパティ出力メソッド.
	 */
	public void makeTextElement(java.io.Writer writer)
		throws
			java.io.IOException {
		// This mirrors the StringBuffer version but lets IOException from the writer propagate;
		// the three makeTextElement overloads must be changed together to keep their output
		// identical.
		writer.write("<Classifier");

		// ClassName属性.
		if (className_ != null) {
			writer.write(" ClassName=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getClassName())));
			writer.write("\"");
		}
		// ClassType属性.
		if (classType_ != null) {
			writer.write(" ClassType=");
			writer.write("\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getClassType())));
			writer.write("\"");
		}

		writer.write(">");
		
		for (int i=0, imax=parameter_.size(); i<imax; i++) {
			((jp.co.pelvalix.egleg.rlx.appsetinfo.RlxParameter)parameter_.get(i)).makeTextElement(writer);
		}
		writer.write("</Classifier>");
	}

	/**
	 * プロパティ出力メソッド.
	 */
	public void makeTextElement(java.io.PrintWriter writer) {
		// PrintWriter methods do not throw IOException, so write errors here are not reported to
		// the caller.
		writer.print("<Classifier");

		// ClassName属性.
		if (className_ != null) {
			writer.print(" ClassName=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getClassName())));
			writer.print("\"");
		}
		// ClassType属性.
		if (classType_ != null) {
			writer.print(" ClassType=");
			writer.print("\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getClassType())));
			writer.print("\"");
		}

		writer.print(">");
		
		for (int i=0, imax=parameter_.size(); i<imax; i++) {
			((jp.co.pelvalix.egleg.rlx.appsetinfo.RlxParameter)parameter_.get(i)).makeTextElement(writer);
		}
		writer.print("</Classifier>");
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
	public java.lang.String getClassNameAsString() {
		// Applies the same URelaxer.getString conversion that the text output uses.
		return URelaxer.getString(getClassName());
	}

	/**
	 * プロパティ参照メソッド（文字列版）.
	 */
	public java.lang.String getClassTypeAsString() {
		return URelaxer.getString(getClassType());
	}


	/**
	 * プロパティ設定メソッド（文字列版）.
	 */
	public void setClassNameByString(java.lang.String src) {
		// The attribute is already a String, so this only delegates to setClassName with no
		// conversion.
		setClassName(src);
	}

	/**
	 * プロパティ設定メソッド（文字列版）.
	 */
	public void setClassTypeByString(java.lang.String src) {
		setClassType(src);
	}


	/**
	 * 文字列化します.
	 */
	public String toString() {
		// Falls back to Object.toString if building the text throws any exception, so toString
		// itself does not throw.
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
		if (!URelaxer.isTargetElement(element, "Classifier")) {
			// The name is checked first, and children are examined only for a Classifier element.
			return false;
		}

		// 子要素.
		RStack stack	= new RStack(element);

		// Parameter要素.
		while (jp.co.pelvalix.egleg.rlx.appsetinfo.RlxParameter.isMatchHungry(stack)) {
		}

		// stack内に要素が残っていたらエラー.
		if (!stack.isEmptyElement()) {
			// Something other than a valid Parameter is left among the children. For example, with
			// Parameter, Parameter, Other, the loop consumes the two Parameters and Other remains,
			// so the result is false.
			return false;
		}

		// Attributes are not inspected, so a Classifier without ClassName or ClassType still
		// matches.
		return true;
	}

	/**
	 * 要素パタンチェッカ.
	 */
	public static boolean isMatch(RStack stack) {
		// 要素が存在しなければマッチしない.
		org.w3c.dom.Element element = stack.peekElement();
		if (element == null) {
			// An empty stack never matches. This form only peeks and never pops.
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
			// An empty stack gives false and is left unchanged.
			return false;
		}
		// 要素が存在すればマッチング確認.
		if (isMatch(element)) {
			// マッチしたのでElementを消費.
			stack.popElement();
			// The element is popped only on a match, so a false result leaves the stack as it was.
			return true;
		}
		return false;
	}

}
