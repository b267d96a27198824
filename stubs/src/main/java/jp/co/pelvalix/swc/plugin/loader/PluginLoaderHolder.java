/* Plain stand-in for the plug-in loader (swc.plugin.loader), written from this project's calls. */
package jp.co.pelvalix.swc.plugin.loader;

/**
 * Holds the plug-in loader that the whole program shares.
 */
public class PluginLoaderHolder {

	private static EpPluginLoader sPluginLoader;

	/**
	 * @return the shared plug-in loader, made on first use
	 */
	public static synchronized EpPluginLoader getPluginLoader() {
		if (sPluginLoader == null) {
			sPluginLoader = new EpPluginLoader();
		}
		return sPluginLoader;
	}
}
