/*
 * Holds one gutter read from a ticket GutterInformation. It keeps two widths converted with
 * UnitConverter.ptToMm, the location value as given, and whether the gap is horizontal or
 * vertical. The constructor throws LcpParseException when GutterType is missing or is neither of
 * the two accepted names. copy and the copy constructor duplicate all four fields.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.lcp;

import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.ticket.impif.GutterInformation;
import jp.co.pelvalix.swc.util.UnitConverter;

/**
 * ノド情報モデル
 * 
 */
public class DmnGutterInformation {
	private double mSpreadMargin = 0; // ノドマージン

	private double mWhiteMargin = 0; // 版飛び量

	private int mLocation = 0;

	private boolean mIsHorizontal = false;

	// コンストラクタ

	/**
	 * コンストラクタ
	 * 
	 * @param inGutterInfomation
	 *            ノド情報
	 * @throws LcpParseException
	 *             例外
	 */
	public DmnGutterInformation(GutterInformation inGutterInfomation)
			throws LcpParseException {
		// 幅
		mSpreadMargin = UnitConverter.ptToMm(inGutterInfomation.getWidth());

		// 版飛び量
		mWhiteMargin = UnitConverter.ptToMm(inGutterInfomation.getWhiteMargin());

		// Copied as is, with no unit conversion, unlike the two widths.
		mLocation = inGutterInfomation.getLocation();

		// Null is tested first so that equalsIgnoreCase is never called on null. The match ignores
		// case, so "horizontal" also sets true.
		String gutterType = inGutterInfomation.getGutterType();

		// ギャップ方向
		if (gutterType == null) {
			throw new LcpParseException("NotFound GutterType.");
		} else if (gutterType.equalsIgnoreCase("Horizontal")) {
			mIsHorizontal = true;
		} else if (gutterType.equalsIgnoreCase("Vertical")) {
			mIsHorizontal = false;
		} else {
			throw new LcpParseException("Unknown GutterType. GutterType="
					+ gutterType);
		}
	}

	// アクセス関数

	/**
	 * スプレッドマージン
	 * 
	 * @return スプレッドマージン
	 */
	public double getSpreadMargin() {
		return mSpreadMargin;
	}

	/**
	 * ホワイトマージン
	 * 
	 * @return ホワイトマージン
	 */
	public double getWhiteMargin() {
		return mWhiteMargin;
	}

	/**
	 * ギャップ方向判定
	 * 
	 * @return true : 水平 , false : 垂直
	 */
	public boolean isHorizontal() {
		return mIsHorizontal;
	}

	/**
	 * 配置情報
	 * 
	 * @return 配置位置
	 */
	public int getLocation() {
		return mLocation;
	}

	/**
	 * インスタンスをコピーする
	 * 
	 * @return コピーされたインスタンス
	 */
	public DmnGutterInformation copy() {
		// Delegates to the copy constructor, which does no parsing and so declares no exception.
		return new DmnGutterInformation(this);
	}

	/**
	 * コピーコンストラクタ
	 * 
	 * @param inSrc
	 *            DmnGutterInformation
	 */
	public DmnGutterInformation(DmnGutterInformation inSrc) {
		mSpreadMargin = inSrc.mSpreadMargin;
		mWhiteMargin = inSrc.mWhiteMargin;
		mLocation = inSrc.mLocation;
		mIsHorizontal = inSrc.mIsHorizontal;
	}
}
