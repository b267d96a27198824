/*
 * Keeps the job's progress record XML in memory as Relaxer-generated Rlx objects and hands every
 * change to the inherited updateFile, with getOutputString supplying the XML text. Two maps index
 * the record: mDocumentPartMap maps an Integer page ID to its DocumentPart, and mProgressInfoMap
 * maps a task ID to a TaskProgressInfo that pairs the task's PartProgress with its pages and event
 * IDs. createNewFile, storeFile or storeImportFile must run first, because nearly every other
 * method dereferences mRlxProcJobRecord. A task normally goes through setNewTask, then
 * notifyTaskStatus, then setTaskCompleted or setInvalidTask. Along the way, counts and event
 * states are mirrored into ProcJobSummaryXML, and page data is shared with ContentsLink.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.cfw.chef.DocumentInformation;
import jp.co.pelvalix.egleg.cfw.chef.LayoutInformation;
import jp.co.pelvalix.egleg.cfw.chef.PjrException;
import jp.co.pelvalix.egleg.cfw.chef.ReplaceDocumentInfo;
import jp.co.pelvalix.egleg.cfw.chef.TaskStatusInfo;
import jp.co.pelvalix.egleg.cfw.chef.TaskTicketInfo;
import jp.co.pelvalix.egleg.cfw.chef.TicketParseResults;
import jp.co.pelvalix.egleg.evt.EventMessage;
import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.rlx.procjobrecord.RlxDocumentPart;
import jp.co.pelvalix.egleg.rlx.procjobrecord.RlxDocumentRecord;
import jp.co.pelvalix.egleg.rlx.procjobrecord.RlxEvent;
import jp.co.pelvalix.egleg.rlx.procjobrecord.RlxPartProgress;
import jp.co.pelvalix.egleg.rlx.procjobrecord.RlxProcJobEvents;
import jp.co.pelvalix.egleg.rlx.procjobrecord.RlxProcJobRecord;
import jp.co.pelvalix.egleg.rlx.procjobrecord.RlxProgressLink;
import jp.co.pelvalix.egleg.rlx.procjobrecord.RlxProgressRecord;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

/**
 * 共通記法ファイル：ProcJobRecord.xmlに対する処理を実装しているクラス.
 * <p>
 * <br>[class] ProcJobRecordXML
 * <br>[class] TaskProgressInfo
 * </p>
 */
public class ProcJobRecordXML extends ProcJobXMLBriefer {
	/** 「.」を表す文字列定数 */
	public static final String CURRENT_DIR_MARK =		".";

	/** 「..」を表す文字列定数 */
	public static final String PARENT_DIR_MARK =		"..";

	/** ProcJobRecord.xml のファイル名を表す文字列定数 */
	public static final String	FILE_NAME =					"ProcJobRecord.xml";

	/** 承認のProcessTypeを表す文字列定数 */
	public static final String	APPROVAL_PROCESS_TYPE =		"Approval";

	/** ProcJobRecord のStatusをSettledにする為の文字列定数 */
	public static final String	STATUS_SETTLED =			"Settled";

	/** ProcJobRecord のStatusをUnSettledにする為の文字列定数 */
	public static final String	STATUS_UNSETTLED =			"UnSettled";

	/** リアクションナンバーの初期値を表す文字列定数 */
	public static final String	REACTION_DEFAULT_NUMBER =	"1";

	/** 無効なパーセンテージを表す数値定数 */
	public static final int		INVALID_PERCENTAGE =		-1;

	/** タスクの開始状態を表す数値定数 */
	public static final int		PERCENT_STRATED =			0;

	/** タスクの完了状態を表す数値定数 */
	public static final int		PERCENT_COMPLETED =			100;


	/**
	 * Used as the class label in every log message written by this class.
	 */
	private final String		CLASS_NAME =				"ProcJobRecordXML";

	/** ProcJobSummaryXMLインスタンス */
	private ProcJobSummaryXML	mProcJobSummaryXML =		null;

	/** ContentsLinkオブジェクト */
	private ContentsLink		mContentsLink;

	/** EntryID (ProcJobEntryのEntryID) */
	private String				mEntryID;

	/** Relaxerから生成されたRlxProcJobRecordオブジェクト */
	private RlxProcJobRecord	mRlxProcJobRecord;

	/** TaskIDをキーにTaskProgressInfoオブジェクトを保持するMap */
	private Map					mProgressInfoMap;

	/** PageIDをキーにRlxDocumentPartオブジェクトを保持するMap */
	private Map					mDocumentPartMap;

	/** 前回のファイル更新時間（最終更新時間） */
	private long mLastUpdateTime = 0;

	/**
	 * Until createNewFile, storeFile or storeImportFile runs, mRlxProcJobRecord stays null, so
	 * most other methods fail with a NullPointerException. The record always lives under the fixed
	 * name FILE_NAME inside inPath.
	 */
	public ProcJobRecordXML(File inPath, File contentsBasePath, ProcJobSummaryXML inProcJobSummaryXML, ProcJobXMLReceiver receiver) {
		super(receiver);
		// mFilePath is not declared here, so it belongs to ProcJobXMLBriefer; the write and store
		// helpers of that superclass work on this path.
		mFilePath = new File(inPath, FILE_NAME);
		mProcJobSummaryXML = inProcJobSummaryXML;

		// ContentsLink holds the page objects, and its page IDs are the keys of mDocumentPartMap.
		// Both files must therefore describe the same pages.
		mContentsLink = new ContentsLink(contentsBasePath);

		// Raw maps: mProgressInfoMap is keyed by the String task ID and mDocumentPartMap by a
		// boxed Integer page ID. Lookups with an int or a Long would never match.
		mProgressInfoMap = new HashMap();
		mDocumentPartMap = new HashMap();
	}

	/**
	 * 既存のProcJobRecord.xmlに、引数のTicketParseResults結果を書き込む。
	 * @param inTicketParseResults パース結果データ
	 * @exception PjrInstanceException 処理中・処理後に何らかの問題が発生した場合に通知させる
	 * @exception PjrURLException URL指定に異常があった場合に通知させる
	 * @exception PjrFileException 処理中・処理後にファイル不正を発生させた場合に通知させる
	 * @exception PjrXMLException ProcJobRecord.xmlに対する処理にて何らかの問題が発生した場合に通知させる
	 */
	public void addDocument(TicketParseResults inTicketParseResults)
	throws PjrInstanceException, PjrURLException, PjrXMLException, PjrFileException {
		// Builds page objects for the appended documents with the flag fixed to true, whereas
		// createNewFile takes the same flag from the issuer info.
		List newPageObjectList = mContentsLink.getNewPageObjectList(inTicketParseResults.getDocumentList(), true);

		// A null task ID makes updateDocumentRecord mark every page Active instead of adding a
		// ProgressLink.
		updateDocumentRecord(newPageObjectList, null);
		// Uses the entry ID remembered by createNewFile or by a store method, so it fails if
		// neither has run.
		updateFile(mEntryID);

		LoggerHolder.getLogger().verbose(
			new LogMessage("Success. Register Append Document Info. EntryID : " + mRlxProcJobRecord.getEntryID()
						  ,"addDocument(TicketParseResults)", CLASS_NAME));
	}

	/**
	 * 新しいProcJobRecord.xmlファイルを作成する。
	 * @param inEntryID EntryID
	 * @param inTicketParseResults パース結果
	 * @exception PjrInstanceException 処理中・処理後に何らかの問題が発生した場合に通知させる
	 * @exception PjrURLException 引数として渡されたURLが不正であった場合に通知させる
	 * @exception PjrFileException 処理中にファイル不正が発生した場合に通知させる
	 * @exception PjrXMLException ProcJobRecord.xmlに対する処理に問題が発生した場合に通知させる
	 */
	public void createNewFile(String inEntryID, TicketParseResults inTicketParseResults)
	throws PjrInstanceException, PjrURLException, PjrXMLException, PjrFileException {
		// Builds a fresh record in memory, fills it with the parsed documents, and writes both
		// this record and the ContentsLink file.
		LoggerHolder.getLogger().debug(
			new LogMessage("create new ProcJobRecord.xml EntryID:" + inEntryID
						  ,"+createNewFile(String, TicketParseResult)", CLASS_NAME));


		// Relaxerインスタンスの生成
		mRlxProcJobRecord = new RlxProcJobRecord();

		// Set before anything is written so that createProcJobEventInfo and later
		// updateFile(mEntryID) calls see the new entry.
		mEntryID = inEntryID;

		try {
			// 対象ファイルの生成
			createFile();

			mRlxProcJobRecord.setEntryID(inEntryID);

			mRlxProcJobRecord.setDirectory(CURRENT_DIR_MARK);

			// Every new record starts UnSettled; only setSettledStatus changes it to Settled.
			mRlxProcJobRecord.setStatus(STATUS_UNSETTLED);

			// Empty DocumentRecord, ProgressRecord and ProcJobEvents children are created here so
			// later getters return objects instead of null.
			mRlxProcJobRecord.setDocumentRecord(new RlxDocumentRecord());

			mRlxProcJobRecord.setProgressRecord(new RlxProgressRecord());

			mRlxProcJobRecord.setProcJobEvents(new RlxProcJobEvents());

			// Passes a null task ID, so every page of the new job becomes Active.
			updateDocumentRecord(mContentsLink.getNewPageObjectList(inTicketParseResults.getDocumentList(), inTicketParseResults.getIssuerInfo().isDotTiffIN()), null);

			// ProcJobRecord.xml出力
			updateFile();
			// The record is written first and the ContentsLink file second. A failure in the
			// second step leaves the record already on disk.
			mContentsLink.createNewFile();

		} catch (NullPointerException e) {
			String errMsg = null;
			if (inEntryID == null) {
				errMsg = "inEntryID is null.";
			} else if (inTicketParseResults == null) {
				errMsg = "inTicketParseResults is null.";
			} else {
				errMsg = "Catch NullPointerException : " + e.getMessage();
				e.printStackTrace();
			}
			LoggerHolder.getLogger().error(
				new LogMessage(errMsg, "+createNewFile(String, TicketParseResults", CLASS_NAME));
			throw new PjrInstanceException(errMsg);
		}
		LoggerHolder.getLogger().notice(
			new LogMessage("Success : create new ProcJobRecord.xml EntryID:" + inEntryID
						  ,"+createNewFile(String, TicketParseResult)", CLASS_NAME));
	}

	/**
	 * 引数にて渡されたTaskIDのタスクが対象とする先頭のDocumentPartのステータスを取得する。
	 * @return ステータス
	 * @param inTaskID TaskID
	 */
	public String getApprovalStatus(String inTaskID) {
		// Falls back to an "Unknown Approval Status" text instead of null in two cases: the task
		// is not registered, or it has no pages. Both raise inside the try and are caught.
		String approvalStatusStr = null;
		try {
			TaskProgressInfo info = (TaskProgressInfo)mProgressInfoMap.get(inTaskID);
			// Only the first page of the task is read. A task that covers several pages reports
			// that page's status alone.
			approvalStatusStr = ((RlxDocumentPart)info.mDocPartList.get(0)).getStatus();
		} catch (Exception e) {
			approvalStatusStr = "Unknown Approval Status. TaskID : " + inTaskID;
			LoggerHolder.getLogger().warning(
					new LogMessage(approvalStatusStr, "getApprovalStatus(String)", CLASS_NAME));
		}

		return approvalStatusStr;
	}

	/**
	 * 引数にて渡されたTaskIDのタスクが対象とする先頭のDocumentPartのファイル名を返す。
	 * @param inTaskID TaskID
	 * @return ファイル名
	 */
	public String getFileName(String inTaskID) {
		// Unlike getApprovalStatus, this checks both cases explicitly. An unknown task is logged
		// and returns a message, while a task with no pages returns a message without logging.
		String fileName = null;
		TaskProgressInfo info = (TaskProgressInfo) mProgressInfoMap.get(inTaskID);
		if (info != null) {
			if (info.mDocPartList.size() != 0) {
				fileName = ((RlxDocumentPart)info.mDocPartList.get(0)).getFileName();
			} else {
				fileName = "Unknown File Name. TaskID : " + inTaskID;
			}
		} else {
			LoggerHolder.getLogger().warning(
					new LogMessage("Unknown FileName. TaskID : " + inTaskID
							, "getFileName(String)", CLASS_NAME));
			fileName = "Unknown FileName. TaskID : " + inTaskID;
		}

		return fileName;
	}

	/**
	 * ProcJobRecord.xmlファイルのファイルパスを返す。
	 * @return ファイルパス
	 */
	public File getFilePath() {
		return mFilePath;
	}

	/**
	 * 引数にて渡されたTaskIDの配列のうち、登録済みの最新のタスクのProcessNameを返す。
	 * @return TaskIDより取得したProcessName
	 * @param inTaskIDs TaskIDの配列
	 */
	public String getProcessName(String[] inTaskIDs) {
		// Sorts the IDs by their numeric suffix and walks from the highest number down, using the
		// first ID that is registered. Example: for {"E-3", "E-12"} with only E-3 registered, E-12
		// is tried first, skipped, and E-3 gives the name.
		StringBuffer taskIDBuf = new StringBuffer();

		String taskID = null;
		String[] sortTaskID = sortTaskID(inTaskIDs);

		TaskProgressInfo info = null;
		// The update clause clears info on each step so no entry from a previous ID carries into
		// the next check.
		for (int i = sortTaskID.length - 1; i > -1; i--, info = null) {
			taskID = sortTaskID[i];

			info = (TaskProgressInfo) mProgressInfoMap.get(taskID);
			if ((info != null) == false) {
				continue;
			}

			String subType = info.mRlxPartProgress.getProcessSubType();
			// An empty sub-type is treated like a missing one, and the process type is used
			// instead.
			if (subType == null || subType.equals("")) {
				subType = info.mRlxPartProgress.getProcessType();
			}
			taskIDBuf.append(subType);

			if (info.mRlxPartProgress.getProcessType().equals("Approval")) {
				// For approval tasks, the name of the task that precedes this one in the page's
				// ProgressLinks is appended in parentheses. A null from getForwardTaskProcessName
				// appends the text null.
				taskIDBuf.append("(").append(getForwardTaskProcessName(sortTaskID[i], info.mDocPartList)).append(")");
			}
			break;
		}
		// The buffer is still empty only when no ID was registered, or when both sub-type and type
		// were empty.
		if (taskIDBuf.toString().equals("")) {
				LoggerHolder.getLogger().warning(
						new LogMessage("Not Exist ProcessName. TaskIDs : " + inTaskIDs, "getProcessName(String[])", CLASS_NAME));

				taskIDBuf.append("Unknown ProcessName. TaskIDs : " + inTaskIDs);
		}

		return taskIDBuf.toString();
	}

	/**
	 * 引数にて渡されたTaskIDから特定されるPartProgressより、ページナンバーを返す。
	 * @return ページナンバー
	 * @param inTaskID TaskID
	 */
	public String getPageNumber(String inTaskID) {
		// Returns a one-based page number: a PageOrder stored on the PartProgress wins; otherwise
		// the first page's zero-based Ord plus one is used. For example, Ord 4 gives "5".
		String pageOrderStr = null;
		TaskProgressInfo info = (TaskProgressInfo) mProgressInfoMap.get(inTaskID);
		if (info != null) {

			// PartProgressのPageOrderを優先させる
			pageOrderStr = info.mRlxPartProgress.getPageOrder();
			// PageOrder is null for parts whose type is excluded by canRegistPageOrder, and for
			// parts that got no order in setNewTask.
			if (pageOrderStr == null) {

				if (info.mDocPartList.size() != 0) {
					pageOrderStr = Integer.toString(((RlxDocumentPart)info.mDocPartList.get(0)).getOrd() + 1);
				} else {
					pageOrderStr = "Unknown PageNumber. TaskID : " + inTaskID;
				}
			}

		} else {
			LoggerHolder.getLogger().warning(
					new LogMessage("Not Exist PageNumber. TaskID : " + inTaskID, "getPageNumber(String)", CLASS_NAME));
			pageOrderStr = "Unknown PageNumber. TaskID : " + inTaskID;
		}

		return pageOrderStr;
	}

	/**
	 * 引数にて渡されたTaskIDからなる配列から、該当するタスクのステータスを返す。
	 * @return ステータス
	 * @param inTaskIDs TaskIDの配列
	 */
	public String getTaskStatus(String[] inTaskIDs) {
		// Chooses the task the same way getProcessName does: the highest-numbered registered ID
		// wins.
		String taskStatusStr = null;
		String taskID = null;
		String[] sortTaskID = sortTaskID(inTaskIDs);

		TaskProgressInfo info = null;
		for (int i = sortTaskID.length - 1; i > -1; i--, info = null) {
			taskID = sortTaskID[i];

			info = (TaskProgressInfo) mProgressInfoMap.get(taskID);
			if ((info != null) == false) {
				continue;
			}

			// For approval tasks, the pages carry the approval result, so the first page with a
			// non-null status is used. Other task types report the PartProgress status.
			if (info.mRlxPartProgress.getProcessType().equals("Approval")) {
				for (int m = 0; m < info.mDocPartList.size(); m++) {
					RlxDocumentPart rlxDocumentPart = (RlxDocumentPart)info.mDocPartList.get(m);
					taskStatusStr = rlxDocumentPart.getStatus();
					if (taskStatusStr != null) {
						break;
					}
				}
			} else {
				taskStatusStr = info.mRlxPartProgress.getStatus();
			}
			break;
		}

		// An empty status is handled like a missing one: both are logged and replaced by a
		// readable message.
		if (taskStatusStr == null || taskStatusStr.equals("")) {
			LoggerHolder.getLogger().warning(
					new LogMessage("Unknown Status. TaskIDs : " + inTaskIDs, "getTaskStatus(String)", CLASS_NAME));
			taskStatusStr = "Unknown Status. TaskIDs : " + inTaskIDs;
		}

		return taskStatusStr;
	}

	/**
	 * <br>[機能説明] StatusがRefusedである頁がProcJobRecord.xml中に存在するか否かを返す。
	 * @return true : 頁が存在する。false : 存在しない
	 */
	public synchronized boolean isExistRefuesed() {
		// Scans only the parts indexed in mDocumentPartMap and stops at the first Refused page.
		boolean isExistRefused = false;

		Collection c = mDocumentPartMap.values();
		Iterator iterator = c.iterator();
		while (iterator.hasNext()) {
			RlxDocumentPart documentPart = (RlxDocumentPart)iterator.next();
			if (documentPart.getStatus().equals("Refused")) {
				isExistRefused = true;
				break;
			}
		}

		return isExistRefused;
	}

	/**
	 * <br>[機能説明] 引数のTaskIDが登録されているか否かを返す。
	 * mProgressInfoMapにキーがあるか否かで判断する。
	 * @return true : 登録されている false : 登録されていない
	 * @param inTaskID TaskID
	 */
	public boolean isExistTask(String inTaskID) {
		// Answers from the in-memory map only. Canceled parts skipped by storeProgressInfoMap are
		// absent from it, as are entries dropped by rectificationProgressInfoMap, even though
		// their PartProgress stays in the XML.
		return mProgressInfoMap.containsKey(inTaskID);
	}

	/**
	 * <br>[機能説明] 引数のオーダーの頁のステータスがRefusedである場合にtrueを返す。
	 * @return true : 頁が拒否されている
	 * @param inOrder
	 */
	public boolean isRefused(int inOrder) {
		// Maps the page order to a page object through ContentsLink, then uses that object's ID to
		// find the DocumentPart.
		boolean isRefused = false;
		try {
			PageObject pageObject = mContentsLink.getPageObject(inOrder);
			// A missing page object or part is logged and returns false, the same result as a page
			// that is not refused.
			if (pageObject != null) {
				RlxDocumentPart documentPart = (RlxDocumentPart) mDocumentPartMap.get(new Integer(pageObject.getID()));
				if (documentPart != null) {
					isRefused = documentPart.getStatus().equals("Refused");
				} else {
					LoggerHolder.getLogger().warning(
							new LogMessage("Not Exist DocumentPart. Order : " + inOrder
										 		+ ", PageObjectID : " + pageObject.getID(),
									"isRefused(int)", CLASS_NAME));
				}
			} else {
				LoggerHolder.getLogger().warning(
						new LogMessage("Not Exist PageObject. Order : " + inOrder ,"isRefused(int)", CLASS_NAME));
			}
		} catch (Exception e) {
			String logStr = "Catch " + e.getClass() + " : " + e.getMessage();
			LoggerHolder.getLogger().warning(new LogMessage(logStr ,"isApproval(int)", CLASS_NAME));
		}
		return isRefused;
	}

	/**
	 * イベントIDの対応表に従ってイベントを編集し、サマリの更新を行う。
	 * 対応表にないイベントは削除する。
	 * @param inEventIDRelationMap ※キー：旧ID 値：新ID
	 */
	public void mergeEvent(Map inEventIDRelationMap) {
		// removeIDList collects the old IDs of dropped events for the summary. pastIDList collects
		// the old IDs of waiting events that were switched to Past.
		List removeIDList = new ArrayList();
		List pastIDList = new ArrayList();

		RlxEvent event = null;

		RlxProcJobEvents procJobEvents = mRlxProcJobRecord.getProcJobEvents();
		// Walks backwards so removeEvent(i) never shifts an event that has not been visited yet.
		// For example, with events at 0, 1 and 2, removing index 2 leaves 0 and 1 in place.
		for (int i = procJobEvents.sizeEvent() - 1; i > -1; i--) {
			event = procJobEvents.getEvent(i);
			String oldEventID = event.getID();
			// An event whose old ID has no entry in the relation map is removed; a kept event gets
			// its new ID and the imported flag.
			if (inEventIDRelationMap.containsKey(oldEventID) == false) {
				procJobEvents.removeEvent(i);
				removeIDList.add(oldEventID);
			} else {
				event.setID((String)inEventIDRelationMap.get(oldEventID));
				event.setImported(true);
				// A waiting-class event that is still Valid becomes Past here, and its old ID is
				// passed on so the summary can make the same change.
				if (EventRecorderXML.isIndicateWaiting(event.getClassValue())
						&& event.getStatus().equals("Valid")) {
					event.setStatus("Past");
					pastIDList.add(oldEventID);
				}
			}
		}

		RlxPartProgress partProgress = null;
		RlxProgressRecord progressRecord = mRlxProcJobRecord.getProgressRecord();
		// Applies the same removal, renaming and Past rule to the events stored under each
		// PartProgress.
		for (int m = 0; m < progressRecord.sizePartProgress(); m++) {
			partProgress = progressRecord.getPartProgress(m);

			// Iterates in reverse for the same reason as the job-level loop: removals must not
			// shift unvisited events.
			for (int n = partProgress.sizeEvent() - 1; n > -1; n--) {

				event = partProgress.getEvent(n);
				String oldEventID = event.getID();
				if (inEventIDRelationMap.containsKey(oldEventID) == false) {
					partProgress.removeEvent(n);
					removeIDList.add(oldEventID);
				} else {
					event.setID((String) inEventIDRelationMap.get(oldEventID));
					event.setImported(true);

					if (EventRecorderXML.isIndicateWaiting(event.getClassValue())
							&& event.getStatus().equals("Valid")) {
						event.setStatus("Past");
						pastIDList.add(oldEventID);
					}
				}
			}
		}

		// A failed summary removal is only logged; the record is still written below.
		if (removeIDList.size() > 0) {
			try {
				LoggerHolder.getLogger().notice(
					new LogMessage("RemoveEvent : " + removeIDList ,"mergeEvent(Map)", CLASS_NAME));
				mProcJobSummaryXML.removeEvent(removeIDList);

			} catch (PjrException e) {
				String logStr = "Catch " + e.getClass() + " : " + e.getMessage();
				LoggerHolder.getLogger().warning(
					new LogMessage(logStr ,"mergeEvent(Map)", CLASS_NAME));
			}
		}

		// The record is written before the summary merge. A PjrException from either step is
		// logged, not thrown.
		try {
			updateFile(mEntryID);
			mProcJobSummaryXML.mergeEvent(inEventIDRelationMap, pastIDList);
		} catch (PjrException e) {
			String logStr = "Catch " + e.getClass() + " : " + e.getMessage();
			LoggerHolder.getLogger().warning(new LogMessage(logStr ,"mergeEvent(Map)", CLASS_NAME));
		}
	}

	/**
	 * [機能概要] 発生したイベント情報をProcJobRecord.xmlに書き込む。
	 * TaskIDがnullの場合はProcJobEventsに、そうでなければ該当するPartProgressに登録する。
	 * @param inEventID イベントID
	 * @param inEventMessage イベントメッセージ
	 * @param inTaskID タスクID
	 * @exception PjrInstanceException 処理中・処理後に何らかの問題が発生した場合に通知させる
	 * @exception PjrFileException 処理中・処理後にファイル不正を発生させた場合に通知させる
	 * @exception PjrXMLException ProcJobRecord.xmlに対する処理にて何らかの問題が発生した場合に通知させる
	 */
	public void notifyEvent(String inEventID, EventMessage inEventMessage, String inTaskID)
	throws PjrInstanceException, PjrXMLException, PjrFileException {
		// Records an event either at job level or under a task's PartProgress, then writes the
		// record.
		try {
			LoggerHolder.getLogger().verbose(
				new LogMessage("Regist to Event Info. EventID : " + inEventID + "TaskID : " + inTaskID
						   ,"notifyEvent(String,EventMessage,String)", CLASS_NAME));

			final RlxEvent event = new RlxEvent();
			event.setID(inEventID);								// イベントID
			// The event message's level is stored as the event class.
			event.setClassValue(inEventMessage.getLevel());		// レベル
			event.setStatus(inEventMessage.getStatus());		// イベントステータス

			// A null task ID puts the event in the job-level ProcJobEvents. Otherwise it goes
			// under the task's PartProgress, and its ID is added to mEventIDList so releaseEvent
			// and removePartProgressEvent can find it later.
			if (inTaskID == null) {
				mRlxProcJobRecord.getProcJobEvents().addEvent(event);
			} else {
				TaskProgressInfo info = (TaskProgressInfo)mProgressInfoMap.get(inTaskID);
				if (info != null) {
					RlxPartProgress rlxPartProgress = info.mRlxPartProgress;
					info.mEventIDList.add(inEventID);
					rlxPartProgress.addEvent(event);
				} else {
					LoggerHolder.getLogger().warning(
						new LogMessage("Not Exist PartProgress. TaskID : " + inTaskID
								   ,"notifyEvent(String,EventMessage,String)", CLASS_NAME));
				}
			}

			// ファイル更新
			updateFile(mEntryID);
			LoggerHolder.getLogger().notice(
				new LogMessage("Success. Regist to Event Info. EventID : " + inEventID + "TaskID : " + inTaskID
						   ,"notifyEvent(String,EventMessage,String)", CLASS_NAME));
		} catch (NullPointerException e) {
			// Tries to name the null argument or field, checked in this order, and rethrows as
			// PjrInstanceException.
			String errMsg = null;
			if (inEventID == null) {
				errMsg = "inEventID is null.";
			} else if (inEventMessage == null) {
				errMsg = "inEventMessage is null.";
			} else if (inTaskID == null) {
				errMsg = "inTaskID is null.";
			} else if (mRlxProcJobRecord == null) {
				errMsg = "mRlxProcJobRecord is null.";
			} else {
				errMsg = "Catch NullPointerException : " + e.getMessage();
			}
			LoggerHolder.getLogger().error(
				new LogMessage(errMsg, "notifyEvent(String,EventMessage,String)", CLASS_NAME));
			throw new PjrInstanceException(errMsg);
		}
	}

	/**
	 * <br>[機能説明] リカバリされたタスクのリストを受け取り、
	 * リストに含まれず終了状態でもないタスクのステータスをCanceledに変更する。
	 *
	 * @param inRecoverdTaskList リカバリされたTaskIDが入ったリスト
	 */
	public void notifyRecoverdTaskList(List inRecoverdTaskList) {
		// Called after recovery. Any PartProgress whose ID is not in the list and whose status is
		// not an end status becomes Canceled. Example: with the list {"E-2"} and parts E-1
		// InProgress, E-2 InProgress and E-3 Completed, only E-1 changes.
		try {
			boolean isChange = false;

			RlxProgressRecord progressRecord = mRlxProcJobRecord.getProgressRecord();
			for (int i = 0; i < progressRecord.sizePartProgress(); i++) {

				// リカバリされず、終了状態でもないタスクに関して、Canceled に更新
				RlxPartProgress partProgress = progressRecord.getPartProgress(i);
				String status = partProgress.getStatus();
				// List.contains uses equals, so matching is case-sensitive here, unlike
				// restartTask.
				if (!(inRecoverdTaskList.contains(partProgress.getID()))) {
					if (isEndTask(status) == false) {
						partProgress.setStatus("Canceled");
						isChange = true;

						LoggerHolder.getLogger().notice(
								new LogMessage("Change Status. ID : " + partProgress.getID()
												+ ", " + status + " to Cancel", "notifyRecoverdTaskList(List)", CLASS_NAME));
					}
				}
			}
			// The record is written only when at least one part changed.
			if (isChange) {
				updateFile(mEntryID);
			}

			// The ContentsLink task map is merged even when no part changed. Any PjrException from
			// the write or the merge is caught without logging.
			mContentsLink.mergeTaskMap(inRecoverdTaskList);

		} catch (PjrException e) {}
	}

	/**
	 * 引数のTaskStatusInfoの情報を元にTaskProgressInfo及びPartProgressを更新し、
	 * ファイルの更新を行う。
	 * @param inTaskStatusInfo タスクの状態を表すTaskStatusInfoオブジェクト
	 * @return ProcJobEvent用出力エントリ情報
	 * @exception PjrInstanceException 処理中・処理後に何らかの問題が発生した場合に通知させる
	 * @exception PjrFileException 処理中・処理後にファイル不正を発生させた場合に通知させる
	 * @exception PjrXMLException ProcJobRecord.xmlに対する処理にて何らかの問題が発生した場合に通知させる
	 */
	public ProcJobEventInfo notifyTaskStatus(TaskStatusInfo inTaskStatusInfo)
			throws PjrXMLException, PjrFileException, PjrInstanceException {

		// Returns null when the task is unknown or when the report is not worth an event. Callers
		// must handle a null result.
		ProcJobEventInfo procJobEventInfo = null;

		try {
			final String taskID = inTaskStatusInfo.getTaskID();
			int percent = inTaskStatusInfo.getProgressRate();
			String status = inTaskStatusInfo.getTaskStatus();

			final TaskProgressInfo taskProgressInfo = (TaskProgressInfo) mProgressInfoMap.get(taskID);

			// 処理ホスト名の設定を行う
			if (taskProgressInfo != null) {
				taskProgressInfo.mRlxPartProgress.setProcessingHost(inTaskStatusInfo.getProcessingHost());
			}

			// ジョブも対象タスクも保留中でないのにReadyが通知された場合は、Canceledとして扱う
			if (taskProgressInfo != null
				&& status.equals("Ready")
				&& !mProcJobSummaryXML.isHeld()
				&& !taskProgressInfo.mRlxPartProgress.getStatus().equals("Held")) {
					status = "Canceled";
			}

			if (taskProgressInfo != null) {
				String statusExtension = inTaskStatusInfo.getStatusExtension();
				if (statusExtension != null) {
					taskProgressInfo.mRlxPartProgress.setStatusExtension(statusExtension);
				}
				taskProgressInfo.mRlxPartProgress.setPriority(inTaskStatusInfo.getPriority());

				// For an end status, the end time is stamped. If the start time was never set,
				// reading it raises IllegalStateException and the start time is set equal to the
				// end time. The task is then dropped from the ContentsLink task map.
				if (isEndTask(status)) {
					long time = new Date().getTime();
					taskProgressInfo.mRlxPartProgress.setEndTime(time);
					try {
						taskProgressInfo.mRlxPartProgress.getStartTime();
					} catch (IllegalStateException e) {
						// 開始時間が未設定の場合は終了時間と同じにする
						taskProgressInfo.mRlxPartProgress.setStartTime(time);
					}
					mContentsLink.removeTaskMap(taskID);
				}

				boolean updateApprovalCount = false;
				// A 0% report on an approval task puts all its pages into ApprovalWaiting and
				// writes at once. The summary counts are refreshed at the end, after the
				// PartProgress status has changed.
				if (percent == 0) {
					// 承認タスクの場合、対象頁を承認待ちにする
					if (ProcJobRecordXML.APPROVAL_PROCESS_TYPE.equals(taskProgressInfo.getProcessType())) {
						for (int i = 0; i < taskProgressInfo.mDocPartList.size(); i++) {
							RlxDocumentPart rlxDocumentPart = (RlxDocumentPart) taskProgressInfo.mDocPartList.get(i);
							if (rlxDocumentPart != null) {
								rlxDocumentPart.setStatus("ApprovalWaiting");
							}

						}
						updateFile(mEntryID);
						updateApprovalCount = true;
					}
				}

				// Reports that repeat the last percent and status change nothing here, so
				// duplicates produce no event and no write.
				if (taskProgressInfo.isProgressUpdate(percent, status)) {

					// An event is produced for the start (Ready to InProgress), an end status,
					// Held, or a crossing of a 25/50/75 checkpoint. Example: a move from 20% to
					// 30% crosses 25 and produces an event; 30% to 40% does not.
					if (taskProgressInfo.isTaskStart(status)

							// タスク終了時は通知する
							|| isEndTask(status)

							// 保留も通知する
							|| status.equals("Held")

							// チェックポイントのパーセントを越えた場合も通知する
							|| taskProgressInfo.isUpdatedPercentToNotify(percent)) {

						procJobEventInfo = createProcJobEventInfo();

						procJobEventInfo.setTaskID(taskID);
						procJobEventInfo.setStatus(status);
						procJobEventInfo.setProcessID(taskProgressInfo.mRlxPartProgress.getProcessID());
						procJobEventInfo.setType(taskProgressInfo.mRlxPartProgress.getProcessType());
						procJobEventInfo.setSubType(taskProgressInfo.mRlxPartProgress.getProcessSubType());
						procJobEventInfo.setTaskPercentCompleted(percent);
						// The order added to the event is the space-separated list of zero-based
						// Ords of the task's pages.
						String pageOrder = getPageOrder(taskID);
						if (pageOrder != null && !pageOrder.equals("")) {
							procJobEventInfo.addOrder(pageOrder);
						}
					}

					// The old status must be read before updateProgressInfo overwrites it; it is
					// needed to spot a move into or out of Held, which changes the summary's held
					// count.
					String oldStatus = taskProgressInfo.mStatus;
					taskProgressInfo.updateProgressInfo(percent, status);
					updateTaskStatus(taskProgressInfo);
					if (oldStatus.equals("Held") || status.equals("Held")) {
						updateHeldTaskCountToSummary();	// 保留状態からの復帰、あるいは保留状態への遷移が発生
					}

					// Limits logging to multiples of 10% and to status changes.
					if (percent % 10 == 0 || !oldStatus.equals(status)){
						LoggerHolder.getLogger().verbose(new LogMessage("update InProgress Task Status. TaskID : "
								+ taskID + " [ " + percent + " % (" + status + ")]", "notifyTaskStatus(TaskStatusInfo)"
								, CLASS_NAME));
					}

				}

				// 処理中のサブステータスが保留の場合は、Readyに戻す
				String subStatus = inTaskStatusInfo.getTaskSubStatus();
				if(subStatus != null && status.equals("InProgress") && subStatus.equals("Held")) {
					taskProgressInfo.updateProgressInfo(0, "Ready");
					updateTaskStatus(taskProgressInfo);
				}

				// Runs last so the counts see the statuses written above.
				if (updateApprovalCount) {
					updateApprovalCountToSummary();
				}

			} else {
				LoggerHolder.getLogger().warning(
					new LogMessage("Not Exist TaskProgressInfo. TaskID : " + taskID
							   ,"notifyTaskStatus(TaskStatusInfo)", CLASS_NAME));
			}

		} catch (NullPointerException e) {
			// Any NullPointerException, whether from a null argument or from missing data, becomes
			// PjrInstanceException.
			String errMsg = null;
			if (inTaskStatusInfo == null) {
				errMsg = "inTaskStatusInfo is null.";
			} else {
				errMsg = "Catch NullPointerException : " + e.getMessage();
			}
			LoggerHolder.getLogger().error(
				new LogMessage(errMsg, "notifyTaskStatus(TaskStatusInfo)", CLASS_NAME));
			throw new PjrInstanceException(errMsg);
		}

		return procJobEventInfo;
	}

	/**
	 * [機能概要]主レイアウトの更新通知を受け、各PartProgressのPageOrderを更新する。
	 * @param inPageIDSolver 主レイアウト情報
	 * @exception PjrXMLException ProcJobRecord.xmlに対する処理にて何らかの問題が発生した場合に通知させる
	 * @exception PjrFileException 処理中・処理後にファイル不正を発生させた場合に通知させる
	 */
	public void notifyUpdateLayout(PageIDSolver inPageIDSolver) throws PjrXMLException, PjrFileException {
		// Re-maps page orders to the new primary layout. Only parts with a recorded layout that
		// differs from the primary one are touched.
		String primaryLayout = inPageIDSolver.getPrimaryLayout();				// 主レイアウト

		RlxProgressRecord progressRecord = mRlxProcJobRecord.getProgressRecord();
		for (int i = 0; i < progressRecord.sizePartProgress(); i++) {
			RlxPartProgress progress = progressRecord.getPartProgress(i);

			// 主レイアウトと使用しているレイアウトが違った場合のみ、処理を行う
			String usingLayoutFilename = progress.getLayoutFileName();
			// A part with no layout file name is skipped, so a part whose name was cleared below
			// is never revisited on later calls.
			if (usingLayoutFilename != null
					&& usingLayoutFilename.equals(primaryLayout) == false) {
				// Types excluded by canRegistPageOrder keep their order and layout name.
				if (canRegistPageOrder(progress.getProcessType())) {
					String pageOrderStr = getPageOrder(progress.getID(), inPageIDSolver);
					progress.setPageOrder(pageOrderStr);
					// When no order can be built, the layout name is cleared along with the order,
					// so the part no longer claims to follow any layout.
					progress.setLayoutFileName(pageOrderStr != null ? primaryLayout : null);
				}
			}
		}

		// The record is written on every call, even when no part changed.
		updateFile(mEntryID);
	}

	/**
	 * 引数にて渡されたEventIDのイベントのステータスをPastにすることにより、
	 * 該当イベントを解除する。
	 * また、ProcJobSummaryXMLに対しても、同じ処理をさせる。
	 * @param inEventID EventID
	 * @exception PjrXMLException ProcJobRecord.xmlに対する処理にて何らかの問題が発生した場合に通知させる
	 * @exception PjrFileException 処理中・処理後にファイル不正を発生させた場合に通知させる
	 * @exception PjrInstanceException 処理中・処理後に何らかの問題が発生した場合に通知させる
	 */
	public void releaseEvent(String inEventID) throws PjrXMLException, PjrFileException, PjrInstanceException {
		// The log label says EntryID but shows the event ID.
		LoggerHolder.getLogger().debug(
				new LogMessage("EntryID : " + inEventID, "releaseEvent(String)", CLASS_NAME));

		// 引数のEventIDを持つPartProgressを探す
		RlxPartProgress releasePartProgress = null;
		List eventIDList = new ArrayList();

		// The task is found through the tracked event ID lists, in HashMap iteration order, and
		// the first task holding the ID is used.
		Iterator it  = mProgressInfoMap.keySet().iterator();
		while (it.hasNext()) {
			TaskProgressInfo info = (TaskProgressInfo)mProgressInfoMap.get(it.next());
			if (info.mEventIDList.contains(inEventID)) {
				releasePartProgress = info.mRlxPartProgress;
				break;
			}
		}
		// The PartProgress's own events are then searched for the same ID. If the ID is tracked
		// but no longer stored there, nothing is released and the job-level events are not
		// searched.
		if (releasePartProgress != null) {
			for (int i = 0; i < releasePartProgress.sizeEvent(); i++) {
				if (releasePartProgress.getEvent(i).getID().equals(inEventID)) {
					releasePartProgress.getEvent(i).setStatus("Past");

					eventIDList.add(inEventID);
					break;
				}
			}
		} else {// PartProgressに該当するEventIDが含まれていなければ、ProcJobEventsを探す
			// Only when no task tracks the ID are the job-level events searched.
			eventIDList = releaseProcJobEvent(inEventID);
		}
		// The record is written before the summary is told, so the summary never shows a release
		// the record lacks.
		if (eventIDList.size() > 0) {
			updateFile(mEntryID);

			mProcJobSummaryXML.releaseEvent(eventIDList);
			LoggerHolder.getLogger().notice(
					new LogMessage("Success. EventID : " + inEventID, "releaseEvent(String)", CLASS_NAME));
		} else {
			LoggerHolder.getLogger().warning(
					new LogMessage("Not Exist Event Object. EventID : " + inEventID, "releaseEvent(String)", CLASS_NAME));
		}
	}

	/**
	 * 引数にて渡されたTaskIDに該当するPartProgress群のイベントを削除する。
	 * @param inTaskIDList 対象TaskIDのリスト
	 * @exception PjrXMLException ProcJobRecord.xmlに対する処理にて何らかの問題が発生した場合に通知させる
	 * @exception PjrFileException 処理中・処理後にファイル不正を発生させた場合に通知させる
	 * @exception PjrInstanceException 処理中・処理後に何らかの問題が発生した場合に通知させる
	 */
	public void removeTaskEvent(List inTaskIDList) throws PjrXMLException, PjrFileException, PjrInstanceException {
		// The size is read before the try, so a null list fails with a bare NullPointerException
		// rather than PjrInstanceException.
		LoggerHolder.getLogger().debug(
				new LogMessage("TaskID Count : " + inTaskIDList.size(), "removeTaskEvent(List)", CLASS_NAME));

		List eventIDList = null;
		try {
			// Clears the events of each known task and returns their IDs. Here the summary is told
			// before the record is written, the reverse of releaseEvent.
			eventIDList = removePartProgressEvent(inTaskIDList);

			if (eventIDList.size() > 0) {
				mProcJobSummaryXML.releaseEvent(eventIDList);
				updateFile(mEntryID);
				LoggerHolder.getLogger().notice(
						new LogMessage("Success. Removed TaskID Count : " + eventIDList.size(), "removeTaskEvent(List)", CLASS_NAME));
			}

		} catch (NullPointerException e) {
			String errMsg = null;
			if (inTaskIDList == null) {
				errMsg = "inTaskIDList is null.";
			} else if (eventIDList == null) {
				errMsg = "eventIDList is null. from removePartProgressEvent(" + inTaskIDList + ")";
			} else if (mProcJobSummaryXML == null) {
				errMsg = "mProcJobSummaryXML is null.";
			} else {
				errMsg = "Catch NullPointerException : " + e.getMessage();
			}

			LoggerHolder.getLogger().error(new LogMessage(errMsg, "removeTaskEvent(List)", CLASS_NAME));
			throw new PjrInstanceException(errMsg);
		}
	}

	/**
	 * 引数にて渡されたTaskIDに該当するPartProgressのイベントを削除する。
	 * @param inTaskID TaskID
	 * @exception PjrXMLException ProcJobRecord.xmlに対する処理にて何らかの問題が発生した場合に通知させる
	 * @exception PjrFileException 処理中・処理後にファイル不正を発生させた場合に通知させる
	 * @exception PjrInstanceException 処理中・処理後に何らかの問題が発生した場合に通知させる
	 */
	public void removeTaskEvent(String inTaskID) throws PjrXMLException, PjrFileException, PjrInstanceException {
		// Wraps the single ID in a one-element list so both overloads share one path.
		List taskIDList = new ArrayList();
		taskIDList.add(inTaskID);

		removeTaskEvent(taskIDList);
	}

	/**
	 * [機能説明]引数のタスクに該当するPartProgressの開始・終了時間、処理ホストをクリアする。
	 * @param infoList TaskTicketInfoのリスト
	 */
	public void restartTask(List infoList) {
		// Clears only the times and the host. Status and percent stay as they are, unlike
		// setReadyAllTasks.
		try {
			String taskID = null;
			for (int i = 0; i < infoList.size(); i++) {
				TaskTicketInfo info = (TaskTicketInfo) infoList.get(i);
				taskID = info.getTaskID();

				// The record is fetched again for every ticket; matching ignores case and stops at
				// the first part with that ID.
				RlxProgressRecord progressRecord = mRlxProcJobRecord.getProgressRecord();
				for (int j = 0; j < progressRecord.sizePartProgress(); j++) {
					RlxPartProgress partProgress = progressRecord.getPartProgress(j);
					if (partProgress.getID().equalsIgnoreCase(taskID)) {
						partProgress.setEndTime(null);
						partProgress.setStartTime(null);
						partProgress.setProcessingHost(null);
					break;
					}
				}
			}
			// Written even if no ticket matched. All three caught exceptions are printed and
			// logged at debug level, never rethrown.
			updateFile(mEntryID);
		} catch (NullPointerException e) {
			e.printStackTrace();
			LoggerHolder.getLogger().debug(new LogMessage("Detect the NullPointerException. ", "restartTask()", CLASS_NAME));
		} catch (PjrXMLException e) {
			e.printStackTrace();
			LoggerHolder.getLogger().debug(new LogMessage("Detect the PjrXMLException. ", "restartTask()", CLASS_NAME));
		} catch (PjrFileException e) {
			e.printStackTrace();
			LoggerHolder.getLogger().debug(new LogMessage("Detect the PjrFileException. ", "restartTask()", CLASS_NAME));
		}
	}

	/**
	 * [機能説明]引数のタスクに該当するPartProgressの開始・終了時間、処理ホストをクリアし、
	 * ステータスをReady、進捗を0%に戻す。
	 * @param infoList TaskTicketInfoのリスト
	 */
	public void setReadyAllTasks(List<TaskTicketInfo> infoList) {
		// Same matching as restartTask, but the part is also set back to Ready at 0%. Only the
		// PartProgress is reset; the matching TaskProgressInfo keeps the last percent and status
		// that notifyTaskStatus compares against.
		try {
			String taskID = null;
			for (int i = 0; i < infoList.size(); i++) {
				TaskTicketInfo info = infoList.get(i);
				taskID = info.getTaskID();

				RlxProgressRecord progressRecord = mRlxProcJobRecord.getProgressRecord();
				for (int j = 0; j < progressRecord.sizePartProgress(); j++) {
					RlxPartProgress partProgress = progressRecord.getPartProgress(j);
					if (partProgress.getID().equalsIgnoreCase(taskID)) {
						partProgress.setEndTime(null);
						partProgress.setStartTime(null);
						partProgress.setProcessingHost(null);
						partProgress.setStatus("Ready");
						partProgress.setPercentCompleted(0);
					break;
					}
				}
			}
			// Written even if no ticket matched. Failures are printed and logged under the label
			// resetTask, not rethrown.
			updateFile(mEntryID);
		} catch (NullPointerException e) {
			e.printStackTrace();
			LoggerHolder.getLogger().debug(new LogMessage("Detect the NullPointerException. ", "resetTask()", CLASS_NAME));
		} catch (PjrXMLException e) {
			e.printStackTrace();
			LoggerHolder.getLogger().debug(new LogMessage("Detect the PjrXMLException. ", "resetTask()", CLASS_NAME));
		} catch (PjrFileException e) {
			e.printStackTrace();
			LoggerHolder.getLogger().debug(new LogMessage("Detect the PjrFileException. ", "resetTask()", CLASS_NAME));
		}
	}

	/**
	 * [機能説明] ProcJobが完了したことをProcJobRecord.xmlに反映させる。
	 * ステータスがActiveの頁をCompletedにする。
	 */
	public void setFinishProcJob() throws PjrXMLException, PjrFileException {
		// Only pages still Active become Completed. Refused, Error or other pages keep their
		// status.
		boolean isUpdated = false;
		RlxDocumentRecord documentRecord = mRlxProcJobRecord.getDocumentRecord();
		for (int n = 0; n < documentRecord.sizeDocumentPart(); n++) {

			RlxDocumentPart documentPart = documentRecord.getDocumentPart(n);

			if (documentPart.getStatus().equals("Active")) {
				documentPart.setStatus("Completed");
				// The flag only lets the single write below happen when at least one page changed.
				if (!isUpdated) {
					isUpdated = true;
				}
			}
		}

		if (isUpdated) {
				updateFile(mEntryID);

				LoggerHolder.getLogger().notice(
						new LogMessage("Success. setting Completed Document Status All to ProcJob is Finished. EntryID : " + mRlxProcJobRecord.getEntryID()
														, "setFinishProcJob()", CLASS_NAME));
		}
	}

	/**
	 * [機能説明] 引数のタスクのPartProgressを無効にし、対象頁のステータスを戻す。
	 * @param inTaskIDList 無効にするTaskIDのリスト
	 */
	public void setInvalidTask(List inTaskIDList) throws PjrInstanceException, PjrXMLException, PjrFileException,
			PjrPageObjectException {
		// A page shared by several invalidated tasks is rolled back once only, by the first task
		// that reaches it. Example: if E-4 and E-5 both cover page P, only
		// rollBackDocumentStatus(E-4, P) runs.
		List rolledBackList = new ArrayList();
		for (int i = 0; i < inTaskIDList.size(); i++) {
			String taskID = (String) inTaskIDList.get(i);
			TaskProgressInfo info = (TaskProgressInfo) mProgressInfoMap.get(taskID);
			boolean isFind = false;
			if (info != null) {
				// The PartProgress is flagged invalid, which removes it from the counts in
				// updateApprovalCountToSummary.
				info.mRlxPartProgress.setInvalid(true);
				for (int j = 0; j < info.mDocPartList.size(); j++) {
					RlxDocumentPart documentPart = (RlxDocumentPart) info.mDocPartList.get(j);
					if (!rolledBackList.contains(documentPart)) {
						rollBackDocumentStatus(taskID, documentPart);
						rolledBackList.add(documentPart);
					}
				}
				isFind = true;
			} else {
				// A task missing from the map, such as a Canceled part skipped by
				// storeProgressInfoMap, is searched in the raw PartProgress array. Every part with
				// that ID is flagged, and its pages are left unchanged.
				RlxProgressRecord progressRecord = mRlxProcJobRecord.getProgressRecord();
				if (progressRecord != null) {
					RlxPartProgress[] partProgress = progressRecord.getPartProgress();
					for (int j = 0; j < partProgress.length; j++) {
						if (partProgress[j].getID().equals(inTaskIDList.get(i))) {
							partProgress[j].setInvalid(true);
							isFind = true;
						}
					}
				}
			}
			// A task found nowhere is logged as an error, and the loop goes on with the next ID.
			if (isFind == false) {
				LoggerHolder.getLogger().error(
						new LogMessage("Failed : " + inTaskIDList.get(i) + "cannot find in PartProgress. ",
						"setInvalidTask(inTaskIDList)", CLASS_NAME));
			}
		}
		// Written once for the whole list, using the entry ID stored in the record.
		updateFile(mRlxProcJobRecord.getEntryID());
		LoggerHolder.getLogger().notice(new LogMessage("Success", "setInvalidTask(inTaskIDList)", CLASS_NAME));
	}

	/**
	 * 引数のDocumentPartが引数のTaskIDへのProgressLinkを持つ場合、ステータスをActiveに戻す。
	 * @param inTaskID TaskID
	 * @param inDocumentPart 対象DocumentPart
	 */
	private void rollBackDocumentStatus(String inTaskID, RlxDocumentPart inDocumentPart) {
		// Sets the page to Active if any of its ProgressLinks names the task. Otherwise the page
		// keeps its current status, and a null link array changes nothing.
		RlxProgressLink[] progressLink = inDocumentPart.getProgressLink();
		if (progressLink != null) {
			for (int i = progressLink.length - 1; i >= 0; i--) {
				if (progressLink[i].getLinkID().equals(inTaskID)) {
					inDocumentPart.setStatus("Active");
					return;
				}
			}
			return;
		}
	}

	/**
	 * 引数のTaskTicketInfo情報に従い、新しいタスクのPartProgressを登録する。
	 * 何らかの例外が発生した場合は、登録したPartProgressを取り除き、例外をスローする。
	 * @param inTaskTicketInfo タスクのチケット情報
	 * @param inPageIDSolver レイアウト情報
	 * @param isConcurrent 拒否された頁も対象とするか否か
	 * @param inOrder 対象頁の順番
	 * @return ProcJobEvent用出力エントリ情報
	 * @exception PjrException 処理中に何らかの問題が発生した場合に通知させる
	 */
	public ProcJobEventInfo setNewTask(TaskTicketInfo inTaskTicketInfo, PageIDSolver inPageIDSolver, boolean isConcurrent, int[] inOrder)
	throws PjrException {

		// The event info takes the current mEntryID and is filled in as the part is built.
		ProcJobEventInfo eventInfo = createProcJobEventInfo();

		String taskID = null;
		String processID = null;
		String processType = null;
		String[] forwardTaskIDs = null;

		RlxProgressRecord progressRecord = mRlxProcJobRecord.getProgressRecord();

		RlxPartProgress partProgress = new RlxPartProgress();
		try {
			taskID = inTaskTicketInfo.getTaskID();
			// A duplicate ID is only warned about. The new TaskProgressInfo replaces the old map
			// entry, while the old PartProgress stays in the record beside the new one.
			if (mProgressInfoMap.containsKey(taskID)) {
				LoggerHolder.getLogger().warning(
						new LogMessage("already registered Task. ID : " + taskID , "setNewTask(TaskTicketInfo)", CLASS_NAME));
			}
			processID = inTaskTicketInfo.getProcessID();
			forwardTaskIDs = inTaskTicketInfo.getForwardTaskID();
			processType = inTaskTicketInfo.getProcessType();

			LoggerHolder.getLogger().debug(
				new LogMessage("setting new Task Info. TaskID : " + taskID
							  ,"+setNewTask(TaskTicketInfo)", CLASS_NAME));

			// The part is registered in the map and the record before its fields are set, so the
			// catch blocks below can remove it from the record; the map entry put here is not
			// removed there.
			final TaskProgressInfo info = new TaskProgressInfo(taskID, partProgress);
			mProgressInfoMap.put(taskID, info);		// TaskIDに対する情報マップを追加

			progressRecord.addPartProgress(partProgress);

			partProgress.setID(taskID);
			partProgress.setProcessID(processID);
			partProgress.setProcessType(processType);
			partProgress.setProcessSubType(inTaskTicketInfo.getProcessSubType());
			// The extension is stored only when non-blank, as judged by the inherited
			// isNullorBrank.
			if (! isNullorBrank(inTaskTicketInfo.getProcessTypeExtension())) {
				partProgress.setProcessTypeExtension(inTaskTicketInfo.getProcessTypeExtension());
			}
			// A new part always starts Ready, matching the initial state of TaskProgressInfo.
			partProgress.setStatus("Ready");
			partProgress.setPriority(inTaskTicketInfo.getPriority());

			eventInfo.setTaskID(taskID);
			eventInfo.setProcessID(processID);
			eventInfo.setType(processType);
			eventInfo.setSubType(inTaskTicketInfo.getProcessSubType());
			eventInfo.setStatus("Ready");
			// The page order from the ticket's layout list is the space-separated page IDs for
			// each sheet and side, or null when the list is null or yields nothing.
			String pageOrder = createPageOrder(inTaskTicketInfo.getLayoutInfoList(), inPageIDSolver);

			// With a forward task, the approval counts are refreshed, and the event records the
			// first forward ID.
			if (forwardTaskIDs != null && forwardTaskIDs.length != 0) {
				updateApprovalCountToSummary();
				eventInfo.setForwardTaskID(forwardTaskIDs[0]);
			}

			// ProgressLinkも構築される
			updateDocumentPart(taskID, inTaskTicketInfo.getContentsResIDList(), isConcurrent, inOrder);

			// 前方参照タスクがあるケース
			String fowardPageOrderStr = null;
			// Only the first forward ID is stored on the part. The page orders of all forward
			// tasks are joined, but only when the ticket gave no layout-derived order.
			if (forwardTaskIDs != null && forwardTaskIDs.length != 0) {
				// PartProgress に前方参照のTaskID をセットする。
				partProgress.setForwardID(forwardTaskIDs[0]);

				// 前方参照タスクの頁順を使う
				if (pageOrder == null) {
					fowardPageOrderStr = getForwardTaskPageOrder(forwardTaskIDs);
				}
			}

			// レイアウト情報から頁順を取得
			String pageOrderStr = null;
			// The solver order is computed only when no forward order exists and a solver was
			// given.
			if (fowardPageOrderStr == null && inPageIDSolver != null) {
				pageOrderStr = getPageOrder(taskID, inPageIDSolver);
			}

			String usingLayoutFilename = null;
			boolean hasFowardPageOrderStr = false;

			// ProcJobRecord.xml に書き込む頁順を選ぶ
			if (pageOrder != null) {

				// チケットのレイアウト情報から作成した頁順を優先する
				usingLayoutFilename = pageOrder;

			} else if (fowardPageOrderStr != null) {

				// 前方参照タスクの頁順に依存するフラグを立てる
				usingLayoutFilename = fowardPageOrderStr;
				hasFowardPageOrderStr = true;

			} else if (pageOrderStr != null && canRegistPageOrder(processType)) {

				usingLayoutFilename = pageOrderStr;

			}

			// ジョブ投入以外の場合、Riteapproveは全頁を対象とする
			if (inTaskTicketInfo.getProcessType().equalsIgnoreCase("scr:Riteapprove") &&
				mProcJobSummaryXML.getSubmissionMethod().startsWith("JOB") == false) {
				usingLayoutFilename = getAllPageOrder();
			}

			// The value may be null, which leaves the part without a PageOrder.
			partProgress.setPageOrder(usingLayoutFilename);
			// The primary layout is recorded only when some order was set; otherwise the layout
			// name is cleared.
			if (inPageIDSolver != null) {

				// 頁順があれば、主レイアウトを使用
				partProgress.setLayoutFileName(
					usingLayoutFilename != null ? inPageIDSolver.getPrimaryLayout() : null);
			}

			// 前方参照タスクの頁順を使用するケース
			if (hasFowardPageOrderStr) {
				String foward_usingLayoutFilename = getForwardTaskLayoutName(forwardTaskIDs[0]);
				if (foward_usingLayoutFilename != null) {
					partProgress.setLayoutFileName(foward_usingLayoutFilename);
				}
			}

			// ProcJobRecord.xml出力
			updateFile(mEntryID);

			// The event gets the zero-based Ords of the task's pages, reusing the pageOrder
			// variable.
			pageOrder = getPageOrder(taskID);
			if (pageOrder != null && !pageOrder.equals("")) {
				eventInfo.addOrder(pageOrder);
			}

			LoggerHolder.getLogger().notice(
				new LogMessage("Success : setting new Task Info. TaskID : " + taskID
							  ,"setNewTask(TaskTicketInfo)", CLASS_NAME));

		} catch (NullPointerException e) {
			// The checks run in order, and the first null found names the cause. The part is then
			// removed from the record, and the error is rethrown as PjrInstanceException.
			String errMsg = null;
			if (inTaskTicketInfo == null) {
				errMsg = "inTaskTicketInfo is null.";
			} else if (inTaskTicketInfo.getTaskID() == null) {
				errMsg = "TaskID is null from TaskTicketInfo.getTaskID()";
			} else if (inTaskTicketInfo.getProcessType() == null) {
				errMsg = "ProcessType is null from TaskTicketInfo.getProcessType()";
			} else if (mRlxProcJobRecord == null) {
				errMsg = "mRlxProcJobRecord is null.";
			} else if (mRlxProcJobRecord.getProgressRecord() == null) {
				errMsg = "ProgressRecord is null from RlxProcJobRecord.getProgressRecord()";
			} else if (inTaskTicketInfo.getContentsResIDList() == null) {
				errMsg = "ContentsResourceID List is null from TaskTicketInfo.getContentsResIDList()";
			} else if (mContentsLink == null) {
				errMsg = "mContentsLink is null.";
			} else if (mContentsLink.getPageObjectIDs(taskID, inTaskTicketInfo.getContentsResIDList()) == null) {
				errMsg = "PageObjectIDList is null from mContentsLink.getPageObjectIDs(taskID, inTaskTicketInfo.getContentsResIDList())";
			} else if (mProcJobSummaryXML == null) {
				errMsg = "ProcJobSummaryXML is null.";
			} else {
				errMsg = "Catch NullPointerException : " + e.getMessage();
				e.printStackTrace();
			}
			progressRecord.removePartProgress(partProgress);
			LoggerHolder.getLogger().error(
				new LogMessage(errMsg, "setNewTask(TaskTicketInfo)", CLASS_NAME));
			throw new PjrInstanceException(errMsg);
		} catch (Exception e) {
			// Any other exception, including checked ones from the helpers, removes the part from
			// the record and is rethrown as a plain PjrException carrying the class and message.
			progressRecord.removePartProgress(partProgress);
			String errMsg = "Catch " + e.getClass() + " : " + e.getMessage();
			LoggerHolder.getLogger().error(
				new LogMessage(errMsg, "setNewTask(TaskTicketInfo)", CLASS_NAME));
			PjrException exception = new PjrException(errMsg);
			throw exception;
		}

		return eventInfo;
	}
	/**
	 * 部分的に作り直されたリソースをContentsLinkに反映する。
	 * DocumentRecordの更新は行わない。
	 * @param inTaskID
	 * @param inResIDlist
	 * @throws PjrXMLException
	 * @throws PjrFileException
	 * @throws PjrPageObjectException
	 * @throws PjrURLException
	 * @throws PjrInstanceException
	 */
	public void setPartialResource(String inTaskID, List inResIDlist)
		throws
			PjrXMLException,
			PjrFileException,
			PjrPageObjectException,
			PjrURLException,
			PjrInstanceException {

		// Delegates entirely to ContentsLink. The DocumentRecord is not touched, and the record is
		// not written here.
		mContentsLink.setPartialResource(
				inTaskID,		// TaskID
				inResIDlist		// 対象のリソースIDのリスト
		);

	}

	/**
	 * 引数の順番の頁に、リサイクル情報を設定する。
	 * @param inTaskIDList リサイクルのTaskIDのリスト
	 * @param inOrders 対象頁の順番
	 */
	public void setRecycledTask(List inTaskIDList, int[] inOrders) {
		// A null or empty order array is logged and ignored.
		if (inOrders == null) {
			LoggerHolder.getLogger().warning(
					new LogMessage("Order is null.", "setRecycledTask(List,int[])", CLASS_NAME));
			return;
		}

		final int orderCount = inOrders.length;
		if (orderCount == 0) {
			LoggerHolder.getLogger().warning(
					new LogMessage("Order Count 0.", "setRecycledTask(List,int[])", CLASS_NAME));
			return;
		}

		PageObject pageObject = null;
		for (int i = 0; i < orderCount; i++) {
			// An order of -1 marks a page to skip.
			if (inOrders[i] == -1) {
				LoggerHolder.getLogger().debug(
						new LogMessage("InValid Order.", "setRecycledTask(List,int[])", CLASS_NAME));
				continue;
			}

			// Only the page objects in ContentsLink change; nothing is written to the record here.
			pageObject = mContentsLink.getPageObject(inOrders[i]);
			pageObject.setRecycledTask(inTaskIDList);
			pageObject = null;
		}
	}

	/**
	 * 引数にて渡された順番の頁群に関して、差し替えドキュメントの情報を設定する。
	 * @param inOrders 頁配列
	 * @param inDocumentResID 差し替えドキュメントのリソースID
	 * @param inDocInfo 差し替えドキュメントの情報
	 * @param inFileName 差し替えドキュメントのファイル名
	 * @throws PjrException 処理中・処理後にファイル不正を発生させた場合に通知させる
	 */
	public void setReplaceDocument(int[] inOrders, String inDocumentResID, ReplaceDocumentInfo inDocInfo, String inFileName)
		throws PjrInstanceException, PjrPageObjectException, PjrXMLException, PjrFileException {

		// The first order gets the replacement document's page number. Each later order gets that
		// number plus its own DocumentPart's current LocalPage.
		int page = inDocInfo.getDocumentPage();

		int totalPage = -1;
		for (int i = 0; i < inOrders.length; i++) {
			if (i == 0) {
				setReplacePage(inOrders[i], inFileName, page, inDocumentResID);
				totalPage = page;
			}
			else {
				int cnt = ((RlxDocumentPart)mDocumentPartMap.get(new Integer(mContentsLink.getPageObject(inOrders[i]).getID()))).getLocalPage();
				// This reduces to totalPage = cnt. Example: with page 3 and orders {7, 8}, where
				// order 8's LocalPage is 2, order 7 gets page 3 and order 8 gets 3 + 2 = 5.
				totalPage += cnt - totalPage;
				// Each setReplacePage call writes both files, so n orders cause n pairs of writes.
				setReplacePage(inOrders[i], inFileName, page + totalPage, inDocumentResID);
			}
		}
	}

	/**
	 * 引数にて渡された順番の頁に関して、
	 * ファイル名、サムネイルファイル、ページ番号を更新する。
	 * @param inOrder 頁の順番
	 * @param inFileName ファイル名
	 * @param inPageNumber ページ番号
	 * @param inDocumentResID 差し替えドキュメントのリソースID
	 * @throws PjrException 処理中・処理後にファイル不正を発生させた場合に通知させる
	 */
	public void setReplacePage(int inOrder, String inFileName, int inPageNumber, String inDocumentResID)
		throws PjrPageObjectException, PjrXMLException, PjrFileException {

		// A page object must exist for the order, otherwise PjrPageObjectException is thrown. A
		// missing DocumentPart is only warned about, and the page object is still updated.
		final PageObject pageObject = mContentsLink.getPageObject(inOrder);
		if (pageObject != null) {

			final RlxDocumentPart documentPart = (RlxDocumentPart) mDocumentPartMap.get(new Integer(pageObject.getID()));
			if (documentPart != null) {

				// The thumbnail is cleared because it belonged to the old document, and the page
				// goes back to Active.
				documentPart.setThumbnailFile("");
				documentPart.setLocalPage(inPageNumber);
				documentPart.setFileName(inFileName);
				documentPart.setStatus("Active");

			} else {
				String errStr = "Failed : DocumentPart is not exists. : PageID : " + pageObject.getID();
				LoggerHolder.getLogger().warning(
					new LogMessage(errStr, "+setReplaceDocument(" + inOrder + "," + inFileName + "," + inPageNumber + "," + inDocumentResID + ")"
											, CLASS_NAME));
			}
			pageObject.setReplaceDocument(inFileName);
			pageObject.setPageNumber(inPageNumber);
			pageObject.setContentsResID(inDocumentResID);

			// The ContentsLink file is written before the record.
			mContentsLink.updateFile();
			updateFile(mEntryID);

			LoggerHolder.getLogger().verbose(
				new LogMessage("Success. Replace Document Info. EntryID : " + mRlxProcJobRecord.getEntryID()
							  ,"setReplaceDocument(int,String,int,String)", CLASS_NAME));
		} else {
			String errStr = "Failed : PageObject is not exists. Order : " + inOrder;
			LoggerHolder.getLogger().warning(
				new LogMessage(errStr, "+setReplaceDocument(" + inOrder + "," + inFileName + "," + inPageNumber + "," + inDocumentResID + ")"
										, CLASS_NAME));
			throw new PjrPageObjectException(errStr);
		}
	}

	/**
	 * ProcJobRecord のStatusがSettledでなければ、Settledに設定する。
	 */
	public void setSettledStatus() throws PjrXMLException, PjrFileException {
		// The write happens only on an actual change, so repeated calls cost nothing.
		if (mRlxProcJobRecord.getStatus().equals(STATUS_SETTLED) == false) {
			mRlxProcJobRecord.setStatus(STATUS_SETTLED);
			updateFile(mEntryID);
			LoggerHolder.getLogger().notice(
					new LogMessage("Success. setting ProcJobRecord Status is Settled. EntryID : " + mRlxProcJobRecord.getEntryID()
																	, "setSettledStatus()", CLASS_NAME));
		}
	}

	/**
	 * 対象であるTaskIDのPartProgressにCompletedステータスをセットし、
	 * 同時にDocumentPartの状態も更新する。
	 * @param inTaskID 完了したタスクのTaskID
	 * @param inTicketParseResults パース結果
	 * @return ProcJobEventInfo ProcJobEventオブジェクト
	 * @exception PjrInstanceException 処理中・処理後に何らかの問題が発生した場合に通知させる
	 * @exception PjrURLException 引数として渡されたURLが不正であった場合に通知させる
	 * @exception PjrPageObjectException PageObjectオブジェクトに対しての処理行為に問題があった場合に通知させる
	 * @exception PjrFileException 処理中・処理後にファイル不正を発生させた場合に通知させる
	 * @exception PjrXMLException ProcJobRecord.xmlに対する処理にて何らかの問題が発生した場合に通知させる
	 */
	public ProcJobEventInfo setTaskCompleted(String inTaskID, TicketParseResults inTicketParseResults)
		throws PjrInstanceException, PjrPageObjectException, PjrURLException, PjrXMLException, PjrFileException {
		// Same as the three-argument form with no status extension.
		return setTaskCompleted(inTaskID, inTicketParseResults, null);
	}
	/**
	 * Returns null when the task is unknown. A NullPointerException is logged, not thrown, so it
	 * also leads to a null or partly filled result.
	 */
	public ProcJobEventInfo setTaskCompleted(String inTaskID, TicketParseResults inTicketParseResults, String statusExtension)
		throws PjrInstanceException, PjrPageObjectException, PjrURLException, PjrXMLException, PjrFileException {

		ProcJobEventInfo eventInfo = null;

		try {
			LoggerHolder.getLogger().debug(
				new LogMessage("setting Completed Task Info. TaskID : " + inTaskID
							  ,"setTaskCompleted(String,TicketParseResults)", CLASS_NAME));

			final TaskProgressInfo info = (TaskProgressInfo) mProgressInfoMap.get(inTaskID);
			if (info != null) {

				eventInfo = createProcJobEventInfo();

				final RlxPartProgress rlxPartProgress = info.mRlxPartProgress;
				// The part is forced to 100% Completed whatever the last reported progress was.
				rlxPartProgress.setPercentCompleted(PERCENT_COMPLETED);
				rlxPartProgress.setStatus("Completed");

				if (statusExtension != null) {
					rlxPartProgress.setStatusExtension(statusExtension);
				}

				eventInfo.setTaskID(inTaskID);
				eventInfo.setStatus("Completed");
				eventInfo.setProcessID(rlxPartProgress.getProcessID());
				eventInfo.setType(rlxPartProgress.getProcessType());
				eventInfo.setSubType(rlxPartProgress.getProcessSubType());

				long milliSecond = new Date().getTime();

				// startTimeがない場合、startTimeはEndTimeと同じ
				if (rlxPartProgress.getStartTime() < 0) {
					rlxPartProgress.setStartTime(milliSecond);
				}
				rlxPartProgress.setEndTime(milliSecond);

				String docStatus = null;
				// Pages finished by this task stay Active while the job is still running, and
				// become Completed only once the summary says the job is Completed.
				boolean inProcJobCompleted = "Completed".equals(mProcJobSummaryXML.getProcJobStatus());
				if (inProcJobCompleted == false) {
					docStatus = "Active";
				} else {
					docStatus = "Completed";
				}

				// A confirm result marks an approval-style completion: a Refused result turns the
				// pages, the part and the event to Refused, and the summary's approval counts are
				// recounted. Without a confirm result, the task's outputs update the pages
				// instead.
				String confirmResult = inTicketParseResults.getConfirmResult();
				if (confirmResult != null) {

					if ("Refused".equals(confirmResult)) {
						docStatus = "Refused";

						eventInfo.setStatus("Refused");

						rlxPartProgress.setStatus("Refused");
					}
					// Only this branch drops the task from the ContentsLink task map.
					mContentsLink.removeTaskMap(inTaskID);

					List partList = info.mDocPartList;
					if (partList != null) {
						for (int i = 0; i < partList.size(); i++) {
							final RlxDocumentPart rlxDocumentPart = (RlxDocumentPart) partList.get(i);
							rlxDocumentPart.setStatus(docStatus);
						}
					} else {
						LoggerHolder.getLogger().warning(new LogMessage(
										"Approval Task Document dose not have following taskID : " + inTaskID
							  			,"+setTaskCompleted(String,TicketParseResults)", CLASS_NAME));
					}

					updateApprovalCountToSummary();
					if (inTaskID != null) {
						String pageOrder = getPageOrder(inTaskID);
						if (pageOrder != null && !pageOrder.equals("")) {
							eventInfo.addOrder(pageOrder);
						}
					}
				} else {

					// ContentsLink marks the pages completed for this task. updateDocumentRecord
					// then links each page's latest output to the task, and thumbnails are
					// refreshed from the same documents.
					List documentList = inTicketParseResults.getDocumentList();
					List pageObjectList = mContentsLink.getCompletedPageObjects(inTaskID, documentList);
					updateDocumentRecord(pageObjectList, inTaskID);

					adjustThumbnail(documentList);

					for (int i = 0; i < pageObjectList.size(); i++) {
						int documentPartID = ((PageObject)pageObjectList.get(i)).getID();

						if (inTaskID != null) {
							String pageOrder = getPageOrder(inTaskID);
							if (pageOrder != null && !pageOrder.equals("")) {
								eventInfo.addOrder(pageOrder);
							}

							PageObject pageObject = (PageObject)pageObjectList.get(i);
							// The output path is prefixed with two backslashes.
							eventInfo.addOutputPath("\\\\" + pageObject.getLatestOutputFile().getPath());
						}

						RlxDocumentPart documentPart = (RlxDocumentPart)mDocumentPartMap.get(new Integer(documentPartID));
						if (documentPart != null) {
							documentPart.setStatus(docStatus);
						} else {
							LoggerHolder.getLogger().warning(new LogMessage("RlxDocumentPart is not exists. PageID : " + documentPartID
													  ,"+setTaskCompleted(String,TicketParseResults)", CLASS_NAME));
						}
					}
				}
				// A single write covers every change made in either branch.
				updateFile(mEntryID);

			} else {
				LoggerHolder.getLogger().warning(new LogMessage("TaskProgressInfo is not exists. TaskID : " + inTaskID
											  ,"+setTaskCompleted(String,TicketParseResults)", CLASS_NAME));
			}
		} catch (NullPointerException e) {
			String errMsg = null;
			// Only logged. After this, the caller receives whatever eventInfo held at the failure,
			// or null.
			if (inTicketParseResults.getDocumentList() == null) {
				errMsg = "DocumentInformation List is null. from TicketParseResults.getDocumentList()";
			} else if (mDocumentPartMap == null) {
				errMsg = "DocumentPart Map is null.";
			} else {
				errMsg = "Catch NullPointerException : " + e.getMessage();
				e.printStackTrace();
			}
			LoggerHolder.getLogger().error(new LogMessage(errMsg, "+setTaskCompleted(String,TicketParseResults)", CLASS_NAME));
		}
		return eventInfo;
	}

	/**
	 * チケットを保存した場所をticketPathとしてPartProgressに記録し、
	 * ProcJobRecord.xmlを更新する。
	 * @param nTaskTicketInfo 対象タスクのTaskTicketInfo
	 * @param ticketPath 配置したticketファイルのパス
	 */
	public synchronized void setTicketPath(TaskTicketInfo nTaskTicketInfo, File ticketPath)
			throws PjrXMLException, PjrFileException {
		// synchronized guards only against another setTicketPath or isExistRefuesed call on the
		// same object.
		try {
			final TaskProgressInfo info = (TaskProgressInfo) mProgressInfoMap.get(nTaskTicketInfo.getTaskID());
			if (info != null) {

				String absolutetoRelativical = null;
				try {
					// The path is stored relative to the entry when the inherited
					// absoluteToRelative can manage it; otherwise the absolute path is kept.
					absolutetoRelativical = absoluteToRelative(mEntryID, ticketPath);
				} catch (PjrXMLException e) {
					String emsg = e.getClass() + " : " + e.getMessage();
					LoggerHolder.getLogger().warning(
						new LogMessage(emsg, "setTicketPath(TaskTicketInfo,File)", CLASS_NAME));

					absolutetoRelativical = ticketPath.getAbsolutePath();
				}

				info.mRlxPartProgress.setTicketPath(absolutetoRelativical);
				updateFile(mEntryID);

				LoggerHolder.getLogger().notice(
					new LogMessage("Suceess.", "setTicketPath(TaskTicketInfo,File)", CLASS_NAME));

			} else {
				LoggerHolder.getLogger().warning(
					new LogMessage("Not Exist TaskProgressInfo. TaskID : " + nTaskTicketInfo.getTaskID()
								 , "setTicketPath(TaskTicketInfo,File)", CLASS_NAME));
			}
		} catch (NullPointerException e) {
			// A null argument is logged and swallowed, not rethrown.
			String errMsg = null;
			if (nTaskTicketInfo == null) {
				errMsg = "inTaskTicketInfo is null.";
			} else if (ticketPath == null) {
				errMsg = "inTicketPath is null.";
			} else {
				errMsg = "Catch NullPointerExcepotion : " + e.getMessage();
				e.printStackTrace();
			}
			LoggerHolder.getLogger().error(
				new LogMessage(errMsg, "setTicketPath(TaskTicketInfo,File)", CLASS_NAME));
		}
	}

	/**
	 * ProcJobRecord.xmlを読み出しメモリ内で保持させる。
	 * <br>・mRlxProcJobRecordに格納
	 * <br>・mDocumentPartMap に格納
	 * <br>・mProgressInfoMap に格納
	 * <br>・ProcJobRecord.xmlの更新
	 * @exception PjrFileException ファイルの読み込みに失敗した場合に通知させる
	 * @exception PjrXMLException XMLの解析に失敗した場合に通知させる
	 * @exception PjrInstanceException 処理中・処理後に何らかの問題が発生した場合に通知させる
	 */
	public void storeFile() throws PjrFileException, PjrXMLException, PjrInstanceException {
		// The order matters. ContentsLink is loaded first, and its returned list is treated as
		// task IDs whose events are stale. Then the record is parsed, InProgress parts become
		// Ready, the maps are rebuilt, stale events are cleared, the record is written, and
		// finally the summary drops those events.
		LoggerHolder.getLogger().debug(
			new LogMessage("store ProcJobRecord.xml to memory." ,"+storeFile()", CLASS_NAME));

		try {

			List list = mContentsLink.storeFile();

			mRlxProcJobRecord = new RlxProcJobRecord(getStoreTargetFile());
			mEntryID = mRlxProcJobRecord.getEntryID();

			// InProgress の状態を一度readyにする
			inProgressToReadyAll();

			// DocumentPartMapを更新する
			storeDocumentPartMap();

			// progressInfoMapを更新する
			storeProgressInfoMap();

			// Must run after the progress map is built, because it looks tasks up through that
			// map.
			List<String> eventIDList = removePartProgressEvent(list);

			updateFile();

			if (eventIDList.size() > 0) {
				// The summary is updated only after the record is written.
				mProcJobSummaryXML.removeEvent(eventIDList);
			}

			LoggerHolder.getLogger().notice(
				new LogMessage("Success : store ProcJobRecord.xml to memory. EntryID : " + mRlxProcJobRecord.getEntryID()
							  ,"+storeFile()", CLASS_NAME));

		} catch (IOException e) {

			String exceptionStr = "Catch IOException from RlxProcJobRecord.constructor(File), error message : " + e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(exceptionStr ,"+storeFile()", CLASS_NAME));
			throw new PjrFileException(exceptionStr);

		} catch (SAXException e) {

			String exceptionStr = "Catch SAXException from RlxProcJobRecord.constructor(File), error message : " + e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(exceptionStr ,"+storeFile()", CLASS_NAME));
			throw new PjrXMLException(exceptionStr);

		} catch (ParserConfigurationException e) {

			String exceptionStr = "Catch ParserConfigurationException from RlxProcJobRecord.constructor(File), error message : " + e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(exceptionStr ,"+storeFile()", CLASS_NAME));
			throw new PjrXMLException(exceptionStr);

		} catch (NullPointerException e) {

			String exceptionStr = null;
			if (mFilePath == null) {
				exceptionStr ="mFilePath is null.";
			} else if (mContentsLink == null) {
				exceptionStr ="mContentsLink is null.";
			} else {
				exceptionStr = "Catch NullPointerException : reference to Relaxer Object or XML file. error message :"
							 + e.getMessage();
				e.printStackTrace();
			}
			LoggerHolder.getLogger().error(new LogMessage(exceptionStr ,"+storeFile()", CLASS_NAME));
			throw new PjrInstanceException(exceptionStr);
		}
	}

	/**
	 * インポートされたProcJobRecord.xmlファイルをメモリ内に保持させる。
	 * TaskIDは新しいEntryIDのものに変換する。
	 * @param　inEntryID　新しいEntryID
	 * @exception PjrFileException ファイルの読み込みに失敗した場合に通知させる
	 * @exception PjrXMLException XMLの解析に失敗した場合に通知させる
	 * @exception PjrInstanceException 処理中・処理後に何らかの問題が発生した場合に通知させる
	 */
	public void storeImportFile(String inEntryID) throws PjrFileException, PjrXMLException, PjrInstanceException {
		// Loads a record from another entry and rewrites every task ID for inEntryID. mEntryID
		// switches to the new ID at once, but the record keeps its old EntryID until near the end,
		// so oldEntryID can be read first.
		try {
			List list = mContentsLink.storeFile();

			mRlxProcJobRecord = new RlxProcJobRecord(getStoreTargetFile());
			mEntryID = inEntryID;
			String oldEntryID = mRlxProcJobRecord.getEntryID();

			// InProgress の状態を一度readyにする
			inProgressToReadyAll();

			// TaskIDを新しいEntryIDのものに変換してから、ProgressInfoMapを作成する
			convertPartProgressTaskID(oldEntryID, inEntryID);
			storeProgressInfoMap();

			setImportFinalTaskID();

			List<String> eventIDList = removePartProgressEvent(list);

			// The page links are converted separately from the parts, before the page map is
			// rebuilt.
			convertDocumentPartTaskID(oldEntryID, inEntryID);

			// DocumentPartMapを更新する
			storeDocumentPartMap();

			// The record gets the new entry ID only after all conversions, which needed the old
			// one.
			mRlxProcJobRecord.setEntryID(inEntryID);

			updateFile();

			if (eventIDList.size() > 0) {
				mProcJobSummaryXML.removeEvent(eventIDList);
			}

			LoggerHolder.getLogger().notice(
				new LogMessage("Success : store Imported ProcJobRecord.xml to memory. EntryID : " + inEntryID
								  ,"storeImportFile(String)", CLASS_NAME));

		} catch (IOException e) {
			e.printStackTrace();
			String exceptionStr = "Catch IOException from RlxProcJobRecord.constructor(File), error message : " + e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(exceptionStr ,"storeImportFile(String)", CLASS_NAME));
			throw new PjrFileException(exceptionStr);

		} catch (SAXException e) {
			e.printStackTrace();
			String exceptionStr = "Catch SAXException from RlxProcJobRecord.constructor(File), error message : " + e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(exceptionStr ,"storeImportFile(String)", CLASS_NAME));
			throw new PjrXMLException(exceptionStr);

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			String exceptionStr = "Catch ParserConfigurationException from RlxProcJobRecord.constructor(File), error message : " + e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(exceptionStr ,"storeImportFile(String)", CLASS_NAME));
			throw new PjrXMLException(exceptionStr);

		} catch (NullPointerException e) {
			String exceptionStr = null;
			if (mRlxProcJobRecord == null) {
				exceptionStr ="mRlxProcJobRecord is null.";
			}
			else if (mRlxProcJobRecord.getProgressRecord() == null) {
				exceptionStr ="ProgressRecord is null. from mRlxProcJobRecord.getProgressRecord()";
			}
			else {
				exceptionStr = "Catch NullPointerException : errMsg : " + e.getMessage();
				e.printStackTrace();
			}
			LoggerHolder.getLogger().error(new LogMessage(exceptionStr ,"storeImportFile(String)", CLASS_NAME));
			throw new PjrInstanceException(exceptionStr);
		}
	}

	/**
	 * XML出力用の文字列を返す。
	 * @return XMLテキスト
	 */
	@Override
	protected String getOutputString() {
		// Serializes the whole in-memory record, not just the parts changed since the last write.
		return mRlxProcJobRecord.makeTextDocument();
	}

	/**
	 * コンストラクタ
	 * postProcessingから呼び出される
	 * @param inPath ProcJobRecord.xmlファイルの格納先
	 */
	private ProcJobRecordXML(File inPath) throws Exception {
		// Has no receiver, ContentsLink, maps or summary; only methods that need nothing but
		// mRlxProcJobRecord work on such an object. The file is parsed directly here, not through
		// getStoreTargetFile.
		super(null);

		mFilePath = new File(inPath, FILE_NAME);
		mRlxProcJobRecord = new RlxProcJobRecord(new File(inPath, FILE_NAME));
	}

	/**
	 * 引数のDocumentInformationオブジェクトのURLに対応するpngファイルが存在する場合、
	 * 対応するDocumentPartにサムネイルとして登録する。
	 *
	 * @param inDocumentInfomationList DocumentInfomationオブジェクトリスト
	 * @throws PjrURLException 引数として渡されたURLが不正であった場合に通知させる
	 */
	private void adjustThumbnail(List inDocumentInfomationList) throws PjrInstanceException, PjrURLException {
		// For each document, looks for a png beside the document's file and, if one exists,
		// records it as the thumbnail of every page built from that resource.
		try {
			for (int i = 0; i < inDocumentInfomationList.size(); i++) {
				DocumentInformation dinfo = (DocumentInformation)inDocumentInfomationList.get(i);

				// The URL protocol is stripped, and the path is made to start with two backslashes
				// before the extension is swapped to png.
				String additionalSlash = removeProtocol(dinfo.getURL());
				if (additionalSlash != null && !additionalSlash.startsWith("\\\\")) {
					additionalSlash = "\\\\" + additionalSlash;
				}
				File sortFile = FileUtil.convertExtension(new File(additionalSlash), "png");
				if (sortFile == null) {
					LoggerHolder.getLogger().warning(
							new LogMessage("Failed : Thumbnail to ConvertExtension but parameter URL format erorr. URL : "
										 + dinfo.getURL(), "-adjustThumbnail(List)", CLASS_NAME));

					// When the extension cannot be swapped, the plain path of the URL is used as
					// is, without a png extension.
					sortFile = new File(new URL(dinfo.getURL()).getPath());
				}

				// ファイルが存在しない場合は何もしない
				if (!(sortFile.exists() && sortFile.isFile())) {
					continue;
				}

				List pageObjectIDList = mContentsLink.getPageObjectIDs(dinfo.getResID());
				for (int j = 0; j < pageObjectIDList.size(); j++) {

					RlxDocumentPart documentPart = (RlxDocumentPart) mDocumentPartMap.get((Integer)pageObjectIDList.get(j));
					if (documentPart != null) {
							try {
								// The thumbnail is stored relative to the entry when possible,
								// otherwise as the paused form of the absolute path.
								documentPart.setThumbnailFile(absoluteToRelative(
										   mRlxProcJobRecord.getEntryID(), sortFile));
							} catch (PjrXMLException e) {
								String logStr = "absoluteToRelative() throw PjrXMLException : " + e.getMessage();
								LoggerHolder.getLogger().warning(
									new LogMessage(logStr, "-adjustThumbnail()", CLASS_NAME));

								documentPart.setThumbnailFile(convertPausedPath(sortFile.getAbsolutePath()));
							}
					} else {
						LoggerHolder.getLogger().warning(
							new LogMessage("Failed : DocumentPart is not exists. PageObjectID : " + ((Integer)pageObjectIDList.get(j)).intValue()
										 , "-adjustThumbnail(List)", CLASS_NAME));
					}
				}
			}
		} catch (MalformedURLException e) {
			// Only a malformed URL aborts the whole loop, rethrown as PjrURLException; thumbnails
			// set for earlier documents stay.
			e.printStackTrace();
			String logStr = "" + e.getClass() + ":" + e.getMessage();
			LoggerHolder.getLogger().warning(
				new LogMessage(logStr, "-adjustThmbnail(List)", CLASS_NAME));

			throw new PjrURLException(logStr);
		}
	}

	/**
	 * ProcessType が頁順を登録しないタイプの場合、falseを返す。
	 * @param inProcessType ProcessType
	 * @return true：頁順を設定してよい false：頁順を設定しない
	 */
	private boolean canRegistPageOrder(String inProcessType) {
		// These four process types never get a page order. Every other type, including Approval,
		// does.
		return !(
				inProcessType.equals("scr:LayoutCreation")
				|| inProcessType.equals("scr:TrpInterpreting")
				|| inProcessType.equals("scr:PolishedInput")
				|| inProcessType.equals("scr:POD")
		);
	}

	/**
	 * DocumentPartのProgressLinkのLinkIDを新しいEntryIDのTaskIDに書き換える。
	 * @param inOldEntryID 旧EntryID
	 * @param inNewEntryID 新EntryID
	 */
	private void convertDocumentPartTaskID(String inOldEntryID, String inNewEntryID) {
		// A link ID that cannot be converted keeps its old value, with a warning, so the import
		// goes on.
		String newLinkID = null;
		RlxDocumentRecord documentRecord = mRlxProcJobRecord.getDocumentRecord();
		for (int i = 0; i < documentRecord.sizeDocumentPart(); i++) {
			RlxDocumentPart documentPart = documentRecord.getDocumentPart(i);
			for (int j = 0; j < documentPart.sizeProgressLink(); j++) {
				RlxProgressLink link = documentPart.getProgressLink(j);
				try {
					newLinkID = convertNewTaskID(link.getLinkID(), inOldEntryID, inNewEntryID);
				} catch (PjrException e) {
					// 変換できない場合、変更なし。
					LoggerHolder.getLogger().warning(
						new LogMessage("Failed : cannot change TaskID. " + e.getMessage()
									, "convertDocumentPartTaskID(String,String)", CLASS_NAME));

					newLinkID = link.getLinkID();
				}
				link.setLinkID(newLinkID);
			}
		}
	}

	/**
	 * PartProgressのIDとForwardIDを新しいEntryIDのTaskIDに書き換える。
	 * @param inOldEntryID 旧EntryID
	 * @param inNewEntryID 新EntryID
	 */
	private void convertPartProgressTaskID(String inOldEntryID, String inNewEntryID) {
		// If either the ID or the forward ID fails to convert, both keep their old values. The
		// forward ID is written back only when one exists.
		String newID = null;
		String forwardID = null;

		RlxPartProgress partProgress = null;
		RlxProgressRecord progressRecord = mRlxProcJobRecord.getProgressRecord();
		for (int i = 0; i < progressRecord.sizePartProgress(); i++) {
			partProgress = progressRecord.getPartProgress(i);
			String newForwardID = null;

			try {
				newID = convertNewTaskID(partProgress.getID(), inOldEntryID, inNewEntryID);
				forwardID = partProgress.getForwardID();
				if (forwardID != null) {
					newForwardID = convertNewTaskID(forwardID, inOldEntryID, inNewEntryID);
				}
			} catch (PjrException e) {
				LoggerHolder.getLogger().warning(
					new LogMessage("Failed : cannot change TaskID." + e.getMessage()
							   ,"convertPartProgressTaskID(String,String)", CLASS_NAME));

				// 失敗した場合 newID,forwardID 共に無変更
				newID = partProgress.getID();
				newForwardID = partProgress.getForwardID();
			}

			partProgress.setID(newID);
			if (newForwardID != null) {
				partProgress.setForwardID(newForwardID);
			}
		}
	}

	/**
	 * 引数のList内のLayoutInformationより、頁IDを空白区切りで並べた頁順を作成する。
	 * @param inLayoutList LayoutInformationのリスト
	 * @param inPageIDSolver
	 * @return 頁順を示す文字列
	 */
	private String createPageOrder(List inLayoutList, PageIDSolver inPageIDSolver) {
		// Each layout yields space-separated page IDs with a trailing space; the final character
		// is then dropped. Example: layouts giving [3, 4] and [5] build "3 4 5 ", which becomes "3
		// 4 5". An empty result gives null.
		StringBuffer pageOrder = new StringBuffer();

		if (inLayoutList != null) {
			for (int i = 0; i < inLayoutList.size(); i++) {
				LayoutInformation layout = (LayoutInformation) inLayoutList.get(i);
				// A null solver with a non-null list raises a NullPointerException, which
				// setNewTask catches.
				pageOrder.append(toString(inPageIDSolver.getPageIDList(layout.getSheetName(), layout.getSide())));
			}
		} else {
			LoggerHolder.getLogger().warning(
				new LogMessage("inLayoutList is null.", "createPageOrder(List,PageIDSolver)", CLASS_NAME));
		}

		String resultStr = null;
		if (pageOrder.length() > 1) {
			resultStr = pageOrder.substring(0, pageOrder.length() - 1);
		}

		return resultStr;
	}

	/**
	 * EventInfo用のインスタンスを作成する。
	 * @return ProcJobEventInfo ProcJobEvent用のEvent情報
	 */
	private ProcJobEventInfo createProcJobEventInfo() {
		// Every task event from this class has kind "Task" and event type 1000, and carries the
		// current mEntryID.
		ProcJobEventInfo eventInfo = new ProcJobEventInfo(mEntryID, "Task");
		eventInfo.setEventType(1000);

		return eventInfo;
	}

	/**
	 * 前方参照タスクのレイアウトファイル名を取得する。
	 * @param inForwardTaskID
	 * @return 前方参照タスクのレイアウトファイル名
	 */
	private String getForwardTaskLayoutName(String inForwardTaskID) {
		String layoutName = null;
		// An unregistered forward task gives null, so setNewTask keeps the layout name it already
		// set.
		TaskProgressInfo foward_info = (TaskProgressInfo) mProgressInfoMap.get(inForwardTaskID);
		if (foward_info != null) {
			layoutName = foward_info.mRlxPartProgress.getLayoutFileName();
		} else {
			LoggerHolder.getLogger().warning(
				new LogMessage("Not Exist TaskProgressInfo. ID : " + inForwardTaskID
							   ,"getForwardTaskLayoutName(String)", CLASS_NAME));

		}
		return layoutName;
	}

	/**
	 * 前方参照タスクのPageOrderを空白区切りで連結して返す。
	 * @param inTaskIDs 対象タスクIDの配列
	 * @return 連結したPageOrder。なければnull
	 */
	private String getForwardTaskPageOrder(String[] inTaskIDs) {
		// Joins the page orders of the registered forward tasks that have one. Example: orders "1
		// 2" and "3" give "1 2 3", and no orders at all give null.
		StringBuffer forwardOrderBuf=new StringBuffer();

		TaskProgressInfo forward_info = null;
		String order;
		for (int j = 0; j < inTaskIDs.length; j++) {
			forward_info = (TaskProgressInfo) mProgressInfoMap.get(inTaskIDs[j]);
			if (forward_info != null) {
				order = forward_info.mRlxPartProgress.getPageOrder();
				if (order != null) {
					forwardOrderBuf.append(order + " ");
				}
			}
		}

		String forwardOrder = null;
		if (forwardOrderBuf.length() > 0) {
			forwardOrder = forwardOrderBuf.substring(0, forwardOrderBuf.length() - 1);
		}
		return forwardOrder;
	}

	/**
	 * 対象タスクの一つ前のProgressLinkのタスクのProcessSubType（なければProcessType）を返す。
	 * 承認以外のタスクが見つかった時点で探索を終える。
	 * なければnull を返す
	 * @param inTaskID 対象タスクID
	 * @param inDocPartList 対象ドキュメントパートリスト
	 * @return 検索した結果のProcessType情報（ProcessSubType）
	 */
	private String getForwardTaskProcessName(String inTaskID, List inDocPartList) {
		// For each page, the links are scanned from newest to oldest for the task, and the link
		// just before it names the candidate. Only a non-approval candidate stops the search; an
		// approval candidate is kept while later pages are searched.
		String processName = null;
		boolean isFind = false;

		RlxDocumentPart rlxDocumentPart;
		RlxProgressLink rlxLink;
		TaskProgressInfo info = null;
		for (int j = 0; j < inDocPartList.size(); j++) {
			rlxDocumentPart = (RlxDocumentPart) inDocPartList.get(j);
			for (int i = rlxDocumentPart.sizeProgressLink() - 1; i > -1; i--) {
				rlxLink = rlxDocumentPart.getProgressLink(i);
				if (rlxLink.getLinkID().equals(inTaskID)) {

					try {
						// When the matching link is the first one, i - 1 is out of range; the
						// catch below logs that and moves on.
						info = (TaskProgressInfo) mProgressInfoMap.get(rlxDocumentPart.getProgressLink(i - 1).getLinkID());
						if (info != null) {

							// 名前取得と、ループ中断
							processName = info.mRlxPartProgress.getProcessSubType();
							if (processName == null || processName.equals("")) {
								processName = info.mRlxPartProgress.getProcessType();
							}

							if (!info.mRlxPartProgress.getProcessType().equals("Approval")) {
								isFind = true;
								// This break leaves only the link loop; the isFind check below
								// then ends the page loop.
								break;
							}
						}
					} catch (ArrayIndexOutOfBoundsException e) {
						String logMsg = "Catch ArrayIndexOutOfBoundsException : " + e.getMessage();
						LoggerHolder.getLogger().warning(
							new LogMessage(logMsg, "getForwardTaskProcessName(String,List)"
											,CLASS_NAME));
					}
				}
			}
			if (isFind) {
				break;
			}
		}
		return processName;
	}

	/**
	 * 対象タスクの頁の順番から、レイアウト情報を元に頁順を作成する。
	 * @param inTaskID タスクID
	 * @param inPageIDSolver レイアウト情報
	 * @return 頁順を示す文字列
	 */
	private String getPageOrder(String inTaskID, PageIDSolver inPageIDSolver) {
		// For each page of the task, the solver maps the zero-based Ord to page IDs. The results
		// are joined with spaces and the trailing space is removed, giving null when nothing was
		// found.
		StringBuffer pageOrder = new StringBuffer();

		TaskProgressInfo info = (TaskProgressInfo) mProgressInfoMap.get(inTaskID);
		if (info != null) {
			for (int i = 0; i < info.mDocPartList.size(); i++) {
				RlxDocumentPart documentPart = (RlxDocumentPart) info.mDocPartList.get(i);
				pageOrder.append(toString(inPageIDSolver.getPageIDList(documentPart.getOrd())));
			}
		} else {
			LoggerHolder.getLogger().warning(
				new LogMessage("Not Exist TaskProgressInfo. ID : " + inTaskID
							   ,"getPageOrder(String,PageIDSolver)", CLASS_NAME));
		}
		String pageOrderStr = null;
		if (pageOrder.length() > 0) {
			pageOrderStr = pageOrder.substring(0, pageOrder.length() - 1);
		}

		return pageOrderStr;
	}

	/**
	 * RlxDocumentPartに保存されたOrd情報から、PageOrderを作成する
	 * @param inTaskID
	 * @return 対象タスクIDより示されるPageOrder情報
	 */
	private String getPageOrder(String inTaskID) {
		// Joins the raw zero-based Ords of the task's pages. Example: Ords 0 and 2 give "0 2",
		// with no shift by one here.
		StringBuffer pageOrder = new StringBuffer();

		TaskProgressInfo info = (TaskProgressInfo) mProgressInfoMap.get(inTaskID);
		if (info != null) {

			for(int i = 0; i < info.mDocPartList.size(); i++) {
				RlxDocumentPart documentPart= (RlxDocumentPart) info.mDocPartList.get(i);
				pageOrder.append(String.valueOf(documentPart.getOrd())).append(" ");
			}
		} else {
			LoggerHolder.getLogger().warning(
				new LogMessage("Not Exist TaskProgressInfo. ID : " + inTaskID, "getPageOrder(String)", CLASS_NAME));
		}
		String pageOrderStr = null;
		if (pageOrder.length() > 0) {
			pageOrderStr = pageOrder.substring(0, pageOrder.length() - 1);
		}

		return pageOrderStr;
	}

	/**
	 * 全てのDocumentPartの頁番号（Ord + 1）を空白区切りで返す。
	 * @return pageOrderString
	 */
	private String getAllPageOrder() {
		// Adds Ord + 1 for every indexed page, in HashMap iteration order, so the result is not
		// sorted. trim removes the trailing space.
		StringBuffer pageOrderBuf = new StringBuffer();
		RlxDocumentPart doc = null;
		Iterator it = mDocumentPartMap.values().iterator();
		while (it.hasNext()) {
			doc = (RlxDocumentPart)it.next();
			pageOrderBuf.append(String.valueOf(doc.getOrd()+1)+" ");
		}
		return pageOrderBuf.toString().trim();
	}

	/**
	 * ステータスがInProgressのPartProgressをReadyにする。
	 */
	private void inProgressToReadyAll() {
		// Only InProgress parts change; the caller is responsible for writing the record.
		RlxProgressRecord progressRecord = mRlxProcJobRecord.getProgressRecord();
		RlxPartProgress partProgress = null;
		for (int i = 0; i < progressRecord.sizePartProgress(); i++) {
			partProgress = progressRecord.getPartProgress(i);
			if (partProgress.getStatus().equals("InProgress")) {
				partProgress.setStatus("Ready");
			}
		}
	}

	/**
	 * 引数の頁の順番が配列に含まれるか否かを返す。
	 * @param inOrd 頁の順番
	 * @param inOrders 頁の順番の配列
	 * @return 含まれる場合true
	 */
	private boolean isContainsOrder(int inOrd, int[] inOrders) {
		// A linear scan of the order array for one zero-based Ord.
		boolean isContains = false;
		for (int i = 0; i < inOrders.length; i++) {
			if (inOrders[i] == inOrd) {
				isContains = true;
				break;
			}
		}
		return isContains;
	}

	/**
	 * ステータス値が終了状態であるときはtrue, 終了状態でなければfalseを返す
	 * @param　inStatus 比較するステータス
	 * @return ステータス値が終了状態であるときはtrue, 終了状態でなければfalse
	 */
	private boolean isEndTask(String inStatus) {
		// Completed, Aborted, Canceled and Stopped count as finished. A null status raises a
		// NullPointerException.
		final boolean	isEnd = inStatus.equals("Completed")
								|| inStatus.equals("Aborted")
								|| inStatus.equals("Canceled")
								|| inStatus.equals("Stopped");
		return isEnd;
	}

	/**
	 * イベントを持たないもの、またはInProgressのものをmProgressInfoMapから取り除く。
	 */
	private void rectificationProgressInfoMap() {

		// Removes through the iterator so the HashMap is not modified while it is being iterated.
		// Once dropped, a task is unknown to every map lookup.
		Iterator it = mProgressInfoMap.keySet().iterator();
		TaskProgressInfo tinfo = null;
		while (it.hasNext()) {
			tinfo = (TaskProgressInfo) mProgressInfoMap.get((String)it.next());
			// Tasks with no tracked events, and tasks still InProgress, are dropped.
			if (tinfo.mEventIDList.size() == 0
					|| tinfo.mRlxPartProgress.getStatus().equals("InProgress")) {
				it.remove();
			}
		}
	}

	/**
	 * 引数のEventIDに該当するProcJobEventのステータスをPastに書き換え、
	 * 書き換わったEventIDを集めて、Listに格納し、返す。
	 * @param inEventID イベントID
	 * @return ステータスがPastに書き換わったEventIDを集めたList
	 */
	private List releaseProcJobEvent(String inEventID) {

		// Sets only the first job-level event with that ID to Past and returns its ID, or an empty
		// list when none matches.
		List eventIDList = new ArrayList();

		RlxProcJobEvents procJobEvents = mRlxProcJobRecord.getProcJobEvents();
		for (int i = 0; i < procJobEvents.sizeEvent(); i++) {
			if (procJobEvents.getEvent(i).getID().equals(inEventID)) {
				procJobEvents.getEvent(i).setStatus("Past");

				eventIDList.add(inEventID);
				break;
			}
		}

		return eventIDList;
	}

	/**
	 * 引数のTaskIDのPartProgressを削除し、DocumentPartから該当するProgressLinkを削除する。
	 * ステータスがHeld, InHolding, CanceledのPartProgressは削除しない。
	 * @param inTaskIDs 対象TaskIDのリスト
	 * @return 保留中のため削除しなかったTaskIDを格納したList
	 */
	private List removeInProgressRecord(List inTaskIDs) {
		// The progress map is trimmed first. Despite its name, eventIDList collects the task IDs
		// that were kept because they are Held or InHolding.
		rectificationProgressInfoMap();

		RlxProgressRecord progressRecord = mRlxProcJobRecord.getProgressRecord();
		List eventIDList = new ArrayList();

		RlxDocumentRecord documentRecord = mRlxProcJobRecord.getDocumentRecord();

		RlxDocumentPart documentPart = null;
		for (int i = 0; i < inTaskIDs.size(); i++) {
			final String taskID = (String) inTaskIDs.get(i);

			RlxPartProgress partProgress = null;
			// The search runs from the end, so the last PartProgress with the ID is the one
			// examined.
			for (int k = progressRecord.sizePartProgress() - 1; k >= 0; k--) {

				partProgress = progressRecord.getPartProgress(k);
				String status = partProgress.getStatus();

				if (partProgress.getID().equals(taskID)) {

					// Held, InHolding and Canceled parts stay in the record. Only Held and
					// InHolding IDs are reported, so a Canceled task keeps its part but loses its
					// page links below. Example: for E-1 Held and E-2 Running, E-2's part is
					// removed, E-1 is returned, and only E-2's links are deleted.
					if(status.equals("Held")
							|| status.equals("InHolding")
							|| status.equals("Canceled")) {

						if (status.equals("Canceled") == false) {
							eventIDList.add(taskID);
						}
					} else {
						progressRecord.removePartProgress(k);
					}
					break;
				}
			}

			for (int k = 0; k < documentRecord.sizeDocumentPart(); k++) {

				documentPart = documentRecord.getDocumentPart(k);
				for (int m = 0; m < documentPart.sizeProgressLink(); m++) {

					RlxProgressLink progressLink = documentPart.getProgressLink(m);
					if (progressLink.getLinkID().equals(taskID)) {
						if (eventIDList.contains(taskID) == false) {
							// The break removes at most one link per page, and it also avoids
							// skipping an entry after the removal shifts the indexes.
							documentPart.removeProgressLink(m);
							break;
						}
					}
				}
			}
		}
		return eventIDList;
	}

	/**
	 * 引数のTaskIDList内のTaskIDに対応するPartProgressのイベントを削除する。
	 * @param inTaskIDs 対象TaskIDのリスト
	 * @return 削除されたEventIDを格納したList
	 */
	private List removePartProgressEvent(List inTaskIDs) {
		// The returned IDs come from the tracked mEventIDList, not from the record. Both the
		// record's events and the tracked list are then cleared, and unknown tasks are only warned
		// about.
		List eventIDList = new ArrayList();

		final int taskIDCount = inTaskIDs.size();
		for (int i = 0; i < taskIDCount; i++) {

			// TaskIDよりTaskProgressInfoオブジェクトを取り出す。
			final TaskProgressInfo info = (TaskProgressInfo) mProgressInfoMap.get((String)inTaskIDs.get(i));
			if (info != null) {

				RlxPartProgress partProgress = info.mRlxPartProgress;
				partProgress.clearEvent();
				eventIDList.addAll(info.mEventIDList);
				info.mEventIDList.clear();

			} else {
				LoggerHolder.getLogger().warning(
					new LogMessage("Not Exist TaskProgressInfo. TaskID : " + (String)inTaskIDs.get(i)
								  ,"removePartProgressEvent(List)", CLASS_NAME));
			}
		}
		return eventIDList;
	}

	/**
	 * ProcessTypeがscr:JobRemoveのPartProgressのステータスをCompletedに書き換える。
	 */
	private void setDeletedTaskStatusCompleted() {
		// Marks only the first scr:JobRemove part Completed and writes only if one was found. Any
		// exception is logged, not thrown.
		try {
			RlxProgressRecord progressRecord = mRlxProcJobRecord.getProgressRecord();

			boolean isUpdated = false;
			RlxPartProgress partProgress = null;
			for (int i = 0; i < progressRecord.sizePartProgress(); i++) {

				partProgress = progressRecord.getPartProgress(i);

				if (partProgress.getProcessType().equals("scr:JobRemove")) {
					partProgress.setStatus("Completed");
					isUpdated = true;
					break;
				}
			}
			if (isUpdated) {
				updateFile();
			}
		} catch (Exception e) {
			String logStr = "Catch " + e.getClass() + " : " + e.getMessage();
			LoggerHolder.getLogger().warning(
				new LogMessage(logStr ,"setDeletedTaskStatusCompleted()", CLASS_NAME));
		}
	}

	/**
	 * 引数のtaskIDへのProgressLinkを持つ最初のDocumentPartのステータスを更新する。
	 *
	 * @param inTaskID ターゲットとなるProgressLinkのLinkID
	 * @param inStatus 設定するステータス
	 */
	private void setDocumentStatusError(String inTaskID, String inStatus) {
		// Sets the status on the first page linked to the task; other linked pages keep theirs.
		boolean isDone = false;

		RlxProgressLink rlxProgressLink = null;

		RlxDocumentRecord documentRecord = mRlxProcJobRecord.getDocumentRecord();
		for (int i = 0; i < documentRecord.sizeDocumentPart(); i++) {
			RlxDocumentPart rlxDocumentPart = documentRecord.getDocumentPart(i);
			for (int n = 0; n < rlxDocumentPart.sizeProgressLink(); n++) {

				rlxProgressLink = rlxDocumentPart.getProgressLink(n);
				if (rlxProgressLink.getLinkID().equals(inTaskID)) {
					rlxDocumentPart.setStatus(inStatus);
					isDone = true;
					break;
				}
			}
			if (isDone) {
				break;
			}
		}
	}

	/**
	 * 登録されているTaskIDのうち最新のものを、インポート時の最終TaskIDとして設定する。
	 */
	private void setImportFinalTaskID() {
		// Starts from "-1" and folds every map key through the inherited getLatestTaskID. With an
		// empty map, "-1" is stored.
		Iterator it = mProgressInfoMap.keySet().iterator();

		String finalTaskID = "-1";
		while (it.hasNext()) {
			String taskID = (String)it.next();
			finalTaskID = getLatestTaskID(finalTaskID, taskID);
		}
		mRlxProcJobRecord.setImportFinalTaskID(finalTaskID);
	}

	/**
	 * TaskIDの「-」以降の数値で昇順にソートする。
	 * 文字列ソートでは桁数の違いで正しく並ばないため、数値に変換してソートする。
	 * @param inTaskIDs
	 * @return inTaskIDs Sorted Array
	 */
	private String[] sortTaskID(String[] inTaskIDs) {
		// Used by getProcessName and getTaskStatus to order IDs by the number after the first
		// hyphen. An empty array gives an empty result.
		final int taskLength = inTaskIDs.length;

		// 返り値用意
		String[] taskIDs = new String[taskLength];

		// ソート用数値
		Long[] taskNumbers = new Long[taskLength];

		// TaskIDの末尾の数値を抜き出し、ソートする
		for (int i = 0; i < taskLength; i++) {
			// An ID without a hyphen gives indexOf -1, so the whole string is parsed. A
			// non-numeric suffix throws NumberFormatException to the caller.
			taskNumbers[i] = new Long(Long.parseLong(
					inTaskIDs[i].substring(inTaskIDs[i].indexOf("-") + 1)));
		}
		Arrays.sort(taskNumbers);

		for (int i = 0; i < taskLength; i++) {
			int k = i;

			// Looks for an ID whose parsed number equals the i-th sorted number, starting at
			// index i and wrapping around. The number was parsed from one of the input IDs, so
			// some ID always has that number and the loop always ends. Example: {"J-10",
			// "J-2"} gives numbers {2, 10} and the result {"J-2", "J-10"}.
			for (;;) {
				if (Long.parseLong(inTaskIDs[k].substring(inTaskIDs[k].indexOf("-") + 1)) == taskNumbers[i].longValue()) {
					taskIDs[i] = inTaskIDs[k];
					break;
				}
				k = (k + 1) % taskLength;
			}
		}
		return taskIDs;
	}

	/**
	 * mDocumentPartMap を構築する
	 */
	private void storeDocumentPartMap() {
		// Cleared first so a reload keeps no parts from the previous record. Keys are boxed page
		// IDs, matching every lookup in this class.
		mDocumentPartMap.clear();

		RlxDocumentRecord documentRecord = mRlxProcJobRecord.getDocumentRecord();
		RlxDocumentPart part;
		for (int i = 0; i < documentRecord.sizeDocumentPart(); i++) {
			part = documentRecord.getDocumentPart(i);
			mDocumentPartMap.put(new Integer(part.getPageID()), part);
		}
	}

	/**
	 * Canceled以外のPartProgressからmProgressInfoMapを構築する。
	 */
	private void storeProgressInfoMap() {
		// Builds mProgressInfoMap from the non-Canceled parts. The map is not cleared, so existing
		// entries survive unless a reloaded ID replaces them.
		TaskProgressInfo info;
		RlxPartProgress partProgress;
		RlxProgressRecord progressRecord = mRlxProcJobRecord.getProgressRecord();

		for (int i = 0; i < progressRecord.sizePartProgress(); i++) {
			partProgress = progressRecord.getPartProgress(i);

			// キャンセルされたタスクは無視する
			if (partProgress.getStatus().equals("Canceled")) {
				// Canceled tasks stay in the XML but are unknown to every map lookup, so
				// setInvalidTask has to fall back to scanning the record for them.
				continue;
			}

			String taskID = partProgress.getID();
			info = new TaskProgressInfo(taskID, partProgress);

			// The new info is seeded with the stored percent and status. mDocPartList stays empty
			// here; only updateDocumentPart fills it.
			info.updateProgressInfo(partProgress.getPercentCompleted(), partProgress.getStatus());
			mProgressInfoMap.put(taskID, info);

			// Copies the stored event IDs so that releaseEvent and removePartProgressEvent can
			// find this task's events.
			for (int k = 0; k < partProgress.sizeEvent(); k++) {
				info.mEventIDList.add(partProgress.getEvent(k).getID());
			}
		}
	}

	/**
	 * 引数のイベントのうち、クラスがQuery または Requestでステータスが Valid のものを Past にする。
	 * その場合は、本体ファイル、Summaryも更新する
	 * @param inRlxEvents
	 * @throws PjrXMLException
	 * @throws PjrFileException
	 */
	private void toPastEvent(RlxEvent[] inRlxEvents) throws PjrXMLException, PjrFileException {
		// Only Valid events of class Query or Request are answered with REACTION_DEFAULT_NUMBER
		// and set to Past. The status is set before indicateEvent, so an event whose indication
		// fails stays Past without being reported.
		if (inRlxEvents != null) {
			List idList = new ArrayList();

			RlxEvent event;
			String level;

			for (int i = 0; i < inRlxEvents.length; i++) {
				event = inRlxEvents[i];

				level = event.getClassValue();
				if (!level.equals("Query") && !level.equals("Request")) {
					continue;
				}

				if (event.getStatus().equals("Valid") == false) {
					continue;
				}

				event.setStatus("Past");

				try {

					// 既定のリアクションで応答済みにする
					EventRecorderHolder.getEventRecoder().indicateEvent(event.getID(), REACTION_DEFAULT_NUMBER);
					idList.add(event.getID());
				} catch (WrongNotifyEventException e) {
					String logStr = "Catch WrongNotifyEventException : " + e.getMessage();
					LoggerHolder.getLogger().warning(
						new LogMessage(logStr ,"toPastEvent(RlxEvent[])", CLASS_NAME));
				}
			}

			// The record and the summary are updated only if at least one indication succeeded.
			if (idList.size() > 0) {
				updateFile(mEntryID);
				mProcJobSummaryXML.toPastEvent(idList);
			}
		}
	}

	/**
	 * int配列の各要素の後に空白を付けて連結した文字列を返す。
	 * @param inInts 変換元となるint配列
	 * @return 連結した文字列
	 */
	private String toString(int[] inInts) {
		// Each number is followed by a space, including the last. Example: {3, 4} gives "3 4 ";
		// callers strip the final space.
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < inInts.length; i++) {
			buf.append(inInts[i]).append(" ");
		}
		return buf.toString();
	}

	/**
	 * 承認待ちのタスクの件数、及び拒否されたタスクの件数をカウントし、サマリーに書き込む。
	 * 無効なタスクは数えない。
	 * @throws PjrException
	 */
	private void updateApprovalCountToSummary()
			throws PjrXMLException, PjrFileException, PjrInstanceException {

		// Recounts from every PartProgress, skipping invalid ones. Refused parts of any type count
		// as refused pages, and InProgress approval parts count as waiting. Example: two valid
		// Refused parts and one invalid InProgress approval part give 0 waiting and 2 refused.
		int waitingApproval = 0;
		int refusedPages = 0;
		RlxPartProgress partProgress = null;
		String status = null;

		RlxProgressRecord progressRecord = mRlxProcJobRecord.getProgressRecord();
		for (int i = 0; i < progressRecord.sizePartProgress(); i++) {
			partProgress = progressRecord.getPartProgress(i);
			status = partProgress.getStatus();

			if (status.equals("Refused")) {
				if (partProgress.getInvalid() == false) {
					refusedPages++;
				}
			} else if (status.equals("InProgress")) {
				if (partProgress.getProcessType().equals(APPROVAL_PROCESS_TYPE)) {
					if (partProgress.getInvalid() == false) {
						waitingApproval++;
					}
				}
			}
		}
		mProcJobSummaryXML.setWaitingApproval(waitingApproval);
		mProcJobSummaryXML.setRefusedPages(refusedPages);
	}

	/**
	 * 対象タスクの頁のDocumentPartにProgressLinkを追加し、ステータスを更新して、
	 * TaskProgressInfoの頁リストに登録する。
	 * @param taskID 対象TaskID
	 * @param inContentsResIDList
	 * @param isConcurrent
	 * @param inOrder
	 * @return 頁番号を空白区切りで並べた文字列
	 * @throws PjrInstanceException DocumentPartが存在しない場合に通知させる
	 * @throws PjrXMLException ProcJobRecord.xmlに対する処理にて何らかの問題が発生した場合に通知させる
	 * @throws PjrFileException 処理中・処理後にファイル不正を発生させた場合に通知させる
	 */
	private String updateDocumentPart(String taskID,
										   List inContentsResIDList,
										   boolean isConcurrent, int[] inOrder)
			throws PjrInstanceException, PjrXMLException, PjrFileException {

		// The task must already be in mProgressInfoMap, which setNewTask ensures before calling.
		StringBuffer pageOrderBuf = new StringBuffer();
		RlxDocumentPart documentPart = null;
		String status = null;

		final TaskProgressInfo info = (TaskProgressInfo) mProgressInfoMap.get(taskID);
		// ContentsLink gives the page IDs built from the task's resources.
		List pageIDList = mContentsLink.getPageObjectIDs(taskID, inContentsResIDList);
		if (pageIDList.size() > 0) {

			for (int i = 0; i < pageIDList.size(); i++) {
				documentPart = (RlxDocumentPart) mDocumentPartMap.get((Integer)pageIDList.get(i));
				// A missing DocumentPart aborts with PjrInstanceException, and links already added
				// to earlier pages stay.
				if (documentPart == null) {
					String errMsg = "DocumentPart is not exists. PageID : " + pageIDList.get(i).toString();
					LoggerHolder.getLogger().error(
							new LogMessage(errMsg, "updateDocumentPart(" + taskID + "," + inContentsResIDList + ")", CLASS_NAME));
					throw new PjrInstanceException(errMsg);
				}

				// 該当するProgressLinkがなければ追加する
				updateProgressLink(documentPart, taskID, null);
				status = documentPart.getStatus();
				// ApprovalWaiting pages keep their status. A Refused page becomes Active only when
				// the task is concurrent and the page's Ord is among the target orders. Every
				// other page becomes Active.
				if (status.equals("ApprovalWaiting")) {
					// ignore
				} else if (status.equals("Refused")) {
					// 拒否された頁は、対象の頁として指定された場合のみActiveにする
					if (isConcurrent && isContainsOrder(documentPart.getOrd(), inOrder)) {
						documentPart.setStatus("Active");
					}
				} else {
					documentPart.setStatus("Active");
				}

				// The returned order is one-based and skips pages with Ord -1. Example: Ords 0 and
				// 2 give "1 3".
				int order = documentPart.getOrd();
				if (order != -1) {
					pageOrderBuf.append(order + 1 + " ");
				}
				info.mDocPartList.add(documentPart);
				documentPart = null;
			}
			documentPart = null;
		} else {
			LoggerHolder.getLogger().warning(
					new LogMessage("mContentsLink.getPageObjectIDs(List) returns 0 size of PageObjectList."
			 				, "updateDocumentPart(" + taskID + "," + inContentsResIDList + ")", CLASS_NAME));
		}
		String pageOrder = null;
		if (pageOrderBuf.length() > 0) {
			pageOrder = pageOrderBuf.substring(0, pageOrderBuf.length() - 1);
		}
		return pageOrder;
	}

	/**
	 * 引数のPageObjectに対して、DocumentPartを作成または更新し、DocumentRecordに登録する。
	 * inTaskIDがnullでない場合はProgressLinkも追加し、nullの場合はステータスをActiveにする。
	 * @param inPageObjectList 更新対象となるPageのList
	 * @param inTaskID 出力ファイルに対応したTaskID
	 * @throws PjrInstanceException インスタンス不正により処理を継続できない場合に通知させる
	 */
	private void updateDocumentRecord(List inPageObjectList, String inTaskID)
		throws PjrInstanceException {

		// New pages get a DataWaiting DocumentPart, added to both the record and the map. Their
		// order, ID, file name and local page are then copied from the page object.
		LoggerHolder.getLogger().debug(
			new LogMessage("update to DocumentRecord. EntryID : " + mRlxProcJobRecord.getEntryID()
						  ,"+updateDocumentRecord(List)", CLASS_NAME));

		RlxDocumentRecord documentRecord = mRlxProcJobRecord.getDocumentRecord();
		PageObject pageObject = null;
		try {
			RlxDocumentPart documentPart = null;
			for (int i = 0; i < inPageObjectList.size(); i++) {
				pageObject = (PageObject) inPageObjectList.get(i);
				final Integer pageID = new Integer(pageObject.getID());

				documentPart = (RlxDocumentPart) mDocumentPartMap.get(pageID);
				if (documentPart == null) {
					documentPart = new RlxDocumentPart();
					documentPart.setStatus("DataWaiting");
					documentRecord.addDocumentPart(documentPart);
					mDocumentPartMap.put(pageID, documentPart);
				}

				documentPart.setOrd(pageObject.getOrder());
				documentPart.setPageID(pageObject.getID());
				documentPart.setFileName(pageObject.getFileName());
				documentPart.setLocalPage(pageObject.getPageNumber());

				// With a task ID, the page's latest output is linked to that task and the status
				// is left unchanged, so a new page stays DataWaiting. Without a task ID, the page
				// becomes Active.
				if (inTaskID != null) {

					String linkID = null;
					try {
						// The output file is stored relative to the entry, or in paused absolute
						// form when that fails.
						linkID = absoluteToRelative(mEntryID, pageObject.getLatestOutputFile());
					} catch (PjrXMLException e) {

						linkID = convertPausedPath(pageObject.getLatestOutputFile().getAbsolutePath());

						LoggerHolder.getLogger().warning(
							new LogMessage("absoluteToRelative() throw PjrXMLException : " + e.getMessage()
									   	 , "-updateDocumentRecord()", CLASS_NAME));
					}
					updateProgressLink(documentPart, inTaskID, linkID);
				} else {
					documentPart.setStatus("Active");
				}
			}
		} catch (NullPointerException e) {
			// The checks run in order, and the first null found names the cause. Pages handled
			// before the failure remain updated.
			String errMsg = null;
			if (mRlxProcJobRecord == null) {
				errMsg = "mRlxProcJobRecord is null.";
			}
			else if (documentRecord == null) {
				errMsg = "docRecord is null from RlxProcJobRecord.getDocumentRecord().";
			}
			else if (inPageObjectList == null) {
				errMsg = "inPageObjectList is null.";
			}
			else if (pageObject == null) {
				errMsg = "pageObject is null from inPageObjectList.get(objLen).";
			}
			else if (pageObject.getFileName() == null) {
				errMsg = "set null to Relaxer from PageObject.getFileName()";
			}
			else if (pageObject.getLatestOutputFile() == null) {
				errMsg = "pageObject.getLatestOutputFile() is null";
			}
			else {
				errMsg =  "Catch NullPointerException : " + e.getMessage();
				e.printStackTrace();
			}
			LoggerHolder.getLogger().error(
				new LogMessage(errMsg, "-updateDocumentRecord(List)", CLASS_NAME));
			throw new PjrInstanceException(errMsg);
		}
	}

	/**
	 * 保留状態にあるタスクの件数をカウントし、サマリーに書き込む。
	 *
	 * @throws PjrException
	 */
	private void updateHeldTaskCountToSummary()
			throws PjrXMLException, PjrFileException, PjrInstanceException {

		// Counts every Held part, including invalid ones, and stores the total in the summary.
		RlxProgressRecord progressRecord = mRlxProcJobRecord.getProgressRecord();
		
		int holdCount = 0;
		RlxPartProgress partProgress = null;
		for (int i = 0; i < progressRecord.sizePartProgress(); i++) {
			partProgress = progressRecord.getPartProgress(i);
			
			if (partProgress.getStatus().equals("Held")) {
				holdCount++;
			}
		}
		mProcJobSummaryXML.setHeldTaskCount(holdCount);
	}

	/**
	 * DocumentPartのProgressLinkに関して、該当するタスクのものがあれば更新、なければ追加を行う。
	 * @param inDocumentPart
	 * @param inTaskID タスクID
	 * @param inOutputFile 出力ファイル。nullの場合は設定しない
	 */
	private void updateProgressLink(RlxDocumentPart inDocumentPart, String inTaskID, String inOutputFile) {
		// Keeps at most one link per task on each page: an existing link is reused. A null output
		// file leaves the link's existing output untouched.
		boolean isExist = false;

		RlxProgressLink progressLink = null;
		for (int k = 0; k < inDocumentPart.sizeProgressLink(); k++) {

			if (inDocumentPart.getProgressLink(k).getLinkID().equals(inTaskID)) {

				progressLink = inDocumentPart.getProgressLink(k);
				isExist = true;
				break;
			}
		}

		// なければ生成
		if (isExist == false) {

			progressLink = new RlxProgressLink();
			progressLink.setLinkID(inTaskID);
			inDocumentPart.addProgressLink(progressLink);
		}

		if (inOutputFile != null) {
			progressLink.setOutputFile(inOutputFile);
		}
	}

	/**
	 * ProcJobRecord.xmlのTaskStatusを更新する。
	 * 処理中で前回の更新から間もない場合は、ファイルの更新を行わない。
	 * @param inTaskProgressInfo
	 * @throws PjrException 引数のTaskProgressInfoオブジェクトから、適切に状態を読み取れない場合に通知させる
	 */
	private void updateTaskStatus(TaskProgressInfo inTaskProgressInfo)
			throws PjrXMLException, PjrFileException, PjrInstanceException {

		// Copies the TaskProgressInfo state into its PartProgress and writes the record, except
		// that frequent InProgress writes are throttled.
		try {
			LoggerHolder.getLogger().debug(
					new LogMessage("update InProgress Task Status. taskID : "
							+ inTaskProgressInfo.mTaskID + " [" + inTaskProgressInfo.mPercent + "%]", "updateTaskStatus(String,int,String)", CLASS_NAME));

			final RlxPartProgress partProgress = inTaskProgressInfo.mRlxPartProgress;
			final String status = inTaskProgressInfo.mStatus;
			boolean isResetTime = true;

			long time = new Date().getTime();

			// mLastUpdateTime is shared by every task in the job. Example: an InProgress report at
			// 40% after a write at 30% only 1000 ms earlier satisfies every term, so isResetTime
			// is false and the file is not written now.
			if (status.equals("InProgress")
					&& ((inTaskProgressInfo.mPercent != PERCENT_STRATED) || (inTaskProgressInfo.mPercent != PERCENT_COMPLETED))
					&& (((inTaskProgressInfo.mPercent - inTaskProgressInfo.mLastUpdatePercent) < 5)
							|| ((inTaskProgressInfo.mLastUpdatePercent - inTaskProgressInfo.mPercent) < 5))
					&& ((time - mLastUpdateTime) < 2500)) {
				isResetTime = false;
			}

			// When the info has no PartProgress, an Aborted or Canceled status is applied to the
			// part found by ID in the record. The first page linked to the task then gets Error
			// for Aborted, or Canceled otherwise.
			if (partProgress == null) {
				LoggerHolder.getLogger().warning(
						new LogMessage("not exist InProgress Task. TaskID : " + inTaskProgressInfo.mTaskID, "updateTaskStatus(String,int,String)", CLASS_NAME));

				if (status.equals("Aborted") || status.equals("Canceled")) {

					boolean isFind = false;
					RlxPartProgress rlxPartProgress = null;

					RlxProgressRecord rlxProgressRecord = mRlxProcJobRecord.getProgressRecord();
					for (int n = 0; n < rlxProgressRecord.sizePartProgress(); n++) {
						rlxPartProgress = rlxProgressRecord.getPartProgress(n);
						if (rlxPartProgress.getID().equals(inTaskProgressInfo.mTaskID)) {
							rlxPartProgress.setStatus(status);
							rlxPartProgress.setPercentCompleted(inTaskProgressInfo.mPercent);

							isFind = true;
							break;
						}
					}
					if (isFind == false) {
						LoggerHolder.getLogger().warning(
							new LogMessage("ProgressRecord dose not have PartProgress of following TaskID : " + inTaskProgressInfo.mTaskID
										  ,"updateTaskStatus(String,int,String)", CLASS_NAME));
					}

					String errorStatusStr = "Canceled";
					if (status.equals("Aborted")) {
						errorStatusStr = "Error";
					}
					setDocumentStatusError(inTaskProgressInfo.mTaskID, errorStatusStr);
				}
			} else {

				// TaskProgressInfoの内容にあわせて、PartProgressを更新する。
				partProgress.setStatus(inTaskProgressInfo.mStatus);
				partProgress.setPercentCompleted(inTaskProgressInfo.mPercent);
				// The start time is set the first time the part is pushed while it has none.
				if (partProgress.checkStartTime() == false) {
					partProgress.setStartTime(new Date().getTime());
				}

				// An Aborted task leaves the ContentsLink task map, and every page it covers
				// becomes Error.
				if (status.equals("Aborted")) {
					mContentsLink.removeTaskMap(inTaskProgressInfo.mTaskID);

					// ステータスがAbortedの場合、頁のステータスをErrorにする
					String errorStatusStr = "Canceled";
					if (status.equals("Aborted")) {
						errorStatusStr = "Error";
					}

					List rlxDocumentPartList = inTaskProgressInfo.mDocPartList;
					for (int i = 0; i < rlxDocumentPartList.size(); i++) {
						RlxDocumentPart rlxDocumentPart = (RlxDocumentPart) rlxDocumentPartList.get(i);
						rlxDocumentPart.setStatus(errorStatusStr);
					}
				}


			}

				// The write happens only when not throttled. The write time and percent are
				// remembered for the next throttle check.
				if (isResetTime) {
					mLastUpdateTime = time;
					inTaskProgressInfo.mLastUpdatePercent = inTaskProgressInfo.mPercent;
					updateFile(mEntryID);
				}

			} catch (NullPointerException e) {
				// Any NullPointerException becomes PjrInstanceException, after trying to name the
				// null object.
				String errMsg = null;

				if (inTaskProgressInfo == null) {
					errMsg = "inTaskProgressInfo is null.";
				}
				else if (mContentsLink == null) {
					errMsg = "mContentsLink is null.";
				}
				else if (mRlxProcJobRecord.getProgressRecord() == null) {
					errMsg = "ProgressRecord is null. from mRlxProcJobRecord.getProgressRecord()";
				}
				else {
					errMsg = "Catch NullPointerException : " + e.getMessage();
				}
				LoggerHolder.getLogger().error(
						new LogMessage(errMsg, "updateTaskStatus(String,int,String)", CLASS_NAME));
				throw new PjrInstanceException(errMsg);
			}
		}

	/**
	 * 引数のフォルダのProcJobRecord.xmlを読み込み、
	 * ProcessTypeがscr:JobRemoveのタスクのステータスをCompletedに書き換える。
	 * @param inPath ProcJobRecord.xmlの格納先
	 */
	protected static void postProcessing(File inPath) throws Exception {
		// Loads the record through the private constructor, then marks scr:JobRemove tasks
		// Completed. A parse failure propagates as a plain Exception.
		ProcJobRecordXML instance = new ProcJobRecordXML(inPath);
		instance.setDeletedTaskStatusCompleted();
	}

	/**
	 * PartProgressが一つ以上存在するか否かを返す。
	 * @return true:PartProgress要素が一つ以上含まれる
	 * 		   false:PartProgress要素が全く含まれない、または取得に失敗した
	 */
	protected boolean isExistsProgressRecords() {
		// Any failure, including no record loaded, answers false.
		boolean isExist = false;
		try {
			RlxProgressRecord progressRecord = mRlxProcJobRecord.getProgressRecord();
			if (progressRecord.sizePartProgress() > 0) {
				isExist = true;
			}
		} catch (Exception e) {
			LoggerHolder.getLogger().warning(
				new LogMessage(e.toString() ,"isExistsProgressRecords()", CLASS_NAME));
		}
		return isExist;
	}
	
	/**
	 * 状態通知の情報からProcJobEventInfoを作成する。
	 * 
	 * @param inTaskStatusInfo
	 * @param inPageIDSolver
	 * @return ProcJobEvent用出力エントリ情報
	 */
	public ProcJobEventInfo createProcJobEventInfo(TaskStatusInfo inTaskStatusInfo, PageIDSolver inPageIDSolver) {
		// The task must be registered: the map entry is used without a null check. The event
		// status comes straight from the report, and inPageIDSolver is not read.
		ProcJobEventInfo eventInfo = createProcJobEventInfo();
		
		final String taskID = inTaskStatusInfo.getTaskID();
		final TaskProgressInfo taskProgressInfo = (TaskProgressInfo) mProgressInfoMap.get(taskID);
		
		eventInfo.setTaskID(taskID);
		eventInfo.setStatus(inTaskStatusInfo.getTaskStatus());
		eventInfo.setProcessID(taskProgressInfo.mRlxPartProgress.getProcessID());
		eventInfo.setType(taskProgressInfo.mRlxPartProgress.getProcessType());
		eventInfo.setSubType(taskProgressInfo.mRlxPartProgress.getProcessSubType());
		
		String pageOrder = getPageOrder(taskID);
		if (pageOrder != null && !pageOrder.equals("")) {
			eventInfo.addOrder(pageOrder);
		}

		return eventInfo;
	}

	/**
	 * タスクの進捗情報とRlxPartProgressオブジェクトを保持するクラス
	 */
	private class TaskProgressInfo {
		private String mTaskID;
		/**
		 * The last reported percent, compared against each new report.
		 */
		private int mPercent;
		/**
		 * The percent at the last written update; only updateTaskStatus sets it.
		 */
		private int mLastUpdatePercent;
		/**
		 * The local copy of the status, compared by isProgressUpdate and isTaskStart; it can
		 * differ from the PartProgress status.
		 */
		private String mStatus;
		/**
		 * The task's pages in the order updateDocumentPart added them. Lookups read the first
		 * entry as the task's representative page.
		 */
		private List mDocPartList;

		private RlxPartProgress mRlxPartProgress;
		/**
		 * The event IDs stored under this task's PartProgress, kept in step by notifyEvent and
		 * removePartProgressEvent.
		 */
		private List mEventIDList;

		// 通知を行うパーセンテージ
		private final int[] CHECK_POINT_PERCENT = {25, 50, 75};

		/**
		 * コンストラクタ
		 * @param inTaskID
		 * @param inRlxPartProgress
		 */
		private TaskProgressInfo(String inTaskID, RlxPartProgress inRlxPartProgress) {
			// Always starts at 0% Ready. storeProgressInfoMap then overwrites these values with
			// the stored ones.
			mTaskID = inTaskID;
			mPercent = 0;
			mStatus = "Ready";

			mRlxPartProgress = inRlxPartProgress;

			mDocPartList = new ArrayList();
			mEventIDList = new ArrayList();
		}

		/**
		 * パーセンテージまたはステータスが変化したかを判断する
		 * @param inPercent パーセンテージ
		 * @param inStatus ステータス
		 */
		private boolean isProgressUpdate(int inPercent, String inStatus) {

			// True when either value differs. Example: with 40% InProgress stored, a report of 40%
			// InProgress returns false, while 40% Held returns true.
			if (mPercent != inPercent) {
				return true;
			}
			if (mStatus.equals(inStatus) == false) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * @param inPercent パーセンテージ
		 * @param inStatus ステータス
		 */
		private void updateProgressInfo(int inPercent, String inStatus) {
			// Changes only this object; updateTaskStatus must run to reach the PartProgress and
			// the file.
			mPercent = inPercent;
			mStatus = inStatus;
		}

		/**
		 * ReadyからInProgressへの遷移であるかを返す
		 * @param inStatus 現在通知を行おうとするステータス
		 * @return タスク開始の場合true
		 */
		private boolean isTaskStart(String inStatus) {
			// Only Ready to InProgress counts as a start. A task resumed from Held does not.
			return mStatus.equals("Ready")
					&& inStatus.equals("InProgress");
		}

		/**
		 * @return processTypeの値
		 */
		private String getProcessType() {
			return mRlxPartProgress.getProcessType();
		}

		/**
		 * @return TaskID
		 */
		private String getTaskID() {
			return mTaskID;
		}

		/**
		 * @return TaskProgressInfo 上で保持しているmRlxPartProgressのstatus
		 */
		private String getPartProgressStatus() {
			return mRlxPartProgress.getStatus();
		}

		/**
		 * @return processSubTypeの値
		 */
		private String getProcessSubType() {
			return mRlxPartProgress.getProcessSubType();
		}

		/**
		 * 保持しているmPercentと引数inPercentの間に
		 * 指定パーセンテージ（25, 50, 75）のいずれかがある場合に、通知が必要とみなす。
		 * @param inPercent 状態通知で渡されたパーセンテージ
		 * @return true : 通知する　false : 通知しない
		 */
		private boolean isUpdatedPercentToNotify(int inPercent) {
			// True when a checkpoint c satisfies mPercent < c <= inPercent. The ascending list
			// lets the loop stop at the first checkpoint above inPercent. Examples: 20 to 50 finds
			// 25 and returns true; 30 to 40 stops at 50 and returns false; a falling percent never
			// returns true.
			boolean isNotify = false;
			for(int i = 0; i < CHECK_POINT_PERCENT.length; i++) {
				if (mPercent < CHECK_POINT_PERCENT[i]
						   && CHECK_POINT_PERCENT[i] <= inPercent) {

					// Logged at notice level every time a checkpoint is crossed.
					LoggerHolder.getLogger().notice(
							new LogMessage("<ina>found the updating : mTaskID=" + mTaskID
									+ ", mPercent=" + mPercent + ", inPercent=" + inPercent
									,"isUpdatedPercentToNotify(int)", "TaskProgressInfo"));
					isNotify = true;
					break;
				} else if (CHECK_POINT_PERCENT[i] > inPercent) {
					break;
				}
			}
			return isNotify;
		}
	}
}
