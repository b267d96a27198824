package jp.co.pelvalix.egleg.util.fstr;

import java.util.ArrayList;
import java.util.List;

public class FolderStructure {
	/**
	 * キーを元にファルダ構造定義ファイルからパスを取得します。
	 * @param key キー
	 * @return ファイルパス
	 */
	public static String getPath(String key) {
		// Throws NullPointerException until FolderStructureReader.initialize() has run, because
		// getFolderProp() returns null before that. An unknown key returns null.
		return FolderStructureReader.getFolderProp().getProperty(key);
	}

	/**
	 * キーとキーワードを元にファルダ構造定義ファイルからパスを取得し、キーワードにあたるパスをキーワード配列の対応する実値に変換します。
	 * @param key キー
	 * @param word 実値
	 * @return 変換後のファイルパス
	 */
	protected static String getConvertedPath(String key, String[] word) {
		// Returns the raw property value when it is null or empty, or when word is null. Otherwise
		// each ":name:" placeholder is replaced, in order of appearance, by the word entry at the
		// same position.
		String path = null;
		path = getPath(key);
		if(path != null && !"".equals(path)) {
			if(word != null) {
				// 変数の取得
				String[] keys = getKeywords(path);
				// キーワードの変換
				path = convert(path, keys, word);
			}
		}
		return path;
	}

	/**
	 * キーワードを抽出します。
	 * @param path 変換前のパス
	 * @return キーワード配列
	 */
	private static String[] getKeywords(String path) {
		// Colons are paired left to right, and each pair, colons included, is one keyword. For
		// example, "/a/:pubID:/b/:file:" gives [":pubID:", ":file:"]. A trailing unpaired colon is
		// ignored.
		String[] keywords = new String[0];
		List<String> list = new ArrayList<String>();
		int idx = path.indexOf(":");
		// The next search starts after the closing colon, so the closing colon of one keyword
		// never opens the next one.
		for(int end = 0; 0 <= idx; idx = path.indexOf(":", end+1)) {
			end = path.indexOf(":", idx+1);
			if(0 <= idx && 0 <= end) {
				list.add(path.substring(idx, end+1));
			} else {
				break;
			}
		}
		keywords = list.toArray(new String[0]);
		return keywords;
	}

	/**
	 * パスの中のキーワードを実値に変換します。
	 * @param path 変換前のパス
	 * @param key 変換対象キーワード
	 * @param value 実値
	 * @return 引数pathのキーワード'key'を実値'value'に変換した結果
	 */
	private static String convert(String path, String key, String value) {
		// Only the first occurrence of key is replaced. A null value or a key that is not found
		// leaves the path unchanged. For example, ("x/:id:/y", ":id:", "42") gives "x/42/y".
		String ret = path;
		if(value != null) {
			int keyIndex = path.indexOf(key);
			if(0 == keyIndex) {
				ret = value;
				if(key.length() < path.length()) {
					ret += path.substring(keyIndex + key.length());
				}
			} else if(0 < keyIndex) {
				ret = path.substring(0, keyIndex);
				ret += value;
				if(keyIndex + key.length() < path.length()) {
					ret += path.substring(keyIndex + key.length());
				}
			}
		}
		return ret;
	}

	/**
	 * パスの中のキーワードを実値に変換します。
	 * @param path 変換前のパス
	 * @param key 変換対象キーワードの配列
	 * @param value 実値の配列
	 * @return 引数pathのキーワード'key'を実値'value'に変換した結果
	 */
	private static String convert(String path, String[] key, String[] value) {
		// The value array must be at least as long as the key array, or an
		// ArrayIndexOutOfBoundsException is thrown. Extra values are ignored. A keyword that
		// appears twice is replaced twice, taking successive values.
		String ret = path;
		for(int i = 0; i < key.length; i++) {
			ret = convert(ret, key[i], value[i]);
		}
		return ret;
	}
}
