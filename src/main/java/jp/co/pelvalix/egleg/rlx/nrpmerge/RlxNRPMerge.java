/*
 * Models the NRPMerge root: an optional MergeResult attribute followed by BaseFile, an optional
 * MergeFileList and OutputFile children, read and written in that fixed order. Parsing from any
 * source reaches init, which reads the attribute from the element and then takes the children one
 * after another from a single RStack. Each child constructor must therefore leave the stack at the
 * next sibling. Copying through the copy constructor or clone shares the attribute string and
 * clones each non-null child. makeElement and the makeTextElement overloads write the same
 * structure back, and the static isMatch checks validate the child sequence without building any
 * objects.
 */
package jp.co.pelvalix.egleg.rlx.nrpmerge;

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
 * NRPファイルマージ結果
 * <dl>
 * <dt><b>element name = "NRPMerge"</b></dt>
 * <dd>
 * <blockquote><blockquote><pre>
 * start = element name  = "NRPMerge" {
 *   attribute MergeResult {
 *     (
 *       "Success" |
 *       "PartialMerged" |
 *       "NotMerged"
 *     )?
 *   },
 *   BaseFile,
 *   MergeFileList?,
 *   OutputFile,
 * }
 * </pre></blockquote></blockquote>
 * </dd>
 * </dl>
 * <dl>
 * <dt><b>attribute name = "NRPMerge.attr.MergeResult"</b></dt>
 * <dd>attrName = MergeResult, tagName = NRPMerge, category = attr</dd>
 * <dd>
 * <blockquote><blockquote><pre>
 * attribute MergeResult {
 *   (
 *     "Success" |
 *     "PartialMerged" |
 *     "NotMerged"
 *   )?
 * }
 * </pre></blockquote></blockquote>
 * </dd>
 * </dl>
 */

public class RlxNRPMerge implements Serializable, Cloneable {

	/**
	 * These are the MergeResult values the schema allows; setMergeResult and
	 * setMergeResultByString store any string without checking it against them.
	 */
	public static final String MERGERESULT_SUCCESS = "Success";
	public static final String MERGERESULT_PARTIALMERGED = "PartialMerged";
	public static final String MERGERESULT_NOTMERGED = "NotMerged";

	/** MergeResult(Attribute Property) */
	private String mergeResult_;

	/** BaseFile */
	private RlxBaseFile baseFile_;

	/** MergeFileList */
	private RlxMergeFileList mergeFileList_;

	/** OutputFile */
	private RlxOutputFile outputFile_;

/** コンストラクタ */
	public RlxNRPMerge () {
		// Leaves every field null. baseFile_ and outputFile_ must be set before makeElement or
		// makeTextElement is called, because both are used there without a null check.
		super();
	}

	/** コンストラクタ */
	public RlxNRPMerge (RlxNRPMerge obj) {
		setup(obj);
	}

	/** コンストラクタ */
	public RlxNRPMerge (RStack stack) {
		setup(stack);
	}

	/** コンストラクタ */
	public RlxNRPMerge (Document doc) {
		setup(doc);
	}

	/** コンストラクタ */
	public RlxNRPMerge (Element elem) {
		setup(elem);
	}

	/** コンストラクタ */
	public RlxNRPMerge (File file)
		throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	/** コンストラクタ */
	public RlxNRPMerge (String filename)
		throws IOException, SAXException, ParserConfigurationException {
		setup(filename);
	}

	/** コンストラクタ */
	public RlxNRPMerge (URL url)
		throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	/** コンストラクタ */
	public RlxNRPMerge (InputStream in)
		throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}

	/** コンストラクタ */
	public RlxNRPMerge (InputSource is)
		throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}

	/** コンストラクタ */
	public RlxNRPMerge (Reader reader)
		throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	/** 設定 */
	public void setup (RlxNRPMerge obj) {
		// The attribute is copied by reference, which is enough because String is immutable.
		setMergeResult(obj.getMergeResult());
		// Children are cloned only when present. A null child in obj leaves this object's field as
		// it was, which in the copy constructor means null.
		if (obj.baseFile_ != null) setBaseFile((RlxBaseFile)obj.getBaseFile().clone());
		if (obj.mergeFileList_ != null) setMergeFileList((RlxMergeFileList)obj.getMergeFileList().clone());
		if (obj.outputFile_ != null) setOutputFile((RlxOutputFile)obj.getOutputFile().clone());
	}

	/** 設定 */
	public void setup (Document doc) {
		setup(doc.getDocumentElement());
	}

	/** 設定 */
	public void setup (Element elem) {
		init(elem);
	}

	/** 設定 */
	public void setup (RStack stack) {
		// Builds from the element that popElement returns, while the isMatch checks only peek.
		init(stack.popElement());
	}

	/** 初期化 */
	private void init (Element elem) {
		RStack stack = new RStack(elem);
		// The attribute is read from elem itself, not from the child stack.
		mergeResult_ = URelaxer.getAttributePropertyAsString(elem, "MergeResult");
		// BaseFile is read first and without a match check, so this step assumes the schema order;
		// isMatch is the place where that order is verified.
		setBaseFile(new RlxBaseFile(stack));
		// The list is built only when the next child matches MergeFileList. Otherwise
		// mergeFileList_ keeps its prior value (null for a new object) and OutputFile is read
		// next.
		if (RlxMergeFileList.isMatch(stack)) setMergeFileList(new RlxMergeFileList(stack));
		// OutputFile has to come last, after any optional list has been taken from the same stack.
		setOutputFile(new RlxOutputFile(stack));
	}

	/** クローン処理 */
	public Object clone () { return new RlxNRPMerge(this); }

	/** エレメントの作成 */
	public void makeElement (Node node) {
		Document doc;
		// createElement has to be called on the owning Document, so a Document passed in is used
		// as itself and any other node supplies its owner document.
		if (node instanceof Document) doc = (Document)node;
		else doc = node.getOwnerDocument();
		Element elem = doc.createElement("NRPMerge");
		// A null MergeResult writes no attribute, which matches the schema's optional value.
		if (mergeResult_ != null) URelaxer.setAttributePropertyByString(elem, "MergeResult", mergeResult_);
		{
			// Children are appended in schema order: BaseFile, then the list only if it is
			// present, then OutputFile.
			baseFile_.makeElement(elem);
		}
		if (mergeFileList_ != null) {
			mergeFileList_.makeElement(elem);
		}
		{
			outputFile_.makeElement(elem);
		}
		node.appendChild(elem);
	}

	/** 設定 */
	public void setup (File file)
		throws IOException, SAXException, ParserConfigurationException {
		// A File is turned into a URL and parsed by the URL overload.
		setup(file.toURL());
	}

	/** 設定 */
	public void setup (String filename)
		throws IOException, SAXException, ParserConfigurationException {
		// Parses the source into a Document, then reads its root element through setup(Document).
		setup(UJAXP.getDocument(filename, 0));
	}

	/** 設定 */
	public void setup (URL url)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	/** 設定 */
	public void setup (InputStream in)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(in, 0));
	}

	/** 設定 */
	public void setup (InputSource is)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}

	/** 設定 */
	public void setup (Reader reader)
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(reader, 0));
	}

	/** ドキュメントの作成 */
	public Document makeDocument () throws ParserConfigurationException {
		// makeElement appends NRPMerge directly to this Document, so it becomes the root element
		// of what is returned.
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	// MergeResult(Attribute Property)
	/**
	 * MergeResultの取得.
	 * @return MergeResult
	 */
	public final String getMergeResult () {
		return mergeResult_;
	}

	/**
	 * MergeResultの設定.
	 * @param mergeResult MergeResult
	 */
	public final void setMergeResult (String mergeResult) {
		// Stores any string as given. Passing null drops the attribute from both DOM and text
		// output.
		mergeResult_ = mergeResult;
	}

	// BaseFile
	/**
	 * BaseFileの取得.
	 * @return BaseFile
	 */
	public final RlxBaseFile getBaseFile () {
		return baseFile_;
	}

	/**
	 * BaseFileの設定.
	 * @param baseFile BaseFile
	 */
	public final void setBaseFile (RlxBaseFile baseFile) {
		baseFile_ = baseFile;
	}

	// MergeFileList
	/**
	 * MergeFileListの取得.
	 * @return MergeFileList
	 */
	public final RlxMergeFileList getMergeFileList () {
		return mergeFileList_;
	}

	/**
	 * MergeFileListの設定.
	 * @param mergeFileList MergeFileList
	 */
	public final void setMergeFileList (RlxMergeFileList mergeFileList) {
		// Null is allowed and means the MergeFileList element is left out on output.
		mergeFileList_ = mergeFileList;
	}

	// OutputFile
	/**
	 * OutputFileの取得.
	 * @return OutputFile
	 */
	public final RlxOutputFile getOutputFile () {
		return outputFile_;
	}

	/**
	 * OutputFileの設定.
	 * @param outputFile OutputFile
	 */
	public final void setOutputFile (RlxOutputFile outputFile) {
		outputFile_ = outputFile;
	}

	/* ################################################ */
	/* ＸＭＬ文字列出力                                 */
	/* ################################################ */

/** ドキュメント文字列の作成 */
	public String makeTextDocument () {
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}

	/** エレメント文字列の作成 */
	public void makeTextElement (StringBuffer sb) {
		// For example, with MergeResult set to "PartialMerged" and no list, the text is <NRPMerge
		// MergeResult="PartialMerged">, then BaseFile's text, then OutputFile's text, then
		// </NRPMerge>.
		sb.append("<NRPMerge");
		if (mergeResult_ != null) {
			sb.append(" MergeResult=\"");
			sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getMergeResult())));
			sb.append("\"");
		}
		{
			// The start tag is always closed with > and followed by child text, since BaseFile and
			// OutputFile are always written.
			sb.append(">");
			{
				baseFile_.makeTextElement(sb);
			}
			if (mergeFileList_ != null) {
				mergeFileList_.makeTextElement(sb);
			}
			{
				outputFile_.makeTextElement(sb);
			}
			sb.append("</NRPMerge>");
		}
	}

	/** エレメント文字列の作成 */
	public void makeTextElement (Writer w) throws IOException {
		// Produces the same text as the StringBuffer form, sent to w. Keep the three overloads
		// identical when changing the format.
		w.write("<NRPMerge");
		if (mergeResult_ != null) {
			w.write(" MergeResult=\"");
			w.write(URelaxer.escapeAttrQuot(URelaxer.getString(getMergeResult())));
			w.write("\"");
		}
		{
			w.write(">");
			{
				baseFile_.makeTextElement(w);
			}
			if (mergeFileList_ != null) {
				mergeFileList_.makeTextElement(w);
			}
			{
				outputFile_.makeTextElement(w);
			}
			w.write("</NRPMerge>");
		}
	}

	/** エレメント文字列の作成 */
	public void makeTextElement (PrintWriter w) {
		// PrintWriter does not throw IOException, so this form declares no checked exception.
		w.print("<NRPMerge");
		if (mergeResult_ != null) {
			w.print(" MergeResult=\"");
			w.print(URelaxer.escapeAttrQuot(URelaxer.getString(getMergeResult())));
			w.print("\"");
		}
		{
			w.print(">");
			{
				baseFile_.makeTextElement(w);
			}
			if (mergeFileList_ != null) {
				mergeFileList_.makeTextElement(w);
			}
			{
				outputFile_.makeTextElement(w);
			}
			w.print("</NRPMerge>");
		}
	}

	/** 属性文字列の作成 */
	public void makeTextAttribute (StringBuffer sb) {
	}

	/** 属性文字列の作成 */
	public void makeTextAttribute (Writer w) throws IOException {
	}

	/** 属性文字列の作成 */
	public void makeTextAttribute (PrintWriter w) {
	}

	/* ################################################ */
	/* 文字列化                                         */
	/* ################################################ */

	/** 文字列化 */
	public String getMergeResultAsString () {
		// Uses URelaxer.getString, the same conversion the text output applies to the attribute
		// value.
		return URelaxer.getString(getMergeResult());
	}

	/** 文字列による設定 */
	public void setMergeResultByString (String str) {
		// Stores str unchanged, exactly like setMergeResult.
		setMergeResult(str);
	}

	/** 文字列化 */
	public String toString () {
		// If building the text throws any Exception, this falls back to Object.toString rather
		// than passing the failure on.
		try { return makeTextDocument(); }
		catch (Exception ex) { return super.toString(); }
	}

	/* ################################################ */
	/* クラスの特性                                     */
	/* ################################################ */

	/** マッチングチェック */
	public static boolean isMatch (Element elem) {
		// Validates without building objects: the element must be named NRPMerge, and its children
		// must be BaseFile, an optional MergeFileList and OutputFile, in that order, with nothing
		// left over.
		if (!URelaxer.isTargetElement(elem, "NRPMerge")) return false;
		{
			RStack stack = new RStack(elem);
			// Each hungry check consumes a child only when it matches, so a missing or misplaced
			// BaseFile fails here.
			if (!RlxBaseFile.isMatchHungry(stack)) return false;
			// MergeFileListは省略可能
			RlxMergeFileList.isMatchHungry(stack);
			// The MergeFileList result above is ignored because the list is optional. If it
			// matched, it was consumed, so either way OutputFile is checked against the next
			// child.
			if (!RlxOutputFile.isMatchHungry(stack)) return false;
			// Any extra child after OutputFile fails the match.
			if (!stack.isEmptyElement()) return false;
		}
		return true;
	}

	/** マッチングチェック */
	public static boolean isMatch (RStack stack) {
		Element elem = stack.peekElement();
		// An empty stack cannot match.
		if (elem == null) return false;
		return isMatch(elem);
	}

	/** ハングリーマッチングチェック */
	public static boolean isMatchHungry (RStack stack) {
		Element elem = stack.peekElement();
		if (elem == null) return false;
		// The element is popped only on a match, so a failed check leaves the caller's stack
		// unchanged.
		if (isMatch(elem)) {
			stack.popElement();
			return true;
		}
		return false;
	}

}
