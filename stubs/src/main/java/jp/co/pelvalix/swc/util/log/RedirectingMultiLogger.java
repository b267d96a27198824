/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.log.RedirectingMultiLogger), written from this project's calls. */
package jp.co.pelvalix.swc.util.log;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Logger that writes one line per message to every output appended to it (for the program's
 * log, a {@link FileAutoChangedOutputStream} that rolls over by size).
 */
public class RedirectingMultiLogger extends Logger {

	private final MultiOutputStream mOut = new MultiOutputStream();

	public RedirectingMultiLogger(int level) {
		super(level);
	}

	public void appendOutput(OutputStream out) {
		mOut.appendOutputStraem(out);
	}

	/**
	 * A write failure is printed and not passed to the caller, so logging never breaks the
	 * work that logs.
	 */
	protected synchronized void log(int level, LogMessage message) {
		try {
			mOut.write(formatLine(level, message).getBytes());
			mOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
