/*
 * Parses a ticket MarkLocation into three values: a base-type code for what the mark is placed
 * against, a position point code, and an offset. The locating-target name maps to 0 (Plate), 1
 * (Paper) or 2 (FinishedBox), and a missing or unknown name throws LcpParseException. copy builds
 * a new instance through the private empty constructor and shares the offset object with the
 * source.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.lcp;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.ticket.impif.MarkLocation;
import jp.co.pelvalix.swc.util.UnitConverter;

/**
 * マーク配置情報ドメイン
 * 
 */
public class DmnMarkLocation {
	private int mBaseType = -1;

	private int mPoint = -1;

	private DoubleXyPair mOffset = null;

	/**
	 * コンストラクタ
	 * 
	 * @param inMarkLocation
	 *            マーク配置情報
	 * @throws LcpParseException
	 *             配置情報解析例外
	 */
	public DmnMarkLocation(MarkLocation inMarkLocation)
			throws LcpParseException {

		String locatingTarget = inMarkLocation.getScrLocatingTarget();

		if (locatingTarget == null) {
			throw new LcpParseException("NotFound LocatingTarget.");
		} else if (locatingTarget.equalsIgnoreCase("Plate")) {
			mBaseType = 0;
		} else if (locatingTarget.equalsIgnoreCase("Paper")) {
			mBaseType = 1;
		} else if (locatingTarget.equalsIgnoreCase("FinishedBox")) {
			mBaseType = 2;
		} else {
			throw new LcpParseException("Unknown LocatingTarget. scr:LocatingTarget="
					+ locatingTarget);
		}

		double[] offset = inMarkLocation.getScrOffset();
		// With fewer than two offset entries mOffset stays null, so getOffset can return null.
		// Entries past the second are ignored.
		if (offset.length >= 2)
			mOffset = new DoubleXyPair(UnitConverter.ptToMm(offset[0]),
					UnitConverter.ptToMm(offset[1]));

		// The X and Y position strings are combined into one point code by LcpConvertUtil, the
		// same helper DmnNombre uses for its base point.
		mPoint = LcpConvertUtil.convertPositionXYToPoint(inMarkLocation
				.getScrPositionX(), inMarkLocation.getScrPositionY());
	}

	// アクセス関数

	/**
	 * 取り付けベース種別
	 * 
	 * @return 取り付けベース種別
	 */
	public int getBaseType() {
		return mBaseType;
	}

	/**
	 * オフセット
	 * 
	 * @return オフセット(mm)
	 */
	public DoubleXyPair getOffset() {
		return mOffset;
	}

	/**
	 * 配置位置種別
	 * 
	 * @return 配置位置種別
	 */
	public int getPoint() {
		return mPoint;
	}

	// コピー

	/**
	 * インスタンスのコピー
	 * 
	 * @return コピーしたインスタンス
	 * @throws Exception
	 *             コピー失敗
	 */
	public DmnMarkLocation copy() throws Exception {
		DmnMarkLocation m = new DmnMarkLocation();
		DmnMarkLocation mc = m;
		mc.mBaseType = this.mBaseType;
		mc.mPoint = this.mPoint;
		mc.mOffset = this.mOffset;
		return m;
	}

	private DmnMarkLocation() {

	}
}
