/*
 * Runs the merge program for one info file and blocks until its result callback arrives. invoke
 * first rewrites the info file with the program name and an optional progress range, then starts a
 * TfaExecuter with this object as receiver and waits on its own monitor. receiveResultMessage
 * stores the exit code and wakes the waiter, and invoke returns that code, which starts at 98 and
 * stays so if a listed exception is caught first.
 */
package jp.co.pelvalix.egleg.tfa.mppo;

import java.io.File;
import java.io.IOException;

import jp.co.pelvalix.egleg.tfa.exec.TfaCommandException;
import jp.co.pelvalix.egleg.tfa.exec.TfaDeviceConfig;
import jp.co.pelvalix.egleg.tfa.exec.TfaExecuter;
import jp.co.pelvalix.egleg.tfa.exec.TfaIllegalStateException;
import jp.co.pelvalix.egleg.tfa.exec.TfaResultReceiver;
import jp.co.pelvalix.egleg.utility.tfa.util.InfoFileProperties;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class MPPOExecuter implements TfaResultReceiver
{
	/**
	 * Outer lock taken before this object's monitor; wait releases only the inner monitor, so a
	 * second invoke blocks here until the first returns.
	 */
	private Object mParallelControl = new Object();

	protected int mExitCode = 98;

	public MPPOExecuter() {
		super();
	}

	public int invoke(File inInfoFileTxt, int[] inProgressRange) {
		try {
			InfoFileProperties infoProp = this.editInfoFile(inInfoFileTxt, inProgressRange);

			ExecuterConfig config = new ExecuterConfig();
			config.setSubTaskID(infoProp.getSubTaskId());
			TfaExecuter tfaExecuter = new TfaExecuter(this, config);

			String taskId = Integer.toString(infoProp.getTaskId());
			synchronized (mParallelControl) {
				synchronized (this) {
					// Started while holding this monitor, so a result from another thread cannot
					// reach notifyAll before wait begins, since receiveResultMessage needs the
					// same monitor.
					tfaExecuter.invoke(inInfoFileTxt, taskId);
					this.wait();
				}
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (TfaIllegalStateException e) {
			e.printStackTrace();
		} catch (TfaCommandException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		String msg = "invoke(" + inInfoFileTxt.getAbsolutePath() + ") = " + mExitCode;
		LogMessage logMsg = new LogMessage(msg);
		LoggerHolder.getLogger().verbose(logMsg);

		return mExitCode;
	}

	/**
	 * inResultCode is not kept; only the exit code is returned by invoke.
	 */
	public void receiveResultMessage(int inResultCode, int inExitCode) {
		synchronized (this) {
			mExitCode = inExitCode;
			this.notifyAll();
		}
	}

	protected String getAppName() {
		return "Rip/PDFOut/MultiPagePDFOut.exe";
	}

	protected InfoFileProperties editInfoFile(
			File inInfoFileTxt,
			int[] inProgressRange
			)throws IOException {
		InfoFileProperties infoProp = new InfoFileProperties(inInfoFileTxt);
		infoProp.setAppName(this.getAppName());

		// Written only for exactly two values, e.g. {10, 50} becomes "10 50" in quotes.
		if ((inProgressRange != null) && (inProgressRange.length == 2)) {
			infoProp.put(
					"**PROGRESS_RANGE: ",
					"\"" + inProgressRange[0] + " " + inProgressRange[1] + "\"");
		}

		// Saved back to the same file before the executer is given it.
		infoProp.flush(inInfoFileTxt);

		return infoProp;
	}

	/**
	 * invoke sets only the sub-task id, so getAppName returns null there, and getDeviceName always
	 * returns null.
	 */
	private class ExecuterConfig implements TfaDeviceConfig
	{
		private String mSubTaskID;
		private String mAppName;

		public String getDeviceName() {
			return null;
		}

		public String getAppName() {
			return mAppName;
		}

		public void setAppName(String inAppName) {
			mAppName = inAppName;
		}

		public String getSubTaskID() {
			return mSubTaskID;
		}

		public void setSubTaskID(String inSubTaskID) {
			mSubTaskID = inSubTaskID;
		}
	}
}
