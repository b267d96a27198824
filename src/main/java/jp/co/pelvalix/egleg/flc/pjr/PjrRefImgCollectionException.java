/*
 * Carries a list of files alongside the PjrException message, starting with an empty list.
 * addExFile appends to whichever list is current, and setExFileList replaces that list rather than
 * copying into it.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.cfw.chef.PjrException;

/**
 * ページの画像データリストの取得に関する例外
 */
public class PjrRefImgCollectionException extends PjrException {
	private List mExFileList = new ArrayList();

	public PjrRefImgCollectionException(String inExpType) {
		super(inExpType);
	}

	public List getExFileList() {
		return mExFileList;
	}

	public void setExFileList(List inExFileList) {
		this.mExFileList = inExFileList;
	}

	public void addExFile(File inFile) {
		mExFileList.add(inFile);
	}
}
