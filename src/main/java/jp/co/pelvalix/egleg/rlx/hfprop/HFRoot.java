package jp.co.pelvalix.egleg.rlx.hfprop;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Holds the four attributes of an HFRoot element, which has no child elements. It is one of the
 * content choices an HFprop can carry.
 */
public class HFRoot implements java.io.Serializable,Cloneable,IHFpropChoice {

    /**
     * Possible values for the Activation attribute. Setters do not check them, so any string is
     * stored and written as given.
     */
    public static final String ACTIVATION_TRUE = "true";
    public static final String ACTIVATION_FALSE = "false";
    /**
     * Possible values for the Processor attribute. Like the activation values, they are not
     * enforced.
     */
    public static final String PROCESSOR_K_RIP = "k-rip";
    public static final String PROCESSOR_A_RIP = "a-rip";

    //-------------------------------------------------------
    // Members
    //-------------------------------------------------------
    private String activation_; //Attribute
    /**
     * A null attribute field is left out of both the DOM and the text output, instead of being
     * written as an empty value.
     */
    private String host_; //Attribute
    private String directory_; //Attribute
    private String processor_; //Attribute

    //-------------------------------------------------------
    // Constructors
    //-------------------------------------------------------
    /**
     * DefaultConstructor
     */
    public HFRoot() {
	// processor_ is not set here and stays null, so a default instance writes no Processor
	// attribute. The other three are written as empty strings.
	activation_ = "";
	host_ = "";
	directory_ = "";
    }

    /**
     * Copy Constructor
     *
     * @see #clone() clone
     */
    public HFRoot(HFRoot o) {
	// Strings are immutable, so sharing them makes a copy that is independent of o.
	setup(o);
    }

    /**
     * RStack Constructor<p>
     * 
     * 要素スタックから要素をポップして設定する。
     *
     * @param rs 要素スタック
     */
    public HFRoot( RStack rs ) {
	// Consumes the top element of rs. Callers should check isMatch(rs) first so that the wrong
	// element is not taken.
	setup(rs);
    }

    /**
     * Document Constructor
     *
     * @param d Document
     */
    public HFRoot(Document d) {
	// Reads only the root element of d.
	setup(d.getDocumentElement());
    }

    /**
     * Element Constructor<br>
     * このインスタンスの propetry に要素の propetry を設定する。
     *
     * @param e Element
     */
    public HFRoot(Element e) {
	setup(e);
    }

    /**
     * File Constructor
     *
     * @param f File
     * @exception java.io.IOException Input/Output Error
     * @exception org.xml.sax.SAXException SAX(DOM) Error
     * @exception javax.xml.parsers.ParserConfigurationException JAXP Configuration Error
     */
    public HFRoot(java.io.File f)
	throws java.io.IOException, org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException {
	setup(f);
    }

    /**
     * URI Constructor
     *
     * @param uri String form of URI
     * @exception java.io.IOException Input/Output Error
     * @exception org.xml.sax.SAXException SAX(DOM) Error
     * @exception javax.xml.parsers.ParserConfigurationException JAXP Configuration Error
     */
    public HFRoot(String uri)
	throws java.io.IOException, org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException {
	setup(uri);
    }

    /**
     * URL Constructor
     *
     * @param url URL
     * @exception java.io.IOException Input/Output Error
     * @exception org.xml.sax.SAXException SAX(DOM) Error
     * @exception javax.xml.parsers.ParserConfigurationException JAXP Configuration Error
     */
    public HFRoot(java.net.URL url) 
	throws java.io.IOException, org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException {
	setup(url);
    }

    /**
     * InputStream Constructor
     *
     * @param istream InputStream
     * @exception java.io.IOException Input/Output Error
     * @exception org.xml.sax.SAXException SAX(DOM) Error
     * @exception javax.xml.parsers.ParserConfigurationException JAXP Configuration Error
     */
    public HFRoot( java.io.InputStream istream ) 
	throws java.io.IOException, org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException {
	setup(istream);
    }

    /**
     * InputSource Constructor
     *
     * @param isource InputSource
     * @exception java.io.IOException Input/Output Error
     * @exception org.xml.sax.SAXException SAX(DOM) Error
     * @exception javax.xml.parsers.ParserConfigurationException JAXP Configuration Error
     */
    public HFRoot( org.xml.sax.InputSource isource ) 
	throws java.io.IOException, org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException {
	setup(isource);
    }

    /**
     * Reader Constructor
     *
     * @param reader Reader
     * @exception java.io.IOException Input/Output Error
     * @exception org.xml.sax.SAXException SAX(DOM) Error
     * @exception javax.xml.parsers.ParserConfigurationException JAXP Configuration Error
     */
    public HFRoot(java.io.Reader reader)
	throws java.io.IOException, org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException {
	setup(reader);
    }

    //-------------------------------------------------------
    // Methods
    //-------------------------------------------------------

    /**
     * Setup Method<br>
     * Copy Constructor から呼ばれる。
     *
     * @param o このインスタンスの propetry を設定する。
     * @see #clone() clone
     */
    public void setup( HFRoot o ) {
	// The copy goes through the public setters, so a subclass override of a setter also applies
	// when copying.
	setActivation( o.getActivation() );
	setHost( o.getHost() );
	setDirectory( o.getDirectory() );
	setProcessor( o.getProcessor() );
    }

    /**
     * Setup Method<p>
     * 
     * ルート要素から要素をポップして設定する。
     *
     * @param d 対象Document
     */
    public void setup( Document d ) {
	setup(d.getDocumentElement());
    }

    /**
     * Setup Method
     * 
     * 要素から設定する。
     *
     * @param e 対象Element
     */
    public void setup(Element e) {
	init(e);
    }

    /**
     * Setup Method<p>
     * 
     * 要素スタックから要素をポップして設定する。
     *
     * @param rs 要素スタック
     */
    public void setup( RStack rs ) {
	// Pops the element, so the caller's stack moves past it even though init reads only
	// attributes.
	init(rs.popElement());
    }

    /**
     * Init Method<br>
     * 要素から propetry を設定する。
     */
    private void init(Element e) {
	// Attributes are read straight from e. No child elements are read.
	RStack rs = new RStack(e);

	// Each attribute is read by name. How a missing attribute comes back depends on
	// URelaxer.getAttributePropertyAsString.
	activation_ = URelaxer.getAttributePropertyAsString(e,"Activation");
	host_ = URelaxer.getAttributePropertyAsString(e,"Host");
	directory_ = URelaxer.getAttributePropertyAsString(e,"Directory");
	processor_ = URelaxer.getAttributePropertyAsString(e,"Processor");

    }

    /**
     * Clone Method
     *
     * @return このインスタンスの複製
     * @see #HFRoot(HFRoot) Copy Constructor
     * @see #setup(HFRoot) Copy Constructor の処理に相当する。
     */
    public Object clone() {
	// Copies through the copy constructor. The result is a new HFRoot with the same four values.
	return new HFRoot(this);
    }

    /**
     * Create Method<br>
     * インスタンスの Element の作成
     * 
     * このインスタンスの Element を作成する。
     *
     * @param n Element の作成に際しての Document/Node.
     */
    public void makeElement(Node n) {
	// The new element must be created by the document that owns n, or appendChild would reject it.
	// A Document owns itself.
	Document d;
	if ( n instanceof Document ) {
	    d = (Document)n;
	} else {
	    d = n.getOwnerDocument();
	}
	// The tag name must stay "HFRoot" so that isMatch recognises the element when it is read back.
	Element e = d.createElement("HFRoot");
	if ( activation_ != null ) 
	    URelaxer.setAttributePropertyByString(e,"Activation",activation_);
	if ( host_ != null ) 
	    URelaxer.setAttributePropertyByString(e,"Host",host_);
	if ( directory_ != null ) 
	    URelaxer.setAttributePropertyByString(e,"Directory",directory_);
	if ( processor_ != null ) 
	    URelaxer.setAttributePropertyByString(e,"Processor",processor_);
	// The element is appended as the last child of n, after any children n already has.
	n.appendChild(e);
    }

  /**
     * File Setup(Parse) Method
     * 
     * Java File オブジェクトからインスタンスを構成する。
     * 
     * @param f File object
     * @see #setup(java.net.URL) f を url に変換して、setup を呼ぶ。
     * @see #HFRoot(java.io.File) FileConstructor
     */
    public void setup(java.io.File f)
	throws java.io.IOException, org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException {
	// File.toURL does not escape characters such as spaces, so paths that contain them may resolve
	// differently than expected.
	setup(f.toURL());
    }

    /**
     * URI Setup(Parse) Method
     * 
     * URI（文字列） からインスタンスを構成する。<p>
     * 文字列として URI を渡す。
     * <ul>
     * <li>相対パス：<br>
     * カレントディレクトリから相対的な場所のXMLデータファイルのパスを渡す。
     * <li>絶対パス：<br>
     * 絶対パスのXMLデータファイルのパスを渡す。
     * <li>HTTP URL：<br>
     * HTTP で参照可能な場所にXMLデータファイルがあるURLを渡す。
     * </ul>
     * 
     * @param uri URI(String object)
     * @see #HFRoot(String) URIConstructor
     */
    public void setup(String uri)
	throws java.io.IOException, org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException {
	// Level 0 is passed to UJAXP for every parse source in this class.
	setup(UJAXP.getDocument(uri,0));
    }

    /**
     * URL Setup(Parse) Method
     * 
     * URL からインスタンスを構成する。
     * 
     * @param url URL object
     * @see #HFRoot(java.net.URL) URLConstructor
     */
    public void setup(java.net.URL url)
	throws java.io.IOException, org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException {
	setup(UJAXP.getDocument(url,0));
    }

    /**
     * InputStream Setup(Parse) Method
     * 
     * InputStream からインスタンスを構成する。
     * 
     * @param istream InputStream object
     * @see UJAXP.getDocument( InputStream istream, int level )
     * @see #HFRoot(java.io.InputStream) InputStreamConstructor
     */
    public void setup(java.io.InputStream istream) 
	throws java.io.IOException, org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException {
	setup(UJAXP.getDocument(istream,0));
    }

    /**
     * InputSource Setup(Parse) Method
     * 
     * InputSource からインスタンスを構成する。
     * 
     * @param isource InputSource object
     * @see #setup(Document) Document の取得はUJAXPを利用する。
     * @see UJAXP#getDocument( InputSource isource, int level )
     * @see #HFRoot(org.xml.sax.InputSource) InputSourceConstructor
     */
    public void setup(org.xml.sax.InputSource isource)
	throws java.io.IOException, org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException {
	setup(UJAXP.getDocument(isource,0));
    }

    /**
     * Reader Setup(Parse) Method
     * 
     * Reader からインスタンスを構成する。
     * 
     * @param r Reader object
     * @see UJAXP#getDocument( Reader reader, int level )
     * @see #HFRoot(java.io.Reader) ReaderConstructor
     */
    public void setup( java.io.Reader r )
	throws java.io.IOException, org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException {
	setup(UJAXP.getDocument(r,0));
    }

    /**
     * Document Creation Method
     * 
     * このインスタンスの要素を持つ Document を生成する。
     * 
     * @exception javax.xml.parsers.ParserConfigurationException JAXP DocumentBuilder Creation fails.
     * @see UJAXP#makeDocument()
     * @see #makeElement(org.w3c.dom.Node) 別の Document ツリーを生成する。
     */
    public org.w3c.dom.Document makeDocument()
	throws javax.xml.parsers.ParserConfigurationException {
	// The new document's only child is this element, which becomes its root.
	Document d = UJAXP.makeDocument();
	makeElement(d);
	return d;
    }

    public final String getActivation() {
	return activation_;
    }

    public final void setActivation( String activation ) {
	activation_ = activation;
    }

    public final String getHost() {
	return host_;
    }

    public final void setHost( String host ) {
	host_ = host;
    }

    public final String getDirectory() {
	return directory_;
    }

    public final void setDirectory( String directory ) {
	directory_ = directory;
    }

    public final String getProcessor() {
	return processor_;
    }

    public final void setProcessor( String processor ) {
	processor_ = processor;
    }

  /**
     * Stringification Method
     * 
     * このインスタンスを表すテキストを作成する。IHFpropChoice の実装でる。
     * @see #HFRoot(String) Constructor
     */
    public String makeTextDocument() {
	// The result is the text of a single element with no XML declaration.
	StringBuffer sb = new StringBuffer();
	makeTextElement(sb);
	return new String(sb);
    }

    /**
     * Stringification Method
     *
     * StringBuffer による処理
     * 
     * @param sb StringBuffer
     */
    public void makeTextElement(StringBuffer sb) {
	// The same attribute order and null checks are used in the StringBuffer, Writer and
	// PrintWriter versions. A change to one should be made to all three.
	sb.append("<HFRoot");
	if ( activation_ != null ) {
	    sb.append(" Activation=\"");
	    // Values are escaped for a double-quoted attribute, so a quote inside a value cannot end
	    // the attribute early.
	    sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getActivation())));
	    sb.append("\"");
	}
	if ( host_ != null ) {
	    sb.append(" Host=\"");
	    sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getHost())));
	    sb.append("\"");
	}
	if ( directory_ != null ) {
	    sb.append(" Directory=\"");
	    sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory())));
	    sb.append("\"");
	}
	if ( processor_ != null ) {
	    sb.append(" Processor=\"");
	    sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessor())));
	    sb.append("\"");
	}
	// The element is always written with no content, which matches isMatch requiring it to have no
	// child elements.
	sb.append(">");
	sb.append("</HFRoot>");
    }

    /**
     * Stringification Method
     *
     * Writer による処理
     * 
     * @param w Writer
     * @exception java.io.IOException output troble
     */
    public void makeTextElement(java.io.Writer w)
	throws java.io.IOException {
	// Writer version of the StringBuffer output. IOExceptions are passed on to the caller.
	w.write("<HFRoot");
	if ( activation_ != null ) {
	    w.write(" Activation=\"");
	    w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getActivation())));
	    w.write("\"");
	}
	if ( host_ != null ) {
	    w.write(" Host=\"");
	    w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getHost())));
	    w.write("\"");
	}
	if ( directory_ != null ) {
	    w.write(" Directory=\"");
	    w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory())));
	    w.write("\"");
	}
	if ( processor_ != null ) {
	    w.write(" Processor=\"");
	    w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessor())));
	    w.write("\"");
	}
	w.write(">");
	w.write("</HFRoot>");
    }

    /**
     * Stringification Method
     *
     * PrintWriter による処理<br>
     * 
     * @param pw PrintWriter
     */
    public void makeTextElement(java.io.PrintWriter pw) {
	// PrintWriter version. PrintWriter keeps errors to itself and does not throw them.
	pw.print("<HFRoot");
	if ( activation_ != null ) {
	    pw.print(" Activation=\"");
	    pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getActivation())));
	    pw.print("\"");
	}
	if ( host_ != null ) {
	    pw.print(" Host=\"");
	    pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getHost())));
	    pw.print("\"");
	}
	if ( directory_ != null ) {
	    pw.print(" Directory=\"");
	    pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory())));
	    pw.print("\"");
	}
	if ( processor_ != null ) {
	    pw.print(" Processor=\"");
	    pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getProcessor())));
	    pw.print("\"");
	}
	pw.print(">");
	pw.print("</HFRoot>");
    }

    /**
     * Stringification Method
     *
     * StringBuffer による処理
     * 
     * @param sb StringBuffer
     */
    public void makeTextAttribute(StringBuffer sb) {
    }

    /**
     * Stringification Method
     *
     * Writer による処理
     * 
     * @param w Writer
     * @exception java.io.IOException output troble
     */
    public void makeTextAttribute(java.io.Writer w)
	throws java.io.IOException {
    }

    /**
     * Stringification Method
     *
     * PrintWriter による処理
     * 
     * @param pw PrintWriter
     */
    public void makeTextAttribute(java.io.PrintWriter pw) {
    }

    /**
     * Conversion goes through URelaxer.getString, so a null field is handled there.
     */
    public String getActivationAsString() {
	return URelaxer.getString(getActivation());
    }

    public String getHostAsString() {
	return URelaxer.getString(getHost());
    }

    public String getDirectoryAsString() {
	return URelaxer.getString(getDirectory());
    }

    public String getProcessorAsString() {
	return URelaxer.getString(getProcessor());
    }

    /**
     * Stores s unchanged. No check against the ACTIVATION constants is made.
     */
    public void setActivationByString( String s ) {
	setActivation(s);
    }

    public void setHostByString( String s ) {
	setHost(s);
    }

    public void setDirectoryByString( String s ) {
	setDirectory(s);
    }

    public void setProcessorByString( String s ) {
	setProcessor(s);
    }

    /**
     * Stringification Method
     */
    public String toString() {
	// If building the text throws, toString falls back to Object's identity string and does not
	// throw.
	try {
	    return makeTextDocument();
	} catch ( Exception e ) {
	    return super.toString();
	}
    }

    /**
     * 要素の対象該当チェック。
     * 
     */
    public static boolean isMatch( Element e ) {
	// The tag name must match before anything else is checked.
	if (!URelaxer.isTargetElement(e,"HFRoot"))
	    return false;
	RStack rs = new RStack(e);
	int cntStack = 0;

	// A match requires no child elements. Any child makes this return false.
	if ( !rs.isEmptyElement() )
	    return false;

	return true;
    }

    public static boolean isMatch( RStack rs) {
	// Only looks at the top of the stack and never pops, so rs is left as it was.
	Element e = rs.peekElement();
	if ( e==null )
	    return false;

	return isMatch(e);
    }

    /**
     * Pops the top element only when it matches. On no match, rs is left untouched so the next
     * content choice can be tried.
     */
    public static boolean isMatchHungry( RStack rs) {
	Element e = rs.peekElement();
	if ( e==null )
	    return false;
	if ( isMatch(e) ) {
	    rs.popElement();
	    return true;
	}
	return false;
    }

}
