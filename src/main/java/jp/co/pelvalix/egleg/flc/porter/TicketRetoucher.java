package jp.co.pelvalix.egleg.flc.porter;

import java.io.File;

import jp.co.pelvalix.egleg.cfw.scope.ElementNotFoundException;

/**
 * Implementations serve both as a factory, through create, and as the editor of one ticket.
 * Changes stay in memory until flushTo writes them out.
 */
public interface TicketRetoucher {

    /**
     * テンプレートを基にして、新しいリトーチャを作成する
     *
     * @param inTemplateFile
     *            テンプレートファイル
     * @return リトーチャ
     */
    TicketRetoucher create(File inTemplateFile);

    /**
     * Contentsエレメントの内容を修正する
     *
     * @param inURL
     * @param inStartPageIndex
     * @param inTotalPages
     * @throws ElementNotFoundException
     */
    void setContents(String inURL, int inStartPageIndex, int inTotalPages) throws ElementNotFoundException;

    /**
     * 結果をファイルに出力する
     *
     * @param inResultFile
     * @return 出力されたファイル
     */
    File flushTo(File inResultFile);

    /**
     * ジョブ名（Title）をセットする
     *
     * @param inJobName
     */
    void setJobName(String inJobName);

    /**
     * グループ名（GroupInfo/Label）をセットする
     *
     * @param inGroupName
     */
    void setGroupName(String inGroupName);

    /**
     * コメント（Memo/Text）をセットする
     *
     * @param inComment
     */
    void setComment(String inComment);

    /**
     * サブミット方式をセットする
     *
     * @param inSubmissionMethod
     */
    void setSubmissionMethod(String inSubmissionMethod);

    /**
     * Ticket の作成時刻をセットする
     *
     * @param inTime
     */
    void setTicketCreated(long inTime);

    /**
     * Ticket の変更時刻をセットする
     *
     * @param inTime
     */
    void setTicketModified(long inTime);

    /**
     * contentsディリクトリを変更します
     *
     * @param refUrl
     * @throws ElementNotFoundException
     */
    void changeContentsDirectory(String refUrl) throws ElementNotFoundException;

    /**
     * Same as the three-argument setContents, with a flag for cover spreading; TicketFinisher
     * calls this form only when that flag is true.
     */
    void setContents(String contentsUrl, int startPage, int totalPages, boolean spreading)
            throws ElementNotFoundException ;

    /**
     * テンプレートが格納されているホットフォルダのパスを設定します。
     *
     * @param inHFPath
     */
    void setHotFolderPath(String inHFPath);

    /**
     * セパレーション情報を追加する。
     *
     * @param inURL
     * @param inEnabled
     * @param inFilename
     * @param inInkAlias
     * @param inInkColorSpaceName
     * @param inFrequency
     * @param inAngle
     * @param inHameType
     * @param inDensity
     * @throws ElementNotFoundException
     */
    void addSeparation(String inURL, boolean inEnabled, String inFilename, String inInkAlias, String inInkColorSpaceName, double inFrequency, double inAngle, int inHameType, int inDensity) throws ElementNotFoundException;

    /**
     * 入力ファイル名をセットする
     *
     * @param inFileNameAndPath Scr&PdfInfoに格納するファイル名
     */
    void setInputFileName(String inFileNameAndPath);

    /**
     * Mark_Run_Listファイルのルートパスを指定
     *
     * @param inPath 出力フォルダ
     */
    void setMarksRunListFileSpec(File inPath);
    /**
     * JOB_IDを設定
     *
     * @param inJobID JOB_ID
     */
    void setJobID(String inJobID);
    /**
     * Ticketの「InputBand」要素の第一者を取得
     *
     *
     * @return Ticketの「InputBand」要素
     */
    String getFirstInputBandData();

    /**
     * ScrPdfInfo処理方式をセット
     */
    void setScrPdfInfoMode();

    /**
     * TicketNameの要素をセットする
     *
     * @param inName
     */
    void setTicketName(String inName);

}
