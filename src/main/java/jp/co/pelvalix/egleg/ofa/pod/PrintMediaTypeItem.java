/*
 * Holds one media type entry as four string fields (gsm, trans-profile, width and height), each
 * kept through the inherited get and set under its key constant, so each getter returns what the
 * paired setter stored.
 */
package jp.co.pelvalix.egleg.ofa.pod;

/**
 *
 * This is a bean representing each media type item constructing
 * rpe:print:mediatype parameter.
 */
public class PrintMediaTypeItem extends PodItem{
    // ----------------------------------------------------------
    // Static UIConst Declarations
    // ----------------------------------------------------------
    private static final String FIELD_GSM = "gsm";
    /**
     * The stored key contains a hyphen even though the accessors are named TransProfile, so the
     * key string is what get and set actually use.
     */
    private static final String FIELD_TRANS_PROFILE = "trans-profile";
    private static final String FIELD_WIDTH = "width";
    private static final String FIELD_HEIGHT = "height";

    // ----------------------------------------------------------
    // Public Methods
    // ----------------------------------------------------------
	public String getGsm() {return get(FIELD_GSM);}
	public void setGsm(String gsm) {set(FIELD_GSM, gsm);}

	public String getTransProfile() {return get(FIELD_TRANS_PROFILE);}
	public void setTransProfile(String transProfile) {set(FIELD_TRANS_PROFILE, transProfile);}

	public String getWidth() {return get(FIELD_WIDTH);}
	public void setWidth(String width) {set(FIELD_WIDTH, width);}

	public String getHeight() {return get(FIELD_HEIGHT);}
	public void setHeight(String height) {set(FIELD_HEIGHT, height);}
}
