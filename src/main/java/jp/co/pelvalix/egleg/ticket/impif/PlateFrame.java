package jp.co.pelvalix.egleg.ticket.impif;

/**
 * 組版状(外形寸法)
 * 
 * 
 */
public interface PlateFrame 
{
	/**
	 * 四方の余白を含む刷版の外形寸法
	 * </pre>
	 * <BR>
	 * @return 四方の余白を含む刷版の外形寸法
	 * 
	 */
	public abstract double[] getPlateBox() ;

	/**
	 * 四方の余白を含む刷版の外形寸法を設定する。
	 * </pre>
	 * <p>
	 * <BR>
	 * @param plateBox 四方の余白を含む刷版の外形寸法
	 * 
	 */
	public abstract void setPlateBox(double[] plateBox) ;


}
