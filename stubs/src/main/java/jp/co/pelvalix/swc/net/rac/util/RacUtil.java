/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.rac.util.RacUtil), written from this project's calls. */
package jp.co.pelvalix.swc.net.rac.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * Host helpers for remote-access URLs.
 */
public class RacUtil {

	private RacUtil() {
	}

	/**
	 * @param inText a URL or path
	 * @return whether it is an http or https URL
	 */
	public static boolean isHttp(String inText) {
		if (inText == null) {
			return false;
		}
		String lower = inText.toLowerCase();
		return lower.startsWith("http://") || lower.startsWith("https://");
	}

	/**
	 * @param inURL a URL such as http://host.example.com:8080/lc, or a bare host name
	 * @return the host of the URL without the port, e.g. host.example.com
	 */
	public static String getHostName(String inURL) {
		if (inURL == null) {
			return null;
		}
		try {
			return new URL(inURL).getHost();
		} catch (MalformedURLException e) {
			String host = inURL;
			int slash = host.indexOf('/');
			if (slash >= 0) {
				host = host.substring(0, slash);
			}
			int colon = host.lastIndexOf(':');
			if (colon >= 0 && host.indexOf(':') == colon) {
				host = host.substring(0, colon);
			}
			return host;
		}
	}

	/**
	 * @param inURL a URL or a bare host name
	 * @return the host without its domain suffix (host.example.com gives host); an IP address
	 *         is returned whole
	 */
	public static String getHostNameWithoutSuffix(String inURL) {
		String host = getHostName(inURL);
		if (host == null || isIPAddress(host)) {
			return host;
		}
		int dot = host.indexOf('.');
		return (dot < 0) ? host : host.substring(0, dot);
	}

	/**
	 * @param inHost host name or IP address
	 * @return the IP address of the host
	 * @throws UnknownHostException the host cannot be resolved
	 */
	public static String changeDnsHostToIp(String inHost) throws UnknownHostException {
		return InetAddress.getByName(inHost).getHostAddress();
	}

	private static boolean isIPAddress(String inHost) {
		if (inHost.indexOf(':') >= 0 || inHost.startsWith("[")) {
			return true;
		}
		String[] parts = inHost.split("\\.");
		if (parts.length != 4) {
			return false;
		}
		for (int i = 0; i < parts.length; i++) {
			if (parts[i].length() == 0 || parts[i].length() > 3) {
				return false;
			}
			for (int j = 0; j < parts[i].length(); j++) {
				if (!Character.isDigit(parts[i].charAt(j))) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * @param inFileURL a file URL, e.g. file:/C:/a or file://host/share/a
	 * @return the local file (or file of a shared folder) it names
	 */
	public static File toLocalFile(URL inFileURL) {
		String path = HttpDecoder.decodeURL(inFileURL.getPath());
		String host = inFileURL.getHost();
		if (host != null && host.length() > 0) {
			return new File("//" + host + path);
		}
		return new File(path);
	}

	/**
	 * @param inFrom stream read to its end
	 * @param inTo stream written
	 * @throws IOException reading or writing failed
	 */
	public static void copyStream(InputStream inFrom, OutputStream inTo) throws IOException {
		byte[] buf = new byte[8192];
		int len;
		while ((len = inFrom.read(buf)) != -1) {
			inTo.write(buf, 0, len);
		}
	}
}
