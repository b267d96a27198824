/*
 * Abstract base for the JMF signal classes, adding to Message a single refID value that subclasses
 * fill while parsing and may check in isValid.
 */
package jp.co.pelvalix.egleg.jmfrw.signal;

import jp.co.pelvalix.egleg.jmfrw.common.Message;

/**
 * Signalの基底クラス.
 */
public abstract class Signal extends Message {
    /** RefID(関連するJDF) */
    private String mRefID = null;
    
    /**
     * 関連するJDFのIDを取得.
     * @return 関連するJDFのID
     */
    public String getRefID() {
        return mRefID;
    }
    
    /**
     * 関連するJDFのIDを設定.
     * @param aRefID 関連するJDFのID
     */
    public void setRefID(String aRefID) {
        mRefID = aRefID;
    }
}
