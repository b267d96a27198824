/*
 * Lookups over a loaded set of multicolor definitions, keyed by set name: names and file names,
 * ICC profile name and path, and per-print RGB and CMYK values.
 */
package jp.co.pelvalix.egleg.ofa.multicolor;

import java.util.Properties;

public interface MultiColor {

	String[] getMultiColorSetNameList();

	String[] getMultiColorSetFileNameList();

	String getMultiColorSetFileName(String name);

	Properties getMultiColorSetFileNameProp();

	String getICCProfileName(String name);

	String getICCProfilePath(String name);

	String[] getPrintList(String name);

	String[] getRGBValues(String name,String list);

	String[] getCMYKValues(String name,String list);

}
