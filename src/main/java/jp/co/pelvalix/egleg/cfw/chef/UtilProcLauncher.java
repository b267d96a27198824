package jp.co.pelvalix.egleg.cfw.chef;

import java.util.List;

/**
 * プロセス管理に渡すタスクとタスク情報をもとにプロセス管理向けインターフェイスを作成する <br/>
 */
public interface UtilProcLauncher {
	
	/**
	 * タスクを実行する (1つ) <br/>
	 * @param inProcJobInfo
	 * @param inTask
	 */
	public void executeTask(ProcJobInfo inProcJobInfo, Task inTask);
	
	/**
	 * タスクを実行する (複数) <br/>
	 * @param inProcJobInfo
	 * @param inTaskList
	 */
	public void executeTask(ProcJobInfo inProcJobInfo, List inTaskList);

}
