/*
 * Holds one Recorder XML element: IP, LastUpdate, States and Type attributes plus an ordered list
 * of NickName children, each an RlxNickName. Parsing follows the same path as RlxNickName: the
 * input becomes a Document, and init reads the root's attributes and then takes NickName children
 * from an RStack until one does not match. makeElement and the makeTextElement overloads write
 * each non-null attribute in a fixed order, then every NickName in list order. LastUpdate is
 * stored as a string but read back as a long, so text output and toString depend on it being
 * numeric or null.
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
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RlxRecorder implements Serializable, Cloneable
{
	public static String STATUS_NORMAL = "Normal";
	public static String STATUS_ERROR = "Error";
	public static String STATUS_OFFLINE = "Offline";

	private String IP_;
	private String lastUpdate_;
	private String states_;
	private String type_;
	/**
	 * Raw List of RlxNickName objects in document order; every accessor casts on the way out, so
	 * only RlxNickName may be added.
	 */
	private List nickName_ = new ArrayList();


	// コンストラクタ
	public RlxRecorder()
	{
		// lastUpdate_ is left null, unlike the other strings, so a new recorder omits LastUpdate
		// from output and getLastUpdate throws until it is set.
		this.IP_ = "";
		this.states_ = "";
		this.type_ = "";
	}

	// セットアップ済みオブジェクトをもとに初期化します。
	public RlxRecorder(RlxRecorder object)
	{
		this.setup(object);
	}

	// 入力列をもとに初期化します。
	public RlxRecorder(RStack reader)
	{
		this.setup(reader);
	}

	// DOM 要素をもとに初期化します。
	public RlxRecorder(Document doc)
	{
		this.setup(doc.getDocumentElement());
	}

	// DOM 要素をもとに初期化します。
	public RlxRecorder(Element elem)
	{
		this.setup(elem);
	}

	// 入力イメージ指定をもとに初期化します。
	public RlxRecorder(File f) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(f);
	}

	// 入力イメージ指定をもとに初期化します。
	public RlxRecorder(String text) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(text);
	}

	// 入力イメージ指定をもとに初期化します。
	public RlxRecorder(URL url) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(url);
	}

	// 入力イメージ指定をもとに初期化します。
	public RlxRecorder(InputStream in) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(in);
	}

	// 入力イメージ指定をもとに初期化します。
	public RlxRecorder(InputSource input) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(input);
	}

	// 入力イメージ指定をもとに初期化します。
	public RlxRecorder(Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		this.setup(reader);
	}

	// セットアップ済みオブジェクトをもとに初期化します。
	public void setup(RlxRecorder object)
	{
		this.setIP(object.getIP());
		// LastUpdate is copied as stored, so a source without it gives a copy without it.
		this.setLastUpdate(object.lastUpdate_);
		this.setStates(object.getStates());
		this.setType(object.getType());
		// Clearing first makes setup replace, not extend, the list when an existing object is
		// reused.
		this.nickName_.clear();
		for(int nickNameID = 0, size = object.nickName_.size(); nickNameID < size; nickNameID++){
			// Each NickName is cloned, so copy and source share no child objects; the setters
			// below, by contrast, store the references they are given.
			this.addNickName((RlxNickName)object.getNickName(nickNameID).clone());
		}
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
		init(reader.popElement());
	}

	// 各メンバーを初期化します。
	private void init(Element elem)
	{
		RStack reader = new RStack(elem);
		this.IP_ = URelaxer.getAttributePropertyAsString(elem, "IP");
		// Stored without parsing, so a non-numeric LastUpdate loads without error and fails only
		// when read through getLastUpdate.
		this.lastUpdate_ = URelaxer.getAttributePropertyAsString(elem, "LastUpdate");
		this.states_ = URelaxer.getAttributePropertyAsString(elem, "States");
		this.type_ = URelaxer.getAttributePropertyAsString(elem, "Type");
		this.nickName_.clear();
		// Each RlxNickName(reader) pops one element, so the loop advances and ends at the first
		// non-NickName element or at the end of the reader.
		while(RlxNickName.isMatch(reader)){
			addNickName(new RlxNickName(reader));
		}
	}

	// オブジェクトを複製します。
	public Object	clone()
	{
		return new RlxRecorder(this);
	}

	// DOM 要素を作成します。
	public void makeElement(Node parent)
	{
		Document ownerDoc;
		// A Document is used as its own owner because DOM gives it none.
		if(parent instanceof Document){
			ownerDoc = (Document)parent;
		}else{
			ownerDoc = parent.getOwnerDocument();
		}
		Element elem = ownerDoc.createElement("Recorder");
		if(this.IP_ != null){
			URelaxer.setAttributePropertyByString(elem, "IP", this.IP_);
		}
		if(this.lastUpdate_ != null){
			// Written exactly as stored, so "0042" stays "0042" here, while the text writers print
			// the parsed long 42.
			URelaxer.setAttributePropertyByString(elem, "LastUpdate", this.lastUpdate_);
		}
		if(this.states_ != null){
			URelaxer.setAttributePropertyByString(elem, "States", this.states_);
		}
		if(this.type_ != null){
			URelaxer.setAttributePropertyByString(elem, "Type", this.type_);
		}
		// Children are appended to elem in list order before elem itself joins parent.
		for(int nickNameID = 0, size = nickName_.size(); nickNameID < size; nickNameID++){
			((RlxNickName)nickName_.get(nickNameID)).makeElement(elem);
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

	public final String getIP()
	{
		return this.IP_;
	}

	public final void setIP(String val)
	{
		this.IP_ = val;
	}

	public final long getLastUpdate()
	{
		// Parses on every call: "0042" gives 42, while null or text such as "12:00" throws
		// NumberFormatException.
		return Long.parseLong(this.lastUpdate_);
	}

	public final void setLastUpdate(String val)
	{
		this.lastUpdate_ =val;
	}

	public final String getStates()
	{
		return this.states_;
	}

	public final void setStates(String val)
	{
		this.states_ = val;
	}

	public final String getType()
	{
		return this.type_;
	}

	public final void setType(String val)
	{
		this.type_ = val;
	}

	public final RlxNickName[] getNickName()
	{
		RlxNickName[] val = new RlxNickName[nickName_.size()];
		// Returns a new array on each call; reordering it leaves the list alone, but its elements
		// are the stored objects themselves.
		return (RlxNickName[])nickName_.toArray(val);
	}

	public final void setNickName(RlxNickName[] val)
	{
		// The list is cleared before the loop, so the array replaces it; a null array throws only
		// after the list is already empty.
		nickName_.clear();
		for(int nickNameID = 0; nickNameID < val.length; nickNameID++){
			addNickName(val[nickNameID]);
		}
	}

	public final void setNickName(RlxNickName val)
	{
		nickName_.clear();
		// Afterwards the list holds exactly this one item, even when it is null.
		addNickName(val);
	}

	public final void addNickName(RlxNickName val)
	{
		nickName_.add(val);
	}

	public final void addNickName(RlxNickName[] val)
	{
		for(int nickNameID = 0; nickNameID < val.length; nickNameID++){
			addNickName(val[nickNameID]);
		}
	}

	public final int sizeNickName()
	{
		return nickName_.size();
	}

	public final RlxNickName getNickName(int nickNameID)
	{
		// An index outside 0 to size-1 throws IndexOutOfBoundsException from the List.
		return (RlxNickName)nickName_.get(nickNameID);
	}

	public final void setNickName(int nickNameID, RlxNickName val)
	{
		nickName_.set(nickNameID, val);
	}

	public final void addNickName(int nickNameID, RlxNickName val)
	{
		// Inserts before the item now at that index, shifting later ones; an index equal to the
		// size appends.
		nickName_.add(nickNameID, val);
	}

	public final void removeNickName(int nickNameID)
	{
		nickName_.remove(nickNameID);
	}

	public final void removeNickName(RlxNickName val)
	{
		// RlxNickName does not override equals, so this removes the first entry that is this very
		// object, not one with an equal name.
		nickName_.remove(val);
	}

	public final void clearNickName()
	{
		nickName_.clear();
	}

	public String makeTextDocument()
	{
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}

	public void makeTextElement(StringBuffer sb)
	{
		// Attributes go out in the fixed order IP, LastUpdate, States, Type, each only when
		// non-null; with all null and no children the result is <Recorder></Recorder>.
		sb.append("<Recorder");
		if(this.IP_ != null){
			sb.append(" IP=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getIP())));
			sb.append("\"");
		}
		// LastUpdate is written only when set, as makeElement does, with no quote escaping, from the
		// parsed long. A set value must therefore be numeric for text output to succeed.
		if(this.lastUpdate_ != null){
			sb.append(" LastUpdate=\"");
			sb.append(URelaxer.getString(this.getLastUpdate()));
			sb.append("\"");
		}
		if(this.states_ != null){
			sb.append(" States=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getStates())));
			sb.append("\"");
		}
		if(this.type_ != null){
			sb.append(" Type=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(this.getType())));
			sb.append("\"");
		}
		sb.append(">");
		// Each NickName appends its own complete element to the same buffer.
		for(int nickNameID = 0, size = nickName_.size(); nickNameID < size; nickNameID++){
			((RlxNickName)nickName_.get(nickNameID)).makeTextElement(sb);
		}
		sb.append("</Recorder>");
	}

	public void makeTextElement(Writer writer)
		throws IOException
	{
		// Same markup as the StringBuffer overload; an IOException stops writing partway and
		// passes to the caller.
		writer.write("<Recorder");
		if(this.IP_ != null){
			writer.write(" IP=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getIP())));
			writer.write("\"");
		}
		// LastUpdate is written only when set here too, with the same rule that the value must be
		// numeric.
		if(this.lastUpdate_ != null){
			writer.write(" LastUpdate=\"");
			writer.write(URelaxer.getString(this.getLastUpdate()));
			writer.write("\"");
		}
		if(this.states_ != null){
			writer.write(" States=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getStates())));
			writer.write("\"");
		}
		if(this.type_ != null){
			writer.write(" Type=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(this.getType())));
			writer.write("\"");
		}
		writer.write(">");
		for(int nickNameID = 0, size = nickName_.size(); nickNameID < size; nickNameID++){
			((RlxNickName)nickName_.get(nickNameID)).makeTextElement(writer);
		}
		writer.write("</Recorder>");
	}

	public void makeTextElement(PrintWriter writer)
	{
		// Same markup again; PrintWriter does not throw IOException, so none is declared.
		writer.print("<Recorder");
		if(this.IP_ != null){
			writer.print(" IP=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getIP())));
			writer.print("\"");
		}
		if(this.lastUpdate_ != null){
			writer.print(" LastUpdate=\"");
			writer.print(URelaxer.getString(this.getLastUpdate()));
			writer.print("\"");
		}
		if(this.states_ != null){
			writer.print(" States=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getStates())));
			writer.print("\"");
		}
		if(this.type_ != null){
			writer.print(" Type=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(this.getType())));
			writer.print("\"");
		}
		writer.print(">");
		for(int nickNameID = 0, size = nickName_.size(); nickNameID < size; nickNameID++){
			((RlxNickName)nickName_.get(nickNameID)).makeTextElement(writer);
		}
		writer.print("</Recorder>");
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

	public String getIPAsString()
	{
		return URelaxer.getString(this.getIP());
	}

	public String getLastUpdateAsString()
	{
		// Goes through the parsed long, so it throws wherever getLastUpdate throws and drops
		// leading zeros.
		return URelaxer.getString(this.getLastUpdate());
	}

	public String getStatesAsString()
	{
		return URelaxer.getString(this.getStates());
	}

	public String getTypeAsString()
	{
		return URelaxer.getString(this.getType());
	}

	public void setIPByString(String string)
	{
		this.setIP(string);
	}

	public void setLastUpdateByString(String string)
	{
		// Stored unchecked; a bad value shows up later in getLastUpdate or text output.
		this.setLastUpdate(string);
	}

	public void setStatesByString(String string)
	{
		this.setStates(string);
	}

	public void setTypeByString(String string)
	{
		this.setType(string);
	}

	public String toString()
	{
		try{
			// A non-numeric LastUpdate makes makeTextDocument throw, and the default Object string
			// is returned in its place.
			return this.makeTextDocument();
		}catch(Exception e){
			return super.toString();
		}
	}

	// 入力を調べ、一致するかどうかを返します。
	public static boolean isMatch(Element elem)
	{
		// 要素の名前が一致しない時
		if(!URelaxer.isTargetElement(elem, "Recorder")){
			return false;
		}
		// At least one NickName child is required: if the first hungry match fails the element is
		// rejected, otherwise the empty-bodied loop consumes each further NickName; init, by
		// contrast, loads a Recorder with none.
		RStack stack = new RStack(elem);
		// 子要素の NickName を読み込みます。
		if(RlxNickName.isMatchHungry(stack)){
			while(RlxNickName.isMatchHungry(stack));
		}else{
			return false;
		}
		// 全てが終了しなければならない時
		if(!stack.isEmptyElement()){
			return false;
		}
		// True only when the stack reports isEmptyElement once the NickName run is consumed.
		return true;
	}

	// 入力を調べ、一致するかどうかを返します。
	public static boolean isMatch(RStack stack)
	{

		// 次の要素がない時
		Element elem = stack.peekElement();
		// No next element means no match.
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
			// for another candidate.
			stack.popElement();
			return true;
		}else{
			return false;
		}
	}
}
