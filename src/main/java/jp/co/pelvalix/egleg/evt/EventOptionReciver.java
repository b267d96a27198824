/*
 * Callback interface handed over when an event is registered: it receives the chosen reaction and
 * answers mode questions, and each call may throw WrongNotifyEventException.
 */
package jp.co.pelvalix.egleg.evt;

public interface EventOptionReciver {
	/**
	 * イベントメッセージのリアクション番号を通知する.
	 * @param inMessage リアクションメッセージ
	 */
	abstract public boolean indicateEventMessage(EventReactionMessage inMessage) 
			throws WrongNotifyEventException;
	
	/**
	 * マニュアルモードであるか答える.
	 */
	abstract public boolean isManualMode() throws WrongNotifyEventException;
	
	/**
	 * 多重起動を待つかであるか答える.
	 */
	abstract public boolean isWaitForDouble() throws WrongNotifyEventException;
}
