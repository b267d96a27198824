/*
 * Keeps one in-memory RlxSystemDigest behind a static instance and rewrites SystemDigest.xml in
 * the configured folder after it changes. createInstance builds the digest from a
 * SystemDigestConfig and writes the file once, and later callers reach that object through
 * getInstance. The public synchronized methods add log entries (oldest dropped once the limit is
 * reached) or set timestamps and statuses. Except appendEventLogEntry, each then calls saveFile,
 * which deletes any same-named file and writes an XML prolog plus the digest text in UTF-8.
 * updateTaskStatus recomputes the queue, data processing and recorder statuses and the
 * approval-waiting count from the unfinished TaskDigests it is given.
 */
package jp.co.pelvalix.egleg.flc.event.digest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.pelvalix.egleg.rlx.systemdigest.RlxLog;
import jp.co.pelvalix.egleg.rlx.systemdigest.RlxLogEntry;
import jp.co.pelvalix.egleg.rlx.systemdigest.RlxProductInfo;
import jp.co.pelvalix.egleg.rlx.systemdigest.RlxSystemDigest;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 通知イベントやデータ処理の状態に応じてSystemDigestファイルを更新します。
 */
public class SystemDigestUpdater {

	/*
	 * LogEntryタイプの指定(TicketEntryProcess用)
	 */
	public static final String LOGENTRY_TYPE_TICKET	= "Ticket";

	/*
	 * LogEntryタイプの指定(Recorder用)
	 */
	public static final String LOGENTRY_TYPE_RECORDER	= "Recorder";

	/*
	 * LogEntryタイプの指定(Alert==Fatal用)
	 */
	public static final String LOGENTRY_TYPE_FATAL = "Fatal";

	/*
	 * LogEntryタイプの指定(Alert==Error用)
	 */
	public static final String LOGENTRY_TYPE_ERROR = "Error";

	/*
	 * LogEntryタイプの指定(Alert==Request用)
	 */
	public static final String LOGENTRY_TYPE_REQUEST = "Request";

	/*
	 * LogEntryタイプの指定(Alert==Query用)
	 */
	public static final String LOGENTRY_TYPE_QUERY = "Query";

	/*
	 * LogEntryタイプの指定(Alert==Approval用)
	 */
	public static final String LOGENTRY_TYPE_APPROVAL = "Approval";

	/*
	 * LogEntryタイプの指定(Alert==Info用)
	 */
	public static final String LOGENTRY_TYPE_INFO = "Info";


	/*
	 * LogEntryタイトルの指定(TicketDetected)
	 */
	public static final String LOGENTRY_TITLE_ENTRY = "Entry";

	/*
	 * LogEntryタイトルの指定(TicketStarted)
	 */
	public static final String LOGENTRY_TITLE_START = "Start";

	/*
	 * LogEntryタイトルの指定(TicketCompleted)
	 */
	public static final String LOGENTRY_TITLE_COMPLETE = "Complete";

	/*
	 * LogEntryタイトルの指定(TicketAborted)
	 */
	public static final String LOGENTRY_TITLE_ABORT = "Abort";

	/*
	 * LogEntryタイトルの指定(TicketStopped)
	 */
	public static final String LOGENTRY_TITLE_HOLD = "Hold";

	/*
	 * LogEntryタイトルの指定(TicketStarted)
	 */
	public static final String LOGENTRY_TITLE_RESUME = "Resume";

	/*
	 * LogEntryタイトルの指定(TicketCanceled)
	 */
	public static final String LOGENTRY_TITLE_CANCEL = "Cancel";

	/*
	 * LogEntryタイトルの指定(TicketDeleted)
	 */
	public static final String LOGENTRY_TITLE_DELETE = "Delete";

	/*
	 * LogEntryタイトルの指定(Alert==Fatal)
	 */
	public static final String LOGENTRY_TITLE_FATAL = "Fatal";

	/*
	 * LogEntryタイトルの指定(Alert==Error)
	 */
	public static final String LOGENTRY_TITLE_ERROR = "Error";

	/*
	 * LogEntryタイトルの指定(Alert==Request)
	 */
	public static final String LOGENTRY_TITLE_REQUEST = "Request";

	/*
	 * LogEntryタイトルの指定(Alert==Query)
	 */
	public static final String LOGENTRY_TITLE_QUERY = "Query";

	/*
	 * QueueStatusの指定(Waiting)
	 */
	public static final String QUEUESTATUS_WAITING = "Waiting";

	/*
	 * QueueStatusの指定(Running)
	 */
	public static final String QUEUESTATUS_RUNNING = "Running";

	/*
	 * DataProcessingStatusの指定(Waiting)
	 */
	public static final String DATAPROCESSINGSTATUS_WAITING = "Waiting";

	/*
	 * DataProcessingStatusの指定(Running)
	 */
	public static final String DATAPROCESSINGSTATUS_RUNNING = "Running";

	/*
	 * RecorderStatusの指定(Waiting)
	 */
	public static final String RECORDERSTATUS_WAITING = "Waiting";

	/*
	 * RecorderStatusの指定(Running)
	 */
	public static final String RECORDERSTATUS_RUNNING = "Running";

	/*
	 * Systemログエントリタイトルの指定(Waiting)
	 */
	public static final String LOGENTRY_TITLE_WAITING = "Waiting";


	/*
	 * Systemログエントリタイトルの指定(Approval)
	 */
	public static final String LOGENTRY_TITLE_APPROVAL = "Approval";

	/*
	 * Systemログエントリタイトルの指定(Refuse)
	 */
	public static final String LOGENTRY_TITLE_REFUSE = "Refuse";

	/*
	 * TaskTypeの指定(Approval)
	 */
	public static final String TASK_TYPE_APPROVAL = "Approval";

	/*
	 * TaskTypeの指定(DotTiff)
	 */
	public static final String TASK_TYPE_DOTTIFF_RECORDING = "scr:DotTiffRecording";

	/*
	 * Systemログエントリタイトルの指定(Ready)
	 */
	public static final String LOGENTRY_TITLE_READY = "Ready";

	/*
	 * クラス名 for logger
	 */
	private static final String CLASS_NAME = "SystemDigestUpdater";

	/*
	 * SystemDigestファイルのファイル名
	 */
	private static final String FILE_NAME = "SystemDigest.xml";


	/**
	 * シングルトンインスタンス
	 */
	private static SystemDigestUpdater mSystemDigestUpdater = null;


	/**
	 * RlxSystemDigestインスタンス
	 */
	private RlxSystemDigest mRlxSystemDigest = null;

	/**
	 *SystemDigestファイルを保存するフォルダのFileオブジェクト
	 */
	private File mFolder = null;

	/**
	 *ログエントリ上限値
	 */
	private int mLogEntryLimit = 0;

	/**
	 * SystemDigestUpdaterのインスタンスを生成します。
	 *
	 * @param config	SystemDigestConfig
	 * @throws Exception	インスタンスの生成に失敗した場合
	 */
	public static void createInstance(SystemDigestConfig config) throws Exception {
		// Replaces any earlier instance; if the constructor throws, for example because the folder
		// is not a directory, the assignment does not happen and the previous value stays.
		mSystemDigestUpdater = new SystemDigestUpdater(config);
	}

	/**
	 * SystemDigestUpdaterのインスタンスを取得します。
	 *
	 * @return	SystemDigestUpdaterインスタンス
	 */
	public static SystemDigestUpdater getInstance(){
		// Returns null until createInstance has completed successfully at least once.
		return mSystemDigestUpdater;
	}

	/**
	 * コンストラクタ
	 */
	private SystemDigestUpdater(SystemDigestConfig config) throws Exception{
		// makeRlxSystemDigest also sets mFolder and mLogEntryLimit as a side effect, so it must
		// run before saveFile, which reads mFolder.
		mRlxSystemDigest = makeRlxSystemDigest(config);
		// The first save writes the initial digest with all three statuses Waiting; unlike the
		// later saves, a failure here propagates out of createInstance.
		saveFile();
	}

	/*
	 * RlxSystemDigestインスタンスを作成し、返します。
	 *
	 * @param config	SystemDigestConfig
	 * @return	RlxSystemDigest
	 */
	private RlxSystemDigest makeRlxSystemDigest(SystemDigestConfig config) {
		RlxSystemDigest rlxSystemDigest = new RlxSystemDigest();
		final RlxLog rlxLog = new RlxLog();
		rlxSystemDigest.setLog(rlxLog);
		final RlxProductInfo productInfo = new RlxProductInfo();
		{
			// A null product name is stored as an empty string, while the version below is passed
			// on unchanged and may be null.
			String name = config.getProductName();
			if (null == name) {
				name = "";
			}
			productInfo.setProductName(name);
		}
		{
			productInfo.setVersion(config.getSystemVersion());
		}
		rlxSystemDigest.setProductInfo(productInfo);
		// These Waiting values stand until updateTaskStatus recomputes them from task digests.
		rlxSystemDigest.setQueueStatus(QUEUESTATUS_WAITING);
		rlxSystemDigest.setDataProcessingStatus(DATAPROCESSINGSTATUS_WAITING);
		rlxSystemDigest.setRecorderStatus(RECORDERSTATUS_WAITING);

		mFolder = config.getFolder();
		mLogEntryLimit = config.getLogEntryLimit();
		return rlxSystemDigest;
	}

	/*
	 * SystemDigestファイルを保存していく。
	 * 既存にSystemDigestファイルが存在する場合は、上書きする。
	 */
	private void saveFile() throws Exception{
		Date last;

		// A non-null path that does not exist or is a plain file ends the save with
		// FileNotFoundException before anything is deleted or written.
		if(null != mFolder && !mFolder.isDirectory()){
			LoggerHolder.getLogger()
			.debug(new LogMessage("Folder is not found.", "saveFile", CLASS_NAME));
			throw new FileNotFoundException();
		}

		// The name match ignores case, so a file named "systemdigest.xml" is also removed before
		// the new one is written; a directory with that name is left in place.
		File[] files = mFolder.listFiles();
		for (int i = 0; i < files.length; i++) {
			if(FILE_NAME.equalsIgnoreCase(files[i].getName())){
				if(files[i].isFile()){
					files[i].delete();
				}
			}
		}
		last = new Date();
		// The last-update stamp is milliseconds since the epoch and is set before serialization so
		// that it appears in the written body.
		mRlxSystemDigest.setLastUpdate(last.getTime());
		// The prolog is written separately ahead of the body, and both are encoded as UTF-8 to
		// match the encoding the prolog declares.
		final String prolog = "<?xml version='1.0' encoding='UTF-8' ?>";
		final String body = mRlxSystemDigest.makeTextDocument();
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(new File(mFolder,FILE_NAME));
			outputStream.write(prolog.getBytes("UTF-8"));
			outputStream.write(body.getBytes("UTF-8"));
			outputStream.flush();
		} catch (Exception e) {
			LoggerHolder.getLogger()
			.debug(new LogMessage(e.getMessage(), "saveFile", CLASS_NAME));
			throw e;
		} finally {
			if (null != outputStream) {
				outputStream.close();
			}
		}
	}

	/**
	 * Ticketに関するLogEntryを追加します。
	 * @param title		LogEntryのタイトル
	 * @param ticketName	Ticketのタイトル
	 * @param sheetName	Sheet名
	 * @param sheetSide	sheetSide
	 */
	public synchronized void appendTicketLogEntry(String title, String ticketName, String sheetName, String sheetSide) {
		// Only the eight ticket titles are accepted; any other title, including null or "Fatal",
		// produces just a debug log with no entry and no save.
		if(LOGENTRY_TITLE_ENTRY.equals(title)
			  || LOGENTRY_TITLE_COMPLETE.equals(title)
			  || LOGENTRY_TITLE_ABORT.equals(title)
			  || LOGENTRY_TITLE_HOLD.equals(title)
			  || LOGENTRY_TITLE_RESUME.equals(title)
			  || LOGENTRY_TITLE_START.equals(title)
			  || LOGENTRY_TITLE_CANCEL.equals(title)
			  || LOGENTRY_TITLE_DELETE.equals(title)
			  ){
			// The parts are joined with commas, and a null part becomes the text "null", so ("T1",
			// "S1", null) gives "T1,S1,null".
			String message
				= ticketName + ","
				+ sheetName  + ","
				+ sheetSide;
			appendLogEntry(makeRlxLogEntry(LOGENTRY_TYPE_TICKET, title, message));
			// A failed save is only logged; the entry stays in memory and reaches the file at the
			// next successful save.
			try {
				saveFile();
			} catch (Exception e) {
				LoggerHolder.getLogger()
				.debug(new LogMessage("It failed in the update of the SystemDigest file.",
						"appendTicketLogEntry", CLASS_NAME));
			}
		} else {
			LoggerHolder.getLogger()
			.debug(new LogMessage("The title is not corresponding.",
					"appendTicketLogEntry", CLASS_NAME));
		}
	}

	/*
	 * LogEntryを追加します。
	 * 上限に達している場合は最も古いLogEntryを削除します。
	 *
	 * @param logEntry
	 */
	private void appendLogEntry(RlxLogEntry logEntry) {
		//ログエントリを追加
		RlxLog log = mRlxSystemDigest.getLog();
		RlxLogEntry[] logEntries = log.getLogEntry();
		// Entries are added at the end, so index 0 is the oldest. With a limit of 3 and entries
		// [a, b, c], adding d removes a and leaves [b, c, d]. Only one entry is removed per call,
		// so a log already above the limit stays at its size rather than shrinking.
		if (mLogEntryLimit <= logEntries.length) {
			log.removeLogEntry(0);
		}
		log.addLogEntry(logEntry);
		// The new entry is passed to the digest through setLogEntry as well as being added to the
		// log list.
		mRlxSystemDigest.setLogEntry(logEntry);
	}

	/*
	 * RlxLogEntryを作成します。
	 *
	 * @param type	RlxLogEntryのtype
	 * @param title	RlxLogEntryのtitle
	 * @param message	RlxLogEntryのmessage
	 * @return RlxLogEntry
	 */
	private RlxLogEntry makeRlxLogEntry(String type, String title, String message) {
		RlxLogEntry entry = new RlxLogEntry();
		entry.setType(type);
		entry.setTitle(title);
		entry.setMessage(message);
		// The timestamp is taken when the entry is created, in milliseconds, so entries follow the
		// order of their append calls.
		entry.setDateTime(new Date().getTime());
		return entry;
	}

	/*
	 * Recorderに関するLogEntryを追加します。
	 * @param title		LogEntryのタイトル
	 * @param ticketName	Ticketのタイトル
	 * @param sheetName	Sheet名
	 * @param sheetSide	sheetSide
	 */
	private void appendRecorderLogEntry(String title, String ticketName, String sheetName, String sheetSide) {
		// Called only from the synchronized updateTaskStatus, which provides the locking; a null
		// title skips the entry, but the caller still updates the statuses and saves.
		if(null != title){
			String message
				= ticketName + ","
				+ sheetName  + ","
				+ sheetSide;
			appendLogEntry(makeRlxLogEntry(LOGENTRY_TYPE_RECORDER, title, message));
		}
	}


	/*
	 * Fatal,Error,Query,Requestに関するLogEntryを追加します。
	 *
	 * @param type	LOGENTRY_TYPE_FATAL, LOGENTRY_TYPE_ERROR,
	 * 				LOGENTRY_TYPE_QUERY, LOGENTRY_TYPE_REQUEST
	 * @param category	カテゴリ
	 * @param deviceName	デバイス名
	 * @param exception	例外情報(nullの場合はメッセージに含めない)
	 */
	public synchronized void appendEventLogEntry(String type, String category, String deviceName, String exception) {
		// Only these four types are accepted; Approval, Info and any other type are ignored with
		// no log. The type also serves as the title, and ("Error", "Ink", "Head1", null) gives the
		// message "Ink,Head1". No save happens here, so the entry reaches the file only with a
		// later save by another method.
		if (LOGENTRY_TYPE_FATAL.equals(type)
			|| LOGENTRY_TYPE_ERROR.equals(type)
			|| LOGENTRY_TYPE_QUERY.equals(type)
			|| LOGENTRY_TYPE_REQUEST.equals(type)) {
			String message = category +","
							+ deviceName;
			if (null != exception) {
				message = message + "," + exception;
			}
			appendLogEntry(makeRlxLogEntry(type, type, message));
		}
	}


	/**
	 * ErrorIndex.xmlへの最終更新を更新します。
	 *
	 * @param seconds	最終更新
	 */
	public synchronized void setErrorIndexLastUpdate( long seconds){
		// The value is stored as given; a failed save is only logged, and the new value stays in
		// memory for the next save.
		mRlxSystemDigest.setErrorIndexLastUpdate(seconds);

		try {
			saveFile();
		} catch (Exception e) {
			LoggerHolder.getLogger()
			.debug(new LogMessage("It failed in the update of the SystemDigest file.",
					"setErrorIndexLastUpdate", CLASS_NAME));
		}
	}

	/**
	 * OpReceiverIndex.xmlへの最終更新を更新します。
	 *
	 * @param seconds	最終更新
	 */
	public synchronized void setOpReceiverIndexLastUpdate(long seconds){
		// Same pattern as the ErrorIndex timestamp: the value is stored first, then the file is
		// saved and any failure is only logged.
		mRlxSystemDigest.setOpReceiverIndexLastUpdate(seconds);

		try {
			saveFile();
		} catch (Exception e) {
			LoggerHolder.getLogger()
			.debug(new LogMessage("It failed in the update of the SystemDigest file.",
					"setOpReceiverIndexLastUpdate", CLASS_NAME));
		}
	}
	
	/**
	 * TaskDigestの状態に応じて、SystemDigestを更新します。
	 *
	 * @param processType	プロセスタイプ
	 * @param category	カテゴリ
	 * @param title		LogEntryのタイトル
	 * @param ticketTitle	Ticket名
	 * @param sheetName	Sheet名
	 * @param sheetSide	sheetSide
	 * @param digests	TaskDigestの配列
	 */
	public synchronized void updateTaskStatus(String processType, String category, String title, String ticketTitle,
									String sheetName, String sheetSide, TaskDigest[] digests) {
		String type = processType;
		// Only the DotTiff recording process type adds a Recorder log entry; the status
		// recomputation and the save run for every process type.
		if (TASK_TYPE_DOTTIFF_RECORDING.equals(type)) {
			appendRecorderLogEntry(title, ticketTitle, sheetName, sheetSide);
		}

		updateRunningStatus(digests);
		try {
			saveFile();
		} catch (Exception e) {
			LoggerHolder.getLogger().debug(new LogMessage("It failed in the update of the SystemDigest file.",
					"updateTaskStatus", CLASS_NAME));
		}
	}


	/*
	 * TaskDigestsの配列を引数にとって、それぞれの状態に応じてSystemDigestを更新します。
	 * @param digests	TaskDigestの配列
	 */
	private void updateRunningStatus(TaskDigest[] digests) {
		boolean isRunning = false;
		boolean isRunningRecorder = false;
		boolean isRunningDataProcessing = false;
		int approvalWaitingNum = 0;
		List<String> approvalWaitingProcess = new ArrayList<String>();

		//1.Completed,Refused,Aborted,Canceled,Stoppedのものは除外する
		TaskDigest taskDigest = null;
		List<TaskDigest> tempTaskDigests = new ArrayList<TaskDigest>();
		// Finished digests are dropped first so they affect neither the statuses nor the approval
		// count; the array and its elements must be non-null.
		for(int i = 0; i < digests.length; i++) {
			taskDigest = digests[i];
			if (!isFinishedTaskDigest(taskDigest)) {
				tempTaskDigests.add(taskDigest);
			}
		}

		String type = null;
		String id = null;
		for (int i = 0; i < tempTaskDigests.size(); i++) {
			taskDigest = tempTaskDigests.get(i);
			type = taskDigest.getProcessType();

			//2.1.TaskDigestの配列の中にApproval以外のジョブが1つでも存在すれば、
			//		QueueStatusをRunningにする
			if (!isRunning) {
				// Any unfinished non-Approval task sets the queue to Running, including a DotTiff
				// recording task.
				if (!TASK_TYPE_APPROVAL.equals(type)) {
					isRunning = true;
				}
			}
			//2.2.TaskDigestの配列の中にApproval、dottiff recording以外のジョブが1つでも存在すれば、
			//		DataProcessingStatusをRunningにする
			if (!isRunningDataProcessing){
				// Data processing counts only tasks that are neither Approval nor DotTiff
				// recording.
				if(!TASK_TYPE_APPROVAL.equals(type)
						&& !TASK_TYPE_DOTTIFF_RECORDING.equals(type)){
					isRunningDataProcessing = true;
				}
			}

			//2.3.TaskDigestの配列の中にdottiff recordingのジョブが1つでも存在すれば、
			//		RecorderStatusをRunningにする
			if (!isRunningRecorder) {
				if(TASK_TYPE_DOTTIFF_RECORDING.equals(type)) {
					isRunningRecorder = true;
				}
			}
			//2.4.Approvalのジョブについて、重複しないProcJobIDを承認待ちとして数える
			if (TASK_TYPE_APPROVAL.equals(type)) {
				// Approval tasks are counted by distinct ProcJobID, so three Approval tasks with
				// IDs A, A and B count as 2.
				id = taskDigest.getProcJobID();
				if (!approvalWaitingProcess.contains(id)) {
					approvalWaitingProcess.add(id);
				}
			}
		}

		// All three statuses and the count are overwritten on every call, so an empty array or one
		// with only finished tasks resets them to Waiting and 0. For [Approval Running,
		// scr:DotTiffRecording Running, X Completed], X is dropped and the result is queue
		// Running, data processing Waiting, recorder Running and approval waiting 1.
		mRlxSystemDigest.setQueueStatus(isRunning ? QUEUESTATUS_RUNNING : QUEUESTATUS_WAITING);
		mRlxSystemDigest.setDataProcessingStatus(isRunningDataProcessing ? DATAPROCESSINGSTATUS_RUNNING : DATAPROCESSINGSTATUS_WAITING);
		mRlxSystemDigest.setRecorderStatus(isRunningRecorder ? RECORDERSTATUS_RUNNING : RECORDERSTATUS_WAITING);

		approvalWaitingNum = approvalWaitingProcess.size();
		mRlxSystemDigest.setApprovalWaiting(approvalWaitingNum);
	}
	/**
	 * Statuses match exactly and case-sensitively; null or any status not listed here counts as
	 * unfinished.
	 */
	private boolean isFinishedTaskDigest(TaskDigest taskDigest) {
		boolean ret = false;
		String status = taskDigest.getStatus();
		if ("Completed".equals(status)
				|| "Refused".equals(status)
				|| "Aborted".equals(status)
				|| "Canceled".equals(status)
				|| "Stopped".equals(status)) {
			ret = true;
		}
		return ret;
	}

}
