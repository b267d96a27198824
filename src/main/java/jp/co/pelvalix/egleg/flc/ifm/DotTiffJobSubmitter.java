/*
 * Turns a master file into a ticket, submits it through the accepter with the master's work
 * folder, and records the returned job ID against all of the file's work folders. When
 * notifyProcJobRegistered later reports that ID, possibly from another thread, the entry is
 * removed and those folders are deleted. Every access to the map is synchronized on the map
 * itself.
 */
package jp.co.pelvalix.egleg.flc.ifm;

import java.io.File;
import java.util.HashMap;

import jp.co.pelvalix.swc.util.FileUtil;

/**
 * .tiffジョブの送信を行う。
 * Ticket作成、DotTiffJobAccepterIFのメソッドコール、
 * 送信完了通知に基づくワークフォルダ削除等。<br>
 */
class DotTiffJobSubmitter
{
   /**
    * .tif専用ジョブ送信アクセスIF<br>
    * コンストラクタで外部から設定される。
    */
    DotTiffJobAccepterIF mJobAccepter;

    /**
     * Submitterが行った送信情報
     * 返されたProcJobID(Key)とワークフォルダパスの配列を保持しておく
     */
    HashMap mFolderMap = new HashMap();

    /*********************************
     * constructor/initialize/finalize
     *********************************/
    public DotTiffJobSubmitter(DotTiffJobAccepterIF aJobAccepter)
    {
            mJobAccepter = aJobAccepter;
    }


         /**
     * submit メソッド<br>
     * Fetcherから一件指定され、DotTiffJobAccepterIFのTicket送信を行う。<br>
     * <br>＊エラー時例外を投げるほかに
     *  IFMEvent.registerEvent()でエラーを表示する。
     *
     * @param ifmFile 投入依頼行うファイル部分<br>＊マスターファイルを指定
     * @exception IFMSubmissionFailedException
     *            あきらかな投入失敗を検出した場合に投げられる。 <br>
     */
    public void submitJob(IFMFile ifmFile) throws IFMSubmissionFailedException
    {

            // jdfファイルの作成
            new IFMTicketCreator(ifmFile);
            File ifmTicket = ifmFile.createTicket();
            // A null ticket or a null job ID registers an event, 13 or 14, and throws before
            // anything is recorded or deleted.
            if (ifmTicket == null) {
                    // IFMSubmissionFailedExceptionを投げる。
                    IFMEvent.registerEvent("13", IFMEvent
                                                    .getSubmissionFailedEventInfo(ifmFile));

                    throw new IFMSubmissionFailedException(
                                    "Failed to create ticket.");
            }

            // 送信の実施
            // ＊マスタ本体ファイルのワークフォルダを指定
            String procJobID = mJobAccepter.submitDotTiffJDF(ifmTicket,
                            new File(ifmFile.getWorkFolderPath()));
            if (procJobID == null) { // 送信に失敗した場合
                    // IFMSubmissionFailedExceptionを投げる。
                    IFMEvent.registerEvent("14", IFMEvent
                                    .getSubmissionFailedEventInfo(ifmFile));
                    throw new IFMSubmissionFailedException("Failed to submit ticket.");
            }
            // 正常送信の場合、ProcJobIDとワークフォルダを記録する
            String[] fileList = ifmFile.getAllWorkFolders();
            // A repeated job ID replaces the folder list stored earlier for it.
            synchronized (mFolderMap) {
                    // ワークフォルダパス(String表記)の配列
                    mFolderMap.put(procJobID, fileList);
            }

            // 送信したjdfに関わるファイルを削除
            ifmFile.deleteAccessoryFilesInWorkFolder(true);
            // Accessory and original files are deleted only after a successful submit; both throw
            // paths above leave them in place.
            ifmFile.deleteOriginalFile(true);
    }

    /**
     * notifyProcJobRegistered()メソッド<br>
     * Submitterが送信を行ったジョブに対する送信完了を通知する。 <br>
     * 管理情報の削除と、WorkFolderの削除を行う。
     * <br>＊スレッドセーフを保障する(送信スレッドとは別に動作する場合を想定)
     *
     * @param procJobID ProcJobID
     */
    public void notifyProcJobRegistered(String procJobID)
    {
            // 管理ハッシュからの削除
            String[] fileList = null;
            synchronized (mFolderMap) {
                    // ワークフォルダパス(String表記)の配列
                    fileList = (String[])mFolderMap.get(procJobID);
                    // Reading and removing under the same lock means only one caller receives the
                    // folder list for an ID, and the slow deletion runs outside the lock. An
                    // unknown or already handled ID finds nothing and returns.
                    mFolderMap.remove(procJobID);
            }

            // -------------------------
            // ワークフォルダ削除処理

            if (fileList == null) { // 該当削除するものはない
                    return;
            }
            for (int i = 0; i < fileList.length; i++) {
                    File fileDir = new File(fileList[i]);
                    // Folders that no longer exist are skipped, and the rest are deleted in the
                    // order they were recorded.
                    if (!fileDir.exists()) { // 存在しないフォルダは飛ばす
                            continue;
                    }
                    FileUtil.deleteFolder(fileDir);
            }
    }
}
