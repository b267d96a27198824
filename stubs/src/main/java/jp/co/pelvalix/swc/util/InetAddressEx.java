/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.InetAddressEx), written from this project's calls. */
package jp.co.pelvalix.swc.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Host name lookup for the URL helpers.
 */
public class InetAddressEx {

	private InetAddressEx() {
	}

	/**
	 * The address of a host name or of an address literal.
	 *
	 * @throws UnknownHostException if the name can't be resolved
	 */
	public static InetAddress getByName(String host) throws UnknownHostException {
		return InetAddress.getByName(host);
	}
}
