/*
 * Pairs an entry position with a section-link position inside a DS_FinishDirectionList, as
 * produced by convertPostPressGroupIndex and read by removeSectionLink.
 */
package jp.co.pelvalix.egleg.ofa.finisher;

public class PostPressGroupIndex {
    
    private int         mGroupIndex;
    private int         mSectionIndex;
    
    /**
     * Both positions start at -1, which is not a valid list position, until they are set.
     */
    public PostPressGroupIndex() {
        mGroupIndex = -1;
        mSectionIndex = -1;
    }
    
    public PostPressGroupIndex(int groupIndex, int sectionIndex) {
        mGroupIndex = groupIndex;
        mSectionIndex = sectionIndex;
    }
    
    public int getGroupIndex() {
        return mGroupIndex;
    }
    
    public void setGroupIndex(int index) {
        mGroupIndex = index;
    }
    
    public int getSectionIndex() {
        return mSectionIndex;
    }
    
    public void setSectionIndex(int index) {
        mSectionIndex = index;
    }
}
