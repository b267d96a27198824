/*
 * Builds the load-balance license picture from values read through RapiAccessorHolder and from
 * per-host license files. The map constructor first works out a server license count and the
 * PdfRip_IJ device count, then registers localhost. Only when the host-to-folder map passes both
 * folder checks does it register every listed host and each non-license server that
 * LoadBalanceParser reports. Each host gets a HostLicenseInfo listing its devices and their task
 * licenses, stored by host name. A failed folder check clears isLicenseValid and leaves only
 * localhost registered. The no-argument constructor leaves both maps empty and the counts at their
 * defaults.
 */
package jp.co.pelvalix.egleg.flc.lb.lic;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.co.pelvalix.egleg.flc.dev.TaskEntryPK;
import jp.co.pelvalix.egleg.flc.lb.LoadBalanceParser;
import jp.co.pelvalix.egleg.rapi.RapiAccessor;
import jp.co.pelvalix.egleg.rapi.RapiAccessorHolder;
import jp.co.pelvalix.egleg.rapi.RapiFileAccessor;

public class LoadBalanceLicenseAccessor implements LoadBalanceLicenseAccessorInterface {
	private static final String LOCALHOST = "localhost";
	
	public static final String KEY_BASE_RIP_POD_GENERAL_LIC = "BASE-RIP-POD_GENERAL-LIC";
	
	public static final String KEY_BASE_RIP_POD_EXTRA_LIC =	"BASE-RIP-POD_EXTRA-LIC";
	
	private static final String KEY_BASE_PAGE_AUTO_TRAP_LIC = "**BASE-PAGE-AUTO_TRAP-LIC";
	private static final String KEY_BASE_PAGE_PAGE_RIP_LIC = "**BASE-PAGE-PAGE_RIP-LIC";

	private static final String KEY_PTR_OUT_TIFF_LIC = "**PTR-OUT-TIFF-LIC";
	private static final String KEY_PTR_OUT_JPEG_LIC = "**PTR-OUT-JPEG-LIC";
	private static final String KEY_PTR_OUT_PPF_LIC = "**PTR-OUT-PPF-LIC";
	private static final String KEY_PTR_OUT_DOT_TIFF_LIC = "**PTR-OUT-DOT_TIFF-LIC";
	private static final String KEY_PTR_OUT_PROOF_PDF_LIC = "**PTR-OUT-PROOF_PDF-LIC";
	private static final String KEY_PTR_OUT_OL_PDF_LIC = "**PTR-OUT-OL_PDF-LIC";

	public static final String KEY_JL_MAX_FOLDERNAME = "JL_MAX_FOLDERNAME";
	
	public static final String PULGIN_PDFRIP_IJ = "PdfRip_IJ";

	private static final String PLUGIN_PDFRIP	= "PdfRip";
	private static final String PLUGIN_PWINPUT = "PwInput";

	private static final String TYPE_SCR_PDF_RENDERING = "scr:PdfRendering";
	private static final String TYPE_SCR_PDF_SCREENING = "scr:PdfScreening";

	private static final String SUBTYPE_SCR_PROOF_PDF	= "scr:ProofPDF";
	private static final String SUBTYPE_SCR_PPF			= "scr:PPF";
	private static final String SUBTYPE_SCR_PW_JPEG 	= "scr:PwJpeg";
	private static final String SUBTYPE_SCR_RIP_FOR_REC = "scr:RipForRec";

	private static final String PLUGIN_DOTTIFF_RECORDING = "DotTiffRecording";
	
	private static final String PLUGIN_TP344 = "TP344";
	private static final String PLUGIN_POD = "POD";
	private static final String PLUGIN_IJOBOUT = "IJobOut";
	private static final String PLUGIN_JET_DRIVE_CTRL = "JetDriveCtrl";
	private static final String PLUGIN_PDF_RIP_TP = "PdfRip_TP";
	private static final String PLUGIN_EG_LAYOUT_PREPARATION = "EglLayoutPreparation";

	private static final String PLUGIN_PDFTRAP = "PdfTrap";

	private static final String PLUGIN_PW_PDF_OUTPUT = "PwPDFOutput";
	private static final String TYPE_SCR_PW_PDF_OUTPUT = "scr:PwPDFOutput";
	private static final String SUBTYPE_SCR_PW_PAGE_RIP = "scr:PwPageRIP";

	private int mNumberOfServerLicense = 0;
	private boolean mLicenseValid = true;
	
	/**
	 * Only PdfRip_IJ is ever stored here, so getNumberOfDeviceLicense returns -1 for any other
	 * name.
	 */
	private Map<String, Integer> mDeviceLicenseMap = new HashMap<String, Integer>();
	
	/**
	 * Keyed by host name; a later put for the same host replaces the earlier HostLicenseInfo.
	 */
	private Map<String, HostLicenseInfo> mHostLicenseInfoMap = new HashMap<String, HostLicenseInfo>();

	@Override
	public int getNumberOfServerLicense() {
		return mNumberOfServerLicense;
	}
	
	@Override
	public int getNumberOfDeviceLicense(String aDeviceName) {
		// Starts at -1 so that a null name yields -1, and the null check below gives the same
		// result for an unknown name.
		Integer aDeviceLicense = -1;
		
		if (aDeviceName != null) {
			aDeviceLicense =  mDeviceLicenseMap.get(aDeviceName);
		}
		
		if (aDeviceLicense == null) {
			aDeviceLicense=-1;
		}
		
		return aDeviceLicense.intValue();
	}
	
	public LoadBalanceLicenseAccessor() {
	}
	
	public LoadBalanceLicenseAccessor(Map<String, String> aFolderNameMap) {
		RapiAccessor aLicAccessor = RapiAccessorHolder.get();
		int aPodGeneralNum = getValueForRapi(aLicAccessor, KEY_BASE_RIP_POD_GENERAL_LIC);
		int aPodExtraNum = getValueForRapi(aLicAccessor, KEY_BASE_RIP_POD_EXTRA_LIC);
		int aMaxJLNum = getValueForRapi(aLicAccessor, KEY_JL_MAX_FOLDERNAME);
		
		// calc count of PdfRendering
		try {
			// A missing or zero folder maximum counts as 1 here, so it adds nothing to the sum.
			if (aMaxJLNum < 1) {
				aMaxJLNum = 1;
			}
			// Example: general 2, extra 1 and folder maximum 3 give 2 + 1 + 3 - 1 = 5. With the
			// maximum at 0 it is treated as 1 and the result is 3.
			mNumberOfServerLicense = aPodGeneralNum + aPodExtraNum + aMaxJLNum - 1;
			
			if(mNumberOfServerLicense < 0){
				mNumberOfServerLicense = 0;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// count for IJ Device
		try {
			// The IJ device count is just general plus extra, 3 in the example above, without the
			// folder term.
			int aIjLinceseNum = aPodGeneralNum + aPodExtraNum;
			if(aIjLinceseNum < 0){
				aIjLinceseNum = 0;
			}
			mDeviceLicenseMap.put(PULGIN_PDFRIP_IJ, aIjLinceseNum);
		} catch (Exception e) {
			e.printStackTrace();
			mDeviceLicenseMap.put(PULGIN_PDFRIP_IJ, 0);
		}

		// set task license
		setTaskLicense(aFolderNameMap);
	}
	
	private void setTaskLicense(Map<String, String> aFolderNameMap) {
		String aHostName = null;
		String aFolderNameEntry = null;

		//set license to localhost
		aHostName = LOCALHOST;
		// Localhost is always registered first and reads the local license file, so its folder
		// entry "0" is never used to build a path.
		aFolderNameEntry = "0";
		setTaskLicense(aHostName, aFolderNameEntry);

		String[] aHostNameArray = aFolderNameMap.keySet().toArray(new String[0]);

		// Both checks must pass before any remote host is read; otherwise only localhost stays
		// registered and the license is marked invalid.
		if( checkLicenseIsDuplicate(aFolderNameMap) == true &&
			checkMaxFolderName(aFolderNameMap) == true){

			if (aHostNameArray != null && aHostNameArray.length > 0) {
				for (int ii = 0; ii < aHostNameArray.length; ii++) {
					aHostName = aHostNameArray[ii];
					// A "localhost" key in the folder map reads the local file again and replaces
					// the entry made above.
					aFolderNameEntry = aFolderNameMap.get(aHostName);
					//set license to each host
					setTaskLicense(aHostName, aFolderNameEntry);
				}
			}
			// servers that hold no license
			for (String aNonLicenseHostName : LoadBalanceParser.getInstance().getNonLicenseServerMap()) {
				// Non-license servers are added after the licensed hosts, so a name present in
				// both ends up with the non-license entry.
				setTaskLicenseForNonLicenseServer(aNonLicenseHostName);
			}
		}else{
			mLicenseValid = false;
		}
	}
	
	/**
	 * Registers a host with no license file: it is never expired, its expiry date is UN_DEFINED,
	 * and it has a single PdfRip_IJ device with the license flag cleared.
	 */
	private void setTaskLicenseForNonLicenseServer(String aHostName) {
		
		HostLicenseInfo aHostLicenseInfo = null;
		DeviceLicenseInfo aDeviceLicenseInfo = null;

		aHostLicenseInfo = new HostLicenseInfo(aHostName);
		aHostLicenseInfo.setExpiredDate(HostLicenseInfo.UN_DEFINED);
		aHostLicenseInfo.setPriority(LoadBalanceParser.getInstance().getServerPriority(aHostName));
		aHostLicenseInfo.setExpire(false);

		//create license info for non-license server
		aDeviceLicenseInfo = new DeviceLicenseInfo(
				PULGIN_PDFRIP_IJ, false);
		aHostLicenseInfo.addDeviceLicenseInfo(aDeviceLicenseInfo);

		mHostLicenseInfoMap.put(aHostName, aHostLicenseInfo);
	}

	/**
	 * Reads the host's license file, located through getRapiFileName, and stores a
	 * HostLicenseInfo. Its expiry date and priority are set before the expiry branch, so expired
	 * hosts carry them too.
	 */
	private void setTaskLicense(String aHostName, String aFolderNameEntry) {
		String aRapiFileName = getRapiFileName(aHostName, aFolderNameEntry);

		RapiFileAccessor aRapiFileAccessor = new RapiFileAccessor(new File(
				aRapiFileName));
		HostLicenseInfo aHostLicenseInfo = null;
		DeviceLicenseInfo aDeviceLicenseInfo = null;

		aHostLicenseInfo = new HostLicenseInfo(aHostName);
		aHostLicenseInfo.setExpiredDate(aRapiFileAccessor.getExpiredDate());
		aHostLicenseInfo.setPriority(LoadBalanceParser.getInstance().getServerPriority(aHostName));
		// An expired server gets only a PdfRip_IJ device with the license flag cleared and skips
		// everything below, including the trap device and all task licenses.
		if (aRapiFileAccessor.isServerExpired()) {
			// license expired
			aHostLicenseInfo.setExpire(true);
			//create license info for expired
			aDeviceLicenseInfo = new DeviceLicenseInfo(
					PULGIN_PDFRIP_IJ, false);
			aHostLicenseInfo.addDeviceLicenseInfo(aDeviceLicenseInfo);

			mHostLicenseInfoMap.put(aHostName, aHostLicenseInfo);
			return;
		}
		
		aHostLicenseInfo.setExpire(false);
		
		// PdfTrap is the only device whose presence depends on a license key; it is stored with
		// the flag set and that key name.
		if (aRapiFileAccessor.hasLicense(KEY_BASE_PAGE_AUTO_TRAP_LIC)) { // have trap-license
			//set trap license
			aDeviceLicenseInfo = new DeviceLicenseInfo(
					PLUGIN_PDFTRAP, KEY_BASE_PAGE_AUTO_TRAP_LIC, true);
			aHostLicenseInfo.addDeviceLicenseInfo(aDeviceLicenseInfo);
		} 
		
		//dot-tiff
		aDeviceLicenseInfo = new DeviceLicenseInfo(PLUGIN_DOTTIFF_RECORDING,
				false);
		// Dot-tiff, PwInput and PdfRip_IJ are registered on every host that is not expired, with
		// the flag cleared and DO_NOT_CHECK_LICENSE as key name.
		aHostLicenseInfo.addDeviceLicenseInfo(aDeviceLicenseInfo);
		//pwinput
		aDeviceLicenseInfo = new DeviceLicenseInfo(PLUGIN_PWINPUT, false);
		aHostLicenseInfo.addDeviceLicenseInfo(aDeviceLicenseInfo);
		//pdf-rip
		aDeviceLicenseInfo = new DeviceLicenseInfo(PULGIN_PDFRIP_IJ, false);
		aHostLicenseInfo.addDeviceLicenseInfo(aDeviceLicenseInfo);

		// The six plugins below are registered only on localhost.
		if(LOCALHOST.equals(aHostName)){
			//TP344Filter
			aDeviceLicenseInfo = new DeviceLicenseInfo(PLUGIN_TP344, false);
			aHostLicenseInfo.addDeviceLicenseInfo(aDeviceLicenseInfo);
			//POD2
			aDeviceLicenseInfo = new DeviceLicenseInfo(PLUGIN_POD, false);
			aHostLicenseInfo.addDeviceLicenseInfo(aDeviceLicenseInfo);
			//IJobOut
			aDeviceLicenseInfo = new DeviceLicenseInfo(PLUGIN_IJOBOUT, false);
			aHostLicenseInfo.addDeviceLicenseInfo(aDeviceLicenseInfo);
			//JetDriveCtl
			aDeviceLicenseInfo = new DeviceLicenseInfo(PLUGIN_JET_DRIVE_CTRL, false);
			aHostLicenseInfo.addDeviceLicenseInfo(aDeviceLicenseInfo);
			//PdfRip_TP
			aDeviceLicenseInfo = new DeviceLicenseInfo(PLUGIN_PDF_RIP_TP, false);
			aHostLicenseInfo.addDeviceLicenseInfo(aDeviceLicenseInfo);
			//EglLayoutPreparation(Auto Nesting)
			aDeviceLicenseInfo = new DeviceLicenseInfo(PLUGIN_EG_LAYOUT_PREPARATION, false);
			aHostLicenseInfo.addDeviceLicenseInfo(aDeviceLicenseInfo);
		}
		
		//PwPDFOutput
		DeviceLicenseInfo aPwPfdOutputDeviceLicenseInfo = new DeviceLicenseInfo(PLUGIN_PW_PDF_OUTPUT, true);
		//set pdf output plugin task license info
		if(aRapiFileAccessor.hasLicense(KEY_BASE_PAGE_PAGE_RIP_LIC)){
			// Each task entry carries its own license key. The page RIP entry is keyed as
			// TYPE_SCR_PW_PDF_OUTPUT followed by SUBTYPE_SCR_PW_PAGE_RIP, while the
			// KEY_PTR_OUT_OL_PDF_LIC entry below has no subtype and is keyed by the type alone, so
			// the two never collide.
			aPwPfdOutputDeviceLicenseInfo.addTaskLicense(
					createDeviceEntry(PLUGIN_PW_PDF_OUTPUT, TYPE_SCR_PW_PDF_OUTPUT, SUBTYPE_SCR_PW_PAGE_RIP, KEY_BASE_PAGE_PAGE_RIP_LIC)
					);
		}

		if(aRapiFileAccessor.hasLicense(KEY_PTR_OUT_OL_PDF_LIC)){
			aPwPfdOutputDeviceLicenseInfo.addTaskLicense(
					createDeviceEntry(PLUGIN_PW_PDF_OUTPUT, TYPE_SCR_PW_PDF_OUTPUT, null, KEY_PTR_OUT_OL_PDF_LIC)
					);
		}
		// PwPDFOutput is added with the flag set even when neither key is present, in which case
		// its task map is empty.
		aHostLicenseInfo.addDeviceLicenseInfo(aPwPfdOutputDeviceLicenseInfo);

		// Same pattern for PdfRip: one task entry per license key found, each under the rendering
		// or screening type with a distinct subtype.
		DeviceLicenseInfo aPdfRipInfo = new DeviceLicenseInfo(PLUGIN_PDFRIP, true);
		//set tiff plugin task license info
		if(aRapiFileAccessor.hasLicense(KEY_PTR_OUT_TIFF_LIC)){
			aPdfRipInfo.addTaskLicense(
					createDeviceEntry(PLUGIN_PDFRIP, TYPE_SCR_PDF_RENDERING, null, KEY_PTR_OUT_TIFF_LIC));
		}
		//set jpeg plugin task license info
		if(aRapiFileAccessor.hasLicense(KEY_PTR_OUT_JPEG_LIC)){
			aPdfRipInfo.addTaskLicense(
					createDeviceEntry(PLUGIN_PDFRIP, TYPE_SCR_PDF_RENDERING, SUBTYPE_SCR_PW_JPEG, KEY_PTR_OUT_JPEG_LIC));
		}
		//set ppf plugin task license info
		if(aRapiFileAccessor.hasLicense(KEY_PTR_OUT_PPF_LIC)){
			aPdfRipInfo.addTaskLicense(
					createDeviceEntry(PLUGIN_PDFRIP, TYPE_SCR_PDF_RENDERING, SUBTYPE_SCR_PPF, KEY_PTR_OUT_PPF_LIC));
		}
		//set proof pdf plugin task license info
		if(aRapiFileAccessor.hasLicense(KEY_PTR_OUT_PROOF_PDF_LIC)){
			aPdfRipInfo.addTaskLicense(
					createDeviceEntry(PLUGIN_PDFRIP, TYPE_SCR_PDF_RENDERING, SUBTYPE_SCR_PROOF_PDF, KEY_PTR_OUT_PROOF_PDF_LIC));
			
		}
		//set dot-tiff plugin task license info
		if(aRapiFileAccessor.hasLicense(KEY_PTR_OUT_DOT_TIFF_LIC)){
			aPdfRipInfo.addTaskLicense(
					createDeviceEntry(PLUGIN_PDFRIP, TYPE_SCR_PDF_SCREENING, null, KEY_PTR_OUT_DOT_TIFF_LIC));
			
		}
		// The RipForRec screening entry is added whatever the license file holds.
		aPdfRipInfo.addTaskLicense(
				createDeviceEntry(PLUGIN_PDFRIP, TYPE_SCR_PDF_SCREENING, SUBTYPE_SCR_RIP_FOR_REC, ""));
		
		aHostLicenseInfo.addDeviceLicenseInfo(aPdfRipInfo);
		
		mHostLicenseInfoMap.put(aHostName, aHostLicenseInfo);

	}

	/**
	 * For localhost this is the local license file path. For another host it is the same file name
	 * inside that host's folder beside it; for example, local /a/b/f with folder "2" gives
	 * /a/b/2/f.
	 */
	private String getRapiFileName(String aHostName, String aFolderName) {
		StringBuilder aRapiFileName = new StringBuilder();
		RapiAccessor aLocalRapiAccessor = RapiAccessorHolder.get();
		File aLocalRapiFile = aLocalRapiAccessor.getRapiFile();

		if (aHostName.equals(LOCALHOST)) {
			//get local rapi file name
			aRapiFileName.append(aLocalRapiFile.getPath());
		} else {
			aRapiFileName.append(aLocalRapiFile.getParent());
			aRapiFileName.append(File.separatorChar);
			aRapiFileName.append(aFolderName);
			aRapiFileName.append(File.separatorChar);
			aRapiFileName.append(aLocalRapiFile.getName());
		}

		return aRapiFileName.toString();
	}
	
	private TaskEntryPK createDeviceEntry(String aDeviceName, String aType, String aSubType, String aLicenseKey){
		TaskEntryPK aLicEntry = new TaskEntryPK();
		
		aLicEntry.setDeviceName(aDeviceName);
		aLicEntry.setSubType(aSubType);
		aLicEntry.setType(aType);
		aLicEntry.setLicKeyName(aLicenseKey);
		
		return aLicEntry;
	}

	/**
	 * Parses the value for the key as an integer. A negative value, a non-numeric value or any
	 * exception from the lookup yields 0, after the stack trace is printed.
	 */
	public static int getValueForRapi(RapiAccessor aRapiAccessor,
			String aRapiKey) {
		int aRetValue = 0;
		
		try {
			// get value from rapi
			aRetValue = Integer.valueOf(aRapiAccessor.getRapi(aRapiKey))
					.intValue();
			if (aRetValue < 0) {
				aRetValue = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			aRetValue = 0;
		}
		return aRetValue;
	}
	
	/**
	 * Returns the map itself, so changes made by callers are seen by this accessor.
	 */
	public Map<String, HostLicenseInfo> getHostLicenseInfoMap(){
		return this.mHostLicenseInfoMap;
	}
	
	/**
	 * @param aFolderNameMap	   Map for presence of server
	 * @return	true : Folder is not duplicate
	 * 			false : Folder is duplicate
	 */
	private boolean checkLicenseIsDuplicate(Map<String, String> aFolderNameMap){
		ArrayList<String> folderNameList = new ArrayList<String>(aFolderNameMap.values());
		
		//Check folder of contents
		for(int i = 1; i < folderNameList.size(); i++){
			
			// Compares each folder name with every earlier one, so {"1","2","1"} fails on the
			// third entry; empty or single-entry maps pass.
			for( int j = 0; j < i; j++){
				if( folderNameList.get(j).equals(folderNameList.get(i)) ){
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * @param aFolderNameMap	   Map for presence of server
	 * @return	true : Folder number is less than MAX value
	 * 			false : Folder number is MAX value or over
	 */
	private boolean checkMaxFolderName(Map<String, String> aFolderNameMap){
		ArrayList<String> folderNameList = new ArrayList<String>(aFolderNameMap.values());
		RapiAccessor aRapiAccessor = RapiAccessorHolder.get();
		// Uses the raw key value, not the at-least-1 value from the constructor, so a missing or
		// zero maximum rejects any non-empty map.
		int aMaxFolderNo = getValueForRapi(aRapiAccessor, KEY_JL_MAX_FOLDERNAME);
		
		//Check folder number of contents
		for( int i = 0; i < folderNameList.size(); i++){
			// Folder names must be integers; a non-numeric name throws NumberFormatException,
			// which reaches the constructor's caller.
			int aFolderNo = Integer.parseInt(folderNameList.get(i));
			// With a maximum of 3, folders 0, 1 and 2 pass and 3 fails.
			if(aFolderNo >= aMaxFolderNo){
				return false;
			}
		}
		
		return true;
	}
	
	public boolean isLicenseValid(){
		return this.mLicenseValid;
	}
}
