/*
 * Builds up a chain of error codes and readable messages as a failure is passed up. The
 * constructor records the root code and message at index 0. addException either appends outer
 * context codes and messages or places another MacroException's messages in front.
 * getStackTraceStr prints the messages outermost first, ends with the root cause, then adds the
 * code trail, and getErrorCode always returns the root code.
 */
package jp.co.pelvalix.egleg.macro.exception;

import java.util.ArrayList;
import java.util.List;

public final class MacroException extends Exception {

    /**
     * Codes without a case in getErrorMessage, such as ERR_GET_TARGET_SURFACE, ERR_GET_COLORLIST
     * and the ERR_RIP_ codes, produce empty message text.
     */
    public static final int ERR_INIT_IJOB_PARAM = 2;
    public static final int ERR_INIT_IJOBCREATOR = 3;
    public static final int ERR_INIT_MACROCONVERTER = 4;
    public static final int ERR_SET_MACROCONVERTER = 5;
    public static final int ERR_INIT_FILESPEC_URL = 6;
    public static final int ERR_CREATE_DOCUMENT_RUNLIST = 7;
    public static final int ERR_CREATE_MARK_RUNLIST = 8;
    public static final int ERR_SEARCH_FILESPEC = 9;
    public static final int ERR_GET_TARGET_SURFACE = 10;
    public static final int ERR_GET_COLORLIST = 11;
    public static final int ERR_PDFPNG_TMP_DIR = 12;
    public static final int ERR_MACRO_TMP_DIR = 13;
    public static final int ERR_GET_DCS_INFO = 400;
    public static final int ERR_CONVERT_MACRO_JIN = 401;
    public static final int ERR_CONVERT_MACRO_SMD = 402;
    public static final int ERR_CONVERT_MACRO_MRK = 403;
    public static final int ERR_CONVERT_MACRO = 404;
    public static final int ERR_RIP_BADPARAMETER = 700;
    public static final int ERR_RIP_LOAD_XML = 701;

    /**
     * Slot 0 holds the constructor's code; addErrorCode grows the array by one for each added
     * code.
     */
    private int[] mErrorCodeList = new int[1];
    /**
     * Index 0 is the root message; later entries are outer contexts in the order they were added.
     */
    private List<String> mErrorList = new ArrayList<String>();

    /**
     * Returns an empty string for any code not listed, so the stored message is then just the
     * bracketed detail, or empty.
     */
    private static String getErrorMessage(int errorCode){
        String errorMessage = "";
        switch (errorCode) {
            case ERR_INIT_IJOB_PARAM:
                errorMessage = "getting paramer";
                break;
            case ERR_INIT_IJOBCREATOR:
                errorMessage = "initilizing IJobCreator";
                break;
            case ERR_INIT_MACROCONVERTER:
                errorMessage = "initilizing paramer";
                break;
            case ERR_SET_MACROCONVERTER:
                errorMessage = "setting MacroConverter";
                break;
            case ERR_INIT_FILESPEC_URL:
                errorMessage = "initilizing FileSpec@URL";
                break;
            case ERR_CREATE_DOCUMENT_RUNLIST:
                errorMessage = "creating Document RunList";
                break;
            case ERR_CREATE_MARK_RUNLIST:
                errorMessage = "creating Mark RunList";
                break;
            case ERR_SEARCH_FILESPEC:
                errorMessage = "getting FileSpec";
                break;
            case ERR_PDFPNG_TMP_DIR:
                errorMessage = "creating PDFtoPNG temporary folder";
                break;
            case ERR_MACRO_TMP_DIR:
                errorMessage = "creating Macro convert temporary folder";
                break;
            case ERR_GET_DCS_INFO:
                errorMessage = "getting dcs information";
                break;
            case ERR_CONVERT_MACRO_JIN:
                errorMessage = "macro converting of mark(information) file";
                break;
            case ERR_CONVERT_MACRO_SMD:
                errorMessage = "macro converting of mark(spine) file";
                break;
            case ERR_CONVERT_MACRO_MRK:
                errorMessage = "macro converting of mark(accessory) file";
                break;
            case ERR_CONVERT_MACRO:
                errorMessage = "macro converting";
                break;
          default:
                break;
        }
        return errorMessage;
    }

    /**
     * No message is passed to the superclass, so the inherited getMessage() returns null and the
     * text can only be read through getStackTraceStr. A null errorString leaves just the code's
     * text, without brackets.
     */
    public MacroException(final int errorCode, final String errorString) {

        mErrorCodeList[0] = errorCode;
        String errorMessage = getErrorMessage(errorCode);
        if(errorString != null) {
            errorMessage += "[" + errorString + "]";
        }
        mErrorList.add(errorMessage);
    }

    /**
     * cause must be non-null; a null getMessage() result is appended as [null].
     */
    public MacroException(final int errorCode, final Throwable cause) {
        mErrorCodeList[0] = errorCode;
        String errorMessage = getErrorMessage(errorCode);
        errorMessage += "[" + cause.getMessage() + "]";
        mErrorList.add(errorMessage);
    }

    public String getStackTraceStr(){
        StringBuffer tmp = new StringBuffer();

        // Example: messages [root, ctxA, ctxB] print as Error occured in ctxB in ctxA because of
        // root, with each part starting on its own line.
        int num = mErrorList.size()-1;

        tmp.append("Error occured");

        for(int i = num; i >= 1; i--){
            tmp.append(" in\n ");
            tmp.append(mErrorList.get(i));
        }

        tmp.append("\n because of ");
        tmp.append(mErrorList.get(0) + ".");

        tmp.append("\nError traces[");
        // Codes print in the order they were added, root first; a 401 root plus addException(404)
        // gives -->401-->404.
        for(int i = 0; i < mErrorCodeList.length; i++){
            tmp.append(("-->" + mErrorCodeList[i]));
        }

        return tmp.toString();

    }


    public void addException(final int errorCode) {
        addException(errorCode, (String)null);
    }

    /**
     * Unlike the constructor, a space separates the detail, giving for example macro converting
     * [x].
     */
    public void addException(final int errorCode, final String errorString) {
        addErrorCode(errorCode);
        String errorMessage = getErrorMessage(errorCode);
        if(errorString != null){
            errorMessage += " [" + errorString + "]";
        }
        mErrorList.add(errorMessage);
    }


    /**
     * For a MacroException cause, only errorCode is added to the code trail and the cause's own
     * codes are not copied. The cause's messages go before this object's, so its root message
     * becomes the new index 0; this [A] plus cause [B0, B1] gives [B0, B1, A].
     */
    public void addException(final int errorCode, final Throwable cause) {
        if (cause instanceof MacroException) {
            addErrorCode(errorCode);

            List<String> errorList = new ArrayList<String>();
            MacroException errorObj = (MacroException)cause;
            int length = errorObj.mErrorList.size();
            for(int i = 0; i < length; i++){
                errorList.add(errorObj.mErrorList.get(i));
            }

            length = mErrorList.size();
            for(int i = 0; i < length; i++){
                errorList.add(mErrorList.get(i));
            }
            mErrorList = errorList;
        } else {
            // Other causes contribute only their message text; if that is null, just the code's
            // text is added.
            final String errorString = cause.getMessage();
            addException(errorCode, errorString);
        }
    }

    /**
     * Not changed by addException, which only appends after slot 0.
     */
    public int getErrorCode() {
        return mErrorCodeList[0];
    }

    /**
     * Copies into an array one longer, so each added code costs time in proportion to the length
     * of the trail.
     */
    private void addErrorCode(final int errorCode){
        int[] errorCodeList = new int[mErrorCodeList.length + 1];
        for(int i = 0; i < mErrorCodeList.length; i++) {
            errorCodeList[i] = mErrorCodeList[i];
        }
        errorCodeList[mErrorCodeList.length] = errorCode;
        mErrorCodeList = errorCodeList;
    }
}
