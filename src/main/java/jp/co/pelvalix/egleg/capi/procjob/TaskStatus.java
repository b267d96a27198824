package jp.co.pelvalix.egleg.capi.procjob;

/**
 * Fields in an interface are implicitly public static final, so the ones without modifiers are
 * constants too.
 */
public interface TaskStatus {

	// Task uses ProcessStatus Value
	// Ready
	final String READY = "Ready";

	// InProgress
	final String INPROGRESS = "InProgress";

	// Canceled
	final String CANCELED = "Canceled";

	// Completed
	final String COMPLETED = "Completed";

	// Refused
	final String REFUSED = "Refused";

	// Aborted
	final String ABORTED = "Aborted";

	// Assigned
	public static final String ASSIGNED = "Assigned";

	// DataWaiting
	public static final String DATA_WAITING = "DataWaiting";

	// In Queue
	public static final String IN_QUEUE = "InQueue";

	// Held
	public static final String HELD = "Held";

	// Asking
	public static final String ASKING = "Asking";

	// InHolding
	public static final String INHOLDING = "InHolding";

	// Stopped
	public static final String STOPPED = "Stopped";
}
