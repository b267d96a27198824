package jp.co.pelvalix.egleg.ofa;

import jp.co.pelvalix.egleg.ofa.media.MediaXMLBase;

/**
 * Base of the OFA setting files kept as XML in one directory (for example a hot folder device).
 * The directory handling and the UTF-8 writing in flush() are the ones of MediaXMLBase; subclasses
 * name their file and supply its text.
 */
public abstract class XMLBase extends MediaXMLBase {

	/**
	 * @param dir directory that holds the file
	 */
	public XMLBase(String dir) {
		// Passes the directory to MediaXMLBase as given; a null directory is not rejected here.
		super(dir);
	}
}
