/*
 * Creates, looks up and deletes the folder set that one task of a host and device works in.
 * createTaskFolders picks an output folder, derives a hidden per-task TF output folder and a work
 * folder named after the device beside the JDF file, registers them as a DeviceFolder under the
 * task ID, and then creates every directory. The getters read that registration and return null
 * for an ID that was never registered or was already removed. deleteTaskFolders(int, int) removes
 * folders according to debug mode and drops the registration, so the same ID can be created again.
 */
package jp.co.pelvalix.egleg.tfa.exec;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.dfw.util.DfwConfig;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class TfaWorkFolder {

	private static final String CNAME = TfaWorkFolder.class.getSimpleName();

	/**
	 * Absolute path of the process working directory, fixed at construction; createTaskFolders
	 * treats an output dir equal to it as if none were given.
	 */
	private String mCurrentDir = null;

	private String mHostName = null;
	private String mDeviceName = null;

	/**
	 * Maps an Integer task ID to its DeviceFolder; entries are added in createTaskFolders and
	 * removed on a failed creation or by deleteTaskFolders(int, int).
	 */
	private Map mDeviceFolderMap = new HashMap();

	/**
	 * コンストラクタ。
	 * @param inHostName
	 * @param inDeviceName
	 */
	public TfaWorkFolder(String inHostName, String inDeviceName) {
		if (inHostName == null) {
			throw new IllegalArgumentException("TfaWorkFolder: HostName is null.");
		}
		if (inDeviceName == null) {
			throw new IllegalArgumentException("TfaWorkFolder: DeviceName is null.");
		}
		mHostName = inHostName;
		mDeviceName = inDeviceName;

		// An empty relative path resolves against the working directory, giving its absolute path.
		mCurrentDir = new File("").getAbsolutePath();
	}

	/**
	 * ホスト名、デバイス名およびタスクIDから
	 * TF出力先フォルダの名称を生成し、返します。
	 * @param inTaskID 当バッチを複数起動した場合ID
	 * @return TF出力フォルダの名称を返します。
	 */
	private String getTFOutputFolderName(int inTaskID) {
		// Host "h1", device "d1" and task 3 give ".h1_d1_3"; the leading dot makes the name a
		// hidden folder on Unix-like systems.
		StringBuffer buf = new StringBuffer();
		buf.append(".");
		buf.append(mHostName);
		buf.append("_");
		buf.append(mDeviceName);
		buf.append("_");
		buf.append(inTaskID);
		return buf.toString();
	}

	/**
	 * WorkFolderを作成します。
	 * @param inTaskID 処理を区別するID
	 * @param inOutputDir outputフォルダ
	 * @param inJDF 処理対象のJDF
	 * @return WorkFolder作成に成功したか否かを返します。
	 */
	public boolean createTaskFolders(int inTaskID, File inOutputDir, File inJDF) {
		return createTaskFolders(inTaskID, inOutputDir, inJDF, false);
	}

	/**
	 * WorkFolderを作成します。
	 * @param inTaskID 処理を区別するID
	 * @param inOutputDir outputフォルダ
	 * @param inJDF 処理対象のJDF
	 * @param inClear 既存フォルダがあるときクリアするかどうか
	 * @return WorkFolder作成に成功したか否かを返します。
	 */
	public boolean createTaskFolders(int inTaskID, File inOutputDir, File inJDF, boolean inClear) {

		LoggerHolder.getLogger().debug(new LogMessage("[TaskID = " + inTaskID + "][inJDF=" + inJDF + "]", "createTaskFolders", CNAME));

		// The work folder and the default output folder are both derived from the JDF's parent, so
		// nothing can be built without it.
		if (inJDF == null) {
			LoggerHolder.getLogger().error(new LogMessage("inJDF is null.", "createTaskFolders", CNAME));
			return false;
		}

		//taskIDがすでに存在するか判定
		Integer taskID = new Integer(inTaskID);
		// A duplicate ID fails and leaves the existing registration and its folders untouched.
		if (mDeviceFolderMap.containsKey(taskID)) {
			LoggerHolder.getLogger().error(new LogMessage("WorkFolder already exists. TaskID=" + inTaskID, "createTaskFolders", CNAME));
			return false;
		}

		//outputFolderの決定
		File outputFolder = null;
		// Paths are compared as absolute path strings. For example, JDF /data/job/a.jdf with
		// device d1 and a null output dir falls back to /data/job/d1/output.
		if (inOutputDir != null && !inOutputDir.getAbsolutePath().equals(mCurrentDir)) {
			outputFolder = inOutputDir;
		} else {
			outputFolder = this.getDefaultTaskOutputFolder(inJDF);
			LoggerHolder.getLogger().warning(new LogMessage("Change OutputDir. outputDir=" + outputFolder, "createTaskFolders", CNAME));
		}

		//TF出力フォルダ名称の決定
		File deviceOuputFolder = new File(getOutputFolder(outputFolder, inJDF), this.getTFOutputFolderName(inTaskID));

		//TF出力フォルダの作成
		if (inClear) {
			//inClear時は該当フォルダを再構築
			if (deviceOuputFolder.isDirectory()) {
				// With inClear, a directory at the TF path is removed with its contents, and a
				// plain file there is removed too.
				FileUtil.deleteFolder(deviceOuputFolder);
			} else if (deviceOuputFolder.isFile()) {
				FileUtil.delete(deviceOuputFolder);
			}

			// If anything remains after deletion, the method fails before any registration is
			// made.
			if (deviceOuputFolder.exists()) {
				LoggerHolder.getLogger().error(new LogMessage("OutputFolder for Device is exists. path=" + deviceOuputFolder, "createTaskFolders", CNAME));
				return false;
			}
		} else if (deviceOuputFolder.isDirectory()) {
			//既存フォルダがある場合は作成しない
			LoggerHolder.getLogger().verbose(new LogMessage("DeviceOuptutFolder already exists. TaskID=" + inTaskID, "createTaskFolders", CNAME));
			// Without inClear, an existing TF directory means the task folder is taken; a plain
			// file at that path is not checked here, and mkdirs then fails on it below.
			return false;
		}

		//作業フォルダ（.jdfファイルと同一フォルダ内の<デバイス名>）を取得
		File workFolder = this.getWorkFolderName(inJDF);

		//フォルダ作成の準備
		DeviceFolder folder = new DeviceFolder(outputFolder, deviceOuputFolder, workFolder);
		// Registration comes before creation so that the failure path can find the TF folder
		// through the map.
		mDeviceFolderMap.put(taskID, folder);

		//フォルダ作成
		File[] allFolder = folder.getAllFolder();
		for (int i = 0; i < allFolder.length; i++) {
			// mkdirs returns false for a folder that already exists, so isDirectory lets existing
			// folders pass.
			if (allFolder[i].mkdirs() || allFolder[i].isDirectory()) {
				LoggerHolder.getLogger().debug(new LogMessage("Success create Folder[FolderPath =" + allFolder[i] + "].", "createTaskFolders", CNAME));
				continue;
			}
			LoggerHolder.getLogger().warning(new LogMessage("Can't create Folder[FolderPath =" + allFolder[i] + "].", "createTaskFolders", CNAME));

			int taskIDint = taskID.intValue();
			// Only an empty TF output folder is removed; the work folders created so far stay.
			// Removing the map entry then frees the ID.
			this.deleteTaskFolders(taskIDint);
			mDeviceFolderMap.remove(taskID);
			return false;
		}

		LoggerHolder.getLogger().verbose(new LogMessage("Success create WorkFolder.", "createTaskFolders", CNAME));
		return true;
	}

	/**
	 * output folderを返します。保護されたメソッドです。オーバライドして使用してください。
	 * @param inWorkFolderName
	 * @return
	 */
	protected File getOutputFolder(File inWorkFolderName, File inJDF) {
		// The default keeps the chosen output folder as the parent of the TF folder and ignores
		// inJDF; a subclass can return a different parent per JDF.
		return inWorkFolderName;
	}

	/**
	 * WorkFolderを削除します。
	 * @param inTaskID 処理を区別するID
	 */
	public void deleteWorkFolder(int inTaskID) {
		// Removes the whole work folder, including current, param and report.
		this.deleteFolder(this.getTaskWorkFolder(inTaskID));
	}

	/**
	 * 引数のタスクIDに一致するフォルダを削除します。
	 * @param inTaskID 処理を区別するID
	 */
	public void deleteTaskFolders(int inTaskID) {
		//TF出力フォルダが空なら削除
		this.deleteOnEmpty(getTFOutputFolder(inTaskID));
	}

	/**
	 * TF出力フォルダを削除します。
	 * @param inTaskID 処理を区別するタスクID
	 */
	public void deleteOutputFolders(int inTaskID) {
		//デバイス処理による出力フォルダを削除
		LoggerHolder.getLogger().debug(new LogMessage("Delete OutputTempFolder.[FolderPath = " + this.getTFOutputFolder(inTaskID) + "]", "deleteTaskFolders", CNAME));
		// Deletes the TF output folder whatever it contains, retrying through FileUtil; a failure
		// is only logged.
		if (!this.deleteFolder(getTFOutputFolder(inTaskID))) {
			LoggerHolder.getLogger().warning(new LogMessage("Can't delete OutputTempFolder[FolderPath = " + this.getTFOutputFolder(inTaskID) + "].", "deleteTaskFolders", CNAME));
		}
	}

	/**
	 * フォルダが空かどうか調べて、
	 * 空ならば削除を試みます。
	 * @param inFolder 対象フォルダパス
	 */
	public void deleteOnEmpty(File inFolder) {

		// A non-empty folder is kept and reported at notice level.
		if (FileUtil.isEmptyFolder(inFolder)) {

			if (!this.deleteFolder(inFolder)) {
				LoggerHolder.getLogger().warning(new LogMessage("Can't delete Folder[FolderPath = " + inFolder + "].", "deleteOnEmpty", CNAME));
			}

		} else {
			LoggerHolder.getLogger().notice(new LogMessage("inFoler is not empty. Can't delete this foler. Folder=" + inFolder, "deleteOnEmpty", CNAME));
		}
	}

	/**
	 * 引数のフォルダを、
	 * タイムアウトまでリトライをしながら削除します。
	 * @param inFolder 対象フォルダパス
	 * @return フォルダ削除に成功したか否かを返します。
	 */
	private boolean deleteFolder(File inFolder) {
		return FileUtil.deleteFolderTimeOutRetry(inFolder);
	}

	/**
	 * デフォルト時のOutputフォルダを返します。
	 * @param inJDF 処理対象のJDF
	 * @return OutputFolderを返します。
	 */
	private File getDefaultTaskOutputFolder(File inJDF) {
		// For example, /data/job/a.jdf with device d1 gives /data/job/d1/output.
		return new File(this.getWorkFolderName(inJDF), "output");
	}

	/**
	 * 引数のoutputフォルダがデフォルト値(WorkFolders output)に一致するか否かを返します。
	 * @param inOutputFolder
	 * @param inJDF
	 * @return 一致する場合trueを返します。
	 */
	private boolean isDefaultTaskOutputFolder(File inOutputFolder, File inJDF) {

		// getAbsolutePath does not resolve "." or "..", so two spellings of the same directory
		// compare as different.
		if (inOutputFolder.getAbsolutePath().equals(this.getDefaultTaskOutputFolder(inJDF).getAbsolutePath())) {
			return true;
		}

		return false;
	}

	/**
	 * 作業フォルダ名を取得します。
	 * @param inJDF 処理対象のJDF
	 * @return
	 */
	protected File getWorkFolderName(File inJDF) {
		File result = null;
		// A JDF given as a bare file name has no parent and yields null; DeviceFolder's
		// constructor then rejects that work folder by throwing.
		if (inJDF != null && inJDF.getParent() != null) {
			result = new File(inJDF.getParent(), mDeviceName);
		}
		return result;
	}

	/**
	 * タスクIDに一致するWork Folderを返します。
	 * @param inTaskID タスクID
	 * @return 当タスクが使用しているWork Folderを返します。
	 */
	public File getTaskCurrentFolder(int inTaskID) {
		DeviceFolder dFolder = this.getDeviceFolder(inTaskID);
		if (dFolder == null) {
			return null;
		}
		// The subfolder path is built fresh on each call from the registered work folder.
		return dFolder.getWorkFolderCurrent();
	}

	/**
	 * タスクIDに一致するParamater Folder（LDPファイル格納）を返します。
	 * @param inTaskID タスクID
	 * @return 当タスクが使用しているWork FolderのParamater Folder（LDPファイル格納）を返します。
	 */
	public File getTaskParamaFolder(int inTaskID) {
		DeviceFolder dFolder = this.getDeviceFolder(inTaskID);
		if (dFolder == null) {
			return null;
		}
		return dFolder.getWorkFolderParam();
	}

	/**
	 * タスクIDに一致するReport Folder（処理状況レポートファイル格納）を返します。
	 * @param inTaskID タスクID
	 * @return 当タスクが使用しているWork FolderのReport Folder（処理状況レポートファイル格納）を返します。
	 */
	public File getTaskReportFolder(int inTaskID) {
		DeviceFolder dFolder = this.getDeviceFolder(inTaskID);
		if (dFolder == null) {
			return null;
		}
		return dFolder.getWorkFolderReport();
	}

	/**
	 * TF出力先フォルダを返します。
	 * @param inTaskID
	 * @return TF出力先フォルダを返します。
	 */
	public File getTFOutputFolder(int inTaskID) {
		DeviceFolder dFolder = this.getDeviceFolder(inTaskID);
		if (dFolder == null) {
			return null;
		}
		return dFolder.getOutputFolderTF();
	}

	/**
	 * TF出力先フォルダTempフォルダを返します。（TMPファイル群用の置き場）
	 * @param inTaskID
	 * @return TF出力先フォルダTempフォルダを返します。
	 */
	public File getTFTempFolder(int inTaskID) {
		DeviceFolder dFolder = this.getDeviceFolder(inTaskID);
		if (dFolder == null) {
			return null;
		}
		return dFolder.getOutputFolderTFTemp();
	}

	/**
	 * 引数のtaskIDに一致するoutputフォルダを返します。
	 * @param inTaskID
	 * @return ouptputフォルダ
	 */
	public File getTaskOutputFolder(int inTaskID) {
		DeviceFolder dFolder = this.getDeviceFolder(inTaskID);
		if (dFolder == null) {
			return null;
		}
		return dFolder.getOutputFolder();
	}

	/**
	 * 引数のTaskIDに対応するWorkフォルダを返します。
	 * @param inTaskID
	 * @return WorkFolder
	 */
	public File getTaskWorkFolder(int inTaskID) {
		DeviceFolder dFolder = this.getDeviceFolder(inTaskID);
		if (dFolder == null) {
			return null;
		}
		return dFolder.getWorkFolder();
	}

	/**
	 * タスクIDに一致するoutputフォルダのファイル（ファイルのみです）のFileのList
	 * @param inTaskID
	 * @return ouptputフォルダに存在するファイルのリスト
	 */
	public List getFileAtTFOutputFolder(int inTaskID) {

		LoggerHolder.getLogger().debug(new LogMessage("[TaskID=" + inTaskID + "]", "getFileAtTFOutputFolder", CNAME));

		List output = new ArrayList();
		File outputFolder = this.getTFOutputFolder(inTaskID);
		// The task must be registered, because a null folder here throws NullPointerException.
		File[] files = outputFolder.listFiles();
		// listFiles returns null when the path is not a directory or cannot be read, which yields
		// an empty list.
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				// Subfolders such as .temp are skipped, so only plain files are returned.
				if (files[i].isFile()) {
					output.add(files[i]);
				}
			}
		}

		LoggerHolder.getLogger().debug(new LogMessage("There are " + output.size() + " output files.", "getFileAtTFOutputFolder", CNAME));

		return output;
	}

	private DeviceFolder getDeviceFolder(int inTaskID) {
		// A boxed Integer key matches by value through equals.
		Integer taskID = new Integer(inTaskID);
		return (DeviceFolder)mDeviceFolderMap.get(taskID);
	}


	/**
	 * Holds the three root paths of one task; the current, param, report and .temp paths are
	 * derived from them on demand.
	 */
	private class DeviceFolder {

		private File mWorkFolder = null;
		private File mOutputFolder = null;
		private File mOutputFolderTF = null;

		/**
		 * デフォルトコンストラクタ。
		 * @param inOutputFolder TF出力フォルダ
		 * @param inDeviceOutputFolder TF出力フォルダのデバイス別保存フォルダ
		 * @param inWorkFolder デバイスの作業保存フォルダ
		 */
		public DeviceFolder(File inOutputFolder, File inDeviceOutputFolder, File inWorkFolder) {
			// All three roots are required, so a missing work folder fails here as
			// IllegalArgumentException.
			if (inOutputFolder == null) {
				throw new IllegalArgumentException("inOutputFolder is null.");
			}
			if (inDeviceOutputFolder == null) {
				throw new IllegalArgumentException("inDeviceOutputFolder is null.");
			}
			if (inWorkFolder == null) {
				throw new IllegalArgumentException("inWorkFolder is null.");
			}

			mOutputFolder = inOutputFolder;
			mOutputFolderTF = inDeviceOutputFolder;
			mWorkFolder = inWorkFolder;
		}

		/**
		 * Work Folderの取得を行います。
		 * @return
		 */
		public File getWorkFolder() {
			return mWorkFolder;
		}

		/**
		 * 現在のWork Folderを返します。
		 * @return
		 */
		public File getWorkFolderCurrent() {
			return new File(mWorkFolder, "current");
		}

		/**
		 * パラメータファイルが配置されるFolderを返します。
		 * @return Folder
		 */
		public File getWorkFolderParam() {
			return new File(mWorkFolder, "param");
		}

		/**
		 * レポートファイルが配置されるFolderを返します。
		 * @return Folder
		 */
		public File getWorkFolderReport() {
			return new File(mWorkFolder, "report");
		}

		/**
		 * 出力先Folderを返します。
		 * @return
		 */
		public File getOutputFolder() {
			return mOutputFolder;
		}

		/**
		 * TF出力先Folderを返します。
		 * @return
		 */
		public File getOutputFolderTF() {
			return mOutputFolderTF;
		}

		/**
		 * TF出力先の作業（.temp)Folderを返します。
		 */
		public File getOutputFolderTFTemp() {
			// The temp folder sits inside the TF output folder and is created along with it.
			return new File(mOutputFolderTF, ".temp");
		}

		/**
		 * すべてのフォルダをリストにして返します。
		 * @return 当クラスが保持しているフォルダをリストにして返します。
		 */
		public File[] getAllFolder() {
			// Seven paths are listed, with each parent before its children: the work folder before
			// current, param and report, and the output folder before the TF folder and its .temp.
			List list = new ArrayList();
			list.add(this.getWorkFolder());
			list.add(this.getWorkFolderCurrent());
			list.add(this.getWorkFolderParam());
			list.add(this.getWorkFolderReport());
			list.add(this.getOutputFolder());
			list.add(this.getOutputFolderTF());
			list.add(this.getOutputFolderTFTemp());

			return (File[])list.toArray(new File[0]);
		}
	}

	/**
	 * 進行状況が格納された処理完了後のWorkフォルダを削除します。
	 * @param inTaskID
	 */
	public void deleteTaskCurrentFolders(int inTaskID) {
		String methodName = "deleteTaskCurrentFolders";

		String msg = "inTaskID = " + inTaskID;
		LogMessage log = new LogMessage(msg, methodName, CNAME);
		LoggerHolder.getLogger().debug(log);

		//該当Folderを削除
		File workFolder = this.getTaskCurrentFolder(inTaskID);
		// The current folder is deleted with its contents; a failure is only logged.
		if (!this.deleteFolder(workFolder)) {
			msg = "deleteFolder(" + workFolder + ") = " + false;
			log = new LogMessage(msg, methodName, CNAME);
			LoggerHolder.getLogger().warning(log);
		}
	}

	/**
	 * TF出力フォルダなどの不要なフォルダをすべて削除します。
	 * @param inTaskID
	 */
	public void deleteTaskFolders(int inTaskID, int inAppNo) {

		// Outside debug mode, folders are deleted whatever they contain.
		boolean isCheckType = !DfwConfig.isDebugMode(); //デバッグモード以外はすべて削除

		// The current folder is deleted only outside debug mode and when inAppNo is neither 98 nor
		// 500.
		if (isCheckType && inAppNo != 98 && inAppNo != 500) {
			this.deleteTaskCurrentFolders(inTaskID);
		}

		if (isCheckType) {
			this.deleteOutputFolders(inTaskID);	//デバッグモード以外の処理
		} else {
			// In debug mode, only an empty TF output folder is removed and the work folders stay
			// for inspection.
			this.deleteTaskFolders(inTaskID);	//デバッグモード時は空の場合のみ削除
		}

		// The registration is dropped in every branch, so later getters return null and the ID can
		// be created again.
		mDeviceFolderMap.remove(new Integer(inTaskID));
	}
}
