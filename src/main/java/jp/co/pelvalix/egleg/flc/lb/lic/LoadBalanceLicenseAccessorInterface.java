package jp.co.pelvalix.egleg.flc.lb.lic;

import java.util.Map;

/**
 * Source of license counts and per-host license info for load balancing.
 */
public interface LoadBalanceLicenseAccessorInterface {
	
	/**
	 * get number of server license.
	 * 
	 * @return		number of server license
	 */
	public abstract int getNumberOfServerLicense();
	
	/**
	 * get number of device license.
	 * @param aDeviceName
	 * @return number of device license. When Device is Unknown,return -1.
	 */
	public abstract int getNumberOfDeviceLicense(String aDeviceName);
	
	
	/**
	 * get Host License Map
	 * 
	 * @return Host License Map
	 */
	public abstract Map<String, HostLicenseInfo> getHostLicenseInfoMap();
	
	/**
	 * returns whether the server information used for the Load Balance license is valid.
	 * 
	 * @return true or false
	 */
	public abstract boolean isLicenseValid();
}
