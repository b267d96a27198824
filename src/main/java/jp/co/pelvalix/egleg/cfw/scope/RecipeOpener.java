package jp.co.pelvalix.egleg.cfw.scope;

import java.io.File;
import java.io.IOException;

/**
 * JDF/JMFファイル・XML文字列をRecipeクラスに変換する。
 */
public interface RecipeOpener {
	/**
	 * JDF/JMFファイルをopenRecipeクラスで開く。
	 * @param file Recipeに読み込むJDF/JMFファイル。JDF要素の属性"ID"、JMF要素の属性"SenderID"はユニークかつ設定されていること。
	 * @return 読み込んだRecipeRoot
	 * @throws IOException
	 */
	RecipeRoot openRecipe(File file) throws IOException;

	/**
	 * XML記述されたPPFファイルを部分的に開く。
	 * @param file XML記述されたPPFファイル
	 * @return PPFの記述内容を詳細なデータ構造のクラスとして表現したもの。それ自身はドキュメントRoot要素。
	 * @throws IOException
	 */
	RecipeProcess openPartialRecipe(File file) throws IOException, WrongRecipeElementTypeException;

	/**
	 * XML記述されたファイルが指す要素を部分的に開く。
	 * @param file XML記述されたファイル
	 * @return XMLの記述内容を詳細なデータ構造のクラスとして表現したもの。
	 * @throws IOException
	 */
	RecipeResource openRecipeResource(File file) throws IOException, WrongRecipeElementTypeException;

	/**
	 * XML文字列をパースする
	 * @param xmlString XML記述された文字列
	 * @return RecipeクラスModel
	 */
	RecipeResource parseRecipeResource(String xmlString) throws WrongRecipeElementTypeException;
}
