/* Plain stand-in for the account service (swc.security.cam), written from this project's calls. */
package jp.co.pelvalix.swc.security.cam;

/**
 * A failed account request.
 */
public class CamException extends Exception {

	/** No user has the ID. */
	public static final int ERR_ID = 1;
	/** The password is wrong. */
	public static final int ERR_PASSWORD = 2;
	/** The user file cannot be read. */
	public static final int ERR_USER_FILE = 3;

	private int mErrCode;

	public CamException(String message, int errCode) {
		super(message);
		mErrCode = errCode;
	}

	/**
	 * @return {@link #ERR_ID}, {@link #ERR_PASSWORD} or {@link #ERR_USER_FILE}
	 */
	public int getErrCode() {
		return mErrCode;
	}
}
