package jp.co.pelvalix.egleg.cfw.chef;

import jp.co.pelvalix.egleg.evt.EventOptionReciver;

/**
 * ワークスペース容量不足のイベントメッセージクラス
 */
public class WorkSpaceFullMessage extends ProcJobMgrEventMessage {

    /** 発行時パラメータ */
    private String    mWorkSpaceName;
    
    /** 発生事象 */
    private String    mErrorType;
    
    /** 返信チャンネル */
    private EventOptionReciver mEventOptionReciver;
    
    /**
     * コンストラクタ . <br/>
     * <br/>
     */
    public WorkSpaceFullMessage() {
        super();
    }
    
    /**
     * 返信チャンネルのセット . <br/>
     * <br/>
     * 
     * @param inEventOptionReceiver EventOptionReceiver
     */
    public void setEventOptionReciver(EventOptionReciver inEventOptionReceiver) {
        mEventOptionReciver = inEventOptionReceiver;
    }

    /**
     * 返信チャンネルを取得 . <br/>
     * <br/>
     * 
     * @see jp.co.pelvalix.egleg.cfw.chef.ProcJobMgrEventMessage#getEventOptionReceiver()
     * @return EventOptionReceiver
     */
    public EventOptionReciver getEventOptionReceiver() {
        // Null until setEventOptionReciver is called.
        return mEventOptionReciver;
    }
    
    /**
     * 対象ワークスペース名セット . <br/>
     * <br/>
     * 
     * @param inWorkSpaceName String
     */
    public void setWorkSpaceName(String inWorkSpaceName) {
        mWorkSpaceName= inWorkSpaceName;
    }
    
    /**
     * 対象ワークスペース名取得 . <br/>
     * <br/>
     * 
     * @return String 対象ワークスペース名
     */
    public String getWorkSpaceName() {
        return mWorkSpaceName;
    }
    
    /**
     * イベント発生事象のセット . <br/>
     * <br/>
     * 
     * @param inErrorType String イベント発生時のエラー内容
     */
    public void setErrorType(String inErrorType) {
        mErrorType = inErrorType;
    }
    
    /**
     * イベント発生事象の取得 . <br/>
     * <br/>
     * 
     * @see jp.co.pelvalix.egleg.cfw.chef.ProcJobMgrEventMessage#getErrorType()
     * @return String イベント発生時のエラー内容
     */
    public String getErrorType() {
        return mErrorType;
    }

    /**
     * メッセージ表示用付加情報取得 . <br/>
     * <br/>
     * 
     * @see jp.co.pelvalix.egleg.cfw.chef.ProcJobMgrEventMessage#getAdditionalMessage()
     * @return String[]
     */
    public String[] getAdditionalMessage() {
        // Always a one-element array, whose element is null if no workspace name was set.
        return new String[] {getWorkSpaceName()};
    }

    /**
     * エラーコードの取得 . <br/>
     * <br/>
     * 
     * @see jp.co.pelvalix.egleg.cfw.chef.ProcJobMgrEventMessage#getErrorCode()
     * @return String ProcJobエラーコード
     */
    public String getErrorCode() {
        String ret = null;
        
        EventOptionReciver optRecv = getEventOptionReceiver();
        
        // Only a WorkSpaceFullOptReceiver carries an error code; no receiver, or a receiver of
        // another type, yields null.
        if (optRecv instanceof WorkSpaceFullOptReceiver) {
            ret = ((WorkSpaceFullOptReceiver) optRecv).getErrorCode();
        }
        
        return ret;
    }

}
