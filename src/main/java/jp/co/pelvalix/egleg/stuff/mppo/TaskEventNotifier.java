package jp.co.pelvalix.egleg.stuff.mppo;

/**
 * Passes an event of a merging task (event code and error parameter file name) to its task.
 */
public interface TaskEventNotifier {

	/**
	 * Returns nothing, so the caller cannot learn whether the task handled the event.
	 */
	public void notifyTaskEvent(int inEventCode, String inErrorParamFileName);
}
