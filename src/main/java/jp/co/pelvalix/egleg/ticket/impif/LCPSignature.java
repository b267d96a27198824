package jp.co.pelvalix.egleg.ticket.impif;

/**
 * Interface of LCPSignature intermediate class.
 */
public interface LCPSignature extends LCPLayoutPart {

	/**
	 *  Gets all of LCPSheetRef.
	 * instance matrix.
	 * @return the LCPSheetRef.
	 * @see LCPSheetRef
	 */
	public LCPSheetRef[] getLCPSheetRef();

	/**
	 * Get LCPSheetRef from an array, using index.
	 * @param idx index.
	 * @return LCPSheetRef
	 * @see LCPSheetRef
	 */
	public LCPSheetRef getLCPSheetRef(int idx);

	/**
	 * Get the number of LCPSheetRef.
	 * @return LCPSheetRef the number of the element
	 * @see LCPSheetRef
	 */
	public int getLCPSheetRefNum();

	/**
	 * Sets the LCPSheetRef array.
	 * @param sheetRef array of LCPSheetRef.
	 * @see LCPSheetRef
	 */
	public void setLCPSheetRef(LCPSheetRef[] sheetRef) throws IllegalArgumentException;

	/**
	 * Add LCPSheetRef to LCPSheerRef elements.
	 * @param sheetRef LCPSheetRef
	 * @see LCPSheetRef
	 */
	public void addLCPSheetRef(LCPSheetRef sheetRef);

	/**
	 * Gets the signature of the number of minutes.
	 * @return the signatures of the number
	 */
	public Integer getAmount();

    /**
     * Sets the signature of the quantity.
     * @param amount signature: the Quantity
     */
	public void setAmount(Integer amount);

    /**
     * Gets whether or not the multiplied automatically if adding another to the pool.
     * @return (true): automated
     */
	public Boolean getAutomated();

    /**
     * Sets whether or not the multiplied automatically if adding another to the pool.
     * @param automated Whether or not the replicator automatically
     */
	public void setAutomated(Boolean automated);
}
