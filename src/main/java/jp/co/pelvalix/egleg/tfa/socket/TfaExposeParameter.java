package jp.co.pelvalix.egleg.tfa.socket;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 露光時に必要な情報
 * 
 */
public class TfaExposeParameter {

	/**
	 * クラス名
	 */
	private static final String CLASS = "TfaExposeParameter";

	/**
	 * 露光象面積
	 */
	private int mSizeX = 0;
	/**
	 * The byte layout in setBytes and getBytes is big-endian: SizeX and SizeY as 4-byte ints, DpiX
	 * and DpiY as 8-byte doubles, then OutCount and MagazineNumber as 4-byte ints, then the name,
	 * for a 32-byte fixed header.
	 */
	private int mSizeY = 0;

	/**
	 * 露光対象解像
	 */
	private double mDpiX = 0;
	private double mDpiY = 0;

	/**
	 * 枚数
	 */
	private int mOutCount = 0;

	/**
	 * マガジン番号
	 */
	private int mMagazineNumber = 0;

	/**
	 * マガジン名
	 */
	private String mMagazineName = null;

	/**
	 * コンストラクタ
	 * 
	 */
	public TfaExposeParameter() {
		// Log出力 Debug
		LoggerHolder
				.getLogger()
				.debug(
						new LogMessage(
								"", "TfaExposeParameter()", CLASS));
	}

	/**
	 * コンストラクタ
	 * 
	 * @param inBytes
	 *            メンバ変数が整形されたバイト配列
	 */
	public TfaExposeParameter(byte[] inBytes) {
		// Log出力 Debug
		LoggerHolder
				.getLogger()
				.debug(
						new LogMessage(
								"", "TfaExposeParameter(byte[] inBytes)", CLASS));
		setBytes(inBytes);
	}

	/**
	 * 露光面積Xを取得します。
	 * 
	 * @return 露光面積X
	 */
	public int getSizeX() {
		return mSizeX;
	}

	/**
	 * 露光面積Yを取得します。
	 * 
	 * @return 露光面積Y
	 */
	public int getSizeY() {
		return mSizeY;
	}

	/**
	 * 露光面積XのDPIを取得します。
	 * 
	 * @return 露光面積XのDPI
	 */
	public double getDpiX() {
		return mDpiX;
	}

	/**
	 * 露光面積YのDPIを取得します。
	 * 
	 * @return 露光面積YのDPI
	 */
	public double getDpiY() {
		return mDpiY;
	}

	/**
	 * 枚数を取得します。
	 * 
	 * @return 枚数
	 */
	public int getOutCount() {
		return mOutCount;
	}

	/**
	 * マガジン番号を取得します。
	 * 
	 * @return マガジン番号
	 */
	public int getMagazineNumber() {
		return mMagazineNumber;
	}

	/**
	 * マガジン名を取得します。
	 * 
	 * @return マガジン名
	 */
	public String getMagazineName() {
		return mMagazineName;
	}

	/**
	 * 露光面積を設定します
	 * 
	 * @param inSizeX
	 *            露光面積X
	 * @param inSizeY
	 *            露光面積Y
	 */
	public void setSize(int inSizeX, int inSizeY) {
		// Log出力 Debug
		LoggerHolder.getLogger().debug(
				new LogMessage("inSizeX = " + inSizeX
						+ ", inSizeY = " + inSizeY, "setSize(int inSizeX, int inSizeY)", CLASS));

		mSizeX = inSizeX;
		mSizeY = inSizeY;
	}

	/**
	 * DPIを設定します
	 * 
	 * @param inDpiX
	 *            DPI
	 * @param inDpiY
	 *            DPI
	 */
	public void setDpi(double inDpiX, double inDpiY) {
		// Log出力 Debug
		LoggerHolder.getLogger().debug(
				new LogMessage("inDpiX = " + inDpiX + ", "
						+ "inDpiY = " + inDpiY, "setSize(double inDpiX, double inDpiY)", CLASS));

		mDpiX = inDpiX;
		mDpiY = inDpiY;
	}

	/**
	 * 露光枚数を設定します。
	 * 
	 * @param inOutCount
	 *            露光枚数
	 */
	public void setOutCount(int inOutCount) {
		// Log出力 Debug
		LoggerHolder.getLogger().debug(
				new LogMessage("inOutCount = " + inOutCount,
						"setOutCount(int inOutCount)", CLASS));
		mOutCount = inOutCount;
	}

	/**
	 * マガジン情報を設定します。
	 * 
	 * @param inMagazineNumber
	 *            マガジン番号
	 * @param inMagazineName
	 *            マガジン名
	 */
	public void setMagazine(int inMagazineNumber, String inMagazineName) {

		// Log出力 Debug
		LoggerHolder.getLogger().debug(
				new LogMessage("inMagazineNumber = "
						+ inMagazineNumber + ", " + "inMagazineName = "
						+ inMagazineName,
						"setMagazine(int inMagazineNumber, String inMagazineName)", CLASS));

		mMagazineNumber = inMagazineNumber;
		mMagazineName = inMagazineName;
	}

	/**
	 * メンバ変数そ設定します。
	 * 
	 * @param inBytes
	 *            メンバ変数が整形されたバイト配列
	 */
	public void setBytes(byte[] inBytes) {
		// Log出力 Debug
		LoggerHolder.getLogger().debug(
				new LogMessage("", 
						"setBytes(byte[] inBytes)", CLASS));
		try {
			DataInputStream is = new DataInputStream(new ByteArrayInputStream(
					inBytes));
			mSizeX = is.readInt();
			mSizeY = is.readInt();

			mDpiX = is.readDouble();
			mDpiY = is.readDouble();
			mOutCount = is.readInt();
			mMagazineNumber = is.readInt();

			// 残りのバイトを末尾までマガジン名として読み込む
			StringBuffer buf = new StringBuffer();
			try {
				while (true) {
					// Each byte becomes one char, so only single-byte characters come back as they
					// were written.
					buf.append((char) is.readByte());
				}
			} catch (EOFException e) {
				// Reaching the end of the stream is how the name ends; the 0 byte written by
				// getBytes is read as a trailing '\0' in the name.
				mMagazineName = buf.toString();
				is.close();
			}
		} catch (IOException e) {
			// If the input is shorter than the 32-byte header, reading stops, only the fields
			// already read are set, and the error is logged at debug level.
			LoggerHolder.getLogger().debug(
					new LogMessage(e.getLocalizedMessage(),
							"setBytes(byte[] inBytes)", CLASS));
		}
	}

	/**
	 * メンバ変数が整形されたバイト配列を取得します。
	 * 
	 * @return バイト配列
	 */
	public byte[] getBytes() {
		// Log出力 Debug
		LoggerHolder
				.getLogger()
				.debug(
						new LogMessage(
								"", "getBytes()", CLASS));

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			DataOutputStream os = new DataOutputStream(bos);
			os.writeInt(mSizeX);
			os.writeInt(mSizeY);

			os.writeDouble(mDpiX);
			os.writeDouble(mDpiY);

			os.writeInt(mOutCount);

			os.writeInt(mMagazineNumber);

			// This uses the platform default charset, while setBytes reads one byte per char, so
			// non-ASCII names do not survive a round trip; a null name is written as an empty
			// name.
			if (mMagazineName != null) {
				os.write(mMagazineName.getBytes());
			}
			// A single 0 byte terminates the name.
			os.write(0);

			os.close();
		} catch (IOException e) {
			LoggerHolder
					.getLogger()
					.debug(
							new LogMessage(e.getLocalizedMessage(), "getBytes()", CLASS));
		}
		return bos.toByteArray();
	}
}
