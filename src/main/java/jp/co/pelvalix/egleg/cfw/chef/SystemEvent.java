package jp.co.pelvalix.egleg.cfw.chef;

import jp.co.pelvalix.egleg.evt.Event;

/**
 * Event whose type is always 1, which differs from EVENT_TYPE_GENERAL.
 */
public class SystemEvent extends Event {
    /**
     * Public and not final, so any code can reassign it.
     */
    public static int EVENT_TYPE_GENERAL=2;
    private String mEventID;

    /**
     * Returns the type of this event
     * @return type
     */
    @Override
    public int getType() {
        return 1;
    }

    /**
     * Returns ID of this event
     * @return ID
     */
    @Override
    public String getEventID() {
        return mEventID;
    }

    /**
     * Set this event ID
     * @param eventID ID
     */
    @Override
    public void setEventID(String eventID) {
        mEventID=eventID;
    }
}
