package jp.co.pelvalix.egleg.flc.pjm;

/**
 * ジョブ実行条件判定を提供するIF.
 */
public interface FlcJobConditionIF {
	/**
	 * initial JOBフォルダ中の初期原稿が全て組版済みか判定.
	 * @return true 初期原稿は全て組版済み, false それ以外
	 */
	boolean isFinishedInitialDocuments();
}
