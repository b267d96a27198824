package jp.co.pelvalix.egleg.flc.lb.lic;

/**
 * Counts how many licenses of one device are in use against a limit.
 */
public class DeviceLicenseQuantityInfo {
	
	public enum LicenseTypeEnum {
		/** number of license is NO CHECK */
		NO_CHECK,
		/** number of license need to CHECK */
		CHECK,
	}
	
	/** device name */
	private String mLicenseName = null;
	/**
	 * license num. (default -1)
	 */
	private int mLicenseNum = -1;
	/**
	 * number of already used license
	 */
	private int mUsedLicenseNum = 0;
	/**
	 * license type
	 */
	private LicenseTypeEnum mLicenseType = null;
	
	/**
	 * constructor
	 * 
	 * @param aLicenseName
	 * @param aLicenseType
	 * @param aLicenseNum
	 */
	public DeviceLicenseQuantityInfo(String aLicenseName, LicenseTypeEnum aLicenseType
			, int aLicenseNum) {
		this.mLicenseName = aLicenseName;
		this.mLicenseType = aLicenseType;
		this.mLicenseNum = aLicenseNum;
		// Starts with no license in use.
		this.mUsedLicenseNum = 0;
	}
	
	/**
	 * constructor (license type NO_CHECK)
	 * 
	 * @param aLicenseName
	 */
	public DeviceLicenseQuantityInfo(String aLicenseName) {
		// A NO_CHECK instance gets limit 0, so hasLicense() and grantLicense() always return false
		// for it unless the limit is raised.
		this(aLicenseName, LicenseTypeEnum.NO_CHECK, 0);
	}
	
	public String getDeviceName() {
		return mLicenseName;
	}
	
	public int getLicenseNum() {
		return mLicenseNum;
	}
	
	public LicenseTypeEnum getLicenseType() {
		return mLicenseType;
	}
	
	public int getUsedLicenseNum() {
		return mUsedLicenseNum;
	}

	/**
	 * judge has license or not
	 * 
	 * @return true when a license is still free
	 */
	public boolean hasLicense() {
		// For example, a limit of 3 with 2 in use returns true; the default limit of -1 never
		// does.
		return this.mUsedLicenseNum < this.mLicenseNum;
	}
	
	/**
	 * grant the license
	 * 
	 * @return true when the license was granted
	 */
	public boolean grantLicense() {
		boolean aRet = false;
		if (hasLicense()) {
			this.mUsedLicenseNum++;
			aRet = true;
		}
		return aRet;
	}
	
	/**
	 * release the license
	 */
	public void releaseLicense() {
		// Not bounded below, so an unmatched release drives the count negative and frees an extra
		// slot.
		this.mUsedLicenseNum--;
	}
	
	/**
	 * change the license quantity
	 * 
	 * @param aNewLicenseNum
	 */
	public void updateLicenseQuantity(int aNewLicenseNum) {
		// Does not touch the used count, so shrinking below it makes hasLicense() false until
		// enough releases.
		this.mLicenseNum = aNewLicenseNum;
	}
}
