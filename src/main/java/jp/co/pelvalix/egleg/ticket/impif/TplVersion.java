/*
 * Records a layout template's creator and last modifier, their dates as Long values, and the data
 * schema version as an Integer.
 */
package jp.co.pelvalix.egleg.ticket.impif;

/**
 * 台割作成もしくは台割変更バージョン情報
 * 		LayoutTemplate作成者：TPL作成Intent発行ID
 * 		最終更新者：TPL更新Intent発行ID
 * 		TPL作成日時：TPL作成Intent到着日時(生成は印面Version制御強制処理開始日時)
 * 		TPL最終更新日時：TPL変更Intent到着日時(生成は印面Version制御強制処理完了日時)
 * 		DataSchemaVersion：DataIF Schemaバージョン

 * 
 */
public interface TplVersion
{
	public abstract String getCreator() ;

	public abstract void setCreator(String creator) ;

	/**
	 * Long rather than long, so a date may also be null.
	 */
	public abstract Long getCreatedDate() ;

	public abstract void setCreatedDate(Long createdDate) ;

	public abstract String getModifier() ;

	public abstract void setModifier(String modifier) ;

	public abstract Long getModifiedDate() ;

	public abstract void setModifiedDate(Long modifiedDate) ;

	/**
	 * Schema version, boxed like the dates.
	 */
	public abstract Integer getDataSchema() ;

	public abstract void setDataSchema(Integer dataSchema) ;

}
