/*
 * View of a device queue: its status, device ID, devices, entry list, and the count and IDs of
 * active entries.
 */
package jp.co.pelvalix.egleg.dfw.dif;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public interface Queue
{
  public QueueStatus getQueueStatus();
  
  public String getDeviceID();

  public Iterator getDeviceList();

  public ListIterator getQueueEntryList();
  
  public int getActiveEntryCount();

  /**
   * アクティブな状態の QueueEntry ID の List を返します。
   * 
   * @return
   */
  public List<String> getActiveQueueEntryIDList();
}
