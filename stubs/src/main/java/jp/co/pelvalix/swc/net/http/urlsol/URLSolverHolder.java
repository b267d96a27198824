/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http.urlsol.URLSolverHolder), written from this project's calls. */
package jp.co.pelvalix.swc.net.http.urlsol;

/**
 * Holds the process-wide {@link URLPathSolver}, set once at start-up.
 */
public class URLSolverHolder {

	/** The solver, or null until set. */
	private static URLPathSolver sSolver;

	private URLSolverHolder() {
	}

	/**
	 * @param inSolver the solver of this server's public (WebDAV) folder
	 */
	public static synchronized void setURLPathSolver(URLPathSolver inSolver) {
		sSolver = inSolver;
	}

	/**
	 * @return the solver
	 * @throws NoURLSolverException no solver has been set
	 */
	public static synchronized URLPathSolver getURLPathSolver() throws NoURLSolverException {
		if (sSolver == null) {
			throw new NoURLSolverException("No URLPathSolver is set.");
		}
		return sSolver;
	}
}
