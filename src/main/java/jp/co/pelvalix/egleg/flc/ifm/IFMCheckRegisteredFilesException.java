/*
 * An error raised while checking a hot folder's registered files, carrying an error code from
 * IFMCommandErrorCode and, optionally, the files involved. Package code creates it with a code and
 * then attaches the hot folder, the registered-files list and the candidate-files list through the
 * setters; each getter returns null until its setter has run. getJMFReturnCode turns the error
 * code into a JMF return code and hands any other code to the parent.
 */
package jp.co.pelvalix.egleg.flc.ifm;

import java.io.File;

/**
 * クラス「IFM登録ファイルチェック」に関する、
 * JDF に設定された意味的な間違った状態によるエラーを保持する。<br>
 *
 * <p> code は、
 * {@link jp.co.pelvalix.egleg.flc.ifm.IFMCommandErrorCode IFMCommandErrorCode}
 * に定義されたcodeと同じである。<br>
 *
 * <p>Non-thread-safeクラス。<br>
 *
 */
public class IFMCheckRegisteredFilesException extends IFMCommandException {

    /**
     * エラーコードを指定したインスタンスを生成する。<br>
     * @param code エラーコード。
     */
    IFMCheckRegisteredFilesException(int code) {
        // The code is stored in the parent's mErrorCode field, which the switch in
        // getJMFReturnCode reads.
        super(code);
    }

    /**
     * Works like the one-argument constructor but also passes the message to the parent.
     */
    IFMCheckRegisteredFilesException(int code, String message) {
        super(code, message);
    }

    /**
     * 不正なホットフォルダ。<br>
     * @return 不正なホットフォルダ。
     */
    public File getHotFolder() {
        return mHotFolder;
    }

    /**
     * 不正な「登録ファイル リスト」。<br>
     * @return 不正な「登録ファイル リスト」。
     */
    public File getRegisteredFilesList() {
        return mRegisteredFilesList;
    }

    /**
     * 「候補ファイル リスト」。<br>
     * @return 「候補ファイル リスト」。
     */
    public File getCandidateFilesList() {
        return mCandidateFilesList;
    }

    /**
     * 不正なホットフォルダを設定する。<br>
     * @param hotFolder 不正なホットフォルダ。
     */
    void setHotFolder(File hotFolder) {
        mHotFolder = hotFolder;
    }

    /**
     * 不正な「登録ファイル リスト」を設定する。<br>
     * @param registeredFilesList 不正な「登録ファイル リスト」。
     */
    void setRegisteredFilesList(File registeredFilesList){
        mRegisteredFilesList = registeredFilesList;
    }

    /**
     * 「候補ファイル リスト」を設定する。<br>
     * @param candidateFilesList「候補ファイル リスト」。
     */
    void setCandidateFilesList(File candidateFilesList){
        mCandidateFilesList = candidateFilesList;
    }

    /**
     * 不正なホットフォルダ。<br>
     */
    private File mHotFolder = null;

    /**
     * registeredFilesList 不正な「登録ファイル リスト」。
     */
    private File mRegisteredFilesList = null;

    /**
     * candidateFilesList「候補ファイル リスト」。
     */
    private File mCandidateFilesList = null;

    @Override
    public int getJMFReturnCode(){
        int returnCode;
        // Example: 201 (registered list not found) gives 6, and 202 to 205 give 2; any other code,
        // such as 301, falls to the parent, which returns -1.
        switch(mErrorCode){
            case IFMCommandErrorCode.ERROR_REGISTEREDFILESLIST_NOT_FOUND:
                returnCode = 6;
                break;
            case IFMCommandErrorCode.ERROR_FAILED_TO_READ_REGISTEREDFILESLIST:
                returnCode = 2;
                break;
            case IFMCommandErrorCode.ERROR_REGISTEREDFILES_INVALLID:
                returnCode = 2;
                break;
            case IFMCommandErrorCode.ERROR_FAILED_TO_RECOGNISE_COLOR:
                returnCode = 2;
                break;
            case IFMCommandErrorCode.ERROR_FAILED_TO_WRITE_CANDIDATEFILESLIST:
                returnCode = 2;
                break;
            default:
                returnCode = super.getJMFReturnCode();
                break;
        }
        return returnCode;
    }
}
