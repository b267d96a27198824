package jp.co.pelvalix.egleg.cfw.scope;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Recipe 関連のユーティリティークラス
 */
public class RecipeUtil{

	public static String toDateTimeISO(long inTimeInMillis){
		// HH is the 24-hour field; the offset
		// is literal text, not computed.
		SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+00:00", Locale.US);
		
		// Day Saving 期間の補正
		// DateTimeISO（UinxTime）は +00:00 のタイムゾーン固定で表記するようにしたほうが良い。
		dtf.setTimeZone(TimeZone.getTimeZone("GMT"));
		return dtf.format(new Date(inTimeInMillis));
	}
	
	/**
	 * 解析に失敗した場合は現在時刻を返します。
	 * @param inDateTimeISO
	 * @return
	 */
	public static long fromDateTimeISO(String inDateTimeISO){
		// Must match the pattern in toDateTimeISO so written values parse back.
		SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+00:00", Locale.US);
		
		// Day Saving 期間の補正
		// DateTimeISO（UinxTime）は +00:00 のタイムゾーン固定で表記するようにしたほうが良い。
		dtf.setTimeZone(TimeZone.getTimeZone("GMT"));
		// Defaults to the current time, which is returned whenever parsing fails.
		Date d = new Date();
		try {
			// A null input throws NullPointerException rather than falling back to now.
			d = dtf.parse(inDateTimeISO);
		} catch (ParseException e) {
		}
		return d.getTime();
	}
	
	
	public static String toDigitOnly(String inString){
		StringBuffer ret = new StringBuffer();

		// Keeps only characters that Character.isDigit accepts, e.g. "A-12b3" gives "123"; a null
		// input throws.
		char[] cArray = inString.toCharArray();
		for(int i=0; i < cArray.length; i++){
			if(Character.isDigit(cArray[i])){
				ret.append(cArray[i]);
			}
		}
		
		return ret.toString();
	}
}
