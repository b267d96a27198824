/*
 * Names the status strings a process job can take, from setup and activity through holding,
 * completion, abort, deletion, export, cleaning and stopping; the post-processing constant holds
 * the text Cleanup, which differs from CLEANING.
 */
package jp.co.pelvalix.egleg.capi.procjob;

public interface ProcessJobStatus {

	// Setup
	public static final String SETUP = "Setup";

	/**
	 * Same setup status but with the scr: prefix, so it never equals SETUP in a plain string
	 * comparison.
	 */
	public static final String SCR_SETUP = "scr:Setup";

	// Active
	public static final String ACTIVE = "Active";

	// Held
	public static final String HELD = "Held";

	// InHolding
	public static final String INHOLDING = "InHolding";

	// Completed
	public static final String COMPLETED = "Completed";

	// Aborted
	public static final String ABORTED = "Aborted";

	// InDeleting
	public static final String INDELETING = "InDeleting";

	// Deleted
	public static final String DELETED = "Deleted";

	// PostProcessing: Cleanup
	public static final String POSTPROCESSING = "Cleanup";

	// Exporting
	public static final String EXPORTING = "Exporting";

	// Cleaning
	public static final String CLEANING = "Cleaning";

	// Ready
	public static final String READY = "Ready";

	// InProgress
	public static final String INPROGRESS = "InProgress";

	// InStopping
	public static final String INSTOPPING = "InStopping";

	// Stopped
	public static final String STOPPED = "Stopped";

	// Canceled
	public static final String CANCELED = "Canceled";
}
