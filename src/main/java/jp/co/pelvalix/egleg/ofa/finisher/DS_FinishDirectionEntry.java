package jp.co.pelvalix.egleg.ofa.finisher;

import java.util.ArrayList;

/**
 * One entry of the finish direction list: the ID, name and type of the pattern list's entry plus
 * the sections it links, in order.
 */
public class DS_FinishDirectionEntry extends jp.co.pelvalix.egleg.ofa.pattern.DS_FinishDirectionEntry {
    /**
     * Created once and never replaced, so a list taken from getSectionLink stays this entry's
     * current list.
     */
    private ArrayList<DS_SectionLink>   mSectionLink = new ArrayList<DS_SectionLink>();

    public DS_FinishDirectionEntry() {
    }

    /**
     * The live list: callers add and remove links on it directly.
     */
    public ArrayList<DS_SectionLink> getSectionLink() {
        return mSectionLink;
    }
}
