/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.IPManager), written from this project's calls. */
package jp.co.pelvalix.swc.util;

import java.net.InetAddress;

/**
 * This machine's own addresses: the global one, by which the other servers and clients reach
 * it, and the private one, on the network between the centre and the execution servers.
 * They come from the system properties <code>swc.ip.global</code> and
 * <code>swc.ip.private</code>; the global address defaults to the loopback address and the
 * private one to the global one.
 */
public class IPManager {

	/** System property holding the global address. */
	private static final String PROP_GLOBAL = "swc.ip.global";

	/** System property holding the private address. */
	private static final String PROP_PRIVATE = "swc.ip.private";

	private static IPManager sInstance = null;

	private IPManager() {
	}

	public static synchronized IPManager getInstance() {
		if (sInstance == null) {
			sInstance = new IPManager();
		}
		return sInstance;
	}

	public String getGlobaIPAddress() {
		String address = System.getProperty(PROP_GLOBAL);
		if (address == null || address.trim().length() == 0) {
			return InetAddress.getLoopbackAddress().getHostAddress();
		}
		return address.trim();
	}

	public String getPrivateIPAddress() {
		String address = System.getProperty(PROP_PRIVATE);
		if (address == null || address.trim().length() == 0) {
			return getGlobaIPAddress();
		}
		return address.trim();
	}
}
