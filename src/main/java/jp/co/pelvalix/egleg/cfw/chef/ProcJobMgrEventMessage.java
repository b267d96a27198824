/*
 * Message handed to ProcJobMgrEventListener.notifyEvent; in this base class every getter returns
 * null, and SYSTEM_ERROR_TYPE names the system-error type.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import jp.co.pelvalix.egleg.evt.EventOptionReciver;

public class ProcJobMgrEventMessage {

	public static final String SYSTEM_ERROR_TYPE = "SystemError";

	public EventOptionReciver getEventOptionReceiver() {
		return null;
	}

	public String getErrorCode() {
		return null;
	}

	public String getErrorType() {
		return null;
	}

	public String[] getAdditionalMessage() {
		return null;
	}

}
