/*
 * Moves or copies each content file of a ticket into a per-resource-ID folder under
 * <recorder>/Documents and points the content's replace URL at the new location. It can also
 * compute an MD5 digest and then collect reference image sets for those files. Each of the three
 * public moveContents variants builds an anonymous ContentsTransfer whose move handles one content
 * entry, and moveContents drives it across the ticket's contents list. Entries that share a source
 * URL are first marked copy-by-force, and missing sources are gathered into one exception. Only
 * after every entry is handled and the ticket is notified does searchInspectionFiles run over the
 * accumulated Insinfo list. The reference pool directory is a static value read once from the
 * setup singleton and shared by every instance.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.capi.hf.HFType;
import jp.co.pelvalix.egleg.cfw.chef.ContentsInformation;
import jp.co.pelvalix.egleg.cfw.chef.TicketParser;
import jp.co.pelvalix.egleg.cfw.scope.RecipeProcess;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRoot;
import jp.co.pelvalix.egleg.evt.EventOriginInfo;
import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.event.FlcEventMessage;
import jp.co.pelvalix.egleg.flc.pjm.FcSetup;
import jp.co.pelvalix.egleg.flc.refimageset.RefImageCollectionException;
import jp.co.pelvalix.egleg.flc.refimageset.RefImageSetCollector;
import jp.co.pelvalix.egleg.ofa.ptrdrivelist.PtrDriveListParser;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.ins.common.job.InspectionDirectory;
import jp.co.pelvalix.swc.plaf.wapi.UNC;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.MessageDigestCreator;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Ducuments階層配下のリソースへアクセスするためのAPIを保持する。<br>
 */
public class DocumentsStorage extends BaseFileStorage {

    /**
     * Reference pool directory shared by all instances; it is passed as the reference directory of
     * every Insinfo this class registers, and getDefRefDir returns it.
     */
    private static File      sInsRefPoolDir;
    /**
     * Submission method value that, in moveContentsAsMove, makes the destination host be looked up
     * from the device friendly name instead of using the local UNC path.
     */
    private String      HOT_FOLDER_DOTTIFF = "HotFolder:DotTIFF";
    /**
     * Path segment searched for in the UNC destination path when a host is given; everything from
     * its first occurrence onward is appended after the host name.
     */
    private String      PROGRESS                         = "progress";

    // 参照用プールディレクトリはセットアップ情報から静的に取得する
    static {
        // The static initializer runs once per class load, so the setup singleton's pool path is
        // read a single time and any later change to the setup is not seen by this class.
        if (sInsRefPoolDir == null) {
            sInsRefPoolDir = new File(FcSetup.getInstance()
                    .getInsRefPoolPath());
        }
    }

    /** 本クラス名　{@value} */
    public final String CLASS_NAME = "DocumentsStorage";

    /** 本クラス配下で管理されるデータが存在するフォルダ名 {@value} */
    public static final String DEPOSITORY_NAME = "Documents";
    
    /** マークオブジェクトのルートディレクトリ名 {@value} */
    public static final String MARK_OBJECT_ROOT_DIR_NAME = "sig";

    /**
     * インスペクション対象ファイル (ドキュメント) の格納先のPATH情報。
     */
    private File             mRefTopDir;

    /**
     * ドキュメント登録時に使用するPATH情報保持クラス
     */
    class Insinfo {
        /**
         * Directory the collected reference image set is written into; every registration in this
         * file passes getRefTopDir() here.
         */
        File   mTopDir;
        /**
         * Reference pool directory handed to the collector; every registration in this file passes
         * sInsRefPoolDir.
         */
        File   mRefDir;
        /**
         * Absolute local path of the source content, captured before the move or copy, and also
         * the file reported in PjrRefImgCollectionException on failure.
         */
        String mContentsPath;               // 物理アクセスにつかう
        /**
         * Replace URL set on the content entry; searchInspectionFiles uses it as the key to look
         * up the entry's logical pages in the ticket.
         */
        String mReplaceURL;                 // ticketに置き換る
        /**
         * MD5 digest of the content; it can be null when getDigest failed, because getDigest
         * returns null instead of throwing.
         */
        String mDigest;
        /**
         * Logical pages; searchInspectionFiles overwrites this with the ticket's pages for
         * mReplaceURL, so the constructor value only fills the field until then.
         */
        int[] mLogicalPages;

        /**
         * 論理ページ未指定 (-1) で生成する
         */
        Insinfo(File inTopDir, String inContentsPath, String inReplaceURL,
                String inDigest, File inRefDir) {
            // A single -1 element stands for "no logical page specified"; all registrations in
            // this file use this constructor.
            this(inTopDir, inContentsPath, inReplaceURL, inDigest, inRefDir, new int[]{-1});
        }

        /**
         * 論理ページを指定して生成する
         */
        Insinfo(File inTopDir, String inContentsPath, String inReplaceURL,
                String inDigest, File inRefDir, int[] inLogicalPages) {
            mTopDir = inTopDir;
            mRefDir = inRefDir;
            mContentsPath = inContentsPath;
            mReplaceURL = inReplaceURL;
            mDigest = inDigest;
            mLogicalPages = inLogicalPages;
        }
    }

    /**
     * CheckObjを生成する。
     */
    private CheckObj getCheckObj(int inIndex, String inUrl) {
        // Pairs a source URL with its position in the contents list, so getSameIndexList can
        // report original indices after its work list shrinks.
        return new CheckObj(inIndex, inUrl);
    }
    private class CheckObj {
        /**
         * Position of the URL in the list given to createChkUrlList; it stays fixed while
         * getSameIndexList drops matched entries from its work list.
         */
        private int mOrgindex = 0;
        private String mOrgUrl = "";
        /**
         * 
         * コンストラクタ
         * @param inIndex
         * @param inUrl
         */
        private CheckObj(int inIndex, String inUrl) {
            mOrgindex = inIndex;
            mOrgUrl = inUrl;
        }
    }

    /**
     * 参照用プールディレクトリを取得する。<br>
     *
     * @return　設定値
     */
    protected File getDefRefDir() {
        // 静的メンバを参照して値を取得する
        return sInsRefPoolDir;
    }

    /**
     * 登録対象ファイル情報のリストから参照画像セットを収集する。<br>
     */
    protected synchronized void searchInspectionFiles(TicketParser inTicketParser, List inReRefImgCollectionPath) throws PjrRefImgCollectionException {
        // A single exception gathers every failure: it takes the first failure's message and then
        // collects each failing file, so one throw after the loop reports them all.
        PjrRefImgCollectionException exp = null;
        // A null list is treated as empty, so nothing is collected and nothing is thrown.
        int refImgCollectionPathSize = inReRefImgCollectionPath == null ? 0 : inReRefImgCollectionPath.size();
        for(int i=0; i<refImgCollectionPathSize; i++ ) {
            Insinfo inInfo = (Insinfo)inReRefImgCollectionPath.get(i);
            // Pages are looked up by the replace URL, which only exists after move has run; this
            // is why moveContents calls this method last.
            inInfo.mLogicalPages = inTicketParser.getLogicalPages(inInfo.mReplaceURL);
            try{
                // Each entry is attempted even when an earlier one failed; failures are recorded,
                // not raised at once.
                searchInspectionFiles(inInfo.mTopDir, inInfo.mContentsPath, inInfo.mDigest, inInfo.mRefDir, inInfo.mLogicalPages);
            } catch(PjrRefImgCollectionException e){
                if(exp == null){
                    exp = new PjrRefImgCollectionException(e.getMessage());
                }
                // The file list of the caught exception is dropped; the file is added here
                // instead, so each failing content appears once in the combined exception.
                exp.addExFile(new File(inInfo.mContentsPath));
            }
        }
        if(exp != null){
            // Thrown only after every entry has been tried.
            throw exp;
        }
    }

    /**
     * 1ファイル分の参照画像セットを収集する。<br>
     *
     * @param inTopDir 収集先ディレクトリ
     * @param inContentsPath コンテンツのパス
     * @param inDigest コンテンツのDigest値
     * @param inRefDir 参照用プールディレクトリ
     * @param inLogicalPages 論理ページ
     * @exception PjrRefImgCollectionException 収集に失敗した場合
     */
    protected synchronized void searchInspectionFiles(File inTopDir, String inContentsPath, String inDigest, File inRefDir, int[] inLogicalPages) throws PjrRefImgCollectionException {
        LoggerHolder.getLogger().debug(new LogMessage("call !!", "searchInspectionFiles(TicketParser,File,String,String,int)", "DocumentsStorage"));
        try {
            RefImageSetCollector collector = new RefImageSetCollector();
            // The target directory, including any missing parents, is made before the collector
            // writes into it.
            if (!inTopDir.exists()) {
                inTopDir.mkdirs();
            }
            // The collector receives the digest, source file, logical pages, pool directory and
            // target directory; its RefImageCollectionException is wrapped below.
            collector.collectRefImageSet(inDigest, new File(inContentsPath), inLogicalPages, inRefDir, inTopDir);
        } catch (RefImageCollectionException e) {
            // The wrapped exception keeps the collector's message and names the source content
            // file.
            PjrRefImgCollectionException exp = new PjrRefImgCollectionException(e.getMessage());
            exp.addExFile(new File(inContentsPath));
            throw exp;
        }
    }

    /**
     * インスペクション対象ファイルの格納先URLをticket情報に反映させる
     * @param inTicketParser　出力対象
     */
    protected void setInsURL(TicketParser inTicketParser) {
        try {
            // Any exception, including a failed URL conversion, is swallowed, so this call can
            // never fail a transfer; this matters because moveContents calls it in a finally
            // block.
            inTicketParser.setInsRefURL(fileToURL(getRefTopDir()));
        } catch (Exception e) {
            // 例外は無視する
        }
    }

    /**
     * 指定要素分のコンテンツリスト情報のソース元コンテンツパス情報を作成する。<br>
     * @param inURLs   ソース元コンテンツパス情報
     * @return 指定要素分のコンテンツリスト情報のソース元コンテンツパス情報（CheckObj）のリスト
     */
    private List createChkUrlList(List inURLs) {

        // The result holds one CheckObj per input URL, in input order.
        List chkUrls = new ArrayList();

        try {
            // A non-String element or a null list raises an exception that is caught below; in
            // that case the list holds only the entries built so far.
            for (int i = 0; i < inURLs.size(); i++) {
                chkUrls.add(getCheckObj(i, (String) inURLs.get(i)));
            }
        }
        catch (Exception e) {
            // Failure is only logged as a warning; the caller goes on with a shorter list.
            String LOG_STR = "createChkUrlList failed. : " + e.toString();
            LoggerHolder.getLogger().warning(new LogMessage(LOG_STR, "createChkUrlList", "DocumentsStorage"));
        }

        return chkUrls;
    }

    /**
     * コンストラクター。
     * <p>
     * レコーダのフォルダ配下の「Documents」フォルダを管理対象とする。
     * </p>
     *
     * @param inRecoderPath レコーダのフォルダパス
     */
    public DocumentsStorage(File inRecoderPath) {
        super();
        // mPath, inherited from the base class, becomes <recorder>/Documents;
        // createResourceIDFolder, getRefTopDir and importTicket all resolve paths from it.
        mPath = new File(inRecoderPath, DEPOSITORY_NAME);
    }

    /**
     * ファイルをリソースIDのフォルダへ移動する。
     * <p>
     * Documents/&lt;リソースIDと同じ名前のディレクトリ&gt;/&lt;ファイル名&gt;
     * </p>
     *
     * @param inResID リソースID
     * @param inTempFile 移動するファイル
     * @return 移動したファイル
     * @exception PjrInstanceException PjrInstanceExceptionを発行した場合
     * @exception PjrFileException PjrFileExceptionを発行した場合
     * @exception PjrURLException URLの変換に失敗した時
     */
    public File moveAppendDocument(String inResID, File inTempFile) throws PjrFileException, PjrInstanceException, PjrURLException {

        File trgFile = null;

        // The Documents/<resID> folder comes from createResourceIDFolder, and the base class
        // moveFile places the file into it; failures surface as the declared Pjr exceptions.
        trgFile = moveFile(inTempFile, createResourceIDFolder(inResID));
        LoggerHolder.getLogger().notice(new LogMessage("Success. " + "Document :" + trgFile.getName(), "moveAppendDocument(String,String)", "DocumentsStorage"));

        return trgFile;
    }

    /**
     * コンテンツリストのファイルを自動判定で移動またはコピー（＋Digest値を算出）する。
     * @param inTicketParser ファイルを登録するチケット
     * @exception PjrFileException PjrFileExceptionを発行した場合
     * @exception PjrURLException URLの変換に失敗した時
     * @exception PjrInstanceException PjrInstanceExceptionを発行した場合
     * @note コンテンツの格納方法の自動判定
     */
    public void moveContentsAsAuto(TicketParser inTicketParser)  throws PjrFileException, PjrURLException, PjrInstanceException, PjrRefImgCollectionException{

        // Auto variant: a layout directory copies its sig folder, RIP information is copied, and
        // other content is copied when the entry is copy or copy-by-force and moved otherwise.
        new ContentsTransfer() {
            protected void move(TicketParser inTicketParser,
                    ContentsInformation inContentsInformation)
                    throws PjrFileException, PjrURLException, PjrInstanceException {

                try {
                    //ReplaseURL、ReplaseDir情報を作成

                    File beforeDocFullPath;//素のコンテンツ保存先パス

                    String replaseDocumentPath = "";//置き換え後のコンテンツ保存先URL
                    String digest = null;

                    // 通常のホットフォルダかどうかの判定
                    boolean submissionExist = HFType.isNormalHotFolder(inTicketParser.getIssuerInformation().getSubmissionMethod());

                    // For a layout directory only its sig subfolder is copied into Documents/<ID>,
                    // and the replace URL becomes the relative path ../Documents/<ID> (for ID R1,
                    // "../Documents/R1" with the platform separator). The return skips hashing and
                    // registration.
                    if (inContentsInformation.isLCPLayoutDir()) {
                        // レイアウトディレクトリの場合は sig フォルダをコピーする
                        File toDir = createResourceIDFolder(inContentsInformation.getID());
                        File fromDir = new File(urlToLocalPath(inContentsInformation.getOriginalURL()), MARK_OBJECT_ROOT_DIR_NAME);
                        if (!fromDir.exists()) {
                            // A missing sig folder is recorded, not thrown; moveContents raises
                            // all recorded misses together after the loop.
                            addNotFoundContents(fromDir);
                        }
                        else {
                            FileUtil.copyFolder(fromDir, toDir);
                            File replaceURL = new File(new File("..", DEPOSITORY_NAME), inContentsInformation.getID());
                            inContentsInformation.setReplaceURL(replaceURL.getPath());
                        }
                        return;
                    }
                    else if (inContentsInformation.isRipInformation()) {
                        // RIP information gets no digest and no Insinfo registration, only a copy
                        // and a new replace URL.
                        copyRipInformationFiles(inContentsInformation);
                        return;
                    }
                    // マークオブジェクト以外はHash値を算出する
                    boolean isDigestable = needHash(inTicketParser,inContentsInformation);

                    //ここから各Digest値の初期化
                    digest = null;
                    String originalURL = inContentsInformation.getOriginalURL();

                    // オリジナルファイルパスの作成
                    beforeDocFullPath = urlToLocalPath(originalURL);

                    // A missing source is recorded; the entry gets no replace URL and no Insinfo.
                    if (!beforeDocFullPath.exists()) {
                        addNotFoundContents(beforeDocFullPath);
                    }else{
                        // The absolute source path is taken before the file is moved and is stored
                        // as the Insinfo contents path.
                        String insContentsPath = urlToLocalPath(originalURL).getAbsolutePath();
                        PjrString fileString;
                        //移動コピーの判定で移動を行う
                        if (inContentsInformation.isCopy() || inContentsInformation.isCopyByForce()) {
                            LoggerHolder.getLogger().error(new LogMessage("inContentsInformation.isCopyByForce() = " + inContentsInformation.isCopyByForce(), "moveContents(" + inTicketParser + ")", "DocumentsStorage"));

                            fileString = copyFile(inContentsInformation.getID(), originalURL, isDigestable);

                            replaseDocumentPath = fileString.toString();

                        }else{
                            // A digest of the source is taken before moving; it is replaced by the
                            // result's digest when the replace path is non-null.
                            digest = getDigest(insContentsPath);
                            // Arguments: must-exist follows the hot folder check, move is true,
                            // the digest flag follows needHash, and the null host means the local
                            // UNC destination.
                            fileString = moveFile(inContentsInformation.getID(), originalURL, submissionExist, true , isDigestable, null);

                            replaseDocumentPath = fileString.toString();
                        }
                        if (replaseDocumentPath != null) {
                            // URL変更
                            inContentsInformation.setReplaceURL(replaseDocumentPath);
                            // The digest registered below comes from the moveFile result, not from
                            // the earlier getDigest call.
                            digest = fileString.getDigest();
                        }

                        // サーバへの登録対象ファイル情報を登録
                        if (isDigestable) {
                            // The replace path becomes the key for the logical page lookup done
                            // later in searchInspectionFiles.
                            Insinfo insInfo = new Insinfo(getRefTopDir(),
                                    insContentsPath, replaseDocumentPath,
                                    digest, sInsRefPoolDir);
                            getInsList().add(insInfo);
                        }
                    }
                }catch(NullPointerException e){

                    //Ticket、ContentsList　のNUllチェック
                    String LOG_STR;
                    // Diagnoses which input was null, in order: ticket, contents list, submission
                    // method; otherwise it keeps the raw message.
                    if(inTicketParser == null ) {
                        LOG_STR = "inTicketParser is null.";
                    }else if(inTicketParser.getContentsList() == null ){
                        LOG_STR = "ContentsList is null. from inTicketParser.getContentsList()";
                    }else if(inTicketParser.getIssuerInformation().getSubmissionMethod() == null) {
                        LOG_STR = "SubmissionMethod is null. from inTicketParser.getIssuerInformation().getSubmissionMethod()";
                    }else{
                        LOG_STR = "Catch NullPointerException : " + e.getMessage();
                    }
                    LoggerHolder.getLogger().error(new LogMessage(LOG_STR, "moveContents(" + inTicketParser + ")", "DocumentsStorage"));
                    e.printStackTrace();
                    // Every NullPointerException from one entry is converted to
                    // PjrInstanceException, which stops moveContents before collection.
                    throw new PjrInstanceException(LOG_STR);
                }
            }
        }.moveContents(inTicketParser);
    }

    /**
     * コンテンツリストのファイルを個別にファイルコピー（＋Digest値を算出）する。
     * @param inTicketParser ファイルを登録するチケット
     * @exception PjrFileException PjrFileExceptionを発行した場合
     * @exception PjrURLException URLの変換に失敗した時
     * @exception PjrInstanceException PjrInstanceExceptionを発行した場合
     */
    public void moveContentsAsCopy(TicketParser inTicketParser)  throws PjrFileException, PjrURLException, PjrInstanceException, PjrRefImgCollectionException{

        // Copy variant: content is always copied, never moved; apart from that it handles layout
        // directories, RIP information, missing files and registration like the auto variant.
        new ContentsTransfer() {
            protected void move(TicketParser inTicketParser,
                    ContentsInformation inContentsInformation)
                    throws PjrFileException, PjrURLException, PjrInstanceException {

            // For a layout directory only the sig subfolder is copied, and the replace URL becomes
            // ../Documents/<ID>.
            if (inContentsInformation.isLCPLayoutDir()) {
                // レイアウトディレクトリの場合は sig フォルダをコピーする
                File toDir = createResourceIDFolder(inContentsInformation.getID());
                File fromDir = new File(urlToLocalPath(inContentsInformation.getOriginalURL()), MARK_OBJECT_ROOT_DIR_NAME);
                if (!fromDir.exists()) {
                    addNotFoundContents(fromDir);
                }
                else {
                    FileUtil.copyFolder(fromDir, toDir);
                    File replaceURL = new File(new File("..", DEPOSITORY_NAME), inContentsInformation.getID());
                    inContentsInformation.setReplaceURL(replaceURL.getPath());
                }
                return;
            }
            else if (inContentsInformation.isRipInformation()) {
                copyRipInformationFiles(inContentsInformation);
                return;
            }
                //ReplaseURL、ReplaseDir情報を作成

                File beforeDocFullPath;//素のコンテンツ保存先パス

                String replaseDocumentPath;//置き換え後のコンテンツ保存先URL

                String originalURL = inContentsInformation.getOriginalURL();

                // オリジナルファイルパスの作成
                beforeDocFullPath = urlToLocalPath(originalURL);

                // The absolute source path is taken before the existence check so it can be
                // registered in Insinfo below.
                String insContentsPath = beforeDocFullPath.getAbsolutePath();
                // マークオブジェクト以外はHash値を算出する
                boolean isDigestable = needHash(inTicketParser,inContentsInformation);

                // A missing source is recorded for the combined PjrFileException thrown after the
                // loop.
                if (!beforeDocFullPath.exists()) {
                    addNotFoundContents(beforeDocFullPath);
                }else{
                    replaseDocumentPath = null;
                    //コピーするだけだから実際ファイル移動はしない
                    PjrString fileString = copyFile(inContentsInformation.getID(), originalURL, isDigestable);

                    replaseDocumentPath = fileString.toString();

                    // Registration happens only when a replace path exists, so the page lookup key
                    // is never null.
                    if (replaseDocumentPath != null) {
                        inContentsInformation.setReplaceURL(replaseDocumentPath);
                        // サーバへの登録対象ファイル情報を登録
                        if (isDigestable) {
                            // The digest comes from the copy result, so its null-ness follows
                            // copyFile, not getDigest.
                            Insinfo insInfo = new Insinfo(getRefTopDir(),
                                    insContentsPath, replaseDocumentPath,
                                    fileString.getDigest(), sInsRefPoolDir);
                            getInsList().add(insInfo);
                        }
                    }
                }
            }
        }.moveContents(inTicketParser);
    }

    /**
     * MD5のDigest値を取得する。
     * @param inPath inPath digest値を取得するファイルのパス
     * @return String Digest
     */
    protected String getDigest(String inPath){

        String Digest = null;
        MessageDigestCreator md = null;

        try {
            // An MD5 creator is built per call and hashes the file at inPath.
            md = new MessageDigestCreator("MD5");
            Digest = md.getHashCodeString(inPath);

        } catch (Exception e) {
            // Any failure, for example an unreadable file, is printed and null is returned, so
            // callers may get a null digest.
            e.printStackTrace();
        }
        return Digest;
    }

    /**
     * コンテンツリストのファイルを個別にファイル移動（＋Digest値を算出）する。
     * @param inTicketParser ファイルを登録するチケット
     * @exception PjrFileException PjrFileExceptionを発行した場合
     * @exception PjrURLException URLの変換に失敗した時
     * @exception PjrInstanceException PjrInstanceExceptionを発行した場合
     */
    public void moveContentsAsMove(TicketParser inTicketParser) throws PjrFileException, PjrURLException, PjrInstanceException, PjrRefImgCollectionException{

        // Move variant: layout sig folders are moved rather than copied, and other content is
        // moved unless copy-by-force is set.
        new ContentsTransfer() {
            protected void move(TicketParser inTicketParser, ContentsInformation inContentsInformation)
                    throws PjrFileException, PjrURLException, PjrInstanceException {


                // The sig folder is moved into Documents/<ID>; the replace URL then becomes
                // ../Documents/<ID>, as in the other variants.
                if (inContentsInformation.isLCPLayoutDir()) {
                    // レイアウトディレクトリの場合は sig フォルダを移動する
                    File toDir = createResourceIDFolder(inContentsInformation.getID());
                    File fromDir = new File(urlToLocalPath(inContentsInformation.getOriginalURL()), MARK_OBJECT_ROOT_DIR_NAME);
                    if (!fromDir.exists()) {
                        addNotFoundContents(fromDir);
                    }
                    else {
                        FileUtil.moveFolder(fromDir, toDir);
                        File replaceURL = new File(new File("..", DEPOSITORY_NAME), inContentsInformation.getID());
                        inContentsInformation.setReplaceURL(replaceURL.getPath());
                    }
                    return;
                }
                else if (inContentsInformation.isRipInformation()) {
                    // RIP information is copied even in the move variant.
                    copyRipInformationFiles(inContentsInformation);
                    return;
                }
                //ReplaseURL、ReplaseDir情報を作成
                File beforeDocFullPath;//素のコンテンツ保存先パス

                String replaseDocumentPath;//置き換え後のコンテンツ保存先URL
                String digest = null;

                boolean isDigestable = false;
                String originalURL = inContentsInformation.getOriginalURL();

                // オリジナルファイルパスの作成
                beforeDocFullPath = urlToLocalPath(originalURL);
                // マークオブジェクト以外はHash値を算出する
                isDigestable = needHash(inTicketParser,inContentsInformation);

                // The absolute source path is captured before the move, for use as the Insinfo
                // contents path.
                String insContentsPath = beforeDocFullPath.getAbsolutePath();
                digest = null;
                if (!beforeDocFullPath.exists()) {
                    addNotFoundContents(beforeDocFullPath);

                }else{
                    String orgHost = null;
                    // TicketRoot から SubmissionMethodを取得
                    RecipeRoot root = inTicketParser.getTicketRoot();
                    // For DotTIFF hot folder submissions, the destination host is read from the
                    // printer drive list under the system and recorder directories, keyed by the
                    // device friendly name in the ticket root.
                    if(HOT_FOLDER_DOTTIFF.equals(root.getSubmissionMethod())){
                        // デバイスのFriendlyNameから移動先ホストを取得する
                        String deviceName = getDeviceFriendlyNameInResourcePool(root);
                        orgHost = PtrDriveListParser.getInstance(FlcConfigMap.getSystemDir() + "/" + SystemFolderStructure.getRecorderPath()).getRjsIP(deviceName);
                    }

                    // Must-exist is true, and move is the inverse of copy-by-force, so duplicates
                    // marked by moveContents are copied while the last occurrence is moved.
                    PjrString fileString = moveFile(inContentsInformation.getID(), originalURL, true, !inContentsInformation.isCopyByForce(), isDigestable, orgHost);
                    digest = fileString.getDigest();
                    replaseDocumentPath = fileString.toString();
                    // The replace URL is updated only when the result string is non-null.
                    if (replaseDocumentPath != null) {
                        // URL変更
                        inContentsInformation.setReplaceURL(replaseDocumentPath);
                    }

                    // サーバへの登録対象ファイル情報を登録
                    if (isDigestable) {
                        // The digest registered here comes from the moveFile result, which is
                        // computed before the move.
                        Insinfo insInfo = new Insinfo(getRefTopDir(), insContentsPath, replaseDocumentPath, digest, sInsRefPoolDir);
                        getInsList().add(insInfo);
                    }
                }
            }
        }.moveContents(inTicketParser);
    }

    /*
     * ---------------------------------------------------------------------
     * コンテンツ転送処理の共通部分
     * 個々のコンテンツの転送処理はサブクラスの move で実装する。
     * ----------------------------------------------------------------------
     */
    private abstract class ContentsTransfer {
        /**
         * Each instance serves one moveContents run: mFileExp and mInsList collect results across
         * all move calls of that run.
         */
        private static final String CLASS_NAME = "ContentsTransfer";

        /**
         * Created with an empty message at the first missing file, it gathers every missing path
         * and is thrown once, after all entries are processed.
         */
        private PjrFileException mFileExp;
        /**
         * Insinfo entries to collect after the move; the list is created on first use and cleared
         * in moveContents's finally block.
         */
        private List mInsList;

        //抽象メソッド
        protected abstract void move(TicketParser inTicketParser,
                ContentsInformation inContentsInformation)
                throws PjrFileException, PjrURLException, PjrInstanceException, PjrRefImgCollectionException;

        //Insinfoリスト
        protected List getInsList() {
            if (mInsList == null) {
                mInsList = new ArrayList();
            }
            return mInsList;
        }

        //リストクリア
        protected void clearInsList() {
            if (mInsList != null) {
                mInsList.clear();
            }
        }

        //ハッシュ値算出の要否
        //マークオブジェクト以外で検索設定がONの場合、true
        protected boolean needHash(TicketParser inTicketParser,
                ContentsInformation inContentsInformation) {
            boolean needToHash = false;
            // Mark objects never get a digest, whatever the search setting.
            if(!inContentsInformation.isMarkObject() & inTicketParser.getIssuerInformation().isSarchInsImg()){
                needToHash = true;
            }

            return needToHash;
        }

        //「見つからなかった」コンテンツの追加
        protected void addNotFoundContents(File fromDir) {
            // Lazy creation means mFileExp stays null, and nothing is thrown, when every source
            // exists.
            if (mFileExp == null) {
                mFileExp = new PjrFileException("");
            }
            mFileExp.addNotFoundFile(fromDir);
        }

        protected void moveContents(TicketParser inTicketParser)
                throws PjrFileException, PjrURLException, PjrInstanceException, PjrRefImgCollectionException {
            // Position of the current entry in the contents list, matched against the duplicate
            // indices.
            int index = 0;
            // The contents list is built before it is read, so both the iterator and the duplicate
            // check see the same list.
            inTicketParser.createContentsList();

            Iterator iter = inTicketParser.getContentsList().iterator();
            //　同一コンテンツのリストを取得する
            List sameContentsIndexList = getSameIndexList(inTicketParser.getContentsList());
            while(iter.hasNext()) {
                ContentsInformation contentsInformation = (ContentsInformation)iter.next();
                // 同一コンテンツの場合はCopyByForce属性をセットする
                for(int sameContentsIndex = 0; sameContentsIndex < sameContentsIndexList.size(); sameContentsIndex++) {
                    if(((Integer) sameContentsIndexList.get(sameContentsIndex)).intValue() == index) {
                        LoggerHolder.getLogger().notice(new LogMessage("same contents exists. " + contentsInformation.getOriginalURL(), "moveContents(TicketParser)", "ContentsTransfer"));
                        contentsInformation.setCopyByForce(true);
                    }
                }                
                // A missing file is recorded, but any exception thrown here stops the loop at
                // once, leaving later entries unprocessed and skipping collection.
                move(inTicketParser, contentsInformation);
                index++;
            }
            // Missing files abort the run after every entry is handled but before the ticket is
            // notified and before collection.
            if (mFileExp != null) {
                throw mFileExp;
            }
            //notifyUpdateContentsList
            inTicketParser.notifyUpdateContentsList();

            // 置き換えURLを設定した後に参照画像セットを収集する
            try{
                // Collection runs only after all replace URLs are set, because pages are looked up
                // by replace URL.
                searchInspectionFiles(inTicketParser, getInsList());
            }catch(PjrRefImgCollectionException e){
                throw e;
            }finally{
                // Whether collection succeeds or fails, the Insinfo list is emptied and the
                // reference directory URL is written into the ticket.
                clearInsList();
                setInsURL(inTicketParser);
            }
        }
        /**
         * ソース元ファイル情報（URL）が同一のファイルをチェックする関数。<br>
         *
         * @param　inURLs   URL情報
         * @return int 同一コンテンツインデクスリスト(Integerのリスト)
         */
        private List getSameIndexList(List inURLs){

            // For each URL, the method finds all remaining entries with that URL and records the
            // original index of all but the last. Example: URLs [a,b,a,a] first match a at 0, 2
            // and 3, adding 0 and 2 and leaving [b]; b alone adds nothing. The result [0,2] means
            // entries 0 and 2 are copied by force, while entry 3 is handled normally.
            List sameContentsIndexList = new ArrayList();

            try {
                List chkUrls = new ArrayList();

                //総同一コンテンツをチェック
                for (int i = 0; i < inURLs.size(); i++) {
                    // A null original URL later raises NullPointerException on equals; it is
                    // caught below, and the indices found so far are returned.
                    chkUrls.add(((ContentsInformation) inURLs.get(i)).getOriginalURL());
                }

                //総同一コンテンツをチェック
                List orgCheckObjs = createChkUrlList(chkUrls);
                // workCheckObjs is later replaced by new filtered lists, so orgCheckObjs itself is
                // never modified.
                List workCheckObjs = orgCheckObjs;

                List sameUrlList = null;
                for (int i = 0; i < chkUrls.size(); i++) {
                    //同一インデックスリスト（Integerのリスト）
                    sameUrlList = new ArrayList();
                    //同一情報を持つインデックスリスト作成
                    String checkUrl = (String) chkUrls.get(i);
                    for (int j = 0; j < workCheckObjs.size(); j++) {
                        // j is a position in the current work list, not an original index;
                        // mOrgindex maps it back below.
                        if (checkUrl.equals(((CheckObj)workCheckObjs.get(j)).mOrgUrl)) {
                            sameUrlList.add(new Integer(j));
                        }
                    }

                    //同一コンテンツインデックスリストにセット（Integerのリスト）
                    for(int k = 0; k < sameUrlList.size(); k++) {
                        // Skipping the last match leaves exactly one entry per URL outside the
                        // copy-by-force list.
                        if(k!=(sameUrlList.size()-1)) {
                            int sameIndex = ((Integer) sameUrlList.get(k)).intValue();
                            // The position in the work list is translated to the original contents
                            // index.
                            sameContentsIndexList.add(new Integer(((CheckObj)workCheckObjs.get(sameIndex)).mOrgindex));
                        }
                    }

                    //同一情報をチェックリストからクリア
                    List clearWorkCheckObj = new ArrayList();
                    boolean exists;
                    // The work list is rebuilt without the matched positions, so a URL handled
                    // once is never matched again.
                    for (int k = 0; k < workCheckObjs.size(); k++) {
                        exists = true;
                        for (int l = 0; l < sameUrlList.size(); l++) {
                            if(((Integer)sameUrlList.get(l)).intValue() == k) {
                                exists = false;
                            }
                        }
                        if (exists) {
                            clearWorkCheckObj.add(workCheckObjs.get(k));
                        }
                    }
                    workCheckObjs = clearWorkCheckObj;
                }
            }
            catch (Exception e) {
                // On failure only a warning is logged, and the partial list is returned; entries
                // missing from it are not forced to copy.
                String LOG_STR = "same contents check failed. : " + e.toString();
                LoggerHolder.getLogger().warning(new LogMessage(LOG_STR, "getSameIndexList", "ContentsTransfer"));
            }

            return sameContentsIndexList;
        }

        /**
         * RIP情報をコピーする。
         * @param inContentsInformation コンテンツリストの内容
         */
        protected void copyRipInformationFiles(ContentsInformation inContentsInformation) throws PjrFileException, PjrURLException, PjrInstanceException {
            // The destination is Documents/<ID>; each top-level entry of the source directory is
            // copied into it, folders with copyFolder and files with copyFile.
            File toDir = createResourceIDFolder(inContentsInformation.getID());
            File fromDir = urlToLocalPath(inContentsInformation.getOriginalURL());
            if(!fromDir.exists()) {
                addNotFoundContents(fromDir);
            }
            else {
                File[] rifFiles = fromDir.listFiles();
                // A null listFiles result, returned when the path is not a directory or cannot be
                // read, is treated as an empty directory.
                int rifFilesLength = rifFiles == null ? 0 : rifFiles.length;
                if(rifFilesLength == 0) {
                    LoggerHolder.getLogger().debug(new LogMessage("not exists RipInformation Files. not copy files.", "copyRipInformationFiles(ContentsInformation)", "ContentsTransfer"));    
                }
                
                for(int i=0; i<rifFilesLength; i++) {
                    if(rifFiles[i].isDirectory()) {
                        FileUtil.copyFolder(rifFiles[i], toDir);
                    }
                    else {
                        FileUtil.copyFile(rifFiles[i], toDir);
                    }
                }
                // Even with nothing copied, the replace URL points at the resource folder.
                inContentsInformation.setReplaceURL(fileToURL(toDir));
            }
        }
    }

    /**
     * チケットのコンテンツに、Documents配下に存在するファイルの置き換えURLを設定する。<br>
     *
     * @param inProcJobID プロセスジョブID
     * @param inTicketParser チケット
     * @exception PjrInstanceException PjrInstanceExceptionを発行した場合
     */
    public void importTicket(String inProcJobID, TicketParser inTicketParser) throws PjrInstanceException {

        try {
            ContentsInformation inContentsInformation;

            // URL置き換え
            // 置き換え先URLを設定
            // ＄仕事IDフォルダ＄¥＄レゾリューションID＄¥＄リソースファイル名＄
            Iterator iter = inTicketParser.getContentsList().iterator();
            // For each entry the method looks in Documents/<ID> for a file whose name matches the
            // last element of the original URL, read as a file path; a match sets the replace URL
            // to its absolute path, and no match leaves it unchanged.
            while (iter.hasNext()) {
                inContentsInformation = (ContentsInformation) iter.next();

                String id = inContentsInformation.getID();
                String orgUrl = inContentsInformation.getOriginalURL();
                File orgFile = new File(orgUrl);
                String orgFileName = orgFile.getName();
                File repFile = new File(mPath, id);
                // If Documents/<ID> does not exist, list() returns null and the loop below ends in
                // the NullPointerException branch.
                String[] srcFiles = repFile.list();

                for (int i = 0; i < srcFiles.length; i++) {
                    if(srcFiles[i].equals(orgFileName)) {
                        File targetFile = new File(repFile.getAbsolutePath(), orgFileName);
                        inContentsInformation.setReplaceURL(targetFile.getAbsolutePath());
                    }
                }
            }

            //notifyUpdateContentsList
            inTicketParser.notifyUpdateContentsList();
            LoggerHolder.getLogger().notice(new LogMessage("Success. " + "ProcJobID : " + inProcJobID, "importTicket(String, TicketParser)", "DocumentsStorage"));

        } catch (NullPointerException e) {
            // inTicketParser NULLチェック
            String LOG_STR;
            // Diagnoses a null ticket or contents list; any other null is reported with its raw
            // message.
            if (inTicketParser == null) {
                LOG_STR = "inTicketParser is null.";
            } else if (inTicketParser.getContentsList() == null) {
                LOG_STR = "ContentsList is null. from inTicketParser.getContentsList()";
            } else {
                LOG_STR = "Catch NullPointerException : " + e.getMessage();
            }
            LoggerHolder.getLogger().error(new LogMessage(LOG_STR, "importTicket(" + inProcJobID + ",TicketParser)", "DocumentsStorage"));
            e.printStackTrace();
            throw new PjrInstanceException(LOG_STR);
        }
    }

    /**
     * ファイルの移動を行いそのURLを取得する。<br>
     *
     * @param inResID ドキュメント内のファイルに割り当てるリソースID
     * @param inOrgURL ファイルが存在するオリジナルのURL情報
     * @param inMustExist 対象が存在しなければならない場合はtrue
     * @param inMove TRUEなら移動、さもなくばコピー
     * @return 取得したURL情報
     * @exception PjrFileException PjrFileExceptionを発行した場合
     * @exception PjrURLException URLの変換に失敗した時
     * @exception PjrInstanceException PjrInstanceExceptionを発行した場合
     */
    protected String moveFile(String inResID, String inOrgURL, boolean inMustExist, boolean inMove) throws PjrFileException, PjrURLException, PjrInstanceException {
        // Convenience form: no digest and no host, returning only the URL string.
        return moveFile(inResID, inOrgURL, inMustExist, inMove, false, null).toString();
    }
    /**
     * ファイルの移動を行いそのDigest取得する。<br>
     *
     * @param inResID ドキュメント内のファイルに割り当てるリソースID
     * @param inOrgURL ファイルが存在するオリジナルのURL情報
     * @param inMustExist 対象が存在しなければならない場合はtrue
     * @param inMove TRUEなら移動、さもなくばコピー
     * @param isNeedDigest TRUEならMD5を取得する
     * @param inOrgHost 移動先ホスト (null ならローカルのUNCパス)
     * @return 取得したURL、Digest値情報
     * @exception PjrFileException PjrFileExceptionを発行した場合
     * @exception PjrURLException URLの変換に失敗した時
     * @exception PjrInstanceException PjrInstanceExceptionを発行した場合
     */
    protected PjrString moveFile(String inResID, String inOrgURL, boolean inMustExist, boolean inMove, boolean isNeedDigest, String inOrgHost) throws PjrFileException, PjrURLException, PjrInstanceException {

        PjrFile copyFile = null;

        // The resource folder is built under the local Documents path and then converted to its
        // UNC form.
        File toDir = createResourceIDFolder(inResID);
        // doCopy holds inMove: true calls moveFile and false calls copyFile below.
        boolean doCopy = inMove;
        
        // UNCに変換
        File uncDir = new File(UNC.localPathToUNCPath(toDir.getPath()));

        // ホスト指定の場合はUNCを連結
        if(inOrgHost != null){
            //progress以下のパスを取得
            String trgPath = uncDir.getPath().substring(uncDir.getPath().indexOf(PROGRESS));
            // Example: UNC path \\pc\share\progress\j1\Documents\R1 with host h2 gives
            // \\h2\progress\j1\Documents\R1. The UNC path must contain the progress segment, since
            // indexOf returning -1 makes substring throw.
            toDir = new File("\\\\" +  inOrgHost + "\\" + trgPath);
        }
        else{
            toDir = uncDir;
        }

        File beforeFile = urlToLocalPath(inOrgURL);

        // A URL that cannot be turned into a local path raises PjrInstanceException here, where
        // the copyFile overloads raise PjrURLException.
        if(beforeFile == null) {
            // リソースがない場合は例外を発行させる
            String LOG_STR = "Change URL to LocalPath. " + "URL : " + inOrgURL;
            LoggerHolder.getLogger().error(new LogMessage(LOG_STR, "moveFile(" + inResID + "," + inOrgURL + "," + inMustExist + ")", "DocumentsStorage"));
            throw new PjrInstanceException(LOG_STR);
        }

        // With a source present, the digest flag is passed down so the hash is taken either before
        // moving or during copying.
        if( beforeFile.exists() ) {
            // ファイルは存在する場合処理

            if (doCopy) {
                copyFile = moveFile(beforeFile ,toDir, isNeedDigest);
            }
            else {
                copyFile = copyFile(beforeFile ,toDir, isNeedDigest);
            }

        }else {
            // With a missing source and must-exist set, the method logs and throws
            // PjrFileException.
            if ( inMustExist ) {
                // リソースがない場合は例外を発行させる
                String LOG_STR = "inFilePath not exists.";
                LoggerHolder.getLogger().error(new LogMessage(LOG_STR, "moveFile(" + inResID + "," + inOrgURL + "," + inMustExist + ")", "DocumentsStorage"));
                throw new PjrFileException(LOG_STR);
            }
        }
        String replaseDocumentPath = fileToURL(copyFile);

        // 戻り値
        PjrString ret = new PjrString(replaseDocumentPath);
        // The returned PjrString carries both the new URL and the digest, which is null when none
        // was requested.
        ret.setDigest(copyFile.getDigest());
        return ret;
    }

    /**
     * ファイルの移動を行いそのDigest取得する。<br>
     *
     * @param inOrgFile 移動元ファイル
     * @param inDestFolder 移動先フォルダ
     * @param isNeedDigest TRUEならMD5を取得する
     * @return 取得したDigest値情報
     * @exception PjrFileException PjrFileExceptionを発行した場合
     * @exception PjrInstanceException PjrInstanceExceptionを発行した場合
     */
    protected PjrFile moveFile(File inOrgFile, File inDestFolder, boolean isNeedDigest) throws PjrFileException, PjrInstanceException {
        // Without a digest the base class move is used directly.
        if (!isNeedDigest) {
            return new PjrFile(super.moveFile(inOrgFile, inDestFolder));
        }
        File rtnFile = null;
        String digest = null;
        String LOG_STR;

        try {
            // The digest is taken from the source before the move, while the file is still at its
            // original path; a getDigest failure yields null but the move still happens.
            digest = getDigest(inOrgFile.getAbsolutePath());
            rtnFile = super.moveFile(inOrgFile, inDestFolder);
            PjrFile ret = new PjrFile(rtnFile);
            ret.setDigest(digest);
            return ret;
        } catch (PjrFileException e) {
            // Pjr exceptions from the base move pass through unchanged.
            throw e;
        } catch (PjrInstanceException e) {
            throw e;
        }
        catch (Exception e) {
            // Any other exception is logged and wrapped as PjrInstanceException.
            LOG_STR = e.toString();
            LoggerHolder.getLogger().error(new LogMessage(LOG_STR, "renameTo(File, File)", "DocumentsStorage"));
            e.printStackTrace();
            throw new PjrInstanceException(LOG_STR);
        }
    }

    /**
     * ファイルのコピーを行いそのURLを取得する。<br>
     *
     * @param inResID ドキュメント内のファイルに割り当てるリソースID
     * @param inOrgURL ファイルが存在するオリジナルのURL情報
     * @return 取得したURL情報
     * @exception PjrFileException PjrFileExceptionを発行した場合
     * @exception PjrURLException URLの変換に失敗した時
     * @exception PjrInstanceException PjrInstanceExceptionを発行した場合
     */
    private String copyFile(String inResID, String inOrgURL) throws PjrFileException, PjrInstanceException, PjrURLException {

        File toDir = createResourceIDFolder(inResID);
        File beforeFile = null;

        beforeFile = urlToLocalPath(inOrgURL);

        // A URL that cannot be converted to a local path raises PjrURLException.
        if(beforeFile == null) {
            // リソースがない場合は例外を発行させる
            String LOG_STR = "Change URL to LocalPath. " + "URL : " + inOrgURL;
            LoggerHolder.getLogger().error(new LogMessage(LOG_STR, "copyFile(" + inResID + "," + inOrgURL + ")", "DocumentsStorage"));
            throw new PjrURLException(LOG_STR);
        }
        File newFile = copyFile(beforeFile ,toDir);

        String newURL = fileToURL(newFile);

        return newURL;
    }

    /**
     * ファイルのコピーを行いそのURLを取得する。<br>
     *
     * @param inResID ドキュメント内のファイルに割り当てるリソースID
     * @param inOrgURL ファイルが存在するオリジナルのURL情報
     * @param isNeedDigest TRUEならMD5を取得する
     * @return 取得したURL情報
     * @exception PjrFileException PjrFileExceptionを発行した場合
     * @exception PjrURLException URLの変換に失敗した時
     * @exception PjrInstanceException PjrInstanceExceptionを発行した場合
     */
    private PjrString copyFile(String inResID, String inOrgURL, boolean isNeedDigest) throws PjrFileException, PjrInstanceException, PjrURLException {

        File toDir = createResourceIDFolder(inResID);
        File beforeFile = null;

        beforeFile = urlToLocalPath(inOrgURL);

        if(beforeFile == null) {
            // リソースがない場合は例外を発行させる
            String LOG_STR = "Change URL to LocalPath. " + "URL : " + inOrgURL;
            LoggerHolder.getLogger().error(new LogMessage(LOG_STR, "copyFile(" + inResID + "," + inOrgURL + ")", "DocumentsStorage"));
            throw new PjrURLException(LOG_STR);
        }
        // The digest flag is passed on; the returned URL and digest describe the new copy.
        PjrFile newFile = copyFile(beforeFile ,toDir,isNeedDigest);

        // 戻り値
        PjrString ret = new PjrString(fileToURL(newFile));
        ret.setDigest(newFile.getDigest());
        return ret;
    }

    /**
     * ファイルのコピーを行う。<br>
     *
     * @param inOrgFile コピー元ファイル
     * @param inDestFolder コピー先フォルダ
     * @param isNeedDigest TRUEならMD5を取得する
     * @return コピーしたファイル
     * @exception PjrFileException PjrFileExceptionを発行した場合
     * @exception PjrInstanceException PjrInstanceExceptionを発行した場合
     */
    private PjrFile copyFile(File inOrgFile, File inDestFolder, boolean isNeedDigest) throws PjrFileException, PjrInstanceException {

        // Without a digest the base class copy is used. With a digest the source is streamed once,
        // and each chunk feeds both MD5 and the output, so the file is never read twice.
        if (!isNeedDigest) {
            LoggerHolder.getLogger().debug(new LogMessage("NeedDigest = " + isNeedDigest, "copyFile(File, File, boolean)", "DocumentsStorage"));
            return new PjrFile(super.copyFile(inOrgFile, inDestFolder));
        }

        // The destination folder is created if it does not exist, before the output stream is
        // opened.
        if(!inDestFolder.exists()) {
            // ドキュメント保存先フォルダが存在しているかを確認する。
            // 存在しない場合は生成する。
            createFolder(inDestFolder);
        }
        FileInputStream in = null;
        FileOutputStream out = null;
        // The destination file is the result of isExistToRenameFile for Documents/<ID>/<source
        // name>.
        File destFile = isExistToRenameFile(new File(inDestFolder, inOrgFile.getName()));
        PjrFile pjrFile;

        MessageDigestCreator mdCreator = null;
        // Each read fills at most this 4096-byte buffer.
        byte[] b = new byte[4096];
        int readcount = 0;
        int writeSize = 0;

        try {
            mdCreator = new MessageDigestCreator("MD5");
            in = new FileInputStream(inOrgFile);
            out = new FileOutputStream(destFile);

            pjrFile = new PjrFile(destFile);

            // read returns -1 at end of file; each chunk of readcount bytes from offset 0 is
            // hashed and then written.
            while ((readcount = in.read(b)) != -1) {

                mdCreator.update(b, writeSize, readcount);

                out.write(b,writeSize,readcount);
                out.flush();

            }
            // The digest covers every byte written, since it is taken only after the last chunk.
            pjrFile.setDigest(mdCreator.getHashCodeString());

            in.close();
            out.close();
            in = null;
            out = null;

            // The source's last-modified time is recorded on the returned PjrFile.
            pjrFile.setLastModified(inOrgFile.lastModified());

            return pjrFile;
        } catch (NoSuchAlgorithmException ne) {

            // The digest state is reset, and the failure is reported as PjrFileException.
            if(mdCreator != null){
                mdCreator.reset();
            }

            String LOG_STR = "NoSuchAlgorithm";

            LoggerHolder.getLogger().error(new LogMessage(LOG_STR, "copyFile(File, File, boolean)", "DocumentsStorage"));
            throw new PjrFileException(LOG_STR);
        }
        catch (IOException e) {
            if(mdCreator != null){
                mdCreator.reset();
            }
            // 原因の詳細特定
            String LOG_STR;
            // The cause is diagnosed in order: missing source, source is a folder, destination is
            // a file, otherwise the raw IOException message.
            if (!inOrgFile.exists()) {
                LOG_STR = "Original copy File is NotFound. " + "OrgFile path : " + inOrgFile.getAbsolutePath();
            }
            else if (inOrgFile.isDirectory()) {
                LOG_STR = "Original copy File is Folder. " + "OrgFile path : " + inOrgFile.getAbsolutePath();
            }
            else if (inDestFolder.isFile()) {
                LOG_STR = "DestFolder is File. " + "DestFolder path : " + inDestFolder.getAbsolutePath();
            }
            else {
                LOG_STR = "Catch IOException : " + e.getMessage();
            }
            LoggerHolder.getLogger().error(new LogMessage(LOG_STR, "copyFile(File, File, boolean)", "DocumentsStorage"));
            throw new PjrFileException(LOG_STR);
        }
        catch (NullPointerException e) {
            if(mdCreator != null){
                mdCreator.reset();
            }
            // NULLチェック
            String LOG_STR;
            // Null-check diagnosis: source, destination folder, then the renamed target; the
            // result is rethrown as PjrInstanceException.
            if (inOrgFile == null) {
                LOG_STR = "inOrgFile is null.";
            }
            else if (inDestFolder == null) {
                LOG_STR = "inDestFolder is null.";
            }
            else if (destFile == null) {
                LOG_STR = "copyFile is null. " + "create to isExistToRenameFile(" + new File(inDestFolder, inOrgFile.getName()).getAbsolutePath() + ")";
            }
            else {
                LOG_STR = "Catch NullPointerException : " + e.getMessage();
            }
            LoggerHolder.getLogger().error(new LogMessage(LOG_STR, "copyFile(File, File, boolean)", "DocumentsStorage"));
            e.printStackTrace();
            throw new PjrInstanceException(LOG_STR);
        }
    }


    /**
     * 参照用のドキュメントを格納する階層を取得する。
     *
     * @return ドキュメントを保持するディレクトリ情報
     */
    protected File getRefTopDir() {
        // The reference top directory is derived once from an InspectionDirectory built on the
        // Documents path and cached for the life of the instance.
        if (mRefTopDir == null) {
            InspectionDirectory doc =   new InspectionDirectory(mPath.getAbsolutePath());
            mRefTopDir = new File(doc.getRefDirPath());
        }
        return mRefTopDir;
    }


    /**
     * リソースID名のフォルダを作成する。<br>
     *
     * @param inResID リソースID<br>
     *
     * @return 作成したフォルダ
     * @exception PjrFileException PjrFileExceptionを発行した場合
     * @exception PjrInstanceException PjrInstanceExceptionを発行した場合
     */
    private File createResourceIDFolder(String inResID) throws PjrFileException, PjrInstanceException {

        File destFile = null;

        try {
            // Documents/<resID> is passed to createFolder; a null mPath or resource ID is turned
            // into PjrInstanceException below.
            destFile = new File(mPath, inResID);
            createFolder(destFile);

        } catch (NullPointerException e) {
            // NULLチェック
            String LOG_STR;
            // Diagnoses whether mPath or the resource ID was null.
            if (mPath == null) {
                LOG_STR = "mPath is null.";
            }
            else if (inResID == null) {
                LOG_STR = "inResID is null.";
            }
            else {
                LOG_STR = "Catch NullPointerException : " + e.getMessage();
            }
            LoggerHolder.getLogger().error(new LogMessage(LOG_STR, "createResourceIDFolder(" + inResID + ")", "DocumentsStorage"));
            e.printStackTrace();
            throw new PjrInstanceException(LOG_STR);
        }

        return destFile;
    }

    /**
     * 破棄イベントを通知する。<br>
     * 
     * @param inEventMnemonics
     */
    public void notifyDisposeEvent(String inEventMnemonics){

        // Registers a control event with fixed literal identifiers; a WrongNotifyEventException is
        // swallowed, so callers are never interrupted by it.
        try {

            // イベント生成
            FlcEventMessage msg = FlcEventMessage.createEventMessage("ProcJobID", null
                    , "EG_FlowCenterEvent.txt", inEventMnemonics, "Control", new String[] {"aaaaaaa"});

            // イベント登録
            EventRecorderHolder.getEventRecoder().registerEvent(msg, null, createEventOriginInfo());

        } catch (WrongNotifyEventException e) {
            // 何もしない
            String LOG_STR = "Catch WrongNotifyEventException. " + "from EventRecoder.registerEvent() " + "message : " + e.getMessage();
        }
    }

    /**
     * EventOriginInfoを生成する。<br>
     * 
     * @return 生成したEventOriginInfo
     */
    private EventOriginInfo createEventOriginInfo() {
        // Fills the origin info with fixed literal values; a NullPointerException from the setters
        // is ignored.
        EventOriginInfo eventOriginInfo = new EventOriginInfo();

        eventOriginInfo.setProcessJobID("ProcJobID");

        try {
            eventOriginInfo.setProcessJobName("ProcessJobName");
            eventOriginInfo.setCategory("Category");
            eventOriginInfo.setSubmission("HotFolder");
        } catch (NullPointerException e) {
        }

        return eventOriginInfo;
    }

    /**
     * リソースプール(ResourcePool)内のデバイスのFriendlyNameを取得する
     * DotTIFF 時の移動先ホストの取得に使用する
     * @param inRoot RecipeProcess
     * @return String デバイスのFriendlyName
     */
    private String getDeviceFriendlyNameInResourcePool(RecipeProcess inRoot) {
        // Returns the FriendlyName attribute of the first non-null resource of type Device; it
        // returns null when the root, its resources or such a resource is missing.
        String friendlyName = null;

        if(inRoot != null) {
            RecipeResource[] recipeResource = inRoot.getResources();
            if(recipeResource != null) {
                for(int i = 0; i < recipeResource.length; i++) {
                    RecipeResource inputRecipeResource = recipeResource[i];
                    if(inputRecipeResource != null && "Device".equals(inputRecipeResource.getType())) {
                        return inputRecipeResource.getAttribute("FriendlyName");
                    }
                }
            }
        }

        return friendlyName;
    }

}
