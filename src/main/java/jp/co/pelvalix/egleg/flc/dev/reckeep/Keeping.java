/*
 * Holds a list of RecorderQueueEntry objects behind a getter and setter; the list starts as null
 * and the setter stores the reference it is given.
 */
package jp.co.pelvalix.egleg.flc.dev.reckeep;

import java.util.List;

public class Keeping {
    private List<RecorderQueueEntry> mRecorderQueueEntryList = null;

    public List<RecorderQueueEntry> getmRecorderQueueEntryList() {
        return mRecorderQueueEntryList;
    }

    public void setmRecorderQueueEntryList(
            List<RecorderQueueEntry> mRecorderQueueEntryList) {
        this.mRecorderQueueEntryList = mRecorderQueueEntryList;
    }
}
