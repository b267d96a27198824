/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.common.job;

import java.io.File;

/**
 * Layout of an inspection root folder:
 * <ul>
 * <li>ref/ : reference image shelf (RefImageTable.xml and one folder per DirectoryID)</li>
 * <li>result/ : one folder of inspection results per inspection job (global ID)</li>
 * <li>tmp/ : results being made, one folder per inspection job</li>
 * <li>log/ : job result logs</li>
 * <li>confirm/ : confirm menus, one file per task</li>
 * </ul>
 */
public class InspectionDirectory {

	private final File mRoot;

	/**
	 * @param rootDir inspection root folder
	 */
	public InspectionDirectory(String rootDir) {
		if (rootDir == null) {
			throw new IllegalArgumentException("no inspection root folder");
		}
		mRoot = new File(rootDir);
	}

	/**
	 * @return path of the reference image shelf
	 */
	public String getRefDirPath() {
		return new File(mRoot, "ref").getPath();
	}

	/**
	 * @return path of the folder of inspection results
	 */
	public String getResultDirPath() {
		return new File(mRoot, "result").getPath();
	}

	/**
	 * @return path of the folder of job result logs
	 */
	public String getLogDirPath() {
		return new File(mRoot, "log").getPath();
	}

	/**
	 * @return path of the folder of confirm menus
	 */
	public String getConfirmMenuDirPath() {
		return new File(mRoot, "confirm").getPath();
	}
}
