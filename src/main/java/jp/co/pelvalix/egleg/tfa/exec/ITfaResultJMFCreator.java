package jp.co.pelvalix.egleg.tfa.exec;

/**
 * 下流装置からの結果情報を、結果JMFへ変換させるクラスです。
 *
 */
public interface ITfaResultJMFCreator {


	/**
	 * タスク結果 JMFを作成します。
	 * @param data 下流装置の結果データ。
	 * @return 生成される TaskResult JMFの文字列を返します。
	 */
	public String createJmfString(TfaResultData data);


}
