package jp.co.pelvalix.egleg.flc.cook;

import java.util.List;

import jp.co.pelvalix.egleg.cfw.chef.Task;
import jp.co.pelvalix.egleg.dfw.util.DfwConfig;
import jp.co.pelvalix.egleg.flc.dev.DeviceProxy;
import jp.co.pelvalix.egleg.flc.dev.RipIPEmptyException;
import jp.co.pelvalix.egleg.flc.lb.lblog.TaskAssignmentLoggerHolder;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Class for controlling Task assignment.<br>
 * 
 */
public class TaskAllocator extends Thread {

	/**
	 * Struct containing a list of tasks that are ready to be executed.<br>
	 */
	private List<Task> mTaskList = null;

	/**
	 * Integer representing the next task that can be executed
	 */
	private int curIndex = 0;

	/**
	 * Thread Name
	 */
	private String mName = null;

	/**
	 * If breakLoop is true, the task assignment is suspended.<br>
	 * At this time, other processing may be started.
	 */
	private boolean breakLoop = false;

	/**
	 * Flag indicating whether the usable device exists <br>
	 * 
	 * true: Assignable device exists
	 * <br>
	 * false: assignable device does not exist
	 */
	private boolean hasAvailableDevice = false;

	/**
	 * TaskLauncher instance
	 */
	private TaskLauncher mTaskLauncher = null;

	/**
	 * Flag indicating whether the task list is being updated
	 */
	private boolean isUpdating = false;

	/**
	 * Constructor. Multiple instances can be created.
	 * 
	 * @param taskList
	 *            List of tasks that can be executed.
	 * @param aManager
	 *            TaskLauncher instance. Do not use null.
	 * @param thName
	 *            Thread name
	 */
	public TaskAllocator(String thName, List<Task> taskList,
			TaskLauncher aManager) {
		super(thName);
		this.mName = thName;
		this.mTaskLauncher = aManager;
		this.mTaskList = taskList;
		this.curIndex = 0;
		this.breakLoop = false;
		this.hasAvailableDevice = false;
		this.isUpdating = false;

	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// Each pass scans from curIndex to the list size read at its start. It leaves by finishing
		// the list, by breakLoop, or by the first task that cannot be assigned, and then parks in
		// the synchronized block below until notified.
		while (true) {

			int i = 0;
			int toSize = 0;
			try {
				// The size is read once per pass. If the list is cleared or replaced meanwhile,
				// get(i) can go past the end; that is caught below and the pass restarts.
				toSize = mTaskList.size();
				if (DfwConfig.isDebugMode()) {
					TaskAssignmentLoggerHolder.getLogger().verbose(
							new LogMessage("TaskAllocator[" + mName
									+ "] Start assinging loop, task list size = "
									+ toSize, "run()", "TaskAllocator"));
				}
				for (i = curIndex; i < toSize; i++) {
					// breakLoop is set by notifyUpdateTask() on another thread. It is checked
					// before each task so a pass stops soon after an update begins.
					if (breakLoop) {
						if (DfwConfig.isDebugMode()) {
							TaskAssignmentLoggerHolder.getLogger().verbose(
									new LogMessage("TaskAllocator[" + mName
											+ "] break loop because task list is updating "
											+ "( i = " + i + ")", "run()",
											"TaskAllocator"));
						}
						break;
					}
					// Future scope: Need to consider synchronization while
					// executing allocateTask
					Task task = mTaskList.get(i);
					if(DfwConfig.isDebugMode()) {
						TaskAssignmentLoggerHolder.getLogger().verbose(
								new LogMessage("TaskAllocator[" + mName + "] Allocating for task "
										+ task.getTaskID() + " (i = " + i + ")",
										"run()", "TaskAllocator"));
					}
					// Pre-check of the task to see if it is complete or in execution
					if (mTaskLauncher.hasNeverExecuteTask(task.getProcessType(), task.getProcessSubType(), task.getDeviceName())) {
						if (DfwConfig.isDebugMode()) {
							TaskAssignmentLoggerHolder.getLogger().verbose(
									new LogMessage("TaskAllocator[" + mName
											+ "] skip task " + task.getTaskID()
											+ " becasue "
											+ " task cannot assign (existing in mNonAllocationTaskList)"
											+ "( i = " + i + ")",
											"run()", "TaskAllocator"));
						}
						continue;
					} else if (task.isInProgress()) {
						if (DfwConfig.isDebugMode()) {
							TaskAssignmentLoggerHolder.getLogger().verbose(
									new LogMessage("TaskAllocator[" + mName
											+ "] skip task " + task.getTaskID()
											+ " becasue "
											+ "task was assigned and is processing"
											+ "( i = " + i + ")",
											"run()", "TaskAllocator"));
						}
						continue;
					} else if (task.isInHolding()) {
						if (DfwConfig.isDebugMode()) {
							TaskAssignmentLoggerHolder.getLogger().verbose(
									new LogMessage("TaskAllocator[" + mName
											+ "] skip task " + task.getTaskID()
											+ " becasue "
											+ "task is holding"
											+ "( i = " + i + ")",
											"run()", "TaskAllocator"));
						}
						continue;
					} else if (task.isFinished()) {
						if (DfwConfig.isDebugMode()) {
							TaskAssignmentLoggerHolder.getLogger().verbose(
									new LogMessage("TaskAllocator[" + mName
											+ "] skip task " + task.getTaskID()
											+ " becasue "
											+ "task was finished"
											+ "( i = " + i + ")",
											"run()", "TaskAllocator"));
						}
						continue;
					}

					// A task that is not assignable leaves canAssign false, so it stops the pass
					// at this index just like a failed allocation.
					boolean canAssign = false;
					if (task.isAssignable()) {
						canAssign = allocateTask(task, i);
					}

					// breakLoop is checked again because allocateTask() can take time and an
					// update may have started during it. allocateTask() also refuses to assign
					// once breakLoop is set.
					if (breakLoop) {
						if (DfwConfig.isDebugMode()) {
							TaskAssignmentLoggerHolder.getLogger().verbose(
									new LogMessage("TaskAllocator[" + mName
											+ "] break loop because task list is updating "
											+ "( i = " + i + ")", "run()",
											"TaskAllocator"));
						}
						break;
					}

					// If assignment cannot be performed for the task, stop assingment and wait.
					// Note: Since task list can be rearranged, potential for stalling exists.
					if (!canAssign) {
						// The scan resumes here on the next pass, so a blocked task is retried
						// before any later one. retryExecuteTask() can only move this position
						// earlier.
						curIndex = i;
						break;
					}
				}
			} catch (IndexOutOfBoundsException ex) {
				ex.printStackTrace();
				LoggerHolder.getLogger().warning(
						new LogMessage("TaskAllocator[" + mName + "]"
								+ "Task list is updating, re-try assigning loop",
								"run()", "TaskAllocator"));
				if (DfwConfig.isDebugMode()) {
					TaskAssignmentLoggerHolder.getLogger().warning(
							new LogMessage("TaskAllocator[" + mName + "]"
									+ "Task list is updating, re-try assigning loop",
									"run()", "TaskAllocator"));
				}
				// Restarts the scan without waiting, from the unchanged curIndex.
				continue;
			}
			// Stop task assignment if the task list is being updated.
			// Enter the thread execution wait.
			try {
				synchronized (this) {
					// An update is in progress. The thread waits only while isUpdating is still
					// true; if resumeThread() already ran, it skips the wait. Either way breakLoop
					// is cleared for the next pass.
					if (breakLoop) {
						if (isUpdating) {
							if (DfwConfig.isDebugMode()) {
								TaskAssignmentLoggerHolder.getLogger().verbose(
										new LogMessage("TaskAllocator[" + mName
												+ "]"
												+ " task list is updating, wait to update",
												"run()", "TaskAllocator"));
							}
							wait(); // Wait for the task list update
						}
						if (DfwConfig.isDebugMode()) {
							TaskAssignmentLoggerHolder.getLogger().verbose(
									new LogMessage("TaskAllocator[" + mName
											+ "]"
											+ " Finish to update task list, restart assigning loop",
											"run()", "TaskAllocator"));
						}
						breakLoop = false;
					} else {
						// i equals toSize only when the for loop ran to the end without a break.
						// Every task was visited, so the list is emptied and the device flag
						// reset, which leads to the wait below. For example, with 3 tasks and none
						// blocked, i ends at 3.
						if (i == toSize) {
							mTaskList.clear();
							hasAvailableDevice = false;
							if (DfwConfig.isDebugMode()) {
								TaskAssignmentLoggerHolder.getLogger().verbose(
										new LogMessage("TaskAllocator[" + mName
												+ "]"
												+ " All of task in task list are assigned",
												"run()", "TaskAllocator"));
							}
						}
						// hasAvailableDevice is consumed here. A notify that arrived during the
						// pass triggers one more pass instead of a wait, so that signal is not
						// lost.
						if (hasAvailableDevice) {
							hasAvailableDevice = false;
							if (DfwConfig.isDebugMode()) {
								TaskAssignmentLoggerHolder.getLogger().verbose(
										new LogMessage("TaskAllocator[" + mName
												+ "]"
												+ " having executable device, continue to assign.",
												"run()", "TaskAllocator"));
							}
						} else {
							if (DfwConfig.isDebugMode()) {
								TaskAssignmentLoggerHolder.getLogger().verbose(
										new LogMessage("TaskAllocator[" + mName
												+ "]"
												+ " All of executable device are busy, wait to assign",
												"run()", "TaskAllocator"));
							}
							// There is no loop around this wait, so a spurious wakeup just starts
							// another pass.
							wait(); // Wait for
							// notifyExecutable() / retryExecuteTask() / resumeThread()
						}
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				LoggerHolder.getLogger().error(
						new LogMessage("TaskAllocator[" + mName + "]"
								+ "There are error when assigning task.",
								"run()", "TaskAllocator"));
				if (DfwConfig.isDebugMode()) {
					TaskAssignmentLoggerHolder.getLogger().error(
							new LogMessage("TaskAllocator[" + mName + "]"
									+ "There are error when assigning task.",
									"run()", "TaskAllocator"));
				}
				// Interruption ends the thread for good, and no further assignment happens on this
				// allocator.
				break;
			}
		}
	}

	/**
	 * Notifies that an executable device is available<br>
	 */
	public void notifyExecutable() {
		synchronized (this) {
			// An empty list or an update in progress means there is nothing to assign, so no flag
			// is set and no notify is sent.
			if (!isUpdating && mTaskList.size() > 0) {
				if (DfwConfig.isDebugMode()) {
					TaskAssignmentLoggerHolder.getLogger().verbose(
							new LogMessage("TaskAllocator[" + mName + "]"
									+ " notify executable device ",
									"notifyExecutable()", "TaskAllocator"));
				}
				hasAvailableDevice = true;
				notify();
			} else {
				if (DfwConfig.isDebugMode()) {
					if (isUpdating) {
						TaskAssignmentLoggerHolder.getLogger().verbose(
								new LogMessage("TaskAllocator[" + mName + "]"
										+ " task is updating, don't notify executable device",
										"notifyExecutable()", "TaskAllocator"));
					} else {
						if (DfwConfig.isDebugMode()) {
							TaskAssignmentLoggerHolder.getLogger().verbose(
									new LogMessage("TaskAllocator[" + mName
											+ "]"
											+ " all of tasks are assigned, needn't notify executable device ",
											"notifyExecutable()",
											"TaskAllocator"));
						}
					}
				}
			}
		}
	}

	/**
	 * Update the execution position TaskID (retry)<br>
	 * In this retry, it is not necessary to obtain the execution task ID
	 */
	public void retryExecuteTask(int curIndex) {
		synchronized (this) {
			if (!isUpdating) {
				hasAvailableDevice = true;
				if (curIndex < this.curIndex) {
					this.curIndex = curIndex;
				}
				// An empty list here means the allocator already finished or cleared its tasks.
				// The launcher is asked to refill it, because scanning alone would find nothing.
				if (mTaskList.size() == 0) {
					mTaskLauncher.notifyUpdateTaskList();
				}
				if (DfwConfig.isDebugMode()) {
					TaskAssignmentLoggerHolder.getLogger().verbose(
							new LogMessage("TaskAllocator[" + mName + "]"
									+ " retry to assign task from position "
									+ curIndex, "retryExecuteTask()",
									"TaskAllocator"));
				}
				notify();
			}
		}
	}

	/**
	 * Replace the task list and reset the execution position<br>
	 */
	public void updateTaskList(List<Task> taskList) {
		synchronized (this) {
			// Resets the scan to the start of the new list. It does not clear isUpdating or wake
			// the thread; resumeThread() does that.
			this.mTaskList = taskList;
			this.curIndex = 0;
			if (DfwConfig.isDebugMode()) {
				TaskAssignmentLoggerHolder.getLogger().verbose(
						new LogMessage("TaskAllocator[" + mName + "]"
								+ " Update task list, new size = "
								+ this.mTaskList.size(), "updateTaskList(List)",
								"TaskAllocator"));
			}
		}
	}

	/**
	 * Restart the thread that has been paused while the task list was
	 * updated<br>
	 * 
	 */
	public synchronized void resumeThread() {
		// The method is already synchronized on this, so this inner block takes the same monitor
		// again and changes nothing.
		synchronized (this) {
			if (DfwConfig.isDebugMode()) {
				TaskAssignmentLoggerHolder.getLogger().verbose(
						new LogMessage("TaskAllocator[" + mName + "]"
								+ " Resume threads, continue to assign",
								"resumeThread()", "TaskAllocator"));
			}
			// Clearing isUpdating before notify lets a thread that has not reached its wait yet
			// skip it.
			isUpdating = false;
			notify();
		}
	}

	/**
	 * Notifies the task list is being updated<br>
	 * 
	 */
	public synchronized void notifyUpdateTask() {
		if (DfwConfig.isDebugMode()) {
			TaskAssignmentLoggerHolder.getLogger().verbose(
					new LogMessage("TaskAllocator[" + mName + "]"
							+ " notify update task list, break current loop",
							"notifyUpdateTask()", "TaskAllocator"));
		}
		// This must be called before updateTaskList(). It clears the current list, so an ongoing
		// pass may hit the IndexOutOfBoundsException that run() handles.
		breakLoop = true; // Interrupt the thread loop
		isUpdating = true;
		mTaskList.clear();
	}

	/**
	 * After acquiring the server information that can execute the received task,
	 * create a TaskExecuter instance<br>
	 * 
	 * @return boolean true: task assignment sucessful false: task assignment
	 *         failed
	 */
	protected boolean allocateTask(Task task, int taskPos) {

		DeviceProxy proxy = null;
		String deviceName = null;
		try {
			LoggerHolder.getLogger().verbose(
					new LogMessage("TaskAllocator[" + mName + "]"
							+ " Allocate for task [" + task.getTaskID() + "]",
							"allocateTask(Task)", "TaskAllocator"));
			if (DfwConfig.isDebugMode()) {
				TaskAssignmentLoggerHolder.getLogger().verbose(
						new LogMessage("TaskAllocator[" + mName + "]"
								+ " Get device proxy for task ["
								+ task.getTaskID() + "]",
								"allocateTask(Task)", "TaskAllocator"));
			}
			// Acquires a server instance that can execute the task
			deviceName = task.getDeviceName();
			proxy = mTaskLauncher.getDeviceManager()
					.getDeviceProxyByProcessType(task.getProcessType(),
							task.getProcessSubType(), deviceName);

			if (proxy != null) {
				// Allocate a task if usable server exists
				// Do not allocate task if the task list is being updated.
				if (!breakLoop && task.setAssigning()) { // call method
					// only in case isAssigning=false
					mTaskLauncher
							.getDeviceManager()
							.addExecutingTask(
									proxy.getStaticDeviceInfo().getHostName(),
									proxy.getStaticDeviceInfo()
											.getDeviceName());
					new TaskExecuter(proxy, task, mTaskLauncher, taskPos)
							.start();
					return true;
				} else {
					// The proxy was reserved as a candidate for this task. When the task is not
					// assigned, that reservation is released.
					proxy.reduceDeviceLicesenProcessingMap(
							task.getProcessType(), task.getProcessSubType());
					proxy.cancelCandidatedDevice();
					return false;
				}
			} else {
				mTaskLauncher.validationLackingResourceServer(task);

				// Failed to obtain server instance. Cannot find instance that
				// can execute the task
				LoggerHolder.getLogger().warning(
						new LogMessage("TaskAllocator[" + mName + "]"
								+ task.getTaskID() + " failed to assign. "
								+ "(" + task.getProcessType() + ", "
								+ task.getProcessSubType() + ")",
								"allocateTask(Task)", "TaskAllocator"));
				if (DfwConfig.isDebugMode()) {
					TaskAssignmentLoggerHolder.getLogger().warning(
							new LogMessage("TaskAllocator[" + mName + "]"
									+ task.getTaskID() + " failed to assign. "
									+ "(" + task.getProcessType() + ", "
									+ task.getProcessSubType() + ")",
									"allocateTask(Task)", "TaskAllocator"));
				}

				// Avoid infinite repetitive output only for output devices
				if (!mTaskLauncher.validateExecutableOutputDevice(task,
						deviceName)) {
					// A true result here moves the scan past this task instead of blocking on it.
					return true;
				}
				// Check the assignment error and continue the assignment loop
				// if it allows
				if (mTaskLauncher.checkAssigningTaskErr(task)) {
					return true;
				} else {
					return false;
				}
			}
		} catch (RipIPEmptyException e) {
			// Failed to obtain RipIP number in output task
			mTaskLauncher.registerRipIPEmptyErrorEvent(task, deviceName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception, including a RipIP failure, counts as a failed assignment, which stops the
		// scan at this task.
		return false;
	}
}
