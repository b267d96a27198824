/*
 * Read-only view of a media entry's name, built-in flag and ream weight.
 */
package jp.co.pelvalix.egleg.ofa.media;

public interface MediaInfo {

	public String getDescriptiveName();

	public Boolean isBuiltIn();

	public ReamWeight getReamWeight();
	
}
