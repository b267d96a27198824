package jp.co.pelvalix.egleg.dfw.parts;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.co.pelvalix.egleg.cfw.scope.RecipeOpener;
import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.dfw.dif.Device;
import jp.co.pelvalix.egleg.dfw.dif.DeviceEventHandler;
import jp.co.pelvalix.egleg.dfw.dif.DeviceInfoHandler;
import jp.co.pelvalix.egleg.dfw.dif.DeviceObserver;
import jp.co.pelvalix.egleg.dfw.dif.GlobalQueueHandler;
import jp.co.pelvalix.egleg.dfw.dif.Queue;
import jp.co.pelvalix.egleg.dfw.dif.QueueCommandException;
import jp.co.pelvalix.egleg.dfw.dif.QueueEntry;
import jp.co.pelvalix.egleg.dfw.dif.QueueEntryHandler;
import jp.co.pelvalix.egleg.dfw.dif.QueueEntryStatus;
import jp.co.pelvalix.egleg.dfw.dif.QueueStatus;
import jp.co.pelvalix.egleg.dfw.dif.RestTime;
import jp.co.pelvalix.egleg.dfw.dif.SubmissionMethods;
import jp.co.pelvalix.egleg.evt.EventReactionMessage;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.stuff.mppo.IMergingNotification;
import jp.co.pelvalix.egleg.stuff.mppo.MPPOPart;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Manages Queue and its entries.
 * 
 */
public class DfwQueue implements Device, Queue, GlobalQueueHandler,
		QueueEntryHandler, ProcessObserver, DeviceEventHandler,
		DeviceInfoHandler {

	private static final String CLASS = "DfwQueue";

	/**
	 * status of this queue
	 */
	protected DfwQueueStatus mQueueStatus = null;

	/**
	 * ID of this queue
	 */
	private String mDeviceID = null;

	/**
	 * devices this queue provided
	 */
	private List mDeviceList = null;

	/**
	 * each JDF this queue holds as DfwQueueEntry.
	 */
	protected List mQueueEntryList = null;

	/**
	 * queue entry ID of top priority queue entry
	 */
	private String mTopPriorityQueueEntryID = null;

	/**
	 * processor of this queue
	 */
	protected DfwProcessor mProcessor = null;

	/**
	 * submittable methods of this queue
	 */
	private SubmissionMethods mSubmissionMethods = null;

	/**
	 * ID number publisher of this queue.
	 */
	protected IDNumberPublisher mIDNumberPublisher = null;

	/**
	 * recipe opener of this queue
	 */
	protected RecipeOpener mRecipeOpener = null;

	/**
	 * process invoker of this queue
	 * <p>
	 * this objects is running on another thread.
	 */
	private ProcessStarter mProcessStarter = null;

	/**
	 * HashMap of merging receivers (MergeNotification for same taskID).
	 */
	private Map<String, IMergingNotification> mMergingReceiverMap;

	/**
	 * observer this device notifies events.
	 */
	protected DeviceObserver mDeviceObserver;

	/**
	 * list of queue entries being stopped.
	 * <p>
	 * Entries are removed from this list when their process exited or they
	 * were flushed from queue.
	 * 
	 * @see #stopQueueEntry
	 * @see #notifyExitProc
	 */
	protected List mStoppingQueueEntry = new ArrayList();

	/**
	 * list of queue entries to hold forcedly.
	 * <p>
	 * Entries are removed from this list when their process exited or they
	 * were flushed from queue.
	 * 
	 * @see #forcedHoldQueueEntry
	 * @see #notifyExitProc
	 */
	protected List mForcedHoldingQueueEntry = new ArrayList();

	/**
	 * types of corresponded plugin entries.
	 */
	private String mProcessType[] = null;

	/**
	 * manages entries of which process is now aborting.
	 */
	private AbortingProcessManager mAbortingProcessManager = new AbortingProcessManager();

	/**
	 * list of queue entries' ID should to remove. (Pushed by abort command )
	 */
	protected List mAbortingQueueEntryIDList = new ArrayList();

	/**
	 * instanciate queue object.
	 * 
	 * @param inDeviceID
	 *            ID String.
	 * @param inProcessor
	 *            processor of this queue.
	 * @param inCapacity
	 *            capacity.
	 * @param recipeOpener
	 *            recipe opener
	 */
	public DfwQueue(String inDeviceID, DfwProcessor inProcessor,
			int inCapacity, RecipeOpener recipeOpener) {
		LoggerHolder.getLogger().debug(
				new LogMessage("inDeviceID = " + inDeviceID + ", inCapacity = "
						+ inCapacity, "DfwQueue(String inDeviceID, "
						+ "DfwProcessor inProcessor, int inCapacity)", CLASS));

		/* inDeviceIDがnullならとりあえず例外でお知らせ */
		if (inDeviceID == null) {
			throw new IllegalArgumentException("inDeviceID is null.(DfwQueue)");
		}

		// Only a null device ID is rejected. Any other value, including an empty string, is
		// accepted as is.
		mDeviceID = inDeviceID;
		mProcessor = inProcessor;
		// Registers this queue first, so the processor's start, progress and exit callbacks reach
		// this object.
		mProcessor.setProcessObserver(this);

		/* queueEntryList 生成 */
		mQueueEntryList = new CopyOnWriteArrayList();

		/* queueStatus 生成 */
		mQueueStatus = new DfwQueueStatus(mProcessor.getProcessorStatus(),
				this, inCapacity);

		/* SubmissionMethod 生成 */
		mSubmissionMethods = new SubmissionMethods();

		/* IDNumberPublisher 生成 */
		mIDNumberPublisher = new IDNumberPublisher();

		/* RecipeOpener 設定 */
		mRecipeOpener = recipeOpener;

		/* ProcessStarter 生成 */
		mProcessStarter = new ProcessStarter();

		/* ProcessStarterを起動 */
		mProcessStarter.start();
	}

	/**
	 * update top priority queue entry.
	 * <p>
	 * searches queue entries in {@link #mQueueEntryList} and gets top priority
	 * entry's ID.
	 * <p>
	 * If there is no entry should update to process, then method sets/keeps
	 * value
	 * {@link #mTopPriorityQueueEntryID} to null.
	 * 
	 * @return ID of top priority queue entry
	 */
	private String updateTopPriorityQueueEntryID() {
		LoggerHolder.getLogger().verbose(
				new LogMessage("", "updateTopPriorityQueueEntryID()", CLASS));
		// Reset before the scan, so the result is null when nothing is waiting. The loop stops at
		// the first waiting entry, which is the top priority one in list order.
		mTopPriorityQueueEntryID = null;
		synchronized (mQueueEntryList) {
			for (Iterator i = mQueueEntryList.iterator(); i.hasNext();) {
				QueueEntry queueEntry = (QueueEntry) i.next();
				if (queueEntry.getQueueEntryStatus().isWaiting()) {
					mTopPriorityQueueEntryID = queueEntry.getQueueEntryID();
					break;
				}
			}
		}

		return mTopPriorityQueueEntryID;
	}

	/**
	 * get queue entry from queue entry list with matched ID.
	 * 
	 * @param inQueueEntryID
	 *            queue entry ID.
	 * @return queue entry found, if not found then null.
	 */
	protected QueueEntry getQueueEntryWithID(String inQueueEntryID) {
		LoggerHolder.getLogger().debug(
				new LogMessage("inQueueEntryID = " + inQueueEntryID,
						"getQueueEntryWithID(String inQueueEntryID)", CLASS));

		QueueEntry retQueueEntry = null;

		// Any exception during the scan, for example an entry with a null ID, ends the search and
		// returns null, as if the ID were not found. A null argument returns null because equals
		// never matches it.
		try {
			synchronized (mQueueEntryList) {
				/* queue entry listから探す */
				for (Iterator i = mQueueEntryList.iterator(); i.hasNext();) {
					QueueEntry qEntry = (QueueEntry) i.next();
					String qEntryID = qEntry.getQueueEntryID();

					if (qEntryID.equals(inQueueEntryID)) {
						retQueueEntry = qEntry;
						break;
					}
				}
			}
		} catch (Exception e) {
			LoggerHolder.getLogger().verbose(
					new LogMessage(e.getLocalizedMessage(),
							"getQueueEntryWithID(String inQueueEntryID)", CLASS));
		}

		return retQueueEntry;
	}

	/**
	 * sets queue entry position after the entry with matched ID.
	 * <p>
	 * if one of arguments are null, set nothing.
	 * 
	 * @param inNextEntryID
	 *            ID of queue entry after wanted position.
	 * @param inQueueEntry
	 *            queue entry to add list.
	 * @return true if set was success to specified position.
	 */
	private boolean setNextPosition(String inNextEntryID,
			DfwQueueEntry inQueueEntry) {
		LoggerHolder.getLogger().verbose(
				new LogMessage("inNextEntryID = " + inNextEntryID,
						"setNextPosition(String inNextEntryID,"
								+ " DfwQueueEntry inQueueEntry)", CLASS));

		boolean ret = false;

		if (inNextEntryID != null && inQueueEntry != null) {
			synchronized (mQueueEntryList) {
				/* inNextIDからQueueEntry取得 */
				QueueEntry nextEntry = getQueueEntryWithID(inNextEntryID);

				/* nextEntry を持っていたらそれに基づいて追加を行う */
				if (nextEntry != null) {
					int nextIndex = mQueueEntryList.indexOf(nextEntry);

					/* 前方へ同じ優先順位のエントリを探す */
					for (int i = nextIndex; i >= 0; i--) {
						QueueEntry walker = (QueueEntry) mQueueEntryList
								.get(i);

						/* 優先順位が同じだったら追加 */
						if (walker.getPriority() == inQueueEntry.getPriority()) {
							try {
								mQueueEntryList.add(i + 1, inQueueEntry);

								ret = true;
								break;
							} catch (Exception e) {
								LoggerHolder.getLogger().verbose(
										new LogMessage(
												e.getLocalizedMessage(),
												"setNextPosition("
														+ "String inNextEntryID, "
														+ "DfwQueueEntry inQueueEntry)",
												CLASS));
							}
						}
					}
				}
			}
		}

		return ret;
	}

	/**
	 * sets queue entry position before the entry with matched ID.
	 * <p>
	 * if one of arguments are null, set nothing.
	 * 
	 * @param inPrevEntryID
	 *            ID of queue entry before wanted position.
	 * @param inQueueEntry
	 *            queue entry to add list.
	 * @return true if set was success to specified position.
	 */
	private boolean setPrevPosition(String inPrevEntryID,
			DfwQueueEntry inQueueEntry) {
		LoggerHolder.getLogger().verbose(
				new LogMessage("inPrevEntryID = " + inPrevEntryID,
						"setPrevPosition(String inPrevEntryID,"
								+ " DfwQueueEntry inQueueEntry)", CLASS));

		boolean ret = false;

		if (inPrevEntryID != null && inQueueEntry != null) {
			synchronized (mQueueEntryList) {
				/* inPrevID からQueueEntry取得 */
				QueueEntry prevEntry = getQueueEntryWithID(inPrevEntryID);

				/* prevEntry を持っていたらそれに基づいて追加を行う */
				if (prevEntry != null) {
					int previousIndex = mQueueEntryList.indexOf(prevEntry);

					/* 後方へ同じ優先順位のエントリを探す */
					for (int i = previousIndex; i < mQueueEntryList.size(); i++) {
						QueueEntry walker = (QueueEntry) mQueueEntryList
								.get(i);

						/* 優先順位が同じだったら追加 */
						if (walker.getPriority() == inQueueEntry.getPriority()) {
							try {
								mQueueEntryList.add(i, inQueueEntry);

								ret = true;
								break;
							} catch (Exception e) {
								LoggerHolder.getLogger().verbose(
										new LogMessage(
												e.getLocalizedMessage(),
												"setPrevPosition("
														+ "String inPrevEntryID, "
														+ "DfwQueueEntry inQueueEntry)",
												CLASS));
							}
						}
					}
				}
			}
		}

		return ret;
	}

	/**
	 * sets queue entry at specified position in list.
	 * 
	 * @param inPosition
	 *            position.
	 * @param inQueueEntry
	 *            queue entry to set.
	 * @return true if not occurred exception in invoke set method.
	 */
	private boolean setPosition(Integer inPosition, DfwQueueEntry inQueueEntry) {
		LoggerHolder.getLogger().verbose(
				new LogMessage("inPosition = " + inPosition,
						"setPosition(Integer inPosition,"
								+ " DfwQueueEntry inQueueEntry)", CLASS));

		boolean ret = false;

		/* 任意の位置に追加する */
		if (inPosition != null && inQueueEntry != null) {
			try {
				int addPosition = inPosition.intValue();
				QueueEntry walker = null;

				synchronized (mQueueEntryList) {
					/* サイズオーバーしてる時は最後に追加する */
					if (addPosition >= mQueueEntryList.size()) {
						/* 一番後ろを取得 */
						walker = (QueueEntry) mQueueEntryList.get(mQueueEntryList
								.size() - 1);

						/* サイズ分の位置に */
						addPosition = mQueueEntryList.size();
					} else {
						/* 指定位置のQueueEntryを取得 */
						walker = (QueueEntry) mQueueEntryList.get(addPosition);
					}

					walker.getPriority();

					mQueueEntryList.add(addPosition, inQueueEntry);
					ret = true;
				}
			} catch (Exception e) {
				LoggerHolder.getLogger().verbose(
						new LogMessage(e.getLocalizedMessage(),
								"setPosition("
										+ "Integer inPosition, DfwQueueEntry inQueueEntry)",
								CLASS));
			}
		}

		return ret;
	}

	/**
	 * gets queue entry appropriate index where inQueueEntry should insert with
	 * adaptive algorithm.
	 * <p>
	 * Index will be set to end of the list when matched priority was not found.
	 * If arguments are null, returns size of list.
	 * <p>
	 * Adaptive algorithm is resemble ranking process in board game etc.
	 * 
	 * @param inQueueEntry
	 *            queue entry to insert
	 * @return index to insert. If argument is null, returnes queue entry size
	 */
	protected int getAdaptivePosition(QueueEntry inQueueEntry) {
		return getAdaptivePosition(inQueueEntry, true);
	}

	/**
	 * gets queue entry appropriate index where inQueueEntry should insert with
	 * adaptive algorithm.
	 * <p>
	 * Index will be set to end of the list when matched priority was not found.
	 * If arguments are null, returns size of list.
	 * <p>
	 * Adaptive algorithm is resemble ranking process in board game etc.
	 * 
	 * @param inQueueEntry
	 *            queue entry to insert
	 * @param isHigher
	 *            adapt to entries with higher priority
	 * @return index to insert. If argument is null, returnes queue entry size
	 */
	protected int getAdaptivePosition(QueueEntry inQueueEntry, boolean isHigher) {
		LoggerHolder.getLogger().verbose(
				new LogMessage("", "getAdaptivePosition("
						+ "QueueEntry inQueueEntry)", CLASS));

		// The size is read before the lock. Callers that add the entry themselves take the lock
		// around the add.
		int ret = mQueueEntryList.size();

		if (inQueueEntry != null) {
			int priority = inQueueEntry.getPriority();

			synchronized (mQueueEntryList) {
				/* 優先順位が同じエントリがあるindexを探す */
				ListIterator li = mQueueEntryList.listIterator();
				if (isHigher) {
					while (li.hasNext()) {
						QueueEntry tmpEntry = (QueueEntry) li.next();

						if (priority > tmpEntry.getPriority()) {
							ret = li.previousIndex();
							break;
						}
					}
				} else {
					ret = 0;

					for (int i = mQueueEntryList.size() - 1; i >= 0; i--) {
						QueueEntry tmpEntry = (QueueEntry) mQueueEntryList
								.get(i);

						if (priority < tmpEntry.getPriority()) {
							ret = i + 1;
							break;
						}
					}
				}
			}
		}

		return ret;
	}

	/**
	 * try to start process.
	 * <p>
	 * this method invokes {@link ProcessStarter#tryStart tryStart}().
	 * 
	 * @see ProcessStarter
	 * @see ProcessStarter#tryStart
	 */
	protected void tryStartProcess() {
		// Only wakes the starter thread. Whether an entry actually starts is decided in
		// ProcessStarter.run.
		LoggerHolder.getLogger().debug(
				new LogMessage("", "tryStartProcess()", CLASS));

		mProcessStarter.tryStart();
	}

	/**
	 * get list of queue entries with {@code RUNNING} status.
	 * 
	 * @return List of queue entries found.
	 */
	private List getRunningQueueEntryList() {
		LoggerHolder.getLogger().debug(
				new LogMessage("", "getRunningQueueEntryList()", CLASS));

		// A new list, so callers can iterate it without holding the queue lock.
		List runningEntryList = new Vector();

		synchronized (mQueueEntryList) {
			for (ListIterator i = mQueueEntryList.listIterator(); i.hasNext();) {
				QueueEntry entry = (QueueEntry) i.next();

				if (entry.getQueueEntryStatus().isRunning()) {
					runningEntryList.add(entry);
				}
			}
		}

		return runningEntryList;
	}

	/* QueueToolkit -> (this) Device -> (this) Queue */
	public GlobalQueueHandler getGlobalQueueHandler() {
		return this;
	}

	/* QueueToolkit -> (this) Device -> (this) Queue */
	public QueueEntryHandler getQueueEntryHandler() {
		return this;
	}

	/* QueueToolkit -> (this) Device -> (this) Queue */
	public DeviceEventHandler getDeviceEventHandler() {
		return this;
	}

	/**
	 * set DeviceObserver
	 * 
	 * @param deviceObserver
	 */
	public void setDeviceObserver(DeviceObserver deviceObserver) {
		LoggerHolder.getLogger().debug(
				new LogMessage("", "setDeviceObserver("
						+ "DeviceObserver inDeviceObserver)", CLASS));

		mDeviceObserver = deviceObserver;
	}

	/* (this) queue -> Device */
	public QueueStatus getQueueStatus() {
		return mQueueStatus;
	}

	/* (this) queue -> Device */
	public String getDeviceID() {
		return mDeviceID;
	}

	/* (this) Queue -> Device */
	public Iterator getDeviceList() {
		// Returns null, not an empty iterator, when no device list has been set.
		if (mDeviceList == null) {
			return null;
		} else {
			return mDeviceList.iterator();
		}
	}

	/* (this) Queue -> QueueHandler */
	public ListIterator getQueueEntryList() {
		return mQueueEntryList.listIterator();
	}

	/* (this) Queue -> GlobalQueueHandler */
	public Queue openQueue() {
		LoggerHolder.getLogger().verbose(
				new LogMessage("", "openQueue()", CLASS));

		mQueueStatus.changeAtOpenQueue();

		/* 返す */
		return (Queue) this;
	}

	/* (this) Queue -> GlobalQueueHandler */
	public Queue closeQueue() {
		LoggerHolder.getLogger().verbose(
				new LogMessage("", "closeQueue()", CLASS));

		mQueueStatus.changeAtCloseQueue();

		/* 返す */
		return (Queue) this;
	}

	/* (this) Queue -> GlobalQueueHandler */
	public Queue flushQueue() {
		LoggerHolder.getLogger().verbose(
				new LogMessage("", "flushQueue()", CLASS));

		synchronized (mQueueEntryList) {
			for (Iterator i = mQueueEntryList.iterator(); i.hasNext();) {
				DfwQueueEntry queueEntry = (DfwQueueEntry) i.next();

				/* flushされるentryがremovedか否かチェック */
				if (!queueEntry.getQueueEntryStatus().isRemoved()) {
					/* Process中か否か */
					boolean isRunning = queueEntry.getQueueEntryStatus()
							.isRunning();

					/* Entry中断ステータス変更 */
					try {
						queueEntry.getQueueEntryStatusChanger()
								.changeAtAbortQueueEntry();
					} catch (Exception e) {
						LoggerHolder.getLogger().verbose(
								new LogMessage(e.getLocalizedMessage(),
										"flushQueue()", CLASS));
					}

					/* Abort Process */
					if (isRunning) {
						// Runs synchronously while the list lock is held.
						mProcessor.abortProcess(queueEntry.getQueueEntryID());
					}

					/* 削除可能なら削除 */
					if (queueEntry.canRemove()) {
						/* QueueEntryID */
						String qeID = queueEntry.getQueueEntryID();

						/* Processor上のParameterもRemove */
						mProcessor.removeParameter(qeID, 99);

						mQueueEntryList.remove(queueEntry);

						/* 停止リストから削除 */
						if (mStoppingQueueEntry.contains(qeID)) {
							mStoppingQueueEntry.remove(qeID);
						}

						/* 強制ホールドリストから削除 */
						if (mForcedHoldingQueueEntry.contains(qeID)) {
							mForcedHoldingQueueEntry.remove(qeID);
						}
					}
				}
			}
		}

		/* 返す */
		return (Queue) this;
	}

	/* (this) Queue -> GlobalQueueHandler */
	public Queue holdQueue() {
		LoggerHolder.getLogger().verbose(
				new LogMessage("", "holdQueue()", CLASS));

		mQueueStatus.changeAtHoldQueue();

		/* StatusがRunningのQueueEntryを取得 */
		List runningQueueEntryList = getRunningQueueEntryList();

		/* 対象QueueEntryをHoldする */
		for (Iterator i = runningQueueEntryList.iterator(); i.hasNext();) {
			DfwQueueEntry queueEntry = (DfwQueueEntry) i.next();

			try {
				queueEntry.getQueueEntryStatusChanger().changeAtHoldQueue();
			} catch (Exception e) {
				LoggerHolder.getLogger().verbose(
						new LogMessage(e.getLocalizedMessage(), "holdQueue()",
								CLASS));
			}
		}

		/* 返す */
		return (Queue) this;
	}

	/* (this) Queue -> GlobalQueueHandler */
	public Queue resumeQueue() {
		LoggerHolder.getLogger().verbose(
				new LogMessage("", "resumeQueue()", CLASS));

		mQueueStatus.changeAtResumeQueue();

		/* Observerに通達 */
		mDeviceObserver.notifyResumeQueue();

		/* Resumeしたので PendingになっていたのはResume */
		try {
			tryStartProcess();
		} catch (Exception e) {
			LoggerHolder.getLogger().verbose(
					new LogMessage(e.getLocalizedMessage(), "resumeQueue()",
							CLASS));
		}

		/* 返す */
		return (Queue) this;
	}

	/* (this) Queue -> QueueEntryHandler */
	public Queue getQueue() {
		return (Queue) this;
	}

	/* (this) Queue -> QueueEntryHandler */
	public Iterator getQueueEntryStatus(Iterator inQueueEntryIDList) {
		LoggerHolder.getLogger().debug(
				new LogMessage("", "getQueueEntryStatus("
						+ "Iterator inQueueEntryIDList)", CLASS));

		List qEntryList = new Vector();

		/* QueueEntryIDのIterator を舐める */
		while (inQueueEntryIDList.hasNext()) {
			String queueEntryID = (String) inQueueEntryIDList.next();
			QueueEntry queueEntry = getQueueEntryWithID(queueEntryID);

			if (queueEntry != null) {
				qEntryList.add(queueEntry);
			}
		}

		/* Iteratorにして返す */
		return qEntryList.iterator();
	}

	/* (this) Queue -> GlobalQueueHandler */
	public SubmissionMethods getSubmissionMethods() {
		return mSubmissionMethods;
	}

	/**
	 * submit process with ticket to this queue.
	 * <p>
	 * 
	 * @param ticket
	 *            ticket of the job to process
	 * @param inIsHold
	 *            request is set on hold.
	 * @param inPriority
	 *            priority set to the new queue entry
	 * @param inPrevQueueEntryID
	 *            queue entry ID of previous queue entry
	 * @param inNextQueueEntryID
	 *            queue entry ID of next queue entry
	 * @return ID of newly generated queue entry.
	 * @throws QueueCommandException
	 * 
	 */
	public String submitQueueEntry(RecipeTikcet ticket, boolean inIsHold,
			int inPriority, String inPrevQueueEntryID,
			String inNextQueueEntryID, File inReturnJDF, File inWatchJDF)
			throws QueueCommandException {
		LoggerHolder.getLogger().verbose(
				new LogMessage("start submit queue entry",
						"submitQueueEntry( File inJDF, boolean inIsHold,"
								+ " int inPriority, String inPrevQueueEntryID,"
								+ " String inNextQueueEntryID, File inReturnJDF,"
								+ " File inWatchJDF)", CLASS));

		if (mQueueStatus.isBlocked() || mQueueStatus.isClosed()
				|| mQueueStatus.isFull()) {
			/* Submittion はExce 返す */
			LoggerHolder.getLogger().error(
					new LogMessage("[isBlock=" + mQueueStatus.isBlocked()
							+ "]" + "[isClose=" + mQueueStatus.isClosed()
							+ "]" + "[isFull=" + mQueueStatus.isFull() + "]",
							"submitQueueEntry", CLASS));

			throw new QueueCommandException(
					"Error:Queue can't operate(Submit)", 3);
		}

		if (ticket == null) {
			/* Submittion はExce 返す */
			throw new QueueCommandException(
					"Error:Parmaeter is null(Submit)", 2);
		}

		DfwQueueEntry qEntry = null;
		String queueEntryID;

		/* 未使用のIDが見つかるまで生成する */
		do {
			queueEntryID = mIDNumberPublisher.publish();
		} while (getQueueEntryWithID(queueEntryID) != null);
		
		/* Job ID と JobPartID を取得 */
		String newJobID = ticket.getRecipeRoot().getJobID();
		String newJobPartID = ticket.getRecipeRoot().getJobPartID();

		try {
			/* Processorに投入 */
			mProcessor.submitParameter(queueEntryID, ticket);
		} catch (Exception e) {
			/* Exception 発生 */
			e.printStackTrace();

			/* 投入でミスだったのでそのまますぐに削除しておく */
			mProcessor.removeParameter(queueEntryID, 98);

			throw new QueueCommandException(e.getMessage(), 2);
		}

		/* QueueEntry 生成 */
		qEntry = new DfwQueueEntry(queueEntryID, inPriority, inIsHold,
				newJobID, newJobPartID);
		{
			DfwJobPhase jobPhase = new DfwJobPhase(queueEntryID, newJobID, newJobPartID);

			jobPhase.setJDF(ticket);
			qEntry.setDfwJobPhase(jobPhase);
		}

		/* position を決める */
		int position = getAdaptivePosition(qEntry);

		/* 実際に追加 */
		synchronized (mQueueEntryList) {
			mQueueEntryList.add(position, qEntry);
		}

		/* position が指定されていたらそこにおこないましょう */
		if (inPrevQueueEntryID != null || inNextQueueEntryID != null) {
			// Passes the IDs in setQueueEntryPosition's (next, prev) order. The position argument
			// is null, so a failed move puts the entry back where it was.
			setQueueEntryPosition(queueEntryID, inNextQueueEntryID,
					inPrevQueueEntryID, null);
		}

		// A held entry is queued but the starter is not woken for it.
		if (!inIsHold) {
			/* Processをスタートさせる */
			tryStartProcess();
		}

		LoggerHolder.getLogger().verbose(
				new LogMessage("[ taskID: " + newJobPartID + "]"
						+ " end submit queue entry, generated ID: "
						+ queueEntryID, "submitQueueEntry("
						+ " File inJDF, boolean inIsHold, int inPriority,"
						+ " String inPrevQueueEntryID,"
						+ " String inNextQueueEntryID, File inReturnJDF,"
						+ " File inWatchJDF)", CLASS));

		return queueEntryID;
	}

	/**
	 * submit process with specified ticket to this queue.
	 * 
	 * @param ticket
	 *            ticket of the job to process.
	 * @param inPriority
	 *            priority set to the new queue entry.
	 * @return ID of newly generated queue entry.
	 * @throws QueueCommandException
	 */
	public String submitQueueEntry(RecipeTikcet ticket, int inPriority)
			throws QueueCommandException {
		LoggerHolder.getLogger().debug(
				new LogMessage("", "submitQueueEntry("
						+ " File inJDF, int inPriority )", CLASS));

		return submitQueueEntry(ticket, false, inPriority, null, null, null, null);
	}

	/* (this) Queue -> QueueEntryHandler */
	public Queue removeQueueEntry(String inQueueEntryID)
			throws QueueCommandException {
		LoggerHolder.getLogger().verbose(
				new LogMessage("start to remove queue entry ID: "
						+ inQueueEntryID, "removeQueueEntry("
						+ "String inQueueEntryID)", CLASS));

		/* inQueueEntryID が null だったので Exce */
		if (inQueueEntryID == null) {
			throw new QueueCommandException("QueueEntryID is null.", 1);
		}

		/* QueueEntryを取得 */
		DfwQueueEntry queueEntry = (DfwQueueEntry) getQueueEntryWithID(inQueueEntryID);

		/* QueueEntryが存在しなかったのでException */
		if (queueEntry == null) {
			throw new QueueCommandException("Not Found QueueEntry.", 1);
		}

		try {
			/* Entry削除ステータス変更 */
			queueEntry.getQueueEntryStatusChanger().changeAtRemoveQueueEntry();
		} catch (Exception e) {
			/* Stateが一致せずRemoveできないのでExce */
			throw new QueueCommandException("Can't remove.", 4);
		}

		/* Processor上のParameter削除 */
		mProcessor.removeParameter(inQueueEntryID, 99);

		synchronized (mQueueEntryList) {
			/* QueueEntry削除 */
			mQueueEntryList.remove(queueEntry);
		}

		LoggerHolder
				.getLogger()
				.verbose(
						new LogMessage("end to remove queue entry ID: "
								+ inQueueEntryID, "removeQueueEntry("
								+ "String inQueueEntryID)", CLASS));

		/* 返す */
		return (Queue) this;
	}

	/* (this) Queue -> QueueEntryHandler */
	public Queue holdQueueEntry(String inQueueEntryID)
			throws QueueCommandException {
		LoggerHolder.getLogger().verbose(
				new LogMessage("start to hold queue entry ID: "
						+ inQueueEntryID, "holdQueueEntry("
						+ "String inQueueEntryID)", CLASS));

		/* inQueueEntryID が null だったので Exce */
		if (inQueueEntryID == null) {
			throw new QueueCommandException("QueueEntryID is null.", 1);
		}

		/* QueueEntryを取得 */
		DfwQueueEntry queueEntry = (DfwQueueEntry) getQueueEntryWithID(inQueueEntryID);

		/* QueueEntryが存在しなかったのでException */
		if (queueEntry == null) {
			throw new QueueCommandException("Not Found QueueEntry.", 1);
		}

		try {
			/* Entry Holdステータス変更 */
			queueEntry.getQueueEntryStatusChanger().changeAtHoldQueueEntry();
		} catch (Exception e) {
			/* Stateが一致せずhold できないので Exce */
			throw new QueueCommandException("Can't hold.", 4);
		}

		LoggerHolder
				.getLogger()
				.verbose(
						new LogMessage("end to hold queue entry ID: "
								+ inQueueEntryID, "holdQueueEntry("
								+ "String inQueueEntryID)", CLASS));

		/* 返す */
		return (Queue) this;
	}

	/* (this) Queue -> QueueEntryHandler */
	public Queue resumeQueueEntry(String inQueueEntryID)
			throws QueueCommandException {
		LoggerHolder.getLogger().verbose(
				new LogMessage("start to resume queue entry ID:"
						+ inQueueEntryID, "resumeQueueEntry("
						+ "String inQueueEntryID)", CLASS));

		/* パラメータが正しくない場合 */
		if (inQueueEntryID == null) {
			throw new QueueCommandException("Parameter is null.", 1);
		}

		/* QueueEntryを取得 */
		DfwQueueEntry queueEntry = (DfwQueueEntry) getQueueEntryWithID(inQueueEntryID);

		/* QueueEntry が存在しない場合 Exception */
		if (queueEntry == null) {
			throw new QueueCommandException("Not Found QueueEntry.", 1);
		}

		try {
			/* Entry Resumeステータス変更 */
			queueEntry.getQueueEntryStatusChanger()
					.changeAtResumeQueueEntry();
		} catch (Exception e) {
			/* Stateが一致せずresume できないので Exce */
			throw new QueueCommandException("Can't hold.", 4);
		}

		/* 投入時刻をレジュームされた時刻に変更する */
		queueEntry.resetSubmittionTime();

		/* SubStatusをreset */
		resetSubStatus(inQueueEntryID);

		/* 処理開始 */
		tryStartProcess();

		LoggerHolder.getLogger().verbose(
				new LogMessage("end to resume queue entry ID:"
						+ inQueueEntryID, "resumeQueueEntry("
						+ "String inQueueEntryID)", CLASS));

		/* 返す */
		return (Queue) this;
	}

	/* (this) Queue -> QueueEntryHandler */
	public Queue abortQueueEntry(String inQueueEntryID)
			throws QueueCommandException {
		/* Abort要求を受けた印として追加しておく */
		mAbortingQueueEntryIDList.add(inQueueEntryID);

		LoggerHolder.getLogger().verbose(
				new LogMessage("start to abort queue entry ID:"
						+ inQueueEntryID, "abortQueueEntry("
						+ "String inQueueEntryID)", CLASS));

		/* パラメータが正しくない場合 */
		if (inQueueEntryID == null) {
			throw new QueueCommandException("Parameter is null.", 1);
		}

		/* QueueEntryを取得 */
		DfwQueueEntry queueEntry = (DfwQueueEntry) getQueueEntryWithID(inQueueEntryID);

		/* QueueEntry が存在しない場合 Exception */
		if (queueEntry == null) {
			throw new QueueCommandException("Not Found QueueEntry.", 1);
		}

		try {
			/* Entry削除ステータス変更 */
			queueEntry.getQueueEntryStatusChanger()
					.changeAtRemoveQueueEntry();

			/* AbortingProcessManagerへ登録 */
			mAbortingProcessManager.add(inQueueEntryID, false);
		} catch (Exception e) {
			try {
				LoggerHolder.getLogger().verbose(
						new LogMessage("Process executing.", "abortQueueEntry("
								+ "String inQueueEntryID)", CLASS));

				/* processを実行中のため削除ステータスにはせずに Abortしに行く */
				queueEntry.getQueueEntryStatusChanger()
						.changeAtAbortQueueEntry();

				/* AbortingProcessManagerへ登録 */
				mAbortingProcessManager.add(inQueueEntryID, true);
			} catch (Exception ee) {
				/* どちらもStateが一致せずAbortできないので Exce */
				throw new QueueCommandException("Can't abort.", 4);
			}
		}

		LoggerHolder.getLogger().verbose(
				new LogMessage("end to abort queue entry ID:"
						+ inQueueEntryID, "abortQueueEntry("
						+ "String inQueueEntryID)", CLASS));

		/* 返す */
		return (Queue) this;
	}

	/* (this) Queue -> QueueEntryHandler */
	public Queue resubmitQueueEntry(String inQueueEntryID, File inJDF)
			throws QueueCommandException {
		LoggerHolder.getLogger().verbose(
				new LogMessage("start to resubmit queue entry ID: "
						+ inQueueEntryID, "resubmitQueueEntry("
						+ "String inQueueEntryID, File inJDF)", CLASS));

		/* inQueueEntryID が null だったので Exce */
		if (inQueueEntryID == null) {
			throw new QueueCommandException("QueueEntryID is null.", 1);
		}

		if (inJDF == null) {
			throw new QueueCommandException("Parameter is null.", 2);
		}

		/* QueueEntryを取得 */
		DfwQueueEntry queueEntry = (DfwQueueEntry) getQueueEntryWithID(inQueueEntryID);

		/* QueueEntryが存在しなかったのでException */
		if (queueEntry == null) {
			throw new QueueCommandException("Not Found QueueEntry.", 1);
		}

		QueueEntryStatus status = queueEntry.getQueueEntryStatus();
		/* 再投入できないステータスをチェック */
		/* Runningじゃないか？ Removedじゃないか？ */
		if (status.isRunning() || status.isRemoved()) {
			throw new QueueCommandException("Can't resubmit.", 4);
		}

		try {
			/* Processorに投入 */
			mProcessor.resubmitParameter(queueEntry.getQueueEntryID(),
					new RecipeTikcet(inJDF, mRecipeOpener));
		} catch (ProcessCommandException e) {
			/* Processor側エラー */
			throw new QueueCommandException(e.getMessage(), 5);
		} catch (IOException e) {
			/* JDFパース異常 Exce */
			throw new QueueCommandException(e.getMessage(), 2);
		}

		LoggerHolder.getLogger().verbose(
				new LogMessage("end to resubmit queue entry ID: "
						+ inQueueEntryID, "resubmitQueueEntry("
						+ "String inQueueEntryID, File inJDF)", CLASS));

		/* 返す */
		return (Queue) this;
	}

	/* (this) Queue -> QueueEntryHandler */
	public Queue forcedHoldQueueEntry(String inQueueEntryID)
			throws QueueCommandException {
		LoggerHolder.getLogger().verbose(
				new LogMessage("start to force hold queue entry ID:"
						+ inQueueEntryID, "forcedHoldQueueEntry("
						+ "String inQueueEntryID)", CLASS));

		/* パラメータが正しくない場合 */
		if (inQueueEntryID == null) {
			throw new QueueCommandException("Parameter is null.", 1);
		}

		/* QueueEntryを取得 */
		DfwQueueEntry queueEntry = (DfwQueueEntry) getQueueEntryWithID(inQueueEntryID);

		/* QueueEntry が存在しない場合 Exception */
		if (queueEntry == null) {
			throw new QueueCommandException("Not Found QueueEntry.", 1);
		}

		try {
			/* Entry Holdステータス変更 */
			queueEntry.getQueueEntryStatusChanger().changeAtHoldQueueEntry();
		} catch (Exception e) {
			try {
				/* processを実行中のため強制ホールドステータスにして Abortしに行く */
				queueEntry.getQueueEntryStatusChanger()
						.changeAtForcedHoldQueueEntry();

				/* 強制ホールドリストへ登録 */
				mForcedHoldingQueueEntry.add(inQueueEntryID);

				/* AbortingProcessManagerへ登録 */
				mAbortingProcessManager.add(inQueueEntryID, true);
			} catch (Exception ee) {
				/* どちらもStateが一致せずホールドできないので Exce */
				throw new QueueCommandException("Can't forced hold.", 4);
			}
		}

		LoggerHolder.getLogger().verbose(
				new LogMessage("end to force hold queue entry ID:"
						+ inQueueEntryID, "forcedHoldQueueEntry("
						+ "String inQueueEntryID)", CLASS));

		/* 返す */
		return (Queue) this;
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Position will be determined using given arguments in this rule:
	 * <ol>
	 * <li>if inNextQueueEntryID is not null, position is set before its queue
	 * entry.</li>
	 * <li>if inPrevQueueEntryID is not null, position is set after its queue
	 * entry.</li>
	 * <li>otherwise, position is set by using this.inPosition as index.</li>
	 * </ol>
	 * <p>
	 * inNextQueueEntryID is set priority, then sets 
	 * inPrevQueueEntry ID, then {@code inPosition}.
	 * 
	 * @param inQueueEntryID
	 *            ID of queue entry you want to change.
	 * @param inNextQueueEntryID
	 *            ID of queue entry you want position just before each other.
	 * @param inPrevQueueEntryID
	 *            ID of queue entry you want position just after each other.
	 * @param inPosition
	 *            specified Position to set queue entry.
	 * @throws QueueCommandException
	 *             if specified queue entry cannot be found, or it was running now, etc..
	 */
	public Queue setQueueEntryPosition(String inQueueEntryID,
			String inNextQueueEntryID, String inPrevQueueEntryID,
			Integer inPosition) throws QueueCommandException {
		LoggerHolder.getLogger().verbose(
				new LogMessage("inQueueEntryID = " + inQueueEntryID
						+ ", inNextQueueEntryID = " + inNextQueueEntryID
						+ ", inPrevQueueEntryID = " + inPrevQueueEntryID
						+ ", inPosition = " + inPosition,
						"setQueueEntryPosition(String inQueueEntryID,"
								+ " String inNextQueueEntryID,"
								+ " String inPrevQueueEntryID,"
								+ " Integer inPosition)", CLASS));

		if (inQueueEntryID == null) {
			throw new QueueCommandException("Not Found QueueEntry.", 1);
		}

		/* QueueEntry が存在しない場合 Exception */
		if (getQueueEntryWithID(inQueueEntryID) == null) {
			throw new QueueCommandException("Not Found QueueEntry.", 1);
		}

		/* 自分の ID が含まれていたら何もしない */
		if (inQueueEntryID.equals(inNextQueueEntryID)
				|| inQueueEntryID.equals(inPrevQueueEntryID)) {
			/* ログでも出しておく */
			LoggerHolder
					.getLogger()
					.warning(
							new LogMessage("inQueueEntryID = " + inQueueEntryID
									+ ", inNextQueueEntryID = "
									+ inNextQueueEntryID
									+ ", inPrevQueueEntryID = "
									+ inPrevQueueEntryID + ", inPosition = "
									+ inPosition, "setQueueEntryPosition("
									+ "String inQueueEntryID, String"
									+ " inNextQueueEntryID, String"
									+ " inPrevQueueEntryID, Integer"
									+ " inPosition)", CLASS));
			return (Queue) this;
		}

		DfwQueueEntry queueEntry = (DfwQueueEntry) getQueueEntryWithID(inQueueEntryID);

		/* Running か Removed だったら Exce */
		if (queueEntry.getQueueEntryStatus().isRunning()
				|| queueEntry.getQueueEntryStatus().isRemoved()) {
			throw new QueueCommandException("Can't change position.", 4);
		}

		synchronized (mQueueEntryList) {
			int priority = queueEntry.getPriority();

			/* 一旦リストから削除 */
			int rePosition = mQueueEntryList.indexOf(queueEntry);
			mQueueEntryList.remove(queueEntry);

			/* Next, Prev のいずれかでも書き込み成功したか否か */
			boolean isSuccessNextInsert = _setNextPosition(inNextQueueEntryID,
					queueEntry);
			boolean isSuccessPrevInsert = false;

			if (!isSuccessNextInsert) {
				/* Next にうまく挿入できなかったので Prev に */
				isSuccessPrevInsert = _setPrevPosition(inPrevQueueEntryID,
						queueEntry);
			}

			/* Position で指定されていた場合 */
			if (!isSuccessNextInsert && !isSuccessPrevInsert) {
				// Reached when neither ID placed the entry, including when both were null. A null
				// position also fails here, so the entry returns to rePosition.
				if (!setPosition(inPosition, queueEntry)) {
					/* 失敗したので元の優先度・位置に戻す */
					queueEntry.setPriority(priority);
					mQueueEntryList.add(rePosition, queueEntry);
				}
			}
		}

		tryStartProcess();

		/* 返す */
		return (Queue) this;
	}

	/**
	 * set priority to specified queue entry.
	 * @throws QueueCommandException 
	 *             when queue entry cannot be found, or it was removed, etc..
	 */
	public Queue setQueueEntryPriority(String inQueueEntryID, int inPriority)
			throws QueueCommandException {
		LoggerHolder.getLogger().verbose(
				new LogMessage("inQueueEntryID = " + inQueueEntryID
						+ ", inPriority = " + inPriority,
						"setQueueEntryPriority("
								+ "String inQueueEntryID, int inPriority)",
						CLASS));

		if (inQueueEntryID == null) {
			/* NotFoundException */
			throw new QueueCommandException("Not Found QueueEntry.", 1);
		}

		/* QueueEntry が存在しない場合 */
		if (getQueueEntryWithID(inQueueEntryID) == null) {
			/* NotFoundException */
			throw new QueueCommandException("Not Found QueueEntry.", 1);
		}

		DfwQueueEntry queueEntry = (DfwQueueEntry) getQueueEntryWithID(inQueueEntryID);

		/* Removedだったら Exce */
		if (queueEntry.getQueueEntryStatus().isRemoved()) {
			throw new QueueCommandException("Can't change priorirty.", 4);
		}

		synchronized (mQueueEntryList) {

			int queueEntryPriority = queueEntry.getPriority();

			LoggerHolder.getLogger().notice(
					new LogMessage("Try change priority."
							+ " QueueEntryID=" + inQueueEntryID + "Before priority="
							+ queueEntryPriority + " After priority="
							+ inPriority, "setQueueEntryPriority", CLASS));

			/* 優先順位が変更がない場合変更しない */
			if (queueEntryPriority != inPriority) {
				/* QueueEntryPriority変更 */
				mQueueEntryList.remove(queueEntry);

				queueEntry.setPriority(inPriority);

				/* 再登録 */
				int position = getAdaptivePosition(queueEntry,
						queueEntryPriority < inPriority);
				mQueueEntryList.add(position, queueEntry);
			}
		}

		tryStartProcess();

		/* 返す */
		return (Queue) this;
	}

	/**
	 * Applies one priority to many entries while keeping their current relative order. When
	 * raising, each entry is appended behind the previous one, so the order is walked forward.
	 * When lowering, each entry goes to the front of the band, so the order is walked backward.
	 * Only the first entry's priority decides the direction. Failures are printed, and the loop
	 * continues with the remaining entries.
	 */
	public Queue setQueueEntryPriority(String[] queueEntries, int priority) throws QueueCommandException {
		List queue = sortQueueEntryID(queueEntries);
		
		if(queue!=null & queue.size() > 0) {
			// 高いほうに挿さるようにあとから処理する
			if(((QueueEntry)queue.get(0)).getPriority() > priority) { 
				Collections.reverse(queue);
			}
			
			for(Iterator i = queue.iterator(); i.hasNext(); ){
				try {
					QueueEntry entry = (QueueEntry)i.next();
					setQueueEntryPriority(entry.getQueueEntryID(), priority);
				} catch (QueueCommandException e) {
					e.printStackTrace();
				}
			
			}
		}
		return this;
	}
	
	/**
	 * scan queue and find out queue entries matches IDs in arg list,
	 * in queue order.
	 * @param queueEntryList
	 * @return
	 */
	private List sortQueueEntryID(String[] queueEntryList) {
		if(queueEntryList == null) { return new ArrayList(); }

		List resList = new ArrayList(queueEntryList.length);
		
		synchronized (mQueueEntryList) {
			
			for(Iterator i = mQueueEntryList.iterator();i.hasNext();){
				QueueEntry qe = (QueueEntry) i.next();
				String qeID = qe.getQueueEntryID(); 
				
				for(int j = 0; j < queueEntryList.length; j++) {
					// 選択されていたら入れて次へ
					if(qeID.equals(queueEntryList[j])) {
						resList.add(qe);
						break;
					} 
				}

				// すべて見つかっていたらそこでList返却
				if(resList.size() == queueEntryList.length) {
					return resList;
				}
			}
		}
		
		return resList;
	}
	
	/* (this) Queue -> ProcessObserver */
	public void notifyStartProcess(String inQueueEntryID, File inJDF) {
		LoggerHolder.getLogger().verbose(
				new LogMessage("inQueueEntryID = " + inQueueEntryID,
						"notifyStartProcess("
								+ "String inQueueEntryID, File inJDF)", CLASS));

		/* QueueEntry の取得 */
		DfwQueueEntry queueEntry = (DfwQueueEntry) getQueueEntryWithID(inQueueEntryID);
		if (queueEntry == null) {
			return;
		}

		try {
			/* Entryステータス変更 */
			queueEntry.getQueueEntryStatusChanger().changeAtStartProcess();

			/* 実行開始時刻設定 */
			queueEntry.setStartTime();

			DfwJobPhase jobPhase = queueEntry.getDfwJobPhase();

			/* JobPhaseが無ければ作成してセットする */
			if (jobPhase == null) {
				LoggerHolder.getLogger().warning(
						new LogMessage("", "notifyStartProcess("
								+ "String inQueueEntryID, File inJDF)", CLASS));
				jobPhase = new DfwJobPhase(queueEntry.getQueueEntryID(),
						queueEntry.getJobID(), queueEntry.getJobPartID());

				try {
					jobPhase.setJDF(new RecipeTikcet(inJDF, mRecipeOpener));
				} catch (IOException e) {
					/* 想定しえないIOException */
				}
				queueEntry.setDfwJobPhase(jobPhase);
			}

			/* ステータスをPROCESSINGに */
			jobPhase.getDfwJobPhaseStatus().setStatus(DfwJobPhaseStatus.STATUS_IN_PROGRESS);

			/* Observerに通達 */
			mDeviceObserver.notifyJobPhase(getDeviceID(), jobPhase);
		} catch (Exception e) {
			LoggerHolder.getLogger().verbose(
					new LogMessage(e.getLocalizedMessage(),
							"notifyStartProcess("
									+ "String inQueueEntryID, File inJDF)",
							CLASS));
		}
	}

	/**
	 * notifies progress status of this queue entry with percent value.
	 */
	public void notifyProgress(String inQueueEntryID, int inPercent,
			DfwRestTime inRestTime) {
		LoggerHolder.getLogger().verbose(
				new LogMessage("inQueueEntryID = " + inQueueEntryID
						+ " inPercent = " + inPercent,
						"notifyProgress(String" + " inQueueEntryID,"
								+ " int inPercent, RestTime inRestTime)", CLASS));

		/* QueueEntry の取得 */
		DfwQueueEntry queueEntry = (DfwQueueEntry) getQueueEntryWithID(inQueueEntryID);

		/* null check */
		if (queueEntry == null) {
			return;
		}

		/* JobPhase の取得 */
		DfwJobPhase jobPhase = queueEntry.getDfwJobPhase();
		try {
			/* JobPhaseを新しく作成する */
			jobPhase = new DfwJobPhase(queueEntry.getQueueEntryID(),
					queueEntry.getJobID(), queueEntry.getJobPartID());

			/* チケットを引き継ぐ */
			jobPhase.setJDF(queueEntry.getDfwJobPhase().getDfwTicketFile());

			/* 残り時間をセット */
			jobPhase.setRestTime(inRestTime);
		} catch (Exception e) {
			e.printStackTrace();
		}

		/* 進捗セット */
		jobPhase.setPercentCompleted(inPercent);

		/* ステータスをPROCESSINGに */
		jobPhase.getDfwJobPhaseStatus().setStatus(DfwJobPhaseStatus.STATUS_IN_PROGRESS);

		/* JobPhaseを投入 */
		queueEntry.setDfwJobPhase(jobPhase);

		/* Observerに通達 */
		mDeviceObserver.notifyJobPhase(getDeviceID(), jobPhase);
	}

	/* (this) Queue -> ProcessObserver */
	public void notifyExitProcess(String inQueueEntryID, int inExitStatus) {
		notifyExitProcess(inQueueEntryID, inExitStatus, null);
	}

	/**
	 * notifies exit of process.<br/>
	 * {@code doTaskLaunch} attribute of job phase is set to true.
	 */
	public void notifyExitProcess(String inQueueEntryID, int inExitStatus,
			DfwRestTime inRestTime) {
		notifyExitProc(inQueueEntryID, inExitStatus, inRestTime, true);
	}

	/**
	 * This method receives executable notification from plugin layer.
	 * <p>
	 * Sets executable status of queue entry whose ID is matched, and
	 * notifies its job phase to the observer.
	 */
	public void notifyExecutableMessage(String inQueueEntryID,
			int inExitStatus, DfwRestTime inRestTime) {
		LoggerHolder.getLogger().verbose(
				new LogMessage("inQueueEntryID=" + inQueueEntryID
						+ " inExitStatus=" + inExitStatus,
						"notifyExecutableMessage(String inQueueEntryID,"
								+ " int inExitStatus, DfwRestTime inRestTime)", CLASS));

		/* QueueEntry の取得 */
		DfwQueueEntry queueEntry = (DfwQueueEntry) getQueueEntryWithID(inQueueEntryID);

		/* null check */
		if (queueEntry == null) {
			return;
		}

		/* Entryステータス変更 */
		QueueEntryStatus qeStatus = queueEntry.getQueueEntryStatus();
		if (qeStatus != null) {
			qeStatus.setExecutable(true);
		}

		/* JobPhaseを取得 */
		DfwJobPhase jobPhase = queueEntry.getDfwJobPhase();

		/* Observerに通達 */
		mDeviceObserver.notifyExecutableMessage(getDeviceID(), jobPhase);
	}

	/**
	 * notifies exit of process.<br/>
	 * {@code doTaskLaunch} attribute of job phase is set to false.
	 */
	public void notifyExitProcessNoTaskLaunch(String inQueueEntryID,
			int inExitStatus, DfwRestTime inRestTime) {
		notifyExitProc(inQueueEntryID, inExitStatus, inRestTime, false);
	}

	/**
	 * method to exit process.
	 * @param inQueueEntryID ID of queue entry as process finished
	 * @param inExitStatus exit status when process ended
	 * @param inRestTime rest time obj
	 * @param inDoTaskLaunch task launch flag of the process. It will be set as {@code doTaskLaunch} 
	 * attribute of job phase of comporate queue entry
	 */
	@SuppressWarnings("unchecked")
	protected void notifyExitProc(String inQueueEntryID, int inExitStatus,
			DfwRestTime inRestTime, boolean inDoTaskLaunch) {
		LoggerHolder.getLogger().verbose(
				new LogMessage("start to notify exit proc queue entry ID:"
						+ inQueueEntryID + " inExitStatus=" + inExitStatus,
						"notifyExitProc("
								+ "String inQueueEntryID, int inExitStatus,"
								+ " DfwRestTime inRestTime, boolean inDoTaskLaunch)",
						CLASS));

		/* QueueEntry の取得 */
		DfwQueueEntry queueEntry = (DfwQueueEntry) getQueueEntryWithID(inQueueEntryID);
		// Pending query events are dropped first, even when the entry is unknown.
		mProcessor.delteQueryEvent(inQueueEntryID);

		try {
			/* QueueEntry が無い場合 仮のQueueEntryとJobPhaseを作成する */
			if (queueEntry == null) {
				// An unknown ID still produces a notification, built from a placeholder entry with
				// priority 50 and no job IDs. The placeholder is never added to the queue.
				queueEntry = new DfwQueueEntry(inQueueEntryID, 50, false, null,
						null);
				queueEntry.setDfwJobPhase(new DfwJobPhase(queueEntry
						.getQueueEntryID(), queueEntry.getJobID(), queueEntry
						.getJobPartID()));
			}

			DfwJobPhase tmpPhase = new DfwJobPhase(queueEntry.getQueueEntryID(),
					queueEntry.getJobID(), queueEntry.getJobPartID());
			tmpPhase.setRestTime(inRestTime);
			tmpPhase.setJDF(queueEntry.getDfwJobPhase().getDfwTicketFile());
			tmpPhase.setDoTaskLaunch(inDoTaskLaunch);

			try {
				/* AbortingProcessManagerから削除 */
				mAbortingProcessManager.remove(inQueueEntryID);

				/* Entryステータス変更 */
				queueEntry.getQueueEntryStatusChanger().changeAtExitProcess();

				/* 削除可能だったら削除 */
				/* 強制ホールドリストに含まれているものは残す！ */
				if (queueEntry.canRemove()
						&& !mForcedHoldingQueueEntry.contains(inQueueEntryID)) {
					LoggerHolder.getLogger().verbose(
							new LogMessage("QueueEntry Remove.",
									"notifyExitProc("
											+ "String inQueueEntryID,"
											+ " int inExitStatus,"
											+ " DfwRestTime inRestTime, "
											+ "boolean inDoTaskLaunch)", CLASS));

					/* 完了時はProcessorに完了処理を依頼する */
					if (inExitStatus == EXIT_NORMAL || inExitStatus == EXIT_APPLOVAL) {

						try {
							mProcessor.completedProcess(inQueueEntryID,
									tmpPhase.getDfwTicketFile());
						} catch (Exception e) {
							e.printStackTrace();
							LoggerHolder.getLogger().error(
									new LogMessage(e.getMessage(), "notifyExitProc("
											+ "String inQueueEntryID,"
											+ " int inExitStatus,"
											+ " DfwRestTime inRestTime,"
											+ " boolean inDoTaskLaunch)", CLASS));
							/* Completed処理に失敗 */
							inExitStatus = EXIT_ERROR;
						}
					}

					synchronized (mQueueEntryList) {
						mQueueEntryList.remove(queueEntry);
					}

					// Called after the entry has left the list, with the final code, which may
					// have been changed to 98.
					mProcessor.removeParameter(inQueueEntryID, inExitStatus);
				}
			} catch (Exception e) {
				e.printStackTrace();
				LoggerHolder.getLogger().error(
						new LogMessage(e.getMessage(),
								"notifyExitProc("
										+ "String inQueueEntryID, "
										+ "int inExitStatus, DfwRestTime"
										+ " inRestTime, boolean inDoTaskLaunch)",
								CLASS));
			}

			boolean isOner = true;
			boolean isSub = false;

			/* ExitStatusに応じてjobphaseステータスをセットする */
			if (inExitStatus == EXIT_NORMAL) {
				/* ステータスをSUCCESSEDに */
				tmpPhase.getDfwJobPhaseStatus().setStatus(DfwJobPhaseStatus.STATUS_COMPLETED);
			} else if (inExitStatus == EXIT_APPLOVAL) {
				/* ステータスをBLOCKEDに */
				tmpPhase.getDfwJobPhaseStatus().setStatus(DfwJobPhaseStatus.STATUS_COMPLETED_FORCEAPPROVAL);

			} else if (mStoppingQueueEntry.contains(inQueueEntryID)) {
				/* 残り時間のステータス変更 */
				if (inRestTime != null) {
					inRestTime.setStatus(99);
				}

				/* ステータスをINTERRUPTEDに */
				tmpPhase.getDfwJobPhaseStatus().setStatus(DfwJobPhaseStatus.STATUS_STOPPED);
			} else {
				/* 残り時間のステータス変更 */
				if (inRestTime != null) {
					inRestTime.setStatus(98);
				}

				/* ステータスをAbortedに */
				tmpPhase.getDfwJobPhaseStatus().setStatus(DfwJobPhaseStatus.STATUS_ABORTED);

				/* 強制ホールドリストに含まれていてAbort要求されていない場合はサブステータスのみ通知する */
				if (mForcedHoldingQueueEntry.contains(inQueueEntryID)
						&& !mAbortingQueueEntryIDList.contains(inQueueEntryID)) {
					isOner = false;
					isSub = true;
					tmpPhase.getDfwJobPhaseStatus().setJobPhaseSubStatus(DfwJobPhaseSubStatus.SUB_STATUS_HELD);
				}
			}

			/* 各リストから削除 */
			if (mStoppingQueueEntry.contains(inQueueEntryID)) {
				mStoppingQueueEntry.remove(inQueueEntryID);
			}
			if (mForcedHoldingQueueEntry.contains(inQueueEntryID)) {
				mForcedHoldingQueueEntry.remove(inQueueEntryID);
			}
			
			/* AbortingListからも同様 */
			if (mAbortingQueueEntryIDList.contains(inQueueEntryID)) {
				mAbortingQueueEntryIDList.remove(inQueueEntryID);
			}

			/* JobPhaseを投入 */
			queueEntry.setDfwJobPhase(tmpPhase);

			if (isSub) {
				/* Observerに通達 SubStatusをNotifyする */
				mDeviceObserver.notifySubStatus(getDeviceID(), tmpPhase);
			}

			if (isOner) {
				/* Observerに通達 */
				mDeviceObserver.notifyJobPhase(getDeviceID(), tmpPhase);
			}
		} catch (Exception e) {
			e.printStackTrace();
			/* 例外が発生しても次へ進める! */
			LoggerHolder.getLogger().error(
					new LogMessage(e.getLocalizedMessage(), "notifyExitProc("
							+ "String inQueueEntryID, int inExitStatus,"
							+ " DfwRestTime inRestTime, boolean inDoTaskLaunch)",
							CLASS));
		}

		tryStartProcess();

		LoggerHolder.getLogger().verbose(
				new LogMessage("end to notify exit proc queue entry ID:"
						+ inQueueEntryID + " inExitStatus=" + inExitStatus,
						"notifyExitProc("
								+ "String inQueueEntryID, int inExitStatus,"
								+ " DfwRestTime inRestTime, boolean inDoTaskLaunch)",
						CLASS));
	}

	/* (this) Queue -> ProcessObserver */
	public void notifyInformation(String inQueueEntryID, String inMessage) {
		LoggerHolder.getLogger().notice(
				new LogMessage("inQueueEntryID = " + inQueueEntryID
						+ " inMessage = " + inMessage,
						"notifyInformation(String" + " inQueueEntryID,"
								+ " String inMessage)", CLASS));

		/* QueueEntry の取得 */
		QueueEntry tmpEntry = getQueueEntryWithID(inQueueEntryID);
		if (tmpEntry == null) {
			return;
		}

		DfwQueueEntry queueEntry = (DfwQueueEntry) tmpEntry;

		/* JobPhaseが無ければセットする */
		if (queueEntry.getDfwJobPhase() == null) {
			queueEntry.setDfwJobPhase(new DfwJobPhase(queueEntry
					.getQueueEntryID(), queueEntry.getJobID(), queueEntry
					.getJobPartID()));
		}

	}

	/* (this) Queue -> ProcessObserver */
	public String notifyErrorInformation(String inQueueEntryID,
			DfwEventMessage inEventMessage) throws WrongNotifyEventException {
		LoggerHolder.getLogger().verbose(
				new LogMessage("inQueueEntryID = " + inQueueEntryID
						+ " inEventMessage = " + inEventMessage,
						"notifyErrorInformation("
								+ "String inQueueEntryID, EventMessage inErrorID)",
						CLASS));

		if (inEventMessage.isQuery()) {
			DfwQueueEntry queueEntry = (DfwQueueEntry) getQueueEntryWithID(inQueueEntryID);

			if (queueEntry == null) {
				LoggerHolder.getLogger().error(
						new LogMessage("NotFound queue entry for Query Event."
								+ " inQueueEntryID=" + inQueueEntryID,
								"notifyErrorInformation", CLASS));
				throw new WrongNotifyEventException(
						"NotFound QueueEntry. Can't send Query Event. QueueEntryID="
								+ inQueueEntryID);
			}

			/* Query Event は実行中のエントリのみ */
			if(!queueEntry.getQueueEntryStatus().isRunning()) {
				LoggerHolder.getLogger().error(
						new LogMessage("Task is not running."
								+ " Can't send Query Event."
								+ " inQueueEntryID=" + inQueueEntryID,
								"notifyErrorInformation", CLASS));
				throw new WrongNotifyEventException(
						"Task is not running. Can't send Query Event."
								+ " inQueueEntryID=" + inQueueEntryID);
			}
		}
		return mDeviceObserver.notifyErrorInformation(inQueueEntryID,
				inEventMessage);

	}

	/* (this) Queue -> ProcessObserver */
	public void notifyEventReaction(EventReactionMessage inEventReactionMessage)
			throws WrongNotifyEventException {
		mProcessor.notifyEventReaction(inEventReactionMessage);
	}

	/* 停止リストに登録してAbortする */
	public Queue stopQueueEntry(String inQueueEntryID)
			throws QueueCommandException {
		/* リストに追加 */
		mStoppingQueueEntry.add(inQueueEntryID);

		/* Abortさせる */
		return abortQueueEntry(inQueueEntryID);

	}

	/**
	 * delegates to the device observer.
	 */
	public boolean hasThroughputMargin(String inQueueEntryID, String resourceID) {
		return mDeviceObserver.hasThroughputMargin(inQueueEntryID, resourceID);
	}

	/**
	 * calls {@link
	 * DeviceObserver#notifyPartialResource(String, String, String, List)} with
	 * arguments.
	 */
	public void notifyPartialResource(String inQueueEntryID, String inLocalID,
			String inComponentID, List res) {
		mDeviceObserver.notifyPartialResource(inQueueEntryID, inLocalID,
				inComponentID, res);
	}

	/**
	 * always returns true.
	 */
	public boolean hasThroughputMargin(String inProcessType) {
		return true;
	}

	/**
	 * 
	 * @param inQueueEntryID
	 * @param inRestTime
	 */
	public void notifyEstimatedRestTime(String inQueueEntryID, RestTime inRestTime) {}

	/**
	 * set next position of specified queue entry to {@code
	 * mQueueEntryList} of this {@code Queue}.
	 * 
	 * @param inNextEntryID
	 *            ID of next queue entry
	 * @param inQueueEntry
	 *            queue entry to add
	 * @return true if this method call {@link #setPrevPosition} succeeded
	 */
	private boolean _setNextPosition(String inNextEntryID,
			DfwQueueEntry inQueueEntry) {
		return setPrevPosition(inNextEntryID, inQueueEntry);
	}

	/**
	 * set previous position of specified queue entry to {@code
	 * mQueueEntryList} of this {@code Queue}.
	 * 
	 * @param inPrevEntryID
	 *            ID of previous queue entry
	 * @param inQueueEntry
	 *            queue entry to add
	 * @return true if this method call {@link #setNextPosition} succeeded
	 */
	private boolean _setPrevPosition(String inPrevEntryID,
			DfwQueueEntry inQueueEntry) {
		return setNextPosition(inPrevEntryID, inQueueEntry);
	}

	/**
	 * sets array of supported process types.
	 */
	public void setProcessTypeList(String[] inTypes) {
		mProcessType = inTypes;
	}

	/**
	 * gets array of supported process types.
	 */
	public String[] getProcessTypeList() {
		return mProcessType;
	}

	/**
	 * method to reset sub status (resume offered job permit).
	 * @param inQueueEntryID
	 */
	private void resetSubStatus(String inQueueEntryID) {
		DfwQueueEntry queueEntry = (DfwQueueEntry) getQueueEntryWithID(inQueueEntryID);

		DfwJobPhase jobPhase = new DfwJobPhase(queueEntry.getQueueEntryID(),
				queueEntry.getJobID(), queueEntry.getJobPartID());
		/* サブステータスをリセット */
		jobPhase.getDfwJobPhaseStatus().setJobPhaseSubStatus(DfwJobPhaseSubStatus.SUB_STATUS_WAITING);

		/* Observerに通達 */
		mDeviceObserver.notifySubStatus(getDeviceID(), jobPhase);
	}

	public void notifyInformation(String queueEntryID) {
	}

	/**
	 * get the count of queue entries which are active now.
	 * <p>
	 * Not count queue entries of held, removed or executable status.
	 */
	public synchronized int getActiveEntryCount() {
		int count = 0;
		synchronized (mQueueEntryList) {
			Iterator tmp = getQueueEntryList();
			if (tmp != null) {
				while (tmp.hasNext()) {
					Object obj = tmp.next();
					if (obj instanceof QueueEntry) {
						QueueEntry q = (QueueEntry) obj;
						if (q == null) {
							continue;
						}

						QueueEntryStatus qs = q.getQueueEntryStatus();
						/* 処理中のものをカウントする H ,R を除く */
						if (qs == null || qs.isHeld() || qs.isRemoved()
								|| qs.isExecutable()) {
							continue;
						}

						count++;
					}
				}
			}
		}

		return count;
	}

	/**
	 * get ID of Actrive Entry List.
	 * <p>
	 * each element of list is a String.
	 */
	public synchronized List<String> getActiveQueueEntryIDList() {
		List<String> list = new ArrayList<String>();
		synchronized (mQueueEntryList) {
			Iterator tmp = getQueueEntryList();
			if (tmp != null) {
				while (tmp.hasNext()) {
					Object obj = tmp.next();
					if (obj instanceof QueueEntry) {
						QueueEntry q = (QueueEntry) obj;
						if (q == null) {
							continue;
						}

						QueueEntryStatus qs = q.getQueueEntryStatus();
						/* 処理中のものを対象とする H ,R を除く */
						if (qs == null || qs.isHeld() || qs.isRemoved()
								|| qs.isExecutable()) {
							continue;
						}
						list.add(q.getQueueEntryID());
					}
				}
			}
		}

		return list;
	}

	/**
	 * {@inheritDoc}
	 */
	public String toXML() {
		StringBuffer buf = new StringBuffer();

		buf.append("<Queue ");
		buf.append("DeviceID=\"").append(mDeviceID).append("\" ");
		buf.append("Status=\"").append(mQueueStatus.getStatusString())
				.append("\" ");
		buf.append("ActiveEntryCount=\"").append(getActiveEntryCount())
				.append("\" ");
		buf.append("EntryCount=\"").append(mQueueEntryList.size())
				.append("\" ");
		buf.append(">");
		buf.append("\n");
		synchronized (mQueueEntryList) {
			for (Iterator i = mQueueEntryList.iterator(); i.hasNext();) {
				DfwQueueEntry queueEntry = (DfwQueueEntry) i.next();
				buf.append(queueEntry.toXML());
				buf.append("\n");
			}
		}

		buf.append("</Queue>");

		return buf.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	public DeviceInfoHandler getDeviceInfoHandler() {

		return (DeviceInfoHandler) this;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getDeviceInfoListAsString(String category) {

		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public List getDeviceInfoList() {

		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public List getDeviceInfoAsStringList() {

		return null;
	}

	public void notifyStatusExtention(String key, String value) {
		mDeviceObserver.notifyStatusExtention(getDeviceID(), key, value);
	}

	public void notifyUpdateMergePartFile(String queueEntryID, MPPOPart part,
			String mergedFile, String processType) {
		mDeviceObserver.notifyUpdateMergePartFile(getDeviceID(), queueEntryID,
				part, mergedFile, processType);
	}

	/**
	 * Each receiver is fired once and then dropped. A completion for a taskID with no receiver is
	 * only logged.
	 */
	public synchronized void notifyMergeComplete(String queueEntryID,
			String taskID, boolean isSuccess, String mergedFile, int resultCode) {
		if (mMergingReceiverMap != null) {
			IMergingNotification notification = mMergingReceiverMap
					.get(taskID);

			if (notification != null) {
				LoggerHolder.getLogger().verbose(
						new LogMessage("[ taskID: " + taskID + "]"
								+ " fire complete merging event",
								"notifyMergeComplete", CLASS));
				notification.fireCompletedMergingEvent(isSuccess, mergedFile,
						resultCode);
				mMergingReceiverMap.remove(taskID);
			} else {
				LoggerHolder
						.getLogger()
						.verbose(
								new LogMessage("[ taskID: "
										+ taskID
										+ "]"
										+ " cannot found receiver in order to fire complete merging event",
										"notifyMergeComplete", CLASS));
			}
		}
	}

	/**
	 * registers a merging receiver for the task ID.
	 */
	public synchronized void addMergingObserver(String taskID,
			IMergingNotification receiver) {
		LoggerHolder.getLogger().verbose(
				new LogMessage("[ taskID: " + taskID + "]"
						+ " add merging obsever", "addMergingObserver", CLASS));
		// The map is created on first registration. Registering the same taskID again replaces the
		// earlier receiver.
		if (mMergingReceiverMap == null) {
			mMergingReceiverMap = new ConcurrentHashMap();
		}
		mMergingReceiverMap.put(taskID, receiver);
	}

	/**
	 * to kill thread and process.
	 */
	private class AbortThread extends Thread {

		private String mQueueEntryID = null;

		public AbortThread(String inQueueEntryID) {
			mQueueEntryID = inQueueEntryID;
		}

		/**
		 * Drops pending query events before aborting, on its own thread, so the caller of
		 * abortQueueEntry or forcedHoldQueueEntry is not blocked.
		 */
		public void run() {
			mProcessor.delteQueryEvent(mQueueEntryID);
			mProcessor.abortProcess(mQueueEntryID);
		}
	}

	/**
	 * manages queue entries of which process is now aborting.
	 */
	private class AbortingProcessManager {

		/**
		 * list for abort
		 * 
		 * @see #add(String,boolean)
		 */
		private List list;

		/**
		 * constructor
		 */
		public AbortingProcessManager() {
			list = new ArrayList();
		}

		/**
		 * add to list
		 * 
		 * @param inQueueEntryID
		 *            QueueEntryID
		 * @param in_isEnable
		 *            trueならば、Processに終了要求を送る
		 */
		public void add(String inQueueEntryID, boolean in_isEnable) {
			// A second request for an ID that is already aborting is ignored. With in_isEnable
			// false, the exit runs on this thread inside the lock. notifyExitProc then calls
			// remove, which takes the same lock again; that works only because Java monitors are
			// reentrant.
			synchronized (list) {
				if (!list.contains(inQueueEntryID)) {
					list.add(inQueueEntryID);

					if (in_isEnable) {
						AbortThread abortThread = new AbortThread(
								inQueueEntryID);
						abortThread.start();
					} else {
						notifyExitProcess(inQueueEntryID, EXIT_CANCEL, null);
					}
				}
			}
		}

		/**
		 * remove queue entry.
		 */
		public void remove(String inQueueEntryID) {
			synchronized (list) {
				list.remove(inQueueEntryID);
			}

		}
	}

	/**
	 * high priority process starter.
	 */
	public class ProcessStarter extends Thread {

		private boolean mStartRequested = false;

		/**
		 * just notify to resume running thread
		 */
		public synchronized void tryStart() {
			try {
				mStartRequested = true;
				notifyAll();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * starts waiting queue entries, and waits when there is nothing to
		 * start.
		 */
		public void run() {
			while (true) {
				try {
					String queueEntryID = updateTopPriorityQueueEntryID();
					
					if (queueEntryID != null 
							&& mQueueStatus.isWaiting() 
							&& !mProcessor.getProcessorStatus().isFull()) {
						try {
							DfwQueueEntry updateEntry = (DfwQueueEntry) getQueueEntryWithID(queueEntryID);

							// ステータスを at Start Process にして Processをstartする
							updateEntry.getQueueEntryStatusChanger()
									.changeAtStartProcess();

							if (mProcessor
									.stratPreProcess(queueEntryID)) {
								mProcessor.startProcess(queueEntryID);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						/* 次のエントリがなかった場合は待つ */
						synchronized (this) {
							try {
								if (!mStartRequested) {
									wait();
								}
								mStartRequested = false;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				} catch (Exception e) {
					LoggerHolder.getLogger().error(
							new LogMessage(e.getLocalizedMessage(),
									"ProcessStarter.run()", CLASS));
					e.printStackTrace();
				}
			}
		}
	}

}
