/*
 * Recognises header lines that start with one of five box keys, and splits such a line into tokens
 * through StringDivider. The tokens are read by fixed position: index 0 holds the key, indexes 1
 * to 4 the coordinates, and index 5 an existence flag. The static key checks need no instance,
 * while each Box instance only reads the array set in its constructor.
 */
package jp.co.pelvalix.egleg.utility.tfa.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * %%MediaBox : [ 0, 0, 181, 231]というフォーマットを解析したクラス。
 *
 */
public class Box {
    public static final String KEY_MEDIA_BOX = "%%MediaBox";
    public static final String KEY_CROP_BOX = "%%CropBox";
    public static final String KEY_BLEED_BOX = "%%BleedBox";
    public static final String KEY_TRIM_BOX = "%%TrimBox";
    public static final String KEY_ART_BOX = "%%ArtBox";
    
    /**
     * Filled once by the static block in declaration order; getKeys returns a new array in that
     * order and isBOX scans it.
     */
    private static List mKeyList = new ArrayList();
    
    static {
        mKeyList.add(KEY_MEDIA_BOX);
        mKeyList.add(KEY_CROP_BOX);
        mKeyList.add(KEY_BLEED_BOX);
        mKeyList.add(KEY_TRIM_BOX);
        mKeyList.add(KEY_ART_BOX);
    }
    
    public static String[] getKeys() {
        return (String[]) mKeyList.toArray(new String[0]);
    }
    
    /**
     * Matching is by prefix, so a line that begins with a key still returns true when more text
     * follows the key; null returns false.
     */
    public static boolean isBOX(String arg) {
        boolean ret = false;
        if (arg != null) {
            for (Iterator it = mKeyList.iterator() ; it.hasNext() ; ) {
                Object o = it.next();
                if (o instanceof String) {
                    String value = (String) o;
                    if (arg.startsWith(value)) {
                        ret = true;
                        break;
                    }
                }
            }
        }
        return ret;
    }
    
    
    /** BOXのキー名、MEDIA_BOX...、ボックスの座標4つ、存在するかのflagからなる。 */
    private String[] mBox;
    
    /**
     * A null line leaves mBox null; every getter then returns null or false, and toString returns
     * an empty string.
     */
    public Box(String box) {
        if (box != null) {
            mBox = StringDivider.divideString(box);
        }
    }
    
    public String getKey() {
        String ret = null;
        if (mBox != null && mBox.length > 0) {
            ret = mBox[0];
        }
        return ret;
    }
    
    public boolean exists() {
        boolean ret = false;
        // Boolean.valueOf gives true only for the text true in any letter case, so a missing sixth
        // token or any other text gives false.
        if (mBox != null && mBox.length > 5) {
            ret = Boolean.valueOf(mBox[5]).booleanValue();
        }
        return ret;
    }
    
    public String getBoxValue() {
        String ret = null;
        // Needs at least five tokens and joins indexes 1 to 4 with single spaces; for example,
        // tokens key, 0, 0, 181, 231 give "0 0 181 231".
        if (mBox != null && mBox.length > 4) {
            StringBuffer buf = new StringBuffer();
            for (int i = 1 ; i < 5 ; i++) {
                if (i != 1) {
                    buf.append(" ");
                }
                buf.append(mBox[i]);
            }
            ret = buf.toString();
        }
        return ret;
    }
    
    public String toString() {
        String ret = "";
        if (mBox != null) {
            StringBuffer buf = new StringBuffer();
            for (int i = 0 ; i < mBox.length; i++) {
                if (i != 0) {
                    buf.append(" ");
                }
                buf.append(mBox[i]);
            }
            ret = buf.toString();
        }
        return ret;
    }
}
