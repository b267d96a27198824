package jp.co.pelvalix.egleg.flc.ifm;

import java.io.File;

/**
 * SubmitRegisterdFiles コマンドで送出される例外の基底クラス
 */
public class IFMSubmitRegisteredFilesException extends IFMCommandException {

	// Submitに失敗したフォルダを示すID。
	private File mHotFolder = null;
	// Submitに失敗したcandidateFilesList
	private File mCandidateFilesList = null;
	// 失敗時の登録優先度
	private int mPriority = 0;
	
	IFMSubmitRegisteredFilesException(int inErrorCode) {
		super( inErrorCode );
	}

	IFMSubmitRegisteredFilesException(int inErrorCode, String inMessage) {
		super( inErrorCode, inMessage );
	}

	/**
	 * @return  mHotFolder を戻します。
	 */
	public File getHotFolder() {
		return mHotFolder;
	}
	/**
	 * @param aHotFolder 設定する mHotFolder。
	 */
	void setHotFolder(File aHotFolder) {
		// The hot folder, candidate list and priority start as null, null and 0 until the thrower
		// sets them.
		mHotFolder = aHotFolder;
	}
	
	/**
	 * @return  mCandidateFilesList を戻します。
	 */
	public File getCandidateFilesList() {
		return mCandidateFilesList;
	}

	/**
	 * @param aCandidateFilesList 設定する mCandidateFilesList。
	 */
	void setCandidateFilesList(File aCandidateFilesList) {
		mCandidateFilesList = aCandidateFilesList;
	}	

	
	/**
	 * @return  mPriority を戻します。
	 */
	public int getPriority() {
		return mPriority;
	}
	
	/**
	 * @param aPriority 設定する mPriority。
	 */
	void setPriority(int aPriority) {
		mPriority = aPriority;
	}
	
	/**
	 * JMFのエラーコード(JMFコマンドの ReturnCode="" の値)を返す。
	 */
	@Override
	public int getJMFReturnCode(){
		// Error code 301 maps to JMF return code 6 and 302 maps to 2, while any other code uses
		// the mapping in the superclass.
		switch ( mErrorCode ) {
		case 301 :
			return 6;
		case 302 :
			return 2;
		default :
			return super.getJMFReturnCode();
		}
	}

}
