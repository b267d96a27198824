/*
 * Holds one section's ID, section type and ordered process list, and reports whether any of its
 * processes has a given category.
 */
package jp.co.pelvalix.egleg.ofa.finisher;

import java.util.ArrayList;

public class DS_Section {
    private String                  mID = "";
    private String                  mSectionType = "";
    private ArrayList<DS_Process>   mProcess = new ArrayList<DS_Process>();

    public DS_Section() {
    }

    public String getID() {
        return mID;
    }

    public void setID(String id) {
        mID = id;
    }

    public String getSectionType() {
        return mSectionType;
    }

    public void setSectionType(String sectionType) {
        mSectionType = sectionType;
    }

    public ArrayList<DS_Process> getProcess() {
        return mProcess;
    }

    public void setProcess(ArrayList<DS_Process> process) {
        mProcess = process;
    }
    

    /* 
     * 指定されたカテゴリー名の処理を含むかどうかを判定する
     */
    public boolean hasProcess(String category) {

        // nullの場合はfalseを返す
        if ((mProcess == null) || (category == null)) return false;

        // 全DS_Processのカテゴリー名を比較
        for (DS_Process p: mProcess) {
            // The match ignores case, so "Cutter" matches "cutter"; a process whose category is
            // null just fails to match, since equalsIgnoreCase(null) is false.
            if (category.equalsIgnoreCase(p.getCategory())) {
                return true;
            }
        }

        return false;
    }

}
