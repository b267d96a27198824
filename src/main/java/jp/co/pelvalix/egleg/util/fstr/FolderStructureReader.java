/*
 * Loads the folder-structure definition file, found under the directory named by the system
 * property egl.root, into one static Properties table that FolderStructure.getPath reads.
 * initialize must run before any path lookup, since getFolderProp returns null until then. Lines
 * beginning with // are skipped, and each other line is split at its first '='. A later line with
 * the same key replaces the earlier value.
 */
package jp.co.pelvalix.egleg.util.fstr;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

public class FolderStructureReader {
	/* フォルダ構造定義ファイル */
	private static final String FOLDER_STRUCTURE_FILE = "config/FolderStructure.properties";

	/* フォルダ構造プロパティ */
	private static Properties mFolderProp = null;

	/**
	 * インスタンスの生成
	 * @throws IOException
	 */
	private FolderStructureReader() throws IOException {
		load();
	}

	/**
	 * ファイルを読み込みます。
	 * @throws IOException
	 */
	public static void initialize() throws IOException {
		// The table is assigned before load runs. A load that throws therefore leaves it set but
		// partly filled, and later calls do not load again.
		if(mFolderProp == null) {
			mFolderProp = new Properties();
			new FolderStructureReader();
		}
	}

	/**
	 * プロパティファイルの保持するパスの情報を返します。
	 * @return
	 */
	public static Properties getFolderProp() {
		return mFolderProp;
	}

	/**
	 * key=value行を配列に分解して返します。
	 * @param	src	1行の文字列
	 */
	private String[] getKeyValue(String src) {
		String[] ret = {};
		int idx = src.indexOf("=");
		// Requiring idx above zero skips lines with no '=' or an empty key. Nothing is trimmed, so
		// 'a = b' gives key 'a ' and value ' b'.
		if(0 < idx) {
			ret = new String[2];
			ret[0] = src.substring(0, idx);
			ret[1] = src.substring(idx+1);
		}
		return ret;
	}

	/**
	 * 行の先頭が'//'の場合はコメント行と判断しtrueを返します。
	 * @param line
	 * @return
	 */
	private boolean isCommentLine(String line) {
		return line.startsWith("//");
	}

	/**
	 * ファイルを読み込みます。
	 * @throws IOException
	 */
	private void load() throws IOException {
		File file = new File(System.getProperty("egl.root"), FOLDER_STRUCTURE_FILE);

		// ファイルの存在チェック
		if(file.isFile() == false) {
			String message = "FolderStructure.properties was not found. ["
					+ file.getAbsolutePath() + "]";
			throw new IOException(message);
		}

		BufferedReader br = null;
		FileReader fr = null;

		try {
			fr = new FileReader(file);
			br = new BufferedReader(fr);
			String line = null;
			while(null != (line = br.readLine())) {
				if(this.isCommentLine(line)) {
					continue;
				}
				String[] keyValue = this.getKeyValue(line);
				if(0 == keyValue.length) {
					continue;
				}

				mFolderProp.put(keyValue[0], keyValue[1]);
			}
		} catch(Exception e) {
			String message = "It failed in reading the file[" + file.getAbsolutePath() + "].";
			throw new IOException(message);
		} finally {
			if(br != null) {
				try {
					br.close();
				} catch (IOException e) {
					// 握りつぶし
				}
			}
		}
	}
}
