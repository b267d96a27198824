package jp.co.pelvalix.egleg.ofa.ptrdrivelist;

import jp.co.pelvalix.egleg.ofa.media.MediaXMLBase;

/**
 * Base of PtrDriveList.xml.
 * The directory handling and the UTF-8 writing in flush() are the ones of MediaXMLBase; subclasses
 * name their file and supply its text.
 */
public abstract class PtrDriveListXMLBase extends MediaXMLBase {

	/**
	 * @param dir directory that holds the file
	 */
	public PtrDriveListXMLBase(String dir) {
		// The directory is passed to MediaXMLBase as given; this class adds no state.
		super(dir);
	}
}
