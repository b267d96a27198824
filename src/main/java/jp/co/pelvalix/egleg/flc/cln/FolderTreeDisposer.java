/*
 * Deletes files and folders under one target folder whose last-modified time is older than a
 * dispose age, and runs as a periodic job. Each action records the current time once.
 * deleteFolderTree then walks the tree recursively, deleting old files and removing old folders
 * only once they end up empty. The target folder itself is never deleted.
 */
package jp.co.pelvalix.egleg.flc.cln;

import java.io.File;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
* 指定したフォルダツリー配下のファイル、フォルダを削除するクラス。 
*/
public class FolderTreeDisposer extends DefaultPeriodicProcessor {
	/** クラス名 */
	private static final String CLASS_NAME = "FolderTreeDisposer";
	
	/**
	 * 廃棄時間(ミリ秒)
	 * 廃棄時間以上経過しているデータを削除。1/1000秒運用
	 */
	private long mDisposeTime = 0;
	/** 起動時のシステム時刻を保持する*/
	private long mSysTime = 0;

	/** 処理開始ディレクトリ絶対パス */
	private String mTargetFolder = null;

	/**
	 * コンストラクタ
	 * 
	 * @param inInterval
	 *            再起動のインターバル
	 * @param inDisposeTime
	 *            廃棄する時間
	 * @param inTargetFolder
	 *            対象フォルダ
	 */
	public FolderTreeDisposer(long inInterval, long inDisposeTime,
			String inTargetFolder) {
		super(inInterval);
		mDisposeTime = inDisposeTime;
		mTargetFolder = inTargetFolder;
	}

	/**
	 * 処理の実体を記述する
	 */
	@Override
	protected void action() {
		LoggerHolder.getLogger().notice(new LogMessage("Periodic Process Begin.",
				"action()", CLASS_NAME));
		// Captured once per run, so every entry in the tree is compared against the same instant.
		mSysTime = System.currentTimeMillis();
		LoggerHolder.getLogger().notice(
				new LogMessage(mTargetFolder + " " + "Limit" + " "
						+ mDisposeTime, "action()", CLASS_NAME));
		File searchTarget = new File(mTargetFolder);
		// A missing target is only logged, and it is checked again on the next run.
		if (searchTarget.exists()) {
			deleteFolderTree(searchTarget);
		} else {
			LoggerHolder.getLogger().notice(
					new LogMessage("Not find " + mTargetFolder, "action",
							CLASS_NAME));
		}
		LoggerHolder.getLogger().notice(
				new LogMessage("Periodic Process End.", "action()", CLASS_NAME));
	}
	
	/**
	 * 引数で渡されたファイル以下のファイル、ディレクトリを削除する。
	 * 
	 * @param inFile
	 *            削除対象パス
	 */
	private void deleteFolderTree(File inFile) {
		// 引数のパスをチェックする
		File checkFile = inFile;
		// ファイル・ディレクトリ数の確認
		File[] fileList = checkFile.listFiles();
		// listFiles returns null for a non-directory or an unreadable folder, so there is nothing
		// to walk.
		if (fileList == null) {
			return;
		}
		// ファイル数分繰り返し
		for (int i = 0; i < fileList.length; i++) {
			// 現在のファイル
			File currentFile = fileList[i];
			if (currentFile.isFile() && canDisposeTarget(currentFile)) {
				// ファイル処理
				deleteFile(currentFile);
			}
			//ディレクトリの場合：再帰呼び出し
			if (currentFile.isDirectory() && canDisposeTarget(currentFile)) {
				// 子ディレクトリ
				deleteFolderTree(currentFile);
				// A folder is entered only when it is itself old enough. It is removed only if
				// nothing is left in it after its children were processed, so a folder holding
				// newer files stays.
				File[] remainList = currentFile.listFiles();
				if (remainList != null && remainList.length == 0) {
					deleteFile(currentFile);
				}
			}
		}
	}
	
	/**
	 * 引数で渡されたファイルが、削除対象の条件であるかどうかを返す。<br>
	 * 判定は最終更新時刻に廃棄時間(ミリ秒)を加えた時刻が、処理開始時の
	 * システム時刻より前かどうかで行う。<br>
	 * 
	 * @param inFile
	 *            File
	 * @return boolean
	 *            false削除しない、trueとなったものは削除する
	 */
	private boolean canDisposeTarget(File inFile) {
		// lastModified
		if (inFile.lastModified() + mDisposeTime < mSysTime) {
			// Example: lastModified 1,000,000, dispose time 500,000 and run time 1,600,000 give
			// 1,500,000 < 1,600,000, so the entry is old enough. A run time of 1,500,000 would
			// keep it, since equality is not enough.
			return true;
		}
		return false;
	}
	
	/**
	 * 入力で指定された引数パスに存在するファイルを削除する。
	 * 
	 * @param inFile
	 *            削除したいファイル
	 */
	private void deleteFile(File inFile) {
		// ファイルを削除する。
		boolean result = true;
		// File.delete fails on a folder that still has entries. The outcome is only logged and is
		// not retried here.
		result = inFile.delete();
		// 結果に応じてログを出力する。
		if (result) {
			LoggerHolder.getLogger().notice(
					new LogMessage("Delete " + inFile.getAbsolutePath()
							+ " " + "Last" + " " + inFile.lastModified(),
							"deleteFile(File inFilePath)", CLASS_NAME));
		} else {
			// ログ出力
			LoggerHolder.getLogger().notice(
					new LogMessage("Delete failed " + inFile.getAbsolutePath()
							+ " " + "Last" + " " + inFile.lastModified(),
							"deleteFile(File inFilePath)", CLASS_NAME));
		}
		return;
	}
}
