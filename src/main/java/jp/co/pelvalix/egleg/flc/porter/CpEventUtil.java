/*
 * Records acceptance-related flow-center events through the shared EventRecorder. Each public
 * method builds an ordered array of replacement strings and sends it, with a fixed message ID,
 * into the private registerEvent overloads. All of those end in the three-argument form, which
 * builds the FlcEventMessage from the EG_FlowCenterEvent.txt catalog. registerImpJDFConvertEvent
 * builds its message from the imposition catalog instead. Every event shares one static
 * EventOriginInfo whose error type is set to Control at class load, and a
 * WrongNotifyEventException during registration is swallowed, so callers never see a failure.
 */
package jp.co.pelvalix.egleg.flc.porter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.evt.EventOriginInfo;
import jp.co.pelvalix.egleg.evt.EventRecorder;
import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.event.FlcEventMessage;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 受付関連イベント出力ユーティリティ。
 */
public class CpEventUtil {
    /**
     * Shared by every event this class registers; the static block below sets it up when the class
     * loads, before any method can use it.
     */
    private static EventOriginInfo mEventOriginInfo = new EventOriginInfo();
    static {
        mEventOriginInfo.setErrorType("Control");
    }

    /** 工程管理イベントファイル */
    private static final String FILE_NAME_IMP = "EG_Imposition_Err.txt";

    /**
     * イベント出力処理。<br>
     * @param origin イベント発生元
     * @param messageId イベントID
     * @param replacer 置換文字列
     */
    private static void registerEvent(String origin, String messageId, String[] replacer) {
        // Origin and replacer may be null, and the overloads below pass null for whichever one the
        // caller omits. The message ID selects the entry in EG_FlowCenterEvent.txt, and the
        // replacer order is passed through unchanged.
        FlcEventMessage eventMessage = FlcEventMessage.createEventMessage(origin,
                                                                          null,
                                                                          "EG_FlowCenterEvent.txt",
                                                                          messageId,
                                                                          "Control",
                                                                          replacer);
        EventRecorder eventRecorder = EventRecorderHolder.getEventRecoder();
        // A rejected notification is dropped silently, so a caller cannot tell whether the event
        // was recorded.
        try {
            eventRecorder.registerEvent(eventMessage, null, mEventOriginInfo);
        } catch (WrongNotifyEventException ex) {
            // 登録失敗は無視する
        }
    }

    /**
     * イベント出力処理。<br>
     * @param origin イベント発生元
     * @param messageId イベントID
     */
    private static void registerEvent(String origin, String messageId) {
        registerEvent(origin, messageId, null);
    }

    /**
     * イベント出力処理。<br>
     * @param messageId イベントID
     * @param replacer 置換文字列
     */
    private static void registerEvent(String messageId, String[] replacer) {
        registerEvent(null, messageId, replacer);
    }

    /**
     * イベント出力処理。<br>
     * @param messageId イベントID
     */
    private static void registerEvent(String messageId) {
        registerEvent(null, messageId, null);
    }

    /**
     * フォルダにライセンスエラー（ライセンス残数なし）が発生したことを通知する。<br>
     * @param targetFolder ターゲットフォルダ
     * @param damagedFileList 投入されたファイルリスト
     */
    public static void registerTargetFolderLicenseErrorEvent(File targetFolder, List damagedFileList) {
        // One event 27 is registered per list entry, with that entry's name followed by the folder
        // name, and an empty list registers nothing. Entries must be Strings or the cast throws
        // ClassCastException; a null folder or list throws NullPointerException before any event.
        String targetFolderName = targetFolder.getName();
        Iterator it = damagedFileList.iterator();
        while (it.hasNext()) {
            List replacerList = new ArrayList();
            String fileName = (String)it.next();
            replacerList.add(fileName);
            replacerList.add(targetFolderName);
            String[] replacer = (String[])replacerList.toArray(new String[0]);
            registerEvent("27", replacer);
        }
    }

    /**
     * フォルダにライセンスエラー（ライセンス残数なし）が発生したことを通知する。<br>
     * @param targetFolder ターゲットフォルダ
     * @param damagedFileList 投入されたファイルリスト
     */
    public static void registerThrownFileLicenseErrorEvent(File targetFolder, List damagedFileList) {
        // Same per-entry loop as the target-folder variant, but every entry is reported under
        // event 28.
        String targetFolderName = targetFolder.getName();
        Iterator it = damagedFileList.iterator();
        while (it.hasNext()) {
            List replacerList = new ArrayList();
            String fileName = (String)it.next();
            replacerList.add(fileName);
            replacerList.add(targetFolderName);
            String[] replacer = (String[])replacerList.toArray(new String[0]);
            registerEvent("28", replacer);
        }
    }

    /**
     * フォルダに対する不適切なアップロードが行われたことを通知する。<br>
     * @param folder ターゲットフォルダ
     * @param file 投入されたファイル
     */
    public static void registerUnsuitableThrownFileError(File folder, File file) {
        // The replacer holds the file name, then the folder name, each only the last path element
        // from getName.
        List replacerList = new ArrayList();
        replacerList.add(file.getName());
        replacerList.add(folder.getName());
        String[] replacer = (String[])replacerList.toArray(new String[0]);
        registerEvent("29", replacer);
    }

    /**
     * コンテンツ追加エラーを通知する。<br>
     * @param origin イベント発生元
     * @param targetFolder ターゲットフォルダ
     * @param contentsFile 投入されたコンテンツ
     */
    public static void registerAddContentsErrorEvent(String origin, File targetFolder, File contentsFile) {
        // The caller's origin is passed through, unlike most methods here, which register with a
        // null origin.
        List replacerList = new ArrayList();
        replacerList.add(contentsFile.getName());
        replacerList.add(targetFolder.getName());
        String[] replacer = (String[])replacerList.toArray(new String[0]);
        registerEvent(origin, "30", replacer);
    }

    /**
     * チケット生成失敗を登録する。<br>
     * @param targetFolder ターゲットフォルダ
     * @param contentsFile 投入されたコンテンツ
     * @param orderCode 受注コード
     */
    public static void registerCreateTicketErrorEvent(File targetFolder, File contentsFile, String orderCode) {
        // The order code goes third, after the file and folder names, and is added as given even
        // when null.
        List replacerList = new ArrayList();
        replacerList.add(contentsFile.getName());
        replacerList.add(targetFolder.getName());
        replacerList.add(orderCode);
        String[] replacer = (String[])replacerList.toArray(new String[0]);
        registerEvent("31", replacer);
    }

    /**
     * 重要度が異常のエラーを出力します。
     */
    public static void registerUploadRequestedError(File folder, File file) {
        // Only the file name goes into the event, but the log line carries both absolute paths, so
        // the log is where the folder can be identified.
        List replacerList = new ArrayList();
        replacerList.add(file.getName());
        String messageID = "6";

        String[] replacer = (String[])replacerList.toArray(new String[0]);

        LoggerHolder.getLogger().warning(
                new LogMessage("Catch abnormal process error. Folder: "
                                   + folder.getAbsolutePath()
                                   + ", File: "
                                   + file.getAbsolutePath(),
                                "registerUploadRequestedError",
                                CpEventUtil.class.getSimpleName()));
        registerEvent(messageID, replacer);
    }

    /**
     * ファイルコピーが失敗した場合
     * @param folder
     * @param file
     */
    public static void registerUploadCompletedError(File folder, File file) {
        // Event 5 carries only the file name, and nothing is logged, unlike the requested-error
        // variant.
        List replacerList = new ArrayList();
        replacerList.add(file.getName());

        // 重要度が異常のエラーを出力します。
        String messageID = "5";
        String[] replacer = (String[])replacerList.toArray(new String[0]);
        registerEvent(messageID, replacer);
    }

    /**
     * フォルダに対する不適切なフォルダのアップロードが行われたことを通知する。<br>
     * @param folder ターゲットフォルダ
     * @param file 投入されたフォルダ
     */
    public static void registerUnsuitableThrownFolderError(File folder, File file) {
        // Same file-then-folder order as event 29, used when the upload is a folder.
        List replacerList = new ArrayList();
        replacerList.add(file.getName());
        replacerList.add(folder.getName());
        String[] replacer = (String[])replacerList.toArray(new String[0]);
        registerEvent("50", replacer);
    }

    /**
     * プロジェクトまたはジョブのステータスが取得できなかった場合のエラーを出力します。
     * @param folder
     * @param file
     */
    public static void registerNotActiveError(File folder, File file) {
        List replacerList = new ArrayList();
        replacerList.add(file.getName());
        replacerList.add(folder.getName());

        String[] replacer = (String[])replacerList.toArray(new String[0]);
        registerEvent("51", replacer);
    }

    /**
     * 受注コードが取得できなかった場合のエラーを出力します。
     *
     * @param folder
     * @param file
     */
    public static void registerNoOrderCode(File folder, File file) {
        List replacerList = new ArrayList();
        replacerList.add(file.getName());
        replacerList.add(folder.getName());

        String[] replacer = (String[])replacerList.toArray(new String[0]);
        registerEvent("52", replacer);
    }

    /**
     * 受注コードが不正な場合のエラーを出力します。
     * @param folder
     * @param file
     * @param orderCode
     */
    public static void registerInvalidOrderCode(File folder, File file, String orderCode) {
        // Here the order code comes first, ahead of the file and folder names.
        List replacerList = new ArrayList();
        replacerList.add(orderCode);
        replacerList.add(file.getName());
        replacerList.add(folder.getName());

        String[] replacer = (String[])replacerList.toArray(new String[0]);
        registerEvent("53", replacer);
    }

    /**
     * ARIP／PJTFとKRipと括りのないフォルダに投入された場合の警告を表示します。
     * @param file 投入ファイル
     */
    public static void registerUploadWarning(File file) {
        List replacerList = new ArrayList();
        // getPath keeps the path as the File was built, directory part included, unlike the other
        // methods, which pass only getName.
        replacerList.add(file.getPath());
        String[] replacer = (String[])replacerList.toArray(new String[0]);
        registerEvent("56", replacer);
    }

    /**
     * 変換送信イベント を登録する。<br>
     * @param imageId
     * @param srcFileName
     * @param sendFile
     * @param sendTo
     */
    public static void registerImpJDFConvertEvent(String imageId, String srcFileName, String sendFile, String sendTo) {
        // The imageId serves as the message ID within EG_Imposition_Err.txt, and the three strings
        // are passed in the order source, sent file, destination.
        FlcEventMessage eventMessage = FlcEventMessage.createEventMessage(null,
                                                                          null,
                                                                          FILE_NAME_IMP,
                                                                          imageId,
                                                                          "Control",
                                                                          new String[] {srcFileName, sendFile, sendTo});
        EventRecorder eventRecorder = EventRecorderHolder.getEventRecoder();
        try {
            eventRecorder.registerEvent(eventMessage, null, mEventOriginInfo);
        } catch (WrongNotifyEventException ex) {
            // 登録失敗は無視する
        }
    }

    /**
     * e-ジョブ疑似フォルダに対してファイルアップロードが行われたことを通知する。<br>
     * @param category 「EG_FlowCenterEvent.txt」の「イベントカテゴリー」の項目
     * @param fileName ファイル名
     * @param folderPath フォルダーパス
     */
    public static void registerUnsuitableContentsFileError(String category, String fileName, String[] folderPath) {

        // Folder path segments are joined with commas and no trailing comma. For example, segments
        // a, b and c give "a,b,c", and an empty array gives an empty string; a null array throws
        // NullPointerException.
        StringBuffer folderPathBuffer = new StringBuffer(1024);
        for (int i=0; i<folderPath.length; i++) {
            folderPathBuffer.append(folderPath[i]);
            if (i<(folderPath.length-1)) {
                folderPathBuffer.append(",");
            }
        }

        // The event category comes first, then the file name, then the joined path.
        String[] replacer = new String[] { category,
                                           fileName,
                                           folderPathBuffer.toString()};
        registerEvent("57", replacer);
    }

    /**
     * e-ジョブ疑似フォルダに対してファイルアップロードが行なわれた場合、警告を通知する。<br>
     * @param fileName ファイル名
     * @param folderPath フォルダーパス
     */
    public static void registerUnsuitableContentsFileWarning(String fileName, String[] folderPath) {
        // Joined the same way as in the error variant, but event 58 has no category, only the file
        // name and path.
        StringBuffer folderPathBuffer = new StringBuffer(1024);
        for (int i=0; i<folderPath.length; i++) {
            folderPathBuffer.append(folderPath[i]);
            if (i<(folderPath.length-1)) {
                folderPathBuffer.append(",");
            }
        }

        String[] replacer = new String[] { fileName,
         folderPathBuffer.toString()};

        registerEvent("58", replacer);

    }

    /**
     * RCチケットのURLエラーが発生したことを通知する。<br>
     * @param url URL
     */
    public static void registerRCTicketUrlError(String url) {
        // The URL string is the only replacement value for event 59.
        String[] replacer = new String[] { url };
        registerEvent("59", replacer);
    }

}
