/*
 * Keeps one job's ProcJobSummary.xml as an in-memory RlxProcJobSummary tree and hands it back to
 * the base class's updateFile after each change. Two maps index nodes of that tree: process ID to
 * RlxProcessSummary, and event ID to RlxEvent. Edits made through them therefore land in the tree
 * itself. The tree comes either from createNewFile, usually followed by setProcessJobInfo, or from
 * storeFile, which parses an existing file, rebuilds the maps and settles transitional statuses.
 * Almost every method dereferences the tree, so one of these loaders must run first.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.capi.hf.HFType;
import jp.co.pelvalix.egleg.capi.priority.PriorityFilter;
import jp.co.pelvalix.egleg.capi.procjob.ProcessJobStatus;
import jp.co.pelvalix.egleg.capi.procjob.ProcessStatus;
import jp.co.pelvalix.egleg.cfw.chef.DocumentInformation;
import jp.co.pelvalix.egleg.cfw.chef.IssuerInformation;
import jp.co.pelvalix.egleg.cfw.chef.PjrException;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobCleanupParams;
import jp.co.pelvalix.egleg.cfw.chef.Process;
import jp.co.pelvalix.egleg.cfw.chef.TicketParseResults;
import jp.co.pelvalix.egleg.evt.EventMessage;
import jp.co.pelvalix.egleg.rlx.procjobsummary.RlxCaution;
import jp.co.pelvalix.egleg.rlx.procjobsummary.RlxCleanupInfo;
import jp.co.pelvalix.egleg.rlx.procjobsummary.RlxCompletion;
import jp.co.pelvalix.egleg.rlx.procjobsummary.RlxDocument;
import jp.co.pelvalix.egleg.rlx.procjobsummary.RlxDocumentList;
import jp.co.pelvalix.egleg.rlx.procjobsummary.RlxEvent;
import jp.co.pelvalix.egleg.rlx.procjobsummary.RlxExpandTicketInfo;
import jp.co.pelvalix.egleg.rlx.procjobsummary.RlxLayout;
import jp.co.pelvalix.egleg.rlx.procjobsummary.RlxLayoutList;
import jp.co.pelvalix.egleg.rlx.procjobsummary.RlxProcJobSummary;
import jp.co.pelvalix.egleg.rlx.procjobsummary.RlxProcessSummary;
import jp.co.pelvalix.egleg.rlx.procjobsummary.RlxSubmission;
import jp.co.pelvalix.egleg.rlx.procjobsummary.RlxWorkflow;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

public class ProcJobSummaryXML extends ProcJobXMLBriefer implements ProcessJobStatus, ProcessStatus {

	/**
	 * Stored as the Directory entry of every summary built by createNewFile.
	 */
	public static final String CURRENT_DIR_MARK = ".";

	/**
	 * Fixed name of the summary file; both constructors join it to the given job directory.
	 */
	public static final String FILE_NAME = "ProcJobSummary.xml";

	/**
	 * Starting value for the event, approval, refused-page and held-task counters of a new Caution
	 * block.
	 */
	public static final int INVALID_COUNT = 0;

	/**
	 * Returned by getEndTime when no Completion exists, and tested by setProcJobStatus to see
	 * whether an end time is still missing.
	 */
	public static final long INVALID_DATE_TIME = 0L;

	public static final String METHOD_CONTAINER = "Container";
	public static final String METHOD_HOT_FOLDER = "HotFolder";
	public static final String METHOD_JMF = "JMF";
	public static final String METHOD_LAYOUT_HF = "LayoutHF";

	public static final int DEFAULT_PRIORITY = 1;

	/**
	 * Marker written into Submission/DateTime by storeImportFile. While it is there, terminal
	 * statuses skip writing a Completion time, and going Active replaces it with the current time.
	 */
	public static final long IMPORTED_TIME = -1L;

	/**
	 * Marks an unset first or last event time. It has the same value as IMPORTED_TIME, so
	 * storeImportFile's checks against that constant compare against this one as well.
	 */
	public static final long INVALID_EVENT_TIME = -1L;

	/**
	 * クラス名。
	 * 用途	ログ出力
	 */
	private final String CLASS_NAME = "ProcJobSummaryXML";

	/**
	 * The layout File objects last passed to updateRlxLayoutList, kept with their original paths
	 * for setLayoutFilePaths to compare against; loading from disk does not fill it.
	 */
	private List mLayoutFiles;
	/**
	 * Process ID to RlxProcessSummary node of the workflow, filled by createRlxProcessSummary and
	 * rebuilt by storeProcessMap; a node fetched through getProcSummary is the tree node itself.
	 */
	private Map mProcessMap;

	/**
	 * Event ID to RlxEvent node of the Caution block; notifyEvent, removeEvent and mergeEvent keep
	 * it in step with the tree, and storeEventMap rebuilds it on load.
	 */
	private Map mEventMap;

	/**
	 * The parsed summary; null until createNewFile builds it or storeFile parses it.
	 */
	private RlxProcJobSummary mRlxProcJobSummary;

	/**
	 * Set only by storeImportFile and cleared when setProcJobStatus turns an imported job Active;
	 * it lives in memory only and is not part of the written summary.
	 */
	private boolean isImported;

	/**
	 * Only points at the file and prepares empty maps; nothing is read here, so storeFile or
	 * createNewFile must follow before the other methods are used.
	 */
	public ProcJobSummaryXML(File inPath, ProcJobXMLReceiver inRecevier) {
		super(inRecevier);
		mFilePath = new File(inPath, FILE_NAME);

		//	処理フローのマップ初期化
		mProcessMap = new HashMap();

		//	レイアウトファイルリストの初期化
		mLayoutFiles = new ArrayList();

		//	イベントのマップ初期化
		mEventMap = new HashMap();

		isImported = false;
	}

	/**
	 * Appends a document by the file's bare name; the summary is rewritten and the notice logged
	 * only when the name was new, so a repeated name changes nothing.
	 */
	public void addDocument(File inFilePath) throws PjrXMLException, PjrFileException, PjrInstanceException {
		try {
			if (addDocument(inFilePath.getName())) {
				updateFile(mRlxProcJobSummary.getEntryID());
				/* ログ出力開始 */
				LoggerHolder.getLogger().notice(
						new LogMessage("Success. Append Document. File Name : " + inFilePath.getName(),
										"addDocument(File)",
										CLASS_NAME));
				/* ログ出力終了 */
			}
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage = null;
			// A null argument fails at getName() above, so the message names the argument when
			// that is the cause.
			if (inFilePath == null) {
				logMessage = "inFilePath is null.";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage();
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"addDocument(File)",
										CLASS_NAME));
			/* ログ出力終了 */
			
			e.printStackTrace();
			throw new PjrInstanceException(logMessage);
		}
	}

	/**
	 * このJobOrderがJMFから確認可能な状態と判断します。
	 * @return 確認可能な場合trueを返します。
	 */
	public boolean canExport() throws PjrInstanceException {
		boolean canExported = false;
		String procJobStatus = null;
		try {
			procJobStatus = getProcJobStatus();
			// Compared against the mapped status, so Ready and InProgress arrive as Active and
			// give false; only Held, Completed and Aborted allow export, and InHolding, for
			// example, does not.
			if (procJobStatus.equals("Held")
					|| procJobStatus.equals("Completed")
					|| procJobStatus.equals("Aborted")) {
				canExported = true;
			}
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage = null;
			// A null stored status makes getProcJobStatus itself throw, leaving procJobStatus
			// null, which is how this branch tells that case apart.
			if (procJobStatus == null) {
				logMessage = "status is null. from getProcJobStatus()";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage();
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"canExport()",
										CLASS_NAME));
			/* ログ出力終了 */
			
			e.printStackTrace();
			throw new PjrInstanceException(logMessage);
		}
		/* ログ出力開始 */
		LoggerHolder.getLogger().debug(
				new LogMessage("Exported : " + canExported,
									"+canExport()",
									CLASS_NAME));
		/* ログ出力終了 */
		return canExported;
	}

	/**
	 * Builds the event description for one process from its summary node and the job's
	 * SendEventUrl. Returns null when the process ID is not in mProcessMap, a case getProcSummary
	 * has already logged.
	 */
	public ProcJobEventInfo createProcJobEventInfo(String inProcessID) {
		ProcJobEventInfo procJobEventInfo = null;
		try {
			RlxProcessSummary process = getProcSummary(inProcessID);
			if (process != null) {
				procJobEventInfo = new ProcJobEventInfo(mRlxProcJobSummary.getEntryID(), "Process");
				procJobEventInfo.setProcessID(inProcessID);
				procJobEventInfo.setType(process.getType());
				procJobEventInfo.setSubType(process.getSubType());
				procJobEventInfo.setSendEventURL(getSendEventURL());
				procJobEventInfo.setEventType(1000);
			}
		} catch (PjrInstanceException e) {
			/* ログ出力開始 */
			String logMessage = "Catch " + e.getClass() + " : " + e.getMessage();
			LoggerHolder.getLogger().warning(
					new LogMessage(logMessage,
										"createProcJobEventInfo(String)",
										CLASS_NAME));
			/* ログ出力終了 */
		}
		return procJobEventInfo;
	}

	/**
	 * ジョブ編集の終了を記録する。
	 * @throws PjrXMLException 
	 */
	public void endProcJobEdit() throws PjrXMLException, PjrFileException, PjrInstanceException {
		try {
			//	編集終了にする
			mRlxProcJobSummary.setProcJobEditor(null);
			//	IOにも反映
			String entryID = mRlxProcJobSummary.getEntryID();
			// Clearing the editor above only changes memory; this write records the end of
			// editing. Pairs with startProcJobEdit.
			updateFile(entryID);
			/* ログ出力開始 */
			LoggerHolder.getLogger().notice(
					new LogMessage("Success. ProcJobID : " + entryID,
										"endProcJobEdit()",
										CLASS_NAME));
			/* ログ出力終了 */
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage = "Catch NullPointerException ";
			if (mRlxProcJobSummary == null) {
				logMessage += "mRlxProcJobSummary is null.";
			} else {
				logMessage += e.getMessage();
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"endProcJobEdit()",
										CLASS_NAME));
			/* ログ出力終了 */
			
			throw new PjrInstanceException(logMessage);
		}
	}

	/**
	 * ProcJobSummary.xmlの"Category"を取得します。
	 * @return "Category"の値。無い場合はnull
	 */
	public String getCategory() {
		return mRlxProcJobSummary.getCategory();
	}

	/**
	 * Collects document file names in list order; returns an empty array when the list has no
	 * Document entries.
	 */
	public String[] getDocFileNameList() {
		List docURLList = new ArrayList();
		RlxDocumentList documentList = mRlxProcJobSummary.getDocumentList();
		for (int i = 0; i < documentList.sizeDocument(); i++) {
			docURLList.add(documentList.getDocument(i).getFileName());
		}
		return (String[])docURLList.toArray(new String[0]);
	}

	/**
	 * ProcJobSummary.xmlのCompletion/@DateTimeを取得します。
	 * 無い場合は0を返します。
	 * @return "DateTime"の値。無い場合は0
	 */
	public long getEndTime() {
		long endTime = INVALID_DATE_TIME;
		RlxCompletion completion = mRlxProcJobSummary.getCompletion();
		if (completion != null) {
			endTime = completion.getDateTime();
		}
		return endTime;
	}

	/**
	 * Returns Caution's last event time; when that is unset but events exist, falls back to the
	 * job end time. With two events and no LastEventTime, a job completed at 5000 yields 5000, one
	 * without a Completion yields 0 from getEndTime, and with no events the result stays -1.
	 */
	public long getLastEventTime() {
		long endTime = INVALID_EVENT_TIME;
		RlxCaution caution = mRlxProcJobSummary.getCaution();
		endTime = caution.getLastEventTime();
		if (endTime == INVALID_EVENT_TIME) {
			if (caution.sizeEvent() > 0) {
				endTime = getEndTime();
			}
			
		}
		return endTime;
	}

	/**
	 * Returns the map's live key view, not a copy; removing a key through it also removes the
	 * event from mEventMap.
	 */
	public Collection getEventIDAll() {
		return mEventMap.keySet();
	}

	/** 
	 * ProcJobSummary.xmlの"ExpandTicketInfo/@FileTransferMode"を取得します。
	 * @return "FileTransferMode"の値 無い場合はnull
	 */
	public String getFileTransferMode() {
		String fileTransferMode = null;
		RlxExpandTicketInfo expandTicketInfo = mRlxProcJobSummary.getExpandTicketInfo();
		if (expandTicketInfo != null) {
			fileTransferMode = expandTicketInfo.getFileTransferMode();
		}
		return fileTransferMode;
	}

	/**
	 * ProcJobSummary.xmlの"Name"を取得します。
	 * @return "Name"の値
	 */
	public String getName() {
		return mRlxProcJobSummary.getName();
	}

	/**
	 * ProcJobSummary.xmlの絶対"path"を取得します。
	 * @return ProcJobSummary.xmlの絶対パス
	 */
	public String getPath() {
		return mFilePath.getAbsolutePath();
	}

	/**
	 * プライマリレイアウトファイルの場所を取得します。
	 * @return プライマリレイアウトファイル
	 */
	public File getPrimaryLayout() {
		// Resolves the stored Primary name against the directory holding the summary file;
		// updateRlxLayoutList sets Primary to the last layout it added.
		return new File(mFilePath.getParent(),
						mRlxProcJobSummary.getLayoutList().getPrimary());
	}

	/**
	 * このファイルの優先度を取得する。
	 * @return 優先度を返す。
	 */
	public int getPriority() {
		return mRlxProcJobSummary.getPriority();
	}

	public String getProcJobEditor() {
		return mRlxProcJobSummary.getProcJobEditor();
	}

	/**
	 * Folds the two running states into one: Ready and InProgress both return Active, and every
	 * other stored status passes through unchanged. A missing status throws NullPointerException
	 * here, which callers such as canExport catch.
	 */
	public String getProcJobStatus() {
		String retStatus = null;
		String rlxProcjobStatus = mRlxProcJobSummary.getStatus();
		if (rlxProcjobStatus.equals("Ready")
				|| rlxProcjobStatus.equals("InProgress")) {
			retStatus = "Active";
		} else {
			retStatus = rlxProcjobStatus;
		}
		return retStatus;
	}

	/**
	 * Translates the raw stored status, not the Active-folded one, so Ready still reaches the JMF
	 * mapping and comes out as Waiting.
	 */
	public String getProcJobStatusJMF() {
		String procJobStatusJMF = changeToJMFStatus(mRlxProcJobSummary.getStatus());
		return procJobStatusJMF;
	}

	/**
	 * Maps stored statuses onto JMF names: the busy states InProgress, Cleaning, Cleanup and
	 * Exporting become Running, InHolding joins Held, Stopped and InStopping join Aborted, and
	 * Setup becomes scr:Setup. Anything else, such as Deleted, is returned as stored.
	 */
	private String changeToJMFStatus(String inRlxProcjobStatus) {
		String procJobStatusJMF = null;
		if (inRlxProcjobStatus.equals("InProgress")
				|| inRlxProcjobStatus.equals("Cleaning")
				|| inRlxProcjobStatus.equals("Cleanup")
				|| inRlxProcjobStatus.equals("Exporting")) {
			//	Cleaning等もInProgressと同じ扱いにする
			procJobStatusJMF = "Running";
		} else if (inRlxProcjobStatus.equals("Ready")) {
			procJobStatusJMF = "Waiting";
		} else if (inRlxProcjobStatus.equals("Held")
				|| inRlxProcjobStatus.equals("InHolding")) {
			procJobStatusJMF = "Held";
		} else if (inRlxProcjobStatus.equals("Aborted")
				|| inRlxProcjobStatus.equals("Stopped")
				|| inRlxProcjobStatus.equals("InStopping")) {
			//	Stopped、InStoppingはAbortedとして返す
			procJobStatusJMF = "Aborted";
		} else if (inRlxProcjobStatus.equals("Setup")) {
			procJobStatusJMF = "scr:Setup";
		} else if (inRlxProcjobStatus.equals("Completed")) {
			procJobStatusJMF = "Completed";
		} else {
			procJobStatusJMF = inRlxProcjobStatus;
		}
		return procJobStatusJMF;
	}

	/**
	 * ProcJobSummary.xmlの"ExpandTicketInfo/@SendEventUrl"を取得します。
	 * @return "SendEventUrl"の値 無い場合はnull
	 */
	public String getSendEventURL() {
		String sendEventURL = null;
		RlxExpandTicketInfo expandTicketInfo = mRlxProcJobSummary.getExpandTicketInfo();
		if (expandTicketInfo != null) {
			sendEventURL = expandTicketInfo.getSendEventURL();
		}
		return sendEventURL;
	}

	/**
	 * Mirror of getLastEventTime: an unset FirstEventTime with events present falls back to the
	 * Submission DateTime, and with no events the result stays -1.
	 */
	public long getStartEventTime() {
		long startTime = INVALID_EVENT_TIME;
		RlxCaution caution = mRlxProcJobSummary.getCaution();
		startTime = caution.getFirstEventTime();
		if (startTime == INVALID_EVENT_TIME) {
			if (caution.sizeEvent() > 0) {
				startTime = getStartTime();
			}
		}
		return startTime;
	}

	public long getStartTime() {
		return mRlxProcJobSummary.getSubmission().getDateTime();
	}

	/**
	 * ProcJobSummary.xmlの"Submission/@SubmissionMethod"を取得します。
	 * @return 
	 */
	public String getSubmissionMethod() {
		return mRlxProcJobSummary.getSubmission().getMethod();
	}

	public String getSymbolicalFileName() {
		return mRlxProcJobSummary.getDocumentList().getSymbolicalFileName();
	}

	/**
	 * Ready/Waiting状態の処理があるかどうかを取得します。
	 * @return Ready/Waiting状態のものがあればtrue
	 */
	public boolean hasRedyProcess() {
		boolean hasRedyProcess = false;
		RlxWorkflow workflow = mRlxProcJobSummary.getWorkflow();
		// Stops at the first process in Ready or Waiting; setProcessStatus uses the result to send
		// a job back to Ready after a process completes.
		for (int i = 0; i < workflow.sizeProcessSummary(); i++) {
			String procesStatus = workflow.getProcessSummary(i).getStatus();
			if (procesStatus.equals("Ready")
					|| procesStatus.equals("Waiting")) {
				hasRedyProcess = true;
				break;
			}
		}
		return hasRedyProcess;
	}

	/**
	 * 展開ステータスが完了状態かを取得する。
	 * @return 完了状態の場合trueを返す。
	 */
	public boolean isExpandTicketCompleted() {
		boolean isExpandTicketCompleted = false;
		RlxExpandTicketInfo expandTicketInfo = mRlxProcJobSummary.getExpandTicketInfo();
		if (expandTicketInfo != null) {
			isExpandTicketCompleted =  expandTicketInfo.getExpandCompleted();
		}
		return isExpandTicketCompleted;
	}

	public boolean isHeld() {
		boolean isHeld = false;
		// Goes through getProcJobStatus, which passes InHolding and Held through unchanged, so
		// both count as held.
		String procJobStatus = getProcJobStatus();
		if (procJobStatus.equals("InHolding")
				|| procJobStatus.equals("Held")) {
			isHeld = true;
		}
		return isHeld;
	}

	/**
	 * このJobOrderがジョブコンテナかどうかを取得します。
	 * @return コンテナの場合trueを返します。
	 */
	public boolean isJobContainer() {
		return HFType.isJobContainer(getSubmissionMethod());
	}

	/**
	 * 現在実行されている処理があるかどうかを取得します。
	 * @return InProgress状態のものがあればtrue
	 */
	public boolean isProcessRunning() {
		boolean isRunning = false;
		RlxWorkflow workflow = mRlxProcJobSummary.getWorkflow();
		for (int i = 0; i < workflow.sizeProcessSummary(); i++) {
			// Only InProgress counts as running; Ready, Waiting and InHolding processes do not.
			if (workflow.getProcessSummary(i).getStatus().equals("InProgress")) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	/**
	 * 入力ドキュメントが1つ以上あるかを取得します。
	 * @return 入力ドキュメントがあればtrue
	 */
	public boolean isSetDocument() {
		// A new summary starts with an empty document list, so this stays false until
		// setProcessJobInfo or addDocument adds an entry.
		return mRlxProcJobSummary.getDocumentList().sizeDocument() > 0;
	}

	/**
	 * イベントIDを新しいIDに置換する。
	 * @param inNewOldEventIDMap イベントID(旧ID→新ID)マップ
	 * @param inIDList Pastとして扱うイベントIDリスト
	 * @throws PjrXMLException 
	 */
	public void mergeEvent(Map inNewOldEventIDMap, List inIDList) throws PjrXMLException, PjrFileException {
		// Re-keys events carried over from an imported job. Each entry is removed through the
		// iterator and parked in updateEventMap, and the new keys are added only after the loop,
		// because putting into mEventMap while iterating its key set would break the iteration.
		Map updateEventMap = new HashMap();
		Iterator iterator = mEventMap.keySet().iterator();
		while(iterator.hasNext()) {
			String oldEventID = (String) iterator.next();
			RlxEvent event = (RlxEvent) mEventMap.get(oldEventID);
			String newEventID = (String) inNewOldEventIDMap.get(oldEventID);
			// The RlxEvent node inside the Caution block is renamed as well, so the written
			// summary carries the new ID, not just the map.
			event.setID(newEventID);
			iterator.remove();
			updateEventMap.put(event.getID(), event);
			//	インポートしたイベントはtrueにしておく
			event.setImported(true);
			// inIDList holds old IDs, so it is checked against oldEventID, not the ID just
			// assigned.
			if (inIDList.contains(oldEventID)) {
				//	リストに含まれる場合はPastとして扱う
				event.setStatus("Past");
			}
		}
		mEventMap.putAll(updateEventMap);
		updateFile();
	}

	/**
	 * Marks as Completed every workflow process whose type is absent from inProcessList; matching
	 * is by process type, not ID. For types A and B with a list holding only A, B becomes
	 * Completed. A null list yields an empty type list, so every process is marked, and the file
	 * is rewritten only when something changed.
	 */
	public void mergeProcessList(List inProcessList) throws PjrXMLException, PjrFileException {
		List newProcessList = createProcessTypeList(inProcessList);
		RlxWorkflow workflow = mRlxProcJobSummary.getWorkflow();
		boolean isUpdate = false;
		for (int i = 0; i < workflow.sizeProcessSummary(); i++) {
			RlxProcessSummary procSummary = workflow.getProcessSummary(i);
			if (!newProcessList.contains(procSummary.getType())) {
				procSummary.setStatus("Completed");
				if (!isUpdate) {
					isUpdate = true;
				}
			}
		}
		if (isUpdate) {
			updateFile(mRlxProcJobSummary.getEntryID());
		}
	}

	/**
	 * Records a new event in both mEventMap and the Caution block, sets OccuredEvents to the
	 * number of event entries and widens the event time span. Null arguments or a missing Caution
	 * block surface as PjrInstanceException with a message naming the cause.
	 */
	public void notifyEvent(String inEventID, EventMessage inEventMessage)
						throws PjrInstanceException, PjrXMLException, PjrFileException {
		try {
			/* ログ出力開始 */
			LoggerHolder.getLogger().verbose(
					new LogMessage("Regist to Event Info. EventID : " + inEventID,
										"notifyEvent(String,EventMessage)",
										CLASS_NAME));
			/* ログ出力終了 */
			RlxEvent event = new RlxEvent();
			//	イベントリストの更新
			mEventMap.put(inEventID, event);
			//	イベントID
			event.setID(inEventID);
			//	イベントレベル
			event.setClassValue(inEventMessage.getLevel());
			//	次ステータス
			event.setStatus(inEventMessage.getStatus());
			//	発生イベント数更新
			RlxCaution caution = mRlxProcJobSummary.getCaution();
			caution.addEvent(event);
			// OccuredEvents is derived from the event list size each time, so it overwrites any
			// value set earlier by setOccuredErrors.
			caution.setOccuredEvents(caution.sizeEvent());
			long newTime = inEventMessage.getEventTime();
			// The first event seeds both ends of the span, and later events only push
			// LastEventTime forward. Events at 100, 90 and 150 give first 100 and last 100, then
			// no change for 90, then last 150. FirstEventTime is never moved back.
			if (caution.getFirstEventTime() == INVALID_EVENT_TIME && caution.sizeEvent() == 1) {
				caution.setFirstEventTime(newTime);
				caution.setLastEventTime(newTime);
			}
			if (caution.getLastEventTime() < newTime && caution.getFirstEventTime() != INVALID_EVENT_TIME) {
				caution.setLastEventTime(newTime);
			}
			updateFile(mRlxProcJobSummary.getEntryID());
			/* ログ出力開始 */
			LoggerHolder.getLogger().notice(
					new LogMessage("Success. Regist to Event Info. EventID : " + inEventID,
										"notifyEvent(String,EventMessage)",
										CLASS_NAME));
			/* ログ出力終了 */
		} catch (NullPointerException e) {
			String logMessage = "";
			if (inEventID == null) {
				logMessage = "inEventID is null.";
			} else if (inEventMessage == null) {
				logMessage = "inEventMessage is null.";
			} else if (mRlxProcJobSummary == null) {
				logMessage = "mRlxProcJobSummary is null.";
			} else if (mRlxProcJobSummary.getCaution() == null) {
				logMessage = "RlxCaution is null from mRlxProcJobSummary.getCaution()";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage();
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"notifyEvent(String,EventMessage)",
										CLASS_NAME));
			
			throw new PjrInstanceException(logMessage);
		}
	}

	/**
	 * ProcJobSummary.xmlファイルを新規作成する。
	 * @param inEntryID 更新ファイルのEntryID
	 * @param inIssuerInformation 依頼書情報
	 * @param inPriority 優先度
	 * @throws PjrXMLException 
	 */
	public void createNewFile(String inEntryID, IssuerInformation inIssuerInformation, int inPriority)
			throws PjrXMLException, PjrFileException, PjrInstanceException {
		try {
			// Builds a fresh summary only when the file does not exist yet; if it already exists
			// nothing happens and mRlxProcJobSummary stays as it was.
			if (!mFilePath.exists()) {
				// The fields set below exist only in memory until the closing Setup status change,
				// whose setProcJobStatus write first stores the tree, unless the new tree already
				// reports Setup.
				createFile();
				mRlxProcJobSummary = new RlxProcJobSummary();
				mRlxProcJobSummary.setEntryID(inEntryID);
				mRlxProcJobSummary.setPriority(inPriority);
				mRlxProcJobSummary.setName(inIssuerInformation.getJobName());
				mRlxProcJobSummary.setCategory(inIssuerInformation.getJobGroup());
				mRlxProcJobSummary.setIsInDeleting(false);
				//	ディレクトリには"."を指定
				mRlxProcJobSummary.setDirectory(CURRENT_DIR_MARK);
				// The document list starts with only the symbolic file name; documents are added
				// later by setProcessJobInfo or addDocument.
				mRlxProcJobSummary.setDocumentList(
						createRlxDocumentList(inIssuerInformation.getSymbolicalFileName()));
				mRlxProcJobSummary.setWorkflow(new RlxWorkflow());
				mRlxProcJobSummary.setComment(inIssuerInformation.getComment());
				//	submissionは依頼書情報を使用する
				mRlxProcJobSummary.setSubmission(createRlxSubmission(
						inIssuerInformation.getSubmissionMethod(),
						inIssuerInformation.getSubmissionDateTime(),
						inIssuerInformation.getTicketPublisher(),
						inIssuerInformation.getTicketName()));
				// Caution starts with MissingDocs at 1 and the other counters at 0; see
				// createRlxCaution.
				mRlxProcJobSummary.setCaution(createRlxCaution());
				mRlxProcJobSummary.setJobID(inIssuerInformation.getJobOrderID());
				//	Setupから始める
				setProcJobStatus("Setup", new Date().getTime());
			}
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage = "Catch NullPointerException ";
			if (inIssuerInformation == null) {
				logMessage += "inIssuerInformation is null.";
			} else {
				logMessage += e.getMessage();
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"createNewFile(String,IssuerInformation)",
										CLASS_NAME));
			/* ログ出力終了 */
			
			e.printStackTrace();
			throw new PjrInstanceException(logMessage);
		}
	}

	/**
	 * getProcJobStatus passes Stopped through unchanged, so only that stored status counts as
	 * cancelled; InStopping does not.
	 */
	public boolean isCancelProcJob() {
		String status = getProcJobStatus();
		return (status != null ? status.equals("Stopped") : false);
	}

	/** 
	 * 展開処理の開始を記録する。
	 * ProcJoSummary.xmlファイルにExpandTicketInfo/@ExpandCompleted属性を追加します。
	 * @param inTransferMode ファイル転送モード
	 * @param inSendEventUrl イベントレシーバURL
	 * @param inTicketReceiver イベントレシーバ
	 * @throws PjrXMLException 
	 */
	public void notifyExpandTicketStarted(String inTransferMode, String inSendEventUrl, String inTicketReceiver)
			throws PjrXMLException, PjrFileException, PjrInstanceException {
		try {
			// Only the first call creates ExpandTicketInfo; later calls keep the first transfer
			// mode, URL and receiver and write nothing.
			if (mRlxProcJobSummary.getExpandTicketInfo() == null) {
				RlxExpandTicketInfo expandTicketInfo = new RlxExpandTicketInfo();
				mRlxProcJobSummary.setExpandTicketInfo(expandTicketInfo);
				expandTicketInfo.setFileTransferMode(inTransferMode);
				expandTicketInfo.setSendEventURL(inSendEventUrl);
				expandTicketInfo.setExpandCompleted(false);
				expandTicketInfo.setTicketReceiver(inTicketReceiver);
				updateFile(mRlxProcJobSummary.getEntryID());
			}
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage = "Catch NullPointerException ";
			// This handler only logs, so after a NullPointerException the caller sees a normal
			// return.
			if (mRlxProcJobSummary == null) {
				logMessage += "mRlxProcJobSummary is null.";
			} else if (inTransferMode == null) {
				logMessage += "inTransferMode is null.";
			} else if (inSendEventUrl == null) {
				logMessage += "inSendEventUrl is null.";
			} else {
				logMessage += e.getMessage();
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"notifyExpandTicketStarted(String,String)",
										CLASS_NAME));
			/* ログ出力終了 */
			
		}
	}

	/**
	 * 展開処理の完了を記録する。
	 * ProcJoSummary.xmlファイルにExpandTicketInfo/@ExpandCompleted属性を更新します。
	 * @throws PjrXMLException 
	 */
	public void notifyExpandTicketCompleted() throws PjrXMLException, PjrFileException, PjrInstanceException {
		//	展開完了後はReadyにする
		setProcJobStatus("Ready", new Date().getTime());
		// The job moves to Ready first and outside the try, so a failure there propagates, and its
		// own write happens before the ExpandCompleted flag is set and written again. Without a
		// prior notifyExpandTicketStarted, the flag step meets a missing ExpandTicketInfo, which
		// is only logged, leaving the job Ready.
		try {
			mRlxProcJobSummary.getExpandTicketInfo().setExpandCompleted(true);
			updateFile(mRlxProcJobSummary.getEntryID());
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage = "Catch NullPointerException ";
			if (mRlxProcJobSummary == null) {
				logMessage += "mRlxProcJobSummary is null.";
			} else if (mRlxProcJobSummary.getExpandTicketInfo() == null) {
				logMessage += "ExpandTicketInfo is null.";
			} else {
				logMessage += e.getMessage();
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"notifyExpandTicketCompleted()",
										CLASS_NAME));
			/* ログ出力終了 */
			
		}
	}

	/**
	 * 指定されたイベントをPastにする。
	 * @param inEventList 対象イベントIDリスト
	 * @throws PjrXMLException 
	 */
	public void releaseEvent(List inEventList)
			throws PjrXMLException, PjrFileException, PjrInstanceException {
		/* ログ出力開始 */
		LoggerHolder.getLogger().debug(
				new LogMessage("EventID Count : " + inEventList.size(),
									"removeEvent(List)",
									CLASS_NAME));
		/* ログ出力終了 */

		RlxCaution caution;
		// Sets status Past on every event whose ID appears in inEventList, leaving the events in
		// the Caution block and the map. Each map entry is compared against each list entry; the
		// file is rewritten only if at least one matched, otherwise a warning is logged.
		try {
			caution = mRlxProcJobSummary.getCaution();
			boolean outputMessage = false;
			Iterator iterator = mEventMap.keySet().iterator();
			while(iterator.hasNext()) {
				RlxEvent event = (RlxEvent)mEventMap.get((String) iterator.next());
				for (int j = 0; j < inEventList.size(); j++) {
					if (event.getID().equals((String) inEventList.get(j))) {
						event.setStatus("Past");
						outputMessage = true;
						break;
					}
				}
			}
			if (outputMessage) {
				updateFile(mRlxProcJobSummary.getEntryID());
				/* ログ出力開始 */
				LoggerHolder.getLogger().notice(
						new LogMessage("Success. Removed EventID Count : " + inEventList.size(),
											"removeEvent(List)",
											CLASS_NAME));
				/* ログ出力終了 */
			} else {
				/* ログ出力開始 */
				LoggerHolder.getLogger().warning(
						new LogMessage("Not Exist Event. IDList : " + inEventList,
											"removeEvent(List)",
											CLASS_NAME));
				/* ログ出力終了 */
			}
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage = "";
			if (mRlxProcJobSummary == null) {
				logMessage = "mRlxProcJobSummary is null.";
			} else if (inEventList == null) {
				logMessage = "inEventIDList is null.";
			} else if (mRlxProcJobSummary.getCaution() == null) {
				logMessage = "RlxCaution is null from mRlxProcJobSummary.getCaution()";
			} else if (mEventMap == null) {
				logMessage = "mEventMap is null.";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage();
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"removeEvent(List)",
										CLASS_NAME));
			/* ログ出力終了 */
			
			throw new PjrInstanceException(logMessage);
		}
	}

	/**
	 * 指定されたイベントを消去する。
	 * @param inEventList イベント削除リスト
	 * @throws PjrXMLException 
	 */
	public void removeEvent(List inEventList)
			throws PjrXMLException, PjrFileException, PjrInstanceException {
		/* ログ出力開始 */
		LoggerHolder.getLogger().debug(
				new LogMessage("EventID Count : " + inEventList.size(),
									"removeEvent(List)",
									CLASS_NAME));
		/* ログ出力終了 */

		RlxCaution caution;
		// Unlike releaseEvent, matched events are deleted from the Caution block and the map, not
		// marked Past.
		try {
			caution = mRlxProcJobSummary.getCaution();
			boolean outputMessage = false;
			Iterator iterator = mEventMap.keySet().iterator();
			while(iterator.hasNext()) {
				RlxEvent event = (RlxEvent)mEventMap.get((String) iterator.next());
				for (int j = 0; j < inEventList.size(); j++) {
					if (event.getID().equals((String) inEventList.get(j))) {
						caution.removeEvent(event);
						// Removing through the iterator is what allows dropping map entries while
						// walking its key set.
						iterator.remove();
						if (!outputMessage) {
							outputMessage = true;
						}
						break;
					}
				}
			}
			if (outputMessage) {
				// OccuredEvents is recomputed from what remains: three events with one removed
				// leave 2, replacing any count set earlier.
				caution.setOccuredEvents(caution.sizeEvent());
				updateFile(mRlxProcJobSummary.getEntryID());
				/* ログ出力開始 */
				LoggerHolder.getLogger().notice(
						new LogMessage("Success. Removed EventID Count : " + inEventList.size(),
											"removeEvent(List)",
											CLASS_NAME));
				/* ログ出力終了 */
			} else {
				/* ログ出力開始 */
				LoggerHolder.getLogger().warning(
						new LogMessage("Cannot Removed",
											"removeEvent(List)",
											CLASS_NAME));
				/* ログ出力終了 */
			}
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage = "";
			if (mRlxProcJobSummary == null) {
				logMessage = "mRlxProcJobSummary is null.";
			} else if (inEventList == null) {
				logMessage = "inEventIDList is null.";
			} else if (mRlxProcJobSummary.getCaution() == null) {
				logMessage = "RlxCaution is null from mRlxProcJobSummary.getCaution()";
			} else if (mEventMap == null) {
				logMessage = "mEventMap is null.";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage();
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"removeEvent(List)",
										CLASS_NAME));
			/* ログ出力終了 */
			
			throw new PjrInstanceException(logMessage);
		}
	}

	/**
	 * JobOrderの依頼書情報に保留中のタスク数に設定する。
	 * @param inHeldTaskCount 保留中のタスク数
	 * @throws PjrXMLException 
	 */
	public void setHeldTaskCount(int inHeldTaskCount)
			throws PjrXMLException, PjrFileException, PjrInstanceException {
		/* ログ出力開始 */
		LoggerHolder.getLogger().debug(
				new LogMessage("setting Held Task count. Count : " + inHeldTaskCount,
									"setHeldTaskCount(int)",
									CLASS_NAME));
		/* ログ出力終了 */

		RlxCaution caution = null;
		try {
			caution = mRlxProcJobSummary.getCaution();
			// The file is rewritten only when the count changes; setMissingDocs, setOccuredErrors,
			// setRefusedPages and setWaitingApproval follow the same compare-then-write pattern.
			if (caution.getHeldTasks() != inHeldTaskCount) {
				caution.setHeldTasks(inHeldTaskCount);
				updateFile(mRlxProcJobSummary.getEntryID());
			}
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage = "";
			// Checked after the summary, because a null summary also leaves caution null.
			if (mRlxProcJobSummary == null) {
				logMessage = "mRlxProcJobSummary is null.";
			} else if (caution == null) {
				logMessage = "caution is null.";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage();
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"setHeldTaskCount(int)",
										CLASS_NAME));
			/* ログ出力終了 */
			
			e.printStackTrace();
			throw new PjrInstanceException(logMessage);
		}
	}

	/**
	 * 削除処理中かどうかを更新します。
	 * @param inIsInDeleting 削除処理中の場合→true
	 * @return 値を更新した場合trueを返す
	 * @throws PjrXMLException 
	 */
	public boolean setIsInDeleting(boolean inIsInDeleting)
					throws PjrXMLException, PjrFileException, PjrInstanceException {
		/* ログ出力開始 */
		LoggerHolder.getLogger().debug(
				new LogMessage("Update isInDeleting information. ProcJobID : " + mRlxProcJobSummary.getEntryID() +
										", Flag : " + inIsInDeleting,
									"setIsInDeleting(boolean)",
									CLASS_NAME));
		/* ログ出力終了 */

		boolean isNext = false;
		try {
			// Returns true only when the flag actually changed and was written; storeFile returns
			// false for a summary loaded with the flag set.
			if (mRlxProcJobSummary.getIsInDeleting() != inIsInDeleting) {
				mRlxProcJobSummary.setIsInDeleting(inIsInDeleting);
				updateFile(mRlxProcJobSummary.getEntryID());
				/* ログ出力開始 */
				LoggerHolder.getLogger().notice(
						new LogMessage("Success. set isInDeleting information. ProcJobID : "
										+ mRlxProcJobSummary.getEntryID() + ", Flag : " + inIsInDeleting,
											"setIsInDeleting(boolean)",
											CLASS_NAME));
				/* ログ出力終了 */
				isNext = true;
			}
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage = "";
			if (mRlxProcJobSummary == null) {
				logMessage = "mRlxProcJobSummary is null.";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage();
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"setProcJobStatus(String,long)",
										CLASS_NAME));
			/* ログ出力終了 */
			
			e.printStackTrace();
			throw new PjrInstanceException(logMessage);
		}
		return isNext;
	}

	public void setLayoutFilePaths(List inLayoutFilePathList)
			throws PjrXMLException, PjrFileException, PjrInstanceException {
		try {
			boolean isDiff = false;
			// Layouts are rewritten only when the list differs from mLayoutFiles in size or
			// content; [a, b] against a stored [b, a] counts as equal and writes nothing. Loading
			// from disk leaves mLayoutFiles empty, so the first non-empty list after storeFile
			// always triggers a rewrite.
			if (mLayoutFiles.size() == inLayoutFilePathList.size()) {
				if (!mLayoutFiles.containsAll(inLayoutFilePathList)) {
					isDiff = true;
				}
			} else {
				isDiff = true;
			}
			if (isDiff) {
				updateRlxLayoutList(inLayoutFilePathList);
				updateFile(mRlxProcJobSummary.getEntryID());
			}
		} catch (NullPointerException e) {
			String logMessage = "";
			if (inLayoutFilePathList == null) {
				logMessage = "inLayoutFilePaths is null.";
			} else if (mLayoutFiles == null) {
				logMessage = "mLayoutFiles is null.";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage();
				e.printStackTrace();
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"+setLayoutFilePaths()",
										CLASS_NAME));
			
			e.printStackTrace();
			throw new PjrInstanceException(logMessage);
		}
	}

	/**
	 * JobOrderの依頼書情報に欠損ドキュメント数を設定する。
	 * @param inMissingDocs 欠損ドキュメント数
	 * @throws PjrXMLException 
	 */
	public void setMissingDocs(int inMissingDocs)
			throws PjrXMLException, PjrFileException, PjrInstanceException {
		/* ログ出力開始 */
		LoggerHolder.getLogger().debug(
				new LogMessage("setting Missing Document count. Count : " + inMissingDocs,
									"setMissingDocs(int)",
									CLASS_NAME));
		/* ログ出力終了 */

		RlxCaution caution = null;
		try {
			caution = mRlxProcJobSummary.getCaution();
			if (caution.getMissingDocs() != inMissingDocs) {
				caution.setMissingDocs(inMissingDocs);
				updateFile(mRlxProcJobSummary.getEntryID());
			}
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage = "";
			if (mRlxProcJobSummary == null) {
				logMessage = "mRlxProcJobSummary is null.";
			} else if (caution == null) {
				logMessage = "caution is null.";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage();
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"setMissingDocs(int)",
										CLASS_NAME));
			/* ログ出力終了 */
			
			e.printStackTrace();
			throw new PjrInstanceException(logMessage);
		}
	}

	/**
	 * JobOrderの依頼書情報に発生エラー数に設定する。
	 * @param inOccuredErrors 発生エラー数
	 * @throws PjrXMLException 
	 */
	public void setOccuredErrors(int inOccuredErrors)
			throws PjrXMLException, PjrFileException, PjrInstanceException {
		/* ログ出力開始 */
		LoggerHolder.getLogger().debug(
				new LogMessage("setting Occured Error count. Count : " + inOccuredErrors,
									"setOccuredErrors(int)",
									CLASS_NAME));
		/* ログ出力終了 */

		RlxCaution caution = null;
		try {
			caution = mRlxProcJobSummary.getCaution();
			// Writes the same OccuredEvents field that notifyEvent and removeEvent reset to the
			// event count, so the value set here lasts only until the next event change.
			if (caution.getOccuredEvents() != inOccuredErrors) {
				caution.setOccuredEvents(inOccuredErrors);
				updateFile(mRlxProcJobSummary.getEntryID());
			}
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage = "";
			if (mRlxProcJobSummary == null) {
				logMessage = "mRlxProcJobSummary is null.";
			} else if (caution == null) {
				logMessage = "caution is null.";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage();
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"setOccuredErrors(int)",
										CLASS_NAME));
			/* ログ出力終了 */
			
			e.printStackTrace();
			throw new PjrInstanceException(logMessage);
		}
	}

	/**
	 * Writes only when the value changes. Write failures are logged as a warning and not rethrown,
	 * so callers, including storeFile's priority clamping, never see them.
	 */
	public void setPriority(int inPriority) {
		if (getPriority() != inPriority) {
			mRlxProcJobSummary.setPriority(inPriority);
			try {
				updateFile(mRlxProcJobSummary.getEntryID());
			} catch (PjrException e) {
				/* ログ出力開始 */
				String logMessage = "Catch " + e.getClass() + " : " + e.getMessage();
				LoggerHolder.getLogger().warning(
						new LogMessage(logMessage,
											"setPriority(int)",
											CLASS_NAME));
				/* ログ出力終了 */
			}
		}
	}

	/**
	 * JobOrderからクライアントで抽出された情報を登録する。<br/>
	 * @param inTicketParseResults 依頼書の解析結果
	 * @param inLayoutFileList レイアウトファイルリスト 
	 * @param inRecordFile JobOrderファイル
	 * @throws PjrXMLException 
	 */
	public void setProcessJobInfo(TicketParseResults inTicketParseResults, List inLayoutFileList, File inRecordFile)
			throws PjrXMLException, PjrFileException, PjrInstanceException {
		/* ログ出力開始 */
		LoggerHolder.getLogger().debug(
				new LogMessage("create new ProcJobSummary.xml EntryID : " + mRlxProcJobSummary.getEntryID(),
									"setProcessJobInfo(String,TicketParseResults,List)",
									CLASS_NAME));
		/* ログ出力終了 */

		String relativePath = null;
		// Fills a summary built by createNewFile from the parsed ticket (record file path,
		// documents, workflow processes and layouts), then writes once. The tree must already
		// exist, since the log line above reads its entry ID.
		try {
			//	相対パスに変換
			try {
				// The record file is stored relative to the entry when absoluteToRelative
				// succeeds; on PjrException the absolute path is kept instead.
				relativePath = absoluteToRelative(mRlxProcJobSummary.getEntryID(), inRecordFile);
			} catch (PjrException e) {
				/* ログ出力開始 */
				LoggerHolder.getLogger().warning(
						new LogMessage(e.getMessage(),
											"createNewFile(String,IssuerInformation)",
											CLASS_NAME));
				/* ログ出力終了 */
				
				//	相対パスに変換できない場合は、絶対パスに
				relativePath = inRecordFile.getAbsolutePath();
			}
			mRlxProcJobSummary.setDetails(relativePath);
			// setDocumentList and setWorkflow append to whatever the lists already hold, while
			// updateRlxLayoutList replaces the layouts.
			setDocumentList(inTicketParseResults.getDocumentList());
			setWorkflow(inTicketParseResults.getProcessList());
			updateRlxLayoutList(inLayoutFileList);
			updateFile(mRlxProcJobSummary.getEntryID());
			/* ログ出力開始 */
			LoggerHolder.getLogger().notice(
					new LogMessage("Success. create new ProcJobSummary.xml EntryID : "
										+ mRlxProcJobSummary.getEntryID(),
										"setProcessJobInfo(String,TicketParseResults,List)",
										CLASS_NAME));
			/* ログ出力終了 */
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage = "";
			if (inRecordFile == null) {
				logMessage = "inRecordFile is null.";
			} else if (inTicketParseResults == null) {
				logMessage = "inTicketParseResults is null.";
			} else if (inLayoutFileList == null) {
				logMessage = "inLayoutFileList is null.";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage();
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"setProcessJobInfo(String,TicketParseResults,List)",
										CLASS_NAME));
			
			e.printStackTrace();
			throw new PjrInstanceException(logMessage);
		}
	}

	/**
	 * Shorthand with no stage statuses, so StatusExtension is left untouched.
	 */
	public ProcJobEventInfo setProcessStatus(String inProcID, String inStatus)
					throws PjrXMLException, PjrFileException, PjrInstanceException {
		return setProcessStatus(inProcID, inStatus, null);
	}

	/**
	 * 作業をパラメータで指定したステータスに変更する。<br/>
	 * 作業の状態に応じてProcJobのステータスも更新する。
	 * @param inProcID 対象の作業
	 * @param inStatus ステータス
	 * @param inStageStatusList ステージのステータスリスト
	 * @return このProcessのProcJobEventInfoを返す。
	 * @throws PjrXMLException 
	 */
	public ProcJobEventInfo setProcessStatus(String inProcID, String inStatus, String[] inStageStatusList)
			throws PjrXMLException, PjrFileException, PjrInstanceException {
		ProcJobEventInfo event = null;
		/* ログ出力開始 */
		LoggerHolder.getLogger().debug(
				new LogMessage("update Process Status. ProcID : " + inProcID
									+ ", Status : " + inStatus,
										"setProcessStatus(String, String)",
										CLASS_NAME));
		/* ログ出力終了 */

		boolean isUpdate = false;
		RlxProcessSummary procSummary = null;
		try {
			// Updates one process, then derives the job status from the result. An unknown process
			// ID leaves event null, but the job-level rules below still run.
			procSummary = getProcSummary(inProcID);
			if (procSummary != null) {
				String preStatus = procSummary.getStatus();
				if (!preStatus.equals(inStatus)) {
					event = createProcJobEventInfo(inProcID);
					event.setStatus(inStatus);
					// A process still Waiting is not put InHolding: its status stays Waiting, yet
					// the returned event still reports InHolding.
					if (inStatus.equals("InHolding")) {
						//	Waitingからの場合はInHoldingを設定しない
						if (!preStatus.equals("Waiting")) {
							procSummary.setStatus(inStatus);
							isUpdate = true;
						}
					} else {
						procSummary.setStatus(inStatus);
						isUpdate = true;
					}
				}
				// Stage statuses are joined by toOneString into StatusExtension; a null join
				// leaves the old extension in place.
				if (inStageStatusList != null && inStageStatusList.length > 0) {
					String statusExtension = toOneString(inStageStatusList);
					if (statusExtension != null) {
						procSummary.setStatusExtension(statusExtension);
						//	StatusExtensionを設定した場合もファイルを更新する
						if (!isUpdate) {
							isUpdate = true;
						}
					}
				}
			}
			//	Ready/Waiting指定の場合は、実行中の処理・操作が無ければReadyにする
			if ("Ready".equals(inStatus) || inStatus.equals("Waiting")) {
				// A Ready or Waiting report resets the job to Ready only when no process is
				// InProgress and isOperationRunning finds no hold, deletion or stop. The process
				// status was set above, so isProcessRunning already sees the new value.
				if (!isProcessRunning() && !getProcJobStatus().equals("Ready")
						&& !isOperationRunning()) {
					mRlxProcJobSummary.setStatus("Ready");
					isUpdate = true;
				}
			} else if ("InProgress".equals(inStatus)) {
				//	ProcessがInProgress時は、Readyであっても、InProgressにする
				if (!getProcJobStatus().equals("InProgress")) {
					// An InProgress process forces the job InProgress, even from Ready.
					mRlxProcJobSummary.setStatus("InProgress");
					isUpdate = true;
				}
			} else if (inStatus.equals("Completed") && !isProcessRunning()
					&& !isOperationRunning() && hasRedyProcess()) {
				//	待ちの処理が残っている場合はReadyに戻す
				mRlxProcJobSummary.setStatus("Ready");
				// Reached for Completed when nothing is running and another process is still Ready
				// or Waiting. With P1 InProgress and P2 Waiting, completing P1 sends the job back
				// to Ready.
				isUpdate = true;
			}
			// One write covers the process change, the extension and any job status change.
			if (isUpdate) {
				updateFile(mRlxProcJobSummary.getEntryID());
				LoggerHolder.getLogger().notice(
						new LogMessage("Success. update Process Status. ProcID : " + inProcID
											+ ", Status : " + inStatus,
												"setProcessStatus(String, String)",
												CLASS_NAME));
			}
			// Null when the process status did not change or the ID was unknown.
			return event;
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage = "";
			if (inProcID == null) {
				logMessage = "inProcJobID is null.";
			} else if (inStatus == null) {
				logMessage = "inStatus is null.";
			} else if (procSummary == null) {
				logMessage = "ProcessSummary is null. from getProcSummary(" + inProcID + ")";
			} else if (getProcJobStatus() == null) {
				logMessage = "getProcJobStatus() is null.";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage();
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"setProcessStatus(String,String)",
										CLASS_NAME));
			/* ログ出力終了 */
			
			e.printStackTrace();
			throw new PjrInstanceException(logMessage);
		}
	}

	/**
	 * JobOrderファイルの状態を更新します。
	 * @param inStatus ProcJobSummary.xmlに設定するステータス
	 * @param inEndTime 終了時間
	 * @return 更新した場合はtrue
	 * @throws PjrXMLException 
	 */
	public boolean setProcJobStatus(String inStatus, long inEndTime)
				throws PjrXMLException, PjrFileException, PjrInstanceException {
		/* ログ出力開始 */
		LoggerHolder.getLogger().debug(
				new LogMessage("update ProcJob Status. ProcJobID : " + mRlxProcJobSummary.getEntryID()
									+ ", Status : " + inStatus,
										"setProcJobStatus(String,long)",
										CLASS_NAME));
		/* ログ出力終了 */

		boolean isUpdate = false;
		try {
			String updateStatus = inStatus;
			String currentStatus = mRlxProcJobSummary.getStatus();
			// A change is needed when the status differs, or when a repeated Canceled, Completed
			// or Stopped still lacks an end time. For example, setting Completed twice with
			// getEndTime() at 0 writes a Completion the second time, while a repeated Held never
			// rewrites.
			if (!updateStatus.equals(currentStatus)) {
				isUpdate = true;
			} else {
				if (inStatus.equals("Canceled")
						|| inStatus.equals("Completed")
						|| inStatus.equals("Stopped")) {
					//	終了時間が未設定の場合は更新する
					if (getEndTime() == INVALID_DATE_TIME) {
						isUpdate = true;
					}
				}
			}
			if (isUpdate) {
				// Every terminal status in isEndProcJob, Held and Deleted included, gets a fresh
				// Completion with inEndTime, except while Submission still carries the
				// IMPORTED_TIME marker.
				if (isEndProcJob(updateStatus)) {
					if (!isImportedOfStartTime()) {
						RlxCompletion completion = new RlxCompletion();
						mRlxProcJobSummary.setCompletion(completion);
						completion.setDateTime(inEndTime);
					}
				} else if (updateStatus.equals("Active")) {
					// Active is never stored: it resolves to InProgress when some process is
					// InProgress and to Ready otherwise, and it drops the end time.
					if (isProcessRunning()) {
						updateStatus = "InProgress";
					} else {
						updateStatus = "Ready";
					}

					//	EndTimeはActive時に無くなる
					if (mRlxProcJobSummary.getCompletion() != null) {
						mRlxProcJobSummary.setCompletion(null);
					}
					//	インポート後の場合は開始時間を現在時刻に置き換える
					if (isImported && isImportedOfStartTime()) {
						// An imported job going Active for the first time gets the current time as
						// its start, replacing the -1 marker; isImported is then cleared, so this
						// happens once per import.
						mRlxProcJobSummary.getSubmission().setDateTime(new Date().getTime());
						isImported = false;
					}
				} else if (updateStatus.equals("Exporting")) {
					//	状態を保存しておく
					mRlxProcJobSummary.setBeforeStatus(currentStatus);
				}
				// For Exporting, the status being replaced was saved in BeforeStatus just before
				// this overwrite.
				mRlxProcJobSummary.setStatus(updateStatus);
				updateFile(mRlxProcJobSummary.getEntryID());
				/* ログ出力開始 */
				LoggerHolder.getLogger().notice(
						new LogMessage("Success. update ProcJob Status. ProcJobID : " + mRlxProcJobSummary.getEntryID()
											+ ", Status : " + updateStatus,
												"setProcJobStatus(String,long)",
												CLASS_NAME));
				/* ログ出力終了 */
			}
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage = "";
			if (inStatus == null) {
				logMessage = "inStatus is null.";
			} else if (mRlxProcJobSummary == null) {
				logMessage = "mRlxProcJobSummary is null.";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage();
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"setProcJobStatus(String,long)",
										CLASS_NAME));
			/* ログ出力終了 */
			
			e.printStackTrace();
			throw new PjrInstanceException(logMessage);
		}
		// True when a change was written; the stored status may differ from inStatus when Active
		// was resolved.
		return isUpdate;
	}

	/**
	 * 拒否ページ数を設定する。
	 * @param inRefusedPages 拒否ページ数
	 * @throws PjrXMLException 
	 */
	public void setRefusedPages(int inRefusedPages)
			throws PjrXMLException, PjrFileException, PjrInstanceException {
		/* ログ出力開始 */
		LoggerHolder.getLogger().debug(
				new LogMessage("setting Refused Page count. Count : " + inRefusedPages,
									"setRefusedPages(int)",
									CLASS_NAME));
		/* ログ出力終了 */

		RlxCaution caution = null;
		try {
			caution = mRlxProcJobSummary.getCaution();
			if (caution.getRefusedPages() != inRefusedPages) {
				caution.setRefusedPages(inRefusedPages);
				updateFile(mRlxProcJobSummary.getEntryID());
			}
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage = "";
			if (mRlxProcJobSummary == null) {
				logMessage = "mRlxProcJobSummary is null.";
			} else if (caution == null) {
				logMessage = "caution is null.";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage();
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"setRefusedPages(int)",
										CLASS_NAME));
			/* ログ出力終了 */
			
			e.printStackTrace();
			throw new PjrInstanceException(logMessage);
		}
	}

	/**
	 * JobOrderの依頼書情報に承認待ちドキュメント数に設定する。
	 * @param inWaitingApproval 承認待ちドキュメント数
	 * @throws PjrXMLException 
	 */
	public void setWaitingApproval(int inWaitingApproval)
			throws PjrXMLException, PjrFileException, PjrInstanceException {
		/* ログ出力開始 */
		LoggerHolder.getLogger().debug(
				new LogMessage("setting Waiting Approval count. Count : " + inWaitingApproval,
									"setWaitingApproval(int)",
									CLASS_NAME));
		/* ログ出力終了 */

		RlxCaution caution = null;
		try {
			caution = mRlxProcJobSummary.getCaution();
			if (caution.getWaitingApproval() != inWaitingApproval) {
				caution.setWaitingApproval(inWaitingApproval);
				updateFile(mRlxProcJobSummary.getEntryID());
			}
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage = "";
			if (mRlxProcJobSummary == null) {
				logMessage = "mRlxProcJobSummary is null.";
			} else if (caution == null) {
				logMessage = "caution is null.";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage();
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"setRefusedPages(int)",
										CLASS_NAME));
			/* ログ出力終了 */
			
			e.printStackTrace();
			throw new PjrInstanceException(logMessage);
		}
	}

	/**
	 * ジョブ編集の開始を記録する。
	 * @param inEditor 編集ユーザ名
	 * @throws PjrXMLException 
	 */
	public void startProcJobEdit(String inEditor) throws PjrXMLException, PjrFileException, PjrInstanceException {
		try {
			// Records the editor name and writes at once; endProcJobEdit clears it again.
			mRlxProcJobSummary.setProcJobEditor(inEditor);
			String entryID = mRlxProcJobSummary.getEntryID();
			updateFile(entryID);
			/* ログ出力開始 */
			LoggerHolder.getLogger().notice(
					new LogMessage("Success. ProcJobID : " + entryID,
										"startProcJobEdit(String)",
										CLASS_NAME));
			/* ログ出力終了 */
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage = "Catch NullPointerException ";
			if (mRlxProcJobSummary == null) {
				logMessage += "mRlxProcJobSummary is null.";
			} else if (inEditor == null) {
				logMessage += "inEditor is null.";
			} else {
				logMessage += e.getMessage();
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"startProcJobEdit(String)",
										CLASS_NAME));
			/* ログ出力終了 */
			
			throw new PjrInstanceException(logMessage);
		}
	}

	/**
	 * ProcJobSummary.xmlを読み込む。<br/>
	 * @return 削除処理中の場合falseを返す。
	 * @throws PjrFileException 
	 * @throws PjrXMLException 
	 * @throws PjrInstanceException 
	 */
	public boolean storeFile() throws PjrFileException, PjrXMLException, PjrInstanceException {
		/* ログ出力開始 */
		LoggerHolder.getLogger().debug(
				new LogMessage("Store ProcJobSummary.xml to Memory.",
									"+storeFile()",
									CLASS_NAME));
		/* ログ出力終了 */
		boolean bSuccess = true;
		try {
			// Parses the file that the base class names as the load target.
			mRlxProcJobSummary = new RlxProcJobSummary(getStoreTargetFile());
			// Both maps must be rebuilt from the new tree before anything looks up processes or
			// events; the priority is then clamped through PriorityFilter, which writes only if
			// the clamp changed it.
			storeProcessMap();
			storeEventMap();
			//	優先度を範囲内に収める
			setPriority(PriorityFilter.getRegularizedPriority(getPriority()));
			String status = mRlxProcJobSummary.getStatus();
			// Checked before the status fixes, so a summary flagged as deleting keeps its stored
			// status; it is still written below, and the method returns false.
			if (mRlxProcJobSummary.getIsInDeleting()) {
				/* ログ出力開始 */
				LoggerHolder.getLogger().warning(
						new LogMessage("ProcJob of Indeleting Status dose not need to store. "
												+ "ProcJobID is " + mRlxProcJobSummary.getEntryID() + ".",
											"+storeFile()",
											CLASS_NAME));
				/* ログ出力終了 */

				bSuccess = false;
			} else if ("InHolding".equals(status)) {
				/* ログ出力開始 */
				LoggerHolder.getLogger().warning(
						new LogMessage("Following ProcJob Status changed from InHolding to Held. "
												+ "ProcJobID is " + mRlxProcJobSummary.getEntryID() + ".",
											"+storeFile()",
											CLASS_NAME));
				/* ログ出力終了 */
				mRlxProcJobSummary.setStatus("Held");
				// Statuses left mid-transition are settled on load. InHolding becomes Held and
				// InStopping becomes Stopped, each resetting InProgress and InHolding processes to
				// Ready. Exporting and Cleaning become Completed.
				toReadyProcessAll();
			} else if (status.equals("Exporting")) {
				mRlxProcJobSummary.setStatus("Completed");
			} else if (status.equals("Cleaning")) {
				/* ログ出力開始 */
				LoggerHolder.getLogger().warning(
						new LogMessage("Following ProcJob Status changed from Cleaning to Completed. "
												+ "ProcJobID is " + mRlxProcJobSummary.getEntryID() + ".",
											"+storeFile()",
											CLASS_NAME));
				/* ログ出力終了 */
				mRlxProcJobSummary.setStatus("Completed");
			} else if (status.equals("InStopping")) {
				/* ログ出力開始 */
				LoggerHolder.getLogger().warning(
						new LogMessage("Following ProcJob Status changed from InCanceling to Canceled. "
												+ "ProcJobID is " + mRlxProcJobSummary.getEntryID() + ".",
											"+storeFile()",
											CLASS_NAME));
				/* ログ出力終了 */
				mRlxProcJobSummary.setStatus("Stopped");
				toReadyProcessAll();
			}
			//	変更内容をファイルに反映
			updateFile();
			/* ログ出力開始 */
			LoggerHolder.getLogger().notice(
					new LogMessage("Success. Store ProcJobSummary.xml to Memory. ProcJobID : "
										+ mRlxProcJobSummary.getEntryID(),
											"+storeFile()",
											CLASS_NAME));
			/* ログ出力終了 */
		} catch (IOException e) {
			/* ログ出力開始 */
			String logMessage =  e.getClass() + ":" + e.getMessage();
			// Parse failures map onto the module's exceptions: I/O errors to PjrFileException, SAX
			// and parser setup errors to PjrXMLException.
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"storeFile()",
										CLASS_NAME));
			/* ログ出力終了 */
			throw new PjrFileException(logMessage + " from " + CLASS_NAME);
		} catch (SAXException e) {
			/* ログ出力開始 */
			String logMessage =  e.getClass() + ":" + e.getMessage();
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"storeFile()",
										CLASS_NAME));
			/* ログ出力終了 */
			throw new PjrXMLException(logMessage + " from " + CLASS_NAME);
		} catch (ParserConfigurationException e) {
			/* ログ出力開始 */
			String logMessage =  e.getClass() + ":" + e.getMessage();
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"storeFile()",
										CLASS_NAME));
			/* ログ出力終了 */
			throw new PjrXMLException(logMessage + " from " + CLASS_NAME);
		}
		// False only for a summary flagged as deleting; every other successful load returns true.
		return bSuccess;
	}

	/**
	 * インポートJobOrderのProcJobSummary.xmlを保存する。
	 * @param inEntryID 依頼書番号
	 * @return 旧のEntryID
	 * @throws PjrFileException 
	 * @throws PjrXMLException 
	 * @throws PjrInstanceException 
	 */
	public String storeImportFile(String inEntryID)
			throws PjrFileException, PjrXMLException, PjrInstanceException {
		// Loads the imported summary; a deleting flag is only logged, and it is cleared below.
		if (!storeFile()) {
			/* ログ出力開始 */
			LoggerHolder.getLogger().warning(
					new LogMessage("Process Job Status is InDeleting. ProcJobID : " + inEntryID
										+ ", OldID : " + mRlxProcJobSummary.getEntryID(),
											"storeImportFile(String)",
											CLASS_NAME));
			/* ログ出力終了 */

		}
		// The previous entry ID is returned to the caller after the summary takes the new one.
		String oldEntryID = mRlxProcJobSummary.getEntryID();
		mRlxProcJobSummary.setEntryID(inEntryID);
		//	ExportingはCompletedにする
		if (getProcJobStatus().equals("Exporting")) {
			mRlxProcJobSummary.setStatus("Completed");
		}
		//	削除処理中フラグを戻す
		mRlxProcJobSummary.setIsInDeleting(false);
		//	開始時間はインポート時間としておく
		mRlxProcJobSummary.getSubmission().setDateTime(IMPORTED_TIME);
		//	イベントの発生時間を削除
		RlxCaution caution = mRlxProcJobSummary.getCaution();
		// Event times from the source job are cleared unless they already hold -1.
		if (caution.getFirstEventTime() != IMPORTED_TIME) {
			caution.setFirstEventTime(null);
		}
		if (caution.getLastEventTime() != IMPORTED_TIME) {
			caution.setLastEventTime(null);
		}
		// With the Completion gone and Submission holding IMPORTED_TIME, the job reads as imported
		// until setProcJobStatus turns it Active.
		mRlxProcJobSummary.setCompletion(null);
		updateFile();
		// Set after the write; setProcJobStatus needs both this flag and the marker to replace the
		// start time.
		isImported = true;
		/* ログ出力開始 */
		LoggerHolder.getLogger().notice(
				new LogMessage("Success. Store to Imported ProcJobSummary.xml to Memory. ProcID:" + inEntryID,
									"storeImportFile(String)",
									CLASS_NAME));
		/* ログ出力終了 */
		
		return oldEntryID;
	}

	/**
	 * RIP後に削除する項目の設定を追加する。
	 * @param inParam RIP後に削除する項目の設定データ
	 * @throws PjrXMLException 
	 */
	public void setCleanupInfo(ProcJobCleanupParams inParam)
				throws PjrXMLException, PjrFileException, PjrInstanceException {
		/* ログ出力開始 */
		LoggerHolder.getLogger().debug(
				new LogMessage("setting CleanupInfo",
									"setCleanupInfo()",
									CLASS_NAME));
		/* ログ出力終了 */

		RlxCleanupInfo cleanup = null;
		try {
			cleanup = mRlxProcJobSummary.getCleanupInfo();
			// The first call copies the three string settings. Later calls OR the stored flags
			// with the new ones, so a deletion once requested stays requested: a stored
			// DeleteInput of true with a new false stays true.
			if (cleanup == null) {
				cleanup = new RlxCleanupInfo();
				cleanup.setDeleteInputByString(inParam.getDeleteInput());
				cleanup.setDeleteTemporaryByString(inParam.getDeleteTemporary());
				cleanup.setDeleteDotTIFFByString(inParam.getDeleteDotTIFF());
				mRlxProcJobSummary.setCleanupInfo(cleanup);
			} else {
				//	既にCleanupInfoが設定されている場合は、既存の設定と合わせ、どちらかがtrueの場合は消す
				boolean isDeleteInput = cleanup.getDeleteInput() | inParam.isDeleteInput();
				boolean isDeleteTemporary = cleanup.getDeleteTemporary() | inParam.isDeleteTemporary();
				boolean isDeleteDotTIFF = cleanup.getDeleteDotTIFF() | inParam.isDeleteDotTIFF();
				cleanup.setDeleteInput(isDeleteInput);
				cleanup.setDeleteTemporary(isDeleteTemporary);
				cleanup.setDeleteDotTIFF(isDeleteDotTIFF);
			}
			// Written on every call, even when the merged flags did not change.
			updateFile(mRlxProcJobSummary.getEntryID());
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage = "";
			if (mRlxProcJobSummary == null) {
				logMessage = "mRlxProcJobSummary is null.";
			} else if (cleanup == null) {
				logMessage = "cleanup is null.";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage();
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"setCleanupInfo()",
										CLASS_NAME));
			/* ログ出力終了 */
			
			throw new PjrInstanceException(logMessage);
		}
	}

	/**
	 * 発生イベント数から除いたイベントリストを受け取る。
	 * @param inEventIDList 発生イベント数から除いたイベントリスト
	 */
	public void toPastEvent(List inEventIDList) {
		RlxCaution caution = mRlxProcJobSummary.getCaution();
		for (int i = 0; i < inEventIDList.size(); i++) {
			String eventID = (String) inEventIDList.get(i);
		}
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.flc.pjr.ProcJobXMLBriefer#getOutputString()
	 */
	@Override
	protected String getOutputString() {
		// Supplies the base class with the summary's text form.
		return mRlxProcJobSummary.makeTextDocument();
	}

	////////////////////////////////////////////////
	//		後処理用のprivateコンストラクタ
	////////////////////////////////////////////////

	/**
	 * 後処理用コンストラクタ。
	 * @param inPath
	 * @throws Exception 
	 */
	private ProcJobSummaryXML(File inPath) throws Exception {
		// Builds a bare instance for postProcessing: no receiver, the file parsed directly, and
		// the maps and layout list left null. Only code that works on the tree alone, such as
		// setDeletedProcessStatusCompleted, fits it.
		super(null);
		mFilePath = new File(inPath, FILE_NAME);
		mRlxProcJobSummary = new RlxProcJobSummary(new File(inPath, FILE_NAME));

	}

	/**
	 * ドキュメント追加
	 * @param inFileName ファイル名
	 * @return 新規追加の場合、trueを返す
	 */
	private boolean addDocument(String inFileName) throws PjrInstanceException {
		// Returns true only when the name was not yet listed; names are compared exactly.
		boolean isNext = false;
		try {
			if (!isExistDocument(inFileName)) {
				RlxDocument document = new RlxDocument();
				mRlxProcJobSummary.getDocumentList().addDocument(document);
				document.setFileName(inFileName);
				isNext = true;
			}
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage = "";
			if (inFileName == null) {
				logMessage = "inFileName is null.";
			} else if (mRlxProcJobSummary == null) {
				logMessage = "mRlxProcJobSummary is null.";
			} else if (mRlxProcJobSummary.getDocumentList() == null) {
				logMessage = "DocumentList is null. from mRlxProcJobSummary.getDocumentList()";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage();
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"addDocument(Stirng)",
										CLASS_NAME));
			/* ログ出力終了 */
			
			e.printStackTrace();
			throw new PjrInstanceException(logMessage);
		}
		return isNext;
	}

	/**
	 * Null input yields an empty list, which mergeProcessList then treats as no type being kept.
	 */
	private List createProcessTypeList(List inProcessList) {
		List processTypeList = new ArrayList();
		if (inProcessList != null) {
			for (int i = 0; i < inProcessList.size(); i++) {
				processTypeList.add(((Process)inProcessList.get(i)).getProcessType());
			}
		}
		return processTypeList;
	}

	/**
	 * MissingDocs starts at 1, while the other counters start at INVALID_COUNT.
	 */
	private RlxCaution createRlxCaution() {
		RlxCaution caution = new RlxCaution();
		caution.setMissingDocs(1);
		caution.setOccuredEvents(INVALID_COUNT);
		caution.setWaitingApproval(INVALID_COUNT);
		caution.setRefusedPages(INVALID_COUNT);
		caution.setHeldTasks(INVALID_COUNT);
		return caution;
	}

	private RlxCompletion createRlxCompletion() {
		RlxCompletion completion = new RlxCompletion();
		completion.setDateTime(INVALID_DATE_TIME);
		return completion;
	}

	/**
	 * リンク情報を元にRlxDocumentを作成する。
	 * @param inUrl リンク情報
	 * @return リンク情報を持つRlxDocument
	 * @throws PjrInstanceException 
	 */
	private RlxDocument createRlxDocument(String inUrl) throws PjrInstanceException {
		// Keeps only the last path element after removeProtocol, so a URL ending in /in/a.pdf is
		// stored as a.pdf.
		RlxDocument document = new RlxDocument();
		try {
			document.setFileName(new File(removeProtocol(inUrl)).getName());
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage =  "";
			if (inUrl == null) {
				logMessage = "inUrl is null.";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage(); 
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"createRlxDocument(String)",
										CLASS_NAME));
			/* ログ出力終了 */
			
			e.printStackTrace();
			throw new PjrInstanceException(logMessage);
		}
		return document;
	}

	/**
	 * RlxDocumentListを作成します。
	 * @return
	 * @throws PjrInstanceException 
	 */
	private RlxDocumentList createRlxDocumentList(String inSymbolicalFileName)
					throws PjrInstanceException {
		// Only the symbolic name is set; the list holds no documents yet.
		RlxDocumentList list = new RlxDocumentList();
		if (inSymbolicalFileName != null) {
			list.setSymbolicalFileName(inSymbolicalFileName);
		}
		return list;
	}

	/**
	 * Issuerのドキュメントリストにより、処理JobOrder内のドキュメントリストを設定する。
	 * @param inDocumentList 依頼書に記載されたドキュメント。
	 * @throws PjrInstanceException 処理に失敗した場合スローされます。
	 */
	private void setDocumentList(List inDocumentList) throws PjrInstanceException {
		// Appends one entry per ticket document, without the duplicate check that addDocument
		// makes.
		RlxDocumentList documentList = mRlxProcJobSummary.getDocumentList();
		try {
			for (int i = 0; i < inDocumentList.size(); i++) {
				documentList.addDocument(createRlxDocument(
								((DocumentInformation)inDocumentList.get(i)).getURL()));
			}
		} catch (NullPointerException e) {
			String logMessage =  "";
			if (inDocumentList == null) {
				logMessage = "inDocumentList is null.";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage(); 
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"createRlxDocumentList(List)",
										CLASS_NAME));
			/* ログ出力終了 */
			
			e.printStackTrace();
			throw new PjrInstanceException(logMessage);
		}
	}

	/**
	 * RlxProcessSummaryを作成する。
	 * @param inProcess 処理情報
	 * @return RlxProcessSummaryのインスタンス
	 */
	private RlxProcessSummary createRlxProcessSummary(Process inProcess) throws PjrInstanceException {
		// The node is registered in mProcessMap before its fields are set; a repeated process ID
		// replaces the earlier map entry while both nodes stay in the workflow.
		RlxProcessSummary process = new RlxProcessSummary();
		try {
			String procID = inProcess.getProcessID();
			//	マップにも記載
			mProcessMap.put(procID, process);
			process.setProcID(procID);
			process.setType(inProcess.getProcessType());
			process.setSubType(inProcess.getProcessSubType());
			// An empty or blank type extension is left out of the node.
			if (!isNullorBrank(inProcess.getProcessTypeExtension())) {
				//	空の場合は設定しない
				process.setTypeExtension(inProcess.getProcessTypeExtension());
			}
			// Every new process starts Waiting, which hasRedyProcess counts as pending.
			process.setStatus("Waiting");
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage =  "";
			if (inProcess == null) {
				logMessage = "inProcess is null.";
			} else if (inProcess.getProcessID() == null){
				logMessage = "ProcID is null. from inProcess.getProcessID()";
			} else if (inProcess.getProcessType() == null) {
				logMessage = "ProcessType is null. from inProcess.getProcessType()";
			} else if (inProcess.getProcessSubType() == null) {
				logMessage = "ProcessSubType is null. from inProcess.getProcessSubType()";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage(); 
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"createRlxProcessSummary(String,String)",
										CLASS_NAME));
			/* ログ出力終了 */
			
			e.printStackTrace();
			throw new PjrInstanceException(logMessage);
		}
		
		return process;
	}

	/** 
	 * Submissionデータを作成する。
	 * @param inMethod 送信方法
	 * @param inDateTime 送信日時
	 * @return Submissionデータ
	 */
	private RlxSubmission createRlxSubmission(String inMethod, long inDateTime, String inTicketPublisher, String inTicketName) throws PjrInstanceException {
		RlxSubmission submission = new RlxSubmission();
		try {
			submission.setMethod(inMethod);
			submission.setDateTime(inDateTime);
			submission.setTicketPublisher(inTicketPublisher);
			submission.setTicketName(inTicketName);
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage =  "";
			if (inMethod == null) {
				logMessage = "inProcID is null.";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage(); 
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"createRlxSubmission(String,long)",
										CLASS_NAME));
			/* ログ出力終了 */
			
			e.printStackTrace();
			throw new PjrInstanceException(logMessage);
		}
		
		return submission;
	}

	/**
	 * ProcessのリストよりWorkflowにRlxProcessSummaryを追加する。
	 * @param inProcessList Processのリスト
	 * @throws PjrInstanceException 追加に失敗した場合スローされます。
	 */
	private void setWorkflow(List inProcessList) throws PjrInstanceException {
		// Adds processes in list order after any already in the workflow.
		RlxWorkflow workflow = mRlxProcJobSummary.getWorkflow();
		try {
			for (int i = 0; i  < inProcessList.size(); i++) {
				Process process = (Process) inProcessList.get(i);
				RlxProcessSummary rlxProcess = createRlxProcessSummary(process);
				workflow.addProcessSummary(rlxProcess);
			}
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage =  "";
			if (inProcessList == null) {
				logMessage = "inProcessList is null.";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage(); 
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"createRlxWorkflow(List)",
										CLASS_NAME));
			/* ログ出力終了 */
			
			e.printStackTrace();
			throw new PjrInstanceException(logMessage);
		}
	}

	/**
	 * Plain map lookup; a missing ID returns null with a warning, which callers treat as an
	 * unknown process.
	 */
	private RlxProcessSummary getProcSummary(String inProcID) throws PjrInstanceException {
		RlxProcessSummary procSummary = null;
		try {
			procSummary =  (RlxProcessSummary) mProcessMap.get(inProcID);
			if (procSummary == null) {
				//	見つからなかった場合
				/* ログ出力開始 */
				LoggerHolder.getLogger().warning(
						new LogMessage("not exist ProcessSummary. ProcID : " + inProcID,
											"getProcSummary(String)",
											CLASS_NAME));
				/* ログ出力終了 */
			}
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage = "";
			if (inProcID == null) {
				logMessage = "inProcID is null."; 
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage(); 
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"getProcSummary(String)",
										CLASS_NAME));
			/* ログ出力終了 */
			
			e.printStackTrace();
			throw new PjrInstanceException(logMessage);
		}
		return procSummary;
	}

	private boolean isEndProcess(String procStatus) {
		boolean isEnd = false;
		if (procStatus == null) {
			return false;
		}
		if (procStatus.equals("Completed")
				|| procStatus.equals("Aborted")) {
			isEnd = true;
		}
		return isEnd;
	}

	/**
	 * Statuses that end the job for end-time purposes; Held counts, so holding a job also stamps a
	 * Completion.
	 */
	private boolean isEndProcJob(String inStatus) {
		return inStatus.equals("Completed")
				|| inStatus.equals("Aborted")
				|| inStatus.equals("Held")
				|| inStatus.equals("Deleted")
				|| inStatus.equals("Canceled")
				|| inStatus.equals("Stopped");
	}

	private boolean isExistDocument(String inFileName) throws PjrInstanceException {
		boolean isExist = false;
		try {
			RlxDocumentList documentList = mRlxProcJobSummary.getDocumentList();
			for (int i = 0; i < documentList.sizeDocument(); i++) {
				if (documentList.getDocument(i).getFileName().equals(inFileName)) {
					isExist = true;
					break;
				}
			}
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage = "";
			if (inFileName == null) {
				logMessage = "inFileName is null.";
			} else if (mRlxProcJobSummary == null) {
				logMessage = "mRlxProcJobSummary is null.";
			} else if (mRlxProcJobSummary.getDocumentList() == null) {
				logMessage = "DocumentList is null. from mRlxProcJobSummary.getDocumentList()";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage();
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"isExistDocument(Stirng)",
										CLASS_NAME));
			/* ログ出力終了 */
			
			e.printStackTrace();
			throw new PjrInstanceException(logMessage);
		}
		return isExist;
	}

	/**
	 * True while Submission DateTime holds the -1 marker set by storeImportFile.
	 */
	private boolean isImportedOfStartTime() {
		return (mRlxProcJobSummary.getSubmission().getDateTime() == IMPORTED_TIME);
	}

	/**
	 * Counts a hold, the deleting flag, or a Deleted, InDeleting or InStopping status as an
	 * operation under way; setProcessStatus does not move the job to Ready while one is.
	 */
	private boolean isOperationRunning() {
		String procJobStatus = getProcJobStatus();
		return (isHeld()
				|| mRlxProcJobSummary.getIsInDeleting()
				|| procJobStatus.equals("Deleted")
				|| procJobStatus.equals("InDeleting")
				|| "InStopping".equals(procJobStatus));
	}

	/**
	 * ProcJobSummary.xmlのWorkflowに存在するRlxProcessSummaryをMapに格納します。
	 * @throws PjrInstanceException 
	 */
	private void storeProcessMap() throws PjrInstanceException {
		// Rebuilds the process index from the loaded workflow; a missing workflow leaves the map
		// empty.
		try {
			mProcessMap.clear();
			RlxWorkflow workflow = mRlxProcJobSummary.getWorkflow();
			if (workflow != null) {
				for (int i = 0; i  < workflow.sizeProcessSummary(); i++) {
					RlxProcessSummary processSummary = workflow.getProcessSummary(i);
					mProcessMap.put(processSummary.getProcID(), processSummary);
				}
			}
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage = "";
			if (mProcessMap == null) {
				logMessage = "mProcessMap is null.";
			} else if (mRlxProcJobSummary == null) {
				logMessage = "mRlxProcJobSummary is null.";
			} else if (mRlxProcJobSummary.getWorkflow() == null) {
				logMessage = "Workflow is null. from mRlxProcJobSummary.getWorkflow().";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage(); 
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"storeProcessMap()",
										CLASS_NAME));
			/* ログ出力終了 */
			
			e.printStackTrace();
			throw new PjrInstanceException(logMessage);
		}
	}

	/**
	 * Rebuilds the event index the same way; a missing Caution block leaves the map empty.
	 */
	private void storeEventMap() {
		mEventMap.clear();
		RlxCaution caution = mRlxProcJobSummary.getCaution();

		if (caution != null) {
			for (int i = 0; i < caution.sizeEvent(); i++) {
				RlxEvent event = caution.getEvent(i);
				mEventMap.put(event.getID(), event);
			}
		}
	}

	/**
	 * Workflowを後方から確認し、削除処理(scr:JobRemove)が含まれていた場合、<br/>
	 * その処理とProcJobステータスをCompletedにセットする。
	 */
	private void setDeletedProcessStatusCompleted() {
		// Scans from the end, so only the last scr:JobRemove process is completed; the job then
		// becomes Completed with the current time as its end. Any exception, including a failed
		// write, is logged as a warning and not passed on.
		try {
			boolean isCompeteDel = false;
			RlxWorkflow workflow = mRlxProcJobSummary.getWorkflow();
			for (int i = workflow.sizeProcessSummary() - 1; i >= 0; i--) {
				RlxProcessSummary procSummary = workflow.getProcessSummary(i);
				if (procSummary.getType().equals("scr:JobRemove")) {
					procSummary.setStatus("Completed");
					isCompeteDel = true;
					break;
				}
			}
			if (isCompeteDel) {
				mRlxProcJobSummary.setStatus("Completed");
				RlxCompletion completion = new RlxCompletion();
				completion.setDateTime(new Date().getTime());
				mRlxProcJobSummary.setCompletion(completion);
				updateFile();
			}
		} catch (Exception e) {
			/* ログ出力開始 */
			String logMessage = "Catch " + e.getClass() + " : " + e.getMessage();
			LoggerHolder.getLogger().warning(
					new LogMessage(logMessage,
										"setDeletedProcessStatusCompleted()",
										CLASS_NAME));
			/* ログ出力終了 */
		}
	}

	/**
	 * Only changes memory; storeFile writes the result afterwards. Processes in other states keep
	 * theirs.
	 */
	private void toReadyProcessAll() {
		RlxWorkflow workflow = mRlxProcJobSummary.getWorkflow();
		for (int i = 0; i < workflow.sizeProcessSummary(); i++) {
			RlxProcessSummary procSummary = workflow.getProcessSummary(i);
			if (procSummary.getStatus().equals("InProgress")) {
				procSummary.setStatus("Ready");
			} else if (procSummary.getStatus().equals("InHolding")) {
				procSummary.setStatus("Ready");
			}
		}
	}

	private void updateRlxLayoutList(List inLayoutFilePathList)
			throws PjrXMLException, PjrFileException, PjrInstanceException {
		try {
			// The layout list is rebuilt from scratch: mLayoutFiles is emptied and existing
			// entries are removed from the last index down, so each removal leaves the indices
			// still to be removed unchanged.
			mLayoutFiles.clear();
			RlxLayoutList layoutList = mRlxProcJobSummary.getLayoutList();
			if (layoutList == null) {
				layoutList = new RlxLayoutList();
				mRlxProcJobSummary.setLayoutList(layoutList);
			}
			//	既存のレイアウトを削除
			int size = layoutList.sizeLayout() - 1;
			for (int i = size; i > -1; i--) {
				layoutList.removeLayout(i);
			}

			//	レイアウトファイルの追加
			String relativePath = null;
			for (int i = 0; i < inLayoutFilePathList.size(); i++) {
				File layout = (File) inLayoutFilePathList.get(i);
				//	相対パスに変換
				try {
					// Layouts that cannot be made relative to the entry fall back to
					// convertPausedPath of their absolute path.
					relativePath = absoluteToRelative(mRlxProcJobSummary.getEntryID(), layout);
				} catch (PjrXMLException e) {
					/* ログ出力開始 */
					LoggerHolder.getLogger().warning(
							new LogMessage(e.getMessage(),
												"updateLayoutFilePaths(List)",
												CLASS_NAME));
					/* ログ出力終了 */
					
					//	相対パスに変換できない場合は、一時資源フォルダパスとして返す
					relativePath = convertPausedPath(layout.getAbsolutePath());
				}
				RlxLayout addLayout = new RlxLayout();
				addLayout.setFileName(relativePath);
				layoutList.addLayout(addLayout);
				// The original File is kept, not the stored path, so setLayoutFilePaths compares
				// against what callers passed in.
				mLayoutFiles.add(layout);
			}
			// Primary ends up as the last layout's path; an empty list sets it to null.
			layoutList.setPrimary(relativePath);
		} catch (NullPointerException e) {
			/* ログ出力開始 */
			String logMessage = "";
			if (mLayoutFiles == null) {
				logMessage = "mLayoutFiles is null.";
			} else if (mRlxProcJobSummary == null) {
				logMessage = "mRlxProcJobSummary is null.";
			} else if (inLayoutFilePathList == null) {
				logMessage = "inLayoutFilePath is null.";
			} else if (mRlxProcJobSummary.getEntryID() == null) {
				logMessage = "EntryID is null. from mRlxProcJobSummary.getEntryID().";
			} else {
				logMessage = "Catch NullPointerException : " + e.getMessage();
			}
			LoggerHolder.getLogger().error(
					new LogMessage(logMessage,
										"updateRlxLayoutList(List)",
										CLASS_NAME));
			/* ログ出力終了 */
			
			e.printStackTrace();
			throw new PjrInstanceException(logMessage);
		}

	}

	/////////////////////////////////////////////
	//		後処理から呼び出すメソッド
	/////////////////////////////////////////////
	protected static void postProcessing(File inPath) throws Exception {
		// Opens the summary in inPath without maps or receiver, then marks the last job-removal
		// process and the job Completed if the workflow has one.
		ProcJobSummaryXML procJobSummaryXML = new ProcJobSummaryXML(inPath);
		procJobSummaryXML.setDeletedProcessStatusCompleted();
	}
}
