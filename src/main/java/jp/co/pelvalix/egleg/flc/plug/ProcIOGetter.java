package jp.co.pelvalix.egleg.flc.plug;

/**
 * 処理単位とリソースセットの生成に必要な入出力情報を提供するインタフェースです。
 */
public interface ProcIOGetter {

	/**
	 * Returns the key under which the process is registered in PluggedProcessMap.
	 */
	public String getType();
	
	/**
	 * プロセスのカテゴリ名を取得
	 * @return カテゴリ名
	 */
	public String getCategoryName();
	
	/**
	 * Creates the input resources for one processing unit. They go into its UnitResourceSet.
	 */
	public LinkingResource[] createInputs(UnitResource unitResource);
	
	
	/**
	 * 入力リンキングリソースから処理単位リソースを生成します。
	 * 
	 * @param inputLinkingResources 入力リンキングリソース
	 * @return 処理単位リソース
	 */
	public UnitResource[] createProcessingUnits(LinkingResource[] inputLinkingResources);
	
	/**
	 * 処理単位リソースに対する出力リソースを生成します。
	 * @param unitResource 処理単位リソース
	 * @return 出力リソース
	 */
	public UnitResource[] createOutUnit(UnitResource unitResource);
	
	
}
