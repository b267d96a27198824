package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

/**
 * Interface of SetGroup or Signature
 */
public interface SigGroupElement {
	/**
	 * 
	 * @return MaxPageNo of this element
	 */
	int getMaxPageNo();
}
