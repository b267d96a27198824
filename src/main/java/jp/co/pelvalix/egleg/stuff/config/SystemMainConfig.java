package jp.co.pelvalix.egleg.stuff.config;

import java.io.File;

import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.egleg.util.fstr.WebDAVFolderStructure;

/**
 * Paths of the system's main settings, taken from the folder structure definition
 * (FolderStructureReader must have been initialised).
 */
public class SystemMainConfig {

	private SystemMainConfig() {
	}

	/**
	 * @return local path of the job management settings (JobMngConfig.xml): the WebDAV path of
	 * the file under the local DavRoot folder
	 */
	public static String getJobMngConfigPath() {
		// The WebDAV path of JobMngConfig.xml is joined under the local DavRoot folder, so both
		// folder structures must be initialised first.
		return new File(SystemFolderStructure.getDavrootPath(), WebDAVFolderStructure.getJobMngConfigXMLFilePath()).getPath();
	}
}
