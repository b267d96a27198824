package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

/**
 * Tiling方式を表す文字列（それぞれの説明はTilingMethodクラス内に記載）を定義するクラス.<br/>
 *
 */
public class TilingConst {
	
	/** 4分割上下左右文字列 */
	public static final String STR_4UDLR = "4UDLR";
	/** 2分割左右文字列 */
	public static final String STR_2LR = "2LR";
	/** 2分割上下文字列 */
	public static final String STR_2UD = "2UD";
	/** 分割なしを定義 */
	public static final String STR_NONE = "None";
	
	/**
	 * インスタンス化を禁止するためにprivateにしておく.<br/>
	 * 
	 */
	private TilingConst(){
	}
	
}
