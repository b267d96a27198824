/*
 * Checked exception for failed event notification and event-file handling; the four constructors
 * mirror Exception's message and cause forms.
 */
package jp.co.pelvalix.egleg.evt;

/**
 * イベント通知の処理に失敗した場合の例外.
 */
public class WrongNotifyEventException extends Exception {
	public WrongNotifyEventException() {
		super();
	}
	public WrongNotifyEventException(String message) {
		super(message);
	}
	public WrongNotifyEventException(String message, Throwable cause) {
		super(message, cause);
	}
	public WrongNotifyEventException(Throwable cause) {
		super(cause);
	}
}
