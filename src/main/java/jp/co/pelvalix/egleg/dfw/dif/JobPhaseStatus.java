/*
 * Status of a job phase as boolean state checks, a status string and a nested sub-status.
 */
package jp.co.pelvalix.egleg.dfw.dif;

public interface JobPhaseStatus {

  public boolean isAborted();

  public boolean isCompleted();
  
  public boolean isCompleted_ForceApproval();

  public boolean isInProgress();

  public boolean isStopped();

  public boolean isWaiting();
    
  public String getStatusString();
  
  public JobPhaseSubStatus getJobPhaseSubStatus();
}
