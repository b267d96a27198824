/*
 * Holds text-variable and nombre-macro options for layout macro expansion, each via a getter and
 * setter.
 */
package jp.co.pelvalix.egleg.ticket.impif;

/**
 * 台割マクロ展開パラメータ
 * 
 * 
 */
public interface MacroExpansionParams 
{
	public abstract TextVariable getTextVariable() ;

	public abstract void setTextVariable(TextVariable newTextVariable) ;

	public abstract NombreMacro getNombreMacro() ;

	public abstract void setNobmreMacro(NombreMacro newNombreMacro) ;


}
