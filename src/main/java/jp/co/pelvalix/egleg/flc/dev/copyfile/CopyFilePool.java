/*
 * Copies source files into a local pool folder, mirroring each source's absolute path beneath the
 * pool root, and hands the copies to a CopiedFileCleaner for later deletion. The constructor
 * starts the cleaner thread, reads the copy buffer size, and deletes any existing pool root so the
 * pool starts empty. toPooledCopyFile maps a source to its pool path, copies it unless the two
 * already look identical, and marks the copy as in use by the task. removeActiveTaskID releases a
 * task's copies so the cleaner may remove them.
 */
package jp.co.pelvalix.egleg.flc.dev.copyfile;

import java.io.File;
import java.util.Properties;

import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class CopyFilePool {

	/**
	 * Kilobytes unit.
	 */
	private static final int KILOBYTES_UNIT = 1024;

	/**
	 * Default buffer size of direct byte buffer.
	 */
	private static final int DEFAULT_BUFFER_SIZE_OF_DIRECT_BYTE_BUFFER = 4096;

	/**
	 * ローカルコピー実行フォルダ
	 */
	private File mPoolRoot;

	/**
	 * コピーファイル削除スレッド
	 */
	private CopiedFileCleaner mCopiedFileCleaner;

	/**
	 * Key: EQ_JobSetup.txtの**BUFFER_SIZE_OF_DIRECT_BYTE_BUFFER
	 */
	private static final String KEY_BUFFER_SIZE_OF_DIRECT_BYTE_BUFFER =
			"**BUFFER_SIZE_OF_DIRECT_BYTE_BUFFER";

	/**
	 * バッファサイズ.
	 */
	private int mBufferSizeOfDirectByteBuffer = 0;

	/**
	 * コンストラクタ
	 * 
	 * @param inPoolRoot
	 * @param properties
	 */
	public CopyFilePool(File inPoolRoot, Properties properties) {
		mPoolRoot = inPoolRoot;

		// EQ_JobSetupのプロパティ設定完了後
		mCopiedFileCleaner = new CopiedFileCleaner();
		// Configured before start() because the thread reads its deleting interval only once, when
		// run() begins.
		mCopiedFileCleaner.setEQ_JobSetup(properties);
		mCopiedFileCleaner.start();

		// 設定値を取得.
		mBufferSizeOfDirectByteBuffer =
				getIntegerValue(properties, KEY_BUFFER_SIZE_OF_DIRECT_BYTE_BUFFER,
						DEFAULT_BUFFER_SIZE_OF_DIRECT_BYTE_BUFFER);

		// ローカルコピー領域を初期化
		if ((mPoolRoot != null) && mPoolRoot.exists()) {
			// ローカルコピー実行フォルダの初期化
			FileUtil.deleteFolder(mPoolRoot);
		}
	}

	/**
	 * ファイルをPOOLフォルダへコピーし、コピー先のファイルを返す.
	 * 
	 * @param taskID
	 * @param source
	 * @return
	 */
	public File toPooledCopyFile(String taskID, File source) {
		// When the copy fails or any exception occurs, the caller gets the original source file
		// back instead of a pooled copy.
		File poolFile = source;
		try {
			File target = toPooledFile(source);

			// POOLフォルダへコピー.
			synchronized (mPoolRoot) {
				// The compare-and-copy runs under the pool root's lock, so two tasks cannot copy
				// the same file at once. Equal length and modification time count as the same
				// file, so an unchanged source is not copied again.
				if (equals(source, target)) {
					// コピーを行わない.
					poolFile = target;
				}
				else {
					// The buffer size is configured in kilobytes, so the default of 4096 becomes
					// 4,194,304 bytes.
					if (FileUtil.copyFileWithDirectBytebuffer(source, target
							.getParentFile(), (mBufferSizeOfDirectByteBuffer * KILOBYTES_UNIT))) {
						poolFile = target;
					}
					else {
						// ファイルコピー失敗.
						String source_Path = source.getAbsolutePath();
						String target_Path = target.getParentFile().getAbsolutePath();
						String body = "FileUtil.copyFile(" + source_Path + ", " + target_Path + ")";
						LoggerHolder.getLogger().warning(
								new LogMessage(body, "toPooledCopyFile", getClass().getName()));
					}

				}
			}

			if (target != null) {
				if (target.exists()) {
					// The copy is registered only when the target exists, and an already-pooled
					// source, for which target is the source itself, is registered too.
					mCopiedFileCleaner.setActiveCopiedFile(taskID, target);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return poolFile;
	}

	/**
	 * POOLファイルパスを取得.
	 * 
	 * @param source
	 * @return
	 */
	private File toPooledFile(File source) {
		File result = source;
		try {
			// Example: pool root /var/pool and source /data/in/a.txt give /var/pool/data/in/a.txt,
			// and on Windows C:\data\a.txt becomes C/data/a.txt under the root. A source already
			// under the root, or the root itself, comes back unchanged.
			String poolRoot_Path = mPoolRoot.getCanonicalPath();
			String source_Path = source.getCanonicalPath();

			// 既にPOOLフォルダ配下にあるか.
			String poolRoot_Prefix = poolRoot_Path.endsWith(File.separator) ? poolRoot_Path
					: poolRoot_Path + File.separator;
			if (!source_Path.startsWith(poolRoot_Prefix) && !source_Path.equals(poolRoot_Path)) {
				source_Path = source_Path.replace(":", "/").replace("\\", "/").replace("//", "/");
				result = new File(mPoolRoot, source_Path);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * ２つのファイルが同一ファイルであるか.
	 * 
	 * @param source
	 * @param target
	 * @return
	 */
	private static boolean equals(File source, File target) {
		boolean result = false;

		try {
			// オブジェクト判定
			result = (source == target);
			// Distinct objects are compared by length and lastModified, both of which File reports
			// as 0 for a missing file.
			if (!result) {
				// サイズ・最終更新日で判定
				boolean isSameLength = (source.length() == target.length());
				boolean isSameTime = (source.lastModified() == target.lastModified());
				result = (isSameLength && isSameTime);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * TaskIDを開放
	 * 
	 * @param taskID
	 */
	public void removeActiveTaskID(String taskID) {
		mCopiedFileCleaner.removeActiveTaskID(taskID);
	}

	/**
	 * プロパティ取得
	 * 
	 * @param inProperties
	 * @param inKey
	 * @param inDefaultValue
	 * @return
	 */
	private int getIntegerValue(Properties inProperties, String inKey, int inDefaultValue) {
		int result = inDefaultValue;

		String sValue = null;
		try {
			sValue = inProperties.getProperty(inKey);
			if (sValue.startsWith("\"")) {
				sValue = sValue.substring(1);
			}
			if (sValue.endsWith("\"")) {
				sValue = sValue.substring(0, sValue.length() - 1);
			}
			// Uses the same quote stripping as CopiedFileCleaner. A missing key is logged at
			// verbose level and an unparseable value prints a stack trace, and both return
			// inDefaultValue.
			result = new Integer(sValue).intValue();
		} catch (Exception e) {
			if (sValue == null) {
				LoggerHolder.getLogger().verbose(
						new LogMessage("Undefied " + inKey + " in EQ_JobSetup.txt.",
								"getIntegerValue(Properties inProperties, String inKey, int inInit)",
								"CopyFilePool"));
			}
			else {
				e.printStackTrace();
			}
		}
		return result;
	}

}
