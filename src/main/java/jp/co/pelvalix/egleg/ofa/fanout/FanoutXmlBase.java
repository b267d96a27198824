package jp.co.pelvalix.egleg.ofa.fanout;

import jp.co.pelvalix.egleg.ofa.media.MediaXMLBase;

/**
 * Base of the fan-out parameter file.
 * The directory handling and the UTF-8 writing in flush() are the ones of MediaXMLBase; subclasses
 * name their file and supply its text.
 */
public abstract class FanoutXmlBase extends MediaXMLBase {

	/**
	 * @param dir directory that holds the file
	 */
	public FanoutXmlBase(String dir) {
		// Passes the directory to MediaXMLBase as given; nothing is read or checked here.
		super(dir);
	}
}
