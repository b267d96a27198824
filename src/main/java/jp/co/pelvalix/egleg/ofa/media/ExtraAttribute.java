/*
 * Holds optional media extension values: a roll length, four yes/no flags and a mark offset, where
 * null means the value was not given. Values are filled one by one through the setters. The copy
 * constructor builds a copy of another instance, as Media's own copy constructor does when
 * duplicating a Media.
 */
package jp.co.pelvalix.egleg.ofa.media;

import jp.co.pelvalix.egleg.ofa.XYPair;

/**
 * ExtraAttributeノードに相当するクラス<br>
 * （XMLのMediaデータのうち、RollLength、Perforated、Punched、PrePrinted、Marked、MarkOffset<br>
 * の情報を保持するクラス）<br>
 *
 */
public class ExtraAttribute  {
	
	/** ロール長 */
	private Double mRollLength;
	/** ミシン目かどうかの情報 */
	private Boolean mPerforated;
	/** パンチかどうかの情報 */
	private Boolean mPunched;
	/** 本紙が印刷済みかどうかの情報 */
	private Boolean mPrePrinted;
	/** マーク印刷があるかどうかの情報 */
	private Boolean mMarked;
	/** マーク印刷のオフセット情報 */
	private XYPair mMarkOffset;
	
	/**
	 * コンストラクタ<br>
	 *
	 */
	public ExtraAttribute() {
		
	}
	
	/**
	 * コピーコンストラクタ<br>
	 * 
	 * @param other ターゲットのExtraAttributeクラス
	 */
	public ExtraAttribute(ExtraAttribute other) {
		// Only non-null values are copied, so absent fields stay null in the copy. Double and
		// Boolean objects cannot change, so sharing them links nothing between the two instances.
		if (other.getRollLength() != null) {
			this.setRollLength(other.getRollLength());
		}
		if (other.getPerforated() != null) {
			this.setPerforated(other.getPerforated());
		}
		if (other.getPunched() != null) {
			this.setPunched(other.getPunched());
		}
		if (other.getPrePrinted() != null) {
			this.setPrePrinted(other.getPrePrinted());
		}
		if (other.getMarked() != null) {
			this.setMarked(other.getMarked());
		}
		if (other.getMarkOffset() != null) {
			// The offset is copied through its string form, giving the copy its own XYPair rather
			// than the source's object.
			this.setMarkOffset(other.getMarkOffset().getXYPair());
		}
	}

	/**
	 * RollLengthの現在値（MediaInfoのRollLength欄の値がセットされる）を返す
	 * 
	 * @return RollLengthの現在値
	 */
	public Double getRollLength() {
		return this.mRollLength;
	}

	/**
	 * MediaInfoのRollLength欄の値をセットする（MediaのRollLength欄の値のセット用）
	 * 
	 * @param other RollLengthの値
	 */
	public void setRollLength(Double other) {
		this.mRollLength = other;
	}

	/**
	 * Perforatedの現在値（MediaInfoのPerforated欄の値がセットされる）を返す
	 * 
	 * @return Perforatedの現在値
	 */
	public Boolean getPerforated() {
		return mPerforated;
	}

	/**
	 * MediaInfoのPerforated欄の値をセットする（MediaのPerforated欄の値のセット用）
	 * 
	 * @param other PerforatedのON（true）・OFFの値
	 */
	public void setPerforated(Boolean other) {
		this.mPerforated = other;
	}

	/**
	 * Punchedの現在値（MediaInfoのPunched欄の値がセットされる）を返す
	 * 
	 * @return Punchedの現在値
	 */
	public Boolean getPunched() {
		return mPunched;
	}

	/**
	 * MediaInfoのPunched欄の値をセットする（MediaのPunched欄の値のセット用）
	 * 
	 * @param other PunchedのON（true）・OFFの値
	 */
	public void setPunched(Boolean other) {
		this.mPunched = other;
	}

	/**
	 * PrePrintedの現在値（MediaInfoのPrePrinted欄の値がセットされる）を返す
	 * 
	 * @return PrePrintedの現在値
	 */
	public Boolean getPrePrinted() {
		return mPrePrinted;
	}

	/**
	 * MediaInfoのPrePrinted欄の値をセットする（MediaのPrePrinted欄の値のセット用）
	 * 
	 * @param other PrePrintedのON（true）・OFFの値
	 */
	public void setPrePrinted(Boolean other) {
		this.mPrePrinted = other;
	}

	/**
	 * Markedの現在値（MediaInfoのMarked欄の値がセットされる）を返す
	 * 
	 * @return Markedの現在値
	 */
	public Boolean getMarked() {
		return mMarked;
	}

	/**
	 * MediaInfoのMarked欄の値をセットする（MediaのMarked欄の値のセット用）
	 * 
	 * @param other MarkedのON（true）・OFFの値
	 */
	public void setMarked(Boolean other) {
		mMarked = other;
	}

	/**
	 * MarkOffsetの現在値（MediaInfoのMarkOffset欄の値がセットされる）を返す
	 * 
	 * @return MarkOffsetの現在値（XYPairオブジェクト（幅、高さの値の組））
	 */
	public XYPair getMarkOffset() {
		return mMarkOffset;
	}

	/**
	 * MediaInfo内のMarkOffSetの値をセットする（MediaのMarkOffSet欄の値のセット用）
	 * 
	 * @param other MarkOffSetの値（XYPair形式の文字列）
	 */
	public void setMarkOffset(String other) {
		// If XYPair rejects the string, the exception is only printed and mMarkOffset keeps its
		// previous value, which is null on a fresh instance. The caller receives no error.
		try {
			mMarkOffset = new XYPair(other);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
