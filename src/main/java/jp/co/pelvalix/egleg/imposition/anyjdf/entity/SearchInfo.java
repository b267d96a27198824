/*
 * Holds the state of one RunList page lookup. Callers pass a single instance through the recursive
 * search, which reads and advances the offset and stores the page number, FileSpec and reservation
 * flag.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

/**
 * RunList用検索情報クラス
 * @see RunList#searchFileSpec(int, jp.co.pelvalix.egleg.imposition.anyjdf.entity.SearchInfo)
 * 
 */
public class SearchInfo {

	private FileSpec mFileSpec = null;
	private int mPageNo = 0;
	/**
	 * Running ordinal offset; each RunList stores it here before its children are searched.
	 */
	private int mCrtOrd = 0;
	private boolean mReservation = false;

	/**
	 * SearchInfo
	 */
	public SearchInfo() {
	}

	public FileSpec getFileSpec() {
		return this.mFileSpec;
	}

	public int getPageNo() {
		return this.mPageNo;
	}

	public int getCrtOrd() {
		return this.mCrtOrd;
	}

	public boolean getReservation() {
		return this.mReservation;
	}

	public void setFileSpec(FileSpec spec) {
		this.mFileSpec = spec;
	}

	public void setPageNo(int ord) {
		this.mPageNo = ord;
	}

	public void setCrtOrd(int ord) {
		this.mCrtOrd = ord;
	}

	public void setReservation(boolean flag) {
		this.mReservation = flag;
	}

}
