/*
 * Exception signalling an unsupported file type; it carries no message or data.
 */
package jp.co.pelvalix.egleg.flc.ifm;

/**
 * サポートしていないファイルタイプの判別。
 */
class IFMUnsupportedFileTypeException extends IFMException {

	/**
	 * コンストラクタ。
	 */
	IFMUnsupportedFileTypeException() {
		super();
	}

}
