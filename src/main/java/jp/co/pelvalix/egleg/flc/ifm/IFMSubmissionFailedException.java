package jp.co.pelvalix.egleg.flc.ifm;

/**
 * ファイルの Fetch に失敗 した際に送出する例外の基底クラス。
 */
class IFMSubmissionFailedException extends IFMException {

	/**
	 * コンストラクタ。
	 */
	IFMSubmissionFailedException() {
		// This is the base type for submission failures, so callers catch it and not the more
		// specific subclasses.
		super();
	}
	
	/**
	 * コンストラクタ。
	 * @param inMessage 例外のメッセージ。
	 */
	IFMSubmissionFailedException(String inMessage) {
		super(inMessage);
	}


}
