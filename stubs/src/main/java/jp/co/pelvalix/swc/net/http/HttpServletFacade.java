/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http.HttpServletFacade), written from this project's calls. */
package jp.co.pelvalix.swc.net.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import jp.co.pelvalix.swc.net.http.servlet.UserServlet;
import jp.co.pelvalix.swc.net.rac.util.RacUtil;

/**
 * The HTTP server of the program: one listener per port, on which
 * <ul>
 * <li>servlets registered with {@link #addUserServlet} answer the GET or POST requests of their
 * context (a path such as "lc", "rjs/device" or "loadbalancing"; the longest matching one
 * wins), and</li>
 * <li>all other requests go to the WebDAV folder set with {@link #setWebDAVRoot}, whose
 * uploads are told to the {@link WebDAVEventDispatcher}s added for their folders.</li>
 * </ul>
 * Registrations may be made before or after {@link #startServer}; they stay when the server is
 * stopped.
 */
public class HttpServletFacade {

	/** Port (as given) to its registrations and listener. */
	private static final Map sPorts = new HashMap();

	/** Content type of JMF messages. */
	static final String JMF_CONTENT_TYPE = "application/vnd.cip4-jmf+xml; charset=UTF-8";

	private HttpServletFacade() {
	}

	/**
	 * Registers a servlet.
	 *
	 * @param inName name of the servlet (for messages)
	 * @param inMethod "get" or "post": the HTTP method it answers
	 * @param inContext path it answers, with or without leading "/"
	 * @param inPort port of the listener
	 * @param inServlet the servlet
	 */
	public static void addUserServlet(String inName, String inMethod, String inContext, String inPort,
			UserServlet inServlet) {
		if (inServlet == null) {
			throw new NullPointerException("servlet is null.");
		}
		if (inMethod == null) {
			throw new NullPointerException("method is null.");
		}
		String context = normalize(inContext);
		synchronized (sPorts) {
			Port port = getPort(inPort);
			for (Iterator it = port.mServlets.iterator(); it.hasNext();) {
				Registration reg = (Registration) it.next();
				if (reg.mMethod.equalsIgnoreCase(inMethod) && reg.mContext.equals(context)) {
					it.remove();
				}
			}
			port.mServlets.add(new Registration(inName, inMethod, context, inServlet));
		}
	}

	/**
	 * Sets the WebDAV folder served on a port; its URL path "/" is the folder itself.
	 *
	 * @param inPort port of the listener
	 * @param inRoot the folder
	 */
	public static void setWebDAVRoot(String inPort, File inRoot) {
		synchronized (sPorts) {
			getPort(inPort).mDavRoot = inRoot.getAbsoluteFile();
		}
	}

	/**
	 * Lets a dispatcher hear of the uploads into a folder of the WebDAV folder (and its
	 * subfolders). For an upload the dispatcher of the deepest enclosing folder is told.
	 *
	 * @param inPort port of the listener
	 * @param inFolder the watched folder (e.g. a hot folder root)
	 * @param inDispatcher the dispatcher
	 */
	public static void addWebDAVEventDispatcher(String inPort, File inFolder, WebDAVEventDispatcher inDispatcher) {
		synchronized (sPorts) {
			getPort(inPort).mDispatchers.put(inFolder.getAbsoluteFile(), inDispatcher);
		}
	}

	/**
	 * Starts the listener of a port.
	 *
	 * @param inHost address to listen on, or null for all addresses of the machine
	 * @param inPort the port
	 * @throws IOException the port cannot be opened
	 */
	public static void startServer(String inHost, String inPort) throws IOException {
		synchronized (sPorts) {
			final Port port = getPort(inPort);
			if (port.mServer != null) {
				throw new IllegalStateException("The server of port " + inPort + " is already running.");
			}
			int number = Integer.parseInt(inPort.trim());
			InetSocketAddress address = (inHost == null) ? new InetSocketAddress(number)
					: new InetSocketAddress(inHost, number);
			HttpServer server = HttpServer.create(address, 0);
			ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
				public Thread newThread(Runnable inRunnable) {
					Thread thread = new Thread(inRunnable, "HttpServletFacade-" + port.mName);
					thread.setDaemon(true);
					return thread;
				}
			});
			server.setExecutor(executor);
			server.createContext("/", new HttpHandler() {
				public void handle(HttpExchange inExchange) throws IOException {
					try {
						dispatch(port, inExchange);
					} finally {
						inExchange.close();
					}
				}
			});
			server.start();
			port.mServer = server;
			port.mExecutor = executor;
		}
	}

	/**
	 * Stops the listener of a port; its registrations are kept.
	 *
	 * @param inPort the port
	 */
	public static void stopServer(String inPort) {
		synchronized (sPorts) {
			Port port = getPort(inPort);
			if (port.mServer == null) {
				return;
			}
			port.mServer.stop(0);
			port.mExecutor.shutdownNow();
			port.mServer = null;
			port.mExecutor = null;
		}
	}

	private static Port getPort(String inPort) {
		if (inPort == null) {
			throw new NullPointerException("port is null.");
		}
		String key = inPort.trim();
		Port port = (Port) sPorts.get(key);
		if (port == null) {
			port = new Port(key);
			sPorts.put(key, port);
		}
		return port;
	}

	/**
	 * @return the path without leading and trailing "/"
	 */
	static String normalize(String inPath) {
		String path = (inPath == null) ? "" : inPath.trim();
		while (path.startsWith("/")) {
			path = path.substring(1);
		}
		while (path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		return path;
	}

	private static void dispatch(Port inPort, HttpExchange inExchange) throws IOException {
		String method = inExchange.getRequestMethod().toUpperCase();
		String path = normalize(inExchange.getRequestURI().getPath());
		Registration found = null;
		File davRoot;
		Map dispatchers;
		synchronized (sPorts) {
			for (int i = 0; i < inPort.mServlets.size(); i++) {
				Registration reg = (Registration) inPort.mServlets.get(i);
				if (!reg.mMethod.equalsIgnoreCase(method)) {
					continue;
				}
				if (reg.mContext.length() == 0 || path.equals(reg.mContext) || path.startsWith(reg.mContext + "/")) {
					if (found == null || found.mContext.length() < reg.mContext.length()) {
						found = reg;
					}
				}
			}
			davRoot = inPort.mDavRoot;
			dispatchers = new HashMap(inPort.mDispatchers);
		}
		if (found != null) {
			runServlet(found, inExchange);
		} else if (davRoot != null) {
			new WebDAVHandler(davRoot, dispatchers).handle(inExchange);
		} else {
			sendText(inExchange, 404, "Not Found");
		}
	}

	private static void runServlet(Registration inReg, HttpExchange inExchange) throws IOException {
		byte[] body = readAll(inExchange.getRequestBody());
		HttpRequest request = new HttpRequest(inExchange.getRequestURI().getRawPath(),
				inExchange.getRequestURI().getRawQuery(), body);
		HttpResponse response = new HttpResponse();
		HttpConnection connection = new HttpConnection(inExchange.getRemoteAddress());
		try {
			inReg.mServlet.service(connection, request, response);
		} catch (RequestException e) {
			sendText(inExchange, e.getStatusCode(), e.getMessage());
			return;
		} catch (RuntimeException e) {
			sendText(inExchange, 500, inReg.mName + ": " + e);
			return;
		}
		if (!response.isKeepAlive()) {
			inExchange.getResponseHeaders().set("Connection", "close");
		}
		if (response.getAttachedFile() != null) {
			File file = response.getAttachedFile();
			String type = URLConnection.guessContentTypeFromName(file.getName());
			sendFile(inExchange, 200, file, (type == null) ? "application/octet-stream" : type);
		} else if (response.getAttachedDocument() != null) {
			String document = response.getAttachedDocument();
			String type = JMF_CONTENT_TYPE;
			if (response.isForBrowser()) {
				type = document.trim().startsWith("<?xml") ? "text/xml; charset=UTF-8" : "text/html; charset=UTF-8";
			}
			sendBytes(inExchange, 200, document.getBytes("UTF-8"), type);
		} else {
			inExchange.sendResponseHeaders(200, -1);
		}
	}

	static byte[] readAll(InputStream inStream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		RacUtil.copyStream(inStream, out);
		return out.toByteArray();
	}

	static void sendText(HttpExchange inExchange, int inStatus, String inText) throws IOException {
		int status = (inStatus < 100 || inStatus > 999) ? 500 : inStatus;
		byte[] body;
		try {
			body = String.valueOf(inText).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		sendBytes(inExchange, status, body, "text/plain; charset=UTF-8");
	}

	static void sendBytes(HttpExchange inExchange, int inStatus, byte[] inBody, String inType) throws IOException {
		inExchange.getResponseHeaders().set("Content-Type", inType);
		if ("HEAD".equalsIgnoreCase(inExchange.getRequestMethod()) || inBody.length == 0) {
			inExchange.sendResponseHeaders(inStatus, -1);
			return;
		}
		inExchange.sendResponseHeaders(inStatus, inBody.length);
		OutputStream out = inExchange.getResponseBody();
		out.write(inBody);
		out.close();
	}

	static void sendFile(HttpExchange inExchange, int inStatus, File inFile, String inType) throws IOException {
		inExchange.getResponseHeaders().set("Content-Type", inType);
		if ("HEAD".equalsIgnoreCase(inExchange.getRequestMethod()) || inFile.length() == 0) {
			inExchange.sendResponseHeaders(inStatus, -1);
			return;
		}
		InputStream in = new FileInputStream(inFile);
		try {
			inExchange.sendResponseHeaders(inStatus, inFile.length());
			OutputStream out = inExchange.getResponseBody();
			RacUtil.copyStream(in, out);
			out.close();
		} finally {
			in.close();
		}
	}

	/** Registrations and listener of one port. */
	private static class Port {
		final String mName;
		final List mServlets = new ArrayList();
		final Map mDispatchers = new HashMap();
		File mDavRoot;
		HttpServer mServer;
		ExecutorService mExecutor;

		Port(String inName) {
			mName = inName;
		}
	}

	/** One registered servlet. */
	private static class Registration {
		final String mName;
		final String mMethod;
		final String mContext;
		final UserServlet mServlet;

		Registration(String inName, String inMethod, String inContext, UserServlet inServlet) {
			mName = inName;
			mMethod = inMethod;
			mContext = inContext;
			mServlet = inServlet;
		}
	}
}
