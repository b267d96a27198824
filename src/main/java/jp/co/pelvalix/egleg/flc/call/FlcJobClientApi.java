/*
 * Adapts JMF requests to the control server's parts. Each public method forwards to the job
 * controller, the contents porter, the InputFileManager singleton, the event recorder or log
 * reader in EventRecorderHolder, the device manager, or a new RecOutputLogCollector, and turns
 * failures into JmfExecuteException codes. Job-control failures go through a toJmfException
 * overload that maps an FlcJobException code, chosen per operation, to a JMF code and logs a
 * warning. Other overloads use the IFMCommandException's own JMF code or the general code for any
 * other exception. Event notifications build a SimpleErrorInfo with createErrorInfo and wrap it
 * with FlcEventMessage before registering it.
 */
package jp.co.pelvalix.egleg.flc.call;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.cfw.chef.GetStatusJMFResults;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobCleanupParams;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobRegisterInfo;
import jp.co.pelvalix.egleg.cfw.chef.ReplaceDocumentInfo;
import jp.co.pelvalix.egleg.cfw.chef.SetDocColorsParams;
import jp.co.pelvalix.egleg.evt.ErrorInfomation;
import jp.co.pelvalix.egleg.evt.EventLogReader;
import jp.co.pelvalix.egleg.evt.EventOriginInfo;
import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.dev.DeviceManager;
import jp.co.pelvalix.egleg.flc.dev.DeviceProxy;
import jp.co.pelvalix.egleg.flc.event.FileEventRecorder;
import jp.co.pelvalix.egleg.flc.event.FlcEventMessage;
import jp.co.pelvalix.egleg.flc.ifm.IFMCommandException;
import jp.co.pelvalix.egleg.flc.ifm.InputFileManager;
import jp.co.pelvalix.egleg.flc.pjm.FlcIndicateSender;
import jp.co.pelvalix.egleg.flc.pjm.FlcJobControllerIF;
import jp.co.pelvalix.egleg.flc.pjm.FlcJobException;
import jp.co.pelvalix.egleg.flc.pjm.WrongTicketException;
import jp.co.pelvalix.egleg.flc.porter.ContentsPorter;
import jp.co.pelvalix.egleg.logsearch.reclog.RecordingOutputLog;
import jp.co.pelvalix.egleg.reclog.RecOutputLogCollector;
import jp.co.pelvalix.egleg.utility.evt.util.SimpleErrorInfo;
import jp.co.pelvalix.swc.net.http.err.ProcJobPublishingException;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 制御サーバー（FlowCenter）のJMF受信クラスです。<br>
 * JmfMessengerが受けたJMFのコマンド、クエリ、シグナルを制御サーバーの各部品へ渡し、
 * 結果をJmfMessengerが期待する形に変えて返します。
 * <ul>
 * <li>処理ジョブの登録と制御: FlcJobControllerIF</li>
 * <li>ホットフォルダへのアップロード: ContentsPorter</li>
 * <li>登録ファイル（ドットTIFF）: InputFileManager</li>
 * <li>イベント: EventRecorderHolderのFileEventRecorderとイベントログ読込クラス</li>
 * <li>デバイス一覧: DeviceManager</li>
 * <li>出力ログ: RecOutputLogCollector</li>
 * </ul>
 * 部品の失敗はJmfExecuteExceptionのコードにして投げます。
 * 部品の無い操作（Queueの一時停止、フォルダ検索）はJmfReceiverのままです。
 */
public class FlcJobClientApi extends JmfReceiver {

	/** class name */
	private static final String CNAME = "FlcJobClientApi";

	/** イベントソース: タスク */
	private static final String EVENT_TYPE_TASK = "Task";

	/** イベントソース: EQUIOSジョブ */
	private static final String EVENT_TYPE_EQUIOS_JOB = "EQUIOSJob";

	/** イベントソース: システム */
	private static final String EVENT_TYPE_SYSTEM = "System";

	/** 処理ジョブの制御 */
	private FlcJobControllerIF mController;

	/** コンテンツポーター */
	private ContentsPorter mPorter;

	/** デバイスマネージャー */
	private DeviceManager mDeviceManager;

	/**
	 * コンストラクタ
	 * @param controller 処理ジョブの制御
	 * @param porter コンテンツポーター
	 * @param deviceManager デバイスマネージャー
	 */
	public FlcJobClientApi(FlcJobControllerIF controller, ContentsPorter porter, DeviceManager deviceManager) {
		// No null checks are made; a null part fails only when a method that uses it is called.
		mController = controller;
		mPorter = porter;
		mDeviceManager = deviceManager;
	}

	/*
	 * 処理ジョブの登録と制御
	 */

	/**
	 * 処理ジョブを登録します（FlcJobControllerIF#submitJDF）。
	 * @return 処理ジョブID
	 */
	public String submitQueueEntry(ProcJobRegisterInfo inProcJobRegisterInfo) throws JmfExecuteException {
		// Unlike the other job methods, this catches every exception and logs it at error level
		// before choosing a code.
		try {
			return mController.submitJDF(inProcJobRegisterInfo);
		} catch (Exception e) {
			LoggerHolder.getLogger().error(new LogMessage("submitJDF failed: " + e,
					"submitQueueEntry(" + inProcJobRegisterInfo + ")", CNAME));
			// チケットを読めない、または受け付けられないチケットは引数の誤り
			if (e instanceof IOException || e instanceof WrongTicketException) {
				throw new JmfExecuteException(JmfExecuteException.INVALID_PARAMETERS_CODE);
			}
			// Every other exception, unchecked ones included, ends up as INTERNAL_ERROR_CODE.
			throw new JmfExecuteException(JmfExecuteException.INTERNAL_ERROR_CODE);
		}
	}

	/**
	 * 処理ジョブを一時停止します（FlcJobControllerIF#stopProcJob）。
	 */
	public void holdQueueEntry(String inEntryID) throws JmfExecuteException {
		try {
			mController.stopProcJob(inEntryID);
		} catch (FlcJobException e) {
			// Each control method passes the error-code getter for its own operation, here
			// getHoldErrorCode, so the same exception can map to different JMF codes depending on
			// the operation.
			throw toJmfException(e, e.getHoldErrorCode(), "holdQueueEntry(" + inEntryID + ")");
		}
	}

	/**
	 * 一時停止した処理ジョブを再開します（FlcJobControllerIF#reopeningProcJob）。
	 */
	public void resumeQueueEntry(String inEntryID) throws JmfExecuteException {
		try {
			mController.reopeningProcJob(inEntryID);
		} catch (FlcJobException e) {
			throw toJmfException(e, e.getRestartErrorCode(), "resumeQueueEntry(" + inEntryID + ")");
		}
	}

	/**
	 * 処理ジョブを強制終了します（FlcJobControllerIF#forcedTerminationProcJob）。
	 * 指示元はJMFクライアントです。
	 */
	public void abortQueueEntry(String inEntryID) throws JmfExecuteException {
		try {
			mController.forcedTerminationProcJob(inEntryID, FlcIndicateSender.JMFClient.toString());
		} catch (FlcJobException e) {
			throw toJmfException(e, e.getAbortErrorCode(), "abortQueueEntry(" + inEntryID + ")");
		}
	}

	/**
	 * 処理ジョブを削除します（FlcJobControllerIF#deleteProcJob）。
	 */
	public void removeQueueEntry(String inEntryID) throws JmfExecuteException {
		try {
			mController.deleteProcJob(inEntryID);
		} catch (FlcJobException e) {
			throw toJmfException(e, e.getRemoveErrorCode(), "removeQueueEntry(" + inEntryID + ")");
		}
	}

	/**
	 * 処理ジョブを取り消します（FlcJobControllerIF#cancelProcJob）。
	 */
	public void cancelQueueEntry(String inEntryID) throws JmfExecuteException {
		try {
			mController.cancelProcJob(inEntryID);
		} catch (FlcJobException e) {
			// There is no operation-specific getter here, so the two-argument overload uses
			// getHoldTaskErrorCode.
			throw toJmfException(e, "cancelQueueEntry(" + inEntryID + ")");
		}
	}

	/**
	 * 処理の順序を変更します（FlcJobControllerIF#changeProcessPriority）。
	 * 前後の処理ジョブによる指定は順序の値を持たないので、順序変更は引数の誤りとして断られます。
	 * @param inNextEntryID 直後の処理ジョブ
	 * @param inPrevEntryID 直前の処理ジョブ
	 * @param inPosition 順序（前後の処理ジョブを指定した場合はnull）
	 * @return 変更後の順序
	 */
	public int setQueueEntryPosition(String inEntryID, String inNextEntryID, String inPrevEntryID, Integer inPosition)
			throws JmfExecuteException {
		try {
			// String.valueOf turns the Integer into text, so 3 becomes "3" and null becomes
			// "null".
			return mController.changeProcessPriority(inEntryID, String.valueOf(inPosition));
		} catch (FlcJobException e) {
			throw toJmfException(e, e.getPriorityErrorCode(), "setQueueEntryPosition(" + inEntryID + ")");
		}
	}

	/**
	 * 処理ジョブの優先順位を変更します（FlcJobControllerIF#changeProcJobPriority）。
	 * @return 変更後の優先順位
	 */
	public int setQueueEntryPriority(String inEntryID, String inQueueEntryPriority) throws JmfExecuteException {
		try {
			return mController.changeProcJobPriority(inEntryID, inQueueEntryPriority);
		} catch (FlcJobException e) {
			throw toJmfException(e, e.getPriorityErrorCode(), "setQueueEntryPriority(" + inEntryID + ")");
		}
	}

	/**
	 * タスクの処理を開始します（FlcJobControllerIF#launch）。
	 * @return 処理管理の状態（Running / Held）
	 */
	public String resumeQueue() throws JmfExecuteException {
		// launch is called outside any try, so anything unchecked it throws reaches the caller;
		// the status is then read for all jobs by passing null.
		mController.launch();
		return getProcJobStatusJMF(null).getProcMngStatus();
	}

	/**
	 * 処理ジョブの一部のタスクを一時停止します（FlcJobControllerIF#holdTask）。
	 * @return タスクの状態（TaskStatusInfo）のリスト
	 */
	public List holdQueueEntryPart(String inEntryID, List inTasks) throws JmfExecuteException {
		try {
			return mController.holdTask(inEntryID, inTasks);
		} catch (FlcJobException e) {
			throw toJmfException(e, e.getHoldTaskErrorCode(), "holdQueueEntryPart(" + inEntryID + ")");
		}
	}

	/**
	 * 一時停止したタスクを再開します（FlcJobControllerIF#resumeTask）。
	 * @return タスクの状態（TaskStatusInfo）のリスト
	 */
	public List resumeQueueEntryPart(String inEntryID, List inTasks) throws JmfExecuteException {
		try {
			return mController.resumeTask(inEntryID, inTasks);
		} catch (FlcJobException e) {
			throw toJmfException(e, "resumeQueueEntryPart(" + inEntryID + ")");
		}
	}

	/**
	 * 処理ジョブをロックします（FlcJobControllerIF#lockProcJob）。
	 * @return ロック後の処理ジョブの状態
	 */
	public String lockQueueEntry(String inEntryID, String inUserID) throws JmfExecuteException {
		try {
			mController.lockProcJob(inEntryID, inUserID);
		} catch (FlcJobException e) {
			throw toJmfException(e, "lockQueueEntry(" + inEntryID + ")");
		}
		// The status is read only after the lock succeeds, in a second controller call, so it is
		// the state at that later moment.
		return getEntryStatus(inEntryID);
	}

	/**
	 * 処理ジョブのロックを解除します（FlcJobControllerIF#unlockProcJob）。
	 * @return 解除後の処理ジョブの状態
	 */
	public String unlockQueueEntry(String inEntryID, String inUserID) throws JmfExecuteException {
		try {
			mController.unlockProcJob(inEntryID, inUserID);
		} catch (FlcJobException e) {
			throw toJmfException(e, "unlockQueueEntry(" + inEntryID + ")");
		}
		return getEntryStatus(inEntryID);
	}

	/**
	 * 処理ジョブを取り込みます（FlcJobControllerIF#importProcJob）。
	 * @param inURL 取り込む処理ジョブのURL
	 * @return 取り込んだ処理ジョブのID
	 */
	public String importProcJob(String inURL) throws JmfExecuteException {
		try {
			return mController.importProcJob(inURL);
		} catch (FlcJobException e) {
			throw toJmfException(e, e.getImportErrorCode(), "importProcJob(" + inURL + ")");
		}
	}

	/**
	 * 処理ジョブを書き出します（FlcJobControllerIF#exportProcJob）。
	 * @param inURL 書き出し先のURL
	 * @param inCanOverwrite 書き出し先に同じ処理ジョブがある場合に置き換えるかどうか
	 */
	public void exportProcJob(String inEntryID, String inURL, boolean inCanOverwrite) throws JmfExecuteException {
		try {
			mController.exportProcJob(inEntryID, inURL, inCanOverwrite);
		} catch (FlcJobException e) {
			throw toJmfException(e, e.getExportErrorCode(), "exportProcJob(" + inEntryID + ")");
		}
	}

	/**
	 * 処理ジョブのファイルを削除します（FlcJobControllerIF#cleanupProcJob）。
	 * JMFクライアントからの指示なので処理中の処理ジョブを排他しません。
	 */
	public void cleanupQueueEntry(String inEntryID, ProcJobCleanupParams parameter) throws JmfExecuteException {
		try {
			mController.cleanupProcJob(inEntryID, parameter, false);
		} catch (FlcJobException e) {
			throw toJmfException(e, "cleanupQueueEntry(" + inEntryID + ")");
		}
	}

	/**
	 * 処理ジョブの承認または否認を通知します（FlcJobControllerIF#notifyApproval）。
	 */
	public void notifyApproval(String inEntryID, boolean inApproved) throws JmfExecuteException {
		try {
			mController.notifyApproval(inEntryID, inApproved);
		} catch (FlcJobException e) {
			throw toJmfException(e, "notifyApproval(" + inEntryID + ")");
		}
	}

	/**
	 * 処理の承認または否認を通知します（FlcJobControllerIF#notifyApproval）。
	 */
	public void notifyApproval(String inEntryID, String queueEntryId, boolean inApproved) throws JmfExecuteException {
		try {
			mController.notifyApproval(inEntryID, queueEntryId, inApproved);
		} catch (FlcJobException e) {
			throw toJmfException(e, "notifyApproval(" + inEntryID + "," + queueEntryId + ")");
		}
	}

	/**
	 * タスクの承認または否認を通知します（FlcJobControllerIF#notifyApproval）。
	 */
	public void notifyApproval(List inEntryIDs, boolean inApproved) throws JmfExecuteException {
		try {
			mController.notifyApproval(inEntryIDs, inApproved);
		} catch (FlcJobException e) {
			throw toJmfException(e, "notifyApproval(" + inEntryIDs + ")");
		}
	}

	/**
	 * タスクを再処理します（FlcJobControllerIF#reexecuteTask）。
	 * 優先順位は処理ジョブの制御に渡す先がありません。
	 * @param inPriority 優先順位
	 * @param inResources 再処理に使うリソース
	 * @return 再処理の結果
	 */
	public String redoTask(String inEntryID, String inTaskID, String inPriority, String[] inResources)
			throws JmfExecuteException {
		try {
			return mController.reexecuteTask(inEntryID, inTaskID, inResources);
		} catch (FlcJobException e) {
			throw toJmfException(e, "redoTask(" + inEntryID + "," + inTaskID + ")");
		}
	}

	/**
	 * 処理の成果物を差し替えます（FlcJobControllerIF#replaceDocument）。
	 */
	public void replaceDocument(String inEntryID, ReplaceDocumentInfo replaceInfo) throws JmfExecuteException {
		try {
			mController.replaceDocument(inEntryID, replaceInfo);
		} catch (FlcJobException e) {
			throw toJmfException(e, "replaceDocument(" + inEntryID + ")");
		}
	}

	/**
	 * ドキュメントの構成色を設定します（FlcJobControllerIF#setDocumentColors）。
	 */
	public void setDocumentColors(SetDocColorsParams param) throws JmfExecuteException {
		try {
			mController.setDocumentColors(param);
		} catch (FlcJobException e) {
			throw toJmfException(e, e.getSetDocColorsErrorCode(), "setDocumentColors(" + param.getProcJobID() + ")");
		}
	}

	/**
	 * 処理ジョブのチケットのリソースを更新します（FlcJobControllerIF#editProcJobTicket）。
	 * @return 更新結果
	 */
	public String[] updateResource(String inEntryID, String[] resources) throws JmfExecuteException {
		try {
			return mController.editProcJobTicket(inEntryID, resources);
		} catch (FlcJobException e) {
			throw toJmfException(e, "updateResource(" + inEntryID + ")");
		}
	}

	/**
	 * 処理ジョブの状態を返します（FlcJobControllerIF#getProcJobStatusJMF）。
	 * @param entryIDs 処理ジョブID、nullならすべての処理ジョブ
	 * @return 処理管理の状態と処理ジョブごとの状態
	 */
	public GetStatusJMFResults getProcJobStatusJMF(String[] entryIDs) throws JmfExecuteException {
		try {
			return mController.getProcJobStatusJMF(entryIDs);
		} catch (FlcJobException e) {
			throw toJmfException(e, "getProcJobStatusJMF()");
		}
	}

	/**
	 * 処理の負荷状態を返します（FlcJobControllerIF#getLoadBalancingStatus）。
	 * @return Waiting / Running / Full
	 */
	public String getLoadBalancingStatus() throws JmfExecuteException {
		// There is no try here: any unchecked exception from the controller passes through
		// unchanged.
		return mController.getLoadBalancingStatus();
	}

	/*
	 * ホットフォルダへのアップロード
	 */

	/**
	 * アップロードの開始を通知します（ContentsPorter#notifyUploadRequested）。
	 * @return アップロードしたファイルを置く場所
	 */
	public File uploadRequest(File inThrownFile) throws JmfExecuteException {
		try {
			// The catch type is Exception, so the generic overload is chosen at compile time and
			// every failure, whatever its runtime type, becomes GENERAL_ERROR_CODE.
			return mPorter.notifyUploadRequested(inThrownFile);
		} catch (Exception e) {
			throw toJmfException(e, "uploadRequest(" + inThrownFile + ")");
		}
	}

	/**
	 * アップロードの完了を通知します（ContentsPorter#notifyUploadCompleted）。
	 * 再試行させるProcJobPublishingExceptionはそのまま投げます。
	 */
	public void uploadCompleted(File inThrownFile, File inSavedFile, String inRetryPhase)
			throws JmfExecuteException, ProcJobPublishingException {
		try {
			mPorter.notifyUploadCompleted(inThrownFile, inSavedFile, inRetryPhase);
		} catch (ProcJobPublishingException e) {
			throw e;
		} catch (Exception e) {
			throw toJmfException(e, "uploadCompleted(" + inThrownFile + "," + inSavedFile + ")");
		}
	}

	/**
	 * アップロードの失敗を通知します（ContentsPorter#notifyUploadFailed）。
	 */
	public void uploadFailed(File inThrownFile, File inSavedFile) throws JmfExecuteException {
		// Nothing is caught here; whatever the porter throws passes through unchanged.
		mPorter.notifyUploadFailed(inThrownFile, inSavedFile);
	}

	/*
	 * 登録ファイル（ドットTIFF）
	 */

	/**
	 * 登録ファイルを確認します（InputFileManager#checkRegisteredFiles）。
	 * @return 候補ファイル一覧
	 */
	public File checkRegisteredFiles(File inHotFolder, File inRegisteredFilesList) throws JmfExecuteException {
		try {
			// Uses the InputFileManager singleton, not a constructor argument; the
			// IFMCommandException overload passes on the JMF return code the exception carries.
			return InputFileManager.getInstance().checkRegisteredFiles(inHotFolder, inRegisteredFilesList);
		} catch (IFMCommandException e) {
			throw toJmfException(e, "checkRegisteredFiles(" + inHotFolder + "," + inRegisteredFilesList + ")");
		}
	}

	/**
	 * 候補ファイルを処理ジョブにします（InputFileManager#submitRegisteredFiles）。
	 * @param inPriority 優先順位
	 * @param inFileTransferMode ファイルの転送モード
	 */
	public void submitRegisteredFiles(File inHotFolder, File inCandidateFilesList, int inPriority,
			String inFileTransferMode) throws JmfExecuteException {
		try {
			InputFileManager.getInstance().submitRegisteredFiles(inHotFolder, inCandidateFilesList, inPriority,
					inFileTransferMode);
		} catch (IFMCommandException e) {
			throw toJmfException(e, "submitRegisteredFiles(" + inHotFolder + "," + inCandidateFilesList + ")");
		}
	}

	/**
	 * リンク項目を削除します（InputFileManager#removeLinkItem）。
	 */
	public void removeLinkItem(String itemID) throws JmfExecuteException {
		try {
			InputFileManager.getInstance().removeLinkItem(itemID);
		} catch (IFMCommandException e) {
			throw toJmfException(e, "removeLinkItem(" + itemID + ")");
		}
	}

	/*
	 * イベント
	 */

	/**
	 * イベントの選択肢を通知します（EventRecorder#indicateEvent）。
	 */
	public void chooseEventOption(String inEventID, String inOptionID) throws JmfExecuteException {
		try {
			// The recorder is looked up in EventRecorderHolder at call time, not kept in a field.
			EventRecorderHolder.getEventRecoder().indicateEvent(inEventID, inOptionID);
		} catch (WrongNotifyEventException e) {
			throw toJmfException(e, "chooseEventOption(" + inEventID + "," + inOptionID + ")");
		}
	}

	/**
	 * エラーイベントインデックスからイベントを除きます（FileEventRecorder#removeErrorEventFromIndex）。
	 * @param eventIDs イベントID、nullならすべて
	 */
	public void removeErrorEventFromIndex(String[] eventIDs) throws JmfExecuteException {
		// The held recorder is cast to FileEventRecorder, the type FlcSystemLauncher installs; any
		// other recorder type would throw ClassCastException here.
		try {
			((FileEventRecorder) EventRecorderHolder.getEventRecoder()).removeErrorEventFromIndex(eventIDs);
		} catch (WrongNotifyEventException e) {
			throw toJmfException(e, "removeErrorEventFromIndex()");
		}
	}

	/**
	 * イベントの詳細をイベントログから読み込みます（EventLogReader）。
	 * @param inEventIDs イベントID、またはイベントIDとイベントログファイル名の組（String[2]）のリスト
	 * @param inResponseLevel 取り出し深さ（Brief / Full）
	 * @param inWithLogFile inEventIDsがイベントログファイル名を含むかどうか
	 * @return イベント情報（ErrorInfomation）のリスト
	 */
	public List getEventDatails(List inEventIDs, String inResponseLevel, boolean inWithLogFile)
			throws JmfExecuteException {
		EventLogReader reader = EventRecorderHolder.getEventLogReader();
		// An empty input list gives an empty result in either branch.
		List result = new ArrayList();
		if (inWithLogFile) {
			// Each list element must be a String[] holding an event ID and a log file name;
			// toArray into a String[][] makes any other element throw ArrayStoreException.
			String[][] idAndFiles = (String[][]) inEventIDs.toArray(new String[0][]);
			ErrorInfomation[] infos = reader.getEventInfoDirect(idAndFiles, inResponseLevel);
			// A null result from the reader leaves the list empty rather than failing.
			for (int i = 0; infos != null && i < infos.length; i++) {
				result.add(infos[i]);
			}
		} else {
			for (Iterator it = inEventIDs.iterator(); it.hasNext();) {
				// IDs are looked up one at a time, and those with no entry return null and are
				// skipped; for example three IDs with one missing give two results, in input
				// order.
				ErrorInfomation info = reader.getEventInfo((String) it.next(), inResponseLevel);
				if (info != null) {
					result.add(info);
				}
			}
		}
		return result;
	}

	/**
	 * 処理ジョブのイベントを返します。イベントIDはFlcJobControllerIF#getEventListから、
	 * 詳細はイベントログから読み込みます。
	 * @param inEntryIds 処理ジョブID
	 * @return 処理ジョブIDとイベント情報（ErrorInfomation）のリストのマップ
	 */
	public Map getQueueEntryEventDetails(List inEntryIds) throws JmfExecuteException {
		// Keys are the given entry IDs; an empty list gives an empty map.
		Map result = new HashMap();
		for (Iterator it = inEntryIds.iterator(); it.hasNext();) {
			String entryID = (String) it.next();
			List eventIDs = null;
			try {
				// The first failing entry aborts the whole call and no partial map is returned; a
				// repeated ID just overwrites its key with a fresh list.
				eventIDs = mController.getEventList(entryID);
			} catch (FlcJobException e) {
				throw toJmfException(e, "getQueueEntryEventDetails(" + entryID + ")");
			}
			// Details are always read at full response level, by event ID alone.
			result.put(entryID, getEventDatails(eventIDs, EventLogReader.RESPONSE_FULL, false));
		}
		return result;
	}

	/**
	 * システムのイベントを登録します（EventRecorder#registerEvent）。
	 * @param inClass イベントクラス
	 * @param inTitle タイトル
	 * @param inAdditionals 追加メッセージ
	 * @param inDescription 説明
	 * @param inDetail 詳細
	 * @param inErrorCode エラーコード
	 */
	public void notifyEvent(String inClass, String inTitle, String[] inAdditionals, String inDescription,
			String inDetail, int inErrorCode) throws JmfExecuteException {
		// Description and detail are set only for system and EQUIOS job events; task events carry
		// just class, title, additional messages and code.
		SimpleErrorInfo errorInfo = createErrorInfo(inClass, inTitle, inAdditionals, inErrorCode);
		errorInfo.setMessage(inDescription);
		errorInfo.setOther(inDetail);
		EventOriginInfo origin = new EventOriginInfo();
		origin.setErrorType(EVENT_TYPE_SYSTEM);
		try {
			// Registered with null as the second argument and an origin typed System.
			EventRecorderHolder.getEventRecoder().registerEvent(
					FlcEventMessage.createEventMessage(errorInfo, EVENT_TYPE_SYSTEM), null, origin);
		} catch (WrongNotifyEventException e) {
			throw toJmfException(e, "notifyEvent(" + inClass + "," + inTitle + ")");
		}
	}

	/**
	 * EQUIOSジョブのイベントを登録します（EventRecorder#registerEquiosJobEvent）。
	 * 通知先URLはイベントの記録に置く場所がありません。
	 * @param inClass イベントクラス
	 * @param inTitle タイトル
	 * @param inAdditionals 追加メッセージ
	 * @param inButtons ボタン（番号=名前）
	 * @param inDescription 説明
	 * @param inDetail 詳細
	 * @param inErrorCode エラーコード
	 * @param inJobID ジョブID
	 * @param inJobName ジョブ名
	 * @param inJobRoot ジョブルート
	 * @param inOperator オペレーター
	 * @param inTarget ターゲット
	 * @param inNotifyURL 通知先URL
	 */
	public void notifyEquiosJobEvent(String inClass, String inTitle, String[] inAdditionals, String[] inButtons,
			String inDescription, String inDetail, int inErrorCode, String inJobID, String inJobName,
			String inJobRoot, String inOperator, String inTarget, String inNotifyURL) throws JmfExecuteException {
		SimpleErrorInfo errorInfo = createErrorInfo(inClass, inTitle, inAdditionals, inErrorCode);
		errorInfo.setMessage(inDescription);
		errorInfo.setOther(inDetail);
		for (int i = 0; inButtons != null && i < inButtons.length; i++) {
			// Each button must be number=name; for example "2=Retry" gives separator 1 and button
			// 2 named Retry. An entry without '=' makes substring throw, a non-number prefix makes
			// parseInt throw, and neither is caught; a null array skips the loop.
			int separator = inButtons[i].indexOf('=');
			errorInfo.setBottunString(Integer.parseInt(inButtons[i].substring(0, separator)),
					inButtons[i].substring(separator + 1));
		}
		EventOriginInfo origin = new EventOriginInfo();
		origin.setErrorType(EVENT_TYPE_EQUIOS_JOB);
		// The EQUIOS job fields go into the origin, not into the error info.
		origin.setEquiosJobID(inJobID);
		origin.setEquiosJobName(inJobName);
		origin.setEquiosJobRoot(inJobRoot);
		origin.setEquiosJobOperator(inOperator);
		origin.setEquiosJobTarget(inTarget);
		try {
			EventRecorderHolder.getEventRecoder().registerEquiosJobEvent(
					FlcEventMessage.createEventMessage(errorInfo, EVENT_TYPE_EQUIOS_JOB), origin);
		} catch (WrongNotifyEventException e) {
			throw toJmfException(e, "notifyEquiosJobEvent(" + inClass + "," + inTitle + ")");
		}
	}

	/**
	 * タスクのイベントを処理ジョブに登録します（FlcJobControllerIF#registerTaskEvent）。
	 * @param inClass イベントクラス
	 * @param inTitle タイトル
	 * @param inAdditionals 追加メッセージ
	 * @param inErrorCode エラーコード
	 * @param inJobID JobID（処理ジョブID）
	 * @param inJobPartID JobPartID（タスクID）
	 */
	public void notifyTaskEvent(String inClass, String inTitle, String[] inAdditionals, int inErrorCode,
			String inJobID, String inJobPartID) throws JmfExecuteException {
		SimpleErrorInfo errorInfo = createErrorInfo(inClass, inTitle, inAdditionals, inErrorCode);
		try {
			// Task events go through the controller with the job and job part IDs rather than
			// straight to the recorder.
			mController.registerTaskEvent(inJobID, inJobPartID,
					FlcEventMessage.createEventMessage(errorInfo, EVENT_TYPE_TASK), null);
		} catch (WrongNotifyEventException e) {
			throw toJmfException(e, "notifyTaskEvent(" + inClass + "," + inTitle + ")");
		}
	}

	/*
	 * デバイスと出力ログ
	 */

	/**
	 * 読み込まれたデバイスの情報を返します（DeviceManager#getDeviceInfoListAsString）。
	 * @param inDetails 情報の詳しさ（DeviceFilterのDeviceDetails）
	 * @return デバイスの情報を並べたDeviceList
	 */
	public String getDeviceList(String inDetails) throws JmfExecuteException {
		// The wrapper is written even with no devices, giving <DeviceList></DeviceList>; devices
		// whose info is null are left out, and the rest follow getLoadedDeviceList order.
		StringBuffer list = new StringBuffer("<DeviceList>");
		for (Iterator it = mDeviceManager.getLoadedDeviceList().iterator(); it.hasNext();) {
			String deviceID = ((DeviceProxy) it.next()).getStaticDeviceInfo().getDeviceID();
			String info = mDeviceManager.getDeviceInfoListAsString(deviceID, inDetails);
			if (info != null) {
				list.append(info);
			}
		}
		return list.append("</DeviceList>").toString();
	}

	/**
	 * 期間内の出力ログを集めます（RecOutputLogCollector）。
	 * @param inDisposeRoot 処理ジョブ履歴のフォルダ
	 * @param inWorkDir 作業フォルダ
	 * @param inLimit 集める処理ジョブの上限
	 * @return 出力ログ
	 */
	public RecordingOutputLog getRecordingOutputLog(String inDisposeRoot, String inWorkDir, Date inBeginDate,
			Date inEndDate, Integer inLimit) throws JmfExecuteException {
		// A new collector is built for each call, from the caller's folders rather than from the
		// configuration.
		RecOutputLogCollector collector = new RecOutputLogCollector(inDisposeRoot, inWorkDir);
		if (!collector.makeRecordingOutputLog(inBeginDate, inEndDate, inLimit)) {
			// 開始日時が無い、または集める途中で中断された
			throw new JmfExecuteException((inBeginDate == null)
					? JmfExecuteException.INSUFFICIENT_PARAMETERS_CODE : JmfExecuteException.INTERNAL_ERROR_CODE);
		}
		// Reached only after makeRecordingOutputLog reports success.
		return collector.getRecordingOutputLog();
	}

	/*
	 * 内部メソッド
	 */

	/**
	 * 処理ジョブの現在の状態を返します。
	 */
	private String getEntryStatus(String inEntryID) throws JmfExecuteException {
		// Asks for one job and takes its entry from the status map; the result is null if the map
		// has no entry for the ID.
		return (String) getProcJobStatusJMF(new String[] {inEntryID}).getStatusJMFMap().get(inEntryID);
	}

	/**
	 * JMFで通知されたイベントのエラー情報を作ります。
	 */
	private static SimpleErrorInfo createErrorInfo(String inClass, String inTitle, String[] inAdditionals,
			int inCode) {
		SimpleErrorInfo errorInfo = new SimpleErrorInfo();
		errorInfo.setErrorClass(inClass);
		errorInfo.setInfo(inTitle);
		errorInfo.setAdditionalMessage(inAdditionals);
		errorInfo.setUniqueCode(inCode);
		return errorInfo;
	}

	/**
	 * 処理ジョブの制御の失敗を、その理由でJmfExecuteExceptionにします。
	 * FlcJobException#getHoldTaskErrorCodeはJobControlExceptionのすべての理由を対応付けます。
	 */
	private static JmfExecuteException toJmfException(FlcJobException e, String inMethod) {
		// Used by operations without their own code getter, such as cancel, lock, unlock and redo.
		return toJmfException(e, e.getHoldTaskErrorCode(), inMethod);
	}

	/**
	 * 処理ジョブの制御の失敗をJmfExecuteExceptionにします。
	 * @param e 失敗
	 * @param inErrorCode 操作に応じたFlcJobExceptionのエラーコード
	 * @param inMethod ログに出す操作
	 */
	private static JmfExecuteException toJmfException(FlcJobException e, int inErrorCode, String inMethod) {
		int code;
		// An if-chain compares the operation's code with FlcJobException constants; for example
		// NOT_FOUND_PROCJOBID gives NOT_QUEUE_ENTRY_IN_QUEUE_CODE, while both NOT_FOUND_RESOURCE
		// and FINISHED give INVALID_PARAMETERS_CODE.
		if (inErrorCode == FlcJobException.NOT_FOUND_PROCJOBID) {
			code = JmfExecuteException.NOT_QUEUE_ENTRY_IN_QUEUE_CODE;
		} else if (inErrorCode == FlcJobException.NOT_FOUND_RESOURCE) {
			code = JmfExecuteException.INVALID_PARAMETERS_CODE;
		} else if (inErrorCode == FlcJobException.SYSTEM_ERR) {
			code = JmfExecuteException.INTERNAL_ERROR_CODE;
		} else if (inErrorCode == FlcJobException.REFUSE) {
			code = JmfExecuteException.DEVICE_DISSATISFIED_REQUEST_CODE;
		} else if (inErrorCode == FlcJobException.OTHER_PROCESSING) {
			code = JmfExecuteException.QUEUE_ENTRY_NOT_ACCEPT_CHANGE_CODE;
		} else if (inErrorCode == FlcJobException.NOW_PROCESSING) {
			code = JmfExecuteException.QUEUE_REQUEST_FAILED_CODE;
		} else if (inErrorCode == FlcJobException.FINISHED) {
			// TYPE_ERR（優先順位が合わない）も同じ値
			code = JmfExecuteException.INVALID_PARAMETERS_CODE;
		} else {
			// Any code not listed above gives UNKNWON_CODE.
			code = JmfExecuteException.UNKNWON_CODE;
		}
		// The log carries the exception's reason and the chosen JMF code, not the operation code;
		// the exception is returned for the caller to throw.
		LoggerHolder.getLogger().warning(new LogMessage("Failed: " + e.getReason() + ", JMF return code " + code,
				inMethod, CNAME));
		return new JmfExecuteException(code);
	}

	/**
	 * 登録ファイルの操作の失敗を、そのJMF用のコードでJmfExecuteExceptionにします。
	 */
	private static JmfExecuteException toJmfException(IFMCommandException e, String inMethod) {
		// Logs the IFM error code but builds the exception from its separate JMF return code.
		LoggerHolder.getLogger().warning(new LogMessage("Failed: error code " + e.getErrorCode(), inMethod, CNAME));
		return new JmfExecuteException(e.getJMFReturnCode());
	}

	/**
	 * イベントの記録やアップロードの失敗を一般エラーのJmfExecuteExceptionにします。
	 */
	private static JmfExecuteException toJmfException(Exception e, String inMethod) {
		LoggerHolder.getLogger().warning(new LogMessage("Failed: " + e, inMethod, CNAME));
		// Every exception that reaches this overload, whatever its kind, becomes
		// GENERAL_ERROR_CODE.
		return new JmfExecuteException(JmfExecuteException.GENERAL_ERROR_CODE);
	}
}
