/*
 * Works with event log file names of the form Event, an eight-digit date, a hyphen, a six-digit
 * time and .xml. It builds these names from millisecond times, checks the form, splits out the
 * date and time parts, converts them back to milliseconds, and lists matching names in a folder by
 * time range or by start point. All methods are reached through the single instance from
 * getInstance. The only shared field is the parse format, which is used only under a lock on
 * itself. The range and start-point listings filter the raw name list from
 * getEventLogFileList(File); the start-point forms also keep the last file that precedes the
 * start.
 */
package jp.co.pelvalix.egleg.capi.event;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * イベントのファイルフィルタ
 * 
 */
public class EventFileFilter {

	private static EventFileFilter mEventFileFilter;
	
	public static final String CLASS_NAME = "EventFileFilter";

	/** フォーマッタ 取り扱いする際はクラス同期を図ってください */
	private static final SimpleDateFormat EVENTLOG_FORMAT
		= new SimpleDateFormat("yyyyMMddHHmmss");

	/**
	 * コンストラクタ
	 */
	private EventFileFilter() {
	}

	/**
	 * 「Event」と「.xml」の間の文字列を取得する
	 * 
	 * @param inName 日付を得たいファイル名
	 * @return 切り出された日付の文字列
	 */
	public String eductionDate(String inName) {
		String eventHeader = "Event";
		// Takes the text between the first "Event" and the first ".xml", so
		// EventYYYYMMDD-HHMMSS.xml gives YYYYMMDD-HHMMSS.
		int start = inName.indexOf(eventHeader) + eventHeader.length();
		int last = inName.indexOf(".xml");
		return inName.substring(start, last);
	}

	/**
	 * ディレクトリ内の｢EventYYYYMMDD-HHMMSS.xml｣だけをフィルタして文字配列として取得
	 * 
	 * @param inDir
	 *            ディレクトリフォルダ
	 * @return ファイル一覧
	 * @throws NullPointerException
	 *             イベントログフォルダが未設定の場合
	 */
	public String[] getEventLogFileList(File inDir) {

		// File.list returns null when the folder is missing or unreadable, and it does not
		// guarantee name order; the callers here check for null.
		return inDir.list(new FilenameFilter() {
			public boolean accept(File file, String name) {
				return isEventLog(name);
			}
		});
	}

	/**
	 * ディレクトリ内の｢EventYYYYMMDD-HHMMSS.xml｣だけをフィルタして文字配列として取得
	 * (指定した日付範囲に該当するイベントログのみ取得)
	 * 
	 * @param inDir
	 *            ディレクトリフォルダ
	 * @param inStart
	 *            取得開始日時
	 * @param inEnd
	 *            取得最終日時
	 * @return ファイル一覧
	 * @throws NullPointerException
	 *             イベントログフォルダが未設定の場合
	 */
	public String[] getEventLogFileList(File inDir, long inStart, long inEnd) {

		List resultList = new ArrayList();
		// The bounds are turned into file names so the check can compare name parts.
		String strStart = getNewFileName(inStart);
		String strEnd = getNewFileName(inEnd);

		String[] list = getEventLogFileList(inDir);
		if (null != list) {
			for (int i = 0; i < list.length; i++) {
				String str = list[i];
				// Keeps names from the start's calendar day whose timestamp is no later than the
				// end; see isValidateRange.
				if (isValidateRange(strStart, strEnd, str)) {
					resultList.add(str);
				}
			}
		}

		return (String[]) resultList.toArray(new String[0]);

	}

	/**
	 * ディレクトリ内の｢EventYYYYMMDD-HHMMSS.xml｣だけをフィルタして文字配列として取得
	 * (指定した日時以後のログ)<br>
	 * ただし開始時刻前のファイルも1つ取得します。<br>
	 * 
	 * @param inDir
	 *            ディレクトリフォルダ
	 * @param inAfterTime
	 *            指定した日時（ミリ秒）
	 * @return ファイル一覧 存在しない場合はサイズ0の配列
	 * @throws NullPointerException
	 *             引数が不正、または引数のDateがイベントログのフォーマットにセットできない場合
	 */
	public String[] getEventLogFileList(File inDir, long inAfterTime) {

		List resultList = new ArrayList();
		String[] list = getEventLogFileList(inDir);
		// before holds the newest non-matching name seen since the last match. When names come in
		// ascending order, this is the last file started before inAfterTime, which can still hold
		// events after that time.
		String before = null;

		if (null != list) {
			for (int i = 0; i < list.length; i++) {
				String str = list[i];
				// A file counts as after the start only when its name time is strictly greater
				// than inAfterTime.
				if (isValidateAfterTime(inAfterTime, getLongFromFileName(str))) {
					// 開始時刻以降のファイルは
					// 開始時刻以前のファイルも含める
					if (before != null) {
						resultList.add(before);
						before = null;
					}
					resultList.add(str);
				} else {
					// 開始時刻以前のファイル
					// 書き換えを行う
					before = str;
				}
			}
			// With no later file at all, the last earlier file is still returned.
			if (before != null) {
				// 開始時刻以前のファイルが一つ見つかった場合は含める
				resultList.add(before);
			}
		}
		return (String[]) resultList.toArray(new String[0]);
	}

	/**
	 * ディレクトリ内の｢EventYYYYMMDD-HHMMSS.xml｣だけをフィルタして文字配列として取得
	 * (指定時間以降からフォルダ内のログ)<br>
	 * ただし開始時刻前のファイルも1つ取得します。<br>
	 * 
	 * @param inDir
	 *            ディレクトリフォルダ
	 * @param inAfterTimeStr
	 *            指定したファイル名文字列
	 * @return ファイル一覧 存在しない場合はサイズ0の配列
	 * @throws NullPointerException
	 *             引数が不正、または引数のDateがイベントログのフォーマットにセットできない場合
	 */
	public String[] getEventLogFileList(File inDir, String inAfterTimeStr) {

		List resultList = new ArrayList();
		String[] list = null;
		String before = null;

		// Takes the characters after the first one, up to the first hyphen; for an ID like
		// e123456-00001 this gives 123456.
		String indicatorStr = inAfterTimeStr.substring(1,
				inAfterTimeStr.indexOf('-'));

		list = getEventLogFileList(inDir);

		if (null != list) {
			for (int i = 0; i < list.length; i++) {
				String str = list[i];
				// Characters 7 to 12 of a name are the last six digits of the eight-digit date
				// (YYMMDD). The ID's six digits are compared as text against them, and a file is
				// kept when the indicator is equal or smaller.
				int cmp =
					indicatorStr.compareTo(str.substring(7, 13));

				if (0 >= cmp) {
					// 開始時刻以降のファイルは
					// 開始時刻以前のファイルも含める
					if (before != null) {
						resultList.add(before);
						before = null;
					}
					resultList.add(str);
				} else {
					// 開始時刻以前のファイル
					// 書き換えを行う
					before = str;
				}
			}
			if (before != null) {
				// 開始時刻以前のファイルが一つ見つかった場合は入れる
				resultList.add(before);
			}
		}
		return (String[]) resultList.toArray(new String[0]);
	}

	/**
	 * 指定の日時に該当するログのファイル名を取得する
	 * 
	 * @param inDir
	 *            ディレクトリフォルダ
	 * @param inTimeMs
	 *            日時（ミリ秒）
	 * @param isChangeDay
	 *            当日のログのみを対象とするか
	 * @return ファイル名
	 */
	public String getFileName(File inDir, long inTimeMs, boolean isChangeDay) {
		// Builds the name the log for inTimeMs would get, then prefers an existing log from the
		// same day.
		Date date = new Date(inTimeMs);
		SimpleDateFormat month = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat time = new SimpleDateFormat("HHmmss");
		String newFilename = createEventLogFileName(month.format(date), time
				.format(date));

		return getLatestDateFileName(inDir, newFilename, isChangeDay);
	}

	/**
	 * フィルタ条件に当てはまるファイル名を調査する
	 * 
	 * @param inDir
	 *            ディレクトリフォルダ
	 * @param inDefName
	 *            デフォルトのファイル名
	 * @param inIsDayCheck
	 *            当日のログか調べるフラグ
	 * @return フィルタ条件に対応したファイル名
	 */
	private String getLatestDateFileName(final File inDir, String inDefName,
			final boolean inIsDayCheck) {

		String result = null;

		// The filter keeps only valid event log names and, when inIsDayCheck is true, only those
		// whose date equals today's date from the current clock.
		File[] list = inDir.listFiles(new FileFilter() {

			public boolean accept(File file) {
				boolean isValidate = true;
				String filename = file.getName();
				isValidate = isEventLog(filename);
				if (isValidate && inIsDayCheck) {
					// 当日のログかチェックする
					String evaluation = removeTime(eductionDate(filename));
					String today = removeTime(eductionDate(getNewFileName(new Date()
							.getTime())));
					isValidate = evaluation.equals(today);
				}
				return isValidate;
			}

		});

		if (list != null && 0 < list.length) {
			// Takes the last element of listFiles as the latest, so the result depends on the
			// listing's order. If that file's date part equals the default name's, its name is
			// returned; otherwise the default is. For a default dated D, an existing
			// EventD-080000.xml that comes last is returned in place of the default.
			String lastFile = list[list.length - 1].getName();
			String currentFilename = inDefName;
			String evaluation = removeTime(eductionDate(currentFilename));
			String lastFilename = removeTime(eductionDate(lastFile));
			
			if (lastFilename.equals(evaluation)) {
				result = lastFile;
			} else {
				result = currentFilename;
			}

		} else {
			result = inDefName;
		}
		return result;
	}

	/**
	 * 新しいイベントログ名を作る
	 * 
	 * @param inDate
	 *            作成する時刻
	 * @return イベントログ名
	 */
	public String getNewFileName(final long inDate) {
		// The formatters are created on each call, so no lock is needed; the name uses the JVM's
		// default time zone.
		Date date = new Date(inDate);
		SimpleDateFormat month = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat time = new SimpleDateFormat("HHmmss");
		String newName = createEventLogFileName(month.format(date), time
				.format(date));
		return newName;
	}

	/**
	 * イベントログの命名基準に適合しているか検査
	 * 
	 * @param inName
	 *            検査するイベントログ名
	 * @return 適合：true 逸脱：false
	 */
	public boolean isEventLog(final String inName) {
		boolean result = false;

		if (inName == null) {
			return result;
		}

		// matches() requires the whole name to fit the pattern, which is compiled on every call.
		Pattern nameRule
			= Pattern.compile("(Event)([0-9]{8})-([0-9]{6})(.xml)");
		Matcher nameMatcher = nameRule.matcher(inName);

		return nameMatcher.matches();
	}

	/**
	 * 時刻の情報を取り除く
	 * 
	 * @param inTime
	 *            時刻項目が含まれたファイル名
	 * @return 時刻を取り除いたファイル名
	 */
	public String removeTime(String inTime) {
		int indexTime = -1;
		String result = null;

		// Cuts at the first hyphen, so YYYYMMDD-HHMMSS gives YYYYMMDD; text without a hyphen is
		// returned as is.
		indexTime = inTime.indexOf("-");
		if (indexTime != -1){
			result = inTime.substring(0, indexTime);
		} else {
			result = inTime;
		}
		return result;
	}

	/**
	 * 日付を除く
	 * 
	 * @param inDate
	 *            日付項目が含まれたファイル名
	 * @return 日付を取り除いたファイル名
	 */
	public String removeDate(String inDate) {
		int indexDate = -1;
		String result = null;

		// Keeps what follows the first hyphen, so YYYYMMDD-HHMMSS gives HHMMSS.
		indexDate = inDate.indexOf("-");
		if (indexDate != -1) {
			result = inDate.substring(indexDate + 1);
		} else {
			result = inDate;
		}
		return result;
	}
	
	/**
	 * イベントファイルログの命名基準に基づいてイベントログ名を作る
	 * 
	 * @param inDay
	 *            イベントログの日付項目
	 * @param inTime
	 *            イベントログの時刻項目
	 * @return 作成したイベントログ名
	 */
	private String createEventLogFileName(String inDay, String inTime) {
		String eventLogName = "Event" + inDay + "-" + inTime + ".xml";
		return eventLogName;
	}

	/**
	 * 比較対象文字列の日付が開始・終了日時の範囲にあるかを返す
	 * （ファイル名チェック）
	 * 
	 * @param inStart
	 *            取得開始日時のイベントログ名
	 * @param inEnd
	 *            取得終了日時のイベントログ名
	 * @param inCompare
	 *            比較対象文字列（イベントログ日付）
	 * @return 判定結果
	 */
	private boolean isValidateRange(String inStart, String inEnd,
			String inCompare) {
		// ret stays true when any parse fails, so a name that cannot be parsed is kept after a
		// warning is logged.
		boolean ret = true;
		// The pattern has yyyyMMdd, matching input such as "20240115-103000".
		// The end comparison depends on this parsing.
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd-HHmmss");

		try {
			String start = removeTime(eductionDate(inStart));
			String compare = eductionDate(inCompare);
			long end = sdf2.parse(eductionDate(inEnd)).getTime();
			long base = sdf2.parse(compare).getTime();
			// Both conditions must hold: the file has the same date part as the start name, and it
			// is not later than the end. Only the start's date is compared, so a file earlier in
			// that day than the start time is still kept.
			ret = start.equals(removeTime(compare)) && base <= end;
		} catch (Exception e) {
			LoggerHolder.getLogger().warning(new LogMessage(
					"Failed eduction date.", "inValidateRange(String,String,String)", CLASS_NAME));
		}

		return ret;
	}

	/**
	 * 開始日時以降に新しいログになっているかを判定する
	 * （ファイル名チェック）
	 * 
	 * @param inAfterTime
	 *            開始日時
	 * @param inFileLongDate
	 *            対象ログの日時
	 * @return 判定結果
	 */
	private boolean isValidateAfterTime(long inAfterTime, long inFileLongDate) {
		try {
			// The test is strictly greater, so a log whose name time equals inAfterTime is not
			// counted as after it.
			if (inAfterTime < inFileLongDate) {
				return true;
			}
		} catch (Exception e) {
			LoggerHolder.getLogger().warning(new LogMessage(
					"Failed compare time.", "isValidateAfterTime(long,long)", CLASS_NAME));
		}
		return false;
	}

	/**
	 * 日付（long型）をログファイル名から取得する。
	 * 
	 * @param inFileName
	 *            ファイル名
	 * @return 日付（1970-01-01 09:00:00.000からの経過ミリ秒）
	 */
	public long getLongFromFileName(final String inFileName) {
		long result = 0;
		if (!isEventLog(inFileName)) {
			return result;
		}
		String time = eductionDate(inFileName);
		// Joins the date and time without the hyphen into the 14 digits yyyyMMddHHmmss that
		// EVENTLOG_FORMAT parses; names failing isEventLog give 0.
		result = toLongEventDate(removeTime(time)
				+ removeDate(time));
		return result;
	}

	/**
	 * 日付（long型）をログファイル名から取得する。
	 * 
	 * @param inDate
	 *            イベントログのフォーマットで定義されている日付文字列
	 * @return 日付（1970-01-01 09:00:00.000からの経過ミリ秒）
	 */
	public long toLongEventDate(final String inDate) {
		long result = 0;
		Calendar calendar = Calendar.getInstance();
		// SimpleDateFormat is not thread-safe, so the shared instance is used only inside this
		// lock; any parse failure leaves result at 0.
		synchronized (EVENTLOG_FORMAT) {
			try {
				Date date = EVENTLOG_FORMAT.parse(inDate);
				calendar.setTime(date);
				result = calendar.getTimeInMillis();
			} catch (Exception e) {
				// 処理なし
			}
		}
		return result;
	}
	
	
	/**
	 * シングルトンインスタンスを取得する
	 * @return インスタンス
	 */
	public static synchronized EventFileFilter getInstance() {
		// Lazy creation under the class lock gives one instance shared by all callers.
		if (mEventFileFilter == null) {
			mEventFileFilter = new EventFileFilter();
		}
		return(mEventFileFilter);
	}
}
