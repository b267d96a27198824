/*
 * Wraps a JobOptionParser for one file behind the JobOptionFileList interface. load turns any
 * OfaException into an OptionalFileException carrying 12. The name list and path list getters
 * return the parser's arrays as the parser gives them.
 */
package jp.co.pelvalix.egleg.coreofa;

import java.io.File;

import jp.co.pelvalix.egleg.coreutil.JobOptionFileList;
import jp.co.pelvalix.egleg.coreutil.OptionalFileException;
import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.joboption.JobOptionParser;

/**
 * JobOptionFileDataに対応するクラス
 */
public class JobOptionFile implements JobOptionFileList {

    private JobOptionParser mJobOptionParser;

    public JobOptionFile(File file) {
        mJobOptionParser = new JobOptionParser(file);
    }

    public void load() throws OptionalFileException {
        try {
            mJobOptionParser.load();
        } catch (OfaException e) {
            throw new OptionalFileException(e, 12
            );
        }
    }

    public String[] getJobOptionFileNameList() {
        return mJobOptionParser.getJobOptionFileNameList();
    }

    public String[] getJobOptionPathList() {
        return mJobOptionParser.getJobOptionPathList();
    }

}
