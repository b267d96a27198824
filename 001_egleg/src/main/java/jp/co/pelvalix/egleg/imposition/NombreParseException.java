package jp.co.pelvalix.egleg.imposition;

/**
 * ノンブルマクロの内容が解釈できない (the macro mixes the kinds of nombre).
 */
public class NombreParseException extends Exception {

	public NombreParseException(String message) {
		super(message);
	}
}
