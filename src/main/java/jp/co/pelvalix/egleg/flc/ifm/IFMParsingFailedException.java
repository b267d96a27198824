/*
 * Carries one of seven cause codes for a failed file parse, plus a chain of file names that
 * locates the failure. It maps the cause code to an IFMEvent code for either thrown files or
 * registered files. Callers add file names from the inner file outward with addFileInfo and read
 * the result through getFileInfo as an event parameter.
 */
package jp.co.pelvalix.egleg.flc.ifm;

/**
 * ファイル解析に失敗した場合の例外。
 */
class IFMParsingFailedException extends IFMException
{
	/** 直接指定されたファイルが見つからなかった。 */
	public static final int CAUSECODE_FILE_NOT_FOUND       = 1;
	/** 直接指定されたファイルに対するIOエラーが発生した。 */
	public static final int CAUSECODE_IOERROR              = 2;

	/** 有効なファイルが含まれていなかった */
	public static final int CAUSECODE_FILE_NO_CONTENTS     = 3;

	/** マスタファイルのフォーマットがミスって読み込めなかった */
	public static final int CAUSECODE_MASTER_FORMAT_ERROR  = 4;
	/** マスタファイルの解析で画像サイズに不一致が見つかった */
	public static final int CAUSECODE_IMAGESIZE_INCONSIST  = 5;
	/** マスタファイル解析、tifFile解析で無効なdotTIFFが見つかった */
	public static final int CAUSECODE_ILLEGAL_DOTTIFF      = 6;
	/** リストファイル解析で無効なフォーマットが検出された */
	public static final int CAUSECODE_LIST_FORMAT_ERROR   = 7;

    /**
     * エラーコード。
     */
    private int    mCauseCode;

    /**
     * エラーのファイル情報。どのファイルでエラーが発生したかを表す情報が「親」を先頭に追加される。
     */
    private String mFileInfo = null;

	/** 解析に失敗した */
    IFMParsingFailedException(int inCauseCode)
    {
    	mCauseCode = inCauseCode;
    }


	/** エラーの発生したファイル情報を設定する。順次追加されていく */
    void addFileInfo(String inFileInfo)
    {
    	// The first entry is stored as is.
    	if (mFileInfo == null)
    	{
    		mFileInfo = inFileInfo;
    	}
    	else
    	{
    		// Each later entry goes in front, so addFileInfo("c.tif") followed by
    		// addFileInfo("m.lch") reads "m.lch >>> c.tif", outermost file first.
    		mFileInfo = inFileInfo + " >>> " + mFileInfo;
    	}
    }


    /** エラーコードを取得する。 */
   int getCauseCode()
    {
    	return mCauseCode;
    }

   /** ファイル情報を返します。見やすそうなフォーマッティングがされている */
   String getFileInfo()
   {
	   // The three-space indent matches the parameters built by
	   // IFMEvent.getSubmissionFailedEventInfo.
	   return "   "+mFileInfo;
   }

	/**
	 * Thrownファイルで発生したエラーのコードを生成する。
	 */
	String getEventCodeForThrownFile()
	{
		String code;

		// Cause codes 1 to 6 map in order to events 2 to 7, and code 7 maps to event 22; e.g.
		// CAUSECODE_IMAGESIZE_INCONSIST (5) yields "6".
		switch(mCauseCode)
		{
		case CAUSECODE_FILE_NOT_FOUND:
			code = IFMEvent.EVENT_PARSE_FILE_NOT_FOUND;
			break;
		case CAUSECODE_IOERROR:
			code = IFMEvent.EVENT_PARSE_IOERROR;
			break;
		case CAUSECODE_FILE_NO_CONTENTS:
			code = IFMEvent.EVENT_PARSE_FILE_NO_CONTENTS;
			break;
		case CAUSECODE_MASTER_FORMAT_ERROR:
			code = IFMEvent.EVENT_PARSE_MASTER_FORMAT_ERROR;
			break;
		case CAUSECODE_IMAGESIZE_INCONSIST:
			code = IFMEvent.EVENT_PARSE_IMAGESIZE_INCONSIST;
			break;
		case CAUSECODE_ILLEGAL_DOTTIFF:
			code = IFMEvent.EVENT_PARSE_ILLEGAL_DOTTIFF;
			break;
		case CAUSECODE_LIST_FORMAT_ERROR:
			code = IFMEvent.EVENT_PARSE_LIST_FORMAT_ERROR;
			break;
		default:
			// 不明なエラーは入力エラーとする。（通常ありえない）
			code = IFMEvent.EVENT_PARSE_IOERROR;
		}

		return code;
	}

	/**
	 * 登録ファイルで発生したエラーのコードを生成する。
	 */
	String getEventCodeForRegisteredFile()
	{
		String code;

		// Same mapping in the registered-file run: codes 1 to 7 give events 39 to 45 in order,
		// e.g. CAUSECODE_LIST_FORMAT_ERROR (7) yields "45".
		switch(mCauseCode)
		{
		case CAUSECODE_FILE_NOT_FOUND:
			code = IFMEvent.EVENT_REG_PARSE_FILE_NOT_FOUND;
			break;
		case CAUSECODE_IOERROR:
			code = IFMEvent.EVENT_REG_PARSE_IOERROR;
			break;
		case CAUSECODE_FILE_NO_CONTENTS:
			code = IFMEvent.EVENT_REG_PARSE_FILE_NO_CONTENTS;
			break;
		case CAUSECODE_MASTER_FORMAT_ERROR:
			code = IFMEvent.EVENT_REG_PARSE_MASTER_FORMAT_ERROR;
			break;
		case CAUSECODE_IMAGESIZE_INCONSIST:
			code = IFMEvent.EVENT_REG_PARSE_IMAGESIZE_INCONSIST;
			break;
		case CAUSECODE_ILLEGAL_DOTTIFF:
			code = IFMEvent.EVENT_REG_PARSE_ILLEGAL_DOTTIFF;
			break;
		case CAUSECODE_LIST_FORMAT_ERROR:
			code = IFMEvent.EVENT_REG_PARSE_LIST_FORMAT_ERROR;
			break;
		default:
			// 不明なエラーは入力エラーとする。（通常ありえない）
			code = IFMEvent.EVENT_REG_PARSE_IOERROR;
		}

		return code;
	}
}
