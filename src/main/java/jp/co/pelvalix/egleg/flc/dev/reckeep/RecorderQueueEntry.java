/*
 * Plain holder for a queue entry's directory, summary and last-update strings, all null until set.
 * RecorderKeepingParser copies exactly these three values to and from RlxRecorderQueueEntry.
 */
package jp.co.pelvalix.egleg.flc.dev.reckeep;

public class RecorderQueueEntry {
    private String mDirectory = null;
    private String mSummary = null;
    private String mLastUpdate = null;
    
    public String getDirectory() {
        return mDirectory;
    }
    public void setDirectory(String mDirectory) {
        this.mDirectory = mDirectory;
    }
    public String getSummary() {
        return mSummary;
    }
    public void setSummary(String summary) {
        this.mSummary = summary;
    }
    public String getLastUpdate() {
        return mLastUpdate;
    }
    public void setLastUpdate(String mLastUpdate) {
        this.mLastUpdate = mLastUpdate;
    }
}
