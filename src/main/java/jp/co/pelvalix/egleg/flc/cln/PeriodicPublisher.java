/*
 * Collects periodic receivers and, when launched, schedules each one on a single daemon Timer.
 * Shutdown cancels that timer and all its tasks.
 */
package jp.co.pelvalix.egleg.flc.cln;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import jp.co.pelvalix.egleg.flc.bar.ShutdownListener;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * PeriodicReceiverのリストを所持し、Timerタスクを登録する
 * 
 * 
 */
public class PeriodicPublisher implements ShutdownListener {

	/** クラス名 */
	public static final String CLASS_NAME = "PeriodicPublisher";

	/** 起動時に登録するTimer */
	private Timer mTimer = new Timer(true);

	/** 周期処理を実行するレシーバーのリスト */
	private List mReceiverList;

	/**
	 * コンストラクタ
	 */
	public PeriodicPublisher() {
		mReceiverList = new ArrayList();
	}

	/**
	 * 処理を実行する受信クラスを追加する
	 * 
	 * @param inReceiver
	 *            受信クラス
	 */
	public void addReceiver(PeriodicReceiver inReceiver) {
		// Receivers added after launchPeridodicProcess are scheduled only by a later launch call,
		// and that call schedules the earlier ones again too.
		if (inReceiver != null) {
			mReceiverList.add(inReceiver);
		}
	}

	/**
	 * 実行処理を登録する
	 */
	public void launchPeridodicProcess() {
		PeriodicReceiver receiver;
		long interval;
		for (int i = 0; i < mReceiverList.size(); i++) {
			receiver = (PeriodicReceiver) mReceiverList.get(i);
			interval = receiver.getInterval();
			// The first run is immediate, then runs repeat with a fixed delay of interval ms
			// between them. Timer rejects an interval of 0 or less with IllegalArgumentException.
			mTimer.schedule(new PeriodicController(receiver), 0L, interval);
			LoggerHolder.getLogger().notice(
					new LogMessage("Scheduling TimerTask. name : "
							+ receiver.toString() + ", Period : " + interval,
							"launchPeridodicProcess()", CLASS_NAME));
		}
	}

	/**
	 * このクラスに処理の停止を通知する
	 */
	public void notifyShutdown() {
		stopCleanup();
	}

	/**
	 * クリーンアップ処理を停止する
	 */
	public void stopCleanup() {
		LoggerHolder.getLogger().notice(
				new LogMessage("", "stopCleanup()", CLASS_NAME));
		// After cancel the timer accepts no new tasks, so launching again throws
		// IllegalStateException.
		mTimer.cancel();
	}
}
