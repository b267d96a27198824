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
	public String[] getPrintList(String codeName);
	/**
	 * Returns the RGB values for a code name within a color group.
	 */
	public String[] getRGBValues(String codeName ,String colorGroup);
	/**
	 * Returns the CMYK values for a code name within a color group.
	 */
	public String[] getCMYKValues(String codeName ,String colorGroup);
}
