/*
 * Holds the attributes of a placed-object element and converts them between XML attribute strings
 * and typed fields. setAttribute sends each known attribute name to a setter, and the string
 * setters parse values through StrTo into arrays, rectangles and points. A scr:BottlingInfo child
 * is parsed into a BottlingInfo. makeTextDocument writes the set attributes back out as
 * name="value" pairs and leaves that child out. The clip-path checks delegate to one
 * ClipPathChecker, and only isValidClipPath loads the path string into it, so the other
 * checker-based calls see whatever path was last validated.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import java.awt.Polygon;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.util.StrTo;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

/**
 * PlacedObjectノードを扱うクラス<br>
 * ※テキストドキュメントに戻す場合には 子ノード（BottlingInfo）は
 * 出力されない。
 */
public class PlacedObject extends XMLEntity {

	/**
	 *  PlacedObjectノードの要素名
	 */
	public final static String NODE_PLACEDOBJECT = "PlacedObject";

	/**
	 * PlacedObjectノード属性 ClipBox:
	 */
	public final static String ATT_CLIPBOX = "ClipBox";

	/**
	 * PlacedObjectノード属性 CTM:
	 */
	public final static String ATT_CTM = "CTM";

	/**
	 * PlacedObjectノード属性 TrimCTM:
	 */
	public final static String ATT_TRIMCTM = "TrimCTM";

	/**
	 * PlacedObjectノード属性 TrimSize:
	 */
	public final static String ATT_TRIMSIZE = "TrimSize";

	/**
	 * PlacedObjectノード属性 Ord:
	 */
	public final static String ATT_ORD = "Ord";

	/**
	 * PlacedObjectノード属性 scr:PageOrd:
	 */
	public final static String ATT_SCR_PAGEORD = "scr:PageOrd";

	/**
	 * PlacedObjectノード属性 scr:TrimBox:
	 */
	public final static String ATT_SCR_TRIMBOX = "scr:TrimBox";

	/**
	 * PlacedObjectノード属性 SSi:TrimBox:
	 */
	public final static String ATT_SSI_TRIMBOX = "SSi:TrimBox";

	/**
	 *  PlacedObjectノード属性 SourceClipPath:
	 */
	public final static String ATT_SOURCECLIPPATH = "SourceClipPath";

	/**
	 * PlacedObjectノード属性 scr:IsOverPrint:
	 */
	public final static String ATT_SCR_ISOVERPRINT = "scr:IsOverPrint";



	/**
	 * CTM属性値 配列
	 */
	protected double[] mCTM = null;

	/**
	 * TrimCTM属性値 配列
	 */
	protected double[] mTrimCTM = null;

	/**
	 * TrimSize属性値
	 */
	protected Point2D.Double mTrimSize = null;

	/**
	 * ClipBox属性値
	 */
	protected Rectangle2D.Double mClipBox = null;


	/**
	 * TrimBox属性値
	 */
	protected Rectangle2D.Double mTrimBox = null;


	/**
	 * 属性値 Ord
	 */
	protected int mOrd = -1;

	/**
	 * 属性値 scr:PageOrd
	 */
	protected int mPageOrd = -1;

	/**
	 * 1/2面付の回転状態保持クラス
	 */
	protected BottlingInfo mBottlingInfo = null;


	/**
	 * TrimBox属性値がSSiタグのものであるか。
	 */
	protected boolean mSSITrimBox = false;

	/**
	 * TrimBox属性値がSCRタグのものであるか。
	 */
	protected boolean mSCRTrimBox = false;

	/**
	 * SourceClipPath属性
	 */
	protected String mSourceClipPath = null;

	/**
	 * scr:IsOverPrint属性
	 */
	protected Boolean mIsOverPrint = null;


	/**
	 * Numbering slot assigned through setTreeNodeID; stays 0 until then.
	 */
	protected int mTreeNodeID = 0;

	/**
	 * クリッピングパスの検査クラス
	 */
	protected ClipPathChecker mChecker = new ClipPathChecker();


	/**
	 * コンストラクタ
	 * 初期化のみ行う
	 */
	public PlacedObject() {
		// Uses the standard element name; the other constructor lets the same attribute handling
		// serve another element name.
		super(NODE_PLACEDOBJECT, "");
	}

	public PlacedObject(String nodeName) {
		super(nodeName, "");
	}



	/**
	 * メモリ開放
	 */
	public void clear() {
		// Resets Ord to -1 so makeTextDocument omits it again; mPageOrd, mIsOverPrint and the
		// trim-box source flags keep their values.
		mClipBox = null;
		mTrimBox = null;
		mCTM = null;
		mTrimCTM = null;
		mTrimSize = null;
		mOrd = -1;
		mBottlingInfo = null;
		mSourceClipPath = null;
	}


	/**
	 * clipbox取得
	 *
	 * @return
	 */
	public Rectangle2D.Double getAttClipBox() {
		return mClipBox;
	}


	/**
	 * trimbox取得
	 *
	 * @return
	 */
	public Rectangle2D.Double getAttTrimBox() {
		return mTrimBox;
	}


	/**
	 * CTMの取得
	 *
	 * @return
	 */
	public double[] getAttCTM() {
		return mCTM;
	}


	/**
	 * TRIMCTMの取得
	 *
	 * @return
	 */
	public double[] getAttTrimCTM() {
		return mTrimCTM;
	}


	/**
	 * TRIMSIZEの取得
	 *
	 * @return
	 */
	public Point2D.Double getAttTrimSize() {
		return mTrimSize;
	}


	/**
	 * ORDの取得
	 *
	 * @return
	 */
	public int getAttOrd() {
		return mOrd;
	}


	/**
	 * PAGEORDの取得
	 *
	 * @return
	 */
	public int getAttPageOrd() {
		return mPageOrd;
	}



	public BottlingInfo getNodeBottlingInfo() {
		return mBottlingInfo;
	}


	/**
	 * SourceClipPath属性値の取得
	 *
	 * @return
	 */
	public String getAttSourceClipPath() {
		return mSourceClipPath;
	}

	/**
	 * scr:IsOverPrintの取得
	 *
	 * @return
	 */
	public Boolean getAttIsOverPrint() {
		return mIsOverPrint;
	}


	/**
	 * CTMから回転状態を取得
	 *
	 * @return 回転状態
	 * 	   0 回転はない（CTM未設定を含む）
	 * 	   90 90度回転
	 * 	   180 180度回転
	 *     270 270度（または-90）回転
	 *     -1  上記のいずれでもない（未定義）
	 */
	public int getRotation() {

		// A node with no CTM counts as unrotated.
		if (mCTM == null){
			return 0;
		}
		// Only the linear part (entries 0 to 3) is compared, by exact equality. For example
		// {0,1,-1,0,tx,ty} gives 90, while a scaled matrix such as {2,0,0,2,0,0} or a value like
		// 0.9999 falls through to -1.
		if (mCTM[0] == 1.0 && mCTM[1] == 0
				&& mCTM[2] == 0 && mCTM[3] == 1.0) {
			return 0;
		} else if (mCTM[0] == 0 && mCTM[1] == 1.0
				&& mCTM[2] == -1.0 && mCTM[3] == 0) {
			return 90;
		} else if (mCTM[0] == -1.0 && mCTM[1] == 0
				&& mCTM[2] == 0 && mCTM[3] == -1.0) {
			return 180;
		} else if (mCTM[0] == 0 && mCTM[1] == -1.0
				&& mCTM[2] == 1.0 && mCTM[3] == 0) {
			return 270;
		}
		return -1;
	}


	/**
	 * 回転面であるかを判定
	 *
	 * @return true 回転状態が未定義, false 0/90/180/270度の回転
	 */
	public boolean isBottling() {
		// True only when getRotation returns -1, that is, when the CTM is set but is not one of
		// the four exact right-angle matrices.
		if (getRotation() >= 0) {
			return false;
		}
		return true;
	}


	public int getTreeNodeID() {
		return mTreeNodeID;
	}

	/**
	 * Stores the given id and returns the next one, so callers can number nodes in sequence:
	 * setTreeNodeID(5) stores 5 and returns 6.
	 */
	public int setTreeNodeID(int id) {
		mTreeNodeID = id++;
		return id;
	}



	/**
	 * クリッピングパス属性があるかどうかを返す
	 *
	 * @return SourceClipPath属性がnullではないときtrue
	 */
	public boolean hasClipPath() {
		if (mSourceClipPath != null) {
			return true;
		}
		return false;
	}

	/**
	 * SourceClipPath属性のクリッピングパスをPolygonに変換
	 *
	 * @return Polygon
	 */
	public Polygon clipPathToPolygon() {
		// With a path set, the polygon comes from the checker's current state, which
		// isValidClipPath loads; the path is not passed here.
		if (mSourceClipPath == null) {
			return null;
		}
		return mChecker.toPolygon();
	}

	/**
	 * ClipPathCheckerを　取得
	 * @return
	 */
	public ClipPathChecker getClipPathChecker() {
		return mChecker;
	}

	/**
	 * クリッピングパスのドキュメント作成
	 * @return true 作成, false 不可
	 */
	public boolean makeClipPathDocument(String fname) {
		return mChecker.makeCSVDocument(fname);
	}


	/**
	 * SourceClipPath属性のクリッピングパスが妥当かどうかを判定
	 *
	 * @return 妥当またはクリッピングパスなしのときtrue
	 */
	public boolean isValidClipPath() throws ToImpJDFException {
		// A null or empty path counts as valid and leaves the checker untouched. Otherwise this is
		// the only place the path string reaches the checker.
		if (mSourceClipPath == null || mSourceClipPath.length() <= 0) {
			return true;
		}
		mChecker.setClipPathStr(mSourceClipPath);
		return mChecker.isValidClipPath();
	}

	/**
	 * 交差判定
	 * @return
	 */
	public boolean intersects() {
		// Without a path there is nothing to intersect, so the answer is false without consulting
		// the checker.
		if (mSourceClipPath == null || mSourceClipPath.length() <= 0) {
			return false;
		}
		return mChecker.intersects();
	}

	/**
	 * 対応するコマンドを含んでいるかどうかの判定
	 * @return
	 */
	public boolean isSupportedClipPath() {
		// Unlike intersects, this has no path guard and reports whatever the checker currently
		// holds.
		return mChecker.isSupported();
	}

	/**
	 * クリッピングパスのエラーメッセージ
	 * @return
	 */
	public String getClipPathErrorMessage() {
		return mChecker.getErrorMessage();
	}


	/**
	 * Attribute ClipBox
	 *
	 * @param clipBox
	 */
	public void setAttClipBox(Rectangle2D.Double clipBox) {
		mClipBox = clipBox;
	}

	public void setAttClipBox(String clipBox) {
		// The string form is parsed by StrTo; its accepted format and its result on bad input are
		// decided there.
		mClipBox = StrTo.StrToRectangle2DDouble(clipBox);
	}


	/**
	 * Attribute TrimBox
	 *
	 * @param trimBox
	 */
	public void setAttTrimBox(Rectangle2D.Double trimBox) {
		mTrimBox = trimBox;
	}

	public void setAttTrimBox(String trimBox) {
		mTrimBox = StrTo.StrToRectangle2DDouble(trimBox);
	}



	/**
	 * Attribute CTM
	 *
	 * @param ctm
	 */
	public void setAttCTM(double[] ctm) {
		mCTM = ctm;
	}

	public void setAttCTM(String ctm) {
		// makeTextDocument reads six entries from this array, so a parsed CTM needs at least six
		// numbers.
		mCTM = StrTo.StrToDoubleArray(ctm);
	}


	/**
	 * Attribute TrimCTM
	 *
	 * @param trimctm
	 */
	public void setAttTrimCTM(double[] trimctm) {
		mTrimCTM = trimctm;
	}

	public void setAttTrimCTM(String trimctm) {
		mTrimCTM = StrTo.StrToDoubleArray(trimctm);
	}


	/**
	 * Attribute trimsize
	 *
	 * @param trimsize
	 */
	public void setAttTrimSize(Point2D.Double trimsize) {
		mTrimSize = trimsize;
	}

	public void setAttTrimSize(String trimsize) {
		mTrimSize = StrTo.StrToPoint2DDouble(trimsize);
	}

	/**
	 * SourceClipPath属性値を設定する
	 *
	 * @param clip
	 */
	public void setAttSourceClipPath(String clip) {
		mSourceClipPath = clip;
	}


	/**
	 * ORD属性を設定する
	 *
	 * @param ord
	 */
	public void setAttOrd(int ord) {
		mOrd = ord;
	}

	/**
	 * ORD属性を設定する
	 *
	 * @param ord
	 */
	public void setAttOrd(String ord) {
		// Null or empty input keeps the previous value; non-numeric text throws
		// NumberFormatException from the Integer constructor.
		if ((ord == null) || (ord.length() == 0)) return;
		mOrd = new Integer(ord).intValue();
		return;
	}


	/**
	 * PAGEORD属性を設定する
	 *
	 * @param ord
	 */
	public void setAttPageOrd(int ord) {
		mPageOrd = ord;
	}

	/**
	 * PAGEORD属性を設定する
	 *
	 * @param ord
	 */
	public void setAttPageOrd(String ord) {
		if ((ord == null) || (ord.length() == 0)) return;
		mPageOrd = new Integer(ord).intValue();
		return;
	}


	/**
	 * scr:IsOverPrint属性を設定する
	 *
	 * @param flag
	 */
	public void setAttIsOverPrint(Boolean flag) {
		mIsOverPrint = flag;
	}


	/**
	 * ChildNode BottlingInfo
	 *
	 * @param info
	 */
	public void setNodeBottlingInfo(BottlingInfo info) {
		mBottlingInfo = info;
	}




	/**
	 * Attributeの初期化
	 */
	public void setAttribute(String attname, String attvalue) {

		// Names are matched exactly and case-sensitively; unknown attributes are ignored.
		if (attname.equals(ATT_CLIPBOX)) {
			setAttClipBox(attvalue);

		} else if (attname.equals(ATT_SCR_TRIMBOX)) {
			// The flags record which prefix supplied the trim box. makeTextDocument writes it
			// under scr:TrimBox unless the SSi flag is set, so an SSi:TrimBox value is not written
			// back.
			mSSITrimBox = false;
			mSCRTrimBox = true;
			setAttTrimBox(attvalue);

		} else if (attname.equals(ATT_SSI_TRIMBOX)) {
			mSSITrimBox = true;
			mSCRTrimBox = false;
			setAttTrimBox(attvalue);

		} else if (attname.equals(ATT_CTM)) {
			setAttCTM(attvalue);

		} else if (attname.equals(ATT_TRIMCTM)) {
			setAttTrimCTM(attvalue);

		} else if (attname.equals(ATT_TRIMSIZE)) {
			setAttTrimSize(attvalue);

		} else if (attname.equals(ATT_ORD)) {
			setAttOrd(attvalue);

		} else if (attname.equals(ATT_SCR_PAGEORD)) {
			// PageOrd also marks the SCR form, so if an SSi:TrimBox attribute is applied after it,
			// that attribute's flags win.
			mSSITrimBox = false;
			mSCRTrimBox = true;
			setAttPageOrd(attvalue);

		} else if (attname.equals(ATT_SOURCECLIPPATH)) {
			setAttSourceClipPath(attvalue);

		} else if (attname.equals(ATT_SCR_ISOVERPRINT)) {
			// Boolean.valueOf yields TRUE only for "true" in any letter case; any other text, null
			// included, becomes FALSE.
			setAttIsOverPrint(Boolean.valueOf(attvalue));

		}

	}


	public boolean setChildNode(Element elm) throws ToImpJDFException {
		String eName = elm.getNodeName();
		// The info is attached before init runs, so it stays attached even if init throws. Any
		// other child returns false.
		if (eName.equals("scr:BottlingInfo")) {
			mSSITrimBox = false;
			mSCRTrimBox = true;
			BottlingInfo info = new BottlingInfo();
			setNodeBottlingInfo(info);
			info.init(elm);
			return true;
		}
		return false;
	}



	/**
	 * 属性値のテキスト文字列を作成する
	 */
	public String makeTextDocument() throws ToImpJDFException {
		// Each attribute is emitted with a leading space. For example, an identity CTM and Ord 3
		// give ` CTM="1.0 0.0 0.0 1.0 0.0 0.0" Ord="3"`, because doubles print with a decimal
		// point.
		StringBuffer container = new StringBuffer();

		// ClipBox属性
		if (mClipBox != null) {
			container.append(" " + ATT_CLIPBOX + "=\"" + mClipBox.x + " " + mClipBox.y
					+ " " + mClipBox.width + " " + mClipBox.height + "\"");
		}

		// CTM属性
		if (mCTM != null) {
			container.append(" " + ATT_CTM + "=\"" + mCTM[0] + " " + mCTM[1] + " "
					+ mCTM[2] + " " + mCTM[3] + " " + mCTM[4] + " " + mCTM[5] + "\"");
		}

		// TrimCTM属性
		if (mTrimCTM != null) {
			container.append(" " + ATT_TRIMCTM + "=\"" + mTrimCTM[0] + " " + mTrimCTM[1]
					+ " " + mTrimCTM[2] + " " + mTrimCTM[3] + " " + mTrimCTM[4]
					+ " " + mTrimCTM[5] + "\"");
		}

		// TrimSize属性
		if (mTrimSize != null) {
			container.append(" " + ATT_TRIMSIZE + "=\"" + mTrimSize.x + " " + mTrimSize.y
					+ "\"");
		}

		// Ord属性
		if (mOrd >= 0) {
			container.append(" " + ATT_ORD + "=\"" + mOrd + "\"");
		}

		// PageOrd属性
		if (mPageOrd >= 0) {
			container.append(" " + ATT_SCR_PAGEORD + "=\"" + mPageOrd + "\"");
		}

		// TrimBox属性
		if (mTrimBox != null && mSSITrimBox == false) {
			container.append(" " + ATT_SCR_TRIMBOX
					+ "=\"" + mTrimBox.x + " " + mTrimBox.y
					+ " " + mTrimBox.width + " " + mTrimBox.height + "\"");
		}

		// ClipPath属性
		if (mSourceClipPath != null && mSourceClipPath.length() > 0) {
			container.append(" " + ATT_SOURCECLIPPATH + "=\"" + mSourceClipPath + "\"");
		}

		// IsOverPrint属性
		if (mIsOverPrint != null) {
			container.append(" " + ATT_SCR_ISOVERPRINT + "=\""
					+ mIsOverPrint.toString() + "\"");
		}


		return container.toString();
	}

}
