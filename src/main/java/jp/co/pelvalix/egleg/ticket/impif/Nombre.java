/*
 * An Accessory describing a number mark: its unclipped width and height, image file, rotation in
 * degrees, X and Y position strings, offset from the page or surface position, and page location.
 * Position strings are plain String values, and nothing in this interface ties them to the
 * constants below.
 */
package jp.co.pelvalix.egleg.ticket.impif;

/**
 * 
 * 実装IF 文字ナンバーIF
 * 
 * 
 */
public abstract interface Nombre 
extends Accessory 
{
	/**
	 * Position keywords; Media defines the same Left, Right, Top and Bottom strings as separate
	 * direction constants, so the two sets compare equal but are not shared.
	 */
	public static final String POSITION_LEFT = "Left";
	public static final String POSITION_CENTER = "Center";
	public static final String POSITION_RIGHT = "Right";
	public static final String POSITION_TOP = "Top";
	public static final String POSITION_BOTTOM = "Bottom";

	/**
	 * 面・クリップを考慮していないナンバーの占有範囲の幅・高さ
	 * 
	 *  
	 */
	public abstract double[] getClipSize() ;

	/**
	 * 面・クリップを考慮していないナンバーの占有範囲の幅・高さを設定する。
	 * 
	 *  
	 */
	public abstract void setClipSize(double[] clipSize) ;

	/**
	 * 画像ファイル
	 * 
	 *  
	 */
	public abstract FileSpec getFileSpec() ;

	/**
	 * 画像ファイルを設定する。
	 * 
	 *  
	 */
	public abstract void setFileSpec(FileSpec newFS) ;

	/**
	 * 回転角度
	 * 
	 *  
	 */
	public abstract Double getRotateDeg() ;

	/**
	 * 回転角度を設定する。
	 * 
	 *  
	 */
	public abstract void setRotateDeg(Double rotateDeg) ;

	/**
	 * X位置
	 * 
	 *  
	 */
	public abstract String getPositionX() ;

	/**
	 * X位置を設定する。
	 * 
	 *  
	 */
	public abstract void setPositionX(String newValue) ;

	/**
	 * Y位置
	 * 
	 *  
	 */
	public abstract String getPositionY() ;

	/**
	 * Y位置を設定する。
	 * 
	 *  
	 */
	public abstract void setPositionY(String newValue) ;

	/**
	 * ページ・サーフェス位置からのオフセット
	 * 
	 *  
	 */
	public abstract double[] getOffset() ;

	/**
	 * ページ・サーフェス位置からのオフセットを設定する。
	 * 
	 *  
	 */
	public abstract void setOffset(double[] newValue) ;

	/**
	 * ページの配置位置
	 * 
	 *  
	 */
	public abstract int[] getPageLocation() ;

	/**
	 * ページの配置位置を設定する。
	 * 
	 *  
	 */
	public abstract void setPageLocation(int[] pageLocation) ;


}
