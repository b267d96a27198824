/*
 * Static helpers for message resources. They split a list of quoted strings, strip surrounding
 * double quotes, and read values out of a Properties object, returning null or throwing when
 * something is missing.
 */
package jp.co.pelvalix.egleg.coreutil.reslib;

import java.util.Properties;
import java.util.Vector;

import jp.co.pelvalix.egleg.coreutil.EccException;

/**
 * リソース管理ライブラリのユーティリティクラス。
 * <br>
 */
public class ResUtil {
    /**
     * メッセージリソース中の文字列を分解して、文字列の配列にして返す。
     * ""で囲まれた文字列同士が「,」で区切られている箇所で分割し、
     * 各要素の""を取り除く。
     * <pre>
     * - "abc","def"      —> {"abc", "def"}
     * - "abc,def"        —> {"abc,def"}
     * </pre>
     * @param text メッセージリソース中の文字列
     * @return 分解後の文字列の配列（textがnullの場合はnull）
     */
    public static String[] getResStrs(String text) {
        if (text == null) {
            return null;
        }
        
        Vector deli = new Vector();
        String worktext = text;
        int pos = 0;
        // A comma splits only when the text before it is a complete quoted string and the text
        // after it begins with a quote. The head is then stored and the scan restarts on the rest.
        // For "abc", "def" the comma at 5 qualifies, abc is stored, and the remaining "def" is
        // added after the loop.
        while (pos < worktext.length() - 1) {
            pos = worktext.indexOf(",", pos);
            // A comma as the last character is never a split point, so the text from the last
            // split onward is kept whole.
            if (pos >= 0 && pos < worktext.length() - 1) {
                String bef  = worktext.substring(0, pos).trim();
                String aft  = worktext.substring(pos + 1).trim();
                if (bef.startsWith("\"") && bef.endsWith("\"") && aft.startsWith("\"")) {
                    String tmp = removeDoubleQuotation(bef);
                    if (tmp != null) {
                        deli.addElement(tmp);
                    }
                    worktext = aft;
                    pos = 0;
                } else {
                    // A comma inside a quoted string, as in "abc,def", fails the end-quote test,
                    // and the scan moves past it.
                    ++pos;
                }
            } else {
                break;
            }
        }
        
        if (worktext != null) {
            // The remaining text is added whether quoted or not. Unquoted input such as a,b comes
            // back as one element, and an empty string gives one empty element.
            String tmp = removeDoubleQuotation(worktext);
            if (tmp != null) {
                deli.addElement(tmp);
            }
        }
        
        if (deli.size() == 0) {
            return null;
        }
        
        String[] params = new String[deli.size()];
        
        for (int index = 0; index < params.length; index++) {
            params[index] = (String) deli.elementAt(index);
        }
        return params;
    }
    
    /**
     * プロパティのオブジェクトを取得する。
     * @param properties プロパティのオブジェクト
     * @param key キー
     * @return プロパティの値
     */
    public static Object getValue(Properties properties, String key) {
        if (properties == null || key == null) {
            return null;
        } else {
            // Properties.get reads only this table, not any defaults, and returns the raw object.
            return properties.get(key);
        }
    }

    /**
     * プロパティのオブジェクトを取得する。
     * @param properties プロパティのオブジェクト
     * @param key キー
     * @return プロパティの値
     */
    public static String getProperty(Properties properties, String key)
    throws EccException {
        String value;
        if (properties == null) {
            throw new EccException("The param(inProperties) is null.");
        }
        
        if (key == null) {
            throw new EccException("The param(inKey) is null.");
        }
        
        // A missing key throws EccException, and a non-String value throws ClassCastException from
        // the cast.
        value = (String) properties.get(key);
        if (value == null) {
            throw new EccException("The value of property is null.");
        }
        return value;
    }

    /**
     * テキストのダブルクォーテーションを取り除く。
     * <br>   　・"ABC" → ABC
     * <br>    ・""     → 空文字
     * @param text 文字列
     * @return ダブルクォーテーションを取り除いた文字列
     */
    public static String removeDoubleQuotation(String text) {
        if (isText(text)) {
            // Text of two characters is only the quotes and becomes empty. A lone quote character
            // both starts and ends with a quote, but it is returned unchanged.
            if (text.length() == 2) {
                text = "";
            } else if (text.length() > 2) {
                text = text.substring(1, text.length() - 1) ;
            }
        }
        return text;
    }
    
    /**
     * テキストかどうか判定する。
     * <br>   　・"ABC" → true
     * <br>        ・ABC → false
     * @param text 判定対象
     * @return テキストならtrue
     */
    public static boolean isText(String text) {
        // Only the first and last characters are checked, and text must not be null, since
        // startsWith is called on it directly.
        if (text.startsWith("\"") && text.endsWith("\"")) {
            return true;
        } else {
            return false;
        }
    }

}
