/*
 * Sub-status of a job phase, with flags for waiting and held.
 */
package jp.co.pelvalix.egleg.dfw.dif;

public interface JobPhaseSubStatus {
  
  public boolean isWaiting();
  
  public boolean isHeld();
}
