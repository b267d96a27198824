/*
 * Wraps a local java.io.File as a FileInfo so folders can be listed and their parents walked. list
 * filters a directory's entries by hidden flag, by suffix, and by exclusion lists that OsJudge
 * selects per operating system. getSubFolders reuses list with an empty suffix list and keeps only
 * the folders. Parent lookups go through FileInfoCreater, and getParentFileInfos stops its upward
 * walk at the JVM working directory. list returns null rather than an empty array when nothing
 * qualifies, so callers must check for null.
 */
package jp.co.pelvalix.egleg.coreutil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.swc.util.OsJudge;

public class LocalFileInfo extends File implements FileInfo {

    // Exclude the file from the folder which is include in the process //
    static public String[] EXCLUSIVE_FILENAME_WIN = {
        "hiberfil.sys", "pagefile.sys", "AUTOEXEC.BAT", "CONFIG.SYS"
    };

    /**
     * On macOS, file names equal to any of these, ignoring case, are left out of list; on other
     * systems the first list applies.
     */
    static public String[] EXCLUSIVE_FILENAME_MAC = {
        "mach_kernel", "mach.sym", "mach", "AppleShare PDS", "Desktop DB", "Desktop DF"
    };

    /**
     * Unlike the file lists, these are matched as case-sensitive substrings of a folder name, and
     * only on macOS; on other systems no folder is excluded by name.
     */
    static public String[] EXCLUSIVE_INCLUDEFOLDERNAME_MAC = {
        "Move&Rename", "TheVolumeSettingsFolder", "TheFindByContentFolder"
    };

    /**
     * コンストラクタです
     *
     * @param pathname pathname of this file
     */
    public LocalFileInfo(String pathname) {
        super(pathname);
    }

    @Override
    public String getName() {
        // File.getName returns an empty string for a root path such as "/", so the path is
        // returned instead to keep root names non-empty.
        String name = super.getName();
        if (name.equals("")) {
            name = super.getPath();
        }

        return name;
    }

    /**
     * @param suffix ex(".pdf", ".dat")
     * @return FileInfo[]
     */
    @Override
    public FileInfo[] list(List suffix) {
        boolean canAdd;
        // listFiles returns null when this is not a readable directory; the loop is then skipped
        // and the method returns null.
        File[] array = super.listFiles();
        List vfi = new ArrayList();
        if (array != null) {
            for (int j = 0; j < array.length; j++) {
                canAdd = true;
                // Entries that are neither a file nor a directory are skipped. Hidden entries are
                // dropped first. Files must then pass the suffix filter and the name exclusion,
                // while folders face only the substring exclusion.
                if (array[j].isFile() || array[j].isDirectory()) {
                    if (array[j].isHidden()) {
                        canAdd = false;
                    } else if (! array[j].isDirectory()) {
                        if (! checkPrefixAndSuffix(array[j].getPath(), suffix)) {
                            canAdd = false;
                        }
                        // Exclude the file from the folder which is include in the process //
                        if (isExclusiveFile(array[j].getName())) {
                            canAdd = false;
                        }
                    } else {
                        if (isExclusiveFolderInclude(array[j].getName())) {
                            canAdd = false;
                        }
                    }
                    // Only paths are kept here; they are rewrapped below so each result is a
                    // LocalFileInfo and not a plain File.
                    if (canAdd) vfi.add(array[j].getPath());
                }
            }
        }
        FileInfo[] ret = null;
        // When no entry qualifies, ret stays null instead of becoming an empty array.
        if (vfi.size() != 0) {
            ret = new LocalFileInfo[vfi.size()];
            for (int i = 0; i < vfi.size(); i++) {
                ret[i] = new LocalFileInfo((String) vfi.get(i));
            }
        }
        return ret;

    }

    /**
     * サブフォルダを返す
     * 配下に何も無い場合はnullを返す
     *
     * @return FileInfo[]
     */
    @Override
    public FileInfo[] getSubFolders() {
        // An empty suffix list makes checkPrefixAndSuffix accept every file, so list returns all
        // visible entries, and the folders are picked out of them below.
        FileInfo[] fi = list(new ArrayList());

        List lfiDirOnly = new ArrayList();

        FileInfo[] ret = null;
        // A null from list gives a null result, but a list of files only gives an empty array.
        if (fi != null && fi.length > 0) {
            for (int i = 0; i < fi.length; i++) {
                //1ディレクトリ以外を除外する
                if (fi[i].isDirectory() && !((File)fi[i]).isHidden()) {
                    // Exclude the file from the folder which is include in the process //
                    if (isExclusiveFolderInclude(fi[i].getName())) continue;

                    //2リストに加える
                    lfiDirOnly.add(fi[i]);
                }
            }

            //3配列に詰め替える
            ret = new FileInfo[lfiDirOnly.size()];
            for (int j = 0; j < lfiDirOnly.size(); j++) {
                ret[j] = (FileInfo)lfiDirOnly.get(j);
            }
        }

        return ret;
    }

    /**
     * 親ファイル情報を返す
     *
     * @return FileInfo
     */
    @Override
    public FileInfo getParentFileInfo() {
        // For a root, File.getParent returns null, and that null is passed on to FileInfoCreater.
        return FileInfoCreater.getTopFileInfo(super.getParent());
    }

    /**
     * 親フォルダを返す
     * getParentFileInfoから転用する
     *
     * @return FileInfo[]
     */
    @Override
    public FileInfo[] getParentFileInfos() {
        String sRootPath = getContentsRoot();

        FileInfo fiCurrent = this;
        List vFiles = new ArrayList();
        // The stop test runs after a parent is added, so the working directory itself is included.
        // If it is never reached, the walk continues until getParentFileInfo returns null.
        // Example: for /work/a/b/c.txt with user.dir /work, the walk collects /work/a/b, /work/a
        // and /work.
        do {
            fiCurrent = fiCurrent.getParentFileInfo();
            if (fiCurrent == null) break;
            vFiles.add(fiCurrent);
        } while (!fiCurrent.getPath().equals(sRootPath));

        int size = vFiles.size();
        // Null means the very first parent lookup returned null.
        if (size == 0) {
            return null;
        }

        final FileInfo fiFolders[] = new FileInfo[vFiles.size()];
        int nIndex = 0;
        // Reversed so the topmost folder comes first: [/work, /work/a, /work/a/b].
        for (int i = size - 1; i >= 0; i--) {
            fiFolders[nIndex] = (FileInfo)vFiles.get(i);
            nIndex++;
        }

        return fiFolders;
    }

    /**
     * 親系パスを返す
     *
     * @return String
     */
    @Override
    public String getParent() {
        return super.getParent();
    }

    /**
     * @return String
     */
    private String getContentsRoot() {
        String sWorkingDir = null;
        sWorkingDir = System.getProperty("user.dir");

        return sWorkingDir;
    }

    /**
     *
     * 指定された拡張子のリストにこのfileが一致するかを返す
     *
     * @param sPath String
     * @param suffix List
     * @return boolean
     */
    protected boolean checkPrefixAndSuffix(String sPath, List suffix) {
        // A null or empty suffix list accepts everything. Otherwise the whole path is compared
        // ignoring case, so "X.PDF" matches ".pdf", and a suffix without a dot such as "pdf" also
        // matches "Xpdf".
        boolean retval = true;
        if (suffix != null && suffix.size() != 0) {
            retval = false;
            for (int i = 0; i < suffix.size(); i++) {
                if (sPath.toUpperCase().endsWith(((String) suffix.get(i)).toUpperCase())) {
                    retval = true;
                    break;
                }
            }
        }

        return retval;
    }

    /**
     * Exclude the file from the folder which is include in the process
     * @param sPath
     * @return boolean
     */
    protected boolean isExclusiveFile(String sPath) {
        // 1. check the argument
        if (sPath == null) {
            // A null name counts as excluded.
            return true;
        }

        boolean isExclusive = false;

        // 2. get the exclusive file list
        String[] targetFileNameList = getExcludeFileNames();


        // 3. check the relation between file name and exclusive list
        for  (String targetFileNameArray : targetFileNameList) {
            // Whole-name match ignoring case, so "PAGEFILE.SYS" is excluded on non-macOS systems.
            if (sPath.equalsIgnoreCase(targetFileNameArray)) {
                isExclusive = true;
                break;
            }
        }

        return isExclusive;
    }

    /**
     * Exclude the file from the folder which is include in the process
     * @param sPath
     * @return boolean
     */
    protected boolean isExclusiveFolderInclude(String sPath) {
        // 1. check the argument
        if (sPath == null) {
            return true;
        }

        boolean isExclusive = false;

        // 2. get the exclusive folder list
        String[] targetFileNameInclude = getExcludeFolderNamesInclude();


        // 3. check the relation between folder path and exclusive list
        for  (String targetFileNameArray : targetFileNameInclude) {
            // Case-sensitive substring test: on macOS "Old Move&Rename" is excluded, but
            // "move&rename" is not.
            if (sPath.indexOf(targetFileNameArray) != -1) {
                isExclusive = true;
                break;
            }
        }

        return isExclusive;
    }

    /**
     * このファイルそのものを返す
     *
     * @return File
     */
    public File getThisFile() {
        return this;
    }

    /**
     * このファイルのパスをエンコードしたローカルファイルを返す
     *
     * @return File
     */
    @Override
    public File getEncodeThisFile() {
        LocalFileInfo lfi = null;

        try {
            // Any encoding failure is printed and yields null, so callers must handle a null File.
            lfi = new LocalFileInfo(MacEncoder.encode(super.getAbsolutePath()));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        return lfi;
    }

    /**
     * このファイルのパスをデコードしたローカルファイルを返す
     *
     * @return File
     */
    @Override
    public File getDecodeThisFile() {
        LocalFileInfo lfi = null;

        try {
            // Works like getEncodeThisFile but goes through MacDecoder, and also returns null on
            // failure.
            lfi = new LocalFileInfo(MacDecoder.decode(super.getAbsolutePath()));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        return lfi;
    }

    /**
     * 使用可能なルートのリストをLocalFileInfo形式で返す
     *
     * @return FileInfo[]
     */
    @Override
    public FileInfo[] getListRoots() {
        File[] roots = File.listRoots();
        if (roots == null) return null;

        FileInfo[] ret = new FileInfo[roots.length];
        for (int i = 0; i < roots.length; i++) {
            // Each root is rewrapped by its path so it gets this class's getName, which returns
            // the root path instead of an empty name.
            ret[i] = new LocalFileInfo(roots[i].getPath());
        }

        return ret;
    }

    private String[] getExcludeFileNames() {
        // Any system that is not macOS, Linux included, gets the Windows file name list.
        if (OsJudge.isMacOS()) {
            return EXCLUSIVE_FILENAME_MAC;
        }
        return EXCLUSIVE_FILENAME_WIN;
    }

    private String[] getExcludeFolderNamesInclude() {
        if (OsJudge.isMacOS()) {
            return EXCLUSIVE_INCLUDEFOLDERNAME_MAC;
        }
        return new String[0];
    }
}
