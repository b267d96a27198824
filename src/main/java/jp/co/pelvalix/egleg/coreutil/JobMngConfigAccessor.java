package jp.co.pelvalix.egleg.coreutil;

/**
 * 設定値の抽象インタフェース
 */
public interface JobMngConfigAccessor {
	/**
	 * コンフィグから文字列を取得
	 * 
	 * @param key
	 *            取得する設定のキー
	 * @return 文字列。存在しない場合はnullが返ることがあります。
	 */
	public String getParameter(String key);

	/**
	 * ジョブ投入時にチケットルートからTicketIDを受け取る場合に、true
	 */
	public boolean isRitecontrol();
	/**
	 * ジョブ投入時に、ウォッチフォルダからPostするチケットファイル名取得の有無。
	 */
	public boolean isGetTicketPostURL();
}
