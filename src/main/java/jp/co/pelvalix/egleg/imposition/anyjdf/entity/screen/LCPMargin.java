/*
 * Holds a margin setting made of four numeric sides (top, bottom, left and right) plus a binding
 * direction and a resource usage word. setAttribute routes each scr: attribute to its setter,
 * parsing numeric text with the Double constructor and passing the two words through
 * toNormalString. makeTextDocument writes them back as one empty element, with the words going
 * through toXMLString. The four sides are always written, the words only while non-null. clear()
 * nulls just the two words, so afterwards the element still carries all four sides but neither
 * word.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

/**
 * Impositionに出力するフラグエントリ<br>
 */
public class LCPMargin extends XMLEntity {

	/**
	 * Names must match exactly, prefix included; any other attribute is ignored.
	 */
	public final static String NODE_LCPMARGIN = "scr:LCPMargin";
	public final static String ATT_BINDINGDIRECTION = "scr:BindingDirection";
	public final static String ATT_BOTTOM = "scr:Bottom";
	public final static String ATT_LEFT = "scr:Left";
	public final static String ATT_RIGHT = "scr:Right";
	public final static String ATT_TOP = "scr:Top";
	public final static String ATT_RESOURCEUSAGE = "scr:ResourceUsage";

	/**
	 * BindingDirection<br>
	 */
	private String mBindingDirection = "";
	/**
	 * Bottom<br>
	 */
	private double mBottom = 0.0;
	/**
	 * Left<br>
	 */
	private double mLeft = 0.0;
	/**
	 * Right<br>
	 */
	private double mRight = 0.0;
	/**
	 * Top<br>
	 */
	private double mTop = 0.0;
	/**
	 * ResourceUsage<br>
	 */
	private String mResourceUsage = "";

	/**
	 * コンストラクタ
	 */
	public LCPMargin() {
		super(NODE_LCPMARGIN, "");
	}

	/**
	 * clear
	 */
	public void clear() {
		// The side values keep whatever they held, so clearing does not reset them to 0.0.
		mBindingDirection = null;
		mResourceUsage = null;
	}

	/**
	 * BindingDirectionを取得します<br>
	 * @return BindingDirection
	 */
	public String getAttBindingDirection() {
		return mBindingDirection;
	}

	/**
	 * Bottomを取得します<br>
	 * @return Bottom
	 */
	public double getAttBottom() {
		return mBottom;
	}

	/**
	 * Leftを取得します<br>
	 * @return Left
	 */
	public double getAttLeft() {
		return mLeft;
	}

	/**
	 * Rightを取得します<br>
	 * @return Right
	 */
	public double getAttRight() {
		return mRight;
	}

	/**
	 * Topを取得します<br>
	 * @return Top
	 */
	public double getAttTop() {
		return mTop;
	}

	/**
	 * ResourceUsageを取得します<br>
	 * @return ResourceUsage
	 */
	public String getAttResourceUsage() {
		return mResourceUsage;
	}

	/**
	 * BindingDirectionを設定します<br>
	 * @param BindingDirection 設定する値
	 */
	public void setAttBindingDirection(String BindingDirection) {
		// Stored as given; no check here restricts it to particular direction words.
		this.mBindingDirection = BindingDirection;
	}

	/**
	 * Bottomを設定します<br>
	 * @param Bottom 設定する値
	 */
	public void setAttBottom(double Bottom) {
		this.mBottom = Bottom;
	}

	/**
	 * Bottomを設定します<br>
	 * @param val 設定するString値
	 */
	public void setAttBottom(String val) {
		// Null or empty text leaves the previous value; "12" becomes 12.0, and non-numeric text
		// throws NumberFormatException. The Left, Right and Top String setters behave the same
		// way.
		if(val != null && val.length() != 0)
			mBottom = new Double(val).doubleValue();
	}

	/**
	 * Leftを設定します<br>
	 * @param Left 設定する値
	 */
	public void setAttLeft(double Left) {
		this.mLeft = Left;
	}

	/**
	 * Leftを設定します<br>
	 * @param val 設定するString値
	 */
	public void setAttLeft(String val) {
		if(val != null && val.length() != 0)
			mLeft = new Double(val).doubleValue();
	}


	/**
	 * Rightを設定します<br>
	 * @param Right 設定する値
	 */
	public void setAttRight(double Right) {
		this.mRight = Right;
	}

	/**
	 * Rightを設定します<br>
	 * @param val 設定するString値
	 */
	public void setAttRight(String val) {
		if(val != null && val.length() != 0)
			mRight = new Double(val).doubleValue();
	}


	/**
	 * Topを設定します<br>
	 * @param Top 設定する値
	 */
	public void setAttTop(double Top) {
		this.mTop = Top;
	}

	/**
	 * Topを設定します<br>
	 * @param val 設定するString値
	 */
	public void setAttTop(String val) {
		if(val != null && val.length() != 0)
			mTop = new Double(val).doubleValue();
	}

	/**
	 * ResourceUsageを設定します<br>
	 * @param ResourceUsage 設定する値
	 */
	public void setAttResourceUsage(String ResourceUsage) {
		this.mResourceUsage = ResourceUsage;
	}

	/**
	 * 属性値を設定します<br>
	 * @param name 属性名
	 *        val  属性値
	 */
	public void setAttribute(String name, String val) {


		// Only the two words go through toNormalString; the sides are handed the raw text for
		// parsing.
		if(name.equals(ATT_BINDINGDIRECTION)) {
			setAttBindingDirection(toNormalString(val));
		} else if(name.equals(ATT_BOTTOM)) {
			setAttBottom(val);
		} else if(name.equals(ATT_LEFT)) {
			setAttLeft(val);
		} else if(name.equals(ATT_RIGHT)) {
			setAttRight(val);
		} else if(name.equals(ATT_TOP)) {
			setAttTop(val);
		} else if(name.equals(ATT_RESOURCEUSAGE)) {
			setAttResourceUsage(toNormalString(val));
		}


	}

	/**
	 * 子ノードを設定します<br>
	 * @param elem 対象のElement<br>
	 */
	public boolean setChildNode(Element elem) throws ToImpJDFException {
		return false;
	}

	/**
	 * XML加工用のtxtドキュメントを作成します<br>
	 * @return XMLドキュメント
	 */
	public String makeTextDocument() throws ToImpJDFException {
		StringBuffer buf = new StringBuffer();

		buf.append("<" + NODE_LCPMARGIN);
		// Omitted while null, for example after clear().
		if(mBindingDirection != null) {
			buf.append(" " + ATT_BINDINGDIRECTION + "=\"" + toXMLString(mBindingDirection) + "\"");
		}
		// Sides are written in Double's default text form, so 12 appears as "12.0" and a side
		// never set appears as "0.0".
		buf.append(" " + ATT_BOTTOM + "=\"" + mBottom + "\"");
		buf.append(" " + ATT_LEFT + "=\"" + mLeft + "\"");
		buf.append(" " + ATT_RIGHT + "=\"" + mRight + "\"");
		buf.append(" " + ATT_TOP + "=\"" + mTop + "\"");
		if(mResourceUsage != null) {
			buf.append(" " + ATT_RESOURCEUSAGE + "=\"" + toXMLString(mResourceUsage) + "\"");
		}

		buf.append(">\n");
		buf.append("</" + NODE_LCPMARGIN + ">\n");

		return buf.toString();
	}
}
