/*
 * Binds a JMF Signal message to one payload holder, chosen by message type: Notification,
 * HfUploadParams, QueueEntry or TaskQueueSummary. setToJDFJMF appends a Signal carrying the type
 * and an optional refID, then delegates to the matching payload's setToJDFSignal. setByJDFMessage
 * reads the ID, type and refID from an incoming message and fills the matching payload through its
 * setByJDFSignal. The create methods build each payload lazily once, so the payload matching
 * messageType_ must be created or set before writing.
 */
package jp.co.pelvalix.egleg.jmfrw;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFSignal;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * <h7>クラス説明
 *  JMFエレメントのSignalに対して、各種通知オブジェクトのsetToJDFSignal()/setByJDFSignal()を呼ぶ。
 * </h7>
 * 
 */
public class Signal extends MessageAccessor {
	private static final String CLASS_NAME = "Signal";
	
	private Notification mNotification;
	private HfUploadParams mHfUploadParams;
	private QueueEntry mQueueEntry;
	private String mRefID;
	private TaskQueueSummary mTaskQueueSummary;
	
	public Signal() {
		// Records the message kind as "Signal" in the inherited messageMethod_ field.
		messageMethod_ = CLASS_NAME;
	}
	
	public String getRefID() {
		return mRefID;
	}
	
	public void setRefID(String refId) {
		mRefID = refId;
	}
	
	/**
	 * <h7>メソッド説明
	 * Notificationオブジェクトを生成し返却する。</h7>
	 * @return Notification
	 */
	public Notification createNotification() {
		// This is lazy: later calls return the same instance, so repeated create calls share one
		// Notification.
		if (null == mNotification) {
			mNotification = new Notification();
		}
		return mNotification;
	}
	
	public Notification getNotification() {
		return mNotification;
	}
	
	public void setNotification(Notification notificatoin) {
		mNotification = notificatoin;
	}
	
	/**
	 * <h7>メソッド説明
	 * メモリ上にHfUploadParamsオブジェクトを生成し返却する。</h7>
	 * @return HfUploadParams
	 */
	public HfUploadParams createHfUploadParams() {
		if (null == mHfUploadParams) {
			mHfUploadParams = new HfUploadParams();
		}
		return mHfUploadParams;
	}
	
	/**
	 * <h7>メソッド説明
	 * HfUploadParamsオブジェクトを返却する。</h7>
	 * @return HfUploadParams
	 */
	public HfUploadParams getHfUploadParams() {
		return mHfUploadParams;
	}
	
	/**
	 * <h7>メソッド説明
	 * HfUploadParamsオブジェクトをメンバ変数に格納する。</h7>
	 * @param	hfUploadParams	HFアップロードの項目を持つHfUploadParams
	 */
	public void setHfUploadParams(HfUploadParams hfUploadParams) {
		mHfUploadParams = hfUploadParams;
	}
	
	/**
	 * <h7>メソッド説明
	 * 未生成の場合、"QueueEntryStatus"ならQueueEntryを、それ以外はQueueEntryExを生成し返却する。</h7>
	 * @param type	メッセージタイプ
	 * @return QueueEntry
	 */
	public QueueEntry createQueueEntry(String type) {
		if (null == mQueueEntry) {
			// Only exactly "QueueEntryStatus" yields a plain QueueEntry; any other type yields a
			// QueueEntryEx carrying that type. Once an entry exists the type is ignored, so
			// createQueueEntry("A") followed by createQueueEntry("QueueEntryStatus") still returns
			// the QueueEntryEx.
			if ("QueueEntryStatus".equals(type)) {
				mQueueEntry = new QueueEntry();
			} else {
				mQueueEntry = new QueueEntryEx(type);
			}
		}
		return mQueueEntry;
	}
	
	public QueueEntry getQueueEntry() {
		return mQueueEntry;
	}
	
	public void setQueueEntry(QueueEntry queueEntry) {
		mQueueEntry = queueEntry;
	}	
	
	public TaskQueueSummary createTaskQueueSummary() {
		if (null == mTaskQueueSummary) {
			mTaskQueueSummary = new TaskQueueSummary();
		}
		return mTaskQueueSummary;
	}
	
	public TaskQueueSummary getTaskQueueSummary() {
		return mTaskQueueSummary;
	}
	
	public void setTaskQueuSummary(TaskQueueSummary taskQueueSummary) {
		mTaskQueueSummary = taskQueueSummary;
	}

	@Override
	public boolean setToJDFJMF(JDFJMF jdfJmf) {
		// Without a type there is no payload to choose, so nothing is appended and false is
		// returned.
		if (null == messageType_) {
			LoggerHolder.getLogger().warning((new LogMessage("(null == messageType_)"
					, "setToJDFJMF", CLASS_NAME)));
			return false;
		}
		
		// The Signal is appended before any payload is checked, so on a false return the JMF still
		// holds a bare Signal with its Type and any refID.
		JDFSignal signal = jdfJmf.AppendSignal();
		signal.SetType(messageType_);
		if (null != mRefID) {
			signal.SetAttribute("refID", mRefID);
		}
		
		if (messageType_.equals("Notification")) {
			// When no Notification is held, control falls through to the final false.
			if (null != mNotification) {
				return mNotification.setToJDFSignal(signal);
			}
		} else if (messageType_.equals("scr:HfUploadRequested") ||
				messageType_.equals("scr:HfUploadCompleted") || 
				messageType_.equals("scr:HfUploadFailed")) {
			// The three upload types share one payload, so the type itself is passed on to decide
			// what gets written.
			return mHfUploadParams.setToJDFSignal(signal, messageType_);
		} else if (isNotifyProgress(messageType_)) {
			return mQueueEntry.setToJDFSignal(signal);
		} else if (messageType_.equals("scr:TaskQueueSummary")) {
			return mTaskQueueSummary.setToJDFSignal(signal);
		}
		// Unrecognized types reach here and return false.
		return false;
	}
	
	/**
	 * 引数で渡されたメッセージタイプが、QueueEntryで扱う項目かどうかを判定する。
	 * @param messageType	メッセージタイプ
	 * @return QueueEntryで扱う場合true
	 */
	private boolean isNotifyProgress(String messageType) {			
		// Five types map to QueueEntry; setByJDFMessage routes by the same test, so both
		// directions stay in step.
		return
		messageType.equals("QueueEntryStatus") ||
		messageType.equals("scr:QueueEntryProcessStatus") ||
		messageType.equals("scr:QueueEntryTaskStatus") ||
		messageType.equals("scr:InspectionImageCreated") ||
		messageType.equals("scr:InspectionStarting");
	}

	/**
	 * <h7>メソッド説明
	 * JDFメッセージをSignalとして解析し、メッセージタイプに応じた内容を自身に設定する。</h7>
	 * @param jdfMessage	JDFメッセージ
	 */
	@Override
	public void setByJDFMessage(JDFMessage jdfMessage) {
		// message element
		JDFSignal jdfSignal = new JDFSignal(jdfMessage);
		messageID_ = jdfSignal.GetID();
		messageType_ = jdfSignal.GetType();
		
		// With no type, the message ID is kept but refID and the payload are not read.
		if (null == messageType_) {
			return;
		}
		
		String id = jdfSignal.GetAttribute("refID");
		// An empty refID counts as absent and leaves any earlier mRefID in place.
		if ((null != id) && !"".equals(id)) {
			mRefID = id;
		}
		
		if (messageType_.equals("Notification")) {
			// Notification
			mNotification = createNotification();
			mNotification.setByJDFSignal(jdfSignal);
		} else if (messageType_.equals("scr:HfUploadRequested") 
				|| messageType_.equals("scr:HfUploadCompleted") 
				|| messageType_.equals("scr:HfUploadFailed")) {
			// HFUpload系
			mHfUploadParams = createHfUploadParams();
			mHfUploadParams.setByJDFSignal(jdfSignal);
		} else if (isNotifyProgress(messageType_)) {
			// "QueueEntryStatus" is always passed, so a plain QueueEntry is built when none
			// exists, whichever of the five types arrived; an existing QueueEntry, possibly a
			// QueueEntryEx, is reused.
			mQueueEntry = createQueueEntry("QueueEntryStatus");
			mQueueEntry.setByJDFSignal(jdfSignal);
		} else if (messageType_.equals("scr:TaskQueueSummary")) {
			mTaskQueueSummary = createTaskQueueSummary();
			mTaskQueueSummary.setByJDFSignal(jdfSignal);
		}
	}
	
}
