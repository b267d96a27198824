package jp.co.pelvalix.egleg.logsearch.reclog;

import java.util.ArrayList;
import java.util.List;

/**
 * 出力機ごとの出力ログ: how many plates one device output, its share of all output in percent and
 * the output per media.
 */
public class DeviceOutputLog {

	private String mDeviceID;
	private int mAmount;
	private float mRate;
	private List mMediaOutputLogs = new ArrayList();

	DeviceOutputLog(String deviceID) {
		mDeviceID = deviceID;
	}

	public String getDeviceID() {
		return mDeviceID;
	}

	public int getAmount() {
		return mAmount;
	}

	public float getRate() {
		return mRate;
	}

	/** @return the output per media, in the order the media were first met */
	public MediaOutputLog[] getMediaOutputLogs() {
		return (MediaOutputLog[]) mMediaOutputLogs.toArray(new MediaOutputLog[0]);
	}

	/** Counts plates of one media and size. */
	void add(String nickName, String dimension, int amount) {
		MediaOutputLog media = null;
		// Media are matched by name and size together, and two nulls count as equal.
		for (int i = 0; i < mMediaOutputLogs.size() && media == null; i++) {
			MediaOutputLog each = (MediaOutputLog) mMediaOutputLogs.get(i);
			if (same(each.getNickName(), nickName) && same(each.getDimension(), dimension)) {
				media = each;
			}
		}
		if (media == null) {
			media = new MediaOutputLog(nickName, dimension);
			mMediaOutputLogs.add(media);
		}
		media.add(amount);
		// The device total is always the sum of its media amounts.
		mAmount += amount;
	}

	/** Sets this device's share of the total and each media's share of this device. */
	void setRate(int total) {
		// For example, a device with 30 of 120 plates gets 25.0, and one of its media with 6 of
		// those 30 gets 20.0.
		mRate = RecordingOutputLog.percent(mAmount, total);
		for (int i = 0; i < mMediaOutputLogs.size(); i++) {
			MediaOutputLog media = (MediaOutputLog) mMediaOutputLogs.get(i);
			media.setRate(RecordingOutputLog.percent(media.getAmount(), mAmount));
		}
	}

	private static boolean same(String a, String b) {
		// Null-safe equality: two nulls are equal, and null never equals a non-null value.
		return (a == null) ? b == null : a.equals(b);
	}
}
