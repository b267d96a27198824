/*
 * Gives subclasses small checks on a Process (task created, finished, in progress) and a restart
 * of a ProcJob, and leaves the free-disk-space check for RIP to them.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.List;

public abstract class LBAssignManagerBase {


	public abstract boolean checkFreeDiskSpaseForRip(ProcJob job, Process[] procs);

	/**
	 * True when at least one task exists; an empty list means none has been created yet.
	 */
	protected boolean checkTaskCreated(Process proc) {
		List taskList = proc.getTaskList();

		if (taskList.isEmpty()) {
			return false;

		}
		return true;

	}


	protected boolean isFinished(Process proc) {

		return proc.isAborted() || proc.isCompleted();

	}

	protected boolean isInProgress(Process proc) {
		return proc.isInProgress();

	}

	protected void restartProcJob(ProcJob procJob) {
		procJob.restartProcJob();

	}
}
