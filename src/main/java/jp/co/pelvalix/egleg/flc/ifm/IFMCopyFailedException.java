package jp.co.pelvalix.egleg.flc.ifm;

import java.io.File;

/**
 * クラス「IFM 」に特定ファイルコピーできなかったこと伝える例外。<br>
 * 
 */
class IFMCopyFailedException extends IFMException {

    /**
     * 特定ファイルコピーできなかったことを伝える例外を生成する。<br>
     * @param srcFile コピー元ファイル
     * @param dstFile コピー先ファイル
     */
    public IFMCopyFailedException(File srcFile, File dstFile) {
        // Either file may be null; the constructor does not check.
        mSrcFile = srcFile;
        mDstFile = dstFile;
    }

    /**
     * コピー元ファイルを返す。<br>
     * @return コピー元ファイル
     */
    public File getSourceFile(){
        return mSrcFile;
    }
    /**
     * コピーできなかったファイルを示す。<br>
     * @return コピー先ファイル
     */
    public File getDistinationFile() {
        return mDstFile;
    }
     /** コピー元ファイル示すメンバ変数　*/
    private File mSrcFile;
    /** コピーできなかったファイルを示すメンバ変数　*/
    private File mDstFile;
}
