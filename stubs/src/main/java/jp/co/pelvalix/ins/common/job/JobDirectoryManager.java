/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.common.job;

import java.io.File;
import java.io.IOException;

import jp.co.pelvalix.ins.util.FileTreeUtil;
import jp.co.pelvalix.ins.util.StringFormatter;
import jp.co.pelvalix.swc.util.FileUtil;

/**
 * Manages the folders of an inspection root (see {@link InspectionDirectory}): registered
 * reference images and inspection results.
 * <br>A task is known by its task ID and the IP address of the server that runs it; both name
 * its reference image folder (DirectoryID) and its inspection job (global ID), see
 * {@link #getTaskDirectoryName(String, String)}.
 */
public class JobDirectoryManager {

	/** File name of the reference image table */
	private static final String REF_IMAGE_TABLE = "RefImageTable.xml";
	/** Folder name of the inspection job queue */
	private static final String INS_JOB_ORDER = "InsJobOrder";

	/** inspection root folder */
	protected final String mRootDir;
	/** layout of the root folder */
	protected final InspectionDirectory mDirectory;

	/**
	 * @param rootDir inspection root folder
	 */
	protected JobDirectoryManager(String rootDir) {
		mDirectory = new InspectionDirectory(rootDir);
		mRootDir = rootDir;
	}

	/**
	 * @param rootDir inspection root folder
	 * @return path of the reference image table of the root ("ref/RefImageTable.xml")
	 */
	public static String getRefImageTablePath(String rootDir) {
		return new File(new InspectionDirectory(rootDir).getRefDirPath(), REF_IMAGE_TABLE).getPath();
	}

	/**
	 * @param rootDir inspection root folder
	 * @return path of the folder of the job result logs of the root
	 */
	public static String getJobResultLogTablePath(String rootDir) {
		return new InspectionDirectory(rootDir).getLogDirPath();
	}

	/**
	 * @param dataDir shared data folder of the servers
	 * @return path of the inspection job queue folder in it
	 */
	public static String getInsJobOrderPath(String dataDir) {
		return new File(dataDir, INS_JOB_ORDER).getPath();
	}

	/**
	 * Name of a task in the inspection folders: "&lt;server IP&gt;_&lt;task ID&gt;", each part
	 * made safe for file names.
	 * @param taskID task ID
	 * @param serverIPAddress IP address of the server that runs the task
	 * @return the name
	 */
	public static String getTaskDirectoryName(String taskID, String serverIPAddress) {
		return FileTreeUtil.toFileName(serverIPAddress) + "_" + FileTreeUtil.toFileName(taskID);
	}

	/**
	 * @param rootDir inspection root folder
	 * @param globalID global ID of an inspection job
	 * @return the result folder of the job
	 */
	public static File getResultDir(String rootDir, String globalID) {
		return new File(new InspectionDirectory(rootDir).getResultDirPath(), FileTreeUtil.toFileName(globalID));
	}

	/**
	 * Moves the reference images of a task (the output folder) into the task's folder in the
	 * registration folder. Images of an earlier registration of the same task stay unless the
	 * new output has files of the same names.
	 * @param fromDir output folder (path or file URL)
	 * @param taskID task ID
	 * @param serverIPAddress server IP address
	 * @param registDir registration folder (path or file URL)
	 * @return true when moved
	 */
	public boolean renameRefImageFromTo(String fromDir, String taskID, String serverIPAddress, String registDir) {
		if (fromDir == null || registDir == null) {
			return false;
		}
		File from = new File(StringFormatter.trimFileProtocol(fromDir));
		if (!from.isDirectory()) {
			return false;
		}
		File to = new File(StringFormatter.trimFileProtocol(registDir), getTaskDirectoryName(taskID, serverIPAddress));
		return FileTreeUtil.moveInto(from, to);
	}

	/**
	 * Copies the JDF of a task into the task's folder in the registration folder.
	 * @param jdfPath JDF file (path or file URL)
	 * @param taskID task ID
	 * @param serverIPAddress server IP address
	 * @param registDir registration folder (path or file URL)
	 * @return true when copied
	 */
	public boolean copyRefImageJDFFromTo(String jdfPath, String taskID, String serverIPAddress, String registDir) {
		if (jdfPath == null || registDir == null) {
			return false;
		}
		File from = new File(StringFormatter.trimFileProtocol(jdfPath));
		if (!from.isFile()) {
			return false;
		}
		File toDir = new File(StringFormatter.trimFileProtocol(registDir), getTaskDirectoryName(taskID, serverIPAddress));
		return FileUtil.copyFile(from, toDir);
	}

	/**
	 * Removes reference image folders from the shelf.
	 * @param directoryIDs DirectoryIDs of the folders; null removes nothing
	 */
	public void removeRefImages(String[] directoryIDs) {
		if (directoryIDs == null) {
			return;
		}
		File refDir = new File(mDirectory.getRefDirPath());
		for (int i = 0; i < directoryIDs.length; i++) {
			if (directoryIDs[i] != null && directoryIDs[i].length() > 0) {
				File dir = new File(refDir, directoryIDs[i]);
				try {
					// only folders inside the shelf
					if (dir.getCanonicalPath().startsWith(refDir.getCanonicalPath() + File.separator)) {
						FileUtil.deleteFolder(dir);
					}
				} catch (IOException e) {
					// a path that cannot be resolved is left alone
				}
			}
		}
	}

	/**
	 * Removes the result folder of an inspection job.
	 * @param globalID global ID of the job
	 */
	public void removeResult(String globalID) {
		FileUtil.deleteFolder(getResultDir(mRootDir, globalID));
	}

	/**
	 * Moves the results of a task from the folder where they were made into the result folder.
	 * @param tmpDir folder that holds a results folder per task
	 * @param taskID task ID
	 * @param serverIPAddress server IP address
	 * @return true when moved
	 */
	public boolean renameResultFrom(String tmpDir, String taskID, String serverIPAddress) {
		String name = getTaskDirectoryName(taskID, serverIPAddress);
		File from = new File(StringFormatter.trimFileProtocol(tmpDir), name);
		if (!from.isDirectory()) {
			return false;
		}
		return FileTreeUtil.move(from, getResultDir(mRootDir, name));
	}
}
