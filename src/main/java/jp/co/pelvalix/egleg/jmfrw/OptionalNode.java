package jp.co.pelvalix.egleg.jmfrw;

import com.heidelberg.JDFLib.core.KElement;

/**
 * コマンドに任意個(0個以上)の子ノードを付加・抽出するノードの基底クラス
 */
public abstract class OptionalNode {

	/**
	 * コマンドの子ノードを取り出し、文字列の配列に変換して返す。
	 * 
	 * @param inCommand 子ノードを取り出すコマンド
	 * @return 変換した子ノードの配列 (inCommandがnullの場合はnull)
	 */
	public String[] getChildNodes(Command inCommand) {
		// Null input is logged and returns null, not an empty array.
		if (inCommand != null) {
			return parseKElemnts(inCommand.getChildNodes());
		} else {
			System.err.println("[error]OptionalNode#getChildNodes : inCommand is null");
			return null;
		}
	}

	/**
	 * 文字列の配列からノードを生成し、コマンドに付加する。
	 * 
	 * @param inCommand ノードを付加するコマンド
	 * @param inNodeArray 付加するノードの情報
	 */
	public void setChildNodes(Command inCommand, String[] inNodeArray) {
		// Subclasses define how strings map to elements in convertKElemnts.
		if (inCommand != null) {
			inCommand.appendChildNodes(convertKElemnts(inNodeArray));
		} else if (inCommand == null){
			System.err.println("[error]OptionalNode#setChildNodes : inCommand is null");
		}
	}

	/**
	 * コマンドから取得した子ノード群を文字列の配列に変換する。
	 * @param inKElemnts コマンドから取得した子ノード群
	 * @return 変換した子ノードの配列
	 */
	protected abstract String[] parseKElemnts(KElement[] inKElemnts);
	
	/**
	 * 文字列の配列に保持されたノードの情報からKElementの配列を生成する。
	 * @param inKElemnts 子ノードの情報を保持する配列
	 * @return 生成したKElementの配列
	 */
	protected abstract KElement[] convertKElemnts(String[] inKElemnts);
	
}
