/*
 * Holds the media entries in insertion order along with the latest ID and a space-separated params
 * string. It offers lookup by ID, which can return several entries, or by descriptive name, which
 * returns the first match. The list is created on the first add.
 */
package jp.co.pelvalix.egleg.ofa.media;

import java.util.ArrayList;
import java.util.List;

public class MediaList {

	private List<Media> mMediaList;

	private String mLatestID;

	private String mParams;

	public List<Media> getMediaList() {
		return mMediaList;
	}
	
	/**
	 * Returns all media with the given ID, or null when none matches.
	 */
	public List<Media> getMediaList(String contextID) {
		if (getMediaList() == null)
			return null;
		// The result list is created only on the first match, so no match gives null rather than
		// an empty list.
		List<Media> list = null;
		List ary = getMediaList();
		int aryCnt = (ary == null) ? 0 : ary.size();
		for (int i = 0; i < aryCnt; i++) {
			Media media = (Media) ary.get(i);
			if (media.getID().equals(contextID)) {
				if (list == null)
					list = new ArrayList<Media>();
				list.add(media);
			}
		}
		return list;
	}

	public void setMediaList(List<Media> l) {
		mMediaList = l;
	}

	public void addMedia(Media m) {
		if (mMediaList == null) {
			mMediaList = new ArrayList<Media>();
		}
		mMediaList.add(m);
	}

	/**
	 * Returns the first media whose descriptive name equals the argument, or null when there is no
	 * list or no match.
	 */
	public Media getMedia(String descriptiveName) {
		List<Media> ary = getMediaList();
		if (ary == null)
			return null;
		Media result = null;
		int aryCnt = (ary == null) ? 0 : ary.size();
		for (int i = 0; i < aryCnt; i++) {
			Media media = ary.get(i);
			if (media.getDescriptiveName().equals(descriptiveName)) {
				result = media;
				break;
			}
		}
		return result;
	}

	public String getLatestID() {
		return mLatestID;
	}

	public void setLatestID(String string) {
		mLatestID = string;
	}

	public String getParams() {
		return mParams;
	}
	
	/**
	 * Splits on a single space, so "a  b" yields ["a", "", "b"]; a null params string gives null.
	 */
	public String[] getParamsArray() {
		if (mParams == null) {
			return null;
		}
		return mParams.split(" ");
	}

	public void setParams(String string) {
		mParams = string;
	}
}
