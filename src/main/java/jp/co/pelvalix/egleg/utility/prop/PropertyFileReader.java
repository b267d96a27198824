package jp.co.pelvalix.egleg.utility.prop;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Contract for a line-based key=value reader whose values can also be record maps; lookups depend
 * on load having run first, and the sort constants are used as a multiplier, so their sign
 * matters.
 */
public interface PropertyFileReader {

    /**
     * 昇順ソートであることを示す定数。
     */
    static final int SORT_ASC = -1;

    /**
     * 降順ソートであることを示す定数。
     */
    static final int SORT_DESC = 1;

    /**
     * デフォルトのソートであることを示す定数。
     */
    static final int SORT_DEFAULT = 0;

    /**
     * カンマを示す定数。
     */
    static final String COMMA = ",";

    /**
     * プロパティファイルを読み込む。
     * @param aFilepath プロパティファイルのパス
     * @throws IOException プロパティファイルの読み込みに失敗した場合
     */
    public abstract void load(
        final String aFilepath) throws IOException;

    /**
     * 行データからキーと値を分離する。
     * @param aLineData 行データ
     * @return キーと値の配列
     */
    public abstract String[] getKeyValue(final String aLineData);

    /**
     * 行データをトークンで分解する。
     * @param aLineString 行データ
     * @param aToken トークン
     * @return トークンで分解した結果。[項目1トークン][項目2トークン]...
     */
    public abstract String[] getToken(
        final String aLineString, final String aToken);

    /**
     * キーを指定して、その値を取得する。
     * @param aKeyValue キー
     * @return 値
     */
    public abstract String getValue(final String aKeyValue);

    /**
     * レコードをListで取得する。キーを指定して、その値を取得する。<br>
     * キーで指定したデータはそれぞれの属性がMapとなっている。<br>
     * つまり、このメソッドはMapの一つ上の階層を持つListを取得する。<br>
     * @param aParentKeyValue キー
     * @return 値
     */
    public abstract List getValueList(final String aParentKeyValue);

    /**
     * 行データが注釈かどうかチェックする。<br>
     * @param aLineData 行データ
     * @return 注釈ならばtrue、注釈でなければfalse
     */
    public abstract boolean isComments(final String aLineData);

    /**
     * 行データが空かどうかチェックする。<br>
     * @param aLineData 行データ
     * @return 空ならばtrue、空でなければfalse
     */
    public abstract boolean isEmpty(final String aLineData);

    /**
     * 注釈とする文字列を設定する。行の始めに指定した文字列があれば注釈とする。<br>
     * @param aCommentStr 注釈とする文字列
     */
    public abstract void setCommentStr(final String aCommentStr);

    /**
     * 指定した文字列で終わるキーをMapにして取得する。<br>
     * @param aEndsWith 指定文字列
     * @return データMap [キー]-[値]
     */
    public abstract Map getEndsWith(final String aEndsWith);

    /**
     * 指定した文字列で始まり、指定した文字列で終わるキーをMapにして取得する。<br>
     * @param aStartsWith 指定文字列開始文字
     * @param aEndsWith 指定文字列終了文字
     * @return データMap [キー]-[値]
     */
    public abstract Map getStartsAndEndsWith(
        final String aStartsWith, final String aEndsWith);

    /**
     * 指定した文字列で始まるキーをMapにして取得する。<br>
     * @param aStartsWith 指定文字列開始文字
     * @return データMap [キー]-[値]
     */
    public abstract Map getStartsWith(final String aStartsWith);

    /**
     * PropertyFileReaderが読み込んだプロパティファイルの内容を格納しているMapを取得する。<br>
     * MapにはProperty形式のまま内容が格納される。<br>
     * ただし、.item.attrsで属性が定義されたRECORDのキーの値は、[属性]-[値]のMapとなる。<br>
     * @return Mapのプロパティ
     */
    public abstract Map getPropMap();

    /**
     * プロパティファイルに定義されている値が取得できなかった場合に取得するマップを設定する。<br>
     * @param aDefaultMap プロパティファイルに定義されている値が取得できなかった場合に取得するマップ
     */
    public abstract void setDefaultMap(Map aDefaultMap);

    /**
     * プロパティファイルに格納されたキー情報の順番のリストを取得する。<br>
     * @return プロパティファイルに格納されたキー情報の順番のリスト
     */
    public abstract List getEntryList();
}
