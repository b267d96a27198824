/*
 * Chooses the ErrorInfo implementation by error file type: a null type or "TF_TYPE" builds a
 * TfErrorInfoProcessor, and any other type gives null. The three-argument overload passes a null
 * type.
 */
package jp.co.pelvalix.egleg.utility.evt.util;

import java.io.File;

public class ErrorInfoCreator {
    public static ErrorInfo getClientErrorInfo(File dir, int code, String[] additionalMessage) throws Exception{

        return getClientErrorInfo(dir, code, additionalMessage, null);
    }
    
    public static ErrorInfo getClientErrorInfo(File dir, int code, String [] additionalMessage, String errorFileType) throws Exception{
        
        ErrorInfo ei = null;
        
        if (null == errorFileType || "TF_TYPE".equals(errorFileType)){
            ei = new TfErrorInfoProcessor(dir, code, additionalMessage);            
        }

        return ei;
    }
}
