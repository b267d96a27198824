/*
 * Holds the page transformation matrix and trim of a CPC:PageInfo element. setAttribute routes the
 * PageGeometryCTM and PageTrim attribute strings to StrTo converters, and makeTextDocument writes
 * the stored values back as an element with no content, leaving out any that are null.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import java.awt.geom.Point2D;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.util.StrTo;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

public class CPCPageInfo extends XMLEntity
{
	/**
	 * Only the element name carries the CPC prefix; the attribute names below are matched and
	 * written without one.
	 */
	public static final String NODE_CPCPAGEINFO = "CPC:PageInfo";

	/** Attribute "PageGeometryCTM" */
	public final static String ATT_PAGEGEOMETRYCTM = "PageGeometryCTM";
	/** Attribute "PageTrim" */
	public final static String ATT_PAGETRIM = "PageTrim";


	/**
	 * Kept as parsed: makeTextDocument writes back as many values as this array holds.
	 */
	private double[] mPageGeometryCTM = null;
	private Point2D.Double mPageTrim = null;

	public CPCPageInfo()
	{
		super( NODE_CPCPAGEINFO, "" );
	}

	public void clear()
	{
		mPageGeometryCTM = null;
		mPageTrim = null;
	}

	/** Attribute "PageGeometryCTM" */
	public double[] getAttPageGeometryCTM()
	{
		return mPageGeometryCTM;
	}

	/** Attribute "PageTrim" */
	public Point2D.Double getAttPageTrim()
	{
		return mPageTrim;
	}

	/** Attribute "PageGeometryCTM" */
	public void setAttPageGeometryCTM(double[] value)
	{
		mPageGeometryCTM = value;
	}

	/** Attribute "PageGeometryCTM" */
	public void setAttPageGeometryCTM(String value)
	{
		double[] ary = StrTo.StrToDoubleArray(value);
		mPageGeometryCTM = ary;
	}

	/** Attribute "PageTrim" */
	public void setAttPageTrim(Point2D.Double value)
	{
		mPageTrim = value;
	}

	/** Attribute "PageTrim" */
	public void setAttPageTrim(String value)
	{
		Point2D.Double pt = StrTo.StrToPoint2DDouble(value);
		mPageTrim = pt;
	}

	/**
	 * Keys must match exactly; unknown keys, including prefixed ones such as "CPC:PageTrim", are
	 * ignored.
	 */
	public void setAttribute(String key, String value)
	{
		if ( key.equals(ATT_PAGEGEOMETRYCTM) )
		{
			setAttPageGeometryCTM(value);
		}
		else if ( key.equals(ATT_PAGETRIM) )
		{
			setAttPageTrim(value);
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

		buff.append( "<" + NODE_CPCPAGEINFO );

		if ( mPageGeometryCTM != null )
		{
			buff.append( " " + ATT_PAGEGEOMETRYCTM + "=\"" );
			// space separated values
			for ( int i = 0; i < mPageGeometryCTM.length; i++ )
			{
				if ( i > 0 )
				{
					buff.append( " " );
				}
				buff.append( mPageGeometryCTM[i] );
			}
			buff.append( "\"" );
		}
		if ( mPageTrim != null )
		{
			// Written as x then y, separated by one space.
			buff.append( " " + ATT_PAGETRIM + "=\"" +
							mPageTrim.x + " " + mPageTrim.y +
							"\"" );
		}

		buff.append( ">\n" );


		buff.append( "</" + NODE_CPCPAGEINFO + ">\n" );

		return buff.toString();
	}
}
