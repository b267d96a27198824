package jp.co.pelvalix.egleg.stuff.mppo;

/**
 * Receives the end of the merge that a task waits for.
 */
public interface IMergingNotification {

	/**
	 * @param inIsSuccess true when the task's part was merged
	 * @param inMergedFile merged file (UNC URL), or null
	 * @param inResultCode number of merged files
	 */
	public void fireCompletedMergingEvent(boolean inIsSuccess, String inMergedFile, int inResultCode);
}
