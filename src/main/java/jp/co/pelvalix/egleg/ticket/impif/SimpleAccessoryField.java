/*
 * Maps one field ID on a SimpleAccessory to its replacement text; TextVariable holds an array of
 * these.
 */
package jp.co.pelvalix.egleg.ticket.impif;

/**
 * 台割マクロのTextSymbolオプション
 * 
 */
public interface SimpleAccessoryField
{
	/**
	 * PLTemaplte記述のSimpleAccessory上のフィールドID
	 * </pre>
	 * <BR>
	 */
	public abstract String getFieldID() ;

	public abstract void setFieldID(String newFieldID) ;

	/**
	 * PLTemplate記述のSimpleAccessory上のフィールドのSubstituted Value
	 *  
	 */
	public abstract String getReplacedText() ;

	/**
	 * Sets the text returned by getReplacedText.
	 */
	public abstract void setReplacedText(String newText) ;


}
