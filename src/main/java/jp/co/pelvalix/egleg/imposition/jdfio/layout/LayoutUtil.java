/*
 * Static helpers that turn integer codes from the layout domain into the strings written as layout
 * attributes: a gripper direction becomes one word, and a position code becomes a
 * horizontal/vertical pair.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout;

///////////////////////////////////////////////////////
//	Project : jdfio
//	Source  : LayoutUtil.java
///////////////////////////////////////////////////////

public class LayoutUtil {

	/**
	 * Private so the class is used only through its static methods.
	 */
	private LayoutUtil()
	{
		
	}
	
	private static final String POS_CENTER = "Center";
	private static final String POS_TOP = "Top";
	private static final String POS_BOTTOM = "Bottom";
	private static final String POS_LEFT = "Left";
	private static final String POS_RIGHT = "Right";

	/**
	 * 方向コードを文字列化
	 * @param dmnGripperDirection 方向コード
	 * @return 方向を表す文字列[Top | Bottom | Left | Right | None]
	 */
	public static String exportGripperDirection( int dmnGripperDirection)
	{
		// Only 0 to 3 are mapped; every other value, negatives included, yields "None" instead of
		// an error.
		switch(dmnGripperDirection){
		case 0 :
			return "Top";
		case 1 :
			return "Bottom";
		case 2 :
			return "Left";
		case 3 :
			return "Right";
		default :
			return "None";
		}
	}
	
	/**
	 * 箇所コードを文字列化
	 * @param dmnPosition 箇所コード
	 * @return 箇所を表す配列
	 * @throws IllegalArgumentException 対応できない箇所コードを指定した
	 */
	public static String[] exportPosition(int dmnPosition)
		throws IllegalArgumentException
	{
		//0:中央
		//1:上
		//2:下
		//3:左
		//4:右
		//5:左上
		//6:左下
		//7:右上
		//8:右下
		switch(dmnPosition)
		{
		// Each result is a new two-element array ordered horizontal then vertical, e.g. code 6
		// gives {"Left", "Bottom"}.
		case 0:
			return new String[]{POS_CENTER,POS_CENTER};
		case 1 :
			return new String[]{POS_CENTER,POS_TOP};
		case 2 :
			return new String[]{POS_CENTER,POS_BOTTOM};
		case 3 :
			return new String[]{POS_LEFT,POS_CENTER};
		case 4 :
			return new String[]{POS_RIGHT,POS_CENTER};
		case 5 :
			return new String[]{POS_LEFT,POS_TOP};
		case 6 :
			return new String[]{POS_LEFT,POS_BOTTOM};
		case 7 :
			return new String[]{POS_RIGHT,POS_TOP};
		case 8 :
			return new String[]{POS_RIGHT,POS_BOTTOM};
		// Unlike exportGripperDirection, an unknown code is rejected here, e.g. 9 or -1 throws.
		default :
			throw new IllegalArgumentException("Unknown position:" + dmnPosition);
		}
	}
	
}
