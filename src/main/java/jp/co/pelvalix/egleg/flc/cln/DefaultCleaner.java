/*
 * Keeps a list of entry names, relative to a root directory, that are to be deleted later, and
 * mirrors that list one name per line in a record file under the root's temp folder. The
 * constructor builds the record file path and calls initialize, which either starts with an empty
 * list or reloads names saved earlier. addTargetContents appends a name to both the list and the
 * file. clean deletes each listed file or folder, drops the entries that succeeded and rewrites
 * the file from what remains; notifyRemove also rewrites the file.
 */
package jp.co.pelvalix.egleg.flc.cln;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 不要ファイルの自動削除機能を実装する抽象クラス
 * 
 * 
 */
public abstract class DefaultCleaner {

	/** クラス名 ログ出力用 */
	public static final String CLASS_NAME = "DefaultCleaner";

	/** 大元のディレクトリ名 */
	protected static final String DIR_NAME = "temp";

	/** 自動削除を行うディレクトリのディレクトリ名のリスト */
	protected List mTargetDirList;

	/** 大元のディレクトリのパス */
	protected File mTargetRoot;

	/** 内容保存用ファイル */
	protected File mCleanFile;

	/**
	 * コンストラクタ
	 * 
	 * @param inTargetRoot
	 *            ターゲットとなるディレクトリ
	 * @param inCleanFileName
	 *            クリーンアップのファイルのファイル名
	 */
	public DefaultCleaner(File inTargetRoot, String inCleanFileName) {
		// Entries are resolved against this root in clean, e.g. root /data and entry job1 give
		// /data/job1.
		mTargetRoot = inTargetRoot;
		// The record file sits at root/temp/<name>, so getTemporaryDir later returns root/temp.
		File tempFile = new File(new File(mTargetRoot, DIR_NAME),
				inCleanFileName);
		// Runs during construction, so the list and the record file are set before any other
		// method can use them.
		initialize(tempFile);
	}

	/**
	 * 自動削除を行うディレクトリを保存する
	 * 
	 * @param inContents
	 *            ディレクトリ
	 */
	public void addTargetContents(String inContents) {
		// Null and empty names are ignored without logging. Duplicates are not checked, so the
		// same name can be listed twice.
		if ((inContents != null) && (!inContents.equals(""))) {
			mTargetDirList.add(inContents);
			// Appends only the new line rather than rewriting the whole file, which keeps the file
			// in step with the list.
			saveTargetContents(inContents);
			LoggerHolder.getLogger().notice(new LogMessage("Contents : " + inContents,
					"addTargetContents(String)", CLASS_NAME));
		}
	}

	/**
	 * 登録されているターゲットディレクトリの削除を実施する。
	 */
	public void clean() {
		List dirForDelete = new ArrayList();
		// ArrayListは同期化されていないため、同期を取得
		synchronized (mTargetDirList) {
			for (int i = 0; i < mTargetDirList.size(); i++) {
				String contents = (String) mTargetDirList.get(i);
				// A result of true, including for a path that no longer exists, marks the entry
				// for removal. A failed delete keeps the entry for the next clean.
				if (deleteContents(new File(mTargetRoot, contents))) {
					dirForDelete.add(contents);
				}
			}
		}
		// Removal happens after the loop so the list is not changed while it is being indexed.
		// removeAll drops every copy of each successful name.
		mTargetDirList.removeAll(dirForDelete);
		// Rewrites the record file so it holds only the entries whose delete failed.
		updateCleanFile();
	}
	
	/**
	 * 指定ディレクトリが登録リストに存在するか調べます。
	 * @param targetDir ディレクトリ名
	 * @return trueの場合存在する、falseは存在しない。
	 */
	public boolean contains(String targetDir) {
		// Exact, case-sensitive string match against the stored names.
		return mTargetDirList.contains(targetDir);
	}

	/**
	 * ディレクトリを削除する
	 * <p>
	 * <dl>
	 * <dt>Attention</dt>
	 * <dd>この削除方法は、ファイル配下のフォルダ、ファイルを含めて削除するので注意</dd>
	 * </dl>
	 * </p>
	 * 
	 * @param inTargetDir
	 *            削除対象のディレクトリ
	 * @return 削除できた場合、true
	 */
	protected boolean deleteContents(File inTargetDir) {
		boolean result = true;
		// A null path, or one that is already gone, counts as deleted.
		if (inTargetDir != null) {
			if (inTargetDir.exists()) {
				// Plain files and folders use different FileUtil calls. A folder is removed
				// together with everything under it.
				if (inTargetDir.isFile()) {
					result = FileUtil.delete(inTargetDir);
				} else {
					result = FileUtil.deleteFolderTimeOutRetry(inTargetDir);
				}
			} else {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Temp配下のディレクトリを取得する
	 * 
	 * @return Temp配下のディレクトリ
	 */
	protected File getTemporaryDir() {
		return mCleanFile.getParentFile();
	}

	/**
	 * システムの状態を初期化する
	 * 
	 * @param inCleanFile
	 *            対象ファイル
	 */
	protected void initialize(File inCleanFile) {
		mTargetDirList = new ArrayList();
		mCleanFile = inCleanFile;
		// An existing record file is read back so names registered before a restart are still
		// cleaned.
		if (!mCleanFile.exists()) {
			// 存在しなければ、ファイル生成
			FileUtil.createFile(mCleanFile);
		} else {
			// ファイルの内容を読み込み
			storeTargetContents();
		}
	}

	/**
	 * 保存ファイルから該当するディレクトリの情報を外す
	 * 
	 * @param inContents
	 *            ディレクトリ
	 */
	protected void notifyRemove(String inContents) {
		if (inContents != null) {
			// List.remove drops only the first matching entry. The file is then rewritten from the
			// list.
			mTargetDirList.remove(inContents);
			updateCleanFile();
			LoggerHolder.getLogger().notice(
					new LogMessage("Success. remove Contents : " + inContents,
							"notifyRemove(String)", CLASS_NAME));
		}
	}

	/**
	 * 自動削除を行うディレクトリ名を書き出す
	 * 
	 * @param inContents
	 *            ディレクトリ
	 */
	protected void saveTargetContents(String inContents) {
		save(mCleanFile, inContents);
	}
	
	/**
	 * ファイルへの書き込みを行う
	 * 
	 * @param outFile ファイル
	 * @param inContents 内容
	 */
	protected synchronized void save(File outFile, String inContents) {
		BufferedWriter writer;
		try {
			// Opened in append mode, so each call adds one line after the existing ones. On an
			// IOException the name stays in the list but is absent from the file until the next
			// full rewrite.
			writer = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(outFile, true)));
			writer.write(inContents);
			writer.newLine();
			writer.flush();
			writer.close();
		} catch (IOException e) {
			String errString = "Catch " + e.getClass() + " : "
					+ e.getMessage();
			LoggerHolder.getLogger().warning(
					new LogMessage(errString, "save(File,String)", CLASS_NAME));
		}
	}

	/**
	 * すでに登録済みの削除ディレクトリをリストに入れる
	 */
	protected void storeTargetContents() {
		BufferedReader reader;
		try {
			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(mCleanFile)));
			// Each line becomes one entry in file order, so the list order matches the order in
			// which the names were added.
			while (reader.ready()) {
				mTargetDirList.add(reader.readLine());
			}
			reader.close();
		} catch (IOException e) {
			String errString = "Catch " + e.getClass() + " : "
					+ e.getMessage();
			LoggerHolder.getLogger().warning(
					new LogMessage(errString, "storeTargetContents()",
							CLASS_NAME));
		}
	}

	/**
	 * 登録ファイルを現在のリストの内容で書き直す
	 */
	protected synchronized void updateCleanFile() {
		BufferedWriter writer;
		try {
			// Opened without append, so the file is truncated and replaced by the current list,
			// one name per line. An empty list leaves an empty file.
			writer = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(mCleanFile)));
			for (int i = 0; i < mTargetDirList.size(); i++) {
				writer.write((String) mTargetDirList.get(i));
				writer.newLine();
				writer.flush();
			}
			writer.close();
		} catch (IOException e) {
			String errString = "Catch " + e.getClass() + " : "
					+ e.getMessage();
			LoggerHolder.getLogger().warning(
					new LogMessage(errString, "saveTargetContents(String)",
							CLASS_NAME));
		}
	}
}
