/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.egl.common.queue.prog;

import jp.co.pelvalix.ins.common.queue.prog.InsJobOrderAccessor;

/**
 * Gives the accessor of the inspection job queues that the servers share.
 */
public class EglInsJobOrderAccessorFactory {

	private EglInsJobOrderAccessorFactory() {
	}

	/**
	 * @param orderPath folder of the queues
	 * @return accessor of the queues in that folder
	 */
	public static InsJobOrderAccessor getAccessor(String orderPath) {
		return new InsJobOrderAccessor(orderPath);
	}
}
