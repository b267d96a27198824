/*
 * Holds one process-wide RipServerGroupLogger, and creates a level 0 one on the first getLogger
 * call if none was set.
 */
package jp.co.pelvalix.egleg.flc.lb.lblog;

import jp.co.pelvalix.swc.util.log.Logger;
import jp.co.pelvalix.swc.util.log.LoggerAlreadyExistException;

public class RipServerGroupLoggerHolder {

	private static Logger mLogger = null;

    /**
     * <i>jp:null以外をsetすることができるのは、一回のみです。
     * <i>jp:2回目のsetを呼び出したならば、LoggerAlreadyExistExceptionを投げます。
     * @param logger
     */
	public synchronized static void setLogger(Logger logger) throws LoggerAlreadyExistException{
		// A null argument, or one that is not a RipServerGroupLogger, is ignored silently. After a
		// logger is held, including the default from getLogger, setLogger always throws.
		if(mLogger==null){
			if(logger instanceof RipServerGroupLogger){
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
			mLogger = new RipServerGroupLogger(0);
		}
		return mLogger;
	}

}
