package jp.co.pelvalix.egleg.imposition.util.xml;

/**
 * XMLが定義(XMLDefine)に合わない: the message names the element and what is wrong.
 */
public class ParseXMLException extends Exception {

	/**
	 * The message is the whole report: no cause is attached, so callers get only this text.
	 */
	public ParseXMLException(String message) {
		super(message);
	}

	/** @return the element path and the fault, for example "/JDF/ResourcePool: Layout is missing" */
	public String getXMLMessage() {
		return getMessage();
	}
}
