package jp.co.pelvalix.egleg.flc.dev;

/**
 * リカバリ処理を通知する。
 */
public interface INotifyRecoveryProcJobAdr {

	/** リカバリ処理を通知する。 */
	public void notifyRecoveryProcJob();

}
