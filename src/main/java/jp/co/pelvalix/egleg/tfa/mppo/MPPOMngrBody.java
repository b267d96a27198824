/*
 * Collects the parts of a split PDF job by task id and runs one merge once as many parts are
 * registered as setSizeTaskList announced. The part flagged first drives it: mergeFile copies its
 * template into <marker>/.merge/JPP/0, then getExitCode waits on this object's monitor until the
 * count is reached, builds an MPPOEnvironment, runs the merge through MPPOMngrHolder, moves the
 * output and records completion in @MergeTargetList.txt. Cancellation works through an AbortFlag
 * file in the marker folder and the cancel and stop flags. restartMergeProcess rebuilds parts from
 * @MergeTargetList.txt.
 */
package jp.co.pelvalix.egleg.tfa.mppo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.pelvalix.egleg.stuff.mppo.MPPOMngr;
import jp.co.pelvalix.egleg.stuff.mppo.MPPOPart;
import jp.co.pelvalix.egleg.stuff.mppo.MergeMarkerContent;
import jp.co.pelvalix.egleg.stuff.mppo.MergeMarkerFile;
import jp.co.pelvalix.egleg.stuff.mppo.TaskEventNotifier;
import jp.co.pelvalix.egleg.tfa.util.URLConverter;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class MPPOMngrBody implements MPPOMngr
{

	/**
	 * Keyed by task id; a repeated id replaces the earlier part, so the count compared with
	 * mSizeTaskList counts distinct ids.
	 */
	private ConcurrentHashMap<String, MPPOPart> mMPPOPartMap = new ConcurrentHashMap<String, MPPOPart>();
	/**
	 * Destinations of moved merge output; the first entry is reported as the merged file path.
	 */
	private List<File> mMergedFileList = new ArrayList<File>();
	private boolean mIsCancel = false;
	private int mSizeTaskList;
	/**
	 * Set by restartMergeProcess on an empty map so the next added part is flagged first.
	 */
	private boolean mRestartPDFMerge = false;
	private boolean mStopMergeProcess = false;
	/**
	 * AbortFlag path of the running merge's environment; cancelMerge renames the temp flag onto
	 * it.
	 */
	private File mAbortFlagFile = null;
	private File mAbortFlagTempFile = null;
	/**
	 * Sent for exit code 98; 2129 is sent when the first part starts and 2130 for an impossible
	 * merge or exit code 99.
	 */
	private static final int EVENT_CODE_MERGE_ERROR = 2124;
	private static final int EVENT_CODE_MERGE_FIRST_TASK = 2129;
	private static final int EVENT_CODE_MERGE_IMPOSSIBLE= 2130;

	public MPPOMngrBody() {
		super();
	}

	/**
	 * Converts the canonical path of the first moved output with URLConverter; null if nothing
	 * moved or resolving throws.
	 */
	public String getOutputMergedFilePath(){
		String outputMergedFilePath = null;

		synchronized (mMergedFileList) {
			int lengthMergedFileList = mMergedFileList.size();
			if(lengthMergedFileList > 0) {
				try {
					outputMergedFilePath = URLConverter.localPathToURLUNC(mMergedFileList.get(0).getCanonicalFile());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return outputMergedFilePath;
	}


	public int getSplittedFileNo() {
		int lengthMergedFileList = 0;
		synchronized (mMergedFileList) {
			lengthMergedFileList = mMergedFileList.size();
		}

		return lengthMergedFileList;
	}



	public void addMPPOPart(MPPOPart inMPPOPart, String inTaskId) 
	{
		synchronized (mMPPOPartMap) {
			// The first part added, or the first after a restart, is flagged first and so runs the
			// merge in mergeFile.
			if( mMPPOPartMap.isEmpty() || mRestartPDFMerge){
				inMPPOPart.setIsFirst(true);
				mRestartPDFMerge = false;
			}
			mMPPOPartMap.put(inTaskId, inMPPOPart);
		}
	}

	/**
	 * Waits on this monitor until the part count equals mSizeTaskList. Cancel and stop are checked
	 * on every pass. An exception is printed and ends the loop with the result so far (98 if the
	 * merge gave none).
	 */
	public synchronized int getExitCode(MPPOPart inMPPOPart, String inTaskIdList) {

		LoggerHolder.getLogger().verbose(new LogMessage("start merge process " + inMPPOPart.getMarkerFolder().getAbsolutePath(), "getExitCode", "MPPOMngrBody"));

		int returnValue = 98;
		boolean isFinish = false;

		while (!isFinish) {
			try {
				int lengthMPPOPartMap = mMPPOPartMap.size();
				// Cancel yields 99 and stop yields 100 without running the merge.
				if (mIsCancel) {
					returnValue = 99;
					isFinish = true;
					continue;
				}
				if (mStopMergeProcess) {
					returnValue = 100;
					isFinish = true;
					continue;
				}
				// Equality, not at-least: with more registered parts than expected the loop keeps
				// waiting.
				if (lengthMPPOPartMap == mSizeTaskList){
					LoggerHolder.getLogger().verbose(new LogMessage("start execute merge" + inMPPOPart.getMarkerFolder().getAbsolutePath(), "getExitCode", "MPPOMngrBody"));

					ArrayList mppoPartList = new ArrayList<MPPOPart>(mMPPOPartMap.values());
					MPPOEnvironment mppoEnvironment = new MPPOEnvironment(mppoPartList);
					File infoFileTxt = mppoEnvironment.createMPPOInfoFileTxt();
					mAbortFlagFile = mppoEnvironment.getAbortFlagFile();
					// A leftover AbortFlag at the environment's path is removed before the merge
					// starts; a failed delete is only logged.
					if (mAbortFlagFile.exists()) {
						if(mAbortFlagFile.delete()==false) {
							String mssage = "Failed:" + mAbortFlagFile.getAbsolutePath()  +" delete";
							LogMessage logMessage = new LogMessage(mssage, "getExitCode(MPPOPart inMPPOPart)", MPPOMngrBody.class.getName());
							LoggerHolder.getLogger().warning(logMessage);
						}
					}
					mAbortFlagTempFile = mppoEnvironment.getAbortFlagTempFile();

					// Blocks on the returned future until the merge finishes.
					int mppoReturnValue = (Integer) MPPOMngrHolder.getInstance().executeMerge(infoFileTxt, inMPPOPart).get();

					// Output is moved only on success; any other merge code is returned as is.
					if(mppoReturnValue == 0) {
						mppoReturnValue = mppoEnvironment.moveMppoOutputFilesToSpecifyOutputFolder(mMergedFileList);
					}


					returnValue = mppoReturnValue;
					
					// A stop requested during the merge overrides the result with 100 and skips
					// writing completion info.
					if (mStopMergeProcess){
						returnValue = 100;
					}else{
						updateMergeCompleteInfo(inTaskIdList, inMPPOPart);
					}
					

					isFinish = true;

					LoggerHolder.getLogger().verbose(new LogMessage("end execute merge" + inMPPOPart.getMarkerFolder().getAbsolutePath() + " exit code"+ returnValue, "getExitCode", "MPPOMngrBody"));
				} else {
					LoggerHolder.getLogger().verbose(new LogMessage("waiting to merge " + inMPPOPart.getMarkerFolder().getAbsolutePath(), "getExitCode", "MPPOMngrBody"));
					// Within this class only setCancelMergeProcess calls notifyAll on this
					// monitor.
					wait();
				}
			} catch (Exception e) {
				e.printStackTrace();
				isFinish = true;
			}
		}

		LoggerHolder.getLogger().verbose(new LogMessage("end merge process " + inMPPOPart.getMarkerFolder().getAbsolutePath(), "getExitCode", "MPPOMngrBody"));
		return returnValue;
	}

	/**
	 * Creates AbortFlag in the marker folder so isImpossibleMerge reports true. The rename below
	 * targets the field mAbortFlagFile, which is the running merge's AbortFlag.
	 */
	public void cancelMerge(MPPOPart inMPPOPart) {
		LoggerHolder.getLogger().verbose(new LogMessage("start cancel merge" , "cancelMerge", "MPPOMngrBody"));

		boolean isRenameTo = false;
		if (inMPPOPart != null) {
			File outputFloder = inMPPOPart.getMarkerFolder();
			File abortFlagFile = new File(outputFloder, "AbortFlag");
			if (!abortFlagFile.exists()) {
				try {
					abortFlagFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} 
		// With no merge started the temp flag is null, the rename is skipped and a warning is
		// logged.
		if(mAbortFlagTempFile != null){
			isRenameTo = mAbortFlagTempFile.renameTo(mAbortFlagFile);
		}
		if (isRenameTo == false) {
			String mssage = "Failed:" +
				((mAbortFlagTempFile != null) ? mAbortFlagTempFile.getAbsolutePath() : null)  +
				" renameTo " +
				((mAbortFlagFile != null) ? mAbortFlagFile.getAbsolutePath() : null);
			LogMessage logMessage = new LogMessage(mssage, "cancelMerge(MPPOPart inMPPOPart)", MPPOMngrBody.class.getName());
			LoggerHolder.getLogger().warning(logMessage);
		}
		
		LoggerHolder.getLogger().verbose(new LogMessage("end cancel merge" , "cancelMerge", "MPPOMngrBody"));
	}

	/**
	 * An impossible merge creates the JPP folder and AbortFlag and reports 2130; a first part runs
	 * the whole merge and reports its outcome; any other part does nothing here.
	 */
	public void mergeFile(MPPOPart inMPPOPart, TaskEventNotifier inTsEvn, String inTaskIdList) {
		if (isImpossibleMerge(inMPPOPart)) {
			File outputFloder = inMPPOPart.getMarkerFolder();
			File JPPFolder = new File(outputFloder, "/.merge/JPP/0");
			if (!JPPFolder.exists()) {
				JPPFolder.mkdirs();
			}

			LoggerHolder.getLogger().verbose(new LogMessage("imposible merge, register event " + outputFloder.getAbsolutePath(), "mergeFile", "MPPOMngrBody"));

			inTsEvn.notifyTaskEvent(EVENT_CODE_MERGE_IMPOSSIBLE, "RF_DeviceEvent.txt");


			File abortFlagFile = new File(outputFloder, "AbortFlag");
			if (!abortFlagFile.exists()) {
				try {
					abortFlagFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		} else if (inMPPOPart.isFirst()) {

			createFolderMerge(inMPPOPart);

			inTsEvn.notifyTaskEvent(EVENT_CODE_MERGE_FIRST_TASK, "RF_DeviceEvent.txt");

			int exitCode = 0;
			exitCode = getExitCode(inMPPOPart, inTaskIdList);

			// 98 maps to 2124 and 99 to 2130; other codes, including 0 and 100, send no event.
			if (exitCode == 98 || exitCode == 99) {
				int eventCode = EVENT_CODE_MERGE_ERROR;
				if( exitCode == 99){
					eventCode = EVENT_CODE_MERGE_IMPOSSIBLE;
				}

				inTsEvn.notifyTaskEvent(eventCode, "RF_DeviceEvent.txt");
			}
			// Part folders are kept after a stop and deleted otherwise, including after a failed
			// merge.
			if (exitCode != 100) {
				deleteTempFiles();
			}
		}
	}


	/**
	 * True when AbortFlag exists in the marker folder, otherwise the part's own cancel flag; false
	 * for a null part or marker folder.
	 */
	public boolean isImpossibleMerge(MPPOPart inMPPOPart) {
		boolean ret = false;
		if (inMPPOPart != null) {
			File outputFloder = inMPPOPart.getMarkerFolder();
			if (outputFloder != null) {
				File abortFlagFile = new File(outputFloder, "AbortFlag");
				if (abortFlagFile.exists()) {
					ret = true;
				} else {
					ret = inMPPOPart.isCancel();
				}
			}
		}
		return ret;
	}

	/**
	 * Points the part at the copied template, so MPPOEnvironment places its working directory at
	 * <marker>/.merge/MultiPagePDFOutput.
	 */
	private void createFolderMerge(MPPOPart inMPPOPart) {
		File editFolderPath = inMPPOPart.getMarkerFolder();

		String infoFileName = inMPPOPart.getInfoFileTxtTpl().getName();

		File mppoCurrentDirectory = new File(editFolderPath, "/.merge/JPP/0");

		if (!mppoCurrentDirectory.exists()) {
			mppoCurrentDirectory.mkdirs();
		}
		FileUtil.copyFile(inMPPOPart.getInfoFileTxtTpl(), mppoCurrentDirectory);

		inMPPOPart.setInfoFileTxtTpl(new File(mppoCurrentDirectory, infoFileName));
	}

	/**
	 * Deletes the whole parent folder of each part file, not just the file.
	 */
	private void deleteTempFiles() {
		synchronized (mMPPOPartMap) {
			for (MPPOPart inMppoPart : mMPPOPartMap.values()) {
				File file = inMppoPart.getPartFile();
				if (file != null) {
					FileUtil.deleteFolder(file.getParentFile());
				}
			}
		}
	}

	/**
	 * Wakes threads waiting in getExitCode so they see the cancel and return 99.
	 */
	public void setCancelMergeProcess() {
		synchronized (this) {
			mIsCancel = true;
			this.notifyAll();
		}
	}

	/**
	 * getExitCode finishes only once the part count equals this value.
	 */
	public void setSizeTaskList(int inSizeTaskList) {
		mSizeTaskList = inSizeTaskList;
	}

	public void restartMergeProcess(File inOutputDirectory, String[] inTaskIDList) {

		LoggerHolder.getLogger().warning(new LogMessage("Start restart merge process " + Arrays.toString(inTaskIDList), "restartMergeProcess(inOutputDirectory, inTaskIDList)", MPPOMngrBody.class.getName()));

		synchronized (mMPPOPartMap) {

			File outputFile = new File(inOutputDirectory, "@MergeTargetList.txt");
			MergeMarkerFile mergeMarkerFile = new MergeMarkerFile();
			mergeMarkerFile.load(outputFile);

			// Only an empty map arms the restart flag, so the next addMPPOPart marks its part
			// first.
			if (mMPPOPartMap.size() == 0) {
				mRestartPDFMerge = true;
			}

			for (String taskId : inTaskIDList) {
				MergeMarkerContent mergeMarkerContent = mergeMarkerFile.getMergeMarkerContent(taskId);
				if (mergeMarkerContent == null) {
					mIsCancel = false;
					return;
				}

				MPPOPart part = new MPPOPart();			    
				part.setMarkerFolder(inOutputDirectory);
				part.setPartFile(mergeMarkerContent.getPartFile());
				part.setFoldNumber(mergeMarkerContent.getFoldNumber());
				part.setIsFornt(mergeMarkerContent.isFront());
				part.setPageNumber(mergeMarkerContent.getPageNumber());

				if(!mMPPOPartMap.containsKey(taskId)){
					mMPPOPartMap.put(taskId, part);
				}
			}
		}

		LoggerHolder.getLogger().warning(new LogMessage("End restart merge process ", "restartMergeProcess(inOutputDirectory, inTaskIDList)", MPPOMngrBody.class.getName()));

	}

	/**
	 * getExitCode reads this on each pass and again after the merge, returning 100.
	 */
	public void stopMergeProcess() {
		mStopMergeProcess = true;
	}

	/**
	 * Deletes the part's parent folder before removing the entry; unknown ids are ignored.
	 */
	public void removeMPPOPart(String taskId) {
		synchronized (mMPPOPartMap) {
			if (mMPPOPartMap.containsKey(taskId)) {
				MPPOPart mppoPart = mMPPOPartMap.get(taskId);
				File file = mppoPart.getPartFile();
				if (file != null) {
					FileUtil.deleteFolder(file.getParentFile());
				}
				mMPPOPartMap.remove(taskId);
			}
		}

	}

	public boolean isStopMergeProcess() {
		return mStopMergeProcess;
	}
	private void updateMergeCompleteInfo(String inTaskIDList, MPPOPart inMPPOPart) {

		File mergeOutputPathWithoutExt = inMPPOPart.getMarkerFolder();
		if (mergeOutputPathWithoutExt != null) {
			File mergeCompletedFileName = new File(mergeOutputPathWithoutExt, "CompletedMergeFlag");
			if (!mergeCompletedFileName.exists()) {
				try {
					mergeCompletedFileName.createNewFile();
				} catch (IOException ioe) {
					LoggerHolder.getLogger().verbose(new LogMessage("Create CompletedMeregFlag under " + mergeOutputPathWithoutExt + " fail", "updateMergeCompleteInfo", "MPPOMngrBody"));
					ioe.printStackTrace();
				}
			}

			File targetListFile = new File(mergeOutputPathWithoutExt, "@MergeTargetList.txt");

			MergeMarkerFile mergeMarkerFile = new MergeMarkerFile();
			if(targetListFile.exists()){
				mergeMarkerFile.load(targetListFile);
			}

			mergeMarkerFile.setTaskControlMerge(inTaskIDList);

			mergeMarkerFile.setFileNo(getSplittedFileNo());

			mergeMarkerFile.setOutputMergeFilePath(getOutputMergedFilePath());


			mergeMarkerFile.flushTo(targetListFile);
		}
	}



}
