package jp.co.pelvalix.egleg.coreutil;

/**
 * テンプレートのリソースからPodUIデータを取得するI/Fです。
 * 
 *
 */
public interface PodUiItem {

	/**
	 * idを返します。 idは「XXXX_XXXX_****」という形式のIDですが、ユニークなIDとして解釈されます。
	 * 実装クラスではその形式に従ったidを作成したり、属性からそのようなidを作成する必要はありません。
	 * 
	 * @return String id値
	 */
	public String getId();

	/**
	 * id値からテンプレートクラスのリソースを解決して取得した値を返します。<br>
	 * 
	 * @return String リソースより取得した文言
	 */
	public String getResource();

	/**
	 * id値をテンプレートのリソースを解決して取得する為に使用するキーを返します。
	 * 
	 * @return String リソース解決に使用可能なキー
	 */
	public String getResourceKey();

	/**
	 * POD機器情報ファイル内のUI情報で<br>
	 * id値と関連する属性値を取得します。<br>
	 * 
	 * @param name
	 *            属性
	 * @return String 属性値
	 */
	public String getAttributeValue(String name);
}
