/*
 * Specializes RecorderInformation for one output kind. Its device link profile is created by the
 * inherited factory with the string "DOT-TIFF", and getDisplayType answers only id 1.
 */
package jp.co.pelvalix.egleg.coreofa;

import java.io.File;

import jp.co.pelvalix.egleg.coreutil.DotTiffOutInfo;
import jp.co.pelvalix.egleg.coreutil.OptionalFileException;
import jp.co.pelvalix.egleg.coreutil.ProfileList;

public class DotTiffOutInformation extends RecorderInformation implements DotTiffOutInfo {

    public DotTiffOutInformation(String strGainCategory, File menu, File jobOption) {
        super(strGainCategory, menu, jobOption);
    }

    /**
     * @see jp.co.pelvalix.egleg.coreutil.DotTiffOutInfo#getDeviceLinkProfile()
     */
    @Override
    public ProfileList getDeviceLinkProfile() throws OptionalFileException {
        return createDeviceLinkProfile("DOT-TIFF"
        );
    }

    /**
     * @see jp.co.pelvalix.egleg.coreutil.DotTiffOutInfo#getDisplayType(int)
     */
    public String getDisplayType(int id) throws OptionalFileException {

        String strDisplay = null;

        // Only id 1 is answered, by delegating to the inherited two-argument method as (1, 1); any
        // other id, for example 2 or 0, falls to default and returns null.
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
