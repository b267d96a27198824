/*
 * Loads a UTF-8 file of key=value lines into a Hashtable, then regroups indexed rows into
 * per-record attribute Maps. load sends each line through isEmpty, isComments and getKeyValue,
 * keeps every key in file order, and fills mPropMap and the entry-order list. A second pass finds
 * each key ending in .item.attrs and gathers the indexed keys with the same prefix into
 * mRecordMap. A third pass replaces each such row's String with the Map from createValueMap. The
 * lookup methods all read the shared mPropMap, and getValue falls back to mDefaultMap.
 */
package jp.co.pelvalix.egleg.utility.prop;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * A record row is recognised only by the shape of its key: the text after the last dot parses as
 * an int, and the prefix before it matches a prefix.attrs key, as with
 * Folder1.item.attrs=name,id,kana next to Folder1.item.1=a,b,c.
 */
public class PropertyFileReaderImpl
    implements PropertyFileReader {

    /**
     * 注釈とする文字列。
     */
    protected String mCommentStr = null;

    /**
     * プロパティファイルのパス。
     */
    protected String mFilePath = null;

    /**
     * プロパティファイルを読み込んだ結果を格納するコレクション。
     * [キー]-[値]の形で格納する。
     * RECORDのキーの値は[属性]-[値]のMapに置き換えられる。
     */
    protected Map mPropMap = new Hashtable();

    /**
     * プロパティで取得できない場合に、ここから取得するようにするためのプロパティ。
     */
    protected Map mDefaultMap = new Hashtable();

    /**
     * プロパティファイルのエルトリーの順番。<br>
     * 数値の添え字を持つキーは格納しない。<br>
     * .item.attrsのキーは「.attrs」を除いて格納する。<br>
     */
    protected List mEntryOrderList = new ArrayList();

    /**
     * RECORDのデータをまとめて取得するMap。<br>
     * // [プロパティキー]－[RECORDのプロパティキー]のMap<br>
     * // * xxxxx.bm.item.attrsのxxxx.bm.itemがキーとなる。<br>
     */
    protected Map mRecordMap = new Hashtable();

    /**
     * メッセージクラス名。
     */
    private static final String CLASS_NAME = "PropertyFileReaderImpl";

    /**
     * プロパティファイルにて、複数の個別の項目の属性を定義する際の属性名。<br>
     * 例）<br>
     * Folder1.item.attrs=name,id,kana
     */
    public static final String ATTRS = "attrs";

    /**
     * プロパティファイル中のコメント行の先頭に付ける文字列。
     */
    public static final String STR_COMMENT = "#";

    /**
     * item.属性名を示す文字列。<br>
     */
    public static final String ITEM_ATTRS = ".item.attrs";

    public PropertyFileReaderImpl() {
    }

    /**
     * Nothing here clears mPropMap or mEntryOrderList, so a second load on the same instance
     * merges into the earlier content and adds its entries to the order list again.
     */
    public void load(final String aFilepath) throws IOException {
        mFilePath = aFilepath;
        BufferedReader br = null;
        //初期化処理
        String rd = null;
        //ファイル入力ストリーム
        FileInputStream fis = null;
        //キーと値
        String[] keyValue = null;
        //読み込んだキーのリスト
        List slist = new ArrayList();
        // tkey is reused: first for the record name taken from an attrs key, later for each key
        // scanned while collecting rows.
        String tkey = null;
        String[] kindex = null;

        try {
            //引数に取得したファイルを読み込む。
            fis = new FileInputStream(mFilePath);
            //マルチバイト対応
            br = new BufferedReader(new InputStreamReader(fis,
                "UTF-8"));
            // isEmpty matches only a zero-length line, so a line of spaces reaches getKeyValue and
            // is stored under an empty key. Lines are skipped as comments only if setCommentStr
            // ran before load, because mCommentStr starts null.
            while (null != (rd = br.readLine())) {
                //空行チェック
                if (isEmpty(rd)) {
                    continue;
                //注釈チェック
                } else if (isComments(rd)) {
                    continue;
                }
                //キーと値を分割
                keyValue = getKeyValue(rd);
                //キーをリストに保持
                slist.add(keyValue[0]);

                //{name}.item.attrsの場合はRECORDの属性のキーとなる。
                //EntryListはファイル中の定義順に値を取得する場合に利用される。
                //数値の添え字を持たないキーのみエントリーリストに追加
                if (keyValue[0].endsWith(PropertyFileReaderImpl.ITEM_ATTRS)) {
                    //.attrsの手前までを取得する。
                    int ind = keyValue[0].lastIndexOf(
                        ".".concat(PropertyFileReaderImpl.ATTRS));
                    // For Folder1.item.attrs, ind points at .attrs, so the order list gets
                    // Folder1.item in place of the attrs key.
                    tkey = keyValue[0].substring(0, ind);
                    mEntryOrderList.add(tkey);
                } else {
                    //添え字とキー取得
                    kindex = getKeyAndIndex(keyValue[0]);

                    // kindex is null only for an empty key, which is left out of the order list. A
                    // key with an index, such as a.b.2, is a row and is also left out. A key that
                    // repeats in the file is added once for each time it appears.
                    if (null != kindex) {
                        //添え字がnullの場合
                        if (null == kindex[1]) {
                            //キーを登録
                            mEntryOrderList.add(keyValue[0]);
                        }
                    }
                }
                // マップに格納
                mPropMap.put(keyValue[0], keyValue[1]);

            }
        } catch (Exception aEx) {
            // Any exception while opening or reading, including an unsupported encoding, is logged
            // with the path and rethrown as an IOException with no message or cause. Entries from
            // lines read before the failure stay in mPropMap.
            LogMessage logMsg = new LogMessage("It failed in reading "
                + "the file[" + mFilePath + "].", "load(String)", CLASS_NAME);
            LoggerHolder.getLogger().notice(logMsg);
            throw new IOException();
        } finally {
            if (null != br) {
                try {
                    // Closing the BufferedReader also closes the InputStreamReader and
                    // FileInputStream it wraps; a failure on close is ignored.
                    br.close();
                } catch (IOException ioe) {
                }
            }
        }

        //RECORDのデータをまとめて取得するMapの作成
        //RECORDのキーと属性を作成
        String[] tkindex = null;
        String tprop = null;
        // Pass two scans slist, which holds every key in file order with duplicates, rather than
        // the unordered mPropMap. Rows therefore keep their file order: Folder1.item.2 followed by
        // Folder1.item.1 yields [Folder1.item.2, Folder1.item.1].
        for (Iterator itr = getEndsWith(PropertyFileReaderImpl.ITEM_ATTRS).
            keySet().iterator(); itr.hasNext(); ) {
            tprop = (String) itr.next();
            int ind = tprop.lastIndexOf(
                ".".concat(PropertyFileReaderImpl.ATTRS));
            //保持するキーは.attrsの手前まで
            String recordName = tprop.substring(0, ind);
            List rlist = new ArrayList();
            // 読み込んだキーのリストより添え字の手前がRECORD名と一致するキーを取得
            for (int count = 0; count < slist.size(); count++) {
                tkey = (String) slist.get(count);
                // Only keys with a numeric last segment and a prefix equal to the record name join
                // rlist. Folder1.item.name has no index and Folder2.item.1 has another prefix, so
                // both are skipped.
                tkindex = getKeyAndIndex(tkey);
                if (null != tkindex) {
                    // nullの場合→定型項目
                    if (null != tkindex[1]) {
                        //xxxx.item.attrsのxxxx.item部とキーが一致するかチェック
                        if (tkindex[0].equals(recordName)) {
                            rlist.add(tkey);
                        }
                    }
                }
            }
            // A record with no indexed rows still gets an entry, holding an empty list.
            mRecordMap.put(recordName, rlist);
        }

        //RECORDのそれぞれの値を[属性]-[値]のMapに置き換える。
        Map recordMap = null;
        //プロパティMapをチェック
        for (Iterator itr = mPropMap.keySet().iterator(); itr.hasNext(); ) {
            // Values are replaced while the key set is being iterated. Replacing the value of an
            // existing Hashtable key does not change the table's structure, so the iteration
            // continues.
            tprop = (String) itr.next();

            //属性の定義かをチェック
            if (tprop.endsWith(PropertyFileReaderImpl.ITEM_ATTRS)) {
                String recordName = null;

                int ind = tprop.lastIndexOf(
                    ".".concat(PropertyFileReaderImpl.ATTRS));
                recordName = tprop.substring(0, ind);
                // Given attrs name,id,kana and the row Folder1.item.1=Taro,001,taro, the row value
                // becomes the Map {name=Taro, id=001, kana=taro}. With only one attribute,
                // createValueMap returns an empty Map, which still replaces the row's String.
                String[] rkeys = getRecordKeys(recordName);

                //属性の定義
                String tvalue = (String) mPropMap.get(tprop);

                // Rows are grouped under their own record only, so no other record has made them a
                // Map yet; a row key repeated in the file is listed twice, and its second pass
                // still throws ClassCastException in getValue.
                for (int count = 0; count < rkeys.length; count++) {
                    //ItemMap([属性A]－[RECORDデータのA項目の値],[属性B]－[RECORDデータのB項目の値])
                    //のように生成される。
                    recordMap = createValueMap(tvalue,
                        getValue(rkeys[count]));
                    // キーでRECORDのデータMapを取得するので個別単位に更新
                    mPropMap.put(rkeys[count], recordMap);

                }
            }
        }
    }

    /**
     * 1行データを＝のところで分離する。
     * カラムの値に＝がある場合があるので、最初の＝を使用する。
     * @see jp.co.pelvalix.egleg.utility.prop.PropertyFileReader#getKeyValue(
     * java.lang.String)
     * @param aLine 行
     * @return [0]-Key、[1]-Value
     */
    public String[] getKeyValue(final String aLine) {
        //値が存在しない場合は空文字とする
        String[] keyValue = aLine.split("=", 2);
        // split with limit 2 cuts only at the first '=', so a = b = c gives key a and value b = c
        // once trimmed. A line with no '=' becomes that key with an empty value.
        if (keyValue.length < 2) {
            keyValue = new String[]{keyValue[0], ""};
        }
        //前後の空白削除
        for (int count = 0; count < keyValue.length; count++) {
            // Trimming after the split keeps spaces around '=' out of keys and values.
            keyValue[count] = keyValue[count].trim();
        }
        return keyValue;
    }

    /**
     * 引数の文字列を指定トークンで分解する。<br>
     * @param aArgString 対象文字列
     * @param aToken トークン文字
     * @return 分解後の文字列
     */
    public String[] getToken(
        final String aArgString, final String aToken) {
        String[] array = new String[0];
        // A null or empty input gives a zero-length array, never null. Limit -1 keeps trailing
        // empty fields, so a,,b, splits into four elements: a, empty, b, empty. String.split reads
        // aToken as a regular expression.
        if (null != aArgString && !"".equals(aArgString)) {
            //空文字の要素も含めて分割する。
            array = aArgString.split(aToken, -1);
        }
        return array;
    }

    /**
     * キーから値を取得する。
     * @see jp.co.pelvalix.egleg.utility.prop.PropertyFileReader#getValue
     * (java.lang.String)
     * @param aKey キー
     * @return 値
     */
    public String getValue(final String aKey) {
        String propValue = "";
        // A null key gives the empty-string result without reading either map.
        if (null == aKey) {
            //nop
        } else {
            // The cast needs a String value. After load, record rows hold Maps, and getRecordValue
            // is the lookup that returns them.
            propValue = (String) mPropMap.get(aKey);
            //nullの場合は、デフォルトマップから取得する。
            if (null == propValue) {
                //デフォルト取得
                propValue = (String) mDefaultMap.get(aKey);
                // A key missing from both maps yields an empty string rather than null, so callers
                // cannot tell an absent key from one set to nothing.
                if (null == propValue) {
                    propValue = "";
                }
            }
        }
        return propValue;
    }

    /**
     * 指定されたキーで始まるRECORDの値(Map)のリストを取得する。<br>
     * @see jp.co.pelvalix.egleg.utility.prop.PropertyFileReader#getValueList
     * (java.lang.String)
     * @param aParentKey キー(親キー)
     * @return 値のリスト
     */
    public List getValueList(final String aParentKey) {
        List valueList = null;

        valueList = new ArrayList();
        // Only Map values are kept, meaning record rows after load. getValueList on Folder1.item
        // returns that record's row Maps in Hashtable order, not file order, plus rows of any
        // other record whose name begins with the same text.
        if (null == aParentKey || "".equals(aParentKey)) {
            //nop
        } else {
            //指定のキーで始まるものを取得する。
            for (Iterator itr = getStartsWith(aParentKey).values().iterator();
                itr.hasNext(); ) {
                //コレクションを取得。
                Object targetObj = itr.next();
                //Mapの場合のみコレクションに追加
                if (targetObj instanceof Map) {
                    valueList.add(targetObj);
                }
            }
        }
        return valueList;
    }

    /**
     * 注釈の場合はtrueを返す。<br>
     * @see jp.co.pelvalix.egleg.utility.prop.PropertyFileReader#isComments(java.lang.String)
     * @param aLineData 行
     * @return true 注釈の場合
     */
    public boolean isComments(final String aLineData) {
        boolean isCom = false;
        // With no comment string set, no line counts as a comment, not even one starting with
        // STR_COMMENT.
        if (null != mCommentStr && aLineData.startsWith(mCommentStr)) {
            //先頭が注釈とする文字列の場合は、注釈
            isCom = true;
        }
        return isCom;
    }

    /**
     * NULLまたは空文字の場合はtrueを返す。<br>
     * @see jp.co.pelvalix.egleg.utility.prop.PropertyFileReader#isEmpty(java.lang.String)
     * @param aLineData 行データ
     * @return NULLブランクの場合はtrue
     */
    public boolean isEmpty(final String aLineData) {
        boolean isempty = false;
        if (null == aLineData || "".equals(aLineData)) {
            isempty = true;
        }
        return isempty;
    }

    /**
     * 注釈とする文字列を設定する。<br>
     * @see jp.co.pelvalix.egleg.utility.prop.PropertyFileReader#setCommentStr(java.lang.String)
     */
    public void setCommentStr(final String aCommentStr) {
        // This affects parsing only if it is set before load.
        mCommentStr = aCommentStr;
    }

//// propertyコレクション取得系---------------------------------------------
    /**
     * プロパティを取得する。<br>
     * @see jp.co.pelvalix.egleg.utility.prop.PropertyFileReader#getPropMap()
     * @return Mapのプロパティ
     */
    public Map getPropMap() {
        // The live map is returned, not a copy, so changes made by the caller are seen by every
        // later lookup on this reader.
        return mPropMap;
    }

    /**
     * デフォルトのマップを設定する。<br>
     * @param aDefaultMap デフォルトのマップ
     */
    public void setDefaultMap(final Map aDefaultMap) {
        // The given map replaces the fallback that getValue consults and is kept as it is. It can
        // be set before or after load.
        this.mDefaultMap = aDefaultMap;
    }

    /**
     * 指定した文字列で終わるキーをMapに追加して取得する。<br>
     * @see jp.co.pelvalix.egleg.utility.prop.PropertyFileReader#getEndsWith(java.lang.String)
     * @param aEndsWith 最後の文字列
     * @return Mapデータ
     */
    public Map getEndsWith(final String aEndsWith) {
        Map returnMap = new Hashtable();
        // Matches go into a new Hashtable, so adding or removing entries in the result leaves
        // mPropMap unchanged. The row Maps inside it are still the same objects.
        if (null == aEndsWith || "".equals(aEndsWith)) {
            //nop
        } else {
            for (Iterator itr = mPropMap.entrySet().iterator(); itr.hasNext(); ) {
                //値の分離
                Map.Entry tmpEnt = (Map.Entry) itr.next();
                String tkey = (String) tmpEnt.getKey();

                //指定の文字列で終わるか
                if (tkey.endsWith(aEndsWith)) {
                    //[キー]-[値]のセットで
                    //Mapにセットしていく。
                    returnMap.put(tkey, tmpEnt.getValue());
                }
            }
        }
        return returnMap;
    }

    /**
     * 指定した文字で始まり、そして指定した文字で終わるキーをMapに追加して取得する。<br>
     * @see jp.co.pelvalix.egleg.utility.prop.PropertyFileReader#getStartsAndEndsWith(java.lang.String, java.lang.String)
     * @param aStartsWith 最初の文字列
     * @param aEndsWith 最後の文字列
     * @return Mapデータ
     */
    public Map getStartsAndEndsWith(
            final String aStartsWith, final String aEndsWith) {
        Map returnMap = new Hashtable();
        // Both bounds must be non-empty; if either is null or empty, the result is empty rather
        // than every key.
        if (null == aStartsWith || "".equals(aStartsWith)
                || null == aEndsWith || "".equals(aEndsWith)) {
            //nop
        } else {
            for (Iterator itr = mPropMap.entrySet().iterator(); itr.hasNext(); ) {
                //値の分離
                Map.Entry tmpEnt = (Map.Entry) itr.next();
                String tkey = (String) tmpEnt.getKey();

                //指定の文字列で始まり、指定の文字列で終わるか
                if (tkey.startsWith(aStartsWith) && tkey.endsWith(aEndsWith)) {
                    //[キー]-[値]のセットで
                    //Mapにセットしていく。
                    returnMap.put(tkey, tmpEnt.getValue());
                }
            }
        }
        return returnMap;
    }


    /**
     * ある項目から始まる一群を取得するメソッド。<br>
     * @param aStartKey キー
     * @return 一群のプロパティ
     */
    public Map getStartsWith(final String aStartKey) {
        Map rsProp = new Hashtable();
        // A null or empty prefix returns an empty map, not every entry.
        if (null != aStartKey && !"".equals(aStartKey)) {
            Map.Entry tmpEnt = null;
            // マップ
            Set entrySet = mPropMap.entrySet();
            Iterator itr = entrySet.iterator();
            String tkey = null;
            while (itr.hasNext()) {
                //値の分離
                tmpEnt = (Map.Entry) itr.next();
                tkey = (String) tmpEnt.getKey();
                // 先頭が同じか
                if (tkey.startsWith(aStartKey)) {
                    // プロパティに追加
                    rsProp.put(tkey, tmpEnt.getValue());
                }
            }
        }
        return rsProp;
    }


    /**
     * プロパティファイルのエルトリーの順番を取得する。<br>
     * エルトリー順番のみ格納しているので再度Mapから取得するような形である程度の情報は取得可能。<br>
     * @return プロパティファイルのエルトリーの順番
     */
    public List getEntryList() {
        // This is the live list. Record names appear without .attrs, and indexed row keys are
        // absent.
        return this.mEntryOrderList;
    }

//* utility系------------------------------------------------
    /**
     * 属性項目とその値から、Mapを作成して返す。<br>
     * 属性の数が1以下の場合は、再処理しないので空のMapを返す<br>
     * @param aArrayAttrs 「,」で属性がセットになったレコードの属性
     * @param aArrayValues 「,」で値がセットになったレコードの値
     * @return Map [属性]-[値]...
     */
    public Map createValueMap(
        final String aArrayAttrs, final String aArrayValues) {
        // Attributes and values are split on commas and paired by position. Attrs name,id,kana
        // with values Taro,001 give name=Taro, id=001 and an empty kana. Values beyond the
        // attribute count are dropped.
        Map retMap = new Hashtable();
        //属性をまず取得して、その後値を挿入
        String[] attrsArray = getToken(aArrayAttrs, PropertyFileReader.COMMA);

        // レコードの属性が存在しない場合配列項目ではないので処理は意味がない
        if (1 < attrsArray.length) {
            // With fewer than two attributes the map stays empty, so a record defined with a
            // single attribute turns each of its rows into an empty Map.
            String[] ValuesArray = getToken(
                aArrayValues, PropertyFileReader.COMMA);
            // A repeated attribute name keeps the value from its last position, because
            // Hashtable.put overwrites.
            for (int count = 0; count < attrsArray.length; count++) {
                String tmpvalue = "";
                // When a row has fewer values than attributes, the index runs past ValuesArray.
                // The exception is caught and the attribute keeps its empty string.
                try {
                    tmpvalue = ValuesArray[count];
                } catch (ArrayIndexOutOfBoundsException aaibe) {
                    //nop 取得値⇒""処理
                }
                // マップに格納
                retMap.put(attrsArray[count], tmpvalue);
            }
        }
        return retMap;
    }

    /**
     * RECORDのデータをMapとして取得する。
     * @param aRecordKey RECORDのキー
     * @return Map [属性]-[値]のMap
     */
    public Map getRecordValue(final String aRecordKey) {
        Map retMap = null;
        if (null != aRecordKey) {
            // A null or unknown key gives null. The cast accepts only the Map values that load
            // stores on record rows.
            retMap = (Map) mPropMap.get(aRecordKey);
        }
        return retMap;
    }

    /**
     * プロパティファイルのキー項目から、「.」区切りで数値が含まれているか確認する。<br>
     * 最後の「.」より後が数値の場合、キーと添え字に分けて返す。<br>
     * 添え字がない場合は添え字をnullとする。キーが空の場合はnullを返す。
     * @param aKeyName キー
     * @return 0 キー 1 添字
     */
    public String[] getKeyAndIndex(final String aKeyName) {
        String[] rets = null;
        String tIndex = null;

        // A null or empty key returns null, and load treats that as neither a plain nor an indexed
        // key.
        if (null == aKeyName || "".equals(aKeyName)) {
            //nop
        } else {
            rets = new String[2];
            //最後のドット「.」より後の文字列が数値型かチェックする。
            // 最後の「.」位置
            int ind = aKeyName.lastIndexOf(".");
            //キーに「.」が存在するかチェック（".CH.1"-"1"の場合、取得は「1」)
            if (0 < ind) {
                // A dot at position 0, or no dot at all, means there is no index, so .1 stays a
                // plain key.
                rets[0] = aKeyName.substring(0, ind);
                //末尾の添字
                tIndex = aKeyName.substring(ind + 1);
                //数値行変換を試み、エラーの場合数値項目以外とみなす。
                try {
                    // Integer.valueOf decides what counts as an index. a.b.12 gives [a.b, 12].
                    // a.b.x, a trailing dot as in a.b., and a value too large for int such as
                    // a.b.99999999999 all keep the whole key with a null index. A signed form like
                    // a.-1 is accepted.
                    Integer.valueOf(tIndex);
                } catch (NumberFormatException nfNe) {
                    //NULLブランクあるいはABCの場合、エラーとする。
                    rets[0] = aKeyName;
                    tIndex = null;
                }
                rets[1] = tIndex;
            } else {
                //キーはそのまま、添え字なしとする。
                rets[0] = aKeyName;
                rets[1] = null;
            }
        }

        return rets;
    }


    /**
     * RECORD名を設定することによりRECORDのキーの一覧文字列配列を返す。<br>
     * ファイル中の定義順にしてキーの配列を返す。<br>
     * @param aRecordName RECORD名
     * @return キー文字列配列
     */
    public String[] getRecordKeys(final String aRecordName) {
        // Order follows the collection in pass two, which is file order for rows matching the
        // record name.
        List recordlist = getRecordKeyList(aRecordName);

        // The array keeps the list's stored order, which is file order; an unknown record gives a
        // zero-length array.
        String[] sarray = new String[0];
        //配列
        sarray = (String[]) recordlist.toArray(sarray);

        return (String[]) recordlist.toArray(sarray);
    }


    /**
     * RECORDのプロパティキーをListで取得する。<br>
     * @param aRecordName RECORD名
     * @return プロパティキーのList
     */
    protected List getRecordKeyList(final String aRecordName) {
        List recordlist = new ArrayList();

        if (null == aRecordName || "".equals(aRecordName)) {
            //nop
        } else {
            //RECORDを１つ１つ判断する。
            Map.Entry tmpEnt = null;
            // マップ
            for (Iterator itr = mRecordMap.entrySet().iterator(); itr.hasNext(); ) {
                //値の分離
                tmpEnt = (Map.Entry) itr.next();
                //指定のRECORD名であるか
                if (aRecordName.equals((String) tmpEnt.getKey())) {
                    // This is the List held in mRecordMap itself, not a copy. A null, empty or
                    // unknown name gives a new empty list instead.
                    recordlist = (List) tmpEnt.getValue();
                    break;
                }
            }
        }

        return recordlist;
    }



    /**
     * キー比較クラス。<br>
     */
    private class PropComparator implements Comparator {
        /**
         * ソート順(0:デフォルト、1:降順、-1：昇順)。<br>
         */
        private int mSortIndex = 0;

        /**
         * プロパティ比較コンストラクタ。
         * @param aSortIndex ソートのタイプを示す。
         */
        public PropComparator(final int aSortIndex) {
            this.mSortIndex = aSortIndex;
        }

        public int compare(final Object lhs, final Object rhs) {
            // Both arguments must be Strings, or the casts fail.
            String leftkey = (String) lhs;
            String rightkey = (String) rhs;
            // The reversed comparison is multiplied by the sort type. With SORT_ASC (-1),
            // compare(a, b) is b.compareTo(a) = 1 times -1 = -1, so a comes first. SORT_DESC (1)
            // reverses the order, and SORT_DEFAULT (0) makes every pair equal.
            return (rightkey.compareTo(leftkey) * this.mSortIndex);
        }
    }

}
