/*
 * Holds the attributes of one Media element: sheet dimension, media type, center offset, and
 * gripper direction and width. setAttribute fills them from XML attribute strings, and
 * makeTextDocument writes them back as an empty Media element. Dimension and center offset strings
 * are parsed into points by StrTo. getGripperArea combines dimension, direction and width into the
 * rectangle the gripper covers. Side and PartIDKeys have only setters and getters: setAttribute
 * does not read them and makeTextDocument does not write them.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.util.StrTo;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

/**
 * セグメントオブジェクトに必要なMediaNodeを管理するクラス
 */
public class Media extends XMLEntity {
    
    /**
     * Passed to XMLEntity by the constructor; makeTextDocument writes the tag name literally.
     */
    public final static String NODE_MEDIA = "Media";
    
    public final static String ATT_DIMENSION = "Dimension";
    public final static String ATT_MEDIATYPE = "MediaType";
    public final static String ATT_SIDE = "Side";
    public final static String ATT_PARTIDKEYS = "PartIDKeys";
    /**
     * setAttribute compares keys exactly, so the scr: prefix must be part of the attribute name as
     * given.
     */
    public final static String ATT_CENTEROFFSET = "scr:CenterOffset";
    public final static String ATT_GRIPPERDIRECTION = "scr:GripperDirection";
    public final static String ATT_GRIPPERWIDTH = "scr:GripperWidth";
    
    /** サイズ(Double型) */
    private Point2D.Double mDimension = null;
    
    /** メディアタイプ */
    private String mMediaType = null;
    
    /** 未使用 パートID */
    private String mPartIDKeys = null;
    
    /** 未使用 */
    private String mSide = null;
    
    /** 移動座標 */
    private Point2D.Double mCenterOffset = null;
    
    /** 爪位置による、加工方向。("Top","Bottom","Right","Left"とりうる値) */
    private String mGripperDirection = null;
    
    /** 爪の幅 */
    private double mGripperWidth = -1;
    
    public Media() {
        super(NODE_MEDIA, "");
    }
    
    /**
     * クリア
     */
    public void clear() {
        mDimension = null;
        mMediaType = null;
        mPartIDKeys = null;
        mSide = null;
        mCenterOffset = null;
        mGripperDirection = null;
        // -1 restores the unset state, which makeTextDocument leaves out.
        mGripperWidth = -1;
    }

    /**
     * Dimension取得
     * @return Dimension
     */
    public Point2D.Double getAttDimension() {
        return mDimension;
    }

    /**
     * MediaType取得
     * @return MediaType
     */
    public String getAttMediaType() {
        return mMediaType;
    }
    
    /**
     * Side取得
     * @return Side
     */
    public String getAttSide() {
        return mSide;
    }

    /**
     * PartIDKeys取得
     * @return PartIDKeys
     */
    public String getAttPartIDKeys() {
        return mPartIDKeys;
    }
    
    /**
     * 移動座標取得
     * @return 移動座標
     */
    public Point2D.Double getAttCenterOffset() {
        return mCenterOffset;
    }
    
    /**
     * 爪位置(GripperDirection)取得
     * @return 爪位置(GripperDirection)
     */
    public String getAttGripperDirection() {
        return mGripperDirection;
    }
    
    /**
     * 爪の大きさ/幅取得
     * @return 爪の幅サイズ
     */
    public double getAttGripperWidth() {
        return mGripperWidth;
    }
    
    /**
     * @return 爪エリア
     */
    public Rectangle2D.Double getGripperArea() {
        // Uses sheet coordinates with the origin at 0,0 and y growing toward Bottom; e.g.
        // dimension 1000 x 700 with width 30 gives, for Bottom, x 0, y 670, width 1000, height 30,
        // and for Right, x 970, y 0, width 30, height 700. Matching is case-sensitive, and any
        // other direction leaves the all-zero rectangle. Direction and dimension must be set, or a
        // NullPointerException is thrown.
        Rectangle2D.Double area = new Rectangle2D.Double(0,0,0,0);
        if(mGripperDirection.equals("Bottom")) {
            area.x = 0;
            area.width = mDimension.x;
            area.y = mDimension.y - mGripperWidth;
            area.height = mGripperWidth;
        } else if(mGripperDirection.equals("Top")) {
            area.x = 0;
            area.width = mDimension.x;
            area.y = 0;
            area.height = mGripperWidth;
        } else if(mGripperDirection.equals("Left")) {
            area.x = 0;
            area.width = mGripperWidth;
            area.y = 0;
            area.height = mDimension.y;
        } else if(mGripperDirection.equals("Right")) {
            area.x = mDimension.x -mGripperWidth;
            area.width = mGripperWidth;
            area.y = 0;
            area.height = mDimension.y;
        }
        return area;
    }

    /**
     * @param dimension セットする dimension
     */
    public void setAttDimension(Point2D.Double dimension) {
        mDimension = dimension;
    }
    
    /**
     * @param dimension セットする dimension
     */
    public void setAttDimension(String dimension) {
        // setAttribute uses these String overloads while XML is read; the Point2D overloads store
        // a value that has already been built.
        mDimension = StrTo.StrToPoint2DDouble(dimension);
    }

    /**
     * MediaType設定
     * @param mediaType MediaType
     */
    public void setAttMediaType(String mediaType) {
        mMediaType = mediaType;
    }
    
    /**
     * PartIDKeys設定
     * @param partIDKeys PartIDKeys
     */
    public void setAttPartIDKeys(String partIDKeys) {
        mPartIDKeys = partIDKeys;
    }
    
    /**
     * Side設定
     * @param side Side
     */
    public void setAttSide(String side) {
        mSide = side;
    }
    
    /**
     * 移動座標設定
     * @param coPoint 移動座標
     */
    public void setAttCenterOffset(Point2D.Double coPoint) {
        mCenterOffset = coPoint;
    }
    
    /**
     * 移動座標設定
     * @param offset 移動座標
     */
    public void setAttCenterOffset(String offset) {
        mCenterOffset = StrTo.StrToPoint2DDouble(offset);
    }

    /**
     * 爪位置(GripperDirection)設定
     * @param gripperDirection 爪位置
     */
    public void setAttGripperDirection(String gripperDirection) {
        mGripperDirection = gripperDirection;
    }
    
    /**
     * 爪の大きさ/幅設定
     * @param gripperWidth 爪の幅/大きさ
     */
    public void setAttGripperWidth(double gripperWidth) {
        mGripperWidth = gripperWidth;
    }
    
    /**
     * 爪の大きさ/幅設定
     * @param gripperWidth 爪の幅/大きさ
     */
    public void setAttGripperWidth(String gripperWidth) {
        // A null or empty string keeps the current width, including the -1 unset value.
        if ((gripperWidth == null) || (gripperWidth.length()==0)) {
            return;
        }
        // Any other text is parsed as a double, so a non-numeric value throws
        // NumberFormatException.
        mGripperWidth = new Double(gripperWidth).doubleValue();
    }
    
    /* (非 Javadoc)
     *  @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#setAttribute(java.lang.String, java.lang.String)
     */
    public void setAttribute(String key, String value) {       
        // Keys are matched exactly, and any other key, Side and PartIDKeys included, is ignored;
        // key must not be null.
        if(key.equals(ATT_DIMENSION)) {
            setAttDimension(value);
        } else if(key.equals(ATT_MEDIATYPE)) {
            setAttMediaType(value);
        } else if(key.equals(ATT_CENTEROFFSET)) {
            setAttCenterOffset(value);
        } else if(key.equals(ATT_GRIPPERDIRECTION)) {
            setAttGripperDirection(value);
        } else if (key.equals(ATT_GRIPPERWIDTH)) {
            setAttGripperWidth(value);
        }
    }

    /* (非 Javadoc)
     *  @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#setChildNode(org.w3c.dom.Element)
     */
    public boolean setChildNode(Element impElement)
            throws ToImpJDFException {
        // EMPTY
        return false;
    }
    
	
    /* (非 Javadoc)
     *  @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#makeTextDocument()
     */
	public String makeTextDocument() throws ToImpJDFException {
            StringBuffer text = new StringBuffer();
            
            // Only attributes that hold a value are written; the doubles print in Java form, e.g.
            // a 1000 x 700 point gives Dimension="1000.0 700.0".
            text.append("<Media");
            
            if (mDimension != null) {
                text.append(" " + ATT_DIMENSION + "=\"" + mDimension.x + " " + mDimension.y +"\"" );
            }
            if (mMediaType != null) {
                text.append(" " + ATT_MEDIATYPE + "=\"" + mMediaType +"\"");
            }
            if (mCenterOffset != null) {
                text.append(" " + ATT_CENTEROFFSET + "=\"" + mCenterOffset.x + " " + mCenterOffset.y + "\"");
            }
            if (mGripperDirection != null) {
                text.append(" " + ATT_GRIPPERDIRECTION + "=\"" + mGripperDirection +"\"");
            }
            // A width of zero is written; only negative values, such as the -1 default, are left
            // out.
            if (mGripperWidth >= 0) {
                text.append(" " + ATT_GRIPPERWIDTH + "=\"" + mGripperWidth +"\"");
            }
            
            // The element has no content, so the opening tag is followed at once by the closing
            // tag.
            text.append(">\n");
            text.append("</Media>\n");
            
            return text.toString();
	}
}
