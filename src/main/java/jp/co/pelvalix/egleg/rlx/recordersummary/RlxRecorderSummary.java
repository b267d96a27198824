/*
 * Holds one RecorderSummary XML element as nine attribute fields and four child objects, and
 * converts it to and from DOM and text. Input of any kind (file, file name, URL, stream, source or
 * reader) is parsed by UJAXP into a Document and reduced to its root element. That element reaches
 * init, which reads the attributes and builds the children from one shared RStack. Output runs the
 * other way through makeElement/makeDocument for DOM, or makeTextElement for a StringBuffer,
 * Writer or PrintWriter; each writes only non-null attributes, then the four children in one fixed
 * order. Numeric attributes are kept as wrapper objects, so null means absent, and the static
 * isMatch methods check an element's name and child sequence without building an object.
 */
package jp.co.pelvalix.egleg.rlx.recordersummary;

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
 * RecorderSummaryクラスです。
 */
public class RlxRecorderSummary implements Serializable, Cloneable {

	/**
	 * Status値です。
	 */
	public final static String STATUS_RUNNING = "Running";

	/**
	 * Status値です。
	 */
	public final static String STATUS_WAITING = "Waiting";

	/**
	 * Status値です。
	 */
	public final static String STATUS_HELD = "Held";

	/**
	 * Status値です。
	 */
	public final static String STATUS_COMPLETED = "Completed";

	/**
	 * Status値です。
	 */
	public final static String STATUS_ABORTED = "Aborted";

	/**
	 * Status値です。
	 */
	public final static String STATUS_CANCELED = "Canceled";

	/**
	 * RlxRecorderSummaryのEntryIDです。
	 */
	private String entryID_;

	/**
	 * RlxRecorderSummaryのProcJobIDRefです。
	 */
	private String procJobIDRef_;

	/**
	 * RlxRecorderSummaryのRecorderJobIDです。
	 */
	private String recorderJobID_;

	/**
	 * RlxRecorderSummaryのStatusです。
	 */
	private String status_;

	/**
	 * RlxRecorderSummaryのPriorityです。
	 */
	private Integer priority_;

	/**
	 * RlxRecorderSummaryのDirectoryです。
	 */
	private String directory_;

	/**
	 * RlxRecorderSummaryのOutputNumです。
	 */
	private Integer outputNum_;

	/**
	 * RlxRecorderSummaryのStartTimeです。
	 */
	private Long startTime_;

	/**
	 * RlxRecorderSummaryのEndTimeです。
	 */
	private Long endTime_;

	/**
	 * RlxRecorderSummaryのRecorderObjectです。
	 */
	private RlxRecorderObject recorderObject_;

	/**
	 * RlxRecorderSummaryのSurfacePropertyです。
	 */
	private RlxSurfaceProperty surfaceProperty_;

	/**
	 * RlxRecorderSummaryのSeparationListです。
	 */
	private RlxSeparationList separationList_;

	/**
	 * RlxRecorderSummaryのEventListです。
	 */
	private RlxEventList eventList_;

	/**
	 * RlxRecorderSummaryを構築します。
	 */
	public RlxRecorderSummary() {
		super();
		// EntryID and ProcJobIDRef start as empty strings rather than null, so makeElement and
		// makeTextElement write them as attributes even if they are never set. The other attribute
		// fields start null and are left out of the output.
		entryID_ = "";
		procJobIDRef_ = "";
	}

	/**
	 * RlxRecorderSummaryを構築します。
	 * 
	 * @param target
	 *             設定元のRlxRecorderSummary
	 */
	public RlxRecorderSummary(RlxRecorderSummary target) {
		super();
		// Delegates to setup(RlxRecorderSummary), which copies the attribute values and gives this
		// object its own clones of the source's child objects.
		setup(target);
	}

	/**
	 * RlxRecorderSummaryを構築します。
	 * 
	 * @param stack
	 *             設定元のRStack
	 */
	public RlxRecorderSummary(final RStack stack) {
		super();
		// setup(RStack) pops the element, so the caller's stack moves past it once this object is
		// built.
		setup(stack);
	}

	/**
	 * RlxRecorderSummaryを構築します。
	 * 
	 * @param document
	 *             設定元のDocument
	 */
	public RlxRecorderSummary(Document document) {
		super();
		// Only the root element of the Document is read.
		setup(document.getDocumentElement());
	}

	/**
	 * RlxRecorderSummaryを構築します。
	 * 
	 * @param element
	 *             設定元のElement
	 */
	public RlxRecorderSummary(Element element) {
		super();
		setup(element);
	}

	/**
	 * RlxRecorderSummaryを構築します。
	 * 
	 * @param file
	 *             設定元のFile
	 */
	public RlxRecorderSummary(File file) throws IOException, SAXException,
			ParserConfigurationException {
		super();
		// The File is turned into a URL and goes through the same parse path as setup(URL).
		setup(file);
	}

	/**
	 * RlxRecorderSummaryを構築します。
	 * 
	 * @param filename
	 *             設定元のファイル名
	 */
	public RlxRecorderSummary(String filename) throws IOException, SAXException,
			ParserConfigurationException {
		super();
		setup(filename);
	}

	/**
	 * RlxRecorderSummaryを構築します。
	 * 
	 * @param url
	 *             設定元のURL
	 */
	public RlxRecorderSummary(URL url) throws IOException, SAXException,
			ParserConfigurationException {
		super();
		setup(url);
	}

	/**
	 * RlxRecorderSummaryを構築します。
	 * 
	 * @param is
	 *             設定元のInputStream
	 */
	public RlxRecorderSummary(InputStream is) throws IOException, SAXException,
			ParserConfigurationException {
		super();
		setup(is);
	}

	/**
	 * RlxRecorderSummaryを構築します。
	 * 
	 * @param is
	 *             設定元のInputSource
	 */
	public RlxRecorderSummary(InputSource is) throws IOException,
			SAXException, ParserConfigurationException {
		super();
		setup(is);
	}

	/**
	 * RlxRecorderSummaryを構築します。
	 * 
	 * @param reader
	 *             設定元のReader
	 */
	public RlxRecorderSummary(Reader reader) throws IOException,
			SAXException, ParserConfigurationException {
		super();
		setup(reader);
	}

	/**
	 * RlxRecorderSummaryを設定します。
	 * 
	 * @param target
	 *             設定元のRlxRecorderSummary
	 */
	public void setup(RlxRecorderSummary target) {
		// Strings are shared with the source, which does no harm because Java strings are
		// immutable. Numeric fields are copied through their object getters.
		setEntryID(target.getEntryID());
		setProcJobIDRef(target.getProcJobIDRef());
		setRecorderJobID(target.getRecorderJobID());
		setStatus(target.getStatus());
		// The object getters return null when the field is unset, so an absent Priority,
		// OutputNum, StartTime or EndTime stays absent in the copy.
		setPriority(target.getPriorityAsInteger());
		setDirectory(target.getDirectory());
		setOutputNum(target.getOutputNumAsInteger());
		setStartTime(target.getStartTimeAsLong());
		setEndTime(target.getEndTimeAsLong());
		// A child that is null in the source is skipped rather than copied as null. When setup is
		// called on an existing object, that object's own child of that kind is kept.
		if(target.recorderObject_!=null){
			// Cloning the child gives the copy its own child objects, so later edits to one
			// object's children do not reach the other.
			setRecorderObject((RlxRecorderObject) target.getRecorderObject().clone());
		}
		
		if(target.surfaceProperty_!=null){
			setSurfaceProperty((RlxSurfaceProperty) target.getSurfaceProperty().clone());
		}
		
		if(target.separationList_!=null){
			setSeparationList((RlxSeparationList) target.getSeparationList().clone());
		}
		
		if(target.eventList_!=null){
			setEventList((RlxEventList) target.getEventList().clone());
		}
		
	}

	/**
	 * RlxRecorderSummaryを設定します。
	 * 
	 * @param document
	 *             設定元のDocument
	 */
	public void setup(Document document) {
		setup(document.getDocumentElement());
	}

	/**
	 * RlxRecorderSummaryを設定します。
	 * 
	 * @param element
	 *             設定元のElement
	 */
	public void setup(Element element) {
		// Every field is replaced by init from this element. No value set earlier survives, apart
		// from what the element itself supplies.
		init(element);
	}

	/**
	 * RlxRecorderSummaryを設定します。
	 * 
	 * @param stack
	 *             設定元のRStack
	 */
	public void setup(final RStack stack) {
		// Unlike isMatch(RStack), which only peeks, this consumes the current element from the
		// caller's stack.
		init(stack.popElement());
	}

	/**
	 * 設定を行います。
	 * 
	 * @param element
	 *             構築要素のElement
	 */
	private void init(final Element element) {
		// The four child constructors below all read from this one stack. They are built in the
		// same order that isMatch checks the children with isMatchHungry: RecorderObject,
		// SurfaceProperty, SeparationList, EventList.
		RStack stack = new RStack(element);

		// String attributes go straight into their fields. Priority and OutputNum are read as
		// Integer objects and StartTime and EndTime as Long objects, matching the nullable wrapper
		// fields.
		entryID_ = URelaxer.getAttributePropertyAsString(element, "EntryID");
		procJobIDRef_ = URelaxer.getAttributePropertyAsString(element, "ProcJobIDRef");
		recorderJobID_ = URelaxer.getAttributePropertyAsString(element, "RecorderJobID");
		status_ = URelaxer.getAttributePropertyAsString(element, "Status");
		priority_ = URelaxer.getAttributePropertyAsIntObject(element, "Priority");
		directory_ = URelaxer.getAttributePropertyAsString(element, "Directory");
		outputNum_ = URelaxer.getAttributePropertyAsIntObject(element, "OutputNum");
		startTime_ = URelaxer.getAttributePropertyAsLongObject(element, "StartTime");
		endTime_ = URelaxer.getAttributePropertyAsLongObject(element, "EndTime");

		// Children are always replaced here with newly built objects, unlike
		// setup(RlxRecorderSummary), which can leave an existing child in place.
		setRecorderObject(new RlxRecorderObject(stack));
		
		setSurfaceProperty(new RlxSurfaceProperty(stack));
		
		setSeparationList(new RlxSeparationList(stack));
		
		setEventList(new RlxEventList(stack));
	}

	/**
	 * RlxRecorderSummaryを複製します。
	 *
	 * @return
	 *             複製したRlxRecorderSummary
	 */
	public Object clone() {
		// Cloning goes through the copy constructor, so it inherits the handling of unset
		// numeric fields and the deep copy of child objects.
		return new RlxRecorderSummary(this);
	}

	/**
	 * RlxRecorderSummaryのElementを構築します。
	 * 
	 * @param parent
	 *             親ノード
	 */
	public void makeElement(Node parent) {
		Document document;
		// A Document has no owner document of its own (DOM returns null for it), so a Document
		// parent must be used directly to create the element.
		if (parent instanceof Document) {
			document = (Document) parent;
		} else {
			document = parent.getOwnerDocument();
		}
		// Attributes are added one by one below, each only when its field is non-null. Numbers go
		// through the int or long setter rather than as strings.
		Element element = document.createElement("RecorderSummary");
		if (entryID_ != null) {
			URelaxer.setAttributePropertyByString(element, "EntryID",
					entryID_);
		}

		if (procJobIDRef_ != null) {
			URelaxer.setAttributePropertyByString(element, "ProcJobIDRef",
					procJobIDRef_);
		}

		if (recorderJobID_ != null) {
			URelaxer.setAttributePropertyByString(element, "RecorderJobID",
					recorderJobID_);
		}

		if (status_ != null) {
			URelaxer.setAttributePropertyByString(element, "Status",
					status_);
		}

		// An unset Priority is left out entirely rather than written as the -1 that getPriority
		// would return.
		if (priority_ != null) {
			URelaxer.setAttributePropertyByInt(element, "Priority",
					priority_.intValue());
		}

		if (directory_ != null) {
			URelaxer.setAttributePropertyByString(element, "Directory",
					directory_);
		}

		if (outputNum_ != null) {
			URelaxer.setAttributePropertyByInt(element, "OutputNum",
					outputNum_.intValue());
		}

		if (startTime_ != null) {
			URelaxer.setAttributePropertyByLong(element, "StartTime",
					startTime_.longValue());
		}

		if (endTime_ != null) {
			URelaxer.setAttributePropertyByLong(element, "EndTime",
					endTime_.longValue());
		}
		
		// Children are appended inside the new element in fixed order, and the finished element is
		// attached to the parent only after that.
		recorderObject_.makeElement(element);
		surfaceProperty_.makeElement(element);
		separationList_.makeElement(element);
		eventList_.makeElement(element);
		parent.appendChild(element);
	}

	/**
	 * RlxRecorderSummaryを設定します。
	 * 
	 * @param file
	 *             設定元のFile
	 */
	public void setup(File file) throws IOException, SAXException,
			ParserConfigurationException {
		setup(file.toURL());
	}

	/**
	 * RlxRecorderSummaryを設定します。
	 * 
	 * @param filename
	 *             設定元のファイル名
	 */
	public void setup(String filename) throws IOException, SAXException,
			ParserConfigurationException {
		// The file name is parsed into a Document, then reduced to its root element by
		// setup(Document).
		setup(UJAXP.getDocument(filename, 0));
	}

	/**
	 * RlxRecorderSummaryを設定します。
	 * 
	 * @param url
	 *             設定元のURL
	 */
	public void setup(URL url) throws IOException, SAXException,
			ParserConfigurationException {
		// Same path as the file-name form, with a URL as the source.
		setup(UJAXP.getDocument(url, 0));
	}

	/**
	 * RlxRecorderSummaryを設定します。
	 * 
	 * @param is
	 *             設定元のInputStream
	 */
	public void setup(InputStream is) throws IOException, SAXException,
			ParserConfigurationException {
		// The stream is parsed whole into a Document before any field is set.
		setup(UJAXP.getDocument(is, 0));
	}

	/**
	 * RlxRecorderSummaryを設定します。
	 * 
	 * @param is
	 *             設定元のInputSource
	 */
	public void setup(InputSource is) throws IOException, SAXException,
			ParserConfigurationException {
		// Same path as the other parse forms, with an InputSource as the source.
		setup(UJAXP.getDocument(is, 0));
	}

	/**
	 * RlxRecorderSummaryを設定します。
	 * 
	 * @param reader
	 *             設定元のReader
	 */
	public void setup(Reader reader) throws IOException, SAXException,
			ParserConfigurationException {
		// Same path as the other parse forms, with a Reader as the source.
		setup(UJAXP.getDocument(reader, 0));
	}

	/**
	 * RlxRecorderSummaryのDocumentを出力します。
	 * 
	 * @return
	 *             出力したDocument
	 */
	public Document makeDocument() throws ParserConfigurationException {
		// A new empty Document is created, and makeElement appends the RecorderSummary element to
		// it as the root.
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	public final String getEntryID() {
		return entryID_;
	}

	public final void setEntryID(String value) {
		entryID_ = value;
	}

	public final String getProcJobIDRef() {
		return procJobIDRef_;
	}

	public final void setProcJobIDRef(String value) {
		procJobIDRef_ = value;
	}

	public final String getRecorderJobID() {
		return recorderJobID_;
	}

	public final void setRecorderJobID(String value) {
		recorderJobID_ = value;
	}

	public final String getStatus() {
		return status_;
	}

	public final void setStatus(String value) {
		status_ = value;
	}

	/**
	 * デフォルト値を指定しないPriorityを取得します。
	 *
	 * @return
	 *             Priority
	 */
	public int getPriority() {
		// An unset Priority yields -1, which cannot be told apart from an explicit -1. Use
		// checkPriority or getPriorityAsInteger when that matters. Example: after setPriority(5)
		// this returns 5; after setPriority((Integer) null) it returns -1.
		if (priority_ == null) {
			return -1;
		}

		return priority_.intValue();
	}

	/**
	 * デフォルト値を指定してPriority取得します。
	 *
	 * @param defValue
	 *             Priorityが未指定の時に
	 *             この値が返ります。
	 */
	public int getPriority(int defValue) {
		// The caller picks the value for the unset case. Example: getPriority(0) returns 0 when
		// Priority is absent, and the stored value otherwise.
		if (priority_ == null) {
			return defValue;
		}

		return priority_.intValue();
	}

	/**
	 * Priorityの有無に従ってIntegerを返します。
	 *
	 * @return
	 *             Priority
	 */
	public Integer getPriorityAsInteger() {
		// Returns null when unset. setup(RlxRecorderSummary) relies on this to copy absence
		// faithfully.
		return priority_;
	}

	/**
	 * Priorityが指定されているか調べます。
	 * 
	 * @return Priorityが指定されていればtrue、されていなければfalseが返ります。
	 */
	public boolean checkPriority() {
		if (priority_ != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Priorityを指定します。
	 *
	 * @param value
	 *             Priorityに指定する値
	 */
	public void setPriority(int value) {
		// Boxes the value, so Priority counts as present afterwards even for -1.
		priority_ = new Integer(value);
	}

	/**
	 * Priorityの有無に従って設定します。
	 *
	 * @param value
	 *             Priorityに指定する値
	 */
	public void setPriority(Integer value) {
		// Passing null marks Priority as absent, so makeElement and makeTextElement omit it.
		priority_ = value;
	}

	public final String getDirectory() {
		return directory_;
	}

	public final void setDirectory(String value) {
		directory_ = value;
	}

	/**
	 * デフォルト値を指定しないOutputNumを取得します。
	 *
	 * @return
	 *             OutputNum
	 */
	public int getOutputNum() {
		// Same rule as getPriority: an unset OutputNum yields -1.
		if (outputNum_ == null) {
			return -1;
		}

		return outputNum_.intValue();
	}

	/**
	 * デフォルト値を指定してOutputNum取得します。
	 *
	 * @param defValue
	 *             OutputNumが未指定の時に
	 *             この値が返ります。
	 */
	public int getOutputNum(int defValue) {
		// Returns defValue only when OutputNum is null.
		if (outputNum_ == null) {
			return defValue;
		}

		return outputNum_.intValue();
	}

	/**
	 * OutputNumの有無に従ってIntegerを返します。
	 *
	 * @return
	 *             OutputNum
	 */
	public Integer getOutputNumAsInteger() {
		// Null here means OutputNum is absent.
		return outputNum_;
	}

	/**
	 * OutputNumが指定されているか調べます。
	 * 
	 * @return OutputNumが指定されていればtrue、されていなければfalseが返ります。
	 */
	public boolean checkOutputNum() {
		if (outputNum_ != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * OutputNumを指定します。
	 *
	 * @param value
	 *             OutputNumに指定する値
	 */
	public void setOutputNum(int value) {
		// Stores a boxed value, so checkOutputNum becomes true.
		outputNum_ = new Integer(value);
	}

	/**
	 * OutputNumの有無に従って設定します。
	 *
	 * @param value
	 *             OutputNumに指定する値
	 */
	public void setOutputNum(Integer value) {
		// Null clears OutputNum.
		outputNum_ = value;
	}

	/**
	 * デフォルト値を指定しないStartTimeを取得します。
	 *
	 * @return
	 *             StartTime
	 */
	public long getStartTime() {
		// An unset StartTime yields -1L, which is indistinguishable from a stored -1.
		if (startTime_ == null) {
			return -1;
		}

		return startTime_.longValue();
	}

	/**
	 * デフォルト値を指定してStartTime取得します。
	 *
	 * @param defValue
	 *             StartTimeが未指定の時に
	 *             この値が返ります。
	 */
	public long getStartTime(long defValue) {
		// Returns defValue only when StartTime is null.
		if (startTime_ == null) {
			return defValue;
		}

		return startTime_.longValue();
	}

	/**
	 * StartTimeの有無に従ってLongを返します。
	 *
	 * @return
	 *             StartTime
	 */
	public Long getStartTimeAsLong() {
		return startTime_;
	}

	/**
	 * StartTimeが指定されているか調べます。
	 * 
	 * @return StartTimeが指定されていればtrue、されていなければfalseが返ります。
	 */
	public boolean checkStartTime() {
		if (startTime_ != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * StartTimeを指定します。
	 *
	 * @param value
	 *             StartTimeに指定する値
	 */
	public void setStartTime(long value) {
		// Stores a boxed value, so checkStartTime becomes true.
		startTime_ = new Long(value);
	}

	/**
	 * StartTimeの有無に従って設定します。
	 *
	 * @param value
	 *             StartTimeに指定する値
	 */
	public void setStartTime(Long value) {
		// Null clears StartTime.
		startTime_ = value;
	}

	/**
	 * デフォルト値を指定しないEndTimeを取得します。
	 *
	 * @return
	 *             EndTime
	 */
	public long getEndTime() {
		// An unset EndTime yields -1L.
		if (endTime_ == null) {
			return -1;
		}

		return endTime_.longValue();
	}

	/**
	 * デフォルト値を指定してEndTime取得します。
	 *
	 * @param defValue
	 *             EndTimeが未指定の時に
	 *             この値が返ります。
	 */
	public long getEndTime(long defValue) {
		// Returns defValue only when EndTime is null.
		if (endTime_ == null) {
			return defValue;
		}

		return endTime_.longValue();
	}

	/**
	 * EndTimeの有無に従ってLongを返します。
	 *
	 * @return
	 *             EndTime
	 */
	public Long getEndTimeAsLong() {
		return endTime_;
	}

	/**
	 * EndTimeが指定されているか調べます。
	 * 
	 * @return EndTimeが指定されていればtrue、されていなければfalseが返ります。
	 */
	public boolean checkEndTime() {
		if (endTime_ != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * EndTimeを指定します。
	 *
	 * @param value
	 *             EndTimeに指定する値
	 */
	public void setEndTime(long value) {
		// Stores a boxed value, so checkEndTime becomes true.
		endTime_ = new Long(value);
	}

	/**
	 * EndTimeの有無に従って設定します。
	 *
	 * @param value
	 *             EndTimeに指定する値
	 */
	public void setEndTime(Long value) {
		// Null clears EndTime.
		endTime_ = value;
	}

	public final RlxRecorderObject getRecorderObject() {
		return recorderObject_;
	}

	public final void setRecorderObject(RlxRecorderObject value) {
		recorderObject_ = value;
	}

	public final RlxSurfaceProperty getSurfaceProperty() {
		return surfaceProperty_;
	}

	public final void setSurfaceProperty(RlxSurfaceProperty value) {
		surfaceProperty_ = value;
	}

	public final RlxSeparationList getSeparationList() {
		return separationList_;
	}

	public final void setSeparationList(RlxSeparationList value) {
		separationList_ = value;
	}

	public final RlxEventList getEventList() {
		return eventList_;
	}

	public final void setEventList(RlxEventList value) {
		eventList_ = value;
	}


	/**
	 * RlxRecorderSummaryの
	 * 要素のテキストを得ます。
	 * 
	 * @return 要素のテキスト。
	 */
	public String makeTextDocument() {
		// Builds the element text in a buffer and returns it as one String. makeTextElement does
		// all the work.
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}

	/**
	 * RlxRecorderSummaryの
	 * 要素のテキストを得ます。
	 * 
	 * @param sb StringBufferです。
	 */
	public void makeTextElement(StringBuffer sb) {
		// The text is assembled by hand. String attributes pass through escapeAttrQuot so a quote
		// in the value cannot end the attribute early. Numbers are written as plain digits.
		sb.append("<RecorderSummary");
		if (entryID_ != null) {
			sb.append(" EntryID=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getEntryID()))+"\"");
		}
		if (procJobIDRef_ != null) {
			sb.append(" ProcJobIDRef=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getProcJobIDRef()))+"\"");
		}
		if (recorderJobID_ != null) {
			sb.append(" RecorderJobID=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getRecorderJobID()))+"\"");
		}
		if (status_ != null) {
			sb.append(" Status=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getStatus()))+"\"");
		}
		// Checking the field rather than the getter keeps an unset Priority out of the text
		// instead of writing -1.
		if (priority_ != null) {
			sb.append(" Priority=\""+URelaxer.getString(getPriority())+"\"");
		}
		if (directory_ != null) {
			sb.append(" Directory=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory()))+"\"");
		}
		if (outputNum_ != null) {
			sb.append(" OutputNum=\""+URelaxer.getString(getOutputNum())+"\"");
		}
		if (startTime_ != null) {
			sb.append(" StartTime=\""+URelaxer.getString(getStartTime())+"\"");
		}
		if (endTime_ != null) {
			sb.append(" EndTime=\""+URelaxer.getString(getEndTime())+"\"");
		}
		sb.append(">");
		// Children are written between the open and close tags, in the same order makeElement
		// uses.
		recorderObject_.makeTextElement(sb);
		surfaceProperty_.makeTextElement(sb);
		separationList_.makeTextElement(sb);
		eventList_.makeTextElement(sb);
		sb.append("</RecorderSummary>");
	}

	/**
	 * RlxRecorderSummaryの
	 * 要素のテキストを得ます。
	 * 
	 * @param os Writerです。
	 */
	public void makeTextElement(Writer os) throws IOException {
		// Mirrors the StringBuffer form, but writes straight to the Writer. Any IOException from
		// it propagates to the caller.
		os.write("<RecorderSummary");
		if (entryID_ != null) {
			os.write(" EntryID=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getEntryID()))+"\"");
		}
		if (procJobIDRef_ != null) {
			os.write(" ProcJobIDRef=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getProcJobIDRef()))+"\"");
		}
		if (recorderJobID_ != null) {
			os.write(" RecorderJobID=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getRecorderJobID()))+"\"");
		}
		if (status_ != null) {
			os.write(" Status=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getStatus()))+"\"");
		}
		if (priority_ != null) {
			os.write(" Priority=\""+URelaxer.getString(getPriority())+"\"");
		}
		if (directory_ != null) {
			os.write(" Directory=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory()))+"\"");
		}
		if (outputNum_ != null) {
			os.write(" OutputNum=\""+URelaxer.getString(getOutputNum())+"\"");
		}
		if (startTime_ != null) {
			os.write(" StartTime=\""+URelaxer.getString(getStartTime())+"\"");
		}
		if (endTime_ != null) {
			os.write(" EndTime=\""+URelaxer.getString(getEndTime())+"\"");
		}
		os.write(">");
		// Child text goes to the same Writer, after the start tag is closed.
		recorderObject_.makeTextElement(os);
		surfaceProperty_.makeTextElement(os);
		separationList_.makeTextElement(os);
		eventList_.makeTextElement(os);
		os.write("</RecorderSummary>");
	}

	/**
	 * RlxRecorderSummaryの
	 * 要素のテキストを得ます。
	 * 
	 * @param os PrintWriterです。
	 */
	public void makeTextElement(PrintWriter os) {
		// Mirrors the Writer form. PrintWriter does not throw IOException, so no checked exception
		// is declared.
		os.print("<RecorderSummary");
		if (entryID_ != null) {
			os.print(" EntryID=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getEntryID()))+"\"");
		}
		if (procJobIDRef_ != null) {
			os.print(" ProcJobIDRef=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getProcJobIDRef()))+"\"");
		}
		if (recorderJobID_ != null) {
			os.print(" RecorderJobID=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getRecorderJobID()))+"\"");
		}
		if (status_ != null) {
			os.print(" Status=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getStatus()))+"\"");
		}
		if (priority_ != null) {
			os.print(" Priority=\""+URelaxer.getString(getPriority())+"\"");
		}
		if (directory_ != null) {
			os.print(" Directory=\""+URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory()))+"\"");
		}
		if (outputNum_ != null) {
			os.print(" OutputNum=\""+URelaxer.getString(getOutputNum())+"\"");
		}
		if (startTime_ != null) {
			os.print(" StartTime=\""+URelaxer.getString(getStartTime())+"\"");
		}
		if (endTime_ != null) {
			os.print(" EndTime=\""+URelaxer.getString(getEndTime())+"\"");
		}
		os.print(">");
		// Children print in the same fixed order as the other output forms.
		recorderObject_.makeTextElement(os);
		surfaceProperty_.makeTextElement(os);
		separationList_.makeTextElement(os);
		eventList_.makeTextElement(os);
		os.print("</RecorderSummary>");
	}

	/**
	 * RlxRecorderSummaryの
	 * 属性のテキストを得ます。
	 * 
	 * @param sb StringBufferです。
	 */
	public void makeTextAttribute(StringBuffer sb) {
	}

	/**
	 * RlxRecorderSummaryの
	 * 属性のテキストを得ます。
	 * 
	 * @param os Writerです。
	 */
	public void makeTextAttribute(Writer os) throws IOException {
	}

	/**
	 * RlxRecorderSummaryの
	 * 属性のテキストを得ます。
	 * 
	 * @param os PrintWriterです。
	 */
	public void makeTextAttribute(PrintWriter os) {
	}


	/**
	 * EntryIDをStringとして返します。
	 *
	 * @return EntryIDの値。
	 */
	public String getEntryIDAsString() {
		// Goes through the plain getter, then converts with URelaxer.getString.
		return URelaxer.getString(getEntryID());
	}

	/**
	 * ProcJobIDRefをStringとして返します。
	 *
	 * @return ProcJobIDRefの値。
	 */
	public String getProcJobIDRefAsString() {
		return URelaxer.getString(getProcJobIDRef());
	}

	/**
	 * RecorderJobIDをStringとして返します。
	 *
	 * @return RecorderJobIDの値。
	 */
	public String getRecorderJobIDAsString() {
		return URelaxer.getString(getRecorderJobID());
	}

	/**
	 * StatusをStringとして返します。
	 *
	 * @return Statusの値。
	 */
	public String getStatusAsString() {
		return URelaxer.getString(getStatus());
	}

	/**
	 * PriorityをStringとして返します。
	 *
	 * @return Priorityの値。
	 */
	public String getPriorityAsString() {
		// Uses the primitive getter, so an unset Priority is converted from -1 rather than
		// reported as absent.
		return URelaxer.getString(getPriority());
	}

	/**
	 * DirectoryをStringとして返します。
	 *
	 * @return Directoryの値。
	 */
	public String getDirectoryAsString() {
		return URelaxer.getString(getDirectory());
	}

	/**
	 * OutputNumをStringとして返します。
	 *
	 * @return OutputNumの値。
	 */
	public String getOutputNumAsString() {
		// As with Priority, an unset OutputNum is converted from -1.
		return URelaxer.getString(getOutputNum());
	}

	/**
	 * StartTimeをStringとして返します。
	 *
	 * @return StartTimeの値。
	 */
	public String getStartTimeAsString() {
		// An unset StartTime is converted from -1.
		return URelaxer.getString(getStartTime());
	}

	/**
	 * EndTimeをStringとして返します。
	 *
	 * @return EndTimeの値。
	 */
	public String getEndTimeAsString() {
		// An unset EndTime is converted from -1.
		return URelaxer.getString(getEndTime());
	}

	/**
	 * EntryIDをStringから設定します。
	 *
	 * @param value EntryIDの値。
	 */
	public void setEntryIDByString(final String value) {
		// No conversion is needed for a String attribute, so this just calls the setter.
		setEntryID(value);
	}

	/**
	 * ProcJobIDRefをStringから設定します。
	 *
	 * @param value ProcJobIDRefの値。
	 */
	public void setProcJobIDRefByString(final String value) {
		setProcJobIDRef(value);
	}

	/**
	 * RecorderJobIDをStringから設定します。
	 *
	 * @param value RecorderJobIDの値。
	 */
	public void setRecorderJobIDByString(final String value) {
		setRecorderJobID(value);
	}

	/**
	 * StatusをStringから設定します。
	 *
	 * @param value Statusの値。
	 */
	public void setStatusByString(final String value) {
		setStatus(value);
	}

	/**
	 * PriorityをStringから設定します。
	 *
	 * @param value Priorityの値。
	 */
	public void setPriorityByString(final String value) {
		// Integer.parseInt throws NumberFormatException for null or non-numeric text such as
		// "abc". Example: "12" stores 12.
		setPriority(Integer.parseInt(value));
	}

	/**
	 * DirectoryをStringから設定します。
	 *
	 * @param value Directoryの値。
	 */
	public void setDirectoryByString(final String value) {
		setDirectory(value);
	}

	/**
	 * OutputNumをStringから設定します。
	 *
	 * @param value OutputNumの値。
	 */
	public void setOutputNumByString(final String value) {
		// Parsed the same way as Priority. Text outside the int range throws
		// NumberFormatException.
		setOutputNum(Integer.parseInt(value));
	}

	/**
	 * StartTimeをStringから設定します。
	 *
	 * @param value StartTimeの値。
	 */
	public void setStartTimeByString(final String value) {
		// Long.parseLong accepts values beyond the int range. Example: "3000000000" stores
		// 3000000000L.
		setStartTime(Long.parseLong(value));
	}

	/**
	 * EndTimeをStringから設定します。
	 *
	 * @param value EndTimeの値。
	 */
	public void setEndTimeByString(final String value) {
		// Parsed with Long.parseLong, so null or non-numeric text throws.
		setEndTime(Long.parseLong(value));
	}

	/**
	 * RlxRecorderSummaryのテキストを出力します。
	 * @return RlxRecorderSummaryのテキストを返します。
	 */
	public String toString() {
		// Any exception while building the text, such as from a null child object, is caught.
		// Object's default form is returned instead.
		try {
			return makeTextDocument();
		} catch (Exception e) {
		}
		return super.toString();
	}

	/**
	 * RlxRecorderSummaryの名前とマッチングさせます。
	 * 
	 * @param element マッチング元のElement
	 * @return マッチングした結果のboolean
	 */
	public static boolean isMatch(final Element element) {
		RStack stack;

		// A wrong element name fails at once, before any child is examined.
		if (!URelaxer.isTargetElement(element, "RecorderSummary")) {
			return false;
		}

		// The stack is built over the element, and each isMatchHungry call below pops its child
		// only on a match. The four children must therefore appear in exactly this order.
		stack = new RStack(element);
		if(!RlxRecorderObject.isMatchHungry(stack)){
			return false;
		}
		if(!RlxSurfaceProperty.isMatchHungry(stack)){
			return false;
		}
		if(!RlxSeparationList.isMatchHungry(stack)){
			return false;
		}
		if(!RlxEventList.isMatchHungry(stack)){
			return false;
		}
		// After the four children the stack must report nothing left; any extra content makes the
		// match fail.
		if(!stack.isEmptyElement()){
			return false;
		}

		return true;
	}

	/**
	 * RlxRecorderSummaryの名前とマッチングさせます。
	 * 
	 * @param stack マッチング元のRStack。
	 * @return マッチングした結果のboolean
	 */
	public static boolean isMatch(final RStack stack) {
		// Only peeks, so the caller's stack is unchanged whatever the result. An empty stack gives
		// false.
		final Element element = stack.peekElement();
		if (element==null) {
			return false;
		}

		return isMatch(element);
	}

	/**
	 * RlxRecorderSummaryの名前とマッチングさせます。
	 * 
	 * @param stack マッチング元のRStack。
	 * @return マッチングした結果のboolean
	 */
	public static boolean isMatchHungry(final RStack stack) {
		final Element element = stack.peekElement();
		if (element==null) {
			return false;
		}

		// The element is popped only when it matches, so a failed test leaves the stack as it was
		// for the next candidate type.
		if (isMatch(element)) {
			stack.popElement();
			return true;
		} else {
			return false;
		}
	}


}
