package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.KElement;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.co.pelvalix.egleg.ticket.impif.Accessory;

/**
 * KElement の属性・子要素を操作するユーティリティクラスです
 *
 */
public class JdfLibUtil {

	/**
	 * DecimalFormat pattern with at most seven fraction digits and no trailing zeros, e.g. 1.50
	 * becomes "1.5", 2.0 becomes "2", 0.123456789 becomes "0.1234568".
	 */
	public static final String FMT_STRING = "0.#######";

	/**
	 * インスタンス化を禁止するため、private 指定
	 */
	private JdfLibUtil() {};

	/**
	 * 付属属性の一覧を取得します。
	 * @param element JDFElement.
	 * @return 付属属性の一覧.
	 */
	public static Accessory[] getAccessory(KElement element) {
		// An element with no children yields an empty array, never null, so callers can read
		// length directly.
		if (!element.HasChildElements()) {
			return new Accessory[0];
		}
		List children = element.GetChildElementVector();

		List accessories = new ArrayList();
		// Tag names are compared case-insensitively; children with any other tag are skipped, so
		// the result may be shorter than the child count.
		for (int i = 0; i < element.NumChildElements(); i++) {
			if (((KElement)children.get(i)).getTagName().equalsIgnoreCase("scr:Nombre")) {
				accessories.add(new JdfNombre((KElement)children.get(i)));
			} else if (((KElement)children.get(i)).getTagName().equalsIgnoreCase("scr:NormalAccessory")) {
				accessories.add(new JdfNormalAccessory((KElement)children.get(i)));
			} else if (((KElement)children.get(i)).getTagName().equalsIgnoreCase("scr:SCRRegisterMark")) {
				accessories.add(new JdfSCRRegisterMark((KElement)children.get(i)));
			}
		}

		// 返値設定
		Accessory[] accessorys = new Accessory[accessories.size()];
		for (int i = 0; i < accessories.size(); i++) {
			accessorys[i] = (Accessory) accessories.get(i);
		}
		return accessorys;
	}

	/**
	 * 現在の属性データを更新する。
	 * @param accessorys 更新後のアクセサリ。
	 * @param element JDFElement。
	 */
	public static void setAccessory(Accessory[] accessorys, KElement element) {

		// All three accessory kinds are removed first, so the passed array replaces the whole set
		// rather than adding to it.
		element.RemoveChildren("scr:Nombre");
		element.RemoveChildren("scr:NormalAccessory");
		element.RemoveChildren("scr:SCRRegisterMark");

		// A null array leaves the element with no accessories at all, because the removal above
		// has already run.
		if (accessorys == null) return;

		for (int i = 0; i < accessorys.length; i++) {
			// Any other Accessory implementation throws before being copied; elements copied for
			// earlier array entries stay in place.
			if (!(accessorys[i] instanceof JdfNombre) &&
				!(accessorys[i] instanceof JdfNormalAccessory) &&
				!(accessorys[i] instanceof JdfSCRRegisterMark)) throw new IllegalArgumentException();

			if (accessorys[i] instanceof JdfNombre) {
				// A copy of the wrapped element is appended, so later changes to the accessory
				// object do not reach this element.
				element.CopyElement(((JdfNombre)accessorys[i]).getJdfElement());
			} else if (accessorys[i] instanceof JdfNormalAccessory) {
				element.CopyElement(((JdfNormalAccessory)accessorys[i]).getJdfElement());
			} else if (accessorys[i] instanceof JdfSCRRegisterMark) {
				element.CopyElement(((JdfSCRRegisterMark)accessorys[i]).getJdfElement());
			}
		}
	}

	/**
	 * 属性を追加登録する。
	 * @param accessory 追加するアクセサリ。
	 * @param element JDFElement。
	 */
	public static void addAccessory(Accessory accessory, KElement element) {

		// Only the three JDF wrapper types can be added; the element is left unchanged if another
		// type is passed.
		if (!(accessory instanceof JdfNombre) &&
			!(accessory instanceof JdfNormalAccessory) &&
			!(accessory instanceof JdfSCRRegisterMark)) throw new IllegalArgumentException();

		if (accessory instanceof JdfNombre) {
			element.CopyElement(((JdfNombre)accessory).getJdfElement());
		} else if (accessory instanceof JdfNormalAccessory) {
			element.CopyElement(((JdfNormalAccessory)accessory).getJdfElement());
		} else if (accessory instanceof JdfSCRRegisterMark) {
			element.CopyElement(((JdfSCRRegisterMark)accessory).getJdfElement());
		}
	}

	// =======================================================================================
	/**
	 * 要素内容を int の 2 要素配列として取得する
	 * @param name 属性名
	 * @param element JDFElement.
	 * @return 取得要素内容
	 */
	public static int[] getInt2(String name, KElement element) {
		// A missing attribute returns null rather than an array of zeros.
		if (!element.HasAttribute(name)) return null;
		String val = element.GetAttribute(name);
		int[] ret = new int[2];
		// Expects exactly one space separator, e.g. "10 20" gives {10, 20}; a value without a
		// space throws StringIndexOutOfBoundsException.
		ret[0] = Integer.parseInt(val.substring(0, val.indexOf(" ")));
		ret[1] = Integer.parseInt(val.substring(val.indexOf(" ")+1));
		return ret;
	}

	/**
	 * 要素内容を int の 2 要素配列として設定する
	 * @param name 属性名
	 * @param element JDFElement.
	 * @param ary int の 2 要素配列
	 */
	public static void setInt2(String name, KElement element, int[] ary) {
		// A null array removes the attribute, so a later getInt2 returns null.
		if (ary == null) {
			element.RemoveAttribute(name);
			return;
		}
		int len	= 2;
		String[] asVal	= new String[len];
		asVal[0] = Integer.toString(ary[0]);
		asVal[1] = Integer.toString(ary[1]);
		// A new attribute is appended when absent and overwritten when present.
		if (!element.HasAttribute(name)) {
			element.AppendAttribute(name, (asVal[0] + " " + asVal[1]));
		} else {
			element.SetAttribute(name, (asVal[0] + " " + asVal[1]));
		}
	}

	// =======================================================================================
	/**
	 * 要素内容を double の 2 要素配列として取得する
	 * @param name 属性名
	 * @param element JDFElement.
	 * @return 取得要素内容
	 */
	public static double[] getDouble2(String name, KElement element) {
		if (!element.HasAttribute(name)) return null;
		String val = element.GetAttribute(name);
		double[] ret = new double[2];
		ret[0] = Double.parseDouble(val.substring(0, val.indexOf(" ")));
		ret[1] = Double.parseDouble(val.substring(val.indexOf(" ")+1));
		return ret;
	}

	/**
	 * 要素内容を double の 2 要素配列として設定する
	 * @param name 属性名
	 * @param element JDFElement.
	 * @param ary double の 2 要素配列
	 */
	public static void setDouble2(String name, KElement element, double[] ary) {
		if (ary == null) {
			element.RemoveAttribute(name);
			return;
		}
		int len	= 2;
		String[] asVal	= new String[len];
		// Double.toString always writes a decimal point, e.g. 2.0 is written as "2.0"; the
		// _withFmt variants write "2".
		asVal[0] = Double.toString(ary[0]);
		asVal[1] = Double.toString(ary[1]);
		if (!element.HasAttribute(name)) {
			element.AppendAttribute(name, (asVal[0] + " " + asVal[1]));
		} else {
			element.SetAttribute(name, (asVal[0] + " " + asVal[1]));
		}
	}

	// =======================================================================================
	/**
	 * 要素内容を double の 4 要素配列として取得する
	 * @param name 属性名
	 * @param element JDFElement.
	 * @return 取得要素内容
	 */
	public static double[] getDouble4(String name, KElement element) {
		if (!element.HasAttribute(name)) return null;
		String val = element.GetAttribute(name);
		double[] ret = new double[4];
		// Each search starts just past the previous space, so the four values must be separated by
		// single spaces.
		int t1 = val.indexOf(" ");
		int t2 = val.indexOf(" ", t1+1);
		int t3 = val.indexOf(" ", t2+1);
		ret[0] = Double.parseDouble(val.substring(0, t1));
		ret[1] = Double.parseDouble(val.substring(t1+1, t2));
		ret[2] = Double.parseDouble(val.substring(t2+1, t3));
		// This substring starts at the space itself; Double.parseDouble trims leading whitespace,
		// so " 4.5" still parses.
		ret[3] = Double.parseDouble(val.substring(t3));
		return ret;
	}

	/**
	 * 要素内容を double の 4 要素配列として設定する
	 * @param name 属性名
	 * @param element JDFElement.
	 * @param ary double の 4 要素配列
	 */
	public static void setDouble4(String name, KElement element, double[] ary) {
		if (ary == null) {
			element.RemoveAttribute(name);
			return;
		}
		int len	= 4;
		String[] asVal	= new String[len];
		asVal[0] = Double.toString(ary[0]);
		asVal[1] = Double.toString(ary[1]);
		asVal[2] = Double.toString(ary[2]);
		asVal[3] = Double.toString(ary[3]);
		if (!element.HasAttribute(name)) {
			element.AppendAttribute(name, (asVal[0] + " " + asVal[1] + " " + asVal[2] + " " + asVal[3]));
		} else {
			element.SetAttribute(name, (asVal[0] + " " + asVal[1] + " " + asVal[2] + " " + asVal[3]));
		}
	}

	// =======================================================================================
	/**
	 * 要素内容を double の 6 要素配列として取得する
	 * @param name 属性名
	 * @param element JDFElement.
	 * @return 取得要素内容
	 */
	public static double[] getDouble6(String name, KElement element) {
		if (!element.HasAttribute(name)) return null;
		String val = element.GetAttribute(name);
		double[] ret = new double[6];
		int t1 = val.indexOf(" ");
		int t2 = val.indexOf(" ", t1+1);
		int t3 = val.indexOf(" ", t2+1);
		int t4 = val.indexOf(" ", t3+1);
		int t5 = val.indexOf(" ", t4+1);
		ret[0] = Double.parseDouble(val.substring(0, t1));
		ret[1] = Double.parseDouble(val.substring(t1+1, t2));
		ret[2] = Double.parseDouble(val.substring(t2+1, t3));
		ret[3] = Double.parseDouble(val.substring(t3+1, t4));
		ret[4] = Double.parseDouble(val.substring(t4+1, t5));
		// As with getDouble4, the last field keeps its leading space, which parseDouble trims.
		ret[5] = Double.parseDouble(val.substring(t5));
		return ret;
	}

	/**
	 * 要素内容を double の 6 要素配列として設定する
	 * @param name 属性名
	 * @param element JDFElement.
	 * @param ary double の 6 要素配列
	 */
	public static void setDouble6(String name, KElement element, double[] ary) {
		if (ary == null) {
			element.RemoveAttribute(name);
			return;
		}
		int len	= 6;
		String[] asVal	= new String[len];
		asVal[0] = Double.toString(ary[0]);
		asVal[1] = Double.toString(ary[1]);
		asVal[2] = Double.toString(ary[2]);
		asVal[3] = Double.toString(ary[3]);
		asVal[4] = Double.toString(ary[4]);
		asVal[5] = Double.toString(ary[5]);
		if (!element.HasAttribute(name)) {
			element.AppendAttribute(name, (asVal[0] + " " + asVal[1] + " " + asVal[2] + " " + asVal[3] + " " + asVal[4] + " " + asVal[5]));
		} else {
			element.SetAttribute(name, (asVal[0] + " " + asVal[1] + " " + asVal[2] + " " + asVal[3] + " " + asVal[4] + " " + asVal[5]));
		}
	}

	// =======================================================================================
	/**
	 * 要素内容をフォーマット指定をして double の len 要素配列として設定する
	 * @param name 属性名
	 * @param element JDFElement.
	 * @param ary double 配列
	 * @param len 設定する要素数
	 * @return 設定後の JDFElement
	 */
	public static KElement setDoubleArrayWithFmt(String name, KElement element, double[] ary, int len) {
		if (ary == null) {
			element.RemoveAttribute(name);
			return element;
		}
		// len sets how many values are written; an array shorter than len throws
		// ArrayIndexOutOfBoundsException.
		String[] asVal	= new String[len];
		// Locale.US forces '.' as the decimal separator so the output does not depend on the
		// default locale.
		DecimalFormat kd_fmt	= new DecimalFormat(FMT_STRING, new DecimalFormatSymbols(Locale.US));
		String asStr	= "";
		for (int i = 0; i < len; i++) {
			asVal[i] = kd_fmt.format(ary[i]);
			if (0 == i) {
				asStr	= asVal[i];
			} else {
				asStr	= asStr + " " + asVal[i];
			}
		}
		if (!element.HasAttribute(name)) {
			element.AppendAttribute(name, asStr);
		} else {
			element.SetAttribute(name, asStr);
		}
		return element;
	}


	// =======================================================================================
	/**
	 * 要素内容をフォーマット指定をして double の 2 要素配列として設定する
	 * @param name 属性名
	 * @param element JDFElement.
	 * @param ary double の 2 要素配列
	 */
	public static void setDouble2_withFmt(String name, KElement element, double[] ary) {
		setDoubleArrayWithFmt(name, element, ary, 2);
	}


	// =======================================================================================
	/**
	 * 要素内容をフォーマット指定をして double の 4 要素配列として設定する
	 * @param name 属性名
	 * @param element JDFElement.
	 * @param ary double の 4 要素配列
	 */
	public static void setDouble4_withFmt(String name, KElement element, double[] ary) {
		setDoubleArrayWithFmt(name, element, ary, 4);
	}

	// =======================================================================================
	/**
	 * 要素内容をフォーマット指定をして double の 6 要素配列として設定する
	 * @param name 属性名
	 * @param element JDFElement.
	 * @param ary double の 6 要素配列
	 */
	public static void setDouble6_withFmt(String name, KElement element, double[] ary) {
		setDoubleArrayWithFmt(name, element, ary, 6);
	}

	// =======================================================================================
	/**
	 * 整数の文字列による指定を配列に変換します
	 * @param target 配列に変換する文字列
	 * @param count 変換後の配列の要素数
	 * @return 変換された int 配列
	 */
	public static int[] stringToIntArray(String target, int count) {
		// A null string or a count below 1 returns null, not an empty array.
		if ((target == null) || (count < 1)) return null;
		int[] ret	= new int[count];
		int offset	= 0;
		int spcid	= 0;
		for (int i = 0; i < (count-1); i++) {
			// The first count-1 values each end at the next space; the last value runs to the end
			// of the string, so text after it must itself parse, e.g. "1 2 3" with count 2 fails
			// on "2 3".
			spcid	= target.indexOf(" ", offset);
			ret[i]	= Integer.parseInt(target.substring(offset, spcid));
			offset	= spcid + 1;
		}
		ret[count-1] = Integer.parseInt(target.substring(offset, target.length()));
		return ret;
	}

	/**
	 * 整数配列を文字列に変換します
	 * @param ary 変換する配列
	 * @param count 変換する配列の要素数
	 * @return 変換された文字列
	 */
	public static String IntArrayToString(int[] ary, int count) {
		if ((ary == null) || (count < 1)) return null;
		// count must not exceed ary.length; for example {1, 2, 3} with count 2 gives "1 2".
		String ret	= Integer.toString(ary[0]);
		for (int i = 1; i < count; i++) {
			ret	= ret + " ";
			ret	= ret + Integer.toString(ary[i]);
		}
		return ret;
	}

	// =======================================================================================
	/**
	 * 実数の文字列による指定を配列に変換します
	 * @param target 配列に変換する文字列
	 * @param count 変換後の配列の要素数
	 * @return 変換された double 配列
	 */
	public static double[] stringToDoubleArray(String target, int count) {
		if ((target == null) || (count < 1)) return null;
		double[] ret	= new double[count];
		int offset	= 0;
		int spcid	= 0;
		for (int i = 0; i < (count-1); i++) {
			spcid	= target.indexOf(" ", offset);
			ret[i]	= Double.parseDouble(target.substring(offset, spcid));
			offset	= spcid + 1;
		}
		ret[count-1] = Double.parseDouble(target.substring(offset, target.length()));
		return ret;
	}

	/**
	 * double 配列を文字列に変換します
	 * @param ary 文字列に変換する配列
	 * @param count 文字化に使用する要素数
	 * @return 変換された文字列
	 */
	public static String doubleArrayToString(double[] ary, int count) {
		if ((ary == null) || (count < 1)) return null;
		String ret	= Double.toString(ary[0]);
		for (int i = 1; i < count; i++) {
			ret	= ret + " ";
			ret	= ret + Double.toString(ary[i]);
		}
		return ret;
	}

	// =======================================================================================
	/**
	 * double 配列をフォーマット指定をして文字列に変換します
	 * @param ary 文字列に変換する配列
	 * @param count 文字化に使用する要素数
	 * @return 変換された文字列
	 */
	public static String doubleArrayToStringWithFmt(double[] ary, int count) {
		if ((ary == null) || (count < 1)) return null;
		String[] asVal	= new String[count];
		// Same locale-fixed format as setDoubleArrayWithFmt, e.g. {1.0, 0.25} gives "1 0.25".
		DecimalFormat kd_fmt	= new DecimalFormat(FMT_STRING, new DecimalFormatSymbols(Locale.US));
		String ret	= "";
		for (int i = 0; i < count; i++) {
			asVal[i] = kd_fmt.format(ary[i]);
			if (0 == i) {
				ret	= asVal[i];
			} else {
				ret	= ret + " " + asVal[i];
			}
		}

		return ret;
	}
}
