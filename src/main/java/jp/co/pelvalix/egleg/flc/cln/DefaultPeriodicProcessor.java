/*
 * Base for periodic jobs: it stores the interval a scheduler asks for and wraps the subclass's
 * action so that its exceptions are logged.
 */
package jp.co.pelvalix.egleg.flc.cln;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * PeriodicReceiverのデフォルト実装 PeriodicReceiverインターフェースのデフォルトの実装クラス
 * 
 * 
 */
public abstract class DefaultPeriodicProcessor implements PeriodicReceiver {

	/** 周期 1/1000秒 */
	private long mPeriod;

	/**
	 * コンストラクタ
	 * 
	 * @param inPeriod
	 *            周期 1/1000秒
	 */
	public DefaultPeriodicProcessor(long inPeriod) {
		mPeriod = inPeriod;
	}

	/**
	 * 疑似フックポイント 周期ごとに必要な動作を定義する
	 */
	protected abstract void action();

	/**
	 * {@inheritDoc}
	 */
	public long getInterval() {
		return mPeriod;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	public void doAction() {
		// Catching every Exception keeps a failing action from escaping into the timer thread,
		// where an uncaught exception would stop all later runs.
		try {
			action();
		} catch (Exception e) {
			String errString = "Catch " + e.getClass() + " : "
					+ e.getMessage();
			LoggerHolder.getLogger().warning(
					new LogMessage(errString, "doAction()",
							this.toString()));
		}
	}
}
