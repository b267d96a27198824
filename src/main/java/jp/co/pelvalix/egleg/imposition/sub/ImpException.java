package jp.co.pelvalix.egleg.imposition.sub;

//-----------------------------------------------------------------------------
// NAME            ImpException.java
//
// DESCRIPTION
//      面付け処理で発生する、例外に関するクラス。
//
//-----------------------------------------------------------------------------

final class ImpException extends Exception{

	// ------------------------------
	// フィールド
	// ------------------------------

	/**
	 * エラーＩＤの番号。
	 */
	private int mErrorNum;


	// ------------------------------
	// コンストラクタ／ファクトリメソッド
	// ------------------------------

	/**
	 * 原因が１つの場合に使用されるコンストラクタ。
	 * @param   cause :エラー原因
	 */
	ImpException (String cause) {

		// This constructor leaves the error number at 0.
		super(cause);

	}

	/**
	 * エラーIDの番号より、エラーを発生させる。
	 * @param   errNum :エラーID（エラーID専用番号）
	 */
	ImpException (int errNum) {

		// This constructor leaves the message null, so getMessage() returns null.
		mErrorNum = errNum;

	}

	/**
	 * 原因が複数の場合に使用されるコンストラクタ。
	 * @param   start :エラー原因（先頭）
	 * @param   mid   :エラー原因（中間）
	 * @param   end   :エラー原因（末尾）
	 */
	ImpException (String start, String mid, String end) {

		// Joins the three parts with no separator, for example ("a", "b", "c") gives "abc"; supply
		// any spaces inside the parts.
		this( makeErrMsg(start, mid, end) );

	}


	// ------------------------------
	// 内部使用メソッド
	// ------------------------------

	/**
	 * 原因が複数の場合に文字列の連結を行う。
	 * @return  String :表示用の文字列
	 */
	private static String makeErrMsg (String start, String mid, String end){

		return start + mid + end;

	}

	// ------------------------------
	// 内部公開メソッド
	// ------------------------------

	/**
	 * インスタンスが保持する、エラー番号を返す。
	 * @return  int :エラーＩＤ番号
	 */
	int getErrorNum(){

		// Returns 0 unless the instance was built with the int constructor.
		return mErrorNum;

	}

}
