package jp.co.pelvalix.egleg.stuff.mppo;

import java.io.File;

/**
 * One entry of the merge target list: the part that a task handed to the merge.
 */
public class MergeMarkerContent {

	private String mTaskID;
	private int mFoldNumber;
	private boolean mIsFront;
	private int mPageNumber;
	/**
	 * May be null; MergeMarkerFile writes a null file as an empty value and reads an empty value
	 * back as null.
	 */
	private File mPartFile;

	public MergeMarkerContent(String inTaskID, int inFoldNumber, boolean inIsFront, int inPageNumber, File inPartFile) {
		mTaskID = inTaskID;
		mFoldNumber = inFoldNumber;
		mIsFront = inIsFront;
		mPageNumber = inPageNumber;
		mPartFile = inPartFile;
	}

	public String getTaskID() {
		return mTaskID;
	}

	public int getFoldNumber() {
		return mFoldNumber;
	}

	public boolean isFront() {
		return mIsFront;
	}

	public int getPageNumber() {
		return mPageNumber;
	}

	public File getPartFile() {
		return mPartFile;
	}
}
