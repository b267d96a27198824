/*
 * Abstract base for a PluggedProcess whose subclass supplies three resource hooks, while getType
 * and getCategoryName stay with the subclass. getUnitResourceSet calls createProcessingUnits once.
 * Then, for each unit in order, it calls createOutUnit followed by createInputs and combines the
 * three into a UnitResourceSet. Unlike PluggedProcessImpl, it reports itself as not a utility
 * process, and it also declines auto holding.
 */
package jp.co.pelvalix.egleg.flc.plug;

public abstract class PluggedProcessTemplate implements PluggedProcess{
	
	/**
	 * 処理単位リソースに対する入力リソースを生成します。
	 * @param unitResource 処理単位リソース
	 * @return 入力リソース
	 */
	protected abstract LinkingResource[] createInputs(UnitResource unitResource);
		
	/**
	 * リンキングリソースから処理単位リソースを生成します。
	 * 
	 * @param linkingResource リンキングリソース
	 * @return 処理単位リソース
	 */
	protected abstract UnitResource[] createProcessingUnits(LinkingResource[] linkingResource);
	
	/**
	 * 処理単位リソースに対する出力リソースを生成します。
	 * @param unitResource 処理単位リソース
	 * @return 出力リソース
	 */
	protected abstract UnitResource[] createOutUnit(UnitResource unitResource);
	
	
	/**
	 * 
	 * @see jp.co.pelvalix.egleg.flc.plug.PluggedProcess#getUnitResourceSet(LinkingResource[])
	 */
	public UnitResourceSet[] getUnitResourceSet(LinkingResource[] input) {
		UnitResource[] unitResources = createProcessingUnits(input);
		// The result has one set per processing unit, in the same order. An empty unit array gives
		// an empty result.
		UnitResourceSet unitRSet[] = new UnitResourceSet[unitResources.length];
		for (int i = 0; i < unitResources.length; i++){
			unitRSet[i] = createResourceSet(unitResources[i]);
		}
		return unitRSet;
	}
	
	/**
	 * UnitResourceに応じたResourceSet
	 * @param resource 処理単位リソース
	 * @return リソースセット
	 */
	protected UnitResourceSet createResourceSet(UnitResource resource){		
		// Outputs are created before inputs, so a subclass that keeps state between hooks can rely
		// on this order.
		UnitResource[] outResArray = createOutUnit(resource);
		LinkingResource[] inputResArray = createInputs(resource);
		
		UnitResourceSet unitRSet = new UnitResourceSet(resource, outResArray, inputResArray);
		return unitRSet;		
	}
	
	/**
	 * ユーティリティ系プロセスか否か判定
	 */
	public boolean isUtilityProcess() {
		return false;
	}
	
	/**
	 * オートが出力した資材のハンドリングは行いません。
	 *   
	 * @return 常にfalse
	 */
	public boolean needsAutoHolding(){
		return false;
	}
	

}
