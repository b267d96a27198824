package jp.co.pelvalix.egleg.ofa.recipe;

/**
 * OFAのレシピファイルリストアクセッサ
 */
public interface RecipeFile {
	
	/**
	 * レシピファイルリストを返す。
	 * 
	 * @return レシピファイル名のリスト
	 */
	public String[] getRecipeFileNameList();
	
	/**
	 * レシピファイルのパスリストを返す。
	 * 
	 * @return レシピファイルのパスのリスト
	 */
	public String[] getRecipePathList();
}
