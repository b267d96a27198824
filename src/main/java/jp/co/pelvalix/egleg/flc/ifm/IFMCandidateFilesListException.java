package jp.co.pelvalix.egleg.flc.ifm;

/**
 * クラス「IFM 候補ファイル リスト」に関する例外。<br>
 *
 */
class IFMCandidateFilesListException extends IFMException {

    /**
     * シンプルな例外。<br>
     * @param message メッセージ
     * @param codeCause IFMCandidateFilesListExceptionの複数CauseCodeの区別。
     */
    IFMCandidateFilesListException(String message, int codeCause) {
        // Each constructor sets the cause code; the values are the CAUSECODE_* constants below.
        super(message);
        mCauseCode = codeCause;
    }

    /**
     * codeCause IFMCandidateFilesListExceptionの複数CauseCodeの区別。<br>
     * @param codeCause
     */
    IFMCandidateFilesListException(int codeCause) {
        // No message is given here, so the cause code is the only information this exception
        // carries.
        mCauseCode = codeCause;
    }

     /**
     * codeCause IFMCandidateFilesListExceptionの複数CauseCodeの区別。<br>
     * @return codeCause IFMCandidateFilesListExceptionの複数CauseCodeの区別。
     */
    int getCauseCode() {
        return mCauseCode;
    }

    /** ファイルが見つからない。<br>  */
    final static int CAUSECODE_FILE_NOT_FOUND = 1;
    /** 読み込みエラー。<br>  */
    final static int CAUSECODE_READ_ERROR = 2;
    /** 解析エラー。<br>  */
    final static int CAUSECODE_PARSING_ERROR = 3;
    /** 書き込みエラー。<br>  */
    final static int CAUSECODE_WRITE_ERROR = 4;

    /** メンバ変数codeCause　*/
    private int mCauseCode;
}
