package jp.co.pelvalix.egleg.ofa.maginfo;

/**
 * マガジン(媒体)1つ分の情報: its name, its mode, its media type and its size for each recording
 * pattern (index 0: one page per plate, 1: two, 2: four, as RecorderInfo.RECORD_MODE_SINGLE,
 * RECORD_MODE_HALF and RECORD_MODE_FOURTH). Sizes are kept as the file gives them, in mm.
 */
public class Magazine {

	/** 1面, 2面, 4面 */
	private static final int PATTERN_NUM = 3;

	private String mMagazineName;
	private String mMagazineMode;
	private String mMediaType;
	/**
	 * Arrays have a fixed length of 3. Unset patterns hold null, and an index outside 0..2 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String[] mWidth = new String[PATTERN_NUM];
	private String[] mHeight = new String[PATTERN_NUM];

	public String getMagazineName() {
		return mMagazineName;
	}

	public void setMagazineName(String magazineName) {
		mMagazineName = magazineName;
	}

	public String getMagazineMode() {
		return mMagazineMode;
	}

	public void setMagazineMode(String magazineMode) {
		mMagazineMode = magazineMode;
	}

	public String getMediaType() {
		return mMediaType;
	}

	public void setMediaType(String mediaType) {
		mMediaType = mediaType;
	}

	/**
	 * @param pattern 0, 1 or 2
	 * @return the width of that pattern, or null when the file gave none
	 */
	public String getWidth(int pattern) {
		return mWidth[pattern];
	}

	/**
	 * @param width the width, or null for a pattern the file does not give
	 * @param pattern 0, 1 or 2
	 */
	public void setWidth(String width, int pattern) {
		mWidth[pattern] = width;
	}

	public String getHeight(int pattern) {
		return mHeight[pattern];
	}

	public void setHeight(String height, int pattern) {
		mHeight[pattern] = height;
	}
}
