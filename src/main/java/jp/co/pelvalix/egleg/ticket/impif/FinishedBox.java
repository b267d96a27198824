package jp.co.pelvalix.egleg.ticket.impif;

/**
 * Interface of FinishedBox intermediate class.
 */
public interface FinishedBox {

	/**
	 * Gets LocatingTarget
	 * @return LocatingTarget
	 */
	public String getLocatingTarget();

	/**
	 * Sets LocatingTarget
	 * @param target LocatingTarget
	 */
	public void setLocatingTarget( String target );

	/**
	 * Gets Offset
	 * @return Offset
	 */
	public double[] getOffset();

	/**
	 * Sets Offset
	 * @param offset Offset
	 */
	public void setOffset( double[] offset );

	/**
	 * Gets PositionX
	 * @return PositionX
	 */
	public String getPositionX();

	/**
	 * Sets PositionX
	 * @param positionX PositionX
	 */
	public void setPositionX( String positionX );

	/**
	 * Gets PositionY
	 * @return PositionY
	 */
	public String getPositionY();

	/**
	 * Sets PositionY
	 * @param positionY PositionY
	 */
	public void setPositionY( String positionY );

}
