package jp.co.pelvalix.egleg.jmfrw;

/**
 * Disk情報を格納するクラス
 */
public class DiskInfo{
	/*
	 * Disk Type
	 */
	public static final String[] DISK_TYPES = {"Local", "System", "Work"};
	/*
	 * Disk Type
	 */
	private String mType = null;
	/*
	 * Drive Name
	 */
	private String mDriveName = null;
	/*
	 * Disk Size Free
	 */
	private long mFree = 0;
	/*
	 * Disk Size Total
	 */
	private long mTotal = 0;
	/*
	 * Disk Size Used
	 */
	private long mUsed = 0;

	//SetMethod
	/**
	* Set Disk Type
	* @param type disk type
	*/
	public void setDiskType(String type){
		mType = type;
	}

	/**
	* Set Drive Name
	* @param driveName drive name
	*/
	public void setDriveName(String driveName){
		mDriveName = driveName;
	}

	/**
	* Set Disk Size Free
	* @param free free disk size
	*/
	public void setFree(long free){
		mFree = free;
	}

	/**
	* Set Disk Size Total
	* @param total size
	*/
	public void setTotal(long total){
		mTotal = total;
	}

	/**
	* Set Disk Size Used
	* @param used size
	*/
	public void setUsed(long used){
		mUsed = used;
	}

	//GetMethod
	/**
	* Get Drive Name
	* @return driveName
	*/
	public String getDriveName(){
		return mDriveName;
	}

	/**
	* Get Disk Size Free
	* @return free size
	*/
	public long getFree(){
		return mFree;
	}

	/**
	* Get Disk Size Free( String )
	* @return free size
	*/
	public String getStrFree(){
		// Sizes are rendered as plain decimal, for example 1048576 becomes "1048576".
		return new Long(mFree).toString();
	}

	/**
	* Get Disk Size Total
	* @return total size
	*/
	public long getTotal(){
		return mTotal;
	}

	/**
	* Get Disk Size Total( String )
	* @return total size
	*/
	public String getStrTotal(){
		return new Long(mTotal).toString();
	}

	/**
	* Get Disk Size Used
	* @return used size
	*/
	public long getUsed(){
		return mUsed;
	}

	/**
	* Get Disk Size Used( String )
	* @return used size
	*/
	public String getStrUsed(){
		return new Long(mUsed).toString();
	}

	/**
	* Get Disk Type
	* @return disk type
	*/
	public String getDiskType(){
		return mType;
	}

	/**
	* Type Name is Local Disk
	* @return check result
	*/
	public boolean isLocalDisk(){
		// Case-insensitive, so "local" also matches; throws NullPointerException if the type was
		// never set.
		return mType.equalsIgnoreCase(DISK_TYPES[0]);
	}

	/**
	* Type Name is System Disk
	* @return check result
	*/
	public boolean isSystemDisk(){
		return mType.equalsIgnoreCase(DISK_TYPES[1]);
	}

	/**
	* Type Name is Work Disk
	* @return check result
	*/
	public boolean isWorkDisk(){
		return mType.equalsIgnoreCase(DISK_TYPES[2]);
	}
}
