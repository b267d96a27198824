/*
 * Read view of one job phase on a device: queue entry, job and part IDs, progress figures such as
 * amount, speed and percent completed, status, time objects, cost center, JDF file and MPPO parts.
 * The task ticket path is the only value it lets callers set. getStartTime is declared void and
 * returns nothing.
 */
package jp.co.pelvalix.egleg.dfw.dif;

import java.io.File;
import java.util.Iterator;

public interface JobPhase {

    public boolean isDoTaskLaunch();
    
    public String getTaskTicketPath();
    
    public void setTaskTicketPath(String inPath);
    
	public Activation getActivation();

	public int getAmount();

	public DeadLine getDeadLine();

	public String getJobID();

	public String getJobPartID();

	public int getPercentCompleted();

	public String getQueueEntryID();

	public RestTime getRestTime();

	public int getSpeed();

	public void getStartTime();
    
	public JobPhaseStatus getStatus();

	public String getStatusDetails();

	public int getTotalAmount();

	public int getWaste();

	/**
	 * 作業にかかったコストを連絡するインターフェイスです。
	 * @return
	 */
	public CostCenter getCostCenter();
	
	/**
	 * getTaskTicketPath() の結果を含む
	 * @return
	 */
	public File getJDF();
	
	/**
	 * MPPO の Part の List を返します。
	 * @return
	 */
	public Iterator getPartList();

}
