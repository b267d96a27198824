package jp.co.pelvalix.egleg.imposition.jdfinterface;

/**
 * ColorantControl情報書き込み用インターフェース
 */
public interface IColorantControlInfo {

	/**
	 * 色定義を追加
	 *
	 * @param colorName 色名
	 * @param color Lab色情報
	 * @return 処理結果:true=成功
	 */
	public boolean setColor(String colorName, double[] color);

}
