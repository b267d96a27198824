package jp.co.pelvalix.egleg.flc.dev.reckeep;

import jp.co.pelvalix.egleg.ofa.media.MediaXMLBase;

/**
 * Base of RecorderKeeping.xml.
 * The directory handling and the UTF-8 writing in flush() are the ones of MediaXMLBase; subclasses
 * name their file and supply its text.
 */
public abstract class RecorderKeepingXMLBase extends MediaXMLBase {

	/**
	 * @param dir directory that holds the file
	 */
	public RecorderKeepingXMLBase(String dir) {
		// Only the directory is passed up. The file name and its text come from each subclass.
		super(dir);
	}
}
