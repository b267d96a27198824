/*
 * Shared string constants for the media database XML: option item names used in DisplayParam and
 * ParamSpecified, the values those options accept, and the file types and values for
 * FileSpecified.
 */
package jp.co.pelvalix.egleg.ofa.media;

public class MediaDBConst {

    // オプション項目名（<DisplayParam> , <ParamSpecified>）
    public static final String PARAMSPECIFIED_TARGETSIDES="TargetSides";
    public static final String PARAMSPECIFIED_SPEEDMODE="SpeedMode";
    public static final String PARAMSPECIFIED_RESOLUTION="Resolution";
    public static final String PARAMSPECIFIED_SPM="SPM";

    // オプション値（TargetSides）
    public static final String TARGETSIDES_FRONT="Front";
    public static final String TARGETSIDES_BACK="Back";
    public static final String TARGETSIDES_BOTH="Both";

    // オプション値（SpeedMode）
    public static final String SPEEDMODE_HIGH="High";
    public static final String SPEEDMODE_NOMAL="Normal";

    // DisplayParamまたはParamSpecifiedで選択できるファイルタイプ
    public static final String FILESPECIFIED_PARAMICC="ParamICC";
    public static final String FILESPECIFIED_DEVICELINK="DeviceLink";

    public static final String PARAMSPECIFIED_DOTGAIN="DotGain";

    // FileSpecifiedで設定できる値
    public static final String FILESPECIFIED_CMYK="CMYK";
    public static final String FILESPECIFIED_GRAY="GRAY";
    
	
}
