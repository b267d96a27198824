/*
 * Exposes an ICC profile list file through ProfileList by delegating to a PodIccProfileParser
 * built from the file and a type string. load() and the two name lookups turn the parser's
 * OfaException into an OptionalFileException with code 16, while the CMYK, gray and RGB lists and
 * the gray check are passed through without wrapping. The target ICC name and path are not
 * available from this list and always come back null.
 */
package jp.co.pelvalix.egleg.coreofa;

import java.io.File;

import jp.co.pelvalix.egleg.coreutil.OptionalFileException;
import jp.co.pelvalix.egleg.coreutil.ProfileList;
import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.profile.PodIccProfileParser;

/**
 * OFAパーサー
 * ICCプロファイルリストファイルの操作用Wrapperクラス
 */
public class PodIccProfile implements ProfileList {
    private PodIccProfileParser mProfileParser = null;

    /**
     * コンストラクタ
     * 
     * @param profileFile
     */
    public PodIccProfile(File profileFile, String type) {
        // The type string is handed to the parser unchanged; nothing here checks it.
        mProfileParser = new PodIccProfileParser(profileFile, type);
    }

    /*
     * @see jp.co.pelvalix.egleg.coreutil.ProfileList#load()
     */
    public void load() throws OptionalFileException {
        try {
            mProfileParser.load();
        } catch (OfaException e) {
            // Code 16 is the same code the name lookups use, so a caller cannot tell from the code
            // whether loading or a lookup failed.
            throw new OptionalFileException(e, 16);
        }
    }

    public String[] getCMYKList() {
        return mProfileParser.getCMYKList();
    }

    public String[] getGrayList() {
        return mProfileParser.getGrayList();
    }

    public String[] getRGBList() {
        return mProfileParser.getRGBList();
    }

    public String getTargetICC() {
        // Always null, with or without a load, as is the target path below.
        return null;
    }

    public String getTargetICCPath() {
        return null;
    }

    public String getFileName(int type, String profName) throws OptionalFileException {
        String result = null;
        try {
            // The color space type and profile name are handed to the parser unchecked; its
            // OfaException is rethrown with code 16.
            result = mProfileParser.getProfileFileName(type, profName);
        } catch (OfaException e) {
            throw new OptionalFileException(e, 16);
        }
        return result;
    }

    public String getProfileName(int type, String fileName) throws OptionalFileException {
        String result = null;
        try {
            // Maps a profile file name back to its profile name for the given color space type,
            // the reverse of getFileName, with the same code 16 wrapping.
            result = mProfileParser.getProfileName(type, fileName);
        } catch (OfaException e) {
            throw new OptionalFileException(e, 16);
        }
        return result;
    }

    public boolean isGrayProfile(String profileName) {
        return mProfileParser.isGrayProfile(profileName);
    }
}
