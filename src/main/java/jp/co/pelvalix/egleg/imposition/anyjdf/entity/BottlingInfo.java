/*
 * Holds the center point and rotation angle of a scr:BottlingInfo element. setAttribute fills them
 * from attribute strings, and makeTextDocument writes them back as an element with no content.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import java.awt.geom.Point2D;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.util.StrTo;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

/**
* Class for BottlingInfo
*/
public class BottlingInfo extends XMLEntity
{
	public static final String NODE_BOTTLINGINFO = "scr:BottlingInfo";

	/** Attribute "Center" */
	public final static String ATT_CENTER = "scr:Center";
	/** Attribute "RotateDeg" */
	public final static String ATT_ROTATEDEG = "scr:RotateDeg";


	private Point2D.Double mCenter = null;
	/**
	 * -1.0 marks an unset rotation, yet it is still written out, because makeTextDocument never
	 * skips RotateDeg.
	 */
	private double mRotateDeg = -1.0d;

	public BottlingInfo()
	{
		super( NODE_BOTTLINGINFO, "" );
	}

	/**
	 * Only the center is reset; the rotation keeps its current value.
	 */
	public void clear()
	{
		mCenter = null;
	}

	/** Attribute "Center" */
	public Point2D.Double getAttCenter()
	{
		return mCenter;
	}

	/** Attribute "RotateDeg" */
	public double getAttRotateDeg()
	{
		return mRotateDeg;
	}

	/** Attribute "Center" */
	public void setAttCenter(Point2D.Double value)
	{
		mCenter = value;
	}

	/** Attribute "Center" */
	public void setAttCenter(String value)
	{
		Point2D.Double pt = StrTo.StrToPoint2DDouble(value);
		mCenter = pt;
	}

	/** Attribute "RotateDeg" */
	public void setAttRotateDeg(double value)
	{
		mRotateDeg = value;
	}

	/** Attribute "RotateDeg" */
	public void setAttRotateDeg(String value)
	{
		// A null or empty string leaves the previous angle unchanged; text that is not a number
		// makes the Double constructor throw NumberFormatException.
		if ( (value != null) && (value.length() != 0) )
		{
			mRotateDeg = (new Double(value)).doubleValue();
		}
	}

	public void setAttribute(String key, String value)
	{
		// Keys are compared exactly, prefix included, so "scr:Center" matches while "Center" is
		// ignored like any other unknown key.
		if ( key.equals(ATT_CENTER) )
		{
			setAttCenter(value);
		}
		else if ( key.equals(ATT_ROTATEDEG) )
		{
			setAttRotateDeg(value);
		}
	}

	public boolean setChildNode(Element element) throws ToImpJDFException
	{
		return false;
	}

	/**
	* Return the xml document text in the Node
	*/
	public String makeTextDocument() throws ToImpJDFException
	{
		StringBuffer buff = new StringBuffer();

		buff.append( "<" + NODE_BOTTLINGINFO );

		if ( mCenter != null )
		{
			// Written as x and y joined by a space, e.g. a center of (10, 20.5) gives
			// scr:Center="10.0 20.5".
			buff.append( " " + ATT_CENTER + "=\"" +
							mCenter.x + " " + mCenter.y +
							"\"" );
		}

		buff.append( " " + ATT_ROTATEDEG + "=\"" + mRotateDeg + "\"" );

		buff.append( ">\n" );


		buff.append( "</" + NODE_BOTTLINGINFO + ">\n" );

		return buff.toString();
	}
}
