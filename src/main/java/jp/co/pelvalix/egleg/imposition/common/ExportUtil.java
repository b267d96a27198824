/*
 * Static helpers that turn values into export text: numeric arrays joined with commas, strings
 * wrapped in double quotes, string arrays joined with line breaks, and a space-separated record
 * split into doubles. The private constructor means the class is used only through its static
 * methods.
 */
package jp.co.pelvalix.egleg.imposition.common;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.StringTokenizer;

/**
 * テーブルエクスポート時に共通して使用されるメソッドを提供する。
 * 
 */
public class ExportUtil {

    /** コンマ */
    private static final String SEPARATOR = ",";

    /** クウォート */
    private static final String QUATE_FIRST = "\"";

    /** クウォート */
    private static final String QUATE_LAST = "\"";

    /**
     * ユーティリティなのでprivate
     * 
     */
    private ExportUtil() {
    }

    /**
     * 整数配列をコンマ区切りの文字列に変換する
     * 
     * @param inItems
     * @return 整数配列の文字列表現 例：[1,2,3,4] → "1,2,3,4"
     */
    public static String intArrayToString(int[] inItems) {
        // An empty array gives ""; otherwise the loop appends an element, then a comma only if
        // another follows, so [1,2,3] gives "1,2,3" with no trailing comma.
        if (inItems.length == 0)
            return ""; // 要素数が０の場合

        StringBuffer strBuffer = new StringBuffer();

        int i=0;
        while(true) {
            strBuffer.append(inItems[i++]);
            if(i >= inItems.length){
                break;
            }
            strBuffer.append(SEPARATOR);
        }
        
        return strBuffer.toString();
    }

    public static String doubleArrayToString(double[] inItems) {
        if (inItems.length == 0)
            return ""; // 要素数が０の場合

        StringBuffer strBuffer = new StringBuffer();

        int i=0;
        while(true) {
            // Numbers are formatted by StringBuffer.append(double), so whole values get a decimal:
            // [1,2.5] gives "1.0,2.5".
            strBuffer.append(inItems[i++]);
            if(i >= inItems.length){
                break;
            }
            strBuffer.append(SEPARATOR);
        }
        
        return strBuffer.toString();
    }

    /**
     * 文字列をクウォートで囲む
     * 
     * @param str
     * @return 文字列の両端にクウォートを付けたもの 例： abc → "abc"
     */
    public static String quate(String str) {
        // A null argument is appended as the text null, giving the quoted word null.
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append(QUATE_FIRST);
        strBuffer.append(str);
        strBuffer.append(QUATE_LAST);
        return strBuffer.toString();
    }

    /**
     * 文字列の配列を改行つきの文字列に変換する
     * 
     * @param strArray 文字列の配列
     * @return 文字列の連結（改行つき）
     */
    public static String strArrayToString(String[] strArray) {
        String result = null;
        
        try{
            StringWriter sw = new StringWriter();
            // newLine writes the platform line separator after every element, including the last.
            // close flushes the buffer and must come before sw is read. If writing fails, the
            // message is printed and null is returned.
            BufferedWriter bw = new BufferedWriter(sw);
            for(int i=0;i<strArray.length;i++){
                bw.write(strArray[i]);
                bw.newLine();
            }
            bw.close();
            result = sw.toString();
        } catch (IOException ex){
            System.out.println(ex.getMessage());
        }
        return result;
    }

    /**
     * スペースで連結されたNumber型レコードの文字をdouble配列で返す
     * @param inStr
     * @param ln
     * @return
     */
    public static double[] stringToDoubleArray(String inStr, int ln) 
    throws NumberFormatException {
        double[] record=null;
        // Splits on whitespace and checks there are at least ln tokens before parsing, so "1 2 3"
        // with ln 2 gives [1.0, 2.0]; extra tokens are ignored, and a non-numeric token makes
        // parseDouble throw NumberFormatException.
        StringTokenizer st = new StringTokenizer(inStr);
        
        record = new double[ln];
        if(st.countTokens() < ln){
            throw new NumberFormatException("inStr token lucks.");
        }
        for(int i=0;i<ln;i++){
            record[i] = Double.parseDouble(st.nextToken());
        }
        return record;
    }

}
