/*
 * Parks tasks in a map keyed by task ID until an event arrives for them, then turns each event
 * result into the task's next state. execute announces the task's start, fetches its ticket, and
 * registers the task as waiting. The notify overloads choose waiting tasks by a list of task IDs,
 * by job ID, or by job and process ID. They remove those tasks from the map under its lock and
 * deliver the event after the lock is released. Delivery orders the tasks with the subclass's
 * sortTask, groups them by process ID, and calls the subclass's notifyTaskEvent for each task.
 * setEventResult then either parks the task again or completes, stops or aborts it. initialize
 * must run first, because it creates the map.
 */
package jp.co.pelvalix.egleg.flc.upm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.cfw.chef.ProcJobInfo;
import jp.co.pelvalix.egleg.cfw.chef.Task;
import jp.co.pelvalix.egleg.cfw.scope.RecipeProcess;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 待合メソッドを持つ、UpmUtliyプロセスの抽象クラス
 *
 */
public abstract class EventWaitingUtilProc extends UtilityProcess {
  
  /**
   * Class label passed to every log message written by this class.
   */
  private final String CLASS_NAME = "EventWaitingUtilProc";
  
  /**
   * Status values that setEventResult turns into task actions.
   */
  public static final String EVENT_STATUS_CONTINUE  = "Continue";
  public static final String EVENT_STATUS_COMPLETED = "Completed";
  public static final String EVENT_STATUS_STOPPED   = "STOPPED";
  public static final String EVENT_STATUS_ABORTED   = "Aborted";
  public static final String EVENT_STATUS_REFUSED   = "Refused";

  /**
   * Waiting tasks by task ID. Every access locks on the map itself, and a second put with the same
   * ID replaces the earlier task.
   */
  private Map mEventMap;
  
  //-----------------------------------------------------
  public void initialize(UtilProcManager inManager){
    // Creating a new map here discards any tasks still waiting from before.
    mEventMap = new HashMap();
    setEventListener(inManager);
  }

  /**
   * <p>Task待合・通知IF</p>
   * 該当するTask配列の待ちつづけるeventID番号の通知を行う。
   * 
   * @param  inTaskID 該当するTaskIDのリスト配列
   * @param  inEvent 通知するevent番号
   * @return 動作結果
   */
  public boolean notify(List inTaskID , int inEvent){
    List sortTask = new ArrayList();
    boolean bResult = false;
    
    if(inTaskID == null){
      LoggerHolder.getLogger().warning(new LogMessage("Not Exist inTaskID.",
          "notify(List,int)" ,
          CLASS_NAME));
      return bResult;
    }
    
    synchronized(mEventMap){
      for(int cnt=0;cnt < inTaskID.size();cnt++){
        // Each listed ID is removed from the waiting map, and an ID that is not waiting adds a
        // null entry. Returns false only for a null list.
        sortTask.add((Task)mEventMap.remove((String)inTaskID.get(cnt)));
      }
    }

    if(sortTask != null){

      notifyTaskEvent(sortTask,inEvent);

      bResult = true;
    }
    else {
      LoggerHolder.getLogger().warning(new LogMessage("Not Exist taskList.",
          "notify(List,int)" ,
          CLASS_NAME));
    }
    return bResult;
  }
  
  /**
   * <p>Task待合・通知IF</p>
   * 該当するProcessJobIDとProesssIDのTaskの待ちつづけるeventID番号の通知を行う。
   * 
   * @param  inProcessJobID 該当するProcessJobID
   * @param  inProcessID 該当するProesssID
   * @param  iEvent 通知するevent番号
   * @return 動作結果
   */
  public boolean notify(String inProcessJobID ,String inProcessID, int iEvent){
   
    List taskList = new ArrayList();
    boolean bResult = false;
    
    if(inProcessJobID == null){
      LoggerHolder.getLogger().warning(new LogMessage("Not Exist inProcessJobID.",
                                                      "notify(String,String,int)" ,
                                                      CLASS_NAME));
      return bResult;
    }
    
    synchronized(mEventMap){
      String procJobID;
      String processID;
      Task _task;
      
      // IDs compare ignoring case, so job "job01" with process "p1" selects a waiting task whose
      // IDs are "JOB01" and "P1". Matches are collected first and removed in a second pass,
      // because removing through the map while iterating its key set would throw
      // ConcurrentModificationException.
      Iterator listIterator = mEventMap.keySet().iterator();
      
      while(listIterator.hasNext()){
        //Taskの取得
        String key = (String)listIterator.next() ;
        _task = (Task)mEventMap.get(key);
        if (_task != null){
          procJobID = _task.getProcJobID();
          processID = _task.getProcessID();
          if (procJobID != null &&
              procJobID.equalsIgnoreCase(inProcessJobID) &&
              inProcessID != null &&
              processID.equalsIgnoreCase(inProcessID)){
            taskList.add(_task);
          }
        }
      }
    
      if (taskList != null){
        //タスクリストを巡回
        Iterator tIterator = taskList.iterator();

        while(tIterator.hasNext()){
          Task task = (Task)tIterator.next();
          mEventMap.remove(task.getTaskID());
        }
      }
    }

    // Delivery runs after the lock is released, so subclass event handling never holds the map
    // lock. The method returns false, with a warning, when no task matched.
    if(!taskList.isEmpty()){

      notifyTaskEvent(taskList,iEvent);

      bResult = true;
    }
    else {
      LoggerHolder.getLogger().warning(new LogMessage("Not Exist taskList.",
                                                      "notify(String,String,int)" ,
                                                      CLASS_NAME));
    }
    return bResult;
  }
 
  
  /**
   * <p>Task待合・通知IF</p>
   * 該当するProcessJobIDのTaskの待ちつづけるeventID番号の通知を行う。
   * 
   * @param  inProcessJobID 該当するProcessJobID
   * @param  iEvent 通知するevent番号
   * @return 動作結果
   */
  public boolean notify(String inProcessJobID , int iEvent){
   
    List taskList = new ArrayList();
    boolean bResult = false;
    
    if(inProcessJobID == null){
      LoggerHolder.getLogger().warning(new LogMessage("Not Exist inProcessJobID.",
                                                      "notify(String,int)" ,
                                                      CLASS_NAME));
      return bResult;
    }
    
    synchronized(mEventMap){
      String procJobID;
      Task _task;
      
      Iterator listIterator = mEventMap.keySet().iterator();
      
      // Selects every waiting task of the job regardless of process ID, comparing IDs ignoring
      // case.
      while(listIterator.hasNext()){
        //Taskの取得
        String key = (String)listIterator.next() ;
        _task = (Task)mEventMap.get(key);
        if (_task != null){
          procJobID = _task.getProcJobID();
          if (procJobID != null &&
              procJobID.equalsIgnoreCase(inProcessJobID)){
            taskList.add(_task);
          }
        }
      }
    
      if (taskList != null){
        //タスクリストを巡回
        Iterator tIterator = taskList.iterator();

        while(tIterator.hasNext()){
          Task task = (Task)tIterator.next();
          mEventMap.remove(task.getTaskID());
        }
      }
    }

    if(!taskList.isEmpty()){

      notifyTaskEvent(taskList,iEvent);

      bResult = true;
    }
    else {
      LoggerHolder.getLogger().warning(new LogMessage("Not Exist taskList.",
                                                      "notify(String,int)" ,
                                                      CLASS_NAME));
    }
    return bResult;
  }
 
  
  /**
   * <p>Task待合・通知IF</p>
   * 待ちつづけるeventID番号の通知を行う。
   * 
   * @param  inTask 該当するTask
   * @param  inEvent 通知するevent番号
   * @param  inAddAttrs 追加する属性
   * @return 動作結果
   */
  protected boolean notify(Task inTask, int inEvent,RecipeProcess inAddAttrs){
    boolean bResult = false;
 
    // This overload does not take the task out of the waiting map. It notifies the task directly
    // with the extra attributes, and a Continue result puts the task into the map again.
    if(inTask != null ){

      NotifyEventResult resultStatus =  notifyTaskEvent(inTask ,inEvent ,inAddAttrs);
      setEventResult(inTask,resultStatus);
      
      bResult = true;
    }
    else {
      LoggerHolder.getLogger().warning(new LogMessage("Task is null.",
          "notify(Task,int)" ,
          CLASS_NAME));
    }
 
    return bResult;
  }
 
  
  protected void addWaitingTask(Task inTask){
    synchronized(mEventMap){
      mEventMap.put(inTask.getTaskID(),inTask);
    }
  }

  protected File execute(ProcJobInfo inJobInfo ,
      Task inTask ,
      File inTmpFile)
  throws UpmExecuteException {
    
    // Only registers the task, and the work happens when an event arrives. Returns null because no
    // result file exists yet.
    addWaitingTask( inTask );

    return null;
  }
  
  protected void execute( ProcJobInfo inJobInfo , 
      Task inTask ){
    try{
      // The start is announced and the ticket fetched before the task is parked. A task whose
      // ticket cannot be read is therefore aborted and never waits.
      notifyTaskStartedAtFirst(inTask);
      
      File ticketFile = getTicket(inTask);
      execute(inJobInfo,inTask ,ticketFile);
      
    } catch(IOException ioe) {
      String msg = "execute Task ID:" + inTask.getTaskID() + " but " +
      ioe.getClass() + ":" + ioe.getMessage() + " from " + inTask.toString() + " getTicket()";
      StringBuffer execInfo = new StringBuffer();
      execInfo.append("#execute(").append(inTask).append(")");

      LoggerHolder.getLogger().error(new LogMessage(msg , execInfo.toString() , CLASS_NAME));
      inTask.notifyAborted();
    } catch(UpmExecuteException e){
      String msg = "execute Task ID:" + inTask.getTaskID() + " but " +
      e.getClass() + ":" + e.getMessage() + " from " + inTask.toString() + " getTicket()";
      StringBuffer execInfo = new StringBuffer();
      execInfo.append("#execute(").append(inTask).append(")");

      LoggerHolder.getLogger().error(new LogMessage(msg , execInfo.toString() , CLASS_NAME));
      inTask.notifyAborted();
    }
  }
  //----------------------------------------------------------------------------//
  
  /**
   * <p>DefaultUtilProcManegerのイベントリスナーのセッター(protected)</p>
   * 
   * 
   * @param  inManager 対象となるDefaultUtilProcManeger
   */
  protected void setEventListener(UtilProcManager inManager){
    // Marks this process as an event listener and registers it with the manager, so that events
    // can reach it.
    mIsEventListener = true;
    inManager.addEventListener(this);
  }
  
  
  /**
   * <P>設定されたEvent実施結果を受け取り、対象Taskに設定する。</P>
   * - Task内のTicketが不要になる場合はTicketをnullに</br>
   * - AffectProgressの設定は実施済</br>
   * 
   * 
   * @param targetTask 対象になるTask
   * @param inStatus 受け取ったTaskに設定すべきStatus
   */
  protected void setEventResult(Task targetTask,NotifyEventResult inStatus){

    // Only a Continue result keeps the ticket, since the task goes back to waiting. Refused
    // finishes the task the same way as Completed. An unknown status leaves the task's state
    // unchanged but still removes its ticket.
    boolean removeTicket = true;
    
    if(inStatus.mStatus == EVENT_STATUS_CONTINUE){
      addWaitingTask( targetTask );
      removeTicket = false;

    }else if (inStatus.mStatus == EVENT_STATUS_COMPLETED){
      targetTask.notifyCompleted();

    }else if (inStatus.mStatus == EVENT_STATUS_STOPPED){
      targetTask.notifyStopped();

    }else if (inStatus.mStatus == EVENT_STATUS_ABORTED){
      targetTask.notifyAborted();
        
    }else if (inStatus.mStatus == EVENT_STATUS_REFUSED){
      targetTask.notifyCompleted();
      
    }else{
      LoggerHolder.getLogger().warning(new LogMessage("Unknown Status : " + inStatus.mStatus , 
          "setEventResult(Task,NotifyEventResult)" , 
          CLASS_NAME));
    }
    
    if(removeTicket == true){
      removeTicket(targetTask.getTaskID());

      LoggerHolder.getLogger().notice(new LogMessage("Sucess. EventResult : " + inStatus.mStatus , 
          "setEventResult(Task,NotifyEventResult)" , 
          CLASS_NAME));
    }
  }
  //-----------------------------------------------------------------------------------------
  
  
  /**
   * 任意の通知id を処理窓口回投する。
   * 引数のリストの内容は一致したProcessJobのTaskとする。
   * 
   * @param  inEventTasks 送信対象のtaskList
   * @param inEvent プロセス通知イベントid
   */
  protected void notifyTaskEvent(List inEventTasks , int inEvent ){

    // Sorted tasks A1, A2, B1, A3 give the groups A: [A1, A2, A3] and B: [B1]. A1 and B1 each
    // start a new list, A2 reuses the current one, and A3 finds A's list again in the map.
    // workProcessID remembers the last process ID, so consecutive tasks of the same process skip
    // the map lookup.
    List eventTasks = sortTask(inEventTasks);
    Map groupingMap = new HashMap();
    int listSize    = eventTasks.size(); 
    String workProcessID = "";
    List mapItem    = null;

    for(int cnt=0;cnt<listSize;cnt++){
      Task targetTask = (Task)eventTasks.get(cnt);
      String processID = targetTask.getProcessID();
      
      if(!workProcessID.equals(processID)){
        mapItem = (List)groupingMap.get(processID);
        workProcessID = processID;

        if(mapItem == null){
          mapItem = new ArrayList();
          groupingMap.put(processID,mapItem);
        }
      }
      mapItem.add(targetTask);
    }

    // Groups are visited in HashMap order, which is unspecified. Within a group, the sorted order
    // is kept.
    for(Iterator it = groupingMap.entrySet().iterator(); it.hasNext(); ){
      Map.Entry mapEntry = (Map.Entry)it.next();

      List taskList = (List) mapEntry.getValue();
      notifyProcessTaskEvent(taskList,inEvent);
    }
  }

  
  //---------------------------------------------------------------------------------//
  private void notifyProcessTaskEvent(List inEventTasks ,  int inEvent){
    
    NotifyEventResult resultStatus;
    
    if(inEventTasks == null){
      LoggerHolder.getLogger().warning(new LogMessage("Not Exist sortTaskList.",
          "notifyProcessTaskEvent(List,int)" ,
          CLASS_NAME));
      return;
    }

    int taskLength = inEventTasks.size();

     for(int i = 0 ; i < taskLength ; i++){
       Task targetTask = (Task)inEventTasks.get(i);
       if(targetTask != null){
         // Only the last task of each group affects progress. For three tasks the flags are false,
         // false, true, so each group reports progress once.
         if( i == (taskLength - 1 ) ){
           targetTask.setAffectProgress(true);
         }else{
           targetTask.setAffectProgress(false);
         }
         resultStatus = notifyTaskEvent(targetTask ,inEvent ,null);
         setEventResult(targetTask,resultStatus);
       }
       else {
         LoggerHolder.getLogger().warning(new LogMessage("Not Exist Task.",
             "notifyProcessTaskEvent(List,int)" ,
             CLASS_NAME));
       }
     }
  }
  
  
  /**
   * The subclass handles the event for one task and returns what should happen to it. inAddAttrs
   * is null when this is called from group delivery.
   */
  protected abstract NotifyEventResult notifyTaskEvent(Task inEventTask , int inEvent,RecipeProcess inAddAttrs);
   
  /**
   * The subclass orders the tasks before grouping. The result must not be null, because its size
   * is read directly.
   */
  protected abstract List sortTask(List inEventTasks);
   
  
  /**
   * <p>
   * 処理結果のenum情報
   * </p>
   * 
   */
  public class NotifyEventResult{
    /**
     * NotifyEventResult is a non-static inner class, so it is created from within an
     * EventWaitingUtilProc instance. setEventResult compares mStatus against the EVENT_STATUS_
     * constants.
     */
    protected String mStatus;
    protected File   mResultFilePath;
    
    /**
     * <p>コンストラクタ</p>
     * 
     * @param inStatus 処理結果
     * @param inFilePath イベント成功時に設定するファイル名
     */
    public NotifyEventResult(String inStatus,File inFilePath){
      mStatus = inStatus;
      mResultFilePath = inFilePath;
    }
  }
}
