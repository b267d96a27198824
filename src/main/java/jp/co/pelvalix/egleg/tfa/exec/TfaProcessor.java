/*
 * Runs queued jobs on a device. It turns each queue entry into a device task, starts and aborts
 * that task, and passes what the device reports back to the workflow observers. Each queue entry
 * ID maps to a TfaProcessTask in mTaskMap, and device callbacks carry a numeric task ID that
 * taskIdToQueueEntryId resolves by scanning that map. The expected order is submitParameter (or
 * resubmitParameter), then startProcess, then device callbacks ending in receiveResultMessage,
 * then completedProcess and removeParameter. The running-process count is raised in startProcess
 * and lowered in receiveResultMessage and exposeDataTransferCompleted.
 */
package jp.co.pelvalix.egleg.tfa.exec;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.dfw.parts.DfwEventMessage;
import jp.co.pelvalix.egleg.dfw.parts.DfwProcessor;
import jp.co.pelvalix.egleg.dfw.parts.DfwRestTime;
import jp.co.pelvalix.egleg.dfw.parts.ProcessCommandException;
import jp.co.pelvalix.egleg.dfw.parts.ProcessCountOutOfBoundsException;
import jp.co.pelvalix.egleg.dfw.parts.ProcessObserver;
import jp.co.pelvalix.egleg.evt.EventReactionMessage;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.tfa.socket.TfaExposeParameter;
import jp.co.pelvalix.egleg.tfa.socket.TfaMessageReceiver;
import jp.co.pelvalix.egleg.tfa.socket.TfaSocketException;
import jp.co.pelvalix.egleg.tfa.socket.TfaSocketServer;
import jp.co.pelvalix.egleg.tfa.util.TfaEventCreator;
import jp.co.pelvalix.egleg.utility.evt.util.TfErrorInfoProcessor;
import jp.co.pelvalix.egleg.utility.tfa.util.InfoFileProperties;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * ディバイス用コントローラ処理を行うクラスです。
 */
public class TfaProcessor extends DfwProcessor 
      implements TfaMessageReceiver ,  TfaResultReceiver {
	/**
	 * Class name passed to every LogMessage as its source.
	 */
	private static final String CNAME = "TfaProcessor";

	/**
	 * ディバイスの情報ファイル、プロセス起動を担うコントローラです。
	 */
	protected TfaExecuter mExecuter;

	/**
	 * 機器の環境を表すクラスです。
	 */
	protected TfaEnvironment mEnvironment;
	
	/**
	 * キューIDをキーとしたタスクマップです。
	 */
	protected Map mTaskMap = new HashMap();

	/**
	 * Processor を構築します。
	 * @param inEnvironmemt ディバイス環境保持クラス。
	 * @param inProcessNum このProcessorを起動して処理する同時プロセス数。
	 * @throws TfaIllegalStateException 受信先の登録または初期化に失敗した場合。
	 */
	public TfaProcessor(TfaEnvironment inEnvironmemt, int inProcessNum) throws TfaIllegalStateException {
		// Lets the base processor size its concurrency from the requested process count before any
		// device registration happens.
		super(inProcessNum);

		// Registration must come first because the socket server's task ID is written into the
		// device config that TfaExecuter is built from. Socket and argument failures are rethrown
		// with only their message kept.
		try {
			//デバイスに対する受信先を登録します。
			int taskID = TfaSocketServer.registerReceiver(this);

			//Environmentとの登録のためにTaskIDを情報ファイルへ設定します。
			TfaDeviceConfig deviceConfig = inEnvironmemt.getTfaDeviceConfig();
			// The registration ID is stored as a string, so later comparisons against it are
			// string comparisons.
			deviceConfig.setSubTaskID(String.valueOf(taskID));
			
			// Assigned only after the config update succeeds; if registration throws, the
			// constructor fails and the object is never used.
			mEnvironment = inEnvironmemt;

			// デバイスコントローラの情報ファイルを保持します。
			mExecuter = new TfaExecuter(this,deviceConfig);

			// デバイス固有のイベント情報を更新するリスナーの登録をします。
			inEnvironmemt.setEventLister(this);
		} catch (TfaSocketException exc) {
			throw new TfaIllegalStateException(exc.getMessage());
		} catch (IllegalArgumentException exc) {
			throw new TfaIllegalStateException(exc.getMessage());
		}
	}

	/**
	 * Converts the numeric device process ID to its decimal string, for example 42 becomes "42",
	 * and looks that up. A stored task ID such as "042" would therefore never match.
	 */
	protected String taskIdToQueueEntryId(int inTaskID) {
		return taskIdToQueueEntryId(String.valueOf(inTaskID));
	}
	
	/**
	 * Finds the queue entry whose task carries the given task ID, by linear scan of the map values
	 * under the map lock. Returns the first match, or null for a null or unknown ID.
	 */
	protected String taskIdToQueueEntryId(String inTaskID) {
		String result = null;
		
		// A null ID short-circuits so that equals below is never asked to compare against null.
		if (inTaskID == null) return result;
		
		synchronized(mTaskMap) {
	        Iterator itr = mTaskMap.values().iterator();
	        while (itr.hasNext()) {
	        	TfaProcessTask task = (TfaProcessTask)itr.next();
	        	String queueID = task.getQueueEntryID();
	        	if (task.getTaskID().equals(inTaskID)) {
	        		result = queueID;
	        		break;
	        	}
	        }
			return result;
		}
	}
	
	
	/**
	 * プロセスの実行に必要なJDFをキューに登録します。
	 *
	 * @param inQueueEntryID キューIDです。
	 * @param jobticket 投入するJDFです。
	 *
	 * @exception ProcessCommandException プロセスの実行に失敗した場合。
	 */
	public void submitParameter(String inQueueEntryID, RecipeTikcet jobticket)
		throws ProcessCommandException {

		LoggerHolder.getLogger().debug(new LogMessage("[QueueEntryID = " +
									  inQueueEntryID + "]", "submitParameter",
									  CNAME));

		// A null key is rejected here because the map is keyed by queue entry ID and every later
		// lookup depends on it.
		if (inQueueEntryID == null) throw new ProcessCommandException("inQueueEntryID is null.");
		
		try {
			// The environment builds the device setup from the ticket and returns the task ID the
			// device will later report back.
			String taskID = mEnvironment.createEnvironment(jobticket);
			
			TfaProcessTask task = new TfaProcessTask(inQueueEntryID, taskID);
			synchronized(mTaskMap) {
				// A second submit for the same queue entry replaces the earlier task without
				// deleting its environment.
				mTaskMap.put(inQueueEntryID, task);
			}
		} catch (DeviceJDFException e) {
			throw new ProcessCommandException(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new ProcessCommandException(e.getMessage());
		}
	}

	/**
	 * プロセスの再実行の準備をします。
	 *
	 * @param inQueueEntryID キューIDです。
	 * @param jobticket 投入するJDFです。
	 *
	 * @exception ProcessCommandException プロセスの実行に失敗した場合。
	 */
	public void resubmitParameter(String inQueueEntryID, RecipeTikcet jobticket)
		throws ProcessCommandException {

		LoggerHolder.getLogger().debug(new LogMessage("[QueueEntryID = " +
									  inQueueEntryID + "]", "resubmitParameter",
									  CNAME));

		// Unlike submitParameter, null arguments here raise IllegalArgumentException rather than
		// ProcessCommandException.
		if (inQueueEntryID == null)
			throw new IllegalArgumentException("QueueEntryID is null.");
		if (jobticket == null)
			throw new IllegalArgumentException("JDF is null.");

		// The remove, recreate and put happen under one lock, so no device callback can see the
		// entry half-replaced.
		synchronized (mTaskMap) {
			TfaProcessTask task = (TfaProcessTask) mTaskMap.remove(inQueueEntryID);

			// An unknown queue entry throws without touching the map.
			if (task == null) throw new ProcessCommandException("UnKnown QueueEntryID. QueueEntryID="+inQueueEntryID);

			String taskID = task.getTaskID();

			try {
				// The old task ID is handed over so the environment can rebuild from it; the
				// returned ID may differ and replaces it.
				String taskIdNew = mEnvironment.reCreateEnvironment(taskID, jobticket);
				task = new TfaProcessTask(inQueueEntryID, taskIdNew);
				mTaskMap.put(inQueueEntryID, task);
				
			} catch (DeviceJDFException e) {
				// On this path the old task has already been removed and no new one is put, so the
				// queue entry is afterwards treated as unknown.
				LoggerHolder.getLogger().debug(new LogMessage("Failed ReSubmitParameter[" +
						  "QueueEntryID = " + inQueueEntryID + "]", "resubmitParameter",
						  CNAME));
				throw new ProcessCommandException(e.getMessage());
			}
		}
	}

	/**
	 * プロセス実行中に投入されたJDFをキューから削除します。
	 *
	 * @param inQueueEntryID 対象のキューIDです。
	 * @param inDeleteImpose 環境削除時に渡す指定値です。
	 */
	public void removeParameter(String inQueueEntryID, int inDeleteImpose) {
		LoggerHolder.getLogger().debug(new LogMessage("[QueueEntryID = " +
		                               inQueueEntryID + "]", "removeParameter",
		                               CNAME));

		// The containsKey check is made outside the lock, and the removal that follows is made
		// inside it.
		if (inQueueEntryID != null && mTaskMap.containsKey(inQueueEntryID)) {
			TfaProcessTask task = null;
			synchronized (mTaskMap) {
				task = (TfaProcessTask) mTaskMap.remove(inQueueEntryID);
			}
			// Report events held on the task are dropped here; they are not sent anywhere.
			task.clearReportEvent();
			String taskID = task.getTaskID(); 
			// The impose value is passed through unchanged to the environment's delete step.
			mEnvironment.deleteEnvironment(taskID,inDeleteImpose);
		} else {
			LoggerHolder.getLogger().warning(new LogMessage("UnKnown QueueEntryID. QueueEntryID="+inQueueEntryID,  "removeParameter",
												  CNAME));
		}
	}

	/**
	 * プロセス終了後に対象キューIDのJDFを受け取ります。
	 *
	 * @param inQueueEntryID キューIDです。
	 * @param jobticket 引数で受け取ったキューIDのものと同一のJDFです。
	 *
	 * @exception ProcessCommandException 環境の完了処理に失敗した場合。
	 */
	public void completedProcess(String inQueueEntryID, RecipeTikcet jobticket)
		throws ProcessCommandException {
		LoggerHolder.getLogger().debug(new LogMessage("[QueueEntryID = " +
									  inQueueEntryID + "]", "completedProcess",
									  CNAME));

		if (inQueueEntryID == null)
			throw new ProcessCommandException("QueueEntryID is null.");
		if (jobticket == null)
			throw new ProcessCommandException("JDF is null.");

        // The task is only read, not removed; removal is left to removeParameter.
        TfaProcessTask task = (TfaProcessTask) mTaskMap.get(inQueueEntryID);
        if (task != null) {
            String taskID = task.getTaskID();
            try {
                mEnvironment.completedEnvironment(taskID,jobticket);
            } catch (DeviceJDFException e) {
                e.printStackTrace();
                // The localized message is used here, while the other wrappers in this class use
                // getMessage.
                throw new ProcessCommandException(e.getLocalizedMessage());
            }
        } else {
            // Unknown queue entries fail loudly here, while removeParameter and abortProcess only
            // log a warning.
            throw new ProcessCommandException("UnKnown QueueEntryID. QueueEntryID="+inQueueEntryID);
        }
	}

    /**
	 * プロセスの開始が要求されたときに呼び出されます。
	 *
	 * @param inQueueEntryID プロセス実行対象のキューIDです。
	 */
	public void startProcess(String inQueueEntryID) {
		LoggerHolder.getLogger().debug(new LogMessage("[QueueEntryID = " +
		                               inQueueEntryID + "]", "startProcess",
		                               CNAME));
		// Progress is cleared before every start, including restarts from receiveResultMessage.
		// This call throws IllegalArgumentException for a null ID, and that exception is not
		// caught by the try below.
		resetProcessTask(inQueueEntryID);
		try {
			TfaProcessTask task = (TfaProcessTask) mTaskMap.get(inQueueEntryID);
			// An unknown queue entry makes startProcess return silently, with no count change and
			// no observer notification.
			if (task != null) {
				String taskId = task.getTaskID();
				// The info file is resolved in the outer try, so a failure here is reported like a
				// start refusal.
				File infoFile = mEnvironment.getInfoFile(taskId);

				// ProcessorStatusChangerへステータス変更プロセス開始を通知します。
				super.getProcessorStatusChanger().changeAtStartProcess();
				// Any exception thrown by changeAtStartProcess, including the limit-reached case,
				// skips this inner block and goes to the outer catch.
				try {
					// ダミーで実行、ないなら通常実行
					if (mEnvironment.isSkipExecuteTask(taskId)) {
						LoggerHolder.getLogger().notice(new LogMessage("Skip execute Process[" + "TaskID = " +
									  taskId + "].", "startProcess",
									  CNAME));
						// プロセスのタスクステータスを設定する
						task.getTaskStatus().setStatus(TfaProcessorTaskStatus.STATUS_EXEC);
						// 即時終了を通知。
						new EndTask(taskId).start();
					} else {
						// 通常実行
						LoggerHolder.getLogger().notice(new LogMessage("Exceute Process[" + "TaskID = " +
									  taskId + "].", "startProcess",
									  CNAME));

						// 出力先ディレクトリの空き容量を判断する。
						mDiskInspector.inspectDisk(getOutputDirs(infoFile), inQueueEntryID);
						
						// The disk check runs before the invoke, so a failed check means the
						// device is never started.
						LoggerHolder.getLogger().notice(new LogMessage("Invoke Process[" + "TaskID = " +
									  taskId + "].", "startProcess",
									  CNAME));
						// デバイス実行
						mExecuter.invoke(infoFile, taskId);
						
						// プロセスのタスクステータスを設定する
						task.getTaskStatus().setStatus(TfaProcessorTaskStatus.STATUS_EXEC);
	
						// 開始を通知。
						new StartTask(taskId).start();
					}
				} catch (Exception e) {
	
					// The count was already raised by changeAtStartProcess, so the failure path
					// below goes through receiveResultMessage with EXIT_ERROR. That lowers the
					// count again and sends the exit to the observer.
					LoggerHolder.getLogger().error(new LogMessage("Failed Invoke Process[" + "TaskID = " +
									  taskId + "].", "startProcess",
									  CNAME));
					e.printStackTrace();

		            // The invoke-error event goes to the event broker, while the text goes to the
		            // observer as information.
		            DfwEventMessage message = TfaEventCreator
		                    .createInvokeProcessError(getModuleName());
		            mEventBroker.sendEventMessage(inQueueEntryID, message);
					
					// プロセスオブザーバーに結果をつたえる
					mProcessObserver.notifyInformation(inQueueEntryID, "Failed:Invoke Process");

					// デバイスに対して、プロセス終了を通知
					receiveResultMessage(Integer.parseInt(taskId), EXIT_ERROR);

				}
			}
		} catch (Exception e) {
			// Reached when the count could not be raised or the info file could not be read.
			// Because no process started, the count is left alone and the observer gets exit code
			// 1 directly.
			e.printStackTrace();

			DfwEventMessage message = TfaEventCreator
                    .createInvokeProcessError(getModuleName());
            mEventBroker.sendEventMessage(inQueueEntryID, message);

			// プロセスを開始せずに処理が終了したことを観察者に通知します。
            LoggerHolder.getLogger().debug(new LogMessage("Can't start Process(limit over)." +
					  "[QueueEntryID = " + inQueueEntryID + "].", "startProcess", CNAME));
			mProcessObserver.notifyInformation(inQueueEntryID, "Can't start Process(limit over).");
			mProcessObserver.notifyExitProcess(inQueueEntryID, 1);
		}
	}

    /**
	 * プロセスの中断が要求されたときに呼び出されます。
	 *
	 * @param queueEntryID 中断が要求されたキューIDです。
	 */
	public void abortProcess(String queueEntryID) {
		LoggerHolder.getLogger().debug(new LogMessage("[QueueEntryID = " +
		                               queueEntryID + "].", "abortProcess",
		                               CNAME));
		// Unknown IDs are only logged. A task already in END or ABORTED status is neither exec nor
		// wait, so it falls through with no action.
		if ((queueEntryID != null) && mTaskMap.containsKey(queueEntryID)) {
		    TfaProcessTask task = (TfaProcessTask) mTaskMap.get(queueEntryID);
		    TfaProcessorTaskStatus status = task.getTaskStatus();
		    // 実行中の場合
		    if (status.isExec()) {
		        try {
		            String taskID = task.getTaskID();
		            LoggerHolder.getLogger().notice(new LogMessage("Abort Process. "+ "TaskID="+taskID+" QueueEntryID="+queueEntryID,
		                                                           "abortProcess", CNAME));
		            mExecuter.abort(taskID);
		            // STATUS_ABORTED is set only when abort does not throw; a failed abort is logged and
		            // the task keeps its current status.
		            status.setStatus(TfaProcessorTaskStatus.STATUS_ABORTED);
		        } catch (Exception e) {
		            LoggerHolder.getLogger().error(new LogMessage("Failed abort Process." +
		                        "[QueueEntryID = " + queueEntryID + "].", "abortProcess", CNAME));
		        }
		    } 
		    // WAIT 状態の場合
		    else if (status.isWait()) {
		        // A waiting task never started a device process, so it is ended here with status
		        // EXIT_CANCEL directly, without calling the executer or changing the running count.
		        status.setStatus(TfaProcessorTaskStatus.STATUS_ABORTED);
				// The observer is told directly with EXIT_CANCEL, which is one of the codes
				// isIllegalExitCode accepts.
				notifyResltMessage(queueEntryID, EXIT_CANCEL, null);
		    }
		} else {
			LoggerHolder.getLogger().warning(new LogMessage("Unknown QueueEntryID. " +
                                                    "QueueEntryID=" + queueEntryID, "abortProcess", CNAME));
		}
	}

	/**
	 * プロセス実行結果を受け取ります。<p>
	 * このメソッドはデバイスに対するプロセス終了を意味します。
	 *
	 * @param inProcessID プロセスID。
	 * @param inResultStatus プロセス実行結果。
	 */
	public void receiveResultMessage(int inProcessID, int inResultStatus) {
		LoggerHolder.getLogger().notice(new LogMessage("[ProcessID:" + 
									String.valueOf(inProcessID) + "]" +
									"[ResultStats:" + 
									String.valueOf(inResultStatus) + "]",
									"receiveResultMessage", CNAME));

		// QueueEntryIDを取得してタスク情報へアクセスする
		String queueID = taskIdToQueueEntryId(inProcessID);
				
		// 稼働数の減算を行います。
		try {
			// If no task matches, queueID is null and this lookup returns null, so the status
			// update is skipped and the running count is still updated.
			TfaProcessTask task = (TfaProcessTask) mTaskMap.get(queueID);
			// END is set before the retry decision, so a retried task briefly shows END until
			// startProcess sets EXEC again.
			if (task != null) task.getTaskStatus().setStatus(TfaProcessorTaskStatus.STATUS_END);
			
            LoggerHolder.getLogger().debug(new LogMessage("Process exit." +
                      "[QueueEntryID:" + queueID + "]", "receiveResultMessage", CNAME));

			// 稼動数を更新する
		    super.getProcessorStatusChanger().changeAtExitProcess();
		    
		} catch (ProcessCountOutOfBoundsException e) {
            // Only ProcessCountOutOfBoundsException is caught; other exceptions from the status
            // changer propagate to the caller.
            LoggerHolder.getLogger().warning(new LogMessage(e.getMessage(),
                                        "receiveResultMessage", CNAME));
			   
		}
		
		// プロセスを再実行するかどうか判定します。
		if (isRetryExitCode(inResultStatus)) {
			// 再実行する必要がある場合
			restartProcess(queueID);
		} else {
			// 再実行する必要がない場合
			notifyResltMessage(queueID, inResultStatus,null);
		}
	}

	/**
	 * プロセスを再実行します。
	 * @param inQueueEntryID
	 */
	protected void restartProcess(String inQueueEntryID) {
		// Restarting is a full startProcess, including progress reset, disk check and a fresh
		// invoke.
		startProcess(inQueueEntryID);
	}

	/**
	 * プロセス起動のための再チェックを行う必要がある場合<p>
	 * かつ再チェックできる場合にtrueを返します。
	 *
	 * @param inResultStatus 再実行の必要があるかを確認する対象の結果ステータスです。
	 */
	protected boolean isRetryExitCode(int inResultStatus) {
		// Only EXIT_RETRY yields true; every other result, including EXIT_ERROR, is reported as a
		// final exit.
		switch (inResultStatus) {
			case EXIT_RETRY:
				LoggerHolder.getLogger().notice(new LogMessage("inResultStatus is RetryExitCode. : " + inResultStatus, "isRetryExitCode(int)", CNAME));
				return true;
			default:
				// 何もしない
		}
		return false;
	}

	/**
	 * ProcessObserverへステータスを通知します。
	 */
	protected void notifyResltMessage(
	    String inQueueEntryID, int inResultStatus,
	    DfwRestTime inRestTime) {
	    
	    LoggerHolder.getLogger().debug(new LogMessage("Notify exit process." +
                "[QueueEntryID:" + inQueueEntryID + "]" +
                "[ResultStats:" +
                String.valueOf(inResultStatus) + "]",
                "notifyResltMessage", CNAME));
        // Codes outside the accepted set are logged and replaced by UNKNOWN_EXIT_CODE, so the
        // observer never receives a raw unrecognised value.
        if (isIllegalExitCode(inResultStatus)) {
            LoggerHolder.getLogger().warning(new LogMessage("Unknown result status. " +
                                       "status=" + inResultStatus,
                                       "notifyResltMessage", CNAME));
            inResultStatus = ProcessObserver.UNKNOWN_EXIT_CODE;
        }
		// The rest-time argument is passed through as given; within this class both callers pass
		// null.
		mProcessObserver.notifyExitProcess(inQueueEntryID,
                                           inResultStatus,
                                           inRestTime);
	}

	/**
	 * ProcessObserverへexecutable処理を通知します。
	 *
	 * @param inQueueEntryID キューID。
	 * @param inResultStatus 実行ステータス。
	 * @param inRestTime 実行結果データ。
	 */
	protected void notifyExecutableMessage(
		String inQueueEntryID,
		int inResultStatus,
		DfwRestTime inRestTime) {
        LoggerHolder.getLogger().debug(new LogMessage("Notify executable message." +
                                          "[QueueEntryID:" + inQueueEntryID + "]" +
                                          "[ResultStats:" +
                                          String.valueOf(inResultStatus) + "]",
                                          "notifyExecutableMessage", CNAME));

        // Same normalisation as notifyResltMessage, applied before the executable notification.
        if (isIllegalExitCode(inResultStatus)) {
            LoggerHolder.getLogger().warning(new LogMessage("Unknown result status. " +
                                       "status=" + inResultStatus,
                                       "notifyExecutableMessage", CNAME));
            inResultStatus = ProcessObserver.UNKNOWN_EXIT_CODE;
        }

		mProcessObserver.notifyExecutableMessage(inQueueEntryID,
		                                         inResultStatus,
		                                         inRestTime);
	}

    /**
     * ProcessObserverへステータスを通知します。
     * @param inQueueEntryID
     * @param inResultStatus
     * @param inRestTime
     */
    protected void notifyResultMessageNoTaskLaunch(String inQueueEntryID, int inResultStatus,
            DfwRestTime inRestTime) {
        LoggerHolder.getLogger().debug(new LogMessage("Notify exit process no task launch." +
                "[QueueEntryID:" + inQueueEntryID + "]" +
                "[ResultStats:" +
                String.valueOf(inResultStatus) + "]",
                "notifyResultMessageNoTaskLaunch", CNAME));

        // Same normalisation, used for exits where no task was launched.
        if (isIllegalExitCode(inResultStatus)) {
            LoggerHolder.getLogger().warning(new LogMessage("Unknown result status. " +
                                       "status=" + inResultStatus,
                                       "notifyResultMessageNoTaskLaunch", CNAME));
            inResultStatus = ProcessObserver.UNKNOWN_EXIT_CODE;
        }

        // Goes to a separate observer entry point from notifyExitProcess.
        mProcessObserver.notifyExitProcessNoTaskLaunch(inQueueEntryID,
                                                       inResultStatus,
                                                       inRestTime);
    }

	/**
	 * 結果ステータスが正しいものかを判定します。
	 *
	 * @param inResultStatus 確認する結果ステータスです。
	 */
	protected boolean isIllegalExitCode(int inResultStatus) {
		// Returns false only for the four listed codes. For example, a device result of 99 that is
		// not one of these constants returns true and is rewritten as unknown by the notify
		// methods.
		switch (inResultStatus) {
			case EXIT_NORMAL:
			case EXIT_ERROR:
			case EXIT_CANCEL:
			case ProcessObserver.EXIT_APPLOVAL:
				return false;
			default:
				// 何もしない
		}
		return true;
	}


	/**
	 * Deviceから(実行)結果データ転送完了が送られたときに
	 * 呼び出されます。
	 *
	 * @param inProcessID プロセスID。
	 */
	public void exposeDataTransferCompleted(int inProcessID) {
		LoggerHolder.getLogger().debug(new LogMessage("[ProcessID:" + inProcessID + "]",
		        "exposeDataTransferCompleted", CNAME));
		
		// The queue entry is resolved only for the log line; no task status changes here.
		String queueID = taskIdToQueueEntryId(inProcessID);		

		try {
            LoggerHolder.getLogger().debug(new LogMessage("Process exit." +
                  "[QueueEntryID:" + queueID + "]", "exposeDataTransferCompleted", CNAME));
    		// Lowers the running count just as receiveResultMessage does, but sends nothing to the
    		// observer. Any exception, including count underflow, is only printed.
    		super.getProcessorStatusChanger().changeAtExitProcess();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deviceから部分に対する(実行)結果データ転送開始が送られたときに
	 * 呼び出されます。
	 *
	 * @param inProcessID プロセスID。
	 */
	public void partialExposeDataTransferStarted(int inProcessID) {
		// Only logs; partial transfer start does not affect task state.
		LoggerHolder.getLogger().debug(new LogMessage("[ProcessID:" + inProcessID + "]",
		        "partialExposeDataTransferStarted", CNAME));
	}

	/**
	 * Deviceから部分に対する(実行)結果データ転送完了が送られたときに
	 * 呼び出されます。
	 *
	 * @param inProcessID プロセスID。
	 */
	public void partialExposeDataTransferCompleted(int inProcessID) {
		// Only logs; partial transfer completion does not affect task state.
		LoggerHolder.getLogger().debug(new LogMessage("[ProcessID:" + inProcessID + "]",
		        "partialExposeDataTransferCompleted", CNAME));
	}

	/**
	 * Deviceから総フェーズ数を取得した場合に呼び出されます。
	 *
	 * @param inProcessID プロセスID
	 * @param inPhaseCount 総フェーズ数
	 */
	public void initializePhaseCount(int inProcessID, int inPhaseCount) {

		LoggerHolder.getLogger().verbose(new LogMessage("TotalPhaseCount is " +
									    inPhaseCount + "(ProcessID:" +
									    inProcessID + ")",
									    "initializePhaseCount",
									    CNAME));

		// The total phase count is stored on the task so that later per-phase percentages can be
		// combined by the task.
		String queueID = taskIdToQueueEntryId(inProcessID);
		
		// 総フェーズ数を設定します。
		if (queueID != null && mTaskMap.containsKey(queueID)) {
			TfaProcessTask task =
				(TfaProcessTask) mTaskMap.get(queueID);
			// Stored against the task found by the scan; an unknown process ID is only warned
			// about.
			task.setTotalPhaseNumber(inPhaseCount);
		} else {
			LoggerHolder.getLogger().warning(new LogMessage("Unknown task ID. TaskID=" +
			                                             inProcessID,
			                                             "initializePhaseCount",
			                                             CNAME));
		}
	}

	/**
	 * フェーズの開始を受け取ります。
	 *
	 * @param inProcessID プロセスID。
	 * @param inPhaseNumber フェーズ番号
	 */
	public void phaseStarted(int inProcessID, int inPhaseNumber) {
		LoggerHolder.getLogger().verbose(new LogMessage("Start next Phase." +
									    "(PhaseNumber=" + inPhaseNumber + ")" +
									    "[ProcessID:" + inProcessID + "]",
									    "phaseStarted", CNAME));

		// The entry returned by the scan is one that was in the map, so get below is expected to
		// find the task.
		String queueID = taskIdToQueueEntryId(inProcessID);			

		if (queueID != null) {
			TfaProcessTask task =
				(TfaProcessTask) mTaskMap.get(queueID);
			// The task advances its own phase counter; the phase number argument is only logged.
			task.notifyNextPhase();
		} else {
			LoggerHolder.getLogger().warning(new LogMessage("Unknown task ID.(" +
			                                             inProcessID + ")",
			                                             "phaseStarted",
			                                             CNAME));
		}
	}

	
	/**
	 * Deviceからプレートの読み込み要求が送られたときに
	 * 呼び出されます。<p>
	 * 常にtrueを返します。
	 *
	 * @param inProcessID プロセスID。
	 * @param inPlateNumber プレート番号。
	 */
	public boolean canLoadNextPlate(int inProcessID, int inPlateNumber) {
	    LoggerHolder.getLogger().debug(new LogMessage("[ProcessID:" + inProcessID + "]" +
				                      "[PlateNumber:" + inPlateNumber + "]",
				                      "canLoadNextPlate", CNAME));
		// The plate number is not checked; the device may always load the next plate.
		return true;
	}

	/**
	 * Deviceからコメントが通知されました。<p>
	 * そのコメントをオペレーターに提示します。
	 *
	 * @param inProcessID プロセスID
	 * @param inComment コメント
	 */
	public void notifyComment(int inProcessID, String inComment) {
		LoggerHolder.getLogger().debug(new LogMessage("[ProcessID:" + inProcessID + "]" +
				                      "[Comment:" + inComment + "]",
				                      "notifyComment", CNAME));

		// Comments from the device are forwarded as plain information text to the observer for
		// that queue entry.
		String queueEntryID = taskIdToQueueEntryId(inProcessID);

		if (queueEntryID != null) {
			mProcessObserver.notifyInformation(queueEntryID,
													inComment);
		} else {
			LoggerHolder.getLogger().warning(new LogMessage("Unknown task ID.(" +
			                                             inProcessID + ")",
			                                             "notifyComment",
			                                             CNAME));
		}
	}

	/**
	 * Deviceから実行の進捗率が通知されました。
	 *
	 * @param inProcessID プロセス ID
	 * @param inPercent パーセント
	 */
	public void notifyPercentCompleted(int inProcessID, int inPercent) {
        LoggerHolder.getLogger().debug(new LogMessage("[ProcessID:" + inProcessID + "]" +
				                      "[PercentCompleted:" + inPercent + "]",
				                      "notifyPercentCompleted", CNAME));

		String queueEntryID = taskIdToQueueEntryId(inProcessID);

        if (queueEntryID != null) {
            TfaProcessTask task =
                (TfaProcessTask) mTaskMap.get(queueEntryID);

            // The device reports percent within the current phase; the task converts it to a
            // percent of the whole job before it goes to the observer.
            int percent = task.getPercentCompletedOfAllPhase(inPercent);

            // The rest-time argument is always null from here.
            mProcessObserver.notifyProgress(queueEntryID, percent, null);
        } else {
            LoggerHolder.getLogger().warning(new LogMessage("Unknown task ID.(" +
                                                         inProcessID + ")",
                                                         "notifyPercentCompleted",
                                                         CNAME));
        }
	}

	/**
	 * 次のプレート露光情報が通知されます。
	 *
	 * @param inProcessID プロセスID
	 * @param inCureentParam 現在のプレート露光情報
	 */
	public void notifyNextExposeParameter(int inProcessID, TfaExposeParameter inCureentParam) {
		// The given exposure parameter is only logged and not kept.
		LoggerHolder.getLogger().debug(new LogMessage("[ProcessID:" + inProcessID + "]",
		        "notifyNextExposeParameter", CNAME));
	}


	/**
	 * 次のプレート露光情報の要求が通知される。
	 *
	 * @param inProcessID プロセスID
	 */
	public TfaExposeParameter requireNextExposeParameter(int inProcessID) {
		LoggerHolder.getLogger().debug(new LogMessage("[ProcessID:" + inProcessID + "]",
		        "requireNextExposeParameter", CNAME));
		
		// No exposure parameter is ever supplied to the device.
		return null;
	}

	/**
	 * エラーをFLCへ通知します。
	 * レポートイベントの場合はタスクに保持します。
	 *
	 * @param inProcessID プロセスID
	 * @param inErrorProcessor GUIで表示する、英字名、ボタンラベル等の文字情報・リアクションを保持しているエラー発生したデバイスの情報
	 */
	public String notifyErrorInformation(int inProcessID, TfErrorInfoProcessor inErrorProcessor) {
		LoggerHolder.getLogger().debug(new LogMessage("",
		        "notifyErrorInformation", CNAME));

		if (inErrorProcessor == null) return null;

		// Report-type errors are not sent now. They are stored on the task for notifyReportEvenet
		// to send, or for removeParameter to discard.
		if (inErrorProcessor.isReport()) {
            LoggerHolder.getLogger().debug(new LogMessage("Report Event. inTaskID=" + inProcessID,
                    "notifyErrorInformation", CNAME));
            String queueEntryID = taskIdToQueueEntryId(inProcessID);           
            TfaProcessTask task = (TfaProcessTask) mTaskMap
                            .get(queueEntryID);
            task.setReportEvent(inErrorProcessor);
            // The stored report is answered at once with "1" as the reaction, without waiting for
            // any operator response.
            return "1"; // タスクの保持とりあえずボタン1
		} else {
			// Other errors are sent through the event broker, and its return value is handed back
			// to the device as the reaction.
			String action = notifyEvent(inProcessID,inErrorProcessor);
			
            LoggerHolder.getLogger().verbose(new LogMessage("Reaction button number = " + action,
                    "notifyErrorInformation", CNAME));

			return action;
		}
	}

	/**
	 * タスクに保持しているレポートイベントをFLCへ通知します。
	 *
	 * @param inTaskID タスクID
	 */
	protected void notifyReportEvenet(String inTaskID) {
		LoggerHolder.getLogger().verbose(new LogMessage("Notify ReportEvent to FLC. taskID=" + inTaskID,
				"notifyReportEvenet", CNAME));

		// The task ID string is resolved to a queue entry; a null or unknown ID sends nothing.
		String queueEntryID = taskIdToQueueEntryId(inTaskID);
		if (queueEntryID != null) {
			TfaProcessTask task = (TfaProcessTask) mTaskMap.get(queueEntryID);
			if (task != null) {
				TfErrorInfoProcessor[] reportEvents = task.getReportEvent();
				for (int i = 0; i < reportEvents.length; i++) {
					// Each stored event is sent through notifyEvent, which needs the ID as an int,
					// so a non-numeric task ID throws NumberFormatException here.
					notifyEvent(Integer.parseInt(inTaskID), reportEvents[i]);
				}
				// Cleared only after all events are sent, so an exception part way through leaves
				// the list intact.
				task.clearReportEvent();
			}
		}
	}
	
	/**
	 * エラーをFLCへ通知します。
	 *
	 * @param inProcessID プロセスID
	 * @param inErrorProcessor GUIで表示する、英字名、ボタンラベル等の文字情報・リアクションを保持しているエラー発生したデバイスの情報
	 */	
    public String notifyEvent(int inProcessID, TfErrorInfoProcessor inErrorProcessor) {
        LoggerHolder.getLogger().debug(new LogMessage("",
                "notifyErrorInformation", CNAME));

        if (inErrorProcessor == null)
            return null;
        
        // A null queue entry from an unknown process ID is still passed to the broker below.
        String queueEntryID = taskIdToQueueEntryId(inProcessID);
           
        // The report file is placed in the environment's report folder for this process, named by
        // getReportFile.
        File reportFile = getReportFile(mEnvironment.getReportFolder(inProcessID), inProcessID, inErrorProcessor.getLocalErrorCode());
        
        TfaEventMessage message = new TfaEventMessage(inErrorProcessor,reportFile);
        
        return mEventBroker.sendEventMessage(queueEntryID, message);
    }	
	
    
    /**
     * Builds a per-error report path: process 12 with error code 305 gives "12-305.rpt.txt" inside
     * the folder. It returns null when there is no folder.
     */
    private File getReportFile(File reportFolder, int processID, int errCode) {
        // reportFolderは必ずNotNullでは？
        if (reportFolder == null) return null;
        String filename = processID + "-" + errCode + ".rpt.txt";
        return new File(reportFolder, filename);
    }


	/**
	 * ワークフローからのイベントリアクションを通知します。
	 *
	 * @param msg イベントリアクションメッセージ
	 */
	public void notifyEventReaction(EventReactionMessage msg) throws WrongNotifyEventException {
		// Operator reactions are handed straight to the broker, which matches them to the waiting
		// event.
		mEventBroker.notifyEventReaction(msg);
	}
	
	/**
	 * ディバイス名を取得します。
	 */
	public String getDeviceName() {
		// Reads the device name directly from the environment's config field.
		return mEnvironment.mTfaDeviceConfig.getDeviceName();
	}
	
	/**
	 * キューIDに対応する出力フォルダを取得します。
	 * @param inQueueEntryID キューID
	 * @return 出力フォルダ。取得できない場合はnull
	 */
	public File[] getOutputDirs(String inQueueEntryID) {
		// Returns null for an unknown queue entry or on any failure, which is printed rather than
		// thrown.
		File[] dirs = null;
		try {
			TfaProcessTask task = (TfaProcessTask)mTaskMap.get(inQueueEntryID);
			if (task != null) {
				String taskID = task.getTaskID();
				File infoFile = mEnvironment.getInfoFile(taskID);

				dirs = getOutputDirs(infoFile);				
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		return dirs;
	}

	protected File[] getOutputDirs(File inInfoFile) {
		// Collects each output directory the info file names, in the fixed getter order below,
		// skipping the ones not set. It returns an empty array when none are set.
		List result = new ArrayList();
		
		InfoFileProperties prop = new InfoFileProperties(inInfoFile);

		if (prop.getOutputDir1() != null) result.add(new File(prop.getOutputDir1()));
		if (prop.getOutputDir2() != null) result.add(new File(prop.getOutputDir2()));
		if (prop.getOutputDir4() != null) result.add(new File(prop.getOutputDir4()));
		if (prop.getOutputDir8() != null) result.add(new File(prop.getOutputDir8()));
		if (prop.getOutputDir16() != null) result.add(new File(prop.getOutputDir16()));
		if (prop.getOutputDir32() != null) result.add(new File(prop.getOutputDir32()));
		if (prop.getOutputDir512() != null) result.add(new File(prop.getOutputDir512()));
		
		// The typed zero-length array makes toArray return File[] rather than Object[].
		return (File[]) result.toArray(new File[]{});
		
	}

	/**
	 * Called by the environment, registered as the event listener in the constructor, to forward
	 * device-specific events to the queue entry's broker.
	 */
	@Override
	public void setEvent(String inTaskID, DfwEventMessage inMessage) {
		if (inTaskID == null) return;
		
		try {
			// Parsing and reformatting normalises the ID: "007" becomes 7 and then "7" before the
			// scan.
			String queueID = taskIdToQueueEntryId(Integer.parseInt(inTaskID));

			if (queueID == null) return;
			
			mEventBroker.sendEventMessage(queueID, inMessage);
			
		} catch (NumberFormatException exc) {
			return;
		}
	}

    /**
     * タスクの進捗をリセットします。
     * @param inQueueEntryID キューID
     */
    private void resetProcessTask(String inQueueEntryID) {
        LoggerHolder.getLogger().debug(new LogMessage("[QueueEntryID = " +
                                      inQueueEntryID + "]", "resetProcessTask",
                                      CNAME));
        // A null ID is rejected here, and the rejection reaches the caller of startProcess.
        if (inQueueEntryID == null) throw new IllegalArgumentException("QueueEntryID is null.");
        
        TfaProcessTask task = (TfaProcessTask)mTaskMap.get(inQueueEntryID);

        if (task != null) {
            // An unknown queue entry is ignored, so startProcess can decide how to handle it.
            task.resetProgress();
        }
    }	
    
    /**
     * Inspection results from the device are accepted and not used.
     */
    public void notifyInspectionEnd(int[] inResults,byte[] inData){
        
    }

	public TfaExposeParameter[] requireNextExposeParameterList(
			int processID, int nextParamCount, boolean skipRequired) {
		LoggerHolder.getLogger().debug(new LogMessage("[ProcessID:" + processID + "]",
				"requireNextExposeParameter", CNAME));

		// No list of exposure parameters is ever supplied, regardless of the count or skip flag.
		return null;
	}
    
    
	/**
	 * エラーをFLCへ通知します。
	 * イベントを固有情報付きで通知するメソッドです。
	 * @param inProcessID プロセスID
	 * @param inErrorProcessor GUIで表示する、英字名、ボタンラベル等の文字情報・リアクションを保持しているエラー発生したデバイスの情報
	 * @param inMsg　イベントの固有情報
	 */	
    public String notifyEvent(int inProcessID, TfErrorInfoProcessor inErrorProcessor,String inMsg) {
        LoggerHolder.getLogger().debug(new LogMessage("",
                "notifyErrorInformation", CNAME));

        if (inErrorProcessor == null)
            return null;
        
        // Same path as the two-argument notifyEvent, plus the extra text attached to the message
        // before sending.
        String queueEntryID = taskIdToQueueEntryId(inProcessID);
           
        File reportFile = getReportFile(mEnvironment.getReportFolder(inProcessID), inProcessID, inErrorProcessor.getLocalErrorCode());
        
        TfaEventMessage message = new TfaEventMessage(inErrorProcessor,reportFile);
        
        message.setRportMessage(inMsg);
        
        return mEventBroker.sendEventMessage(queueEntryID, message);
    }

	/**
	 * データの受信を通知します
	 */
	public int notifyResultData(TfaResultData resultData) {

		// Result data is not processed, and the device always gets 0 back.
		return 0;
	}

	/**
	 * Used by the skip path in startProcess to report a normal exit on its own thread. That exit
	 * handling, which may restart the task, therefore runs after startProcess has returned.
	 */
	class EndTask extends Thread {
		private String mTaskID = null;
		public EndTask(String inTaskID) {
			mTaskID = inTaskID;
		}
		@Override
		public void run() {
			try {
                LoggerHolder.getLogger().notice(new LogMessage("Notify end process.",
                        "EndTask.run()", CNAME));
				// プロセス終了と同等の処理を通知
				receiveResultMessage(Integer.parseInt(mTaskID), EXIT_NORMAL);
			} catch (Exception exc) {
				exc.printStackTrace();
			}
		}
	}

	/**
	 * Used after a real invoke to report 0 percent progress asynchronously, so the observer sees
	 * the task begin.
	 */
	class StartTask extends Thread {
		private String mTaskID = null;
		public StartTask(String inTaskID) {
			mTaskID = inTaskID;
		}
		@Override
		public void run() {
			try {
                LoggerHolder.getLogger().notice(new LogMessage("Notify start process.",
                        "StartTask.run()", CNAME));
				// Goes through notifyPercentCompleted, so the 0 is converted by the task's phase
				// handling like any device report.
				notifyPercentCompleted(Integer.parseInt(mTaskID), 0);
			} catch (Exception exc) {
				exc.printStackTrace();
			}
		}
	}

	/**
	 * No result message creator is provided here; the method always returns null.
	 */
	protected ITfaResultJMFCreator createTfaSendResultJMFCreator() {
		return null;
	}
}
