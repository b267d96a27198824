/*
 * Names the seven status strings a process can take; several share their text with the job
 * statuses, such as Ready, InProgress and Completed.
 */
package jp.co.pelvalix.egleg.capi.procjob;

public interface ProcessStatus {

	// Waiting
	public static final String WAITING = "Waiting";

	// Ready
	public static final String READY = "Ready";

	// InProgress
	public static final String INPROGRESS = "InProgress";

	// Completed
	public static final String COMPLETED = "Completed";

	// Aborted
	public static final String ABORTED = "Aborted";

	// InDeleting
	public static final String INDELETING = "InDeleting";

	// InHolding
	public static final String INHOLDING = "InHolding";
}
