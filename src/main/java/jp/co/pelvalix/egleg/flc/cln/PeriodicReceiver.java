package jp.co.pelvalix.egleg.flc.cln;

/**
 * 定期的な処理を行うためのメソッドを提供する。
 * 
 * 
 */
public interface PeriodicReceiver {

	/**
	 * 周期的な処理を実行するメソッド Timerタスクで、この処理を実行する。
	 */
	void doAction();

	/**
	 * 実行周期を取得する。
	 * 
	 * @return long 値（ミリ秒）
	 */
	long getInterval();
}
