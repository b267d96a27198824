/*
 * Holds one %%PageNInfo record for a page: its number, its size as a PageSize, text flags for
 * whether all fonts and all images were found, and a list of color names. An instance is either
 * parsed from a record line or built from a PageSize and then filled through the setters and color
 * methods. toString writes the fields back in the same order the parsing constructor reads them.
 */
package jp.co.pelvalix.egleg.utility.tfa.util;

import java.util.ArrayList;
import java.util.List;

/**
 * type3フォントとイメージの要否を管理する。
 */
public class PageInfo {

    public static final String PAGE_INFO_TAG = "%%PageNInfo";

    private String mPageNumber = null;
    private PageSize mPageSize = null;
    private String mAllFontExists = null;
    private String mAllImageExists = null;
    /**
     * Holds color names only, whether they come from parsed tokens or from
     * ColorObject.getColorName.
     */
    private List mColorList = new ArrayList();

    /**
     * 実体を生成する。
     * @param inPageInfoStr ページ数、型3フォントが全て存在するか、イメージが全て存在するかの情報文字列
     */
    public PageInfo(String inPageInfoStr) {
        if (inPageInfoStr == null) {
            throw new NullPointerException("inPageInfoStr is null.");
        }
        // Tokens are read by position: 0 is the tag, 1 the page number, 2 and 3 the width and
        // height in mm, 4 the font flag, 5 the image flag, and every later token a color name. For
        // example, tag, 1, 210, 297, true, false, Cyan gives page 1, size 210 by 297 and one
        // color; fewer than six tokens fails with an index error.
        String[] array = StringDivider.divideString(inPageInfoStr);
        int i = 1;
        mPageNumber = array[i++];
        // Java evaluates arguments left to right, so array[2] becomes X and array[3] becomes Y.
        mPageSize = new PageSize(array[i++], array[i++]);
        mAllFontExists = array[i++];
        mAllImageExists = array[i++];
        for (; i < array.length; i++) {
            mColorList.add(array[i]);
        }
    }

    /**
     * 実体を生成する。
     * @param pageSize PageSizeオブジェクト。<code>null</code>可。
     */
    public PageInfo(PageSize pageSize) {
        this.mPageSize = pageSize;
    }

    /**
     * ページサイズをセットする。
     * @param pageSize PageSizeオブジェクト。<code>null</code>可。
     */
    public void setPageSize(PageSize pageSize) {
        this.mPageSize = pageSize;
    }

    /**
     * RepesctParsableフォントがすべて見つかったかどうかを指定する。
     * @param allExistsFont すべてRepesctParsableフォントが見つかった場合は<b>true</b>。
     *            発見できない場合、もしくは、設定していない場合は、<b>false</b>。
     */
    public void setAllExistsFont(String allExistsFont) {
        mAllFontExists = allExistsFont;
    }

    /**
     * すべてのイメージが見つかるかどうかを指定する。
     * @param isExistsImage すべてのイメージが見つかった場合は<b>true</b>。
     *            発見できない場合、もしくは、設定していない場合は、<b>false</b>。
     */
    public void setAllExistsImage(String isExistsImage) {
        mAllImageExists = isExistsImage;
    }

    /**
     * ページナンバーをセットする。
     * @param pageNumber ページナンバー
     */
    public void setPageNumber(String pageNumber) {
        mPageNumber = pageNumber;
    }

    /**
     * オブジェクトを追加する。
     * @param object カラーオブジェクト
     */
    public void addColorObject(ColorObject object) {
        // Only the color name is stored; the ColorObject itself is not kept.
        this.mColorList.add(object.getColorName());
    }

    /**
     * オブジェクトを追加する。
     * @param objects カラーオブジェクトリスト
     */
    public void setColorObjectList(ColorObjectList objects) {
        // A null list is ignored; otherwise its colors are appended after any already held instead
        // of replacing them.
        if (objects == null) {
            return;
        }
        ColorObject[] colorObjects = objects.getColorObjects();
        for (int i = 0; i < colorObjects.length; i++) {
            this.addColorObject(colorObjects[i]);
        }
    }

    /**
     * PageSizeオブジェクトを取得する。
     * @return PageSizeオブジェクト。
     */
    public PageSize getPageSize() {
        return mPageSize;
    }

    /**
     * ページ番号を取得する。
     * @return ページ番号
     */
    public String getPageNumber() {
        return mPageNumber;
    }

    /**
     * ImageExistを取得する。
     * @return ImageExist
     */
    public String getImageExist() {
        return mAllImageExists;
    }

    /**
     * ColorNameを取得する。
     * @return ColorName
     */
    public String[] getColorNames() {
        return (String[]) mColorList.toArray(new String[0]);
    }

    /**
     * 文字列を取得する。
     * @return 文字列
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(PAGE_INFO_TAG).append(" ");
        sb.append(mPageNumber).append(" ");
        // mPageSize must be set by this point because its toString is called directly; it writes
        // the width and height in mm, matching tokens 2 and 3 of the parsed form.
        sb.append(mPageSize.toString()).append(" ");
        // A flag that was never set appears as the text null, because StringBuffer appends a null
        // string that way.
        sb.append(mAllFontExists).append(" ");
        sb.append(mAllImageExists).append(" ");
        String[] array = (String[]) mColorList.toArray(new String[0]);
        for (int i = 0; i < array.length; i++) {
            sb.append("\"").append(array[i]).append("\"").append(
                    " ");
        }
        // Each color is quoted and followed by a space; trim removes the last space, or the space
        // after the image flag when there are no colors.
        return sb.toString().trim();
    }

    /**
     * 型3フォントが全て存在するかを取得する。
     * @return 型3フォントが全て存在する場合は <b>true</b>。
     *         発見できない場合、もしくは、設定していない場合は、<b>false</b>。
     */
    public String getAllFontExists() {
        return mAllFontExists;
    }

}
