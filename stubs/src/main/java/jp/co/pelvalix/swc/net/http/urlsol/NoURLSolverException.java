/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http.urlsol.NoURLSolverException), written from this project's calls. */
package jp.co.pelvalix.swc.net.http.urlsol;

/**
 * No {@link URLPathSolver} has been set in {@link URLSolverHolder}.
 */
public class NoURLSolverException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param inMessage message
	 */
	public NoURLSolverException(String inMessage) {
		super(inMessage);
	}
}
