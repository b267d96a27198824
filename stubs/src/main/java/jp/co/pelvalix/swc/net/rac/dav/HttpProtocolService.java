/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.rac.dav.HttpProtocolService), written from this project's calls. */
package jp.co.pelvalix.swc.net.rac.dav;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import jp.co.pelvalix.swc.net.rac.ConnectException;
import jp.co.pelvalix.swc.net.rac.ProtocolException;
import jp.co.pelvalix.swc.net.rac.util.HttpDecoder;

/**
 * Carries out the {@link PlayClient} operations on http URLs: messages by POST, files by the
 * WebDAV methods GET, PUT, DELETE, HEAD, MKCOL and PROPFIND.
 */
public class HttpProtocolService extends ProtocolService {

	/** Time allowed for each read of a message answer sent with a timeout (ms). */
	static final int MESSAGE_TIMEOUT = 30000;

	/** Time allowed for each read of a file operation (ms). */
	static final int FILE_TIMEOUT = 300000;

	/** Content type of posted messages. */
	private static final String JMF_CONTENT_TYPE = "application/vnd.cip4-jmf+xml; charset=UTF-8";

	/** Body of a PROPFIND request. */
	private static final String PROPFIND_BODY = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<a:propfind xmlns:a=\"DAV:\"><a:allprop/></a:propfind>";

	/**
	 * Constructor.
	 */
	public HttpProtocolService() {
	}

	public String getProtocol() {
		return "http";
	}

	public String send(String inMessage, URL inURL, boolean inWithTimeout) throws ConnectException, ProtocolException {
		byte[] body = toUTF8(inMessage);
		Map headers = new HashMap();
		headers.put("Content-Type", JMF_CONTENT_TYPE);
		HttpCall call = HttpCall.execute(inURL, "POST", headers, new ByteArrayInputStream(body), body.length, null,
				inWithTimeout ? MESSAGE_TIMEOUT : 0);
		if (!call.isSuccess()) {
			throw new ProtocolException("POST " + inURL + " answered " + call.mStatus + " " + call.mReason + ": "
					+ call.getBodyString());
		}
		return call.getBodyString();
	}

	public boolean get(URL inURL, File inDestination) throws ConnectException, ProtocolException {
		File folder = inDestination.getAbsoluteFile().getParentFile();
		if (folder != null && !folder.isDirectory()) {
			folder.mkdirs();
		}
		File temp = new File(folder, inDestination.getName() + ".part");
		OutputStream out;
		try {
			out = new FileOutputStream(temp);
		} catch (IOException e) {
			throw new ProtocolException("Cannot write " + temp + ": " + e, e);
		}
		HttpCall call;
		try {
			call = HttpCall.execute(inURL, "GET", null, null, 0, out, FILE_TIMEOUT);
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				// the result is checked below
			}
		}
		if (!call.isSuccess()) {
			temp.delete();
			return false;
		}
		inDestination.delete();
		if (!temp.renameTo(inDestination)) {
			temp.delete();
			throw new ProtocolException("Cannot write " + inDestination);
		}
		return true;
	}

	public boolean put(URL inURL, File inSource) throws ConnectException, ProtocolException {
		InputStream in;
		try {
			in = new FileInputStream(inSource);
		} catch (IOException e) {
			throw new ProtocolException("Cannot read " + inSource + ": " + e, e);
		}
		try {
			return HttpCall.execute(inURL, "PUT", null, in, inSource.length(), null, FILE_TIMEOUT).isSuccess();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// nothing more to do
			}
		}
	}

	public boolean delete(URL inURL) throws ConnectException, ProtocolException {
		return HttpCall.execute(inURL, "DELETE", null, null, 0, null, FILE_TIMEOUT).isSuccess();
	}

	public boolean head(URL inURL) throws ConnectException, ProtocolException {
		return HttpCall.execute(inURL, "HEAD", null, null, 0, null, FILE_TIMEOUT).isSuccess();
	}

	public boolean create(URL inURL) throws ConnectException, ProtocolException {
		return HttpCall.execute(inURL, "MKCOL", null, null, 0, null, FILE_TIMEOUT).isSuccess();
	}

	public ResourceEntry[] list(URL inURL) throws ConnectException, ProtocolException {
		HttpCall call = propfind(inURL, 1);
		if (call.mStatus != 207) {
			return null;
		}
		Document document;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.parse(new ByteArrayInputStream(call.mBody));
		} catch (Exception e) {
			throw new ProtocolException("Bad PROPFIND answer from " + inURL + ": " + e, e);
		}
		String self = trimSlash(HttpDecoder.decodeURL(inURL.getPath()));
		boolean selfIsFolder = false;
		List entries = new ArrayList();
		NodeList responses = document.getElementsByTagNameNS("DAV:", "response");
		for (int i = 0; i < responses.getLength(); i++) {
			Element response = (Element) responses.item(i);
			NodeList hrefs = response.getElementsByTagNameNS("DAV:", "href");
			if (hrefs.getLength() == 0) {
				continue;
			}
			String href = hrefs.item(0).getTextContent().trim();
			String path = href;
			int scheme = href.indexOf("://");
			if (scheme >= 0) {
				int slash = href.indexOf('/', scheme + 3);
				path = (slash < 0) ? "" : href.substring(slash);
			}
			path = trimSlash(HttpDecoder.decodeURL(path));
			boolean folder = response.getElementsByTagNameNS("DAV:", "collection").getLength() > 0;
			if (path.equals(self)) {
				selfIsFolder = folder;
				continue;
			}
			entries.add(new ResourceEntry(path.substring(path.lastIndexOf('/') + 1), folder));
		}
		if (!selfIsFolder) {
			return null;
		}
		return (ResourceEntry[]) entries.toArray(new ResourceEntry[entries.size()]);
	}

	public InputStream getSubResourcePath(URL inURL, int inDepth) throws ConnectException, ProtocolException {
		HttpCall call = propfind(inURL, inDepth);
		if (call.mStatus != 207) {
			throw new ProtocolException("PROPFIND " + inURL + " answered " + call.mStatus + " " + call.mReason);
		}
		return new ByteArrayInputStream(call.mBody);
	}

	private HttpCall propfind(URL inURL, int inDepth) throws ConnectException, ProtocolException {
		byte[] body = toUTF8(PROPFIND_BODY);
		Map headers = new HashMap();
		headers.put("Content-Type", "text/xml; charset=UTF-8");
		headers.put("Depth", (inDepth == Integer.MAX_VALUE) ? "infinity" : String.valueOf(inDepth));
		return HttpCall.execute(inURL, "PROPFIND", headers, new ByteArrayInputStream(body), body.length, null,
				FILE_TIMEOUT);
	}

	private static String trimSlash(String inPath) {
		String path = inPath;
		while (path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		return path;
	}

	private static byte[] toUTF8(String inText) {
		try {
			return inText.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
