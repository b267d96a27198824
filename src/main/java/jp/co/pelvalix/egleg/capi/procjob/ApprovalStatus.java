/*
 * Names the two approval status strings: waiting for approval and refused.
 */
package jp.co.pelvalix.egleg.capi.procjob;

public interface ApprovalStatus {

	// ApprovalWaiting Status
	public static final String APPROVAL_WAITING = "ApprovalWaiting";

	// Refused Status
	public static final String REFUSED = "Refused";
}
