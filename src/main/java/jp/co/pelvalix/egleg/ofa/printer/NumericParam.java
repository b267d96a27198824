package jp.co.pelvalix.egleg.ofa.printer;

/**
 * Holds one named numeric printer parameter. Max, min and default stay strings, and callers do the
 * parsing.
 */
public class NumericParam {

    private String mName;
    private String mMax;
    private String mMin;
    private String mDefaultValue;

    /**
     * NumericParamのNameを取得する。
     *
     * @return mName Nameの値。
     */
    public String getName() {
        return mName;
    }

    /**
     * NumericParamのNameを格納する。
     *
     * @param name Nameに設定する値。
     */
    public void setName(String name) {
        this.mName = name;
    }

    /**
     * NumericParamのMaxを取得する。
     *
     * @return mMax Maxの値。
     */
    public String getMax() {
        return mMax;
    }

    /**
     * NumericParamのMaxを格納する。
     *
     * @param max Maxに設定する値。
     */
    public void setMax(String max) {
        this.mMax = max;
    }

    /**
     * NumericParamのMinを取得する。
     *
     * @return mMin Minの値。
     */
    public String getMin() {
        return mMin;
    }

    /**
     * NumericParamのMinを格納する。
     *
     * @param min Minに設定する値。
     */
    public void setMin(String min) {
        this.mMin = min;
    }

    /**
     * NumericParamのDefaultValueを取得する。
     *
     * @return mDefaultValue DefaultValueの値。
     */
    public String getDefaultValue() {
        return mDefaultValue;
    }

    /**
     * NumericParamのDefaultValueを格納する。
     *
     * @param defaultValue DefaultValueに設定する値。
     */
    public void setDefaultValue(String defaultValue) {
        this.mDefaultValue = defaultValue;
    }

    /**
     * NumericParamクラスの内容を比較する。
     *
     * 2つのNumericParamクラスを比較し、Nameが一致し、
     * 自身に設定されているMax、Min、DefaultValueが一致したら、
     * 同一だと判断する。自身で未設定の項目は比較しない。
     *
     * @param other 比較対称としてのNumericParamインスタンス
     * @return result 比較結果を表すブール値
     */
    public boolean equals(NumericParam other) {

        // This overloads equals and does not override Object.equals, so collections and hashing
        // still compare by identity.
        boolean result = false;

        // Any exception during the comparison, for example a null name on this side, makes the
        // result false.
        try {
            result = mName.equals(other.getName());
            if (!result) {
                return result;
            }
            // A null or empty value on this side is not compared. A value that is set must be equal
            // by content.
            if (mMax == null || mMax.isEmpty()) {
                if (other.getMax() == null || other.getMax() == "") {
                    result = true;
                }
            } else {
                result = mMax.equals(other.getMax());
            }
            if (!result) {
                return result;
            }
            if (mMin == null || mMin.isEmpty()) {
                if (other.getMin() == null || other.getMin() == "") {
                    result = true;
                }
            } else {
                result = mMin.equals(other.getMin());
            }
            if (!result) {
                return result;
            }
            if (mDefaultValue == null || mDefaultValue.isEmpty()) {
                if (other.getDefaultValue() == null || other.getDefaultValue() == "") {
                    result = true;
                }
            } else {
                result = mDefaultValue.equals(other.getDefaultValue());
            }
        } catch (Exception e) {
            // 何もしない
        }

        return result;
    }
}
