/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http.WebDAVEventDispatcher), written from this project's calls. */
package jp.co.pelvalix.swc.net.http;

import java.io.File;

/**
 * Hears of files uploaded by WebDAV PUT into the folders it is registered for
 * ({@link HttpServletFacade#addWebDAVEventDispatcher}).
 * <p>
 * The order is: {@link #notifyUploadRequested} before the body is stored, then the body is
 * written to the file it returned, then {@link #notifyUploadCompleted}; when the body cannot
 * be stored, {@link #notifyUploadFailed} instead.
 */
public interface WebDAVEventDispatcher {

	/**
	 * An upload is about to be stored.
	 *
	 * @param inThrownFile the file the client puts (in the WebDAV folder)
	 * @return where the uploaded body is to be stored; the thrown file itself to store it there
	 * @throws Exception the upload is refused (a {@link RequestException} gives its status code)
	 */
	File notifyUploadRequested(File inThrownFile) throws Exception;

	/**
	 * An upload has been stored.
	 *
	 * @param inThrownFile the file the client put
	 * @param inSavedFile where the body was stored
	 * @param inRetryPhase "First" on the first notice; "Retry" and then "Last" when the
	 *            dispatcher threw {@link jp.co.pelvalix.swc.net.http.err.ProcJobPublishingException}
	 * @throws Exception the upload could not be taken over
	 */
	void notifyUploadCompleted(File inThrownFile, File inSavedFile, String inRetryPhase) throws Exception;

	/**
	 * Storing an upload failed.
	 *
	 * @param inThrownFile the file the client put
	 * @param inSavedFile where the body was to be stored
	 */
	void notifyUploadFailed(File inThrownFile, File inSavedFile);
}
