/*
 * Collects the events that belong to one process job from the dated event log files under the
 * event root. It saves them in ProcJobEventRecord.xml inside the job's event save folder, or
 * rewrites that record when a job is imported. Each notify method first sets the inherited
 * mFilePath and fills mRlxEventLog; getOutputString renders that log as text and the save steps
 * write it back. Export and cleanup look up the summary's event IDs across the files for the job's
 * time span and append only IDs not yet recorded. Import renumbers the recorded events and
 * rewrites their task IDs to the new job ID.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.capi.event.EventFileFilter;
import jp.co.pelvalix.egleg.cfw.chef.PjrException;
import jp.co.pelvalix.egleg.rlx.eventlog.IRlxEventSourceChoice;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxEvent;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxEventLog;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxEventSource;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxTask;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * イベント出力.<br>
 *
 */
public class EventRecorderXML extends ProcJobXML {

	/** クラス名 */
    public static final String CLASS_NAME = "EventRecorderXML";
	
	/** イベント格納ファイル名 */
    public static final String PROCJOB_EVENT_FILE_NAME = "ProcJobEventRecord.xml";

	/** イベントログファイル名 */
	private static final String EVENT_FILE_NAME = "Event";

	/**
	 * イベントログファイルの参照。
	 */
	private RlxEventLog mRlxEventLog;
	
	/**
	 * イベントルートフォルダの参照。
	 */
	private File mEventRoot;
	
	/**
	 * コンストラクタ
	 * @param inEventRoot EVENTルート
	 */
	public EventRecorderXML(final File inEventRoot) {
        // No check is made here; the root is used later to resolve event file names.
        mEventRoot = inEventRoot;
	}

	/**
     * プロセス・ジョブ出力通知処理を行います。
	 * @param inPJFS プロセス・ジョブファイルストレージ
	 */
	public void notifyExportProcJob(final ProcJobFileStorage inPJFS) {
		
		//既存エントリ読み込み
		mFilePath = new File(inPJFS.getEventSaveDir(), PROCJOB_EVENT_FILE_NAME);
		if (mFilePath.exists()) {
			try {
				mRlxEventLog = new RlxEventLog(mFilePath); 
			} catch (Exception e) {
				// An unreadable record is replaced by an empty log, so the save below writes only
				// the newly found events.
				mRlxEventLog = new RlxEventLog();
				String msg = new StringBuffer("Catch ").append(e.getClass()).append(" : ").append(e.getMessage()).toString();
				LoggerHolder.getLogger().warning(new LogMessage(msg, "notifyExportProcJob(ProcJobFileStorage)", CLASS_NAME));
			}
		} else {
			mRlxEventLog = new RlxEventLog();
		}
		
		ProcJobSummaryXML summary = inPJFS.getProcJobSummary();
		long startTime = summary.getStartEventTime();
		long endTime = summary.getLastEventTime();
		
		// A start time of -1 means the job has no events, so nothing is searched or written; a
		// missing end time makes the span run up to now.
		if (-1 != startTime) {
			if (-1 == endTime) {
				endTime = new Date().getTime();
			}
	
			// The IDs are copied because the per-file search removes each ID once it is found,
			// which would otherwise change whatever list the summary returned.
			List eventIDList = new ArrayList();
			eventIDList.addAll(summary.getEventIDAll());
	
			List eventAll = getEventAll(startTime, endTime, eventIDList);
	
			saveProcJobEvent(eventAll);
		}
	}

	/**
     * プロセス・ジョブ入力通知処理を行います。
	 * @param inProcJobID プロセス・ジョブID
	 * @param inSrcDir 入力元フォルダ
	 * @param inNewProcJobID プロセス・ジョブID
	 * @return イベントID
	 */
	public Map notifyImportProcJob(String inProcJobID, File inSrcDir, String inNewProcJobID) {
		Map eventIDMap = new HashMap();

		//既存エントリ読み込み
		mFilePath = new File(inSrcDir, PROCJOB_EVENT_FILE_NAME);
		if (mFilePath.exists()) {
			// Without a record file the caller gets an empty map, meaning no event IDs were
			// changed.
			eventIDMap = storeProcJobEvent(inProcJobID, inNewProcJobID);
		}

		return eventIDMap;
	}

	/**
	 * プロセス・ジョブクリーンナップ通知の処理を行います。
	 * @param inPJFS プロセス・ジョブファイルストレージ
	 */
	public void notifyCleanupProcJob(final ProcJobFileStorage inPJFS) {

		//既存エントリ読み込み
		mFilePath = new File(inPJFS.getEventSaveDir(), PROCJOB_EVENT_FILE_NAME);
		// The loading and collecting here follow notifyExportProcJob step for step.
		if (mFilePath.exists()) {
			try {
				mRlxEventLog = new RlxEventLog(mFilePath);
			} catch (Exception e) {
				mRlxEventLog = new RlxEventLog();
				String strMessage = new StringBuffer("Catch ").append(e.getClass()).append(" : ").append(e.getMessage()).toString();
				LoggerHolder.getLogger().warning(new LogMessage(strMessage, "notifyExportProcJob(ProcJobFileStorage)", CLASS_NAME));
			}
		} else {
			mRlxEventLog = new RlxEventLog();
		}

		ProcJobSummaryXML summary = inPJFS.getProcJobSummary();
		long startTime = summary.getStartEventTime();
		long endTime = summary.getLastEventTime();

		if (-1 != startTime) {
			if (-1 == endTime) {
				endTime = new Date().getTime();
			}

			List eventIDList = new ArrayList();
			eventIDList.addAll(summary.getEventIDAll());

			List eventAll = getEventAll(startTime, endTime, eventIDList);

			saveProcJobEvent(eventAll);
		}
	}

	/**
	 * 文字列データをXML形式の文字列に加工します。<br>
     * ProcJobXML以下のファイルを操作するクラスはこのメソッドを実装してください。
	 * @return String データを表す文字列
	 */
	@Override
	protected String getOutputString() {
        // Serializes the log currently in memory, so the output reflects whatever the last notify
        // method loaded and changed.
        String strResult = mRlxEventLog.makeTextDocument();
		
		return strResult;
	}
	
	/**
	 * ファイル名から日付の部分を取り出して返します。
	 * Strig eventLogFilename "Event20060102.xml"
	 * String return "20060102"
	 * @param inEventLogFilename イベントログファイル名
	 * @return 日付の文字列
	 */
	private String getDate(final String inEventLogFilename) {
		// Takes the text between the Event prefix and the .xml extension; a name missing either
		// marker makes indexOf return -1 and substring throw.
		return inEventLogFilename.substring(
				inEventLogFilename.indexOf(EVENT_FILE_NAME) + EVENT_FILE_NAME.length(), inEventLogFilename.indexOf(".xml"));
	}

	/**
	 * 日付を YYYYMMDDの文字列で返します。
	 * @param inDate 日時
	 * @return 日付の文字列
	 */
	private String getDate(final long inDate) {
		return new SimpleDateFormat("yyyyMMdd").format(new Date(inDate));
	}

	/**
	 * 指定されたイベントファイルにある、指定されたイベントIDのイベントをすべて返します。<br>
	 * @param inEventFile イベントファイル
	 * @param inEventIDList イベントID
	 * @return イベントALL
	 */
	private List getEventAll(final File inEventFile, List inEventIDList) {
		List eventAll = new ArrayList();

		try {
			// An empty ID list skips opening the file at all.
			if (inEventIDList.size() > 0) {
				RlxEventLog eventLog = new RlxEventLog(inEventFile);
				for (int i=0; i < eventLog.sizeEvent(); i++) {
					RlxEvent event = eventLog.getEvent(i);
					String eventID = event.getID();
					if (inEventIDList.contains(eventID)) {
						eventAll.add(event);
						// Found IDs are removed from the caller's list, so later files are not
						// searched for them, and the loop stops once every ID has been found.
						inEventIDList.remove(eventID);
						if (0 == inEventIDList.size()) {
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			// Events matched before a read failure are still returned.
			String strMessage = new StringBuffer("Catch ").append(e.getClass()).append(" : ").append(e.getMessage()).toString();
			LoggerHolder.getLogger().warning(new LogMessage(strMessage, "getEventAll(" + inEventFile + "," + inEventIDList + ")", CLASS_NAME));
		}

		return eventAll;
	}

	/**
     * 指定されたイベント期間を検索して該当するイベントのリストを返します。 <br>
	 * @param inStartDate イベント開始日時
	 * @param inEndDate イベント終了日時
	 * @param inEventIDList イベントIDリスト
	 * @return イベントログリスト
	 */
	private List getEventAll(final long inStartDate, final long inEndDate, List inEventIDList) {
		List eventAll = new ArrayList();

		if (inEventIDList.size() > 0) {
			// The files share one shrinking ID list in the order EventFileFilter gives them, so
			// each ID is taken from the first file that holds it.
			File[] eventFiles = getEventFiles(inStartDate, inEndDate);
			if (eventFiles != null) {
				for (int i=0; i<eventFiles.length; i++) {
					eventAll.addAll(getEventAll(eventFiles[i], inEventIDList));
				}
			}
		}

		return eventAll;
	}

	/**
	 * 指定されたイベントIDがある場合 true を返します。<br>
	 * @param inEventID イベントID
	 * @return true イベントのIDリストに該当するものがある / false イベントログはない
	 */
	public boolean containsEventID(final String inEventID) {
		// Checks only the log currently in memory, that is, a record loaded by an earlier notify
		// call.
		List eventIDList = getEventIDAll();
		for (int i=0; i < eventIDList.size(); i++) {
			String eventID = (String)eventIDList.get(i);
			if (eventID.equals(inEventID)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * イベントIDリストを返します。<br>
	 * @return イベントIDリスト
	 */
	private List getEventIDAll() {
		List eventIDList = new ArrayList();
		for (int i=0; i< mRlxEventLog.sizeEvent(); i++) {
			RlxEvent event = mRlxEventLog.getEvent(i);
			eventIDList.add(event.getID());
		}
		return eventIDList;
	}

	/**
	 * 指定された開始日時から終了日時までのイベントファイルの配列を返します。<br>
	 * 
	 * @param inStartDate イベント開始日時
	 * @param inEndDate イベント終了日時
	 * @return イベントログファイルの [] を返します
	 */
	public File[] getEventFiles(final long inStartDate, final long inEndDate) {

        final List strEventLogFileList = new ArrayList();

		//イベントログファイル名のリストを取得
		String[] eventFiles = EventFileFilter.getInstance().getEventLogFileList(mEventRoot, inStartDate, inEndDate);
		// A null name list from the filter gives an empty array, never null.
		if (eventFiles != null) {
			for (int i=0; i<eventFiles.length; i++) {
				strEventLogFileList.add(new File(mEventRoot, eventFiles[i]));
			}
		}
		
		return (File[])strEventLogFileList.toArray(new File[0]);
	}

	/**
	 * イベントログを保存します。
	 * @param inEventAll イベントログ
	 */
	private synchronized void saveProcJobEvent(List inEventAll) {

        // An empty result leaves the record file untouched.
        if (inEventAll.size() > 0) {
            try {
                createFile();
                // IDs already in the loaded record are skipped, so repeating an export does not
                // duplicate events.
                List eventIDList = getEventIDAll();
                
                for (int i=0; i < inEventAll.size(); i++) {
                        RlxEvent event = (RlxEvent)inEventAll.get(i);
                        String eventID = event.getID();
                        if (!eventIDList.contains(eventID)) {
                            mRlxEventLog.addEvent(event);
                        }
                    }
                    updateFile();
                    
                    LoggerHolder.getLogger().notice(new LogMessage("Success. " + inEventAll, "saveProcJobEvent(List)", CLASS_NAME));
            } catch (PjrException e) {
                String strMessage = new StringBuffer("Catch ").append(e.getClass()).append(" : ").append(e.getMessage()).toString();
                LoggerHolder.getLogger().warning(new LogMessage(strMessage, "", CLASS_NAME));
            }
        }
	}

	/**
	 * イベントを保存します。
     * @param inOldProcJobID 変更前のプロセス・ジョブID
	 * @param inNewProcJobID 変更後のプロセス・ジョブID
     * @return イベントIDのマップ
	 */
	private synchronized Map storeProcJobEvent(String inOldProcJobID, String inNewProcJobID) {

		Map eventIDMap = new HashMap();

		try {
			int count = 1;
			mRlxEventLog = new RlxEventLog(mFilePath);
			for (int i = 0; i < mRlxEventLog.sizeEvent(); i++) {
				RlxEvent event = mRlxEventLog.getEvent(i);
                
			    // 未処理入力待ち
			    if (isIndicateWaiting(event.getLevel()) && event.getStatus().equals("Valid")) {
			        // An imported Request, Query or Fatal event that is still marked Valid is set
			        // to Past.
			        event.setStatus("Past");
			    }

			    String oldEventID = event.getID();
			    // IDs are renumbered from 1 in file order; for example, events with IDs 17 and 42
			    // become 1 and 2, and the map holds 17 to 1 and 42 to 2.
			    event.setID(Integer.toString(count++));
			    String newEventID = event.getID();

			    eventIDMap.put(oldEventID, newEventID);

			    // Task IDs inside the event source are rewritten from the old job ID to the new
			    // one.
			    convertTaskID(inOldProcJobID, inNewProcJobID, event.getEventSource());
			}
			// The renumbered log is written back to the same record file.
			updateFile();
		} catch (Exception e) {
			// On failure the map holds only the pairs made so far, and the file is not rewritten
			// if the failure came before updateFile.
			String strMessage = new StringBuffer("Catch ").append(e.getClass()).append(" : ").append(e.getMessage()).toString();
			LoggerHolder.getLogger().warning(new LogMessage(strMessage, "storeProcJobEvent()", CLASS_NAME));
		}

		return eventIDMap;
	}

    /**
     * イベントソースをコンバートします。
     * @param inOldProcJobID 変更前のプロセス・ジョブID
     * @param inNewProcJobID 変更後のプロセス・ジョブID
     * @param inEventSource イベントソース
     */
	private void convertTaskID(String inOldProcJobID, String inNewProcJobID, RlxEventSource inEventSource) {

		// Events without a source are left unchanged.
		if (null == inEventSource) {
			return;
		}

		for (int i = 0; i < inEventSource.sizeContent(); i++) {
			IRlxEventSourceChoice eventSourceChoice = inEventSource.getContent(i);
			
			if (null == eventSourceChoice) {
				continue;
			}
			
			// Only task entries carry an ID to convert; other source kinds are skipped.
			if (!(eventSourceChoice instanceof RlxTask)) {
				continue;
			}
			
			RlxTask eventTask = (RlxTask)eventSourceChoice;
		    try {
		    	String taskID = eventTask.getID();
		        // The parent's convertNewTaskID builds the new ID; if one task fails, the failure
		        // is logged and the other tasks are still converted.
		        eventTask.setID(convertNewTaskID(taskID, inNewProcJobID, inOldProcJobID));
		    } catch (PjrException pjre) {
		        String strMessage = new StringBuffer("Catch ").append(pjre.getClass()).append(" : ").append(pjre.getMessage()).toString();
		        LoggerHolder.getLogger().warning(new LogMessage(strMessage, "convertTaskID(String,String,RlxEventSource)", CLASS_NAME));
		    }           
		}
	}
    
    /**
     * 指定したイベントタイプがインジケートするイベントか否か判るためのメソッドです。
     * @param inLevel イベントレベル
     * @return 指定したイベントタイプがインジケートするイベントの場合はtrue
     */
    public static boolean isIndicateWaiting(String inLevel) {
        // inLevel must not be null, since equals is called on it, and the match is case-sensitive.
        String level = inLevel;
        return level.equals("Request")
            || level.equals("Query")
            || level.equals("Fatal");
    }
}
