package jp.co.pelvalix.egleg.ofa.papersetting;

import jp.co.pelvalix.egleg.ofa.media.MediaXMLBase;

/**
 * Base of the paper settings file.
 * The directory handling and the UTF-8 writing in flush() are the ones of MediaXMLBase; subclasses
 * name their file and supply its text.
 */
public abstract class PaperSettingsXMLBase extends MediaXMLBase {

	/**
	 * @param dir directory that holds the file
	 */
	public PaperSettingsXMLBase(String dir) {
		// The directory goes to MediaXMLBase unchanged; this class adds no state of its own.
		super(dir);
	}
}
