/*
 * Answers an error-propagation request: it reads a file name and error strings from the message
 * data, checks that the file lies inside the error file directory, builds a TfErrorInfoProcessor
 * and passes it with the process ID to the receiver. The receiver's reply becomes a reaction
 * message holding a code and a number. The result is (0, n) when the reply parses to n, (-1, -1)
 * when the reply is null, and (1, -1) on any exception.
 */
package jp.co.pelvalix.egleg.tfa.socket;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.evt.EventInformation;
import jp.co.pelvalix.egleg.utility.evt.util.TfErrorInfoProcessor;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * エラー伝播要求を処理します。
 * 
 */
public class TfaErrorHandler {
	/**
	 * クラス名
	 */
	private static final String CLASS = "TfaErrorHandler";

	/**
	 * コンストラクタ
	 * 
	 */
	protected TfaErrorHandler() {
		// Log出力 Notice
		LoggerHolder
				.getLogger()
				.notice(
						new LogMessage("", "TfaErrorHandler()", CLASS)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * エラーを伝播します。
	 * 
	 * 例外が発生した場合はエラーコード<tt>1</tt>、エラー番号の取得に失敗した場合はエラーコード<tt>-1</tt>とし、
	 * エラー番号を取得できなかった場合は<tt>-1</tt>として、エラーメッセージを作成します。<br>
	 * 
	 * 
	 * @param inReceiver
	 *            伝播対象
	 * @param inMessage
	 *            エラー伝播要求通信メッセージ
	 * @return エラー伝播要求の応答を意味する通信オブジェクト
	 */
	protected TfaSocketMessage notifyErrorTo(TfaMessageReceiver inReceiver,
			TfaSocketMessage inMessage) {
		// デバッグ出力
		LoggerHolder
				.getLogger()
				.debug(
						new LogMessage(
								"", "notifyErrorTo(TfaMessageReceiver inReceiver, TfaSocketMessage inMessage)", CLASS)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// エラーコード＆エラー番号
		int errorCode = -1;
		// Both start at -1, so the null-reply path needs no further assignment.
		int errorNo = -1;

		try {
			// プロセスID
			int inProcess = inMessage.getProcessID();

			// エラー情報クラスなど
			String dataStr[] = inMessage.getDataStr();
			// Stays null when there are fewer than two data strings, and the receiver is then
			// called with null.
			TfErrorInfoProcessor errorInalizer = null;
			// With exactly two data strings, the second error information is null.
			if (dataStr.length >= 2) {
				// The data layout is file name, first info, optional second info, then extra
				// strings; with five strings, additionalData holds the fourth and fifth, and with
				// three or fewer it is empty.
				String errorFileName = dataStr[0];
				String errorInfo1 = dataStr[1];
				String errorInfo2 = dataStr.length > 2 ? dataStr[2] : null;
				List additionalMessages = new ArrayList();
				for(int i = 3; i < dataStr.length; i++){
					additionalMessages.add(dataStr[i]);
				}
				// Passing a typed array makes toArray return a String[], so the cast holds.
				String[] additionalData = (String[])additionalMessages.toArray(new String[]{});
				// A name such as "../x" resolves outside the directory, so this throws
				// IOException, and the catch sets code 1.
				File errorFile = resolveErrorFile(
						new File(EventInformation.getErrorFileDir(), ""),
						new File(EventInformation.getErrorFileDir(), errorFileName));
				errorInalizer = TfErrorInfoProcessor.getServerErrorInfo(errorFile, errorInfo1, errorInfo2, additionalData);
			}

			// エラー伝播
			String strErrorNo = inReceiver.notifyErrorInformation(inProcess,
					errorInalizer);

			// A reply that is not numeric makes parseInt throw, so errorNo stays -1 and the code
			// becomes 1.
			if (strErrorNo != null) {
				// エラーNo取得
				errorNo = Integer.parseInt(strErrorNo);
				errorCode = 0;
			} else {
				// Log出力 エラー
				LoggerHolder
						.getLogger()
						.error(
								new LogMessage(
										"Failed to notifyErrorInfo.", "notifyErrorTo(TfaMessageReceiver inReceiver, TfaSocketMessage inMessage)", CLASS)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}

		} catch (Exception ex) {
			// ログ出力
			LoggerHolder.getLogger().error(
					new LogMessage(ex.getLocalizedMessage(),
							"notifyErrorTo(TfaMessageReceiver inReceiver, TfaSocketMessage inMessage)", CLASS)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			// The exception is not rethrown, so the caller always receives a reaction message.
			ex.printStackTrace();

			// 未定義エラーコード設定
			errorCode = 1;
		}

		return TfaSocketMessage.createErrorReaction(errorCode, errorNo);
	}

	/**
	 * エラーファイルがエラーファイルディレクトリ内にあることを確認します。
	 * 
	 * @param inBaseDir
	 *            エラーファイルディレクトリ
	 * @param inErrorFile
	 *            エラーファイル
	 * @return エラーファイル
	 * @throws IOException
	 *             ディレクトリ外を指している場合
	 */
	private static File resolveErrorFile(File inBaseDir, File inErrorFile)
			throws IOException {
		// Canonical paths resolve ".." and symbolic links, so the prefix test compares real
		// locations.
		String basePath = inBaseDir.getCanonicalPath();
		String filePath = inErrorFile.getCanonicalPath();
		// The trailing separator stops a sibling directory from matching; with base /err, the file
		// /errors/x fails the "/err/" prefix, and the base directory itself is rejected as well.
		String prefix = basePath.endsWith(File.separator) ? basePath
				: basePath + File.separator;
		if (!filePath.startsWith(prefix)) {
			throw new IOException("Invalid error file name: " + inErrorFile.getPath());
		}
		// Returns the original File, not its canonical form.
		return inErrorFile;
	}
}
