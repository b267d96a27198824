/*
 * Wraps an ordered list of DS_FinisherEntry; the getter returns the live list, so callers append
 * to it directly.
 */
package jp.co.pelvalix.egleg.ofa.finisher;

import java.util.ArrayList;

public class DS_FinisherList {
    private ArrayList<DS_FinisherEntry> mFinisherEntry = new ArrayList<DS_FinisherEntry>();
    public DS_FinisherList() {
    }

    public ArrayList<DS_FinisherEntry> getFinisherEntry() {
        return mFinisherEntry;
    }

    public void setFinisherEntry(ArrayList<DS_FinisherEntry> entry) {
        mFinisherEntry = entry;
    }
}
