/*
 * Lists the parameter definitions for one process category; the getter returns the live list,
 * which FinisherPropsImporter fills in source order.
 */
package jp.co.pelvalix.egleg.ofa.finisher;

import java.util.ArrayList;

public class DS_ProcessProps {
    private String                          mCategory = "";
    private ArrayList<DS_ParameterProps>    mParameterList = new ArrayList<DS_ParameterProps>();
    
    public DS_ProcessProps() {
    }
    
    public String getCategory() {
        return mCategory;
    }
    
    public void setCategory(String category) {
        mCategory = category;
    }
    
    public ArrayList<DS_ParameterProps> getParameterList() {
        return mParameterList;
    }
    
    public void setParameterList(ArrayList<DS_ParameterProps> list) {
        mParameterList = list;
    }
}
