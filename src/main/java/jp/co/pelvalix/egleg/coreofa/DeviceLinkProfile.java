/*
 * Presents a DlProfileParser, built from a file and a type string, as a ProfileList. The CMYK,
 * gray and RGB lists and the gray check pass straight through to the parser. load and the two name
 * lookups wrap any OfaException in an OptionalFileException carrying 4, so every failure from this
 * class reports the same value. The target ICC getters are not backed by the parser at all.
 */
package jp.co.pelvalix.egleg.coreofa;

import java.io.File;

import jp.co.pelvalix.egleg.coreutil.OptionalFileException;
import jp.co.pelvalix.egleg.coreutil.ProfileList;
import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.profile.DlProfileParser;

/**
 * DeviceLinkProfileDataに対応するクラス
 */
public class DeviceLinkProfile implements ProfileList {

    private DlProfileParser mDlProfileParser;

    public DeviceLinkProfile(File file, String type) {
        mDlProfileParser = new DlProfileParser(file, type);
    }

    public void load() throws OptionalFileException {
        try {
            mDlProfileParser.load();
        } catch (OfaException e) {
            throw new OptionalFileException(e, 4
                );
        }
    }

    public String[] getCMYKList() {
        return mDlProfileParser.getCMYKList();
    }

    public String[] getGrayList() {
        return mDlProfileParser.getGrayList();
    }

    public String[] getRGBList() {
        return mDlProfileParser.getRGBList();
    }

    /**
     * Always null here, as is getTargetICCPath below, so callers of ProfileList must handle a
     * missing target when given this class.
     */
    public String getTargetICC() {
        return null;
    }

    public String getTargetICCPath() {
        return null;
    }

    /**
     * kind and name reach the parser's getProfileFileName unchanged.
     */
    public String getFileName(int kind, String name) throws OptionalFileException {
        try {
            return mDlProfileParser.getProfileFileName(kind, name);
        } catch (OfaException e) {
            throw new OptionalFileException(e, 4
                );
        }
    }

    public String getProfileName(int kind, String fileName) throws OptionalFileException {
        try {
            return mDlProfileParser.getProfileName(kind, fileName);
        } catch (OfaException e) {
            throw new OptionalFileException(e, 4
                );
        }
    }

    public boolean isGrayProfile(String profName) {
        return mDlProfileParser.isGrayProfile(profName);
    }

}
