/*
 * Mutable holder for one ICC-related setting, filled field by field by ParamICCListParser from a
 * parsed list entry and handed to callers inside a list. It stores values exactly as set, with no
 * checks and no derived fields.
 */
package jp.co.pelvalix.egleg.ofa.paramicc;

/**１つのICC設定の情報を保持する<br>
 * ParamICCListParserによって、情報が収集されて、<br>
 * Listに格納される。<br> 
 * 
 */
public class ParamICCEntry {
    
    /** ICC設定の名前*/
    private String mName;
    
    /** ICCファイルのファイルパス*/
    private String mFilePath;

    private String mInternalName;
    /**
     * The timestamps are primitives, so they read 0 when never set.
     */
    private long mCreatedDateTime;
    private long mModifiedDateTime;
    private String mModifiedUser;
    /**
     * Stays null when the source chart type is null or empty, because the parser skips the setter
     * in both cases.
     */
    private String mChartType;
    /**
     * A primitive, so it reads 0 if never set; the parser always copies it, with no condition.
     */
    private long mTotalInk;
    /**
     * Null when the source has no built-in flag, so check for null before unboxing.
     */
    private Boolean mBuiltIn;

    /**名前を取得する
     * @return String ICC設定関連の名前
     */
    public String getName() {
        return mName;
    }
    
    /**名前をセットする
     * @param name String ICC設定関連の名前
     */
    public void setName( String name ) {
        mName = name;
    }

    /**ファイルパスを取得する
     * @return String ICCファイルのファイルパス
     */
    public String getFilePath() {
        return mFilePath;
    }
    
    /**ファイルパスをセットする
     * @param path String ICCファイルのファイルパス
     */
    public void setFilePath( String path ) {
        mFilePath = path;
    }

    public String getInternalName() {
        return mInternalName;
    }

    public void setInternalName( String internalName ) {
        mInternalName = internalName;
    }

    public long getCreatedDateTime() {
        return mCreatedDateTime;
    }

    public void setCreatedDateTime( long createdDateTime ) {
        mCreatedDateTime = createdDateTime;
    }

    public long getModifiedDateTime() {
        return mModifiedDateTime;
    }

    public void setModifiedDateTime( long modifiedDateTime ) {
        mModifiedDateTime = modifiedDateTime;
    }

    public String getModifiedUser() {
        return mModifiedUser;
    }

    public void setModifiedUser( String modifiedUser ) {
        mModifiedUser = modifiedUser;
    }

    public String getChartType() {
        return mChartType;
    }

    public void setChartType( String chartType ) {
        mChartType = chartType;
    }

    public long getTotalInk() {
        return mTotalInk;
    }

    public void setTotalInk( long totalInk ) {
        mTotalInk = totalInk;
    }

    public Boolean getBuiltIn() {
        return mBuiltIn;
    }

    public void setBuiltIn( Boolean builtIn ) {
        mBuiltIn = builtIn;
    }
}
