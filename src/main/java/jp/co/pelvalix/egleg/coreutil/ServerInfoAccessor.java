package jp.co.pelvalix.egleg.coreutil;

/**
 *
 * <p>Title: ServerInfo Accessor interface</p>
 *
 * <p>Description: サーバー情報に関するInterfaceを提供します。
 * 1 サーバ1セット </p>
 *
 */
public interface ServerInfoAccessor {

    /**
     * サーバーIPアドレス取得
     *
     * @return サーバーIPアドレス <br />取得に失敗した場合はnullが返ります
     */
	public String getHostAddress();
	
    /**
     * サーバー名取得
     *
     * @return サーバー名 <br />取得に失敗した場合はnullが返ります
     */
	public String getHostName();

	/** CoreRapiAccessorの取得
	 * 
	 * @return CoreRapiAccessor
	 */
	public CoreRapiAccessor getCoreRapiAccessor();
	
	/**オプション情報取得
	 * @return ServerInfoに保持されるOptionalFileManagerのラップクラス
	 */
	public OptionalFileAccessor getOptionalFileAccessor();

	/**デフォルトチケットバージョン取得
	 * @return ServerInfoに保持されるDefTickManager[PRT]のラップクラス
	 */
	public DefTicketAccessor getDefTicketAccessor();

	/**プログラム設定値群取得
	 * @return ServerInfoに保持されるCoreBaseのラップクラス
	 */
	public CoreBase getCoreBase();

	/** JobMngConfigBaseの取得
	 * 
	 * @return JobMngConfigAccessor
	 */
	public JobMngConfigAccessor getJobMngConfigAccessor();

}
