/*
 * Wraps a native import library and an external helper program, both of which turn a project file
 * into import information. The instance methods check the output location, delete any earlier
 * output file and then pass the call to the native WiImportPJTF methods. They return the native
 * result, or 999 when the output location is empty. The static importPJTF(File, boolean) instead
 * builds a command line for the helper under the system directory, runs it to the end and, on a
 * positive exit code, looks beside the project file for the matching ".imp" file.
 */
package jp.co.pelvalix.egleg.stuff.wapi;

import java.io.File;

import jp.co.pelvalix.swc.plaf.wapi.UNC;
import jp.co.pelvalix.swc.plaf.wapi.WapiException;
import jp.co.pelvalix.swc.plaf.wapi.WinProcess;
import jp.co.pelvalix.swc.plaf.wapi.ni.WiFC_Utilitiesj;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class WapiImportPJTF{

	private static final String CLASS_NAME = "WapiImportPJTF";

	/**
	 * Returned by importPJTF and isTrp instead of a native result when the output path and file
	 * name are both empty; the native library is then not called.
	 */
	public static final int EMPTY_ERR_CODE = 999;
    /** インポート情報取得アプリ 実行ファイル名*/
    private static final String PJTF2IMP_INFO_EXE_PATH = "bin/fwif/PJTF2ImpInfo.exe";
    /** インポート情報ファイル拡張子 */
    private static final String IMP_INFO_FILE_EXTENTION = "imp";

    private static final String IN_TRP_SECOND_EXTENTION = "inTrp";

	/** 無限待ち */
    private static final int WAIT_INFINITE = -1;

	public int importPJTF(String inPath, String inOutPath, String inOutFileName, int mode){
		if(isCheckEmpty(inOutPath, inOutFileName)){
			return EMPTY_ERR_CODE;
		}
		// Any file already at the output location is removed first, so a file found there
		// afterwards was written by this call; the delete result is not checked.
		deleteOutFile(inOutPath, inOutFileName);
		return WiImportPJTF.importPJTF(
					inPath,
					inOutPath,
					inOutFileName,
					mode);
	}

	public int isTrp(String inPath, String inOutPath, String inOutFileName, int mode){
		if(isCheckEmpty(inOutPath, inOutFileName)){
			return EMPTY_ERR_CODE;
		}
		deleteOutFile(inOutPath, inOutFileName);

		if(WiImportPJTF.isTrp(
			inPath,
			inOutPath,
			inOutFileName,
			mode)){
			// The native boolean becomes 1 for true and 0 for false, which keeps it apart from
			// EMPTY_ERR_CODE (999).
			return 1;
		} else{
			return 0;
		}
	}



	/**
	 * ファイルが存在していた場合に削除する
	 * @param inOutPath
	 * @param inOutFileName
	 * @return ファイルが存在していたかを示す。
	 */
	private boolean deleteOutFile(String inOutPath, String inOutFileName){
		boolean isDelete = false;

		try{
			File delFile = new File(inOutPath, inOutFileName);
			// File.delete returns false rather than throwing when it cannot delete; isDelete then
			// stays false and nothing is logged.
			if(isCheckFile(delFile) && delFile.delete()){
				isDelete = true;
			}
		} catch(NullPointerException ex){
			// new File throws NullPointerException for a null file name, which is only logged as a
			// warning; other failures are logged as errors. Both cases report false.
			String message = "Catch NullPointerException:inOutPath:" + inOutPath + "inOutFileName:" + inOutFileName;
			LoggerHolder.getLogger().warning(new LogMessage(message,"deleteOutFile(String,String)", CLASS_NAME));
		} catch(Exception ex){
			String message = "Catch Exception:inOutPath:" + inOutPath + "inOutFileName:" + inOutFileName;
			LoggerHolder.getLogger().error(new LogMessage(message,"deleteOutFile(String,String)", CLASS_NAME));
			ex.printStackTrace();
		}

		return isDelete;
	}

	/**
	 * ファイルの存在チェック
	 * @param targetFile
	 * @return
	 */
	private boolean isCheckFile(File targetFile){
		boolean isOk = false;

		if(targetFile.exists()){
			isOk = true;
		}
		return isOk;
	}

	/**
	 * 空文字のチェック
	 * @param inOutPath
	 * @param inOutFileName
	 * @return 存在しない場合true,存在する場合falseを戻す
	 */
	private boolean isCheckEmpty(String inOutPath, String inOutFileName){
		// True only when both values are empty; if one is empty and the other is not, the call
		// goes ahead. A null argument throws NullPointerException.
		if(inOutPath.equals("") && inOutFileName.equals("")){
			return true;
		} else{
			return false;
		}
	}

	/**
	 * Rundllのimport
	 */
	public static void main(String[] args) {
		String inPath = "";
		String inOutPath = "";
		String inOutFileName = "";
		String isTrpOutFileName = "";
		// ネットワークパスに変換
		inPath = UNC.localPathToUNCPath(inPath);
		inOutPath = UNC.localPathToUNCPath(inOutPath);

		WapiImportPJTF fw = new WapiImportPJTF();

		// Runs the import and then the TRP check once each with mode 0, and prints both result
		// codes; the TRP check writes to its own output file name.
		int resultImportPjtf = fw.importPJTF(
				inPath,
				inOutPath,
				inOutFileName,
				0);

		int resultTrp = fw.isTrp(
				inPath,
				inOutPath,
				isTrpOutFileName,
				0);

		System.out.println(" IMPORT_PJTF === " +	resultImportPjtf);
		System.out.println(" ISTRP === " +	resultTrp);

	}


	/**
	 * コマンド文字列を生成する。
	 * @param exe 実行ファイル
	 * @param pjtf プロジェクトファイル
	 * @param isPractivePJTFInfo 未使用
	 * @return コマンド文字列
	 */
	private static String createCommandLine(
		File exe,
		File pjtf,
		boolean isPractivePJTFInfo)
	{
		if(null == exe){
			throw new NullPointerException(
				"in exe is null.");
		}
		if(null == pjtf){
			throw new NullPointerException(
				"in pjtf is null.");
		}
		StringBuffer result = new StringBuffer();
		// The executable path is left unquoted, while the project's folder and file name are each
		// quoted, so C:\jobs\a b.jtf gives <exe> "C:\jobs" "a b.jtf". A project file with no
		// parent folder throws NullPointerException here.
		result.append(exe.getAbsolutePath());
		result.append(" ");
		result.append("\"");
		result.append(pjtf.getParentFile().getAbsolutePath());
		result.append("\"");
		result.append(" ");
		result.append("\"");
		result.append(pjtf.getName());
		result.append("\"");

		return result.toString();
	}

	/**
	 * プロジェクトファイルから「.imp」ファイルを抽出する。
	 * @param pjtf プロジェクトファイル
	 * @param isPractivePJTFInfo 未使用
	 * @return「.imp」ファイル
	 * @throws IllegalArgumentException 「.imp」ファイルが見つからない場合、又は、アプリが異常終了した場合
	 * @throws NullPointerException 引数不正
	 */
	public static File importPJTF(
		File pjtf,
		boolean isPractivePJTFInfo)
	{
		if(null == pjtf){
			throw new NullPointerException(
				"in file is null.");
		}
		File exe = getPJTF2ImpInfoExe();
		String cmd = createCommandLine(
			exe,
			pjtf,
			isPractivePJTFInfo);

		// プロセス生成
		WinProcess process = null;
		try {
			// The helper runs with its own folder as the working directory. A WapiException is
			// only printed, and then shows up as the NullPointerException below because process
			// stays null.
			process = WinProcess.CreateProcess(
				cmd,
				exe.getParent());
		} catch (WapiException e){
			e.printStackTrace();
		}
		if(null == process){
			throw new NullPointerException(
				"created process is null.");
		}
		// 完了待ち
		Integer timeout = WAIT_INFINITE;
		// WAIT_INFINITE (-1) is the timeout, so this call blocks until the helper exits.
		process.waitProcess(timeout);

		// 戻り値チェック
		// 正の終了コードを正常終了とする。

		int exitCode = (int)process.GetExitCodeProcess();
		// An exit code of 0 or below goes to the else branch, which throws
		// IllegalArgumentException with the code and the full command line.
		if(0 < exitCode)
		{
			// The helper writes its output next to the project file, so that folder is searched
			// for the ".imp" named after the project file; other ".imp" files there are not its.
			File result = searchImpInfoFile(
				pjtf.getParentFile(), pjtf.getName());
			if(null == result)
			{
				throw new IllegalArgumentException(
					"*.imp file not found.");
			}
			else if(!result.exists())
			{
				throw new IllegalArgumentException(
					"*.imp file not found.");
			}

			return result;
		}
		// コマンド自体のエラー
		else
		{
			throw new IllegalArgumentException(
				"exit code = " + exitCode + ", " + cmd);
		}
	}
	/**
	 * プロジェクトファイル名の第2拡張子が「inTrp」かどうか
	 * @param pjtf プロジェクトファイル
	 * @return boolean TRPの時=true/TRPでない時=false
	 */
	 public static boolean isInTrp(
				File pjtf)
	 {
		if(null == pjtf)
		{
			throw new NullPointerException(
				"in file is null.");
		}
		// job.inTrp.jtf loses .jtf and becomes job.inTrp, whose extension inTrp matches
		// (case-insensitively). job.jtf becomes job; with no dot, getExtention returns job itself,
		// so the result is false. A name with no dot, or whose only dot is first, makes
		// removeExtention return null, and getExtention then throws NullPointerException.
		return (IN_TRP_SECOND_EXTENTION.equalsIgnoreCase(getExtention(
				removeExtention(pjtf.getName()))));
	 }

	/** ファイル名から拡張子を除外する*/
	 private static String removeExtention(String filename)
	 {
		if(null == filename)
		{
			throw new NullPointerException(
				"in file name is null.");
		}
		String result = null;

		int sep = filename.lastIndexOf('.');

		if(0 < sep)
		{
			result = filename.substring(0, sep);
		}
		return result;
	}
	 /** ファイル名から拡張子を取得する*/
	private static String getExtention(String filename)
	{
		if(null == filename)
		{
			throw new NullPointerException(
				"in file name is null.");
		}
		String result = null;

		int sep = filename.lastIndexOf('.');
		int last = filename.length();
		// lastIndexOf gives -1 when there is no dot, and -1 is always below the length, so the
		// whole name comes back; a trailing dot gives an empty string.
		if(sep < last)
		{
			result = filename.substring(sep + 1, last);
		}

		return result;
	}

	private static File getPJTF2ImpInfoExe()
	{
		String systemDir = WiFC_Utilitiesj.GetLocalPath_SYSTEM();
		if(null == systemDir)
		{
			throw new NullPointerException(
				"Unknown system path.");
		}
		File systemDirFile = new File(systemDir);
		return new File(systemDirFile ,PJTF2IMP_INFO_EXE_PATH);
	}

	/**
	 * プロジェクトファイルの親ディレクトリより「.imp」ファイルを検索する。
	 * @param folder 親ディレクトリ
	 * @param pjtfName プロジェクトファイル名 (e.g. "job.jtf" is answered by "job.imp")
	 * @return 「.imp」ファイル
	 * @throws NullPointerException インポートプロジェクトファイルの親ディレクトリが存在しない場合
	 */
	private static File searchImpInfoFile(File folder, String pjtfName)
	{
		if(null == folder)
		{
			throw new NullPointerException(
				"in folder is null.");
		}
		File result = null;
		String baseName = removeExtention(pjtfName);
		// A name with no usable extension keeps its whole name, so job becomes job.imp. Only the
		// last extension is replaced, so a.inTrp.jtf becomes a.inTrp.imp.
		String impName = (null == baseName ? pjtfName : baseName) + "." + IMP_INFO_FILE_EXTENTION;

		// listFiles returns null when the folder is not a directory or cannot be read, and that
		// case becomes NullPointerException.
		File[] children = folder.listFiles();
		if(null == children)
		{
			throw new NullPointerException(
				"file list is null.");
		}
		for(int index = 0; index < children.length; index++)
		{
			// Names are compared case-insensitively and the first match in listing order wins;
			// with no match, result stays null.
			if(impName.equalsIgnoreCase(
				children[index].getName())
			){
				result = children[index];
				break;
			}
		}

		return result;
	}
}
