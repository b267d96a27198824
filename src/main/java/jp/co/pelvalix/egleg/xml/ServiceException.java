/*
 * Checked exception that carries an integer error code, an optional detail string and an operation
 * ID that starts at -1. The shared codes are grouped as constants, and every field can be changed
 * after construction through setters.
 */
package jp.co.pelvalix.egleg.xml;

/**
 * 窓口用例外
 */
public final class ServiceException extends Exception{

	public final static int ERR_NOT_SERVER_CONNECT = 10900;

	public final static int	ERR_FAILEDTO_PROPFIND = 10903;

	public final static int	ERR_FAILEDTO_HTTPGET = 10904;

	public final static int	ERR_FAILEDTO_HTTPPOST = 10913;

	public final static int	ERR_FAILEDTO_HTTPPUT = 10916;

	public final static int	ERR_FAILEDTO_HTTPDELETE = 10917;

	public final static int	ERR_FAILEDTO_MAKEFOLDER = 10919;

	public final static int	ERR_FAILEDTO_COPYFILE = 10920;

	public final static int	ERR_CHARACTER_EXAGGERATED = 10921;

	public final static int	ERR_FAILEDTOLOADXML  = 10;

	public final static int	ERR_FAILEDTOSAVEXML  = 10007;

	public final static int	ERR_BADPARAMETER   = 10011;

	public final static int	ERR_NOTEXIST_DIR   = 10021;

	private int mErrorCode = 0;
	private String mErrorDetail = "";
	private int mOperationID = -1;

	public ServiceException(String in1, int in2) {
		mErrorCode = in2;
	}

	public ServiceException(int in2) {
		mErrorCode = in2;
	};

	public ServiceException(int in1, String in2) {
		mErrorCode = in1;
		mErrorDetail = in2;
	};

	/**
	 * The detail is only the cause's message text, and it is null when the cause has none.
	 */
	public ServiceException(int in1, Throwable in2) {
		mErrorCode = in1;
		mErrorDetail = in2.getMessage();
	};

	public int getErrorCode() {
		return mErrorCode;
	}

	public void setErrorCode(int in) {
		mErrorCode = in;
	}


	public String getErrorDetail() {
		return mErrorDetail;
	}

	public int getOperationID() {
		return mOperationID;
	}

	public void setOperationID(int in2) {
		mOperationID = in2;
	}

	public void setErrorDetail(String in) {
		mErrorDetail = in;
	}

	/**
	 * Formats the class name, the error code and the localized message into one line; the message
	 * comes from Exception, which none of these constructors set.
	 */
	public String toString() {
		 String generateAPI = this.getClass().getName();
		 String cd = this.getLocalizedMessage();
		 return generateAPI + ": [generateAPI]: " + ": [cd]: " +
		         this.getErrorCode() + ": [detail]: " + cd;
	}
}
