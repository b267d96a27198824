package jp.co.pelvalix.egleg.flc.cook;

import jp.co.pelvalix.egleg.cfw.chef.Task;
import jp.co.pelvalix.egleg.dfw.dif.QueueCommandException;
import jp.co.pelvalix.egleg.dfw.util.DfwConfig;
import jp.co.pelvalix.egleg.flc.dev.DeviceProxy;
import jp.co.pelvalix.egleg.flc.lb.lblog.TaskAssignmentLoggerHolder;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Task execution class<br>
 * 
 */
public class TaskExecuter extends Thread {
	/**
	 * Device proxy instance<br>
	 */
	private DeviceProxy mDeviceProxy;

	/**
	 * Task information
	 */
	private Task mTask;

	/**
	 * Task management thread instance that calls the Executer.
	 */
	private TaskLauncher mTaskLauncher = null;

	/** Assignment error */
	private static final int sAssigningTaskErr = 0;
	/** Lacking resource server error */
	private static final int sLackingResourceServer = 1;
	/** Unconnected server error */
	private static final int sUnconnectedServer = 2;
	/** Position of the task in the task list */
	private int mTaskPos = 0;

	/**
	 * Constructor<br>
	 * 
	 * @param devPro
	 *            DeviceProxy class instance
	 * @param task
	 *            Task information
	 */
	public TaskExecuter(DeviceProxy devPro, Task task, TaskLauncher taskLaunc,
			int taskPos) {
		mDeviceProxy = devPro;
		mTask = task;
		mTaskLauncher = taskLaunc;
		mTaskPos = taskPos;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		boolean result = false;
		// The default error kind stays "assignment error" unless a lacking-resource or
		// unconnected-device cause is found below.
		int errKind = sAssigningTaskErr;
		try {
			LoggerHolder.getLogger().verbose(
					new LogMessage("[TaskID:" + mTask.getTaskID()
							+ "] Begin assign task to server: "
							+ mDeviceProxy.getStaticDeviceInfo().getHostName(),
							"run", "TaskExecutor"));

			if (DfwConfig.isDebugMode()) {
				TaskAssignmentLoggerHolder.getLogger().verbose(
						new LogMessage("[TaskID:" + mTask.getTaskID()
								+ "] Begin assign task to server: "
								+ mDeviceProxy.getStaticDeviceInfo()
										.getHostName(), "run", "TaskExecutor"));
			}

			result = mTaskLauncher.getDeviceManager().executeTask(mDeviceProxy,
					mDeviceProxy.getStaticDeviceInfo().getDeviceID(), mTask);

			if (result == true) {
				// Output log message to dfwlog
				LoggerHolder.getLogger().debug(
						new LogMessage(new StringBuffer(
								"\n\n========= Try Assign to Device =========\n")
								.append("Task ID       = ")
								.append(mTask.getTaskID())
								.append("\n")
								.append("Process Type  = ")
								.append(mTask.getProcessType())
								.append("\n")
								.append("JobName       = ")
								.append(mTask.getJobName())
								.append("\n")
								.append("PriorityID    = ")
								.append(mTask.getPriorityKey())
								.append("\n")
								.append("========================================\n\n")
								.toString(), "run()", "TaskExecuter"));
				// Logging is performed under the condition of Launcher log
				// level.

				// For Launcher log, also output contents outputted to dfwlog.
				// Log appearance on Launcher is outputted to only the first line
				// if an exception occurs. Capture and review the data when
				// needed.
				LoggerHolder.getLogger().verbose(
						new LogMessage(new StringBuffer(
								"\n\n=============================================\n")
								.append(mTask.getTaskID())
								.append(" allocate to ")
								.append("\n")
								.append("\tDevice : ")
								.append(mDeviceProxy.getStaticDeviceInfo()
										.getDeviceID())
								.append("\n")
								.append(
										"=============================================\n")
								.toString(), "run()", "TaskExecuter"));
			} else {
				// Executing task on intended server failed.
				String hostName = mDeviceProxy.getStaticDeviceInfo()
						.getHostName();
				// Only a host that fails the disk check is added to the lacking-resource servers.
				// Any other false result keeps the default error kind.
				if (mTaskLauncher.getServerDiskResourceWatcher()
						.verifyDiskResource(hostName)) {
					mTaskLauncher.getDeviceManager().addLackingResourceServers(
							hostName);
					LoggerHolder.getLogger().error(
							new LogMessage(mTask.getTaskID()
									+ " failed to assign task due to server"
									+ "(" + hostName + ")"
									+ " is lacking resource. " + "("
									+ mTask.getProcessType() + ", "
									+ mTask.getProcessSubType() + ")", "run()",
									"TaskExecuter"));
					errKind = sLackingResourceServer;
				} else {
					LoggerHolder.getLogger().error(
							new LogMessage(mTask.getTaskID()
									+ " failed to assign task due to device can not execute task. "
									+ "(" + mTask.getProcessType() + ", "
									+ mTask.getProcessSubType() + ")", "run()",
									"TaskExecuter"));
				}
			}

		} catch (QueueCommandException ce) {
			// Error code 6: the device could not be connected
			if (ce.getErrorCode() == 6) {
				LoggerHolder.getLogger().error(
						new LogMessage(mTask.getTaskID()
								+ " failed to assign task due to device can not be connected. "
								+ "(" + mTask.getProcessType() + ", "
								+ mTask.getProcessSubType() + ")", "run()",
								"TaskExecuter"));
				// Select error kind
				errKind = sUnconnectedServer;
			} else {
				LoggerHolder.getLogger().error(
						new LogMessage(mTask.getTaskID()
								+ " failed to assign task due to receive QueueCommandException. "
								+ "(" + mTask.getProcessType() + ", "
								+ mTask.getProcessSubType() + ")", "run()",
								"TaskExecuter"));
			}
		} catch (Exception e) { //Exception capture outside of DFW
			e.printStackTrace();
		}

		// result is false both when executeTask returned false and when any exception was thrown.
		// All these cases take the cleanup and retry path.
		if (!result) {
			// This undoes the addExecutingTask() call made in TaskAllocator.allocateTask() before
			// this thread was started.
			mTaskLauncher.getDeviceManager().removeExecutingTask(mDeviceProxy.getStaticDeviceInfo().getHostName(),
					mDeviceProxy.getStaticDeviceInfo().getDeviceName());

			// Perform retry acquisition of assignable devices
			mTaskLauncher.retryExecuteTask(mTask);

			LoggerHolder.getLogger().warning(
					new LogMessage("Task[" + mTask.getTaskID() + "] "
							+ "try to re-assign task. " + "("
							+ mTask.getProcessType() + ", "
							+ mTask.getProcessSubType() + ")", "run()",
							"TaskExecuter"));

			if (DfwConfig.isDebugMode()) {
				TaskAssignmentLoggerHolder.getLogger().error(
						new LogMessage("Task[" + mTask.getTaskID() + "] "
								+ "try to re-assign task. " + "("
								+ mTask.getProcessType() + ", "
								+ mTask.getProcessSubType() + ")", "run()",
								"TaskExecuter"));
			}

			// The follow-up check depends on the failure cause. Unknown exceptions and plain
			// failures go to checkAssigningTaskErr.
			switch (errKind) {
			case sLackingResourceServer:
				mTaskLauncher.validationLackingResourceServer(mTask);
				break;
			case sUnconnectedServer:
				mTaskLauncher.checkUnconnectedServerError(mTask);
				break;
			default:
				mTaskLauncher.checkAssigningTaskErr(mTask);
			}
		}
	}
}
