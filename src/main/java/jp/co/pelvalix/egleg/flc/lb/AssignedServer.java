/*
 * Plain holder for the attributes of an AssignedServer element. ID, priority and sRef are kept as
 * strings, alongside an integer value that defaults to 0. Setters store values unchanged and
 * getters return them as stored.
 */
package jp.co.pelvalix.egleg.flc.lb;

/**
 * ロードバランシング情報のAssignedServerエレメントに対応するクラスです。<br>
 */
public class AssignedServer {

	private final static String CLASS_NAME = "AssingedServer";

	/** ID属性 */
	private String mID;

	/** Priority属性 */
	private String mPriority;
	private int mValue;

	/** sRef属性 */
	private String mSRef;

	public String getID() {
		return mID;
	}

	public String getPriority() {
		return mPriority;
	}

	public int getValue() {
		return mValue;
	}

	public String getSRef() {
		return mSRef;
	}

	public void setID(String id) {
		mID = id;
	}

	public void setPriority(String priority) {
		mPriority = priority;
	}

	public void setValue(int value) {
		mValue = value;
	}

	public void setSRef(String sRef) {
		mSRef = sRef;
	}

}
