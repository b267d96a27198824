package jp.co.pelvalix.egleg.flc.upm;

/**
 * ユーティリティ処理のLevel 1Log用イベントエラーコード定数のインターフェイスクラス。
 */
public interface UtilityProcEventCode {

    /** イベント管理ファイル名。 */
    String UTIL_PROC_EVENT_FILE_NAME = "EG_UtilProcEvent.txt";

    /** メール送信エラー */
    String SEND_MAIL_ERROR = "1";
}
