/*
 * Runs the ProcJob repository's garbage cleanup as a periodic task. The interval and repository
 * are handed to ProcJobPeriodicProcessor. Each action call logs a begin notice, asks the
 * repository to clean up unused ProcJobs, then logs an end notice.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * ProcJobCleaner.java<br/>
 *   ProcJob未使用領域 (Garbage) のクリーンを行うプロセス。<br/>
 */
public class ProcJobCleaner extends ProcJobPeriodicProcessor {
	public static final String CLASS_NAME = "ProcJobCleaner";

	public ProcJobCleaner(long inActionInterval, ProcJobFileRepository inProcJobFileRepository) {
		super(inActionInterval, inProcJobFileRepository);
	}
	@Override
	public void action() {
		LoggerHolder.getLogger().notice(new LogMessage(
			"Periodic Process Begin."
			, "doAction()", CLASS_NAME));
		mProcJobFileRepository.cleanupGarbageProcJob();
		LoggerHolder.getLogger().notice(new LogMessage(
			"Periodic Process End."
			, "doAction()", CLASS_NAME));
	}
}
