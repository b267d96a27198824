package jp.co.pelvalix.egleg.ticket;

/**
 * Plate information Class for the retrieval or set settings of the Plate name. 
 * This is class to store color specifying information related to plate name.
 */
public class TicketPlateInfo {

	private String mPlateName = null;

	/** The Cyan value */
	private double mCyanValue = 0;

	/** The Mazenta value */
	private double mMazentaValue = 0;

	/** The Yellow value */
	private double mYellowValue = 0;

	/** The Black value */
	private double mBlackValue = 0;

	/**
	 * Getter of the plate name
	 * 
	 * @return mPlateName
	 */
	public String getPlateName() {
		return mPlateName;
	}

	/**
	 * Getter of the Cyan value
	 * 
	 * @return mCyanValue
	 */
	public double getCyanValue() {
		return mCyanValue;
	}

	/**
	 * Getter of the Mazenta value
	 * 
	 * @return mMazentaValue
	 */
	public double getMazentaValue() {
		return mMazentaValue;
	}

	/**
	 * Getter of the Yellow value
	 * 
	 * @return mYellowValue
	 */
	public double getYellowValue() {
		return mYellowValue;
	}

	/**
	 * Getter of the mBlackValue
	 * 
	 * @return mBlackValue
	 */
	public double getBlackValue() {
		return mBlackValue;
	}


	/**
	 * Values are joined by single spaces in C M Y K order, so 0.1, 0, 0.5, 1 gives "0.1 0.0 0.5
	 * 1.0".
	 */
	public String getCMYKString() {
		return String.valueOf(mCyanValue) + " " + String.valueOf(mMazentaValue) + " "
				+ String.valueOf(mYellowValue) + " " + String.valueOf(mBlackValue);
	}

	/**
	 * Setter of the Plate name.
	 * 
	 * @param plateName
	 *            : Plate Name
	 */
	public void setPlateName(String plateName) {
		this.mPlateName = plateName;
	}

	/**
	 * Setter of the Cyan Value.
	 * 
	 * @param cyan
	 *            : Cyan value
	 */
	public void setCyanValue(double cyan) {
		this.mCyanValue = cyan;
	}

	/**
	 * Setter of the mazenta Value.
	 * 
	 * @param mazenta
	 *            : mazenta value
	 */
	public void setMazentaValue(double mazenta) {
		this.mMazentaValue = mazenta;
	}

	/**
	 * Setter of the yellow Value.
	 * 
	 * @param yellow
	 *            : yellow value
	 */
	public void setYellowValue(double yellow) {
		this.mYellowValue = yellow;
	}

	/**
	 * Setter of the black Value.
	 * 
	 * @param black
	 *            : black value
	 */
	public void setBlackValue(double black) {
		this.mBlackValue = black;
	}

	/**
	 * Set the CMYK value
	 * 
	 * @param cyan
	 * @param mazenta
	 * @param yellow
	 * @param black
	 */

	public void setCMYKValue(double cyan, double mazenta, double yellow, double black) {
		this.mCyanValue = cyan;
		this.mMazentaValue = mazenta;
		this.mYellowValue = yellow;
		this.mBlackValue = black;
	}
}
