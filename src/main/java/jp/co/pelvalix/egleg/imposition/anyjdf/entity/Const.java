/*
 * Integer codes for two targets and for choosing the document or mark run list; ContentObjectList
 * passes DOCUMENT_RUNLIST to its Surface.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

public class Const {	
	public static final int TO_IMP_JDF    = 0;
	public static final int TO_PREPS_JDF  = 1;
	
	public static final int DOCUMENT_RUNLIST = 0;
	public static final int MARK_RUNLIST = 1;

}
