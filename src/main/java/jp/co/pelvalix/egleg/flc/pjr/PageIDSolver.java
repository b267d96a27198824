/*
 * Reads a ProcJobLayout file once, at construction, and indexes its surface objects so callers can
 * ask which page-order IDs sit at a given order or on a sheet side, and which sheet side holds a
 * page. initialize groups surfaces into SurfaceInfo entries keyed by side plus sheet name. Each
 * SurfaceInfo maps a side to a PageObjectInfo, which groups page-order IDs (getPageOrd) by order
 * (getOrd), and maps that PageObjectInfo to a "sheetID - side" signature. The public lookups only
 * walk these maps and never reread the file, and getPageIDList results are sorted by toIntList. If
 * parsing fails, the map stays empty or partly filled, and lookups return empty arrays or an
 * unknown-signature message.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.rlx.procjoblayout.RlxPageObject;
import jp.co.pelvalix.egleg.rlx.procjoblayout.RlxProcJobLayout;
import jp.co.pelvalix.egleg.rlx.procjoblayout.RlxSurfaceObject;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

/**
 * Description<br/>
 * このクラスは、インスタンスが生成された時にのみ変換処理結果ファイルを参照し、
 * 生成時の変換処理結果ファイル以外は参照しない。<br/>
 * また、Signatureの情報はインスタンス生成時の変換処理結果ファイルに記載されているSheetIDを参照し作成する。<br/>
 * このためインスタンス生成後に、変換処理を行い後処理を行うなどした生成後のSheetIDが変わってしまう可能性のある場合には、
 * Signatureの取得に失敗する。
 */
public class PageIDSolver {
	/**
	 * Source name passed with the log messages below.
	 */
	public static final String CLASS_NAME = "PageIDSolver";


	/**
	 * Layout file given to the constructor; only its name is exposed, through getPrimaryLayout.
	 */
	private File mPrimaryLayout;
	/**
	 * Maps a side+sheet-name key (see createUniqueSheetName) to a SurfaceInfo; it is filled by
	 * initialize and only read afterwards.
	 */
	private Map mSurfaceMap;
	/**
	 * コンストラクタ。Sheet情報を生成する。
	 * @param inPrimaryLayout 参照するProcJobLayoutファイル
	 */
	public PageIDSolver(File inPrimaryLayout) {

			mPrimaryLayout = inPrimaryLayout;
			// Parses and indexes right away. Failures are logged inside initialize rather than
			// thrown, so construction succeeds even for a missing or malformed file.
			initialize(mPrimaryLayout);

	}

	/**
	 * 指定したサーフェスNoのサーフェス内ページに指定されているページIDの一覧を取得する。<br/>
	 * 取得されるページIDは昇順に並んでいる。
	 * @param inSurfaceNo サーフェス順序
	 * @return サーフェス内ページにあるページIDの一覧
	 */
	public int[] getPageIDList(int inSurfaceNo) {
		// Gathers the IDs at this order from every surface, so an order used on several sheets
		// yields all their IDs, then sorts them.
		return toIntList(getPageIDs(inSurfaceNo));
	}

	/**
	 * 指定したSheetID,サイドのページに設定されているページIDの一覧を取得する。<br/>
	 * 取得されるページIDは昇順に並んでいる。
	 * 指定されたSheetID,サイドのシートが存在しない場合には、サイズが0の整数型配列を返す。
	 * @param inSheetID シートID
	 * @param inSideName サイド名
	 * @return 指定したSheetID,サイドのページに設定されているページIDの一覧
	 */
	public int[] getPageIDList(String inSheetID, String inSideName) {
		// Returns an empty array when the side+sheet key or the side is unknown; the miss is only
		// logged as a warning.
		return toIntList(getPageIDs(inSheetID, inSideName));
	}

	/**
	 * プライマリレイアウトファイルのファイル名がわかるようにする
	 * @return プライマリレイアウトファイルの名前
	 */
	public String getPrimaryLayout() {
		// Returns the name only, without the directory path.
		return mPrimaryLayout.getName();
	}

	/**
	 * ページNoに対するSignature取得する
	 * @param inPageNumber シグネチャを取得したいページNo(normal time)
	 * @return ページNoに対応するシグネチャ
	 */
	public String getSignature(String inPageNumber) {

		String lTemp = null;

		// After trimming, the input must be digit runs separated by single whitespace characters.
		// Only the first number is looked up: "12 34" searches for "12". Inputs such as "12a" or
		// "12  34" get the fixed unknown text without any lookup.
		if(isNumber(inPageNumber.trim())) {
			//番号から代表ページ番号を取得
			String[] lEachPageNumber = devidePageNumber(inPageNumber);

			//ページ番号が1つでも取得できた場合
			if(lEachPageNumber.length != 0) {
				//代表ページ番号に対するシグネチャを取得
				lTemp = searchSignature(lEachPageNumber[0]);
			} else {
				lTemp = "Unknown Sigunature.";
			}
		} else {
			lTemp = "Unknown Sigunature.";
		}

		// lTemp is null only when no surface holds the first number. That case returns a message
		// that includes the caller's input, e.g. "Unknown Signature. inPageNumber : 7".
		if(lTemp != null) {
			return lTemp;
		}
		return "Unknown Signature. " + "inPageNumber : " + inPageNumber;
	}

	/**
	 * 指定された文字列をスペースで区切った各部位の文字列配列を返す。<p>
	 * 指定された文字列の前後にスペースが存在する場合には、それらは無視される。
	 */
	private String[] devidePageNumber(String inText) {
		List lTokenList = new ArrayList();
		// The default delimiters are space, tab, newline, carriage return and form feed, so a run
		// of whitespace counts as one break and no empty tokens appear.
		StringTokenizer lTokenizer = new StringTokenizer(inText);

		String lWord;
		while(lTokenizer.hasMoreTokens()) {
			lWord = lTokenizer.nextToken();
			lTokenList.add(lWord);
		}

		return (String[])lTokenList.toArray(new String[]{});
	}

	/**
	 * 指定したOrdのサーフェス内にあるページ順ID一覧を取得する。
	 */
	private List getPageIDs(int inOrd) {
		List lPageIDList = new ArrayList();
		// HashMap order is unspecified, so the collected IDs are in no set order until toIntList
		// sorts them.
		Iterator it = mSurfaceMap.values().iterator();
		while(it.hasNext()) {
			SurfaceInfo lSurfaceInfo = (SurfaceInfo)it.next();
			Integer[] lTemp = lSurfaceInfo.getPageIDs(inOrd);
			for(int i = 0; i < lTemp.length; i++) {
				lPageIDList.add(lTemp[i]);
			}
		}
		return lPageIDList;
	}

	/**
	 * 指定したSheetID,サイドのサーフェスに設定されているページ順IDの一覧を取得する。
	 */
	private List getPageIDs(String inSheetID, String inSide) {
		List lPageIDList = new ArrayList();

		// The key is built in the same side-then-name order that initialize uses, so the string
		// passed as inSheetID must equal the surface's sheet name for a hit.
		SurfaceInfo lSurfaceInfo = (SurfaceInfo)mSurfaceMap.get(createUniqueSheetName(inSide, inSheetID));
		if(lSurfaceInfo != null) {
			// Within a surface, the side map is keyed by the side alone.
			PageObjectInfo lPageObjectInfo = (PageObjectInfo)lSurfaceInfo.mPageMap.get(inSide);
			if(lPageObjectInfo != null) {
				Integer[] lIDs = lPageObjectInfo.getPageIDList();
				for(int j = 0; j < lIDs.length; j++) {
					lPageIDList.add(lIDs[j]);
				}
			} else {
				LoggerHolder.getLogger().warning(new LogMessage(
					"Not Exist PageObjectInfo."
					+ " Side : " + inSide
					, "getPageIDs(String,String)", CLASS_NAME));
			}
		} else {
			LoggerHolder.getLogger().warning(new LogMessage(
				"Not Exist SurfaceInfo."
				+ " SheetName : " + inSheetID
				, "getPageIDs(String,String)", CLASS_NAME));
		}
		return lPageIDList;
	}

	private void initialize(File inPrimaryLayout) {
		try {
			// Created before parsing so that lookups find an empty map rather than null if the
			// layout cannot be read.
			mSurfaceMap = new HashMap();
			RlxProcJobLayout lRlxProcJobLayout = new RlxProcJobLayout(inPrimaryLayout);
			for(int i = 0; i < lRlxProcJobLayout.sizeSurfaceObject(); i++) {
				RlxSurfaceObject lRlxSurfaceObject = lRlxProcJobLayout.getSurfaceObject(i);
				// Side and sheet name are concatenated with no separator, e.g. side "F" and sheet
				// "S1" give "FS1".
				String lSheetKey = createUniqueSheetName(lRlxSurfaceObject.getSide(), lRlxSurfaceObject.getSheetName());
				SurfaceInfo lSurfaceInfo = (SurfaceInfo)mSurfaceMap.get(lSheetKey);
				if(lSurfaceInfo == null) {
					lSurfaceInfo = new SurfaceInfo(lRlxSurfaceObject);
					mSurfaceMap.put(lSheetKey, lSurfaceInfo);
				} else {
					// A second surface with the same side and sheet name lands here. Its side is
					// already registered, so registPageObjects only logs a warning and the first
					// surface's pages stay.
					lSurfaceInfo.addSurfaceInfo(lRlxSurfaceObject);
				}

			}
		} catch(IOException e) {
			// Each parse failure is logged and swallowed; any surfaces added before the failure
			// stay in the map.
			String lErrorMessage = "Catch IOException : " + e.getMessage();
			LoggerHolder.getLogger().warning(new LogMessage(
				lErrorMessage, "initialize(File)", CLASS_NAME));
		} catch(SAXException e) {
			String lErrorMessage = "Catch SAXException : " + e.getMessage();
			LoggerHolder.getLogger().warning(new LogMessage(
				lErrorMessage, "initialize(File)", CLASS_NAME));
		} catch(ParserConfigurationException e) {
			String lErrorMessage = "Catch ParserConfigurationException : " + e.getMessage();
			LoggerHolder.getLogger().warning(new LogMessage(
				lErrorMessage, "initialize(File)", CLASS_NAME));
		}
	}

	private String createUniqueSheetName(String inSide, String inSheetName) {
		return new StringBuffer(inSide).append(inSheetName).toString();
	}

	private boolean isNumber(String inStr) {
		// Matches one or more digits, then any number of groups made of exactly one whitespace
		// character and digits. matches() requires the whole string to fit, e.g. "90 100" is true
		// and "90," is false.
		Pattern pattern = Pattern.compile("(\\p{Digit}+)((\\s\\p{Digit}+)*)");
		Matcher lMatcher = pattern.matcher(inStr);
		return lMatcher.matches();

	}

	/**
	 * 指定したページ順IDが含まれるSurfaceInfo内にあるSignatureを返す
	 */
	private String searchSignature(String inPageID) {
		String lReturnSignature = null;
		Iterator it = mSurfaceMap.values().iterator();
		// Stops at the first surface that returns a signature. Because HashMap order is
		// unspecified, a page ID present on several surfaces may resolve to any of them.
		while(it.hasNext() && (lReturnSignature == null)) {
			SurfaceInfo lSurfaceInfo = (SurfaceInfo)it.next();
			lReturnSignature = lSurfaceInfo.getSignature(inPageID);
		}
		return lReturnSignature;
	}
	/**
	 * Integer型List内の要素(Integer)を昇順に並べたint配列に変換する。
	 * @param inIntegerList 変換するList
	 * @return 昇順に並んだint配列
	 */
	private int[] toIntList(List inIntegerList) {
		Integer[] lTemp = (Integer[])inIntegerList.toArray(new Integer[]{});
		int lSize = lTemp.length;
		int[] lIntArray = new int[lSize];
		for(int i = 0; i < lSize; i++) {
			lIntArray[i] = lTemp[i].intValue();
		}
		// Sorts ascending and keeps duplicates, e.g. IDs 5, 2, 5 become [2, 5, 5].
		Arrays.sort(lIntArray);
		return lIntArray;
	}

	/**
	 * Holds the pages and signatures for one side+sheet key. mPageMap maps a side to a
	 * PageObjectInfo, and mSignatureMap maps that PageObjectInfo instance to its signature text.
	 */
	private class SurfaceInfo {

		private Map mPageMap;
		private Map mSignatureMap;

		private SurfaceInfo(RlxSurfaceObject inRlxSurfaceObject) {
			mPageMap = new HashMap();
			mSignatureMap = new HashMap();
			registPageObjects(inRlxSurfaceObject);
		}

		private void addSurfaceInfo(RlxSurfaceObject inRlxSurfaceObject) {
			registPageObjects(inRlxSurfaceObject);
		}

		private String createSignature(String inSheetNo, String inSide) {
			// For example, sheet ID 3 on side "Front" gives "3 - Front".
			return new StringBuffer(inSheetNo).append(" - ").append(inSide).toString();
		}

		/**
		 * 指定したページ順が含まれるリスト内の全てのページ順ID群を取得する。
		 */
		private Integer[] getPageIDs(int inOrd) {
			Integer lOrd = new Integer(inOrd);
			List lTemp = new ArrayList();
			Iterator it = mPageMap.values().iterator();
			while(it.hasNext()) {
				PageObjectInfo lPageObjectInfo = (PageObjectInfo)it.next();
				// Only sides that have pages at this order contribute; an order that is absent
				// gives an empty array.
				if(lPageObjectInfo.mPageOrdMap.containsKey(lOrd)) {
					Integer[] lIDs = (Integer[])((List)lPageObjectInfo.mPageOrdMap.get(lOrd)).toArray(new Integer[]{});
					for(int i = 0; i < lIDs.length; i ++) {
						lTemp.add(lIDs[i]);
					}
				}
			}
			return (Integer[])lTemp.toArray(new Integer[]{});
		}

		/**
		 * 指定されたページ順IDが含まれるPageObject内で有効なSignatureを返す。
		 */
		private String getSignature(String inOrd) {
			String lReturnSignature = null;
			Iterator it = mPageMap.keySet().iterator();
			while(it.hasNext()) {
				String lSide = (String)it.next();
				PageObjectInfo lPageObjectInfo = (PageObjectInfo)mPageMap.get(lSide);
				if(lPageObjectInfo.isIncludePageOrder(inOrd)) {
					// PageObjectInfo does not override equals or hashCode, so this lookup matches
					// by instance, namely the one stored in registPageObjects.
					lReturnSignature = (String)mSignatureMap.get(lPageObjectInfo);
					break;
				}
			}
			return lReturnSignature;
		}

		private void registPageObjects(RlxSurfaceObject inRlxSurfaceObject) {
			String lSide = inRlxSurfaceObject.getSide();
			if(!mPageMap.containsKey(lSide)) {
				PageObjectInfo lPageObjectInfo = new PageObjectInfo(inRlxSurfaceObject.getPageObject());
				mPageMap.put(lSide, lPageObjectInfo);
				// The signature uses the numeric sheet ID, while the enclosing map key uses the
				// sheet name.
				mSignatureMap.put(lPageObjectInfo, createSignature(Integer.toString(inRlxSurfaceObject.getSheetID()), lSide));
			} else {
				LoggerHolder.getLogger().warning(new LogMessage(
					"Already Register PageObjects"
					, "registPageObjects(RlxSurfaceObject)", CLASS_NAME));
			}
		}
	}

	/**
	 * Holds the page-order IDs of one surface side, grouped by their order value.
	 */
	private class PageObjectInfo {
		/** <順序Integer, List<ページ順ID Integer>> */
		private Map mPageOrdMap;
		private List mPageNumberList;

		private PageObjectInfo(RlxPageObject[] inRlxPageObject) {
			mPageOrdMap = new HashMap();
			mPageNumberList = new ArrayList();
			registPageOrderMap(inRlxPageObject);
		}

		/**
		 * Returns all IDs from every order group in HashMap order; callers sort them afterwards.
		 */
		private Integer[] getPageIDList() {
			List lTemp = new ArrayList();
			Iterator it = mPageOrdMap.values().iterator();
			while(it.hasNext()) {
				List lPageOrder = (List)it.next();
				Integer[] lIDs = (Integer[])lPageOrder.toArray(new Integer[]{});
				for(int i = 0; i < lIDs.length; i++) {
					lTemp.add(lIDs[i]);
				}
			}
			return (Integer[])lTemp.toArray(new Integer[]{});
		}

		/**
		 * PageObjectInfoに同一のページ順IDが含まれているかを確認する。
		 */
		private boolean isIncludePageOrder(String inOrd) {
			boolean lIsInclude = false;
			Iterator it = mPageOrdMap.values().iterator();
			while(it.hasNext() && !lIsInclude) {
				List lPageOrders = (List)it.next();
				// The token is parsed on each pass. A value outside int range, such as
				// "99999999999", throws NumberFormatException, which propagates out of
				// getSignature.
				if(lPageOrders.contains(new Integer(inOrd))) {
					lIsInclude = true;
				}
			}
			return lIsInclude;
		}

		private void registPageOrderMap(RlxPageObject[] inRlxPageObject) {
			for(int i = 0; i < inRlxPageObject.length; i++) {
				RlxPageObject lRlxPageObject = inRlxPageObject[i];
				// Groups by getOrd. Within a group, IDs keep the input array order and duplicates
				// are kept, e.g. pages (ord 1, id 4), (ord 1, id 7) and (ord 2, id 9) give {1=[4,
				// 7], 2=[9]}.
				Integer lOrd = new Integer(lRlxPageObject.getOrd());
				List lID = (List)mPageOrdMap.get(lOrd);
				if(lID == null) {
					lID = new ArrayList();
					mPageOrdMap.put(lOrd, lID);
				}
				lID.add(new Integer(lRlxPageObject.getPageOrd()));
			}
		}
	}
	/**
	 * Builds a solver from a fixed layout path and prints the pattern check for "90 100", which is
	 * true.
	 */
	public static void main(String[] args) {
		PageIDSolver lPageIDSolver = new PageIDSolver(new File("D:/Test/Eagle/Result/PageIDSolver/ProcJobLayout1.xml"));
		System.out.println(lPageIDSolver.isNumber("90 100"));
	}
}
