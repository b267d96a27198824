/*
 * Builds framework error events on top of EventMessageAdapter from an ErrorInfo, a module name and
 * an optional report message. One factory looks up the ErrorInfo in a property file under the
 * error file directory and also sets the job ID, the job part ID and a Valid status; it returns
 * null when any step throws. The other two factories wrap a ready ErrorInfo and set none of those.
 * getType reports the module name. getCommentReport reports the message, which is null unless the
 * three-argument ErrorInfo factory was used.
 */
package jp.co.pelvalix.egleg.flc.event;

import java.io.File;

import jp.co.pelvalix.egleg.evt.EventInformation;
import jp.co.pelvalix.egleg.evt.EventMessageAdapter;
import jp.co.pelvalix.egleg.utility.evt.util.ErrorInfo;
import jp.co.pelvalix.egleg.utility.evt.util.TfErrorInfoProcessor;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/** 
 * フレームワークのエラーイベントです。<br>
 * 
 * [インスタンス生成方法] <br>
 * 本クラスのcreateEventMessageメソッドを呼ぶ事により、インスタンスを生成します。<br>
 * １）ErrorInfo、タイプ（、レポートメッセージ）<br>
 * ２）JobID、JobPartID、プロパティファイル名、メッセージキー、タイプ、パラメータ<br>
 */

public class FlcEventMessage extends EventMessageAdapter {

    /** クラス名 */
    private static final String CNAME = FlcEventMessage.class.getSimpleName();

    /** エラーイベントのタイプ */
    private String mModuleName;

    /** レポートメッセージ */
    private String mReportMsg;
    
    /**
     * 通知イベントを生成するファクトリーメソッド
     * 
     * EventInformation.getErrorFileDir()にあるプロパティファイルを元にイベントを生成します。<br>
     * 
     * 生成に失敗した場合、nullを返します。
     * 
     * @param inJobID Job-ID
     * @param inJobPartID Job-Part-ID
     * @param inFileName プロパティファイル名
     * @param inMessageKey エラーイベントメッセージID
     * @param inModuleName エラーイベントを送付するモジュールの名前 
     * @param inParams エラーイベントのパラメータ
     * @return エラーイベントの生成処理に成功した場合は、生成したエラーイベントを返す。生成に失敗した場合はnullを返す。
     */
    public static FlcEventMessage createEventMessage(
        String inJobID, String inJobPartID, String inFileName, String inMessageKey,
        String inModuleName, String[] inParams
    ) {
        // エラーイベント情報の取得
        FlcEventMessage ret = null;
        File errfile = null;
        try {
            // The file name is joined to EventInformation.getErrorFileDir(), the directory that
            // holds the error property files.
            errfile = new File(EventInformation.getErrorFileDir(), inFileName);
            // getServerErrorInfo receives the key, module name and parameters; the same module
            // name is also kept as this event's type.
            ret = new FlcEventMessage(
                TfErrorInfoProcessor.getServerErrorInfo(
                    errfile, inMessageKey, inModuleName, inParams
                ),
                inModuleName, null);
            // JobIDの設定
            ret.setJobID(inJobID);
            // JobPartIDの設定
            ret.setJobPartID(inJobPartID);
            // ステータスの設定
            ret.setStatus("Valid");
        } catch (Exception e) {
            // Any exception is logged with the file, key and module and ends in a null result, so
            // callers must check for null. If the directory lookup itself failed, errfile appears
            // as null in the log.
            LoggerHolder.getLogger().warning(
                new LogMessage(
                    "Catch Exception. from ErrorInfoProcessor.getServerErrorInfo("
                        + errfile + "," + inMessageKey + "," + inModuleName + ")"
                        + " message : " + e.getMessage(),
                    "createEventMessage(String,String,String,String,String)", CNAME));
        }
        return ret;
    }
    
    /**
     * ErrorInfoからエラーイベントを生成します。<br>
     * 
     * @param inErrorInfo エラーイベント情報
     * @param inModuleName エラーイベントを送付するモジュールの名前
     * @return 生成したエラーイベント
     */
    public static FlcEventMessage createEventMessage(
        ErrorInfo inErrorInfo, String inModuleName) 
    {
        // Null is passed as the report message, so getCommentReport returns null for events made
        // here.
        return new FlcEventMessage(inErrorInfo, inModuleName, null);
    }
        
    /**
     * ErrorInfoとレポートメッセージからエラーイベントを生成します。<br>
     * 
     * @param inErrorInfo エラーイベント情報
     * @param inModuleName エラーイベントを送付するモジュールの名前
     * @param msg レポートメッセージ
     * @return 生成したエラーイベント
     */
    public static FlcEventMessage createEventMessage(
        ErrorInfo inErrorInfo, String inModuleName, String msg) 
    {
        return new FlcEventMessage(inErrorInfo, inModuleName, msg);
    }
    
    /**
     * コンストラクタ
     */
    protected FlcEventMessage(
        ErrorInfo inErrorInfo,
        String inModuleName,
        String inMsg)
    {
        // The superclass keeps the ErrorInfo; only the module name and report message are held in
        // this class.
        super(inErrorInfo);
        this.mModuleName  = inModuleName;
        this.mReportMsg   = inMsg;
    }

    ////////////////////////////////////
    // メソッド部（イベント通信関連）
    ////////////////////////////////////
    /**
     * イベントの種類を出力します。
     * @return エラーイベントの種類
     */
    public String getType()
    {
        // The type is the module name given at creation, not a value taken from the ErrorInfo.
        return mModuleName;
    }
    
    /**
     * レポートメッセージを出力します。
     * @return レポートメッセージ
     */
    public String getCommentReport()
    {
        return mReportMsg;
    }
}

// EOF
