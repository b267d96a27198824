/*
 * Parses one operator of a PDF-style path string, together with the numeric operands that come
 * before it, and can write its points back as CSV lines. ClipPathChecker splits the string into
 * tokens and builds one ClipPath per operator token, passing where that operator's operands start.
 * Only m, l and h construct successfully; curves, rectangles and unknown tokens end in a
 * ToImpJDFException whose code tells them apart.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import java.awt.geom.Point2D;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;

/**
* Class for ClipPath
*/
public class ClipPath
{
	public final static String OP_M = "m";
	public final static String OP_L = "l";
	public final static String OP_C = "c";
	public final static String OP_V = "v";
	public final static String OP_Y = "y";
	public final static String OP_H = "h";
	public final static String OP_RE = "re";


	/**
	 * Points default to (0, 0) and the size to -1.0, so slots an operator does not read keep these
	 * values; for h every point stays at (0, 0).
	 */
	private String mOperator = "";
	private Point2D.Double mPt1 = new Point2D.Double();
	private Point2D.Double mPt2 = new Point2D.Double();
	private Point2D.Double mPt3 = new Point2D.Double();
	private double mWidth = -1.0d;
	private double mHeight = -1.0d;
	/**
	 * Operands are read from startIndex upward; too few tokens throw
	 * ArrayIndexOutOfBoundsException, which the last catch turns into code 10152. For example,
	 * tokens {"10", "20", "m"} with start 0 and end 2 give point1 (10, 20).
	 */
	public ClipPath(String[] strArray, int startIndex, int endIndex)
		throws ToImpJDFException
	{
		try
		{
			mOperator = strArray[endIndex];

			if ( OP_M.equals(mOperator) )
			{
				mPt1.x = (new Double(strArray[startIndex])).doubleValue();
				mPt1.y = (new Double(strArray[startIndex+1])).doubleValue();
			}
			else if ( OP_L.equals(mOperator) )
			{
				mPt1.x = (new Double(strArray[startIndex])).doubleValue();
				mPt1.y = (new Double(strArray[startIndex+1])).doubleValue();
			}
			else if ( OP_C.equals(mOperator) )
			{
				mPt1.x = (new Double(strArray[startIndex])).doubleValue();
				mPt1.y = (new Double(strArray[startIndex+1])).doubleValue();
				mPt2.x = (new Double(strArray[startIndex+2])).doubleValue();
				mPt2.y = (new Double(strArray[startIndex+3])).doubleValue();
				mPt3.x = (new Double(strArray[startIndex+4])).doubleValue();
				mPt3.y = (new Double(strArray[startIndex+5])).doubleValue();
				// Curve operands are parsed first, so a malformed number reports 10152 instead of
				// the curve code 10153.
				throw new ToImpJDFException(10153, " [NG] SourceClipPath include bezier operator.");
			}
			else if ( OP_V.equals(mOperator) )
			{
				mPt2.x = (new Double(strArray[startIndex])).doubleValue();
				mPt2.y = (new Double(strArray[startIndex+1])).doubleValue();
				mPt3.x = (new Double(strArray[startIndex+2])).doubleValue();
				mPt3.y = (new Double(strArray[startIndex+3])).doubleValue();
				throw new ToImpJDFException(10153, " [NG] SourceClipPath include bezier operator.");
			}
			else if ( OP_Y.equals(mOperator) )
			{
				mPt1.x = (new Double(strArray[startIndex])).doubleValue();
				mPt1.y = (new Double(strArray[startIndex+1])).doubleValue();
				mPt3.x = (new Double(strArray[startIndex+2])).doubleValue();
				mPt3.y = (new Double(strArray[startIndex+3])).doubleValue();
				throw new ToImpJDFException(10153, " [NG] SourceClipPath include bezier operator.");
			}
			else if ( OP_H.equals(mOperator) )
			{
				// none
			}
			else if ( OP_RE.equals(mOperator) )
			{
				mPt1.x = (new Double(strArray[startIndex])).doubleValue();
				mPt1.y = (new Double(strArray[startIndex+1])).doubleValue();
				mWidth = (new Double(strArray[startIndex+2])).doubleValue();
				mHeight = (new Double(strArray[startIndex+3])).doubleValue();
				// Code 10156 is kept apart from 10152 because ClipPathChecker accepts a rectangle
				// when it is the last operator.
				throw new ToImpJDFException(10156, " [NG] SourceClipPath include rectangle path operator.");
			}
			else
			{
				throw new ToImpJDFException(10152, " [NG] Something wrong with SourceClipPath.");
			}
		}
		catch( ToImpJDFException ise )
		{
			// Rethrown unchanged so the code set above, such as 10156, reaches the caller.
			System.out.println( "catch ServiceImplException" );
			throw ise;
		}
		catch( Exception e )
		{
// Number format and index errors raised while reading operands end here as 10152.
System.out.println( "Catch Exception"  );
			throw new ToImpJDFException(10152, " [NG] Something wrong with SourceClipPath.");
		}
	}

	/**
	* @return  true if it is "h"
	*/
	public boolean isClosePathOperator()
	{
		if ( OP_H.equals(mOperator) )
		{
			return true;
		}
		return false;
	}

	/**
	* @return  the point
	*/
	public Point2D.Double getPoint1()
	{
		return mPt1;
	}

	/**
	* @return  the point
	*/
	public Point2D.Double getPoint2()
	{
		return mPt2;
	}

	public boolean intersects(ClipPath cp)
	{
		boolean result = false;

		return result;
	}

	/**
	 * Returns one CRLF-ended line per point, or an empty string for h.
	 */
	public String makeCSVDocument()
	{
		String result = "";

		if ( OP_M.equals(mOperator) )
		{
			result += (mPt1.x + ", " + mPt1.y + "\r\n");
		}
		else if ( OP_L.equals(mOperator) )
		{
			result += (mPt1.x + ", " + mPt1.y + "\r\n");
		}
		else if ( OP_C.equals(mOperator) )
		{
			result += (mPt1.x + ", " + mPt1.y + ", " +
						mPt2.x + ", " + mPt2.y + ", " +
						mPt3.x + ", " + mPt3.y + ", " +
						"m" + "\r\n");
		}
		else if ( OP_V.equals(mOperator) )
		{
			result += (mPt2.x + ", " + mPt2.y + ", " +
						mPt3.x + ", " + mPt3.y + ", " +
						"v" + "\r\n");
		}
		else if ( OP_Y.equals(mOperator) )
		{
			result += (mPt1.x + ", " + mPt1.y + ", " +
						mPt3.x + ", " + mPt3.y + ", " +
						"y" + "\r\n");
		}
		else if ( OP_H.equals(mOperator) )
		{
			// none
		}
		else if ( OP_RE.equals(mOperator) )
		{
			result += (mPt1.x + ", " + mPt1.y + "\r\n");	// p0
			// mPt1.x + mWidth is added as doubles before the string is joined, so a rectangle at
			// (0, 0) sized 10 by 5 gives corners (0, 0), (10, 0), (10, 5), (0, 5).
			result += (mPt1.x + mWidth + ", " + mPt1.y + "\r\n");	// p1
			result += (mPt1.x + mWidth + ", " + (mPt1.y + mHeight) + "\r\n");	// p2
			result += (mPt1.x + ", " + (mPt1.y + mHeight) + "\r\n");	// p3
		}

		return result;
	}

	public static void main(String[] args)
	{
	}
}
