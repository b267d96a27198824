/*
 * Answers whether all initial documents of a job have been typeset by asking the contents info
 * stored from the typesetting-completion notification; until a non-null one is set, the answer is
 * false.
 */
package jp.co.pelvalix.egleg.flc.pjm;

import jp.co.pelvalix.egleg.cfw.chef.IncludedContentsInfo;

/**
 * ジョブ実行条件判定を提供するクラス.
 */
public class FlcJobCondition implements FlcJobConditionIF {

	/** 原稿のインク時組版通知時のContentsInfoを保持します。*/
	private IncludedContentsInfo mIncludedContentsInfo = null;

	/**
	 * コンストラクター.
	 */
	public FlcJobCondition() {
		super();
	}

	/**
	 * initial JOBフォルダ中の初期原稿が全て組版済みか判定.基本処理
	 * @return true 初期原稿は全て組版済み, false それ以外
	 */
	public boolean isFinishedInitialDocuments() {
		boolean blnResult = false;
		if (mIncludedContentsInfo != null) {
			blnResult = mIncludedContentsInfo.isFinishedInitialDocuments();
		}
		return blnResult;
	}

	/**
	 * 組版完了通知イベントの情報を設定.
	 * @param includedContentsInfo IncludedContentsInfo
	 */
	public void setIncludedContentsInfo(IncludedContentsInfo includedContentsInfo) {
		// Passing null resets the answer to false.
		mIncludedContentsInfo = includedContentsInfo;
	}
}
