/*
 * Hands executable tasks from a TaskSender to worker TaskAllocator threads, one per task key, and
 * records why tasks cannot be placed. A background thread started by launch waits on mLock until a
 * request flag is set by notifyUpdateTaskList, a retry or a device becoming vacant. It then has
 * allocateTask fetch the TaskAssignor jobs, sort them by priority and merge their tasks into lists
 * keyed by process type plus a recorder nickname or inkjet group ID, before pushing each list to
 * its allocator. Failure checks register events for task types no server can run, for
 * all-unconnected servers and for servers short on disk, and keep maps of event IDs that
 * indicateEventMessage and processingEvent clear again. A nested thread polls the execute server
 * list every minute while the launcher runs.
 */
package jp.co.pelvalix.egleg.flc.cook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.pelvalix.egleg.cfw.chef.Task;
import jp.co.pelvalix.egleg.cfw.chef.TaskAssignor;
import jp.co.pelvalix.egleg.cfw.chef.TaskLauncherObserver;
import jp.co.pelvalix.egleg.cfw.chef.TaskSender;
import jp.co.pelvalix.egleg.dfw.util.DfwConfig;
import jp.co.pelvalix.egleg.evt.EventAdditionalInfo;
import jp.co.pelvalix.egleg.evt.EventOptionReciver;
import jp.co.pelvalix.egleg.evt.EventOriginInfo;
import jp.co.pelvalix.egleg.evt.EventReactionMessage;
import jp.co.pelvalix.egleg.evt.EventRecorder;
import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.dev.DeviceActivityWatcher;
import jp.co.pelvalix.egleg.flc.dev.DeviceManager;
import jp.co.pelvalix.egleg.flc.dev.ExecuteServerListUpdateManager;
import jp.co.pelvalix.egleg.flc.dev.LBUtil;
import jp.co.pelvalix.egleg.flc.dev.StaticDeviceInfo;
import jp.co.pelvalix.egleg.flc.event.FileEventRecorder;
import jp.co.pelvalix.egleg.flc.event.FlcEventMessage;
import jp.co.pelvalix.egleg.flc.lb.IJRipServerMap;
import jp.co.pelvalix.egleg.flc.lb.ServerStartEventHandler;
import jp.co.pelvalix.egleg.flc.lb.lblog.TaskAssignmentLoggerHolder;
import jp.co.pelvalix.egleg.ofa.ptrdrivelist.PtrDrive;
import jp.co.pelvalix.egleg.ofa.ptrdrivelist.PtrDriveListParser;
import jp.co.pelvalix.egleg.rapi.RapiUtil;
import jp.co.pelvalix.egleg.rlx.executeserverlist.RlxDiskInfo;
import jp.co.pelvalix.egleg.rlx.executeserverlist.RlxDiskInfoList;
import jp.co.pelvalix.egleg.rlx.executeserverlist.RlxServer;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.swc.util.IPManager;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Besides running the allocation loop, the class is the observer the TaskSender notifies and the
 * device watcher told of vacant devices. It is also the receiver passed to every event it
 * registers, so reactions to those events come back through indicateEventMessage.
 */
public class TaskLauncher implements TaskLauncherObserver,DeviceActivityWatcher,Runnable,EventOptionReciver, ServerStartEventHandler {
  private static final String CNAME = "TaskLauncher";
  /**
   * Used as the recorder nickname whenever a device name has no entry in mRecNicknameMap, so keys
   * end in either a mapped IP or this text; checkUnconnectedServerError also skips its check when
   * a server map contains this value as a key.
   */
  protected static String LOCALHOST = "localhost";
  /**
   * Checked as an exact, case-sensitive pattern in createTaskAllocatorKeyNameForTask, while most
   * other type checks prefix "(?i)" and match case-insensitively.
   */
  protected static final String RIPFORREC_TYPE = "scr:DotTiffRecording";
  protected static final String RIPFORREC_SUBTYPE = "scr:RipforRecorder";
  protected static final String APPE_RIPFORREC_TYPE = "scr:PdfScreening";
  protected static final String APPE_RIPFORREC_SUBTYPE = "scr:RipForRec";
  private static final String TYPE_SCR_INKJET_RENDERING = "scr:InkjetRendering";
  private static final String TYPE_SCR_PDFRENDERING = "scr:PdfRendering";
  /**
   * Shared allocator key for PDF rendering work, so tasks of several process types can end up in
   * one allocator's list.
   */
  protected static final String PDFRIP_DEVICE = "PdfRip";
  protected static final String RECORDER_DEVICE = "DotTiffRecording";
  protected static final String TYPE_SCR_DOTTIFF = "scr:DotTiffOut";
  private static final String TYPE_SCR_PWPDFOUTPUT = "scr:PwPDFOutput";
  private TaskSender mProcessJobManager;
  private DeviceManager mDeviceManager;
  /**
   * Loop condition for both the launcher thread and the ServerDiskUsageWatcher thread; launch sets
   * it and stop clears it.
   */
  private boolean mExec;
  //for synchronize assign task start
  private boolean mAssigned;
  /**
   * Monitor the launcher thread waits on and registerTaskAssignRequest notifies.
   */
  private Object mLock = new Object();
  //for synchronize assign task end
  protected Map<String,String> mProcTaskTypeErr = null;
  //recorder path
  private PtrDriveListParser mPtrDriveListParser = null;
  /**
   * Servers already named in an unconnected-server event; created on first use, appended by
   * checkUnconnectedServerError and emptied by processingEvent.
   */
  private List<String> mUnconnectedServer = null;
  /**
   * Maps a server IP to the disk-shortage event (code 76) that reported it; an IP already present
   * is not reported again until indicateEventMessage removes it.
   */
  private Map<String, String> mLackingResourceServer=null;
  private ServerDiskUsageWatcher mServerDiskResourceWatcher=null;
  /**
   * Keyed by drive nickname with the drive's RJS IP as value, holding only drives whose IP is not
   * this host's; lookups by a task's device name therefore yield an IP, and a miss means the local
   * host.
   */
  private Map<String, String> mRecNicknameMap = null;
  /*for unallocated non load balance task*/
  protected Map<String, String> mNonAllocationTaskTypeMap = null;
  /*for unallocated load balance task*/
  protected List<String> mNonAllocationTaskList = new ArrayList<String>();
  /**
   * One allocator per task key; this class adds entries and never removes them, so a key seen once
   * keeps its thread.
   */
  private Map<String,TaskAllocator> mAllocatorMap = new HashMap<String,TaskAllocator>();

  /**
   * Orders jobs by ascending priority number before their tasks are merged.
   */
  private ProcJobPriorityComparator mTaskAssignorComparator = new ProcJobPriorityComparator();
  /**
   * Orders each per-type task list by ascending priority key.
   */
  private TaskPriorityComparator mTaskComparator = new TaskPriorityComparator();

  /**
   * Reads the recorder drive list once, so drives added later are not mapped until a new launcher
   * is constructed.
   */
  public TaskLauncher() {
    mExec = false;
    mPtrDriveListParser = PtrDriveListParser.getInstance(FlcConfigMap.getSystemDir() + "/" + SystemFolderStructure.getRecorderPath());
    // create mRecNicknameMap
    mRecNicknameMap = new HashMap<String, String>();
    List<PtrDrive> ptrDriveList = mPtrDriveListParser.getPtrDriveList();
    for (PtrDrive ptrDrive : ptrDriveList) {
      String ipAddress = ptrDrive.getRjsIP();
      // Drives on this host are left out so that their lookups fall back to LOCALHOST, giving them
      // the same keys as other local work.
      if (ipAddress != null && !isLocalHost(ipAddress)) {
        mRecNicknameMap.put(ptrDrive.getNickName(), ipAddress);
        LoggerHolder.getLogger().verbose(new LogMessage("mRecNickNameMap.put(" + ptrDrive.getNickName() + ", " + ipAddress + ")",
            "TaskLauncher()", CNAME));
      }
    }

  }

  /**
   * A second call while mExec is true does nothing; each launch starts the allocation thread and a
   * new disk watcher, and both stop when stop clears mExec.
   */
  public void launch(){
    if(!mExec){
      mExec = true;
      new Thread(this,"TaskLauncher").start();
      mServerDiskResourceWatcher=new ServerDiskUsageWatcher();
      mServerDiskResourceWatcher.start();
     }
  }

  /**
   * Only clears the flag; a launcher thread blocked in wait keeps waiting until the next notify,
   * after which it sees the flag and returns.
   */
  public void stop(){
    mExec=false;
  }

  public void run() {
    while(mExec){
      synchronized (mLock) {
        // The flag is checked under the lock before waiting, and registerTaskAssignRequest sets it
        // before notifying, so a request made while allocateTask was running is not lost to a wait
        // that starts later.
        if (!hasTaskAssignReqeuest()) {
          try {
            mLock.wait();
          } catch (InterruptedException e) {
            // An interrupt is printed and the loop carries on to the exit check and a possible
            // allocation pass.
            System.out.println("failed");
          }
        }

        // Catches stop after a wake-up so the thread exits rather than allocating once more.
        if (!mExec) {
          return;
        }
        // Cleared while still holding the lock so any request arriving during allocateTask sets it
        // again and forces another pass.
        removeTaskAssignRequest();
      }
      // Allocation runs outside mLock so callers of registerTaskAssignRequest never block on a
      // full pass.
      try {
        allocateTask();
      } catch (Throwable e) {
        //catch all Exception and log
        LoggerHolder.getLogger().error(new LogMessage(e.getMessage(), "TaskLauncher.run()", CNAME));
        e.printStackTrace();
      }
    }
  }

  protected boolean hasTaskAssignReqeuest() {
    return mAssigned;
  }

  /**
   * Flags the request first and then wakes the waiting thread; the flag alone ensures the request
   * is served even if the thread is not yet waiting.
   */
  protected void registerTaskAssignRequest() {
    //do not delay
    setTaskAssignRequest();
    synchronized (mLock) {
      mLock.notify();
    }
  }

  protected void setTaskAssignRequest() {
    mAssigned = true;
  }

  protected void removeTaskAssignRequest() {
    mAssigned = false;
  }


  /**
   * Rejects null; allocateTask calls this sender without a null check, so it has to be set before
   * the first pass.
   */
  public void setProcessJobManager(TaskSender procJobManager){
    if(procJobManager==null){
      throw new IllegalArgumentException("ProcJobManager cannot be set up.");
    }
    mProcessJobManager = procJobManager;
  }

  /**
   * Rejects null; checkAssigningTaskErr and validateExecutableOutputDevice use the manager without
   * a null check, while some other checks skip their work when it is unset.
   */
  public void setDeviceManager(DeviceManager m){
    if(m==null){
      throw new IllegalArgumentException("DeviceManager cannot be set up.");
    }
    mDeviceManager = m;
  }

  protected DeviceManager getDeviceManager() {
    return mDeviceManager;
  }

  /**
   * Schedules a new allocation pass; this is the path used by the task sender, retries, device
   * vacancies and event clean-up.
   */
  public void notifyUpdateTaskList(){
    LoggerHolder.getLogger().verbose(new LogMessage("Notify update task list","notifyUpdateTask()", CNAME));
    registerTaskAssignRequest();
    if(DfwConfig.isDebugMode()){
      TaskAssignmentLoggerHolder.getLogger().verbose(new LogMessage("Notify update task list","notifyUpdateTask()", CNAME));
    }
  }

  //stop current allocating task loop
  private void breakTaskAllocator() {
    LoggerHolder.getLogger().verbose(new LogMessage("Break current assiging task loop","breakTaskAllocator()", CNAME));
    if (DfwConfig.isDebugMode()) {
      TaskAssignmentLoggerHolder.getLogger().verbose(new LogMessage("Break current assiging task loop", "breakTaskAllocator()", CNAME));
    }
    for (TaskAllocator p : mAllocatorMap.values()) {
      p.notifyUpdateTask();
    }
  }

  /**
   * Records the task's key as one that cannot run. The key is type plus subtype, plus the recorder
   * IP or "localhost" for PdfScreening tasks, or the inkjet group ID for inkjet tasks. For
   * example, type scr:PdfScreening, subtype scr:RipForRec and an unmapped device gives
   * "scr:PdfScreeningscr:RipForReclocalhost". hasNeverExecuteTask must build the same key.
   */
  private void addTaskNeverExecute(Task task) {
    String errType = task.getProcessType();
    String errSubType = task.getProcessSubType();
    String taskType = errType;
    if(errSubType!=null&&errSubType.length()>0)
      taskType = taskType + errSubType;
    if (errType.matches("(?i)"+APPE_RIPFORREC_TYPE)) {
      String nickName = mRecNicknameMap.get(task.getDeviceName());
      if (nickName == null) {
        nickName = LOCALHOST;
      }
      taskType = taskType + nickName;
    }
    else if (errType.matches("(?i)"+TYPE_SCR_INKJET_RENDERING)) {
      IJRipServerMap ijrip = IJRipServerMap.getInstance();
      String groupID = ijrip.getGroupIDByPrinterName(task.getDeviceName());
      taskType = taskType + groupID;
    }
    //value of recNickName is localhost and the server's ip addresses if it is in loadbalance environment
    if (!mNonAllocationTaskList.contains(taskType)) {
      mNonAllocationTaskList.add(taskType);
    }
  }

  /**
   * Resets the task for another assignment and schedules a pass so it is picked up again.
   */
  protected void retryExecuteTask(Task task) {
    task.reAssign();
    this.notifyUpdateTaskList();
  }

    /**
   * to get task has the same key name with taskAllocator
   * so that the task can be set to the relative taskAllocator
   * @param task
   * @return String
   */

  private String createTaskAllocatorKeyNameForTask(Task task) {
    String processType = task.getProcessType();
    String allocatorKeyName = processType;
    if (processType.matches(RIPFORREC_TYPE)) {
      notifyUpdateTaskList();
      return allocatorKeyName;
    } else if (processType.matches("(?i)" + TYPE_SCR_INKJET_RENDERING)) {
      IJRipServerMap ijrip = IJRipServerMap.getInstance();
      String groupID = ijrip.getGroupIDByPrinterName(task.getDeviceName());
      allocatorKeyName = processType + groupID;
      return allocatorKeyName;
    }
    // environment kind 1 is the non load balance environment
    boolean isLoadBalance = RapiUtil.getEnvironmentKind() != 1;
    if (isLoadBalance) {
      allocatorKeyName = createTaskAllocatorKeyNameForTaskInLoadBalanceEnv(task);
      return allocatorKeyName;
    } else {
      allocatorKeyName = createTaskAllocatorKeyNameForTaskInNonLoadBalanceEnv(task);
    }
    return allocatorKeyName;
  }

  /**
   * In load balancing, PdfScreening tasks get a recorder-specific key: "scr:RipForRec" plus the
   * nickname lookup result for the RipForRec subtype, otherwise "scr:DotTiffOut" plus that result.
   * PdfRendering tasks use the shared PdfRip key, and any other type keeps its own name.
   */
  private String createTaskAllocatorKeyNameForTaskInLoadBalanceEnv(Task task) {
     String processType = task.getProcessType();
     String keyName = processType;
     if (keyName.matches("(?i)"+APPE_RIPFORREC_TYPE)) {
      String nickName = mRecNicknameMap.get(task.getDeviceName());
      if (nickName == null) {
          nickName = LOCALHOST;
      }
      String processSubType = task.getProcessSubType();
      if (processSubType != null && processSubType.matches("(?i)" +APPE_RIPFORREC_SUBTYPE)) {
           keyName = APPE_RIPFORREC_SUBTYPE+ nickName;
       } else {
         keyName = TYPE_SCR_DOTTIFF + nickName;
      }
    }  else if (keyName.matches("(?i)" + TYPE_SCR_PDFRENDERING)) {
      keyName = PDFRIP_DEVICE;
    }
    return keyName;
  }

  /**
   * Without load balancing, only PdfScreening tasks of the RipForRec subtype get a
   * recorder-specific key; other PdfScreening tasks, PdfRendering and PwPDFOutput tasks share the
   * PdfRip key.
   */
  private String createTaskAllocatorKeyNameForTaskInNonLoadBalanceEnv(Task task) {
    String processType = task.getProcessType();
    String keyName = processType;
    String processSubType = task.getProcessSubType();
    if (processSubType != null && processType.matches("(?i)"+APPE_RIPFORREC_TYPE) &&processSubType.matches("(?i)"+APPE_RIPFORREC_SUBTYPE)) {
      String nickName = mRecNicknameMap.get(task.getDeviceName());
      if (nickName == null) {
        nickName = LOCALHOST;
      }
      keyName = APPE_RIPFORREC_SUBTYPE +nickName;
      } else if (processType.matches("(?i)"+TYPE_SCR_PDFRENDERING+"||"+APPE_RIPFORREC_TYPE+"||"+TYPE_SCR_PWPDFOUTPUT)) {
        keyName =  PDFRIP_DEVICE;
      }

    return keyName;
  }

  /**
   * A vacancy for the DotTiffRecording type causes a full pass that rebuilds lists; any other
   * vacancy only wakes the existing allocators so they retry with their current lists. Nothing
   * happens before the first allocator exists.
   */
  public void notifyExecutableDevice(List<String> executableTaskTypes) {
    LoggerHolder.getLogger().verbose(new LogMessage("---- The device was vacant.","notifyExecutableDevice()", CNAME));
    if(executableTaskTypes!=null&&mAllocatorMap.size()>0){
        if(executableTaskTypes.contains(RIPFORREC_TYPE)){
              notifyUpdateTaskList();
        }
        else{
            for (TaskAllocator p : mAllocatorMap.values()) {
                p.notifyExecutable();
            }
        }
      }
  }

  /**
   * Runs only while no newer request is pending; otherwise the run loop will pass again at once
   * and this pass would use stale data. Steps run in order: pause allocators, fetch jobs, group
   * tasks, apply the subclass hook, then push lists and resume.
   */
  protected synchronized void allocateTask() {
    if(!hasTaskAssignReqeuest()) {
      if (DfwConfig.isDebugMode()) {
        TaskAssignmentLoggerHolder.getLogger().verbose(new LogMessage("Creating waiting task list for TaskAllocator threads", "allocateTask()", CNAME));
      }
      breakTaskAllocator();
      List<TaskAssignor> procJobList = mProcessJobManager.getExecutableTaskList();
      Map<String, List<Task>> typeTaskMap = sortTaskMap(procJobList); // create a key map about the task list
      adjustTaskAssignor(typeTaskMap);
      updateTaskListForTaskAllocator(typeTaskMap);
    }
  }


  /**
   * Lets a subclass change the grouped lists before they reach the allocators.
   */
  protected void adjustTaskAssignor(Map<String, List<Task>> typeTaskMap) {
    // hook for subclasses
  }

  /**
   * Sorts the fetched job list in place, then walks the jobs from lowest priority number up. Each
   * job's per-type lists are sorted and appended to the merged list for their key, so a merged
   * list holds tasks job by job in job order, each job's tasks in priority-key order.
   */
  private Map<String,List<Task>> sortTaskMap(List<TaskAssignor> procJobList) {
    Collections.sort(procJobList,mTaskAssignorComparator);
    Map<String, List<Task>> taskMap = new HashMap<String, List<Task>>();
    String recNickName = "";
    Iterator<TaskAssignor> procIte=procJobList.iterator();
    while(procIte.hasNext()){
      TaskAssignor procJob = procIte.next();
      Map<String,List<Task>> map = procJob.getTaskMap();
      for(Map.Entry<String,List<Task>> entry:map.entrySet()) {
      	List<Task> tmpList = entry.getValue();
        Collections.sort(tmpList,mTaskComparator);
        String taskType = entry.getKey();
        // Recorder keys carry a drive nickname after the prefix; it is replaced by the mapped IP
        // or "localhost" so that all drives on one server share one allocator key.
        if(taskType.startsWith(RIPFORREC_TYPE)){
        	//create recServer here
          setRecServer(tmpList);
          recNickName = mRecNicknameMap.get(taskType.substring(RIPFORREC_TYPE.length()));
          if(recNickName == null)
            recNickName = LOCALHOST;
          taskType = RIPFORREC_TYPE + recNickName;
        
        } 
        else if(taskType.startsWith(APPE_RIPFORREC_SUBTYPE)){
          setRecServer(tmpList);
          recNickName = mRecNicknameMap.get(taskType.substring(APPE_RIPFORREC_SUBTYPE.length()));
          if(recNickName == null)
            recNickName = LOCALHOST;   
          taskType = APPE_RIPFORREC_SUBTYPE + recNickName;
        }
        else if(taskType.startsWith(TYPE_SCR_DOTTIFF)) {
          setRecServer(tmpList);
          recNickName = mRecNicknameMap.get(taskType.substring(TYPE_SCR_DOTTIFF.length()));
          if(recNickName == null)
            recNickName = LOCALHOST;
          taskType = TYPE_SCR_DOTTIFF + recNickName;
        } else if (taskType.startsWith(TYPE_SCR_INKJET_RENDERING)) {
          String printerName = taskType.substring(TYPE_SCR_INKJET_RENDERING.length());
          IJRipServerMap ijrip = IJRipServerMap.getInstance();
          String groupID = ijrip.getGroupIDByPrinterName(printerName);
          taskType = TYPE_SCR_INKJET_RENDERING + groupID;
        }
        // Several jobs, or several printers of one group, can produce the same key, so their tasks
        // are appended to a single list.
        List<Task> tl = taskMap.get(taskType);
        if(tl==null){ 
        	tl = new ArrayList<Task>();
          taskMap.put(taskType, tl);
        }
        tl.addAll(tmpList);
      }
    }
    return taskMap;
  }

  /**
   * Gives each key's list to its allocator, creating and starting one for a key seen for the first
   * time.
   */
  private void updateTaskListForTaskAllocator(Map<String,List<Task>> typeMap){
    //each Task allocator has one type task list
    for(Map.Entry<String,List<Task>> entry : typeMap.entrySet()){
      String type = entry.getKey();
      TaskAllocator ta = mAllocatorMap.get(type);
      if(ta==null){
        if (DfwConfig.isDebugMode()) {
          TaskAssignmentLoggerHolder.getLogger().verbose(
              new LogMessage("Create new TaskAllocator[" + type + "]",
                             "updateTaskListForTaskAllocator(map)", CNAME));
        }
        LoggerHolder.getLogger().verbose(new LogMessage(
            "Create new TaskAllocator[" + type + "]",
            "updateTaskListForTaskAllocator(map)", CNAME));
        ta = new TaskAllocator(type,entry.getValue(),this);
        mAllocatorMap.put(type, ta);
        ta.start();
      }
      else{
      	ta.updateTaskList(entry.getValue());
       }
     }
    //all allocator update every time
    for (TaskAllocator p : mAllocatorMap.values()) {
        p.resumeThread();
     }
  }

  /**
   * Raises event 73 on the task with the task type as its parameter, then aborts the task even
   * when the event could not be sent.
   */
  protected void registerRipIPEmptyErrorEvent(Task task,String taskType) {
    String procID = task.getProcJobID();
    String taskID = task.getTaskID();

    FlcEventMessage eventMessage;
    eventMessage = FlcEventMessage.createEventMessage(procID, taskID, "EG_FlowCenterEvent.txt", "73",
            "Task",
            new String[]{ taskType });
    try{
      task.notifyEvent(eventMessage);
    }catch(WrongNotifyEventException e){
      LoggerHolder.getLogger().warning(new LogMessage("Failed to register event 73: "+e.getMessage(),
          "registerRipIPEmptyErrorEvent(Task,String)", CNAME));
    }
    task.notifyAborted();
  }

  /**
   * Keeps only the devices the device manager says can execute the task; every element of the
   * input list must be a StaticDeviceInfo.
   */
  protected List getDeviceList(Task task, List deviceIDListByIP) {
    List ret = new ArrayList();
    for (Iterator iter = deviceIDListByIP.iterator(); iter.hasNext(); ) {
      StaticDeviceInfo dev = (StaticDeviceInfo) iter.next();
      String deviceID = dev.getDeviceID();
      boolean isExecutableTask = mDeviceManager.isExecutableTask(deviceID, task);
      if (isExecutableTask) {
        ret.add(dev);
      }
    }
    return ret;
  }

  public boolean isExecuting(){
    return mExec;
  }

  /**
   * Only touches tasks whose recorder server is the empty string; a null value does not equal ""
   * and is skipped too. A failure on one task is logged and the loop goes on with the next.
   */
  private void setRecServer(List<Task> taskList) {
    for (Task task : taskList) {
      if (!"".equals(task.getRecServer())) {
        continue;
      }
      try {
        // Only DotTiffRecording tasks and PdfScreening tasks of the RipForRec subtype need a
        // recorder server.
        boolean needSetRecServer = LBUtil.isMathProcTypeTask(task, RIPFORREC_TYPE, null)
            || LBUtil.isMathProcTypeTask(task, APPE_RIPFORREC_TYPE, APPE_RIPFORREC_SUBTYPE);
        if (needSetRecServer) {
          String recNickName = mRecNicknameMap.get(task.getDeviceName());
          if(recNickName == null) {
            task.setRecServer(LOCALHOST);

          }else{
            task.setRecServer(recNickName);
          }
        }
      } catch (Exception e) {
        LoggerHolder.getLogger().warning(new LogMessage("Failed to get device nickname", "setTaskRecServer(List)", CNAME));
      }
    }
  }

  /**
   * Compares against this host's private IP as reported by IPManager.
   */
  private boolean isLocalHost(String ipAddress) {
    return IPManager.getInstance().getPrivateIPAddress().equals(ipAddress);
  }

  /**
   * Called back for events this class registered. A missing or empty ID returns false. Otherwise
   * the first type error with that ID is dropped together with every never-execute key that begins
   * with that type, which covers its nickname and group ID variants, and so is the first
   * lacking-disk server with that ID.
   */
  public boolean indicateEventMessage(EventReactionMessage message) throws  WrongNotifyEventException{

    String eventID = message.getEventID();

    if ((null == eventID) || ("".equals(eventID))) {
      return false;
    }

    /*for unallocation task type*/
    if (null != mProcTaskTypeErr) {
      synchronized(mProcTaskTypeErr) {
        Set<String> typeSet = mProcTaskTypeErr.keySet();

        if ((null != typeSet) && (typeSet.size() > 0)) {
          for (String type : typeSet) {
            String errorEventID = mProcTaskTypeErr.get(type);
            if (eventID.equals(errorEventID)) {
              mProcTaskTypeErr.remove(type);
              // process load balance task
              Iterator<String> ita = mNonAllocationTaskList.iterator();
              while (ita.hasNext()) {
                String taskType = ita.next();
                if (taskType.startsWith(type)) {
                  ita.remove();
                }
              }
              // Leaving right after the removal keeps the key-set loop from running on after the
              // map changed.
              break;
            }
          }
        }
      }
    }

    /*for  lacking Resource Servers*/
    if(null!=mLackingResourceServer){
      Set<String> serverSet = mLackingResourceServer.keySet();
      if((null!=serverSet)&&(serverSet.size()>0)){
        for(String server:serverSet){
          String errorEventID = mLackingResourceServer.get(server);
          if(eventID.equals(errorEventID)){
            mLackingResourceServer.remove(server);
            break;
          }
        }
      }
    }

    return true;
  }

  public boolean isWaitForDouble()  throws  WrongNotifyEventException{
    return false;
  }

  /**
   * always wait when need manual retry
   */
  public boolean isManualMode()  throws  WrongNotifyEventException{
    return true;
  }

  /**
   * The key is the type followed by the subtype when one is given; a second call for the same key
   * replaces the stored event ID.
   */
  public void addTypeTaskErrEvt(String errType, String errSubType, String errEvtID){
    if (null == mProcTaskTypeErr) {
      mProcTaskTypeErr = new HashMap<String,String>();
    }
    String taskType = errType;
    if (null != errSubType && errSubType.length()>0) {
      taskType = taskType + errSubType;
    }
	
    mProcTaskTypeErr.put(taskType, errEvtID);
  }

  /**
   * Builds the same key as addTypeTaskErrEvt; false when no error has been recorded yet.
   */
  public boolean isTypeTaskErrEvtExisting(String errType, String errSubType){
    boolean result = false;
    if (null != mProcTaskTypeErr) {
      String taskType = errType;
      if (null != errSubType && errSubType.length()>0) {
        taskType = taskType + errSubType;
      }
      result = mProcTaskTypeErr.containsKey(taskType);
    }
    return result;
  }
  
  /**
   * The first event ID stored for a server is kept; later reports for it are ignored until
   * indicateEventMessage removes it.
   */
  private void addLackingResourceServer(String server, String eventId) {
    if (mLackingResourceServer == null) {
      mLackingResourceServer= new HashMap<String, String>();
      mLackingResourceServer.put(server, eventId);
    } else {
      if (!isLackingResourceServerExisting(server)) {
        mLackingResourceServer.put(server, eventId);
      }
    }
  }


  /**
   * Builds the same key as addTaskNeverExecute, but from the given device name instead of a task.
   */
  protected boolean hasNeverExecuteTask(String errType, String errSubType, String deviceName) {
    String taskType = errType;
    if (errSubType != null && errSubType.length() > 0)
      taskType = taskType + errSubType;
    if (errType.matches("(?i)" + APPE_RIPFORREC_TYPE)) {
      String nickName = mRecNicknameMap.get(deviceName);
      if (nickName == null) {
        nickName = LOCALHOST;
      }
      taskType = taskType + nickName;
    } else if (errType.matches("(?i)" + TYPE_SCR_INKJET_RENDERING)) {
      IJRipServerMap ijrip = IJRipServerMap.getInstance();
      String groupID = ijrip.getGroupIDByPrinterName(deviceName);
      taskType = taskType + groupID;
    }
    //value of recNickName is localhost and the server's ip addresses if it is in loadbalance environment
    return mNonAllocationTaskList.contains(taskType);
  }
   private boolean isLackingResourceServerExisting(String server){
    boolean result=false;
    if(null!=mLackingResourceServer){
      result= mLackingResourceServer.containsKey(server);

    }
  return result;
  }

  private void updateLackingResourceServerMap(List<String> serverList, String eventId){
    if((null!=serverList)&&(serverList.size()>0)){
      for(String server:serverList){
        addLackingResourceServer(server,eventId);
      }
    }

  }
  /**
   * Reads the servers the device manager marks as short of resources and keeps those not already
   * reported. For two new IPs A and B it builds "A ,B", registers one event 76 with that text and
   * maps both IPs to its ID.
   */
  protected void validationLackingResourceServer(Task task){
    if(null!=mDeviceManager){
      List <String> lstLackingResourceServer=mDeviceManager.getLackingResourceServers();
      if(null!=lstLackingResourceServer){
        int lackingServerSz=lstLackingResourceServer.size();
        if(lackingServerSz>0){
          List<String> lstInvalidServer=new ArrayList<String>();
          String strIPS="";
          for(int i=0;i<lackingServerSz;i++){
            String ip= lstLackingResourceServer.get(i);
            boolean isLackingResourceServerExisting= isLackingResourceServerExisting(ip);
            if(!isLackingResourceServerExisting){
              lstInvalidServer.add(ip);
              if(strIPS.length()>0){
                strIPS=strIPS+" ,";
              }
              strIPS=strIPS+ip;
            }

          }
          if (DfwConfig.isDebugMode()) {
            TaskAssignmentLoggerHolder.getLogger().warning(new LogMessage(task.getTaskID() + " failed to assign. " + "(" + task.getProcessType() + ", " + task.getProcessSubType() + ") because servers (" + strIPS + ") are lacking resource", "validationLackingResourceServer(Task)", CNAME));
          }
          if(lstInvalidServer.size()>0) {
            String eventID = registerEvent(new String[] {strIPS}, task,"76");
            updateLackingResourceServerMap(lstInvalidServer, eventID);
          }
        }
      }
     //clear it
      mDeviceManager.clearLstLackingResServer();
    }
   }

  private String registerEvent(String[] para, Task task, String errCode){
    return registerEvent(para,task, errCode, null);
  }
  
  /**
   * Registers a control event from the flow centre event file unless another file name is given,
   * with this object as receiver. Returns the new event ID, or null if registration throws.
   */
  private String registerEvent(String[] para, Task task, String errCode, String eventFile){
    String eventID = null;
    String procID = "";
    String taskID = "";
    String efName = "EG_FlowCenterEvent.txt";
    if(eventFile != null && !eventFile.equals(""))
    	efName = eventFile;
    if (null != task) {
    	procID = task.getProcessID();
    	taskID = task.getTaskID();
    }
    FlcEventMessage eventMessage = FlcEventMessage.createEventMessage(procID, taskID, efName, errCode, "Control", para);
    EventOriginInfo originInfo = new EventOriginInfo();
    originInfo.setErrorType("Control");
    EventRecorder eventLog = EventRecorderHolder.getEventRecoder();
    try {
      // For codes 74 and 84 an event with the same error ID already registered is merged: its
      // parameters and the new one are joined with ", " (existing "X" plus new "Y" gives "X, Y"),
      // the old event is indicated with "1" and the combined message is registered in its place.
      if("74".equals(errCode) || "84".equals(errCode)){

    	  String combinedEventId = eventLog.getRegisteredEventID(eventMessage.getErrorID());

          if (combinedEventId != null) {
            //construct task type list
            StringBuffer sb = new StringBuffer();
            String joinString = "";
    		List<String> list = eventLog.getEventByID(combinedEventId);
    		
    		for (String s : list) {
    			sb.append(joinString);
    			sb.append(s);
    			joinString = ", ";	    			
    		}
    		
    		sb.append(joinString);
    		sb.append(para[0]);
    		String s = sb.toString();
      		//unregister
            eventLog.indicateEvent(combinedEventId, "1");
          	eventMessage = FlcEventMessage.createEventMessage(procID, taskID, efName, errCode, "Control", new String[]{s});

          }

    	      
      }
      eventID = eventLog.registerEvent(eventMessage, this, originInfo);
    } catch (WrongNotifyEventException e) {
      e.printStackTrace();
    }
    return eventID;
  }

  /**
   * When the device manager finds no server able to run the task, the task's type gets one event,
   * its key is marked as never executable and true is returned. Otherwise the result depends on
   * whether all its servers are unconnected.
   */
  protected boolean checkAssigningTaskErr(Task task){
    boolean isError = false;
    if(!mDeviceManager.checkExecutableTask(task)){
      String errType = task.getProcessType();
      String errSubType = task.getProcessSubType();

      //get EventAdditionalInfo from process type and sub process type
      EventAdditionalInfo eventInfo = getTask(errType, errSubType);
      String errorCode = getErrorCode(errType);

      String value = eventInfo.getValue();
      // Code 74 uses the enum's text for the type, or "type(subtype)" when the enum returns its
      // DEFAULT entry; code 84 uses the device name.
      if ("74".equals(errorCode)) {
          if (EventAdditionalInfo.DEFAULT.equals(eventInfo)) {
              // cannot find task in the enum("Task")
              value = errType + "(" + errSubType + ")" ;
          }
      } else if ("84".equals(errorCode)) {
          value = task.getDeviceName();
      }

      // Only one event is raised per type and subtype until indicateEventMessage removes the
      // entry.
      if (!isTypeTaskErrEvtExisting(errType, errSubType)) {
        String evtID = registerEvent(new String[] {value} , task, errorCode);
        addTypeTaskErrEvt(errType, errSubType, evtID);
      }

      addTaskNeverExecute(task);

      LoggerHolder.getLogger().error(new LogMessage("Cannot found any server can execute task[" +task.getTaskID() + "]","checkAssigningTaskErr(Task)", CNAME));
      isError = true;
    }else{

      isError = checkUnconnectedServerError(task);
    }
    return isError;
  }

  /**
   * Only PdfScreening and inkjet tasks are checked here, by exact type name; every other type
   * passes. A failed check raises event 82 on the task with the device name and aborts it.
   */
  protected boolean validateExecutableOutputDevice(Task task, String deviceName) {
    boolean result = true;
    if (task.getProcessType().equals(APPE_RIPFORREC_TYPE)) {
      result = mDeviceManager.checkExecutableRecorderAndDotTiff(deviceName);
    } else if (task.getProcessType().equals(TYPE_SCR_INKJET_RENDERING)) {
        result = mDeviceManager.checkExecutableRipForPrint(deviceName);
    }
    if (!result) {// there is no executable device named deviceName
      try {
        if (DfwConfig.isDebugMode()) {
          TaskAssignmentLoggerHolder.getLogger().warning(new LogMessage(
                  "Task[" + task.getTaskID() + "] failed to assign because "
                          + " device name [" + deviceName + "]  cannot executed on any servers",
                  "validateExecutableOutputDevice(Task,String)", CNAME));
        }
        task.notifyEvent(FlcEventMessage.createEventMessage(task.getProcJobID(),
                                                    task.getTaskID(),
                                                    "EG_FlowCenterEvent.txt", "82",
                                                    "Task",
                                                    new String[] {deviceName}));
      } catch (WrongNotifyEventException e) {
        LoggerHolder.getLogger().warning(new LogMessage(
            "Failed to register event 82: " + e.getMessage(),
            "validateExecutableRecorderAndDotTiff(Task,String)", CNAME));
      }
      task.notifyAborted();
    }
    return result;
  }

  /**
   * Fails only when every server able to run the task is unconnected. For servers A and B both
   * reporting false, cnt equals size 2 and the task is blocked; if one is true, nothing happens.
   * No check is made when the map contains LOCALHOST.
   */
  protected boolean checkUnconnectedServerError(Task task){
    boolean isError = false;
    if(mDeviceManager!=null){
      List<String> notConnected = new ArrayList<String>();;
      int cnt = 0;
      int size = 0;
      Map<String,Boolean> serverStatus = mDeviceManager.getExecutableConnectedServer(task);
      if(serverStatus!=null&&serverStatus.size()>0){
        Set<String> serverSet = serverStatus.keySet();
        if(serverSet!=null&&(size=serverSet.size())>0&&!serverSet.contains(LOCALHOST)){
          for(String server:serverSet){
            if(!serverStatus.get(server)){
              cnt++;
              // Servers already named in an earlier event are counted but not listed again.
              if(!isUnconnectedServerExisting(server))
                notConnected.add(server);
            }
          }
          //if all server can execute the task is unconnected.
          if(cnt==size){
            String ips = "";
            String eventID = null;
            // With new unconnected servers the whole list is named in one fresh event 75, after
            // the previous shared event is indicated with "-1". With none new, eventID stays null
            // and updateNonAllocationTaskType reuses the current ID.
            if(notConnected.size()>0){
              addUnconnectedServer(notConnected);

              synchronized (mUnconnectedServer) {
                int cs = mUnconnectedServer.size();
                for (int i = 0; i < cs; i++) {
                  String ip = mUnconnectedServer.get(i);
                  ips += ip;
                  if (i < cs - 1) {
                    ips += " ,";
                  }
                }
              }
             
              clearUnconnectedServerEvent();

              eventID = registerEvent(new String[]{ips}, task,"75");
            }

            String taskType = task.getProcessType()+task.getProcessSubType();
            addTaskNeverExecute(task);

            updateNonAllocationTaskType(taskType, eventID);
            if (DfwConfig.isDebugMode()) {
              TaskAssignmentLoggerHolder.getLogger().error(new LogMessage("task [" +
                  task.getTaskID() + "] failed to assign because all of servers (" + ips + ") which can execute this task are not connected", "checkUnconnectedServerError(Task)", CNAME));
            }
            isError = true;
          }
        }
      }

    }

    return isError;
  }

  /**
   * Indicates the shared unconnected-server event with "-1", clears the type map, the unconnected
   * list and the never-execute keys, then schedules a pass so blocked tasks are tried again.
   */
  public void processingEvent() {
    if ((null != mNonAllocationTaskTypeMap) && (mNonAllocationTaskTypeMap.size() > 0)) {
      String eventID = null;
      for (String taskType : mNonAllocationTaskTypeMap.keySet()) {
        eventID = mNonAllocationTaskTypeMap.get(taskType);
        // All entries hold the same ID, so the first one is enough.
        break;
      }
      if ((null != eventID) && (!eventID.equals(""))) {
        FileEventRecorder eventLog = (FileEventRecorder) EventRecorderHolder.getEventRecoder();
        try {
          eventLog.indicateEvent(eventID, "-1");
        } catch (WrongNotifyEventException e) {
          LoggerHolder.getLogger().warning(new LogMessage(" Failed to processing event "
              + eventID+ " because: " +e.getMessage(),  "processingEvent()", CNAME));
        }
      }
      synchronized (mNonAllocationTaskTypeMap) {
        mNonAllocationTaskTypeMap.clear();
      }
    }

    if (null != mUnconnectedServer) {
      synchronized (mUnconnectedServer) {
        mUnconnectedServer.clear();
      }
    }

    mNonAllocationTaskList.clear();
    notifyUpdateTaskList();
  }

  /**
   * Adds the type if absent and then writes one event ID into every entry. For {T1:E1}, a call
   * with (T2, E2) gives {T1:E2, T2:E2}. A null or empty ID borrows the first non-empty ID already
   * stored, so (T3, null) on {T1:E2} gives {T1:E2, T3:E2}.
   */
  private void updateNonAllocationTaskType(String taskType, String eventID) {
    if (null == mNonAllocationTaskTypeMap) {
      mNonAllocationTaskTypeMap = new HashMap<String, String>();
    }
    synchronized (mNonAllocationTaskTypeMap) {
      if (null == eventID || eventID.equals("")) {
        if ((null != mNonAllocationTaskTypeMap) && (mNonAllocationTaskTypeMap.size() > 0)) {
          Set<String> typeSet = mNonAllocationTaskTypeMap.keySet();
          if ((null != typeSet) && (typeSet.size() > 0)) {
            for (String type : typeSet) {
              eventID = mNonAllocationTaskTypeMap.get(type);
              if ((null != eventID) && !"".equals(eventID)) {
                break;
              }
            }
          }
        }
      }

      if (!mNonAllocationTaskTypeMap.containsKey(taskType)) {
        mNonAllocationTaskTypeMap.put(taskType, eventID);
      }

      // if eventID has been changed, update eventID of all in map
      Set<String> typeSet = mNonAllocationTaskTypeMap.keySet();
      if ((null != typeSet) && (typeSet.size() > 0)) {
        for (String type : typeSet) {
          // Replacing the value of an existing key does not change the map's structure, so the
          // key-set loop can continue.
          mNonAllocationTaskTypeMap.put(type, eventID);
        }
      }
    }
  }

  private boolean isUnconnectedServerExisting(String server) {
    boolean result = false;
    if (null != mUnconnectedServer) {
      result = mUnconnectedServer.contains(server);

    }
    return result;
  }

  /**
   * Appends without checking for duplicates; callers pass only servers not already listed.
   */
  private void addUnconnectedServer(List<String> serverList) {
    if(mUnconnectedServer==null){
      mUnconnectedServer=new ArrayList<String>();

    }
    synchronized(mUnconnectedServer) {
      mUnconnectedServer.addAll(serverList);
    }
  }

  /**
   * Indicates the current shared event with "-1" but leaves the map as it is; the next
   * updateNonAllocationTaskType call overwrites every entry with the new ID.
   */
  private void clearUnconnectedServerEvent() {
    String evetID = null;
    if ((null != mNonAllocationTaskTypeMap) && (mNonAllocationTaskTypeMap.size() > 0)) {
      for (String taskType : mNonAllocationTaskTypeMap.keySet()) {
        evetID = mNonAllocationTaskTypeMap.get(taskType);
        break;
      }
      if ((null != evetID) && (!evetID.equals(""))) {
        FileEventRecorder eventLog = (FileEventRecorder) EventRecorderHolder.getEventRecoder();
        try {
          eventLog.indicateEvent(evetID, "-1");
        } catch (WrongNotifyEventException e) {
          LoggerHolder.getLogger().warning(new LogMessage(" Failed to processing event " +
                                        evetID + " because: " + e.getMessage(),
                                        "processingEvent()", CNAME));
        }
      }
    }

  }

  protected ServerDiskUsageWatcher getServerDiskResourceWatcher(){
    return mServerDiskResourceWatcher;
  }


  private EventAdditionalInfo getTask(String errorType, String errSubType) {
	  return EventAdditionalInfo.getEnum(errorType, errSubType);
  }

  /**
   * Code 84 for PdfScreening and inkjet rendering types, matched case-insensitively, and 74 for
   * all others.
   */
  private String getErrorCode(String errorType) {
	  String code = "74";
	  if (APPE_RIPFORREC_TYPE.equalsIgnoreCase(errorType)
			|| TYPE_SCR_INKJET_RENDERING.equalsIgnoreCase(errorType)) {
		  code = "84";
	  }
	  return code;
  }

  /**
   * An inner class, so its loop reads the launcher's mExec and ends when stop is called, at the
   * latest after the current one-minute sleep.
   */
  public class ServerDiskUsageWatcher extends Thread{
    /**
     * Age in milliseconds after which a connected, fixed server's data counts as stale.
     */
    private final static int UPDATE_TIME=300000; // 5 min
    private final static int INTERVAL=60000; //1min
    public void run(){
      try{
        while(mExec){
          refreshServerResource();
          sleep(INTERVAL);
        }
      }catch(Exception e){
        e.printStackTrace();
      }
    }

    /**
     * Asks for one update of the whole list if any connected server with fixed status was last
     * updated more than UPDATE_TIME ago. For example, a last update 360000 ms ago exceeds 300000
     * and triggers it. The last update is parsed as milliseconds since the epoch.
     */
    public void refreshServerResource() throws Exception{
      boolean update=false;
      RlxServer[] svrs=ExecuteServerListUpdateManager.getInstance().getExecuteServerList().getServer();
      long now=new Date().getTime();
      for(RlxServer svr:svrs){
        if(svr.getConnect().equalsIgnoreCase("true")&&svr.getStatus().equalsIgnoreCase("fixed")
          &&(now-Long.parseLong(svr.getLastUpdate()))>UPDATE_TIME){
          update=true;
        }
      }
      if(update){
        ExecuteServerListUpdateManager.getInstance().executeUpdate(true,false);
      }
    }

    /**
     * check if the disk lacking for taskAssign
     * @param ip
     * @throws java.lang.Exception
     * @return
     */
    public boolean verifyDiskResource(String ip) throws Exception{
      // Refreshes the given server first, then checks the disks of its first connected, fixed
      // entry that has disk info; false when no entry matches.
      boolean lacking=false;
      ExecuteServerListUpdateManager.getInstance().updateExecuteServer(ip);
      RlxServer[] svrs=ExecuteServerListUpdateManager.getInstance().getExecuteServerList().getServer();
      for(RlxServer svr:svrs){
        if(svr.getConnect().equalsIgnoreCase("true")&&svr.getIP().equalsIgnoreCase(ip)
          &&svr.getStatus().equalsIgnoreCase("fixed")&&svr.getDiskInfoList()!=null){
           lacking=checkLacking(svr.getDiskInfoList());
           break;
        }
      }


      return lacking;
    }

    /**
     * True as soon as one disk of type "Work" reports free space below the configured error
     * threshold; disks of other types are ignored.
     */
    private boolean checkLacking(RlxDiskInfoList rlxDiskInfoList){
      boolean lacking=false;
      RlxDiskInfo[] rdi=rlxDiskInfoList.getDiskInfo();
      loop:for(int m=0;m<rdi.length;m++){
        RlxDiskInfo info=rdi[m];
        if(info.getType().equals("Work")){
          long free= Long.parseLong(info.getFree());
          if(free< FlcConfigMap.getDeviceErrorDiskSpace()){
            lacking=true;
            break loop;
          }
        }
      }
      return lacking;
    }
  }

  /**
   * Sorts tasks by ascending priority key; if a key cannot be read, the result puts task0 after
   * task1.
   */
  class TaskPriorityComparator implements Comparator<Task>{
    public int compare(Task task0, Task task1) {
      int result;
      try {
        result = task0.getPriorityKey()-task1.getPriorityKey();
      } catch (Exception e) {
        e.printStackTrace();
        result = Integer.MAX_VALUE;
      }
      return result;
    }
  }

  /**
   * Sorts jobs by ascending priority number, so lower numbers are merged first; if a number cannot
   * be read, j0 sorts after j1.
   */
  class ProcJobPriorityComparator implements Comparator<TaskAssignor>{

    public int compare(TaskAssignor j0, TaskAssignor j1) {
      int result;
      try {
        result = j0.getPriorityNo()-j1.getPriorityNo();
      } catch (Exception e) {
        e.printStackTrace();
        result = Integer.MAX_VALUE;
      }
      return result;

    }

  }
}
