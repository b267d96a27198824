package jp.co.pelvalix.egleg.dfw.parts;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * DFW用のステータスクラス。<br>
 * ProcessorStatusとProcessorStatusChangerを担当する。
 * 
 *
 */
public class DfwProcessorStatus implements ProcessorStatus, ProcessorStatusChanger {

    /** クラス名 */
    private static final String CLASS = "DfwProcessorStatus";
    
    /** 最大同時処理件数 */
    private int	mMaxProcessCount = 2;
    
    /** 処理中件数 */
    private int	mProcessCount = 0;
    
    /**
     * コンストラクタ。<br>
     * @param inMaxProcessCount 最大同時処理件数
     * @throws IllegalArgumentException 引数に不正な値が設定された場合
     */
    public DfwProcessorStatus(int inMaxProcessCount) {
        LoggerHolder.getLogger().debug(new LogMessage("inMaxProcessCount = " + inMaxProcessCount,
        "DfwProcessorStatus(int inMaxProcessCount)", CLASS));
        // A maximum of 0 or less is rejected, so at least one process can always start.
        if(inMaxProcessCount <= 0){
            throw new IllegalArgumentException("inMaxProcessCount under 1.");
        }
        mMaxProcessCount = inMaxProcessCount;
    }
    
    /**
     * {@link Processor} の処理が実行中か判定する。<br>
     * @see ProcessorStatus#isRunning()
     * @return (処理件数が 1件以上処理件数最大値 未満 ? true : false)
     */
    public synchronized boolean isRunning() {
        // Returns false when the processor is full, so a full processor is neither running nor
        // waiting.
        return (0 < mProcessCount && mProcessCount < mMaxProcessCount);
    }

    /**
     * 処理中のものがなく待ち状態かを判定する。<br>
     * @see ProcessorStatus#isWaiting()
     * @return (処理件数が 0件 ? true : false)
     */
    public synchronized boolean isWaiting() {
        // With a maximum of at least 1, the second condition always holds, so this reduces to a
        // check that the count is zero.
        return (0 == mProcessCount && mProcessCount < mMaxProcessCount);
    }
    
    /**
     * 開始時のステータス変更<br>
     * 処理件数を1件増やす。<br>
     * @see ProcessorStatusChanger#changeAtStartProcess()
     * @throws ProcessCountOutOfBoundsException 処理件数が既に最大値以上の場合
     */
    public synchronized void changeAtStartProcess() throws ProcessCountOutOfBoundsException {
        LoggerHolder.getLogger().debug(new LogMessage("",
        "changeAtStartProcess()", CLASS));
        // The increment only happens while the count is below the maximum, so it never goes above
        // the maximum; with a maximum of 2, a third start throws.
        if (mProcessCount >= mMaxProcessCount){
            throw new ProcessCountOutOfBoundsException("ProcessCount over the MaxCount.");
        }
        mProcessCount++;
    }

    /**
     * 完了時のステータス変更<br>
     * 処理件数を1件減らす。<br>
     * @see ProcessorStatusChanger#changeAtExitProcess()
     * @throws ProcessCountOutOfBoundsException 処理件数が既に0件以下の場合
     */
    public synchronized void changeAtExitProcess() throws ProcessCountOutOfBoundsException {
        LoggerHolder.getLogger().debug(new LogMessage("",
        "changeAtExitProcess()", CLASS));
        // The decrement only happens while the count is above zero, so an extra exit throws
        // instead of making the count negative.
        if (mProcessCount <= 0){
            throw new ProcessCountOutOfBoundsException("ProcessCount under the MinCount.");
        }
        mProcessCount--;
    }
    
    /**
     * DfwProcessorの最大処理件数まで処理しているかを判定する。<br>
     * @return (処理件数が 最大処理件数 以上ならtrueを返却
     *          それ以外 = false を返却)
     */
    public synchronized boolean isFull()
    {
        return (this.mProcessCount >= this.mMaxProcessCount);
    }
}
