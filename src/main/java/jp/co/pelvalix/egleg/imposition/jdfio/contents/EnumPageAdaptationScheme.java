/*
 * Typesafe constant set for the "PageAdaptationScheme" attribute, pairing each JDF attribute
 * string with an integer code used on the domain side. The private constructor means the eight
 * static constants are the only instances. parse maps an incoming attribute string to one of them,
 * jdfValue and toString give the string back for output, and domainValue gives the code.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.contents;

import jp.co.pelvalix.egleg.imposition.jdfio.ContentsParseException;

///////////////////////////////////////////////////////
//	Project : jdfio
//	Source  : EnumPageAdaptationScheme.java
///////////////////////////////////////////////////////

/**
 * 属性値<br>
 * "PageAdaptationScheme"
 * 
 *
 */
public class EnumPageAdaptationScheme {

	/**
	 * Attribute text written to and read from JDF; toString returns it, so parse compares input
	 * against these strings.
	 */
	private final String mAttrValue;
	/**
	 * Domain codes are not unique: CenterX and CenterY both hold 2, and BothEndsX and BothEndsY
	 * both hold 3, so a code alone cannot tell which constant it came from.
	 */
	private final int mDmnCode;
	
	/**
	 * Private so that the static constants below are the only instances, which lets callers
	 * compare them with ==.
	 */
	private EnumPageAdaptationScheme(String attributeValue, int domainCode){
		this.mAttrValue = attributeValue;
		this.mDmnCode = domainCode;
	}


	/**
	 * ドメイン側の定数値を返す
	 * 
	 * @return ドメイン側の定数値
	 */
	public int domainValue(){
		return this.mDmnCode;
	}
	
	/**
	 * 属性値出力
	 * @return 属性値
	 */
	public String jdfValue(){
		return this.mAttrValue;
	}
	
	/**
	 * 属性値文字列から属性値列挙型に変換
	 * 
	 * @param jdfValue 属性値文字列
	 * @return 属性値列挙型[{@link EnumPageAdaptationScheme}]
	 * @throws ContentsParseException 変換失敗時
	 */
	static public EnumPageAdaptationScheme parse(String jdfValue) throws ContentsParseException{
		// Compares case-insensitively in a fixed order, so "centerx" and "CENTERX" both give
		// CENTER_X; a null argument fails with NullPointerException on this first call rather than
		// ContentsParseException.
		if(jdfValue.equalsIgnoreCase(EnumPageAdaptationScheme.LEFT_END.toString())){
			return EnumPageAdaptationScheme.LEFT_END;
		}else if(jdfValue.equalsIgnoreCase(EnumPageAdaptationScheme.RIGHT_END.toString())){
			return EnumPageAdaptationScheme.RIGHT_END;
		}else if(jdfValue.equalsIgnoreCase(EnumPageAdaptationScheme.TOP_END.toString())){
			return EnumPageAdaptationScheme.TOP_END;
		}else if(jdfValue.equalsIgnoreCase(EnumPageAdaptationScheme.BOTTOM_END.toString())){
			return EnumPageAdaptationScheme.BOTTOM_END;
		}else if(jdfValue.equalsIgnoreCase(EnumPageAdaptationScheme.CENTER_X.toString())){
			return EnumPageAdaptationScheme.CENTER_X;
		}else if(jdfValue.equalsIgnoreCase(EnumPageAdaptationScheme.CENTER_Y.toString())){
			return EnumPageAdaptationScheme.CENTER_Y;
		}else if(jdfValue.equalsIgnoreCase(EnumPageAdaptationScheme.BOTH_ENDS_X.toString())){
			return EnumPageAdaptationScheme.BOTH_ENDS_X;
		}else if(jdfValue.equalsIgnoreCase(EnumPageAdaptationScheme.BOTH_ENDS_Y.toString())){
			return EnumPageAdaptationScheme.BOTH_ENDS_Y;
		}
		
		// Reached for any string that matches none of the eight values, including the empty
		// string.
		throw new ContentsParseException("Illegal Attribute Value:" + jdfValue);
	}
	

	/**
	 * 属性値文字列の参照
	 * 
	 * @return 属性値文字列
	 */
	public String toString(){
		return this.jdfValue();
	}

	
	
	/**
	 * 左寄せ
	 */
	public static final EnumPageAdaptationScheme LEFT_END = new EnumPageAdaptationScheme("LeftEnd",0);
	/**
	 * 右寄せ
	 */
	public static final EnumPageAdaptationScheme RIGHT_END = new EnumPageAdaptationScheme("RightEnd",1);
	/**
	 * 上寄せ
	 */
	public static final EnumPageAdaptationScheme TOP_END = new EnumPageAdaptationScheme("TopEnd",4);
	/**
	 * 下寄せ
	 */
	public static final EnumPageAdaptationScheme BOTTOM_END = new EnumPageAdaptationScheme("BottomEnd",5);
	/**
	 * 中央(X方向)
	 */
	public static final EnumPageAdaptationScheme CENTER_X = new EnumPageAdaptationScheme("CenterX",2);
	/**
	 * 中央(Y方向)
	 */
	public static final EnumPageAdaptationScheme CENTER_Y = new EnumPageAdaptationScheme("CenterY",2);
	/**
	 * 両端(X方向)
	 */
	public static final EnumPageAdaptationScheme BOTH_ENDS_X = new EnumPageAdaptationScheme("BothEndsX",3);
	/**
	 * 両端(Y方向)
	 */
	public static final EnumPageAdaptationScheme BOTH_ENDS_Y = new EnumPageAdaptationScheme("BothEndsY",3);

}
