/*
 * Holds two option flags behind plain accessors: left-right equality, false by default, and
 * applying settings to the back side, true by default.
 */
package jp.co.pelvalix.egleg.ofa.fanout;

/**
 * Setting OptionのModel
 *
 */
public class DS_SettingOption {

	/**
	 * 左右間の等しい定型性
	 */
	private boolean mLREqual;
	/**
	 * 裏面への適用
	 */
	private boolean mSetBackSide = true;

	/**
	 * コンストラクタ
	 */
	public DS_SettingOption() {
		mLREqual = false;
	}

	public boolean isLREqual() {
		return mLREqual;
	}

	public void setLREqual(boolean lrEqual) {
		mLREqual = lrEqual;
	}

	public boolean isSetBackSide() {
		return mSetBackSide;
	}

	public void setSetBackSide(boolean setBackSide) {
		mSetBackSide = setBackSide;
	}
}
