package jp.co.pelvalix.egleg.logsearch.reclog;

/**
 * 媒体ごとの出力ログ: how many plates of one media (magazine) and size a device output, and their
 * share of the device's output in percent.
 */
public class MediaOutputLog {

	private String mNickName;
	private String mDimension;
	private int mAmount;
	private float mRate;

	/**
	 * @param nickName the media's (magazine's) name
	 * @param dimension the size in mm, width and height separated by a blank
	 */
	MediaOutputLog(String nickName, String dimension) {
		mNickName = nickName;
		mDimension = dimension;
	}

	public String getNickName() {
		return mNickName;
	}

	/** @return the size in mm as the recorder reported it, width and height separated by a blank */
	public String getDimension() {
		return mDimension;
	}

	/** @return {width, height} in mm, or null when the size is missing or not two numbers */
	public double[] getDimensionAsDoubleArray() {
		if (mDimension == null) {
			return null;
		}
		// Splits on blanks, commas or a lower-case "x". For example, "515 400" and "515x400" both
		// give {515.0, 400.0}.
		String[] parts = mDimension.trim().split("[\\s,x]+");
		// A single value or three values give null, not a partial result.
		if (parts.length != 2) {
			return null;
		}
		try {
			return new double[] { Double.parseDouble(parts[0]), Double.parseDouble(parts[1]) };
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public int getAmount() {
		return mAmount;
	}

	void add(int amount) {
		mAmount += amount;
	}

	public float getRate() {
		return mRate;
	}

	void setRate(float rate) {
		mRate = rate;
	}
}
