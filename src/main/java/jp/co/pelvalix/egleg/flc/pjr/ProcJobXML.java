/*
 * Keeps an XML document, whose text a subclass supplies through getOutputString, on disk at
 * mFilePath. updateFile writes the UTF-8 header and that text into a file of the same name in an
 * "org" folder beside mFilePath, writing once more after recreating it if the first write fails.
 * It then copies that temporary file into mFilePath's folder, with up to four copy attempts.
 * createFile makes sure the target exists, creating missing parent folders first, and the
 * remaining helpers turn paths into record-relative, UNC or URL form and compare or rewrite
 * hyphen-numbered task IDs.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.StringTokenizer;

import jp.co.pelvalix.egleg.cfw.chef.PjrException;
import jp.co.pelvalix.swc.net.http.urlsol.NoURLSolverException;
import jp.co.pelvalix.swc.net.http.urlsol.URLSolverHolder;
import jp.co.pelvalix.swc.net.http.urlsol.URLTransferException;
import jp.co.pelvalix.swc.plaf.wapi.UNC;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Subclasses must set mFilePath before any file method runs, since every path here is derived from
 * it.
 */
public abstract class ProcJobXML {
	private final String CLASS_NAME = "ProcJobXML";

	/** ProcessJobRecorderファイル */
	protected File mFilePath;
	/** 入力用バッファ */
	private BufferedWriter mInput;

	public static final String DEFAULT_XML_ENCODING = "UTF-8";
	/** XMLヘッダ */
	public static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	/** テンポラリーフォルダ名 */
	public static final String TEMPORARY_FOLDER_NAME = "org";

	protected void createFile() throws PjrFileException, PjrInstanceException {
		createFile(mFilePath);
	}

	protected void createFile(File inFilePath) throws PjrFileException, PjrInstanceException {
		try {
			// createNewFile returns false when the file already exists, so an existing file is
			// left untouched; only when it was neither created nor exists is creation tried again.
			if (!inFilePath.createNewFile() && !inFilePath.exists()) {
				inFilePath.createNewFile();
			}
		} catch (NullPointerException e) {
			// A null inFilePath reaches this handler and is reported as PjrInstanceException.
			String ex = null;
			if (inFilePath == null)
				ex = "inFile is null.";
			else
				ex = "Catch NullPointerException : " + e.getMessage();

			LoggerHolder.getLogger().error(new LogMessage(ex, "createFile(File)", CLASS_NAME));
			throw new PjrInstanceException(ex);
		} catch (IOException e) {
			File drive = null;
			String ex = null;

			StringTokenizer st = new StringTokenizer(inFilePath.getAbsolutePath());

			drive = new File(st.nextToken("\\"), "/");
			if (!drive.exists()) {
				ex = "Drive not exists. Drive : " + drive.getAbsolutePath();
				LoggerHolder.getLogger().error(new LogMessage(ex, "createFile(File)", CLASS_NAME));
				throw new PjrFileException(ex);
			}

			// A directory occupying the path is deleted, and the file is recreated there.
			if (inFilePath.isDirectory()) {
				if (inFilePath.delete())
					createFile(inFilePath);
			}

			// A missing parent folder is created through BaseFileStorage.createFolder, and the
			// method recurses to create the file inside it.
			File dir = inFilePath.getParentFile();
			if (!dir.exists()) {
				BaseFileStorage.createFolder(dir);
				createFile(inFilePath);
			}
			// Whatever the recovery steps did, the call fails with PjrFileException only if the
			// file still does not exist.
			if (!inFilePath.exists()) {
				ex = "Catch IOException ： " + e.getMessage();
				LoggerHolder.getLogger().error(new LogMessage(ex, "createFile(File)", CLASS_NAME));
				throw new PjrFileException(ex);
			}
		}
	}

	/**
	 * 保存先のファイルを更新する。<br> 更新後、コピーも作成を行う。
	 * @throws PjrXMLException サブクラスからの生成処理で例外が発生した場合に与えられる例外
	 * @throws PjrFileException 生成したテンポラリファイルからのコピー処理で例外が発生した場合に与えられる例外
	 */
	protected void updateFile() throws PjrXMLException, PjrFileException {
		// The copy runs only after update returned without throwing, so a failed write never
		// reaches mFilePath.
		File orgFile = update();
		copy(orgFile);
	}

	/**
	 * XMLクラスをテンポラリファイルへ出力する。<br>
	 * 出力でIOExceptionが発生した場合は、テンポラリファイルを作り直して再度出力する。<br>
	 * 再出力でもIOExceptionがでた場合は、例外をPjrXMLExceptionにまとめてスローする。<br>
	 * 
	 * @return 出力したテンポラリファイル
	 * @throws PjrXMLException 出力に失敗し、再出力にも失敗したとき
	 */
	private File update() throws PjrXMLException, PjrFileException {
		File orgFile = null;

		try {
			orgFile = write();
		} catch (IOException e1) {
			// テンポラリファイルを作り直して再度出力を試す
			if (orgFile == null)
				orgFile = new File(new File(mFilePath.getParent(), TEMPORARY_FOLDER_NAME), mFilePath.getName());

			// orgFile is still null when write throws, so the path was rebuilt above to the same
			// location getTemporaryFile returns; a directory at that spot is removed and missing
			// parent folders are created before writing again.
			try {
				if (orgFile.exists() && orgFile.isDirectory()) {
					orgFile.delete();
				}
				File parent = orgFile.getParentFile();
				if (!parent.exists()) {
					parent.mkdirs();
				}

				// write() is retried whether or not createNewFile reports a new file, so a
				// partial or stale file is always replaced.
				orgFile.createNewFile();
				orgFile = write();
			} catch (IOException e2) {
				// Both failures' classes and messages go into one PjrXMLException.
				throw (new PjrXMLException("Recreating once more in the reason there is "
					+ e1.getClass() + ":" + e1.getMessage()
					+ " it tried to do renewal processing but it became error. "
					+ e2.getClass() + ":" + e2.getMessage()));
			}
		}

		return orgFile;
	}

	/**
	 * Copy XML file.<br>
	 * <br>
	 * @throws PjrXMLException テンポラリファイルの再出力に失敗した場合
	 * @throws PjrFileException 保存処理が失敗した場合（明確な例外を判別できない）
	 */
	private void copy(File orgFile) throws PjrXMLException, PjrFileException {

		// 同パスで無ければファイルコピー作成
		if (orgFile != null && !orgFile.getAbsolutePath().equals(mFilePath.getAbsolutePath())) {
			// The first copy attempt needs no preparation; only on failure are both folders
			// created, a missing temporary file rewritten, and up to three further attempts made.
			if (!FileUtil.copyFile(orgFile, mFilePath.getParentFile())) {

				if (!mFilePath.getParentFile().exists())
					mFilePath.getParentFile().mkdirs();
	
				if (!orgFile.getParentFile().exists())
					orgFile.getParentFile().mkdirs();

				if (!orgFile.exists()) {
					try {
						orgFile.createNewFile();
						orgFile = write();
					} catch (IOException e) {
						throw (new PjrXMLException(e.getMessage()));
					}
				}

				// The third failed retry throws PjrFileException; success at any attempt leaves
				// the loop.
				for (int i = 0; i < 3; i++) {
					if (FileUtil.copyFile(orgFile, mFilePath.getParentFile()))
						break;

					if (i == 2)
						throw (new PjrFileException("Cause unclear error. reference to FileUtil.copyFile(" +
							 orgFile + ", " + mFilePath.getParentFile() + ")"));
				}
			}
		}
	}

	/**
	 * Write XML file to temporary dir.<br>
	 * <br>
	 * @throws IOException 正常処理中にエラーが発生する可能性
	 */
	private synchronized File write() throws IOException {
		// The method is synchronized on the instance, so two writes on one object do not
		// interleave; opening the FileOutputStream replaces any earlier content of the temporary
		// file.
		File fOrg = getTemporaryFile();

                BufferedWriter input =
                    new BufferedWriter(new OutputStreamWriter
                            (new FileOutputStream(fOrg.getAbsolutePath()), DEFAULT_XML_ENCODING));
		// The header declares UTF-8, matching DEFAULT_XML_ENCODING used for the writer; newLine
		// inserts the platform line separator.
		input.write(XML_HEADER);
		input.newLine();
		input.write(getOutputString());
		input.flush();
		input.close();
		return fOrg;
	}

	protected File getTemporaryFile() {
		// For mFilePath D:\jobs\rec.xml this gives D:\jobs\org\rec.xml.
		return new File(new File(mFilePath.getParent(), TEMPORARY_FOLDER_NAME), mFilePath.getName());
	}

	protected File getStoreTargetFile() {
		File fOrg = getTemporaryFile();
		// Falls back to mFilePath itself when no temporary copy has been written yet.
		if (!fOrg.exists())
			fOrg = mFilePath;

		return fOrg;
	}

	protected String getLatestTaskID(String hold, String notify) {
		String latest = null;

		// When hold is "-1" the notified ID is returned without any parsing.
		if ("-1".equals(hold)) {
			return notify;
		} else {
			try {
				// The numbers after the last hyphen are compared: J1-3 against J1-10 gives 3 < 10,
				// so notify wins; ties also go to notify, an ID without a hyphen is parsed whole,
				// and a non-numeric suffix throws NumberFormatException to the caller.
				long holdTaskNumber = Long.parseLong(hold.substring(hold.lastIndexOf("-") + 1, hold.length()));
				long notifyTaskNumber = Long.parseLong(notify.substring(notify.lastIndexOf("-") + 1, notify.length()));

				latest = holdTaskNumber > notifyTaskNumber ? hold : notify;
			} catch (IndexOutOfBoundsException e) {
				latest = hold;
				LoggerHolder.getLogger().warning(new LogMessage(
					"Invalid TaskID. HoldTaskID : " + hold + ", NotifyTaskID : " + notify,
					"getLatestTaskID(String, String)",
					CLASS_NAME));
			}
		}

		return latest;
	}

	protected abstract String getOutputString();

	/**
	 * Convert the inFilePath to a path relative to the PJR file.<br>
	 * If the ProcJobID is not found in the paths, it is converted to UNC or a public URL.<br>
	 * <br>
	 * @param inProcJobID reference to JDFJMFParamKey.getProcJobID
	 * @param inFilePath the absolute path of the XML file
	 * @throws PjrXMLException 変換に失敗した場合
	 */
	protected String absoluteToRelative(String inProcJobID, File inFilePath) throws PjrXMLException {
		String relative = "";
		String inFilePathTmp = null;

		try {
			// The ProcJobID must appear as a whole folder ending in a separator in both paths,
			// otherwise the UNC or URL fallback is used.
			String procJobIDDir = inProcJobID + File.separator;
			String pjrFilePath = mFilePath.getAbsolutePath();
			inFilePathTmp = inFilePath.getPath();
			// The record file is searched by its absolute path but inFilePath by getPath as given,
			// so a relative inFilePath is matched on its own text.
			int pjrFileStartNum = pjrFilePath.indexOf(procJobIDDir);
			int procJobStartNum = inFilePathTmp.indexOf(procJobIDDir);

			if (pjrFileStartNum == -1 || procJobStartNum == -1)
				throw new PjrXMLException("Not found ProcJobID : " + inProcJobID
					+ " in the following FilePath : " + inFilePath.getAbsoluteFile() + ".");

			// Example: with mFilePath D:\jobs\ID\a\rec.xml and inFilePath D:\jobs\ID\b\c.jdf,
			// procJobFilePath is b\c.jdf, pjrFileDir is a\ and procJobDir is b\.
			String procJobFilePath = inFilePathTmp.substring(procJobStartNum + procJobIDDir.length(),
				inFilePathTmp.length());

			String pjrFileDir = pjrFilePath.substring(pjrFileStartNum + procJobIDDir.length(),
				pjrFilePath.length() - mFilePath.getName().length());

			String procJobDir = inFilePathTmp.substring(procJobStartNum + procJobIDDir.length(),
				inFilePathTmp.length() - inFilePath.getName().length());

			// Counts separators from the ProcJobID folder to the PJR file. For "ID/a/b.pjr" the
			// count is 2, giving one "../".
			int folderNum = 0;
			for (int i = pjrFileStartNum; i < pjrFilePath.length(); i++) {
				if (File.separator.equals(pjrFilePath.substring(i, i + 1)))
					folderNum++;
			}

			// Different folders give "../" repeated folderNum minus one times plus the path below
			// the ProcJobID folder joined with forward slashes, ../b/c.jdf in the example; the
			// same folder gives ./ plus the file name.
			if (!pjrFileDir.equals(procJobDir)) {
				for (int i = 0; i < folderNum - 1; i++) {
					relative += "../";
				}

				StringTokenizer st = new StringTokenizer(procJobFilePath);
				StringBuffer sb = new StringBuffer();
				while (st.hasMoreTokens()) {
					sb.append(st.nextToken(File.separator)).append("/");
				}

				relative += sb.substring(0, sb.length() - 1);

			} else {
				relative += "./";
				relative += inFilePath.getName();
			}

		} catch (PjrXMLException e) {
			// This handler is reached only by the not-found case above; when the URL conversion
			// also fails, both messages are joined in a PjrXMLException.
			try {
				relative = toUNC(inFilePathTmp);
				if (relative == null || relative.equals("")) {
					// UNC形式に変換できない場合は公開URLに変換する
					relative = toPublicURLString(inFilePath);
				}
			} catch (PjrURLException e1) {
				throw (new PjrXMLException(e.getMessage() + "\n" +
						"toPublicURLString(" + inFilePath + ")" + " but " +
						e1.getMessage()));
			}
		}

		return relative;
	}

	/**
	 * Create the UNC.<br>
	 * <br>
	 * @param inFilePath setup the absolute path
	 */
	protected String toUNC(String inFilePath) {
		String unc = UNC.localPathToUNCPath(inFilePath);
		// A non-null result without a leading double backslash gets one prepended; null passes
		// through unchanged.
		if (unc != null && !unc.startsWith("\\\\")) {
			StringBuffer sb = new StringBuffer();
			sb.append("\\\\" + unc);
			unc = sb.toString();
		}
		return unc;
	}

	/**
	 * Closes the input writer at the end of the life.<br>
	 */
	@Override
	protected void finalize() throws Throwable {
		if (mInput != null) {
			mInput.close();
			mInput = null;
		}
	}

	/**
	 * Convert path to URL strings.<br>
	 * <br>
	 * @param inFilePath setup the absolute path
	 * @throws PjrURLException URL構築に失敗
	 */
	private String toPublicURLString(File inFilePath) throws PjrURLException {
		String urlPath = null;

		try {
			// When the solver returns no URL, the absolute path is returned with backslashes
			// turned into slashes instead.
			URL url = URLSolverHolder.getURLPathSolver().toPublicURL(inFilePath);
			if (url != null)
				urlPath = url.toString();
			else
				urlPath = convertPausedPath(inFilePath.getAbsolutePath());

		} catch (NoURLSolverException e) {
			// A missing solver or a failed transfer is logged as a warning and rethrown as
			// PjrURLException.
			String ex = "Catch NoURLSolverException. from URLSolverHolder.getURLPathSolver() message : " + e.getMessage();
			LoggerHolder.getLogger().warning(new LogMessage(ex, "toPublicURLString(File)", CLASS_NAME));
			throw new PjrURLException(ex);
		} catch (URLTransferException e) {
			String ex = "Catch URLTransferException. from URLSolverHolder.getURLPathSolver() message : " + e.getMessage();
			LoggerHolder.getLogger().warning(new LogMessage(ex, "toPublicURLString(File)", CLASS_NAME));
			throw new PjrURLException(ex);
		}

		return urlPath;
	}

	/**
	 * 新TaskIDに変換する。<br>
	 * <br>
	 * @param inOldTaskID 前のタスクID
	 * @param inOldProcJobID 前の親ジョブID
	 * @param inNewProcJobID 新しい親ジョブID
	 * @throws PjrXMLException TaskIDの構成が予想外
	 * @throws PjrInstanceException 引数に例外
	 */
	protected String convertNewTaskID(String inOldTaskID, String inOldProcJobID,
		String inNewProcJobID) throws PjrXMLException, PjrInstanceException {

		StringBuffer sb = new StringBuffer(inOldTaskID);

		try {
			// Replaces only the first occurrence, so J1-3 with old J1 and new J2 gives J2-3; an
			// absent old ID makes indexOf return -1, the replace throws and PjrXMLException
			// results.
			return sb.replace(inOldTaskID.indexOf(inOldProcJobID),
				inOldTaskID.indexOf(inOldProcJobID) + inOldProcJobID.length(),
				inNewProcJobID).toString();

		} catch (IndexOutOfBoundsException e) {
			throw new PjrXMLException("Catch IndexOutOfBoundsException : " + e.getMessage());
		} catch (NullPointerException e) {
			// A null ProcJobID argument surfaces here and is logged and rethrown as
			// PjrInstanceException naming the first null argument.
			String ex = null;
			if (inOldTaskID == null)
				ex = "inOldTaskID is null.";
			else if (inOldProcJobID == null)
				ex = "inOldProcJobID is null.";
			else if (inNewProcJobID == null)
				ex = "inNewProcJobID is null.";
			else
				ex = "Catch NullPointerException : " + e.getMessage();

			LoggerHolder.getLogger().error(new LogMessage(ex, "convertNewTaskID(String,String,String)", CLASS_NAME));
			throw new PjrInstanceException(ex);
		} catch (Exception e) {
			String ex = "Catch Exception. Class : " + e.getClass() + ", Message : " + e.getMessage();
			throw new PjrXMLException(ex);
		}
	}

	/**
	 * Http向けパスに変換する。<br>
	 * <br>
	 * @param inPath path
	 */
	protected static String convertPausedPath(String inPath) {
		String ret = null;
		// Backslashes split the path and slashes join it; empty pieces are dropped, so C:\a\b
		// gives C:/a/b and \\srv\x gives srv/x.
		StringTokenizer st = new StringTokenizer(inPath, "\\");
		StringBuffer sb = new StringBuffer();

		while (st.hasMoreTokens()) {
			sb.append(st.nextToken()).append("/");
		}
		ret = sb.substring(0, sb.length() - 1);

		return ret;
	}

	protected String removeProtocol(String inPath) {
		String http = "http://";
		String file = "file:/";
		String ret = new String(inPath).replace('\\', '/');

		int head = -1;

		if ((head = ret.indexOf(http)) != -1) {
			// http://を含む
			ret = ret.substring(head + http.length());
		}
		if ((head = ret.indexOf(file)) != -1) {
			// file:/を含む
			ret = ret.substring(head + file.length());
		}

		while (ret.startsWith("/")) {
			ret = ret.substring(1);
		}

		return ret;
	}

	/**
	 * nullまたは空かチェックする。<br>
	 * true, null or blank, false with other<br>
	 * <br>
	 * @param inString check string
	 */
	protected boolean isNullorBrank(String inString) {

		// Only null and the empty string count; a string of spaces returns false.
		if (inString == null)
			return true;
		else if (inString.equals(""))
			return true;
		return false;
	}

	/**
	 * 文字列の配列を１つの文字列に変換する。<br>
	 * <br>
	 * @param inStrings subStrings
	 */
	protected String toOneString(String[] inStrings) {
		return toOneString(inStrings, null);
	}

	/**
	 * 文字列の配列を指定された文字を間に展開させながら１つの文字列に変換する。<br>
	 * <br>
	 * @param inStrings subStrings
	 * @param inSeparater separater
	 */
	protected String toOneString(String[] inStrings, String inSeparater) {

		// A null or empty array yields null rather than an empty string.
		int num = inStrings == null ? 0 : inStrings.length;

		if (num == 0)
			return null;

		// A null separator means a single space, so {"a","b"} gives "a b"; with "," it gives
		// "a,b", and null elements appear as the text null.
		if (inSeparater == null)
			inSeparater = " ";

		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < num; i++) {
			sb.append(inStrings[i]);

			if (i != num - 1)
				sb.append(inSeparater);
		}

		return sb.toString();
	}

	/**
	 * File書き出し担当者<br>
	 * <br>
	 */
	private class FileUpdater extends Thread {
		private static final String CLASS_NAME = "FileEditor";

		public void run() {
			// Runs the same update-then-copy sequence as updateFile, but any PjrException is
			// logged as a warning instead of propagating.
			try {
				File orgFile = update();
				copy(orgFile);
			} catch (PjrException e) {
				String msg = "Catch " + e.getClass() + " : " + e.getMessage();
				LoggerHolder.getLogger().warning(new LogMessage(msg, "run()", CLASS_NAME));
			}
		}
	}
}
