/*
 * Static helpers that turn "true"/"false" text into quoted "1"/"0" command values, either direct
 * or reversed. They also copy non-empty values into a Properties object.
 */
package jp.co.pelvalix.egleg.tfa.exec;

import java.util.Properties;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 値設定時の値変換共通クラス
 */
public class TfaProp
{
    //  クラス記述子 
    private static final String CNAME = "TfaValueConverter";

    /**
     * Trims and compares ignoring case, so " TRUE " gives "1" wrapped in double quotes. null and
     * any other text return null.
     */
    public static String convertBoolenValue(String inValue)
    {
        if (inValue == null)
            return null;

        if (inValue.trim().equalsIgnoreCase("true"))
            return "\"1\"";
        if (inValue.trim().equalsIgnoreCase("false"))
            return "\"0\"";

        return null;
    }
    
    /**
     * 真偽を示すString値を反転したコマンド値に変換する。
     * @param inValue String型の真偽を示す値
     * @return ""で囲んだ切り替えアプリケーションコマンド値
     */
    public static String convertReverseBooleanValue(String inValue)
    {
        if (inValue == null)
        {
            return null;
        }
        
        // Reverses the mapping: "true" gives "0" in quotes and "false" gives "1" in quotes. Other
        // text returns null.
        if (inValue.trim().equalsIgnoreCase("true"))
        {
            return "\"" + "0\"";
        }
        if (inValue.trim().equalsIgnoreCase("false"))
        {
            return "\"" + "1\"";
        }
        return null;
    }
    
    /**
     * プロパティに格納する際のチェックを実施
     * @param inOptions プロパティ
     * @param inPropety Optionキー値
     * @param inPropValue 設定値
     */
    public static void setParameter(
        Properties inOptions,
        String inPropety,
        String inPropValue)
    {
        // A null or empty value only logs a warning, and any existing entry for the key stays. A
        // value of spaces has non-zero length and is stored.
        if (inPropValue == null || inPropValue.length() == 0)
        {
            LoggerHolder.getLogger()
                .warning(new LogMessage("Failed read Parameter. " +
                  "Use defalut Parameter." + inPropety, "setParameter", CNAME));
        }
        else
        {
            inOptions.setProperty(inPropety, inPropValue);
        }
    }
}
