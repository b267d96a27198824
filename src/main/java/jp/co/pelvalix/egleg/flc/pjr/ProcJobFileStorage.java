package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.capi.hf.HFType;
import jp.co.pelvalix.egleg.cfw.chef.AppendDocument;
import jp.co.pelvalix.egleg.cfw.chef.IncludedContentsInfo;
import jp.co.pelvalix.egleg.cfw.chef.IssuerInformation;
import jp.co.pelvalix.egleg.cfw.chef.PjrException;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobCleanupParams;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobCleanupTarget;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobInfo;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobInspectionParams;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobRegisterInfo;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobStorage;
import jp.co.pelvalix.egleg.cfw.chef.ReplaceDocumentInfo;
import jp.co.pelvalix.egleg.cfw.chef.SetDocColorsParams;
import jp.co.pelvalix.egleg.cfw.chef.SystemEvent;
import jp.co.pelvalix.egleg.cfw.chef.TaskComposition;
import jp.co.pelvalix.egleg.cfw.chef.TaskResultInfo;
import jp.co.pelvalix.egleg.cfw.chef.TaskStatusInfo;
import jp.co.pelvalix.egleg.cfw.chef.TaskTicketInfo;
import jp.co.pelvalix.egleg.cfw.chef.TicketEditor;
import jp.co.pelvalix.egleg.cfw.chef.TicketMaker;
import jp.co.pelvalix.egleg.cfw.chef.TicketParseResults;
import jp.co.pelvalix.egleg.cfw.chef.TicketParser;
import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.evt.EventMessage;
import jp.co.pelvalix.egleg.evt.EventOriginInfo;
import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.evt.JmfSignalCreator;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.event.FlcEventMessage;
import jp.co.pelvalix.swc.net.rac.ConnectException;
import jp.co.pelvalix.swc.net.rac.ProtocolException;
import jp.co.pelvalix.swc.net.rac.dav.PlayClient;
import jp.co.pelvalix.swc.plaf.wapi.UNC;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * <p>個々の処理ジョブのストレージを表すクラスです。</p>
 * <p>フォルダ名は、処理ジョブIDを名前とします。</p>
 *
 */

public class ProcJobFileStorage extends BaseFileStorage implements ProcJobStorage, ProcJobInfo {
    /** ローカライズ済みチケット名 */
    public static final String LOCALIZED_TICKET_FILE_NAME = "Localized.jdf";

    /** クラス名 */
    private final String CLASS_NAME = "ProcJobFileStorage";

    /** Almacenajeのフォルダ名 */
    private String mFolderName;

    /** 有効フラグ */
    private boolean mIsValid;

    /** 処理ジョブID */
    private String mProcJobID;

    /** 処理ジョブオーダID */
    private String mJobOrderID;

    /** 処理ジョブレコード XML オブジェクト */
    private ProcJobRecordXML mProcJobRecordXML;

    /** 処理ジョブレイアウト XML オブジェクト */
    private ProcJobLayoutXML mProcJobLayoutXML;

    /** 処理ジョブサマリ XML オブジェクト */
    private ProcJobSummaryXML mProcJobSummaryXML;

    /** タスク構成スタック XML オブジェクト */
    private TaskCompositionStackXML mTaskCompositionStackXML;

    /** Public フォルダオブジェクト */
    private PublicStorage mPublicStorage;

    /** Record フォルダオブジェクト */
    private RecordStorage mRecordStorage;

    /** Documents フォルダオブジェクト */
    private DocumentsStorage mDocumentsStorage;

    /** Work フォルダオブジェクト */
    private WorkStorage mWorkStorage;

    /** リポジトリアクセッサオブジェクト */
    private RepositoryAccessor mRepositoryAccessor;

    /** TicketEditor */
    private TicketEditor mTicketEditor;

    /** ストレージ削除済フラグ */
    private boolean mIsPurge;

    /** ドキュメント追加済フラグ */
    private boolean mFirstDocAppend;

    /** ProcJobXML イベントレシーバ */
    private ProcJobXMLReceiver mProcJobXMLReceiver;

    /** PageID 解決オブジェクト */
    private PageIDSolver mPageIDSolver;

    /** ProcJob 登録情報 */
    private ProcJobRegisterInfo mProcJobRegisterInfo;

    /** TicketParser */
    private TicketParser mTicketParser;

    /** 処理ジョブイベントハンドラ */
    private ProcJobEventHandler mProcJobEventHandler;

    /**
     * <p>ProcJob プロセス開始通知済フラグ</p>
     * <p>ProcJob 起動済イベントは一度だけ通知するので、通知済かどうかを管理する。</p>
     *
     */
    private boolean mIsNotifyProcJobStarted;

    /**
     * <p>コンストラクタ</p>
     *
     * <p>コンストラクタは、ProcJobFileStorage で利用するストレージフォルダオブジェクトのインスタンスを
     * それぞれ作成し、フォルダを作成します。</p>
     *
     * @param inProcJobID 処理ジョブID
     * @param inParentPath 処理ジョブのフォルダの親フォルダ
     * @param inRepositoryAccessor リポジトリアクセッサ
     * @param inProcJobXMLReceiver 処理ジョブイベントレシーバ
     * @throws PjrFileException Path の作成エラーです。
     * @throws PjrInstanceException
     *
     */
    public ProcJobFileStorage(String inProcJobID, File inParentPath,
            RepositoryAccessor inRepositoryAccessor,
            ProcJobXMLReceiver inProcJobXMLReceiver)
            throws PjrFileException, PjrInstanceException {
        // Each of the three null checks below only writes an error log and lets construction go
        // on, so the values are still used by the steps that follow.
        if (inProcJobID == null) {
            LoggerHolder.getLogger().error(
                    new LogMessage("Detect invalid parameter, inProcJobID is null",
                            "constructor()", CLASS_NAME));
        }
        if (inParentPath == null) {
            LoggerHolder.getLogger().error(
                    new LogMessage("Detect invalid parameter, inParentDirPath is null",
                            "constructor()", CLASS_NAME));
        }
        if (inRepositoryAccessor == null) {
            LoggerHolder.getLogger().error(
                    new LogMessage("Detect invalid parameter, inRepositoryAccessor is null",
                            "constructor()", CLASS_NAME));
        }
        // The job folder is the parent path joined with the job ID, so the ID is also the folder
        // name; mFolderName below is set to the same ID.
        mPath = new File(inParentPath, inProcJobID);
        if (mPath == null) {
            LoggerHolder.getLogger().error(
                    new LogMessage("Fail to create mPath. inParentDirPath is "
                    + inParentPath + " : inProcJobID is " + inProcJobID, "constructor()", CLASS_NAME));
        }
        // The four subfolder objects are all built against mPath before createStorageFolders runs,
        // because that method calls createFolder on each of them; a missing one would be caught
        // there as a NullPointerException and reported as PjrInstanceException.
        mPublicStorage = new PublicStorage(mPath);
        mRecordStorage = new RecordStorage(mPath);
        mDocumentsStorage = new DocumentsStorage(mPath);
        mWorkStorage = new WorkStorage(mPath);
        mFolderName = inProcJobID;
        mRepositoryAccessor = inRepositoryAccessor;
        mProcJobID = inProcJobID;
        // mIsValid stays false until createStorageFolders finishes; mFirstDocAppend guards the
        // one-time repository notice in both appendDocument overloads, and mIsPurge is what lets
        // later calls on a destroyed storage log a warning instead of throwing.
        mIsValid = false;
        mIsPurge = false;
        mFirstDocAppend = false;
        mProcJobXMLReceiver =  inProcJobXMLReceiver;
        // The event handler is given the same repository accessor; every job event and system
        // event this class sends goes out through it.
        mProcJobEventHandler = new ProcJobEventHandler(mRepositoryAccessor);
        // Folder creation comes last so every field it reads is already set; its PjrFileException
        // or PjrInstanceException leaves the constructor, and no object is returned.
        createStorageFolders();
    }

    /**
     * 入力ドキュメントを Documents フォルダへ移動し、TicketEditor に追加します。
     *
     * @param logicalPage 論理ページ
     * @param nPage ページ数
     * @param inFilePath ドキュメントファイル
     * @param aStartDocIndex 開始ページ
     * @param aOrdered トップ順序指定
     * @param aDoNotApply ページ折り返し指定
     * @return 新しいTicketParseResults
     *
     * @exception PjrException Container 追加時のエラーです。
     */
    @Override
    public synchronized TicketParseResults appendDocument(int logicalPage, int nPage, File inFilePath,
            int aStartDocIndex, boolean aOrdered, boolean aDoNotApply)
            throws PjrException {
        String tmURL = null;
        LoggerHolder.getLogger().debug(
                new LogMessage("append Document. method Container.",
                        "appendDocument()", CLASS_NAME));
        try {
            // The top resource ID of the initial documents names the place under Documents that
            // receives the file; this call also creates the TicketEditor on first use, so a
            // missing original ticket shows up here as a PjrException.
            String tmArchiveRoot = getTicketEditor().getInitialDocumentTopResID();
            // moveFile returns the URL of the file at its new place in Documents; that URL, not
            // the caller's path, is what the ticket editor and the summary record from here on.
            tmURL = mDocumentsStorage.moveFile(tmArchiveRoot, fileToURL(inFilePath),
             true, true);
            // The editor's parse results for the appended pages are both recorded in the job
            // record and returned to the caller, so the caller and the record see the same object.
            TicketParseResults ticketParseResults = getTicketEditor().appendDocument(
                    logicalPage, nPage, tmURL, aStartDocIndex, aOrdered, aDoNotApply);
            // The summary stores a local file path converted from the URL, while the record below
            // stores the parse results.
            mProcJobSummaryXML.addDocument(urlToLocalPath(tmURL));
            mProcJobRecordXML.addDocument(ticketParseResults);
            // restoreProgressFile also sets mFirstDocAppend when the summary already has a
            // document, so a restored job does not repeat the repository notice on its next
            // append.
            if (!mFirstDocAppend) {
                // 最初のドキュメント追加時のみリポジトリへ通知する
                mRepositoryAccessor.setDocument(mProcJobID, inFilePath.getName());
                mFirstDocAppend = true;
            }
            // The success log uses the caller's file name, which is also the name given to the
            // repository on the first append.
            LoggerHolder.getLogger().verbose(
                    new LogMessage("Success : append Document. File : "
                            + inFilePath.getName(),
                            "appendDocument()", CLASS_NAME));
            return ticketParseResults;
        } catch (NullPointerException e) {
            String tmMessage = null;
            // A null mProcJobRecordXML is not among the named cases, so it ends in the generic
            // message together with the stack trace.
            if (inFilePath == null) {
                tmMessage = "inFilePath is null.";
            } else if (mTicketEditor == null) {
                tmMessage = "mTicketEditor is null.";
            } else if (mDocumentsStorage == null) {
                tmMessage = "mDocumentStorage is null.";
            } else if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "appendDocument()", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
    }

    /**
     * 入力ドキュメントをTicketEditorに追加します。
     *
     * @return 新しいTicketParseResults
     *
     * @exception PjrException Container 追加時のエラーです。
     */
    @Override
    public synchronized TicketParseResults appendDocument(AppendDocument inAppendDocument)
            throws PjrException {
        String tmURL = null;
        LoggerHolder.getLogger().debug(
                new LogMessage("append Document. method Container.",
                        "appendDocument(AppendDocument)", CLASS_NAME));
        try {
            // Whether reference images are searched comes from the issuer information of
            // mTicketParser, which is only set by initialize or restore; this overload therefore
            // needs one of them to have run first.
            boolean tmIsSarchInsImg = mTicketParser.getIssuerInformation().isSarchInsImg();
            PjrString checkSum = null;
            // This moveFile variant returns a PjrString whose text is the new URL and whose digest
            // is handed to the reference-image search; the caller's isDoMove flag chooses whether
            // the file is moved or copied.
            checkSum = mDocumentsStorage.moveFile(getTicketEditor().getInitialDocumentTopResID(),
                 fileToURL(inAppendDocument.getFilePath()),
                 true, inAppendDocument.isDoMove(), tmIsSarchInsImg, null);
            tmURL = checkSum.toString();
            /* -----
             * リファレンス画像の探索 ここから
             * -----*/
            if (tmIsSarchInsImg) {
                // The absolute path of the caller's file, the reference top folder and the default
                // reference folder are collected first and passed together to
                // searchInspectionFiles.
                String absoluteFilePath = inAppendDocument.getFilePath().getAbsolutePath();
                File refTopDir = mDocumentsStorage.getRefTopDir();
                File defualtRefDir = mDocumentsStorage.getDefRefDir();

                // The search receives a one-element array holding the logical page of this
                // document, for example a document appended as logical page 3 gives {3}.
                int[] refFiles = new int[1];
                refFiles [0] = inAppendDocument.getLogicalPage();
                try {
                    mDocumentsStorage.searchInspectionFiles(refTopDir,
                            absoluteFilePath, checkSum.getDigest(), defualtRefDir, refFiles);
                } catch (PjrRefImgCollectionException refImgException) {
                    String[] eventMessage = new String[1];
                    eventMessage[0] = inAppendDocument.getFilePath().getName();
                    notifyEvent("54", eventMessage);
                }
            }
            /* -----
             * リファレンス画像の探索 ここまで
             * ----- */

            TicketParseResults ticketParseResults = getTicketEditor().appendDocument(
                    inAppendDocument.getLogicalPage(),
                    inAppendDocument.getNPage(), tmURL,
                    inAppendDocument.getStartPage(),
                    inAppendDocument.isTopOrder(), inAppendDocument.isWrapPage());
            // As in the other overload, the summary gets the local path of the moved file and the
            // record gets the parse results, both taken after the editor succeeded.
            mProcJobSummaryXML.addDocument(urlToLocalPath(tmURL));
            mProcJobRecordXML.addDocument(ticketParseResults);
            // The repository is told about the first appended document only, using the caller's
            // file name rather than the moved URL.
            if (!mFirstDocAppend) {
                // 最初のドキュメント追加時のみリポジトリへ通知する
                mRepositoryAccessor.setDocument(
                        mProcJobID, inAppendDocument.getFilePath().getName());
                mFirstDocAppend = true;
            }
            LoggerHolder.getLogger().verbose(
                    new LogMessage("Success : append Document. File : "
                            + inAppendDocument.getFilePath().getName(),
                            "appendDocument(AppendDocument)", CLASS_NAME));
            return ticketParseResults;
        } catch (NullPointerException e) {

            // The handler reports the first null among the file path, editor, Documents storage
            // and summary, in that order, and rethrows as PjrInstanceException.
            String tmMessage = null;
            if (inAppendDocument.getFilePath() == null) {
                tmMessage = "inFilePath is null.";
            } else if (mTicketEditor == null) {
                tmMessage = "mTicketEditor is null.";
            } else if (mDocumentsStorage == null) {
                tmMessage = "mDocumentStorage is null.";
            } else if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "appendDocument(AppendDocument)", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
    }

    /**
     * 該当ProcJobFileStorage のすべてのフォルダ内容を別スレッドで削除するためのラッパメソッドです。
     * 処理中の場合はキャンセル状態とします。<br/>
     * ※本メソッドは削除スレッドを開始するだけで、すぐに戻ります。
     *
     * @param inSender ストレージ削除要求送信元サービス
     * @throws PjrException ファイルフォルダ削除時のエラーが発生した場合です。
     */
    public void destroyStorage(String inSender) throws PjrException {
    	// Delegates with isOrderUpdate set to true, so the removal also updates the order entry
    	// and, on success, sends the job event of type 4 with status "Deleted".
    	destroyStorage(inSender, true);
    }
	
    /**
     * 該当ProcJobFileStorage のすべてのフォルダ内容を別スレッドで削除するためのラッパメソッドです。
     * 処理中の場合はキャンセル状態とします。<br/>
     * ※本メソッドは削除スレッドを開始するだけで、すぐに戻ります。
     *
     * @param inSender ストレージ削除要求送信元サービス
     * @param  isOrderUpdate QueueEntryVersionUpdate
     * @throws PjrException ファイルフォルダ削除時のエラーが発生した場合です。
     */
    public void destroyStorage(String inSender, boolean isOrderUpdate) throws PjrException {
        (new Thread() {
            @Override
            public void run() {
                // The new thread does all the work and this method returns at once; inSender and
                // isOrderUpdate are read from inside the anonymous class, so they must stay
                // effectively final.
                try {
                    LoggerHolder.getLogger().debug(
                            new LogMessage("Delete Storage Folders. ProcJobID : "
                                    + mProcJobID,
                                    "destroyStorage()", CLASS_NAME));
                    // A PjrException from the removal ends the thread after the catch below and is
                    // not passed back to the thread that called destroyStorage.
                    destroyStorageAsync(inSender, isOrderUpdate);
                    LoggerHolder.getLogger().notice(
                            new LogMessage("Success. Delete Storage Folders. ProcJobID : "
                                    + mProcJobID,
                                    "destroyStorage()", CLASS_NAME));
                } catch (PjrException e) {
                }
            }
        }).start();
    }


    /**
     * 該当ProcJobFileStorage のすべてのフォルダ内容を削除するためのメソッドです。
     * 処理中の場合はキャンセル状態とします。<br/>
     * ※本メソッドは destroyStorage(String inSender) で作成されたスレッドにより非同期
     * 的に呼び出されます。
     *
     * @param inSender ストレージ削除要求送信元サービス
     * @param  isOrderUpdate QueueEntryVersionUpdate
     * @throws PjrException ファイルフォルダ削除時のエラーが発生した場合です。
     */
    public void destroyStorageAsync(String inSender, boolean isOrderUpdate) throws PjrException {
        try {
            // Status changes run under the instance lock so they cannot interleave with the
            // synchronized methods of this object; the lock is released before the repository
            // removes the storage.
            synchronized (this) {
                LoggerHolder.getLogger().debug(
                        new LogMessage("Delete Storage Folders. ProcJobID : "
                                + mProcJobID,
                                "destroyStorageAsync()", CLASS_NAME));
                // setDeletedStatus only clears the summary's in-deleting flag through
                // setIsInDeleting(false); the time argument is not used by it.
                setDeletedStatus(new Date().getTime());
                /* 処理中の場合は、キャンセルとする */
                if (isProcJobInProgress()) {
                    setCanceledStatus(new Date().getTime());
                }
                // The order XML marks this job as being deleted before the repository drops it.
                mRepositoryAccessor.getProcJobOrderXML().setDeletingFlag(mProcJobID);
            }

            // Removal from the repository runs outside the lock; isOrderUpdate is passed on so the
            // repository can decide whether the order entry is updated.
            mRepositoryAccessor.removeProcJobStorage(this, inSender, isOrderUpdate);
            // Only when isOrderUpdate is true is the job event of type 4 with status "Deleted"
            // sent.
            if (isOrderUpdate) {
                notifyProcJobEvent(createProcJobEventInfo(4, "Deleted"));
            }
        } catch (PjrException e) {
        	// A PjrException, NullPointerException or ConcurrentModificationException in the steps
        	// above raises event "11" with the job ID, and the method still goes on to delete the
        	// folder and purge the fields.
        	notifyEvent("11",
                    new String[]{mProcJobID});
        } catch (NullPointerException e) {
            String tmMessage = null;
            if (mRepositoryAccessor == null) {
                tmMessage = "mRepositoryAccessor is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(new LogMessage(tmMessage,
                    "destroyStorageAsync()", CLASS_NAME));
            notifyEvent("11",
                    new String[]{mProcJobID});
        } catch (ConcurrentModificationException e) {
        	notifyEvent("11",
                    new String[]{mProcJobID});
            e.printStackTrace();
        }
        try {
            // deleteFolder from the base class removes the job folder; a false result is reported
            // to the repository, and any exception from this block is dropped so the purge below
            // still runs.
            boolean lResult = deleteFolder();
            if (!lResult) {
                mRepositoryAccessor.notifyFailedRemoveProcJob(mProcJobID);
            }
        } catch (Exception e) {
        }
        // The XML objects are cleared first, then the remaining references, and mIsPurge is set
        // last; from then on the methods that test mIsPurge log a warning instead of throwing on a
        // NullPointerException.
        purgeXMLParserObject();
        purgeAllObject();
        mIsPurge = true;
        LoggerHolder.getLogger().notice(
                new LogMessage("Success. Delete Storage Folders. ProcJobID : "
                        + mProcJobID,
                        "destroyStorageAsync()", CLASS_NAME));
    }

    /**
     * TicketEditor を利用し、リソースを置換します。
     *
     * @param inResourceList 置換したいリソースのリスト
     * @return 実際の置換処理に利用されたリソースリスト
     * @throws PjrException  TicketEditor の置換処理に失敗した場合、
     *                       例外を送出します。
     */
    @Override
    public synchronized String[] editProcJobTicket(String[] inResourceList) throws PjrException {
        String tmMessage = null;
        try {
            // replaceResources returns the resources it actually used, and that array is passed
            // back to the caller unchanged.
            String[] tmReplacedList = getTicketEditor().replaceResources(inResourceList);
            LoggerHolder.getLogger().notice(new LogMessage("Success.",
                    "editProcJobTicket(String[])", CLASS_NAME));
            return tmReplacedList;
        } catch (NullPointerException e) {
            // The handler names the first null among the Public storage, the argument and the
            // editor; otherwise it adds the original ticket and the argument to the message, and
            // the failure leaves as PjrInstanceException.
            tmMessage = "Catch NullPointerException : ";
            if (mPublicStorage == null) {
                tmMessage += "mPublicStorage is null.";
            } else if (inResourceList == null) {
                tmMessage += "inResourceList is null.";
            } else if (mTicketEditor == null) {
                tmMessage += "mTicketEditor is null.";
            } else {
                tmMessage += e.getMessage()
                        + " from TicketEditor.replaceRecources("
                        + mPublicStorage.getOriginalTicket() + ", "
                        + inResourceList + ")";
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "editProcJobTicket(String[])", CLASS_NAME));
            throw new PjrInstanceException(tmMessage);
        }
    }

    /**
     * 処理ジョブの編集状態を終了します。<br>
     *
     */
    @Override
    public void endProcJobEdit() throws PjrException {
        try {
            // A NullPointerException here is only logged and the method returns normally, so the
            // caller is not told that the edit state was not ended.
            mProcJobSummaryXML.endProcJobEdit();
        } catch (NullPointerException e) {
            String tmMessage = "Catch NullPointerException ";
            if (mProcJobSummaryXML == null) {
                tmMessage += "mProcJobSummaryXML is null.";
            } else {
                tmMessage += e.getMessage();
            }
            LoggerHolder.getLogger().error(new LogMessage(tmMessage,
                    "endProcJobEdit()", CLASS_NAME));
        }
    }

    /**
     * 分割チケットを解析し、TicketParseResults を返します。<br>
     *
     * @return パースされたTicket
     * @throws PjrException 内部処理でエラーが発生した場合
     */
    @Override
    public synchronized TicketParseResults expandDivideTicket() throws PjrException {
        LoggerHolder.getLogger().debug(new LogMessage("expandDivideTicket. ProcJob : " + mProcJobID,
                "expandDivideTicket()", CLASS_NAME));
        // parseDivideTicket does the work: it parses the divided ticket in Record, adds the job to
        // the order XML and merges the process list into the summary.
        return parseDivideTicket();
    }

    /**
     * チケットを展開します。
     *
     * @return パースされたTicket
     * @throws PjrException 内部処理でエラーが発生した場合
     */
    @Override
    public synchronized TicketParseResults expandTicket() throws PjrException {
        TicketParseResults expandTicketParseResults = null;
        // The transfer mode comes from mProcJobRegisterInfo, set by initialize or rebuilt during
        // restore and import; this read is before the try, so missing register info leaves as a
        // plain NullPointerException.
        String transferMode = mProcJobRegisterInfo.getTransferMode();
        try {
            // Each mode builds a TicketExpander that differs only in moveContents; expand() then
            // does the shared steps, and the mode names are matched case-sensitively, so "auto"
            // falls into the unknown branch.
            if (transferMode.equals("Auto")) {
                // "Auto" lets DocumentsStorage.moveContentsAsAuto move the contents listed by the
                // parser into Documents.
                expandTicketParseResults = new TicketExpander() {
                    @Override
                    protected void moveContents(TicketParser inTicketParser)
                            throws PjrFileException, PjrURLException, PjrInstanceException,
                            PjrRefImgCollectionException {
                        mDocumentsStorage.moveContentsAsAuto(inTicketParser);
                    }
                }.expand();
            } else if (transferMode.equals("Direct")) {
                // "Direct" supplies an empty moveContents, so no contents are moved before the
                // ticket is divided and registered.
                expandTicketParseResults = new TicketExpander() {
                    @Override
                    protected void moveContents(TicketParser inTicketParser)
                            throws PjrFileException, PjrURLException, PjrInstanceException,
                            PjrRefImgCollectionException {
                    }
                }.expand();
            } else if (transferMode.equals("Copy")) {
                // "Copy" and "Move" below call the matching DocumentsStorage method with the same
                // ticket parser.
                expandTicketParseResults = new TicketExpander() {
                    @Override
                    protected void moveContents(TicketParser inTicketParser)
                            throws PjrFileException, PjrURLException, PjrInstanceException,
                            PjrRefImgCollectionException {
                        mDocumentsStorage.moveContentsAsCopy(inTicketParser);
                    }
                }.expand();
            } else if (transferMode.equals("Move")) {
                expandTicketParseResults = new TicketExpander() {
                    @Override
                    protected void moveContents(TicketParser inTicketParser)
                            throws PjrFileException, PjrURLException, PjrInstanceException,
                            PjrRefImgCollectionException {
                        mDocumentsStorage.moveContentsAsMove(inTicketParser);
                    }
                }.expand();
            } else {
                // An unknown mode throws a PjrException, which the handler below turns into event
                // "22" before rethrowing it.
                String tmMessage = "Unknown Transfer Mode : " + transferMode;
                LoggerHolder.getLogger().warning(new LogMessage(tmMessage,
                        "expandTicket(File,String)", CLASS_NAME));
                throw new PjrException(tmMessage);
            }
            // The summary records completion only when expand() returned, so any failure leaves
            // the expansion marked as started but not finished.
            mProcJobSummaryXML.notifyExpandTicketCompleted();
        } catch (PjrRefImgCollectionException refImgException) {
            // A reference-image failure reaching this point raises one event "54" per excluded
            // file; the completion above is skipped and the method returns null because the result
            // was never assigned.
            List tmExFileList = refImgException.getExFileList();
            int tmCount = (tmExFileList == null) ? 0 : tmExFileList.size();
            for (int i = 0; i < tmCount; i++) {
                notifyEvent("54",
                        new String[]{((File) tmExFileList.get(i)).getName()});
            }
        } catch (PjrException e) {
        	// A PjrException raises event "22" with the job ID and is rethrown as it is; the
        	// summary status is left untouched in this case.
        	notifyEvent("22", new String[]{mProcJobID});
        	throw e;
        } catch (Exception e) {
            e.printStackTrace();
            // Any other exception sets the summary to "Aborted" with the current time, raises
            // event "22" and is wrapped into a new PjrException that carries the job ID and the
            // cause text.
            mProcJobSummaryXML.setProcJobStatus("Aborted",
                    new Date().getTime());
            notifyEvent("22", new String[]{mProcJobID});
            LoggerHolder.getLogger().warning(new LogMessage(e.toString(),
                    "expandTicket(File,String)", CLASS_NAME));
            throw new PjrException("expandTicket(File,String) failed pid = " + mProcJobID + " : e = " + e);
        }
        return expandTicketParseResults;
    }

    /**
     * 処理ジョブのストレージを別の親ディレクトリの下に複製します。
     * ファイルコピーに失敗した場合は、追加されたフォルダ部分を削除し、エラーイベント
     * を送出して、終了します。<br>
     *
     * @param inOutputPath Almacenaje export 先 Path
     * @param backupExisting エクスポート先にフォルダがすでにあった際の扱い
     * true:既存フォルダを別名へ退避して同名で出力し、成功したら退避フォルダを削除する。
     * false:重複しない別名のフォルダへ出力する。
     * @return ディレクトリパスを返却します。
     *
     * @throws PjrException Almacenaje のエクスポート時に問題があった場合
     */
    @Override
    public synchronized File exportStorage(File inOutputPath, boolean backupExisting) throws PjrException {
        LoggerHolder.getLogger().debug(new LogMessage("export ProcJob. ProcJobID : "
                + mProcJobID + ", ExportPath : " + inOutputPath.getAbsolutePath(),
                "exportStorage(File)", CLASS_NAME));
        try {
            // The repository is told about the export before any file is touched.
            mRepositoryAccessor.notifyExportStorage(this);
            // The export folder is the output path, after UNC.replaceLocalHostName rewrites it,
            // joined with the job ID; for example output "D:\Out" and job "PJ01" gives
            // "D:\Out\PJ01" when nothing is rewritten.
            File tmExportFolder = new File(replaceLocalHostName(inOutputPath), mProcJobID);
            // toUNC from the base class gives the UNC form of the job folder; an empty or null
            // result falls back to the absolute path, so the nesting check always has a value to
            // compare.
            String tmUNCMPath = toUNC(mPath.getPath());
            if (tmUNCMPath == null || tmUNCMPath.equals("")) {
                tmUNCMPath = mPath.getAbsolutePath();
            }
            // The export target must not lie inside this job's own folder. The comparison is a
            // string prefix match against the UNC form of mPath, or its absolute path when no UNC
            // form exists. For mPath "\\host\Jobs\PJ01", a
            // target "\\host\Jobs\PJ01\out\PJ01" is refused with event 13.
            if (tmExportFolder.getAbsolutePath().indexOf(tmUNCMPath) == 0) {
                String[] tmEventMessage = new String[2];
                tmEventMessage[0] = mProcJobID;
                tmEventMessage[1] = tmExportFolder.getAbsolutePath();
                notifyEvent("13", tmEventMessage);
                String tmMessage = "Invalid export path, "
                        + "inOutportPath is nested, "
                        + mPath.getAbsolutePath();
                LoggerHolder.getLogger().error(
                        new LogMessage(tmMessage, "exportStorage()", CLASS_NAME));
                throw new PjrFileException(tmMessage, CLASS_NAME);
            }

            File tmBackupFolder = null;
            // When the target already exists, backupExisting chooses between moving the old folder
            // aside and writing to a new name that does not clash.
            if (tmExportFolder.exists()) {
                if (backupExisting) {
                    // 既存フォルダを退避用の名前へ変更する
                    try {
                        // replaceNotOverlapFolderName from the base class returns a free name
                        // based on the given folder; here that name becomes the backup folder, and
                        // a failure to find one raises event "15".
                        tmBackupFolder = replaceNotOverlapFolderName(
                                new File(tmExportFolder.getAbsolutePath()));
                    } catch (PjrException e) {
                        String[] tmEventMessage = new String[2];
                        tmEventMessage[0] = mProcJobID;
                        tmEventMessage[1] = tmExportFolder.getAbsolutePath();
                        notifyEvent("15", tmEventMessage);
                        throw e;
                    }
                    // If the rename fails, the export stops with event 15 and the existing folder
                    // is left as it is.
                    if (!tmExportFolder.renameTo(tmBackupFolder)) {
                        String[] tmEventMessage = new String[2];
                        tmEventMessage[0] = mProcJobID;
                        tmEventMessage[1] = tmExportFolder.getAbsolutePath();
                        notifyEvent("15", tmEventMessage);
                        String tmMessage = "Failed to rename existing folder, "
                                + tmExportFolder.getAbsolutePath();
                        LoggerHolder.getLogger().error(
                                new LogMessage(tmMessage, "exportStorage()", CLASS_NAME));
                        throw new PjrFileException(tmMessage, CLASS_NAME);
                    }
                } else {
                    try {
                        // Here the free name becomes the export folder itself, so the existing
                        // folder is left alone; a failure to find one raises event "14".
                        tmExportFolder = replaceNotOverlapFolderName(tmExportFolder);
                    } catch (PjrException e) {
                        String[] tmEventMessage = new String[2];
                        tmEventMessage[0] = mProcJobID;
                        tmEventMessage[1] = tmExportFolder.getAbsolutePath();
                        notifyEvent("14", tmEventMessage);
                        throw e;
                    }
                }
            }
            // duplicateFolder copies the whole job folder; on failure the partly written target is
            // removed before the events are raised.
            if (!FileUtil.duplicateFolder(mPath, tmExportFolder)) {
                // 複製に失敗した場合は作りかけのフォルダを削除する。
                deleteFolder(tmExportFolder);
                String[] tmEventMessage = new String[2];
                tmEventMessage[0] = mProcJobID;
                tmEventMessage[1] = tmExportFolder.getAbsolutePath();
                // With a backup, the old folder is renamed back to the original target name and
                // event "15" is raised; without one, event "12" is raised, and in both cases a
                // PjrException follows.
                if (tmBackupFolder != null) {
                    // 退避したフォルダを元の名前へ戻す
                    tmBackupFolder.renameTo(new File(replaceLocalHostName(inOutputPath), mProcJobID));
                    notifyEvent("15", tmEventMessage);
                } else {
                    notifyEvent("12", tmEventMessage);
                }
                String tmMessage = "duplicateFolder return false that ProcJobID is "
                        + mProcJobID;
                LoggerHolder.getLogger().error(
                        new LogMessage(tmMessage, "exportStorage()", CLASS_NAME));
                throw new PjrException(tmMessage, CLASS_NAME);
            }
            // The backup is removed only after the copy succeeded, so an earlier export survives
            // until the new one is complete.
            if (backupExisting && tmBackupFolder != null) {
                deleteFolder(tmBackupFolder);
            }
    
            String[] tmEventMessage = new String[2];
            tmEventMessage[0]=mProcJobID;
            // Event "16" reports the output path as the caller gave it, without the host-name
            // rewrite, joined with the final folder name, which is the free name when one was
            // chosen.
            tmEventMessage[1]=new File(inOutputPath.getPath(),tmExportFolder.getName()).getPath();
            notifyEvent("16", tmEventMessage);
            LoggerHolder.getLogger().notice(
                    new LogMessage("Suceess. export ProcessJob. ProcJobID : "
                            + mProcJobID + "to" + tmExportFolder.getAbsolutePath(),
                            "exportStorage()", CLASS_NAME));
            // The returned folder is the one actually written, which can differ from the job ID
            // when a free name was used.
            return tmExportFolder;
        } catch(NullPointerException e) {
            // The handler names the first null among the output path, the job path and the
            // summary, then rethrows as PjrInstanceException.
            String tmMessage;
            if (inOutputPath == null) {
                tmMessage = "inOutportPath is null.";
            } else if (mPath == null) {
                tmMessage = "mPath is null.";
            } else if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(new LogMessage(tmMessage, "exportStorage()", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
    }

    /**
     * 処理ジョブのカテゴリを取得します。<br>
     *
     * @return 処理ジョブのカテゴリ
     */
    @Override
    public String getCategory() {
        // Like most simple getters here, this reads the summary without a guard, so it throws
        // NullPointerException before initialize, restore or import, and after destruction.
        return mProcJobSummaryXML.getCategory();
    }

    /**
     * タスクの現在のApproval ステータスを取得します。
     *
     * @param inTaskID タスクID
     * @return Approval ステータス、不明な場合は "-"
     */
    @Override
    public String getApprovalStatus(String inTaskID) {
        // isUnknownValue maps null or any text containing "Unknown" to "-"; for example
        // "UnknownStatus" gives "-", while "Approved" is returned as it is.
        String tmApprovalStatus = mProcJobRecordXML.getApprovalStatus(inTaskID);
        if (!isUnknownValue(tmApprovalStatus)) {
            return tmApprovalStatus;
        } else {
            return "-";
        }
    }

    /**
     * イベントログ保存ディレクトリパスを取得します。<br>
     *
     * @return イベントログ保存ディレクトリパス
     */
    @Override
    public File getEventSaveDir() {
        // Returns the same Public folder as getProgressManagementDir; importStorage passes it to
        // the repository as the folder where events are kept.
        return mPublicStorage.getPath();
    }

    /**
     * 指定された TaskID のタスクのファイル名を返却します。
     * 値が無いか 'Unknown' を含むときは、'-'を返します。
     *
     * @param inTaskID TaskID
     * @return ファイル名
     */
    @Override
    public String getFileName(String inTaskID) {
        // Uses the same rule as the other record getters: null or text containing "Unknown"
        // becomes "-".
        String tmFileName = mProcJobRecordXML.getFileName(inTaskID);
        if (!isUnknownValue(tmFileName)) {
            return tmFileName;
        } else {
            return "-";
        }
    }

    /**
     * 最終イベント日時を取得します。<br>
     *
     * @return 最終イベント日時
     */
    @Override
    public long getLastEventTime() {
        // Read straight from the summary, which updates it as events are recorded through
        // notifyEvent.
        return mProcJobSummaryXML.getLastEventTime();
    }

    /**
     * 処理ジョブの最新のタスクIDを返却します。<br>
     *
     * @return 最新のタスクID、取得できなかった場合はnullを返却します。
     */
    @Override
    public String getLatestTaskID() {
        String tmLatestTaskID = null;
        try {
            // On a NullPointerException the failure is only logged and null is returned, which is
            // also the value callers get when no task exists.
            tmLatestTaskID = mTaskCompositionStackXML.getLatestTaskID();
        } catch (NullPointerException e) {
            String tmMessage = null;
            if (mTaskCompositionStackXML == null) {
                tmMessage = "mTaskCompositionStackXML is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "+getLatestTaskID()", CLASS_NAME));
        }
        return tmLatestTaskID;
    }

    /**
     * 処理チケットの相対パスを取得します。<br>
     *
     * @return 処理チケットの相対パス
     */
    @Override
    public String getOriginalTicketRelPath() {
        // The absolute path of the original ticket is cut at the first occurrence of the Public
        // folder's name; for a ticket at "/jobs/PJ01/Public/t.jdf" with the folder named "Public"
        // this gives "Public/t.jdf" before convertPausedPath is applied.
        String filePath = mPublicStorage.getOriginalTicket().getAbsolutePath();
        return ProcJobXML.convertPausedPath(
                filePath.substring(filePath.indexOf(mPublicStorage.getPath().getName())));
    }

    /**
     * 指定された TaskID のタスクのページ番号を返却します。
     * 値が無いか 'Unknown' を含むときは、'-'を返します。
     *
     * @param inTaskID TaskID
     * @return ページ番号
     */
    @Override
    public String getPageNumber(String inTaskID) {
        // Null or text containing "Unknown" becomes "-"; otherwise the record's page number is
        // returned as text.
        String tmPageNumber = mProcJobRecordXML.getPageNumber(inTaskID);
        if (!isUnknownValue(tmPageNumber)) {
            return tmPageNumber;
        } else {
            return "-";
        }
    }

    /**
     * 優先度を取得します。<br>
     *
     * @return 優先度
     */
    @Override
    public int getPriority() {
        // The priority is stored in the summary; setPriority writes it there and to the order XML.
        return mProcJobSummaryXML.getPriority();
    }

    /**
     * 指定された TaskID のタスクのプロセス名を返却します。
     * 値が無いか 'Unknown' を含むときは、'-'を返します。
     *
     * @param inTaskIDs TaskID の配列
     * @return プロセス名
     */
    @Override
    public String getProcessName(String[] inTaskIDs) {
        // The record derives one process name from the whole array of task IDs; null or text
        // containing "Unknown" becomes "-".
        String tmProcessID = mProcJobRecordXML.getProcessName(inTaskIDs);
        if (!isUnknownValue(tmProcessID)) {
            return tmProcessID;
        } else {
            return "-";
        }
    }

    /**
     * 処理ジョブ内の初期ドキュメントの入力が完了したかを問い合わせます。<br>
     *
     * @return ProcJob全体の入力ステータス
     * @throws PjrException
     */
    @Override
    public IncludedContentsInfo getProcJobContentsInfo() throws PjrException {
        // The initial-document resource ID must exist; a null or empty ID ends in
        // PjrInstanceException instead of an info object.
        String tmArchiveRoot = getTicketEditor().getInitialDocumentTopResID();
        IncludedContentsInfo tmProcJobContentsInfo = null;

        if ((tmArchiveRoot != null) && (tmArchiveRoot.length() > 0)) {
            Map tmResMap = new HashMap();
            tmProcJobContentsInfo = new IncludedContentsInfo();
            // The editor's availability answer for that resource is copied straight into
            // isFinishedInitialDocuments; a new empty map is passed along with it.
            if (getTicketEditor().isAvailable(tmArchiveRoot, tmResMap)) {
                tmProcJobContentsInfo.setIsFinishedInitialDocuments(true);
            } else {
                tmProcJobContentsInfo.setIsFinishedInitialDocuments(false);
            }
        } else {
            String tmMessage = "not found Initial Document Resource.";
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "-getProcJobContentsInfo()", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
        return tmProcJobContentsInfo;
    }

    /**
     * ProcJob編集ユーザ名を取得します。
     *
     * @return ProcJob編集ユーザ名
     */
    @Override
    public String getProcJobEditor() {
        return mProcJobSummaryXML.getProcJobEditor();
    }

    /**
     * 処理ジョブIDを取得します。
     *
     * @return 処理ジョブID
     */
    @Override
    public String getProcJobID() {
        // The ID is set in the constructor and cleared to null when the storage is purged.
        return mProcJobID;
    }

    /**
     * 自身を処理ジョブの情報として返します。<br>
     *
     * @return 処理ジョブの情報を共有するためのインタフェース
     */
    @Override
    public ProcJobInfo getProcJobInfo() {
        // The storage itself implements ProcJobInfo, so the same object serves both interfaces.
        return this;
    }

    /**
     * 処理ジョブ名を取得します。<br>
     *
     * @return 処理ジョブ名
     */
    @Override
    public String getProcJobName() {
        // Read from the summary; createProcJobEventInfo calls this for every job event it builds.
        return mProcJobSummaryXML.getName();
    }

    /**
     * 処理ジョブのサービス処理状態を取得します。<br>
     *
     * @return 取得した処理ジョブのサービス処理状態
     */
    @Override
    public String getProcJobStatus() {
        String tmStatus = null;
        try {
            // A NullPointerException gives null after logging; isProcJobInProgress then counts
            // that null status as still running.
            tmStatus = mProcJobSummaryXML.getProcJobStatus();
        } catch (NullPointerException e) {
            String tmMessage;
            if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "+getProcJobStatus()", CLASS_NAME));
        }
        return tmStatus;
    }

    /**
     * 処理ジョブのステータスを JMF 形式で取得します。
     *
     * @return 処理ジョブステータスの JMF
     */
    public String getProcJobStatusJMF() throws PjrException {
        String jmfString = null;
        try {
            // Unlike getProcJobStatus, a NullPointerException here is rethrown as PjrXMLException
            // instead of returning null.
            jmfString = mProcJobSummaryXML.getProcJobStatusJMF();
        } catch (NullPointerException e) {
            String tmMessage;
            if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "+getProcJobStatusJMF()", CLASS_NAME));
            throw new PjrXMLException(tmMessage, CLASS_NAME);
        }
        return jmfString;
    }

    /**
     * 処理ジョブサマリXML を返却します。
     *
     * @return 処理ジョブサマリXML
     */
    @Override
    public ProcJobSummaryXML getProcJobSummary() {
        // Returns the live summary object, which is null before initialize, restore or import and
        // after destruction.
        return mProcJobSummaryXML;
    }

    /**
     * 進捗管理ファイルを管理するフォルダパスを取得します。<br>
     *
     * @return 進捗管理フォルダ
     */
    @Override
    public File getProgressManagementDir() {
        // The Public folder holds the progress files, the same folder given by getEventSaveDir.
        return mPublicStorage.getPath();
    }

    /**
     * 処理ジョブイベント送信先URLを取得します。
     *
     * @return 処理ジョブイベント送信先 URL
     */
    @Override
    public String getSendEventURL() {
        // The URL lives in the register info; notifyProcJobEvent calls this for every job event,
        // so that info must be set before events are sent.
        return mProcJobRegisterInfo.getSendEventURL();
    }

    /**
     * タスクの現在の ApprovalSignature サインを取得します。
     *
     * @param inTaskID タスクID
     * @return サインファイル名
     */
    @Override
    public String getSignature(String inTaskID) {
        String tmSignature = null;
        // Without a PageIDSolver the fixed text "Unknown Sigunature." is used; it contains
        // "Unknown", so the method returns "-".
        if (mPageIDSolver != null) {
            tmSignature = mPageIDSolver.getSignature(inTaskID);
        } else {
            tmSignature = "Unknown Sigunature.";
        }
        if (!isUnknownValue(tmSignature)) {
            return tmSignature;
        } else {
            return "-";
        }
    }

    /**
     * 処理ジョブ開始日時を取得します。<br>
     *
     * @return 開始日時
     */
    @Override
    public long getStartEventTime() {
        // Read from the summary, like the other time getters.
        return mProcJobSummaryXML.getStartEventTime();
    }

    /**
     * submission の method 属性を取得します。
     *
     * @return submission の method 属性
     */
    @Override
    public String getSubmission() {
        // getSubmissionMethod below reads the same summary value for event building and
        // forwarding.
        return mProcJobSummaryXML.getSubmissionMethod();
    }

    /**
     * ProcJobAlmacenajeフォルダからの ProcJob サマリファイルの相対パスを取得します。<br>
     *
     * @return ProcJob サマリファイル相対パス
     */
    @Override
    public String getSummaryRelPath() {
        // The summary file path is cut at the first occurrence of the Public folder's name, the
        // same way as getOriginalTicketRelPath.
        String filePath = mProcJobSummaryXML.getPath();
        return ProcJobXML.convertPausedPath(filePath.substring(
                filePath.indexOf(mPublicStorage.getPath().getName())));
    }

    /**
     * タスク構成を取得します。<br>
     *
     * @param inTaskID 取得したいタスクID
     * @return タスク構成
     */
    @Override
    public List getTaskComposition(String inTaskID) throws PjrException {
        // Reads from the task-composition stack, which exists only after expansion, restore of an
        // expanded job, or import.
        return mTaskCompositionStackXML.getTaskComposition(inTaskID);
    }

    /**
     * 指定された TaskID のタスクステータスを返却します。
     * 値が無いか 'Unknown' を含むときは、'-'を返します。
     *
     * @param inTaskIDs TaskID の配列
     * @return タスクステータス
     */
    @Override
    public String getTaskStatus(String[] inTaskIDs) {
        // The record gives one status for the array of IDs; null or text containing "Unknown"
        // becomes "-".
        String tmTaskStatus = mProcJobRecordXML.getTaskStatus(inTaskIDs);
        if (!isUnknownValue(tmTaskStatus)) {
            return tmTaskStatus;
        } else {
            return "-";
        }
    }

    /**
     * タスクチケットを取得します。
     *
     * @param taskTicketInfo タスクチケット情報
     * @return タスクチケット
     * @throws PjrException
     */
    @Override
    public RecipeTikcet getTaskTicket(TaskTicketInfo taskTicketInfo) throws PjrException {
        RecipeTikcet recipeTikcet = null;
        TicketMaker rTicketMaker = null;
        try {
            // The editor must also implement TicketMaker; otherwise the cast throws
            // ClassCastException and the handler below turns it into PjrInstanceException.
            rTicketMaker = (TicketMaker) getTicketEditor();
            // The task ticket is written using the Work and Documents paths, and the path of the
            // resulting file is recorded for that task in the job record before the ticket is
            // returned.
            recipeTikcet = rTicketMaker.createTaskTicket(
                    mProcJobID,
                    taskTicketInfo,
                    mWorkStorage.getPath(),
                    mDocumentsStorage.getPath());
            File ticketFile = recipeTikcet.getTicketFile();
            mProcJobRecordXML.setTicketPath(taskTicketInfo, ticketFile);
            return recipeTikcet;
        } catch (NullPointerException e) {
            // The handler checks the Record storage, the accessor, its ticket tool creator, the
            // Documents storage and the cast result in that order before falling back to a generic
            // message.
            String tmMessage = null;
            if (mRecordStorage == null) {
                tmMessage = "mRecordStorage is null.";
            } else if (mRepositoryAccessor == null) {
                tmMessage = "mRepositoryAccessor is null.";
            } else if (mRepositoryAccessor.getTicketToolCreator() == null) {
                tmMessage = "mRepositoryAccessor.getTicketToolCreator() is null.";
            } else if (mDocumentsStorage == null) {
                tmMessage = "mDocumentsStorage is null.";
            } else if (rTicketMaker == null) {
                tmMessage = "rTicketMaker is null, result of calling TicketToolCreator.createTicketParser("
                    + mRecordStorage.getPath().getAbsolutePath() + ").";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "+getTaskTicket()", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        } catch (ClassCastException e) {
            String tmMessage = null;
            // rTicketMaker is still null when the cast itself failed, so that case gets the fixed
            // cast message.
            if (rTicketMaker == null) {
                tmMessage = "Cast failed to TicketMaker class from TicketEditor.";
            } else {
                tmMessage = "Catch ClassCastException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "+getTaskTicket()", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }

    }

    /**
     * 処理ジョブのストレージを、別の親ディレクトリの下から取り込みます。
     *
     * @param inSourcePath 元のフォルダパス
     * @throws PjrException Almacenaje の取込時に問題があった場合
     */
    @Override
    public synchronized void importStorage(File inSourcePath) throws PjrException {
        LoggerHolder.getLogger().debug(
                new LogMessage("import ProcessJob. ProcJobID : "
                        + mProcJobID + ", ImportPath : " + inSourcePath.getAbsolutePath(),
                        "importStorage(File)", CLASS_NAME));
        try {
            // createFolder from the base class makes sure the job folder exists before anything is
            // copied into it.
            createFolder();
            // The source path with the local host name rewritten is used for the space check, the
            // copy and the event texts.
            String tmSourcePath =  replaceLocalHostName(inSourcePath);
            // When the repository refuses the import, event "18" is raised and PjrFileException
            // thrown before anything is copied.
            if (!mRepositoryAccessor.canImportProcJob(tmSourcePath)) {
                String[] tmEventMessage = new String[2];
                tmEventMessage[0] = mProcJobID;
                tmEventMessage[1] = tmSourcePath;
                notifyEvent("18", tmEventMessage);
                String tmMessage = "be rushed for Disk Space. "
                                    + "inSourcePath is " + inSourcePath + ", "
                                    + "mPath is " + mPath;
                LoggerHolder.getLogger().warning(
                        new LogMessage(tmMessage, "importStorage()", CLASS_NAME));
                throw new PjrFileException(tmMessage, CLASS_NAME);
            } else {
                // The source folder is copied into this job's folder; a failed copy also raises
                // event "18" and throws PjrFileException.
                if (!FileUtil.duplicateFolder(new File(tmSourcePath), mPath)) {
                    String[] tmEventMessage = new String[2];
                    tmEventMessage[0] = mProcJobID;
                    tmEventMessage[1] = tmSourcePath;
                    notifyEvent("18", tmEventMessage);
                    String tmMessage = "FileUtil.duplicateFolder() return false, "
                                        + "inSourcePath is " + inSourcePath + ", "
                                        + "mPath is " + mPath;
                    LoggerHolder.getLogger().error(
                            new LogMessage(tmMessage, "importStorage()", CLASS_NAME));
                    throw new PjrFileException(tmMessage, CLASS_NAME);
                }
            }
            // canImport requires the four storage subfolders in the copied tree; if any is
            // missing, event "17" is raised and the import stops.
            if (!canImport()) {
                String[] tmEventMessage = new String[2];
                tmEventMessage[0] = mProcJobID;
                tmEventMessage[1] = tmSourcePath;
                notifyEvent("17", tmEventMessage);
                throw new PjrException("InValid Import Target Folder.");
            } else {
                try {
                    // The summary is built first because the record's constructor takes it as an
                    // argument.
                    mProcJobSummaryXML = new ProcJobSummaryXML(mPublicStorage.getPath(),
                            mProcJobXMLReceiver);
                    mProcJobRecordXML = new ProcJobRecordXML(mPublicStorage.getPath(),
                            mRecordStorage.getPath(),
                            mProcJobSummaryXML,
                            mProcJobXMLReceiver);
                    mProcJobLayoutXML = new ProcJobLayoutXML(
                            mProcJobID, mPublicStorage.getPath(), mProcJobXMLReceiver);
                    mTaskCompositionStackXML = new TaskCompositionStackXML(
                            mRecordStorage.getPath());
                	// Each storeImportFile loads the copied files for this job ID; the summary's
                	// call returns the original receiver, which is later passed to the repository
                	// and the Public storage.
                	mProcJobRecordXML.storeImportFile(mProcJobID);
                    String tmOriginalReceiver = mProcJobSummaryXML.storeImportFile(mProcJobID);
                    
                    mProcJobLayoutXML.storeImportFile(mProcJobID);
                    mTaskCompositionStackXML.storeImportFile(mProcJobID);
                    // The layout file paths go into the summary before the PageIDSolver is built
                    // from its primary layout.
                    mProcJobSummaryXML.setLayoutFilePaths(mProcJobLayoutXML.getFilePaths());
                    mPageIDSolver = new PageIDSolver(mProcJobSummaryXML.getPrimaryLayout());

                    // The repository returns a map of resource parameters per URI, which is merged
                    // into the record's events.
                    Map tmUriResourceParamtersListMap = mRepositoryAccessor.notifyImportStorage(
                            mProcJobID, getEventSaveDir(), tmOriginalReceiver);
                    mProcJobRecordXML.mergeEvent(tmUriResourceParamtersListMap);
                    mPublicStorage.notifyImport(mProcJobID, tmOriginalReceiver);
                    // A separate editor is created for the imported ticket and is not kept in
                    // mTicketEditor; getTicketEditor builds its own from the same files on first
                    // use.
                    TicketEditor tmTicketEditor = mRepositoryAccessor.getTicketToolCreator()
                        .createWorkTicketEditor(mRecordStorage.getPath(),
                                mPublicStorage.getOriginalTicket());

                    // インポート済フラグを立てる
                    tmTicketEditor.setProcJobImportedFlag(true);
                	// インポート先の ProcJob フォルダを TicketEditor に渡す
                    tmTicketEditor.adjustImportedProcJob(mPath.getAbsolutePath());
                    
                    // Register info is rebuilt from the copied ticket and summary, and mIsValid is
                    // set only after every step above has succeeded.
                    createProcJobRegisterInfo();
                    mIsValid = true;
                } catch (PjrException e) {
                    // A PjrException or IOException while rebuilding raises event "17" and throws
                    // a new generic PjrException; the files copied into the job folder remain in
                    // place.
                    String[] tmEventMessage = new String[2];
                    tmEventMessage[0] = mProcJobID;
                    tmEventMessage[1] = tmSourcePath;
                    notifyEvent("17", tmEventMessage);
                    throw new PjrException("Failed restore Storage.");
                } catch (IOException e) {
                    String[] tmEventMessage = new String[2];
                    tmEventMessage[0] = mProcJobID;
                    tmEventMessage[1] = tmSourcePath;
                    notifyEvent("17", tmEventMessage);
                    throw new PjrException("Failed restore Storage.");
                }
                LoggerHolder.getLogger().notice(
                        new LogMessage("Success. import ProcessJob. ProcJobID : "
                                + mProcJobID,
                                "importStorage(File)", CLASS_NAME));
            }
        } catch (NullPointerException e) {
            // The handler names the first null among the storages and XML objects in creation
            // order before rethrowing as PjrInstanceException.
            String tmMessage = null;
            if (mPublicStorage == null) {
                tmMessage = "mPublicStorage is null.";
            } else if (mRecordStorage == null) {
                tmMessage = "mRecordStorage is null.";
            } else if (mProcJobRecordXML == null) {
                tmMessage = "mProcJobRecordXML is null.";
            } else if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else if (mProcJobLayoutXML == null) {
                tmMessage = "mProcJobLayoutXML is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "importStorage()", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
    }

    /**
     * <p>この ProcJobFileStrorage を使用してProcJob の初期化を行います。</p>
     *
     * @param inDeviceConfigCache ローカライズ済みチケットファイル
     * @param inProcJobRegisterInfo ProcJob 登録情報
     * @throws PjrException ファイル、内部エラー時に発生
     */
    @Override
    public synchronized void initialize(File inDeviceConfigCache,
            ProcJobRegisterInfo inProcJobRegisterInfo) throws PjrException {
        // The localized ticket has to be in Record before createTicketParser runs, because the
        // parser reads it from there.
        moveLocalizedTicket(inDeviceConfigCache);
        mProcJobRegisterInfo = inProcJobRegisterInfo;
        // The parser is kept in mTicketParser; expandTicket and the AppendDocument overload of
        // appendDocument read it later.
        mTicketParser = createTicketParser();
        mTicketParser.setProcJobID(mProcJobID);
        // A new summary file is written from the issuer information and the registered priority.
        mProcJobSummaryXML = new ProcJobSummaryXML(mPublicStorage.getPath(), mProcJobXMLReceiver);
        mProcJobSummaryXML.createNewFile(mProcJobID,
                mTicketParser.getIssuerInformation(),
                mProcJobRegisterInfo.getPriority());
        // The job order ID is stored so createProcJobEventInfo can attach it to every job event.
        mJobOrderID = mTicketParser.getIssuerInformation().getJobOrderID();

        // The summary records that expansion started, with transfer mode, event URL and ticket
        // receiver; expandTicket later records completion.
        mProcJobSummaryXML.notifyExpandTicketStarted(mProcJobRegisterInfo.getTransferMode(),
                mProcJobRegisterInfo.getSendEventURL(),
                mTicketParser.getIssuerInformation().getTicketReceiver());
        // The job enters the order XML's in-progress list with its folder name and priority.
        mRepositoryAccessor.getProcJobOrderXML().addInProgress(
                mProcJobID, mFolderName, mProcJobRegisterInfo.getPriority());
    }

    /**
     * リジェクトのあるタスクが処理ジョブに存在するかを判定します。
     *
     * @return true:Refused のタスクが存在する、false:存在しない。
     *
     */
    @Override
    public boolean isExistRefuesed() {
        boolean lResult = false;
        // Any exception gives false; a NullPointerException on a purged storage is logged with its
        // own warning text.
        try {
            lResult = mProcJobRecordXML.isExistRefuesed();
        } catch (NullPointerException e) {
            if (mIsPurge) {
                LoggerHolder.getLogger().warning(
                        new LogMessage("this Storage is del almacenaje.",
                                "isExistRefused()", CLASS_NAME));
            } else {
                LoggerHolder.getLogger().warning(
                        new LogMessage("Catch NullPointerException.",
                                "isExistRefused()", CLASS_NAME));
            }
        } catch (Exception e) {
            String tmMessage = "Catch " + e.getClass()
                    + " : " + e.getMessage();
            LoggerHolder.getLogger().warning(new LogMessage(
                    tmMessage, "isExistRefused()", CLASS_NAME));

        }
        return lResult;
    }

    /**
     * 引数で渡したタスクが存在するかを調べます。
     *
     * @param inTaskID タスクID
     * @return true:存在する false:存在しない
     */
    @Override
    public boolean isExistTask(String inTaskID) {
        // No guard: the record must exist, so this needs an expanded, restored or imported job.
        return mProcJobRecordXML.isExistTask(inTaskID);
    }

    /**
     * チケット展開が完了したかを返却します。
     *
     * @return 展開終了ステータス
     */
    @Override
    public boolean isExpandComplated() {
        // Reflects the flag that expandTicket sets through notifyExpandTicketCompleted.
        return mProcJobSummaryXML.isExpandTicketCompleted();
    }

    /**
     * 処理ジョブがジョブコンテナであるかを示します。
     *
     * @return true:ジョブコンテナ
     */
    @Override
    public boolean isJobContainer() {
        // The summary decides this from its stored data; createProgressFile also marks the record
        // settled for job-container submissions.
        return mProcJobSummaryXML.isJobContainer();
    }

    /**
     * 指定タスクがリジェクトされているかを返します。
     *
     * @param inTaskIndex タスクインデックス
     * @return true:リジェクトされている
     */
    @Override
    public boolean isRefused(int inTaskIndex) {
        // Unlike the other record getters, the task is chosen by index rather than by ID.
        return mProcJobRecordXML.isRefused(inTaskIndex);
    }

    /**
     * 元のチケットファイルを Public フォルダへ移動します。<br>
     *
     * @param inTicketFilePath 元のTicketファイルパス
     * @throws PjrFileException Ticketの移動に失敗したとき
     * @throws PjrInstanceException 内部オブジェクトが null のとき
     */
    @Override
    public synchronized void moveOriginalTicket(File inTicketFilePath) throws PjrFileException,
            PjrInstanceException {
        try {
            // The log call reads the argument inside the try, so a null path also ends in the
            // NullPointerException handler with the generic message.
            LoggerHolder.getLogger().debug(
                    new LogMessage("move " + inTicketFilePath.getAbsolutePath(),
                            "moveOriginalTicket(File)", CLASS_NAME));
            mPublicStorage.moveOriginalTicket(inTicketFilePath);
            LoggerHolder.getLogger().notice(
                    new LogMessage("Success. move " + inTicketFilePath.getName()
                            + ", ProcJobID : " + mProcJobID,
                            "moveOriginalTicket(File)", CLASS_NAME));
        } catch (NullPointerException e) {
            String tmMessage = null;
            if (mPublicStorage == null) {
                tmMessage = "mPublicStorage is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(
                new LogMessage(tmMessage, "+createProgressFile()", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
    }

    /**
     * イベントを処理ジョブサマリとレコードへ記録します。<br>
     * EQUIOS からの投入の場合は、SCR へも非同期でイベントを送信します。
     *
     * @param inEventID イベントID <br>
     * @param inEventOriginInfo イベント発生元情報
     * @param inEventMessage イベントメッセージ
     * @param taskID タスクID
     */
    @Override
    public void notifyEvent(final String inEventID,
            final EventOriginInfo inEventOriginInfo, final EventMessage inEventMessage,
            String taskID) throws PjrException {
        // The submission method is compared case-insensitively against a fixed prefix; on a match,
        // the event details are sent on a separate thread while the summary and record updates
        // below still run here.
        if (getSubmissionMethod().toLowerCase().startsWith("EQUIOS".toLowerCase())) {
            // EQ用SCR(Controller)へイベントを非同期で送信
            (new Thread() {
                public void run() {
                    // Any Throwable in the sending thread is caught there, so a failed send never
                    // reaches the caller.
                    try {
                        String tmIPAddress = getIPAddress();
                        notifyScrEventDetailsAsync(getSendEventURL(), tmIPAddress, 
                                inEventID, inEventOriginInfo, inEventMessage);
    
                    } catch (Throwable e) {
                    	
                    }
                }
            }).start();
        }
        try {
            // The summary is updated before the record; when the storage is purged, the resulting
            // NullPointerException becomes a warning instead of PjrInstanceException.
            mProcJobSummaryXML.notifyEvent(inEventID, inEventMessage);
            mProcJobRecordXML.notifyEvent(inEventID, inEventMessage, taskID);
        } catch (NullPointerException e) {
            if (!mIsPurge) {
                String tmMessage = null;
                if (mProcJobRecordXML == null) {
                    tmMessage = "mProcJobRecordXML is null.";
                } else if (mProcJobSummaryXML == null) {
                    tmMessage = "mProcJobSummaryXML is null.";
                } else {
                    tmMessage = "Catch NullPointerException : " + e.getMessage();
                }
                LoggerHolder.getLogger().error(new LogMessage(tmMessage,
                        "notifyEvent(String,EventMessage, String)", CLASS_NAME));
                throw new PjrInstanceException(tmMessage);
            } else {
                LoggerHolder.getLogger().warning(new LogMessage(
                        "this Storage is del almacenaje. EventID : " + inEventID
                        + ", TaskID : " + taskID, "notifyEvent(String,EventMessage, String)", CLASS_NAME));
            }
        }
    }

    /**
     * 処理ジョブに対するEGLegイベントを送信します。<br>
     *
     * @param inEventMnemonics イベントID <br>
     */
    @Override
    public void notifyDisposeEvent(String inEventMnemonics) {
        try {
            // The event uses the job ID, the message file "EG_FlowCenterEvent.txt" and category
            // "Control"; it is only registered with the recorder and not written to the summary or
            // record.
            FlcEventMessage tmEventMessage = FlcEventMessage.createEventMessage(
                    getProcJobID(), null,
                    "EG_FlowCenterEvent.txt",
                    inEventMnemonics, "Control",
                    new String[] {mProcJobID});
            EventOriginInfo sourceEventInfo = createEventOriginInfo();
            EventRecorderHolder.getEventRecoder().registerEvent(tmEventMessage, null, 
                    sourceEventInfo);
        } catch (WrongNotifyEventException e) {
            String tmMessage = "Catch WrongNotifyEventException. from EventRecoder.registerEvent()"
                + " message : " + e.getMessage();
        LoggerHolder.getLogger().warning(
                new LogMessage(tmMessage, "notifyDisposeEvent(String)",
                        CLASS_NAME));
        }
    }

    /**
     * 指定 processID のタスク数確定を処理ジョブイベントとして通知します。
     *
     * @param inProcessID processID
     * @param inTaskAmount 確定したタスク数
     */
    @Override
    public void notifyProcessTaskAmount(String inProcessID, int inTaskAmount) {
        // A null event from the summary means the process ID is not known, and nothing is sent.
        ProcJobEventInfo tmEvent = mProcJobSummaryXML.createProcJobEventInfo(inProcessID);
        if (tmEvent != null) {
            // The event from the summary gets the fixed amount and status "AmountFixed" before it
            // is sent.
            tmEvent.setTaskAmount(inTaskAmount);
            tmEvent.setStatus("AmountFixed");
            notifyProcJobEvent(tmEvent);
        }
    }

    /**
     * ProcJob 登録イベントを発行します。
     *
     */
    @Override
    public void notifyProcJobRegistered() {
        // Registration is reported as job event type 1 with status "Active".
        ProcJobEventInfo info = createProcJobEventInfo(
                1, "Active");
        notifyProcJobEvent(info);
    }

    /**
     * ProcJob プロセス起動イベントを発行します。
     * 発行は一度だけです。
     *
     */
    @Override
    public void notifyProcJobStarted() {
        // restore sets this flag from the record's progress records, so a restarted job that
        // already ran does not report the start again.
        if (mIsNotifyProcJobStarted == true) {
            LoggerHolder.getLogger().notice(new LogMessage(
                    "mIsNotifyProcJobStarted = true return id = " + mProcJobID,
                            "notifyProcJobStarted()", CLASS_NAME) );
            return;
        }
        // The start is reported as job event type 12 with status "Active", and only then is the
        // flag set.
        ProcJobEventInfo info = createProcJobEventInfo(
                12, "Active");
        notifyProcJobEvent(info);
        mIsNotifyProcJobStarted = true;
    }

    /**
     * 復旧したタスクのリストを処理ジョブレコードへ通知します。
     *
     * @param inRecoverdTaskList 復旧タスクのリスト
     */
    @Override
    public synchronized void notifyRecoverdTaskList(List inRecoverdTaskList) {
        // Passes the list straight to the record, which is null until progress files exist.
        mProcJobRecordXML.notifyRecoverdTaskList(inRecoverdTaskList);
    }

    /**
     * 処理ジョブレコード上のイベントを解放します。
     *
     * @param inEventID イベントID <br>
     */
    @Override
    public synchronized void releaseEvent(String inEventID) throws PjrException {
        try {
            // On a purged storage the NullPointerException only produces a warning; otherwise it
            // becomes PjrInstanceException.
            mProcJobRecordXML.releaseEvent(inEventID);
        } catch (NullPointerException e) {
            if (!mIsPurge) {
                String tmMessage = null;
                if (mProcJobRecordXML == null) {
                    tmMessage = "mProcJobRecordXML is null.";
                } else {
                    tmMessage = "Catch NullPointerException : " + e.getMessage();
                }
                LoggerHolder.getLogger().error(
                        new LogMessage(tmMessage,
                                "releaseEvent(String)", CLASS_NAME));
                throw new PjrInstanceException(tmMessage);
            } else {
                LoggerHolder.getLogger().warning(new LogMessage(
                        "this Storage is del almacenaje. EventID : " + inEventID,
                        "releaseEvent(String,EventMessage, String)", CLASS_NAME));
            }
        }
    }

    /**
     * TicketEditor で指定リソース配下のすべての子リソースを削除します。
     *
     * @param inTopResourceID 最上位のリソースID
     * @param inParentArID 親リソースID
     * @param inBlockResLinkMap パートのマップ
     * @throws PjrException 削除中にエラーが発生した場合
     */
    @Override
    public synchronized void removeAllChildResource(String inTopResourceID, String inParentArID,
            Map inBlockResLinkMap) throws PjrException {
        LoggerHolder.getLogger().debug(
                new LogMessage("remove Child Resource All to TicketEditor. TopResID : "
                        + inTopResourceID,
                        "removeAllChildResource(String,String,Map)", CLASS_NAME));
        try {
            // The editor is created on first use; a failure inside it that surfaces as
            // NullPointerException is reported as PjrInstanceException.
            getTicketEditor().removeAllChildResource(
                    inTopResourceID, inParentArID, inBlockResLinkMap);
            LoggerHolder.getLogger().notice(
                    new LogMessage("Success. remove Child Resource All to TicketEditor. TopResID : "
                            + inTopResourceID,
                            "removeAllChildResource(String,String,Map)", CLASS_NAME));
        } catch (NullPointerException e) {
            String tmMessage = null;
            if (mTicketEditor == null) {
                tmMessage = "mTicketEditor is null.";
            } else {
                tmMessage = "TicketEditor.removeAllChildResource() throws NullPointerException : "
                    + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(new LogMessage(tmMessage,
                    "+removeAllChildResource()", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
    }

    /**
     * TicketEditor で指定リソースを削除します。
     *
     * @param inArResID 削除するリソースID
     * @param inParentArID 親リソースID
     * @param inBlockResLinkMap パートのマップ
     * @throws PjrException 削除中にエラーが発生した場合
     */
    @Override
    public synchronized void removeResource(String inArResID, String inParentArID,
            Map inBlockResLinkMap) throws PjrException {
        try {
            // Same pattern as removeAllChildResource, for a single resource and its parent.
            getTicketEditor().removeResource(inArResID, inParentArID, inBlockResLinkMap);
        } catch (NullPointerException e) {
            String tmMessage = null;
            if (mTicketEditor == null) {
                tmMessage = "mTicketEditor is null.";
            } else {
                tmMessage = "TicketEditor.removeResource() throws NullPointerException : "
                    + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(new LogMessage(tmMessage,
                    "+removeResource()", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
    }

    /**
     * タスク構成を削除します。
     *
     * @param inTaskIDList タスクIDのリスト
     * @throws PjrException XML ファイルの解析でエラーとなったとき
     */
    @Override
    public synchronized void removeTaskComposition(List inTaskIDList) throws PjrException {
        // No guard: the stack exists only after expansion, restore of an expanded job, or import.
        mTaskCompositionStackXML.removeTaskComposition(inTaskIDList);
        LoggerHolder.getLogger().verbose(
            new LogMessage("Success. remove Task Composition Info.",
                "removeTaskComposition(List)", CLASS_NAME));
    }

    /**
     * 指定されたタスクを処理ジョブレコード上で再開します。
     *
     * @param inTaskTicketInfoList TaskTicketInfoのリスト
     */
    @Override
    public synchronized void restartTask(List inTaskTicketInfoList) {
        // Passes the task list straight to the record.
        mProcJobRecordXML.restartTask(inTaskTicketInfoList);
    }

    /**
     * 指定されたタスクのステータスをすべて Ready に変更します。
     *
     */
    @Override
    public synchronized void setReadyAllTasks(List<TaskTicketInfo> inTaskTicketInfoList) {
        // Passes the task list straight to the record, which changes each listed task to Ready.
        mProcJobRecordXML.setReadyAllTasks(inTaskTicketInfoList);
    }

    /**
     * 指定されたタスクを処理ジョブ上で無効タスクとします。
     *
     * @param inTaskIDList 無効タスクリスト
     */
    @Override
    public synchronized void setInvalidTask(List inTaskIDList) {
        try {
            // Both a PjrException and a NullPointerException are only logged, so the caller is not
            // told when tasks were not marked.
            mProcJobRecordXML.setInvalidTask(inTaskIDList);
        } catch (PjrException e) {
            LoggerHolder.getLogger().error(new LogMessage(
                    "Catch PjrException : " + e.getMessage(),
                    "+setInvalidTask(inTaskIDList)", CLASS_NAME));
        } catch (NullPointerException e) {
            String tmMessage = null;
            if (mProcJobRecordXML == null) {
                tmMessage = "mProcJobRecordXML is null.";
            } else if (inTaskIDList == null) {
                tmMessage = "inTaskIDList is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(new LogMessage(
                    tmMessage, "+setInvalidTask(inTaskIDList)", CLASS_NAME));
        }
    }

    /**
     * 不足ドキュメント数を設定します。<br>
     *
     * @param inMissingDocs 設定する数
     */
    @Override
    public synchronized void setMissingDocs(int inMissingDocs) {
        try {
            // Every failure from the summary is logged as a warning and swallowed; the method
            // always returns normally.
            mProcJobSummaryXML.setMissingDocs(inMissingDocs);
        } catch (PjrInstanceException e) {
            LoggerHolder.getLogger().warning(new LogMessage(
                    e.getMessage(),
                    "setMissingDocs(int)", CLASS_NAME));
    
        } catch (NullPointerException e) {
            String tmMessage;
            if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().warning(new LogMessage(tmMessage,
                    "+setMissingDocs()", CLASS_NAME));
        } catch (PjrXMLException ex) {
            LoggerHolder.getLogger().warning(new LogMessage(
                    "Catch PjrXMLException : " + ex.getMessage(),
                    "+setMissingDocs()",CLASS_NAME));
        } catch (PjrFileException ex) {
            LoggerHolder.getLogger().warning(new LogMessage(
                    "Catch PjrFileException : " + ex.getMessage(),
                    "+setMissingDocs()", CLASS_NAME));
        }
    }

    /**
     * 新規タスクを処理ジョブレコードに登録し、イベントを通知します。
     *
     * @param inEnqueueTaskTicketInfo 新規タスク処理チケット
     * @throws PjrException 待機タスクの登録に失敗したとき
     */
    @Override
    public synchronized void setNewTask(TaskTicketInfo inEnqueueTaskTicketInfo)
            throws PjrException {
        try {
            // The record registers the task with the current PageIDSolver, flag false and no input
            // orders, and returns the event that is sent before the system event of type 1000.
            ProcJobEventInfo info = mProcJobRecordXML.setNewTask(
                    inEnqueueTaskTicketInfo, mPageIDSolver, false, null);
            notifyProcJobEvent(info);
            LoggerHolder.getLogger().notice(new LogMessage(
                            "Completion of register to InProgress is PageObject. TaskID:"
                                    + inEnqueueTaskTicketInfo.getTaskID(),
                                    "+setNewTask(TaskTicketinfo)", CLASS_NAME));
            notifySystemEvent(1000);
        } catch (NullPointerException e) {
            String tmMessage = null;
            if (inEnqueueTaskTicketInfo == null) {
                tmMessage = "inTaskTicketInfo is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "+setNewTask(TaskTicketInfo)", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
    }

    /**
     * 生起したエラー数を設定します。
     *
     * @param inOccuredErrors 設定するエラー数
     */
    @Override
    public synchronized void setOccuredErrors(int inOccuredErrors) {
        try {
            // Same handling as setMissingDocs: every failure becomes a warning.
            mProcJobSummaryXML.setOccuredErrors(inOccuredErrors);
        } catch (PjrInstanceException e) {
            LoggerHolder.getLogger().warning(new LogMessage(
                    e.getMessage(),
                    "setOccuredErrors(int)", CLASS_NAME));
    
        } catch (NullPointerException e) {
            String tmMessage;
            if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().warning(new LogMessage(tmMessage,
                    "+setOccuredErrors()", CLASS_NAME));
        } catch (PjrXMLException ex) {
            LoggerHolder.getLogger().warning(new LogMessage(
                    "Catch PjrXMLException : " + ex.getMessage(),
                    "+setOccuredErrors()",CLASS_NAME));
        } catch (PjrFileException ex) {
            LoggerHolder.getLogger().warning(new LogMessage(
                    "Catch PjrFileException : " + ex.getMessage(),
                    "+setOccuredErrors()", CLASS_NAME));
        }
    }

    /**
     * 処理中リソースの部分結果をチケットへマージし、処理ジョブレコードへ反映します。
     *
     * @param inTaskResultInfo タスク結果情報
     * @param inTopResourceID 最上位のResourceID
     * @param inTargetResourceID 対象のResourceID
     * @param inRightTaskTicketInfoList タスクチケットのリスト
     * @return チケット解析結果、失敗した場合は null
     */
    @Override
    public synchronized TicketParseResults setPartialResource(TaskResultInfo inTaskResultInfo,
            String inTopResourceID, String inTargetResourceID, List inRightTaskTicketInfoList) {
        TicketParseResults tmResults = null;
        try {
            // The partial result is merged into the ticket and its document list is written to the
            // record for the task.
            tmResults = getTicketEditor().mergeInprogressResource(
                    inTaskResultInfo, inTopResourceID, inTargetResourceID, inRightTaskTicketInfoList);
            // On PjrException the method returns what it has: null if the merge failed, or the
            // merge results if only the record update failed.
            mProcJobRecordXML.setPartialResource(inTaskResultInfo.getTaskID(),
                    tmResults.getDocumentList());
        } catch (PjrException e) {

        }
        return tmResults;
    }

    /**
     * 処理ジョブの優先度を設定し、処理ジョブオーダの優先度も更新します。<br>
     *
     * @param inPriority 優先度
     */
    @Override
    public synchronized void setPriority(int inPriority) {
        // The summary is updated before the order XML; neither step has a guard.
        mProcJobSummaryXML.setPriority(inPriority);
        mRepositoryAccessor.getProcJobOrderXML().updatePriority(mProcJobID, inPriority);
    }

    /**
     * プロセスのステータスを設定します。<br>
     *
     * @param inProcessID プロセスID
     * @param inStatus ステータス
     * @param inFilePaths ファイルパス
     * @throws PjrException Ticketを変更するときにエラーがあったとき
     */
    @Override
    public synchronized void setProcessStatus(String inProcessID, String inStatus,
            String[] inFilePaths) throws PjrException {
        try {
            // Aborted, Completed, InProgress and Ready update the ticket; Waiting, InHolding and
            // InDeleting leave it alone; unknown values are only logged, and the summary update
            // and event below still run in every case.
            if (inStatus.equals("Aborted")) {
                getTicketEditor().setAborted(inProcessID);
            } else if (inStatus.equals("Completed")) {
                getTicketEditor().setCompleted(inProcessID);
            } else if (inStatus.equals("InProgress")) {
                getTicketEditor().setInProgress(inProcessID);
                // The first InProgress also sends the one-time started event through
                // notifyProcJobStarted.
                notifyProcJobStarted();
            } else if (inStatus.equals("Ready")) {
                getTicketEditor().setReady(inProcessID);
            } else if (inStatus.equals("Waiting")) {
                // チケットの更新は行わない
            } else if (inStatus.equals("InHolding")) {
            	// チケットの更新は行わない
            } else if (inStatus.equals("InDeleting")) {
                // チケットの更新は行わない
            } else {
                LoggerHolder.getLogger().warning(new LogMessage(
                        "Get unknown status : " + inStatus
                        + ", ProcID : " + inProcessID,
                        "setProcessStatus(String,String)", CLASS_NAME));
            }
            // The summary returns the event to send, and notifyProcJobEvent ignores a null result.
            ProcJobEventInfo info = mProcJobSummaryXML.setProcessStatus(
                    inProcessID, inStatus, inFilePaths);
            notifyProcJobEvent(info);
        } catch (NullPointerException e) {
            // On a purged storage a NullPointerException only gives a warning; otherwise the first
            // null found among status, editor and summary is named.
            if (!mIsPurge) {
                String tmMessage = null;
                if (inStatus == null) {
                    tmMessage = "inStatus is null.";
                } else if (mTicketEditor == null) {
                    tmMessage = "mTicketEditor is null.";
                } else if (mProcJobSummaryXML == null) {
                    tmMessage = "mProcJobSummaryXML is null.";
                } else {
                    tmMessage = "TicketEditor.setAborted()/setCompleted()/setInProgress()/setReady() throws NullPointerException : "
                            + e.getMessage();
                    e.printStackTrace();
                }
                LoggerHolder.getLogger().error(new LogMessage(tmMessage,
                        "+setProcessStatus(String,String)", CLASS_NAME));
                throw new PjrInstanceException(tmMessage, CLASS_NAME);
            } else {
                LoggerHolder.getLogger().warning(new LogMessage(
                        "this Storage is del almacenaje.",
                        "setProcessStatus(String,String)", CLASS_NAME));
            }
        }
    }

    /**
     * プロセスのステータスを設定します。<br>
     *
     * @param inProcessID プロセスID
     * @param inStatus ステータス
     * @throws PjrException Ticketを変更するときにエラーがあったとき
     */
    @Override
    public void setProcessStatus(String inProcessID, String inStatus)
            throws PjrException {
        // Delegates with null file paths.
        setProcessStatus(inProcessID, inStatus, null);
    }

    /**
     * 処理ジョブのステータスを設定します。
     * 状況が変わった際は、その旨をProcJobXMLへ追記し、
     * リポジトリにも状態変更を伝えます。
     *
     * @param inStatus 処理ジョブサービス状態
     * @throws PjrException 処理ジョブサマリのセットアップに
     *         失敗した場合に発生
     */
    @Override
    public synchronized void setProcJobStatus(String inStatus)
            throws PjrException {
        try {
            // isUpdateStatus decides whether the repository hears about the change, and isNotify
            // whether system event 1000 is sent; InHolding, InDeleting, Exporting and InStopping
            // never notify, and an unknown status does neither.
            boolean isUpdateStatus = false;
            boolean isNotify = false;
    
            if (inStatus.equals("Active")) {
                // For example "Held" calls setHeldStatus, which sends job event type 7; if the
                // summary changed, the repository gets "Held" with the summary's end time, and
                // then system event 1000 follows.
                isUpdateStatus = setActiveStatus(inStatus);
                isNotify = true;
            } else if (inStatus.equals("Aborted")) {
                isUpdateStatus = setAbortedStatus(new Date().getTime());
                isNotify = true;
            } else if (inStatus.equals("Completed")) {
                isUpdateStatus = setCompletedStatus(new Date().getTime());
                isNotify = true;
            } else if (inStatus.equals("InHolding")) {
                isUpdateStatus = setInHoldingStatus();
            } else if (inStatus.equals("Held")) {
                isUpdateStatus = setHeldStatus(new Date().getTime());
                isNotify = true;
            } else if (inStatus.equals("InDeleting")) {
                isUpdateStatus = setInDeletingStatus();
            } else if (inStatus.equals("Deleted")) {
                isUpdateStatus = setDeletedStatus(new Date().getTime());
                isNotify = true;
            } else if (inStatus.equals("Canceled")) {
                isUpdateStatus = setCanceledStatus(new Date().getTime());
                isNotify = true;
            } else if (inStatus.equals("Exporting")) {
                isUpdateStatus = setExportingStatus(new Date().getTime());
            } else if (inStatus.equals("InStopping")) {
                isUpdateStatus = setInStoppingStatus();
            } else if (inStatus.equals("Stopped")) {
                isUpdateStatus = setStoppedStatus(new Date().getTime());
                isNotify = true;
            } else if (inStatus.equals("Cleaning")) {
            	isUpdateStatus = setCleaningStatus();
            	isNotify = true;
            } else {
                String tmMessage = "Unknown ProcJobStatus. Status : "
                        + inStatus;
                LoggerHolder.getLogger().warning(new LogMessage(
                        tmMessage, "setProcJobStatus(String)", CLASS_NAME));
            }
    
            if (isUpdateStatus) {
                // The end time is read from the summary after the change, so it reflects the value
                // just stored.
                mRepositoryAccessor.setProcJobStatus(mProcJobID, inStatus,
                        mProcJobSummaryXML.getEndTime());
            }
    
            if (isNotify) {
                notifySystemEvent(1000);
            }
        } catch (PjrException e) {
            // A PjrException is rethrown unless the storage is purged, in which case it becomes a
            // warning.
            if (!mIsPurge) {
                throw e;
            } else {
                LoggerHolder.getLogger().warning(new LogMessage(
                        "this Storage is del almacenaje.",
                        "setProcJobStatus(String)", CLASS_NAME));
            }
        }
       
    }

    /**
     * タスク再生成時に呼び出すメソッドです。
     *
     * @param inRecycledTaskTicketInfo 再生成タスクチケット
     * @param inInputLinkTargetOrders 対象の順序のリスト
     * @param inRightResources 置換に利用するリソース
     * @throws PjrException 内部処理でエラーが発生した場合に発生
     */
    @Override
    public synchronized void setRecycledTask(TaskTicketInfo inRecycledTaskTicketInfo,
            int[] inInputLinkTargetOrders,
            String[] inRightResources) throws PjrException {
        LoggerHolder.getLogger().verbose(new LogMessage(
                "Register Recycled Task Info.",
                "setRecycledTask(TaskTicketInfo,String[])", CLASS_NAME));
        try {
            // Replacement resources are flushed into the ticket before the record marks the
            // recycled contents with their input orders.
            getTicketEditor().flushReplaceResource(inRecycledTaskTicketInfo, inRightResources);
            mProcJobRecordXML.setRecycledTask(inRecycledTaskTicketInfo.getContentsResIDList(),
                    inInputLinkTargetOrders);
            // The recycled task is then registered with flag true and the same orders; unlike
            // setNewTask, no job or system event is sent here.
            mProcJobRecordXML.setNewTask(inRecycledTaskTicketInfo, mPageIDSolver, true, inInputLinkTargetOrders);
        } catch (NullPointerException e) {
            String tmMessage = null;
            if (mTicketEditor == null) {
                tmMessage = "mTicketEditor is null.";
            } else {
                tmMessage = "TicketEditor.setRecycledTask() throws NullPointerException : "
                + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(new LogMessage(tmMessage,
                    "+setRecycledTask()", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
    }

    /**
     * 置換ドキュメントを移動し、チケットと処理ジョブレコードに置換タスクを登録します。
     *
     * @param inReplaceTaskTicketInfo 置換タスクチケット
     * @param inReplaceDocumentInfo 置換ドキュメント情報
     * @throws PjrException 内部処理でエラーが発生した場合に発生
     */
     public synchronized void setReplaceDocTask(TaskTicketInfo inReplaceTaskTicketInfo,
             ReplaceDocumentInfo inReplaceDocumentInfo) throws PjrException {
         String tmMessage = null;
         LoggerHolder.getLogger().debug(new LogMessage(
                 "Replaced", "setReplaceContentsTask(TaskTicketInfo,ReplaceDocumentInfo)", CLASS_NAME));
         try {
             File tmDestFile = null;
             // The replacement file is moved under the task's top resource, and the returned
             // destination replaces the path held in the info before the ticket is flushed.
             tmDestFile = mDocumentsStorage.moveAppendDocument(
                     inReplaceTaskTicketInfo.getTopResourceID(),
                     inReplaceDocumentInfo.getDocumentPath());
             // 移動先のファイルパスに置き換える
             inReplaceDocumentInfo.setDocumentPath(tmDestFile);
             // Flushing after the path change lets the ticket refer to the file at its new place.
             getTicketEditor().flushReplaceDocument(inReplaceTaskTicketInfo, inReplaceDocumentInfo);

             List tmContentsIDList = inReplaceTaskTicketInfo.getContentsResIDList();
             // A null contents list stops with PjrInstanceException after the ticket has already
             // been flushed.
             if (tmContentsIDList == null) {
                 tmMessage = "TaskTicketInfo.getContentsResIDList() return null.";
                 LoggerHolder.getLogger().error(new LogMessage(tmMessage, "+setReplaceContentsTask()", CLASS_NAME));
                 throw new PjrInstanceException(tmMessage, CLASS_NAME);
             }


             // Replace units 1 and 2 share the same handling; any other value throws PjrException.
             switch (inReplaceDocumentInfo.getReplaceUnit()) {
             case 1:
             case 2:
                 // Only the first contents ID is used; for example a list of 3 IDs uses the first
                 // and logs a warning showing "[3]".
                 mProcJobRecordXML.setReplaceDocument(
                         inReplaceDocumentInfo.getAllTargerOrders(),
                         (String) tmContentsIDList.get(0),
                         inReplaceDocumentInfo, tmDestFile.getName());

                 if (tmContentsIDList.size() > 1) {
                     LoggerHolder.getLogger().warning(
                             new LogMessage(
                                     "TaskTicketInfo.getContentsResIDList() return too many of resourceID counts"
                                     + "[" + tmContentsIDList.size() + "]",
                                     "+setReplaceContentsTask()", CLASS_NAME));
                 }

                 // The task is registered with flag true and all target orders of the replacement.
                 mProcJobRecordXML.setNewTask(inReplaceTaskTicketInfo,
                         mPageIDSolver, true, inReplaceDocumentInfo.getAllTargerOrders());
                 LoggerHolder.getLogger().notice(new LogMessage(
                         "Success. Replaced " + tmDestFile + ", ProcJobID : " + mProcJobID,
                         "setReplaceContentsTask(TaskTicketInfo,int,String,int,String,String[])", CLASS_NAME));
                 break;
             default:
                 tmMessage = "InValid Parameter. Replace Unit : "
                     + inReplaceDocumentInfo.getReplaceUnit();
                 LoggerHolder.getLogger().warning(new LogMessage(
                         tmMessage, "setReplaceDocTask(TaskTicketInfo,ReplaceDocumentInfo)", CLASS_NAME));
                 throw new PjrException(tmMessage);
             }
         } catch (NullPointerException e) {
             if (inReplaceTaskTicketInfo == null) {
                 tmMessage = "inTaskTicketInfo is null.";
             } else if (mDocumentsStorage == null) {
                 tmMessage = "mDocumentsStorage is null.";
             } else if (mTicketEditor == null) {
                 tmMessage = "mTicketEditor is null.";
             } else if (mProcJobRecordXML == null) {
                 tmMessage = "mProcJobRecordXML is null.";
             } else {
                 tmMessage = "TicketEditor.setAppendTask() throws NullPointerException : "
                     + e.getMessage();
                 e.printStackTrace();
             }
             LoggerHolder.getLogger().error(new LogMessage(
                     tmMessage, "+setReplaceContentsTask()", CLASS_NAME));
             throw new PjrInstanceException(tmMessage, CLASS_NAME);
         }
     }

    /**
     * 生起したRefuesedのページ数を設定します。
     *
     * @param inRefusedPages 設定するRefused数
     */
    @Override
    public synchronized void setRefusedPages(int inRefusedPages) {
        try {
            // The inner catch drops PjrInstanceException without a log; the outer catches log the
            // other failures as warnings.
            try {
                mProcJobSummaryXML.setRefusedPages(inRefusedPages);
            } catch (PjrInstanceException e) {
            }
        } catch (NullPointerException e) {
            String tmMessage;
            if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().warning(new LogMessage(tmMessage,
                    "+setRefusedPages()", CLASS_NAME));
        } catch (PjrXMLException ex) {
            LoggerHolder.getLogger().warning(new LogMessage(
                    "Catch PjrXMLException : " + ex.getMessage(),
                    "+setRefusedPages()",CLASS_NAME));
        } catch (PjrFileException ex) {
            LoggerHolder.getLogger().warning(new LogMessage(
                    "Catch PjrFileException : " + ex.getMessage(),
                    "+setRefusedPages()", CLASS_NAME));
        }
    }

    /**
     * 処理ジョブレコードに Settled 状態を記録し、イベントを通知します。
     *
     * @return 初期ドキュメントの最上位リソースID
     * @throws PjrException Ticketを変更するときにエラーがあったとき
     */
    @Override
    public synchronized String setSettledPages() throws PjrException {
        String tmProcJobRunID = null;
        try {
            // The record is marked settled before the initial-document resource ID is read and
            // returned.
            mProcJobRecordXML.setSettledStatus();
            tmProcJobRunID = getTicketEditor().getInitialDocumentTopResID();
            // Settling is reported as job event type 5 with no status.
            notifyProcJobEvent(createProcJobEventInfo(5, null));
            LoggerHolder.getLogger().notice(new LogMessage(
                    "Success : Settled Pages. ProcJobID : " + mProcJobID,
                            "+setSettledPages()", CLASS_NAME));
        } catch (NullPointerException e) {
            // A NullPointerException is only logged, and the method returns the ID if it was
            // already read, or null.
            String tmMessage = null;
            if (mProcJobRecordXML == null) {
                tmMessage = "mProcJobDetails is null.";
            } else if (mTicketEditor == null) {
                tmMessage = "mTicketEditor is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(new LogMessage(
                    tmMessage, "+setSettledPages()", CLASS_NAME));
        }
        return tmProcJobRunID;
    }

    /**
     * タスク完了結果をチケットと処理ジョブレコードへ反映し、
     * 必要に応じてレイアウト情報を更新します。
     *
     * @param inTaskResultInfo タスク結果情報
     * @throws PjrException 内部処理でエラーが発生した場合
     */
    @Override
    public synchronized TicketParseResults setTaskCompleted(TaskResultInfo inTaskResultInfo)
            throws PjrException {
        TicketParseResults tmResults = null;
        try {
            // The result is merged into the ticket first; the record update, the job event and
            // system event 1000 follow.
            tmResults = getTicketEditor().mergeTaskResult(inTaskResultInfo);
            String tmTaskID = inTaskResultInfo.getTaskID();
            String tmStatusExtention = inTaskResultInfo.getStatusExtension();
            ProcJobEventInfo info = mProcJobRecordXML.setTaskCompleted(
                            tmTaskID, tmResults, tmStatusExtention);
            notifyProcJobEvent(info);
            notifySystemEvent(1000);

        //Layout関係
            boolean isDirty = false;
            try {
                // updateFile reports whether the layout changed; only then are the summary's
                // layout paths refreshed.
                isDirty = mProcJobLayoutXML.updateFile(tmResults);
                if (isDirty) {
                    mProcJobSummaryXML.setLayoutFilePaths(mProcJobLayoutXML.getFilePaths());
                }
                // When the results carry summary layouts, a new PageIDSolver is built from the
                // primary layout and handed to the record, after the path refresh above.
                if (tmResults.getSummaryLayoutList().size() > 0) {
                    mPageIDSolver = new PageIDSolver(mProcJobSummaryXML.getPrimaryLayout());
                    mProcJobRecordXML.notifyUpdateLayout(mPageIDSolver);
                }

            } catch (Exception e) {
                // Layout failures are caught in their own block, so they only give a warning and
                // the merged results are still returned.
                LoggerHolder.getLogger().warning(new LogMessage(
                        "mProcJobLayoutXML.updateFile() throws Exception, " + e.getMessage(),
                        "setTasskCompleted(TaskResultInfo)", CLASS_NAME));
            }
        } catch (NullPointerException e) {
            // On a purged storage the NullPointerException is a warning; otherwise the first null
            // among editor, argument, record and layout is named.
            if (!mIsPurge) {
                String tmMessage = null;
                if (mTicketEditor == null) {
                    tmMessage = "mTicketEditor is null.";
                } else if (inTaskResultInfo == null) {
                    tmMessage = "inTaskResultInfo is null.";
                } else if (mProcJobRecordXML == null) {
                    tmMessage = "mProcJobRecordXML is null.";
                } else if (mProcJobLayoutXML == null) {
                    tmMessage = "mProcJobLayoutXML is null.";
                } else {
                    tmMessage = "TicketEditor.mergeTaskResult() throws NullPointerException : " + e.getMessage();
                    e.printStackTrace();
                }
                LoggerHolder.getLogger().error(new LogMessage(tmMessage,
                        "setTaskCompleted(TaskResultInfo)", CLASS_NAME));
                throw new PjrInstanceException(tmMessage, CLASS_NAME);
            } else {
                LoggerHolder.getLogger().warning(new LogMessage(
                        "this Storage is del almacenaje.", "setTaskCompleted(TaskResultInfo)", CLASS_NAME));
            }
        }
        return tmResults;
    }

    /**
     * タスク構成を記録します。
     *
     * @param inTaskComposition タスク構成情報
     * @throws PjrException XML ファイルの解析でエラーとなったとき
     */
    @Override
    public synchronized void setTaskComposition(TaskComposition inTaskComposition) throws PjrException {
        // No guard: the stack must exist.
        mTaskCompositionStackXML.setTaskComposition(inTaskComposition);
    }

    /**
     * タスクのステータスを処理ジョブレコードへ反映し、変化があればイベントを通知します。
     *
     * @param inTaskStatusInfo タスクステータス情報
     */
    @Override
    public synchronized void setTaskStatus(TaskStatusInfo inTaskStatusInfo) throws PjrException {
        try {
            // The record returns null when there is nothing to report, and then neither the job
            // event nor system event 1000 is sent.
            ProcJobEventInfo info = mProcJobRecordXML.notifyTaskStatus(inTaskStatusInfo);
            if (info != null) {
                notifyProcJobEvent(info);
                notifySystemEvent(1000);
            }
        } catch (NullPointerException e) {
            if (!mIsPurge) {
                String tmMessage = null;
                if (mProcJobRecordXML == null) {
                    tmMessage = "mProcJobRecordXML is null.";
                } else {
                    tmMessage = "Catch NullPointerException : " + e.getMessage();
                    e.printStackTrace();
                }
                LoggerHolder.getLogger().error(new LogMessage(tmMessage,
                        "+notifyTaskStatus()", CLASS_NAME));
                throw new PjrInstanceException(tmMessage, CLASS_NAME);
            } else {
                LoggerHolder.getLogger().warning(new LogMessage(
                        "this Storage is del almacenaje.", "setTaskStatus(TaskStatusInfo)", CLASS_NAME));
            }
        }
    }

    /**
     * 入力待ち承認数を設定します。
     *
     * @param inWaitingApprovals 設定する入力待ち承認数
     */
    @Override
    public synchronized void setWaitingApproval(int inWaitingApprovals) {
        try {
            try {
                // Same handling as setRefusedPages: PjrInstanceException is dropped and other
                // failures are logged.
                mProcJobSummaryXML.setWaitingApproval(inWaitingApprovals);
            } catch (PjrInstanceException e) {
            }
        } catch (NullPointerException e) {
            String tmMessage;
            if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().warning(new LogMessage(tmMessage,
                    "+setWaitingApproval()", CLASS_NAME));
        } catch (PjrXMLException ex) {
            LoggerHolder.getLogger().warning(new LogMessage(
                    "Catch PjrXMLException : " + ex.getMessage(),
                    "+setWaitingApproval()",CLASS_NAME));
        } catch (PjrFileException ex) {
            LoggerHolder.getLogger().warning(new LogMessage(
                    "Catch PjrFileException : " + ex.getMessage(),
                    "+setWaitingApproval()", CLASS_NAME));
        }
    }

    /**
     * 処理ジョブの編集状態を開始します。<br>
     *
     * @param inEditor 編集ユーザ
     */
    @Override
    public synchronized void startProcJobEdit(String inEditor) throws PjrException {
        try {
            // A NullPointerException is only logged, so the method returns normally.
            mProcJobSummaryXML.startProcJobEdit(inEditor);
        } catch (NullPointerException e) {
            String tmMessage = "Catch NullPointerException ";
            if (mProcJobSummaryXML == null) {
                tmMessage += "mProcJobSummaryXML is null.";
            } else {
                tmMessage += e.getMessage();
            }
            LoggerHolder.getLogger().error(new LogMessage(tmMessage,
                    "startProcJobEdit(String)", CLASS_NAME));
        }
    }

    /**
     * リソースの使用可否を設定します。
     *
     * @param inTargetResID 使用可否を設定するリソース ID
     * @param inRightMap パートのマップ
     * @param inStatus "Available" または "UnAvailable"
     * @param inLinkTrase リンクをたどるか
     * @throws PjrException 不正なステータス、または内部処理でエラーが発生した場合。
     */
    @Override
    public synchronized void updateResourceStatus(String inTargetResID,
            Map inRightMap, String inStatus, boolean inLinkTrase) throws PjrException {
        LoggerHolder.getLogger().debug(new LogMessage(
                "update Resource. ResID : " + inTargetResID + ", Status : " + inStatus,
                "updateResourceStatus(String,Map,String,boolean)", CLASS_NAME));
        try {
            // Only the exact texts "Available" and "UnAvailable" are accepted; any other value
            // throws PjrException with the resource ID, map and status in the message.
            if (inStatus.equals("Available")) {
                getTicketEditor().setResourceAvailable(inTargetResID, inRightMap, inLinkTrase);
            } else if (inStatus.equals("UnAvailable")) {
                getTicketEditor().setResourceUnAvailable(inTargetResID, inRightMap, inLinkTrase);
            } else {
                String tmMessage = "InValid Resource Status resourceID:"
                    + inTargetResID + ",PartMap:" + inRightMap + ",Status" + inStatus;
                LoggerHolder.getLogger().warning(
                        new LogMessage(tmMessage,
                                "+updateResourceStatus(" + inTargetResID + ", " + inRightMap + ", "
                                        + inStatus + ", " + Boolean.toString(inLinkTrase) + ")",
                                        CLASS_NAME));
                throw new PjrException(tmMessage + " from " +
                        CLASS_NAME + ".updateResourceStatus(String, Map, String,boolean)");
            }
            LoggerHolder.getLogger().notice(
                    new LogMessage("Success. update Resource. ResID : "
                            + inTargetResID + ", Status : " + inStatus,
                            "updateResourceStatus(String,Map,String,boolean)", CLASS_NAME));
        } catch (NullPointerException e) {
            String tmMessage = null;
            if (mTicketEditor == null) {
                tmMessage = "mTicketEditor is null.";
            } else if (inStatus == null) {
                tmMessage = "inStatus is null.";
            } else {
                tmMessage = "TicketEditor.setResourceAvailable() or  "
                        + "TicketEditor.setResourceUnAvailable() throws NullPointerException : "
                        + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "+updateResourceStatus()", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
    }

    /**
     * 当該ProcJobの中間ファイルを削除します。<br>
     * 結果はイベントで通知します。
     * 
     * @param inParams ProcJob削除パラメータ
     * @throws PjrException
     */
    public synchronized void cleanUpStorage(ProcJobCleanupParams inParams) throws PjrException {
        LoggerHolder.getLogger().notice(new LogMessage(
                "cleanUpStorage. start...", "cleanUpStorage(ProcJobCleanupParams)", CLASS_NAME));
        try {
            // The repository is told at the start and again after each category that finished
            // without errors.
            mRepositoryAccessor.notifyCleanupProcJob(this);
            // Cleanup settings go into the summary; failures there only give warnings and cleanup
            // continues.
            updateSummary4Cleanup(inParams);
            // A new work editor built from the Record folder and the original ticket supplies the
            // cleanup target for the given parameters; it is not kept in mTicketEditor.
            ProcJobCleanupTarget tmProcJobCleanupTarget = mRepositoryAccessor.getTicketToolCreator()
            .createWorkTicketEditor(mRecordStorage.getPath(),
                    mPublicStorage.getOriginalTicket()).getProcJobCleanupTarget(inParams);
            // cleanUp deletes files and returns the three lists of entries it could not delete.
            CanNotDeleteResource tmCanNotDeleteResource = cleanUp(inParams, tmProcJobCleanupTarget);
            // An empty error list counts as success for that category, but
            // notifyEvent4CleanUpSuccess only raises an event for categories the parameters asked
            // for; for example a request for input files only, with all lists empty, gives event
            // "44" alone while the repository is notified three times.
            if (tmCanNotDeleteResource.mInput.size() == 0) {
                notifyEvent4CleanUpSuccess(
                        "[DeleteInput]", inParams, tmProcJobCleanupTarget);
                mRepositoryAccessor.notifyCleanupProcJob(this);
            }
            if (tmCanNotDeleteResource.mTemp.size() == 0) {
                notifyEvent4CleanUpSuccess(
                        "[DeleteTemporary]", inParams, tmProcJobCleanupTarget);
                mRepositoryAccessor.notifyCleanupProcJob(this);
            }
            if (tmCanNotDeleteResource.mDotTIFF.size() == 0) {
                notifyEvent4CleanUpSuccess(
                        "[DeleteDotTIFF]", inParams, tmProcJobCleanupTarget);
                mRepositoryAccessor.notifyCleanupProcJob(this);
            }
            // Any non-empty list raises the failure events and the repository's failure notice.
            if ((tmCanNotDeleteResource.mInput.size() != 0)
                    || (tmCanNotDeleteResource.mTemp.size() != 0)
                    || (tmCanNotDeleteResource.mDotTIFF.size() != 0)) {
                notifyEvent4CleanUpFailed(inParams, tmCanNotDeleteResource);
                mRepositoryAccessor.notifyFailedCleanupProcJob(this);
            }
            // Event type 11 carries the current job status.
            notifyProcJobEvent(createProcJobEventInfo(11, getProcJobStatus()));
            LoggerHolder.getLogger().notice(new LogMessage(
                    "Success. cleanUpStorage. ProcJobID : " + mProcJobID,
                    "cleanUpStorage(ProcJobCleanupParams)", CLASS_NAME));
        } catch (PjrException e) {
            // PjrException, IOException, NullPointerException and ConcurrentModificationException
            // all raise event "42" in category "ProcessJob" with the ID and exception text; none
            // is rethrown.
            notifyEvent("42", new String[] {mProcJobID, e.toString()},
                    "ProcessJob");
        } catch (IOException e) {
            notifyEvent("42", new String[] {mProcJobID, e.toString()},
                    "ProcessJob");
        } catch (NullPointerException e) {
            String tmMessage = null;
            if (mRepositoryAccessor == null) {
                tmMessage = "mRepositoryAccessor is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "cleanUpStorage(ProcJobCleanupParams)", CLASS_NAME));
            notifyEvent("42", new String[] {mProcJobID, e.toString()},
                    "ProcessJob");
        } catch (ConcurrentModificationException e) {
            notifyEvent("42", new String[] {mProcJobID, e.toString()},
                    "ProcessJob");
            e.printStackTrace();
        }
        LoggerHolder.getLogger().notice(new LogMessage(
                "cleanUpStorage. end...", "cleanUpStorage(ProcJobCleanupParams)", CLASS_NAME));
    }

    /**
     * Runs ProcJobCleanupper on the job folder and copies its three error lists into a new
     * CanNotDeleteResource.
     */
    private CanNotDeleteResource cleanUp(
            ProcJobCleanupParams inParams, ProcJobCleanupTarget inProcJobCleanupTarget) {
        ProcJobCleanupper tmProcJobCleanupper = new ProcJobCleanupper(mPath);
        tmProcJobCleanupper.clean(inParams, inProcJobCleanupTarget);
        CanNotDeleteResource tmCanNotDeleteResource = new CanNotDeleteResource();
        tmCanNotDeleteResource.mInput = tmProcJobCleanupper.getInputDelErrorList();
        tmCanNotDeleteResource.mTemp = tmProcJobCleanupper.getTemporaryDelErrorList();
        tmCanNotDeleteResource.mDotTIFF = tmProcJobCleanupper.getDotTIFFDelErrorList();
        return tmCanNotDeleteResource;
    }

    /**
     * Builds one text of the job ID, the section and each target, joined by "<BR>"; for example
     * "PJ01", "[DeleteInput]" and targets a.pdf, b.pdf give
     * "PJ01<BR>[DeleteInput]<BR>a.pdf<BR>b.pdf".
     */
    private String[] createAdd4Cleanup(
            String inSection, ProcJobCleanupTarget inProcJobCleanupTarget) {
        String[] tmAdd = new String[1];
        StringBuffer tmBuffer = new StringBuffer();
        tmBuffer.append(mProcJobID);
        try {
            String[] tmCleanupTarget = new String[0];

            if (inSection.equals("[DeleteInput]")) {
                tmCleanupTarget = inProcJobCleanupTarget.getDeleteInputTarget();
            } else if (inSection.equals("[DeleteTemporary]")) {
                tmCleanupTarget = inProcJobCleanupTarget.getDeleteTemporaryTarget();
            } else if (inSection.equals("[DeleteDotTIFF]")) {
                tmCleanupTarget = inProcJobCleanupTarget.getDeleteDotTIFFTarget();
            } else {
                // An unknown section gives an empty array.
                return new String[0];
            }

            tmBuffer.append("<BR>");
            tmBuffer.append(inSection);
            for (int i = 0; i < tmCleanupTarget.length; i++) {
                tmBuffer.append("<BR>");
                tmBuffer.append(tmCleanupTarget[i]);
            }
            tmAdd[0] = tmBuffer.toString();
        } catch (Exception e) {
            // Any exception while building falls back to an array holding only the job ID.
            LoggerHolder.getLogger().verbose(new LogMessage(
                    "createAdd4Cleanup failed. : " + e,
                    "createAdd4Cleanup()", CLASS_NAME));
            tmAdd = new String[]{
                mProcJobID};
        }
        return tmAdd;
    }
    /**
     * Builds the job ID followed by "<BR>" and each failed entry; for example ["x.tif"] gives
     * "PJ01<BR>x.tif", and a non-String element falls back to the ID alone.
     */
    private String[] createAdd4CleanupFailed(List inCanNotDeleteResource) {

        String[] tmAdd = new String[1];
        StringBuffer tmBuffer = new StringBuffer(mProcJobID);
        try {
           for (int i = 0; i < inCanNotDeleteResource.size(); i++) {
               tmBuffer.append("<BR>");
               tmBuffer.append((String) inCanNotDeleteResource.get(i));
           }
           tmAdd[0] = tmBuffer.toString();
       } catch (Exception e) {
           LoggerHolder.getLogger().verbose(new LogMessage(
                   "createAdd4CleanupFailed failed. : " + e,
                   "createAdd4CleanupFailed()", CLASS_NAME));
          tmAdd = new String[]{mProcJobID};
       }
       return tmAdd;
   }

    /**
     * An event is raised only when the parameter flag and the section both match: "44" for input,
     * "45" for temporary and "46" for .tiff.
     */
    private void notifyEvent4CleanUpSuccess(String inSection,
            ProcJobCleanupParams inParams, ProcJobCleanupTarget inProcJobCleanupTarget) {
        String[] tmEventMessage = new String[0];
        if (inParams.isDeleteInput()) {
            if (inSection.equals("[DeleteInput]")) {
                notifyEvent("44",
                        createAdd4Cleanup(inSection, inProcJobCleanupTarget),
                        "ProcessJob");
            }}
        if (inParams.isDeleteTemporary()) {
            if (inSection.equals("[DeleteTemporary]")) {
                notifyEvent("45",
                        createAdd4Cleanup(inSection, inProcJobCleanupTarget),
                        "ProcessJob");
            }}
        if (inParams.isDeleteDotTIFF()) {
            if (inSection.equals("[DeleteDotTIFF]")) {
                notifyEvent("46",
                        createAdd4Cleanup(inSection, inProcJobCleanupTarget),
                        "ProcessJob");
            }}
    }

    /**
     * Raises "47", "48" or "49" only for categories that were requested and left entries behind.
     */
    private void notifyEvent4CleanUpFailed(
            ProcJobCleanupParams inParams, CanNotDeleteResource inCanNotDeleteResource) {
        String[] tmEventMessage = new String[0];
        if (inParams.isDeleteInput()) {
            if (inCanNotDeleteResource.mInput.size() != 0) {
                notifyEvent("47",
                        createAdd4CleanupFailed(inCanNotDeleteResource.mInput),
                        "ProcessJob");
            }}
        if (inParams.isDeleteTemporary()) {
            if (inCanNotDeleteResource.mTemp.size() != 0) {
                notifyEvent("48",
                        createAdd4CleanupFailed(inCanNotDeleteResource.mTemp),
                        "ProcessJob");
            }}
        if (inParams.isDeleteDotTIFF()) {
            if (inCanNotDeleteResource.mDotTIFF.size() != 0) {
                notifyEvent("49",
                        createAdd4CleanupFailed(inCanNotDeleteResource.mDotTIFF),
                        "ProcessJob");
            }}
    }

    /**
     * Holds the three lists of entries cleanUp could not delete; cleanUp replaces the initial
     * empty lists with the cleanupper's lists.
     */
    class CanNotDeleteResource {
        List mInput = new ArrayList();
        List mTemp = new ArrayList();
        List mDotTIFF = new ArrayList();
    }

    /**
     * ドキュメントのカラー設定を変更します。<br>
     *
     * @param inDocColorsParams ドキュメントカラー設定パラメータ
     * @throws PjrException 変更に失敗した場合
     */
    public synchronized void setDocumentColors(SetDocColorsParams inDocColorsParams)
            throws PjrException {
        LoggerHolder.getLogger().notice(new LogMessage(
                "setDocumentColors. start... procJobID = " + mProcJobID,
                "setDocumentColors(SetDocColorsParams)", CLASS_NAME));
        try {
            // A new work editor is created for this call and not kept in mTicketEditor.
            TicketEditor tmTicketEditor = mRepositoryAccessor.getTicketToolCreator()
            .createWorkTicketEditor(mRecordStorage.getPath(),
                    mPublicStorage.getOriginalTicket());
            // A false result raises event "43" and throws a bare PjrException, which passes the
            // IOException handler below unchanged.
            boolean lResult = tmTicketEditor.setDocumentColors(inDocColorsParams).isSuccessed();
            if (!lResult) {
                notifyEvent("43", new String[] {mProcJobID},
                        "ProcessJob");
                throw new PjrException();
            }
        } catch (IOException e) {
            // An IOException also raises event "43" and is rethrown as PjrException with its
            // message.
            notifyEvent("43", new String[] {mProcJobID},
                    "ProcessJob");
            LoggerHolder.getLogger().warning(new LogMessage(
                    "setDocumentColors. failed... procJobID = " + mProcJobID,
                    "setDocumentColors(SetDocColorsParams)", CLASS_NAME));
            throw new PjrException(e.getMessage());
        }
        LoggerHolder.getLogger().notice(new LogMessage(
                "setDocumentColors. end... procJobID = " + mProcJobID,
                    "setDocumentColors(SetDocColorsParams)", CLASS_NAME));
    }

    /**
     * 処理ジョブAlmacenajeのFolderNameを取得します。<br>
     *
     * @return Almacenajeのフォルダ名
     */
    protected String getFolderName() {
        // Set to the job ID in the constructor and cleared on purge.
        return mFolderName;
    }

    /**
     * 処理ジョブが処理中かを返します。<br>
     *
     * @return true:Completed/Aborted/Stopped/Canceled のいずれでもない
     */
    protected boolean isProcJobInProgress() {
        // Any status other than the four ending ones, compared without case, counts as running;
        // for example "held" or a null status gives true.
        boolean lResult = true;
        String status = getProcJobStatus();
        if ("Completed".equalsIgnoreCase(status)
            || "Aborted".equalsIgnoreCase(status)
            || "Stopped".equalsIgnoreCase(status)
            || "Canceled".equalsIgnoreCase(status)) {
            lResult = false;
        }
        return lResult;
    }

    /**
     * 保持している XML オブジェクトを破棄します。<br>
     *
     */
    protected void purgeXMLParserObject() {
        // After this, getters without NullPointerException handling fail, while methods that check
        // mIsPurge only log once the flag is set.
        mProcJobRecordXML = null;
        mProcJobSummaryXML = null;
        mProcJobLayoutXML = null;
        mTaskCompositionStackXML = null;
        mTicketEditor = null;
        LoggerHolder.getLogger().verbose(new LogMessage(
                "Purge All XML Object.", "purgeXMLParserObject()",
                CLASS_NAME));
    }
    
    /**
     * 保存済みの処理ジョブ XML からメモリ上に復元します。
     *
     * @return 復元に成功したか？
     */
    protected synchronized boolean restore() throws PjrException {
        LoggerHolder.getLogger().debug(new LogMessage(
                "store ProcessJob to Memory. ProcJobID : " + mProcJobID,
                "restore()", CLASS_NAME));


        // mIsValid is set before loading, so the result mainly follows the summary's storeFile
        // result.
        mIsValid = true;
        boolean lRet = true;
        try {
            mProcJobSummaryXML = new ProcJobSummaryXML(mPublicStorage.getPath(),
                    mProcJobXMLReceiver);
            // storeFile loads the saved summary; its result decides whether the parser and
            // progress files are loaded below.
            lRet = mProcJobSummaryXML.storeFile();
            // A canceled job not yet kept in the order XML is only handed to the keeping list; the
            // register info, parser and progress files are not loaded in that branch.
            if (mProcJobSummaryXML.isCancelProcJob()
                    && !mRepositoryAccessor.getProcJobOrderXML().isExistEntryIDforKeeping(mProcJobID)) {
                /* キャンセル済みで Keeping に登録されていない場合 */
                mRepositoryAccessor.notifyKeepingStorage(mProcJobID);
            } else {
                // Otherwise the repository gets the loaded status and end time, and register info
                // is rebuilt before the parser.
                mRepositoryAccessor.setProcJobStatus(mProcJobID,
                        getProcJobStatus(), mProcJobSummaryXML.getEndTime());
                createProcJobRegisterInfo();
                if (lRet) {
                    mTicketParser = createTicketParser();
                    mTicketParser.setProcJobID(mProcJobID);
                    mJobOrderID = mTicketParser.getIssuerInformation().getJobOrderID();
                    // Record, layout and stack are loaded only for jobs whose expansion completed;
                    // other jobs keep them null.
                    if (mProcJobSummaryXML.isExpandTicketCompleted()) {
                        restoreProgressFile();
                    }
                }
            }
            // The started flag comes from the record's progress records, so notifyProcJobStarted
            // does not send the start event again after a restart.
            if (null != mProcJobRecordXML) {
                mIsNotifyProcJobStarted = mProcJobRecordXML.isExistsProgressRecords();
            }
        } catch (PjrException e) {
            // A PjrException is logged and rethrown, and a NullPointerException becomes
            // PjrInstanceException after naming the first null.
            LoggerHolder.getLogger().error(new LogMessage(
                    "Catch PjrException : " + e.getMessage(),
                    "#restore()", CLASS_NAME));
            throw e;
        } catch (NullPointerException e) {
            String tmMessage = null;
            if (mPublicStorage == null) {
                tmMessage = "mPublicStorage is null.";
            } else if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else if (mRecordStorage == null) {
                tmMessage = "mRecordStorage is null.";
            } else if (mProcJobRecordXML == null) {
                tmMessage = "mProcJobRecordXML is null.";
            } else if (mProcJobLayoutXML == null) {
                tmMessage = "mProcJobLayoutXML is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(new LogMessage(
                    tmMessage, "#restore()", CLASS_NAME));
            throw new PjrInstanceException(tmMessage);
        }
        if (lRet && mIsValid) {
            LoggerHolder.getLogger().notice(new LogMessage(
                    "Success to restore of ProcJob : " + mProcJobID, "restore()", CLASS_NAME));
        } else {
            LoggerHolder.getLogger().notice(new LogMessage(
                    "Fail to restore of ProcJob : " + mProcJobID, "restore()", CLASS_NAME));
        }
        return (lRet && mIsValid);
    }

    /**
     * The job ID is always set; name, category and submission are filled in order until a
     * NullPointerException stops them, so a purged summary leaves only the ID.
     */
    private EventOriginInfo createEventOriginInfo() {
        EventOriginInfo eventOriginInfo = new EventOriginInfo();
        eventOriginInfo.setProcessJobID(getProcJobID());
        try {
            eventOriginInfo.setProcessJobName(getProcJobName());
            eventOriginInfo.setCategory(getCategory());
            eventOriginInfo.setSubmission(getSubmission());
        } catch (NullPointerException e) {}
        return eventOriginInfo;
    }

    /**
     * Every job event gets category "ProcessJob", name, input file name, UNC path, error IDs,
     * submission method and job order ID, most of them read from the summary.
     */
    private ProcJobEventInfo createProcJobEventInfo(int inEventType, String inStatus) {
        ProcJobEventInfo info = new ProcJobEventInfo(mProcJobID,
                "ProcessJob");
        info.setEventType(inEventType);
        info.setStatus(inStatus);
        info.setProcJobName(getProcJobName());
        info.setSymbolicalFileName(getInputFileName());
        info.setUNC(getUNCPath());
        info.setErrorIDs(getErrorIDAll());
        info.setSubmissionMethod(getSubmissionMethod());
        info.setJobOrderID(mJobOrderID);
        LoggerHolder.getLogger().debug(
                new LogMessage("JobOrderID : " + mJobOrderID,
                        "createProcJobEventInfo()", CLASS_NAME));
        return info;
    }

    /**
     * Uses the summary's symbolic name, or else the first document file name; for example no
     * symbolic name and documents ["a.pdf", "b.pdf"] give "a.pdf", and no documents give null.
     */
    private String getInputFileName() {
        String tmSymbolicalFileName = null;
        try {
            tmSymbolicalFileName = mProcJobSummaryXML.getSymbolicalFileName();
        } catch (NullPointerException e) {
        }
        if (tmSymbolicalFileName == null) {
            // This second read of the summary has no guard, so a null summary throws here.
            String[] tmFileNameList = mProcJobSummaryXML.getDocFileNameList();
            if (tmFileNameList.length > 0) {
                tmSymbolicalFileName = tmFileNameList[0];
            }
        }
        return tmSymbolicalFileName;
    }
    /**
     * An empty or null UNC form falls back to the absolute path; any exception gives null with a
     * warning.
     */
    private String getUNCPath() {
        String lUNCPath = null;
        try {
            lUNCPath = toUNC(mPath.getAbsolutePath());
            if (lUNCPath == null || lUNCPath.equals("")) {
                lUNCPath = mPath.getAbsolutePath();
            }
        } catch (Exception e) {
            LoggerHolder.getLogger().warning(
                    new LogMessage("Failed to change Path to UNC : " + mProcJobID
                            + " mPath = " + mPath, "getUNCPath()", CLASS_NAME));
        }
        return lUNCPath;
    }
    /**
     * Read from the summary without a guard; both event building and the public notifyEvent call
     * it.
     */
    private String getSubmissionMethod() {
        return mProcJobSummaryXML.getSubmissionMethod();
    }
    /**
     * 処理ジョブのイベントIDを返却します。
     *
     * @return 処理ジョブのイベントIDの集合
     */
    public Collection getErrorIDAll() {
        // The summary's event IDs are sent as the error IDs of every job event.
        return mProcJobSummaryXML.getEventIDAll();
    }

    /**
     * ProcJobRegisterInfo を生成します。
     *
     */
    private void createProcJobRegisterInfo() {
        // Built from the original ticket and the summary's transfer mode; the event URL and
        // priority are then copied from the summary.
        mProcJobRegisterInfo = ProcJobRegisterInfo.createProcJobRegisterInfo(
                mPublicStorage.getOriginalTicket(),
                mProcJobSummaryXML.getFileTransferMode());
        mProcJobRegisterInfo.setSendEventURL(mProcJobSummaryXML.getSendEventURL());
        mProcJobRegisterInfo.setPriority(getPriority());
    }

    /**
     * 4 つのストレージフォルダ (Documents, Public, Record, Work) が
     * すべて存在するかを判定します。
     *
     * @return true:引き取り可能 false:引き取りできない
     */
    private boolean canImport() {
        // The filter accepts only directories named exactly Documents, Public, Record or Work, so
        // four matches means all four exist; other entries are ignored, and a missing folder makes
        // listFiles return null and the result false.
        File[] tmChildren = mPath.listFiles(new FileFilter(){
            public boolean accept(File inPath) {
                return (inPath.isDirectory()) && (isStorageFolder(inPath.getName()));}
            private boolean isStorageFolder(String inFolderName) {
                return (inFolderName.equals("Documents"))
                || (inFolderName.equals("Public"))
                || (inFolderName.equals("Record"))
                || (inFolderName.equals("Work"));}});
        return (tmChildren != null) && (tmChildren.length == 4);
    }

    /**
     * 進捗管理用の XML ファイル群を作成します。
     *
     * @param inIssuerInformation 処理ジョブ依頼元情報
     * @param inTicketParseResults チケット解析結果
     */
    private void createProgressFile(IssuerInformation inIssuerInformation,
            TicketParseResults inTicketParseResults)
            throws PjrXMLException, PjrURLException, PjrFileException, PjrInstanceException {
        // The layout file is created first, then the record, which needs the summary, and then the
        // summary is given both sets of file paths.
        try {
            //Layout の作成
            mProcJobLayoutXML = new ProcJobLayoutXML(
                    mProcJobID, mPublicStorage.getPath(), mProcJobXMLReceiver);
            mProcJobLayoutXML.createNewFile(inTicketParseResults);
   
            mProcJobRecordXML = new ProcJobRecordXML(mPublicStorage.getPath(),
                    mRecordStorage.getPath(),
                    mProcJobSummaryXML, mProcJobXMLReceiver);
            mProcJobRecordXML.createNewFile(mProcJobID, inTicketParseResults);
            mProcJobSummaryXML.setProcessJobInfo(inTicketParseResults,
                    mProcJobLayoutXML.getFilePaths(),
                    mProcJobRecordXML.getFilePath());
            // A PageIDSolver is created only when summary layouts exist, so jobs without them keep
            // a null solver.
            if (inTicketParseResults.getSummaryLayoutList().size() > 0) {
                mPageIDSolver = new PageIDSolver(mProcJobSummaryXML.getPrimaryLayout());
            }
   
            mTaskCompositionStackXML = new TaskCompositionStackXML(mRecordStorage.getPath());
            mTaskCompositionStackXML.createNewFile(mProcJobID);

            // A job-container submission marks the record settled at once.
            if (HFType.isJobContainer(inIssuerInformation.getSubmissionMethod())) {
                mProcJobRecordXML.setSettledStatus();
            }

            // The job order ID is refreshed from the issuer information passed in.
            mJobOrderID = inIssuerInformation.getJobOrderID();

            LoggerHolder.getLogger().notice(new LogMessage(
                    "Success. create All Progress XML File. ProcJobID : " + mProcJobID,
                            "createProgressFile(IssuerInformation,TicketParseResults)", CLASS_NAME));
        } catch (NullPointerException e) {
            String tmMessage;

            if (mPublicStorage == null) {
                tmMessage = "mPublicStorage is null.";
            } else if (mProcJobLayoutXML == null) {
                tmMessage = "mProcJobLayoutXML is null.";
            } else if (mRecordStorage == null){
                tmMessage = "mRecordStorage is null.";
            } else if (mProcJobRecordXML == null) {
                tmMessage = "mProcJobRecordXML is null.";
            } else if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else if (mTaskCompositionStackXML == null) {
                tmMessage = "mTaskCompositionStackXML is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(new LogMessage(
                    tmMessage, "+createProgressFile()", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
    }

    /**
     * 該当ProcJobAlmacenajeフォルダ配下に各ストレージフォルダを作成します。<br>
     *
     * @throws PjrFileException フォルダ構造の作成に失敗した場合
     * @throws PjrInstanceException 内部オブジェクトが null の場合
     */
    private void createStorageFolders() throws PjrFileException, PjrInstanceException {
        // The job folder is created before the four subfolders, and mIsValid is set only after all
        // of them succeed.
        try {
            createFolder();
            mPublicStorage.createFolder();
            mRecordStorage.createFolder();
            mDocumentsStorage.createFolder();
            mWorkStorage.createFolder();
            mIsValid = true;
            LoggerHolder.getLogger().notice(new LogMessage(
                    "Success. creatting Storage Folders. ProcJobID : "
                            + mProcJobID,
                            "createStorageFolders()", CLASS_NAME));
        } catch (NullPointerException e) {
            String tmMessage = null;
            if (mPublicStorage == null) {
                tmMessage = "mPublicStorage is null.";
            } else if (mRecordStorage == null) {
                tmMessage = "mRecordStorage is null.";
            } else if (mDocumentsStorage == null) {
                tmMessage = "mDocumentStorage is null.";
            } else if (mWorkStorage == null) {
                tmMessage = "mWordStorage is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(new LogMessage(
                    tmMessage, "createStorageFolders()", CLASS_NAME));
            throw new PjrInstanceException(tmMessage);
        }
    }

    /**
     * Record ストレージへのパスオブジェクトを取得します。<br>
     *
     * @return Record フォルダパス
     */
    public File getRecordPath() {
        // The Record folder holds the localized ticket and the task-composition stack.
        return mRecordStorage.getPath();
    }

    /**
     * ローカライズ済みチケットからチケットパーサを作成します。
     *
     * @return チケットパーサ
     */
    private TicketParser createTicketParser() throws PjrException {
        TicketParser tmTicketParser = null;
        try {
            // The parser reads the localized ticket in Record; an IOException becomes
            // PjrException.
            tmTicketParser = mRepositoryAccessor.getTicketToolCreator().createTicketParser(
                    mRecordStorage.getLocalizedTicket());
        } catch (IOException e) {
            String tmMessage = "Catch IOException from TicketToolCreator.createTicketParser("
                    + mRecordStorage.getPath() + ") Message : " + e.getMessage();
            LoggerHolder.getLogger().warning(new LogMessage(tmMessage,
                    "expandTicket(File,String)", CLASS_NAME));
            throw new PjrException(tmMessage);
        }
        return tmTicketParser;
    }

    /**
     * アクセッサ経由で IPAddress を取得します。<br>
     *
     * @return IPAddress
     */
    private String getIPAddress() {
        // Asks the repository accessor; getIPAdress further down reads a config map instead.
        return mRepositoryAccessor.getIPAddress();
    }

    /**
     * 処理ジョブイベントの JmfSignalCreator を取得します。<br>
     *
     * @return JmfSignalCreator
     */
    private JmfSignalCreator getJmfSignalCreator() {
        // Exposes the handler's JMF signal creator.
        return mProcJobEventHandler.getJmfSignalCreator();
    }

    /**
     * Creates the editor once from the Record folder and the original ticket in Public and keeps
     * it until purge; an IOException becomes PjrException and a NullPointerException becomes
     * PjrInstanceException.
     */
    private TicketEditor getTicketEditor() throws PjrException {
        if (mTicketEditor == null) {
            try {
                mTicketEditor = mRepositoryAccessor.getTicketToolCreator().createWorkTicketEditor(
                        mRecordStorage.getPath(), mPublicStorage.getOriginalTicket());
            } catch (IOException e) {
                String tmMessage
                = "Catch IOException from TicketToolCreator.createWorkTicketEditor("
                        + mRecordStorage.getPath() + ","
                        + mPublicStorage.getOriginalTicket()
                        + ") Message : " + e.getMessage();
                LoggerHolder.getLogger().warning(new LogMessage(
                        tmMessage, "getTicketEditor()", CLASS_NAME));
                throw new PjrException(tmMessage);
            } catch (NullPointerException e) {
                String tmMessage = "Catch NullPointerException. ";
                if (mRepositoryAccessor == null) {
                    tmMessage += "mRepositoryAccessor is null.";
                } else if (mRepositoryAccessor.getTicketToolCreator() == null) {
                    tmMessage += "mRepositoryAccessor.getTicketToolCreator() is null.";
                } else {
                    tmMessage += "from TicketToolCreator.createWorkTicketEditor("
                            + mRecordStorage.getPath() + ","
                            + mPublicStorage.getOriginalTicket() + ")";
                }
                LoggerHolder.getLogger().warning(new LogMessage(
                        tmMessage, "getTicketEditor()", CLASS_NAME));
                throw new PjrInstanceException(tmMessage);
            }
        }
        return mTicketEditor;
    }

    /**
     * サマリのステータスが Aborted/Completed 以外かを判定します。
     *
     * @return true:処理中
     */
    private boolean isInProgressByStaus() {
        // Only Aborted and Completed count as finished here, narrower than isProcJobInProgress;
        // for example "Stopped" gives true here but false there, and a null status or summary
        // gives false.
        boolean lResult = true;
        String tmStatus = null;
        try {
            tmStatus = mProcJobSummaryXML.getProcJobStatus();
            if (tmStatus.equals("Aborted") || tmStatus.equals("Completed")) {
                lResult = false;
            }
        } catch (NullPointerException e) {
            String tmMessage;
            if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else if (tmStatus == null) {
                tmMessage = "rStatus is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().warning(new LogMessage(
                    tmMessage, "+isInProgressByStaus()", CLASS_NAME));
            lResult = false;
        }
        return lResult;
    }

    /**
     * Every failure while writing cleanup settings only gives a warning.
     */
    private void updateSummary4Cleanup(ProcJobCleanupParams inParams) {
        try {
            mProcJobSummaryXML.setCleanupInfo(inParams);
        } catch (PjrXMLException e) {
            LoggerHolder.getLogger().warning(new LogMessage(
                    "e : " + e.getMessage(), "updateSummary4Cleanup(ProcJobCleanupParams)", CLASS_NAME));
            e.printStackTrace();
        } catch (PjrFileException e) {
            LoggerHolder.getLogger().warning(new LogMessage(
                    "e : " + e.getMessage(), "updateSummary4Cleanup(ProcJobCleanupParams)", CLASS_NAME));
            e.printStackTrace();
        } catch (PjrInstanceException e) {
            LoggerHolder.getLogger().warning(new LogMessage(
                    "e : " + e.getMessage(), "updateSummary4Cleanup(ProcJobCleanupParams)", CLASS_NAME));
            e.printStackTrace();
        } catch (NullPointerException e) {
            LoggerHolder.getLogger().warning(new LogMessage(
                    "e : " + e.getMessage(), "updateSummary4Cleanup(ProcJobCleanupParams)", CLASS_NAME));
        }
    }

    /**
     * 値が無いか "Unknown" を含むかを判定します。
     */
    private boolean isUnknownValue(String inValue) {
        // For example null and "Unknown" give true, "Approved" gives false.
        return inValue == null || inValue.indexOf("Unknown") != -1;
    }

    /**
     * Moves the localized ticket into Record so createTicketParser can read it.
     */
    private void moveLocalizedTicket(File inTicketFile) throws PjrFileException, PjrInstanceException {
        mRecordStorage.moveLocalizedTicket(inTicketFile);
    }

    /**
     * 分割チケットを解析し、処理ジョブオーダへ登録します。
     *
     * @return チケット解析結果
     */
    private TicketParseResults parseDivideTicket() throws PjrException {
        TicketParser tmTicketParser = null;
        TicketParseResults tmTicketParseResults = null;

        try {
            // A work parser is created over the Record folder, and the editor is told the absolute
            // job path before parsing.
            tmTicketParser = mRepositoryAccessor.getTicketToolCreator()
                .createWorkTicketParser(mRecordStorage.getPath());
            getTicketEditor().adjustProcJob(mPath.getAbsolutePath());
            tmTicketParseResults = tmTicketParser.parseTicket();
            // The job goes to the order XML's in-progress list with its priority, or to the
            // keeping list when the status is Aborted or Completed.
            if (isInProgressByStaus()) {
            	mRepositoryAccessor.getProcJobOrderXML().addInProgress(
                        mProcJobID, mFolderName, getPriority());
            } else {
                mRepositoryAccessor.getProcJobOrderXML().addKeeping(
                        mProcJobID, mFolderName);
            }

            // The parsed process list is merged into the summary, and the workspace check runs
            // last.
            mProcJobSummaryXML.mergeProcessList(tmTicketParseResults.getProcessList());
            LoggerHolder.getLogger().notice(new LogMessage(
                    "Success to expandDivideTicket of ProcJob : " + mProcJobID, "expandDivideTicket()",
                            CLASS_NAME));
            mRepositoryAccessor.checkEnoughWorkSpace(this);
        } catch (PjrException e) {
    		// Every failure path raises event "23" with the job ID before throwing.
    		notifyEvent("23", new String[]{mProcJobID});
            throw e;
        } catch (IOException e) {
            String tmMessage = null;
            // The IOException message names the first step that failed by testing which object is
            // still null.
            if (mTicketEditor == null) {
                tmMessage = "TicketToolCreator.createTicketEditor("
                    + mRecordStorage.getPath().getAbsolutePath()
                    + ") throws IOException : " + e.getMessage();
            } else if (tmTicketParser == null) {
                tmMessage = "TicketToolCreator.createWorkTicketParser("
                    + mRecordStorage.getPath().getAbsolutePath()
                    + ") throws IOException : "
                + e.getMessage();
            } else {
                tmMessage = "Catch IOException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "expandDivideTicket()", CLASS_NAME));
            notifyEvent("23",
                    new String[]{mProcJobID});
            throw new PjrException(tmMessage, CLASS_NAME);
        } catch (NullPointerException e) {
            String tmMessage = null;
            if (mRecordStorage == null) {
                tmMessage = "mRecordStorage is null.";
            } else if (mRepositoryAccessor == null) {
                tmMessage = "mRepositoryAccessor is null.";
            } else if (mRepositoryAccessor.getTicketToolCreator() == null) {
                tmMessage = "mRepositoryAccessor.getTicketToolCreator() is null.";
            } else if (mRepositoryAccessor.getProcJobOrderXML() == null) {
                tmMessage = "mRepositoryAccessor.getProcJobOrderXML() is null.";
            } else if (mTicketEditor == null) {
                tmMessage = "mTicketEditor is null, result of calling TicketToolCreator.createTicketEditor("
                    + mRecordStorage.getPath().getAbsolutePath() + ").";
            } else if (tmTicketParser == null) {
            	tmMessage = "rTicketParser is null, result of calling TicketToolCreator.createWorkTicketParser("
                    + mRecordStorage.getPath().getAbsolutePath() + ").";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "expandDivideTicket()", CLASS_NAME));
            notifyEvent("23", new String[]{mProcJobID});
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
        return tmTicketParseResults;
    }
    /**
     * すべてのObjectをnullにして、GC可能にします。<br>
     *
     */
    private void purgeAllObject() {
        // After this, mPath, the job ID, the storages, the accessor and the editor are null.
        mPath = null;
        mFolderName = null;
        mProcJobID = null;
        mDocumentsStorage = null;
        mPublicStorage = null;
        mRecordStorage = null;
        mWorkStorage = null;
        mRepositoryAccessor = null;
        mTicketEditor = null;
        LoggerHolder.getLogger().verbose(new LogMessage(
                "Purge All Object.", "purgeAllObject()", CLASS_NAME));
    }

    /**
     * チケットを分割し、進捗ファイルを作成してストレージを登録します。
     *
     * @param inTicketParser チケットパーサ
     * @return チケット解析結果
     */
    private TicketParseResults registryStorage(TicketParser inTicketParser)
            throws PjrException {
        // The process ticket is divided in Record, and the original ticket is tuned with
        // "../Documents/" before the progress files are created.
        TicketParseResults tmTicketParseResults
        = mRecordStorage.divideProcessTicket(inTicketParser);
        getTicketEditor().tuneOriginalTicket("../Documents/");
        createProgressFile(inTicketParser.getIssuerInformation(), tmTicketParseResults);
        // The repository adds a dispose log entry and checks workspace once the progress files
        // exist.
        mRepositoryAccessor.addDisposeLog(this);
        mRepositoryAccessor.checkEnoughWorkSpace(this);
        return tmTicketParseResults;
    }

    /**
     * ローカルホスト名を利用形に置換します。
     *
     * @param inFile プロセスジョブファイル保存フォルダ指定
     * @return 置換後のフォルダ名
     */
    protected String replaceLocalHostName(File inFile) {
        // UNC.replaceLocalHostName rewrites the path text; export and import use the result.
        String lFilePath = inFile.getPath();
        return UNC.replaceLocalHostName(lFilePath);
    }
    /**
     * 保存済みの ProcJobXML 群をメモリ上にロードします。
     *
     */
    private void restoreProgressFile() throws PjrException {
        // The record is loaded with the summary already present, then the layout and the stack.
        try {
            mProcJobRecordXML = new ProcJobRecordXML(mPublicStorage.getPath(),
                    mRecordStorage.getPath(),
                    mProcJobSummaryXML, mProcJobXMLReceiver);
            mProcJobRecordXML.storeFile();
            mProcJobLayoutXML = new ProcJobLayoutXML(
                    mProcJobID, mPublicStorage.getPath(), mProcJobXMLReceiver);
            mProcJobLayoutXML.storeFile();
            mTaskCompositionStackXML = new TaskCompositionStackXML(mRecordStorage.getPath());
            mTaskCompositionStackXML.storeFile();
            mProcJobSummaryXML.setLayoutFilePaths(mProcJobLayoutXML.getFilePaths());
            // A summary that already has a document sets mFirstDocAppend, so appendDocument does
            // not notify the repository again.
            if (mProcJobSummaryXML.isSetDocument()) {
                mFirstDocAppend = true;
            }

            // Unlike createProgressFile, the solver is always built here from the primary layout.
            mPageIDSolver = new PageIDSolver(mProcJobSummaryXML.getPrimaryLayout());

        } catch (PjrException e) {
            throw e;
        }
    }

    /**
     * 処理ジョブのステータスを Aborted にします。
     *
     * @return ステータスが更新されたか
     */
    private boolean setAbortedStatus(long inEndTime) throws PjrException {
        boolean result = false;
        try {
            // The job moves to the keeping list, the summary gets "Aborted" with the end time, the
            // record is finished, and job event type 3 follows.
            mRepositoryAccessor.notifyKeepingStorage(mProcJobID);
            result = mProcJobSummaryXML.setProcJobStatus(
                    "Aborted", inEndTime);
            mProcJobRecordXML.setFinishProcJob();
            notifyProcJobEvent(createProcJobEventInfo(
                    3, "Aborted"));
            LoggerHolder.getLogger().notice(new LogMessage(
                    "Success : ProcJob is Aborted. ProcJobID is " + mProcJobID,
                            "-setAbortedStatus()", CLASS_NAME));
        } catch (NullPointerException e) {
            String tmMessage = null;
            if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else if (mRepositoryAccessor == null) {
                tmMessage = "mRepositoryAccessor is null.";
            } else if (mRepositoryAccessor.getProcJobOrderXML() == null) {
                tmMessage = "mRepositoryAccessor.getProcJobOrderXML() is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "+setAbortedStatus()", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
        return result;
    }

    /**
     * 処理ジョブのステータスを Active にし、処理ジョブオーダの InProgress へ移動します。
     *
     * @return ステータスが更新されたか
     */
    private boolean setActiveStatus(String inStatus) throws PjrException {
        // Active uses end time 0 and sends job event type 8 after the order XML moves the job to
        // in progress.
        boolean result = false;
        try {
            // 処理ジョブオーダの InProgress へ移動し、優先度も設定する
            mRepositoryAccessor.getProcJobOrderXML().toInProgress(mProcJobID, getPriority());
            // サマリのステータスを更新する
            result = mProcJobSummaryXML.setProcJobStatus(inStatus, 0L);
            notifyProcJobEvent(createProcJobEventInfo(
                            8, "Active"));
            LoggerHolder.getLogger().notice(new LogMessage(
                    "Success : ProcJob is Active. ProcJobID is " + mProcJobID,
                            "-setActiveStatus()", CLASS_NAME));
        } catch (NullPointerException e) {
            String tmMessage = null;
            if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "-setActiveStatus()", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
        return result;
    }

    /**
     * 処理ジョブのステータスを Canceled にします。
     *
     * @return ステータスが更新されたか
     */
    private boolean setCanceledStatus(long inEndTime) throws PjrException {
        boolean result = false;
        try {
            // Canceled moves the job to keeping and sends event type 6, without finishing the
            // record.
            mRepositoryAccessor.notifyKeepingStorage(mProcJobID);
            result = mProcJobSummaryXML.setProcJobStatus("Canceled", inEndTime);
            notifyProcJobEvent(createProcJobEventInfo(
                    6, "Canceled"));
            LoggerHolder.getLogger().notice(new LogMessage(
                    "Success : ProcJob is Canceled. ProcJobID is " + mProcJobID,
                            "setCanceledStatus(long)", CLASS_NAME));
        } catch (NullPointerException e) {
            String tmMessage = null;
            if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else if (mRepositoryAccessor == null) {
                tmMessage = "mRepositoryAccessor is null.";
            } else if (mRepositoryAccessor.getProcJobOrderXML() == null) {
                tmMessage = "mRepositoryAccessor.getProcJobOrderXML() is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "setCanceledStatus()", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
        return result;
    }

    /**
     * 処理ジョブのステータスを Stopped にします。
     *
     * @return ステータスが更新されたか
     */
    private boolean setStoppedStatus(long inEndTime) throws PjrException {
        boolean result = false;
        try {
            // Stopped moves the job to keeping and sends event type 10, without finishing the
            // record.
            mRepositoryAccessor.notifyKeepingStorage(mProcJobID);
            result = mProcJobSummaryXML.setProcJobStatus("Stopped", inEndTime);
            notifyProcJobEvent(createProcJobEventInfo(
                    10, "Stopped"));
            LoggerHolder.getLogger().notice(new LogMessage(
                    "Success : ProcJob is Stoped. ProcJobID is " + mProcJobID,
                            "setStopedStatus(long)", CLASS_NAME));
        } catch (NullPointerException e) {
            String tmMessage = null;
            if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else if (mRepositoryAccessor == null) {
                tmMessage = "mRepositoryAccessor is null.";
            } else if (mRepositoryAccessor.getProcJobOrderXML() == null) {
                tmMessage = "mRepositoryAccessor.getProcJobOrderXML() is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "setStopedStatus()", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
        return result;
    }

    /**
     * 処理ジョブのステータスを Completed にします。
     *
     * @return ステータスが更新されたか
     * @throws PjrException
     */
    private boolean setCompletedStatus(long inEndTime) throws PjrException {
        boolean result = false;
        try {
            // Completed moves the job to keeping, finishes the record and sends event type 2.
            mRepositoryAccessor.notifyKeepingStorage(mProcJobID);
            result = mProcJobSummaryXML.setProcJobStatus(
                    "Completed", inEndTime);
            mProcJobRecordXML.setFinishProcJob();
            notifyProcJobEvent(createProcJobEventInfo(
                    2, "Completed"));
            LoggerHolder.getLogger().notice(new LogMessage(
                    "Success : ProcJob is Completed. ProcJobID is " + mProcJobID,
                            "-setCompletedStatus(long)", CLASS_NAME));
        } catch (NullPointerException e) {
            String tmMessage = null;
            if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else if (mRepositoryAccessor == null) {
                tmMessage = "mRepositoryAccessor is null.";
            } else if (mRepositoryAccessor.getProcJobOrderXML() == null) {
                tmMessage = "mRepositoryAccessor.getProcJobOrderXML() is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "-setCompletedStatus()", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
        return result;
    }

    /**
     * 処理ジョブの削除中フラグを解除します。
     *
     * @return 更新されたか
     * @throws PjrFileException
     * @throws PjrXMLException
     * @throws PjrInstanceException
     */
    private boolean setDeletedStatus(long inEndTime) throws PjrXMLException, PjrFileException,
            PjrInstanceException {
        boolean result = false;
        try {
            // Clears the in-deleting flag; the time argument is not used.
            result = mProcJobSummaryXML.setIsInDeleting(false);
            LoggerHolder.getLogger().notice(new LogMessage(
                    "Success : ProcJob is Deleted. ProcJobID is " + mProcJobID,
                            "setDeletedStatus(long)", CLASS_NAME));
        } catch (NullPointerException e) {
            String tmMessage = null;
            if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "setDeletedStatus(long)", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
        return result;
    }

    /**
     * 処理ジョブのステータスを Exporting にします。
     *
     * @return ステータスが更新されたか
     * @throws PjrFileException
     * @throws PjrXMLException
     * @throws PjrInstanceException
     */
    private boolean setExportingStatus(long inEndTime) throws PjrXMLException, PjrFileException,
            PjrInstanceException {
        boolean result = false;
        try {
            // Exporting stores the given time as end time and sends no event.
            result = mProcJobSummaryXML.setProcJobStatus("Exporting", inEndTime);
            LoggerHolder.getLogger().notice(new LogMessage(
                    "Success : ProcJob is EXPORTING. ProcJobID is " + mProcJobID,
                            "setDeletedStatus(long)", CLASS_NAME));
        } catch (NullPointerException e) {
            String tmMessage = null;
            if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "setExportingStatus(long)", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
        return result;
    }

    /**
     * 処理ジョブのステータスを Held にします。
     *
     * @return ステータスが更新されたか
     */
    private boolean setHeldStatus(long inEndTime) throws PjrException {
        boolean result = false;
        try {
            // Held stores the end time and sends event type 7, but stays out of the keeping list.
            result = mProcJobSummaryXML.setProcJobStatus(
                    "Held", inEndTime);
            notifyProcJobEvent(createProcJobEventInfo(
                    7, "Held"));
            LoggerHolder.getLogger().notice(new LogMessage(
                    "Success : ProcJob is Held. ProcJobID is " + mProcJobID,
                            "setHeldStatus(long)", CLASS_NAME));
        } catch (NullPointerException e) {
            String tmMessage = null;
            if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "setHeldStatus()", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
        return result;
    }

    /**
     * 処理ジョブのステータスを InStopping にします。
     *
     * @return ステータスが更新されたか
     */
    private boolean setInStoppingStatus() throws PjrException {
        boolean result = false;
        String tmMessage = null;
        try {
            // InStopping uses end time 0 and sends no event.
            result = mProcJobSummaryXML.setProcJobStatus("InStopping", 0L);
            LoggerHolder.getLogger().notice(new LogMessage(
                    "Success : ProcJob is InCanceling. ProcJobID is " + mProcJobID,
                            "setInCancelingStatus()", CLASS_NAME));
        } catch (NullPointerException e) {
            if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(new LogMessage(
                    tmMessage, "setInCancelingStatus()", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
        return result;
    }

    /**
     * 処理ジョブの削除中フラグを立てます。
     *
     * @return 更新されたか
     * @throws PjrException
     */
    private boolean setInDeletingStatus() throws PjrException {
        boolean result = false;
        try {
            // Sets the in-deleting flag in the summary, with no event.
            result = mProcJobSummaryXML.setIsInDeleting(true);
            LoggerHolder.getLogger().notice(new LogMessage(
                    "Success : ProcJob is InDeleting. ProcJobID is " + mProcJobID,
                            "setInDeletingStatus(long)", CLASS_NAME));
        } catch (NullPointerException e) {
            String tmMessage = null;
            if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "setInDeletingStatus()", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
        return result;
    }

    /**
     * InHolding uses end time 0 and sends no event.
     */
    private boolean setInHoldingStatus() throws PjrException {
        boolean result = false;
        try {
            result = mProcJobSummaryXML.setProcJobStatus(
                    "InHolding", 0L);
            LoggerHolder.getLogger().notice(new LogMessage(
                    "Success : ProcJob is InHolding. ProcJobID is " + mProcJobID,
                            "setInHoldingStatus(long)", CLASS_NAME));
        } catch (NullPointerException e) {
            String tmMessage = null;
            if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "setInHoldingStatus()", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
        return result;
    }

    /**
     * Cleaning uses end time 0; setProcJobStatus sends system event 1000 afterwards.
     */
    private boolean setCleaningStatus() throws PjrException {
        boolean result = false;
        try {
            result = mProcJobSummaryXML.setProcJobStatus("Cleaning", 0L);
            LoggerHolder.getLogger().notice(new LogMessage(
                    "Success : ProcJob is cleaning. ProcJobID is " + mProcJobID,
                            "setCleaningStatus()", CLASS_NAME));
        } catch (NullPointerException e) {
            String tmMessage = null;
            if (mProcJobSummaryXML == null) {
                tmMessage = "mProcJobSummaryXML is null.";
            } else {
                tmMessage = "Catch NullPointerException : " + e.getMessage();
                e.printStackTrace();
            }
            LoggerHolder.getLogger().error(
                    new LogMessage(tmMessage, "setCleaningStatus()", CLASS_NAME));
            throw new PjrInstanceException(tmMessage, CLASS_NAME);
        }
        return result;
    }
    
    /**
     * Reads the address from the configuration map rather than from the repository accessor.
     */
    public String getIPAdress() {
        return FlcConfigMap.getIPAdress();
    }
    public void deletePausedProcJob(ProcJobInspectionParams params) {
    }
    /**
     * Puts only the values that are not null, under the keys "TaskID", "QueueEntryID" and
     * "ProcJobRecordDir".
     */
    private Map createInsParamMap(ProcJobInspectionParams params) {
        Map lParams = new HashMap();
        if (params.getTaskID() != null) {
            lParams.put("TaskID", params.getTaskID());
        }
        if (params.getProcJobID() != null) {
            lParams.put("QueueEntryID", params.getProcJobID());
        }
        if (params.getRecordDirPath() != null) {
            lParams.put("ProcJobRecordDir", params.getRecordDirPath());
        }
        return lParams;
    }

    /**
     * Builds the signal from address, mnemonic, origin and message; a null signal sends nothing,
     * and protocol or connection errors are only logged.
     */
    private void notifyScrEventDetailsAsync(String serectProtocolURL, String ipaddress,
        String eventMenemonics, EventOriginInfo eventOriginInfo, EventMessage eventMessage) {
        ScrEventDetailsSignalCreator scrEventDtailsSignalCreator
        = new ScrEventDetailsSignalCreator();
        String scrEventDtailsSignal
        = scrEventDtailsSignalCreator.makeSignal(ipaddress, 
            eventMenemonics, eventOriginInfo, eventMessage);
        if (scrEventDtailsSignal != null) {
            try {
                LoggerHolder.getLogger().debug(new LogMessage(
                        "EQF#A154:debug:" + scrEventDtailsSignal,
                        "notifyScrEventDetailsAsync", CLASS_NAME));
                PlayClient.send(scrEventDtailsSignal, serectProtocolURL);
            } catch (ProtocolException e) {
                LoggerHolder.getLogger().error(
                        new LogMessage(
                                "Catch ProtocolException Error." + e.getMessage(),
                                "notifyScrEventDetailsAsync", CLASS_NAME));
            } catch (ConnectException e) {
                LoggerHolder.getLogger().error(
                        new LogMessage(
                                "Catch ProtocolException Error." + e.getMessage(),
                                "notifyScrEventDetailsAsync", CLASS_NAME));
            }
        }
    }
    
    
    
    /**
     * The record builds the event from the task status and the current PageIDSolver; URL and
     * address are added before sending.
     */
    public void notifyTaskStatus(TaskStatusInfo taskStatusInfo) {
        ProcJobEventInfo procJobEventInfo = 
            mProcJobRecordXML.createProcJobEventInfo(taskStatusInfo, mPageIDSolver);
            procJobEventInfo.setSendEventURL(getSendEventURL());
            procJobEventInfo.setIPAddress(getIPAddress());
        
            mProcJobEventHandler.notifyEvent(procJobEventInfo);
        
    }

    /**
     * Every call in this class passes type 1000; the event is sent with extension info enabled.
     */
    private void notifySystemEvent(int inEventType) {
        SystemEvent newEvent = new SystemEvent();
        newEvent.setExtentionInfoSetting(true);
        newEvent.setEventType(inEventType);
        mProcJobEventHandler.notifyEvent(newEvent);
    }

    /**
     * A null event is ignored; otherwise URL and address are filled in before the handler sends
     * it.
     */
    private void notifyProcJobEvent(ProcJobEventInfo inProcJobEventInfo) {
        if (inProcJobEventInfo != null) {
            inProcJobEventInfo.setSendEventURL(getSendEventURL());
            inProcJobEventInfo.setIPAddress(getIPAddress());
            mProcJobEventHandler.notifyEvent(inProcJobEventInfo);
        }
    }

    /**
     * Uses category "Control".
     */
    private void notifyEvent(String inEventMnemonics, String[] inEventMessages) {
        notifyEvent(inEventMnemonics, inEventMessages, "Control");
    }

    /**
     * The recorder's registerEvent result becomes the event ID for the public notifyEvent, which
     * writes summary and record; every failure is only logged, so callers inside catch blocks get
     * no second exception.
     */
    private void notifyEvent(String inEventMnemonics, String[] inEventMessages, String inCategory) {
        try {
            FlcEventMessage tmEventMessage = FlcEventMessage.createEventMessage(
                    getProcJobID(), null,
                    "EG_FlowCenterEvent.txt",
                    inEventMnemonics, inCategory,
                    inEventMessages);
            EventOriginInfo sourceEventInfo = createEventOriginInfo();

            notifyEvent(EventRecorderHolder.getEventRecoder().registerEvent(tmEventMessage, null, 
                    sourceEventInfo), sourceEventInfo, tmEventMessage, null);

        } catch (WrongNotifyEventException e) {
            String tmMessage = "Catch WrongNotifyEventException. from EventRecoder.registerEvent()"
                + " message : " + e.getMessage();
            LoggerHolder.getLogger().warning(
                    new LogMessage(tmMessage, "notifyEvent(String,String[])",
                            CLASS_NAME));
        } catch (PjrException e) {
            String tmMessage = "Catch PjrException. from notifyEvent(String,EventMessage,null)"
                + " message : " + e.getMessage();
            LoggerHolder.getLogger().warning(
                    new LogMessage(tmMessage, "notifyEvent(String,String[])",
                            CLASS_NAME));
        } catch (NullPointerException e) {
            String tmMessage = "Catch NullPointerException. from notifyEvent(String,EventMessage,null)"
                + " message : " + e.getMessage();
            LoggerHolder.getLogger().warning(
                    new LogMessage(tmMessage, "notifyEvent(String,String[])",
                            CLASS_NAME));
        } 
    }
    /**
     * The four transfer modes differ only in moveContents; expand() runs the shared checks, the
     * move and the registration.
     */
    private abstract class TicketExpander {
        protected TicketParseResults expand() throws PjrException {
            String tmMessage = null;
            // エラー発生用のファイルが存在する場合は例外とする
            File tmDebugFile = new File(mPath.getParent(), "ExpandErr-" + mProcJobID + ".pjr");
            if (tmDebugFile.exists()) {
                tmMessage = "Dummy";
                throw new PjrInstanceException(tmMessage);
            }

            tmDebugFile = new File(mPath.getParent(), "ExpandErr2-" + mProcJobID + ".pjr");
            if (tmDebugFile.exists()) {
                tmMessage = "Dummy2";
                throw new PjrInstanceException(tmMessage);
            }

            // 転送モードに応じてコンテンツを移す
            try {
                // The parser set in initialize lists the contents to move.
                moveContents(mTicketParser);
            } catch (PjrRefImgCollectionException refImgException) {
                List tmExFileList = refImgException.getExFileList();
                StringBuffer tmBuffer = new StringBuffer();
                int tmCount = (tmExFileList == null) ? 0 : tmExFileList.size();
                for (int i = 0; i < tmCount; i++) {
                    tmBuffer.append(((File) tmExFileList.get(i)).getName());
                    if (i != tmCount - 1) {
                        tmBuffer.append(",");
                    }
                }
                ProcJobFileStorage.this.notifyEvent("54",
                        new String[] { tmBuffer.toString() });
            } catch (PjrFileException e) {
                // Files not found are reported as event "21" before the PjrFileException is
                // rethrown.
                List lNotFoundList = e.getNotFoundFileList();
                if (lNotFoundList != null) {
                    notifyEvent(lNotFoundList);
                }
                throw e;
            } 

            // Registration divides the ticket and creates the progress files; its results are what
            // expandTicket returns.
            return ProcJobFileStorage.this.registryStorage(mTicketParser);
        }

        /**
         * Joins absolute paths, each followed by a newline; for example two files give
         * "/x/a.pdf\n/x/b.pdf\n".
         */
        private void notifyEvent(List inFilePathList) {

            StringBuffer lFilePathes = new StringBuffer();
            for (int i = 0; i < inFilePathList.size(); i++) {
                lFilePathes.append(((File) inFilePathList.get(i)).getAbsolutePath())
                        .append("\n");
            }
            ProcJobFileStorage.this.notifyEvent(
                    "21",
                    new String[] { mProcJobID, lFilePathes.toString() });
        }

        /**
         * Each mode supplies this move step; it may throw the reference-image exception, which
         * expand() handles.
         */
        protected abstract void moveContents(TicketParser inTicketParser)
                throws PjrFileException, PjrURLException, PjrInstanceException,
                PjrRefImgCollectionException;
    }
}
