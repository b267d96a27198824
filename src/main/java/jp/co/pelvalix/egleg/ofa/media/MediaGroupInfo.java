/*
 * Read-only view of a group's name and its media ID list.
 */
package jp.co.pelvalix.egleg.ofa.media;

import java.util.List;

public interface MediaGroupInfo {

	public String getDescriptiveName();

	public String getMediaIDList();
	
	public List<String> getMediaIDListAsList();

}
