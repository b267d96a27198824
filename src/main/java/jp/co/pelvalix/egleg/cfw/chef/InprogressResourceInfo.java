/*
 * Mutable holder that pairs a resource ID with an integer status and a remaining time. Until they
 * are set, the status is 0, the ID is null and the time is 0.
 */
package jp.co.pelvalix.egleg.cfw.chef;

public class InprogressResourceInfo {
    
	private int mStatus = 0;
	
	private SimpleResourceID mSimpleResourceID;
	
	private long mRemainTime;
	
	public InprogressResourceInfo() {
	}
	
	public void setStatus(int status) {
		mStatus = status;
	}
	
	public int getStatus() {
		return mStatus;
	}
	
	public void setRemainTime(long remainTime) {
		mRemainTime = remainTime;
	}
	
	public long getRemainTime() {
		return mRemainTime;
	}
	
	public void setSimpleResourceID(SimpleResourceID simpleResourceID) {
		mSimpleResourceID = simpleResourceID;
	}
	
	public SimpleResourceID getSimpleResourceID() {
		return mSimpleResourceID;
	}
	
}
