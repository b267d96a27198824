/*
 * Keeps one job ticket's files in a "Record" subdirectory of a given parent directory.
 * divideProcessTicket parses the ticket, then moves the parsed files into that directory, and it
 * turns I/O errors and null errors into the package's own exceptions. The directory can also hold
 * a localized ticket named Localized.jdf. moveLocalizedTicket puts that ticket in place, and
 * getClearFiles leaves it out so clearing does not remove it.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

import jp.co.pelvalix.egleg.cfw.chef.TicketParseResults;
import jp.co.pelvalix.egleg.cfw.chef.TicketParser;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 出力単体のドキュメントストレージを表すクラスです。<br>
 * <p>
 * 入稿ディレクトリに一時的な実体を持ち、現在、処理中のTicketのTicketParseResultsなどを管理する。<br>
 * <p>
 * @see BaseFileStorage
 *
 */
public class RecordStorage extends BaseFileStorage {

	/** クラス名  */
    public static final String CLASS_NAME = "RecordStorage";
	/** デポジトリ名  */
	public static final String DEPOSITORY_NAME = "Record";
	/** ローカライズされたTicket名 */
	public static final String LOCALIZED_TICKET_FILE_NAME = "Localized.jdf";

	/** ローカライズされたJDFファイル */
	private File mLocalizedJDF;

	/**
	 * RecordStorageを構築します。<br>
	 * @param parent 親ディレクトリ
	 */
	public RecordStorage(File parent) {
        mPath = new File(parent, DEPOSITORY_NAME);
        // The path is fixed when the object is built, so getLocalizedTicket returns it even before
        // the file exists.
        mLocalizedJDF = new File(mPath, LOCALIZED_TICKET_FILE_NAME);
	}

	/**
	 * Ticketを解析し、解析したファイルをこのストレージへ転送します。<br>
	 * <p>
	 * @param inTicketParser TicketParser
	 * @return TicketParseResults
	 * @throws PjrFileException ファイルシステムに不正を検出した場合
	 * @throws PjrInstanceException インスタンスに不正を検出した場合
	 */
	public TicketParseResults divideProcessTicket(TicketParser inTicketParser) throws PjrFileException, PjrInstanceException {
		try {
			LoggerHolder.getLogger().debug(new LogMessage("TicketParser : " + inTicketParser, "divideProcessTicket(TicketParser)", CLASS_NAME));
			// Parsing comes before the transfer, so if transferTo throws an IOException, the
			// parsed results are dropped and only the error message is kept.
			TicketParseResults results = inTicketParser.parseTicket();
			inTicketParser.transferTo(mPath);
			LoggerHolder.getLogger().notice(new LogMessage("Success. TicketParseResults : " + results, "divideProcessTicket(TicketParser)", CLASS_NAME));
			return results;

		} catch (IOException e) {
			String message = "Catch IOException. from TicketParser.transferTo(" + mPath.getAbsolutePath() + ") . message : " + e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(message, "divideProcessTicket(" + inTicketParser + ") ", CLASS_NAME));
			throw new PjrFileException(message);

		} catch (NullPointerException e) {
			e.printStackTrace();
			String message = null;
			// The cause is checked in order: a null parser, then null parse results, then a null
			// mPath, then a generic message.
			if (inTicketParser == null) {
				message = "inTicketParser is null.";
			} else if (inTicketParser.parseTicket() == null) {
				// This calls parseTicket a second time, only to find out whether it returned null.
				message = "TicetParseResults is null. from TicketParser.parseTicket()";
			} else if (mPath == null) {
				message = "mPath is null.";
			} else {
				message = "Catch NullPointerException : " + e.getMessage();
			}
			LoggerHolder.getLogger().error(new LogMessage(message, "divideProcessTicket(inTicketParser)", CLASS_NAME));

			throw new PjrInstanceException(message);
		}
	}

	/**
	 * RecordStorageのクリア対象ファイルを返します。<br>
	 * ローカライズされたTicketはクリアの対象にしない。<br>
	 * <p>
	 * @return 削除ファイル
	 */
	@Override
	protected File[] getClearFiles() {
		// Keeps directories and every file not named Localized.jdf. For example, with a.pdf, a
		// file Localized.jdf and a subdirectory Localized.jdf, only the first and the third are
		// returned.
		return mPath.listFiles(new FileFilter() {
			public boolean accept(File inPath) {
				// ローカライズされたTicket以外ならtrue
				return (! inPath.isFile()) || (! inPath.getName().equals(LOCALIZED_TICKET_FILE_NAME));
			}
		});
	}

	/**
	 * ローカライズされたTicketファイルを取得します。<br>
	 * <p>
	 * @return ローカライズされたTicketファイル
	 */
	public File getLocalizedTicket() {
		return mLocalizedJDF;
	}

	/**
	 * ローカライズされたTicketがあるかを返します。<br>
	 * <p>
	 * @return ローカライズされたTicketがあるならtrue
	 */
	public boolean isExistLocalizedTicket() {
		// This checks the disk on each call, so the result shows the last move or clear.
		return mLocalizedJDF.exists();
	}

	/**
	 * ローカライズされたJobTicketをこのストレージへ移動します。<br>
	 * <p>
	 * @param inTicketPath 移動対象のTicket
	 * @throws PjrFileException ファイルシステムに不正を検出した場合
	 * @throws PjrInstanceException インスタンスに不正を検出した場合
	 */
	public void moveLocalizedTicket(File inTicketPath) throws PjrFileException, PjrInstanceException {
		// リネーム
		renameTo(inTicketPath, new File(mPath, LOCALIZED_TICKET_FILE_NAME));
		// This runs only if renameTo returns without throwing.
		LoggerHolder.getLogger().notice(new LogMessage("Success. TicketPath : " + inTicketPath.getAbsolutePath(), "moveLocalizedTicket(File)", CLASS_NAME));
	}
}
