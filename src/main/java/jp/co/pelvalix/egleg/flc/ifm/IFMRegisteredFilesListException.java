/*
 * Checked exception for failures in handling the registered files list, carrying one of three
 * cause codes: file not found (1), read error (2) or format violation (3).
 */
package jp.co.pelvalix.egleg.flc.ifm;

/**
 * 登録済みファイル作成指定確認用RegisteredFilesListFormat（Config,xml)を扱った際にに発生する例外。
 */
class IFMRegisteredFilesListException extends IFMException
{
	/** ファイルが見つからない。 */
	static final int CAUSECODE_FILE_NOT_FOUND    = 1;
	/** ファイルの読み込みに失敗した例外。RegisteredFilesListFormat（Config,xml)からの変換ができなかった */
	static final int CAUSECODE_READ_ERROR        = 2;
	/** Format(RelaxNG)への違反で有効な情報に変換ができなかった。 */
	static final int CAUSECODE_PARSING_ERROR     = 3;

    /** エラーコード。 */
    private int    mCauseCode;

	/** 設定ファイル異常の例外。 */
    IFMRegisteredFilesListException(String inMessage, int inCauseCode)
    {
		super(inMessage);
    	mCauseCode = inCauseCode;
    }

	/** 設定ファイル異常の例外。 */
    IFMRegisteredFilesListException(int inCauseCode)
    {
    	// This form leaves the message null, so only the cause code describes the failure.
    	mCauseCode = inCauseCode;
    }

    /** エラーコードを取得する。 */
   int getCauseCode()
    {
    	return mCauseCode;
    }
}
