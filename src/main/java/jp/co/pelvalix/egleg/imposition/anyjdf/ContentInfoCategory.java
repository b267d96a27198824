/*
 * Sorts content-info entries into three separate lists (K, APPE and other), so that they can be
 * read back later. Each list is filled through its own add method and read back as a fresh
 * ContentInfo array or as a comma-joined page-number string. The lists share no state, so each
 * category's getters, existence checks and page strings see only the entries added to that
 * category, in the order they were added.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf;

import java.util.ArrayList;

/**
 * コンテンツ情報カテゴリクラス。<br>
 * RIP処理で必要な情報を記録し、提供する。
 */
public class ContentInfoCategory {
	
	// K情報保持配列
	private ArrayList kRipContentInfoArray = new ArrayList();
	
	// APPE情報保持配列
	private ArrayList appeRipContentInfoArray = new ArrayList();
	
	// Other情報保持配列
	private ArrayList otherRipContentInfoArray = new ArrayList();
	
	
	/**
	 * K情報を1つ追加する。
	 * 
	 * @param info
	 *            追加する1つのコンテンツ情報
	 */
	public void addKRipContentInfo(ContentInfo info) {
		// There is no duplicate check, so adding the same info twice makes its page number appear
		// twice in the page string.
		kRipContentInfoArray.add(info);
	}
	
	/**
	 * APPE情報を1つ追加する。
	 * 
	 * @param info
	 *            追加する1つのコンテンツ情報
	 */
	public void addAppeRipContentInfo(ContentInfo info) {
		appeRipContentInfoArray.add(info);
	}
	
	/**
	 * その他の情報を1つ追加する。
	 * 
	 * @param info
	 *            追加する1つのコンテンツ情報
	 */
	public void addOtherRipContentInfo(ContentInfo info) {
		otherRipContentInfoArray.add(info);
	}
	
	/**
	 * K情報を配列として取得する。
	 * 
	 * @return K情報の配列
	 */
	public ContentInfo[] getKRipContentInfo() {
		// Each call builds a new array, so an empty category gives a zero-length array rather than
		// null.
		return _toArray(kRipContentInfoArray);
	}
	
	/**
	 * APPE情報を配列として取得する。
	 * 
	 * @return APPE情報の配列
	 */
	public ContentInfo[] getAppeRipContentInfo() {
		return _toArray(appeRipContentInfoArray);
	}
	
	/**
	 * その他の情報を配列として取得する。
	 * 
	 * @return　その他の情報の配列
	 */
	public ContentInfo[] getOtherRipContentInfo() {
		return _toArray(otherRipContentInfoArray);
	}
	
	
	/**
	 * K情報が存在するかどうか。
	 * 
	 * @return 1件でもK情報があればtrue、無ければfalse
	 */
	public boolean existsKRipContentInfo() {
		// Once an entry is added this stays true, because the class has no way to remove entries.
		return (1 <= kRipContentInfoArray.size());
	}
	
	/**
	 * APPE情報が存在するかどうか。
	 * 
	 * @return 1件でもAPPE情報があればtrue、無ければfalse
	 */
	public boolean existsAppeRipContentInfo() {
		return (1 <= appeRipContentInfoArray.size());
	}
	
	/**
	 * その他の情報が存在するかどうか。
	 * 
	 * @return 1件でもその他の情報があればtrue、無ければfalse
	 */
	public boolean existsOtherRipContentInfo() {
		return (1 <= otherRipContentInfoArray.size());
	}
	
	
	/**
	 * K情報の配置先ページNo.をカンマ区切り文字列で取得する。
	 * 
	 * @return　カンマ区切りの配置先ページNo.
	 */
	public String getKRipContentPageNos() {
		return _getPageNos(getKRipContentInfo());
	}
	
	/**
	 * APPE情報の配置先ページNo.をカンマ区切り文字列で取得する。
	 * 
	 * @return　カンマ区切りの配置先ページNo.
	 */
	public String getAppeRipContentPageNos() {
		return _getPageNos(getAppeRipContentInfo());
	}
	
	/**
	 * その他の情報の配置先ページNo.をカンマ区切り文字列で取得する。
	 * 
	 * @return　カンマ区切りの配置先ページNo.
	 */
	public String getOtherRipContentPageNos() {
		return _getPageNos(getOtherRipContentInfo());
	}
	
	// 指定したContentInfo配列の配置先ページNo.をカンマ区切り文字列で取得する。
	private String _getPageNos(ContentInfo[] infos) {
		String pageNos = "";
		// A comma goes before every entry except the first. For example, page numbers 3, 5 and 8
		// give "3,5,8", and an empty array gives "".
		for (int i = 0; i < infos.length; i++) {
			if (0 < i) {
				pageNos += ",";
			}
			pageNos += infos[i].getPageNo();
		}
		return pageNos;
	}
	
	// ArrayListから配列に変換する。
	private ContentInfo[] _toArray(ArrayList list) {
		// The raw ArrayList holds Objects, so passing a ContentInfo array sized to the list makes
		// toArray fill and return that typed array, which the cast needs.
		return (ContentInfo[])list.toArray(new ContentInfo[list.size()]);
	}
}
