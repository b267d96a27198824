/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.log.LogMessage), written from this project's calls. */
package jp.co.pelvalix.swc.util.log;

/**
 * One log record: the text and, when given, the method and class that wrote it.
 * Callers pass <code>(message, methodName, className)</code>.
 */
public class LogMessage {

	private final String mMessage;

	private final String mMethodName;

	private final String mClassName;

	public LogMessage(String message) {
		this(message, null, null);
	}

	public LogMessage(String message, String methodName, String className) {
		mMessage = message;
		mMethodName = methodName;
		mClassName = className;
	}

	/**
	 * The record as one piece of text, e.g. "[Class#method] message"; a message made with the
	 * text alone gives the text alone.
	 */
	public String formatMessage() {
		StringBuffer buf = new StringBuffer();
		appendSource(buf);
		appendDetails(buf);
		buf.append(mMessage);
		return buf.toString();
	}

	private void appendSource(StringBuffer buf) {
		if (mClassName == null && mMethodName == null) {
			return;
		}
		buf.append('[');
		if (mClassName != null) {
			buf.append(mClassName);
		}
		if (mMethodName != null) {
			buf.append('#').append(mMethodName);
		}
		buf.append("] ");
	}

	/**
	 * Hook for records that carry more context (job IDs); writes nothing here.
	 */
	protected void appendDetails(StringBuffer buf) {
	}
}
