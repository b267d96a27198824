/*
 * Runs as a worker thread that takes files one at a time from the file pool, copies them into work
 * folders, hands them to the job submitter and reports each outcome back to the pool. run() picks
 * the path by file type. Type 2 goes through fetchMasterFile, which checks free space before each
 * copy and then submits. Type 3 goes through fetchListFile, which submits each child as its own
 * master. A submission failure sends the file to the error folder and the loop goes on, while a
 * disk-space shortage registers an event, suspends the file in the pool and ends the thread, as an
 * interrupt also does.
 */
package jp.co.pelvalix.egleg.flc.ifm;

import java.io.File;
import java.util.StringTokenizer;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * .tiffFileをファイルプール内からfetchしてくるためのクラス。<br>
 */
class DotTiffFetcher extends Thread
{
        private static final String CLASS = "DotTiffFetcher";

        /**
         * fetch対象を取り出すファイルプール
         */
        private IFMFilePool mFilePool = null;

        /**
         * ディスクフルフラグ
         */
        private boolean mIsNotEnoughDiskSpace = false;

        /**
         * ディスク容量マージン
         */
        private long mMarginOfDiskSpace;

        /**
         * コンストラクタ
         * @param  filePool ファイルプール。fetch対象を出してくる。
         * @param  marginOfDiskSpace ディスク容量のマージンサイズ
         */
        public DotTiffFetcher(IFMFilePool filePool, long marginOfDiskSpace)
        {
                mFilePool = filePool;
                mMarginOfDiskSpace = marginOfDiskSpace;
        }

        /**
         * Carries the directory and margin of a space shortage out of the fetch methods, so run()
         * can build the workspace-full event and its receiver from them.
         */
        private static class NotEnoughDiskSpaceException extends Exception
        {
                private File mDir;
                private long mMarginSize;

                NotEnoughDiskSpaceException(File dir, long marginSize)
                {
                        mDir = dir;
                        mMarginSize = marginSize;
                }

                File getDirecory()
                {
                        return mDir;
                }

                long getMarginSize()
                {
                        return mMarginSize;
                }
        }

        /**
         * スレッドの実際の働き。<br>
         * ファイルプールから1件ずつファイルを取り出し、ファイルタイプに応じてfetchする。<br>
         * 割り込み、またはディスク容量不足で終了する。
         */
        @Override
        public void run()
        {
                LoggerHolder.getLogger().verbose(new LogMessage(" Begin; ", "run()",
                                CLASS));

                while (true) {
                        IFMFile fetchedFile = null;

                        try {
                                // 1件ずつ送っていく。
                                fetchedFile = mFilePool.getFileToFetch();
                                // When the pool returns null, nothing is reported and the loop
                                // asks again after the interrupt and disk checks.
                                if (fetchedFile != null) {
                                        LoggerHolder.getLogger().debug(
                                                        new LogMessage("ItemID="
                                                                        + fetchedFile.getItemID(), "run()", CLASS));
                                        // Any type other than 2 or 3 is only logged as an internal
                                        // error, yet the pool is still told the fetch completed.
                                        switch (fetchedFile.getFileType()) {
                                                case 2:
                                                    fetchMasterFile(fetchedFile);
                                                    break;
                                                case 3:
                                                    fetchListFile(fetchedFile);
                                                    break;
                                            default:
                                                    LoggerHolder
                                                                    .getLogger()
                                                                    .error(
                                                                                    new LogMessage(
                                                                                                    "Internal Error Unexpected file type. ",
                                                                                                    "run()", CLASS));
                                                    break;
                                        }
                                        // Reached only when the fetch method returns normally,
                                        // because every failure leaves through one of the catch
                                        // blocks.
                                        mFilePool.notifyFetchCompleted(fetchedFile);
                                }
                        } catch (IFMSubmissionFailedException fError) {
                                LoggerHolder.getLogger().verbose(
                                                new LogMessage(fError.getMessage(), "run()", CLASS));
                                // エラーが返ってきたらFetchに失敗したものはエラーフォルダへ、
                                // かつワークフォルダを削除する
                                if (fetchedFile != null) {
                                        // The failed file goes to the error folder, its work
                                        // folder is removed and the pool is told of the failure.
                                        // The loop then goes on with the next file instead of
                                        // stopping the thread.
                                        fetchedFile.moveToErrorFolder(true);
                                        fetchedFile.deleteWorkFolder(true);
                                        mFilePool.notifyFetchFailed(fetchedFile);
                                }
                        } catch (NotEnoughDiskSpaceException neds) {
                                mIsNotEnoughDiskSpace = true;
                                // The event argument is the first backslash-separated segment of
                                // the work folder's absolute path. The receiver gets the full
                                // directory and the margin.
                                IFMEvent.registerEvent("62", new String[] { new StringTokenizer(
                                                neds.getDirecory().getAbsolutePath()).nextToken("\\") },
                                                               new IFMWorkSpaceFullOptReceiver(neds
                                                                               .getDirecory(), neds.getMarginSize()));
                                // The file is handed back to the pool as suspended, and the thread
                                // ends. The flag stays set so callers can read it through
                                // isNotEnoughDiskSpace.
                                mFilePool.notifyFetchSuspended(fetchedFile);
                                break;
                        } catch (InterruptedException interrupt) {
                                break; // 中断された場合ループ自体が終了する。
                        }

                        // 割り込みチェックと、ディスクフルチェック
                        if (Thread.interrupted() || mIsNotEnoughDiskSpace) {
                                // Thread.interrupted() also clears the interrupt flag. An
                                // interrupt that arrives without an InterruptedException from a
                                // fetch is noticed here, after the current file has been handled.
                                break;
                        }
                }
                LoggerHolder.getLogger().verbose(new LogMessage(" End; ", "run()",
                                CLASS));
        }

        /**
         * ディスク容量フラグ取得
         * @return 容量不足ならtrue
         */
        public boolean isNotEnoughDiskSpace()
        {
                return mIsNotEnoughDiskSpace;
        }

        /**
         * Masterファイルと子ファイルをワークフォルダにコピーしてJob送信する。
         *
         * @param masterFile
         * @exception IFMSubmissionFailedException
         *                あきらかな投入失敗を検出した場合に投げられる。 <br>
         */
        private void fetchMasterFile(IFMFile masterFile)
                throws IFMSubmissionFailedException, InterruptedException,
                NotEnoughDiskSpaceException
        {
                LoggerHolder.getLogger().debug(
                                new LogMessage("FileName=" + masterFile.getFileName(),
                                               "fetchMasterFile(IFMFile file)", CLASS));
                try {
                        // Space is checked against the margin before every copy, first for the
                        // master and then for each child. A shortage is thrown before the copy it
                        // would affect, and no job is submitted.
                        if (!IFMUtils.isEnoughDiskSpace(new File(masterFile.getWorkFolderPath()),
                                                        mMarginOfDiskSpace)) {
                                throw new NotEnoughDiskSpaceException(new File(masterFile
                                        .getWorkFolderPath()), mMarginOfDiskSpace);

                        }
                        // ワークフォルダに移動する
                        masterFile.copyToWorkFolder();
                        // The master is marked state 6 and each child state 5, each right after
                        // its own copy succeeds.
                        masterFile.changeState(6);

                        // masterに従属する子ファイルを一緒に投入する。
                        IFMFile[] linkedFiles = masterFile.getChildren();
                        for (int i = 0; i < linkedFiles.length; i++) {
                                if (!IFMUtils.isEnoughDiskSpace(new File(linkedFiles[i]
                                        .getWorkFolderPath()), mMarginOfDiskSpace)) {
                                        throw new NotEnoughDiskSpaceException(new File(
                                                        linkedFiles[i].getWorkFolderPath()), mMarginOfDiskSpace);

                                }
                                linkedFiles[i].copyToWorkFolder();
                                linkedFiles[i].changeState(5);
                        }

                        // 投入依頼送信
                        InputFileManager.getInstance().getJobSubmitter().submitJob(masterFile);
                } catch (IFMCopyFailedException e) {
                        // A copy failure of the master or a child registers event 15 and is
                        // converted, so callers see only IFMSubmissionFailedException. Disk
                        // shortages and interrupts pass through unchanged.
                        IFMEvent.registerEvent("15", IFMEvent.getSubmissionFailedEventInfo(masterFile));
                        throw new IFMSubmissionFailedException("Filed to copy "
                                        + e.getSourceFile() + " to " + e.getDistinationFile() + ".");
                }
        }

        /**
         * Listファイルをワークフォルダにコピーし、子ファイルをMasterファイルとして1件ずつ送信する。
         *
         * @param listFile
         * @exception IFMSubmissionFailedException
         *                あきらかな投入失敗を検出した場合に投げられる。 <br>
         * @exception InterruptedException
         *                割り込み発生
         * @exception NotEnoughDiskSpaceException
         *                容量不足を察知
         */
        private void fetchListFile(IFMFile listFile)
                throws IFMSubmissionFailedException, InterruptedException,
                NotEnoughDiskSpaceException
        {
                LoggerHolder.getLogger().debug(
                                new LogMessage("FileName=" + listFile.getFileName(),
                                               "fetchListFile(IFMFile file)", CLASS));
                try {
                        if (!IFMUtils.isEnoughDiskSpace(new File(listFile.getWorkFolderPath()),
                                                        mMarginOfDiskSpace)) {
                                throw new NotEnoughDiskSpaceException(new File(listFile
                                        .getWorkFolderPath()), mMarginOfDiskSpace);

                        }
                        // 1.ワークフォルダに移動する
                        listFile.copyToWorkFolder();
                        listFile.changeState(6);

                        // 2.listに従属する子ファイルを1件ずつ投入する。
                        IFMFile[] linkedFiles = listFile.getChildren();
                        for (int i = 0; i < linkedFiles.length; i++) {
                                // Before each child after the first, the previous child is removed
                                // from the list file and the pool's progress is updated. The last
                                // child is not removed here; the list's accessory files and work
                                // folder are deleted once every child has been submitted.
                                if (i > 0) {
                                        // 前のファイルが終わったことを通知(後始末)
                                        listFile.removeChildFile(linkedFiles[i - 1].getItemID());
                                        mFilePool.updateProgress();
                                }
                                // Each child goes through the full master path, including its own
                                // space checks and submission. A failure stops the remaining
                                // children and reaches the catch blocks below.
                                fetchMasterFile(linkedFiles[i]);
                        }

                        listFile.deleteAccessoryFilesInWorkFolder(true);
                        listFile.deleteWorkFolder(false);

                } catch (IFMSubmissionFailedException sferror) {

                        // エラーイベント登録
                        IFMFile[] linkedFiles = listFile.getChildren();
                        // Event 17 names one child. The list itself is named by file name when it
                        // was thrown in, otherwise by its original path, and every argument starts
                        // with three spaces.
                        if (linkedFiles.length == 1) {
                                // 単数の場合
                                IFMEvent.registerEvent("17", new String[] { "   "
                                                + (listFile.isThrownFile() ? listFile.getFileName(): listFile.getOriginalPath()),
                                                "   " + linkedFiles[0].getOriginalPath(),
                                                "   " + listFile.getFolderName(),
                                                "   " + listFile.getFolderCategory() });
                        } else if (linkedFiles.length > 1) {
                                // Event 18 gives the first child on its own and joins the rest
                                // with commas. Example: children a, b, c give "   a" and "   b,
                                // c".
                                String orglist = "   ";
                                for (int i = 1; i < linkedFiles.length; i++) {
                                        orglist = orglist + linkedFiles[i].getOriginalPath();
                                        if (i < linkedFiles.length - 1) {
                                                orglist += ", ";
                                        }
                                }
                                IFMEvent.registerEvent("18", new String[] { "   "
                                                + (listFile.isThrownFile() ? listFile.getFileName(): listFile.getOriginalPath()),
                                                "   " + linkedFiles[0].getOriginalPath(),
                                                orglist, "   " + listFile.getFolderName(),
                                                "   " + listFile.getFolderCategory() });
                        }
                        // Rethrowing lets run() move the list file to the error folder, remove its
                        // work folder and tell the pool it failed.
                        throw sferror;
                } catch (IFMCopyFailedException cferror) {
                        // LSTファイル移動に失敗
                        IFMEvent.registerEvent("16", new String[] { "   "
                                        + (listFile.isThrownFile() ? listFile.getFileName()
                                                        : listFile.getOriginalPath()),
                                        "   " + listFile.getFolderName(),
                                        "   " + listFile.getFolderCategory() });
                        // Copy failures of children are already converted inside fetchMasterFile,
                        // so the ones caught here come from this method's own calls on the list
                        // file. They register event 16 and are rethrown as a submission failure.
                        throw new IFMSubmissionFailedException("Filed to copy "
                                        + cferror.getSourceFile() + " to "
                                        + cferror.getDistinationFile() + ".");
                }
        }
}
