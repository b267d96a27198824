package jp.co.pelvalix.egleg.utility.tfa.file.list;

/**
 * A control line of a list file: '%', a name and, after the first comma, an optional value,
 * e.g. "%move" or "%end_op_delete,\\host\docpool\job1".
 */
public class ControlLine {

    private String mName;
    private String mValue = null;

    /**
     * @param inLine the whole line, beginning with '%'
     */
    public ControlLine(String inLine) {
        // A null or empty line throws here. The first character is dropped without checking that
        // it is '%'.
        String body = inLine.substring(1);
        int comma = body.indexOf(',');
        if (comma < 0) {
            mName = body.trim();
        } else {
            mName = body.substring(0, comma).trim();
            // Only the first comma splits, so "%a,b,c" gives the value "b,c".
            mValue = body.substring(comma + 1).trim();
        }
    }

    /**
     * @return true when the line has this name (the case is ignored)
     */
    public boolean is(String inName) {
        return mName.equalsIgnoreCase(inName);
    }

    /**
     * @return the text after the first comma, or null
     */
    public String getValue() {
        return mValue;
    }
}
