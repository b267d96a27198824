/*
 * Exception carrying only an integer naming which parameter-file entry failed, with the constants
 * 0–21 as its values.
 */
package jp.co.pelvalix.egleg.coreutil;

/**
 * パラメータファイルのエラー番号を保持する例外。
 *
 */
public class ParameterFileException extends java.lang.Exception {

    /**
     * OptionalFileException.setClientCoreErrCode switches on the first nine of these (0–8) and
     * maps each to 101 plus its value.
     */
    public static final int RECORDERALLLIST = 0;
    public static final int RECINFO = 1;
    public static final int MAGAZINEMEDIA = 2;
    public static final int SPMLIST = 3;
    public static final int DLCOLORLIST = 4;
    public static final int DOTGAINLIST = 5;
    public static final int CLZLIST = 6;
    public static final int ICCLIST = 7;
    public static final int ICON = 8;

    public static final int ACTION = 9;
    public static final int PREFLIGHT = 10;
    public static final int DEVICELINKCOLOR = 11;
    public static final int RECIPE = 12;
    public static final int JOBOPTION = 13;
    public static final int MULTICOLOR = 14;
    public static final int MCL_RECIPE = 15;
	public static final int PDFPRINT = 16;
	public static final int LABPROOFSE = 17;
	public static final int CMYK_RECIPE = 18;
	public static final int MCL_CMYK_RECIPE = 19;
    public static final int POD_DEVICEPROP = 20;
	public static final int PODICCLIST = 21;
	
	/**
	 * Set once by the constructor with no range check, so any int is kept as given.
	 */
	private int mErrorNum;

    public ParameterFileException(int errorNum) {
        super();
        mErrorNum = errorNum; 
    }
    
	public int getErrorNum() {
		return mErrorNum;
	}
}
