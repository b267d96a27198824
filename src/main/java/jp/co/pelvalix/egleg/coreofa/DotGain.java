/*
 * Wraps a DotGainParser for one file behind the DotGainList interface. load rethrows any
 * OfaException as an OptionalFileException carrying 1. The standard and multi lists, the category
 * list and the two category lookups are read straight from the parser, with no caching or
 * conversion here.
 */
package jp.co.pelvalix.egleg.coreofa;

import java.io.File;

import jp.co.pelvalix.egleg.coreutil.DotGainList;
import jp.co.pelvalix.egleg.coreutil.OptionalFileException;
import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.dotgain.DotGainParser;

/**
 * DotGainCurveDataに対応するクラス
 */
public class DotGain implements DotGainList {

    private DotGainParser mDotGainParser;

    public DotGain(File file) {
        mDotGainParser = new DotGainParser(file);
    }

    public void load() throws OptionalFileException {
        try {
            mDotGainParser.load();
        } catch (OfaException e) {
            throw new OptionalFileException(e, 1
                );
        }
    }

    public String[] getStdDotGainList() {
        return mDotGainParser.getStdDotGainList();
    }

    public String[] getMultiDotGainList() {
        return mDotGainParser.getMultiDotGainList();
    }

    public String[] getCategories() {
        return mDotGainParser.getCategories();
    }

    /**
     * Both lookups pass their argument to the parser unchanged, so null or unknown keys are
     * handled only by the parser.
     */
    public String getCategory(String dotGain) {
        return mDotGainParser.getCategory(dotGain);
    }

    public String[] getDotGains(String category) {
        return mDotGainParser.getDotGains(category);
    }

}
