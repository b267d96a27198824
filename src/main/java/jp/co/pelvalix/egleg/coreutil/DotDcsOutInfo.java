package jp.co.pelvalix.egleg.coreutil;

/**
 * DotDcsOutの設定情報を取得するinterface。<br>
 * 
 * 
 */
public interface DotDcsOutInfo extends SpmInfo {

    /** DotDcs2 */
    public static final String DEFAULT_DOT_DCS2_OUT_NAME = "DotDcs2";

    /** インデックス */
    public static final int BASE_SETTING = 1;

    /**
     * 指定インデックスのDisplayTypeを返す。
     * 
     * @param index インデックス
     * @return インデックス別リストのDisplayTypeプロパティ
     * @exception OptionalFileException 例外
     */
    public String getDisplayType(int index) throws OptionalFileException;

    /**
     * CLzメニューを表示するかどうかを返す。
     * 
     * @return 表示する場合true
     */
    public boolean isDisplayCLzMenu();

    /**
     * レコーダー名を返す。
     * 
     * @return レコーダー名
     */
    public String getRecorderName();

    /**
     * ニックネームを返す。
     * 
     * @return ニックネーム
     */
    public String getNickName();

}
