package jp.co.pelvalix.egleg.rlx.hfprop;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Holds one HFprop element. Its children must come in this order: Displayname, Iconname, exactly
 * one content choice, an optional RCSettings, then Comment, Created and LastModified.
 */
public class HFprop implements java.io.Serializable,Cloneable {

    //-------------------------------------------------------
    // Members
    //-------------------------------------------------------
    private String displayname_;
    private String iconname_;
    /**
     * content_ is null after the default constructor. It must be set before makeElement or
     * makeTextElement, which call it without a null check.
     */
    private IHFpropChoice content_;
    private RCSettings rCSettings_; //OPTIONAL
    private String comment_;
    /**
     * Long values, written and read as decimal text in the Created and LastModified elements.
     */
    private long created_;
    private long lastModified_;

    //-------------------------------------------------------
    // Constructors
    //-------------------------------------------------------
    /**
     * DefaultConstructor
     */
    public HFprop() {
	// content_ and rCSettings_ stay null, and created_ and lastModified_ stay 0.
	displayname_ = "";
	iconname_ = "";
	comment_ = "";
    }

    /**
     * Copy Constructor
     *
     * @see #clone() clone
     */
    public HFprop(HFprop o) {
	setup(o);
    }

    /**
     * RStack Constructor<p>
     * 
     * 要素スタックから要素をポップして設定する。
     *
     * @param rs 要素スタック
     */
    public HFprop( RStack rs ) {
	// Consumes the top element of rs. Callers should check isMatch(rs) first.
	setup(rs);
    }

    /**
     * Document Constructor
     *
     * @param d Document
     */
    public HFprop(Document d) {
	setup(d.getDocumentElement());
    }

    /**
     * Element Constructor<br>
     * このインスタンスの propetry に要素の propetry を設定する。
     *
     * @param e Element
     */
    public HFprop(Element e) {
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
    public HFprop(java.io.File f)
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
    public HFprop(String uri)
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
    public HFprop(java.net.URL url) 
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
    public HFprop( java.io.InputStream istream ) 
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
    public HFprop( org.xml.sax.InputSource isource ) 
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
    public HFprop(java.io.Reader reader) 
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
    public void setup( HFprop o ) {
	setDisplayname( o.getDisplayname() );
	setIconname( o.getIconname() );
	// content and RCSettings are cloned so the copy does not share mutable children with o. When o
	// has none, this instance keeps its current value.
	if ( o.content_ != null )
	    setContent( (IHFpropChoice)o.getContent().clone() );
	if ( o.rCSettings_ != null )
	    setRCSettings( (RCSettings)o.getRCSettings().clone() );
	// Strings and longs are copied as they are, since they are immutable or primitive.
	setComment( o.getComment() );
	setCreated( o.getCreated() );
	setLastModified( o.getLastModified() );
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
	// Pops the HFprop element from the caller's stack. Its children are then read from a new
	// stack.
	init(rs.popElement());
    }

    /**
     * Init Method<br>
     * 要素から propetry を設定する。
     */
    private void init(Element e) {
	// Children must be popped in document order. Reordering the reads below would assign elements
	// to the wrong fields.
	RStack rs = new RStack(e);

	// Displayname and Iconname are required and are popped without checking the tag name.
	displayname_ = URelaxer.getElementPropertyAsString(rs.popElement()); //REQUIRE
	iconname_ = URelaxer.getElementPropertyAsString(rs.popElement()); //REQUIRE

	// Choices are tried in this order and the first match wins. Each isMatch peeks without
	// popping, and the chosen constructor then pops the element.
	if ( Container.isMatch(rs) ) {
	    content_ = new Container(rs); //RESOLVE
	} else if ( HotFolder.isMatch(rs) ) {
	    content_ = new HotFolder(rs); //RESOLVE
	} else if ( HFRoot.isMatch(rs) ) {
	    content_ = new HFRoot(rs); //RESOLVE
	} else if ( TicketSubmissionFolder.isMatch(rs) ) {
	    content_ = new TicketSubmissionFolder(rs); //RESOLVE
	} else if ( NewJob.isMatch(rs) ) {
	    content_ = new NewJob(rs); //RESOLVE
	} else if ( JobTplFolder.isMatch(rs) ) {
	    content_ = new JobTplFolder(rs); //RESOLVE
	} else if ( Collection.isMatch(rs) ) {
	    content_ = new Collection(rs); //RESOLVE
	} else if ( SmartHotFolder.isMatch(rs) ) {
	    content_ = new SmartHotFolder(rs); //RESOLVE
	} else
	    throw new IllegalArgumentException();

	// RCSettings is optional. It is read only when the next child matches it, otherwise
	// rCSettings_ keeps its current value.
	if ( RCSettings.isMatch(rs) )
	    rCSettings_ = new RCSettings(rs); //RESOLVE
	comment_ = URelaxer.getElementPropertyAsString(rs.popElement()); //REQUIRE
	// The two timestamps are read as longs. The text is parsed inside
	// URelaxer.getElementPropertyAsLong.
	created_ = URelaxer.getElementPropertyAsLong(rs.popElement()); //REQUIRE
	lastModified_ = URelaxer.getElementPropertyAsLong(rs.popElement()); //REQUIRE

    }

    /**
     * Clone Method
     *
     * @return このインスタンスの複製
     * @see #HFprop(HFprop) Copy Constructor
     * @see #setup(HFprop) Copy Constructor の処理に相当する。
     */
    public Object clone() {
	// This is a deep copy for content and RCSettings, as done in setup(HFprop).
	return new HFprop(this);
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
	// The new element must be created by the document that owns n. A Document owns itself.
	Document d;
	if ( n instanceof Document ) {
	    d = (Document)n;
	} else {
	    d = n.getOwnerDocument();
	}
	Element e = d.createElement("HFprop");
	// Children are written in the same order that init and isMatch expect. Changing the order
	// breaks reading the element back.
	URelaxer.setElementPropertyByString( e, "Displayname", displayname_ ); //TYPE_String
	URelaxer.setElementPropertyByString( e, "Iconname", iconname_ ); //TYPE_String
	// The content writes itself as a child of e.
	content_.makeElement(e); //RESOLVE
	if ( rCSettings_ != null )
	    rCSettings_.makeElement(e);
	URelaxer.setElementPropertyByString( e, "Comment", comment_ ); //TYPE_String
	URelaxer.setElementPropertyByLong( e, "Created", created_ ); //TYPE_Long
	URelaxer.setElementPropertyByLong( e, "LastModified", lastModified_ ); //TYPE_Long
	n.appendChild(e);
    }

  /**
     * File Setup(Parse) Method
     * 
     * Java File オブジェクトからインスタンスを構成する。
     * 
     * @param f File object
     * @see #setup(java.net.URL) f を url に変換して、setup を呼ぶ。
     * @see #HFprop(java.io.File) FileConstructor
     */
    public void setup(java.io.File f)
	throws java.io.IOException, org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException {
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
     * @see #HFprop(String) URIConstructor
     */
    public void setup(String uri)
	throws java.io.IOException, org.xml.sax.SAXException,
	javax.xml.parsers.ParserConfigurationException {
	setup(UJAXP.getDocument(uri,0));
    }

    /**
     * URL Setup(Parse) Method
     * 
     * URL からインスタンスを構成する。
     * 
     * @param url URL object
     * @see #HFprop(java.net.URL) URLConstructor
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
     * @see #HFprop(java.io.InputStream) InputStreamConstructor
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
     * @see #HFprop(org.xml.sax.InputSource) InputSourceConstructor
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
     * @see #HFprop(java.io.Reader) ReaderConstructor
     */
    public void setup( java.io.Reader r)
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
	// The new document's root is this HFprop element.
	Document d = UJAXP.makeDocument();
	makeElement(d);
	return d;
    }

    public final String getDisplayname() {
	return displayname_;
    }

    public final void setDisplayname( String displayname ) {
	displayname_ = displayname;
    }

    public final String getIconname() {
	return iconname_;
    }

    public final void setIconname( String iconname ) {
	iconname_ = iconname;
    }

    public final IHFpropChoice getContent() {
	return content_;
    }

    public final void setContent( IHFpropChoice content ) {
	content_ = content;
    }

    public final RCSettings getRCSettings() {
	return rCSettings_;
    }

    public final void setRCSettings( RCSettings rCSettings ) {
	rCSettings_ = rCSettings;
    }

    public final String getComment() {
	return comment_;
    }

    public final void setComment( String comment ) {
	comment_ = comment;
    }

    public final long getCreated() {
	return created_;
    }

    public final void setCreated( long created ) {
	created_ = created;
    }

    public final long getLastModified() {
	return lastModified_;
    }

    public final void setLastModified( long lastModified ) {
	lastModified_ = lastModified;
    }

  /**
     * Stringification Method
     * 
     * このインスタンスを表すテキストを作成する。
     * @see #HFprop(String) Constructor
     */
    public String makeTextDocument() {
	// Builds the element text with no XML declaration.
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
	// The content may add attributes to this start tag through makeTextAttribute. HFRoot adds
	// none.
	sb.append("<HFprop");
	content_.makeTextAttribute(sb);
	sb.append(">");
	sb.append("<Displayname>");
	// Element text is escaped as character data so that < and & in names or comments stay
	// well-formed.
	sb.append(URelaxer.escapeCharData(URelaxer.getString(getDisplayname())));
	sb.append("</Displayname>");
	sb.append("<Iconname>");
	sb.append(URelaxer.escapeCharData(URelaxer.getString(getIconname())));
	sb.append("</Iconname>");
	content_.makeTextElement(sb);
	if ( rCSettings_ != null )
	    rCSettings_.makeTextElement(sb);
	sb.append("<Comment>");
	sb.append(URelaxer.escapeCharData(URelaxer.getString(getComment())));
	sb.append("</Comment>");
	sb.append("<Created>");
	// The timestamps are numeric, so they are written without escaping.
	sb.append(URelaxer.getString(getCreated()));
	sb.append("</Created>");
	sb.append("<LastModified>");
	sb.append(URelaxer.getString(getLastModified()));
	sb.append("</LastModified>");
	sb.append("</HFprop>");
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
	// Writer version of the StringBuffer output, with the same order. IOExceptions are passed on.
	w.write("<HFprop");
	content_.makeTextAttribute(w);
	w.write(">");
	w.write("<Displayname>");
	w.write(URelaxer.escapeCharData(URelaxer.getString(getDisplayname())));
	w.write("</Displayname>");
	w.write("<Iconname>");
	w.write(URelaxer.escapeCharData(URelaxer.getString(getIconname())));
	w.write("</Iconname>");
	content_.makeTextElement(w);
	if ( rCSettings_ != null )
	    rCSettings_.makeTextElement(w);
	w.write("<Comment>");
	w.write(URelaxer.escapeCharData(URelaxer.getString(getComment())));
	w.write("</Comment>");
	w.write("<Created>");
	w.write(URelaxer.getString(getCreated()));
	w.write("</Created>");
	w.write("<LastModified>");
	w.write(URelaxer.getString(getLastModified()));
	w.write("</LastModified>");
	w.write("</HFprop>");
    }

    /**
     * Stringification Method
     *
     * PrintWriter による処理<br>
     * 
     * @param pw PrintWriter
     */
    public void makeTextElement(java.io.PrintWriter pw) {
	// PrintWriter version, with the same order. Errors stay inside the PrintWriter.
	pw.print("<HFprop");
	content_.makeTextAttribute(pw);
	pw.print(">");
	pw.print("<Displayname>");
	pw.print(URelaxer.escapeCharData(URelaxer.getString(getDisplayname())));
	pw.print("</Displayname>");
	pw.print("<Iconname>");
	pw.print(URelaxer.escapeCharData(URelaxer.getString(getIconname())));
	pw.print("</Iconname>");
	content_.makeTextElement(pw);
	if ( rCSettings_ != null )
	    rCSettings_.makeTextElement(pw);
	pw.print("<Comment>");
	pw.print(URelaxer.escapeCharData(URelaxer.getString(getComment())));
	pw.print("</Comment>");
	pw.print("<Created>");
	pw.print(URelaxer.getString(getCreated()));
	pw.print("</Created>");
	pw.print("<LastModified>");
	pw.print(URelaxer.getString(getLastModified()));
	pw.print("</LastModified>");
	pw.print("</HFprop>");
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

    public String getDisplaynameAsString() {
	return URelaxer.getString(getDisplayname());
    }

    public String getIconnameAsString() {
	return URelaxer.getString(getIconname());
    }

    public String getCommentAsString() {
	return URelaxer.getString(getComment());
    }

    public String getCreatedAsString() {
	return URelaxer.getString(getCreated());
    }

    public String getLastModifiedAsString() {
	return URelaxer.getString(getLastModified());
    }

    public void setDisplaynameByString( String s ) {
	setDisplayname(s);
    }

    public void setIconnameByString( String s ) {
	setIconname(s);
    }

    public void setCommentByString( String s ) {
	setComment(s);
    }

    public void setCreatedByString( String s ) {
	// Long.parseLong throws NumberFormatException for null, empty or non-numeric s, and in that
	// case the field is left unchanged.
	setCreated(Long.parseLong(s));
    }

    public void setLastModifiedByString( String s ) {
	setLastModified(Long.parseLong(s));
    }

    /**
     * Stringification Method
     */
    public String toString() {
	// If building the text throws, for example because content_ is not set, toString falls back to
	// Object's identity string.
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
	// Checks the full child sequence on a private stack, so the caller's stack is never consumed.
	if (!URelaxer.isTargetElement(e,"HFprop"))
	    return false;
	RStack rs = new RStack(e);
	int cntStack = 0;
	int contentMatched = 0;

	// A missing child and a child with the wrong tag both mean no match.
	Element elDisplayname = rs.popElement();
	if ( elDisplayname == null )
	    return false;
	if ( !URelaxer.isTargetElement(elDisplayname,"Displayname") )
	    return false;

	Element elIconname = rs.popElement();
	if ( elIconname == null )
	    return false;
	if ( !URelaxer.isTargetElement(elIconname,"Iconname") )
	    return false;
	// Exactly one content choice is required. They are tried in the same order as in init.
	if ( Container.isMatchHungry(rs) ) //REQUIRE
	    contentMatched = 1;
	else if ( HotFolder.isMatchHungry(rs) ) //REQUIRE
	    contentMatched = 1;
	else if ( HFRoot.isMatchHungry(rs) ) //REQUIRE
	    contentMatched = 1;
	else if ( TicketSubmissionFolder.isMatchHungry(rs) ) //REQUIRE
	    contentMatched = 1;
	else if ( NewJob.isMatchHungry(rs) ) //REQUIRE
	    contentMatched = 1;
	else if ( JobTplFolder.isMatchHungry(rs) ) //REQUIRE
	    contentMatched = 1;
	else if ( Collection.isMatchHungry(rs) ) //REQUIRE
	    contentMatched = 1;
	else if ( SmartHotFolder.isMatchHungry(rs) ) //REQUIRE
	    contentMatched = 1;
	else {
	    return false;
	}
	// The optional RCSettings is consumed if present. The result is ignored because its absence is
	// allowed.
	RCSettings.isMatchHungry(rs);

	Element elComment = rs.popElement();
	if ( elComment == null )
	    return false;
	if ( !URelaxer.isTargetElement(elComment,"Comment") )
	    return false;

	Element elCreated = rs.popElement();
	if ( elCreated == null )
	    return false;
	if ( !URelaxer.isTargetElement(elCreated,"Created") )
	    return false;

	Element elLastModified = rs.popElement();
	if ( elLastModified == null )
	    return false;
	if ( !URelaxer.isTargetElement(elLastModified,"LastModified") )
	    return false;

	// Extra children after LastModified mean no match.
	if ( !rs.isEmptyElement() )
	    return false;

	return true;
    }

    public static boolean isMatch( RStack rs) {
	// Only peeks, so rs is left as it was.
	Element e = rs.peekElement();
	if ( e==null )
	    return false;

	return isMatch(e);
    }

    /**
     * Pops the element only when it matches, so the caller can try other types on failure.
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
