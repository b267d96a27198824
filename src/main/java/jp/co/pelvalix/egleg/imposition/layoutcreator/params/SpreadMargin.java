package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

/**
 * 面付マージンクラス
 */
public class SpreadMargin implements Cloneable {

	/** スプレッド情報(mm) */
	private double mSpreadMargin = 0;
	/** 化粧断ち情報(mm) */
	private double mBindingAllowance = 0;

	/**
	 * コンストラクタ
	 * 
	 * @param spreadMargin スプレッドマージン
	 * @param bindingAllowance 化粧断ち量
	 */
	public SpreadMargin(double spreadMargin, double bindingAllowance) {
		mSpreadMargin = spreadMargin;
		mBindingAllowance = bindingAllowance;
	}
	/**
	 * スプレッドマージンを取得します。
	 * 
	 * @return スプレッドマージン
	 */
	public double getSpreadMargin() {
		return mSpreadMargin;
	}
	/**
	 * 化粧断ち情報を取得します。
	 * 
	 * @return 化粧断ち情報
	 */
	public double getBindingAllowance() {
		return mBindingAllowance;
	}
	@Override
	protected Object clone() {
		Object o = null;
		try {
			// The class implements Cloneable, so this call cannot throw. Both fields are
			// primitives, so the copy shares no state.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			// 絶対に来ない
			throw new InternalError();
		}
		return o;
	}
	/**
	 * Impositionに必要な情報として、ブリードサイズのオフセットを求める。
	 * <p>
	 * @return ブリードサイズ
	 */
	protected double getBleedSize() {
		// Example: spread margin 10 and binding allowance 4 give (10 - 4) / 2 = 3.
		return (mSpreadMargin - mBindingAllowance) / 2;
	}
}
