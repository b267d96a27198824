/*
 * Holds an error description that is set field by field through setters, implementing ErrorInfo
 * without reading any file. The level is never set directly: setErrorClass derives it together
 * with the stored class name.
 */
package jp.co.pelvalix.egleg.utility.evt.util;

public class SimpleErrorInfo implements ErrorInfo {

	private String mErrorClass;
	private int mLevel;
	private String mModuleName;
	private String [] mAdditionalMessage;
	private int mErrorCode;

	/**
	 * Control defaults to 3, and the level stays 0 until setErrorClass runs.
	 */
	private int mControl = 3;
	/**
	 * There are four fixed slots, and a slot counts as a button only while it is non-null.
	 */
	private String [] mButtonString = new String[4];
	private String mErrorFileType;

	private String mInfo;
	private String mMessage;
	private String mOther;
	private String mSolution;
	
	public String getErrorClass() {
		return mErrorClass;
	}

	/**
	 * Fatal gives level 5, Error gives 4, Warning and Query give 3, and Information gives 1. Any
	 * name ending in "Report" is stored as Report with level 1. Every other name, including null
	 * and "Request", becomes Warning at level 3.
	 */
	public void setErrorClass(String errorClass){
		if (ERROR_CLASS_FATAL.equals(errorClass)){
			mErrorClass = ERROR_CLASS_FATAL;
			mLevel = 5;
		} else if (ERROR_CLASS_ERROR.equals(errorClass)){
			mErrorClass = ERROR_CLASS_ERROR;
			mLevel = 4;
		} else if (ERROR_CLASS_WARNING.equals(errorClass)){
			mErrorClass = ERROR_CLASS_WARNING;
			mLevel = 3;
		} else if (ERROR_CLASS_QUERY.equals(errorClass)){
			mErrorClass = ERROR_CLASS_QUERY;
			mLevel = 3;
		} else if (ERROR_CLASS_INFORMATION.equals(errorClass)){
			mErrorClass = ERROR_CLASS_INFORMATION;
			mLevel = 1;
		} else if (null != errorClass && errorClass.endsWith(ERROR_CLASS_REPORT)){
			mErrorClass = ERROR_CLASS_REPORT;
			mLevel = 1;
		} else {
			mErrorClass = ERROR_CLASS_WARNING;
			mLevel = 3;
		}
    }
	
	public boolean isRequest() {
	    return ERROR_CLASS_REQUEST.equals(mErrorClass);
	}

	public boolean isQuery() {
	    return ERROR_CLASS_QUERY.equals(mErrorClass);
	}
	public boolean isError() {
	    return ERROR_CLASS_ERROR.equals(mErrorClass);
	}

	public boolean isReport() {
	    return ERROR_CLASS_REPORT.equals(mErrorClass);
	}

	public int getLocalErrorCode() {
		// Returns the unique code modulo 100000, so 712345 gives 12345.
		return mErrorCode % 100000;
	}

	public String getModuleName() {
		return mModuleName;
	}

	public void setModuleName(String module) {
		mModuleName = module;
	}

	public String[] getAdditionalMessages() {
		return mAdditionalMessage;
	}

	public void setAdditionalMessage(String[] additionalMessage) {
		mAdditionalMessage = additionalMessage;
	}
 
	public int getUniqueCode() {
		return mErrorCode;
	}

    public void setUniqueCode(int errorCode) {
        mErrorCode = errorCode;
    }

	public int getLevel() {
		return mLevel;
	}

	public int getControl() {
		return mControl;
	}

	public void setControl(int control) {
		mControl = control;
	}
	
	public int getButtonCount() {
		int size = 0;
		// Counts non-null slots anywhere in the array, so with slots 0 and 2 filled the count is 2
		// while getBottunString(1) returns null.
		for (int i = 0; i < mButtonString.length; i ++){
			if (mButtonString[i] != null){
				size ++;
			}
		}
		return size;
	}

	/**
	 * An index outside 0 to 3 throws ArrayIndexOutOfBoundsException, a subclass of the declared
	 * exception.
	 */
	public String getBottunString(int buttonNumber) throws IndexOutOfBoundsException {
		return mButtonString[buttonNumber];
	}

	public void setBottunString(int buttonNumber, String string) {
		mButtonString[buttonNumber] = string;
	}

	public String getErrorFileType() {
		return mErrorFileType;
	}

	public void setErrorFileType(String errorFileType) {
		mErrorFileType = errorFileType;
	}

	public String getInfo() {
		return mInfo;
	}

	public void setInfo(String string) {
		mInfo = string;
	}

	public String getMessage() {
		return mMessage;
	}

	public void setMessage(String string) {
		mMessage = string;
	}

	public String getOther() {
		return mOther;
	}

	public void setOther(String string) {
		mOther = string;
	}

	public String getSolution() {
		return mSolution;
	}

	public void setSolution(String string) {
		mSolution = string;
	}

}
