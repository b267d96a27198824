/*
 * Integer error codes for IFM commands, grouped by hundreds: 0 to 2 are general results, 101 to
 * 103 concern file and item handling, 201 to 205 concern checking the registered-files list and
 * 301 to 302 concern the candidate-files list. ERROR_UNKNOWN (-1) is the value an
 * IFMCommandException starts with before a code is stored.
 */
package jp.co.pelvalix.egleg.flc.ifm;

/**
 * Holds only public int constants; IFMCheckRegisteredFilesException switches on them to choose a
 * JMF return code.
 */
public class IFMCommandErrorCode {

    /** Unknownエラー  */
    public final static int ERROR_UNKNOWN = -1;
    /** ErrorCode　０、正常終了　 */
    public final static int ERROR_NO_ERROR = 0;
    /** ErrorCode　１、未実装 　 */
    public final static int ERROR_NOT_IMPLEMENTED = 1;
    /** ErrorCode　２、PublicURL変換失敗 　 */
    public final static int ERROR_PUBLICURL_CONVERSION_ERROR = 2;
    /** ErrorCode　１０１、内部ファイル管理エラー 　 */
    public final static int ERROR_INTERNAL_FILE_MANAGEMENT = 101;
    /** ErrorCode　１０２、検出ファイルが既に入力中   */
    public final static int ERROR_ITEM_IS_IN_INPUTTING = 102;
    /** ErrorCode　１０３、アイテムが見つからない  */
    public final static int ERROR_ITEM_IS_NOT_FOUND = 103;
    /** ErrorCode　２０１、登録ファイルリストが見つからない   */
    public final static int ERROR_REGISTEREDFILESLIST_NOT_FOUND = 201;
    /** ErrorCode　２０２、登録ファイルリストが読み込めない   */
    public final static int ERROR_FAILED_TO_READ_REGISTEREDFILESLIST = 202;
    /** ErrorCode　２０３、登録ファイルリストに不正な記述があり、意味をなさない */
    public final static int ERROR_REGISTEREDFILES_INVALLID = 203;
    /** ErrorCode　２０４、色を認識できない  */
    public final static int ERROR_FAILED_TO_RECOGNISE_COLOR = 204;
    /** ErrorCode　２０５、候補ファイルリストに書き込めない   */
    public final static int ERROR_FAILED_TO_WRITE_CANDIDATEFILESLIST = 205;
    /** ErrorCode　３０１、候補ファイルリストが見つからない  */
    public final static int ERROR_CANDIDATEFILESLIST_NOT_FOUND = 301;
    /** ErrorCode　３０２、候補ファイルリストが読み込めない   */
    public final static int ERROR_FAILED_TO_READ_CANDIDATEFILESLIST = 302;
}
