package jp.co.pelvalix.egleg.flc.upm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.cfw.chef.AbortTaskException;
import jp.co.pelvalix.egleg.cfw.chef.DeviceController;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobInfo;
import jp.co.pelvalix.egleg.cfw.chef.Task;
import jp.co.pelvalix.egleg.cfw.chef.TaskNotFoundException;
import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.evt.EventReactionMessage;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.plug.ProcIOGetter;
import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 各処理デバイス用の抽象クラス。
 */
public abstract class UtilityProcess implements DeviceController {
    /** このクラス名 */
    public final String CLASS_NAME = "UtilityProcess";

    /** 強制終了イベント */
    public static final int EVENT_STOP = 1;

    /** 承認イベント */
    public static final int EVENT_APPROVAL = 2;

    /** 拒否イベント */
    public static final int EVENT_REFUSE = 3;

    /** UtilJobController ユーティリティJOB制御用IF */
    protected UtilJobController mUtilJobController = null;

    /** イベントリスナー */
    protected boolean mIsEventListener = false;

    /** チケットファイルマップ <Key=TaskID,Value=TicketFile> */
    private Map mTicketMap = Collections.synchronizedMap(new HashMap());

    /**
     * チケットファイルを取得する.
     * @param inTask タスク情報
     * @return チケットファイルObject
     * @throws IOException チケット情報取得時のI/O例外
     */
    protected File getTicket(Task inTask) throws IOException {
        // A ticket file is fetched once per task ID and cached until removeTicket; a later call
        // returns the cached file even if the task's ticket changes.
        File ticketFile = (File)mTicketMap.get(inTask.getTaskID());
        if (ticketFile == null) {
            ticketFile = inTask.getTicket().getTicketFile();
            mTicketMap.put(inTask.getTaskID(), ticketFile);
        }
        return ticketFile;
    }

    /**
     * チケットファイルを解放する。<br>
     * 処理が途中終了した場合などに、デバイスクラスからチケットを明示的に解放するために呼び出す。
     *
     * @param inTaskID 解放したいチケットのTaskID
     */
    protected void removeTicket(String inTaskID) {
        mTicketMap.remove(inTaskID);
    }

    /**
     * タスク実行
     * @param inJobInfo プロセスジョブ情報
     * @param inTask 実行させるタスク
     */
    public void executeTask(ProcJobInfo inJobInfo, Task inTask) {
        // Each task runs on its own thread, so tasks in one list run at the same time and this
        // returns at once.
        ExecuteProcess proc = new ExecuteProcess(inJobInfo, inTask);
        proc.start();
    }

    /**
     * タスク実行
     * @param inJobInfo プロセスジョブ情報
     * @param inTaskList 実行させるタスクリスト
     */
    public void executeTask(ProcJobInfo inJobInfo, List inTaskList) {
        // inJobInfo must not be null, since its ID is read for the log.
        LoggerHolder.getLogger().verbose(new LogMessage("Start Task " + "size is " + inTaskList.size() +
                " ProcJobID =" + inJobInfo.getProcJobID(), "executeTask(ProcJobInfo, List)", CLASS_NAME));
        for (int i = 0; i < inTaskList.size(); i++) {
            executeTask(inJobInfo, (Task)inTaskList.get(i));
        }
    }

    /**
     * 個別処理を実行させる
     *
     * @param inJobInfo ProcJob情報
     * @param inTask タスク情報
     */
    protected void execute(ProcJobInfo inJobInfo, Task inTask) {
        // 実行開始時点でタスクの開始を通知する
        try {
            // Started is always sent before the ticket is read, so a ticket I/O failure is
            // reported as an abort after the start.
            notifyTaskStartedAtFirst(inTask);
            // 処理実行
            File file = execute(inJobInfo, inTask, getTicket(inTask));
            // A null result from the subclass means stopped, not failed.
            if (file != null) {
                inTask.notifyCompleted();
            } else {
                inTask.notifyStopped();
            }
        } catch (IOException ioe) {
            String message = "execute Task ID:" + inTask.getTaskID() + " but " + ioe.getClass() + ":" + ioe.getMessage() + " from " + 
            inTask.toString() + " getTicket()";
            LoggerHolder.getLogger().error(new LogMessage(message, "#execute(" + inTask + ")", CLASS_NAME));
            inTask.notifyAborted();
        } catch (UpmExecuteException ee) {
            String message = "execute Task ID:" + inTask.getTaskID() + " but " + ee.getClass() + ":" + ee.getMessage() + " from " + 
            inTask.toString() + " getTicket()";
            LoggerHolder.getLogger().error(new LogMessage(message, "#execute(" + inTask + ")", CLASS_NAME));
            inTask.notifyAborted();
        }

    }

    /**
     * タイプを取得する.
     * @return タイプ
     */
    public abstract String getType();

    /**
     * 初期処理
     * @param inUtilProcManager UtilProcManager
     */
    public void initialize(UtilProcManager inUtilProcManager) {
    }

    /**
     * タスクを強制中止させる.
     * @param inTaskID タスクID
     * @param inIsAbort 中断時にアボート通知を行う場合はtrue、行わない場合はfalse
     * @throws AbortTaskException 子プロセスモジュール内部で発生したエラー情報を保持する例外オブジェクト
     * @throws TaskNotFoundException 中止指定されたタスクが管理対象ではなかった場合
     */
    public void stopTask(String inTaskID, boolean inIsAbort) throws AbortTaskException, TaskNotFoundException {
        // Sends EVENT_STOP through notify; inIsAbort is not passed on and the result of notify is
        // ignored.
        List list = new ArrayList();
        list.add(inTaskID);
        this.notify(list, 1);
    }

    /**
     * イベント発行
     * @param inTaskList Task IDのリスト
     * @param inEvent イベント
     * @return イベントが発行された場合はtrue、失敗した場合はfalse
     */
    public boolean notify(List inTaskList, int inEvent) {
        // Default reports failure; subclasses that handle events must override it and register as
        // listeners.
        return false;
    }

    /**
     * イベント発行
     * @param inProcJobID プロセジョブID
     * @param inProcessID プロセスID
     * @param inEvent イベント
     * @return イベントが発行された場合はtrue、失敗した場合はfalse
     */
    public boolean notify(String inProcJobID, String inProcessID, int inEvent) {
        return false;
    }

    /**
     * イベント発行
     * @param inProcJobID プロセジョブID
     * @param inEvent イベント
     * @return イベントが発行された場合はtrue、失敗した場合はfalse
     */
    public boolean notify(String inProcJobID, int inEvent) {
        return false;
    }

    /**
     * 残り処理時間を通知する.
     * @param inTaskID タスクID
     * @param inReminder 処理残り時間
     */
    public void notifyEstimatedRestTime(String inTaskID, List inReminder) {
        // なにもしない
    }

    /**
     * ユーティリティJOB制御用IFを登録する.
     * @param inUtilJobController ユーティリティJOB制御用IF
     */
    protected void setUtilJobController(UtilJobController inUtilJobController) {
        mUtilJobController = inUtilJobController;
    }

    /**
     * ユーティリティJOB制御用IFを取得する.
     * @return ユーティリティJOB制御用IF
     */
    protected UtilJobController getUtilJobController() {
        return mUtilJobController;
    }

    /**
     * 個別処理を実行
     * 処理を中止した場合は戻り値にnullを返す。
     * @param inJobInfo ProcJob情報
     * @param inTask タスク情報
     * @param inTicket チケットファイル
     * @return 処理済みチケットファイル
     * @throws UpmExecuteException ユーティリティ処理実行時の例外。
     */
    protected abstract File execute(ProcJobInfo inJobInfo, Task inTask, File inTicket) throws UpmExecuteException;

    /**
     * ノードの処理実行時に使用するインターフェースセットを取得する。
     * @return ノードの処理実行時に使用するインターフェースセット
     */
    protected abstract ProcIOGetter getProcIOGetter();

    /**
     * EventReactionMessageを受け取る。
     *
     * @param inEvtReactMsg
     *            EventReaction
     * @throws WrongNotifyEventException
     *             例外
     */
    public void notifyEventReaction(EventReactionMessage inEvtReactMsg) throws WrongNotifyEventException {
    }

    /**
     * Process Job 完了通知。
     *
     * @param inProcJobId ProcJobID
     */
    public void notifyProcJobCompleted(String inProcJobId) {
    }

    /**
     * Process Job 削除通知。
     *
     * @param inProcJobId ProcJobID
     */
    public void notifyProcJobDeleted(String inProcJobId) {
    }

    /**
     * Process Job 異常終了通知。
     *
     * @param inProcJobId ProcJobID
     */
    public void notifyProcJobAborted(String inProcJobId) {
    }

    /**
     * 内部処理クラス
     */
    class ExecuteProcess extends Thread {

        /** 実行イベント */
        private int mEvent;

        /** プロセスジョブ情報 */
        private ProcJobInfo mProcJobInfo;

        /** タスク */
        private Task mTask;

        /**
         * コンストラクタ
         * @param inJobInfo プロセスジョブ情報
         * @param inTask タスク
         */
        public ExecuteProcess(ProcJobInfo inJobInfo, Task inTask) {
            mEvent = 0;
            mProcJobInfo = inJobInfo;
            mTask = inTask;
        }

        /**
         * イベントを設定する.
         * @param inEvent イベント
         */
        public void setEvent(int inEvent) {
            mEvent = inEvent;
        }

        /**
         * イベントを取得する.
         * @return イベント
         */
        public int getEvent() {
            return mEvent;
        }

        /**
         * 処理実行
         */
        public void run() {
            // The lock is this thread object, so it only orders calls that also lock the same
            // ExecuteProcess.
            synchronized (this) {
                LoggerHolder.getLogger().verbose(new LogMessage("Start Task = " + mTask.getTaskID(), "run()", "ExecuteProcess"));

                execute(mProcJobInfo, mTask);
            }
        }

    }

    /**
     * 指定されたTaskの開始を通知する。
     *
     * @param inTask Task
     */
    protected void notifyTaskStartedAtFirst(Task inTask) {
        inTask.notifyStarted();
    }

    /**
     * プロセス個別パラメータを取り扱うインスタンスを生成する。<br>
     * 不要な場合はnullを返却する。
     * @return プロセス個別パラメータを取り扱うインスタンス
     */
    protected TicketProcess createTicketProcess() {
     // 各デバイスの実装クラスにてオーバーライドされることを想定。
        return null;
    }

    /**
     * チケットからプロセス個別パラメータを読み込んだTicketProcessを生成して戻す。
     * @param inTicket 処理対象となっているチケット
     * @return
     * @throws IOException
     */
    protected TicketProcess getTicketProcess(RecipeTikcet inTicket) throws IOException {
        // createTicketProcess returns null by default, which makes this throw
        // IllegalArgumentException unless a subclass overrides it.
        return ProcessTicketUtil.JdfTicketToTicketProcess(createTicketProcess(), inTicket);
    }
}
