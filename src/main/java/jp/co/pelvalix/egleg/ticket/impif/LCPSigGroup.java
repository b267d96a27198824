package jp.co.pelvalix.egleg.ticket.impif;

/**
 * Interface of LCPSigGroup intermediate class.
 */
public interface LCPSigGroup extends LCPLayoutPart {

	/**
	 * Gets the PageDistributionScheme.
	 * @return PageDistributionScheme
	 */
	public String getPageDistributionScheme();

	/**
	 * Sets the Page Distribution Scheme.
	 * @param pageDistributionScheme PageDistributionScheme
	 */
	public void setPageDistributionScheme( String pageDistributionScheme );

	/**
	 * Gets HasCover
	 * @return Enabled cover or not.
	 */
	public Boolean getHasCover();

	/**
	 * Sets HasCover
	 * @param hasCover certain.
	 */
	public void setHasCover(Boolean hasCover);

	/**
	 * Gets an array of LCPSignature.
	 * @return the LCPSignature elements.
	 * @see LCPSignature
	 */
	public LCPSignature [] getLCPSignature();

	/**
	 * Add one more element to the elements of LCPSignature/
	 * @param newLCPSignature LCPSignature elements
	 * @see LCPSignature
	 */
	public void addLCPSignature( LCPSignature newLCPSignature );

	/**
	 * Sets LCPSignature array.
	 * @param newLCPSignature LCPSignature array
	 * @see LCPSignature
	 */
	public void setLCPSignature( LCPSignature [] newLCPSignature );

 	/**
 	 * Sets the Creep info.
 	 * @param creep creep info.
 	 */
	public void setCreep( Creep creep );

 	/**
 	 * Gets the Creep info.
 	 * @return creep info.
 	 */
 	public Creep getCreep();

 	/**
 	 * Adds one more Creep info.
 	 * @param creep creep info.
 	 */
	public void addCreep( Creep creep );
  }
