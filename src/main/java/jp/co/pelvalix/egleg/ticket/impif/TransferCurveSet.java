package jp.co.pelvalix.egleg.ticket.impif;

/**
 * LayoutTemplate適用用のTransferCurveセット登録インターフェース
 * 
 *  
 */
public interface TransferCurveSet
{
	/**
	 * 定義済CTM
	 * @return TransferCurveセット登録用CTM
	 */
	public abstract double[] getCTM() ;

	/**
	 * 定義済CTMを設定する。
	 * @param ctm TransferCurveセット登録用CTM
	 */
	public abstract void setCTM(double[] ctm) ;

	/**
	 * カーブの名前
	 * TPL作成元依頼dataにより提供される
	 * @return カーブの名前
	 */
	public abstract String getName() ;

	/**
	 * カーブの名前を設定する。
	 * TPL作成元依頼dataにより提供される
	 * @param name カーブの名前
	 */
	public abstract void setName(String name) ;


}
