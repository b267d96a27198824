package jp.co.pelvalix.egleg.flc.pjr.rlx.taskcomposition;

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
 * <p>タイトル: RlxTaskComposition クラス</p>
 * <p>説明: TaskComposition 要素を表すクラスです。</p>
 */
public class RlxTaskComposition implements Serializable, Cloneable {

	//------------------------------------------------------------------------------------------------
	// Attributes
	//------------------------------------------------------------------------------------------------
	/**
	 * RlxTaskComposition 内の TaskID 属性です。<br>
	 */
	private String taskID_;
	/**
	 * RlxTaskComposition 内の ProcID 属性です。<br>
	 */
	private String procID_;
	/**
	 * RlxTaskComposition 内の ProcUsage 属性です。<br>
	 */
	private String procUsage_;
	/**
	 * RlxTaskComposition 内の Status 属性です。<br>
	 */
	private String status_;
	/**
	 * RlxTaskComposition 内の StatusExtension 属性です。<br>
	 */
	private String statusExtension_;
	/**
	 * RlxTaskComposition 内の TaskType 属性です。<br>
	 */
	private String taskType_;
	/**
	 * RlxTaskComposition 内の OriginalTaskID 属性です。<br>
	 */
	private String originalTaskID_;
	/**
	 * RlxTaskComposition 内の ReplaceResPath 属性です。<br>
	 */
	private String replaceResPath_;
	/**
	 * RlxTaskComposition 内の Comment 属性です。<br>
	 */
	private String comment_;

	//------------------------------------------------------------------------------------------------
	// Elements
	//------------------------------------------------------------------------------------------------
	/**
	 * RlxTaskComposition 内の CoveredOrderFilter 子要素です。<br>
	 */
	private RlxCoveredOrderFilter coveredOrderFilter_;
	/**
	 * RlxTaskComposition 内の Resource 子要素です。<br>
	 */
	private RlxResource resource_;
	/**
	 * RlxTaskComposition 内の DocResList 子要素です。<br>
	 */
	private RlxDocResList docResList_;
	/**
	 * RlxTaskComposition 内の InputResList 子要素です。<br>
	 */
	private RlxInputResList inputResList_;
	/**
	 * RlxTaskComposition 内の OutputResList 子要素です。<br>
	 */
	private RlxOutputResList outputResList_;

	//------------------------------------------------------------------------------------------------
	// Constructor
	//------------------------------------------------------------------------------------------------
	/**
	 * RlxTaskComposition クラスのコンストラクタです。<br>
	 */
	public RlxTaskComposition() {
		/* Default Constructor. */
		taskID_ = "";
		// Only these four attributes start as empty strings. The other attributes and all child
		// elements start null, so text output omits those attributes until they are set.
		procID_ = "";
		status_ = "";
		taskType_ = "";
	}
	/**
	 * RlxTaskComposition クラスのコンストラクタです。<br>
	 * @param srcObj コピー元<code>RlxTaskComposition</code>
	 */
	public RlxTaskComposition(RlxTaskComposition srcObj) {
		/* Copy Constructor. */
		setup(srcObj);
	}
	/**
	 * RlxTaskComposition クラスのコンストラクタです。<br>
	 * @param stack スタック<code>RStack</code>
	 */
	public RlxTaskComposition(RStack stack) {
		/* RStack Constructor. */
		setup(stack);
	}
	/**
	 * RlxTaskComposition クラスのコンストラクタです。<br>
	 * @param documentNode ドキュメント<code>Document</code>
	 */
	public RlxTaskComposition(Document documentNode) {
		/* DOM Constructor. */
		setup(documentNode.getDocumentElement());
	}
	/**
	 * RlxTaskComposition クラスのコンストラクタです。<br>
	 * @param elementNode エレメント<code>Element</code>
	 */
	public RlxTaskComposition(Element elementNode) {
		/* DOM Constructor. */
		setup(elementNode);
	}
	/**
	 * RlxTaskComposition クラスのコンストラクタです。<br>
	 * @param file XML ファイル<code>File</code>
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサー設定例外
	 */
	public RlxTaskComposition(File file) throws IOException, SAXException, ParserConfigurationException {
		/* File / URI Constructor. */
		setup(file);
	}
	/**
	 * RlxTaskComposition クラスのコンストラクタです。<br>
	 * @param uriString URI<code>String</code>
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサー設定例外
	 */
	public RlxTaskComposition(String uriString) throws IOException, SAXException, ParserConfigurationException {
		/* File / URI Constructor. */
		setup(uriString);
	}
	/**
	 * RlxTaskComposition クラスのコンストラクタです。<br>
	 * @param url URL<code>URL</code>
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサー設定例外
	 */
	public RlxTaskComposition(URL url) throws IOException, SAXException, ParserConfigurationException {
		/* URL Constructor. */
		setup(url);
	}
	/**
	 * RlxTaskComposition クラスのコンストラクタです。<br>
	 * @param inputStream 入力ストリーム<code>InputStream</code>
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサー設定例外
	 */
	public RlxTaskComposition(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
		/* Stream Constructor. */
		setup(inputStream);
	}
	/**
	 * RlxTaskComposition クラスのコンストラクタです。<br>
	 * @param inputSource 入力ソース<code>InputSource</code>
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサー設定例外
	 */
	public RlxTaskComposition(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
		/* Stream Constructor. */
		setup(inputSource);
	}
	/**
	 * RlxTaskComposition クラスのコンストラクタです。<br>
	 * @param reader リーダ<code>Reader</code>
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサー設定例外
	 */
	public RlxTaskComposition(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		/* Stream Constructor. */
		setup(reader);
	}

	//------------------------------------------------------------------------------------------------
	// Public Methods
	//------------------------------------------------------------------------------------------------
	/**
	 * RlxTaskComposition オブジェクトを初期化します。<br>
	 * @param srcObj RlxTaskComposition オブジェクト。
	 */
	public void setup(RlxTaskComposition srcObj) {
		/* Element Copy. */
		setTaskID(srcObj.getTaskID());
		// Strings are immutable, so sharing the references is enough for attributes. Null values
		// pass through unchanged.
		setProcID(srcObj.getProcID());
		setProcUsage(srcObj.getProcUsage());
		setStatus(srcObj.getStatus());
		setStatusExtension(srcObj.getStatusExtension());
		setTaskType(srcObj.getTaskType());
		setOriginalTaskID(srcObj.getOriginalTaskID());
		setReplaceResPath(srcObj.getReplaceResPath());
		setComment(srcObj.getComment());
		// Children are deep-copied through clone, and a null child on the source is skipped. If
		// this method is called on an object that already has a child, and the source child is
		// null, the old child is kept rather than cleared.
		if (srcObj.coveredOrderFilter_ != null) {
			setCoveredOrderFilter((RlxCoveredOrderFilter)(srcObj.getCoveredOrderFilter().clone()));
		}
		if (srcObj.resource_ != null) {
			setResource((RlxResource)(srcObj.getResource().clone()));
		}
		if (srcObj.docResList_ != null) {
			setDocResList((RlxDocResList)(srcObj.getDocResList().clone()));
		}
		if (srcObj.inputResList_ != null) {
			setInputResList((RlxInputResList)(srcObj.getInputResList().clone()));
		}
		if (srcObj.outputResList_ != null) {
			setOutputResList((RlxOutputResList)(srcObj.getOutputResList().clone()));
		}
	}
	/**
	 * RlxTaskComposition オブジェクトを初期化します。<br>
	 * @param documentNode Document ノード
	 */
	public void setup(Document documentNode) {
		// Parsing always starts from the document element, so the root of the parsed XML is
		// expected to be a TaskComposition.
		setup(documentNode.getDocumentElement());
	}
	/**
	 * RlxTaskComposition オブジェクトを初期化します。<br>
	 * @param elementNode エレメント・ノード
	 */
	public void setup(Element elementNode) {
		/* Initialize. */
		init(elementNode);
	}
	/**
	 * RlxTaskComposition オブジェクトを初期化します。<br>
	 * @param stack スタック＜RStack＞
	 */
	public void setup(RStack stack) {
		/* Initialize. */
		init(stack.popElement());
	}
	/**
	 * RlxTaskComposition オブジェクトを初期化します。<br>
	 * @param elementNode エレメント・ノード
	 */
	private void init(Element elementNode) {
		/* Initialize. */
		RStack stack = new RStack(elementNode);
		// Attributes are read straight from the element; the stack built above is used only for
		// the child elements, so the order of these nine lines does not matter.
		taskID_ = URelaxer.getAttributePropertyAsString(elementNode, "TaskID");
		procID_ = URelaxer.getAttributePropertyAsString(elementNode, "ProcID");
		procUsage_ = URelaxer.getAttributePropertyAsString(elementNode, "ProcUsage");
		status_ = URelaxer.getAttributePropertyAsString(elementNode, "Status");
		statusExtension_ = URelaxer.getAttributePropertyAsString(elementNode, "StatusExtension");
		taskType_ = URelaxer.getAttributePropertyAsString(elementNode, "TaskType");
		originalTaskID_ = URelaxer.getAttributePropertyAsString(elementNode, "OriginalTaskID");
		replaceResPath_ = URelaxer.getAttributePropertyAsString(elementNode, "ReplaceResPath");
		comment_ = URelaxer.getAttributePropertyAsString(elementNode, "Comment");
		// Each child constructor consumes its element from the shared stack, so these five lines
		// must stay in schema order: CoveredOrderFilter, Resource, DocResList, InputResList,
		// OutputResList. Reordering them would hand each constructor the wrong element.
		setCoveredOrderFilter(new RlxCoveredOrderFilter(stack));
		setResource(new RlxResource(stack));
		setDocResList(new RlxDocResList(stack));
		setInputResList(new RlxInputResList(stack));
		setOutputResList(new RlxOutputResList(stack));
	}
	/**
	 * RlxTaskComposition オブジェクトのディープ・コピーを獲得します。<br>
	 * @return RlxTaskComposition オブジェクト
	 */
	@Override
	public Object clone() {
		// Goes through the copy constructor, so child elements are cloned rather than shared.
		return new RlxTaskComposition(this);
	}
	/**
	 * RlxTaskComposition オブジェクトからエレメントを作成します。<br>
	 * @param elementNode エレメント・ノード。
	 */
	public void makeElement(Node elementNode) {
		/* Make element. */
		Document ownerDocument;
		// A Document has no owner document, so getOwnerDocument would return null for it. This
		// branch lets the same method build the root element of a new document as well as a nested
		// child.
		if (elementNode instanceof Document) {
			ownerDocument = (Document)elementNode;
		} else {
			ownerDocument = elementNode.getOwnerDocument();
		}
		/* Make Element.*/
		Element childElement = ownerDocument.createElement("TaskComposition");
		/* Set Attributes. */
		if (taskID_ != null) {
			// A null attribute is left off the element, while an empty string is written as an
			// empty attribute. After init, each value is whatever URelaxer returned for that
			// attribute.
			URelaxer.setAttributePropertyByString(childElement, "TaskID", taskID_);
		}
		if (procID_ != null) {
			URelaxer.setAttributePropertyByString(childElement, "ProcID", procID_);
		}
		if (procUsage_ != null) {
			URelaxer.setAttributePropertyByString(childElement, "ProcUsage", procUsage_);
		}
		if (status_ != null) {
			URelaxer.setAttributePropertyByString(childElement, "Status", status_);
		}
		if (statusExtension_ != null) {
			URelaxer.setAttributePropertyByString(childElement, "StatusExtension", statusExtension_);
		}
		if (taskType_ != null) {
			URelaxer.setAttributePropertyByString(childElement, "TaskType", taskType_);
		}
		if (originalTaskID_ != null) {
			URelaxer.setAttributePropertyByString(childElement, "OriginalTaskID", originalTaskID_);
		}
		if (replaceResPath_ != null) {
			URelaxer.setAttributePropertyByString(childElement, "ReplaceResPath", replaceResPath_);
		}
		if (comment_ != null) {
			URelaxer.setAttributePropertyByString(childElement, "Comment", comment_);
		}
		/* Make Elements. */
		coveredOrderFilter_.makeElement(childElement);
		resource_.makeElement(childElement);
		docResList_.makeElement(childElement);
		inputResList_.makeElement(childElement);
		outputResList_.makeElement(childElement);
		/* Append Element.*/
		elementNode.appendChild(childElement);
	}
	/**
	 * ファイルで RlxTaskComposition オブジェクトを初期化します。<br>
	 * @param file ファイル<code>File</code>
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサー設定例外
	 */
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException {
		/* Setup from File. */
		setup(file.toURL());
	}
	/**
	 * URI で RlxTaskComposition オブジェクトを初期化します。<br>
	 * @param uriString URI
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサー設定例外
	 */
	public void setup(String uriString) throws IOException, SAXException, ParserConfigurationException {
		/* Setup from URI. */
		setup(UJAXP.getDocument(uriString, 0));
	}
	/**
	 * URL で RlxTaskComposition オブジェクトを初期化します。<br>
	 * @param url URL
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサー設定例外
	 */
	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException {
		/* Setup from URL. */
		setup(UJAXP.getDocument(url, 0));
	}
	/**
	 * 入力ストリームで RlxTaskComposition オブジェクトを初期化します。<br>
	 * @param inputStream 入力ストリーム
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサー設定例外
	 */
	public void setup(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
		/* Setup from InputStream. */
		setup(UJAXP.getDocument(inputStream, 0));
	}
	/**
	 * 入力ソースで RlxTaskComposition オブジェクトを初期化します。<br>
	 * @param inputSource 入力ソース
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサー設定例外
	 */
	public void setup(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
		/* Setup from InputSource. */
		setup(UJAXP.getDocument(inputSource, 0));
	}
	/**
	 * リーダで RlxTaskComposition オブジェクトを初期化します。<br>
	 * @param reader リーダ
	 * @throws IOException 入出力例外
	 * @throws SAXException SAX例外
	 * @throws ParserConfigurationException パーサー設定例外
	 */
	public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		/* Setup from Reader. */
		setup(UJAXP.getDocument(reader, 0));
	}
	/**
	 * RlxTaskComposition オブジェクトからドキュメントを作成します。<br>
	 * @return ドキュメント
	 * @throws ParserConfigurationException パーサー設定例外
	 */
	public Document makeDocument() throws ParserConfigurationException {
		/* Setup document form bean. */
		Document document = UJAXP.makeDocument();
		// The new element is appended directly to the document, so it becomes the document
		// element.
		makeElement(document);
		return document;
	}
	/**
	 * 属性 TaskID のアクセスメソッドです。<br>
	 * @return String
	 */
	public final String getTaskID() {
		return taskID_;
	}
	/**
	 * 属性 TaskID のアクセスメソッドです。<br>
	 * @param taskID String
	 */
	public final void setTaskID(final String taskID) {
		taskID_ = taskID;
		return;
	}
	/**
	 * 属性 ProcID のアクセスメソッドです。<br>
	 * @return String
	 */
	public final String getProcID() {
		return procID_;
	}
	/**
	 * 属性 ProcID のアクセスメソッドです。<br>
	 * @param procID String
	 */
	public final void setProcID(final String procID) {
		procID_ = procID;
		return;
	}
	/**
	 * 属性 ProcUsage のアクセスメソッドです。<br>
	 * @return String
	 */
	public final String getProcUsage() {
		return procUsage_;
	}
	/**
	 * 属性 ProcUsage のアクセスメソッドです。<br>
	 * @param procUsage String
	 */
	public final void setProcUsage(final String procUsage) {
		procUsage_ = procUsage;
		return;
	}
	/**
	 * 属性 Status のアクセスメソッドです。<br>
	 * @return String
	 */
	public final String getStatus() {
		return status_;
	}
	/**
	 * 属性 Status のアクセスメソッドです。<br>
	 * @param status String
	 */
	public final void setStatus(final String status) {
		status_ = status;
		return;
	}
	/**
	 * 属性 StatusExtension のアクセスメソッドです。<br>
	 * @return String
	 */
	public final String getStatusExtension() {
		return statusExtension_;
	}
	/**
	 * 属性 StatusExtension のアクセスメソッドです。<br>
	 * @param statusExtension String
	 */
	public final void setStatusExtension(final String statusExtension) {
		statusExtension_ = statusExtension;
		return;
	}
	/**
	 * 属性 TaskType のアクセスメソッドです。<br>
	 * @return String
	 */
	public final String getTaskType() {
		return taskType_;
	}
	/**
	 * 属性 TaskType のアクセスメソッドです。<br>
	 * @param taskType String
	 */
	public final void setTaskType(final String taskType) {
		taskType_ = taskType;
		return;
	}
	/**
	 * 属性 OriginalTaskID のアクセスメソッドです。<br>
	 * @return String
	 */
	public final String getOriginalTaskID() {
		return originalTaskID_;
	}
	/**
	 * 属性 OriginalTaskID のアクセスメソッドです。<br>
	 * @param originalTaskID String
	 */
	public final void setOriginalTaskID(final String originalTaskID) {
		originalTaskID_ = originalTaskID;
		return;
	}
	/**
	 * 属性 ReplaceResPath のアクセスメソッドです。<br>
	 * @return String
	 */
	public final String getReplaceResPath() {
		return replaceResPath_;
	}
	/**
	 * 属性 ReplaceResPath のアクセスメソッドです。<br>
	 * @param replaceResPath String
	 */
	public final void setReplaceResPath(final String replaceResPath) {
		replaceResPath_ = replaceResPath;
		return;
	}
	/**
	 * 属性 Comment のアクセスメソッドです。<br>
	 * @return String
	 */
	public final String getComment() {
		return comment_;
	}
	/**
	 * 属性 Comment のアクセスメソッドです。<br>
	 * @param comment String
	 */
	public final void setComment(final String comment) {
		comment_ = comment;
		return;
	}
	/**
	 * 要素 CoveredOrderFilter のアクセスメソッドです。<br>
	 * @return RlxCoveredOrderFilter
	 */
	public final RlxCoveredOrderFilter getCoveredOrderFilter() {
		return coveredOrderFilter_;
	}
	/**
	 * 要素 CoveredOrderFilter のアクセスメソッドです。<br>
	 * @param coveredOrderFilter RlxCoveredOrderFilter
	 */
	public final void setCoveredOrderFilter(final RlxCoveredOrderFilter coveredOrderFilter) {
		coveredOrderFilter_ = coveredOrderFilter;
		return;
	}
	/**
	 * 要素 Resource のアクセスメソッドです。<br>
	 * @return RlxResource
	 */
	public final RlxResource getResource() {
		return resource_;
	}
	/**
	 * 要素 Resource のアクセスメソッドです。<br>
	 * @param resource RlxResource
	 */
	public final void setResource(final RlxResource resource) {
		resource_ = resource;
		return;
	}
	/**
	 * 要素 DocResList のアクセスメソッドです。<br>
	 * @return RlxDocResList
	 */
	public final RlxDocResList getDocResList() {
		return docResList_;
	}
	/**
	 * 要素 DocResList のアクセスメソッドです。<br>
	 * @param docResList RlxDocResList
	 */
	public final void setDocResList(final RlxDocResList docResList) {
		docResList_ = docResList;
		return;
	}
	/**
	 * 要素 InputResList のアクセスメソッドです。<br>
	 * @return RlxInputResList
	 */
	public final RlxInputResList getInputResList() {
		return inputResList_;
	}
	/**
	 * 要素 InputResList のアクセスメソッドです。<br>
	 * @param inputResList RlxInputResList
	 */
	public final void setInputResList(final RlxInputResList inputResList) {
		inputResList_ = inputResList;
		return;
	}
	/**
	 * 要素 OutputResList のアクセスメソッドです。<br>
	 * @return RlxOutputResList
	 */
	public final RlxOutputResList getOutputResList() {
		return outputResList_;
	}
	/**
	 * 要素 OutputResList のアクセスメソッドです。<br>
	 * @param outputResList RlxOutputResList
	 */
	public final void setOutputResList(final RlxOutputResList outputResList) {
		outputResList_ = outputResList;
		return;
	}
	/**
	 * RlxTaskComposition オブジェクトからテキストドキュメントを作成します。<br>
	 * @return テキストドキュメント
	 */
	public String makeTextDocument() {
		// Builds the whole element in memory and returns it as a single string, with no XML
		// declaration.
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}
	/**
	 * RlxTaskComposition オブジェクトからテキストエレメントを作成します。<br>
	 * @param sb バッファ
	 */
	public void makeTextElement(StringBuffer sb) {
		/* ******** Open. ******** */
		sb.append("<TaskComposition");
		/* ******** Attribute. ******** */
		if (taskID_ != null) {
			sb.append(" TaskID=\"");
			// getString is applied before escaping quotes, so the value is written inside double
			// quotes without ending the attribute early.
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTaskID())));
			sb.append("\"");
		}
		if (procID_ != null) {
			sb.append(" ProcID=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getProcID())));
			sb.append("\"");
		}
		if (procUsage_ != null) {
			sb.append(" ProcUsage=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getProcUsage())));
			sb.append("\"");
		}
		if (status_ != null) {
			sb.append(" Status=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			sb.append("\"");
		}
		if (statusExtension_ != null) {
			sb.append(" StatusExtension=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatusExtension())));
			sb.append("\"");
		}
		if (taskType_ != null) {
			sb.append(" TaskType=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTaskType())));
			sb.append("\"");
		}
		if (originalTaskID_ != null) {
			sb.append(" OriginalTaskID=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getOriginalTaskID())));
			sb.append("\"");
		}
		if (replaceResPath_ != null) {
			sb.append(" ReplaceResPath=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getReplaceResPath())));
			sb.append("\"");
		}
		if (comment_ != null) {
			sb.append(" Comment=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getComment())));
			sb.append("\"");
		}
		/* ******** Data. ******** */
		sb.append(">");
		// Children are written in the same fixed order as in makeElement, and each must be
		// non-null here as well.
		coveredOrderFilter_ .makeTextElement(sb );
		resource_ .makeTextElement(sb );
		docResList_ .makeTextElement(sb );
		inputResList_ .makeTextElement(sb );
		outputResList_ .makeTextElement(sb );
		/* ******** Close. ******** */
		sb.append("</TaskComposition>");
	}
	/**
	 * RlxTaskComposition オブジェクトからテキストエレメントを作成します。<br>
	 * @param writer ライター
	 * @throws IOException 入出力例外
	 */
	public void makeTextElement(Writer writer) throws IOException {
		/* ******** Open. ******** */
		writer.write("<TaskComposition");
		/* ******** Attribute. ******** */
		if (taskID_ != null) {
			writer.write(" TaskID=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTaskID())));
			writer.write("\"");
		}
		if (procID_ != null) {
			writer.write(" ProcID=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getProcID())));
			writer.write("\"");
		}
		if (procUsage_ != null) {
			writer.write(" ProcUsage=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getProcUsage())));
			writer.write("\"");
		}
		if (status_ != null) {
			writer.write(" Status=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			writer.write("\"");
		}
		if (statusExtension_ != null) {
			writer.write(" StatusExtension=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatusExtension())));
			writer.write("\"");
		}
		if (taskType_ != null) {
			writer.write(" TaskType=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTaskType())));
			writer.write("\"");
		}
		if (originalTaskID_ != null) {
			writer.write(" OriginalTaskID=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getOriginalTaskID())));
			writer.write("\"");
		}
		if (replaceResPath_ != null) {
			writer.write(" ReplaceResPath=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getReplaceResPath())));
			writer.write("\"");
		}
		if (comment_ != null) {
			writer.write(" Comment=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getComment())));
			writer.write("\"");
		}
		/* ******** Data. ******** */
		writer.write(">");
		// Same output as the StringBuffer variant, but written straight to the writer. An
		// IOException partway through leaves a partial element in the output.
		coveredOrderFilter_ .makeTextElement(writer );
		resource_ .makeTextElement(writer );
		docResList_ .makeTextElement(writer );
		inputResList_ .makeTextElement(writer );
		outputResList_ .makeTextElement(writer );
		/* ******** Close. ******** */
		writer.write("</TaskComposition>");
	}
	/**
	 * RlxTaskComposition オブジェクトからテキストエレメントを作成します。<br>
	 * @param pw プリント・ライター
	 */
	public void makeTextElement(PrintWriter pw) {
		/* ******** Open. ******** */
		pw.print("<TaskComposition");
		/* ******** Attribute. ******** */
		if (taskID_ != null) {
			pw.print(" TaskID=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTaskID())));
			pw.print("\"");
		}
		if (procID_ != null) {
			pw.print(" ProcID=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getProcID())));
			pw.print("\"");
		}
		if (procUsage_ != null) {
			pw.print(" ProcUsage=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getProcUsage())));
			pw.print("\"");
		}
		if (status_ != null) {
			pw.print(" Status=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			pw.print("\"");
		}
		if (statusExtension_ != null) {
			pw.print(" StatusExtension=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatusExtension())));
			pw.print("\"");
		}
		if (taskType_ != null) {
			pw.print(" TaskType=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTaskType())));
			pw.print("\"");
		}
		if (originalTaskID_ != null) {
			pw.print(" OriginalTaskID=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getOriginalTaskID())));
			pw.print("\"");
		}
		if (replaceResPath_ != null) {
			pw.print(" ReplaceResPath=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getReplaceResPath())));
			pw.print("\"");
		}
		if (comment_ != null) {
			pw.print(" Comment=\"");
			pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getComment())));
			pw.print("\"");
		}
		/* ******** Data. ******** */
		pw.print(">");
		// PrintWriter does not throw on write errors, so failures here only show through the
		// writer's own error state.
		coveredOrderFilter_ .makeTextElement(pw );
		resource_ .makeTextElement(pw );
		docResList_ .makeTextElement(pw );
		inputResList_ .makeTextElement(pw );
		outputResList_ .makeTextElement(pw );
		/* ******** Close. ******** */
		pw.print("</TaskComposition>");
	}
	/**
	 * RlxTaskComposition オブジェクトからテキストアトリビュートを作成します。<br>
	 * @param sb バッファ
	 */
	public void makeTextAttribute(StringBuffer sb) {
	}
	/**
	 * RlxTaskComposition オブジェクトからテキストアトリビュートを作成します。<br>
	 * @param writer ライター
	 * @throws IOException 入出力例外
	 */
	public void makeTextAttribute(Writer writer) throws IOException {
	}
	/**
	 * RlxTaskComposition オブジェクトからテキストアトリビュートを出力します。<br>
	 * @param pw プリント・ライター
	 */
	public void makeTextAttribute(PrintWriter pw) {
	}
	/**
	 * 属性 TaskID の値を返します。<br>
	 * @return TaskID 属性値
	 */
	public String getTaskIDAsString() {
		// Returns the attribute through URelaxer.getString, the same conversion used when writing
		// text output.
		return (URelaxer.getString(getTaskID()));
	}
	/**
	 * 属性 ProcID の値を返します。<br>
	 * @return ProcID 属性値
	 */
	public String getProcIDAsString() {
		return (URelaxer.getString(getProcID()));
	}
	/**
	 * 属性 ProcUsage の値を返します。<br>
	 * @return ProcUsage 属性値
	 */
	public String getProcUsageAsString() {
		return (URelaxer.getString(getProcUsage()));
	}
	/**
	 * 属性 Status の値を返します。<br>
	 * @return Status 属性値
	 */
	public String getStatusAsString() {
		return (URelaxer.getString(getStatus()));
	}
	/**
	 * 属性 StatusExtension の値を返します。<br>
	 * @return StatusExtension 属性値
	 */
	public String getStatusExtensionAsString() {
		return (URelaxer.getString(getStatusExtension()));
	}
	/**
	 * 属性 TaskType の値を返します。<br>
	 * @return TaskType 属性値
	 */
	public String getTaskTypeAsString() {
		return (URelaxer.getString(getTaskType()));
	}
	/**
	 * 属性 OriginalTaskID の値を返します。<br>
	 * @return OriginalTaskID 属性値
	 */
	public String getOriginalTaskIDAsString() {
		return (URelaxer.getString(getOriginalTaskID()));
	}
	/**
	 * 属性 ReplaceResPath の値を返します。<br>
	 * @return ReplaceResPath 属性値
	 */
	public String getReplaceResPathAsString() {
		return (URelaxer.getString(getReplaceResPath()));
	}
	/**
	 * 属性 Comment の値を返します。<br>
	 * @return Comment 属性値
	 */
	public String getCommentAsString() {
		return (URelaxer.getString(getComment()));
	}
	/**
	 * 属性 TaskID の値を設定します。<br>
	 * @param taskID 属性値
	 */
	public void setTaskIDByString(String taskID) {
		// Stores the string as-is, with no conversion or check.
		setTaskID(taskID);
	}
	/**
	 * 属性 ProcID の値を設定します。<br>
	 * @param procID 属性値
	 */
	public void setProcIDByString(String procID) {
		setProcID(procID);
	}
	/**
	 * 属性 ProcUsage の値を設定します。<br>
	 * @param procUsage 属性値
	 */
	public void setProcUsageByString(String procUsage) {
		setProcUsage(procUsage);
	}
	/**
	 * 属性 Status の値を設定します。<br>
	 * @param status 属性値
	 */
	public void setStatusByString(String status) {
		setStatus(status);
	}
	/**
	 * 属性 StatusExtension の値を設定します。<br>
	 * @param statusExtension 属性値
	 */
	public void setStatusExtensionByString(String statusExtension) {
		setStatusExtension(statusExtension);
	}
	/**
	 * 属性 TaskType の値を設定します。<br>
	 * @param taskType 属性値
	 */
	public void setTaskTypeByString(String taskType) {
		setTaskType(taskType);
	}
	/**
	 * 属性 OriginalTaskID の値を設定します。<br>
	 * @param originalTaskID 属性値
	 */
	public void setOriginalTaskIDByString(String originalTaskID) {
		setOriginalTaskID(originalTaskID);
	}
	/**
	 * 属性 ReplaceResPath の値を設定します。<br>
	 * @param replaceResPath 属性値
	 */
	public void setReplaceResPathByString(String replaceResPath) {
		setReplaceResPath(replaceResPath);
	}
	/**
	 * 属性 Comment の値を設定します。<br>
	 * @param comment 属性値
	 */
	public void setCommentByString(String comment) {
		setComment(comment);
	}
	/**
	 * オブジェクトをテキストに変換します。<br>
	 */
	@Override
	public String toString() {
		try {
			// Any failure while building the text, such as a child that is still null, falls back
			// to the default Object form instead of throwing from toString.
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}
	/**
	 * 引数のエレメントノードがこの要素のパターンとマッチングします。<br>
	 * @param startElementNode スタートエレメント
	 * @return boolean
	 */
	public static boolean isMatch(Element startElementNode) {
		/* ******** Pattern matching. ******** */
		if (URelaxer.isTargetElement(startElementNode, "TaskComposition") == false) {
			return false;
		}
		int stackIndex;
		RStack stack = new RStack(startElementNode);
		/* ******** CoveredOrderFilter. ******** */
		stackIndex = 0;
		// isMatchHungry pops a child only when it matches. Each check therefore advances the
		// shared stack past the elements already accepted, and the checks must keep the same order
		// that init uses.
		if (RlxCoveredOrderFilter.isMatchHungry(stack) == false) {
			return false;
		}
		/* ******** Resource. ******** */
		stackIndex = 1;
		if (RlxResource.isMatchHungry(stack) == false) {
			return false;
		}
		/* ******** DocResList. ******** */
		stackIndex = 1;
		if (RlxDocResList.isMatchHungry(stack) == false) {
			return false;
		}
		/* ******** InputResList. ******** */
		stackIndex = 1;
		if (RlxInputResList.isMatchHungry(stack) == false) {
			return false;
		}
		/* ******** OutputResList. ******** */
		stackIndex = 1;
		if (RlxOutputResList.isMatchHungry(stack) == false) {
			return false;
		}
		/* ******** Pattern matching. ******** */
		stackIndex = 1;
		// Any element left on the stack after the five children means unexpected content, so the
		// match is rejected.
		if (stack.isEmptyElement() == false) {
			return false;
		}
		/* ******** Success. ******** */
		return true;
	}
	/**
	 * 引数のエレメントノードがこの要素のパターンとマッチングします。<br>
	 * @param stack RStack
	 * @return boolean
	 */
	public static boolean isMatch(RStack stack) {
		/* ******** Pattern matching. ******** */
		Element startElementNode = stack.peekElement();
		// An exhausted stack yields no element; that is treated as a non-match rather than an
		// error.
		if (startElementNode == null) {
			return false;
		}
		return isMatch(startElementNode);
	}
	/**
	 * 引数のエレメントノードがこの要素のパターンとマッチングします。<br>
	 * @param stack RStack
	 * @return boolean
	 */
	public static boolean isMatchHungry(RStack stack) {
		/* ******** Pattern matching. ******** */
		Element startElementNode = stack.peekElement();
		if (startElementNode == null) {
			return false;
		}
		// The stack is popped only on a successful match. A failed check leaves it untouched, so a
		// caller can try another pattern on the same element.
		if (isMatch(startElementNode)) {
			stack.popElement();
			return true;
		}
		return false;
	}

}
