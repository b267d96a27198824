package jp.co.pelvalix.egleg.cfw.chef;

import jp.co.pelvalix.egleg.evt.EventOptionReciver;
import jp.co.pelvalix.egleg.evt.EventReactionMessage;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;

/**
 * EventOptionReceiver
 */
public class WorkSpaceFullOptReceiver  implements EventOptionReciver {

    // [Fields]-----------------------------------------------------------
    private ProcJobController mProcJobController;
    /**
     * Decides the reaction in indicateEventMessage; the constructor does not check it, and it must
     * be non-null there.
     */
    private String            mErrorCode;

	/**
	 * コンストラクタ <br/>
	 *
	 * @param inProcJbCtrl ProcJobController
	 * @param inErrorCode String
	 */
	public WorkSpaceFullOptReceiver(ProcJobController inProcJbCtrl, String inErrorCode) {
		mProcJobController = inProcJbCtrl;
		mErrorCode = inErrorCode;
	}


	/**
	 * エラーコードに応じてProcJobの作成または起動を行う <br/>
	 * @param inMsg EventReactionMessage
	 * @return boolean 処理結果
	 * @throws WrongNotifyEventException
	 */
	public boolean indicateEventMessage(EventReactionMessage inMsg) throws WrongNotifyEventException {
	    boolean ret = false;
	    // "2":ProcJob作成、"33":ProcJob起動
	    if (mErrorCode.equals("2")) {
	        ret = mProcJobController.createProcJob();
	    } else if (mErrorCode.equals("33")) {
	        ret = mProcJobController.doLaunch();
	        // The status change is announced only after a launch that succeeded.
	        if (ret) {
                mProcJobController.notifyProcMngStatusChanged();
            }
	    }
		return ret;
	}

	
	/**
	 * 一定時間の待機が必要かどうかを返す .
	 * 
	 * @return boolean 常にfalse
	 * @see jp.co.pelvalix.egleg.evt.EventOptionReciver#isWaitForDouble()
	 */
	public boolean isWaitForDouble(){
		return false;
	}


    /**
     * 手動モードの方式を取っているかを返す .
     * @return boolean 常にfalse
     *
     * @see jp.co.pelvalix.egleg.evt.EventOptionReciver#isManualMode()
     */
    public boolean isManualMode(){
        return false;
    }


    /**
     * エラーコードの取得 . <br/>
     * <br/>
     * 
     * @return String ProcJobエラーコード
     */
    public String getErrorCode() {
        return mErrorCode;
    }
}
