/*
 * Describes one recorder's settings as getters over String values, and adds to the resolution,
 * shape and SGD choices it inherits from SpmInfo. Most settings come as a getter for the current
 * value plus a List variant returning a String array, and many also have an isUnEditable and an
 * isModified flag. The magazine lookups take a magazine name and can throw OptionalFileException,
 * while most plain getters throw nothing. The constants at the end give the String or int codes
 * that callers compare these values with, or pass as mode and unit arguments.
 */
package jp.co.pelvalix.egleg.coreutil;

import java.io.File;

public interface RecorderInfo extends SpmInfo {
	// BaseInfo.

	public static final int RECORD_MODE_SINGLE = 0;
	/**
	 * RECORD_MODE_* are int codes, passed as recordMode to the getMagazineWidth/getMagazineHeight
	 * overloads; getRecordMode itself returns a String, so it cannot be compared with these
	 * directly.
	 */
	public static final int RECORD_MODE_HALF = 1;
	public static final int RECORD_MODE_FOURTH = 2;

	/**
	 * MULTIPLE_MODE_* are Strings, the same type as getMultipleMode's result, so a comparison must
	 * use equals rather than ==.
	 */
	public static final String MULTIPLE_MODE_SOME_TIME = "0";
	public static final String MULTIPLE_MODE_EACH = "1";
	public static final String MULTIPLE_MODE_AUTO = "2";

	// BaseInfo.

 	public static final String REC_BASE_MAGAZINE_TYPE = "A";
 	/**
 	 * Several constant groups in this interface reuse the same letters A, B and C, so a letter
 	 * code only has meaning together with the group it is compared against.
 	 */
 	public static final String REC_BASE_MEDIA_TYPE = "B";

 	// BaseInfo.

	public String getRecorderName();

	public String getRecorderType();

	public String getRecordMode();

	/**
	 * Each method ending in List returns a String array beside the single-value getter with the
	 * same stem, for example getRecordMode and getRecordModeList.
	 */
	public String[] getRecordModeList();

	/**
	 * Unlike the other record-mode getters this one returns a boolean.
	 */
	public boolean getRecordModeSwitch();

	public String getMultipleMode();

	public String[] getMultipleModeList();

	// BaseInfo.

	// DetailInfo.

	public String getNickName();

	public String getIccFlag();

	public String getIccProfileType();

	public String getIccBlack();

	public String getIccPaperColor();

	public String getIccMode();

	public String[] getIccModeList();

	public String getIccArea();

	public String[] getIccAreaList();

	public String getPreload();

	public String[] getPreLoadList();

	public String getTiling();

	public String[] getTilingList();

	public String getOrientation();

	public String getFunctionTable();

	public String[] getFunctionTableList();

	public String getSCGRAFlag();

	public String[] getSCGRAFlagList();

	public String getRegistFlag();

	public String getMirrorFlag();

	public String getOutputType();

	public String[] getOutputTypeList();

	public String getOutputScaleX();

	public String getOutputScaleY();

	public String getPpfOnOff();

	public String getPpfQuality();

	public String[] getPpfQualityList();

	public String getPpfOption();

	public String getPpfRotation();

	public String getDivisionMode();

	public String[] getDivisionModeList();

 	public String getRotationType();

 	public String[] getRotationTypeList();

 	/**
 	* 画面上に表示する倍率文字列の取得を行う。
 	*
 	* @param settingType 表示設定種別
 	* @param type 倍率種別(ReferenceInfo.RECORDER_OUTPUTTYPE)
 	* @return 倍率文字列
 	* @exception OptionalFileException
 	*/
 	public String getDisplayType(int settingType, int type) throws OptionalFileException;

	// DetailInfo.

	// DensityTableInfo.

	public String getDensityTable();

	public String[] getDensityTableList();

	// DensityTableInfo.

	// NegaPosiInfo.

	public String getNegaPosi();

	public String[] getNegaPosiList();

	// NegaPosiInfo.

	// FineScreenModeInfo.

	public String getFineScreenMode();

	public String[] getFineScreenModeList();

	// FineScreenModeInfo.

	// FilmOutTypeInfo.

	public String getFilmOutType();

	public String[] getFilmOutTypeList();

	// FilmOutTypeInfo.
	public String getDeviceIDString();

	/**
	 * Unlike its String-returning neighbours, this can throw OptionalFileException and returns a
	 * ProfileList.
	 */
	public ProfileList getDeviceLinkProfile() throws OptionalFileException;

	public String getProcColorAlwaysOut();

	/**
	 * Returns several colours as an array, with no single-value getter paired with it.
	 */
	public String[] getProcessColorOrder();

	public boolean isOutProcColorOnly();

	public String getMaxColorNum();

	/**
	 * The magazine name selects which magazine's size is returned, as a String; these forms take
	 * no record mode or unit.
	 */
	public String getMagazineWidth(String magazineName) throws OptionalFileException;
	public String getMagazineHeight(String magazineName) throws OptionalFileException;
	/**
	 * The overloads with recordMode (RECORD_MODE_*) and unit (MAGAZINE_UNIT_*) pick the magazine
	 * pattern and the unit of the answer.
	 */
	public String getMagazineWidth(String magazineName, int recordMode, int unit) throws OptionalFileException;
	/**
	 * Same lookup as the width overload above, with recordMode taking a RECORD_MODE_* value and
	 * unit taking a MAGAZINE_UNIT_* value.
	 */
	public String getMagazineHeight(String magazineName, int recordMode, int unit) throws OptionalFileException;
	/** マガジンの長さ(inch)を取得 */
	public String getMagazineInchWidth(String magazineName) throws OptionalFileException;
	/** マガジンの幅(inch)を取得 */
	public String getMagazineInchHeight(String magazineName) throws OptionalFileException;

	public String getMediaType(String magazineName) throws OptionalFileException;

	/**
	 * Like the size lookups, listing magazine names can throw OptionalFileException.
	 */
	public String[] getMagazineNameList() throws OptionalFileException;

	public boolean isPloofer();

	public boolean isNeedAllProcColorOut();

	// Unedit_xxの取得.

	public String getFlyingSW();
	// Card Number.
	public String getCardNumber();
	// Comment.
	public String getComment();
	// PunchType.
	public String getPunchType();
	// PortNumber.
	public String getPortNumber();

	public boolean isPermitTilingOutput();

	/**
	 * These two return Files rather than Strings; the names pair a disabled and an enabled icon.
	 */
	public File getDisenableIconPath();
	public File getEnableIconPath();
	/**
	 * Each isUnEditable flag takes its stem from a setting above, for example isUnEditableIccMode
	 * with getIccMode and isUnEditableRecordMode with getRecordMode.
	 */
	public boolean isUnEditableFilmOutType();
	public boolean isUnEditableSCGRAFlag();
	public boolean isUnEditableFineScreenMode();
	public boolean isUnEditableFTBL();
	public boolean isUnEditableIccFlag();
	public boolean isUnEditableIccBlack();
	public boolean isUnEditableIccPaperColor();
	public boolean isUnEditableIccMode();
	public boolean isUnEditableIccArea();
	public boolean isUnEditableOutputType();
	public boolean isUnEditableOutputScale();
	public boolean isUnEditableDensity();
	public boolean isUnEditablePpfFlag();
	public boolean isUnEditablePpfQuality();
	public boolean isUnEditableNegaPosi();
	public boolean isUnEditableFrameOutputMode();
	public boolean isUnEditableCopyNum();
	public boolean isUnEditableMirrorFlag();
	public boolean isUnEditableSplitControl();
	public boolean isUnEditableRegistFlag();
	public boolean isUnEditablePunchType();
	public boolean isUnEditableMultipleMode();
	public boolean isUnEditablePreload();
	public boolean isUnEditableRecordMode();
	public boolean isUnEditableRotationType();
	// Unedit_xxの取得.

	// 以下edit_flag_xxの取得

	public boolean isModifiedSCGRAFlag();
	/**
	 * The isModified flags follow the same naming, one per setting stem, for example
	 * isModifiedPreload with getPreload.
	 */
	public boolean isModifiedPpfFlag();
	public boolean isModifiedPpfQuality();
	public boolean isModifiedRotationType();
	public boolean isModifiedOutputType();
	public boolean isModifiedOutputScaleX();
	public boolean isModifiedOutputScaleY();
	public boolean isModifiedNegaPosi();
	public boolean isModifiedRegistFlag();
	public boolean isModifiedMirrorFlag();
	public boolean isModifiedSplitControl();
	public boolean isModifiedFrameOutputMode();
	public boolean isModifiedIccFlag();
	public boolean isModifiedIccBlack();
	public boolean isModifiedIccPaperColor();
	public boolean isModifiedIccMode();
	public boolean isModifiedIccArea();
	public boolean isModifiedPreload();
	public boolean isModifiedRecordMode();
	public boolean isModifiedMultipleMode();

	/**
	 * String codes "1" and "0" for getFlyingSW's String result; compare with equals.
	 */
	public static final String FLYING_SW_ON = "1";
	public static final String FLYING_SW_OFF = "0";

	/**
	 * String codes in the same "1"/"0" form for getPpfOption.
	 */
	public static final String PPF_OPTION_ON = "1";
	public static final String PPF_OPTION_OFF = "0";

	/**
	 * String codes in the same "1"/"0" form for getPpfOutputPathAuto.
	 */
	public static final String PPF_OUTPUT_PATH_AUTO_ON = "1";
	public static final String PPF_OUTPUT_PATH_AUTO_OFF = "0";

	public String getPpfOutputPathAuto();

	public String getPpfOutputPath();

	public String getPpfOutputFileName();

	public static final String REC_COLOR_ORDER_DEFAULT_TYPE = "A";
	public static final String REC_COLOR_ORDER_NO_MULTIPUL_TYPE = "B";
	public static final String REC_FINE_SCREEN_MODE_TYPE = "C";

	/**
	 * Int codes 1 to 6, numbered without gaps, one for each settings group named here.
	 */
	public static final int BASE_SETTING = 1;
	public static final int DETAIL_SETTING = 2;
	public static final int FINISH_SETTING = 3;
	public static final int COLOR_ORDER_SETTING = 4;
	public static final int COLOR_MATCH_SETTING = 5;
	public static final int PPF_SETTING = 6;

	/**
	 * The two values are distinct single bits, 0x01 and 0x02, so they can be OR-ed into one int
	 * (giving 0x03) and each tested with &.
	 */
	public static final int DOT_TIFF_RECORDING = 0x02;
	public static final int RIP_FOR_RECORDER = 0x01;


	/**
	 * MAGAZINE_UNIT_* go in the unit argument of the magazine size overloads.
	 */
	public static final int MAGAZINE_UNIT_MM = 0;
	public static final int MAGAZINE_UNIT_INCH = 1;
	public static final String RIP_CM_SELECT_TYPE = "C";
	public static final String RIP_CM_DL_TYPE = "B";
	public static final String RIP_CM_ICC_TYPE = "A";
	/**
	 * RIP_CM_STD_TYPE and RIP_CM_ICC_TYPE both hold "A", so an equals test with "A" matches both.
	 */
	public static final String RIP_CM_STD_TYPE = "A";
	public static final String RIP_BASE_FUJI_SPM_TYPE = "B";
	public static final String RIP_BASE_DS_SPM_TYPE = "A";
}
