/*
 * Presents license settings for display. It merges keys from three sources into one sorted set:
 * the license file, a keyword.map file found under the license folder path, and the OEM.-prefixed
 * keys of the info file. It then maps each key to a display notation, a value and an expiry date.
 * Both constructors only capture a RapiFiles holder; files are read on demand. The first read of
 * notations, values, OEM values and time data is cached in fields for the life of the object, so
 * later edits to the files are not seen.
 */
package jp.co.pelvalix.egleg.rapi;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.SortedSet;
import java.util.TreeSet;

public class RapiDisplay {

    /** RapiFiles モデル */
    private RapiFiles mRapiFiles;

    /** OEM用の値プロパティ */
    private Properties mOEMValueProp;

    /** 値プロパティ */
    private Properties mValueProp;

    /** 表記プロパティ */
    private Properties mNotationProp;

    /** 有効期限用プロパティ */
    private Properties mTimeProp;

    /** キーワードファイル名 keyword.map */
    public static final String KEYWORD_MAP_FILE_NAME = "keyword.map";

    /** 表記が HIDDEN */
    private static String NOTATION_HIDDEN = "HIDDEN";


    /**
     * Takes the package-visible mRapiFiles of the accessor; with a null accessor the holder stays
     * null and the file getters below return null.
     */
    public RapiDisplay(RapiAccessor rapiAccessor) {
        if(rapiAccessor != null) {
            this.mRapiFiles = rapiAccessor.mRapiFiles;
        }
    }


    /**
     * The holder is kept by reference, so later setRapiFile calls on it change which file is read,
     * as long as the matching cache has not been filled yet.
     */
    public RapiDisplay(RapiFiles rapiFiles) {
        this.mRapiFiles = rapiFiles;
    }


    /**
     * RAPI情報ファイルを取得する
     *
     * @return
     */
    private File getRapiInfoFile() {
        File rapiInfoFile = null;

        // Null when no holder was given.
        if(this.mRapiFiles != null) {
            rapiInfoFile = this.mRapiFiles.getRapiInfoFile();
        }

        return rapiInfoFile;
    }


    /**
     * ライセンスファイルを取得する
     *
     * @return
     */
    private File getRapiFile() {
        File rapiFile = null;

        if(this.mRapiFiles != null) {
            rapiFile = this.mRapiFiles.getRapiFile();
        }

        return rapiFile;
    }


    /**
     * Parent directory of the license file, or null when there is no holder, no file, or the path
     * has no parent.
     */
    private File getRapiFolder() {
        File rapiFolder = null;
        File rapiFile = this.getRapiFile();

        if(rapiFile != null) {
            rapiFolder = rapiFile.getParentFile();
        }

        return rapiFolder;
    }


    /**
     * rapi情報から<br>
     * キーワードファイル（keyword.map）を取得する
     *
     * @return
     */
    private File getKeywordMapFile() {
        File keywordMapFile = null;
        File rapiFile = this.getRapiFolder();
        // The keyword folder is the folder path cut just after its last "license"; e.g. a folder
        // /opt/app/license/v2 gives /opt/app/license, so keyword.map is looked up at
        // /opt/app/license/keyword.map.
        String keywordPath = this.getKeywordPath(rapiFile.getPath());
        File keywordFolder = new File(keywordPath);

        if(rapiFile != null) {
            keywordMapFile = new File(keywordFolder, KEYWORD_MAP_FILE_NAME);
        }

        return keywordMapFile;
    }


    /**
     * The match is case-sensitive. When "license" is absent, lastIndexOf gives -1 and the index
     * becomes -1 + 7 = 6, so only the first six characters are kept; a path shorter than six
     * characters makes substring throw.
     */
    private String getKeywordPath(String rapiFolder) {
        String keywordPath = rapiFolder;

        int index = rapiFolder.lastIndexOf("license") + ("license".length());

        keywordPath = rapiFolder.substring(0, index);

        return keywordPath;
    }


    /**
     * rapiファイルから<br>
     * プロパティを一括取得する
     *
     * @param rapiFile
     * @return
     */
    private Properties getRapiProperties(File rapiFile) {
        Properties rapiProperties = null;
        // A new accessor is built on each call, so the file is read again and receives the
        // accessor's default ON keys; the returned keys are already in public form without the **
        // prefix.
        RapiFileAccessor accessor = new RapiFileAccessor(rapiFile);

        // Null when rapiFile is null, because the accessor then loads nothing.
        rapiProperties = accessor.getProperties();

        return rapiProperties;
    }


    /**
     * 有効期限のプロパティを取得する
     *
     * @param rapiFile
     * @param limitDate
     * @return
     */
    private Properties getRapiTimeProperties(File rapiFile, String limitDate) {
        Properties rapiTimeProperties = null;
        RapiFileAccessor accessor = null;
        // limitDate is handed on unchanged and caps each per-key date inside getTimeProperties.
        accessor = new RapiFileAccessor(rapiFile);

        rapiTimeProperties = accessor.getTimeProperties(limitDate);

        return rapiTimeProperties;
    }


    /**
     * rapi情報ファイルから<br>
     * プロパティを一括取得する
     *
     * @param rapiInfoFile
     * @return
     */
    private Properties getRapiInfoProperties(File rapiInfoFile) {
        Properties rapiInfoProperties = null;
        RapiFlagFileAccessor accessor = new RapiFlagFileAccessor(rapiInfoFile);

        // Reads the protected field directly; a missing or unreadable file yields an empty set,
        // not null.
        rapiInfoProperties = accessor.mProperties;

        return rapiInfoProperties;
    }


    /**
     * rapiファイルからキー一覧を取得する
     *
     * @param rapiFile
     * @return
     */
    private List getRapiKeyList(File rapiFile) {
        List rapiKeyList = new ArrayList();
        Properties rapiProperties = null;

        rapiProperties = this.getRapiProperties(rapiFile);

        rapiKeyList.addAll(rapiProperties.keySet());

        return rapiKeyList;
    }


    /**
     * rapi情報ファイルからキー一覧を取得する
     *
     * @param rapiInfoFile
     * @return
     */
    private List getRapiInfoKeyList(File rapiInfoFile) {
        List rapiInfokeyList = new ArrayList();
        Properties rapiInfoProperties = null;

        rapiInfoProperties = this.getRapiInfoProperties(rapiInfoFile);

        rapiInfokeyList.addAll(rapiInfoProperties.keySet());

        return rapiInfokeyList;
    }


    /**
     * キーがOEM.で始まる場合、 true を返す
     *
     * @param key
     * @return
     */
    private boolean isOEMInfoKey(String key) {
        // A null key counts as non-OEM; the prefix check is case-sensitive.
        boolean isOEM = false;

        if(key != null) {
            isOEM = key.startsWith(RapiFlagFileAccessor.OEM_KEY_PREFIX);
        }

        return isOEM;
    }


    /**
     * OEM.で始まるキーのみを取得する
     *
     * @param keyList
     * @return
     */
    private List getOEMInfoKeyList(List keyList) {
        // Null entries are dropped and keys are added by their toString form, keeping input order.
        List oemInfoKeyList = new ArrayList();

        if(keyList != null) {
            Iterator ite = keyList.iterator();

            while(ite.hasNext()) {
                Object obj = ite.next();

                if(obj != null) {
                    String str = obj.toString();

                    if(this.isOEMInfoKey(str)) {
                        oemInfoKeyList.add(str);
                    }
                }
            }
        }

        return oemInfoKeyList;
    }


    /**
     * ライセンスファイル、表示情報ファイル、rapi情報ファイル<br>
     * からキー一覧を取得する
     *
     * @return
     */
    public SortedSet getKeyList() {
        // TreeSet sorts keys in natural String order and drops duplicates, so a key found in both
        // the license file and keyword.map appears once.
        SortedSet keySet = new TreeSet();
        File rapiFile = null;
        File keywordMapFile = null;
        File rapiInfoFile = null;

        rapiFile = this.getRapiFile();
        keySet.addAll(this.getRapiKeyList(rapiFile));

        keywordMapFile = this.getKeywordMapFile();
        // keyword.map is read with the same accessor as the license file, so its keys go through
        // the same prefix stripping and pick up the same default keys.
        keySet.addAll(this.getRapiKeyList(keywordMapFile));

        rapiInfoFile = this.getRapiInfoFile();
        // Only OEM. keys are taken from the info file; flag keys such as MASTER_DONGLE are left
        // out.
        keySet.addAll(this.getOEMInfoKeyList(this.getRapiInfoKeyList(rapiInfoFile)));

        return keySet;
    }


    /**
     * キーに対応する表記を取得する<br>
     * keyに対応する表記がない場合、keyをそのまま返す
     *
     * @param key
     * @return
     */
    public String getNotation(String key) {
        String notation = key;
        File keywordMapFile = null;

        keywordMapFile = this.getKeywordMapFile();

        // Loaded once; later calls reuse the cache even if keyword.map changes.
        if(this.mNotationProp == null) {
            this.mNotationProp = this.getRapiProperties(keywordMapFile);
        }

        // Properties is a Hashtable, so containsKey throws NullPointerException for a null key.
        if(this.mNotationProp.containsKey(key)) {
            notation = this.mNotationProp.getProperty(key);
        }

        return notation;
    }


    /**
     * keyに対する有効期限の日付を取得する
     *
     * @param key
     * @param limitDate
     * @return
     */
    public String getExpiredDate(String key, String limitDate) {
        String date = null;
        File rapiFile = null;

        rapiFile = this.getRapiFile();

        // Computed once with the limitDate of the first call; later calls reuse it even when they
        // pass a different limitDate.
        if(this.mTimeProp == null) {
            this.mTimeProp = this.getRapiTimeProperties(rapiFile, limitDate);
        }

        if(this.mTimeProp != null) {
            // Null when the key has no date entry.
            date = this.mTimeProp.getProperty(key);
        }

        return date;
    }


    /**
     * keyに対する値を取得する
     *
     * @param key
     * @return
     */
    public String getValue(String key) {
        String val = null;
        Properties prop = null;
        File rapiFile = null;
        File rapiInfoFile = null;

        // OEM. keys are looked up in the info file, whose keys keep their OEM. prefix; all other
        // keys come from the license file in public form.
        if(this.isOEMInfoKey(key)) {
            if(this.mOEMValueProp == null) {
                rapiInfoFile = this.getRapiInfoFile();
                this.mOEMValueProp = this.getRapiInfoProperties(rapiInfoFile);
            }
            prop = this.mOEMValueProp;
        } else {
            if(this.mValueProp == null) {
                rapiFile = this.getRapiFile();
                mValueProp = this.getRapiProperties(rapiFile);
            }
            prop = this.mValueProp;
        }

        // prop stays null when no license file is set, and the value is then null.
        if(prop != null) {
            val = prop.getProperty(key);
        }
        return val;
    }


    /**
     * テスト(呼び出し用)
     */
    public void testPrint() {
        Object value = null;
        SortedSet keyList = null;

        // Prints each key, notation and value in brackets, tab-separated, to standard error,
        // followed by a blank line; a missing value prints as [null].
        keyList = this.getKeyList();

        for(Iterator ite = keyList.iterator(); ite.hasNext();) {
            value = ite.next();

            if(value != null) {
                String key = value.toString();
                String notation = this.getNotation(key);
                String val = this.getValue(key);

                String str =
                    "[" + key + "]" + "\t" + "[" + notation + "]" + "\t" + "[" + val + "]";

                System.err.println(str);
            }
        }

        System.err.println();
    }


    /**
     * 表記を取得する<br>
     * showParameter が false で表記がHIDDENの場合、keyをそのまま返す
     * @param key
     * @param showParameter : 表記を戻すか？
     * @return
     */
    public String getNotation(String key, boolean showParameter) {
        String notation = getNotation(key);
        
        // With showParameter false, a notation of HIDDEN in any letter case is replaced by the
        // key, e.g. key A with notation hidden gives A; with true, HIDDEN is returned as is.
        if(showParameter == false) {
            if(RapiDisplay.NOTATION_HIDDEN.equalsIgnoreCase(notation)) {
                notation = key;
            }
        }
        return notation;
    }
}
