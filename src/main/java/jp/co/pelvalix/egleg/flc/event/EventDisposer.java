/*
 * Deletes event log XML files that are older than the retention period from one directory, each
 * time action() runs, unless the retention in days is negative. A file is a candidate when its
 * whole name matches Event, eight digits, anything, then .xml. It is expired when its name sorts
 * before "Event" plus the cutoff date and it is not listed in the receiver index file in the same
 * directory. A file of the same name in the temp subdirectory is removed along with each expired
 * file. The expired files first go to the file event recorder so their IDs leave the error event
 * index, and only then are they deleted.
 */
package jp.co.pelvalix.egleg.flc.event;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.cln.DefaultPeriodicProcessor;
import jp.co.pelvalix.egleg.rlx.eventoptionreceiver.RlxEventOptionReceiverIndex;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/** 
 * 保存期間を過ぎたEventLogファイルを定期的に削除するクラスです。<br>
 * 
 * <br>
 * （コンストラクタ例）<br>
 * new EventDisposer(intervalTime,<br>
 *  &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;disposeTime,<br>
 *  &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;logDirPath);<br>
 * <br>
 * 受信者インデックスに登録されているファイルは削除しません。
 */
public class EventDisposer extends DefaultPeriodicProcessor {
    
    private static final String CLASS_NAME = "EventDisposer";
    
    /** 保存期間（日数）。負の場合は削除しない */
    private long mDisposeTime = 0;
    
    /** イベントログディレクトリ */
    private File mEventLogDir = null;
    /** イベントログファイルを特定するためのパターン */
    private Pattern mEventFilenamePattern = null;
    /** 受信者インデックスファイル名 */
    private static final String FILENAME_INDEX = "EventOptionReceiverIndex.xml";
    
    /** ファイルフィルタ */
    private FileFilter mEventFileFilter = null;
    
    /**
     * コンストラクタ。<br>
     * @param intervalTime スレッド処理間隔
     * @param disposeTime  この日数より古いイベントログファイルを削除。
     * @param logDirPath イベントログディレクトリ
     */
    public EventDisposer(long intervalTime, long disposeTime, String logDirPath) {
        super(intervalTime);
        this.mDisposeTime = disposeTime;
        mEventLogDir = new File(logDirPath);
        // matches() must cover the whole name, so Event12345678_a.xml passes while
        // Event12345678.xml.bak or a seven-digit name does not; those eight digits are what
        // getExpiredFilenamePrefix compares against.
        mEventFilenamePattern = Pattern.compile("Event\\d{8}.*\\.xml");
        mEventFileFilter = new FileFilter() {
            /**
             * {@link FileFilter#accept}
             */
            public boolean accept(File file) {
                // Only the name is tested, so a directory with a matching name is accepted as
                // well.
                return file.exists() && mEventFilenamePattern.matcher(file.getName()).matches();
            }
        };
    }
    /**
     * {@inheritDoc}<br>
     * スレッド処理を行います。<br>
     */
    @Override
    public void action() {
        // A retention of zero still runs, with today as the cutoff, so every file dated before
        // today is removed.
        if (0L > mDisposeTime) {
            return;
        }
        LoggerHolder.getLogger().notice(
            new LogMessage(
                "Periodic Process Begin.", "action()",
                CLASS_NAME));
        
        // 削除前にエラーイベントインデックスから対象のイベントIDを除く
        File[] deleteFile = getExpiredEventFiles();
        // A WrongNotifyEventException here is caught and logged inside the call, so the deletion
        // loop below still runs.
        removeEventIDOnErrorEventIndex(deleteFile);
        for (File expiredFile : deleteFile) {
            expiredFile.delete();
            LoggerHolder.getLogger().notice(
                new LogMessage("deleted : " + expiredFile.getPath(), "action()",
                    CLASS_NAME));
        }
        
        LoggerHolder.getLogger().notice(
            new LogMessage(
                "Periodic Process End.", "action()",
                CLASS_NAME));
    }
    /**
     * @return 保存期間を過ぎた削除対象のファイル。
     */
    private File[] getExpiredEventFiles() {
        File[] eventFiles = getEventFiles(mEventLogDir);
        List<String> receiverFilenames = Arrays.asList(getReceiverFilenames());
        // The prefix is "Event" plus a yyyyMMdd date, in the same form as the file names, so plain
        // string order below matches date order.
        String expiredFilenamePrefix = getExpiredFilenamePrefix();
        List<File> deleteFileList = new ArrayList<File>();
        for (File eventFile : eventFiles) {
            String eventFilename = eventFile.getName();
            // Worked case: with a retention of 7 the prefix carries the date seven days back. A
            // file from that very day begins with the prefix and so sorts after it, and is kept.
            // Any earlier day sorts before it and is expired.
            if (0 > eventFilename.compareTo(expiredFilenamePrefix)) {
                // 受信者インデックスに登録されているファイルは残す
                if (receiverFilenames.contains(eventFilename)) {
                    continue;
                }
                deleteFileList.add(eventFile);
                // temp ディレクトリにある同名ファイルも削除対象にする
                File eventFileOTS = new File(new File(mEventLogDir, "temp"), eventFilename);
                if(eventFileOTS.exists() && eventFileOTS.isFile()) {
                    deleteFileList.add(eventFileOTS);
                }
            }
        }
        return deleteFileList.toArray(new File[0]);
    }
    /**
     * @return 期限切れファイル名の接頭辞。
     */
    private String getExpiredFilenamePrefix() {
        Calendar calendar = Calendar.getInstance();
        // Whole calendar days are subtracted from the current local date and time; only the date
        // part is formatted, so the time of day does not affect the cutoff.
        calendar.add(Calendar.DATE, 0 - (int) mDisposeTime);
        return "Event" + new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
    }
    /**
     * @return EventLogFiles ディレクトリ内にあるイベントログファイル。
     */
    private File[] getEventFiles(File dir) {
        File[] eventFiles = dir.listFiles(mEventFileFilter);
        // listFiles gives null when the directory is missing or unreadable; the empty array then
        // makes the run delete nothing.
        return (null != eventFiles) ? eventFiles : new File[0];
    }

    /**
     * Returns each entry's event log file name from the receiver index. If opening or reading the
     * index throws, the trace is printed and the size stays 0, so an empty array comes back and no
     * file is protected from deletion.
     */
    private String[] getReceiverFilenames() {
        File file = new File(mEventLogDir, FILENAME_INDEX);
        RlxEventOptionReceiverIndex rlxEventOptionReceiverIndex = null;
        int filenameSize = 0;
        try {
            rlxEventOptionReceiverIndex = new RlxEventOptionReceiverIndex(file);
            filenameSize = rlxEventOptionReceiverIndex.sizeEventOptionReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] filenames = new String[filenameSize];
        for (int i = 0; i < filenameSize; ++i) {
            filenames[i] = rlxEventOptionReceiverIndex.getEventOptionReceiver(i).getEventLogFile();
        }
        return filenames;
    }
    /** 
     * 削除するファイルに対応するイベントIDを、{@code EventRecorder}の
     * エラーイベントインデックスから除きます。
     *
     * @param inEventID 削除するファイルのリスト.
     */
    private void removeEventIDOnErrorEventIndex(File[] inEventID) {
       // The holder's recorder is cast to FileEventRecorder; any other recorder type throws
       // ClassCastException, which is not caught here and ends the action before any file is
       // deleted.
       FileEventRecorder eventRecorder =
            (FileEventRecorder) EventRecorderHolder.getEventRecoder();
        try {
            eventRecorder.removeErrorEventFromIndex(inEventID);
        } catch (WrongNotifyEventException e) {
            LoggerHolder.getLogger().warning(
                new LogMessage("Failed to remove EventID on ErrorEventIndex.xml.",
                    "removeEventIDOnErrorEventIndex(File[])",
                    CLASS_NAME));
        }
    }
}
// EOF
