package jp.co.pelvalix.egleg.coreutil;

import java.util.Properties;

/**
 * Lookups for multicolor set files, ICC profiles and per-code print and color values.
 */
public interface MultiColorSetFileList {
	public String[] getMultiColorSetNameList();
	public String[] getMultiColorSetFileNameList();
	public String getMultiColorSetFileName(String mlsName);
	public Properties getMultiColorSetFileNameProp();
	public String getICCProfileName(String setName);
	public String getICCProfilePath(String setName);
	public String[] getPrintList(String setName);
	/**
	 * Returns the RGB values for a print name within a multicolor set.
	 */
	public String[] getRGBValues(String setName ,String printName);
	/**
	 * Returns the CMYK values for a print name within a multicolor set.
	 */
	public String[] getCMYKValues(String setName ,String printName);
}
