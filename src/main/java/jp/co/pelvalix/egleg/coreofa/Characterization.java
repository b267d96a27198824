/*
 * Wraps a ClzParser built for one file and exposes its standard and multi lists through the
 * ClzList interface. Only load translates parser failures: an OfaException becomes an
 * OptionalFileException carrying 2, while the list getters pass the parser's results straight
 * through.
 */
package jp.co.pelvalix.egleg.coreofa;

import java.io.File;

import jp.co.pelvalix.egleg.coreutil.ClzList;
import jp.co.pelvalix.egleg.coreutil.OptionalFileException;
import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.clz.ClzParser;

public class Characterization implements ClzList {

    private ClzParser mClzParser;

    public Characterization(File file) {
        mClzParser = new ClzParser(file);
    }

    public void load() throws OptionalFileException {
        try {
            mClzParser.load();
        } catch (OfaException e) {
            throw new OptionalFileException(e, 2
                );
        }
    }

    public String[] getStdClzList() {
        return mClzParser.getStdClzList();
    }

    public String[] getMultiClzList() {
        return mClzParser.getMultiClzList();
    }

}
