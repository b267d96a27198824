/*
 * Parses one %%ColorObject line into a quoted color name, a plate name and four CMYK value
 * strings, and toString writes them back in the same layout. The values are kept as text. The
 * percent getters turn a 0 to 255 value into a fraction rounded to four decimals, and the
 * normalized getters pass each value through ColorConverter.normalize. Equality depends on the
 * color name alone, which lets ColorObjectList treat two objects with the same name as one color.
 */
package jp.co.pelvalix.egleg.utility.tfa.util;

import java.util.StringTokenizer;

import jp.co.pelvalix.swc.util.ColorConverter;

/**
 * TFAファイル、BlackLevelファイル等の色データ(%%ColorObject)を表現するクラス。
 *
 */
public class ColorObject {
    
    public static final String COLOR_OBJECT_KEY = "%%ColorObject";
    
    /** C、M、Y、Kなどの色の名前 */
    private String mColorName = null;
    
    private String mPlateName = null;
    
    private String mCyan = null;
    
    private String mMagenta = null;
    
    private String mYellow = null;
    
    private String mBlack = null;

    /**
     * TFAファイルや、InfoファイルやBlackLevelデータファイルから
     * 読み取った%%ColorObjectの文字列をもとにColorObjectクラスを生成する。
     * @param str 色のデータ。
     */
    public ColorObject(String str) {
        // A null line throws NullPointerException here; a line that lacks the key throws
        // IllegalArgumentException.
        if (str.indexOf(COLOR_OBJECT_KEY) == -1) {
            throw new IllegalArgumentException();
        }
        
        //色名
        int start = str.indexOf("\"");
        // The name runs from the first to the last double quote. With no quote in the line, both
        // indexes are -1 and substring throws.
        int end = str.lastIndexOf("\"");
        mColorName = str.substring(start + 1, end);
        
        //残りの文字列。
        str = str.substring(end + 2);
        
        str.trim();
        // Skipping to end + 2 drops the closing quote and one separator. The rest is split on
        // single spaces into plate, cyan, magenta, yellow and black, so %%ColorObject "C" P 255 0
        // 0 0 gives name C, plate P and values 255 0 0 0; fewer than five tokens throws
        // ArrayIndexOutOfBoundsException.
        String[] tmp = str.split(" ");
        mPlateName = tmp[0];
        mCyan = tmp[1];
        mMagenta = tmp[2];
        mYellow = tmp[3];
        mBlack = tmp[4];
    }
    
    public String getColorName() {
        return mColorName;
    }
    
    public String getPlateName() {
        return mPlateName;
    }

    /**
     * Joins the values in cyan, magenta, yellow, black order, which is the form toString writes
     * after the plate name.
     */
    public String getColorValue() {
        String ret = null;
        if (mCyan != null && mMagenta != null && mYellow != null && mBlack != null) {
            StringBuffer buf = new StringBuffer();
            buf.append(mCyan).append(" ");
            buf.append(mMagenta).append(" ");
            buf.append(mYellow).append(" ");
            buf.append(mBlack);
            ret = buf.toString();
        }
        return ret;
    }
    
    public String getCyan() {
        return mCyan;
    }
    
    public String getMagenta() {
        return mMagenta;
    }
    
    public String getYellow() {
        return mYellow;
    }
    
    public String getBlack() {
        return mBlack;
    }
    
    public String getPercentCyan() {
        return calculatePercent(mCyan);
    }
    
    public String getPercentMagenta() {
        return calculatePercent(mMagenta);
    }
    
    public String getPercentYellow() {
        return calculatePercent(mYellow);
    }
    
    public String getPercentBlack() {
        return calculatePercent(mBlack);
    }
    
    public String getPercentColorValue() {
        // Scales each normalized value by 100, so 0.5 becomes 50.0. When getNormalizedColorValue
        // returns null, the tokenizer throws and the catch turns that into null.
        try {
            StringBuffer buf = new StringBuffer();
            for (StringTokenizer sz = new StringTokenizer(getNormalizedColorValue()); sz.hasMoreTokens();) {
                double value = Double.parseDouble(sz.nextToken()) * 100D;
                buf.append(value).append(" ");
            }
            return buf.toString().trim();
        } catch (Exception e) {
            return null;
        }
    }
    
    private String calculatePercent(String value) {
        String retVal = null;
        final double percent = 10000D;
        
        // The value is truncated to an int, scaled to ten-thousandths of 255, rounded half up and
        // divided back. For 128: 1280000 / 255 = 5019.6, plus 0.5 truncates to 5020, giving 0.502;
        // 255 gives 1.0, and non-numeric text throws NumberFormatException.
        retVal = String.valueOf((int)((Double.valueOf(value).intValue() * percent) / 255 + 0.5) / percent);
        return retVal;
    }
    
    
    /**
     * @return ColorConverterで正規化した色の値。
     */
    public String getNormalizedColorValue() {
        String ret = null;
        if (mCyan != null && mMagenta != null && mYellow != null && mBlack != null) {
            try {
                StringBuffer buf = new StringBuffer();
                buf.append(ColorConverter.normalize(mCyan)).append(" ");
                buf.append(ColorConverter.normalize(mMagenta)).append(" ");
                buf.append(ColorConverter.normalize(mYellow)).append(" ");
                buf.append(ColorConverter.normalize(mBlack));
                ret = buf.toString();
            } catch (Exception e) {
                //例外時はnullとする。
                ret = null;
            }
        }
        return ret;
    }
    
    /**
     * @return 0~255の値を0~1の割合に変換したもの。
     */
    public String getPercentNormalizedColorValue() {
        String ret = null;
        if (mCyan != null && mMagenta != null && mYellow != null && mBlack != null) {
            // A NumberFormatException from any of the four conversions makes the whole result null
            // instead of a partial string.
            try {
                StringBuffer buf = new StringBuffer();
                buf.append(getPercentCyan()).append(" ");
                buf.append(getPercentMagenta()).append(" ");
                buf.append(getPercentYellow()).append(" ");
                buf.append(getPercentBlack());
                ret = buf.toString();
            } catch (Exception e) {
                //例外時はnullとする。
                ret = null;
            }
        }
        return ret;
    }

    
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(COLOR_OBJECT_KEY).append(" ");
        buf.append("\"").append(getColorName()).append("\" ");
        buf.append(getPlateName()).append(" ");
        buf.append(getColorValue());
        return buf.toString();
    }
    
    public boolean equals(Object arg) {
        if (this == arg) {
            return true;
        }
        if (!(arg instanceof ColorObject)) {
            return false;
        }
        ColorObject co = (ColorObject) arg;
        // Only the color name is compared, so objects whose plates or values differ are still
        // equal when their names match.
        return mColorName.equals(co.mColorName);
    }
    
    public String getNormalizedColorName() {
        // Expands the single letters C, M, Y and K; any other name is returned unchanged.
        String ret = mColorName;
        if (mColorName.equals("C")) {
            ret = "Cyan";
        } else if (mColorName.equals("M")) {
            ret = "Magenta";
        } else if (mColorName.equals("Y")) {
            ret = "Yellow";
        } else if (mColorName.equals("K")) {
            ret = "Black";
        }
        return ret;
    }
}
