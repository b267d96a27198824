package jp.co.pelvalix.egleg.coreutil;

public class IntegerRange {

	/**
	 * A null bound means that side of the range is unspecified.
	 */
	public static final Integer NOT_SET = null;
	
	private Integer mMin = IntegerRange.NOT_SET;
	private Integer mMax = IntegerRange.NOT_SET;

	/**
	 * コンストラクタです
	 * @param min 0 or minus, plus
	 * @param max 0 or minus, plus
	 */
	public IntegerRange(Integer min, Integer max) {
		// Either bound may be null. The constructor does not check that min is not greater than
		// max.
		mMin = min;
		mMax = max;
	}

	/**
	 * 最小値を返す
	 * @return 最小値　NOT_SET(null)であれば「指定なし」として解釈する
	 */
	public Integer getMin() {
		return mMin;
	}

	/**
	 * 最大値を返す
	 * @return 最大値　NOT_SET(null)であれば「指定なし」として解釈する
	 */
	public Integer getMax() {
		return mMax;
	}
}
