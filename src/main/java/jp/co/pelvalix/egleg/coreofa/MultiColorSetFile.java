/*
 * Wraps a MultiColorParser for one file behind MultiColorSetFileList. load converts an
 * OfaException into an OptionalFileException carrying 13. The other methods are queries keyed by a
 * set name, and the color value getters also by a print name. All of them forward arguments and
 * results unchanged, so a name that getMultiColorSetNameList does not list is handled only by the
 * parser.
 */
package jp.co.pelvalix.egleg.coreofa;

import java.io.File;
import java.util.Properties;

import jp.co.pelvalix.egleg.coreutil.MultiColorSetFileList;
import jp.co.pelvalix.egleg.coreutil.OptionalFileException;
import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.multicolor.MultiColorParser;

/**
 * MultiColorSetFileDataに対応するクラス
 */
public class MultiColorSetFile implements MultiColorSetFileList {

    private MultiColorParser mMultiColorParser;

    public MultiColorSetFile(File file) {
        mMultiColorParser = new MultiColorParser(file);
    }

    public void load() throws OptionalFileException {
        try {
            mMultiColorParser.load();
        } catch (OfaException e) {
            throw new OptionalFileException(e, 13
                );
        }
    }

    public String[] getMultiColorSetNameList() {
        return mMultiColorParser.getMultiColorSetNameList();
    }

    public String[] getMultiColorSetFileNameList() {
        return mMultiColorParser.getMultiColorSetFileNameList();
    }

    public String getMultiColorSetFileName(String setName) {
        return mMultiColorParser.getMultiColorSetFileName(setName);
    }

    /**
     * Returns the Properties object exactly as the parser gives it, so its keys and values are
     * whatever the parser stored.
     */
    public Properties getMultiColorSetFileNameProp() {
        return mMultiColorParser.getMultiColorSetFileNameProp();
    }

    public String getICCProfileName(String setName) {
        return mMultiColorParser.getICCProfileName(setName);
    }

    public String getICCProfilePath(String setName) {
        return mMultiColorParser.getICCProfilePath(setName);
    }

    public String[] getPrintList(String setName) {
        return mMultiColorParser.getPrintList(setName);
    }

    /**
     * The RGB getter and the CMYK getter take the same pair of set name and print name and forward
     * both unchanged.
     */
    public String[] getRGBValues(String setName, String printName) {
        return mMultiColorParser.getRGBValues(setName, printName);
    }

    public String[] getCMYKValues(String setName, String printName) {
        return mMultiColorParser.getCMYKValues(setName, printName);
    }

}
