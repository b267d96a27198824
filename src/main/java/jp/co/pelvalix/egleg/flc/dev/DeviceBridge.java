/*
 * Turns queue commands for a device into calls on the handlers supplied by a DeviceProxy and
 * reports failures as JmfExecuteException. Each public operation holds this bridge's lock and then
 * the proxy's lock, sets the proxy's mIsBlocked flag for the duration of the call, and clears it
 * in a finally block so the flag drops even when the handler throws. Job-level commands go to the
 * QueueEntryHandler, while holdQueue and resumeQueue go to the GlobalQueueHandler and reduce the
 * resulting Queue to a status word. Queue error codes are translated into JMF error codes before
 * being thrown.
 */
package jp.co.pelvalix.egleg.flc.dev;

import java.util.ListIterator;

import jp.co.pelvalix.egleg.dfw.dif.GlobalQueueHandler;
import jp.co.pelvalix.egleg.dfw.dif.Queue;
import jp.co.pelvalix.egleg.dfw.dif.QueueCommandException;
import jp.co.pelvalix.egleg.dfw.dif.QueueEntry;
import jp.co.pelvalix.egleg.dfw.dif.QueueEntryHandler;
import jp.co.pelvalix.egleg.dfw.dif.QueueStatus;
import jp.co.pelvalix.egleg.flc.call.JmfExecuteException;
import jp.co.pelvalix.egleg.flc.call.JmfReceiver;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class DeviceBridge extends JmfReceiver {
	private static final String		CNAME = "DeviceBridge";
	// Global Queue Handler
	private GlobalQueueHandler		mGlobalQueueHandler = null;
	// QueueEntry Handler
	private QueueEntryHandler		mQueueEntryHandler = null;
	
	/**
	 * Supplies both handlers and the mIsBlocked flag; its monitor is the second lock taken by
	 * every operation here.
	 */
	private DeviceProxy				mDeviceProxy = null;
	
	/**
	 * コンストラクタ
	 * @param proxy : プロキシクラス
	 * @exception IllegalArgumentException 不正な引数が与えられ場合
	 */
	public DeviceBridge(DeviceProxy proxy) {
		// All three checks run before any field is set, so a rejected proxy leaves nothing
		// half-initialised; the handlers are read once here and cached, so later changes to what
		// the proxy returns are not seen by this bridge.
		if(proxy == null) throw new IllegalArgumentException("DeviceProxy is null.");
		if(proxy.getGlobalQueueHandler() == null) throw new IllegalArgumentException("can't get GlobalQueueHandler.");
		if(proxy.getQueueEntryHandler() == null) throw new IllegalArgumentException("can't get QueueEntryHandler.");
		mDeviceProxy = proxy;
		mGlobalQueueHandler = mDeviceProxy.getGlobalQueueHandler();
		mQueueEntryHandler = mDeviceProxy.getQueueEntryHandler();
	}
	
	/**
	 * 指定されたジョブを中断します。
	 * 
	 * @param deviceJobID : ジョブのID
	 * @exception JmfExecuteException : 呼び出し・応答の各段階において
	 * error_code が設定された例外が発生します。
	 */
	public synchronized void abortQueueEntry(String deviceJobID) throws JmfExecuteException {
		// Lock order is always this bridge first, then the proxy; every operation in the class
		// takes them in the same order.
		synchronized (mDeviceProxy) {
			// Raised only while the proxy lock is held; the finally below resets it whether the
			// handler returns or throws.
			mDeviceProxy.mIsBlocked = true;
			try {
				mQueueEntryHandler.abortQueueEntry(deviceJobID);
			} catch (QueueCommandException e) {
				LoggerHolder.getLogger().debug(new LogMessage(e.getMessage(), "holdQueueEntry", CNAME));
				// The caught exception is only logged at debug level; the caller receives just the
				// translated code, not the message or cause.
				throw new JmfExecuteException(convertQueueErrorCodeToJmfErrorCode(e.getErrorCode()));
			} finally {
				mDeviceProxy.mIsBlocked = false;
			}
		}
	}

	/**
	 * 指定されたスプール中のジョブを保留状態にします。（jdf:RunList等転送ジョブの停止）
	 * 
	 * @param deviceJobID : ジョブのID
	 * @exception JmfExecuteException : 呼び出し・応答の各段階において
	 * error_code が設定された例外が発生します。
	 */
	public synchronized void holdQueueEntry(String deviceJobID) throws JmfExecuteException {
		synchronized (mDeviceProxy) {
			mDeviceProxy.mIsBlocked = true;
			try {
				mQueueEntryHandler.forcedHoldQueueEntry(deviceJobID);
			} catch (QueueCommandException e) {
				LoggerHolder.getLogger().debug(new LogMessage(e.getMessage(), "holdQueueEntry", CNAME));
				throw new JmfExecuteException(convertQueueErrorCodeToJmfErrorCode(e.getErrorCode()));
			} finally {
				mDeviceProxy.mIsBlocked = false;
			}
		}
	}
	
	/**
	 * キューからジョブを削除します。
	 * ジョブのステータスは問いません。
	 * 
	 * @param deviceJobID : ジョブのID
	 * @exception JmfExecuteException : 呼び出し・応答の各段階において
	 * error_code が設定された例外が発生します。
	 */
	public synchronized void removeQueueEntry(String deviceJobID) throws JmfExecuteException {
		synchronized (mDeviceProxy) {
			mDeviceProxy.mIsBlocked = true;
			try {
				mQueueEntryHandler.removeQueueEntry(deviceJobID);
			} catch (QueueCommandException e) {
				LoggerHolder.getLogger().debug(new LogMessage(e.getMessage(), "removeQueueEntry", CNAME));
				throw new JmfExecuteException(convertQueueErrorCodeToJmfErrorCode(e.getErrorCode()));
			} finally {
				mDeviceProxy.mIsBlocked = false;
			}
		}
	}

	/**
	 * Hold状態のジョブをRunnningにします。
	 * 
	 * @param deviceJobID : ジョブのID
	 * @exception JmfExecuteException : 呼び出し・応答の各段階において
	 * error_code が設定された例外が発生します。
	 */
	public synchronized void resumeQueueEntry(String deviceJobID) throws JmfExecuteException {
		synchronized (mDeviceProxy) {
			mDeviceProxy.mIsBlocked = true;
			try {
				mQueueEntryHandler.resumeQueueEntry(deviceJobID);
			} catch (QueueCommandException e) {
				LoggerHolder.getLogger().debug(new LogMessage(e.getMessage(), "resumeQueueEntry", CNAME));
				throw new JmfExecuteException(convertQueueErrorCodeToJmfErrorCode(e.getErrorCode()));
			} finally {
				mDeviceProxy.mIsBlocked = false;
			}
		}
	}

	/**
	 * ジョブのキュー内での位置を変更します。
	 * 
	 * @param queueEntryID : ジョブのID
	 * @param prevQueueEntryJDFID : 移動ジョブの直前にくるJDFのIDです。
	 * NULLは先頭移動を意味します。
	 * @param nextQueueEntryJDFID : 移動ジョブの直後にくるJDFのIDです。
	 * 指定されない場合は0か-1が期待されます。
	 * nextQueueEntryJDFIDもprevQueueEntryJDFIDも指定されない場合は0が期待されます。
	 * @param nextQueueEntryID : 移動ジョブの直後にくるqueueEntryのIDです。
	 * 指定されない場合は0が期待されます。
	 * @return 移動後のジョブのキュー内での位置
	 * @exception JmfExecuteException : 呼び出し・応答の各段階において
	 * error_code が設定された例外が発生します。
	 */
	public synchronized int setQueueEntryPosition(
		String queueEntryID,
		String prevQueueEntryJDFID,
		String nextQueueEntryJDFID,
		Integer nextQueueEntryID)
		throws JmfExecuteException {

		// Stays 0 when no entry in the returned queue matches, which is also the value for the
		// first position.
		int					return_value = 0;
		Queue				queue = null;

		synchronized(mDeviceProxy) {
			mDeviceProxy.mIsBlocked = true;
			try {
				queue = mQueueEntryHandler.setQueueEntryPosition(
				queueEntryID, prevQueueEntryJDFID, nextQueueEntryJDFID, nextQueueEntryID);

				QueueEntry qe;
				ListIterator it = queue.getQueueEntryList();
				while(it.hasNext()) {
					qe = (QueueEntry)it.next();
					// Matching ignores case, so an ID of "qe-7" matches an entry reported as
					// "QE-7".
					if (queueEntryID.equalsIgnoreCase(qe.getQueueEntryID())) {
						// After next() has returned the match, previousIndex() is that match's
						// zero-based index; for example a match on the third entry yields 2.
						return_value = it.previousIndex();
						break;
					}
				}

			} catch (QueueCommandException e) {
				LoggerHolder.getLogger().debug(new LogMessage(e.getMessage(), "setQueueEntryPosition", CNAME));
				throw new JmfExecuteException(convertQueueErrorCodeToJmfErrorCode(e.getErrorCode()));
			} finally {
				mDeviceProxy.mIsBlocked = false;
			}
			
			// Returned inside the proxy lock but after the finally has already cleared mIsBlocked.
			return return_value;
		}
	}
	
	/**
	 * 端末を再Enableにします。
	 * (ステータスをWaitingにします)
	 * @return 端末のStatus
	 * @exception JmfExecuteException : 呼び出し・応答の各段階において
	 * error_code が設定された例外が発生します。
	 */
	public synchronized String resumeQueue() throws JmfExecuteException {
		synchronized (mDeviceProxy) {
			mDeviceProxy.mIsBlocked = true;
			try {
				// The Queue returned by the handler is reduced to a single status word.
				return getStatusMessage(mGlobalQueueHandler.resumeQueue());
			} finally {
				mDeviceProxy.mIsBlocked = false;
			}
		}
	}

	/**
	 * 端末を停止します。
	 * @return 端末のStatus
	 * @exception JmfExecuteException : 呼び出し・応答の各段階において
	 * error_code が設定された例外が発生します。
	 */
	public synchronized String holdQueue() throws JmfExecuteException {
		synchronized (mDeviceProxy) {
			mDeviceProxy.mIsBlocked = true;
			try {
				return getStatusMessage(mGlobalQueueHandler.holdQueue());
			} finally {
				mDeviceProxy.mIsBlocked = false;
			}
		}
	}
	
	/**
	 * Statusを表す文字列を取得します。
	 */
	private String getStatusMessage(Queue queue) {
		// A missing queue and a missing status both report "unknown" rather than failing.
		if ((queue == null) || (queue.getQueueStatus() == null)) {
			return "unknown";
		}
		
		QueueStatus status = queue.getQueueStatus();
		// Checks run in this fixed order and the first true flag wins, so a status reporting both
		// waiting and held comes back as "waiting".
		if (status.isWaiting()) {
			return "waiting";
		} else if (status.isRunning()) {
			return "running";
		} else if (status.isFull()) {
			return "full";
		} else if (status.isBlocked()) {
			return "blocked";
		} else if (status.isClosed()) {
			return "closed";
		} else if (status.isHeld()) {
			return "held";
		} else {
			return "unknown";
		}
	}
	
	/**
	 * QueueCommandExceptionの例外コードをJmfExecuteExceptionの例外コードに変換します。
	 * @param code QueueCommandExceptionの例外コード
	 * @return JmfExecuteExceptionの例外コード
	 */
	private int convertQueueErrorCodeToJmfErrorCode(int code) {
		// Codes 1 to 5 each map to a fixed JMF code; -1 and any value not listed fall through to
		// -1.
		switch (code) {
		case 1:
			return 105;
		case 2:
			return 6;
		case 3:
			return 112;
		case 4:
			return 107;
		case 5:
			return 100;
		case -1:
		default:
			return -1;
		}
	}
}
