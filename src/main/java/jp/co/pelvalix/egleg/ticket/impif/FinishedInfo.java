package jp.co.pelvalix.egleg.ticket.impif;

/**
 * Interface of FinishedInfo intermediate class.
 */
public interface FinishedInfo {

	/**
	 * Sets the location targets.
	 * @param locatingTarget the location targets.
	 */
	public void setLocatingTarget( String locatingTarget );

	/**
	 * Sets the PageOffset.  ( or the offset ? )
	 * @param offset PagesOffset ( or the offset ? )
	 */
	public void setOffset( double [] offset );

	/**
	 * Sets the position of the X-Axis
	 * @param positionX The position of the X-Axis
	 */
	public void setPositionX( String positionX );

	/**
	 * Sets the position of the Y-Axis
	 * @param positionY The position of the Y-Axis
	 */
	public void setPositionY( String positionY );

	/**
	 * Gets the location targets.
	 * @return String the location targets
	 */
	public String getLocationgTarget();

	/**
	 * Gets the PageOffset.  ( or the offset ? )
	 * @return PagesOffset  ( or the offset ? )
	 */
	public double [] getOffset();

	/**
	 * Gets the position of the X-Axis
	 * @return String coordinate system of the X-Axis
	 */
	public String getPositionX();
	/**
	 * Gets the position of the Y-Axis
	 * @return String coordinate system of the Y-Axis
	 */
	public String getPositionY();
}
