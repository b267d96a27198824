/*
 * Holds one process step: activation and omissible flags, assigned device, category, a
 * space-separated list of gathering section IDs, and named parameters. The copy constructor and
 * copy() both rebuild the parameter list entry by entry with DS_Parameter's copy constructor into
 * this object's own list, so the two processes do not share that list. getParameter(String) looks
 * up a parameter by name.
 */
package jp.co.pelvalix.egleg.ofa.finisher;

import java.util.ArrayList;

public class DS_Process {
    /**
     * The Boolean flags start as null, unlike the strings, which start empty, so anyone reading
     * them must allow for null.
     */
    private Boolean                 mActivation;
    private String                  mAssignedDevice = "";
    private String                  mCategory = "";
    private Boolean                 mOmissible;
    private String                  mGatheringSection = "";
    private ArrayList<DS_Parameter> mParameter = new ArrayList<DS_Parameter>();

    public DS_Process() {
    }

    public DS_Process(DS_Process proc) {
        mActivation = proc.mActivation;
        mAssignedDevice = proc.mAssignedDevice;
        mCategory = proc.mCategory;
        mOmissible = proc.mOmissible;
        mGatheringSection = proc.mGatheringSection;

        mParameter.clear();
        for (int i = 0; i < proc.getParameter().size(); i++) {
            DS_Parameter param = new DS_Parameter(proc.getParameter().get(i));
            mParameter.add(param);
        }
    }

    public Boolean getActivation() {
        return mActivation;
    }

    public void setActivation(Boolean activation) {
        mActivation = activation;
    }

    public String getAssignedDevice() {
        return mAssignedDevice;
    }

    public void setAssignedDevice(String assignedDevice) {
        mAssignedDevice = assignedDevice;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public Boolean getOmissible() {
        return mOmissible;
    }

    public void setOmissible(Boolean omissible) {
        mOmissible = omissible;
    }

    public String getGatheringSection() {
        return mGatheringSection;
    }

    public void setGatheringSection(String gatheringSection) {
        mGatheringSection = gatheringSection;
    }

    public ArrayList<DS_Parameter> getParameter() {
        return mParameter;
    }

    public void setParameter(ArrayList<DS_Parameter> parameter) {
        mParameter = parameter;
    }

    public void copy(DS_Process proc) {
        mActivation = proc.mActivation;
        mAssignedDevice = proc.mAssignedDevice;
        mCategory = proc.mCategory;
        mOmissible = proc.mOmissible;
        mGatheringSection = proc.mGatheringSection;

        // Clearing first makes copy() replace, rather than add to, the parameters this object
        // already holds.
        mParameter.clear();
        for (int i = 0; i < proc.getParameter().size(); i++) {
            DS_Parameter param = new DS_Parameter(proc.getParameter().get(i));
            mParameter.add(param);
        }
    }
    
    /**
     * Returns the first parameter whose name equals paramName exactly, or null if none matches; a
     * later parameter with the same name is never returned.
     */
    public DS_Parameter getParameter(String paramName) {
        for (int i = 0; i < mParameter.size(); i++) {
            if (mParameter.get(i).getName().equals(paramName)) {
                return mParameter.get(i);
            }
        }
        return null;
    }
}
