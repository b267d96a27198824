package jp.co.pelvalix.egleg.flc.plug;

/**
 * 処理プラグインの提供機能を定義するインターフェースです。<br>
 * 処理プラグインは本インターフェースの実装を提供してください。
 */
public interface PluggedProcess {
	
	/***********************************/
	/* プラグインのカテゴリ定数
	/***********************************/
	
	/** 解釈カテゴリ */
	public final String CATEGORY_INTERPRITTING = "Interpreting";
	
	/** レイアウト生成カテゴリ */
	public final String CATEGORY_LAYOUT_CREATION = "LayoutCreation";

	/** 無分類カテゴリ */
	public final String CATEGORY_ANONYMOUS = "Anonymous";
	
	/** ポストエディット カテゴリ */
	public final String CATEGORY_POSTPROCESS = "PostProcess";

	/** アクション カテゴリ */
	public final String CATEGORY_ACTION = "ActionProcess";

	/**
	 * プラグインの処理単位タイプを返します．
	 * @return 処理単位タイプ
	 */
	public String getType();
	
	/**
	 * リンキングリソースに応じたユニットごとのリソースを返します．
	 * @param input リンキングリソース
	 * @return ユニットごとのリソース
	 */
	public UnitResourceSet[] getUnitResourceSet(LinkingResource[] input);
	
	/**
	 * プラグインのカテゴリ名を返します．
	 * @return カテゴリ名
	 */
	public String getCategoryName();
	
	/**
	 * ユーティリティ系プロセスかどうかを返します。
	 * 
	 * @return true ユーティリティ系プロセス
	 */
	public boolean isUtilityProcess();
	
	/**
	 * オートが出力した資材のハンドリングを行うかどうかを返します。
	 * @return true ならハンドリングを行う
	 */
	public boolean needsAutoHolding();
}
