/*
 * Read view of one queue entry: job and part IDs, priority, start and submission times as strings,
 * entry ID and status.
 */
package jp.co.pelvalix.egleg.dfw.dif;

public interface  QueueEntry{

	public String getJobID();

	public String getJobPartID();

	public int getPriority();

	public String getStartTime();

	public String getSubmissionTime();
	
	public String getQueueEntryID();
	
	public QueueEntryStatus getQueueEntryStatus();
}
