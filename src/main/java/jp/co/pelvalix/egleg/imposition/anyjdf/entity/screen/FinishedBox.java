/*
 * Holds the placement settings of a finished box as four attributes: a locating target, an offset,
 * and horizontal and vertical position words. They are read from XML through setAttribute and
 * written back by makeTextDocument. The position words are the shared state. getOrigin and
 * setOrigin translate them to and from the integer codes TOP to RIGHT, and getPaperArea uses them
 * to place an area of a given size inside a paper rectangle. clear() nulls every field, after
 * which makeTextDocument omits all four attributes.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.util.StrTo;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

/**
 * Impositionに出力するフラグエントリ<br>
 */
public class FinishedBox extends XMLEntity {

	/**
	 * Attribute names are matched exactly, prefix included, so "PositionX" without "scr:" is
	 * ignored by setAttribute.
	 */
	public final static String NODE_FINISHEDBOX = "scr:FinishedBox";
	public final static String ATT_LOCATINGTARGET = "scr:LocatingTarget";
	public final static String ATT_OFFSET = "scr:Offset";
	public final static String ATT_POSITIONX = "scr:PositionX";
	public final static String ATT_POSITIONY = "scr:PositionY";

	/**
	 * Yのpositionを上寄せにするためのオフセット指定
	 */
	public static final int TOP = 0;
	/**
	 * Yのpositionを下寄せにするためのオフセット指定
	 */
	public static final int BOTTOM = 1;
	/**
	 * positionを中央にするためのオフセット指定
	 */
	public static final int CENTER = 2;
	/**
	 * Xのpositionを左寄せにするためのオフセット指定
	 */
	public static final int LEFT = 3;
	/**
	 * Xのpositionを右寄せにするためのオフセット指定
	 */
	public static final int RIGHT = 4;

	/**
	 * Finished Boxの位置指定<br>
	 */
	private String mLocatingTarget = "";
	/**
	 * 原点選定<br>
	 */
	private Point2D.Double mOffset = new Point2D.Double();

	/**
	 * Expected to hold "Left", "Center" or "Right" for X and "Top", "Center" or "Bottom" for Y;
	 * other text is kept but matches no branch below.
	 */
	private String mPositionX = "";
	private String mPositionY = "";


	/**
	 * コンストラクタ
	 */
	public FinishedBox() {
		super(NODE_FINISHEDBOX, "");
	}

	/**
	 * clear
	 */
	public void clear() {
		mLocatingTarget = null;
		mOffset = null;
		mPositionX = null;
		mPositionY = null;
	}

	/**
	 * LocatingTargetを取得します<br>
	 * @return LocatingTarget
	 */
	public String getAttLocatingTarget() {
		return mLocatingTarget;
	}

	/**
	 * Offsetを取得します<br>
	 * @return Offset
	 */
	public Point2D.Double getAttOffset() {
		return mOffset;
	}

	/**
	 * PositionXを取得します<br>
	 * @return PositionX
	 */
	public String getAttPositionX() {
		return mPositionX;
	}

	/**
	 * PositionYを取得します<br>
	 * @return PositionY
	 */
	public String getAttPositionY() {
		return mPositionY;
	}

	/**
	 * FinishedBoxのpositionの基準点を取得します<br>
	 * @return 基準点
	 */
	public Point getOrigin()	{
		// Both axes start at CENTER, so an empty, "Center" or unrecognised word yields CENTER; for
		// example "Left" and "" give (3, 2).
		Point	place = new Point(CENTER, CENTER);
		if(mPositionX.equals("Left"))
			place.x = LEFT;
		else if(mPositionX.equals("Right"))
			place.x = RIGHT;
		if(mPositionY.equals("Top"))
			place.y = TOP;
		else if(mPositionY.equals("Bottom"))
			place.y = BOTTOM;

		return place;
	}

	/**
	 * FinishedBoxの位置のエリアを取得します<br>
	 * @return エリア
	 */
	public Rectangle2D.Double getPaperArea(Rectangle2D.Double papersize, Rectangle2D.Double areasize)	{
		// Returns null when either rectangle is null; otherwise returns an area-sized rectangle
		// whose corner is aligned inside the paper according to the position words.
		Rectangle2D.Double	space;
		if(papersize == null || areasize == null)
			space = null;
		else	{
			// The corner starts at (0, 0), so an axis whose word is none of the three leaves that
			// coordinate at 0 rather than at the paper's edge.
			space = new Rectangle2D.Double(0.0, 0.0, areasize.width, areasize.height);
			// With paper x 10, width 100 and area width 40: Left gives 10, Center gives 10 + 60 /
			// 2 = 40, and Right gives 10 + 100 - 40 = 70.
			if(mPositionX.equals("Left"))
				space.x = papersize.x;
			else if(mPositionX.equals("Center"))
				space.x = papersize.x + (papersize.width - areasize.width) / 2.0;
			else if(mPositionX.equals("Right"))
				space.x = papersize.x + papersize.width - areasize.width ;
			if(mPositionY.equals("Top"))
				space.y = papersize.y;
			else if(mPositionY.equals("Center"))
				space.y = papersize.y + (papersize.height - areasize.height) / 2.0;
			else if(mPositionY.equals("Bottom"))
				space.y = papersize.y + papersize.height - areasize.height ;

		}
		return space;
	}

	/**
	 * LocatingTargetを設定します<br>
	 * @param LocatingTarget 設定する値
	 */
	public void setAttLocatingTarget(String LocatingTarget) {
		this.mLocatingTarget = LocatingTarget;
	}

	/**
	 * Offsetを設定します<br>
	 * @param Offset 設定する値
	 */
	public void setAttOffset(Point2D.Double Offset) {
		this.mOffset = Offset;
	}

	/**
	 * Offsetを設定します<br>
	 * @param val 設定するString値
	 */
	public void setAttOffset(String val) {
		// Parsing the text into a point is left to StrTo; whatever it returns, null included,
		// replaces the current offset.
		mOffset = StrTo.StrToPoint2DDouble(val);
	}

	/**
	 * PositionXを設定します<br>
	 * @param PositionX 設定する値
	 */
	public void setAttPositionX(String PositionX) {
		this.mPositionX = PositionX;
	}

	/**
	 * PositionYを設定します<br>
	 * @param PositionY 設定する値
	 */
	public void setAttPositionY(String PositionY) {
		this.mPositionY = PositionY;
	}

	/**
	 * ORIGINを設定します<br>
	 * @param ORIGIN 設定する値
	 */
	public void setOrigin(Point ORIGIN) {

		// Codes are checked per axis: X only against LEFT, CENTER and RIGHT, and Y only against
		// TOP, CENTER and BOTTOM. A code outside those sets leaves that word unchanged, as when x
		// is TOP.
		if( ORIGIN.x == LEFT)
			this.mPositionX = "Left";
		else if( ORIGIN.x == CENTER)
			this.mPositionX = "Center";
		else if( ORIGIN.x == RIGHT)
			this.mPositionX = "Right";

		if( ORIGIN.y == TOP)
			this.mPositionY = "Top";
		else if( ORIGIN.y == CENTER)
			this.mPositionY = "Center";
		else if( ORIGIN.y == BOTTOM)
			this.mPositionY = "Bottom";
	}

	/**
	 * 属性値を設定します<br>
	 * @param name 属性名
	 *        val  属性値
	 */
	public void setAttribute(String name, String val) {
		// Unknown attribute names fall through with no effect; only the position words pass
		// through toNormalString before being stored.
		if(name.equals(ATT_LOCATINGTARGET)) {
			setAttLocatingTarget(val);
		} else if(name.equals(ATT_OFFSET)) {
			setAttOffset(val);
		} else if(name.equals(ATT_POSITIONX)) {
			setAttPositionX(toNormalString(val));
		} else if(name.equals(ATT_POSITIONY)) {
			setAttPositionY(toNormalString(val));
		}
	}

	/**
	 * 子ノードを設定します<br>
	 * @param elem 対象のElement<br>
	 */
	public boolean setChildNode(Element elem) throws ToImpJDFException {
		// The element takes no child nodes, so every child element is declined.
		return false;
	}

	/**
	 * XML加工用のtxtドキュメントを作成します<br>
	 * @return XMLドキュメント
	 */
	public String makeTextDocument() throws ToImpJDFException {
		StringBuffer buf = new StringBuffer();

		// Writes an empty element with start and end tags; the offset comes out as "x y" in Double
		// text form, e.g. "1.5 0.0".
		buf.append("<" + NODE_FINISHEDBOX);

		// Each attribute is written only when its field is non-null; the locating target is
		// written as stored, while the position words go through toXMLString.
		if(mLocatingTarget != null)
			buf.append(" " + ATT_LOCATINGTARGET + "=\"" + mLocatingTarget + "\"");
		if(mOffset != null)
			buf.append(" " + ATT_OFFSET + "=\"" + mOffset.x + " " + mOffset.y + "\"");
		if(mPositionX != null)
			buf.append(" " + ATT_POSITIONX + "=\"" + toXMLString(mPositionX) + "\"");
		if(mPositionY != null)
			buf.append(" " + ATT_POSITIONY + "=\"" + toXMLString(mPositionY) + "\"");

		buf.append(">\n");
		buf.append("</" + NODE_FINISHEDBOX + ">\n");

		return buf.toString();
	}
}
