/*
 * Starts recorder-keeping cleanup. The shared builder reads the period from FlcConfigMap, creates
 * a PeriodicPublisher and a RecorderKeepingUpdater with that period, registers the updater as a
 * receiver, and launches the publisher.
 */
package jp.co.pelvalix.egleg.flc.dev;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.cln.PeriodicPublisher;

/**
 * <p><b>レコーダ保持更新処理ビルダー</b></p>
 * <p>自分自身をintance化し、RecorderKeepingUpdaterをセットするとともに、<br>
 * RecorderKeepingUpdaterの実行をPeriodicPublisherを起動することで可能にします。
 * 
 *
 */
public class RecorderKeepingUpdaterBuilder {
	/** RecorderKeepingUpdaterビルダのインスタンス保持変数 */
	private static RecorderKeepingUpdaterBuilder mRecorderKeepingUpdaterBuilder = null;

	/** レコーダ保持更新クラスの変数 */
	private static RecorderKeepingUpdater mRecorderKeepingUpdater = null;

	/** PeriodicPublisher変数　*/
	private static PeriodicPublisher mPeriodicPublisher = null;

	/**
	 * インスタンス取得
	 * @return RecorderKeepingUpdaterBuilder
	 */
	public static RecorderKeepingUpdaterBuilder getInstance() {
		// Created lazily on the first call; later calls return the same builder.
		if(mRecorderKeepingUpdaterBuilder == null)
			mRecorderKeepingUpdaterBuilder = new RecorderKeepingUpdaterBuilder();
		return mRecorderKeepingUpdaterBuilder;
	}

	/**
	 * コンストラクタ
	 */
	private RecorderKeepingUpdaterBuilder(){
	}

	/**
	 * PeriodicPublisherクラスにインスタンス化したRecorderKeepingUpdaterを登録し、
	 * PeriodicPublisherを開始します
	 */
	public void launchRecorderKeepingUpdateProcess(){
		// Because the publisher is created only while the field is null, this method launches it
		// at most once, and later calls leave the running publisher and updater untouched.
		long processPeriod = FlcConfigMap.getProcessPeriod();
		//PeriodicPublisher関連の作成をするかしないか判定する
		if(mPeriodicPublisher==null){
			// 新規PeriodicPublisherを生成
			mPeriodicPublisher = new PeriodicPublisher();
			// 新規RecorderKeepingUpdaterを生成
			mRecorderKeepingUpdater = new RecorderKeepingUpdater(processPeriod);

			// Receiverに登録
			mPeriodicPublisher.addReceiver(mRecorderKeepingUpdater);
			// スタート
			mPeriodicPublisher.launchPeridodicProcess();
		}
	}
}
