/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.egl.common.queue.prog;

import java.io.File;

import jp.co.pelvalix.ins.common.queue.prog.InsJobOrderAccessor;
import jp.co.pelvalix.ins.util.FileTreeUtil;

/**
 * Gives the accessor of the job result log of one job.
 */
public class EglInsJobOrderLogManager {

	private EglInsJobOrderLogManager() {
	}

	/**
	 * @param jobID job whose log is wanted
	 * @param logTablePath folder of the job result logs
	 * @return accessor of the job's log, kept in the sub-folder named after the job
	 */
	public static InsJobOrderAccessor getLogAccessor(String jobID, String logTablePath) {
		return new InsJobOrderAccessor(new File(logTablePath, FileTreeUtil.toFileName(jobID)).getPath());
	}
}
