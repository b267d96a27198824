package jp.co.pelvalix.egleg.ofa.finisher;

/**
 * What a finisher allows for one parameter of a process category: its type, default and allowed
 * values as the finisher properties file gives them.
 */
public class DS_ParameterProps {
    /**
     * Unset fields read as "", not null. The setters store what they are given, null included.
     */
    private String                  mName = "";
    private String                  mType = "";
    private String                  mDefaultValue = "";
    private String                  mAllowedValue = "";

    public DS_ParameterProps() {
    }

    public void setName(String name) {
        mName = name;
    }

    public void setDefaultValue(String defaultValue) {
        mDefaultValue = defaultValue;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setAllowedValue(String allowedValue) {
        mAllowedValue = allowedValue;
    }
}
