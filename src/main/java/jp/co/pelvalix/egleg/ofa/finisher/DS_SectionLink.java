/*
 * Holds one section name; the constructor resets it to empty, so a fresh link never returns null
 * unless null is set later.
 */
package jp.co.pelvalix.egleg.ofa.finisher;

public class DS_SectionLink {
    private String                      mSectionName = null;

    public DS_SectionLink() {
        mSectionName = "";
    }

    public String getSectionName() {
        return mSectionName;
    }

    public void setSectionName(String sectionNmae) {
        mSectionName = sectionNmae;
    }
}
