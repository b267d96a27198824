package jp.co.pelvalix.egleg.stuff.mppo;

import java.io.File;

/**
 * Merge manager of one process: collects the parts of its tasks and merges them into PDF files.
 * Implemented by jp.co.pelvalix.egleg.tfa.mppo.MPPOMngrBody.
 */
public interface MPPOMngr {

	public String getOutputMergedFilePath();

	public int getSplittedFileNo();

	public void addMPPOPart(MPPOPart inMPPOPart, String inTaskId);

	public void cancelMerge(MPPOPart inMPPOPart);

	/**
	 * The task ID list is passed as one String, unlike the array that restartMergeProcess takes.
	 */
	public void mergeFile(MPPOPart inMPPOPart, TaskEventNotifier inTsEvn, String inTaskIdList);

	public void setCancelMergeProcess();

	public void setSizeTaskList(int inSizeTaskList);

	public void restartMergeProcess(File inOutputDirectory, String[] inTaskIDList);

	public void stopMergeProcess();

	public void removeMPPOPart(String taskId);

	public boolean isStopMergeProcess();
}
