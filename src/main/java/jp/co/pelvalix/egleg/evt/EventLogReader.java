package jp.co.pelvalix.egleg.evt;

/**
 * イベント情報供給用のデータ読み込み元となるインターフェース
 *
 */
public interface EventLogReader {
    /** 取り出し深さBrief */
    public static final String RESPONSE_BRIEF = "Brief";
    /** 取り出し深さFull */
    public static final String RESPONSE_FULL = "Full";

    /**
     * 引数のNameValueペアを元にしてエラー/イベント情報を取得する。
     * <br> 引数のセットのAlias（鍵）はスキーマと対応しているので注意のこと。
     *
     * @param inConditions NameValueペア
     * @param inResponseLevel 情報取り出し深さ
     * @return エラー/イベント情報
     */
    public ErrorInfomation getEventInfo(String inConditions, String inResponseLevel);
    
    /**
     * 引数のNameValueペアを元にしてエラー/イベント情報を取得する。<br>
     * 全文検索用に配列を受け取るように拡張
     * <br> 引数のセットのAlias（鍵）はスキーマと対応しているので注意のこと。
     *
     * @param inConditions NameValueペア
     * @param inResponseLevel 情報取り出し深さ
     * @return エラー/イベント情報群
     */
    public ErrorInfomation[] getEventInfoDirect(String[][] inConditions, String inResponseLevel);

}
