/*
 * Checked exception whose only instances are the shared constants below, each told apart by an
 * integer code from 0 to 23, because the constructor is private. A thrower sets a reason, and
 * optionally a job ID, on one of these constants before throwing it. Callers read these values
 * back through getErrorReason and getProcJobID. Since each constant is a single shared object, a
 * later setReason overwrites the values from an earlier one. The stack trace is the one recorded
 * when the class was initialized.
 */
package jp.co.pelvalix.egleg.cfw.chef;


public class JobControlException extends Exception {

    /**
     * Each code is fixed at class initialization; no getter exposes mErrorCode.
     */
    public static final JobControlException ABORT_ERR = new JobControlException(0);
    public static final JobControlException EXPORT_ERR = new JobControlException(1);
    public static final JobControlException HOLD_ERR = new JobControlException(2);
    public static final JobControlException IMPORT_ERR = new JobControlException(3);
    public static final JobControlException RESTART_ERR = new JobControlException(4);
    public static final JobControlException REMOVE_ERR = new JobControlException(5);
    public static final JobControlException PRIORITY_ERR = new JobControlException(6);
    public static final JobControlException APPROVAL_ERR = new JobControlException(7);
    public static final JobControlException REFUSE_ERR = new JobControlException(8);
    public static final JobControlException REEXECUTABLE_TASK_ERR = new JobControlException(9);
    public static final JobControlException REPLACE_DOCUMENT = new JobControlException(10);
    public static final JobControlException APPEND_DOCUMENT = new JobControlException(11);
    public static final JobControlException FINISH_INITIAL_DOCUMENTS = new JobControlException(12);
    public static final JobControlException GET_CONTENTS_INFORMATION = new JobControlException(13);
    public static final JobControlException HOLD_TASK_ERR = new JobControlException(14);
    public static final JobControlException RESTART_TASK_ERR = new JobControlException(15);

    public static final JobControlException LOCK_ERR = new JobControlException(16);
    public static final JobControlException UNLOCK_ERR = new JobControlException(17);
    public static final JobControlException EDIT_PROCJOB_TICKET_ERR = new JobControlException(18);
    public static final JobControlException PROCJOB_PRIORITY_ERR = new JobControlException(19);
    public static final JobControlException CANCEL_ERR = new JobControlException(20);
    public static final JobControlException CLEANUP_ERR = new JobControlException(21);
    public static final JobControlException SETDOCUMENTCOLORS_ERR = new JobControlException(22);
    public static final JobControlException GETPROCJOBSTATUSJMF_ERR = new JobControlException(23);

    /**
     * NOT_FOUND, SYSTEM_ERR and ACTIVE are final. The other reason strings are public instance fields
     * and can be reassigned.
     */
    public final String NOT_FOUND = "not found";
    public static final String SYSTEM_ERR = "system error";
    public String OTHER_PROCESSING = "other processing";
    public String REFUSE = "refuse";
    public String FINISHED = "finished";
    public static final String ACTIVE = "active";
    public String BAD_PARAMETER = "parameter";
    public String NOT_FOUND_RESOURCE="not found resource";

    /**
     * Set only by the private constructor and never read in this class.
     */
    private int mErrorCode;

    private String mProcJobID;
    private String mReason;

    private JobControlException(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setReason(String s) {
        mReason = s;
    }

    /**
     * Replaces both the job ID and the reason. The one-argument form leaves any earlier job ID in
     * place.
     */
    public void setReason(String jobID, String s) {
        mProcJobID = jobID;
        mReason = s;
    }


    public String getErrorReason() {
        return mReason;
    }


    public String getProcJobID() {
         return mProcJobID;
    }

    /**
     * Shows only the job ID and the reason, not the code. For example, job "J1" with reason "not
     * found" gives " ProcJobID = J1 Error Reason = not found", and an unset field prints as
     * "null".
     */
    public String toString() {
	 		StringBuffer sbf = new StringBuffer();
	 		sbf.append(" ProcJobID = ").append(getProcJobID());
	 		sbf.append(" Error Reason = ").append(getErrorReason());
	 		return new String(sbf);

    }
}
