/*
 * Models a MediaOutputLog element: a nickname, two X/Y pairs written as space-separated text, an
 * Amount integer and a Rate float. All are stored as boxed values in which null means unset. parse
 * sends the two pair attributes through stringToXYDoubleArray and the setters, and parses Amount
 * and Rate only when present. build requires every field to be set and writes the pairs back
 * through the AsString getters. Numeric getters return 0 for an unset value, while the AsString
 * getters return null.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * <code>&lt;ScrMediaOutputLog&gt;</code>
 * クラス。
 * <p><code>MediaOutputLog == mElementSystemName</code>。
 */
public class ScrMediaOutputLog extends PartElement {

	/**
	 * エレメント名。
	 */
	private static final String ELEMENT_NAME = "MediaOutputLog";

	/**
	 * NickName属性名。
	 */
	private static final String ATTRIBUTE_NICKNAME = "NickName";

	/**
	 * Dimension属性名。
	 */
	private static final String ATTRIBUTE_DIMENSION = "Dimension";

	/**
	 * MmDimension属性名。
	 */
	private static final String ATTRIBUTE_MMDIMENSION = "MmDimension";

	/**
	 * Amount属性名。
	 */
	private static final String ATTRIBUTE_AMOUNT = "Amount";

	/**
	 * Rate属性名。
	 */
	private static final String ATTRIBUTE_RATE = "Rate";

	/**
	 * NickName
	 */
	private String mNickName;

	/**
	 * Dimension(X)
	 */
	private Double mDimensionX;

	/**
	 * Dimension(Y)
	 */
	private Double mDimensionY;

	/**
	 * MmDimension(X)
	 */
	private Double mMmDimensionX;

	/**
	 * MmDimension(Y)
	 */
	private Double mMmDimensionY;

	/**
	 * Amount
	 */
	private Integer mAmount;

	/**
	 * Rate
	 */
	private Float mRate;

	/**
	 * コンストラクタ。
	 */
	public ScrMediaOutputLog() {
	}

	/**
	 * システム定義名を返す。
	 * @return システム定義名。
	 */
	public static String getElementName() {
		return ELEMENT_NAME;
	}

	/**
	 * ネームスペースURIを返す。
	 * @return ネームスペースURI。
	 */
	public static String getNamespaceURI() {
		return JMFUtility.getScrNamespaceURI();
	}

	/**
	 * NickName属性を取得する。
	 * @return NickName属性。
	 */
	public String getNickName() {
		return mNickName;
	}

	/**
	 * NickName属性を設定する。
	 * @param nickName NickName属性。
	 */
	public void setNickName(String nickName) {
		mNickName = nickName;
	}

	/**
	 * Dimension(X)属性を取得する。
	 * @return Dimension(X)属性。未設定の場合は<code>0</code>
	 */
	public double getDimensionX() {
		// 0 also stands for unset, so a real 0 and an unset X look the same here; the AsString
		// getter returns null only when X is unset.
		return (null == mDimensionX) ? 0 : mDimensionX.doubleValue();
	}

	/**
	 * Dimension(Y)属性を取得する。
	 * @return Dimension(Y)属性。未設定の場合は<code>0</code>
	 */
	public double getDimensionY() {
		return (null == mDimensionY) ? 0 : mDimensionY.doubleValue();
	}

	/**
	 * Dimension属性を取得する。
	 * @return Dimension属性。([0]=X,[1]=Y)
	 */
	public double[] getDimension() {
		// A new array is built on each call, so changing it does not touch the stored values.
		double[] dimension = new double[2];
		dimension[0] = getDimensionX();
		dimension[1] = getDimensionY();
		return dimension;
	}

	/**
	 * Dimension属性を設定する。
	 * @param dimensionX X。
	 * @param dimensionY Y。
	 */
	public void setDimension(double dimensionX, double dimensionY) {
		mDimensionX = new Double(dimensionX);
		mDimensionY = new Double(dimensionY);
	}

	/**
	 * Dimension属性を設定する。
	 * @param dimension Dimension属性。([0]=X,[1]=Y)
	 */
	public void setDimension(double[] dimension) {
		// 値チェック！
		if (null == dimension || 2 != dimension.length) {
			// An array that is null or not exactly two long is ignored, leaving both stored values
			// as they were.
			return;
		}

		setDimension(dimension[0], dimension[1]);
	}

	/**
	 * Dimension(X)属性を文字列として取得する。
	 * @return Dimension(X)属性。未設定の場合は<code>null</code>
	 */
	public String getDimensionXAsString() {
		return (null == mDimensionX) ? null : mDimensionX.toString();
	}

	/**
	 * Dimension(Y)属性を文字列として取得する。
	 * @return Dimension(Y)属性。未設定の場合は<code>null</code>
	 */
	public String getDimensionYAsString() {
		return (null == mDimensionY) ? null : mDimensionY.toString();
	}

	/**
	 * Dimension属性を文字列として取得する。
	 * @return Dimension属性。
	 */
	public String getDimensionAsString() {
		// Joins X and Y with one space; X 210.0 and Y 297.0 give "210.0 297.0", the form
		// stringToXYDoubleArray reads back. build calls this only after isValid has confirmed that
		// both values are set.
		return
			getDimensionXAsString().concat(" ").concat(getDimensionYAsString());
	}

	/**
	 * Dimension属性を文字列として設定する。
	 * @param dimension Dimension属性。
	 */
	public void setDimensionAsString(String dimension) {
		double[] d = stringToXYDoubleArray(dimension);
		if (null == d) {
			// Unparsable or null text leaves the previous pair unchanged instead of clearing it;
			// on a new object the pair then stays unset and isValid returns false.
			return;
		}

		setDimension(d);
	}

	/**
	 * MmDimension(X)属性を取得する。
	 * @return MmDimension(X)属性。未設定の場合は<code>0</code>
	 */
	public double getMmDimensionX() {
		return (null == mMmDimensionX) ? 0 : mMmDimensionX.doubleValue();
	}

	/**
	 * MmDimension(Y)属性を取得する。
	 * @return MmDimension(Y)属性。未設定の場合は<code>0</code>
	 */
	public double getMmDimensionY() {
		return (null == mMmDimensionY) ? 0 : mMmDimensionY.doubleValue();
	}

	/**
	 * MmDimension属性を取得する。
	 * @return MmDimension属性。([0]=X,[1]=Y)
	 */
	public double[] getMmDimension() {
		double[] dimension = new double[2];
		dimension[0] = getMmDimensionX();
		dimension[1] = getMmDimensionY();
		return dimension;
	}

	/**
	 * MmDimension属性を設定する。
	 * @param dimensionX X。
	 * @param dimensionY Y。
	 */
	public void setMmDimension(double dimensionX, double dimensionY) {
		mMmDimensionX = new Double(dimensionX);
		mMmDimensionY = new Double(dimensionY);
	}

	/**
	 * MmDimension属性を設定する。
	 * @param dimension MmDimension属性。([0]=X,[1]=Y)
	 */
	public void setMmDimension(double[] dimension) {
		// 値チェック！
		if (null == dimension || 2 != dimension.length) {
			return;
		}

		setMmDimension(dimension[0], dimension[1]);
	}

	/**
	 * MmDimension(X)属性を文字列として取得する。
	 * @return MmDimension(X)属性。未設定の場合は<code>null</code>
	 */
	public String getMmDimensionXAsString() {
		return (null == mMmDimensionX) ? null : mMmDimensionX.toString();
	}

	/**
	 * MmDimension(Y)属性を文字列として取得する。
	 * @return MmDimension(Y)属性。未設定の場合は<code>null</code>
	 */
	public String getMmDimensionYAsString() {
		return (null == mMmDimensionY) ? null : mMmDimensionY.toString();
	}

	/**
	 * MmDimension属性を文字列として取得する。
	 * @return MmDimension属性。
	 */
	public String getMmDimensionAsString() {
		// Uses the same one-space format as getDimensionAsString and is what build writes for the
		// MmDimension attribute.
		return
			getMmDimensionXAsString().concat(" ").concat(getMmDimensionYAsString());
	}

	/**
	 * MmDimension属性を文字列として設定する。
	 * @param mmDimension MmDimension属性。
	 */
	public void setMmDimensionAsString(String mmDimension) {
		double[] d = stringToXYDoubleArray(mmDimension);
		if (null == d) {
			return;
		}

		setMmDimension(d);
	}

	/**
	 * Amount属性を取得する。
	 * @return Amount属性。未設定の場合は<code>0</code>
	 */
	public int getAmount() {
		return (null == mAmount) ? 0 : mAmount.intValue();
	}

	/**
	 * Amount属性を設定する。
	 * @param amount Amount属性。
	 */
	public void setAmount(int amount) {
		mAmount = new Integer(amount);
	}

	/**
	 * Rate属性を取得する。
	 * @return Rate属性。未設定の場合は<code>0</code>
	 */
	public float getRate() {
		return (null == mRate) ? 0 : mRate.floatValue();
	}

	/**
	 * Rate属性を設定する。
	 * @param rate Rate属性。
	 */
	public void setRate(float rate) {
		mRate = new Float(rate);
	}

	/**
	 * 解析。
	 * @param element <code>KElement</code>。
	 * @return 解析成功なら<code>true</code>、
	 * 　　　　失敗なら<code>false</code>。
	 */
	public boolean parse(KElement element) {
		setNickName(element.GetAttribute(ATTRIBUTE_NICKNAME));
		setDimensionAsString(element.GetAttribute(ATTRIBUTE_DIMENSION));
		setMmDimensionAsString(element.GetAttribute(ATTRIBUTE_MMDIMENSION));
		if (element.HasAttribute(ATTRIBUTE_AMOUNT)) {
			// Amount and Rate are parsed only when present; a malformed number throws
			// NumberFormatException out of parse, while an absent one leaves the field null, so
			// isValid fails.
			setAmount(Integer.parseInt(element.GetAttribute(ATTRIBUTE_AMOUNT)));
		}
		if (element.HasAttribute(ATTRIBUTE_RATE)) {
			setRate(Float.parseFloat(element.GetAttribute(ATTRIBUTE_RATE)));
		}

		return isValid();
	}

	/**
	 * 構築。
	 * @param element 追加先<code>KElement</code>。
	 * @return 構築成功なら<code>true</code>、
	 * 　　　　失敗なら<code>false</code>。
	 */
	public boolean build(KElement element) {
		if (!isValid()) {
			return false;
		}

		String nodeName = JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME;
		String namespaceURI = JMFUtility.getScrNamespaceURI();
		KElement system = element.AppendElement(nodeName, namespaceURI);
		system.AppendAttribute(ATTRIBUTE_NICKNAME, mNickName);
		system.AppendAttribute(ATTRIBUTE_DIMENSION, getDimensionAsString());
		system.AppendAttribute(ATTRIBUTE_MMDIMENSION, getMmDimensionAsString());
		// mAmount and mRate are dereferenced directly; the isValid guard above is what keeps them
		// non-null here.
		system.AppendAttribute(ATTRIBUTE_AMOUNT, mAmount.toString());
		system.AppendAttribute(ATTRIBUTE_RATE, mRate.toString());

		return true;
	}

	/**
	 * 妥当性を判定する。
	 * @return 妥当ならば<code>true</code>、
	 * 　　　　不当ならば<code>false</code>。
	 */
	public boolean isValid() {
		// All seven fields are required, so an element that lacks Amount or Rate, or has a pair
		// that did not parse, is rejected.
		return
			(null != mNickName) &&
			(null != mDimensionX) &&
			(null != mDimensionY) &&
			(null != mMmDimensionX) &&
			(null != mMmDimensionY) &&
			(null != mAmount) &&
			(null != mRate);
	}

	/**
	 * XY座標文字列からdoubleの配列に変換する。
	 * @param s XY座標文字列。
	 * @return doubleの配列。解析できない場合は<code>null</code>。
	 */
	private double[] stringToXYDoubleArray(String s) {
		if (null == s) {
			return null;
		}

		// " "が無い或いは末尾の場合
		int index = s.indexOf(' ');
		// Rejects text with no space (index -1), a leading space (index 0) or a trailing space; in
		// "12 " the space sits at length-1.
		if (0 >= index || s.length() - 1 == index) {
			return null;
		}

		// " "が複数の場合
		if (s.lastIndexOf(' ') != index) {
			// A second space anywhere is rejected; in "12  30" indexOf gives 2 but lastIndexOf
			// gives 3.
			return null;
		}

		double[] d = new double[2];
		try {
			// Tracing "12.5 30": index is 4, so the halves are "12.5" and "30", giving {12.5,
			// 30.0}.
			d[0] = Double.parseDouble(s.substring(0, index));
			d[1] = Double.parseDouble(s.substring(index+1));
		}
		catch (NumberFormatException nfex) {
			// If either half fails to parse, the whole pair becomes null, never a half-filled
			// array.
			d = null;
		}

		return d;
	}
}
