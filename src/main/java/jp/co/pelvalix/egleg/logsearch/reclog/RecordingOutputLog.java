package jp.co.pelvalix.egleg.logsearch.reclog;

import java.util.ArrayList;
import java.util.List;

/**
 * 履歴情報出力ログ: the plates output in the searched period, per device and media.
 */
public class RecordingOutputLog {

	private int mAmount;
	private boolean mStoppedCollecting;
	private List mDeviceOutputLogs = new ArrayList();

	/** @return the number of plates output in all */
	public int getAmount() {
		return mAmount;
	}

	/** @return true when the search stopped at its limit, so later jobs are not counted */
	public boolean isStoppedCollecting() {
		return mStoppedCollecting;
	}

	void setStoppedCollecting(boolean stopped) {
		mStoppedCollecting = stopped;
	}

	/** @return the output per device, in the order the devices were first met */
	public DeviceOutputLog[] getDeviceOutputLogs() {
		return (DeviceOutputLog[]) mDeviceOutputLogs.toArray(new DeviceOutputLog[0]);
	}

	/** Counts plates output by one device on one media. */
	void add(String deviceID, String nickName, String dimension, int amount) {
		DeviceOutputLog device = null;
		for (int i = 0; i < mDeviceOutputLogs.size() && device == null; i++) {
			DeviceOutputLog each = (DeviceOutputLog) mDeviceOutputLogs.get(i);
			// Device IDs are compared exactly, case included.
			if (each.getDeviceID().equals(deviceID)) {
				device = each;
			}
		}
		if (device == null) {
			device = new DeviceOutputLog(deviceID);
			mDeviceOutputLogs.add(device);
		}
		device.add(nickName, dimension, amount);
		// The overall total is always the sum of all device amounts.
		mAmount += amount;
	}

	/** Computes the shares once everything is counted. */
	void setRates() {
		// Shares are computed from the current totals. Any add after this call leaves the stored
		// rates out of date.
		for (int i = 0; i < mDeviceOutputLogs.size(); i++) {
			((DeviceOutputLog) mDeviceOutputLogs.get(i)).setRate(mAmount);
		}
	}

	/** part of whole in percent, 0 for an empty whole */
	static float percent(int part, int whole) {
		// The result is a float. For example, percent(1, 3) is about 33.33, and a zero whole gives
		// 0 rather than dividing by zero.
		return (whole == 0) ? 0f : part * 100f / whole;
	}
}
