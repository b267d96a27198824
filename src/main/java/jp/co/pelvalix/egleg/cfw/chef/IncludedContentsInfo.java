/*
 * Carries one flag, false until setIsFinishedInitialDocuments changes it, telling whether the
 * initial documents are finished.
 */
package jp.co.pelvalix.egleg.cfw.chef;

public class IncludedContentsInfo {
	private boolean mIsFinishedInitialDocuments = false;
	
	public IncludedContentsInfo() {
	}
	
	public boolean isFinishedInitialDocuments() {
		return mIsFinishedInitialDocuments;
	}
	
	public void setIsFinishedInitialDocuments(boolean bl) {
		mIsFinishedInitialDocuments = bl;
	}

}
