/*
 * Holds a single shared set of key=value resource strings read from a file, plus a built-in
 * default for the missing-font-list message. createInstance builds the instance on its first call
 * and ignores later calls, whatever file they name; getInstance returns null until then. load
 * parses the file with its own line rules, and getRes looks a key up in the file's values first
 * and then in the defaults.
 */
package jp.co.pelvalix.egleg.utility.syshtml;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

public class HTMLResourceReader {

    public static final String MSG_NO_FONTLIST = "Err.NoFontList";
    public static final String RES_FILE = "sysinfo_html.res";
    public static final String META_CHARSET = "meta.Charset";
    public static final String OUTPUT_CHARSET = "output.Charset";

    private static HTMLResourceReader mHTMLResourceReader = null;
    private Properties mResProp = null;
    private static Properties mDefaultProp = new Properties();
    static {
        mDefaultProp.put(MSG_NO_FONTLIST, "Please start Font Downloader.");
    }

    public static void createInstance(File aResFile) {
        if (null == mHTMLResourceReader) {
            mHTMLResourceReader = new HTMLResourceReader(aResFile);
        }
    }
    public static HTMLResourceReader getInstance() {
        return mHTMLResourceReader;
    }
    private HTMLResourceReader(File aResFile) {
        mResProp = load(aResFile);
    }

    private Properties load(File aResFile) {
        Properties resProp = new Properties();
        FileReader reqFr = null;
        BufferedReader reqBr = null;
        // Any IOException, including a missing file, is swallowed and keeps whatever was read so
        // far. getRes then falls back to the defaults.
        try {
            reqFr = new FileReader(aResFile);
            reqBr = new BufferedReader(reqFr);
            String line = null;
            String[] keyValue = null;
            while (null != (line = reqBr.readLine())) {
                if (isEmptyLine(line) || isCommentLine(line)) {
                    continue;
                }
                keyValue = getKeyValue(line);
                if (null != keyValue) {
                    // A later line with the same key replaces the earlier value.
                    resProp.put(keyValue[0], keyValue[1]);
                }
            }
        } catch (IOException e) {
        } finally {
            if (null != reqBr) {
                try {
                    reqBr.close();
                } catch (IOException ioe) {
                }
            }
        }
        return resProp;
    }
    /**
     * 設定ファイルから項目文字列を取得する。
     * @param aRes 項目を表す文字列
     * @return 値
     */
    public String getRes(String aRes) {
        String res = null;
        if (null != mResProp) {
            res = mResProp.getProperty(aRes);
        }
        // Only MSG_NO_FONTLIST has a default, so any other missing key returns null to the caller.
        if (null == res) {
            res = mDefaultProp.getProperty(aRes);
        }
        return res;
    }
    /**
     * NULLまたは空文字の場合はtrueを返す。
     * @param aLineData 行データ
     * @return ブランクの場合はtrue
     */
    private boolean isEmptyLine(String aLineData) {
        boolean isempty = false;
        if (null == aLineData || aLineData.length() == 0) {
            isempty = true;
        }
        return isempty;
    }
    /**
     * 注釈行(行の先頭が#)の場合はtrueを返す。
     * @param aLineData 行データ
     * @return 注釈の場合true
     */
    private boolean isCommentLine(String aLineData) {
        boolean isCom = false;
        // Only a # in the first column marks a comment; spaces before it make the line an ordinary
        // entry.
        if (aLineData.startsWith("#")) {
            isCom = true;
        }
        return isCom;
    }
    /**
     * キーと値を=で区切る。<br>
     * @param aLineString 行データ
     * @return 0　キー　1　値
     */
    private String[] getKeyValue(final String aLineString) {
        int index = aLineString.indexOf("=");
        String key = null;
        String value = null;
        String[] rsArray = null;
        // index must be above 0, so a line with no = or one starting with = is dropped. Quotes are
        // removed only when both ends carry one: meta.Charset = "UTF-8" gives key meta.Charset and
        // value UTF-8, while a="" ends with an empty value and is dropped.
        if ( 0 < index ) {
            key = aLineString.substring(0, index).trim();
            value = aLineString.substring(index + 1).trim();
            //valueの前後が"の場合は"を除去
            if (value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            //キーか値が未設定の場合は無視
            if (0 < key.length() && 0 < value.length()) {
                rsArray = new String[2];
                rsArray[0] = key;
                rsArray[1] = value;
            }
        }
        return rsArray;
    }

}
