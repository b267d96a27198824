/*
 * Base listener whose notifyEvent ignores every message; subclasses override it to react.
 */
package jp.co.pelvalix.egleg.cfw.chef;

public class ProcJobMgrEventListener {

	public void notifyEvent(ProcJobMgrEventMessage message) {}
}
