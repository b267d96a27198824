package jp.co.pelvalix.egleg.ticket.impif;

/**
 * 通常アクセサリ
 * 
 * 
 */
public interface NormalAccessory
extends Accessory 
{
	/**
	 * 面・クリップを考慮していないアクセサリの占有範囲
	 *  
	 */
	public abstract double[] getClipBox() ;

	/**
	 * 面・クリップを考慮していないアクセサリの占有範囲を設定する。
	 *  
	 */
	public abstract void setClipBox(double[] clipBox) ;

	/**
	 * アクセサリデータのファイル
	 *   
	 */
	public abstract FileSpec getFileSpec() ;

	/**
	 * アクセサリデータのファイルを設定する。
	 *  
	 */
	public abstract void setFileSpec(FileSpec fileSpec) ;

	/**
	 * アクセサリの回転角度
	 * 
	 *  
	 */
	public abstract Double getRotateDeg() ;

	/**
	 * アクセサリの回転角度を設定する。
	 *  
	 */
	public abstract void setRotateDeg(Double rotateDeg) ;

	/**
	 * 通常アクセサリ種別
	 * 	 *  
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getAccessoryType()}.<br>
	 * Java type of retured value is String.<br>
	 * </p>
	 * @return 通常アクセサリ種別
	 * 
	 */
	public abstract String getAccessoryType() ;

	/**
	 * 通常アクセサリ種別を設定する。
	 * 	 *  
	 * </pre>
	 * 
	 */
	public abstract void setAccessoryType(String accesType) ;

	/**
	 * マーク配置情報
	 */
	public abstract void setMarkLocation(MarkLocation arg);

	/**
	 * Returns the mark location. It may be null if setMarkLocation was never called.
	 */
	public abstract MarkLocation getMarkLocation();

	/**
	 * Collation情報
	 *  
	 */
	public abstract CollationLocation getCollationLocation();

	/**
	 * Collation情報を設定する。
	 *  
	 */
	public abstract void setCollationLocation(CollationLocation newCollationLocation);


}
