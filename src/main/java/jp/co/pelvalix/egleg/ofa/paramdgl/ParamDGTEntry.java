/*
 * Plain mutable holder for one DotGain setting, filled field by field by ParamDGTListParser from a
 * parsed list entry and handed to callers inside a list. Nothing is checked or derived here: each
 * getter returns exactly what the last setter stored, or the Java default if no setter was called.
 */
package jp.co.pelvalix.egleg.ofa.paramdgl;

/**
 *  DotGain設定のList<br>
 *  が保持するオブジェクト<br>
 *
 */
public class ParamDGTEntry {
    /** DotGain設定の名前*/
    private String mName;
    /** DotGain設定のパス*/
    private String mFilePath;    

    private String mInternalName;
    /**
     * The created and modified times are primitives, so an entry that was never filled in reads 0
     * for them, not null.
     */
    private long mCreatedDateTime;
    private long mModifiedDateTime;
    private String mModifiedUser;
    /**
     * A Boolean rather than a boolean: it stays null when the source list has no built-in flag.
     * Callers therefore see three states (true, false, unknown) and must check for null before
     * unboxing.
     */
    private Boolean mBuiltIn;
    
    /**
     * DotGain設定の名前を返す<br>
     * 
     * @return  String  DotGain設定の名前
     */
    public String getName() {
        return mName;
    }
    
    /**
     * DotGain設定の名前を設定する<br>
     * 
     * @param name  String  DotGain設定の名前
     */
    public void setName( String name ) {
        mName = name;
    }

    /**
     * DotGain設定のパスを返す<br>
     * 
     * @return  String  DotGain設定のパス
     */
    public String getFilePath() {
        return mFilePath;
    }
    
    /**
     * DotGain設定のパスを設定する<br>
     * 
     * @param filePath  String  DotGain設定のパス
     */
    public void setFilePath( String filePath ) {
        mFilePath = filePath;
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

    public Boolean getBuiltIn() {
        return mBuiltIn;
    }

    public void setBuiltIn( Boolean builtIn ) {
        mBuiltIn = builtIn;
    }
}
