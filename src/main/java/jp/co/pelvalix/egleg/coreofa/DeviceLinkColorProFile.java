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

    /**
     * Parser errors surface as OptionalFileException kind 10; the name and path getters depend on
     * this load having run.
     */
    public void load() throws OptionalFileException {
        try {
            mDeviceLinkColorParser.load();
        } catch (OfaException e) {
            throw new OptionalFileException(e, 10
            );
        }
    }

    /**
     * The name list and the path list come from the same parser with the same dot gain and
     * category arguments.
     */
    public String[] getDlColorNameList(String dotGain, String category) {
        return mDeviceLinkColorParser.getDlColorNameList(dotGain, category);
    }

    public String[] getDlColorPathList(String dotGain, String category) {
        return mDeviceLinkColorParser.getDlColorPathList(dotGain, category);
    }

}
