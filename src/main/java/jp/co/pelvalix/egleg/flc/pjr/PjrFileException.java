/*
 * Carries the files that could not be found alongside the PjrException message. addNotFoundFile
 * ignores null and creates the list on first use, so getNotFoundFileList returns null until a file
 * has been added.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.cfw.chef.PjrException;

/**
 * 処理対象ファイルが見つからなかった場合にスローされる例外を定義する
 */
public class PjrFileException extends PjrException {
	private List mNotFoundFile;
	public PjrFileException(String inExpType) {
		super(inExpType);
	}

	public PjrFileException(String inTGT, String inExpType) {
		super(inTGT, inExpType);
	}
	public void addNotFoundFile(File inFile) {
		if(inFile != null) {
			if(mNotFoundFile == null) {
				mNotFoundFile = new ArrayList();
			}
			mNotFoundFile.add(inFile);
		}
	}
	public List getNotFoundFileList() {
		return mNotFoundFile;
	}
}
