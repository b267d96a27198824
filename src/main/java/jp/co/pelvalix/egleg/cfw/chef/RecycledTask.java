/*
 * Models a resubmitted task built from an existing Task. setOrgTask copies the original's key
 * resource, document and unit-input resource lists, process accessor and usage, replace path,
 * comment and order filter. It also records the original task ID, and keeps the first original
 * across repeated resubmissions. getContentsResIDList collects the lower-level resources under
 * each document-relational resource and returns each one as a "resourceID+taskID" string.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.ArrayList;
import java.util.List;

/**
 * 再投入タスク.
 * 
 *
 */
public class RecycledTask extends Task {
    /**
     * コンストラクタ.
     * 
     * @param inOrgTaskID 元タスクID
     */
    protected RecycledTask(String inOrgTaskID) {
        // This form copies nothing from an original task, so the copied fields stay unset until
        // setOrgTask is called.
        super(inOrgTaskID);
    }
    
    /**
     * コンストラクタ.元になるタスクからフィールドの設定を行う
     * 
     * @param inOrgTaskID 元タスクID
     * @param inOrgTask 元タスク
     */
    protected RecycledTask(String inOrgTaskID, Task inOrgTask) {
        super(inOrgTaskID);

        // setOrgTask is protected and not final, so a subclass override runs here, during
        // construction.
        this.setOrgTask(inOrgTask);
    }
    
    /**
     * 元になるタスクからフィールドの設定を行う.
     *
     * @param inOrgTask 元タスク
     */
    protected void setOrgTask(Task inOrgTask) {
        //インスタンスに変数の値をコピーする
        //元タスクが再投入タスクで元タスクIDを持っていれば、それを優先的に設定する
        if ((inOrgTask instanceof RecycledTask) &&
             null != inOrgTask.getOrgTaskID() &&
             0 < inOrgTask.getOrgTaskID().length()) {
            // When the original is itself a recycled task with a non-empty original ID, that ID
            // carries forward. For example, A resubmitted as B (original A), then B resubmitted as
            // C: C's original ID is A, not B.
            this.setOrgTaskID(inOrgTask.getOrgTaskID());
        } else {
            // Any other task, or a recycled task whose original ID is null or empty, falls back to
            // the source task's own ID.
            this.setOrgTaskID(inOrgTask.getTaskID());
        }
        this.setKeyResourceID(inOrgTask.getKeyResourceID());
        this.setDocumentResourceIDList(inOrgTask.getDocumentRelationalResourceIDList());
        this.setUnitInputResourceIDList(inOrgTask.getUnitInputResourceIDList());
        this.setProcessAccessor(inOrgTask.getProcessAccessor());
        this.setProcessUsage(inOrgTask.getProcessUsage());
        this.setReplaceResourcePath(inOrgTask.getReplaceResourcePath());
        this.setComment(inOrgTask.getComment());
        this.setCoveredOrderFilter(inOrgTask.getCoveredOrderFilter());
    }

    /**
     * getReplaceResourcePathを行う.
     *
     * @return 置換リソースのパス
     */
    @Override
    public String getReplaceResourcePath() {
        return mReplaceResourcePath;
    }

    /**
     * setReplaceResourcePathを行う.
     *
     * @param inPath 置換リソースのパス
     */
    @Override
    public void setReplaceResourcePath(String inPath) {
        mReplaceResourcePath = inPath;
    }

    /**
     * タスクタイプを取得する.
     *
     * @return 'RecycledTask'を返す
     */
    @Override
    protected String getTaskType() {
        return "RecycledTask";
    }

    /**
     *  リソース単位排紙による再投入に使用するリソースIDリスト.（リソースIDのリスト）
     *  
     *  @return リソースIDリスト
     */
    @Override
    public List getContentsResIDList() {
        // For each document-relational resource, getUnderclassResourceList is called with that
        // resource's own type, so only resources of the same type come back.
        List resources = new ArrayList();
        List docResList = getDocumentRelationalResourceList();
        //文書関係リソースの下位リソースを集める
        for (int i = 0; i < docResList.size(); i++) {
            Resource docRes = (Resource)docResList.get(i);
            resources.addAll(docRes.getUnderclassResourceList(docRes.getResourceType()));
        }
        //convert RESOURCEID to STRING
        List retList = new ArrayList();
        for (int i = 0; i < resources.size(); i++) {
            Resource r = (Resource)resources.get(i);
            //リソースIDとタスクIDを"+"で連結した文字列に変換する
            StringBuffer sb = new StringBuffer(r.getResourceID().format());
            // For example, a formatted resource ID "R1" and task ID "T9" give "R1+T9".
            sb.append("+").append(getTaskID());
            retList.add(sb.toString());
        }
        return retList;
    }
}
