/*
 * Models a page-number accessory and its placement: base point, rotation, offset, page cell and
 * clip size. It is built either from a ticket Accessory, which must be a Nombre with a FileSpec,
 * or from a mark object through valueOf. Both paths fill the geometry through init, which converts
 * lengths with UnitConverter.ptToMm. toLayoutJDF goes the other way and writes the same geometry
 * to a new JdfNombre, with lengths converted back by UnitChangeUtil.mmToPt. The mark getters
 * return either these fields or fixed values.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.lcp;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.LayoutUtil;
import jp.co.pelvalix.egleg.ticket.impif.Accessory;
import jp.co.pelvalix.egleg.ticket.impif.FileSpec;
import jp.co.pelvalix.egleg.ticket.impif.MarkObject;
import jp.co.pelvalix.egleg.ticket.impif.Nombre;
import jp.co.pelvalix.egleg.ticket.impif.PlacedObject;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfNombre;
import jp.co.pelvalix.swc.util.UnitConverter;

/**
 * ナンバー
 * 
 */
public class DmnNombre extends DmnAccessory {

	private String mName = null;

	private double mDgree = 0.0;

	private int mBasePoint = 0;

	private DoubleXyPair mOffset = null;

	private IntXyPair mPagePosition = null;

	private DoubleXyPair mSize = null;

	/**
	 * コンストラクタ
	 * 
	 * @param inAccessory
	 *            ナンバーアクセサリ
	 * @param inBaseUrl
	 *            マークライブラリURL
	 * @throws LcpParseException
	 *             例外
	 */
	public DmnNombre(Accessory inAccessory, String inBaseUrl)
			throws LcpParseException {

		// The base constructor runs first and rejects a null accessory and a missing or unknown
		// layer type, so the instanceof test below never sees null.
		super(inAccessory);

		if (!(inAccessory instanceof Nombre))
			throw new LcpParseException("");

		Nombre nombre = (Nombre) inAccessory;

		FileSpec fs = nombre.getFileSpec();
		if (fs != null) {
			// The mark name is the FileSpec URL merged with the library base URL by
			// LcpConvertUtil.mergeURL. init is reached only when a FileSpec exists.
			mName = LcpConvertUtil.mergeURL(inBaseUrl, fs.getURL());
			init(nombre);
		} else {
			throw new LcpParseException("NotFound FileSpec.");
		}
	}

	/**
	 * コンストラクタ
	 */
	public DmnNombre() {

	}

	/**
	 * ナンバー情報の取得
	 * 
	 * @param inNombre
	 *            ナンバー
	 * @throws LcpParseException
	 *             例外
	 */
	private void init(Nombre inNombre) throws LcpParseException {

		String posX = inNombre.getPositionX();
		String posY = inNombre.getPositionY();

		// -1 is treated as a failed conversion and turned into an exception that carries both
		// position strings.
		mBasePoint = LcpConvertUtil.convertPositionXYToPoint(posX, posY);

		if (mBasePoint == -1) {
			throw new LcpParseException("Can't decipher PositionXY."
					+ "PositionX=" + posX + " PositionY=" + posY);
		}

		// Degree
		Double rotate = inNombre.getRotateDeg();

		if (rotate == null) {
			throw new LcpParseException("NotFound RotateDeg.");
		}

		mDgree = rotate.doubleValue();

		// Offset
		double[] offset;
		double offsetX, offsetY;
		offset = inNombre.getOffset();
		// Every geometry value is required. A null rotation, or a missing or wrong-length array,
		// throws before the later fields are set.
		if (offset == null || offset.length != 2) {
			throw new LcpParseException("Offset is Illegal Parameter.");
		}

		offsetX = offset[0];
		offsetY = offset[1];
		offsetX = UnitConverter.ptToMm(offsetX);
		offsetY = UnitConverter.ptToMm(offsetY);
		mOffset = new DoubleXyPair(offsetX, offsetY);

		// Nombre
		int[] position = inNombre.getPageLocation();
		// The page cell is kept as integers with no unit conversion, unlike offset and size.
		if (position != null && position.length == 2) {
			mPagePosition = new IntXyPair(position[0], position[1]);
		} else {
			throw new LcpParseException("NotFound PageLocation.");
		}

		// Size
		double sizeX, sizeY;
		double[] size = inNombre.getClipSize();
		if (size == null)
			throw new LcpParseException("NotFound ClipSize.");

		if (size.length != 2) {
			throw new LcpParseException("ClipSize is illegal. scr:ClipSize "
					+ "length=" + size.length);
		}

		sizeX = size[0];
		sizeY = size[1];
		sizeX = UnitConverter.ptToMm(sizeX);
		sizeY = UnitConverter.ptToMm(sizeY);
		mSize = new DoubleXyPair(sizeX, sizeY);

	}

	// アクセス関数

	/**
	 * マーク名
	 * 
	 * @return マーク名
	 */
	public String getMarkName() {
		return mName;
	}

	/**
	 * マークタイプ
	 * 
	 * @return マークタイプ
	 */
	public int getMarkType() {
		// A fixed type code. The snap, clip and base-type getters below also return fixed values
		// (false, null or -1), since this class holds no such data.
		return 5;
	}

	/**
	 * マークオフセット
	 * 
	 * @return マークオフセット(mm)
	 */
	public DoubleXyPair getMarkOffset() {
		return mOffset;
	};

	/**
	 * マーククリップ最小値
	 * 
	 * @return クリップ最小値(mm)
	 */
	public DoubleXyPair getMarkClipMin() {
		return null;
	};

	/**
	 * マーククリップ最大値
	 * 
	 * @return クリップ最大値(mm)
	 */
	public DoubleXyPair getMarkClipMax() {
		return null;
	};

	/**
	 * マーク組み付け角度
	 * 
	 * @return マーク組み付け角度
	 */
	public double getMarkDegree() {
		return mDgree;
	};

	/**
	 * マークサイズ
	 * 
	 * @return マークサイズ(mm)
	 */
	public DoubleXyPair getMarkSize() {
		return mSize;
	};

	/**
	 * マークスナップ状態
	 * 
	 * @return true : スナップ有り , false : スナップ無し
	 */
	public boolean isMarkSnapped() {
		return false;
	};

	/**
	 * マーク組み付け基準
	 * 
	 * @return マーク組み付け基準
	 */
	public int getMarkBaseType() {
		return -1;
	};

	/**
	 * マーク配置関連点
	 * 
	 * @return マーク配置関連点
	 */
	public int getMarkBasePoint() {
		return mBasePoint;
	};

	/**
	 * マーク配置ページ位置
	 * 
	 * @return マーク配置ページ位置
	 */
	public IntXyPair getMarkPagePosition() {
		return mPagePosition;
	};

	/**
	 * マークスナップ配置関連点
	 * 
	 * @return マーク配置関連点
	 */
	public int getMarkSnappedPoint() {
		return -1;
	};

	/**
	 * マークスナップオフセット
	 * 
	 * @return マークオフセット(mm)
	 */
	public DoubleXyPair getMarkSnappedOffset() {
		return null;
	};

	// コピーして新規インスタンスを返す

	/**
	 * コピーコンストラクタ
	 * 
	 * @param inNombre
	 *            コピー元のナンバー
	 * @throws Exception
	 *             コピー失敗
	 */
	private DmnNombre(DmnNombre inNombre) throws Exception {
		// The base copy constructor copies mark ID, dot gain and layer. The fields below are then
		// assigned by reference, so the DoubleXyPair and IntXyPair objects are shared with the
		// source.
		super(inNombre);
		this.mName = inNombre.mName;
		this.mDgree = inNombre.mDgree;
		this.mBasePoint = inNombre.mBasePoint;
		this.mOffset = inNombre.mOffset;
		this.mPagePosition = inNombre.mPagePosition;
		this.mSize = inNombre.mSize;
	}

	/**
	 * ナンバー情報コピー
	 */
	@Override
	public DmnAccessory copy() throws Exception {
		return new DmnNombre(this);
	}

	/**
	 * ナンバー情報をJDFへ変換
	 * 
	 * @return JDFナンバー
	 */
	public Nombre toLayoutJDF() {
		Nombre jdfNombre = JdfNombre.create();

		jdfNombre.setRotateDeg(new Double(mDgree));

		// The base point is turned back into a pair of position strings, with index 0 used for X
		// and index 1 for Y.
		String[] posXY = LayoutUtil.exportPosition(mBasePoint);
		jdfNombre.setPositionX(posXY[0]);
		jdfNombre.setPositionY(posXY[1]);
		// Offset and clip size are held in the units produced by ptToMm and are converted back
		// with mmToPt before they are written.
		jdfNombre.setOffset(UnitChangeUtil.mmToPt(mOffset).toArray());
		jdfNombre.setClipSize(UnitChangeUtil.mmToPt(mSize).toArray());
		jdfNombre.setPageLocation(mPagePosition.toArray());

		// Only the geometry is written. The mark name, layer and dot-gain flags are not set on the
		// result.
		return jdfNombre;
	}

	/**
	 * JDFからの変換
	 * 
	 * @param inPlacedObject
	 *            変換対象ナンバー
	 * @return 変換されたナンバー
	 * @throws LcpParseException
	 *             例外
	 */
	public static DmnNombre valueOf(PlacedObject inPlacedObject)
			throws LcpParseException {
		// JDFのAccessoryではマークだけを対象にする
		if (!(inPlacedObject instanceof MarkObject))
			return null;

		MarkObject markObj = (MarkObject) inPlacedObject;

		// Returns null for any object that is not a mark or has no accessory. A non-Nombre
		// accessory also returns null.
		if (!(markObj.getAccessory() instanceof Nombre))
			return null;

		// The no-argument constructor does no accessory parsing, so layer and dot gain are set
		// directly instead and mMarkID keeps its default -1.
		DmnNombre nom = new DmnNombre();

		nom.mName = ""; // mark name は使わないので空文字を設定
		nom.mIsUpper = false; // 下レイヤー
		nom.mIsDotGain = false; // 網点補正なし
		// init can still throw LcpParseException if any geometry value of the accessory is missing
		// or malformed.
		nom.init((Nombre) markObj.getAccessory());

		return nom;
	}
}
