/*
 * Base for periodic tasks on a ProcJobFileRepository. It keeps the repository for subclasses and
 * passes the given interval to DefaultPeriodicProcessor, or 180000 if PeriodicTest.pjr exists
 * beside the order XML.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;

import jp.co.pelvalix.egleg.flc.cln.DefaultPeriodicProcessor;

/**
 * 加工仕事リポジトリ用の定期処理クラス<br>
 */
public abstract class ProcJobPeriodicProcessor extends DefaultPeriodicProcessor
{

	/**
	 * Set once in the constructor and used by subclasses.
	 */
	protected ProcJobFileRepository mProcJobFileRepository;

	/**
	 * コンストラクタ
	 * @param inPeriod 起動間隔
	 * @param inProcJobFileRepository リポジトリクラス
	 */
	public ProcJobPeriodicProcessor(long inPeriod,
			ProcJobFileRepository inProcJobFileRepository)
	{

		// PeriodicTest.pjr が存在する場合は、起動間隔を 180000 に固定する
		super(!new File(inProcJobFileRepository.getProcJobOrderXML().mFilePath.getParent(),
				"PeriodicTest.pjr").exists() ? inPeriod : 180000L);

		this.mProcJobFileRepository = inProcJobFileRepository;

	}
}
