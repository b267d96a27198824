/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.log.SystemOutLogger), written from this project's calls. */
package jp.co.pelvalix.swc.util.log;

/**
 * Logger that writes one line per message to System.out.
 */
public class SystemOutLogger extends Logger {

	public SystemOutLogger(int level) {
		super(level);
	}

	protected void log(int level, LogMessage message) {
		String line = formatLine(level, message);
		synchronized (System.out) {
			System.out.print(line);
			System.out.flush();
		}
	}
}
