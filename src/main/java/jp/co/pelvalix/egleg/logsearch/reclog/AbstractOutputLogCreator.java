package jp.co.pelvalix.egleg.logsearch.reclog;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Date;

import jp.co.pelvalix.egleg.rlx.procjoblog.RlxProcJobEntry;
import jp.co.pelvalix.egleg.rlx.procjoblog.RlxProcJobLog;
import jp.co.pelvalix.egleg.rlx.recordersummary.RlxRecorderObject;
import jp.co.pelvalix.egleg.rlx.recordersummary.RlxRecorderSetting;
import jp.co.pelvalix.egleg.rlx.recordersummary.RlxRecorderSummary;

/**
 * 履歴検索における出力ログの検索.
 * <p>
 * The search runs in its own thread. It walks the day folders of the process job history
 * ({@link #getProcessJobDir()}), reads each day's ProcJobLog.xml and takes the process jobs that
 * ended (or, when no end is recorded, were submitted) in the searched period, at most the limit;
 * when more jobs match, the search stops there and says so. In the folder of each job (the entry's
 * Directory, resolved by {@link #getFile(String)}) every RecorderSummary.xml of a completed
 * recorder job counts its OutputNum plates for the recorder's nickname and the magazine and output
 * size it used.
 */
public abstract class AbstractOutputLogCreator {

	/** 処理ジョブ履歴の一覧ファイル */
	private static final String PROC_JOB_LOG = "ProcJobLog.xml";

	/** 出力機ジョブの記録ファイル */
	private static final String RECORDER_SUMMARY = "RecorderSummary.xml";

	private Date mStartDate;
	private Date mEndDate;
	/**
	 * Without a call to setLimit every matching job is counted.
	 */
	private int mLimit = Integer.MAX_VALUE;

	/**
	 * These flags and the result are written by the search thread and read by callers on other
	 * threads, hence volatile.
	 */
	private volatile boolean mProcessing;
	private volatile boolean mCancel;
	private volatile boolean mAborted;
	private volatile RecordingOutputLog mResult;

	/** Prepares a search; called by startSearch before the search thread starts. */
	protected abstract void initialize();

	/** @return the folder that holds the day folders of the process job history */
	protected abstract File getProcessJobDir();

	/** @return the file a path recorded in the history names, or null */
	protected abstract File getFile(String inPath);

	/**
	 * @param inStartDate 検索開始日時
	 * @param inEndDate 検索終了日時; null searches up to now
	 */
	public void setSearchCondition(Date inStartDate, Date inEndDate) {
		mStartDate = inStartDate;
		mEndDate = inEndDate;
	}

	/** @param inLimit the most process jobs counted */
	public void setLimit(int inLimit) {
		mLimit = inLimit;
	}

	/** Starts the search in a new thread. */
	public synchronized void startSearch() {
		initialize();
		mCancel = false;
		mAborted = false;
		mResult = null;
		// Set before the thread starts, so isProcessing is already true when startSearch returns.
		mProcessing = true;
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					search();
				} finally {
					// Cleared even when search throws or is cancelled; in those cases mResult
					// stays null.
					mProcessing = false;
				}
			}
		}, getClass().getName());
		// A daemon thread, so a running search does not keep the JVM alive.
		thread.setDaemon(true);
		thread.start();
	}

	/** @return true while the search runs */
	public boolean isProcessing() {
		return mProcessing;
	}

	/** Asks the search to stop; it then ends aborted, without a result. */
	public void cancelSearch() {
		mCancel = true;
	}

	/** @return true when the search was cancelled */
	public boolean isAborted() {
		return mAborted;
	}

	/** @return the result of a finished search, or null */
	public RecordingOutputLog getResult() {
		return mResult;
	}

	private void search() {
		RecordingOutputLog result = new RecordingOutputLog();
		// setSearchCondition must have been called with a non-null start date before startSearch.
		long from = mStartDate.getTime();
		// A null end date maps to Long.MAX_VALUE, so every job at or after the start matches.
		long to = (mEndDate == null) ? Long.MAX_VALUE : mEndDate.getTime();
		int jobs = 0;
		File[] days = listFolders(getProcessJobDir());
		// Only the limit ends this outer loop; the break below leaves just the current day.
		for (int d = 0; d < days.length && !result.isStoppedCollecting(); d++) {
			RlxProcJobEntry[] entries = readLog(new File(days[d], PROC_JOB_LOG));
			for (int e = 0; e < entries.length; e++) {
				// Cancel is checked once per entry, not inside count, so one job folder is always
				// finished first.
				if (mCancel) {
					mAborted = true;
					return;
				}
				if (!isInPeriod(entries[e], from, to)) {
					continue;
				}
				// This check comes after the period test, so the flag is set only when a further
				// matching job exists. With limit 2, three matches count two jobs and set the
				// flag; exactly two matches leave it false.
				if (jobs == mLimit) {
					result.setStoppedCollecting(true);
					break;
				}
				jobs++;
				count(result, getFile(entries[e].getDirectory()));
			}
		}
		result.setRates();
		mResult = result;
	}

	private static boolean isInPeriod(RlxProcJobEntry entry, long from, long to) {
		if (entry.getSearchKeys() == null) {
			return false;
		}
		Long end = entry.getSearchKeys().getEndDateTimeAsLong();
		// The end time is preferred over the submission time, and both bounds are inclusive.
		long time = (end != null) ? end.longValue() : entry.getSearchKeys().getSubmissionDateTime();
		return from <= time && time <= to;
	}

	private static RlxProcJobEntry[] readLog(File log) {
		// A day folder with a missing or unreadable log adds no jobs and raises no error.
		if (!log.isFile()) {
			return new RlxProcJobEntry[0];
		}
		try {
			return new RlxProcJobLog(log).getProcJobEntry();
		} catch (Exception e) {
			return new RlxProcJobEntry[0];
		}
	}

	/** Counts the completed recorder jobs in a job folder and its subfolders. */
	private void count(RecordingOutputLog result, File dir) {
		// getFile may return null; a job without a folder counts nothing.
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		File summary = new File(dir, RECORDER_SUMMARY);
		if (summary.isFile()) {
			try {
				RlxRecorderSummary rs = new RlxRecorderSummary(summary);
				RlxRecorderObject recorder = rs.getRecorderObject();
				if (RlxRecorderSummary.STATUS_COMPLETED.equals(rs.getStatus()) && recorder != null) {
					RlxRecorderSetting setting = recorder.getRecorderSetting();
					// A recorder with no setting is still counted, under a null magazine and a
					// null size.
					result.add(recorder.getNickname(), (setting == null) ? null : setting.getMagazineName(),
							(setting == null) ? null : setting.getOutputSize(), rs.getOutputNum(0));
				}
			} catch (Exception e) {
				// a summary that cannot be read counts nothing
			}
		}
		// Subfolders are searched recursively, in name order.
		File[] subs = listFolders(dir);
		for (int i = 0; i < subs.length; i++) {
			count(result, subs[i]);
		}
	}

	private static File[] listFolders(File dir) {
		// listFiles returns null for a file that is not a directory or on an I/O error.
		File[] folders = (dir == null) ? null : dir.listFiles(new FileFilter() {
			public boolean accept(File f) {
				return f.isDirectory();
			}
		});
		if (folders == null) {
			return new File[0];
		}
		// Folders are sorted by path, so the days run in name order and the limit keeps the jobs
		// met first.
		Arrays.sort(folders);
		return folders;
	}
}
