/*
 * Singleton storage whose read replaces the base line format with one that supports quoted and
 * multi-line values, while caching and lookup stay in BaseStorage. read holds the current key and
 * value pending and commits them to the current section only when the entry ends: at a blank or
 * comment line, a section header, the next key line or the end of the file. A line wholly in
 * double quotes that follows a pending entry is appended to its value after a newline.
 */
package jp.co.pelvalix.egleg.coreutil.reslib;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Hashtable;
import java.util.Properties;

import jp.co.pelvalix.egleg.coreutil.EccException;
import jp.co.pelvalix.egleg.coreutil.Pair;

/**
 * プロパディのストレージクラス。
 * <br>全てのクラスが同じプロパディを参照する。
 * <br>
 */
public class LangStorage extends BaseStorage {
    //|***************************************************************************************************************
    //|  Constructor
    //|***************************************************************************************************************
    /**
     * コンストラクタ
     */
    protected LangStorage() {
        super();
    }

    /**
     * このクラスのインスタンスを返す。
     * @return {@link LangStorage} の唯一のインスタンス
     */
    public static LangStorage getInstance() {
        // The holder class is initialized on the first call, so the instance is created lazily.
        // Class initialization ensures that only one instance is built even with concurrent
        // callers.
        return LangStorageHolder.m_Instance; 
    }

    /**
     * 指定パスのプロパディを読み込んで、
     * キーがクラス名、データがプロパディのキャッシュを返す。
     *
     * @param inFilePath ファイルのパス
     *
     * @return {@link java.util.Properties}クラスのHashtable
     * @exception EccException　ファイルが読み込みに失敗する
     */
    @Override
    protected Hashtable read(String inFilePath) throws EccException {
        BufferedReader inStream = null;
        EccException ex = null;

        try {
            Hashtable outHash = new Hashtable();
            Properties classProperties = null;
            String className = null;
            String key = null;
            String value = null;

            inStream = new BufferedReader(new FileReader(inFilePath));

            String aLine = null;
            while ((aLine = inStream.readLine()) != null) {
            	aLine = aLine.trim();
                // 空行、コメント行の場合、保持中のキーと変数を登録して区切る
                if (super.isSpace(aLine) || super.isComment(aLine)) {
                    // Committing here ends the entry, so a quoted line after a blank line has no
                    // pending key and is ignored.
                    if (key != null && value != null && classProperties != null) {
                        classProperties.put(key, value);
                    }
                    key = null;
                    value = null;
                    continue;
                }

                // 行がクラス名の場合
                if (super.isClassName(aLine)) {
                    // キーと変数の登録
                    if (key != null && value != null && classProperties != null) {
                        // The pending entry is stored before classProperties is replaced, so it
                        // stays in the section it was read under.
                        classProperties.put(key, value);
                    }
                    key = null;
                    value = null;
                    // クラス名を取得する
                    className = super.getClassName(aLine);
                    classProperties = new Properties();
                    // As in the base read, a repeated header replaces the earlier section of that
                    // name.
                    outHash.put(className, classProperties);
                    continue;
                }
                
                // テキストの場合（テキストは""で囲まれている。）
                if (ResUtil.isText(aLine)) {
                    // 前の値に改行して連結する
                    if (key != null && value != null) {
                        // The quoted check comes before key parsing, so a quoted line containing =
                        // is still a continuation. For title = "Hello" followed by "World", the
                        // stored value is Hello, a newline, then World.
                        value += "\n";
                        value += ResUtil.removeDoubleQuotation(aLine);
                    }
                    // A quoted line with no pending entry, such as one right after a header, is
                    // dropped.
                    continue;
                }
 
                // キーと変数の登録
                if (key != null && value != null && classProperties != null) {
                    // Any other line ends the previous entry before a new one starts.
                    classProperties.put(key, value);
                }
                key = null;
                value = null;
                
                // キーと変数を取得する
                Pair keyvalue = super.getKeyValue(aLine);
                if (keyvalue != null) {
                    key = (String) keyvalue.getFirstObject();
                    // Only the outer quotes of the value are removed, so title = "Hi" stores Hi
                    // and an unquoted value is stored as written. A line that yields no pair
                    // leaves nothing pending.
                    value = ResUtil.removeDoubleQuotation((String) keyvalue.getSecondObject());
                }
            }
            
            // キーと変数の登録
            if (key != null && value != null && classProperties != null) {
                // No later line ends the last entry, so it is committed here.
                classProperties.put(key, value);
            }

            // ファイルを閉じる
            inStream.close();
            inStream = null;

            return outHash;

        } catch (Exception exe){
            // Unlike the base read, the cause's message is appended to the fixed text.
            ex = new EccException("failed to read resouce file. " + exe.getMessage());
        } finally {
            if(inStream != null){
                try{
                    inStream.close();
                } catch(Exception exe) {
                    // 無視
                }
            }
            if(ex != null){
                throw ex;
            }
        }

        return null;
    }

    //|***************************************************************************************************************
    //|  内部用のクラス、定数などのメンバ変数など
    //|***************************************************************************************************************
    /**
     * インスタンスホルダー
     */
    private static class LangStorageHolder {
        /**
         * Built when LangStorageHolder is first loaded, which happens on the first getInstance
         * call.
         */
        static final LangStorage m_Instance = new LangStorage();
        /**
         * コンストラクタ
         */
        private LangStorageHolder() {
        }
    }
}
