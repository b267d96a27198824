/*
 * Parses whitespace-separated text into numbers, AWT points and rectangles, numeric and string
 * arrays, and Calendar values, and turns Date or Calendar values back into dash-separated date
 * text. Apart from the three scalar converters, the parsers split their input with StringTokenizer
 * and return null for null or empty input. The point, rectangle and fixed-length array parsers
 * also return null when the token count is wrong, while a token that is not a number throws
 * NumberFormatException out of the call. All methods are static and share no state, and StrToDate
 * can read back the text that DateToStr writes.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.common.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 変換ユーティリティ
 */
public class StrTo
{
	/**
	 * int型に変換する。
	 */
	public static int StrToInt(String a_str)
	{
		// Integer.valueOf accepts only an optional sign and decimal digits, so surrounding spaces,
		// a decimal point or null throw NumberFormatException; callers must pass a trimmed integer
		// string.
		return (Integer.valueOf(a_str)).intValue();
	}
	
	/**
	 * double型に変換する。
	 */
	public static double StrToDouble(String a_str)
	{
		// Double.valueOf trims whitespace and accepts forms such as "1e3" or "NaN"; null throws
		// NullPointerException and other text throws NumberFormatException.
		return (Double.valueOf(a_str)).doubleValue();
	}
	
	/**
	 * boolean型に変換する。
	 */
	public static boolean StrToBoolean(String a_str)
	{
		// This call never fails: only "true" in any letter case gives true, while null, empty, "1"
		// or "yes" give false.
		return (Boolean.valueOf(a_str)).booleanValue();
	}
	
	/**
	 * Point型に変換する。
	 * <p>
	 * 与えられたString型の引数をjava.awt.Point型に変換する。
	 * 引数は座標値を半角空白で区切った文字列でなければない。
	 * @param a_str 変換する文字列
	 * @return 変換されたPoint型オブジェクト。失敗した場合はnull。
	 */
	static public java.awt.Point StrToPoint(String a_str)
	{
		// Whitespace-only input passes this check but yields no tokens, so the count test below
		// returns null for it too.
		if ( (a_str == null) || (a_str.length() == 0 ) ) return (null);
		
		java.awt.Point ret = new java.awt.Point();
		String token;
		int cnt = 0;

		// The default tokenizer splits on spaces, tabs and line breaks, and a run of them counts
		// as one separator, so "10   20" parses like "10 20".
		java.util.StringTokenizer tk = new java.util.StringTokenizer(a_str);

		while (tk.hasMoreTokens() ) { 
			token = tk.nextToken();
				
			// A token that is not an integer throws NumberFormatException from the method rather
			// than producing null.
			java.lang.Integer tmp = new java.lang.Integer(token);

			// Every token after the first is written to y, so for "1 2 3" y ends as 3; only the
			// count check below rejects such input.
			if (cnt == 0) ret.x = tmp;
			else ret.y = tmp;
			
			cnt++;
		} 
		// Exactly two tokens are required: "10 20" gives (10,20), while one or three tokens give
		// null.
		if (cnt != 2) return (null);
		else return (ret);
	}
	
	/**
	 * Point2DFloat型に変換する。
	 * <p>
	 * 与えられたString型の引数をjava.awt.geom.Point2D.Float型に変換する。
	 * 引数は座標値を半角空白で区切った文字列でなければない。
	 * @param a_str 変換する文字列
	 * @return 変換されたPoint2D.Float型オブジェクト。失敗した場合はnull。
	 */
	static public java.awt.geom.Point2D.Float StrToPoint2DFloat(String a_str)
	{
		if ( (a_str == null) || (a_str.length() == 0 ) ) return (null);
		
		java.awt.geom.Point2D.Float ret = new java.awt.geom.Point2D.Float();
		String token;
		int cnt = 0;

		java.util.StringTokenizer tk = new java.util.StringTokenizer(a_str);

		while (tk.hasMoreTokens() ) { 
			token = tk.nextToken();
				
			// Decimal and exponent forms such as "1.5e2" are accepted, and each value is rounded
			// to float precision.
			java.lang.Float tmp = new java.lang.Float(token);

			if (cnt == 0) ret.x = tmp;
			else ret.y = tmp;
			
			cnt++;
		} 
		if (cnt != 2) return (null);
		else return (ret);
	}
	
	/**
	 * Point2DDouble型に変換する。
	 * <p>
	 * 与えられたString型の引数をjava.awt.geom.Point2D.Double型に変換する。
	 * 引数は座標値を半角空白で区切った文字列でなければない。
	 * @param a_str 変換する文字列
	 * @return 変換されたPoint2D.Double型オブジェクト。失敗した場合はnull。
	 */
	static public java.awt.geom.Point2D.Double StrToPoint2DDouble(String a_str)
	{
		if ( (a_str == null) || (a_str.length() == 0 ) ) return (null);
		
		java.awt.geom.Point2D.Double ret = new java.awt.geom.Point2D.Double();
		String token;
		int cnt = 0;

		java.util.StringTokenizer tk = new java.util.StringTokenizer(a_str);

		while (tk.hasMoreTokens() ) { 
			token = tk.nextToken();
				
			java.lang.Double tmp = new java.lang.Double(token);

			if (cnt == 0) ret.x = tmp;
			else ret.y = tmp;
			
			cnt++;
		} 
		if (cnt != 2) return (null);
		else return (ret);
	}
	
	/**
	 * Point2DFloat型の配列に変換する。
	 * <p>
	 * 与えられたString型の引数をjava.awt.geom.Point2D.Float型配列に変換する。
	 * 引数は座標値を半角空白で区切った文字列でなければない。
	 * @param a_str 変換する文字列
	 * @return 変換されたPoint2D.Float型配列。失敗した場合はnull。
	 */
	static public java.awt.geom.Point2D.Float[] StrToPoint2DFloatArray(String a_str)
	{
		if ( (a_str == null) || (a_str.length() == 0 ) ) return (null);
		
		// One scratch point collects each x/y pair and is copied into a fresh object before it is
		// added; adding the scratch object itself would make every list entry the same object
		// holding the last pair.
		java.awt.geom.Point2D.Float point = new java.awt.geom.Point2D.Float();
		java.util.List<java.awt.geom.Point2D.Float> ret = new ArrayList<java.awt.geom.Point2D.Float>();
		String token;
		int cnt = 0;

		java.util.StringTokenizer tk = new java.util.StringTokenizer(a_str);

		while (tk.hasMoreTokens() ) { 
			token = tk.nextToken();
				
			java.lang.Float tmp = new java.lang.Float(token);

			// Even token positions are x and odd positions are y, so a point is appended only when
			// its y arrives: "0 0 10 5" yields (0,0) then (10,5).
			if ( (cnt%2) == 0 ) point.x = tmp;
			else{
				point.y = tmp;
				java.awt.geom.Point2D.Float p = new java.awt.geom.Point2D.Float();
				p.setLocation(point);
				ret.add(p);
			}
			
			cnt++;
		} 
		// An odd token count leaves an x without a y and rejects the whole input, so "1 2 3" gives
		// null even though one full pair was read.
		if ( (cnt%2) != 0 ) return (null);
		else{
			// Zero pairs arise only from whitespace-only input, which gives null rather than an
			// empty array.
			if ( ret.size() > 0 ){
				return ret.toArray(new java.awt.geom.Point2D.Float[ret.size()]);
			}else
				return (null);
		}
	}
	
	/**
	 * Rectangle2DFloat型に変換する。
	 * <p>
	 * 与えられたString型の引数をjava.awt.geom.Rectangle2D.Float型に変換する。
	 * 引数は座標値を半角空白で区切った文字列でなければない。
	 * @param a_str 変換する文字列
	 * @return 変換されたRectangle2D.Float型オブジェクト。失敗した場合はnull。
	 */
	static public java.awt.geom.Rectangle2D.Float StrToRectangle2DFloat(String a_str)
	{
		if ( (a_str == null) || (a_str.length() == 0 ) ) return (null);
		
		java.awt.geom.Rectangle2D.Float ret = new java.awt.geom.Rectangle2D.Float();
		String token;
		int cnt = 0;

		java.util.StringTokenizer tk = new java.util.StringTokenizer(a_str);

		while (tk.hasMoreTokens() ) { 
			token = tk.nextToken();
				
			java.lang.Float tmp = new java.lang.Float(token);

			// Tokens map in order to x, y, width and height, and negative sizes are stored as
			// given; a fifth token overwrites height, and the count test then rejects the input.
			if (cnt == 0) ret.x = tmp;
			else if (cnt == 1 ) ret.y = tmp;
			else if ( cnt == 2 ) ret.width = tmp;
			else ret.height = tmp;
			
			cnt++;
		} 
		// Exactly four tokens are required: "0 0 100 50" gives a 100 by 50 rectangle at the
		// origin.
		if (cnt != 4) return (null);
		else return (ret);
	}
	
	/**
	 * Rectangle2DDouble型に変換する。
	 * <p>
	 * 与えられたString型の引数をjava.awt.geom.Rectangle2D.Double型に変換する。
	 * 引数は座標値を半角空白で区切った文字列でなければない。
	 * @param a_str 変換する文字列
	 * @return 変換されたRectangle2D.Double型オブジェクト。失敗した場合はnull。
	 */
	static public java.awt.geom.Rectangle2D.Double StrToRectangle2DDouble(String a_str)
	{
		if ( (a_str == null) || (a_str.length() == 0 ) ) return (null);
		
		java.awt.geom.Rectangle2D.Double ret = new java.awt.geom.Rectangle2D.Double();
		String token;
		int cnt = 0;

		java.util.StringTokenizer tk = new java.util.StringTokenizer(a_str);

		while (tk.hasMoreTokens() ) { 
			token = tk.nextToken();
				
			java.lang.Double tmp = new java.lang.Double(token);

			if (cnt == 0) ret.x = tmp;
			else if (cnt == 1 ) ret.y = tmp;
			else if ( cnt == 2 ) ret.width= tmp;
			else ret.height = tmp;
			
			cnt++;
		} 
		if (cnt != 4) return (null);
		else return (ret);
	}
	
	/**
	 * Rectangle型に変換する。
	 * <p>
	 * 与えられたString型の引数をjava.awt.Rectangle型に変換する。
	 * 引数は座標値を半角空白で区切った文字列でなければない。
	 * @param a_str 変換する文字列
	 * @return 変換されたRectangle型オブジェクト。失敗した場合はnull。
	 */
	static public java.awt.Rectangle StrToRectangle(String a_str)
	{
		if ( (a_str == null) || (a_str.length() == 0 ) ) return (null);
		
		java.awt.Rectangle ret = new java.awt.Rectangle();
		String token;
		int cnt = 0;

		java.util.StringTokenizer tk = new java.util.StringTokenizer(a_str);

		while (tk.hasMoreTokens() ) { 
			token = tk.nextToken();
				
			java.lang.Integer tmp = new java.lang.Integer(token);

			// The Rectangle fields are int, so each token must be a whole number; "1.5" throws
			// NumberFormatException.
			if (cnt == 0) ret.x = tmp.intValue();
			else if (cnt == 1 ) ret.y = tmp.intValue();
			else if ( cnt == 2 ) ret.width= tmp.intValue();
			else ret.height = tmp.intValue();
			
			cnt++;
		} 
		if (cnt != 4) return (null);
		else return (ret);
	}
	
	/**
	 * int型動的配列に変換する。同時にint型動的配列とみなされる項目では、この関数によってデータの正当性が判定される。
	 * <p>
	 * 与えられたString型の引数をint型動的配列に変換する。
	 * 引数は半角空白で区切った文字列でなければない。「~」で範囲を指定できる。
	 * @param a_str 変換する文字列
	 * @return 変換されたint型動的配列変換された配列。失敗した場合はnull。
	 */
	static public int[] StrToIntArray(String a_str)
	{
		if ( (a_str == null) || (a_str.length() == 0 ) ) return (null);
		
		java.util.List<Integer> rets = new ArrayList<Integer>();

		String token;
		java.util.StringTokenizer tk = new java.util.StringTokenizer(a_str);
		while (tk.hasMoreTokens() ) { 
			token = tk.nextToken();
			int index = -1;
			
			// A token containing "~" stands for an inclusive range, and any other token is a
			// single value; values are appended in input order, and duplicates are kept.
			index = token.indexOf("~");
			if (index >= 0) {
				int beginIndex;
				int endIndex;
				// A lone "~" continues from the last value already added up to the next token, so
				// "1 2 ~ 5" yields 1,2,3,4,5. As the first token, get(-1) on the empty list throws
				// IndexOutOfBoundsException; as the last token, nextToken throws
				// NoSuchElementException.
				if (token.equals("~")) {
					String endString = tk.nextToken();
					beginIndex = rets.get(rets.size() - 1).intValue() + 1;
					endIndex = (new java.lang.Integer(endString)).intValue();
				}
				else {
					// The joined form "a~b" splits at the first "~", so "3~5" yields 3,4,5. An
					// empty side, as in "3~" or "~5", makes the Integer constructor throw
					// NumberFormatException, and so does "1~2~3", whose end text is "2~3".
					String beginString = token.substring(0, index);
					String endString = token.substring(index+1, token.length());
					beginIndex = (new java.lang.Integer(beginString)).intValue();
					endIndex = (new java.lang.Integer(endString)).intValue();
				}
				
				// When begin exceeds end, as in "5~3", nothing is added, so an input made only of
				// such a range returns null. Every value of a wide range becomes its own list
				// entry.
				for(int idx = beginIndex; idx <= endIndex; idx++) {
					rets.add(new java.lang.Integer(idx));
				}
			}
			else {
				java.lang.Integer tmp = new java.lang.Integer(token);
				rets.add(tmp);
			}
		} 

		// The boxed list is copied into a primitive array; input that produced no values gives
		// null rather than an empty array.
		if ( rets.size() > 0 ){
			int[] resultArray = new int[rets.size()];
			for(int idx = 0; idx < rets.size(); idx++)
				resultArray[idx] = rets.get(idx).intValue();
			return (resultArray);
		}else
			return (null);
	}
	
	/**
	 * double型動的配列に変換する。
	 * <p>
	 * 与えられたString型の引数をdouble型動的配列に変換する。
	 * 引数は座標値を半角空白で区切った文字列でなければない。
	 * @param a_str 変換する文字列
	 * @return 変換されたdouble型動的配列変換された配列。失敗した場合はnull。
	 */
	static public double[] StrToDoubleArray(String a_str)
	{
		if ( (a_str == null) || (a_str.length() == 0 ) ) return (null);

		java.util.List<Double> rets  = new ArrayList<Double>();

		java.lang.Double tmpValue = null;

		String token;
		int cnt = 0;
		java.util.StringTokenizer tk = new java.util.StringTokenizer(a_str);
		while (tk.hasMoreTokens()) { 
			token = tk.nextToken();
			// Each token becomes one element in input order, and a single non-numeric token
			// throws, so no partial array is ever returned.
			tmpValue = new java.lang.Double(token);
			rets.add(tmpValue);
		} 

		if ( rets.size() > 0 ){
			double[] resultArray = new double[rets.size()];
			for(int idx = 0; idx < rets.size(); idx++)
				resultArray[idx] = rets.get(idx).doubleValue();
			return (resultArray);
		}else
			return (null);
	}
	
	/**
	 * Float型配列に変換する。
	 * <p>
	 * 与えられたString型の引数をFloat型配列に変換する。
	 * 引数は座標値を半角空白で区切った文字列でなければない。
	 * @param a_str 変換する文字列
	 * @param a_len 引数の数情報。
	 * @return 変換された配列。失敗した場合はnull。
	 */
	static public java.lang.Float[] StrToFloatArray(String a_str,int a_len)
	{
		if ( (a_str == null) || (a_str.length() == 0 ) ) return (null);

		// The array is sized from a_len before any token is read, so a negative a_len throws
		// NegativeArraySizeException. A zero a_len succeeds only for whitespace-only input, which
		// returns an empty array.
		java.lang.Float[] ret = new java.lang.Float[a_len];
		String token;
		int cnt = 0;

		java.util.StringTokenizer tk = new java.util.StringTokenizer(a_str);

		while (tk.hasMoreTokens() ) { 
			// The count is checked before a token is consumed, so a surplus token is caught before
			// it could be written past the array: with a_len 2, "1 2 3" returns null on the third
			// pass.
			if (cnt >= a_len ) return (null);
			token = tk.nextToken();
			
			ret[cnt] = new java.lang.Float(token);
			
			cnt++;
		} 
		// Fewer tokens than a_len also give null, so only an exact count succeeds.
		if (cnt != a_len ) return (null);
		else return (ret);
	}
	
	/**
	 * float型配列に変換する。
	 * <p>
	 * 与えられたString型の引数をfloat型配列に変換する。
	 * 引数は座標値を半角空白で区切った文字列でなければない。
	 * @param a_str 変換する文字列
	 * @return 変換された配列。失敗した場合はnull。
	 */
	static public float[] StrToFloatArray(String a_str)
	{
		if ( (a_str == null) || (a_str.length() == 0 ) ) return (null);

		java.util.List<Float> rets  = new ArrayList<Float>();

		java.lang.Float tmpValue = null;

		String token;
		int cnt = 0;
		java.util.StringTokenizer tk = new java.util.StringTokenizer(a_str);
		while (tk.hasMoreTokens()) { 
			token = tk.nextToken();
			// Unlike the two-argument overload, the result length is simply the number of tokens.
			tmpValue = new java.lang.Float(token);
			rets.add(tmpValue);
		} 

		if ( rets.size() > 0 ){
			float[] resultArray = new float[rets.size()];
			for(int idx = 0; idx < rets.size(); idx++)
				resultArray[idx] = rets.get(idx).floatValue();
			return (resultArray);
		}else
			return (null);
	}
	
	/**
	 * int型動的配列に変換する。
	 * <p>
	 * 与えられたString型の引数をint型動的配列に変換する。
	 * 引数は座標値を半角空白で区切った文字列でなければない。
	 * @param a_str 変換する文字列
	 * @return 変換された動的配列変換された配列。失敗した場合はnull。
	 */
	static public int[] StrToIntegerArray(String a_str)
	{
		if ( (a_str == null) || (a_str.length() == 0 ) ) return (null);

		java.util.List<Integer> rets  = new ArrayList<Integer>();

		String token;
		int cnt = 0;
		java.util.StringTokenizer tk = new java.util.StringTokenizer(a_str);
		while (tk.hasMoreTokens()) { 
			token = tk.nextToken();
			// "~" has no range meaning here, so a token such as "3~5" throws
			// NumberFormatException.
			java.lang.Integer tmp = new java.lang.Integer(token);
			rets.add(tmp);
		} 

		if ( rets.size() > 0 ){
			int[] resultArray = new int[rets.size()];
			for(int idx = 0; idx < rets.size(); idx++)
				resultArray[idx] = rets.get(idx).intValue();
			return (resultArray);
		}else
			return (null);
	}
	
	/**
	 * String型配列に変換する。
	 * <p>
	 * 与えられたString型の引数をString型配列に変換する。
	 * 引数は座標値を半角空白で区切った文字列でなければない。
	 * @param a_str 変換する文字列
	 * @param a_len 引数の数情報。
	 * @return 変換された配列。失敗した場合はnull。
	 */
	static public java.lang.String[] StrToStringArray(String a_str,int a_len)
	{
		if ( (a_str == null) || (a_str.length() == 0 ) ) return (null);

		java.lang.String[] ret = new java.lang.String[a_len];
		String token;
		int cnt = 0;

		java.util.StringTokenizer tk = new java.util.StringTokenizer(a_str);

		while (tk.hasMoreTokens() ) { 
			// This follows the same exact-count rule as the Float overload, but the tokens are
			// kept as text, so only the count can make it fail.
			if (cnt >= a_len ) return (null);
			token = tk.nextToken();
			
			ret[cnt] = token;
			
			cnt++;
		} 
		if (cnt != a_len ) return (null);
		else return (ret);
	}
	
	/**
	 * String型配列に変換する。
	 * <p>
	 * 与えられたString型の引数をString型配列に変換する。
	 * 引数は座標値を半角空白で区切った文字列でなければない。
	 * @param a_str 変換する文字列
	 * @return 変換された配列。失敗した場合はnull。
	 */
	static public java.lang.String[] StrToStringArray(String a_str)
	{
		if ( (a_str == null) || (a_str.length() == 0 ) ) return (null);

		java.util.List<String> rets  = new ArrayList<String>();

		String token;
		java.util.StringTokenizer tk = new java.util.StringTokenizer(a_str);
		while (tk.hasMoreTokens()) { 
			token = tk.nextToken();
			// Tokens are kept verbatim and the separators are dropped, so no element contains
			// whitespace.
			rets.add(token);
		} 

		if ( rets.size() > 0 ){
			return rets.toArray(new java.lang.String[rets.size()]);
		}else
			return (null);
	}
	
	/**
	 * Calendar型に変換する。
	 * <p>
	 * 与えられたString型の引数をjava.util.Calendar型に変換する。
	 * 引数はAnyJDF仕様に則ったgDateTime型の文字列でなければならない。
	 * @param a_str 変換する文字列
	 * @return 変換されたCalendar型オブジェクト。失敗した場合はnull。
	 */
	static public java.util.Calendar StrToDate(String a_str)
	{
		if ( (a_str == null) || (a_str.length() == 0 ) ) return (null);
		
		java.util.Calendar c;
		// Each character here is its own separator ('-', space, 'T', ':' and '+'), so text shaped
		// like yyyy-MM-ddTHH:mm:ss+hh:mm splits into year, month, day, hour, minute, second and
		// then the two offset fields.
		java.util.StringTokenizer tk = new java.util.StringTokenizer(a_str,"- T : +");
		String token;
		int cnt = 0;
		c = java.util.Calendar.getInstance();
		// After clear(), fields missing from the input, such as seconds, keep their zero defaults
		// instead of taking the current time.
		c.clear();
		while( tk.hasMoreTokens() ) { 
			token = tk.nextToken();
			switch(cnt)
			{
				case 0:
					c.set(java.util.Calendar.YEAR,new java.lang.Integer(token).intValue());
					break;
				case 1:
					// Calendar.MONTH counts from zero, so month 1 in the text is stored as 0. The
					// calendar is lenient by default, so month 13 rolls into the next year when
					// read.
					c.set(java.util.Calendar.MONTH,new java.lang.Integer(token).intValue()-1);
					break;
				case 2:
					c.set(java.util.Calendar.DAY_OF_MONTH,new java.lang.Integer(token).intValue());
					break;
				case 3:
					c.set(java.util.Calendar.HOUR_OF_DAY,new java.lang.Integer(token).intValue());
					break;
				case 4:
					c.set(java.util.Calendar.MINUTE,new java.lang.Integer(token).intValue());
					break;
				case 5:
					// '.' is not a separator, so fractional seconds such as "15.5" throw
					// NumberFormatException.
					c.set(java.util.Calendar.SECOND,new java.lang.Integer(token).intValue());
					break;
				// Tokens after the sixth, such as a zone offset, are ignored, and the calendar
				// keeps the default time zone, so the offset is never applied.
				default:
					break;	
			}
			cnt     = cnt     + 1;
		} 
		// Fewer tokens are accepted: date-only text gives midnight, and whitespace-only text
		// returns the cleared calendar rather than null.
		return c;
	}
	
	/**
	 * String型(AnyJDF記述版)に変換する。
	 * <p>
	 * 与えられたDate型をString型に変換する。
	 * 返値はAnyJDF仕様に則ったgDateTime型の文字列となる。
	 * @param date 変換するDate型インスタンス
	 * @return 変換されたString型オブジェクト (nullの場合は空文字列を返す）。
	 */
	static public String DateToStr(Date date)
	{
		// The instant is placed in a calendar with the default time zone before formatting, so the
		// text shows local time.
		if(date == null) return ("");
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return(StrTo.DateToStr(calendar));
	}
	
	/**
	 * String型(AnyJDF記述版)に変換する。
	 * <p>
	 * 与えられたCalendar型をString型に変換する。
	 * 返値はAnyJDF仕様に則ったgDateTime型の文字列となる。
	 * @param c 変換するCalendar型インスタンス
	 * @return 変換されたString型オブジェクト (nullの場合は空文字列を返す）。
	 */
	static public String DateToStr(Calendar c)
	{
		if(c == null) return "";

		int year = 0;
	 	int month = 0;
	 	String monthStr = "";
	 	int day = 0;
	 	String dayStr = "";
	 	int hour = 0;
	 	String hourStr = "";
	 	int minute = 0;
	 	String minuteStr = "";

		year = c.get(java.util.Calendar.YEAR);
		// MONTH is zero-based, hence the +1 before padding.
		month = c.get(java.util.Calendar.MONTH)+1;
		// Month, day, hour and minute are each zero-padded to two digits, while the year is
		// written unpadded.
		if(month<10) monthStr = "0" + month;
		else monthStr = "" + month;
		
		day = c.get(java.util.Calendar.DAY_OF_MONTH);
		if(day<10) dayStr = "0" + day;
		else dayStr = "" + day;
		
		hour = c.get(java.util.Calendar.HOUR_OF_DAY);
		if(hour<10) hourStr = "0" + hour;
		else hourStr = "" + hour;
		
		minute = c.get(java.util.Calendar.MINUTE);
		if(minute<10) minuteStr = "0" + minute;
		else minuteStr = "" + minute;

		// The output is yyyy-MM-ddTHH:mm with no seconds or zone. StrToDate reads it back with
		// seconds at zero, so the seconds are lost in a round trip.
		return ("" + year + '-' + monthStr + '-' + dayStr + 'T' + hourStr + ':' + minuteStr);
	}
	
	/**
	 * String型(AnyJDF記述版)に変換する。
	 * <p>
	 * 与えられたCalendar型をString型に変換する。
	 * 返値は年月日のみの文字列(yyyy-MM-dd)となる。
	 * @param c 変換するCalendar型インスタンス
	 * @return 変換されたString型オブジェクト (nullの場合はnull。）。
	 */
	static public String DateToShortStr(Calendar c)
	{
		// Null gives null here, whereas DateToStr returns an empty string.
		if(c == null) return null;
		
		int year = c.get(java.util.Calendar.YEAR);
	 	int month = c.get(java.util.Calendar.MONTH)+1;
	 	String monthStr = "";
	 	int day = c.get(java.util.Calendar.DAY_OF_MONTH);
	 	String dayStr = "";
	 	
	 	if(month<10) monthStr = "0" + month;
	 	else monthStr = "" + month;
	 	
	 	if(day<10) dayStr = "0" + day;
	 	else dayStr = "" + day;
	 	
	 	// Only the date part is written; StrToDate reads this text as midnight of that day.
	 	return ("" + year + '-' + monthStr + '-' + dayStr);
	}
}
