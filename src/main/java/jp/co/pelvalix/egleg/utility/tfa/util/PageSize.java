package jp.co.pelvalix.egleg.utility.tfa.util;

import jp.co.pelvalix.swc.util.UnitConverter;

/**
 * ページサイズ情報を管理する。
 */
public class PageSize {

    /** ページサイズキー */
    public static final String PAGE_SIZE_KEY = "%%PageSize";

    /** ページサイズX(mm) */
    private String mMaxXByMm = null;
    /** ページサイズY(mm) */
    private String mMaxYByMm = null;
    /** ページサイズX(pt) */
    private String mMaxXByPt = null;
    /** ページサイズY(pt) */
    private String mMaxYByPt = null;

    /**
     * 指定された文字列がページサイズ情報かどうかを判定する。
     * @param str 文字列
     * @return ページサイズキーで始まる場合は<b>true</b>
     */
    static boolean isPageSize(String str) {
        if (str == null) {
            return false;
        } else {
            String work = str.trim();
            // Leading whitespace is ignored when checking for the key.
            return work.startsWith(PAGE_SIZE_KEY);
        }
    }

    /**
     * 実体を生成する。
     * @param maxX 最大値X
     * @param maxY 最大値Y
     */
    public PageSize(String maxX, String maxY) {
        setX(maxX);
        setY(maxY);
    }

    /**
     * 値をセットする。
     * @param maxX 最大値X
     */
    public void setX(String maxX) {
        this.mMaxXByMm = maxX;
        // The mm and pt fields are always set together, so they cannot drift apart through these
        // setters.
        this.mMaxXByPt = UnitConverter.mmToPt(maxX);
    }

    /**
     * 値をセットする。
     * @param maxY 最大値Y
     */
    public void setY(String maxY) {
        this.mMaxYByMm = maxY;
        this.mMaxYByPt = UnitConverter.mmToPt(maxY);
    }

    /**
     * 実体を生成する。
     * @param inPageSizeStr ページサイズ文字列
     */
    public PageSize(String inPageSizeStr) {
        if (inPageSizeStr == null) {
            throw new IllegalArgumentException("inPageSize string is null.");
        }
        String[] array = StringDivider.divideString(inPageSizeStr);
        int i = 1;
        // Index 0 is the key; width and height follow.
        setX(array[i++]);
        setY(array[i++]);
    }

    /**
     * trimboxを返す（mm）。
     * @return trimbox値。"0 0 X Y"形式
     */
    public String getTrimBoxByMm() {
        // Example: width 210 and height 297 give "0 0 210 297".
        StringBuffer sb = new StringBuffer("0 0 ");
        sb.append(mMaxXByMm);
        sb.append(" ");
        sb.append(mMaxYByMm);
        return sb.toString();
    }

    /**
     * trimboxを返す（pt）。
     * @return trimbox値。"0 0 X Y"形式
     */
    public String getTrimBoxByPt() {
        StringBuffer sb = new StringBuffer("0 0 ");
        sb.append(mMaxXByPt);
        sb.append(" ");
        sb.append(mMaxYByPt);
        return sb.toString();
    }

    /**
     * mmのxサイズを返す。
     * @return mmのxサイズ
     */
    public String getMaxXByMm() {
        return mMaxXByMm;
    }

    /**
     * mmのyサイズを返す。
     * @return mmのyサイズ
     */
    public String getMaxYByMm() {
        return mMaxYByMm;
    }

    /**
     * ptのxサイズを返す。
     * @return ptのxサイズ
     */
    public String getMaxXByPt() {
        return mMaxXByPt;
    }

    /**
     * ptのyサイズを返す。
     * @return ptのyサイズ
     */
    public String getMaxYByPt() {
        return mMaxYByPt;
    }

    /**
     * PageSize情報を文字列に変換する。
     * @return PageSize文字列
     */
    public String toString() {
        StringBuffer result = new StringBuffer();

        // Only the mm values are written, without the key, so they can be placed inside a
        // %%PageNInfo record.
        result.append(mMaxXByMm).append(" ");
        result.append(mMaxYByMm);

        return result.toString();
    }
}
