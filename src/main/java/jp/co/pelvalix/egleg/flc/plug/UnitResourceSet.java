package jp.co.pelvalix.egleg.flc.plug;

/**
 * 処理単位リソースと、その出力リソースおよび入力リソースの組を保持するクラスです。
 * 
 */
public class UnitResourceSet {
	/**
	 * 処理単位リソース．
	 */
	private UnitResource mProcessingUnitResource; 
	/**
	 * 処理されたデータの出力先リソース．
	 */
	private UnitResource[] mOutputUnitResource;
	/**
	 * 処理されたデータの入力元リソース．
	 */
	private LinkingResource[] mInputLinkingResource;
	
	
	/**
	 * コンストラクタです。
	 * @param processingUnitResource 処理単位リソース
	 * @param outputUnitResource 出力リソース
	 * @param inputLinkingResource 入力用リンキングリソース
	 */
	public UnitResourceSet(UnitResource processingUnitResource,
												UnitResource[] outputUnitResource,
												LinkingResource[]inputLinkingResource){
		// The arrays are kept as they are, so later changes by the caller are visible here.
		mProcessingUnitResource = processingUnitResource;
		mOutputUnitResource = outputUnitResource;
		mInputLinkingResource = inputLinkingResource;
	}
	
	/**
	 * 処理単位リソースを返します。
	 * @return 処理単位リソース
	 */
	public UnitResource getProcessingUnitResource(){
		return mProcessingUnitResource;
	}
	
	/**
	 * 出力リソースを返します。
	 * @return 出力リソース
	 */
	public UnitResource[] getOutoutUnitResource(){
		return mOutputUnitResource;
	}
	
	/**
	 * 入力用リンキングリソースを返します。
	 * @return　入力用リンキングリソース
	 */
	public LinkingResource[] getInputLinkingResource(){
		return mInputLinkingResource;
	}
	
}
