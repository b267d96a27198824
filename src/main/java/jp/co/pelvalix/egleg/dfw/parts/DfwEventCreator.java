package jp.co.pelvalix.egleg.dfw.parts;

import java.io.File;

import jp.co.pelvalix.egleg.evt.EventInformation;
import jp.co.pelvalix.egleg.utility.evt.util.ErrorInfo;
import jp.co.pelvalix.egleg.utility.evt.util.TfErrorInfoProcessor;

/**
 * DFW用のイベントの生成クラス
 *
 */
public class DfwEventCreator {
    /**イベント情報ファイル*/
    private static File mErrorFile = new File(EventInformation.getErrorFileDir(), DfwEventCreator.DEVICE_EVENT_FILE_NAME);
    /**イベント情報ファイル名*/
    private static final String DEVICE_EVENT_FILE_NAME = "EG_DeviceEvent.txt";
    
    /**
     * イベント情報ファイルより、指定されたイベントに決められたフォーマットに従ってイベントメッセージを生成する。
     * このメソッドは、 createDfwEventMessage(int inErrorCode, String inQueueID, String[] inMsgKeys)
     * の引数を配列を渡さないシンプルメソッドである。
     *
     * @param inErrorCode イベントコード
     * @param inQueueID 処理中の JobPhase の QueueEntryID
     * @return イベントメッセージのインスタンスを返却する。<br>
     *         引数に対応するプロパティが存在しない場合は、nullを返却する。
     */
    protected static DfwEventMessage createDfwEventMessage(int inErrorCode, String inQueueID) {
        // Passes an empty array rather than null, so the lookup always receives a replacement
        // list, just one with no pairs in it.
        return createDfwEventMessage(inErrorCode, inQueueID, new String[]{});
    }
    
    /**
     * イベント情報ファイルより、指定されたイベントに決められたフォーマットに従ってイベントメッセージを生成する。
     * inMsgKeysにて複数のリプレースキーと値が与えられる場合でも、このメソッドで対応可能である
     *
     * @param inErrorCode イベントコード
     * @param inQueueID 処理中の JobPhase の QueueEntryID
     * @param inMsgKeys リプレースするキーと値。<br>
     *        リプレースするキー(String)、そのキーに対する値(String)の順に詰める<br>
     *        （イベントメッセージフォーマットに一致するリプレースキー、及び、その値でないと、リプレースされない）
     * @return イベントメッセージのインスタンスを返却する。<br>
     *         引数に対応するプロパティが存在しない場合は、nullを返却する。
     */
    protected static DfwEventMessage createDfwEventMessage(int inErrorCode, String inQueueID, String[] inMsgKeys) {
        // The numeric event code is turned into its decimal string, so code 9 is looked up under
        // the key "9" in the event information file.
        ErrorInfo errorInfo = createErrorInfo(String.valueOf(inErrorCode), inQueueID, inMsgKeys);
        DfwEventMessage message = null;
        // A failed lookup yields null here, and that null is handed on to the caller instead of an
        // exception, so every factory below may return null.
        if (errorInfo != null) {
            message = new DfwEventMessage(errorInfo);
        }
        return message;
    }
    
     /**
      * 引数のコードに対応するerror情報を取得する。また返却するerror情報には、与えられた引数行が追加されているが、
      * エラーコードに対応する場所に引数のリプレースキーが含まれていない場合は、リプレースキーもエラーメッセージも返却されない
     *
     * @param inErrorMessageCode メッセージコード
     * @param inQueueEntryID 処理中の JobPhase の QueueEntryID
     * @param inRepalceStrings リプレースするキーと値。<br>
     *        リプレースするキー(String)、そのキーに対する値(String)の順に詰める<br>
     *        （イベントメッセージフォーマットに一致するリプレースキー、及び、その値でないと、リプレースされない）
     * @return メッセージコードに対応するerror情報を返却する。
     *         取得に失敗した場合はnullを返却する。
     */
    protected static ErrorInfo createErrorInfo(String inErrorMessageCode, String inQueueEntryID, String[] inRepalceStrings) {
        TfErrorInfoProcessor processor = null;
        try {
            // The event file is resolved once, when the class is initialised, so the directory
            // reported by EventInformation at that moment is the one used for every lookup.
            processor = TfErrorInfoProcessor.getServerErrorInfo(mErrorFile, inErrorMessageCode, inQueueEntryID, inRepalceStrings);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // The processor itself is returned as the ErrorInfo, so it is the object that ends up
        // wrapped in DfwEventMessage.
        return processor;
    }

    /**
     * 指定フォルダにデータが存在しない場合のエラー
     * @param queueEntryID QueueEntryID
     * @return DFW用イベントメッセージ
     */
    public static DfwEventMessage createTicketReadError(String queueEntryID) {
        return createDfwEventMessage(9, queueEntryID);
    }

    /**
     * ファイルの保存に失敗
     * @param queueEntryID QueueEntryID
     * @return DFW用イベントメッセージ
     */
    public static DfwEventMessage createTicketWriteError(String queueEntryID) {
        return createDfwEventMessage(4, queueEntryID);
    }
    
    /**
     * 出力設定で指定したフォルダがネットワーク上にあるのにアクセスできない場合
     * @param queueEntryID QueueEntryID
     * @param OutputFolderPath フォルダ名
     * @param errorMessage エラー内容
     * @return DFW用イベントメッセージ
     */
    public static DfwEventMessage createIllegalSpecifiedOutputFolder(String queueEntryID, String OutputFolderPath, String errorMessage) {
        // The order in the array is error message, then folder path; the number of entries and
        // their order have to match what the event format for code 6 expects.
        return createDfwEventMessage(6, queueEntryID, new String[]{errorMessage, OutputFolderPath});
    }
    
    /**
     * パラメータに必要なキーが設定されていない場合
     * @param queueEntryID QueueEntryID
     * @param errorMessage エラー内容
     * @param parameterKey パラメータキー
     * @return DFW用イベントメッセージ
     */
    public static DfwEventMessage createNotSetParameter(String queueEntryID, String errorMessage, String parameterKey) {
        // The error message comes first and the parameter key second, matching the order used for
        // event code 7.
        return createDfwEventMessage(7, queueEntryID, new String[]{errorMessage, parameterKey});
    }
    
    /**
     * パラメータに不正な値が指定された場合
     * @param queueEntryID QueueEntryID
     * @param errorMessage エラー内容
     * @param value 値
     * @return DFW用イベントメッセージ
     */
    public static DfwEventMessage createIllegalParameter(String queueEntryID, String errorMessage, String value) {
        // The error message comes first and the rejected value second, matching the order used for
        // event code 8.
        return createDfwEventMessage(8, queueEntryID, new String[]{errorMessage, value});
    }

    /**
     * 解像度設定でない項目にレアピ標準設定が指定された場合のエラー
     * @param queueEntryID QueueEntryID
     * @return DFW用イベントメッセージ
     */
    public static DfwEventMessage createResolutionNoRapi(String queueEntryID) {
        return createDfwEventMessage(10, queueEntryID);
    }

    /**
     * ファイルのコピーに失敗した場合のWarning
     * @param queueEntryID QueueEntryID
     * @param fileName ファイル名
     * @return DFW用イベントメッセージ
     */
    public static DfwEventMessage createFileCopyWarning(String queueEntryID, String fileName) {
        // Only one replacement value is passed here, the file name.
        return createDfwEventMessage(11, queueEntryID, new String[]{fileName});
    }

    /**
     * 1ページの読み込みが失敗した場合のWarning
     * @param queueEntryID QueueEntryID
     * @param fileName ファイル名
     * @return DFW用イベントメッセージ
     */
    public static DfwEventMessage createThumbnailWarning(String queueEntryID, String fileName) {
        return createDfwEventMessage(12, queueEntryID, new String[]{fileName});
    }
    
    /**
     * 露光処理で必要なファイルが存在しないので、エラーとして終わらせる
     * @param queueEntryID QueueEntryID
     * @return DFW用イベントメッセージ
     */
    public static DfwEventMessage createExposeErrorVanishEnd(String queueEntryID){
        return createDfwEventMessage(13, queueEntryID);
    }
    
    /**
     * 露光pluginに指定を渡しているフォルダが削除されている
     * @param queueEntryID QueueEntryID
     * @return DFW用イベントメッセージ
     */
    public static DfwEventMessage createExposeErrorDeleteEnd(String queueEntryID){
        return createDfwEventMessage(14, queueEntryID);
    }

    /**
     * Unload時にエラーとして終わったJobPhaseを異常終了にする
     * @param queueEntryID QueueEntryID
     * @return DFW用イベントメッセージ
     */
    public static DfwEventMessage createUnloadErrorEnd(String queueEntryID) {
        return createDfwEventMessage(15, queueEntryID);
    }

    /**
     * Launch後のTimeOutのJobPhaseを異常終了にする
     * @param queueEntryID QueueEntryID
     * @return DFW用イベントメッセージ
     */
    public static DfwEventMessage createTimeOutErrorEnd(String queueEntryID) {
        return createDfwEventMessage(16, queueEntryID);
    }
    
    /**
     * ライセンス関係のパラメータの設定値が間違っている
     * @param queueEntryID QueueEntryID
     * @param parameterName パラメータ名
     * @return DFW用イベントメッセージ
     */
    public static DfwEventMessage createUnsuitableSettingAboutLicense(String queueEntryID, String parameterName){
        // The parameter name is the only replacement value passed for code 28.
        return createDfwEventMessage(28, queueEntryID , new String[]{parameterName});
    }
    
    /**
     * JpegJDTP変換のiniの指定エラー
     * @param queueEntryID QueueEntryID
     * @return DFW用イベントメッセージ
     */
    public static DfwEventMessage createTiffToJpegIniFileError(String queueEntryID){
        return createDfwEventMessage(29, queueEntryID);
    }
    
    /**
     * ICC指定間違い
     * @param queueEntryID QueueEntryID
     * @param colorSpace 指定カラー情報
     * @param sRGB デフォルトカラー情報
     * @return DFW用イベントメッセージ
     */
    public static DfwEventMessage createTiffToJpegIccError(String queueEntryID, String colorSpace, String sRGB){
        // The requested colour space comes first and the default colour information second.
        return createDfwEventMessage(30, queueEntryID, new String[]{colorSpace, sRGB});
    }

    /**
     * メモリ不足
     * @param queueEntryID QueueEntryID
     * @return DFW用イベントメッセージ
     */
    public static DfwEventMessage createTiffToJpegMemoryError(String queueEntryID){
        return createDfwEventMessage(31, queueEntryID);
    }
    
    /**
     * 出力データ書き込み失敗
     * @param queueEntryID QueueEntryID
     * @param filePath ファイルパス
     * @param reason 原因
     * @return DFW用イベントメッセージ
     */
    public static DfwEventMessage createTiffToJpegWriteError(String queueEntryID, String filePath, String reason){
        // The file path comes first and the reason second; code 33 uses the same order.
        return createDfwEventMessage(32, queueEntryID, new String[]{filePath, reason});
    }
    
    /**
     * 入力フォルダの読み込み失敗のエラー
     * @param queueEntryID QueueEntryID
     * @param filePath ファイルパス
     * @param reason 原因
     * @return DFW用イベントメッセージ
     */
    public static DfwEventMessage createTiffToJpegReadError(String queueEntryID, String filePath, String reason){
        return createDfwEventMessage(33, queueEntryID, new String[]{filePath, reason});
    }
    
    /**
     * パラメータエラー
     * @param queueEntryID QueueEntryID
     * @return DFW用イベントメッセージ
     */
    public static DfwEventMessage createTiffToJpegParameterError(String queueEntryID){
        return createDfwEventMessage(34, queueEntryID);
    }
    
    /**
     * iniファイルの形式エラー
     * @param queueEntryID QueueEntryID
     * @return DFW用イベントメッセージ
     */
    public static DfwEventMessage createTiffToJpegIniFileFormatError(String queueEntryID){
        return createDfwEventMessage(35, queueEntryID);
    }
    
    /**
     * 予期しないエラー
     * @param queueEntryID QueueEntryID
     * @return DFW用イベントメッセージ
     */
    public static DfwEventMessage createTiffToJpegUnexpectError(String queueEntryID){
        return createDfwEventMessage(36, queueEntryID);
    }
    
    /**
     * 入力データの読み込みサイズオーバー
     * @param queueEntryID QueueEntryID
     * @return DFW用イベントメッセージ
     */
    public static DfwEventMessage createTiffToJpegReadOverSizeError(String queueEntryID){
        // Codes 37 and 38 are not used by any factory in this class.
        return createDfwEventMessage(39, queueEntryID);
    }
    
    /**
     * ラスタサイズ大エラー(WARNING)
     * @param queueEntryID QueueEntryID
     * @return DFW用イベントメッセージ
     */
    public static DfwEventMessage createTiffToJpegRoughenWarning(String queueEntryID){
        return createDfwEventMessage(40, queueEntryID);
    }
}
