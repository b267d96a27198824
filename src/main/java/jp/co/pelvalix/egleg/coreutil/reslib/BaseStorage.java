/*
 * Caches parsed section files in memory. Each file, keyed by its absolute path, maps section names
 * to a Properties object of key and value pairs. getProperties reads a file through read on first
 * request, stores the result, and serves later requests for any section of that file from the
 * cache until remove drops the entry. read is protected and overridable, so a subclass can change
 * the line format and keep the caching. loadPropertyFile separately loads a standard properties
 * resource from the class path, without caching.
 */
package jp.co.pelvalix.egleg.coreutil.reslib;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import jp.co.pelvalix.egleg.coreutil.EccException;
import jp.co.pelvalix.egleg.coreutil.Pair;
import jp.co.pelvalix.egleg.coreutil.StringEx;

/**
 * プロパディのストレージクラス。
 * <br>全てのクラスが同じプロパディを参照する。
 * <br>シングルトンのアプリケーション特有のメソッドは作っていないが、
 * <br>各アプリケーション専用のクラスを作って利用する事。
 * <br>
 */
public abstract class BaseStorage {
    //|***************************************************************************************************************
    //|  メンバ変数
    //|***************************************************************************************************************
    /** プロパディリスト */
    private Hashtable m_PropertyList;

    //|***************************************************************************************************************
    //|  Constructor
    //|***************************************************************************************************************
    /**
     * コンストラクタ
     */
    protected BaseStorage() {
        super();
        // The cache maps absolute file path to a Hashtable of section name to Properties.
        m_PropertyList = new Hashtable();
    }


    //|***************************************************************************************************************
    //|  Public Method
    //|***************************************************************************************************************
    /**
     * 指定したパスの指定したクラスのプロパティオブジェクトを取得する。
     * @param inFilePath ファイルのパス
     * @param inClass プロパティオブジェクトを参照するクラス
     * @return プロパティオブジェクト
     * @exception EccException ファイルが存在しない
     */
    public Properties getProperties(String inFilePath, Class inClass)
    throws EccException {
        try {
            if (inClass == null) {
                throw new EccException("The param(inClass) is null.");
            }
            
            // Looks up the section named by Class.getName, so the file header must hold the fully
            // qualified name, with $ for nested classes. A null class is rejected before the
            // lookup.
            return getProperties(inFilePath, inClass.getName());
        } catch (EccException ex) {
            throw ex;
        }
    }

    /**
     * 指定したパスの指定したクラス名のプロパティオブジェクトを取得する。
     * @param inFilePath ファイルのパス
     * @param inClassName プロパティオブジェクトを参照するクラス名
     * @return プロパティオブジェクト
     * @exception EccException ファイルが存在しない
     */
    public Properties getProperties(String inFilePath, String inClassName)
    throws EccException {
        Properties outProperties = null;
        EccException ex = null;

        // Null arguments are reported as EccException. Any other failure is wrapped with its
        // message and rethrown from finally.
        try {
            if (inFilePath == null) {
                throw new EccException("The param(inFilePath) is null.");
            }
            
            if (inClassName == null) {
                throw new EccException("The param(inClassName) is null.");
            }

            // ファイルパスの絶対パスを求める
            String filePath = new File(inFilePath).getAbsolutePath();

            // 指定されたパスのファイルの、指定されたクラスのプロパティオブジェクトを取得する
            Hashtable classProperties = (Hashtable) m_PropertyList.get(filePath);
            // On a cache miss the file is parsed once and stored. A null result from read is
            // returned without caching, so the next call tries again. getAbsolutePath does not
            // resolve . or .. segments, so differently spelled paths to one file get separate
            // entries.
            if (classProperties == null) {
                classProperties = read(filePath);
                if (classProperties == null) {
                    return null;
                } else {
                    m_PropertyList.put(filePath, classProperties);
                }
            }

            // A section missing from the file gives null rather than an exception. The returned
            // Properties is the cached object, so changes to it are seen by later callers.
            outProperties = (Properties) classProperties.get(inClassName);
        } catch (EccException exe){
            ex = exe;
        } catch (Exception exe){
            ex = new EccException(exe.getMessage());
        } finally {
            if(ex != null){
                throw ex;
            }
        }

        return outProperties;
    }

    /**
     * プロパティ内容をクリアする。
     *
     * @param inFilePath ファイルのパス
     * @exception EccException ファイルのキャッシュを削除を失敗した
     */
    public void remove(String inFilePath) throws EccException {
        EccException ex = null;

        try {
            if (inFilePath == null) {
                throw new EccException("The param(inFilePath) is null.");
            }
            
            // ファイルパスの絶対パスを求める
            String filePath = new File(inFilePath).getAbsolutePath();

            // Evicting by the same absolute-path rule makes the next getProperties re-read the
            // file. Removing a path that is not cached does nothing.
            m_PropertyList.remove(filePath);
        } catch (Exception exe) {
            ex = new EccException(exe.getMessage());
        } finally {
            if (ex != null) {
                throw ex;
            }
        }
    }

    /**
     * キャシュに格納されるプロパディの内容を表示する。
     */
    public void print() {
        // Lists each section's name and its pairs in Hashtable enumeration order, not file order.
        // File paths are not printed, so sections from different files appear one after another
        // without a label.
        Enumeration fileName = m_PropertyList.keys();
        while (fileName.hasMoreElements()) {
            String fName = (String) fileName.nextElement();
            Hashtable classProperties = (Hashtable) m_PropertyList.get(fName);
            Enumeration className = classProperties.keys();
            while (className.hasMoreElements()) {
                String cName = (String) className.nextElement();
                System.out.println("class name = " + cName);
                Properties classValue = (Properties) classProperties.get(cName);
                Enumeration id = classValue.keys();
                while (id.hasMoreElements()) {
                    String key = (String) id.nextElement();
                    String value = (String) classValue.get(key);
                    System.out.println("key = " + key + " , value = " + value);
                }
            }
        }
    }

    //|***************************************************************************************************************
    //|  Protected Method
    //|***************************************************************************************************************
    /**
     * 指定パスのプロパディを読み込んで、
     * キーがクラス名、データがプロパディのキャッシュを返す。
     *
     * @param inFilePath ファイルのパス
     *
     * @return Java Properties クラスのHashtable
     * @exception EccException　ファイルが読み込みに失敗する
     */
    protected Hashtable read(String inFilePath) throws EccException {
        BufferedReader inStream = null;
        EccException ex = null;

        try {
            Hashtable outHash = new Hashtable();
            Properties classProperties = null;
            String className = null;
            String key = null;
            String value = null;

            // FileReader decodes the file with the platform default charset.
            inStream = new BufferedReader(new FileReader(inFilePath));

            String aLine = null;
            while ((aLine = inStream.readLine()) != null) {
            	// Trimming first means indented comments and headers are recognized and
            	// whitespace-only lines count as empty.
            	aLine = aLine.trim();
                // 空行、コメント行の場合、無視
                if (isSpace(aLine) || isComment(aLine)) {
                    continue;
                }

                // 行がクラス名の場合
                if (isClassName(aLine)) {
                    // クラス名を取得する
                    className = getClassName(aLine);
                    // A new section starts with an empty Properties. put replaces any earlier
                    // section of the same name, so a repeated header discards what was read under
                    // the first one.
                    classProperties = new Properties();
                    outHash.put(className, classProperties);
                    continue;
                }

                // キーと変数を取得する
                Pair keyvalue = getKeyValue(aLine);
                // Pairs before the first header have no section and are dropped, lines that yield
                // no pair are skipped, and a repeated key keeps its last value.
                if (keyvalue != null && classProperties != null) {
                    key = (String) keyvalue.getFirstObject();
                    value = (String) keyvalue.getSecondObject();
                    classProperties.put(key, value);
                }
            }

            // ファイルを閉じる
            inStream.close();
            // Clearing the reference stops finally from closing the stream a second time.
            inStream = null;

            return outHash;

        }
        catch (Exception exe) {
            // Any failure, including a missing file, becomes an EccException with a fixed message.
            // The original cause and its message are not kept.
            ex = new EccException("failed to read resouce file.");
        }
        finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (Exception ignoreex) {
                    // 無視する
                }
            }
            if (ex != null) {
                throw ex;
            }
        }

        // Every path above returns or throws, so this line is not reached.
        return null;
    }

    /**
     * 指定パスのプロパティファイルを読み込んで、Propertiesを返す。
     *
     * @param inPropertyFile リソースバンドルファイル名
     *                          （例：  abc.properties ） 
     * @return プロパティファイルで定義されるプロパティ
     * @exception EccException　失敗
     */
    protected Properties loadPropertyFile(String inPropertyFile) throws EccException {
        InputStream inStream = null;
        EccException ex = null;
        
        try {
            // getResource on the runtime class resolves a name without a leading / relative to
            // that subclass's package, and a name with one from the class path root. A missing
            // resource gives a null URL, and the resulting exception is reported as EccException.
            URL nUrl = this.getClass().getResource(inPropertyFile);
            Properties propFile = new Properties();

            inStream = nUrl.openStream();
            // Properties.load on a stream reads ISO-8859-1 text with backslash-u escapes, a
            // different format from the section files parsed by read.
            propFile.load(inStream);
            inStream.close();
            inStream = null;

            return propFile;
        } catch(Exception exAll) {
            ex = new EccException("failed to load Property file. ");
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

    /**
     * コメント行かどうか判定する。
     *
     * @param inString 文字列
     *
     * @return 文字列がコメント行の場合、true
     */
    protected boolean isComment(String inString) {
        // Only a leading // marks a comment. A line starting with # is treated as an ordinary line
        // and becomes a pair if it contains =.
        if (inString.startsWith("//")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * クラス定義行かどうか判定する。
     *
     * @param inString 文字列
     *
     * @return 文字列がクラス定義行の場合、true
     */
    protected boolean isClassName(String inString) {
        // A line must both begin with [ and end with ], so "[Name] x" is not a header.
        if (inString.startsWith("[") && inString.endsWith("]")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 空行かどうか判定する。
     *
     * @param inString 文字列
     *
     * @return 文字列がnullまたは空の場合、true
     */
    protected boolean isSpace(String inString) {
        // Because read trims lines first, whitespace-only lines also count as empty.
        if (inString == null || inString.length() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * クラス行からクラスの名前を取得する。
     *
     * @param inString クラス行
     *
     * @return クラス名
     */
    protected String getClassName(String inString) {
        String className = null;

        // "[]" gives an empty name. Longer headers lose only their first and last characters, so
        // "[ Name ]" keeps its inner spaces.
        if (inString.length() <= 2) {
            className = "";
        } else {
            className = inString.substring(1, inString.length() - 1);

        }


        return className;
    }

    /**
     * 指定文字列をキーと変数に分割する。
     *
     * @param inString 定義文字列
     *                         （例：  aaa = bbb ）
     * @return Pairオブジェクト
     *            ・ファーストオブジェクトはキー  （上の例では、 "aaa"）
     *            ・セドンドオブジェクトは変数    （上の例では、 "bbb"）
     */
    protected Pair getKeyValue(String inString) {
        Pair key_val = null;
        StringEx aLine = new StringEx(inString);
        // Splitting at the first = lets values contain =, so "a = b = c" gives key "a" and value
        // "b = c". Both parts are trimmed.
        String[] params = aLine.divideStr("=");
        // A missing side, as in "abc", "abc=" or "=abc", leaves a null slot and no pair is made.
        if (params[0] != null && params[1] != null) {
            String key = params[0].trim();
            String val = params[1].trim();
            key_val = new Pair(key, val);
        }
        return key_val;
    }
}
