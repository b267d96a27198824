/*
 * Pairs an int page ordinal with nombre text; NombreMacro holds an array of these.
 */
package jp.co.pelvalix.egleg.ticket.impif;

/**
 * 台割マクロのpageNombreFieldオプション
 * 
 * 
 */
public interface PageNombreField
{
	public abstract int getPageOrd() ;

	public abstract void setPageOrd(int newOrdinal) ;

	public abstract String getNombreText() ;

	public abstract void setNombreText(String newValue) ;


}
