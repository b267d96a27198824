/*
 * Represents one work unit of a ProcJob as a string-valued state machine (Ready, Assigned,
 * InProgress, InHolding, Held, Stopped, Completed, Aborted, Canceled). The device controller's
 * notify* callbacks and the parent's stop, hold, delete and resume calls drive the transitions.
 * Most transitions update mStatus and then report to the parent through
 * ProcessAccessor.notifyUpdateTask. Completing, aborting or stopping also records a task event
 * with EventRecorder, and those paths drop the cached result ticket. Resource lists are held as
 * SimpleResourceID lists and turned into Resource objects on demand through the resource pool
 * connector; those objects feed order coverage, the priority key and the XML dump.
 * setProcessAccessor must be called before most members are used, since many delegate to the
 * accessor or its ProcJobAccessor.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import jp.co.pelvalix.egleg.capi.procjob.TaskStatus;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRunList;
import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.cfw.scope.RecipeUtil;
import jp.co.pelvalix.egleg.evt.EventMessage;
import jp.co.pelvalix.egleg.evt.EventOptionReciver;
import jp.co.pelvalix.egleg.evt.EventReactionMessage;
import jp.co.pelvalix.egleg.evt.EventRecorder;
import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.tfa.util.URLConverter;
import jp.co.pelvalix.swc.net.http.util.Node;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * <b>タスクを表すクラス。</b>
 * <br>
 * 1つのレシピ取り出し作業単位（＝タスク）を表す。<br>
 */
public class Task implements TaskTicketInfo, TaskStatus,
                             TaskStatusInfo, TaskResultInfo, TaskSubStatus, EventOptionReciver {

  /** このクラスの名前 */
  public static final String CLASS_NAME = "Task";

  /** タスクID */
  private final String mTaskID;

  /** 代表リソース */
  private SimpleResourceID mKeyResourceID;

  /** 親のProcJobクラスとの仲介クラス */
  private ProcessAccessor mProcessAccessor;

  /** 実行コントローラ */
  private DeviceController mDeviceController = null;

  /** オリジナルタスクID */
  private String mOrgTaskID;

  /** プロセス内でのタスクの用途 */
  private String mProcessUsage = "";

  /** 進捗率 */
  private int mProgressRate;

  /** タスクの状態 */
  private String mStatus = "Ready";

  /** サブステータス */
  private String mSubStatus;

  /** コメント */
  private String mComment;

  /**タスクの作成時刻 */
  private long mCreateTime;

  /**タスクの開始時刻 */
  private long mStartTime;

  /** Resultのチケットファイル */
  private RecipeTikcet mResultTicketFile;

  /** 付帯リソースのリスト */
  private List mDocResIDList;

  /** 実行ユニット入力リソースのリスト */
  private List mUnitInResIDList;

  /** 実行ユニット出力リソースリストのリスト */
  private List mUnitOutResIDList;

  /** 作業中に置き換わったリソースのパス */
  protected String mReplaceResourcePath;

  /** 二重指示時に前工程中の実行コントローラが持つリソースまでの残り時間をセットする*/
  private List mResourceReportPool = null;

  /**
   * タスクが対応する注文をフィルタリングする
   * <br>
   * 1つのタスクは、ProcJobに定義された全ての注文を対応するとは限らない。<br>
   * ProcJobに定義されたタスクは、タスク自身を含め、その後続の工程のタスク全てが処理を完了しないと、
   * ProcJobの中の作業が完了しない。従って、タスクの処理対象となる注文は「入力リソースに含まれている
   * 注文」と「ProcJobに存在している注文」の積集合を取る必要がある。
   * <br>
   <hr>
   * 検査工程などの複数のAggregateタスクを持つ工程では{1,2,3}{1,4,5}{1,2,4}のように
   * 各Aggregateタスクに対して異なるフィルタ値が設定される。
   **/
  private int[] mCoveredOrderFilter = null;

  /** 残時間計算において自分を計算結果に含めるかどうか */
  private boolean mAffectProgress = true;

  /** 受信したサーバのホスト名 */
  private String mRecServer = "";

  /** 優先度ID */
  private int mPriorityKey = -1;

  /** デバイス名 */
  private String mDeviceName;

  /** マージ制御のタスクかどうか */
  private boolean isMergeControlTask = false;

  /**
   * ProcJob中の同じリソースでつながるタスクを格納するマップ<br>
   * keyは次のタスク
   */
  private Map mPostTaskMap = new HashMap();

  /** タスクのステータスを詳細化する */
  private String mStatusExtension = null;

  /** アサイン可能状態かどうか */
  private boolean mIsAssignable = false;

  /** 実際に処理されている実行系のホスト名 */
  private String mProcessingHost = null;

  /**
   * マージ制御のタスクかどうか
   * @return
   */
  public boolean isMergeControlTask() {
    return isMergeControlTask;
  }

  /**
   * マージ制御のタスクかどうか
   * @param isMergeControlTask
   */
  public void setMergeControlTask(boolean isMergeControlTask) {
    this.isMergeControlTask = isMergeControlTask;
  }

  /**
   * デバイス名
   * @return
   */
  public String getDeviceName() {
    return mDeviceName;
  }

  /**
   * デバイス名
   * @param deviceName
   */
  public void setDeviceName(String deviceName) {
    mDeviceName = deviceName;
  }

  /**
   * 受信したサーバのホスト名
   * @return
   */
  public String getRecServer() {
    return mRecServer;
  }

  /**
   * 受信したサーバのホスト名
   * @param recServer
   */
  public void setRecServer(String recServer) {
    mRecServer = recServer;
  }

  /**
   * コンストラクタ
   * @param taskID タスクID
   */
  protected Task(final String taskID) {
    this.mTaskID = taskID;
    // The creation time is stamped when the object is built, so each task starts with a non-zero
    // value until setCreateTime overwrites it.
    this.setCreateTime(System.currentTimeMillis());
  }

  /**
   * タスクIDを返す。
   * @return タスクID（ReceipeIDから生成されたものではない）
   */
  public String getTaskID() {
    return this.mTaskID;
  }

  /**
   * 所属しているProcessのJob名を返す。
   * @return 所属しているProcessの名前。
   */
  public String getJobName() {
    // This and the other process getters below delegate directly to the accessor, so they throw
    // NullPointerException until setProcessAccessor has been called.
    return mProcessAccessor.getJobName();
  }

  /**
   * <b>元になっているタスクのID（RecipeID）を返す。</b>
   * @return RecipeID
   */
  public String getOrgTaskID() {
    return this.mOrgTaskID;
  }

  /**
   * タスクの代表リソースのセット
   * @param keyResourceID  代表リソース
   */
  protected void setKeyResourceID(final SimpleResourceID keyResourceID) {
    this.mKeyResourceID = keyResourceID;
  }

  /**
   * タスクの代表リソースの取得
   * @return  代表リソース
   */
  protected SimpleResourceID getKeyResourceID() {
    return this.mKeyResourceID;
  }

  /**
   * タスクに関連する代表リソースの転換
   * @return 転換した代表リソースResource
   */
  protected Resource getKeyResource() {

    // Any exception from the pool connector is logged as a warning and becomes a null return.
    // Callers such as getTopResourceID and createPriorityBasedOnProcessIDAndUnitResID therefore
    // guard against NullPointerException instead of a checked exception.
    try {
      return mProcessAccessor.getResourcePoolConnecter().toResource(mKeyResourceID);
    } catch (Exception e) {
      LoggerHolder.getLogger().warning(
        new LogMessage("failed: " + e.toString(),
                            "getKeyResource()", CLASS_NAME));
    }
    return null;
  }

  /**
   * ProcessAccessorを設定する
   * @param procAccessor
   */
  public void setProcessAccessor(final ProcessAccessor procAccessor) {
    mProcessAccessor = procAccessor;
  }

  /**
   * ProcessAccessorを返す
   * @return ProcessAccessor
   */
  public ProcessAccessor getProcessAccessor() {
    return mProcessAccessor;
  }

  /**
   * <b>このタスクの親プロセスのプロセスID(プロセス名)を取得する</b>
   *
   * @return 親プロセスのプロセスID(プロセス名)
   */
  public String getProcessID() {
    return mProcessAccessor.getProcessID();
  }

  /**
   * <b>このタスクが実行されるプロセス種別を取得する</b>
   *
   * @return プロセス種別名
   */
  public String getProcessType() {
    return mProcessAccessor.getProcessType();
  }

  /**
   * <b>このタスクの親プロセスの種別（作業区分）を問い合わせる。</b>
   * <br>
   * @return 作業区分
   */
  public String getProcessSubType() {
    return mProcessAccessor.getProcessSubType();
  }

  /**
   * <b>このタスクの親プロセスの種別の拡張を問い合わせる。</b>
   * <br>
   * @return 種別の拡張
   */
  public String getProcessTypeExtension() {
    return mProcessAccessor.getProcessTypeExtension();
  }

  /**
   * <b>このインスタンスの優先度</b>
   * 親で管理する優先度
   * @return 優先度
   */
  public int getPriority() {
    // This is the ProcJob priority shared by every task of the job, not the per-task ordering
    // value from getPriorityKey.
    return getProcJobPriority();
  }

  /**
   * 作業製版ファイル（ticket.xml）にアクセスする。
   * <br>
   * 正しいチケットファイルを検出できない場合は, throws IOExceptionを投げる。
   * @return ticketファイルを操作するRecipeTicket型のオブジェクト
   * @throws IOException
   */
  public synchronized RecipeTikcet getTicket() throws IOException {

    // 新しいRecipeTicketオブジェクトの生成を試みる
    final RecipeTikcet ticket
      = this.mProcessAccessor.getProcJobAccessor().getTaskTicket(this);

    // Storing the freshly built ticket as the result ticket fills mResultTicketFile.
    // getResultTicketFile depends on this side effect, and so does the ResultTicketFilePath
    // element of toXML.
    this.setResultFilePath(ticket);

    return ticket;
  }

  /**
   * 実行コントローラの設定をする。
   *
   * @param     controller    このTaskが使用するDeviceController
   */
  public synchronized void setDeviceController(
            final DeviceController controller) {

    this.mDeviceController = controller;

    // Only an Assigned task is expected to receive a controller. For any other status the
    // controller is still stored, but a notice with the current status is logged.
    if (!this.isAssigning()) {
      LoggerHolder.getLogger().notice(
        new LogMessage(
          "Please set up a controller before starting ["
            + this.mTaskID + "]. status = " + this.mStatus,
                            "setDeviceController(DeviceController)", CLASS_NAME));
      // A task that is holding or already held is routed through hold() once the controller has
      // been stored.
      if (this.isInHolding() || this.isHeld()) {
        this.hold();
      }
    }
  }

  /**
   * <b>実行コントローラに開始されたことを通知する</b>
   * このメソッドが呼ばれた場合、ステータスの変更のほかに、
   * 進捗率をゼロにリセットする
   */
  public synchronized void notifyStarted() {
    // A start from a status other than Ready or Assigned is logged but still applied, so this call
    // always ends in InProgress with progress reset to 0 before the parent is told.
    if (!isReady() && !isAssigning()) {
      LoggerHolder.getLogger().warning(
        new LogMessage("The timing of notice of task progress is wrong. status = "
            + this.mStatus, "notifyStarted()", CLASS_NAME));
    }
    this.mProgressRate = 0;
    this.setStatus("InProgress");
    mProcessAccessor.notifyUpdateTask(this);
  }

  /**
   * <b>実行コントローラに自タスク進捗率を通知する</b>
   * 実行中でない場合は警告を出力するのみ
   * @param progressRate 進捗率
   */
  public synchronized void notifyProgress(final int progressRate) {
    // Progress is accepted only while the status is InProgress, and the value is stored as given
    // with no range check. For example, a report of 40 on a Held task leaves mProgressRate
    // unchanged and only logs a warning.
    if (this.mStatus.equals("InProgress")) {
      this.mProgressRate = progressRate;
      mProcessAccessor.notifyUpdateTask(this);
    }
    else {
      LoggerHolder.getLogger().warning(
        new LogMessage("The timing of notice of task progress is wrong. status = "
            + this.mStatus, "notifyProgress()", CLASS_NAME));
    }
  }

  /**
   * ProcJobの状態を見て、自分の状態を停止状態に設定
   */
  private void setStoppedStatus() {

    // Picks the status from the ProcJob state rather than the task's own state, with deleting
    // taking precedence over stopping. Only the Stopped branch goes on into notifyStopped, which
    // releases the controller, the report pool and the downstream map and records the event.
    final ProcJobAccessor procJobAccessor = mProcessAccessor.getProcJobAccessor();
    if (procJobAccessor.isInDeleting()) {

      this.setStatus("Canceled");

    } else if (procJobAccessor.isInStopping()
      || procJobAccessor.isStopped()) {

      this.setStatus("Stopped");

      //イベントの開放
      this.notifyStopped();

    } else {
      this.setStatus("Ready");
    }

  }

  /**
   * このTaskの停止を通知する
   */
  public synchronized void notifyStopped() {

    // 既に完成済みの場合は何もしない
    if (!this.isFinished()) {

      // Releasing the controller makes isInProgress false unless the task is Assigned. Clearing
      // mPostTaskMap makes notifyInprogressResourceInfo look up the downstream tasks again on the
      // next report.
      this.mDeviceController = null;
      this.mProgressRate = 0;
      this.mResourceReportPool = null;
      this.mPostTaskMap.clear();

      // The deletion check comes first, so a task being deleted ends Canceled even if it was
      // InHolding. The test matches the "InDeleting" literal that delete() stores through
      // setSubStatus.
      if (this.mSubStatus == "InDeleting") {
       this.setStatus("Canceled");
      }
      else if ((this.mStatus == "InHolding") || this.mStatus.equals("InHolding")) {
        this.setStatus("Held");
      }
      else {
        //ProcJobの状態を見て、自分の状態を設定
        final ProcJobAccessor procJobAccessor
          = this.mProcessAccessor.getProcJobAccessor();

        // Otherwise the ProcJob decides the status, using the same deleting, stopping and ready
        // order as setStoppedStatus.
        if (procJobAccessor.isInDeleting()) {

          this.setStatus("Canceled");

        } else if (procJobAccessor.isInStopping()
          || procJobAccessor.isStopped()) {

          this.setStatus("Stopped");

        } else {
          this.setStatus("Ready");
        }

      }

      //親プロセスに状態の更新を通知する
      this.mProcessAccessor.notifyUpdateTask(this);

      // サブステータスをクリアする
      this.mSubStatus = null;

      // EventRecorderに通知する(停止)
      final EventRecorder eventRecoder = EventRecorderHolder.getEventRecoder();

      // The sub status is cleared only after the parent has been notified, so that update still
      // carries values such as InDeleting. A WrongNotifyEventException from the recorder is
      // swallowed, so it cannot undo the stop that has already been applied.
      try {
        eventRecoder.indicateTaskEvent(this.getTaskID(), "1");
      } catch (WrongNotifyEventException e) {
        //何もしない
      }
    }

    //チケットファイルの参照を破棄する
    this.mResultTicketFile = null;
  }

  /**
   * ProcJob・Jobが削除中、削除された、停止中で停止したかを判断する
   *
   * @return boolean
   */
  public boolean isCancelingProcJob() {
    //ProcJobが削除中 or 停止中で停止したかを判断する
    if (getProcessAccessor().getProcJobAccessor().isInDeleting()
      || getProcessAccessor().getProcJobAccessor().isStopped()
      || getProcessAccessor().getProcJobAccessor().isInStopping()) {
      // True when the ProcJob is deleting, stopping or already stopped, which are the same three
      // ProcJob states that make stop handling choose Canceled or Stopped instead of Ready.
      return true;
    }
    return false;
  }

  /**
   * <b>このTaskの完了を通知する</b>
   * <br>
   * Taskの完了は通知したTask以降のProcJob内のタスク、ProcJobが実行可能になる
   * <br>
   * 進捗率は100%になる
   */
  public synchronized void notifyCompleted() {

    // Completion is applied from any status without a guard. It releases the controller and fixes
    // progress at 100 before the parent is told, and the sub status is left as it is.
    this.mDeviceController = null;
    this.mProgressRate = 100;
    this.setStatus("Completed");

    this.mProcessAccessor.notifyUpdateTask(this);

    // EventRecorderに通知(完了)
    final EventRecorder eventRecoder = EventRecorderHolder.getEventRecoder();

    // Completion, abort and stop all record the same task event; a recorder rejection is ignored,
    // so the status change stands.
    try {
      eventRecoder.indicateTaskEvent(this.getTaskID(), "1");
    } catch (WrongNotifyEventException e) {
      //何もしない
    }

    //チケットファイルの参照を破棄する
    this.mResultTicketFile = null;
  }

  /**
   * ボタン押下(強制完了)用
   */
  public synchronized void notifyCompleted_ForceApproval() {
    // The sub status is set before completing because notifyCompleted does not clear it. The
    // parent's update therefore reports Completed together with ForceApproval.
    this.setSubStatus("ForceApproval");
    this.notifyCompleted();
  }

  /**
   * <b>このTaskの中断終了を通知する</b>
   * <br>
   * 進捗率は100%になる
   */
  public synchronized void notifyAborted() {

    // 終了状態にセットして、親プロセスを更新する
    this.mDeviceController = null;
    // An abort counts as fully progressed. Progress is 100, not 0, and Aborted is one of the three
    // statuses isFinished treats as terminal.
    this.mProgressRate = 100;

    // タスクステータスをセット
    this.setStatus("Aborted");

    this.mProcessAccessor.notifyUpdateTask(this);

    // EventRecorderに通知(完了)
    final EventRecorder eventRecoder = EventRecorderHolder.getEventRecoder();

    try {
      eventRecoder.indicateTaskEvent(this.getTaskID(), "1");
    } catch (WrongNotifyEventException e) {
      //何もしない
    }
    //チケットファイルの参照を破棄する
    this.mResultTicketFile = null;
  }

  /**
   * Stores whatever sub status the controller reports and tells the parent. Only "Held" also
   * resets progress to 0 and records the task event. The main status is untouched, so a Held sub
   * status does not make isHeld true. A null argument throws NullPointerException because equals
   * is called on it.
   */
  public synchronized void notifyTaskSubStatus(final String subStatus) {
    // Held状態の場合のみ進捗率を0にリセットする
    if (subStatus.equals("Held")) {
      this.mProgressRate = 0;
      // EventRecorderに通知する(停止)
      final EventRecorder eventRecoder = EventRecorderHolder.getEventRecoder();

      try {
        eventRecoder.indicateTaskEvent(this.getTaskID(), "1");
      } catch (WrongNotifyEventException e) {
        //何もしない
      }
    }

    this.mSubStatus = subStatus;
    mProcessAccessor.notifyUpdateTask(this);
  }

  /**
   * 二重指示通知
   * @param message イベントメッセージ
   * @return
   * @throws WrongNotifyEventException
   */
  public synchronized String notifyEvent(final EventMessage message) throws WrongNotifyEventException {
    // The second argument is always this task. The third is this task only when the message
    // carries an option, and null otherwise.
    String result = "";
    Task task = null;

    //イベントメッセージに、オプションが存在するかを判断する
    if (message.hasOption()) {
      task = this;
    }

    result = this.mProcessAccessor.getProcJobAccessor().sendEvent(message, this, task);

    return result;
  }

  /**
   * このTaskの実行を中止する。
   *
   * @return 成功した場合true
   */
  protected boolean stop() {
    // A normal stop: the controller is asked to stop without running the collection step that
    // abort() requests.
    return this.stop(false);
  }

  /**
   * タスクを強制終了する。
   * 作業種に刈り取り作業を終了する処理がある場合は、その処理が実行される。
   * 刈り取り作業完了後にタスクの完了が通知される。
   *
   * @return 成功した場合true
   */
  protected boolean abort() {
    // The same path as stop(), but with isAbort true so the controller can run its collection step
    // before reporting completion.
    return this.stop(true);
  }

  /**
   * このタスクを終了する。
   * isAbortがtrueの場合、作業種に刈り取り作業を終了する処理がある場合は、その処理が実行される。
   * 刈り取り作業完了後にタスクの完了が通知される。
   * @param isAbort
   * @return　成功した場合true
   */
  private synchronized boolean stop(final boolean isAbort) {
    // Only a task that is neither finished nor Ready is handled. Held, Assigned, InProgress and
    // Stopped tasks pass and the method returns true whichever branch runs; Ready and finished
    // tasks return false untouched.
    if (!this.isFinished() && !this.isReady()) {

      // Forcing InProgress clears any Assigned status, so the next test depends only on whether a
      // controller is set. With a controller, the stop request goes to it; without one, the task
      // is stopped locally through notifyStopped.
      this.setStatus("InProgress");

      try {
        if (this.isInProgress()) {
          this.mDeviceController.stopTask(this.mTaskID, isAbort);
        } else {
          this.notifyStopped();
        }

      } catch (final NullPointerException e) {
        //実行コントローラが設定される前に停止された
        this.notifyStopped();
      } catch (final AbortTaskException e) {
        // The controller reports the task as already stopped, so no stop callback will follow. The
        // status is therefore settled here from the ProcJob state.
        LoggerHolder.getLogger().warning(
          new LogMessage(
            "It tried to stop a task ("
              + this.mTaskID
              + ").\n However, the task which should be stopped had already stopped.",
                                    "stop()", CLASS_NAME));

        this.setStoppedStatus();

      } catch (final TaskNotFoundException e) {
        // The controller does not know this task ID; as with the already-stopped case, the status
        // is taken from the ProcJob here.
        LoggerHolder.getLogger().warning(
          new LogMessage(
            "It tried to stop a task ("
              + this.mTaskID
              + ").\n However, the task which should be stopped did not exist.",
                                    "stop()", CLASS_NAME));

        this.setStoppedStatus();

      }
      return true;
    }
    return false;
  }

  /**
   * <b>このTaskを保留する。</b>
   * <br>
   * 実行コントローラがあればその実行を中止する。<br>
   */
  protected synchronized void hold() {
    // 終了しているTaskに対しては保留処理を行わない
    if (!this.isFinished() && !this.isHeld() && !this.isInHolding()) {
      //この時点で、Readyか実行中状態か判断する
      boolean wasReady;

      // Whether the task was Ready must be captured before the status is overwritten with
      // InHolding on the next step.
      wasReady = isReady();

      // InHolding is set before notifyStopped can run, because notifyStopped maps exactly this
      // status to Held.
      this.setStatus("InHolding");

      //既に実行待ち状態の場合は
      if (wasReady) {
        //実行待ち状態のタスクは直接保留状態にし、親にHeldであることを通知する。
        notifyStopped();
      }
      else {

        // The parent is told about InHolding first, because a task with a controller stays in that
        // status until the controller has stopped.
        this.mProcessAccessor.notifyUpdateTask(this);

        try {
          // With no controller this throws NullPointerException, and that path completes the hold
          // locally as Held. With a controller, the status stays InHolding when this call returns.
          this.mDeviceController.stopTask(this.mTaskID, false);
        } catch (final NullPointerException e) {
          //実行コントローラが設定される前に保留された
          this.notifyStopped();
        } catch (final AbortTaskException e) {
          // Unlike stop(), these two cases only log a warning and leave the status at InHolding.
          LoggerHolder.getLogger().warning(
            new LogMessage(
              "It tried to stop a task ("
                + this.mTaskID
                + ").\n However, the task which should be stopped had already stopped.",
                                      "hold()", CLASS_NAME));
        } catch (final TaskNotFoundException e) {
          LoggerHolder.getLogger().warning(
            new LogMessage(
              "It tried to stop a task ("
                + this.mTaskID
                + ").\n However, the task which should be stopped did not exist.",
                                      "hold()", CLASS_NAME));
        }
      }
    }
  }

  /**
   * 作業指示削除時に呼び出されるタスクの処理を行う
   */
  protected synchronized void delete() {
    // InDeleting is marked before anything else, so any path that reaches notifyStopped ends in
    // Canceled. Any exception from the stop attempt also falls back to notifyStopped.
    try {

      //削除の状態に変更する
      this.setSubStatus("InDeleting");

      // 実行コントローラがあるかどうかで判断する
      if (this.isInProgress()) {
        // An Assigned task without a controller counts as in progress and goes to stop(), which
        // then calls notifyStopped for it. A task with a controller is stopped through that
        // controller instead.
        this.stop();
      } else {
        // 実行コントローラがない場合は状態が変わらない
        // このタイミングでステータスを変更する
        this.notifyStopped();
      }
    } catch (final Exception e) {
      this.notifyStopped();
    }
  }

  /**
   * このTaskの実行待ち状態を再開する。
   */
  protected void resume() {

    // Only a Held task is resumed. Other statuses, including InHolding, are left as they are, and
    // the method is not synchronized like the other transitions.
    if (this.isHeld()) {
      this.setStatus("Ready");
      //再開したときにHeld状態を変更する
      this.mProcessAccessor.notifyUpdateTask(this);
    }
  }

  /**
   * このTaskがReadyであるかどうかを判断してする。
   * @return  成功した場合true
   */
  public boolean isReady() {
    // The stored string is compared with the literal first by reference and then by value, so
    // status strings built elsewhere still match.
    return (this.mStatus == "Ready")
      || this.mStatus.equals("Ready");
  }

  /**
   * このTaskが保留中かどうかを判断してする。
   * @return  成功した場合true
   */
  public boolean isHeld() {
    return (this.mStatus == "Held")
      || this.mStatus.equals("Held");
  }

  /**
   * このTaskが保留処理中かどうかを判断してする。
   * @return  成功した場合true
   */
  public boolean isInHolding() {
    return (this.mStatus == "InHolding")
      || this.mStatus.equals("InHolding");
  }

  /**
   * このタスクが実行中か否かを返す。
   *
   * @return 実行判断結果
   */
  public boolean isInProgress() {
    // Reflects whether work is bound to the task, not the status string: true while a controller
    // is set or while the status is Assigned.
    return (this.mDeviceController != null) || this.isAssigning();
  }

  /**
   * このタスクがアサイン待ち状態か否かを返す。
   *
   * @return 実行判断結果
   */
  public boolean isAssigning() {
    // Unlike the other status checks, this one matches only the "Assigned" literal reference that
    // setAssigning stores, with no equals fallback.
    return (this.mStatus == "Assigned");
  }

  /**
   * このTaskが中断終了しているかどうかを判断する。
   * @return  成功した場合true
   */
  public boolean isAborted() {
    return (this.mStatus == "Aborted")
      || this.mStatus.equals("Aborted");
  }

  /**
   * このTaskが完了しているかどうかを判断する。
   * @return  成功した場合true
   */
  public boolean isCompleted() {
    return (this.mStatus == "Completed")
      || this.mStatus.equals("Completed");
  }

  /**
   * このタスクがキャンセルされているかどうかを判断する。
   * @return  成功した場合true
   */
  public boolean isCanceled() {
    return (this.mStatus == "Canceled")
      || this.mStatus.equals("Canceled");
  }

  /**
   * このタスクが終了しているかどう否かを返す。
   *
   * @return 終了判断結果
   */
  public boolean isFinished() {
    // Completed, Aborted and Canceled are the terminal statuses. Stopped and Held are not treated
    // as finished, so stop and hold still act on tasks in those statuses.
    return this.isCompleted() || this.isAborted() || this.isCanceled();
  }

  /**
   * このタスクが中断されたかどうか否かを返す。
   *
   * @return 中断判断結果
   */
  public boolean isStopped() {
    return (this.mStatus == "Stopped")
    || this.mStatus.equals("Stopped");
  }

  /**
   * このタスクの状態を参照する。
   * @return ステータスのString文字列
   */
  public String getTaskStatus() {
    return mStatus;
  }

  /**
   * このTaskのサブ状態を参照する。
   * @return　サブステータスのString文字列
   */
  public String getTaskSubStatus() {
    return mSubStatus;
  }

  /**
   * <b>付属してきたリソースリストのセットアップ。</b>
   * <br>
   * このタスクに付属して来たリソースを登録する。<br>
   * 付属リソースはタスクから辿れるのではなく、<br>
   * 実行コントローラが取得し、タスクに渡してあげている。<br>
   * タスクはこの情報を保存するだけ<br>
   * ここへ登録するのは文書リソース(DocRes)<br>
   * @param docResIDList   付属リソースリスト
   */
  protected void setDocumentResourceIDList(final List docResIDList) {

    this.mDocResIDList = docResIDList;
  }

  /**
   * 付帯リソースリストを返す
   * @return List
   */
  public List getDocumentRelationalResourceList() {
    // The stored IDs are converted to resources through the pool on every call rather than cached,
    // so each call queries the pool again.
    final SimpleResourceID[] array = this.mProcessAccessor.getResourcePoolConnecter().toSimpleResourceID(this.mDocResIDList);

    return this.mProcessAccessor.getResourcePoolConnecter().toResourceList(array);
  }

  /**
   * 付帯リソースIDリストを返す
   * @return List<SimpleResourceID>
   */
  protected List getDocumentRelationalResourceIDList() {
    return this.mDocResIDList;
  }

  /**
   * <b>プロセス内でのタスクの用途を設定</b>
   * <br>
   * 同じ種類の実行ユニットを用いて、用途の違った実行をさせる時に使用する。<br>
   * @param processUsage  用途
   */
  protected void setProcessUsage(final String processUsage) {

    // A null usage keeps the previous value, so mProcessUsage is never null and defaults to the
    // empty string.
    if (processUsage != null) {
      this.mProcessUsage = processUsage;
    }
  }

  /**
   * <b>プロセス内でのタスクの用途を取得</b>
   * <br>
   * @return  用途
   */
  public String getProcessUsage() {
    return this.mProcessUsage;
  }

  /**
   * 作業指定経由のトップ製版のIDの参照。
   * @return  トップ製版ID。取得できない場合は空の文字列。
   */
  public String getTopResourceID() {
    String id = "";
    try {
      // A missing key resource or any null link in the ID chain is caught and yields the empty
      // string instead of an exception.
      id = this.getKeyResource().getResourceID().getTopResourceID().getID();
    }
    catch (final java.lang.NullPointerException e) {
      //何もしない
    }
    return id;
  }

  /**
   * 作業指定経由の受領製版のIDの参照。<br>
   *
   * @return 受領製版ID。トップ製版IDと同じ場合や取得できない場合は空の文字列。
   */
  public String getSubResourceID() {
    String id = "";
    try {
      // If the key resource ID is "R10" and its top resource ID is "R1", "R10" is returned. If
      // both are "R1", the empty string is returned, so a non-empty result always differs from the
      // top ID.
      id = this.getKeyResource().getResourceID().getID();
      if (this.getTopResourceID().equals(id)) {
        id = "";
      }
    }
    catch (final java.lang.NullPointerException e) {
      //何もしない
    }
    return id;
  }

  /**
   * @return 部分分割属性を入れたProperties（取得できないときはnull）
   */
  public Properties getPartDivideAttributes() {
    try {
      // Returns null when the key resource cannot be resolved, because getKeyResource then returns
      // null and the chained call throws NullPointerException.
      return this.getKeyResource().getResourceID().getExtendPartDivideAttributes();
    }
    catch (final java.lang.NullPointerException e) {
      return null;
    }
  }

  /**
   * <b>元になっているタスクのID（RecipeID）を設定する。</b>
   * @param orgTaskID RecipeID
   */
  protected void setOrgTaskID(final String orgTaskID) {
    this.mOrgTaskID = orgTaskID;
  }

  /**
   * 受領管理データベースに保存する為のTaskCompositionオブジェクトを生成して返す。
   * @return  TaskCompositionオブジェクト
   */
  protected TaskComposition toTaskComposition() {

    // The snapshot copies identity, status, status extension, resource ID lists, usage, comment
    // and order filter. Progress, sub status and the controller are not part of it.
    final TaskComposition taskComposition = new TaskComposition();
    taskComposition.setTaskID(this.mTaskID);
    taskComposition.setTaskType(this.getTaskType());
    taskComposition.setTaskStatus(this.mStatus);
    taskComposition.setTaskStatusExtension(this.mStatusExtension);
    taskComposition.setTaskResource(this.mKeyResourceID);
    taskComposition.setOriginalTaskID(this.mOrgTaskID);
    taskComposition.setDocumentResourceList(this.mDocResIDList);
    taskComposition.setInputResourceList(this.mUnitInResIDList);
    taskComposition.setOutputResourceList(this.mUnitOutResIDList);
    taskComposition.setProcessID(this.getProcessID());
    taskComposition.setProcUsage(this.mProcessUsage);
    taskComposition.setReplaceResourcePath(mReplaceResourcePath);
    taskComposition.setComment(mComment);
    taskComposition.setCoveredOrderFilter(this.mCoveredOrderFilter);

    return taskComposition;
  }

  /**
   * このタスクがNormalTaskかSubTaskかを判断する(疑似抽象メソッド)
   * @return Normal, SubTaskの文字列
   */
  protected String getTaskType() {
    // Subclasses override this to report their own type; the value appears in both
    // toTaskComposition and toXML.
    return "NormalTask";
  }

  public synchronized List getContentsResIDList() {
    final List reslist = new ArrayList();
    final List drrlist = getDocumentRelationalResourceList();
    // Each related resource is expanded into its underclass resources of its own resource type,
    // and all of them are collected into one list.
    for (int i = 0; i < drrlist.size(); i++) {
      final Resource res = (Resource)drrlist.get(i);
      String resType = res.getResourceType();
      reslist.addAll(res.getUnderclassResourceList(resType));
    }

    final List ridlist = new ArrayList();
    for (int i = 0; i < reslist.size(); i++) {
      final Resource res = (Resource)reslist.get(i);
      // Only the formatted ID strings are returned. A resource reached through several parents
      // appears once per occurrence, because no duplicate check is made.
      ridlist.add(res.getResourceID().format());
    }

    return ridlist;
  }

  /**
   * <b>タスクの進捗度を参照する。</b>
   * <br>
   * percentで答える
   */
  public int getProgressRate() {
    // Values are stored exactly as set: 0 after start, ready, hold or stop, 100 after completion
    // or abort, and controller-reported values in between.
    return this.mProgressRate;
  }

  /**
   * コメントをセットする
   * @param comment
   */
  public void setComment(String comment) {
    this.mComment = comment;
  }

  /**
   * コメントを取得する
   * @return comment
   */
  public String getComment() {
    return this.mComment;
  }

  /**
   * createTimeをセットする
   * @param createTime
   */
  public void setCreateTime(long createTime) {
    this.mCreateTime = createTime;
  }

  /*
   * createTimeを取得する
   */
  public long getCreateTime() {
    return this.mCreateTime;
  }

  /**
   * StartTimeをセットする
   * @param startTime
   */
  public void setStartTime(long startTime) {
    this.mStartTime = startTime;
  }

  /**
   * StartTimeを取得する
   * @return startTime
   */
  public long getStartTime() {
    return this.mStartTime;
  }

  /*
   * Resultのチケットファイルを取得する
   */
  public RecipeTikcet getResultTicketFile() {

    // 取得していない場合は取得する
    if (this.mResultTicketFile == null) {
      // getTicket fills mResultTicketFile as a side effect. If it throws IOException, the stack
      // trace is printed and null is returned.
      try {
        this.getTicket();
      } catch (final IOException ex) {
        ex.printStackTrace();
      }
    }

    return this.mResultTicketFile;
  }

  /**
   * <b>実行ユニット入力リソースリストのセットアップ。</b>
   * <br>
   * このタスクに付属して来たリソースを登録する。<br>
   * 付属リソースはタスクから辿れるのではなく、<br>
   * 実行コントローラが取得し、タスクに渡してあげている。<br>
   * タスクはこの情報を保存するだけ<br>
   *
   * @param unitInResIDList   実行ユニット入力リソースIDリスト
   */
  protected void setUnitInputResourceIDList(final List unitInResIDList) {
    this.mUnitInResIDList = unitInResIDList;
  }

  /**
   * 実行ユニット入力リソースリストを返す
   *
   * @return List
   */
  protected List getUnitInputResourceList() {
    final SimpleResourceID[] array = this.mProcessAccessor.getResourcePoolConnecter().toSimpleResourceID(this.mUnitInResIDList);

    return this.mProcessAccessor.getResourcePoolConnecter().toResourceList(array);
  }

  /**
   * 実行ユニット入力リソースIDリストを返す
   * @return List<SimpleResourceID>
   */
  protected List getUnitInputResourceIDList() {
    return this.mUnitInResIDList;
  }

  /**
   * <b>実行ユニット出力リソースリストのセットアップ。</b>
   * <br>
   * リソースのリストをSimpleResourceIDのリストに変換して登録する。<br>
   *
   * @param unitOutResList   実行ユニット出力リソースリスト
   */
  protected void setUnitOutResourceList(final List unitOutResList) {
    // The resources are converted to IDs through the pool connector, unlike
    // setUnitOutResourceIDList, which stores the given list as it is.
    this.mUnitOutResIDList
    = this.mProcessAccessor.getResourcePoolConnecter()
    .toSimpleResourceIDList(unitOutResList);
  }

  /**
   * 実行ユニット出力リソースIDリストをセットする
   * @param outResourceIDList
   */
  protected void setUnitOutResourceIDList(List outResourceIDList) {
    this.mUnitOutResIDList
      = outResourceIDList;
  }


  /**
   * 実行ユニット出力リソースリストを返す
   * @return List
   */
  protected List getUnitOutResourceList() {
    final SimpleResourceID[] array = this.mProcessAccessor.getResourcePoolConnecter().toSimpleResourceID(this.mUnitOutResIDList);

    return this.mProcessAccessor.getResourcePoolConnecter().toResourceList(array);
  }

  /**
   * 実行ユニット出力リソースIDリストを返す
   * @return List<SimpleResourceID>
   */
  protected List getUnitOutResourceIDList() {
    return this.mUnitOutResIDList;
  }

  /**
   * このタスクの状態をセットする
   * @param status  タスクの状態のString文字列
   */
  protected void setStatus(final String status) {
    // This is a plain assignment that does not notify the parent, so every caller that needs the
    // parent to see the change calls notifyUpdateTask itself.
    this.mStatus = status;

  }

  /**
   * このタスクのサブ状態をセットする
   * @param  subSstatus ステータスのサブ状態
   */
  protected void setSubStatus(final String subSstatus) {
    this.mSubStatus = subSstatus;
  }

  /**
   * Resultのチケットファイルをセットする。<br>
   * @param     path    チケットファイル<br>
   */
  public void setResultFilePath(final RecipeTikcet path) {
    this.mResultTicketFile = path;
  }

  /**
   * 中間製品のパスを返す。
   * @return  常にnull
   */
  public String getReplaceResourcePath() {
    // Always null, whatever mReplaceResourcePath holds; toXML and toTaskComposition read the field
    // directly instead.
    return null;
  }

  /**
   * 置きかえリソースパスのセット(何もしない)
   * @param path パス
   */
  public void setReplaceResourcePath(final String path) {
  }

  /**
   * デバッグのために、このインスタンスを文字列に変換する。
   * @return　デバッグ用のString文字列
   */
  public String toString() {
    // Builds the full XML dump, which resolves input and output resources through the pool, so
    // this needs a ProcessAccessor to be set.
    return this.toXML().setParagraph("  ").toString();
  }

  /**
   * このタスクを xml ファイル形式で表したものを返す。
   * @return xmlファイルの Node形式
   */
  public Node toXML() {

    final Node recTaskNode = new Node(CLASS_NAME);

    // ID
    recTaskNode.addAttribute("id", this.mTaskID);

    // getPriorityKey may compute and cache the key here if it has not been computed yet.
    recTaskNode.addAttribute("PriorityKey", String.valueOf(this.getPriorityKey()));

    // 状態
    recTaskNode.addAttribute("status", this.mStatus);

    // サブ状態
    recTaskNode.addAttribute("substatus", this.mSubStatus);

    recTaskNode.addAttribute("statusExtension", this.mStatusExtension);

    // タスクタイプ
    recTaskNode.addAttribute("type", this.getTaskType());

    // このタスクの元になったタスク
    recTaskNode.addNode(new Node("OrgTaskID").addParameter(this.mOrgTaskID));

    // このタスクの用途
    recTaskNode.addNode(new Node("ProcessUsage").addParameter(this.mProcessUsage));

    // 中間製品のパス
    recTaskNode.addNode(new Node("ReplaceResourcePath").addParameter(this.mReplaceResourcePath));

    // The key resource element is written only when an ID is set; the other child elements are
    // always present, even if empty.
    if (this.mKeyResourceID != null) {
      // 代表リソースID
      recTaskNode.addNode(new Node("KeyResourceID").addParameter(this.mKeyResourceID.getID()));
    }

    // ユニット入力リソースリスト

    final Node uInResList = new Node("UnitInputResourceList");
    recTaskNode.addNode(uInResList);

    final List uInList = this.getUnitInputResourceList();
    if (uInList != null) {
      for (int i = 0; i < uInList.size(); i++) {
        try {
          final Resource resource = (Resource)uInList.get(i);
          final Node recRes = resource.toXML();
          uInResList.addNode(recRes);
        } catch (final Exception e) {
          // A resource that fails to convert is recorded as exception text inside the list instead
          // of aborting the whole dump. The output-list loop below works the same way.
          uInResList.addParameter(e.toString());
        }
      }
    }

    // ユニット出力リソースリスト

    final Node uOutResList = new Node("UnitOutputResourceList");
    recTaskNode.addNode(uOutResList);

    final List outList = this.getUnitOutResourceList();
    if (outList != null) {
      for (int i = 0; i < outList.size(); i++) {
        try {
          final Resource resource = (Resource)outList.get(i);
          final Node recRes = resource.toXML();
          uOutResList.addNode(recRes);
        } catch (final Exception e) {
          uOutResList.addParameter(e.toString());
        }
      }
    }

    // 作業製版ファイルのパス
    if (this.mResultTicketFile != null) {
      // Writes the directory that contains the cached ticket file, not the file itself, and only
      // while a result ticket is cached.
      recTaskNode.addNode(new Node("ResultTicketFilePath").addParameter(
        this.mResultTicketFile.getTicketFile().getParent()));
    }

    //フィルタされた注文
    final Node coveredOrderFilterNode = new Node("CoveredOrderFilter");
    recTaskNode.addNode(coveredOrderFilterNode);
    final int[] orderNoFilter = this.getCoveredOrderFilter();
    // A null filter is written as "*". A filter of {1,4,5} is written as "{ 1 4 5 }", and an empty
    // filter as "{ }".
    if (orderNoFilter == null) {
      coveredOrderFilterNode.addParameter("*");
    }
    else {
      final StringBuffer buf = new StringBuffer("{ ");
      for (int i = 0; i < orderNoFilter.length; i++) {
        buf.append(orderNoFilter[i]);
        buf.append(" ");
      }
      buf.append("}");
      coveredOrderFilterNode.addParameter(buf.toString());
    }

    return recTaskNode;
  }

  /**
   * イベントメッセージを通知する
   * @param reaction 裁可オブジェクト
   * @return boolean 成功・失敗どっちか
   */
  public boolean indicateEventMessage(final EventReactionMessage reaction)
    throws WrongNotifyEventException {
    boolean success = false;
    // Without a controller the reaction is not forwarded, but the event is still released in the
    // ProcJob. The method returns true unless an exception propagates.
    if (mDeviceController != null) {
      mDeviceController.notifyEventReaction(reaction);
    }
    this.mProcessAccessor.getProcJobAccessor().releaseEvent(reaction.getEventID());
    success = true;
    return success;
  }

  /**
   * タスクの優先度インデックスを生成する
   * このインデックス値がつけられているため
   * タスクの作成順に関わらず、全てのタスクの実行順番がここの値で決定される
   * @return 作成された優先度インデックス
   */
  public int getPriorityKey() {
    // The key is computed once, with -1 as the "not yet computed" marker, and cached. This fixes
    // the execution order even if the key resource changes later.
    if (mPriorityKey == -1) {
      mPriorityKey = this.createPriorityBasedOnProcessIDAndUnitResID();
    }
    return mPriorityKey;
  }

  /**
   * <b>プロセスIDと投入リソースIDから優先度付けを行う</b>
   *
   * 算式は、
   * プロセスIDから作成された値 * 100000 + リソースから取得できる値
   * となっている。
   *
   * @return 優先度
   */
  protected int createPriorityBasedOnProcessIDAndUnitResID() {
    // The process ID is reduced to its digit string and parsed. A string that cannot be parsed
    // falls back to its hashCode, so different IDs still tend to produce different numbers.
    final String digits = RecipeUtil.toDigitOnly(this.getProcessID());

    int procNo = 0;
    try {
      procNo = (Integer.valueOf(digits)).intValue();
    }
    catch (final NumberFormatException e) {
      //数字以外の文字列からはIDとして整数値を生成できないが、違うIDのものは違う値である必要があるため、便宜的にhashcodeを用いる。
      procNo = digits.hashCode();
    }

    int result = 0;
    // If the digits parse to 12 and the key resource yields 35, the key is 12 * 100000 + 35 =
    // 1200035. Process numbers above 21474 wrap around in int arithmetic.
    result = procNo * 100000;
    try {
      // If the key resource has been deleted, a warning is logged and only the process part is
      // kept, for example 1200000.
      result += this.getKeyResource().getPriorityIDByMode(this.mProcessAccessor);
    }
    catch (final java.lang.NullPointerException e) {
      LoggerHolder.getLogger().warning(
        new LogMessage("\nThe resource for generating this task was deleted.\n",
                              "createPriorityBasedOnProcessIDAndUnitResID(ProcessingOrderMode)", CLASS_NAME));
    }
    return result;
  }

  /**
   * <b>二重指示をかけるかどうか</b>
   * @return boolean 二重指示はtrue / 二重指示ではなくmerge制御のタスクはfalse
   */
  public boolean isWaitForDouble() {
    //通常の実行系のタスクは二重指示
    return true;
  }

  /**
   *　マニュアルモードの裁可が必要かどうか
   * @return true:マニュアルモード / false:行わない
   */
  public boolean isManualMode() {
    return true;
  }

  /**
   * 対象の残り時間RESULTを受け取り、対象にセットする
   * @param resList RESULT or Unbid,NoTicketのリスト
   */
  public void notifyInprogressResourceInfo(final List resList) {

    //後工程のタスクにセットする
    if ((resList != null) && (resList.size() > 0)) {

      // The downstream task map is looked up from the ProcJob only while it is empty. It is reused
      // for later reports until notifyStopped clears it.
      synchronized (this.mPostTaskMap) {
        if (mPostTaskMap.size() == 0) {
          this.mPostTaskMap =
            this.mProcessAccessor.getProcJobAccessor().getReportTargetTask(resList);
        }
      }

      //後工程のものにセットする
      for (final Iterator iter = mPostTaskMap.entrySet().iterator(); iter.hasNext();) {
        // Each key is a downstream task. The map values are not used here, and every downstream
        // task receives the same report list.
        final Map.Entry entry = (Map.Entry)iter.next();
        final Task task = (Task)entry.getKey();

        task.setResourceReport(resList);
      }
    }
  }

  /**
   * 対象タスクに残り時間をセットする
   * @param resList RESULT or Unbid,NoTicketのリスト
   */
  public void setResourceReport(final List resList) {

    // While this task has a controller, the report goes straight to it. Otherwise the report is
    // kept in the pool, replacing any earlier one, and a null list empties the pool.
    if (resList != null) {
      // コントローラがnullの場合には、報告受信情報プールにためておく
      if (this.mDeviceController != null) {
        // 報告受信情報をセットする
        this.mDeviceController.notifyEstimatedRestTime(this.getTaskID(), resList);
      }
      else {
        setResourceReportPool(resList);
      }
    }
    else {
      setResourceReportPool(null);
    }
  }

  /**
   * 親側に当タスクに紐づくリソースが部分完成したことを教える
   * @param procID プロセスID
   * @param usage用途
   * @param resList 残り時間情報
   */
  public void setPartialResource(final String procID, final String usage, final List resList) {
    // 親・祖先をsetPartialResourceする
    this.mProcessAccessor.getProcJobAccessor().setPartialResource(this, procID, usage, resList);
  }

  /**
   * 次工程のタスクを返す
   * @return TaskIDのリスト
   */
  public String[] getForwardTaskID() {

    // The ProcJob works out which tasks follow this one and returns their IDs.
    return this.mProcessAccessor.getProcJobAccessor().getForwardTask(this);
  }

  /**
   * 報告受信情報プールを返す
   */
  public List getResourceReportPool() {

    return this.mResourceReportPool;
  }

  /**
   * 報告受信情報プールにResultListをセットする
   */
  private void setResourceReportPool(final List resourceReportPool) {

    this.mResourceReportPool = resourceReportPool;
  }

  public void removeUnitOutResource(final SimpleResourceID simpleResourceID) {
    // Works on the stored list itself, not a copy, and removes every entry equal to the given ID,
    // so duplicates are removed as well. The stored list must be non-null and modifiable.
    final Iterator iterator = this.getUnitOutResourceIDList().iterator();


    while (iterator.hasNext()) {
      if (iterator.next().equals(simpleResourceID)) {
        iterator.remove();
      }
    }
  }

  /**
   * @return フィルタ適用後の注文番号
   */
  public int[] getFilteredCoveredOrders() {
    int[] coveredOrders = null;
    // With no filter, every order found in the resources is returned, in ascending order.
    if (this.getCoveredOrderFilter() == null) {
      //mCoveredOrderFilterがnullの場合は、
      //潜在的な注文番号を利用する
      coveredOrders = this.getCoveredOrders();
      java.util.Arrays.sort(coveredOrders);
    }
    else if (this.getCoveredOrderFilter().length > 0) {
      // The full order list is sorted so that binarySearch can test membership. The result is the
      // intersection of the filter and the orders, kept in filter order.
      final int[] allOrders = this.getCoveredOrders();
      //ソートしてサーチに利用する
      java.util.Arrays.sort(allOrders);

      final List coveredList = new ArrayList();
      final int[] filters = this.getCoveredOrderFilter();
      for (int i = 0; i < filters.length; i++) {
        //既に登録された注文番号の中に登録されているかを確認する。
        final int matchedOrderNo = (Arrays.binarySearch(allOrders, filters[i]));
        // Example: orders {3,1,2} sort to {1,2,3}, and a filter of {2,5,1} gives {2,1}. A filter
        // value listed twice is kept twice.
        if (matchedOrderNo >= 0) {
          //既に登録されている場合のみ注文フィルタに登録する。
          coveredList.add(new Integer(filters[i]));
        }
      }

      coveredOrders = new int[coveredList.size()];
      for (int i = 0; i < coveredList.size(); i++) {
        coveredOrders[i] = ((Integer)coveredList.get(i)).intValue();
      }
    }
    else {
      //フィルタが空の場合は空の配列を返す
      coveredOrders = new int[0];
    }
    return coveredOrders;
  }

  /**
   * ProcJobに積まれた注文のうち、自分が対応する注文を参照できる。<br>
   * @return int[]　潜在的な注文番号
   */
  private int[] getCoveredOrders() {
    int[] orderNo = null;

    //入力リソース群の参照
    orderNo = this.getIncludeOrders(this.getDocumentRelationalResourceList());

    // The related (document) resources are tried first. If RunList.isValidOrders rejects what they
    // give, the unit output resources are used instead.
    if (!RunList.isValidOrders(orderNo)) {
      //入力リソース群が取得できなければ出力リソース群の参照
      orderNo = this.getIncludeOrders(this.getUnitOutResourceList());
    }
    return orderNo;
  }

  /**
   * リソースから注文番号情報を検出する
   *
   * @param resList
   * @return
   */
  private int[] getIncludeOrders(final List resList) {
    final List coveredOrderList = new ArrayList();
    for (int i = 0; i < resList.size(); i++) {
      try {
        // Any resource that is not a RunList, or whose expansion fails, is skipped silently, so a
        // bad resource only reduces the order set.
        final RunList rl = (RunList)resList.get(i);
        final List runLists = rl.getUnderclassResourceList(rl.getResourceType());

        for (int j = 0; j < runLists.size(); j++) {
          final RunList runList = (RunList)runLists.get(j);
          final int[] orderNo = runList.getOrderNo();
          for (int k = 0; k < orderNo.length; k++) {
            final Integer no = new Integer(orderNo[k]);
            // Duplicates are dropped in first-seen order. For example, run lists with orders {1,2}
            // and {2,3} give {1,2,3}, which getFilteredCoveredOrders sorts later.
            if (!coveredOrderList.contains(no)) {

              coveredOrderList.add(no);
            }
          }
        }
      }
      catch (final Exception e) {
        //無視する
      }
    }
    final int[] orderNo = new int[coveredOrderList.size()];
    for (int i = 0; i < coveredOrderList.size(); i++) {
      orderNo[i] = ((Integer)coveredOrderList.get(i)).intValue();
    }
    return orderNo;
  }

  /**
   * タスクが対応する注文をフィルタリングするフィルタを参照する
   <br>
   * 1つのタスクは、ProcJobに定義された全ての注文を対応するとは限らない。<br>
   * ProcJobに定義されたタスクは、タスク自身を含め、その後続の工程のタスク全てが処理を完了しないと、
   * ProcJobの中の作業が完了しない。従って、タスクの処理対象となる注文は<br>
   * 「入力リソースに含まれている注文」と「ProcJobに存在している注文」の積集合を取る必要がある。
   <br>
   <hr>
   * 検査工程などの複数のAggregateタスクを持つ工程では{1,2,3},{1,4,5},{1,2,4}のように
   * 各Aggregateタスクに対して異なるフィルタ値が設定される。
   * @return フィルタリング条件に定義された注文
   **/
  public int[] getCoveredOrderFilter() {
    return this.mCoveredOrderFilter;
  }

  /**
    * タスクが対応する注文をフィルタリングするフィルタをセットする
    <br>
    * 1つのタスクは、ProcJobに定義された全ての注文を対応するとは限らない。<br>
    * ProcJobに定義されたタスクは、タスク自身を含め、その後続の工程のタスク全てが処理を完了しないと、
    * ProcJobの中の作業が完了しない。従って、タスクの処理対象となる注文は<br>
    * 「入力リソースに含まれている注文」と「ProcJobに存在している注文」の積集合を取る必要がある。
    <br>
    <hr>
    * 検査工程などの複数のAggregateタスクを持つ工程では{1,2,3},{1,4,5},{1,2,4}のように
    * 各Aggregateタスクに対して異なるフィルタ値が設定される。
    * @param coveredOrderFilter 注文番号
    **/
  public void setCoveredOrderFilter(final int[] coveredOrderFilter) {
    this.mCoveredOrderFilter = coveredOrderFilter;
  }

  /**
   * 中間製品タグ情報リストを返す
   * @return List
   */
  public List getLayoutInfoList() {
    final Resource resource = this.getKeyResource();
    if (resource != null) {
      return resource.getLayoutInfoList();
    }
    else {
      return null;
    }
  }

  /**
   * 当タスクが残時間計算において自身を計算結果に含めるかどうかを指定する
   * @param affectProgress
   */
  public void setAffectProgress(final boolean affectProgress) {
    this.mAffectProgress = affectProgress;
  }

  /**
   * 当タスクが残時間計算において自身を計算結果に含めるかどうかを戻す
   * @return 自身を計算に含めるなら true
   */
  public boolean isAffectProgress() {
    return this.mAffectProgress;
  }

  /**
   * アサイン待ち状態にする
   * @return 成功した場合はtrue
   */
  public synchronized boolean setAssigning() {
    //アサイン待ち中に遷移できる状況は、準備完了であり、かつ親のProcJobが実行中の場合に限る
    if (this.isReady()
      && this.mProcessAccessor.getProcJobAccessor().isInProgress()) {
      // Succeeds only when the task is Ready and its ProcJob is in progress. Progress restarts at
      // 0 and the parent is notified; in every other case nothing changes and false is returned.
      this.setStatus("Assigned");
      this.mProgressRate = 0;
      this.mProcessAccessor.notifyUpdateTask(this);

      return true;
    }
    else {
      return false;
    }
  }

  /**
   * 親工程のProcessJobで定義されたプライオリティを取得する
   * @return　int ProcessJobで定義された優先度
   */
  public int getProcJobPriority() {
    return this.mProcessAccessor.getProcJobAccessor().getPriority();
  }

  /**
   * 親工程の作業ID(注文番号)を取得する
   * @return String 作業ID(注文番号)
   */
  public String getProcJobID() {
    return this.mProcessAccessor.getProcJobAccessor().getProcJobID();
  }

  /**
   * タスクのステータスの詳細化
   * @return タスクのステータスの詳細化
   */
  public String getStatusExtension() {
    return mStatusExtension;
  }

  /**
   * タスクのステータスの詳細化をセットする
   * @param statusExtension タスクのステータスの詳細化
   */
  public void setStatusExtension(String statusExtension) {
    this.mStatusExtension = statusExtension;
  }

  /**
   * アサイン過程に出して良いかどうか
   *
   * @return アサイン過程に出して良いかどうか
   */
  public boolean isAssignable() {
    return mIsAssignable;
  }

  /**
   * アサイン可能にする
   */
  public void beAssignable() {
    mIsAssignable = true;
  }

  /**
   * @return 実際に作業しているホスト
   */
  public String getProcessingHost() {
    return mProcessingHost;
  }

  /**
   * 実際に作業しているホスト
   * @param processingHost
   */
  public void setProcessingHost(String processingHost) {
    this.mProcessingHost = processingHost;
  }

  /**
   * @param ticket 作業製版
   * @return ProcJob内の作業製版のRunList格納ディレクトリをFileオブジェクトで返す
   */
  public static File getFirstOutputRunListDirectoryInProcJob(final RecipeTikcet ticket) {
    String dir = null;
    File outputRunListFile = null;

    if (ticket != null) {
      // Only the first output run list of the ticket is considered. Its directory is converted to
      // a local path, and a ticket with none returns null.
      final RecipeRunList rl[] = ticket.getRecipeRoot().getOutputRunList();
      if (rl.length > 0) {
        dir = rl[0].getDirectory();
        if (dir != null) {
          outputRunListFile = URLConverter.URLUNCtoLocalPath(dir);
        }
      }

      if (outputRunListFile != null) {
        //ProcJobフォルダの下にあるかチェックする
        final File ticketFile = ticket.getTicketFile();

        try {
          final String outputRunListPath = outputRunListFile.getCanonicalPath();
          final String ticketPath = ticketFile.getCanonicalPath();

          // Precondition: the ticket path contains "Work". Everything before its last occurrence
          // is taken as the ProcJob folder. For example, a ticket at /a/job1/Work/t.xml accepts
          // run list directories under /a/job1/.
          final int workIndex = ticketPath.lastIndexOf("Work");

          // Canonical paths are compared so that relative segments and links do not defeat the
          // prefix check. A directory outside the folder is logged and replaced by null.
          if (!outputRunListPath.startsWith(ticketPath.substring(0, workIndex))) {
            LoggerHolder.getLogger().error(new LogMessage("This is not under the ProcJob folder : " + outputRunListFile.toString(),
                                                                       "getFirstOutputRunListDirectoryInProcJob()", CLASS_NAME));

              //RUNLIST格納先がjobフォルダに含まれなければnullを返す
            outputRunListFile = null;
          }
        } catch (final IOException e) {
          // If either path cannot be made canonical, the stack trace is printed and the converted
          // directory is returned without the folder check.
          e.printStackTrace();
        }

      }
    }
    return outputRunListFile;
  }


  /**
   * ステータスをReadyに変更する
   */
  public void reAssign() {
    // Only the status is reset. The controller, progress and sub status stay as they were, and the
    // parent is not notified.
    this.setStatus("Ready");
  }

  /**
   * ステータスをReadyに変更する
   * 実行コントローラ、進捗率、サブステータスをリセットする
   */
  public synchronized void notifyReady() {
    // Unlike setAssigning, this resets to Ready without telling the parent, clearing the
    // controller, progress and sub status so the task can be assigned again.
    this.mDeviceController = null;
    this.setStatus("Ready");


    this.mProgressRate = 0;

    this.mSubStatus = null;
  }
}
