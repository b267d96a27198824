/*
 * Converts between Date and text in the form yyyy-MM-ddTHH:mm:ss with a colon inside the zone
 * offset, using a new SimpleDateFormat in the default time zone on each call. Formatting inserts
 * that colon, and parsing tries the text as given and then again with the colon removed.
 */
package jp.co.pelvalix.egleg.jmfrw.common;

import java.text.FieldPosition;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * JMFRWライブラリ日付時刻クラス
 */
public class JMFDateTime {

	/** 日付時刻フォーマット */
	private static final String FORMAT_DATETIME = "yyyy-MM-dd'T'HH:mm:ssZ";

	/**
	 * 日付→文字列変換処理
	 * @param date 日付
	 * @return 文字列（日付がnullの場合は、nullを返す）
	 */
	static public String dateToString(Date date) {

		if (null == date)
			return null;

		// SimpleDateFormatで変換（デフォルト時間帯で）
		SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_DATETIME);
		// The Z pattern writes the offset as a sign plus four digits, so the colon goes two
		// characters from the end: +0900 becomes +09:00.
		StringBuffer sb = formatter.format(date
				, new StringBuffer(), new FieldPosition(0));

		// タイムゾーンのコロンの位置
		int colon = sb.length() - 2;

		// 出力フォーマットとしては、タイムゾーンの前にコロンが必要
		return sb.insert(colon, ':').toString();
	}

	/**
	 * 文字列→日付変換処理
	 * @param str 文字列
	 * @return 日付（変換に失敗した場合は、nullを返す）
	 */
	static public Date stringToDate(String str) {

		if (null == str)
			return null;

		// 時間帯の前のコロンの指定位置
		int colon = str.lastIndexOf(':');
		if (-1 == colon) {
			return null;
		}

		SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_DATETIME);
		Date date = null;

		try {
			date = formatter.parse(str);
		} catch (ParseException e) {
		}

		// The retry runs only when the last colon is three characters from the end, as in +09:00.
		// Removing it gives +0900, which Z accepts. Any other failure returns null.
		if ((null == date) && (colon == (str.length() - 3))) {
			// タイムゾーンのコロンを削除して再変換
			try {
				date = formatter.parse(new StringBuffer(str).deleteCharAt(colon).toString());
			} catch (ParseException e) {
			}
		}

		return date;
	}
}
