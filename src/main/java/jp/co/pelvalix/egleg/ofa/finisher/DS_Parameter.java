package jp.co.pelvalix.egleg.ofa.finisher;

/**
 * One named parameter value of a finishing process; name and value start empty rather than null.
 */
public class DS_Parameter {
    private String                  mName = "";
    private String                  mValue = "";

    public DS_Parameter() {
    }

    /**
     * Copy constructor, used when a whole process is duplicated.
     */
    public DS_Parameter(DS_Parameter param) {
        // Strings cannot change, so sharing them gives an independent copy; a null param throws
        // NullPointerException here.
        mName = param.mName;
        mValue = param.mValue;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }
}
