/* Small replacement for the maker's common library (WebDAV part of jp.co.pelvalix.swc.net.http.HttpServletFacade), written from this project's calls. */
package jp.co.pelvalix.swc.net.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;

import jp.co.pelvalix.swc.net.http.err.ProcJobPublishingException;
import jp.co.pelvalix.swc.net.http.util.MultiStatusWriter;
import jp.co.pelvalix.swc.net.rac.util.HttpEncoder;
import jp.co.pelvalix.swc.net.rac.util.RacUtil;
import jp.co.pelvalix.swc.util.FileUtil;

/**
 * Answers one WebDAV request on a root folder: OPTIONS, GET, HEAD, PUT, DELETE, MKCOL and
 * PROPFIND. A PUT into a folder watched by a {@link WebDAVEventDispatcher} is told to it.
 */
class WebDAVHandler {

	/** Methods answered. */
	private static final String ALLOW = "OPTIONS, GET, HEAD, PUT, DELETE, MKCOL, PROPFIND";

	/** Retry phases of the completion notice, in order. */
	private static final String[] RETRY_PHASES = { "First", "Retry", "Last" };

	/** Wait between two completion notices (ms). */
	private static final long RETRY_WAIT = 1000;

	/** The root folder. */
	private final File mRoot;

	/** Watched folder (File) to its dispatcher. */
	private final Map mDispatchers;

	/**
	 * @param inRoot the root folder
	 * @param inDispatchers watched folder (File) to its dispatcher
	 */
	WebDAVHandler(File inRoot, Map inDispatchers) {
		mRoot = inRoot;
		mDispatchers = inDispatchers;
	}

	/**
	 * Answers the request.
	 *
	 * @param inExchange the request
	 * @throws IOException the connection failed
	 */
	void handle(HttpExchange inExchange) throws IOException {
		String method = inExchange.getRequestMethod().toUpperCase();
		String path = HttpServletFacade.normalize(inExchange.getRequestURI().getPath());
		File file = resolve(path);
		if (file == null) {
			HttpServletFacade.readAll(inExchange.getRequestBody());
			HttpServletFacade.sendText(inExchange, 400, "Bad path: " + path);
			return;
		}
		if (method.equals("PUT")) {
			put(inExchange, file);
			return;
		}
		byte[] body = HttpServletFacade.readAll(inExchange.getRequestBody());
		if (method.equals("OPTIONS")) {
			inExchange.getResponseHeaders().set("Allow", ALLOW);
			inExchange.getResponseHeaders().set("DAV", "1");
			inExchange.sendResponseHeaders(200, -1);
		} else if (method.equals("GET") || method.equals("HEAD")) {
			get(inExchange, file, method.equals("HEAD"));
		} else if (method.equals("DELETE")) {
			delete(inExchange, file);
		} else if (method.equals("MKCOL")) {
			mkcol(inExchange, file, body);
		} else if (method.equals("PROPFIND")) {
			propfind(inExchange, file, path);
		} else {
			inExchange.getResponseHeaders().set("Allow", ALLOW);
			HttpServletFacade.sendText(inExchange, 405, method + " is not allowed.");
		}
	}

	/**
	 * @return the file the path names, or null when the path leaves the root
	 */
	private File resolve(String inPath) {
		File file = mRoot;
		if (inPath.length() == 0) {
			return file;
		}
		String[] segments = inPath.split("/");
		for (int i = 0; i < segments.length; i++) {
			if (segments[i].length() == 0 || segments[i].equals(".")) {
				continue;
			}
			if (segments[i].equals("..") || segments[i].indexOf('\\') >= 0) {
				return null;
			}
			file = new File(file, segments[i]);
		}
		return file;
	}

	private void get(HttpExchange inExchange, File inFile, boolean inHeadOnly) throws IOException {
		if (!inFile.exists()) {
			HttpServletFacade.sendText(inExchange, 404, "Not Found");
			return;
		}
		inExchange.getResponseHeaders().set("Last-Modified", MultiStatusWriter.formatDate(inFile.lastModified()));
		if (inFile.isDirectory()) {
			if (inHeadOnly) {
				inExchange.sendResponseHeaders(200, -1);
			} else {
				HttpServletFacade.sendText(inExchange, 403, "A folder has no content; use PROPFIND.");
			}
			return;
		}
		String type = URLConnection.guessContentTypeFromName(inFile.getName());
		HttpServletFacade.sendFile(inExchange, 200, inFile, (type == null) ? "application/octet-stream" : type);
	}

	private void delete(HttpExchange inExchange, File inFile) throws IOException {
		if (inFile.equals(mRoot)) {
			HttpServletFacade.sendText(inExchange, 403, "The root cannot be deleted.");
		} else if (!inFile.exists()) {
			HttpServletFacade.sendText(inExchange, 404, "Not Found");
		} else if (FileUtil.deleteFolder(inFile)) {
			inExchange.sendResponseHeaders(204, -1);
		} else {
			HttpServletFacade.sendText(inExchange, 500, "Cannot delete " + inFile.getName());
		}
	}

	private void mkcol(HttpExchange inExchange, File inFile, byte[] inBody) throws IOException {
		if (inBody.length > 0) {
			HttpServletFacade.sendText(inExchange, 415, "MKCOL takes no body.");
		} else if (inFile.exists()) {
			HttpServletFacade.sendText(inExchange, 405, "Already exists.");
		} else if (!inFile.getParentFile().isDirectory()) {
			HttpServletFacade.sendText(inExchange, 409, "The parent folder does not exist.");
		} else if (inFile.mkdir()) {
			inExchange.sendResponseHeaders(201, -1);
		} else {
			HttpServletFacade.sendText(inExchange, 500, "Cannot create " + inFile.getName());
		}
	}

	private void propfind(HttpExchange inExchange, File inFile, String inPath) throws IOException {
		if (!inFile.exists()) {
			HttpServletFacade.sendText(inExchange, 404, "Not Found");
			return;
		}
		String depthHeader = inExchange.getRequestHeaders().getFirst("Depth");
		int depth = Integer.MAX_VALUE;
		if ("0".equals(depthHeader)) {
			depth = 0;
		} else if ("1".equals(depthHeader)) {
			depth = 1;
		}
		StringBuffer href = new StringBuffer();
		String host = inExchange.getRequestHeaders().getFirst("Host");
		if (host == null) {
			host = inExchange.getLocalAddress().getAddress().getHostAddress() + ":"
					+ inExchange.getLocalAddress().getPort();
		}
		href.append("http://").append(host).append('/');
		if (inPath.length() > 0) {
			String[] segments = inPath.split("/");
			for (int i = 0; i < segments.length; i++) {
				if (i > 0) {
					href.append('/');
				}
				href.append(HttpEncoder.encodeSegment(segments[i]));
			}
			if (inFile.isDirectory()) {
				href.append('/');
			}
		}
		byte[] answer = MultiStatusWriter.create(href.toString(), inFile, depth);
		HttpServletFacade.sendBytes(inExchange, 207, answer, "text/xml; charset=UTF-8");
	}

	/**
	 * Stores an upload; tells the dispatcher of the folder before and after.
	 */
	private void put(HttpExchange inExchange, File inThrownFile) throws IOException {
		InputStream body = inExchange.getRequestBody();
		if (inThrownFile.isDirectory()) {
			HttpServletFacade.readAll(body);
			HttpServletFacade.sendText(inExchange, 405, "A folder cannot be put.");
			return;
		}
		if (!inThrownFile.getParentFile().isDirectory()) {
			HttpServletFacade.readAll(body);
			HttpServletFacade.sendText(inExchange, 409, "The parent folder does not exist.");
			return;
		}
		boolean existed = inThrownFile.exists();
		WebDAVEventDispatcher dispatcher = findDispatcher(inThrownFile);
		File savedFile = inThrownFile;
		if (dispatcher != null) {
			try {
				File requested = dispatcher.notifyUploadRequested(inThrownFile);
				if (requested != null) {
					savedFile = requested;
				}
			} catch (Exception e) {
				HttpServletFacade.readAll(body);
				sendRefusal(inExchange, e);
				return;
			}
		}
		try {
			File parent = savedFile.getParentFile();
			if (parent != null && !parent.isDirectory()) {
				parent.mkdirs();
			}
			OutputStream out = new FileOutputStream(savedFile);
			try {
				RacUtil.copyStream(body, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			if (dispatcher != null) {
				dispatcher.notifyUploadFailed(inThrownFile, savedFile);
			}
			HttpServletFacade.sendText(inExchange, 500, "Cannot store the upload: " + e);
			return;
		}
		if (dispatcher != null) {
			Exception failure = notifyCompleted(dispatcher, inThrownFile, savedFile);
			if (failure != null) {
				sendRefusal(inExchange, failure);
				return;
			}
		}
		inExchange.sendResponseHeaders(existed ? 204 : 201, -1);
	}

	/**
	 * Tells the dispatcher that an upload is stored, once more while it answers
	 * ProcJobPublishingException, up to the "Last" phase.
	 *
	 * @return null on success, else the exception of the last notice
	 */
	private static Exception notifyCompleted(WebDAVEventDispatcher inDispatcher, File inThrownFile, File inSavedFile) {
		for (int i = 0; i < RETRY_PHASES.length; i++) {
			if (i > 0) {
				try {
					Thread.sleep(RETRY_WAIT);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			try {
				inDispatcher.notifyUploadCompleted(inThrownFile, inSavedFile, RETRY_PHASES[i]);
				return null;
			} catch (ProcJobPublishingException e) {
				if (i == RETRY_PHASES.length - 1) {
					return e;
				}
			} catch (Exception e) {
				return e;
			}
		}
		return null;
	}

	private static void sendRefusal(HttpExchange inExchange, Exception inFailure) throws IOException {
		if (inFailure instanceof RequestException) {
			HttpServletFacade.sendText(inExchange, ((RequestException) inFailure).getStatusCode(),
					inFailure.getMessage());
		} else {
			HttpServletFacade.sendText(inExchange, 500, inFailure.toString());
		}
	}

	/**
	 * @return the dispatcher of the deepest watched folder that holds the file, or null
	 */
	private WebDAVEventDispatcher findDispatcher(File inFile) {
		WebDAVEventDispatcher found = null;
		int foundLength = -1;
		String path = inFile.getAbsolutePath();
		for (Iterator it = mDispatchers.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String folder = ((File) entry.getKey()).getAbsolutePath();
			String prefix = folder.endsWith(File.separator) ? folder : folder + File.separator;
			if (path.startsWith(prefix) && folder.length() > foundLength) {
				found = (WebDAVEventDispatcher) entry.getValue();
				foundLength = folder.length();
			}
		}
		return found;
	}
}
