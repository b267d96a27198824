/*
 * Tracks how long tasks take, keyed by task ID. setStartTime stores a start timestamp in a
 * synchronized map. setExitTime looks that timestamp up, removes it and passes the non-negative
 * difference to setExecutionTime, which updates the minimum, maximum, average and count. getTime
 * supplies the millisecond timestamps for both calls. An exit with no matching start is only
 * logged, so each exit must use the same ID as its earlier start.
 */
package jp.co.pelvalix.egleg.flc.dev;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * このクラスは、登録された{@link jp.co.pelvalix.egleg.cfw.chef.Task タスク}の処理に関する実行時間の情報を保持します。<br>
 * 最大/最小/平均の実行時間、処理数等が保持されます。<br>
 *
 */
public class ExecutionTime {

    /** ログ用クラス名取得 */
    private static final String CNAME = ExecutionTime.class.getSimpleName();

    //■処理時間プロパティ■
    private long mMinExecutionTime = Long.MAX_VALUE;
    /**
     * Long.MAX_VALUE in the minimum is a "no sample yet" sentinel, so the first sample always
     * becomes the minimum; getMinExecutionTime reports the sentinel as 0.
     */
    private long mMaxExecutionTime = 0;
    private long mAverageTime = 0;
    private long mAmount = 0;
    /**
     * Running sum of all samples in milliseconds; the average is recomputed from it on each
     * sample.
     */
    private long mTotalTime = 0;

    /**
     * Maps a task ID String to its start time as a Long; an entry lives only from setStartTime
     * until setExitTime or removeStartTime.
     */
    private Map mStartTimeMap = null;

    /**
     * コンストラクタ。<br>
     * タスクのスタート時間を格納するMapオブジェクトをsynchronizedメソッドを使用して生成します。<br>
     */
    public ExecutionTime() {
        this.mStartTimeMap = Collections.synchronizedMap(new HashMap());
    }

    /**
     * コンストラクタ。<br>
     * @param maxTime long 処理時間の最大値
     * @param minTime long 処理時間の最小値
     * @param averageTime long 平均処理時間
     * @param amount long 処理数
     */
    public ExecutionTime(long maxTime, long minTime, long averageTime, long amount) {
        // Runs the no-argument constructor first so the start-time map exists before the saved
        // statistics are restored.
        this();

        this.mMaxExecutionTime = maxTime;
        // A non-positive minimum is treated as "no sample": for minTime 0 the field becomes the
        // sentinel and the getter returns 0 until a real sample arrives.
        if (minTime > 0)
            this.mMinExecutionTime = minTime;
        else
            this.mMinExecutionTime = Long.MAX_VALUE;

        this.mAverageTime = averageTime;
        this.mAmount = amount;
        // Rebuilds the total from the truncated average, e.g. average 120 and amount 5 give 600,
        // so a next sample of 180 yields 780 / 6 = 130.
        this.mTotalTime = averageTime * amount;
    }

    /**
     * タスクに対応付けられるスタートタイムを設定します。<br>
     * @param taskID String タスクID
     * @param startTime long スタートタイム
     */
    public synchronized void setStartTime(String taskID, long startTime) {

        LoggerHolder.getLogger().debug(
            new LogMessage("Task Start."
                + "(Time = " + startTime + ")"
                + "[TaskID = " + taskID + "]",
                "setStartTime", CNAME));

        // A null ID is only logged; a repeated ID overwrites the earlier start time.
        if (taskID != null) {
            this.mStartTimeMap.put(taskID, new Long(startTime));
        }
    }

    /**
     * タスクに対応付けられるスタートタイムを元にエグジットタイムを設定します。<br>
     * スタートタイムとエグジットタイムの差から、タスクの処理にかかった時間を計算します。<br>
     * @param taskID String タスクID
     * @param exitTime long エグジットタイム
     */
    public synchronized void setExitTime(String taskID, long exitTime) {

        LoggerHolder.getLogger().debug(
            new LogMessage("Task Exit."
                + "(Time = " + exitTime + ")"
                + "[TaskID = " + taskID + "]",
                "setExitTime", CNAME));

        if (taskID != null) {

            if (this.mStartTimeMap.containsKey(taskID)) {
                long startTime = ((Long) this.mStartTimeMap.get(taskID)).longValue();
                // Removing the entry pairs each start with a single exit; a second exit for the
                // same ID takes the "not found" branch.
                this.mStartTimeMap.remove(taskID);

                long executionTime = exitTime - startTime;

                // A negative duration is dropped without touching the statistics, but the start
                // entry has already been removed.
                if (executionTime >= 0) {
                    this.setExecutionTime(executionTime);
                }
            } else {
                LoggerHolder.getLogger().debug(
                    new LogMessage("StartTime not found.(TaskID:" + taskID + ")",
                                   "setExitTime", CNAME));
            }
        }
    }

    /**
     * タスクID別スタートタイムの現在設定されている値を削除します。<br>
     * @param taskID String タスクID
     */
    public synchronized void removeStartTime(String taskID) {
        LoggerHolder.getLogger().debug(
                new LogMessage("Task start time remove."
                    + "[TaskID = " + taskID + "]",
                    "removeStartTime", CNAME));

        if (taskID != null) {
            this.mStartTimeMap.remove(taskID);
        }
    }


    /**
     * 最小の処理時間を返します。<br>
     * まだ１度も処理が実行されていない場合は、０が返されます。<br>
     * @return long
     */
    public synchronized long getMinExecutionTime() {
		if (mMinExecutionTime == Long.MAX_VALUE) {
			return 0;
		} else {
			return mMinExecutionTime;
		}
    }

    /**
     * 最大の処理時間を返します。<br>
     * まだ１度も処理が実行されていない場合は、０が返されます。<br>
     * @return long
     */
    public synchronized long getMaxExecutionTime() {
        return mMaxExecutionTime;
    }

    /**
     * 平均処理時間を返します。<br>
     * まだ１度も処理が実行されていない場合は、０が返されます。<br>
     * @return long
     */
    public synchronized long getAverageExecutionTime() {
        return mAverageTime;
    }

    public synchronized long getAmount() {
        return this.mAmount;
    }


    /**
     * スタートタイム、エグジットタイムを設定する際に使用します。<br>
     * @return long 現在のミリセカンド値を返します。<br>
     */
    public static long getTime() {
        // Returns milliseconds since the epoch; the locale does not change this value.
        return (Calendar.getInstance(Locale.US)).getTime().getTime();
    }

    /**
     * １回の処理の処理時間から、全体の処理統計に反映します。<br>
     * @param executionTime 処理時間(単位:msec)
     */
    private synchronized void setExecutionTime(long executionTime) {
        // 処理時間の最小値を更新する。
        if (executionTime < this.mMinExecutionTime) {
            this.mMinExecutionTime = executionTime;
        }
        // 処理時間の最大値を更新する。
        if (executionTime > mMaxExecutionTime) {
            mMaxExecutionTime = executionTime;
        }

        //平均処理時間
        mTotalTime += executionTime;
        // Divides by mAmount + 1 because the count is only incremented afterwards, e.g. total 300
        // over 2 samples plus a new 150 gives 450 / 3 = 150.
        long averageTime = mTotalTime / (mAmount + 1);

        // Mean of the running total, truncated to whole milliseconds. The total can overflow for
        // very large counts.
        mAverageTime = averageTime;
        mAmount++;        //処理数を加算
    }


}
