/*
 * Background thread that deletes local copy files once they are unused and older than a
 * safekeeping time. mCopiedFileList holds a CopiedFile record, with its access time, for each
 * registered copy, and mActiveCopiedFileMap maps a task ID to the Files that task is using.
 * setActiveCopiedFile registers a file and marks it in use, and removeActiveTaskID releases a
 * task's files. run() sleeps for the deleting interval, then deletes records that are unused and
 * past the safekeeping time, reporting each result as an event. setEQ_JobSetup must be called
 * before start(), because run() reads the interval once, and both collections are accessed inside
 * synchronized(this).
 */
package jp.co.pelvalix.egleg.flc.dev.copyfile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import jp.co.pelvalix.egleg.evt.EventInformation;
import jp.co.pelvalix.egleg.evt.EventOriginInfo;
import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.flc.event.FlcEventMessage;
import jp.co.pelvalix.egleg.utility.evt.util.TfErrorInfoProcessor;
import jp.co.pelvalix.swc.util.CopiedFile;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class CopiedFileCleaner extends Thread {

	/**
	 * コピーしたファイル一覧
	 */
	private List mCopiedFileList = new ArrayList();

	/**
	 * アクティブなジョブのコピーファイル Key=TaskID, Value=List(File)
	 */
	private Map mActiveCopiedFileMap = new HashMap();

	/**
	 * コピーファイル削除間隔
	 */
	private long mDeletingInterval;

	/**
	 * コピーファイル保持時間
	 */
	private long mSafekeepingTime;

	/**
	 * 時間(hour)をMilliSecondに変換
	 * 
	 * @param inHorTime
	 *            時間[hour]
	 * @return
	 */
	private long hourToMilliSec(double inHorTime) {
		// Multiplies hours by 3,600,000 and truncates the result; 1.5 hours gives 5,400,000 ms and
		// 24 hours gives 86,400,000 ms.
		return (long) (60 * 60 * 1000 * inHorTime);
	}

	/**
	 * EQ_JobSetupの内容を設定
	 * 
	 * @param inProps
	 */
	public void setEQ_JobSetup(Properties inProps) {
		// When a key is missing or unreadable, the defaults are 1 hour between sweeps and 24 hours
		// of safekeeping.
		mDeletingInterval = hourToMilliSec(getDoubleValue(inProps,
				"**LOCAL_COPY_DELETING_INTERVAL", 1));
		mSafekeepingTime = hourToMilliSec(getDoubleValue(inProps,
				"**LOCAL_COPY_SAFEKEEPING_TIME", 24));
	}

	/**
	 * プロパティから数値を取得
	 * 
	 * @param inProperties
	 * @param inKey
	 * @param inInit
	 * @return
	 */
	private double getDoubleValue(Properties inProperties, String inKey,
			double inInit) {
		double result = inInit;
		String sValue = null;
		try {
			// A missing key makes sValue null, so startsWith throws and the default is returned
			// after a printed stack trace.
			sValue = inProperties.getProperty(inKey);
			// One double quote is stripped from each end, so a value written as "0.5" with quotes
			// reads as 0.5 hours.
			if (sValue.startsWith("\"")) {
				sValue = sValue.substring(1);
			}
			if (sValue.endsWith("\"")) {
				sValue = sValue.substring(0, sValue.length() - 1);
			}
			// Any text that Double cannot parse falls back to inInit; zero or negative values are
			// accepted here and handled in run().
			result = new Double(sValue).doubleValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Execute
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		String functionName = "run";
		long interval = mDeletingInterval;
		// A zero interval would sleep for nothing and a negative one would make sleep throw on
		// every turn, so both are replaced by one hour.
		if (interval <= 0) {
			interval = hourToMilliSec(1);
		}

		for (;;) {
			try {
				// Sleeping first means the first sweep comes one full interval after start(). The
				// loop never exits, and any exception, an interrupt included, is printed before
				// the next turn begins.
				Thread.sleep(interval);

				verboseLog(functionName, "before synchronized");
				// Holding the same lock as setActiveCopiedFile and removeActiveTaskID stops a file
				// from being marked in use while it is being chosen and deleted.
				synchronized (this) {
					// 削除可能ファイルの取得
					List deleteFileList = getDeletableCopiedFiles();
					for (Iterator itor = deleteFileList.iterator(); itor
							.hasNext();) {
						Object element = itor.next();
						if (element instanceof CopiedFile) {
							CopiedFile copiedFile = (CopiedFile) element;
							File file = copiedFile.getFile();
							boolean isDeleted = file.delete();

							String errId = "";
							if (isDeleted) {
								errId = "2132"; // ローカルコピーファイルの削除に成功
								// Only a successful delete drops the record; after a failed one
								// the record stays registered and is tried again on later sweeps.
								mCopiedFileList.remove(copiedFile);
							} else {
								errId = "2133"; // ローカルコピーファイルの削除に失敗
							}
							notifyDeleteResultEvent(errId, file
									.getAbsolutePath());
							verboseLog(functionName, "isDeleted=" + isDeleted
									+ "[" + file.getAbsolutePath() + "]");
						}
					}
				}
				verboseLog(functionName, "after synchronized");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 削除結果をイベントとして通知
	 * 
	 * @param inErrorID
	 * @param inPath
	 */
	private void notifyDeleteResultEvent(String inErrorID, String inPath) {
		// Failures while building or registering the event are printed and swallowed, so one bad
		// report does not stop the deletion loop.
		FlcEventMessage eventMessage = null;
		try {
			// エラー情報ファイルのパス取得
			File fileDir = EventInformation.getErrorFileDir();
			// The message is looked up by error ID in RF_DeviceEvent.txt in the event error
			// directory, with the file path as its single parameter.
			File outputtedDottifErrorFile = new File(fileDir,
					"RF_DeviceEvent.txt");

			// エラー情報組み立て
			String className = this.getClass().getName();
			eventMessage = FlcEventMessage.createEventMessage(
					TfErrorInfoProcessor.getServerErrorInfo(outputtedDottifErrorFile,
							inErrorID, className, new String[]{ inPath }),
					"Control");
			
			EventOriginInfo eventOriginInfo = new EventOriginInfo();
			eventOriginInfo.setErrorType("Control");
			EventRecorderHolder.getEventRecoder().registerEvent(eventMessage, null, eventOriginInfo);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 削除可能ファイルの取得
	 * 
	 * @return
	 */
	private List getDeletableCopiedFiles() {
		// The caller must hold the lock on this. A file is deletable when no active task lists it
		// and more than mSafekeepingTime has passed since its last access time. With 24 hours of
		// safekeeping, a file registered 25 hours ago qualifies, and one registered exactly 24
		// hours ago does not.
		String functionName = "getDeletableFiles";

		List deleteFileList = new ArrayList();
		long nowTime = System.currentTimeMillis();
		for (Iterator itor = mCopiedFileList.iterator(); itor.hasNext();) {
			Object element = itor.next();
			if (element instanceof CopiedFile) {
				CopiedFile copiedFile = (CopiedFile) element;
				File file = copiedFile.getFile();
				if (isActiveFile(file)) {
					verboseLog(functionName, "using[" + file.getAbsolutePath()
							+ "], skip delete.");
					continue;
				}
				if ((nowTime - copiedFile.getLastAccessTime()) > mSafekeepingTime) {
					deleteFileList.add(copiedFile);
				}
			}
		}
		return deleteFileList;
	}

	/**
	 * ファイルがアクティブか
	 * 
	 * @param inFile
	 * @return
	 */
	private boolean isActiveFile(File inFile) {
		// Scans every task's list using File.equals, so the match is on the pathname, not on file
		// contents.
		boolean result = false;
		for (Iterator itor = mActiveCopiedFileMap.values().iterator(); itor
				.hasNext();) {
			Object value = itor.next();
			if (value instanceof List) {
				List copiedFileList = (List) value;
				result = copiedFileList.contains(inFile);
				if (result) {
					break;
				}
			}
		}
		return result;
	}

	/**
	 * ファイルがアクティブファイルとして登録する
	 * 
	 * @param taskID
	 * @param targetFile
	 */
	public void setActiveCopiedFile(String taskID, File targetFile) {
		String functionName = "setActiveCopiedFile";

		verboseLog(functionName, "before synchronized");
		synchronized (this) {
			// A file is registered once; registering it again, for any task, does not refresh its
			// last access time.
			if (!isCopiedFile(targetFile)) {
				CopiedFile copiedFile = new CopiedFile();
				copiedFile.setFile(targetFile);
				copiedFile.setLastAccsessTime(System.currentTimeMillis());
				mCopiedFileList.add(copiedFile);
			}

			// Each task gets its own list, and a file is added to that list at most once.
			if (!mActiveCopiedFileMap.containsKey(taskID)) {
				mActiveCopiedFileMap.put(taskID, new ArrayList());
			}
			Object value = mActiveCopiedFileMap.get(taskID);
			if (value instanceof List) {
				List copiedFileList = (List) value;
				if (!copiedFileList.contains(targetFile)) {
					copiedFileList.add(targetFile);
				}
			}
		}
		verboseLog(functionName, "after synchronized");
	}

	/**
	 * TaskIDを開放
	 * 
	 * @param taskID
	 */
	public void removeActiveTaskID(String taskID) {
		String functionName = "removeActiveTaskID";

		verboseLog(functionName, "before synchronized");
		synchronized (this) {
			// The task's files stay in mCopiedFileList and become deletable once their safekeeping
			// time has passed and no other task still lists them.
			mActiveCopiedFileMap.remove(taskID);
		}
		verboseLog(functionName, "after synchronized");
	}

	/**
	 * ファイルが既にリストに登録済であるか
	 * 
	 * @param file
	 * @return
	 */
	private boolean isCopiedFile(File file) {
		boolean result = false;
		// A null file is never reported as registered.
		if (file != null) {
			for (Iterator itor = mCopiedFileList.iterator(); itor.hasNext();) {
				Object element = itor.next();
				if (element instanceof CopiedFile) {
					CopiedFile copiedFile = (CopiedFile) element;
					result = file.equals(copiedFile.getFile());
					if (result) {
						break;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * 冗長ログ
	 * @param inFuncName
	 * @param inLogMessage
	 */
	private void verboseLog(String inFuncName, String inLogMessage) {
		// Uses the runtime class name, so a subclass logs under its own name.
		LogMessage logMesage = new LogMessage(inLogMessage, inFuncName,
				CopiedFileCleaner.this.getClass().getName());
		LoggerHolder.getLogger().verbose(logMesage);
	}

}
