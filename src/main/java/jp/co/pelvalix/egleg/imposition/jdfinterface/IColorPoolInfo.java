package jp.co.pelvalix.egleg.imposition.jdfinterface;

/**
 * ColorPool情報取得
 */
public interface IColorPoolInfo {
	
	/**
	 * 色定義情報取得
	 *
	 * 色定義が見つからない場合はnullを返す
	 *
	 * @param colorName 色名
	 * @return Lab色情報
	 *
	 */
	public double[] getColor( String colorName );
	
	/**
	 * 色定義を追加
	 *
	 * @param colorName 色名(ColorPool内での一意のキー)
	 * @param color Lab色情報
	 */
	public boolean setColor(String colorName, double[] color);
	
	/**
	 * 色名一覧を取得
	 *
	 * @return 色名のリストを返す
	 */
	public String[] getAllColorName();
	
}
