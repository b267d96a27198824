/* Small replacement for the maker's common library (HTTP client part of jp.co.pelvalix.swc.net.rac.dav), written from this project's calls. */
package jp.co.pelvalix.swc.net.rac.dav;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.pelvalix.swc.net.rac.ConnectException;
import jp.co.pelvalix.swc.net.rac.ProtocolException;
import jp.co.pelvalix.swc.net.rac.util.RacUtil;

/**
 * One HTTP/1.1 request over a plain socket (the JDK's HttpURLConnection refuses the WebDAV
 * methods MKCOL and PROPFIND). The connection is closed after the answer.
 */
final class HttpCall {

	/** Time allowed to open the connection (ms). */
	static final int CONNECT_TIMEOUT = 10000;

	/** Status code of the answer. */
	int mStatus;

	/** Reason phrase of the answer. */
	String mReason;

	/** Header fields of the answer, names in lower case. */
	final Map mHeaders = new HashMap();

	/** Body of the answer, when it was not written to a sink. */
	byte[] mBody = new byte[0];

	private HttpCall() {
	}

	/**
	 * @return whether the status is 2xx
	 */
	boolean isSuccess() {
		return mStatus >= 200 && mStatus < 300;
	}

	/**
	 * @return the body of the answer as text, in the character set of its Content-Type
	 *         (UTF-8 when none is named)
	 */
	String getBodyString() {
		String charset = "UTF-8";
		String type = (String) mHeaders.get("content-type");
		if (type != null) {
			int at = type.toLowerCase().indexOf("charset=");
			if (at >= 0) {
				charset = type.substring(at + 8).trim();
				int end = charset.indexOf(';');
				if (end >= 0) {
					charset = charset.substring(0, end).trim();
				}
				if (charset.startsWith("\"") && charset.endsWith("\"") && charset.length() > 1) {
					charset = charset.substring(1, charset.length() - 1);
				}
			}
		}
		try {
			return new String(mBody, charset);
		} catch (UnsupportedEncodingException e) {
			try {
				return new String(mBody, "UTF-8");
			} catch (UnsupportedEncodingException e2) {
				throw new IllegalStateException(e2);
			}
		}
	}

	/**
	 * Sends a request and reads the answer.
	 *
	 * @param inURL http URL
	 * @param inMethod HTTP method
	 * @param inHeaders further request header fields (name to value), or null
	 * @param inBody body to send, or null
	 * @param inBodyLength length of the body
	 * @param inSink where a 2xx answer's body is written, or null to keep it in memory
	 * @param inReadTimeout time allowed for each read (ms), 0 for no limit
	 * @return the answer
	 * @throws ConnectException no connection could be made
	 * @throws ProtocolException the exchange failed after the connection was made
	 */
	static HttpCall execute(URL inURL, String inMethod, Map inHeaders, InputStream inBody, long inBodyLength,
			OutputStream inSink, int inReadTimeout) throws ConnectException, ProtocolException {
		if (!"http".equalsIgnoreCase(inURL.getProtocol())) {
			throw new ProtocolException("Not an http URL: " + inURL);
		}
		String host = inURL.getHost();
		int port = (inURL.getPort() < 0) ? 80 : inURL.getPort();
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
		} catch (IOException e) {
			close(socket);
			throw new ConnectException("Cannot connect to " + host + ":" + port + " (" + e + ")", e);
		}
		try {
			socket.setSoTimeout(inReadTimeout);
			OutputStream out = new BufferedOutputStream(socket.getOutputStream());
			StringBuffer head = new StringBuffer();
			String target = encodeTarget(inURL.getFile());
			head.append(inMethod).append(' ').append(target.length() == 0 ? "/" : target).append(" HTTP/1.1\r\n");
			head.append("Host: ").append(host).append(inURL.getPort() < 0 ? "" : ":" + port).append("\r\n");
			head.append("Connection: close\r\n");
			if (inHeaders != null) {
				for (Iterator it = inHeaders.entrySet().iterator(); it.hasNext();) {
					Map.Entry entry = (Map.Entry) it.next();
					head.append(entry.getKey()).append(": ").append(entry.getValue()).append("\r\n");
				}
			}
			if (inBody != null) {
				head.append("Content-Length: ").append(inBodyLength).append("\r\n");
			}
			head.append("\r\n");
			out.write(head.toString().getBytes("ISO-8859-1"));
			if (inBody != null) {
				RacUtil.copyStream(inBody, out);
			}
			out.flush();

			InputStream in = new BufferedInputStream(socket.getInputStream());
			HttpCall call = new HttpCall();
			do {
				call.readHead(in);
			} while (call.mStatus >= 100 && call.mStatus < 200);
			boolean hasBody = !"HEAD".equalsIgnoreCase(inMethod) && call.mStatus != 204 && call.mStatus != 304;
			if (hasBody) {
				OutputStream bodyOut;
				ByteArrayOutputStream memory = null;
				if (inSink != null && call.isSuccess()) {
					bodyOut = inSink;
				} else {
					memory = new ByteArrayOutputStream();
					bodyOut = memory;
				}
				call.readBody(in, bodyOut);
				if (memory != null) {
					call.mBody = memory.toByteArray();
				}
			}
			return call;
		} catch (IOException e) {
			throw new ProtocolException(inMethod + " " + inURL + " failed: " + e, e);
		} finally {
			close(socket);
		}
	}

	private void readHead(InputStream inStream) throws IOException {
		String statusLine = readLine(inStream);
		if (statusLine == null || !statusLine.startsWith("HTTP/")) {
			throw new IOException("No HTTP answer: " + statusLine);
		}
		String[] parts = statusLine.split(" ", 3);
		if (parts.length < 2) {
			throw new IOException("Bad status line: " + statusLine);
		}
		try {
			mStatus = Integer.parseInt(parts[1].trim());
		} catch (NumberFormatException e) {
			throw new IOException("Bad status line: " + statusLine);
		}
		mReason = (parts.length > 2) ? parts[2] : "";
		mHeaders.clear();
		String line;
		while ((line = readLine(inStream)) != null && line.length() > 0) {
			int colon = line.indexOf(':');
			if (colon > 0) {
				mHeaders.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
			}
		}
	}

	private void readBody(InputStream inStream, OutputStream inOut) throws IOException {
		String encoding = (String) mHeaders.get("transfer-encoding");
		String length = (String) mHeaders.get("content-length");
		if (encoding != null && encoding.toLowerCase().indexOf("chunked") >= 0) {
			while (true) {
				String sizeLine = readLine(inStream);
				if (sizeLine == null) {
					throw new IOException("Chunked body ends early.");
				}
				int semicolon = sizeLine.indexOf(';');
				String sizeText = (semicolon < 0) ? sizeLine.trim() : sizeLine.substring(0, semicolon).trim();
				long size = Long.parseLong(sizeText, 16);
				if (size == 0) {
					String trailer;
					while ((trailer = readLine(inStream)) != null && trailer.length() > 0) {
						// trailer fields are not used
					}
					return;
				}
				copy(inStream, inOut, size);
				readLine(inStream);
			}
		} else if (length != null) {
			copy(inStream, inOut, Long.parseLong(length.trim()));
		} else {
			RacUtil.copyStream(inStream, inOut);
		}
	}

	private static String readLine(InputStream inStream) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		while ((c = inStream.read()) != -1) {
			if (c == '\n') {
				break;
			}
			if (c != '\r') {
				line.write(c);
			}
		}
		if (c == -1 && line.size() == 0) {
			return null;
		}
		return line.toString("ISO-8859-1");
	}

	private static void copy(InputStream inFrom, OutputStream inTo, long inLength) throws IOException {
		byte[] buf = new byte[8192];
		long rest = inLength;
		while (rest > 0) {
			int len = inFrom.read(buf, 0, (int) Math.min(buf.length, rest));
			if (len == -1) {
				throw new IOException("Body ends early.");
			}
			inTo.write(buf, 0, len);
			rest -= len;
		}
	}

	/**
	 * @return the path and query with every character that a request line may not hold
	 *         written as %XX (UTF-8); escapes already present are kept
	 */
	private static String encodeTarget(String inTarget) throws UnsupportedEncodingException {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < inTarget.length(); i++) {
			char c = inTarget.charAt(i);
			if (c > 0x20 && c < 0x7f && "\"<>\\^`{|}#".indexOf(c) < 0) {
				buf.append(c);
				continue;
			}
			int end = i + 1;
			if (Character.isHighSurrogate(c) && end < inTarget.length()) {
				end++;
			}
			byte[] bytes = inTarget.substring(i, end).getBytes("UTF-8");
			for (int j = 0; j < bytes.length; j++) {
				buf.append('%');
				buf.append(Character.toUpperCase(Character.forDigit((bytes[j] >> 4) & 0xf, 16)));
				buf.append(Character.toUpperCase(Character.forDigit(bytes[j] & 0xf, 16)));
			}
			i = end - 1;
		}
		return buf.toString();
	}

	private static void close(Socket inSocket) {
		try {
			inSocket.close();
		} catch (IOException e) {
			// nothing more to do
		}
	}
}
