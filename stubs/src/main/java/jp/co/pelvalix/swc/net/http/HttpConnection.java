/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http connection of a servlet call), written from this project's calls. */
package jp.co.pelvalix.swc.net.http;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * The client connection of the request that a servlet is handling.
 */
public class HttpConnection {

	/** Address of the peer. */
	private final InetSocketAddress mRemoteAddress;

	/**
	 * @param inRemoteAddress address of the peer
	 */
	public HttpConnection(InetSocketAddress inRemoteAddress) {
		mRemoteAddress = inRemoteAddress;
	}

	/**
	 * @return address of the peer
	 */
	public InetAddress getInetAddress() {
		return mRemoteAddress.getAddress();
	}
}
