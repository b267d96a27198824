package jp.co.pelvalix.egleg.ofa.recinfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.Map;

import jp.co.pelvalix.egleg.ofa.OfaException;

/**
 * デバイス設定の編集: reads the recorder.info of a registered device (load(), from the folder of
 * its nickname) or of a recorder model in the install tree (load(String), for a new device),
 * changes its nickname, card and port numbers, and writes it to the registered device's folder.
 */
public class RecInfoEditor extends RecInfoParser implements RecInfo {

	public static final String KEY_CARD_NUMBER = "CardNumber";
	public static final String KEY_PORT_NUMBER = "PortNumber";

	private static final String SEPARATOR = System.getProperty("line.separator");

	/** install/recorder: one folder per recorder model */
	private File mSrcPath;
	/** system/recorder: one folder per registered device, named by its nickname */
	private File mDstPath;
	private String mNickname;
	/** the nickname the device's folder has now */
	private String mPreNickname;

	/**
	 * @param srcPath recorder パス (models)
	 * @param dstPath install/system/recorder パス (registered devices)
	 * @param nickname the device's nickname
	 */
	public RecInfoEditor(File srcPath, File dstPath, String nickname) {
		// The parent reads from the folder of the starting nickname; load(String) reads from the
		// model folder instead.
		super(new File(dstPath, nickname));
		mSrcPath = srcPath;
		mDstPath = dstPath;
		mNickname = nickname;
		mPreNickname = nickname;
	}

	/**
	 * 機種の初期設定を読み込む (the recorder.info of the model, for a device being added).
	 * @param recorderName 機種名
	 * @throws OfaException 1 when the model has no recorder.info, 3 when it cannot be read
	 */
	public void load(String recorderName) throws OfaException {
		// Replaces all values, including the model's NickName; save writes mNickname over it.
		mValues = read(new File(new File(mSrcPath, recorderName), FILE_NAME));
	}

	public String getNickname() {
		return mNickname;
	}

	public void setNickname(String nickname) {
		mNickname = nickname;
	}

	/** @return the nickname the device's folder has now */
	public String getPreNickname() {
		return mPreNickname;
	}

	/** @return true when the nickname was changed since the device was loaded or saved */
	public boolean isChangeNickname() {
		// Throws NullPointerException after setNickname(null).
		return !mNickname.equals(mPreNickname);
	}

	public void setCardNo(int cardNo) {
		// Stored as decimal text, for example 3 becomes "3", and written only on save.
		mValues.put(KEY_CARD_NUMBER, String.valueOf(cardNo));
	}

	public void setPortNo(int portNo) {
		mValues.put(KEY_PORT_NUMBER, String.valueOf(portNo));
	}

	/**
	 * Writes the settings, under the current nickname, to recorder.info in the folder of that
	 * nickname; the folder must exist.
	 * @throws OfaException 3 when the file cannot be written
	 */
	public void save() throws OfaException {
		// Keeps the NickName line equal to the name of the folder the file goes to.
		mValues.put(KEY_NICK_NAME, mNickname);
		File file = new File(new File(mDstPath, mNickname), FILE_NAME);
		BufferedWriter writer = null;
		try {
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), CHARSET));
			for (Iterator it = mValues.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				// For example CardNumber 3 is written as **CardNumber: "3", in the map's order.
				writer.write(KEY_PREFIX + entry.getKey() + KEY_SUFFIX + " " + QUOTE + entry.getValue() + QUOTE + SEPARATOR);
			}
			// Closed inside the try so a failure while closing is reported as 3; the finally block
			// covers only earlier failures.
			writer.close();
			writer = null;
		} catch (IOException e) {
			throw new OfaException(3);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
				}
			}
		}
		// Later loads read from the new folder, and isChangeNickname returns false until the
		// nickname changes again.
		mDirPath = file.getParentFile();
		mPreNickname = mNickname;
	}
}
