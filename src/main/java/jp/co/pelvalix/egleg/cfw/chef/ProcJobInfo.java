package jp.co.pelvalix.egleg.cfw.chef;

import java.io.File;

/**
 * Read-only view of a process job for display; the arguments name the task whose value is
 * looked up.
 */
public interface ProcJobInfo {

	public String LEFT_BRACKET = "(";

	public String RIGHT_BRACKET = ")";

	public String UNNKOWN_VALUE = "Unknown";

	/**
	 * Shown in place of an account value when there is none.
	 */
	public String NOT_ACCOUNT = "-";

	public String getProcJobID();

	public String getProcJobName();

	public String getSubmission();

	public String getCategory();

	public String getFileName(String taskID);

	public String getPageNumber(String taskID);

	public String getSignature(String taskID);

	public String getProcessName(String[] taskIDList);

	public String getTaskStatus(String[] taskIDList);

	public String getApprovalStatus(String taskID);

	public File getRecordPath();
}
