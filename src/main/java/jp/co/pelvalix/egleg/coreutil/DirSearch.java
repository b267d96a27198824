/*
 * Walks a directory tree and collects the paths of directories that contain files matching
 * SEARCHFILE_SUFFIX. A caller builds a DirSearch on the root, calls addPath to test the root
 * itself, then calls searchSubDirs to recurse; each level creates a new instance that does the
 * same. All instances share the static sDirList, so results accumulate across searches until
 * clearDirList is called.
 */
package jp.co.pelvalix.egleg.coreutil;

import java.io.File;
import java.util.Vector;

/**
 * ディレクトリパスを保持するVectorと
 * ディレクトリをサーチするクラス
 */
public class DirSearch {

    public static String SEARCHFILE_PREFIX = null;
    /**
     * Set this before searching; a null suffix makes every entry, subdirectories included, count
     * as a match.
     */
    public static String SEARCHFILE_SUFFIX = null;

    // ファイルパス
    protected String mDirPath = null;

    // ディレクトリパスを格納するベクター
    protected static Vector sDirList = new Vector();

    /** パスの区切り文字 */
    private static final String PATH_SEPARATOR = "/";

    /** サーチするディレクトリ */
    private File mCurrentDir = null;

    /** ディレクトリ内のファイル */
    private File[] mFiles = null;


    /**
     * コンストラクタ
     * @param dir ディレクトリ
     */
    public DirSearch(File dir) {

        try {
            mCurrentDir = dir;
            if (mCurrentDir != null) {
                // mDirPath ends with the platform separator, and every path added to sDirList has
                // this form.
                mDirPath = mCurrentDir.getPath() + File.separator;

                // ファイルを取得
                mFiles = dir.listFiles();
            }
        } catch (Exception e) {

            System.err.println("DirSearch : Failed to create Instance");
        }
    }

    /**
     * 条件に合うファイルがあれば、パスをVectorに格納する
     */
    public void addPath() {

        // mFiles is null when the constructor got null or listFiles could not list the directory,
        // so nothing is added.
        if (mFiles == null) {
            return;
        }

        String mFileName = null;

        for (int i = 0; i < mFiles.length; i++) {
            mFileName = mFiles[i].getName();
            if (mFileName != null) {
                if(checkPrefixAndSuffix(mFileName)){
                    // The directory path is added once per matching file, so a directory holding
                    // three matches appears three times.
                    sDirList.add(mDirPath);
                }
            }
        }
    }

    /**
     * サブディレクトリを再帰的にサーチする
     */
    public void searchSubDirs() {

        if (mFiles == null) {
            return;
        }

        for (int i = 0; i < mFiles.length; i++) {

            if (mFiles[i].isDirectory()) {

                try {
                    // Each subdirectory is tested before its own children, giving a depth-first,
                    // pre-order list; searchSubDirs never adds the directory it was created for.
                    DirSearch ds = new DirSearch(mFiles[i]);
                    ds.addPath();
                    ds.searchSubDirs();
                } catch (Exception e) {
                    System.out.println("DirSearch : searchSubDirs failed " );
                }
            }
        }
    }

    /**
     * サーチしたディレクトリの配列を取得する
     * 
     * @return ディレクトリリスト
     */
    public Vector getDirList() {

        // The returned Vector is the shared static list itself, so later searches change it.
        return sDirList;
    }

    /**
     * サーチしたディレクトリの配列をクリアする
     * 
     */
    public void clearDirList() {

        sDirList.clear();
    }

    /**
     * Windowsの場合のパスを一般パスに変換する
     * ('\' > '/').
     * Windowsでないが、すでに一般パスでもあるので、特にパスの置き換えはしない。
     * @param path 置き換えるパス文字列
     * @return 置き換え後のパス文字列
     */
    protected String replacePath(String path) {
   
        if (path == null) {
            return null;
        }

        // ファイルセパレータで'\'になっているものを'/'に置き換える
        String src = File.separator;
        String dest = PATH_SEPARATOR;

        char[] s = src.toCharArray();
        char[] d = dest.toCharArray();
        char srcChar = s[0];
        char destChar =  d[0];

        // On Windows '\' becomes '/', e.g. C:\a\b gives C:/a/b; where the separator is already
        // '/', nothing changes.
        if (path.indexOf(src) > -1) {
            path = path.replace(srcChar, destChar);
        }

        return path;
    }

    /**
     * ファイル名が指定したsuffixで終わるかを返す。suffix未指定の場合はtrue
     * @param mFileName ファイル名
     * @return true false
     */
    protected boolean checkPrefixAndSuffix(String mFileName) {

        boolean flag = true;
        if (mFileName != null && SEARCHFILE_SUFFIX != null) {
            // endsWith is case-sensitive, so ".TXT" does not match ".txt".
            flag = (mFileName.endsWith(SEARCHFILE_SUFFIX));
        }
        return flag;
    }
}
