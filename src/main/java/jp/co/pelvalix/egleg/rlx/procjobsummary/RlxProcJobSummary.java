/*
 * Converts between a ProcJobSummary XML element and a Java object, in both directions. Input
 * arrives as a file, URI string, URL, stream, input source or reader. The setup overloads turn it
 * into a DOM document through UJAXP and pass its root element to init. init reads eleven
 * attributes, then walks the child elements in a fixed order through an RStack. For output,
 * makeElement builds DOM nodes and the three makeTextElement overloads write escaped markup, all
 * in that same attribute and child order. The static isMatch methods test whether an element fits
 * the expected child sequence.
 */
package jp.co.pelvalix.egleg.rlx.procjobsummary;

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

public class RlxProcJobSummary implements java.io.Serializable, Cloneable
{

	/**
	 * Text values for the Status attribute; nothing in this class checks status_ against them, so
	 * any string is stored and written.
	 */
	public static final String STATUS_SETUP = "Setup";
	public static final String STATUS_ACTIVE = "Active";
	public static final String STATUS_HELD = "Held";
	public static final String STATUS_COMPLETED = "Completed";
	public static final String STATUS_ABORTED = "Aborted";
	public static final String STATUS_INDELETING = "InDeleting";
	public static final String STATUS_INHOLDING = "InHolding";

	/**
	 * Only these four attributes start as empty strings; every other field starts null. A default
	 * instance therefore serialises as a ProcJobSummary element with EntryID, Name, Category and
	 * Status all set to "" and no other attributes or children.
	 */
	public RlxProcJobSummary()
	{
		entryID_ = "";
		name_ = "";
		category_ = "";
		status_ = "";
	}

	/**
	 * Copy constructor: nested child objects are copied through their clone methods, while strings
	 * and boxed values are shared.
	 */
	public RlxProcJobSummary(RlxProcJobSummary value)
	{
		setup(value);
	}

	public RlxProcJobSummary(Document doc)
	{
		setup(doc.getDocumentElement());
	}

	public RlxProcJobSummary(Element e)
	{
		setup(e);
	}

	public RlxProcJobSummary(File file)
		throws IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException
	{
		setup(file);
	}

	public RlxProcJobSummary(String uri)
		throws IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException
	{
		setup(uri);
	}

	public RlxProcJobSummary(URL url)
		throws IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException
	{
		setup(url);
	}

	public RlxProcJobSummary(InputStream in)
		throws IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException
	{
		setup(in);
	}

	public RlxProcJobSummary(InputSource in)
		throws IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException
	{
		setup(in);
	}

	public RlxProcJobSummary(Reader in)
		throws IOException,
			org.xml.sax.SAXException,
			javax.xml.parsers.ParserConfigurationException
	{
		setup(in);
	}

	/**
	 * Takes its element by popping the top of the stack, so the caller's stack advances past this
	 * element.
	 */
	public RlxProcJobSummary(RStack stack)
	{
		setup(stack);
	}

	/**
	 * インスタンスを判別します.
	 * @param s スタック
	 * @return このオブジェクトの {@link RStack} の組み立て
	 * に成功すればtrue、失敗ならfalse
	 */
	public static boolean isMatch(RStack s)
	{
		// Only looks at the top element and leaves the stack unchanged, so a caller can test
		// several candidate types before committing to one.
		Element e = s.peekElement();
		if (e == null)
		{
			return false;
		}
		return isMatch(e);
	}

	/**
	 * インスタンスを判別します.
	 * @param s スタック
	 * @return このオブジェクトの {@link RStack} の組み立て
	 * に成功して要素スタックを進めればtrue、失敗して
	 * 組み立て前に戻す場合はfalse
	 */
	public static boolean isMatchHungry(RStack s)
	{
		// Pops the element only when it matches. On failure the stack is left exactly as it was,
		// so optional elements can be tried one after another.
		Element e = s.peekElement();
		if (e == null)
		{
			return false;
		}
		if (isMatch(e))
		{
			s.popElement();
			return true;
		}
		return false;
	}

	public static boolean isMatch(Element e)
	{
		// The element name must be ProcJobSummary before its children are examined.
		if (!URelaxer.isTargetElement(e, "ProcJobSummary"))
		{
			return false;
		}
		// Each optional child is consumed greedily in schema order: ExpandTicketInfo,
		// DocumentList, Workflow, Comment, Submission, Completion, Caution, LayoutList,
		// CleanupInfo. For example, children ExpandTicketInfo, Workflow, Comment are all consumed
		// and the match succeeds. Children Comment then Workflow fail, because Workflow is no
		// longer tried once the Comment step has passed, so it is left on the stack.
		RStack s = new RStack(e);
		int count = 0;
		if (RlxExpandTicketInfo.isMatchHungry(s))
		{
			count++;
		}
		if (RlxDocumentList.isMatchHungry(s))
		{
			count++;
		}
		if (RlxWorkflow.isMatchHungry(s))
		{
			count++;
		}
		Element tempElement = s.peekElement();
		if (tempElement != null && URelaxer.isTargetElement(tempElement, "Comment"))
		{
			tempElement = s.popElement();
			count++;
		}
		count = 0;
		if (RlxSubmission.isMatchHungry(s))
		{
			count++;
		}
		if (RlxCompletion.isMatchHungry(s))
		{
			count++;
		}
		if (RlxCaution.isMatchHungry(s))
		{
			count++;
		}
		if (RlxLayoutList.isMatchHungry(s))
		{
			count++;
		}
		if (RlxCleanupInfo.isMatchHungry(s))
		{
			count++;
		}
		// Any element left unconsumed means an unknown, repeated or out-of-order child, and the
		// element is rejected.
		if (!s.isEmptyElement())
		{
			return false;
		}
		return true;
	}

	/**
	 * セットアップします.
	 * @param value セットアップする値
	 */
	public void setup(RlxProcJobSummary value)
	{
		// Every scalar field is overwritten, even with null. Each child object is replaced only
		// when the source has one, so calling this on an already-filled instance keeps any child
		// that value lacks.
		setEntryID(value.getEntryID());
		setName(value.getName());
		setCategory(value.getCategory());
		setStatus(value.getStatus());
		setBeforeStatus(value.getBeforeStatus());
		setIsInDeleting(value.getIsInDeletingAsBoolean());
		setDirectory(value.getDirectory());
		setDetails(value.getDetails());
		setProcJobEditor(value.getProcJobEditor());
		setPriority(value.getPriorityAsInteger());
		setJobID(value.getJobID());
		if (value.expandTicketInfo_ != null)
		{
			// The child is cloned rather than shared, so a later change to the copy's nested
			// objects does not affect the source.
			setExpandTicketInfo((RlxExpandTicketInfo)value.getExpandTicketInfo().clone());
		}
		if (value.documentList_ != null)
		{
			setDocumentList((RlxDocumentList)value.getDocumentList().clone());
		}
		if (value.workflow_ != null)
		{
			setWorkflow((RlxWorkflow)value.getWorkflow().clone());
		}
		setComment(value.getComment());
		if (value.submission_ != null)
		{
			setSubmission((RlxSubmission)value.getSubmission().clone());
		}
		if (value.completion_ != null)
		{
			setCompletion((RlxCompletion)value.getCompletion().clone());
		}
		if (value.caution_ != null)
		{
			setCaution((RlxCaution)value.getCaution().clone());
		}
		if (value.layoutList_ != null)
		{
			setLayoutList((RlxLayoutList)value.getLayoutList().clone());
		}
		if (value.cleanupInfo_ != null)
		{
			setCleanupInfo((RlxCleanupInfo)value.getCleanupInfo().clone());
		}
	}
	/**
	 * セットアップします.
	 * @param doc セットアップするドキュメント
	 */
	public void setup(Document doc)
	{
		setup(doc.getDocumentElement());
	}
	/**
	 * セットアップします.
	 * @param e セットアップする要素
	 */
	public void setup(Element e)
	{
		init(e);
	}
	/**
	 * セットアップします.
	 * @param source セットアップする元
	 */
	public void setup(RStack source)
	{
		// Consumes the top element of source; it does not check the name, so callers normally test
		// with isMatch first.
		init(source.popElement());
	}
	/**
	 * 初期化します.
	 * @param value 初期化する要素
	 */
	private void init(Element value)
	{
		// The stack holds the child elements of value. Each nested constructor below pops what it
		// reads, which is why the order of these steps must match isMatch and makeElement.
		RStack stack = new RStack(value);
		// Attributes are read straight from the element, independent of the child stack.
		entryID_ = URelaxer.getAttributePropertyAsString(value,"EntryID");
		name_ = URelaxer.getAttributePropertyAsString(value,"Name");
		category_ = URelaxer.getAttributePropertyAsString(value,"Category");
		status_ = URelaxer.getAttributePropertyAsString(value,"Status");
		beforeStatus_ = URelaxer.getAttributePropertyAsString(value,"BeforeStatus");
		isInDeleting_ = URelaxer.getAttributePropertyAsBooleanObject(value,"IsInDeleting");
		directory_ = URelaxer.getAttributePropertyAsString(value,"Directory");
		details_ = URelaxer.getAttributePropertyAsString(value,"Details");
		procJobEditor_ = URelaxer.getAttributePropertyAsString(value,"ProcJobEditor");
		priority_ = URelaxer.getAttributePropertyAsIntObject(value,"Priority");
		jobID_ = URelaxer.getAttributePropertyAsString(value,"JobID");
		// Like setup(RlxProcJobSummary), a child is assigned only when it is present, so
		// re-running init on a used instance keeps earlier children that the new element lacks.
		if (RlxExpandTicketInfo.isMatch(stack))
		{
			setExpandTicketInfo(new RlxExpandTicketInfo(stack));
		}
		if (RlxDocumentList.isMatch(stack))
		{
			setDocumentList(new RlxDocumentList(stack));
		}
		if (RlxWorkflow.isMatch(stack))
		{
			setWorkflow(new RlxWorkflow(stack));
		}
		// Comment is plain text rather than an Rlx object, so it is read from the stack by name
		// instead of through an isMatch check.
		comment_ = URelaxer.getElementPropertyAsStringByStack(stack,"Comment");
		if (RlxSubmission.isMatch(stack))
		{
			setSubmission(new RlxSubmission(stack));
		}
		if (RlxCompletion.isMatch(stack))
		{
			setCompletion(new RlxCompletion(stack));
		}
		if (RlxCaution.isMatch(stack))
		{
			setCaution(new RlxCaution(stack));
		}
		if (RlxLayoutList.isMatch(stack))
		{
			setLayoutList(new RlxLayoutList(stack));
		}
		if (RlxCleanupInfo.isMatch(stack))
		{
			setCleanupInfo(new RlxCleanupInfo(stack));
		}
	}
	/**
	 * クローンを作成します.
	 * @return 作成されたクローン
	 */
	public Object clone()
	{
		// Clones through the copy constructor, so nested child objects are cloned as well.
		return new RlxProcJobSummary(this);
	}
	/**
	 * 要素を生成します.
	 * @param parent このエレメントの親になるノード
	 */
	public void makeElement(Node parent)
	{
		Document doc;
		// A Document's getOwnerDocument returns null under DOM, so when the parent is the document
		// itself it must be used directly as the node factory.
		if (parent instanceof Document)
		{
			doc = (Document)parent;
		}
		else
		{
			doc =parent.getOwnerDocument();
		}
		// Attributes are added only for non-null fields, so a field that was absent on input stays
		// absent on output.
		Element element = doc.createElement("ProcJobSummary");
		if (entryID_ != null)
		{
			URelaxer.setAttributePropertyByString(element,"EntryID",entryID_);
		}
		if (name_ != null)
		{
			URelaxer.setAttributePropertyByString(element,"Name",name_);
		}
		if (category_ != null)
		{
			URelaxer.setAttributePropertyByString(element,"Category",category_);
		}
		if (status_ != null)
		{
			URelaxer.setAttributePropertyByString(element,"Status",status_);
		}
		if (beforeStatus_ != null)
		{
			URelaxer.setAttributePropertyByString(element,"BeforeStatus",beforeStatus_);
		}
		if (isInDeleting_ != null)
		{
			URelaxer.setAttributePropertyByBoolean(element,"IsInDeleting",isInDeleting_);
		}
		if (directory_ != null)
		{
			URelaxer.setAttributePropertyByString(element,"Directory",directory_);
		}
		if (details_ != null)
		{
			URelaxer.setAttributePropertyByString(element,"Details",details_);
		}
		if (procJobEditor_ != null)
		{
			URelaxer.setAttributePropertyByString(element,"ProcJobEditor",procJobEditor_);
		}
		if (priority_ != null)
		{
			URelaxer.setAttributePropertyByInt(element,"Priority",priority_);
		}
		if (jobID_ != null)
		{
			URelaxer.setAttributePropertyByString(element,"JobID",jobID_);
		}
		// Children are appended in the same order that init and isMatch expect, so a generated
		// element can be read back by this class.
		if (expandTicketInfo_ != null)
		{
			expandTicketInfo_.makeElement(element);
		}
		if (documentList_ != null)
		{
			documentList_.makeElement(element);
		}
		if (workflow_ != null)
		{
			workflow_.makeElement(element);
		}
		if (comment_ != null)
		{
			URelaxer.setElementPropertyByString(element,"Comment",comment_);
		}
		if (submission_ != null)
		{
			submission_.makeElement(element);
		}
		if (completion_ != null)
		{
			completion_.makeElement(element);
		}
		if (caution_ != null)
		{
			caution_.makeElement(element);
		}
		if (layoutList_ != null)
		{
			layoutList_.makeElement(element);
		}
		if (cleanupInfo_ != null)
		{
			cleanupInfo_.makeElement(element);
		}
		// The element is attached only after it is fully built. With a Document as parent it
		// becomes the root, and DOM allows only one root element.
		parent.appendChild(element);
	}

	/**
	 * ファイル的な入力ストリームを処理．
	 * @param file ファイル
	 */
	public void setup(File file)
		throws IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException
	{
		// Converts the file to a URL and reuses the URL path.
		setup(file.toURL());
	}
	/**
	 * 入力文字列を処理．
	 * @param uri URI的な文字列(URL,ファイルのパスなど)
	 */
	public void setup(String uri)
		throws IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException
	{
		// The parsed document's root element is handed to setup(Document), which forwards it to
		// init; parser and I/O failures propagate as the declared exceptions.
		setup(UJAXP.getDocument(uri,0));
	}
	/**
	 * URLを処理．
	 * @param url URL
	 */
	public void setup(URL url)
		throws IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(url,0));
	}
	/**
	 * 入力ストリームを処理．
	 * @param in 入力ストリーム
	 */
	public void setup(InputStream in)
		throws IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(in,0));
	}
	/**
	 * 入力ソースを処理．
	 * @param in 入力ソース
	 */
	public void setup(InputSource in)
		throws IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(in,0));
	}
	/**
	 * Readerを処理．
	 * @param in Reader
	 */
	public void setup(Reader in)
		throws IOException,org.xml.sax.SAXException,javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(in,0));
	}

	/**
	 * このクラスをあてはめる新しいDocumentを作成します.
	 * @return このクラスがあてはめられたDocumentのノード
	 */
	public Document makeDocument()
		throws javax.xml.parsers.ParserConfigurationException
	{
		// Creates an empty document and lets makeElement attach this object as its root element.
		Document result = UJAXP.makeDocument();
		makeElement(result);
		return result;
	}

	// 属性のgetterとsetter
	public final String getEntryID(){return entryID_;}
	public final void setEntryID(String value){entryID_ = value;}
	// 属性のgetterとsetter
	public final String getName(){return name_;}
	public final void setName(String value){name_ = value;}
	// 属性のgetterとsetter
	public final String getCategory(){return category_;}
	public final void setCategory(String value){category_ = value;}
	// 属性のgetterとsetter
	public final String getStatus(){return status_;}
	public final void setStatus(String value){status_ = value;}
	// 属性のgetterとsetter
	public final String getBeforeStatus(){return beforeStatus_;}
	public final void setBeforeStatus(String value){beforeStatus_ = value;}
	// 属性のgetterとsetter
	public boolean getIsInDeleting(){if(isInDeleting_==null){return false;}else{return isInDeleting_.booleanValue();}}
	public boolean getIsInDeleting(boolean def){if(isInDeleting_==null){return def;}else{return isInDeleting_.booleanValue();}}
	public Boolean getIsInDeletingAsBoolean(){return isInDeleting_;}
	public boolean checkIsInDeleting(){return (isInDeleting_!=null);}
	public void setIsInDeleting(boolean value){isInDeleting_ = new Boolean(value);}
	public void setIsInDeleting(Boolean value){isInDeleting_ = value;}
	// 属性のgetterとsetter
	public final String getDirectory(){return directory_;}
	public final void setDirectory(String value){directory_ = value;}
	// 属性のgetterとsetter
	public final String getDetails(){return details_;}
	public final void setDetails(String value){details_ = value;}
	// 属性のgetterとsetter
	public final String getProcJobEditor(){return procJobEditor_;}
	public final void setProcJobEditor(String value){procJobEditor_ = value;}
	// 属性のgetterとsetter
	public int getPriority(){if(priority_==null){return -1;}else{return priority_.intValue();}}
	public int getPriority(int def){if(priority_==null){return def;}else{return priority_.intValue();}}
	public Integer getPriorityAsInteger(){return priority_;}
	public boolean checkPriority(){return (priority_!=null);}
	public void setPriority(int value){priority_ = new Integer(value);}
	public void setPriority(Integer value){priority_ = value;}
	// 属性のgetterとsetter
	public final String getJobID(){return jobID_;}
	public final void setJobID(String value){jobID_ = value;}
	public final RlxExpandTicketInfo getExpandTicketInfo(){return expandTicketInfo_;}
	public final void setExpandTicketInfo(RlxExpandTicketInfo v){expandTicketInfo_ = v;}
	public final RlxDocumentList getDocumentList(){return documentList_;}
	public final void setDocumentList(RlxDocumentList v){documentList_ = v;}
	public final RlxWorkflow getWorkflow(){return workflow_;}
	public final void setWorkflow(RlxWorkflow v){workflow_ = v;}
	// プロパティのgetterとsetter
	public final String getComment(){return comment_;}
	public final void setComment(String v){comment_ = v;}
	public final RlxSubmission getSubmission(){return submission_;}
	public final void setSubmission(RlxSubmission v){submission_ = v;}
	public final RlxCompletion getCompletion(){return completion_;}
	public final void setCompletion(RlxCompletion v){completion_ = v;}
	public final RlxCaution getCaution(){return caution_;}
	public final void setCaution(RlxCaution v){caution_ = v;}
	public final RlxLayoutList getLayoutList(){return layoutList_;}
	public final void setLayoutList(RlxLayoutList v){layoutList_ = v;}
	public final RlxCleanupInfo getCleanupInfo(){return cleanupInfo_;}
	public final void setCleanupInfo(RlxCleanupInfo v){cleanupInfo_ = v;}
	/**
	 * Returns only the element markup, without an XML declaration.
	 */
	public String makeTextDocument()
	{
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}
	public void makeTextElement(StringBuffer buffer)
	{
		// Attributes are written in the same order as makeElement. String values pass through
		// escapeAttrQuot because they are placed inside double quotes.
		buffer.append("<ProcJobSummary");
		if (entryID_ != null)
		{
			buffer.append(" EntryID=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getEntryID())));
			buffer.append("\"");
		}
		if (name_ != null)
		{
			buffer.append(" Name=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			buffer.append("\"");
		}
		if (category_ != null)
		{
			buffer.append(" Category=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCategory())));
			buffer.append("\"");
		}
		if (status_ != null)
		{
			buffer.append(" Status=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			buffer.append("\"");
		}
		if (beforeStatus_ != null)
		{
			buffer.append(" BeforeStatus=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getBeforeStatus())));
			buffer.append("\"");
		}
		if (isInDeleting_ != null)
		{
			buffer.append(" IsInDeleting=\"");
			// Boolean and integer attributes are not passed through escapeAttrQuot, because their
			// text comes from a primitive value rather than free text.
			buffer.append(URelaxer.getString(getIsInDeleting()));
			buffer.append("\"");
		}
		if (directory_ != null)
		{
			buffer.append(" Directory=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory())));
			buffer.append("\"");
		}
		if (details_ != null)
		{
			buffer.append(" Details=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDetails())));
			buffer.append("\"");
		}
		if (procJobEditor_ != null)
		{
			buffer.append(" ProcJobEditor=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getProcJobEditor())));
			buffer.append("\"");
		}
		if (priority_ != null)
		{
			buffer.append(" Priority=\"");
			buffer.append(URelaxer.getString(getPriority()));
			buffer.append("\"");
		}
		if (jobID_ != null)
		{
			buffer.append(" JobID=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getJobID())));
			buffer.append("\"");
		}
		buffer.append(">");
		if (expandTicketInfo_ != null)
		{
			expandTicketInfo_.makeTextElement(buffer);
		}
		if (documentList_ != null)
		{
			documentList_.makeTextElement(buffer);
		}
		if (workflow_ != null)
		{
			workflow_.makeTextElement(buffer);
		}
		if (comment_ != null)
		{
			// Comment is element content, so it uses character-data escaping instead of attribute
			// escaping.
			buffer.append("<Comment>");
			buffer.append(URelaxer.escapeCharData(URelaxer.getString(getComment())));
			buffer.append("</Comment>");
		}
		if (submission_ != null)
		{
			submission_.makeTextElement(buffer);
		}
		if (completion_ != null)
		{
			completion_.makeTextElement(buffer);
		}
		if (caution_ != null)
		{
			caution_.makeTextElement(buffer);
		}
		if (layoutList_ != null)
		{
			layoutList_.makeTextElement(buffer);
		}
		if (cleanupInfo_ != null)
		{
			cleanupInfo_.makeTextElement(buffer);
		}
		buffer.append("</ProcJobSummary>");
	}
	public void makeTextAttribute(StringBuffer buffer)
	{
	}
    /**
     * Same markup as the StringBuffer version, but written straight to the writer; any IOException
     * from the writer or from a nested child propagates to the caller.
     */
    public void makeTextElement(Writer out) throws IOException
	{
		out.write("<ProcJobSummary");
		if (entryID_ != null)
		{
			out.write(" EntryID=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getEntryID())));
			out.write("\"");
		}
		if (name_ != null)
		{
			out.write(" Name=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			out.write("\"");
		}
		if (category_ != null)
		{
			out.write(" Category=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCategory())));
			out.write("\"");
		}
		if (status_ != null)
		{
			out.write(" Status=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			out.write("\"");
		}
		if (beforeStatus_ != null)
		{
			out.write(" BeforeStatus=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getBeforeStatus())));
			out.write("\"");
		}
		if (isInDeleting_ != null)
		{
			out.write(" IsInDeleting=\"");
			out.write(URelaxer.getString(getIsInDeleting()));
			out.write("\"");
		}
		if (directory_ != null)
		{
			out.write(" Directory=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory())));
			out.write("\"");
		}
		if (details_ != null)
		{
			out.write(" Details=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDetails())));
			out.write("\"");
		}
		if (procJobEditor_ != null)
		{
			out.write(" ProcJobEditor=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getProcJobEditor())));
			out.write("\"");
		}
		if (priority_ != null)
		{
			out.write(" Priority=\"");
			out.write(URelaxer.getString(getPriority()));
			out.write("\"");
		}
		if (jobID_ != null)
		{
			out.write(" JobID=\"");
			out.write(URelaxer.escapeAttrQuot(URelaxer.getString(getJobID())));
			out.write("\"");
		}
		out.write(">");
		if (expandTicketInfo_ != null)
		{
			expandTicketInfo_.makeTextElement(out);
		}
		if (documentList_ != null)
		{
			documentList_.makeTextElement(out);
		}
		if (workflow_ != null)
		{
			workflow_.makeTextElement(out);
		}
		if (comment_ != null)
		{
			out.write("<Comment>");
			out.write(URelaxer.escapeCharData(URelaxer.getString(getComment())));
			out.write("</Comment>");
		}
		if (submission_ != null)
		{
			submission_.makeTextElement(out);
		}
		if (completion_ != null)
		{
			completion_.makeTextElement(out);
		}
		if (caution_ != null)
		{
			caution_.makeTextElement(out);
		}
		if (layoutList_ != null)
		{
			layoutList_.makeTextElement(out);
		}
		if (cleanupInfo_ != null)
		{
			cleanupInfo_.makeTextElement(out);
		}
		out.write("</ProcJobSummary>");
	}
    public void makeTextAttribute(Writer out) throws IOException
	{
	}
    /**
     * PrintWriter methods do not throw IOException, so write failures here are not reported to the
     * caller; they show up only through the writer's own error state.
     */
    public void makeTextElement(PrintWriter out)
	{
		out.print("<ProcJobSummary");
		if (entryID_ != null)
		{
			out.print(" EntryID=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getEntryID())));
			out.print("\"");
		}
		if (name_ != null)
		{
			out.print(" Name=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			out.print("\"");
		}
		if (category_ != null)
		{
			out.print(" Category=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCategory())));
			out.print("\"");
		}
		if (status_ != null)
		{
			out.print(" Status=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getStatus())));
			out.print("\"");
		}
		if (beforeStatus_ != null)
		{
			out.print(" BeforeStatus=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getBeforeStatus())));
			out.print("\"");
		}
		if (isInDeleting_ != null)
		{
			out.print(" IsInDeleting=\"");
			out.print(URelaxer.getString(getIsInDeleting()));
			out.print("\"");
		}
		if (directory_ != null)
		{
			out.print(" Directory=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDirectory())));
			out.print("\"");
		}
		if (details_ != null)
		{
			out.print(" Details=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDetails())));
			out.print("\"");
		}
		if (procJobEditor_ != null)
		{
			out.print(" ProcJobEditor=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getProcJobEditor())));
			out.print("\"");
		}
		if (priority_ != null)
		{
			out.print(" Priority=\"");
			out.print(URelaxer.getString(getPriority()));
			out.print("\"");
		}
		if (jobID_ != null)
		{
			out.print(" JobID=\"");
			out.print(URelaxer.escapeAttrQuot(URelaxer.getString(getJobID())));
			out.print("\"");
		}
		out.print(">");
		if (expandTicketInfo_ != null)
		{
			expandTicketInfo_.makeTextElement(out);
		}
		if (documentList_ != null)
		{
			documentList_.makeTextElement(out);
		}
		if (workflow_ != null)
		{
			workflow_.makeTextElement(out);
		}
		if (comment_ != null)
		{
			out.print("<Comment>");
			out.print(URelaxer.escapeCharData(URelaxer.getString(getComment())));
			out.print("</Comment>");
		}
		if (submission_ != null)
		{
			submission_.makeTextElement(out);
		}
		if (completion_ != null)
		{
			completion_.makeTextElement(out);
		}
		if (caution_ != null)
		{
			caution_.makeTextElement(out);
		}
		if (layoutList_ != null)
		{
			layoutList_.makeTextElement(out);
		}
		if (cleanupInfo_ != null)
		{
			cleanupInfo_.makeTextElement(out);
		}
		out.print("</ProcJobSummary>");
	}
    public void makeTextAttribute(PrintWriter out)
	{
	}
	public String getEntryIDAsString()
	{
		return URelaxer.getString(getEntryID());
	}
	public String getNameAsString()
	{
		return URelaxer.getString(getName());
	}
	public String getCategoryAsString()
	{
		return URelaxer.getString(getCategory());
	}
	public String getStatusAsString()
	{
		return URelaxer.getString(getStatus());
	}
	public String getBeforeStatusAsString()
	{
		return URelaxer.getString(getBeforeStatus());
	}
	/**
	 * Goes through getIsInDeleting, so an absent attribute yields the text of false rather than
	 * null.
	 */
	public String getIsInDeletingAsString()
	{
		return URelaxer.getString(getIsInDeleting());
	}
	public String getDirectoryAsString()
	{
		return URelaxer.getString(getDirectory());
	}
	public String getDetailsAsString()
	{
		return URelaxer.getString(getDetails());
	}
	public String getProcJobEditorAsString()
	{
		return URelaxer.getString(getProcJobEditor());
	}
	/**
	 * Goes through getPriority, so an absent priority yields the -1 default rather than null.
	 */
	public String getPriorityAsString()
	{
		return URelaxer.getString(getPriority());
	}
	public String getJobIDAsString()
	{
		return URelaxer.getString(getJobID());
	}
	public String getCommentAsString()
	{
		return URelaxer.getString(getComment());
	}
	public void setEntryIDByString(String value)
	{
		setEntryID(value);
	}
	public void setNameByString(String value)
	{
		setName(value);
	}
	public void setCategoryByString(String value)
	{
		setCategory(value);
	}
	public void setStatusByString(String value)
	{
		setStatus(value);
	}
	public void setBeforeStatusByString(String value)
	{
		setBeforeStatus(value);
	}
	public void setIsInDeletingByString(String value)
	{
		// new Boolean(String) is true only for "true", ignoring case; null or any other text, such
		// as "yes", stores false rather than failing.
		setIsInDeleting(new Boolean(value).booleanValue());
	}
	public void setDirectoryByString(String value)
	{
		setDirectory(value);
	}
	public void setDetailsByString(String value)
	{
		setDetails(value);
	}
	public void setProcJobEditorByString(String value)
	{
		setProcJobEditor(value);
	}
	public void setPriorityByString(String value)
	{
		// Integer.parseInt throws NumberFormatException for null or non-numeric text. For example,
		// "12" stores 12 and "abc" throws without changing the field.
		setPriority(Integer.parseInt(value));
	}
	public void setJobIDByString(String value)
	{
		setJobID(value);
	}
	public void setCommentByString(String value)
	{
		setComment(value);
	}
	public String toString()
	{
		// Shows the XML text when it can be built; if building it throws, the exception is dropped
		// and Object's default string is returned.
		try
		{
			return makeTextDocument();
		}
		catch (Exception e)
		{
		}
		return super.toString();
	}

	/**
	 * A null field means the attribute or child element is absent. makeElement and the text
	 * writers skip null fields, so null is how an item is omitted from the output.
	 */
	private String entryID_;
	private String name_;
	private String category_;
	private String status_;
	private String beforeStatus_;
	private Boolean isInDeleting_;
	private String directory_;
	private String details_;
	private String procJobEditor_;
	private Integer priority_;
	private String jobID_;
	private RlxExpandTicketInfo expandTicketInfo_;
	private RlxDocumentList documentList_;
	private RlxWorkflow workflow_;
	private String comment_;
	private RlxSubmission submission_;
	private RlxCompletion completion_;
	private RlxCaution caution_;
	private RlxLayoutList layoutList_;
	private RlxCleanupInfo cleanupInfo_;

}
