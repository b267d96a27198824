package jp.co.pelvalix.egleg.ticket.impif;

/**
 * Interface of FinishedFrame intermediate class.
 */
public interface FinishedFrame {

	/**
	 * Gets BleedBox
	 * @return BleedBox
	 */
	public double[] getBleedBox();

	/**
	 * Sets BleedBox
	 * @param bleedBox BleedBox
	 */
	public void setBleedBox( double[] bleedBox );

	/**
	 * Gets FinishedBox
	 * @return FinishedBox
	 */
	public double[] getFinishedBox();

	/**
	 * Sets FinishedBox
	 * @param finishedBox FinishedBox
	 */
	public void setFinishedBox( double[] finishedBox );
}
