package jp.co.pelvalix.egleg.evt;

import java.util.List;

/**
 * Records events and their responses. A status is one of the state constants defined below.
 */
public interface EventRecorder {

	/** イベントの状態 */
	static public final String EVENT_VALID = "Valid";
	/** イベントの状態 */
	static public final String EVENT_PAST = "Past";

	/**
	 * イベントを登録する.
	 * @param inEventMessage イベントに表示するメッセージ
	 * @param inOption イベントの対応方法を受け取る
	 * @param inErrorInfo エラー情報の情報
	 * @return イベントID
	 */
	abstract public String registerEvent(EventMessage inEventMessage, EventOptionReciver inOption, 
			EventOriginInfo inErrorInfo) throws WrongNotifyEventException;

	/**
	 * Equiosのイベントを登録する.
	 * @param inEventMessage イベントに表示するメッセージ
	 * @param inErrorInfo エラー情報の情報
	 * @return イベントID
	 */
	public String registerEquiosJobEvent(EventMessage inEventMessage,
			EventOriginInfo inErrorInfo) throws WrongNotifyEventException;
	
	/**
	 * イベントの対応方法を指示する.
	 * @param inEventID イベントID
	 * @param inNumber ユーザ指示の番号.
	 */
	abstract public void indicateEvent(String inEventID, String inNumber) throws WrongNotifyEventException;

	/**
	 * 該当するイベントの状態を変更する.
	 * @param inProcJobID 対象のProcJobID
	 * @param inStatus イベント状態
	 * @param inFromDate 対象のイベントログファイルの範囲の開始日時(ミリ秒)
	 * @param inToDate 対象のイベントログファイルの範囲の終了日時(ミリ秒)
	 */
	abstract public void changeEventStatus(String inProcJobID, String inStatus, long inFromDate, long inToDate)
							throws WrongNotifyEventException;

	/**
	 * 指定されたJobIDのエラーにこのイベントを扱うことを通知する.
	 * @param inJobID JobID
	 * @param inEventOption イベントオプション（ボタン）のIndex
	 */
	abstract public void indicateProcJobEvent(String inJobID, String inEventOption)
			throws WrongNotifyEventException;

	/**
	 * 指定されたTaskIDのエラーにこのイベントを扱うことを通知する.
	 * 
	 * @param inTaskID
	 *            TaskID
	 * @param inEventOption
	 *            イベントオプション（ボタン）のIndex
	 */
	abstract public void indicateTaskEvent(String inTaskID, String inEventOption)
			throws WrongNotifyEventException;

	/**
	 * イベントとして登録されている該当エラーコードのイベントIDを返す.
	 * 
	 * @param inErrorCode
	 *            エラーコード
	 * @return イベントID
	 */
	abstract public String getRegisteredEventID(String inErrorCode);

	/**
	 * The list is looked up by event ID.
	 */
	abstract public List<String> getEventByID(String inEventID);	
}
