/*
 * Holds one color entry parsed from a ColorObject line: a quoted color name, then a plate name and
 * four cyan, magenta, yellow and black values, all kept as strings. The parsing constructor fills
 * every field or throws IllegalArgumentException. The no-argument constructor leaves all fields
 * null for the setters to fill. getColor and setColor treat the four components as one
 * space-separated group.
 */
package jp.co.pelvalix.egleg.imposition.common.pjtf;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class PjtfColorObject {
    
    /** ColorObjectのキーワード */
    private static final String COLOR_OBJECT = "ColorObject";
    /** ColorNameの値 */
    private String mColorName = null;
    /** PlateNameの値 */
    private String mPlateName = null;
    /** Cyanの値 */
    private String mCyan = null;
    /** Mazentaの値 */
    private String mMagenta = null;
    /** Yellowの値 */
    private String mYellow = null;
    /** Blackの値 */
    private String mBlack = null;
    
    /**
     * デフォルトのコンストラクタ
     * 
     */
    public PjtfColorObject() {
        
    }
    
    /**
     * ColorObjectを解析してインスタンスを生成する
     * 
     * @param pjtfString 解析対象のColorObject文字列
     * @exception IllegalArgumentException 
     */
    public PjtfColorObject(String pjtfString) {
        // The keyword may appear anywhere in the string; only the text after its first occurrence
        // is parsed.
        if (pjtfString.indexOf(COLOR_OBJECT) == -1) {
            throw new IllegalArgumentException();
        }
        // Keeps the unmodified input for the error message, because pjtfString is cut down as
        // parsing proceeds.
        String source = pjtfString;
        try {
            // ColorName
            pjtfString = pjtfString.substring(pjtfString.indexOf(COLOR_OBJECT)
                    + COLOR_OBJECT.length());
            pjtfString = pjtfString.trim();
            // The color name is the text between the first two double quotes after the keyword;
            // any text between the keyword and the opening quote is skipped. For example,
            // ColorObject "Red" P1 0 100 100 0 gives the name Red and leaves P1 0 100 100 0 for
            // the tokenizer.
            if (pjtfString.indexOf("\"") != -1) {
                String color = pjtfString.substring(pjtfString.indexOf("\"")
                        + "\"".length());
                if (color.indexOf("\"") != -1) {
                    mColorName = color.substring(0, color.indexOf("\""));
                    pjtfString = color.substring(color.indexOf("\"")
                            + "\"".length());
                    pjtfString = pjtfString.trim();
                }
            }
            // Reached with no name when there is no opening quote or no closing quote. An empty
            // pair "" gives an empty, non-null name and passes.
            if (mColorName == null) {
                throw new IllegalArgumentException("Can't get ColorName. str="
                        + source);
            }
            
            // Splits on whitespace. Fewer than five tokens make nextToken throw
            // NoSuchElementException, and any tokens after the fifth are ignored.
            StringTokenizer pjtfToken = new StringTokenizer(pjtfString);
            // PlateName,
            mPlateName = pjtfToken.nextToken();
            // Cyan
            mCyan      = pjtfToken.nextToken();
            // Mazenta
            mMagenta   = pjtfToken.nextToken();
            // Yellow
            mYellow    = pjtfToken.nextToken();
            // Black
            mBlack     = pjtfToken.nextToken();
        } catch (Exception e) {
            // Converts every failure, including the missing-ColorName one above, to
            // IllegalArgumentException carrying the original message.
            throw new IllegalArgumentException(e.getMessage());
        }
    }
    
    
    /**
     * ColorNameの値を取得する
     * @return ColorNameの値
     */
    public String getColorName() {
        return mColorName;
    }
    
    /**
     * PlateNameの値を取得する
     * @return PlateNameの値
     */
    public String getPlateName() {
        return mPlateName;
    }
    
    /**
     * Cyanの値を取得する
     * @return Cyanの値
     */
    public String getCyan() {
        return mCyan;
    }
    
    /**
     * Mazentaの値を取得する
     * @return Mazentaの値
     */
    public String getMagenta() {
        return mMagenta;
    }
    
    /**
     * Yellowの値を取得する
     * @return Yellowの値
     */
    public String getYellow() {
        return mYellow;
    }
    
    /**
     * Blackの値を取得する
     * @return Blackの値
     */
    public String getBlack() {
        return mBlack;
    }
    
    /**
     * 成分の値を取得する
     * @return 4成分を後ろに続けた文字列
     */
    public String getColor() {
        String color = null;
        // Returns null unless all four components are set, so an object only partly filled through
        // the setters gives no color string. For example, 0, 100, 100 and 0 give "0 100 100 0".
        if (mCyan != null && mMagenta != null && mYellow != null && mBlack != null) {
            StringBuffer colorBuf = new StringBuffer();
            colorBuf.append(mCyan).append(" ");
            colorBuf.append(mMagenta).append(" ");
            colorBuf.append(mYellow).append(" ");
            colorBuf.append(mBlack);
            color = colorBuf.toString();
        }
        return color;
    }
    
    /**
     * ColorNameを設定する
     * @param colorName 設定したい値
     */
    public void setColorName(String colorName) {
        mColorName = colorName;
    }
    
    /**
     * PlateNameを設定する
     * @param plateName 設定したい値
     */
    public void setPlateName(String plateName) {
        mPlateName = plateName;
    }
    
    /**
     * Cyanを設定する
     * @param cyan 設定したい値
     */
    public void setCyan(String cyan) {
        mCyan = cyan;
    }
    
    /**
     * Mazentaを設定する
     * @param magenta 設定したい値
     */
    public void setMagenta(String magenta) {
        mMagenta = magenta;
    }
    
    /**
     * Yellowを設定する
     * @param yellow 設定したい値
     */
    public void setYellow(String yellow) {
        mYellow = yellow;
    }
    
    /**
     * Blackを設定する
     * @param black 設定したい値
     */
    public void setBlack(String black) {
        mBlack = black;
    }
    
    /**
     * 4成分の値を設定する
     * @param values 設定したいもの（"C M Y K"の形式）
     * @return 設定前の値
     */
    public String setColor(String values) {
        // Taken before any change so it can be returned; it is null when the components were not
        // all set beforehand.
        String before = getColor();
        try {
            // A null argument makes the tokenizer throw NullPointerException. All four tokens are
            // read into locals before any field is written, so on null or too few tokens the
            // object is left unchanged and null is returned.
            StringTokenizer token = new StringTokenizer(values);
            String cyan = token.nextToken();
            String magenta = token.nextToken();
            String yellow = token.nextToken();
            String black = token.nextToken();
            mCyan = cyan;
            mMagenta = magenta;
            mYellow = yellow;
            mBlack = black;
        } catch (NullPointerException e) {
            before = null;
        } catch (NoSuchElementException e) {
            before = null;
        }
        return before;
    }
    
    /**
     * 文字列化する
     * @return 文字列の表現
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        // Uses the platform line separator and ends every line with it; unset fields print as the
        // text null.
        String lineSeparator = System.getProperty("line.separator");
        buf.append("ColorName =").append(mColorName).append(lineSeparator);
        buf.append("PlateName =").append(mPlateName).append(lineSeparator);
        buf.append("Cyan      =").append(mCyan).append(lineSeparator);
        buf.append("Mazenta   =").append(mMagenta).append(lineSeparator);
        buf.append("Yellow    =").append(mYellow).append(lineSeparator);
        buf.append("Black     =").append(mBlack).append(lineSeparator);
        return buf.toString();
    }
}
