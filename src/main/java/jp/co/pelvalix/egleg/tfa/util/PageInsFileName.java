/*
 * Parses a page-insertion file name ending in .trp, .pdf or .tif into several parts: a page
 * number, the name without its page and extension parts, an optional separation name and an
 * optional page range. It also builds a result folder path from them. All parsing happens in the
 * constructors. The extension is matched case-insensitively, then dot-separated tail segments are
 * peeled off with cutExtention and getExtention, and the remaining name is handed to RuledFilename
 * for the base name and page range. The two-argument constructor runs the one-argument parse first
 * and then redoes the TIF part using a known separation number. An unsupported extension leaves
 * every field null or zero and raises no error.
 */
package jp.co.pelvalix.egleg.tfa.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.pelvalix.swc.util.RuledFilename;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 割り付け用ファイル命名規約<br>
 * 各コンポーネントの命名規約を調査してください。<br>
 *
 */
public class PageInsFileName {

	/**
	 * Simple class name, used as the class label (and by the constructor also as the method label)
	 * of log messages.
	 */
	private static final String CNAME = PageInsFileName.class.getSimpleName();
	/**
	 * Extensions are kept without the dot; isEXT adds the dot and upper-cases both sides before
	 * comparing.
	 */
	private static final String EXTENTION_TRP = "trp";
	private static final String EXTENTION_PDF = "pdf";
	private static final String EXTENTION_TIF = "tif";

	private static final String LEFT_PARENTHESIS = "[";
	private static final String RIGHT_PARENTHESIS = "]";
	private static final String RANGE = "-";

	/*
	 * パッケージ内で使用するヘルパーメソッド
	 */
	private static boolean isEXT(String inString, String extension) {
		// Suffix test after upper-casing both sides, so "A.PDF" and "a.pdf" both match pdf; a null
		// name or extension gives false rather than an exception.
		boolean ret = false;
		if (inString != null && extension != null) {
			String cExtension = "." + extension.toUpperCase();
			if (inString.toUpperCase().endsWith(cExtension) == true) ret = true;
		}
		return ret;
	}
	private static boolean isTRP(String inString) {
		return isEXT(inString, PageInsFileName.EXTENTION_TRP);
	}
	private static boolean isPDF(String inString) {
		return isEXT(inString, PageInsFileName.EXTENTION_PDF);
	}
	public static boolean isTIF(String inString) {
		return isEXT(inString, PageInsFileName.EXTENTION_TIF);
	}
	private static String cutExtention(String inString) {
		// Drops the last dot and everything after it, e.g. "doc.pdf.3" becomes "doc.pdf"; a name
		// with no dot, or whose only dot is at index 0 such as ".tif", comes back unchanged.
		String ret = inString;
		if (inString != null) {
			int lastDelimiter = inString.lastIndexOf('.');
			if (lastDelimiter > 0) {
				ret = inString.substring(0, lastDelimiter);
			}
		}
		return ret;
	}
	private static String getExtention(String inString) {
		// Returns the text after the last dot, or the whole input in the cases where cutExtention
		// leaves it unchanged, so "doc.pdf.3" gives "3" but "doc" gives "doc"; the constructor
		// reads the page-number segment this way.
		String ret = inString;
		if (inString != null) {
			int lastDelimiter = inString.lastIndexOf('.');
			if (lastDelimiter > 0) {
				ret = inString.substring(lastDelimiter + 1, inString.length());
			}
		}
		return ret;
	}
	private static int[] getPageRange(String inString) {
		int[] ret = null;
		if (inString != null) {
			try {
				ret = new int[2];
				String tempStr = inString.substring(
									inString.lastIndexOf(PageInsFileName.LEFT_PARENTHESIS) + PageInsFileName.LEFT_PARENTHESIS.length(),
									inString.lastIndexOf(PageInsFileName.RIGHT_PARENTHESIS)
								);
				ret[0] = Integer.parseInt(
							tempStr.substring(
								0,
								tempStr.lastIndexOf(PageInsFileName.RANGE)
							)
				);
				ret[1] = Integer.parseInt(
							tempStr.substring(
								tempStr.lastIndexOf(PageInsFileName.RANGE) + PageInsFileName.RANGE.length(),
								tempStr.length()
							)
				);
			} catch (Exception ex) {
				ret = null;
				String strDebug = "inString = " + inString;
				LogMessage message = new LogMessage(strDebug, "getPageRange", CNAME);
				LoggerHolder.getLogger().verbose(message);
				strDebug = strDebug + "no page range<";
				strDebug = strDebug + inString;
				strDebug = strDebug + ">";
				message = new LogMessage(strDebug, "getPageRange", CNAME);
				LoggerHolder.getLogger().verbose(message);
			}
		}
		return ret;
	}

	/*
	 * メンバ変数
	 */
	// 拡張子
	private String mExtention;
	// フォーマット指定
	private String mSeparation;
	// ページ
	private int mPageNo;
	// 入力ファイル名
	private String mInputFileName;
	// 基準ファイル名
	private String mBaseFileName;
	// ページロット
	private int[] mPageRange;

	/*
	 * コンストラクタ
	 */
	public PageInsFileName(String strFileName) {
		super();

		// ファイル拡張子の取得
		if (isTRP(strFileName)) {
			this.mExtention = PageInsFileName.EXTENTION_TRP;
		} else if (isPDF(strFileName)) {
			this.mExtention = PageInsFileName.EXTENTION_PDF;
		} else if (isTIF(strFileName)) {
			this.mExtention = PageInsFileName.EXTENTION_TIF;
		}
		// The checks run in the order trp, pdf, tif. When none matches, mExtention stays null,
		// this block is skipped, and the object keeps null names, a null range and page 0.
		if (this.isTRP() || this.isPDF() || this.isTIF()) {
			// 拡張子を除去
			String strParseName = cutExtention(strFileName);
			if (this.isTIF()) {
				// フォーマット指定を分離
				Pattern p = Pattern.compile(".\\d+_");
				// The pattern is any single character (the dot is unescaped), one or more digits,
				// then an underscore; the first such run marks where the page number ends and the
				// separation name starts. For "doc.5_sepA.tif" the match covers ".5_", so
				// strParseName is cut to "doc.5_".
				Matcher m = p.matcher(strParseName);
				if (m.find()) {
					int delimiterPosition = m.start();
					int separationTailPosition = m.end();
					this.mSeparation = strParseName.substring(delimiterPosition + 1);
					strParseName = strParseName.substring(0, separationTailPosition);
					// フォーマット名切り取り
					int seperator = this.mSeparation.indexOf('_');
					// At this point mSeparation still begins with the matched digits and
					// underscore, e.g. "5_sepA", so only the text after its first underscore,
					// "sepA", is kept.
					this.mSeparation = this.mSeparation.substring(seperator + 1, this.mSeparation.length());
				} else {
					// フォーマット名の切り取りには失敗したがファイル名解析を続行
					String strError = "Page number and separation name are not found: " + strFileName;
					// Without a match, strParseName keeps its full text and mSeparation stays
					// null; parsing goes on with the last dot segment.
					LogMessage message = new LogMessage(strError, CNAME, CNAME);
					LoggerHolder.getLogger().warning(message);
				}
			}
			// ページ番号を切り取り
			String strTemp = getExtention(strParseName);
			if (this.isTIF()) {
				// TIFの場合には切り取りが成功しない場合があるためさらに剪定を図る
				if (strTemp.indexOf('_') >= 0) strTemp = strTemp.substring(0, strTemp.indexOf('_'));
			}
			try {
				this.mPageNo = Integer.parseInt(strTemp);
			} catch (Exception ex1) {
				// ページロット範囲付きファイル名を許容するための処理
				strTemp = getExtention(cutExtention(strParseName));
				if (this.isTIF()) {
					if (strTemp.indexOf('_') >= 0) strTemp = strTemp.substring(0, strTemp.indexOf('_'));
				}
				try {
					this.mPageNo = Integer.parseInt(strTemp);
					strParseName = cutExtention(strParseName);
				} catch (Exception ex2) {
					// ページ番号の切り取りに失敗は無視する
					String strError = "Page number is not found: " + strFileName;
					// If neither segment is a number, mPageNo stays 0 and only a warning is
					// logged; the rest of the parse still runs.
					LogMessage message = new LogMessage(strError, CNAME, CNAME);
					LoggerHolder.getLogger().warning(message);
				}
			}
			//拡張子に隠れたpdfの拡張子を除去
			String inputFileName = cutExtention(strParseName);
			if (!isTIF()) {
				inputFileName = cutExtention(inputFileName);
			}
			this.mInputFileName = inputFileName;
			// RuledFilenameクラスへ委譲
			RuledFilename rf = new RuledFilename(inputFileName);
			if (rf.hasPageRange()) {
				// ＜＜＜ファイル名からページロットを取得＞＞＞
				this.mPageRange = new int[2];
				this.mPageRange[0] = rf.getFirstPageAsInteger();
				this.mPageRange[1] = rf.getLastPageAsInteger();
				// ＜＜＜ページロットを取得できた場合はファイル名からページNoを取得する代わりにファイル名、ページ番号を補正する＞＞＞
				if (rf.isValidPageRange()) {
					// 正常なページロットを取得できた場合
					// 例：案件ﾌｫﾙﾀﾞ\結果\latest\2 のﾌｧｲﾙ0.pdf⇒PP5ではH2\結果\latest\(3[P2]).pdf と命名されるため、
					// ﾍﾞｰｽとなる案件ﾌｫﾙﾀﾞ\結果\latest\(3[P2]).pdfに対し、
					// PP5から連絡されたH2を元に補正した案件ﾌｫﾙﾀﾞ\結果\latest\2 のﾌｧｲﾙ0.pdf を得る
					this.mPageNo = this.mPageRange[0] + this.mPageNo - 1;
				}
			}
			// The base name comes from RuledFilename rather than from inputFileName, and it is
			// this value that getPath uses as a folder name.
			this.mBaseFileName = rf.getBaseFilename();
		}
	}

	public PageInsFileName(String strFileName, int separationNo) {
		// The one-argument parse runs first and may already have shifted mPageNo by a page range;
		// for TIF names the steps below undo that shift and redo the split, while other names keep
		// the first result unchanged.
		this(strFileName);
		if (this.isTIF()) {
			RuledFilename prevRf = new RuledFilename(this.mInputFileName);
			if (prevRf.hasPageRange() && prevRf.isValidPageRange()) {
				// Reverses the shift made by the one-argument constructor, e.g. 4 - 3 + 1 = 2, so
				// that the range handling below does not add the first page twice.
				this.mPageNo = this.mPageNo - prevRf.getFirstPageAsInteger() + 1;
			}
			// フォーマット指定を分離
			String strConnect = cutExtention(strFileName);
			// Unlike the regex above, this split looks for a literal dot, the given number and an
			// underscore, and takes the last occurrence; for "doc.5_sepA.tif" with separationNo 5
			// the separation is "sepA" and the name becomes "doc".
			String strDelimiter = "." + separationNo + "_";
			// フォーマット指定は削除しておく
			int seperatorPosition = strConnect.lastIndexOf(strDelimiter);
			// When the delimiter is not found, or is found at position 0, mSeparation keeps the
			// value from the first parse and mInputFileName becomes the whole name without its
			// extension.
			if (seperatorPosition > 0) {
				this.mSeparation = strConnect.substring(seperatorPosition + strDelimiter.length(), strConnect.length());
				strConnect = strConnect.substring(0, seperatorPosition);
			}
			this.mInputFileName = strConnect;
			// RuledFilenameクラスへ委譲
			RuledFilename rf = new RuledFilename(strConnect);
			if (rf.hasPageRange()) {
				// ＜＜＜ファイル名からページロットを取得＞＞＞
				this.mPageRange = new int[2];
				this.mPageRange[0] = rf.getFirstPageAsInteger();
				this.mPageRange[1] = rf.getLastPageAsInteger();
				// ＜＜＜ページロットを取得できた場合はファイル名からページNoを取得する代わりにファイル名、ページ番号を補正する＞＞＞
				if (rf.isValidPageRange()) {
					// 正常なページロットを取得できた場合
					// 例：案件ﾌｫﾙﾀﾞ\結果\latest\2 のﾌｧｲﾙ0.pdf⇒PP5ではH2\結果\latest\(3[P2]).pdf と命名されるため、
					// ﾍﾞｰｽとなる案件ﾌｫﾙﾀﾞ\結果\latest\(3[P2]).pdfに対し、
					// PP5から連絡されたH2を元に補正した案件ﾌｫﾙﾀﾞ\結果\latest\2 のﾌｧｲﾙ0.pdf を得る
					this.mPageNo = this.mPageRange[0] + this.mPageNo - 1;
				}
			}
			this.mBaseFileName = rf.getBaseFilename();
		}
	}

	private boolean isTRP() {
		return PageInsFileName.EXTENTION_TRP.equalsIgnoreCase(this.mExtention);
	}

	private boolean isPDF() {
		return PageInsFileName.EXTENTION_PDF.equalsIgnoreCase(this.mExtention);
	}

	public boolean isTIF() {
		return PageInsFileName.EXTENTION_TIF.equalsIgnoreCase(this.mExtention);
	}

	/**
	 * @return the mInputFileName
	 */
	public String getInputFileName() {
		return this.mInputFileName;
	}

	/**
	 * @return the mBaseFileName
	 */
	public String getBaseFileName() {
		return this.mBaseFileName;
	}

	/**
	 * @return the mPageRange
	 */
	public int[] getPageRange() {
		// Returns the object's own array, so writes by a caller change what isOverPage and
		// isIllegalPageRange see; it is null when the name had no range.
		return this.mPageRange;
	}

	/**
	 * @return the mPageNo
	 */
	public int getPageNo() {
		return this.mPageNo;
	}

	/**
	 * @return the mSeparation
	 */
	public String getSeparation() {
		return this.mSeparation;
	}

	/**
	 * 本ホルダ名(0から始まる)<br>
	 * @param strBaseDirectory
	 * @param isReference
	 * @param isFirst
	 * @return
	 */
	public String getPath(String strBaseDirectory, boolean isReference, boolean isFirst) {
		// Joins the parts with backslashes: the base directory, the base file name, reference or
		// result, 1st or latest, then the page number. For example, "root", false, false with base
		// name "doc" and page 4 give "root\doc\result\latest\4". For an unparsed name the base
		// part becomes the text "null".
		String strPath = strBaseDirectory;
		strPath = strPath + "\\" + this.mBaseFileName;
		if (isReference) {
			strPath = strPath + "\\" + "reference";
		} else {
			strPath = strPath + "\\" + "result";
		}
		if (isFirst) {
			strPath = strPath + "\\" + "1st";
		} else {
			strPath = strPath + "\\" + "latest";
		}
		strPath = strPath + "\\" + this.mPageNo;
		return strPath;
	}

	/**
	 * 案件サイズオーバーの状態&
	 * 案件ファイルリンクのページ指定が案件サイズに存在しないか？<br>
	 * @return
	 */
	public boolean isOverPage() {
		// True only when a range exists and the already shifted page number lies past its last
		// page, e.g. range 3-5 with page 6; without a range it is false.
		boolean ret = false;
		if (this.mPageRange != null) {
			if (this.mPageRange[1] < this.mPageNo) ret = true;
		}
		return ret;
	}

	/**
	 * ロットファイル名の状態<br>
	 * @return
	 */
	public boolean isIllegalPageRange() {
		// Starts from true and clears it when there is no range or when first <= last, so only a
		// stored range such as 7-3 counts as illegal.
		boolean ret = true;
		if (this.mPageRange == null) {
			ret = false;
		} else {
			if (this.mPageRange[0] <= this.mPageRange[1]) ret = false;
		}
		return ret;
	}

}
