package jp.co.pelvalix.egleg.ticket.impif;

/**
 * 
 * Layout生成パラメータ
 * 
 */
public interface LayoutCreationParams 
{
	/**
	 * Layout生成時にMediaのPageBoxをContentPageBoxとする
	 *  
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getFitContentPage()}.<br>
	 * Java type of retured value is boolean.<br>
	 * </p>
	 * @return Layout生成時にMediaのPageBoxをContentPageBox
	 * 
	 */
	public abstract boolean getFitContentPage() ;

	/**
	 * Layout生成時にMediaのPageBoxをContentPageBoxとする
	 *  
	 * </pre>
	 * <p>
	 * Operation {@link #setFitContentPage(boolean)}.<br>
	 * Java type of Layout生成時にMediaのPageBoxをContentPageBoxis boolean.<br>
	 * </p>
	 * @param isFitPage Layout生成時にMediaのPageBoxをContentPageBox
	 * 
	 */
	public abstract void setFitContentPage(boolean isFitPage) ;

}
