/*
 * A named media group that stores its member media IDs as one comma-separated string, with a split
 * view available on request.
 */
package jp.co.pelvalix.egleg.ofa.media;

import java.util.Arrays;
import java.util.List;

public class MediaGroup implements MediaGroupInfo{

	private String mDescriptiveName;
	
	private String mMediaIDList;
	
	public MediaGroup() {
	}
	
	public MediaGroup(MediaGroup mediaGroup) {
	}

	public String getDescriptiveName() {
		return mDescriptiveName;
	}

	public void setDescriptiveName(String descriptiveName) {
		mDescriptiveName = descriptiveName;
	}

	public String getMediaIDList() {
		return mMediaIDList;
	}
	
	/**
	 * Returns the comma separated media ID list split into its entries.
	 */
	public List<String> getMediaIDListAsList() {
		// For example, "a,b" gives [a, b]. String.split drops trailing empty entries, so "a,b,"
		// also gives [a, b], and the list from Arrays.asList is fixed-size, so add and remove on
		// it throw.
		if (getMediaIDList() == null) {
			return null;
		} else {
			return Arrays.asList(getMediaIDList().split(","));
		}
	}

	public void setMediaIDList(String mediaIDList) {
		mMediaIDList = mediaIDList;
	}
}
