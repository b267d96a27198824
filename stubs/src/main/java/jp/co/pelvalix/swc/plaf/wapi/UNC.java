/* Plain stand-in for the Windows host library (swc.plaf.wapi), written from this project's calls. */
package jp.co.pelvalix.swc.plaf.wapi;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.swc.plaf.wapi.ni.WiSystemj;

/**
 * Conversion between UNC paths (<code>\\host\share\x</code>) and local paths. This machine reaches
 * shares as folders under one root folder, named by the system property
 * {@value #ROOT_PROPERTY}: <code>\\host\share\x</code> is <code>&lt;root&gt;/host/share/x</code>.
 * A share of this computer whose folder a system property {@value #SHARE_PROPERTY_PREFIX}&lt;share&gt;
 * names is that folder instead.
 * Otherwise without the root property, or for a path that is not UNC (or not under the root), every conversion
 * returns the path unchanged.
 */
public class UNC {

	/** System property naming the folder under which the shares lie. */
	public static final String ROOT_PROPERTY = "swc.unc.root";

	/**
	 * Prefix of the system properties naming the folders of this computer's shares:
	 * <code>swc.unc.share.&lt;share&gt;=&lt;folder&gt;</code> makes <code>\\thishost\share\x</code> the
	 * file x of that folder.
	 */
	public static final String SHARE_PROPERTY_PREFIX = "swc.unc.share.";

	private static final String UNC_PREFIX = "\\\\";

	/**
	 * @param inPath a path, UNC or not
	 * @return the local path of a UNC path, otherwise the path as given
	 */
	public static String uncPathToLocalPath(String inPath) {
		String own = ownLocalPath(inPath);
		if (own != null) {
			return own;
		}
		File root = getRoot();
		List names = splitUNC(inPath);
		if (names == null) {
			return inPath;
		}
		int first = 0;
		String share = names.size() < 2 ? null : System.getProperty(SHARE_PROPERTY_PREFIX + names.get(1));
		if (share != null && isLocalHost((String) names.get(0))) {
			// a share of this computer: its folder
			root = new File(share).getAbsoluteFile();
			first = 2;
		} else if (root == null) {
			return inPath;
		}
		File local = root;
		for (int i = first; i < names.size(); i++) {
			local = new File(local, (String) names.get(i));
		}
		return local.getPath();
	}

	/**
	 * @param inFile a file, UNC or not
	 * @return the local file of a UNC path, otherwise the file as given
	 */
	public static File uncPathToLocalPath(File inFile) {
		String path = inFile.getPath();
		String local = uncPathToLocalPath(path);
		if (local.equals(path)) {
			return inFile;
		}
		return new File(local);
	}

	/**
	 * @param inPath a local path
	 * @return <code>\\host\share\x</code> for a path under the root, otherwise the path as given
	 */
	public static String localPathToUNCPath(String inPath) {
		List names = splitUnderRoot(inPath);
		if (names == null) {
			return inPath;
		}
		return joinUNC(names);
	}

	/**
	 * Like {@link #localPathToUNCPath(String)}, with the host given by its IP address.
	 *
	 * @param inPath a local path
	 * @return <code>\\address\share\x</code> for a path under the root, otherwise the path as given
	 */
	public static String localPathToUNCPathByAdress(String inPath) {
		List names = splitUnderRoot(inPath);
		if (names == null) {
			return inPath;
		}
		String host = (String) names.get(0);
		try {
			if (isLocalHost(host)) {
				names.set(0, InetAddress.getLocalHost().getHostAddress());
			} else {
				names.set(0, InetAddress.getByName(host).getHostAddress());
			}
		} catch (UnknownHostException e) {
			// A host without an address keeps its name.
		}
		return joinUNC(names);
	}

	/**
	 * A UNC path that names this computer by another name (localhost, a loopback address or one
	 * of its own addresses) is given this computer's name.
	 *
	 * @param inPath a path, UNC or not
	 * @return the path with this computer's name as host, otherwise the path as given
	 */
	public static String replaceLocalHostName(String inPath) {
		List names = splitUNC(inPath);
		if (names == null || !isLocalHost((String) names.get(0))) {
			return inPath;
		}
		names.set(0, WiSystemj.GetComputerName());
		return joinUNC(names);
	}

	/**
	 * A UNC path of a host name and a local path (<code>\\host/local/path</code>, the form that a URL
	 * of this server turns into) names the local file when the host is this computer.
	 *
	 * @return the local path, or null when the path is not of that form or the host is another
	 */
	private static String ownLocalPath(String inPath) {
		if (inPath == null || !inPath.startsWith(UNC_PREFIX)) {
			return null;
		}
		int end = inPath.indexOf(File.separatorChar, UNC_PREFIX.length());
		if (end < 0) {
			return null;
		}
		String local = inPath.substring(end);
		if (local.indexOf('\\') >= 0 || !new File(local).isAbsolute()
				|| !isLocalHost(inPath.substring(UNC_PREFIX.length(), end))) {
			return null;
		}
		return local;
	}

	private static File getRoot() {
		String root = System.getProperty(ROOT_PROPERTY);
		if (root == null || root.length() == 0) {
			return null;
		}
		return new File(root).getAbsoluteFile();
	}

	/**
	 * @return host, share and the further names of a UNC path, or null when the path is not UNC
	 */
	private static List splitUNC(String inPath) {
		if (inPath == null) {
			return null;
		}
		String path = inPath.replace('/', '\\');
		if (!path.startsWith(UNC_PREFIX)) {
			return null;
		}
		List names = splitNames(path.substring(UNC_PREFIX.length()), '\\');
		return names.isEmpty() ? null : names;
	}

	/**
	 * @return host, share and the further names of a local path under the root, or null
	 */
	private static List splitUnderRoot(String inPath) {
		File root = getRoot();
		if (root == null || inPath == null || splitUNC(inPath) != null) {
			return null;
		}
		String rootPath = root.getPath();
		String path = new File(inPath).getAbsolutePath();
		if (!path.startsWith(rootPath + File.separator)) {
			return null;
		}
		List names = splitNames(path.substring(rootPath.length()), File.separatorChar);
		return names.isEmpty() ? null : names;
	}

	private static List splitNames(String path, char separator) {
		List names = new ArrayList();
		int start = 0;
		for (int i = 0; i <= path.length(); i++) {
			if (i == path.length() || path.charAt(i) == separator) {
				String name = path.substring(start, i);
				if (name.length() > 0 && !name.equals(".")) {
					names.add(name);
				}
				start = i + 1;
			}
		}
		return names;
	}

	private static String joinUNC(List names) {
		StringBuffer buf = new StringBuffer(UNC_PREFIX);
		for (int i = 0; i < names.size(); i++) {
			if (i > 0) {
				buf.append('\\');
			}
			buf.append((String) names.get(i));
		}
		return buf.toString();
	}

	/**
	 * A host is this computer when it is named localhost or by this computer's name, or when it is
	 * written as a loopback address or one of this computer's addresses. Names are not looked up.
	 */
	private static boolean isLocalHost(String host) {
		if (host.equalsIgnoreCase("localhost") || host.equalsIgnoreCase(WiSystemj.GetComputerName())) {
			return true;
		}
		if (!isAddress(host)) {
			return false;
		}
		try {
			InetAddress address = InetAddress.getByName(host);
			return address.isLoopbackAddress() || NetworkInterface.getByInetAddress(address) != null;
		} catch (UnknownHostException e) {
			return false;
		} catch (SocketException e) {
			return false;
		}
	}

	private static boolean isAddress(String host) {
		if (host.indexOf(':') >= 0) {
			return true;
		}
		for (int i = 0; i < host.length(); i++) {
			char c = host.charAt(i);
			if (c != '.' && !Character.isDigit(c)) {
				return false;
			}
		}
		return host.length() > 0;
	}
}
