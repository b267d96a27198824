/*
 * Keeps the system folder, and the error-file folder derived from it, in static fields.
 * setSystemPath must be called before getErrorFileDir, which returns null until then.
 */
package jp.co.pelvalix.egleg.evt;

import java.io.File;

import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;

/**
 * イベント関連の情報を集約するクラス
 *
 */
public class EventInformation {
    public static final String TRUEFLOW_ERROR_FILE_PATH = SystemFolderStructure.getErrorfilePath();

    /** システムの場所 */
    private static File mSystemPath = null;
    /** エラーファイルの場所 */
    private static File mErrorFileDir = null;

    /**
     * システムの場所を設定する。
     * <br> この設定に伴い、エラーファイルの場所も設定する。
     * @param inSystemPath システムの場所
     */
    public static void setSystemPath(File inSystemPath) {
        mSystemPath = inSystemPath;
        // The error folder is rebuilt on each call as the error-file path resolved under the given
        // system folder.
        mErrorFileDir = new File(mSystemPath, TRUEFLOW_ERROR_FILE_PATH);
    }

    /**
     * エラー、イベント情報を格納しているフォルダーの設定値を取得します。
     * @return エラー、イベント情報を格納しているフォルダー
     */
    public static File getErrorFileDir() {
        return mErrorFileDir;
    }

}
