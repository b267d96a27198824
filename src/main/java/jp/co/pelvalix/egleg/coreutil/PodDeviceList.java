package jp.co.pelvalix.egleg.coreutil;

/**
 * PodDeviceListが保持する機能を定義する。
 * 
 *
 */
public interface PodDeviceList {

	/**
	 * POD機ニックネームの一覧を返す。
	 *
	 * @return POD機ニックネーム
	 */
	public String[] getPodDeviceNicknames();

	/**
	 * 指定されたPOD機ニックネームに対応するPODDeviceDefパスを返す。
	 *
	 * @param podDeviceNickName 取得するPODDeviceDefファイルのPOD機ニックネーム。
	 * @return パス。指定されたPOD機ニックネームに対応するPODDeviceDefファイルが無い場合はnullを返す。
	 */
	public String getPath(String podDeviceNickName);

}
