package jp.co.pelvalix.egleg.utility.tfa.file.list;

/**
 * A file line of a list file: the path (or URL) of one content file, optionally followed by a
 * comma and its page range, e.g. "C:\hf\a.pdf,1-4" (a single page "a.pdf,3" is the range 3-3).
 */
public class FileLine {

    private String mFilePath = null;
    /** {first, last}, or null when the line gives no range */
    private int[] mPageRange = null;

    /**
     * Both the path and the range start as null.
     */
    public FileLine() {
        super();
    }

    public FileLine(String inLine) {
        mFilePath = inLine.trim();
        // The last comma is used, so "x,y.pdf,2" gives the path "x,y.pdf" and the range 2-2.
        int comma = mFilePath.lastIndexOf(',');
        if (comma >= 0) {
            String range = mFilePath.substring(comma + 1).trim();
            // A path that merely contains a comma keeps the whole line.
            if (range.matches("\\d+(-\\d+)?")) {
                int hyphen = range.indexOf('-');
                if (hyphen < 0) {
                    int page = Integer.parseInt(range);
                    setPageRange(page, page);
                } else {
                    // Neither the order nor the size is checked. "5-2" is kept as {5, 2}, and
                    // digits beyond int range throw NumberFormatException.
                    setPageRange(Integer.parseInt(range.substring(0, hyphen)), Integer.parseInt(range.substring(hyphen + 1)));
                }
                mFilePath = mFilePath.substring(0, comma).trim();
            }
        }
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String inFilePath) {
        mFilePath = inFilePath;
    }

    public int[] getPageRange() {
        return mPageRange;
    }

    public void setPageRange(int inFirst, int inLast) {
        mPageRange = new int[] { inFirst, inLast };
    }
}
