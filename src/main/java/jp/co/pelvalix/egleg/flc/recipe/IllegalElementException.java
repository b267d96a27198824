/*
 * Checked exception type that carries only an optional message.
 */
package jp.co.pelvalix.egleg.flc.recipe;

public class IllegalElementException extends Exception {

	public IllegalElementException() {
		super();
	}

	public IllegalElementException( final String msg ) {
		super( msg );
	}
}
