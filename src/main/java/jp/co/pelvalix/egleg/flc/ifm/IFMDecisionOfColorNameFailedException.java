/*
 * An exception that records why a colour name could not be chosen for a file, as one of three
 * cause codes. Each of its three getters turns that cause code into a two-digit event code string
 * for one situation: a file that was thrown (23 to 25), a redo (35 to 37) or a registered file (46
 * to 48). The cause codes map to the same position in every group, so cause 2 gives "24", "36" and
 * "47".
 */
package jp.co.pelvalix.egleg.flc.ifm;

/**
 * クラス「IFM 」に特定ファイルから色名を決定できなかったこと伝える例外。<br>
 * 
 */
class IFMDecisionOfColorNameFailedException extends IFMException {

    /**
     * 特定ファイルから色名を決定できなかったことを伝える例外を生成する。<br>
     * @param causeCode
     */
    IFMDecisionOfColorNameFailedException(int causeCode) {
        // Any int is accepted here; a value other than 1, 2 or 3 is detected only later, when one
        // of the event-code getters is called.
        mCauseCode = causeCode;
    }

     /** causeCode　*/
    int getCauseCode() {
        return mCauseCode;
    }

     /** enentcodeThrownFile　*/
    String getEventCodeForThrownFile() {
        String eventCodeThrownFile = null;

        // Example: cause 3 (colour name identifier could not be extracted) gives "25"; any other
        // value outside 1 to 3 throws IllegalStateException.
        switch (mCauseCode) {
            case CAUSECODE_NOT_FOUND_COLOR_SETTING:
                eventCodeThrownFile = "23";
                break;
            case CAUSECODE_USE_ALL_COLOR_CODES:
                eventCodeThrownFile = "24";
                break;
            case CAUSECODE_FAILED_TO_EXTRACT_COLOR_NAME_IDENTIFIER:
                eventCodeThrownFile = "25";
                break;
            default:
                throw new IllegalStateException("unexpected cause code");
        }
        return eventCodeThrownFile;
    }

    /** EventCodeForRedo　*/
    String getEventCodeForRedo() {
        String eventCodeRedoFile = null;

        // Follows the same mapping as above, shifted to 35 to 37, for the redo case.
        switch (mCauseCode) {
            case CAUSECODE_NOT_FOUND_COLOR_SETTING:
                eventCodeRedoFile = "35";
                break;
            case CAUSECODE_USE_ALL_COLOR_CODES:
                eventCodeRedoFile = "36";
                break;
            case CAUSECODE_FAILED_TO_EXTRACT_COLOR_NAME_IDENTIFIER:
                eventCodeRedoFile = "37";
                break;
            default:
                throw new IllegalStateException("unexpected cause code");
        }

        return eventCodeRedoFile;
    }

     /** enentcodeRegisteredFile　*/
    String getEventCodeForRegistredFile() {
        String eventCodeRegistredFile = null;

        // Follows the same mapping, shifted to 46 to 48, for registered files.
        switch (mCauseCode) {
            case CAUSECODE_NOT_FOUND_COLOR_SETTING:
                eventCodeRegistredFile = "46";
                break;
            case CAUSECODE_USE_ALL_COLOR_CODES:
                eventCodeRegistredFile = "47";
                break;
            case CAUSECODE_FAILED_TO_EXTRACT_COLOR_NAME_IDENTIFIER:
                eventCodeRegistredFile = "48";
                break;
            default:
                throw new IllegalStateException("unexpected cause code");
        }

        return eventCodeRegistredFile;
    }

     /** Exceptionの複数CauseCodeの区別。 */
    private int mCauseCode;

    /** カラー設定が見つからない。<br>  */
    final static int CAUSECODE_NOT_FOUND_COLOR_SETTING = 1;
    /** すべてのカラーコードが使用されている。<br>  */
    final static int CAUSECODE_USE_ALL_COLOR_CODES = 2;

    /** 色名識別子を抽出できない。<br>  */
    final static int CAUSECODE_FAILED_TO_EXTRACT_COLOR_NAME_IDENTIFIER = 3;
}
