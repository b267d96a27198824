/*
 * Base for recorders that keep event logs as XML files under mFileOutputFolder, which is null
 * until a subclass sets it. Listing, naming and date handling for log files go to the
 * EventFileFilter singleton, always passing that folder. updateFile writes the header and content
 * into a "temp" subfolder through write, then copies the file into the output folder with
 * FileUtil.copyFile, rebuilding folders and retrying when a step fails. createFile makes empty
 * files and recovers from a missing parent folder or a directory standing in the way.
 */
package jp.co.pelvalix.egleg.evt;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.StringTokenizer;

import jp.co.pelvalix.egleg.capi.event.EventFileFilter;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public abstract class EventRecorderBase implements EventRecorder {
	private static final String CLASS_NAME = "EventRecorderBase"; // ログ用クラス名
	/** エンコード形式(UTF-8) */
	public static final String DEFAULT_XML_ENCODING = "UTF-8";
	/** XML文のヘッダ */
	public static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\""
			+ DEFAULT_XML_ENCODING + "\"?>";

	/** 一時フォルダ */
	public static final String TEMPORARY_FOLDER_NAME = "temp";

	/** 各イベント発生毎のイベントログ出力先フォルダ */
	protected File mFileOutputFolder = null;

	/**
	 * 日付をキーにイベントログ出力先フォルダからファイル一覧をString配列で取得する.
	 * @param inStart 開始日時
	 * @param inEnd 終了日時
	 * @return String配列
	 */
	protected String[] getEventLogFileList(long inStart, long inEnd) {
		return EventFileFilter.getInstance().getEventLogFileList(mFileOutputFolder, inStart, inEnd);
	}

	protected String[] getEventLogFileList(long inDate) {
		return EventFileFilter.getInstance().getEventLogFileList(mFileOutputFolder, inDate);
	}

	protected String[] getEventLogFileList(String inJobID) {
		return EventFileFilter.getInstance().getEventLogFileList(mFileOutputFolder, inJobID);
	}
	
	protected String removeTime(String inName) {
		return EventFileFilter.getInstance().removeTime(inName);
	}

	protected String eductionDate(String fileName) {
		return EventFileFilter.getInstance().eductionDate(fileName);
	}
	
	public String getFileName(long inDate, boolean inIsPast) {
		return EventFileFilter.getInstance().getFileName(mFileOutputFolder, inDate, inIsPast);
	}

	public String getNewFileName(long inDate) {
		return EventFileFilter.getInstance().getNewFileName(inDate);
	}

	protected String[] getXmlFileNameList() {
		return EventFileFilter.getInstance().getEventLogFileList(mFileOutputFolder);
	}

	/**
	 * ファイル名からファイルを検索する.
	 * 
	 * @param inFileName
	 *            ファイル名
	 * @return Fileの存在, true 不在 false
	 */
	protected boolean searchFile(String inFileName) {
		boolean result = false;
		// A null folder or name gives false instead of throwing.
		if ((mFileOutputFolder != null) && (inFileName != null)) {
			File outputFile = new File(mFileOutputFolder, inFileName);
			result = outputFile.exists();
		}
		return result;
	}

	/**
	 * 空ファイルを生成する.
	 * 
	 * @param inFileName
	 *            生成するファイルの名前
	 * @throws WrongNotifyEventException
	 */
	protected void createNewFile(String inFileName)
			throws WrongNotifyEventException {
		// Only forwards to createFile; an existing file is not treated as an error.
		createFile(inFileName);
	}
	
	/**
	 * 出力先フォルダに空ファイルを生成する.
	 * 
	 * @param inFileName
	 *            生成するファイルの名前
	 * @throws WrongNotifyEventException
	 */
	protected void createFile(String inFileName)
			throws WrongNotifyEventException {
		// The name is resolved against the output folder; with a null folder the File is built
		// from the name alone, relative to the working directory.
		File l_createFile = new File(mFileOutputFolder, inFileName);
		createFile(l_createFile);
	}

	/**
	 * 空ファイルを生成する.
	 * 
	 * @param inFile
	 *            生成するファイル
	 * @throws WrongNotifyEventException
	 */
	protected void createFile(File inFile)
							throws WrongNotifyEventException {
		boolean reuslt = false;
		String lErrorMessage = null;
		try {
			// createNewFile returns false when the file already exists, which is accepted; the
			// second attempt runs only when creation failed and nothing is there.
			reuslt = inFile.createNewFile();
			if (!reuslt && !inFile.exists()) {
				inFile.createNewFile();
			}
		} catch (NullPointerException npe) {
			if (inFile == null) {
				lErrorMessage = "inFile is null.";
			} else {
				LoggerHolder.getLogger().error(new LogMessage(lErrorMessage, "createFile(File)", CLASS_NAME));
                lErrorMessage = "Catch NullPointerException : " + npe.getMessage();
			}
			throw new WrongNotifyEventException(lErrorMessage);
        } catch (IOException e) {
        	// ドライブが存在しているか確認する.
        	String driveStr = (new StringTokenizer(inFile.getAbsolutePath())).nextToken("\\");
        	// The text before the first backslash of the absolute path is taken as the drive, so
        	// "C:\evt\a.xml" gives "C:". A missing drive is reported at once, with no further
        	// recovery.
        	File drive = new File(driveStr, "/");
        	if (!drive.exists()) {
        		lErrorMessage = "Drive not exists. Drive : " + drive.getAbsolutePath();
        		LoggerHolder.getLogger().error(new LogMessage(lErrorMessage, "createFile(File)", CLASS_NAME));
        		throw new WrongNotifyEventException(lErrorMessage);
        	}
			// 対象ファイルがディレクトリだった場合.
			if (inFile.isDirectory()) {
				// A directory at the target is removed and the file is retried by name alone,
				// which resolves it under mFileOutputFolder; File.delete fails on a non-empty
				// directory, and then no retry happens here.
				if (inFile.delete()) {
					// deleteが成功したらファイル作成を再度呼び出す.
					createFile(inFile.getName());
				}
			}
			// 親のディレクトが作られていない場合.
			if (!inFile.getParentFile().exists() && inFile.getParentFile().mkdirs()) {
				// The recursive retry runs only when mkdirs actually created the missing parents.
				createFile(inFile);
			}
			// ファイルをつくれなかった場合
			if (!inFile.exists()) {
                // The IOException surfaces only if no file exists after the recovery steps; when a
                // retry succeeded, the method returns normally.
                lErrorMessage = "Catch IOException ： " + e.getMessage();
                LoggerHolder.getLogger().error(new LogMessage(lErrorMessage, "createFile(File)", CLASS_NAME));
                throw new WrongNotifyEventException(lErrorMessage);
			}
		}
	}
	
	/**
	 * 与えられたファイル名とコンテンツを元に、ファイルを更新する.
	 * 一時フォルダに書き出してから出力先フォルダへコピーする.
	 * 
	 * @param inFileName ファイル名
	 * @param inContent ファイルのコンテント
	 */
	protected synchronized void updateFile(String inFileName, String inContent) throws WrongNotifyEventException {
		// Synchronized on the recorder, so two updates cannot interleave writes to the same temp
		// file.
		File outputFile = null;
		// ファイルに出力
		try {
			outputFile = write(inFileName, inContent);
		} catch (IOException e) {
			// write threw before returning, so outputFile is still null here and is rebuilt as the
			// same temp path that write uses.
			if (outputFile == null) {
				// エラー時のバックアップ用ファイルを作成・上書きを行う.
				File outputTempFolder = new File(mFileOutputFolder, TEMPORARY_FOLDER_NAME);
				outputFile = new File(outputTempFolder, inFileName);
			}
			try {
				// 同名のディレクトリが存在する場合は削除する.
				if (outputFile.exists() && outputFile.isDirectory()) {
					outputFile.delete();
				}
				// 親のディレクトが作られていない場合.
				File tempParentFolder = outputFile.getParentFile();
				// Covers a first run where the temp subfolder does not exist yet.
				if (!tempParentFolder.exists()) {
					tempParentFolder.mkdirs();
				}
				outputFile.createNewFile();
				// The file is written again whether or not createNewFile made a new file.
				outputFile = write(inFileName, inContent);
			} catch (IOException addEx) {
				// The message carries both the first and the second exception, so neither cause is
				// lost.
				throw new WrongNotifyEventException(
						"Recreating once more in the reason there is "
								+ e.getClass() + ":" + e.getMessage()
								+ " it tried to do renewal processing but it became error. "
								+ addEx.getClass() + ":" + addEx.getMessage());
			}
		}

		if (outputFile != null) {
			// ファイルのコピー.
			boolean isCopy = false;
			// Copies the temp file into the output folder; a false result starts the recovery path
			// below.
			isCopy = FileUtil.copyFile(outputFile, mFileOutputFolder);
			// 一時ディレクトリからのコピーに失敗した場合は、フォルダとファイルを作り直して再試行する.
			if (!isCopy) {
				// Recreates the parent of the output folder and the temp folder before retrying.
				File parentFile = mFileOutputFolder.getParentFile();
				if (!parentFile.exists()) {
					parentFile.mkdirs();
				}	
				File parentFile2 = outputFile.getParentFile();
				if (!parentFile2.exists()) {
					parentFile2.mkdirs();
				}	
				// The temp file is rewritten only if it has disappeared; an existing one is copied
				// as it is.
				boolean createTempFileReuslt = outputFile.exists();
				if (!createTempFileReuslt) {
					try {
						outputFile.createNewFile();
						outputFile = write(inFileName, inContent);
					} catch (IOException e) {
						throw new WrongNotifyEventException(e.getMessage());
					}
				}

				// ファイルのコピー処理
				for (int ii = 0; ii < 3; ii++) {
					// Up to three more tries, four copies in all counting the first one, stopping
					// at the first success.
					isCopy = FileUtil.copyFile(outputFile, mFileOutputFolder);
					if (isCopy) {
						break;
					}
				}
				// After every copy attempt has failed, the error names the temp file and the
				// output folder's parent.
				if (!isCopy) {
					throw new WrongNotifyEventException("Cause unclear error. reference to FileUtil.copyFile("
									+ outputFile + ", " + mFileOutputFolder.getParentFile() +")");
				}
			}
		}
	}

	/**
	 * Always writes into the "temp" subfolder and overwrites any file there of that name. The
	 * output is the XML header line followed by the content unchanged, encoded in UTF-8 to match
	 * the header.
	 */
	private File write(String inFileName, String inContent) throws IOException {
		File outputFile;
		File outputTempFolder = new File(mFileOutputFolder, TEMPORARY_FOLDER_NAME);
		outputFile = new File(outputTempFolder, inFileName);
		// 一時ディレクトリの下に一時的にファイルで作っておいてから、メインディレクトリ下にコピーする.
		BufferedWriter bw = null;
		bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(
				outputFile.getAbsolutePath()), DEFAULT_XML_ENCODING));
		// ヘッダーのXML出力
		bw.write(XML_HEADER);
		bw.newLine();
		// 本文の出力
		bw.write(inContent);
		bw.flush();
		bw.close();

		return outputFile;
	}
}
