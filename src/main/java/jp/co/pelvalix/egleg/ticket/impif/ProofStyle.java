package jp.co.pelvalix.egleg.ticket.impif;

/**
 * プルーブ状態詳細
 * 
 * 
 */
public interface ProofStyle
{
	/**
	 * 印刷分版配置
	 * 
	 *	@return 印刷分版配置
	 *  
	 */
	public abstract int[] getSeparationLine() ;

	/**
	 * 印刷分版配置を設定する。
	 * 
	 *  
	 */
	public abstract void setSeparationLine(int[] separationLine) ;


}
