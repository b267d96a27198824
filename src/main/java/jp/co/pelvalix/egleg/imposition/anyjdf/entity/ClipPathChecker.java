package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import java.awt.Polygon;
import java.awt.geom.Point2D;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.util.FileOperation;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.util.StrTo;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;

/**
 * Parses a clip path string into straight segments, checks that it is a single path that does not
 * intersect itself, and converts it to a polygon.
 */
public class ClipPathChecker
{
	private String mClipPathString = null;
	private List mClipPathArray = new ArrayList();
	private Polygon mPolygon = null;
	private boolean mSupported = true;
	private boolean mWasCheckedIntersects = false;
	private boolean mIntersects = false;
	private ToImpJDFException mException = null;


	/**
	 * Resets every cached result, but not mException or mIntersects.
	 */
	public void setClipPathStr(String str)
	{
		mClipPathString = str;
		mClipPathArray.clear();
		mPolygon = null;
		mWasCheckedIntersects = false;
		mSupported = true;
	}

	/**
	 * A null string counts as valid. Numbers build up until the next non-number token, which is
	 * treated as the operator for the tokens since the last one.
	 */
	public boolean isValidClipPath() throws ToImpJDFException
	{
		if ( mClipPathString == null )
		{
			return true;
		}

		mClipPathArray.clear();

		String[] strArray = StrTo.StrToStringArray(mClipPathString);
		ClipPath clipPath = null;
		int start = 0;
		boolean stopDisp = false;
		boolean checkRectOperator = false;
		for ( int i = 0; i < strArray.length; i++ )
		{
			if ( isNumber(strArray[i]) )
			{
				// none
			}
			else
			{
				try
				{
					// A rectangle seen earlier followed by any other operator makes the whole path
					// unsupported.
					if ( checkRectOperator )
					{
						mSupported = false;
						throw mException;
					}

					clipPath = new ClipPath(strArray, start, i);
				}
				catch( ToImpJDFException ise )
				{
					if ( checkRectOperator )
					{
						mSupported = false;
						throw mException;
					}

					// A rectangle error is deferred; it is raised only if another operator
					// follows.
					if ( ise.getErrorCode() == 10156 )
					{
						// a rectangle is accepted only as the last operator
						checkRectOperator = true;
						mException = ise;
						continue;
					}

					mException = ise;
					mSupported = false;
					throw ise;
				}
				catch( Exception e )
				{
					mSupported = false;
					mException = new ToImpJDFException(10152, " [NG] Something wrong with SourceClipPath.");
					throw mException;
				}

				if ( clipPath.isClosePathOperator() )
				{
					if ( stopDisp )
					{
						// A second h means more than one subpath. mSupported is not changed on
						// this path.
						throw new ToImpJDFException(10154, " [NG] SourceClipPath has multiple paths.");
					}
					stopDisp = true;
				}
				else
				{
					// Close operators add no point; only m and l segments are kept.
					mClipPathArray.add( clipPath );
				}
				start = i+1;
			}
		}

		mException = null;
		return true;
	}

	/**
	* Checks whether the clip path intersects itself.
	* If it does, the path is marked as unsupported and
	* a ToImpJDFException with error code 10152 is recorded.
	*/
	public boolean intersects()
	{
		if ( mClipPathArray == null )
		{
			return false;
		}

		// The result is cached until the clip string is replaced.
		if ( mWasCheckedIntersects )
		{
			return mIntersects;
		}
		mWasCheckedIntersects = true;

		if ( intersects(mClipPathArray) )
		{
			mIntersects = true;
			mSupported = false;
			mException = new ToImpJDFException(10152, " [NG] SourceClipPath is intersected.");
		}
		else
		{
			mIntersects = false;
		}

		return mIntersects;
	}

	public boolean isSupported()
	{
		return mSupported;
	}

	public String getErrorMessage()
	{
		if ( mException == null )
		{
			return "";
		}

		return mException.getErrorDetail();
	}

	/**
	* Writes the clip path points to a CSV file.
	*/
	public boolean makeCSVDocument(String url)
	{
		boolean result = false;
		byte[] bytes;
		// An empty or unparsed path writes no file and returns false.
		int size = mClipPathArray.size();
		if ( size <= 0 )
		{
			return false;
		}

		StringBuffer buff = new StringBuffer();

		ClipPath clipPath = null;
		for ( int i = 0; i < size; i++ )
		{
			clipPath = (ClipPath)mClipPathArray.get( i );

			buff.append( clipPath.makeCSVDocument() );
		}

		// Uses the platform default charset.
		bytes = buff.toString().getBytes();

		result = FileOperation.CreateFile(url, bytes, -1);

		return result;
	}



	/**
	 * Segment test for pt1-pt2 against pt3-pt4. A strict sign change on both cross products means
	 * a proper crossing; otherwise any cross product that rounds to 0 at 5 decimals (collinear or
	 * touching) also counts as intersecting.
	 */
	private static boolean intersects(Point2D.Double pt1, Point2D.Double pt2, Point2D.Double pt3, Point2D.Double pt4)
	{
		// 一応ラフチェック
		if(!Intersects_rough(pt1, pt2, pt3, pt4))
		{
			return false;
		}

		double tt1 = pt1.x - pt2.x;
		double tt2 = pt1.x - pt3.x;
		double tt3 = pt1.x - pt4.x;
		double tt4 = pt1.y - pt2.y;
		double tt5 = pt1.y - pt3.y;
		double tt6 = pt1.y - pt4.y;
		double tt7 = pt2.x - pt3.x;
		double tt8 = pt2.x - pt4.x;
		double tt9 = pt2.y - pt3.y;
		double tt10 = pt2.y - pt4.y;
		double tt11 = pt3.x - pt4.x;
		double tt12 = pt3.y - pt4.y;
		double tt13 = tt11 * tt5 + tt12 * -tt2;
		double tt14 = tt11 * tt9 + tt12 * -tt7;
		double tt15 = tt1 * -tt5 + tt4 * tt2;
		double tt16 = tt1 * -tt6 + tt4 * tt3;

		if (tt15 * tt16 < 0 && tt13 * tt14 < 0)
		{
			System.out.println( "line intersected:" + pt1.toString() + pt2.toString() + pt3.toString() + pt4.toString());
			return true;
		}

			// 自前チェック
			if ( transScale(tt13, 5) != 0 &&
					 transScale(tt14, 5) != 0 &&
					 transScale(tt15, 5) != 0 &&
					 transScale(tt16, 5) != 0 )
			{
		return false;
			}
			return true;
		}

		private static double transScale(double d, int scale) {
			 // Goes through String.valueOf so the rounding uses the decimal form that is printed.
			 BigDecimal bd = new BigDecimal(String.valueOf(d));
			 return bd.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
		}

	/**
	 * Bounding-box prefilter: returns false only when both x values, or both y values, of the
	 * second segment lie beyond one end of the first segment.
	 */
	private static boolean Intersects_rough(Point2D.Double pt1, Point2D.Double pt2, Point2D.Double pt3, Point2D.Double pt4)
	{
		// check for the x-axis
		if ( pt1.x >= pt2.x )
		{
			if ( ( ( pt1.x < pt3.x ) &&
					( pt1.x < pt4.x ) ) ||
				 ( ( pt2.x > pt3.x ) &&
					( pt2.x > pt4.x ) ) )
			{
				// It can regard this 2 lines is not intersected.
				return false;
			}
		}
		else
		{
			if ( ( ( pt2.x < pt3.x ) &&
					( pt2.x < pt4.x ) ) ||
				 ( ( pt1.x > pt3.x ) &&
					( pt1.x > pt4.x ) ) )
			{
				// It can regard this 2 lines is not intersected.
				return false;
			}
		}

		// check for the y-axis
		if ( pt1.y >= pt2.y )
		{
			if ( ( ( pt1.y < pt3.y ) &&
					( pt1.y < pt4.y ) ) ||
				 ( ( pt2.y > pt3.y ) &&
					( pt2.y > pt4.y ) ) )
			{
				// It can regard this 2 lines is not intersected.
				return false;
			}
		}
		else
		{
			if ( ( ( pt2.y < pt3.y ) &&
					( pt2.y < pt4.y ) ) ||
				 ( ( pt1.y > pt3.y ) &&
					( pt1.y > pt4.y ) ) )
			{
				// It can regard this 2 lines is not intersected.
				return false;
			}
		}

		return true;
	}


	private static boolean isNumber(String value)
	{
		boolean result = true;
		try
		{
			Double.parseDouble(value);
		}
		catch(Exception e)
		{
			result = false;
		}
		return result;
	}
	private static boolean intersects(List clipPathList)
	{
		int size = clipPathList.size();
		// A last point equal to the first already closes the path; the closing edge then stands
		// for the last segment.
		if ( size > 1 && ((ClipPath)clipPathList.get(size-1)).getPoint1().equals(((ClipPath)clipPathList.get(0)).getPoint1()) )
		{
			size--;
		}
		// With two or fewer points there are no non-adjacent segment pairs to test.
		if ( size <= 2 )
		{
			return false;
		}

		// [Memo]
		// The very origin[point1] of each cliping path
		// presents each position.
		Point2D.Double pt1 = null;
		Point2D.Double pt2 = null;
		Point2D.Double pt3 = null;
		Point2D.Double pt4 = null;
		ClipPath clipPath = null;
		for ( int i = 0; i < (size -1); i++ )
		{
			// get line
			clipPath = (ClipPath)clipPathList.get( i );
			pt1 =  clipPath.getPoint1();
			clipPath = (ClipPath)clipPathList.get( i+1 );
			pt2 = clipPath.getPoint1();

			// j starts at i+2 so that adjacent segments sharing an endpoint are skipped. The
			// segment j = size-1 is the closing edge back to the first point; it is adjacent to
			// the first segment, so it is skipped when i is 0.
			for ( int j = i+2 ; j < (i == 0 ? size -1 : size); j++ )
			{
				clipPath = (ClipPath)clipPathList.get( j );
				pt3 =  clipPath.getPoint1();
				clipPath = (ClipPath)clipPathList.get( (j+1) % size );
				pt4 = clipPath.getPoint1();
				if ( intersects(pt1, pt2, pt3, pt4) )
				{
					return true;
				}
			}
		}

		return false;
	}


	/**
	* Return the AWT polygon.
	*/
	public Polygon toPolygon()
	{
		if ( mPolygon != null )
		{
			return mPolygon;
		}

		if ( mClipPathArray.size() <= 0 )
		{
			try
			{
				// Parses the stored string on demand; errors are swallowed and lead to a null
				// result.
				isValidClipPath();
			}
			catch(Exception e)
			{
			}
		}

		if ( mClipPathArray.size() <= 0 )
		{
			return null;
		}

		mPolygon = new Polygon();
		Point2D.Double pt = null;
		List ptList = new ArrayList();
		// The minimums start at 0, so they only ever pick up negative coordinates.
		double minX = 0.0d;
		double minY = 0.0d;
		for ( int i = 0; i < mClipPathArray.size(); i++ )
		{
			pt = ((ClipPath)mClipPathArray.get(i)).getPoint1();
			ptList.add(pt);
			if ( pt.x < minX )
			{
				minX = pt.x;
			}
			if ( pt.y < minY )
			{
				minY = pt.y;
			}
		}

		Point2D.Double inPt = null;
		double margin = 10.0d;
		int ptListSize = ptList.size();
		for ( int i = 0; i < ptListSize; i++ )
		{
			inPt = (Point2D.Double)ptList.get(i);
			// The offset adds the minimum, e.g. x=-5 with minX=-5 and margin 10 gives 0; fractions
			// are truncated by the int cast.
			mPolygon.addPoint( (int)(inPt.x + minX + margin),
								(int)(inPt.y + minY + margin) );
		}

		return mPolygon;
	}

	/**
	* Return the AWT polygon.
	*/
	public Polygon toPolygon(String path)
	{
		// Replaces the path and drops the cached polygon. Unlike setClipPathStr, mSupported is
		// not reset.
		mClipPathString = path;
		mClipPathArray.clear();
		mPolygon = null;
		mWasCheckedIntersects = false;
		return toPolygon();
	}

	public static void main(String[] args)
{
}
}
