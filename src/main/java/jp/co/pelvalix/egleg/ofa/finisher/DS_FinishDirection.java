/*
 * Holds one finish direction's built-in flag, name, needed-section-count string and type, plus an
 * ordered list of DS_Section objects that each own their DS_Process list. The getters return the
 * live section list, so callers edit sections in place. deleteSection removes the last section,
 * but first strips that section's ID from the space-separated gathering lists of the processes in
 * every earlier section, so the remaining processes stop naming it.
 */
package jp.co.pelvalix.egleg.ofa.finisher;

import java.util.ArrayList;

public class DS_FinishDirection {
    /**
     * Defaults to false, while the string fields default to empty rather than null.
     */
    private boolean                 mBuiltIn;
    private String                  mName = "";
    private String                  mNeedSectionNum = "";
    private String                  mType = "";
    private ArrayList<DS_Section>   mSection = new ArrayList<DS_Section>();
    
    public DS_FinishDirection() {
    }
    
    public boolean getBuiltIn() {
        return mBuiltIn;
    }
    
    public void setBuiltIn(boolean builtIn) {
        mBuiltIn = builtIn;
    }
    
    public String getName() {
        return mName;
    }
    
    public void setName(String name) {
        mName = name;
    }
    
    public String getNeedSectionNum() {
        return mNeedSectionNum;
    }
    
    public void setNeedSectionNum(String needSectionNum) {
        mNeedSectionNum = needSectionNum;
    }
    
    public String getType() {
        return mType;
    }
    
    public void setType(String type) {
        mType = type;
    }
    
    public ArrayList<DS_Section> getSection() {
        return mSection;
    }
    
    public void setSection(ArrayList<DS_Section> section) {
        mSection = section;
    }
    
    private void copyProcess(DS_Section section, int processIndex, DS_Section workSection) {

        for (int k = processIndex; k < section.getProcess().size(); k++) {
            DS_Process s = new DS_Process(section.getProcess().get(k));
            workSection.getProcess().add(s);
        }
    }
    
    /**
     * Rebuilds a space-separated ID list without the tokens equal to sec, comparing whole tokens
     * rather than substrings. For example, with str "S1 S2 S3" and sec "S2", S1 is kept with a
     * following space, S2 is skipped, and S3 is kept with none, giving "S1 S3".
     */
    private String updateGatherSection(String str, String sec) {
        String strSection = "";
        String[] sec_array;

        sec_array = str.split(" ");
        for (int i = 0; i < sec_array.length; i++) {
            if (!sec.equals(sec_array[i])) {
                strSection += sec_array[i];
                if (i < sec_array.length - 1) {
                    strSection += " ";
                }
            }
        }
        return strSection;
    }
    
    public void deleteSection(int index) {

        // 有効範囲外を指定時には処理を行わない
        if (index <= -1 || index >= mSection.size()) return;

        DS_Section wsct = null;   // section work
        DS_Section del_wsct = null;

        // 最後のセクションを削除対象とし、他セクションの集合指定からそのIDを除く
        int del_index = mSection.size() - 1;
        del_wsct = mSection.get(del_index);
        for (int j = del_index - 1; j >= 0; j--) {
            wsct = mSection.get(j);

            for (int k = 0; k < wsct.getProcess().size(); k++) {
                DS_Process wproc = wsct.getProcess().get(k);

                // The null test has to run first, since the empty test and the later contains call
                // both dereference the value.
                if (wproc.getGatheringSection() == null) {
                    continue;
                }

                if (wproc.getGatheringSection().equals("")) {
                    continue;
                }

                String str = wproc.getGatheringSection();
                // contains is only a quick substring pre-check; updateGatherSection then removes
                // whole tokens equal to the ID, so an ID that appears only inside a longer token
                // leaves the tokens unchanged.
                if (str.contains(del_wsct.getID())) {
                    str = updateGatherSection(str, del_wsct.getID());
                    wproc.setGatheringSection(str);
                }
            }
        }

        mSection.remove(del_index);
    }
}
