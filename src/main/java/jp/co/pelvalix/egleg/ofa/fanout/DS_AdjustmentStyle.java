/*
 * Holds the adjustment-style settings as plain mutable fields: two flags for keeping the
 * horizontal and vertical centers fixed, both true by default, and the interpolation mode kept as
 * its string form, "Curve" by default.
 */
package jp.co.pelvalix.egleg.ofa.fanout;

import jp.co.pelvalix.egleg.ofa.fanout.DSFanoutEnum.enumInterpolationType;

/**
 * Adjustment StyleのModel
 *
 */
public class DS_AdjustmentStyle {
	/**
	 * 水平中心の固定
	 */
	private boolean mFixedHorizontalCenter = true;
	/**
	 * 垂直中心の固定
	 */
	private boolean mFixedVerticalCenter = true;
	/**
	 * 補正モード
	 */
	private String mInterpolation = enumInterpolationType.CURVE.getValue();

	public boolean isFixedHorizontalCenter() {
		return mFixedHorizontalCenter;
	}

	public boolean isFixedVerticalCenter() {
		return mFixedVerticalCenter;
	}

	public void setFixedHorizontalCenter(boolean fixedHorizontalCenter) {
		mFixedHorizontalCenter = fixedHorizontalCenter;
	}

	public void setFixedVerticalCenter(boolean fixedVerticalCenter) {
		mFixedVerticalCenter = fixedVerticalCenter;
	}

	public String getInterpolation() {
		return mInterpolation;
	}
	/**
	 * Any string is accepted here; nothing checks it against enumInterpolationType, whose getEnum
	 * gives null for an unmatched value.
	 */
	public void setInterpolation(String interpolation) {
		mInterpolation = interpolation;
	}
}
