package jp.co.pelvalix.egleg.flc.porter.filetype;

/**
 * Describes a file category; implementations in FileTypePool say which is*() check is true and
 * which extensions match.
 */
public interface FileType {

	/** 
	 * 固定的なファイル名
	 * 固定的なファイル名を持たない場合はnull
	 * @return String
	 */
	String getFileName();
	/** 推奨する拡張子 ドットは含まない */
	String getMostSuitableExtention();
	/**
	 * 対応するファイルのの拡張子群.
	 * ドットは含まない
	 * @return
	 */
	String[] getSuitableExtentionArray();

	public boolean isTemplate();
	public boolean isProperty();
	public boolean isPropertySummary();
	public boolean isLock();
	public boolean isPS();
	public boolean isEPS();
	public boolean isPDF();
	public boolean isJTF();
	public boolean isJDF();
	public boolean isTIF();
	public boolean isMaster();
	public boolean isList();
	/** 
	 * impositionプロパティファイルか
	 * 
	 * @return boolean
	 */
	public boolean isImpositionProperty();
	/** 
	 * 不明なファイルか
	 * 
	 * @return boolean
	 */
	public boolean isUnknown();

	/**
	 * PSまたはEPSまたはPDF
	 * @return
	 */
	public boolean isPDL();

	/**
	 * RIP済み
	 * @return
	 */
	public boolean isRIPedPDL();

	/**
	 * RIP済み
	 * @return
	 */
	public boolean isRIPedPDF();

	public boolean isDCS();

	public boolean isCopyDot();

	/**
	 * Only RIP, outline, DS-create, export and purified flags are mutable state, set by
	 * FileTypeUtil after detection.
	 */
	public void setRIPed(boolean riped);

	public void setOutlined(boolean outline);

	/** 
	 * 
	 * アウトライン済み PDLの場合
	 * 
	 * @return boolean
	 */
	public boolean isOutlinePDL();
	/** 
	 * 
	 * アウトライン済みか
	 * 
	 * @return boolean
	 */
	public boolean isOutlinePDF();
	/** 
	 * 
	 * setIsDSCreate セッター
	 * 
	 * @param isDSCreate
	 * boolean
	 */
	public void setIsDSCreate(boolean isDSCreate);
	/** 
	 * 
	 * isDSCreate ゲッター
	 * 
	 * @return boolean
	 */
	public boolean isDSCreate();

	/** 
	 * 
	 * setIsExport セッター
	 * 
	 * @param isExport
	 * boolean
	 */
	public void setIsExport(boolean isExport);
	/** 
	 * 
	 * isExport ゲッター
	 * 
	 * @return boolean
	 */
	public boolean isExport();

	/** 
	 * 
	 * {@link #setOutlined(boolean)} による結果のエイリアス
	 * 
	 * @return boolean
	 */
	public boolean isOutline();

	/** 
	 * 
	 * {@link #setRIPed(boolean)} による結果のエイリアス
	 * 
	 * @return boolean
	 */
	public boolean isRIPed();

	/** 
	 * 
	 * {@link #setIsPurifiedPDF(boolean)} による結果のエイリアス
	 * 
	 * @return boolean
	 */
	public boolean isPurifiedPDF();

	/** 
	 * 
	 * setIsPurifiedPDF セッター
	 * 
	 * @param isPurifiedPDF
	 * boolean
	 */
	public void setIsPurifiedPDF(boolean isPurifiedPDF);
}
