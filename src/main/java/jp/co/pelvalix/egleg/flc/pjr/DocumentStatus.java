package jp.co.pelvalix.egleg.flc.pjr;

/**
 * ドキュメント状態定義インターフェイス。<br>
 * 
 */
public interface DocumentStatus {

    /** ドキュメント取り込み待ち */
    public static final String DATA_WAITING = "DataWaiting";
    
    /** 処理中 */
    public static final String ACTIVE = "Active";
    
    /** 承認待ち */
    public static final String APPROVAL_WAITING = "ApprovalWaiting";
    
    /** 拒否 */
    public static final String REFUSED = "Refused";
    
    /** エラー */
    public static final String ERROR = "Error";
    
    /** キャンセル */
    public static final String CANCELED = "Canceled";
    
    /** 終了 */
    public static final String COMPLETED = "Completed";
}
