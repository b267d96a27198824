package jp.co.pelvalix.egleg.utility.tfa.file.list;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The contents of a list file (.list) in file order, as ListFileExReader reads it: file lines,
 * and control lines that tell how the listed files are taken in and what becomes of them when
 * the job ends.
 * <p>
 * Control lines: input mode "%copy", "%move" or "%direct"; end mode "%end_delete", "%end_keep",
 * "%end_copy,&lt;folder&gt;" or "%end_move,&lt;folder&gt;"; "%end_op_delete,&lt;path&gt;" (one line for
 * each path to delete when the job ends); "%order_code,&lt;code&gt;".
 */
public class ListFileEx {

    /**
     * File lines and control lines are kept apart, each in file order. Their order relative to
     * each other is not kept.
     */
    private List mFileLineList = new ArrayList();
    private List mControlLineList = new ArrayList();

    public void add(ControlLine inLine) {
        mControlLineList.add(inLine);
    }

    public void add(FileLine inLine) {
        mFileLineList.add(inLine);
    }

    /**
     * @return the FileLine objects in file order
     */
    public List getFileLineList() {
        // The internal list itself is returned, so changes made by the caller alter this object.
        return mFileLineList;
    }

    public boolean isCopyMode() {
        // Each mode test only checks that its line exists, so a file with both %copy and %move
        // answers true to both.
        return getControlLine("copy") != null;
    }

    public boolean isMoveMode() {
        return getControlLine("move") != null;
    }

    public boolean isDirectMode() {
        return getControlLine("direct") != null;
    }

    public boolean isEndDeleteMode() {
        return getControlLine("end_delete") != null;
    }

    public boolean isEndKeepMode() {
        return getControlLine("end_keep") != null;
    }

    /**
     * @return the folder of "%end_copy", or null
     */
    public File getEndCopyPath() {
        return toFile(getControlLine("end_copy"));
    }

    /**
     * @return the folder of "%end_move", or null
     */
    public File getEndMovePath() {
        return toFile(getControlLine("end_move"));
    }

    /**
     * @return the File of every "%end_op_delete" line, in file order
     */
    public List getEndOptionDeletePathList() {
        List list = new ArrayList();
        for (Iterator it = mControlLineList.iterator(); it.hasNext();) {
            ControlLine line = (ControlLine) it.next();
            // A line with no comma is skipped. One with an empty value after the comma is kept,
            // unlike in toFile.
            if (line.is("end_op_delete") && line.getValue() != null) {
                list.add(new File(line.getValue()));
            }
        }
        return list;
    }

    /**
     * @return the code of "%order_code", or null
     */
    public String getOrderCode() {
        ControlLine line = getControlLine("order_code");
        // A %order_code line without a comma gives null, the same as no line at all.
        return (line == null) ? null : line.getValue();
    }

    private ControlLine getControlLine(String inName) {
        for (Iterator it = mControlLineList.iterator(); it.hasNext();) {
            ControlLine line = (ControlLine) it.next();
            // The first matching line wins, with case ignored. A second %end_copy, or a %COPY
            // after %copy, changes nothing.
            if (line.is(inName)) {
                return line;
            }
        }
        return null;
    }

    private static File toFile(ControlLine inLine) {
        // No line, a line without a comma and an empty value all give null.
        if (inLine == null || inLine.getValue() == null || inLine.getValue().length() == 0) {
            return null;
        }
        return new File(inLine.getValue());
    }
}
