/*
 * Shifts a point by an offset that is rotated to the right-angle quadrant containing the given
 * angle, and returns the new XY pair.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.util;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;

/**
 *
 * LayoutCreatorで使用統一のユーティリティクラス<br>
 */
public class LayoutCreatorUtility {

	/**
	 * 角度に応じオフセットを変換します。
	 * @param orignalX XY座標
	 * @param orignalY XY座標
	 * @param rot 角度
	 * @param offsetX オフセットX
	 * @param offsetY オフセットY
	 * @return XY座標
	 */
	public static DoubleXyPair offsetCalculation(double orignalX, double orignalY, double rot, double offsetX, double offsetY) {
		double resultX = 0;
		double resultY = 0;

		// 0,90,180,270度以外の場合の処理
		int roundRot = 0;
		// Angles are bucketed: anything below 90, including negatives, acts as 0, and 270 or more,
		// including 360 and above, acts as 270.
		if (rot < 90.0) {
			roundRot = 0;
		}
		if ((rot >= 90.0) && (rot < 180.0)) {
			roundRot = 90;
		}
		if ((rot >= 180.0) && (rot < 270.0)) {
			roundRot = 180;
		}
		if (rot >= 270.0) {
			roundRot = 270;
		}

		switch (roundRot) {
			case 0 :
				resultX = orignalX + offsetX;
				resultY = orignalY + offsetY;
				break;
			// Example: original (100,200), rot 135 and offset (10,5) fall in the 90 bucket, giving
			// (100-5, 200+10) = (95,210).
			case 90 :
				resultX = orignalX - offsetY;
				resultY = orignalY + offsetX;
				break;
			case 180 :
				resultX = orignalX - offsetX;
				resultY = orignalY - offsetY;
				break;
			case 270 :
				resultX = orignalX + offsetY;
				resultY = orignalY - offsetX;
				break;
			default :
				// 処理なし

		}

		return new DoubleXyPair(resultX, resultY);
	}
}
