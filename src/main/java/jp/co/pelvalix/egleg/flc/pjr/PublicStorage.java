/*
 * Manages the Public folder under a given parent: it fixes the original ticket path inside it,
 * installs an incoming ticket by copying it in and renaming the copy to Original.jdf, and lists a
 * job's progress files by name prefix. On an import notice it touches the original ticket's
 * modification time and renames each progress file so its name carries the new ID in place of the
 * old ProcJobID. Copying and renaming use the inherited copyFile and renameTo.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;
import java.io.FileFilter;
import java.util.Date;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Public/ProcessJob/...内に向けた取扱を行う。
 */
public class PublicStorage extends BaseFileStorage {

	/** 納品場所、このインスタンスが管理する場所 */
	public static final String DEPOSITORY_NAME = "Public";
	/** 保存時のオリジナルのチケット名 */
	public static final String ORIGINAL_TICKET_FILE_NAME = "Original.jdf";
	public static final String LOCALIZED_TICKET_FILE_NAME = "Localized.jdf";

	/** オリジナルのJDFファイル */
	private File mOriginalJDF;
	/** JDFファイル */
	private File mLocalizedJDF;

	private final String CLASS_NAME = "PublicStorage";

	/**
	 * コンストラクタ。
	 *
	 * @param inFile Publicフォルダを置く親フォルダ
	 */
	public PublicStorage(File inFile) {

		// Only paths are built here; nothing on disk is created or checked.
		mPath = new File(inFile, DEPOSITORY_NAME);
		mOriginalJDF = new File(mPath, ORIGINAL_TICKET_FILE_NAME);
	}

	public File getOriginalTicket() {
		return mOriginalJDF;
	}

	/**
	 * ProcessJobRecorderProgressファイルのリストを取得する。<br>
	 * Publicフォルダ直下のファイルのうち、名前がJobのIDで始まるものをリストする。<br>
	 * <br>
	 * @param inProcJobID JobのID
	 */
	public File[] getRecorderProgressFiles(final String inProcJobID) {
		return mPath.listFiles(new FileFilter() {
			public boolean accept(File pathname) {
				// Matching is a plain prefix test, so ID J1 also lists J10-2.xml; listFiles
				// returns null when the folder is missing or cannot be read.
				return pathname.isFile() && pathname.getName().startsWith(inProcJobID);
			}
		});
	}

	/**
	 * 外部からの知らせを処理する。<br>
	 * オリジナルチケットの更新日時を更新し、TaskIDファイルをrenameする。<br>
	 * <br>
	 * @param inTaskID TaskID
	 * @param inProcJobID ProcJobID
	 */
	public void notifyImport(String inTaskID, String inProcJobID) {
		// Update time
		getOriginalTicket().setLastModified(new Date().getTime());
		// The timestamp is set first, then files named after the old ProcJobID are renamed.
		renameTaskIDFile(inTaskID, inProcJobID);
	}

	/**
	 * オリジナルチケットを移動する。<br>
	 * <br>
	 * @param inMovedSourceFile 移動元のチケットファイル
	 * @throws PjrFileException 移動処理が失敗した場合（明確な例外を判別できない）
	 * @throws PjrInstanceException 引数・コンストラクタ生成に例外
	 */
	public void moveOriginalTicket(File inMovedSourceFile) throws PjrFileException, PjrInstanceException {

		// The source is copied into Public, and the returned copy, not the source, is renamed to
		// Original.jdf.
		File copiedTicketFile = copyFile(inMovedSourceFile, mPath);
		File renamedTicketFile = new File(mPath, ORIGINAL_TICKET_FILE_NAME);
		renameTo(copiedTicketFile, renamedTicketFile);

		LoggerHolder.getLogger().notice(new LogMessage(
			"Success. TicketPath : " + inMovedSourceFile.getAbsolutePath(),
			"moveOriginalTicket(File)",
			CLASS_NAME));
	}

	/**
	 * Public内にあるTaskIDファイルをrenameする。<br>
	 * <br>
	 * @param inTaskID 新規TaskID
	 * @param inProcJobID 前のProcJobID
	 */
	private void renameTaskIDFile(String inTaskID, String inProcJobID) {
		String extension = ".xml";
		// A null listing, such as for a missing Public folder, renames nothing.
		File[] recorderProgressFiles = getRecorderProgressFiles(inProcJobID);

		if (recorderProgressFiles != null) {
			for (int i = 0; i < recorderProgressFiles.length; i++) {
				File recorderProgressFile = recorderProgressFiles[i];
				String name = recorderProgressFile.getName();

				try {
					// The task ID is the name before the first .xml, so J1-3.xml with old J1 and
					// new J2 becomes J2-3.xml; a name without .xml throws here.
					String taskID = name.substring(0, name.indexOf(extension));
					taskID = convertNewTaskID(taskID, inProcJobID, inTaskID);
					File newFile = new File(recorderProgressFile.getParent(), new StringBuffer(taskID).append(extension).toString());

					renameTo(recorderProgressFile, newFile);
					LoggerHolder.getLogger().notice(new LogMessage(
						"Success. rename to " + recorderProgressFile.getName()+ " -> " + newFile.getName(),
						"renameTaskIDFile(String)",
						CLASS_NAME));
				} catch (Exception e) {
					String msg = "Catch " + e.getClass() + " : " + e.getMessage();
					LoggerHolder.getLogger().warning(new LogMessage(msg, "renameTaskIDFile(" + inTaskID + ")", CLASS_NAME));
				}
			}
		}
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
	private String convertNewTaskID(String inOldTaskID, String inOldProcJobID,
		String inNewProcJobID) throws PjrXMLException, PjrInstanceException {

		StringBuffer sb = new StringBuffer(inOldTaskID);

		try {
			// Only the first occurrence of the old ID is replaced; when it is absent, indexOf
			// gives -1, replace throws and PjrXMLException results.
			return sb.replace(inOldTaskID.indexOf(inOldProcJobID),
				inOldTaskID.indexOf(inOldProcJobID) + inOldProcJobID.length(),
				inNewProcJobID).toString();

		} catch (IndexOutOfBoundsException e) {
			throw new PjrXMLException("Catch IndexOutOfBoundsException : " + e.getMessage());
		} catch (NullPointerException e) {
			// A null ProcJobID argument lands here and is logged and rethrown as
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
}
