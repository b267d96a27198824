package jp.co.pelvalix.egleg.cfw.scope;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * RecipeProcess, RecipeResourceに共通する要素のインターフェース。<br>
 */
interface RecipeElement {
	/**
	 * RecipeElementのIDを取得する
	 * @return IDの値（例:CT000001）
	 */
	String getID();

	/**
	 * ステートを取得・設定する
	 */
	RecipeStatus getStatus();
	/**
	 * Statuses compare by the RecipeStatus value, so pass one of the shared constants rather than
	 * a new instance.
	 */
	void setStatus(RecipeStatus recipeStatus);
	    
	/**
	 * 要素のXMLテキストを取得する
	 * @return Recipeの現在のxml表現
	 */
	String toXMLString();

	/**
	 * 要素を指定したフォルダーに保存する
	 * @param file		ファイルが保存するフォルダ
	 * @return ファイルの絶対パス	
	 */
	String flushTo(File file) throws IOException;

	/**
	 * 属性を追加する
	 * @param name　属性名
	 * @param value 属性値
	 * @return 属性値 
	 */
	String setAttribute(String name, String value);

	/**
	 * プロパティを取得する
	 * @param name	属性名
	 * @return 属性値
	 */
	String getAttribute(String name);

	/**
	 * 要素を削除する
	 */
	void remove();

	/**
	 * 属性をすべて取得する
	 */
	Map getAttributeMap();

	/**
	 * 属性が存在するかどうか判定する
	 * @param name 属性名
	 */
	boolean hasAttribute(String name);

	/**
	 * 属性を追加する
	 * @param name 属性名
	 * @param value 属性値
	 */
	boolean setAttribute(String name, boolean value);
	/**
	 * Counterpart of hasAttribute and setAttribute for a single attribute name.
	 */
	void removeAttribute(String attr);
}
