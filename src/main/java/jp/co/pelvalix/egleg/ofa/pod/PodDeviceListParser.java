package jp.co.pelvalix.egleg.ofa.pod;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import jp.co.pelvalix.egleg.coreutil.EccDefaults;
import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.ParameterFileListLoader;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFile;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Reader of the POD device list (devicelist.xml), a ParameterFileList whose ParameterFiles give a
 * POD device's nickname (Name) and the path of its PODDeviceDef file (Path).
 */
public class PodDeviceListParser {

	private static final String CLASS_NAME = "PodDeviceListParser";

	private File mFile;
	private List mNicknames = new ArrayList();
	private List mPaths = new ArrayList();

	/**
	 * Reads the list where the client keeps its copy of the system parts: the cache directory,
	 * the POD folder and the list name of the client settings (CACHE_DIRECTORY, POD_URL,
	 * POD_NAME).
	 */
	public PodDeviceListParser() {
		// The default file is resolved once, here, so later changes to the settings do not affect
		// this parser.
		this(defaultFile());
	}

	/**
	 * @param file POD機リストファイル
	 */
	public PodDeviceListParser(File file) {
		mFile = file;
	}

	private static File defaultFile() {
		Properties defaults = new EccDefaults().getDefaultProperties();
		// The list file is CACHE_DIRECTORY/POD_URL/POD_NAME, joined with File so the platform
		// separator is used.
		File dir = new File(defaults.getProperty("CACHE_DIRECTORY"), defaults.getProperty("POD_URL"));
		return new File(dir, defaults.getProperty("POD_NAME"));
	}

	/**
	 * Reads the list. A list that cannot be read is logged and leaves no devices.
	 */
	public void load() {
		List nicknames = new ArrayList();
		List paths = new ArrayList();
		try {
			RlxParameterFile[] files = ParameterFileListLoader.load(mFile).getParameterFile();
			for (int i = 0; i < files.length; i++) {
				nicknames.add(files[i].getName());
				paths.add(files[i].getPath());
			}
		} catch (OfaException e) {
			LoggerHolder.getLogger().error(new LogMessage("failed to read " + mFile + " (" + e.getErrCode() + ")",
					"load()", CLASS_NAME));
		}
		// Installed even after a failure, so a failed load clears the devices of an earlier one.
		mNicknames = nicknames;
		mPaths = paths;
	}

	/** @return POD機ニックネーム, in file order */
	public String[] getPodDeviceNicknames() {
		return (String[]) mNicknames.toArray(new String[0]);
	}

	/**
	 * @return PODDeviceDefパス of the first device with that nickname, or null
	 */
	public String getPath(String nickname) {
		// Nicknames compare with equals; for a repeated nickname the first device's path wins.
		int index = mNicknames.indexOf(nickname);
		return (index == -1) ? null : (String) mPaths.get(index);
	}
}
