/*
 * Keeps an ordered list of entries, each holding section links, and finds or removes a link by its
 * position pair. convertPostPressGroupIndex yields the pair that removeSectionLink consumes, and
 * the pair stays valid only until an earlier entry or link is removed.
 */
package jp.co.pelvalix.egleg.ofa.finisher;

import java.util.ArrayList;

public class DS_FinishDirectionList {
    private ArrayList<DS_FinishDirectionEntry>  mFinishDirectionEntry = new ArrayList<DS_FinishDirectionEntry>();
    
    public DS_FinishDirectionList() {
    }
    
    public ArrayList<DS_FinishDirectionEntry> getFinishDirectionEntry() {
        return mFinishDirectionEntry;
    }
    
    public void setFinishDirectionEntry(ArrayList<DS_FinishDirectionEntry> entry) {
        mFinishDirectionEntry = entry;
    }
    
    /**
     * Returns the first exact, case-sensitive name match in entry order, then link order; a match
     * at the second link of the first entry gives (0, 1), and no match gives null.
     */
    public PostPressGroupIndex convertPostPressGroupIndex(String name) {
        DS_FinishDirectionEntry eachEntry;

        int i, j;
        for (i = 0; i < mFinishDirectionEntry.size(); i++) {
            eachEntry = mFinishDirectionEntry.get(i);
            for (j = 0; j < eachEntry.getSectionLink().size(); j++) {
                if (eachEntry.getSectionLink().get(j).getSectionName().equals(name)) {
                    return new PostPressGroupIndex(i, j);
                }
            }
        }

        return null;
    }
    
    public void removeSectionLink(PostPressGroupIndex index) {
        DS_FinishDirectionEntry eachEntry = mFinishDirectionEntry.get(index.getGroupIndex());
        // getSectionIndex returns an int, so the position-based remove overload is chosen rather
        // than remove-by-object.
        eachEntry.getSectionLink().remove(index.getSectionIndex());
    }
}
