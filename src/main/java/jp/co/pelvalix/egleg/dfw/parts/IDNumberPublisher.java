/*
 * Hands out numeric IDs as strings, counting up from the last one issued and wrapping to the
 * minimum after the maximum. publish is synchronized, so concurrent callers get distinct values
 * within one cycle.
 */
package jp.co.pelvalix.egleg.dfw.parts;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Queueに登録するタスクIDを払い出す
 */
public class IDNumberPublisher {
    private static final String CLASS = "IDNumberPublisher";

    /** 最後に払い出したID */
    private int mLastPublishNumber = 0;
    /** 最大値 */
    private int mMaxPublishNumber = Integer.MAX_VALUE;
    /** 最小値 */
    private int mMinPublishNumber = 1;

    /**
     * ID払い出し機を生成する。
     */
    public IDNumberPublisher() {
        LoggerHolder.getLogger().debug(
            new LogMessage("",
                "IDNumberPublisher()",
                CLASS));
    }
    
    public IDNumberPublisher(int inLastPublishNumber,
        int inMinPublishNumber, int inMaxPublishNumber) {
        
        LoggerHolder.getLogger().debug(
                new LogMessage("inLastPublishNumber = " + inLastPublishNumber 
                        + ", inMinPublishNumber = " + inMinPublishNumber
                        + ", inMaxPublishNumber = " + inMaxPublishNumber,
                    "IDNumberPublisher"
                    +"(int inLastPublishNumber, int inMinPublishNumber, int inMaxPublishNumber)",
                    CLASS));

        mLastPublishNumber = inLastPublishNumber;
        mMaxPublishNumber = inMaxPublishNumber;
        mMinPublishNumber = inMinPublishNumber;
    }

    /**
     * ID番号を払い出す。
     * 最大値に達した場合は最小値から払い出しなおす。
     * @return ID番号
     */
    public synchronized String publish() {

        LoggerHolder.getLogger().debug(
            new LogMessage("",
                "publish()",
                CLASS));
                
        if (mLastPublishNumber >= mMaxPublishNumber) {
            mLastPublishNumber = mMinPublishNumber - 1;
        }
        // The wrap check comes before the increment, so the maximum is issued once and never
        // passed: with min 1, max 3 and last 3, last becomes 0 and "1" is returned. A starting
        // last below min is kept, so last 0 with min 5 yields "1" first.
        return String.valueOf(++mLastPublishNumber);
    }
}
