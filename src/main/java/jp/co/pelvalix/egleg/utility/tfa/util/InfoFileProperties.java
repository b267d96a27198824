/*
 * Holds one task's settings as a Properties map whose keys look like "**TASK_ID: " and whose
 * values are stored wrapped in double quotes. An instance is filled from a file through
 * ParamFile.load, copied from other Properties through setProp (which appends ": " to any key that
 * lacks it), or built up with the typed setters. Every setter passes its value through
 * convertValueString to add the quotes, and the overridden getProperty strips the first and last
 * character on the way out, so the getters return the bare text. flush hands the whole map to
 * ParamFile.save.
 */
package jp.co.pelvalix.egleg.utility.tfa.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 親子間通信情報ファイルを扱うクラス。
 */
public class InfoFileProperties extends Properties{
	/** システム名 */
	private static final String APP_NAME = "**APP_NAME: ";
	/** binaryディレクトリ */
	private static final String BIN_DIR = "**BIN_DIR: ";
	/** カレントホスト名 */
	private static final String CURRENT_HOST = "**CURRENT_HOST: ";
	/** ファイルコネクタ IPアドレス */
	public static final String FC_IP = "**FC_IP: ";
	/** ファイルコネクタ ポート */
	public static final String FC_PORT = "**FC_PORT: ";
	/** 入力ファイルパス */
	private static final String INPUT_PATH = "**INPUT_PATH: ";
	/** メインサーバのホスト名 */
	private static final String MAIN_HOST = "**MAIN_HOST: ";
	/** パラメータファイルのフルパス＋ファイル名 */
	private static final String PARAM_FILE = "**PARAM_FILE: ";

	/**
	 * Key written by setSetupFileDir and read back as a File by getSetupFileDir.
	 */
	private static final String SETUPFILE_DIR = "**SETUPFILE_DIR: ";

	/**
	 * Key written by setSubTaskId and read by getSubTaskId.
	 */
	private static final String SUB_TASK_ID	= "**SUB_TASK_ID: ";

	/**
	 * Key written by setSystemName; the String getter for it reads nothing from the map.
	 */
	private static final String SYSTEM_NAME = "**SYSTEM_NAME: ";

	/** タスクID */
	private static final String TASK_ID = "**TASK_ID: ";

	/** ticket files folder*/
	private static final String TICKET_FOLDER = "**TICKET_FOLDER: ";

	/** UNC格納パス */
	private static final String UNC_INPUT_PATH = "**UNC_INPUT_PATH: ";

	/** 出力ディレクトリ (プロパティにおける何番目のディレクトリか) */
	private static final String OUTPUT_DIR_1 = "**OUTPUT_DIR_1: ";
	/**
	 * Output directory slot suffixes are powers of two; setOutputDir_(n) and getOutputDir_(n)
	 * build the same "**OUTPUT_DIR_<n>: " format, so setOutputDir_(2) and setOutputDir2 write the
	 * same entry.
	 */
	private static final String OUTPUT_DIR_2 = "**OUTPUT_DIR_2: ";
	private static final String OUTPUT_DIR_4 = "**OUTPUT_DIR_4: ";
	private static final String OUTPUT_DIR_8 = "**OUTPUT_DIR_8: ";
	private static final String OUTPUT_DIR_16 = "**OUTPUT_DIR_16: ";
	private static final String OUTPUT_DIR_32 = "**OUTPUT_DIR_32: ";
	private static final String OUTPUT_DIR_64 = "**OUTPUT_DIR_64: ";
	private static final String OUTPUT_DIR_128 = "**OUTPUT_DIR_128: ";
	private static final String OUTPUT_DIR_256 = "**OUTPUT_DIR_256: ";
	private static final String OUTPUT_DIR_512 = "**OUTPUT_DIR_512: ";
	private static final String OUTPUT_DIR_1024 = "**OUTPUT_DIR_1024: ";
	/** 出力ディレクトリ (プロパティにおける何番目のディレクトリか) */
	private static final String OUTPUT_DIRS = "**OUTPUT_DIRS: ";
	/** 出力一時ディレクトリ (プロパティにおける何番目のディレクトリか) */
	private static final String OUTPUT_TEMPDIR_1 = "**OUTPUT_TEMPDIR_1: ";
	/**
	 * Temporary directory slots follow the same suffix scheme and key format as the output
	 * directory slots, and toString prints each pair together under the output directory's check.
	 */
	private static final String OUTPUT_TEMPDIR_2 = "**OUTPUT_TEMPDIR_2: ";
	private static final String OUTPUT_TEMPDIR_4 = "**OUTPUT_TEMPDIR_4: ";
	private static final String OUTPUT_TEMPDIR_8 = "**OUTPUT_TEMPDIR_8: ";
	private static final String OUTPUT_TEMPDIR_16 = "**OUTPUT_TEMPDIR_16: ";
	private static final String OUTPUT_TEMPDIR_32 = "**OUTPUT_TEMPDIR_32: ";
	private static final String OUTPUT_TEMPDIR_128 = "**OUTPUT_TEMPDIR_128: ";
	private static final String OUTPUT_TEMPDIR_512 = "**OUTPUT_TEMPDIR_512: ";
	private static final String OUTPUT_TEMPDIR_1024 = "**OUTPUT_TEMPDIR_1024: ";
	/** 出力一時ディレクトリ (プロパティにおける何番目のディレクトリか) */
	private static final String OUTPUT_TEMPDIRS = "**OUTPUT_TEMPDIRS: ";
	/** シリアル番号 */
	private static final String SERIAL_NUMBER = "**SERIAL_NUMBER: ";
	/**
	 * Key written by setRecorderJobID and read by getRecorderJobID.
	 */
	private static final String RECORDER_JOB_ID = "**RECORDER_JOB_ID: ";
	/**
	 * Key written by setAdditionalSetupfileDir and read by getAdditionalSetupfileDir.
	 */
	private static final String ADDITIONAL_SETUPFILE_DIR = "**ADDITIONAL_SETUPFILE_DIR: ";


	/**
	 * インスタンス生成
	 */
	public InfoFileProperties() {
	}

	/**
	 * プロパティからインスタンス生成
	 *
	 * @param prop プロパティ
	 */
	public InfoFileProperties(Properties prop) {
		// Entries are copied as given, so values from the source map must already carry their
		// surrounding quotes, or getProperty will strip real characters.
		setProp(prop);
	}

	/**
	 * 親子間通信情報ファイルからインスタンス生成
	 *
	 * @param file 親子間情報ファイル
	 */
	public InfoFileProperties(File file) {
		// The loaded entries go through setProp, so keys read without the ": " suffix still match
		// the constants used by the getters.
		Properties prop = ParamFile.load(file);
		setProp(prop);
	}

	/**
	 * ファイルに出力
	 *
	 * @param file ファイル
	 * @throws IOException
	 */
	public void flush(File file) throws IOException {
		// Passes this object itself, whose raw entries hold keys ending in ": " and setter values
		// still wrapped in quotes.
		ParamFile.save(file, this);
	}

	/**
	 * プロパティセット（キーの末尾に": "がなければ付加する）
	 *
	 * @param prop プロパティ
	 */
	private void setProp(Properties prop) {

		// The key and value are cast to String, so a source map holding any other type makes this
		// loop throw ClassCastException.
		for (Iterator i = prop.entrySet().iterator(); i.hasNext();) {

			Map.Entry entry = (Map.Entry) i.next();
			// Normalises keys, e.g. "**TASK_ID" becomes "**TASK_ID: " while "**TASK_ID: " is kept
			// as is, so both spellings land on the same entry.
			if (!((String) entry.getKey()).endsWith(": ")) {
				setProperty((String) entry.getKey() + ": ", (String) entry.getValue());
			} else {
				setProperty((String) entry.getKey(), (String) entry.getValue());
			}

		}
	}

	/**
	 * システム名セット
	 *
	 * @param appName システム名
	 */
	public void setAppName(String appName) {
		// Like every typed setter, this stores the quoted form; a null argument stays null through
		// convertValueString and Hashtable rejects null values with NullPointerException.
		setProperty(APP_NAME, convertValueString(appName));
	}

	/**
	 * Binaryディレクトリセット
	 *
	 * @param binDir Binaryディレクトリ
	 */
	public void setBinDir(String binDir) {
		setProperty(BIN_DIR, convertValueString(binDir));
	}

	/**
	 * カレントホストセット
	 *
	 * @param currentHost カレントホスト
	 */
	public void setCurrentHost(String currentHost) {
		setProperty(CURRENT_HOST, convertValueString(currentHost));
	}

	/**
	 * ファイルコネクタ IPアドレスセット
	 *
	 * @param fcIp ファイルコネクタ IPアドレス
	 */
	public void setFcIP(String fcIp) {
		setProperty(FC_IP, convertValueString(fcIp));
	}

	/**
	 * ファイルコネクタ ポートセット
	 *
	 * @param fcPort ファイルコネクタ ポート
	 */
	public void setFcPort(int fcPort) {
		// The port is turned into text before quoting, so 8080 is stored as "\"8080\"".
		setProperty(FC_PORT, convertValueString(String.valueOf(fcPort)));
	}

	/**
	 * 入力ファイルパスをセット
	 *
	 * @param input 入力ファイルパス
	 */
	public void setInputFilePath(String input) {
		setProperty(INPUT_PATH, convertValueString(input));
	}

	/**
	* メインホストセット
	*
	* @param mainHost メインホスト
	*/
	public void setMainHost(String mainHost) {
		setProperty(MAIN_HOST, convertValueString(mainHost));
	}

	/**
	 * パラメータファイルのフルパス＋ファイル名をセット
	 *
	 * @param paramfile フルパス＋ファイル名
	 */
	public void setParamFilePath(String paramfile) {
		setProperty(PARAM_FILE, convertValueString(paramfile));
	}

	/**
	 * Stores the setup directory path quoted; getSetupFileDir later turns the unquoted text into a
	 * File.
	 */
	public void setSetupFileDir(String setupfileDir) {
		setProperty(SETUPFILE_DIR, convertValueString(setupfileDir));
	}

	/**
	 * サブタスクIDセット
	 *
	 * @param subTaskId サブタスクID
	 */
	public void setSubTaskId(String subTaskId) {
		setProperty(SUB_TASK_ID, convertValueString(subTaskId));
	}

	/**
	 * システム名セット
	 *
	 * @param systemName システム名
	 */
	public void setSystemName(String systemName) {
		setProperty(SYSTEM_NAME, convertValueString(systemName));
	}

	/**
	 * タスクIDセット
	 *
	 * @param taskId タスクID
	 */
	public void setTaskId(String taskId) {
		setProperty(TASK_ID, convertValueString(taskId));
	}

	/** 出力ディレクトリセット 1*/
	public void setOutputDir1(String dir) {
		// Equivalent to setOutputDir_(1, dir), since both produce the key "**OUTPUT_DIR_1: ".
		this.setProperty(OUTPUT_DIR_1, convertValueString(dir));
	}

	/** 出力ディレクトリセット 2*/
	public void setOutputDir2(String dir) {
		this.setProperty(OUTPUT_DIR_2, convertValueString(dir));
	}

	/** 出力ディレクトリセット 4*/
	public void setOutputDir4(String dir) {
		this.setProperty(OUTPUT_DIR_4, convertValueString(dir));
	}

	/** 出力ディレクトリセット 8*/
	public void setOutputDir8(String dir) {
		this.setProperty(OUTPUT_DIR_8, convertValueString(dir));
	}

	/** 出力ディレクトリセット 16*/
	public void setOutputDir16(String dir) {
		this.setProperty(OUTPUT_DIR_16, convertValueString(dir));
	}

	/** 出力ディレクトリセット 32*/
	public void setOutputDir32(String dir) {
		this.setProperty(OUTPUT_DIR_32, convertValueString(dir));
	}

	/** 出力ディレクトリセット 128*/
	public void setOutputDir128(String dir) {
		this.setProperty(OUTPUT_DIR_128, convertValueString(dir));
	}

	/** 出力ディレクトリセット 512*/
	public void setOutputDir512(String dir) {
		this.setProperty(OUTPUT_DIR_512, convertValueString(dir));
	}

	/** 出力ディレクトリセット 1024*/
	public void setOutputDir1024(String dir) {
		this.setProperty(OUTPUT_DIR_1024, convertValueString(dir));
	}

	/**
	 * Stores the variable-length output directory setting as a single quoted string; getOutputDirs
	 * returns it unsplit and toString prints it only when it is set.
	 */
	public void setOutputDirs(String dir) {
		this.setProperty(OUTPUT_DIRS, convertValueString(dir));
	}

	/** 出力一時ディレクトリセット 1*/
	public void setOutputTempDir1(String dir) {
		this.setProperty(OUTPUT_TEMPDIR_1, convertValueString(dir));
	}

	/** 出力一時ディレクトリセット 2*/
	public void setOutputTempDir2(String dir) {
		this.setProperty(OUTPUT_TEMPDIR_2, convertValueString(dir));
	}

	/** 出力一時ディレクトリセット 4*/
	public void setOutputTempDir4(String dir) {
		this.setProperty(OUTPUT_TEMPDIR_4, convertValueString(dir));
	}

	/** 出力一時ディレクトリセット 8*/
	public void setOutputTempDir8(String dir) {
		this.setProperty(OUTPUT_TEMPDIR_8, convertValueString(dir));
	}

	/** 出力一時ディレクトリセット 16*/
	public void setOutputTempDir16(String dir) {
		this.setProperty(OUTPUT_TEMPDIR_16, convertValueString(dir));
	}

	/** 出力一時ディレクトリセット 32*/
	public void setOutputTempDir32(String dir) {
		this.setProperty(OUTPUT_TEMPDIR_32, convertValueString(dir));
	}

	/** 出力一時ディレクトリセット 128*/
	public void setOutputTempDir128(String dir) {
		this.setProperty(OUTPUT_TEMPDIR_128, convertValueString(dir));
	}

	/** 出力一時ディレクトリセット 512*/
	public void setOutputTempDir512(String dir) {
		this.setProperty(OUTPUT_TEMPDIR_512, convertValueString(dir));
	}

	/** 出力一時ディレクトリセット 1024*/
	public void setOutputTempDir1024(String dir) {
		this.setProperty(OUTPUT_TEMPDIR_1024, convertValueString(dir));
	}

	/**
	 * Counterpart of setOutputDirs for temporary directories; toString prints it beside
	 * OUTPUT_DIRS whether or not it is set.
	 */
	public void setOutputTempDirs(String dir) {
		this.setProperty(OUTPUT_TEMPDIRS, convertValueString(dir));
	}

	/**
	 * シリアル番号セット
	 *
	 * @param serial シリアル番号
	 */
	public void setSerialNumber(String serial) {
		setProperty(SERIAL_NUMBER, convertValueString(serial));
	}

	/**
	* 受渡フォルダセット
	*
	* @param ticketFolder 受渡フォルダ
	*/
	public void setTicketFolder(String ticketFolder) {
	setProperty(TICKET_FOLDER, convertValueString(ticketFolder));
	}

	/**
	 * Stores the recorder job ID quoted; getRecorderJobID returns it unquoted.
	 */
	public void setRecorderJobID(String recorderJobID) {
			setProperty(RECORDER_JOB_ID, convertValueString(recorderJobID));
	}

	/**
	 * Stores the additional setup directory quoted; getAdditionalSetupfileDir returns the plain
	 * String rather than a File.
	 */
	public void setAdditionalSetupfileDir(String dir) {
		setProperty(ADDITIONAL_SETUPFILE_DIR, convertValueString(dir));
	}



	/**
	 * files UNC格納パスセット
	 *
	 * @param uncInputPath files UNC格納パス
	 */

	private void setUncInputPath(String uncInputPath) {
		setProperty(UNC_INPUT_PATH, convertValueString(uncInputPath));
	}
	/**
	 * システム名取得
	 *
	 * @return String
	 */
	private String getSystemName() {
		return null;
	}

	/** 第1納品出力ディレクトリ 取得 */
	public String getOutputDir1() {
		return this.getProperty(OUTPUT_DIR_1);
	}

	/** 第2納品出力ディレクトリ 取得 */
	public String getOutputDir2() {
		return this.getProperty(OUTPUT_DIR_2);
	}

	/** 第3納品出力ディレクトリ 取得 */
	public String getOutputDir4() {
		return this.getProperty(OUTPUT_DIR_4);
	}

	/** 第4納品出力ディレクトリ 取得 */
	public String getOutputDir8() {
		return this.getProperty(OUTPUT_DIR_8);
	}

	/** 第5納品出力ディレクトリ 取得 */
	public String getOutputDir16() {
		return this.getProperty(OUTPUT_DIR_16);
	}

	/** 第6納品出力ディレクトリ 取得 */
	public String getOutputDir32() {
		return this.getProperty(OUTPUT_DIR_32);
	}

	/** 第7納品出力ディレクトリ 取得 */
	public String getOutputDir512() {
		return this.getProperty(OUTPUT_DIR_512);
	}

	/** 可変長第n納品出力ディレクトリ 取得 */
	public String getOutputDirs() {
		return this.getProperty(OUTPUT_DIRS);
	}

	/** 第1納品一時ディレクトリ 取得 */
	public String getOutputTempDir1() {
		return this.getProperty(OUTPUT_TEMPDIR_1);
	}

	/** 第2納品一時ディレクトリ 取得 */
	public String getOutputTempDir2() {
		return this.getProperty(OUTPUT_TEMPDIR_2);
	}

	/** 第3納品一時ディレクトリ 取得 */
	public String getOutputTempDir4() {
		return this.getProperty(OUTPUT_TEMPDIR_4);
	}

	/** 第4納品一時ディレクトリ 取得 */
	public String getOutputTempDir8() {
		return this.getProperty(OUTPUT_TEMPDIR_8);
	}

	/** 第5納品一時ディレクトリ 取得 */
	public String getOutputTempDir16() {
		return this.getProperty(OUTPUT_TEMPDIR_16);
	}

	/** 第6納品一時ディレクトリ 取得 */
	public String getOutputTempDir32() {
		return this.getProperty(OUTPUT_TEMPDIR_32);
	}

	/** 第7納品一時ディレクトリ 取得 */
	public String getOutputTempDir512() {
		return this.getProperty(OUTPUT_TEMPDIR_512);
	}

	/** 可変長第n納品一時ディレクトリ 取得 */
	public String getOutputTempDirs() {
		return this.getProperty(OUTPUT_TEMPDIRS);
	}

	/**
	 * 入力ファイルパス取得
	 *
	 * @return String
	 */
	public String getInputFilePath() {
		return this.getProperty(INPUT_PATH);
	}

	/**
	 * RECORDER重複checkJOB名 取得
	 *
	 * @return String
	 */
	public String getRecorderJobID() {
		return this.getProperty(RECORDER_JOB_ID);
	}

	/**
	 * 追加 セットアップファイルパス 取得
	 *
	 * @return String
	 */
	public String getAdditionalSetupfileDir() {
		return this.getProperty(ADDITIONAL_SETUPFILE_DIR);
	}

	/**
	 * タスクID取得（未設定または数値でなければ0）
	 *
	 * @return int
	 */
	public int getTaskId() {
		// Stays 0 when the key is absent or the text is not an integer, so callers cannot tell a
		// stored 0 from a missing value.
		int taskId = 0;
		try {
			String sTaskId = this.getProperty(TASK_ID);
			if(sTaskId!=null) {
				// getProperty has already removed the quotes, so a stored "\"42\"" is parsed as
				// "42" and yields 42.
				taskId = Integer.parseInt(sTaskId);
			}
		} catch (NumberFormatException e) {
			// A value such as "\"abc\"" ends here: the trace is printed and 0 is returned instead
			// of propagating the exception.
			e.printStackTrace();
		}
		return taskId;
	}

	/**
	 * パラメータファイルのフルパス＋ファイル名を返す
	 *
	 * @return File
	 */
	public File getParamFilePath() {

		// Stays null when no parameter file path has been stored.
		File file = null;

		try {
			// The quotes are stripped here, so a stored "\"/work/p.txt\"" becomes new
			// File("/work/p.txt").
			String path = getProperty(PARAM_FILE);
			if(path!=null) {
				file = new File(path);
			}
		} catch (NullPointerException e) {
		}

		return file;
	}

	/**
	 * Returns the stored setup directory as a File, or null when the key has never been set.
	 */
	public File getSetupFileDir() {

		File setupFileDir = null;
		try {
			String dirPath = getProperty(SETUPFILE_DIR);
			if(dirPath!=null) {
				setupFileDir = new File(dirPath);
			}
		} catch (NullPointerException e) {}

		return setupFileDir;
	}

	/**
	 * システム名取得
	 *
	 * @return String
	 */
	public String getAppName() {
		return this.getProperty(APP_NAME);
	}

	/**
	 * サブタスクID取得
	 *
	 * @return String
	 */
	public String getSubTaskId() {
		return this.getProperty(SUB_TASK_ID);
	}

	/**
	 * バイナリディレクトリ取得
	 *
	 * @return String
	 */
	private String getBinDir() {
		return null;
	}

	/**
	 * カレントホスト取得
	 *
	 * @return String
	 */
	public String getCurrentHost() {
		return this.getProperty(CURRENT_HOST);
	}

	/**
	 * ファイルコネクタ IPアドレス取得
	 *
	 * @return String
	 */
	private String getFcIp() {
		return null;
	}

	/**
	 * ファイルコネクタ ポート取得
	 *
	 * @return int
	 */
	private int getFcPort() {
		return 0;
	}

	/**
	 * メインホスト取得
	 *
	 * @return String
	 */
	public String getMainHost() {
		return this.getProperty(MAIN_HOST);
	}

	/** シリアル番号取得 */
	public String getSerialNumber() {
		return this.getProperty(SERIAL_NUMBER);
	}

	/**
	 * files UNC格納パス取得
	 *
	 * @return String
	 */
	private String getUncInputPath() {
		return null;
	}

	/**
	* @see java.util.Properties#getProperty(java.lang.String)
	*/
   public String getProperty(String key) {
	   // Reads the raw stored text, which the setters have wrapped in quotes.
	   String value = super.getProperty(key);
	   //Trimではなく、値の先頭と末尾の1文字（"）を取り除く
	   if (value != null) {
	   		// Drops exactly one character at each end whatever it is, so "\"abc\"" gives "abc"; a
	   		// stored value shorter than two characters makes substring throw
	   		// StringIndexOutOfBoundsException.
	   		value = value.substring(1, value.length() -1 );
	   }
	   return value;
   }

	/**
	* @see java.util.Properties#setProperty(String, String)
	*/
	public Object setProperty(String key, String value) {
	   // Stores the value exactly as passed with no quoting, and returns the previous raw (still
	   // quoted) value or null; only the typed setters add quotes.
	   return super.setProperty(key, value);
	}

	/**
	 * ""がなければ文字列の前後にくっつける
	 * @param input
	 * @return
	 */
	protected String convertValueString(String input) {
	   String v = input;
	   // Null is passed through untouched, leaving the caller's setProperty to fail on it.
	   if (v == null) {
		   return v;
	   }
	   // A leading quote is added only when missing, so "abc" becomes "\"abc" before the closing
	   // check below.
	   if ( !v.startsWith("\"") ) {
		   v = "\"" + v;
	   }
	   // Adds the closing quote when the text does not end with one, or when its only quote is the
	   // one at the start; e.g. a lone "\"" becomes "\"\"", while "\"abc\"" is left alone.
	   if ( !v.endsWith("\"") || (v.indexOf("\"") == v.lastIndexOf("\"")) ) {
		   v = v +"\"";
	   }
	   return v;
	}

	/**
	 * クラスの内容を文字列で表現
	 *
	 * @return String 出力文字列
	 */
	public String toString() {

		// Builds one line per key in a fixed order, using the platform line separator.
		StringBuffer buf = new StringBuffer();

		try {
			// Hashtable's hashCode is computed from the entries, so two instances with equal
			// contents print the same header.
			buf.append("//").append("InfoFileProperties " + super.hashCode()).append( System.getProperty("line.separator"));
			buf.append("**APP_NAME: " + getAppName()).append( System.getProperty("line.separator"));
			buf.append("**BIN_DIR: " + getBinDir()).append( System.getProperty("line.separator"));
			buf.append("**CURRENT_HOST: " + getCurrentHost()).append( System.getProperty("line.separator"));
			buf.append("**FC_IP: " + getFcIp()).append( System.getProperty("line.separator"));
			buf.append("**FC_PORT: " + getFcPort()).append( System.getProperty("line.separator"));
			buf.append("**INPUT_PATH: " + getInputFilePath()).append( System.getProperty("line.separator"));
			buf.append("**MAIN_HOST: " + getMainHost()).append( System.getProperty("line.separator"));
			buf.append("**PARAM_FILE: " + getParamFilePath()).append( System.getProperty("line.separator"));
			buf.append("**SETUPFILE_DIR: " + getSetupFileDir()).append( System.getProperty("line.separator"));
			buf.append("**SUB_TASK_ID: " + getSubTaskId()).append( System.getProperty("line.separator"));
			buf.append("**SYSTEM_NAME: " + getSystemName()).append( System.getProperty("line.separator"));
			buf.append("**TASK_ID: " + getTaskId()).append( System.getProperty("line.separator"));
			buf.append("**TICKET_FOLDER: " + getTicketFolder()).append( System.getProperty("line.separator"));
			buf.append("**UNC_INPUT_PATH: " + getUncInputPath()).append( System.getProperty("line.separator"));

			// Each output directory is printed with its temporary directory only when the output
			// directory is set; an unset temporary directory then prints as "null".
			if(getOutputDir1()!=null) {
				buf.append("**OUTPUT_DIR_1: " + getOutputDir1()).append( System.getProperty("line.separator"));
				buf.append("**OUTPUT_TEMPDIR_1: " + getOutputTempDir1()).append( System.getProperty("line.separator"));
			}
			if(getOutputDir2()!=null) {
				buf.append("**OUTPUT_DIR_2: " + getOutputDir2()).append( System.getProperty("line.separator"));
				buf.append("**OUTPUT_TEMPDIR_2: " + getOutputTempDir2()).append( System.getProperty("line.separator"));
			}
			if(getOutputDir4()!=null) {
			buf.append("**OUTPUT_DIR_4: " + getOutputDir4()).append( System.getProperty("line.separator"));
			buf.append("**OUTPUT_TEMPDIR_4: " + getOutputTempDir4()).append( System.getProperty("line.separator"));
			}
			if(getOutputDir8()!=null) {
			buf.append("**OUTPUT_DIR_8: " + getOutputDir8()).append( System.getProperty("line.separator"));
			buf.append("**OUTPUT_TEMPDIR_8: " + getOutputTempDir8()).append( System.getProperty("line.separator"));
			}
			if(getOutputDir16()!=null) {
				buf.append("**OUTPUT_DIR_16: " + getOutputDir16()).append( System.getProperty("line.separator"));
				buf.append("**OUTPUT_TEMPDIR_16: " + getOutputTempDir16()).append( System.getProperty("line.separator"));
			}
			if(getOutputDir32()!=null) {
			buf.append("**OUTPUT_DIR_32: " + getOutputDir32()).append( System.getProperty("line.separator"));
			buf.append("**OUTPUT_TEMPDIR_32: " + getOutputTempDir32()).append( System.getProperty("line.separator"));
			}
			if(getOutputDir512()!=null) {
			buf.append("**OUTPUT_DIR_512: " + getOutputDir512()).append( System.getProperty("line.separator"));
			buf.append("**OUTPUT_TEMPDIR_512: " + getOutputTempDir512()).append( System.getProperty("line.separator"));
			}
			if(getOutputDirs()!=null) {
				buf.append("**OUTPUT_DIRS: " + getOutputDirs()).append( System.getProperty("line.separator"));
				buf.append("**OUTPUT_TEMPDIRS: " + getOutputTempDirs()).append( System.getProperty("line.separator"));
			}
			// The serial number line is always printed, showing "null" when unset.
			buf.append("**SERIAL_NUMBER: " + getSerialNumber() ).append( System.getProperty("line.separator") );

		} catch (Exception e) {
			// Any failure, such as a stored value too short for getProperty, leaves the lines
			// already built and appends the Hashtable form of the raw entries after them.
			buf.append(super.toString());
		}

		return buf.toString();
	}


	/**
	 * 出力ディレクトリを番号指定でセット
	 * @param number
	 * @param dir
	 */
	public void setOutputDir_(int number, String dir) {
		// The slot number becomes part of the key, so number 128 writes "**OUTPUT_DIR_128: ", the
		// same entry as setOutputDir128, and any other number creates its own key.
		this.setProperty("**OUTPUT_DIR_" + String.valueOf(number) + ": ", convertValueString(dir));
	}

	/**
	 * 一時出力ディレクトリを番号指定でセット
	 * @param number
	 * @param dir
	 */
	public void setOutputTempDir_(int number, String dir) {
		// Uses the same key format as the OUTPUT_TEMPDIR constants, e.g. number 16 targets
		// "**OUTPUT_TEMPDIR_16: ".
		this.setProperty("**OUTPUT_TEMPDIR_" + String.valueOf(number) + ": ", convertValueString(dir));
	}

	/**
	 * 一時出力ディレクトリを番号指定で取得
	 * @param number
	 */
	public String getOutputTempDir_(int number) {
		// Returns the unquoted value, or null when that numbered slot was never stored.
		return this.getProperty("**OUTPUT_TEMPDIR_" + String.valueOf(number) + ": ");
	}

	/**
	 * 出力ディレクトリを番号指定で取得
	 * @param number
	 */
	public String getOutputDir_(int number) {
		// Reads any numbered slot, including numbers that have no fixed getter, e.g.
		// getOutputDir_(1024) reads the entry written by setOutputDir1024.
		return this.getProperty("**OUTPUT_DIR_" + String.valueOf(number) + ": ");
	}

	/**
	 * 受渡フォルダ取得
	 *
	 * @return File
	 */
	public File getTicketFolder() {

	File ticketFolder = null;

	try {
	// Quotes are stripped before the path becomes a File; a missing key leaves the result null.
	String ticketFolderPath = getProperty(TICKET_FOLDER);
		if(ticketFolderPath!=null) {
			ticketFolder = new File(ticketFolderPath);
		}
	} catch (NullPointerException e) {
	}

	return ticketFolder;
	}

	/**
	 * Collects the set output directories of slots 1, 2, 4, 8, 16, 32 and 512, in that order,
	 * skipping unset slots; with none set the result is an empty array.
	 */
	public File[] getAllOutputDir() {
		List outputDirList = new ArrayList();
		if(getOutputDir1()!=null) {
			outputDirList.add(new File(getOutputDir1()));
		}
		if(getOutputDir2()!=null) {
			outputDirList.add(new File(getOutputDir2()));
		}
		if(getOutputDir4()!=null) {
			outputDirList.add(new File(getOutputDir4()));
		}
		if(getOutputDir8()!=null) {
			outputDirList.add(new File(getOutputDir8()));
		}
		if(getOutputDir16()!=null) {
			outputDirList.add(new File(getOutputDir16()));
		}
		if(getOutputDir32()!=null) {
			outputDirList.add(new File(getOutputDir32()));
		}
		if(getOutputDir512()!=null) {
			outputDirList.add(new File(getOutputDir512()));
		}

		// Passing a zero-length File array makes toArray allocate a File[] of the list's size, so
		// the cast holds.
		return (File[])outputDirList.toArray(new File[]{});
	}

	/**
	 * Same collection as getAllOutputDir, over the temporary directory slots 1, 2, 4, 8, 16, 32
	 * and 512.
	 */
	public File[] getAllOutputTempDir() {
		List outputTempDirList = new ArrayList();
		if(getOutputTempDir1()!=null) {
			outputTempDirList.add(new File(getOutputTempDir1()));
		}
		if(getOutputTempDir2()!=null) {
			outputTempDirList.add(new File(getOutputTempDir2()));
		}
		if(getOutputTempDir4()!=null) {
			outputTempDirList.add(new File(getOutputTempDir4()));
		}
		if(getOutputTempDir8()!=null) {
			outputTempDirList.add(new File(getOutputTempDir8()));
		}
		if(getOutputTempDir16()!=null) {
			outputTempDirList.add(new File(getOutputTempDir16()));
		}
		if(getOutputTempDir32()!=null) {
			outputTempDirList.add(new File(getOutputTempDir32()));
		}
		if(getOutputTempDir512()!=null) {
			outputTempDirList.add(new File(getOutputTempDir512()));
		}

		// The returned array has no null elements, because unset slots were never added.
		return (File[])outputTempDirList.toArray(new File[]{});
	}
}
