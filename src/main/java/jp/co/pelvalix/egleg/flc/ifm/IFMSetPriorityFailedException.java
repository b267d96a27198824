package jp.co.pelvalix.egleg.flc.ifm;

/**
 * Runlist の優先度を設定する際に発生する例外。
 */
public class IFMSetPriorityFailedException extends IFMException {

	/**
	 * These are the cause codes returned by getCauseCode, and a code of 0 means no cause was
	 * given.
	 */
	static final int CAUSECODE_FAILED_TO_READ_PROPERTY = 1;
	static final int CAUSECODE_FAILED_TO_WRITE_PROPERTY = 2;
	
	// 失敗の原因のコード
	private int mCauseCode = 0;
	
	/**
	 * コンストラクタ。
	 * @param inMessage 例外のメッセージ文字列
	 * @param inCauseCode 失敗の原因のコード
	 * @see #mCauseCode
	 */
	IFMSetPriorityFailedException(String inMessage, int inCauseCode) {
		super( inMessage );
		mCauseCode = inCauseCode;
	}
	
	
	/**
	 * コンストラクタ。
	 * @param inCauseCode 失敗の原因のコード
	 * @see #mCauseCode
	 */
	IFMSetPriorityFailedException(int inCauseCode) {
		// This constructor leaves the message to the superclass's no-argument constructor and
		// records only the cause code.
		mCauseCode = inCauseCode;
	}


	/**
	 * Runlist の優先度の設定に失敗した原因を示すコードを返す。
	 * @return 失敗の原因を示すコード。
	 * たとえば {@link #CAUSECODE_FAILED_TO_READ_PROPERTY} など。
	 * @see #CAUSECODE_FAILED_TO_READ_PROPERTY
	 * @see #CAUSECODE_FAILED_TO_WRITE_PROPERTY
	 * @see #mCauseCode
	 */
	int getCauseCode() {
		return mCauseCode;
	}

}
