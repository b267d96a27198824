package jp.co.pelvalix.egleg.ticket.impif;

/**
 * Interface of LCPSheetRef intermediate class.
 */
public interface LCPSheetRef {

	/**
	 *  Gets the rRef
	 * @return rRef
	 */
	public String getRRef();

	/**
	 *  Sets the rRef
	 * @param rRef rRef
	 */
	public void setRRef( String rRef );

	/**
	 * Get the Amount
	 * @return Amount
	 */
	public Integer getAmount();

    /**
     * Set the Amount
     * @param amount Amount
     */
	public void setAmount( Integer amount );

}
