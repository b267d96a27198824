package jp.co.pelvalix.egleg.flc.ifm;

import java.io.File;
import java.util.TimerTask;

/**
 * Submits the files bound by 'IFMFilePool' when the bind timeout expires.
 */
 
class BindTimeoutTask extends TimerTask {
	/**
	 * A shared counter read and bumped under the class lock in create(), so the IDs handed out
	 * never repeat within one run.
	 */
	private static long mNextID = 1;
	private File mHotFolder;
	private long mID;
	
	private BindTimeoutTask(File hotFolder, long ID) {
		mHotFolder = hotFolder;
		mID        = ID;
	}
	
	/** Creates the bind timeout task. */
	public static synchronized BindTimeoutTask create(File hotFolder) {
		BindTimeoutTask task = new BindTimeoutTask(hotFolder, mNextID);
		mNextID ++;
		return task;
	}
	
	/** Gets this instance's identifier. */
	long getID() {
		return mID;
	}
	
	/** Binding a files on the specified hotfolder
	 *  when a given amount of time before a 'Binding' is executed.
	 */
	public void run() {
		// Catching RuntimeException keeps one failed run from ending the Timer thread, which would
		// cancel its other tasks.
		try {

			InputFileManager ifm = InputFileManager.getInstance();
    		// The pool is given this task's ID together with the hot folder. A null result means
    		// nothing is submitted.
    		IFMFile[] boundFiles = ifm.getFilePool().notifyBindTimeout(mHotFolder, mID);
    		
    		if(boundFiles != null) {
    			for(int i = 0;i < boundFiles.length; i++) {
					// Each bound file is submitted on its own, so one failure does not stop the
					// rest.
					try {

						ifm.getJobSubmitter().submitJob(boundFiles[i]);

					} catch(IFMSubmissionFailedException ifmsfe) {
                    // Submission failed: move to the error folder and remove the work folder.
					    boundFiles[i].moveToErrorFolder(true);
					    // The work folder is removed only after the move to the error folder has
					    // been requested.
					    boundFiles[i].deleteWorkFolder(true);

					}
				}
			}
		} catch(RuntimeException re) {
			re.printStackTrace();
		}
	}
}
