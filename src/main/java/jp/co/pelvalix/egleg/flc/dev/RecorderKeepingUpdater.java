/*
 * Periodic task that clears expired recorder-keeping entries. The period is handed to
 * DefaultPeriodicProcessor, and each action call delegates to the shared RecorderKeepingParser.
 */
package jp.co.pelvalix.egleg.flc.dev;

import jp.co.pelvalix.egleg.flc.cln.DefaultPeriodicProcessor;
import jp.co.pelvalix.egleg.flc.dev.reckeep.RecorderKeepingParser;

/**
 * <p><b>定期的に実効されるレコーダー保持管理更新処理</b></p>
 * <p>このクラスはレコーダー保持管理の更新処理をするサブクラスです。<br>
 * この処理を行うにはPeriodicPublisherを起動しないと動作しない仕組みとなっています。
 *
 * 
 */
public class RecorderKeepingUpdater extends DefaultPeriodicProcessor {

	/**
	 * コンストラクタ
	 * @param processPeriod 処理周期設定値
	 */
	public RecorderKeepingUpdater(long processPeriod){
		// The period value is passed to the superclass unchanged.
		super(processPeriod);
	}

	/**
	 * 一定時間ごとのレコーダー保持期限クリア処理
	 */
	@Override
	public void action() {
		RecorderKeepingParser.getInstance().cleanUpRecorderKeeping();
	}

}
