/*
 * Declares the per-job storage behind a process job. It covers status and events, the ticket and
 * its expansion into tasks, task results and composition, document appends, and edit sessions. It
 * also covers resources and the export, cleanup and destruction of the job's files. ProcJobList
 * reads getPriority through the manager to order in-progress jobs, and ProcJobRepository creates
 * and imports these storages. Most operations signal failure with PjrException.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.evt.EventMessage;
import jp.co.pelvalix.egleg.evt.EventOriginInfo;
import jp.co.pelvalix.egleg.flc.pjr.ProcJobSummaryXML;

public interface ProcJobStorage {

	public String UNSETTLED_TASK_ID = "-1";

	public String getProcJobID();

	public String getProcJobEditor();

	public ProcJobInfo getProcJobInfo();

	public String getProcJobStatus();

	public String getProcJobStatusJMF() throws PjrException;

	public void notifyEvent(String eventID,EventOriginInfo originInfo,EventMessage eventMessage,String taskID) throws PjrException;

	public void releaseEvent(String eventID) throws PjrException;
	public void setProcJobStatus(String status) throws PjrException;

	public void setProcessStatus(String processID,String status) throws PjrException;

	public void setProcessStatus(String processID,String status,String[] params) throws PjrException;

	public void notifyProcJobRegistered();

	public long getStartEventTime();

	public long getLastEventTime();

	public void notifyProcessTaskAmount(String processID,int taskAmount);

	public boolean isExistTask(String taskID);

	public String getLatestTaskID();

	/**
	 * ProcJobList.updateProcJobPriority reads this as the job's previous priority, so setPriority
	 * must not run before that reorder.
	 */
	public int getPriority();

	public void setPriority(int priority);

	public String getSendEventURL();
	
	/**
	 * Task calls take info objects: TaskTicketInfo for a task's ticket, TaskResultInfo for
	 * completion and TaskStatusInfo for status. Completion and ticket expansion return
	 * TicketParseResults.
	 */
	public RecipeTikcet getTaskTicket(TaskTicketInfo taskTicketInfo) throws PjrException;


	public TicketParseResults setTaskCompleted(TaskResultInfo taskResult) throws PjrException;



	public void setTaskStatus(TaskStatusInfo taskStatusInfo) throws PjrException;

	public void notifyTaskStatus(TaskStatusInfo taskStatusInfo);


	public void setTaskComposition(TaskComposition taskComposition) throws PjrException;


	public List getTaskComposition(String taskID) throws PjrException;

	public void removeTaskComposition(List taskIDList) throws PjrException;
	
	public TicketParseResults expandTicket() throws PjrException;

	public TicketParseResults expandDivideTicket() throws PjrException;

	public boolean isExpandComplated();

	public boolean isJobContainer();

	/**
	 * Two forms of appendDocument, one with explicit page and file arguments and one with an
	 * AppendDocument object; both return TicketParseResults.
	 */
	public TicketParseResults appendDocument(int logicalPage,int nPage,File filePath,int startPage,boolean isTopOrder,boolean isWrapPage) throws PjrException;
	public TicketParseResults appendDocument(AppendDocument appendDocument) throws PjrException;


	public void startProcJobEdit(String editor) throws PjrException;

	public String[] editProcJobTicket(String[] params) throws PjrException;

	public void endProcJobEdit() throws PjrException;

	public String setSettledPages() throws PjrException;


	public void destroyStorage(String sender) throws PjrException;

	public File exportStorage(File destdir,boolean zipFormat) throws PjrException;

	public void cleanUpStorage( ProcJobCleanupParams params )throws PjrException;

	public void setDocumentColors( SetDocColorsParams params )throws PjrException;


	public IncludedContentsInfo	getProcJobContentsInfo() throws PjrException;



	public void setNewTask( TaskTicketInfo taskTicketInfo ) throws PjrException;

	public void restartTask( List taskTicketInfoList );

	public void notifyRecoverdTaskList(List taskIDList);


	/**
	 * Resource calls select entries by a map of name-value pairs, either within one task or across
	 * all children of a parent task.
	 */
	public void removeAllChildResource(String parentTaskID,String resourceName,Map nameValueMap) throws PjrException;
	public void removeResource(String taskID,String resourceName,Map nameValueMap) throws PjrException;
	public void updateResourceStatus(String taskID,Map nameValueMap,String resourceLast,boolean ignoreStateFulFrag) throws PjrException;

	public TicketParseResults setPartialResource(TaskResultInfo taskResult,String parentTaskID,String destnationPosID,List resourceRefList);

	public void setReplaceDocTask( TaskTicketInfo taskTicketInfo, ReplaceDocumentInfo replaceDocumentInfo ) throws PjrException;

	public boolean isExistRefuesed();

	public boolean isRefused(int index);

	public void setInvalidTask(List errorTaskIDList);

	public void setRecycledTask( TaskTicketInfo recycledTaskTicketInfo, int[] docPosIDList, String[] dataPositionList ) throws PjrException;

	public void setReadyAllTasks( List<TaskTicketInfo> taskTicketInfoList );

	public Collection getErrorIDAll() throws PjrException;

	public File getRecordPath();

	public String getIPAdress();

	/**
	 * Takes the ProcJobInspectionParams carrying the job ID, task ID, IP address and record path.
	 */
	public void deletePausedProcJob(ProcJobInspectionParams params);

	/**
	 * Takes a device configuration cache file and the ProcJobRegisterInfo, whose priority and
	 * event URL have counterparts in getPriority and getSendEventURL.
	 */
	public void initialize(File inDeviceConfigCache, ProcJobRegisterInfo inProcJobRegisterInfo) throws PjrException;

	public void importStorage(File inSourcePath) throws PjrException;

	public void moveOriginalTicket(File inTicketFilePath) throws PjrException;

	public ProcJobSummaryXML getProcJobSummary();

	public String getSummaryRelPath();

	public String getOriginalTicketRelPath();

	public File getEventSaveDir();

	public File getProgressManagementDir();

	public void notifyProcJobStarted();

	public void notifyDisposeEvent(String inEventMnemonics);

	/**
	 * The counts of missing documents, errors, refused pages and pending approvals are each set by
	 * its own call.
	 */
	public void setMissingDocs(int inMissingDocs);

	public void setOccuredErrors(int inOccuredErrors);

	public void setRefusedPages(int inRefusedPages);

	public void setWaitingApproval(int inWaitingApprovals);

}
