package jp.co.pelvalix.egleg.ticket.impif;

/**
 * 抜き図状(外形寸法)
 * 
 * 
 */
public interface PaperFrame 
{
	/**
	 * 四方の余白を含む媒体の外形寸法
	 *  
	 */
	public abstract double[] getPaperBox() ;

	/**
	 * 四方の余白を含む媒体の外形寸法を設定する。
	 *  
	 */
	public abstract void setPaperBox(double[] pBox) ;


}
