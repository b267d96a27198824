package jp.co.pelvalix.egleg.utility.tfa.file.list;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.tfa.file.list.ListFileExReader;

/**
 * A list file read as plain files: the listed paths as File objects and the modes of its control
 * lines (see ListFileEx).
 */
public class ListFile {

    private ListFileEx mListFileEx;

    public ListFile(File inFile) throws IOException {
        // The list file is read only here, and the field is never reassigned.
        mListFileEx = ListFileExReader.openTo(inFile);
    }

    public ListFile(String inFilePath) throws IOException {
        mListFileEx = ListFileExReader.openTo(inFilePath);
    }

    /**
     * @return a File for every file line, in file order
     */
    public List getFileList() {
        // A new list is made on each call. Page ranges of the file lines are not carried into the
        // File objects.
        List list = new ArrayList();
        for (Iterator it = mListFileEx.getFileLineList().iterator(); it.hasNext();) {
            list.add(new File(((FileLine) it.next()).getFilePath()));
        }
        return list;
    }

    public boolean isCopyMode() {
        // Each mode is answered separately by ListFileEx, so more than one can be true for the
        // same file.
        return mListFileEx.isCopyMode();
    }

    public boolean isMoveMode() {
        return mListFileEx.isMoveMode();
    }

    public boolean isDirectMode() {
        return mListFileEx.isDirectMode();
    }

    public boolean isEndDeleteMode() {
        return mListFileEx.isEndDeleteMode();
    }

    public boolean isEndKeepMode() {
        return mListFileEx.isEndKeepMode();
    }

    public File getEndCopyPath() {
        return mListFileEx.getEndCopyPath();
    }

    public File getEndMovePath() {
        return mListFileEx.getEndMovePath();
    }

    /**
     * @return the File of every "%end_op_delete" line
     */
    public List getEndOptionDeletePathList() {
        // ListFileEx builds this list afresh on each call.
        return mListFileEx.getEndOptionDeletePathList();
    }
}
