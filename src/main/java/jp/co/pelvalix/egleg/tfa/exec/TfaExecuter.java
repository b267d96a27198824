/*
 * Starts an external application for a task and reports its exit code to a result receiver from a
 * separate thread. The constructor builds a default executable path and parses the sub-task ID.
 * invoke then resolves the path from the info file, starts the process in the info file's folder,
 * and passes it to an ExitNotice runnable. abort records the task ID in the shared mAbortedIdList
 * and asks WinProcess to abort the task and sub-task, retrying once after five seconds. ExitNotice
 * waits for the process to end, and if its ID is in that list it reports EXIT_CANCEL instead of
 * the real exit code and removes the entry.
 */
package jp.co.pelvalix.egleg.tfa.exec;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.tfa.util.TfaInitializedException;
import jp.co.pelvalix.egleg.tfa.util.TfaSystemInformation;
import jp.co.pelvalix.egleg.utility.tfa.util.InfoFileProperties;
import jp.co.pelvalix.swc.plaf.wapi.WapiException;
import jp.co.pelvalix.swc.plaf.wapi.WinProcess;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/** 
 * Including classes: 
 * TfaExecuter:
 *      This class is task execution class of Tf. 
 *      Starts a process of the TFApplication given by TfaDeviceConfig or the info file. 
 *      It's possible to abort that execute task.
 * ExitNotice:
 *      This class waits for the exit of the process and notifies the exit code.
 */
public class TfaExecuter
{
    /** 自身クラス名 */
    private static final String CNAME =
        "TfaExecuter";
    
    /** 終了を表す拡張子 */
    private static final String kTerminatorExtension =
        "_TRM";
    
    /** 実行結果レシーバ */
    protected TfaResultReceiver mTfaResultReceiver;
   
    /** task 実行ユーティリティ */
    private TfaExecuterInfo mTfaExecuterInfo;
    
    /** アプリケーションアドレス */
    private String mTfaExePath;
    
    /** サブタスク ID */
    private int mSubTaskID;
    
    /** 中止されたITaskの情報ID保持 */
    List mAbortedIdList = new ArrayList();

    /**
     * 指定された {@link TfaResultReceiver TfaResultReceiver} オブジェクトと、 
     * 指定された {@link TfaDeviceConfig TfaDeviceConfig} オブジェクトから
     * TFApplication 実行管理クラスを構築する。
     * 
     * @param inTfaResultReceiver TfaResultReceiverのインスタンス
     * @param inDeviceConfig TfaDeviceConfigのインスタンス
     */
    public TfaExecuter(
        TfaResultReceiver inTfaResultReceiver,
        TfaDeviceConfig inDeviceConfig)
        throws IllegalArgumentException,
            TfaIllegalStateException
        {
        // 第一引数null時 
        if (inTfaResultReceiver == null)
        {
            throw new IllegalArgumentException("TfaResultReceiver is null.");
        }
        // 第二引数null時 
        if (inDeviceConfig == null)
        {
            throw new IllegalArgumentException("DeviceConfig is null.");
        }
        // Only a TfaInitializedException raised in this block is turned into
        // TfaIllegalStateException, and it gets a fixed message, so the construction fails without
        // a receiver or path.
        try
        {
            String APPname = inDeviceConfig.getAppName();
            String path = TfaSystemInformation.getSystemPath().getAbsolutePath();
            // The executable path is the system path plus "/bin/" plus the configured app name,
            // and it is kept as the fallback when the info file gives no other name.
            mTfaExePath = path + "/bin/" + APPname;
            String subTaskId = inDeviceConfig.getSubTaskID();
            // The sub-task value may arrive wrapped in double quotes: "\"2\"" becomes " 2 ", then
            // "2" after trim, and parses to 2. A non-numeric value throws NumberFormatException,
            // which is not caught here and leaves the constructor.
            mSubTaskID = Integer.parseInt(subTaskId.replace('"', ' ').trim());
            // The receiver is assigned only after the path and sub-task ID have both succeeded.
            mTfaResultReceiver = inTfaResultReceiver;
        }
        catch (TfaInitializedException e)
        {
            // 例外発生時 
            throw new TfaIllegalStateException("Can't get TFSystemPath.");
        }
    }

    /**
     * 指定されたinfoFileに対応するアプリケーションを起動し、
     * 終了を別スレッドで待機する。
     * 
     * @param inInfoFile infoファイルのインスタンス
     * @param inTaskID メイン画面task ID
     */
    public void invoke(
        File inInfoFile,
        String inTaskID)
        throws TfaCommandException
    {
        // 第一引数null時 
        if (inInfoFile == null)
        {
            throw new IllegalArgumentException("InfoFile is null.");
        }
        LoggerHolder.getLogger().debug(new LogMessage(
            "[TaskID = " + inTaskID + "]" + "[InfoFile = " + inInfoFile + "]",
            "invoke", CNAME));
        // The task ID is parsed before anything is launched, so a non-numeric ID fails with
        // NumberFormatException and no process is started.
        int taskID = Integer.parseInt(inTaskID);
        // Starts as the default path so the warning in the catch block has a path to log even if
        // resolution is skipped.
        String exePath = mTfaExePath;
        try
        {
            exePath = getExePath(inInfoFile);
            // WinProcessクラスでのアプリケーション起動
            WinProcess process = WinProcess.CreateProcess(exePath, inInfoFile.getParent());
            // The start time is taken after CreateProcess returns and is used only for the
            // duration log written by ExitNotice.
            long time = System.currentTimeMillis();
            LoggerHolder.getLogger().notice(new LogMessage(
                "Success to start up application " + " [TaskID =  " + inTaskID + " ] ", "invoke", CNAME
                    ));
            // 終了ハンドラー(Noticer)を指定して終了待機処理を開始する。
            Runnable noticer = new ExitNotice(process, mTfaResultReceiver, taskID);
            ((ExitNotice)noticer).setStartTime(time);
            ((ExitNotice)noticer).setInfoFile(inInfoFile);
            // Both setters must run before the thread starts, because logMeasured reads the start
            // time and calls getAbsolutePath on the info file. invoke returns at once; one waiting
            // thread is started per call.
            new Thread(noticer).start();
        }
        catch (WapiException e)
        {
            // 失敗時
            LoggerHolder.getLogger().warning(new LogMessage(
                "Failed to start up application "
                        + " [App=" + exePath + "] "
                        + "[status=" + e.getLastError() + "]", "invoke", CNAME
                    ));
            // When the launch fails, no waiting thread is started and the caller gets the
            // platform's last error in the message.
            throw new TfaCommandException("Failed invoke TFApplication. [status="
                + e.getLastError() + "]");
        }
    }
    
    /**
     * 指定されたinfoFileから、対応するアプリケーションパスを返す。
     */
    private String getExePath(File inInfoFile) {
        // Falls back to the path built in the constructor. Only TfaInitializedException is caught,
        // so an unchecked exception from reading the info file propagates out of invoke.
        String appPath = mTfaExePath;
        try {
            //Tfaのシステムパスを取得する
            String path = TfaSystemInformation.getSystemPath().getAbsolutePath();
            // infoFileよりアプリケーション名を取得する
            InfoFileProperties appInfoFile = new InfoFileProperties(inInfoFile);
            String APPname = appInfoFile.getAppName();
            // アプリケーションアドレスを設定する
            appPath = path + "/bin/" + APPname;
        } catch (TfaInitializedException e) {
            // 失敗した時は保持しておいたアドレスを使用する。
            LoggerHolder.getLogger().warning(new LogMessage(
                "Use default App = [" + mTfaExePath + "]", "getExePath", CNAME));
            appPath = mTfaExePath;
        }
        return appPath;
    }

    /**
     * Tfaによって実行中のTaskを中断させる。
     * 
     * @param inTaskID メイン画面task ID
     */
    public synchronized void abort(String inTaskID)
        throws TfaCommandException
    {
        LoggerHolder.getLogger().debug(new LogMessage("[inTaskID = " + inTaskID + "]", "abort", CNAME
                ));
        // 第一引数null時
        if (inTaskID == null) 
        {
            throw new IllegalArgumentException("inTaskID is null.");
        }

        // Stays false whenever an exception leaves the try block, so the finally block logs a
        // failure in that case.
        boolean isAbort = false;
        int status = 0;
        // 中止要求のTaskIDを記録する
        mAbortedIdList.add(inTaskID);
        
        // The ID is stored before the platform call and is not removed on failure, so ExitNotice
        // still reports EXIT_CANCEL when that task ends. Matching uses string equality with
        // String.valueOf of the numeric ID, so "07" here would not match task 7.
        try
        {
            // A non-numeric ID throws NumberFormatException here; the finally block then logs a
            // failure with status 0.
            int taskID = Integer.valueOf(inTaskID).intValue();
            // 指定されたタスク／サブタスクをアボートする 
            status = WinProcess.abortProcess(taskID, mSubTaskID);
            if (!isAbort(status)) {
                // 中断出来なかったら待機して再指示
                try {
                    // The sleep runs inside this synchronized method, so other abort calls on this
                    // executer wait the full five seconds; an interrupt only cuts the wait short.
                    Thread.sleep(5000);
                } catch (InterruptedException ex1) {
                }
                // This is the last attempt; a second non-zero status ends in TfaCommandException.
                status = WinProcess.abortProcess(taskID, mSubTaskID);
                if (!isAbort(status)) {
                    // 再指示も失敗 
                    throw new TfaCommandException("Failed aborted.");
                } else {
                    // 再指示に成功 
                    isAbort = true;
                }
            } else {
                // 最初の指示に成功 
                isAbort = true;
            }
        }
        finally
        {
            // メッセージのlogging 
            if (isAbort)
            {
                LoggerHolder.getLogger().notice(new LogMessage(
                    "Success aborted. " + "[TaskID = " + inTaskID + "]"
                    + " [status = " + String.valueOf(status) + "]", "abort", CNAME
                        ));
            
            }
            else
            {
                LoggerHolder.getLogger().warning(new LogMessage(
                    "Failed aborted. " + "[TaskID = " + inTaskID + "]"
                        + " [status = " + String.valueOf(status) + "]", "abort", CNAME
                    ));
            }
        }
    }

    /**
     * Tfa実行中断結果をチェックする。
     * 
     */
    private boolean isAbort(int waitResult)
    {
        // Only a status of 0 counts as aborted; every other value, negative ones included, is a
        // failure.
        return waitResult == 0;
    }
    
    /**
     * WinProcessの終了を待機し、終了コードを
     * TfaResultReceiverへ通知するクラス
     * 
     */
    class ExitNotice implements Runnable
    {
        /**
         * Waitに失敗した時のwaitResultの返値
         */
        private static final int WAIT_FAILED =
            -1;

        /** WinProcessの実行Task */
        private WinProcess mProcess;
        
        /** Tf実行結果レシーバ */
        private TfaResultReceiver mTfaResultReceiver;
        
        /** Tfaのタスク番号保持*/
        private int mProcessID;
        
        /** タスク情報ファイル */
        private File mInfoFileTxt;
        
        /** タスク実行経過保持用 */
        private long mStartTime;
        /**
         * Set once the wait returns; together with mStartTime it gives the duration written by
         * logMeasured.
         */
        private long mEndTime;
        
        /**
         * 指定された WinProcess オブジェクト、
         * TfaResultReceiver オブジェクト、ProcessID から
         * ExitNotice インスタンスを初期化するコンストラクタ。
         * 
         * @param inProcess Tf実行プロセス
         * @param inTfaResultReceiver 実行結果レシーバ
         * @param inProcessID タスクID
         */
        private ExitNotice(
            WinProcess inProcess,
            TfaResultReceiver inTfaResultReceiver,
            int inProcessID)
        {
            super();
            mTfaResultReceiver = inTfaResultReceiver;
            mProcess = inProcess;
            mProcessID = inProcessID;
        }
        
        /**
         * Tfa実行プロセス終了を待機し、その実行終了後に
         * 指定された TfaResultReceiver オブジェクトの 
         * receiveResultMessage メソッドを exitCode をパラメータに呼び出します。
         */
        public void run()
        {
            try
            {
                LoggerHolder.getLogger()
                .debug(
                    new LogMessage("[ProcessID = " + String.valueOf(mProcessID) + "]",
                        "run", CNAME + "#" + "ExitNotice"));
                // This default is replaced by the process exit code read after the wait.
                int exitCode = TfaResultReceiver.EXIT_NORMAL;
                // プロセス終了まで待機する
                int waitResult = 0;
                // Blocks this worker thread until waitProcess returns; the end time is taken right
                // after.
                waitResult = (int)ExitNotice.this.mProcess.waitProcess(WAIT_FAILED);
                mEndTime = System.currentTimeMillis();
                logMeasured();
               
                // The exit code is read before closeProcess is called at the end.
                exitCode = (int)ExitNotice.this.mProcess.GetExitCodeProcess();
                // 中止要求のあったタスクは中断終端とする
                String targetInfoId = String.valueOf(mProcessID);
                for (Iterator iter = mAbortedIdList.iterator(); iter.hasNext();)
                {
                    String tmp = (String)iter.next();
                    if (tmp.equals(targetInfoId))
                    {
                        exitCode = TfaResultReceiver.EXIT_CANCEL ;
                        // The loop breaks right after the removal, so the iterator is never
                        // advanced after the list changes. Removing the entry means a later run
                        // with the same ID is not reported as cancelled.
                        mAbortedIdList.remove(tmp);
                        break;
                    }
                }

                ExitNotice.this.mProcess.closeProcess();
                LoggerHolder.getLogger().notice(new LogMessage(
                    "Task exit"
                        + "[ExitCode = " + exitCode + "]"
                        + "[TaskID=" + targetInfoId + "]", "run", CNAME + "#" + "ExitNotice"
                            ));
                // 実行結果を通知する
                ExitNotice.this.mTfaResultReceiver.receiveResultMessage(
                    ExitNotice.this.mProcessID,
                    exitCode);
            }
            catch (Exception e)
            {
                // 例外発生時 
                e.printStackTrace();
            }
        }
        
        /**
         * タスク開始時間をセットします。
         * @param inStartTime タスク開始時間を数値で
         */
        public void setStartTime(long inStartTime) {
            mStartTime = inStartTime;
        }
        
        /**
         * 認識しているTfa処理Fileをセットします。
         * 
         * @param inInfoFileTxt タスク実行FileNameを設定
         */
        public void setInfoFile(File inInfoFileTxt) {
            mInfoFileTxt = inInfoFileTxt;
        }
        
        /**
         * タスクの実行時間をログ出力します。
         *
         */
        private void logMeasured() {
            // Entries are logged under the method name "run", so they group with the run log
            // entries.
            String METHOD_NAME =
                "run";
            LogMessage log = new LogMessage(
                "logMeasured", METHOD_NAME, CNAME
                    );
            LoggerHolder.getLogger().verbose(log);
            
            Date date = new Date(mStartTime);
            String sdate = "[" + date.toString() + " startted]"; 
            LogMessage log_s = new LogMessage(
                sdate, METHOD_NAME, CNAME
                    );
            LoggerHolder.getLogger().verbose(log_s);
            
            date = new Date(mEndTime);
            String edate = "[" + date.toString() + " finished]"; 
            LogMessage log_e = new LogMessage(
                edate, METHOD_NAME, CNAME
                    );
            LoggerHolder.getLogger().verbose(log_e);
            
            // For example, a start of 1000 ms and an end of 4500 ms give 3.5 seconds.
            double difflong = (mEndTime - mStartTime) / 1000.0;
            String ediff = "[" + difflong + "(sec) : " + mInfoFileTxt.getAbsolutePath() + "]"; 
            LogMessage log_ediff = new LogMessage(
                ediff, METHOD_NAME, CNAME
                    );
            LoggerHolder.getLogger().verbose(log_ediff);
        }
    }
}
