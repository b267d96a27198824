package jp.co.pelvalix.egleg.imposition;

/**
 * テンプレートのバージョン情報 (who created and last modified it, when, and its data schema).
 */
public interface VersionInfo {

	public String getCreator();

	/** @return the creation time in milliseconds */
	public Long getCreatedDate();

	public String getModifier();

	/** @return the time of the last modification in milliseconds */
	public Long getModifiedDate();

	/**
	 * Boxed like the dates, so the interface allows a null schema.
	 */
	public Integer getDataSchema();
}
