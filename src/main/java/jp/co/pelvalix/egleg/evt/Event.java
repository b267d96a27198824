/*
 * Abstract base for events passed to listeners, holding an ID, a message, a numeric event type, a
 * message type and an extension-info accessor through plain getters and setters. Subclasses must
 * supply getType, which is separate from the settable event-type field.
 */
package jp.co.pelvalix.egleg.evt;

public abstract class Event {
    public static final int TYPE_SYSTEM = 1;
    public static final int TYPE_PROCESS_JOB = 2;

    // Signal通知イベントのイベントタイプ
    public static final int EVENT_TYPE_SEND_SIGNAL = 1000;

    // EventID用にプロパティを追加
    private String mEventID;

    public String getEventID() {
        return mEventID;
    }

    public void setEventID(String aEventID) {
        this.mEventID = aEventID;
    }

    private EvtMessage mEvtMessage;
    /**
     * Starts at 0 until setEventType is called; TYPE_SYSTEM, TYPE_PROCESS_JOB and
     * EVENT_TYPE_SEND_SIGNAL are plain int values and are not checked against it.
     */
    private int mEventType;
    private String mMessageType;
    /**
     * Starts false and changes only through setExtentionInfoSetting; nothing here ties it to
     * whether an accessor has been set.
     */
    private boolean isExtentionInfoSetting = false;
    private ExtentionInfoAccessor mExtentionInfoAccessor;

    public EvtMessage getEvtMessage() {
        return mEvtMessage;
    }

    public void setEvtMessage(EvtMessage aEvtMessage) {
        this.mEvtMessage = aEvtMessage;
    }
    public int getEventType() {
        return mEventType;
    }
    public void setEventType(int aEventType) {
        this.mEventType = aEventType;
    }
    public ExtentionInfoAccessor getExtentionInfoAccessor() {
        return mExtentionInfoAccessor;
    }
    public void setExtentionInfoAccessor(ExtentionInfoAccessor aExtentionInfoAccessor) {
        this.mExtentionInfoAccessor = aExtentionInfoAccessor;
    }
    public String getMessageType() {
        return mMessageType;
    }
    public void setMessageType(String aMessageType) {
        this.mMessageType = aMessageType;
    }
    public boolean isExtentionInfoSetting() {
        return isExtentionInfoSetting;
    }
    public void setExtentionInfoSetting(boolean isExtentionInfoSetting) {
        this.isExtentionInfoSetting = isExtentionInfoSetting;
    }

    public abstract int getType();


}
