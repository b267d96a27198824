/* Plain stand-in for the Windows host library (swc.plaf.wapi.ni), written from this project's calls. */
package jp.co.pelvalix.swc.plaf.wapi.ni;

/**
 * Values that the Windows host keeps in its registry. This machine has no registry: each value
 * comes from a Java system property, and is missing when the property is not set.
 * <ul>
 * <li>{@value #SYSTEM_DIR_PROPERTY}: the system folder of the installed program</li>
 * <li>{@value #LICENSE_PATH_PROPERTY}: the licence file</li>
 * <li>{@value #SYSTEM_NAME_PROPERTY}: the system name</li>
 * </ul>
 */
public class WiFC_Utilitiesj {

	public static final String SYSTEM_DIR_PROPERTY = "swc.system.dir";
	public static final String LICENSE_PATH_PROPERTY = "swc.license.path";
	public static final String SYSTEM_NAME_PROPERTY = "swc.system.name";

	/**
	 * @return the system folder, or null when none is set
	 */
	public static String GetLocalPath_SYSTEM() {
		return System.getProperty(SYSTEM_DIR_PROPERTY);
	}

	/**
	 * @return the licence file's path, or "" when no licence is registered
	 */
	public static String GetLocalPath_License() {
		return System.getProperty(LICENSE_PATH_PROPERTY, "");
	}

	/**
	 * @return the system name, or null when none is set
	 */
	public static String GetRegistryInfo_System() {
		return System.getProperty(SYSTEM_NAME_PROPERTY);
	}
}
