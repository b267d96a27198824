package jp.co.pelvalix.egleg.cfw.chef;

/**
 * Controls launching and stopping the first task of a TaskList.
 */
public interface TaskLauncherObserver {

    /**
     * TaskListの先頭タスクを調理開始させる。
     */
    void launch();

    /**
     * TaskListの先頭タスクの調理中断を試みる。
     */
    void stop();

    /**
     * TaskList中のタスクの状態を再取得する。
     */
    void notifyUpdateTaskList();

    /**
     * Set the TaskSender to execute a Task.
     *
     * @param plJobManager Sender
     */
    void setProcessJobManager(TaskSender plJobManager);

    /**
     * Give the result if the list is executing Task.
     *
     * @return TaskList execution status.
     */
    boolean isExecuting();
}
