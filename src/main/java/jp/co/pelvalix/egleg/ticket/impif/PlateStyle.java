/*
 * Holds a plate's state: its plate surfaces, separation line, sheet index, surface center offset,
 * repeated-sheet direction, work style, editable flag and a flag marking the template as
 * incompatible for layout preview. The surfaces are kept as an array behind the five accessors
 * that follow, and the boxed Integer, Double and Boolean values can also be null.
 */
package jp.co.pelvalix.egleg.ticket.impif;

/**
 * 刷版状態詳細
 * 
 * 
 */
public interface PlateStyle 
{
	/**
	 * 刷版面
	 * 
	 *  
	 */
	public abstract PlateSurface[] getPlateSurface() ;

	public abstract int getPlateSurfaceNum() ;

	/**
	 * Declared to throw IndexOutOfBoundsException for an index outside the held surfaces.
	 */
	public abstract PlateSurface getPlateSurface(int num) throws IndexOutOfBoundsException;

	/**
	 * Replaces all surfaces; declared to throw IllegalArgumentException on an array it rejects.
	 */
	public abstract void setPlateSurface(PlateSurface[] plateSurface) throws IllegalArgumentException;

	/**
	 * Appends one surface to those already held.
	 */
	public abstract void addPlateSurface(PlateSurface plateSurface) ;

	/**
	 * 印刷分版配置
	 * 
	 * @return 印刷分版配置
	 *  
	 */
	public abstract int[] getSeparationLine() ;

	/**
	 * 印刷分版配置を設定する。
	 * 
	 * @param separationLine 印刷分版配置
	 *  
	 */
	public abstract void setSeparationLine(int[] separationLine) ;

	/**
	 * 印刷index順序
	 * 
	 *  
	 */
	public abstract Integer getSheetIndex() ;

	/**
	 * 印刷index順序を設定する。
	 * 
	 *  
	 */
	public abstract void setSheetIndex(Integer newOrd) ;

	/**
	 * このサーフェスのプレート組版中心からの長さ
	 * 
	 *  
	 */
	public abstract Double getSurfaceCenterOffset() ;

	/**
	 * このサーフェスのプレート組版中心からの長さを設定する。
	 * 
	 *  
	 */
	public abstract void setSurfaceCenterOffset(Double surfaceCenterOffset) ;

	/**
	 * リピートシート方向
	 * 
	 *  
	 */
	public abstract String getRepeatedSheetDirection() ;

	/**
	 * リピートシート方向を設定する。
	 * 
	 *  
	 */
	public abstract void setRepeatedSheetDirection(String rsDirection) ;

	/**
	 * 用紙運用
	 * 
	 *  
	 */
	public abstract String getWorkStyle() ;

	/**
	 * 用紙運用を設定する。
	 * 
	 *  
	 */
	public abstract void setWorkStyle(String newValue) ;

	/**
	 * 処理対象用紙がadjustPageプロセスに対して編集可能であるか?
	 * 
	 *   
	 */
	public abstract Boolean getEditable() ;

	/**
	 * 処理対象用紙がadjustPageプロセスに対して編集可能であるかを設定する。
	 * 
	 *   
	 */
	public abstract void setEditable(Boolean newEditable) ;

	/**
	 * Layoutプレビューソフトで非互換PL台割であることを示すフラグ
	 */
  public Boolean getNotCompatible();

	/**
	 * Layoutプレビューソフトで非互換PL台割であることを示すフラグ
	 */
  public void setNotCompatible(Boolean b);

}
