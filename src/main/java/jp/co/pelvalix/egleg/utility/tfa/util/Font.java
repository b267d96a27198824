/*
 * Holds a font name and an exists flag. A Font is built either directly or by parsing a %%Font
 * line split by StringDivider, and toString writes the pair back in the %%Font layout.
 */
package jp.co.pelvalix.egleg.utility.tfa.util;

/**
 * tfaファイル、InfoファイルのFontデータを扱うクラス
 *
 */
public class Font {

    public static final String FONT_KEY = "%%Font";
    
    /** フォント名 */
    private String mName = null;
    private boolean mIsExists = false;
    
    // コンストラクタ
    public Font(String fontName, boolean isExists){
        mName = fontName;
        mIsExists = isExists;
    }

    public Font(String str) {
        // ここでのstrはTFAファイル、InfoファイルのFont情報1行の文字列。
        if (str == null) {
            throw new IllegalArgumentException("FontString in InfoFile is null.");
        }
        if (str.trim().startsWith(FONT_KEY) == false) {
            throw new IllegalArgumentException("FontString in InfoFile is unknown format. str=" + str);
        }
        
        // 要素に分割する
        String[] tmp = StringDivider.divideString(str);
        // The flag comes from token 1 and the name from token 2. The flag is true only for the
        // text true in any case, and fewer than three tokens throws
        // ArrayIndexOutOfBoundsException.
        mIsExists = new Boolean(tmp[1]).booleanValue();
        mName = tmp[2];
    }

    public String getName() {
        return mName;
    }

    public boolean isExists() {
        return mIsExists;
    }

    /**
     * フォント情報一つ分を%%Font形式の文字列で返す。
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(FONT_KEY).append(" ");
        buf.append(isExists()).append(" ");
        buf.append("\"").append(getName()).append("\" ");
        // The result ends with a space after the quoted name.
        return buf.toString();
    }

    /**
     * フォント名が等しい場合に同一とする
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (! (o instanceof Font)) {
            return false;
        }
        
        Font target = (Font)o;
        // Two fonts with null names are equal; a null name on one side only is not.
        if (target.mName == null) {
            return mName == null;
        }
        if (mName == null) {
            return false;
        }
        return target.mName.equals(mName);
    }
}
