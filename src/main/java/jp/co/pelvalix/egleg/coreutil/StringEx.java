/*
 * Wraps one mutable string and offers helpers on it: splitting at the first occurrence of a
 * separator, replacing every occurrence of a substring, parsing it into numbers or booleans with a
 * fallback, and filling printf-like placeholders. set stores an empty string for null, so the
 * instance methods can call String methods on m_String without null checks. The put family works
 * on a copy of the held text. The private put fills one placeholder per argument, using
 * isTypeValid to skip escaped percent signs, divide to cut the text and plus to join the pieces
 * when one may be null. Then replace collapses every %% to %.
 */
package jp.co.pelvalix.egleg.coreutil;

import java.util.Enumeration;
import java.util.Vector;

/**
 * 文字列パラメータを取り扱う補助機能的なクラス
 */
public class StringEx {
    //|-----------------------------------------------------------------------------------------------------------------
    //|  メンバ変数
    //|-----------------------------------------------------------------------------------------------------------------
    /** 対象の文字列 */
    protected String m_String;

    //|-----------------------------------------------------------------------------------------------------------------
    //|  Constructor
    //|-----------------------------------------------------------------------------------------------------------------
    /**
     * コンストラクタ
     */
    public StringEx() {
        // Passing null goes through set, so a default instance holds an empty string rather than
        // null.
        this(null);
    }

    /**
     * コンストラクタ
     * @param inString 文字列
     */
    public StringEx(String inString) {
        set(inString);
    }
    //|-----------------------------------------------------------------------------------------------------------------
    //|  Public Method
    //|-----------------------------------------------------------------------------------------------------------------
    /**
     * 受け取ったVectorにthisが保持する文字列String値が一致する要素が存在するか判断する
     * 値の比較は参照ではなく、値の比較を行う。
     * @param inVector 文字列を格納する{@link Vector}
     * @return 文字列が存在すればtrue,それ以外はfalse
     */
    public boolean isContain(Vector inVector) {
        // Walks the elements in order and stops at the first String equal to the held text.
        // Elements of other types, including null, fail the instanceof test and are skipped.
        Enumeration each = inVector.elements();
        while (each.hasMoreElements()) {
            Object obj = each.nextElement();
            if (! (obj instanceof String))
                continue;
            if (m_String.compareTo((String) obj) == 0)
                return true;
        }
        return false;
    }

    /**
     * この関数は文字列をパラメータinStringで渡された文字列で先頭から分割し、2分割して返す。
     * 戻り値は文字列を分割した2部分が格納された1次元配列である。以下の条件で分割する。
     * <ul>
     * <li>分割には、パラメータとしてinStringを使用する。
     * <li>パラメータとして指定された文字列が現れた場合は、それで文字列を2分割する。
     * <li>パラメータとして指定された文字列が複数個現れても、最初の1個で分割する。
     * <li>パラメータとして指定された文字列が現れない場合は、1部分のみとする。
     * <li>文字列が分割文字で始まっている場合は、2つ目の文字列はnullとする。
     * </ul>
     * 例えば、”,”文字で分割する場合は
     * <ul>
     * <li>”abc,def,ghi”　→　”abc”,”def,ghi”　の2つに分割する。
     * <li>”def,ghi”　　　→　”def”,”ghi”　　　の2つに分割する。
     * <li>”abcd”　　　→　”abcd”　　　の1つに分割する。
     * <li>”,abcd”　　　→　”abcd”,null　の2つに分割する。
     * </ul>
     *
     * @param inString 区切り文字列
     * @return 分割できたすべての文字列の配列
     */
    public String[] divideStr(String inString) {
        // A null separator gives null rather than an array.
        if (inString == null)
            return null;

        String[] divideString = new String[2];
        // Only the first occurrence counts. For "abc,def,ghi" with "," the index is 3, giving
        // "abc" and "def,ghi".
        int index = m_String.indexOf(inString);
        if (index < 0) {
            divideString[0] = new String(m_String);
            divideString[1] = null;
        } else if (index == 0) {
            // When the whole text is just the separator, nothing is left on either side and null
            // is returned instead of an array, so callers indexing the result must allow for that.
            if (m_String.length() == inString.length()) {
                return null;
            }
            // With a leading separator the remainder goes into the first slot and the second is
            // null, so ",abcd" gives {"abcd", null}. The private divide puts the remainder in the
            // second slot instead.
            divideString[0] = m_String.substring(inString.length());
            divideString[1] = null;

        } else {
            divideString[0] = m_String.substring(0, index);
            // A separator at the very end leaves no text after it, so "abc," gives {"abc", null}
            // rather than an empty second part.
            index += inString.length();
            if (index < m_String.length())
                divideString[1] = m_String.substring(index);
            else
                divideString[1] = null;
        }
        return divideString;
    }

    /**
     * 文字列replace
     * @param before 置換対象文字列
     * @param after 置換後の文字列
     */
    public void replace(String before, String after) {
        // Replaces every non-overlapping occurrence in the held string, scanning left to right,
        // and stores the result back.
        m_String = replace(m_String, before, after);
    }

    /**
     * 文字列divide
     * @param inString 区切り文字列
     * @return 分割できたすべての文字列の配列
     */
    public String[] divide(String inString) {
        // Splits at the first separator from the start. Unlike divideStr, a leading separator
        // yields {null, rest}.
        return divide(m_String, inString, 0);
    }

    /**
     * 文字列を取得する
     * @return 現在の文字列
     */
    public String get() {
        // Returns a copy of the held text rather than the field itself.
        return new String(m_String);
    }
    /**
     * 文字列を設定する
     * @param inString 文字列
     */
    public void set(String inString) {
        // Null becomes an empty string so the instance methods can call String methods on
        // m_String. A non-null argument is copied.
        if (inString == null)
            m_String = new String();
        else
            m_String = new String(inString);
    }


    /**
     * 文字列をInteger型に変換して返す。
     * 数値でない場合は設定値を返す。
     *
     * @param initVal 変換時に失敗した場合の設定値
     * @return 数値
     */
    public int intValue(int initVal) {
        try {
            // Parsing uses Integer's decimal rules, so "42" gives 42, while "4.2", " 42" or an
            // empty string throw and leave initVal as the result.
            initVal = new Integer(m_String).intValue();
        } catch (Exception ex) {
            // 変換エラーは設定値をセットしておく
        }
        return initVal;
    }
    /**
     * 文字列をFloat型に変換して返す。
     * 数値でない場合は設定値を返す。
     *
     * @param initVal 変換時に失敗した場合の設定値
     * @return 数値
     */
    public float floatValue(float initVal) {
        try {
            // Float parsing trims surrounding whitespace and accepts forms such as "1.5" or "1e3".
            // Anything it rejects leaves initVal.
            initVal = new Float(m_String).floatValue();
        } catch (Exception ex) {
            // 変換エラーは設定値をセットしておく
        }
        return initVal;
    }

    /**
     * 文字列をLong型に変換して返す。
     * 数値でない場合は設定値を返す。
     * @param initVal 変換時に失敗した場合の設定値
     * @return 数値
     */
    public long longValue(long initVal) {
        try {
            // Same fallback pattern as intValue, but over the long range, so "3000000000" succeeds
            // here while intValue would return its fallback.
            initVal = new Long(m_String).longValue();
        } catch (Exception ex) {
            // 変換エラーは設定値をセットしておく
        }
        return initVal;
    }

    /**
     * 文字列をDouble型に変換して返す。
     * 数値でない場合は設定値を返す。
     *
     * @param initVal 変換時に失敗した場合の設定値
     * @return 数値
     */
    public double doubleValue(double initVal) {
        try {
            // Follows the same parsing rules as floatValue with double precision. A rejected
            // string returns initVal unchanged.
            initVal = new Double(m_String).doubleValue();
        } catch (Exception ex) {
            // 変換エラーは設定値をセットしておく
        }
        return initVal;
    }

    /**
     * 文字列をboolean型に変換して返す。
     * boolでない場合は設定値を返す。
     *
     * @param initVal 変換時に失敗した場合の設定値
     * @return 数値
     */
    public boolean boolValue(boolean initVal) {
        try {
            // Only the exact lowercase words match, so "TRUE", " true" or "1" leave initVal as the
            // result.
            if (m_String.compareTo("true") == 0)
                initVal = true;
            else if (m_String.compareTo("false") == 0)
                initVal = false;
        } catch (Exception ex) {
            // 変換エラーは設定値をセットしておく
        }
        return initVal;
    }

    /**
     * 現在の文字列をフォーマットとして引数を埋め込む。
     * 引数がStringなら%s、Integerなら%d、Doubleなら%fの最初の出現箇所に置き換える。
     * それ以外の型の引数は無視する。
     * 最後に%%を%に置換する。
     *
     * @param inParam フォーマット引数
     * @return 引数に従って構成された文字列
     */
    public String put(Object inParam) throws EccException {
        // For one argument, a String fills the first unescaped %s, an Integer the first %d and a
        // Double the first %f. Then every remaining %% becomes %.
        String formatStr = put(new String(m_String), inParam);
        return replace(formatStr, "%%", "%");
    }

    /**
     * 複数引数版。。
     * @see StringEx#put(Object)
     */
    public String put(Object inParam1, Object inParam2) throws EccException {
        // Arguments are applied one after another, each searching the already-filled text from its
        // start. So a placeholder is chosen by the argument's type rather than its position, and
        // text inserted by an earlier argument is also scanned by later ones.
        String formatStr = put(new String(m_String), inParam1);
        formatStr = put(formatStr, inParam2);
        return replace(formatStr, "%%", "%");
    }

    /**
     * 複数引数版。。
     * @see StringEx#put(Object)
     */
    public String put(Object inParam1, Object inParam2, Object inParam3) throws EccException {
        // Same chaining as the two-argument form, with the third argument applied last, before the
        // %% collapse.
        String formatStr = put(new String(m_String), inParam1);
        formatStr = put(formatStr, inParam2);
        formatStr = put(formatStr, inParam3);
        return replace(formatStr, "%%", "%");
    }

    /**
     * 複数引数版。。
     * @see StringEx#put(Object)
     */
    public String put(Object inParam1, Object inParam2, Object inParam3, Object inParam4) throws EccException {
        // The %% collapse runs once, after all four arguments, so escaped percent signs stay
        // recognizable as escapes while placeholders are being filled.
        String formatStr = put(new String(m_String), inParam1);
        formatStr = put(formatStr, inParam2);
        formatStr = put(formatStr, inParam3);
        formatStr = put(formatStr, inParam4);
        return replace(formatStr, "%%", "%");
    }

    //|-----------------------------------------------------------------------------------------------------------------
    //|  Private method
    //|-----------------------------------------------------------------------------------------------------------------
    private String[] divide(String inBaseString, String inDiviString, int inFirstIndex) {
        // Unlike divideStr, this version can start its search at inFirstIndex and returns {null,
        // rest} for a leading separator. plus treats that null as nothing on the left.
        if (inDiviString == null)
            return null;

        String[] outString = new String[2];

        // 元の文字列より、開始位置と区切り文字列の長さの合計が長い場合はそのまま返す
        if (inBaseString.length() < inFirstIndex + inDiviString.length()) {
            // For base "ab", start 1 and separator "%%", 1 + 2 exceeds 2, so {"ab", null} is
            // returned without searching.
            outString[0] = inBaseString;
            outString[1] = null;
            return outString;
        }

        // In the match branch the first slot keeps everything before the match, including text
        // before inFirstIndex, so only the search start moves, not the cut.
        int index = inBaseString.indexOf(inDiviString, inFirstIndex);
        if (index < 0) {
            outString[0] = new String(inBaseString);
            outString[1] = null;
        } else if (index == 0) {
            // Index 0 can only occur when the search starts at 0 or below. A base equal to the
            // separator returns null so callers substitute the whole string.
            if (inBaseString.length() == inDiviString.length()) {
                return null;
            }
            outString[0] = null;
            outString[1] = inBaseString.substring(inDiviString.length());
        } else {
            outString[0] = inBaseString.substring(0, index);
            index += inDiviString.length();
            if (index < inBaseString.length())
                outString[1] = inBaseString.substring(index);
            else
                outString[1] = null;
        }
        return outString;
    }

    /**
     * フォーマット文字列に引数を1つ埋め込む。
     * 引数がStringなら%s、Integerなら%d、Doubleなら%fの最初の有効な出現箇所に置き換える。
     * それ以外の型の場合はフォーマット文字列をそのまま返す。
     *
     * @param inFormat フォーマットとなる文字列
     * @param inParam フォーマット引数(String, Integer, Doubleのみ対応)
     * @return 　formatに従って構成された文字列
     */
    private String put(String inFormat, Object inParam) throws EccException {
        // The argument's runtime type picks the placeholder: String uses %s, Integer %d, Double
        // %f. Double text comes from Double.toString, so 0.111 is inserted as "0.111" and 1e10 as
        // "1.0E10".
        String key = null;
        String value = null;
        if (inParam instanceof String) {
            key = "%s";
            value = (String) inParam;
        } else if (inParam instanceof Integer) {
            key = "%d";
            value = ((Integer) inParam).toString();
        } else if (inParam instanceof Double) {
            key = "%f";
            value = ((Double) inParam).toString();
        }

        // Any other type, including null, Long or Float, leaves the format unchanged.
        if (key == null) {
            return inFormat;
        }

        int index = 0;
        // Walks occurrences of the placeholder left to right. The first one not escaped by a
        // preceding %% is replaced and the method returns, so each call fills at most one
        // placeholder.
        while ((index = inFormat.indexOf(key, index)) >= 0 && index <= inFormat.length() - key.length()) {
            // %なのか、%%の中の%かを判別する。
            if (isTypeValid(inFormat, index)) {
                // Splitting at this exact index keeps earlier, escaped occurrences in the left
                // part.
                String[] divideStrings = divide(inFormat, key, index);
                if (divideStrings == null) {
                    // フォーマット全体がキーと一致する場合
                    return value;
                }
                return plus(plus(divideStrings[0], value), divideStrings[1]);
            } else {
                // Skipping two characters moves past this escaped match. In "%%d%d" with 5, the
                // match at 1 is skipped and the one at 3 is filled, giving "%%d5", which put later
                // collapses to "%d5".
                index += 2;
            }
        }

        return inFormat;
    }

    /**
     * <br>次の様な場合は判定違反
     * <br>　・判定させようとしている%が、%%の2文字目である場合。
     * @param str チェック対象の文字列
     * @param strIndex 判定させようとしている文字のindex
     * @return 正しいフォーマットならtrue
     */
    private boolean isTypeValid(String str, int strIndex) {
        // Scans %% pairs left to right without overlap, as replace later collapses them. The % at
        // strIndex is escaped only when a pair ends exactly on it. In "%%%d" the pair is at 0 and
        // the next search from 2 finds none, so the % at 2 is a real placeholder.
        String findStr = "%%";
        int findPos = 0;
        while (findPos <= str.length() - findStr.length()) {
            int index = str.indexOf(findStr, findPos);
            if (index < 0) {
                return true;
            } else if (index >= strIndex) {
                // A pair at or after strIndex cannot cover it, and any later pair lies further
                // right, so the search stops.
                return true;
            } else if (index == strIndex -1) {
                return false;
            }
            findPos =  index + findStr.length();
        }
        return true;
    }

    /**
     * 文字列を置換する
     * @param str 文字列
     * @param before 置換対象文字列
     * @param after 置換後文字列
     * @return 置換後文字列
     */
    private String replace(String str, String before, String after) {
        // Each match is cut out with divide at the match index and the pieces are joined with
        // plus, so a null piece simply drops out. Replacing "%%" with "%" in "a%%b%%" gives
        // "a%b%".
        int index = 0;
        while (index >= 0 && index <= str.length() - before.length()) {
            index = str.indexOf(before, index);
            if (index >= 0)  {
                String[] devideStr = divide(str, before, index);
                // When the whole current string equals before, divide returns null and the string
                // becomes after.
                if (devideStr == null) {
                    // 文字列全体が置換対象と一致する場合
                    str = after;
                } else {
                    str = plus(plus(devideStr[0], after), devideStr[1]);
                }
                // Advancing past the inserted text means a replacement that contains before is not
                // searched again; for "%%" to "%" each pair collapses once.
                int step = (after == null) ? 0 : after.length();
                // When both before and after are empty, the index still moves by one, so the loop
                // cannot stall at one position.
                index += (step == 0 && before.length() == 0) ? 1 : step;
            }
        }
        return str;
    }

    /**
     * String同士をプラスする。nullも考慮しておく
     * @param op1 オペランド1
     * @param op2 オペランド2
     * @return op1+op2
     */
    private String plus(String op1, String op2) {
        // A null side contributes nothing, and if both are null the result is null.
        if (op1 == null) {
            return op2;
        } else if (op2 == null) {
            return op1;
        } else {
            return op1 + op2;
        }
    }

    //|-----------------------------------------------------------------------------------------------------------------
    //|  内部用のクラス、定数などのメンバ変数など
    //|-----------------------------------------------------------------------------------------------------------------
    public static void main(String args[]) {
        try {
            // Prints a0.111bcABCDde%df100g%. The Integer skips the escaped %d inside %%d and fills
            // the later %d, the Double fills %f, the String fills %s, and the two %% pairs become
            // %.
            StringEx str = new StringEx("a%fbc%sde%%df%dg%%");
            System.out.println(str.put(new Integer(100), new Double(0.111), new String("ABCD")));
        } catch (EccException ex) {
            System.err.println(ex);
        }
    }
}
