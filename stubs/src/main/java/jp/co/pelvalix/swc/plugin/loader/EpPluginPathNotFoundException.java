/* Plain stand-in for the plug-in loader (swc.plugin.loader), written from this project's calls. */
package jp.co.pelvalix.swc.plugin.loader;

/**
 * A plug-in path names no file or folder.
 */
public class EpPluginPathNotFoundException extends Exception {

	public EpPluginPathNotFoundException(String message) {
		super(message);
	}
}
