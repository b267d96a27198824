package jp.co.pelvalix.egleg.tfa.exec;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/** 
 * この TfaExecuterInfo クラスは、
 * タスク実行に必要な設定情報を保持するクラスです。
 */
public class TfaExecuterInfo
{
    /** アプリケーション実行パス */
    private String mAppLocalPath;
    
    /** サブタスク番号 */
    private int mSubTaskId;
    
    /**
     * 指定されたタスクの実行に必要な設定情報を持つ 
     * TfaExecuterInfo オブジェクトを構築します。
     * 設定に誤りはないものとして処理を行います。
     * 
     * @param inAppLocalPath タスクの実行アプリケーションパス
     * @param inSubTaskId サブタスク番号
     */
    public TfaExecuterInfo(
        String inAppLocalPath,
        int inSubTaskId)
    {
        // Only logs construction. The values are stored as given, without any validation.
        LoggerHolder.getLogger().debug(new LogMessage(
            "", "TfaExecuterInfo", "TfaExecuterInfo"
                ));
        mAppLocalPath = inAppLocalPath;
        mSubTaskId = inSubTaskId;
    }
    
    /**
     * Tfaタスクの実行アプリケーションパスを返します。
     * 
     * @return アプリケーションパス
     */
    public String getAppLocalPath()
    {
        return mAppLocalPath;
    }
    
    /**
     * Tfaタスクにおけるサブタスク番号を返します。
     * 
     * @return サブタスク番号
     */
    public int getSubTaskId()
    {
        return mSubTaskId;
    }
}
