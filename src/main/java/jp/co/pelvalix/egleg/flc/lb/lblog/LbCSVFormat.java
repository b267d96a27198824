/*
 * Builds one CSV row for the load-balance log from eight optional text fields. Each setter returns
 * the same object so calls chain, and format joins the fields in the column order of getHeader.
 */
package jp.co.pelvalix.egleg.flc.lb.lblog;

public class LbCSVFormat {
	private String mProcessJobID;
	private String mTaskID;
	private String mProcessType;
	private String mHostName;
	private String mCreateTime;
	private String mStartTime;
	private String mEndTime;
	private String mStatus;
	
	public LbCSVFormat setProcessJobID(String processJobID){
		mProcessJobID = processJobID;
		return this;
	}
	public LbCSVFormat setTaskID(String taskID){
		mTaskID = taskID;
		return this;
	}
	public LbCSVFormat setProcessType(String processType){
		mProcessType = processType;
		return this;
	}
	public LbCSVFormat setHostName(String hostName){
		mHostName = hostName;
		return this;
	}
	public LbCSVFormat setCreateTime(String createTime){
		mCreateTime = createTime;
		return this;
	}
	public LbCSVFormat setStartTime(String startTime){
		mStartTime = startTime;
		return this;
	}
	public LbCSVFormat setEndTime(String endTime){
		mEndTime = endTime;
		return this;
	}
	public LbCSVFormat setStatus(String status){
		mStatus = status;
		return this;
	}
	/**
	 * Null fields become empty strings and stay that way in the object, with ", " between columns.
	 * With only the job ID "J1" and status "OK" set, the row is "J1, , , , , , , OK".
	 */
	public String format(){
		StringBuffer buff = new StringBuffer();
		if(mProcessJobID==null) mProcessJobID = "";
		buff.append(mProcessJobID).append(", ");
		if(mTaskID==null) mTaskID = "";
		buff.append(mTaskID).append(", ");
		if(mProcessType==null) mProcessType = "";
		buff.append(mProcessType).append(", ");
		if(mHostName==null) mHostName = "";
		buff.append(mHostName).append(", ");
		if(mCreateTime==null) mCreateTime = "";
		buff.append(mCreateTime).append(", ");
		if(mStartTime==null) mStartTime = "";
		buff.append(mStartTime).append(", ");
		if(mEndTime==null) mEndTime = "";
		buff.append(mEndTime).append(", ");
		if(mStatus==null) mStatus = "";
		buff.append(mStatus);
		return buff.toString();
	}
	/**
	 * Same column names as the header that LbFileAutoChangedOutputStream writes, without its
	 * trailing newline.
	 */
	public static String getHeader(){
		return "ProcessJobID, TaskID, ProcessType, HostName, CreateTime, StartTime, EndTime, Status";
	}
}
