/*
 * Adapts a DeviceLinkColorParser for one file to the DeviceLinkColorProFileList interface. load
 * forwards to the parser and rethrows any OfaException as an OptionalFileException carrying 10.
 * The two list getters forward their folder and color space arguments unchanged.
 */
package jp.co.pelvalix.egleg.coreofa;

import java.io.File;

import jp.co.pelvalix.egleg.coreutil.DeviceLinkColorProFileList;
import jp.co.pelvalix.egleg.coreutil.OptionalFileException;
import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.devlink.DeviceLinkColorParser;

/**
 * DeviceLinkColorProFileDataに対応するクラス
 */
public class DeviceLinkColorProFile implements DeviceLinkColorProFileList {

    private DeviceLinkColorParser mDeviceLinkColorParser;

    public DeviceLinkColorProFile(File file) {
        mDeviceLinkColorParser = new DeviceLinkColorParser(file);
    }

    public void load() throws OptionalFileException {
        try {
            mDeviceLinkColorParser.load();
        } catch (OfaException e) {
            throw new OptionalFileException(e, 10
            );
        }
    }

    /**
     * The name list and the path list come from the same parser with the same folder
     * (curserPath) and color space (clzSpace) arguments.
     */
    public String[] getDlColorNameList(String curserPath, String clzSpace) {
        // Unlike load, the getters catch nothing, so any runtime failure in the parser reaches the
        // caller as is.
        return mDeviceLinkColorParser.getDlColorNameList(curserPath, clzSpace);
    }

    public String[] getDlColorPathList(String curserPath, String clzSpace) {
        return mDeviceLinkColorParser.getDlColorPathList(curserPath, clzSpace);
    }

}
