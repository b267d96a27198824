package jp.co.pelvalix.egleg.ofa.profile;

import jp.co.pelvalix.egleg.ofa.OfaException;

/**
 * プロファイルセレクター.  <p>
 * 
 *
 */
public interface ProfileSelector {
	/** カラー・スペース指定に使用するindication. */
    public static final int COLOR_SPACE_CMYK = 1;
    /**
     * Values are distinct bits so callers can OR them together for getProfileFileName.
     */
    public static final int COLOR_SPACE_RGB = 2;
    public static final int COLOR_SPACE_GRAY = 4;
    
	/**
	 * CMYKのプロファイル名リストを返す. <p>
	 * 
	 * @return CMYKのプロファイル名リスト
	 */
	public String[] getCMYKList();

	/**
	 * RGBのプロファイル名リストを返す. <p>
	 * 
	 * @return RGBのプロファイル名リスト
	 */
	public String[] getRGBList();

	/**
	 * Grayのプロファイル名リストを返す. <p>
	 * 
	 * @return Grayのプロファイル名リスト
	 */
	public String[] getGrayList();

	/** 
	 * プロファイル名からプロファイルのファイル名を返す.
	 * 
	 * @param colorSpace カラー・スペース指定<br>
	 * 指定は以下のindicationを使用<br>
	 * {@link #COLOR_SPACE_CMYK},{@link #COLOR_SPACE_RGB},{@link #COLOR_SPACE_GRAY}
	 * @param name プロファイル名
	 * @return プロファイルのファイル名
	 * @throws OfaException 引数が不適切なとき
	 */
	public String getProfileFileName(int colorSpace, String name) throws OfaException;
}
