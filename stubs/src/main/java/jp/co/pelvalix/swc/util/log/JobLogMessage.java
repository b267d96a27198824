/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.log.JobLogMessage), written from this project's calls. */
package jp.co.pelvalix.swc.util.log;

/**
 * A log record about a task of a process job: callers pass
 * <code>(message, taskID, processID, methodName, className)</code>, or
 * <code>(message, methodName, className)</code> when no task is at hand.
 */
public class JobLogMessage extends LogMessage {

	private final String mTaskID;

	private final String mProcessID;

	public JobLogMessage(String message, String methodName, String className) {
		this(message, null, null, methodName, className);
	}

	public JobLogMessage(String message, String taskID, String processID, String methodName,
			String className) {
		super(message, methodName, className);
		mTaskID = taskID;
		mProcessID = processID;
	}

	protected void appendDetails(StringBuffer buf) {
		if (mTaskID != null) {
			buf.append("[TaskID:").append(mTaskID).append("] ");
		}
		if (mProcessID != null) {
			buf.append("[ProcessID:").append(mProcessID).append("] ");
		}
	}
}
