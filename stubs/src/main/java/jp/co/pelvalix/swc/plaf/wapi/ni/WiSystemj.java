/* Plain stand-in for the Windows host library (swc.plaf.wapi.ni), written from this project's calls. */
package jp.co.pelvalix.swc.plaf.wapi.ni;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Facts about this computer.
 */
public class WiSystemj {

	/** The name, found on first use. */
	private static String sComputerName;

	/**
	 * @return this computer's name, without a domain part
	 */
	public static synchronized String GetComputerName() {
		if (sComputerName != null) {
			return sComputerName;
		}
		String name;
		try {
			name = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			// The name does not resolve: take it from the environment instead.
			name = System.getenv("HOSTNAME");
		}
		if (name == null || name.length() == 0) {
			name = "localhost";
		}
		int dot = name.indexOf('.');
		if (dot > 0 && !Character.isDigit(name.charAt(0))) {
			name = name.substring(0, dot);
		}
		sComputerName = name;
		return name;
	}
}
