package jp.co.pelvalix.egleg.ticket.impif;

/**
 * SCR全覆連動敷ページへのレジスタマーク・アクセサリ配置
 * 
 * 
 */
public interface SCRRegisterMark 
extends Accessory 
{
	/**
	 * 面・クリップを考慮しないアクセサリの占有範囲
	 *  
	 */
	public abstract double[] getClipBox() ;

	/**
	 * 面・クリップを考慮しないアクセサリの占有範囲を設定する。
	 *  
	 */
	public abstract void setClipBox(double[] clipBox) ;

	/**
	 * ページ注目版配置位置
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getPageLocation()}.<br>
	 * Java type of retured value is int[].<br>
	 * </p>
	 * @return ページ注目版配置位置
	 * 
	 */
	public abstract int[] getPageLocation() ;

	/**
	 * ページ注目版配置位置を設定する。
	 * </pre>
	 * <p>
	 * Operation {@link #setPageLocation(int[])}.<br>
	 * Java type of ページ注目版配置位置is int[].<br>
	 * </p>
	 * @param pageLocation ページ注目版配置位置
	 * 
	 */
	public abstract void setPageLocation(int[] pageLocation) ;

	/**
	 * アクセサリデータのファイル
	 *  
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getFileSpec()}.<br>
	 * Java type of retured value is FileSpec.<br>
	 * </p>
	 * @return アクセサリデータのファイル
	 * 
	 */
	public abstract FileSpec getFileSpec() ;

	/**
	 * アクセサリデータのファイルを設定する。
	 *  
	 * </pre>
	 * <p>
	 * Operation {@link #setFileSpec(FileSpec)}.<br>
	 * Java type of アクセサリデータのファイルis FileSpec.<br>
	 * </p>
	 * @param fileSpec アクセサリデータのファイル
	 * 
	 */
	public abstract void setFileSpec(FileSpec fileSpec) ;

	/**
	 * オリジナルのFileSpec
	 *  
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getOriginalFileSpec()}.<br>
	 * Java type of retured value is FileSpec.<br>
	 * </p>
	 * @return オリジナルのFileSpec
	 * 
	 */
	public abstract FileSpec getOriginalFileSpec() ;

	/**
	 * オリジナルFileSpecを設定する。
	 * </pre>
	 * <p>
	 * Operation {@link #setOriginalFileSpec(FileSpec)}.<br>
	 * Java type of オリジナルFileSpecis FileSpec.<br>
	 * </p>
	 * @param originalFileSpec オリジナルFileSpec
	 * 
	 */
	public abstract void setOriginalFileSpec(FileSpec originalFileSpec) ;

	/**
	 * レプリカ画像化ファイル
	 *  
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getReplicaFileSpec()}.<br>
	 * Java type of retured value is FileSpec.<br>
	 * </p>
	 * @return レプリカ画像化ファイル
	 * 
	 */
	public abstract FileSpec getReplicaFileSpec() ;

	/**
	 * レプリカ画像化ファイルを設定する。
	 *  
	 * </pre>
	 * <p>
	 * Operation {@link #setReplicaFileSpec(FileSpec)}.<br>
	 * Java type of レプリカ画像化ファイルis FileSpec.<br>
	 * </p>
	 * @param replicaFileSpec レプリカ画像化ファイル
	 * 
	 */
	public abstract void setReplicaFileSpec(FileSpec replicaFileSpec) ;


	/**
	 * マーク配置X方向位置
	 *  
	 */
	public abstract String getPositionX() ;

	/**
	 * マーク配置X方向位置を設定する。
	 *  
	 * </pre>
	 * <p>
	 * Operation {@link #setPositionX(String)}.<br>
	 * Java type of マーク配置X方向位置is String.<br>
	 * </p>
	 * @param positionX マーク配置X方向位置
	 * 
	 */
	public abstract void setPositionX(String positionX) ;

	/**
	 * マーク配置Y方向位置
	 *  
	 */
	public abstract String getPositionY() ;

	/**
	 * マーク配置Y方向位置を設定する。
	 *  
	 * </pre>
	 * <p>
	 * Operation {@link #setPositionY(String)}.<br>
	 * Java type of マーク配置Y方向位置is String.<br>
	 * </p>
	 * @param positionY マーク配置Y方向位置
	 * 
	 */
	public abstract void setPositionY(String positionY) ;
	
	/**
	 * マーク配置情報
	 *  
	 */
	public abstract void setMarkLocation(MarkLocation newMarkLocation);
  
	/**
	 * Returns the mark location. It may be null if none was set. The positionX and positionY
	 * fields are held separately.
	 */
	public abstract MarkLocation getMarkLocation();

}
