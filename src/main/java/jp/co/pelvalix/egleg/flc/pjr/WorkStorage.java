/*
 * Points this storage's path at the "Work" folder directly under the given PJR root.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;

/**
 * PJRのRootフォルダに作成する『Work』フォルダを管理する。<br>
 * <br>
 * 
 */
public class WorkStorage extends BaseFileStorage {

	/** 格納先名 */
	public static final String DEPOSITORY_NAME = "Work";
	
	//////////////////////////////////////////////////////////////////////////////////
	//constructor
	//////////////////////////////////////////////////////////////////////////////////

	/**
	 * コンストラクタ。<br>
	 * <br>
	 * @param pjrRoot PJRのRootフォルダ
	 */
	public WorkStorage(File pjrRoot) {
		// Only the path is set; no folder is created here.
		mPath = new File(pjrRoot, DEPOSITORY_NAME);
	}

}
