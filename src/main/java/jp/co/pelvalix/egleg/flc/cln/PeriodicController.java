/*
 * Adapts a PeriodicReceiver to a TimerTask so that a Timer can run it.
 */
package jp.co.pelvalix.egleg.flc.cln;

import java.util.TimerTask;

/**
 * PeriodicPublisherから受信したTimerTaskを処理するクラス。 PeriodicReceiverのメソッドを実行する。
 * 
 * 
 */
public class PeriodicController extends TimerTask {

	/** クラス名 */
	public static final String CLASS_NAME = "PeriodicController";

	/** 処理の本体 */
	protected PeriodicReceiver mPeriodicReceiver;

	/**
	 * コンストラクタ
	 * @param inReceiver 処理受信本体
	 */
	public PeriodicController(PeriodicReceiver inReceiver) {
		mPeriodicReceiver = inReceiver;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void run() {
		// Each timer tick runs the receiver's doAction on the timer thread.
		mPeriodicReceiver.doAction();
	}
}
