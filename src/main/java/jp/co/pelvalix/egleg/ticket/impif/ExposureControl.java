package jp.co.pelvalix.egleg.ticket.impif;

/**
 * Interface of ExposureControl intermediate class.
 */
public interface ExposureControl {

    /**
     * Get SeparationName
     * @return Separation name
     */
    public String getSeparationName();

    /**
     * SeparationName setting
     * @param separationName Separation name
     */
    public void setSeparationName(String separationName);

    /**
     * Gets the absolute URL of the external file of a dot gain correction curve
     * @return DotGainURL
     */
    public String getDotGainURL();

    /**
     * Sets the absolute URL of the external file of a dot gain correction curve
     * @param dotGainURL DotGainURL
     */
    public void setDotGainURL(String dotGainURL);

    /**
     * getExposureOrd
     * @return	ExposureOrd
     */
    public Integer getExposureOrd();

    /**
     * setExposureOrd
     * @param value		ExposureOrd
     */
    public void setExposureOrd(Integer value);

}
