/*
 * Builds a task under its own task ID that carries another task's resource and process settings,
 * and lists content resource IDs tagged with that ID. The two-argument constructor copies the
 * settings from the source task through setOrgTask. getContentsResIDList walks the
 * document-relational resources and gathers each one's underclass resources of the same type. It
 * then formats every gathered resource ID as "id+taskID".
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.ArrayList;
import java.util.List;

public class AppendTask extends Task {
	/**
	 * コンストラクタ。
	 * 
	 * @param taskID タスクID
	 */
	protected AppendTask(String taskID) {
        super(taskID);
    }
	
	/**
	 * 実行対象のTaskを引数にコンストラクタを生成。<br>
	 * @param taskID タスクID
	 * @param inTask 実行対象のTask
	 */
	protected AppendTask(String taskID, Task inTask) {
        super(taskID);
        setOrgTask(inTask);
    }
	
	/**
     * 元タスクの情報をセット<br>
     * @param task 元タスク
     */
    protected void setOrgTask(Task task) {
    	// The org task ID is set to null rather than to the source task's ID; only the settings
    	// below are taken from the source.
    	setOrgTaskID(null);
    	
    	// キーリソースIDのセット
        setKeyResourceID(task.getKeyResourceID());
        // DocumentRelationalResourceList要素のセット
        setDocumentResourceIDList(task.getDocumentRelationalResourceIDList());
        // UnitInputResourceList要素のセット
        setUnitInputResourceIDList(task.getUnitInputResourceIDList());
        // 外部動作クラスのセット
        setProcessAccessor(task.getProcessAccessor());
        // 外部からの発送動作種別のセット
        setProcessUsage(task.getProcessUsage());
        // リソースパスのセット
        setReplaceResourcePath(task.getReplaceResourcePath());
        // コメントのセット
        setComment(task.getComment());
        
    }
    
	/**
	 * Type name reported for this subclass.
	 */
	protected String getTaskType(){
		return "AppendTask";
	}
	
	/**
	 * 置き換えリソースパスを返します。<br>
	 * 
	 * @return 置き換えリソースパス
	 * @see jp.co.pelvalix.egleg.cfw.chef.Task#getReplaceResourcePath()
	 */
    public String getReplaceResourcePath() {
        return mReplaceResourcePath;
    }
    /**
     * 置き換えリソースパスをセットします。<br>
     * 
     * @param replaceResourcePath 置き換えリソースパス
     * @see jp.co.pelvalix.egleg.cfw.chef.Task#setReplaceResourcePath(String)
     */
    public void setReplaceResourcePath(String replaceResourcePath) {
        mReplaceResourcePath = replaceResourcePath;
    }
    
    /**
     * コンテンツのリソースIDにタスクIDを付けた文字列のリストを返します<br>
     * 
     */
    public List getContentsResIDList() {
    	
		//ドキュメントコンテンツのリスト化
		List concreteContentsObjList = new ArrayList();
		// Each resource asks for underclass resources of its own type, and the results are
		// concatenated in list order; an empty resource list yields an empty result.
		List dResourceList =  getDocumentRelationalResourceList();
		for( int i = 0 ; i < dResourceList.size() ; i++ ){
			Resource res = (Resource)dResourceList.get( i );
			concreteContentsObjList.addAll(
				res.getUnderclassResourceList(  res.getResourceType() ) );	
		}
		
		//リストに追加するのはコンテンツのリソース(ページリストでＯＫ）
        List returnElements = new ArrayList();
        
        for(int i=0; i<concreteContentsObjList.size(); i++) {
            Resource contentsResource = (Resource)concreteContentsObjList.get(i);
            
            
            // Example: a content resource whose ID formats as "R1", in task "T9", gives "R1+T9".
            StringBuffer contentsResString = new StringBuffer(contentsResource.getResourceID().format());
            contentsResString.append("+").append(this.getTaskID());
            
            returnElements.add(contentsResString.toString());

        }
    	return returnElements;
    }

}
