/*
 * Status of a queue entry as boolean checks plus a status string; the executable flag is the only
 * writable value.
 */
package jp.co.pelvalix.egleg.dfw.dif;

public interface  QueueEntryStatus {
  
  public boolean isHeld();
  
  public boolean isRunning();
  
  public boolean isWaiting();
  
  public boolean isRemoved();
  
  public void setExecutable(boolean inExecutable);
  
  public boolean isExecutable();
  
  public String getStatusString();

}
