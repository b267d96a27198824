/*
 * Unchecked exception whose only payload is a map of error details, keyed by the KEY_* names and
 * carrying one of the numeric codes under KEY_ERROR_CODE. No message string is set, so callers
 * read the details from getMessagedata. Maps are built by RuleEngine and RuleEngineMacro, or
 * passed straight through from a script's result.
 */
package jp.co.pelvalix.egleg.ruleEngine;

import java.util.Map;

public class RuleEngineException extends RuntimeException {

    private Map<String, String> mMessageMap = null;

    public static final String KEY_CLASS_NAME = "CLASS_NAME";
    public static final String KEY_METHOD_NAME = "METHOD_NAME";
    public static final String KEY_ERROR_CODE = "ERROR_CODE";
    public static final String KEY_RESPONSE_CODE = "RESPONSE_CODE";
    public static final String KEY_MESSAGE = "MESSAGE";
    public static final String KEY_FILE_NAME = "FILE_NAME";
    public static final String KEY_RULE = "RULE";
    public static final String KEY_JOB_NAME = "JOB_NAME";
    public static final String KEY_JOB_ID = "JOB_ID";
    public static final String KET_JOB_TPL_NAME = "JOB_TPL_NAME";
    public static final String KEY_SCRIPT_NAME = "SCRIPT_NAME";
    public static final String KEY_RULE_PROPERTY = "RULE_PROPERTY";

    /**
     * Code for any failure that is not classified more specifically.
     */
    public static final String UNEXPECTED_ERRPR = "9999";
    public static final String RULE_MATCHING_ERROR = "1010";
    public static final String FILE_EXTENTION_ERROR = "1050";
    public static final String REGISTER_CONTENT_ERROR = "1020";
    public static final String CREATE_JOB_ERROR = "1030";
    public static final String VALIDATE_CONDITION_ERROR = "1031";
    public static final String MOVE_FILE_ERROR = "1040";

    public RuleEngineException(Map<String, String> data) {
        // The given map is stored as it is, not copied.
        mMessageMap = data;
    }

    public Map<String, String> getMessagedata() {
        return mMessageMap;
    }
}
