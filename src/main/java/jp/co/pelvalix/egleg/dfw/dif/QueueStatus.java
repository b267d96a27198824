/*
 * Status of a whole queue as boolean state checks plus a status string.
 */
package jp.co.pelvalix.egleg.dfw.dif;

public interface  QueueStatus{
  
  public boolean isBlocked();
  
  public boolean isClosed();
  
  public boolean isFull();          
  
  public boolean isHeld();
  
  public boolean isRunning();
  
  public boolean isWaiting();
  
  public String getStatusString();

}
