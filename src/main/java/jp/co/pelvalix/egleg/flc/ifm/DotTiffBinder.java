/*
 * Groups the files of one poll into bind groups that share pixel size, resolution and, unless base
 * names are ignored, base name. Every file ends up bound, left unbound for a later poll, or set
 * aside as timed out. The constructor takes copies of the input arrays. bind() then loads the hot
 * folder settings and runs the grouping pass. Finally it either closes every open group or runs
 * the timeout check and pulls the groups that are still open. The getters are read after bind();
 * getBoundJobs turns each closed group into one merged file and passes files outside binding
 * through unchanged.
 */
package jp.co.pelvalix.egleg.flc.ifm;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * .tiffのbindを行う
 */
class DotTiffBinder
{
        /**
         * 入力済みファイル(すでにbind確定しているものも含めて)
         */
        private AbstractIFMFile[] mInputtedFiles = null;

        /**
         * 入力中ファイル
         */
        private AbstractIFMFile[] mInputtingFiles = null;

        /**
         * bind時、
         * どうしてもbind出来ない場合の待避場所
         * ファイル監視によるポーリングの間にbind処理が行われるので、
         * そのときに再びbindできるようにbindできなかったものを待避しておく。
         */
        private LinkedList mUnboundFiles = new LinkedList();

        /**
         * bind時、
         * タイムアウトし(bind確定している場合含む)、エラーフォルダ移動になるファイル
         */
        private LinkedList mTimeOutErrorFiles = new LinkedList();

        /**
         * bindされたファイル(jdf送信直前、最終的なbind後のファイル)
         */
        private LinkedList mBoundFiles = new LinkedList();

        /**
         * bindグループ(DTGroup)とbind対象外ファイルのリスト
         */
        private LinkedList mDTGroups = new LinkedList();

        /**
         * ベース名を無視してグルーピングする場合true
         */
        private boolean mIgnoreBaseName = false;

        /**
         * IFMFileの数でグルーピングする場合true
         */
        private boolean mCheckNumOfFiles = true;

        /**
         * IFMFileの数でグルーピングする場合の指定数
         */
        private int mMaxOfFilesPerGroup = 1;

        /**
         * タイムアウトでグルーピングする場合true
         */
        private boolean mLinkTimeOut = false;

        /**
         * タイムアウトでグルーピングする場合のタイムアウト秒数
         */
        private int mTimeOutSec = 1;

        /**
         * タイムアウトのときの動作がエラーの場合true
         */
        private boolean mTimeOutErr = false;

        /**
         * タイムアウト判定の使用時刻(bind実行時の現在時刻)
         */
        private Date mCurrentDate = null;

        /***********************************
         * constructor
         ***********************************/
        /**
         * コンストラクタ
         *
         * @param inputtedFiles
         *            入力済みファイル(bind確定しているものも含む)
         * @param inputtingFiles
         *            入力中ファイル
         */
        DotTiffBinder(AbstractIFMFile[] inputtedFiles,
                         AbstractIFMFile[] inputtingFiles)
        {
                // The arrays are copied element by element, so the caller can reuse its arrays,
                // though the file objects themselves are shared. An empty input leaves the field
                // null, which bind() treats as nothing to do.
                if (inputtedFiles.length > 0) {
                        mInputtedFiles = new AbstractIFMFile[inputtedFiles.length];
                        for (int i = 0; i < inputtedFiles.length; i++) {
                                mInputtedFiles[i] = inputtedFiles[i];
                        }
                }
                // A null or empty in-progress array leaves mInputtingFiles null, and checkTimeOut
                // then judges groups against the bind time alone.
                if (inputtingFiles != null && inputtingFiles.length > 0) {
                        mInputtingFiles = new AbstractIFMFile[inputtingFiles.length];
                        for (int i = 0; i < inputtingFiles.length; i++) {
                                mInputtingFiles[i] = inputtingFiles[i];
                        }
                }

        }

        /**
         * コンストラクタ(入力中ファイルなし)
         *
         * @param inputtedFiles
         *            入力済みファイル(bind確定しているものも含む)
         */
        DotTiffBinder(AbstractIFMFile[] inputtedFiles)
        {
                this(inputtedFiles, null);
        }

        /**
         * Binderが管理しているfileを関連付ける。<br>
         *
         * @param setting
         *            ホットフォルダ設定
         * @param all
         *            すべてbind trueの場合全部bind、falseの場合はbind確定分のみbind
         */
        void bind(HotFolderSetting setting,
                  boolean all)
        {

                // Returning here leaves every list empty, so each getter then returns a
                // zero-length array.
                if (mInputtedFiles == null) {
                        // 入力済みファイルがない場合は何もしない
                        return;
                }

                // 設定値を退避
                if (setting.getLinkStatus()) {
                        // Settings are copied only when linking is enabled. Otherwise the field
                        // defaults apply: base name respected, count check on with a limit of 1,
                        // no timeout. Each eligible file then becomes a one-file group that closes
                        // and is bound as soon as it is added.
                        mIgnoreBaseName = setting.getMixedFileName();
                        mCheckNumOfFiles = setting.getLinkConditionNumOfFile();
                        mMaxOfFilesPerGroup = setting.getNumOfFile();
                        mLinkTimeOut = setting.getLinkConditionTimeOut();
                        mTimeOutSec = setting.getTimeOutSec();
                        mTimeOutErr = setting.getTimeOutErr();
                        // タイムアウト判定の使用時刻をBinder側で初期化(タイムアウト条件のときのみ)
                        if (mLinkTimeOut) {
                                // The clock is read once per call so every group is judged against
                                // the same instant. It is set only when timeout linking is on,
                                // which is also the only case in which checkTimeOut runs, so
                                // checkTimeOut never starts from an unset time.
                                mCurrentDate = Calendar.getInstance().getTime();
                        }
                }

                // bind基本処理
                // アクティブなグループを取り出し、アクティブでないグループができればそのまま利用
                bind0();
                // 全てグループ確定のときは全部閉じる
                if (all) {// グループ確定のとき
                        // With all set, every group still open is closed and its files bound, so
                        // nothing is left unbound and nothing times out in this call.
                        closeOpenGroups();
                } else {
                        // The timeout check runs before unbindOpenGroups, so a group that has
                        // waited long enough is closed or moved to the error list instead of being
                        // carried over. Whatever is still open afterwards is taken out of
                        // mDTGroups and its files kept for the next poll.
                        if (mLinkTimeOut) {
                                // タイムアウト条件時、タイムアウトチェック(自動確定チェック)
                                checkTimeOut();
                        }
                        // 残っているアクティブなグループをすべて未確定扱いとする
                        unbindOpenGroups();
                }
        }

        /**
         * bind後のjob配列を返す。<br>
         *
         * @return bindされたjobの配列(jdf送信直前、最終的なbind後)
         */
        AbstractIFMFile[] getBoundJobs()
        {
                AbstractIFMFile[] result;
                AbstractIFMFile job;
                // After bind, mDTGroups holds only closed groups and files outside binding,
                // because every open group has been either closed or removed. The result has one
                // slot per element, in list order.
                int jobCount = mDTGroups.size();
                Iterator iter = mDTGroups.iterator();
                // 初期化
                result = new AbstractIFMFile[jobCount];
                // bind後のjobを取得する。
                for (int i = 0; i < jobCount; i++) {
                        Object temp = iter.next();
                        if (temp instanceof DTGroup) {
                                DTGroup group = (DTGroup)temp;
                                // 出力順序に沿ってファイルを再整理
                                group.sortByOutputOrder();
                                // 先頭ファイルからbind後のファイルを作成して登録
                                AbstractIFMFile[] files = group.getFiles();
                                // A slot whose group has no files stays null in the returned
                                // array.
                                if (files.length > 0) {
                                        // The group is sorted first, so the file with the lowest
                                        // positive outputOrder builds the merged file and receives
                                        // all files in that sorted order.
                                        result[i] = files[0].createBoundIFMFile(files);
                                }
                        } else if (temp instanceof AbstractIFMFile) {
                                // bind対象外ファイルなので、そのままjobとして送信する。
                                job = (AbstractIFMFile)temp;
                                result[i] = job;
                        }
                }
                return result;
        }

        /**
         * bind確定したファイル配列を返す。<br>
         *
         * @return bindされたfileの配列(原稿投入完了分)
         */
        AbstractIFMFile[] getBoundFiles()
        {
                // Holds files of groups closed by the count limit, by timeout auto-close or by
                // closeOpenGroups, plus every file outside binding. Each group's files are added
                // when that group closes, and only open groups are ever closed, so a group is
                // added once per bind call.
                return (AbstractIFMFile[])mBoundFiles
                        .toArray(new AbstractIFMFile[mBoundFiles.size()]);
        }

        /**
         * bind時、どうしてもbind出来なかったファイル配列を返す。<br>
         *
         * @return bindされなかったファイルの配列
         */
        AbstractIFMFile[] getUnboundFiles()
        {
                // Files of groups still open after a non-final bind, in the order their groups
                // stood in mDTGroups.
                return (AbstractIFMFile[])mUnboundFiles
                        .toArray(new AbstractIFMFile[mUnboundFiles.size()]);
        }

        /**
         * bind時、タイムアウトし(bind確定している場合含む)エラー移動となる場合の配列を返す。<br>
         *
         * @return タイムアウトエラーとなったファイルの配列
         */
        AbstractIFMFile[] getTimeOutErrorFiles()
        {
                // Filled only when timeout linking is on with error handling selected. Those
                // groups are also dropped from mDTGroups, so they produce no job.
                return (AbstractIFMFile[])mTimeOutErrorFiles
                        .toArray(new AbstractIFMFile[mTimeOutErrorFiles.size()]);
        }

        /***********************************
         * bind
         ***********************************/

        /**
         * Binder本来のbind処理呼び出し
         */
        private void bind0()
        {
                // Files are handled in input order. That order decides which group a file joins
                // and where groups sit in mDTGroups, which is also the job order returned by
                // getBoundJobs.
                for (int j = 0; j < mInputtedFiles.length; j++) {
                        AbstractIFMFile file = mInputtedFiles[j];

                        // bind対象を絞り込む。
                        // 1.ファイルタイプが対象でない
                        // 2.ピクセル数や解像度の情報がファイルから取れなかった。
                        int pixelX = file.getPixelX();
                        int pixelY = file.getPixelY();
                        double resoX = file.getResolutionX();
                        double resoY = file.getResolutionY();

                        // A file takes part in binding only when its type is 1 and it has positive
                        // pixel counts and resolutions; the !(x > 0) form also rejects NaN
                        // resolutions. Any other file is stored directly as its own job and
                        // counted as bound at once.
                        if (file.getFileType() != 1
                                || pixelX <= 0 || pixelY <= 0 || !(resoX > 0)
                                || !(resoY > 0)) {
                                // Binder対象外ファイルは既存グループ配列にそのまま入れる(常に閉じたグループとして扱う)
                                mDTGroups.add(file);
                                // それでいてbind確定処理も代行
                                mBoundFiles.add(file);
                                continue;
                        }

                        // open状態のgroup取得
                        String baseName = file.getBaseName();
                        // Only the newest group with the same conditions is considered. If that
                        // group is already closed, null comes back and a new group is appended
                        // after it.
                        DTGroup group = findOpenGroup(baseName, pixelX, pixelY, resoX, resoY);

                        if (group == null) {
                                // オープン状態のグループがhitしない場合、新規作成
                                group = new DTGroup(baseName, pixelX, pixelY, resoX,
                                                   resoY);
                                mDTGroups.add(group);
                        }

                        group.add(file);

                        // IFMFileの数でくくる場合
                        if (mCheckNumOfFiles && group.getNumberOfFiles() >= mMaxOfFilesPerGroup) {
                                group.close();
                                AbstractIFMFile[] files = group.getFiles();
                                // bind確定を一つずつ登録
                                for (int k = 0; k < files.length; k++) {
                                        mBoundFiles.add(files[k]);
                                }
                        }
                }
        }

        /**
         * 未確定グループ(オープン)取得メソッド<br>
         * 同じコンディションのグループを持ってきて再度グループに入れる場合用。 持ってくるときに配列要素を入れ替える
         *
         * @param pageInfo
         *            ベース名
         * @param pixelX
         *            ピクセルX
         * @param pixelY
         *            ピクセルY
         * @param resoX
         *            解像度X
         * @param resoY
         *            解像度Y
         * @return 未確定グループ(オープン)条件一致する場合返す、ない場合null
         */
        private DTGroup findOpenGroup(String pageInfo,
                             int pixelX,
                             int pixelY,
                             double resoX,
                             double resoY)
        {
                // リストの後ろから調べる
                ListIterator iter = mDTGroups.listIterator(mDTGroups.size());
                // Searching from the tail finds the most recently used group with these conditions
                // first, and groups outside binding are stepped over.
                while (iter.hasPrevious()) {
                        Object temp = iter.previous();
                        if (!(temp instanceof DTGroup)) {
                                // bind対象外該当
                                continue;
                        }
                        DTGroup tmpGroup = (DTGroup)temp;

                        boolean isPageInfoConsistent = false;
                        if (mIgnoreBaseName) {
                                isPageInfoConsistent = true;
                        } else {
                                String tmpPageInfo = tmpGroup.getBaseName();
                                // Two null base names count as a match, but a null and a non-null
                                // base name never do. Non-null names match without regard to case.
                                if (pageInfo == null && tmpPageInfo == null) {
                                        isPageInfoConsistent = true;
                                        // どちらもbaseNameがない場合、同じとみなす。
                                } else if (pageInfo != null && tmpPageInfo != null) {
                                        if (pageInfo.equalsIgnoreCase(tmpPageInfo)) {
                                                isPageInfoConsistent = true;
                                        }
                                }
                        }

                        // Resolutions are compared with exact double equality, so only files that
                        // report identical values share a group.
                        if (isPageInfoConsistent
                                && pixelX == tmpGroup.getPixelX()
                                && pixelY == tmpGroup.getPixelY()
                                && resoX == tmpGroup.getResolutionX()
                                && resoY == tmpGroup.getResolutionY()) {
                                // The found open group moves to the tail, so the next lookup
                                // reaches it first. Its job position in getBoundJobs then follows
                                // its most recently added file.
                                if (tmpGroup.isOpen()) {
                                        // grpをリスト後方に入れ替えておく
                                        iter.remove();
                                        mDTGroups.add(tmpGroup);
                                        return tmpGroup;
                                } else {
                                        // A closed match ends the search, so files with these
                                        // conditions never join an older group again.
                                        return null;
                                }
                        }
                }

                // ヒットしない場合nullを返す
                return null;
        }

        /**
         * タイムアウトによるグループ判定<br>
         * オープン中のグループを対象とする。 確定済みのグループは対象外。
         * タイムアウトの判定時刻は入力中ファイルが存在する場合は、 同じベース名のファイルの要求時刻の最小値とする。
         * 入力中ファイルが存在しない場合は、bind実行時とする。 *
         * 判定はグループの原稿投入完了時刻(グループ内ファイルの原稿投入完了時刻の最大値)から<br>
         * 判定時刻までが一定秒を超えている場合。
         */
        private void checkTimeOut()
        {
                Iterator iter = mDTGroups.iterator();
                while (iter.hasNext()) {
                        Object obj = iter.next();
                        if (!(obj instanceof DTGroup)) {
                                // bind該当ファイル以外はアクション不要
                                continue;
                        }
                        DTGroup group = (DTGroup)obj;
                        // Only open groups are checked; groups closed by the count limit in this
                        // pass are already bound and are left untouched.
                        if (group.isOpen()) { // グループ確定済みは対象外
                                // 判定する時刻
                                Date checkTime = mCurrentDate;
                                // Example with a 30 s timeout: a group completed at t=0 and a bind
                                // at t=45 s give 45000 ms > 30000 ms, so the group times out. If a
                                // matching in-progress file was requested at t=20 s, the reference
                                // becomes t=20 s. Then 20000 ms is not over the limit, and the
                                // group stays open and is later carried over as unbound.
                                if (mInputtingFiles != null) {
                                        // 入力中ファイルがある場合、その中の要求時刻最小値が判定時刻になる
                                        String pageInfo = group.getBaseName();
                                        // The reference becomes the earliest request time among
                                        // in-progress files with the same base name, or among all
                                        // of them when base names are ignored. It can only move
                                        // earlier than the bind time, never later.
                                        for (int i = 0; i < mInputtingFiles.length; i++) {
                                                AbstractIFMFile file = mInputtingFiles[i];
                                                boolean isPageInfoConsistent = false;
                                                String tmpPageInfo = file.getBaseName();
                                                if (mIgnoreBaseName) {
                                                        isPageInfoConsistent = true;
                                                } else if (tmpPageInfo == null && pageInfo == null) {
                                                        isPageInfoConsistent = true;
                                                        // どちらもbaseNameがない場合、同じとみなす。
                                                } else if (tmpPageInfo != null
                                                           && pageInfo != null) {
                                                        if (tmpPageInfo.equalsIgnoreCase(pageInfo)) {
                                                                isPageInfoConsistent = true;
                                                        }
                                                }
                                                // pageInfo不一致の入力中ファイルは判定時刻に影響しない
                                                if (isPageInfoConsistent) {
                                                        // 判定時刻の方が大きければファイル要求時刻に更新
                                                        if (checkTime.compareTo(file
                                                                        .getRequestedDateTime()) > 0) {
                                                                checkTime = file
                                                                        .getRequestedDateTime();
                                                        }
                                                }
                                        }
                                }
                                // グループの投入完了時刻から判定時刻までがタイムアウト秒を超えている場合
                                // 秒をミリ秒に補正して比較
                                if (mTimeOutSec * KTK_TIME < (checkTime.getTime() - group
                                        .getCompletedDateTime().getTime())) {
                                        // タイムアウト処理
                                        if (mTimeOutErr) {
                                                // タイムアウトエラー移動時
                                                iter.remove(); // binderのリストからも削除
                                                // With error handling the group is removed from
                                                // mDTGroups, so it yields no job. Its files go only
                                                // to the timeout error list, not to mBoundFiles.
                                                AbstractIFMFile[] files = group.getFiles();
                                                for (int j = 0; j < files.length; j++) {
                                                        mTimeOutErrorFiles.add(files[j]);
                                                }
                                        } else {// タイムアウト自動グルーピング時
                                                // グループオフ
                                                group.close();
                                                // With auto-close the group stays in mDTGroups as a
                                                // closed group and becomes a job, just like a group
                                                // closed by the count limit.
                                                AbstractIFMFile[] files = group.getFiles();
                                                // bind確定ファイルリストに追加
                                                for (int j = 0; j < files.length; j++) {
                                                        mBoundFiles.add(files[j]);
                                                }
                                        }
                                }
                        }
                }
        }

        /**
         * Milliseconds per second, used to scale mTimeOutSec before comparing it with differences
         * of Date.getTime values.
         */
        private final static int KTK_TIME = 1000;

        /**
         * 現状のオープンのグループをクローズする。<br>
         */
        private void closeOpenGroups()
        {
                // オープンのグループをクローズする。
                Iterator iter = mDTGroups.iterator();
                // Groups already closed by the count limit or by timeout are skipped, so their
                // files are not added to mBoundFiles a second time.
                while (iter.hasNext()) {
                        Object obj = iter.next();
                        if (obj instanceof DTGroup) {
                                DTGroup group = (DTGroup)obj;
                                if (group.isOpen()) {
                                        // グループオフ
                                        group.close();
                                        AbstractIFMFile[] files = group.getFiles();
                                        // bindファイルリストに追加
                                        for (int i = 0; i < files.length; i++) {
                                                mBoundFiles.add(files[i]);
                                        }
                                }
                        }
                }
        }

        /**
         * 現状のオープンのグループを未bindのリストに避けておく。<br>
         */
        private void unbindOpenGroups()
        {
                // オープンしているグループは未bind扱いとして避けておく。
                Iterator iter = mDTGroups.iterator();
                // Open groups are removed from mDTGroups so getBoundJobs never sees them. Their
                // files go to mUnboundFiles in list order, to be offered again in a later bind.
                while (iter.hasNext()) {
                        Object temp = iter.next();
                        if (temp instanceof DTGroup) {
                                DTGroup group = (DTGroup)temp;
                                if (group.isOpen()) {
                                        iter.remove();
                                        AbstractIFMFile[] files = group.getFiles();
                                        for (int j = 0; j < files.length; j++) {
                                                mUnboundFiles.add(files[j]);
                                        }
                                }
                        }
                }
        }

        /**
         * グループ(.tif)ファイルクラスの定義<br>
         * open状態を持ち、open/close管理を行う
         */
        private class DTGroup
        {
                // グループに入れる同一条件(DTGroupのファイルは必ずこのいずれも同一)
                private int mPixelX; // ピクセル数X(必ず>0)
                private int mPixelY; // ピクセル数Y(必ず>0)

                private double mResoX; // 解像度X(必ず>0)
                private double mResoY; // 解像度Y(必ず>0)

                private String mBaseName; // ベース名(nullの場合あり)

                private boolean mIsOpen = true; // オープンフラグ
                /**
                 * Latest completion time among the group's files. checkTimeOut measures from it,
                 * so adding a file that completed later pushes the timeout back.
                 */
                private Date mCompletedDateTime; // グループ内ファイルの原稿投入完了時刻の最大値
                /**
                 * Kept in arrival order until sortByOutputOrder replaces it with a newly built
                 * sorted list.
                 */
                private List mFiles = new LinkedList(); // ファイルリスト

                DTGroup(String pageInfo, int pixX, int pixY,
                                     double resoX, double resoY)
                {
                        mBaseName = pageInfo;
                        mPixelX = pixX;
                        mPixelY = pixY;
                        mResoX = resoX;
                        mResoY = resoY;
                }

             final String getBaseName()
                {
                        return mBaseName;
                }

                final int getPixelX()
                {
                        return mPixelX;
                }

                final int getPixelY()
                {
                        return mPixelY;
                }

                final double getResolutionX()
                {
                        return mResoX;
                }

                final double getResolutionY()
                {
                        return mResoY;
                }

                /**
                 * グループに.tifファイルを追加する<br>
                 */
                void add(AbstractIFMFile file)
                {
                        // リストに追加
                        mFiles.add(file);

                        // 投入完了時刻の最大値を更新
                        if (mCompletedDateTime == null) {
                                // Keeps the maximum: with files completed at 5 s and 12 s, the
                                // group time is 12 s in whichever order they are added.
                                mCompletedDateTime = file.getCompletedDateTime();
                        } else if (mCompletedDateTime.compareTo(file
                                        .getCompletedDateTime()) < 0) {
                                mCompletedDateTime = file.getCompletedDateTime();
                        }
                }

                /**
                 * ファイルリスト取得
                 *
                 * @return ファイルリスト形式でtiffファイルを取得
                 */
                AbstractIFMFile[] getFiles()
                {
                        // A new array on each call, so changing it does not change the group's
                        // list.
                        return (AbstractIFMFile[])mFiles
                                .toArray(new AbstractIFMFile[mFiles.size()]);
                }

                /**
                 * ファイルリストをoutputOrder順にする <br>
                 */
                void sortByOutputOrder()
                {
                        // 新配列に指定された順に並び替える
                        LinkedList newFiles1 = new LinkedList();
                        LinkedList newFiles2 = new LinkedList();
                        Iterator iter1 = mFiles.iterator();
                        ListIterator iter2;
                        while (iter1.hasNext()) {
                                AbstractIFMFile file = (AbstractIFMFile)iter1
                                        .next();
                                int outputOrder = file.getOutputOrder();
                                // Files with a positive outputOrder are inserted before the first
                                // entry with a strictly larger order, so equal orders keep their
                                // arrival order. Files with zero or negative order are appended
                                // afterwards in arrival order. Example: A(3), B(0), C(1), D(3)
                                // becomes C, A, D, B.
                                if (outputOrder > 0) {
                                        // 出力順序があれば、順番に従って入れる。
                                        int i = 0;
                                        iter2 = newFiles1.listIterator();
                                        boolean isInserted = false;
                                        while (iter2.hasNext()) {
                                                AbstractIFMFile otherFile = (AbstractIFMFile)iter2
                                                        .next();
                                                if (outputOrder < otherFile
                                                        .getOutputOrder()) {
                                                        // i tracks the iterator's position, so add(i, file)
                                                        // puts the file just before otherFile. The loop
                                                        // breaks at once because the iterator is no longer
                                                        // valid after the list changes.
                                                        newFiles1.add(i, file);
                                                        isInserted = true;
                                                        break;
                                                }
                                                i++;
                                        }
                                        if (!isInserted) {
                                                newFiles1.add(file);
                                        }
                                } else {// ない場合、最後に回す。
                                        newFiles2.add(file);
                                }
                        }
                        // 出力順序のあるファイルのうしろに、指定のないファイルを並べる。
                        // 指定のないファイルは元の順
                        newFiles1.addAll(newFiles2);
                        mFiles = newFiles1;
                }

                /**
                 * ファイルリスト数
                 *
                 * @return ファイルリスト数
                 */
                int getNumberOfFiles()
                {
                        return mFiles.size();
                }

                final boolean isOpen()
                {
                        return mIsOpen;
                }

                /**
                 * グループを確定する(これ以上のファイルを入れられない)<br>
                 * 一度Closeしたら再びオープンされることはない。
                 */
                void close()
                {
                        // Nothing in the class sets the flag back to true, so a closed group is
                        // never returned by findOpenGroup and gets no more files.
                        mIsOpen = false;
                }

                Date getCompletedDateTime()
                {
                        return mCompletedDateTime;
                }

        }

}
