/*
 * Describes a finisher by categories, device type and name, plus an ordered list of
 * DS_ProcessProps, one per process category; getProcessProps picks one out by category.
 */
package jp.co.pelvalix.egleg.ofa.finisher;

import java.util.ArrayList;

public class DS_FinisherProps {
    private String                      mCategories = "";
    private String                      mDeviceType = "";
    private String                      mName = "";
    private ArrayList<DS_ProcessProps>  mProcessList = new ArrayList<DS_ProcessProps>();

    public DS_FinisherProps() {
    }

    public String getCategories() {
        return mCategories;
    }

    public void setCategories(String categories) {
        mCategories = categories;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(String deviceType) {
        mDeviceType = deviceType;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public ArrayList<DS_ProcessProps> getProcessList() {
        return mProcessList;
    }

    public void setProcessList(ArrayList<DS_ProcessProps> props) {
        mProcessList = props;
    }
    
    /**
     * Linear search that returns the first entry whose category exactly equals the argument,
     * case-sensitively, or null when none match or the list is empty.
     */
    public DS_ProcessProps getProcessProps(String categories) {
        for (int i = 0; i < mProcessList.size(); i++) {
            if (mProcessList.get(i).getCategory().equals(categories)) return mProcessList.get(i);
        }
        return null;
    }
}
