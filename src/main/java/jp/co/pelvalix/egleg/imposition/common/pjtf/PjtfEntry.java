package jp.co.pelvalix.egleg.imposition.common.pjtf;

/**
 * PJTFのエントリーごとのデータを持たせるエンティティ
 *
 */
public class PjtfEntry {
    /** キーの値 */
    private String mKey = null;    
    
    /** 値の値 */
    private String mValue = null;
    
    /**
     * 引数付きコンストラクタ
     * @param key キーの値
     * @param value 値の値
     */
    public PjtfEntry(String key, String value) {
        // No validation is done here: a null key or value is stored as given.
        mKey = key;
        mValue = value;
    }
    
    /**
     * 引数付きコンストラクタ
     * @param line PJTFの行を表す文字列
     * 例："key:value"等
     * @exception IllegalArgumentException 引数が不正な場合
     */
    public PjtfEntry(String line) {
        if (line == null) {
            throw new IllegalArgumentException();
        }
        // The split happens at the first colon, so a value may itself contain colons. For example,
        // "Time: 12:30" gives key "Time" and value "12:30".
        if (line.indexOf(":") == -1) {
            throw new IllegalArgumentException();
        }
        // Both parts are trimmed, so "key:value" and "key : value" produce the same entry.
        mKey = line.substring(0, line.indexOf(":")).trim();
        mValue = line.substring(line.indexOf(":") + 1).trim();
    }
    
    /**
     * キーを返す
     * @return キー
     */
    public String getKey() {
        return mKey;
    }
    
    /**
     * 値を返す
     * @return 値
     */
    public String getValue() {
        return mValue;
    }
    
    /**
     * 値を変更する
     * @param value 新しい値
     * @return 変更前の値
     */
    public String setValue(String value) {
        String oldvalue = mValue;
        mValue = value;
        // Returns the value that was replaced, which is null if none was set.
        return oldvalue;
    }
    
    /**
     * 文字列化する
     * @return 文字列表現
     */
    public String toString() {
        // Always written as "key: value", with one space after the colon, whatever spacing the
        // source line used.
        StringBuffer buf = new StringBuffer();
        buf.append(mKey);
        buf.append(": ");
        buf.append(mValue);
        return buf.toString();
    }    
}
