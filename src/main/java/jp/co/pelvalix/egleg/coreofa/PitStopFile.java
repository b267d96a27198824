/*
 * Wraps a PitStopParser for one file behind PitStopFileList and keeps the same File so that load
 * can classify failures by location. Any OfaException from load becomes an OptionalFileException
 * carrying 8 when the path contains the action folder name, and 9 otherwise. The name, path and
 * comment lists, the preflight profile map and the two per-name lookups are read straight from the
 * parser.
 */
package jp.co.pelvalix.egleg.coreofa;

import java.io.File;
import java.util.Map;

import jp.co.pelvalix.egleg.coreutil.OptionalFileException;
import jp.co.pelvalix.egleg.coreutil.PitStopFileList;
import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.pitstop.PitStopParser;

/**
 * PitStopFileDataに対応するクラス
 */
public class PitStopFile implements PitStopFileList {

    /** ActionFileのフォルダ名 */
    private static final String ACTION_FOLDER_NAME = "ActionFiles";

    private PitStopParser mPitStopParser;

    /**
     * Read only in load, to choose which value the thrown exception carries.
     */
    private File mPath;

    /**
     * @param pitStopFilePath
     *            PitStopFileData
     */
    public PitStopFile(File pitStopFilePath) {
        mPitStopParser = new PitStopParser(pitStopFilePath);
        mPath = pitStopFilePath;
    }

    /**
     * @see jp.co.pelvalix.egleg.coreutil.PitStopFileList#load()
     */
    public void load() throws OptionalFileException {
        try {
            mPitStopParser.load();
        } catch (OfaException e) {
            // ActionFiles配下のファイルは別のエラー種別とする
            if (mPath.getPath().indexOf(ACTION_FOLDER_NAME) != -1) {
                throw new OptionalFileException(e, 8
                    );
            }

            throw new OptionalFileException(e, 9
                );
        }
    }

    /**
     * @see jp.co.pelvalix.egleg.coreutil.PitStopFileList#getPitStopNameList()
     */
    public String[] getPitStopNameList() {
        return mPitStopParser.getPitStopNameList();
    }

    /**
     * @see jp.co.pelvalix.egleg.coreutil.PitStopFileList#getPitStopPathList()
     */
    public String[] getPitStopPathList() {
        return mPitStopParser.getPitStopPathList();
    }

    /**
     * @see jp.co.pelvalix.egleg.coreutil.PitStopFileList#getPitStopCommentList()
     */
    public String[] getPitStopCommentList() {
        return mPitStopParser.getPitStopCommentList();
    }

    /**
     * @see jp.co.pelvalix.egleg.coreutil.PitStopFileList#getPreflightProfileMap()
     */
    public Map getPreflightProfileMap() {
        // Returns a raw Map as given by the parser, so callers must cast its keys and values
        // themselves.
        return mPitStopParser.getPreflightProfileMap();
    }

    /**
     * @see jp.co.pelvalix.egleg.coreutil.PitStopFileList#getPitStopPath(java.lang.String)
     */
    public String getPitStopPath(String strPitStopName) {
        return mPitStopParser.getPitStopPath(strPitStopName);

    }

    /**
     * @see jp.co.pelvalix.egleg.coreutil.PitStopFileList#getPitStopComment(java.lang.String)
     */
    public String getPitStopComment(String strPitStopName) {
        return mPitStopParser.getPitStopComment(strPitStopName);
    }

}
