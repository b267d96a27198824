package jp.co.pelvalix.egleg.cfw.chef;

import java.util.List;

/**
 * Extends the accessor with status notices and task lifecycle callbacks, which may throw.
 */
public interface ProcJobAdapter extends ProcJobAccessor{
    

    public void updateTopResStatus(List orderedResList, boolean isOneFailedAll);


    
    public ResourcePoolConnecter getResourcePoolConnecter();

    public void notifyProcStatus(String status,String statusDetail) throws Exception;

    /**
     * Like the two-argument form, but it also passes the IDs of locked tasks.
     */
    public void notifyProcStatus(String status,String statusDetail,String[] lockedTaskID) throws Exception;

    public String getNextTaskID(String procJobID);


    public void notifyTaskCreated(Task task) throws Exception;

    public void notifyTaskCompleted(Task task) throws Exception;


    public void notifyTaskStatus(Task task) throws Exception;

    public void notifyRemovedTasks(List removeTasks);


    public void clearBackwardInformation(Task task);










    public abstract void abortProcess(String procJobID);

}
