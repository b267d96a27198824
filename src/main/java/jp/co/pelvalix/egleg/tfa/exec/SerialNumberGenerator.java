/*
 * Supplies the serial number handed to a device through one static strategy chosen by
 * setSerialType. "legacy" selects a counter-based generator stored under the device work
 * directory. Any other value, including null, selects a generator that returns the ticket's
 * JobPartID. getNextSerialNumber delegates to the chosen strategy and turns a null result into an
 * empty string with a warning. setSerialType must run first, because the strategy field starts as
 * null.
 */
package jp.co.pelvalix.egleg.tfa.exec;

import java.io.File;
import java.text.SimpleDateFormat;

import jp.co.pelvalix.egleg.dfw.util.DfwConfig;
import jp.co.pelvalix.swc.util.DateFormatIDGenerator;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 出力シリアルナンバーを生成するクラスです。<br>
 * 設定値がlegacyの場合はユニークなシリアルNo生成機能が使用されます。<br>
 * 設定値がTaskIDの場合は、引数のTfaDeviceTicketオブジェクトに設定されているJDFのJobPartIDが使用されます。<br>
 * デフォルトはTaskIDとなります。
 *
 */
public class SerialNumberGenerator {

	/**
	 * シリアルIDを返すクラス
	 */
	static interface DeviceSerialIDGenerator{

		/**
		 * デバイスに渡すシリアルNoを返します。<br>
		 * @param ticket チケット
		 *
		 * @return シリアルNo
		 */
		public String getSerialNumber(TfaDeviceTicket ticket);
	}

	/**
	 * シリアルIDを生成せず、JobPartIDを返すクラス
	 *
	 */
	static class TaskIDSerialIDGenerator implements DeviceSerialIDGenerator{

		/**
		 * JobPartIDを参照して返します。<br>
		 * 設定されていない場合はnullを返します。<br>
		 * @param inSubmittedTicket 設定されるべきJDFを含むチケット
		 *
		 * @return JobPartID
		 */
		public String getSerialNumber(TfaDeviceTicket inSubmittedTicket) {

			// A null ticket, or one without a JobPartID, yields null, which getNextSerialNumber
			// turns into "".
			String serialNumber = null;
			if (inSubmittedTicket != null){
				//JobPartIDを返す
				serialNumber = inSubmittedTicket.getJobPartID();
			}

			return serialNumber;
		}
	}

	/**
	 * ユニークなシリアルNo生成機能を持つクラス <br>
	 * MMdd + '-'を頭につけたユニークな４桁のシリアルNoを生成する。<br>
	 * 
	 */
	static class LegacySerialIDGenerator extends DateFormatIDGenerator implements DeviceSerialIDGenerator {

		/** シリアルID格納キー */
		private final static String KEY_NAME = "SerialNumber";

		/** フォルダ名 */
		private final static String FOLDER = "Serial";

		/** 出力桁数 */
		private final static int DIGITS = 4;

		/** 頭につける日付フォーマット */
		private static SimpleDateFormat ID_FORMAT = new SimpleDateFormat("MMdd'-'");

		/**
		 * 次のシリアルNoを生成して返します。
		 *
		 * @return シリアルNo
		 */
		public synchronized String getSerialNumber(TfaDeviceTicket ticket) {

			// Synchronized so that concurrent calls on one instance don't interleave getNextID.
			// The ticket argument is ignored.
			return getNextID();
		}

		/**
		 * インスタンスを生成して返します。
		 *
		 * @return インスタンス
		 */
		public static LegacySerialIDGenerator createLegacySerialIDGenerator() {

			// Counter state for this generator lives in a "Serial" folder under the device work
			// directory.
			File deviceWorkDir = DfwConfig.getDeviceWorkDir();
			File serialDirectory = new File(deviceWorkDir , FOLDER);
			return new LegacySerialIDGenerator(serialDirectory);
		}

		/**
		 * コンストラクタ
		 *
		 * @param directory TaskID格納Directory
		 */
		public LegacySerialIDGenerator(File directory) {
			// Passes the key name, 4 digits, the folder and the date pattern to
			// DateFormatIDGenerator. The pattern formats a date as month, day and a hyphen, for
			// example "0315-".
			super(KEY_NAME, DIGITS, directory, ID_FORMAT);
		}
	}

	/**
	 * ロガークラス用の定数
	 */
	private static final String CNAME = "SerialNumberGenerator";

	/** 設定ファイルに記述するLegacy時の設定 */
	public static final String TYPE_LEGACY = "legacy";

	/** 設定ファイルに記述するTaskID時の設定 */
	public static final String TYPE_TASK_ID = "TaskID";

	/** シリアルNo生成クラス */
	private static DeviceSerialIDGenerator mIDGenerator = null;

	/**
	 * シリアルNoを生成するクラスを設定します
	 *
	 * @param serialType 設定ファイルの内容
	 */
	public final static void setSerialType(String serialType)
	{
		LoggerHolder.getLogger().verbose(
				new LogMessage("SerialType is " + serialType
						, "setSerialType", CNAME));

		//nullの場合TaskIDにする
		if ( serialType == null )
		{
			// A missing setting is treated the same as TaskID.
			serialType=TYPE_TASK_ID;
		}

		// Case and surrounding spaces are ignored, so " Legacy " selects legacy. Any other text,
		// including a misspelling, falls through to TaskID.
		String serialKey = serialType.trim().toLowerCase();

		if (TYPE_LEGACY.toLowerCase().equals(serialKey))
		{
			// Each call builds a new legacy generator instance.
			mIDGenerator = LegacySerialIDGenerator.createLegacySerialIDGenerator();
		}
		else
		{
			mIDGenerator = new TaskIDSerialIDGenerator();
		}
	}

	/**
	 * 次に出力するシリアルIDを生成に使用されるクラスからシリアルIDを取得して返します。
	 *
	 * @param ticket チケット
	 *
	 * @return 次に出力するシリアルID
	 */
	public static String getNextSerialNumber(TfaDeviceTicket ticket)
	{
		// Requires a prior setSerialType call, because mIDGenerator is null before that.
		String nextID = mIDGenerator.getSerialNumber(ticket);

		//IDがnullの場合、空文字に置換
		if ( nextID == null )
		{
			LogMessage logMsg = new LogMessage("SerialNumber is null."
											, "getNextSerialNumber" , CNAME);
			LoggerHolder.getLogger().warning(logMsg);
			nextID = "";
		}

		return nextID;
	}
}
