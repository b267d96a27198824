package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.Notification;
import jp.co.pelvalix.egleg.jmfrw.part.NotificationFilter;

/**
 * SubmitEvent command class.
 * 事象に関する情報(Notification)を通知するコマンド。
 */
public class CommandScrSubmitEvent extends Command {
	/** Command type SubmitEvent */
	private final static String TYPE_SUBMIT_EVENT = "SubmitEvent";
	/** The notification to be submitted.  */
	private Notification mNotification;
	/** This attribute contains a Notification filter */
	private NotificationFilter mNotificationFilter;

	/**
	 * Notificationのgetter.
	 * @return mNotification コマンドのNotification.
	 */
	public Notification getNotification() {
		return mNotification;
	}

	/**
	 * Notificationのsetter.
	 * @param mNotification コマンド.
	 */
	public void setNotification(Notification mNotification) {
		this.mNotification = mNotification;
	}

	/**
	 * NotificationFilterのgetter.
	 * @return mNotificationFilter.
	 */
	public NotificationFilter getNotificationFilter() {
		return mNotificationFilter;
	}

	/**
	 * NotificationFilterのsetter.
	 * @param mNotificationFilter
	 */
	public void setNotificationFilter(NotificationFilter mNotificationFilter) {
		this.mNotificationFilter = mNotificationFilter;
	}

	/**
	 * @param m 変換元のJDFMessageクラス
	 * @return 変換に成功したらtrueが返る。
	 * JDFMessageをCommandScrSubmitEventクラスにパースする。
	 * CommandScrSubmitEventにCommand、NotificationFilter、Notificationの情報が保持される。
	 * 引数のcommandは本クラスに対応する、つまりSubmitEventコマンドの場合のみ有効。　
	 */
	@Override
	public boolean parse(JDFMessage m) {
		// The message type is not checked here; the caller must pass a SubmitEvent command.
		JDFCommand command = new JDFCommand(m);
		setFamily(JMFUtility.getFamilyCommand());
		setID(command.GetID());
		setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_SUBMIT_EVENT);
		
		// NotificationFilter
		KElement jdfNotificationFilter = command.GetElement(NotificationFilter.getElementName());
		// NotificationFilter is optional, so a missing element leaves any earlier filter in the
		// field, but a present element that fails to parse rejects the whole command.
		if (jdfNotificationFilter != null) {
			mNotificationFilter = new NotificationFilter();
			if (!mNotificationFilter.parse(jdfNotificationFilter)) {
				return false;
			}
		}
		// Notification
		mNotification = new Notification();
		KElement jdfNotification = command.GetElement(Notification.getElementName());
		// A command without a Notification element is rejected because the notification is
		// mandatory.
		if (jdfNotification == null) {
			return false;
		}
		if (!mNotification.parse(jdfNotification)) {
			return false;
		}

		if (!isValid()) {
			return false;
		}
		return true;
	}

	/**
	 * コマンドをJDFMessageクラスに変換する。
	 * @param jmf コマンドを持つJDFJMFクラスを指定する
	 * @return 変換に成功したらtrueが返る。
	 */
	@Override
	public boolean build(JDFJMF jmf) {
		if (!isValid()) {
			return false;
		}

		JDFCommand command = jmf.AppendCommand();
		command.init();

		// command id
		String id = getID();
		if (id != null) {
			command.SetID(id);
		}

		// The command type. The value is the Scr prefix followed by "SubmitEvent"
		command.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_SUBMIT_EVENT);

		// notification filter
		if (mNotificationFilter != null) {
			// The filter is appended before the notification, which keeps the child order the same
			// as the order parse reads them.
			if (!mNotificationFilter.build(command)) {
				return false;
			}
		}
		// notification
		if (!mNotification.build(command)) {
			return false;
		}
		return true;
	}

	/**
	 * 必須項目であるmNotificationに値がセットされているかを判定する。
	 * @return mNotificationがNULLだったらfalse、そうでなければtrue。
	 */
	@Override
	public boolean isValid() {
		// Only the notification is mandatory; the filter and ID may be null.
		if (mNotification == null) {
			return false;
		}
		return true;
	}
}
