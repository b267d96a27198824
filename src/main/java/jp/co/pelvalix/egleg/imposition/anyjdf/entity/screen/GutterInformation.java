/*
 * Stores one gutter entry: its type word, an integer location, and white-margin and width values.
 * These are filled from XML attributes by setAttribute and written back as an empty element by
 * makeTextDocument. The class also implements TreeNode as a leaf with no parent and no children,
 * and toString supplies its text label. Each numeric field has a typed setter and a String setter;
 * the String form parses the text and leaves the field unchanged on null or empty input.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen;

import java.util.Enumeration;

import javax.swing.tree.TreeNode;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

/**
 * Impositionに出力するフラグエントリ<br>
 */
public class GutterInformation extends XMLEntity implements TreeNode {

	public final static String NODE_GUTTERINFORMATION = "scr:GutterInformation";
	public final static String ATT_GUTTERTYPE = "scr:GutterType";
	public final static String ATT_LOCATION = "scr:Location";
	public final static String ATT_WHITEMARGIN = "scr:WhiteMargin";
	public final static String ATT_WIDTH = "scr:Width";

	/**
	 * Gutterのタイプ<br>
	 */
	private String mGutterType = "";
	/**
	 * 配置<br>
	 */
	private int   mLocation = 0;
	/**
	 * 白フチ幅<br>
	 */
	private double mWhiteMargin = 0.0;
	/**
	 * サイズ<br>
	 */
	private double mWidth = 0.0;

	/**
	 * コンストラクタ
	 */
	public GutterInformation() {
		super(NODE_GUTTERINFORMATION, "");
	}

	/**
	 * clear
	 */
	public void clear() {
		// Only the type is nulled; the numbers keep their values and are still written.
		mGutterType = null;
	}

	/**
	 * GutterTypeを取得します<br>
	 * @return GutterType
	 */
	public String getAttGutterType() {
		return mGutterType;
	}

	/**
	 * Locationを取得します<br>
	 * @return Location
	 */
	public int getAttLocation() {
		return mLocation;
	}

	/**
	 * WhiteMarginを取得します<br>
	 * @return WhiteMargin
	 */
	public double getAttWhiteMargin() {
		return mWhiteMargin;
	}

	/**
	 * Widthを取得します<br>
	 * @return Width
	 */
	public double getAttWidth() {
		return mWidth;
	}

	/**
	 * GutterTypeを設定します<br>
	 * @param GutterType 設定する値
	 */
	public void setAttGutterType(String GutterType) {
		this.mGutterType = GutterType;
	}

	/**
	 * Locationを設定します<br>
	 * @param Location 設定する値
	 */
	public void setAttLocation(int Location) {
		this.mLocation = Location;
	}

	/**
	 * Locationを設定します<br>
	 * @param val 設定するString値
	 */
	public void setAttLocation(String val) {
		// Non-integer text such as "1.5" makes the Integer constructor throw
		// NumberFormatException.
		if(val != null && val.length() != 0)
			mLocation = new Integer(val).intValue();
	}

	/**
	 * WhiteMarginを設定します<br>
	 * @param WhiteMargin 設定する値
	 */
	public void setAttWhiteMargin(double WhiteMargin) {
		this.mWhiteMargin = WhiteMargin;
	}

	/**
	 * WhiteMarginを設定します<br>
	 * @param val 設定するString値
	 */
	public void setAttWhiteMargin(String val) {
		// Parsed with the Double constructor, so "3" becomes 3.0 and non-numeric text throws
		// NumberFormatException.
		if(val != null && val.length() != 0)
			mWhiteMargin = new Double(val).doubleValue();
	}

	/**
	 * Widthを設定します<br>
	 * @param Width 設定する値
	 */
	public void setAttWidth(double Width) {
		this.mWidth = Width;
	}

	/**
	 * Widthを設定します<br>
	 * @param val 設定するString値
	 */
	public void setAttWidth(String val) {
		if(val != null && val.length() != 0)
			mWidth = new Double(val).doubleValue();
	}

	/**
	 * 属性値を設定します<br>
	 * @param name 属性名
	 *        val  属性値
	 */
	public void setAttribute(String name, String val) {
		// Only the gutter type passes through toNormalString; the three numbers are parsed
		// straight from the raw text.
		if(name.equals(ATT_GUTTERTYPE)) {
			setAttGutterType(toNormalString(val));
		}
		else if(name.equals(ATT_LOCATION)) {
			setAttLocation(val);
		}
		else if(name.equals(ATT_WHITEMARGIN)) {
			setAttWhiteMargin(val);
		}
		else if(name.equals(ATT_WIDTH)) {
			setAttWidth(val);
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

		buf.append("<" + NODE_GUTTERINFORMATION);
		if(mGutterType != null)
			buf.append(" " + ATT_GUTTERTYPE + "=\"" + toXMLString(mGutterType) + "\"");
		// The numbers are always written in Java's default text form, e.g. width 5 becomes "5.0"
		// and location 2 becomes "2".
		buf.append(" " +ATT_LOCATION + "=\"" + mLocation + "\"");
		buf.append(" " +ATT_WHITEMARGIN + "=\"" + mWhiteMargin + "\"");
		buf.append(" " +ATT_WIDTH + "=\"" + mWidth + "\"");
		buf.append(">\n");
		buf.append("</" + NODE_GUTTERINFORMATION + ">\n");

		return buf.toString();
	}

	/**
	 * Leaf node: no children may be added, and children() gives null rather than an empty
	 * enumeration.
	 */
	public int getChildCount()		{
		return 0;
	}
	public  boolean  getAllowsChildren()	{
		return false;
	}
	public  boolean   isLeaf()	{
		return true;
	}
	public  Enumeration  children()	{
		return null;
	}
	/**
	 * No parent link is kept, so the node always reports itself as a root.
	 */
	public  TreeNode   getParent()	{
		return null;
	}
	public  TreeNode   getChildAt(int childIndex)	{
		return null;
	}
	public  int   getIndex(TreeNode node)	{
		return -1;
	}

	/**
	 * Builds a label such as "ガターインフォメーション[Location=2, Type=Vertical]"; a cleared type shows as
	 * null.
	 */
	public String toString()		{
		String	str = "ガターインフォメーション[Location=";
		str += mLocation;
		str += ", Type=";
		str += mGutterType;
		str +="]";
		return str;
	}
}
