package jp.co.pelvalix.egleg.imposition.jdfio.lcp;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.ticket.impif.LCPMargin;
import jp.co.pelvalix.egleg.ticket.impif.LCPSheet;
import jp.co.pelvalix.egleg.ticket.impif.PlateStyle;
import jp.co.pelvalix.egleg.ticket.impif.PlateSurface;
import jp.co.pelvalix.egleg.ticket.impif.ProofStyle;
import jp.co.pelvalix.swc.util.UnitConverter;

/**<jp>DMNシートクラス</jp> <en>Domain object for sheet.</en>
 *
 */
public class DmnSheet {
	/*
	 * <jp>表面プレート情報．表面を合成元,O面を合成先とする。<br>
	 * Map(キー:色分解ID（ＪＤＦ仕様名：SeparationID）, バリュー:DmnPlateSurfaceオブジェクト）</jp>
	 * <br>
	 * <en>Front plate information. Front side as composition-source, back side as composition-end.<br>
	 * Map(Key : SeparationID, Value : DmnPlateSurface object)</en>
	 */
	private Map mFrontPlateSurface = new HashMap();

	/*
	 * <jp>裏面プレート情報．表面を合成元,O面を合成先とする。<br>
	 * Map(キー:色分解ID（ＪＤＦ仕様名：SeparationID）, バリュー:DmnPlateSurfaceオブジェクト）</jp
	 *  ><br>
	 * <en>Back plate information. Front side as composition-source, back side as composition-end.<br>
	 * Map(Key : SeparationID, Value : DmnPlateSurface object)</en>
	 */
	private Map mBackPlateSurface = new HashMap();

	/*
	 * <jp>表面情報</jp>
	 * <br>
	 * <en>surface info</en>
	 */
	private DmnSurface mFrontSurface = null;

	/*
	 * <jp>裏面情報</jp>
	 * <br>
	 * <en>The reverse side information</en>
	 */
	private DmnSurface mBackSurface = null;

	/*
	 * <jp>シートＩＤ</jp>
	 * <br>
	 * <en>Sheet ID</en>
	 */
	private String mID = null;

	/*
	 * <jp>綴じ方向ＩＤ<br>
	 * (0：左、1：右、2：上、3：下)<br>
	 * -1：未定</jp> <br>
	 * <en>Binding Dirction ID<br>
	 * (0:Left, 1:Right, 2:Upper, 3:Down)<br>
	 * -1:Un specified</en>
	 */
	private int mBindingDirection = -1;

	/*
	 * <jp>レイアウトパターン<br>
	 * -1：未定</jp> <br>
	 * <en>Layout Pattern<br>
	 * -1 : Undefined</en>
	 *
	 */
	private int mPattern = -1;

	/*
	 * <jp> インポージング下での最大ＯＲＤ＋１</jp>
	 * <br>
	 * <en>The maximum ORD (ORDinal) value plus one for the imposed sheet.</en>
	 */
	private int mMaxPageNo = -1;

	/*
	 * <jp>ワークページ数のＸＹ値</jp>
	 * <br>
	 * <en>the work page quantity</en>
	 */
	private IntXyPair mPageCountXY = null;

	/*
	 * <jp>フィルムマージンサイズ<br>
	 * (上下左右)の順(ｍｍ単位)</jp> <br>
	 * <en>Film margin value.(Order:Upper,Lower,Left,Right)(Unit:mm)</en>
	 *
	 */
	private double[] mMarginSize = null;

	/*
	 * <jp>断ち落とし<br>
	 * (上下左右)の順(ｍｍ単位)<br>
	 * </jp> <br>
	 * <en>Bleed value.(Order:Upper,Lower,Left,Right)(Unit:mm)</en>
	 *
	 */
	private double[] mBleedSize = null;

	/*
	 * <jp>裏面有無            true：有，false：無</jp> <br>
	 * <en>With/Out back side of sheet. true: With, false: Without.</en>
	 *
	 */
	private boolean mHasBackFlat = false;

	/*
	 * <jp>左右反転なし        true： 左右反転なし，false：左右反転あり</jp> <br>
	 * <en>Is back side sided or Flipped-X.</en>
	 *
	 */
	private boolean mIsSidedFlipX = false;

	/*
	 * <jp>プルーフの分解線ＸＹ値</jp> <en>Line information for proof separation.</en>
	 *
	 */
	private IntXyPair mProofSeparationLine = null;

	/*
	 *<jp> ワークスタイル<br>
	 * (0)ワーク&トランス<br>
	 * (1)ワーク&ターン <br>
	 * (2)リピート<br>
	 * (3)丁合<br>
	 * (4)スタック</jp> <br>
	 * <en>WorkStyle.<br>
	 * (0)Work and trans. (1)Work and turn. (2)Repeat. (3)Collate (4)Stack.</en>
	 *
	 */
	private int mWorkStyle = 4;

	/*
	 * <jp>リピートのオフセット値（mm単位）</jp> <en>Shift value of the back side</en>
	 *
	 */
	private DoubleXyPair mShiftBack = null;

	/**<jp>分解先指定フラグ</jp> <en>Flag of color separation<br></en>
	 *
	 */
	private IntXyPair mPlateSeparationLine = new IntXyPair(0, 0);
	/*
	 * <jp>シグネチャーファイル名</jp> <en>templateURL name.</en>
	 *
	 */
	private String mName = null;

	/**<jp> コンストラクタ </jp> <en>Constructor</en>
	 * @param inLCPSheet
	 *            <jp>シートレイアウト</jp> <en>LCPSheet object</en>
	 * @param inPartsDirectory
	 *            <jp>相対アイテムベースURL</jp> <en>Relative item base URL.</en>
	 * @throws LcpParseException
	 *             <jp>変換エラー</jp> <en>Parse error.</en>
	 */
	public DmnSheet(LCPSheet inLCPSheet, String inPartsDirectory)
			throws LcpParseException {

		// Fields are read in order; parts directory must be merged before plate surfaces and
		// surfaces are built because they resolve URLs against it.
		mID = inLCPSheet.getID();

		mBindingDirection = LcpConvertUtil.convertBindingDirection(inLCPSheet
				.getBindingDirection());

		mPattern = LcpConvertUtil
				.convertPatternFormat_forLCPSheet(inLCPSheet.getPatternFormat());

		String partsDir = LcpConvertUtil.mergeURL(inPartsDirectory, inLCPSheet
				.getPartsDirectory());

		// Stores the highest ORD plus one, so a sheet whose ORDs run 0..7 yields 8.
		mMaxPageNo = inLCPSheet.getMaxOrd() + 1;

		// Read WorkPageNum(xVal, yVal).
		int[] numberUp = inLCPSheet.getNumberUp();
		// NumberUp must be an X/Y pair; a missing or wrongly sized array is a parse error.
		if(numberUp == null || numberUp.length != 2) {
			throw new LcpParseException("Read Error scr:NumberUp.");
		}
		mPageCountXY = new IntXyPair(numberUp[0], numberUp[1]);

		// Read the margin information.
		mMarginSize = creatMargin(inLCPSheet.getFilmMargin());

		// Read the Bleed information.
		mBleedSize = creatMargin(inLCPSheet.getBleedMargin());

		// Read the sides information.
		String str = inLCPSheet.getSides();
		// Sides is mandatory. "OneSidedFront" means no back flat; "TwoSidedFlipX" sets the flip
		// flag; "TwoSided" and "TwoSidedFlipY" are back-flat without X flip; any other text is
		// rejected. Matching ignores case and surrounding spaces.
		if(str == null) {
			throw new LcpParseException("NotFound sides.");
		}
		str = str.trim();

		if (str.equalsIgnoreCase("OneSidedFront")) {
			this.mHasBackFlat = false;
		} else {
			this.mHasBackFlat = true;

			if (str.equalsIgnoreCase("TwoSidedFlipX")) {
				this.mIsSidedFlipX = true;
			} else if (str.equalsIgnoreCase("TwoSided")
					|| str.equalsIgnoreCase("TwoSidedFlipY")
					) {
				this.mIsSidedFlipX = false;
			} else {
				throw new LcpParseException("UnKnown sides. scr:Sides="  + str);
			}
		}

		// Read PlateStyle paramater.
		PlateStyle plateStyle = inLCPSheet.getPlateStyle();
		// Without PlateStyle the work style stays 4, no shift back is set, the plate separation
		// line stays (0, 0) and both plate-surface maps remain empty.
		if (plateStyle != null) {
			mWorkStyle = parseWorkStyle(plateStyle.getWorkStyle());

			// Shift back is only set for repeat (2) and work-and-turn (1); for other styles
			// getShiftBack returns null.
			if (mWorkStyle == 2) {
				// REPEAT= Calced mShiftBack.
				mShiftBack = parseShiftBack(plateStyle
						.getRepeatedSheetDirection(), plateStyle
						.getSurfaceCenterOffset());
			} else if (mWorkStyle == 1) {
				// WorkAndTurn= Calced mShiftBack.
				Double ptVal = plateStyle.getSurfaceCenterOffset();
				if(ptVal == null) {
					throw new LcpParseException("NotFound CenterOffset of PlateStyle.");
				} else {
					// Work-and-turn shifts only in X: an offset of 72 pt becomes (25.4 mm, 0.0).
					mShiftBack = new DoubleXyPair(UnitConverter.ptToMm(ptVal
							.doubleValue()), 0.0);
				}
			} else if (mWorkStyle == 3) {
				// MultiWeb= calc mPlateSeparationLine
				int[] separationLine = plateStyle
						.getSeparationLine();
				// The plate separation line is read only for MultiWeb (3); other styles keep the
				// default (0, 0).
				if (separationLine == null || separationLine.length != 2) {
					throw new LcpParseException(
							"Can't read SeparationLine.(Plate)");
				}
				mPlateSeparationLine = new IntXyPair(separationLine[0],
						separationLine[1]);
			}

			// Read PlateSurface information for each color.
			PlateSurface[] surfaceArray = plateStyle.getPlateSurface();

			// Surfaces are split by their front flag and keyed by separation ID; a later surface
			// with the same ID on the same side replaces the earlier one.
			for (int num = 0; num < surfaceArray.length; num++) {
				DmnPlateSurface domain = new DmnPlateSurface(surfaceArray[num],
						partsDir);
				if(domain.isFront()) {
					mFrontPlateSurface.put(domain.getSeparationID() , domain);
				} else {
					mBackPlateSurface.put(domain.getSeparationID() , domain);
				}
			}
		}

		// Read ProofStyle parameter.
		ProofStyle proofStyle = inLCPSheet.getProofStyle();
		if (proofStyle != null) {
			// Calced mProofSeparationLine.
			int[] separationLine = proofStyle.getSeparationLine();
			// ProofStyle is optional, but when present its separation line must be an X/Y pair;
			// otherwise the proof line stays null.
			if (separationLine == null || separationLine.length != 2) {
				throw new LcpParseException("Can't read SeparationLine.(Proof)");
			}
			mProofSeparationLine = new IntXyPair(separationLine[0], separationLine[1]);
		}

		//Read name information
		mName = LcpConvertUtil.urlToSigName(inLCPSheet.getTemplateURL());

		// Read LCP front surface information.
		mFrontSurface = new DmnSurface(inLCPSheet.getFrontLCPSurface(),
				partsDir);

		// Read LCP rear surface information.
		if (mHasBackFlat) {
			// The back surface is built only for two-sided sheets, so getSurface(false) returns
			// null for one-sided sheets.
			mBackSurface = new DmnSurface(inLCPSheet.getBackLCPSurface(),
					partsDir);
		}

	}

	/**<jp> WorkStyle文字列を解析する。</jp> <en>Parse the string of the "WorkStyle".</en>
	 * @param inWorkStyleStr
	 *            <jp>WorkStyle文字列</jp> <en>The string of the "WorkStyle".</en>
	 * @return <jp>WorkStyleインデックス</jp> <en>The index of the "WorkStyle".</en>
	 * @throws LcpParseException
	 *             <jp>変換エラー</jp> <en>Parse error.</en>
	 */
	private int parseWorkStyle(String inWorkStyleStr) throws LcpParseException {
		// Only Normal, WorkAndTurn, RepeatedSheet and MultiWeb are accepted, mapped to 0-3; stack
		// (4) can only arise from the constructor default when PlateStyle is absent.
		if (inWorkStyleStr == null) {
			throw new LcpParseException("Can't read WorkStyle.");
		}

		inWorkStyleStr = inWorkStyleStr.trim();

		if (inWorkStyleStr.equalsIgnoreCase("Normal")) {
			return 0;
		} else if (inWorkStyleStr.equalsIgnoreCase("WorkAndTurn")) {
			return 1;
		} else if (inWorkStyleStr.equalsIgnoreCase("RepeatedSheet")) {
			return 2;
		} else if (inWorkStyleStr.equalsIgnoreCase("MultiWeb")) {
			return 3;
		} else {
			throw new LcpParseException("UnKnown WorkStyle. WorkStyle="
					+ inWorkStyleStr);
		}
	}

	/**<jp> リピート指定のときのシフト量を設定する。</jp> <en>Set the shift value when you set the "Repeat".</en>
	 * @param inRepeatedSheetDirectionStr
	 *            <jp>リピートシートの向き</jp> <en>The orientation of the repeat sheet.</en>
	 * @param inCenterOffsetVal
	 *            <jp>ページ(シート)中心とベースポイントのオフセット</jp> <en>Offset of the page(sheet) center and base point</en>
	 * @return <jp>リピートのオフセット値</jp> <en>Shift value of the back side</en>
	 * @throws LcpParseException
	 * 			<jp>変換エラー</jp> <en>Parse error.</en>
	 */
	private DoubleXyPair parseShiftBack(
			String inRepeatedSheetDirectionStr, Double inCenterOffsetVal) throws LcpParseException {

		if (inRepeatedSheetDirectionStr == null) {
			throw new LcpParseException("inRepeatedSheetDirection is null.");
		}

		inRepeatedSheetDirectionStr = inRepeatedSheetDirectionStr.trim();

		// Both a known direction and a center offset are required; Vertical puts the converted
		// offset in Y, Horizontal in X, e.g. Horizontal with 72 pt gives (25.4 mm, 0.0).
		if (inRepeatedSheetDirectionStr.equalsIgnoreCase("Vertical") && inCenterOffsetVal != null) {
			return new DoubleXyPair(0.0, UnitConverter.ptToMm(inCenterOffsetVal.doubleValue()));
		} else if (inRepeatedSheetDirectionStr.equalsIgnoreCase("Horizontal") && inCenterOffsetVal != null) {
			return new DoubleXyPair(UnitConverter.ptToMm(inCenterOffsetVal.doubleValue()), 0.0);
		} else {
			throw new LcpParseException("Can't convert ShiftBack."
											+ " RepeatedSheetDirection="+ inRepeatedSheetDirectionStr
											+ " CenterOffset=" + inCenterOffsetVal);
		}
	}

	/**<jp> マージンをインポージングモジュールの規格に変換する。<br>
	 * 順番は(上,下,左,右)の順。</jp> <en>converts margin to the specifications of the imposing module.<br>
	 * The order is (upper,lower,left,right).</en>
	 *
	 * @param inLCPMargin
	 *            <jp>マージン値</jp> <en>margin value</en>
	 * @return <jp>マージン値(上,下,左,右:mm単位)</jp> <en>margin value(upper,lower,left,right:mm)</en>
	 * @throws LcpParseException
	 * 			<jp>変換エラー</jp> <en>Parse error.</en>
	 */
	private double[] creatMargin(LCPMargin inLCPMargin) throws LcpParseException {
		if (inLCPMargin == null) {
			throw new LcpParseException("inLCPMargin is null.");
		}

		// Array order is top, bottom, left, right, each converted from points to mm; getters and
		// the copy constructor depend on this four-element layout.
		double[] margin = new double[4];
		margin[0] = UnitConverter.ptToMm(inLCPMargin.getTop());
		margin[1] = UnitConverter.ptToMm(inLCPMargin.getBottom());
		margin[2] = UnitConverter.ptToMm(inLCPMargin.getLeft());
		margin[3] = UnitConverter.ptToMm(inLCPMargin.getRight());

		return margin;
	}


	// ---------------------
	// # Getter.
	// ---------------------

	/**<jp> シートID取得</jp> <en>Get Sheet ID.</en>
	 *
	 * @return <jp>シート ID</jp> <en>Sheet ID.</en>
	 */
	public String getID() {
		return mID;
	}


	/**<jp> シート名取得</jp> <en>Get sheet name.</en>
	 *
	 * @return <jp>シート 名</jp><en>Sheet name.</en>
	 */
	public String getName() {
		return mName;
	}

	/**<jp> 裏面有無取得           true：有，false：無</jp> <en>Check function for back face  true:Exist false:Not exist.</en>
	 *
	 * @return <jp>true 有<br>
	 * false 無</jp>
	 * <en>true With<br>
	 * false Without.</en>
	 */
	public boolean hasBackFlat() {
		return mHasBackFlat;
	}

	/**<jp> 左右反転なし取得        true： 左右反転なし，false：左右反転あり</jp> <en>Inversion check function       true:Non inversion false:Exist Inversion</en>
	 *
	 * @return <jp> true  左右反転なし<br>
	 * false 左右反転あり<br></jp>
	 * <en>true Non inversion<br>
	 * false Exist Inversion</en>
	 */
	public boolean isSidedFlipX() {
		return mIsSidedFlipX;
	}

	/**<jp> 綴じ方向ＩＤ<br>
	 * (0：左、1：右、2：上、3：下)<br>
	 * -1：未定<br></jp>
	 * <en>Binding Dirction ID<br>
	 * (0:Left, 1:Right, 2:Above, 3:Bottom)<br>
	 * -1:Un defined. <br></en>
	 * @return <jp>綴じ方向ＩＤ<br></jp><en>Binding Direction ID<br></en>
	 */
	public int getBindingDirection() {
		return mBindingDirection;
	}

	/**<jp> レイアウトパターン取得<br>
	 * (0：レギュラー)<br>
	 * -1：未定<br>
	 * </jp>
	 * <en>Get layout pattern<br>
	 * (0:Regular layout)<br>
	 * -1: Undefined<br>
	 * </en>
	 *
	 * @return <jp>レイアウトパターン</jp> <en>Layout pattern</en>
	 */
	public int getPattern() {
		return mPattern;
	}

	/**<jp>シート内ページ数取得</jp> <en>Get max page number.</en>
	 *
	 * @return <jp>ページ数</jp> <en>Max page number.</en>
	 */
	public int getMaxPageNo() {
		return mMaxPageNo;
	}


	/**<jp>ワークページ数取得のＸＹ値</jp> <en>Get quantity of work page.</en>
	 *
	 * @return <jp>ワークページ数のＸＹ値</jp> <en>quantity of work page.</en>
	 */
	public IntXyPair getPageCountXY() {
		return mPageCountXY;
	}


	/**<jp>フィルムマージンサイズ<br>
	 * (上下左右)の順<br>
	 * (ｍｍ単位)<br></jp>
	 * <en>Film margin value.<br>
	 * Order : Upper, Lower, Left, Right<br>
	 * Unit : mm.<br></en>
	 * @return <jp>フィルムマージンサイズ</jp><en>margin size</en>
	 */
	public double[] getMarginSize() {
		return mMarginSize;
	}


	/**<jp>断ち落とし<br>
	 * (上下左右)の順<br>
	 * (ｍｍ単位)<br></jp>
	 * <en>Bleed value.<br>
	 * Order : Upper, Lower, Left, Right<br>
	 * Unit : mm.<br></en>
	 *
	 * @return <jp>断ち落とし</jp><en>Bleed</en>
	 */
	public double[] getBleedSize() {
		return mBleedSize;
	}

	/**<jp>プルーフの分解線ＸＹ値</jp> <en>Line information for proof separation.</en>
	 *
	 * @return <jp>プルーフの分解線ＸＹ値</jp><en>Line information for proof separation.</en>
	 */
	public IntXyPair getProofSeparationLine() {
		return mProofSeparationLine;
	}


	/**<jp>ワークスタイルを取得する。<br>
	 * (0)ワーク&トランス<br>
	 * (1)ワーク&ターン <br>
	 * (2)リピート<br>
	 * (3)丁合<br>
	 * (4)スタック<br></jp>
	 * <en>"WorkStyle" returned.<br>
	 * The way of returned is follows.<br>
	 * (0) Work and trans.<br>
	 * (1) Work and turn<br>
	 * (2) Repeat <br>
	 * (3) Collate <br>
	 * (4) Stack <br></en>
	 *
	 * @return <jp>ワークスタイル</jp> <en>The "WorkStyle".</en>
	 */
	public int getWorkStyle() {
		return mWorkStyle;
	}


	/**<jp>リピートのオフセット値を返す。<br>
	 * ワークスタイルがリピート、ワーク&ターン以外の場合はnull<br></jp>
	 * <en>Shift value of the back side.<br>
	 * null when the work style is other than repeat or work and turn.</en>
	 *
	 * @return <jp>リピートのオフセット値</jp> <en>Shift value of the back side</en>
	 */
	public DoubleXyPair getShiftBack() {
		return mShiftBack;
	}

	/**<jp>分解先指定フラグ</jp> <en>Flag of color separation<br></en>
	 *
	 * @return <jp>分解先指定フラグ</jp><en>The information of color separation</en>
	 */
	public IntXyPair getPlateSeparationLine() {
		return mPlateSeparationLine;
	}


	/** <jp>プレート情報を取得</jp> <en>Get the plate information.</en>
	 *
	 * @param inIsFront
	 *            <jp>true：表面，false：裏面</jp> <en>true: Front side, false: The reverse side.</en>
	 * @param inDiv
	 *            <jp>色分解識別(縦)</jp> <en>Color separation identification (vertical)</en>
	 * @param inTrans
	 *            <jp>色分解識別(横)</jp> <en>Color separation identification (horizontal)</en>
	 *
	 * @return <jp>プレート情報</jp> <en>The plate information.</en>
	 */
	public DmnPlateSurface getPlateSurface(boolean inIsFront, int inDiv,
			int inTrans) {

		if (inIsFront) {
			// Lookup relies on separation IDs being IntXyPair keys with value equality, since a
			// new pair is built for each call.
			return (DmnPlateSurface) mFrontPlateSurface.get(new IntXyPair(inDiv, inTrans));
		} else {
			return (DmnPlateSurface) mBackPlateSurface.get(new IntXyPair(inDiv, inTrans));
		}
	}

	/**<jp>表面情報を取得</jp> <en>Acquires the surface information</en>
	 *
	 * @param inIsFront
	 *            <jp>表面情報 true 表面<br>
	 * 　false 裏面<br></jp>
	 * <en>The surface information<br>
	 * true:front<br>
	 * false:back<br></en>
	 * @return <jp>表面情報</jp><en>The surface information</en>
	 */
	public DmnSurface getSurface(boolean inIsFront) {

		return inIsFront ? mFrontSurface : mBackSurface;
	}

	/**
	 * <jp>自インスタンスのコピーをすべて生成して返す。</jp>
	 * <en>Create a copy of the instance.</en>
	 *
	 * @return <jp>生成したコピーオブジェクト</jp>
	 * <en>Copy object that was created.</en>
	 */
	public DmnSheet copy() {
		return new DmnSheet(this);
	}

	/**
	 * <jp>コピーコンストラクタ</jp>
	 * <en>Duplicated constructor</en>
	 *
	 * @param inFrom <jp>コピー元のインスタンス</jp>
	 * <en>Original instance</en>
	 */
	public DmnSheet(DmnSheet inFrom) {
		// <jp>シートＩＤ</jp> <en>Sheet ID</en>
		this.mID = inFrom.mID;
		// <jp>綴じ方向ＩＤ</jp> <en>Binding Dirction ID</en>
		this.mBindingDirection = inFrom.mBindingDirection;
		// <jp>レイアウトパターン</jp> <en>Layout Pattern</en>
		this.mPattern = inFrom.mPattern;
		// <jp> インポージング下での最大ＯＲＤ＋１</jp><en>The maximum ORD (ORDinal) value plus one for the imposed sheet.</en>
		this.mMaxPageNo = inFrom.mMaxPageNo;
		// <jp>ワークページ数</jp><en>The number of work page</en>
		this.mPageCountXY = inFrom.mPageCountXY;
		// <jp>フィルムマージンサイズ</jp><en>Film margin size</en>
		this.mMarginSize = new double[4];
		// <jp>断ち落とし</jp><en>Bleed out</en>
		this.mBleedSize = new double[4];
		// The constructor always builds four-element margin and bleed arrays, so copying exactly
		// four entries is enough; these arrays are the only ones not shared with the source.
		for(int i = 0; i < 4; i++) {
			this.mMarginSize[i] = inFrom.mMarginSize[i];
			this.mBleedSize[i] = inFrom.mBleedSize[i];
		}
		// <jp>裏面有無</jp><en>With or out back face</en>
		this.mHasBackFlat = inFrom.mHasBackFlat;
		// <jp>左右反転なし</jp><en>No flip</en>
		this.mIsSidedFlipX = inFrom.mIsSidedFlipX;
		// <jp>プルーフの分解線ＸＹ値</jp> <en>Line information for proof separation.</en>
		this.mProofSeparationLine = inFrom.mProofSeparationLine;
		// <jp>ワークスタイル</jp><en>Work style</en>
		this.mWorkStyle = inFrom.mWorkStyle;
		// <jp>リピートのオフセット値</jp><en>Offset value of the repeat</en>
		this.mShiftBack = inFrom.mShiftBack;
		// <jp>分解先指定フラグ</jp> <en>Flag of color separation</en>
		this.mPlateSeparationLine = inFrom.mPlateSeparationLine;
		//<jp>シート名</jp><en>sheet name</en>
		this.mName = inFrom.mName;


		// The front surface is always built by the parsing constructor; the back surface only when
		// there is a back flat, matching the check here.
		this.mFrontSurface = inFrom.mFrontSurface.copy();
		if(mHasBackFlat) {
			this.mBackSurface = inFrom.mBackSurface.copy();
		}
		// Plate surfaces are re-keyed by the copy's separation ID rather than reusing the source
		// key.
		for (Iterator it = inFrom.mFrontPlateSurface.entrySet().iterator();it.hasNext();) {
			Map.Entry entry = (Map.Entry)it.next();
			DmnPlateSurface domain =  ((DmnPlateSurface)entry.getValue()).copy();
			this.mFrontPlateSurface.put(domain.getSeparationID(), domain);
		}

		for (Iterator it = inFrom.mBackPlateSurface.entrySet().iterator();it.hasNext();) {
			Map.Entry entry = (Map.Entry)it.next();
			DmnPlateSurface domain = ((DmnPlateSurface)entry.getValue()).copy();
			this.mBackPlateSurface.put(domain.getSeparationID(), domain);
		}
	}

}
