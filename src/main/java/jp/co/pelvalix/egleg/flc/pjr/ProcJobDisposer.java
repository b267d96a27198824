/*
 * Periodic job whose action asks the ProcJobFileRepository to run its periodical disposal, with
 * notice logs before and after. The interval and repository go straight to the
 * ProcJobPeriodicProcessor base constructor.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * <P>ProcJobFileRepositoryの定期破棄処理を行うクラス。
 * </P>
 */
public class ProcJobDisposer extends ProcJobPeriodicProcessor {

	private static final String METHOD_NAME_DO_ACTION = "doAction()";
	public static final String CLASS_NAME = "ProcJobDisposer";
	
	/**
	 * ProcJobFileRepositoryの定期破棄処理制御クラスを作成する。
	 */
	public ProcJobDisposer(long periodMilliSec, ProcJobFileRepository repository) {
		super(periodMilliSec, repository);
	}
	
    /**
     * 定期的にリポジトリの状態を調べ、
     * 破棄対象のデータの破棄を行う。
     */
    @Override
    public void action() {
        LoggerHolder.getLogger().notice(new LogMessage(
        		"Periodic Process Begin.", METHOD_NAME_DO_ACTION, CLASS_NAME));
        // Any exception from the disposal skips the end notice.
        mProcJobFileRepository.periodicalDispose();
        LoggerHolder.getLogger().notice(new LogMessage(
        		"Periodic Process End.", METHOD_NAME_DO_ACTION, CLASS_NAME));
    }
    
}
