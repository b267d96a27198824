package jp.co.pelvalix.egleg.cfw.chef;

import java.util.List;
import java.util.Properties;

/**
 * チケット作成に必要な情報 <br/>
 */
public interface TaskTicketInfo {
    /** TaskID */
    public String getTaskID();

    /** OrgTaskID */
    public String getOrgTaskID();

    /** ProcessID */
    public String getProcessID();

    /** ProcessType */
    public String getProcessType();

    /** ProcessUsage */
    public String getProcessUsage();

    /** TopResourceID */
    public String getTopResourceID();

    /** 下位ResourceID */
    public String getSubResourceID();

    /** PartDivideAttributes */
    public Properties getPartDivideAttributes();

    /** ContentsResourceIDリスト */
    public List getContentsResIDList();

    /** ReplaceResourcePath */
    public String getReplaceResourcePath();

    /** ReplaceResourcePathのセット */
    public void setReplaceResourcePath(String inPath);

    /** JobName */
    public String getJobName();

    /** ProcessSubType */
    public String getProcessSubType();

    /** ProcessTypeExtension */
    public String getProcessTypeExtension();

    /** ForwardTaskID */
    public String[] getForwardTaskID();

    /** レイアウト情報 */
    public List getLayoutInfoList();

    /** 優先度 */
    public int getPriority();
}
