/*
 * Turns one ticket NormalAccessory into a parsed mark record. The constructor checks the
 * accessory's subtype and maps its type string to an int code. It then sets the mark name from the
 * parent path and FileSpec URL, and reads the clip box, rotation, the required mark location and
 * an optional collation location. The getters serve these values, and the collation-related ones
 * answer only when the type code is 6 and a collation location was given. copy() goes through a
 * private constructor that rebuilds each held value from the source.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.lcp;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.ticket.impif.Accessory;
import jp.co.pelvalix.egleg.ticket.impif.CollationLocation;
import jp.co.pelvalix.egleg.ticket.impif.FileSpec;
import jp.co.pelvalix.egleg.ticket.impif.MarkLocation;
import jp.co.pelvalix.egleg.ticket.impif.NormalAccessory;

public class DmnNormalAccessory extends DmnAccessory {

	private String mMarkName = null;
	/**
	 * Stays -1 only until RotateDeg is read; a missing RotateDeg throws, so a finished object
	 * always holds the ticket's angle.
	 */
	private double mMarkDegree = -1;
	private DoubleXyPair mMarkClipMin = null;
	private DoubleXyPair mMarkClipMax = null;

	/**
	 * Holds the code returned by parseMarkType; -1 never survives construction because an unknown
	 * type throws.
	 */
	private int mMarkType = -1;
	private DmnMarkLocation mMarkLocation = null;
	/**
	 * Null when the ticket has no CollationLocation; every collation getter below tests for this
	 * before delegating.
	 */
	private DmnCollationLocation mCollationLocation = null;

	public DmnNormalAccessory(Accessory accessory, String parentPath)
		throws LcpParseException {
		super(accessory);

		// This check runs after super(accessory), so an accessory of another subtype still passes
		// through the base constructor before being rejected.
		if (!(accessory instanceof NormalAccessory)) {
			throw new LcpParseException("AccessoryType is not NormalAccessory.");
		}
		NormalAccessory na = (NormalAccessory)accessory;

		// マークタイプ.
		mMarkType = parseMarkType(na.getAccessoryType());

		// マークファイル.
		FileSpec fs = na.getFileSpec();
		if (fs == null) {
			throw new LcpParseException("NotFound FileSpec.");
		}
		// The stored name is whatever LcpConvertUtil.mergeURL builds from parentPath and the
		// FileSpec URL.
		mMarkName = LcpConvertUtil.mergeURL(parentPath, fs.getURL());

		// ClipBox.
		double[] clipBox = na.getClipBox();
		// The ClipBox array is handed over unchecked; both corners are derived from the same array
		// by two helper calls.
		mMarkClipMin = LcpConvertUtil.convertClipMin(clipBox);
		mMarkClipMax = LcpConvertUtil.convertClipMax(clipBox);

		// 角度.
		Double degObj = na.getRotateDeg();
		if (degObj == null) {
			throw new LcpParseException("NotFound RotateDeg.");
		}
		mMarkDegree = degObj.doubleValue();

		// 機構定義.
		MarkLocation ml = na.getMarkLocation();
		if (ml == null) {
			throw new LcpParseException("NotFound MarkLocation.");
		}
		mMarkLocation = new DmnMarkLocation(ml);

		// マーク合紙.
		CollationLocation cl = na.getCollationLocation();
		if (cl != null) {
			mCollationLocation = new DmnCollationLocation(cl);
		}
	}

	// マークの種類を設定する.
	private int parseMarkType(String type)
		throws LcpParseException {

		// A null type is reported as a missing AccessoryType rather than an unknown one.
		if (type == null) {
			throw new LcpParseException("NotFound AccessoryType.");
		}

		int ret = -1;

		// SCDマーク.
		if (type.equalsIgnoreCase("SCRPrinterMark")) {
			ret = 3;
		}
		// コントロールストリップ.
		else if (type.equalsIgnoreCase("InformationString")) {
			ret = 4;
		}
		// 丁合マーク.
		else if (type.equalsIgnoreCase("SignatureCollationMark")) {
			ret = 6;
		}
		// カラーバー.
		else if (type.equalsIgnoreCase("SimpleAccessory")) {
			ret = 8;
		}
		else if (type.equalsIgnoreCase("ColorBar")) {
			ret = 7;
		}
		// その他マーク.
		else {
			throw new LcpParseException("Unknown AccessoryType. "
				+ "AccessoryType=" + type);
		}

		return ret;
	}

	/***** GetterSetter-Method *****/

	public int getMarkBasePoint() {

		// Delegates to the DmnMarkLocation built in the constructor, which is never null there
		// because a missing MarkLocation throws.
		return mMarkLocation.getPoint();
	}

	public int getMarkBaseType() {

		return mMarkLocation.getBaseType();
	}

	public DoubleXyPair getMarkClipMax() {
		return mMarkClipMax;
	}

	public DoubleXyPair getMarkClipMin() {
		return mMarkClipMin;
	}

	public double getMarkDegree() {
		return mMarkDegree;
	}

	public String getMarkName() {
		return mMarkName;
	}

	public DoubleXyPair getMarkOffset() {

		return mMarkLocation.getOffset();
	}

	public IntXyPair getMarkPagePosition() {

		// マークの種別が丁合マークの場合のみ有効.
		if (mMarkType != 6) {
			return null;
		}
		// 合紙挿入指定がない場合はnullを返す.
		if (mCollationLocation == null) {
			return null;
		}

		return mCollationLocation.getPageLocation();
	}

	public DoubleXyPair getMarkSize() {
		// Always null; no mark size is kept by this class.
		return null;
	}

	public int getMarkSnappedPoint() {

		// マークの種別が丁合マークの場合のみ有効.
		if (mMarkType != 6) {
			return -1;
		}
		// 合紙挿入指定がない場合は-1を返す.
		if (mCollationLocation == null) {
			return -1;
		}

		return mCollationLocation.getSnappedPoint();
	}
	public DoubleXyPair getMarkSnappedOffset() {

		// マークの種別が丁合マークの場合のみ有効.
		if (mMarkType != 6) {
			return null;
		}
		// 合紙挿入指定がない場合はnullを返す.
		if (mCollationLocation == null) {
			return null;
		}

		return mCollationLocation.getSnappedOffset();
	}

	public int getMarkType() {
		return mMarkType;
	}

	/**
	 * True exactly when the other collation getters return data: type 6 and a collation location
	 * present.
	 */
	public boolean isMarkSnapped() {

		// マークの種別が丁合マークの場合のみ有効.
		if (mMarkType != 6) {
			return false;
		}
		// 合紙挿入指定がない場合はfalseを返す.
		if (mCollationLocation == null) {
			return false;
		}

		return true;
	}

	@Override
	public DmnAccessory copy()
		throws Exception {
		return new DmnNormalAccessory(this);
	}

	private DmnNormalAccessory(DmnNormalAccessory arg_src)
		throws Exception {
		super(arg_src);

		try {
			// A null name or clip pair in the source raises an exception here, which the catch
			// below rewraps.
			mMarkName = new String(arg_src.mMarkName);
			mMarkDegree = arg_src.mMarkDegree;
			mMarkClipMin = new DoubleXyPair(
				arg_src.mMarkClipMin.getX(),
				arg_src.mMarkClipMin.getY());
			mMarkClipMax = new DoubleXyPair(
				arg_src.mMarkClipMax.getX(),
				arg_src.mMarkClipMax.getY());
			mMarkType = arg_src.mMarkType;
			// Mark location is always set after parsing, so it is copied without the null check
			// that the optional collation location needs.
			mMarkLocation = arg_src.mMarkLocation.copy();
			if (arg_src.mCollationLocation != null) {
				mCollationLocation = arg_src.mCollationLocation.copy();
			}
		}
		catch (Exception e) {
			// Only the cause's message is kept; the original exception is not attached as the
			// cause.
			throw new Exception("Can't copy NormalAccessory. " + e.getMessage());
		}
	}
}
