/*
 * Wraps one hot folder and its property data, held by an HFpropEditor, and tracks the page ranges
 * that incoming content files claim before they are fixed into that property. A content's page
 * range comes from the last "[from-to]" in its file name. reserve(File) either reserves a file at
 * once or adds it to a synchronized queue. Directories, list-type files and any file arriving
 * while others wait go to that queue, which a background Reserving thread drains; the thread is
 * started only for containers. A reservation puts the content's absolute path into the unfixed
 * list with its range, fix moves it into the property, and cancel drops it. Free-page checks
 * combine the property's own assignments with those of the unfixed contents. Failures on the
 * reserving thread are stored per content so reserve(File, File) can rethrow them.
 */
package jp.co.pelvalix.egleg.flc.porter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.flc.porter.filetype.FileTypeUtil;
import jp.co.pelvalix.swc.net.http.RequestException;
import jp.co.pelvalix.swc.net.http.err.ConflictAtDispatcherException;
import jp.co.pelvalix.swc.net.http.err.DispatcherException;
import jp.co.pelvalix.swc.net.http.err.LastPageImpossibleException;
import jp.co.pelvalix.swc.net.http.err.OutOfBoundsAtDispatcherException;

/**
 * HOTフォルダの情報
 * HOTフォルダの情報をファイル(.property)に持っているので、それをラップする
 */
public class FolderProperty {

    /** コンテナ(HOTフォルダ)そのもの */
    private File mFolder;
    /**
     * コンテナ(HOTフォルダ)と対になる.propertyの編集者.
     */
    private HFpropEditor mHFpropEditor;

    /**
     * The three markers below delimit the page range in a content file name that createPageRange
     * reads, for example "a[3-5].pdf" for pages 3 to 5.
     */
    private static final String LEFT_PARENTHESIS = "[";    //  左括弧
    private static final String RIGHT_PARENTHESIS = "]";    //  右括弧
    private static final String RANGE = "-";    //  範囲

    /** 未確定コンテンツリスト */
    private List mUnfixedContents = new ArrayList();

    /** 入力ファイルタイプ情報 */
    private InputFileType mInputFileType;

    /** 未確定コンテンツのページ範囲 */
    private Map mUnfixedPageRange = new HashMap();

    /** 予約スレッドで発生した例外（キーはコンテンツ） */
    private Map mReserveExceptionMap = new HashMap();
    /** 予約待ちのコンテンツリスト */
    private List mReservingList = Collections.synchronizedList(new ArrayList());
    /**
     * Set only when the folder is a container; otherwise it stays null.
     */
    private Thread mReservingThread;

    /**
     * コンストラクタ
     * @param inFolder フォルダ
     */
    public FolderProperty(File inFolder) {
        mFolder = inFolder;
        // The editor must exist before isContainer is asked below, since that check reads it.
        mHFpropEditor = new HFpropEditor(inFolder);

        // コンテナの場合のみ予約スレッドを起動する
        if (isContainer()) {
            // The thread loops without end, and nothing in this class stops it.
            mReservingThread = new Reserving();
            mReservingThread.start();
        }

    }

    /**
     * コンテナ(ＨＯＴフォルダ)かどうかチェック.
     *
     * @return コンテナ(ＨＯＴフォルダ)であればｔｒｕｅ
     */
    public boolean isContainer() {
        return mHFpropEditor.isContainer();
    }

    /**
     * ＨＯＴフォルダかどうかチェック.
     * @return ＨＯＴフォルダであればｔｒｕｅ
     */
    public boolean isHotFolder() {
        return mHFpropEditor.isHotFolder();
    }

    /**
     * 見開きかどうかチェック.
     * @return 見開きであればｔｒｕｅ
     */
    public boolean isCoverSpreading() {
        return mHFpropEditor.isCoverSpreading();
    }

    /**
     * 処理ジョブＩＤを取得.
     * @return 処理ジョブＩＤ
     */
    public String getProcJobID() {
        return mHFpropEditor.getProcJobID();
    }

    /**
     * フォルダーを取得
     * @return フォルダ
     */
    public File getFolder() {
        return mFolder;
    }

    /**
     * 予約.
     *
     * @param file 予約するコンテンツ
     * @throws ConflictAtDispatcherException
     * @throws RequestException
     */
    public void reserve(File file) throws ConflictAtDispatcherException, RequestException {
        synchronized (mReservingList) {
            // Aggregates always queue. A plain file also queues while anything is already waiting,
            // so arrival order is kept. Only with an empty queue is a plain file reserved directly
            // on the caller's thread, where its exceptions reach the caller.
            if (isAggregateFile(file) || mReservingList.size() > 0) {
                mReservingList.add(file);
                // Wakes the Reserving thread, which may be waiting on the list.
                mReservingList.notifyAll();
            } else {
                trueReserve(file);
            }
        }
    }

    /**
     *  予約.
     *
     * @param contents 予約するコンテンツ
     * @throws ConflictAtDispatcherException
     * @throws RequestException
     */
    public void trueReserve(File contents) throws ConflictAtDispatcherException, RequestException {
        int[] pageRange = null;

        // ファイル名のページ範囲 [from-to] からページを確定
        pageRange = createPageRange(contents.getName());

        // Delegates to the synchronized overload, which checks bounds and conflicts and records
        // the content as unfixed.
        reserve(contents, pageRange);
    }

    /**
     * 予約
     *
     * <P>予約待ちリストが空になるのを待ってから、コンテンツを取り消して予約し直す
     *
     * @param contents 取り消すコンテンツ
     * @param reserveFile 予約するコンテンツ
     * @throws ConflictAtDispatcherException ページ範囲が既に予約済みの時
     * @throws RequestException
     */
    public void reserve(File contents, File reserveFile) throws ConflictAtDispatcherException, RequestException {
        // エラーハンドリングのために、mReserveExceptionMap を参照する
        Exception exp = null;
        // Polls until the Reserving thread has stored an exception for contents or the queue is
        // empty, waking that thread each round.
        do {
            if (mReserveExceptionMap.containsKey(contents)) {
                exp = null;
                // Removing the entry means each stored exception is reported once.
                Object obj = mReserveExceptionMap.remove(contents);
                if (obj instanceof Exception) {
                    exp = (Exception) obj;
                }

                if (exp != null) {
                    break;
                }
            }

            synchronized (mReservingList) {
                if (mReservingList.size() > 0) {
                    mReservingList.notifyAll();

                    try {
                        // wait releases the list's lock for up to 500 ms so the Reserving thread
                        // can take the lock and drain the queue.
                        mReservingList.wait(500);
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }
                } else {
                    break;
                }
            }
        } while (true);

        // Only conflict and request exceptions are rethrown. Any other stored exception is
        // printed, and the method returns without re-reserving.
        if (exp != null) {
            if (exp instanceof ConflictAtDispatcherException) {
                throw (ConflictAtDispatcherException) exp;
            } else if (exp instanceof RequestException) {
                throw (RequestException) exp;
            } else {
                exp.printStackTrace();
            }

            return;
        }

        // With the queue empty, a plain reserveFile replaces contents. The old reservation is
        // dropped before the new range is checked, so its pages do not block the new ones. For an
        // aggregate nothing is cancelled or reserved.
        if (!isAggregateFile(reserveFile)) {
            cancel(contents);
            trueReserve(reserveFile);
        }

        return;
    }

    /**
     * 予約を確定する
     */
    public void confirm() {
        // Marks the property active, the same two steps setProcJobID runs after storing the id.
        mHFpropEditor.setActivation(true);  //アクティブへ
        mHFpropEditor.setActiveStatus();
    }

    /**
     * 予約を取り消す
     * <P>予約待ちリストと未確定コンテンツリストからコンテントを削除
     *
     * @param contents 取り消すコンテント
     */
    public void cancel(File contents) {
        if (contents != null) {
            // Taking the file off the queue keeps the Reserving thread from reserving it later.
            // The stale range entry in mUnfixedPageRange is harmless, because getAssignPagesArray
            // walks only the unfixed list.
            mReservingList.remove(contents);

            String path = contents.getAbsolutePath();
            if (path != null) {
                mUnfixedContents.remove(path);
            }
        }
    }

    /**
     * すべてのコンテントが揃い、完了となったかどうかの判定.
     *
     * @return すべてのページのコンテントが揃っていれば true
     */
    public boolean isComplete() {
        // Same check as isFullContent.
        return mHFpropEditor.isFullContent();
    }

    /**
     * リセット
     * すべてのデータをリセットする。
     *
     */
    public void reset() {
        // 常時アクティブでなければ非アクティブへ
        if (!mHFpropEditor.isAlwaysActive()) {
            // Always-active folders keep their activation. All others are deactivated before
            // status, contents and job id are cleared.
            mHFpropEditor.setActivation(false);
        }

        mHFpropEditor.setReadyStatus();
        mHFpropEditor.clearContents();
        mHFpropEditor.clearProcJobID();
    }

    /**
     * プロパティの即時反映
     */
    public void reflect() {
        mHFpropEditor.flush(5, 200);
    }

    /**
     * すべてのコンテントが確定されているかの判定.
     * @return すべてのコンテントが確定されているなら true
     */
    public boolean isFullContent() {
        return mHFpropEditor.isFullContent();
    }

    /**
     * ページ範囲の作成
     *
     * @param fileName ページの範囲 [from-to] を含むファイル名
     * @return ページ範囲
     */
    protected static int[] createPageRange(String fileName) {
        int[] intArray = new int[2];
        // Uses the last '[' and ']' and then the last '-', so "a-b[10-12].pdf" takes "10-12" and
        // yields {10, 12}. Non-numeric parts throw NumberFormatException.
        String pageRange = fileName.substring(fileName.lastIndexOf(LEFT_PARENTHESIS)
                                                    + LEFT_PARENTHESIS.length(),
                                                    fileName.lastIndexOf(RIGHT_PARENTHESIS));

        intArray[0] = Integer.parseInt(
            pageRange.substring(0, pageRange.lastIndexOf(RANGE)));
        intArray[1] = Integer.parseInt(
            pageRange.substring(pageRange.lastIndexOf(RANGE) + RANGE.length(),
                                    pageRange.length()));
        return intArray;
    }

    /**
     * 処理ジョブＩＤをセット.
     * @param inProcJobID 処理ジョブＩＤ
     */
    public void setProcJobID(String inProcJobID) {
        // Storing a job id also activates the folder.
        mHFpropEditor.setProcJobID(inProcJobID);
        mHFpropEditor.setActivation(true);  //アクティブへ
        mHFpropEditor.setActiveStatus();
    }

    /**
     * リロード.
     * ＨＦｐｒｏｐｅｒｔｙファイルを読み直す
     *
     */
    public void reload() {
        // Later queries read the property file afresh, but the cached mInputFileType is kept.
        mHFpropEditor = new HFpropEditor(mFolder);
    }

    /**
     * Activeかどうかチェック.
     * @return Activeであればｔｒｕｅ
     */
    public boolean isActive() {
        return mHFpropEditor.isActive();
    }

    /**
     * コンテントファイルの確定.
     *
     * @param file コンテナシステム内のファイル
     * @param pageRange ページ範囲
     */
    public void fix(File file, int[] pageRange) {
        // 未確定コンテンツリストから削除
        String path = file.getAbsolutePath();
        // The path leaves the unfixed list before the content is written to the property, so its
        // pages move from the unfixed assignment to the property's own. The property receives only
        // the file name.
        mUnfixedContents.remove(path);
        String contentName = file.getName();

        mHFpropEditor.setContent(contentName, pageRange);
    }

    /**
     * 指定されたページに空きがあるかチェック.
     * @param testPageRange  ページ範囲
     * @return  空きであれば true
     */
    public boolean isAcceptableAssignPages(int[] testPageRange) throws RequestException {
        // プロパティ上の割り当て
        boolean isAccept1 = mHFpropEditor.isAcceptableAssignPages(testPageRange);
        // 未確定コンテンツの割り当て
        boolean isAccept2 = isAcceptableAssignPages(testPageRange,
                                                    getAssignPagesArray(),
                                                    isCoverSpreading());
        // A range is free only if neither the property nor the unfixed contents hold any of its
        // pages. In cover-spread mode the private overload may throw LastPageImpossibleException
        // instead.
        return isAccept1 && isAccept2;
    }

    /**
     * test対象のページ範囲が空いているかどうか.
     *
     * @param testPageRange テストするページ範囲
     * @param assignedPages すでに登録されているページ範囲
     * @param coverSpreading 見開きかどうか
     * @throws RequestException
     */
    private static boolean isAcceptableAssignPages(int[]  testPageRange,
                                                    boolean[] assignedPages,
                                                    boolean coverSpreading) throws RequestException {
        boolean result = true;
        //  ページ番号 n は配列のインデックス n - 1 に対応

        //  ページ範囲でループ処理
        for (int i = testPageRange[0] - 1; i <= testPageRange[1] - 1; i++) {
            // Page n maps to index n-1, so a start page of 0 or less fails at once. For example,
            // {3, 5} with 4 pages checks indices 2, 3 and 4 and returns false at 4.
            if (i < 0) {
                result = false;
                break;
            }
            //  配列外であれば割り当て不可(false)
            if (i >= assignedPages.length) {
                result = false;
                break;
            }
            //  割り当て有無フラグがtrueであればすでに割り当て済み
            if (assignedPages[i] == true) {
                result = false;
                break;
            }
            //  見開き時は1ページ目からの範囲以外で最終ページを指定できない
            if (coverSpreading
                    && i == assignedPages.length - 1
                    && testPageRange[0] != 1) {
                // The last page is tied to page 1 in cover-spread mode. Reaching its index from a
                // range not starting at page 1 throws instead of returning false, but only if the
                // earlier pages passed the checks above.
                String msg = "The last page cannot be specified, because it is used for cover spreads." + testPageRange;
                throw new LastPageImpossibleException(msg);
            }
        }

        return result;
    }

    /**
     * 各ページが割り当て済みかどうかの配列を求める.
     *
     * @param contents コンテント
     * @param nPage ページ数
     * @param coverSpreading 見開きであればｔｒｕｅ
     * @return 各ページが割り当て済みかどうかの配列を求める
     */
    private static boolean[] getAssignPagesArray(List contents, int nPage, boolean coverSpreading) {
        // Pages above nPage are skipped.
        boolean[] result = new boolean[nPage];

        if (contents != null) {
            //  すべての登録済みのコンテントに対して・・・
            for (Object value : contents) {
                if (value == null) {
                    continue;
                }
                // コンテントのページ範囲を取得
                String pageRangeText = value.toString();
                // Each element's text must hold a [from-to] range in the form createPageRange
                // expects.
                int[] pageRange = createPageRange(pageRangeText);

                //  ページ範囲で・・
                for (int i = pageRange[0]; i <= pageRange[1]; i++) {
                    if (i <= nPage) {
                        //  割り当て済みにマーク
                        result[i - 1] = true;
                    }
                }
            }

            //  見開きで1ページ目が割り当て済みなら最終ページも割り当て済みとする
            if (coverSpreading) {
                // Page 1 and the last page form one sheet, so claiming page 1 claims the last
                // page. For example, nPage 8 with content [1-2] marks indices 0, 1 and 7.
                if (nPage > 0) {
                    if (result[0]) {
                        result[result.length - 1] = true;
                    }
                }
            }
        }

        return result;
    }

    /**
     * 各ページが割り当て済みかどうかの配列を求める（未確定コンテンツリスト）.
     * @return 各ページが割り当て済みかどうかの配列
     */
    private boolean[] getAssignPagesArray() {
        // 配列準備
        int nPage = mHFpropEditor.getNPage();

        // The array is sized from the property's page count. Pages above it are ignored.
        boolean[] result = new boolean[nPage];

        if (mUnfixedContents != null) {
            for (Object keyobj : mUnfixedContents) {
                if (keyobj == null) {
                    continue;
                }

                // コンテントのページ範囲を取得
                String key = keyobj.toString();
                Object obj = mUnfixedPageRange.get(key);

                // Unfixed paths without a stored int[] range mark nothing.
                if (obj instanceof int[]) {
                    int[] pageRange = (int[]) obj;

                    for (int i = pageRange[0]; i <= pageRange[1]; i++) {
                        if (i <= nPage) {
                            result[i - 1] = true;
                        }
                    }
                } else {
                    continue;
                }
            }

            // Same cover-spread rule as the static overload: if page 1 is taken, the last page
            // counts as taken.
            if (isCoverSpreading()) {
                if (nPage > 0) {
                    if (result[0]) {
                        result[result.length - 1] = true;
                    }
                }
            }
        }

        return result;
    }

    /**
     * プロパティファイルの取得.
     *
     * @return プロパティファイル
     */
    public File toPropsFile() {
        return mHFpropEditor.toPropsFile();
    }

    /**
     * プロパティファイル接頭辞の取得.
     *
     * @return プロパティファイル接頭辞
     */
    public String getPropsPrefix() {
        return mHFpropEditor.getPropsPrefix();
    }

    /**
     * ファイルタイプ情報の取得.
     *
     * @return ファイルタイプ情報
     */
    public InputFileType getInputFileType() {
        // Built once from the editor's accepted file type and processor, then reused until this
        // object is discarded.
        if (mInputFileType == null) {
            String fileType = mHFpropEditor.getAcceptableFileType();
            mInputFileType =  new InputFileType(fileType, mHFpropEditor.getProcessor());

        }
        return mInputFileType;
    }

    /**
     * ページ数を取得.
     *
     * @return ページ数
     */
    public int getNPage() {
        return mHFpropEditor.getNPage();
    }

    /**
     * デフォルト優先順位の取得.
     *
     * @return デフォルト優先順位
     */
    public static int getDefaultPriority() {
        return HFpropEditor.getDefaultPriority();
    }

    /**
     * 優先順位の取得.
     *
     * @return 優先順位
     */
    public int getPriority() {
        return mHFpropEditor.getPriority();
    }

    /**
     * コンテントの予約.
     *
     * @param contents 予約するコンテント
     * @param inPageRange ページ範囲
     * @throws ConflictAtDispatcherException ページ範囲がすでに予約済みの時
     * @throws RequestException
     */
    public synchronized void reserve(File contents, int[] inPageRange)
            throws ConflictAtDispatcherException, RequestException {
        // Synchronized on this, so the checks and the add into the unfixed list happen as one step
        // for concurrent callers.
        String errorMsg = inPageRange[0] + RANGE + inPageRange[1];

        //  ページ範囲の妥当性チェック
        if (inPageRange[1] <  inPageRange[0]) {
            // A reversed range such as {5, 3} is rejected before bounds are checked.
            throw new DispatcherException("The page range is amusing. " + errorMsg);
        }

        // ページは1始まり
        int nPage = mHFpropEditor.getNPage();
        // With 10 pages, {0, 2} and {9, 11} both fail here, while {9, 10} goes on to the conflict
        // check.
        if (inPageRange[0] < 1 || nPage < inPageRange[1]) {
            throw new OutOfBoundsAtDispatcherException("It is over the page range. " + errorMsg);
        }

        if (isAcceptableAssignPages(inPageRange)) {
            String path = contents.getAbsolutePath();
            // The absolute path string keys both collections, matching what fix and cancel remove.
            mUnfixedContents.add(path); // 未確定コンテンツリストに登録
            mUnfixedPageRange.put(path, inPageRange);
        } else {
            throw new ConflictAtDispatcherException("The page range is already assigned. " + errorMsg);
        }
    }

    // ディレクトリまたはリスト形式のファイルかどうか
    private static boolean isAggregateFile(File file) {
        boolean result = false;
        if (file != null) {
            result = file.isDirectory();
            if (!result) {
                // A null file is not aggregate. A directory is aggregate without consulting its
                // type; any other file is aggregate when FileTypeUtil classifies it as a list.
                result = FileTypeUtil.toFileType(file).isList();
            }
        }
        return result;
    }

    /**
     * Background consumer of mReservingList that takes the head entry each cycle and reserves it
     * if it is a plain file.
     */
    private class Reserving extends Thread {
        private Reserving() {
        }

        public void run() {
            do {
                try {
                    synchronized (mReservingList) {
                        if (mReservingList.size() > 0) {
                            Object obj = mReservingList.remove(0);

                            if (obj instanceof File) {
                                File contents = (File) obj;

                                try {
                                    // Aggregate entries are taken off the queue and dropped
                                    // without a reservation.
                                    if (! isAggregateFile(contents)) {
                                        // 未確定コンテンツがなくなるまで待つ
                                        while (mUnfixedContents.size() > 0) {
                                            // A queued file is reserved only after all earlier
                                            // unfixed contents were fixed or cancelled. wait
                                            // releases the list lock meanwhile so other callers
                                            // that lock the list can proceed.
                                            mReservingList.wait(500);
                                        }

                                        trueReserve(contents);
                                    }
                                } catch (Exception e) {
                                    // Stored rather than thrown, so a caller waiting in
                                    // reserve(File, File) can rethrow it.
                                    mReserveExceptionMap.put(contents, e);
                                }
                            }
                        }

                        // Wakes waiters in reserve(File, File), then sleeps up to 500 ms or until
                        // reserve(File) adds work.
                        mReservingList.notifyAll();
                        mReservingList.wait(500);
                    }
                } catch (Exception e) {
                    // Any failure, interruption included, is printed and the loop goes on.
                    e.printStackTrace();
                }
            } while (true);
        }
    }

    /**
     * 在庫管理コード使うかどうか
     *
     * @return 在庫管理コード使うかどうか
     *
     */
    public boolean isUseOrderCode() {
        return mHFpropEditor.isUseOrderCode();
    }

    /**
     * ロードバランシング使うかどうか
     *
     * @return ロードバランシング使うかどうか
     *
     */
     public boolean canLoadBalancing() {
        return mHFpropEditor.canLoadBalancing();
     }

    /**
     * ロードバランシングＧＲＯＵＰＩＤ
     *
     * @return ロードバランシングＧＲＯＵＰＩＤ
     */
    public String getLoadBalanceGroupID() {
        return mHFpropEditor.getLoadBalanceGroupID();
    }

    // 未確定コンテンツが処理されるのを待つ
    public void waitPrevContentsFixed() {
        // The first loop runs only while there are both unfixed contents and queued files; either
        // one empty ends it. The 500 ms wait on this acts as a poll.
        while ((mUnfixedContents.size() != 0) && (mReservingList.size() != 0)) {
            try {
                synchronized (this) {
                    wait(500);
                }
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }

        // Then waits as long as the property reports every page filled, returning once a page is
        // free.
        while (isFullContent()) {
            try {
                synchronized (this) {
                    wait(500);
                }
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }

        return;
    }
}
