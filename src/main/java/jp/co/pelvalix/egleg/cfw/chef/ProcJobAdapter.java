/*
 * Extends the accessor contract with the calls used to report status and task lifecycle. These
 * cover process status with optional descriptions, task creation, completion and removal, and
 * aborting a process.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.List;

public interface ProcJobAdapter extends ProcJobAccessor{
    

    /**
     * Takes a list of resource IDs and a flag telling whether the update is for a creation.
     */
    public void updateTopResStatus(List resourceIDList, boolean isCreate);


    
    public ResourcePoolConnecter getResourcePoolConnecter();

    public void notifyProcStatus(String processID,String status) throws Exception;

    /**
     * Like the two-argument form, but it also passes the descriptions (the status extensions of the tasks).
     */
    public void notifyProcStatus(String processID,String status,String[] descriptions) throws Exception;

    public String getNextTaskID(String procJobID);


    public void notifyTaskCreated(Task task) throws Exception;

    public void notifyTaskCompleted(Task task) throws Exception;


    public void notifyTaskStatus(Task task) throws Exception;

    public void notifyRemovedTasks(List removeTasks);


    public void clearBackwardInformation(Task task);










    public abstract void abortProcess(String processID);

}
