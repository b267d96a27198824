package jp.co.pelvalix.egleg.imposition.jdfio.lcp;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.ticket.impif.Accessory;
import jp.co.pelvalix.egleg.ticket.impif.FileSpec;
import jp.co.pelvalix.egleg.ticket.impif.MarkLocation;
import jp.co.pelvalix.egleg.ticket.impif.SCRRegisterMark;

/** <jp>
 * ファイルパス情報格納クラス
 *
 </jp> <en>
 * Domain object for  registermark info
 *
 </en> */
public class DmnRegisterMark extends DmnAccessory {
	/** <jp>クリップＢＢＯＸＭａｘ値</jp> <en>Max value of Clip BBOX</en> */
	private DoubleXyPair mClipMax = null;

	/** <jp>クリップＢＢＯＸＭｉｎ値</jp> <en>Min value of Clip BBOX</en> */
	private DoubleXyPair mClipMin = null;

	/** <jp>リプリカファイル名</jp> <en>Replica file name</en> */
	private String mReplicaName = null;

	/** <jp>ページ位置</jp> <en>Page location</en> */
	private IntXyPair mPagePosition = null;

	/** <jp>ポイント表現</jp> <en>Point expression</en> */
	private int mSnappedPoint = -1;

	/*
	 * <jp>スナップフラグ</jp> <en>Snap flag</en>
	 */
	private boolean mIsSnapped = false;

	/** <jp>ＭａｒｋＬｏｃａｔｉｏｎオブジェクト</jp> <en>MarkLocation object</en> */
	private DmnMarkLocation mMarkLocation = null;

	/**<jp>コンストラクタ</jp> <en>Constructor</en>
	 *
	 * @param inAccessory <jp>一般アクセサリオブジェクト</jp><en>General accessory object</en>
	 * @param inPartsDirectory <jp>参照先アイテムベースURL</jp><en>Referenced item base URL</en>
	 *
	 * @throws LcpParseException
	 * <jp>変換エラー</jp> <en>Parse error.</en>
	 */
	public DmnRegisterMark(Accessory inAccessory, String inPartsDirectory)
			throws LcpParseException {
		// The base class is built before the type check, so it must accept any Accessory; a
		// non-register-mark input fails only after super has run.
		super(inAccessory);

		// [Check] Type.
		if(!(inAccessory instanceof SCRRegisterMark)) {
			throw new LcpParseException("");
		}

		// Replica file spec is mandatory; its URL is resolved against the parts directory so the
		// stored name is already merged.
		SCRRegisterMark mark = (SCRRegisterMark)inAccessory;
		// [Get] ReplicaURL
		FileSpec fileSpec = mark.getReplicaFileSpec();
		// [Set] Replace URL Name
		if(fileSpec != null) {
			mReplicaName = LcpConvertUtil.mergeURL(inPartsDirectory, fileSpec.getURL());
		} else {
			throw new LcpParseException("NotFound ReplicaURL.");
		}

		// [Get] PositionX,Y
		String posX = mark.getPositionX();
		// Snapping requires both PositionX and PositionY; exactly one of them is rejected, and
		// neither means the mark is placed by MarkLocation instead.
		String posY = mark.getPositionY();
		// [Set] Snapped flag.
		if(posX != null && posY != null) {
			//           -->  Snapped Mark.
			mIsSnapped = true;
		} else if(posX != null || posY != null) {
			//           -->  Error.
			throw new LcpParseException("Illegal parameter PositionXY.");
		} else {
			mIsSnapped = false;
		}

		// [SET] Clip Max or Min.
		double[] clipBox = mark.getClipBox();
		// Clip box is converted for both snapped and non-snapped marks, before the branch, so both
		// kinds carry clip values.
		mClipMin = LcpConvertUtil.convertClipMin(clipBox);
		mClipMax = LcpConvertUtil.convertClipMax(clipBox);

		// Exactly one of two placement models is filled: snapped marks get a page position and
		// snapped point, others get a MarkLocation. Getters rely on this and never touch the
		// unused side.
		if(mIsSnapped) {
			// [Snapped]
			// [Get] PageLocation
			int[] location = mark.getPageLocation();
			// [Set] PageLocation
			if(location != null) {
				// PageLocation must hold exactly two values, X then Y; any other length is a parse
				// error rather than a partial position.
				if(location.length != 2) {
					throw new LcpParseException("PageLocation is illegal. scr:PageLocation length=" + location.length);
				}
				mPagePosition = new IntXyPair(location[0], location[1]);
			} else {
				throw new LcpParseException("NotFound PageLocation.");
			}
			// [Set] Snapped Point.
			mSnappedPoint = LcpConvertUtil.convertPositionXYToPoint(posX, posY);
			// The converter signals an unrecognised PositionX/PositionY combination with -1, the
			// same value used for "not snapped", so it must be rejected here.
			if(mSnappedPoint == -1) {
				//           -->  Error.
				throw new LcpParseException("Can't decipher PositionXY."
											+ "PositionX=" + posX
											+ " PositionY=" + posY	 );
			}
		} else {
			// [Non Snapped]
			// [Get] MarkLocation
			MarkLocation location = mark.getMarkLocation();
			// [Set] MarkLocation
			if(location != null) {
				// MarkLocation is mandatory when no snap position is given; without it the base
				// point, base type and offset getters would have nothing to read.
				mMarkLocation = new DmnMarkLocation(location);
			} else {
				throw new LcpParseException("NotFound MarkLocation.");
			}
		}
	}

	/**<jp>アクセサリの「名前」を返す。</jp> <en>Return Accessory "name".</en>
	 *
	 * @return <jp>リプリカファイル名</jp> <en>Replica file name</en>
	 */
	public String getMarkName() {
		return mReplicaName;
	}

	/**<jp>アクセサリの基準座標決定因子を返す。</jp> <en>Return base coordinates factor of accessory.</en>
	 *
	 * @return <jp>因子種別(-1：スナップマーク)</jp> <en>Factor type(-1:Snap mark)</en>
	 */
	public int getMarkBasePoint() {
		// Returns -1 for snapped marks; for non-snapped ones mMarkLocation is set by the
		// constructor, so no null check is needed here.
		if(mIsSnapped) {
			return -1;
		} else {
			return mMarkLocation.getPoint();
		}
	}


	/**<jp>アクセサリの基準座標を返す。</jp> <en>Return base coordinates of accessory.</en>
	 *
	 * @return <jp>座標(-1：スナップマーク)</jp> <en>Coordinates(-1:Snap mark)</en>
	 */
	public int getMarkBaseType() {
		if(mIsSnapped) {
			return -1;
		} else {
			return mMarkLocation.getBaseType();
		}
	}

	/**<jp>アクセサリのクリップの「最大」値を返す。</jp> <br>
	 * <en>Return the "MAX" value of accessory clip.</en>
	 *
	 * @return <jp>最大値</jp> <en>Max value</en>
	 */
	public DoubleXyPair getMarkClipMax() {
		return mClipMax;
	}

	/**<jp>アクセサリのクリップの「最小」値を返す。</jp> <br>
	 * <en>Return the "MIN" value of accessory clip.</en>
	 *
	 * @return <jp>最小値</jp> <en>Min value</en>
	 */
	public DoubleXyPair getMarkClipMin() {
		return mClipMin;
	}

	/**<jp>アクセサリの回転角度(左回転NG)を返す。</jp> <en>Return the rotation angle of accessory(Left-handed NG)</en>
	 *
	 * @return <jp>角度(-1.0)</jp> <en>angle(-1.0)</en>
	 */
	public double getMarkDegree() {
		// Rotation is fixed at -1.0 for register marks regardless of input.
		return -1.0d;
	}

	/**<jp>アクセサリのベースポイントからのオフセットを返す。<br>
	 * スナップマークの場合は、nullを返す</jp>
	 * <en>Return the offset of base point accessory.<br>
	 * Return null, if snap mark.</en>
	 *
	 * @return <jp>オフセット量</jp> <en>Offset</en>
	 */
	public DoubleXyPair getMarkOffset() {
		if(mIsSnapped) {
			return null;
		} else {
			return mMarkLocation.getOffset();
		}
	}


	/** <jp>スナップマークの場合のページ位置を返す。<br>
	 * 非スナップマークの場合は、nullを返す</jp> <br>
	 *  <en>Return the page location, if snap mark.<br>
	 *  Return null, if Non Snap mark.</en>
	 * @return <jp>ページ方式での位置(null：非スナップマーク)</jp>
	 * <en>Location of method pages(null:Non Snap mark)</en>
	 */
	public IntXyPair getMarkPagePosition() {
		if(mIsSnapped) {
			return mPagePosition;
		} else {
			return null;
		}
	}


	/**<jp>アクセサリの本来のサイズを返す。<br>
	 * 常にnullを返す。
	 * </jp> <br>
	 * <en>Return the original size of accessory.<br>
	 * Always returns null.
	 * </en>
	 *
	 * @return <jp>null</jp> <en>null</en>
	 */
	public DoubleXyPair getMarkSize() {
		return null;
	}

	/**<jp>スナップマークの場合の表現ポイント番号を返す。<br>
	 * 非スナップマークの場合は、-1を返す</jp> <br>
	 *  <en>In case of the snap mark, expression point number is returned.<br>
	 *  The -1 is returned on the case of the non snap mark.</en>
	 * @return <jp>表現ポイント番号(1-9)(1:左上 .. 9:右下)、-1：非スナップマーク</jp>
	 * <en>Expression point number(1-9)(1:Upper left..9:Lower right), -1:Non snap mark</en>
	 */
	public int getMarkSnappedPoint() {
		if(mIsSnapped) {
			return mSnappedPoint;
		} else {
			return -1;
		}
	}

	/**<jp>基準座標の指定がスナップ指定されている場合(trueを返す。)<br>
	 *  非スナップ指定またはＭａｒｋＬｏｃａｔｉｏｎ表現ではスナップ指定されていない場合はfalseを返す。</jp> <br>
	 * <en>Return true, when the base coordinates are specified as snapped.<br>
	 * Return false, when non snapped or specified by MarkLocation.</en>
	 *
	 * @return <jp>スナップ指定=true</jp> <en>Snap mark=true</en>
	 */
	public boolean isMarkSnapped() {
		return mIsSnapped;
	}

	/**<jp>スナップマークの場合のオフセットを返す。<br>
	 * 常にnullを返す</jp> <br>
	 *  <en>The offset specified from the base in case of the snap mark.<br>
	 *  Always returns null.</en>
	 * @return <jp>null</jp>
	 * <en>null</en>
	 */
	public DoubleXyPair getMarkSnappedOffset() {
		return null;
	}

	/**<jp>アクセサリの種別を返す。</jp> <en>Return the accessory type.</en>
	 *
	 * @return <jp>種別(2：ファイルパス情報)</jp> <en>Type(2:file path info)</en>
	 */
	public int getMarkType() {
		// Fixed type code for this accessory kind.
		return 2;
	}

	/**
	 * <jp>コピーコンストラクタ</jp>
	 * <en>Copy Constructor</en>
	 *
	 * @param inFrom <jp>コピー元となるインスタンス</jp>
	 * <en>Original instance</en>
	 *
	 * @throws Exception
	 * <jp>コピー失敗</jp> <en>Copy failure</en>
	 */
	private DmnRegisterMark(DmnRegisterMark inFrom) throws Exception {
		// Clip pairs, page position and replica name are shared by reference with the source; only
		// MarkLocation gets its own copy.
		super(inFrom);
		// <jp>クリップＢＢＯＸＭａｘ値</jp> <en>Max value of Clip BBOX</en>
		this.mClipMax = inFrom.mClipMax;
		// <jp>クリップＢＢＯＸＭｉｎ値</jp> <en>Min value of Clip BBOX</en>
		this.mClipMin = inFrom.mClipMin;
		// <jp>リプリカファイル名</jp> <en>Replica file name</en>
		this.mReplicaName = inFrom.mReplicaName;
		// <jp>ページ位置</jp> <en>Page location</en>
		this.mPagePosition = inFrom.mPagePosition;
		// <jp>ポイント表現</jp> <en>Point expression</en>
		this.mSnappedPoint = inFrom.mSnappedPoint;
		// <jp>スナップフラグ</jp> <en>Snap flag</en>
		this.mIsSnapped = inFrom.mIsSnapped;
		// <jp>ＭａｒｋＬｏｃａｔｉｏｎオブジェクト</jp> <en>MarkLocation object</en>
		if(inFrom.mMarkLocation != null) {
			// MarkLocation is null for snapped marks, so it is copied only when present.
			this.mMarkLocation = inFrom.mMarkLocation.copy();
		}
	}

	/**
	 * <jp>コピー生成メソッド</jp>
	 * <en>Copy generation method</en>
	 *
	 * @return <jp>コピーインスタンス</jp>
	 * <en>Accessory Copy instance</en>
	 *
	 * @throws Exception
	 * <jp>コピー失敗</jp> <en>Copy failure</en>
	 */
	@Override
	public DmnAccessory copy() throws Exception {
		return new DmnRegisterMark(this);
	}
}
