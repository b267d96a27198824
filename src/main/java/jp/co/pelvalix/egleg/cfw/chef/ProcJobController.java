/*
 * Serves the job-control calls of FlcJobControllerAccessor by checking arguments and handing each
 * operation to ProcJobManager, while ProcJobRepository holds job storage and answers
 * workspace-space checks. A ticket is registered in two steps. setTicket returns a new ID at once
 * and builds the storage on a background thread. Non-container jobs then go through a setup queue
 * that createProcJob drains, while container jobs are created directly, and setProcJob registers
 * and starts each job. Before registering or importing, doLaunch starts the task launcher only
 * when there is workspace room; otherwise it stops the launcher and sends a workspace-full event.
 * Import and export paths arrive as URL strings and are resolved to local folders first.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.io.File;
import java.net.URL;
import java.util.List;

import jp.co.pelvalix.egleg.evt.Event;
import jp.co.pelvalix.egleg.evt.EventListenerHolder;
import jp.co.pelvalix.egleg.evt.EventMessage;
import jp.co.pelvalix.egleg.evt.EventOptionReciver;
import jp.co.pelvalix.egleg.evt.JmfSignalCreator;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.swc.net.http.urlsol.URLSolverHolder;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class ProcJobController implements FlcJobControllerAccessor {
  /**
   * クラス名 ※ログ出力時に使用
   */
  public static final String CLASS_NAME = "ProcJobController";

  private ProcJobRepository mProcessJobRepository = null;
  private ProcJobManager mProcessJobManager = null;
  private TicketToolCreator mTicketToolrCreator;
  private ProcJobMgrEventListener mPjmEventListener;
  /**
   * Built once in the constructor and handed out by getJmfSignalCreator.
   */
  private RctrlSignalCreator mRctrlSignalCreator;

  public ProcJobController(ProcJobRepository inProcessJobPool,
      ProcJobManager inProcessJobManager,
      TicketToolCreator inTicketToolrCreator,
      ProcJobMgrEventListener inPjmEventListener) {
    mProcessJobRepository = inProcessJobPool;
    mProcessJobManager = inProcessJobManager;
    mTicketToolrCreator = inTicketToolrCreator;
    mPjmEventListener = inPjmEventListener;
    mRctrlSignalCreator = new RctrlSignalCreator();
  }

  /*
   * (非 Javadoc)
   *
   * @see jp.co.pelvalix.egleg.cfw.chef.FlcJobControllerAccessor#setTicket(java.io.File,
   * jp.co.pelvalix.egleg.cfw.chef.ProcJobRegisterInfo)
   */
  public String setTicket(final File inFlcJDFPath,
      final ProcJobRegisterInfo inProcJobRegisterInfo) {
    // このメソッドで初回LaunchをFireする
    doLaunch();

    // The ID is made on the caller's thread so it can be returned at once, possibly before its
    // storage exists. The doLaunch result above is not checked, so registration goes ahead even
    // when the launcher was stopped for lack of space.
    final String procJobID = mProcessJobManager.createProcJobID();

    // セットアップ処理を別スレッドで起動
    new Thread() {
      public void run() {
        try {
          // A PjrException from storage creation or registration is only printed, because the
          // caller already holds the ID and gets no error.
          ProcJobStorage storage = mProcessJobRepository
              .createNewStorage(procJobID, inFlcJDFPath, inProcJobRegisterInfo);

          /*
           * コンテナファイル形式チェック
           */
          if (!storage.isJobContainer()) {
            // A non-container job is queued, and createProcJob then sets up queued jobs on this
            // thread, which may include jobs queued by earlier calls.
            mProcessJobManager.addSetupQueue(procJobID);
            createProcJob();
          } else {
            // A container job skips the setup queue and is created and started directly.
            ProcJob procJob = mProcessJobManager.createProcJob(storage);
            setProcJob(storage, procJob);
          }
        } catch (PjrException pjre) {
          pjre.printStackTrace();
        }
      }
    }.start();

    return procJobID;
  }

  /*
   * (非 Javadoc)
   *
   * @see
   * jp.co.pelvalix.egleg.cfw.chef.FlcJobControllerAccessor#changeProcessPriority
   * (java.lang.String, int)
   */
  public int changeProcessPriority(String inProcJobID, int inNewPriority)
      throws JobControlException {
    return mProcessJobManager.updateProcessOrder(inProcJobID, inNewPriority);
  }

  /*
   * (非 Javadoc)
   *
   * @see
   * jp.co.pelvalix.egleg.cfw.chef.FlcJobControllerAccessor#doHoldProcJob(java
   * .lang.String)
   */
  public void doHoldProcJob(String inProcJobID) throws JobControlException {
    mProcessJobManager.holdProcJob(inProcJobID);
  }

  /*
   * (非 Javadoc)
   *
   * @see
   * jp.co.pelvalix.egleg.cfw.chef.FlcJobControllerAccessor#doCancelProcJob(java
   * .lang.String)
   */
  public void doCancelProcJob(String inProcJobID) throws JobControlException {
    mProcessJobManager.cancelProcJob(inProcJobID);
  }

  /*
   * (非 Javadoc)
   *
   * @see
   * jp.co.pelvalix.egleg.cfw.chef.FlcJobControllerAccessor#doRemoveProcJob(java
   * .lang.String)
   */
  public void doRemoveProcJob(String inProcJobID) throws JobControlException {
    mProcessJobManager.removeProcJob(inProcJobID, null);
  }

  /*
   * (非 Javadoc)
   *
   * @see
   * jp.co.pelvalix.egleg.cfw.chef.FlcJobControllerAccessor#doRestartProcJob(java
   * .lang.String)
   */
  public void doRestartProcJob(String inProcJobID) throws JobControlException {
    mProcessJobManager.restartProcJob(inProcJobID);
  }

  /*
   * (非 Javadoc)
   *
   * @see
   * jp.co.pelvalix.egleg.cfw.chef.FlcJobControllerAccessor#doAbortProcJob(java
   * .lang.String, java.lang.String)
   */
  public void doAbortProcJob(String inProcJobID, String inErrorCode)
      throws JobControlException {
    mProcessJobManager.abortProcJob(inProcJobID, inErrorCode);
  }

  /*
   * (非 Javadoc)
   *
   * @see
   * jp.co.pelvalix.egleg.cfw.chef.FlcJobControllerAccessor#doExportProcJob(java
   * .lang.String, java.lang.String, boolean, boolean)
   */
  public void doExportProcJob(String inProcJobID, String inExportPath,
      boolean inHoldFlag, boolean inOverwriteFlag) throws JobControlException {
    try {
      String path = inExportPath.replace('\\', '/');
      File projectFolder = URLSolverHolder.getURLPathSolver().toLocalFile(
          new URL(path));
      mProcessJobManager.exportProcJob(inProcJobID, projectFolder, inHoldFlag,
          inOverwriteFlag);
    } catch (Exception e) {
      // 例外発生時
      LoggerHolder.getLogger().warning(
          new LogMessage("Failed to convert a Export Path.:" + e.toString(),
              "doExportProcJob(String, String, boolean)", CLASS_NAME));
      // Any exception in the try block is logged and replaced by EXPORT_ERR, including an
      // exception thrown by exportProcJob itself.
      throw JobControlException.EXPORT_ERR;
    }
  }

  /*
   * プロセスジョブをリカバリーし、セットアップ待ちジョブをセットアップする。
   *
   * @throws Exception
   */
  public boolean recoveryProcJob() throws Exception {
    // Without a manager nothing is recovered and false is returned. Otherwise the recovery result
    // is returned even if the queued setup that follows stops early for lack of space.
    boolean active = false;
    if (mProcessJobManager != null) {
      active = mProcessJobManager.recovery(mProcessJobRepository);
      // セットアップ待ちジョブを処理する
      createProcJob();
    }
    return active;
  }

  /*
   * (非 Javadoc)
   *
   * @see
   * jp.co.pelvalix.egleg.cfw.chef.FlcJobControllerAccessor#doImportProcJob(java
   * .lang.String)
   */
  public String doImportProcJob(String inImportPath) throws JobControlException {
    File projectFolder = null;
    try {
      // Only the path conversion is guarded here; exceptions from importProcJob reach the caller
      // unchanged.
      String path = inImportPath.replace('\\', '/');
      projectFolder = URLSolverHolder.getURLPathSolver().toLocalFile(
          new URL(path));
    } catch (Exception e) {
      // 例外発生時
      LoggerHolder.getLogger().warning(
          new LogMessage("Failed to convert a Export Path.:" + e.toString(),
              "doImportProcJob(String)", CLASS_NAME));
      throw JobControlException.IMPORT_ERR;
    }
    // このメソッドで初回LaunchをFireする
    doLaunch();
    // doLaunch runs only after the path has converted, and its result is not checked, so the
    // import is attempted even when the launcher was just stopped.
    return mProcessJobManager.importProcJob(projectFolder);
  }

  /*
   * (非 Javadoc)
   *
   * @see
   * jp.co.pelvalix.egleg.cfw.chef.FlcJobControllerAccessor#doReexecuteTask(java
   * .lang.String, java.lang.String, java.lang.String[])
   */
  public String doReexecuteTask(String inProcJobID, String inTaskID,
      String[] inDocID) throws JobControlException {
    return mProcessJobManager.reexecuableTask(inProcJobID, inTaskID, inDocID);
  }

  public String doReplaceDocument(String inProcJobID,
      ReplaceDocumentInfo inDocInfo) throws JobControlException {
    return mProcessJobManager.replaceDocument(inProcJobID, inDocInfo);
  }

  /*
   * (非 Javadoc)
   *
   * @see
   * jp.co.pelvalix.egleg.cfw.chef.FlcJobControllerAccessor#doAppendDocument(java
   * .lang.String, int, int, java.io.File, int)
   */
  public void doAppendDocument(String inProcJobID, int inStartPage,
      int inEndPage, File inDocument, int inPageWanted)
      throws JobControlException {
    // This form passes false for the top-order flag and false for reprocessing, while
    // doAppendTopOrderDocument passes true and the caller's isReProc.
    mProcessJobManager.appendDocument(inProcJobID, inStartPage, inEndPage,
        inDocument, inPageWanted, false, false);
  }

  public void doAppendDocument(AppendDocument inAppendDoc)
      throws JobControlException {
    mProcessJobManager.appendDocument(inAppendDoc);
  }

  /*
   * (非 Javadoc)
   *
   * @see
   * jp.co.pelvalix.egleg.cfw.chef.FlcJobControllerAccessor#doAppendTopOrderDocument
   * (java.lang.String, int, int, java.io.File, int)
   */
  public void doAppendTopOrderDocument(String inProcJobID, int inStartPage,
      int inEndPage, File inDocument, int inPageWanted, boolean isReProc)
      throws JobControlException {
    mProcessJobManager.appendDocument(inProcJobID, inStartPage, inEndPage,
        inDocument, inPageWanted, true, isReProc);
  }

  public void doFinishInitialDocuments(String inProcJobID)
      throws JobControlException {
    mProcessJobManager.finishInitialDocuments(inProcJobID);
  }

  public void doCleanupProcJob(String inProcJobID, ProcJobCleanupParams param,
      boolean inSync) throws JobControlException {
    mProcessJobManager.cleanupProcJob(inProcJobID, param, inSync);
  }

  public void doSetDocumentColors(SetDocColorsParams inParams)
      throws JobControlException {
    mProcessJobManager.setDocumentColors(inParams);
  }

  public List doGetEventList(String inProcJobID) throws JobControlException {
    return mProcessJobManager.getEventList(inProcJobID);
  }

  /**
   * 　タスク実行待ち用TaskLauncherを起き上げる.<BR>
   *
   * @return 起動結果 true: 起動済み/起動成功 false: 起動失敗
   */
  public boolean doLaunch() {

    LoggerHolder.getLogger().notice(
        new LogMessage("Start TaskLauncher!!", "doLaunch()", CLASS_NAME));

    boolean result = false;

    // Space is checked again on every call. When there is room, the manager is asked to launch and
    // true is returned.
    if (mProcessJobRepository.isEnoughWorkSpace(3)) {
      // TaskLauncherのスレッドを起動
      mProcessJobManager.launch();
      result = true;
    } else {
      // TaskLauncherのスレッドが起動されている場合
      if (mProcessJobManager.isExecuting()) {
        // TaskLauncherのスレッドを停止
        mProcessJobManager.stop();
        // NOTE:ワークスペースが残容量が足りず停止したときに、ProcMngステータスがHeldになるようイベント通知をする
        notifyProcMngStatusChanged();
      }

      LoggerHolder.getLogger().warning(
          new LogMessage("Stop TaskLauncher!!", "doLaunch()", CLASS_NAME));
      // The event carries error code "33" and status "SystemError", and it is sent whether or not
      // the launcher had been running.
      notifyWorkSpaceFullEvent("33", "SystemError");
    }

    return result;
  }

  /**
   * 　セットアップ待ちジョブを順にセットアップする.<BR>
   * 前置処理実行待ちがなくなりしだい処理を中断する
   *
   * @return 成功true 失敗false
   */
  public boolean createProcJob() {
    // セットアップ待ちジョブが無くなるまで繰り返す
    boolean result = true;

    // Each pass checks space, takes one key from the setup queue, creates the job and removes the
    // key, then registers and starts the job. The loop ends when the queue is empty (returns
    // true), when space runs out (returns false), or when a key has no storage (returns true).
    while (result) {
      if (!mProcessJobRepository.isEnoughWorkSpace(2)) {
        // 空き領域が足りない場合は中断する
        LoggerHolder.getLogger().warning(
            new LogMessage("Stop createProcess!!", "createProcJob()",
                CLASS_NAME));
        notifyWorkSpaceFullEvent("2", "SystemError");
        // With result false the continue ends the loop, so jobs still queued wait for a later
        // createProcJob call, such as from recoveryProcJob or the next setTicket.
        result = false;
        continue;
      }

      ProcJob procJob = null;
      ProcJobStorage storage = null;

      // Reading the key, creating the job and removing the key all happen under one lock on this
      // controller, so no other createProcJob call on this controller can read the queue in
      // between.
      synchronized (this) {
        String key = mProcessJobManager.getSetupQueue();
        if (key == null) {
          return result;
        }
        storage = mProcessJobRepository.getProcJobStorage(key);

        if (storage != null) {
          procJob = mProcessJobManager.createProcJob(storage);
        }
        // The key is removed even when the storage is missing or job creation returned null, so a
        // failed entry is not tried again.
        mProcessJobManager.removeSetupQueue(key);
      }

      // A key without storage ends the loop with result still true, leaving any later keys in the
      // queue.
      if (storage == null) {
        break;
      }

      // A null procJob is handled by setProcJob, which destroys its storage. Exceptions from one
      // job are only printed, so the loop moves on to the next key.
      try {
        setProcJob(storage, procJob);
      } catch (NullPointerException npe) {
        npe.printStackTrace();
      } catch (PjrException pjre) {
        pjre.printStackTrace();
      }
    }

    return result;
  }

  /**
   * ワークスペースフルイベントを通知する
   *
   * @param errorCode
   *          エラーコード
   * @param errorStatus
   *          ステータス
   */
  private void notifyWorkSpaceFullEvent(String errorCode, String errorStatus) {
    // The option receiver carries this controller and the error code. The message goes to the
    // listener given to the constructor, not to the static EventListenerHolder that notifyEvent
    // uses.
    EventOptionReciver eventOptionReceiver = new WorkSpaceFullOptReceiver(this,
        errorCode);
    WorkSpaceFullMessage workspacefullMessage = new WorkSpaceFullMessage();
    workspacefullMessage.setEventOptionReciver(eventOptionReceiver);
    workspacefullMessage.setWorkSpaceName(mProcessJobRepository
        .getWorkSpaceName());
    workspacefullMessage.setErrorType(errorStatus);

    mPjmEventListener.notifyEvent(workspacefullMessage);
  }

  /**
   * プロセスジョブに含まれるコンテンツ情報を取得する.<BR>
   *
   * @param inProcJobID　プロセスジョブID
   * @return プロセスジョブに含まれるコンテンツ情報
   * @throws JobControlException 例外
   */
  public IncludedContentsInfo doGetProcJobContentsInfo(String inProcJobID)
      throws JobControlException {
    return mProcessJobManager.getProcJobContentsInfo(inProcJobID);
  }

  /**
   * プロセスジョブ配下のタスクを次回実行対象から除外する.<BR>
   *
   * @param inProcJobID
   *          プロセスジョブID
   * @param inPauseTaskIDList
   *          保留タスクIDリスト
   * @return List 除外エラー対象
   * @throws JobControlException例外
   */
  public List doHoldTask(String inProcJobID, List inPauseTaskIDList)
      throws JobControlException {

    // チェック
    if (inProcJobID == null || inPauseTaskIDList == null) {
      // The static HOLD_TASK_ERR object is given the BAD_PARAMETER reason and thrown;
      // doRestartTask throws the same object.
      JobControlException jce = JobControlException.HOLD_TASK_ERR;
      jce.setReason(jce.BAD_PARAMETER);
      throw jce;
    }
    return mProcessJobManager.holdTask(inProcJobID, inPauseTaskIDList);
  }

  /**
   * プロセスジョブ配下のタスクの保留を解除する.<BR>
   *
   * @param inProcJobID
   *          プロセスジョブID
   * @param inStartTaskIDList
   *          再開タスクIDリスト
   * @return List 復帰エラー対象
   * @throws JobControlException例外
   */
  public List doRestartTask(String inProcJobID, List inStartTaskIDList)
      throws JobControlException {

    // チェック
    if (inProcJobID == null || inStartTaskIDList == null) {
      JobControlException jce = JobControlException.HOLD_TASK_ERR;
      jce.setReason(jce.BAD_PARAMETER);
      throw jce;
    }
    return mProcessJobManager.restartTask(inProcJobID, inStartTaskIDList);
  }

  /**
   * プロセスジョブロック実行
   *
   * @param inProcJobID
   *          プロセスジョブID
   * @param inJobID
   *          Job ID
   * @throws JobControlException例外
   */
  public void doLock(String inProcJobID, String inJobID)
      throws JobControlException {

    // Both IDs are required; a null ID throws LOCK_ERR with the BAD_PARAMETER reason before the
    // manager is called.
    if (inProcJobID == null || inJobID == null) {
      JobControlException jce = JobControlException.LOCK_ERR;
      jce.setReason(jce.BAD_PARAMETER);
      throw jce;
    }

    mProcessJobManager.lockProcJob(inProcJobID, inJobID);
  }

  /**
   * プロセスジョブロック解除
   *
   * @param inProcJobID
   *          プロセスジョブID
   * @param inJobID
   *          Job ID
   * @throws JobControlException例外
   */
  public void doUnLock(String inProcJobID, String inJobID)
      throws JobControlException {

    if (inProcJobID == null || inJobID == null) {
      JobControlException jce = JobControlException.UNLOCK_ERR;
      jce.setReason(jce.BAD_PARAMETER);
      throw jce;
    }

    mProcessJobManager.unlockProcJob(inProcJobID, inJobID);
  }

  /**
   * プロセスジョブのステータスJMF取得.<BR>
   *
   * @param inProcJobIDList
   *          指定されたプロセスジョブIDリスト
   * @return GetStatusJMFResults
   * @throws JobControlException例外
   */
  public GetStatusJMFResults doGetProcJobStatusJMF(String[] inProcJobIDList)
      throws JobControlException {
    // Combines the manager's per-job status JMF map with the launcher status from
    // getProcMngStatus. The ID array is passed on unchecked, so how null is handled is up to the
    // manager.
    GetStatusJMFResults results = new GetStatusJMFResults();

    results.setStatusJMFMap(mProcessJobManager
        .getProcJobStatusJMF(inProcJobIDList));
    results.setProcMngStatus(getProcMngStatus());

    return results;
  }

  /**
   * プロセスジョブのチケット編集.<BR>
   *
   * @param inProcJobID プロセスジョブID
   * @param inIPPString IPPコマンド
   * @throws JobControlException 例外
   * @return IPPレスポンス
   */
  public String[] doEditProcJobTicket(String inProcJobID, String[] inIPPString) throws JobControlException {

    // チェック
    String[] ippResponse = null;
    if (inProcJobID == null || inIPPString == null) {
      JobControlException jce = JobControlException.EDIT_PROCJOB_TICKET_ERR;
      jce.setReason(jce.BAD_PARAMETER);
      throw jce;
    }
    ippResponse = mProcessJobManager.editProcJobTicket(inProcJobID, inIPPString);

    return ippResponse;
  }

  /**
   * プロセスジョブの処理順モードの取得
   *
   * @param inProcJobID ProcJobID
   * @return 順序モード
   */
  public ProcessingOrderMode getProcessingOrderMode(String inProcJobID) {
    return mProcessJobManager.getProcessingOrderMode(inProcJobID);
  }

  /**
   * プロセスジョブの順序を変更する.<BR>
   *
   * @param inProcJobID
   *          設定対象のProcJobID
   * @param inNewOrder
   *          新順序
   * @return 変更結果
   * @throws JobControlException
   */
  public int changeProcJobPriority(String inProcJobID, int inNewOrder) throws JobControlException {
    return mProcessJobManager.updateProcJobPriority(inProcJobID, inNewOrder);
  }


/*
 * 以下、privateメソッド
 */
  private void setProcJob(ProcJobStorage storage, ProcJob procJob)
      throws PjrException {
    // A null job means creation failed, so its storage is destroyed. Otherwise the steps run in a
    // fixed order: the storage is notified, the job is added to the progress list, the repository
    // order is rewritten from the manager's active ID list, and then execution starts with the
    // stored status.
    if (procJob == null) {
      storage.destroyStorage(null);
    } else {
      storage.notifyProcJobRegistered();
      mProcessJobManager.addProgressProcJob(procJob);
      mProcessJobRepository.updateProcJobOrder(mProcessJobManager
          .getActiveProcJobIDList());
      mProcessJobManager.execute(procJob, storage.getProcJobStatus());
    }
  }

  /*******************************************************************
   * 以下のメソッドは、マネジメントデータ作成用です。 *
   ******************************************************************/

  /**
   * TaskLauncherステータスを取得する.<BR>
   *
   * @return 文字列（"Running", "Held"）
   */
  public String getProcMngStatus() {
    // "Running" exactly while the manager reports executing, so a stop in doLaunch turns this to
    // "Held".
    if (mProcessJobManager.isExecuting()) {
      return "Running";
    } else {
      return "Held";
    }
  }

  /**
   * ProcMngDeviceGroupリストを取得する.<BR>
   *
   * @return ProcMngDeviceGroupリスト
   */
  public List getProcMngDeviceGroupList() {
    return mProcessJobManager.getProcMngDeviceGroupList();
  }

  /*******************************************************************
   * 以下のメソッドはイベント通知用です。 *
   ******************************************************************/


  /**
   * JMFシグナル生成クラスを取得する.<BR>
   *
   * @return JMFシグナル生成クラス
   */
  public JmfSignalCreator getJmfSignalCreator() {
    return mRctrlSignalCreator;
  }

  public String getIPAddress(){
    return mProcessJobRepository.getIPAddress();
  }

  /**
   * プロセスマネージャのステータスが変化したことを通知する
   */
  protected void notifyProcMngStatusChanged() {
    // Raises event type 1000 with this controller as extension-info accessor. doLaunch sends it
    // after stopping the launcher, so listeners learn that the status changed.
    SystemEvent event = createSystemEvent(1000);
    notifyEvent(event);
    // ログ:
    LoggerHolder.getLogger().verbose(
        new LogMessage("ProcJobController", "notifyProcMngStatus",
          "sendSystemEvent."));
  }
  /**
   * システムイベントを生成する
   * @param eventType イベントタイプ
   * @return SystemEvent
   */
  private SystemEvent createSystemEvent(int eventType) {
          SystemEvent systemEvent = new SystemEvent();
          systemEvent.setEventType(eventType);
          systemEvent.setExtentionInfoAccessor(this);
          return systemEvent;
      }
  /**
   * イベントを通知する
   * @param event イベント
   */
  private void notifyEvent(Event event) {
    // Goes through the static EventListenerHolder, unlike workspace-full events, which go to
    // mPjmEventListener.
    EventListenerHolder.notifyEvent(event);
  }

  protected int getProgressProcJobSize() {
    return mProcessJobManager.getProgressProcJobSize();
  }

  public void doRegisterTaskEvent(String inProcJobId, String inTaskId, EventMessage inMessage, EventOptionReciver inOPH) throws WrongNotifyEventException {
    mProcessJobManager.registerTaskEvent(inProcJobId, inTaskId, inMessage, inOPH);
  }

  public TaskLauncherObserver getTaskLauncher() {
    return mProcessJobManager.getTaskLauncherObserver();
  }

}
