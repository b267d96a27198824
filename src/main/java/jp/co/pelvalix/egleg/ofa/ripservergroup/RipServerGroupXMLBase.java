package jp.co.pelvalix.egleg.ofa.ripservergroup;

import jp.co.pelvalix.egleg.ofa.media.MediaXMLBase;

/**
 * Base of RipServerGroup.xml.
 * The directory handling and the UTF-8 writing in flush() are the ones of MediaXMLBase; subclasses
 * name their file and supply its text.
 */
public abstract class RipServerGroupXMLBase extends MediaXMLBase {

	/**
	 * @param dir directory that holds the file
	 */
	public RipServerGroupXMLBase(String dir) {
		// The directory is passed on unchanged. MediaXMLBase decides how it is used.
		super(dir);
	}
}
