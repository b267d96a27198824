package jp.co.pelvalix.egleg.tfa.exec;

/**
 * デバイス個別の設定データを扱うインターフェィスです。
 *
 * タスク間で維持しなければならない設定値を、
 * デバイス構成から切り離しタスク固有の情報領域として外部から参照することを可能にします。
 * 　
 */
public interface TfaDeviceConfig {

	/**
	 * デバイス名を返します。
	 * @return デバイス名
	 */
	public abstract String getDeviceName();
	
	/**
	 * デバイスのアプリ（ジョブ）名を返します。
	 * @return アプリ(ジョブ)名
	 */
	public abstract String getAppName();

	/**
	 * サブタスクのIDを取得します。
	 * @return 作業ID
	 */
	public String getSubTaskID();
	/**
	 *　サブタスクのIDを設定します。
	 * @param workID 作業ID
	 */
	public void setSubTaskID(String workID);
	
}
