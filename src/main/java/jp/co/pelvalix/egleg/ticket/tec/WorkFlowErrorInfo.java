/*
 * Carries a workflow error code and, optionally, the ticket process it concerns. Both values are
 * fixed at construction and read back through the two getters.
 */
package jp.co.pelvalix.egleg.ticket.tec;

import jp.co.pelvalix.egleg.ticket.TicketProcess;

public class WorkFlowErrorInfo {

	/**
	 * Code 1 means unknown, and the specific codes start at 10. The constructors do not check the
	 * code, so any int is accepted.
	 */
	public static final int ERROR_UNKNOWN = 1;
	public static final int ERROR_NOT_FOUND_INPUT = 10;
	public static final int ERROR_NOT_FOUND_OUTPUT = 11;
	public static final int ERROR_CONNECT_RECORDER = 12;
	public static final int ERROR_REFUSAL_ACTION = 13;
	public static final int ERROR_ILLEGAL_ORDER = 14;
	public static final int ERROR_NO_LAYOUT_CREATION = 15;
	public static final int ERROR_NO_PROCESS = 16;
	public static final int ERROR_CONNECT_PROCESS = 17;

	private int mErrorCode = ERROR_UNKNOWN;
	/**
	 * Null when the one-argument constructor is used.
	 */
	private TicketProcess mTicketProcss = null;

	public WorkFlowErrorInfo(int error) {
		mErrorCode = error;
	}

	public WorkFlowErrorInfo(int error, TicketProcess tp) {
		this(error);
		mTicketProcss = tp;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public TicketProcess getTicketProcess() {
		return mTicketProcss;
	}

}
