package jp.co.pelvalix.egleg.imposition;

/**
 * ノンブルマクロの内容が解釈できない (a number of the macro is not a number).
 */
public class NombreParseException extends Exception {

	/**
	 * Carries only a message, with no cause to chain.
	 */
	public NombreParseException(String message) {
		super(message);
	}
}
