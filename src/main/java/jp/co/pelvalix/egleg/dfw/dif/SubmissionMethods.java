/*
 * Describes how work is submitted to a device: by file, by HTTP GET, by MIME, and through a hot
 * folder URL. Each flag starts false and the hot folder starts null, and the class exposes them
 * only through getters.
 */
package jp.co.pelvalix.egleg.dfw.dif;

import java.net.URL;

public class SubmissionMethods {

	// -----------------------------------------------------------------------
	// Fields
	// -----------------------------------------------------------------------
	private boolean isFile = false;
	private URL mHotFolder = null;
	private boolean mIsHttpGet = false;
	private boolean mIsMINE  = false;
    
	/**
	 * isFile
	 * 
	 * @return isFile
	 */
	public boolean isFile() {
		return isFile;
	}

	/**
	 * mIsHttpGet
	 * 
	 * @return mIsHttpGet
	 */
	public boolean isHttpGet() {
		return mIsHttpGet;
	}

	/**
	 * mIsMINE
	 * 
	 * @return mIsMINE
	 */
	public boolean isMIME() {
		// Returns the field spelled mIsMINE.
		return mIsMINE;
	}

	/**
	 * mHotFolder
	 * 
	 * @return mHotFolder
	 */
	public URL getHotFolder() {
		return mHotFolder;
	}
}
