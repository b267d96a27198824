/*
 * Holds one process-wide logger for connection logging, and creates a level 0 ConnectionLogger on
 * demand when none was set.
 */
package jp.co.pelvalix.egleg.flc.lb.lblog;

import jp.co.pelvalix.swc.util.log.Logger;
import jp.co.pelvalix.swc.util.log.LoggerAlreadyExistException;

public class ConnectionLoggerHolder {

	private static Logger mLogger = null;

    /**
     * <i>jp:null以外をsetすることができるのは、一回のみです。
     * <i>jp:2回目のsetを呼び出したならば、LoggerAlreadyExistExceptionを投げます。
     * @param logger
     */
	public synchronized static void setLogger(Logger logger) throws LoggerAlreadyExistException{
		// An argument that is not a ConnectionLogger, null included, is ignored silently. Once any
		// logger is held, even the default made by getLogger, every later call throws.
		if(mLogger==null){
			if(logger instanceof ConnectionLogger){
				mLogger = logger;
			}
		}else{
			throw new LoggerAlreadyExistException("Logger Already set.");
		}
	}

    /**
     * <i>jp:このクラスからgetLogger()を呼び出した場合、{@link jp.co.pelvalix.swc.util.log.Logger}を取得することができます。
     * @return ロガー。取得できなければデフォルトのロガー。
     */
	public synchronized static Logger getLogger() {
		if(mLogger==null){
			mLogger = new ConnectionLogger(0);
		}
		return mLogger;
	}

}
