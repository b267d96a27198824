/*
 * Tracks one device group's type with its waiting and running counts. The package-private
 * constructor and updateExecuteCount let only code in this package set or change the counts.
 * toString renders all three values.
 */
package jp.co.pelvalix.egleg.cfw.chef;

/**
 * DeviceGroup<br>
 */
public class DeviceGroup {

    public static final String CLASS_NAME = "DeviceGroup";

    private String mType;

    private int mWaitCount;

    private int mRunningCount;

    /**
     * Constructor
     * @param inType タイプ
     * @param inWaitCount 待ち数
     * @param inRunningCount 実行数
     */
    DeviceGroup(String inType, int inWaitCount, int inRunningCount) {
        this.mType = inType;
        this.mWaitCount = inWaitCount;
        this.mRunningCount = inRunningCount;
    }
    
    public String getType() {
        return mType;
    }
    
    public int getWaitCount() {
        return mWaitCount;
    }
    
    public int getRunningCount() {
        return mRunningCount;
    }

    /**
     * toString of Implementation
     */
    public String toString() {
    
        // Output looks like "DeviceGroup -> Type[X] Wait[1] Run[2] <-".
        StringBuffer sBuf = new StringBuffer( DeviceGroup.CLASS_NAME );
        sBuf.append(" -> ");
            sBuf.append( "Type[" ).append( this.getType() ).append( "] " );
            sBuf.append( "Wait[" ).append( this.getWaitCount() ).append( "] " );
            sBuf.append( "Run[" ).append( this.getRunningCount() ).append( "] <-" );
    
        return sBuf.toString();
    }
    
    /**
     * 情報をアップデートします<br>
     * @param inWait WaitCountの更新数
     * @param inRun RunningCountの更新数
     */
    void updateExecuteCount( int inWait, int inRun ) {
        // Arguments are deltas added to the current counts, and no bound is applied. Example: wait
        // 2 and run 1, then updateExecuteCount(-1, 1), gives wait 1 and run 2.
        mWaitCount += inWait;
        mRunningCount += inRun;
    }
}
