/*
 * Parses a %%PDFSelectBox record, keeps the value that follows the key, and maps the codes 0 to 3
 * to the names MediaBox, BleedBox, TrimBox and CropBox. Callers can test a line with
 * isPDFSelectBox before constructing an object. The constructor takes the second token,
 * getPDFSelectBoxStr turns that code into a name or a caller default, and toString rebuilds the
 * record, or gives an empty string when no value was read.
 */
package jp.co.pelvalix.egleg.utility.tfa.util;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * <b>%%PDFSelectBox</b>を処理するクラス
 */
public class PDFSelectBox {

    private final static String CNAME = "PDFSelectBox";

    /** %%PDFSelectBox情報: MediaBox */
    public final static String NUMBER_MEDIA_BOX = "0";
    /** %%PDFSelectBox情報: BleedBox */
    public final static String NUMBER_BLEED_BOX = "1";
    /** %%PDFSelectBox情報: TrimBox */
    public final static String NUMBER_TRIM_BOX = "2";
    /** %%PDFSelectBox情報: CropBox */
    public final static String NUMBER_CROP_BOX = "3";

    /** %%PDFSelectBox情報: MediaBox */
    public final static String MEDIA_BOX = "MediaBox";
    /** %%PDFSelectBox情報: BleedBox */
    public final static String BLEED_BOX = "BleedBox";
    /** %%PDFSelectBox情報: TrimBox */
    public final static String TRIM_BOX = "TrimBox";
    /** %%PDFSelectBox情報: CropBox */
    public final static String CROP_BOX = "CropBox";

    /** %%PDFSelectBox キー */
    private final static String KEY = "%%PDFSelectBox";

    /** PDF選択ボックス */
    private String mPDFSelectBox = null;

    /**
     * 指定された文字列が<b>%%PDFSelectBox</b>かどうかを取得する。
     * @param str 文字列
     * @return <b>%%PDFSelectBox</b>の文字列の場合は、<b>true</b>。それ以外の場合は、<b>false</b>。
     */
    public static boolean isPDFSelectBox(String str) {
        boolean result = false;

        // A null string is not a match, and the key must be at the very start with no leading
        // blanks.
        if (str != null) {
            result = str.startsWith(KEY);
        }

        return result;
    }

    /**
     * 実体を生成する。
     * @param str %%PDFSelectBoxの文字列
     */
    public PDFSelectBox(String str) {
        LoggerHolder.getLogger().debug(new LogMessage(str, CNAME, "PDFSelectBox"));

        // A null string, or one holding only the key, leaves the value null, and the other methods
        // treat that as not set.
        if (str != null) {
            String[] array = StringDivider.divideString(str);
            if (array != null && array.length > 1) {
                // キーの次の値を取得する
                mPDFSelectBox = array[1].trim();
            }
        }
    }

    /**
     * PDF選択ボックスを取得する。
     * @return PDF選択ボックス
     */
    public String getPDFSelectBox() {
        return this.mPDFSelectBox;
    }

    /**
     * PDF選択ボックスの文字列表現を取得する。
     * @param defBox デフォルトの文字列
     * @return PDF選択ボックスの文字列表現
     */
    public String getPDFSelectBoxStr(String defBox) {
        // Falls back to defBox for a null value or any unknown code; 2 gives TrimBox, while 5 or
        // no value gives defBox.
        String result = defBox;

        if (mPDFSelectBox != null) {
            if (mPDFSelectBox.equals(NUMBER_MEDIA_BOX)) {
                result = MEDIA_BOX;
            } else if (mPDFSelectBox.equals(NUMBER_BLEED_BOX)) {
                result = BLEED_BOX;
            } else if (mPDFSelectBox.equals(NUMBER_TRIM_BOX)) {
                result = TRIM_BOX;
            } else if (mPDFSelectBox.equals(NUMBER_CROP_BOX)) {
                result = CROP_BOX;
            }
        }

        return result;
    }

    /**
     * レコード文字列に変換して返す。
     * @return レコード文字列
     */
    public String toString() {
        String result = "";

        // A missing or empty value gives an empty string, so a bare key is never written; a value
        // of 3 gives %%PDFSelectBox 3.
        if (mPDFSelectBox != null && mPDFSelectBox.length() > 0) {
            result = KEY + " " + mPDFSelectBox;
        }

        return result;
    }

}
