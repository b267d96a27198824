/*
 * Describes one object placed on a surface: clip box and CTM relative to the surface origin, trim
 * box, dot-gain and overprint flags, offset-control and exposure-control pools, bottling info and
 * a source clip path. Surface keeps an array of these, and MarkObject extends the type with
 * ordering and an accessory. The flags are Boolean, so each can also be null.
 */
package jp.co.pelvalix.egleg.ticket.impif;

/**
 * 
 * ページへの配置オブジェクトIF
 * 
 * 
 */
public interface PlacedObject 
{
	/**
	 * 面・クリップを考慮しないPage断片の占有範囲
	 * 
	 *  
	 */
	public abstract double[] getClipBox() ;

	/**
	 * 面・クリップを考慮しないPage断片の占有範囲を設定する。
	 * 
	 *  
	 */
	public abstract void setClipBox(double[] clipBox) ;

	/**
	 * サーフェス座標原点を基準とするPage断片の配置CTM
	 * 
	 *  
	 */
	public abstract double[] getCTM() ;

	/**
	 * サーフェス座標原点を基準とするPage断片の配置CTMを設定する。
	 * 
	 *  
	 */
	public abstract void setCTM(double[] ctm) ;

	/**
	 * このクリップがdot gain値積算処理の対象となるか調べる
	 * 
	 *   
	 */
	public abstract Boolean getDotGain() ;

	/**
	 * このクリップがdot gain値積算処理の対象となるかを設定する。
	 * 
	 *   
	 */
	public abstract void setDotGain(Boolean newDotGain) ;

	/**
	 * 処理対象Pageの印刷メディアに対する黄Offset調整値 & 減力mask
	 * 
	 *   
	 */
	public abstract OffsetControlPool getOffsetControlPool() ;

	/**
	 * 処理対象Pageの印刷メディアに対する黄Offset調整値 & 減力maskを設定する。
	 * 
	 *   
	 */
	public abstract void setOffsetControlPool(OffsetControlPool newOffsetControlPool) ;

	/**
	 * 処理対象Pageの印刷メディアに対する減力量 & 濃度調整量 & 出力分版
	 * 
	 *   
	 */
	public abstract ExposureControlPool getExposureControlPool() ;

	/**
	 * 処理対象Pageの印刷メディアに対する減力量 & 濃度調整量 & 出力分版を設定する。
	 * 
	 *   
	 */
	public abstract void setExposureControlPool(ExposureControlPool newExposureControlPool) ;

	/**
	 * 面内矩形トリムオブジェクト
	 * 
	 *  
	 */
	public abstract double[] getTrimBox() ;

	/**
	 * 面内矩形トリムオブジェクトを設定する。
	 * 
	 *  
	 */
	public abstract void setTrimBox(double[] trimBox) ;

	/**
	 * このクリップがオーバプリント対象であるか調べる
	 * 
	 *   
	 */
	public abstract Boolean getIsOverPrint() ;

	/**
	 * このクリップがオーバプリント対象であるかを設定する。
	 * 
	 *   
	 */
	public abstract void setIsOverPrint(Boolean newIsOverPrint) ;

	/**
	 * このモノが瓶落ちオブジェクトとして扱うための情報
	 *  
	 */
	public abstract void setBottlingInfo(BottlingInfo newBottlingInfo) ;

	/**
	 * Read counterpart of setBottlingInfo above.
	 */
	public abstract BottlingInfo getBottlingInfo() ;
	
	/**
	 * Layoutプレビュー機能のためのクリップ情報
	 */
  public String getSourceClipPath();
  /**
   * Stores the path string returned by getSourceClipPath; it is a plain String with no declared
   * format.
   */
  public void setSourceClipPath(String p);
}
