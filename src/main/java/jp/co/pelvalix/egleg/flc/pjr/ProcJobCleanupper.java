/*
 * Deletes generated data under per-kind folders of a root directory, in up to three phases (input,
 * temporary, dotTIFF) picked by flags in the cleanup parameters. The input and dotTIFF phases
 * remove every entry directly inside each Documents/<kind> folder through FileUtil.deleteFolder.
 * The temporary phase asks ProcJobCleanupSearcher for a file list and a directory list, then hands
 * them to the inner Deleater. Paths that could not be removed are collected in three per-phase
 * lists, which callers read through the getters after clean returns.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.cfw.chef.CleanupFileContainer;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobCleanupParams;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobCleanupTarget;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * ProcJob実行時、どのKind作業をユーザ指定する場合の
 * クリーンアップ処理。<br>
 * <br>
 */
public class ProcJobCleanupper {
    private static final String CLASS_NAME = "ProcJobCleanupper";
    private File mPath;
    /**
     * Each failure list holds Strings: a phase tag such as [DeleteInput], then the absolute paths
     * that failed. Nothing in this class clears them, so entries pile up across every clean call
     * on the same instance.
     */
    private List mInputDelErrorList = new ArrayList();
    private List mTemporaryDelErrorList = new ArrayList();
    private List mDotTIFFDelErrorList = new ArrayList();
    
    /**
     * Paths are joined with a slash; a root of /work and kind A gives /work/Documents/A.
     */
    private static final String PATH_SEPARATOR = "/";
    
    /**
     * Instance monitor held around each kind's filter-and-delete step in deleteTemporary. It is
     * separate from the class-level monitor that temporaryFilter takes as a static synchronized
     * method.
     */
    private Object lock = new Object();
    
    /**
     * コンストラクタ。<br>
     * @param path 処理対象の一番上の階層のFileクラスのオブジェクト
     */
    public ProcJobCleanupper(File path) {
        // The root is only stored here; target paths are later built by concatenating its string
        // form.
        mPath = path;
    }
    
    /**
     * 指定パラメータに応じたクリーンアップ処理を実行する。
     * @param params Cleanupパラメータ
     * @param target 対象とするKind名
     */
    public void clean(ProcJobCleanupParams params, ProcJobCleanupTarget target) {
        // The phases always run in this order: input, temporary, dotTIFF. Each runs only when its
        // own flag is set, and a deletion that reports false is recorded rather than stopping the
        // later phases.
        if (params.isDeleteInput()) {
            LoggerHolder.getLogger().verbose(new LogMessage(
                    "DeleteInput", "clean", CLASS_NAME));
            deleteInput(target);
        }
        if (params.isDeleteTemporary()) {
            LoggerHolder.getLogger().verbose(new LogMessage(
                    "DeleteTemporary", "clean", CLASS_NAME));
            deleteTemporary(target);
        }
        if (params.isDeleteDotTIFF()) {
            LoggerHolder.getLogger().verbose(new LogMessage(
                    "DeleteDotTIFF", "clean", CLASS_NAME));
            deleteDotTIFF(target);
        }
    }
    
    private void deleteInput(ProcJobCleanupTarget target) {
        LoggerHolder.getLogger().debug(new LogMessage("start", "deleteInput",
                CLASS_NAME));
        File delFileDir = null;
        // An empty kind array does nothing beyond the start and end debug logs.
        String[] kindNames = target.getDeleteInputTarget();
        // The flag spans all kinds in one call, so failures under kinds A and B give
        // [DeleteInput], pathA, pathB, with a single tag.
        boolean firstErrFlg = true;
        for (int j = 0; j < kindNames.length; j++) {
            delFileDir = new File(mPath
                    + PATH_SEPARATOR
                    + "Documents"
                    + PATH_SEPARATOR
                    + kindNames[j]);
            Object container = null;
            // フォルダ削除処理を行う
            if (delFileDir.exists()) {
                // 該当ディレクトリ内のすべてのファイルを取得
                File [] filearray = delFileDir.listFiles();
                // Only the folder's direct entries are passed to deleteFolder; the kind folder
                // itself is left in place.
                for (int i = 0; i < filearray.length; i++) {
                    File f = filearray[i];
                    // 該当フォルダ配下のデータをCleanUpする。
                    if (deleteFolder(f)) {
                        LoggerHolder.getLogger().warning(new LogMessage(
                                "delete success. delFileDir = "
                                + delFileDir.getAbsolutePath(),
                                "deleteInput", CLASS_NAME));
                    } else {
                        if (firstErrFlg) {
                            mInputDelErrorList.add("[DeleteInput]");
                            firstErrFlg = false;
                        }
                        mInputDelErrorList.add(f.getAbsolutePath());
                        LoggerHolder.getLogger().warning(new LogMessage(
                                "delete failed. delFileDir = "
                                        + delFileDir.getAbsolutePath(),
                                "deleteInput", CLASS_NAME));
                    }
                }
                // Logged after the loop whether or not any entry failed.
                LoggerHolder.getLogger().verbose(new LogMessage(
                        "delete directory : "
                        + delFileDir.getAbsolutePath(), "deleteInput",
                        CLASS_NAME));
            } else {
                LoggerHolder.getLogger().verbose(new LogMessage(
                        "delete directory not exists "
                        + delFileDir.getAbsolutePath(), "deleteInput",
                        CLASS_NAME));
            }
        }
        
        LoggerHolder.getLogger().debug(new LogMessage("end", "deleteInput",
                CLASS_NAME));
    }
    
    
    /**
     * 入力ファイルのフィルタを行う。
     * @param file フィルタを行う対象
     */
    private CleanupFileContainer inputFilter(File file) {
        return new CleanupFileContainer();
    }
    
    
    /**
     * For each temporary target kind, collects candidates via temporaryFilter and deletes them
     * with a Deleater tagged [DeleteTemporary]. Failures therefore land in mTemporaryDelErrorList,
     * through the inner class rather than here.
     */
    private void deleteTemporary(ProcJobCleanupTarget target) {
        LoggerHolder.getLogger().debug(new LogMessage("start",
                "deleteTemporary", CLASS_NAME));
        File delFileDir = null;
        String[] kindNames = target.getDeleteTemporaryTarget();
        for (int i = 0; i < kindNames.length; i++) {
            delFileDir = new File(mPath
                    + PATH_SEPARATOR
                    + "Documents"
                    + PATH_SEPARATOR
                    + kindNames[i]);
            if (delFileDir.exists()) {
                // 該当ディレクトリ配下のファイルをフィルタにかける
                synchronized (lock) {
                    CleanupFileContainer container =
                        temporaryFilter(delFileDir);
                    List delFileList = container.getDelFileList();
                    List delDirList = container.getDelDirList();
                    // Deletion goes ahead only when both lists are present; otherwise the folder
                    // is just logged as not a cleanup target.
                    if (delFileList != null && delDirList != null) {
                        // A new Deleater per kind restarts its first-error flag. Two kinds that
                        // both fail therefore each add their own [DeleteTemporary] tag to the
                        // list.
                        new Deleater(delFileList, delDirList,
                                "[DeleteTemporary]").exec();
                    } else {
                        LoggerHolder.getLogger().verbose(new LogMessage(
                                "delete directory not target of Cleanup : "
                                + delFileDir.getAbsolutePath(),
                                "deleteTemporary", CLASS_NAME));
                    }
                }
            } else {
                LoggerHolder.getLogger().verbose(new LogMessage(
                        "delete directory not exists "
                        + delFileDir.getAbsolutePath(),
                        "deleteTemporary", CLASS_NAME));
            }
        }
        LoggerHolder.getLogger().debug(new LogMessage("end", "deleteTemporary",
                CLASS_NAME));
    }
    
    /**
     * フィルタを行う。
     * @param delFileDir フィルタ対象
     */
    private synchronized static CleanupFileContainer temporaryFilter(
            File delFileDir) {
        // Static synchronized, so calls from every instance take turns while it resets and sets
        // ProcJobCleanupSearcher's static state and runs the search.
        String searchPath = delFileDir.getAbsolutePath();
        ProcJobCleanupSearcher.clearDirList();
        // The suffix is a static field shared by all searchers, so it is set again on each call
        // before the search starts.
        ProcJobCleanupSearcher.SEARCHFILE_SUFFIX = ".png";
        ProcJobCleanupSearcher cleanUpSearcher =
            new ProcJobCleanupSearcher(new File(searchPath));
        // 再帰的に各フォルダおよびフォルダ配下のpngファイルを取得する。
        cleanUpSearcher.addPath();
        // addPath runs before searchSubDirs. The two lists are read only after both calls finish.
        cleanUpSearcher.searchSubDirs();
        List delFileList = cleanUpSearcher.getDelList();
        for (int i = 0; i < delFileList.size(); i++) {
            LoggerHolder.getLogger().debug(new LogMessage(
                    "delFileList i : "
                    + i
                    + " : "
                    + delFileList.get(i),
                    "deleteTemporary", CLASS_NAME));
        }
        List delDirList = cleanUpSearcher.getDelDirList();
        for (int i = 0; i < delDirList.size(); i++) {
            LoggerHolder.getLogger().debug(new LogMessage(
                    "delDirList i : "
                    + i
                    + " : "
                    + delDirList.get(i),
                    "deleteTemporary", CLASS_NAME));
        }
        // The container hands back the searcher's own list objects; Deleater then takes copies of
        // them.
        CleanupFileContainer fileCont = new CleanupFileContainer();
        fileCont.setDelDirList(delDirList);
        fileCont.setDelFileList(delFileList);
        return fileCont;
    }
    
    /**
     * Same shape as deleteInput but tagged [DeleteDotTIFF]. Every direct entry of the kind folder
     * is passed to deleteFolder with no check of its name or extension.
     */
    private void deleteDotTIFF(ProcJobCleanupTarget target) {
        LoggerHolder.getLogger().debug(new LogMessage("start",
                "deleteDotTIFF", CLASS_NAME));
        File delFileDir = null;
        String[] kindNames = target.getDeleteDotTIFFTarget();
        boolean firstErrFlg = true;
        for (int i = 0; i < kindNames.length; i++) {
            delFileDir = new File(mPath
                    + PATH_SEPARATOR
                    + "Documents"
                    + PATH_SEPARATOR
                    + kindNames[i]);
            if (delFileDir.exists()) {
                // 該当ディレクトリ内のすべてのファイルを取得
                File[] filearray = delFileDir.listFiles();
                Object dotTiffList = null;
                for (int j = 0; j < filearray.length; j++) {
                    File f = filearray[j];
                    // フォルダ削除処理を行う
                    if (deleteFolder(f)) {
                        LoggerHolder.getLogger().verbose(new LogMessage(
                                "delete success. delFileDir = "
                                + delFileDir.getAbsolutePath(),
                                "deleteDotTIFF", CLASS_NAME));
                    } else {
                        // One tag per call, shared by all kinds, followed by each failed path.
                        if (firstErrFlg) {
                            mDotTIFFDelErrorList
                                .add("[DeleteDotTIFF]");
                            firstErrFlg = false;
                        }
                        mDotTIFFDelErrorList.add(f.getAbsolutePath());
                        
                        LoggerHolder.getLogger().warning(new LogMessage(
                                "delete failed. delFileDir = "
                                + delFileDir.getAbsolutePath(),
                                "deleteDotTIFF", CLASS_NAME));
                    }
                }
            } else {
                LoggerHolder.getLogger().verbose(new LogMessage(
                        "delete directory not exists "
                        + delFileDir.getAbsolutePath(),
                        "deleteDotTIFF", CLASS_NAME));
            }
        }
        LoggerHolder.getLogger().debug(new LogMessage("end", "deleteDotTIFF",
                CLASS_NAME));
    }
    
    /**
     * フィルタを行う。
     * 全ての対象を対象とするため常に削除対象とするtrueを返す。<br>
     * @param file フィルタ対処
     * @return クリーンアップ対象かどうか
     */
    private boolean dotTIFFFilter(File file) {
        return true;
    }
    
    /**
     * 指定したディレクトリを削除する。<br>
     * @param dir 削除対象ディレクトリ
     * @return 削除の成否（true:成功、false:失敗）
     */
    private boolean deleteFolder(File dir) {
        // The whole success or failure decision comes from FileUtil.deleteFolder's return value.
        return FileUtil.deleteFolder(dir);
    }
    
    /**
     * DotTIFFの削除失敗fileリストを取得する。
     * @return DotTIFF の削除失敗fileリスト
     */
    public List getDotTIFFDelErrorList() {
        // Each getter returns the live list this instance keeps appending to, so a caller holding
        // it sees later additions.
        return mDotTIFFDelErrorList;
    }

    /**
     * InputFolderの削除失敗fileリストを取得する。
     * @return InputFolder の削除失敗fileリスト
     */
    public List getInputDelErrorList() {
        return mInputDelErrorList;
    }

    /**
     * TemporaryFolder の削除失敗fileリストを取得する。
     * @return TemporaryFolder の削除失敗fileリスト
     */
    public List getTemporaryDelErrorList() {
        return mTemporaryDelErrorList;
    }

    /**
     * Deletes a prepared list of file paths, then a list of directory paths. It appends each file
     * it could not remove to the outer failure list chosen by the tag string.
     */
    class Deleater {
        List mDelList = null;
        List mDelDirList = null;
        String mDataKind = null;

        Deleater(List list, List dirList, String dataKind) {
            // Copies are taken, so later changes to the caller's lists do not affect this run.
            mDelList = new ArrayList(list);
            mDelDirList = new ArrayList(dirList);
            mDataKind = dataKind;
        }

        public void exec() {
            try {
                boolean retry = false;
                boolean firstErrFlg = true;
                // Entries are processed from the last to the first. Each is tried twice in a row
                // with no pause in between.
                for (int i = mDelList.size() - 1; i >= 0; i--) {
                    retry = false;
                    File file = new File((String) mDelList.get(i));
                    // Captured before the delete, because after a successful delete isFile would
                    // report false. Only entries that were files when tried can be recorded as
                    // failures.
                    boolean isFileFlg = file.isFile();
                    boolean resFlg = true;
                    resFlg = file.delete();
                    if (!resFlg) {
                        resFlg = file.delete();
                        if (resFlg) {
                            LoggerHolder.getLogger().verbose(new LogMessage(
                                    "delete file success. path = "
                                    + file.getAbsolutePath(), "run",
                                    CLASS_NAME + "#Deleater"));
                        }
                    } else {
                        LoggerHolder.getLogger().verbose(new LogMessage(
                                "delete file success. path = "
                                + file.getAbsolutePath(), "run",
                        CLASS_NAME + "#Deleater"));
                    }
                    // deleteしようとしたものがファイルで、
                    // 結果的に削除出来ていない場合は処理を記述する
                    if (!resFlg && isFileFlg) {
                        // Reached only when both attempts failed on a path that was a file.
                        retry = true;
                        if (retry) {
                            // 最初のエラー時のみ種別を追加する
                            if (firstErrFlg && mDataKind != null) {
                                if (mDataKind
                                        .equals("[DeleteInput]")) {
                                    mInputDelErrorList.add(mDataKind);
                                } else if (mDataKind
                                        .equals("[DeleteTemporary]")) {
                                    mTemporaryDelErrorList.add(mDataKind);
                                } else if (mDataKind
                                        .equals("[DeleteDotTIFF]")) {
                                    mDotTIFFDelErrorList.add(mDataKind);
                                }
                                firstErrFlg = false;
                            }
                            // The path goes to the list matching the tag; a tag other than the
                            // three known ones records nothing.
                            if (mDataKind.equals(
                                    "[DeleteInput]")) {
                                mInputDelErrorList.add(file.getAbsolutePath());
                            } else if (mDataKind
                                    .equals("[DeleteTemporary]")) {
                                mTemporaryDelErrorList.add(
                                        file.getAbsolutePath());
                            } else if (mDataKind
                                    .equals("[DeleteDotTIFF]")) {
                                mDotTIFFDelErrorList.add(file.getAbsolutePath());
                            }
                            LoggerHolder.getLogger().warning(new LogMessage(
                                    "failed to retry and delete file = "
                                    + file.getAbsolutePath(), "run",
                                    CLASS_NAME + "#Deleater"));
                        }
                    }
                }
                // Directories come after all files, because File.delete removes only empty
                // directories. Ones still failing after the second try are not recorded anywhere.
                for (int i = mDelDirList.size() - 1; i >= 0; i--) {
                    boolean resFlg = true;
                    File file = new File((String) mDelDirList.get(i));
                    resFlg = file.delete();
                    if (!resFlg) {
                        resFlg = file.delete();
                        if (resFlg) {
                            LoggerHolder.getLogger().verbose(new LogMessage(
                                    "delete directory success. path = "
                                    + file.getAbsolutePath(), "run",
                                    CLASS_NAME + "#Deleater"));
                        }
                    }
                }
            } catch (Exception e) {
                // An exception anywhere, such as a list entry that is not a String failing the
                // cast, ends both loops. The remaining entries are left in place and only this
                // warning is logged.
                LoggerHolder.getLogger().warning(new LogMessage(
                        "failed to delete file. e :" + e, "run",
                        CLASS_NAME + "#Deleater"));
            }
        }
    }
}
