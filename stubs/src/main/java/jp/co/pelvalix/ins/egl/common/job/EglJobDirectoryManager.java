/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.egl.common.job;

import jp.co.pelvalix.ins.common.job.JobDirectoryManager;

/**
 * Folder manager of an inspection root as this workflow server uses it.
 */
public class EglJobDirectoryManager extends JobDirectoryManager {

	/**
	 * @param rootDir inspection root folder
	 */
	public EglJobDirectoryManager(String rootDir) {
		super(rootDir);
	}
}
