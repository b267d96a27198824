/*
 * Static helpers that turn JDF imposition data into PJTF values: rotation angles into quarter-turn
 * codes and trim-box origins, surfaces into page numbers and used separations, run-list ords into
 * content URLs, and JDF color names and mark types into PJTF enums. Most lookups go through
 * getContentRunListByOrd, which walks a two-level RunList tree of logical-page groups and their
 * run-page leaves and matches LogicalPage plus RunPage against an ord. getUsingColors, both
 * getContentURL overloads and getMarkType all depend on it, so its numbering rule decides which
 * content each caller sees. No state is kept between calls; the CMYK name arrays are read by both
 * getColorType and getJtfColorName.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

import com.heidelberg.JDFLib.core.KElement;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.LayoutUtil;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.ColorObject;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.ColorType;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.PageType;
import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.egleg.ticket.impif.ContentObject;
import jp.co.pelvalix.egleg.ticket.impif.Surface;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfColor;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfResource;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfRunList;
import jp.co.pelvalix.swc.util.ColorConverter;

/** <PRE>
 * ConvertUtlクラス　変換ルーチン区切りを確立させるためのクラス<br>
 * 共通ロジック群<br>
 * </PRE>
 */
public class ConvertUtil {

	// コンテンツURIで使用されるスキームの終端。
	private static final String SCHEME_SURFIX = ":";

	/**
	 * complateDirURL appends this separator when a directory does not already end with it.
	 */
	static final String DIR_SUFFIX = "/";

	/** 回転種別の判定の閾値。*/
	public static final double ROTATE_TYPE_THLESHOLD = 1E-6;

	/** シアンのKey Name*/
	public static final String[] C_NAMES =
		new String[] { "Cyan" };
	/** マゼンタのKey Name*/
	public static final String[] M_NAMES =
		new String[] { "Magenta" };
	/** イエローのKey Name*/
	public static final String[] Y_NAMES =
		new String[] { "Yellow" };
	/** ブラックのKey Name*/
	public static final String[] K_NAMES =
		new String[] { "Black" };

	//コンストラクタプライベート
	private ConvertUtil() {
	}

	/** <PRE>
	 * 回転種別から原版の空間上原点を計算する。
	 *
	 *
	 * @param inTrimBox Jdf上に記述されているTrimBox
	 * @param rotateType 回転種別 {@link ConvertUtil#getRotateionType(double)}を使用せよ。
	 * @return　原版の空間上原点
	 * @exception Jdf2DsPjtfConvertException 座標変換エラー。回転種別の指定エラー。
	 * </PRE>
	 */
	public static DoubleXyPair pageOffset(double[] inTrimBox, int rotateType)
		throws Jdf2DsPjtfConvertException {

		// The box is read by index 0 to 3, so at least four entries are required before any corner
		// is picked.
		if (inTrimBox.length < 4) {
			throw new Jdf2DsPjtfConvertException("inTrimBox's length is too short.");
		}

		// Each rotation type picks a different trim-box corner as the origin: 0 uses (b[0],b[1]),
		// 1 uses (b[2],b[1]), 2 uses (b[2],b[3]) and 3 uses (b[0],b[3]). For a box {10,20,110,220}
		// with type 1 the result is (110,20).
		switch (rotateType) {
			case 0 :
				return new DoubleXyPair(inTrimBox[0], inTrimBox[1]);
			case 1 :
				return new DoubleXyPair(inTrimBox[2], inTrimBox[1]);
			case 2 :
				return new DoubleXyPair(inTrimBox[2], inTrimBox[3]);
			case 3 :
				return new DoubleXyPair(inTrimBox[0], inTrimBox[3]);
			default :
				throw new Jdf2DsPjtfConvertException("Invalid rotate type.");
		}
	}

	/** <PRE>
	 * PureJdfにおいて規定されている4種の回転種別を、回転角から判定する。
	 *
	 *
	 * @param rotate 回転角(PureJdfにおける回転種別)
	 * @return　PJTFに連携する回転種別。0 => 0度、	1 => 90度、2 => 180度、	3 => 270度
	 * @exception Jdf2DsPjtfConvertException 回転角に指定されていた値が90度の倍数ではない。
	 * </PRE>
	 */
	public static int getRotateionType(double rotate)
		throws Jdf2DsPjtfConvertException {
		// The remainder after dividing by 90 must not exceed the tolerance, so 180 gives 0 and
		// passes, while 45 gives 45 and throws with an empty message.
		if (rotate % 90 > ROTATE_TYPE_THLESHOLD) {
			throw new Jdf2DsPjtfConvertException("");
		}
		// Rounds to the nearest quarter turn and wraps it into 0..3, e.g. 450 gives 5 % 4 = 1; a
		// negative angle such as -90 is shifted into range and yields 3.
		return
			((int) Math.floor(rotate / 90 + 0.5) % 4 + 4) % 4;
	}

	/**
	 * Turns the zero-based PageOrd, or Ord when PageOrd is null, into a one-based page number;
	 * PageOrd 4 gives 5. At least one of the two must be non-null, otherwise getOrd().intValue()
	 * fails.
	 */
	private static int pageNum(ContentObject content)
		throws IllegalArgumentException {

		Integer pageOrd = content.getPageOrd();
		if (pageOrd != null) {
			return pageOrd.intValue() + 1;
		} else {
			return content.getOrd().intValue() + 1;
		}
	}

	/**
	  * Surfaceの展開結果を保持するLayout情報から、Surfaceのページ番号を取得する。
	 * @param surface XyzImpIFのSurface
	 * @return int[] 収められたコンテンツオブジェクトの頁数の集合
	 */
	public static int[] getContainPageNums(Surface surface) {

		// The temporary array is sized for every content object; entries without any ord are
		// skipped, so i ends as the count actually kept and the copy below trims to it. Three
		// contents with one lacking both ords give an array of length 2.
		List contents = LayoutUtil.contentObjects(surface);
		Iterator ite = contents.iterator();

		//一時的にコンテンツオブジェクトの数だけ作る。後で切り詰める。
		int[] tmpPageNum = new int[contents.size()];
		ContentObject co = null;

		int i = 0;

		while (ite.hasNext()) {

			co = (ContentObject) ite.next();
			// Contents with neither Ord nor PageOrd are skipped because pageNum could not number
			// them.
			if (co.getOrd() == null && co.getPageOrd() == null) {
				continue;
			}

			int ret = pageNum(co);

			tmpPageNum[i++] = ret;

		}

		int[] retValue = new int[i];

		System.arraycopy(tmpPageNum, 0, retValue, 0, i);

		return retValue;

	}

	/** <PRE>
	 * SurfaceLayoutを参照し、当該シートに使用される色の情報を集めて持ってくる。
	 *
	 * 1.SurfaceのコンテンツオブジェクトのOrdを取る
	 * 2.OrdからJdfRunListにて、該当のLayoutElementを取る。
	 * 3.LayoutElementのSeparationSpecを集める。
	 *
	 * @param surface PureJDF Surface ポイントする。
	 * @param run_list JdfRunList インスタンス
	 * @return Set colorNameの集合。
	 * </PRE>
	 */
	public static Set getUsingColors(Surface surface, JdfRunList run_list) {

		// When run_list is null the empty set is returned without looking at any content.
		Iterator ite = LayoutUtil.contentObjects(surface).iterator();
		Set rtn = new HashSet();

		if (null == run_list) {
			return rtn;
		}

		while (ite.hasNext()) {

			// Only Ord is used here, unlike pageNum which prefers PageOrd; each matched leaf's
			// separation names are merged into the set, so a color used by several contents
			// appears once.
			Integer ord = ((ContentObject) ite.next()).getOrd();

			if (null != ord) {
				rtn.addAll(
					ConvertUtil
						.getContentRunListByOrd(run_list, ord.intValue())
						.getLayoutElement()
						.getSeparationSpecs());
			}

		}

		return rtn;

	}

	/**
	 * Returns the directory with one trailing slash, e.g. "file:/jobs" becomes "file:/jobs/", and
	 * an empty directory stays "" so a relative URI is left unprefixed.
	 */
	private static String complateDirURL(String dirURL) {

		if (dirURL.equals("") || dirURL == null) {
			return "";
		}

		return
			(dirURL.endsWith(DIR_SUFFIX)) ? dirURL : dirURL + DIR_SUFFIX;

	}

	/**
	 * Prefers the leaf run list's directory and falls back to the parent's; nulls are treated as
	 * empty, so the result is never null but may be "".
	 */
	private static String validDir(String listdir, String rundir) {

		if (rundir == null) {
			rundir = "";
		}

		if (listdir == null) {
			listdir = "";
		}

		return
			(!rundir.equals("")) ? rundir : listdir;

	}

	/** <PRE>
	 * ContentObjectからコンテンツのURLを取得する。
	 *
	 * 1.Ordに対応するRunListのLayoutElement.FileSpecのURLが結果の値となる。
	 * +必要な場合はディレクトリ情報をパスに結合する。
	 *
	 * </PRE>
	 *
	* @param run_list JdfRunList オブジェクト
	 * @param ord ContentObjectOrd
	 * @return　コンテンツのURL
	 */
	public static String getContentURL(JdfRunList run_list, int ord)
		throws IllegalArgumentException {

		if (null == run_list) {
			return "";
		}

		// The ord is looked up across the whole tree; a missing match becomes an
		// IllegalArgumentException, which the Integer overload rewraps.
		JdfRunList content = getContentRunListByOrd(run_list, ord);

		if (null == content) {
			throw new IllegalArgumentException("There was no RunList that corresponds to Ord:" + ord + ".");
		}

		String dir = ConvertUtil.validDir(run_list.getDirectory(), content.getDirectory());

		// A relative URI gets the chosen directory in front, e.g. directory "/data" and URI
		// "p1.pdf" give "/data/p1.pdf"; with both directories empty the URI is returned as it is.
		String content_uri = content.getLayoutElement().getFileSpec().getURL();

		//スキームで始まっている場合はディレクトリ情報を連結しない。
		if (ConvertUtil.isStartWithScheme(content_uri)) {
			return content_uri;
		} else {
			return complateDirURL(dir) + content_uri;
		}
	}

	static boolean isStartWithScheme(String uri) {

		StringTokenizer st = new StringTokenizer(uri, "/");

		if (!st.hasMoreElements()) {
			return false;
		}

		String tmp = st.nextToken();

		if (tmp.endsWith(SCHEME_SURFIX)) {
			return true;
		} else {
			return false;
		}
	}

	/** <PRE>
	 * ContentObjectからコンテンツのURLを取得する。
	 *
	 * 1.引数のContentOderを保持する.JdfRunListの.LayoutElementのFileSpecのURLが結果の値となる。
	 * </PRE>
	 *
	 * @param run_list JdfRunList オブジェクト
	 * @param ord ContentObjectOrd
	 * @return　コンテンツのURL
	 */
	public static String getContentURL(JdfRunList run_list, Integer ord)
		throws Jdf2DsPjtfConvertException {

		// A null ord gives "" without any lookup; an IllegalArgumentException from the int
		// overload is rethrown as a Jdf2DsPjtfConvertException with the same message.
		try {
			return
				(ord == null)
					? ""
					: ConvertUtil.getContentURL(run_list, ord.intValue());
		} catch (IllegalArgumentException e) {
			throw new Jdf2DsPjtfConvertException(e.getMessage());
		}
	}

	/** <PRE>
	 * LogicalPageノード配下を捜査して引数の編集番号に合致するLeafノードを返す。
	 * 引数のLogicalPageノードは捜査対象に含まれない。
	 *
	 * @param run_list JdfRunList
	 * @param ord 得たいOrd番号
	 * @return　対象のJdfRunList
	 */
	public static JdfRunList getContentRunListByOrd(JdfRunList run_list, int ord)
		throws IllegalArgumentException {

		if (null == run_list) {
			return null;
		}

		// 処理を開始するノードは必ずLogicalPage要素を持つ
		int logical_child_num = run_list.getChildNum();
		// The loop count comes from getChildNum while the elements come from the RunList child
		// vector, so both are expected to describe the same children.
		List child_logicals = run_list.getJdfElement().GetChildElementVector("RunList");

		for (int i = 0; i < logical_child_num; i++) {

			JdfRunList l_list = new JdfRunList((KElement) child_logicals.get(i));

			int logical_page_num = logicalPage(l_list);

			int runlist_content_num = l_list.getChildNum();

			List child_runlists = l_list.getJdfElement().GetChildElementVector("RunList");
			for (int j = 0; j < runlist_content_num; j++) {

				JdfRunList r_list = new JdfRunList((KElement) child_runlists.get(j));

				int run_page_num = runPage(r_list);

				// A leaf matches when its group's LogicalPage plus its own RunPage equals ord; a
				// group with LogicalPage 4 and a leaf with RunPage 2 answers ord 6. The first
				// match in document order is returned.
				if (logical_page_num + run_page_num == ord) {
					return r_list;
				}
			}
		}
		// null means no leaf matched; the int getContentURL turns this into an
		// IllegalArgumentException.
		return null;
	}

	/**
	 * A group without LogicalPage counts as 0, so its leaves match on RunPage alone.
	 */
	private static int logicalPage(JdfRunList list) {
		if (list.getLogicalPage() == null) {
			return 0;
		}
		return list.getLogicalPage().intValue();
	}

	private static int runPage(JdfRunList list) {
		return list.getRunPage();
	}

	/** <PRE>
	 * 指定したタイプの入力リソースを収集する。
	 *
	 * @param prc 対象のプロセス
	 * @param strResourceType リソースタイプ文字列
	 * @return リソースタイプが一致したリソース群(JdfResource)
	 * </PRE>
	 */
	public static Vector getInputResources(TicketProcess prc, String strResourceType) {

		// Keeps input resources whose type string equals the argument, in index order; the vector
		// is empty when none match.
		Vector CipRes = new Vector();

		JdfResource res = null;
		for (int idx = 0; idx < prc.getInputResourceSize(); idx++) {
			res = prc.getInputResource(idx);
			if (res.getResourceType().equals(strResourceType))
			CipRes.add(res);
		}
		return CipRes;
	}

	/**
	 * The JDF name is mapped to a PJTF name and a color type, and each CMYK component is converted
	 * by ColorConverter.convertPJTFFormat into a short; "Cyan" becomes name "C" with type CYAN,
	 * while any other name is kept unchanged with type SPOT.
	 */
	public static ColorObject convertColorObject(JdfColor jClr)
		{

		String jdf_colorname = jClr.getName();

		String jtf_colorname = ConvertUtil.getJtfColorName(jdf_colorname);

		ColorType type = ConvertUtil.getColorType(jdf_colorname);

		short c = ColorConverter.convertPJTFFormat(jClr.getC());

		short m = ColorConverter.convertPJTFFormat(jClr.getM());
		short y = ColorConverter.convertPJTFFormat(jClr.getY());
		short k = ColorConverter.convertPJTFFormat(jClr.getK());

		return new ColorObject(jtf_colorname, type, c, m, y, k);
	}

	/** 引数のJDFColor名からPJTFのColorType（CYAN,MAGENTAなど）を取得する。
	 * @param name String
	 * @return ColorType　C/M/Y/K以外はすべてSPOT
	 */
	public static ColorType getColorType(String name) {

		// Lists are checked in cyan, magenta, yellow, black order with exact, case-sensitive
		// matching, so "cyan" in lower case is treated as SPOT.
		for (int i = 0; i < ConvertUtil.C_NAMES.length; i++) {
			if (name.equals(ConvertUtil.C_NAMES[i])) {
				return ColorType.CYAN;
			}
		}

		for (int i = 0; i < ConvertUtil.M_NAMES.length; i++) {
			if (name.equals(ConvertUtil.M_NAMES[i])) {
				return ColorType.MAGENTA;
			}
		}

		for (int i = 0; i < ConvertUtil.Y_NAMES.length; i++) {
			if (name.equals(ConvertUtil.Y_NAMES[i])) {
				return ColorType.YELLOW;
			}
		}

		for (int i = 0; i < ConvertUtil.K_NAMES.length; i++) {
			if (name.equals(ConvertUtil.K_NAMES[i])) {
				return ColorType.BLACK;
			}
		}

		return ColorType.SPOT;

	}

	/* C_NAMES,M_NAMES,Y_NAMES　および　K_NAMESで定義された文字列ならC,M,Y,Kに変換する。
	* @param jdf_name JDFから持ってくる時点でのColorName
	* @return String PJTFで使用するColorName 上記以外の場合はそのまま。
	*/
	public static String getJtfColorName(String jdf_name) {

		// Uses the same lists in the same order as getColorType, so a name mapped to "C" is also
		// typed CYAN and an unchanged name is typed SPOT.
		for (int i = 0; i < ConvertUtil.C_NAMES.length; i++) {
			if (jdf_name.equals(ConvertUtil.C_NAMES[i])) {
				return "C";
			}
		}

		for (int i = 0; i < ConvertUtil.M_NAMES.length; i++) {
			if (jdf_name.equals(ConvertUtil.M_NAMES[i])) {
				return "M";
			}
		}

		for (int i = 0; i < ConvertUtil.Y_NAMES.length; i++) {
			if (jdf_name.equals(ConvertUtil.Y_NAMES[i])) {
				return "Y";
			}
		}


		for (int i = 0; i < ConvertUtil.K_NAMES.length; i++) {
			if (jdf_name.equals(ConvertUtil.K_NAMES[i])) {
				return "K";
			}
		}

		return jdf_name;

	}

	/**
	 * LayoutElementのScrMarkTypeの結果をjtfのPageTypeに変換する。
	 * @param run_list RunList
	 * @param page_num　頁数（0スタート）
	 * @return PageType
	 */
	public static PageType getMarkType(JdfRunList run_list, int page_num)
		throws Jdf2DsPjtfConvertException {

		// page_num is used as an ord, so it follows the LogicalPage plus RunPage numbering of
		// getContentRunListByOrd.
		String markType =
			getContentRunListByOrd(run_list, page_num)
			.getLayoutElement()
			.getScrMarkType();

		// Mark types are compared as exact strings; any value not listed here maps to NONE.
		if (markType.equals("SignatureCollationMark")) {
			return PageType.COLLATION_MARK;
		} else if (markType.equals("ColorBar")) {
			return PageType.COLOR_BAR;
		} else if (markType.equals("InformationString")) {
			return PageType.INFO;
		} else if (markType.equals("SCRPrinterMark")) {
			return PageType.ACCESSORY;
		} else if (markType.equals("SCRRegisterMark")) {
			return PageType.REGISTER_MARK;
		} else if (markType.equals("Nombre")) {
			return PageType.NOMBRE;
		} else if (markType.equals("SimpleAccesory")) {
			return PageType.SIMPLE_ACCESSORY;
		} else {
			return PageType.NONE;
		}

	}

}
