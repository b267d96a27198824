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
	 * @param inEventID イベントID
	 * @param inStatus イベント状態
	 * @param inCompletedpages 完了ページ数
	 * @param inRemainingPages 残ページ数
	 */
	abstract public void changeEventStatus(String inEventID, String inStatus, long inCompletedpages, long inRemainingPages)
							throws WrongNotifyEventException;

	/**
	 * 指定されたJobIDのエラーにこのイベントを扱うことを通知する.
	 * @param inJobID JobID
	 * @param inEventID イベントID
	 */
	abstract public void indicateProcJobEvent(String inJobID, String inEventID)
			throws WrongNotifyEventException;

	/**
	 * 指定されたTaskIDのエラーにこのイベントを扱うことを通知する.
	 * 
	 * @param inTaskID
	 *            TaskID
	 * @param inEventID
	 *            イベントID
	 */
	abstract public void indicateTaskEvent(String inTaskID, String inEventID)
			throws WrongNotifyEventException;

	/**
	 * イベントとして登録されている該当JobIDのイベントIDを返す.
	 * 
	 * @param inJobID
	 *            JobID
	 * @return イベントID
	 */
	abstract public String getRegisteredEventID(String inJobID);

	/**
	 * The list is looked up by event ID.
	 */
	abstract public List<String> getEventByID(String inEventID);	
}
