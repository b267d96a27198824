/*
 * Presents an IccProfileParser, built from one file, as a ProfileList. Unlike the device link
 * class, this class takes the target ICC name and path from the parser. load and both name lookups
 * wrap OfaException in an OptionalFileException carrying 3, while the list getters and the gray
 * check delegate without catching. The main method is a manual run that loads and prints the
 * target ICC name.
 */
package jp.co.pelvalix.egleg.coreofa;

import java.io.File;

import jp.co.pelvalix.egleg.coreutil.OptionalFileException;
import jp.co.pelvalix.egleg.coreutil.ProfileList;
import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.profile.IccProfileParser;

/**
 * IccProfileRegistry.dsrに対応
 */
public class IccProfile implements ProfileList {

    private IccProfileParser mIccProfileParser;

    /**
     * Runs load first and only then reads getTargetICC, printing whatever the parser returns,
     * including null.
     */
    public static void main(String[] args) throws OptionalFileException {

        IccProfile iccProfile = new IccProfile(new File("D:/Test/Eagle/Result/IccProfileCreator"
            ));

        iccProfile.load();

        System.out.println(iccProfile.getTargetICC());

    }

    public IccProfile(File iccProfileCreator) {
        mIccProfileParser = new IccProfileParser(iccProfileCreator);
    }

    public void load() throws OptionalFileException {
        try {
            mIccProfileParser.load();
        } catch (OfaException e) {
            throw new OptionalFileException(e, 3
                );
        }
    }

    public String[] getCMYKList() {
        return mIccProfileParser.getCMYKList();
    }

    public String[] getGrayList() {
        return mIccProfileParser.getGrayList();
    }

    public String[] getRGBList() {
        return mIccProfileParser.getRGBList();
    }

    public String getTargetICC() {
        return mIccProfileParser.getTargetICC();
    }

    public String getTargetICCPath() {
        return mIccProfileParser.getTargetICCPath();
    }

    /**
     * kind selects the profile list, and profName is passed through as the lookup key unchanged.
     */
    public String getFileName(int kind, String profName) throws OptionalFileException {
        try {
            return mIccProfileParser.getProfileFileName(kind, profName);
        } catch (OfaException e) {
            throw new OptionalFileException(e, 3
                );
        }
    }

    /**
     * A failure in this lookup reports the same value, 3, as load, so callers cannot tell the two
     * apart by that value.
     */
    public String getProfileName(int kind, String fileName) throws OptionalFileException {
        try {
            return mIccProfileParser.getProfileName(kind, fileName);
        } catch (OfaException e) {
            throw new OptionalFileException(e, 3
                );
        }
    }

    public boolean isGrayProfile(String profName) {
        return mIccProfileParser.isGrayProfile(profName);
    }

}
