package jp.co.pelvalix.egleg.ticket.impif;

/**
 * Interface of ExposureControlPool intermediate class.
 */
public interface ExposureControlPool {

	/**
	 * ExposureControl is acquired.
	 * @return The ExposureControl The array
	 */
	public ExposureControl[] getExposureControl();

	/**
	 * Corresponds to indexExposureControl To acquire
	 * @param index The Array index
	 * @return ExposureControl
	 *
	 */
	public ExposureControl getExposureControl(int index);

	/**
	 * ExposureControlSeek the total number.
	 * @return ExposureControlThe total number of
	 */
	public int getExposureControlNum();

	/**
	 * ExposureControlSet to.
	 * @param newExposureControl ExposureControlThe array
	 *
	 */
	public void setExposureControl(ExposureControl[] newExposureControl);

	/**
	 * ExposureControlAdding.
	 * @param newExposureControl ExposureControl
	 */
	public void addExposureControl(ExposureControl newExposureControl);
}
