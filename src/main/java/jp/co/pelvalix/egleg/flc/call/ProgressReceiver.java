/*
 * Callback given each incoming progress message and its device ID, returning a reply or null.
 */
package jp.co.pelvalix.egleg.flc.call;

import jp.co.pelvalix.egleg.jmfrw.common.Message;
import jp.co.pelvalix.egleg.jmfrw.response.Response;

public interface ProgressReceiver {
	Response notifyEvent(Message message, String deviceID) throws Exception;
}
