/*
 * Common base for processors. It sets up a processor status counter from the maximum concurrency
 * in the constructor. It builds an event broker and a disk inspector when the process observer is
 * set. It runs a disk check on a queue entry's output directories before launch, and it cancels a
 * queue entry by stopping that inspection and aborting the task. setProcessObserver has to be
 * called first: until then the broker and inspector are null, and the pre-launch check (when
 * output directories exist) and the delete path dereference them.
 */
package jp.co.pelvalix.egleg.dfw.parts;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * DFW用のProcessor。<br>
 * 他のProcessorの共通作業を担う。
 * 
 */
public abstract class DfwProcessor extends InteractiveDfwEventBrokerAdaptor implements Processor{
    /** クラス名 */
    private static final String CLASS = "DfwProcessor";
    
    /** EventBroker */
    protected EventBroker mEventBroker = null;
    
    /** ディスク検査*/
    protected DiskInspector mDiskInspector = null;
    
    /** ProcessObserver */
    protected ProcessObserver mProcessObserver = null;
    
    /** パラメータ格納用Map */
    protected Map mParameterMap = Collections.synchronizedMap(new HashMap());
    
    /** ProcessorStatusChangerのインスタンス */
    protected DfwProcessorStatus mProcessorStatus;
    
    /** モジュール名 */
    private String mModuleName = null;
    
    
    /**
     * コンストラクタ。
     * @param inMaxProcessCount 同時実行最大数 (1以上を指定)
     * @throws IllegalArgumentException 引数に不正な値が設定された場合
     */
    public DfwProcessor(int inMaxProcessCount) {
        // The count is only logged here; DfwProcessorStatus rejects a value of 0 or less with
        // IllegalArgumentException, so construction fails for such counts.
        LoggerHolder.getLogger().debug(new LogMessage("inMaxProcessCount = " + inMaxProcessCount,
        "DfwProcessor(int inMaxProcessCount)", CLASS));
        
    //processorStatusChangerのインスタンス化
        mProcessorStatus = new DfwProcessorStatus(inMaxProcessCount);
    }
    
    /**
     * ProcessorStatusChangerを取得する。
     * @see Processor#getProcessorStatusChanger()
     * @return {@link DfwProcessorStatus} インスタンス
     */
    public ProcessorStatusChanger getProcessorStatusChanger() {
        // Returns the same object as getProcessorStatus, so counter changes made through the
        // changer are seen by status queries.
        return mProcessorStatus;
    }
    
    /**
     * ProcessObserver を設定する。<br>
     * 渡されたProcessObserverから、EventBrokerのインスタンスを生成する。
     * @see Processor#setProcessObserver(ProcessObserver)
     * @param inProcessObserver ProcessObserverインスタンス
     */
    public void setProcessObserver(ProcessObserver inProcessObserver) {
        LoggerHolder.getLogger().debug(new LogMessage("", "setProcessObserver(ProcessObserver inProcessObserver)", CLASS));
        mProcessObserver = inProcessObserver;
        // Each call replaces both the broker and the inspector. The broker is created first
        // because the inspector is built around it, so the inspector's events go through the
        // broker bound to this observer.
        mEventBroker = new EventBroker(inProcessObserver);
        mDiskInspector = new DiskInspector(mEventBroker, getDeviceName());
    }
    
    /**
     * ProcessorStatusを取得する。
     * @see Processor#getProcessorStatus()
     * @return {@link DfwProcessorStatus} インスタンス
     */
    public ProcessorStatus getProcessorStatus() {
        return mProcessorStatus;
    }
    
    /**
     * Launch前のプリチェック処理を行なう。
     * @param inQueueEntry QueueEntryID
     * @return 処理結果(true=Launchする, false=Launchしない)
     */
    public boolean stratPreProcess(String inQueueEntry)
    {
        // Defaults to true, so launch proceeds without any disk check when getOutputDirs returns
        // null.
        boolean        isExecute = true;    
        File[]         outputs   = getOutputDirs(inQueueEntry);
        if (outputs != null)
        {
            // When output directories exist, the inspector's result alone decides whether launch
            // happens.
            isExecute = mDiskInspector.inspectDisk(outputs, inQueueEntry);        
        }        
        return isExecute;
    }
    
    /**
     * モジュール名を取得します。
     * @return モジュール名
     */
	public String getModuleName() {
		return mModuleName;
	}
	
	/**
	 * モジュール名を設定します。
	 * @param inModuleName モジュール名
	 */
	public void setModuleName(String inModuleName) {
		this.mModuleName = inModuleName;
	}
	
	/**
	 * Queueのイベントを取り消し
	 * ディスク検査を止め、タスクを中止する。
	 * @param inQueueEntryID QueueEntryID
	 */
	public void delteQueryEvent(String inQueueEntryID)
	{
		LoggerHolder.getLogger().notice(
		new LogMessage("Delete QueryEvent. inQueueEntryID=" + inQueueEntryID
		              ,"delteQueryEvent",CLASS));
		
		// The inspection for the entry is stopped before its task is aborted through the broker.
		mDiskInspector.stopInspect(inQueueEntryID);
		mEventBroker.abortTask(inQueueEntryID);
	}
}
