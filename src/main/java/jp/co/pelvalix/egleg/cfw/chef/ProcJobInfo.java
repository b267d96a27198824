package jp.co.pelvalix.egleg.cfw.chef;

import java.io.File;

/**
 * Read-only view of a process job for display; the default message arguments are presumably
 * returned when a value is absent.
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

	public String getFileName(String defaultMsg);

	public String getPageNumber(String defaultMsg);

	public String getSignature(String defaultMsg);

	public String getProcessName(String[] procIDList);

	public String getTaskStatus(String[] procIDList);

	public String getApprovalStatus(String defaultMsg);

	public File getRecordPath();
}
