/*
 * Holds one ream weight: a numeric value with its unit string and sheet count, plus the name,
 * width and height of the paper size it refers to. The no-argument constructor leaves the numbers
 * at zero and the strings null. The copy constructor copies all six fields from another instance
 * through the setters.
 */
package jp.co.pelvalix.egleg.ofa.media;

/**
 * 連量のインスタンスクラスです。
 *
 */
public class ReamWeight {

	/**
	 * Only stored here; nothing in this class converts mValue between units, so it must be read
	 * together with mUnit.
	 */
	private double mValue;
	private String mUnit;
	private int mNumberOfSheets;

	private String mPaperSizeName;
	private double mPaperSizeWidth;
	private double mPaperSizeHeight;

	/**
	 * インスタンスクラスを初期化します。
	 *
	 */
	public ReamWeight() {

	}

	/**
	 * インスタンスクラスを初期化します。
	 *
	 */
	public ReamWeight(ReamWeight srcReamWeight) {
		// The source must be non-null; the numbers are copied by value and the strings are shared
		// by reference.
		setValue(srcReamWeight.getValue());
		setUnit(srcReamWeight.getUnit());
		setNuberOfSheets(srcReamWeight.getNumberOfSheets());

		setPaperSizeName(srcReamWeight.getPaperSizeName());
		setPaperSizeWidth(srcReamWeight.getPaperSizeWidth());
		setPaperSizeHeight(srcReamWeight.getPaperSizeHeight());
	}

	/**
	 * 連量値を返します。
	 *
	 * @return
	 */
	public double getValue() {
		return mValue;
	}

	/**
	 * 連量値をセットします。
	 *
	 * @param value
	 */
	public void setValue(double value) {
		mValue = value;
	}

	/**
	 * 連量の単位（Kg、g、M2／g 等）を返します。
	 *
	 * @return
	 */
	public String getUnit() {
		return mUnit;
	}

	/**
	 * 連量の単位（Kg、g、M2／g 等）をセットします。
	 *
	 * @param unit
	 */
	public void setUnit(String unit) {
		mUnit = unit;
	}

	/**
	 * 枚数を返します。
	 *
	 * @return
	 */
	public int getNumberOfSheets() {
		return mNumberOfSheets;
	}

	/**
	 * 枚数をセットします。
	 *
	 * @param numberOfSheets
	 */
	public void setNuberOfSheets(int numberOfSheets) {
		mNumberOfSheets = numberOfSheets;
	}

	/**
	 * 紙サイズ名称を返します。
	 *
	 * @return
	 */
	public String getPaperSizeName() {
		return mPaperSizeName;
	}

	/**
	 * 紙サイズ名称をセットします。
	 *
	 * @param name
	 */
	public void setPaperSizeName(String name) {
		mPaperSizeName = name;
	}

	/**
	 * 紙の幅サイズを返します。
	 *
	 * @return
	 */
	public double getPaperSizeWidth() {
		return mPaperSizeWidth;
	}

	/**
	 * 紙の幅サイズをセットします。
	 */
	public void setPaperSizeWidth(double size) {
		mPaperSizeWidth = size;
	}

	/**
	 * 紙の縦サイズを返します。
	 *
	 * @return
	 */
	public double getPaperSizeHeight() {
		return mPaperSizeHeight;
	}

	/**
	 * 紙の縦サイズをセットします。
	 *
	 * @param size
	 */
	public void setPaperSizeHeight(double size) {
		mPaperSizeHeight = size;
	}
}
