/*
 * Hands out event IDs made of e, a yyMMdd date, a hyphen and a number, with 5 passed to the
 * superclass as the digit count. It also keeps, per date, the last accepted number in a tmp
 * directory beside the save file. The superclass produces candidates through getNextID.
 * nextEventID passes each candidate to saveEventID, which accepts it only when its number is above
 * the one recorded for that date, then writes the new number to the tmp file named after the date.
 * eventIDMap mirrors those files in memory. It is filled once at construction and pruned, together
 * with files older than 14 days, whenever a date with no entry is first seen.
 */
package jp.co.pelvalix.egleg.flc.event;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import jp.co.pelvalix.swc.util.DateFormatIDGenerator;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/** 
 * 通知イベントの通番（EventID）を生成するクラスです。<br>
 * 
 * <br>
 * EventIDの形式は eyyMMdd-通番 で、通番部分は5桁です。<br>
 * 日付ごとの最終通番を一時ディレクトリ tmp に保存し、<br>
 * 14日より古い日付のファイルは削除します。<br>
 */

public class EventIDGenerator extends DateFormatIDGenerator {
    
    
    /** クラス名 */
    private static final String CNAME = EventIDGenerator.class.getSimpleName();

    /** 保存ファイル名 */
    private static final String SAVE_FILE_NAME = "EventID.txt";

    /** 保証する桁数 */
    private static final int EVENT_ID_DIGITS = 5;

    /** イベントID取得用のフォーマット */
    private static final SimpleDateFormat FORMAT = 
        new SimpleDateFormat("'e'yyMMdd'-'");

    /** 一時ディレクトリ */
    private File tempDir;

    /** 日付ごとの最終通番のマップ */
    private Properties eventIDMap;

    /**
     * 何もしません。<br>
     */
    public synchronized void reset() {
        //何もしない
    }
    /**
     * コンストラクタ。<br>
     * 通知イベントの通番を生成するクラス。
     * @param saveDir 保存ディレクトリ
     */
    public EventIDGenerator(final File saveDir) {
        // initialize relies on getSaveFilePath from the superclass, so it can only run after super
        // has stored the file name and directory.
        super(SAVE_FILE_NAME, EVENT_ID_DIGITS, saveDir, FORMAT);
        initialize();
    }
    
    /**
     * eventIDを得る
     * @return eventID一意なID
     */
    public String nextEventID() {
        String newValue = null;
        for (int i = 1; ; i++) {
            // After 10000 rejected candidates the loop exits and the last rejected candidate is
            // still returned.
            if (i > 10000) {
                // 試行回数の上限を超えた
                LoggerHolder.getLogger().warning(
                    new LogMessage("Failed next eventID", 
                    "nextEventID()", CNAME));
                break;
            }
            newValue = super.getNextID();
            // False means the number was not above the saved one for its date, or an unexpected
            // exception occurred, so another candidate is drawn.
            if (saveEventID(newValue)) {
                // 保存に成功したので、この値を返す
                break;
            }
        }
        return newValue;
    }

    /**
     * 一時ディレクトリを作成し、その中のファイルから日付ごとの最終通番を読み込む。
     */
    private void initialize() {
        eventIDMap = new Properties();
        // tmp sits in the directory that holds the save file; an existing directory is left as is.
        tempDir = new File(new File(getSaveFilePath()).getParentFile(), "tmp");
        tempDir.mkdirs();
        File files[] = tempDir.listFiles();
        if (files != null) {
            // 一時ディレクトリのファイルごとに最終通番を登録
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                try {
                    // The key is the file name, which is the six date digits that getDate yields,
                    // and the value is the file's last line. An empty file gives null, which
                    // Properties rejects with NullPointerException, so that file is logged and
                    // skipped.
                    eventIDMap.setProperty(file.getName(), loadEventID(file));
                } catch (Exception ex) {
                    String msg = "Catch " + ex.getClass() + " : " + ex.getMessage();
                    LoggerHolder.getLogger().warning(
                        new LogMessage(msg, "initialize()", CNAME));
                }
            }
        }
    }
    
    /**
     * 一時ディレクトリからeventIDとなるデータを取得する
     * @param file ロードするファイル
     * @return eventIDとなる文字列
     * @throws IOException ファイル読み込み例外
     */
    private String loadEventID(final File file) throws IOException {
        BufferedReader reader = 
            new BufferedReader(new InputStreamReader(new FileInputStream(file)));
        String value = null;
        // Only the last line read is kept, trimmed.
        while (reader.ready()) {
            value = reader.readLine();
            value = value.trim();
        }
        reader.close();
        return value;
    }
    
    /**
     * 一時ディレクトリやその他のデータを使用してeventIDを保存する
     * @param eventID 保存するeventID
     * @return 保存に成功すればtrue 失敗すればfalse
     */
    private synchronized boolean saveEventID(final String eventID) {
        boolean saveResult = true;
        try {
            String date = getDate(eventID);
            // A date already in the map is checked against its saved number; a new date has
            // nothing to compare with, so its candidate is accepted after old files are purged.
            if (eventIDMap.containsKey(date)) {
                saveResult = isValidateEventID(eventIDMap.getProperty(date), eventID);
            } else {
                removeOverTimeFile();
            }
            if (saveResult) {
                saveEventID(new File(tempDir, date), eventID);
            }
        } catch (IOException ex) {
            String msg = "Catch " + ex.getClass() + " : " + ex.getMessage();
            LoggerHolder.getLogger().warning(
                new LogMessage(msg, "saveEventID(String)", CNAME));
        } catch (Exception ex) {
            saveResult = false;
            String msg = "Catch " + ex.getClass() + " : " + ex.getMessage();
            LoggerHolder.getLogger().warning(
                new LogMessage(msg, "saveEventID(String)", CNAME));
        }
        return saveResult;
    }
    
    /** 
     * 14日以上前の日時が書かれたファイルは削除する。
     */
    private void removeOverTimeFile() {
        File[] oldFiles = tempDir.listFiles();
        if (oldFiles != null) {
            // The cutoff is now minus 14 days of milliseconds, formatted with FORMAT and cut back
            // to its six yyMMdd digits, so it compares directly with the tmp file names.
            String overTime = getDate(FORMAT.format(new Date(new Date().getTime() - 14L * 24 * 60 * 60 * 1000)));
            for (int i = 0; i < oldFiles.length; i++) {
                File oldFile = oldFiles[i];
                // Deleting the file and removing its map key together keeps the map equal to the
                // directory contents.
                if (isOverTime(oldFile, overTime)) {
                    String key = oldFile.getName();
                    oldFile.delete();
                    eventIDMap.remove(key);
                }
            }
        }
    }
    
    /**
     * EventIDのデータファイルが14日以上経過しているかどうか
     * @param file ファイル名
     * @param overTime ２週間に当たる日
     * @return 時間を経過しているか（trueならば、経過している）
     */
    private boolean isOverTime(final File file, final String overTime) {
        // yyMMdd names sort in date order, so a name below the cutoff is older than 14 days; the
        // cutoff day itself is kept.
        return  file.getName().compareToIgnoreCase(overTime) < 0;
    }
    
    /**
     * 保存済みの通番と現在の通番を比較する。
     * 保存済みの通番の方が大きい場合は、最終IDをそれに合わせる。
     * @param saveEventID 保存済みの通番
     * @param eventID 現在のeventID
     * @return 現在の通番が保存済みの通番より大きければtrue
     */
    private boolean isValidateEventID(final String saveEventID, final String eventID) {
        // Worked cases: saved 5 and candidate 6 returns true, and saved 5 and candidate 5 returns
        // false, so a duplicate is refused. Saved 8 and candidate 3 logs a warning and asks the
        // superclass to move its last ID to 8; it returns true only if the value reported back is
        // above 8.
        int number = getCount(eventID);
        int saveNumber = 0;
        try {
            saveNumber = Integer.parseInt(saveEventID);
            if (saveNumber > number) {
                LoggerHolder.getLogger().warning(
                    new LogMessage("EventID.txt has invalid number... -> tmp ID is " + saveNumber + " > EventID.txt ID is " + number, 
                    "isValidateEventID(String inSaveEventID, String inEventID)", CNAME));
                // 保存済みの通番に合わせて最終IDを設定する
                number = super.setLastID(saveNumber);
                // 設定後の値が保存済みの通番と異なる場合は、その値を保存する
                if (number != saveNumber) {
                    String date = getDate(eventID);
                    // A bare number is passed as the ID; getCount still parses it because
                    // indexOf("-") is -1, so the substring starts at 0.
                    saveEventID(new File(tempDir, date), new Integer(number).toString());
                }
            }
        } catch (NumberFormatException ex) {
            LoggerHolder.getLogger().warning(
                new LogMessage("eventID is not number... ->" + number, 
                "isValidateEventID(String inSaveEventID, String inEventID)", CNAME));
            // An unreadable saved value is treated as one below the candidate, so the candidate is
            // accepted and its number overwrites the bad entry.
            saveNumber = number - 1;
        } catch (IOException ex) {
            // 一時ファイルへ保存できなかった場合は警告のみ
            LoggerHolder.getLogger().warning(
                new LogMessage("Faild to save a tmp file for eventID. -> " + this.tempDir + "\\" + getDate(eventID),
                "isValidateEventID(String inSaveEventID, String inEventID)", CNAME));
        }
        return saveNumber < number;        
    }
    /**
     * @param inFile 情報を保存するファイル
     * @param inEventID 保存するEventID
     * @return 常にtrue
     * @throws IOException ファイルへの書き込み例外
     */
    private boolean saveEventID(final File inFile, final String inEventID) throws IOException {
        boolean result = true;
        // Only the number part is stored, which is why isValidateEventID can parse the saved value
        // with Integer.parseInt. The map is updated before the write, so it changes even when the
        // write throws, and the file is overwritten rather than appended.
        String number = Integer.toString(getCount(inEventID));
        eventIDMap.setProperty(inFile.getName(), number);
        BufferedWriter writer =
            new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(inFile)));
        writer.write(number);
        writer.flush();
        writer.close();
        return result;
    }

    /**
     * イベントIDから番号を取得
     * @param eventID イベントID
     * @return イベントIDの番号部分
     */
    private int getCount(final String eventID) {
        // For an ID ending in -00042 this returns 42, because parseInt drops the leading zeros.
        return Integer.parseInt(eventID.substring((eventID.indexOf("-") + 1), eventID.length()));
    }
    
    /**
     * eventIDから日付を取得する
     * @param eventID 日付を取り出すイベントID
     * @return　日付け
     */
    private String getDate(final String eventID) {
        // Takes the text between the first e and the first hyphen, which is the six date digits;
        // that string is both the map key and the tmp file name.
        return eventID.substring((eventID.indexOf("e") + 1), eventID.indexOf("-"));
    }
}
// EOF
