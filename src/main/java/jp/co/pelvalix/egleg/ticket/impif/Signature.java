/*
 * Holds a signature's Integer index and its Sheets, with array, count, indexed, replacing and
 * appending accessors; Sheet links back through getParentSignature.
 */
package jp.co.pelvalix.egleg.ticket.impif;

/**
 * 実装IF 折り信IF
 * 
 * 
 */
public interface Signature 
{
	public abstract Integer getSignatureIndex() ;

	public abstract void setSignatureIndex(Integer newValue) ;

	public abstract Sheet[] getSheet() ;

	public abstract int getSheetNum() ;

	public abstract Sheet getSheet(int idx) throws IndexOutOfBoundsException;

	public abstract void setSheet(Sheet[] sheet) throws IllegalArgumentException;

	public abstract void addSheet(Sheet sheet) ;


}
