package jp.co.pelvalix.egleg.ofa.recinfo;

import java.io.File;
import java.math.BigDecimal;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.maginfo.Magazine;
import jp.co.pelvalix.egleg.ofa.maginfo.MagazineInfoParser;
import jp.co.pelvalix.egleg.ofa.maginfo.MediaInfoParser;

/**
 * 出力機の機種情報 (recorder.info) の全設定の解析.
 * <p>
 * Each getter answers the value of the key named like it without "get" or "is" (getRecordMode:
 * "RecordMode", isUnEditableFTBL: "UnEditableFTBL"); a getter of a list splits the value at the
 * commas and a boolean getter is true when the value is "1". A key the file does not have gives
 * null, an empty list or false. The display types are the keys
 * <code>DisplayType&lt;setting&gt;-&lt;type&gt;</code>. The magazines come from the file that
 * "MagazineFile" names: Media.info (a size per recording pattern) or magazine.info (one size).
 */
public class RecInfoParserEx extends RecInfoParser {

	/** the magazine file of the extended layout, which gives a size for each recording pattern */
	private static final String MEDIA_INFO_FILE_NAME = "Media.info";
	/**
	 * The key is this prefix, then the setting type, a "-" and the type. Setting 2 with type 5
	 * reads the key "DisplayType2-5".
	 */
	private static final String KEY_DISPLAY_TYPE = "DisplayType";
	/**
	 * This is built from a string, so the divisor is exactly 25.4 and carries no binary fraction
	 * from a double.
	 */
	private static final BigDecimal MM_PER_INCH = new BigDecimal("25.4");
	/**
	 * Inch values are rounded to four decimals, and trailing zeros are then dropped. 254 mm gives
	 * "10", and 100 mm gives 3.937007..., which becomes 3.9370 and then "3.937".
	 */
	private static final int INCH_SCALE = 4;

	/** the record modes and units of the recorder information interface */
	private static final int SINGLE = jp.co.pelvalix.egleg.coreutil.RecorderInfo.RECORD_MODE_SINGLE;
	/**
	 * getPattern accepts every int from SINGLE through FOURTH, inclusive, as a record mode.
	 */
	private static final int FOURTH = jp.co.pelvalix.egleg.coreutil.RecorderInfo.RECORD_MODE_FOURTH;
	/**
	 * Any unit other than MM or INCH makes toUnit throw error 6.
	 */
	private static final int MM = jp.co.pelvalix.egleg.coreutil.RecorderInfo.MAGAZINE_UNIT_MM;
	private static final int INCH = jp.co.pelvalix.egleg.coreutil.RecorderInfo.MAGAZINE_UNIT_INCH;

	/**
	 * This is null until the first magazine question, and load() sets it back to null. The
	 * magazine file is therefore read lazily, at most once per load.
	 */
	private MagazineInfoParser mMagazineInfoParser;

	/**
	 * @param dir recorder.infoのある機種フォルダ
	 */
	public RecInfoParserEx(File dir) {
		super(dir);
	}

	/**
	 * Reads recorder.info; the magazine file is read again on the next magazine question.
	 * @throws OfaException 1 when the file is missing, 3 when it cannot be read
	 */
	public void load() throws OfaException {
		// super.load() runs first. If it throws, the next line is not reached and the parser read
		// before stays cached.
		super.load();
		// The cached parser is cleared only after recorder.info is read again. The next magazine
		// question then follows the "MagazineFile" that this read gives.
		mMagazineInfoParser = null;
	}

	/**
	 * 各表示種別における表示タイプを取得
	 * @param settingType 表示設定種別 (RecorderInfo.BASE_SETTING ... PPF_SETTING)
	 * @param type 種別
	 * @return 表示タイプ
	 * @throws OfaException 6 when the file gives no display type for the pair
	 */
	public String getDisPlayType(int settingType, int type) throws OfaException {
		String value = getValue(KEY_DISPLAY_TYPE + settingType + "-" + type);
		// A missing key is an error here, unlike the plain setting getters, which give null.
		if (value == null) {
			throw new OfaException(OfaException.INVALID_PARAMETER_ERROR);
		}
		return value;
	}

	// 設定値 (the value of the key of the same name)
	public String getCardNumber() { return getValue("CardNumber"); }
	public String getComment() { return getValue("Comment"); }
	public String getDensity() { return getValue("Density"); }
	public String getDeviceIdString() { return getValue("DeviceIdString"); }
	public String getDivisionMode() { return getValue("DivisionMode"); }
	public String getFTBL() { return getValue("FTBL"); }
	public String getFilmOutType() { return getValue("FilmOutType"); }
	public String getFineScreenMode() { return getValue("FineScreenMode"); }
	public String getFlyingSW() { return getValue("FlyingSW"); }
	public String getFrameOutputMode() { return getValue("FrameOutputMode"); }
	public String getIccArea() { return getValue("IccArea"); }
	public String getIccBlack() { return getValue("IccBlack"); }
	public String getIccFlag() { return getValue("IccFlag"); }
	public String getIccMode() { return getValue("IccMode"); }
	public String getIccPaperColor() { return getValue("IccPaperColor"); }
	public String getIccProfileType() { return getValue("IccProfileType"); }
	/**
	 * This gives the raw string value, not a boolean, despite the "Is" in its name.
	 */
	public String getIsPloofer() { return getValue("IsPloofer"); }
	public String getMaxColorNum() { return getValue("MaxColorNum"); }
	public String getMirrorFlag() { return getValue("MirrorFlag"); }
	public String getMultipleMode() { return getValue("MultipleMode"); }
	public String getNegaPosi() { return getValue("NegaPosi"); }
	public String getNickName() { return getValue("NickName"); }
	public String getOrientation() { return getValue("Orientation"); }
	public String getOutputScaleX() { return getValue("OutputScaleX"); }
	public String getOutputScaleY() { return getValue("OutputScaleY"); }
	public String getOutputType() { return getValue("OutputType"); }
	public String getPortNumber() { return getValue("PortNumber"); }
	public String getPpfFlag() { return getValue("PpfFlag"); }
	public String getPpfOption() { return getValue("PpfOption"); }
	public String getPpfOutputFileName() { return getValue("PpfOutputFileName"); }
	public String getPpfOutputPath() { return getValue("PpfOutputPath"); }
	public String getPpfOutputPathAuto() { return getValue("PpfOutputPathAuto"); }
	public String getPpfQuality() { return getValue("PpfQuality"); }
	public String getPpfRotation() { return getValue("PpfRotation"); }
	public String getPreload() { return getValue("Preload"); }
	public String getPunchType() { return getValue("PunchType"); }
	public String getRecordMode() { return getValue("RecordMode"); }
	public String getRecorderType() { return getValue("RecorderType"); }
	public String getRegistFlag() { return getValue("RegistFlag"); }
	public String getRotationType() { return getValue("RotationType"); }
	public String getSCGRAFlag() { return getValue("SCGRAFlag"); }
	public String getSPMVendorType() { return getValue("SPMVendorType"); }
	public String getTiling() { return getValue("Tiling"); }

	// 選択肢 (comma separated lists)
	public String[] getDensityList() { return getValueList("DensityList"); }
	public String[] getDivisionModeList() { return getValueList("DivisionModeList"); }
	public String[] getFTBLList() { return getValueList("FTBLList"); }
	public String[] getFilmOutTypeList() { return getValueList("FilmOutTypeList"); }
	public String[] getFineScreenModeList() { return getValueList("FineScreenModeList"); }
	public String[] getIccAreaList() { return getValueList("IccAreaList"); }
	public String[] getIccModeList() { return getValueList("IccModeList"); }
	public String[] getMultipleModeList() { return getValueList("MultipleModeList"); }
	public String[] getNegaPosiList() { return getValueList("NegaPosiList"); }
	public String[] getOutputTypeList() { return getValueList("OutputTypeList"); }
	public String[] getPpfQualityList() { return getValueList("PpfQualityList"); }
	public String[] getPreloadList() { return getValueList("PreloadList"); }
	/**
	 * This is read as a comma list like the "List" keys, although its name has no "List" suffix.
	 */
	public String[] getProcessColorOrder() { return getValueList("ProcessColorOrder"); }
	public String[] getRecordModeList() { return getValueList("RecordModeList"); }
	public String[] getRotationTypeList() { return getValueList("RotationTypeList"); }
	public String[] getSCGRAFlagList() { return getValueList("SCGRAFlagList"); }
	public String[] getTilingList() { return getValueList("TilingList"); }

	// files named relative to the recorder folder
	public File getDisenableIconPath() { return getFile("DisenableIcon"); }
	public File getEnableIconPath() { return getFile("EnableIcon"); }
	public File getSPMFilePath() { return getFile("SPMFile"); }

	// flags
	public boolean getRecordModeSwitch() { return isOn("RecordModeSwitch"); }
	public boolean isNeedAllProcColorOut() { return isOn("NeedAllProcColorOut"); }
	public boolean isOutProcColorOnly() { return isOn("OutProcColorOnly"); }
	public boolean isPermitTilingOutput() { return isOn("PermitTilingOutput"); }

	// Unedit_xx: the setting may not be changed in the job
	public boolean isUnEditableCopyNum() { return isOn("UnEditableCopyNum"); }
	public boolean isUnEditableDensity() { return isOn("UnEditableDensity"); }
	public boolean isUnEditableFTBL() { return isOn("UnEditableFTBL"); }
	public boolean isUnEditableFilmOutType() { return isOn("UnEditableFilmOutType"); }
	public boolean isUnEditableFineScreenMode() { return isOn("UnEditableFineScreenMode"); }
	public boolean isUnEditableFrameOutputMode() { return isOn("UnEditableFrameOutputMode"); }
	public boolean isUnEditableIccArea() { return isOn("UnEditableIccArea"); }
	public boolean isUnEditableIccBlack() { return isOn("UnEditableIccBlack"); }
	public boolean isUnEditableIccFlag() { return isOn("UnEditableIccFlag"); }
	public boolean isUnEditableIccMode() { return isOn("UnEditableIccMode"); }
	public boolean isUnEditableIccPaperColor() { return isOn("UnEditableIccPaperColor"); }
	public boolean isUnEditableMirrorFlag() { return isOn("UnEditableMirrorFlag"); }
	public boolean isUnEditableMultipleMode() { return isOn("UnEditableMultipleMode"); }
	public boolean isUnEditableNegaPosi() { return isOn("UnEditableNegaPosi"); }
	public boolean isUnEditableOutputScale() { return isOn("UnEditableOutputScale"); }
	public boolean isUnEditableOutputType() { return isOn("UnEditableOutputType"); }
	public boolean isUnEditablePpfFlag() { return isOn("UnEditablePpfFlag"); }
	public boolean isUnEditablePpfQuality() { return isOn("UnEditablePpfQuality"); }
	public boolean isUnEditablePreload() { return isOn("UnEditablePreload"); }
	public boolean isUnEditablePunchType() { return isOn("UnEditablePunchType"); }
	public boolean isUnEditableRecordMode() { return isOn("UnEditableRecordMode"); }
	public boolean isUnEditableRegistFlag() { return isOn("UnEditableRegistFlag"); }
	public boolean isUnEditableRotationType() { return isOn("UnEditableRotationType"); }
	public boolean isUnEditableSCGRAFlag() { return isOn("UnEditableSCGRAFlag"); }
	public boolean isUnEditableSplitControl() { return isOn("UnEditableSplitControl"); }

	// edit_flag_xx: the setting was changed from the model's default
	public boolean isModifiedFrameOutputMode() { return isOn("ModifiedFrameOutputMode"); }
	public boolean isModifiedIccArea() { return isOn("ModifiedIccArea"); }
	public boolean isModifiedIccBlack() { return isOn("ModifiedIccBlack"); }
	public boolean isModifiedIccFlag() { return isOn("ModifiedIccFlag"); }
	public boolean isModifiedIccMode() { return isOn("ModifiedIccMode"); }
	public boolean isModifiedIccPaperColor() { return isOn("ModifiedIccPaperColor"); }
	public boolean isModifiedMirrorFlag() { return isOn("ModifiedMirrorFlag"); }
	public boolean isModifiedMultipleMode() { return isOn("ModifiedMultipleMode"); }
	public boolean isModifiedNegaPosi() { return isOn("ModifiedNegaPosi"); }
	public boolean isModifiedOutputScaleX() { return isOn("ModifiedOutputScaleX"); }
	public boolean isModifiedOutputScaleY() { return isOn("ModifiedOutputScaleY"); }
	public boolean isModifiedOutputType() { return isOn("ModifiedOutputType"); }
	public boolean isModifiedPpfFlag() { return isOn("ModifiedPpfFlag"); }
	public boolean isModifiedPpfQuality() { return isOn("ModifiedPpfQuality"); }
	public boolean isModifiedPreload() { return isOn("ModifiedPreload"); }
	public boolean isModifiedRecordMode() { return isOn("ModifiedRecordMode"); }
	public boolean isModifiedRegistFlag() { return isOn("ModifiedRegistFlag"); }
	public boolean isModifiedRotationType() { return isOn("ModifiedRotationType"); }
	public boolean isModifiedSCGRAFlag() { return isOn("ModifiedSCGRAFlag"); }
	public boolean isModifiedSplitControl() { return isOn("ModifiedSplitControl"); }

	// マガジン

	/**
	 * @return マガジン名, in the order of the magazine file
	 * @throws OfaException when the magazine file cannot be read
	 */
	public String[] getMagazineNameList() throws OfaException {
		// The first magazine question reads the magazine file, and a failure to read it is thrown
		// from here.
		return getMagazineInfoParser().getMagazineNameList();
	}

	/** @return the magazine's media type ("-" when the file gives none) */
	public String getMediaType(String magazineName) throws OfaException {
		return getMagazine(magazineName).getMediaType();
	}

	/** @return the width of the single-page pattern in mm */
	public String getMagazineWidth(String magazineName) throws OfaException {
		// With MM the size comes back exactly as the file writes it, without conversion or
		// rounding.
		return getMagazineWidth(magazineName, SINGLE, MM);
	}

	/** @return the height of the single-page pattern in mm */
	public String getMagazineHeight(String magazineName) throws OfaException {
		return getMagazineHeight(magazineName, SINGLE, MM);
	}

	/** @return the width of the single-page pattern in inches */
	public String getMagazineInchWidth(String magazineName) throws OfaException {
		return getMagazineWidth(magazineName, SINGLE, INCH);
	}

	/** @return the height of the single-page pattern in inches */
	public String getMagazineInchHeight(String magazineName) throws OfaException {
		return getMagazineHeight(magazineName, SINGLE, INCH);
	}

	/**
	 * @param recordMode RecorderInfo.RECORD_MODE_SINGLE, RECORD_MODE_HALF or RECORD_MODE_FOURTH
	 * @param unit RecorderInfo.MAGAZINE_UNIT_MM or MAGAZINE_UNIT_INCH
	 * @return the width, or null when the file gives none for that pattern
	 * @throws OfaException 6 for an unknown magazine, record mode or unit
	 */
	public String getMagazineWidth(String magazineName, int recordMode, int unit) throws OfaException {
		// The magazine is looked up first. An unknown name throws before the record mode or unit
		// is checked, and all three failures give error 6.
		Magazine mag = getMagazine(magazineName);
		// getWidth may give null for a pattern the file lacks. toUnit passes that null through for
		// both units.
		return toUnit(mag.getWidth(getPattern(recordMode)), unit);
	}

	/**
	 * @return the height, or null when the file gives none for that pattern
	 * @throws OfaException 6 for an unknown magazine, record mode or unit
	 */
	public String getMagazineHeight(String magazineName, int recordMode, int unit) throws OfaException {
		Magazine mag = getMagazine(magazineName);
		return toUnit(mag.getHeight(getPattern(recordMode)), unit);
	}

	private MagazineInfoParser getMagazineInfoParser() throws OfaException {
		// The parser is assigned only after its load succeeds. A failed read leaves the field
		// null, so the next call tries again.
		if (mMagazineInfoParser == null) {
			File magazineFile = getMagazineFilePath();
			// This is reached when recorder.info gives no magazine file. It is reported as a
			// missing magazine file, not as a bad parameter.
			if (magazineFile == null) {
				throw new OfaException(OfaException.MAG_FILE_NOT_FOUND_ERROR);
			}
			// Only the file name decides the parser, compared without regard to case, and both
			// parsers are given the recorder folder. Any other name gets the one-size
			// magazine.info parser.
			MagazineInfoParser parser = magazineFile.getName().equalsIgnoreCase(MEDIA_INFO_FILE_NAME)
					? new MediaInfoParser(mDirPath) : new MagazineInfoParser(mDirPath, true);
			parser.load();
			mMagazineInfoParser = parser;
		}
		return mMagazineInfoParser;
	}

	private Magazine getMagazine(String magazineName) throws OfaException {
		Magazine mag = getMagazineInfoParser().getMagazine(magazineName);
		// A name that is not in the magazine file gives null from the parser.
		if (mag == null) {
			throw new OfaException(OfaException.INVALID_PARAMETER_ERROR);
		}
		return mag;
	}

	private int getPattern(int recordMode) throws OfaException {
		// The range is checked here, before the parser is asked to map the mode to a pattern.
		if (recordMode < SINGLE || recordMode > FOURTH) {
			throw new OfaException(OfaException.INVALID_PARAMETER_ERROR);
		}
		return getMagazineInfoParser().getPattern(recordMode);
	}

	/** mm as the file gives it, or inches rounded to four decimals (1030 mm gives 40.5512) */
	private static String toUnit(String mm, int unit) throws OfaException {
		// MM returns the value untouched, including null and text that is not a number.
		if (unit == MM) {
			return mm;
		}
		// The unit is checked before the null test, so a bad unit throws even when the file gives
		// no size.
		if (unit != INCH) {
			throw new OfaException(OfaException.INVALID_PARAMETER_ERROR);
		}
		if (mm == null) {
			return null;
		}
		try {
			// The value is trimmed, so spaces around it are accepted. Halves round up, so 1030 mm
			// gives 40.55118... and then 40.5512.
			return new BigDecimal(mm.trim()).divide(MM_PER_INCH, INCH_SCALE, BigDecimal.ROUND_HALF_UP)
					.stripTrailingZeros().toPlainString();
		} catch (NumberFormatException e) {
			// A size that is not a number means the magazine file is malformed, so error 6 is not
			// used here.
			throw new OfaException(OfaException.MAG_FILE_FORMAT_ERROR);
		}
	}
}
