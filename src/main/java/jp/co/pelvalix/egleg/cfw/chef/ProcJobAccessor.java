/*
 * Contract through which a task-side component reaches its processing job. Through it the
 * component fetches task tickets, sends and releases events and reports resources. It also reads
 * the job's ID, priority, ordering mode, layout reader, storage and run state.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.evt.EventMessage;
import jp.co.pelvalix.egleg.evt.EventOptionReciver;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;

public interface ProcJobAccessor {
	public RecipeTikcet getTaskTicket(TaskTicketInfo taskTicketInfo) throws IOException;
	public String sendEvent(EventMessage eventMsg,Task task,EventOptionReciver eventOptionReciver) throws WrongNotifyEventException;
	public void releaseEvent(String eventKey) throws WrongNotifyEventException;
	public String[] getForwardTask(Task task);
	public void notifyResourceReport(List resList);
	public void setPartialResource(Task task,String resourceID,String partType,List paramList);
	public Map getReportTargetTask(List resList);
	public boolean isInProgress();
	public ProcessingOrderMode getProcessingOrderMode();
	/**
	 * Tells whether the given order number has been refused.
	 */
	public boolean isRefusedOrder(int orderNo);
	
	public LayoutReader getLayoutReader();
	
	public int getPriority();
	public String getProcJobID();
	public boolean isInStopping();
	public boolean isInDeleting();
	public boolean isStopped();
	
	public ProcJobStorage getProcJobStorage();

}
