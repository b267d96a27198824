/*
 * Mutable holder for the IP address, task ID, process job ID and record directory path that
 * identify a process job to inspect, and the argument type of ProcJobStorage.deletePausedProcJob.
 * Setters store values as given, null included, and every field starts null.
 */
package jp.co.pelvalix.egleg.cfw.chef;


public class ProcJobInspectionParams{

	private String mIPAddress;

	private String mTaskID;

	private String mProcJobID;

	private String mRecordDirPath;

	public  void setIPAddress( String ipAdress ){
		mIPAddress = ipAdress;
	}

	public  String getIPAddress(){
		return mIPAddress;
	}

	public String getTaskID(){
		return mTaskID;
	}

	public void setTaskID(String taskID) {
		mTaskID = taskID;
	}

	public String getProcJobID(){
		return mProcJobID;
	}

	public void setProcJobID(String procJobID) {
		mProcJobID = procJobID;
	}

	public void setRecordDirPath(String recordDirPath){
		mRecordDirPath=recordDirPath;
	}

	public String getRecordDirPath(){
		return mRecordDirPath;
	}
}
