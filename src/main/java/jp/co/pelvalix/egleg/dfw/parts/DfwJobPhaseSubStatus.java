/*
 * Holds a single int sub-status that starts at 0, which matches neither HELD nor WAITING. Both
 * predicates test for exact equality with their constant.
 */
package jp.co.pelvalix.egleg.dfw.parts;

import jp.co.pelvalix.egleg.dfw.dif.JobPhaseSubStatus;

/**
 * JobPhaseSubStatusインタフェースの実装。
 * 
 * 
 */
public class DfwJobPhaseSubStatus implements JobPhaseSubStatus {

    /** サブステータス「保留」 */
    public static final int SUB_STATUS_HELD = 0x001;

    /** サブステータス「待ち」 */
    public static final int SUB_STATUS_WAITING = 0x002;
    
    /** 現在のサブステータス */
    private int mSubStatus = 0;
    
    /**
     * セッター
     * 第２ステータスを設定する。
     * @param inSubStatus 設定する第２ステータス
     */
    public void setSubStatus(int inSubStatus) {
       // Stored without validation; a value other than the two constants makes both predicates
       // false.
       mSubStatus = inSubStatus;
    }
        
    /**
     * ステータスが「保留」か判定する。
     * @return(SUB_STATUS_HELDのステータス ? true : false)
     */
    public boolean isHeld() { 
        return mSubStatus == SUB_STATUS_HELD; 
    }

    /**
     * ステータスが「待ち」か判定する。
     * @return(SUB_STATUS_WAITINGのステータス ? true : false)
     */
    public boolean isWaiting() { 
        return mSubStatus == SUB_STATUS_WAITING; 
    }
}
