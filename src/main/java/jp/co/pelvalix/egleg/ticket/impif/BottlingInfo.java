package jp.co.pelvalix.egleg.ticket.impif;

/**
 * Interface of intermediate Bottling Info class.
 */
public interface BottlingInfo {

	/**
	 * Gets the Center location.
	 * @return (double[]) center：Center Xy
	 */
	public double[] getCenter ();
	
	/**
	 * Sets the Center location.
	 * @param (double[]) center：Center Xy
	 */
	public void setCenter ( double[] center );

	/**
	 * Gets the RotateDegree.
	 * @return (double) rotateDeg：RotateDegree
	 */
	public double getRotateDeg ();
	
	/**
	 * Sets the RotateDegree.
	 * @param (double) rotateDeg：RotateDegree
	 */
	public void setRotateDeg ( double rotateDeg );
}
