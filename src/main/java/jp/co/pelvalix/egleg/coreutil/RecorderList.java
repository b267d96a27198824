/*
 * Lists recorder names and returns the RecorderInfo for one name.
 */
package jp.co.pelvalix.egleg.coreutil;

public interface RecorderList {
	
	public String[] getRecorderList();
	
	public RecorderInfo getRecorderInfo(String recorderName) throws OptionalFileException;
}
