package jp.co.pelvalix.egleg.ofa.printer;

import jp.co.pelvalix.egleg.ofa.media.MediaXMLBase;

/**
 * Base of the printer list, printer property and printer spec files.
 * The directory handling and the UTF-8 writing in flush() are the ones of MediaXMLBase; subclasses
 * name their file and supply its text.
 */
public abstract class PrinterXMLBase extends MediaXMLBase {

	/**
	 * @param dir directory that holds the file
	 */
	public PrinterXMLBase(String dir) {
		// The directory is passed to MediaXMLBase as given; this class adds no state of its own.
		super(dir);
	}
}
