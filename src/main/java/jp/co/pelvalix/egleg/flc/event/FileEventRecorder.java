/*
 * Records events as XML event log files in an output folder and tracks which events still wait for
 * an operator's answer. initialize must run first: it sets the folder, opens or creates the
 * current log file, marks as Past every event left waiting by the previous run, starts a
 * background check of older log files, and loads or rebuilds the error event index. registerEvent
 * and registerEquiosJobEvent add to the in-memory current log, which rolls over to a new file by
 * event count or by day, then rewrite that file. Waiting events live in mEventOptionInfoMap and in
 * the waiting-event index file. The indicate methods, shutdown and per-event auto-reply threads
 * answer those events and set their status to Past.
 */
package jp.co.pelvalix.egleg.flc.event;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.capi.event.ErrorEventIndex;
import jp.co.pelvalix.egleg.capi.event.ErrorIndicatorFile;
import jp.co.pelvalix.egleg.capi.event.EventFileFilter;
import jp.co.pelvalix.egleg.capi.event.EventInfoContainer;
import jp.co.pelvalix.egleg.capi.event.EventLogFile;
import jp.co.pelvalix.egleg.cfw.chef.EventExtInfoAccessor;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobEvent;
import jp.co.pelvalix.egleg.cfw.chef.SystemEvent;
import jp.co.pelvalix.egleg.evt.Event;
import jp.co.pelvalix.egleg.evt.EventInitializer;
import jp.co.pelvalix.egleg.evt.EventListenerHolder;
import jp.co.pelvalix.egleg.evt.EventMessage;
import jp.co.pelvalix.egleg.evt.EventOptionReciver;
import jp.co.pelvalix.egleg.evt.EventOriginInfo;
import jp.co.pelvalix.egleg.evt.EventReactionMessage;
import jp.co.pelvalix.egleg.evt.EventRecorderBase;
import jp.co.pelvalix.egleg.evt.ExtentionInfoAccessor;
import jp.co.pelvalix.egleg.evt.JmfSignalCreator;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.bar.ShutdownListener;
import jp.co.pelvalix.egleg.rlx.eventlog.IRlxEventSourceChoice;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxAdditional;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxDevice;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxEQUIOSJob;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxEvent;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxEventBody;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxEventLog;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxEventSource;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxHandlingOption;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxJob;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxOption;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxProcessJob;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxTask;
import jp.co.pelvalix.egleg.rlx.eventoptionreceiver.RlxEventOptionReceiver;
import jp.co.pelvalix.egleg.rlx.eventoptionreceiver.RlxEventOptionReceiverIndex;
import jp.co.pelvalix.egleg.utility.evt.util.AdditionalAttribute;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

/**
 * イベントレコーダ<br>
 *  <br>
 * 対応するイベント通知<br>
 * #registerEquiosJobEvent(EventMessage, EventOriginInfo)<br>
 * #registerEvent(EventMessage, EventOptionReciver, EventOriginInfo)<br>
 *  <br>
 * 対応するユーザ操作イベント<br>
 * #indicateEvent(String, String)<br>
 * #indicateTaskEvent(String, String)<br>
 * #indicateProcJobEvent(String, String)<br>
 *  <br>
 * 対応するシステム保持情報の変化 <br>
 * #changeEventStatus(String, String, long, long)<br>
 */
public class FileEventRecorder extends EventRecorderBase
	implements ShutdownListener
{
	/**
	 * Source tag for every log message of the outer class; the nested MismatchEventIndicater
	 * declares its own CLASS_NAME, so its messages carry that name instead.
	 */
	private static final String CLASS_NAME = "FileEventRecorder";

	//==========================================================================
	// 定数
	//==========================================================================
	/** 該当なし */
	public static final int NO_CHOSEN = -1;
	/** 待機イベント一覧ファイル名 */
	public static final String WAITING_EVENT_FILENAME = "EventOptionReceiverIndex.xml";
	/** エラーイベントインデックスファイル名 */
	public static final String ERROR_EVENT_FILENAME = "ErrorEventIndex.xml";
	/** イベント確認ファイル名 */
	public static final String EVENT_CONFIRM_FILE = "EventConfirm.txt";
	/** システムイベント通知確認ファイル */
	private static final String SYSTEM_EVENT_INDICATOR_FILE = "SystemIndicator.txt";
	/** イベントログの最大イベント数 */
	public static final int EVENT_MAX_COUNT = 100;


	//==========================================================================
	// フィールド
	//==========================================================================
	// データ生成&保持({@link #initialize(EventIDGenerator, File)}初期化対象)
	/** イベントIDジェネレータ */
	private EventIDGenerator mEventIDGenerator = null;

	/** イベントログファイル名 */
	private String mEventLogFileName = null;
	/** イベントログファイルオブジェクト */
	private RlxEventLog mRlxEventLog = null;

	/** オプション指示用情報<br>EventID(String) - EventOptionInfo */
	private Map mEventOptionInfoMap = null;
	/** オプション受付インデックス */
	private RlxEventOptionReceiverIndex mRlxEventOptionReceiverIndex = null;

	/** エラーイベントインデックス */
	private ErrorEventIndex mErrorEventIndex = null;

	/** 現在のイベントログファイル内のイベント数 */
	private int mActiveEventCount;
	/** EventID - イベントログファイル名 */
	private Properties mEventFileMap;

	/** イベント初期化ユーティリティ */
	private EventInitializer mEventInitializer;


	//==========================================================================
	// コンストラクタ
	//==========================================================================
	public FileEventRecorder() {
		// Without an EventInitializer, pastEventLog skips the per-event vendor hook and only
		// rewrites the log file.
		mEventInitializer = null;
	}

	/**
	 * The initializer is consulted each time an event is turned to Past, to forward the change for
	 * events tied to an EQUIOS job.
	 */
	public FileEventRecorder(EventInitializer inEventInitializer) {
		mEventInitializer = inEventInitializer;
	}


	//==========================================================================
	// パブリックメソッド
	//==========================================================================
	/**
	 * イベントログ上のイベントステータスを確認ボタン押下後の値に変更します。
	 * 変更対象は確認ボタンを押下したプロセスジョブに関連するイベントとし、
	 * かつ表示されているイベントログを取得するためのパラメータ
	 * （日付時間）に従った期間内のイベントとします。<br>
	 *
	 * @param procJobID  対象のProcJobID
	 * @param eventStatus  変更後のイベントステータス
	 * @param fromDate  表示対象のイベントログファイルの範囲の開始日時(ミリ秒)
	 * @param toDate  表示対象のイベントログファイルの範囲の終了日時(ミリ秒)
	 * @throws WrongNotifyEventException
	 */
	public synchronized void changeEventStatus(String procJobID,
			String eventStatus, long fromDate, long toDate) throws WrongNotifyEventException
	{
		// Only NullPointerException is caught here; a WrongNotifyEventException from
		// createEventLog for an unreadable file passes straight to the caller and stops the loop
		// over the remaining files.
		try {
			// Base-class helper that gives the names of log files covering the given millisecond
			// range; each name is resolved against mFileOutputFolder.
			String[] EventLogFiles = getEventLogFileList(fromDate, toDate);
			for(int i = 0; i < EventLogFiles.length; i++) {
				boolean changed = false;
				String fileName = EventLogFiles[i];
				// 各ファイルオブジェクト
				RlxEventLog logFile = null;
				// The current file is edited through the in-memory log, so a later registerEvent
				// that rewrites the whole document keeps this status change instead of overwriting
				// it with stale data.
				if(fileName.equals(mEventLogFileName)) {
					logFile = mRlxEventLog;
					fileName = mEventLogFileName;
				}else {
					// Older files are parsed from disk on each call and discarded after being
					// written back.
					logFile = createEventLog(fileName);
				}
				RlxEvent[] events = logFile.getEvent();
				for(int j = 0; j < events.length; j++) {
					RlxEventSource source = events[j].getEventSource();
					// A source can hold several contents (a Task source holds a process job and a
					// task, and more when a printer is named), so every content is checked and
					// only RlxProcessJob entries are compared.
					for(int k = 0; k < source.sizeContent(); k++) {
						IRlxEventSourceChoice content = source.getContent(k);
						if (content instanceof RlxProcessJob) {
							RlxProcessJob processJob = (RlxProcessJob)content;
							if(processJob != null) {
								String proJobID = processJob.getID();
								// The process job ID written by setProcessJob comes from
								// EventMessage.getJobID, so that value is what must match
								// procJobID here.
								if(null != proJobID && proJobID.equals(procJobID) ) {
									events[j].setStatus(eventStatus);
									changed = true;
								}
							}
						}
					}
				}
				// A file is rewritten only when at least one of its events matched, so untouched
				// files keep their modification times.
				if(changed) {
					updateFile(fileName, logFile.makeTextDocument());
					// One success message is logged per changed file, not per changed event.
					LoggerHolder.getLogger().notice(new LogMessage(
						"Success. ProcJobID : "+procJobID+", Status : "+eventStatus,
						"changeEventStatus(String,String)", CLASS_NAME
					));
				}
			}
		}catch (NullPointerException e) {
			// A null event source or similar gap in a parsed file ends up here and is reported to
			// the caller as WrongNotifyEventException.
			String message = null;
			message = "Catch NullPointerException : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(message,
					"changeEventStatus(String inProcJobID, String inEventStatus)", CLASS_NAME
			));
			e.printStackTrace();
			throw new WrongNotifyEventException(message);
		}
	}


	/**
	 * EventIDのイベントに、選択したイベント選択肢のIndexを通知します。
	 * マッチするEventOptionInfoが存在しない場合は強制的にイベントの過去化を行います。<br>
	 * 			過去化時、選択肢情報がある場合はIndexを選択属性に設定<br>
	 *
	 * @param inEventID  送り先のEventID
	 * @param inEventOption  選択したイベント選択肢のIndex
	 * @throws WrongNotifyEventException
	 */
	public void indicateEvent(String inEventID, String inEventOption) throws WrongNotifyEventException
	{
		// Not synchronized itself: the waiting branch locks inside indicateSpecification and the
		// fallback branch in forceChangeEventStatus.
		try {
			// Presence in the map means the event is still waiting for an answer from its
			// EventOptionReciver; absent IDs were answered already or belong to a previous run.
			if(mEventOptionInfoMap.containsKey(inEventID)) {
				// EventOptionInfoがある
				EventReactionMessage message = new EventReactionMessage(inEventID, inEventOption);
				// OptionReceiverに通知
				indicateSpecification(inEventID, inEventOption, message);
			}else {
				// EventOptionInfoがない→過去化
				String message = "Cannot find EventOptionInfo for " + inEventID;
				// A missing entry is logged as a warning, not an error, because the event is still
				// turned to Past below.
				LoggerHolder.getLogger().warning(new LogMessage(
						message, "indicateEvent(String inEventID, String inEventOption)", CLASS_NAME
				));
				// Sets the status to Past and stores inEventOption as the chosen index without
				// notifying any receiver.
				forceChangeEventStatus(inEventID, inEventOption);
			}
		}catch (NullPointerException e) {
			String message = null;
			// The map is null until initialize has reached initEventOptionReceiverIndex, so a call
			// before that is reported with this specific message.
			if (null == mEventOptionInfoMap) {
				message = "mEventOptionInfoMap is null.";
			}else {
				message = "Catch NullPointerException : "+e.getMessage();
			}
			LoggerHolder.getLogger().error(new LogMessage(
					message, "indicateEvent(String inEventID, String inEventOption)", CLASS_NAME
			));
			e.printStackTrace();
			throw new WrongNotifyEventException(message);
		}catch (Exception e) {
			// Catches, among others, a NumberFormatException from forceChangeEventStatus when
			// inEventOption is not a decimal integer.
			String message = "Catch Exception : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(
					message, "indicateEvent(String inEventID, String inEventOption)", CLASS_NAME
			));
			e.printStackTrace();
			throw new WrongNotifyEventException(message);
		}
	}


	/**
	 * イベントレコーダの内部処理を構築<br>
	 *  <br>
	 * 該当フォルダにイベントレコーダ用のファイルを生成します。<br>
	 * 各ファイルの情報をもとにして内部フィールドを生成します。<br>
	 *
	 * @param inEventIDGenerator  イベントIDジェネレータ
	 * @param inFileOutputFolder  生成先
	 *
	 * @throws WrongNotifyEventException
	 */
	public synchronized void initialize(EventIDGenerator inEventIDGenerator, File inFileOutputFolder)
																		throws WrongNotifyEventException
	{
		// The order matters: the log file must exist before earlier waiting events are turned to
		// Past (pastEventLog reuses mRlxEventLog for the current name), and the map and index
		// exist only after initEventOptionReceiverIndex.
		mEventIDGenerator = inEventIDGenerator;
		// Folder
		mFileOutputFolder = inFileOutputFolder;

		// Folder and File
		mEventLogFileName = getFileName((new Date()).getTime(), false);
		// Reloads the file if one with this name already exists, so a restart on the same day
		// keeps appending to it and mActiveEventCount starts at its event count.
		setupRlxEventLog(mEventLogFileName);

		// File
		mEventFileMap = new Properties();

		// Rewritten on every start with the current time in milliseconds.
		initSystemIndicateFile();
		// Also creates mEventOptionInfoMap; before this call indicateEvent fails with the
		// map-is-null message.
		initEventOptionReceiverIndex();

		// Runs part of its work on this thread before starting a background thread for older
		// files.
		indicateMismatchEvent();
		// Error index is built last because a rebuild reads the log files the steps above may have
		// just rewritten.
		initErrorEventIndex();
	}


	/**
	 * ShutdownListenerイベント受信メソッド
	 */
	public void notifyShutdown() {
		// Answers every waiting event with option "1" so none remain Valid after the process
		// stops.
		indicateAllEvent();
	}


	/**
	 * 新しいEventLogファイルにイベントを登録します。
	 *
	 * @param inEventMessage  対応するEventMesage
	 * @param inEventOptionReceiver  オプション受付、受付不要ならnull
	 * @param inEventOriginInfo
	 * @return イベントを識別するID、同じイベントが既に登録されていた場合はそのID
	 * @throws WrongNotifyEventException
	 */
	public synchronized String registerEvent(EventMessage inEventMessage,
			EventOptionReciver inEventOptionReceiver, EventOriginInfo inEventOriginInfo)
			throws WrongNotifyEventException
	{
		LoggerHolder.getLogger().debug(new LogMessage("-- start --",
				"registerEvent(EventMessage, EventOptionReciver, EventOriginInfo)",
				CLASS_NAME));

		// Stays null unless an identical waiting event is found below, which decides whether a new
		// event is written.
		String eventID = null;

		try {
			// The error ID serves both as the duplicate key and, parsed as an integer, as the Code
			// of the event body.
			String errorID = inEventMessage.getErrorID();
			// Duplicate suppression applies only to events with a receiver that does not ask to
			// wait for duplicates; such a call returns the existing ID and writes nothing.
			if (inEventOptionReceiver != null) {
				if (inEventOptionReceiver.isWaitForDouble() == false) {
					eventID = getRegisteredEventID(errorID);
				}
			}

			// getNewEventID can return null after ten failed tries; setProperty then throws
			// NullPointerException, which is reported as WrongNotifyEventException.
			if (eventID == null) {
				// eventIDの生成
				eventID = getNewEventID();

				// イベントログファイルへ登録
				++mActiveEventCount;
				// Must run after the counter increment and before the map entry: it may switch
				// mEventLogFileName to a new file, and the event has to be recorded under the file
				// it lands in.
				String fileName = setupEventLog(inEventMessage.getEventTime());
				// Lets forceChangeEventStatus find this event's file later without searching all
				// logs.
				mEventFileMap.setProperty(eventID, fileName);
				// Adds to the in-memory log only; the next line persists the whole document.
				addEventLog(eventID, inEventMessage, inEventOriginInfo);
				// The entire current log is rewritten for every event, so file size grows with the
				// event count of the current file.
				updateFile(fileName, mRlxEventLog.makeTextDocument());

				// オプション受付情報(Index)の登録
				addEventOptionInfo(eventID, errorID, inEventOptionReceiver, inEventOriginInfo);

				// エラーイベントインデックスへの登録
				if (inEventMessage.isError()) {
					// Error events go into the error index with the current file name so they can
					// be listed and confirmed later.
					appendErrorEventToIndex(eventID, errorID);
				}

				// イベント通知
				notifyEvent(inEventMessage, inEventOriginInfo, eventID);
			}

			// Listeners are notified only after the event is written, so they can read it back
			// from the log.
			return eventID;
		}catch (NullPointerException e) {
			String message = null;
			message = "Catch NullPointerException : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(message,
					"registerEvent(EventMessage, EventOptionReciver, EventOriginInfo)",
					CLASS_NAME
			));
			e.printStackTrace();
			throw new WrongNotifyEventException(message);
		}
	}


	/**
	 * EQUIOSジョブのイベントをイベントログファイルに登録します。
	 *
	 * @param eventMessage
	 * @param eventOriginInfo
	 * @return 生成したイベントID
	 * @throws WrongNotifyEventException
	 */
	public synchronized String registerEquiosJobEvent(EventMessage eventMessage, EventOriginInfo eventOriginInfo)
		throws WrongNotifyEventException
	{
		// The debug tag names registerEquiosJobEvent with a receiver argument, though this method
		// takes none.
		LoggerHolder.getLogger().debug(new LogMessage("-- start --",
				"registerEquiosJobEvent(EventMessage, EventOptionReciver, EventOriginInfo)",
				CLASS_NAME));

		// EventID
		String newEventID = null;

		// Same persisting steps as registerEvent, but with no duplicate check, no waiting record
		// and no listener notification.
		try {
			// EventID
			newEventID = getNewEventID();

			// イベントログファイルへ登録
			++mActiveEventCount;
			// May roll over to a new log file exactly as in registerEvent.
			String fileName = setupEventLog(eventMessage.getEventTime());
			mEventFileMap.setProperty(newEventID, fileName);
			addEventLog(newEventID, eventMessage, eventOriginInfo);
			// Persists the full current log including the new event.
			updateFile(fileName, mRlxEventLog.makeTextDocument());

			// エラーイベントインデックスへの登録
			if (eventMessage.isError()) {
				// Error classification comes from the message itself, so EQUIOS job errors also
				// appear in the error index.
				appendErrorEventToIndex(newEventID, eventMessage.getErrorID());
			}

			// Always a freshly generated ID, or an exception if generation failed and setProperty
			// rejected a null key.
			return newEventID;
		}catch (NullPointerException e) {
			String message = null;
			message = "Catch NullPointerException : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(message,
					"registerEquiosJobEvent(EventMessage, EventOriginInfo)", CLASS_NAME
			));
			e.printStackTrace();
			throw new WrongNotifyEventException(message);
		}
	}


	/**
	 * 実際にイベント建てをするメソッド
	 *
	 * @param inEventID  生成したEventID
	 * @param inEventMessage
	 * @param inEventOriginInfo
	 * @throws WrongNotifyEventException
	 */
	private void addEventLog(String inEventID, EventMessage inEventMessage,
			EventOriginInfo inEventOriginInfo) throws WrongNotifyEventException
	{
		// Builds the event in the order header, body, source, options; any step's
		// WrongNotifyEventException leaves mRlxEventLog unchanged.
		RlxEvent rlxEvent = null;
		RlxEventBody rlxEventBody = null;
		RlxEventSource rlxEventSource = null;
		RlxHandlingOption rlxHandlingOption = null;

		try {
			// Sets ID, level, host, time, status Valid and an optional report.
			rlxEvent = setEvent(inEventID, inEventMessage);
			rlxEventBody = setEventBody(inEventMessage);
			rlxEvent.setEventBody(rlxEventBody);
			rlxEventSource = setEventSource(inEventMessage, inEventOriginInfo);
			rlxEvent.setEventSource(rlxEventSource);
			// Only query and request messages get a handling option, which is why pastEventLog
			// checks for a null option before setting the chosen index.
			if ((inEventMessage.isQuery()) || (inEventMessage.isRequest())) {
				rlxHandlingOption = setHandlingOption(inEventMessage);
				rlxEvent.setHandlingOption(rlxHandlingOption);
			}
			// The event becomes visible in the log only here, after all parts built without error.
			mRlxEventLog.addEvent(rlxEvent);
		}catch (NullPointerException e) {
			String message = null;
			message = "Catch NullPointerException : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(message,
					"addEventLog(String inEventID, EventMessage inEventMessage, EventOriginInfo inEventOriginInfo)",
					CLASS_NAME
			));
			e.printStackTrace();
			throw new WrongNotifyEventException(message);
		}
	}


	/**
	 * EventOptionInfoをオプション受付インデックスへ追加します。
	 *
	 * @param inEventID
	 * @param inErrorID
	 * @param inEventOptionReceiver
	 * @param inEventOriginInfo
	 * @throws WrongNotifyEventException
	 */
	private void addEventOptionInfo(String inEventID, String inErrorID,
			EventOptionReciver inEventOptionReceiver,
			EventOriginInfo inEventOriginInfo)
			throws WrongNotifyEventException
	{
		// A null receiver means nobody waits for an answer, so no index entry, map entry or
		// auto-reply thread is created.
		if (inEventOptionReceiver != null) {
			// RlxEventOptionReceiver/mOptionReceiverIndexに追加
			RlxEventOptionReceiver eventOptionReceiver = new RlxEventOptionReceiver();
			eventOptionReceiver.setEventID(inEventID);
			// Stored so that answering the event later turns the right file to Past even after a
			// rollover.
			eventOptionReceiver.setEventLogFile(mEventLogFileName);
			eventOptionReceiver.setErrorCode(inErrorID);
			// The index is also written to disk so leftover waiting events can be turned to Past
			// on the next start.
			mRlxEventOptionReceiverIndex.addEventOptionReceiver(eventOptionReceiver);
			updateFile(WAITING_EVENT_FILENAME, mRlxEventOptionReceiverIndex.toString());

			// eventOptionInfoを作成→Mapにセット
			EventOptionInfo eventOptionInfo = new EventOptionInfo();
			eventOptionInfo.setRlxEventOptionReceiver(eventOptionReceiver);
			eventOptionInfo.setEventOptionReciver(inEventOptionReceiver);
			eventOptionInfo.setEventOriginInfo(inEventOriginInfo);
			// Keyed by event ID; indicateEvent and getRegisteredEventID look entries up here.
			mEventOptionInfoMap.put(inEventID, eventOptionInfo);

			// In automatic mode a thread retries option "-1" every ten seconds until the receiver
			// accepts or the event stops waiting.
			if (inEventOptionReceiver.isManualMode() == false) {
				EventAutoReceiver autoReceiver = new EventAutoReceiver(eventOptionInfo);
				autoReceiver.start();
			}
		}
	}


	/**
	 * エラーイベントインデックスにエラーイベントを追加します。
	 *
	 * @param inEventID
	 * @param inErrorID
	 * @throws WrongNotifyEventException
	 */
	private void appendErrorEventToIndex(String inEventID, String inErrorID)
		throws WrongNotifyEventException
	{
		// Null when building the index failed in createNewErrorEventIndexFile; the event is still
		// registered, just not indexed.
		if (mErrorEventIndex == null) {
			LoggerHolder.getLogger().error(new LogMessage(
				"Failed to append ErrorEvent to ErrorEventIndex.xml becouse of mErrorEventIndex is null.",
				"appendErrorEventToIndex("+inEventID+","+inErrorID+")", CLASS_NAME
			));
			return;
		}
		try {
			// The event is filed under the current log name, which the caller has just set up for
			// this event.
			mErrorEventIndex.appendErrorEvent(inEventID, mEventLogFileName, inErrorID);
			// Every append is persisted at once.
			mErrorEventIndex.store();
		} catch (IOException e) {
			// IO failures are logged but not thrown, so registration completes even when the index
			// cannot be saved.
			String message = "Failed to append ErrorEvent to ErrorEventIndex.xml. : " + e.toString();
			LoggerHolder.getLogger().error(new LogMessage(
				message,
				"appendErrorEventToIndex("+inEventID+","+inErrorID+")", CLASS_NAME
			));
		}
	}


	/**
	 * エラーイベントインデックスからエラーイベントを削除します。
	 *
	 * @param inEventIDs 削除するイベントID、nullなら全て削除
	 * @throws WrongNotifyEventException
	 */
	public synchronized void removeErrorEventFromIndex(String[] inEventIDs)
		throws WrongNotifyEventException
	{
		// Same null handling as appendErrorEventToIndex: log and return without throwing.
		if (mErrorEventIndex == null) {
			LoggerHolder.getLogger().error(new LogMessage(
				"Failed to remove ErrorEvent from ErrorEventIndex.xml because of mErrorEventIndex is null.",
				"removeErrorEventFromIndex("+inEventIDs+")", CLASS_NAME
			));
			return;
		}
		try {
			// A null array clears the whole index, while an empty array removes nothing but still
			// stores the index.
			if (null == inEventIDs) {
				mErrorEventIndex.removeAllErrorEvents();
			}else {
				mErrorEventIndex.removeErrorEvents(inEventIDs);
			}
			// Persists after either kind of removal.
			mErrorEventIndex.store();
		} catch (IOException e) {
			String message = "Failed to remove ErrorEvent from ErrorEventIndex.xml. : " + e.toString();
			LoggerHolder.getLogger().error(new LogMessage(
				message,
				"removeErrorEventFromIndex("+inEventIDs+")", CLASS_NAME
			));
		}
	}


	/**
	 * エラーイベントインデックスからエラーイベントを削除します。
	 *
	 * @param inFiles 確認済みエラーイベントファイル
	 * @throws WrongNotifyEventException
	 */
	public synchronized void removeErrorEventFromIndex(File[] inFiles)
		throws WrongNotifyEventException
	{
		// Same null guard as the other index methods.
		if (mErrorEventIndex == null) {
			LoggerHolder.getLogger().error(new LogMessage(
				"Failed to remove ErrorEvent from ErrorEventIndex.xml becouse of mErrorEventIndex is null.",
				"removeErrorEventFromIndex("+inFiles+")", CLASS_NAME
			));
			return;
		}
		try {
			List idList = new ArrayList();

			// Maps a log file name to the String array of error event IDs indexed for that file.
			Map eventIDsMap = mErrorEventIndex.getEventIDsMap();
			// A null array is treated as empty, so nothing is removed and the index is not stored.
			int length = (null == inFiles ? 0 : inFiles.length);
			for (int i = 0; i < length; i++) {
				// Only the bare file name is the key, so files from another folder with the same
				// name match too.
				String fileName = inFiles[i].getName();
				String[] EventIDs = (String[])eventIDsMap.get(fileName);
				if (null != EventIDs) {
					idList.addAll(Arrays.asList(EventIDs));
				}
			}

			// Storing is skipped when none of the files had indexed errors.
			if (0 < idList.size()) {
				mErrorEventIndex.removeErrorEvents((String[])idList.toArray(new String[0]));
				mErrorEventIndex.store();
			}
		} catch (IOException e) {
			String message = "Failed to remove ErrorEvent from ErrorEventIndex.xml. : " + e.toString();
			LoggerHolder.getLogger().error(new LogMessage(
				message,
				"removeErrorEventFromIndex("+inFiles+")", CLASS_NAME
			));
		}
	}


	/**
	 * 指定した情報にもとづいてEventフレームワーク用イベントを生成して返します。
	 *
	 * @param extAccessor
	 * @param inEventType  イベントタイプ(Base/SystemEvent定数)
	 * @param inEventID
	 * @return
	 */
	private Event createEvent(ExtentionInfoAccessor extAccessor, int inEventType,
			String inEventID)
	{
		// SystemEvent
		SystemEvent systemEvent = new SystemEvent();
		// Builds a SystemEvent carrying the caller's type, the extension info and the event ID.
		systemEvent.setEventType(inEventType);

		systemEvent.setExtentionInfoAccessor(extAccessor);

		systemEvent.setEventID(inEventID);

		return systemEvent;
	}


	/**
	 * 指定した情報にもとづいてイベントを返します。
	 *
	 * @param extAccessor
	 * @param inEventType  1ならシステムイベント、それ以外は処理ジョブイベント
	 * @param inProcJobID
	 * @param inEventID
	 * @return
	 */
	private Event createEvent(ExtentionInfoAccessor extAccessor, int inEventType,
			String inProcJobID, String inEventID)
	{
		// Picks the event class by inEventType: 1 gives a general SystemEvent, anything else a
		// ProcJobEvent for inProcJobID.
		Event event = null;

		// notifyEvent passes 1 when the origin has neither process job ID nor task ID, and 2
		// otherwise.
		if (inEventType != 1) {
			// ProcJobEvent
			event = new ProcJobEvent(inProcJobID);
			// ProcJobEvent gets a fixed type value regardless of inEventType.
			event.setEventType(13);
		}else {
			// SystemEvent
			event = new SystemEvent();
			event.setEventType(SystemEvent.EVENT_TYPE_GENERAL);
		}

		event.setExtentionInfoAccessor(extAccessor);

		event.setEventID(inEventID);

		return event;
	}


	/**
	 * 指定されたファイルからRlxEventLogを生成します。<br>
	 * inFileNameにnullを指定すると、新規空ファイルを生成します。<br>
	 *
	 * @param inFileName
	 * @return
	 * @throws WrongNotifyEventException
	 */
	private RlxEventLog createEventLog(String inFileName) throws WrongNotifyEventException {
		// Null file name gives an empty log for a brand-new file; otherwise the named file in
		// mFileOutputFolder is parsed.
		RlxEventLog rlxEventLog = null;

		try {
			if(null == inFileName) {
				rlxEventLog = new RlxEventLog();
			}else {
				File file = new File(mFileOutputFolder, inFileName);
				rlxEventLog = new RlxEventLog(file);
			}
		}catch (NullPointerException e) {
			// Every failure kind is logged and rethrown as WrongNotifyEventException with the
			// exception class, message and this class name appended.
			String message = e.getClass()+":"+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(
					message, "createEventLog(String inFileName)", CLASS_NAME
			));
			throw new WrongNotifyEventException(message+" from "+CLASS_NAME);
		}catch (IOException e) {
			String message = e.getClass()+":"+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(
					message, "createEventLog(String inFileName)", CLASS_NAME
			));
			throw new WrongNotifyEventException(message+" from "+CLASS_NAME);
		}catch (SAXException e) {
			String message = e.getClass()+":"+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(
					message, "createEventLog(String inFileName)", CLASS_NAME
			));
			throw new WrongNotifyEventException(message+" from "+CLASS_NAME);
		}catch (ParserConfigurationException e) {
			String message = e.getClass()+":"+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(
					message, "createEventLog(String inFileName)", CLASS_NAME
			));
			throw new WrongNotifyEventException(message+" from "+CLASS_NAME);
		}

		// Never returns null: each failure path throws instead.
		return rlxEventLog;
	}


	/**
	 * イベント拡張情報のアクセサを生成します。
	 *
	 * @param inEventMessage
	 * @param inEventOriginInfo
	 * @return
	 */
	private ExtentionInfoAccessor createExtentionInfoAccessor(EventMessage inEventMessage, EventOriginInfo inEventOriginInfo) {
		// 事象情報アクセサ
		ExtentionInfoAccessor extAccessor = new EventExtentionInfo(inEventMessage, inEventOriginInfo);

		// Wraps the message and origin so listeners can read both from the event.
		return extAccessor;
	}


	/**
	 * 新しい待機イベント一覧ファイルを生成します。
	 *
	 * @throws WrongNotifyEventException
	 */
	private void createNewWaitingEventFile() throws WrongNotifyEventException {
		// Runs after leftover waiting events were turned to Past, so the old index is no longer
		// needed and is discarded.
		if(searchFile(WAITING_EVENT_FILENAME)) {
			File waitingEventFile = new File(mFileOutputFolder, WAITING_EVENT_FILENAME);
			waitingEventFile.delete();
		}
		// A fresh empty index replaces whatever storeWaitingEventFile loaded.
		mRlxEventOptionReceiverIndex = new RlxEventOptionReceiverIndex();
		createNewFile(WAITING_EVENT_FILENAME);
		// Writes the empty index so the file exists and parses on the next start even if no event
		// ever waits.
		updateFile(WAITING_EVENT_FILENAME, mRlxEventOptionReceiverIndex.makeTextDocument());
	}


	/**
	 * 新しいエラーイベントインデックスファイルを生成します。
	 *
	 * @throws WrongNotifyEventException
	 */
	private void createNewErrorEventIndexFile() throws WrongNotifyEventException {
		// Any stale index file is removed so the rebuilt one starts empty.
		if((new File(mFileOutputFolder, ERROR_EVENT_FILENAME)).exists()) {
			(new File(mFileOutputFolder, ERROR_EVENT_FILENAME)).delete();
		}
		try {
			mErrorEventIndex = new ErrorEventIndex(mFileOutputFolder);
			// Holds the last confirmation, given as a date, an event ID, or both.
			ErrorIndicatorFile confirmFile = new ErrorIndicatorFile(mFileOutputFolder);

			long confirmDate = confirmFile.getConfirmDate();
			// -1 means no confirmation date; 0 lets every event with a positive time qualify.
			if (confirmDate == -1) {
				confirmDate = (long)0;
			}
			String confirmID = confirmFile.getConfirmID();
			boolean isConfirmID = false;
			// A confirmation ID, when present, takes precedence over the date for both file
			// selection and event filtering.
			if (null != confirmID) {
				isConfirmID = true;
			}
			String[] fileList = null;
			if(isConfirmID) {
				// Base-class helpers choose the log files that can hold events after the confirmed
				// ID or date.
				fileList = getEventLogFileList(confirmID);
			}else {
				fileList = getEventLogFileList(confirmDate);
			}

			for (int i = 0; i < fileList.length; i++) {
				EventLogFile eventFile = new EventLogFile(new File(mFileOutputFolder, fileList[i]));
				// Each file is parsed independently; only its error events are considered below.
				eventFile.parse();
				EventInfoContainer[] eventInfoContainer = eventFile.getErrorEventFileInfo();
				for(int j = 0; j < eventInfoContainer.length; j++) {
					boolean isAppend = false;
					if(isConfirmID) {
						// String comparison, not numeric: with confirmID "100", event "101" gives
						// -1 and is added, while "99" against "100" gives a positive result and is
						// skipped.
						int result = confirmID.compareTo(eventInfoContainer[j].getID());
						if (0 > result) {
							isAppend = true;
						}
					}else {
						long datetime = eventInfoContainer[j].getDateTime();
						// Strictly later only: an event stamped exactly at confirmDate counts as
						// confirmed.
						if (datetime > confirmDate) {
							isAppend = true;
						}
					}
					if (isAppend) {
						mErrorEventIndex.appendErrorEvent(
								eventInfoContainer[j].getID(),
								fileList[i],
								eventInfoContainer[j].getCode()
						);
						LoggerHolder.getLogger().debug(new LogMessage(
								"append Event to Index. id = "
								+eventInfoContainer[j].getID(),
								"createNewErrorEventIndexFile()", CLASS_NAME
						));
					}else {
						LoggerHolder.getLogger().debug(new LogMessage(
								"already comfirm error event. id = "
								+eventInfoContainer[j].getID(),
								"createNewErrorEventIndexFile()", CLASS_NAME
						));
					}
				}
			}
			// Stored once after all files, so an IOException midway leaves the index in memory but
			// unsaved.
			mErrorEventIndex.store();
		} catch (IOException e) {
			// The failure is only logged; later appends still use whatever mErrorEventIndex holds,
			// or log an error if it stayed null.
			String message = "Failed to create ErrorEventIndex.xml. : " + e.toString();
			LoggerHolder.getLogger().error(new LogMessage(
					message,
					"createNewErrorEventIndexFile()", CLASS_NAME
			));
		}
	}


	/**
	 * 該当ProcJobIDの待機イベントを受け取り、そのEventIDの集合を返します。
	 *
	 * @param inProcJobID
	 * @return
	 */
	private List collectProcJobEventOption(String inProcJobID) {
		// Gathers the event IDs of waiting events whose origin has the given process job ID.
		List list = new ArrayList();

		for(Iterator it = mEventOptionInfoMap.entrySet().iterator(); it.hasNext();) {
			Map.Entry mapEntry = (Map.Entry)it.next();

			EventOptionInfo eventOptionInfo = (EventOptionInfo)mapEntry.getValue();

			try {
				// Entries with no origin info or a null process job ID throw NullPointerException
				// and are skipped by the catch below.
				if(eventOptionInfo.getEventOriginInfo().getProcessJobID().equals(inProcJobID)) {
					// ProcJobIDが同一
					list.add((String)mapEntry.getKey());
				}
			}catch (NullPointerException e) {
				// 該当なし
				continue;
			}
		}
		return list;
	}


	/**
	 * 該当TaskIDの待機イベントを受け取り、そのEventIDの集合を返します。
	 *
	 * @param inTaskID  イベントの送り先を指定するTaskID
	 */
	private List collectTaskEventOption(String inTaskID) {
		// Same selection as collectProcJobEventOption, but matching on task ID.
		List eventIDList = new ArrayList();

		for(Iterator it = mEventOptionInfoMap.entrySet().iterator(); it.hasNext();) {
			Map.Entry mapEntry = (Map.Entry)it.next();
			EventOptionInfo eventOptionInfo = (EventOptionInfo)mapEntry.getValue();

			String taskID = eventOptionInfo.getEventOriginInfo().getTaskID();
			// A null task ID never matches, even when inTaskID is null.
			if(null != taskID && taskID.equals(inTaskID)) {
				// TaskIDが同一
				eventIDList.add((String)mapEntry.getKey());
			}
		}
		return eventIDList;
	}


	/**
	 * 引数のEventIDを過去化します。
	 * ファイルの分からないものはイベントログ群から検索して過去化します。
	 *
	 * @param inEventID
	 * @param inEventOption
	 * @throws WrongNotifyEventException
	 */
	private synchronized void forceChangeEventStatus(String inEventID, String inEventOption)
		throws WrongNotifyEventException
	{
		// Used when the event is no longer in mEventOptionInfoMap, so no receiver is notified;
		// only the log file changes.
		try {
			// Removing the entry means a second call for the same ID falls through to the search
			// branch.
			String fileName = (String)mEventFileMap.remove(inEventID);
			if (null != fileName) {
				boolean isUpdate = true;
				// isUpdate true also stamps the chosen date; a non-numeric option throws
				// NumberFormatException, which indicateEvent catches.
				pastEventLog(inEventID, fileName, Integer.parseInt(inEventOption), isUpdate);
			}else {
				// IDs from earlier runs are never in the map, because initialize creates it empty,
				// so they take this slower path.
				String errorMessage = "Unknown EventID : "+inEventID+". to past event of search.";
				LoggerHolder.getLogger().warning(new LogMessage(errorMessage,
						"forceChangeEventStatus(String,String)", CLASS_NAME
				));
				// Scans every XML file in the folder until the ID is found.
				pastEventLogOfSearch(inEventID, inEventOption);
			}
		}catch (NullPointerException e) {
			String message = null;
			message = "Catch NullPointerException : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(message,
				"forceChangeEventStatus(String inEventID, String inEventOption)",
				CLASS_NAME
			));
			e.printStackTrace();
			throw new WrongNotifyEventException(message);
		}
	}


	/**
	 * 新しいイベントIDを返します。
	 * 生成に10回失敗した場合はnullを返します。
	 *
	 * @return
	 */
	private String getNewEventID() {
		// Retries the generator up to ten times and returns the first non-null ID.
		String eventID = null;
		int frequency = 0;  // 生成の回数

		while (true) {
			// Checked at the top so a successful ID ends the loop before another generator call.
			if (eventID != null) {
				break;
			}
			eventID = mEventIDGenerator.nextEventID();
			++frequency;
			// Example: nine null results followed by "X" return "X"; ten null results break here
			// and return null.
			if ((null == eventID) && (frequency == 10)) {
				break;
			}
		}

		return eventID;
	}


	/**
	 * 既に登録されているイベントIDを返します。
	 * 無い場合はnullを返します。
	 *
	 * @return
	 */
	public String getRegisteredEventID(String inErrorCode) {
		// Returns the event ID of a waiting event with the same error code, used to suppress
		// duplicate registrations.
		String eventID = null;

		// Before initialize has built the map, no event counts as registered.
		if (mEventOptionInfoMap == null) {
			return eventID;
		}
		if (mEventOptionInfoMap.size() == 0) {
			return eventID;
		}

		// イベント登録が済みかチェック
		Iterator iterator = mEventOptionInfoMap.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next().toString();
			// HashMap order is unspecified, so when several waiting events share an error code any
			// one of them may be returned.
			EventOptionInfo eventOptionInfo = (EventOptionInfo)mEventOptionInfoMap.get(key);
			RlxEventOptionReceiver eventOptionReceiver = eventOptionInfo.getRlxEventOptionReceiver();
			String errorCode = eventOptionReceiver.getErrorCode();
			// Only waiting events are compared; answered events have been removed from the map.
			if (errorCode.equals(inErrorCode)) {
				eventID = key;
				break;
			}
		}

		return eventID;
	}


	/**
	 * 所有する全てのイベントに対して通常終了を示すシステムインジケートを
	 * 与えます。<br>
	 */
	private synchronized void indicateAllEvent() {
		// The key set is copied first because answering an event removes it from
		// mEventOptionInfoMap, which would break a live iteration.
		try {
			indicateEventList(new ArrayList(mEventOptionInfoMap.keySet()), "1");
		}catch (WrongNotifyEventException e) {
			// The first failing event stops the loop in indicateEventList, so later events stay
			// waiting; the failure is only logged.
			String errorMessage = e.getMessage();
			LoggerHolder.getLogger().warning(new LogMessage(errorMessage, "notifyShutdown()", CLASS_NAME));
		}
	}


	/**
	 * 指定したEventID一覧の各イベントにイベントオプションを指示します。
	 *
	 * @throws WrongNotifyEventException
	 */
	private void indicateEventList(List eventIDList, String eventOption)
		throws WrongNotifyEventException
	{
		// Stops at the first exception; events later in the list are not answered.
		for(int i = 0; i < eventIDList.size(); i++) {
			indicateEvent((String)eventIDList.get(i), eventOption);
		}
	}


	/**
	 * イベントメッセージの回答をオプション受付に通知します。
	 *
	 * @param eventOptionReceiver
	 * @param inEventReactionMessage
	 * @return インジケート成功
	 * @throws WrongNotifyEventException
	 */
	private boolean indicateEventMessage(EventOptionReciver eventOptionReceiver,
			EventReactionMessage inEventReactionMessage)
			throws WrongNotifyEventException
	{
		// Defaults to success, so a NullPointerException below still lets the caller turn the
		// event to Past.
		boolean result = true;

		try {
			// The receiver's own return value decides whether the answer was accepted; false keeps
			// the event waiting.
			result = eventOptionReceiver.indicateEventMessage(inEventReactionMessage);
		}catch (NullPointerException e) {
			// A NullPointerException from the receiver is logged as a warning and treated as
			// accepted.
			LoggerHolder.getLogger().warning(new LogMessage(
					"have prospects of Delete ProcJob.",
					"indicateEventMessage(EventOptionReciver,EventReactionMessage)", CLASS_NAME
			));
		}


		return result;
	}


	/**
	 * 未受付イベントをインジケートします。
	 *
	 */
	private void indicateMismatchEvent() {
		// The constructor runs synchronously on this thread, reading the confirmation file and
		// handling today's log files before start hands older files to the new thread.
		MismatchEventIndicater indicater = new MismatchEventIndicater();
		indicater.start();
	}


	/**
	 * 指定されたProcessJobIDに関する待機イベントインジケートを提供します。
	 *
	 * @param inProcJobID  イベントの送り先を指定するProcessJobID
	 * @param inEventOption  イベントオプション（ボタン）のIndex
	 */
	public synchronized void indicateProcJobEvent(String inProcJobID, String inEventOption)
		throws WrongNotifyEventException
	{
		// Answers every waiting event of the process job with the same option, in map iteration
		// order.
		List eventIDList = collectProcJobEventOption(inProcJobID);
		indicateEventList(eventIDList, inEventOption);
	}


	/**
	 * 引数を元にイベントオプション回答を送ります。
	 *
	 * @param inEventID  イベントの送り先を指定するEventID
	 * @param inEventOption  イベントオプション（ボタン）のIndex
	 * @param inEventReactionMessage
	 * @return 通知に失敗しなかったか
	 */
	private synchronized boolean indicateSpecification(String inEventID, String inEventOption,
			EventReactionMessage inEventReactionMessage)
			throws WrongNotifyEventException
	{
		// Stays false unless the receiver declines, so every early return reports success.
		boolean isFailureInd = false;

		try {
			// 事前にMapから検索し、nullならreturn
			EventOptionInfo eventOptionInfo = (EventOptionInfo)mEventOptionInfoMap.get(inEventID);
			// An event no longer waiting counts as handled; this lets an auto-reply thread stop
			// once another path answered it.
			if (null == eventOptionInfo) {
				return !isFailureInd;
			}

			// 回答通知の時点で過去化が行われている可能性があるため、ここで再度チェック
			synchronized (eventOptionInfo) {
				// Looked up again inside the lock because another thread may have answered and
				// removed it between the first lookup and acquiring the lock.
				eventOptionInfo = (EventOptionInfo)mEventOptionInfoMap.get(inEventID);
				if (null == eventOptionInfo) {
					return !isFailureInd;
				}

				// オプション受付への通知
				isFailureInd = !(indicateEventMessage(eventOptionInfo.getEventOptionReciver(), inEventReactionMessage) );

				// Only an accepted answer turns the event to Past; a declined one leaves map,
				// index and file untouched for a retry.
				if (isFailureInd == false) {
					// Mapからイベント受付情報を削除
					synchronized (this) {
						RlxEventOptionReceiver eventOptionReceiver = eventOptionInfo.getRlxEventOptionReceiver();
						// The file recorded at registration, so the right file is changed even
						// after a rollover.
						String eventLogFile = eventOptionReceiver.getEventLogFile();

						if (eventLogFile != null) {
							if(eventLogFile.equals(mEventLogFileName)) {
								eventLogFile = mEventLogFileName;
							}
							// "-1" from the auto-reply thread stores -1 as the chosen index; a
							// non-numeric option throws NumberFormatException after the receiver
							// was already notified.
							pastEventLog(inEventID, eventLogFile, Integer.parseInt(inEventOption), true);
							// Also rewrites the waiting-event index file so the event is not
							// turned to Past again on the next start.
							removeEventOptionInfo(inEventID, eventOptionReceiver);

							// FileMapよりEventIDを削除
							mEventFileMap.remove(inEventID);
						}else {
							// Without a file name nothing is turned to Past and the entry stays in
							// the map.
							LoggerHolder.getLogger().warning(new LogMessage(
									"FileName for EventID("+inEventID+") do not exist.",
									"indicateSpecification()", CLASS_NAME
							));
						}
					}  //  endSynchronized
				}
			}  //  endSynchronized
		}catch (NullPointerException e) {
			String message = "Catch NullPointerException : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(
					message, "indicateSpecification()", CLASS_NAME
			));
			e.printStackTrace();
			throw new WrongNotifyEventException(message);
		}catch (NumberFormatException e) {
			String message = null;
			message = "Catch NumberFormatException : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(
					message, "indicateSpecification()", CLASS_NAME
			));
			e.printStackTrace();
			throw new WrongNotifyEventException(message);
		}

		// True when the receiver accepted or nothing was waiting; false only when the receiver
		// declined.
		return !isFailureInd;
	}


	/**
	 * 指定されたTaskIDに関する待機イベントインジケートを提供します。
	 *
	 * @param inTaskID  イベントの送り先を指定するTaskID
	 * @param inEventOption  イベントオプション（ボタン）のIndex
	 */
	public synchronized void indicateTaskEvent(String inTaskID, String inEventOption) throws WrongNotifyEventException {
		// Same as indicateProcJobEvent but selecting by task ID.
		List eventIDList = collectTaskEventOption(inTaskID);
		indicateEventList(eventIDList, inEventOption);
	}


	/**
	 * 前回起動時の待機イベントをチェックし、過去化します。
	 * その後オプション待機イベントインデックスをnewします。
	 *
	 * @throws WrongNotifyEventException
	 */
	private void initEventOptionReceiverIndex()
	throws WrongNotifyEventException
	{
		// 前回終了時のオプションイベントIndexファイルの存在確認
		if(searchFile(WAITING_EVENT_FILENAME)) {
			// Any failure while reading or releasing the old index is swallowed so startup
			// continues with a fresh index.
			try {
				// 前回保持したオプション待機イベント一覧ファイルをインスタンス化
				storeWaitingEventFile();
				// 前回保持したオプション待機イベント情報を過去化
				releaseEventOptionReceiverAll();
			}catch (Exception e) {}
		}
		// 新しい待機イベント一覧ファイルの初期化
		createNewWaitingEventFile();

		// イベントIDからイベントオプション受付情報へのマップ生成
		mEventOptionInfoMap = new HashMap();
	}


	/**
	 * 前回保持したエラーイベントインデックスファイルを読み込みます。
	 * 読み込めない場合は新しく生成します。
	 *
	 * @throws WrongNotifyEventException
	 */
	private void initErrorEventIndex()
	throws WrongNotifyEventException
	{
		// An existing file is loaded; only a missing or unloadable file triggers a rebuild from
		// the event logs.
		if(searchFile(ERROR_EVENT_FILENAME)) {
			try {
				// 前回保持したエラーイベントインデックスファイルを読み込み
				if (null == mErrorEventIndex) {
					// Reuses an index object if one already exists rather than creating a second.
					mErrorEventIndex = new ErrorEventIndex(mFileOutputFolder);
				}
				mErrorEventIndex.load();
				// Successful load skips the rebuild below.
				return;
			}catch (Exception e) {}
		}
		// Rebuild scans log files newer than the last confirmation.
		createNewErrorEventIndexFile();
	}


	/**
	 * 所有する全てのイベントに対して通常終了を示すシステムインジケートを
	 * 与えるための確認ファイルを生成します。<br>
	 * 存在時にはこれを削除してから再生成します。<br>
	 */
	private void initSystemIndicateFile() {
		// ファイルの取得
		File file = new File(mFileOutputFolder, SYSTEM_EVENT_INDICATOR_FILE);
		// ファイルが存在するなら削除
		if (file.exists()) {
			// Deleted first so createNewFile below starts from an empty file.
			file.delete();
		}

		// Failures are only logged; initialize continues without the file.
		try {
			// ファイルの作成
			file.createNewFile();
			// 書き出し先
			BufferedWriter bw = new BufferedWriter(
										new OutputStreamWriter(
												new FileOutputStream(file.getAbsolutePath()), "UTF-8"));
			// 現在の時刻を書きだす
			Long date = new Long((new Date()).getTime());
			// Content is the start time as decimal milliseconds, encoded as UTF-8.
			bw.write(date.toString());

			bw.flush();
			// Closing after flush releases the handle so other readers can open the file.
			bw.close();
		}catch (IOException e) {
			LoggerHolder.getLogger().error(new LogMessage(
				"Catch IOException : "+e.getMessage(), "initSystemIndicateFile() ", CLASS_NAME
			));
		}
	}


	/**
	 * 指定されたEventMessageに関するイベントをEventListenerHolderから通知します。
	 *
	 * @param inEventType  EventFrameworkEventで定義しているタイプ
	 * @param inEventMessage
	 * @param inEventOriginInfo
	 * @param inEventID
	 */
	private void notifyEvent(int inEventType, EventMessage inEventMessage,
			EventOriginInfo inEventOriginInfo, String inEventID)
	{
		// A null message is ignored instead of sending an empty event.
		if(inEventMessage != null) {
			EventListenerHolder.notifyEvent(createEvent(createExtentionInfoAccessor(inEventMessage, inEventOriginInfo), inEventType, inEventID));
		}
	}


	/**
	 * 指定されたEventMessageに関するイベントをEventListenerHolderから通知します。<br>
	 * ProcessJobIDとTaskIDが共にない場合はシステムイベント、それ以外は処理ジョブイベントとします。
	 *
	 * @param inEventMessage
	 * @param inEventOriginInfo
	 * @param inEventID
	 */
	private void notifyEvent(EventMessage inEventMessage,
			EventOriginInfo inEventOriginInfo, String inEventID)
	{
		// Only registerEvent calls this, after the event is on disk.
		if (inEventMessage != null) {
			// Event
			Event event = null;
			// EventType
			int inEventType = 2;

			// No process job and no task means a system event; otherwise a ProcJobEvent, whose
			// process job ID may be null when only a task ID is set.
			if(inEventOriginInfo.getProcessJobID() == null && inEventOriginInfo.getTaskID() == null) {
				// System
				event = createEvent(createExtentionInfoAccessor(inEventMessage, inEventOriginInfo),
						1, null, inEventID);
			}else {
				// ProcessJob
				event = createEvent(createExtentionInfoAccessor(inEventMessage, inEventOriginInfo),
						2, inEventOriginInfo.getProcessJobID(), inEventID);
			}
			// Delivered through the static EventListenerHolder to every registered listener.
			EventListenerHolder.notifyEvent(event);
		}
	}


	/**
	 * ファイル、イベントリスト、イベント選択肢をもとにファイル内のイベントを過去化します。
	 * <br>
	 * updateFileに対応する為、RlxEventLog情報を格納ファイル名とセットで扱う。
	 * <br>
	 * [NOTE]<br>
	 * 通常は{@link FileEventRecorder#pastEventLog(File, java.util.List, int, boolean)}を使用すること。<br>
	 * 本メソッドは既に{@link RlxEventLog}を所持していた場合に、そのインスタンスで処理を行う場合に使用する。
	 * <br><br>
	 *
	 * @param inEventLog
	 * @param inPastedEventList  過去化(Status変更を行う)イベント一覧
	 * @param inChosen  選択肢情報
	 * @param isUpdate  選択日時を設定するか否か
	 * @param inFileName  イベントログファイル
	 */
	private void pastEventLog(RlxEventLog inEventLog, List inPastedEventList, int inChosen,
			boolean isUpdate, String inFileName)
		throws WrongNotifyEventException
	{
		// Set once any event matched, so an unchanged file is not rewritten.
		boolean isUpdateFile = false;

		// 過去化イベントIDを取得
		for (int index = 0; index < inEventLog.sizeEvent(); ++index) {
			// Walks the log in file order; inPastedEventList is consumed as IDs are found.
			RlxEvent backupEvent = inEventLog.getEvent(index);
			String eventID = backupEvent.getID();

			// remove returns true only when the ID was listed, so each listed ID is handled once
			// and the caller's list keeps only IDs not found in this file.
			if (inPastedEventList.remove(eventID)) {
				// Statusを「Past」に変更
				backupEvent.setStatus("Past");
				RlxHandlingOption option = backupEvent.getHandlingOption();
				Integer numberChosen = null;
				Long chosenDate = null;
				// Only query and request events have an option; for others numberChosen and
				// chosenDate stay null when passed to the initializer.
				if (option != null) {
					numberChosen = Integer.valueOf(inChosen);
					option.setChosen(numberChosen.intValue());
					// Startup cleanup passes false, so only a real answer records when it was
					// chosen.
					if (isUpdate) {
						chosenDate = Long.valueOf((new Date()).getTime());
						option.setChosenDate(chosenDate.longValue());
					}
				}

				// イベント別のベンダ独自処理
				if (null != mEventInitializer) {
					// A non-null EQUIOS job ID marks events the initializer tracks.
					String equiosJobID = mEventInitializer.getEquiosJobID(backupEvent);
					if (null != equiosJobID) {
						// A true result means the initializer applied the change, and its record
						// for the event is then dropped.
						if (true == mEventInitializer.pastEventLog(equiosJobID, eventID, numberChosen, chosenDate)) {
							mEventInitializer.removeRecord(eventID);
						}
					}
				}

				isUpdateFile = true;
			}

			// Stops scanning once every requested ID was found, avoiding a full pass over large
			// files.
			if (inPastedEventList.size() == 0) {
				break;
			}
		}

		if (isUpdateFile) {
			// One write per file no matter how many events changed.
			updateFile(inFileName, inEventLog.makeTextDocument());
		}
	}


	/**
	 * ファイル、イベントリスト、イベント選択肢をもとにファイル内のイベントを過去化します。
	 *
	 * @param inFile  指定イベントログファイル
	 * @param inPastedEventList  過去化(Status変更を行う)イベント一覧
	 * @param inChosen  選択肢情報
	 * @param isUpdate  選択日時を設定するか否か
	 */
	private void pastEventLog(File inFile, List inPastedEventList, int inChosen, boolean isUpdate)
		throws WrongNotifyEventException
	{
		// ファイル情報の取得・ファイル内イベント毎に設定変更
		String fileName = inFile.getName();
		// RlxEventLog
		RlxEventLog logFile = null;
		// The current file goes through the in-memory log so the change survives the next
		// registration's full rewrite.
		if(fileName.equals(mEventLogFileName)) {
			logFile = mRlxEventLog;
		}else {
			// Other files are parsed here; a parse failure throws WrongNotifyEventException.
			logFile = createEventLog(fileName);
		}

		// The bare file name is passed on because updateFile resolves names against the output
		// folder.
		pastEventLog(logFile, inPastedEventList, inChosen, isUpdate, fileName);
	}


	/**
	 * インデックスとイベントログをもとにファイル内のイベントを過去化します。
	 *
	 * @param inEventID  対象のEventID
	 * @param inEventLogFileName  イベントログファイル
	 * @param inChosen  選択肢情報
	 * @param isUpdate  選択日時を設定するか否か
	 */
	private void pastEventLog(String inEventID, String inEventLogFileName, int inChosen, boolean isUpdate)
		throws WrongNotifyEventException
	{
		// Wraps a single ID in a mutable list because the worker removes IDs as it finds them.
		List pastedEventList = new ArrayList();
		pastedEventList.add(inEventID);
		pastEventLog(new File(mFileOutputFolder, inEventLogFileName), pastedEventList, inChosen, isUpdate);
	}


	/**
	 * 引数のMapに基づいて前回保持されていた待機イベント情報内を過去化します。
	 *
	 * @param inPastEventMap  イベントログファイル名 - 過去化イベントIDリスト
	 */
	private void pastEventLog(Map inPastEventMap) {
		// Each file is read and written once with all its listed IDs.
		for (Iterator iterator = inPastEventMap.keySet().iterator(); iterator.hasNext(); ) {
			String fileName = (String)iterator.next();
			List pastedList = (List)inPastEventMap.get(fileName);
			try {
				// -1 and false: no option was chosen and no chosen date is set; a failure on one
				// file is ignored so the others are still processed.
				pastEventLog(new File(mFileOutputFolder, fileName), pastedList, -1, false);
			} catch (WrongNotifyEventException e) {
				// 握り潰し
			}
		}
	}


	/**
	 * EventLog群から特定のEvent情報を探し出し、過去化します。
	 *
	 * @param inEventID
	 * @param inEventOption
	 * @throws WrongNotifyEventException
	 */
	private void pastEventLogOfSearch(String inEventID, String inEventOption)
		throws WrongNotifyEventException
	{
		boolean isSuccess = false;

		// EventLogListを取得
		String[] fileList = getXmlFileNameList();
		if(fileList != null) {
			// ファイルチェックループ
			fileLoop:
			for (int i = 0; i < fileList.length; i++) {
				// ファイルオブジェクト
				RlxEventLog logFile = null;
				String fileName = fileList[i];

				// The current file is searched through the in-memory log for the same reason as in
				// changeEventStatus.
				if (fileName.equals(mEventLogFileName)) {
					logFile = mRlxEventLog;
					fileName = mEventLogFileName;
				} else {
					logFile = createEventLog(fileName);
				}
				// EventID比較ループ
				for (int j = 0; j < logFile.sizeEvent(); j++) {
					RlxEvent event = logFile.getEvent(j);

					// The first matching event in file order ends the whole search via the
					// labelled break.
					if (event.getID().equals(inEventID)) {
						// ID一致
						event.setStatus("Past");
						RlxHandlingOption option = event.getHandlingOption();
						if (option != null) {
							// Unlike pastEventLog, the chosen date is set whenever an option
							// exists; a non-numeric option throws NumberFormatException.
							option.setChosen(Integer.parseInt(inEventOption));
							option.setChosenDate((new Date()).getTime());
						}
						// ファイル吐き出し
						updateFile(fileName, logFile.makeTextDocument());
						isSuccess = true;

						break fileLoop;
					}
				}
			}
		}

		// A missing ID is logged as an error but not thrown.
		if (isSuccess) {
			LoggerHolder.getLogger().notice(new LogMessage(
				"Success. EventID : "+inEventID, "pastEventLogOfSearch(String,String)", CLASS_NAME
			));
		}else {
			LoggerHolder.getLogger().error(new LogMessage(
				"Not Exist EventID : "+inEventID, "pastEventLogOfSearch(String,String)", CLASS_NAME
			));
		}
	}


	/**
	 * 既存のEventOptionReceiverごとにイベント過去化処理を行います。
	 *
	 */
	private void releaseEventOptionReceiverAll() {
		// Null when the previous index file was missing or failed to parse.
		if (mRlxEventOptionReceiverIndex != null) {
			// EventLogファイル名→過去化イベントIDリストの振り分け
			Map pastedEventMap = new HashMap();
			for (int index = 0;
					index < mRlxEventOptionReceiverIndex.sizeEventOptionReceiver();
					++index)
			{
				// Groups IDs by log file so each file is parsed once; receivers A and C in f1 and
				// B in f2 give {f1: [A, C], f2: [B]}.
				RlxEventOptionReceiver receiver = mRlxEventOptionReceiverIndex.getEventOptionReceiver(index);
				String eventID = receiver.getEventID();
				String eventLogFileName = receiver.getEventLogFile();
				// 同一ファイル分のリストを取得
				List pastList = (List)pastedEventMap.get(eventLogFileName);
				if (pastList == null) {
					pastList = new ArrayList();
					pastedEventMap.put(eventLogFileName, pastList);
				}
				// Order within each list follows the index order.
				pastList.add(eventID);
			}
			// 受付情報のイベントを全て過去化
			pastEventLog(pastedEventMap);
		}
	}


	/**
	 * 指定したEventIDに対応するEventOptionInfoをMapから削除します。
	 * ついで該当するイベントオプション受付情報を受付インデックスから削除し、ファイルに反映します。
	 *
	 * @param inEventID  該当するEventID
	 * @param inEventOptionReceiver  該当するオプション受付情報
	 * @throws WrongNotifyEventException
	 */
	private void removeEventOptionInfo(String inEventID, RlxEventOptionReceiver inEventOptionReceiver)
		throws WrongNotifyEventException
	{
		// Map, index and index file are updated together so memory and disk agree on which events
		// still wait.
		mEventOptionInfoMap.remove(inEventID);
		mRlxEventOptionReceiverIndex.removeEventOptionReceiver(inEventOptionReceiver);
		// Written with makeTextDocument, the same form createNewWaitingEventFile writes.
		updateFile(WAITING_EVENT_FILENAME, mRlxEventOptionReceiverIndex.makeTextDocument());
	}


	/**
	 * RlxEventを生成します。
	 *
	 * @param inEventID  生成したイベントID
	 * @param inEventMessage
	 * @return
	 * @throws WrongNotifyEventException
	 */
	private RlxEvent setEvent(String inEventID, EventMessage inEventMessage)
		throws WrongNotifyEventException
	{
		// New events start as Valid; MismatchEventIndicater and the answer paths later set them to
		// Past.
		RlxEvent rlxEvent = null;

		try {
			rlxEvent = new RlxEvent();

			// ID属性
			rlxEvent.setID(inEventID);
			// Level属性
			rlxEvent.setLevel(inEventMessage.getLevel());
			// Host属性
			rlxEvent.setHost(inEventMessage.getHost());
			// DateTime属性
			rlxEvent.setDateTime(inEventMessage.getEventTime());
			// Status
			rlxEvent.setStatus("Valid");
			// 任意情報
			if(inEventMessage.getCommentReport() != null && inEventMessage.getCommentReport().length() != 0) {
				// The report element is written only for a non-empty comment report.
				rlxEvent.setReport(inEventMessage.getCommentReport());
			}
		}catch (NullPointerException e) {
			String message = null;
			message = "Catch NullPointerException : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(message,
					"setEvent(String inEventID, EventMessage inEventMessage)", CLASS_NAME
			));
			e.printStackTrace();
			throw new WrongNotifyEventException(message);
		}
		return rlxEvent;
	}


	/**
	 * EventMessageのコメントに関してRlxEventBodyオブジェクトを生成します。<br>
	 *
	 * @param inEventMessage
	 * @return
	 * @throws WrongNotifyEventException
	 */
	private RlxEventBody setEventBody(EventMessage inEventMessage)
		throws WrongNotifyEventException
	{
		// Copies the comment parts of the message into the body and parses the error ID as its
		// code.
		RlxEventBody rlxEventBody = null;

		try {
			rlxEventBody = new RlxEventBody();
			String[] additionals = null;

			// Title属性
			rlxEventBody.setTitle(inEventMessage.getCommentTitle());
			// Description属性
			rlxEventBody.setDescription(inEventMessage.getCommentDescription());
			// Detail属性
			rlxEventBody.setDetail(inEventMessage.getCommentDetail());
			// Each additional message becomes its own element after
			// AdditionalAttribute.toModifiedCRLF converts it.
			additionals = inEventMessage.getCommentAdditionals();
			if(null != additionals) {
				for (int i = 0; i < additionals.length; i++) {
					RlxAdditional additional = new RlxAdditional();
					additional.setMessage(AdditionalAttribute.toModifiedCRLF(additionals[i]));
					rlxEventBody.addAdditional(additional);
				}
			}
			// Code属性
			try {
				// The error ID must be a decimal integer: "1234" gives 1234, while a null or
				// non-numeric ID aborts the event with WrongNotifyEventException.
				rlxEventBody.setCode(Integer.parseInt(inEventMessage.getErrorID()));
			}catch (NumberFormatException e) {
				String message = null;
				message = "Catch NumberFormatException : "+e.getMessage();
				LoggerHolder.getLogger().error(new LogMessage(message,
						"setEventBody(EventMessage inEventMessage)", CLASS_NAME
				));
				e.printStackTrace();
				throw new WrongNotifyEventException(message);
			}
		}catch (NullPointerException e) {
			String message = null;
			message = "Catch NullPointerException : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(message,
					"setEventBody(EventMessage inEventMessage)", CLASS_NAME
			));
			e.printStackTrace();
			throw new WrongNotifyEventException(message);
		}

		return rlxEventBody;
	}


	/**
	 * イベントの発生源情報を生成します。<br>
	 *
	 * @param inEventMessage
	 * @param inEventOriginInfo
	 * @return
	 * @throws WrongNotifyEventException
	 */
	private RlxEventSource setEventSource(EventMessage inEventMessage, EventOriginInfo inEventOriginInfo)
			throws WrongNotifyEventException
	{
		// Builds the source element whose contents depend on the message type and whether a
		// printer is named.
		RlxEventSource rlxEventSource = null;

		try {
			// A null type passes setType but throws NullPointerException at the first comparison,
			// reported as WrongNotifyEventException.
			String type = inEventMessage.getType();

			rlxEventSource = new RlxEventSource();

			rlxEventSource.setType(type);

			// SubType属性
			String operationSubType = inEventOriginInfo.getPrinterOperationSubType();
			// Sub-type is written only when present and non-empty.
			if (operationSubType != null && !operationSubType.equals("")) {
				rlxEventSource.setSubType(operationSubType);
			}

			// Typeごとの内容
			if (type.equals("Task")
					&& inEventOriginInfo.getPrinterNickName() == null)
			{
				// Task without a printer: process job then task.
				RlxProcessJob processJob = null;
				RlxTask task = null;

				processJob = setProcessJob(inEventMessage, inEventOriginInfo);

				task = setTask(inEventOriginInfo);

				rlxEventSource.addContent(processJob);
				rlxEventSource.addContent(task);
			} else if (type.equals("Task")
					&& inEventOriginInfo.getPrinterNickName() != null)
			{
				// Task with a printer nickname: EQUIOS job, process job, task and device, in that
				// order.
				RlxEQUIOSJob equiosJob = null;
				RlxProcessJob processJob = null;
				RlxTask task = null;
				RlxDevice device = null;

				equiosJob = setEquiosJob(inEventOriginInfo);

				processJob = setProcessJob(inEventMessage, inEventOriginInfo);

				task = setTask(inEventOriginInfo);

				device = setDevice(inEventOriginInfo);

				rlxEventSource.addContent(equiosJob);
				rlxEventSource.addContent(processJob);
				rlxEventSource.addContent(task);
				rlxEventSource.addContent(device);
			} else if (type.equals("ProcessJob")) {
				// A ProcessJob source holds only the process job, which changeEventStatus can
				// match.
				RlxProcessJob processJob = null;

				processJob = setProcessJob(inEventMessage, inEventOriginInfo);

				rlxEventSource.addContent(processJob);
			} else if (type.equals("Job")) {
				// A Job source records job name, user and target.
				RlxJob job = null;

				job = setJob(inEventOriginInfo);

				rlxEventSource.addContent(job);
			} else if (type.equals("EQUIOSJob")) {
				// An EQUIOS job source holds only the EQUIOS job element; other types leave the
				// source with no content.
				RlxEQUIOSJob equiosJob = null;

				equiosJob = setEquiosJob(inEventOriginInfo);

				rlxEventSource.addContent(equiosJob);
			}
		}catch (NullPointerException e) {
			String message = null;
			message = "Catch NullPointerException : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(message,
					"setEventSource(EventMessage inEventMessage, EventOriginInfo inEventOriginInfo)", CLASS_NAME
			));
			e.printStackTrace();
			throw new WrongNotifyEventException(message);
		}

		return rlxEventSource;
	}


	/**
	 * 選択肢情報の設定をします。
	 *
	 * @param inEventMessage
	 * @return
	 * @throws WrongNotifyEventException
	 */
	private RlxHandlingOption setHandlingOption(EventMessage inEventMessage)
		throws WrongNotifyEventException
	{
		// Chosen starts at NO_CHOSEN until an answer sets it.
		RlxHandlingOption rlxHandlingOption = null;

		try {
			rlxHandlingOption = new RlxHandlingOption();
			// Chosen属性
			rlxHandlingOption.setChosen(NO_CHOSEN);

			// イベント選択肢項目を取得
			Map optionMap = inEventMessage.getReactionMap();
			// A null reaction map yields an option element with no choices.
			if (optionMap != null) {
				String[] optionList = (String[])optionMap.keySet().toArray(new String[0]);
				// Keys are sorted as strings before setOption parses them, so keys "1", "10" and
				// "2" are written in that order.
				Arrays.sort(optionList);

				// OptionListをソートし、optionMapの要素をRlxOptionに移す
				for (int i = 0; i < optionList.length; i++) {
					// Each key is the option number and its value the label.
					RlxOption option = setOption(optionList[i], (String)optionMap.get(optionList[i]));
					rlxHandlingOption.addOption(option);
				}
			}
		}catch (NullPointerException e) {
			String message = null;
			message = "Catch NullPointerException : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(message,
					"setHandlingOption(EventMessage inEventMessage)", CLASS_NAME
			));
			e.printStackTrace();
			throw new WrongNotifyEventException(message);
		}catch (NumberFormatException e) {
			String message = null;
			message = "Catch NumberFormatException : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(message,
					"setHandlingOption(EventMessage inEventMessage)", CLASS_NAME
			));
			e.printStackTrace();
			throw new WrongNotifyEventException(message);
		}

		return rlxHandlingOption;
	}


	/**
	 * ジョブ情報の設定をします。
	 * RlxJobオブジェクトを生成して返します。
	 *
	 * @param inEventOriginInfo
	 * @return
	 * @throws WrongNotifyEventException
	 */
	private RlxJob setJob(EventOriginInfo inEventOriginInfo)
		throws WrongNotifyEventException
	{
		// Copies name, user and target from the origin; null values are passed through unchecked.
		RlxJob rlxJob = null;

		try {
			rlxJob = new RlxJob();

			// Name属性
			rlxJob.setName(inEventOriginInfo.getJob());

			// User属性
			rlxJob.setUser(inEventOriginInfo.getJobUserID());

			// Target属性
			rlxJob.setTarget(inEventOriginInfo.getTarget());
		}catch (NullPointerException e) {
			String message = null;
			message = "Catch NullPointerException : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(message,
					"setJob(EventMessage inEventMessage, EventOriginInfo inEventOriginInfo)",
					CLASS_NAME
			));
			e.printStackTrace();
			throw new WrongNotifyEventException(message);
		}

		return rlxJob;
	}


	/**
	 * RlxEQUIOSJobオブジェクトを生成し、返します。
	 *
	 * @param inEventOriginInfo
	 * @return
	 * @throws WrongNotifyEventException
	 */
	private RlxEQUIOSJob setEquiosJob(EventOriginInfo inEventOriginInfo)
		throws WrongNotifyEventException
	{
		// Copies the five EQUIOS job attributes from the origin without null checks.
		RlxEQUIOSJob rlxEquiosJob = null;

		try {
			rlxEquiosJob = new RlxEQUIOSJob();

			// ID属性
			rlxEquiosJob.setID(inEventOriginInfo.getEquiosJobID());

			// Name属性
			rlxEquiosJob.setName(inEventOriginInfo.getEquiosJobName());

			// Root属性
			rlxEquiosJob.setRoot(inEventOriginInfo.getEquiosJobRoot());

			// Operator属性
			rlxEquiosJob.setOperator(inEventOriginInfo.getEquiosJobOperator());

			// Target属性
			rlxEquiosJob.setTarget(inEventOriginInfo.getEquiosJobTarget());
		}catch (NullPointerException e) {
			String message = null;
			message = "Catch NullPointerException : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(
					message, "setEquiosJob(EventOriginInfo inEventOriginInfo)",
					CLASS_NAME
			));
			e.printStackTrace();
			throw new WrongNotifyEventException(message);
		}

		return rlxEquiosJob;
	}


	/**
	 * 機器情報の設定をします。
	 *
	 * @param inEventOriginInfo
	 * @return
	 * @throws WrongNotifyEventException
	 */
	private RlxDevice setDevice(EventOriginInfo inEventOriginInfo)
		throws WrongNotifyEventException
	{
		// Name is always set from the printer nickname; host, model and type only when non-null.
		RlxDevice rlxDevice = null;

		try {
			rlxDevice = new RlxDevice();

			// Name属性
			rlxDevice.setName(inEventOriginInfo.getPrinterNickName());

			// Host属性
			if((inEventOriginInfo.getPrinterHost()) != null) {
				rlxDevice.setHost(inEventOriginInfo.getPrinterHost());
			}

			// Model属性
			if (inEventOriginInfo.getPrinterModel() != null) {
				rlxDevice.setModel(inEventOriginInfo.getPrinterModel());
			}

			// Type属性
			if (inEventOriginInfo.getPrinterType() != null) {
				rlxDevice.setType(inEventOriginInfo.getPrinterType());
			}

		}catch (NullPointerException e) {
			String message = null;
			message = "Catch NullPointerException : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(
					message, "setDevice(EventOriginInfo inEventOriginInfo)",
					CLASS_NAME
			));
			e.printStackTrace();
			throw new WrongNotifyEventException(message);
		}

		return rlxDevice;
	}


	/**
	 * 選択肢Optionの設定をします。<br>
	 *
	 * @param inNumber
	 * @param inName
	 * @return RlxOptionオブジェクト
	 * @throws WrongNotifyEventException
	 */
	private RlxOption setOption(String inNumber, String inName)
		throws WrongNotifyEventException
	{
		// A non-numeric key becomes WrongNotifyEventException, which aborts the whole event
		// registration.
		RlxOption rlxOption = null;

		try {
			rlxOption = new RlxOption();
			// Number属性
			rlxOption.setNumber(Integer.parseInt(inNumber));
			// Name属性
			rlxOption.setName(inName);
		}catch (NullPointerException e) {
			String message = null;
			message = "Catch NullPointerException : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(message,
					"setOption(String inNumber,String inName)", CLASS_NAME
			));
			e.printStackTrace();
			throw new WrongNotifyEventException(message);
		}catch (NumberFormatException e) {
			String message = null;
			message = "Catch NumberFormatException :" + e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(message,
					"setOption(String inNumber,String inName)", CLASS_NAME
			));
			e.printStackTrace();
			throw new WrongNotifyEventException(message);
		}

		return rlxOption;
	}


	/**
	 * ProcessJob属性の設定をします。
	 * RlxProcessJobオブジェクトを生成して返します。
	 *
	 * @param inEventMessage
	 * @param inEventOriginInfo
	 * @return
	 * @throws WrongNotifyEventException
	 */
	private RlxProcessJob setProcessJob(EventMessage inEventMessage, EventOriginInfo inEventOriginInfo)
			throws WrongNotifyEventException
	{
		// ID comes from the message's job ID while name, category and submission come from the
		// origin.
		RlxProcessJob rlxProcessJob = null;

		try {
			rlxProcessJob = new RlxProcessJob();

			// ID属性
			rlxProcessJob.setID(inEventMessage.getJobID());

			// Name属性
			rlxProcessJob.setName(inEventOriginInfo.getProcessJobName());

			// Category属性
			rlxProcessJob.setCategory(inEventOriginInfo.getCategory());

			// Submission属性
			rlxProcessJob.setSubmission(inEventOriginInfo.getSubmission());
		}catch (NullPointerException e) {
			String message = null;
			message = "Catch NullPointerException : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(message,
					"setProcessJob(EventMessage inEventMessage, EventOriginInfo inEventOriginInfo)",
					CLASS_NAME
			));
			e.printStackTrace();
			throw new WrongNotifyEventException(message);
		}

		return rlxProcessJob;
	}


	/**
	 * Task属性の設定をします。
	 * RlxTaskオブジェクトを生成して返します。
	 *
	 * @param inEventOriginInfo
	 * @return
	 * @throws WrongNotifyEventException
	 */
	private RlxTask setTask(EventOriginInfo inEventOriginInfo)
			throws WrongNotifyEventException
	{
		// Copies task ID, type and sub-type from the origin.
		RlxTask rlxTask = null;

		try {
			rlxTask = new RlxTask();

			// ID属性
			rlxTask.setID(inEventOriginInfo.getTaskID());

			// Type属性
			rlxTask.setType(inEventOriginInfo.getTaskType());

			// SubType属性
			rlxTask.setSubType(inEventOriginInfo.getTaskSubType());
		}catch (NullPointerException e) {
			String message = null;
			message = "Catch NullPointerException : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(message,
					"setTask(EventOriginInfo inEventOriginInfo)", CLASS_NAME
			));
			e.printStackTrace();
			throw new WrongNotifyEventException(message);
		}

		return rlxTask;
	}


	/**
	 * 対象のイベントを格納するイベントログファイルのセットアップ
	 *  イベント数がEVENT_MAX_COUNTを超えた場合、または日付が変わった場合は
	 *  新しく生成したイベントファイルを対象とし、それ以外は現在のファイルを対象として返す。
	 *
	 * @return mEventLogFileName  今回イベントを追加するファイル名を返す。
	 * @throws WrongNotifyEventException
	 */
	private String setupEventLog(long inEventTime) throws WrongNotifyEventException
	{
		// Rolls over when the just-incremented count passes EVENT_MAX_COUNT or the event's day
		// differs from the current file's; with 100 counted events the next registration makes 101
		// and moves to a new file.
		if (mActiveEventCount > EVENT_MAX_COUNT || isChangeDay(inEventTime)) {
			// Base-class helper derives the new name from the event's time, not the current clock.
			mEventLogFileName = getNewFileName(inEventTime);
			// Create and Write File
			setupRlxEventLog(mEventLogFileName);
		}

		// The caller records the event under this name.
		return mEventLogFileName;
	}

	/**
	 * イベント発生日が現在のイベントログファイルの日付と異なるかを判定する。
	 *
	 * @param inEventTime
	 * @return
	 */
	private boolean isChangeDay(long inEventTime){
		// Compares what eductionDate extracts from the file name built for the event time with
		// what it extracts from the current file's name.
		String nowlogFile = getFileName(inEventTime, true);
		String nowDate = eductionDate(nowlogFile);
		String activeDate = eductionDate(mEventLogFileName);

		// Any difference counts as a new day, including an event time earlier than the current
		// file.
		if(!activeDate.equals(nowDate)){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * RlxEventLogをnewします。
	 * 対象ファイルが既存ならばファイルをもとにインスタンス生成し、
	 * 後でイベント情報の追加を行います。
	 * 既存ファイルを読み込めない場合は対象ファイル名.ngにリネームし、空ファイルを生成します。
	 *
	 * @throws WrongNotifyEventException
	 */
	private void setupRlxEventLog(String inFileName)
		throws WrongNotifyEventException
	{
		// Reuses an existing file of this name so restarts append to it.
		if (searchFile(inFileName)) {
			// 対象ファイルが存在する→そのファイルをもとにインスタンス生成
			try {
				// The loaded event count becomes the rollover counter.
				mRlxEventLog = createEventLog(inFileName);
				// 事象数
				mActiveEventCount = mRlxEventLog.sizeEvent();
			}catch (Exception e) {
				// Any load failure, not just parse errors, takes the recovery path.
				e.printStackTrace();

				// 読み込み失敗→NGファイルとしてリネームし、新しくそのファイル名で生成
				LoggerHolder.getLogger().warning(new LogMessage(
					"Failed to load EventLog File. Rename NG file.", "setupRlxEventLog()", CLASS_NAME
				));
				// Keeps the unreadable file for inspection by renaming it to the same name plus
				// ".ng", freeing the name for a new file.
				new File(mFileOutputFolder, inFileName).renameTo(new File(mFileOutputFolder, inFileName+".ng"));	// NGファイルとしてリネーム
				// 今回用のインスタンスは空ファイルを用意
				createNewFile(inFileName);
				// A fresh empty log replaces the unreadable one in memory.
				mRlxEventLog = createEventLog(null);
				// Writes the empty document so the file parses on the next load.
				updateFile(inFileName, mRlxEventLog.makeTextDocument());

				// 事象数初期化
				mActiveEventCount = 0;
			}
		}else {
			// 対象ファイルが存在しない→新しくそのファイル名で生成
			createNewFile(inFileName);
			// Same empty start as the recovery path, without renaming anything.
			mRlxEventLog = createEventLog(null);
			updateFile(inFileName, mRlxEventLog.makeTextDocument());

			// 事象数初期化
			mActiveEventCount = 0;
		}
	}


	/**
	 * 前回保持したイベント待機ファイルを読み込みます。
	 *
	 * @throws WrongNotifyEventException
	 */
	private void storeWaitingEventFile() throws WrongNotifyEventException {
		// EventOptionReceiverIndex.xml
		File waitingEventFile = null;
		// The previous run's waiting-event index in the output folder.
		waitingEventFile = new File(mFileOutputFolder, WAITING_EVENT_FILENAME);

		try {
			// Parse errors surface as WrongNotifyEventException, which
			// initEventOptionReceiverIndex swallows.
			mRlxEventOptionReceiverIndex = new RlxEventOptionReceiverIndex(waitingEventFile);
		}catch (IOException e) {
			String message = e.getClass()+":"+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(
					message, "storeWaitingEventFile()", CLASS_NAME
			));
			throw new WrongNotifyEventException(message+" from "+CLASS_NAME);
		}catch (SAXException e) {
			String message = e.getClass()+":"+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(
					message, "storeWaitingEventFile()", CLASS_NAME
			));
			throw new WrongNotifyEventException(message+" from "+CLASS_NAME);
		}catch (ParserConfigurationException e) {
			String message = e.getClass()+":"+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(
					message, "storeWaitingEventFile()", CLASS_NAME
			));
			throw new WrongNotifyEventException(message+" from "+CLASS_NAME);
		}
	}


	/**
	 * オプション待機インデックスファイルの最終更新日付を返します。
	 *
	 * @return
	 */
	private long getOpReceiverIndexLastModified() {
		// File.lastModified returns 0 when the file does not exist.
		return (new File(mFileOutputFolder, WAITING_EVENT_FILENAME)).lastModified();
	}


	/**
	 * 引数で指定されたイベントIDに対するイベントのAdditionalメッセージを取得する。
	 *
	 * @param inEventID イベントID
	 * @return イベントのAdditionalメッセージを保持するList。
	 * 			指定されたイベントIDが無い場合や、Additionalが存在していない場合はSize==0のListを返す
	 */
	public List<String> getEventByID(String inEventID)
	{
		// Searches only the in-memory current log, so events in older files yield an empty list.
		List<String> reactionNotification = new ArrayList<String>();

		if(inEventID != null){
			// An empty or missing current log returns the empty list at once.
			if(this.mRlxEventLog != null && this.mRlxEventLog.getEvent().length != 0){
				for(RlxEvent event : this.mRlxEventLog.getEvent()){
					if(event !=null){
						// Every event with this ID is scanned, not just the first.
						if(inEventID.equals(event.getID())){
							RlxEventBody eventBody = event.getEventBody();
							if (eventBody != null) {
								if (eventBody.getAdditional() != null) {
									RlxAdditional[] additionalArray = eventBody.getAdditional();
									for (RlxAdditional additional : additionalArray) {
										// Additional messages are returned in document order.
										reactionNotification.add(additional.getMessage());
									}
								}
							}
						}
					}
				}
			}
		}

		return reactionNotification;
	}


	//==========================================================================
	// プライベートクラス
	//==========================================================================
	/**
	 * 未受付のイベント情報を処理します。<br>
	 * 待機中のまま残ったイベントを過去化します。<br>
	 */
	private class MismatchEventIndicater extends Thread {
		/**
		 * Shadows the outer CLASS_NAME so this thread's log messages are tagged with its own name.
		 */
		private static final String CLASS_NAME = "MismatchEventIndicater";
		private static final String EVENT_FILE_NAME = "Event";

		/** 未受付イベント(未処理ファイル)ファイルリスト */
		private ArrayList mFileList;
		/** 確認ファイル名 */
		private String mConfirmFile;

		/**
		 * Runs on the constructing thread: reads the confirmation file, turns today's files to
		 * Past and collects older ones for run.
		 */
		private MismatchEventIndicater() {
			// 初期化
			initialize();
		}

		/** {@inheritDoc} */
		@Override
		public synchronized void run() {
			// 未受付イベント処理
			indicateEvent(mFileList);
			// インデックスの記憶
			save();
		}

		/**
		 * EventLogfileの過去化を行います
		 *
		 * @param fileList
		 */
		private void indicateEvent(List fileList) {
			// initialize added files newest first, so walking backwards processes them oldest
			// first in the order getEventFileList returned.
			for (int i = fileList.size()-1; i > -1; --i) {
				indicateEvent((File) fileList.get(i));
			}
		}

		/**
		 * EventLogfileの過去化を行います
		 *
		 * @param file
		 */
		private synchronized void indicateEvent(File file) {
			// Each file's failures are logged and skipped so the rest still get processed.
			try {
				LoggerHolder.getLogger().notice(new LogMessage(
						"Check Event. File : "+file.getName(),
						"indicateEvent(File)", CLASS_NAME
				));

				// RlxEventLog
				RlxEventLog logFile = null;

				// The current file is edited through the shared in-memory log, so changes merge
				// with later registrations.
				if(file.getName().equals(mEventLogFileName)) {
					logFile = mRlxEventLog;
				}else {
					// Older files are parsed from disk.
					logFile = new RlxEventLog(file);
				}

				indicateEvent(file, logFile);
			}catch (Exception e) {
				String errorMessage = "Catch "+e.getClass()+" : "+e.getMessage();
				LoggerHolder.getLogger().warning(new LogMessage(errorMessage, "indicate()", CLASS_NAME));
			}
		}

		/**
		 * {@link #indicateEvent(List)}および{@link #indicateEvent(File)}より呼び出され、
		 * EventLogfileの過去化を行います
		 *
		 * @param file
		 * @param logFile 任意のイベントログ情報。mEventLogFileNameと同じである場合は当インスタンスを使用する。
		 */
		private void indicateEvent(File file, RlxEventLog logFile) {
			// 再保存するかどうかのフラグ
			boolean update = false;

			// ファイル内イベント読み込み
			for(int i = 0; i < logFile.sizeEvent(); i++) {
				// Turns to Past only Valid events that qualify by level and source type.
				RlxEvent event = logFile.getEvent(i);
				RlxEventSource source = event.getEventSource();
				String srcType = null;
				// A missing source leaves the type null, so only the level check can qualify the
				// event.
				if (source != null) {
					srcType = source.getType();
				}
				// A null status throws NullPointerException, caught by indicateEvent(File) as a
				// warning.
				if ((this.isIndicateWaiting(event.getLevel(), srcType))
					&& (event.getStatus().equals("Valid")))
				{
					event.setStatus("Past");
					update = true;
					LoggerHolder.getLogger().warning(new LogMessage(
							"valid to past status. ID : "+event.getID()
							+", Level : "+event.getLevel(),
							"indicate(File,RlxEventLog)", CLASS_NAME
					));
				}
			}
			if(update) {
				try {
					// One write per file, only if something changed; a failed write is just
					// logged.
					updateFile(file.getName(), logFile.makeTextDocument());
				}catch (WrongNotifyEventException e) {
					String errorMessage = "Catch "+e.getClass()+" : "+e.getMessage();
					LoggerHolder.getLogger().warning(new LogMessage(
							errorMessage, "indicate(File,RlxEventLog)", CLASS_NAME
					));
				}
			}
		}

		/**
		 * 「過去化」してもよいイベントか判定します。
		 *
		 * @param inLevel
		 * @param inType
		 * @return
		 */
		private boolean isIndicateWaiting(String inLevel, String inType) {
			// Example: level Warning with type System qualifies, Warning with type Task does not,
			// and Fatal qualifies for any type.
			return this.isWaitingLevel(inLevel) || this.isPastTarget(inLevel, inType);
		}

		/**
		 * Control/Systemのイベントのうち、致命的エラー・エラー・警告のものかを判定します。
		 *
		 * @param inLevel  Eventレベル
		 * @param inType  Eventタイプ
		 * @return 過去化対象か
		 */
		private boolean isPastTarget(String inLevel, String inType) {
			boolean pastTarget = false;

			if (inType != null) {
				// Only Control and System sources qualify for the level-based rule here.
				if (inType.equals("Control") || inType.equals("System")) {
					pastTarget = inLevel.equals("Fatal") || inLevel.equals("Error") ||
					inLevel.equals("Warning");
				}
			}

			return pastTarget;
		}

		/**
		 * 処理待機対象のイベントレベルかを判定します。<br>
		 *
		 * @param inLevel  Eventレベル
		 * @return Eventレベルが処理対象の通知レベルにあるか
		 */
		private boolean isWaitingLevel(String inLevel) {
			// Request, Query and Fatal events are treated as still waiting for an answer, whatever
			// their source type.
			return inLevel.equals("Request") || inLevel.equals("Query") || inLevel.equals("Fatal");
		}


		/**
		 * ファイル名の日付が当日である否かを判定します。<br>
		 *
		 * @param inFileName  EventLogファイル名
		 * @return ファイルが当日か否か
		 */
		private boolean isToday(String inFileName) {
			// Today's reference name comes from getNewFileName for the current time; both names
			// are reduced through eductionDate and removeTime before comparing.
			String date = removeTime(eductionDate(getNewFileName((new Date()).getTime())));
			return date.equals(removeTime(eductionDate(inFileName)));
		}

		/**
		 * 内部変数の初期化を行います。<br>
		 * ・確認ファイルを読み込みます。<br>
		 * ・未処理ファイルリストを生成します。<br>
		 */
		private synchronized void initialize() {
			// 確認ファイル読み込み
			load();
			// Logs the confirmation file name read by load, null when none was stored.
			LoggerHolder.getLogger().notice(new LogMessage(
					"ConfirmFile : "+mConfirmFile,
					"initialize()", CLASS_NAME
			));
			// EventLogファイル一覧取得
			File[] srcList = getEventFileList();
			// 未処理ファイル収集
			mFileList = new ArrayList();
			// With no log files, mConfirmFile keeps the value load read.
			if(srcList.length > 0) {
				// Walks newest to oldest, so mFileList ends up newest first.
				for (int i = srcList.length-1; i > -1; --i) {
					// Today's files are processed immediately on the constructing thread; older
					// ones are left for run.
					if (this.isToday(srcList[i].getName())) {
						// 当日ファイルはここで処理
						this.indicateEvent(srcList[i]);
					}else {
						// その他ファイルは未処理分として収集
						mFileList.add(srcList[i]);
					}
				}
				// The last listed file becomes the new confirmation point, written by save after
				// run finishes.
				mConfirmFile = srcList[srcList.length-1].getName();
			}
		}

		/**
		 * EventLogファイルのリストを取得する。
		 *
		 * @return File[]
		 */
		private File[] getEventFileList() {
			// Lists log files from the index getIndex returns, so files before the confirmed day
			// are skipped.
			List fileList = new ArrayList();
			// ファイル一覧取得
			String[] EventLogFiles = getXmlFileNameList();

			// A null list yields an empty array, leaving initialize with nothing to do.
			if (EventLogFiles != null) {
				// indexを取得
				int index = getIndex(EventLogFiles);
				// Files are resolved against the output folder in the order getXmlFileNameList
				// gave.
				for (int i = index; i < EventLogFiles.length; ++i) {
					fileList.add(new File(mFileOutputFolder, EventLogFiles[i]));
				}
			}

			return (File[])fileList.toArray(new File[0]);
		}

		/**
		 * 処理開始時に読み込むファイルが保存されているファイルリストのIndexを取得します。<br>
		 * 前日のイベントも未処理ファイルになるので、1個前のIndexを返します。<br>
		 *
		 * @param InFileNameList  EventLogファイル名一覧
		 * @return ファイルリストのIndex
		 */
		private int getIndex(String[] InFileNameList) {
			// Default 0 means every log file is checked again.
			int index = 0;
			// 未処理開始ファイルの日付
			String confirmDate = null;
			// The stored name must be non-empty and recognised by EventFileFilter as an event log
			// before its date is used.
			if(null != mConfirmFile && !mConfirmFile.equals("") &&
				EventFileFilter.getInstance().isEventLog(mConfirmFile) ) {
				// ファイル名から日付を抽出
				confirmDate = eductionDate(mConfirmFile);
			}
			if (confirmDate != null) {
				// Example: files on days d1, d2, d2, d3 with confirmation day d2 match first at
				// index 1 and return 0, so the previous day is rechecked; a match at 0 stays 0.
				for (int i = 0; i < InFileNameList.length; ++i) {
					if (confirmDate.equals(eductionDate(InFileNameList[i]))) {
						// 元のindexの1個前を返す
						index = i;
						index = i > 0 ? i-1 : 0;
						break;
					}
				}
			}
			// No match also returns 0.
			return index;
		}

		/**
		 * 確認ファイルを取得します。<br>
		 * 存在しない場合は生成します。
		 *
		 * @return File
		 */
		private File getConfirmFile() {
			// The confirmation file lives in a "temp" subfolder of the output folder.
			File file = new File(new File(mFileOutputFolder, "temp"), EVENT_CONFIRM_FILE);
			if (!file.exists()) {
				// ファイル存在しない→生成
				try {
					// Base-class helper creates the file; on failure createNewFile is tried, which
					// fails if the temp folder is missing.
					createFile(file);
				}catch (WrongNotifyEventException e) {
					String errorMessage = "Catch "+e.getClass()+" : "+e.getMessage();
					LoggerHolder.getLogger().warning(new LogMessage(
							errorMessage, "getConfirmFile()", CLASS_NAME
					));
					try {
						file.createNewFile();
					}catch (IOException ioe) {
						String message = "Catch "+ioe.getClass()+" : "+ioe.getMessage();
						LoggerHolder.getLogger().warning(new LogMessage(
								message, "getConfirmFile()", CLASS_NAME
						));
					}
				}
			}
			// Returned even if creation failed; load and save then hit IOException and log it.
			return file;
		}

		/**
		 * 確認ファイルを読み込み、未処理ファイル以降を処理対象とします。
		 */
		private void load() {
			// Only the first line is read, with the platform default charset.
			try {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(new FileInputStream(getConfirmFile())));
				// ready is false for an empty file, leaving mConfirmFile null.
				if (reader.ready()) {
					mConfirmFile = reader.readLine();
				}
				// Closed only on success; an exception before this leaves closing to the runtime.
				reader.close();
			}catch (IOException e) {
				String errorMessage = "Catch "+e.getClass()+" : "+e.getMessage();
				LoggerHolder.getLogger().warning(
						new LogMessage(errorMessage, "getConfirmFile()", CLASS_NAME));
			}
		}

		/**
		 * 確認済みファイルの記憶を行います。<br>
		 */
		private void save() {
			// Nothing is written when no confirmation point is known.
			try {
				if(mConfirmFile != null) {
					BufferedWriter writer = new BufferedWriter(
							new OutputStreamWriter(new FileOutputStream(getConfirmFile())));
					// Writes the single line load reads back, replacing the old content.
					writer.write(mConfirmFile);
					writer.newLine();
					writer.flush();
					writer.close();
					// Logs the saved name for tracing startup checks.
					LoggerHolder.getLogger().notice(new LogMessage(
							"ConfirmFile : "+mConfirmFile,
							"save()", CLASS_NAME
					));
				}
			}catch (IOException e) {
				String errorMessage = "Catch "+e.getClass()+" : "+e.getMessage();
				LoggerHolder.getLogger().warning(
						new LogMessage(errorMessage, "getConfirmFile()", CLASS_NAME));
			}
		}
	}

	/**
	 * Adapter handed to listeners: exposes the original message and origin and has no IP address
	 * or JMF signal creator.
	 */
	private class EventExtentionInfo implements EventExtInfoAccessor {
		/** 本インターフェースが担うEventのEventMessage */
		private EventMessage mEventMesasge;
		/** 本インターフェースが担うEventのEventOriginInfo */
		private EventOriginInfo mEventOriginInfo;

		/**
		 * Stores references to both objects without copying.
		 */
		private EventExtentionInfo(EventMessage inEventMesasge, EventOriginInfo inEventOriginInfo) {
			this.mEventMesasge = inEventMesasge;
			this.mEventOriginInfo = inEventOriginInfo;
		}


		/*（非 Javadoc）
		 * EventExtInfoAccessor#getEventOriginInfo()
		 */
		public EventOriginInfo getEventOriginInfo() {
			// Same origin object passed to registerEvent.
			return mEventOriginInfo;
		}

		/*（非 Javadoc）
		 * EventExtInfoAccessor#getEventMessage()
		 */
		public EventMessage getEventMessage() {
			// Same message object passed to registerEvent.
			return mEventMesasge;
		}

		/*（非 Javadoc）
		 * EventExtInfoAccessor#getIPAddress()
		 */
		public String getIPAddress() {
			// No IP address is available for file-recorded events.
			return null;
		}

		/*（非 Javadoc）
		 * EventExtInfoAccessor#getJmfSignalCreator()
		 */
		public JmfSignalCreator getJmfSignalCreator() {
			// No JMF signal creator is provided.
			return null;
		}
	}
	/**
	 * One thread per automatic-mode waiting event, retrying an answer of "-1" until it is accepted
	 * or the event stops waiting.
	 */
	class EventAutoReceiver extends Thread{

		/** 各イベント受付情報*/
		private EventOptionInfo mEventOptionInfo = null;
		/**
		 * Loop flag; set false once an attempt reports completion.
		 */
		private boolean mExec;

		//===========================================================
		// コンストラクタ
		//===========================================================
		public EventAutoReceiver(EventOptionInfo eventOptionInfo) {
			// Holds the same EventOptionInfo stored in the map, so indicateSpecification locks the
			// same object as user answers.
			mEventOptionInfo = eventOptionInfo;
			// Starts enabled so run makes at least one attempt.
			mExec = true;
		}

		/**
		 * 10秒ごとに自動回答を試み、終了するまで繰り返します。
		 */
		@Override
		public synchronized void run() {
			// Waits before each attempt, so the first answer comes ten seconds after registration
			// at the earliest.
			while( mExec ){
				try {
					// 10 * 1000 milliseconds is ten seconds; an interrupt only prints and does not
					// end the loop.
					Thread.sleep(10*1000);
				} catch (InterruptedException e) { System.out.println("failed");}
				// True ends the thread; false means the receiver declined and another attempt
				// follows.
				if(indicateAutoEvent()) {
					mExec = false;
				}
			}
		}

		/**
		 * Returns true when the thread should stop: answer accepted, event already gone, or any
		 * error.
		 */
		private boolean indicateAutoEvent(){
			String eventID = null;
			boolean indicate = false;

			try {
				EventOptionReciver reciver = mEventOptionInfo.getEventOptionReciver();
				// The event ID stored at registration identifies the map entry to answer.
				eventID = mEventOptionInfo.getRlxEventOptionReceiver().getEventID();
				// Goes through the same locked path as user answers, so only one of them turns the
				// event to Past.
				indicate = indicateSpecification(eventID,"-1",null);
				if(indicate) {
					return true;
				}else {
					return false;
				}
			} catch (WrongNotifyEventException e) {
				// Any failure ends the thread via the final return true, leaving the event waiting
				// for a manual answer.
				String message = null;
				message = "Catch WrongNotifyEventException : "+e.getMessage();
				LoggerHolder.getLogger().error(new LogMessage(
					message, "indicateAutoEvent()", CLASS_NAME
				));
				e.printStackTrace();
			} catch (Exception e) {
				String message = null;
				message = "Catch Exception : "+e.getMessage();
				LoggerHolder.getLogger().error(new LogMessage(
					message, "indicateAutoEvent()", CLASS_NAME
				));
				e.printStackTrace();
			}

			// エラーの時は処理を終了
			return true;
		}
	}
}
