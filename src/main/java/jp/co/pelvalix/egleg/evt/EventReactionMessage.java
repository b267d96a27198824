/*
 * Pairs an event ID with a chosen reaction number. Both are stored exactly as given, null
 * included, and only subclasses can change them.
 */
package jp.co.pelvalix.egleg.evt;

/**
 * 発生したイベントのリアクションNoと
 * イベントID
 *
 */
public class EventReactionMessage {
	
	/** イベントID */
	protected String mEventID;
	/** リアクション番号 */
	protected String mReactionNumber;
	
	public EventReactionMessage(String inEventID, String inNumber) {
		mEventID = inEventID;
		mReactionNumber = inNumber;
	}

	public String getEventID() {
		return mEventID;
	}
	
	public String getReactionNumber() {
		return mReactionNumber;
	}
}
