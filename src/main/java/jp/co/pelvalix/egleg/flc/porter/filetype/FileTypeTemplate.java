/*
 * Base implementation of FileType: every type predicate answers false and the extension is empty,
 * so a subclass overrides only what identifies it. Five boolean fields hold per-instance
 * processing flags set through the setters. The composite predicates combine those flags with the
 * subclass's type answers.
 */
package jp.co.pelvalix.egleg.flc.porter.filetype;

/**
 * FileTypeの基底クラス
 * 
 * */
public class FileTypeTemplate implements FileType {

	/**
	 * Set by setRIPed and read by isRIPed, isRIPedPDL and isRIPedPDF; it is false until set.
	 */
	private boolean mIsRIPed;

	private boolean mIsOutlined = false;

	private boolean mIsDSCreate;

	private boolean mIsExport;

	private boolean mIsPurifiedPDF = false;

	/*
	 * @see jp.co.pelvalix.egleg.flc.porter.filetype.FileType#getFileName()
	 */
	public String getFileName() {
		// Null means the type has no fixed name and is matched by extension in
		// FileTypeUtil.toFileType.
		return null;
	}

	public String getMostSuitableExtention() {
		return "";
	}

	public String[] getSuitableExtentionArray() {
		// Builds the array from the overridden getMostSuitableExtention, so a subclass that sets
		// only its extension gets a one-entry array; the empty default gives {""}.
		return new String[] { getMostSuitableExtention() };
	}

	public boolean isTemplate() {
		return false;
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.flc.porter.filetype.FileType#isProperty()
	 */
	public boolean isProperty() {
		return false;
	}

	public boolean isPropertySummary() {
		return false;
	}

	
	public boolean isLock() {
		return false;
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.flc.porter.filetype.FileType#isPS()
	 */
	public boolean isPS() {
		return false;
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.flc.porter.filetype.FileType#isEPS()
	 */
	public boolean isEPS() {
		return false;
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.flc.porter.filetype.FileType#isPDF()
	 */
	public boolean isPDF() {
		return false;
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.flc.porter.filetype.FileType#isJTF()
	 */
	public boolean isJTF() {
		return false;
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.flc.porter.filetype.FileType#isJDF()
	 */
	public boolean isJDF() {
		return false;
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.flc.porter.filetype.FileType#isTIF()
	 */
	public boolean isTIF() {
		return false;
	}

	public boolean isMaster() {
		return false;
	}

	public boolean isList() {
		return false;
	}
	
	public boolean isImpositionProperty(){
		return false;
	}

	public boolean isUnknown() {
		return false;
	}

	public boolean isPDL() {
		// Calls the overridable predicates, so the answer follows the subclass; among the
		// FileTypePool types only PS, EPS and PDF make it true.
		return isPS() || isEPS() || isPDF();
	}

	
	public boolean isRIPedPDL() {
		// Needs both the flag and a PDL type: a TIF instance after setRIPed(true) reports isRIPed
		// true but isRIPedPDL false.
		return mIsRIPed && isPDL();
	}

	
	public boolean isRIPedPDF() {
		return mIsRIPed && isPDF();
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.flc.porter.filetype.FileType#setRIPed(boolean)
	 */
	public void setRIPed(boolean riped) {
		mIsRIPed = riped;
	}

	public boolean isDCS(){
		return false;
	}

	public boolean isCopyDot() {
		// True for the master and DCS types from FileTypePool.
		return isMaster() || isDCS();
	}

	public void setOutlined(boolean outline) {
		mIsOutlined = outline;
	}

	
	public boolean isOutlinePDL() {
		return mIsOutlined && isPDL();
	}

	public boolean isOutlinePDF() {
		return mIsOutlined && isPDF();
	}

	public void setIsDSCreate(boolean isDSCreate) {
		mIsDSCreate = isDSCreate;

	}

	public boolean isDSCreate() {
		return mIsDSCreate;
	}

	public void setIsExport(boolean isExport) {
		mIsExport = isExport;
	}

	public boolean isExport() {
		return mIsExport;
	}

	public boolean isOutline() {
		return mIsOutlined;
	}

	public boolean isRIPed() {
		return mIsRIPed;
	}

	public boolean isPurifiedPDF() {
		return mIsPurifiedPDF;
	}

	public void setIsPurifiedPDF(boolean isPurifiedPDF) {
		mIsPurifiedPDF = isPurifiedPDF;
	}

}
