/*
 * Holds one finisher entry's categories and name as plain strings, both defaulting to empty.
 */
package jp.co.pelvalix.egleg.ofa.finisher;

public class DS_FinisherEntry {
    private String      mCategories = "";
    private String      mName = "";
    
    public DS_FinisherEntry() {
    }
    
    public String getCategories() {
        return mCategories;
    }
    
    public void setCategories(String categories) {
        mCategories = categories;
    }
    
    public String getName() {
        return mName;
    }
    
    public void setName(String name) {
        mName = name;
    }
}
