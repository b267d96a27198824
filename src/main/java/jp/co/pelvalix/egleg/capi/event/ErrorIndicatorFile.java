/*
 * Reads the first line of ErrorIndicator.txt in a folder. A line of digits is kept as a confirm
 * time; a line of the form e, six digits, a hyphen and five digits is kept as an event ID. The
 * constructor reads once, and read() can be called again to refresh.
 */
package jp.co.pelvalix.egleg.capi.event;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * ErrorIndicatorファイル管理クラス
 * 
 */
public class ErrorIndicatorFile {

	// AllClient監視ファイル名
	public static final String ALLCLIENT_CONFIRM_FILENAME = "ErrorIndicator.txt";

	/**
	 * -1 means no numeric line has been read. Both fields keep their earlier values when a later
	 * read finds nothing that matches.
	 */
	private long mComfirmDate = -1L;
	private String mConfirmID = null;
	private File mIndicatorFile;
	private File mOutDir;

	/**
	 * コンストラクタ
	 * 
	 * @param inDir
	 *            フォルダ
	 */
	public ErrorIndicatorFile(File inDir) {
		mOutDir = inDir;
		read();
	}

	/**
	 * ファイル読み込み
	 */
	public synchronized void read() {
		// AllClient監視ファイル
		mIndicatorFile = new File(mOutDir, ALLCLIENT_CONFIRM_FILENAME);

		if (!mIndicatorFile.exists()) {
			return;
		}

		try {
			BufferedReader reader
				= new BufferedReader(new FileReader(mIndicatorFile));
			String line;
			// 1行だけ読み取れば良い
			if ((line = reader.readLine()) != null) {
				// A line matching neither pattern changes nothing; I/O errors are printed and
				// swallowed.
				if (line.matches("\\d+")) {
					// 数値の場合は日時と認識
					mComfirmDate = new Long(line).longValue();
				} else if (line.matches("e\\d{6}-\\d{5}")) {
					// eXXXXXX-YYYYY形式の場合はイベントIDと認識
					mConfirmID = line;
				}
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * エラー通知日時を取得
	 * 
	 */
	public long getConfirmDate() {
		return mComfirmDate;
	}

	/**
	 * エラー通知イベントIDを取得。
	 * 
	 */
	public String getConfirmID() {
		return mConfirmID;
	}
}
