package jp.co.pelvalix.egleg.flc.lb;

/**
 * TaskEntry class
 * 
 */
public class TaskEntry implements Cloneable {

    /**
     * Holds one task type's parallel-execution limit and its current running count.
     */
    private String mLicKeyName;

    private String mPluginName;

    private String mType;

    private String mSubType;

    private String mDeviceID;

    /**
     * This is the limit on parallel execution; a negative value removes the limit.
     */
    private int mValue;

    private int mExecutingTaskCount = 0;

    /**
     * Get LicKeyName
     * 
     * @return LicKeyName
     */
    public String getLicKeyName() {
        return this.mLicKeyName;
    }

    /**
     * Set LicKeyName
     * 
     * @param inLicKeyName LicKeyName
     */
    public void setLicKeyName(String inLicKeyName) {
        this.mLicKeyName = inLicKeyName;
    }

    /**
     * Get PluginName
     * 
     * @return PluginName
     */
    public String getPluginName() {
        return this.mPluginName;
    }

    /**
     * Set PluginName
     * 
     * @param inPluginName PluginName
     */
    public void setPluginName(String inPluginName) {
        this.mPluginName = inPluginName;
    }

    /**
     * Get TaskType
     * 
     * @return TaskType
     */
    public String getType() {
        return this.mType;
    }

    /**
     * Set TaskType
     * 
     * @param inType TaskType
     */
    public void setType(String inType) {
        this.mType = inType;
    }

    /**
     * Get TaskSubType
     * 
     * @return TaskSubType
     */
    public String getSubType() {
        return this.mSubType;
    }

    /**
     * Set TaskSubType
     * 
     * @param inSubType TaskSubType
     */
    public void setSubType(String inSubType) {
        this.mSubType = inSubType;
    }

    /**
     * Get DeviceID
     * 
     * @return DeviceID
     */
    public String getDeviceID() {
        return this.mDeviceID;
    }

    /**
     * Set DeviceID
     * 
     * @param inDeviceID DeviceID
     */
    public void setDeviceID(String inDeviceID) {
        this.mDeviceID = inDeviceID;
    }

    /**
     * Get number of connection parallel
     * 
     * @return number of connection parallel
     */
    public int getValue() {
        return this.mValue;
    }

    /**
     * Set number of connection parallel
     * 
     * @param inValue number of connection parallel
     */
    public void setValue(int inValue) {
        this.mValue = inValue;
    }

    /**
     * Get number of executing task count
     * 
     * @return number of executing task count
     */
    public int getExecutingTaskCount() {
        return this.mExecutingTaskCount;
    }

    /**
     * Set number of executing task count
     * 
     * @param inExecutingTaskCount number of executing task count
     */
    public void setExecutingTaskCount(int inExecutingTaskCount) {
        this.mExecutingTaskCount = inExecutingTaskCount;
    }

    /**
     * Is ExecutableTask
     * 
     * @return <code>true</code> if possible to execute, <code>false</code> otherwise
     */
    public synchronized boolean isExecutableTask() {
        boolean result = false;
        // With a value of 2, the task can run while the executing count is 0 or 1; with -1 it can
        // always run.
        if (isUnlimitedExecute() || this.mExecutingTaskCount < this.mValue) {
            result = true;
        }

        return result;
    }

    // A negative value means no limit on parallel execution
    boolean isUnlimitedExecute() {
        return this.mValue < 0;
    }

    /**
     * Clone TaskEntry
     * 
     * @return TaskEntry
     * @throws CloneNotSupportedException If Fails to clone
     */
    @Override
    public TaskEntry clone() throws CloneNotSupportedException {
        // Builds a new instance field by field, so the copy shares no state with this entry except
        // the immutable strings.
        TaskEntry taskEntry = new TaskEntry();
        taskEntry.setLicKeyName(this.mLicKeyName);
        taskEntry.setDeviceID(this.mDeviceID);
        taskEntry.setExecutingTaskCount(this.mExecutingTaskCount);
        taskEntry.setPluginName(this.mPluginName);
        taskEntry.setSubType(this.mSubType);
        taskEntry.setType(this.mType);
        taskEntry.setValue(this.mValue);

        return taskEntry;
    }

}
