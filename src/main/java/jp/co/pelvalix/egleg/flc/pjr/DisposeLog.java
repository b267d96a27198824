/*
 * Keeps a dated archive of removed process jobs under the dispose folder, plus a master log of the
 * jobs still tracked in the repository. restore must run first. It records the repository's public
 * folder path, makes sure today's yyMMdd folder exists, and loads or creates the master log at the
 * dispose folder root. The other public methods then use that master log. notifyRemoveProcJob
 * moves a removed job's progress files into <yyMMdd>/<jobID>, records the job in that day's log
 * and drops it from the master log. Each time a new day folder is created, older day folders whose
 * log has passed the retention day count are deleted.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;
import java.io.FileFilter;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.pelvalix.egleg.cfw.chef.PjrException;
import jp.co.pelvalix.egleg.flc.pjm.FlcIndicateSender;
import jp.co.pelvalix.swc.net.http.urlsol.NoURLSolverException;
import jp.co.pelvalix.swc.net.http.urlsol.URLSolverHolder;
import jp.co.pelvalix.swc.net.http.urlsol.URLTransferException;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 廃棄ジョブを管理します。<br>
 *
 */
public class DisposeLog extends BaseFileStorage {
    /** クラス名 */
    public static final String CLASS_NAME = "DisposeLog";
    
    /** 標準の保管日数 */
    public static final long DEFAULT_RETENTION_PERIOD_DAY = 30L;
    
    /** 保管日数の最大の保管日数 */
    public static final long MAXIMUM_STORAGE_LIFE = 200L;
    
    /** 24時間のミリ秒 */
    public static final long ONE_DAY_DATE_TIME = 24L * 60L * 60L * 1000L;
    
    /** 無効な日時 */
    public static final long INVALID_DATE_TIME = -1L;
    
    /** 廃棄フォルダを削除できない場合のメッセージ */
    public static final String NOT_ACCEPTED_DELETE_MESSAGE = 
        "Deletion is not accepted.";
    
    /**
     * 廃棄ジョブフォルダへの参照。<br>
     */
    private File mDisposeDir;
    
    /**
     * 廃棄ジョブのフォルダ保管日数
     */
    private long mDisposeTime;
    
    /**
     * リポジトリ名
     */
    private String mRepositoryFolderName;
    
    /**
     * 廃棄ジョブIDのリストファイル。<br>
     */
    private ProcJobLogXML mProcJobLogXML;
    
    /**
     * コンストラクタ。<br>
     * 廃棄ジョブフォルダへの参照を保持します。
     * 
     * @param inDisposeDir File 廃棄ジョブフォルダへの参照
     * @param inDisposeTime long 廃棄ジョブのフォルダ保管日数
     */
    public DisposeLog(File inDisposeDir, long inDisposeTime) {
        // The directory is not checked here; a null value only shows up later, as a
        // NullPointerException that restore and mergeProcJobEntry catch and log.
        mDisposeDir = inDisposeDir;
        // Retention is a whole-day count compared in isOverDisposeTime; for example, 30 keeps a
        // job's archive until 30 full days have passed since its event time.
        mDisposeTime = inDisposeTime;
    }
    
    /**
     * プロセス・ジョブ削除通知を処理します。<br>
     * 
     * @param inPJFS ProcJobFileStorage プロセス・ジョブファイルストレージ
     * @param inPostProcessingFlag String 後処理指定
     * @throws PjrInstanceException インスタンスエラー
     */
    public synchronized void notifyRemoveProcJob(final ProcJobFileStorage inPJFS, String inPostProcessingFlag) throws PjrInstanceException {
        
        // The summary supplies the event time here, and further down the status and document names
        // written into the day log.
        final ProcJobSummaryXML summaryXML = inPJFS.getProcJobSummary();
        long eventTime = summaryXML.getEndTime();
        // An end time of 0 means the job never recorded one, so the current time is used and the
        // job is archived under today's folder.
        if (eventTime == 0L) {
            Date nowDate = new Date();
            eventTime = nowDate.getTime();
        }
        
        String procJobID = inPJFS.getProcJobID();
        
        //処理したプロセス・ジョブのmProcJobLogXMLから削除
        try {
            // A job whose event time is already past retention is not archived at all; only the
            // purge of old folders runs.
            if (!isOverDisposeTime(eventTime)) {
                // The day folder name comes from the event time, not from the current time, so a
                // job that ended on an earlier day lands in that day's folder.
                String nowDay = getNowDay(new Date(eventTime));
                
                // Each job gets its own subfolder inside the day folder, keyed by its job ID.
                File disposeJobDir = new File(mDisposeDir, new StringBuffer(nowDay).append("/").append(procJobID).toString());
                if (!disposeJobDir.exists()) {
                    //フォルダ単位で作成する為、このブロックを通った場合基準値が変更されている事となる為、その場合古いフォルダを削除
                    createFolder(disposeJobDir);
                    
                    try {
                        // A purge failure is only logged, so archiving this job still goes ahead.
                        removeOverDisposeTimeFolder();
                        
                    } catch (PjrException pjre) {
                        String errMsg = new StringBuffer("Catch ").append(pjre.getClass()).append(" : ").toString();
                        LoggerHolder.getLogger().warning(new LogMessage(errMsg, "notifyRemoveProcJob(ProcJobFileStorage)", CLASS_NAME));
                    }
                }
                
                //ProgressManagementContents以外のファイル群を移動
                moveProgressInfoContents(inPJFS.getProgressManagementDir(), disposeJobDir);
                
                //後処理
                if (FlcIndicateSender.InnerProcess.isTrue(inPostProcessingFlag)) {
                    // Post-processing runs after the move, so it acts only on files that reached
                    // the archive folder.
                    postProcessing(disposeJobDir);
                }
                
                //ログ追加
                ProcJobLogXML procJobLogXML = new ProcJobLogXML(new File(mDisposeDir, nowDay));
                // storeFile runs only when the file exists; a missing file or a false result from
                // storeFile both lead to a new empty log.
                if (!procJobLogXML.isExistLogFile() || !procJobLogXML.storeFile()) {
                    procJobLogXML.createNewFile();
                }
                // The job is first registered as an entry, then marked as removed with its final
                // status, document names and event time.
                procJobLogXML.setNewProcJob(inPJFS, mRepositoryFolderName);
                
                //ログ設定
                String[] docFileNameList = summaryXML.getDocFileNameList();
                procJobLogXML.notifyRemoveProcJob(procJobID, summaryXML.getProcJobStatus(), docFileNameList, eventTime);
                
            } else {
                //保管日数を過ぎたフォルダ削除
                removeOverDisposeTimeFolder();
            }
            //mProcJobLogXMLから消す
            mProcJobLogXML.removeEntry(procJobID);
            
        } catch (PjrException pjre) {
            // Any PjrException above skips the remaining steps, including removal from the master
            // log, and is only logged, so the caller never sees it.
            String errMsg = new StringBuffer("Catch ").append(pjre.getClass()).append(" : ").append(pjre.getMessage()).toString();
            LoggerHolder.getLogger().warning(new LogMessage(errMsg, "notifyRemoveProcJob(ProcJobFileStorage)", CLASS_NAME));
        }
    }
    
    /**
     * リポジトリ内のプロセスジョブファイルと削除済みログを比較し、削除済みログに存在するがリポジトリ内に
     * 存在しないプロセスジョブを未削除状態から削除済み状態にマージします。<br>
     * <br>
     * inProcJobIDListはリポジトリ内に存在するプロセス・ジョブIDのリストです。<br>
     * 
     * @param inProcJobIDList リポジトリ内のプロセスジョブファイル
     * @param inRepository リポジトリアクセサ
     * @throws PjrInstanceException インスタンス生成時にエラーが発生した場合
     * @throws PjrXMLException ＸＭＬ不正時エラー
     * @throws PjrFileException ファイルエラー
     */
    public void mergeProcJobEntry(final List inProcJobIDList, RepositoryAccessor inRepository) throws PjrInstanceException, PjrXMLException, PjrFileException {
        try {
            // Entries still left in this map after the loop belong to jobs that are no longer in
            // the repository.
            Map entryMap = mProcJobLogXML.getProcJobEntrys();
            
            // Example: repository IDs A and B against master entries B and C; A is added, A and B
            // are taken out of the map, and C remains to be removed.
            for (int index = 0; index < inProcJobIDList.size(); index++) {
                String procJobID = (String) inProcJobIDList.get(index);
                
                //リポジトリ内のプロセス・ジョブのエントリがmProcJobLogXMLに存在しない場合、エントリを追加する
                if (!entryMap.containsKey(procJobID)) {
                    // mRepositoryFolderName is set by restore, so restore must have run before
                    // this method.
                    mProcJobLogXML.setNewProcJob(inRepository.getProcJobFileStorage(procJobID), mRepositoryFolderName);
                }
                //処理済みのエントリはマップから外す
                entryMap.remove(procJobID);
            }
            
            //リポジトリ内に存在しないと判定され、残っているエントリに対して処理する
            if (!entryMap.isEmpty()) {
                Set keySet = entryMap.keySet();
                Iterator iter = keySet.iterator();
                while (iter.hasNext()) {
                    // Each leftover ID is dropped from the master log.
                    String procJobID = (String) iter.next();
                    
                    //mProcJobLogXMLから削除済み（または存在しない）エントリを削除
                    mProcJobLogXML.removeEntry(procJobID);
                }
            }
            
        } catch (NullPointerException npe) {
            // The checks below name the first null input they find; otherwise the exception's own
            // message is logged.
            String errMsg = null;
            if (mDisposeDir == null) {
                errMsg = "mDisposeDir is null.";
            } else if (inProcJobIDList == null) {
                errMsg = "inProcJobIDList is null.";
            } else if (inRepository == null) {
                errMsg = "inRepository is null.";
            } else {
                errMsg = new StringBuffer("Catch NullPointerException : ").append(npe.getMessage()).toString();
            }
            LoggerHolder.getLogger().error(new LogMessage(errMsg,
                "restore(List,RepositoryAccessor)", CLASS_NAME));
        }
    }
    
    /**
     * リポジトリへの参照を保持します。<br>
     * コンストラクタで保持した廃棄ジョブフォルダへの参照のもと、
     * 保管日数を過ぎたフォルダを削除します。
     * 
     * @param inRepositoryDir リポジトリフォルダへの参照
     */
    public void restore(final File inRepositoryDir) {
        try {
            // Every later setNewProcJob call uses this value; it is an empty string when the path
            // cannot be resolved.
            mRepositoryFolderName = getRepositoryFolderName(inRepositoryDir);
            
            // Today's day folder is created at startup, so the first start on a new day also
            // triggers the purge.
            File disposeJobDir = new File(mDisposeDir, getNowDay(new Date()));
            if (!disposeJobDir.exists()) {
                //フォルダ単位で作成する為、このブロックを通った場合基準値が変更されている事となる為、その場合古いフォルダを削除
                createFolder(disposeJobDir);
                
                try {
                    // A purge failure is logged and does not stop the master log from loading.
                    removeOverDisposeTimeFolder();
                    
                } catch (PjrException pjre) {
                    String errMsg = new StringBuffer("Catch ").append(pjre.getClass()).append(" : ").append(pjre.getMessage()).toString();
                    LoggerHolder.getLogger().warning(new LogMessage(errMsg, "restore(File)", CLASS_NAME));
                }
            }
            
            // The master log sits directly in the dispose folder, above the day folders.
            mProcJobLogXML = new ProcJobLogXML(mDisposeDir);
            //ログファイルロード
            if (!mProcJobLogXML.isExistLogFile() || !mProcJobLogXML.storeFile()) {
                // A missing or unloadable master log is replaced by a new empty one.
                mProcJobLogXML.createNewFile();
            }
        } catch (NullPointerException npe) {
            String strMessage;
            if (mDisposeDir == null) {
                strMessage = "mDisposeDir is null.";
            } else {
                strMessage = new StringBuffer("Catch NullPointerException : ").append(npe.getMessage()).toString();
            }
            LoggerHolder.getLogger().error(new LogMessage(strMessage, "restore(List,RepositoryAccessor)", CLASS_NAME));
            
            // A failure before the master log is loaded leaves mProcJobLogXML null, so later calls
            // that use it will fail until restore succeeds.
            npe.printStackTrace();
            
        } catch (PjrException pjre) {
            String strMessage = new StringBuffer("Catch ").append(pjre.getClass()).append(" : ").append(pjre.getMessage()).toString();
            LoggerHolder.getLogger().warning(new LogMessage(strMessage, "restore(List,RepositoryAccessor)", CLASS_NAME));
        }
    }
    
    /**
     * ドキュメントIDを保持します。<br>
     * 
     * @param inProcJobID String プロセス・ジョブID
     * @param inDocID String ドキュメントID
     */
    public void setDocument(final String inProcJobID, final String inDocID) {
        try {
            // Delegates to the master log loaded by restore; file and XML errors are logged, not
            // rethrown.
            mProcJobLogXML.setDocument(inProcJobID, inDocID);
        } catch (PjrFileException pjfe) {
            String errMsg = new StringBuffer("Catch PjrFileException : ").append(pjfe.getMessage()).toString();
            LoggerHolder.getLogger().warning(new LogMessage(errMsg, "setDocument(String,String)", CLASS_NAME));
            
        } catch (PjrXMLException pjxe) {
            String errMsg = new StringBuffer("Catch PjrXMLException : ").append(pjxe.getMessage()).toString();
            LoggerHolder.getLogger().warning(new LogMessage(errMsg, "setDocument(String,String)", CLASS_NAME));
        }
    }
    
    /**
     * 新規プロセス・ジョブを設定します。<br>
     * 
     * @param inPJFS ProcJobFileStorage プロセス・ジョブファイルストレージ
     * @throws PjrInstanceException インスタンス生成エラーの場合
     */
    public void setNewProcJob(final ProcJobFileStorage inPJFS) throws PjrInstanceException {
        try {
            mProcJobLogXML.setNewProcJob(inPJFS, mRepositoryFolderName);
            
        } catch (NullPointerException npe) {
            // Only a NullPointerException is turned into a PjrInstanceException for the caller;
            // other PjrException types are just logged below.
            String errMsg;
            if (inPJFS == null) {
                errMsg = "inProcJobFileStorage is null.";
            } else {
                errMsg = new StringBuffer("Catch NullPointerException : ").append(npe.getMessage()).toString();
            }
            LoggerHolder.getLogger().error(new LogMessage(errMsg, "setNewProcJob(ProcJobFileStorage)", CLASS_NAME));
            
            throw new PjrInstanceException(errMsg);
            
        } catch (PjrException pjre) {
            String errMsg = new StringBuffer("Catch ").append(pjre.getClass()).append(" : ").append(pjre.getMessage()).toString();
            LoggerHolder.getLogger().warning(new LogMessage(errMsg, "setNewProcJob(ProcJobFileStorage)", CLASS_NAME));
        }
    }
    
    /**
     * プロセス・ジョブの処理状態を設定します。<br>
     * 指定された処理状態で上書きします。
     * 
     * @param inProcJobID String プロセス・ジョブID
     * @param inStatus String 処理状態
     * @param inTime long 最終処理日時
     */
    public void setProcJobStatus(final String inProcJobID, final String inStatus, long inTime) {
        try {
            // Overwrites the entry's status and last processed time in the master log; errors are
            // only logged.
            mProcJobLogXML.setProcJobStatus(inProcJobID, inStatus, inTime);
        } catch (PjrFileException pjfe) {
            String errMsg = new StringBuffer("Catch PjrFileException : ").append(pjfe.getMessage()).toString();
            LoggerHolder.getLogger().warning(new LogMessage(errMsg, "setProcJobStatus(String,String)", CLASS_NAME));
            
        } catch (PjrXMLException pjxe) {
            String errMsg = new StringBuffer("Catch PjrXMLException : ").append(pjxe.getMessage()).toString();
            LoggerHolder.getLogger().warning(new LogMessage(errMsg, "setProcJobStatus(String,String)", CLASS_NAME));
        }
    }
    
    /**
     * 引数のFileのフォルダ名から対象のログファイルを取得して時間を取得します。<br>
     * <br>
     * 
     * @param inFolder 対象フォルダへの参照
     * @return ログ作成日時
     * @throws PjrInstanceException 未定義Exception
     * @throws PjrXMLException パーサ
     * @throws PjrFileException ファイル未定義
     */
    private long getCreateLogDateTime(File inFolder) throws PjrInstanceException, PjrXMLException, PjrFileException {
        long time = INVALID_DATE_TIME;
        
        // Only the folder's name is used, and it is resolved again under mDisposeDir.
        String strFolderName = inFolder.getName();
        
        ProcJobLogXML procJobLogXML = new ProcJobLogXML(new File(mDisposeDir, strFolderName));
        // A folder without a log gets a new one, so the age check always reads a log time instead
        // of the folder's file-system time.
        if (procJobLogXML.isExistLogFile()) {
            procJobLogXML.storeFile();
        } else {
            procJobLogXML.createNewFile();
        }
        
        return procJobLogXML.getCreateLogDateTime();
    }
    
    /**
     * 前日以前に作成されたフォルダのリストを取得します。<br>
     * 
     * @return フォルダ一覧
     */
    private File[] getDisposeFolderList() {
        return mDisposeDir.listFiles(
            new FileFilter() {
                public boolean accept(File inFile) {
                    // Names are six-digit yyMMdd strings, so lexical order follows date order, and
                    // strict less-than keeps today's folder out of the purge.
                    if (inFile.isDirectory() && 0 > inFile.getName().compareTo(getNowDay(new Date()))) {
                        return true;
                    }
                    return false;
                }
            });
    }
    
    /**
     * 年月日を取得します。<br>
     * 
     * @param inDate 日付情報
     * @return 年月日
     */
    private String getNowDay(final Date inDate) {
        // Two-digit year, month and day; this one format names the day folders and also bounds the
        // purge filter.
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
        return sdf.format(inDate);
    }
    
    /**
     * リポジトリフォルダの絶対パスを取得します。<br>
     * 
     * @param inFile リポジトリの設定されたファイル
     * @return 絶対パス
     */
    private String getRepositoryFolderName(final File inFile) {
        String result = null;
        try {
            // The resolver maps the local folder to its public URL; only the path part is kept,
            // with a trailing slash added.
            URL url = URLSolverHolder.getURLPathSolver().toPublicURL(inFile);
            if (url != null) {
                StringBuffer strBuf = new StringBuffer(url.getFile());
                result = strBuf.append('/').toString();
            } else {
                String strMessage = new StringBuffer("URLPathSolver.toPublicURL(").append(inFile).append(") return null.").toString();
                LoggerHolder.getLogger().warning(new LogMessage(strMessage, "getRepositoryFolderName(File)", CLASS_NAME));
                
                // Every failure path sets an empty string, so this method never returns null.
                result = "";
            }
        } catch (NoURLSolverException nurle) {
            String strMessage = new StringBuffer("Catch NoURLSolverException : ").append(nurle.getMessage()).toString();
            LoggerHolder.getLogger().warning(new LogMessage(strMessage, "getRepositoryFolderName(File)", CLASS_NAME));
            
            result = "";
        } catch (URLTransferException urle) {
            String strMessage = new StringBuffer("Catch URLTransferException : ").append(urle.getMessage()).toString();
            LoggerHolder.getLogger().warning(new LogMessage(strMessage, "getRepositoryFolderName(File)", CLASS_NAME));
            
            result = "";
        }
        
        return result;
    }
    
    /**
     * 保管日数を超えたかを判定します。<br>
     * 
     * @param inLogDateTime ログ作成日時
     * @return true ： 既定の保管日数を超えた。 / false ： 既定の保管日数を超えていない。
     */
    private boolean isOverDisposeTime(long inLogDateTime) {
        
        long nowDateTime = (new Date()).getTime();
        
        // Integer division rounds the elapsed time down to whole days. With 30 days, 29.9 elapsed
        // days gives 29, which is not over; exactly 30 gives 30, which is over. A future event
        // time gives a negative count and is never over.
        return (((nowDateTime - inLogDateTime) / ONE_DAY_DATE_TIME) >= mDisposeTime);
    }
    
    /**
     * ProgressManagementフォルダ直下のファイルを廃棄プロセス・ジョブの格納フォルダへ移動します。<br>
     * 
     * @param inProgressManager ProgressManagementフォルダへの参照
     * @param inDisposeJobDir 廃棄プロセス・ジョブの格納フォルダ
     */
    private void moveProgressInfoContents(final File inProgressManager, final File inDisposeJobDir) {
        // Only regular files directly inside the folder are taken; subfolders stay where they are.
        File[] disposeJobPages = inProgressManager.listFiles(
            new FileFilter() {
                public boolean accept(File inFile) {
                    return inFile.isFile();
                }
            });
        
        // listFiles returns null when the folder is missing or cannot be read, and then nothing is
        // moved.
        if (disposeJobPages != null) {
            for (int index = 0; index < disposeJobPages.length; index++) {
                moveProgressContents(disposeJobPages[index], inDisposeJobDir);
            }
        }
    }
    
    /**
     * 引数のFileを廃棄フォルダに移動します。移動できない場合はコピーします。<br>
     * 
     * @param inSrcFile 移動元ファイル
     * @param inDestDirectory 移動先フォルダへの参照
     */
    private void moveProgressContents(final File inSrcFile, final File inDestDirectory) {
        try {
            // If the move fails, the file is copied instead; a warning is logged only when both
            // the move and the copy fail.
            moveFile(inSrcFile, inDestDirectory);
        } catch (PjrException pjre0) {
            try {
                copyFile(inSrcFile, inDestDirectory);
            } catch (PjrException pjre1) {
                String errMsg = new StringBuffer("Catch ").append(pjre0.getClass()).append(" : ").append(pjre0.getMessage()).toString();
                
                errMsg = new StringBuffer("Failed move and copy. Target : ").append(inSrcFile).toString();
                LoggerHolder.getLogger().warning(new LogMessage(errMsg, "moveProgressInfoContents(File,File)", CLASS_NAME));
            }
        }
    }
    
    /**
     * 引数のFileを元に後処理を行います。<br>
     * プロセス・ジョブサマリファイルと、プロセス・ジョブレコードファイルを後処理します。
     * 
     * @param inTargetArchiveDir 対象フォルダ
     */
    private void postProcessing(final File inTargetArchiveDir) {
        try {
            // The summary file is processed before the record file, so a summary failure skips the
            // record step. Catching every Exception keeps such a failure from stopping the day log
            // update.
            ProcJobSummaryXML.postProcessing(inTargetArchiveDir);
            ProcJobRecordXML.postProcessing(inTargetArchiveDir);
        } catch (Exception e) {
            String msg = new StringBuffer("Catch ").append(e.getClass()).append(" : ").append(e.getMessage()).toString();
            LoggerHolder.getLogger().warning(new LogMessage(msg, "postProcessing(File)", CLASS_NAME));
        }
    }
    
    /**
     * 廃棄期限を過ぎたフォルダを削除します。<br>
     * 
     * @throws PjrInstanceException 未定義Exception
     * @throws PjrXMLException パーサ
     * @throws PjrFileException ファイル未定義
     */
    private void removeOverDisposeTimeFolder() throws PjrInstanceException, PjrXMLException, PjrFileException {
        
        // Only folders dated before today are candidates.
        File[] disposeJobDirList = getDisposeFolderList();
        
        if (disposeJobDirList != null) {
            for (int index = 0; index < disposeJobDirList.length; index++) {
                
                //ジョブログの作成時間と現在時刻を比較
                //フォルダの作成時間は判定に使わない。
                long disposeDateTime = getCreateLogDateTime(disposeJobDirList[index]);
                // Age is measured from the folder log's creation time; an exception from
                // getCreateLogDateTime ends the loop, leaving the later folders for the next
                // purge.
                if (isOverDisposeTime(disposeDateTime)) {
                    // The utility retries the deletion; a folder that still cannot be removed is
                    // logged and kept for a later purge.
                    if (!(FileUtil.deleteFolderTimeOutRetry(disposeJobDirList[index]))) {
                        LoggerHolder.getLogger().warning(new LogMessage("Can not delete Folder. Path : " + disposeJobDirList[index],
                            "removeOverDisposeTimeFolder()", CLASS_NAME));
                    }
                }
            }
        }
    }
}
