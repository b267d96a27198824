package jp.co.pelvalix.egleg.flc.lb.lblog;

import jp.co.pelvalix.swc.util.log.Logger;
import jp.co.pelvalix.swc.util.log.LoggerAlreadyExistException;

/**
 * Logger holder for load balancing
 * 
 */
public class TaskAssignmentLoggerHolder {

    private static Logger mLogger = null;

    /**
     * Set logger instance
     * 
     * @param pLogger
     *            Logger
     * @throws LoggerAlreadyExistException
     *             If logger has already been set.
     */
    public static synchronized void setLogger(Logger pLogger)
            throws LoggerAlreadyExistException {
        if (mLogger != null) {
            throw new LoggerAlreadyExistException("Logger Already set.");
        }
        // A logger of any other type is silently ignored, and the holder stays unset.
        if (pLogger instanceof TaskAssignmentLogger) {
            mLogger = pLogger;
        }
    }

    /**
     * Return logger instance If there is not a logger, returns dummy logger
     * instance.
     * 
     * @return Logger
     */
    public static synchronized Logger getLogger() {
        // A level-0 logger is created lazily. After that every setLogger call throws, so setLogger
        // must run before the first getLogger.
        if (mLogger == null) {
            mLogger = new TaskAssignmentLogger(0);
        }
        return mLogger;
    }

}
