/*
 * Translates the error code carried by an OfaException into this class's own code, chosen by which
 * kind of optional file was being read. The constructor passes the wrapped exception and a FROM_*
 * source number to setErrCode. setErrCode casts the exception to OfaException, reads its code and
 * hands it to one per-source translator. Each translator writes the single field mErrCode, which
 * getErrCode returns. Result codes fall in bands by failure kind: 1–18 not found, 101–115 missing
 * entry, 201–218 format, 301–318 I/O, 401–404 missing folder, 501–502 other, and -1 when no
 * mapping applies.
 */
package jp.co.pelvalix.egleg.coreutil;

import jp.co.pelvalix.egleg.ofa.OfaException;

/**
 * オプションファイルの読み込みエラーによって発生するException
 *
 */
public class OptionalFileException extends Exception {
	/**
	 * Source selectors passed as the constructor's where argument; they share the range starting
	 * at 1 with the result codes below, so a FROM_* value must not be compared with getErrCode().
	 * FROM_LABPROOFSE_MENU_FILE (15) has no case in setErrCode and so yields INVALID_ERROR_CODE.
	 */
	public static final int FROM_DOTGAIN = 1;   
	public static final int FROM_CHARACTERIZATION= 2;   
	public static final int FROM_ICC_PROFILE = 3;   
	public static final int FROM_DEVICE_LINK_PROFILE = 4;
	public static final int FROM_RECORDER_ALL_LIST = 5;
	public static final int FROM_RECORDER_INFO = 6;
	public static final int FROM_PARAMETERFILE = 7;
	public static final int FROM_ACTION_FILE = 8;
	public static final int FROM_PREFLIGHT_PROFILE = 9;
	public static final int FROM_DEVICE_LINK_COLOR_PROFILE = 10;
	public static final int FROM_RECIPE_FILE = 11;
	public static final int FROM_JOBOPTION_FILE = 12;
	public static final int FROM_MULTI_COLOR_SET_LIST_FILE = 13;
	public static final int FROM_PDF_PRINT_MENU_FILE = 14;
	public static final int FROM_LABPROOFSE_MENU_FILE = 15;
	public static final int FROM_POD_ICC_PROFILE = 16;
	public static final int FROM_TONELIST_FILE = 17;

	/**
	 * Result when either the source or the OfaException code has no mapping; being negative it
	 * cannot collide with any banded code.
	 */
	public static final int INVALID_ERROR_CODE = -1;

	/**
	 * Not-found band 1–18; in the file bands the last two digits name the same file kind, e.g. 13,
	 * 213 and 313 are the recipe file's not-found, format and I/O codes.
	 */
	public static final int DOTGAIN_FILE_NOT_FOUND_ERROR = 1;	
	public static final int CLZ_FILE_NOT_FOUND_ERROR = 2;	
	public static final int ICC_PROFILE_FILE_NOT_FOUND_ERROR = 3;	
	public static final int DEVICE_LINK_PROFILE_FILE_NOT_FOUND_ERROR = 4;	
	public static final int RECORDER_INFO_FILE_NOT_FOUND_ERROR = 5;	
	public static final int REC_ALL_LIST_FILE_NOT_FOUND_ERROR = 6;	
	public static final int SPM_LIST_FILE_NOT_FOUND_ERROR = 7;	
	public static final int MAGAZINE_INFO_FILE_NOT_FOUND_ERROR = 8;	
	public static final int MEDIA_INFO_FILE_NOT_FOUND_ERROR = 9;	
	public static final int ACTION_LIST_FILE_NOT_FOUND_ERROR = 10;	
	public static final int PREFLIGHT_PROFILE_FILE_NOT_FOUND_ERROR = 11;	
	public static final int DLCOLOR_LIST_FILE_NOT_FOUND_ERROR = 12;	
	public static final int RECIPE_FILE_NOT_FOUND_ERROR = 13;	
	public static final int JOB_OPTION_LIST_FILE_NOT_FOUND_ERROR = 14;	
	public static final int MULTI_COLOR_SET_LIST_FILE_NOT_FOUND_ERROR = 15;	
	public static final int PDF_PRINT_MENU_FILE_NOT_FOUND_ERROR = 16;	
	public static final int POD_ICC_PROFILE_FILE_NOT_FOUND_ERROR = 17;	
	public static final int TONELIST_FILE_NOT_FOUND_ERROR = 18;	
	
	/**
	 * Missing-entry band; setClientCoreErrCode assigns 101–109 as ParameterFileException code plus
	 * 101.
	 */
	public static final int NOT_EXIST_RECORDERALLLIST_ERROR = 101;	
	public static final int NOT_EXIST_RECINFO_ERROR = 102;			
	public static final int NOT_EXIST_MAGAZINEMEDIA_ERROR = 103;	
	public static final int NOT_EXIST_SPMLIST_ERROR = 104;			
	public static final int NOT_EXIST_DLCOLORLIST_ERROR = 105;		
	public static final int NOT_EXIST_DOTGAINLIST_ERROR = 106;		
	public static final int NOT_EXIST_CLZLIST_ERROR = 107;			
	public static final int NOT_EXIST_ICCLIST_ERROR = 108;			
	public static final int NOT_EXIST_ICON_ERROR = 109;				
	public static final int NOT_EXIST_ACTIONLIST_ERROR = 110;		
	public static final int NOT_EXIST_PREFLIGHTLIST_ERROR = 111;	
	public static final int NOT_EXIST_DEVICELIST_ERROR = 112;		
	public static final int NOT_EXIST_RECIPELIST_ERROR = 113;		
	public static final int NOT_EXIST_JOBOPTIONLIST_ERROR = 114;	
	public static final int NOT_EXIST_POD_ICCLIST_ERROR = 115;		

	/**
	 * Format band, produced from OfaException code 2, or from 21, 24 and 27 for magazine, media
	 * and SPM files.
	 */
	public static final int DOTGAIN_FILE_FORMAT_ERROR = 201;		
	public static final int CLZ_FILE_FORMAT_ERROR = 202;			
	public static final int ICC_PROFILE_FILE_FORMAT_ERROR = 203;	
	public static final int DEVICE_LINK_PROFILE_FILE_FORMAT_ERROR = 204;	
	public static final int RECORDER_INFO_FILE_FORMAT_ERROR = 205;			
	public static final int REC_ALL_LIST_FILE_FORMAT_ERROR = 206;			
	public static final int SPM_LIST_FILE_FORMAT_ERROR = 207;				
	public static final int MAGAZINE_INFO_FILE_FORMAT_ERROR = 208;			
	public static final int MEDIA_INFO_FILE_FORMAT_ERROR = 209;				
	public static final int ACTION_LIST_FILE_FORMAT_ERROR = 210;			
	public static final int PREFLIGHT_PROFILE_FILE_FORMAT_ERROR = 211;		
	public static final int DLCOLOR_LIST_FILE_FORMAT_ERROR = 212;			
	public static final int RECIPE_FILE_FORMAT_ERROR = 213;					
	public static final int JOB_OPTION_LIST_FILE_FORMAT_ERROR = 214;		
	public static final int MULTI_COLOR_SET_LIST_FILE_FORMAT_ERROR = 215;	
	public static final int PDF_PRINT_MENU_FILE_FORMAT_ERROR = 216;			
	public static final int POD_ICC_PROFILE_FILE_FORMAT_ERROR = 217;    	
    public static final int TONELIST_FILE_FORMAT_ERROR = 218;   

	/**
	 * I/O band, produced from OfaException code 3, or from 20, 23 and 26 for magazine, media and
	 * SPM files.
	 */
	public static final int DOTGAIN_FILE_IO_ERROR = 301;		
	public static final int CLZ_FILE_IO_ERROR = 302;			
	public static final int ICC_PROFILE_FILE_IO_ERROR = 303;	
	public static final int DEVICE_LINK_PROFILE_FILE_IO_ERROR = 304;	
	public static final int RECORDER_INFO_FILE_IO_ERROR = 305;			
	public static final int REC_ALL_LIST_FILE_IO_ERROR = 306;			
	public static final int SPM_LIST_FILE_IO_ERROR = 307;				
	public static final int MAGAZINE_INFO_FILE_IO_ERROR = 308;			
	public static final int MEDIA_INFO_FILE_IO_ERROR = 309;				
	public static final int ACTION_LIST_FILE_IO_ERROR = 310;			
	public static final int PREFLIGHT_PROFILE_FILE_IO_ERROR = 311;		
	public static final int DLCOLOR_LIST_FILE_IO_ERROR = 312;			
	public static final int RECIPE_FILE_IO_ERROR = 313;					
	public static final int JOB_OPTION_LIST_FILE_IO_ERROR = 314;		
	public static final int MULTI_COLOR_SET_LIST_FILE_IO_ERROR = 315;	
	public static final int PDF_PRINT_MENU_FILE_IO_ERROR = 316;			
	public static final int POD_ICC_PROFILE_FILE_IO_ERROR = 317;	
    public static final int TONELIST_FILE_IO_ERROR = 318;   
	
	/**
	 * Missing-folder band, all produced from OfaException code 7; which folder is reported depends
	 * on the source translator.
	 */
	public static final int NOT_EXIST_RECORDER_FOLDER_ERROR = 401;				
	public static final int NOT_EXIST_RECORDER_NICKNAME_FOLDER_ERROR = 402;		
	public static final int NOT_EXIST_PPP_FOLDER_ERROR = 403;					
	public static final int NOT_EXIST_POD_OUTPUT_TYPE_FOLDER_ERROR = 404;		

	/**
	 * Produced only for recorder info sources, from OfaException codes 4 and 6 respectively.
	 */
	public static final int CANNOT_CREATING_OBJECT_ERROR = 501; 
	public static final int INVALID_PARAMETER_ERROR = 502;		

	/**
	 * Written exactly once during construction, either by one translator (every branch assigns) or
	 * by setErrCode's default, and not changed afterwards since all writers are private.
	 */
	private int mErrCode;
	
	/**
	 * For any handled where value, wrapped must be an OfaException or the cast throws
	 * ClassCastException, and a null wrapped throws NullPointerException; for an unhandled where
	 * it is not inspected.
	 */
	public OptionalFileException(Throwable wrapped, int where) {
		// No message or cause is passed on, so only the translated code is kept, not the wrapped
		// exception.
		super();
		setErrCode(wrapped, where);
	}

	/**
	 * Every case reads the OfaException code the same way, so a new source needs both a FROM_*
	 * constant and a case here.
	 */
	private void setErrCode(Throwable wrapped, int where) {
		switch (where) {
		case FROM_DOTGAIN:
			setDotGainErrCode(((OfaException)wrapped).getErrCode());
			break;
		case FROM_CHARACTERIZATION:	
			setCharacterizationErrCode(((OfaException)wrapped).getErrCode());
			break;
		case FROM_ICC_PROFILE:
			setIccProfileErrCode(((OfaException)wrapped).getErrCode());
			break;
		case FROM_DEVICE_LINK_PROFILE:
			setDeviceLinkProfileErrCode(((OfaException)wrapped).getErrCode());
			break;
		case FROM_RECORDER_ALL_LIST:
			setRecorderAllListErrCode(((OfaException)wrapped).getErrCode());
			break;
		case FROM_RECORDER_INFO:
			setRecorderInfoErrCode(((OfaException)wrapped).getErrCode());
			break;
		case FROM_PARAMETERFILE:
			// Parameter-file errors read the OfaException code using ParameterFileException's
			// numbering, not the 1/2/3/7 scheme of the other sources.
			setClientCoreErrCode(((OfaException)wrapped).getErrCode());
			break;
		case FROM_ACTION_FILE:
			setActionFileErrCode(((OfaException)wrapped).getErrCode());
			break;
		case FROM_PREFLIGHT_PROFILE:
			setPreflightProfleErrCode(((OfaException)wrapped).getErrCode());
			break;
		case FROM_DEVICE_LINK_COLOR_PROFILE:
			setDeviceLinkColorProfileErrCode(((OfaException)wrapped).getErrCode());
			break;
		case FROM_RECIPE_FILE:
			setRecipeFileErrCode(((OfaException)wrapped).getErrCode());
			break;
		case FROM_JOBOPTION_FILE:
			setJobOptionFileErrCode(((OfaException)wrapped).getErrCode());
			break;
		case FROM_MULTI_COLOR_SET_LIST_FILE:
			setMultiColorSetListFileErrCode(((OfaException)wrapped).getErrCode());
			break;
		case FROM_PDF_PRINT_MENU_FILE:	
			setPDFPrintMenuFileErrCode(((OfaException)wrapped).getErrCode());
			break;
		case FROM_POD_ICC_PROFILE:
			setPodIccProfileErrCode(((OfaException)wrapped).getErrCode());
			break;
        case FROM_TONELIST_FILE:
            setToneListErrCode(((OfaException)wrapped).getErrCode());
            break;
		default:
			// Unknown source: mErrCode becomes -1.
			mErrCode = INVALID_ERROR_CODE;
		}
	}

	// errCode は OfaException のエラーコード
	private void setDotGainErrCode(int errCode) {
		// Scheme shared by most translators: 1 not found, 2 format, 3 I/O, 7 missing folder; here
		// 7 reports the recorder nickname folder (402), and e.g. code 2 gives 201.
		switch (errCode) {
		case 1:
			mErrCode = DOTGAIN_FILE_NOT_FOUND_ERROR;
			break;
		case 2:
			mErrCode = DOTGAIN_FILE_FORMAT_ERROR;
			break;
		case 3:
			mErrCode = DOTGAIN_FILE_IO_ERROR;
			break;
		case 7:
			mErrCode = NOT_EXIST_RECORDER_NICKNAME_FOLDER_ERROR;
			break;
		default:
			mErrCode = INVALID_ERROR_CODE;
		}
	}

	private void setCharacterizationErrCode(int errCode) {
		// Same scheme as the dot gain translator; results 2, 202, 302 or 402.
		switch (errCode) {
		case 1:
			mErrCode = CLZ_FILE_NOT_FOUND_ERROR;
			break;
		case 2:
			mErrCode = CLZ_FILE_FORMAT_ERROR;
			break;
		case 3:
			mErrCode = CLZ_FILE_IO_ERROR;
			break;
		case 7:
			mErrCode = NOT_EXIST_RECORDER_NICKNAME_FOLDER_ERROR;
			break;
		default:
			mErrCode = INVALID_ERROR_CODE;
		}
	}

	private void setIccProfileErrCode(int errCode) {
		// Results 3, 203, 303 or 402.
		switch (errCode) {
		case 1:
			mErrCode = ICC_PROFILE_FILE_NOT_FOUND_ERROR;
			break;
		case 2:
			mErrCode = ICC_PROFILE_FILE_FORMAT_ERROR;
			break;
		case 3:
			mErrCode = ICC_PROFILE_FILE_IO_ERROR;
			break;
		case 7:
			mErrCode = NOT_EXIST_RECORDER_NICKNAME_FOLDER_ERROR;
			break;
		default:
			mErrCode = INVALID_ERROR_CODE;
		}
	}

	private void setDeviceLinkProfileErrCode(int errCode) {
		// Results 4, 204, 304 or 402.
		switch (errCode) {
		case 1:
			mErrCode = DEVICE_LINK_PROFILE_FILE_NOT_FOUND_ERROR;
			break;
		case 2:
			mErrCode = DEVICE_LINK_PROFILE_FILE_FORMAT_ERROR;
			break;
		case 3:
			mErrCode = DEVICE_LINK_PROFILE_FILE_IO_ERROR;
			break;
		case 7:
			mErrCode = NOT_EXIST_RECORDER_NICKNAME_FOLDER_ERROR;
			break;
		default:
			mErrCode = INVALID_ERROR_CODE;
		}
	}

	private void setRecorderInfoErrCode(int errCode) {
		// Beyond 1/2/3/7 this maps 4 and 6 to the 5xx codes and 19–27 to magazine, media and SPM
		// codes in groups of three ordered not found, I/O, format, unlike the order of 1–3; 5,
		// 8–18 and any other code give -1.
		switch (errCode) {
		case 1:
			mErrCode = RECORDER_INFO_FILE_NOT_FOUND_ERROR;
			break;
		case 2:
			mErrCode = RECORDER_INFO_FILE_FORMAT_ERROR;
			break;
		case 3:
			mErrCode = RECORDER_INFO_FILE_IO_ERROR;
			break;
		case 4:
			mErrCode = CANNOT_CREATING_OBJECT_ERROR;
			break;
		case 6:
			mErrCode = INVALID_PARAMETER_ERROR;
			break;
		case 7:
			mErrCode = NOT_EXIST_RECORDER_NICKNAME_FOLDER_ERROR;
			break;
		// Example: OfaException code 20 gives MAGAZINE_INFO_FILE_IO_ERROR, 308.
		case 19:
			mErrCode = MAGAZINE_INFO_FILE_NOT_FOUND_ERROR;
			break;
		case 20:
			mErrCode = MAGAZINE_INFO_FILE_IO_ERROR;
			break;
		case 21:
			mErrCode = MAGAZINE_INFO_FILE_FORMAT_ERROR;
			break;
		case 22:
			mErrCode = MEDIA_INFO_FILE_NOT_FOUND_ERROR;
			break;
		case 23:
			mErrCode = MEDIA_INFO_FILE_IO_ERROR;
			break;
		case 24:
			mErrCode = MEDIA_INFO_FILE_FORMAT_ERROR;
			break;
		case 25:
			mErrCode = SPM_LIST_FILE_NOT_FOUND_ERROR;
			break;
		case 26:
			mErrCode = SPM_LIST_FILE_IO_ERROR;
			break;
		case 27:
			mErrCode = SPM_LIST_FILE_FORMAT_ERROR;
			break;
		default:
			mErrCode = INVALID_ERROR_CODE;
		}
	}

	private void setRecorderAllListErrCode(int errCode) {
		// Here code 7 reports the recorder folder itself (401) rather than the nickname folder.
		switch (errCode) {
		case 1:
			mErrCode = REC_ALL_LIST_FILE_NOT_FOUND_ERROR;
			break;
		case 2:
			mErrCode = REC_ALL_LIST_FILE_FORMAT_ERROR;
			break;
		case 3:
			mErrCode = REC_ALL_LIST_FILE_IO_ERROR;
			break;
		case 7:
			mErrCode = NOT_EXIST_RECORDER_FOLDER_ERROR;
			break;
		default:
			mErrCode = INVALID_ERROR_CODE;
		}
	}

	private void setClientCoreErrCode(int errCode) {
		// Only ParameterFileException codes 0–8 are translated, e.g. 5 (DOTGAINLIST) gives 106; 9
		// and above, such as ACTION or PODICCLIST, fall to -1.
		switch (errCode) {
		case ParameterFileException.RECORDERALLLIST:
			mErrCode = NOT_EXIST_RECORDERALLLIST_ERROR;
			break;
		case ParameterFileException.RECINFO:
			mErrCode = NOT_EXIST_RECINFO_ERROR;
			break;
		case ParameterFileException.MAGAZINEMEDIA:
			mErrCode = NOT_EXIST_MAGAZINEMEDIA_ERROR;
			break;
		case ParameterFileException.SPMLIST:
			mErrCode = NOT_EXIST_SPMLIST_ERROR;
			break;
		case ParameterFileException.DLCOLORLIST:
			mErrCode = NOT_EXIST_DLCOLORLIST_ERROR;
			break;
		case ParameterFileException.DOTGAINLIST:
			mErrCode = NOT_EXIST_DOTGAINLIST_ERROR;
			break;
		case ParameterFileException.CLZLIST:
			mErrCode = NOT_EXIST_CLZLIST_ERROR;
			break;
		case ParameterFileException.ICCLIST:
			mErrCode = NOT_EXIST_ICCLIST_ERROR;
			break;
		case ParameterFileException.ICON:
			mErrCode = NOT_EXIST_ICON_ERROR;
			break;
		default:
			mErrCode = INVALID_ERROR_CODE;
		}
	}

	private void setActionFileErrCode(int errCode) {
		// This translator and the next six map code 7 to the PPP folder error, 403; results here
		// are 10, 210, 310 or 403.
		switch (errCode) {
		case 1:
			mErrCode = ACTION_LIST_FILE_NOT_FOUND_ERROR;
			break;
		case 2:
			mErrCode = ACTION_LIST_FILE_FORMAT_ERROR;
			break;
		case 3:
			mErrCode = ACTION_LIST_FILE_IO_ERROR;
			break;
		case 7:
			mErrCode = NOT_EXIST_PPP_FOLDER_ERROR;
			break;
		default:
			mErrCode = INVALID_ERROR_CODE;
		}
	}

	private void setPreflightProfleErrCode(int errCode) {
		// Results 11, 211, 311 or 403.
		switch (errCode) {
		case 1:
			mErrCode = PREFLIGHT_PROFILE_FILE_NOT_FOUND_ERROR;
			break;
		case 2:
			mErrCode = PREFLIGHT_PROFILE_FILE_FORMAT_ERROR;
			break;
		case 3:
			mErrCode = PREFLIGHT_PROFILE_FILE_IO_ERROR;
			break;
		case 7:
			mErrCode = NOT_EXIST_PPP_FOLDER_ERROR;
			break;
		default:
			mErrCode = INVALID_ERROR_CODE;
		}

	}

	private void setDeviceLinkColorProfileErrCode(int errCode) {
		// Results 12, 212, 312 or 403.
		switch (errCode) {
		case 1:
			mErrCode = DLCOLOR_LIST_FILE_NOT_FOUND_ERROR;
			break;
		case 2:
			mErrCode = DLCOLOR_LIST_FILE_FORMAT_ERROR;
			break;
		case 3:
			mErrCode = DLCOLOR_LIST_FILE_IO_ERROR;
			break;
		case 7:
			mErrCode = NOT_EXIST_PPP_FOLDER_ERROR;
			break;
		default:
			mErrCode = INVALID_ERROR_CODE;
		}
		
	}

	private void setRecipeFileErrCode(int errCode) {
		// Results 13, 213, 313 or 403.
		switch (errCode) {
		case 1:
			mErrCode = RECIPE_FILE_NOT_FOUND_ERROR;
			break;
		case 2:
			mErrCode = RECIPE_FILE_FORMAT_ERROR;
			break;
		case 3:
			mErrCode = RECIPE_FILE_IO_ERROR;
			break;
		case 7:
			mErrCode = NOT_EXIST_PPP_FOLDER_ERROR;
			break;
		default:
			mErrCode = INVALID_ERROR_CODE;
		}
		
	}

	private void setJobOptionFileErrCode(int errCode) {
		// Results 14, 214, 314 or 403.
		switch (errCode) {
		case 1:
			mErrCode = JOB_OPTION_LIST_FILE_NOT_FOUND_ERROR;
			break;
		case 2:
			mErrCode = JOB_OPTION_LIST_FILE_FORMAT_ERROR;
			break;
		case 3:
			mErrCode = JOB_OPTION_LIST_FILE_IO_ERROR;
			break;
		case 7:
			mErrCode = NOT_EXIST_PPP_FOLDER_ERROR;
			break;
		default:
			mErrCode = INVALID_ERROR_CODE;
		}
		
	}

	private void setMultiColorSetListFileErrCode(int errCode) {
		// Results 15, 215, 315 or 403.
		switch (errCode) {
		case 1:
			mErrCode = MULTI_COLOR_SET_LIST_FILE_NOT_FOUND_ERROR;
			break;
		case 2:
			mErrCode = MULTI_COLOR_SET_LIST_FILE_FORMAT_ERROR;
			break;
		case 3:
			mErrCode = MULTI_COLOR_SET_LIST_FILE_IO_ERROR;
			break;
		case 7:
			mErrCode = NOT_EXIST_PPP_FOLDER_ERROR;
			break;
		default:
			mErrCode = INVALID_ERROR_CODE;
		}
		
	}

	private void setPDFPrintMenuFileErrCode(int errCode) {
		// Results 16, 216, 316 or 403.
		switch (errCode) {
		case 1:
			mErrCode = PDF_PRINT_MENU_FILE_NOT_FOUND_ERROR;
			break;
		case 2:
			mErrCode = PDF_PRINT_MENU_FILE_FORMAT_ERROR;
			break;
		case 3:
			mErrCode = PDF_PRINT_MENU_FILE_IO_ERROR;
			break;
		case 7:
			mErrCode = NOT_EXIST_PPP_FOLDER_ERROR;
			break;
		default:
			mErrCode = INVALID_ERROR_CODE;
		}

	}

	/**
	 * A value of -1 means no mapping was found for the source or code.
	 */
	public int getErrCode() {
		return mErrCode;
	}
	
	private void setPodIccProfileErrCode(int errCode) {
		// Code 7 reports the POD output type folder (404); otherwise results are 17, 217 or 317.
		switch (errCode) {
		case 1:
			mErrCode = POD_ICC_PROFILE_FILE_NOT_FOUND_ERROR;
			break;
		case 2:
			mErrCode = POD_ICC_PROFILE_FILE_FORMAT_ERROR;
			break;
		case 3:
			mErrCode = POD_ICC_PROFILE_FILE_IO_ERROR;
			break;
		case 7:
			mErrCode = NOT_EXIST_POD_OUTPUT_TYPE_FOLDER_ERROR;
			break;
		default:
			mErrCode = INVALID_ERROR_CODE;
		}
	}

	private void setToneListErrCode(int errCode) {
        // Only codes 1, 2 and 3 are translated (to 18, 218, 318); code 7 and all others give -1
        // here.
        switch (errCode) {
        case 1:
            mErrCode = TONELIST_FILE_NOT_FOUND_ERROR;
            break;
        case 2:
            mErrCode = TONELIST_FILE_FORMAT_ERROR;
            break;
        case 3:
            mErrCode = TONELIST_FILE_IO_ERROR;
            break;
        default:
            mErrCode = INVALID_ERROR_CODE;
        }

    }
}
