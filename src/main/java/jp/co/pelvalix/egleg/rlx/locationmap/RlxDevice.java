/*
 * Holds a Device XML element's attributes (DeviceName, HostName, IPAddress, Type, ID, URL and an
 * integer Job), plus an optional RlxRecorderList child and an optional RlxArchive child, and
 * converts between that element and this object. Each input form except a copy or the empty
 * constructor ends in init, which copies the attributes and then builds each child from an RStack
 * over the element's children. Writing goes to DOM through makeElement or to text through the
 * makeTextElement overloads. Each writer skips null fields and delegates to the children's own
 * writers. The static isMatch and isMatchHungry methods test the element's shape, including child
 * order, before anything is built.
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

public class RlxDevice implements Serializable, Cloneable {

//[1].定数定義部
//##################################################################################################


	/**
	 * 機器の種類：Ritecontrol
	 */
	public static final String TYPE_RITECONTROL = "Ritecontrol";

	/**
	 * 機器の種類：Trueflow 3
	 */
	public static final String TYPE_TRUEFLOW_3 = "Trueflow 3";

	/**
	 * 機器の種類：Trueflow 3 FlatRunner
	 */
	public static final String TYPE_TRUEFLOW_3_FLATRUNNER = "Trueflow 3 FlatRunner";

	/**
	 * 機器の種類：プレス
	 */
	public static final String TYPE_PRESS = "Press";

	/**
	 * 機器の種類：ポストプレス
	 */
	public static final String TYPE_POSTPRESS = "PostPress";

	/**
	 * 機器の種類：IntentCreator
	 */
	public static final String TYPE_INTENTCREATOR = "IntentCreator";


//[2].フィールド定義部
//##################################################################################################


	/**
	 * Device属性 DeviceName
	 */
	private String deviceName_;

	/**
	 * Device属性 HostName
	 */
	private String hostName_;

	/**
	 * Device属性 IPAddress
	 */
	private String iPAddress_;

	/**
	 * Device属性 Type
	 */
	private String type_;

	/**
	 * Device属性 ID
	 */
	private String ID_;

	/**
	 * Device属性 URL
	 */
	private String URL_;

	/**
	 * Device属性 Job
	 */
	private Integer job_;

	/**
	 * Device子要素：(RlxRecorderList)
	 */
	private RlxRecorderList recorderList_;

	/**
	 * Device子要素：(RlxArchive)
	 */
	private RlxArchive archive_;

	


//[3].メソッド定義部
//##################################################################################################

	//-- Constructor.
	public RlxDevice () {
		// The five plain string attributes start as empty strings, so a fresh Device writes them
		// as empty values; URL, Job and both children stay null and are left out of any output.
		deviceName_ = "";
		hostName_ = "";
		iPAddress_ = "";
		type_ = "";
		ID_ = "";
	}
	public RlxDevice (final RlxDevice t) {
		// Copies attribute references and deep-copies each child through its clone, so later
		// changes to a child of the copy do not reach the source.
		setup(t);
	}
	public RlxDevice (final RStack stk) {
		setup(stk);
	}
	public RlxDevice (final  Document doc) {
		setup(doc.getDocumentElement());
	}
	public RlxDevice (final  Element ele) {
		setup(ele);
	}
	public RlxDevice (final  File file) throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}
	public RlxDevice (final  String uri) throws IOException, SAXException, ParserConfigurationException {
		setup(uri);
	}
	public RlxDevice (final  URL url) throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}
	public RlxDevice (final  InputStream input) throws IOException, SAXException, ParserConfigurationException {
		setup(input);
	}
	public RlxDevice (final  InputSource is) throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}
	public RlxDevice (final  Reader reader) throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}
	public void setup (final  RlxDevice t) {
		setDeviceName(t.getDeviceName());
		setHostName(t.getHostName());
		setIPAddress(t.getIPAddress());
		setType(t.getType());
		setID(t.getID());
		setURL(t.getURL());
		// Goes through the Integer overload, so a source with no Job leaves Job absent in the copy.
		setJob(t.getJobAsInteger());
		if (t.recorderList_ != null) {
			// When the source has no RecorderList this field is not touched: on a new instance it
			// stays null, but calling setup on an existing Device keeps its old child. The Archive
			// branch below behaves the same way.
			setRecorderList((RlxRecorderList) t.getRecorderList().clone());
		}
		if (t.archive_ != null) {
			setArchive((RlxArchive) t.getArchive().clone());
		}
	}
	public void setup (final  Document doc) {
		setup(doc.getDocumentElement());
	}
	public void setup (final  Element ele) {
		init(ele);
	}
	public void setup (final  RStack stk) {
		// Pops only the Device itself off the caller's stack; init then walks the Device's
		// children on a separate RStack, so the caller's stack is not advanced past them.
		final Element ele = stk.popElement();
		init(ele);
	}
	private void init (final  Element ele) {
	
		// A second RStack over this element's children; RlxArchive(stk) pops its element from it,
		// so each child is consumed in turn.
		RStack stk = new RStack(ele);
		this.deviceName_ = URelaxer.getAttributePropertyAsString(ele, "DeviceName");
		this.hostName_ = URelaxer.getAttributePropertyAsString(ele, "HostName");
		this.iPAddress_ = URelaxer.getAttributePropertyAsString(ele, "IPAddress");
		this.type_ = URelaxer.getAttributePropertyAsString(ele, "Type");
		this.ID_ = URelaxer.getAttributePropertyAsString(ele, "ID");
		this.URL_ = URelaxer.getAttributePropertyAsString(ele, "URL");
		// Job is held as an Integer, and a null here is treated everywhere else in this class as
		// Job being absent.
		this.job_ = URelaxer.getAttributePropertyAsIntObject(ele, "Job");
		// The RecorderList check must come first because isMatch accepts it only before the
		// Archive. If either child is not found, its field keeps the value it had, so re-running
		// setup on a reused Device does not clear an old child.
		if (RlxRecorderList.isMatch(stk)) {
			setRecorderList(new RlxRecorderList(stk));
		}
		if (RlxArchive.isMatch(stk)) {
			setArchive(new RlxArchive(stk));
		}
	
	}
	public Object clone () {
		// Deep copy through the copy constructor, so the clone gets its own RecorderList and
		// Archive instances.
		return new RlxDevice(this);
	}
	public void makeElement (final  Node node) {
		Document doc = null;
		if (node instanceof Document) {
			doc = (Document) node;
		} else {
			doc = node.getOwnerDocument();
		}
		Element ele = null;
		// Attributes are set only when non-null, and the children are then appended inside the new
		// Device element in the order RecorderList, Archive. That is the order init and isMatch
		// expect when the result is read back.
		ele = doc.createElement("Device");
		if (deviceName_ != null) {
			URelaxer.setAttributePropertyByString(ele, "DeviceName", deviceName_);
		}
		if (hostName_ != null) {
			URelaxer.setAttributePropertyByString(ele, "HostName", hostName_);
		}
		if (iPAddress_ != null) {
			URelaxer.setAttributePropertyByString(ele, "IPAddress", iPAddress_);
		}
		if (type_ != null) {
			URelaxer.setAttributePropertyByString(ele, "Type", type_);
		}
		if (ID_ != null) {
			URelaxer.setAttributePropertyByString(ele, "ID", ID_);
		}
		if (URL_ != null) {
			URelaxer.setAttributePropertyByString(ele, "URL", URL_);
		}
		if (job_ != null) {
			URelaxer.setAttributePropertyByInt(ele, "Job", job_);
		}
		if (recorderList_ != null) {
			recorderList_.makeElement(ele);
		}
		if (archive_ != null) {
			archive_.makeElement(ele);
		}
		node.appendChild(ele);
	}
	public void setup (final  File file) throws IOException, SAXException, ParserConfigurationException {
		// The file goes through the URL overload, so all file, URI and stream inputs end in
		// setup(Document) and read that document's root element.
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
	public final String getDeviceName () {
		return deviceName_;
	}
	public final void setDeviceName (final  String deviceName) {
		this.deviceName_ = deviceName;
	}
	public final String getHostName () {
		return hostName_;
	}
	public final void setHostName (final  String hostName) {
		this.hostName_ = hostName;
	}
	public final String getIPAddress () {
		return iPAddress_;
	}
	public final void setIPAddress (final  String iPAddress) {
		this.iPAddress_ = iPAddress;
	}
	public final String getType () {
		return type_;
	}
	public final void setType (final  String type) {
		this.type_ = type;
	}
	public final String getID () {
		return ID_;
	}
	public final void setID (final  String ID) {
		this.ID_ = ID;
	}
	public final String getURL () {
		return URL_;
	}
	public final void setURL (final  String URL) {
		this.URL_ = URL;
	}
	public int getJob () {
		// -1 stands for an absent Job, so a stored Job of -1 cannot be told apart from no Job
		// through this method; checkJob and getJobAsInteger make that distinction.
		if (job_ == null) return -1;
		return job_.intValue();
	}
	public int getJob (final  int def) {
		// The caller chooses the fallback: getJob(0) returns 0 when Job is absent and 7 when Job
		// is 7.
		if (job_ == null) return def;
		return job_.intValue();
	}
	public Integer getJobAsInteger () {
		return job_;
	}
	public boolean checkJob () {
		return (job_ != null);
	}
	public void setJob (final  int job) {
		// Always stores a non-null value, so every later write includes Job; among the setters,
		// only the Integer overload given null clears it.
		this.job_ = new Integer(job);
	}
	public void setJob (final  Integer job) {
		this.job_ = job;
	}
	public final RlxRecorderList getRecorderList () {
		return recorderList_;
	}
	public final void setRecorderList (final  RlxRecorderList recorderList) {
		this.recorderList_ = recorderList;
	}
	public final RlxArchive getArchive () {
		return archive_;
	}
	public final void setArchive (final  RlxArchive archive) {
		this.archive_ = archive;
	}
	public String makeTextDocument () {
		final StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}
	
	public void makeTextElement (StringBuffer sb) {
		// Emits attributes in the same order as makeElement, then the children between the tags.
		// With only DeviceName "D1" set and everything else null, the result is <Device
		// DeviceName="D1"></Device>. Job is written from the int getter without quote escaping,
		// and only when the field is non-null.
		sb.append("<Device");
		if (deviceName_ != null) {
			sb.append(" DeviceName=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceName())));
			sb.append("\"");
		}
		if (hostName_ != null) {
			sb.append(" HostName=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getHostName())));
			sb.append("\"");
		}
		if (iPAddress_ != null) {
			sb.append(" IPAddress=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getIPAddress())));
			sb.append("\"");
		}
		if (type_ != null) {
			sb.append(" Type=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			sb.append("\"");
		}
		if (ID_ != null) {
			sb.append(" ID=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			sb.append("\"");
		}
		if (URL_ != null) {
			sb.append(" URL=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getURL())));
			sb.append("\"");
		}
		if (job_ != null) {
			sb.append(" Job=\"");
			sb.append(URelaxer.getString(getJob()));
			sb.append("\"");
		}
		sb.append(">");
		if (recorderList_ != null) {
			recorderList_.makeTextElement(sb);
		}
		if (archive_ != null) {
			archive_.makeTextElement(sb);
		}
		sb.append("</Device>");
	}
	public void makeTextElement (Writer writer) throws IOException {
		// Must produce exactly the same sequence as the StringBuffer form, and the PrintWriter
		// form below must match too, so that all three outputs agree.
		writer.write("<Device");
		if (deviceName_ != null) {
			writer.write(" DeviceName=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceName())));
			writer.write("\"");
		}
		if (hostName_ != null) {
			writer.write(" HostName=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getHostName())));
			writer.write("\"");
		}
		if (iPAddress_ != null) {
			writer.write(" IPAddress=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getIPAddress())));
			writer.write("\"");
		}
		if (type_ != null) {
			writer.write(" Type=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			writer.write("\"");
		}
		if (ID_ != null) {
			writer.write(" ID=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			writer.write("\"");
		}
		if (URL_ != null) {
			writer.write(" URL=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getURL())));
			writer.write("\"");
		}
		if (job_ != null) {
			writer.write(" Job=\"");
			writer.write(URelaxer.getString(getJob()));
			writer.write("\"");
		}
		writer.write(">");
		if (recorderList_ != null) {
			recorderList_.makeTextElement(writer);
		}
		if (archive_ != null) {
			archive_.makeTextElement(writer);
		}
		writer.write("</Device>");
	}
	public void makeTextElement (PrintWriter pw) {
		pw.print("<Device");
		if (deviceName_ != null) {
			pw.print(" DeviceName=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDeviceName())));
			pw.print("\"");
		}
		if (hostName_ != null) {
			pw.print(" HostName=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getHostName())));
			pw.print("\"");
		}
		if (iPAddress_ != null) {
			pw.print(" IPAddress=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getIPAddress())));
			pw.print("\"");
		}
		if (type_ != null) {
			pw.print(" Type=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			pw.print("\"");
		}
		if (ID_ != null) {
			pw.print(" ID=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getID())));
			pw.print("\"");
		}
		if (URL_ != null) {
			pw.print(" URL=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getURL())));
			pw.print("\"");
		}
		if (job_ != null) {
			pw.print(" Job=\"");
			pw.print(URelaxer.getString(getJob()));
			pw.print("\"");
		}
		pw.print(">");
		if (recorderList_ != null) {
			recorderList_.makeTextElement(pw);
		}
		if (archive_ != null) {
			archive_.makeTextElement(pw);
		}
		pw.print("</Device>");
	}
	public void makeTextAttribute (StringBuffer sb) {
		
	}
	
	public void makeTextAttribute (Writer writer) throws IOException {
		
	}
	
	public void makeTextAttribute (PrintWriter pw) {
		
	}
	
	public String getDeviceNameAsString () {
		return URelaxer.getString(getDeviceName());
	}
	public String getHostNameAsString () {
		return URelaxer.getString(getHostName());
	}
	public String getIPAddressAsString () {
		return URelaxer.getString(getIPAddress());
	}
	public String getTypeAsString () {
		return URelaxer.getString(getType());
	}
	public String getIDAsString () {
		return URelaxer.getString(getID());
	}
	public String getURLAsString () {
		return URelaxer.getString(getURL());
	}
	public String getJobAsString () {
		// When Job is absent this passes the -1 fallback from getJob to the formatter instead of
		// signalling absence.
		return URelaxer.getString(getJob());
	}
	public void setDeviceNameByString (final  String str) {
		setDeviceName(str);
	}
	public void setHostNameByString (final  String str) {
		setHostName(str);
	}
	public void setIPAddressByString (final  String str) {
		setIPAddress(str);
	}
	public void setTypeByString (final  String str) {
		setType(str);
	}
	public void setIDByString (final  String str) {
		setID(str);
	}
	public void setURLByString (final  String str) {
		setURL(str);
	}
	public void setJobByString (final  String str) {
		// Integer.parseInt throws NumberFormatException for null, empty or non-numeric text,
		// leaving Job unchanged; "12" stores 12.
		setJob(Integer.parseInt(str));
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
        // Accepts an element named Device whose children are at most one RecorderList followed by
        // at most one Archive. Each is consumed only if it matches, and anything left afterwards
        // fails the match.
        if (! URelaxer.isTargetElement(ele, "Device")) return false;
        final RStack stk = new RStack(ele);
        // 任意の子要素を消費し、残りがあればマッチしない
        RlxRecorderList.isMatchHungry(stk);
        // Order matters: children Archive then RecorderList fail, because the RecorderList test
        // sees the Archive first and consumes nothing, the Archive is then consumed, and the
        // RecorderList stays behind.
        RlxArchive.isMatchHungry(stk);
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
        // An empty stack peeks as null and counts as no match.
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
        // Pops only after a successful match, so a failed test leaves the stack as it was for the
        // next pattern tried.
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
