/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.egl.common.image.ref;

import jp.co.pelvalix.ins.common.image.ref.RefImageTableAccessor;

/**
 * Gives the accessor of a job's reference image table.
 */
public class EglRefImageTableAccessorManager {

	private EglRefImageTableAccessorManager() {
	}

	/**
	 * @param jobID job of the table
	 * @param tablePath table file
	 * @return accessor of the table
	 */
	public static RefImageTableAccessor buildAccessor(String jobID, String tablePath) {
		return new RefImageTableAccessor(jobID, tablePath);
	}
}
