/*
 * Holds the two reply fields that acknowledge messages add on top of Message: an integer return
 * code and the ID of the message being answered. The class does no validation, and the return code
 * stays zero until it is set.
 */
package jp.co.pelvalix.egleg.jmfrw.acknowledge;

import jp.co.pelvalix.egleg.jmfrw.common.Message;

/**
 * 応答メッセージのうちAcknowledgeの抽象クラスです。<br>
 * Acknowledgeの具象クラスを作成する場合、Acknowledgeクラスのサブクラスを作成してください。
 */
public abstract class Acknowledge extends Message {
    /**
     * 属性ReturnCode
     */
    private int mReturnCode;

    /**
     * 属性RefID
     */
    private String mRefID;

    /**
     * 属性ReturnCodeの値を取得します
     *
     * @return 属性ReturnCodeの値
     */
    public int getReturnCode() {
        return mReturnCode;
    }

    /**
     * 属性ReturnCodeに値を設定します
     *
     * @param th_return_code 属性ReturnCodeに設定する値
     */
    public void setReturnCode(int th_return_code) {
        mReturnCode = th_return_code;
    }

    /**
     * 属性RefIDの値を取得します
     *
     * @return 属性RefIDの値
     */
    public String getRefID() {
        return mRefID;
    }

    /**
     * 属性RefIDに値を設定します
     *
     * @param th_ref_id 属性RefIDに設定する値
     */
    public void setRefID(String th_ref_id) {
        mRefID = th_ref_id;
    }
}
