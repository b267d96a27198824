/*
 * Reads a cleanup configuration file and turns each enabled target into a FolderTreeDisposer job.
 * loadCleanupConfig parses the file. For each target list, its type decides how a target becomes a
 * folder path: System uses a fixed key, User a localhost network path, and FolderStructure a key
 * resolved through FolderStructure. A target that yields no path is skipped. Zero interval or age
 * values fall back to the defaults given to the constructor.
 */
package jp.co.pelvalix.egleg.flc.cln;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.rlx.cleanupconfig.CleanupConfig;
import jp.co.pelvalix.egleg.rlx.cleanupconfig.Target;
import jp.co.pelvalix.egleg.rlx.cleanupconfig.TargetList;
import jp.co.pelvalix.egleg.util.fstr.FolderStructure;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.egleg.util.fstr.WorkFolderStructure;
import jp.co.pelvalix.swc.plaf.wapi.UNC;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

/**
 * FolderTreeDisposerを作成するクラス
 * 
 * 
 */
public class FolderTreeDisposerCreater {

	/** クラス名 */
	private static final String CLASS_NAME = "FolderTreeDisposerCreater";

	/** 削除起動のインターバル */
	private long mPeriod;

	/** ノーアクセス時間 ミリ秒に変換済み*/
	private long mDisposeTime;

	/** CleanupConfigのパスを保持する */
	private String mCleanupConfigPath;
	
	// 固定キー 
	private static final String TRUEFLOW_LOG = "Trueflow_log";
	private static final String TRUEFLOW_SYS_LOG = "Trueflow_sys_log";
	private static final String WORK_EX_PIJDF = "#WORK_EX_pijdf";
	private static final String TRUEFLOW_WORK_LBEXPORT = "LBExport";
	private static final String TRASH_JOB = "Trash_Job";
	
	// type属性 
	private static final String LIST_NAME_SYSTEM = "System";
	private static final String LIST_NAME_USER = "User";
	private static final String LIST_NAME_FOLDERSTRUCTURE = "FolderStructure";
		
	/**
	 * Equals 86,400,000 milliseconds. The product fits in an int, and the constructor multiplies
	 * it by the day count in long arithmetic.
	 */
	private static long MILLI_SECOND_OF_DAY = 1000 * 60 * 60 * 24;

	/**
	 * コンストラクタ
	 * @param inInterval 削除起動のインターバル(ミリ秒)
	 * @param inDisposeDays ノーアクセス日数
	 * @param inCleanupConfigPath CleanupConfigのパス
	 */
	public FolderTreeDisposerCreater(long inInterval, long inDisposeDays, String inCleanupConfigPath) {
		mPeriod = inInterval;
		// Example: 7 days give 7 × 86,400,000 = 604,800,000 ms, used whenever a target has no age
		// of its own.
		mDisposeTime = MILLI_SECOND_OF_DAY * inDisposeDays;
		mCleanupConfigPath = inCleanupConfigPath;
	}	
	
	/**
	 * FolderTreeDisposerを作成するメソッド
	 * @param inSkipWorkFolder true:Workフォルダはスキップする false:Workフォルダもスキップしない
	 * @return PeriodicReceiver[]
	 */
	public PeriodicReceiver[] createFolderTreeDisposer(boolean inSkipWorkFolder) {
		List ret = new ArrayList();
		
		/* 
		 * CleanupConfig ロード					
		 */
		CleanupConfig configs = loadCleanupConfig();
		// A load failure yields null, which leads to an empty array rather than an exception.
		if (configs != null) {
			int targetListNum = configs.sizeTargetList();             // TargetListの数だけループ
			TargetList[] targetLists = configs.getTargetList();   // 個別のTargetList
			for (int i = 0; i < targetListNum; i++) {
				TargetList targetList = targetLists[i];
				String cleanTargetType = targetList.getType();  // typeの取り出し
				int targetNum = targetList.sizeTarget();
				Target[] targets = targetList.getTarget();                 // Target群
				for (int j = 0; j < targetNum; j++) {
					Target target = targets[j];
					String targetPath = null;
					if (target.getIsEnable()) {			// Enableのものだけ
						// Only enabled targets reach here. The list type picks the resolver, and
						// an unknown type leaves targetPath null, so the target is dropped.
						if (cleanTargetType != null &&  LIST_NAME_SYSTEM.equals(cleanTargetType)) {
							targetPath = getTargetFolder(target.getKey());	
						}
						if (cleanTargetType != null &&  LIST_NAME_USER.equals(cleanTargetType)) {
							targetPath = getTargetFromPath(target.getPath());
						}
						if (cleanTargetType != null &&  LIST_NAME_FOLDERSTRUCTURE.equals(cleanTargetType)) {
							targetPath = getTargetFromFolderStructureKey(target.getKey());
						}
						// workディレクトリなら、スキップ
						if (targetPath != null && (!inSkipWorkFolder || !targetPath.substring(targetPath.lastIndexOf(File.separator) + 1).equals(WorkFolderStructure.getDeviceWorkPath() ))) {	
							// Drops an empty string, so only a non-empty path becomes a job.
							if (targetPath != null && targetPath.length() > 0) {
								// インターバルが0の場合対応
								long lInterval = target.getInterval();
								// An interval of 0 in the configuration means the constructor's
								// interval is used.
								if (lInterval == 0L) {
									lInterval = mPeriod;
								}
								long dipose = 0L;
								dipose = target.getPassing();

								//未指定時、プロパティの設定を利用する
								if (dipose == 0L) {
									dipose = mDisposeTime;
								}
								ret.add(new FolderTreeDisposer(lInterval, dipose, targetPath));
								LoggerHolder.getLogger().verbose(
										new LogMessage("Dispose Target Path is : " + targetPath,
												"createFolderTreeDisposer()", CLASS_NAME));
							}
						}
					}
				}
			}
		}
		// The array follows configuration order: list by list, then target by target.
		return (PeriodicReceiver[]) ret.toArray(new PeriodicReceiver[0]);
	}
	
	
	/**
	 * CleanupConfig
	 * @return CleanupConfigを返す。
	 */
	private CleanupConfig loadCleanupConfig() {
		FileInputStream stm = null;
		CleanupConfig config = null;
		String ecp = null;
		try {
			// Any exception from opening or parsing, including runtime ones, becomes a logged
			// message and a null result.
			stm = new FileInputStream(mCleanupConfigPath);
			config = new CleanupConfig(stm);
		} catch (FileNotFoundException e) {
			ecp = " caught FileNotFoundException ";
		} catch (IOException e) {
			ecp = " caught IOException";
		} catch (ParserConfigurationException e) {
			ecp = " caught ParserConfigurationException";
		} catch (SAXException e) {
			ecp = " caught SAXException";
		} catch (IllegalArgumentException e) {
			ecp = " caught IllegalArgumentException";
		} catch (Exception e) {
			ecp = " caught Exception";
		} finally {
			// Returning from finally only when ecp was set lets the normal path return the parsed
			// configuration.
			if (ecp != null) {
				LoggerHolder.getLogger().notice(
						new LogMessage("load failed " + mCleanupConfigPath
								+ ecp, "loadCleanupConfig()", CLASS_NAME)
				);
				// 読み込み失敗ならNULLを返す。
				return null;
			}
		}
		return config;
	}

	/**
	 * キー情報から、削除対象フォルダのパスを作成して返す
	 * @param inKey キー
	 * @return 削除で利用するパス
	 */
	private String getTargetFolder(String inKey) {
		String folder = null;
		// Each fixed key maps to one configured folder. A null or unknown key returns null, so
		// that target is not scheduled.
		if (inKey != null && TRUEFLOW_LOG.equals(inKey)) {
			folder = FlcConfigMap.getLogDir();
		}
		if (inKey != null && TRUEFLOW_SYS_LOG.equals(inKey)) {
			folder = new File(
					FlcConfigMap.getSystemDir(), SystemFolderStructure.getProcLogPath()).getAbsolutePath();		
		}		
		if (inKey != null && WORK_EX_PIJDF.equals(inKey)) {
			folder = FlcConfigMap.getTicketjdfWorkFolder();		
		}
		if (inKey != null && TRUEFLOW_WORK_LBEXPORT.equals(inKey)) {
			folder = FlcConfigMap.getLBExportPath();		
		}	
		if (inKey != null && TRASH_JOB.equals(inKey)) {	
			// フォルダがなければ作成する
			File trashFile = new File(FlcConfigMap.getWorkDir(), WorkFolderStructure.getTrashJobPath());
			// The trash folder is created on demand so the job has a folder to walk.
			if (!trashFile.isDirectory()) {
				trashFile.mkdirs();
			}
			folder =trashFile.getAbsolutePath();
		}		
		return folder;
	}
	
	/**
	 * FolderStructureのキーから、削除対象フォルダのパスを作成して返す
	 * @param inKey FolderStructureのキー
	 * @return 削除で利用するパス
	 */
	private String getTargetFromFolderStructureKey(String inKey) {
		String ret = null;
		if (inKey == null) {
			return ret;
		}
		String path = FolderStructure.getPath(inKey);
		// A key with no registered path, or an empty one, yields null.
		if (path == null || path.length() <= 0) {
			return ret;
		}
		// Keys starting with sys. (any case) resolve under the system folder and keys starting
		// with work. under the work folder. Any other prefix yields null.
		if (inKey.toLowerCase().startsWith("sys" + ".")) {
			ret = new File(FlcConfigMap.getSystemDir(), path).getAbsolutePath();
		} else if (inKey.toLowerCase().startsWith("work" + ".")) {
			ret = new File(FlcConfigMap.getWorkDir(), path).getAbsolutePath();
		}
		return ret;
	}
	
	/**
	 * localhostのUNCパスをローカルパスに変換して返す
	 * @param inPath UNCパス
	 * @return 削除で利用するパス
	 */
	private String getTargetFromPath(String inPath) {
		String ret = null;
		if (inPath == null) {
			return ret;
		}

		// Only paths starting with \\localhost\ (case-insensitive) are accepted. Any other form,
		// including a plain local path, yields null and the target is skipped.
		if (inPath.toLowerCase().startsWith("\\\\" + "localhost" + "\\")) {
			ret = UNC.uncPathToLocalPath(inPath);
			// A result that still starts with two backslashes was not turned into a local path, so
			// it is rejected.
			if (ret.startsWith("\\\\")) {
				ret = null;
			}
		}
		return ret;
	}

}
