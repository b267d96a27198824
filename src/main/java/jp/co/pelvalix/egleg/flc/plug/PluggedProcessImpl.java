/*
 * Implements PluggedProcess by handing type, category name and all resource creation to the
 * ProcIOGetter given at construction. getUnitResourceSet asks the getter for processing units
 * built from the linking resources. For each unit it then asks for the outputs, then the inputs,
 * and pairs them in a UnitResourceSet. It reports itself as a utility process and declines auto
 * holding.
 */
package jp.co.pelvalix.egleg.flc.plug;

public class PluggedProcessImpl implements PluggedProcess {

	/**
	 * 入出力リソースの生成を委譲する先
	 */
	
	private ProcIOGetter mProcIOGetter = null; 
	
	/**
	 * コンストラクタ
	 */
	public PluggedProcessImpl(ProcIOGetter getter){
		// The getter is stored without a check, and every delegating method uses it.
		mProcIOGetter = getter;
	}
	
	/**
	 *
	 * @see jp.co.pelvalix.egleg.flc.plug.PluggedProcess#getUnitResourceSet(LinkingResource[])
	 */
	public UnitResourceSet[] getUnitResourceSet(LinkingResource[] input) {
		UnitResource[] unitResources = mProcIOGetter.createProcessingUnits(input);
		// The result has the same length and order as the units the getter returned. No units
		// gives an empty array.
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
		// For each unit, outputs are requested before inputs.
		UnitResource[] outResArray = mProcIOGetter.createOutUnit(resource);
		LinkingResource[] inputResArray = mProcIOGetter.createInputs(resource);
		
		UnitResourceSet unitRSet = new UnitResourceSet(resource, outResArray, inputResArray);
		return unitRSet;		
	}
	
	/**
	 * ユーティリティ系プロセスか否か判定
	 */
	public boolean isUtilityProcess() {
		return true;
	}

	/**
	 * プロセスのカテゴリ名を取得
	 */
	public String getCategoryName() {
		return mProcIOGetter.getCategoryName();
	}
	
	/**
	 * このプロセスが保持しているタイプを取得
	 * @return タイプ
	 */
	public String getType(){
		return mProcIOGetter.getType();
	}
	

	/**
	 * オートが出力した資材のハンドリングは行いません。
	 * 
	 * @see jp.co.pelvalix.egleg.flc.plug.PluggedProcess#needsAutoHolding()
	 */
	public boolean needsAutoHolding(){
		return false;
	}

}
