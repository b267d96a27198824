/*
 * Tracks the tasks a device proxy is processing in two maps: entry ID to ProxyTask, and process
 * type plus subtype to the entry IDs of that kind. putProxyTask fills both maps while
 * removeProxyTask changes only the first; the per-type lists are trimmed by
 * DeviceProxyChecker.getExecutingTaskCountOfTask, which drops IDs no longer active, and
 * clearAllProxyTasks empties both. Lookups by entry, task ID or processing job ID scan the first
 * map under its own monitor.
 */
package jp.co.pelvalix.egleg.flc.dev.proxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.pelvalix.egleg.cfw.chef.Task;
import jp.co.pelvalix.egleg.flc.dev.ProxyTask;

/*
 * jp.co.pelvalix.egleg.flc.dev.proxy
 *    クラス ProxyTaskQueue.java
 */
/**
 *
 * 処理中のタスクのキューを管理する。<br>
 */
public class ProxyTaskQueue {

    /** 処理中Queue(エントリID-タスク) */
    private Map<String, ProxyTask> mProcessingQueue;

    /** Task種別実行中QueueマップID(TaskType-エントリID) */
    private Map<String, List<String>> mTaskVsQueueEntryIDMap;


    /**
     * コンストラクタ
     */
    public ProxyTaskQueue(){
        mProcessingQueue = new HashMap<String, ProxyTask>();
        mTaskVsQueueEntryIDMap = new HashMap<String, List<String>>();
    }

    /**
     * 指定されたエントリIDのProxyTaskを取得する。
     *
     * @param entryID エントリID
     * @return ProxyTask
     */
    public ProxyTask getProxyTask(String entryID) {
        synchronized (mProcessingQueue) {
            return mProcessingQueue.get(entryID);
        }
    }

    /**
     * 全てのエントリIDのProxyTaskを削除する。
     *
     * @return ProxyTaskリスト
     */
    public List<ProxyTask> clearAllProxyTasks() {
        // The queued tasks come back in a new list so the caller can deal with them after the map
        // is emptied; an empty queue gives an empty list, not null.
        List<ProxyTask> list = new ArrayList<ProxyTask>();
        synchronized (mProcessingQueue) {
            if (!mProcessingQueue.isEmpty()) {
                list.addAll(mProcessingQueue.values());
            }
            mProcessingQueue.clear();
        }
        mTaskVsQueueEntryIDMap.clear();
        return list;
    }

    /**
     * 処理中Queueに登録する。
     *
     * @param entryID エントリID
     * @param task ProxyTask
     */
    public void putProxyTask(String entryID, ProxyTask task) {
        // A null entry ID or task is ignored. Registering an entry ID that is already present
        // replaces its task in the first map but appends the ID again to its per-type list.
        if (entryID != null && task != null) {
            synchronized (mProcessingQueue) {
                mProcessingQueue.put(entryID, task);
            }
            putToActiveQueue(entryID, task.getTask());
        }
    }

    /**
     * エントリIDからProxyTaskを削除する。
     *
     * @param entryID エントリID
     */
    public void removeProxyTask(String entryID) {
        synchronized (mProcessingQueue) {
            // Only the entry-to-task map changes; the ID stays in its per-type list until
            // DeviceProxyChecker prunes it.
            mProcessingQueue.remove(entryID);
        }
    }

    /**
     * TaskIDからエントリーIDを取得する。
     *
     * @param taskID TaskID
     * @return エントリーID
     */
    public String getQueueEntryIDByTaskID(String taskID) {
        // Reads the map under its lock.
        synchronized (mProcessingQueue) {
            // Task IDs are compared ignoring case and the first match in HashMap iteration order
            // wins; no match gives null.
            Iterator<Map.Entry<String, ProxyTask>> i = mProcessingQueue.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry<String, ProxyTask> entry = i.next();
                ProxyTask proxyTask = entry.getValue();
                if (proxyTask.getTask().getTaskID().equalsIgnoreCase(taskID)) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * 処理jobIDからエントリーIDを取得する。
     *
     * @param procJobID 処理job ID
     * @return エントリーID
     */
    public String[] getQueueEntryIDByProcJobID(String procJobID) {
        // A null job ID gives null, while a job with no queued tasks gives an empty array; every
        // matching entry ID is collected.
        if (procJobID == null) {
            return null;
        }
        List<String> keys = new ArrayList<String>();
        synchronized (mProcessingQueue) {
            Set<Map.Entry<String, ProxyTask>> tstSet = mProcessingQueue.entrySet();
            Iterator<Map.Entry<String, ProxyTask>> i = tstSet.iterator();
            while (i.hasNext()) {
                Map.Entry<String, ProxyTask> entry = i.next();
                ProxyTask proxyTask = entry.getValue();
                if (proxyTask.getTask().getProcJobID().equalsIgnoreCase(procJobID)) {
                    keys.add(entry.getKey());
                }
            }
        }
        return keys.toArray(new String[0]);
    }

    /**
     * タスクタイプ毎のエントリーIDリストを取得する。<br>
     * @param processType プロセスタイプ
     * @param processSubType プロセスサブタイプ
     * @return エントリーID リスト
     */
    public List<String> getActiveQueueEntryIDByProcessType(String processType, String processSubType) {
        // The key is type plus subtype, matching putToActiveQueue. The stored list itself is
        // returned, so callers see and can change the live index; a kind never queued gives null.
        if (processSubType != null) {
            return mTaskVsQueueEntryIDMap.get(processType+processSubType);
        } else {
            return mTaskVsQueueEntryIDMap.get(processType);
        }

    }

    /**
     * Active Queueにエントリーを追加する。
     * @param entryID エントリーID
     * @param task Task
     */
    private void putToActiveQueue(String entryID, Task task) {
        synchronized (mTaskVsQueueEntryIDMap) {
            String mapKey = task.getProcessType();
            String processSubType = task.getProcessSubType();

            // subTypeを含めたMapを作成。キーはProcessType + SubType
            if (processSubType != null && processSubType != "") {
                mapKey = mapKey + processSubType;
            }

            List<String> entryIDList = mTaskVsQueueEntryIDMap.get(mapKey);
            if (entryIDList == null) {
                entryIDList = new ArrayList<String>();
                mTaskVsQueueEntryIDMap.put(mapKey, entryIDList);
            }
            entryIDList.add(entryID);
        }
    }

    /**
     * 全てのProxyTaskを取得する。
     *
     * @return ProxyTaskの配列
     */
    public ProxyTask[] getAllProxyTask() {
        synchronized (mProcessingQueue) {
            // The array is a snapshot taken under the lock, so later queue changes do not alter
            // it.
            return mProcessingQueue.values().toArray(new ProxyTask[0]);
        }
    }
}
