/* Plain stand-in for the Windows host library (swc.plaf.wapi), written from this project's calls. */
package jp.co.pelvalix.swc.plaf.wapi;

/**
 * A host call failed. Carries the host's error number, with the meaning of the Windows error codes
 * (2 = file not found, 5 = access denied, 267 = not a folder, 31 = any other failure).
 */
public class WapiException extends Exception {

	/** The file to run was not found. */
	public static final int ERROR_FILE_NOT_FOUND = 2;
	/** The file may not be run. */
	public static final int ERROR_ACCESS_DENIED = 5;
	/** The working folder is not a folder. */
	public static final int ERROR_DIRECTORY = 267;
	/** Any other failure. */
	public static final int ERROR_GEN_FAILURE = 31;

	private int mLastError;

	public WapiException(String message, int lastError) {
		super(message);
		mLastError = lastError;
	}

	/**
	 * @return the host's error number for the failed call
	 */
	public int getLastError() {
		return mLastError;
	}
}
