package jp.co.pelvalix.egleg.coreofa;

import java.io.File;

import jp.co.pelvalix.egleg.coreutil.OLSystemInfo;
import jp.co.pelvalix.egleg.coreutil.OptionalFileException;
import jp.co.pelvalix.egleg.coreutil.ProfileList;

/**
 * Output settings for the OL System recorder, built on RecorderInformation.
 */
public class OLSystemInformation extends RecorderInformation implements OLSystemInfo {

    public OLSystemInformation(String dotGainCategory, File menuFile, File jobOption
            ) {
        super(dotGainCategory, menuFile, jobOption);
    }

    /**
     * @see jp.co.pelvalix.egleg.coreutil.OLSystemInfo#getDeviceLinkProfile()
     */
    @Override
    public ProfileList getDeviceLinkProfile() throws OptionalFileException {
        // "OL System" is the recorder name the base class uses to choose device link profiles.
        return createDeviceLinkProfile("OL System"
        );
    }

    /**
     * @see jp.co.pelvalix.egleg.coreutil.OLSystemInfo#getDisplayType(int)
     */
    public String getDisplayType(int id) throws OptionalFileException {

        String strDisplay = null;

        // Only id 1 is mapped; other ids return null.
        switch (id) {

            case 1:

                strDisplay = super.getDisplayType(1,
                    id);
                break;

            default:

                break;
        }

        return strDisplay;

    }

}
