/*
 * Holds the MergeFile children of a MergeFileList element as an ordered list and converts them to
 * and from XML. Every input route (file, name, URL, stream, reader, Document or Element) ends in
 * init, which walks the element through a fresh RStack and adds one RlxMergeFile per match. The
 * copy constructor and clone instead deep-copy each entry. Output goes to a DOM tree through
 * makeElement or to text through the three makeTextElement overloads, and each writes the entries
 * in list order. The static isMatch and isMatchHungry checks let a parent test whether the next
 * element on its own stack is a MergeFileList before building one.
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
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * メージファイル
 * <dl>
 * <dt><b>element name = "NRPMerge/MergeFileList"</b></dt>
 * <dd>
 * <blockquote><blockquote><pre>
 * start = element name  = "MergeFileList" {
 *   MergeFile*,
 * }
 * </pre></blockquote></blockquote>
 * </dd>
 * </dl>
 */

public class RlxMergeFileList implements Serializable, Cloneable {

	/** MergeFile */
	private List mergeFile_ = new ArrayList();

/** コンストラクタ */
	public RlxMergeFileList () {
		// Leaves the list empty; entries are added afterwards through addMergeFile or
		// setMergeFile.
		super();
	}

	/** コンストラクタ */
	public RlxMergeFileList (RlxMergeFileList obj) {
		setup(obj);
	}

	/** コンストラクタ */
	public RlxMergeFileList (RStack stack) {
		setup(stack);
	}

	/** コンストラクタ */
	public RlxMergeFileList (Document doc) {
		setup(doc);
	}

	/** コンストラクタ */
	public RlxMergeFileList (Element elem) {
		setup(elem);
	}

	/** コンストラクタ */
	public RlxMergeFileList (File file)
		throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}

	/** コンストラクタ */
	public RlxMergeFileList (String filename)
		throws IOException, SAXException, ParserConfigurationException {
		setup(filename);
	}

	/** コンストラクタ */
	public RlxMergeFileList (URL url)
		throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	/** コンストラクタ */
	public RlxMergeFileList (InputStream in)
		throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}

	/** コンストラクタ */
	public RlxMergeFileList (InputSource is)
		throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}

	/** コンストラクタ */
	public RlxMergeFileList (Reader reader)
		throws IOException, SAXException, ParserConfigurationException {
		setup(reader);
	}

	/** 設定 */
	public void setup (RlxMergeFileList obj) {
		// Clearing first makes setup replace rather than append, so calling it on an already
		// filled list still ends with an exact copy of obj's entries.
		mergeFile_.clear();
		int mergeFileSize = obj.mergeFile_.size();
		for (int i = 0; i < mergeFileSize; i++) {
			// Each entry is cloned, so later edits to this list's RlxMergeFile objects do not
			// reach obj. The cast is needed because clone returns Object.
			addMergeFile((RlxMergeFile)obj.getMergeFile(i).clone());
		}
	}

	/** 設定 */
	public void setup (Document doc) {
		// Only the root element is used; init does not check that element's name, so the caller
		// decides whether the Document really holds a MergeFileList.
		setup(doc.getDocumentElement());
	}

	/** 設定 */
	public void setup (Element elem) {
		init(elem);
	}

	/** 設定 */
	public void setup (RStack stack) {
		// Builds from the element that popElement returns, while isMatch(RStack) only peeks;
		// RlxNRPMerge.init relies on this constructor path before it reads OutputFile from the
		// same stack.
		init(stack.popElement());
	}

	/** 初期化 */
	private void init (Element elem) {
		// A stack of its own keeps this parse apart from any caller's stack.
		RStack stack = new RStack(elem);
		// Clearing makes re-parsing into an existing object replace its entries. The loop below
		// ends only when RlxMergeFile.isMatch returns false, so each RlxMergeFile(stack) call must
		// move the stack past the element it reads.
		mergeFile_.clear();
		while (RlxMergeFile.isMatch(stack)) addMergeFile(new RlxMergeFile(stack));
	}

	/** クローン処理 */
	public Object clone () { return new RlxMergeFileList(this); }

	/** エレメントの作成 */
	public void makeElement (Node node) {
		Document doc;
		// createElement has to be called on the owning Document, so a Document passed in is used
		// as itself and any other node supplies its owner document.
		if (node instanceof Document) doc = (Document)node;
		else doc = node.getOwnerDocument();
		Element elem = doc.createElement("MergeFileList");
		{
			int mergeFileSize = mergeFile_.size();
			// Each entry appends its own element under elem in list order; an empty list still
			// yields an empty MergeFileList element.
			for (int i = 0; i < mergeFileSize; i++) ((RlxMergeFile)mergeFile_.get(i)).makeElement(elem);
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
		// Parses the named source into a Document, then continues through setup(Document), which
		// reads only its root element.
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
		// makeElement appends MergeFileList directly to this Document, so it becomes the root
		// element of what is returned.
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}

	// MergeFile
	/**
	 * MergeFileの取得.
	 * @return MergeFile
	 */
	public final RlxMergeFile[] getMergeFile () {
		RlxMergeFile[] array = new RlxMergeFile[mergeFile_.size()];
		// toArray fills the exactly sized array and returns it, so the caller gets a new array
		// holding the same RlxMergeFile references: changing the array leaves the list alone, but
		// changing an entry does not.
		return (RlxMergeFile[])mergeFile_.toArray(array);
	}

	/**
	 * MergeFileの設定.
	 * @param mergeFile MergeFile
	 */
	public final void setMergeFile (RlxMergeFile[] mergeFile) {
		mergeFile_.clear();
		// Replaces all entries with the array's contents in order; a null array throws
		// NullPointerException after the list has already been cleared.
		for (int i = 0; i < mergeFile.length; i++) addMergeFile(mergeFile[i]);
	}

	/**
	 * MergeFileの設定.
	 * @param mergeFile MergeFile
	 */
	public final void setMergeFile (RlxMergeFile mergeFile) {
		mergeFile_.clear();
		// Leaves exactly one entry.
		addMergeFile(mergeFile);
	}

	/**
	 * MergeFileの追加.
	 * @param mergeFile MergeFile
	 */
	public final void addMergeFile (RlxMergeFile mergeFile) {
		mergeFile_.add(mergeFile);
	}

	/**
	 * MergeFileの追加.
	 * @param mergeFile MergeFile
	 */
	public final void addMergeFile (RlxMergeFile[] mergeFile) {
		for (int i = 0; i < mergeFile.length; i++)
			addMergeFile(mergeFile[i]);
	}

	/**
	 * MergeFileのサイズの取得.
	 * @return MergeFileのサイズ
	 */
	public final int sizeMergeFile () {
		return mergeFile_.size();
	}

	/**
	 * MergeFileの取得.
	 * @param i インデックス
	 * @return MergeFile
	 */
	public final RlxMergeFile getMergeFile (int i) {
		// Follows List.get: an index outside 0 to sizeMergeFile() - 1 throws
		// IndexOutOfBoundsException.
		return (RlxMergeFile)mergeFile_.get(i);
	}

	/**
	 * MergeFileの設定.
	 * @param i インデックス
	 * @param mergeFile MergeFile
	 */
	public final void setMergeFile (int i, RlxMergeFile mergeFile) {
		mergeFile_.set(i, mergeFile);
	}

	/**
	 * MergeFileの追加.
	 * @param i インデックス
	 * @param mergeFile MergeFile
	 */
	public final void addMergeFile (int i, RlxMergeFile mergeFile) {
		// Inserts before index i and shifts later entries up; i may equal sizeMergeFile() to
		// append at the end.
		mergeFile_.add(i, mergeFile);
	}

	/**
	 * MergeFileの削除.
	 * @param i インデックス
	 */
	public final void removeMergeFile (int i) {
		mergeFile_.remove(i);
	}

	/**
	 * MergeFileの削除.
	 * @param mergeFile MergeFile
	 */
	public final void removeMergeFile (RlxMergeFile mergeFile) {
		// Removes only the first entry that equals mergeFile; if none matches, the list is
		// unchanged.
		mergeFile_.remove(mergeFile);
	}

	/**
	 * MergeFileの削除.
	 */
	public final void clearMergeFile () {
		mergeFile_.clear();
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
		// The element has no attributes, so the start tag is closed at once. With two entries the
		// text is <MergeFileList>, then each entry's own text, then </MergeFileList>.
		sb.append("<MergeFileList");
		{
			sb.append(">");
			int mergeFileSize = mergeFile_.size();
			for (int i = 0; i < mergeFileSize; i++) ((RlxMergeFile)mergeFile_.get(i)).makeTextElement(sb);
			sb.append("</MergeFileList>");
		}
	}

	/** エレメント文字列の作成 */
	public void makeTextElement (Writer w) throws IOException {
		// Produces the same text as the StringBuffer form, written to w. The three overloads must
		// stay in step so that every sink gets identical output.
		w.write("<MergeFileList");
		{
			w.write(">");
			int mergeFileSize = mergeFile_.size();
			for (int i = 0; i < mergeFileSize; i++) ((RlxMergeFile)mergeFile_.get(i)).makeTextElement(w);
			w.write("</MergeFileList>");
		}
	}

	/** エレメント文字列の作成 */
	public void makeTextElement (PrintWriter w) {
		// PrintWriter does not throw IOException, so this form declares no checked exception.
		w.print("<MergeFileList");
		{
			w.print(">");
			int mergeFileSize = mergeFile_.size();
			for (int i = 0; i < mergeFileSize; i++) ((RlxMergeFile)mergeFile_.get(i)).makeTextElement(w);
			w.print("</MergeFileList>");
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
		if (!URelaxer.isTargetElement(elem, "MergeFileList")) return false;
		{
			// A fresh stack is checked, so the caller's stack is not touched.
			RStack stack = new RStack(elem);
			// MergeFile要素をすべて読み飛ばす
			while (RlxMergeFile.isMatchHungry(stack)) {}
			// The loop above consumes every leading MergeFile child, so any other child left over
			// fails the match. Any number of MergeFile children, zero included, gets through the
			// loop.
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
		// The element is popped only on a match, so a failed check leaves the stack as it was for
		// the next candidate.
		if (isMatch(elem)) {
			stack.popElement();
			return true;
		}
		return false;
	}

}
