/*
 * Static registry holding one EventRecorder and one EventLogReader for the whole program. Both are
 * null until set, and each setter replaces the previous instance.
 */
package jp.co.pelvalix.egleg.evt;

public class EventRecorderHolder {

	/** イベントの記録を取るクラス */
	private static EventRecorder mEventRecoder = null;

	/** イベントログの読込クラス */
	private static EventLogReader mEventLogReader = null;

	/**
	 * イベントレコーダを取得する.
	 * @return EventRecorder
	 */
	public static EventRecorder getEventRecoder() {
		return mEventRecoder;
	}

	/**
	 * イベントレコーダを設定する.
	 * @param inEventRecoder EventRecorder
	 */
	public static void setEventRecoder(EventRecorder inEventRecoder) {
		mEventRecoder = inEventRecoder;
	}

	public static EventLogReader getEventLogReader() {
		return mEventLogReader;
	}

	public static void setEventLogReader(EventLogReader inEventLogReader) {
		mEventLogReader = inEventLogReader;
	}
}
