/*
 * Holds media groups in insertion order and looks them up by descriptive name; the backing list is
 * created on the first add.
 */
package jp.co.pelvalix.egleg.ofa.media;

import java.util.ArrayList;
import java.util.List;

public class MediaGroupList {

	private List<MediaGroup> mMediaGroupList;

	public List<MediaGroup> getMediaGroupList() {
		return mMediaGroupList;
	}

	/**
	 * Linear scan that returns the first group whose name equals descName. It returns null for a
	 * null name, when no list has been created yet, or when nothing matches.
	 */
	public MediaGroup getMediaGroup(String descName) {
		if (descName == null || getMediaGroupList() == null) {
			return null;
		}
		MediaGroup result = null;
		List mediaGroups = getMediaGroupList();
		for (int i = 0; i < mediaGroups.size() ; i++){
			MediaGroup mediaGroup = (MediaGroup)mediaGroups.get(i);
			if (mediaGroup.getDescriptiveName().equals(descName)){
				result = mediaGroup;
				break;
			}
		}
		return result;
	}

	public void setMediaList(List<MediaGroup> ml) {
		mMediaGroupList = ml;
	}

	public void addMediaGroup(MediaGroup mg) {
		if (mMediaGroupList == null) {
			mMediaGroupList = new ArrayList<MediaGroup>();
		}
		mMediaGroupList.add(mg);
	}
}
