/*
 * Reads recorded events back from event log files and turns each into an ErrorInfomation record.
 * getEventInfoDirect takes pairs of event ID and file name and keeps the last parsed log while
 * consecutive pairs name the same file, searching it with a moving cursor. getEventInfo instead
 * derives a calendar day from characters 1 to 6 of the ID, asks EventRecorderXML for that day's
 * files, and maps each file's events by ID until one map holds the ID. Both paths end in
 * setInfomationDirect, which copies fields chosen by event source type and detail level, then
 * attaches client error details from getErrorInfo. Failures are logged as warnings and yield null
 * or skipped entries rather than exceptions.
 */
package jp.co.pelvalix.egleg.flc.pjm;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.evt.ErrorInfomation;
import jp.co.pelvalix.egleg.evt.EventLogReaderAdapter;
import jp.co.pelvalix.egleg.flc.pjr.EventRecorderXML;
import jp.co.pelvalix.egleg.rlx.eventlog.IRlxEventSourceChoice;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxAdditional;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxEQUIOSJob;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxEvent;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxEventBody;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxEventLog;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxHandlingOption;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxJob;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxProcessJob;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxTask;
import jp.co.pelvalix.egleg.utility.evt.util.ErrorInfo;
import jp.co.pelvalix.egleg.utility.evt.util.ErrorInfoCreator;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * FCイベントログ読込クラス.
 *
 */
public class FlcEventLogReader extends EventLogReaderAdapter {
	/** クラス名 */
	private static final String	CLASS_NAME	=	"FlcEventLogReader";

	/**
	 * コンストラクタ.
	 *
	 * @param pEventLogdir イベントログディレクトリ
	 * @param pErrorLogdir エラー情報ファイルディレクトリ
	 */
	public FlcEventLogReader(File pEventLogdir,File pErrorLogdir)
	{
		// Both lookup paths resolve log files against the event log directory; the error directory
		// is used only by getErrorInfo.
		mEventLogDir = pEventLogdir;
		mErrorFileDir =	pErrorLogdir;
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see jp.co.pelvalix.egleg.evt.EventLogReaderIF#getEventInfoDirect
	 * (java.lang.String[][], java.lang.String)
	 */

	public ErrorInfomation[] getEventInfoDirect(
			String[][] pEventIdAndFileNames,
			String strDetailLevel)
	{
		// These two survive across loop passes so a file is parsed once per run of consecutive
		// pairs naming it; setting the name back to null forces a reparse on the next pair.
		String			strPreviousFileName	=	null;
		RlxEventLog 	rlxEventLog 		=	null;

		// イベントログ情報生成
		int index_EVENT_ID = 0;// イベントID
		int	index_EVENT_LOG_FILE_NAME = 1;// イベントログファイル名
        // A null array counts as empty, so the loop does not run and the method returns null.
        int iArrayCount = null == pEventIdAndFileNames ? 0 : pEventIdAndFileNames.length;

        // Search cursor within the current log; it carries over between pairs of the same file, so
        // IDs listed in file order are all found in one forward pass.
        int iEventCount = 0;
        List<ErrorInfomation> errorInfoList_tmp	= new ArrayList<ErrorInfomation> ();
		// 各イベントログから取得
        for(int i=0;i<iArrayCount;i++)
        {
			// イベントIDとファイル名の組を取得
			String[] strEventIdAndFileName = pEventIdAndFileNames[i];

			// イベントログファイル名取得
			String strEventLogFileName = strEventIdAndFileName[index_EVENT_LOG_FILE_NAME];

			// Each pair must be non-null with at least two elements; only a null file name is
			// skipped.
			if(null == strEventLogFileName)
			{
				continue;
			}

			// イベントID
	        // 取得するイベントログが前回取得と異なるファイルの時だけ再取得
			// 取得するイベントIDの順番がイベントログファイル内のイベントの順番と異なるときを考慮してカウントソページをリセットしてイベントの最初から検索する。
	        if(!strEventLogFileName.equals(strPreviousFileName))
	        {
  			    // The search position restarts at zero when the file changes; consecutive IDs
  			    // in the same file continue from after the last match and wrap to the start
  			    // when not found before the end.
  			    iEventCount = 0;
  			    strPreviousFileName = strEventLogFileName;
	        	try
	        	{
	        		// The file name is resolved relative to the event log directory.
	        		rlxEventLog = new RlxEventLog(new File(this.mEventLogDir,strPreviousFileName));
	        	}
	        	catch(Exception e)
	        	{
	        		LoggerHolder.getLogger().warning(new LogMessage(e.toString(), "getEventInfoDirect()", CLASS_NAME));
	        		// Clearing the name makes the next pair that names this file retry the parse
	        		// instead of searching a log left over from an earlier file.
	        		strPreviousFileName = null;
	        	    continue;// 次のイベントを検索

	        	}
	        }

	        String strEventId = strEventIdAndFileName[index_EVENT_ID];
	        RlxEvent childEvent = null;
	        // 存在しないイベントIDがある場合は次のイベントログファイルをとりに行く
	        int iChildEvenCount = rlxEventLog.sizeEvent();
	        // The search is circular: it scans from the cursor to the end, then wraps and scans
	        // from zero up to the old cursor. Example: with 5 events and cursor 3, indices 3 and 4
	        // are checked, then the limit becomes 3 and indices 0, 1 and 2 are checked; if none
	        // match, the cursor ends equal to the limit 3 and the check below treats the ID as not
	        // found.
	        int iStartCount = iEventCount;
	        while (true) {
	        	if (!(iEventCount < iChildEvenCount)) {
	        		// When the scan started at zero, the whole log has been covered in one pass,
	        		// so there is nothing to wrap to.
	        		if (0 == iStartCount) {
	        			break;
	        		}
	        		// 末尾まで見つからない場合は先頭から開始位置の手前まで検索する
	        		iChildEvenCount = iStartCount;
	        		iEventCount = 0;
	        		iStartCount = 0;
	        		continue;
	            }
	            childEvent = rlxEventLog.getEvent(iEventCount);
	            if (strEventId.equals(childEvent.getID())) {
	                break;
	            }
	            iEventCount++;
	        }

	        // The limit is either the event count or the wrap limit; reaching it in either case
	        // means no match.
	        if(iEventCount < iChildEvenCount)
	        {
	            errorInfoList_tmp.add(setInfomationDirect(childEvent,strDetailLevel));
	            // 同一イベントログ内にイベントは二つ以上存在しないのでインクリメント
	            iEventCount++;
	        }
	        else
	        {
	            // A miss clears the file name, so the next pair reparses the file, even the same
	            // one, and searches from its first event.
	            strPreviousFileName = null;
	        }

		}
		// リストから状態格納用配列に変換して返す
        return 0== errorInfoList_tmp.size()? null:errorInfoList_tmp.toArray(new ErrorInfomation[0]);
	}




	/**
	 * イベント情報設定.
	 *
	 * @param childEvent 対象イベント
	 * @param strDetailLevel 詳細レベル
	 */
	private ErrorInfomation setInfomationDirect(RlxEvent childEvent,String strDetailLevel)
	{
		// Only the exact, case-sensitive string Full enables the extra fields; any other value,
		// null included, gives the basic set.
		boolean blnFullCheck = "Full".equals(strDetailLevel);

		ErrorInfomation vInfomation = new ErrorInfomation();

		// イベントID
		vInfomation.setEventId(childEvent.getID());
		// ホスト名
		vInfomation.setHost(childEvent.getHost());
		// 発生日
		vInfomation.setDateTime(childEvent.getDateTimeAsString());
		// 帳票名
		vInfomation.setReport(childEvent.getReport());

		// イベントソース
        String strEventSourceType =
        	childEvent.getEventSource().getType();
		vInfomation.setEventSource(strEventSourceType);

		// イベントソースの子要素の取得
        IRlxEventSourceChoice[] rlxEvntSorchoice =
        	childEvent.getEventSource().getContent();

        // 子要素の数の取得
        int iRlxEventSourceChoiceCount = rlxEvntSorchoice == null ? 0 : rlxEvntSorchoice.length;

		// Task
		if("Task".equals(strEventSourceType))
		{
			// Outside Full mode process-job data counts as already set, so only the first RlxTask
			// is read. In Full mode the loop also takes the first RlxProcessJob and stops once
			// both are found.
			boolean	isSetProcesssJobData = !blnFullCheck?true:false;
			boolean	isSetRlxTaskData = false;
			String	strGetValue = null;
			for(int i=0;i<iRlxEventSourceChoiceCount; i++)
			{
		        // rlxTask
				if(!isSetRlxTaskData && (rlxEvntSorchoice[i] instanceof RlxTask))
		        {
		        	RlxTask rlxTask = (RlxTask)rlxEvntSorchoice[i];
		        	// タスクIDの先頭14文字をキューエントリIDとする
	        		strGetValue = rlxTask.getID();
	        		// A task ID of 14 characters or fewer leaves the queue entry ID unset; a
	        		// 20-character ID gives its first 14 characters.
	        		if(strGetValue!=null &&
	        				strGetValue.length()>14)
	        		{
	        			vInfomation.setQueueEntryID(strGetValue.substring(0,14));
	        		}

			        // タスクＩＤ
					vInfomation.setTaskID(
							strGetValue);
			        // 処理種別
					vInfomation.setProcessType(
							rlxTask.getType());
			        // 処理サブ種別
					vInfomation.setProcessSubType(
							rlxTask.getSubType());

		        	isSetRlxTaskData = true;
		        }
		        // プロセスジョブ
		        else if(!isSetProcesssJobData && (rlxEvntSorchoice[i] instanceof RlxProcessJob))
		        {
		        	// This queue entry ID and the one taken from the task ID overwrite each other,
		        	// so whichever child comes later in the content array wins.
		        	RlxProcessJob rlxProcessJob = (RlxProcessJob)rlxEvntSorchoice[i];
		        	// プロセスジョブＩＤ
		        	vInfomation.setQueueEntryID(rlxProcessJob.getID());
		        	// プロセスジョブ名称
		        	vInfomation.setProcesssJobName(rlxProcessJob.getName());
		        	// プロセスジョブカテゴリ
		        	vInfomation.setProcesssJobCategory(rlxProcessJob.getCategory());
		        	// プロセスジョブ実行者
		        	vInfomation.setProcesssJobSubmission(rlxProcessJob.getSubmission());

		        	isSetProcesssJobData = true;
		        }

				// 必要データ取得完了
				if(isSetRlxTaskData&&isSetProcesssJobData)
				{
					break;
				}
			}
		}
		// ProcessJob
		else if("ProcessJob".equals(strEventSourceType))
		{
			for(int i=0;i<iRlxEventSourceChoiceCount; i++)
			{
		        // プロセスジョブ
		        if((rlxEvntSorchoice[i] instanceof RlxProcessJob))
		        {
		        	RlxProcessJob rlxProcessJob = (RlxProcessJob)rlxEvntSorchoice[i];
	        		// プロセスジョブＩＤ
	        		vInfomation.setQueueEntryID(rlxProcessJob.getID());
				    // Outside Full mode only the queue entry ID is copied from the first process
				    // job.
				    if(blnFullCheck)
				    {
			        	// プロセスジョブ名称
			        	vInfomation.setProcesssJobName(rlxProcessJob.getName());
			        	// プロセスジョブカテゴリ
			        	vInfomation.setProcesssJobCategory(rlxProcessJob.getCategory());
			        	// プロセスジョブ実行者
			        	vInfomation.setProcesssJobSubmission(rlxProcessJob.getSubmission());
				    }
		        	break;
				}
			}
		}
		// JOB(Full以外は無視)
		else if(blnFullCheck&&"Job".equals(strEventSourceType))
		{
			// Reached only in Full mode; in other modes a Job source gets just the common fields
			// and the error info.
			for(int i=0;i<iRlxEventSourceChoiceCount; i++)
			{
		        // job
		        if((rlxEvntSorchoice[i] instanceof RlxJob))
		        {
		        	RlxJob rlxJob = (RlxJob)rlxEvntSorchoice[i];

		        	// ジョブ名
		        	vInfomation.setJobName(rlxJob.getName());
		        	// ジョブ実行ユーザ
		        	vInfomation.setJobUser(rlxJob.getUser());
		        	// ジョブ実行ターゲット
		        	vInfomation.setJobTarget(rlxJob.getTarget());
		        	break;
				}
			}
		}
		// EQUIOSJob(Full以外は無視)
		else if(blnFullCheck&&"EQUIOSJob".equals(strEventSourceType))
		{
			// Reached only in Full mode. It works like the Job branch, but the job user comes from
			// the operator, and the job ID and root are also copied.
			for(int i=0;i<iRlxEventSourceChoiceCount; i++)
			{
		        // EQUIOSJob
		        if((rlxEvntSorchoice[i] instanceof RlxEQUIOSJob))
		        {
		        	RlxEQUIOSJob rlxEquiosJob =	(RlxEQUIOSJob)rlxEvntSorchoice[i];

		        	// ジョブ名
		        	vInfomation.setJobName(rlxEquiosJob.getName());
		        	// ジョブ実行ユーザ
		        	vInfomation.setJobUser(rlxEquiosJob.getOperator());
		        	// ジョブ実行ターゲット
		        	vInfomation.setJobTarget(rlxEquiosJob.getTarget());
		        	// ジョブID
		        	vInfomation.setJobID(rlxEquiosJob.getID());
		        	// ジョブルート
		        	vInfomation.setJobRoot(rlxEquiosJob.getRoot());
		        	break;

				}
			}
		}

		// Status, detail, additional messages and recovery option are copied only in Full mode,
		// and the event body must be non-null here.
		if(blnFullCheck)
		{

	        // ステータス
			vInfomation.setEventStatus(childEvent.getStatus());

			RlxEventBody eventBody = childEvent.getEventBody();
	        vInfomation.setDetail(eventBody.getDetail());

			int iAdditionalCount = eventBody.sizeAdditional();
			for(int i=0; i<iAdditionalCount; i++)
			{
				vInfomation.addAdditional(
						eventBody.getAdditional(i).getMessage());
			}

			// 復旧オプション
	        RlxHandlingOption rlxHandlingOption =
	        	childEvent.getHandlingOption();
	        // Events without a handling option leave the chosen value and chosen date unset.
	        if(null!=rlxHandlingOption)
	        {
				vInfomation.setChosen(
						rlxHandlingOption.getChosenAsString());

				vInfomation.setChosenDate(
						rlxHandlingOption.getChosenDateAsString());
	        }
		}

		// ファイルからエラー情報のserver clientを抜き出す
		vInfomation.setInfo(getErrorInfo(childEvent));

		// Every record carries the result of getErrorInfo, whatever the detail level; that result
		// is null when the lookup threw.
		return vInfomation;
	}

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.evt.EventLogReaderAdapter#getEventInfo(java.lang.String, java.lang.String)
     */
    @Override
    public ErrorInfomation getEventInfo(String pEventId,String strDetailLevel) {


        EventRecorderXML eventRecordXML;
		ErrorInfomation vInfomation = null;
		try
		{
			eventRecordXML = new EventRecorderXML(mEventLogDir);


			// map keeps the last file scanned, so when no file holds the ID, setInfomation gets
			// the final file's map and returns null. When no files are returned at all, map stays
			// null, and the exception from the lookup is caught below.
			Map map = null;

			// Only files the recorder reports for the ID's calendar day are searched, from
			// 00:00:00 to 23:59:59 in the default time zone.
			File[] eventRecordFile =
				eventRecordXML.getEventFiles(
						createCalender(
								getYear(pEventId),
								getMonth(pEventId),
								getDay(pEventId),
								0,
								0,
								0).getTime().getTime(),
								createCalender(
										getYear(pEventId),
										getMonth(pEventId),
										getDay(pEventId),
										23,
										59,
										59).getTime().getTime());
			// Files are scanned in the order the recorder returns them, and the first map
			// containing the ID ends the loop.
			for (int i = 0; i < eventRecordFile.length; i++)
			{
				LoggerHolder.getLogger().debug(
						new LogMessage(
						"EventRecordFile[" + i + "] = " + eventRecordFile[i].toString(),
						"getEventInfo(" + pEventId + ")",
						CLASS_NAME));

				map = getEvents(eventRecordFile[i]);
				if (containsId(pEventId, map))
				{
					break;
				}
			}

			//setInfomationへ設定
			vInfomation = setInfomation(pEventId,map,strDetailLevel);
		}
		catch (Exception e)
		{
			// Any failure, such as an ID shorter than seven characters or an unreadable file, is
			// logged and gives a null result.
			LoggerHolder.getLogger().warning(new LogMessage(
					e.toString(),
					"getEventInfo(" + pEventId + ")",
					CLASS_NAME));
		}

		return vInfomation;
	}



    /**
     * イベント取得.
     */
	private ErrorInfomation setInfomation(String pEventId,Map map,String strDetailLevel)
	{

		// The raw map needs a cast; an ID that is not present gives null rather than an exception.
		RlxEvent rlxEvent = (RlxEvent) map.get(pEventId);

		// rlxEventなければリターン
		if (rlxEvent == null)
		{
			return null;
		}

		return this.setInfomationDirect(rlxEvent,strDetailLevel);
	}


	/**
	 * ファイルからエラー情報のserver clientを抜き出す.
	 * @param rlxEvent
	 */
	private ErrorInfo getErrorInfo(
			RlxEvent rlxEvent)
	{
		ErrorInfo vErrorInfo = null;

		try
		{
			// エラーコード
			int iCode =
				rlxEvent.getEventBody().getCode();

			// 追加メッセージ読み込み
	        String[] strAdditionalMessage =
	        	getAdditionaltoString(rlxEvent);

	        // The event's error code and additional messages are resolved against the error file
	        // directory. Any exception here, including one from a missing event body, is logged
	        // and null is returned.
	        vErrorInfo = ErrorInfoCreator.getClientErrorInfo(
	        		this.mErrorFileDir,iCode,strAdditionalMessage);
		}
		catch (Exception e)
		{
			LoggerHolder.getLogger().warning(new LogMessage(
					e.toString(),
					"getErrorInfo(" + rlxEvent + ")",
					CLASS_NAME));
		}
		return vErrorInfo;
	}

	/**
	 * 追加メッセージを文字列配列で取得.
	 */
    private String[] getAdditionaltoString(RlxEvent rlxEvent) {
        String[] result = null;

        RlxAdditional[] rlxAdditional = rlxEvent.getEventBody().getAdditional();

        // A null additional array gives an empty array, so the copy loop runs zero times.
        result = new String[0];
        if (rlxAdditional != null) {
            result = new String[rlxAdditional.length];
        }
        for (int i = 0; i < result.length; i++) {
            result[i] = rlxAdditional[i].getMessage();
        }
        return result;

    }



    /**
     * イベントIDがマップに含まれるか判定.
     */
    private boolean containsId(String pEventId, Map pCacheEventIds) {

        return pCacheEventIds.containsKey(pEventId);

    }

	/**
	 * 指定日時のCalendarを生成.
	 */
    private Calendar createCalender(int year, int month, int day, int hour, int minute, int second) {
        // The calendar starts from the current time in the default time zone; set replaces year
        // through second, and milliseconds keep the current value.
        Calendar result = Calendar.getInstance();

        result.set(year, month, day, hour, minute,second);
        return result;
    }

	/**
	 * イベントIDから日付文字列(yyyyMMdd)を取得.
	 */
	private String getDate(String pEventId) {
		String result = null;
		// Characters 1 to 6 of the ID are read as yyMMdd and prefixed with 20 to give yyyyMMdd,
		// and the character at index 0 is ignored. An ID shorter than 7 characters throws here,
		// outside the callers' try blocks.
		result = "20" + pEventId.substring(1, 7);

		LoggerHolder.getLogger().debug(new LogMessage("date =" + result, "getDate(" + pEventId + ")", CLASS_NAME));
		return result;

	}

	/**
	 * イベントIDから年を取得.
	 */
	private int getYear(String pEventId) {
		int result = 0;
		String strDate = getDate(pEventId);
		try {
			// A non-numeric year is printed as a stack trace and treated as 0 rather than thrown.
			result = Integer.parseInt(strDate.substring(0, 4));
		}
		catch(Exception  e) {
			e.printStackTrace();
		}

		LoggerHolder.getLogger().debug(new LogMessage("ret =" + result, "getYear(" + pEventId + ")", CLASS_NAME));
		return result;
	}

	/**
	 * イベントIDから月(0始まり)を取得.
	 */
	private int getMonth(String pEventId) {
		int result = 0;
		String strDate = getDate(pEventId);
		try {
			// Subtracting 1 gives the zero-based month that Calendar.set expects, so a month field
			// of 01 becomes 0; a parse failure leaves 0.
			result =  Integer.parseInt(strDate.substring(4, 6)) - 1;
		}
		catch(Exception  e) {
			e.printStackTrace();
		}

		LoggerHolder.getLogger().debug(new LogMessage("ret =" + result, "getMonth(" + pEventId + ")", CLASS_NAME));

		return result;
	}

	/**
	 * イベントIDから日を取得.
	 */
	private int getDay(String pEventId) {
		int result = 0;
		String strDate = getDate(pEventId);
		try {
			// The day stays one-based, as Calendar expects. On a parse failure it is 0, which a
			// lenient Calendar rolls back to the last day of the previous month.
			result =  Integer.parseInt(strDate.substring(6, 8));
		}
		catch(Exception  e) {
			e.printStackTrace();
		}

		LoggerHolder.getLogger().debug(new LogMessage("ret =" + result, "getDay(" + pEventId + ")", CLASS_NAME));

		return result;
	}

	/**
	 * getEvents
	 * @param eventRecordFile イベントログファイル
	 * @return イベントIDとイベントのマップ
	 */
	private Map getEvents(File eventRecordFile) {
		Map vEventMap	=	new HashMap();
		List vEventIdlist	=	new ArrayList();
    	try
        {
    		RlxEventLog vRlxEventLog =
    			new RlxEventLog(eventRecordFile);

            int childEvenCount = vRlxEventLog.sizeEvent();
            for (int j = 0; j < childEvenCount; j++) {
            	RlxEvent childEvent = vRlxEventLog.getEvent(j);
            	// ローカライズ対象

            	childEvent.getEventBody().getAdditional();

            	String vRlxEventID = childEvent.getID();

            	// An event whose ID repeats an earlier one replaces it in the map.
            	vEventMap.put(vRlxEventID,childEvent);
            	vEventIdlist.add(vRlxEventID);
            }
        }
        catch (Exception e)
        {
			// A failure while parsing, or partway through the events, is logged, and the map built
			// so far is returned, possibly empty.
			LoggerHolder.getLogger().warning(new LogMessage(
					e.toString(),
					"getEvents(" + eventRecordFile.getAbsolutePath() + ")",
					"FlcEventLogReader"));
        }
    	return vEventMap;
	}

}
