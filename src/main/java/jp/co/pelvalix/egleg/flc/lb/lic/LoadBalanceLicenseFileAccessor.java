package jp.co.pelvalix.egleg.flc.lb.lic;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Properties;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Load balancing about the configuration file handling logic
 */
public class LoadBalanceLicenseFileAccessor {
	
	/** class name */
	public static final String CLASS_NAME = "LoadBalanceLicenseFileAccessor";
	
	/** Load balancing about the configuration file name */
	private static final String LOAD_BALANCE_FILE_NAME = "LoadBalance.lic";
	
	/** key CenterIP */
	private static final String KEY_CENTER_IP = "CenterIP";
	
	/** key ConnectedTime */
	private static final String KEY_CONNECTED_TIME = "ConnectedTime";
	
	/**
	 * constructor
	 */
	public LoadBalanceLicenseFileAccessor() {
		
	}
	
	/**
	 * delete Load balancing about the configuration file
	 * 
	 * @return true / false (Success or failure )
	 */
	public static boolean deleteLoadBalanceLicenseFile() {
		
		// The file lives in the license folder under the system directory.
		File aLicenseDir = new File(FlcConfigMap.getSystemDir(), 
				SystemFolderStructure.getLicensePath());
		File aLoadBalanceFile = new File(aLicenseDir, LOAD_BALANCE_FILE_NAME);
		boolean aResult = true;
		
		// A missing file counts as success; only a failed delete of an existing file returns
		// false.
		if (aLoadBalanceFile.isFile()) {		// exists
			if (!aLoadBalanceFile.delete()) {
				LoggerHolder.getLogger().warning(
						new LogMessage("delete failed to :" + LOAD_BALANCE_FILE_NAME
								, "deleteLoadBalanceLicenseFile", CLASS_NAME));
				aResult = false;
			}
		}
		
		return aResult;
	}

	/**
	 *  create Load balancing about the configuration file
	 *  
	 *  @param	aCenterIp 
	 *  @return true / false(Success or failure )
	 */
	public static boolean makeLoadBalanceLicenseFile(String aCenterIp) {
		
		try {
			Properties aLoadBalanceFile = new Properties();
			aLoadBalanceFile.setProperty(KEY_CENTER_IP, aCenterIp);
			aLoadBalanceFile.setProperty(KEY_CONNECTED_TIME,
					Calendar.getInstance().getTime().toString());
			File aLicenseDir = new File(FlcConfigMap.getSystemDir(), 
					SystemFolderStructure.getLicensePath());
			try (FileOutputStream aOutputStream = new FileOutputStream(new File(aLicenseDir, LOAD_BALANCE_FILE_NAME))) {
				aLoadBalanceFile.store(aOutputStream, null);
			}
		} catch(Exception e) {
			
			LoggerHolder.getLogger().warning(
					new LogMessage("preserve failed to :" + LOAD_BALANCE_FILE_NAME
							, "makeLoadBalanceLicenseFile", CLASS_NAME));
			return false;
		}

		return true;
	}
}
